/*
 * Represents one remote media server as seen from the controlling side: it keeps the connection
 * settings, finds servers through auto-detection, opens a LiveDBClient to the chosen one and
 * mirrors the LiveShowMediaObjects attached to it as add, remove and change messages. Incoming
 * messages drive media file uploads, screen-size updates and video-analyzer warnings. The nested
 * UploadNotifications tracks outgoing upload streams, with one progress notification per stream.
 * Static methods work on the registry kept in LiveShowMediaSystem: they save and load the
 * registered servers to one .lms file per project and broadcast play status, transparency, volume
 * and shutdown to them. Connection-status callbacks start or stop auto-detection, resend the
 * attached objects after status 2 or 3, and post UI work through EventQueueHandler.invokeLater.
 */
package MediaPackage;

import ClientKernelPackage.LiveDBClientKernel;

import ClientPackage.LiveDBClient;
import ClientPackage.LiveDBClientListener;

import GUID.LiveGUID;

import LiveShowNotificationPackage.LiveShowNotification;
import LiveShowNotificationPackage.LiveShowNotificationListener;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowVirtualPackage.LiveShow_ImportDescription;

import MediaMessagePackage.MediaMessage_AddLiveShowMediaObject;
import MediaMessagePackage.MediaMessage_MainSoundVolume;
import MediaMessagePackage.MediaMessage_MainTransparency;
import MediaMessagePackage.MediaMessage_MediaObjectChanged;
import MediaMessagePackage.MediaMessage_MediaServerInfo;
import MediaMessagePackage.MediaMessage_PlayStatus;
import MediaMessagePackage.MediaMessage_RefreshMediaSource_Error;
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
import MediaPlayerPackage.LiveShow_MediaPlayer;

import ObdeLia.LiveShowMediaObject;

import JalneTec.PlayMedia;

import ServerAutoDetectPackage.ServerAutoDetect;
import ServerAutoDetectPackage.ServerAutoDetect_Client;

import SocketManagementPackage.LiveDBStream;

import SocketMessagePackage.LiveDBConnectionDescription;
import SocketMessagePackage.LiveDBMessageStreamInfo;

import StartPackage.LiveShowMediaSystem;

import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.JobHandler;

import Text.NameExtension;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * As an Externalizable type it needs the public no-argument constructor, and that constructor also
 * starts auto-detection. Every instance built while reading a project therefore listens for
 * detected servers until close() is called on it.
 */
