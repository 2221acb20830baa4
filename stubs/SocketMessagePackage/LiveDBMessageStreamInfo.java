// Replaces the maker's network library class SocketMessagePackage.LiveDBMessageStreamInfo, written from
// its callers here (MediaPackage.MediaServer's stream events): what a data stream on a LiveDB link
// carries - its ID, type, sub type, length in bytes and name (for a file: the file name).
package SocketMessagePackage;

import java.io.Serializable;

/**
 * Head of one data stream, sent before its data.
 */
public class LiveDBMessageStreamInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String  m_StreamID;
    private int     m_StreamType;
    private int     m_StreamSubType;
    private long    m_DataBytesCount;
    private String  m_Name;

    public LiveDBMessageStreamInfo( String  p_StreamID,
                                    int     p_StreamType,
                                    int     p_StreamSubType,
                                    long    p_DataBytesCount,
                                    String  p_Name )
    {
        m_StreamID = p_StreamID;
        m_StreamType = p_StreamType;
        m_StreamSubType = p_StreamSubType;
        m_DataBytesCount = p_DataBytesCount;
        if ( p_Name == null )
            m_Name = "";
        else
            m_Name = p_Name;
    }

    public String getStreamID()
    {
        return m_StreamID;
    }

    public long getDataBytesCount()
    {
        return m_DataBytesCount;
    }

    public String getName()
    {
        return m_Name;
    }

    public String toString()
    {
        return m_Name + " (" + m_DataBytesCount + " bytes, type " + m_StreamType + ")";
    }
}
