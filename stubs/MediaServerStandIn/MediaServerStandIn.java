// Stand-in for the media-server program, the renderer that normally runs on another machine (it is not
// part of the program). It renders nothing. It listens on this machine (by default 127.0.0.2, so the program
// does not count it as running locally), announces itself through ServerAutoDetect_Server on the media
// detect port, accepts the program's LiveDB connections, answers each with its screen size
// (MediaMessage_MediaServerInfo), asks for the media file of every object whose file it lacks
// (MediaMessage_RequestMediaSource), stores the files it gets, answers video analysis when asked, obeys
// shutdown, and records and prints everything it receives.
//
// Start: java -cp <classes> MediaServerStandIn.MediaServerStandIn [--address 127.0.0.2] [--port 0]
//        [--screen 1920x1080] [--dir <folder for received files>] [--log <file>] [--id <server ID>]
//        [--name <computer name shown>] [--quiet-playstatus]
package MediaServerStandIn;

import ClientKernelPackage.LiveDBClientKernel;

import ClientPackage.LiveDBClient;
import ClientPackage.LiveDBClientListener;

import MediaMessagePackage.MediaMessage_AddLiveShowMediaObject;
import MediaMessagePackage.MediaMessage_MediaObjectChanged;
import MediaMessagePackage.MediaMessage_MediaServerInfo;
import MediaMessagePackage.MediaMessage_PlayStatus;
import MediaMessagePackage.MediaMessage_RemoveLiveShowMediaObject;
import MediaMessagePackage.MediaMessage_RequestMediaSource;
import MediaMessagePackage.MediaMessage_Shutdown;
import MediaMessagePackage.MediaMessage_Sweep;
import MediaMessagePackage.MediaMessage_VideoAnanlyzer;
import MediaMessagePackage.MediaMessage_VideoAnanlyzerResult;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaConstants;
import MediaObjectPackage.MediaObject_PlayStatus;
import MediaObjectPackage.MediaSource;

import MediaPlayerPackage.FFmpegVideoAnalyzer;

import ServerAutoDetectPackage.ServerAutoDetect_Server;

import SocketManagementPackage.LiveDBStream;

import SocketMessagePackage.LiveDBConnectionDescription;
import SocketMessagePackage.LiveDBMessageStreamInfo;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media-server stand-in.
 */
public class MediaServerStandIn implements LiveDBClientListener
{
    public static final String DEFAULT_ADDRESS = "127.0.0.2";

    private InetAddress                                         m_InetAddress;
    private int                                                 m_Port;
    private Dimension                                           m_ScreenSize;
    private File                                                m_MediaDirectory;
    private File                                                m_LogFile;
    private String                                              m_ServerID;
    private String                                              m_ServerName;
    private boolean                                             m_QuietPlayStatus;

    private ServerSocket                                        m_ServerSocket;
    private Thread                                              m_Thread_Accept;
    private volatile boolean                                    m_Stop;
    private CopyOnWriteArrayList<LiveDBClient>                  m_LiveDBClients;
    private HashMap<String, LiveShowMediaObjectDescription>     m_MediaObjects;
    private HashSet<String>                                     m_RequestedFiles;
    private HashMap<LiveDBStream, File>                         m_IncomingFiles;
    private boolean                                             m_VideoAnalyzer_ON;
    private float                                               m_MainTransparency;
    private float                                               m_MainSoundVolume;
    private CopyOnWriteArrayList<Serializable>                  m_ReceivedMessages;
    private CopyOnWriteArrayList<File>                          m_ReceivedFiles;
    private PrintWriter                                         m_PrintWriter_Log;
    private final Object                                        m_SyncServer = new Object();

    public MediaServerStandIn( InetAddress  p_InetAddress,
                               int          p_Port,
                               Dimension    p_ScreenSize,
                               File         p_MediaDirectory,
                               File         p_LogFile,
                               String       p_ServerID,
                               String       p_ServerName )
    {
        m_InetAddress = p_InetAddress;
        m_Port = p_Port;
        m_ScreenSize = ( p_ScreenSize == null ) ? new Dimension( 1920, 1080 ) : new Dimension( p_ScreenSize );
        m_MediaDirectory = p_MediaDirectory;
        m_LogFile = p_LogFile;
        // without a given ID the ID follows the address, so a restarted stand-in is the same server
        m_ServerID = ( p_ServerID == null ) ? "MediaServerStandIn-" + p_InetAddress.getHostAddress() : p_ServerID;
        m_ServerName = p_ServerName;
        m_QuietPlayStatus = false;
        m_LiveDBClients = new CopyOnWriteArrayList<LiveDBClient>();
        m_MediaObjects = new HashMap<String, LiveShowMediaObjectDescription>();
        m_RequestedFiles = new HashSet<String>();
        m_IncomingFiles = new HashMap<LiveDBStream, File>();
        m_VideoAnalyzer_ON = false;
        m_MainTransparency = 1.0f;
        m_MainSoundVolume = 1.0f;
        m_ReceivedMessages = new CopyOnWriteArrayList<Serializable>();
        m_ReceivedFiles = new CopyOnWriteArrayList<File>();
    }

