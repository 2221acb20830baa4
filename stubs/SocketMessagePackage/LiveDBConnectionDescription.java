// Replaces the maker's network library class SocketMessagePackage.LiveDBConnectionDescription, written
// from its callers here (MediaPackage.MediaServer): the address, port and identity of one LiveDB link.
// It is stored with the project (.lms) through writeExternal/readExternal, and the client fills in the
// addresses actually used (ServerRemoteIP, ClientLocalIP) once a link is made.
package SocketMessagePackage;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Describes one end of a LiveDB connection.
 */
public class LiveDBConnectionDescription implements Externalizable
{
    public static final int SOFTWAREVERSION = 1;

    /**
     * Connect timeout used when the description gives 0 or less.
     */
    public static final int DEFAULT_CONNECTTIMEOUT = 5000;

    private String  m_ServerID;
    private String  m_ServerName;
    private String  m_ServerRemoteURL;
    private String  m_ServerRemoteIP;
    private int     m_ServerPort;
    private String  m_ClientLocalIP;
    private boolean m_ClientSide;
    private String  m_ProtocolVersion;
    private String  m_UserName;
    private String  m_UserPassword;
    private int     m_ConnectTimeout;

    public LiveDBConnectionDescription()
    {
        initMembers();
    }

    private void initMembers()
    {
        m_ServerID = "";
        m_ServerName = "";
        m_ServerRemoteURL = "";
        m_ServerRemoteIP = "";
        m_ServerPort = 0;
        m_ClientLocalIP = "";
        m_ClientSide = true;
        m_ProtocolVersion = "1";
        m_UserName = "";
        m_UserPassword = "";
        m_ConnectTimeout = 0;
    }

    private static String notNull( String  p_String )
    {
        if ( p_String == null )
            return "";
        return p_String;
    }

    // =====================================================================
    // Stream
    // =====================================================================
    public void writeExternal( ObjectOutput  out )
    throws IOException
    {
        out.writeInt( SOFTWAREVERSION );
        out.writeUTF( m_ServerID );
        out.writeUTF( m_ServerName );
        out.writeUTF( m_ServerRemoteURL );
        out.writeUTF( m_ServerRemoteIP );
        out.writeInt( m_ServerPort );
        out.writeUTF( m_ClientLocalIP );
        out.writeBoolean( m_ClientSide );
        out.writeUTF( m_ProtocolVersion );
        out.writeUTF( m_UserName );
        out.writeUTF( m_UserPassword );
        out.writeInt( m_ConnectTimeout );
    }

    public void readExternal( ObjectInput  in )
    throws IOException,
           ClassNotFoundException
    {
        int  intVersion = in.readInt();
        m_ServerID = in.readUTF();
        m_ServerName = in.readUTF();
        m_ServerRemoteURL = in.readUTF();
        m_ServerRemoteIP = in.readUTF();
        m_ServerPort = in.readInt();
        m_ClientLocalIP = in.readUTF();
        m_ClientSide = in.readBoolean();
        m_ProtocolVersion = in.readUTF();
        m_UserName = in.readUTF();
        m_UserPassword = in.readUTF();
        m_ConnectTimeout = in.readInt();
    }

    /**
     * Copies all values into p_Target and returns it; with null a new description is filled.
     */
    public LiveDBConnectionDescription clone( LiveDBConnectionDescription  p_Target )
    {
        LiveDBConnectionDescription  o_Target = p_Target;
        if ( o_Target == null )
            o_Target = new LiveDBConnectionDescription();

        o_Target.m_ServerID = m_ServerID;
        o_Target.m_ServerName = m_ServerName;
        o_Target.m_ServerRemoteURL = m_ServerRemoteURL;
        o_Target.m_ServerRemoteIP = m_ServerRemoteIP;
        o_Target.m_ServerPort = m_ServerPort;
        o_Target.m_ClientLocalIP = m_ClientLocalIP;
        o_Target.m_ClientSide = m_ClientSide;
        o_Target.m_ProtocolVersion = m_ProtocolVersion;
        o_Target.m_UserName = m_UserName;
        o_Target.m_UserPassword = m_UserPassword;
        o_Target.m_ConnectTimeout = m_ConnectTimeout;
        return o_Target;
    }

    // =====================================================================
    // Getter / Setter
    // =====================================================================
    public String getServerID()
    {
        return m_ServerID;
    }

    public void setServerID( String  p_ServerID )
    {
        m_ServerID = notNull( p_ServerID );
    }

    public String getServerName()
    {
        return m_ServerName;
    }

    public void setServerName( String  p_ServerName )
    {
        m_ServerName = notNull( p_ServerName );
    }

    public String getServerRemoteURL()
    {
        return m_ServerRemoteURL;
    }

    public void setServerRemoteURL( String  p_ServerRemoteURL )
    {
        m_ServerRemoteURL = notNull( p_ServerRemoteURL );
    }

    /**
     * The IP the server was reached at; filled in by the client when the link is made.
     */
    public String getServerRemoteIP()
    {
        return m_ServerRemoteIP;
    }

    public void setServerRemoteIP( String  p_ServerRemoteIP )
    {
        m_ServerRemoteIP = notNull( p_ServerRemoteIP );
    }

    public int getServerPort()
    {
        return m_ServerPort;
    }

    public void setServerPort( int  p_ServerPort )
    {
        m_ServerPort = p_ServerPort;
    }

    /**
     * The local IP of this side of the link; filled in by the client when the link is made.
     */
    public String getClientLocalIP()
    {
        return m_ClientLocalIP;
    }

    public void setClientLocalIP( String  p_ClientLocalIP )
    {
        m_ClientLocalIP = notNull( p_ClientLocalIP );
    }

    public void setClientSide( boolean  p_ClientSide )
    {
        m_ClientSide = p_ClientSide;
    }

    public String getProtocolVersion()
    {
        return m_ProtocolVersion;
    }

    public void setProtocolVersion( String  p_ProtocolVersion )
    {
        m_ProtocolVersion = notNull( p_ProtocolVersion );
    }

    public String getUserName()
    {
        return m_UserName;
    }

    public void setUserName( String  p_UserName )
    {
        m_UserName = notNull( p_UserName );
    }

    public String getUserPassword()
    {
        return m_UserPassword;
    }

    public void setUserPassword( String  p_UserPassword )
    {
        m_UserPassword = notNull( p_UserPassword );
    }

    public int getConnectTimeout()
    {
        return m_ConnectTimeout;
    }

    public void setConnectTimeout( int  p_ConnectTimeout )
    {
        m_ConnectTimeout = p_ConnectTimeout;
    }

    public String toString()
    {
        return m_ServerRemoteURL + ":" + m_ServerPort;
    }
}
