/*
 * Opens the trackbounce frame once for the class, drops generated WAV files of constant samples on
 * the sound timeline, bounces them through the frame's Start button and reads the output back
 * sample by sample. The constant inputs make each expected output value computable: sums for the
 * mix, linear ramps for fades, a dB factor for volume. After each test the timeline is emptied and
 * the selection mode reset, so the tests can run in any order on the shared frame.
 */
package SoundSamplePackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_Trackbounce;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import MainPackage.LiveShowProjectDesktop;
import SoundVirtualPackage.LiveShowSoundObjectDescription;
import SoundVirtualPackage.LiveShowSoundVIP;
import StartPackage.LiveShowSoundSystem;
import java.io.File;
import java.util.ArrayList;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sound ▸ Trackbouncing of the open main window: the selected objects or the ranges between scene
 * bridges are rendered into WAV files whose samples are the mix of the sources, in 1, 2, 6, 8 or
 * 10 channels; fades and volume act on the samples; errors show in the frame.
 */
public class LiveShowSoundTrackbounceTest {

    /**
     * The one frame all tests drive; its radio buttons and combo boxes carry over between tests.
     */
    private static LiveShowInternalFrame_Trackbounce s_Frame;
    /**
     * One second at 44100 Hz, used as a timeline offset and as the bridge spacing.
     */
    private static final long START = 44100;

    @BeforeClass
    public static void openTrackbounce() throws Exception {
        openDesktop();
        // clickLater returns at once, so waitFor then polls until the frame is selected.
        clickLater(menuItem("Trackbouncing"));
        waitFor("trackbounce frame not shown", () -> frames(LiveShowInternalFrame_Trackbounce.class).get(0).isSelected());
        s_Frame = frames(LiveShowInternalFrame_Trackbounce.class).get(0);
    }

    @After
    public void emptyTimeline() throws Exception {
        LiveShowSoundVIP o_VIP = LiveShowProjectDesktop.getLiveShowSoundVIP();
        onEdt(() -> {
            for (LiveShowObjectInterface o_Object : o_VIP.getLiveShowObjectInterfaces()) o_Object.close(true);
            // Walks a copy, because removing a bridge changes the list the VIP returns.
            for (LiveShowSceneBridge o_Bridge : new ArrayList<LiveShowSceneBridge>(o_VIP.getLiveShowSceneBridges())) o_VIP.removeLiveShowSceneBridge(o_Bridge);
            return null;
        });
        click(field(s_Frame, "jRadioButton_SelectedObjects"));
    }

    /** Sets the output as the file dialog would, presses Start and waits until the frame is ready again. */
    private static void bounce(File p_Output) throws Exception {
        onEdt(() -> { s_Frame.setWaveFile(p_Output); return null; });
        AbstractButton o_Start = field(s_Frame, "jButton_Start");
        assertTrue("start not enabled", o_Start.isEnabled());
        onEdt(() -> { o_Start.doClick(); return null; });
        // Done once the frame has cleared m_WaveFile and m_IsTrackbouncing, which both hold while
        // a bounce runs.
        waitFor("trackbounce did not end", () -> field(s_Frame, "m_WaveFile") == null && !(Boolean) field(s_Frame, "m_IsTrackbouncing"));
    }

