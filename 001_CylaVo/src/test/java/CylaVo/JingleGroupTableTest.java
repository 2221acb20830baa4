package CylaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import TestSupport.DesktopHarness;

/**
 * The jingle group window's table (a TableAndListModel with a row filter): new groups get the next free
 * number, a new group becomes the only selection, groups added from a background thread (as loading does)
 * reach the table, and the search field hides rows so that only visible groups can be selected.
 */
public class JingleGroupTableTest {

    private static LiveShowJingleGroupPanel s_Panel;

    @BeforeClass
    public static void openJingleGroupWindow() throws Exception {
        DesktopHarness.openDesktop();
        DesktopHarness.onEdt(() -> {
            LiveShowInternalFrame_JingleGroups.s_SelfReference.setVisible(true);
            return null;
        });
        DesktopHarness.settle(300);
        s_Panel = LiveShowJingleGroupPanel.s_SelfReference;
    }

    @Test(timeout = 30000)
    public void newGroupsAreNumberedAndTheNewestIsTheOnlySelection() throws Exception {
        DesktopHarness.onEdt(() -> {
            s_Panel.newGroup();
            s_Panel.newGroup();
            return null;
        });
        LiveShowJingleGroup o_Second = waitFor(() -> findGroup("JingleGroup002"));
        assertTrue(findGroup("JingleGroup001") != null);
        waitFor(() -> LiveShowJingleGroupPanel.getSelectedGroupCount() == 1 ? Boolean.TRUE : null);
        assertSame(o_Second, LiveShowJingleGroupPanel.getSelectedGroup(0));
    }

    @Test(timeout = 30000)
    public void searchFieldHidesRowsAndOnlyVisibleGroupsCanBeSelected() throws Exception {
        JTable o_JTable = (JTable) privateField("jTable_Groups");
        JTextField o_JTextField_Filter = (JTextField) privateField("jTextField_Filter");

        // as loading does: groups built and added off the event thread
        LiveShowJingleGroup o_Intro = new LiveShowJingleGroup("Intro");
        LiveShowJingleGroup.addGroup(o_Intro);
        LiveShowJingleGroup o_Finale = new LiveShowJingleGroup("Finale");
        LiveShowJingleGroup.addGroup(o_Finale);
        LiveShowJingleGroup o_IntroAgain = new LiveShowJingleGroup("Intro");
        LiveShowJingleGroup.addGroup(o_IntroAgain);
        assertEquals("Intro002", o_IntroAgain.getName());
        waitFor(() -> DesktopHarness.onEdt(() -> o_JTable.getRowCount() == LiveShowJingleGroup.getGroupCount() ? Boolean.TRUE : null));

        DesktopHarness.onEdt(() -> {
            o_JTextField_Filter.setText("INTRO");
            o_JTextField_Filter.dispatchEvent(new KeyEvent(o_JTextField_Filter, KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, KeyEvent.VK_O, 'O'));
            return null;
        });
        assertEquals(Integer.valueOf(2), DesktopHarness.onEdt(() -> o_JTable.getRowCount()));

        DesktopHarness.onEdt(() -> {
            LiveShowJingleGroupPanel.addSelectedGroup(o_Finale);
            return null;
        });
        assertEquals(0, LiveShowJingleGroupPanel.getSelectedGroupCount());
        assertNull(LiveShowJingleGroupPanel.getSelectedGroup(0));

        DesktopHarness.onEdt(() -> {
            LiveShowJingleGroupPanel.addSelectedGroup(o_IntroAgain);
            return null;
        });
        assertEquals(1, LiveShowJingleGroupPanel.getSelectedGroupCount());
        assertSame(o_IntroAgain, LiveShowJingleGroupPanel.getSelectedGroup(0));

        DesktopHarness.onEdt(() -> {
            o_JTextField_Filter.setText("");
            o_JTextField_Filter.dispatchEvent(new KeyEvent(o_JTextField_Filter, KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, KeyEvent.VK_BACK_SPACE, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
        assertEquals(Integer.valueOf(LiveShowJingleGroup.getGroupCount()), DesktopHarness.onEdt(() -> o_JTable.getRowCount()));
    }

    private static LiveShowJingleGroup findGroup(String p_Name) {
        for (int intGroup = 0; intGroup < LiveShowJingleGroup.getGroupCount(); intGroup++) {
            LiveShowJingleGroup o_Group = LiveShowJingleGroup.getGroup(intGroup);
            if (o_Group != null && p_Name.equals(o_Group.getName())) {
                return o_Group;
            } // if
        } // for
        return null;
    }

    private static Object privateField(String p_Name) throws Exception {
        Field o_Field = LiveShowJingleGroupPanel.class.getDeclaredField(p_Name);
        o_Field.setAccessible(true);
        return o_Field.get(s_Panel);
    }

    private static <T> T waitFor(Callable<T> p_Callable) throws Exception {
        long longEnd = System.currentTimeMillis() + 10000;
        while (true) {
            T o_Result = p_Callable.call();
            if (o_Result != null) {
                return o_Result;
            } // if
            if (System.currentTimeMillis() > longEnd) {
                throw new AssertionError("condition not reached in time");
            } // if
            DesktopHarness.settle(50);
        } // while
    }
}
