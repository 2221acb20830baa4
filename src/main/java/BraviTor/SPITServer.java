package BraviTor;

import OS.OSChecker;

import SPITLibraryPackage.SPIT_ClientInterface;
import SPITLibraryPackage.SPIT_Message;

import SPITRemotePackage.SPITRemote;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import ServerAutoDetectPackage.ServerAutoDetect_Server;

import SoundPackage.SoundMixers;

import StartPackage.LiveShowMediaSystem;

import TimerPackage.JavaTimer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.UUID;

/**
* This SPITServer class offers the SPIT Interface that can be shown in the local network.
*/
public class SPITServer implements SPIT_ServerInterface
{
    public static int SEND_WAITTIME_MUCHMESSAGES = 5; //wait time between 2 SPIT_Messages within a Queue
    public static int SEND_WAITTIME_NORMAL = 1; //wait time between 2 SPIT_Messages
    
    // ----- Basic ini file settings ------
    public static String INIFILE_NAME                           = "LiveShow_SPITServer.ini";
    public static final String INIFILE_FIELDSEPERATOR           = "=";
    public static final String INIFILE_REMARK                   = "//";
    
    // ----- Basic Server properties -----
    public static String s_ServerID                             = UUID.randomUUID().toString();
    public static String s_ServerComputerName                   = "";
    public static String s_ServerName                           = "liveSHOW";
    public static int    s_LocalPort                            = 15120;
    
    // ----- Basic Server AutoDetect properties -----
    public static final String SPITSERVER_TASKID                = "#spit#";
    public static String SPITSERVER_TASKNAME                    = "liveShowSPIT";
    
    //Ende Server AutoDetect properties


    /**
    * set this to true if closing the project is in progress
    */
    public static boolean s_ClosingProject = false; 
    
    /**
    * Flag: ReportSPITProject was sended to the SPITClients
    */
    public static boolean s_ReportProjectSended = false; 


    /**
    * The DatagramSocket is the main object of the SPIT Server. If m_DatagramSocket is equal null, you can not send and receive anything.
    * Therefore all SPIT Objects approves the SyncServer if they accessing m_DatagramSocket.
    */
    private DatagramSocket m_DatagramSocket;
    private final Object m_SyncSendMessage = new Object();
    
    /**
    * Flag to end the server by stopping the send and receive thread
    */
    private boolean m_StopServer;

    
     /**
     * Send Runnable of the SPITServer
     * This thread do nothing most time, it will be waken up, if
     * one of the SPIT_ClientInterfaces has an SPIT_Message to send
     */
    private Runnable m_Send_Runnable;
    private Thread m_SendThread;
    
    
    
    /**
     * The receiver Runnable of the SPITServer
     * This thread should wait (blocked) most time on the m_DatagramSocket.Receive
     */
    private Runnable m_RunnableReceive;
    private Thread m_ThreadReceive;
    
    
    
      /**
     * This is the timer of the SPITServer, used for sleeping between sending.
     */
    private JavaTimer m_JavaTimer;
    
    private static final Object s_SyncServer = new Object();
    
    // ----- runtime variables for sending and Repeat -----

    private static int s_FramesPerSecond = (int)SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate();
    
    private static SinglePropertyChangeSupport s_SinglePropertyChangeSupport = new SinglePropertyChangeSupport(SPITServer.class); 
    public static SinglePropertyChangeSupport getPropertyChangeSupport(){
      return s_SinglePropertyChangeSupport;
    }
    
    
    /**
    * Close flag for the instance
    */
    private boolean m_Closed;
    private final Object m_SyncClose = new Object();

    
    /**
    * Self reference. Normally all parser methods are only static methods of the class SPITServer,
    * The SelfReference allows accessing the instance methods with static methods
    */
    public static SPITServer s_SelfReference = new SPITServer();
    
    
    
    
    /**
    * The constructor of the SPITServer (singleton).
    * Reads the ini, prepares the Send and the Receive runnable and the remote control
    */
    public SPITServer()
    {
        //initialize all local members
        initMembers();

        // read settings from the ini
        readIni();

        //initialize the Send Runnable
        initRunnableSend();
        
        //initialize the Receive Runnable
        initRunnableReceive();
        
        //enable the remote control of SPIT
        SPITRemote.setSPIT_ServerInterface(this);
    }
    
   
        
    /**
    * Initialize all local members after creating a new object
    */
    private void initMembers()
    {
        m_Closed = false;
        m_StopServer = true;
        try 
        {
            s_ServerComputerName = InetAddress.getLocalHost().getHostName();
        } 
        catch (Exception e) 
        {
            s_ServerComputerName = "";
        }
        m_JavaTimer = new JavaTimer();
    }
    
    
    

   /**
   * Closes the SPITServer instance
   */
    public static void close()
    {
        if (s_SelfReference != null)
        {
            s_SelfReference.closeInstance();
        }
    }
    
    public void closeInstance()
    {
        //Manage m_Closed flag
        synchronized(m_SyncClose)
        {
            if (m_Closed == true){return;}
            m_Closed = true;
        }
        //Close all SPITClients
        SPITServer_Client.closeAll();
        //Stop send, receive and port
        stopServer();
        //Close all interfaces
        if (m_JavaTimer != null){m_JavaTimer.close();}
    }
    
    
    
