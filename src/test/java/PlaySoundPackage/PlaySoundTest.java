/*
 * Tests for the sound timeline and the main mixer of the desktop shared through DesktopHarness,
 * with output measured on StandInSourceDataLine lines from StandInMixerProvider. The main mixer is
 * opened once. After each test emptyTimeline stops play, reactivates the timeline, closes every
 * object and sets the main sound fader back to 100, so every test starts from the same state.
 * playAndListen takes a snapshot of the frames each line has written through framesWritten, plays
 * from 0 until play stops, and reports only what was written after the snapshot.
 */
package PlaySoundPackage;

import static TestSupport.DesktopHarness.description;
import static TestSupport.DesktopHarness.drop;
import static TestSupport.DesktopHarness.folder;
import static TestSupport.DesktopHarness.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_MixerMain;
import JalneTec.PlayMedia;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowPlayPackage.Play;
import MainPackage.LiveShowProjectDesktop;
import SoundDeviceStandIn.StandInMixerProvider;
import SoundDeviceStandIn.StandInSourceDataLine;
import SoundVirtualPackage.LiveShowSoundVIP;
import TestSupport.DesktopHarness;
import java.util.HashMap;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A sound object on the sound timeline of the open main window plays through the stand-in sound
 * device, and the main mixer's faders set the main sound volume (what the device gets) and the
 * main media volume of PlayMedia.
 */
public class PlaySoundTest {

    @BeforeClass
    public static void openDesktop() throws Exception {
        DesktopHarness.openDesktop();
        // clickLater opens the Main Mixer menu item, and the wait checks that the first mixer
        // frame found is visible.
        DesktopHarness.clickLater(DesktopHarness.menuItem("Main Mixer"));
        DesktopHarness.waitFor("main mixer not shown", () -> DesktopHarness.frames(LiveShowInternalFrame_MixerMain.class).get(0).isVisible());
    }

    @After
    public void emptyTimeline() throws Exception {
        LiveShowSoundVIP o_VIP = LiveShowProjectDesktop.getLiveShowSoundVIP();
        // stopAndWaitFor is called before objects are closed, so no object is closed while it is
        // still playing.
        o_VIP.getPlay().stopAndWaitFor();
        o_VIP.setActive(true);
        for (LiveShowObjectInterface o_Object : o_VIP.getLiveShowObjectInterfaces()) o_Object.close(true);
        // Resets the main sound fader, which theMainSoundFaderAtZeroSilencesTheDevice lowers.
        setFader(LiveShowInternalFrame_MixerMain.getSoundControl_Volume().getControlObject(0), 100.0);
    }

    private static void setFader(LiveShowControlObjects.ControlObject p_Fader, double p_Value) throws Exception {
        // The fader value is set on dimension 0, inside an EDT task.
        DesktopHarness.onEdt(() -> { p_Fader.getControlDimension(0).setValue(p_Value); return null; });
    }

    /** Plays the timeline from 0 to its end; the highest level the device got, the frames it took and the furthest cursor. */
    private static float[] playAndListen() throws Exception {
        // The snapshot is taken before play starts; lines that were already open are measured as a
        // difference, and lines opened during play are missing from the map and count from 0
        // through getOrDefault.
        HashMap<StandInSourceDataLine, Long> o_Before = framesWritten();
        Play o_Play = LiveShowProjectDesktop.getLiveShowSoundVIP().getPlay();
        o_Play.setPlayCursor(0);
        o_Play.playStart();
        float floatLevel = 0f;
        long longFrames = 0;
        long longCursor = 0;
        // The loop ends when play stops or after 10 seconds; the assertion that follows tells the
        // two cases apart.
        long longDeadline = System.currentTimeMillis() + 10000;
        while (o_Play.getStatus() != Play.STATUS_STOP && System.currentTimeMillis() < longDeadline) {
            for (StandInSourceDataLine o_Line : StandInMixerProvider.getStandInMixer().getOpenSourceDataLines()) {
                // only what this play wrote: other lines keep the level of their last block
                long longWritten = o_Line.getFramesWritten() - o_Before.getOrDefault(o_Line, 0L);
                // Lines that wrote nothing since the snapshot are skipped, so their old level is
                // ignored.
                if (longWritten <= 0) continue;
                floatLevel = Math.max(floatLevel, o_Line.getLevel());
                longFrames = Math.max(longFrames, longWritten);
            } // for
            // The largest cursor seen is kept, since the cursor value after play has stopped is
            // not used.
            longCursor = Math.max(longCursor, o_Play.getPlayCursor());
            Thread.sleep(5);
        } // while
        assertEquals("play did not reach the timeline end", Play.STATUS_STOP, o_Play.getStatus());
        // Frames are read once more after play stops, because the last blocks may have been
        // written after the final poll.
        for (StandInSourceDataLine o_Line : StandInMixerProvider.getStandInMixer().getOpenSourceDataLines()) {
            longFrames = Math.max(longFrames, o_Line.getFramesWritten() - o_Before.getOrDefault(o_Line, 0L));
        } // for
        // Level, frames and cursor come back as floats, which holds these counts exactly.
        return new float[] { floatLevel, longFrames, longCursor };
    }