    public static void main( String[]  args )
    throws Exception
    {
        String   stringAddress = DEFAULT_ADDRESS;
        int      intPort = 0;
        Dimension o_ScreenSize = new Dimension( 1920, 1080 );
        File     o_MediaDirectory = null;
        File     o_LogFile = null;
        String   stringServerID = null;
        String   stringServerName = null;
        boolean  boolQuietPlayStatus = false;

        for ( int intArg = 0; intArg < args.length; intArg++ )
        {
            String  stringArg = args[intArg];
            String  stringValue = ( intArg + 1 < args.length ) ? args[intArg + 1] : null;
            if ( stringArg.equals( "--address" ) && stringValue != null )
            {
                stringAddress = stringValue;
                intArg++;
            }
            else if ( stringArg.equals( "--port" ) && stringValue != null )
            {
                intPort = Integer.parseInt( stringValue );
                intArg++;
            }
            else if ( stringArg.equals( "--screen" ) && stringValue != null )
            {
                String[]  stringSize = stringValue.toLowerCase().split( "x" );
                o_ScreenSize = new Dimension( Integer.parseInt( stringSize[0] ), Integer.parseInt( stringSize[1] ) );
                intArg++;
            }
            else if ( stringArg.equals( "--dir" ) && stringValue != null )
            {
                o_MediaDirectory = new File( stringValue );
                intArg++;
            }
            else if ( stringArg.equals( "--log" ) && stringValue != null )
            {
                o_LogFile = new File( stringValue );
                intArg++;
            }
            else if ( stringArg.equals( "--id" ) && stringValue != null )
            {
                stringServerID = stringValue;
                intArg++;
            }
            else if ( stringArg.equals( "--name" ) && stringValue != null )
            {
                stringServerName = stringValue;
                intArg++;
            }
            else if ( stringArg.equals( "--quiet-playstatus" ) )
            {
                boolQuietPlayStatus = true;
            }
            else
            {
                System.out.println( "usage: MediaServerStandIn [--address 127.0.0.2] [--port 0] [--screen 1920x1080] [--dir folder] [--log file] [--id serverID] [--name name] [--quiet-playstatus]" );
                return;
            }
        } // for

        InetAddress  o_InetAddress = InetAddress.getByName( stringAddress );
        if ( o_InetAddress.isLoopbackAddress() == false  &&  o_InetAddress.isAnyLocalAddress() == false )
        {
            // only this machine
            System.out.println( "MediaServerStandIn listens on this machine only (a 127.x.x.x address)." );
            return;
        }
        if ( o_MediaDirectory == null )
            o_MediaDirectory = new File( System.getProperty( "java.io.tmpdir" ), "MediaServerStandIn" );

        MediaServerStandIn  o_MediaServerStandIn = new MediaServerStandIn( o_InetAddress, intPort, o_ScreenSize, o_MediaDirectory,
                                                                           o_LogFile, stringServerID, stringServerName );
        o_MediaServerStandIn.setQuietPlayStatus( boolQuietPlayStatus );
        o_MediaServerStandIn.start();

        // runs until shut down
        while ( o_MediaServerStandIn.isRunning() )
            Thread.sleep( 500 );
    }

    // =====================================================================
    // Start / stop
    // =====================================================================
    public void setQuietPlayStatus( boolean  p_QuietPlayStatus )
    {
        m_QuietPlayStatus = p_QuietPlayStatus;
    }

