// Replaces the maker's network library class ClientPackage.LiveDBClient, written from its callers here
// (MediaPackage.MediaServer): one TCP link to a LiveDB server. Messages are Serializable objects sent in
// order by a writer thread; a reader thread hands incoming messages to the listeners. Files go out as
// data streams in packages whose positions the other side confirms, with at most a window of unconfirmed
// bytes in flight. The same class serves the accepting side of a link (see LiveDBClientKernel).
package ClientPackage;

import SocketManagementPackage.LiveDBParserManager;
import SocketManagementPackage.LiveDBStream;

import SocketMessagePackage.LiveDBConnectionDescription;
import SocketMessagePackage.LiveDBMessageStreamInfo;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * One LiveDB link.
 */
public class LiveDBClient implements LiveDBStream.CancelHandler
{
    // Connection status codes (eventClientConnectionStatus, getConnectionStatus)
    public static final int STATUS_CLOSED              = 0;    // not connected, or closed by close()
    public static final int STATUS_CONNECTING          = 1;    // socket connect running
    public static final int STATUS_CONNECTED           = 2;    // connected (client side)
    public static final int STATUS_CONNECTED_ACCEPTED  = 3;    // connected (accepting side)
    public static final int STATUS_CONNECTIONLOST      = 6;    // the link broke or the other side closed it
    public static final int STATUS_CONNECTFAILED       = 8;    // the connect did not succeed
    public static final int STATUS_HANDSHAKE           = 9;    // socket open, hello/welcome running

    /**
     * A failed connect is reported no sooner than this after it began, so callers that retry on
     * failure do not spin.
     */
    public static final long MINIMUM_CONNECTFAILED_MILLIS = 1000;

    private LiveDBConnectionDescription                 m_LiveDBConnectionDescription;
    private final boolean                               m_AcceptingSide;

    private Socket                                      m_Socket;
    private ObjectOutputStream                          m_ObjectOutputStream;
    private ObjectInputStream                           m_ObjectInputStream;
    private volatile int                                m_ConnectionStatus;
    private int                                         m_LinkNumber;

    private CopyOnWriteArrayList<LiveDBClientListener>  m_LiveDBClientListeners;
    private LinkedBlockingQueue<Serializable>           m_WriteQueue;
    private HashMap<String, LiveDBStream>               m_OutgoingStreams;
    private HashMap<String, LiveDBStream>               m_IncomingStreams;

    private final Object                                m_SyncClient = new Object();
    private final Object                                m_SyncWrite = new Object();
    private final Object                                m_SyncStreams = new Object();

    /**
     * A client for the given description (copied). LiveDBClientKernel creates and connects it.
     */
    public LiveDBClient( LiveDBConnectionDescription  p_LiveDBConnectionDescription,
                         boolean                      p_AcceptingSide )
    {
        m_AcceptingSide = p_AcceptingSide;
        m_LiveDBConnectionDescription = new LiveDBConnectionDescription();
        if ( p_LiveDBConnectionDescription != null )
            p_LiveDBConnectionDescription.clone( m_LiveDBConnectionDescription );
        m_LiveDBClientListeners = new CopyOnWriteArrayList<LiveDBClientListener>();
        m_WriteQueue = new LinkedBlockingQueue<Serializable>();
        m_OutgoingStreams = new HashMap<String, LiveDBStream>();
        m_IncomingStreams = new HashMap<String, LiveDBStream>();
        m_ConnectionStatus = STATUS_CLOSED;
        m_LinkNumber = 0;
    }

    // =====================================================================
    // Listener
    // =====================================================================
    public void addLiveDBClientListener( LiveDBClientListener  p_LiveDBClientListener )
    {
        if ( p_LiveDBClientListener == null )
            return;
        m_LiveDBClientListeners.addIfAbsent( p_LiveDBClientListener );
    }

    public void removeLiveDBClientListener( LiveDBClientListener  p_LiveDBClientListener )
    {
        m_LiveDBClientListeners.remove( p_LiveDBClientListener );
    }

    // =====================================================================
    // Status
    // =====================================================================
    public int getConnectionStatus()
    {
        return m_ConnectionStatus;
    }

