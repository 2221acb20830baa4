/*
 * Opens object settings from the timeline for a freshly made DMX object and sets start, length and
 * fades in frames. Save must apply all four values as one undo step named after the object
 * settings action; undo must restore start 0 and the old length, and redo must reapply them. The
 * frame is then opened again for the redone object, a new start is typed and Cancel must leave the
 * object, the frame and the undo history as they were. Everything runs in one onEdt block.
 */
package CylaVo;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DMXVirtualPackage.LiveShowDMXVIP;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectSettingsPanel;
import LiveShowObjectPackage.LiveShowUndo;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import MainPackage.LiveShowProjectDesktop;
import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.undo.UndoManager;
import org.junit.Test;

/**
 * Object settings opened from the timeline for the selected object: start, length and fades
 * changed in frames, Save as one undo step, Cancel leaving the object as it was.
 */
public class LiveShowInternalFrame_ObjectSettingsTest {

    /**
     * Only sets the text of the panel's private field, given by name, to the frame count in
     * decimal; the object is expected to change only when Save is clicked.
     */
    static void type(LiveShowObjectSettingsPanel p_Panel, String p_Field, long p_Frames) throws Exception {
        ((JTextField) field(p_Panel, p_Field)).setText(Long.toString(p_Frames));
    }

    @Test(timeout = 60000)
    public void saveIsOneUndoStepAndCancelKeepsTheObject() throws Exception {
        LiveShowProjectDesktop o_Desktop = openDesktop();
        onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            LiveShowDMXVIP o_DMX = LiveShowProjectDesktop.getLiveShowDMXVIP();
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            o_Timeline.newDMXSceneBridge(0);
            o_Timeline.newDMXSceneBridge(10 * longBridge);
            o_DMX.createDMXObjectsBetweenEmptySceneBridges();
            LiveShowObjectInterface o_Object = o_DMX.getSelectedObjectInterface(0);
            // Kept so the test can check that undo brings back the original length.
            long longLength = o_Object.getFrameLength();
            UndoManager o_UndoManager = o_Desktop.getLiveShowUndo().getUndoManager();
            // With the history emptied, canUndo after Save shows that Save recorded an edit, and
            // canUndo being false after a single undo shows that Save recorded exactly one.
            o_UndoManager.discardAllEdits();

            click(field(o_Timeline, "jButton_ObjectSettings"));
            LiveShowInternalFrame_ObjectSettings o_Settings = LiveShowProjectDesktop.getLiveShowInternalFrame_ObjectSettings();
            assertTrue(o_Settings.isVisible());
            LiveShowObjectSettingsPanel o_Panel = field(o_Settings, "liveShowObjectSettingsPanel1");
            assertSame(o_Object, o_Panel.getLiveShowObject());
            // Switches the fields to frames, so typing 2 * longBridge means a start two bridge
            // lengths in.
            click(field(o_Settings, "jRadioButton_UnitFrames"));

            type(o_Panel, "m_TextFieldStart", 2 * longBridge);
            type(o_Panel, "m_TextFieldLength", 5 * longBridge);
            type(o_Panel, "m_TextFieldFadeIn", longBridge);
            type(o_Panel, "m_TextFieldFadeOut", 2 * longBridge);
            AbstractButton o_Save = field(o_Settings, "jButton_Save");
            assertTrue(o_Save.isEnabled());
            o_Save.doClick();
            assertEquals(2 * longBridge, o_Object.getFrameStart());
            assertEquals(5 * longBridge, o_Object.getFrameLength());
            assertEquals(longBridge, o_Object.getDescription().getFrameFadeInLength());
            assertEquals(2 * longBridge, o_Object.getDescription().getFrameFadeOutLength());
            assertTrue(o_UndoManager.canUndo());
            assertTrue(o_UndoManager.getUndoPresentationName().endsWith(LiveShowUndo.ACTION_OBJECTSETTINGS_STRING));
            o_Desktop.getLiveShowUndo().undo();
            // After undo the object is looked up again by its ID instead of being read through
            // o_Object.
            assertEquals(0, o_DMX.getLiveShowObjectInterface(o_Object.getID()).getFrameStart());
            assertEquals(longLength, o_DMX.getLiveShowObjectInterface(o_Object.getID()).getFrameLength());
            assertTrue(!o_UndoManager.canUndo());
            o_Desktop.getLiveShowUndo().redo();

            // Cancel throws an edit away
            LiveShowObjectInterface o_Redone = o_DMX.getLiveShowObjectInterface(o_Object.getID());
            // The selection is set to the redone object so that the settings button opens the
            // frame on it.
            o_DMX.clearSelectedObjects(true);
            o_DMX.addSelectedObject(o_Redone);
            click(field(o_Timeline, "jButton_ObjectSettings"));
            // A start of 7 bridge lengths is typed and then cancelled: the start must stay at 2
            // bridge lengths, the frame must close and canRedo must stay false.
            type(o_Panel, "m_TextFieldStart", 7 * longBridge);
            click(field(o_Settings, "jButton_Cancel"));
            assertEquals(2 * longBridge, o_Redone.getFrameStart());
            assertTrue(!o_Settings.isVisible());
            assertTrue(!o_UndoManager.canRedo());
            return null;
        });
    }
}
