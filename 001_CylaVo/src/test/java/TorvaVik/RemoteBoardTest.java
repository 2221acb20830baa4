package TorvaVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The remote board as the user meets it in Windows > Remote Board: the edit mode and the board
 * file saved with the project.
 */
public class RemoteBoardTest {

    static LiveShowProjectDesktop s_Desktop;
    static LiveShowInternalFrame_RemoteBoard s_Frame;

    @BeforeClass
    public static void openBoard() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
        s_Frame = DesktopHarness.onEdt(() -> {
            for (int intMenu = 0; intMenu < s_Desktop.getJMenuBar().getMenuCount(); intMenu++) {
                JMenu o_Menu = s_Desktop.getJMenuBar().getMenu(intMenu);
                for (int intItem = 0; o_Menu != null && intItem < o_Menu.getItemCount(); intItem++) {
                    JMenuItem o_Item = o_Menu.getItem(intItem);
                    if (o_Item != null && "Remote Board".equals(o_Item.getText())) o_Item.doClick();
                }
            }
            return LiveShowProjectDesktop.getLiveShowInternalFrame_RemoteBoard();
        });
        assertTrue("Windows > Remote Board shows the board", waitUntil(() -> s_Frame.isShowing()));
    }

    static boolean waitUntil(Callable<Boolean> p_Condition) throws Exception {
        long longEnd = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < longEnd) {
            if (DesktopHarness.onEdt(p_Condition)) return true;
            Thread.sleep(50);
        }
        return false;
    }

    static JButton button(String p_Name) throws Exception {
        Field o_Field = JPanel_RemoteBoard.class.getDeclaredField(p_Name);
        o_Field.setAccessible(true);
        return (JButton) o_Field.get(s_Frame.getJPanel_RemoteBoard());
    }

    @Test(timeout = 60000)
    public void editModeGrowsAndSweepsTheGridAndTheBoardIsSavedWithTheProject() throws Exception {
        JPanel_RemoteBoard o_Board = s_Frame.getJPanel_RemoteBoard();
        DesktopHarness.onEdt(() -> {
            button("jButton_AddX").doClick();
            button("jButton_AddY").doClick();
            return null;
        });
        assertEquals(3, o_Board.getGridSizeX());
        assertEquals(4, o_Board.getGridSizeY());
        // an action, an image choice and a text for the new corner item, as the item settings set them
        DesktopHarness.onEdt(() -> {
            JPanel_RemoteBoardItem o_Item = o_Board.getJPanel_RemoteBoardItem(2, 3);
            o_Item.setRemoteBoard_Action(RemoteBoard_Action.getRemoteBoard_Action("sourceIDTimelinePlayStop", RemoteBoard_Action.ACTIONCOMMAND_PLAYPAUSE));
            o_Item.setDisplayImage_Flag(JPanel_RemoteBoardItem.DISPLAY_IMAGE_NOIMAGE);
            o_Item.setDisplayText_Flag(JPanel_RemoteBoardItem.DISPLAY_TEXT_CUSTOMTEXT);
            o_Item.setDisplayText("Go");
            return null;
        });
        File o_Folder = Files.createTempDirectory("board").toFile();
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription(new File(o_Folder, "Show.lsp"));
        LiveShow_ExportDescription o_Export = new LiveShow_ExportDescription();
        o_Export.setSaveProject(true);
        assertTrue(LiveShowInternalFrame_RemoteBoard.saveProject(o_Project, o_Export));
        assertTrue(new File(o_Folder, "Show.rbo").exists());

        // back to the default board, then the project's board comes back with it
        DesktopHarness.onEdt(() -> {
            o_Board.initProject();
            return null;
        });
        assertEquals(2, o_Board.getGridSizeX());
        DesktopHarness.onEdt(() -> {
            LiveShowInternalFrame_RemoteBoard.loadProject(o_Project, new LiveShow_ImportDescription(true, 0));
            return null;
        });
        assertEquals(3, o_Board.getGridSizeX());
        assertEquals(4, o_Board.getGridSizeY());
        JPanel_RemoteBoardItem o_Loaded = o_Board.getJPanel_RemoteBoardItem(2, 3);
        assertEquals("Go", o_Loaded.getDisplayText());
        assertEquals(JPanel_RemoteBoardItem.DISPLAY_TEXT_CUSTOMTEXT, o_Loaded.getDisplayText_Flag());
        assertEquals(JPanel_RemoteBoardItem.DISPLAY_IMAGE_NOIMAGE, o_Loaded.getDisplayImage_Flag());
        assertSame(RemoteBoard_Action.getRemoteBoard_Action("sourceIDTimelinePlayStop", RemoteBoard_Action.ACTIONCOMMAND_PLAYPAUSE), o_Loaded.getRemoteBoard_Action());

        // sweep removes the empty third row but keeps the column and row of the used corner
        DesktopHarness.onEdt(() -> {
            o_Board.getJPanel_RemoteBoardItem(2, 3).setRemoteBoard_Action(null);
            o_Board.getJPanel_RemoteBoardItem(2, 3).setDisplayText_Flag(JPanel_RemoteBoardItem.DISPLAY_TEXT_NOTEXT);
            button("jButton_Sweep").doClick();
            return null;
        });
        assertEquals(2, o_Board.getGridSizeX());
        assertEquals(3, o_Board.getGridSizeY());
    }
}
