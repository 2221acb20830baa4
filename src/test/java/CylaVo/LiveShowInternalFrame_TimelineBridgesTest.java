/*
 * Checks scene bridges on the sound, DMX and media timelines by driving the shared timeline frame
 * on the Swing event thread. The single test first places one plain bridge on each timeline by
 * setting that timeline's play cursor and clicking its bridge button. It then adds a main bridge
 * from the sound timeline and checks that the main bridge holds one partner bridge per timeline.
 * Next it jumps with the play control's next scene, next main scene and previous scene actions,
 * after each of which all three cursors stand at the same frame. Finally it splits the main bridge
 * back into plain bridges. The steps must run in this order, because each check counts on the
 * bridges that earlier steps left in place.
 */
package CylaVo;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import LiveShowPlayPackage.PlayControlPanel;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowVIP;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Scene bridges from the timeline frame: per timeline at the cursor, a main bridge across the
 * timelines, its split, and the jumps of the play control.
 */
public class LiveShowInternalFrame_TimelineBridgesTest {

    /**
     * Timeline frame of the desktop, opened once for the class. The test changes its live
     * timelines, so bridges added in one step are still there in the next.
     */
    static LiveShowInternalFrame_Timeline s_Timeline;

    @BeforeClass
    public static void openDesktop() throws Exception {
        DesktopHarness.openDesktop();
        s_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
    }

    @Test(timeout = 60000)
    public void sceneBridgesMainBridgeSplitAndJumps() throws Exception {
        onEdt(() -> {
            LiveShowVIP[] o_VIPs = {s_Timeline.getLiveShowSoundVIP(), s_Timeline.getLiveShowDMXVIP(), s_Timeline.getLiveShowMediaVIP()};
            String[] stringButtons = {"jButton_SoundSceneBridge", "jButton_DMXSceneBridge", "jButton_MediaSceneBridge"};
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            // The base lies 200 bridge lengths in. The plain bridges go at base, base + 4 and base
            // + 8 bridge lengths, and the main bridge goes at base + 20. With one bridge length
            // each, none of them overlap.
            long longBase = 200 * longBridge;
            for (int intVIP = 0; intVIP < 3; intVIP++) {
                // Each timeline gets its bridge 4 bridge lengths after the one before it: sound at
                // longBase, DMX at longBase + 4 * longBridge and media at longBase + 8 *
                // longBridge. The jump checks below expect exactly these offsets.
                o_VIPs[intVIP].getPlay().setPlayCursor(longBase + intVIP * 4 * longBridge);
                // The count is taken before the click, so the check measures only the bridge this
                // click adds, whatever the shared desktop already holds.
                int intBridges = o_VIPs[intVIP].getLiveShowSceneBridgeCount();
                click(field(s_Timeline, stringButtons[intVIP]));
                assertEquals(intBridges + 1, o_VIPs[intVIP].getLiveShowSceneBridgeCount());
                LiveShowSceneBridge o_Bridge = o_VIPs[intVIP].getLiveShowSceneBridge_At(longBase + intVIP * 4 * longBridge);
                assertNotNull(o_Bridge);
                assertEquals(longBase + intVIP * 4 * longBridge, o_Bridge.getFrameStart());
                // A bridge made from the button starts at the cursor and gets the default bridge
                // length.
                assertEquals(longBridge, o_Bridge.getFrameLength());
                assertFalse(o_Bridge.getIsMainBridge());
            } // for

            // a main bridge at the sound cursor reaches across all three timelines
            long longMain = longBase + 20 * longBridge;
            o_VIPs[0].getPlay().setPlayCursor(longMain);
            click(field(s_Timeline, "jButton_SoundMainSceneBridge"));
            // The main bridge is reached through the sound bridge at longMain. It must hold
            // exactly three partner bridges, one per timeline. Each partner is marked as main and
            // starts at the same frame.
            LiveShowSceneBridgeMain o_Main = o_VIPs[0].getLiveShowSceneBridge_At(longMain).getLiveShowSceneBridgeMain();
            assertNotNull(o_Main);
            assertEquals(3, o_Main.getLiveShowSceneBridgeCount());
            for (LiveShowVIP o_VIP : o_VIPs) {
                LiveShowSceneBridge o_Partner = o_Main.getLiveShowSceneBridge(o_VIP);
                assertTrue(o_Partner.getIsMainBridge());
                assertEquals(longMain, o_Partner.getFrameStart());
            } // for

            // jumps: from the sound bridge the next bridge of any timeline is the DMX one
            for (LiveShowVIP o_VIP : o_VIPs) {
                // All three cursors are set back to longBase, where the sound bridge sits, so
                // every jump starts from the same point.
                o_VIP.getPlay().setPlayCursor(longBase);
            } // for
            PlayControlPanel o_PlayControlPanel = s_Timeline.getPlayControlPanel();
            // Next scene moves every cursor to longBase + 4 bridge lengths. That is the DMX
            // bridge, the nearest later bridge on any timeline, not only on the sound one.
            o_PlayControlPanel.actionNextScene();
            for (LiveShowVIP o_VIP : o_VIPs) {
                assertEquals(longBase + 4 * longBridge, o_VIP.getPlay().getPlayCursor());
            } // for
            // Next main scene passes over the plain media bridge at longBase + 8 and lands on
            // longMain.
            o_PlayControlPanel.actionNextMainScene();
            for (LiveShowVIP o_VIP : o_VIPs) {
                assertEquals(longMain, o_VIP.getPlay().getPlayCursor());
            } // for
            // Previous scene from longMain goes back to longBase + 8 bridge lengths. That is the
            // media bridge, the last bridge before the cursor on any timeline.
            o_PlayControlPanel.actionPreviousScene();
            for (LiveShowVIP o_VIP : o_VIPs) {
                assertEquals(longBase + 8 * longBridge, o_VIP.getPlay().getPlayCursor());
            } // for

            // split: three plain bridges stay at the same place, no main bridge is left
            int intBridges = o_VIPs[1].getLiveShowSceneBridgeCount();
            s_Timeline.splitMainBridge(o_Main);
            assertEquals(intBridges, o_VIPs[1].getLiveShowSceneBridgeCount());
            for (LiveShowVIP o_VIP : o_VIPs) {
                LiveShowSceneBridge o_Bridge = o_VIP.getLiveShowSceneBridge_At(longMain);
                assertEquals(longMain, o_Bridge.getFrameStart());
                assertFalse(o_Bridge.getIsMainBridge());
                assertEquals(null, o_Bridge.getLiveShowSceneBridgeMain());
            } // for
            return null;
        });
    }
}
