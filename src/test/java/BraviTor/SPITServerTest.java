/*
 * End-to-end tests of the trigger server: the main window is opened once on a free UDP port, and a
 * loopback client connects, takes the project transfer, edits and plays objects, resolves
 * conflicts and breaks protocol rules while the tests check both what it receives and what the
 * server's tables and panels show. Client records every received OP part in a list guarded by its
 * own monitor. waitFor polls that list every 20 ms for up to 10 s, and count takes one snapshot.
 * All tests share the one desktop and its static type and object lists. Some tests set a client up
 * (deaf, own types) before connect, and the watchdog test changes a static and restores it in
 * finally.
 */
package BraviTor;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import CylaVo.LiveShowInternalFrame_MixerMain;
import CylaVo.LiveShowInternalFrame_Trigger;
import JalneTec.PlayMedia;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowVirtualPackage.LiveShowVIPPanel;
import MainPackage.LiveShowProjectDesktop;
import OS.OSChecker;
import SPITActionPackage.SPIT_ActionPlayer;
import SPITLibraryPackage.SPIT_ClientInterface;
import SPITLibraryPackage.SPIT_Message;
import SPITLibraryPackage.SPIT_Type_Interface;
import SPITLibraryPackage.SPIT_Watchdog;
import TestSupport.DesktopHarness;
import TriggerClientStandIn.TriggerClientStandIn;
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
 * The trigger server as a trigger client on another machine meets it: the trigger-client stand-in on
 * loopback against the SPITServer of the opened main window.
 */
public class SPITServerTest {

    /**
     * Chosen once in openDesktop before the desktop opens; the server's ini and every Client
     * constructor use the same value.
     */
    static int s_Port;

    @BeforeClass
    public static void openDesktop() throws Exception {
        DesktopHarness.useFreshHome();
        // Binding to port 0 lets the system pick a free port; the socket closes at the end of the
        // try block so the server can bind the port itself.
        try (DatagramSocket o_Socket = new DatagramSocket(0)) {
            s_Port = o_Socket.getLocalPort();
        }
        // the server's own ini: a free port instead of 15120, so a second program on this machine does not disturb
        File o_Config = new File(OSChecker.getPathUserHomeConfigDirectory());
        o_Config.mkdirs();
        // Files.writeString creates or overwrites the file; port 51234, for example, gives the
        // single line "ServerPort=51234".
        Files.writeString(new File(o_Config, "LiveShow_SPITServer.ini").toPath(), "ServerPort=" + s_Port + "\n");
        // The desktop opens only after the ini is written, so the server starts with the chosen
        // port.
        DesktopHarness.openDesktop();
    }

    /** The trigger-client stand-in on loopback, keeping what it receives; while deaf it answers nothing. */
    static class Client extends TriggerClientStandIn implements AutoCloseable {
        /**
         * Kept even while the client is deaf, so the tests can see messages that arrive
         * unanswered; parse adds to it and the test thread reads it, both inside synchronized
         * blocks on the list.
         */
        final ArrayList<SPIT_Message.OPPart> m_Received = new ArrayList<>();
        /**
         * Volatile so that a change made by the test thread is seen by the thread that calls
         * parse.
         */
        volatile boolean m_Deaf;

        /**
         * p_ConfirmAfter goes to the super constructor unchanged; the confirmation test passes 1
         * and expects a ConnectAnswerConfirm reporting 1.
         */
        Client(String p_Name, int p_ConfirmAfter) {
            super(InetAddress.getLoopbackAddress(), s_Port, p_Name, p_ConfirmAfter);
        }

        @Override
        protected void parse(SPIT_Message p_SPIT_Message) {
            synchronized (m_Received) {
                m_Received.add(p_SPIT_Message.getOPPart());
            }
            if (!m_Deaf) super.parse(p_SPIT_Message);
        }

        /**
         * Returns this so it can be chained inside try-with-resources; any ConnectAnswer in the
         * list counts, and after 10 s without one the assertion fails.
         */
        Client connect() throws Exception {
            start();
            assertNotNull("no ConnectAnswer", waitFor(SPIT_Message.ConnectAnswer.class, a -> true));
            return this;
        }

