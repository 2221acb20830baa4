/*
 * Works on the text book frame: a scene bridge link is put at the end of the text, saved with the
 * project as an RTF file named after it, and clicked to start play from the bridge. Another RTF
 * file is then loaded, a plain-text file is refused, and loading the project brings back its own
 * text. A second test puts a link, chooses the same bridge again on it and checks that undo takes
 * back a word typed later while the link stays. The frame is read once by reflection in the class
 * setup, and text, linkOffset and findLink all read its styled document.
 */
package CylaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowPlayPackage.Play;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import MainPackage.LiveShowProjectDesktop;
import SynchronizationPackage.EventQueueHandler;
import TestSupport.DesktopHarness;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The text book: text kept as project.rtf with the project, another RTF loaded, a scene bridge
 * link put at the caret and played from.
 */
public class LiveShowInternalFrame_TextBookTest {

    /**
     * Frame read from the desktop's private field in the setup, shared by the helpers and both
     * tests.
     */
    static LiveShowInternalFrame_TextBook s_TextBook;

    @BeforeClass
    public static void openDesktop() throws Exception {
        DesktopHarness.openDesktop();
        DesktopHarness.waitFor("no timelines", () -> LiveShowProjectDesktop.getLiveShowDMXVIP() != null);
        s_TextBook = DesktopHarness.field(LiveShowProjectDesktop.s_SelfReference, "m_InternalFrame_TextBook");
    }

    /**
     * Plain text of the whole document, without RTF markup, used to compare contents before and
     * after loading.
     */
    static String text() throws Exception {
        StyledDocument o_Document = s_TextBook.getRTFDocumentKit().getStyledDocument();
        return o_Document.getText(0, o_Document.getLength());
    }

    @Test(timeout = 60000)
    public void textSavedWithProjectOtherLoadedBridgeLinkPlays() throws Exception {
        LiveShowVIP o_DMX = DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowDMXVIP());
        long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
        String stringID = DesktopHarness.onEdt(() -> {
            // A main bridge at 100 default lengths and a DMX bridge at 20; the DMX bridge ID is
            // the key by which the text book finds its description.
            LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().newMainSceneBridge(100 * longBridge);
            return LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().newDMXSceneBridge(20 * longBridge).getID();
        });
        // The text book lists a new bridge some time after it is made, so its description is
        // polled for.
        DesktopHarness.waitFor("bridge listed in the text book", () -> s_TextBook.getSceneBridge_Description(stringID) != null);

        // write text and put the link at the caret, as the scene bridge dialog does
        DesktopHarness.onEdt(() -> {
            StyledDocument o_Document = s_TextBook.getRTFDocumentKit().getStyledDocument();
            o_Document.insertString(0, "Act one begins. ", null);
            // The link goes to the end of the document, right after the inserted text.
            s_TextBook.setSceneBridge(o_Document, o_Document.getLength(), s_TextBook.getSceneBridge_Description(stringID), true);
            return null;
        });
        DesktopHarness.waitFor("link component", () -> findLink() != null);
        assertEquals(stringID, DesktopHarness.onEdt(() -> findLink().getSceneBridgeID()));
        // The text with the link in place, kept to compare after the project text is loaded again.
        String stringText = DesktopHarness.onEdt(() -> text());

        // kept as <project>.rtf with the project
        File o_Folder = Files.createTempDirectory("textbook").toFile();
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription(new File(o_Folder, "Gala.lsp"));
        LiveShowProjectDesktop.s_SelfReference.saveProject(o_Project, new LiveShow_ExportDescription());
        // The RTF file takes the project's name with the .rtf extension in the same folder.
        File o_RTF = new File(o_Folder, "Gala.rtf");
        assertTrue(o_RTF.exists());
        String stringSaved = Files.readString(o_RTF.toPath());
        assertTrue(stringSaved, stringSaved.contains("Act one begins."));
        // The saved RTF holds the bridge ID, so the link is written with the text.
        assertTrue(stringSaved, stringSaved.contains(stringID));

