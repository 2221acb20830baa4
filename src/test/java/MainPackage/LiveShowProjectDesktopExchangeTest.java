/*
 * Opens the desktop, puts scene bridges on the sound, DMX and media timelines, and drives the
 * Export and Import internal frames through the menu and their buttons. The helper export picks an
 * export kind and saves to a chosen file. The helper importAt chooses a file, picks a position and
 * imports it. bridges reads the bridge starts of each timeline on the event thread, so every check
 * compares plain numbers. Each test sets the static desktop before any helper runs, and each
 * import is undone once, which must bring back the exact starts read before.
 */
package MainPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_Export;
import CylaVo.LiveShowInternalFrame_Import;
import CylaVo.LiveShowInternalFrame_Timeline;
import LiveShowVirtualPackage.LiveShowVIP;
import TestSupport.DesktopHarness;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import org.junit.Test;

/**
 * Project > Export and Import: the whole project and a selection are exported to other folders;
 * an export is imported into the open project at the end and at a cursor, each import being one
 * undoable step.
 */
public class LiveShowProjectDesktopExchangeTest {

    /**
     * Set at the start of each test; the helpers search its content pane for the export and import
     * frames, so they may only run after openDesktop has returned.
     */
    private static LiveShowProjectDesktop s_Desktop;

    /**
     * Fixed order sound, DMX, media; the expected strings such as [[100], [200], [300]] depend on
     * it.
     */
    private static LiveShowVIP[] vips() {
        return new LiveShowVIP[] { LiveShowProjectDesktop.getLiveShowSoundVIP(), LiveShowProjectDesktop.getLiveShowDMXVIP(),
            LiveShowProjectDesktop.getLiveShowMediaVIP() };
    }

    /** The scene bridge starts of the sound, DMX and media timelines. */
    private static List<List<Long>> bridges() throws Exception {
        // Reads the timelines on the event thread and hands the result back to the test thread.
        return onEdt(() -> {
            List<List<Long>> o_Starts = new ArrayList<>();
            for (LiveShowVIP o_VIP : vips()) {
                List<Long> o_List = new ArrayList<>();
                for (int intBridge = 0; intBridge < o_VIP.getLiveShowSceneBridgeCount(); intBridge++) {
                    o_List.add(o_VIP.getLiveShowSceneBridge(intBridge).getFrameStart());
                } // for
                // Sorted so the check does not depend on stored order; after an append, the old
                // sound bridge at 100 comes before its imported copy.
                o_List.sort(null);
                o_Starts.add(o_List);
            } // for
            return o_Starts;
        });
    }

    private static void export(String p_Kind, File p_File) throws Exception {
        // The target folder has to exist before the chooser selects a file inside it.
        p_File.getParentFile().mkdirs();
        click(menuItem("Export Project"));
        LiveShowInternalFrame_Export o_Export = find(s_Desktop.getContentPane(), LiveShowInternalFrame_Export.class, null);
        click(find(o_Export, JRadioButton.class, p_Kind));
        // clickLater, not click, because Save opens a modal file chooser, which choose then fills
        // in and confirms.
        clickLater(field(o_Export, "jButton_Save"));
        choose(p_File);
        waitIdle();
        // The export only counts as done once the chosen file is on disk.
        assertTrue(p_File.getPath(), p_File.exists());
    }

    private static void importAt(String p_Position, File p_File) throws Exception {
        click(menuItem("Import Project"));
        LiveShowInternalFrame_Import o_Import = find(s_Desktop.getContentPane(), LiveShowInternalFrame_Import.class, null);
        // The chooser is modal, so the button is pressed later and choose answers it.
        clickLater(field(o_Import, "jButton_ChooseProject"));
        choose(p_File);
        waitIdle();
        // The position is picked after the file; Import being enabled shows that the chosen file
        // was accepted.
        click(find(o_Import, JRadioButton.class, p_Position));
        assertTrue(((AbstractButton) field(o_Import, "jButton_Import")).isEnabled());
        click(field(o_Import, "jButton_Import"));
        waitIdle();
    }

    @Test(timeout = 60000)
    public void exportedProjectIsImportedAtEachPositionAsOneUndoableStep() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
        waitIdle();
        File o_Folder = Files.createTempDirectory("liveshow-exchange").toFile();
        LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
        onEdt(() -> {
            o_Timeline.newSoundSceneBridge(100);
            o_Timeline.newDMXSceneBridge(200);
            o_Timeline.newMediaSceneBridge(300);
            return null;
        });
        List<List<Long>> o_Before = bridges();
        // Starting point: one bridge per timeline at 100, 200 and 300.
        assertEquals("[[100], [200], [300]]", o_Before.toString());

