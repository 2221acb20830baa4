/*
 * Stand-in for the trigger-client program (a SPIT client that normally runs on another machine).
 * It is not part of the program: it talks to the program's trigger server (SPITServer, UDP port
 * 15120) over loopback with the same SPIT_Message codec, takes the project transfer, prints the
 * types, objects and play messages it receives, and can send a play command.
 *
 * Usage: TriggerClientStandIn [options]
 *   --host H          server address (default 127.0.0.1, this machine)
 *   --port P          server port (default 15120)
 *   --name N          client name (default "TriggerClientStandIn")
 *   --confirm N       connect with confirmation of messages after N messages (default 0 = none)
 *   --type NAME       report a (non fixed) trigger type of its own during its project transfer
 *   --fixed-type NAME report a fixed trigger type of its own during its project transfer
 *   --play ID[=V]     after the transfer from the server: play the object ID once (value V 0..1)
 *   --seconds S       end after S seconds (default: until "quit" or a Disconnect of the server)
 * Commands on stdin:
 *   play ID [V]   press and release the object ID (value V 0..1, default 1)
 *   hold ID [V]   press the object ID (it plays until release)
 *   release       release all held objects
 *   transfer      request the project transfer again
 *   types | objects   list what is known
 *   quit          disconnect and end
 */
package TriggerClientStandIn;

import SPITActionPackage.SPIT_ActionPlayer;

import SPITLibraryPackage.SPIT_Message;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

public class TriggerClientStandIn
{
    private final String m_ClientID = UUID.randomUUID().toString();
    private final String m_PlayerID = UUID.randomUUID().toString();
    private final String m_ProjectID = UUID.randomUUID().toString();
    private String m_ClientName;
    private InetAddress m_ServerAddress;
    private int m_ServerPort;
    private int m_ConfirmAfter;
    private final ArrayList<String[]> m_OwnTypes = new ArrayList<String[]>();
    private final ArrayList<String> m_PlayAfterTransfer = new ArrayList<String>();

    private DatagramSocket m_DatagramSocket;
    private volatile boolean m_Stop = false;
    private int m_MessageNumber_Send = 1;
    private int m_MessageNumber_Received = -1;
    private int m_ReceivedSinceConfirm = 0;
    private String m_ServerID = "";

    private final LinkedHashMap<String, String> m_Types = new LinkedHashMap<String, String>();
    private final LinkedHashMap<String, String> m_Objects = new LinkedHashMap<String, String>();
    private final ArrayList<String[]> m_HeldObjects = new ArrayList<String[]>();
    private final Object m_SyncSend = new Object();
    private Thread m_ThreadReceive;

    /**
     * A client of the trigger server at p_ServerAddress:p_ServerPort that confirms after p_ConfirmAfter
     * messages (0: no confirmation); start() connects it, stop() ends it.
     */
    public TriggerClientStandIn(InetAddress p_ServerAddress, int p_ServerPort, String p_ClientName, int p_ConfirmAfter)
    {
        m_ServerAddress = p_ServerAddress;
        m_ServerPort = p_ServerPort;
        m_ClientName = p_ClientName;
        m_ConfirmAfter = p_ConfirmAfter;
    }

    public static void main(String[] args) throws Exception
    {
        TriggerClientStandIn o_Client = new TriggerClientStandIn(null, 15120, "TriggerClientStandIn", 0);
        String stringHost = "127.0.0.1";
        double doubleSeconds = -1;
        for (int intArg = 0; intArg < args.length; intArg++)
        {
            String stringArg = args[intArg];
            String stringValue = (intArg + 1 < args.length) ? args[intArg + 1] : "";
            switch (stringArg)
            {
                case "--host": stringHost = stringValue; intArg++; break;
                case "--port": o_Client.m_ServerPort = Integer.parseInt(stringValue); intArg++; break;
                case "--name": o_Client.m_ClientName = stringValue; intArg++; break;
                case "--confirm": o_Client.m_ConfirmAfter = Integer.parseInt(stringValue); intArg++; break;
                case "--type": o_Client.addOwnType(stringValue, false); intArg++; break;
                case "--fixed-type": o_Client.addOwnType(stringValue, true); intArg++; break;
                case "--play": o_Client.m_PlayAfterTransfer.add(stringValue); intArg++; break;
                case "--seconds": doubleSeconds = Double.parseDouble(stringValue); intArg++; break;
                default:
                    System.out.println("unknown argument: " + stringArg);
                    return;
            } // switch
        } // for
        o_Client.m_ServerAddress = InetAddress.getByName(stringHost);
        o_Client.run(doubleSeconds);
    }