        @SuppressWarnings("unchecked")
        <T> T waitFor(Class<T> p_Class, Predicate<T> p_Predicate) throws Exception {
            long longEnd = System.currentTimeMillis() + 10000;
            do {
                synchronized (m_Received) {
                    for (SPIT_Message.OPPart o_Part : m_Received) {
                        if (p_Class.isInstance(o_Part) && p_Predicate.test((T) o_Part)) return (T) o_Part;
                    }
                }
                Thread.sleep(20);
            } while (System.currentTimeMillis() < longEnd);
            return null;
        }

        @SuppressWarnings("unchecked")
        <T> int count(Class<T> p_Class, Predicate<T> p_Predicate) {
            synchronized (m_Received) {
                return (int) m_Received.stream().filter(o_Part -> p_Class.isInstance(o_Part) && p_Predicate.test((T) o_Part)).count();
            }
        }

        @Override
        public void close() throws Exception {
            stop();
        }
    }

    /** True while the server lists a client of this name. */
    static boolean listed(String p_Name) {
        // Compares names only, which is why every test uses its own client name.
        for (SPIT_ClientInterface o_Client : SPITServer_Client.s_SPITClientTableModel.getElementArrayList()) {
            if (p_Name.equals(o_Client.getName())) return true;
        }
        return false;
    }

    /** Media > Trigger, as the user opens it; returns the frame's JPanel_SPIT. */
    static JPanel_SPIT openTriggerFrame() throws Exception {
        // The frame is opened through the menu as a user would, then checked and searched on the
        // event thread.
        click(menuItem("Trigger"));
        return onEdt(() -> {
            LiveShowInternalFrame_Trigger o_Frame = (LiveShowInternalFrame_Trigger) field(s_Desktop, "m_InternalFrame_Trigger");
            assertTrue("Media > Trigger shows the frame", o_Frame.isVisible());
            return find(o_Frame, JPanel_SPIT.class, null);
        });
    }

    static void selectRow(JTable p_Table, int p_ModelRow) {
        // setRowSelectionInterval takes view indices; if the table is sorted, model row 3 may be
        // shown at view row 0, so the model index is converted first.
        int intView = p_Table.convertRowIndexToView(p_ModelRow);
        p_Table.setRowSelectionInterval(intView, intView);
    }

    @Test(timeout = 60000)
    public void serverRunsWithTheProjectAndTriggerFrameShowsItsPort() throws Exception {
        try (Client o_Client = new Client("TestClient", 0).connect()) {
            // The first report after the handshake is kept so the later check can tell a new
            // report from this one.
            SPIT_Message.ReportSPITProject o_Project = o_Client.waitFor(SPIT_Message.ReportSPITProject.class, p -> true);
            assertNotNull("the server reports its project after the handshake", o_Project);
            JPanel_SPIT o_JPanel_SPIT = openTriggerFrame();
            String stringTabs = onEdt(() -> {
                JTabbedPane o_Tabs = (JTabbedPane) field(o_JPanel_SPIT, "jTabbedPane_SPITProject");
                StringBuilder o_Builder = new StringBuilder();
                for (int intTab = 0; intTab < o_Tabs.getTabCount(); intTab++) o_Builder.append(o_Tabs.getTitleAt(intTab)).append(';');
                return o_Builder.toString();
            });
            assertTrue(stringTabs, stringTabs.contains("Trigger") && stringTabs.contains("Clients"));
            String stringPort = onEdt(() -> ((JLabel) field(field(o_JPanel_SPIT, "jPanel_SPITClients1"), "jLabel_ServerPort")).getText());
            // A port of 51234 gives the label text "Server Port: 51234", showing that the server
            // took the port from the ini.
            assertEquals("Server Port: " + s_Port, stringPort);
            // closing the project tells the clients, a new one is reported again
            SPITServer.closeProject();
            assertNotNull(o_Client.waitFor(SPIT_Message.CloseSPITProject.class, p -> true));
            SPITServer.newProject(true);
            // p != o_Project skips the first report, which stays in the list and would otherwise
            // match at once.
            assertTrue(o_Client.waitFor(SPIT_Message.ReportSPITProject.class, p -> p != o_Project) != null);
        }
    }

