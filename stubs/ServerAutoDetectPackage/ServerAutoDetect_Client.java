// Replaces the maker's network library class ServerAutoDetectPackage.ServerAutoDetect_Client, written from
// its callers here (MediaPackage.MediaServer, MediaPackage.ServerAutoDetect_Client_ListModel, the desktop's
// close): it listens on the detect port for the announcements of ServerAutoDetect_Server, keeps the list of
// servers of one task that are alive and tells its listeners (on the event thread) when one is added,
// changes or is gone. A listener hears of a server with the server's next announcement after it was added.
// There is one client per task and detect port; one receiver per port serves them.
package ServerAutoDetectPackage;

import java.awt.EventQueue;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Detection of the servers of one task.
 */
public class ServerAutoDetect_Client
{
    /**
     * All clients that run.
     */
    public static ArrayList<ServerAutoDetect_Client>  s_ServerAutoDetect_Clients = new ArrayList<ServerAutoDetect_Client>();
    private static final Object                        s_SyncClients = new Object();

    private static HashMap<Integer, Receiver>          s_Receivers = new HashMap<Integer, Receiver>();

    private String                                                         m_ServerTaskID;
    private int                                                            m_DetectPort;
    private CopyOnWriteArrayList<ServerAutoDetect.ServerAutoDetect_Listener> m_ServerAutoDetectListeners;
    private ArrayList<ServerAutoDetect.DetectedServer>                     m_DetectedServers;
    private HashMap<ServerAutoDetect.ServerAutoDetect_Listener, HashSet<ServerAutoDetect.DetectedServer>> m_ToldServers;
    private final Object                                                   m_SyncDetectedServers = new Object();

    // =====================================================================
    // Static
    // =====================================================================

    /**
     * Adds p_Listener to the detection of task p_ServerTaskID on p_DetectPort (starting it if needed)
     * and returns that client. The listener is told of each server with its next announcement.
     */
    public static ServerAutoDetect_Client startServerAutoDetect( ServerAutoDetect.ServerAutoDetect_Listener  p_Listener,
                                                                 String                                      p_ServerTaskID,
                                                                 int                                         p_DetectPort )
    {
        ServerAutoDetect_Client  o_ServerAutoDetect_Client = null;
        synchronized ( s_SyncClients )
        {
            for ( int intClient = 0; intClient < s_ServerAutoDetect_Clients.size(); intClient++ )
            {
                ServerAutoDetect_Client  o_Client = s_ServerAutoDetect_Clients.get( intClient );
                if ( o_Client.m_DetectPort == p_DetectPort  &&  o_Client.m_ServerTaskID.equals( p_ServerTaskID ) )
                {
                    o_ServerAutoDetect_Client = o_Client;
                    break;
                }
            }
            if ( o_ServerAutoDetect_Client == null )
            {
                o_ServerAutoDetect_Client = new ServerAutoDetect_Client( p_ServerTaskID, p_DetectPort );
                s_ServerAutoDetect_Clients.add( o_ServerAutoDetect_Client );

                Receiver  o_Receiver = s_Receivers.get( p_DetectPort );
                if ( o_Receiver == null )
                {
                    o_Receiver = new Receiver( p_DetectPort );
                    s_Receivers.put( p_DetectPort, o_Receiver );
                    o_Receiver.start();
                }
            }
        }
        o_ServerAutoDetect_Client.addServerAutoDetectListener( p_Listener );
        return o_ServerAutoDetect_Client;
    }

    /**
     * Removes p_Listener from the detection of task p_ServerTaskID.
     */
    public static void stopServerAutoDetect( ServerAutoDetect.ServerAutoDetect_Listener  p_Listener,
                                             String                                      p_ServerTaskID )
    {
        ArrayList<ServerAutoDetect_Client>  o_Clients;
        synchronized ( s_SyncClients )
        {
            o_Clients = new ArrayList<ServerAutoDetect_Client>( s_ServerAutoDetect_Clients );
        }
        for ( int intClient = 0; intClient < o_Clients.size(); intClient++ )
        {
            ServerAutoDetect_Client  o_Client = o_Clients.get( intClient );
            if ( o_Client.m_ServerTaskID.equals( p_ServerTaskID ) )
                o_Client.removeServerAutoDetectListener( p_Listener );
        }
    }

