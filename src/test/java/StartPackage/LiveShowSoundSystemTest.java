/*
 * Drops the same WAV file twice, exports the whole project into a fresh folder and reloads the
 * export: its Sound folder holds one byte-identical copy and both loaded objects use it. A second
 * test loads a three-byte sound timeline file and expects the error kept and a usable timeline
 * returned.
 */
package StartPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MainPackage.LiveShowProjectDesktop;
import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundVIP;
import TestSupport.DesktopHarness;
import java.io.File;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sound part of a project export of the open main window: every sound file goes once into
 * the exported project's Sound folder and the exported timeline plays from there; a damaged
 * sound timeline file is reported and still gives a timeline.
 */
public class LiveShowSoundSystemTest {

    @BeforeClass
    public static void openDesktop() throws Exception {
        // Qualified because this class's own openDesktop shadows the static import; a plain call
        // would recurse.
        DesktopHarness.openDesktop();
    }

    @Test(timeout = 60000)
    public void anExportCopiesEachSoundFileOnceAndTheExportedTimelineUsesTheCopy() throws Exception {
        File o_Sound = wav(folder(), "theme.wav", 44100f, 2, 4410, 700, 700);
        drop(description(o_Sound, 4410), 1000, 0);
        // The same file on two tracks, so the export must not copy it twice.
        drop(description(o_Sound, 4410), 20000, 1);

        File o_Folder = folder();
        LiveShowProjectDescription o_Export = new LiveShowProjectDescription();
        o_Export.setProjectProperties("Exported", o_Folder.getPath(), "");
        LiveShow_ExportDescription o_ExportDescription = new LiveShow_ExportDescription();
        // Export only, with everything included, into a description separate from the open
        // project.
        o_ExportDescription.setSaveProject(false);
        o_ExportDescription.setExportProjectAll(true);
        s_Desktop.saveProject(o_Export, o_ExportDescription);
        // One entry although two objects refer to the file.
        assertArrayEquals("copied once", new String[] { "theme.wav" }, new File(o_Folder, "Sound").list());
        assertArrayEquals(Files.readAllBytes(o_Sound.toPath()), Files.readAllBytes(new File(o_Folder, "Sound/theme.wav").toPath()));

        s_Desktop.loadProject(o_Export, new LiveShow_ImportDescription());
        settle(200);
        LiveShowSoundVIP o_Loaded = LiveShowProjectDesktop.getLiveShowSoundVIP();
        assertEquals(2, o_Loaded.getLiveShowObjectInterfaces().size());
        for (LiveShowObjectInterface o_Object : o_Loaded.getLiveShowObjectInterfaces()) {
            assertNotNull("sound file not found", ((LiveShowSoundObject) o_Object).getLiveShowSoundHD());
            // Both reloaded objects point at the copy in the export's Sound folder, not at the
            // source file.
            assertEquals(new File(o_Folder, "Sound/theme.wav").getAbsoluteFile(), ((LiveShowSoundObject) o_Object).getLiveShowSoundHD().getSoundFile().getAbsoluteFile());
        } // for
    }

    @Test(timeout = 60000)
    public void aDamagedSoundTimelineFileIsReportedAndStillGivesATimeline() throws Exception {
        File o_Folder = folder();
        // Three bytes under the name loadLiveShowSoundVIP looks for: project name plus
        // FILESUFFIX_SOUND.
        Files.write(new File(o_Folder, "Broken" + LiveShowSoundVIP.FILESUFFIX_SOUND).toPath(), new byte[] { 1, 2, 3 });
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription();
        o_Project.setProjectProperties("Broken", o_Folder.getPath(), "");
        LiveShowSoundVIP o_VIP = LiveShowSoundVIP.loadLiveShowSoundVIP(new LiveShowSoundVIP(false), o_Project, new LiveShow_ImportDescription(), null);
        // The load error is kept in the static s_LoadException instead of being thrown.
        assertNotNull("load error not kept", LiveShowSoundVIP.s_LoadException);
        assertNotNull("no play", o_VIP.getPlay());
        assertTrue("no track", o_VIP.getLiveShowVipTrackCount() > 0);
        // The test closes the VIP it made itself.
        o_VIP.close();
    }
}
