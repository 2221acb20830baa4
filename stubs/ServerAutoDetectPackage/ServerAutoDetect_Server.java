// Replaces the maker's network library class ServerAutoDetectPackage.ServerAutoDetect_Server, written from
// its callers here (BraviTor.SPITServer, the desktop's close, the media-server stand-in): a server makes
// itself known by sending an announcement (ServerAutoDetect.Announcement) about once a second to the
// detect port on this machine (by loopback broadcast, so every program listening there hears it) and to
// the broadcast address of every network interface that has one (other machines), and a last "gone"
// announcement when it stops. The system property ServerAutoDetect.LoopbackOnly=true keeps the
// announcements on this machine (the tests set it).
package ServerAutoDetectPackage;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * One announcing server.
 */
public class ServerAutoDetect_Server
{
    private static ArrayList<ServerAutoDetect_Server>  s_ServerAutoDetect_Servers = new ArrayList<ServerAutoDetect_Server>();
    private static final Object                         s_SyncServers = new Object();

    private static final String                         LOOPBACK_BROADCAST = "127.255.255.255";

    private String          m_ServerID;
    private String          m_ServerTaskID;
    private String          m_ServerTaskName;
    private int             m_DetectPort;
    private int             m_ServerPort;
    private InetAddress     m_ServerInetAddress;
    private String          m_ServerProjectName;
    private volatile boolean m_Stop;
    private Thread          m_Thread;
    private final Object    m_SyncServer = new Object();

    /**
     * Starts announcing a server; an earlier announcer with the same server ID is stopped first.
     *
     * @param p_ServerID           ID of the server
     * @param p_ServerTaskID       task the server does (clients look for it)
     * @param p_ServerTaskName     readable name of the task
     * @param p_DetectPort         port the announcements go to
     * @param p_ServerPort         port of the server's service
     * @param p_ServerInetAddress  address the service listens on; null: all addresses of this machine
     * @param p_ServerProjectName  project of the server, shown as addition
     */
    public static ServerAutoDetect_Server startServerAutoDetect( String       p_ServerID,
                                                                 String       p_ServerTaskID,
                                                                 String       p_ServerTaskName,
                                                                 int          p_DetectPort,
                                                                 int          p_ServerPort,
                                                                 InetAddress  p_ServerInetAddress,
                                                                 String       p_ServerProjectName )
    {
        if ( p_ServerID == null )
            return null;
        stopServerAutoDetect( p_ServerID );

        ServerAutoDetect_Server  o_ServerAutoDetect_Server = new ServerAutoDetect_Server( p_ServerID,
                                                                                         p_ServerTaskID,
                                                                                         p_ServerTaskName,
                                                                                         p_DetectPort,
                                                                                         p_ServerPort,
                                                                                         p_ServerInetAddress,
                                                                                         p_ServerProjectName );
        synchronized ( s_SyncServers )
        {
            s_ServerAutoDetect_Servers.add( o_ServerAutoDetect_Server );
        }
        o_ServerAutoDetect_Server.start();
        return o_ServerAutoDetect_Server;
    }

    public static ServerAutoDetect_Server getServerAutoDetect_Server( String  p_ServerID )
    {
        if ( p_ServerID == null )
            return null;
        synchronized ( s_SyncServers )
        {
            for ( int intServer = 0; intServer < s_ServerAutoDetect_Servers.size(); intServer++ )
            {
                ServerAutoDetect_Server  o_ServerAutoDetect_Server = s_ServerAutoDetect_Servers.get( intServer );
                if ( p_ServerID.equals( o_ServerAutoDetect_Server.getServerID() ) )
                    return o_ServerAutoDetect_Server;
            }
        }
        return null;
    }

    /**
     * Stops the announcer of one server.
     */
    public static void stopServerAutoDetect( String  p_ServerID )
    {
        ServerAutoDetect_Server  o_ServerAutoDetect_Server = getServerAutoDetect_Server( p_ServerID );
        if ( o_ServerAutoDetect_Server == null )
            return;
        synchronized ( s_SyncServers )
        {
            s_ServerAutoDetect_Servers.remove( o_ServerAutoDetect_Server );
        }
        o_ServerAutoDetect_Server.stop();
    }