        // play from the link: the bridge's timeline goes to it and all plays start
        DesktopHarness.onEdt(() -> {
            JLabel o_Play = null;
            for (Component o_Component : findLink().getComponents()) {
                // The play label is found by identity with the shared static play icon, not by its
                // text.
                if (o_Component instanceof JLabel && ((JLabel) o_Component).getIcon() == LiveShowInternalFrame_TextBook.AttributeSceneBridge.s_Icon_Play) {
                    o_Play = (JLabel) o_Component;
                } // if
            } // for
            assertNotNull(o_Play);
            long longNow = System.currentTimeMillis();
            // A press and a release at the same point with button 1 are dispatched straight to the
            // label, which together make a left click.
            o_Play.dispatchEvent(new MouseEvent(o_Play, MouseEvent.MOUSE_PRESSED, longNow, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
            o_Play.dispatchEvent(new MouseEvent(o_Play, MouseEvent.MOUSE_RELEASED, longNow, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            return null;
        });
        // A DMX cursor at or past 20 lengths shows the play started at its bridge and not from the
        // start of the timeline.
        DesktopHarness.waitFor("plays from the bridge", () -> o_DMX.getPlay().getStatus() == Play.STATUS_PLAY && o_DMX.getPlay().getPlayCursor() >= 20 * longBridge);
        DesktopHarness.onEdt(() -> {
            LiveShowProjectDesktop.getPlayControlPanel_Main().actionPlayStop();
            return null;
        });

        // load another RTF
        File o_Other = new File(o_Folder, "Other.rtf");
        // A real RTF file is written with the Swing RTF kit so that loadRTFFile gets valid input.
        DefaultStyledDocument o_OtherDocument = new DefaultStyledDocument();
        o_OtherDocument.insertString(0, "Another book", null);
        try (FileOutputStream o_Stream = new FileOutputStream(o_Other)) {
            new RTFEditorKit().write(o_Stream, o_OtherDocument, 0, o_OtherDocument.getLength());
        } // try
        DesktopHarness.onEdt(() -> {
            s_TextBook.loadRTFFile(o_Other);
            return null;
        });
        DesktopHarness.waitFor("other RTF shown", () -> text().startsWith("Another book"));
        File o_Plain = new File(o_Folder, "Plain.rtf");
        Files.writeString(o_Plain.toPath(), "plain text");
        // load returns null for a file that is plain text, and the text shown stays the one loaded
        // just before.
        assertTrue("a file that is not RTF empties the text", DesktopHarness.onEdt(() -> s_TextBook.getRTFDocumentKit().load(o_Plain) == null && text().startsWith("Another book")));

        // the project's own text comes back with the project
        DesktopHarness.onEdt(() -> {
            s_TextBook.loadLiveShowTextBook(o_Project, null);
            return null;
        });
        // The project's text, link included, must come back exactly as it was taken before saving.
        DesktopHarness.waitFor("project text back unchanged", () -> text().equals(stringText));
    }

    @Test(timeout = 60000)
    public void choosingTheLinkedBridgeAgainKeepsUndoWorking() throws Exception {
        String stringID = DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().newDMXSceneBridge(40 * LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE).getID());
        DesktopHarness.waitFor("bridge listed in the text book", () -> s_TextBook.getSceneBridge_Description(stringID) != null);
        StyledDocument o_Document = s_TextBook.getRTFDocumentKit().getStyledDocument();
        // Link put at the end of the document, as in the first test.
        DesktopHarness.onEdt(() -> s_TextBook.setSceneBridge(o_Document, o_Document.getLength(), s_TextBook.getSceneBridge_Description(stringID), true));
        DesktopHarness.waitFor("link component", () -> linkOffset(stringID) >= 0);
        // the same bridge chosen again on its link, then a word typed and undone with Ctrl+Z
        DesktopHarness.onEdt(() -> {
            // The same bridge is chosen again at the offset of its existing link, this time with
            // false as the last argument.
            s_TextBook.setSceneBridge(o_Document, linkOffset(stringID), s_TextBook.getSceneBridge_Description(stringID), false);
            o_Document.insertString(o_Document.getLength(), "Encore", null);
            return null;
        });
        // Waits until the EventQueueHandler has no runnables left, so the undo below acts after
        // all queued work for the edits.
        DesktopHarness.waitFor("text not parsed", () -> EventQueueHandler.getRunnablesCount() == 0);
        // The private text pane is read by reflection to reach the undo action in its action map.
        JTextPane o_TextPane = DesktopHarness.field(s_TextBook, "jTextPane_TextBook");
        DesktopHarness.onEdt(() -> {
            // The undo action bound for Ctrl+Z, called with a null event.
            o_TextPane.getActionMap().get("RTFDocumentKit.undo").actionPerformed(null);
            return null;
        });
        String stringText = DesktopHarness.onEdt(() -> text());
        // One undo must take back only the typed word: "Encore" is gone while the link can still
        // be found.
        assertTrue(stringText, !stringText.contains("Encore") && DesktopHarness.onEdt(() -> linkOffset(stringID)) >= 0);
    }

    /**
     * Offset of the first character whose element carries a link with ID p_ID, found by scanning
     * every character; -1 for an empty document or when no such link exists.
     */
    static int linkOffset(String p_ID) {
        StyledDocument o_Document = s_TextBook.getRTFDocumentKit().getStyledDocument();
        for (int intOffset = 0; intOffset < o_Document.getLength(); intOffset++) {
            LiveShowInternalFrame_TextBook.AttributeSceneBridge o_Link = s_TextBook.getAttributeSceneBridge(o_Document.getCharacterElement(intOffset));
            if (o_Link != null && p_ID.equals(o_Link.getSceneBridgeID())) {
                return intOffset;
            } // if
        } // for
        return -1;
    }

    /**
     * First link in the document whatever its ID, or null when no character carries one.
     */
    static LiveShowInternalFrame_TextBook.AttributeSceneBridge findLink() {
        StyledDocument o_Document = s_TextBook.getRTFDocumentKit().getStyledDocument();
        for (int intOffset = 0; intOffset < o_Document.getLength(); intOffset++) {
            LiveShowInternalFrame_TextBook.AttributeSceneBridge o_Link = s_TextBook.getAttributeSceneBridge(o_Document.getCharacterElement(intOffset));
            if (o_Link != null) {
                return o_Link;
            } // if
        } // for
        return null;
    }
}
