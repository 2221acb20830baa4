/*
 * Polls the files of registered media sources on one daemon thread, which the first registration
 * starts, every CHECK_INTERVAL_MILLISECONDS. Each look compares a file's modification time and
 * length with the previous look and with the state last reported. A change is reported only once
 * two consecutive looks agree on it. A missing file is removed from the list and reported once.
 * Reports go to JobHandler as jobs that call the client, so the handlers do not run on the watcher
 * thread. The list is guarded by s_SyncWatcher, and the thread checks a copy of it, so
 * registration can go on during a check.
 */
package MediaToolsPackage;

import MediaObjectPackage.MediaSource;

import ObdeLia.MediaSource_Client;

import SynchronizationPackage.JobHandler;

import java.io.File;
import java.util.ArrayList;

/**
 * Watches the files of the registered media sources. A file that changed on disk (and stayed the same
 * for one more look, so it is complete) is reported as changed; a file that is gone as deleted. The
 * reports run as jobs; the source reloads itself or closes (MediaSource_Client).
 */
public class MediaSource_FileWatcher
{
    /**
     * Receiver of the reports; the media source itself.
     */
    public static interface ChangeListener
    {
        public void eventMediaSource_Changed(MediaSource p_MediaSource);

        public void eventMediaSource_Deleted(MediaSource p_MediaSource);
    }

    /**
     * A file rewritten once is reported about two to four seconds later: one look sees the new
     * state and the next confirms it.
     */
    public static final long CHECK_INTERVAL_MILLISECONDS = 2000;

    /**
     * State of one watched file.
     */
    private static class WatchedFile
    {
        private MediaSource_Client  m_MediaSource_Client;
        private File                m_File;
        private long                m_LastModified;      // state the source has loaded
        private long                m_Length;
        private long                m_LastModified_Seen; // state at the last look
        private long                m_Length_Seen;

        private WatchedFile(MediaSource_Client p_MediaSource_Client)
        {
            m_MediaSource_Client = p_MediaSource_Client;
            // The state at registration counts as already loaded, so only later changes are
            // reported.
            m_File = p_MediaSource_Client.getFile();
            m_LastModified = m_File.lastModified();
            m_Length = m_File.length();
            m_LastModified_Seen = m_LastModified;
            m_Length_Seen = m_Length;
        }
    }

    private static ArrayList<WatchedFile>  s_WatchedFiles = new ArrayList<WatchedFile>();
    private static final Object            s_SyncWatcher = new Object();
    private static Thread                  s_Thread = null;

    public static void registerMediaSource(MediaSource_Client p_MediaSource_Client)
    {
        if (p_MediaSource_Client == null)
        {
            return;
        }
        synchronized (s_SyncWatcher)
        {
            // Registering the same client again is ignored; the match is by identity.
            for (int intFile = 0; intFile < s_WatchedFiles.size(); intFile++)
            {
                if (s_WatchedFiles.get(intFile).m_MediaSource_Client == p_MediaSource_Client)
                {
                    return;
                }
            }
            s_WatchedFiles.add(new WatchedFile(p_MediaSource_Client));
            // Started at most once; as a daemon it does not keep the JVM alive.
            if (s_Thread == null)
            {
                s_Thread = new Thread(new Runnable()
                {
                    public void run()
                    {
                        runWatch();
                    }
                }, "MediaSource_FileWatcher");
                s_Thread.setDaemon(true);
                s_Thread.start();
            }
        }
    }

    public static void unregisterMediaSource(MediaSource_Client p_MediaSource_Client)
    {
        if (p_MediaSource_Client == null)
        {
            return;
        }
        synchronized (s_SyncWatcher)
        {
            // Walking backwards keeps remove(index) from skipping entries.
            for (int intFile = s_WatchedFiles.size() - 1; intFile >= 0; intFile--)
            {
                if (s_WatchedFiles.get(intFile).m_MediaSource_Client == p_MediaSource_Client)
                {
                    s_WatchedFiles.remove(intFile);
                }
            }
        }
    }

    private static void runWatch()
    {
        while (true)
        {
            try
            {
                Thread.sleep(CHECK_INTERVAL_MILLISECONDS);
            }
            catch (InterruptedException e)
            {
                // An interrupt during the sleep ends the loop and with it the thread.
                return;
            }

            ArrayList<WatchedFile> o_WatchedFiles;
            synchronized (s_SyncWatcher)
            {
                // The copy is taken under the lock, so disk checks run without holding it and
                // register or unregister calls are not blocked by file access.
                o_WatchedFiles = new ArrayList<WatchedFile>(s_WatchedFiles);
            }
            for (int intFile = 0; intFile < o_WatchedFiles.size(); intFile++)
            {
                checkFile(o_WatchedFiles.get(intFile));
            }
        } // while
    }

    private static void checkFile(final WatchedFile p_WatchedFile)
    {
        File o_File = p_WatchedFile.m_File;
        if (o_File.exists() == false)
        {
            // False when the client unregistered after the copy was taken, so no deleted report is
            // sent for it; true only for the one call that removes the entry.
            if (unregister(p_WatchedFile))
            {
                JobHandler.addJob(new Runnable()
                {
                    public void run()
                    {
                        p_WatchedFile.m_MediaSource_Client.eventMediaSource_Deleted(p_WatchedFile.m_MediaSource_Client);
                    }
                });
            }
            return;
        }

        long longLastModified = o_File.lastModified();
        long longLength = o_File.length();
        // Stable means equal to the previous look. With lengths 1000, then 5000, then 5000, the
        // second look is unstable and the third is stable and reported.
        boolean boolStable = (longLastModified == p_WatchedFile.m_LastModified_Seen && longLength == p_WatchedFile.m_Length_Seen);
        // Seen values are updated on every look, stable or not.
        p_WatchedFile.m_LastModified_Seen = longLastModified;
        p_WatchedFile.m_Length_Seen = longLength;
        if (boolStable == false)
        {
            // still being written: look again next time
            return;
        }
        // Stable and equal to the loaded state means there is nothing to report.
        if (longLastModified == p_WatchedFile.m_LastModified && longLength == p_WatchedFile.m_Length)
        {
            return;
        }
        // Updated before the job runs, so the next look does not report the same change again.
        p_WatchedFile.m_LastModified = longLastModified;
        p_WatchedFile.m_Length = longLength;
        JobHandler.addJob(new Runnable()
        {
            public void run()
            {
                p_WatchedFile.m_MediaSource_Client.eventMediaSource_Changed(p_WatchedFile.m_MediaSource_Client);
            }
        });
    }

    private static boolean unregister(WatchedFile p_WatchedFile)
    {
        synchronized (s_SyncWatcher)
        {
            // WatchedFile does not override equals, so remove(Object) removes by identity.
            return s_WatchedFiles.remove(p_WatchedFile);
        }
    }
}