    @Override
    public String getServerID(){
        return s_ServerID;
    }
    
    
    
    
    
    public String getServerName(){
        return s_ServerName;
    }
    
    
    
    
    
    public int getServerStepTime(){
        return getFramesPerSecond();
    }
    
    
    
    
    public String getServerProjectName(){
      return LiveShowMediaSystem.getProjectName();
    }


    
      /**
     * This Runnable is like the Accept of the Server Socket.
     * It should block on the m_DatagramSocket.receive and accept all SPIT-Message to 
     * create the SPIT_ClientInterfaces that are used for maintain a SPITProject
     */
    private void initRunnableReceive()
    {
        m_RunnableReceive = new Runnable(){
        @Override
        public void run()
        {
            //do nothing if server closed or stopped
            byte []o_BytesReceived = new byte[512];
            DatagramPacket o_DatagramPacket = new DatagramPacket(o_BytesReceived, o_BytesReceived.length);
            
            while (m_StopServer != true)
            {
                synchronized(s_SyncServer)
                {
                    if (m_DatagramSocket==null)
                    {
                        m_StopServer = true;
                        continue;
                    }
                    else if (m_DatagramSocket.isClosed()==true)
                    {
                        m_StopServer = true;
                        continue;
                    }
                }
                

                try{m_DatagramSocket.receive(o_DatagramPacket);}
                catch(SocketTimeoutException e_SocketTimeoutException){continue;}
                catch(Exception e){m_StopServer=true; continue;}
                
                SPIT_Message o_SPIT_Message = SPIT_Message.createSPIT_Message(o_DatagramPacket.getData(), o_DatagramPacket.getLength());
                if (o_SPIT_Message==null){continue;}
                
                if (o_SPIT_Message.getHeader()==null)
                {
                    o_SPIT_Message = null;
                    continue;
                }
                if (o_SPIT_Message.getOPPart()==null)
                {
                    o_SPIT_Message = null;
                    continue;
                }
                
                InetAddress o_ClientInetAddress = o_DatagramPacket.getAddress();
                int intClientPort = o_DatagramPacket.getPort();
                
                parseSPIT_Message(o_ClientInetAddress, intClientPort, o_SPIT_Message);
            }
        }
        };
    }



    private boolean parseSPIT_Message(InetAddress p_ClientInetAddress, int p_ClientPort, SPIT_Message p_SPIT_Message)
    {
        if (p_ClientInetAddress==null){return false;}
        if (p_SPIT_Message==null){return false;}
        if (m_Closed==true){return false;}
        SPIT_Message.OPPart o_OPPart = p_SPIT_Message.getOPPart();
        if (o_OPPart==null){return false;}
        SPIT_Message.Header o_Header = p_SPIT_Message.getHeader();
        if (o_Header==null){return false;}
        
        String stringServerID = o_Header.getServerID();
        String stringClientID = o_Header.getClientID();
        
        SPIT_ClientInterface o_SPIT_ClientInterface = getSPIT_ClientInterface(stringClientID,p_ClientInetAddress,p_ClientPort);
        
      
          
        //Parse ConnectOP for handshake
        if (o_OPPart instanceof SPIT_Message.Connect)
        {
            boolean boolSuccess = parseConnect((SPIT_Message.Connect)o_OPPart, o_SPIT_ClientInterface, p_ClientInetAddress, p_ClientPort);
            //Add empty bytes to make the SPIT_Message ready to reuse (in a pool, for generation etc)
            SPIT_Message.addEmpty(p_SPIT_Message);
            return boolSuccess;
        }
         //Parse ConnectConfirmOP for handshake
        else if (o_OPPart instanceof SPIT_Message.ConnectConfirm)
        {
            boolean boolSuccess = parseConnectConfirm((SPIT_Message.ConnectConfirm)o_OPPart, o_SPIT_ClientInterface, p_ClientInetAddress, p_ClientPort);
            //Add empty bytes to make the SPIT_Message ready to reuse (in a pool, for generation etc)
            SPIT_Message.addEmpty(p_SPIT_Message);
            return boolSuccess;
        }
        
        
        // SPIT_Message OPs
        else
        {
            //Send it to the SPIT_ClientInterface, that is checking
            if (o_SPIT_ClientInterface==null){return false;}

            //send it to the Client
            o_SPIT_ClientInterface.checkParseSPIT_Message(p_SPIT_Message);
        }

        return true;
    }
    
    

