// Replaces the maker's network library class ServerAutoDetectPackage.ServerAutoDetect, written from its
// callers here (MediaPackage.MediaServer, MediaPackage.ServerAutoDetect_Client_ListModel): the description
// of a detected server, the listener of detections, and the announcement datagram that servers
// (ServerAutoDetect_Server) send about once a second to the detect port and clients
// (ServerAutoDetect_Client) listen for. A server that stops sends a last "gone" announcement; a server
// not heard of for TIMEOUT_MILLIS counts as gone. Announcements go to this machine (loopback) only.
package ServerAutoDetectPackage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Shared parts of the server auto-detection.
 */
public class ServerAutoDetect
{
    public static final String  MAGIC = "LSAD";
    public static final int     SOFTWAREVERSION = 1;

    public static final int     ANNOUNCEMENT_ALIVE = 1;
    public static final int     ANNOUNCEMENT_GONE = 2;

    public static final long    ANNOUNCE_INTERVAL_MILLIS = 1000;
    public static final long    TIMEOUT_MILLIS = 3500;

    /**
     * Listener of a ServerAutoDetect_Client.
     */
    public static interface ServerAutoDetect_Listener
    {
        public void eventDetectedServer_Added( DetectedServer  p_DetectedServer );
        public void eventDetectedServer_Changed( DetectedServer  p_DetectedServer );
        public void eventDetectedServer_Removed( DetectedServer  p_DetectedServer );
    }

    /**
     * One server found by a client. The instance stays the same while the server is detected; its
     * values are updated by later announcements.
     */
    public static class DetectedServer
    {
        private String                  m_ServerID;
        private String                  m_ServerTaskID;
        private String                  m_ServerTaskName;
        private String                  m_ComputerName;
        private String                  m_ServerIP;
        private int                     m_ServerPort;
        private String                  m_ServerAddition;
        private String                  m_ClientIP;
        private ArrayList<InetAddress>  m_InetAddresses;
        private long                    m_LastSeen;

        public DetectedServer( Announcement  p_Announcement,
                               String        p_ServerIP,
                               String        p_ClientIP )
        {
            m_InetAddresses = new ArrayList<InetAddress>();
            update( p_Announcement, p_ServerIP, p_ClientIP );
        }

        /**
         * Takes the values of a new announcement; true when something changed.
         */
        public synchronized boolean update( Announcement  p_Announcement,
                                            String        p_ServerIP,
                                            String        p_ClientIP )
        {
            boolean  boolChanged = false;
            m_LastSeen = System.currentTimeMillis();

            if ( equal( m_ServerID, p_Announcement.m_ServerID ) == false )                 boolChanged = true;
            if ( equal( m_ServerTaskID, p_Announcement.m_ServerTaskID ) == false )         boolChanged = true;
            if ( equal( m_ServerTaskName, p_Announcement.m_ServerTaskName ) == false )     boolChanged = true;
            if ( equal( m_ComputerName, p_Announcement.m_ComputerName ) == false )         boolChanged = true;
            if ( equal( m_ServerIP, p_ServerIP ) == false )                                boolChanged = true;
            if ( m_ServerPort != p_Announcement.m_ServerPort )                             boolChanged = true;
            if ( equal( m_ServerAddition, p_Announcement.m_ServerAddition ) == false )     boolChanged = true;
            if ( equal( m_ClientIP, p_ClientIP ) == false )                                boolChanged = true;

            m_ServerID = p_Announcement.m_ServerID;
            m_ServerTaskID = p_Announcement.m_ServerTaskID;
            m_ServerTaskName = p_Announcement.m_ServerTaskName;
            m_ComputerName = p_Announcement.m_ComputerName;
            m_ServerIP = p_ServerIP;
            m_ServerPort = p_Announcement.m_ServerPort;
            m_ServerAddition = p_Announcement.m_ServerAddition;
            m_ClientIP = p_ClientIP;

            ArrayList<InetAddress>  o_InetAddresses = new ArrayList<InetAddress>();
            for ( int intAddress = 0; intAddress < p_Announcement.m_Addresses.size(); intAddress++ )
            {
                try
                {
                    o_InetAddresses.add( InetAddress.getByName( p_Announcement.m_Addresses.get( intAddress ) ) );
                }
                catch ( Exception e )
                {
                }
            }
            if ( o_InetAddresses.equals( m_InetAddresses ) == false )
                boolChanged = true;
            m_InetAddresses = o_InetAddresses;
            return boolChanged;
        }

        private static boolean equal( String  p_String1,
                                      String  p_String2 )
        {
            if ( p_String1 == null )
                return p_String2 == null;
            return p_String1.equals( p_String2 );
        }

        public synchronized long getLastSeen()
        {
            return m_LastSeen;
        }

        public synchronized String getServerID()
        {
            return m_ServerID;
        }

        public synchronized String getServerTaskID()
        {
            return m_ServerTaskID;
        }

        public synchronized String getServerTaskName()
        {
            return m_ServerTaskName;
        }

