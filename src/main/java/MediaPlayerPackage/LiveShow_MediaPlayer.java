package MediaPlayerPackage;

import MediaObjectPackage.MediaSource;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Local preview player of one media source (image, video or text). The play of the source sets its play
 * status each read cycle (fade, sound volume, position in milliseconds, playing, inside the object);
 * the player makes the picture for that status, which media surfaces (JPanel_MediaSurface) show and
 * which can be saved as PNG. It also makes snapshots at given positions for the timeline objects.
 * The media servers render on their own; this is only the preview.
 */
public abstract class LiveShow_MediaPlayer
{
    /**
     * Size the media servers render in when nothing else is known (full HD).
     */
    public static final Dimension RENDER_SIZE_HD_1080 = new Dimension(1920, 1080);

    /**
     * Length of a still media (image, text) in milliseconds.
     */
    public static final long STILL_LENGTH_MILLISECONDS = 10000;

    /**
     * Listener of a player.
     */
    public static interface MediaPlayerListener
    {
        /**
         * The media is loaded (p_MediaReady) or could not be.
         */
        public void eventReady(LiveShow_MediaPlayer p_LiveShow_MediaPlayer, boolean p_MediaReady);

        public void eventError(LiveShow_MediaPlayer p_LiveShow_MediaPlayer, String p_ErrorString);

        public void eventClose(LiveShow_MediaPlayer p_LiveShow_MediaPlayer);
    }

    /**
     * Receiver of requested snapshots.
     */
    public static interface SnapshotEventListener
    {
        /**
         * Size of the snapshots the timeline objects show.
         */
        public static final Dimension s_SnapShotDimension = new Dimension(160, 90);

        /**
         * @param p_ID                  the ID given with the request
         * @param p_Milliseconds        position of the snapshot
         * @param p_Image               the picture
         * @param p_SnapShotOriginSize  the part of p_Image that holds the picture
         */
        public void eventSnapshotImage(String p_ID, long p_Milliseconds, Image p_Image, Rectangle p_SnapShotOriginSize);
    }

    // =====================================================================
    // Pools
    // =====================================================================

    /**
     * Empties the pools of image and text players and the image pool.
     */
    public static void poolClear()
    {
        LiveShow_MediaPlayer_Image.poolClearPlayers();
        LiveShow_MediaPlayer_Text.poolClearPlayers();
        LiveShow_ImagePool.clear();
    }

    // =====================================================================
    // Instance
    // =====================================================================
    protected MediaSource                                       m_MediaSource;
    private String                                              m_Name;
    private CopyOnWriteArrayList<MediaPlayerListener>           m_MediaPlayerListeners;
    private CopyOnWriteArrayList<JPanel_MediaSurface>           m_MediaSurfaces;

    private float                                               m_Fade;
    private float                                               m_SoundVolume;
    private long                                                m_PositionMilliseconds;
    private boolean                                             m_IsPlaying;
    private boolean                                             m_Inside;

    protected boolean                                           m_Loaded;
    protected boolean                                           m_LoadFailed;
    protected final Object                                      m_SyncPlayer = new Object();

    protected LiveShow_MediaPlayer()
    {
        m_MediaPlayerListeners = new CopyOnWriteArrayList<MediaPlayerListener>();
        m_MediaSurfaces = new CopyOnWriteArrayList<JPanel_MediaSurface>();
        initPlayStatus();
    }

    /**
     * Binds the player to a source (pooled players are reused for other sources).
     */
    protected void setMediaSource(MediaSource p_MediaSource)
    {
        synchronized (m_SyncPlayer)
        {
            m_MediaSource = p_MediaSource;
            m_Loaded = false;
            m_LoadFailed = false;
        }
        initPlayStatus();
    }

    private void initPlayStatus()
    {
        m_Name = "";
        m_Fade = 0.0f;
        m_SoundVolume = 0.0f;
        m_PositionMilliseconds = 0;
        m_IsPlaying = false;
        m_Inside = false;
    }

    public MediaSource getMediaSource()
    {
        return m_MediaSource;
    }

    public void setName(String p_Name)
    {
        if (p_Name == null)
            m_Name = "";
        else
            m_Name = p_Name;
    }

    public String getName()
    {
        return m_Name;
    }

    protected File getFile()
    {
        MediaSource o_MediaSource = m_MediaSource;
        if (o_MediaSource == null)
            return null;
        return o_MediaSource.getFile();
    }

    // =====================================================================
    // Load / close
    // =====================================================================

