/*
 * Drives the DMX timeline of the desktop the harness opens once, and reads back what the output
 * interface s_Out received. Tests put scenes, DMX objects and scene bridges on track 1. Some play
 * in real time and sample the output in a polling loop; others render single frames with
 * playFramePositionOnce and compare exact values. Timeline, scene list and universes are static
 * and shared, so emptyTimeline resets them after every test. Scene value indices start at 0 while
 * s_Out channels start at 1, so scene index 0 appears as channel 1.
 */
package DMXVirtualPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_Timeline;
import DMX512.DMXUniverse;
import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceGroup;
import DMXDevicePackage.DMXDeviceType;
import DMXInterfaceStandIn.DMXInterfaceStandIn;
import DMXScenePackage.DMXScene;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowPlayPackage.Play;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MainPackage.LiveShowProjectDesktop;
import StartPackage.LiveShowDMXSystem;
import TestSupport.DesktopHarness;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import javax.swing.JButton;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DMX timeline of the open main window: playing it puts the faded scene values out on the
 * stand-in interface, the timeline button fills empty bridge gaps with DMX objects, and the
 * timeline and the device groups come back after a project save and load.
 */
public class LiveShowDMXVIPTest {

    private static LiveShowProjectDesktop s_Desktop;
    /**
     * Taken once for the class; every output assertion reads from it, universe index first and
     * one-based channel second.
     */
    private static final DMXInterfaceStandIn s_Out = DMXInterfaceStandIn.getDMXInterfaceStandIn();

