package SoundPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_ObjectSettings;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MainPackage.LiveShowProjectDesktop;
import OS.OSChecker;
import SoundGraphics.LiveShowSoundMixersInternalFrame;
import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundVIP;
import TestSupport.DesktopHarness;
import java.io.File;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sound Settings and sound lines of the main window, started with the stand-in sound device
 * switched off and four sound lines in the ini: the notice shows, the device can be switched on,
 * and a sound object's line routing comes back with the project.
 */
public class SoundMixersTest {

    /**
     * Message of the option dialog answered in openDesktop, kept for the first test because the
     * dialog comes only at start.
     */
    private static String s_Notice;

    @BeforeClass
    public static void openDesktop() throws Exception {
        // Runs before the ini files are written, so they go into the new home's config folder.
        useFreshHome();
        File o_Config = new File(OSChecker.getPathUserHomeConfigDirectory());
        o_Config.mkdirs();
        // The desktop ini exists when DesktopHarness.openDesktop checks for it, so its one-line
        // default does not replace this one; SoundLineCount gives the four lines the second test
        // uses.
        Files.writeString(new File(o_Config, "LiveShowProjectDesctop.ini").toPath(), "DisclaimerAccepted=true\nSoundLineCount=4=\n");
        // The only device listed here is off, so no device is active at start and the notice
        // shows.
        Files.writeString(new File(o_Config, "SoundMixers.ini").toPath(), "InactiveMixer=Stand-in Sound Device=off\n");
        // Qualified because this class's own openDesktop shadows the static import; a plain call
        // would recurse.
        DesktopHarness.openDesktop();
        // the notice the start gives without an active sound device
        s_Notice = answer("OK");
    }

    @Test(timeout = 60000)
    public void withoutAnActiveDeviceTheNoticeShowsAndTheDeviceCanBeSwitchedOn() throws Exception {
        assertEquals(SoundMixers.NOACTIVESOUNDMIXERS, s_Notice);
        LiveShowSoundMixersInternalFrame o_Frame = frames(LiveShowSoundMixersInternalFrame.class).get(0);
        waitFor("sound settings not in front", o_Frame::isVisible);
        JLabel o_Notice = field(o_Frame, "jLabel_Notice");
        assertEquals(LiveShowSoundMixersInternalFrame.NO_ACTIVESOUNDMIXERS, o_Notice.getText());
        assertFalse(SoundMixers.checkSoundCardActivated());
        // With null text, find returns the first check box, depth first, below jPanel_Mixers; the
        // next line checks it is the device.
        JCheckBox o_Device = find(field(o_Frame, "jPanel_Mixers"), JCheckBox.class, null);
        assertEquals("Stand-in Sound Device", o_Device.getText());
        assertFalse(o_Device.isSelected());

        // onEdt waits for the click and the next line asserts at once, so the device is on when
        // the click returns.
        onEdt(() -> { o_Device.doClick(); return null; });
        assertTrue(SoundMixers.checkSoundCardActivated());
        settle(100);
        // The notice is cleared to a single space; it is read after settle lets queued event work
        // run.
        assertEquals(" ", o_Notice.getText());
        // The ini must no longer name the device at all; the message shows if its off entry is
        // still there.
        assertFalse("still off in the ini", Files.readString(new File(SoundMixers.INIFILE_NAME).toPath()).contains("Stand-in"));
    }

    @Test(timeout = 60000)
    public void aSoundObjectsLineRoutingComesBackWithTheProject() throws Exception {
        File o_Sound = wav(folder(), "routed.wav", 44100f, 2, 4410, 1000, 1000);
        // A 0.1 s stereo file (4410 frames at 44100 Hz) dropped at frame 1000 on track 0; drop
        // returns the new, selected object.
        LiveShowObjectInterface o_Dropped = drop(description(o_Sound, 4410), 1000, 0);
        LiveShowSoundVIP o_VIP = LiveShowProjectDesktop.getLiveShowSoundVIP();

        // the object's settings (a double click on it): sound lines 3 and 4 instead of 1 and 2
        LiveShowInternalFrame_ObjectSettings o_Settings = LiveShowProjectDesktop.getLiveShowInternalFrame_ObjectSettings();
        onEdt(() -> {
            s_Desktop.eventVIPObjectShowSettings(o_VIP, o_Dropped);
            for (JCheckBox o_Box : findAll(field(o_Settings, "m_SoundSettingsPanel"), JCheckBox.class)) {
                String stringLine = o_Box.getText();
                if (stringLine.endsWith(" 1") || stringLine.endsWith(" 2") || stringLine.endsWith(" 3") || stringLine.endsWith(" 4")) o_Box.doClick();
            } // for
            AbstractButton o_Save = field(o_Settings, "jButton_Save");
            assertTrue("save not enabled", o_Save.isEnabled());
            o_Save.doClick();
            return null;
        });
        assertArrayEquals(new int[] { 2, 3 }, ((LiveShowSoundObject) o_Dropped).getSound_Lines().getActiveLines(4));

        File o_Folder = folder();
        LiveShowProjectDescription o_Project = LiveShowProjectDesktop.getLiveShowProjectDescription();
        o_Project.setProjectProperties("Show", o_Folder.getPath(), "");
        s_Desktop.saveProject(o_Project, new LiveShow_ExportDescription());
        assertTrue(".lsv missing", new File(o_Folder, "Show" + LiveShowSoundVIP.FILESUFFIX_SOUND).isFile());

        s_Desktop.loadProject(o_Project, new LiveShow_ImportDescription());
        settle(200);
        LiveShowSoundVIP o_Loaded = LiveShowProjectDesktop.getLiveShowSoundVIP();
        assertNotSame("a new timeline is loaded", o_VIP, o_Loaded);
        assertEquals(1, o_Loaded.getLiveShowObjectInterfaces().size());
        LiveShowObjectInterface o_Object = o_Loaded.getLiveShowObjectInterfaces().get(0);
        assertEquals(1000, o_Object.getFrameStart());
        assertNotNull("sound file opened again", ((LiveShowSoundObject) o_Object).getLiveShowSoundHD());
        assertArrayEquals(new int[] { 2, 3 }, ((LiveShowSoundObject) o_Object).getSound_Lines().getActiveLines(4));
    }
}