    private boolean parseConnect(SPIT_Message.Connect p_OPPart, SPIT_ClientInterface p_Client, InetAddress p_ClientInetAddress, int p_ClientPort)
    {
        //abort
        if (p_OPPart==null){return false;}
        //Read the header of the OPPart
        SPIT_Message.Header o_Header = p_OPPart.getHeader();
        //Every Connect is accepted
        boolean boolConnectOK = true;
        if (boolConnectOK==false)
        {
            //answer the handshake
            SPIT_Message o_SPIT_Message = SPIT_Message.createConnectAnswer(boolConnectOK, getComputerName(), getServerName(),getServerStepTime());
            o_SPIT_Message.getHeader().setClientID(p_OPPart.getClientID());
            o_SPIT_Message.getHeader().setServerID(getServerID());
            o_SPIT_Message.getHeader().setMessageNumber((byte)0);
            //Send the answer directly without a SPITClient (because the SPITClient is reseted or maybe not yet existing
            sendSPIT_Message(o_SPIT_Message,p_ClientInetAddress,p_ClientPort);
            
            //If a Connection to this Client exists then delete it
            if (p_Client!=null)
            {
                removeSPIT_ClientInterface(p_Client);
                p_Client.close();
            }
            return false;
        }
        
        //The Handshake is OK, so create a New SPITClient if no exists and add it to the SPITServer
        if (p_Client==null)
        {
            p_Client = new SPITServer_Client(this, o_Header.getClientID(),p_OPPart.getClientComputerName(), p_OPPart.getClientName(), p_ClientInetAddress, p_ClientPort, p_OPPart.getServerIP(), p_OPPart.getServerPort());
            ((SPITServer_Client)p_Client).setClientConnectionParams(p_OPPart.getClientID(), p_OPPart.getLoginName(), p_OPPart.getLoginPassword());
            p_Client.resetMessageNumberReceived();
            synchronized(s_SyncServer)
            {
                addSPIT_ClientInterface(p_Client);            
            }
        }

        //The Handshake is OK, so reset the received messageNumber from the client that is connected
        else
        {
            //When a client reconnects only change the clientID for this network connection
            //with this it is possible to change the ClientID during the connection (client hopping) without lose in the serverside
            ((SPITServer_Client)p_Client).setClientConnectionParams(p_OPPart.getClientID(), p_OPPart.getLoginName(), p_OPPart.getLoginPassword());
            p_Client.resetMessageNumberReceived();
        }
        p_Client.printReport("--- Client connected ---", "normal connection");
        
        //answer the handshake
        SPIT_Message o_SPIT_Message = SPIT_Message.createConnectAnswer(boolConnectOK, p_Client.getServerComputerName(), p_Client.getServerName(), p_Client.getServerStepTime());
        p_Client.sendSPIT_Message(o_SPIT_Message);
        //Remember: All Opcode are queued except: Ping, Pong, Connect, ConnectAnswer, ReportClientLogin, ReportClientLogout and CloseSPITProject
        //So queed it after ConnectAnser
        o_SPIT_Message = SPIT_Message.createReportSPITProject(p_Client.getServerProjectName(),p_Client.getServerProjectName(), getFramesPerSecond());
        p_Client.sendSPIT_Message(o_SPIT_Message);
        
        //Start the Watch dog for Client
        p_Client.startWatchdog();
        
        //End with OK
        return boolConnectOK;
    }
    
    
    
    
    private boolean parseConnectConfirm(SPIT_Message.ConnectConfirm p_OPPart, SPIT_ClientInterface p_Client, InetAddress p_ClientInetAddress, int p_ClientPort)
    {
        //abort
        if (p_OPPart==null){return false;}
        //Read the header of the OPPart
        SPIT_Message.Header o_Header = p_OPPart.getHeader();
        //Every ConnectConfirm is accepted
        boolean boolConnectOK = true;
        if (boolConnectOK==false)
        {
            //answer the handshake
            SPIT_Message o_SPIT_Message = SPIT_Message.createConnectAnswerConfirm(boolConnectOK, getComputerName(), getServerName(),getServerStepTime(),(byte)0);
            o_SPIT_Message.getHeader().setClientID(p_OPPart.getClientID());
            o_SPIT_Message.getHeader().setServerID(getServerID());
            o_SPIT_Message.getHeader().setMessageNumber((byte)0);
            //Send the answer directly without a SPITClient (because the SPITClient is reseted or maybe not yet existing
            sendSPIT_Message(o_SPIT_Message,p_ClientInetAddress,p_ClientPort);
            
            //If a Connection to this Client exists then delete it
            if (p_Client!=null)
            {
                removeSPIT_ClientInterface(p_Client);
                p_Client.close();
            }
            return false;
        }

        //The Handshake is OK, so create a New SPITClient if no exists and add it to the SPITServer
        if (p_Client==null)
        {
            p_Client = new SPITServer_Client(this, o_Header.getClientID(), p_OPPart.getClientComputerName(), p_OPPart.getClientName(), p_ClientInetAddress, p_ClientPort, p_OPPart.getServerIP(), p_OPPart.getServerPort());
            ((SPITServer_Client)p_Client).setClientConnectionParams(p_OPPart.getClientID(), p_OPPart.getLoginName(), p_OPPart.getLoginPassword());
            p_Client.resetMessageNumberReceived();
            p_Client.setConfirmAfter(p_OPPart.getConfirmAfter());
            synchronized(s_SyncServer)
            {
                addSPIT_ClientInterface(p_Client);
            }
        }
        
        //The Handshake is OK, so reset the received messageNumber from the client that is connected
        else
        {
            //When a client reconnects only change the clientID for this network connection
            //with this it is possible to change the ClientID during the connection (client hopping) without lose in the serverside
            ((SPITServer_Client)p_Client).setClientConnectionParams(p_OPPart.getClientID(), p_OPPart.getLoginName(), p_OPPart.getLoginPassword());
            p_Client.resetMessageNumberReceived();
            p_Client.setConfirmAfter(p_OPPart.getConfirmAfter());
        }
        if (p_Client.getConfirmAfter()>0)
        {
            p_Client.printReport("--- Client connected ---", "confirmed connection");
        }
        else
        {
            p_Client.printReport("--- Client connected ---", "normal connection");
        }
        
        
        //answer the handshake
        SPIT_Message o_SPIT_Message = SPIT_Message.createConnectAnswerConfirm(boolConnectOK, p_Client.getServerComputerName(), p_Client.getServerName(), p_Client.getServerStepTime(),p_Client.getConfirmAfter());
        p_Client.sendSPIT_Message(o_SPIT_Message);
        //Remember: All Opcode are queued except: Ping, Pong, Connect, ConnectAnswer, ReportClientLogin, ReportClientLogout and CloseSPITProject
        //So queed it after ConnectAnser
        o_SPIT_Message = SPIT_Message.createReportSPITProject(p_Client.getServerProjectName(),p_Client.getServerProjectName(), getFramesPerSecond());
        p_Client.sendSPIT_Message(o_SPIT_Message);
        
        //Start the Watch dog for Client
        p_Client.startWatchdog();
        
        //End with OK
        return boolConnectOK;
    }
    
    
    