    private static HashMap<StandInSourceDataLine, Long> framesWritten() {
        HashMap<StandInSourceDataLine, Long> o_Frames = new HashMap<StandInSourceDataLine, Long>();
        for (StandInSourceDataLine o_Line : StandInMixerProvider.getStandInMixer().getOpenSourceDataLines()) o_Frames.put(o_Line, o_Line.getFramesWritten());
        return o_Frames;
    }

    @Test(timeout = 60000)
    public void aSoundObjectOnTheTimelinePlaysThroughTheSoundDevice() throws Exception {
        drop(description(wav(folder(), "tone.wav", 44100f, 2, 44100, 8192, -8192), 44100), 0, 0);
        float[] floatHeard = playAndListen();
        // The frame and cursor thresholds leave slack below the 44100 frames passed to the
        // helpers.
        assertEquals("level on the device", 0.25f, floatHeard[0], 0.01f);
        assertTrue("frames the device took: " + floatHeard[1], floatHeard[1] >= 33000);
        assertTrue("cursor moved to " + floatHeard[2], floatHeard[2] >= 30000);
    }

    @Test(timeout = 60000)
    public void theMainSoundFaderAtZeroSilencesTheDevice() throws Exception {
        drop(description(wav(folder(), "tone.wav", 44100f, 2, 22050, 8192, 8192), 22050), 0, 0);
        setFader(LiveShowInternalFrame_MixerMain.getSoundControl_Volume().getControlObject(0), 0.0);
        // Fader 0 must give a main sound volume of exactly 0.
        assertEquals(0.0, PlaySound.getMainSoundVolume(), 0.0);
        float[] floatHeard = playAndListen();
        // The device still receives frames but their level is 0, so silence comes from the gain
        // and not from output stopping.
        assertTrue("the device took the sound", floatHeard[1] >= 15000);
        assertEquals("silent", 0f, floatHeard[0], 0f);

        setFader(LiveShowInternalFrame_MixerMain.getSoundControl_Volume().getControlObject(0), 50.0);
        // A fader at 50 must give -10 dB: 0.25 × 10^(-10/20) ≈ 0.25 × 0.316 ≈ 0.079.
        assertEquals("half the loudness is -10 dB", 0.25f * Math.pow(10, -10 / 20.0), playAndListen()[0], 0.01f);
    }

    @Test(timeout = 60000)
    public void anInactiveSoundTimelineIsSilent() throws Exception {
        drop(description(wav(folder(), "tone.wav", 44100f, 2, 22050, 8192, 8192), 22050), 0, 0);
        // Deactivating the timeline must still let the device take frames, but at level 0.
        LiveShowProjectDesktop.getLiveShowSoundVIP().setActive(false);
        float[] floatHeard = playAndListen();
        assertTrue("the device took the sound", floatHeard[1] >= 15000);
        assertEquals("silent", 0f, floatHeard[0], 0f);
    }

    @Test(timeout = 60000)
    public void theMediaFaderSetsTheMainMediaVolume() throws Exception {
        // The media fader maps linearly, 50 to 0.5 and 100 to 1.0; the second setting also returns
        // the fader to full for later tests.
        setFader(LiveShowInternalFrame_MixerMain.getMediaControl_SoundVolume().getControlObject(0), 50.0);
        assertEquals(0.5, PlayMedia.getMainSoundVolume(), 1e-9);
        setFader(LiveShowInternalFrame_MixerMain.getMediaControl_SoundVolume().getControlObject(0), 100.0);
        assertEquals(1.0, PlayMedia.getMainSoundVolume(), 1e-9);
    }

    @Test(timeout = 60000)
    public void thePlayButtonOfASoundFramePlaysTheFileThroughTheDevice() throws Exception {
        java.io.File o_Sound = wav(folder(), "preview.wav", 44100f, 2, 88200, 16384, 16384);
        // The file is loaded directly with -1, -1 as the two position arguments, skipping the file
        // chooser.
        DesktopHarness.s_Desktop.getLiveShowSoundManagement().loadSoundFile(o_Sound, -1, -1);
        SoundSamplePackage.LiveShowSoundHDPanel o_Panel = DesktopHarness.waitForFrame(o_Sound).getLiveShowSoundHDPanel();
        // The snapshot lets the wait count only lines that wrote after the Play click.
        HashMap<StandInSourceDataLine, Long> o_Before = framesWritten();
        DesktopHarness.click(DesktopHarness.find(o_Panel, javax.swing.JButton.class, SoundSamplePackage.LiveShowSoundHDPanel.BUTTON_PLAY));
        float[] floatLevel = new float[1];
        DesktopHarness.waitFor("the preview is not heard", () -> {
            for (StandInSourceDataLine o_Line : StandInMixerProvider.getStandInMixer().getOpenSourceDataLines()) {
                if (o_Line.getFramesWritten() > o_Before.getOrDefault(o_Line, 0L)) floatLevel[0] = Math.max(floatLevel[0], o_Line.getLevel());
            } // for
            return floatLevel[0] > 0f;
        });
        // Stop is clicked before the level assertion, so the preview does not keep playing if that
        // assertion fails.
        DesktopHarness.click(DesktopHarness.find(o_Panel, javax.swing.JButton.class, SoundSamplePackage.LiveShowSoundHDPanel.BUTTON_STOP));
        assertEquals(0.5f, floatLevel[0], 0.01f);
    }
}