    @Test(timeout = 60000)
    public void clientTakesTheTransferIsListedAndDisconnected() throws Exception {
        try (Client o_Client = new Client("ListedClient", 0).connect()) {
            // The list keeps everything, so waiting for the end of the transfer first and then for
            // its start checks only that both arrived, not their order.
            assertNotNull(o_Client.waitFor(SPIT_Message.EndProjectTransfer.class, p -> true));
            assertNotNull(o_Client.waitFor(SPIT_Message.StartProjectTransfer.class, p -> true));
            // The IDs are only tested for the "playControl" prefix; the number of types and
            // objects is not checked.
            assertNotNull("remote types come with the transfer", o_Client.waitFor(SPIT_Message.ReportSPITType.class, t -> t.getID().startsWith("playControl")));
            assertNotNull("remote objects come with the transfer", o_Client.waitFor(SPIT_Message.ReportSPITObject.class, t -> t.getServerRemote()));

            JPanel_SPIT o_JPanel_SPIT = openTriggerFrame();
            Object o_Clients = onEdt(() -> field(o_JPanel_SPIT, "jPanel_SPITClients1"));
            JTable o_Table = (JTable) onEdt(() -> field(o_Clients, "jTable_SPITClients"));
            // This is the harness waitFor with a message and a condition, not Client.waitFor; it
            // polls the table until the row appears.
            waitFor("the client is a row of the Clients table", () -> {
                for (int intRow = 0; intRow < o_Table.getRowCount(); intRow++) {
                    if ("ListedClient".equals(o_Table.getValueAt(intRow, 0))) return true;
                }
                return false;
            });
            onEdt(() -> {
                for (int intRow = 0; intRow < o_Table.getRowCount(); intRow++) {
                    // Every row whose first column holds the name is selected before the
                    // Disconnect click, all inside one event-thread task.
                    if ("ListedClient".equals(o_Table.getValueAt(intRow, 0))) o_Table.setRowSelectionInterval(intRow, intRow);
                }
                ((JButton) field(o_Clients, "jButton_DisconnectClient")).doClick();
                return null;
            });
            assertNotNull("Disconnect reaches the client", o_Client.waitFor(SPIT_Message.Disconnect.class, p -> true));
            // The Disconnect message alone is not enough: the server must also drop the client
            // from its table.
            waitFor("the disconnected client is no longer listed", () -> !listed("ListedClient"));
        }
    }

    @Test(timeout = 60000)
    public void silentClientIsDroppedByTheWatchdog() throws Exception {
        // The static is saved so the finally block can restore it for the tests that follow on the
        // same desktop.
        int intMissed = SPIT_Watchdog.WATCHDOG_MISSED_MILLISECONDS;
        // 1500 ms lets the server drop the silent client well inside the 60 s test timeout.
        SPIT_Watchdog.WATCHDOG_MISSED_MILLISECONDS = 1500;
        try (Client o_Client = new Client("SilentClient", 0)) {
            // Set before connect: the ConnectAnswer is still recorded and lets connect return, but
            // nothing is answered afterwards, so the watchdog hears nothing.
            o_Client.m_Deaf = true;
            o_Client.connect();
            waitFor("the silent client is listed", () -> listed("SilentClient"));
            waitFor("a silent client is dropped", () -> !listed("SilentClient"));
        } finally {
            SPIT_Watchdog.WATCHDOG_MISSED_MILLISECONDS = intMissed;
        }
    }