    /**
    * Returns the number of SPITClients (conncted instances of SPITClient) currently handled from the SPITServer
    * @return The number of SPITClient handled from the SPITServer
    */
    public int getSPIT_ClientInterfaceCount()
    {
        return SPITServer_Client.s_SPITClientTableModel.size();
    }
    
    
    
    /**
    * Adds a SPIT_ClientInterface object (that is connected to a SPITClient) to the Table ob all currently connected SPITClients.
    * Use this method after a connect is created.
    * @param p_SPIT_ClientInterface The SPIT_ClientInterface that should be added
    * @return true if adding was successful
    */
    public boolean addSPIT_ClientInterface(SPIT_ClientInterface p_SPIT_ClientInterface)
    {
        if (p_SPIT_ClientInterface==null){return false;}
        boolean boolAdded = false;
        p_SPIT_ClientInterface.setConnected(true);
        SPIT_ClientInterface o_SPIT_ClientInterface;
        synchronized(s_SyncServer)
        {
            o_SPIT_ClientInterface = SPITServer_Client.s_SPITClientTableModel.getSPIT_ClientInterface(p_SPIT_ClientInterface.getClientID());
            if (o_SPIT_ClientInterface == null)
            {
                boolAdded = SPITServer_Client.s_SPITClientTableModel.addSPIT_ClientInterface(p_SPIT_ClientInterface);
            }
        }
        if (o_SPIT_ClientInterface!=null)
        {
            o_SPIT_ClientInterface.setClientProjectName(p_SPIT_ClientInterface.getClientProjectName());
        }
        return true;
    }
    
    
    
    
    
    @Override
    public boolean removeSPIT_ClientInterface(SPIT_ClientInterface p_SPIT_ClientInterface)
    {
        if (p_SPIT_ClientInterface==null){return false;}
        boolean boolRemoved = false;
        p_SPIT_ClientInterface.setConnected(false);
        SPIT_ClientInterface o_SPIT_ClientInterface;
        synchronized(s_SyncServer)
        {
            o_SPIT_ClientInterface = SPITServer_Client.s_SPITClientTableModel.getSPIT_ClientInterface(p_SPIT_ClientInterface.getClientID());
            if (o_SPIT_ClientInterface != null)
            {
                boolRemoved = SPITServer_Client.s_SPITClientTableModel.removeSPIT_ClientInterface(p_SPIT_ClientInterface);
            }
        }
        return boolRemoved;
    }
    
    
    
    
    
    /**
    * Reads one of the SPITClient connected SPIT_ClientInterface objects by the index position.
    * @param p_Index the index of the set of all currently connected SPIT_ClientInterface
    * @return the SPIT_ClientInterface connected to one of the SPITClients or null if nothing found
    */
    public SPIT_ClientInterface getSPIT_ClientInterface(int p_Index)
    {
        if (p_Index<0){return null;}
        return SPITServer_Client.s_SPITClientTableModel.getSPIT_ClientInterface(p_Index);
    }
    
    
    
    
    