    @BeforeClass
    public static void openDesktop() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
    }

    @After
    public void emptyTimeline() throws Exception {
        LiveShowDMXVIP o_VIP = LiveShowProjectDesktop.getLiveShowDMXVIP();
        // Stops any play and waits for it, so no play is still running while the objects it plays
        // are closed below.
        o_VIP.getPlay().stopAndWaitFor();
        // One test switches the timeline off; switching it back on keeps later tests from
        // rendering a dark timeline.
        o_VIP.setActive(true);
        for (LiveShowObjectInterface o_Object : o_VIP.getLiveShowObjectInterfaces()) {
            o_Object.close(true);
        } // for
        // Manual values, the scene list and the main mix are reset too, so a value left by one
        // test cannot win the highest-value rule in the next; mixMain(null) brings the output back
        // to 0.
        DMXUniverse.getDMXUniverse(0).clearManualValues();
        DMXScene.clear();
        DMXScene.mixMain(null);
    }

    private static long frames(double p_Seconds) {
        // Milliseconds divided by the frame time, rounded; with a 20 ms frame time, 1.6 s would
        // give 80 frames.
        return Math.round(p_Seconds * 1000.0 / LiveShowVIP.getFRAMETIME());
    }

    /** A scene setting channels 1 (200) and 6 (100) of universe 1. */
    private static DMXScene addScene(String p_Name) {
        DMXScene o_DMXScene = new DMXScene(p_Name);
        // Indices 0 and 5 go out as channels 1 and 6.
        o_DMXScene.setValue(0, 200);
        o_DMXScene.setValue(5, 100);
        DMXScene.addDMXScene(o_DMXScene);
        return o_DMXScene;
    }

    /** Puts a DMX object playing p_DMXScene on track 1, the way the timeline builds one. */
    private static LiveShowObjectInterface addObject(LiveShowDMXVIP p_VIP, DMXScene p_DMXScene, long p_Start, long p_Length, long p_FadeIn, long p_FadeOut) {
        // The description is only needed while the object is built and goes back to the pool right
        // after.
        LiveShowDMXObjectDescription o_Description = LiveShowDMXObjectDescription.poolGet(true);
        o_Description.setObjectType(11);
        o_Description.setName(p_DMXScene.getName());
        o_Description.setFrameStart(p_Start);
        o_Description.setFrameLength(p_Length);
        o_Description.setFrameFadeInLength(p_FadeIn);
        o_Description.setFrameFadeOutLength(p_FadeOut);
        // The object refers to its scene by the scene ID as source string.
        o_Description.setSourceString(p_DMXScene.getID());
        o_Description.setSourceName(p_DMXScene.getName());
        o_Description.setVIPTrackNumber(0);
        LiveShowObjectInterface o_Object = p_VIP.createLiveShowObject(o_Description);
        o_Description.close(true);
        // createLiveShowObject builds the object; this call places it on track index 0 at its
        // start frame.
        p_VIP.getLiveShowVIPTrack(0).addLiveShowObjectInterface(o_Object, o_Object.getFrameStart());
        return o_Object;
    }

    private static LiveShowSceneBridge addBridge(LiveShowDMXVIP p_VIP, String p_Name, long p_Start, long p_Length) {
        LiveShowDMXObjectDescription o_Description = LiveShowDMXObjectDescription.poolGet(true);
        o_Description.setObjectType(12);
        o_Description.setName(p_Name);
        o_Description.setFrameStart(p_Start);
        o_Description.setFrameLength(p_Length);
        // Bridges are added through doActionAddSceneBridge at p_Start rather than put on a track
        // directly.
        LiveShowSceneBridge o_Bridge = p_VIP.doActionAddSceneBridge(null, p_Start, o_Description, null);
        o_Description.close(true);
        return o_Bridge;
    }

    @Test(timeout = 60000)
    public void playingTheTimelineFadesTheSceneInAndOutOnTheInterface() throws Exception {
        LiveShowDMXVIP o_VIP = LiveShowProjectDesktop.getLiveShowDMXVIP();
        // A 1.6 s object with 0.6 s fades each way holds the full 200 only for about 0.4 s, so
        // sampling sees both faded and full values.
        addObject(o_VIP, addScene("Warm"), 0, frames(1.6), frames(0.6), frames(0.6));
        Play o_Play = o_VIP.getPlay();
        o_Play.setPlayCursor(0);
        // the Play button of the timeline
        onEdt(() -> { LiveShowProjectDesktop.getPlayControlPanel_Timeline().actionPlayStart(); return null; });
        int intMax = 0;
        boolean boolFading = false;
        long longDeadline = System.currentTimeMillis() + 10000;
        // Samples channel 1 every 5 ms until the play stops at the timeline end or 10 s pass; any
        // value strictly between 10 and 190 counts as faded.
        while (o_Play.getStatus() != Play.STATUS_STOP && System.currentTimeMillis() < longDeadline) {
            int intValue = s_Out.getChannelValue(0, 1);
            intMax = Math.max(intMax, intValue);
            if (intValue > 10 && intValue < 190) boolFading = true;
            Thread.sleep(5);
        } // while
        assertEquals("play did not reach the timeline end", Play.STATUS_STOP, o_Play.getStatus());
        assertEquals("scene value not reached", 200, intMax);
        assertTrue("no faded value seen", boolFading);
        // After the play stops at the end, the channel must be back at 0.
        assertEquals("light stays on after the end", 0, s_Out.getChannelValue(0, 1));
    }

    @Test(timeout = 60000)
    public void fadeFactorsFollowTheObjectWindowAndAnInactiveTimelineIsDark() throws Exception {
        LiveShowDMXVIP o_VIP = LiveShowProjectDesktop.getLiveShowDMXVIP();
        long longFade = 44100;
        // The object starts at frame 1000 and lasts four fade lengths: fade in over the first,
        // full over the middle two, fade out over the last.
        addObject(o_VIP, addScene("Half"), 1000, 4 * longFade, longFade, longFade);
        Play o_Play = o_VIP.getPlay();
        o_Play.playFramePositionOnce(999);
        assertEquals("before the object", 0, s_Out.getChannelValue(0, 1));
        // Half the fade in gives half the value: 200 becomes 100 on channel 1, and 100 becomes 50
        // on channel 6.
        o_Play.playFramePositionOnce(1000 + longFade / 2);
        assertEquals("half way into the fade in", 100, s_Out.getChannelValue(0, 1));
        assertEquals("half way into the fade in, channel 6", 50, s_Out.getChannelValue(0, 6));
        o_Play.playFramePositionOnce(1000 + 2 * longFade);
        assertEquals("faded in", 200, s_Out.getChannelValue(0, 1));
        // A quarter of the fade out still to go leaves a factor of 1/4, so 200 becomes 50.
        o_Play.playFramePositionOnce(1000 + 4 * longFade - longFade / 4);
        assertEquals("a quarter of the fade out left", 50, s_Out.getChannelValue(0, 1));
        // Start plus length, 1000 + 4 × 44100, is already outside the object.
        o_Play.playFramePositionOnce(1000 + 4 * longFade);
        assertEquals("past the end", 0, s_Out.getChannelValue(0, 1));

        // With the timeline inactive, even the fully faded-in frame renders 0.
        o_VIP.setActive(false);
        o_Play.playFramePositionOnce(1000 + 2 * longFade);
        assertEquals("inactive timeline", 0, s_Out.getChannelValue(0, 1));
    }

    @Test(timeout = 60000)
    public void aManualMixerValueCountsUnlessThePlayOverwritesIt() throws Exception {
        LiveShowDMXVIP o_VIP = LiveShowProjectDesktop.getLiveShowDMXVIP();
        addObject(o_VIP, addScene("Low"), 0, 44100, 0, 0);
        DMXUniverse.getDMXUniverse(0).setManualValue(1, 250);
        Play o_Play = o_VIP.getPlay();
        // Without overwrite, the manual 250 and the scene's 200 meet and the higher one goes out;
        // with overwrite, the played 200 replaces the manual value.
        o_Play.setOverwriteManualValues(false);
        o_Play.playFramePositionOnce(100);
        assertEquals("highest value wins", 250, s_Out.getChannelValue(0, 1));
        o_Play.setOverwriteManualValues(true);
        o_Play.playFramePositionOnce(100);
        assertEquals("play overwrites the hand value", 200, s_Out.getChannelValue(0, 1));
        // Set back to false so later tests do not run with overwrite on.
        o_Play.setOverwriteManualValues(false);
    }

    @Test(timeout = 60000)
    public void theTimelineButtonFillsEachEmptyGapBetweenBridgesOnce() throws Exception {
        LiveShowDMXVIP o_VIP = LiveShowProjectDesktop.getLiveShowDMXVIP();
        LiveShowSceneBridge o_Bridge1 = addBridge(o_VIP, "Act 1", 10000, 5000);
        LiveShowSceneBridge o_Bridge2 = addBridge(o_VIP, "Act 2", 50000, 5000);
        // Bridges start at 10000, 50000 and 90000, each 5000 long. The Busy object at 60000 fills
        // the gap between the second and third, so only the gap after the first bridge is empty.
        addBridge(o_VIP, "Act 3", 90000, 5000);
        addObject(o_VIP, addScene("Busy"), 60000, 10000, 0, 0);
        int intScenes = DMXScene.getDMXSceneCount();
        LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
        // The button is read from a private field of the timeline frame through the harness.
        JButton o_Button = field(o_Timeline, "jButton_CreateDMXObjects");

        // One click must create exactly one object at the first bridge's start, 10000, playing a
        // new scene named after that bridge.
        click(o_Button);
        ArrayList<LiveShowObjectInterface> o_Created = new ArrayList<LiveShowObjectInterface>();
        for (LiveShowObjectInterface o_Object : o_VIP.getLiveShowObjectInterfaces()) {
            if (o_Object instanceof LiveShowDMXObject && o_Object.getFrameStart() == 10000) o_Created.add(o_Object);
        } // for
        assertEquals("one object for the empty gap", 1, o_Created.size());
        assertEquals("objects on the timeline", 2, countDMXObjects(o_VIP));
        LiveShowDMXObject o_DMXObject = (LiveShowDMXObject) o_Created.get(0);
        // The second bridge ends at 50000 + 5000 = 55000, so the object is 55000 - 10000 = 45000
        // frames long.
        assertEquals("reaches to the end of the next bridge", o_Bridge2.getFrameStart() + o_Bridge2.getFrameLength() - o_Bridge1.getFrameStart(), o_DMXObject.getFrameLength());
        assertNotNull("plays a scene of the scene list", o_DMXObject.getDMXScene());
        assertEquals("Act 1", o_DMXObject.getDMXScene().getName());
        assertEquals(intScenes + 1, DMXScene.getDMXSceneCount());

        // A second click finds no empty gap and must add nothing.
        click(o_Button);
        assertEquals("a filled gap is not filled again", 2, countDMXObjects(o_VIP));
    }

    /**
     * Only LiveShowDMXObject instances are counted; other object types on the timeline are left
     * out.
     */
    private static int countDMXObjects(LiveShowDMXVIP p_VIP) {
        int intCount = 0;
        for (LiveShowObjectInterface o_Object : p_VIP.getLiveShowObjectInterfaces()) {
            if (o_Object instanceof LiveShowDMXObject) intCount++;
        } // for
        return intCount;
    }

    @Test(timeout = 60000)
    public void timelineAndDeviceGroupsComeBackAfterSaveAndLoad() throws Exception {
        LiveShowDMXVIP o_VIP = LiveShowProjectDesktop.getLiveShowDMXVIP();
        DMXScene o_DMXScene = addScene("Saved");
        LiveShowDMXObject o_Saved = (LiveShowDMXObject) addObject(o_VIP, o_DMXScene, 2000, 30000, 500, 700);
        DMXEffectsPackage.DMXEffect o_Effect = new DMXEffectsPackage.DMXEffect("Chaser");
        DMXEffectsPackage.DMXEffect.addDMXEffect(o_Effect);
        // The object gets an effect as source besides its scene, so both must come back after
        // loading.
        o_Saved.setSource(o_Effect);
        // Fades are changed on a clone of the description, which is set on the object and then
        // returned. The colour group gets its own fade in of 1234 instead of using the object
        // fade.
        LiveShowDMXObjectDescription o_Fades = (LiveShowDMXObjectDescription) o_Saved.getDescription().clone(null);
        o_Fades.getDMXFadeDescription().setUseObjectFade(DMXDeviceType.GROUP_COLOR, false);
        o_Fades.getDMXFadeDescription().setFrameFadeInLength(DMXDeviceType.GROUP_COLOR, 1234);
        o_Saved.setDescription(o_Fades);
        o_Fades.close(true);
        addBridge(o_VIP, "Bridge", 40000, 4000);
        // A second universe and a device group with one device at address 10 are added so that the
        // save writes them as well.
        DMXUniverse.addDMXUniverse();
        DMXDevice o_DMXDevice = new DMXDevice(DMXDeviceType.getDMXDeviceType(0), 0, 10);
        DMXDevice.addDMXDevice(o_DMXDevice);
        DMXDeviceGroup o_Group = new DMXDeviceGroup("Front");
        o_Group.addDMXDevice(o_DMXDevice);
        DMXDeviceGroup.addDMXDeviceGroup(o_Group);

        // Frame 10000 lies in the object's full part, which starts at 2000 + 500 = 2500, so
        // channel 1 shows 200 before saving.
        o_VIP.getPlay().playFramePositionOnce(10000);
        assertEquals(200, s_Out.getChannelValue(0, 1));
        File o_Folder = Files.createTempDirectory("dmxproject").toFile();
        LiveShowProjectDescription o_Project = LiveShowProjectDesktop.getLiveShowProjectDescription();
        o_Project.setProjectProperties("Show", o_Folder.getPath(), "");
        s_Desktop.saveProject(o_Project, new LiveShow_ExportDescription());
        // Saving writes the timeline and the device groups to files named after the project, each
        // with its class's suffix constant.
        assertTrue(".ldx missing", new File(o_Folder, "Show" + LiveShowDMXVIP.FILESUFFIX_DMX).isFile());
        assertTrue(".ldg missing", new File(o_Folder, "Show" + DMXDeviceGroup.FILESUFFIX_DEVICEGROUPS).isFile());

        // what closing the project drops
        DMXDeviceGroup.clear();
        DMXScene.clear();
        DMXDevice.clear();
        DMXEffectsPackage.DMXEffect.clear();
        DMXUniverse.removeDMXUniverse(DMXUniverse.getDMXUniverse(1));
        // Loading rebuilds from the saved files. After settling, the DMX system holds a new
        // timeline, and the desktop returns that same one.
        s_Desktop.loadProject(o_Project, new LiveShow_ImportDescription());
        settle(200);

        LiveShowDMXVIP o_Loaded = LiveShowDMXSystem.getLiveShowDMXVIP();
        assertNotSame("a new timeline is loaded", o_VIP, o_Loaded);
        assertEquals(o_Loaded, LiveShowProjectDesktop.getLiveShowDMXVIP());
        assertEquals("bridges", 1, o_Loaded.getLiveShowSceneBridgeCount());
        assertEquals(40000, o_Loaded.getLiveShowSceneBridge(0).getFrameStart());
        assertEquals("objects", 1, countDMXObjects(o_Loaded));
        LiveShowDMXObject o_DMXObject = null;
        for (LiveShowObjectInterface o_Object : o_Loaded.getLiveShowObjectInterfaces()) {
            if (o_Object instanceof LiveShowDMXObject) o_DMXObject = (LiveShowDMXObject) o_Object;
        } // for
        assertEquals(2000, o_DMXObject.getFrameStart());
        assertEquals(30000, o_DMXObject.getFrameLength());
        assertEquals(500, o_DMXObject.getFrameFadeInLength());
        assertEquals(700, o_DMXObject.getFrameFadeOutLength());
        assertNotNull("scene of the object", o_DMXObject.getDMXScene());
        assertEquals(200, o_DMXObject.getDMXScene().getValue(0));
        assertNotNull("effect of the object", o_DMXObject.getDMXEffect());
        assertEquals("Chaser", o_DMXObject.getDMXEffect().getName());
        // The per-group colour fade keeps the fade settings different from the default.
        assertFalse("fade per group", o_DMXObject.checkEqualsFadeSettingsToDefault());
        assertEquals(1234, ((LiveShowDMXObjectDescription) o_DMXObject.getDescription()).getDMXFadeDescription().getFrameFadeInLength(DMXDeviceType.GROUP_COLOR));
        assertEquals("universes", 2, DMXUniverse.getDMXUniverseCount());
        assertEquals("device groups", 1, DMXDeviceGroup.getDMXDeviceGroupCount());
        assertEquals("Front", DMXDeviceGroup.getDMXDeviceGroup(0).getName());
        assertEquals("group device", 1, DMXDeviceGroup.getDMXDeviceGroup(0).getDMXDevices().size());
        assertEquals(10, DMXDeviceGroup.getDMXDeviceGroup(0).getDMXDevices().get(0).getAddress());
        // Mixing with no source turns the output off; one frame of the loaded timeline then shows
        // that it plays the reloaded scene.
        DMXScene.mixMain(null);
        assertEquals("the closed timeline's light is out", 0, s_Out.getChannelValue(0, 1));
        o_Loaded.getPlay().playFramePositionOnce(10000);
        assertEquals("the loaded timeline plays its scene", 200, s_Out.getChannelValue(0, 1));
        // The added device, group and second universe are removed here, since emptyTimeline does
        // not touch them.
        DMXDeviceGroup.clear();
        DMXDevice.clear();
        DMXUniverse.removeDMXUniverse(DMXUniverse.getDMXUniverse(1));
    }

    @Test(timeout = 60000)
    public void aDamagedTimelineFileIsReportedAndStillGivesAPlayableTimeline() throws Exception {
        File o_Folder = Files.createTempDirectory("dmxbroken").toFile();
        // Three arbitrary bytes are written as the timeline file of project Broken.
        Files.write(new File(o_Folder, "Broken" + LiveShowDMXVIP.FILESUFFIX_DMX).toPath(), new byte[] { 1, 2, 3 });
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription();
        o_Project.setProjectProperties("Broken", o_Folder.getPath(), "");
        // Loading into a fresh timeline must keep the error in s_LoadException and still leave a
        // timeline with a play and at least one track.
        LiveShowDMXVIP o_VIP = LiveShowDMXVIP.loadDMXVIP(new LiveShowDMXVIP(false), o_Project, new LiveShow_ImportDescription(), null);
        assertNotNull("load error not kept", LiveShowDMXVIP.s_LoadException);
        assertNotNull("no play", o_VIP.getPlay());
        assertTrue("no track", o_VIP.getLiveShowVipTrackCount() > 0);
        o_VIP.close();
        // With no timeline to load into, loadDMXVIP returns null.
        assertNull(LiveShowDMXVIP.loadDMXVIP(null, o_Project, new LiveShow_ImportDescription(), null));
    }

    @Test(timeout = 60000)
    public void aSceneValueOfASecondUniverseGoesOutOnThatUniverse() throws Exception {
        LiveShowDMXVIP o_VIP = LiveShowProjectDesktop.getLiveShowDMXVIP();
        DMXUniverse o_Universe2 = DMXUniverse.addDMXUniverse();
        try {
            DMXScene o_DMXScene = addScene("Two");
            // Index CHANNELCOUNT + 2 lies past the first universe: it is the third channel of the
            // second, read as universe index 1, channel 3.
            o_DMXScene.setValue(DMXUniverse.CHANNELCOUNT + 2, 77);
            addObject(o_VIP, o_DMXScene, 0, 44100, 0, 0);
            o_VIP.getPlay().playFramePositionOnce(10);
            assertEquals("universe 2, channel 3", 77, s_Out.getChannelValue(1, 3));
            assertEquals("universe 1, channel 3", 0, s_Out.getChannelValue(0, 3));
            assertEquals(200, s_Out.getChannelValue(0, 1));
        } finally {
            // Runs even when an assertion fails, so later tests see a single universe again.
            DMXUniverse.removeDMXUniverse(o_Universe2);
        } // try
    }

    @Test(timeout = 60000)
    public void aJingleMovingInBlackoutSetsColourAtOnceAndFadesOnlyTheDimmer() throws Exception {
        DMXDeviceType o_Type = new DMXDeviceType("Par DR");
        o_Type.addChannelFunction("Dimmer");
        o_Type.addChannelFunction("Red");
        // The device starts at address 20, so scene indices 19 and 20 are its Dimmer and Red,
        // output on channels 20 and 21.
        DMXDevice o_Device = new DMXDevice(DMXDeviceType.addDMXDeviceType(o_Type), 0, 20);
        DMXDevice.addDMXDevice(o_Device);
        DMXScene o_DMXScene = new DMXScene("Red");
        o_DMXScene.setValue(19, 200);
        o_DMXScene.setValue(20, 200);
        DMXScene.addDMXScene(o_DMXScene);
        LiveShowDMXObjectDescription o_Description = LiveShowDMXObjectDescription.poolGet(true);
        o_Description.setObjectType(11);
        o_Description.setIsJingle(true);
        o_Description.setFrameLength(4000);
        o_Description.setFrameFadeInLength(2000);
        o_Description.setSourceString(o_DMXScene.getID());
        LiveShowDMXObject o_Jingle = new LiveShowDMXObject(o_Description);
        o_Description.close(true);
        // The jingle is played on its own PlayDMX, not on the timeline.
        PlayDMXPackage.PlayDMX o_Play = new PlayDMXPackage.PlayDMX(o_Jingle, PlayDMXPackage.PlayDMX.PLAYTYPE_JINGLE);
        // The blackout flag is static, so its value is saved here and restored in finally.
        boolean boolBlackout = DMXScene.s_JingleFadeInBlackout;
        try {
            DMXScene.s_JingleFadeInBlackout = false;
            // Frame 1000 of a 2000-frame fade in is half way, so without blackout both channels go
            // from 200 to 100.
            o_Play.playFramePositionOnce(1000);
            assertEquals("dimmer half", 100, s_Out.getChannelValue(0, 20));
            assertEquals("colour fades too", 100, s_Out.getChannelValue(0, 21));
            // With blackout, only the Dimmer fades and Red takes its full 200 at once.
            DMXScene.s_JingleFadeInBlackout = true;
            o_Play.playFramePositionOnce(1000);
            assertEquals("dimmer still half", 100, s_Out.getChannelValue(0, 20));
            assertEquals("colour set at once", 200, s_Out.getChannelValue(0, 21));
        } finally {
            DMXScene.s_JingleFadeInBlackout = boolBlackout;
            o_Play.close();
            o_Jingle.close(true);
            DMXDevice.clear();
        } // try
    }

    @Test(timeout = 60000)
    public void playingThroughASceneBridgeCrossfadesTheLightBeforeAndAfterIt() throws Exception {
        LiveShowDMXVIP o_VIP = LiveShowProjectDesktop.getLiveShowDMXVIP();
        DMXScene o_Before = new DMXScene("Before");
        o_Before.setValue(0, 200);
        DMXScene.addDMXScene(o_Before);
        DMXScene o_After = new DMXScene("After");
        o_After.setValue(1, 200);
        DMXScene.addDMXScene(o_After);
        // With bridge length L, Before runs from 0 to 2L and After from L to 3L. The bridge sits
        // at L with fades of L both ways, so the two objects overlap exactly across the bridge.
        long longBridge = frames(0.8);
        addObject(o_VIP, o_Before, 0, 2 * longBridge, 0, 0);
        addObject(o_VIP, o_After, longBridge, 2 * longBridge, 0, 0);
        LiveShowDMXObjectDescription o_Description = LiveShowDMXObjectDescription.poolGet(true);
        o_Description.setObjectType(12);
        o_Description.setName("Cross");
        // The play must go on past the bridge for the After light to be seen, so stop at start is
        // off.
        o_Description.setStopAtStart(false);
        o_Description.setFrameLength(longBridge);
        o_Description.setFrameFadeInLength(longBridge);
        o_Description.setFrameFadeOutLength(longBridge);
        o_VIP.doActionAddSceneBridge(null, longBridge, o_Description, null);
        o_Description.close(true);

        Play o_Play = o_VIP.getPlay();
        o_Play.setPlayCursor(0);
        o_Play.playStart();
        boolean boolCrossing = false;
        boolean boolBeforeOnly = false;
        boolean boolAfterOnly = false;
        long longDeadline = System.currentTimeMillis() + 10000;
        while (o_Play.getStatus() != Play.STATUS_STOP && System.currentTimeMillis() < longDeadline) {
            byte[] byteValues = s_Out.getUniverseValues(0);
            if (byteValues != null) {
                // & 0xFF turns the signed bytes into 0 to 255. Both channels between 30 and 170 at
                // the same moment counts as crossfading.
                int intBefore = byteValues[0] & 0xFF;
                int intAfter = byteValues[1] & 0xFF;
                if (intBefore > 30 && intBefore < 170 && intAfter > 30 && intAfter < 170) boolCrossing = true;
                if (intBefore == 200 && intAfter == 0) boolBeforeOnly = true;
                if (intBefore == 0 && intAfter == 200) boolAfterOnly = true;
            } // if
            Thread.sleep(5);
        } // while
        assertTrue("light before the bridge", boolBeforeOnly);
        assertTrue("no crossfade inside the bridge", boolCrossing);
        assertTrue("light after the bridge", boolAfterOnly);
    }
}
