package MainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_TextBook;
import CylaVo.LiveShowInternalFrame_Timeline;
import LiveShowVirtualPackage.LiveShowVIP;
import TestSupport.DesktopHarness;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import javax.swing.JTextPane;
import org.junit.Test;

/**
 * Project > Save Under, Save, New, Load and Close from the main window: a project
 * with scene bridges on the sound, DMX and media timelines, text book text and a window layout
 * is written to its files and comes back the same.
 */
public class LiveShowProjectDesktopProjectTest {

    private static LiveShowProjectDesktop s_Desktop;

    static LiveShowInternalFrame_TextBook textBook() {
        return DesktopDriver.find(s_Desktop.getContentPane(), LiveShowInternalFrame_TextBook.class, null);
    }

    /** The scene bridge starts of the three timelines and the text book text. */
    static String content() throws Exception {
        return DesktopHarness.onEdt(() -> {
            StringBuilder o_StringBuilder = new StringBuilder();
            for (LiveShowVIP o_VIP : new LiveShowVIP[] { LiveShowProjectDesktop.getLiveShowSoundVIP(),
                    LiveShowProjectDesktop.getLiveShowDMXVIP(), LiveShowProjectDesktop.getLiveShowMediaVIP() }) {
                o_StringBuilder.append(o_VIP.getType()).append(':');
                for (int intBridge = 0; intBridge < o_VIP.getLiveShowSceneBridgeCount(); intBridge++) {
                    o_StringBuilder.append(o_VIP.getLiveShowSceneBridge(intBridge).getFrameStart()).append(' ');
                } // for
            } // for
            javax.swing.text.Document o_Document = DesktopDriver.find(textBook(), JTextPane.class, null).getDocument();
            o_StringBuilder.append("text:").append(o_Document.getText(0, o_Document.getLength()).trim());
            return o_StringBuilder.toString();
        });
    }

    /** Runs a project menu item that first asks whether to save the open project, answering No. */
    static String clickAnsweringNo(String p_Item, File p_ChooseFile) throws Exception {
        DesktopDriver.clickLater(DesktopDriver.menuItem(s_Desktop, p_Item));
        if (p_ChooseFile != null) {
            DesktopDriver.choose(p_ChooseFile);
        } // if
        String stringMessage = DesktopDriver.answer("No");
        DesktopDriver.waitIdle();
        return stringMessage;
    }

    @Test(timeout = 60000)
    public void projectIsSavedAndComesBackTheSameOnLoad() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
        DesktopDriver.waitIdle();
        File o_Folder = Files.createTempDirectory("liveshow-projects").toFile();
        File o_ProjectFile = new File(o_Folder, "Gala.lsp");
        Rectangle o_TextBookBounds = new Rectangle(40, 30, 320, 240);
        DesktopHarness.onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            o_Timeline.newSoundSceneBridge(100);
            o_Timeline.newDMXSceneBridge(200);
            o_Timeline.newMediaSceneBridge(300);
            DesktopDriver.find(textBook(), JTextPane.class, null).getDocument().insertString(0, "Scene one: curtain up", null);
            textBook().setVisible(true);
            textBook().setBounds(o_TextBookBounds);
            return null;
        });

        // Save Under, then Save in place after one more change.
        DesktopDriver.clickLater(DesktopDriver.menuItem(s_Desktop, "Project Save Under"));
        DesktopDriver.choose(o_ProjectFile);
        DesktopDriver.waitIdle();
        assertTrue(s_Desktop.getTitle(), s_Desktop.getTitle().startsWith("Gala   ("));
        for (String stringSuffix : new String[] { ".lsp", ".lsv", ".ldx", ".lmv", ".lsb", ".rtf", ".lsc", ".rbo" }) {
            assertTrue("Gala" + stringSuffix, new File(o_Folder, "Gala" + stringSuffix).exists());
        } // for
        DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().newSoundSceneBridge(500));
        DesktopDriver.click(DesktopDriver.menuItem(s_Desktop, "Save Project"));
        DesktopDriver.waitIdle();
        String stringSaved = content();
        assertTrue(stringSaved, stringSaved.contains("Sound:100 500 DMX:200 Media:300 text:Scene one: curtain up"));

        // New asks about the open project and starts an empty one.
        String stringMessage = clickAnsweringNo("New Project", null);
        assertTrue(stringMessage, stringMessage.contains("Save the changes of the project?"));
        assertNotEquals(stringSaved, content());
        assertTrue(s_Desktop.getTitle(), s_Desktop.getTitle().startsWith("NewProject"));

        // Load brings the saved project back, layout included.
        DesktopHarness.onEdt(() -> {
            textBook().setBounds(5, 5, 200, 150);
            return null;
        });
        clickAnsweringNo("Load Project", o_ProjectFile);
        assertEquals(stringSaved, content());
        assertTrue(s_Desktop.getTitle(), s_Desktop.getTitle().startsWith("Gala   ("));
        assertEquals(o_TextBookBounds, DesktopHarness.onEdt(() -> textBook().getBounds()));
        assertTrue(textBook().isVisible());

        // Close asks first; Cancel keeps the program and the project open.
        DesktopDriver.clickLater(DesktopDriver.menuItem(s_Desktop, "Close"));
        stringMessage = DesktopDriver.answer("Cancel");
        DesktopDriver.waitIdle();
        assertTrue(stringMessage, stringMessage.contains("Save the changes of the project?"));
        assertTrue(s_Desktop.isDisplayable());
        assertEquals(stringSaved, content());
    }
}