    /**
     * Opens the service and starts announcing it.
     */
    public void start()
    throws IOException
    {
        synchronized ( m_SyncServer )
        {
            if ( m_LogFile != null  &&  m_PrintWriter_Log == null )
                m_PrintWriter_Log = new PrintWriter( new FileWriter( m_LogFile, true ), true );
            if ( m_MediaDirectory != null )
                m_MediaDirectory.mkdirs();

            m_Stop = false;
            m_ServerSocket = new ServerSocket();
            m_ServerSocket.setReuseAddress( true );
            m_ServerSocket.bind( new InetSocketAddress( m_InetAddress, m_Port ) );
            m_Port = m_ServerSocket.getLocalPort();
        }

        m_Thread_Accept = new Thread( new Runnable()
        {
            public void run()
            {
                runAccept();
            }
        }, "MediaServerStandIn-Accept" );
        m_Thread_Accept.start();

        ServerAutoDetect_Server.startServerAutoDetect( m_ServerID,
                                                       MediaConstants.MEDIASERVERTASKID,
                                                       MediaConstants.MEDIASERVERTASKNAME,
                                                       MediaConstants.MEDIASERVERDETECTPORT,
                                                       m_Port,
                                                       m_InetAddress,
                                                       ( m_ServerName == null ) ? "MediaServer stand-in" : m_ServerName );
        record( "started on " + m_InetAddress.getHostAddress() + ":" + m_Port + " (ID " + m_ServerID + ", screen "
                + m_ScreenSize.width + "x" + m_ScreenSize.height + ", files in " + m_MediaDirectory + ")" );
    }

    /**
     * Stops announcing, closes all connections and the service.
     */
    public void stop()
    {
        ServerAutoDetect_Server.stopServerAutoDetect( m_ServerID );
        ServerSocket  o_ServerSocket;
        synchronized ( m_SyncServer )
        {
            m_Stop = true;
            o_ServerSocket = m_ServerSocket;
            m_ServerSocket = null;
        }
        if ( o_ServerSocket != null )
        {
            try
            {
                o_ServerSocket.close();
            }
            catch ( IOException e )
            {
            }
        }
        // the service's port is free only once the accepting thread has left accept (a restart
        // binds it again)
        Thread  o_Thread_Accept = m_Thread_Accept;
        if ( o_Thread_Accept != null  &&  o_Thread_Accept != Thread.currentThread() )
        {
            try
            {
                o_Thread_Accept.join( 2000 );
            }
            catch ( InterruptedException e )
            {
            }
        }
        for ( LiveDBClient  o_LiveDBClient : m_LiveDBClients )
        {
            o_LiveDBClient.removeLiveDBClientListener( this );
            o_LiveDBClient.close();
        }
        m_LiveDBClients.clear();
        record( "stopped" );
    }

    public boolean isRunning()
    {
        synchronized ( m_SyncServer )
        {
            return m_Stop == false;
        }
    }

    public String getServerID()
    {
        return m_ServerID;
    }

    public int getPort()
    {
        return m_Port;
    }

    public InetAddress getInetAddress()
    {
        return m_InetAddress;
    }

    public int getConnectionCount()
    {
        return m_LiveDBClients.size();
    }

    /**
     * All messages received so far, in order.
     */
    public ArrayList<Serializable> getReceivedMessages()
    {
        return new ArrayList<Serializable>( m_ReceivedMessages );
    }

    /**
     * The media files received so far.
     */
    public ArrayList<File> getReceivedFiles()
    {
        return new ArrayList<File>( m_ReceivedFiles );
    }

    public float getMainTransparency()
    {
        return m_MainTransparency;
    }

    public float getMainSoundVolume()
    {
        return m_MainSoundVolume;
    }

    public boolean getVideoAnalyzer_ON()
    {
        return m_VideoAnalyzer_ON;
    }

    public int getMediaObjectCount()
    {
        synchronized ( m_SyncServer )
        {
            return m_MediaObjects.size();
        }
    }

    private void runAccept()
    {
        while ( isRunning() )
        {
            ServerSocket  o_ServerSocket;
            synchronized ( m_SyncServer )
            {
                o_ServerSocket = m_ServerSocket;
            }
            if ( o_ServerSocket == null )
                return;
            final Socket  o_Socket;
            try
            {
                o_Socket = o_ServerSocket.accept();
            }
            catch ( IOException e )
            {
                continue;
            }
            Thread  o_Thread = new Thread( new Runnable()
            {
                public void run()
                {
                    LiveDBConnectionDescription  o_ServerDescription = new LiveDBConnectionDescription();
                    o_ServerDescription.setServerID( m_ServerID );
                    o_ServerDescription.setServerName( ( m_ServerName == null ) ? "MediaServer stand-in" : m_ServerName );
                    o_ServerDescription.setClientSide( false );
                    LiveDBClient  o_LiveDBClient = LiveDBClientKernel.acceptLiveDBClient( o_Socket, o_ServerDescription, MediaServerStandIn.this );
                    if ( o_LiveDBClient == null )
                        record( "handshake failed with " + o_Socket.getInetAddress().getHostAddress() );
                }
            }, "MediaServerStandIn-Handshake" );
            o_Thread.start();
        } // while
    }

