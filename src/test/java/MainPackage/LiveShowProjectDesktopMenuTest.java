/*
 * Opens one desktop for the whole class, and all three tests share it and the state left in it.
 * One test clicks every plain menu item, cancels the file choosers, and collects a failure for
 * each item that throws, adds "Exception" to the error log or leaves no frame visible. Another
 * checks that each Windows item selects its frame and brings it to the front, and that Windows
 * Alignment sets the default bounds. The Help test walks the help pages, the Back/Next history, a
 * Welcome link and the Welcome checkbox that is kept in the ini.
 */
package MainPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_Welcome;
import LiveShowPlayPackage.PlayRemoteActions;
import OS.OSChecker;
import TestSupport.DesktopHarness;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menus of the main window, built behind the licence: every item that opens a frame opens it
 * without an exception, the Windows items bring their frames to front and Windows Alignment
 * restores the default layout, and each Help item shows its page.
 */
public class LiveShowProjectDesktopMenuTest {

    /** Items that open a file chooser (cancelled here) and items that open nothing. */
    private static final List<String> CHOOSER = Arrays.asList("Load Project", "Project Save Under",
        "DMX Device Type Import", "Load Sound File", "Load Media File");
    /**
     * For these items an empty list of visible frames is not a failure.
     */
    private static final List<String> NO_FRAME = Arrays.asList("Start Global Mouse Remote", "Windows Alignment");
    /** The project lifecycle items other tests drive. */
    private static final List<String> LIFECYCLE = Arrays.asList("New Project", "Save Project", "Close");

    /**
     * Shared by all tests of the class, set once in openDesktop.
     */
    private static LiveShowProjectDesktop s_Desktop;
    private static JDesktopPane s_DesktopPane;