    /**
    * Read one of the connected SPIT_ClientInterface objects by the client ID, the IP address and the Port of the SPITClient.
    * @param p_ClientID The unique ID of the SPITclient in UUID format
    * @param p_CLientInetAddress The InetAddress of the SPITClient
    * @param p_ClientPort The port of the SPITClient
    * @return the SPIT_ClientInterface connected to one of the SPITClients or null if no SPITClient
    */
    public SPIT_ClientInterface getSPIT_ClientInterface(String p_ClientID, InetAddress p_CLientInetAddress, int p_ClientPort)
    {
        if (p_ClientID==null){return null;}
        if (p_CLientInetAddress==null){return null;}
        
        SPIT_ClientInterface o_SPIT_ClientInterface = null;
        synchronized(s_SyncServer)
        {
            for (int intClient=0;intClient<SPITServer_Client.s_SPITClientTableModel.size(); intClient++)
            {
                o_SPIT_ClientInterface = SPITServer_Client.s_SPITClientTableModel.getSPIT_ClientInterface(intClient);
                if (o_SPIT_ClientInterface == null){continue;}
                if (p_ClientID.equals(o_SPIT_ClientInterface.getClientID())==false){continue;}
                if (p_CLientInetAddress.equals(o_SPIT_ClientInterface.getInetAddress())==false){continue;}
                if (p_ClientPort != o_SPIT_ClientInterface.getPort()){continue;}
                return o_SPIT_ClientInterface;
            }
            return null;
        }
    }


    
    /**
    * Removes and closes all SPITServer_Clients
    */
    public void closeAllSPITServer_Clients()
    {
        SPIT_ClientInterface o_SPIT_ClientInterface = null;
        for (int intClient=SPITServer_Client.s_SPITClientTableModel.size()-1; intClient>=0; intClient--)
        {
            o_SPIT_ClientInterface = SPITServer_Client.s_SPITClientTableModel.get(intClient);
            SPITServer_Client.s_SPITClientTableModel.removeElement(o_SPIT_ClientInterface);
            if (o_SPIT_ClientInterface != null)
            {
                o_SPIT_ClientInterface.close();
            }
        }
    }
    
    
    
    
    
    /**
    * Returns true if the report project until now was sended to the clients
    * @return flag indicate if the report project until now was sended to the clients
    */
    public boolean sendedReportProject(){return s_ReportProjectSended;}
    
    
    
    
    
    /**
    * Informs that one of the SPIT_Server SPIT_Thread or the Send Thread has an SPIT_Message
    * to send to the remote client
    */
    @Override
    public void notifySend()
    {
        synchronized(s_SyncServer)
        {
            s_SyncServer.notifyAll();   
        }
    }


    
    /**
     * This is the sendSPIT_Message for Servers. It sends the p_SPIT_Message
     * to all clients except the p_ExcludedClient.
     * @param p_SPIT_Message SPIT_Message to send
     * @param p_ExcludedClient null or a SPIT_ClientInterface that is excluded for sending
     * @return true if the message was queued for sending by one object
     */
    public boolean sendSPIT_Message(SPIT_Message p_SPIT_Message, SPIT_ClientInterface p_ExcludedClient)
    {
        boolean boolSended = false;
        
        int intSPIT_ClientInterfaceCount = SPITServer_Client.s_SPITClientTableModel.size();
        for (int intClient=0; intClient<intSPIT_ClientInterfaceCount; intClient++)
        {
            SPIT_ClientInterface o_SPIT_ClientInterface = SPITServer_Client.s_SPITClientTableModel.getSPIT_ClientInterface(intClient);     
            if (o_SPIT_ClientInterface==null){continue;}
            if (o_SPIT_ClientInterface==p_ExcludedClient){continue;}
            
            p_SPIT_Message.getHeader().setServerID(o_SPIT_ClientInterface.getServerID());
            p_SPIT_Message.getHeader().setClientID(o_SPIT_ClientInterface.getClientID());

            if (o_SPIT_ClientInterface.sendSPIT_Message_ForAllClients(p_SPIT_Message))
            {
               boolSended = true;
            }
        }
        
        //prevent Errors on later use, SPIT_Message must be reused
        SPIT_Message.addEmpty(p_SPIT_Message);

        return boolSended;
    }
    
   
    
