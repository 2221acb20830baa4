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
        long longDeadline = System.currentTimeMillis() + 30000;
        while (DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowDMXVIP()) == null) {
            assertTrue("no timelines", System.currentTimeMillis() < longDeadline);
            Thread.sleep(100);
        } // while
        s_Timeline = DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline());
    }

    static AbstractButton button(String p_ButtonName) throws Exception {
        java.lang.reflect.Field o_Field = s_Timeline.getClass().getDeclaredField(p_ButtonName);
        o_Field.setAccessible(true);
        return (AbstractButton) o_Field.get(s_Timeline);
    }

    /**
     * The action just done is named on the Undo button; Undo brings back p_Before, Redo p_After.
     */
    static void checkUndoRedo(String p_ActionName, Callable<Object> p_State, Object p_Before, Object p_After) throws Exception {
        assertEquals(p_After, p_State.call());
        assertTrue(button("jButton_EditUndo").isEnabled());
        assertTrue(button("jButton_EditUndo").getToolTipText().endsWith(p_ActionName));
        button("jButton_EditUndo").doClick();
        assertEquals(p_ActionName, p_Before, p_State.call());
        assertTrue(button("jButton_EditRedo").isEnabled());
        assertTrue(button("jButton_EditRedo").getToolTipText().endsWith(p_ActionName));
        button("jButton_EditRedo").doClick();
        assertEquals(p_ActionName, p_After, p_State.call());
        assertFalse(button("jButton_EditRedo").isEnabled());
    }

    @Test(timeout = 60000)
    public void eachTimelineActionUndoesAndRedoes() throws Exception {
        DesktopHarness.onEdt(() -> {
            LiveShowVIP o_DMX = s_Timeline.getLiveShowDMXVIP();
            LiveShowVIP o_Media = s_Timeline.getLiveShowMediaVIP();
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            assertFalse(button("jButton_EditUndo").isEnabled());

            o_DMX.getPlay().setPlayCursor(0);
            button("jButton_DMXSceneBridge").doClick();
            checkUndoRedo(LiveShowUndo.ACTION_ADDSCENEBRIDGE_STRING, () -> o_DMX.getLiveShowSceneBridgeCount(), 0, 1);

            o_DMX.getPlay().setPlayCursor(10 * longBridge);
            button("jButton_DMXMainSceneBridge").doClick();
            checkUndoRedo(LiveShowUndo.ACTION_ADDMAINSCENEBRIDGE_STRING, () -> o_Media.getLiveShowSceneBridgeCount(), 0, 1);

            // the frame's DMX object between the two bridges, then move, copy/paste and delete it
            button("jButton_CreateDMXObjects").doClick();
            String stringID = o_DMX.getSelectedObjectInterface(0).getID();
            checkUndoRedo(LiveShowUndo.ACTION_CREATEDMXOBJECTS_STRING, () -> o_DMX.getLiveShowObjectInterface(stringID) != null, false, true);
            o_DMX.addSelectedObject(o_DMX.getLiveShowObjectInterface(stringID));
            o_DMX.getPlay().setPlayCursor(30 * longBridge);
            button("jButton_MoveToDMXPosition").doClick();
            checkUndoRedo(LiveShowUndo.ACTION_MOVE_STRING, () -> o_DMX.getLiveShowObjectInterface(stringID).getFrameStart(), 0L, 30 * longBridge);

            o_DMX.clearSelectedObjects(true);
            o_DMX.addSelectedObject(o_DMX.getLiveShowObjectInterface(stringID));
            o_DMX.getPlay().setPlayCursor(50 * longBridge);
            int intObjects = o_DMX.getLiveShowObjectInterfaceCount();
            button("jButton_CopyPasteDMXPosition").doClick();
            checkUndoRedo(LiveShowUndo.ACTION_COPYPASTE_STRING, () -> o_DMX.getLiveShowObjectInterfaceCount(), intObjects, intObjects + 1);

            o_DMX.clearSelectedObjects(true);
            o_DMX.addSelectedObject(o_DMX.getLiveShowObjectInterface(stringID));
            button("jButton_EditDeleteObject").doClick();
            checkUndoRedo(LiveShowUndo.ACTION_REMOVE_STRING, () -> o_DMX.getLiveShowObjectInterface(stringID) == null, false, true);

            LiveShowSceneBridgeMain o_Main = o_DMX.getLiveShowSceneBridge_At(10 * longBridge).getLiveShowSceneBridgeMain();
            s_Timeline.splitMainBridge(o_Main);
            checkUndoRedo(LiveShowUndo.ACTION_SPLITMAINBRIDGE_STRING, () -> o_Media.getLiveShowSceneBridge_At(10 * longBridge).getIsMainBridge(), true, false);
            assertNull(LiveShowSceneBridgeMain.getMainBridgeContainer().getMainBridge(o_Main.getID()));
            return null;
        });
    }
}
