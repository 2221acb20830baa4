package MediaPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_MixerMain;
import DorteVex.MediaControl_SoundVolume;
import DorteVex.MediaControl_Transparency;
import LiveShowControls.JControlSlider;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MainPackage.LiveShowProjectDesktop;
import MediaMessagePackage.MediaMessage_AddLiveShowMediaObject;
import MediaMessagePackage.MediaMessage_MainSoundVolume;
import MediaMessagePackage.MediaMessage_MainTransparency;
import MediaMessagePackage.MediaMessage_Shutdown;
import MediaMessagePackage.MediaMessage_VideoAnanlyzer;
import MediaObjectPackage.MediaSource;
import MediaServerStandIn.MediaServerStandIn;
import OS.OSChecker;
import ObdeLia.MediaSource_Client;
import ServerAutoDetectPackage.ServerAutoDetect;
import ServerAutoDetectPackage.ServerAutoDetect_Client;
import StartPackage.LiveShowMediaSystem;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;
import java.net.InetAddress;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The media servers against the media-server stand-in on loopback: the stand-in is detected, the
 * server added in the settings panel connects to it, gets the main mixer values, the video-analyser
 * switch and its attached objects, and takes shutdown and restart; a server on this machine's own
 * address gets no shutdown; the main mixer's media faders and the Show Video Warnings switch reach the
 * servers; the servers of a project are saved with it and come back, reconnecting, on load.
 */
public class MediaServerTest {

    /**
     * Started once in setUp and stopped in tearDown; its received messages build up across all
     * tests.
     */
    private static MediaServerStandIn s_Remote;
    /**
     * The MediaServerPanel inside the media server settings frame; every Add button and table
     * lookup goes through it.
     */
    private static MediaServerPanel s_Panel;

    @BeforeClass
    public static void setUp() throws Exception {
        openDesktop();
        // Port 0 is passed, and the tests read the bound port with getPort. The process id in the
        // server ID gives a server of another JVM running at the same time a different ID. The
        // 1280 by 720 size is what the connect test waits to see on the client.
        s_Remote = new MediaServerStandIn(InetAddress.getByName("127.0.0.2"), 0, new Dimension(1280, 720),
            Files.createTempDirectory("standin").toFile(), null, "settings-remote-" + ProcessHandle.current().pid(), "remote");
        s_Remote.setQuietPlayStatus(true);
        s_Remote.start();
        // The panel is Swing state, so it is looked up on the event dispatch thread.
        s_Panel = onEdt(() -> find(LiveShowProjectDesktop.getLiveShowInternalFrame_MediaServerSettings(), MediaServerPanel.class, null));
    }

    @AfterClass
    public static void tearDown() {
        // setUp can fail before s_Remote is assigned, which would otherwise make tearDown throw.
        if (s_Remote != null) {
            s_Remote.stop();
        }
    }

    /**
     * Returns the newest message of p_Class, or null if none. The whole list is scanned instead of
     * stopping at the first match, because the shared server still holds messages from earlier
     * tests.
     */
    static <T extends Serializable> T lastReceived(MediaServerStandIn p_Server, Class<T> p_Class) {
        T o_Found = null;
        for (Serializable o_Message : p_Server.getReceivedMessages()) {
            if (p_Class.isInstance(o_Message)) {
                o_Found = p_Class.cast(o_Message);
            }
        }
        return o_Found;
    }

    /** The detected server announced with p_ServerID. */
    static ServerAutoDetect.DetectedServer detected(String p_ServerID) throws Exception {
        ServerAutoDetect_Client o_Client = LiveShowMediaSystem.getServerAutoDetect_Client();
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the match out.
        ServerAutoDetect.DetectedServer[] o_Found = new ServerAutoDetect.DetectedServer[1];
        waitFor("detection of " + p_ServerID, () -> {
            // Detection runs in the background, so the list is rescanned on every poll; null
            // entries are skipped.
            for (int intServer = 0; intServer < o_Client.getDetectedServerCount(); intServer++) {
                ServerAutoDetect.DetectedServer o_Server = o_Client.getDetectedServer(intServer);
                if (o_Server != null && p_ServerID.equals(o_Server.getServerID())) {
                    o_Found[0] = o_Server;
                    return true;
                }
            }
            return false;
        });
        return o_Found[0];
    }

