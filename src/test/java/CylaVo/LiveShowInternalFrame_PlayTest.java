/*
 * Drives the sound, DMX and media plays through play, pause, fade-out and stop from the main
 * panel, the timeline panel and the text book panel, and checks that every status and cursor
 * follows. The class setup opens the desktop once and caches the three VIPs in s_VIPs, which
 * allStatus and the loops read by index. Swing work runs inside DesktopHarness.onEdt, while
 * waitFor polls each condition from the test thread, since the plays change state some time after
 * an action is called. The first and third tests end by stopping every play, and the second
 * removes the plays it adds.
 */
package CylaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayControlTimePanel;
import LiveShowPlayPackage.PlayRemoteActions;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowVIP;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Play, pause, fade and stop from the Play frame, the timeline and the text book: one shared
 * synchronisizer moves the cursors of every timeline; the Play frame shows one time panel per
 * play.
 */
public class LiveShowInternalFrame_PlayTest {

    /**
     * Sound, DMX and media VIPs in that order; indexes 0 to 2 in the loops below, and the three
     * time panels checked in the first test, refer to these.
     */
    static LiveShowVIP[] s_VIPs;

    @BeforeClass
    public static void openDesktop() throws Exception {
        DesktopHarness.openDesktop();
        // Only the media VIP is polled here; the other two are read right after, inside the EDT
        // call.
        DesktopHarness.waitFor("no timelines", () -> LiveShowProjectDesktop.getLiveShowMediaVIP() != null);
        s_VIPs = DesktopHarness.onEdt(() -> new LiveShowVIP[] {LiveShowProjectDesktop.getLiveShowSoundVIP(),
            LiveShowProjectDesktop.getLiveShowDMXVIP(), LiveShowProjectDesktop.getLiveShowMediaVIP()});
    }

    /**
     * True only when the play of every cached VIP has p_Status; one play in another state is
     * enough to return false.
     */
    static boolean allStatus(int p_Status) {
        for (LiveShowVIP o_VIP : s_VIPs) {
            if (o_VIP.getPlay().getStatus() != p_Status) {
                return false;
            } // if
        } // for
        return true;
    }