    @Test(timeout = 60000)
    public void typeAddEditRemoveReachTheClients() throws Exception {
        try (Client o_Client = new Client("TypeClient", 0).connect()) {
            JPanel_SPIT o_JPanel_SPIT = openTriggerFrame();
            Object o_Types = onEdt(() -> field(o_JPanel_SPIT, "jPanel_SPITTypes"));
            // The count taken beforehand gives the new type's index: with 3 types the added one is
            // expected at index 3.
            int intBefore = SPIT_Type.getSPIT_TypeCount();
            onEdt(() -> {
                ((JButton) field(o_Types, "jButton_AddSPITType")).doClick();
                return null;
            });
            assertEquals("+ adds a type", intBefore + 1, SPIT_Type.getSPIT_TypeCount());
            SPIT_Type_Interface o_Type = SPIT_Type.getSPIT_Type(intBefore);
            String stringID = o_Type.getID();
            assertNotNull("the new type reaches the client", o_Client.waitFor(SPIT_Message.ReportSPITType.class, t -> t.getID().equals(stringID)));

            onEdt(() -> {
                // Only the name changes; the test expects this alone to send a fresh
                // ReportSPITType with the new name.
                o_Type.setName("Edited type");
                return null;
            });
            assertNotNull("the edit reaches the client", o_Client.waitFor(SPIT_Message.ReportSPITType.class, t -> t.getID().equals(stringID) && t.getName().equals("Edited type")));

            onEdt(() -> {
                JTable o_Table = (JTable) field(o_Types, "jTable_SPITTypes");
                // intBefore is a model index, so selectRow converts it before the Remove click.
                selectRow(o_Table, intBefore);
                ((JButton) field(o_Types, "jButton_RemoveSPITType")).doClick();
                return null;
            });
            // The removal is checked at once because the click ran to completion inside the
            // event-thread task; only the message to the client is waited for.
            assertNull(SPIT_Type.getSPIT_Type(stringID));
            assertNotNull("the removal reaches the client", o_Client.waitFor(SPIT_Message.RemoveSPITType.class, t -> t.getID().equals(stringID)));
        }
    }

    @Test(timeout = 60000)
    public void timelineObjectSendsPlayMessagesWithItsFadeValue() throws Exception {
        try (Client o_Client = new Client("PlayClient", 0).connect()) {
            SPIT_Type o_Type = new SPIT_Type();
            onEdt(() -> SPIT_Type.addSPIT_Type(o_Type, null));
            // the description a drag of the type carries (JPanel_SPITTypes), dropped at frame 0 of track 0
            LiveShowSPITObjectDescription o_Description = LiveShowSPITObjectDescription.poolGet();
            o_Description.setObjectType(25);
            o_Description.setSourceName(o_Type.getName());
            o_Description.setSourceString(o_Type.getID());
            o_Description.setFrameLength(LiveShowObjectDescription.DEFAULTFRAMELENGTH);
            o_Description.setName("");
            ArrayList<LiveShowObjectDescription> o_Descriptions = new ArrayList<>();
            o_Descriptions.add(o_Description);
            // Both fields are fetched by name from the desktop's timeline frame.
            LiveShowVIPPanel o_Panel = (LiveShowVIPPanel) field(field(s_Desktop, "m_InternalFrame_TimeLine"), "m_LiveShowMediaVIPPanel");
            assertTrue("the type drops onto the media timeline", onEdt(() -> o_Panel.dropDescriptions(o_Descriptions, 0, 0)));
            SPIT_Message.ReportSPITObject o_Object = o_Client.waitFor(SPIT_Message.ReportSPITObject.class, t -> t.getSPITTypeID().equals(o_Type.getID()));
            assertNotNull("the new object reaches the client", o_Object);
            String stringObjectID = o_Object.getID();

            PlayMedia o_PlayMedia = (PlayMedia) LiveShowProjectDesktop.getLiveShowMediaVIP().getPlay();
            // Half the default length places the cursor in the middle of the object dropped at
            // frame 0; with a length of 1000 frames it would be frame 500.
            long longFrame = LiveShowObjectDescription.DEFAULTFRAMELENGTH / 2;
            // A single play at one position is enough to start a play cycle, send the object under
            // the cursor and end the cycle.
            o_PlayMedia.playFramePositionOnce(longFrame);
            SPIT_Message.PlaySPITStart o_Start = o_Client.waitFor(SPIT_Message.PlaySPITStart.class, p -> p.getPlayerName().equals("Timeline"));
            assertNotNull("a play cycle starts", o_Start);
            assertEquals(SPIT_ActionPlayer.PLAYERFLAG_MAIN, o_Start.getPlayerType());
            SPIT_Message.PlaySPITObject o_Play = o_Client.waitFor(SPIT_Message.PlaySPITObject.class, p -> p.getID().equals(stringObjectID));
            assertNotNull("the object under the cursor is played", o_Play);
            // The object message must carry the same player ID as the start of its cycle.
            assertEquals(o_Start.getPlayerID(), o_Play.getPlayerID());
            assertTrue("position inside the object", o_Play.getFrameInsideObject() > 0);
            // Waiting for the end of this cycle makes sure the whole cycle has arrived before its
            // value is checked.
            assertNotNull(o_Client.waitFor(SPIT_Message.PlaySPITEnd.class, p -> p.getPlayerID().equals(o_Start.getPlayerID())));
            assertEquals("full value without fades", 1000000, o_Play.getValue());

            // with a fade-in over the first half the value rises from 0
            LiveShowProjectDesktop.getLiveShowMediaVIP().getSelectedObjectInterface(0).getDescription().setFrameFadeInLength(longFrame);
            // The fade-in of longFrame frames covers the first half; playing at 0 and at longFrame
            // / 2 samples its start and its middle.
            o_PlayMedia.playFramePositionOnce(0);
            o_PlayMedia.playFramePositionOnce(longFrame / 2);
            // Matching on frameInsideObject keeps the earlier message at longFrame from matching
            // either wait: at frame 0 of the fade the value is 0.
            assertEquals(0, o_Client.waitFor(SPIT_Message.PlaySPITObject.class, p -> p.getID().equals(stringObjectID) && p.getFrameInsideObject() == 0).getValue());
            // Halfway through the fade the value must lie strictly between 0 and the full 1000000.
            int intValue = o_Client.waitFor(SPIT_Message.PlaySPITObject.class, p -> p.getID().equals(stringObjectID) && p.getFrameInsideObject() == longFrame / 2).getValue();
            assertTrue("rising: " + intValue, intValue > 0 && intValue < 1000000);
        }
    }

