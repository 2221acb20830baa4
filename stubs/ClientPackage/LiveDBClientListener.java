// Replaces the maker's network library interface ClientPackage.LiveDBClientListener, written from its one
// implementation here (MediaPackage.MediaServer): the events of a LiveDB link - connection status, messages
// in and out, errors, and the start, packages, confirmations and end of data streams in both directions.
package ClientPackage;

import SocketManagementPackage.LiveDBStream;

import SocketMessagePackage.LiveDBMessageStreamInfo;

import java.io.Serializable;

/**
 * Listener of a LiveDBClient. The status codes are the STATUS_ constants of LiveDBClient.
 */
public interface LiveDBClientListener
{
    public void eventClientConnectionStatus( LiveDBClient  p_LiveDBClient,
                                             int           p_ConnectionStatus );

    public void eventClientMessageReadUnknown( LiveDBClient  p_LiveDBClient );

    public void eventClientMessageWritten( LiveDBClient  p_LiveDBClient,
                                           Object        p_MessageObject );

    public void eventClientError( LiveDBClient  p_LiveDBClient,
                                  Exception     p_Exception,
                                  String        p_Remark );

    public void parseMessage( LiveDBClient  p_LiveDBClient,
                              Serializable  p_MessageObject );

    public void parseMessageIncomingStreamStart( LiveDBClient             p_LiveDBClient,
                                                 LiveDBStream             p_IncomingStream,
                                                 LiveDBMessageStreamInfo  p_StreamInfo );

    public void parseMessageIncomingStreamEnd( LiveDBClient  p_LiveDBClient,
                                               LiveDBStream  p_IncomingStream,
                                               boolean       p_EndOfStream,
                                               boolean       p_Canceled,
                                               boolean       p_Error,
                                               String        p_CancelRemark );

    public void parseMessageIncomingStreamPackage( LiveDBClient  p_LiveDBClient,
                                                   LiveDBStream  p_IncomingStream,
                                                   long          p_ReceivedBytesCount );

    public void parseMessageOutgoingStreamStart( LiveDBClient             p_LiveDBClient,
                                                 LiveDBStream             p_OutgoingStream,
                                                 LiveDBMessageStreamInfo  p_StreamInfo );

    public void parseMessageOutgoingStreamEnd( LiveDBClient  p_LiveDBClient,
                                               LiveDBStream  p_OutgoingStream,
                                               boolean       p_EndOfStream,
                                               boolean       p_Canceled,
                                               boolean       p_Error,
                                               String        p_CancelRemark );

    public void parseMessageOutgoingStreamConfirmed( LiveDBClient  p_LiveDBClient,
                                                     LiveDBStream  p_OutgoingStream,
                                                     long          p_ReceivedBytesCount );
}
