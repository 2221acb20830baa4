package SPITLibraryPackage;

import java.beans.PropertyChangeListener;
import java.net.InetAddress;

/**
 * The server side view of one connected SPIT client (a trigger client program on another
 * machine). The server keeps one object per client, walks them in its send thread and hands every
 * received SPIT_Message of that client to checkParseSPIT_Message.
 */
public interface SPIT_ClientInterface
{
    /**
     * Thrown (or returned) when a SPIT_Message can not be sent at all, for example because the
     * socket is closed or the message has no bytes. A retry makes no sense in this case.
     */
    public static class Exception_SendSPIT_Message extends Exception
    {
        private static final long serialVersionUID = 1L;

        public Exception_SendSPIT_Message(String p_Message)
        {
            super(p_Message);
        }
    }

    // ----- identity of the client -----
    public String getClientID();
    public String getName();
    public String getClientComputerName();
    public void setClientProjectName(String p_ClientProjectName);
    public String getClientProjectName();

    // ----- network -----
    public InetAddress getInetAddress();
    public String getIPAddress();
    public int getPort();

    // ----- the server the client is connected to -----
    public String getServerID();
    public String getServerComputerName();
    public String getServerName();
    public String getServerProjectName();
    public int getServerStepTime();

    // ----- connection state -----
    public void setConnected(boolean p_Connected);
    public boolean isConnected();
    public void close();

    // ----- reliability -----
    public void setConfirmAfter(byte p_ConfirmAfter);
    public byte getConfirmAfter();
    public void resetMessageNumberReceived();
    public boolean getWaitForConfirmReceive();

    // ----- receiving -----
    public boolean checkParseSPIT_Message(SPIT_Message p_SPIT_Message);

    // ----- sending -----
    public boolean sendSPIT_Message(SPIT_Message p_SPIT_Message);
    public boolean sendSPIT_Message_ForAllClients(SPIT_Message p_SPIT_Message);
    public SPIT_Message getNextSPIT_MessageToSend();
    public void successSendSPIT_Message(SPIT_Message p_SPIT_Message);
    public void errorSendSPIT_Message(SPIT_Message p_SPIT_Message, Exception p_Exception);

    // ----- watchdog -----
    public void startWatchdog();

    /**
     * Called by the SPIT_Watchdog of this client when the client did not answer in time.
     */
    public void watchdogMissed();

    // ----- changes (for example of the client project name) -----
    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener);
    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener);

    // ----- report -----
    public void printReport(String p_Remark, String p_Message);
}
