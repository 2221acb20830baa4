/*
 * Preview panel that draws the present picture of each of its players on black. The link to each
 * player runs both ways: adding or removing here also updates the player's surface list, so the
 * player's repaintSurfaces reaches this panel. Each paint skips players that are outside their
 * object, fully faded or without a picture. It draws the others scaled to fit and centred, blended
 * by their fade.
 */
package MediaPlayerPackage;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/**
 * Preview surface: shows the present picture of its media players on black, scaled to fit with its
 * aspect kept, with the player's fade as opacity, while the player's position is inside its object.
 */
public class JPanel_MediaSurface extends JPanel
{
    /**
     * Copy-on-write lets paintComponent and close walk the list while players are added or
     * removed; addIfAbsent keeps each player in it only once.
     */
    private CopyOnWriteArrayList<LiveShow_MediaPlayer> m_LiveShow_MediaPlayers;

    public JPanel_MediaSurface()
    {
        super();
        m_LiveShow_MediaPlayers = new CopyOnWriteArrayList<LiveShow_MediaPlayer>();
        setBackground(Color.BLACK);
        setOpaque(true);
    }

    public void addLiveShow_MediaPlayer(LiveShow_MediaPlayer p_LiveShow_MediaPlayer)
    {
        if (p_LiveShow_MediaPlayer == null)
        {
            return;
        }
        // The player is told only when it was newly added, which keeps both lists in step.
        if (m_LiveShow_MediaPlayers.addIfAbsent(p_LiveShow_MediaPlayer))
        {
            p_LiveShow_MediaPlayer.addMediaSurface(this);
        }
        repaint();
    }

    public void removeLiveShow_MediaPlayer(LiveShow_MediaPlayer p_LiveShow_MediaPlayer)
    {
        if (p_LiveShow_MediaPlayer == null)
        {
            return;
        }
        if (m_LiveShow_MediaPlayers.remove(p_LiveShow_MediaPlayer))
        {
            p_LiveShow_MediaPlayer.removeMediaSurface(this);
        }
        repaint();
    }

    /**
     * Leaves all players.
     */
    public void close()
    {
        // removeMediaSurface changes only the player's own list and does not call back into this
        // panel; the panel's list is cleared after the loop.
        for (LiveShow_MediaPlayer o_LiveShow_MediaPlayer : m_LiveShow_MediaPlayers)
        {
            o_LiveShow_MediaPlayer.removeMediaSurface(this);
        }
        m_LiveShow_MediaPlayers.clear();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics p_Graphics)
    {
        super.paintComponent(p_Graphics);
        Graphics2D o_Graphics2D = (Graphics2D) p_Graphics.create();
        try
        {
            o_Graphics2D.setColor(Color.BLACK);
            o_Graphics2D.fillRect(0, 0, getWidth(), getHeight());
            o_Graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

            for (LiveShow_MediaPlayer o_LiveShow_MediaPlayer : m_LiveShow_MediaPlayers)
            {
                // A negative fade is skipped and one above 1 is clamped, because
                // AlphaComposite.getInstance rejects an alpha outside 0..1.
                if (o_LiveShow_MediaPlayer.isInside() == false)
                {
                    continue;
                }
                float floatFade = o_LiveShow_MediaPlayer.getFade();
                if (floatFade <= 0.0f)
                {
                    continue;
                }
                if (floatFade > 1.0f)
                {
                    floatFade = 1.0f;
                }
                // getActualImage can load the media on first use, so a paint may trigger the
                // player's load.
                BufferedImage o_BufferedImage = o_LiveShow_MediaPlayer.getActualImage();
                if (o_BufferedImage == null)
                {
                    continue;
                }
                int intImageWidth = o_BufferedImage.getWidth();
                int intImageHeight = o_BufferedImage.getHeight();
                if (intImageWidth <= 0 || intImageHeight <= 0)
                {
                    continue;
                }
                // The smaller factor fits the whole picture. For a 1920x1080 image in an 800x600
                // panel the factors are about 0.417 and 0.556, giving 800x450 at x=0, y=75.
                double doubleFactor = Math.min((double) getWidth() / intImageWidth, (double) getHeight() / intImageHeight);
                int intWidth = (int) (intImageWidth * doubleFactor);
                int intHeight = (int) (intImageHeight * doubleFactor);
                int intX = (getWidth() - intWidth) / 2;
                int intY = (getHeight() - intHeight) / 2;
                // Players are drawn in list order, so a later player covers an earlier one,
                // blended by its fade.
                o_Graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, floatFade));
                o_Graphics2D.drawImage(o_BufferedImage, intX, intY, intWidth, intHeight, null);
            }
        }
        finally
        {
            // Disposing the copy keeps the composite and interpolation hint from reaching the
            // Graphics that Swing passed in.
            o_Graphics2D.dispose();
        }
    }
}