    // =====================================================================
    // Record
    // =====================================================================
    private synchronized void record( String  p_Text )
    {
        String  stringLine = new SimpleDateFormat( "HH:mm:ss.SSS" ).format( new Date() ) + " MediaServerStandIn " + p_Text;
        System.out.println( stringLine );
        if ( m_PrintWriter_Log != null )
            m_PrintWriter_Log.println( stringLine );
    }

    private static String describe( LiveShowMediaObjectDescription  p_Description )
    {
        return p_Description.getID() + " \"" + p_Description.getName() + "\" source " + p_Description.getSourceName()
               + " type " + p_Description.getMediaType() + " track " + p_Description.getVIPTrackNumber()
               + " start " + p_Description.getFrameStart() + " length " + p_Description.getFrameLength()
               + " z-order " + p_Description.getMediaZOrder() + " size " + p_Description.getMediaFlagSize()
               + " position " + p_Description.getMediaFlagPosition() + "/" + p_Description.getMediaAnchor()
               + " rect " + p_Description.getMediaRelativePositionSize().getX() + "," + p_Description.getMediaRelativePositionSize().getY()
               + "," + p_Description.getMediaRelativePositionSize().getWidth() + "," + p_Description.getMediaRelativePositionSize().getHeight()
               + " flip " + p_Description.getMediaFlipHorizontally() + "/" + p_Description.getMediaFlipVertically()
               + " rotate " + p_Description.getMediaRotateValue() + " sound " + p_Description.getMediaSoundVolume()
               + "/" + p_Description.getMediaSoundDelay() + "ms";
    }

    private static String describe( MediaObject_PlayStatus  p_MediaObject_PlayStatus )
    {
        StringBuilder  o_StringBuilder = new StringBuilder();
        o_StringBuilder.append( p_MediaObject_PlayStatus.toString() );
        ArrayList<MediaObject_PlayStatus.ObjectPlayStatus>  o_ObjectPlayStatuses = p_MediaObject_PlayStatus.getObjectPlayStatuses();
        for ( int intObject = 0; intObject < o_ObjectPlayStatuses.size(); intObject++ )
        {
            MediaObject_PlayStatus.ObjectPlayStatusPlayer  o_Player = o_ObjectPlayStatuses.get( intObject ).getObjectPlayStatusPlayer();
            o_StringBuilder.append( " | " );
            o_StringBuilder.append( o_ObjectPlayStatuses.get( intObject ).getObjectID() );
            o_StringBuilder.append( o_Player.getIsPlaying() ? " playing" : " stopped" );
            o_StringBuilder.append( " frame " );
            o_StringBuilder.append( o_Player.getMediaPositionFrame() );
            o_StringBuilder.append( " fade " );
            o_StringBuilder.append( o_Player.getFadeFactor() );
            o_StringBuilder.append( " volume " );
            o_StringBuilder.append( o_Player.getVolumeFactor() );
        }
        return o_StringBuilder.toString();
    }

    private File getMediaFile( String  p_FileName )
    {
        return new File( m_MediaDirectory, new File( p_FileName ).getName() );
    }

    // =====================================================================
    // LiveDBClientListener
    // =====================================================================
    public void eventClientConnectionStatus( LiveDBClient  p_LiveDBClient,
                                             int           p_ConnectionStatus )
    {
        String  stringClient = p_LiveDBClient.getLiveDBConnectionDescription().getServerRemoteIP()
                               + " (" + p_LiveDBClient.getLiveDBConnectionDescription().getUserName() + ")";
        if ( p_ConnectionStatus == LiveDBClient.STATUS_CONNECTED_ACCEPTED )
        {
            m_LiveDBClients.addIfAbsent( p_LiveDBClient );
            record( "connected: " + stringClient );
            p_LiveDBClient.sendMessage( new MediaMessage_MediaServerInfo( m_ScreenSize ) );
        }
        else if ( p_ConnectionStatus != LiveDBClient.STATUS_HANDSHAKE )
        {
            m_LiveDBClients.remove( p_LiveDBClient );
            record( "disconnected: " + stringClient + " (status " + p_ConnectionStatus + ")" );
        }
    }

