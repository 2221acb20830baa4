/*
 * Drives the remote board through the running desktop. A class-level setup opens the desktop and
 * the board window once, and every test then works on that one shared frame through its buttons,
 * its items and real mouse clicks. Swing state is read through onEdt, and effects that may land
 * later are polled with waitFor. The first and third tests leave edit mode off and the grid at 2
 * by 3 items, the size the first test checks, since any test may run after another.
 */
package TorvaVik;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_MixerMain;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The remote board as the user meets it in Windows > Remote Board: the default grid, a click on an
 * item, the edit mode and the board file saved with the project.
 */
public class RemoteBoardTest {

    /**
     * The desktop and the frame are static so that the class-level setup fills them once for all
     * tests.
     */
    static LiveShowProjectDesktop s_Desktop;
    static LiveShowInternalFrame_RemoteBoard s_Frame;

    @BeforeClass
    public static void openBoard() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
        // The board is opened through its menu item, as a user would open it, and the frame is
        // then taken from the desktop. The wait keeps the tests from starting before the frame is
        // on screen.
        clickLater(menuItem("Remote Board"));
        s_Frame = LiveShowProjectDesktop.getLiveShowInternalFrame_RemoteBoard();
        waitFor("Windows > Remote Board shows the board", () -> s_Frame.isShowing());
    }

    /**
     * The normalized value of the first dimension of the first control object of the main volume,
     * so a volume step shows as a plain difference (0.05 for one click on volume +).
     */
    static double mainVolume() {
        return LiveShowInternalFrame_MixerMain.getSoundControl_Volume().getControlObject(0).getControlDimension(0).getValueNormed();
    }

    /**
     * Clicks p_Item at its centre with the real mouse, so the item's own mouse handling runs as it
     * would for a user. For example, an item 80 by 40 at screen point 300,200 is clicked at
     * 340,220.
     */
    static void click(JPanel_RemoteBoardItem p_Item) throws Exception {
        Point o_Point = onEdt(() -> {
            // The frame is raised first so that no other window lies under the computed point. The
            // position and size are read on the event thread.
            s_Frame.toFront();
            Point o_Location = p_Item.getLocationOnScreen();
            return new Point(o_Location.x + p_Item.getWidth() / 2, o_Location.y + p_Item.getHeight() / 2);
        });
        Robot o_Robot = new Robot();
        // The 30 ms delay between robot events, the wait for idle and the settle that follows give
        // the click time to be handled before the caller reads a result.
        o_Robot.setAutoDelay(30);
        o_Robot.mouseMove(o_Point.x, o_Point.y);
        o_Robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        o_Robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        o_Robot.waitForIdle();
        settle(100);
    }

    @Test(timeout = 60000)
    public void aClickRunsTheItemsActionButNotInEditMode() throws Exception {
        JPanel_RemoteBoard o_Board = s_Frame.getJPanel_RemoteBoard();
        // The default board has 2 columns and 3 rows, so item 1,0 is column 1, row 0.
        assertEquals(2, (int) onEdt(o_Board::getGridSizeX));
        assertEquals(3, (int) onEdt(o_Board::getGridSizeY));
        JPanel_RemoteBoardItem o_Plus = onEdt(() -> o_Board.getJPanel_RemoteBoardItem(1, 0));
        RemoteBoard_Action o_Action = o_Plus.getRemoteBoard_Action();
        // assertSame holds only if getRemoteBoard_Action gives one shared instance for each ID and
        // command. The load check in the third test relies on the same thing.
        assertSame("the default item 1,0 is main volume +", RemoteBoard_Action.getRemoteBoard_Action(RemoteBoard_Action.RemoteBoard_Action_MainSoundVolume.s_ID, RemoteBoard_Action.ACTIONCOMMAND_PLUS), o_Action);
        assertNotNull(onEdt(() -> o_Board.getJPanel_RemoteBoardItem(0, 1).getRemoteBoard_Action()));

        double doubleBefore = mainVolume();
        click(o_Plus);
        // The volume is polled rather than checked once, because the change may come after the
        // click returns. From 0.50, for example, the test waits for 0.55.
        waitFor("a click on volume + makes it louder", () -> Math.abs(mainVolume() - (doubleBefore + 0.05)) < 0.001);

        // jButton_Edit toggles edit mode, so the second click at the end of this test switches it
        // off again for the other tests.
        DesktopHarness.click(field(o_Board, "jButton_Edit"));
        assertTrue(o_Board.getEditMode());
        double doubleEdit = mainVolume();
        click(o_Plus);
        // The value is compared with the volume read after entering edit mode, not the first
        // value, because the first click has already raised it.
        assertEquals("in edit mode a click selects instead", doubleEdit, mainVolume(), 0.0001);
        DesktopHarness.click(field(o_Board, "jButton_Edit"));
    }

    @Test(timeout = 60000)
    public void aBridgeUnderTheStoppedCursorIsNotShownAsAllPlaying() throws Exception {
        CylaVo.LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
        LiveShowVIP o_VIP = o_Timeline.getLiveShowMediaVIP();
        long longFrame = 300 * LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
        // The cursor is set on the event thread before the bridge button is clicked, so the bridge
        // found at longFrame afterwards lies under the stopped cursor.
        onEdt(() -> {
            o_VIP.getPlay().setPlayCursor(longFrame);
            return null;
        });
        DesktopHarness.click(field(o_Timeline, "jButton_MediaSceneBridge"));
        RemoteBoard_Action o_Action = onEdt(() -> RemoteBoard_Action.getRemoteBoard_Action(o_VIP.getLiveShowSceneBridge_At(longFrame).getID(), RemoteBoard_Action.ACTIONCOMMAND_PLAY));
        assertTrue("the cursor is in the bridge", o_Action.getIsPlaying());
        assertFalse("nothing runs inside it while the play is stopped", o_Action.getIsAllPlaying());
    }

    @Test(timeout = 60000)
    public void editModeGrowsAndSweepsTheGridAndTheBoardIsSavedWithTheProject() throws Exception {
        JPanel_RemoteBoard o_Board = s_Frame.getJPanel_RemoteBoard();
        // Each add button grows the grid by one, from 2 by 3 to 3 by 4, so item 2,3 is the new
        // corner item.
        DesktopHarness.click(field(o_Board, "jButton_AddX"));
        DesktopHarness.click(field(o_Board, "jButton_AddY"));
        assertEquals(3, o_Board.getGridSizeX());
        assertEquals(4, o_Board.getGridSizeY());
        // an action, an image choice and a text for the new corner item, as the item settings set them
        onEdt(() -> {
            JPanel_RemoteBoardItem o_Item = o_Board.getJPanel_RemoteBoardItem(2, 3);
            o_Item.setRemoteBoard_Action(RemoteBoard_Action.getRemoteBoard_Action("sourceIDTimelinePlayStop", RemoteBoard_Action.ACTIONCOMMAND_PLAYPAUSE));
            o_Item.setDisplayImage_Flag(JPanel_RemoteBoardItem.DISPLAY_IMAGE_NOIMAGE);
            o_Item.setDisplayText_Flag(JPanel_RemoteBoardItem.DISPLAY_TEXT_CUSTOMTEXT);
            o_Item.setDisplayText("Go");
            return null;
        });
        // The project points at Show.lsp in a new temporary folder, and saving it with
        // setSaveProject(true) must also write the board file Show.rbo beside it.
        File o_Folder = Files.createTempDirectory("board").toFile();
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription(new File(o_Folder, "Show.lsp"));
        LiveShow_ExportDescription o_Export = new LiveShow_ExportDescription();
        o_Export.setSaveProject(true);
        assertTrue(LiveShowInternalFrame_RemoteBoard.saveProject(o_Project, o_Export));
        assertTrue(new File(o_Folder, "Show.rbo").exists());

        // back to the default board, then the project's board comes back with it
        onEdt(() -> {
            // initProject brings back the default board, so the sizes and item values checked
            // after loading can only come from the saved file.
            o_Board.initProject();
            return null;
        });
        assertEquals(2, o_Board.getGridSizeX());
        onEdt(() -> {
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
        onEdt(() -> {
            // Without its action and its text, the corner item no longer holds anything the sweep
            // keeps, so the board goes from 3 by 4 back to 2 by 3, the size the first test
            // expects.
            o_Board.getJPanel_RemoteBoardItem(2, 3).setRemoteBoard_Action(null);
            o_Board.getJPanel_RemoteBoardItem(2, 3).setDisplayText_Flag(JPanel_RemoteBoardItem.DISPLAY_TEXT_NOTEXT);
            return null;
        });
        DesktopHarness.click(field(o_Board, "jButton_Sweep"));
        assertEquals(2, o_Board.getGridSizeX());
        assertEquals(3, o_Board.getGridSizeY());
    }
}
