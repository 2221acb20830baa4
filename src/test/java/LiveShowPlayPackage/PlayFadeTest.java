package LiveShowPlayPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import org.junit.Test;

/**
 * Fading a jingle's play as the jingle window builds it (a DMX object with its own PlayDMX):
 * fade in pauses when faded in; fade out then runs the fade out of the object instead of jumping
 * to its end.
 */
public class PlayFadeTest {

    @Test(timeout = 60000)
    public void fadeOutOfAFadedInJingleStartsAtTheFadeOut() throws Exception {
        openDesktop();
        LiveShowDMXObjectDescription o_Description = LiveShowDMXObjectDescription.poolGet(true);
        o_Description.setObjectType(11);
        o_Description.setIsJingle(true);
        LiveShowDMXObject o_Object = new LiveShowDMXObject(o_Description);
        long longSecond = (long) (1000.0 / o_Object.getFrameTime());
        o_Object.setObjectParams(0, 0, 60 * longSecond, longSecond / 5, 0, 20 * longSecond, 0, 1.0f);
        Play o_Play = new PlayDMXPackage.PlayDMX(o_Object, 2);
        o_Play.createOutputLine();
        o_Play.setPlaySynchronizer(new Play.PlaySynchronisizer());

        // nothing faded in and stopped: fade out has nothing to do
        o_Play.playFadeOut();
        assertEquals(Play.STATUS_STOP, o_Play.getStatus());

        o_Play.playFadeIn();
        waitFor("faded in and paused", () -> o_Play.getStatus() == Play.STATUS_PAUSE);
        assertEquals(1.0, o_Play.getFadeProgress(), 0.01);

        o_Play.playFadeOut();
        long longCursor = o_Play.getPlayCursor();
        assertTrue("cursor " + longCursor, longCursor >= 40 * longSecond && longCursor < 45 * longSecond);
        waitFor("fading out", () -> o_Play.getStatus() == Play.STATUS_PLAY && o_Play.getFadeProgress() < 1.0);
        assertTrue(o_Play.getFadeProgress() > 0.5);
        o_Play.stopAndWaitFor();
        o_Play.close();
    }
}
