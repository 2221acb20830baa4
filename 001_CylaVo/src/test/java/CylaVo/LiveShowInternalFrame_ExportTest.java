package CylaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import org.junit.Test;

/**
 * Export from the main window: selection chosen, statistics and size shown, Save writes the
 * project to the folder picked in the file dialog (job 8).
 */
public class LiveShowInternalFrame_ExportTest {

    static Object field(Object p_Object, String p_Name) throws Exception {
        java.lang.reflect.Field o_Field = p_Object.getClass().getDeclaredField(p_Name);
        o_Field.setAccessible(true);
        return o_Field.get(p_Object);
    }

    static void waitFor(String p_What, Callable<Boolean> p_Condition) throws Exception {
        long longDeadline = System.currentTimeMillis() + 20000;
        while (!DesktopHarness.onEdt(p_Condition)) {
            assertTrue(p_What, System.currentTimeMillis() < longDeadline);
            Thread.sleep(50);
        } // while
    }

    static JFileChooser findChooser(Component p_Component) {
        if (p_Component instanceof JFileChooser) {
            return (JFileChooser) p_Component;
        } // if
        if (p_Component instanceof Container) {
            for (Component o_Child : ((Container) p_Component).getComponents()) {
                JFileChooser o_Chooser = findChooser(o_Child);
                if (o_Chooser != null) {
                    return o_Chooser;
                } // if
            } // for
        } // if
        return null;
    }

    static JFileChooser openChooser() {
        for (Window o_Window : Window.getWindows()) {
            JFileChooser o_Chooser = o_Window.isShowing() ? findChooser(o_Window) : null;
            if (o_Chooser != null) {
                return o_Chooser;
            } // if
        } // for
        return null;
    }

    @Test(timeout = 60000)
    public void selectionExportShowsStatisticAndWritesToThePickedFolder() throws Exception {
        LiveShowProjectDesktop o_Desktop = DesktopHarness.openDesktop();
        waitFor("no timelines", () -> LiveShowProjectDesktop.getLiveShowDMXVIP() != null);
        LiveShowInternalFrame_Export o_Export = DesktopHarness.onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            o_Timeline.newDMXSceneBridge(0);
            o_Timeline.newDMXSceneBridge(10 * longBridge);
            DMXVirtualPackage.LiveShowDMXVIP o_DMX = LiveShowProjectDesktop.getLiveShowDMXVIP();
            o_DMX.createDMXObjectsBetweenEmptySceneBridges();
            o_Desktop.actionExportProject();
            return (LiveShowInternalFrame_Export) field(o_Desktop, "m_InternalFrame_Export");
        });
        waitFor("project statistic", () -> o_Export.isVisible()
            && ((JLabel) field(o_Export, "jLabel_StatisticProject")).getText().contains("Scene bridges 2"));
        DesktopHarness.onEdt(() -> {
            ((AbstractButton) field(o_Export, "jRadioButton_Selection")).doClick();
            String stringSelection = ((JLabel) field(o_Export, "jLabel_StatisticSelection")).getText();
            assertTrue(stringSelection, stringSelection.contains("Objects 1, Scene bridges 0"));
            assertTrue(((JLabel) field(o_Export, "jLabel_SelectionSizeMB")).getText().contains("MB"));
            assertTrue(((AbstractButton) field(o_Export, "jButton_Save")).isEnabled());
            return null;
        });

        File o_Folder = Files.createTempDirectory("export").toFile();
        EventQueue.invokeLater(() -> {
            try {
                ((AbstractButton) field(o_Export, "jButton_Save")).doClick();
            } // try
            catch (Exception e) {
                throw new RuntimeException(e);
            } // catch
        });
        waitFor("file dialog", () -> openChooser() != null);
        DesktopHarness.onEdt(() -> {
            JFileChooser o_Chooser = openChooser();
            o_Chooser.setSelectedFile(new File(o_Folder, "Selection.lsp"));
            o_Chooser.approveSelection();
            return null;
        });
        waitFor("export written", () -> new File(o_Folder, "Selection.lsp").exists()
            && new File(o_Folder, "Selection.ldx").exists() && !o_Export.isVisible());
        assertFalse(new File(o_Folder, "Selection.ldx").length() == 0);

        // the exported project holds the selected object only
        LiveShowVIP o_DMX = DesktopHarness.onEdt(() -> LiveShowProjectDesktop.getLiveShowDMXVIP());
        LiveShowObjectPackage.LiveShowProjectDescription.s_LastOpenedFile = new File(o_Folder, "Selection.lsp");
        DesktopHarness.onEdt(() -> {
            java.lang.reflect.Method o_Method = LiveShowProjectDesktop.class.getDeclaredMethod("actionLoadLastProject");
            o_Method.setAccessible(true);
            o_Method.invoke(o_Desktop);
            return null;
        });
        waitFor("exported project loaded", () -> LiveShowProjectDesktop.getLiveShowDMXVIP() != o_DMX
            && !SynchronizationPackage.JobHandler.isWorking() && SynchronizationPackage.JobHandler.getJobCount() == 0);
        DesktopHarness.onEdt(() -> {
            LiveShowVIP o_Loaded = LiveShowProjectDesktop.getLiveShowDMXVIP();
            assertEquals(1, o_Loaded.getLiveShowObjectInterfaceCount());
            assertEquals(0, o_Loaded.getLiveShowSceneBridgeCount());
            return null;
        });
    }
}
