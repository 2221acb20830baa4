/*
 * Tests the timeline frame's track, object and mode buttons on the shared desktop, running
 * everything on the Swing event thread. The first test adds a DMX track and creates a DMX object
 * between two bridges. It then selects that object by sending a mouse press and release to its
 * panel, removes empty tracks, and moves and copy-pastes the object. Last it deletes the copy and
 * returns to the universal mouse mode. Each step acts on the object or selection the step before
 * left behind. The second test checks that the media checkbox follows the media timeline's active
 * flag, with no click on the checkbox.
 */
package CylaVo;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectPanel;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.awt.Container;
import java.awt.event.MouseEvent;
import javax.swing.JCheckBox;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The timeline frame of the open main window: tracks, objects, edit and cursor modes.
 */
public class LiveShowInternalFrame_TimelineTest {

    /**
     * Timeline frame shared by both tests. Objects and tracks added in one test remain on its
     * timelines.
     */
    static LiveShowInternalFrame_Timeline s_Timeline;

    @BeforeClass
    public static void openDesktop() throws Exception {
        DesktopHarness.openDesktop();
        s_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
    }

    /**
     * Walks every LiveShowObjectPanel inside p_Container and returns the first one whose object is
     * p_Object by identity, not by equals. It returns null when no panel shows the object, and the
     * caller's assertNotNull then fails.
     */
    static LiveShowObjectPanel findPanel(Container p_Container, LiveShowObjectInterface p_Object) {
        for (LiveShowObjectPanel o_Panel : findAll(p_Container, LiveShowObjectPanel.class)) {
            if (o_Panel.getLiveShowObjectInterface() == p_Object) {
                return o_Panel;
            } // if
        } // for
        return null;
    }

    @Test(timeout = 60000)
    public void tracksObjectsEditModeAndCursorModes() throws Exception {
        onEdt(() -> {
            LiveShowVIP o_DMX = s_Timeline.getLiveShowDMXVIP();
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            // The track count is taken before the click, so the check holds whatever tracks the
            // desktop already had.
            int intTracks = o_DMX.getLiveShowVipTrackCount();
            click(field(s_Timeline, "jButton_AddVIPTrack_DMX"));
            assertEquals(intTracks + 1, o_DMX.getLiveShowVipTrackCount());

            // two empty bridges and the DMX object the frame creates between them (selected)
            s_Timeline.newDMXSceneBridge(0);
            s_Timeline.newDMXSceneBridge(10 * longBridge);
            click(field(s_Timeline, "jButton_CreateDMXObjects"));
            assertEquals(1, o_DMX.getSelectedObjectsCount());
            LiveShowObjectInterface o_Object = o_DMX.getSelectedObjectInterface(0);
            assertFalse(o_Object instanceof LiveShowSceneBridge);

            // select it with the mouse in select mode; the mode reaches every timeline
            o_DMX.clearSelectedObjects(true);
            click(field(s_Timeline, "jButton_MouseModeSelectObject"));
            // The sound and media timelines are checked, not the DMX one, to show that the mode
            // button reaches every timeline.
            assertEquals(2, s_Timeline.getLiveShowSoundVIP().getCursorMode());
            assertEquals(2, s_Timeline.getLiveShowMediaVIP().getCursorMode());
            LiveShowObjectPanel o_Panel = findPanel(s_Timeline.getContentPane(), o_Object);
            assertNotNull(o_Panel);
            // A button-1 press and release at the panel's centre stand for a left click. The
            // release carries a modifier mask of 0, because no button is held once it is released.
            o_Panel.dispatchEvent(new MouseEvent(o_Panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
                o_Panel.getWidth() / 2, o_Panel.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
            o_Panel.dispatchEvent(new MouseEvent(o_Panel, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                o_Panel.getWidth() / 2, o_Panel.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
            assertTrue(o_DMX.isSelected(o_Object));
            assertEquals(1, o_DMX.getSelectedObjectsCount());

            // only empty rows go; the row holding the object stays
            click(field(s_Timeline, "jButton_RemoveVIPTrack_DMX"));
            // Exactly one track is left even though one was added above, because only tracks
            // without objects are removed.
            assertEquals(1, o_DMX.getLiveShowVipTrackCount());
            assertNotNull(o_DMX.getLiveShowVIPTrack(o_Object));

            // move to the play cursor
            o_DMX.getPlay().setPlayCursor(30 * longBridge);
            click(field(s_Timeline, "jButton_MoveToDMXPosition"));
            assertEquals(30 * longBridge, o_Object.getFrameStart());

            // edit mode: all timelines switch, and the edit cursor becomes the target
            click(field(s_Timeline, "jButton_ModeEditCursor"));
            assertTrue(s_Timeline.getLiveShowSoundVIP().getEditModeOn());
            assertTrue(s_Timeline.getLiveShowMediaVIP().getEditModeOn());
            o_DMX.getPlay().setEditCursor(50 * longBridge);
            int intObjects = o_DMX.getLiveShowObjectInterfaceCount();
            click(field(s_Timeline, "jButton_CopyPasteDMXPosition"));
            assertEquals(intObjects + 1, o_DMX.getLiveShowObjectInterfaceCount());
            // The paste leaves the new copy as the only selection. It must be a separate object
            // with its own ID, while the original stays at 30 bridge lengths.
            LiveShowObjectInterface o_Copy = o_DMX.getSelectedObjectInterface(0);
            assertNotSame(o_Object, o_Copy);
            assertFalse(o_Object.getID().equals(o_Copy.getID()));
            assertEquals(50 * longBridge, o_Copy.getFrameStart());
            assertEquals(30 * longBridge, o_Object.getFrameStart());
            // A second click on the same button switches edit mode off again on every timeline.
            click(field(s_Timeline, "jButton_ModeEditCursor"));
            assertFalse(s_Timeline.getLiveShowSoundVIP().getEditModeOn());

            // delete the selected copy
            click(field(s_Timeline, "jButton_EditDeleteObject"));
            assertEquals(intObjects, o_DMX.getLiveShowObjectInterfaceCount());
            assertEquals(0, o_DMX.getSelectedObjectsCount());
            assertTrue(o_DMX.getLiveShowObjectInterfaces().contains(o_Object));

            // back to the universal mode
            click(field(s_Timeline, "jButton_MouseModeUniversal"));
            assertEquals(0, o_DMX.getCursorMode());
            return null;
        });
    }

    @Test(timeout = 60000)
    public void mediaCheckBoxFollowsTheMediaTimeline() throws Exception {
        onEdt(() -> {
            // The checkbox is read through a private field. Setting the media timeline inactive
            // and then active must update the checkbox both ways, with no click on the checkbox
            // itself.
            JCheckBox o_CheckBox = field(s_Timeline, "jCheckBox_MediaActive");
            s_Timeline.getLiveShowMediaVIP().setActive(false);
            assertFalse(o_CheckBox.isSelected());
            s_Timeline.getLiveShowMediaVIP().setActive(true);
            assertTrue(o_CheckBox.isSelected());
            return null;
        });
    }
}
