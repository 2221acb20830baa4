package BraviTor;

import SPITLibraryPackage.SPIT_ClientInterface;
import SPITLibraryPackage.SPIT_Message;

import java.net.InetAddress;

/**
 * What the clients of the SPIT server (SPITServer_Client) and the remote control (SPITRemote)
 * need from the server: its identity, direct sending of datagrams, the broadcast to all
 * clients and the wake up of the send thread.
 */
public interface SPIT_ServerInterface
{
    public String getServerID();

    public String getComputerName();

    /**
     * Sends one datagram directly (without the queue of a client).
     * @return null if sent, otherwise the Exception (SPIT_ClientInterface.Exception_SendSPIT_Message
     * if a retry makes no sense)
     */
    public Exception sendSPIT_Message(SPIT_Message p_SPIT_Message, InetAddress p_InetAddress, int p_Port);

    /**
     * Queues a copy of the message for every connected client except p_ExcludedClient.
     * @return true if at least one client queued it
     */
    public boolean sendSPIT_Message(SPIT_Message p_SPIT_Message, SPIT_ClientInterface p_ExcludedClient);

    public int getSPIT_ClientInterfaceCount();

    public boolean removeSPIT_ClientInterface(SPIT_ClientInterface p_SPIT_ClientInterface);

    /**
     * A client has something to send: wake up the send thread.
     */
    public void notifySend();
}
