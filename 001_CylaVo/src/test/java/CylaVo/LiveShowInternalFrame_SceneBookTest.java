package CylaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowVirtualPackage.LiveShowSceneBookPanel;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.text.Document;
import org.junit.Test;

/**
 * The scene book frame shows the scene bridges of the project with their before/after notes,
 * which are kept with the project (job 6).
 */
public class LiveShowInternalFrame_SceneBookTest {

    static void waitFor(String p_What, Callable<Boolean> p_Condition) throws Exception {
        long longDeadline = System.currentTimeMillis() + 15000;
        while (!DesktopHarness.onEdt(p_Condition)) {
            assertTrue(p_What, System.currentTimeMillis() < longDeadline);
            Thread.sleep(50);
        } // while
    }

    static <T> void collect(Component p_Component, Class<T> p_Class, ArrayList<T> p_Found) {
        if (p_Class.isInstance(p_Component)) {
            p_Found.add(p_Class.cast(p_Component));
        } // if
        if (p_Component instanceof Container) {
            for (Component o_Child : ((Container) p_Component).getComponents()) {
                collect(o_Child, p_Class, p_Found);
            } // for
        } // if
    }

    @SuppressWarnings("unchecked")
    @Test(timeout = 60000)
    public void panelShowsTheNotesOfEachBridge() throws Exception {
        DesktopHarness.openDesktop();
        waitFor("no timelines", () -> LiveShowProjectDesktop.getLiveShowDMXVIP() != null
            && LiveShowInternalFrame_SceneBook.getSceneBookPanel() != null);
        LiveShowSceneBridge[] o_Bridges = DesktopHarness.onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            return new LiveShowSceneBridge[] {o_Timeline.newDMXSceneBridge(30 * longBridge), o_Timeline.newSoundSceneBridge(10 * longBridge)};
        });
        LiveShowSceneBookPanel o_Panel = LiveShowInternalFrame_SceneBook.getSceneBookPanel();
        ArrayList<JList> o_Lists = new ArrayList<JList>();
        collect(o_Panel, JList.class, o_Lists);
        JList<LiveShowSceneBridge> o_List = o_Lists.get(0);
        waitFor("bridges listed", () -> o_List.getModel().getSize() == 2);

        DesktopHarness.onEdt(() -> {
            // sorted by start: the sound bridge first
            assertSame(o_Bridges[1], o_List.getModel().getElementAt(0));
            o_List.setSelectedIndex(1);
            o_Panel.getLiveShowEditorDocument_Pre(o_Bridges[0]).insertString(0, "Lights down slowly", null);
            o_Panel.getLiveShowEditorDocument_Post(o_Bridges[0]).insertString(0, "Curtain opens", null);
            ArrayList<JEditorPane> o_Editors = new ArrayList<JEditorPane>();
            collect(o_Panel, JEditorPane.class, o_Editors);
            ArrayList<Document> o_Shown = new ArrayList<Document>();
            for (JEditorPane o_Editor : o_Editors) {
                o_Shown.add(o_Editor.getDocument());
            } // for
            assertTrue(o_Shown.contains(LiveShowInternalFrame_SceneBook.getLiveShowEditorDocument_Pre(o_Bridges[0])));
            assertTrue(o_Shown.contains(LiveShowInternalFrame_SceneBook.getLiveShowEditorDocument_Post(o_Bridges[0])));
            return null;
        });

        // the notes are kept with the project and read back
        File o_Folder = Files.createTempDirectory("scenebook").toFile();
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription(new File(o_Folder, "Gala.lsp"));
        LiveShowProjectDesktop.s_SelfReference.saveProject(o_Project, new LiveShow_ExportDescription());
        LiveShowSceneBookPanel o_Loaded = DesktopHarness.onEdt(() ->
            LiveShowSceneBookPanel.loadLiveShowSceneBookPanel(null, o_Project, new LiveShow_ImportDescription()));
        DesktopHarness.onEdt(() -> {
            Document o_Pre = o_Loaded.getLiveShowEditorDocument_Pre(o_Bridges[0]);
            Document o_Post = o_Loaded.getLiveShowEditorDocument_Post(o_Bridges[0]);
            assertTrue(o_Pre.getText(0, o_Pre.getLength()).contains("Lights down slowly"));
            assertTrue(o_Post.getText(0, o_Post.getLength()).contains("Curtain opens"));
            assertEquals(0, o_Loaded.getLiveShowEditorDocument_Pre(o_Bridges[1]).getLength());
            return null;
        });
    }
}