    @Test(timeout = 60000)
    public void theBounceOfTheSelectionIsTheMixOfItsSourcesInEachChannelCount() throws Exception {
        File o_Folder = folder();
        // 0.2 s stereo, left 1000 and right -2000, at START on track 0; the mono file of 300
        // starts 2205 frames later on track 1.
        File o_Stereo = wav(o_Folder, "stereo.wav", 44100f, 2, 8820, 1000, -2000);
        File o_Mono = wav(o_Folder, "mono.wav", 44100f, 1, 4410, 300);
        LiveShowObjectInterface o_First = drop(description(o_Stereo, 8820), START, 0);
        drop(description(o_Mono, 4410), START + 2205, 1);
        // Both objects end up selected, so the bounce spans the stereo object's 8820 frames with
        // the mono inside it.
        LiveShowProjectDesktop.getLiveShowSoundVIP().addSelectedObject(o_First);
        click(field(s_Frame, "jRadioButton_SelectedObjects"));

        for (int intChannels : new int[] { 1, 2, 6, 8, 10 }) {
            click(field(s_Frame, "jRadioButton_AudioChannels_" + intChannels));
            File o_Output = new File(o_Folder, "mix" + intChannels + ".wav");
            bounce(o_Output);
            short[][] shortSamples = samples(o_Output);
            assertEquals("frames", 8820, shortSamples.length);
            assertEquals("channels", intChannels, shortSamples[0].length);
            for (int intFrame = 0; intFrame < 8820; intFrame++) {
                // The mono file covers frames 2205 to 2205 + 4410 = 6615 of the output.
                int intMono = (intFrame >= 2205 && intFrame < 6615) ? 300 : 0;
                short[] shortExpected = new short[intChannels];
                for (int intChannel = 0; intChannel < intChannels; intChannel++) {
                    // In one channel both stereo sides and the mono twice add up: 1000 - 2000 +
                    // 600 = -400 while the mono plays, -1000 elsewhere.
                    if (intChannels == 1) shortExpected[intChannel] = (short) (1000 - 2000 + 2 * intMono);
                    else shortExpected[intChannel] = (short) ((intChannel % 2 == 0 ? 1000 : -2000) + intMono);
                } // for
                assertArrayEquals(intChannels + " channels, frame " + intFrame, shortExpected, shortSamples[intFrame]);
            } // for
        } // for
    }

    @Test(timeout = 60000)
    public void fadesAndVolumeActOnTheBouncedSamples() throws Exception {
        File o_Sound = wav(folder(), "loud.wav", 44100f, 1, 10000, 10000);
        LiveShowSoundObjectDescription o_Description = description(o_Sound, 10000);
        o_Description.setFrameFadeInLength(2000);
        o_Description.setFrameFadeOutLength(4000);
        // Factor 0.5 is expected to act as -10 dB, not as half the amplitude.
        o_Description.setVolumeFactor(0.5f); // half as loud: -10 dB
        drop(o_Description, START, 0);
        click(field(s_Frame, "jRadioButton_SelectedObjects"));
        click(field(s_Frame, "jRadioButton_AudioChannels_1"));
        File o_Output = new File(folder(), "faded.wav");
        bounce(o_Output);
        short[][] shortSamples = samples(o_Output);
        // 2 * 10000 * 10^(-10/20) ≈ 6325; the factor 2 matches the mono counted twice in the
        // one-channel mix above.
        double doubleGain = 2 * 10000 * Math.pow(10, -10 / 20.0);
        assertEquals("silent at the start", 0, shortSamples[0][0]);
        // Frame 1000 is halfway through the 2000-frame linear fade in: about 3162.
        assertEquals("half faded in", doubleGain / 2, shortSamples[1000][0], 30);
        // Frame 4000 lies after the fade in and before the fade out, which starts at frame 6000.
        assertEquals("full, -10 dB", doubleGain, shortSamples[4000][0], 30);
        // Frame 9000 is 1000 frames before the end of a 4000-frame fade out, so a quarter, about
        // 1581, is left.
        assertEquals("a quarter of the fade out left", doubleGain / 4, shortSamples[10000 - 1000][0], 30);
    }

