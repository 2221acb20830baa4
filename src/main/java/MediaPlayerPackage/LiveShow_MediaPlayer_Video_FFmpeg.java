/*
 * Plays a video file through FFmpeg. loadMedia opens an FFmpegFrameGrabber, keeps it only when the
 * stream has a picture size, and records the length in milliseconds and the source size;
 * unloadMedia releases it. createImage and createSnapshot both go through drawFrame, which seeks
 * the grabber, grabs one frame, converts it with Java2DFrameConverter and scales it into the
 * target image. Both callers hold m_SyncPlayer around drawFrame, since the grabber's position is
 * shared. Previews reuse one image at source size, while snapshots draw into the passed image when
 * it already has the snapshot size.
 */
package MediaPlayerPackage;

import MediaObjectPackage.MediaSource;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.Frame;
import org.bytedeco.javacv.Java2DFrameConverter;

/**
 * Player of a video file, decoded with FFmpeg (FFmpegFrameGrabber). Length and size come from the
 * file; the pictures of previews and snapshots are the video's frames at the asked position. A file
 * FFmpeg cannot open, or one without a picture, does not load.
 */
public class LiveShow_MediaPlayer_Video_FFmpeg extends LiveShow_MediaPlayer
{
    /**
     * Non-null only while loaded; drawFrame treats null as nothing to draw.
     */
    private FFmpegFrameGrabber   m_FFmpegFrameGrabber;
    private Java2DFrameConverter m_Java2DFrameConverter;
    /**
     * Stored in milliseconds; FFmpeg reports the length in microseconds.
     */
    private long                 m_LengthMilliseconds;
    private Dimension            m_SourceSize;
    private BufferedImage        m_BufferedImage;     // reused for the preview pictures

    public LiveShow_MediaPlayer_Video_FFmpeg(MediaSource p_MediaSource)
    {
        super();
        setMediaSource(p_MediaSource);
        m_Java2DFrameConverter = new Java2DFrameConverter();
        m_SourceSize = new Dimension(0, 0);
        m_BufferedImage = null;
    }

    protected boolean loadMedia() throws Exception
    {
        // Releases any grabber from an earlier load first, so a reload does not leave the old one
        // open.
        unloadMedia();
        File o_File = getFile();
        if (o_File == null)
        {
            return false;
        }
        // Kept in a local until every check passes; each failure releases it here, since the field
        // was never set.
        FFmpegFrameGrabber o_FFmpegFrameGrabber = new FFmpegFrameGrabber(o_File);
        try
        {
            o_FFmpegFrameGrabber.start();
        }
        catch (Exception e)
        {
            o_FFmpegFrameGrabber.release();
            return false;
        } // try
        // Streams without a frame size, such as audio-only files, report a width or height of zero
        // or less and are rejected.
        if (o_FFmpegFrameGrabber.getImageWidth() <= 0 || o_FFmpegFrameGrabber.getImageHeight() <= 0)
        {
            o_FFmpegFrameGrabber.release();
            return false;
        } // if
        m_FFmpegFrameGrabber = o_FFmpegFrameGrabber;
        // Integer division drops the remainder: 12,345,678 µs gives 12345 ms.
        m_LengthMilliseconds = o_FFmpegFrameGrabber.getLengthInTime() / 1000;
        m_SourceSize = new Dimension(o_FFmpegFrameGrabber.getImageWidth(), o_FFmpegFrameGrabber.getImageHeight());
        return true;
    }

    protected void unloadMedia()
    {
        // Field and preview image are cleared before the release, so the player counts as unloaded
        // even when the release throws.
        FFmpegFrameGrabber o_FFmpegFrameGrabber = m_FFmpegFrameGrabber;
        m_FFmpegFrameGrabber = null;
        m_BufferedImage = null;
        if (o_FFmpegFrameGrabber != null)
        {
            try
            {
                o_FFmpegFrameGrabber.release();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            } // try
        } // if
    }

    public long getLength()
    {
        ensureLoaded();
        return m_LengthMilliseconds;
    }

    public Dimension getSourceSize()
    {
        ensureLoaded();
        // Returns a copy, so callers cannot change the stored size.
        return new Dimension(m_SourceSize);
    }

    public boolean getSnapShotUseOriginal()
    {
        return false;
    }

    protected boolean getPictureChangesWithPosition()
    {
        return true;
    }

    protected BufferedImage createImage(long p_Milliseconds)
    {
        synchronized (m_SyncPlayer)
        {
            // When not loaded, the result is null rather than a stale frame.
            if (m_Loaded == false)
            {
                return null;
            }
            if (m_BufferedImage == null)
            {
                // Allocated once at source size and overwritten for each position, so every call
                // returns the same instance and the next call changes its pixels.
                m_BufferedImage = new BufferedImage(m_SourceSize.width, m_SourceSize.height, BufferedImage.TYPE_INT_RGB);
            }
            drawFrame(m_BufferedImage, p_Milliseconds);
            return m_BufferedImage;
        }
    }

    protected BufferedImage createSnapshot(BufferedImage p_BufferedImage, long p_Milliseconds)
    {
        if (isLoaded() == false)
        {
            return null;
        }
        // The snapshot size is the static held by SnapshotEventListener; a passed image of any
        // other size is replaced by a new one.
        Dimension o_Dimension = SnapshotEventListener.s_SnapShotDimension;
        BufferedImage o_BufferedImage = p_BufferedImage;
        if (o_BufferedImage == null || o_BufferedImage.getWidth() != o_Dimension.width || o_BufferedImage.getHeight() != o_Dimension.height)
        {
            o_BufferedImage = new BufferedImage(o_Dimension.width, o_Dimension.height, BufferedImage.TYPE_INT_RGB);
        }
        // Only the grabber use is locked; the allocation above needs no lock.
        synchronized (m_SyncPlayer)
        {
            drawFrame(o_BufferedImage, p_Milliseconds);
        }
        return o_BufferedImage;
    }

    /**
     * Draws the video's frame at p_Milliseconds over p_BufferedImage (kept as it was when there is no
     * frame); called holding m_SyncPlayer.
     */
    private void drawFrame(BufferedImage p_BufferedImage, long p_Milliseconds)
    {
        if (m_FFmpegFrameGrabber == null)
        {
            return;
        }
        try
        {
            // The position is clamped into 0..length and turned into microseconds. For example,
            // -200 ms seeks to 0, and 20000 ms in a 12345 ms video seeks to 12,345,000 µs.
            m_FFmpegFrameGrabber.setTimestamp(Math.max(0, Math.min(p_Milliseconds, m_LengthMilliseconds)) * 1000);
            Frame o_Frame = m_FFmpegFrameGrabber.grabImage();
            BufferedImage o_BufferedImage = m_Java2DFrameConverter.getBufferedImage(o_Frame);
            if (o_BufferedImage == null)
            {
                return;
            }
            Graphics2D o_Graphics2D = p_BufferedImage.createGraphics();
            o_Graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            // Scales the frame over the whole target with bilinear filtering; for example, a
            // 1920x1080 frame fills a 320x180 snapshot.
            o_Graphics2D.drawImage(o_BufferedImage, 0, 0, p_BufferedImage.getWidth(), p_BufferedImage.getHeight(), null);
            o_Graphics2D.dispose();
        }
        catch (Exception e)
        {
            // Seek or grab errors are reported through notifyError, and the target image is left
            // as it was.
            notifyError(e.toString());
        } // try
    }
}
