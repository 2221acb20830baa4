/*
 * Checks the undo rules of the timeline against one shared desktop, running every step on the
 * Swing thread through onEdt. Each test builds its own scene bridges at positions that are
 * multiples of the default bridge length (100, 110 to 130, 300 and 400), and reads the UndoManager
 * of the desktop's LiveShowUndo directly to see which steps were recorded. The undo limit is
 * static, so the first test restores it in a finally block.
 */
package LiveShowObjectPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_Timeline;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowVIP;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import javax.swing.undo.UndoManager;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rules the timeline actions rest on: no undo step for an action that changes nothing, one action
 * at a time, the undo limit, and main bridges that stay whole when pasted or deleted.
 */
public class LiveShowUndoTest {

    /**
     * Set once in openDesktop; only the undo test reads it, to reach LiveShowUndo.
     */
    static LiveShowProjectDesktop s_Desktop;

    @BeforeClass
    public static void openDesktop() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
    }

    @Test(timeout = 60000)
    public void noEmptyStepsOneActionAtATimeAndTheLimit() throws Exception {
        onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            LiveShowVIP o_DMX = o_Timeline.getLiveShowDMXVIP();
            LiveShowUndo o_Undo = s_Desktop.getLiveShowUndo();
            UndoManager o_UndoManager = o_Undo.getUndoManager();
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            LiveShowSceneBridge o_Bridge = o_Timeline.newDMXSceneBridge(100 * longBridge);
            // Clears all steps, including the one for creating the bridge, so canUndo reflects
            // only what follows.
            o_UndoManager.discardAllEdits();

            // moving a selection onto the place where it is records nothing
            o_DMX.clearSelectedObjects(true);
            o_DMX.addSelectedObject(o_Bridge);
            // With the play cursor at the bridge's own start, the move target is where the bridge
            // already is.
            o_DMX.getPlay().setPlayCursor(100 * longBridge);
            o_Timeline.moveSelectedObjects(o_DMX);
            assertFalse(o_UndoManager.canUndo());

            // while one action runs no other starts, and undo waits
            o_Undo.startAction(13, LiveShowUndo.ACTION_MOVE_STRING, o_DMX, null);
            assertFalse(o_Undo.checkStartAction(12));
            o_Timeline.deleteSelectedObjects();
            o_Undo.undo();
            assertTrue(o_Undo.checkEndAction(13));
            o_Undo.endAction(true, 13, o_DMX, null);
            assertTrue(o_Undo.checkStartAction(12));
            assertTrue(o_UndoManager.canUndo());
            o_Undo.undo();
            assertNotNull(o_DMX.getLiveShowSceneBridge(o_Bridge.getID()));
            assertFalse(o_UndoManager.canUndo());

            // the limit drops the oldest steps
            int intLimit = LiveShowUndo.UNDOLIMIT;
            LiveShowUndo.setUndoLimit(2);
            try {
                int intBridges = o_DMX.getLiveShowSceneBridgeCount();
                // Three bridges at 110, 120 and 130 lengths give three steps, but a limit of 2
                // keeps only the last two. Two undos remove the bridges at 130 and 120, nothing is
                // left to undo, and the one at 110 remains: count + 1.
                for (int intBridge = 1; intBridge <= 3; intBridge++) {
                    o_Timeline.newDMXSceneBridge((100 + 10 * intBridge) * longBridge);
                } // for
                o_Undo.undo();
                o_Undo.undo();
                assertFalse(o_UndoManager.canUndo());
                assertEquals(intBridges + 1, o_DMX.getLiveShowSceneBridgeCount());
            } // try
            finally {
                LiveShowUndo.setUndoLimit(intLimit);
            } // finally
            return null;
        });
    }

    @Test(timeout = 60000)
    public void mainBridgeIsPastedWholeWithANewIDAndDeletedWhole() throws Exception {
        onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            // Order matters below: index 1 is the DMX timeline the paste runs on, and index 2 is
            // the media timeline whose partner is deleted.
            LiveShowVIP[] o_VIPs = {o_Timeline.getLiveShowSoundVIP(), o_Timeline.getLiveShowDMXVIP(), o_Timeline.getLiveShowMediaVIP()};
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            // A main bridge has one partner bridge in each of the three timelines.
            LiveShowSceneBridgeMain o_Main = o_Timeline.newMainSceneBridge(300 * longBridge);
            // Selects the partner in every timeline and puts each play cursor at 400 lengths, the
            // paste target.
            for (LiveShowVIP o_VIP : o_VIPs) {
                o_VIP.clearSelectedObjects(false);
                o_VIP.addSelectedObject(o_Main.getLiveShowSceneBridge(o_VIP));
                o_VIP.getPlay().setPlayCursor(400 * longBridge);
            } // for
            o_Timeline.copypasteSelectedObjects(o_VIPs[1]);

            // The pasted partner is found in the DMX timeline by position, then resolved to its
            // main bridge.
            LiveShowSceneBridgeMain o_Pasted = o_VIPs[1].getLiveShowSceneBridge_At(400 * longBridge).getLiveShowSceneBridgeMain();
            assertNotNull(o_Pasted);
            assertNotSame(o_Main, o_Pasted);
            assertFalse(o_Main.getID().equals(o_Pasted.getID()));
            assertEquals(3, o_Pasted.getLiveShowSceneBridgeCount());
            assertEquals(3, o_Main.getLiveShowSceneBridgeCount());
            for (LiveShowVIP o_VIP : o_VIPs) {
                // All three partners carry the new main bridge's ID, and all start at the cursor.
                assertEquals(o_Pasted.getID(), o_Pasted.getLiveShowSceneBridge(o_VIP).getID());
                assertEquals(400 * longBridge, o_Pasted.getLiveShowSceneBridge(o_VIP).getFrameStart());
            } // for

            // deleting one partner takes the whole main bridge out of every timeline
            for (LiveShowVIP o_VIP : o_VIPs) {
                o_VIP.clearSelectedObjects(false);
            } // for
            // Only the media partner is selected, yet the delete must remove the pasted bridge
            // everywhere, leave the original, and drop it from the main-bridge container.
            o_VIPs[2].addSelectedObject(o_Pasted.getLiveShowSceneBridge(o_VIPs[2]));
            o_Timeline.deleteSelectedObjects();
            for (LiveShowVIP o_VIP : o_VIPs) {
                assertNull(o_VIP.getLiveShowSceneBridge(o_Pasted.getID()));
                assertNotNull(o_VIP.getLiveShowSceneBridge(o_Main.getID()));
            } // for
            assertNull(LiveShowSceneBridgeMain.getMainBridgeContainer().getMainBridge(o_Pasted.getID()));
            return null;
        });
    }
}
