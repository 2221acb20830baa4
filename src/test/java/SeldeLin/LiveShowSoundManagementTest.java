/*
 * Tests for the Sound menu's loading and list features, run on the desktop shared through
 * DesktopHarness. clickLater opens a menu item without blocking the test thread, choose picks a
 * file in the chooser, and answer replies to a message dialog and returns a text that the tests
 * check. waitForFrame and frameOf find the sound frame showing a given file. Each test writes its
 * own sound files into folder(). Because the desktop stays open across tests, frame counts from
 * soundFrames are compared with the count taken before a test starts, never with fixed totals.
 */
package SeldeLin;

import static TestSupport.DesktopHarness.answer;
import static TestSupport.DesktopHarness.choose;
import static TestSupport.DesktopHarness.clickLater;
import static TestSupport.DesktopHarness.folder;
import static TestSupport.DesktopHarness.frameOf;
import static TestSupport.DesktopHarness.menuItem;
import static TestSupport.DesktopHarness.waitFor;
import static TestSupport.DesktopHarness.waitForFrame;
import static TestSupport.DesktopHarness.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import LiveShowObjectPackage.TimeString;
import LiveShowScrollPackage.LiveShowMarkControlPanel;
import LiveShowScrollPackage.LiveShowMarkSettingsJInternalFrame;
import LiveShowScrollPackage.LiveShowTimeBar;
import LiveShowVirtualPackage.LiveShowVIP;
import MainPackage.LiveShowProjectDesktop;
import SoundGraphics.LiveShowSoundHDInternalFrame;
import SoundSamplePackage.LiveShowSoundHD;
import StartPackage.LiveShowSoundSystem;
import TestSupport.DesktopHarness;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JTextField;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sound ▸ Load Sound File and Sound ▸ Sound List of the open main window: the chosen file opens in
 * its own frame (a 48 kHz file as its converted copy), a same-named file asks first, a file that
 * is no sound gives the invalid-file message, the list selects the sounds of the selected
 * timeline objects, and the marks of a sound frame come back when its file opens again.
 */
public class LiveShowSoundManagementTest {

    @BeforeClass
    public static void openDesktop() throws Exception {
        DesktopHarness.openDesktop();
    }

    private static int soundFrames() throws Exception {
        // Counts the sound frames DesktopHarness finds, so a test can tell how many frames a load
        // added.
        return DesktopHarness.frames(LiveShowSoundHDInternalFrame.class).size();
    }

    @Test(timeout = 60000)
    public void loadSoundFileOpensEachSoundInItsOwnFrame() throws Exception {
        File o_Folder = folder();
        File o_Stereo = wav(o_Folder, "stereo.wav", 44100f, 2, 22050, 1000);
        File o_Mono = wav(o_Folder, "mono.wav", 44100f, 1, 44100, 2000);
        File o_48k = wav(o_Folder, "rate48k.wav", 48000f, 2, 48000, 3000);
        int intFrames = soundFrames();

        clickLater(menuItem("Load Sound File"));
        choose(o_Stereo);
        LiveShowSoundHD o_StereoHD = waitForFrame(o_Stereo).getLiveShowSoundHD();
        assertEquals(22050, o_StereoHD.getFrameLength());
        assertEquals(2, o_StereoHD.getChannels());

        clickLater(menuItem("Load Sound File"));
        choose(o_Mono);
        assertEquals(1, waitForFrame(o_Mono).getLiveShowSoundHD().getChannels());

        clickLater(menuItem("Load Sound File"));
        choose(o_48k);
        // The 48 kHz file is expected to open as a copy beside it, with _44100Hz_16bit added to
        // its base name.
        File o_Converted = new File(o_Folder, "rate48k_44100Hz_16bit.wav");
        LiveShowSoundHD o_ConvertedHD = waitForFrame(o_Converted).getLiveShowSoundHD();
        assertTrue("converted copy written", o_Converted.isFile());
        assertEquals(44100f, AudioSystem.getAudioFileFormat(o_Converted).getFormat().getSampleRate(), 0f);
        // 48000 frames at 48 kHz is one second, so the copy should hold about 44100 frames; 50
        // frames of slack allow for resampling.
        assertEquals("one second stays one second", 44100, o_ConvertedHD.getFrameLength(), 50);
        // Three new frames are expected, one each for the stereo file, the mono file and the
        // converted copy.
        assertEquals(intFrames + 3, soundFrames());

        // the same file again: its frame comes forward, no second one
        clickLater(menuItem("Load Sound File"));
        choose(o_Stereo);
        // After choosing the already loaded file, the test waits until its existing frame is
        // selected, and the frame count must stay the same.
        DesktopHarness.settle(500);
        waitFor("frame not brought forward", () -> waitForFrame(o_Stereo).isSelected());
        assertEquals(intFrames + 3, soundFrames());
    }