    /**
     * Stops all announcers of this program.
     */
    public static void stopServerAutoDetect()
    {
        ArrayList<ServerAutoDetect_Server>  o_ServerAutoDetect_Servers;
        synchronized ( s_SyncServers )
        {
            o_ServerAutoDetect_Servers = new ArrayList<ServerAutoDetect_Server>( s_ServerAutoDetect_Servers );
            s_ServerAutoDetect_Servers.clear();
        }
        for ( int intServer = 0; intServer < o_ServerAutoDetect_Servers.size(); intServer++ )
            o_ServerAutoDetect_Servers.get( intServer ).stop();
    }

    private ServerAutoDetect_Server( String       p_ServerID,
                                     String       p_ServerTaskID,
                                     String       p_ServerTaskName,
                                     int          p_DetectPort,
                                     int          p_ServerPort,
                                     InetAddress  p_ServerInetAddress,
                                     String       p_ServerProjectName )
    {
        m_ServerID = p_ServerID;
        m_ServerTaskID = p_ServerTaskID;
        m_ServerTaskName = p_ServerTaskName;
        m_DetectPort = p_DetectPort;
        m_ServerPort = p_ServerPort;
        m_ServerInetAddress = p_ServerInetAddress;
        m_ServerProjectName = p_ServerProjectName;
        m_Stop = false;
    }

    public String getServerID()
    {
        return m_ServerID;
    }

    public String getServerTaskID()
    {
        return m_ServerTaskID;
    }

    public int getServerPort()
    {
        return m_ServerPort;
    }

    public void setServerProjectName( String  p_ServerProjectName )
    {
        synchronized ( m_SyncServer )
        {
            m_ServerProjectName = p_ServerProjectName;
        }
    }

    public String getServerProjectName()
    {
        synchronized ( m_SyncServer )
        {
            return m_ServerProjectName;
        }
    }

    private void start()
    {
        m_Thread = new Thread( new Runnable()
        {
            public void run()
            {
                runAnnounce();
            }
        }, "ServerAutoDetect_Server-" + m_ServerTaskID );
        m_Thread.setDaemon( true );
        m_Thread.start();
    }

    private void stop()
    {
        m_Stop = true;
        Thread  o_Thread = m_Thread;
        if ( o_Thread != null )
        {
            o_Thread.interrupt();
            try
            {
                o_Thread.join( 2000 );
            }
            catch ( InterruptedException e )
            {
            }
        }
    }

    private ServerAutoDetect.Announcement createAnnouncement( int  p_Type )
    {
        ServerAutoDetect.Announcement  o_Announcement = new ServerAutoDetect.Announcement();
        o_Announcement.m_Type = p_Type;
        o_Announcement.m_ServerID = m_ServerID;
        o_Announcement.m_ServerTaskID = m_ServerTaskID;
        o_Announcement.m_ServerTaskName = m_ServerTaskName;
        o_Announcement.m_ServerPort = m_ServerPort;
        o_Announcement.m_ServerAddition = getServerProjectName();

        String  stringComputerName;
        try
        {
            stringComputerName = InetAddress.getLocalHost().getHostName();
        }
        catch ( Exception e )
        {
            stringComputerName = "localhost";
        }
        o_Announcement.m_ComputerName = stringComputerName;

        if ( m_ServerInetAddress != null  &&  m_ServerInetAddress.isAnyLocalAddress() == false )
        {
            o_Announcement.m_ServerIP = m_ServerInetAddress.getHostAddress();
            o_Announcement.m_Addresses.add( m_ServerInetAddress.getHostAddress() );
        }
        else
        {
            o_Announcement.m_ServerIP = "";
            try
            {
                Enumeration<NetworkInterface>  o_NetworkInterfaces = NetworkInterface.getNetworkInterfaces();
                while ( o_NetworkInterfaces != null  &&  o_NetworkInterfaces.hasMoreElements() )
                {
                    NetworkInterface  o_NetworkInterface = o_NetworkInterfaces.nextElement();
                    if ( o_NetworkInterface.isUp() == false )
                        continue;
                    Enumeration<InetAddress>  o_InetAddresses = o_NetworkInterface.getInetAddresses();
                    while ( o_InetAddresses.hasMoreElements() )
                    {
                        InetAddress  o_InetAddress = o_InetAddresses.nextElement();
                        if ( o_InetAddress instanceof Inet6Address )
                            continue;
                        o_Announcement.m_Addresses.add( o_InetAddress.getHostAddress() );
                    }
                } // while
            } // try
            catch ( Exception e )
            {
            }
        }
        return o_Announcement;
    }