    private void run(double p_Seconds) throws Exception
    {
        start();
        Thread o_ThreadInput = new Thread(this::inputLoop, "input");
        o_ThreadInput.setDaemon(true);
        o_ThreadInput.start();

        long longEnd = (p_Seconds > 0) ? System.currentTimeMillis() + (long) (p_Seconds * 1000) : Long.MAX_VALUE;
        while (m_Stop == false && System.currentTimeMillis() < longEnd)
        {
            Thread.sleep(100);
            if (m_ConfirmAfter > 0 && m_ReceivedSinceConfirm > 0) {sendConfirm();}
        } // while
        stop();
        System.out.println("END");
    }

    /**
     * Opens the socket, starts receiving and sends Connect.
     */
    public void start() throws Exception
    {
        m_DatagramSocket = new DatagramSocket();
        m_DatagramSocket.setSoTimeout(100);
        m_ThreadReceive = new Thread(this::receiveLoop, "receive");
        m_ThreadReceive.start();

        String stringComputerName;
        try {stringComputerName = InetAddress.getLocalHost().getHostName();}
        catch (Exception e) {stringComputerName = "localhost";}
        SPIT_Message o_SPIT_Message;
        if (m_ConfirmAfter > 0)
        {
            o_SPIT_Message = SPIT_Message.createConnectConfirm(m_ClientID, stringComputerName, m_ClientName, m_ServerAddress.getHostAddress(), m_ServerPort, "", "", (byte) m_ConfirmAfter);
        }
        else
        {
            o_SPIT_Message = SPIT_Message.createConnect(m_ClientID, stringComputerName, m_ClientName, m_ServerAddress.getHostAddress(), m_ServerPort, "", "");
        }
        send(o_SPIT_Message, false);
        System.out.println("SENT Connect to " + m_ServerAddress.getHostAddress() + ":" + m_ServerPort + " as " + m_ClientName + " id=" + m_ClientID);
    }

    /**
     * Disconnects (unless the server did) and closes the socket.
     */
    public void stop() throws Exception
    {
        if (m_Stop == false)
        {
            send(SPIT_Message.createDisconnect(), false);
            System.out.println("SENT Disconnect");
        }
        m_Stop = true;
        m_ThreadReceive.join(1000);
        m_DatagramSocket.close();
    }

    /**
     * A trigger type of its own for its project transfer; a fixed one only this client may remove.
     */
    public void addOwnType(String p_Name, boolean p_Fixed)
    {
        m_OwnTypes.add(new String[] {p_Name, String.valueOf(p_Fixed)});
    }

    // ----- sending -----

    public void send(SPIT_Message p_SPIT_Message, boolean p_Numbered)
    {
        synchronized (m_SyncSend)
        {
            p_SPIT_Message.getHeader().setClientID(m_ClientID);
            p_SPIT_Message.getHeader().setServerID(m_ServerID);
            if (p_Numbered)
            {
                p_SPIT_Message.getHeader().setMessageNumber((byte) m_MessageNumber_Send);
                m_MessageNumber_Send++;
                if (m_MessageNumber_Send > 255) {m_MessageNumber_Send = 1;}
            }
            else
            {
                p_SPIT_Message.getHeader().setMessageNumber((byte) 0);
            }
            byte[] o_Bytes = p_SPIT_Message.getMessageBytes();
            try
            {
                m_DatagramSocket.send(new DatagramPacket(o_Bytes, o_Bytes.length, m_ServerAddress, m_ServerPort));
            }
            catch (Exception e)
            {
                System.out.println("ERROR send: " + e);
            } // try
            SPIT_Message.addEmpty(p_SPIT_Message);
        }
    }

    private void sendConfirm()
    {
        if (m_MessageNumber_Received < 0) {return;}
        m_ReceivedSinceConfirm = 0;
        send(SPIT_Message.createConfirmReceived((byte) m_MessageNumber_Received, (byte) 0), false);
    }

