package CylaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayControlTimePanel;
import LiveShowVirtualPackage.LiveShowVIP;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Play, pause, fade and stop from the Play frame, the timeline and the text book: one shared
 * synchronisizer moves the cursors of every timeline; the Play frame shows one time panel per
 * play.
 */
public class LiveShowInternalFrame_PlayTest {

    static LiveShowVIP[] s_VIPs;

    @BeforeClass
    public static void openDesktop() throws Exception {
        DesktopHarness.openDesktop();
        long longDeadline = System.currentTimeMillis() + 30000;
        while (DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowMediaVIP()) == null) {
            assertTrue("no timelines", System.currentTimeMillis() < longDeadline);
            Thread.sleep(100);
        } // while
        s_VIPs = DesktopHarness.onEdt(() -> new LiveShowVIP[] {LiveShowProjectDesktop.getLiveShowSoundVIP(),
            LiveShowProjectDesktop.getLiveShowDMXVIP(), LiveShowProjectDesktop.getLiveShowMediaVIP()});
    }

    static int countTimePanels(Container p_Container) {
        int intCount = 0;
        for (Component o_Component : p_Container.getComponents()) {
            if (o_Component instanceof PlayControlTimePanel) {
                intCount++;
            } else if (o_Component instanceof Container) {
                intCount += countTimePanels((Container) o_Component);
            } // if
        } // for
        return intCount;
    }

    static void waitFor(String p_What, Callable<Boolean> p_Condition) throws Exception {
        long longDeadline = System.currentTimeMillis() + 15000;
        while (!DesktopHarness.onEdt(p_Condition)) {
            assertTrue(p_What, System.currentTimeMillis() < longDeadline);
            Thread.sleep(50);
        } // while
    }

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
        PlayControlPanel o_TextBookPanel = DesktopHarness.onEdt(() -> {
            java.lang.reflect.Field o_Field = LiveShowProjectDesktop.class.getDeclaredField("m_InternalFrame_TextBook");
            o_Field.setAccessible(true);
            Object o_TextBook = o_Field.get(LiveShowProjectDesktop.s_SelfReference);
            o_Field = LiveShowInternalFrame_TextBook.class.getDeclaredField("playControlPanel1");
            o_Field.setAccessible(true);
            return (PlayControlPanel) o_Field.get(o_TextBook);
        });
        long[] longStarts = DesktopHarness.onEdt(() -> {
            // a main bridge a minute in gives every timeline a length to play
            LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().newMainSceneBridge((long) (60000 / LiveShowVIP.getFRAMETIME()));
            assertEquals(3, countTimePanels(o_PlayFrame.getContentPane()));
            long[] longCursors = new long[3];
            for (int intVIP = 0; intVIP < 3; intVIP++) {
                assertNotNull(o_PlayFrame.getPlayControlTimePanel(s_VIPs[intVIP].getPlay()));
                assertTrue(o_TextBookPanel.containsPlay(s_VIPs[intVIP].getPlay()));
                longCursors[intVIP] = s_VIPs[intVIP].getPlay().getPlayCursor();
            } // for
            LiveShowProjectDesktop.getPlayControlPanel_Main().actionPlayStart();
            return longCursors;
        });
        waitFor("all timelines advance", () -> {
            for (int intVIP = 0; intVIP < 3; intVIP++) {
                if (s_VIPs[intVIP].getPlay().getPlayCursor() <= longStarts[intVIP]) {
                    return false;
                } // if
            } // for
            return allStatus(Play.STATUS_PLAY);
        });

        DesktopHarness.onEdt(() -> {
            LiveShowProjectDesktop.getPlayControlPanel_Timeline().actionPlayPause();
            return null;
        });
        waitFor("all paused", () -> allStatus(Play.STATUS_PAUSE));
        waitFor("paused plays stand at different frames", () -> s_VIPs[0].getPlay().getPlayCursor() == s_VIPs[1].getPlay().getPlayCursor()
            && s_VIPs[1].getPlay().getPlayCursor() == s_VIPs[2].getPlay().getPlayCursor());
        long longPaused = DesktopHarness.onEdt(() -> s_VIPs[1].getPlay().getPlayCursor());

        DesktopHarness.onEdt(() -> {
            o_TextBookPanel.actionPlayStart();
            return null;
        });
        waitFor("text book starts all again", () -> allStatus(Play.STATUS_PLAY) && s_VIPs[1].getPlay().getPlayCursor() > longPaused);

        // fade out from the timeline: every play fades out and then stops
        DesktopHarness.onEdt(() -> {
            LiveShowProjectDesktop.getPlayControlPanel_Timeline().actionPlayFadeOutDirect();
            assertTrue(allStatus(Play.STATUS_PLAY));
            return null;
        });
        waitFor("faded out and stopped", () -> allStatus(Play.STATUS_STOP));

        DesktopHarness.onEdt(() -> {
            LiveShowProjectDesktop.getPlayControlPanel_Main().actionPlayStart();
            return null;
        });
        waitFor("playing again", () -> allStatus(Play.STATUS_PLAY));
        DesktopHarness.onEdt(() -> {
            LiveShowProjectDesktop.getPlayControlPanel_Timeline().actionPlayStop();
            return null;
        });
        waitFor("all stopped", () -> allStatus(Play.STATUS_STOP));
    }
}
