package MediaMessagePackage;

import java.io.Serializable;

/**
 * From a media server: it lacks the media file of an object and asks for it by the file's path on the
 * sending machine; the file is sent as a stream.
 */
public class MediaMessage_RequestMediaSource implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String  m_OriginalFilePathName;

    public MediaMessage_RequestMediaSource( String  p_OriginalFilePathName )
    {
        m_OriginalFilePathName = p_OriginalFilePathName;
    }

    public String getOriginalFilePathName()
    {
        return m_OriginalFilePathName;
    }

    public String toString()
    {
        return "RequestMediaSource " + m_OriginalFilePathName;
    }
}
