package CylaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

import LiveShowObjectPackage.LiveShowProjectDescription;
import TestSupport.DesktopHarness;

/**
 * The text book is saved with the project as <name>.rtf and read back on load (RTFDocumentKit on
 * RTFEditorKit_Corrected): the text comes back unchanged (no extra line per save and load), with its
 * formatting, and a jingle group link, kept in the file as its code text, becomes a link again.
 */
public class TextBookRTFTest {

    @Test(timeout = 60000)
    public void textBookSurvivesProjectSaveAndLoad() throws Exception {
        DesktopHarness.openDesktop();
        LiveShowInternalFrame_TextBook o_TextBook = LiveShowInternalFrame_TextBook.s_TextBookReference;
        LiveShowJingleGroup o_Group = new LiveShowJingleGroup("Intro");
        LiveShowJingleGroup.addGroup(o_Group);
        String stringID = o_Group.getID();
        long longEnd = System.currentTimeMillis() + 10000;
        while (DesktopHarness.onEdt(() -> o_TextBook.getJingleGroup_Description(stringID)) == null) {
            assertTrue("text book did not learn the group", System.currentTimeMillis() < longEnd);
            DesktopHarness.settle(50);
        } // while

        String stringText = DesktopHarness.onEdt(() -> {
            StyledDocument o_Document = o_TextBook.getRTFDocumentKit().getStyledDocument();
            o_TextBook.getRTFDocumentKit().clearDocument();
            SimpleAttributeSet o_Bold = new SimpleAttributeSet();
            StyleConstants.setBold(o_Bold, true);
            o_TextBook.getRTFDocumentKit().setCaretPosition(0);
            o_Document.insertString(0, "Act 1", o_Bold);
            o_TextBook.getRTFDocumentKit().setCaretPosition(o_Document.getLength());
            o_Document.insertString(o_Document.getLength(), "\nThe curtain opens. ", new SimpleAttributeSet());
            o_TextBook.getRTFDocumentKit().setCaretPosition(o_Document.getLength());
            assertTrue(o_TextBook.setJingleGroup(o_Document, o_Document.getLength(),
                o_TextBook.getJingleGroup_Description(stringID), true));
            assertTrue(hasGroupLink(o_Document, stringID));
            return o_Document.getText(0, o_Document.getLength());
        });

        File o_Folder = Files.createTempDirectory("textbook").toFile();
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription(new File(o_Folder, "Gala.lsp"));
        DesktopHarness.onEdt(() -> {
            o_TextBook.saveLiveShowTextBook(o_Project, null);
            o_TextBook.getRTFDocumentKit().clearDocument();
            return null;
        });
        assertTrue(new File(o_Folder, "Gala.rtf").length() > 0);

        DesktopHarness.onEdt(() -> {
            o_TextBook.loadLiveShowTextBook(o_Project, null);
            return null;
        });
        longEnd = System.currentTimeMillis() + 10000;
        while (!DesktopHarness.onEdt(() -> hasGroupLink(o_TextBook.getRTFDocumentKit().getStyledDocument(), stringID))) {
            assertTrue("link not made again after load", System.currentTimeMillis() < longEnd);
            DesktopHarness.settle(50);
        } // while

        DesktopHarness.onEdt(() -> {
            StyledDocument o_Document = o_TextBook.getRTFDocumentKit().getStyledDocument();
            assertEquals(stringText, o_Document.getText(0, o_Document.getLength()));
            assertTrue(StyleConstants.isBold(o_Document.getCharacterElement(0).getAttributes()));
            assertFalse(StyleConstants.isBold(o_Document.getCharacterElement(stringText.indexOf("curtain")).getAttributes()));
            return null;
        });
    }

    private static boolean hasGroupLink(StyledDocument p_Document, String p_ID) {
        for (int intOffset = 0; intOffset < p_Document.getLength(); intOffset++) {
            Component o_Component = StyleConstants.getComponent(p_Document.getCharacterElement(intOffset).getAttributes());
            if (o_Component instanceof LiveShowInternalFrame_TextBook.AttributeJingleGroup
                && p_ID.equals(((LiveShowInternalFrame_TextBook.AttributeJingleGroup) o_Component).getContent_ID())) {
                return true;
            } // if
        } // for
        return false;
    }
}
