// Replaces the maker's network library class ClientKernelPackage.LiveDBClientKernel, written from its callers
// here (MediaPackage.MediaServer): it builds connection descriptions and LiveDB clients and starts their
// connects. For the accepting side (the media-server stand-in) it turns an accepted socket into a client.
package ClientKernelPackage;

import ClientPackage.LiveDBClient;
import ClientPackage.LiveDBClientListener;

import SocketMessagePackage.LiveDBConnectionDescription;

import java.net.Socket;

/**
 * Factory and starter of LiveDB clients.
 */
public class LiveDBClientKernel
{
    /**
     * A description for the connecting side.
     *
     * @param p_ServerRemoteURL  address of the server ("" until known)
     * @param p_ServerPort       port of the server (0 until known)
     * @param p_ServerID         ID of the server (null until known)
     * @param p_ClientSide       true for the connecting side
     * @param p_ProtocolVersion  version of the protocol the caller speaks
     * @param p_UserName         name the client gives itself towards the server
     * @param p_UserPassword     password the client gives
     * @param p_ConnectTimeout   connect timeout in milliseconds (0: default)
     */
    public static LiveDBConnectionDescription createConnectionDescription_ClientSide( String   p_ServerRemoteURL,
                                                                                      int      p_ServerPort,
                                                                                      String   p_ServerID,
                                                                                      boolean  p_ClientSide,
                                                                                      String   p_ProtocolVersion,
                                                                                      String   p_UserName,
                                                                                      String   p_UserPassword,
                                                                                      int      p_ConnectTimeout )
    {
        LiveDBConnectionDescription  o_LiveDBConnectionDescription = new LiveDBConnectionDescription();
        o_LiveDBConnectionDescription.setServerRemoteURL( p_ServerRemoteURL );
        o_LiveDBConnectionDescription.setServerPort( p_ServerPort );
        o_LiveDBConnectionDescription.setServerID( p_ServerID );
        o_LiveDBConnectionDescription.setClientSide( p_ClientSide );
        o_LiveDBConnectionDescription.setProtocolVersion( p_ProtocolVersion );
        o_LiveDBConnectionDescription.setUserName( p_UserName );
        o_LiveDBConnectionDescription.setUserPassword( p_UserPassword );
        o_LiveDBConnectionDescription.setConnectTimeout( p_ConnectTimeout );
        return o_LiveDBConnectionDescription;
    }

    /**
     * A new, not yet connected client for the given description (copied).
     */
    public static LiveDBClient createLiveDBClient( LiveDBConnectionDescription  p_LiveDBConnectionDescription )
    {
        if ( p_LiveDBConnectionDescription == null )
            return null;
        return new LiveDBClient( p_LiveDBConnectionDescription, false );
    }

    /**
     * Starts the connect of p_LiveDBClient in the background; the result comes as status event.
     */
    public static void connectClient( LiveDBClient  p_LiveDBClient )
    {
        if ( p_LiveDBClient == null )
            return;
        p_LiveDBClient.connect();
    }

    /**
     * The accepting side: runs the handshake on an accepted socket and returns the connected client,
     * or null when the handshake failed. p_LiveDBClientListener gets all events from the start.
     */
    public static LiveDBClient acceptLiveDBClient( Socket                       p_Socket,
                                                   LiveDBConnectionDescription  p_ServerDescription,
                                                   LiveDBClientListener         p_LiveDBClientListener )
    {
        if ( p_Socket == null )
            return null;
        LiveDBClient  o_LiveDBClient = new LiveDBClient( p_ServerDescription, true );
        o_LiveDBClient.addLiveDBClientListener( p_LiveDBClientListener );
        if ( o_LiveDBClient.accept( p_Socket ) == false )
            return null;
        return o_LiveDBClient;
    }
}