   /**
     * Send Runnable of the SPITServer
     * This thread do nothing most time, it will be waken up by SyncServer, because the
     * mechanism for sending SPIT_Message is based on an active Sendbuffer.
     * This thread checks if one of the SPIT_Interfaces has an SPIT_Message to send, and
     * remove or set that it was successfull send the message.
     */
    private void initRunnableSend()
    {
        m_Send_Runnable = new Runnable()
        {
            @Override
            public void run()
            {
                Exception o_Exception;
                //do nothing if server closed or stopped
                while (m_StopServer != true)
                {
                    synchronized(s_SyncServer)
                    {
                        boolean boolFound = false;
                        boolean boolWaitForConfirmReceive = false;
                        
                        if (m_DatagramSocket==null)
                        {
                            return;
                        }
                        else if (m_DatagramSocket.isClosed()==true)
                        {
                            return;
                        }
                        
                        //walk through all registrated Clients and look for SPIT_Message to send
                        SPIT_ClientInterface o_SPITClientInterface = null;
                        for (int intClient = 0; intClient<getSPIT_ClientInterfaceCount(); intClient++)
                        {
                            o_SPITClientInterface = getSPIT_ClientInterface(intClient);
                            if (o_SPITClientInterface==null){continue;}
                            //get the next Message to send
                            SPIT_Message o_SPIT_Message = o_SPITClientInterface.getNextSPIT_MessageToSend();
                                                     
                            // remember if a SPITClient waits for Confirmation
                            if (o_SPITClientInterface.getWaitForConfirmReceive()==true){boolWaitForConfirmReceive = true;}
                            
                            //abort if no Message to send
                            if (o_SPIT_Message==null){continue;}
                            boolFound = true;
                            
                            //send it 
                            o_Exception = sendSPIT_Message(o_SPIT_Message, o_SPITClientInterface.getInetAddress(), o_SPITClientInterface.getPort());
                            //set the status after sending
                            if (o_Exception==null)
                            {
                                //successful
                                o_SPITClientInterface.successSendSPIT_Message(o_SPIT_Message);
                            }
                            else
                            {
                                //error
                                o_SPITClientInterface.errorSendSPIT_Message(o_SPIT_Message, o_Exception);
                            }
                            
                            
                                              
                            try{if (m_JavaTimer!=null){m_JavaTimer.sleep(SEND_WAITTIME_NORMAL);}}catch(Exception e){}
                        }

                        if (m_StopServer == true){continue;}
                        
                        if (boolFound==false && boolWaitForConfirmReceive==false)
                        {
                            //1.: if there is none Message for receive and no SPITClients with 
                            //    sendSet and WaitForConfirmReceive, 
                            //    then wait until a sendSet and WaitForConfirmReceive or Message will be set to the SPITServer
                            try{s_SyncServer.wait(2000);}
                            catch(Exception e){}
                            //end case 1.
                        }
                        else if (boolFound==false && boolWaitForConfirmReceive==true)
                        {
                            //2.: if there is none Message for receive but one (or more) SPITClient waiting for the
                            //    Confirm that Message from Server where received (set Repeat to true)
                            //    then wait until a sendSet will be set to the SPITServer or 200 ms are gone
                            try{s_SyncServer.wait(200);}catch(Exception e){}
                            //end case 2.
                        }
                    }
                }
            }
        };
    }
    
    
    
    /**
     * sendSPIT_Message sends the p_SPIT_Message as DatagramPacket to the p_InetAddress
     * If the send isn't successful, the Exception is returned. Normally this is only
     * a Socket Exception
     * @param p_SPIT_Message The SPIT_Message that should be sended
     * @param p_InetAddress The InetAddress of the DatagramPacket within the p_SPIT_Message shopuld be sended
     * @param p_Port The Port of the DatagramPacket within the p_SPIT_Message should be sended
     * @return null if successful or an instance of Exception in error case
     */
    @Override
    public Exception sendSPIT_Message(SPIT_Message p_SPIT_Message, InetAddress p_InetAddress, int p_Port)
    {
        Exception o_Exception = null;
        
        if (p_SPIT_Message == null || p_InetAddress == null)
        {
            o_Exception = new SPIT_ClientInterface.Exception_SendSPIT_Message("sendSPIT_Message SPIT_Message or InetAddress is null");
            return o_Exception;
        }

        boolean boolSended = true;
        byte []o_BytesMessage = p_SPIT_Message.getMessageBytes();
        if (o_BytesMessage == null)
        {
            o_Exception = new SPIT_ClientInterface.Exception_SendSPIT_Message("sendSPIT_Message SPIT_Message has no MessageBytes");
            return o_Exception;
        }
            
        byte []o_BytesSend =  SPIT_Message.getDataBytes(o_BytesMessage.length);
        try
        {
            System.arraycopy(o_BytesMessage, 0, o_BytesSend, 0, o_BytesMessage.length);
        }
        catch(Exception e)
        {
            o_Exception = new SPIT_ClientInterface.Exception_SendSPIT_Message("sendSPIT_Message arraycopy MessageBytes to DatagramPacket array: " + e.getMessage());
            return o_Exception;
        }
        
        DatagramPacket o_DatagramPacket = new DatagramPacket(o_BytesSend, o_BytesSend.length, p_InetAddress, p_Port);

        synchronized(s_SyncServer)
        {
            if (m_DatagramSocket==null)
            {
                o_Exception = new SPIT_ClientInterface.Exception_SendSPIT_Message("sendSPIT_Message DatagramSocket is closed");
                return o_Exception;
            }
            else if (m_DatagramSocket.isClosed()==true)
            {
                o_Exception = new SPIT_ClientInterface.Exception_SendSPIT_Message("sendSPIT_Message DatagramSocket is closed");
                return o_Exception;
            }

            try{m_DatagramSocket.send(o_DatagramPacket);}
            catch(Exception e){o_Exception = e;}
        }
        
        SPIT_Message.addEmpty(o_BytesSend);

        return o_Exception;
    }
    
    
    
    public static void closeProject()
    {
        s_ClosingProject = true;
        s_ReportProjectSended = false;
        
        SPITRemote.parseCloseSPITProject_Server();
        
        
        SPIT_Message o_SPIT_Message = SPIT_Message.createCloseSPITProject(LiveShowMediaSystem.getLiveShowProjectDescription().getProjectName());
        SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
        
        
        LiveShowSPITObject.parseCloseProject();
        SPIT_Type.parseCloseProject();
        SPIT_Message.poolClear();
    }
    
    
    
    
    
