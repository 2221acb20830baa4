/*
 * Renders a text file once into a single still picture. loadMedia picks plain text, HTML or RTF
 * from the file extension and lets a JEditorPane lay the text out at the render width. It then
 * paints the pane into a white RGB image, which createImage returns for every position. Players
 * are reused through a static list guarded by s_SyncPool: closed() fills it up to s_PoolSize and
 * poolGet takes from it.
 */
package MediaPlayerPackage;

import MediaObjectPackage.MediaSource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JEditorPane;

/**
 * Player of a text file: plain text, HTML or RTF, laid out by Swing's editor kits at the render width
 * (RENDER_SIZE_HD_1080) and drawn into one picture, black on white, at least one screen high. The
 * picture is the same at every position; its length is STILL_LENGTH_MILLISECONDS. Players are pooled.
 */
public class LiveShow_MediaPlayer_Text extends LiveShow_MediaPlayer
{
    /**
     * Point size used for plain text only; HTML and RTF keep the fonts their editor kit gives
     * them.
     */
    public static final int FONTSIZE_PLAINTEXT = 48;
    /**
     * Inset in pixels on each of the four sides of the pane.
     */
    public static final int TEXT_MARGIN = 40;

    public static int s_PoolSize = 20;
    private static ArrayList<LiveShow_MediaPlayer_Text> s_Pool = new ArrayList<LiveShow_MediaPlayer_Text>();
    private static final Object s_SyncPool = new Object();

    /**
     * A text player for p_MediaSource, from the pool when it holds one.
     */
    public static LiveShow_MediaPlayer_Text poolGet(MediaSource p_MediaSource)
    {
        LiveShow_MediaPlayer_Text o_LiveShow_MediaPlayer_Text;
        synchronized (s_SyncPool)
        {
            if (s_Pool.size() > 0)
            {
                o_LiveShow_MediaPlayer_Text = s_Pool.remove(s_Pool.size() - 1);
            }
            else
            {
                o_LiveShow_MediaPlayer_Text = new LiveShow_MediaPlayer_Text();
            }
        }
        o_LiveShow_MediaPlayer_Text.setMediaSource(p_MediaSource);
        return o_LiveShow_MediaPlayer_Text;
    }

    static void poolClearPlayers()
    {
        synchronized (s_SyncPool)
        {
            s_Pool.clear();
        }
    }

    private BufferedImage m_BufferedImage;

    private LiveShow_MediaPlayer_Text()
    {
        super();
        m_BufferedImage = null;
    }

    protected boolean loadMedia() throws Exception
    {
        // Cleared first, so a load that fails or throws leaves no picture from an earlier load.
        m_BufferedImage = null;
        File o_File = getFile();
        // A missing, non-regular or unreadable file fails the load without throwing.
        if (o_File == null || o_File.isFile() == false || o_File.canRead() == false)
        {
            return false;
        }

        // Root locale keeps the extension test independent of the default locale's case rules.
        String stringName = o_File.getName().toLowerCase(Locale.ROOT);
        String stringContentType;
        if (stringName.endsWith(".htm") || stringName.endsWith(".html"))
        {
            stringContentType = "text/html";
        }
        else if (stringName.endsWith(".rtf"))
        {
            stringContentType = "text/rtf";
        }
        else
        {
            // Any other extension, or none, is shown as plain text.
            stringContentType = "text/plain";
        }

        JEditorPane o_JEditorPane = new JEditorPane();
        o_JEditorPane.setContentType(stringContentType);
        o_JEditorPane.setEditable(false);
        o_JEditorPane.setBackground(Color.WHITE);
        o_JEditorPane.setForeground(Color.BLACK);
        o_JEditorPane.setMargin(new java.awt.Insets(TEXT_MARGIN, TEXT_MARGIN, TEXT_MARGIN, TEXT_MARGIN));
        if (stringContentType.equals("text/rtf"))
        {
            // RTF goes straight to the editor kit's reader as a byte stream, inserted at document
            // offset 0. Try-with-resources closes the stream even when reading throws.
            try (java.io.InputStream o_InputStream = Files.newInputStream(o_File.toPath()))
            {
                o_JEditorPane.getEditorKit().read(o_InputStream, o_JEditorPane.getDocument(), 0);
            }
        }
        else
        {
            byte[] byteContent = Files.readAllBytes(o_File.toPath());
            String stringText = new String(byteContent, StandardCharsets.UTF_8);
            // Decoding replaces malformed UTF-8 bytes with U+FFFD, so finding one triggers a
            // second decode. Latin-1 maps every byte to a character, so that decode substitutes
            // nothing.
            if (stringText.indexOf('\uFFFD') >= 0)
            {
                // not UTF-8: read as Latin-1
                stringText = new String(byteContent, StandardCharsets.ISO_8859_1);
            }
            if (stringContentType.equals("text/plain"))
            {
                o_JEditorPane.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, FONTSIZE_PLAINTEXT));
            }
            o_JEditorPane.setText(stringText);
        }

        int intWidth = RENDER_SIZE_HD_1080.width;
        // A fixed width with a very tall height lets the pane wrap its lines at the render width.
        // Its preferred height then is the height of the laid-out text.
        o_JEditorPane.setSize(intWidth, Short.MAX_VALUE);
        // Never shorter than one screen. For example, text needing 300 px still gets the full
        // render height, while text needing 5000 px gets 5000.
        int intHeight = Math.max(RENDER_SIZE_HD_1080.height, o_JEditorPane.getPreferredSize().height);
        o_JEditorPane.setSize(intWidth, intHeight);

        // TYPE_INT_RGB has no alpha, so the white fill below shows wherever the pane paints
        // nothing.
        BufferedImage o_BufferedImage = new BufferedImage(intWidth, intHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D o_Graphics2D = o_BufferedImage.createGraphics();
        o_Graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        o_Graphics2D.setColor(Color.WHITE);
        o_Graphics2D.fillRect(0, 0, intWidth, intHeight);
        // Painting the pane straight into the image works without showing it in any window.
        o_JEditorPane.paint(o_Graphics2D);
        o_Graphics2D.dispose();

        // Set only after painting, so readers of the field see either no picture or a finished
        // one.
        m_BufferedImage = o_BufferedImage;
        return true;
    }

    protected void unloadMedia()
    {
        m_BufferedImage = null;
    }

    protected void closed()
    {
        synchronized (s_SyncPool)
        {
            // A duplicate close adds the player only once; past s_PoolSize it is not kept.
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
        // Local copy, so a concurrent unload between the check and the use cannot cause a null
        // dereference.
        BufferedImage o_BufferedImage = m_BufferedImage;
        if (o_BufferedImage == null)
        {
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