    /**
     * Stops every detection of this program.
     */
    public static void stopServerAutoDetect_All()
    {
        ArrayList<Receiver>  o_Receivers;
        synchronized ( s_SyncClients )
        {
            for ( int intClient = 0; intClient < s_ServerAutoDetect_Clients.size(); intClient++ )
            {
                ServerAutoDetect_Client  o_Client = s_ServerAutoDetect_Clients.get( intClient );
                synchronized ( o_Client.m_SyncDetectedServers )
                {
                    o_Client.m_ServerAutoDetectListeners.clear();
                    o_Client.m_ToldServers.clear();
                }
            }
            s_ServerAutoDetect_Clients.clear();
            o_Receivers = new ArrayList<Receiver>( s_Receivers.values() );
            s_Receivers.clear();
        }
        for ( int intReceiver = 0; intReceiver < o_Receivers.size(); intReceiver++ )
            o_Receivers.get( intReceiver ).stopReceiver();
    }

    public static ServerAutoDetect_Client getServerAutoDetect_Client( int  p_Index )
    {
        synchronized ( s_SyncClients )
        {
            if ( p_Index < 0  ||  p_Index >= s_ServerAutoDetect_Clients.size() )
                return null;
            return s_ServerAutoDetect_Clients.get( p_Index );
        }
    }

    /**
     * The running client of a task, or null.
     */
    public static ServerAutoDetect_Client getServerAutoDetect_Client( String  p_ServerTaskID )
    {
        synchronized ( s_SyncClients )
        {
            for ( int intClient = 0; intClient < s_ServerAutoDetect_Clients.size(); intClient++ )
            {
                ServerAutoDetect_Client  o_Client = s_ServerAutoDetect_Clients.get( intClient );
                if ( o_Client.m_ServerTaskID.equals( p_ServerTaskID ) )
                    return o_Client;
            }
        }
        return null;
    }

    private static ArrayList<ServerAutoDetect_Client> getClients( int  p_DetectPort )
    {
        ArrayList<ServerAutoDetect_Client>  o_Clients = new ArrayList<ServerAutoDetect_Client>();
        synchronized ( s_SyncClients )
        {
            for ( int intClient = 0; intClient < s_ServerAutoDetect_Clients.size(); intClient++ )
            {
                ServerAutoDetect_Client  o_Client = s_ServerAutoDetect_Clients.get( intClient );
                if ( o_Client.m_DetectPort == p_DetectPort )
                    o_Clients.add( o_Client );
            }
        }
        return o_Clients;
    }

    // =====================================================================
    // Instance
    // =====================================================================
    private ServerAutoDetect_Client( String  p_ServerTaskID,
                                     int     p_DetectPort )
    {
        if ( p_ServerTaskID == null )
            m_ServerTaskID = "";
        else
            m_ServerTaskID = p_ServerTaskID;
        m_DetectPort = p_DetectPort;
        m_ServerAutoDetectListeners = new CopyOnWriteArrayList<ServerAutoDetect.ServerAutoDetect_Listener>();
        m_DetectedServers = new ArrayList<ServerAutoDetect.DetectedServer>();
        m_ToldServers = new HashMap<ServerAutoDetect.ServerAutoDetect_Listener, HashSet<ServerAutoDetect.DetectedServer>>();
    }

    public String getServerTaskID()
    {
        return m_ServerTaskID;
    }

    /**
     * Adds a listener. It is told of each detected server with that server's next announcement (at
     * most ANNOUNCE_INTERVAL_MILLIS later), so a listener can finish setting itself up first.
     */
    public void addServerAutoDetectListener( ServerAutoDetect.ServerAutoDetect_Listener  p_Listener )
    {
        if ( p_Listener == null )
            return;
        synchronized ( m_SyncDetectedServers )
        {
            if ( m_ServerAutoDetectListeners.addIfAbsent( p_Listener ) )
                m_ToldServers.put( p_Listener, new HashSet<ServerAutoDetect.DetectedServer>() );
        }
    }

    public void removeServerAutoDetectListener( ServerAutoDetect.ServerAutoDetect_Listener  p_Listener )
    {
        synchronized ( m_SyncDetectedServers )
        {
            m_ServerAutoDetectListeners.remove( p_Listener );
            m_ToldServers.remove( p_Listener );
        }
    }

    public int getDetectedServerCount()
    {
        synchronized ( m_SyncDetectedServers )
        {
            return m_DetectedServers.size();
        }
    }

    public ServerAutoDetect.DetectedServer getDetectedServer( int  p_Index )
    {
        synchronized ( m_SyncDetectedServers )
        {
            if ( p_Index < 0  ||  p_Index >= m_DetectedServers.size() )
                return null;
            return m_DetectedServers.get( p_Index );
        }
    }

