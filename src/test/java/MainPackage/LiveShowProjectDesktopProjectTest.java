/*
 * Builds a project in a fresh home: an audio file dropped as a sound object, an object group,
 * scene bridges on three timelines, text in the text book and a text book layout. It then saves
 * the project and drives New, Load, Close, a save that fails, a connected trigger client and the
 * last-projects menu. content turns the whole project into one string, so a single assertEquals
 * compares everything after each step. clickAnsweringNo handles the save question that project
 * items ask first. The trigger server port is written to its ini before the desktop opens.
 */
package MainPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import BraviTor.SPITServer_Client;
import CylaVo.JDialog_RemarkError;
import CylaVo.LiveShowInternalFrame_TextBook;
import CylaVo.LiveShowInternalFrame_Timeline;
import LiveShowObjectPackage.LiveShowObjectGroup;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPPanel;
import SoundVirtualPackage.LiveShowSoundObjectDescription;
import OS.OSChecker;
import SPITLibraryPackage.SPIT_Message;
import TestSupport.DesktopHarness;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JMenuItem;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import org.junit.Test;

/**
 * Project > Save Under, Save, New, Load, Last Projects and Close from the main window: a project
 * with scene bridges on the sound, DMX and media timelines, a sound object in an object group, text
 * book text and a window layout is written to its files and comes back the same.
 */
public class LiveShowProjectDesktopProjectTest {

    private static LiveShowProjectDesktop s_Desktop;

    /**
     * Searches the desktop pane each time it is called.
     */
    static LiveShowInternalFrame_TextBook textBook() {
        return find(s_Desktop.getContentPane(), LiveShowInternalFrame_TextBook.class, null);
    }

    /** The scene bridge starts of the three timelines and the text book text. */
    static String content() throws Exception {
        // Built on the event thread from the live model, so it reflects the state after each menu
        // action.
        return onEdt(() -> {
            StringBuilder o_StringBuilder = new StringBuilder();
            for (LiveShowVIP o_VIP : new LiveShowVIP[] { LiveShowProjectDesktop.getLiveShowSoundVIP(),
                    LiveShowProjectDesktop.getLiveShowDMXVIP(), LiveShowProjectDesktop.getLiveShowMediaVIP() }) {
                o_StringBuilder.append(o_VIP.getType()).append(':');
                for (int intBridge = 0; intBridge < o_VIP.getLiveShowSceneBridgeCount(); intBridge++) {
                    o_StringBuilder.append(o_VIP.getLiveShowSceneBridge(intBridge).getFrameStart()).append(' ');
                } // for
                for (int intObject = 0; intObject < o_VIP.getLiveShowObjectInterfaceCount(); intObject++) {
                    LiveShowObjectInterface o_Object = o_VIP.getLiveShowObjectInterface(intObject);
                    // Bridges are already listed above; other objects are added as name@start, for
                    // example Intro@1000.
                    if (!o_Object.getIsSceneBridge()) {
                        o_StringBuilder.append(o_Object.getName()).append('@').append(o_Object.getFrameStart()).append(' ');
                    } // if
                } // for
            } // for
            // Each group as name/member count, for example Opening/1.
            for (int intGroup = 0; intGroup < LiveShowObjectGroup.getLiveShowObjectGroupCount(); intGroup++) {
                LiveShowObjectGroup o_Group = LiveShowObjectGroup.getLiveShowObjectGroup(intGroup);
                o_StringBuilder.append("group:").append(o_Group.getName()).append('/')
                    .append(o_Group.getLiveShowObjectInterfaces().size()).append(' ');
            } // for
            javax.swing.text.Document o_Document = find(textBook(), JTextPane.class, null).getDocument();
            // Trimmed, so the newline a document may end with does not affect the comparison.
            o_StringBuilder.append("text:").append(o_Document.getText(0, o_Document.getLength()).trim());
            return o_StringBuilder.toString();
        });
    }

