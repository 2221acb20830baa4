package BraviTor;

import static TestSupport.DesktopHarness.field;
import static TestSupport.DesktopHarness.find;
import static TestSupport.DesktopHarness.menuItem;
import static TestSupport.DesktopHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_MixerMain;
import CylaVo.LiveShowInternalFrame_Trigger;
import JalneTec.PlayMedia;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowVirtualPackage.LiveShowVIPPanel;
import MainPackage.LiveShowProjectDesktop;
import OS.OSChecker;
import SPITActionPackage.SPIT_ActionPlayer;
import SPITLibraryPackage.SPIT_Message;
import SPITLibraryPackage.SPIT_Type_Interface;
import SPITLibraryPackage.SPIT_Watchdog;
import TestSupport.DesktopHarness;
import java.awt.Component;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.UUID;
import java.util.function.Predicate;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The trigger server as a trigger client on another machine meets it: a loopback UDP client that
 * speaks the program's own SPIT_Message codec against the SPITServer of the opened main window.
 */
public class SPITServerTest {

    static LiveShowProjectDesktop s_Desktop;
    static int s_Port;

    @BeforeClass
    public static void openDesktop() throws Exception {
        DesktopHarness.useFreshHome();
        try (DatagramSocket o_Socket = new DatagramSocket(0)) {
            s_Port = o_Socket.getLocalPort();
        }
        // the server's own ini: a free port instead of 15120, so a second program on this machine does not disturb
        File o_Config = new File(OSChecker.getPathUserHomeConfigDirectory());
        o_Config.mkdirs();
        Files.writeString(new File(o_Config, "LiveShow_SPITServer.ini").toPath(), "ServerPort=" + s_Port + "\n");
        s_Desktop = DesktopHarness.openDesktop();
    }

    /** A trigger client on loopback with the program's own codec; answers the watchdog. */
    static class Client implements AutoCloseable {
        final DatagramSocket m_Socket;
        final String m_ClientID = UUID.randomUUID().toString();
        final ArrayList<SPIT_Message> m_Received = new ArrayList<>();
        volatile boolean m_AnswerWatchdog = true;
        volatile boolean m_Stop;
        int m_Number = 1;
        String m_ServerID = "";

        Client() throws Exception {
            m_Socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            m_Socket.setSoTimeout(100);
            Thread o_Thread = new Thread(this::receive, "test client");
            o_Thread.setDaemon(true);
            o_Thread.start();
        }

        void receive() {
            byte[] o_Bytes = new byte[0xFE00];
            DatagramPacket o_Packet = new DatagramPacket(o_Bytes, o_Bytes.length);
            while (!m_Stop) {
                try {
                    m_Socket.receive(o_Packet);
                } catch (SocketTimeoutException e) {
                    continue;
                } catch (Exception e) {
                    return;
                }
                SPIT_Message o_Message = SPIT_Message.createSPIT_Message(o_Packet.getData(), o_Packet.getLength());
                if (o_Message == null) continue;
                if (o_Message.getOPPart() instanceof SPIT_Message.Watchdog && m_AnswerWatchdog) {
                    send(SPIT_Message.createWatchdogAnswer(), true);
                }
                synchronized (m_Received) {
                    m_Received.add(o_Message);
                }
            }
        }

        synchronized void send(SPIT_Message p_Message, boolean p_Numbered) {
            p_Message.getHeader().setClientID(m_ClientID);
            p_Message.getHeader().setServerID(m_ServerID);
            p_Message.getHeader().setMessageNumber((byte) (p_Numbered ? m_Number : 0));
            if (p_Numbered) m_Number = m_Number >= 255 ? 1 : m_Number + 1;
            sendBytes(p_Message.getMessageBytes());
        }