    /**
     * Loads (or reloads) the media and tells the listeners whether it is ready.
     */
    public void load()
    {
        boolean boolLoaded;
        String stringError = null;
        synchronized (m_SyncPlayer)
        {
            try
            {
                boolLoaded = loadMedia();
            }
            catch (Exception e)
            {
                boolLoaded = false;
                stringError = e.toString();
            }
            m_Loaded = boolLoaded;
            m_LoadFailed = (boolLoaded == false);
        }
        if (boolLoaded == false)
        {
            if (stringError == null)
                stringError = "cannot read " + getFile();
            notifyError(stringError);
        }
        notifyReady(boolLoaded);
        repaintSurfaces();
    }

    /**
     * Loads once when not yet tried.
     */
    protected void ensureLoaded()
    {
        boolean boolLoad;
        synchronized (m_SyncPlayer)
        {
            boolLoad = (m_Loaded == false && m_LoadFailed == false && m_MediaSource != null);
        }
        if (boolLoad)
            load();
    }

    /**
     * True when the media could be loaded.
     */
    public boolean isLoaded()
    {
        ensureLoaded();
        synchronized (m_SyncPlayer)
        {
            return m_Loaded;
        }
    }

    /**
     * Reads the media; false when it cannot be read.
     */
    protected abstract boolean loadMedia() throws Exception;

    /**
     * Frees what loadMedia holds.
     */
    protected abstract void unloadMedia();