    /** Adds a server with the panel's Add button and connects it to the stand-in as the table does. */
    static MediaServer addAndConnect(MediaServerStandIn p_Server) throws Exception {
        // The new server is taken as the last row of the table model right after the click.
        int intRow = onEdt(() -> {
            find(s_Panel, JButton.class, "Add MediaServer").doClick();
            return LiveShowMediaSystem.s_MediaServerTableModel.size() - 1;
        });
        MediaServer o_MediaServer = LiveShowMediaSystem.getMediaServer(intRow);
        // The detected entry must exist before the table is edited, because column 1 takes that
        // object as its value.
        ServerAutoDetect.DetectedServer o_Detected = detected(p_Server.getServerID());
        onEdt(() -> {
            JTable o_Table = find(s_Panel, JTable.class, null);
            o_Table.setValueAt(o_Detected, intRow, 1);
            o_Table.setValueAt(Boolean.TRUE, intRow, 2);
            o_Table.setRowSelectionInterval(intRow, intRow);
            return null;
        });
        // Both sides are checked: the client's connected flag and a connection counted at the
        // remote.
        waitFor("connection", () -> o_MediaServer.isConnected() && p_Server.getConnectionCount() > 0);
        return o_MediaServer;
    }

    @Test(timeout = 60000)
    public void connectSendsMixerValuesAnalyserAndAttachedObjectsThenDisconnects() throws Exception {
        // A 64 by 48 PNG gives createMediaSource a real image file to wrap.
        File o_Image = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", o_Image);
        MediaSource_Client o_Source = LiveShowMediaSystem.createMediaSource(o_Image);
        assertNotNull(o_Source);

        int intRow = onEdt(() -> {
            find(s_Panel, JButton.class, "Add MediaServer").doClick();
            return LiveShowMediaSystem.s_MediaServerTableModel.size() - 1;
        });
        MediaServer o_MediaServer = LiveShowMediaSystem.getMediaServer(intRow);
        // an object attached while not connected is sent once the connection stands
        o_Source.getLiveShowMediaObject().addMediaServer(o_MediaServer);
        ServerAutoDetect.DetectedServer o_Detected = detected(s_Remote.getServerID());
        // The detected entry carries the port the remote actually bound, which differs per run
        // since it was opened on port 0.
        assertEquals(s_Remote.getPort(), o_Detected.getServerPort());
        onEdt(() -> {
            JTable o_Table = find(s_Panel, JTable.class, null);
            o_Table.setValueAt(o_Detected, intRow, 1);
            o_Table.setValueAt(Boolean.TRUE, intRow, 2);
            return null;
        });
        // Once the Add has arrived, the main sound volume, main transparency and video analyser
        // messages are asserted without further waiting.
        waitFor("Add of the attached object", () -> lastReceived(s_Remote, MediaMessage_AddLiveShowMediaObject.class) != null);
        assertNotNull(lastReceived(s_Remote, MediaMessage_MainSoundVolume.class));
        assertNotNull(lastReceived(s_Remote, MediaMessage_MainTransparency.class));
        assertNotNull(lastReceived(s_Remote, MediaMessage_VideoAnanlyzer.class));
        assertEquals(o_Source.getLiveShowMediaObject().getID(),
            lastReceived(s_Remote, MediaMessage_AddLiveShowMediaObject.class).getLiveShowMediaObjectDescription().getID());
        assertFalse(o_MediaServer.getMediaServerRunsLocal());
        // The width 1280 given to the remote at construction reaches the client only after the
        // connection stands, hence the wait.
        waitFor("screen size from the server", () -> o_MediaServer.getScreenSize().width == 1280);

        onEdt(() -> {
            // Unticking column 2 disconnects, and the wait checks that both ends have let go.
            find(s_Panel, JTable.class, null).setValueAt(Boolean.FALSE, intRow, 2);
            return null;
        });
        waitFor("disconnection", () -> s_Remote.getConnectionCount() == 0 && !o_MediaServer.isConnected());
        o_MediaServer.close();
    }

