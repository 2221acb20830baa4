package CylaVo;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import MainPackage.LiveShowProjectDesktop;
import java.io.File;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import org.junit.Test;

/**
 * Export from the main window: selection chosen, statistics and size shown, Save writes the
 * project to the folder picked in the file dialog (job 8).
 */
public class LiveShowInternalFrame_ExportTest {

    @Test(timeout = 60000)
    public void selectionExportShowsStatisticAndWritesToThePickedFolder() throws Exception {
        LiveShowProjectDesktop o_Desktop = openDesktop();
        LiveShowInternalFrame_Export o_Export = onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            o_Timeline.newDMXSceneBridge(0);
            o_Timeline.newDMXSceneBridge(10 * longBridge);
            DMXVirtualPackage.LiveShowDMXVIP o_DMX = LiveShowProjectDesktop.getLiveShowDMXVIP();
            o_DMX.createDMXObjectsBetweenEmptySceneBridges();
            o_Desktop.actionExportProject();
            return field(o_Desktop, "m_InternalFrame_Export");
        });
        waitFor("project statistic", () -> o_Export.isVisible()
            && ((JLabel) field(o_Export, "jLabel_StatisticProject")).getText().contains("Scene bridges 2"));
        onEdt(() -> {
            click(field(o_Export, "jRadioButton_Selection"));
            String stringSelection = ((JLabel) field(o_Export, "jLabel_StatisticSelection")).getText();
            assertTrue(stringSelection, stringSelection.contains("Objects 1, Scene bridges 0"));
            assertTrue(((JLabel) field(o_Export, "jLabel_SelectionSizeMB")).getText().contains("MB"));
            assertTrue(((AbstractButton) field(o_Export, "jButton_Save")).isEnabled());
            return null;
        });

        File o_Folder = Files.createTempDirectory("export").toFile();
        clickLater(field(o_Export, "jButton_Save"));
        choose(new File(o_Folder, "Selection.lsp"));
        waitFor("export written", () -> new File(o_Folder, "Selection.lsp").exists()
            && new File(o_Folder, "Selection.ldx").exists() && !o_Export.isVisible());
        assertFalse(new File(o_Folder, "Selection.ldx").length() == 0);

        // the exported project holds the selected object only
        LiveShowVIP o_DMX = onEdt(() -> LiveShowProjectDesktop.getLiveShowDMXVIP());
        LiveShowObjectPackage.LiveShowProjectDescription.s_LastOpenedFile = new File(o_Folder, "Selection.lsp");
        onEdt(() -> {
            java.lang.reflect.Method o_Method = LiveShowProjectDesktop.class.getDeclaredMethod("actionLoadLastProject");
            o_Method.setAccessible(true);
            o_Method.invoke(o_Desktop);
            return null;
        });
        waitFor("exported project loaded", () -> LiveShowProjectDesktop.getLiveShowDMXVIP() != o_DMX
            && !SynchronizationPackage.JobHandler.isWorking() && SynchronizationPackage.JobHandler.getJobCount() == 0);
        onEdt(() -> {
            LiveShowVIP o_Loaded = LiveShowProjectDesktop.getLiveShowDMXVIP();
            assertEquals(1, o_Loaded.getLiveShowObjectInterfaceCount());
            assertEquals(0, o_Loaded.getLiveShowSceneBridgeCount());
            return null;
        });
    }
}
