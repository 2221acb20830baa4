package CylaVo;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import DMXInterfaceStandIn.DMXInterfaceStandIn;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowPlayPackage.Play;
import MainPackage.LiveShowProjectDesktop;
import SynchronizationPackage.EventQueueHandler;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.text.Element;
import javax.swing.text.StyledDocument;
import org.junit.Test;

/**
 * The text book's jingle group links: the group button opens the list at the
 * caret, the chosen group becomes a label whose buttons play and stop it, and the label's list
 * changes or deletes the link.
 */
public class JDialog_TextBookJingleGroupsTest {

    private static final DMXInterfaceStandIn s_Out = DMXInterfaceStandIn.getDMXInterfaceStandIn();

    /**
     * Opens the list with a press of p_Button on p_Opener and picks the entry p_Index as a click on it does.
     * The list hides itself when it loses the focus, and a focus change left from the last pick may still
     * come: then the press is given again.
     */
    static void choose(Callable<Component> p_Opener, int p_Button, int p_Index) throws Exception {
        JDialog_TextBookJingleGroups o_Dialog = LiveShowInternalFrame_TextBook.s_JDialog_TextBookJingleGroups;
        long longDeadline = System.currentTimeMillis() + 30000;
        do {
            assertTrue("list not shown", System.currentTimeMillis() < longDeadline);
            mouse(p_Opener.call(), MouseEvent.MOUSE_PRESSED, p_Button, 0, 5, 5);
            settle(20);
        } while (!onEdt(() -> o_Dialog.isVisible()));
        @SuppressWarnings("unchecked")
        JList<Object> o_List = find(o_Dialog, JList.class, null);
        java.awt.Rectangle o_Cell = onEdt(() -> o_List.getCellBounds(p_Index, p_Index));
        mouse(o_List, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK, (int) o_Cell.getCenterX(), (int) o_Cell.getCenterY());
        assertTrue("list stays open", !onEdt(() -> o_Dialog.isVisible()));
    }

    /** Index of p_Description in the list (null: the delete entry). */
    static int entry(LiveShowInternalFrame_TextBook p_TextBook, Object p_Description) throws Exception {
        return onEdt(() -> {
            for (int intEntry = 0; intEntry < p_TextBook.getListModel_JingleGroups().getSize(); intEntry++) {
                if (p_TextBook.getListModel_JingleGroups().getElementAt(intEntry) == p_Description) return intEntry;
            } // for
            return -1;
        });
    }

    static int links(LiveShowInternalFrame_TextBook p_TextBook) {
        StyledDocument o_Document = p_TextBook.getRTFDocumentKit().getStyledDocument();
        int intCount = 0;
        Element o_Last = null;
        for (int intOffset = 0; intOffset < o_Document.getLength(); intOffset++) {
            Element o_Element = o_Document.getCharacterElement(intOffset);
            if (o_Element != o_Last && p_TextBook.getAttributeJingleGroup(o_Element) != null) intCount++;
            o_Last = o_Element;
        } // for
        return intCount;
    }

    /** The label in the text once the queued parses of the text are done (they may rebuild it). */
    static LiveShowInternalFrame_TextBook.AttributeJingleGroup settledLink(LiveShowInternalFrame_TextBook p_TextBook) throws Exception {
        waitFor("text not parsed", () -> EventQueueHandler.getRunnablesCount() == 0);
        settle(0);
        return onEdt(() -> link(p_TextBook));
    }

    static LiveShowInternalFrame_TextBook.AttributeJingleGroup link(LiveShowInternalFrame_TextBook p_TextBook) {
        StyledDocument o_Document = p_TextBook.getRTFDocumentKit().getStyledDocument();
        for (int intOffset = 0; intOffset < o_Document.getLength(); intOffset++) {
            Element o_Element = o_Document.getCharacterElement(intOffset);
            LiveShowInternalFrame_TextBook.AttributeJingleGroup o_Link = p_TextBook.getAttributeJingleGroup(o_Element);
            if (o_Link != null) return o_Link;
        } // for
        return null;
    }