    /**
     * Starts the server if not already started, parses the new project and
     * sends ReportSPITProject to all connected SPITClient
     */
    public static void newProject(boolean p_EmptyProject)
    {
        if (s_SelfReference!=null) {s_SelfReference.startServer();}

        s_ClosingProject = false;
        
        LiveShowSPITObject.parseNewProject();
        SPIT_Type.parseNewProject();
        
        SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITProject(LiveShowMediaSystem.getProjectName(), LiveShowMediaSystem.getProjectName(), getFramesPerSecond());
        SPITServer_Client.sendSPIT_Message(o_SPIT_Message,null);
        s_ReportProjectSended = true;

    }
    
    
    
    /**
     * Starts the server if not already started and
     * sends ReportSPITProject to all connected SPITClient
     */
    public static void savedProject()
    {
        if (s_SelfReference!=null){s_SelfReference.startServer();}
        s_ClosingProject = false;
        SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITProject(LiveShowMediaSystem.getProjectName(),LiveShowMediaSystem.getProjectName(), getFramesPerSecond());
        SPITServer_Client.sendSPIT_Message(o_SPIT_Message,null);
        s_ReportProjectSended = true;
    }
    
    
    
    
    public static boolean getClosingProject(){return s_ClosingProject;}
    
    
    
    
    
    /**
     * open the DatagramSocket, create and start the send and receive thread
     */
    public void startServer()
    {
        //If already started update the ServerAutoDetect_Server and end
        if (m_StopServer == false)
        {
            ServerAutoDetect_Server o_ServerAutoDetect_Server = ServerAutoDetect_Server.getServerAutoDetect_Server(s_ServerID);
            if (o_ServerAutoDetect_Server!=null){o_ServerAutoDetect_Server.setServerProjectName(LiveShowMediaSystem.getProjectName());}
            return;
        }

        
        //start the server
        m_StopServer = false;
        synchronized(s_SyncServer)
        {
            try
            {
                m_DatagramSocket = new DatagramSocket(s_LocalPort);
                try{
                    m_DatagramSocket.setSendBufferSize(0xFE00);
                    m_DatagramSocket.setReceiveBufferSize(0xFE00);
                    }catch(Exception e){}
            }
            catch(Exception e)
            {
                m_DatagramSocket = null;
                m_StopServer=true;
                return;
            } 
        }
        
        
        m_SendThread = new Thread(m_Send_Runnable);
        m_SendThread.start();
        Thread o_Thread = new Thread(m_RunnableReceive);
        o_Thread.start();

        
        //Start the ServerAutoDetect Detect Server
        ServerAutoDetect_Server.startServerAutoDetect
        (s_ServerID, SPITSERVER_TASKID, SPITSERVER_TASKNAME, 15110, s_LocalPort, null,LiveShowMediaSystem.getProjectName());
    }
        
    
    
    
    
    /**
     * Stop the ServerAutoDetect Detect Server, the send and receive thread and close the DatagramSocket
     */
    public void stopServer()
    {
        m_StopServer=true;
        
        //Stop the ServerAutoDetect Detect Server
        synchronized(s_SyncServer)
        {
            ServerAutoDetect_Server.stopServerAutoDetect(s_ServerID);
        }
      
        closeDatagramSocket();
        
        writeIni();
    }
    
    
    
    
    
    private void closeDatagramSocket()
    {
        synchronized(s_SyncServer)
        {
            m_StopServer=true;
            s_SyncServer.notifyAll();
        }
            
         try{if (m_SendThread!=null){m_SendThread.join(2000);}}catch(Exception e){}
         m_SendThread = null;
         
         synchronized(s_SyncServer)
         {
             try{if (m_DatagramSocket!=null){m_DatagramSocket.close();}}catch(Exception e){} 
             m_DatagramSocket = null;
         }
    }



    
    @Override
    public String getComputerName()
    {
        return s_ServerComputerName;
    }
    
   
    
    
    /**
     * @return The SPITServer DatagramSocket
     */
    public DatagramSocket getDatagramSocket()
    {
        return m_DatagramSocket;
    }

    
    
    
    /**
     * @return The SPITServers synchronizing object for all send operations
     */
    public Object getSyncSendMessage()
    {
        return m_SyncSendMessage;
    }
    
   
    

