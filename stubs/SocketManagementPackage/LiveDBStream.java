// Replaces the maker's network library class SocketManagementPackage.LiveDBStream, written from its callers
// here (MediaPackage.MediaServer and its UploadNotifications): one data stream on a LiveDB link, sent in
// packages whose positions the receiving side confirms. The sender learns from the confirmations how far
// the data has arrived (getDataPositionConfirmed); either side can cancel.
package SocketManagementPackage;

import SocketMessagePackage.LiveDBMessageStreamInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * State of one outgoing or incoming data stream.
 */
public class LiveDBStream
{
    /**
     * Called by the stream when it is cancelled from this side, so the link can tell the other side.
     */
    public static interface CancelHandler
    {
        public void streamCancelled( LiveDBStream  p_LiveDBStream,
                                     String        p_Remark );
    }

    private LiveDBMessageStreamInfo  m_LiveDBMessageStreamInfo;
    private boolean                  m_Outgoing;

    private InputStream              m_InputStream;      // outgoing: the source of the data
    private OutputStream             m_OutputStream;     // incoming: where the data is written (may be null)

    private long                     m_DataPosition;           // bytes sent (outgoing) or received (incoming)
    private long                     m_DataPositionConfirmed;  // bytes the receiver confirmed
    private boolean                  m_AllDataSent;            // outgoing: the source is read to its end
    private boolean                  m_EndOfStream;
    private boolean                  m_Canceled;
    private boolean                  m_Error;
    private String                   m_CancelRemark;

    private CancelHandler            m_CancelHandler;
    private final Object             m_SyncStream = new Object();

    public LiveDBStream( LiveDBMessageStreamInfo  p_LiveDBMessageStreamInfo,
                         boolean                  p_Outgoing,
                         CancelHandler            p_CancelHandler )
    {
        m_LiveDBMessageStreamInfo = p_LiveDBMessageStreamInfo;
        m_Outgoing = p_Outgoing;
        m_CancelHandler = p_CancelHandler;
        m_DataPosition = 0;
        m_DataPositionConfirmed = 0;
        m_AllDataSent = false;
        m_EndOfStream = false;
        m_Canceled = false;
        m_Error = false;
        m_CancelRemark = "";
    }

    public String getID()
    {
        return m_LiveDBMessageStreamInfo.getStreamID();
    }

    public boolean getOutgoing()
    {
        return m_Outgoing;
    }

    /**
     * Length of the whole stream in bytes.
     */
    public long getDataBytesCount()
    {
        return m_LiveDBMessageStreamInfo.getDataBytesCount();
    }

    public long getDataPosition()
    {
        synchronized ( m_SyncStream )
        {
            return m_DataPosition;
        }
    }

    public void setDataPosition( long  p_DataPosition )
    {
        synchronized ( m_SyncStream )
        {
            m_DataPosition = p_DataPosition;
            m_SyncStream.notifyAll();
        }
    }

    /**
     * Bytes the receiving side has confirmed so far.
     */
    public long getDataPositionConfirmed()
    {
        synchronized ( m_SyncStream )
        {
            return m_DataPositionConfirmed;
        }
    }

    public void setDataPositionConfirmed( long  p_DataPositionConfirmed )
    {
        synchronized ( m_SyncStream )
        {
            if ( p_DataPositionConfirmed > m_DataPositionConfirmed )
                m_DataPositionConfirmed = p_DataPositionConfirmed;
            m_SyncStream.notifyAll();
        }
    }

    /**
     * Waits until no more than p_Window bytes are unconfirmed or the stream has ended.
     */
    public void waitForConfirmation( long  p_Window )
    throws InterruptedException
    {
        synchronized ( m_SyncStream )
        {
            while ( m_DataPosition - m_DataPositionConfirmed > p_Window  &&
                    m_Canceled == false  &&
                    m_Error == false )
            {
                m_SyncStream.wait( 1000 );
            }
        }
    }

    public boolean getEndOfStream()
    {
        synchronized ( m_SyncStream )
        {
            return m_EndOfStream;
        }
    }

    /**
     * Marks the stream complete. Returns false when the stream had already ended.
     */
    public boolean setEndOfStream()
    {
        synchronized ( m_SyncStream )
        {
            if ( m_EndOfStream || m_Canceled || m_Error )
                return false;
            m_EndOfStream = true;
            m_SyncStream.notifyAll();
        }
        closeStreams();
        return true;
    }

    public boolean getAllDataSent()
    {
        synchronized ( m_SyncStream )
        {
            return m_AllDataSent;
        }
    }

    public void setAllDataSent()
    {
        synchronized ( m_SyncStream )
        {
            m_AllDataSent = true;
        }
    }

    public boolean getCanceled()
    {
        synchronized ( m_SyncStream )
        {
            return m_Canceled;
        }
    }

    public boolean getError()
    {
        synchronized ( m_SyncStream )
        {
            return m_Error;
        }
    }

    public String getCancelRemark()
    {
        synchronized ( m_SyncStream )
        {
            return m_CancelRemark;
        }
    }

    /**
     * True once the stream has ended in any way.
     */
    public boolean getFinished()
    {
        synchronized ( m_SyncStream )
        {
            return m_EndOfStream || m_Canceled || m_Error;
        }
    }

    /**
     * Cancels the stream from this side; the other side is told through the link.
     */
    public void cancel( String  p_Remark )
    {
        if ( setCanceled( p_Remark ) == false )
            return;
        CancelHandler  o_CancelHandler = m_CancelHandler;
        if ( o_CancelHandler != null )
            o_CancelHandler.streamCancelled( this, getCancelRemark() );
    }

    /**
     * Marks the stream cancelled without telling the other side (used when the other side cancelled).
     * Returns false when the stream had already ended.
     */
    public boolean setCanceled( String  p_Remark )
    {
        synchronized ( m_SyncStream )
        {
            if ( m_EndOfStream || m_Canceled || m_Error )
                return false;
            m_Canceled = true;
            if ( p_Remark == null )
                m_CancelRemark = "";
            else
                m_CancelRemark = p_Remark;
            m_SyncStream.notifyAll();
        }
        closeStreams();
        return true;
    }

    /**
     * Marks the stream failed. Returns false when the stream had already ended.
     */
    public boolean setError( String  p_Remark )
    {
        synchronized ( m_SyncStream )
        {
            if ( m_EndOfStream || m_Canceled || m_Error )
                return false;
            m_Error = true;
            if ( p_Remark == null )
                m_CancelRemark = "";
            else
                m_CancelRemark = p_Remark;
            m_SyncStream.notifyAll();
        }
        closeStreams();
        return true;
    }

    // =====================================================================
    // Data source / sink
    // =====================================================================
    public void setInputStream( InputStream  p_InputStream )
    {
        m_InputStream = p_InputStream;
    }

    public InputStream getInputStream()
    {
        return m_InputStream;
    }

    /**
     * For an incoming stream: where its data is written. Without one the data is only counted.
     */
    public void setOutputStream( OutputStream  p_OutputStream )
    {
        m_OutputStream = p_OutputStream;
    }

    public OutputStream getOutputStream()
    {
        return m_OutputStream;
    }

    private void closeStreams()
    {
        try
        {
            if ( m_InputStream != null )
                m_InputStream.close();
        }
        catch ( IOException e )
        {
        }
        try
        {
            if ( m_OutputStream != null )
                m_OutputStream.close();
        }
        catch ( IOException e )
        {
        }
    }

    public String toString()
    {
        return m_LiveDBMessageStreamInfo.toString();
    }
}