        // Whole project, with its layout; the selection (the DMX bridge) without.
        File o_Whole = new File(o_Folder, "whole/Show.lsp");
        export("Whole Project", o_Whole);
        // A whole export writes files with the same base name beside the .lsp.
        for (String stringSuffix : new String[] { ".lsv", ".ldx", ".lmv", ".lsc" }) {
            assertTrue(stringSuffix, new File(o_Folder, "whole/Show" + stringSuffix).exists());
        } // for
        onEdt(() -> {
            LiveShowVIP o_DMX = LiveShowProjectDesktop.getLiveShowDMXVIP();
            // The only DMX bridge becomes the whole selection exported below.
            o_DMX.addSelectedObject(o_DMX.getLiveShowSceneBridge(0));
            return null;
        });
        // Over an earlier whole export, the selection removes the layout there.
        File o_Part = new File(o_Folder, "part/Part.lsp");
        // A whole export to the same path first leaves a .lsc, which the selection export must
        // then remove.
        export("Whole Project", o_Part);
        assertTrue(new File(o_Folder, "part/Part.lsc").exists());
        export("Selection", o_Part);
        // The statistics label counts the selected DMX bridge only: no objects and one scene
        // bridge.
        assertTrue(((JLabel) field(find(s_Desktop.getContentPane(), LiveShowInternalFrame_Export.class, null), "jLabel_StatisticSelection")).getText().contains("Objects 0, Scene bridges 1"));
        assertFalse(new File(o_Folder, "part/Part.lsc").exists());
        // Exporting leaves the open project unchanged.
        assertEquals(o_Before, bridges());

        // Appended at the end: every imported bridge moves by the same amount, behind the old end.
        importAt("Append at the end of the project", o_Whole);
        List<List<Long>> o_After = bridges();
        // The shift is read from the second sound start: if the copy sits at 1100, the shift is
        // 1000, and the DMX and media copies must then sit at 1200 and 1300.
        long longShift = o_After.get(0).get(1) - 100;
        // A shift above 300 puts every copy behind the last old start.
        assertTrue(o_After.toString(), longShift > 300);
        assertEquals(o_After.toString(), List.of(List.of(100L, 100 + longShift), List.of(200L, 200 + longShift),
            List.of(300L, 300 + longShift)), o_After);
        onEdt(() -> {
            // One undo must remove the whole import, not just one timeline's part of it.
            o_Timeline.undo();
            return null;
        });
        waitIdle();
        assertEquals(o_Before, bridges());

        // The selection at the DMX cursor: only the DMX bridge, starting there.
        onEdt(() -> {
            // Cursor at frame 5000, so the imported DMX bridge starts there instead of at its
            // exported start of 200.
            LiveShowProjectDesktop.getLiveShowDMXVIP().getPlay().setPlayCursor(5000);
            return null;
        });
        importAt("Start at the DMX cursor", o_Part);
        // Sound and media stay as they were, because the selection held only the DMX bridge.
        assertEquals("[[100], [200, 5000], [300]]", bridges().toString());
        onEdt(() -> {
            o_Timeline.undo();
            return null;
        });
        waitIdle();
        assertEquals(o_Before, bridges());

        // A file that is no project cannot be imported.
        File o_NoProject = new File(o_Folder, "NoProject.lsp");
        Files.writeString(o_NoProject.toPath(), "no project");
        // Looked up before the menu click; the frame already exists from the earlier imports.
        LiveShowInternalFrame_Import o_Import = find(s_Desktop.getContentPane(), LiveShowInternalFrame_Import.class, null);
        click(menuItem("Import Project"));
        clickLater(field(o_Import, "jButton_ChooseProject"));
        choose(o_NoProject);
        waitIdle();
        // The rejected file leaves Import disabled and the project text field empty.
        assertFalse(((AbstractButton) field(o_Import, "jButton_Import")).isEnabled());
        assertTrue(find(o_Import, javax.swing.JTextField.class, null).getText().isEmpty());
    }

    @Test(timeout = 60000)
    public void selectionWithJinglesButNothingSelectedCannotBeSavedAfterWholeProject() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
        waitIdle();
        // A DMX jingle is set up and selected, then every timeline selection is cleared, so no
        // timeline object stays selected.
        dmxJingle("Intro", 1, 100);
        selectJingles();
        onEdt(() -> {
            // Cleared on all three timelines.
            for (LiveShowVIP o_VIP : vips()) o_VIP.clearSelectedObjects(false);
            return null;
        });
        click(menuItem("Export Project"));
        LiveShowInternalFrame_Export o_Export = find(s_Desktop.getContentPane(), LiveShowInternalFrame_Export.class, null);
        click(find(o_Export, JRadioButton.class, "Selection"));
        JCheckBox o_Jingles = find(o_Export, JCheckBox.class, "Include Jingles");
        // Clicked only when unticked, so the box ends up ticked whatever its earlier state.
        if (!o_Jingles.isSelected()) click(o_Jingles);
        // Switching back to Whole Project and cancelling means the frame opens on Whole Project
        // next time.
        click(find(o_Export, JRadioButton.class, "Whole Project"));
        click(field(o_Export, "jButton_Cancel"));
        // shown again on the whole project, then switched to the selection
        click(menuItem("Export Project"));
        waitIdle();
        // The same export frame instance is reused when the menu opens it again.
        click(find(o_Export, JRadioButton.class, "Selection"));
        // Save must be disabled for a selection with nothing selected, even with Include Jingles
        // ticked.
        assertFalse(((AbstractButton) field(o_Export, "jButton_Save")).isEnabled());
        click(field(o_Export, "jButton_Cancel"));
    }
}