    @Test(timeout = 60000)
    public void restartButtonSendsShutdownWithRestartAndTheServerComesBack() throws Exception {
        MediaServer o_MediaServer = addAndConnect(s_Remote);
        // Buttons are found by their label, and their enabled state is read on the event dispatch
        // thread.
        JButton o_Restart = onEdt(() -> find(s_Panel, JButton.class, "Shutdown and restart MediaServer"));
        assertTrue(onEdt(() -> o_Restart.isEnabled()));
        click(o_Restart);
        waitFor("shutdown at the server", () -> lastReceived(s_Remote, MediaMessage_Shutdown.class) != null);
        // getRestart true marks the restart button's Shutdown apart from a plain shutdown.
        assertTrue(lastReceived(s_Remote, MediaMessage_Shutdown.class).getRestart());
        // the restarted server is detected again and the server that was connected reconnects
        waitFor("reconnection after the restart", () -> o_MediaServer.isConnected() && s_Remote.getConnectionCount() > 0);
        o_MediaServer.close();
        // After close the remote holds no connection, so a later test starts from zero.
        waitFor("close ends the connection", () -> s_Remote.getConnectionCount() == 0);
    }

    @Test(timeout = 60000)
    public void aServerOnThisMachinesOwnAddressGetsNoShutdownAndIsDroppedWhenItStops() throws Exception {
        MediaServerStandIn o_Local = new MediaServerStandIn(InetAddress.getByName("127.0.0.1"), 0, null,
            Files.createTempDirectory("standin").toFile(), null, "settings-local-" + ProcessHandle.current().pid(), "local");
        o_Local.start();
        try {
            MediaServer o_MediaServer = addAndConnect(o_Local);
            assertTrue(o_MediaServer.getMediaServerRunsLocal());
            // For a local server the Shutdown MediaServer button is disabled.
            assertFalse(onEdt(() -> find(s_Panel, JButton.class, "Shutdown MediaServer").isEnabled()));
            // sendShutdownAll(false) addresses every server, yet after settle(500) the local one
            // has received no Shutdown and is still running.
            MediaServer.sendShutdownAll(false);
            settle(500);
            assertEquals(null, lastReceived(o_Local, MediaMessage_Shutdown.class));
            assertTrue(o_Local.isRunning());
            o_MediaServer.close();
        } finally {
            // The local server is stopped even if an assertion failed, and the wait below needs it
            // stopped.
            o_Local.stop();
        }
        // a server that stops is no longer offered
        ServerAutoDetect_Client o_Client = LiveShowMediaSystem.getServerAutoDetect_Client();
        // The reverse of detected: it passes once no entry carries the local server's ID.
        waitFor("stopped server dropped", () -> {
            for (int intServer = 0; intServer < o_Client.getDetectedServerCount(); intServer++) {
                ServerAutoDetect.DetectedServer o_Server = o_Client.getDetectedServer(intServer);
                if (o_Server != null && o_Local.getServerID().equals(o_Server.getServerID())) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Counts every message of p_Class received so far, which lets the mixer test tell new messages
     * from old ones.
     */
    static int count(MediaServerStandIn p_Server, Class<?> p_Class) {
        int intCount = 0;
        for (Serializable o_Message : p_Server.getReceivedMessages()) {
            if (p_Class.isInstance(o_Message)) {
                intCount++;
            }
        }
        return intCount;
    }

    @Test(timeout = 60000)
    public void mixerFadersAndShowVideoWarningsReachTheServer() throws Exception {
        // Media > Show Video Warnings is on at the start; switch it off
        click(menuItem("Show Video Warnings"));
        assertFalse(MediaSource.s_VideoAnalyzer_ON);
        File o_Ini = new File(OSChecker.getPathUserHomeConfigDirectory(), "LiveShowProjectDesctop.ini");
        // The menu switch writes the ini at once, so the file already holds false.
        assertTrue(new String(Files.readAllBytes(o_Ini.toPath()), "UTF-8").contains("ShowVideoWarning=false"));

        // The baseline is taken before connecting because the shared remote already holds analyser
        // messages from earlier connections.
        int intAnalyzerMessages = count(s_Remote, MediaMessage_VideoAnanlyzer.class);
        MediaServer o_MediaServer = addAndConnect(s_Remote);
        waitFor("video analyser switch", () -> count(s_Remote, MediaMessage_VideoAnanlyzer.class) > intAnalyzerMessages);
        // The newest analyser message carries the switched-off value sent on connect.
        assertFalse(lastReceived(s_Remote, MediaMessage_VideoAnanlyzer.class).getVideoAnalyzer_ON());
        // Only the static flag is set back to true; the menu item is not clicked again.
        MediaSource.s_VideoAnalyzer_ON = true;
        JInternalFrame o_Mixer = frames(LiveShowInternalFrame_MixerMain.class).get(0);
        onEdt(() -> {
            // The slider values 50 and 25 arrive at the remote as 0.5 and 0.25, a scale of one
            // hundredth.
            find(find(o_Mixer, MediaControl_SoundVolume.class, null), JControlSlider.class, null).setValue(50.0);
            find(find(o_Mixer, MediaControl_Transparency.class, null), JControlSlider.class, null).setValue(25.0);
            return null;
        });
        // The float values are compared within 0.001.
        waitFor("main media volume", () -> Math.abs(s_Remote.getMainSoundVolume() - 0.5f) < 0.001f);
        waitFor("main transparency", () -> Math.abs(s_Remote.getMainTransparency() - 0.25f) < 0.001f);
        o_MediaServer.close();
    }

    @Test(timeout = 60000)
    public void serversAreSavedWithTheProjectAndReconnectAfterLoading() throws Exception {
        MediaServer o_MediaServer = addAndConnect(s_Remote);
        // The ID is kept to find the loaded server in the table, and the name to check it survived
        // the save.
        o_MediaServer.setName("Stage left");
        String stringID = o_MediaServer.getID();
        File o_Directory = Files.createTempDirectory("project").toFile();
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription();
        // Project Show in a temporary folder; saving it writes Show.lms there, which the assertion
        // checks.
        o_Project.setProjectProperties("Show", o_Directory.getPath(), "");
        LiveShowProjectDesktop.s_SelfReference.saveProject(o_Project, new LiveShow_ExportDescription());
        assertTrue(new File(o_Directory, "Show.lms").isFile());

        // Closing the project empties the server table and ends the connection, so the load below
        // starts from no servers.
        LiveShowMediaSystem.closeProject();
        assertEquals(0, LiveShowMediaSystem.getMediaServerCount());
        waitFor("closing ends the connection", () -> s_Remote.getConnectionCount() == 0);

        LiveShowProjectDesktop.s_SelfReference.loadProject(o_Project, new LiveShow_ImportDescription());
        // The server is looked up by its saved ID. Its name and server ID are checked to come back
        // unchanged.
        waitFor("server loaded", () -> LiveShowMediaSystem.s_MediaServerTableModel.getMediaServer(stringID) != null);
        MediaServer o_Loaded = LiveShowMediaSystem.s_MediaServerTableModel.getMediaServer(stringID);
        assertEquals("Stage left", o_Loaded.getName());
        assertEquals(s_Remote.getServerID(), o_Loaded.getServerID());
        // the server that was connected reconnects when the stand-in is detected again
        waitFor("reconnection after loading", () -> o_Loaded.isConnected() && s_Remote.getConnectionCount() > 0);

        // loading the same servers again adds no second copy
        assertTrue(MediaServer.loadMediaServers(o_Project, null));
        assertEquals(1, LiveShowMediaSystem.getMediaServerCount());
        o_Loaded.close();
    }
}