public class MediaServer implements LiveDBClientListener,
                                    LiveShowObjectListener,
                                    ServerAutoDetect.ServerAutoDetect_Listener,
                                    Externalizable
{       
    /**
     * Written as the first int of the .lms file and again at the start of every server record.
     * Readers must consume it in both places so that the fields that follow stay aligned in the
     * stream.
     */
    public static final int             SOFTWAREVERSION = 1;
    /**
     * Appended directly to the project path name without a separator, so a project path ending in
     * "Gala" is stored as "Gala.lms" next to it.
     */
    public static final String          FILESUFFIX      = ".lms";
    /**
     * Prefix used by createName when no usable name is passed. The constructor uses it for the
     * initial name. It is not final, so it can be changed at runtime before new servers are
     * created.
     */
    public static String                DEFAULTMEDIASERVERNAME = "MediaServer";
    
    public static final String          PROP_CHANGED = "mediaserverChanged";
    /**
     * Fired by close() with this server as the old value and null as the new value, so a listener
     * can read the closing server from getOldValue.
     */
    public static final String          PROP_CLOSED = "mediaserverClosed";

    /**
     * Called synchronously from notifyMediaServerListener_Info. parseMessage triggers that after a
     * MediaServerInfo message has updated the screen size, so the callback runs on whatever thread
     * delivered that message.
     */
    public static interface MediaServerListener
    {
        /**
        * Notifies about new information received from the MediaServer.
        * 
        */
        public void eventMediaRefresh(MediaServer p_MediaServer);
    }

    /**
     * Listeners of this type are held in one static list that all instances share. Each call
     * receives the server whose objects changed, and it arrives through
     * EventQueueHandler.invokeLater from notifyMediaRefresh.
     */
    public static interface MediaRefreshListener
    {
        /**
        * Notifies about a change of the LiveShow-Objects attached to a MediaServer.
        * 
        */
        public void event_MediaServerObjectChanged(MediaServer p_MediaServer);
    }

    /**
     * Guarded by s_SyncMediaObjectListener. addMediaRefreshListener rejects null and duplicate
     * entries, so each listener is called at most once per refresh.
     */
    private static ArrayList <MediaRefreshListener>         s_MediaRefreshListeners = new ArrayList<MediaRefreshListener>();
    private static final Object                             s_SyncMediaObjectListener = new Object();

    /**
     * GUID taken from LiveGUID when the object is built; readExternal replaces it with the stored
     * value. loadMediaServers compares it against the registry to drop duplicate records.
     */
    private String                          m_ID;
    private String                          m_Name;
    /**
     * Set through setDetectedServer. eventDetectedServer_Removed compares it by reference, and
     * connectToServer takes its IP as the remote URL.
     */
    private ServerAutoDetect.DetectedServer m_DetectedServer;
    /**
     * setServerName maps null to an empty string, so this field is non-null after any call to that
     * setter.
     */
    private String                          m_ServerName;
    
    /**
     * Stays null until connectToServer runs, and disconnectServer and close set it back to null.
     * Methods copy it into a local variable first so that a concurrent reset cannot null it
     * between the check and the use.
     */
    private LiveDBClient                    m_LiveDBClient;
    /**
     * Holds the remote URL, port, server ID and client local IP. On status 2 or 3 it is replaced
     * by a clone from the live client, and writeExternal persists it.
     */
    private LiveDBConnectionDescription     m_ConnectionDescription;
    private boolean                         m_WasConnected;                 // Für Automatisches Verbinden beim Programmstart 
    private boolean                         m_MediaServerRunsLocal;         // Wenn der MediaServer und der MediaClient auf einem Rechner laufen.
    private ServerAutoDetect_Client         m_ServerAutoDetect_Client;
    
    /**
     * Guarded by m_SyncMediaServerListeners; add rejects null and duplicates.
     */
    private ArrayList<MediaServerListener>  m_MediaServerListeners;
    private final Object                    m_SyncMediaServerListeners = new Object();
    
    /**
     * A single Dimension created in initMembers and changed in place by setScreenSize and
     * readExternal. getScreenSize returns this same instance, so callers see later updates and can
     * also change it.
     */
    private Dimension                           m_ScreenSize;
    /**
     * Objects attached to this server, guarded by m_SyncLiveShowMediaObjects. The list holds no
     * duplicates, and this server is registered as listener of an object exactly while that object
     * is in the list.
     */
    private ArrayList<LiveShowMediaObject>      m_LiveShowMediaObjects;
    private final Object                        m_SyncLiveShowMediaObjects = new Object();
    /**
     * Created lazily by the upload job in sendMediaFile. Until the first upload starts it stays
     * null, which is why every use checks it first.
     */
    private UploadNotifications                 m_UploadNotifications;
    /**
     * Assigned in the constructor so that the anonymous Runnables and the upload job can pass the
     * outer server object to listeners and notifications.
     */
    public MediaServer                          m_SelfReference;
              
    protected SinglePropertyChangeSupport       m_PropertyChangeSupport;

    
    /**
     * The name is generated after initMembers and before this instance is registered anywhere, so
     * createName does not count this instance itself. Auto-detection starts last because its
     * listener callbacks read the fields set above.
     */
    public MediaServer()
    {
        initMembers();
        m_SelfReference = this;
        m_Name = createName( DEFAULTMEDIASERVERNAME );
        
        
        // Registers this instance as a listener for the MEDIASERVERTASKID task. close() and status
        // 2 or 3 stop it again; statuses 0, 6 and 8 restart it.
        m_ServerAutoDetect_Client = ServerAutoDetect_Client.startServerAutoDetect( this,
                                                                                  MediaConstants.MEDIASERVERTASKID,
                                                                                  15109 );
    }

    private void initMembers()
    {
        m_MediaServerListeners = new ArrayList<MediaServerListener>();
        
        // Default size copied from the player's HD render constant; a MediaServerInfo message or a
        // persisted record replaces it later.
        m_ScreenSize    = new Dimension( LiveShow_MediaPlayer.RENDER_SIZE_HD_1080 );
        m_PropertyChangeSupport = new SinglePropertyChangeSupport( this );

        m_ID = LiveGUID.getUID();
        m_ServerName = "";
        m_LiveDBClient = null;
        
        String  stringIP;
        try
        {
            InetAddress  o_InetAddress = InetAddress.getLocalHost();
            stringIP = o_InetAddress.getHostAddress();
        }
        catch(Exception e)
        {
            stringIP = "127.0.0.1";  // = LOCALHOST anstelle der eigenen IP-Addresse 
        }
                
        // Starts as a client-side description with an empty remote URL and port 0.
        // setDetectedServer, setServerURL, setServerPort or readExternal fill in the real target
        // before connectToServer uses it.
        m_ConnectionDescription = LiveDBClientKernel.createConnectionDescription_ClientSide( "",
                                                                                             0,
                                                                                             null,
                                                                                             true,
                                                                                             String.valueOf( 1 ),
                                                                                             "LiveShow",
                                                                                             "XXX",
                                                                                             0 );
        
        // Pushes the new state into both table models. Those lookups are keyed on this instance,
        // even though it is not yet registered at this point.
        refreshMediaServerDescription();

        m_LiveShowMediaObjects = new ArrayList<LiveShowMediaObject>();
        
        m_WasConnected = false;
        m_MediaServerRunsLocal = false;
    }

    /**
     * Shutdown order: cancel uploads, stop auto-detection, leave the registry, close the client,
     * then detach the objects and tell property listeners. Each step checks for null, so closing a
     * server that never connected, such as a duplicate dropped during loading, does no network
     * work.
     */
    public void close()
    {
        if ( m_UploadNotifications != null )
            m_UploadNotifications.cancelUploads();
        
        ServerAutoDetect_Client.stopServerAutoDetect( this, MediaConstants.MEDIASERVERTASKID );
        
        // Also removes this listener from the application-wide auto-detect client, if
        // LiveShowMediaSystem has one.
        ServerAutoDetect_Client o_ServerAutoDetect_Client = LiveShowMediaSystem.getServerAutoDetect_Client();
        if ( o_ServerAutoDetect_Client != null )
           o_ServerAutoDetect_Client.removeServerAutoDetectListener( this );        
        // Taken before the registry removal so that the client closed below is the one present
        // when close began.
        LiveDBClient o_LiveDBClient = m_LiveDBClient;
        LiveShowMediaSystem.s_MediaServerTableModel.removeMediaServer( this );
        
        if ( o_LiveDBClient != null )
        {
            // The listener is removed before close() so that a status event raised while closing
            // does not reach eventClientConnectionStatus. Its statuses 0, 6 and 8 would restart
            // the auto-detection stopped just above.
            o_LiveDBClient.removeLiveDBClientListener( this );
            o_LiveDBClient.close();
        }
        m_LiveDBClient = null;
        
        synchronized ( m_SyncLiveShowMediaObjects )
        {
            // Walks the list from the end. If removeMediaServer calls back into
            // removeLiveShowMediaObject, which takes the same reentrant lock and removes the
            // entry, the entries still to be visited keep their indices.
            for ( int intMediaObject = m_LiveShowMediaObjects.size() - 1; intMediaObject >= 0; intMediaObject-- )
            {
                LiveShowMediaObject o_LiveShowMediaObject = m_LiveShowMediaObjects.get( intMediaObject );
                if ( o_LiveShowMediaObject != null )
                    o_LiveShowMediaObject.removeMediaServer( this );
            }
        }
        
        // Fired last, after the client and the objects are detached, so listeners reacting to it
        // see a fully closed server.
        m_PropertyChangeSupport.firePropertyChange(PROP_CLOSED, this, null );
    }

    /**
     * Record layout: version int, ID, name, connection description, was-connected flag, width,
     * height. readExternal must read the same fields in the same order, and saveMediaServers
     * writes the records back to back.
     */
    public void writeExternal( ObjectOutput  out )
    throws IOException
    {
        out.writeInt( SOFTWAREVERSION );
        out.writeUTF( m_ID );
        out.writeUTF( m_Name );
        
        m_ConnectionDescription.writeExternal( out );
        out.writeBoolean( m_WasConnected );
        
        out.writeInt( m_ScreenSize.width );
        out.writeInt( m_ScreenSize.height );
    }
    
    /**
     * The connection description is rebuilt from a fresh object here instead of reusing the one
     * from initMembers. The screen size, however, is written into the existing Dimension, which
     * the constructor must already have created.
     */
    public void readExternal( ObjectInput  in )
    throws IOException,
           ClassNotFoundException
    {
        // Read only to stay aligned with the record layout written by writeExternal.
        int  intVersion = in.readInt();
        m_ID = in.readUTF();
        m_Name = in.readUTF();
        
        m_ConnectionDescription = new LiveDBConnectionDescription();
        m_ConnectionDescription.readExternal(in);
        m_WasConnected = in.readBoolean();
        
        int intScreenWidth = in.readInt();
        int intScreenHeight = in.readInt();
        m_ScreenSize.setSize( intScreenWidth, intScreenHeight );

        if ( m_WasConnected == true )
        {
        }
    }
    
    /**
     * Delegates to the registry in LiveShowMediaSystem, which is the shared source of servers for
     * all static helpers below.
     */
    public static int getMediaServerCount()
    {
        return  LiveShowMediaSystem.getMediaServerCount();
    }
    
    public static MediaServer  getMediaServer( int  p_Index )
    {
        return  LiveShowMediaSystem.getMediaServer( p_Index );
    }
    
    /**
     * Returns true only when the whole file was written; a null project, a failed delete or any
     * exception while writing gives false.
     */
    public static boolean saveMediaServers( LiveShowProjectDescription  p_LiveShowProjectDescription )
    {
        FileOutputStream  o_FileOutputStream = null;
        ObjectOutput      o_ObjectOutput = null;
        
        if ( p_LiveShowProjectDescription == null )
        {
            return false;
        }
        
        // The file name follows the project, so each project keeps its own server list next to the
        // project file.
        String  stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
        
        try
        {       
            File o_File = new File( stringFileName );
            // The old file is deleted before the new one is created. If writing then fails, the
            // project may be left with no .lms file, not with the previous one.
            if ( o_File.exists() )
            {
                try
                {
                    o_File.delete();
                }
                catch ( Exception e )
                {
                    return false;
                }
            }
            o_File.createNewFile();
            
            o_FileOutputStream = new FileOutputStream( o_File );
            o_ObjectOutput = new ObjectOutputStream( o_FileOutputStream );
            
            // File header is the version followed by the server count; loadMediaServers reads
            // exactly these two ints before the records.
            o_ObjectOutput.writeInt( MediaServer.SOFTWAREVERSION );
            
            int  intMediaServerCount = MediaServer.getMediaServerCount();
            o_ObjectOutput.writeInt( intMediaServerCount );
            
            // Indices run from 0 to count-1 as reported by the registry at the moment the count
            // was written.
            for ( int intMediaServer = 0; intMediaServer < intMediaServerCount; intMediaServer++ )
            {
                MediaServer  o_MediaServer = MediaServer.getMediaServer( intMediaServer );
                if ( o_MediaServer != null )
                    o_MediaServer.writeExternal( o_ObjectOutput );
            }
            
            // The object stream is closed first so that its buffered data is flushed into the file
            // stream before that is closed.
            o_ObjectOutput.close();
            o_FileOutputStream.close();
            
            return  true;
        }
        catch( Exception e )
        {
            // Cleanup after a failure; errors while closing are swallowed so that the method can
            // still report false.
            try
            {
                if ( o_ObjectOutput != null )
                    o_ObjectOutput.close();
                if ( o_FileOutputStream != null )
                    o_FileOutputStream.close();
            }
            catch( Exception e1 ) { }

            return false;
        }
    }

    /**
     * Returns true only if the file existed and File.delete succeeded. For a project that never
     * saved servers the result is false, although nothing is left to delete.
     */
    public static boolean deleteMediaServers( LiveShowProjectDescription  p_LiveShowProjectDescription )
    {
        if ( p_LiveShowProjectDescription == null )
            return false;
            
        boolean     boolSuccess = false;
        String  stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
        
        File o_File = new File( stringFileName );
        if ( o_File.exists() )
        {
            try
            {
                boolSuccess = o_File.delete();
            }
            catch ( Exception e )
            {
                return false;
            }
        }
     
        return boolSuccess;
    }
    
    /**
     * Reads the file written by saveMediaServers and adds servers to the registry. A record is
     * skipped and closed when its ID is already registered, when it has no connection description,
     * or when its non-empty URL and port match a registered server.
     */
    public static boolean loadMediaServers( LiveShowProjectDescription   p_LiveShowProjectDescription,
                                            LiveShow_ImportDescription   p_LiveShow_ImportDescription )
    {
        if ( p_LiveShowProjectDescription == null )
            return false;
            
        FileInputStream   o_FileInputStream = null;
        ObjectInput       o_ObjectInput = null;
        
        String  stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX;
        // A non-null import description with getLoadNewProject false means the servers are merged
        // into the current project, so loaded names get the import marker added.
        boolean  boolIsImport;
        if ( p_LiveShow_ImportDescription != null  &&
             p_LiveShow_ImportDescription.getLoadNewProject() == false )
        {
            boolIsImport = true;
        }
        else
        {
            boolIsImport = false;
        }

        try
        {
            File o_File = new File( stringFileName );
            o_FileInputStream = new FileInputStream( o_File );
            o_ObjectInput = new ObjectInputStream( o_FileInputStream );    
            
            // The version is read but does not change how the records are parsed.
            int  intVersion = o_ObjectInput.readInt();
            int  intMediaServerCount = o_ObjectInput.readInt();
            
            for ( int intMediaServer = 0; intMediaServer < intMediaServerCount; intMediaServer++ )
            {
                // Each record goes through the constructor, so it gets a generated name and its
                // own auto-detect registration before readExternal overwrites ID and name.
                // Rejected records must be closed to stop that registration.
                MediaServer  o_MediaServer = new MediaServer();
                o_MediaServer.readExternal( o_ObjectInput );

                // Equal ID means this server is already in the registry, for example when the same
                // project is loaded twice.
                if ( getMediaServer( o_MediaServer.getID() ) != null )
                {
                    // Gibt es schon
                    o_MediaServer.close();
                }
                else
                {
                    LiveDBConnectionDescription  o_LiveDBConnectionDescription = o_MediaServer.getLiveDBConnectionDescription();
                    if ( o_LiveDBConnectionDescription == null )
                    {
                        o_MediaServer.close();
                    }
                    else
                    {
                        // The length check means servers with an empty URL are never rejected
                        // here. A record with URL "" and port 0 is added even when another server
                        // already has "" and "0".
                        if ( getMediaServer( o_LiveDBConnectionDescription.getServerRemoteURL(), 
                                             String.valueOf( o_LiveDBConnectionDescription.getServerPort() ) ) != null  &&
                             o_LiveDBConnectionDescription.getServerRemoteURL().length() > 0 )
                        {
                            // Gibt es schon
                            o_MediaServer.close();
                        }
                        else
                        {
                            if ( boolIsImport == true )
                            {
                                // Only the display name changes on import; the ID read from the
                                // file is kept.
                                String  stringNewMediaServerName = LiveShow_ImportDescription.createImportedName( o_MediaServer.getName() );
                                o_MediaServer.setName( stringNewMediaServerName );
                            }

                            // Entering the registry also makes the server visible to the static
                            // broadcast helpers and to later saves.
                            LiveShowMediaSystem.s_MediaServerTableModel.addMediaServer( o_MediaServer );
                        }
                    }
                }
            }
            
            o_ObjectInput.close();
            o_FileInputStream.close();
            
            // Returns true even when some records were skipped as duplicates. A missing file makes
            // the FileInputStream constructor throw, which leads to false.
            return  true;
        }
        catch( Exception e )
        {
            try
            {
                if ( o_ObjectInput != null )
                    o_ObjectInput.close();
                if ( o_FileInputStream != null )
                    o_FileInputStream.close();
            }
            catch( Exception e1 ) { }

            return false;
        }
    }

    /**
    * Immer an alle Server senden, damit jeder MediaServer den Status aller ProjectPlayer bekommt. 
    */
    public static void  sendPlayStatus( String                    p_ProducerName,
                                        MediaObject_PlayStatus    p_MediaObject_PlayStatus )
    {
        // Null arguments end the call before any server is visited. Servers without a connected
        // client are skipped inside sendMessage_PlayStatus.
        if ( p_ProducerName == null )
            return;
        if ( p_MediaObject_PlayStatus == null )
            return;
            
        int  intMediaServerCount = getMediaServerCount();
        for ( int intMediaServer = 0; intMediaServer < intMediaServerCount; intMediaServer++ )
        {
            MediaServer  o_MediaServer = getMediaServer( intMediaServer );
            if ( o_MediaServer != null )
                o_MediaServer.sendMessage_PlayStatus( p_ProducerName, p_MediaObject_PlayStatus );
        }
    }

    /**
     * eventClientConnectionStatus also calls this whenever any single server reaches status 2 or
     * 3, so every connected server receives the current value again at that point.
     */
    public static void sendMainTransparency( float  p_MainTransparency )
    {
        int  intMediaServerCount = getMediaServerCount();
        for ( int intMediaServer = 0; intMediaServer < intMediaServerCount; intMediaServer++ )
        {
            MediaServer  o_MediaServer = getMediaServer( intMediaServer );
            if ( o_MediaServer != null )
            {
                o_MediaServer.sendMessage_MainTransparency( p_MainTransparency );
            }
        }
    }

    /**
     * Same broadcast pattern as sendMainTransparency, applied to the main sound volume.
     */
    public static void sendMainSoundVolume( float  p_MainSounndVolume )
    {
        int  intMediaServerCount = getMediaServerCount();
        for ( int intMediaServer = 0; intMediaServer < intMediaServerCount; intMediaServer++ )
        {
            MediaServer  o_MediaServer = getMediaServer( intMediaServer );
            if ( o_MediaServer != null )
            {
                o_MediaServer.sendMessage_MainSoundVolume( p_MainSounndVolume );
            }
        }
    }

    /**
     * Servers flagged as running on this machine are skipped inside sendMessage_Shutdown, so only
     * remote machines receive the shutdown or restart request.
     */
    public static void sendShutdownAll( boolean  p_Restart )
    {
        int  intMediaServerCount = getMediaServerCount();
        for ( int intMediaServer = 0; intMediaServer < intMediaServerCount; intMediaServer++ )
        {
            MediaServer  o_MediaServer = getMediaServer( intMediaServer );
            if ( o_MediaServer != null )
            {
                o_MediaServer.sendMessage_Shutdown( p_Restart );
            }
        }
    }

    /**
     * Null listeners are dropped here, so the support object only holds real listeners.
     */
    public void addPropertyChangeListener( PropertyChangeListener p_PropertyChangeListener )
    {
        if ( p_PropertyChangeListener == null ) return;
        if ( m_PropertyChangeSupport != null )
            m_PropertyChangeSupport.addPropertyChangeListener( p_PropertyChangeListener );
    }
    
    public void removePropertyChangeListener( PropertyChangeListener p_PropertyChangeListener )
    {
        if ( m_PropertyChangeSupport != null )
            m_PropertyChangeSupport.removePropertyChangeListener( p_PropertyChangeListener );
    }
   
    
    public String  getID()
    {
        return m_ID;
    }
    
    /**
     * Builds the next free name for a prefix. If the registry's names give getPostfix_Int results
     * -1, 4 and -2, then -1 counts as postfix 1, 4 raises the maximum to 4, -2 is ignored, and the
     * result is createName(prefix, 5, "000", true).
     */
    public String createName( String  p_Name )
    {
        String stringPrefix;
        if ( p_Name != null  &&  p_Name.length() > 0 )
            stringPrefix  = NameExtension.getPrefix( p_Name );
        else
            stringPrefix  = DEFAULTMEDIASERVERNAME;
        
        int  intPostFix;
        int  intPrefixCount = 0;
        int  intMaxPostFix = 0;
        for ( int intServer = 0; intServer < getMediaServerCount(); intServer++ )
        {
            MediaServer  o_MediaServer = getMediaServer( intServer );
            if ( o_MediaServer != null )
            {
                // A result of -2 leaves the name out of the count. Each -1 is numbered by how many
                // have been seen so far, so two such names count as postfixes 1 and 2.
                intPostFix = NameExtension.getPostfix_Int( o_MediaServer.getName(), stringPrefix );
                if ( intPostFix != -2 )
                {
                    if ( intPostFix == -1 )
                    {
                        intPrefixCount += 1;
                        intPostFix = intPrefixCount;
                    }
                    
                    if ( intPostFix > intMaxPostFix )
                        intMaxPostFix = intPostFix;
                }
            }
        }
        
        // One above the highest postfix found, so with no matching names the first postfix is 1.
        intMaxPostFix++;
        return NameExtension.createName( stringPrefix, intMaxPostFix, "000", true );
    }

    public String getName()
    {
        return m_Name;
    }
    
    /**
     * Null keeps the current name. A new name is pushed to both table models right away so that
     * the lists show it.
     */
    public void setName( String  p_Name )
    {
        if ( p_Name == null )
            return;
        m_Name = p_Name;
        refreshMediaServerDescription();
    }    
        
    /**
     * Looks up the server that owns the given client, through the registry table model.
     */
    public static  MediaServer getMediaServer( LiveDBClient  p_LiveDBClient )
    {
        return LiveShowMediaSystem.s_MediaServerTableModel.getMediaServer( p_LiveDBClient );
    }

    public static MediaServer  getMediaServer( String  p_MediaServerID )
    {
        return LiveShowMediaSystem.s_MediaServerTableModel.getMediaServer( p_MediaServerID );
    }

    /**
     * The port is compared in its string form, the same form that getServerPort returns.
     */
    public static MediaServer  getMediaServer( String  p_ServerURL,
                                               String  p_ServerPort )
    {
        return LiveShowMediaSystem.s_MediaServerTableModel.getMediaServer( p_ServerURL, p_ServerPort );
    }
    
    
    /**
    * Returns the LiveDBClient ready for sending Messages and Streams. 
    *
    * @return <code>LiveDBClient</code> can be null!
    */
    public LiveDBClient getLiveDBClient()
    {
        return m_LiveDBClient;
    }
    
    /**
    * Returns the ConnectionStatus of the internal LiveDBCLient.
    * The Status will be 0 if no LiveDBClient was created yet.
    *
    * @return <code>ConnectionStatus</code>
    */
    public int getConnectionStatus()
    {
        // A missing client reports 0; otherwise the status comes straight from the client.
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return 0;
        return  o_LiveDBClient.getConnectionStatus();
    }
    
    /**
     * Copies the detected server's ID, IP, port, computer name and the client IP into this server
     * and refreshes the tables. The stored reference is later compared in
     * eventDetectedServer_Removed.
     */
    public void setDetectedServer( ServerAutoDetect.DetectedServer  p_DetectedServer )
    {
        m_DetectedServer = p_DetectedServer;
        if ( m_DetectedServer == null )
        {
           // Clearing resets URL, port, server name and client IP but leaves the server ID
           // untouched, because setServerID ignores null and is not called here.
           setServerURL( "" );
           setServerPort( 0 );
           setServerName( "" );
           setClientLocalIP( "" );
        }
        else
        {
           // setServerID and setServerURL ignore null, so a null value from the detected server
           // keeps the previous ID or URL.
           setServerID( m_DetectedServer.getServerID() );
           setServerURL( m_DetectedServer.getServerIP() );
           setServerPort( m_DetectedServer.getServerPort() );
           setServerName( m_DetectedServer.getComputerName() );
           setClientLocalIP( m_DetectedServer.getClientIP() );
        }
    
        refreshMediaServerDescription();              
    }
    
    public ServerAutoDetect.DetectedServer getDetectedServer()
    {
        return m_DetectedServer;
    }
    
    
    
    public void setServerName( String  p_ServerName )
    {
        if ( p_ServerName == null )
            m_ServerName = "";
        else
            m_ServerName = p_ServerName;
    }
    
    public String  getServerName()
    {
        return  m_ServerName;
    }
    
    /**
     * Null is ignored. Unlike setServerPort(String), this does not refresh the tables, so callers
     * such as setDetectedServer refresh afterwards.
     */
    public void setServerURL( String  p_ServerURL )
    {
        if ( p_ServerURL == null )
            return;
            
        m_ConnectionDescription.setServerRemoteURL( p_ServerURL );
    }
    
    public String getServerURL()
    {
        return m_ConnectionDescription.getServerRemoteURL();
    }
    
    public void setServerPort( int  p_ServerPort )
    {
        m_ConnectionDescription.setServerPort( p_ServerPort );
    }
    
    /**
     * Parses the text with Integer.valueOf: "8080" stores port 8080 and refreshes the tables,
     * while null or "abc" leave the port unchanged and refresh nothing.
     */
    public void setServerPort( String  p_ServerPort )
    {
        if ( p_ServerPort == null )
            return;
        
        int intServerPort;
        try
        {
            intServerPort = Integer.valueOf( p_ServerPort );
        }
        catch ( Exception e )
        {
            return;
        }
        m_ConnectionDescription.setServerPort( intServerPort );
        refreshMediaServerDescription();
    }
    
    /**
     * Returns the port as text, so a port of 0 gives "0"; loadMediaServers passes the same form
     * into the URL-and-port lookup.
     */
    public String getServerPort()
    {
        return String.valueOf( m_ConnectionDescription.getServerPort() );
    }
    
    public void setServerID( String  p_ServerID )
    {
        if ( p_ServerID == null )
            return;
        m_ConnectionDescription.setServerID( p_ServerID );
    }

    public String  getServerID()
    {
        return m_ConnectionDescription.getServerID();
    }
    
    public LiveDBConnectionDescription  getLiveDBConnectionDescription()
    {
        return m_ConnectionDescription;
    }
    
    public boolean getMediaServerRunsLocal()
    {
        return m_MediaServerRunsLocal;
    }
    
    public void setClientLocalIP( String  p_ClientLocalIP )
    {
        m_ConnectionDescription.setClientLocalIP( p_ClientLocalIP );
    }
    
    /**
     * An existing client with status 1 or 9 is kept and nothing else happens. Otherwise any old
     * client is closed and a new one is built from the connection description. Callers can use
     * this both for the first connection and for reconnects.
     */
    public void  connectToServer()
    {
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient != null )
        {
            if ( o_LiveDBClient.getConnectionStatus() == 1 )
                return;
            if ( o_LiveDBClient.getConnectionStatus() == 9 )
                return;
            // The old client is closed but keeps this listener. parseMessage ignores its late
            // messages because it is no longer m_LiveDBClient.
            o_LiveDBClient.close();
        }
        
        // The detected IP replaces whatever remote URL the description held, so a stale URL loaded
        // from the project file is not used for a server found on the network.
        if ( m_DetectedServer != null )
        {
            // do not take the local IP of the server...
            m_ConnectionDescription.setServerRemoteURL( m_DetectedServer.getServerIP() );
        }

        m_LiveDBClient = LiveDBClientKernel.createLiveDBClient( m_ConnectionDescription );
        o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient != null )
        {   
            // Registered before connectClient so that the first status callbacks already reach
            // eventClientConnectionStatus.
            o_LiveDBClient.addLiveDBClientListener( this );
        }
        LiveDBClientKernel.connectClient( o_LiveDBClient );
        
        refreshMediaServerDescription();
    }
    
    /**
     * Clearing m_WasConnected stops eventDetectedServer_Added from reconnecting automatically once
     * this server is detected again.
     */
    public void  disconnectServer()
    {
        m_WasConnected = false;
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient != null )
        {
            o_LiveDBClient.close();
            m_LiveDBClient = null;
        }
        
        refreshMediaServerDescription();
    }
    
    /**
    * Returns if this MediasServer was once connected.
    * Needed for Autoconnect.
    * Returns false as long as no Server was connected.
    *
    * @return <code>WasConnected</code>
    */    
    public boolean getWasConnected()
    {
        return m_WasConnected;
    }
    
    /**
     * False when no client exists; otherwise the client's own answer is returned.
     */
    public boolean isConnected()
    {
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return false;
        return o_LiveDBClient.isConnected();
    }
    
    /**
     * Both the server table and the selection table redraw this server's row from its current
     * fields.
     */
    public void refreshMediaServerDescription()
    {
        LiveShowMediaSystem.s_MediaServerTableModel.refreshMediaServer( this );
        LiveShowMediaSystem.s_MediaServerSelectionTableModel.refreshMediaServer( this );
        
        boolean boolChanged = false;
        if ( boolChanged )
        {
            m_PropertyChangeSupport.firePropertyChange(PROP_CHANGED, null, this);
        }
    }
    
    /**
     * Attaching an object registers this server as its listener and announces it to the remote
     * side. If the client is not connected yet, the add message is sent later by
     * notifyConnectionStatus_Objects on status 2 or 3.
     */
    public void addLiveShowMediaObject( LiveShowMediaObject  p_LiveShowMediaObject )
    {
        if ( p_LiveShowMediaObject == null )
            return;
            
        synchronized ( m_SyncLiveShowMediaObjects )
        {
            if ( m_LiveShowMediaObjects.contains( p_LiveShowMediaObject ) == true )
                return;
            m_LiveShowMediaObjects.add( p_LiveShowMediaObject );
            // The listener is added inside the lock, so list membership and listener registration
            // change together, as eventObjectParameterChanged expects.
            p_LiveShowMediaObject.addLiveShowObjectListener( this );
        }
        
        // Network sending and the UI refresh happen outside the lock so that slow I/O does not
        // block other threads that touch the list.
        sendMessage_AddLiveShowMediaObject( p_LiveShowMediaObject );
        
        notifyMediaRefresh();
    }

    /**
     * An object that is not in the list returns early without a message; otherwise it is detached
     * under the lock and the removal is announced outside it.
     */
    public void removeLiveShowMediaObject( LiveShowMediaObject  p_LiveShowMediaObject )
    {
        if ( p_LiveShowMediaObject == null )
            return;

        synchronized ( m_SyncLiveShowMediaObjects )
        {
            int intIndex = m_LiveShowMediaObjects.indexOf( p_LiveShowMediaObject );
            if ( intIndex < 0 )
                return;
            p_LiveShowMediaObject.removeLiveShowObjectListener( this );
            m_LiveShowMediaObjects.remove( intIndex );
        }
        
        sendMessage_RemoveLiveShowMediaObject( p_LiveShowMediaObject );
    }
    
    /**
     * Sends the object's description together with its media source. A message skipped here
     * because the client is offline is not queued; a later status 2 or 3 resends all attached
     * objects.
     */
    private void sendMessage_AddLiveShowMediaObject( LiveShowMediaObject  p_LiveShowMediaObject )
    {
        if ( p_LiveShowMediaObject == null )
            return;
            
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return;
        if ( o_LiveDBClient.isConnected() == false )
            return;

        MediaMessage_AddLiveShowMediaObject o_MediaMessage_AddLiveShowMediaObject;
        // The cast assumes a LiveShowMediaObject always carries a LiveShowMediaObjectDescription.
        o_MediaMessage_AddLiveShowMediaObject = new MediaMessage_AddLiveShowMediaObject(
                                    (LiveShowMediaObjectDescription)p_LiveShowMediaObject.getDescription(),
                                    p_LiveShowMediaObject.getMediaSource() );

        o_LiveDBClient.sendMessage( o_MediaMessage_AddLiveShowMediaObject );
    }
    
    private void sendMessage_RemoveLiveShowMediaObject( LiveShowMediaObject  p_LiveShowMediaObject )
    {
        if ( p_LiveShowMediaObject == null )
            return;
            
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return;
        if ( o_LiveDBClient.isConnected() == false )
            return;
        MediaMessage_RemoveLiveShowMediaObject  o_MediaMessage_RemoveLiveShowMediaObject;
        o_MediaMessage_RemoveLiveShowMediaObject = new MediaMessage_RemoveLiveShowMediaObject( (LiveShowMediaObjectDescription)p_LiveShowMediaObject.getDescription() );
        o_LiveDBClient.sendMessage( o_MediaMessage_RemoveLiveShowMediaObject );
    }
    
    /**
     * Drops null arguments and quietly does nothing when this server has no connected client,
     * which is why the static sendPlayStatus loop can call it on every server.
     */
    private void sendMessage_PlayStatus( String                    p_ProducerName,
                                         MediaObject_PlayStatus    p_MediaObject_PlayStatus )
    {
        if ( p_ProducerName == null )
            return;            
        if ( p_MediaObject_PlayStatus == null )
            return;
            
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return;
        if ( o_LiveDBClient.isConnected() == false )
            return;

        MediaMessage_PlayStatus o_MediaMessage_PlayStatus = new MediaMessage_PlayStatus( p_ProducerName,
                                                                                         p_MediaObject_PlayStatus );
        o_LiveDBClient.sendMessage( o_MediaMessage_PlayStatus );
    }
    
    /**
     * Same connected-client guard as the other senders; the value is passed to the message
     * unchanged.
     */
    private void sendMessage_MainTransparency( float  p_MainTransparency )
    {
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return;
        if ( o_LiveDBClient.isConnected() == false )
            return;

        MediaMessage_MainTransparency o_MediaMessage_MainTransparency = new MediaMessage_MainTransparency( p_MainTransparency );
        o_LiveDBClient.sendMessage( o_MediaMessage_MainTransparency );
    }

    private void sendMessage_MainSoundVolume( float  p_MainSoundVolume )
    {
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return;
        if ( o_LiveDBClient.isConnected() == false )
            return;

        MediaMessage_MainSoundVolume o_MediaMessage_MainSoundVolume = new MediaMessage_MainSoundVolume( p_MainSoundVolume );
        o_LiveDBClient.sendMessage( o_MediaMessage_MainSoundVolume );
    }

    /**
     * Sends the sweep message with no parameters, and only while connected.
     */
    public void sendMessage_Sweep()
    {
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return;
        if ( o_LiveDBClient.isConnected() == false )
            return;

        MediaMessage_Sweep o_MediaMessage_Sweep = new MediaMessage_Sweep();
        o_LiveDBClient.sendMessage( o_MediaMessage_Sweep );
    }

    /**
     * Sends the current global analyzer flag from MediaSource, so the remote side learns whether
     * to analyze video; it is called on status 2 or 3.
     */
    public void sendMessage_VideoAnalyzer()
    {
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return;
        if ( o_LiveDBClient.isConnected() == false )
            return;

        MediaMessage_VideoAnanlyzer o_MediaMessage_VideoAnanlyzer = new MediaMessage_VideoAnanlyzer( MediaSource.s_VideoAnalyzer_ON );
        o_LiveDBClient.sendMessage( o_MediaMessage_VideoAnanlyzer );
    }
    
    /**
     * Takes the changed description separately from the object so that the sender can pass an
     * edited copy. The ID override below makes the message refer to the object itself.
     */
    public void sendMessage_MediaObjectChanged( LiveShowMediaObject             p_LiveShowMediaObject,
                                                LiveShowMediaObjectDescription  p_LiveShowMediaObjectDescription )
    {
        if ( p_LiveShowMediaObject == null )
            return;
        if ( p_LiveShowMediaObjectDescription == null )
            return;
    
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return;
        if ( o_LiveDBClient.isConnected() == false )
            return;
        
        MediaMessage_MediaObjectChanged o_MediaMessage_MediaObjectChanged;
        o_MediaMessage_MediaObjectChanged = new MediaMessage_MediaObjectChanged( p_LiveShowMediaObjectDescription );
        // the server knows the object by its own ID, not by that of a working copy in its settings
        o_MediaMessage_MediaObjectChanged.getLiveShowMediaObjectDescription().setID( p_LiveShowMediaObject.getID() );
        
        o_LiveDBClient.sendMessage( o_MediaMessage_MediaObjectChanged );
    }
    
    public void sendMessage_Shutdown( boolean  p_Restart )
    {
        LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return;
        if ( o_LiveDBClient.isConnected() == false )
            return;
        // Checked after the connection guards: a server running on this machine never receives a
        // shutdown from this instance.
        if ( m_MediaServerRunsLocal )
            return;
    
        MediaMessage_Shutdown  o_MediaMessage_Shutdown;
        o_MediaMessage_Shutdown = new MediaMessage_Shutdown( p_Restart );
        
        o_LiveDBClient.sendMessage( o_MediaMessage_Shutdown );
    }

    /**
     * Uploads a local media file to the remote server as a stream on a JobHandler job. Missing
     * files, a missing client or an unsupported detected type end the call before any job is
     * queued.
     */
    public void sendMediaFile( final File  p_MediaFile )
    {
        if ( p_MediaFile == null )
            return;
        if ( p_MediaFile.exists() == false )
            return;
            
        final LiveDBClient  o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient == null )
            return;
            
        // Only the detected types 1001, 1002 and 1003 continue; any other value returns.
        final int  intFileType = MediaSource.autoDetectMediaType( p_MediaFile );
        if ( intFileType == 1003  ||
             intFileType == 1001  ||
             intFileType == 1002  ||
             intFileType == 1003 )
        {
        }
        else
        {
            return;
        }
        
        // The upload runs off the calling thread. The file, client and type are captured as final
        // locals, so a later reconnect does not redirect an upload that is already running.
        Runnable  o_RunnableSend = new Runnable()
        {
            public void run()
            {
                LiveDBStream  o_LiveDBStream = null;

                FileInputStream  o_FileInputStream = null;
                try
                {
                    o_FileInputStream = new FileInputStream( p_MediaFile );
                }
                catch ( Exception e )  // Datei ist evt. noch nicht vollstaendig auf DIsk...
                {
                    try
                    {
                        // A single retry after 2000 ms. If the second open also fails, the server
                        // is told through an error message naming the file instead of receiving
                        // data.
                        Thread.currentThread().sleep( 2000 );
                        o_FileInputStream = new FileInputStream( p_MediaFile );
                    }
                    catch ( Exception e_wait )
                    {
                        MediaMessage_RefreshMediaSource_Error  o_MediaMessage_RefreshMediaSource_Error;
                        // The error carries both the file name and the absolute path, so the
                        // remote side can match it to the file it requested.
                        o_MediaMessage_RefreshMediaSource_Error = new MediaMessage_RefreshMediaSource_Error( p_MediaFile.getName(),
                                                                                                             p_MediaFile.getAbsolutePath() );
                        o_LiveDBClient.sendMessage( o_MediaMessage_RefreshMediaSource_Error );
                        return;
                    }
                }
        
                try
                {
                    // The stream is announced with the detected type, start offset 0 and the full
                    // file length, so its progress can be measured against the file size.
                    o_LiveDBStream = o_LiveDBClient.sendMessageAsStream( o_FileInputStream,
                                                                         intFileType,
                                                                         0,
                                                                         p_MediaFile.length(),
                                                                         p_MediaFile.getName() );
                }
                catch ( Exception e )
                {
                    if ( o_LiveDBStream != null )
                        o_LiveDBStream.cancel( e.getMessage() );
                    try
                    {
                        o_FileInputStream.close();
                    }
                    catch ( Exception e_close ) { }
                    MediaMessage_RefreshMediaSource_Error  o_MediaMessage_RefreshMediaSource_Error;
                    o_MediaMessage_RefreshMediaSource_Error = new MediaMessage_RefreshMediaSource_Error( p_MediaFile.getName(),
                                                                                                         p_MediaFile.getAbsolutePath() );
                    o_LiveDBClient.sendMessage( o_MediaMessage_RefreshMediaSource_Error );
                    return;
                }
                // A progress notification is created only for a stream that is still running. One
                // that already finished, failed or was cancelled during the send call gets no
                // notification.
                if ( o_LiveDBStream != null  &&
                     o_LiveDBStream.getCanceled() == false  &&
                     o_LiveDBStream.getError() == false  &&
                     o_LiveDBStream.getEndOfStream() == false )
                {
                    // Created on first use inside the job thread; close() and status 0, 6 or 8
                    // only cancel uploads when it already exists.
                    if ( m_UploadNotifications == null )
                        m_UploadNotifications = new UploadNotifications();
                    m_UploadNotifications.startUpload( m_SelfReference,
                                                       o_LiveDBStream,
                                                       p_MediaFile );
                }
            }
        };
       
        // JobHandler runs the Runnable later, so this method returns before any data is sent.
        JobHandler.addJob( o_RunnableSend );
    }
    // ===============================================================================
    // Event-Methods:
    // ===============================================================================

    private void notifyConnectionStatus_Objects( int  p_ConnectionStatus )
    {
        // Runs on the event queue, posted from eventClientConnectionStatus. The tables are
        // refreshed before the empty-list check so that the status shows even for a server with no
        // objects.
        LiveShowMediaSystem.s_MediaServerTableModel.refreshMediaServer( this );
        LiveShowMediaSystem.s_MediaServerSelectionTableModel.refreshMediaServer( this );

        ArrayList <LiveShowMediaObject>  o_LiveShowMediaObjects;
        synchronized( m_SyncLiveShowMediaObjects )
        {
            if ( m_LiveShowMediaObjects.size() <= 0 )
                return;
            // Works on a copy so that object callbacks and network sends run without holding the
            // list lock.
            o_LiveShowMediaObjects = new ArrayList <LiveShowMediaObject> ( m_LiveShowMediaObjects.size() );
            o_LiveShowMediaObjects.addAll( m_LiveShowMediaObjects );
        }
        
        LiveShowMediaObject  o_LiveShowMediaObject;
        for ( int intObject = 0; intObject < o_LiveShowMediaObjects.size(); intObject++ )
        {
            o_LiveShowMediaObject = o_LiveShowMediaObjects.get( intObject );
            if ( o_LiveShowMediaObject != null )
                o_LiveShowMediaObject.eventMediaServerConnection( this, p_ConnectionStatus );
        }
        
        switch ( p_ConnectionStatus )
        {
            // After status 2 or 3, every attached object is announced again, since add messages
            // sent while offline were dropped. Listeners are then told that the server's objects
            // changed.
            case 2:
            case 3:
                for ( int intObject = 0; intObject < o_LiveShowMediaObjects.size(); intObject++ )
                {
                    o_LiveShowMediaObject = o_LiveShowMediaObjects.get( intObject );
                    if ( o_LiveShowMediaObject != null )
                    {
                        sendMessage_AddLiveShowMediaObject( o_LiveShowMediaObject );
                    }
                }
                notifyMediaRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Statuses 0, 6 and 8 cancel uploads and restart auto-detection; 1 and 9 only clear the local
     * flag; 2 and 3 adopt the client's connection details and push the global settings. Object
     * updates then run on the event queue.
     */
    public void eventClientConnectionStatus( LiveDBClient  p_LiveDBClient,
                                             int           p_ConnectionStatus )
    {
        switch ( p_ConnectionStatus )
        {
            case 0:
            case 6:
            case 8:
                if ( m_UploadNotifications != null )
                    m_UploadNotifications.cancelUploads();
                
                m_MediaServerRunsLocal = false;
                m_ServerAutoDetect_Client = ServerAutoDetect_Client.startServerAutoDetect( this,
                                                                                          MediaConstants.MEDIASERVERTASKID,
                                                                                          15109 );
                break;
            case 1:
            case 9:
                m_MediaServerRunsLocal = false;
                break;
            case 2:
            case 3:
                m_WasConnected = true;
                // The description is replaced by the client's copy, so values settled during
                // connecting, such as the IPs compared below, are what gets persisted.
                m_ConnectionDescription = p_LiveDBClient.getLiveDBConnectionDescription().clone( m_ConnectionDescription );
                ServerAutoDetect_Client.stopServerAutoDetect( this, MediaConstants.MEDIASERVERTASKID );
                String  stringClientLocalIP  = m_ConnectionDescription.getClientLocalIP();
                String  stringServerRemoteIP = m_ConnectionDescription.getServerRemoteIP();
                // Equal client-local and server-remote IPs mark the server as running on this
                // machine, which later suppresses shutdown messages to it.
                if ( stringClientLocalIP.equals( stringServerRemoteIP ) == true )
                {
                    m_MediaServerRunsLocal = true;
                }
                // These are the static broadcasts, so they go to every registered server, not only
                // to this one; this server also receives the video-analyzer flag.
                sendMainSoundVolume( (float)PlayMedia.s_MainSoundVolume );
                sendMainTransparency( (float)PlayMedia.s_MainTransparency );
                sendMessage_VideoAnalyzer();
                break;
            default:
                break;
        }
        
        // The status is handed to notifyConnectionStatus_Objects on the event queue, so object
        // callbacks and the table refresh happen on that thread.
        EventQueueHandler.invokeLater( new Runnable()
                                       {
                                             public void run()
                                             {
                                                 notifyConnectionStatus_Objects( p_ConnectionStatus );
                                             }
                                       } );
    }
    
    public void eventClientMessageReadUnknown( LiveDBClient p_LiveDBClient )
    {
    };
    
    public void eventClientMessageWritten( LiveDBClient  p_LiveDBClient,
                                           Object        p_MessageObject )
    {
    };
    
    public void eventClientError( LiveDBClient  p_LiveDBClient,
                                  Exception     p_Exception,
                                  String        p_Remark )
    {
    }
    
    public void eventObjectParameterChanged( LiveShowObjectInterface    p_LiveShowObjectInterface,
                                             LiveShowObjectDescription  p_LiveShowObjectDescription )
    {
        if ( p_LiveShowObjectInterface == null )
            return;
        if ( p_LiveShowObjectDescription == null )
            return;
        // Objekt kann schon im Parallelen Thread geloescht sein.
        if ( m_LiveShowMediaObjects.contains( p_LiveShowObjectInterface ) == false )
            return;
        
        // The contains check above guarantees the object sits in a list of LiveShowMediaObject, so
        // this cast holds; the description cast assumes the media description type.
        LiveShowMediaObject o_LiveShowMediaObject = (LiveShowMediaObject)p_LiveShowObjectInterface;
        LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription)p_LiveShowObjectDescription;
        
        // Each parameter change is forwarded to the remote server at once and then announced to
        // the static refresh listeners.
        sendMessage_MediaObjectChanged( o_LiveShowMediaObject, o_LiveShowMediaObjectDescription );
        notifyMediaRefresh();
    }

    public void eventObjectVolumeChanged( LiveShowObjectInterface    p_LiveShowObjectInterface,
                                          float                      p_Volume )
    {
    }
    
    public void eventObjectAdditionalChanged( LiveShowObjectInterface    p_LiveShowObjectInterface,
                                              LiveShowObjectDescription  p_LiveShowObjectDescription )
    {
    }
    
    public void eventObjectClosed( LiveShowObjectInterface p_LiveShowObjectInterface )
    {
    }

    public void eventObjectSelection( LiveShowObjectInterface    p_LiveShowObjectInterface,
                                      boolean                    p_IsSelected,
                                      boolean                    p_Added )
    {
    }

    public void parseMessage( LiveDBClient    p_LiveDBClient,
                              Serializable    p_MessageObject )
    {
        // Messages from any client other than the current one are dropped, for example late
        // messages from a client replaced in connectToServer.
        if ( p_LiveDBClient != m_LiveDBClient )
            return;

        if ( p_MessageObject instanceof MediaMessage_RequestMediaSource)
        {
            MediaMessage_RequestMediaSource  o_Message_RequestSource = (MediaMessage_RequestMediaSource)p_MessageObject;
            String stringOriginalFilePathName = o_Message_RequestSource.getOriginalFilePathName();
            // The server asks for a file by its original path on this machine. If that path no
            // longer exists here, the request is ignored without a reply.
            File o_MediaFile = new File( stringOriginalFilePathName );
            if ( o_MediaFile.exists() == false )
            {
                return;
            }
            sendMediaFile( o_MediaFile );
        }
        else if ( p_MessageObject instanceof MediaMessage_MediaServerInfo )
        {
            MediaMessage_MediaServerInfo  o_Message_MediaServerInfo = (MediaMessage_MediaServerInfo)p_MessageObject;
            // The reported screen size is copied into the existing Dimension before the listeners
            // are told, so they read the new value.
            setScreenSize( o_Message_MediaServerInfo.getScreenSize() );
            notifyMediaServerListener_Info();
        }
        else if ( p_MessageObject instanceof MediaMessage_VideoAnanlyzerResult )
        {
            parseMessage_VideoAnalyzerResult( (MediaMessage_VideoAnanlyzerResult)p_MessageObject );
        }
    };
    
    public void parseMessageIncomingStreamStart( LiveDBClient              p_LiveDBClient,
                                                 LiveDBStream              p_IncomingStream,
                                                 LiveDBMessageStreamInfo   p_StreamInfo )
    {
    }
    
    public void parseMessageIncomingStreamEnd( LiveDBClient   p_LiveDBClient,
                                               LiveDBStream   p_IncomingStream,
                                               boolean        p_EndOfStream,
                                               boolean        p_Canceled,
                                               boolean        p_Error,
                                               String         p_CancelRemark )
    {
    } 
    
    public void parseMessageIncomingStreamPackage( LiveDBClient   p_LiveDBClient,
                                                   LiveDBStream   p_IncomingStream,
                                                   long           p_ReceivedBytesCount )
    {
    }

    public void parseMessageOutgoingStreamStart( LiveDBClient             p_LiveDBClient,
                                                 LiveDBStream             p_OutgoingingStream,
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
        // Only one outcome is applied per call, in the order end, cancelled, error. A stream
        // reported as both ended and cancelled closes its notification and is not marked
        // cancelled.
        if ( p_EndOfStream == true )
        {
            if ( m_UploadNotifications != null )
                m_UploadNotifications.setEnd( p_OutgoingStream );
        }
        else if ( p_Canceled == true )
        {
            if ( m_UploadNotifications != null )
                m_UploadNotifications.setCancelled( p_OutgoingStream );
        }
        else if ( p_Error == true )
        {
           if ( m_UploadNotifications != null )
               m_UploadNotifications.setError( p_OutgoingStream );
        }
    }
    
    public void parseMessageOutgoingStreamConfirmed( LiveDBClient   p_LiveDBClient,
                                                     LiveDBStream   p_OutgoingStream,
                                                     long           p_ReceivedBytesCount )
    {
        // Called as the server confirms received bytes; the notification shows the confirmed
        // position, not the amount sent.
        if ( m_UploadNotifications != null )
            m_UploadNotifications.setProgress( p_OutgoingStream );
    }
    

    public void parseMessage_VideoAnalyzerResult( MediaMessage_VideoAnanlyzerResult  p_MediaMessage_VideoAnanlyzerResult )
    {
       FFmpegVideoAnalyzer.VideoAnalyzerResult o_VideoAnalyzerResult = p_MediaMessage_VideoAnanlyzerResult.getVideoAnalyzerResult();
       if ( o_VideoAnalyzerResult == null )
           return;

       // A warning dialog appears only while the global analyzer flag is on and the result reports
       // a video or an audio problem.
       if ( MediaSource.s_VideoAnalyzer_ON )
       {
           if ( o_VideoAnalyzerResult.getVideoOK() == false  ||
                o_VideoAnalyzerResult.getAudioOK() == false )
           {
               FFmpegVideoAnalyzer.showWarningDialog( o_VideoAnalyzerResult );
           }
       }
    }      
    
    // ============================================================
    // MediaServer-Listener:
    // ============================================================
    
    public void setScreenSize( Dimension  p_ScreenSize )
    {
        if ( p_ScreenSize == null )
            return;
        // Null is ignored. The value is copied into the existing Dimension instead of replacing
        // it, so earlier callers of getScreenSize see the change.
        m_ScreenSize.setSize( p_ScreenSize ); 
    }    

    /**
     * Returns the live instance, not a copy.
     */
    public Dimension getScreenSize()
    {
        return m_ScreenSize; 
    }    
    
    public void addMediaServerListener( MediaServerListener  p_MediaServerListener )
    {
        if ( p_MediaServerListener == null )
            return;

        synchronized( m_SyncMediaServerListeners )
        {
            // Duplicates are ignored, so a listener added twice is notified once per info message.
            if ( m_MediaServerListeners.contains( p_MediaServerListener ) == true )
               return;
            m_MediaServerListeners.add( p_MediaServerListener );
        }
    }
    
    public void removeMediaServerListener( MediaServerListener  p_MediaServerListener )
    {
        if ( p_MediaServerListener == null )
            return;

        synchronized( m_SyncMediaServerListeners )
        {
            m_MediaServerListeners.remove( p_MediaServerListener );
        }
    }

    public void notifyMediaServerListener_Info()
    {
        ArrayList <MediaServerListener>  o_MediaServerListeners;
        synchronized( m_SyncMediaServerListeners )
        {
            // Listeners are called on a copy, outside the lock, so they may add or remove
            // listeners during the callback without disturbing the loop.
            o_MediaServerListeners = new ArrayList <MediaServerListener> ( m_MediaServerListeners.size() );
            o_MediaServerListeners.addAll( m_MediaServerListeners );
        }
        
        MediaServerListener  o_MediaServerListener;
        for ( int intListener = 0; intListener < o_MediaServerListeners.size(); intListener++ )
        {
            o_MediaServerListener = o_MediaServerListeners.get( intListener );
            o_MediaServerListener.eventMediaRefresh( this );
        }
    }
            
    // =========================================================== 
    // ServerAutoDetect_Listener-Interface:
    // =========================================================== 
    public void eventDetectedServer_Added( ServerAutoDetect.DetectedServer p_DetectedServer )
    {
        if ( p_DetectedServer == null )
            return;
        
        // A server that is already connected ignores detection events, so a running connection is
        // never replaced by auto-detection.
        LiveDBClient     o_LiveDBClient = m_LiveDBClient;
        if ( o_LiveDBClient != null  &&
             o_LiveDBClient.isConnected() )
        {
            return;
        }
        
        // Detection entries without a server ID are ignored, and nothing is refreshed for them.
        String  stringDetectedServerID = p_DetectedServer.getServerID();
        if ( stringDetectedServerID != null  &&
             stringDetectedServerID.length() > 0 )
        {
            LiveDBConnectionDescription  o_LiveDBConnectionDescription = m_ConnectionDescription;
            if ( o_LiveDBConnectionDescription == null )
            {
                checkOneDetectedServerSelection();
                return;
            }
            
            // Automatic reconnect happens only for a server that was connected before and whose
            // stored server ID matches the detected one. The table cell is set first, then
            // connectToServer opens the link.
            if ( m_WasConnected )
            {
                if ( stringDetectedServerID.equals( o_LiveDBConnectionDescription.getServerID() ) )
                {
                    int intRow = LiveShowMediaSystem.s_MediaServerTableModel.indexOf( this );
                    if ( intRow < 0 )
                        return;
                    // Writing the detected server into column 1 of this server's row goes through
                    // the table model; the early return above covers a server that is not in the
                    // table.
                    LiveShowMediaSystem.s_MediaServerTableModel.setValueAt( p_DetectedServer, intRow, 1 );
                    connectToServer(); 
                    return;
                }
                else
                {
                    // Für diesen MediaServer wird nichts geändert!
                    checkOneDetectedServerSelection();
                }
            }
            else
            {
                checkOneDetectedServerSelection();
            }
            // Reached when no reconnect took place, so the row reflects the new detection state.
            LiveShowMediaSystem.s_MediaServerTableModel.refreshMediaServer( this );
        }
    }
    
    public void eventDetectedServer_Changed( ServerAutoDetect.DetectedServer p_DetectedServer )
    {
    }
    
    public void eventDetectedServer_Removed( ServerAutoDetect.DetectedServer p_DetectedServer )
    {
        // The server is compared by reference with the one stored by setDetectedServer, so an
        // equal but separate object does not clear the selection.
        if ( p_DetectedServer == m_DetectedServer )
        {
            // Der Server steht dann im Selectfeld auf leere Selection:
            int intRow = LiveShowMediaSystem.s_MediaServerTableModel.indexOf( this );
            if ( intRow < 0 )
                return;
            // Null is written into column 1 of the row; the connection description keeps its
            // values.
            LiveShowMediaSystem.s_MediaServerTableModel.setValueAt( null, intRow, 1 );
        }
        LiveShowMediaSystem.s_MediaServerTableModel.refreshMediaServer( this );
    }
    
    public void  checkOneDetectedServerSelection()
    {
    }

    // =========================================================== 
    // MediaRefreshListener:
    // =========================================================== 
    public static void  addMediaRefreshListener( MediaRefreshListener  p_MediaRefreshListener )
    {
        // Null is rejected and a listener already present is not added twice; the list is shared
        // by all servers.
        if ( p_MediaRefreshListener == null )
        {
            return;
        }
        
        synchronized ( s_SyncMediaObjectListener )
        {
            if ( s_MediaRefreshListeners.contains( p_MediaRefreshListener ) == true )
            {
                return;
            }
            
            s_MediaRefreshListeners.add( p_MediaRefreshListener );
        }
    }

    public static void  removeMediaRefreshListener( MediaRefreshListener  p_MediaRefreshListener )
    {
        if ( p_MediaRefreshListener == null )
            return;
            
        // Removal takes the same static lock as the refresh Runnable's copy step, so it never
        // interleaves with that copy.
        synchronized ( s_SyncMediaObjectListener )
        {
            s_MediaRefreshListeners.remove( p_MediaRefreshListener );
        }
    }

    /**
     * One Runnable per server, reused for every refresh. It copies the static listener list under
     * the lock and then calls each listener with this server outside it.
     */
    private Runnable  m_Runnable_MediaServerRefresh = new  Runnable()
                                                          {
                                                              public void run()
                                                              {
                                                                  ArrayList  <MediaRefreshListener> o_MediaRefreshListeners;
                                                            
                                                                  synchronized ( s_SyncMediaObjectListener )
                                                                  {
                                                                      o_MediaRefreshListeners = new  ArrayList  <MediaRefreshListener> ( s_MediaRefreshListeners.size() );
                                                                      o_MediaRefreshListeners.addAll( s_MediaRefreshListeners );
                                                                  }
                                                              
                                                                  MediaRefreshListener  o_MediaRefreshListener;
                                                                  for ( int intListener = 0; intListener < o_MediaRefreshListeners.size(); intListener++ )
                                                                  {
                                                                      o_MediaRefreshListener = o_MediaRefreshListeners.get( intListener );
                                                                      o_MediaRefreshListener.event_MediaServerObjectChanged( m_SelfReference );
                                                                  }
                                                              }
                                                          };
                                                            
    public void  notifyMediaRefresh()
    {
        // Only posts the Runnable, so callers on network or job threads return at once and the
        // listeners run on the event queue.
        EventQueueHandler.invokeLater( m_Runnable_MediaServerRefresh );
    }

    // =============================================================
    // UploadNotifications:
    // =============================================================
    public static class UploadNotifications
    implements  LiveShowNotificationListener
    {
        /**
         * Streams that have not ended yet; cancelUploads cancels whatever is still in this list.
         */
        private ArrayList<LiveDBStream>                     m_ActiveLiveDBStreams;
        /**
         * Notification per stream ID; progress, end, cancel and error updates look it up here.
         */
        private HashMap<String, LiveShowNotification>       m_Notifications_Stream;
        /**
         * Notification per absolute file path, used to close the earlier notification when the
         * same file is uploaded again.
         */
        private HashMap<String, LiveShowNotification>       m_Notifications_File;
        /**
         * Guards the list and both maps; being a monitor it can be re-entered, which startUpload
         * relies on when it calls setError or setCancelled while holding it.
         */
        private final Object                                m_SyncNotifications = new Object();
        
        public UploadNotifications()
        {
            initMembers();
        }
        
        private void initMembers()
        {
            m_ActiveLiveDBStreams = new ArrayList<LiveDBStream>();
            m_Notifications_Stream = new HashMap<String, LiveShowNotification>();
            m_Notifications_File = new HashMap<String, LiveShowNotification>();
        }
        
        /**
         * Streams are copied under the lock and then cancelled outside it, each being removed from
         * the active list before its cancel, so that cancel callbacks do not find it still active.
         */
        public void cancelUploads()
        {
            LiveDBStream  o_LiveDBStream;
            
            ArrayList<LiveDBStream> o_LiveDBStreams;
            synchronized( m_SyncNotifications )
            {
                o_LiveDBStreams = new ArrayList <LiveDBStream> ( m_ActiveLiveDBStreams.size() );
                o_LiveDBStreams.addAll( m_ActiveLiveDBStreams );
            }
            
            for ( int intStream = 0; intStream < o_LiveDBStreams.size(); intStream++ )
            {
                o_LiveDBStream = o_LiveDBStreams.get( intStream );
                if ( o_LiveDBStream != null )
                {
                    synchronized( m_SyncNotifications )
                    {
                        m_ActiveLiveDBStreams.remove( o_LiveDBStream );
                    }
                    o_LiveDBStream.cancel( "MediaServer disconnacted" );
                }
            }
        }

        /**
         * A stream that already has a notification is left alone. Otherwise any notification still
         * open for the same file is closed and a new one is created with the stream's byte count
         * as maximum and 0 as progress.
         */
        public void  startUpload( MediaServer    p_MediaServer,
                                  LiveDBStream   p_LiveDBStream,
                                  File           p_File )
        {
            if ( p_MediaServer == null )
                return;
    
            if ( p_LiveDBStream == null )
                return;
            if ( p_File == null )
                return;
            
            String stringID = p_LiveDBStream.getID();
            LiveShowNotification o_LiveShowNotification = getLiveShowNotification( stringID );
            if ( o_LiveShowNotification == null )
            {
                o_LiveShowNotification = m_Notifications_File.get( p_File.getAbsolutePath() );
                if ( o_LiveShowNotification != null )
                {
                    o_LiveShowNotification.close();
                }
                
                // The title combines the upload text with the server name, and the file name
                // becomes the action text.
                o_LiveShowNotification = new LiveShowNotification( LiveShowMediaSystem.UPLOAD_MEDIAFILE + p_MediaServer.getName(),
                                                                   p_LiveDBStream.getDataBytesCount(),
                                                                   0L,
                                                                   false );
                o_LiveShowNotification.setActionText( p_File.getName() );
                // Registered as listener so that eventNotificationClose drops the map entries when
                // the user closes the notification.
                o_LiveShowNotification.addListener( this );
                
                
                synchronized ( m_SyncNotifications )
                {
                    if ( m_ActiveLiveDBStreams.contains( p_LiveDBStream ) == false )
                    {
                        m_ActiveLiveDBStreams.add( p_LiveDBStream );
                    }
                    
                    m_Notifications_Stream.put( stringID, o_LiveShowNotification );
                    m_Notifications_File.put( p_File.getAbsolutePath(), o_LiveShowNotification );
                    
                    // The state is checked after the maps are filled, so setError and setCancelled
                    // can find the notification; the existing lock is re-entered inside them.
                    if ( p_LiveDBStream.getError() )    // Stream kann im Paralellen Thread (Send abgeschlossen) schon beendet worden sein.
                    {
                        setError( p_LiveDBStream );
                    }
                    else if ( p_LiveDBStream.getCanceled() )
                    {
                        setCancelled( p_LiveDBStream );
                    }
                }
            }
        }
        
        public void setProgress( LiveDBStream p_LiveDBStream )
        {
            if ( p_LiveDBStream == null )
                return;
                
            // Unknown stream IDs, including those whose notification was already closed, are
            // ignored.
            LiveShowNotification o_LiveShowNotification = getLiveShowNotification( p_LiveDBStream.getID() );
            if ( o_LiveShowNotification == null )
                return;
            o_LiveShowNotification.setProgress( p_LiveDBStream.getDataPositionConfirmed() );
        }
        
        /**
         * The stream leaves the active list at once, while closing the notification is posted to
         * the event queue because it is a UI change.
         */
        public void setEnd( final LiveDBStream  p_LiveDBStream )
        {
            if ( p_LiveDBStream == null )
                return;

            synchronized ( m_SyncNotifications )
            {
                m_ActiveLiveDBStreams.remove( p_LiveDBStream );
            }
            
            Runnable  o_Runnable = new Runnable()
                                   { 
                                       public void  run()
                                       {
                                            LiveShowNotification o_LiveShowNotification = getLiveShowNotification( p_LiveDBStream.getID() );
                                            if ( o_LiveShowNotification == null )
                                                return;
                                            o_LiveShowNotification.close();
                                       }
                                   };
            EventQueueHandler.invokeLater( o_Runnable );
        }

        /**
         * The notification stays open with a bold cancelled text, so the user sees the outcome;
         * the stream is no longer cancelled by cancelUploads.
         */
        public void setCancelled( LiveDBStream  p_LiveDBStream )
        {
            if ( p_LiveDBStream == null )
                return;

            synchronized ( m_SyncNotifications )
            {
                m_ActiveLiveDBStreams.remove( p_LiveDBStream );
            }
            
            LiveShowNotification o_LiveShowNotification = getLiveShowNotification( p_LiveDBStream.getID() );
            if ( o_LiveShowNotification == null )
                return;
            o_LiveShowNotification.setText( "<html><b>" + LiveShowMediaSystem.UPLOAD_CANCELLED + "</b> </html>" );
        }
        
        /**
         * Like setCancelled, but the notification shows the error text.
         */
        public void setError( LiveDBStream  p_LiveDBStream )
        {
            if ( p_LiveDBStream == null )
                return;

            synchronized ( m_SyncNotifications )
            {
                m_ActiveLiveDBStreams.remove( p_LiveDBStream );
            }
            
            LiveShowNotification o_LiveShowNotification = getLiveShowNotification( p_LiveDBStream.getID() );
            if ( o_LiveShowNotification == null )
                return;
            o_LiveShowNotification.setText( "<html><b>" + LiveShowMediaSystem.UPLOAD_ERROR + "</b></html>" );
        }
        
        /**
         * Lookup under the lock; returns null for an unknown ID.
         */
        public LiveShowNotification  getLiveShowNotification( String  p_ID )
        {
            synchronized ( m_SyncNotifications )
            {
                return m_Notifications_Stream.get( p_ID );
            }
        }
        
        // =============================================================
        // LiveShowNotificationListener Interface:
        // =============================================================
        public void eventNotificationAdded( LiveShowNotification p_LiveShowNotification )
        {
        }
        
        /**
         * Removes every map entry whose value is this exact notification, in both maps, through
         * Iterator.remove so the maps are not modified mid-iteration. The active stream list is
         * left unchanged.
         */
        public void eventNotificationClose( LiveShowNotification p_LiveShowNotification )
        {
            synchronized ( m_SyncNotifications )
            {
                Iterator <LiveShowNotification> o_Iterator;
                LiveShowNotification            o_LiveShowNotification;
                
                o_Iterator = m_Notifications_Stream.values().iterator();
                while ( o_Iterator.hasNext() )
                {
                    o_LiveShowNotification = o_Iterator.next();
                    if ( o_LiveShowNotification == p_LiveShowNotification )
                    {
                        o_Iterator.remove();
                    }
                }

                o_Iterator = m_Notifications_File.values().iterator();
                while ( o_Iterator.hasNext() )
                {
                    o_LiveShowNotification = o_Iterator.next();
                    if ( o_LiveShowNotification == p_LiveShowNotification )
                    {
                        o_Iterator.remove();
                    }
                }
            }
        }
        
        public void eventNotificationText( LiveShowNotification p_LiveShowNotification,
                                           String               p_Text )
        {
        }
        
        public void eventNotificationActionText( LiveShowNotification  p_LiveShowNotification,
                                                 String                p_Text )
        {
        }
        
        public void eventNotificationProgress( LiveShowNotification  p_LiveShowNotification,
                                               long                  p_Progress )
        {
        }
        
        public void eventNotificationProgressMax( LiveShowNotification  p_LiveShowNotification,
                                                  long                  p_ProgressMax )
        {
        }
    }
}
