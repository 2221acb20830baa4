/*
 * Tests for a media object on the media timeline, run against a local MediaServerStandIn. setUp
 * opens the desktop and starts the server. It then adds a MediaServer row to the server table,
 * polls auto-detection until an entry with the server's ID appears, writes that entry into the row
 * and waits until both ends report a connection. Every test shares these static fields and that
 * one connection. Each test places a file on the timeline through drop, links the object to
 * s_MediaServer and then polls what the server recorded through received and getReceivedFiles.
 * Assertions pick messages by type and by the object's ID or values.
 */
package ObdeLia;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_ObjectSettings;
import GarleNex.LiveShowMediaManagementTest;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowVirtualPackage.LiveShowVIPPanel;
import MainPackage.LiveShowProjectDesktop;
import MediaMessagePackage.MediaMessage_AddLiveShowMediaObject;
import MediaMessagePackage.MediaMessage_MediaObjectChanged;
import MediaMessagePackage.MediaMessage_PlayStatus;
import MediaMessagePackage.MediaMessage_RemoveLiveShowMediaObject;
import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaObject_PlayStatus;
import MediaPackage.MediaServer;
import MediaPlayerPackage.FFmpegVideoWarningDialog;
import MediaServerStandIn.MediaServerStandIn;
import MileVel.MediaObjectSettings;
import ServerAutoDetectPackage.ServerAutoDetect;
import ServerAutoDetectPackage.ServerAutoDetect_Client;
import StartPackage.LiveShowMediaSystem;
import SynchronizationPackage.JobHandler;
import TestSupport.DesktopHarness;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.JTextField;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A media object on the media timeline against the media-server stand-in: dropped on a track and
 * given the server in its settings, it reaches the server, which asks for the file and gets it
 * uploaded; each settings edit is sent as it happens, unticking the server takes the object off it; playing the timeline sends the play-status
 * stream with advancing positions; a video the server finds broken opens the video warning.
 */
public class LiveShowMediaObjectTest {

    /**
     * The desktop opened once in setUp and used by every test.
     */
    private static LiveShowProjectDesktop s_Desktop;
    /**
     * Started in setUp and stopped in tearDown, so all tests talk to the same server instance.
     */
    private static MediaServerStandIn s_Server;
    /**
     * The client-side server entry that connects to s_Server; a test links an object to it either
     * by ticking it in the object settings or by calling addMediaServer directly.
     */
    private static MediaServer s_MediaServer;