    @Test(timeout = 60000)
    public void clientsTabStaysSelectedWhenAClientLeaves() throws Exception {
        // The frame and the Clients tab exist before the client connects, so the tab can be
        // selected while the client is listed.
        JPanel_SPIT o_JPanel_SPIT = openTriggerFrame();
        JTabbedPane o_Tabs = onEdt(() -> (JTabbedPane) field(o_JPanel_SPIT, "jTabbedPane_SPITProject"));
        Component o_Clients = onEdt(() -> (Component) field(o_JPanel_SPIT, "jPanel_SPITClients1"));
        try (Client o_Client = new Client("LeavingClient", 0).connect()) {
            waitFor("the client is listed", () -> listed("LeavingClient"));
            onEdt(() -> {
                o_Tabs.setSelectedComponent(o_Clients);
                return null;
            });
        }
        // The client leaves when try-with-resources closes it; the assertion then checks that
        // removing its row did not move the tab selection.
        waitFor("the client is gone", () -> !listed("LeavingClient"));
        assertSame("the user stays on the Clients tab", o_Clients, onEdt(o_Tabs::getSelectedComponent));
    }

    @Test(timeout = 60000)
    public void clientEditOfAnObjectIsTakenByTheServer() throws Exception {
        try (Client o_Client = new Client("EditClient", 0).connect()) {
            SPIT_Type o_Type = new SPIT_Type();
            onEdt(() -> SPIT_Type.addSPIT_Type(o_Type, null));
            LiveShowSPITObjectDescription o_Description = LiveShowSPITObjectDescription.poolGet();
            o_Description.setObjectType(25);
            o_Description.setSourceName(o_Type.getName());
            o_Description.setSourceString(o_Type.getID());
            o_Description.setFrameLength(LiveShowObjectDescription.DEFAULTFRAMELENGTH);
            ArrayList<LiveShowObjectDescription> o_Descriptions = new ArrayList<>();
            o_Descriptions.add(o_Description);
            LiveShowVIPPanel o_Panel = (LiveShowVIPPanel) field(field(s_Desktop, "m_InternalFrame_TimeLine"), "m_LiveShowMediaVIPPanel");
            // Dropped at four default lengths in, away from frame 0, where the timeline test
            // leaves its object on the shared desktop.
            assertTrue(onEdt(() -> o_Panel.dropDescriptions(o_Descriptions, 4 * LiveShowObjectDescription.DEFAULTFRAMELENGTH, 0)));
            SPIT_Message.ReportSPITObject o_Object = o_Client.waitFor(SPIT_Message.ReportSPITObject.class, t -> t.getSPITTypeID().equals(o_Type.getID()));
            assertNotNull(o_Object);
            LiveShowSPITObject o_ServerObject = LiveShowSPITObject.getSPIT_Object(o_Object.getID());
            // The edit starts from the server's own object, so every field but the remark matches
            // what the server already holds.
            SPIT_Message o_Edit = SPIT_Message.createReportSPITObject(o_ServerObject);
            ((SPIT_Message.ReportSPITObject) o_Edit.getOPPart()).setRemark("Edited by the client");
            o_Client.send(o_Edit, true);
            // Passes only once the server object itself carries the client's remark.
            waitFor("the client's edit is taken", () -> "Edited by the client".equals(o_ServerObject.getRemark()));
            // With &&, the type is removed only when removing the object returns true.
            onEdt(() -> LiveShowProjectDesktop.getLiveShowMediaVIP().removeLiveShowObject(o_ServerObject) && SPIT_Type.removeSPIT_Type_ByServer(o_Type));
        }
    }

