package MediaMessagePackage;

import java.io.Serializable;

/**
 * To a media server: the main transparency of the media mixer (1.0 fully shown).
 */
public class MediaMessage_MainTransparency implements Serializable
{
    private static final long serialVersionUID = 1L;

    private float  m_MainTransparency;

    public MediaMessage_MainTransparency( float  p_MainTransparency )
    {
        m_MainTransparency = p_MainTransparency;
    }

    public float getMainTransparency()
    {
        return m_MainTransparency;
    }

    public String toString()
    {
        return "MainTransparency " + m_MainTransparency;
    }
}
