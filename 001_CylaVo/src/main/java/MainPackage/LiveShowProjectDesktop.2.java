package MainPackage;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import AlvaFen.LiveShowDMXManagement;

import GarleNex.LiveShowMediaManagement;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayRemoteActions;

import CylaVo.JDialog_Disclaimer;
import CylaVo.JDialog_RemarkError;
import CylaVo.LiveShowInternalFrame_ProgramSettings;
import CylaVo.LiveShowInternalFrame_Welcome;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import MileVel.LiveShowMediaSourceView;
import MediaObjectPackage.MediaSourceListener;

import OS.OSChecker;

import SPITModelPackage.SPIT_ObjectModel;
import SPITModelPackage.SPIT_TypeModel;
import BraviTor.SPITServer;

import SocketManagementPackage.LiveDBParserManager;
import SoundGraphics.LiveShowSoundHDView;
import SoundGraphics.LiveShowSoundMixersInternalFrame;
import SoundPackage.SoundMixers;
import SoundSamplePackage.LiveShowSoundHDListener;
import SoundVirtualPackage.LiveShowSoundVIP;

import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.JobHandler;

import ToolsGraphics.ImagesTools;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.JFrame;

/**
 * Main desktop frame of the application.
 */
public class LiveShowProjectDesktop extends JFrame implements LiveShowSoundHDListener, LiveShowUndo.UndoRedolistener, PropertyChangeListener, ContainerListener, ComponentListener, WindowStateListener, FocusListener, LiveShowVIPListener, LiveShowTimeBar.LiveShowTimeBarListener, LiveShowSoundHDView.RequestListener, MediaSourceListener, LiveShowMediaSourceView.RequestListener, GraphicsDeviceTools.GraphicsDeviceListener
{

    private static boolean s_ProgramStartChecked = OSChecker.checkProgramStart("LiveShow");
    private static Backup s_Backup = new Backup();
    private LiveShowSoundManagement m_LiveShowSoundManagement;
    private LiveShowDMXManagement m_LiveShowDMXManagement;
    private LiveShowMediaManagement m_LiveShowMediaManagement;
    private Play.PlaySynchronisizer m_PlaySynchronisizer;
    private LiveShowUndo m_LiveShowUndo;
    private LiveShowProjectDescription m_LiveShowProjectDescription;
    private boolean m_ProgramLoadLastProject;
    private boolean m_ProgramStartLastProject;
    private boolean m_ProgramStartLastProjectNow;
    private boolean m_ProgramAutomaticSetupMouseRemote;
    private boolean m_ProgramShutdownTimelineEnd;
    private boolean m_ProgramShutdownMediaServers;
    private boolean m_ProgramAutomaticBackup;
    private boolean m_BackupIsRunning;
    private ArrayList<String> m_LastOpenProjects;
    private LiveShowInternalFrame_Welcome m_LiveShowInternalFrame_Welcome;
    private LiveShowInternalFrame_ProgramSettings m_InternalFrame_ProgramSettings;
    private LiveShowSoundMixersInternalFrame m_InternalFrame_SoundMixer;
    public static LiveShowProjectDesktop s_SelfReference;
    public static boolean s_IsClosing = false;
    private boolean m_DisclaimerAccepted;
    private boolean m_ShowWelcome;
    private JDialog_RemarkError m_JDialog_RemarkError;