    @Test(timeout = 60000)
    public void severalFilesGiveOneFilePerRangeBetweenTheBridgesWhichCrossfade() throws Exception {
        // A 10 s file of 500 from frame 0 on track 0, and a 3 s file of 3000 from 1 s on track 1.
        drop(description(wav(folder(), "long.wav", 44100f, 1, 441000, 500), 441000), 0, 0);
        drop(description(wav(folder(), "later.wav", 44100f, 1, 132300, 3000), 132300), START, 1);
        LiveShowSceneBridge o_From = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().newSoundSceneBridge(START);
        LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().newSoundSceneBridge(5 * START);
        // Bridges at 1 s, 5 s and 9 s; from the first to the third gives two ranges of 4 s each.
        LiveShowSceneBridge o_To = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().newSoundSceneBridge(9 * START);
        click(field(s_Frame, "jRadioButton_SelectedScenebridges"));
        click(field(s_Frame, "jRadioButton_TrackbounceMultiFiles"));
        click(field(s_Frame, "jRadioButton_AudioChannels_2"));
        JComboBox<?> o_ComboFrom = field(s_Frame, "jComboBox_SceneBridgeFrom");
        JComboBox<?> o_ComboTo = field(s_Frame, "jComboBox_SceneBridgeTo");
        onEdt(() -> { o_ComboTo.setSelectedItem(o_To); o_ComboFrom.setSelectedItem(o_From); return null; });

        File o_Folder = folder();
        bounce(o_Folder);
        String[] stringNames = o_Folder.list();
        // Sorted because File.list returns names in no fixed order.
        java.util.Arrays.sort(stringNames);
        assertArrayEquals(new String[] { "01_newSceneBridge.wav", "02_newSceneBridge.wav" }, stringNames);
        short[][] shortFirst = samples(new File(o_Folder, stringNames[0]));
        short[][] shortSecond = samples(new File(o_Folder, stringNames[1]));
        assertEquals(4 * START, shortFirst.length);
        assertEquals(4 * START, shortSecond.length);
        // the 2 s bridge fades the sound starting in it in; the one going on through it stays
        assertEquals("bridge start", 500, shortFirst[0][0], 2);
        // One second into the 2 s bridge the later sound is half faded in: 500 + 1500.
        assertEquals("bridge middle", 500 + 1500, shortFirst[(int) START][0], 2);
        assertEquals("after the bridge", 3500, shortFirst[(int) (2 * START + 10)][0], 2);
        // The later sound ends at 4 s on the timeline, 3 s into this file; the long one's 500 is
        // in channel 1 too.
        assertEquals("after the later sound", 500, shortFirst[(int) (3 * START + 10)][1], 2);
        // One second into the second file, inside its bridge, the long sound goes on unchanged at
        // 500.
        assertEquals("through the second bridge", 500, shortSecond[(int) START][0], 2);
    }

    @Test(timeout = 60000)
    public void anOutputThatCannotBeWrittenOrASoundThatIsMissingShowsTheError() throws Exception {
        File o_Sound = wav(folder(), "short.wav", 44100f, 2, 4410, 100, 100);
        drop(description(o_Sound, 4410), START, 0);
        click(field(s_Frame, "jRadioButton_SelectedObjects"));
        // A file used as the output's parent folder, so out.wav cannot be opened for writing.
        File o_NoFolder = wav(folder(), "file.wav", 44100f, 1, 10, 0);
        bounce(new File(o_NoFolder, "out.wav"));
        JPanel o_Panel = field(s_Frame, "jPanel_Exception");
        JLabel o_Label = field(s_Frame, "jLabel_Exception");
        waitFor("no error shown", () -> o_Panel.isVisible());
        assertTrue(o_Label.getText(), o_Label.getText().startsWith(LiveShowInternalFrame_Trackbounce.ERRORFILE_OPEN));

        File o_Gone = new File(folder(), "gone.wav");
        // gone.wav is never written, so reading it during the bounce fails and no sound file is
        // kept open for it.
        drop(description(o_Gone, 4410), START, 1);
        click(field(s_Frame, "jRadioButton_SelectedObjects"));
        bounce(new File(folder(), "out.wav"));
        waitFor("no error shown", () -> o_Panel.isVisible());
        assertTrue(o_Label.getText(), o_Label.getText().startsWith(LiveShowInternalFrame_Trackbounce.ERRORFILE_READ));
        assertEquals(null, LiveShowSoundSystem.getLiveShowSoundHD(o_Gone));
    }
}
