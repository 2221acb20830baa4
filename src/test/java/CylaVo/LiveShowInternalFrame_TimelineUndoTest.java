/*
 * Checks that each timeline action can be undone and redone through the frame's Undo and Redo
 * buttons, and that the buttons' tooltips name the action. One test performs the actions in
 * sequence: add a bridge, add a main bridge, create a DMX object, move it, copy-paste it, delete
 * it, and split the main bridge. After each action, checkUndoRedo undoes and then redoes it,
 * leaving the state as it was right after the action. The sequence depends on this, because each
 * later action works on what the earlier ones left behind, such as the object's ID and the main
 * bridge at 10 bridge lengths.
 */
package CylaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import LiveShowObjectPackage.LiveShowUndo;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowVIP;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.util.concurrent.Callable;
import javax.swing.AbstractButton;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Undo and redo of the timeline actions with the frame's Undo/Redo buttons, their enabling and
 * the tooltips naming the action.
 */
public class LiveShowInternalFrame_TimelineUndoTest {

    static LiveShowInternalFrame_Timeline s_Timeline;

    @BeforeClass
    public static void openDesktop() throws Exception {
        DesktopHarness.openDesktop();
        // Waits until the desktop has a DMX timeline before reading the timeline frame, and reads
        // the frame on the event thread.
        DesktopHarness.waitFor("no timelines", () -> LiveShowProjectDesktop.getLiveShowDMXVIP() != null);
        s_Timeline = DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline());
    }

    /**
     * The action just done is named on the Undo button; Undo brings back p_Before, Redo p_After.
     */
    static void checkUndoRedo(String p_ActionName, Callable<Object> p_State, Object p_Before, Object p_After) throws Exception {
        AbstractButton o_Undo = DesktopHarness.field(s_Timeline, "jButton_EditUndo");
        AbstractButton o_Redo = DesktopHarness.field(s_Timeline, "jButton_EditRedo");
        // The state must match p_After before anything is undone.
        assertEquals(p_After, p_State.call());
        assertTrue(o_Undo.isEnabled());
        // An enabled Undo button whose tooltip ends with this action's name shows that this action
        // is the newest one recorded.
        assertTrue(o_Undo.getToolTipText().endsWith(p_ActionName));
        DesktopHarness.click(o_Undo);
        // The action name is passed as the assertion message, so a failure says which action did
        // not undo.
        assertEquals(p_ActionName, p_Before, p_State.call());
        assertTrue(o_Redo.isEnabled());
        assertTrue(o_Redo.getToolTipText().endsWith(p_ActionName));
        DesktopHarness.click(o_Redo);
        assertEquals(p_ActionName, p_After, p_State.call());
        // Redo must be disabled after the redo. That holds only when this action was the newest in
        // the history, so the helper must be called directly after each action.
        assertFalse(o_Redo.isEnabled());
    }

    @Test(timeout = 60000)
    public void eachTimelineActionUndoesAndRedoes() throws Exception {
        DesktopHarness.onEdt(() -> {
            LiveShowVIP o_DMX = s_Timeline.getLiveShowDMXVIP();
            LiveShowVIP o_Media = s_Timeline.getLiveShowMediaVIP();
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            // The Undo button must start disabled, so no action may be recorded on this desktop
            // before this point.
            assertFalse(DesktopHarness.<AbstractButton>field(s_Timeline, "jButton_EditUndo").isEnabled());

            o_DMX.getPlay().setPlayCursor(0);
            DesktopHarness.click(DesktopHarness.field(s_Timeline, "jButton_DMXSceneBridge"));
            // The bridge count goes from 0 to 1, which requires the DMX timeline to start with no
            // bridges.
            checkUndoRedo(LiveShowUndo.ACTION_ADDSCENEBRIDGE_STRING, () -> o_DMX.getLiveShowSceneBridgeCount(), 0, 1);

            o_DMX.getPlay().setPlayCursor(10 * longBridge);
            DesktopHarness.click(DesktopHarness.field(s_Timeline, "jButton_DMXMainSceneBridge"));
            // The main bridge is checked through the media timeline's count, which rises from 0 to
            // 1 only because the main bridge puts a partner there.
            checkUndoRedo(LiveShowUndo.ACTION_ADDMAINSCENEBRIDGE_STRING, () -> o_Media.getLiveShowSceneBridgeCount(), 0, 1);

            // the frame's DMX object between the two bridges, then move, copy/paste and delete it
            DesktopHarness.click(DesktopHarness.field(s_Timeline, "jButton_CreateDMXObjects"));
            // The object is kept by its ID and looked up again in each later step, rather than
            // held as a reference across the undo and redo calls.
            String stringID = o_DMX.getSelectedObjectInterface(0).getID();
            checkUndoRedo(LiveShowUndo.ACTION_CREATEDMXOBJECTS_STRING, () -> o_DMX.getLiveShowObjectInterface(stringID) != null, false, true);
            // Selecting the object again before each button click makes the move, copy-paste and
            // delete act on it.
            o_DMX.addSelectedObject(o_DMX.getLiveShowObjectInterface(stringID));
            o_DMX.getPlay().setPlayCursor(30 * longBridge);
            DesktopHarness.click(DesktopHarness.field(s_Timeline, "jButton_MoveToDMXPosition"));
            // The created object starts at 0, and the move takes it to 30 bridge lengths. 0L and
            // the long product make both expected values Long, which matters because assertEquals
            // compares boxed objects and an Integer never equals a Long.
            checkUndoRedo(LiveShowUndo.ACTION_MOVE_STRING, () -> o_DMX.getLiveShowObjectInterface(stringID).getFrameStart(), 0L, 30 * longBridge);

            o_DMX.clearSelectedObjects(true);
            o_DMX.addSelectedObject(o_DMX.getLiveShowObjectInterface(stringID));
            o_DMX.getPlay().setPlayCursor(50 * longBridge);
            int intObjects = o_DMX.getLiveShowObjectInterfaceCount();
            DesktopHarness.click(DesktopHarness.field(s_Timeline, "jButton_CopyPasteDMXPosition"));
            checkUndoRedo(LiveShowUndo.ACTION_COPYPASTE_STRING, () -> o_DMX.getLiveShowObjectInterfaceCount(), intObjects, intObjects + 1);

            o_DMX.clearSelectedObjects(true);
            o_DMX.addSelectedObject(o_DMX.getLiveShowObjectInterface(stringID));
            DesktopHarness.click(DesktopHarness.field(s_Timeline, "jButton_EditDeleteObject"));
            // The state is true once the object can no longer be found by its ID, so undo brings
            // back false.
            checkUndoRedo(LiveShowUndo.ACTION_REMOVE_STRING, () -> o_DMX.getLiveShowObjectInterface(stringID) == null, false, true);

            LiveShowSceneBridgeMain o_Main = o_DMX.getLiveShowSceneBridge_At(10 * longBridge).getLiveShowSceneBridgeMain();
            s_Timeline.splitMainBridge(o_Main);
            // Splitting the main bridge at 10 bridge lengths turns the media partner back into a
            // plain bridge, so undo must make it main again.
            checkUndoRedo(LiveShowUndo.ACTION_SPLITMAINBRIDGE_STRING, () -> o_Media.getLiveShowSceneBridge_At(10 * longBridge).getIsMainBridge(), true, false);
            // After the redo, the main bridge must also be gone from the shared main bridge
            // container, looked up by its ID.
            assertNull(LiveShowSceneBridgeMain.getMainBridgeContainer().getMainBridge(o_Main.getID()));
            return null;
        });
    }
}