    @Test(timeout = 60000)
    public void soundFilesOfOneNameAndAnotherTypeGetEachTheirOwnConvertedCopy() throws Exception {
        File o_Folder = folder();
        File o_Wav = wav(o_Folder, "take.wav", 48000f, 2, 48000, 1000);
        File o_Aif = new File(o_Folder, "take.aif");
        // The AIFF is written from a 96000-frame 48 kHz WAV, so it lasts two seconds and shares
        // the base name take with the WAV.
        try (AudioInputStream o_Stream = AudioSystem.getAudioInputStream(wav(folder(), "take.wav", 48000f, 2, 96000, 2000))) {
            AudioSystem.write(o_Stream, AudioFileFormat.Type.AIFF, o_Aif);
        } // try
        LiveShowSoundManagement o_Management = DesktopHarness.s_Desktop.getLiveShowSoundManagement();
        o_Management.loadSoundFile(o_Wav, -1, -1);
        // The WAV's converted copy must appear first under its expected name.
        waitForFrame(new File(o_Folder, "take_44100Hz_16bit.wav"));
        o_Management.loadSoundFile(o_Aif, -1, -1);
        // The AIFF must then open as its own two-second sound, about 88200 frames at 44.1 kHz,
        // rather than reuse the WAV's copy.
        waitFor("the two seconds of the aif not opened", () -> DesktopHarness.frames(LiveShowSoundHDInternalFrame.class).stream()
            .anyMatch(o_Frame -> Math.abs(o_Frame.getLiveShowSoundHD().getFrameLength() - 88200) <= 50));
    }

    @Test(timeout = 60000)
    public void aSameNamedSoundFromAnotherFolderIsOnlyLoadedWhenTheUserAgrees() throws Exception {
        File o_Loaded = wav(folder(), "song.wav", 44100f, 2, 4410, 500);
        clickLater(menuItem("Load Sound File"));
        choose(o_Loaded);
        waitForFrame(o_Loaded);

        // same name, same content: the loaded one is taken
        File o_Copy = new File(folder(), "song.wav");
        // The copy has the same name and the same bytes as the loaded file.
        Files.copy(o_Loaded.toPath(), o_Copy.toPath());
        clickLater(menuItem("Load Sound File"));
        choose(o_Copy);
        // Only the first 30 characters of the warning are compared with the dialog text.
        assertTrue(answer("Yes").contains(LiveShowSoundSystem.WARNING_FILEDUPLICATION_SAMECONTENT.substring(0, 30)));
        DesktopHarness.settle(500);
        // Answering Yes to the same-content warning keeps the already loaded sound, so no sound is
        // registered for the copy's path.
        assertNull("the copy is not loaded", LiveShowSoundSystem.getLiveShowSoundHD(o_Copy));

        // same name, other content: no loads nothing, yes loads it too
        File o_Other = wav(folder(), "song.wav", 44100f, 2, 8820, -700);
        clickLater(menuItem("Load Sound File"));
        choose(o_Other);
        // For a file with the same name but other content, the answer No must leave it unloaded.
        assertTrue(answer("No").contains(LiveShowSoundSystem.WARNING_FILEDUPLICATION.substring(0, 30)));
        DesktopHarness.settle(500);
        assertNull("loaded although refused", frameOf(o_Other));
        clickLater(menuItem("Load Sound File"));
        choose(o_Other);
        answer("Yes");
        // The second attempt answered Yes loads the file, and its 8820 frames show the new content
        // was read.
        assertEquals(8820, waitForFrame(o_Other).getLiveShowSoundHD().getFrameLength());
    }

