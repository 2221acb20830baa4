package CylaVo;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DMXInterfaceStandIn.DMXInterfaceStandIn;
import DMXScenePackage.DMXScene;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowPlayPackage.Play;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MainPackage.LiveShowProjectDesktop;
import SoundDeviceStandIn.StandInMixerProvider;
import SoundDeviceStandIn.StandInSourceDataLine;
import SoundVirtualPackage.LiveShowSoundObjectDescription;
import TestSupport.DesktopHarness;
import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jingle window of the open main window: open it, create jingles by
 * dragging objects onto a pane, select and move tiles, play them out to the DMX stand-in, edit and
 * delete them, and get them back with the project.
 */
public class LiveShowInternalFrame_PlayJinglesTest {

    private static LiveShowProjectDesktop s_Desktop;
    private static LiveShowInternalFrame_PlayJingles s_Frame;
    private static final DMXInterfaceStandIn s_Out = DMXInterfaceStandIn.getDMXInterfaceStandIn();

    @BeforeClass
    public static void openDesktop() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
        // The jingle frame and the DMX VIP appear during desktop start, so the test waits until
        // both getters return non-null.
        waitFor("no jingle window", () -> LiveShowProjectDesktop.getLiveShowInternalFrame_PlayJingles() != null
            && LiveShowProjectDesktop.getLiveShowDMXVIP() != null);
        s_Frame = LiveShowProjectDesktop.getLiveShowInternalFrame_PlayJingles();
    }

    @After
    public void closeJingles() throws Exception {
        onEdt(() -> {
            // Stops while the jingles are still selected, then drops the selection, closes the
            // frame's project jingles and clears the scenes.
            s_Frame.stopSelectedJingles();
            LiveShowInternalFrame_PlayJingles.clearSelectedJingles();
            s_Frame.closeProject();
            DMXScene.clear();
            return null;
        });
        // Output falls to 0 asynchronously, so it is polled.
        waitFor("light stays on", () -> s_Out.getChannelValue(0, 1) == 0);
    }

    /** A drag over the pane as the drop target hands it on while an object is dragged. */
    static class Drag extends DropTargetDragEvent {
        private final Transferable m_Transferable;
        Drag(Component p_Target, Transferable p_Transferable, int p_X, int p_Y) {
            // The base constructor needs the target's DropTargetContext, so p_Target must already
            // have a DropTarget.
            super(p_Target.getDropTarget().getDropTargetContext(), new Point(p_X, p_Y), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE);
            m_Transferable = p_Transferable;
        }
        /**
         * These overrides answer from the given Transferable, so no real drag session is needed;
         * acceptDrag and rejectDrag do nothing, so the pane's choice is not recorded.
         */
        @Override public DataFlavor[] getCurrentDataFlavors() { return m_Transferable.getTransferDataFlavors(); }
        @Override public boolean isDataFlavorSupported(DataFlavor p_Flavor) { return m_Transferable.isDataFlavorSupported(p_Flavor); }
        @Override public Transferable getTransferable() { return m_Transferable; }
        @Override public void acceptDrag(int p_Action) { }
        @Override public void rejectDrag() { }
    }

    static class Drop extends DropTargetDropEvent {
        private final Transferable m_Transferable;
        /**
         * Holds the success flag the pane passes to dropComplete, so a test can check the pane
         * finished the drop.
         */
        boolean m_Completed;
        Drop(Component p_Target, Transferable p_Transferable, int p_X, int p_Y) {
            super(p_Target.getDropTarget().getDropTargetContext(), new Point(p_X, p_Y), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE);
            m_Transferable = p_Transferable;
        }
        @Override public DataFlavor[] getCurrentDataFlavors() { return m_Transferable.getTransferDataFlavors(); }
        @Override public boolean isDataFlavorSupported(DataFlavor p_Flavor) { return m_Transferable.isDataFlavorSupported(p_Flavor); }
        @Override public Transferable getTransferable() { return m_Transferable; }
        @Override public void acceptDrop(int p_Action) { }
        @Override public void dropComplete(boolean p_Success) { m_Completed = p_Success; }
    }

    // the window from the Windows menu, its table view and filter
    @Test(timeout = 60000)
    public void theWindowOpensFromTheMenuSwitchesToTheTableAndFilters() throws Exception {
        // Clicking the Windows menu item must show the frame.
        onEdt(() -> { menuItem("Jingles").doClick(); return null; });
        assertTrue("window not shown", onEdt(() -> s_Frame.isVisible()));
        LiveShowInternalFrame_PlayJingles.JingleView o_Spot = dmxJingle("Spot", 1, 200);
        LiveShowInternalFrame_PlayJingles.JingleView o_Wash = dmxJingle("Wash", 1, 100);
        LiveShowInternalFrame_PlayJingles.DMXJinglePanel o_Panel = LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
        JTable o_Table = o_Panel.getJingleTable();
        javax.swing.JScrollPane o_Pane = (javax.swing.JScrollPane) field(s_Frame, "jScrollPane_DMX");

        // A press on the table label swaps the scroll pane's view from the tiles to the jingle
        // table.
        mouse((Component) field(s_Frame, "jLabel_ShowTable"), MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 0, 5, 5);
        assertSame("table not shown", o_Table, onEdt(() -> o_Pane.getViewport().getView()));
        assertEquals(2, (int) onEdt(() -> o_Table.getRowCount()));

        JTextField o_Filter = (JTextField) field(s_Frame, "jTextField_Filter");
        onEdt(() -> {
            // setText alone does not filter; the frame filters on key release, so each key
            // listener is called by hand with a synthetic release of 'a'.
            o_Filter.setText("wa");
            KeyEvent o_KeyEvent = new KeyEvent(o_Filter, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a');
            for (java.awt.event.KeyListener o_KeyListener : o_Filter.getKeyListeners()) o_KeyListener.keyReleased(o_KeyEvent);
            return null;
        });
        // "wa" keeps only Wash, so the match ignores case. The tile that does not match is greyed
        // out, not removed.
        assertEquals("filter keeps one row", 1, (int) onEdt(() -> o_Table.getRowCount()));
        assertEquals("Wash", onEdt(() -> o_Table.getValueAt(0, LiveShowInternalFrame_PlayJingles.JingleViewTableModel.COLUMNINDEX_JINGLENAME)));
        assertFalse("filtered tile not greyed", o_Spot.isEnabled());
        assertTrue(o_Wash.isEnabled());

        mouse((Component) field(s_Frame, "jLabel_ShowPanel"), MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 0, 5, 5);
        assertSame("tiles not shown", o_Panel, onEdt(() -> o_Pane.getViewport().getView()));
        // The filter is reset so the later tests see all tiles.
        onEdt(() -> { o_Filter.setText(""); o_Panel.filter(""); return null; });

        // the toolbar opens the group window
        assertFalse(onEdt(() -> LiveShowInternalFrame_JingleGroups.s_SelfReference.isVisible()));
        click(field(s_Frame, "jButton_JingleGroups"));
        assertTrue("group window not shown", onEdt(() -> LiveShowInternalFrame_JingleGroups.s_SelfReference.isVisible()));
    }

    // a DMX object dragged onto its pane becomes a jingle
    @Test(timeout = 60000)
    public void draggingADMXObjectOntoItsPaneMakesANumberedJingleAtThePointer() throws Exception {
        LiveShowInternalFrame_PlayJingles.DMXJinglePanel o_Panel = LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
        LiveShowInternalFrame_PlayJingles.SoundJinglePanel o_SoundPanel = LiveShowInternalFrame_PlayJingles.getSoundJinglePanel();
        // Each transferable carries a description with an empty name, so the pane numbers them
        // DMXJingle001 and DMXJingle002.
        for (int intDrag = 1; intDrag <= 2; intDrag++) {
            Transferable o_Transferable = new LiveShowDragDrop.LiveShowTransferable(dmxDescription("", 1, 50 * intDrag),
                LiveShowDragDrop.LiveShowTransferable.DMXOBJECTFLAVOUR);
            onEdt(() -> {
                // Clears any drag source left over, so the drop is treated as a new object coming
                // in.
                LiveShowDragDrop.setSource(null);
                // the sound pane refuses the DMX flavour
                o_SoundPanel.dragEnter(new Drag(o_SoundPanel, o_Transferable, 300, 200));
                o_Panel.dragEnter(new Drag(o_Panel, o_Transferable, 300, 200));
                o_Panel.dragOver(new Drag(o_Panel, o_Transferable, 400, 250));
                Drop o_Drop = new Drop(o_Panel, o_Transferable, 400, 250);
                o_Panel.drop(o_Drop);
                assertTrue("drop not completed", o_Drop.m_Completed);
                return null;
            });
            assertEquals(0, o_SoundPanel.getJingleViewCount());
            assertEquals(intDrag, o_Panel.getJingleViewCount());
        } // for
        LiveShowInternalFrame_PlayJingles.JingleView o_Second = (LiveShowInternalFrame_PlayJingles.JingleView) o_Panel.getJingleViewByName("DMXJingle002");
        assertNotNull("names DMXJingle001, DMXJingle002", o_Panel.getJingleViewByName("DMXJingle001"));
        assertNotNull("names DMXJingle001, DMXJingle002", o_Second);
        // The tile is centred on the drop point: with a tile 120 wide, x = 400 - 60 = 340.
        assertEquals("tile centred on the pointer", 400 - o_Second.getAbsoluteConstraints().width / 2, o_Second.getAbsoluteConstraints().x);
        assertEquals(250 - o_Second.getAbsoluteConstraints().height / 2, o_Second.getAbsoluteConstraints().y);
    }

    // a sound file dragged from its sound frame becomes a jingle that plays through the sound device
    @Test(timeout = 60000)
    public void aDraggedSoundFileBecomesAJingleThatPlaysThroughTheSoundDevice() throws Exception {
        File o_File = new File(Files.createTempDirectory("jinglesound").toFile(), "tone.wav");
        // 22050 frames of 16-bit stereo at 44.1 kHz is half a second, 4 bytes per frame. Each of
        // the 44100 little-endian samples is 8192 (low byte 0, high byte 32), and 8192 / 32768
        // gives the level of 0.25 that is asserted below.
        int intFrames = 22050;
        byte[] byteData = new byte[intFrames * 4];
        for (int intSample = 0; intSample < intFrames * 2; intSample++) {
            byteData[intSample * 2] = (byte) 8192;
            byteData[intSample * 2 + 1] = (byte) (8192 >> 8);
        } // for
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(byteData), new AudioFormat(44100f, 16, 2, true, false), intFrames),
            AudioFileFormat.Type.WAVE, o_File);
        // The length is given in frames, the same 22050 that were written to the file.
        LiveShowSoundObjectDescription o_Description = LiveShowSoundObjectDescription.poolGet();
        o_Description.setObjectType(1);
        o_Description.setName("tone");
        o_Description.setSourceName(o_File.getName());
        o_Description.setSourceString(o_File.getPath());
        o_Description.setFrameLength(intFrames);
        Transferable o_Transferable = new LiveShowDragDrop.LiveShowTransferable(o_Description, LiveShowDragDrop.LiveShowTransferable.SOUNDOBJECTFLAVOUR);
        LiveShowInternalFrame_PlayJingles.SoundJinglePanel o_Panel = LiveShowInternalFrame_PlayJingles.getSoundJinglePanel();
        onEdt(() -> {
            LiveShowDragDrop.setSource(null);
            o_Panel.dragEnter(new Drag(o_Panel, o_Transferable, 200, 100));
            o_Panel.drop(new Drop(o_Panel, o_Transferable, 200, 100));
            return null;
        });
        assertEquals(1, o_Panel.getJingleViewCount());
        LiveShowJingle.JingleInterface o_Jingle = o_Panel.getJingleView(0);
        assertEquals("tone", o_Jingle.getJingleName());

        onEdt(() -> { o_Jingle.playStart(); return null; });
        float[] floatHeard = new float[2];
        long longDeadline = System.currentTimeMillis() + 10000;
        do {
            for (StandInSourceDataLine o_Line : StandInMixerProvider.getStandInMixer().getOpenSourceDataLines()) {
                floatHeard[0] = Math.max(floatHeard[0], o_Line.getLevel());
                // The frame count is kept in a float slot next to the level.
                floatHeard[1] = Math.max(floatHeard[1], o_Line.getFramesWritten());
            } // for
            Thread.sleep(5);
        } while ((floatHeard[1] < intFrames || o_Jingle.getPlayStatus() != Play.STATUS_STOP) && System.currentTimeMillis() < longDeadline);
        assertEquals("level on the device", 0.25f, floatHeard[0], 0.01f);
        assertTrue("frames the device took: " + floatHeard[1], floatHeard[1] >= intFrames);
        assertEquals("jingle does not end by itself", Play.STATUS_STOP, o_Jingle.getPlayStatus());
    }

    // selecting and moving tiles
    @Test(timeout = 60000)
    public void clicksSelectTilesDragMovesTheSelectionAndTableRowsSelect() throws Exception {
        LiveShowInternalFrame_PlayJingles.JingleView o_A = dmxJingle("A", 1, 10);
        LiveShowInternalFrame_PlayJingles.JingleView o_B = dmxJingle("B", 1, 20);
        // The tiles are placed 300 apart so clicks and drags hit only one of them.
        onEdt(() -> { o_A.setPosition(0, 0); o_B.setPosition(300, 0); return null; });

        // A plain click selects a tile, Ctrl adds another, Shift toggles a selected one off, and a
        // plain click then selects only the clicked tile.
        mouse(o_A, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 0, 20, 20);
        assertTrue(o_A.getSelected());
        mouse(o_B, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, InputEvent.CTRL_DOWN_MASK, 20, 20);
        assertEquals("ctrl-click adds", 2, LiveShowInternalFrame_PlayJingles.getSelectedJingleViewCount());
        mouse(o_A, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, InputEvent.SHIFT_DOWN_MASK, 20, 20);
        assertFalse("shift-click toggles off", o_A.getSelected());
        mouse(o_A, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 0, 20, 20);
        assertTrue(o_A.getSelected());
        assertFalse("plain click selects only this tile", o_B.getSelected());

        // dragging the selected tile moves the whole selection
        mouse(o_B, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, InputEvent.CTRL_DOWN_MASK, 20, 20);
        // Press at (100, 100) and drag to (130, 120) shift by (30, 20), so A goes to (30, 20) and
        // the selected B goes from x 300 to 330.
        mouse(o_A, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 0, 100, 100);
        mouse(o_A, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 0, 130, 120);
        assertEquals(30, o_A.getAbsoluteConstraints().x);
        assertEquals(20, o_A.getAbsoluteConstraints().y);
        assertEquals(330, o_B.getAbsoluteConstraints().x);

        // table rows select the same jingles
        LiveShowInternalFrame_PlayJingles.DMXJinglePanel o_Panel = LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
        // Selecting B's row in the table must select tile B and only tile B.
        onEdt(() -> {
            LiveShowInternalFrame_PlayJingles.clearSelectedJingles();
            JTable o_Table = o_Panel.getJingleTable();
            for (int intRow = 0; intRow < o_Table.getRowCount(); intRow++) {
                if ("B".equals(o_Table.getValueAt(intRow, LiveShowInternalFrame_PlayJingles.JingleViewTableModel.COLUMNINDEX_JINGLENAME))) {
                    o_Table.setRowSelectionInterval(intRow, intRow);
                } // if
            } // for
            return null;
        });
        assertTrue("row did not select", o_B.getSelected());
        assertSame(o_B, LiveShowInternalFrame_PlayJingles.getSelectedJingleView(0));
        assertEquals(1, LiveShowInternalFrame_PlayJingles.getSelectedJingleViewCount());

        // a sweep over the empty pane selects the tiles it crosses
        onEdt(() -> {
            // The menu click brings the frame forward so the pane is laid out; the wait makes sure
            // the pane is wider than 400, so both tiles lie on the sweep from x 10 to x 400.
            menuItem("Jingles").doClick();
            LiveShowInternalFrame_PlayJingles.clearSelectedJingles();
            o_A.setPosition(0, 0);
            o_B.setPosition(300, 0);
            return null;
        });
        waitFor("pane not laid out", () -> o_Panel.getVisibleRect().width > 400 && o_B.getX() == 300);
        mouse(o_Panel, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK, 10, 50);
        mouse(o_Panel, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK, 400, 50);
        mouse(o_Panel, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 0, 400, 50);
        assertTrue("sweep does not select", o_A.getSelected() && o_B.getSelected());
    }

    // playing the selected jingles out to the DMX interface
    @Test(timeout = 60000)
    public void theToolbarPlaysPausesFadesAndStopsTheSelectionOnTheInterface() throws Exception {
        LiveShowInternalFrame_PlayJingles.JingleView o_Jingle = dmxJingle("Blue", 1, 200);
        // The fade-out of 22050 frames is half a second at 44100 frames per second; the jingle is
        // selected so the toolbar acts on it.
        onEdt(() -> { o_Jingle.setFrameFadeOutLength(22050); s_Frame.addSelectedJingle(o_Jingle); return null; });

        click(field(s_Frame, "jButton_PlaySelected"));
        waitFor("scene not on the interface", () -> s_Out.getChannelValue(0, 1) == 200);
        assertEquals(Play.STATUS_PLAY, o_Jingle.getPlayStatus());
        long longCursor = o_Jingle.getPlay().getPlayCursor();
        // The cursor must move on by more than 4410 frames, a tenth of a second.
        waitFor("no frames played", () -> o_Jingle.getPlay().getPlayCursor() > longCursor + 4410);
        waitFor("running tile not orange", () -> LiveShowInternalFrame_PlayJingles.JingleView.s_ColorBackground_Play.equals(o_Jingle.getBackground()));
        assertTrue(s_Frame.playSelectedJinglesRunning());

        click(field(s_Frame, "jButton_PauseSelected"));
        waitFor("not paused", () -> o_Jingle.getPlayStatus() == Play.STATUS_PAUSE);
        long longPaused = o_Jingle.getPlay().getPlayCursor();
        // After 200 ms the paused cursor must not have moved, and channel 1 must still hold 200.
        Thread.sleep(200);
        assertEquals("cursor moves while paused", longPaused, o_Jingle.getPlay().getPlayCursor());
        assertEquals("paused light goes out", 200, s_Out.getChannelValue(0, 1));

        click(field(s_Frame, "jButton_PlaySelected"));
        waitFor("no restart", () -> o_Jingle.getPlayStatus() == Play.STATUS_PLAY);
        // Fade out must end with status STOP and channel 1 back at 0.
        click(field(s_Frame, "jButton_FadeOut"));
        waitFor("fade out does not end the jingle", () -> o_Jingle.getPlayStatus() == Play.STATUS_STOP);
        waitFor("light stays on after the fade", () -> s_Out.getChannelValue(0, 1) == 0);

        click(field(s_Frame, "jButton_PlaySelected"));
        waitFor("no second start", () -> s_Out.getChannelValue(0, 1) == 200);
        // Stop must set the output to 0, the status to STOP and the tile back to its normal
        // background, and playSelectedJinglesRunning must then be false.
        click(field(s_Frame, "jButton_StopSelected"));
        waitFor("stop leaves the light on", () -> s_Out.getChannelValue(0, 1) == 0 && o_Jingle.getPlayStatus() == Play.STATUS_STOP);
        waitFor("stopped tile stays orange", () -> LiveShowInternalFrame_PlayJingles.JingleView.s_ColorBackground_Normal.equals(o_Jingle.getBackground()));
        assertFalse(s_Frame.playSelectedJinglesRunning());
    }

    // editing and deleting jingles
    @Test(timeout = 60000)
    public void theTableEditsNameAndTimesAndTheDeleteButtonRemovesTheJingle() throws Exception {
        LiveShowInternalFrame_PlayJingles.JingleView o_Jingle = dmxJingle("Old", 1, 30);
        LiveShowInternalFrame_PlayJingles.DMXJinglePanel o_Panel = LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
        JTable o_Table = o_Panel.getJingleTable();
        onEdt(() -> {
            // The name column is editable and the end column is not.
            assertTrue(o_Table.isCellEditable(0, LiveShowInternalFrame_PlayJingles.JingleViewTableModel.COLUMNINDEX_JINGLENAME));
            assertFalse("end is not editable", o_Table.isCellEditable(0, LiveShowInternalFrame_PlayJingles.JingleViewTableModel.COLUMNINDEX_JINGLEEND));
            o_Table.setValueAt("New", 0, LiveShowInternalFrame_PlayJingles.JingleViewTableModel.COLUMNINDEX_JINGLENAME);
            // "00:00:02:000" is 2 s, which is stored as 2 * 44100 = 88200 frames.
            o_Table.setValueAt("00:00:02:000", 0, LiveShowInternalFrame_PlayJingles.JingleViewTableModel.COLUMNINDEX_JINGLEFADEIN);
            return null;
        });
        assertEquals("New", o_Jingle.getJingleName());
        assertEquals("New", o_Jingle.getLiveShowObject().getName());
        assertEquals("fade in of 2 s", 2 * 44100, o_Jingle.getLiveShowObject().getFrameFadeInLength());

        // several selected jingles go only after a yes
        LiveShowInternalFrame_PlayJingles.JingleView o_Other = dmxJingle("Other", 1, 40);
        onEdt(() -> { s_Frame.addSelectedJingle(o_Jingle); s_Frame.addSelectedJingle(o_Other); return null; });
        // Deleting several jingles asks first, so clickLater is used for the modal dialog. No
        // keeps both tiles, Yes removes both; settle gives the removal time to finish.
        for (String stringAnswer : new String[] { "No", "Yes" }) {
            clickLater(field(s_Frame, "jButton_DeleteObjects"));
            answer(stringAnswer);
            settle(50);
            assertEquals(stringAnswer, stringAnswer.equals("No") ? 2 : 0, o_Panel.getJingleViewCount());
        } // for
        assertEquals(0, LiveShowInternalFrame_PlayJingles.getSelectedJingleViewCount());
        // A deleted jingle can no longer be found by its ID.
        assertNull(LiveShowInternalFrame_PlayJingles.getJingleView(o_Jingle.getJingleID()));

        // a single one goes without a question
        LiveShowInternalFrame_PlayJingles.JingleView o_Single = dmxJingle("Single", 1, 40);
        onEdt(() -> { s_Frame.addSelectedJingle(o_Single); return null; });
        // With one jingle selected there is no dialog, so a plain click deletes it.
        click(field(s_Frame, "jButton_DeleteObjects"));
        assertEquals(0, o_Panel.getJingleViewCount());
    }

    // jingles kept with the project
    @Test(timeout = 60000)
    public void jinglesAndTheirSelectionComeBackWithTheProject() throws Exception {
        LiveShowInternalFrame_PlayJingles.JingleView o_Kept = dmxJingle("Kept", 1, 120);
        LiveShowInternalFrame_PlayJingles.JingleView o_Chosen = dmxJingle("Chosen", 1, 60);
        onEdt(() -> { o_Chosen.setPosition(210, 40); s_Frame.addSelectedJingle(o_Chosen); return null; });
        String stringID = o_Chosen.getJingleID();

        File o_Folder = Files.createTempDirectory("jingleproject").toFile();
        LiveShowProjectDescription o_Project = LiveShowProjectDesktop.getLiveShowProjectDescription();
        o_Project.setProjectProperties("Show", o_Folder.getPath(), "");
        // Saving the project must write both the jingle file and the selection file under the
        // project name.
        s_Desktop.saveProject(o_Project, new LiveShow_ExportDescription());
        assertTrue(".lsj missing", new File(o_Folder, "Show" + LiveShowInternalFrame_PlayJingles.FILESUFFIX).isFile());
        assertTrue(".ssj missing", new File(o_Folder, "Show" + LiveShowInternalFrame_PlayJingles.FILESUFFIX_SELECTION).isFile());

        // Clearing and closing empties the pane; loading must rebuild both tiles as new instances
        // with the same ID, the same position and the same selection.
        onEdt(() -> { LiveShowInternalFrame_PlayJingles.clearSelectedJingles(); s_Frame.closeProject(); return null; });
        LiveShowInternalFrame_PlayJingles.DMXJinglePanel o_Panel = LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
        assertEquals(0, o_Panel.getJingleViewCount());
        s_Desktop.loadProject(o_Project, new LiveShow_ImportDescription());
        settle(200);

        assertEquals(2, o_Panel.getJingleViewCount());
        LiveShowInternalFrame_PlayJingles.JingleView o_Loaded = (LiveShowInternalFrame_PlayJingles.JingleView) o_Panel.getJingleViewByName("Chosen");
        assertNotNull(o_Loaded);
        assertNotSame(o_Chosen, o_Loaded);
        assertEquals(stringID, o_Loaded.getJingleID());
        assertEquals(210, o_Loaded.getAbsoluteConstraints().x);
        assertEquals(40, o_Loaded.getAbsoluteConstraints().y);
        assertNotNull(o_Panel.getJingleViewByName("Kept"));
        assertEquals("selection not restored", 1, LiveShowInternalFrame_PlayJingles.getSelectedJingleViewCount());
        assertSame(o_Loaded, LiveShowInternalFrame_PlayJingles.getSelectedJingleView(0));

        onEdt(() -> { o_Loaded.playStart(); return null; });
        // The loaded jingle must still play its scene, putting 60 on channel 1.
        waitFor("loaded jingle does not play its scene", () -> s_Out.getChannelValue(0, 1) == 60);
        onEdt(() -> { o_Loaded.playStop(); return null; });
    }

    // rules of naming and creation
    @Test(timeout = 60000)
    public void newNamesCountOnFromTheHighestNumberAndAnObjectGetsOneJingle() throws Exception {
        // New names count on from the highest number in use: DMXJingle004 exists, so the next
        // unnamed jingle gets 005. A free given name is kept as it is, and a clashing one gets the
        // suffix 002.
        dmxJingle("DMXJingle004", 1, 1);
        dmxJingle("Wash", 1, 2);
        LiveShowInternalFrame_PlayJingles.JingleView o_Next = dmxJingle("", 1, 3);
        assertEquals("DMXJingle005", o_Next.getJingleName());
        assertEquals("a given name without a clash stays", "Front", dmxJingle("Front", 1, 4).getJingleName());
        assertEquals("a clashing name is numbered", "Front002", dmxJingle("Front", 1, 5).getJingleName());

        onEdt(() -> {
            LiveShowInternalFrame_PlayJingles.DMXJinglePanel o_Panel = LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
            int intCount = o_Panel.getJingleViewCount();
            // createJingle returns the existing tile for an object that already has one, and null
            // for a null description or the unknown type 99; the tile count never changes in these
            // cases.
            assertSame("the same object gets no second tile", o_Next, s_Frame.createJingle(o_Next.getLiveShowObject()));
            assertEquals(intCount, o_Panel.getJingleViewCount());
            assertNull(s_Frame.createJingle((LiveShowObjectPackage.LiveShowObjectDescription) null));
            LiveShowDMXObjectDescription o_Unknown = dmxDescription("X", 1, 6);
            o_Unknown.setObjectType(99);
            assertNull("unknown type gives no jingle", s_Frame.createJingle(o_Unknown));
            assertEquals(intCount, o_Panel.getJingleViewCount());
            return null;
        });
    }

    @Test(timeout = 60000)
    public void jingleFilesLoadOnlyWhenSoundAndExportsTakeOnlyWhatTheyInclude() throws Exception {
        dmxJingle("Stays", 1, 1);
        File o_Folder = Files.createTempDirectory("nojingles").toFile();
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription();
        o_Project.setProjectProperties("Empty", o_Folder.getPath(), "");
        // Loading fails with no jingle file, with a null project, and with a damaged 5-byte file;
        // each failure leaves the existing tile in place.
        assertFalse(LiveShowInternalFrame_PlayJingles.loadJingles(o_Project, new LiveShow_ImportDescription()));
        assertFalse(LiveShowInternalFrame_PlayJingles.loadJingles(null, new LiveShow_ImportDescription()));
        Files.write(new File(o_Folder, "Empty" + LiveShowInternalFrame_PlayJingles.FILESUFFIX).toPath(), new byte[] { 0, 0, 0, 2, 1 });
        assertFalse("a damaged file loads", LiveShowInternalFrame_PlayJingles.loadJingles(o_Project, new LiveShow_ImportDescription()));
        assertEquals(1, LiveShowInternalFrame_PlayJingles.getDMXJinglePanel().getJingleViewCount());

        // an export of the selected objects takes only the selected jingles along
        LiveShowInternalFrame_PlayJingles.JingleView o_Selected = dmxJingle("Selected", 1, 2);
        onEdt(() -> { s_Frame.addSelectedJingle(o_Selected); return null; });
        LiveShow_ExportDescription o_Selection = new LiveShow_ExportDescription();
        // Without project save and full export but with jingles included, only the selected jingle
        // is written; loading that file gives just Selected.
        o_Selection.setSaveProject(false);
        o_Selection.setExportProjectAll(false);
        o_Selection.setIncludeJingles(true);
        assertTrue(LiveShowInternalFrame_PlayJingles.saveJingles(s_Frame, o_Project, o_Selection));
        onEdt(() -> { LiveShowInternalFrame_PlayJingles.clearSelectedJingles(); s_Frame.closeProject(); return null; });
        assertTrue(LiveShowInternalFrame_PlayJingles.loadJingles(o_Project, new LiveShow_ImportDescription()));
        assertEquals(1, LiveShowInternalFrame_PlayJingles.getDMXJinglePanel().getJingleViewCount());
        assertNotNull(LiveShowInternalFrame_PlayJingles.getDMXJinglePanel().getJingleViewByName("Selected"));

        // an export without jingles removes an old jingle file instead of writing one
        LiveShow_ExportDescription o_Export = new LiveShow_ExportDescription();
        o_Export.setSaveProject(false);
        o_Export.setExportProjectAll(false);
        // With jingles left out, saveJingles returns false and deletes the jingle file written
        // before.
        o_Export.setIncludeJingles(false);
        assertFalse(LiveShowInternalFrame_PlayJingles.saveJingles(s_Frame, o_Project, o_Export));
        assertFalse(new File(o_Folder, "Empty" + LiveShowInternalFrame_PlayJingles.FILESUFFIX).exists());
    }
}
