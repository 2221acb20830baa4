package MediaMessagePackage;

import java.io.Serializable;

/**
 * To a media server (not one on this machine): shut down, and start again when p_Restart.
 */
public class MediaMessage_Shutdown implements Serializable
{
    private static final long serialVersionUID = 1L;

    private boolean  m_Restart;

    public MediaMessage_Shutdown( boolean  p_Restart )
    {
        m_Restart = p_Restart;
    }

    public boolean getRestart()
    {
        return m_Restart;
    }

    public String toString()
    {
        return "Shutdown restart=" + m_Restart;
    }
}