    /**
     * Creates the main desktop: sets up the managers and components, reads the settings,
     * shows the startup dialogs, loads the start project and redirects the log output.
     */
    public LiveShowProjectDesktop()
    {
        // Set before any member is initialised, so while the constructor runs this reference
        // points to a partly built frame.
        s_SelfReference = this;
        // init vip time
        LiveShowVIP.setFrameTime(1000.0 / SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
        initMembers();
        initComponents();
        m_JDialog_RemarkError = new JDialog_RemarkError(this, false);
        // On a failed start check the process exits with status 1, after the frame components and
        // error dialog already exist.
        if (!s_ProgramStartChecked)
        {
            System.out.println("-------------------------");
            System.out.print("Error: ProgrammCheck Failure");
            System.out.println("-------------------------");
            System.exit(1);
        }
        // The trailing separator lets file names be appended directly to this path.
        LiveDBParserManager.setINIPath(OSChecker.getPathUserHomeConfigDirectory() + java.io.File.separator);
        ImagesTools.s_LastOpenFile = new File(OSChecker.getPathUserHomeConfigDirectory() + java.io.File.separator + "DMXDevices");
        initLiveShowComponents();
        // laden ini datei
        readIni();
        initComponentsFurther();
        // create mixers
        SoundMixers.startProgram();
        SoundMixers.createSoundLinesPreview();
        initProject();
        LiveLanguage.addLanguageListener(this, null);
        refreshMenuLastOpenProjects();
        // refresh the project properties if a last opened file is known
        if ((m_LiveShowProjectDescription != null) && (LiveShowProjectDescription.s_LastOpenedFile != null))
        {
            m_LiveShowProjectDescription.setProjectProperties(null, null, null);
        }
        refreshFrameTitel();
        this.setExtendedState(MAXIMIZED_BOTH);
        EventQueueHandler.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                initScreen(true);
            }
        });
        // multimonitor
        s_SelfReference.addComponentListener(this);
        s_SelfReference.addWindowStateListener(this);
        // The settings window is brought to front so that an active shutdown option is visible to
        // the user.
        if ((m_ProgramShutdownTimelineEnd) || (m_ProgramShutdownMediaServers))
        {
            EventQueueHandler.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    LiveShowProjectDesktop.toFrontInternalFrame(m_InternalFrame_ProgramSettings);
                }
            });
        }
        // only until the disclaimer has been accepted
        if (!m_DisclaimerAccepted)
        {
            JDialog_Disclaimer o_JDialog_Disclaimer = new JDialog_Disclaimer(this, true);
            o_JDialog_Disclaimer.setVisible(true);
            if (!o_JDialog_Disclaimer.getAgree())
            {
                this.close(false, false);
            } else
            {
                m_DisclaimerAccepted = true;
                writeIni();
            }
        }
        if (m_ShowWelcome)
        {
            EventQueueHandler.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    toFrontInternalFrameMiddle(m_LiveShowInternalFrame_Welcome);
                }
            });
        }
        PlayRemoteActions.setMainFrame(this);
        boolean boolBackUpLoaded = false;
        s_Backup.setAutomaticBackupIsOn(m_ProgramAutomaticBackup);
        // check if there is a final backup, if yes, load this
        if (m_ProgramAutomaticBackup)
        {
            boolBackUpLoaded = checkBackup();
        }
        // load saved project
        if (!boolBackUpLoaded)
        {
            if (m_ProgramLoadLastProject)
            {
                // Loading the last project is queued rather than run here, so the backup
                // notification below is given before this load happens.
                EventQueueHandler.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        actionLoadLastProject();
                    }
                });
            } else
            {
                SPITServer.newProject(true);
            }
        }
        // Called in every branch, whether a backup was loaded, the last project is pending or a
        // new project was created.
        s_Backup.eventProjectJustLoaded(m_LiveShowProjectDescription);
        // are there some sound mixers?
        Runnable o_Runnable_CheckMixers = new Runnable()
        {
            @Override
            public void run()
            {
                // The sound card check is skipped when the last project is to be loaded.
                if (!m_ProgramLoadLastProject)
                {
                    LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundManagement.getLiveShowSoundVIP();
                    if ((o_LiveShowSoundVIP != null) && (o_LiveShowSoundVIP.getActive()))
                    {
                        if (!SoundMixers.checkSoundCardActivated())
                        {
                            EventQueueHandler.invokeLater(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    LiveShowProjectDesktop.toFrontInternalFrameMiddle(m_InternalFrame_SoundMixer);
                                    SoundMixers.showNoActiveSoundMixers();
                                }
                            });
                        }
                    }
                }
            }
        };
        // start thread to allow this late call
        JobHandler.addJob(o_Runnable_CheckMixers);
        // Output is redirected only at the very end, so everything printed earlier, including the
        // start check failure message, still goes to the original console; if creating the files
        // fails, the empty catch leaves the original streams in place.
        try
        {
            clearLogFiles();
            clearErrFiles();
            // The file name has minute resolution, so a second start within the same minute
            // deletes and reuses the files of the first.
            String stringDate = getSimpleDateFormat();
            File o_FileOut = new File(OSChecker.getPathUserHomeConfigDirectory() + File.separator + "logOut_" + stringDate + ".txt");
            if (o_FileOut.exists())
            {
                o_FileOut.delete();
            }
            File o_FileErr = new File(OSChecker.getPathUserHomeConfigDirectory() + File.separator + "logErr_" + stringDate + ".txt");
            if (o_FileErr.exists())
            {
                o_FileErr.delete();
            }
            System.setOut(new PrintStream(o_FileOut));
            System.setErr(new PrintStream(o_FileErr));
        } catch (Exception e1)
        {
        }
        System.out.println("----- OS ------");
        System.out.println("OSChecker OSName: " + OSChecker.getOSName());
        System.out.println("OSChecker OSVersion: " + OSChecker.getOSVersion());
        System.out.println("OSChecker OSArchitecture: " + OSChecker.getOSArchitecture());
        System.out.println("OSChecker OSArchitectureFlag: " + OSChecker.getOSArchitectureFlag());
        System.out.println();
        OSChecker.checkJavaHome();
        // The message is written only while s_IsClosing is still false; because the streams were
        // redirected above, it lands in the log files, not on the console.
        Thread shutdownHook = new Thread("myapp-shutdown-hook")
        {
            @Override
            public void run()
            {
                if (!s_IsClosing)
                {
                    System.out.println("--------------------- liveSHOW is shutdown from outside -------------------");
                    System.err.println("--------------------- liveSHOW is shutdown from outside -------------------");
                }
            }
        };
        Runtime.getRuntime().addShutdownHook(shutdownHook);
    }

    /**
     * A new formatter is created on each call because SimpleDateFormat is not thread-safe; the
     * zero-padded, year-first pattern makes the names sort in time order.
     */
    public static String getSimpleDateFormat()
    {
        SimpleDateFormat o_SimpleDateFormat = new SimpleDateFormat("yyyy_MM_dd__HH_mm");
        Date o_Date = new Date();
        String stringDate = o_SimpleDateFormat.format(o_Date);
        return stringDate;
    }

    /**
     * Deletes the oldest "logOut" file when there are more than 11 of them.
     */
    public static void clearLogFiles()
    {
        // Counts every file whose name starts with "logOut", whatever follows, and tracks the one
        // with the oldest modification time.
        File o_FileOldest = null;
        FileTime o_FileTimeLast = null;
        File o_File;
        int intLogFileCount = 0;
        File o_FileLogDirectory = new File(OSChecker.getPathUserHomeConfigDirectory());
        if (!o_FileLogDirectory.exists())
        {
            return;
        }
        File[] o_Files = o_FileLogDirectory.listFiles();
        if (o_Files == null)
        {
            return;
        }
        try
        {
            for (int intFile = 0; intFile < o_Files.length; intFile++)
            {
                o_File = o_Files[intFile];
                if ((o_File != null) && (o_File.getName().startsWith("logOut")))
                {
                    intLogFileCount++;
                    BasicFileAttributes o_BasicFileAttributes = Files.readAttributes(o_File.toPath(), BasicFileAttributes.class);
                    FileTime o_FileTime = o_BasicFileAttributes.lastModifiedTime();
                    if (o_FileOldest == null)
                    {
                        o_FileTimeLast = o_FileTime;
                        o_FileOldest = o_File;
                    } else
                    {
                        // Strict comparison keeps the first found file on equal times; listFiles
                        // gives no guaranteed order, so which of two equally old files goes is not
                        // fixed.
                        if (o_FileTime.compareTo(o_FileTimeLast) < 0)
                        {
                            o_FileOldest = o_File;
                            o_FileTimeLast = o_FileTime;
                        }
                    }
                }
            }
        } catch (Exception ee)
        {
            // If the attributes of any matching file cannot be read, nothing is deleted on this
            // call.
            return;
        }
        // Only one file is removed per call, so with 15 files present 14 remain; in steady use the
        // count stays at 12 before the new file is created.
        if ((intLogFileCount > 11) && (o_FileOldest != null))
        {
            o_FileOldest.delete();
        }
    }

    /**
     * Deletes the oldest "logErr" file when there are more than 11 of them.
     */
    public static void clearErrFiles()
    {
        // Counts every file whose name starts with "logErr", whatever follows, and tracks the one
        // with the oldest modification time.
        File o_FileOldest = null;
        FileTime o_FileTimeLast = null;
        File o_File;
        int intLogFileCount = 0;
        File o_FileLogDirectory = new File(OSChecker.getPathUserHomeConfigDirectory());
        if (!o_FileLogDirectory.exists())
        {
            return;
        }
        File[] o_Files = o_FileLogDirectory.listFiles();
        if (o_Files == null)
        {
            return;
        }
        try
        {
            for (int intFile = 0; intFile < o_Files.length; intFile++)
            {
                o_File = o_Files[intFile];
                if ((o_File != null) && (o_File.getName().startsWith("logErr")))
                {
                    intLogFileCount++;
                    BasicFileAttributes o_BasicFileAttributes = Files.readAttributes(o_File.toPath(), BasicFileAttributes.class);
                    FileTime o_FileTime = o_BasicFileAttributes.lastModifiedTime();
                    if (o_FileOldest == null)
                    {
                        o_FileTimeLast = o_FileTime;
                        o_FileOldest = o_File;
                    } else
                    {
                        if (o_FileTime.compareTo(o_FileTimeLast) < 0)
                        {
                            o_FileOldest = o_File;
                            o_FileTimeLast = o_FileTime;
                        }
                    }
                }
            }
        } catch (Exception ee)
        {
            return;
        }
        // Only one file is removed per call, so with 15 files present 14 remain; in steady use the
        // count stays at 12 before the new file is created.
        if ((intLogFileCount > 11) && (o_FileOldest != null))
        {
            o_FileOldest.delete();
        }
    }

    /**
     * (Re-)initialises member objects.
     */
    private void initMembers()
    {
        // All flags get their defaults here; readIni later overrides them with the saved settings.
        LiveLanguage.setDefaultLanguageFileBaseName("LiveShow");
        m_DisclaimerAccepted = false;
        // shows the welcome window at start
        m_ShowWelcome = true;
        m_ProgramLoadLastProject = false;
        m_ProgramStartLastProject = false;
        m_ProgramStartLastProjectNow = false;
        m_ProgramAutomaticSetupMouseRemote = false;
        m_ProgramShutdownTimelineEnd = false;
        m_ProgramShutdownMediaServers = false;
        // automatic backup
        m_ProgramAutomaticBackup = false;
        m_BackupIsRunning = false;
        m_LastOpenProjects = new ArrayList<String>();
        // frame rate from the audio format
        SPIT_TypeModel.FRAMESPERSECOND = SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate();
        SPIT_ObjectModel.FRAMESPERSECOND = SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate();
        // Undo and the play synchronizer are created before the managers, which receive this frame
        // in their constructors.
        m_LiveShowUndo = new LiveShowUndo();
        m_LiveShowUndo.addUndoRedoListener(this);
        m_PlaySynchronisizer = Play.createPlaySynchronisizer();
        m_LiveShowSoundManagement = new LiveShowSoundManagement(this);
        m_LiveShowDMXManagement = new LiveShowDMXManagement(this);
        m_LiveShowMediaManagement = new LiveShowMediaManagement(this);
    }

} // class LiveShowProjectDesktop
