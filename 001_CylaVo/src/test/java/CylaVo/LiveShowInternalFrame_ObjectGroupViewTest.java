package CylaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DMXVirtualPackage.LiveShowDMXVIP;
import LiveShowObjectPackage.LiveShowObjectGroup;
import LiveShowObjectPackage.LiveShowObjectGroupPanel;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.TimeString;
import LiveShowScrollPackage.LiveShowMarkSettingsJInternalFrame;
import LiveShowScrollPackage.LiveShowTimeBar;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.awt.event.MouseEvent;
import javax.swing.AbstractButton;
import javax.swing.JTextField;
import org.junit.Test;

/**
 * Marks on a time bar (added, selected and edited in the mark settings frame) and object groups
 * made from the timeline selection and shown in their frame (job 9).
 */
public class LiveShowInternalFrame_ObjectGroupViewTest {

    static Object field(Object p_Object, String p_Name) throws Exception {
        java.lang.reflect.Field o_Field = p_Object.getClass().getDeclaredField(p_Name);
        o_Field.setAccessible(true);
        return o_Field.get(p_Object);
    }

    static void mouse(LiveShowTimeBar p_Bar, int p_Id, int p_X, int p_Clicks, int p_Button) {
        int intMask = (p_Button == MouseEvent.BUTTON1) ? MouseEvent.BUTTON1_DOWN_MASK : MouseEvent.BUTTON3_DOWN_MASK;
        p_Bar.dispatchEvent(new MouseEvent(p_Bar, p_Id, System.currentTimeMillis(), intMask, p_X, 5, p_Clicks, false, p_Button));
    }

    @Test(timeout = 60000)
    public void marksAndObjectGroups() throws Exception {
        LiveShowProjectDesktop o_Desktop = DesktopHarness.openDesktop();
        long longDeadline = System.currentTimeMillis() + 30000;
        while (DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowDMXVIP()) == null) {
            assertTrue("no timelines", System.currentTimeMillis() < longDeadline);
            Thread.sleep(100);
        } // while
        DesktopHarness.settle(500);
        DesktopHarness.onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            // the desktop listens to the time bars of its frames as it does for sound and media frames
            LiveShowTimeBar o_Bar = (LiveShowTimeBar) field(o_Timeline, "jPanel_LiveShowTimeBar");
            o_Bar.addLiveShowTimeBarListener(o_Desktop);
            assertTrue(o_Bar.getWidth() > 0);
            int intX = o_Bar.getWidth() / 3;
            mouse(o_Bar, MouseEvent.MOUSE_CLICKED, intX, 2, MouseEvent.BUTTON1);
            LiveShowTimeBar.Mark o_Mark = o_Bar.getMarkSelected();
            assertNotNull(o_Mark);
            assertEquals(o_Bar.getFramePosition(intX), o_Mark.getFramePosition());

            mouse(o_Bar, MouseEvent.MOUSE_PRESSED, o_Bar.getPositionX(o_Mark.getFramePosition()), 1, MouseEvent.BUTTON3);
            LiveShowMarkSettingsJInternalFrame o_Settings = (LiveShowMarkSettingsJInternalFrame) field(o_Desktop, "m_InternalFrame_MarkSettings");
            assertTrue(o_Settings.isVisible());
            assertSame(o_Mark, o_Settings.getMark());
            ((JTextField) field(o_Settings, "jTextField_Name")).setText("Entrance");
            ((JTextField) field(o_Settings, "jTextField_Time")).setText(TimeString.getTimeStringFromMillis(5000));
            ((AbstractButton) field(o_Settings, "jButton_Save")).doClick();
            assertEquals("Entrance", o_Mark.getName());
            assertEquals((long) (5000 / LiveShowVIP.getFRAMETIME() + 0.5), o_Mark.getFramePosition());
            assertTrue(!o_Settings.isVisible());

            // a group of the selected DMX object, shown in the group frame
            LiveShowDMXVIP o_DMX = LiveShowProjectDesktop.getLiveShowDMXVIP();
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            o_Timeline.newDMXSceneBridge(0);
            o_Timeline.newDMXSceneBridge(10 * longBridge);
            o_DMX.createDMXObjectsBetweenEmptySceneBridges();
            LiveShowObjectInterface o_Object = o_DMX.getSelectedObjectInterface(0);
            ((AbstractButton) field(o_Timeline, "jButton_ObjectGroups")).doClick();
            assertTrue(LiveShowInternalFrame_ObjectGroupView.s_SelfReference.isVisible());
            LiveShowObjectGroupPanel o_Panel = LiveShowInternalFrame_ObjectGroupView.s_SelfReference.getLiveShowObjectGroupPanel();
            ((AbstractButton) field(o_Panel, "m_ButtonNew")).doClick();
            LiveShowObjectGroup o_Group = o_Panel.getSelectedGroup();
            assertNotNull(o_Group);
            assertEquals(1, o_Group.getObjectIDCount());
            assertEquals(o_Object.getID(), o_Group.getObjectID(0));
            o_DMX.clearSelectedObjects(true);
            ((AbstractButton) field(o_Panel, "m_ButtonSelect")).doClick();
            assertEquals(1, o_DMX.getSelectedObjectsCount());
            assertSame(o_Object, o_DMX.getSelectedObjectInterface(0));
            return null;
        });
    }
}
