package MediaMessagePackage;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaSource;

import java.io.Serializable;

/**
 * To a media server: show this media object (from now on it receives the object's play status). Carries a
 * copy of the object's description and what the server needs to know of the source file to find it, or to
 * ask for it (MediaMessage_RequestMediaSource) when it lacks it.
 */
public class MediaMessage_AddLiveShowMediaObject implements Serializable
{
    private static final long serialVersionUID = 1L;

    private LiveShowMediaObjectDescription  m_LiveShowMediaObjectDescription;
    private String                          m_OriginalFilePathName;
    private String                          m_FileName;
    private int                             m_MediaType;
    private String                          m_CheckSum;
    private long                            m_FileLength;

    public MediaMessage_AddLiveShowMediaObject( LiveShowMediaObjectDescription  p_LiveShowMediaObjectDescription,
                                                MediaSource                     p_MediaSource )
    {
        m_LiveShowMediaObjectDescription = new LiveShowMediaObjectDescription();
        if ( p_LiveShowMediaObjectDescription != null )
            p_LiveShowMediaObjectDescription.clone( m_LiveShowMediaObjectDescription );

        if ( p_MediaSource != null )
        {
            m_OriginalFilePathName = p_MediaSource.getFile().getAbsolutePath();
            m_FileName = p_MediaSource.getFileName();
            m_MediaType = p_MediaSource.getMediaType();
            m_CheckSum = p_MediaSource.getCheckSum();
            m_FileLength = p_MediaSource.getFile().length();
        }
        else
        {
            m_OriginalFilePathName = m_LiveShowMediaObjectDescription.getSourceString();
            m_FileName = m_LiveShowMediaObjectDescription.getSourceName();
            m_MediaType = m_LiveShowMediaObjectDescription.getMediaType();
            m_CheckSum = m_LiveShowMediaObjectDescription.getCheckSum();
            m_FileLength = -1;
        }
    }

    public LiveShowMediaObjectDescription getLiveShowMediaObjectDescription()
    {
        return m_LiveShowMediaObjectDescription;
    }

    /**
     * Path of the source file on the sending machine.
     */
    public String getOriginalFilePathName()
    {
        return m_OriginalFilePathName;
    }

    public String getFileName()
    {
        return m_FileName;
    }

    public int getMediaType()
    {
        return m_MediaType;
    }

    public String getCheckSum()
    {
        return m_CheckSum;
    }

    /**
     * Length of the source file in bytes, -1 when unknown.
     */
    public long getFileLength()
    {
        return m_FileLength;
    }

    public String toString()
    {
        return "AddLiveShowMediaObject " + m_LiveShowMediaObjectDescription.getID() + " " + m_FileName;
    }
}