    @BeforeClass
    public static void setUp() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
        // A fresh temporary directory is handed to the server for each run, and the trailing
        // string includes the current process ID.
        s_Server = new MediaServerStandIn(InetAddress.getByName("127.0.0.2"), 0, new Dimension(1280, 720),
            Files.createTempDirectory("standin").toFile(), null, "timeline-remote-" + ProcessHandle.current().pid(), "remote");
        s_Server.start();
        // The MediaServer is built and added to the table model inside onEdt, whose lambda result
        // becomes s_MediaServer.
        s_MediaServer = onEdt(() -> {
            MediaServer o_MediaServer = new MediaServer();
            LiveShowMediaSystem.s_MediaServerTableModel.addMediaServer(o_MediaServer);
            return o_MediaServer;
        });
        ServerAutoDetect_Client o_Client = LiveShowMediaSystem.getServerAutoDetect_Client();
        // A one-element array lets the polling lambda store its result, because locals captured by
        // a lambda must be effectively final.
        ServerAutoDetect.DetectedServer[] o_Detected = new ServerAutoDetect.DetectedServer[1];
        waitFor("detection", () -> {
            // Every poll scans the full list of detected servers; if two entries share the ID, the
            // later one wins, and waitFor repeats the scan until one is found.
            for (int intServer = 0; intServer < o_Client.getDetectedServerCount(); intServer++) {
                if (s_Server.getServerID().equals(o_Client.getDetectedServer(intServer).getServerID())) {
                    o_Detected[0] = o_Client.getDetectedServer(intServer);
                }
            }
            return o_Detected[0] != null;
        });
        onEdt(() -> {
            // The row is looked up by indexOf rather than assumed to be last, then the detected
            // server goes into column 1 and Boolean.TRUE into column 2.
            int intRow = LiveShowMediaSystem.s_MediaServerTableModel.indexOf(s_MediaServer);
            LiveShowMediaSystem.s_MediaServerTableModel.setValueAt(o_Detected[0], intRow, 1);
            LiveShowMediaSystem.s_MediaServerTableModel.setValueAt(Boolean.TRUE, intRow, 2);
            return null;
        });
        // Both sides must agree before any test runs: the client reports isConnected and the
        // server counts at least one connection.
        waitFor("connection", () -> s_MediaServer.isConnected() && s_Server.getConnectionCount() > 0);
    }

    @AfterClass
    public static void tearDown() {
        // The null check covers a setUp that failed before the server was created.
        if (s_Server != null) {
            s_Server.stop();
        }
    }

    /**
     * Builds a new list on every call from the server's recorded messages, keeping only those of
     * p_Class in their recorded order, so polling lambdas can call it repeatedly and get an
     * up-to-date view.
     */
    static <T extends Serializable> ArrayList<T> received(Class<T> p_Class) {
        ArrayList<T> o_Found = new ArrayList<T>();
        for (Serializable o_Message : s_Server.getReceivedMessages()) {
            if (p_Class.isInstance(o_Message)) {
                o_Found.add(p_Class.cast(o_Message));
            }
        }
        return o_Found;
    }

    /**
     * Matches the panel by identity of its VIP, not by equality; returns null when no panel in the
     * container shows that VIP.
     */
    static LiveShowVIPPanel mediaTimeline(Container p_Container, LiveShowMediaVIP p_VIP) {
        for (LiveShowVIPPanel o_Panel : findAll(p_Container, LiveShowVIPPanel.class)) {
            if (o_Panel.getLiveShowVIP() == p_VIP) {
                return o_Panel;
            }
        }
        return null;
    }

    /** Drops a media source on the first media track at frame 0, as dragging it from its frame does. */
    static LiveShowMediaObject drop(File p_File) throws Exception {
        // The source is created off the EDT before the drop; assertNotNull fails the test at once
        // when the file could not become a media source.
        MediaSource_Client o_Source = LiveShowMediaSystem.createMediaSource(p_File);
        assertNotNull(o_Source);
        LiveShowMediaVIP o_VIP = s_Desktop.getLiveShowMediaManagement().getLiveShowMediaVIP();
        return onEdt(() -> {
            // The description is filled the way a drag fills it: name and path from the file,
            // checksum and frame length from the created source.
            LiveShowMediaObjectDescription o_Dragged = LiveShowMediaObjectDescription.poolGet();
            o_Dragged.setObjectType(21);
            o_Dragged.setSourceName(p_File.getName());
            o_Dragged.setSourceString(p_File.getPath());
            o_Dragged.setCheckSum(o_Source.getCheckSum());
            o_Dragged.setFrameLength(o_Source.getLength_Frames());
            LiveShowVIPPanel o_Panel = mediaTimeline(LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline(), o_VIP);
            // dropDescriptions must return true, meaning the timeline accepted the description at
            // frame 0 on the first track.
            assertTrue(o_Panel.dropDescriptions(new ArrayList<LiveShowObjectDescription>(Arrays.asList(o_Dragged)), 0, 0));
            // Relies on the dropped object becoming selection 0 of the VIP right after the drop.
            return (LiveShowMediaObject) o_VIP.getSelectedObjectInterface(0);
        });
    }

    @Test(timeout = 60000)
    public void droppedObjectReachesTheServerGetsItsFileUploadedAndSendsEachEdit() throws Exception {
        // The file bytes are read before dropping, so the upload can later be compared byte for
        // byte with the original.
        File o_Video = LiveShowMediaManagementTest.video(File.createTempFile("clip", ".mp4"), 1);
        byte[] byteData = Files.readAllBytes(o_Video.toPath());
        LiveShowMediaObject o_Object = drop(o_Video);
        assertEquals(o_Video.getPath(), o_Object.getDescription().getSourceString());

        // once the object's background work (its snapshots) is done, its settings open (as a double
        // click opens them)
        CountDownLatch o_JobsDone = new CountDownLatch(1);
        // A job that only counts the latch down is queued; the await fails the test if that job
        // has not run within 15 seconds.
        JobHandler.addJob(o_JobsDone::countDown);
        assertTrue(o_JobsDone.await(15, TimeUnit.SECONDS));
        // the server is ticked in their server list
        LiveShowInternalFrame_ObjectSettings o_SettingsFrame = LiveShowProjectDesktop.getLiveShowInternalFrame_ObjectSettings();
        MediaObjectSettings o_Settings = onEdt(() -> {
            // Opening the settings and ticking the server happen in one EDT task; the settings
            // panel found afterwards is kept so its private z-order field can be reached.
            s_Desktop.eventVIPObjectShowSettings(s_Desktop.getLiveShowMediaManagement().getLiveShowMediaVIP(), o_Object);
            int intRow = LiveShowMediaSystem.s_MediaServerSelectionTableModel.getElementArrayList().indexOf(s_MediaServer);
            LiveShowMediaSystem.s_MediaServerSelectionTableModel.setValueAt(Boolean.TRUE, intRow, 0);
            return find(o_SettingsFrame, MediaObjectSettings.class, null);
        });
        waitFor("Add at the server", () -> !received(MediaMessage_AddLiveShowMediaObject.class).isEmpty());
        // Only the first Add message is checked, and its description must carry this object's ID.
        assertEquals(o_Object.getID(), received(MediaMessage_AddLiveShowMediaObject.class).get(0).getLiveShowMediaObjectDescription().getID());
        // the server asks for the file it lacks and gets it uploaded
        waitFor("upload", () -> !s_Server.getReceivedFiles().isEmpty());
        // The first file the server received must match the video by name and by full content.
        File o_Uploaded = s_Server.getReceivedFiles().get(0);
        assertEquals(o_Video.getName(), o_Uploaded.getName());
        assertTrue(Arrays.equals(byteData, Files.readAllBytes(o_Uploaded.toPath())));

        // a z-order typed in reaches the server before Save, once and under the object's own ID
        onEdt(() -> {
            // The z-order field is private, so it is read through reflection.
            Field o_Field = MediaObjectSettings.class.getDeclaredField("jTextField_MediaZOrder");
            o_Field.setAccessible(true);
            JTextField o_ZOrder = (JTextField) o_Field.get(o_Settings);
            // setText alone fires no key events, so a synthetic Enter keyPressed is passed to
            // every key listener of the field, as if the user had pressed Enter.
            o_ZOrder.setText("7");
            for (KeyListener o_Listener : o_ZOrder.getKeyListeners()) {
                o_Listener.keyPressed(new KeyEvent(o_ZOrder, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
            return null;
        });
        ArrayList<MediaMessage_MediaObjectChanged> o_Changes = new ArrayList<MediaMessage_MediaObjectChanged>();
        waitFor("z-order at the server", () -> {
            // The list is rebuilt on each poll rather than appended to, so one message is never
            // counted twice.
            o_Changes.clear();
            for (MediaMessage_MediaObjectChanged o_Change : received(MediaMessage_MediaObjectChanged.class)) {
                if (o_Change.getLiveShowMediaObjectDescription().getMediaZOrder() == 7) {
                    o_Changes.add(o_Change);
                }
            }
            return !o_Changes.isEmpty();
        });
        // The pause gives any duplicate change message time to arrive before the count is checked
        // for exactly one.
        settle(500);
        assertEquals(1, o_Changes.size());
        assertEquals(o_Object.getID(), o_Changes.get(0).getLiveShowMediaObjectDescription().getID());
        onEdt(() -> {
            // Save commits the edit to the object's own description, which is then checked for
            // z-order 7 and for the server's ID.
            o_SettingsFrame.save();
            return null;
        });
        assertEquals(7, ((LiveShowMediaObjectDescription) o_Object.getDescription()).getMediaZOrder());
        assertTrue(((LiveShowMediaObjectDescription) o_Object.getDescription()).containsMediaServerID(s_MediaServer.getID()));

        // unticking the server takes the object off it
        int intObjects = s_Server.getMediaObjectCount();
        onEdt(() -> {
            int intRow = LiveShowMediaSystem.s_MediaServerSelectionTableModel.getElementArrayList().indexOf(s_MediaServer);
            // The server is unticked and then saved; the Remove message must carry this object's
            // ID and the description must no longer list the server.
            LiveShowMediaSystem.s_MediaServerSelectionTableModel.setValueAt(Boolean.FALSE, intRow, 0);
            o_SettingsFrame.save();
            return null;
        });
        waitFor("Remove at the server", () -> !received(MediaMessage_RemoveLiveShowMediaObject.class).isEmpty());
        assertEquals(o_Object.getID(), received(MediaMessage_RemoveLiveShowMediaObject.class).get(0).getObjectID());
        assertEquals(intObjects - 1, s_Server.getMediaObjectCount());
        assertTrue(!((LiveShowMediaObjectDescription) o_Object.getDescription()).containsMediaServerID(s_MediaServer.getID()));
    }

    @Test(timeout = 60000)
    public void playingTheTimelineSendsPlayStatusWithAdvancingPositions() throws Exception {
        // A 32 by 32 PNG is written to give the timeline a still image to play.
        File o_Image = File.createTempFile("still", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", o_Image);
        LiveShowMediaObject o_Object = drop(o_Image);
        // The server is linked directly on the object, without going through the settings frame.
        o_Object.addMediaServer(s_MediaServer);
        LiveShowMediaVIP o_VIP = s_Desktop.getLiveShowMediaManagement().getLiveShowMediaVIP();
        o_VIP.getPlay().playStart();
        ArrayList<Long> o_Positions = new ArrayList<Long>();
        try {
            // Counts only messages whose producer is "vip", that carry a status for this object
            // and whose player reports playing; the list is rebuilt on each poll until it holds
            // five positions.
            waitFor("positions", () -> {
                o_Positions.clear();
                for (MediaMessage_PlayStatus o_Message : received(MediaMessage_PlayStatus.class)) {
                    MediaObject_PlayStatus.ObjectPlayStatus o_Status = o_Message.getMediaObject_PlayStatus().getObjectPlayStatus(o_Object.getID());
                    if ("vip".equals(o_Message.getProducerName()) && o_Status != null
                        && o_Status.getObjectPlayStatusPlayer().getIsPlaying()) {
                        o_Positions.add(o_Status.getObjectPlayStatusPlayer().getMediaPositionFrame());
                    }
                }
                return o_Positions.size() >= 5;
            });
        } finally {
            // Play is stopped in finally, so a timeout in waitFor does not leave the timeline
            // running for later tests.
            o_VIP.getPlay().stop();
        }
        // Positions must never go down, and the last must be above the first: [0, 0, 3, 5, 5]
        // passes, while [4, 4, 4, 4, 4] fails the final check.
        for (int intPosition = 1; intPosition < o_Positions.size(); intPosition++) {
            assertTrue(o_Positions.toString(), o_Positions.get(intPosition) >= o_Positions.get(intPosition - 1));
        }
        assertTrue(o_Positions.toString(), o_Positions.get(o_Positions.size() - 1) > o_Positions.get(0));
    }

    @Test(timeout = 60000)
    public void aVideoTheServerFindsBrokenOpensTheVideoWarning() throws Exception {
        // The file starts as a real video so that drop can build a source and a checksum from it.
        File o_Video = LiveShowMediaManagementTest.video(File.createTempFile("broken", ".mp4"), 1);
        LiveShowMediaObject o_Object = drop(o_Video);
        // the file is no video any more when the server asks for it; the server's analysis fails
        Files.writeString(o_Video.toPath(), "this is no video");
        o_Object.addMediaServer(s_MediaServer);
        waitForDialogWith(FFmpegVideoWarningDialog.class);
        onEdt(() -> {
            // Every open warning dialog is closed, so none stays on screen for the following
            // tests.
            FFmpegVideoWarningDialog.closeAll();
            return null;
        });
    }
}
