/*
 * Checks the jingle group window's table through the shared desktop harness: groups are created on
 * the event thread or added from the test thread, and the table, selection and filter are read
 * back on the event thread. The window is opened once for both tests, so their groups add up in
 * the same static group list. Rows may lag behind the group list, so counts are polled with
 * waitFor before the filter is applied.
 */
package CylaVo;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jingle group window's table (a TableAndListModel with a row filter): new groups get the next free
 * number, a new group becomes the only selection, groups added from a background thread (as loading does)
 * reach the table, and the search field hides rows so that only visible groups can be selected.
 */
public class JingleGroupTableTest {

    /**
     * Set once in openJingleGroupWindow and shared by both tests.
     */
    private static LiveShowJingleGroupPanel s_Panel;

    @BeforeClass
    public static void openJingleGroupWindow() throws Exception {
        openDesktop();
        onEdt(() -> {
            LiveShowInternalFrame_JingleGroups.s_SelfReference.setVisible(true);
            return null;
        });
        // Gives the shown frame time to lay out before its panel is used.
        settle(300);
        s_Panel = LiveShowJingleGroupPanel.s_SelfReference;
    }

    @Test(timeout = 30000)
    public void newGroupsAreNumberedAndTheNewestIsTheOnlySelection() throws Exception {
        onEdt(() -> {
            s_Panel.newGroup();
            s_Panel.newGroup();
            return null;
        });
        // Two calls from an empty start should give the names JingleGroup001 and JingleGroup002;
        // both are polled because the table may update later.
        waitFor("numbered groups", () -> findGroup("JingleGroup001") != null && findGroup("JingleGroup002") != null);
        waitFor("one selected group", () -> LiveShowJingleGroupPanel.getSelectedGroupCount() == 1);
        assertSame(findGroup("JingleGroup002"), LiveShowJingleGroupPanel.getSelectedGroup(0));
    }

    @Test(timeout = 30000)
    public void searchFieldHidesRowsAndOnlyVisibleGroupsCanBeSelected() throws Exception {
        JTable o_JTable = field(s_Panel, "jTable_Groups");
        JTextField o_JTextField_Filter = field(s_Panel, "jTextField_Filter");

        // as loading does: groups built and added off the event thread
        LiveShowJingleGroup o_Intro = new LiveShowJingleGroup("Intro");
        // Called from the test thread, not inside onEdt, so the table must pick up groups added
        // off the event thread.
        LiveShowJingleGroup.addGroup(o_Intro);
        LiveShowJingleGroup o_Finale = new LiveShowJingleGroup("Finale");
        LiveShowJingleGroup.addGroup(o_Finale);
        LiveShowJingleGroup o_IntroAgain = new LiveShowJingleGroup("Intro");
        LiveShowJingleGroup.addGroup(o_IntroAgain);
        // A second "Intro" is renamed with a number suffix, so this group is told apart from
        // o_Intro by name.
        assertEquals("Intro002", o_IntroAgain.getName());
        // Rows arrive after the adds, so the count is polled until it matches the group list.
        waitFor("rows of all groups", () -> o_JTable.getRowCount() == LiveShowJingleGroup.getGroupCount());

        onEdt(() -> {
            o_JTextField_Filter.setText("INTRO");
            // The text is set first and a key release is then sent, as typing would produce.
            o_JTextField_Filter.dispatchEvent(new KeyEvent(o_JTextField_Filter, KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, KeyEvent.VK_O, 'O'));
            return null;
        });
        // "INTRO" keeps "Intro" and "Intro002" although the case differs, so the filter ignores
        // case.
        assertEquals(Integer.valueOf(2), onEdt(() -> o_JTable.getRowCount()));

        onEdt(() -> {
            LiveShowJingleGroupPanel.addSelectedGroup(o_Finale);
            return null;
        });
        // Finale is hidden by the filter, so trying to select it leaves nothing selected.
        assertEquals(0, LiveShowJingleGroupPanel.getSelectedGroupCount());
        assertNull(LiveShowJingleGroupPanel.getSelectedGroup(0));

        onEdt(() -> {
            LiveShowJingleGroupPanel.addSelectedGroup(o_IntroAgain);
            return null;
        });
        assertEquals(1, LiveShowJingleGroupPanel.getSelectedGroupCount());
        assertSame(o_IntroAgain, LiveShowJingleGroupPanel.getSelectedGroup(0));

        onEdt(() -> {
            o_JTextField_Filter.setText("");
            o_JTextField_Filter.dispatchEvent(new KeyEvent(o_JTextField_Filter, KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, KeyEvent.VK_BACK_SPACE, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
        // Clearing the text with a Backspace release brings every group's row back.
        assertEquals(Integer.valueOf(LiveShowJingleGroup.getGroupCount()), onEdt(() -> o_JTable.getRowCount()));
    }

    /**
     * Linear scan returning the first group with that exact name, skipping null entries; null when
     * none matches.
     */
    private static LiveShowJingleGroup findGroup(String p_Name) {
        for (int intGroup = 0; intGroup < LiveShowJingleGroup.getGroupCount(); intGroup++) {
            LiveShowJingleGroup o_Group = LiveShowJingleGroup.getGroup(intGroup);
            if (o_Group != null && p_Name.equals(o_Group.getName())) {
                return o_Group;
            } // if
        } // for
        return null;
    }

}
