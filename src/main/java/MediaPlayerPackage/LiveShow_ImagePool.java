package MediaPlayerPackage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Decoded images shared by the image players: an image file is read once and kept while a player uses
 * it. Each element knows its file, its picture and the players using it.
 */
public class LiveShow_ImagePool
{
    /**
     * One decoded image file.
     */
    public static class ImageElement
    {
        private File                                m_File;
        private long                                m_LastModified;
        private long                                m_Length;
        private BufferedImage                       m_BufferedImage;
        private ArrayList<LiveShow_MediaPlayer>     m_Users;

        private ImageElement(File p_File, BufferedImage p_BufferedImage)
        {
            m_File = p_File;
            m_LastModified = p_File.lastModified();
            m_Length = p_File.length();
            m_BufferedImage = p_BufferedImage;
            m_Users = new ArrayList<LiveShow_MediaPlayer>();
        }

        public File getFile()
        {
            return m_File;
        }

        public BufferedImage getBufferedImage()
        {
            return m_BufferedImage;
        }

        private boolean isUpToDate()
        {
            return m_File.lastModified() == m_LastModified && m_File.length() == m_Length;
        }
    }

    private static ArrayList<ImageElement>  s_ImageElements = new ArrayList<ImageElement>();
    private static final Object             s_SyncPool = new Object();

    /**
     * The element p_LiveShow_MediaPlayer uses, or null.
     */
    public static ImageElement getImageElement(LiveShow_MediaPlayer p_LiveShow_MediaPlayer)
    {
        if (p_LiveShow_MediaPlayer == null)
        {
            return null;
        }
        synchronized (s_SyncPool)
        {
            for (int intElement = 0; intElement < s_ImageElements.size(); intElement++)
            {
                ImageElement o_ImageElement = s_ImageElements.get(intElement);
                if (o_ImageElement.m_Users.contains(p_LiveShow_MediaPlayer))
                {
                    return o_ImageElement;
                }
            }
        }
        return null;
    }

    /**
     * The element of p_File for p_LiveShow_MediaPlayer: the pooled one when the file is unchanged,
     * else the file is read. Null when the file cannot be read as image.
     */
    public static ImageElement requestImageElement(LiveShow_MediaPlayer p_LiveShow_MediaPlayer, File p_File)
    {
        if (p_File == null)
        {
            return null;
        }
        releaseImageElement(p_LiveShow_MediaPlayer);

        File o_File = p_File.getAbsoluteFile();
        synchronized (s_SyncPool)
        {
            for (int intElement = s_ImageElements.size() - 1; intElement >= 0; intElement--)
            {
                ImageElement o_ImageElement = s_ImageElements.get(intElement);
                if (o_ImageElement.m_File.equals(o_File))
                {
                    if (o_ImageElement.isUpToDate())
                    {
                        if (p_LiveShow_MediaPlayer != null)
                        {
                            o_ImageElement.m_Users.add(p_LiveShow_MediaPlayer);
                        }
                        return o_ImageElement;
                    }
                    // changed on disk: read again (players keep the old picture until they reload)
                    s_ImageElements.remove(intElement);
                }
            }
        }

        BufferedImage o_BufferedImage;
        try
        {
            o_BufferedImage = ImageIO.read(o_File);
        }
        catch (Exception e)
        {
            o_BufferedImage = null;
        }
        if (o_BufferedImage == null)
        {
            return null;
        }

        ImageElement o_ImageElement = new ImageElement(o_File, o_BufferedImage);
        synchronized (s_SyncPool)
        {
            if (p_LiveShow_MediaPlayer != null)
            {
                o_ImageElement.m_Users.add(p_LiveShow_MediaPlayer);
            }
            s_ImageElements.add(o_ImageElement);
        }
        return o_ImageElement;
    }

    /**
     * p_LiveShow_MediaPlayer no longer uses its element; an element nobody uses is dropped.
     */
    public static void releaseImageElement(LiveShow_MediaPlayer p_LiveShow_MediaPlayer)
    {
        if (p_LiveShow_MediaPlayer == null)
        {
            return;
        }
        synchronized (s_SyncPool)
        {
            for (int intElement = s_ImageElements.size() - 1; intElement >= 0; intElement--)
            {
                ImageElement o_ImageElement = s_ImageElements.get(intElement);
                if (o_ImageElement.m_Users.remove(p_LiveShow_MediaPlayer))
                {
                    if (o_ImageElement.m_Users.size() <= 0)
                    {
                        s_ImageElements.remove(intElement);
                    }
                }
            }
        }
    }

    public static void clear()
    {
        synchronized (s_SyncPool)
        {
            s_ImageElements.clear();
        }
    }
}