    @Test(timeout = 60000)
    public void playPauseStopMoveEveryTimeline() throws Exception {
        LiveShowInternalFrame_Play o_PlayFrame = LiveShowInternalFrame_Play.s_SelfReference;
        // The text book panel is not reachable through a getter, so it is read by reflection in
        // two steps: the text book frame from the desktop, then its playControlPanel1.
        PlayControlPanel o_TextBookPanel = DesktopHarness.field(DesktopHarness.field(LiveShowProjectDesktop.s_SelfReference, "m_InternalFrame_TextBook"), "playControlPanel1");
        // Runs on the EDT and returns the cursors taken before the start, so the wait below can
        // prove each cursor moved forward from its own start.
        long[] longStarts = DesktopHarness.onEdt(() -> {
            // a main bridge a minute in gives every timeline a length to play
            LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().newMainSceneBridge((long) (60000 / LiveShowVIP.getFRAMETIME()));
            // One PlayControlTimePanel per play, so the three VIP plays give three panels.
            assertEquals(3, DesktopHarness.findAll(o_PlayFrame.getContentPane(), PlayControlTimePanel.class).size());
            long[] longCursors = new long[3];
            for (int intVIP = 0; intVIP < 3; intVIP++) {
                assertNotNull(o_PlayFrame.getPlayControlTimePanel(s_VIPs[intVIP].getPlay()));
                assertTrue(o_TextBookPanel.containsPlay(s_VIPs[intVIP].getPlay()));
                longCursors[intVIP] = s_VIPs[intVIP].getPlay().getPlayCursor();
            } // for
            // Started only after the cursors are taken, so the start cannot move a cursor before
            // it is read.
            LiveShowProjectDesktop.getPlayControlPanel_Main().actionPlayStart();
            return longCursors;
        });
        // Passes once each cursor is strictly past its captured start and all plays report PLAY.
        DesktopHarness.waitFor("all timelines advance", () -> {
            for (int intVIP = 0; intVIP < 3; intVIP++) {
                if (s_VIPs[intVIP].getPlay().getPlayCursor() <= longStarts[intVIP]) {
                    return false;
                } // if
            } // for
            return allStatus(Play.STATUS_PLAY);
        });

        DesktopHarness.onEdt(() -> {
            // Paused from the timeline panel although the start came from the main panel; the
            // shared synchronisizer carries the pause to every play.
            LiveShowProjectDesktop.getPlayControlPanel_Timeline().actionPlayPause();
            return null;
        });
        DesktopHarness.waitFor("all paused", () -> allStatus(Play.STATUS_PAUSE));
        // Waits until the three paused cursors are equal, so all plays stop on one common frame.
        DesktopHarness.waitFor("paused plays stand at different frames", () -> s_VIPs[0].getPlay().getPlayCursor() == s_VIPs[1].getPlay().getPlayCursor()
            && s_VIPs[1].getPlay().getPlayCursor() == s_VIPs[2].getPlay().getPlayCursor());
        // Cursor of the DMX play at the pause, the baseline that proves the text book start moves
        // the plays on.
        long longPaused = DesktopHarness.onEdt(() -> s_VIPs[1].getPlay().getPlayCursor());

        DesktopHarness.onEdt(() -> {
            o_TextBookPanel.actionPlayStart();
            return null;
        });
        // The PLAY status alone could already hold from before; the DMX cursor passing longPaused
        // shows the plays really run again.
        DesktopHarness.waitFor("text book starts all again", () -> allStatus(Play.STATUS_PLAY) && s_VIPs[1].getPlay().getPlayCursor() > longPaused);

        // fade out from the timeline: every play fades out and then stops
        DesktopHarness.onEdt(() -> {
            LiveShowProjectDesktop.getPlayControlPanel_Timeline().actionPlayFadeOutDirect();
            // Right after the call the fade is still running, so every play still reports PLAY;
            // STOP comes only when the fade has ended.
            assertTrue(allStatus(Play.STATUS_PLAY));
            return null;
        });
        DesktopHarness.waitFor("faded out and stopped", () -> allStatus(Play.STATUS_STOP));

        DesktopHarness.onEdt(() -> {
            // Started again from the main panel so that the plain stop below is checked from a
            // running state.
            LiveShowProjectDesktop.getPlayControlPanel_Main().actionPlayStart();
            return null;
        });
        DesktopHarness.waitFor("playing again", () -> allStatus(Play.STATUS_PLAY));
        DesktopHarness.onEdt(() -> {
            LiveShowProjectDesktop.getPlayControlPanel_Timeline().actionPlayStop();
            return null;
        });
        DesktopHarness.waitFor("all stopped", () -> allStatus(Play.STATUS_STOP));
    }