    @Test(timeout = 60000)
    public void aFileThatIsNoSoundGivesTheInvalidFileMessage() throws Exception {
        File o_Text = new File(folder(), "notes.wav");
        // The file has a .wav name but holds plain text.
        Files.writeString(o_Text.toPath(), "this is no sound at all\n");
        int intFrames = soundFrames();
        clickLater(menuItem("Load Sound File"));
        choose(o_Text);
        String stringMessage = answer("OK");
        // The message must name the problem and the file, and afterwards no sound may be
        // registered and no frame added.
        assertTrue(stringMessage, stringMessage.contains(LiveShowSoundSystem.INVALIDSOUNDFILE) && stringMessage.contains("notes.wav"));
        assertNull(LiveShowSoundSystem.getLiveShowSoundHD(o_Text));
        assertEquals(intFrames, soundFrames());
    }

    @Test(timeout = 60000)
    public void theSoundListSelectsTheSoundsOfTheSelectedTimelineObjects() throws Exception {
        File o_Folder = folder();
        File o_First = wav(o_Folder, "first.wav", 44100f, 2, 4410, 100);
        File o_Second = wav(o_Folder, "second.wav", 44100f, 2, 4410, 200);
        LiveShowSoundManagement o_Management = DesktopHarness.s_Desktop.getLiveShowSoundManagement();
        o_Management.loadSoundFile(o_First, -1, -1);
        o_Management.loadSoundFile(o_Second, -1, -1);
        LiveShowSoundHD o_SecondHD = waitForFrame(o_Second).getLiveShowSoundHD();
        waitForFrame(o_First);

        // drag the second sound onto the first track of the sound timeline
        DesktopHarness.drop(DesktopHarness.description(o_Second, 4410), 1000, 0);

        clickLater(menuItem("Sound List"));
        waitFor("sound list not shown", () -> LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView().isVisible());
        DesktopHarness.settle(100);
        // The list's selection must be exactly the second sound, not the first, because only the
        // second has an object on the timeline.
        assertEquals(Arrays.asList(o_SecondHD), DesktopHarness.onEdt(() -> LiveShowSoundSystem.getLiveShowSoundHDView().getSelectedSoundHDs()));
        assertTrue(LiveShowSoundHD.s_SoundHDListModel.getRowCount() >= 2);
    }

    @Test(timeout = 60000)
    public void aClosedSoundFrameOpensAgainFromTheSoundList() throws Exception {
        File o_Sound = wav(folder(), "again.wav", 44100f, 2, 4410, 300);
        DesktopHarness.s_Desktop.getLiveShowSoundManagement().loadSoundFile(o_Sound, -1, -1);
        LiveShowSoundHDInternalFrame o_Frame = waitForFrame(o_Sound);
        LiveShowSoundHD o_HD = o_Frame.getLiveShowSoundHD();
        // The default close action is run on the EDT; afterwards the frame is either gone or
        // hidden.
        DesktopHarness.onEdt(() -> { o_Frame.doDefaultCloseAction(); return null; });
        waitFor("frame not closed", () -> frameOf(o_Sound) == null || !frameOf(o_Sound).isVisible());
        // Closing the frame must not remove its sound from the shared list model.
        assertTrue("the sound stays in the list", LiveShowSoundHD.s_SoundHDListModel.contains(o_HD));

        clickLater(menuItem("Sound List"));
        waitFor("sound list not shown", () -> LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView().isVisible());
        javax.swing.JButton o_Open = DesktopHarness.onEdt(() -> {
            // The selection is cleared before the sound is added, so Open acts on this sound
            // alone.
            LiveShowSoundSystem.getLiveShowSoundHDView().clearSelectedSoundHDs();
            LiveShowSoundSystem.getLiveShowSoundHDView().addSelectedSoundHD(o_HD);
            for (java.awt.Component o_Button : DesktopHarness.findAll(LiveShowSoundSystem.getLiveShowSoundHDView(), javax.swing.JButton.class)) {
                // The Open button is found by its text, by comparing it with BUTTON_OPEN.
                if (SoundGraphics.LiveShowSoundHDView.BUTTON_OPEN.equals(((javax.swing.JButton) o_Button).getText())) return (javax.swing.JButton) o_Button;
            } // for
            return null;
        });
        DesktopHarness.onEdt(() -> { o_Open.doClick(); return null; });
        waitFor("frame not opened again", () -> frameOf(o_Sound) != null && frameOf(o_Sound).isVisible());
        // The reopened frame must hold the very same LiveShowSoundHD instance, compared by
        // identity.
        assertTrue(frameOf(o_Sound).getLiveShowSoundHD() == o_HD);
    }