    public void eventClientMessageReadUnknown( LiveDBClient  p_LiveDBClient )
    {
        record( "unknown message" );
    }

    public void eventClientMessageWritten( LiveDBClient  p_LiveDBClient,
                                           Object        p_MessageObject )
    {
    }

    public void eventClientError( LiveDBClient  p_LiveDBClient,
                                  Exception     p_Exception,
                                  String        p_Remark )
    {
        record( "error: " + p_Remark + ": " + p_Exception );
    }

    public void parseMessage( LiveDBClient  p_LiveDBClient,
                              Serializable  p_MessageObject )
    {
        m_ReceivedMessages.add( p_MessageObject );

        if ( p_MessageObject instanceof MediaMessage_PlayStatus )
        {
            if ( m_QuietPlayStatus == false )
            {
                MediaMessage_PlayStatus  o_Message = (MediaMessage_PlayStatus)p_MessageObject;
                record( "PlayStatus " + o_Message.getProducerName() + ": " + describe( o_Message.getMediaObject_PlayStatus() ) );
            }
        }
        else if ( p_MessageObject instanceof MediaMessage_AddLiveShowMediaObject )
        {
            MediaMessage_AddLiveShowMediaObject  o_Message = (MediaMessage_AddLiveShowMediaObject)p_MessageObject;
            LiveShowMediaObjectDescription  o_Description = o_Message.getLiveShowMediaObjectDescription();
            synchronized ( m_SyncServer )
            {
                m_MediaObjects.put( o_Description.getID(), o_Description );
            }
            record( "Add " + describe( o_Description ) + " file " + o_Message.getOriginalFilePathName() );
            requestFile( p_LiveDBClient, o_Message.getOriginalFilePathName(), o_Message.getFileName(), o_Message.getFileLength() );
        }
        else if ( p_MessageObject instanceof MediaMessage_MediaObjectChanged )
        {
            LiveShowMediaObjectDescription  o_Description = ( (MediaMessage_MediaObjectChanged)p_MessageObject ).getLiveShowMediaObjectDescription();
            synchronized ( m_SyncServer )
            {
                m_MediaObjects.put( o_Description.getID(), o_Description );
            }
            record( "Changed " + describe( o_Description ) );
        }
        else if ( p_MessageObject instanceof MediaMessage_RemoveLiveShowMediaObject )
        {
            String  stringID = ( (MediaMessage_RemoveLiveShowMediaObject)p_MessageObject ).getObjectID();
            synchronized ( m_SyncServer )
            {
                m_MediaObjects.remove( stringID );
            }
            record( "Remove " + stringID );
        }
        else if ( p_MessageObject instanceof MediaMessage_VideoAnanlyzer )
        {
            m_VideoAnalyzer_ON = ( (MediaMessage_VideoAnanlyzer)p_MessageObject ).getVideoAnalyzer_ON();
            record( p_MessageObject.toString() );
        }
        else if ( p_MessageObject instanceof MediaMessage_Sweep )
        {
            synchronized ( m_SyncServer )
            {
                m_MediaObjects.clear();
            }
            record( p_MessageObject.toString() );
        }
        else if ( p_MessageObject instanceof MediaMessage_Shutdown )
        {
            final boolean  boolRestart = ( (MediaMessage_Shutdown)p_MessageObject ).getRestart();
            record( p_MessageObject.toString() );
            Thread  o_Thread = new Thread( new Runnable()
            {
                public void run()
                {
                    stop();
                    if ( boolRestart )
                    {
                        try
                        {
                            start();
                        }
                        catch ( IOException e )
                        {
                            record( "restart failed: " + e );
                        }
                    }
                }
            }, "MediaServerStandIn-Shutdown" );
            o_Thread.start();
        }
        else
        {
            if ( p_MessageObject instanceof MediaMessagePackage.MediaMessage_MainTransparency )
                m_MainTransparency = ( (MediaMessagePackage.MediaMessage_MainTransparency)p_MessageObject ).getMainTransparency();
            else if ( p_MessageObject instanceof MediaMessagePackage.MediaMessage_MainSoundVolume )
                m_MainSoundVolume = ( (MediaMessagePackage.MediaMessage_MainSoundVolume)p_MessageObject ).getMainSoundVolume();
            record( String.valueOf( p_MessageObject ) );
        }
    }