        public synchronized String getComputerName()
        {
            return m_ComputerName;
        }

        /**
         * The IP to connect to.
         */
        public synchronized String getServerIP()
        {
            return m_ServerIP;
        }

        /**
         * The port of the server's service.
         */
        public synchronized int getServerPort()
        {
            return m_ServerPort;
        }

        public synchronized String getServerAddition()
        {
            return m_ServerAddition;
        }

        /**
         * The local IP of this machine the server is reached through.
         */
        public synchronized String getClientIP()
        {
            return m_ClientIP;
        }

        public synchronized int getInetAddressCount()
        {
            return m_InetAddresses.size();
        }

        public synchronized InetAddress getInetAddress( int  p_Index )
        {
            if ( p_Index < 0  ||  p_Index >= m_InetAddresses.size() )
                return null;
            return m_InetAddresses.get( p_Index );
        }

        public synchronized InetAddress getFirstInetAddress()
        {
            if ( m_InetAddresses.size() <= 0 )
            {
                try
                {
                    return InetAddress.getByName( m_ServerIP );
                }
                catch ( Exception e )
                {
                    return null;
                }
            }
            return m_InetAddresses.get( 0 );
        }

        public synchronized String toString()
        {
            return m_ComputerName + " (" + m_ServerIP + ":" + m_ServerPort + ")";
        }
    }

    /**
     * Content of one announcement datagram.
     */
    public static class Announcement
    {
        public int                m_Type;
        public String             m_ServerID;
        public String             m_ServerTaskID;
        public String             m_ServerTaskName;
        public String             m_ComputerName;
        public String             m_ServerIP;          // "" when the server listens on all addresses
        public int                m_ServerPort;
        public String             m_ServerAddition;
        public ArrayList<String>  m_Addresses;

        public Announcement()
        {
            m_Type = ANNOUNCEMENT_ALIVE;
            m_ServerID = "";
            m_ServerTaskID = "";
            m_ServerTaskName = "";
            m_ComputerName = "";
            m_ServerIP = "";
            m_ServerPort = 0;
            m_ServerAddition = "";
            m_Addresses = new ArrayList<String>();
        }

        public byte[] toBytes()
        throws IOException
        {
            ByteArrayOutputStream  o_ByteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream       o_DataOutputStream = new DataOutputStream( o_ByteArrayOutputStream );
            o_DataOutputStream.writeUTF( MAGIC );
            o_DataOutputStream.writeInt( SOFTWAREVERSION );
            o_DataOutputStream.writeInt( m_Type );
            o_DataOutputStream.writeUTF( notNull( m_ServerID ) );
            o_DataOutputStream.writeUTF( notNull( m_ServerTaskID ) );
            o_DataOutputStream.writeUTF( notNull( m_ServerTaskName ) );
            o_DataOutputStream.writeUTF( notNull( m_ComputerName ) );
            o_DataOutputStream.writeUTF( notNull( m_ServerIP ) );
            o_DataOutputStream.writeInt( m_ServerPort );
            o_DataOutputStream.writeUTF( notNull( m_ServerAddition ) );
            o_DataOutputStream.writeInt( m_Addresses.size() );
            for ( int intAddress = 0; intAddress < m_Addresses.size(); intAddress++ )
                o_DataOutputStream.writeUTF( notNull( m_Addresses.get( intAddress ) ) );
            o_DataOutputStream.flush();
            return o_ByteArrayOutputStream.toByteArray();
        }

        /**
         * Reads an announcement; null when the bytes are not one.
         */
        public static Announcement fromBytes( byte[]  p_Bytes,
                                              int     p_Offset,
                                              int     p_Length )
        {
            try
            {
                DataInputStream  o_DataInputStream = new DataInputStream( new ByteArrayInputStream( p_Bytes, p_Offset, p_Length ) );
                if ( MAGIC.equals( o_DataInputStream.readUTF() ) == false )
                    return null;
                int  intVersion = o_DataInputStream.readInt();
                Announcement  o_Announcement = new Announcement();
                o_Announcement.m_Type = o_DataInputStream.readInt();
                o_Announcement.m_ServerID = o_DataInputStream.readUTF();
                o_Announcement.m_ServerTaskID = o_DataInputStream.readUTF();
                o_Announcement.m_ServerTaskName = o_DataInputStream.readUTF();
                o_Announcement.m_ComputerName = o_DataInputStream.readUTF();
                o_Announcement.m_ServerIP = o_DataInputStream.readUTF();
                o_Announcement.m_ServerPort = o_DataInputStream.readInt();
                o_Announcement.m_ServerAddition = o_DataInputStream.readUTF();
                int  intAddressCount = o_DataInputStream.readInt();
                for ( int intAddress = 0; intAddress < intAddressCount; intAddress++ )
                    o_Announcement.m_Addresses.add( o_DataInputStream.readUTF() );
                return o_Announcement;
            }
            catch ( IOException e )
            {
                return null;
            }
        }

        private static String notNull( String  p_String )
        {
            if ( p_String == null )
                return "";
            return p_String;
        }
    }
}