    @BeforeClass
    public static void openDesktop() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
        s_DesktopPane = (JDesktopPane) s_Desktop.getContentPane();
        waitIdle();
    }

    /**
     * Simple class names of the visible internal frames, plus the remote action configuration,
     * which is checked apart from the pane's frames.
     */
    private static List<String> visibleFrames() {
        List<String> o_Names = new ArrayList<>();
        for (JInternalFrame o_Frame : s_DesktopPane.getAllFrames()) {
            if (o_Frame.isVisible()) {
                o_Names.add(o_Frame.getClass().getSimpleName());
            } // if
        } // for
        if (PlayRemoteActions.s_PlayRemoteActionConfiguration != null
                && PlayRemoteActions.s_PlayRemoteActionConfiguration.isVisible()) {
            o_Names.add("PlayRemoteActionConfiguration");
        } // if
        return o_Names;
    }

    @Test(timeout = 60000)
    public void everyMenuItemOpensItsFrameOrChooserWithoutAnException() throws Exception {
        List<String> o_Failures = new ArrayList<>();
        int intClicked = 0;
        for (JMenuItem o_Item : menuItems()) {
            String stringText = o_Item.getText();
            // Lifecycle items and check box items are not clicked here.
            if (LIFECYCLE.contains(stringText) || o_Item instanceof JCheckBoxMenuItem) {
                continue;
            } // if
            // Snapshot of the error log, so only text added by this click is checked, through the
            // substring after its old length.
            String stringLogBefore = errLog();
            String stringThrown = null;
            if (CHOOSER.contains(stringText)) {
                // The chooser is modal, so the item is clicked later, and the chooser is found and
                // cancelled on the event thread.
                clickLater(o_Item);
                JFileChooser o_JFileChooser = waitForDialogWith(JFileChooser.class);
                onEdt(() -> {
                    o_JFileChooser.cancelSelection();
                    return null;
                });
            } // if
            else {
                stringThrown = onEdt(() -> {
                    // Every frame is hidden first, so the visibility check afterwards only sees
                    // what this item opened.
                    s_Desktop.setAllInternalFramesInvisible();
                    if (PlayRemoteActions.s_PlayRemoteActionConfiguration != null) {
                        PlayRemoteActions.s_PlayRemoteActionConfiguration.setVisible(false);
                    } // if
                    try {
                        // Clicked inside try on the event thread; a throwable comes back as text,
                        // so one failing item does not stop the loop.
                        o_Item.doClick(0);
                        return null;
                    } // try
                    catch (Throwable e) {
                        return e.toString();
                    } // catch
                });
            } // else
            waitIdle();
            // Flushed so that logged text reaches errLog before it is read.
            System.err.flush();
            String stringLogAdded = errLog().substring(stringLogBefore.length());
            List<String> o_Visible = onEdt(LiveShowProjectDesktopMenuTest::visibleFrames);
            // A missing frame counts only for items that should open a frame: neither a chooser
            // item nor one of NO_FRAME.
            boolean boolFrameMissing = !CHOOSER.contains(stringText) && !NO_FRAME.contains(stringText) && o_Visible.isEmpty();
            if (stringThrown != null || stringLogAdded.contains("Exception") || boolFrameMissing) {
                o_Failures.add(stringText + ": thrown=" + stringThrown + " visible=" + o_Visible + " log=" + stringLogAdded);
            } // if
            intClicked++;
        } // for
        // At least 55 clicks, so the test cannot pass by finding fewer menu items than expected.
        assertTrue("menu items clicked: " + intClicked, intClicked >= 55);
        assertTrue(String.join("\n", o_Failures), o_Failures.isEmpty());
    }

    @Test(timeout = 60000)
    public void windowsItemsBringTheirFrameToFrontAndAlignmentRestoresTheLayout() throws Exception {
        Map<String, String> o_Frames = new LinkedHashMap<>();
        o_Frames.put("TimeLine", "LiveShowInternalFrame_Timeline");
        o_Frames.put("Object Groups", "LiveShowInternalFrame_ObjectGroupView");
        o_Frames.put("PlayControl", "LiveShowInternalFrame_Play");
        o_Frames.put("SceneBook", "LiveShowInternalFrame_SceneBook");
        o_Frames.put("TextBook", "LiveShowInternalFrame_TextBook");
        o_Frames.put("Remote Board", "LiveShowInternalFrame_RemoteBoard");
        o_Frames.put("Jingles", "LiveShowInternalFrame_PlayJingles");
        o_Frames.put("Jingle Groups", "LiveShowInternalFrame_JingleGroups");
        o_Frames.put("Main Mixer", "LiveShowInternalFrame_MixerMain");
        for (Map.Entry<String, String> o_Entry : o_Frames.entrySet()) {
            click(menuItem(o_Entry.getKey()));
            waitIdle();
            JInternalFrame o_Selected = onEdt(() -> s_DesktopPane.getSelectedFrame());
            assertNotNull(o_Entry.getKey(), o_Selected);
            assertEquals(o_Entry.getKey(), o_Entry.getValue(), o_Selected.getClass().getSimpleName());
            assertTrue(o_Entry.getKey(), o_Selected.isVisible());
            // Position 0 is the front of the frame's layer in the desktop pane.
            assertEquals(o_Entry.getKey() + " in front", 0, s_DesktopPane.getPosition(o_Selected));
        } // for

        // Windows Alignment: without a saved layout the default one (timeline on top, the DMX
        // scene and stage views below it, the play control hidden).
        JInternalFrame o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
        onEdt(() -> {
            // The timeline is moved and shrunk first, so alignment has to really change its
            // bounds.
            o_Timeline.setBounds(60, 50, 150, 120);
            return null;
        });
        click(menuItem("Windows Alignment"));
        waitIdle();
        Rectangle o_Bounds = onEdt(() -> o_Timeline.getBounds());
        Rectangle o_Main = s_Desktop.getBounds();
        // For a 1200×803 window the timeline is expected at 0,0, 1100 wide and (803/5)*2 = 160*2 =
        // 320 high, because integer division comes before the multiplication.
        assertEquals(new Rectangle(0, 0, o_Main.width - 100, (o_Main.height / 5) * 2), o_Bounds);
        assertTrue(o_Timeline.isVisible());
        List<String> o_Visible = onEdt(LiveShowProjectDesktopMenuTest::visibleFrames);
        assertTrue(o_Visible.toString(), o_Visible.contains("LiveShowInternalFrame_DMXSceneView"));
        assertTrue(o_Visible.toString(), o_Visible.contains("LiveShowInternalFrame_DMXStageView"));
        assertFalse(o_Visible.toString(), o_Visible.contains("LiveShowInternalFrame_Play"));
    }

    private static void assertPage(JEditorPane p_Pane, String p_Page) throws Exception {
        // Waits until the help pane's URL ends with the page under Help/Help/.
        waitFor("page " + p_Page, () -> String.valueOf(p_Pane.getPage()).endsWith("Help/Help/" + p_Page));
    }

    @Test(timeout = 60000)
    public void helpItemsShowTheirPages() throws Exception {
        // Insertion order is the click order; the Back/Next checks below rely on the last pages
        // opened.
        Map<String, String> o_Pages = new LinkedHashMap<>();
        o_Pages.put("First Steps", "_FirstSteps.html");
        o_Pages.put("Tutorial Sound", "Tutorial_Sound.html");
        o_Pages.put("Tutorial DMX", "Tutorial_DMX.html");
        o_Pages.put("Tutorial Media", "Tutorial_Media.html");
        o_Pages.put("Tutorial Trigger", "Tutorial_Trigger.html");
        o_Pages.put("Tutorial Timeline", "Timeline.html");
        o_Pages.put("Help MainWindow", "_MainWindow.html");
        o_Pages.put("About", "_About.html");
        o_Pages.put("Tutorial Troubleshooting", "Troubleshooting.html");
        // Context help after the timeline was the active frame: the timeline's page.
        o_Pages.put("TimeLine", null);
        o_Pages.put("Help Context Sensitiv", "Timeline.html");
        JInternalFrame o_Help = LiveShowProjectDesktop.getLiveShowInternalFrame_Help();
        JEditorPane o_Pane = find(o_Help, JEditorPane.class, null);
        for (Map.Entry<String, String> o_Entry : o_Pages.entrySet()) {
            click(menuItem(o_Entry.getKey()));
            waitIdle();
            if (o_Entry.getValue() == null) {
                continue;
            } // if
            assertTrue(o_Entry.getKey(), o_Help.isVisible());
            assertPage(o_Pane, o_Entry.getValue());
            // Waits until the page's text has loaded, not only its URL.
            waitFor(o_Entry.getKey() + " text", () -> o_Pane.getDocument().getLength() > 10);
        } // for

        // Back and Next walk the pages shown; a page opened from the middle drops the later ones.
        AbstractButton o_Back = (AbstractButton) field(o_Help, "jButton_Back");
        AbstractButton o_Next = (AbstractButton) field(o_Help, "jButton_Next");
        // After the loop the context page Timeline.html is the newest entry in the history, so
        // Next is off.
        assertFalse(o_Next.isEnabled());
        // Back goes to Troubleshooting.html, because the TimeLine click added no help page; Next
        // returns to Timeline.html, and two Backs then reach _About.html.
        click(o_Back);
        assertPage(o_Pane, "Troubleshooting.html");
        click(o_Next);
        assertPage(o_Pane, "Timeline.html");
        click(o_Back);
        click(o_Back);
        assertPage(o_Pane, "_About.html");
        // Opened from _About.html, Tutorial DMX replaces the later pages, so Next is off again and
        // Back leads to _About.html.
        click(menuItem("Tutorial DMX"));
        assertPage(o_Pane, "Tutorial_DMX.html");
        assertFalse(o_Next.isEnabled());
        click(o_Back);
        assertPage(o_Pane, "_About.html");

        click(menuItem("Welcome"));
        waitIdle();
        List<String> o_Visible = onEdt(LiveShowProjectDesktopMenuTest::visibleFrames);
        assertTrue(o_Visible.toString(), o_Visible.contains("LiveShowInternalFrame_Welcome"));

        // The tutorial links of the Welcome frame open their help pages.
        LiveShowInternalFrame_Welcome o_Welcome = find(s_DesktopPane, LiveShowInternalFrame_Welcome.class, null);
        // The link label is read reflectively from the Welcome frame.
        Component o_Link = (Component) field(o_Welcome, "jLabel_TutorialMedia");
        onEdt(() -> {
            // A press at 5,5 inside the label with click count 1 is what the test relies on to
            // follow the link.
            o_Link.dispatchEvent(new MouseEvent(o_Link, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false));
            return null;
        });
        waitIdle();
        assertPage(o_Pane, "Tutorial_Media.html");

        // Unticking "display this window" and closing the Welcome frame keeps the choice in the ini.
        click(find(o_Welcome, JCheckBox.class, "When starting the software, display this window"));
        onEdt(() -> {
            // Runs the frame's own close handling, after which the choice is read from the desktop
            // and the ini.
            o_Welcome.doDefaultCloseAction();
            return null;
        });
        waitIdle();
        assertFalse(s_Desktop.getShowWelcome());
        String stringIni = Files.readString(new File(OSChecker.getPathUserHomeConfigDirectory(), "LiveShowProjectDesctop.ini").toPath());
        assertTrue(stringIni, stringIni.contains("ShowWelcome=false="));
    }
}