    @Test(timeout = 60000)
    public void marksOfASoundFrameComeBackWhenItsFileOpensAgain() throws Exception {
        File o_Sound = wav(folder(), "marks.wav", 44100f, 2, 44100, 400);
        clickLater(menuItem("Load Sound File"));
        choose(o_Sound);
        LiveShowSoundHDInternalFrame o_Frame = waitForFrame(o_Sound);
        // The pause lets the frame lay out, since the click position is a third of the time bar's
        // width.
        DesktopHarness.settle(300);
        // The first mark settings frame DesktopHarness finds is taken as the one the right click
        // opens.
        LiveShowMarkSettingsJInternalFrame o_Settings = DesktopHarness.frames(LiveShowMarkSettingsJInternalFrame.class).get(0);
        DesktopHarness.onEdt(() -> {
            // a double click on the time bar adds a mark, a right click on it opens the mark settings
            LiveShowTimeBar o_Bar = o_Frame.getLiveShowSoundHDPanel().getLiveShowTimeBar();
            int intX = o_Bar.getWidth() / 3;
            // A MOUSE_CLICKED event with click count 2 acts as the double click that adds a mark,
            // and the right-button press then opens the settings.
            o_Bar.dispatchEvent(new MouseEvent(o_Bar, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_DOWN_MASK, intX, 5, 2, false, MouseEvent.BUTTON1));
            o_Bar.dispatchEvent(new MouseEvent(o_Bar, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, intX, 5, 1, false, MouseEvent.BUTTON3));
            assertTrue(o_Settings.isVisible());
            DesktopHarness.<JTextField>field(o_Settings, "jTextField_Name").setText("Entrance");
            // The mark is given 500 ms as its time before saving; the frame is closed in the same
            // EDT task.
            DesktopHarness.<JTextField>field(o_Settings, "jTextField_Time").setText(TimeString.getTimeStringFromMillis(500));
            DesktopHarness.<JButton>field(o_Settings, "jButton_Save").doClick();
            o_Frame.doDefaultCloseAction();
            return null;
        });

        clickLater(menuItem("Load Sound File"));
        choose(o_Sound);
        // The wait requires a different frame object from the closed one, so the file truly opened
        // again.
        waitFor("frame not opened again", () -> frameOf(o_Sound) != null && frameOf(o_Sound) != o_Frame);
        LiveShowSoundHDInternalFrame o_Again = frameOf(o_Sound);
        DesktopHarness.onEdt(() -> {
            // the mark buttons of the new frame go to the mark read back
            DesktopHarness.<JButton>field(DesktopHarness.find(o_Again, LiveShowMarkControlPanel.class, null), "jButton_NextMark").doClick();
            LiveShowTimeBar.Mark o_Mark = o_Again.getLiveShowSoundHDPanel().getLiveShowTimeBar().getMarkSelected();
            assertEquals("Entrance", o_Mark.getName());
            // The expected frame is 500 ms divided by the frame time and rounded by adding 0.5
            // before truncating: with a frame time of 40, 12.5 + 0.5 gives frame 13.
            assertEquals((long) (500 / LiveShowVIP.getFRAMETIME() + 0.5), o_Mark.getFramePosition());
            return null;
        });
    }
}