        void sendBytes(byte[] p_Bytes) {
            try {
                m_Socket.send(new DatagramPacket(p_Bytes, p_Bytes.length, InetAddress.getLoopbackAddress(), s_Port));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        Client connect() throws Exception {
            send(SPIT_Message.createConnect(m_ClientID, "testhost", "TestClient", "127.0.0.1", s_Port, "", ""), false);
            SPIT_Message.ConnectAnswer o_Answer = waitFor(SPIT_Message.ConnectAnswer.class, a -> true);
            assertNotNull("no ConnectAnswer", o_Answer);
            assertTrue(o_Answer.getConnectOK());
            m_ServerID = o_Answer.getHeader().getServerID();
            return this;
        }

        /** One play cycle of a client player: Start, one object with its value, End. */
        void play(String p_ObjectID, double p_Value) {
            String stringPlayerID = UUID.randomUUID().toString();
            send(SPIT_Message.createPlaySPITStart(stringPlayerID, "TestButtons", SPIT_ActionPlayer.PLAYERFLAG_CONTINOUS, true, System.currentTimeMillis()), true);
            send(SPIT_Message.createPlaySPITObject(stringPlayerID, p_ObjectID, 0L, false, (int) (p_Value * 1000000.0), (byte) 0), true);
            send(SPIT_Message.createPlaySPITEnd(stringPlayerID), true);
        }

        <T> T waitFor(Class<T> p_Class, Predicate<T> p_Predicate) throws Exception {
            return waitFor(p_Class, p_Predicate, 10000);
        }

        @SuppressWarnings("unchecked")
        <T> T waitFor(Class<T> p_Class, Predicate<T> p_Predicate, long p_Millis) throws Exception {
            long longEnd = System.currentTimeMillis() + p_Millis;
            do {
                synchronized (m_Received) {
                    for (SPIT_Message o_Message : m_Received) {
                        Object o_Part = o_Message.getOPPart();
                        if (p_Class.isInstance(o_Part) && p_Predicate.test((T) o_Part)) return (T) o_Part;
                    }
                }
                Thread.sleep(20);
            } while (System.currentTimeMillis() < longEnd);
            return null;
        }

        int count(Predicate<SPIT_Message> p_Predicate) {
            synchronized (m_Received) {
                return (int) m_Received.stream().filter(p_Predicate).count();
            }
        }

        @Override
        public void close() {
            m_Stop = true;
            m_Socket.close();
        }
    }

    /** Media > Trigger, as the user opens it; returns the frame's JPanel_SPIT. */
    static JPanel_SPIT openTriggerFrame() throws Exception {
        return DesktopHarness.onEdt(() -> {
            menuItem("Trigger").doClick();
            LiveShowInternalFrame_Trigger o_Frame = (LiveShowInternalFrame_Trigger) field(s_Desktop, "m_InternalFrame_Trigger");
            assertTrue("Media > Trigger shows the frame", o_Frame.isVisible());
            return find(o_Frame, JPanel_SPIT.class, null);
        });
    }

    static void selectRow(JTable p_Table, int p_ModelRow) {
        int intView = p_Table.convertRowIndexToView(p_ModelRow);
        p_Table.setRowSelectionInterval(intView, intView);
    }

    // ---------------------------------------------------------------------------------- job 1

    @Test(timeout = 60000)
    public void serverRunsWithTheProjectAndTriggerFrameShowsItsPort() throws Exception {
        try (Client o_Client = new Client().connect()) {
            SPIT_Message.ReportSPITProject o_Project = o_Client.waitFor(SPIT_Message.ReportSPITProject.class, p -> true);
            assertNotNull("the server reports its project after the handshake", o_Project);
            JPanel_SPIT o_JPanel_SPIT = openTriggerFrame();
            String stringTabs = DesktopHarness.onEdt(() -> {
                JTabbedPane o_Tabs = (JTabbedPane) field(o_JPanel_SPIT, "jTabbedPane_SPITProject");
                StringBuilder o_Builder = new StringBuilder();
                for (int intTab = 0; intTab < o_Tabs.getTabCount(); intTab++) o_Builder.append(o_Tabs.getTitleAt(intTab)).append(';');
                return o_Builder.toString();
            });
            assertTrue(stringTabs, stringTabs.contains("Trigger") && stringTabs.contains("Clients"));
            String stringPort = DesktopHarness.onEdt(() -> ((JLabel) field(field(o_JPanel_SPIT, "jPanel_SPITClients1"), "jLabel_ServerPort")).getText());
            assertEquals("Server Port: " + s_Port, stringPort);
            // closing the project tells the clients, a new one is reported again
            SPITServer.closeProject();
            assertNotNull(o_Client.waitFor(SPIT_Message.CloseSPITProject.class, p -> true));
            SPITServer.newProject(true);
            assertTrue(o_Client.waitFor(SPIT_Message.ReportSPITProject.class, p -> p != o_Project) != null);
        }
    }

    // ---------------------------------------------------------------------------------- job 2

    @Test(timeout = 60000)
    public void clientTakesTheTransferIsListedAndDisconnected() throws Exception {
        try (Client o_Client = new Client().connect()) {
            o_Client.send(SPIT_Message.createRequestProjectTransfer(), true);
            assertNotNull(o_Client.waitFor(SPIT_Message.EndProjectTransfer.class, p -> true));
            assertNotNull(o_Client.waitFor(SPIT_Message.StartProjectTransfer.class, p -> true));
            assertNotNull("remote types come with the transfer", o_Client.waitFor(SPIT_Message.ReportSPITType.class, t -> t.getID().startsWith("playControl")));
            assertNotNull("remote objects come with the transfer", o_Client.waitFor(SPIT_Message.ReportSPITObject.class, t -> t.getServerRemote()));

            JPanel_SPIT o_JPanel_SPIT = openTriggerFrame();
            Object o_Clients = DesktopHarness.onEdt(() -> field(o_JPanel_SPIT, "jPanel_SPITClients1"));
            JTable o_Table = (JTable) DesktopHarness.onEdt(() -> field(o_Clients, "jTable_SPITClients"));
            waitFor("the client is a row of the Clients table", () -> {
                for (int intRow = 0; intRow < o_Table.getRowCount(); intRow++) {
                    if ("TestClient".equals(o_Table.getValueAt(intRow, 0))) return true;
                }
                return false;
            });
            DesktopHarness.onEdt(() -> {
                for (int intRow = 0; intRow < o_Table.getRowCount(); intRow++) {
                    if ("TestClient".equals(o_Table.getValueAt(intRow, 0))) o_Table.setRowSelectionInterval(intRow, intRow);
                }
                ((JButton) field(o_Clients, "jButton_DisconnectClient")).doClick();
                return null;
            });
            assertNotNull("Disconnect reaches the client", o_Client.waitFor(SPIT_Message.Disconnect.class, p -> true));
            waitFor("the disconnected client goes", () -> SPITServer_Client.s_SPITClientTableModel.getSPIT_ClientInterface(o_Client.m_ClientID) == null);
        }
    }

    @Test(timeout = 60000)
    public void silentClientIsDroppedByTheWatchdog() throws Exception {
        int intMissed = SPIT_Watchdog.WATCHDOG_MISSED_MILLISECONDS;
        SPIT_Watchdog.WATCHDOG_MISSED_MILLISECONDS = 1500;
        try (Client o_Client = new Client()) {
            o_Client.m_AnswerWatchdog = false;
            o_Client.connect();
            assertNotNull(SPITServer_Client.s_SPITClientTableModel.getSPIT_ClientInterface(o_Client.m_ClientID));
            waitFor("a silent client is dropped", () -> SPITServer_Client.s_SPITClientTableModel.getSPIT_ClientInterface(o_Client.m_ClientID) == null);
        } finally {
            SPIT_Watchdog.WATCHDOG_MISSED_MILLISECONDS = intMissed;
        }
    }

    // ---------------------------------------------------------------------------------- job 3

    @Test(timeout = 60000)
    public void typeAddEditRemoveReachTheClients() throws Exception {
        try (Client o_Client = new Client().connect()) {
            JPanel_SPIT o_JPanel_SPIT = openTriggerFrame();
            Object o_Types = DesktopHarness.onEdt(() -> field(o_JPanel_SPIT, "jPanel_SPITTypes"));
            int intBefore = SPIT_Type.getSPIT_TypeCount();
            DesktopHarness.onEdt(() -> {
                ((JButton) field(o_Types, "jButton_AddSPITType")).doClick();
                return null;
            });
            assertEquals("+ adds a type", intBefore + 1, SPIT_Type.getSPIT_TypeCount());
            SPIT_Type_Interface o_Type = SPIT_Type.getSPIT_Type(intBefore);
            String stringID = o_Type.getID();
            assertNotNull("the new type reaches the client", o_Client.waitFor(SPIT_Message.ReportSPITType.class, t -> t.getID().equals(stringID)));

            DesktopHarness.onEdt(() -> {
                o_Type.setName("Edited type");
                return null;
            });
            assertNotNull("the edit reaches the client", o_Client.waitFor(SPIT_Message.ReportSPITType.class, t -> t.getID().equals(stringID) && t.getName().equals("Edited type")));

            DesktopHarness.onEdt(() -> {
                JTable o_Table = (JTable) field(o_Types, "jTable_SPITTypes");
                selectRow(o_Table, intBefore);
                ((JButton) field(o_Types, "jButton_RemoveSPITType")).doClick();
                return null;
            });
            assertNull(SPIT_Type.getSPIT_Type(stringID));
            assertNotNull("the removal reaches the client", o_Client.waitFor(SPIT_Message.RemoveSPITType.class, t -> t.getID().equals(stringID)));
        }
    }

    // ---------------------------------------------------------------------------------- job 4

    @Test(timeout = 60000)
    public void timelineObjectSendsPlayMessages() throws Exception {
        try (Client o_Client = new Client().connect()) {
            SPIT_Type o_Type = new SPIT_Type();
            DesktopHarness.onEdt(() -> SPIT_Type.addSPIT_Type(o_Type, null));
            // the description a drag of the type carries (JPanel_SPITTypes), dropped at frame 0 of track 0
            LiveShowSPITObjectDescription o_Description = LiveShowSPITObjectDescription.poolGet();
            o_Description.setObjectType(25);
            o_Description.setSourceName(o_Type.getName());
            o_Description.setSourceString(o_Type.getID());
            o_Description.setFrameLength(LiveShowObjectDescription.DEFAULTFRAMELENGTH);
            o_Description.setName("");
            ArrayList<LiveShowObjectDescription> o_Descriptions = new ArrayList<>();
            o_Descriptions.add(o_Description);
            LiveShowVIPPanel o_Panel = (LiveShowVIPPanel) field(field(s_Desktop, "m_InternalFrame_TimeLine"), "m_LiveShowMediaVIPPanel");
            assertTrue("the type drops onto the media timeline", DesktopHarness.onEdt(() -> o_Panel.dropDescriptions(o_Descriptions, 0, 0)));
            SPIT_Message.ReportSPITObject o_Object = o_Client.waitFor(SPIT_Message.ReportSPITObject.class, t -> t.getSPITTypeID().equals(o_Type.getID()));
            assertNotNull("the new object reaches the client", o_Object);
            String stringObjectID = o_Object.getID();

            PlayMedia o_PlayMedia = (PlayMedia) LiveShowProjectDesktop.getLiveShowMediaVIP().getPlay();
            long longFrame = LiveShowObjectDescription.DEFAULTFRAMELENGTH / 2;
            o_PlayMedia.playFramePositionOnce(longFrame);
            SPIT_Message.PlaySPITStart o_Start = o_Client.waitFor(SPIT_Message.PlaySPITStart.class, p -> p.getPlayerName().equals("Timeline"));
            assertNotNull("a play cycle starts", o_Start);
            assertEquals(SPIT_ActionPlayer.PLAYERFLAG_MAIN, o_Start.getPlayerType());
            SPIT_Message.PlaySPITObject o_Play = o_Client.waitFor(SPIT_Message.PlaySPITObject.class, p -> p.getID().equals(stringObjectID));
            assertNotNull("the object under the cursor is played", o_Play);
            assertEquals(o_Start.getPlayerID(), o_Play.getPlayerID());
            assertTrue("position inside the object", o_Play.getFrameInsideObject() > 0);
            assertNotNull(o_Client.waitFor(SPIT_Message.PlaySPITEnd.class, p -> p.getPlayerID().equals(o_Start.getPlayerID())));
        }
    }

    // ---------------------------------------------------------------------------------- job 5

    @Test(timeout = 60000)
    public void conflictDuringTransferIsResolvedClientToServer() throws Exception {
        try (Client o_Client = new Client().connect()) {
            JPanel_SPIT o_JPanel_SPIT = openTriggerFrame();
            String stringID = UUID.randomUUID().toString();
            o_Client.send(SPIT_Message.createStartProjectTransfer(), true);
            SPIT_Message o_Message = SPIT_Message.getSPIT_Message(SPIT_Message.OPFLAG_REPORTSPITTYPE);
            SPIT_Message.ReportSPITType o_Report = (SPIT_Message.ReportSPITType) o_Message.getOPPart();
            o_Report.setID(stringID);
            o_Report.setGroupName("Client group");
            o_Report.setName("Client type");
            o_Report.setDuration(25);
            o_Client.send(o_Message, true);
            o_Client.send(SPIT_Message.createEndProjectTransfer(), true);

            waitFor("an unknown type in the transfer is a conflict row", () -> SPIT_Type.s_SPITTypeConflictModel.size() == 1);
            assertNull("the type waits for the user", SPIT_Type.getSPIT_Type(stringID));
            Object o_Conflicts = DesktopHarness.onEdt(() -> field(o_JPanel_SPIT, "jPanel_SPITConflicts"));
            waitFor("the Conflicts tab shows", () -> {
                JTabbedPane o_Tabs = (JTabbedPane) field(o_JPanel_SPIT, "jTabbedPane_SPITProject");
                return o_Tabs.indexOfComponent((Component) o_Conflicts) >= 0;
            });
            DesktopHarness.onEdt(() -> {
                ((JTable) field(o_Conflicts, "jTableTypeConflicts")).setRowSelectionInterval(0, 0);
                ((JButton) field(o_Conflicts, "jButton_ClientToServer")).doClick();
                return null;
            });
            waitFor("the conflict row goes", () -> SPIT_Type.s_SPITTypeConflictModel.size() == 0);
            assertNotNull("Client To Server takes the client's type", SPIT_Type.getSPIT_Type(stringID));
            assertEquals("Client type", SPIT_Type.getSPIT_Type(stringID).getName());
            assertNotNull("and reports it back", o_Client.waitFor(SPIT_Message.ReportSPITType.class, t -> t != o_Report && t.getID().equals(stringID)));
            waitFor("the Conflicts tab goes", () -> {
                JTabbedPane o_Tabs = (JTabbedPane) field(o_JPanel_SPIT, "jTabbedPane_SPITProject");
                return o_Tabs.indexOfComponent((Component) o_Conflicts) < 0;
            });
        }
    }

    // ---------------------------------------------------------------------------------- job 6

    @Test(timeout = 60000)
    public void clientPlayCommandDrivesTheMainVolume() throws Exception {
        try (Client o_Client = new Client().connect()) {
            o_Client.play("mainmixerSound_SoundVolume00", 0.2);
            waitFor("the remote mixer control takes the client's value", () ->
                Math.abs(LiveShowInternalFrame_MixerMain.getSoundControl_Volume().getControlObject(0).getControlDimension(0).getValueNormed() - 0.2) < 0.001);
        }
    }

    // ------------------------------------------------------------------------------ the rules

    @Test(timeout = 60000)
    public void unknownSendersAndForeignBytesAreIgnored() throws Exception {
        try (Client o_Client = new Client()) {
            o_Client.sendBytes("not a trigger message".getBytes());
            o_Client.send(SPIT_Message.createRequestProjectTransfer(), true);
            o_Client.connect();
            o_Client.send(SPIT_Message.createWatchdog(), true);
            assertNotNull(o_Client.waitFor(SPIT_Message.WatchdogAnswer.class, p -> true));
            assertEquals("no transfer for a client that was not connected", 0,
                o_Client.count(m -> m.getOPPart() instanceof SPIT_Message.StartProjectTransfer));
        }
    }

    @Test(timeout = 60000)
    public void fixedClientTypeIsTakenAndOnlyItsOwnerMayRemoveIt() throws Exception {
        try (Client o_Owner = new Client().connect(); Client o_Other = new Client().connect()) {
            String stringID = UUID.randomUUID().toString();
            o_Owner.send(SPIT_Message.createStartProjectTransfer(), true);
            SPIT_Message o_Message = SPIT_Message.getSPIT_Message(SPIT_Message.OPFLAG_REPORTSPITTYPE);
            SPIT_Message.ReportSPITType o_Report = (SPIT_Message.ReportSPITType) o_Message.getOPPart();
            o_Report.setID(stringID);
            o_Report.setName("Fixed type");
            o_Report.setFixed(true);
            o_Owner.send(o_Message, true);
            o_Owner.send(SPIT_Message.createEndProjectTransfer(), true);
            waitFor("a fixed type needs no conflict row", () -> SPIT_Type.getSPIT_Type(stringID) != null);
            assertEquals(0, SPIT_Type.s_SPITTypeConflictModel.size());
            assertNotNull("the other client hears of it", o_Other.waitFor(SPIT_Message.ReportSPITType.class, t -> t.getID().equals(stringID)));

            o_Other.send(SPIT_Message.createRemoveSPITType(stringID), true);
            assertNotNull("the foreign removal is answered with the type", o_Other.waitFor(SPIT_Message.ReportSPITType.class, t -> t.getID().equals(stringID) && t.getConfirmed(), 10000));
            waitFor("the foreign removal is answered with the type", () -> o_Other.count(m -> m.getOPPart() instanceof SPIT_Message.ReportSPITType && ((SPIT_Message.ReportSPITType) m.getOPPart()).getID().equals(stringID)) >= 2);
            assertNotNull("and the type stays", SPIT_Type.getSPIT_Type(stringID));

            o_Owner.send(SPIT_Message.createRemoveSPITType(stringID), true);
            waitFor("its owner may remove it", () -> SPIT_Type.getSPIT_Type(stringID) == null);
            assertNotNull(o_Other.waitFor(SPIT_Message.RemoveSPITType.class, t -> t.getID().equals(stringID)));
        }
    }

    @Test(timeout = 60000)
    public void unconfirmedMessageIsSentAgainAndHoldsBackTheNext() throws Exception {
        try (Client o_Client = new Client()) {
            o_Client.send(SPIT_Message.createConnectConfirm(o_Client.m_ClientID, "testhost", "ConfirmClient", "127.0.0.1", s_Port, "", "", (byte) 1), false);
            SPIT_Message.ConnectAnswerConfirm o_Answer = o_Client.waitFor(SPIT_Message.ConnectAnswerConfirm.class, a -> true);
            assertNotNull(o_Answer);
            assertEquals(1, o_Answer.getConfirmAfter());
            o_Client.m_ServerID = o_Answer.getHeader().getServerID();
            waitFor("a message nobody confirms comes again", () -> o_Client.count(m -> m.getOPPart() instanceof SPIT_Message.ConnectAnswerConfirm) >= 2);
            assertEquals("the next message waits for the confirmation", 0, o_Client.count(m -> m.getOPPart() instanceof SPIT_Message.ReportSPITProject));
            int intNumber = o_Client.count(m -> true) > 0 ? lastNumber(o_Client) : 0;
            assertTrue(intNumber > 0);
            o_Client.send(SPIT_Message.createConfirmReceived((byte) intNumber, (byte) 0), false);
            assertNotNull("after the confirmation the next message comes", o_Client.waitFor(SPIT_Message.ReportSPITProject.class, p -> true));
        }
    }

    static int lastNumber(Client p_Client) {
        synchronized (p_Client.m_Received) {
            int intNumber = 0;
            for (SPIT_Message o_Message : p_Client.m_Received) {
                if (o_Message.getMessageNumber() != 0) intNumber = o_Message.getMessageNumber();
            }
            return intNumber;
        }
    }
}
