package LiveShowObjectPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_Timeline;
import DMXVirtualPackage.LiveShowDMXVIP;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;

/**
 * Persistence of the descriptions: a project saved by the main window and loaded again brings
 * back every bridge and object of each timeline with its values, and the object groups.
 */
public class LiveShowObjectDescriptionTest {
    static Object field(Object p_Object, String p_Name) throws Exception {
        java.lang.reflect.Field o_Field = p_Object.getClass().getDeclaredField(p_Name);
        o_Field.setAccessible(true);
        return o_Field.get(p_Object);
    }


    /**
     * Loads p_File as the program loads the last opened project: the open project is closed,
     * then the file is loaded (both as jobs).
     */
    static void load(LiveShowProjectDesktop p_Desktop, File p_File, LiveShowVIP p_OldDMX) throws Exception {
        LiveShowProjectDescription.s_LastOpenedFile = p_File;
        DesktopHarness.onEdt(() -> {
            java.lang.reflect.Method o_Method = LiveShowProjectDesktop.class.getDeclaredMethod("actionLoadLastProject");
            o_Method.setAccessible(true);
            o_Method.invoke(p_Desktop);
            return null;
        });
        long longDeadline = System.currentTimeMillis() + 30000;
        while (DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowDMXVIP() == p_OldDMX
            || SynchronizationPackage.JobHandler.isWorking() || SynchronizationPackage.JobHandler.getJobCount() > 0)) {
            assertTrue("project loaded", System.currentTimeMillis() < longDeadline);
            Thread.sleep(100);
        } // while
        DesktopHarness.settle(300);
    }

    static String describe(LiveShowVIP p_VIP) {
        ArrayList<String> o_Lines = new ArrayList<String>();
        for (LiveShowObjectInterface o_Object : p_VIP.getLiveShowObjectInterfaces()) {
            LiveShowObjectDescription o_Description = o_Object.getDescription();
            o_Lines.add(o_Description.getID() + " " + o_Description.getObjectType() + " " + o_Description.getName()
                + " " + o_Description.getFrameStart() + "/" + o_Description.getFrameLength()
                + " fades " + o_Description.getFrameFadeInLength() + "/" + o_Description.getFrameFadeOutLength()
                + " track " + o_Description.getVIPTrackNumber() + " main " + o_Description.getIsMainBridge()
                + " stop " + o_Description.getStopAtStart() + " volume " + o_Description.getVolumeFactor());
        } // for
        o_Lines.sort(null);
        return String.join("\n", o_Lines);
    }

    @Test(timeout = 90000)
    public void savedProjectLoadsWithTheSameDescriptions() throws Exception {
        LiveShowProjectDesktop o_Desktop = DesktopHarness.openDesktop();
        long longDeadline = System.currentTimeMillis() + 30000;
        while (DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowDMXVIP()) == null) {
            assertTrue("no timelines", System.currentTimeMillis() < longDeadline);
            Thread.sleep(100);
        } // while
        LiveShowVIP[] o_Before = DesktopHarness.onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            LiveShowDMXVIP o_DMX = LiveShowProjectDesktop.getLiveShowDMXVIP();
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            o_Timeline.newDMXSceneBridge(0).getDescription().setStopAtStart(true);
            o_Timeline.newDMXSceneBridge(10 * longBridge);
            o_Timeline.newSoundSceneBridge(3 * longBridge);
            o_Timeline.newMainSceneBridge(20 * longBridge);
            o_DMX.createDMXObjectsBetweenEmptySceneBridges();
            LiveShowObject o_Object = (LiveShowObject) o_DMX.getSelectedObjectInterface(0);
            o_Object.setObjectParams(longBridge, 0, 7 * longBridge, 2 * longBridge, 0, 3 * longBridge, 0, 0.5f);
            o_Object.setVIPTrackNumber(2);
            o_DMX.createLiveShowVipTrack();
            LiveShowObjectGroup.createLiveShowObjectGroup_Selection("Chase");
            return new LiveShowVIP[] {LiveShowProjectDesktop.getLiveShowSoundVIP(), o_DMX, LiveShowProjectDesktop.getLiveShowMediaVIP()};
        });
        String[] stringBefore = new String[3];
        stringBefore[0] = DesktopHarness.onEdt(() -> describe(o_Before[0]));
        stringBefore[1] = DesktopHarness.onEdt(() -> describe(o_Before[1]));
        stringBefore[2] = DesktopHarness.onEdt(() -> describe(o_Before[2]));
        assertTrue(stringBefore[1].split("\n").length >= 4);
        int intDMXTracks = o_Before[1].getLiveShowVipTrackCount();
        String stringGroupID = LiveShowObjectGroup.getLiveShowObjectGroup(0).getObjectID(0);

        File o_Folder = Files.createTempDirectory("project").toFile();
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription(new File(o_Folder, "Gala.lsp"));
        o_Desktop.saveProject(o_Project, new LiveShow_ExportDescription());
        load(o_Desktop, new File(o_Folder, "Gala.lsp"), o_Before[1]);

        LiveShowVIP[] o_After = DesktopHarness.onEdt(() -> new LiveShowVIP[] {LiveShowProjectDesktop.getLiveShowSoundVIP(),
            LiveShowProjectDesktop.getLiveShowDMXVIP(), LiveShowProjectDesktop.getLiveShowMediaVIP()});
        for (int intVIP = 0; intVIP < 3; intVIP++) {
            assertNotSame(o_Before[intVIP], o_After[intVIP]);
            LiveShowVIP o_VIP = o_After[intVIP];
            assertEquals(o_VIP.getType(), stringBefore[intVIP], DesktopHarness.onEdt(() -> describe(o_VIP)));
        } // for
        assertEquals(intDMXTracks, o_After[1].getLiveShowVipTrackCount());
        assertEquals(1, LiveShowObjectGroup.getLiveShowObjectGroupCount());
        assertEquals(stringGroupID, LiveShowObjectGroup.getLiveShowObjectGroup(0).getObjectID(0));
        assertNotNull(o_After[1].getLiveShowObjectInterface(stringGroupID));
        // the Play frame shows one time panel per play of the loaded project
        DesktopHarness.onEdt(() -> {
            CylaVo.LiveShowInternalFrame_Play o_PlayFrame = CylaVo.LiveShowInternalFrame_Play.s_SelfReference;
            assertEquals(3, ((ArrayList<?>) field(o_PlayFrame, "m_PlayControlTimePanels")).size());
            for (LiveShowVIP o_VIP : o_After) {
                assertNotNull(o_PlayFrame.getPlayControlTimePanel(o_VIP.getPlay()));
            } // for
            return null;
        });
    }

    @Test(timeout = 90000)
    public void damagedTimelineFileLoadsAnEmptyTimelineAndReportsIt() throws Exception {
        LiveShowProjectDesktop o_Desktop = DesktopHarness.openDesktop();
        long longDeadline = System.currentTimeMillis() + 30000;
        while (DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowDMXVIP()) == null) {
            assertTrue("no timelines", System.currentTimeMillis() < longDeadline);
            Thread.sleep(100);
        } // while
        String stringSoundBridge = DesktopHarness.onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            o_Timeline.newDMXSceneBridge(5 * LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE);
            return o_Timeline.newSoundSceneBridge(LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE).getID();
        });
        File o_Folder = Files.createTempDirectory("damaged").toFile();
        o_Desktop.saveProject(new LiveShowProjectDescription(new File(o_Folder, "Show.lsp")), new LiveShow_ExportDescription());
        File o_DMXFile = new File(o_Folder, "Show" + LiveShowDMXVIP.FILESUFFIX_DMX);
        byte[] byteData = Files.readAllBytes(o_DMXFile.toPath());
        Files.write(o_DMXFile.toPath(), java.util.Arrays.copyOf(byteData, byteData.length / 2));

        load(o_Desktop, new File(o_Folder, "Show.lsp"), LiveShowProjectDesktop.getLiveShowDMXVIP());
        assertNotNull(LiveShowDMXVIP.s_LoadException);
        DesktopHarness.onEdt(() -> {
            LiveShowDMXVIP o_DMX = LiveShowProjectDesktop.getLiveShowDMXVIP();
            assertNotNull(o_DMX.getPlay());
            assertTrue(o_DMX.getLiveShowVipTrackCount() > 0);
            assertNotNull(LiveShowProjectDesktop.getLiveShowSoundVIP().getLiveShowSceneBridge(stringSoundBridge));
            java.lang.reflect.Field o_Field = LiveShowProjectDesktop.class.getDeclaredField("m_JDialog_RemarkError");
            o_Field.setAccessible(true);
            assertTrue(((java.awt.Dialog) o_Field.get(o_Desktop)).isVisible());
            return null;
        });
    }
}