    @Test(timeout = 60000)
    public void conflictDuringTransferIsResolvedClientToServer() throws Exception {
        try (Client o_Client = new Client("ConflictClient", 0)) {
            // The type is added before connecting, so the server first meets it during the project
            // transfer.
            o_Client.addOwnType("Client type", false);
            // The frame is open before the transfer so the Conflicts tab can be seen appearing and
            // going.
            JPanel_SPIT o_JPanel_SPIT = openTriggerFrame();
            o_Client.connect();
            waitFor("an unknown type in the transfer is a conflict row", () -> SPIT_Type.s_SPITTypeConflictModel.size() == 1);
            String stringID = SPIT_Type.s_SPITTypeConflictModel.get(0).getClientTypeDescription().getID();
            // While the conflict is open the type exists only in the conflict row, not among the
            // server's types.
            assertNull("the type waits for the user", SPIT_Type.getSPIT_Type(stringID));
            Object o_Conflicts = onEdt(() -> field(o_JPanel_SPIT, "jPanel_SPITConflicts"));
            waitFor("the Conflicts tab shows", () -> {
                JTabbedPane o_Tabs = (JTabbedPane) field(o_JPanel_SPIT, "jTabbedPane_SPITProject");
                return o_Tabs.indexOfComponent((Component) o_Conflicts) >= 0;
            });
            onEdt(() -> {
                ((JTable) field(o_Conflicts, "jTableTypeConflicts")).setRowSelectionInterval(0, 0);
                ((JButton) field(o_Conflicts, "jButton_ClientToServer")).doClick();
                return null;
            });
            waitFor("the conflict is solved", () -> SPIT_Type.s_SPITTypeConflictModel.size() == 0);
            assertNotNull("Client To Server takes the client's type", SPIT_Type.getSPIT_Type(stringID));
            assertEquals("Client type", SPIT_Type.getSPIT_Type(stringID).getName());
            assertNotNull("and reports it back", o_Client.waitFor(SPIT_Message.ReportSPITType.class, t -> t.getID().equals(stringID)));
            waitFor("the Conflicts tab goes", () -> {
                JTabbedPane o_Tabs = (JTabbedPane) field(o_JPanel_SPIT, "jTabbedPane_SPITProject");
                return o_Tabs.indexOfComponent((Component) o_Conflicts) < 0;
            });
        }
    }

    @Test(timeout = 60000)
    public void clientPlayCommandDrivesTheMainVolume() throws Exception {
        try (Client o_Client = new Client("ButtonClient", 0).connect()) {
            // The value is sent as the string "0.2"; the wait allows 0.001 of difference in the
            // normed value of the first control's first dimension.
            o_Client.play("mainmixerSound_SoundVolume00", "0.2");
            waitFor("the remote mixer control takes the client's value", () ->
                Math.abs(LiveShowInternalFrame_MixerMain.getSoundControl_Volume().getControlObject(0).getControlDimension(0).getValueNormed() - 0.2) < 0.001);
        }
    }

    // ------------------------------------------------------------------------------ the rules