    /**
     * One play cycle of the stand-in's player: Start, the held objects, End.
     */
    private void sendPlayCycle()
    {
        synchronized (m_HeldObjects)
        {
            send(SPIT_Message.createPlaySPITStart(m_PlayerID, "StandInButtons", SPIT_ActionPlayer.PLAYERFLAG_CONTINOUS, true, System.currentTimeMillis()), true);
            for (int intObject = 0; intObject < m_HeldObjects.size(); intObject++)
            {
                String[] o_Held = m_HeldObjects.get(intObject);
                int intValue = (int) (Double.parseDouble(o_Held[1]) * 1000000.0);
                send(SPIT_Message.createPlaySPITObject(m_PlayerID, o_Held[0], 0L, false, intValue, (byte) 0), true);
            } // for
            send(SPIT_Message.createPlaySPITEnd(m_PlayerID), true);
        }
        System.out.println("SENT PlaySPIT cycle with " + m_HeldObjects.size() + " object(s)");
    }

    private void hold(String p_ID, String p_Value)
    {
        synchronized (m_HeldObjects)
        {
            m_HeldObjects.add(new String[] {p_ID, p_Value});
        }
        sendPlayCycle();
    }

    private void release()
    {
        synchronized (m_HeldObjects)
        {
            m_HeldObjects.clear();
        }
        sendPlayCycle();
    }

    public void play(String p_ID, String p_Value)
    {
        hold(p_ID, p_Value);
        try {Thread.sleep(200);} catch (InterruptedException e) {}
        release();
    }

    private void sendOwnProjectTransfer()
    {
        send(SPIT_Message.createStartProjectTransfer(), true);
        for (int intType = 0; intType < m_OwnTypes.size(); intType++)
        {
            String[] o_Type = m_OwnTypes.get(intType);
            SPIT_Message o_SPIT_Message = SPIT_Message.getSPIT_Message(SPIT_Message.OPFLAG_REPORTSPITTYPE);
            SPIT_Message.ReportSPITType o_ReportSPITType = (SPIT_Message.ReportSPITType) o_SPIT_Message.getOPPart();
            o_ReportSPITType.setID(UUID.nameUUIDFromBytes((m_ClientName + "/" + o_Type[0]).getBytes()).toString());
            o_ReportSPITType.setGroupName(m_ClientName);
            o_ReportSPITType.setName(o_Type[0]);
            o_ReportSPITType.setFixed(Boolean.parseBoolean(o_Type[1]));
            o_ReportSPITType.setDuration(25);
            System.out.println("SENT own " + o_ReportSPITType);
            send(o_SPIT_Message, true);
        } // for
        send(SPIT_Message.createEndProjectTransfer(), true);
        System.out.println("SENT own project transfer (" + m_OwnTypes.size() + " type(s))");
    }

    // ----- receiving -----

    private void receiveLoop()
    {
        byte[] o_Bytes = new byte[0xFE00];
        DatagramPacket o_DatagramPacket = new DatagramPacket(o_Bytes, o_Bytes.length);
        while (m_Stop == false)
        {
            try
            {
                m_DatagramSocket.receive(o_DatagramPacket);
            }
            catch (SocketTimeoutException e)
            {
                continue;
            }
            catch (Exception e)
            {
                if (m_Stop == false) {System.out.println("ERROR receive: " + e);}
                break;
            } // try
            SPIT_Message o_SPIT_Message = SPIT_Message.createSPIT_Message(o_DatagramPacket.getData(), o_DatagramPacket.getLength());
            if (o_SPIT_Message == null)
            {
                System.out.println("ERROR received " + o_DatagramPacket.getLength() + " bytes that are no SPIT_Message");
                continue;
            }
            parse(o_SPIT_Message);
            SPIT_Message.addEmpty(o_SPIT_Message);
        } // while
    }