    public ServerAutoDetect.DetectedServer getDetectedServer( String  p_ServerID )
    {
        synchronized ( m_SyncDetectedServers )
        {
            for ( int intServer = 0; intServer < m_DetectedServers.size(); intServer++ )
            {
                ServerAutoDetect.DetectedServer  o_DetectedServer = m_DetectedServers.get( intServer );
                if ( o_DetectedServer.getServerID().equals( p_ServerID ) )
                    return o_DetectedServer;
            }
        }
        return null;
    }

    private void parseAnnouncement( ServerAutoDetect.Announcement  p_Announcement,
                                    InetAddress                    p_SourceInetAddress )
    {
        if ( m_ServerTaskID.equals( p_Announcement.m_ServerTaskID ) == false )
            return;

        String  stringServerIP = p_Announcement.m_ServerIP;
        if ( stringServerIP == null  ||  stringServerIP.length() <= 0 )
            stringServerIP = p_SourceInetAddress.getHostAddress();
        String  stringClientIP = getLocalAddressTowards( stringServerIP );

        ServerAutoDetect.DetectedServer  o_DetectedServer = getDetectedServer( p_Announcement.m_ServerID );
        if ( p_Announcement.m_Type == ServerAutoDetect.ANNOUNCEMENT_GONE )
        {
            if ( o_DetectedServer != null )
                removeDetectedServer( o_DetectedServer );
            return;
        }

        boolean  boolChanged = false;
        if ( o_DetectedServer == null )
        {
            o_DetectedServer = new ServerAutoDetect.DetectedServer( p_Announcement, stringServerIP, stringClientIP );
            synchronized ( m_SyncDetectedServers )
            {
                m_DetectedServers.add( o_DetectedServer );
            }
        }
        else
        {
            boolChanged = o_DetectedServer.update( p_Announcement, stringServerIP, stringClientIP );
        }

        // each listener hears of the server once (added), then of its changes
        synchronized ( m_SyncDetectedServers )
        {
            for ( ServerAutoDetect.ServerAutoDetect_Listener  o_Listener : m_ServerAutoDetectListeners )
            {
                HashSet<ServerAutoDetect.DetectedServer>  o_ToldServers = m_ToldServers.get( o_Listener );
                if ( o_ToldServers == null )
                    continue;
                if ( o_ToldServers.add( o_DetectedServer ) )
                    notifyListener( o_Listener, o_DetectedServer, 1 );
                else if ( boolChanged )
                    notifyListener( o_Listener, o_DetectedServer, 2 );
            }
        }
    }

    private void checkTimeouts()
    {
        long  longNow = System.currentTimeMillis();
        ArrayList<ServerAutoDetect.DetectedServer>  o_Gone = new ArrayList<ServerAutoDetect.DetectedServer>();
        synchronized ( m_SyncDetectedServers )
        {
            for ( int intServer = 0; intServer < m_DetectedServers.size(); intServer++ )
            {
                ServerAutoDetect.DetectedServer  o_DetectedServer = m_DetectedServers.get( intServer );
                if ( longNow - o_DetectedServer.getLastSeen() > ServerAutoDetect.TIMEOUT_MILLIS )
                    o_Gone.add( o_DetectedServer );
            }
        }
        for ( int intServer = 0; intServer < o_Gone.size(); intServer++ )
            removeDetectedServer( o_Gone.get( intServer ) );
    }

    private void removeDetectedServer( ServerAutoDetect.DetectedServer  p_DetectedServer )
    {
        synchronized ( m_SyncDetectedServers )
        {
            if ( m_DetectedServers.remove( p_DetectedServer ) == false )
                return;
            for ( ServerAutoDetect.ServerAutoDetect_Listener  o_Listener : m_ServerAutoDetectListeners )
            {
                HashSet<ServerAutoDetect.DetectedServer>  o_ToldServers = m_ToldServers.get( o_Listener );
                if ( o_ToldServers != null  &&  o_ToldServers.remove( p_DetectedServer ) )
                    notifyListener( o_Listener, p_DetectedServer, 3 );
            }
        }
    }