    /**
     * Asks for a media file not yet here (once per file).
     */
    private void requestFile( LiveDBClient  p_LiveDBClient,
                              String        p_OriginalFilePathName,
                              String        p_FileName,
                              long          p_FileLength )
    {
        if ( p_OriginalFilePathName == null  ||  p_OriginalFilePathName.length() <= 0 )
            return;
        File  o_File = getMediaFile( ( p_FileName == null  ||  p_FileName.length() <= 0 ) ? p_OriginalFilePathName : p_FileName );
        if ( o_File.isFile()  &&  ( p_FileLength < 0  ||  o_File.length() == p_FileLength ) )
            return;
        synchronized ( m_SyncServer )
        {
            if ( m_RequestedFiles.add( p_OriginalFilePathName ) == false )
                return;
        }
        record( "RequestMediaSource " + p_OriginalFilePathName );
        p_LiveDBClient.sendMessage( new MediaMessage_RequestMediaSource( p_OriginalFilePathName ) );
    }

    public void parseMessageIncomingStreamStart( LiveDBClient             p_LiveDBClient,
                                                 LiveDBStream             p_IncomingStream,
                                                 LiveDBMessageStreamInfo  p_StreamInfo )
    {
        File  o_File = getMediaFile( p_StreamInfo.getName() );
        try
        {
            p_IncomingStream.setOutputStream( new FileOutputStream( o_File ) );
            synchronized ( m_SyncServer )
            {
                m_IncomingFiles.put( p_IncomingStream, o_File );
            }
            record( "receiving " + p_StreamInfo + " to " + o_File );
        }
        catch ( IOException e )
        {
            record( "cannot write " + o_File + ": " + e );
            p_IncomingStream.cancel( "cannot write" );
        }
    }

    public void parseMessageIncomingStreamEnd( LiveDBClient  p_LiveDBClient,
                                               LiveDBStream  p_IncomingStream,
                                               boolean       p_EndOfStream,
                                               boolean       p_Canceled,
                                               boolean       p_Error,
                                               String        p_CancelRemark )
    {
        File  o_File;
        synchronized ( m_SyncServer )
        {
            o_File = m_IncomingFiles.remove( p_IncomingStream );
        }
        if ( p_EndOfStream == false )
        {
            record( "file not received " + p_IncomingStream + ( p_Canceled ? " (cancelled " : " (error " ) + p_CancelRemark + ")" );
            if ( o_File != null )
                o_File.delete();
            return;
        }
        record( "received file " + o_File + " (" + p_IncomingStream.getDataPosition() + " bytes)" );
        if ( o_File == null )
            return;
        m_ReceivedFiles.add( o_File );

        if ( m_VideoAnalyzer_ON  &&  MediaSource.autoDetectMediaType( o_File ) == MediaConstants.MEDIATYPE_VIDEO )
        {
            FFmpegVideoAnalyzer.VideoAnalyzerResult  o_VideoAnalyzerResult = FFmpegVideoAnalyzer.analyzeVideo( o_File, "MediaServer stand-in" );
            record( "VideoAnalyzerResult " + o_VideoAnalyzerResult );
            p_LiveDBClient.sendMessage( new MediaMessage_VideoAnanlyzerResult( o_VideoAnalyzerResult ) );
        }
    }

    public void parseMessageIncomingStreamPackage( LiveDBClient  p_LiveDBClient,
                                                   LiveDBStream  p_IncomingStream,
                                                   long          p_ReceivedBytesCount )
    {
    }

    public void parseMessageOutgoingStreamStart( LiveDBClient             p_LiveDBClient,
                                                 LiveDBStream             p_OutgoingStream,
                                                 LiveDBMessageStreamInfo  p_StreamInfo )
    {
    }

    public void parseMessageOutgoingStreamEnd( LiveDBClient  p_LiveDBClient,
                                               LiveDBStream  p_OutgoingStream,
                                               boolean       p_EndOfStream,
                                               boolean       p_Canceled,
                                               boolean       p_Error,
                                               String        p_CancelRemark )
    {
    }

    public void parseMessageOutgoingStreamConfirmed( LiveDBClient  p_LiveDBClient,
                                                     LiveDBStream  p_OutgoingStream,
                                                     long          p_ReceivedBytesCount )
    {
    }
}
