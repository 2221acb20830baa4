package CylaVo;

import static org.junit.Assert.assertTrue;

import DMXScenePackage.DMXScene;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import LiveShowObjectPackage.LiveShowJingle;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import javax.swing.AbstractButton;

/** What the jingle tests do in the open main window: wait, reach widgets, click, make DMX jingles. */
final class JingleDesktop {

    private JingleDesktop() {
    }

    /** Polls p_Condition on the event thread for up to 10 s. */
    static void waitFor(String p_Message, Callable<Boolean> p_Condition) throws Exception {
        long longDeadline = System.currentTimeMillis() + 10000;
        while (!DesktopHarness.onEdt(p_Condition)) {
            assertTrue(p_Message, System.currentTimeMillis() < longDeadline);
            Thread.sleep(20);
        } // while
    }

    /** A private member of a frame or panel (its widgets). */
    static Object field(Object p_Object, String p_Name) throws Exception {
        java.lang.reflect.Field o_Field = p_Object.getClass().getDeclaredField(p_Name);
        o_Field.setAccessible(true);
        return o_Field.get(p_Object);
    }

    /** Presses a button of p_Owner as the user would. */
    static void click(Object p_Owner, String p_Button) throws Exception {
        DesktopHarness.onEdt(() -> { ((AbstractButton) field(p_Owner, p_Button)).doClick(); return null; });
        DesktopHarness.settle(0);
    }

    /** A mouse event at (p_X, p_Y) of p_Component, handed to it as the event queue does. */
    static void mouse(Component p_Component, int p_ID, int p_Button, int p_Modifiers, int p_X, int p_Y) throws Exception {
        DesktopHarness.onEdt(() -> {
            p_Component.dispatchEvent(new MouseEvent(p_Component, p_ID, System.currentTimeMillis(), p_Modifiers, p_X, p_Y, p_X, p_Y,
                p_ID == MouseEvent.MOUSE_CLICKED ? 1 : 0, false, p_Button));
            return null;
        });
        DesktopHarness.settle(0);
    }

    static <T extends Component> T find(Container p_Container, Class<T> p_Class) {
        for (Component o_Component : p_Container.getComponents()) {
            if (p_Class.isInstance(o_Component)) return p_Class.cast(o_Component);
            if (o_Component instanceof Container) {
                T o_Found = find((Container) o_Component, p_Class);
                if (o_Found != null) return o_Found;
            } // if
        } // for
        return null;
    }

    /** What a DMX object dragged from the scene list carries: 10 s of a scene with p_Channel (1..) at p_Value. */
    static LiveShowDMXObjectDescription dmxDescription(String p_Name, int p_Channel, int p_Value) {
        DMXScene o_DMXScene = new DMXScene("Scene" + p_Name);
        o_DMXScene.setValue(p_Channel - 1, p_Value);
        DMXScene.addDMXScene(o_DMXScene);
        LiveShowDMXObjectDescription o_Description = LiveShowDMXObjectDescription.poolGet(true);
        o_Description.setObjectType(11);
        o_Description.setName(p_Name);
        o_Description.setFrameLength(10 * 44100);
        o_Description.setFrameFadeInLength(4410);
        o_Description.setFrameFadeOutLength(4410);
        o_Description.setSourceString(o_DMXScene.getID());
        o_Description.setSourceName(o_DMXScene.getName());
        return o_Description;
    }

    /** A DMX jingle made by the jingle window from such a description. */
    static LiveShowInternalFrame_PlayJingles.JingleView dmxJingle(String p_Name, int p_Channel, int p_Value) throws Exception {
        return DesktopHarness.onEdt(() -> (LiveShowInternalFrame_PlayJingles.JingleView)
            LiveShowProjectDesktop.getLiveShowInternalFrame_PlayJingles().createJingle(dmxDescription(p_Name, p_Channel, p_Value)));
    }

    /** Makes the jingle selection p_Jingles. */
    static void selectJingles(LiveShowJingle.JingleInterface... p_Jingles) throws Exception {
        DesktopHarness.onEdt(() -> {
            LiveShowInternalFrame_PlayJingles.clearSelectedJingles();
            for (LiveShowJingle.JingleInterface o_Jingle : p_Jingles) {
                LiveShowProjectDesktop.getLiveShowInternalFrame_PlayJingles().addSelectedJingle(o_Jingle);
            } // for
            return null;
        });
    }
}