    /**
     * p_Event: 1 added, 2 changed, 3 removed; told on the event thread, in order.
     */
    private void notifyListener( final ServerAutoDetect.ServerAutoDetect_Listener  p_Listener,
                                 final ServerAutoDetect.DetectedServer             p_DetectedServer,
                                 final int                                         p_Event )
    {
        EventQueue.invokeLater( new Runnable()
        {
            public void run()
            {
                if ( m_ServerAutoDetectListeners.contains( p_Listener ) == false )
                    return;
                try
                {
                    switch ( p_Event )
                    {
                        case 1:
                            p_Listener.eventDetectedServer_Added( p_DetectedServer );
                            break;
                        case 2:
                            p_Listener.eventDetectedServer_Changed( p_DetectedServer );
                            break;
                        default:
                            p_Listener.eventDetectedServer_Removed( p_DetectedServer );
                            break;
                    }
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        } );
    }

    /**
     * The local address this machine uses to reach p_ServerIP.
     */
    private static String getLocalAddressTowards( String  p_ServerIP )
    {
        try ( DatagramSocket  o_DatagramSocket = new DatagramSocket() )
        {
            o_DatagramSocket.connect( InetAddress.getByName( p_ServerIP ), 9 );
            InetAddress  o_LocalAddress = o_DatagramSocket.getLocalAddress();
            if ( o_LocalAddress == null  ||  o_LocalAddress.isAnyLocalAddress() )
                return InetAddress.getLoopbackAddress().getHostAddress();
            return o_LocalAddress.getHostAddress();
        }
        catch ( Exception e )
        {
            return InetAddress.getLoopbackAddress().getHostAddress();
        }
    }

    // =====================================================================
    // Receiver of one detect port
    // =====================================================================
    private static class Receiver
    {
        private int               m_DetectPort;
        private volatile boolean  m_Stop;
        private DatagramSocket    m_DatagramSocket;
        private Thread            m_Thread;

        public Receiver( int  p_DetectPort )
        {
            m_DetectPort = p_DetectPort;
            m_Stop = false;
        }

        public void start()
        {
            m_Thread = new Thread( new Runnable()
            {
                public void run()
                {
                    runReceive();
                }
            }, "ServerAutoDetect_Client-" + m_DetectPort );
            m_Thread.setDaemon( true );
            m_Thread.start();
        }

        public void stopReceiver()
        {
            m_Stop = true;
            DatagramSocket  o_DatagramSocket = m_DatagramSocket;
            if ( o_DatagramSocket != null )
                o_DatagramSocket.close();
        }

        private void runReceive()
        {
            while ( m_Stop == false )
            {
                try
                {
                    m_DatagramSocket = new DatagramSocket( null );
                    m_DatagramSocket.setReuseAddress( true );
                    m_DatagramSocket.bind( new InetSocketAddress( m_DetectPort ) );
                    m_DatagramSocket.setSoTimeout( 500 );
                    break;
                }
                catch ( Exception e )
                {
                    if ( m_DatagramSocket != null )
                        m_DatagramSocket.close();
                    m_DatagramSocket = null;
                    System.err.println( "ServerAutoDetect_Client: port " + m_DetectPort + ": " + e );
                    try
                    {
                        Thread.sleep( 2000 );
                    }
                    catch ( InterruptedException e1 )
                    {
                        return;
                    }
                }
            } // while

            byte[]  byteBuffer = new byte[8192];
            while ( m_Stop == false )
            {
                DatagramPacket  o_DatagramPacket = new DatagramPacket( byteBuffer, byteBuffer.length );
                try
                {
                    m_DatagramSocket.receive( o_DatagramPacket );
                    ServerAutoDetect.Announcement  o_Announcement = ServerAutoDetect.Announcement.fromBytes( o_DatagramPacket.getData(),
                                                                                                            o_DatagramPacket.getOffset(),
                                                                                                            o_DatagramPacket.getLength() );
                    if ( o_Announcement != null )
                    {
                        ArrayList<ServerAutoDetect_Client>  o_Clients = getClients( m_DetectPort );
                        for ( int intClient = 0; intClient < o_Clients.size(); intClient++ )
                            o_Clients.get( intClient ).parseAnnouncement( o_Announcement, o_DatagramPacket.getAddress() );
                    }
                }
                catch ( SocketTimeoutException e )
                {
                }
                catch ( Exception e )
                {
                    if ( m_Stop )
                        break;
                }

                ArrayList<ServerAutoDetect_Client>  o_Clients = getClients( m_DetectPort );
                for ( int intClient = 0; intClient < o_Clients.size(); intClient++ )
                    o_Clients.get( intClient ).checkTimeouts();
            } // while
            if ( m_DatagramSocket != null )
                m_DatagramSocket.close();
        }
    }
}
