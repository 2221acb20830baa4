package MediaMessagePackage;

import java.io.Serializable;

/**
 * To a media server: the main sound volume of the media mixer (1.0 unchanged).
 */
public class MediaMessage_MainSoundVolume implements Serializable
{
    private static final long serialVersionUID = 1L;

    private float  m_MainSoundVolume;

    public MediaMessage_MainSoundVolume( float  p_MainSoundVolume )
    {
        m_MainSoundVolume = p_MainSoundVolume;
    }

    public float getMainSoundVolume()
    {
        return m_MainSoundVolume;
    }

    public String toString()
    {
        return "MainSoundVolume " + m_MainSoundVolume;
    }
}
