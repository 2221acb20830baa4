// Stand-in for the video decoding of this player (host stand-in, see GUIDE.md): the maker's player decodes
// the video with FFmpeg, which is not here. This plain stand-in decodes nothing. It treats every readable
// video file as a video of NOMINAL_LENGTH_MILLISECONDS at RENDER_SIZE_HD_1080 and draws, for each
// position, a placeholder picture with the file name, the time code and a position bar, so previews,
// snapshots and play controls work. The media servers render the real video.
package MediaPlayerPackage;

import MediaObjectPackage.MediaSource;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Player of a video file (stand-in, see above).
 */
public class LiveShow_MediaPlayer_Video_FFmpeg extends LiveShow_MediaPlayer
{
    /**
     * Length the stand-in gives every video.
     */
    public static final long NOMINAL_LENGTH_MILLISECONDS = 60000;

    /**
     * Size of the pictures the stand-in draws.
     */
    public static final Dimension GRAB_SIZE = new Dimension(640, 360);

    private BufferedImage m_BufferedImage;     // reused for the preview pictures

    public LiveShow_MediaPlayer_Video_FFmpeg(MediaSource p_MediaSource)
    {
        super();
        setMediaSource(p_MediaSource);
        m_BufferedImage = null;
    }

    protected boolean loadMedia()
    {
        File o_File = getFile();
        if (o_File == null)
        {
            return false;
        }
        return o_File.isFile() && o_File.canRead() && o_File.length() > 0;
    }

    protected void unloadMedia()
    {
        m_BufferedImage = null;
    }

    public long getLength()
    {
        return NOMINAL_LENGTH_MILLISECONDS;
    }

    public Dimension getSourceSize()
    {
        return new Dimension(RENDER_SIZE_HD_1080);
    }

    public Dimension getPlayerGrabSize()
    {
        return new Dimension(GRAB_SIZE);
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
            if (m_Loaded == false)
            {
                return null;
            }
            if (m_BufferedImage == null)
            {
                m_BufferedImage = new BufferedImage(GRAB_SIZE.width, GRAB_SIZE.height, BufferedImage.TYPE_INT_RGB);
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
        Dimension o_Dimension = SnapshotEventListener.s_SnapShotDimension;
        BufferedImage o_BufferedImage = p_BufferedImage;
        if (o_BufferedImage == null || o_BufferedImage.getWidth() != o_Dimension.width || o_BufferedImage.getHeight() != o_Dimension.height)
        {
            o_BufferedImage = new BufferedImage(o_Dimension.width, o_Dimension.height, BufferedImage.TYPE_INT_RGB);
        }
        drawFrame(o_BufferedImage, p_Milliseconds);
        return o_BufferedImage;
    }

    /**
     * Draws the placeholder picture of position p_Milliseconds.
     */
    private void drawFrame(BufferedImage p_BufferedImage, long p_Milliseconds)
    {
        int intWidth = p_BufferedImage.getWidth();
        int intHeight = p_BufferedImage.getHeight();
        long longLength = getLength();
        if (p_Milliseconds < 0)
        {
            p_Milliseconds = 0;
        }
        if (p_Milliseconds > longLength)
        {
            p_Milliseconds = longLength;
        }

        Graphics2D o_Graphics2D = p_BufferedImage.createGraphics();
        o_Graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        o_Graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        // background whose colour turns with the position
        float floatHue = (float) ((p_Milliseconds % 20000) / 20000.0);
        Color o_Color1 = Color.getHSBColor(floatHue, 0.6f, 0.35f);
        Color o_Color2 = Color.getHSBColor(floatHue + 0.3f, 0.6f, 0.15f);
        o_Graphics2D.setPaint(new GradientPaint(0, 0, o_Color1, intWidth, intHeight, o_Color2));
        o_Graphics2D.fillRect(0, 0, intWidth, intHeight);

        // file name and time code
        File o_File = getFile();
        String stringName = (o_File == null) ? "" : o_File.getName();
        o_Graphics2D.setColor(Color.WHITE);
        o_Graphics2D.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, intHeight / 12)));
        o_Graphics2D.drawString(stringName, intWidth / 20, intHeight / 5);
        o_Graphics2D.setFont(new Font(Font.MONOSPACED, Font.BOLD, Math.max(8, intHeight / 6)));
        o_Graphics2D.drawString(getTimeCode(p_Milliseconds), intWidth / 20, intHeight * 3 / 5);

        // position bar
        int intBarY = intHeight * 4 / 5;
        int intBarHeight = Math.max(2, intHeight / 20);
        int intBarWidth = intWidth - intWidth / 10;
        o_Graphics2D.setStroke(new BasicStroke(Math.max(1, intHeight / 180)));
        o_Graphics2D.drawRect(intWidth / 20, intBarY, intBarWidth, intBarHeight);
        int intFilled = (int) (intBarWidth * (double) p_Milliseconds / (double) longLength);
        o_Graphics2D.fillRect(intWidth / 20, intBarY, intFilled, intBarHeight);
        o_Graphics2D.dispose();
    }

    private static String getTimeCode(long p_Milliseconds)
    {
        long longSeconds = p_Milliseconds / 1000;
        return String.format("%02d:%02d:%02d.%03d", longSeconds / 3600, (longSeconds / 60) % 60, longSeconds % 60, p_Milliseconds % 1000);
    }
}