    /**
     * If there is an ini file, the server ID and the port are taken from it.
     * @return true if an existing ini file was read without IO error.
     */
    public boolean readIni()
    {
        //read values from the ini file
        String stringSPITServerAddition = getServer_Addition();
        String stringFileName;
        if (stringSPITServerAddition!=null && stringSPITServerAddition.length()>0)
        {
            stringFileName = OSChecker.getPathUserHomeConfigDirectory() + "/"+ stringSPITServerAddition + "/" + INIFILE_NAME;
        }
        else
        {
            stringFileName = OSChecker.getPathUserHomeConfigDirectory() + "/" + INIFILE_NAME;
        }
        File o_FileIni = new File(stringFileName);
        if(o_FileIni.exists()==false) {return false;}
        boolean boolIni = false;
        FileReader o_FileReaderIni = null;
        BufferedReader o_BufferedReader = null;
        try 
        {
            o_FileReaderIni = new FileReader(o_FileIni);
            o_BufferedReader = new BufferedReader(o_FileReaderIni);
            String stringLine = o_BufferedReader.readLine();
            while (stringLine!=null)
            {
                String []stringValuePair = stringLine.split(INIFILE_FIELDSEPERATOR);
                if (stringValuePair==null){stringLine = o_BufferedReader.readLine();continue;}
                if (stringValuePair.length<2){stringLine = o_BufferedReader.readLine();continue;}
                if (stringValuePair[1].trim().length()>0)
                {
                    String stringPropertyName = stringValuePair[0].trim();
                    String stringPropertyValue = stringValuePair[1].trim();
                    if (stringPropertyName.trim().toLowerCase().equals("ServerID".toLowerCase()))
                    {
                        String stringID = stringPropertyValue.trim();
                        s_ServerID = stringID;
                    }
                    if (stringPropertyName.trim().toLowerCase().equals("ServerPort".toLowerCase()))
                    {
                        String stringPort = stringPropertyValue.trim();
                        try{int intPort = (Integer.valueOf(stringPort));s_LocalPort = intPort;}catch(Exception e){}
                    }    
                 }
                
                stringLine = o_BufferedReader.readLine();
            }
            boolIni = true;
        } 
        catch (IOException e){}
        
        try 
        {
            if (o_BufferedReader!=null) {o_BufferedReader.close();}
            if (o_FileReaderIni!=null) { o_FileReaderIni.close();}
        } 
        catch (IOException e){}
        return boolIni;
    }
    
    public static final Object s_SyncWriteIni = new Object();
    
    /**
     * Saves the current server settings to the ini file
     * It is always over written.
     * @return true if successfull, false in error case
     */
    public boolean writeIni()
    {
        synchronized(s_SyncWriteIni)
        {
        //test if existing, delete if yes
        String stringSPITServerAddition = getServer_Addition();
        boolean boolOK = true;
        File o_FileIni;
        try
        {
            String stringFileName;
            if (stringSPITServerAddition!=null && stringSPITServerAddition.length()>0)
            {
                stringFileName = OSChecker.getPathUserHomeConfigDirectory() + "/"+ stringSPITServerAddition + "/" + INIFILE_NAME;
            }
            else
            {
                stringFileName = OSChecker.getPathUserHomeConfigDirectory() + "/" + INIFILE_NAME;
            }
            o_FileIni = new File(stringFileName);
            if (o_FileIni.exists())
            {
                boolOK = o_FileIni.delete();
            }
            if (boolOK==false){return false;}
        }
        catch(Exception e)
        {
            return false;
        }
        
        boolean boolIni = false;
        FileWriter o_FileWriterIni = null;
        BufferedWriter o_BufferedWriter = null;
        try 
        {
            o_FileWriterIni = new FileWriter(o_FileIni);
            o_BufferedWriter = new BufferedWriter(o_FileWriterIni);
            
            StringBuilder stringBuilder = new StringBuilder();
            
            stringBuilder.delete(0, stringBuilder.length());
            stringBuilder.append("ServerID");
            stringBuilder.append(INIFILE_FIELDSEPERATOR);
            stringBuilder.append(s_ServerID);
            stringBuilder.append(INIFILE_FIELDSEPERATOR);
            stringBuilder.append("UUID of the SPITServer");
            o_BufferedWriter.append(stringBuilder.toString());
            o_BufferedWriter.newLine();
            
           stringBuilder.delete(0, stringBuilder.length());
            stringBuilder.append("ServerPort");
            stringBuilder.append(INIFILE_FIELDSEPERATOR);
            stringBuilder.append(s_LocalPort);
            stringBuilder.append(INIFILE_FIELDSEPERATOR);
            stringBuilder.append("port of the SPITServer");
            o_BufferedWriter.append(stringBuilder.toString());

            boolIni=true; 
        } 
        catch (IOException e)
        {
            boolIni = false;
        }
        try 
        {
            if (o_BufferedWriter!=null)   
            {
                o_BufferedWriter.flush();
                o_BufferedWriter.close();
            }
            if (o_FileWriterIni!=null) 
            {
                o_FileWriterIni.close();
            }  
        } 
        catch (IOException e){}
        return boolIni;
        }
    }
    
    
    
    /**
     * Subdirectory of the user config directory for the ini file
     * @return empty for the config directory itself
     */
    public String getServer_Addition()
    {
       return ""; 
    }
    
    
    
    /**
     *
     * Set the frames per second for the project, at least 1
     *
     */
    public void setFramesPerSecond(int p_FramesPerSecond)
    {
        if (p_FramesPerSecond < 1)
        {
            p_FramesPerSecond = 1;
        }
        s_FramesPerSecond = p_FramesPerSecond;
    }
    
    
    
    /**
     *
     * Return the frames per second for the project
     *
     */
    public static int getFramesPerSecond()
    {
        return s_FramesPerSecond;
    }
}
