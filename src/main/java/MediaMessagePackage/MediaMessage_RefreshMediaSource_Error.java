package MediaMessagePackage;

import java.io.Serializable;

/**
 * To a media server that asked for a media file: the file cannot be sent (it cannot be read).
 */
public class MediaMessage_RefreshMediaSource_Error implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String  m_FileName;
    private String  m_OriginalFilePathName;

    public MediaMessage_RefreshMediaSource_Error( String  p_FileName,
                                                  String  p_OriginalFilePathName )
    {
        m_FileName = p_FileName;
        m_OriginalFilePathName = p_OriginalFilePathName;
    }

    public String getFileName()
    {
        return m_FileName;
    }

    public String getOriginalFilePathName()
    {
        return m_OriginalFilePathName;
    }

    public String toString()
    {
        return "RefreshMediaSource_Error " + m_OriginalFilePathName;
    }
}