    @Test(timeout = 60000)
    public void unknownSendersAndForeignBytesAreIgnored() throws Exception {
        // The extra socket is bound to a free loopback port and never connects, so to the server
        // it is an unknown sender.
        try (Client o_Client = new Client("KnownClient", 0).connect(); DatagramSocket o_Socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            SPIT_Message o_Request = SPIT_Message.createRequestProjectTransfer();
            // A random client ID that no connection has announced.
            o_Request.getHeader().setClientID(UUID.randomUUID().toString());
            // First bytes that are no message at all, then a well-formed request from the unknown
            // ID.
            for (byte[] byteData : new byte[][] {"not a trigger message".getBytes(), o_Request.getMessageBytes()}) {
                o_Socket.send(new DatagramPacket(byteData, byteData.length, InetAddress.getLoopbackAddress(), s_Port));
            }
            // A WatchdogAnswer to the known client shows the server still works after the foreign
            // packets.
            o_Client.send(SPIT_Message.createWatchdog(), true);
            assertNotNull("the server goes on", o_Client.waitFor(SPIT_Message.WatchdogAnswer.class, p -> true));
            // 500 ms without a packet counts as no answer; the 0xFE00-byte (65024) buffer takes
            // any packet that does arrive, and the caught timeout lets the test pass.
            o_Socket.setSoTimeout(500);
            try {
                o_Socket.receive(new DatagramPacket(new byte[0xFE00], 0xFE00));
                fail("no answer to a sender that did not connect");
            } catch (SocketTimeoutException e) {
            }
        }
    }

    @Test(timeout = 60000)
    public void fixedClientTypeIsTakenAndOnlyItsOwnerMayRemoveIt() throws Exception {
        try (Client o_Other = new Client("OtherClient", 0).connect(); Client o_Owner = new Client("OwnerClient", 0)) {
            // The type is marked fixed before connecting, so it is part of the transfer.
            o_Owner.addOwnType("Fixed type", true);
            o_Owner.connect();
            SPIT_Message.ReportSPITType o_Report = o_Other.waitFor(SPIT_Message.ReportSPITType.class, t -> t.getName().equals("Fixed type"));
            assertNotNull("the other client hears of it", o_Report);
            String stringID = o_Report.getID();
            assertNotNull("a fixed type needs no conflict row", SPIT_Type.getSPIT_Type(stringID));
            assertEquals(0, SPIT_Type.s_SPITTypeConflictModel.size());

            // The reports counted before the foreign removal let the wait below detect a new
            // report answering it.
            int intReports = o_Other.count(SPIT_Message.ReportSPITType.class, t -> t.getID().equals(stringID));
            o_Other.send(SPIT_Message.createRemoveSPITType(stringID), true);
            waitFor("the foreign removal is answered with the type", () -> o_Other.count(SPIT_Message.ReportSPITType.class, t -> t.getID().equals(stringID)) > intReports);
            assertNotNull("and the type stays", SPIT_Type.getSPIT_Type(stringID));

            // The same removal from the owning client is carried out and reported to the other
            // client.
            o_Owner.send(SPIT_Message.createRemoveSPITType(stringID), true);
            waitFor("its owner may remove it", () -> SPIT_Type.getSPIT_Type(stringID) == null);
            assertNotNull(o_Other.waitFor(SPIT_Message.RemoveSPITType.class, t -> t.getID().equals(stringID)));
        }
    }

    @Test(timeout = 60000)
    public void unconfirmedMessageIsSentAgainAndHoldsBackTheNext() throws Exception {
        // ConfirmAfter 1 has the server wait for a confirmation of its messages, and deaf means
        // none is sent.
        try (Client o_Client = new Client("ConfirmClient", 1)) {
            o_Client.m_Deaf = true;
            // start() alone, because the test waits for ConnectAnswerConfirm itself rather than
            // through connect.
            o_Client.start();
            SPIT_Message.ConnectAnswerConfirm o_Answer = o_Client.waitFor(SPIT_Message.ConnectAnswerConfirm.class, a -> true);
            assertNotNull(o_Answer);
            assertEquals(1, o_Answer.getConfirmAfter());
            // The same message arriving twice shows it is sent again while unconfirmed.
            waitFor("a message nobody confirms comes again", () -> o_Client.count(SPIT_Message.ConnectAnswerConfirm.class, a -> true) >= 2);
            // While the answer stays unconfirmed, the project report must not have arrived.
            assertEquals("the next message waits for the confirmation", 0, o_Client.count(SPIT_Message.ReportSPITProject.class, p -> true));
            // Once deaf is off, the next repeat is parsed and confirmed, which must release the
            // report.
            o_Client.m_Deaf = false;
            assertNotNull("after the confirmation the next message comes", o_Client.waitFor(SPIT_Message.ReportSPITProject.class, p -> true));
        }
    }
}