    protected void parse(SPIT_Message p_SPIT_Message)
    {
        int intMessageNumber = p_SPIT_Message.getMessageNumber();
        if (intMessageNumber != 0)
        {
            m_MessageNumber_Received = intMessageNumber;
            m_ReceivedSinceConfirm++;
            if (m_ConfirmAfter > 0 && m_ReceivedSinceConfirm >= m_ConfirmAfter) {sendConfirm();}
        }
        SPIT_Message.OPPart o_OPPart = p_SPIT_Message.getOPPart();
        if (o_OPPart instanceof SPIT_Message.Watchdog)
        {
            send(SPIT_Message.createWatchdogAnswer(), true);
            return;
        }
        if (o_OPPart instanceof SPIT_Message.WatchdogAnswer || o_OPPart instanceof SPIT_Message.ConfirmReceived)
        {
            return;
        }
        if (o_OPPart instanceof SPIT_Message.PlaySPITStart || o_OPPart instanceof SPIT_Message.PlaySPITObject || o_OPPart instanceof SPIT_Message.PlaySPITEnd)
        {
            System.out.println("PLAY " + o_OPPart);
            return;
        }
        System.out.println("RECEIVED " + p_SPIT_Message);
        if (o_OPPart instanceof SPIT_Message.ConnectAnswer || o_OPPart instanceof SPIT_Message.ConnectAnswerConfirm)
        {
            m_ServerID = p_SPIT_Message.getHeader().getServerID();
        }
        else if (o_OPPart instanceof SPIT_Message.ReportSPITProject)
        {
            // take the server's project and report the own one
            send(SPIT_Message.createRequestProjectTransfer(), true);
            send(SPIT_Message.createReportSPITProject(m_ProjectID, m_ClientName + " project", 25), true);
        }
        else if (o_OPPart instanceof SPIT_Message.RequestProjectTransfer)
        {
            sendOwnProjectTransfer();
        }
        else if (o_OPPart instanceof SPIT_Message.EndProjectTransfer)
        {
            System.out.println("TRANSFER END: " + m_Types.size() + " type(s), " + m_Objects.size() + " object(s)");
            if (m_PlayAfterTransfer.size() > 0)
            {
                ArrayList<String> o_Plays = new ArrayList<String>(m_PlayAfterTransfer);
                m_PlayAfterTransfer.clear();
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
                        {
                            String[] o_Parts = o_Plays.get(intPlay).split("=", 2);
                            play(o_Parts[0], o_Parts.length > 1 ? o_Parts[1] : "1");
                        } // for
                    }
                }).start();
            }
        }
        else if (o_OPPart instanceof SPIT_Message.ReportSPITType)
        {
            SPIT_Message.ReportSPITType o_ReportSPITType = (SPIT_Message.ReportSPITType) o_OPPart;
            m_Types.put(o_ReportSPITType.getID(), o_ReportSPITType.getGroupName() + " / " + o_ReportSPITType.getName());
        }
        else if (o_OPPart instanceof SPIT_Message.RemoveSPITType)
        {
            m_Types.remove(((SPIT_Message.RemoveSPITType) o_OPPart).getID());
        }
        else if (o_OPPart instanceof SPIT_Message.ReportSPITObject)
        {
            SPIT_Message.ReportSPITObject o_ReportSPITObject = (SPIT_Message.ReportSPITObject) o_OPPart;
            m_Objects.put(o_ReportSPITObject.getID(), o_ReportSPITObject.getName() + " (type " + o_ReportSPITObject.getSPITTypeID() + ", " + o_ReportSPITObject.getServerParams() + ")");
        }
        else if (o_OPPart instanceof SPIT_Message.RemoveSPITObject)
        {
            m_Objects.remove(((SPIT_Message.RemoveSPITObject) o_OPPart).getID());
        }
        else if (o_OPPart instanceof SPIT_Message.Disconnect)
        {
            System.out.println("DISCONNECTED by the server");
            m_Stop = true;
        } // if
    }

    // ----- commands -----

    private void inputLoop()
    {
        try
        {
            BufferedReader o_BufferedReader = new BufferedReader(new InputStreamReader(System.in));
            String stringLine;
            while ((stringLine = o_BufferedReader.readLine()) != null && m_Stop == false)
            {
                String[] o_Parts = stringLine.trim().split("\\s+");
                if (o_Parts.length == 0 || o_Parts[0].length() == 0) {continue;}
                String stringValue = (o_Parts.length > 2) ? o_Parts[2] : "1";
                switch (o_Parts[0])
                {
                    case "play": if (o_Parts.length > 1) {play(o_Parts[1], stringValue);} break;
                    case "hold": if (o_Parts.length > 1) {hold(o_Parts[1], stringValue);} break;
                    case "release": release(); break;
                    case "transfer": send(SPIT_Message.createRequestProjectTransfer(), true); break;
                    case "types": System.out.println("TYPES " + m_Types); break;
                    case "objects": System.out.println("OBJECTS " + m_Objects); break;
                    case "quit":
                        send(SPIT_Message.createDisconnect(), false);
                        System.out.println("SENT Disconnect");
                        m_Stop = true;
                        break;
                    default: System.out.println("unknown command: " + o_Parts[0]);
                } // switch
            } // while
        }
        catch (Exception e)
        {
            System.out.println("ERROR input: " + e);
        } // try
    }
}