    public boolean isConnected()
    {
        int  intStatus = m_ConnectionStatus;
        return ( intStatus == STATUS_CONNECTED  ||  intStatus == STATUS_CONNECTED_ACCEPTED );
    }

    /**
     * The description of this link; after connecting it holds the addresses actually used.
     */
    public LiveDBConnectionDescription getLiveDBConnectionDescription()
    {
        return m_LiveDBConnectionDescription;
    }

    private void setConnectionStatus( int  p_ConnectionStatus )
    {
        m_ConnectionStatus = p_ConnectionStatus;
        for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
        {
            try
            {
                o_LiveDBClientListener.eventClientConnectionStatus( this, p_ConnectionStatus );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    private void notifyError( Exception  p_Exception,
                              String     p_Remark )
    {
        for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
        {
            try
            {
                o_LiveDBClientListener.eventClientError( this, p_Exception, p_Remark );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    // =====================================================================
    // Connect (client side)
    // =====================================================================

    /**
     * Starts connecting in the background; the result comes as a status event. Does nothing while a
     * connect is running or the link is up.
     */
    public void connect()
    {
        final int  intLinkNumber;
        synchronized ( m_SyncClient )
        {
            int  intStatus = m_ConnectionStatus;
            if ( intStatus == STATUS_CONNECTING  ||
                 intStatus == STATUS_HANDSHAKE  ||
                 isConnected() )
            {
                return;
            }
            m_LinkNumber++;
            intLinkNumber = m_LinkNumber;
            m_ConnectionStatus = STATUS_CONNECTING;
        }
        setConnectionStatus( STATUS_CONNECTING );

        Thread  o_Thread = new Thread( new Runnable()
        {
            public void run()
            {
                runConnect( intLinkNumber );
            }
        }, "LiveDBClient-Connect" );
        o_Thread.setDaemon( true );
        o_Thread.start();
    }

    private void runConnect( int  p_LinkNumber )
    {
        long    longStart = System.currentTimeMillis();
        Socket  o_Socket = new Socket();
        try
        {
            int  intTimeout = m_LiveDBConnectionDescription.getConnectTimeout();
            if ( intTimeout <= 0 )
                intTimeout = LiveDBConnectionDescription.DEFAULT_CONNECTTIMEOUT;

            o_Socket.connect( new InetSocketAddress( m_LiveDBConnectionDescription.getServerRemoteURL(),
                                                     m_LiveDBConnectionDescription.getServerPort() ),
                              intTimeout );
            o_Socket.setTcpNoDelay( true );

            synchronized ( m_SyncClient )
            {
                if ( p_LinkNumber != m_LinkNumber  ||  m_ConnectionStatus != STATUS_CONNECTING )
                {
                    // closed meanwhile
                    o_Socket.close();
                    return;
                }
                m_Socket = o_Socket;
                m_ConnectionStatus = STATUS_HANDSHAKE;
            }
            setConnectionStatus( STATUS_HANDSHAKE );

            ObjectOutputStream  o_ObjectOutputStream = new ObjectOutputStream( o_Socket.getOutputStream() );
            o_ObjectOutputStream.flush();
            ObjectInputStream   o_ObjectInputStream = new ObjectInputStream( o_Socket.getInputStream() );

            o_ObjectOutputStream.writeObject( new LiveDBParserManager.Frame_Hello( m_LiveDBConnectionDescription.getProtocolVersion(),
                                                                                  m_LiveDBConnectionDescription.getUserName(),
                                                                                  m_LiveDBConnectionDescription.getUserPassword(),
                                                                                  m_LiveDBConnectionDescription.getServerID() ) );
            o_ObjectOutputStream.flush();

            o_Socket.setSoTimeout( intTimeout );
            Object  o_Answer = o_ObjectInputStream.readObject();
            o_Socket.setSoTimeout( 0 );
            if ( ( o_Answer instanceof LiveDBParserManager.Frame_Welcome ) == false )
                throw new IOException( "LiveDB server did not answer the hello" );
            LiveDBParserManager.Frame_Welcome  o_Welcome = (LiveDBParserManager.Frame_Welcome)o_Answer;

            m_LiveDBConnectionDescription.setServerRemoteIP( o_Socket.getInetAddress().getHostAddress() );
            m_LiveDBConnectionDescription.setClientLocalIP( o_Socket.getLocalAddress().getHostAddress() );
            if ( o_Welcome.m_ServerID != null  &&  o_Welcome.m_ServerID.length() > 0 )
                m_LiveDBConnectionDescription.setServerID( o_Welcome.m_ServerID );
            m_LiveDBConnectionDescription.setServerName( o_Welcome.m_ServerName );

            if ( startLink( p_LinkNumber, o_ObjectOutputStream, o_ObjectInputStream ) == false )
                return;
            setConnectionStatus( STATUS_CONNECTED );
            startReader( p_LinkNumber );
        }
        catch ( Exception e )
        {
            try
            {
                o_Socket.close();
            }
            catch ( IOException e1 )
            {
            }

            synchronized ( m_SyncClient )
            {
                if ( p_LinkNumber != m_LinkNumber )
                    return;
                if ( m_ConnectionStatus != STATUS_CONNECTING  &&  m_ConnectionStatus != STATUS_HANDSHAKE )
                    return;
                m_Socket = null;
            }

            long  longWait = MINIMUM_CONNECTFAILED_MILLIS - ( System.currentTimeMillis() - longStart );
            if ( longWait > 0 )
            {
                try
                {
                    Thread.sleep( longWait );
                }
                catch ( InterruptedException e1 )
                {
                }
            }

            synchronized ( m_SyncClient )
            {
                if ( p_LinkNumber != m_LinkNumber )
                    return;
                if ( m_ConnectionStatus != STATUS_CONNECTING  &&  m_ConnectionStatus != STATUS_HANDSHAKE )
                    return;
                m_ConnectionStatus = STATUS_CONNECTFAILED;
            }
            notifyError( e, "connect to " + m_LiveDBConnectionDescription.toString() + " failed" );
            setConnectionStatus( STATUS_CONNECTFAILED );
        }
    }

    // =====================================================================
    // Accept (accepting side)
    // =====================================================================

    /**
     * Runs the accepting half of the handshake on p_Socket: reads the hello, answers with the
     * welcome built from this client's description and starts the link. Blocks until done.
     */
    public boolean accept( Socket  p_Socket )
    {
        final int  intLinkNumber;
        synchronized ( m_SyncClient )
        {
            m_LinkNumber++;
            intLinkNumber = m_LinkNumber;
            m_Socket = p_Socket;
            m_ConnectionStatus = STATUS_HANDSHAKE;
        }

        try
        {
            p_Socket.setTcpNoDelay( true );
            ObjectOutputStream  o_ObjectOutputStream = new ObjectOutputStream( p_Socket.getOutputStream() );
            o_ObjectOutputStream.flush();
            ObjectInputStream   o_ObjectInputStream = new ObjectInputStream( p_Socket.getInputStream() );

            p_Socket.setSoTimeout( LiveDBConnectionDescription.DEFAULT_CONNECTTIMEOUT );
            Object  o_Hello = o_ObjectInputStream.readObject();
            p_Socket.setSoTimeout( 0 );
            if ( ( o_Hello instanceof LiveDBParserManager.Frame_Hello ) == false )
                throw new IOException( "LiveDB client did not say hello" );
            LiveDBParserManager.Frame_Hello  o_Frame_Hello = (LiveDBParserManager.Frame_Hello)o_Hello;

            m_LiveDBConnectionDescription.setUserName( o_Frame_Hello.m_UserName );
            m_LiveDBConnectionDescription.setProtocolVersion( o_Frame_Hello.m_ProtocolVersion );
            m_LiveDBConnectionDescription.setServerRemoteIP( p_Socket.getInetAddress().getHostAddress() );
            m_LiveDBConnectionDescription.setServerRemoteURL( p_Socket.getInetAddress().getHostAddress() );
            m_LiveDBConnectionDescription.setClientLocalIP( p_Socket.getLocalAddress().getHostAddress() );

            o_ObjectOutputStream.writeObject( new LiveDBParserManager.Frame_Welcome( m_LiveDBConnectionDescription.getServerID(),
                                                                                    m_LiveDBConnectionDescription.getServerName() ) );
            o_ObjectOutputStream.flush();

            if ( startLink( intLinkNumber, o_ObjectOutputStream, o_ObjectInputStream ) == false )
                return false;
            setConnectionStatus( STATUS_CONNECTED_ACCEPTED );
            startReader( intLinkNumber );
            return true;
        }
        catch ( Exception e )
        {
            try
            {
                p_Socket.close();
            }
            catch ( IOException e1 )
            {
            }
            synchronized ( m_SyncClient )
            {
                m_Socket = null;
                m_ConnectionStatus = STATUS_CONNECTFAILED;
            }
            notifyError( e, "accept failed" );
            setConnectionStatus( STATUS_CONNECTFAILED );
            return false;
        }
    }

    // =====================================================================
    // Link threads
    // =====================================================================
    private boolean startLink( final int                 p_LinkNumber,
                               final ObjectOutputStream  p_ObjectOutputStream,
                               final ObjectInputStream   p_ObjectInputStream )
    {
        synchronized ( m_SyncClient )
        {
            if ( p_LinkNumber != m_LinkNumber  ||  m_ConnectionStatus != STATUS_HANDSHAKE )
                return false;
            m_ObjectOutputStream = p_ObjectOutputStream;
            m_ObjectInputStream = p_ObjectInputStream;
            m_WriteQueue.clear();
            if ( m_AcceptingSide )
                m_ConnectionStatus = STATUS_CONNECTED_ACCEPTED;
            else
                m_ConnectionStatus = STATUS_CONNECTED;
        }

        Thread  o_ThreadWriter = new Thread( new Runnable()
        {
            public void run()
            {
                runWriter( p_LinkNumber, p_ObjectOutputStream );
            }
        }, "LiveDBClient-Writer" );
        o_ThreadWriter.setDaemon( true );
        o_ThreadWriter.start();
        return true;
    }

    private void startReader( final int  p_LinkNumber )
    {
        final ObjectInputStream  o_ObjectInputStream = m_ObjectInputStream;
        Thread  o_ThreadReader = new Thread( new Runnable()
        {
            public void run()
            {
                runReader( p_LinkNumber, o_ObjectInputStream );
            }
        }, "LiveDBClient-Reader" );
        o_ThreadReader.setDaemon( true );
        o_ThreadReader.start();
    }

    private boolean isLink( int  p_LinkNumber )
    {
        synchronized ( m_SyncClient )
        {
            return ( p_LinkNumber == m_LinkNumber  &&  isConnected() );
        }
    }

    private void runWriter( int                 p_LinkNumber,
                            ObjectOutputStream  p_ObjectOutputStream )
    {
        while ( isLink( p_LinkNumber ) )
        {
            Serializable  o_Frame;
            try
            {
                o_Frame = m_WriteQueue.poll( 500, TimeUnit.MILLISECONDS );
            }
            catch ( InterruptedException e )
            {
                return;
            }
            if ( o_Frame == null )
                continue;

            try
            {
                synchronized ( m_SyncWrite )
                {
                    p_ObjectOutputStream.writeObject( o_Frame );
                    // every frame stands alone, so objects sent again (changed) are sent in full
                    p_ObjectOutputStream.reset();
                    p_ObjectOutputStream.flush();
                }
            }
            catch ( IOException e )
            {
                connectionLost( p_LinkNumber, e );
                return;
            }

            if ( o_Frame instanceof LiveDBParserManager.Frame_Message )
            {
                Object  o_Message = ( (LiveDBParserManager.Frame_Message)o_Frame ).m_Message;
                for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
                {
                    try
                    {
                        o_LiveDBClientListener.eventClientMessageWritten( this, o_Message );
                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }
                }
            }
        } // while
    }

    private void runReader( int                p_LinkNumber,
                            ObjectInputStream  p_ObjectInputStream )
    {
        while ( isLink( p_LinkNumber ) )
        {
            Object  o_Frame;
            try
            {
                o_Frame = p_ObjectInputStream.readObject();
            }
            catch ( ClassNotFoundException e )
            {
                // a message of a class this side does not know
                for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
                {
                    try
                    {
                        o_LiveDBClientListener.eventClientMessageReadUnknown( this );
                    }
                    catch ( Exception e1 )
                    {
                        e1.printStackTrace();
                    }
                }
                continue;
            }
            catch ( EOFException e )
            {
                connectionLost( p_LinkNumber, null );
                return;
            }
            catch ( Exception e )
            {
                connectionLost( p_LinkNumber, e );
                return;
            }

            try
            {
                parseFrame( p_LinkNumber, o_Frame );
            }
            catch ( Exception e )
            {
                notifyError( e, "parse" );
            }
        } // while
    }

    private void parseFrame( int     p_LinkNumber,
                             Object  p_Frame )
    {
        if ( p_Frame instanceof LiveDBParserManager.Frame_Message )
        {
            Serializable  o_Message = ( (LiveDBParserManager.Frame_Message)p_Frame ).m_Message;
            for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
            {
                try
                {
                    o_LiveDBClientListener.parseMessage( this, o_Message );
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        }
        else if ( p_Frame instanceof LiveDBParserManager.Frame_StreamStart )
        {
            parseStreamStart( (LiveDBParserManager.Frame_StreamStart)p_Frame );
        }
        else if ( p_Frame instanceof LiveDBParserManager.Frame_StreamData )
        {
            parseStreamData( (LiveDBParserManager.Frame_StreamData)p_Frame );
        }
        else if ( p_Frame instanceof LiveDBParserManager.Frame_StreamConfirm )
        {
            parseStreamConfirm( (LiveDBParserManager.Frame_StreamConfirm)p_Frame );
        }
        else if ( p_Frame instanceof LiveDBParserManager.Frame_StreamEnd )
        {
            parseStreamEnd( (LiveDBParserManager.Frame_StreamEnd)p_Frame );
        }
        else if ( p_Frame instanceof LiveDBParserManager.Frame_Bye )
        {
            connectionLost( p_LinkNumber, null );
        }
        else
        {
            for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
            {
                try
                {
                    o_LiveDBClientListener.eventClientMessageReadUnknown( this );
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        }
    }

    // =====================================================================
    // Close
    // =====================================================================

    /**
     * Closes the link (telling the other side) and ends all streams; reports STATUS_CLOSED.
     */
    public void close()
    {
        Socket              o_Socket;
        ObjectOutputStream  o_ObjectOutputStream;
        boolean             boolWasOpen;
        synchronized ( m_SyncClient )
        {
            int  intStatus = m_ConnectionStatus;
            boolWasOpen = ( intStatus != STATUS_CLOSED  &&
                            intStatus != STATUS_CONNECTIONLOST  &&
                            intStatus != STATUS_CONNECTFAILED );
            m_LinkNumber++;
            o_Socket = m_Socket;
            o_ObjectOutputStream = m_ObjectOutputStream;
            m_Socket = null;
            m_ObjectOutputStream = null;
            m_ObjectInputStream = null;
            m_ConnectionStatus = STATUS_CLOSED;
        }

        if ( o_ObjectOutputStream != null )
        {
            try
            {
                synchronized ( m_SyncWrite )
                {
                    o_ObjectOutputStream.writeObject( new LiveDBParserManager.Frame_Bye() );
                    o_ObjectOutputStream.flush();
                }
            }
            catch ( IOException e )
            {
            }
        }
        closeSocket( o_Socket );
        endAllStreams( "closed" );

        if ( boolWasOpen )
            setConnectionStatus( STATUS_CLOSED );
    }

    private void connectionLost( int        p_LinkNumber,
                                 Exception  p_Exception )
    {
        Socket  o_Socket;
        synchronized ( m_SyncClient )
        {
            if ( p_LinkNumber != m_LinkNumber )
                return;
            if ( isConnected() == false )
                return;
            m_LinkNumber++;
            o_Socket = m_Socket;
            m_Socket = null;
            m_ObjectOutputStream = null;
            m_ObjectInputStream = null;
            m_ConnectionStatus = STATUS_CONNECTIONLOST;
        }
        closeSocket( o_Socket );
        endAllStreams( "connection lost" );
        if ( p_Exception != null )
            notifyError( p_Exception, "connection lost" );
        setConnectionStatus( STATUS_CONNECTIONLOST );
    }

    private void closeSocket( Socket  p_Socket )
    {
        if ( p_Socket == null )
            return;
        try
        {
            p_Socket.close();
        }
        catch ( IOException e )
        {
        }
    }

    private void endAllStreams( String  p_Remark )
    {
        ArrayList<LiveDBStream>  o_OutgoingStreams;
        ArrayList<LiveDBStream>  o_IncomingStreams;
        synchronized ( m_SyncStreams )
        {
            o_OutgoingStreams = new ArrayList<LiveDBStream>( m_OutgoingStreams.values() );
            o_IncomingStreams = new ArrayList<LiveDBStream>( m_IncomingStreams.values() );
            m_OutgoingStreams.clear();
            m_IncomingStreams.clear();
        }
        for ( LiveDBStream  o_LiveDBStream : o_OutgoingStreams )
        {
            if ( o_LiveDBStream.setError( p_Remark ) )
                notifyOutgoingStreamEnd( o_LiveDBStream );
        }
        for ( LiveDBStream  o_LiveDBStream : o_IncomingStreams )
        {
            if ( o_LiveDBStream.setError( p_Remark ) )
                notifyIncomingStreamEnd( o_LiveDBStream );
        }
    }

    // =====================================================================
    // Messages
    // =====================================================================

    /**
     * Queues p_Message for sending; false when the link is not up.
     */
    public boolean sendMessage( Serializable  p_Message )
    {
        if ( p_Message == null )
            return false;
        if ( isConnected() == false )
            return false;
        return m_WriteQueue.offer( new LiveDBParserManager.Frame_Message( p_Message ) );
    }

    // =====================================================================
    // Streams
    // =====================================================================

    /**
     * Sends the data of p_InputStream (p_DataBytesCount bytes) as a stream in the background and
     * returns its state at once. The input stream is closed when the stream ends.
     */
    public LiveDBStream sendMessageAsStream( InputStream  p_InputStream,
                                             int          p_StreamType,
                                             int          p_StreamSubType,
                                             long         p_DataBytesCount,
                                             String       p_Name )
    throws IOException
    {
        if ( p_InputStream == null )
            throw new IOException( "no data" );
        if ( isConnected() == false )
            throw new IOException( "not connected" );

        LiveDBMessageStreamInfo  o_LiveDBMessageStreamInfo = new LiveDBMessageStreamInfo( UUID.randomUUID().toString(),
                                                                                           p_StreamType,
                                                                                           p_StreamSubType,
                                                                                           p_DataBytesCount,
                                                                                           p_Name );
        final LiveDBStream  o_LiveDBStream = new LiveDBStream( o_LiveDBMessageStreamInfo, true, this );
        o_LiveDBStream.setInputStream( p_InputStream );

        final int  intLinkNumber;
        synchronized ( m_SyncClient )
        {
            intLinkNumber = m_LinkNumber;
        }
        synchronized ( m_SyncStreams )
        {
            m_OutgoingStreams.put( o_LiveDBStream.getID(), o_LiveDBStream );
        }
        m_WriteQueue.offer( new LiveDBParserManager.Frame_StreamStart( o_LiveDBMessageStreamInfo ) );

        for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
        {
            try
            {
                o_LiveDBClientListener.parseMessageOutgoingStreamStart( this, o_LiveDBStream, o_LiveDBMessageStreamInfo );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }

        Thread  o_Thread = new Thread( new Runnable()
        {
            public void run()
            {
                runSendStream( intLinkNumber, o_LiveDBStream );
            }
        }, "LiveDBStream-Send" );
        o_Thread.setDaemon( true );
        o_Thread.start();

        return o_LiveDBStream;
    }

    private void runSendStream( int           p_LinkNumber,
                                LiveDBStream  p_LiveDBStream )
    {
        InputStream  o_InputStream = p_LiveDBStream.getInputStream();
        byte[]       byteBuffer = new byte[LiveDBParserManager.getStreamPackageSize()];
        long         longWindow = LiveDBParserManager.getStreamWindowSize();
        long         longPosition = 0;

        try
        {
            while ( true )
            {
                if ( p_LiveDBStream.getFinished() )
                    return;
                if ( isLink( p_LinkNumber ) == false )
                    return;

                int  intRead = o_InputStream.read( byteBuffer );
                if ( intRead < 0 )
                    break;
                if ( intRead == 0 )
                    continue;

                byte[]  byteData = new byte[intRead];
                System.arraycopy( byteBuffer, 0, byteData, 0, intRead );
                m_WriteQueue.offer( new LiveDBParserManager.Frame_StreamData( p_LiveDBStream.getID(), longPosition, byteData ) );
                longPosition += intRead;
                p_LiveDBStream.setDataPosition( longPosition );

                p_LiveDBStream.waitForConfirmation( longWindow );
            } // while
        } // try
        catch ( Exception e )
        {
            if ( p_LiveDBStream.setError( e.getMessage() ) )
            {
                removeStream( p_LiveDBStream );
                m_WriteQueue.offer( new LiveDBParserManager.Frame_StreamEnd( p_LiveDBStream.getID(), false, false, true, e.getMessage() ) );
                notifyOutgoingStreamEnd( p_LiveDBStream );
            }
            return;
        }

        p_LiveDBStream.setAllDataSent();
        m_WriteQueue.offer( new LiveDBParserManager.Frame_StreamEnd( p_LiveDBStream.getID(), true, false, false, "" ) );
        checkOutgoingStreamComplete( p_LiveDBStream );
    }

    private void checkOutgoingStreamComplete( LiveDBStream  p_LiveDBStream )
    {
        if ( p_LiveDBStream.getAllDataSent() == false )
            return;
        if ( p_LiveDBStream.getDataPositionConfirmed() < p_LiveDBStream.getDataPosition() )
            return;
        if ( p_LiveDBStream.setEndOfStream() == false )
            return;
        removeStream( p_LiveDBStream );
        notifyOutgoingStreamEnd( p_LiveDBStream );
    }

    private void removeStream( LiveDBStream  p_LiveDBStream )
    {
        synchronized ( m_SyncStreams )
        {
            if ( p_LiveDBStream.getOutgoing() )
                m_OutgoingStreams.remove( p_LiveDBStream.getID() );
            else
                m_IncomingStreams.remove( p_LiveDBStream.getID() );
        }
    }

    private LiveDBStream getStream( HashMap<String, LiveDBStream>  p_Streams,
                                    String                         p_StreamID )
    {
        synchronized ( m_SyncStreams )
        {
            return p_Streams.get( p_StreamID );
        }
    }

    /**
     * Implements LiveDBStream.CancelHandler: a stream of this link was cancelled on this side.
     */
    public void streamCancelled( LiveDBStream  p_LiveDBStream,
                                 String        p_Remark )
    {
        removeStream( p_LiveDBStream );
        m_WriteQueue.offer( new LiveDBParserManager.Frame_StreamEnd( p_LiveDBStream.getID(), false, true, false, p_Remark ) );
        if ( p_LiveDBStream.getOutgoing() )
            notifyOutgoingStreamEnd( p_LiveDBStream );
        else
            notifyIncomingStreamEnd( p_LiveDBStream );
    }

    private void parseStreamStart( LiveDBParserManager.Frame_StreamStart  p_Frame )
    {
        LiveDBMessageStreamInfo  o_LiveDBMessageStreamInfo = p_Frame.m_LiveDBMessageStreamInfo;
        if ( o_LiveDBMessageStreamInfo == null )
            return;
        LiveDBStream  o_LiveDBStream = new LiveDBStream( o_LiveDBMessageStreamInfo, false, this );
        synchronized ( m_SyncStreams )
        {
            m_IncomingStreams.put( o_LiveDBStream.getID(), o_LiveDBStream );
        }
        for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
        {
            try
            {
                o_LiveDBClientListener.parseMessageIncomingStreamStart( this, o_LiveDBStream, o_LiveDBMessageStreamInfo );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    private void parseStreamData( LiveDBParserManager.Frame_StreamData  p_Frame )
    {
        LiveDBStream  o_LiveDBStream = getStream( m_IncomingStreams, p_Frame.m_StreamID );
        if ( o_LiveDBStream == null )
            return;
        if ( o_LiveDBStream.getFinished() )
            return;
        if ( p_Frame.m_Data == null )
            return;

        OutputStream  o_OutputStream = o_LiveDBStream.getOutputStream();
        if ( o_OutputStream != null )
        {
            try
            {
                o_OutputStream.write( p_Frame.m_Data );
            }
            catch ( IOException e )
            {
                o_LiveDBStream.cancel( "write failed: " + e.getMessage() );
                return;
            }
        }
        long  longPosition = p_Frame.m_Position + p_Frame.m_Data.length;
        o_LiveDBStream.setDataPosition( longPosition );
        o_LiveDBStream.setDataPositionConfirmed( longPosition );
        m_WriteQueue.offer( new LiveDBParserManager.Frame_StreamConfirm( o_LiveDBStream.getID(), longPosition ) );

        for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
        {
            try
            {
                o_LiveDBClientListener.parseMessageIncomingStreamPackage( this, o_LiveDBStream, longPosition );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    private void parseStreamConfirm( LiveDBParserManager.Frame_StreamConfirm  p_Frame )
    {
        LiveDBStream  o_LiveDBStream = getStream( m_OutgoingStreams, p_Frame.m_StreamID );
        if ( o_LiveDBStream == null )
            return;
        o_LiveDBStream.setDataPositionConfirmed( p_Frame.m_PositionConfirmed );

        for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
        {
            try
            {
                o_LiveDBClientListener.parseMessageOutgoingStreamConfirmed( this, o_LiveDBStream, p_Frame.m_PositionConfirmed );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
        checkOutgoingStreamComplete( o_LiveDBStream );
    }

    private void parseStreamEnd( LiveDBParserManager.Frame_StreamEnd  p_Frame )
    {
        LiveDBStream  o_LiveDBStream = getStream( m_IncomingStreams, p_Frame.m_StreamID );
        if ( o_LiveDBStream != null )
        {
            boolean  boolChanged;
            if ( p_Frame.m_EndOfStream )
                boolChanged = o_LiveDBStream.setEndOfStream();
            else if ( p_Frame.m_Error )
                boolChanged = o_LiveDBStream.setError( p_Frame.m_Remark );
            else
                boolChanged = o_LiveDBStream.setCanceled( p_Frame.m_Remark );
            removeStream( o_LiveDBStream );
            if ( boolChanged )
                notifyIncomingStreamEnd( o_LiveDBStream );
            return;
        }

        // the receiver ended one of our streams
        o_LiveDBStream = getStream( m_OutgoingStreams, p_Frame.m_StreamID );
        if ( o_LiveDBStream == null )
            return;
        boolean  boolChanged;
        if ( p_Frame.m_Error )
            boolChanged = o_LiveDBStream.setError( p_Frame.m_Remark );
        else
            boolChanged = o_LiveDBStream.setCanceled( p_Frame.m_Remark );
        removeStream( o_LiveDBStream );
        if ( boolChanged )
            notifyOutgoingStreamEnd( o_LiveDBStream );
    }

    private void notifyOutgoingStreamEnd( LiveDBStream  p_LiveDBStream )
    {
        for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
        {
            try
            {
                o_LiveDBClientListener.parseMessageOutgoingStreamEnd( this,
                                                                      p_LiveDBStream,
                                                                      p_LiveDBStream.getEndOfStream(),
                                                                      p_LiveDBStream.getCanceled(),
                                                                      p_LiveDBStream.getError(),
                                                                      p_LiveDBStream.getCancelRemark() );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    private void notifyIncomingStreamEnd( LiveDBStream  p_LiveDBStream )
    {
        for ( LiveDBClientListener  o_LiveDBClientListener : m_LiveDBClientListeners )
        {
            try
            {
                o_LiveDBClientListener.parseMessageIncomingStreamEnd( this,
                                                                      p_LiveDBStream,
                                                                      p_LiveDBStream.getEndOfStream(),
                                                                      p_LiveDBStream.getCanceled(),
                                                                      p_LiveDBStream.getError(),
                                                                      p_LiveDBStream.getCancelRemark() );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    public String toString()
    {
        return "LiveDBClient " + m_LiveDBConnectionDescription.toString();
    }
}
