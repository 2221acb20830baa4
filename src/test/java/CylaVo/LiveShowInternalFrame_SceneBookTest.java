/*
 * Adds a DMX and a sound scene bridge to the timeline and checks that the scene book panel lists
 * both sorted by their start, and that choosing one shows its before and after note editors. Notes
 * are typed into the DMX bridge, the project is saved to a temporary folder, and a separate scene
 * book panel is loaded from that project to show the notes were written with it and that the sound
 * bridge has none.
 */
package CylaVo;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowVirtualPackage.LiveShowSceneBookPanel;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MainPackage.LiveShowProjectDesktop;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.text.Document;
import org.junit.Test;

/**
 * The scene book frame shows the scene bridges of the project with their before/after notes,
 * which are kept with the project.
 */
public class LiveShowInternalFrame_SceneBookTest {

    /**
     * find returns a raw component type, so assigning it to a typed JList needs the unchecked
     * cast.
     */
    @SuppressWarnings("unchecked")
    @Test(timeout = 60000)
    public void panelShowsTheNotesOfEachBridge() throws Exception {
        // The static import makes this the harness method that opens the shared desktop.
        openDesktop();
        waitFor("no scene book", () -> LiveShowInternalFrame_SceneBook.getSceneBookPanel() != null);
        LiveShowSceneBridge[] o_Bridges = onEdt(() -> {
            LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
            // Both bridges are placed at multiples of the default bridge length, the DMX bridge at
            // 30 and the sound bridge at 10, so their start order is known.
            long longBridge = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
            return new LiveShowSceneBridge[] {o_Timeline.newDMXSceneBridge(30 * longBridge), o_Timeline.newSoundSceneBridge(10 * longBridge)};
        });
        LiveShowSceneBookPanel o_Panel = LiveShowInternalFrame_SceneBook.getSceneBookPanel();
        JList<LiveShowSceneBridge> o_List = find(o_Panel, JList.class, null);
        // The count of two holds only when no other bridge is listed, so these two are the whole
        // list.
        waitFor("bridges listed", () -> o_List.getModel().getSize() == 2);

        onEdt(() -> {
            // sorted by start: the sound bridge first
            assertSame(o_Bridges[1], o_List.getModel().getElementAt(0));
            // Index 1 is the DMX bridge, which makes its note editors the ones the panel shows.
            o_List.setSelectedIndex(1);
            o_Panel.getLiveShowEditorDocument_Pre(o_Bridges[0]).insertString(0, "Lights down slowly", null);
            o_Panel.getLiveShowEditorDocument_Post(o_Bridges[0]).insertString(0, "Curtain opens", null);
            ArrayList<Document> o_Shown = new ArrayList<Document>();
            for (JEditorPane o_Editor : findAll(o_Panel, JEditorPane.class)) {
                o_Shown.add(o_Editor.getDocument());
            } // for
            // The static getters of the frame must give the same document objects the panel's
            // editors display, not copies.
            assertTrue(o_Shown.contains(LiveShowInternalFrame_SceneBook.getLiveShowEditorDocument_Pre(o_Bridges[0])));
            assertTrue(o_Shown.contains(LiveShowInternalFrame_SceneBook.getLiveShowEditorDocument_Post(o_Bridges[0])));
            return null;
        });

        // the notes are kept with the project and read back
        File o_Folder = Files.createTempDirectory("scenebook").toFile();
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription(new File(o_Folder, "Gala.lsp"));
        LiveShowProjectDesktop.s_SelfReference.saveProject(o_Project, new LiveShow_ExportDescription());
        // A new panel loaded from the saved project, so the notes checked below come from what was
        // written and not from the open panel.
        LiveShowSceneBookPanel o_Loaded = onEdt(() ->
            LiveShowSceneBookPanel.loadLiveShowSceneBookPanel(null, o_Project, new LiveShow_ImportDescription()));
        onEdt(() -> {
            Document o_Pre = o_Loaded.getLiveShowEditorDocument_Pre(o_Bridges[0]);
            Document o_Post = o_Loaded.getLiveShowEditorDocument_Post(o_Bridges[0]);
            assertTrue(o_Pre.getText(0, o_Pre.getLength()).contains("Lights down slowly"));
            assertTrue(o_Post.getText(0, o_Post.getLength()).contains("Curtain opens"));
            // The sound bridge got no notes, so its before document is empty after loading.
            assertEquals(0, o_Loaded.getLiveShowEditorDocument_Pre(o_Bridges[1]).getLength());
            return null;
        });
    }
}