    /** Runs a project menu item that first asks whether to save the open project, answering No. */
    static String clickAnsweringNo(String p_Item, File p_ChooseFile) throws Exception {
        // The item opens modal dialogs, so it is clicked later; for Load the file chooser comes
        // before the save question, so choose is answered first.
        clickLater(menuItem(p_Item));
        if (p_ChooseFile != null) {
            choose(p_ChooseFile);
        } // if
        String stringMessage = answer("No");
        waitIdle();
        return stringMessage;
    }

    @Test(timeout = 60000)
    public void projectIsSavedAndComesBackTheSameOnLoad() throws Exception {
        // the trigger server on a free port, so another program on this machine does not disturb
        useFreshHome();
        // Binding to port 0 yields a free port, which is released again and then written to the
        // server ini before openDesktop.
        int intTriggerPort;
        try (DatagramSocket o_Socket = new DatagramSocket(0)) {
            intTriggerPort = o_Socket.getLocalPort();
        } // try
        Files.writeString(new File(OSChecker.getPathUserHomeConfigDirectory(), "LiveShow_SPITServer.ini").toPath(),
            "ServerPort=" + intTriggerPort + "\n");
        s_Desktop = DesktopHarness.openDesktop();
        waitIdle();
        File o_Folder = Files.createTempDirectory("liveshow-projects").toFile();
        File o_ProjectFile = new File(o_Folder, "Gala.lsp");
        Rectangle o_TextBookBounds = new Rectangle(40, 30, 320, 240);
        // one second of silence as the sound of a sound object
        File o_Sound = new File(o_Folder, "Intro.wav");
        // 44100 Hz, 16 bits, 2 channels gives 4 bytes per frame, so 44100*4 zero bytes make 44100
        // frames, which is one second.
        AudioFormat o_Format = new AudioFormat(44100f, 16, 2, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[44100 * 4]), o_Format, 44100),
            AudioFileFormat.Type.WAVE, o_Sound);
        LiveShowSoundObjectDescription o_Description = LiveShowSoundObjectDescription.poolGet();
        o_Description.setObjectType(1);
        o_Description.setName("Intro");
        o_Description.setSourceString(o_Sound.getPath());
        o_Description.setSourceName(o_Sound.getName());
        // Matches the 44100 frames of the written file.
        o_Description.setFrameLength(44100);
        // The sound panel is private to the timeline, so it is reached by reflection.
        Field o_Field = LiveShowInternalFrame_Timeline.class.getDeclaredField("m_LiveShowSoundVIPPanel");
        o_Field.setAccessible(true);
        LiveShowVIPPanel o_Panel = (LiveShowVIPPanel) o_Field.get(LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline());
        onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            // Dropped at frame 1000, which content later shows as Intro@1000.
            assertTrue(o_Panel.dropDescriptions(new ArrayList<>(List.of(o_Description)), 1000, 0));
            // the dropped object is selected: a group of it
            LiveShowObjectGroup.createLiveShowObjectGroup_Selection("Opening");
            o_Timeline.newSoundSceneBridge(100);
            o_Timeline.newDMXSceneBridge(200);
            o_Timeline.newMediaSceneBridge(300);
            find(textBook(), JTextPane.class, null).getDocument().insertString(0, "Scene one: curtain up", null);
            textBook().setVisible(true);
            textBook().setBounds(o_TextBookBounds);
            return null;
        });

        // Save Under, then Save in place after one more change.
        clickLater(menuItem("Project Save Under"));
        choose(o_ProjectFile);
        waitIdle();
        assertTrue(s_Desktop.getTitle(), s_Desktop.getTitle().startsWith("Gala   ("));
        // Save Under must write every one of these files beside Gala.lsp.
        for (String stringSuffix : new String[] { ".lsp", ".lsv", ".ldx", ".lmv", ".lsb", ".rtf", ".lsc", ".rbo" }) {
            assertTrue("Gala" + stringSuffix, new File(o_Folder, "Gala" + stringSuffix).exists());
        } // for
        // One more bridge at 500 after Save Under, so Save Project must write it in place; the
        // snapshot then shows Sound:100 500.
        onEdt(() -> LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().newSoundSceneBridge(500));
        click(menuItem("Save Project"));
        waitIdle();
        String stringSaved = content();
        assertEquals("Sound:100 500 Intro@1000 DMX:200 Media:300 group:Opening/1 text:Scene one: curtain up", stringSaved);

        // New asks about the open project and starts an empty one.
        String stringMessage = clickAnsweringNo("New Project", null);
        assertTrue(stringMessage, stringMessage.contains("Save the changes of the project?"));
        // New must replace the saved content, and the title falls back to NewProject.
        assertNotEquals(stringSaved, content());
        assertTrue(s_Desktop.getTitle(), s_Desktop.getTitle().startsWith("NewProject"));

        // Load brings the saved project back, layout included.
        onEdt(() -> {
            // The text book is moved so that Load has to restore its saved bounds.
            textBook().setBounds(5, 5, 200, 150);
            return null;
        });
        clickAnsweringNo("Load Project", o_ProjectFile);
        assertEquals(stringSaved, content());
        assertEquals("one time panel a timeline", 3, ((ArrayList<?>) field(CylaVo.LiveShowInternalFrame_Play.s_SelfReference, "m_PlayControlTimePanels")).size());
        assertTrue(s_Desktop.getTitle(), s_Desktop.getTitle().startsWith("Gala   ("));
        // The saved layout comes back exactly.
        assertEquals(o_TextBookBounds, onEdt(() -> textBook().getBounds()));
        assertTrue(textBook().isVisible());

        // Close asks first; Cancel keeps the program and the project open.
        clickLater(menuItem("Close"));
        stringMessage = answer("Cancel");
        waitIdle();
        assertTrue(stringMessage, stringMessage.contains("Save the changes of the project?"));
        // Cancel leaves the window open and the project content unchanged.
        assertTrue(s_Desktop.isDisplayable());
        assertEquals(stringSaved, content());

        // A module file that cannot be written is reported after the save.
        File o_Broken = new File(o_Folder, "broken");
        // A folder named Err.lsv with a child in it stops the sound file from being written; the
        // remark has to name Sound but not DMX, whose file is written.
        Files.createDirectories(new File(o_Broken, "Err.lsv/in-the-way").toPath());
        clickLater(menuItem("Project Save Under"));
        choose(new File(o_Broken, "Err.lsp"));
        waitIdle();
        JDialog_RemarkError o_Remark = waitForDialogWith(JDialog_RemarkError.class);
        String stringRemark = find(o_Remark, JLabel.class, null).getText();
        assertTrue(stringRemark, stringRemark.contains("Sound") && !stringRemark.contains("DMX"));
        onEdt(() -> {
            o_Remark.setVisible(false);
            return null;
        });

        // With a trigger client connected, New warns about it too; Cancel keeps the project.
        try (DatagramSocket o_Client = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            String stringClientID = UUID.randomUUID().toString();
            SPIT_Message o_Connect = SPIT_Message.createConnect(stringClientID, "testhost", "TestClient", "127.0.0.1", intTriggerPort, "", "");
            o_Connect.getHeader().setClientID(stringClientID);
            o_Connect.getHeader().setServerID("");
            byte[] arrayBytes = o_Connect.getMessageBytes();
            o_Client.send(new DatagramPacket(arrayBytes, arrayBytes.length, InetAddress.getLoopbackAddress(), intTriggerPort));
            waitFor("the trigger client", () -> SPITServer_Client.getSPITClientsCount() > 0);
            clickLater(menuItem("New Project"));
            stringMessage = answer("Cancel");
            waitIdle();
            // With a client connected, the question also names the trigger clients; Cancel keeps
            // the saved content.
            assertTrue(stringMessage, stringMessage.contains("Trigger clients are connected"));
            assertEquals(stringSaved, content());
        } // try

        // The last-projects list loads it as well.
        clickAnsweringNo("New Project", null);
        // The last-projects item text is the project path without the .lsp suffix.
        JMenuItem o_LastProject = menuItem(new File(o_Folder, "Gala").getPath());
        clickAnsweringNo(o_LastProject.getText(), null);
        assertEquals(stringSaved, content());
    }
}