    /**
     * Stops the player, leaves every surface and tells the listeners; the player must not be used
     * any more.
     */
    public void close()
    {
        for (JPanel_MediaSurface o_JPanel_MediaSurface : m_MediaSurfaces)
        {
            o_JPanel_MediaSurface.removeLiveShow_MediaPlayer(this);
        }
        m_MediaSurfaces.clear();

        for (MediaPlayerListener o_MediaPlayerListener : m_MediaPlayerListeners)
        {
            try
            {
                o_MediaPlayerListener.eventClose(this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        m_MediaPlayerListeners.clear();

        synchronized (m_SyncPlayer)
        {
            unloadMedia();
            m_Loaded = false;
            m_LoadFailed = false;
            m_MediaSource = null;
        }
        initPlayStatus();
        closed();
    }

    /**
     * After close: pooled players go back to their pool.
     */
    protected void closed()
    {
    }

    // =====================================================================
    // Media values
    // =====================================================================

    /**
     * Length of the media in milliseconds.
     */
    public abstract long getLength();

    /**
     * Size of the media's picture.
     */
    public abstract Dimension getSourceSize();

    /**
     * Size of the pictures the player makes (snapshots, saved images).
     */
    public Dimension getPlayerGrabSize()
    {
        return getSourceSize();
    }

    /**
     * True when snapshots are the source picture itself (images, texts), so an old snapshot must be
     * dropped when the source changes; false when they are drawn anew into the given image.
     */
    public abstract boolean getSnapShotUseOriginal();

    /**
     * The picture at p_Milliseconds, or null.
     */
    protected abstract BufferedImage createImage(long p_Milliseconds);

    // =====================================================================
    // Play status
    // =====================================================================

    /**
     * @param p_Fade          visibility 0..1
     * @param p_SoundVolume   sound volume
     * @param p_Milliseconds  position in the media
     * @param p_IsPlaying     the media runs
     * @param p_Inside        the play position is inside the object (else nothing is shown)
     */
    public void setPlayStatus(float p_Fade, float p_SoundVolume, long p_Milliseconds, boolean p_IsPlaying, boolean p_Inside)
    {
        boolean boolChanged;
        synchronized (m_SyncPlayer)
        {
            boolChanged = (m_Fade != p_Fade) || (m_Inside != p_Inside) || (m_IsPlaying != p_IsPlaying)
                          || (m_PositionMilliseconds != p_Milliseconds && getPictureChangesWithPosition());
            m_Fade = p_Fade;
            m_SoundVolume = p_SoundVolume;
            m_PositionMilliseconds = p_Milliseconds;
            m_IsPlaying = p_IsPlaying;
            m_Inside = p_Inside;
        }
        if (boolChanged)
            repaintSurfaces();
    }

    /**
     * True when the picture depends on the position (videos).
     */
    protected boolean getPictureChangesWithPosition()
    {
        return false;
    }

    public float getFade()
    {
        synchronized (m_SyncPlayer)
        {
            return m_Fade;
        }
    }

    public float getSoundVolume()
    {
        synchronized (m_SyncPlayer)
        {
            return m_SoundVolume;
        }
    }

    public long getPosition()
    {
        synchronized (m_SyncPlayer)
        {
            return m_PositionMilliseconds;
        }
    }

    public boolean isPlaying()
    {
        synchronized (m_SyncPlayer)
        {
            return m_IsPlaying;
        }
    }

    public boolean isInside()
    {
        synchronized (m_SyncPlayer)
        {
            return m_Inside;
        }
    }

    /**
     * The picture for the present position (whether shown or not), or null.
     */
    public BufferedImage getActualImage()
    {
        ensureLoaded();
        return createImage(getPosition());
    }

    /**
     * Saves the present picture as PNG; false when there is none or writing failed.
     */
    public boolean saveActualImage_PNG(File p_File)
    {
        if (p_File == null)
            return false;
        BufferedImage o_BufferedImage = getActualImage();
        if (o_BufferedImage == null)
            return false;
        try
        {
            return ImageIO.write(o_BufferedImage, "png", p_File);
        }
        catch (Exception e)
        {
            notifyError("cannot write " + p_File + ": " + e.getMessage());
            return false;
        }
    }

    // =====================================================================
    // Snapshots
    // =====================================================================

    /**
     * Makes a snapshot at p_Milliseconds and hands it to p_SnapshotEventListener (on this thread).
     * p_BufferedImage may be reused for the picture.
     */
    public void requestSnapshot(String p_ID, BufferedImage p_BufferedImage, long p_Milliseconds, SnapshotEventListener p_SnapshotEventListener)
    {
        if (p_SnapshotEventListener == null)
            return;
        ensureLoaded();
        BufferedImage o_Image = createSnapshot(p_BufferedImage, p_Milliseconds);
        if (o_Image == null)
            return;
        // the picture fills the whole snapshot image
        p_SnapshotEventListener.eventSnapshotImage(p_ID, p_Milliseconds, o_Image, new Rectangle(0, 0, o_Image.getWidth(), o_Image.getHeight()));
    }

    /**
     * The snapshot picture; by default the source picture itself.
     */
    protected BufferedImage createSnapshot(BufferedImage p_BufferedImage, long p_Milliseconds)
    {
        return createImage(p_Milliseconds);
    }

    // =====================================================================
    // Listener
    // =====================================================================
    /**
     * Adds a listener; when the media is loaded already, the listener is told it is ready (on the event
     * thread), as if it had been there when it was loaded.
     */
    public void addMediaPlayerListener(final MediaPlayerListener p_MediaPlayerListener)
    {
        if (p_MediaPlayerListener == null)
            return;
        if (m_MediaPlayerListeners.addIfAbsent(p_MediaPlayerListener) == false)
            return;
        boolean boolLoaded;
        synchronized (m_SyncPlayer)
        {
            boolLoaded = m_Loaded;
        }
        if (boolLoaded)
        {
            EventQueue.invokeLater(new Runnable()
            {
                public void run()
                {
                    if (m_MediaPlayerListeners.contains(p_MediaPlayerListener))
                        p_MediaPlayerListener.eventReady(LiveShow_MediaPlayer.this, true);
                }
            });
        }
    }

    public void removeMediaPlayerListener(MediaPlayerListener p_MediaPlayerListener)
    {
        m_MediaPlayerListeners.remove(p_MediaPlayerListener);
    }

    private void runOnEventQueue(Runnable p_Runnable)
    {
        if (EventQueue.isDispatchThread())
            p_Runnable.run();
        else
            EventQueue.invokeLater(p_Runnable);
    }

    protected void notifyReady(final boolean p_MediaReady)
    {
        final ArrayList<MediaPlayerListener> o_MediaPlayerListeners = new ArrayList<MediaPlayerListener>(m_MediaPlayerListeners);
        runOnEventQueue(new Runnable()
        {
            public void run()
            {
                for (MediaPlayerListener o_MediaPlayerListener : o_MediaPlayerListeners)
                {
                    try
                    {
                        o_MediaPlayerListener.eventReady(LiveShow_MediaPlayer.this, p_MediaReady);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    protected void notifyError(final String p_ErrorString)
    {
        final ArrayList<MediaPlayerListener> o_MediaPlayerListeners = new ArrayList<MediaPlayerListener>(m_MediaPlayerListeners);
        runOnEventQueue(new Runnable()
        {
            public void run()
            {
                for (MediaPlayerListener o_MediaPlayerListener : o_MediaPlayerListeners)
                {
                    try
                    {
                        o_MediaPlayerListener.eventError(LiveShow_MediaPlayer.this, p_ErrorString);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // =====================================================================
    // Surfaces
    // =====================================================================
    void addMediaSurface(JPanel_MediaSurface p_JPanel_MediaSurface)
    {
        m_MediaSurfaces.addIfAbsent(p_JPanel_MediaSurface);
    }

    void removeMediaSurface(JPanel_MediaSurface p_JPanel_MediaSurface)
    {
        m_MediaSurfaces.remove(p_JPanel_MediaSurface);
    }

    protected void repaintSurfaces()
    {
        for (JPanel_MediaSurface o_JPanel_MediaSurface : m_MediaSurfaces)
        {
            o_JPanel_MediaSurface.repaint();
        }
    }

    public String toString()
    {
        return m_Name + " " + getFile();
    }
}
