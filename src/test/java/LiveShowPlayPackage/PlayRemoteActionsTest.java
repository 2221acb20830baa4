/*
 * Registers two test actions, binds mouse events to them through the settings table as a user
 * would, then sends real input with java.awt.Robot and counts the callbacks. The action callbacks
 * append the value they receive to s_Button or s_Wheel under that list's lock, and the test reads
 * them through size under the same lock. The order counts: a bound press before Start Global Mouse
 * Remote must run nothing, presses and wheel steps after it must run, and after Escape they must
 * not run again.
 */
package LiveShowPlayPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import javax.swing.JTable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mouse remote: Settings > Mouse Remote Settings lists the actions and binds mouse events to
 * them, Settings > Start Global Mouse Remote lets real mouse input (java.awt.Robot) run them.
 */
public class PlayRemoteActionsTest {

    static LiveShowProjectDesktop s_Desktop;
    /**
     * Values passed to the play/stop test action, one entry per run.
     */
    static final ArrayList<Double> s_Button = new ArrayList<>();
    /**
     * Values passed to the second test action, one entry per wheel step that runs it.
     */
    static final ArrayList<Double> s_Wheel = new ArrayList<>();

    @BeforeClass
    public static void openDesktop() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
    }

    /**
     * Linear search on the source and action columns; -1 when no row matches, so callers test for
     * >= 0.
     */
    static int row(JTable p_Table, String p_Source, String p_Action) {
        for (int intRow = 0; intRow < p_Table.getRowCount(); intRow++) {
            if (p_Source.equals(p_Table.getValueAt(intRow, PlayRemoteActionConfiguration.COLUMNINDEX_SOURCE))
                && p_Action.equals(p_Table.getValueAt(intRow, PlayRemoteActionConfiguration.COLUMNINDEX_ACTION))) return intRow;
        }
        return -1;
    }

    /**
     * Reads under the list's lock, the same one the callbacks hold while adding.
     */
    static int size(ArrayList<Double> p_List) {
        synchronized (p_List) {
            return p_List.size();
        }
    }

    @Test(timeout = 60000)
    public void boundMouseInputRunsTheActionsWhileTheGlobalMouseRemoteRuns() throws Exception {
        // two actions registered the way a jingle registers its own
        onEdt(() -> {
            // Each callback keeps only the value v. Both actions start with no mouse event bound
            // and share the source id testJingle and the source name Test jingle.
            PlayRemoteActions.createRemoteAction((a, v) -> { synchronized (s_Button) { s_Button.add(v); } }, null,
                PlayRemoteActions.ACTIONGROUPNAME_JINGLE, "actionPlayStop", "testJingle", "Test jingle", PlayRemoteActions.MOUSEEVENT_NONE);
            PlayRemoteActions.createRemoteAction((a, v) -> { synchronized (s_Wheel) { s_Wheel.add(v); } }, null,
                PlayRemoteActions.ACTIONGROUPNAME_JINGLE, "actionFadet", "testJingle", "Test jingle", PlayRemoteActions.MOUSEEVENT_NONE);
            return null;
        });
        click(menuItem("Mouse Remote Settings"));
        JTable o_Table = onEdt(() -> {
            assertTrue("Mouse Remote Settings shows", PlayRemoteActions.s_PlayRemoteActionConfiguration.isVisible());
            // field reads the settings frame's private table by name.
            return field(PlayRemoteActions.s_PlayRemoteActionConfiguration, "m_JTable");
        });
        // A global action row showing first means the list is filled; only then is the new
        // action's row looked for.
        waitFor("the global actions are listed", () -> row(o_Table, PlayRemoteActions.getRemoteAction("sourceIDSelectedJingles", "actionPlayStop").getSourceName(), PlayRemoteActions.ACTIONNAME_PLAYSTOP) >= 0);
        waitFor("a new action is listed", () -> row(o_Table, "Test jingle", PlayRemoteActions.ACTIONNAME_FADE) >= 0);
        // the user binds the middle button and the wheel in the Mouse column
        onEdt(() -> {
            o_Table.setValueAt(PlayRemoteActions.MOUSEEVENT_BUTTON2, row(o_Table, "Test jingle", PlayRemoteActions.ACTIONNAME_PLAYSTOP), PlayRemoteActionConfiguration.COLUMNINDEX_MOUSEEVENT);
            o_Table.setValueAt(PlayRemoteActions.MOUSEEVENT_WHEELUP, row(o_Table, "Test jingle", PlayRemoteActions.ACTIONNAME_FADE), PlayRemoteActionConfiguration.COLUMNINDEX_MOUSEEVENT);
            PlayRemoteActions.s_PlayRemoteActionConfiguration.setVisible(false);
            return null;
        });
        assertEquals(PlayRemoteActions.MOUSEEVENT_BUTTON2, PlayRemoteActions.getRemoteAction("testJingle", "actionPlayStop").getMouseEvent());

        // The centre of the desktop's content pane on screen, so the Robot's clicks land on the
        // program's window.
        Point o_Point = onEdt(() -> {
            Point o_Location = s_Desktop.getContentPane().getLocationOnScreen();
            return new Point(o_Location.x + s_Desktop.getContentPane().getWidth() / 2, o_Location.y + s_Desktop.getContentPane().getHeight() / 2);
        });
        Robot o_Robot = new Robot();
        // 30 ms between Robot events gives the program time to handle each one.
        o_Robot.setAutoDelay(30);
        o_Robot.mouseMove(o_Point.x, o_Point.y);
        o_Robot.mousePress(InputEvent.BUTTON2_DOWN_MASK);
        o_Robot.mouseRelease(InputEvent.BUTTON2_DOWN_MASK);
        o_Robot.waitForIdle();
        settle(200);
        // A bound button does nothing until the global mouse remote runs.
        assertEquals("nothing runs before the global mouse remote is started", 0, size(s_Button));

        click(menuItem("Start Global Mouse Remote"));
        assertTrue(PlayRemoteActions.getGlobalEventsRunning());
        o_Robot.mousePress(InputEvent.BUTTON2_DOWN_MASK);
        o_Robot.mouseRelease(InputEvent.BUTTON2_DOWN_MASK);
        waitFor("the middle button runs its action once", () -> size(s_Button) == 1);
        // A negative wheel amount is a step up, the bound direction. After two steps the values
        // are the factor and twice the factor, so each step adds VALUEFACTOR_UPDOWN_PERCENT to a
        // running value.
        o_Robot.mouseWheel(-1);
        o_Robot.mouseWheel(-1);
        waitFor("each wheel step up runs its action", () -> size(s_Wheel) == 2);
        synchronized (s_Wheel) {
            assertEquals("one wheel step is 5 percent", PlayRemoteActions.VALUEFACTOR_UPDOWN_PERCENT, s_Wheel.get(0), 0.0001);
            assertEquals(2 * PlayRemoteActions.VALUEFACTOR_UPDOWN_PERCENT, s_Wheel.get(1), 0.0001);
        }
        // A step down has no binding, so the count stays at 2.
        o_Robot.mouseWheel(1);
        o_Robot.waitForIdle();
        settle(200);
        assertEquals("the wheel down is not bound", 2, size(s_Wheel));

        // Escape stops the global mouse remote
        o_Robot.keyPress(KeyEvent.VK_ESCAPE);
        o_Robot.keyRelease(KeyEvent.VK_ESCAPE);
        waitFor("Escape stops the global mouse remote", () -> !PlayRemoteActions.getGlobalEventsRunning());
        o_Robot.mousePress(InputEvent.BUTTON2_DOWN_MASK);
        o_Robot.mouseRelease(InputEvent.BUTTON2_DOWN_MASK);
        o_Robot.waitForIdle();
        settle(200);
        // Still one: the press after Escape ran nothing.
        assertEquals(1, size(s_Button));
        assertFalse(PlayRemoteActions.getGlobalEventsRunning());
    }
}