    @Test(timeout = 60000)
    public void fivePlaysKeepTheControlPanelAboveTheRemotePanels() throws Exception {
        LiveShowInternalFrame_Play o_PlayFrame = LiveShowInternalFrame_Play.s_SelfReference;
        // Two DMX plays are added to the three timeline plays, five in all, to fill the frame with
        // time and remote panels.
        Play[] o_Plays = new Play[2];
        try {
            DesktopHarness.onEdt(() -> {
                for (int intPlay = 0; intPlay < o_Plays.length; intPlay++) {
                    DMXVirtualPackage.LiveShowDMXObjectDescription o_Description = DMXVirtualPackage.LiveShowDMXObjectDescription.poolGet(true);
                    o_Description.setObjectType(11);
                    // Each play wraps a new DMX object built from a pooled description with its
                    // object type set.
                    o_Plays[intPlay] = new PlayDMXPackage.PlayDMX(new DMXVirtualPackage.LiveShowDMXObject(o_Description), 2);
                    o_PlayFrame.addPlay(o_Plays[intPlay]);
                } // for
                // validate lays out the content pane now, so getY and getHeight below give the
                // real positions and not stale ones.
                o_PlayFrame.getContentPane().validate();
                PlayControlPanel o_ControlPanel = o_PlayFrame.getPlayControlPanel();
                PlayRemoteActions.RemoteActionSettingsPanel o_RemotePanel = DesktopHarness.findAll(o_PlayFrame.getContentPane(), PlayRemoteActions.RemoteActionSettingsPanel.class).get(0);
                // The top of the first remote panel must lie at or below the bottom edge of the
                // control panel: with the control panel at y 0 and height 80, the remote panel
                // needs y of 80 or more.
                assertTrue("remote panel overlaps the control panel", o_RemotePanel.getY() >= o_ControlPanel.getY() + o_ControlPanel.getHeight());
                return null;
            });
        } finally {
            // Runs even when the assertion fails, so the following tests see only the three
            // timeline plays in the frame.
            DesktopHarness.onEdt(() -> {
                for (Play o_Play : o_Plays) {
                    o_PlayFrame.removePlay(o_Play);
                } // for
                return null;
            });
        } // try
    }

    @Test(timeout = 60000)
    public void aSceneBridgeStartKeepsTheCursorsOfTheOtherTimelines() throws Exception {
        Play.PlaySynchronisizer o_PlaySynchronisizer = LiveShowInternalFrame_Play.s_SelfReference.getPlaySynchronisizer();
        // The order of this list decides which timeline counts as the first one below.
        java.util.ArrayList<Play> o_Plays = o_PlaySynchronisizer.getPlays();
        // The bridge lies 90 s in, given in frames: 90000 ms divided by the frame time, e.g. 2250
        // frames with a 40 ms frame.
        long longBridge = (long) (90000 / LiveShowVIP.getFRAMETIME());
        LiveShowSceneBridgeMain o_Main = DesktopHarness.onEdt(() -> {
            LiveShowSceneBridgeMain o_Bridge = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().newMainSceneBridge(longBridge);
            LiveShowProjectDesktop.getPlayControlPanel_Main().actionPlayStart();
            return o_Bridge;
        });
        DesktopHarness.waitFor("all play", () -> allStatus(Play.STATUS_PLAY));
        // the text book's play label: the first timeline goes to its bridge, then all start there
        DesktopHarness.onEdt(() -> {
            // Only the VIP whose play is first in the synchronisizer's list is sent to its part of
            // the main bridge.
            for (LiveShowVIP o_VIP : s_VIPs) {
                if (o_VIP.getPlay() == o_Plays.get(0)) {
                    o_VIP.gotoSceneBridge(o_Main.getLiveShowSceneBridge(o_VIP), false);
                } // if
            } // for
            // Then every play is started at once from the scene bridge, as the text book's play
            // label does.
            o_PlaySynchronisizer.actionStartPlaysSceneBridge();
            return null;
        });
        DesktopHarness.waitFor("all play again", () -> allStatus(Play.STATUS_PLAY));
        // Taken while all plays run again and before the stop, so it shows where the second
        // timeline was left.
        long longSecond = o_Plays.get(1).getPlayCursor();
        DesktopHarness.onEdt(() -> {
            LiveShowProjectDesktop.getPlayControlPanel_Main().actionPlayStop();
            return null;
        });
        DesktopHarness.waitFor("all stopped", () -> allStatus(Play.STATUS_STOP));
        // Had the second timeline jumped to the bridge, its cursor would be near longBridge; a
        // value under half of it, e.g. below 1125 for a bridge at 2250, shows it kept its own
        // position.
        assertTrue("second timeline jumped to the bridge: " + longSecond, longSecond < longBridge / 2);
    }
}
