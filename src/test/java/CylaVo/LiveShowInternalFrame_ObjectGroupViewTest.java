/*
 * Opens a desktop, builds one DMX object on the timeline and checks the object group frame. New
 * stores the IDs of the current timeline selection in a new group, and Select restores that
 * selection after it has been cleared. All steps run in a single onEdt block, and private buttons
 * are reached by field name.
 */
package CylaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DMXVirtualPackage.LiveShowDMXVIP;
import LiveShowObjectPackage.LiveShowObjectGroup;
import LiveShowObjectPackage.LiveShowObjectGroupPanel;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import javax.swing.AbstractButton;
import org.junit.Test;

/**
 * Object groups made from the timeline selection in their frame: New makes a group of the
 * selected object, Select selects it again.
 */
public class LiveShowInternalFrame_ObjectGroupViewTest {

    @Test(timeout = 60000)
    public void aGroupOfTheSelectedObjectSelectsItAgain() throws Exception {
        DesktopHarness.openDesktop();
        DesktopHarness.settle(500);
        DesktopHarness.onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            LiveShowDMXVIP o_DMX = LiveShowProjectDesktop.getLiveShowDMXVIP();
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            // The bridges at 0 and at 10 bridge lengths leave an empty span, which
            // createDMXObjectsBetweenEmptySceneBridges fills; the test expects the new object to
            // be selection entry 0.
            o_Timeline.newDMXSceneBridge(0);
            o_Timeline.newDMXSceneBridge(10 * longBridge);
            o_DMX.createDMXObjectsBetweenEmptySceneBridges();
            LiveShowObjectInterface o_Object = o_DMX.getSelectedObjectInterface(0);
            ((AbstractButton) DesktopHarness.field(o_Timeline, "jButton_ObjectGroups")).doClick();
            assertTrue(LiveShowInternalFrame_ObjectGroupView.s_SelfReference.isVisible());
            LiveShowObjectGroupPanel o_Panel = DesktopHarness.find(LiveShowInternalFrame_ObjectGroupView.s_SelfReference, LiveShowObjectGroupPanel.class, null);
            ((AbstractButton) DesktopHarness.field(o_Panel, "m_ButtonNew")).doClick();
            // A group stores object IDs, not objects: exactly one ID, equal to the object's.
            LiveShowObjectGroup o_Group = o_Panel.getSelectedGroup();
            assertNotNull(o_Group);
            assertEquals(1, o_Group.getObjectIDCount());
            assertEquals(o_Object.getID(), o_Group.getObjectID(0));
            // The selection is emptied so that only Select can bring the object back; assertSame
            // then requires the very same instance.
            o_DMX.clearSelectedObjects(true);
            ((AbstractButton) DesktopHarness.field(o_Panel, "m_ButtonSelect")).doClick();
            assertEquals(1, o_DMX.getSelectedObjectsCount());
            assertSame(o_Object, o_DMX.getSelectedObjectInterface(0));
            return null;
        });
    }
}