    @Test(timeout = 60000)
    public void aGroupLinkedAtTheCaretPlaysFromItsLabelAndCanBeDeleted() throws Exception {
        openDesktop();
        waitFor("no windows", () -> LiveShowProjectDesktop.getLiveShowInternalFrame_PlayJingles() != null
            && LiveShowJingleGroupPanel.s_SelfReference != null && LiveShowInternalFrame_TextBook.s_TextBookReference != null);
        LiveShowInternalFrame_TextBook o_TextBook = LiveShowInternalFrame_TextBook.s_TextBookReference;
        LiveShowJingle.JingleInterface o_Jingle = dmxJingle("Cue", 1, 180);
        selectJingles(o_Jingle);
        onEdt(() -> {
            LiveShowJingleGroupPanel.s_SelfReference.newGroup();
            LiveShowJingleGroup.getGroup(0).setName("Cue");
            o_TextBook.getRTFDocumentKit().getStyledDocument().insertString(0, "Act one\n", null);
            return null;
        });
        LiveShowJingleGroup o_Group = LiveShowJingleGroup.getGroup(0);
        waitFor("group not offered in the list", () -> o_TextBook.getJingleGroup_Description(o_Group.getID()) != null);

        // the group button opens the list at the caret; choosing the group links it there
        choose(() -> field(o_TextBook, "jButton_SetJingleGroup"), MouseEvent.BUTTON1, entry(o_TextBook, o_TextBook.getJingleGroup_Description(o_Group.getID())));
        waitFor("no group label in the text", () -> link(o_TextBook) != null);
        LiveShowInternalFrame_TextBook.AttributeJingleGroup o_Link = onEdt(() -> link(o_TextBook));
        assertEquals(o_Group.getID(), o_Link.getJingleGroupID());
        assertEquals("Cue", o_Link.getJingleGroupName());

        // its play and stop buttons drive the group
        JLabel o_Play = (JLabel) field(o_Link, "jLabelPlay");
        mouse(o_Play, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 0, 5, 5);
        mouse(o_Play, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 0, 5, 5);
        waitFor("label does not play the group", () -> o_Jingle.getPlayStatus() == Play.STATUS_PLAY && s_Out.getChannelValue(0, 1) == 180);
        JLabel o_Stop = (JLabel) field(o_Link, "jLabelStop");
        mouse(o_Stop, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 0, 5, 5);
        mouse(o_Stop, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 0, 5, 5);
        waitFor("label does not stop the group", () -> o_Jingle.getPlayStatus() == Play.STATUS_STOP && s_Out.getChannelValue(0, 1) == 0);

        // a right click on the label reopens the list: another group changes the link
        LiveShowJingleGroup o_Other = onEdt(() -> {
            LiveShowJingleGroup o_Group2 = new LiveShowJingleGroup("Other");
            LiveShowJingleGroup.addGroup(o_Group2);
            return o_Group2;
        });
        waitFor("new group not offered in the list", () -> o_TextBook.getJingleGroup_Description(o_Other.getID()) != null);
        choose(() -> field(settledLink(o_TextBook), "jLabelJingleGroup"), MouseEvent.BUTTON3, entry(o_TextBook, o_TextBook.getJingleGroup_Description(o_Other.getID())));
        waitFor("link not changed", () -> link(o_TextBook) != null && o_Other.getID().equals(link(o_TextBook).getJingleGroupID()));
        assertEquals("changing adds a second link", 1, (int) onEdt(() -> links(o_TextBook)));

        // its delete entry removes the link
        choose(() -> field(settledLink(o_TextBook), "jLabelJingleGroup"), MouseEvent.BUTTON3, entry(o_TextBook, null));
        waitFor("link not deleted", () -> link(o_TextBook) == null);
        assertTrue(onEdt(() -> o_TextBook.getRTFDocumentKit().getStyledDocument().getText(0, 7)).equals("Act one"));
        assertNotNull("deleting the link keeps the group", LiveShowJingleGroup.getGroup(o_Group.getID()));
    }
}
