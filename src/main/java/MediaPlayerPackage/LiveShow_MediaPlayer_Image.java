/*
 * Shows one still picture taken from a shared image pool. loadMedia asks LiveShow_ImagePool for
 * this player's element and keeps its BufferedImage, and unloadMedia releases it again.
 * createImage returns that same picture for every position. Instances come from poolGet, which
 * reuses a player from a static list guarded by s_SyncPool or creates a new one, and closed() puts
 * the player back while the list holds fewer than s_PoolSize players.
 */
package MediaPlayerPackage;

import MediaObjectPackage.MediaSource;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * Player of an image file (read with ImageIO, shared through LiveShow_ImagePool). The picture is the
 * same at every position; its length is STILL_LENGTH_MILLISECONDS. Players are pooled.
 */
public class LiveShow_MediaPlayer_Image extends LiveShow_MediaPlayer
{
    /**
     * Upper bound on players kept for reuse: with 50 players already pooled, the 51st closed
     * player is not added.
     */
    public static int s_PoolSize = 50;
    private static ArrayList<LiveShow_MediaPlayer_Image> s_Pool = new ArrayList<LiveShow_MediaPlayer_Image>();
    private static final Object s_SyncPool = new Object();

    /**
     * An image player for p_MediaSource, from the pool when it holds one.
     */
    public static LiveShow_MediaPlayer_Image poolGet(MediaSource p_MediaSource)
    {
        LiveShow_MediaPlayer_Image o_LiveShow_MediaPlayer_Image;
        synchronized (s_SyncPool)
        {
            if (s_Pool.size() > 0)
            {
                // Takes the last entry, so the removal shifts no other elements.
                o_LiveShow_MediaPlayer_Image = s_Pool.remove(s_Pool.size() - 1);
            }
            else
            {
                o_LiveShow_MediaPlayer_Image = new LiveShow_MediaPlayer_Image();
            }
        }
        // Done outside the lock because the player is already out of the list, so no other poolGet
        // call can return it.
        o_LiveShow_MediaPlayer_Image.setMediaSource(p_MediaSource);
        return o_LiveShow_MediaPlayer_Image;
    }

    static void poolClearPlayers()
    {
        synchronized (s_SyncPool)
        {
            s_Pool.clear();
        }
    }

    private BufferedImage m_BufferedImage;

    private LiveShow_MediaPlayer_Image()
    {
        super();
        m_BufferedImage = null;
    }

    protected boolean loadMedia()
    {
        // The request passes this player, and unloadMedia releases by the player alone. A null
        // element leaves no picture and makes the load fail.
        LiveShow_ImagePool.ImageElement o_ImageElement = LiveShow_ImagePool.requestImageElement(this, getFile());
        if (o_ImageElement == null)
        {
            m_BufferedImage = null;
            return false;
        }
        m_BufferedImage = o_ImageElement.getBufferedImage();
        return true;
    }

    protected void unloadMedia()
    {
        LiveShow_ImagePool.releaseImageElement(this);
        m_BufferedImage = null;
    }

    protected void closed()
    {
        synchronized (s_SyncPool)
        {
            // The contains check stops a player closed twice from being pooled twice, which would
            // hand one instance to two callers.
            if (s_Pool.size() < s_PoolSize && s_Pool.contains(this) == false)
            {
                s_Pool.add(this);
            }
        }
    }

    public long getLength()
    {
        return STILL_LENGTH_MILLISECONDS;
    }

    public Dimension getSourceSize()
    {
        ensureLoaded();
        // Read once into a local, so a concurrent unloadMedia that nulls the field cannot strike
        // between the null check and the use.
        BufferedImage o_BufferedImage = m_BufferedImage;
        if (o_BufferedImage == null)
        {
            // A picture that could not be loaded reports a size of zero by zero.
            return new Dimension(0, 0);
        }
        return new Dimension(o_BufferedImage.getWidth(), o_BufferedImage.getHeight());
    }

    public boolean getSnapShotUseOriginal()
    {
        return true;
    }

    protected BufferedImage createImage(long p_Milliseconds)
    {
        return m_BufferedImage;
    }
}
