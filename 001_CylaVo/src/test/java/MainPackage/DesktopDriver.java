package MainPackage;

import OS.OSChecker;
import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.JobHandler;
import TestSupport.DesktopHarness;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;

/**
 * Drives the main window the way a user does: menu items, buttons, the file chooser and the
 * confirm dialogs; waits with a deadline for the program's job queue and the event thread.
 */
final class DesktopDriver {

    private DesktopDriver() {
    }

    /** Every menu item of the menu bar (sub menus included), in menu order. */
    static List<JMenuItem> menuItems(LiveShowProjectDesktop p_Desktop) {
        List<JMenuItem> o_Items = new ArrayList<>();
        collect(p_Desktop.getJMenuBar(), o_Items);
        return o_Items;
    }

    private static void collect(MenuElement p_MenuElement, List<JMenuItem> p_Items) {
        for (MenuElement o_Element : p_MenuElement.getSubElements()) {
            if (o_Element instanceof JMenuItem && !(o_Element instanceof JMenu)) {
                p_Items.add((JMenuItem) o_Element);
            } // if
            else {
                collect(o_Element, p_Items);
            } // else
        } // for
    }

    static JMenuItem menuItem(LiveShowProjectDesktop p_Desktop, String p_Text) {
        for (JMenuItem o_Item : menuItems(p_Desktop)) {
            if (p_Text.equals(o_Item.getText())) {
                return o_Item;
            } // if
        } // for
        throw new AssertionError("no menu item " + p_Text);
    }

    /** Clicks the item on the event thread and returns at once (the click may open a modal dialog). */
    static void clickLater(AbstractButton p_Button) {
        EventQueue.invokeLater(() -> p_Button.doClick(0));
    }

    static void click(AbstractButton p_Button) throws Exception {
        DesktopHarness.onEdt(() -> {
            p_Button.doClick(0);
            return null;
        });
    }

    /** The first component of the class below p_Container whose text (for buttons) is p_Text, or any when null. */
    static <T extends Component> T find(Container p_Container, Class<T> p_Class, String p_Text) {
        for (Component o_Component : p_Container.getComponents()) {
            if (p_Class.isInstance(o_Component) && (p_Text == null
                    || (o_Component instanceof AbstractButton && p_Text.equals(((AbstractButton) o_Component).getText())))) {
                return p_Class.cast(o_Component);
            } // if
            if (o_Component instanceof Container) {
                T o_Found = find((Container) o_Component, p_Class, p_Text);
                if (o_Found != null) {
                    return o_Found;
                } // if
            } // if
        } // for
        return null;
    }

    static void waitFor(String p_What, BooleanSupplier p_Condition, long p_Millis) throws Exception {
        long longEnd = System.currentTimeMillis() + p_Millis;
        while (!p_Condition.getAsBoolean()) {
            if (System.currentTimeMillis() > longEnd) {
                throw new AssertionError("timed out waiting for " + p_What);
            } // if
            Thread.sleep(50);
        } // while
    }

    /** Waits until the program's job queue and its queued event runnables are done. */
    static void waitIdle() throws Exception {
        for (int intRound = 0; intRound < 2; intRound++) {
            waitFor("idle", () -> JobHandler.getJobCount() == 0 && !JobHandler.isWorking()
                    && EventQueueHandler.getRunnablesCount() == 0, 20000);
            EventQueue.invokeAndWait(() -> { });
        } // for
    }

    /** A component of p_Class in a visible window, waited for. */
    static <T extends Component> T waitForDialogWith(Class<T> p_Class) throws Exception {
        return waitForDialogWith(p_Class, Window.class);
    }

    /** A component of p_Class in a visible window of p_WindowClass, waited for. */
    static <T extends Component> T waitForDialogWith(Class<T> p_Class, Class<? extends Window> p_WindowClass) throws Exception {
        Object[] o_Found = new Object[1];
        StringBuilder o_Showing = new StringBuilder();
        for (Window o_Window : Window.getWindows()) {
            o_Showing.append(o_Window.isShowing() ? " " + o_Window.getClass().getSimpleName() : "");
        } // for
        waitFor("a dialog with " + p_Class.getSimpleName() + " (showing before:" + o_Showing + ")", () -> {
            for (Window o_Window : Window.getWindows()) {
                if (o_Window.isShowing() && p_WindowClass.isInstance(o_Window)) {
                    T o_Component = find(o_Window, p_Class, null);
                    if (o_Component != null) {
                        o_Found[0] = o_Component;
                        return true;
                    } // if
                } // if
            } // for
            return false;
        }, 15000);
        return p_Class.cast(o_Found[0]);
    }

    /** Answers the open confirm dialog with the button of p_ButtonText; returns its message. */
    static String answer(String p_ButtonText) throws Exception {
        JOptionPane o_JOptionPane = waitForDialogWith(JOptionPane.class);
        String stringMessage = String.valueOf(o_JOptionPane.getMessage());
        AbstractButton o_Button = find(o_JOptionPane, AbstractButton.class, p_ButtonText);
        click(o_Button);
        return stringMessage;
    }

    /** Chooses p_File in the open file chooser. */
    static void choose(File p_File) throws Exception {
        JFileChooser o_JFileChooser = waitForDialogWith(JFileChooser.class);
        DesktopHarness.onEdt(() -> {
            o_JFileChooser.setSelectedFile(p_File);
            o_JFileChooser.approveSelection();
            return null;
        });
    }

    /** What the program wrote to System.err since it was redirected (logErr_*.txt in the config folder). */
    static String errLog() throws Exception {
        StringBuilder o_StringBuilder = new StringBuilder();
        File[] arrayFiles = new File(OSChecker.getPathUserHomeConfigDirectory()).listFiles();
        for (File o_File : arrayFiles) {
            if (o_File.getName().startsWith("logErr_")) {
                o_StringBuilder.append(Files.readString(o_File.toPath()));
            } // if
        } // for
        return o_StringBuilder.toString();
    }
}