    private static void send( DatagramSocket       p_DatagramSocket,
                              byte[]               p_Data,
                              ArrayList<InetSocketAddress>  p_Targets )
    {
        for ( int intTarget = 0; intTarget < p_Targets.size(); intTarget++ )
        {
            try
            {
                p_DatagramSocket.send( new DatagramPacket( p_Data, p_Data.length, p_Targets.get( intTarget ) ) );
                // the plain loopback datagram (target 1) is needed only when the loopback broadcast failed
                if ( intTarget == 0 )
                    intTarget++;
            }
            catch ( Exception e )
            {
            }
        } // for
    }

    private void runAnnounce()
    {
        DatagramSocket  o_DatagramSocket = null;
        try
        {
            if ( m_ServerInetAddress != null  &&  m_ServerInetAddress.isAnyLocalAddress() == false )
                o_DatagramSocket = new DatagramSocket( new InetSocketAddress( m_ServerInetAddress, 0 ) );
            else
                o_DatagramSocket = new DatagramSocket();

            // this machine: the loopback broadcast reaches every program listening on the detect port
            // here (a plain datagram to 127.0.0.1 reaches only one of them), so the plain one goes out
            // only where the loopback broadcast cannot be sent; other machines: the broadcast address
            // of every network interface that has one
            o_DatagramSocket.setBroadcast( true );
            ArrayList<InetSocketAddress>  o_Targets = new ArrayList<InetSocketAddress>();
            o_Targets.add( new InetSocketAddress( InetAddress.getByName( LOOPBACK_BROADCAST ), m_DetectPort ) );
            o_Targets.add( new InetSocketAddress( InetAddress.getLoopbackAddress(), m_DetectPort ) );
            Enumeration<NetworkInterface>  o_NetworkInterfaces = NetworkInterface.getNetworkInterfaces();
            while ( o_NetworkInterfaces != null  &&  o_NetworkInterfaces.hasMoreElements()  &&  Boolean.getBoolean( "ServerAutoDetect.LoopbackOnly" ) == false )
            {
                for ( InterfaceAddress o_InterfaceAddress : o_NetworkInterfaces.nextElement().getInterfaceAddresses() )
                {
                    if ( o_InterfaceAddress.getBroadcast() != null )
                        o_Targets.add( new InetSocketAddress( o_InterfaceAddress.getBroadcast(), m_DetectPort ) );
                } // for
            } // while
            while ( m_Stop == false )
            {
                byte[]  byteData = createAnnouncement( ServerAutoDetect.ANNOUNCEMENT_ALIVE ).toBytes();
                send( o_DatagramSocket, byteData, o_Targets );
                try
                {
                    Thread.sleep( ServerAutoDetect.ANNOUNCE_INTERVAL_MILLIS );
                }
                catch ( InterruptedException e )
                {
                    break;
                }
            } // while

            byte[]  byteData = createAnnouncement( ServerAutoDetect.ANNOUNCEMENT_GONE ).toBytes();
            send( o_DatagramSocket, byteData, o_Targets );
        }
        catch ( Exception e )
        {
            System.err.println( "ServerAutoDetect_Server " + m_ServerTaskID + ": " + e );
        }
        finally
        {
            if ( o_DatagramSocket != null )
                o_DatagramSocket.close();
        }
    }
}
