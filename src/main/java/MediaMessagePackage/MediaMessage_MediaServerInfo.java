package MediaMessagePackage;

import java.awt.Dimension;
import java.io.Serializable;

/**
 * From a media server: facts about it, the size of the screen it renders to.
 */
public class MediaMessage_MediaServerInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Dimension  m_ScreenSize;

    public MediaMessage_MediaServerInfo( Dimension  p_ScreenSize )
    {
        if ( p_ScreenSize == null )
            m_ScreenSize = new Dimension();
        else
            m_ScreenSize = new Dimension( p_ScreenSize );
    }

    public Dimension getScreenSize()
    {
        return m_ScreenSize;
    }

    public String toString()
    {
        return "MediaServerInfo " + m_ScreenSize.width + "x" + m_ScreenSize.height;
    }
}
