/*
 * Tests the jingle groups of the open desktop through the group panel's buttons and table. Most of
 * it runs on the test thread, with Swing work wrapped in onEdt. Groups are made and edited from
 * the jingle selection, saved and loaded with the project, played through the toolbar, the table
 * rows and the jingle window, and built from or put onto the DMX timeline under undo. Group state
 * lives in static members of LiveShowJingleGroup and the panel, and the jingles and timeline
 * objects live in the shared desktop. For that reason closeGroupsAndJingles resets all of them
 * after every test and waits until the output channels read 0.
 */
package CylaVo;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DMXInterfaceStandIn.DMXInterfaceStandIn;
import DMXScenePackage.DMXScene;
import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import DMXVirtualPackage.LiveShowDMXVIP;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jingle groups of the open main window: groups made from the jingle
 * selection, kept up in the group window, played, saved with the project, and exchanged with the
 * timeline under undo.
 */
public class LiveShowJingleGroupPanelTest {

    /**
     * Desktop opened once for the class. The save and load test uses it to write and read the
     * whole project.
     */
    private static LiveShowProjectDesktop s_Desktop;
    private static LiveShowInternalFrame_PlayJingles s_Jingles;
    private static LiveShowJingleGroupPanel s_Panel;
    /**
     * Output the play checks read from. A jingle made with dmxJingle(name, n, level) shows its
     * level on channel n while it plays, as the waits below check on channels 1 and 2.
     */
    private static final DMXInterfaceStandIn s_Out = DMXInterfaceStandIn.getDMXInterfaceStandIn();

    @BeforeClass
    public static void openDesktop() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
        // Waits for the jingle window, the group panel's self reference and the DMX timeline,
        // because the tests reach all three through static fields and getters that are null until
        // then.
        waitFor("no jingle windows", () -> LiveShowProjectDesktop.getLiveShowInternalFrame_PlayJingles() != null
            && LiveShowJingleGroupPanel.s_SelfReference != null && LiveShowProjectDesktop.getLiveShowDMXVIP() != null);
        s_Jingles = LiveShowProjectDesktop.getLiveShowInternalFrame_PlayJingles();
        s_Panel = LiveShowJingleGroupPanel.s_SelfReference;
    }

    @After
    public void closeGroupsAndJingles() throws Exception {
        onEdt(() -> {
            // Every group is stopped before the list is cleared, so no member keeps playing once
            // its group is gone.
            for (LiveShowJingleGroup o_Group : LiveShowJingleGroup.getGroups()) o_Group.playStop();
            LiveShowJingleGroup.clear();
            LiveShowInternalFrame_PlayJingles.clearSelectedJingles();
            s_Jingles.closeProject();
            LiveShowDMXVIP o_VIP = LiveShowProjectDesktop.getLiveShowDMXVIP();
            o_VIP.clearSelectedObjects(true);
            // The loop runs over a copy of the object list, so it is not disturbed if closing an
            // object removes it from the live list.
            for (LiveShowObjectInterface o_Object : new ArrayList<LiveShowObjectInterface>(o_VIP.getLiveShowObjectInterfaces())) o_Object.close(true);
            DMXScene.clear();
            return null;
        });
        // Waiting for channels 1 and 2 to read 0 keeps light from one test out of the next test's
        // channel checks.
        waitFor("light stays on", () -> s_Out.getChannelValue(0, 1) == 0 && s_Out.getChannelValue(0, 2) == 0);
    }

    /** A click on a button column of the group's row. */
    static void tableButton(LiveShowJingleGroup p_Group, int p_Column) throws Exception {
        JTable o_Table = groupTable();
        java.awt.Rectangle o_Cell = onEdt(() -> o_Table.getCellRect(groupRow(p_Group), o_Table.convertColumnIndexToView(p_Column), true));
        mouse(o_Table, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK, (int) o_Cell.getCenterX(), (int) o_Cell.getCenterY());
        mouse(o_Table, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 0, (int) o_Cell.getCenterX(), (int) o_Cell.getCenterY());
    }

    static JTable groupTable() throws Exception {
        // The group table is a private field of the panel, reached through the harness.
        return (JTable) field(s_Panel, "jTable_Groups");
    }

    static void selectGroup(LiveShowJingleGroup p_Group) throws Exception {
        // Replaces the panel's group selection with this one group on the event thread.
        onEdt(() -> {
            LiveShowJingleGroupPanel.clearSelectedGroups();
            LiveShowJingleGroupPanel.addSelectedGroup(p_Group);
            return null;
        });
        settle(0);
    }

    static int groupRow(LiveShowJingleGroup p_Group) throws Exception {
        JTable o_Table = groupTable();
        // The model row is the group's position in the model's element list, converted to the row
        // the table shows.
        return o_Table.convertRowIndexToView(LiveShowJingleGroup.getGroupTableModel().getElementArrayList().indexOf(p_Group));
    }

    // groups made, changed and kept with the project
    @Test(timeout = 60000)
    public void groupsAreMadeFromTheSelectionKeptUpAndComeBackWithTheProject() throws Exception {
        // Three jingles on channels 1, 2 and 3 at levels 200, 100 and 50. Only A and B are
        // selected, so the new group holds exactly those two.
        LiveShowJingle.JingleInterface o_A = dmxJingle("A", 1, 200);
        LiveShowJingle.JingleInterface o_B = dmxJingle("B", 2, 100);
        LiveShowJingle.JingleInterface o_C = dmxJingle("C", 3, 50);
        selectJingles(o_A, o_B);
        click(field(s_Panel, "jButton_NewGroup"));
        assertEquals(1, LiveShowJingleGroup.getGroupCount());
        LiveShowJingleGroup o_Group = LiveShowJingleGroup.getGroup(0);
        // Making a group also makes it the one selected group.
        assertEquals("new group is the selected one", 1, LiveShowJingleGroupPanel.getSelectedGroupCount());
        assertSame(o_Group, LiveShowJingleGroupPanel.getSelectedGroup(0));
        assertEquals(2, o_Group.getJingleInterfaceCount());
        assertTrue(o_Group.contains(o_A) && o_Group.contains(o_B));

        // overwrite with another selection, then back
        selectJingles(o_C);
        // Selection to group replaces the members rather than adding to them. After this click the
        // group holds only C, and after the next one A and B again.
        click(field(s_Panel, "jButton_SelectionToGroup"));
        assertEquals(1, o_Group.getJingleInterfaceCount());
        assertTrue(o_Group.contains(o_C));
        selectJingles(o_A, o_B);
        click(field(s_Panel, "jButton_SelectionToGroup"));
        assertEquals(2, o_Group.getJingleInterfaceCount());

        // rename and remark in the table
        JTable o_Table = groupTable();
        // The name and remark are written through the table's setValueAt in the group's row, and
        // the checks read them back from the group itself.
        onEdt(() -> {
            int intRow = groupRow(o_Group);
            o_Table.setValueAt("Intro", intRow, LiveShowJingleGroup.JingleGroupTableModel.COLUMNINDEX_GROUPNAME);
            o_Table.setValueAt("opening", intRow, LiveShowJingleGroup.JingleGroupTableModel.COLUMNINDEX_GROUPREMARK);
            return null;
        });
        assertEquals("Intro", o_Group.getName());
        assertEquals("opening", o_Group.getRemark());
        // An empty jingle selection still makes a group. That second, empty group is the one
        // Remove empty groups must take away, leaving Intro.
        selectJingles();
        click(field(s_Panel, "jButton_NewGroup"));
        assertEquals(2, LiveShowJingleGroup.getGroupCount());
        click(field(s_Panel, "jButton_RemoveEmptyGroups"));
        assertEquals("empty group not removed", 1, LiveShowJingleGroup.getGroupCount());

        // the group's jingles become the jingle selection
        selectGroup(o_Group);
        // Group to selection selects A and B in the jingle window and leaves C unselected. The
        // casts work because the jingles are the window's JingleView objects.
        click(field(s_Panel, "jButton_GroupToSelection"));
        assertEquals(2, LiveShowInternalFrame_PlayJingles.getSelectedJingleViewCount());
        assertTrue(((LiveShowInternalFrame_PlayJingles.JingleView) o_A).getSelected());
        assertFalse(((LiveShowInternalFrame_PlayJingles.JingleView) o_C).getSelected());

        // save, drop, load
        File o_Folder = Files.createTempDirectory("groupproject").toFile();
        LiveShowProjectDescription o_Project = LiveShowProjectDesktop.getLiveShowProjectDescription();
        o_Project.setProjectProperties("Show", o_Folder.getPath(), "");
        s_Desktop.saveProject(o_Project, new LiveShow_ExportDescription());
        assertTrue(".ljg missing", new File(o_Folder, "Show" + LiveShowJingleGroup.FILESUFFIX).isFile());
        assertTrue(".sjg missing", new File(o_Folder, "Show" + LiveShowJingleGroup.FILESUFFIX_SELECTION).isFile());
        String stringGroupID = o_Group.getID();
        // Groups are cleared and the jingle project is closed before loading, so everything the
        // load checks find must come from the saved files.
        onEdt(() -> { LiveShowJingleGroup.clear(); s_Jingles.closeProject(); return null; });
        assertEquals(0, LiveShowJingleGroup.getGroupCount());
        s_Desktop.loadProject(o_Project, new LiveShow_ImportDescription());
        settle(200);

        assertEquals(1, LiveShowJingleGroup.getGroupCount());
        LiveShowJingleGroup o_Loaded = LiveShowJingleGroup.getGroup(0);
        // Loading keeps the group's ID, name and remark, and links its members back to the
        // reloaded jingles A and B, which are looked up by name in the DMX jingle panel.
        assertEquals(stringGroupID, o_Loaded.getID());
        assertEquals("Intro", o_Loaded.getName());
        assertEquals("opening", o_Loaded.getRemark());
        assertEquals("members not reloaded", 2, o_Loaded.getJingleInterfaceCount());
        LiveShowInternalFrame_PlayJingles.DMXJinglePanel o_DMXPanel = LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
        assertTrue(o_Loaded.contains(o_DMXPanel.getJingleViewByName("A")));
        assertTrue(o_Loaded.contains(o_DMXPanel.getJingleViewByName("B")));
        // The saved group selection comes back too, which the Remove group click below relies on.
        assertEquals("group selection not restored", 1, LiveShowJingleGroupPanel.getSelectedGroupCount());
        assertSame(o_Loaded, LiveShowJingleGroupPanel.getSelectedGroup(0));

        // deleting the selected group
        click(field(s_Panel, "jButton_RemoveGroup"));
        assertEquals(0, LiveShowJingleGroup.getGroupCount());
    }

    // the group toolbar and table rows play the groups
    @Test(timeout = 60000)
    public void theGroupToolbarPlaysFadesInAndPausesFadesOutAndStopsAllMembers() throws Exception {
        LiveShowJingle.JingleInterface o_A = dmxJingle("A", 1, 200);
        LiveShowJingle.JingleInterface o_B = dmxJingle("B", 2, 100);
        selectJingles(o_A, o_B);
        click(field(s_Panel, "jButton_NewGroup"));
        LiveShowJingleGroup o_Group = LiveShowJingleGroup.getGroup(0);
        AbstractButton o_PlayStart = (AbstractButton) field(s_Panel, "jButton_PlayStart");

        // Play start, with the new group selected, plays both members, so channel 1 reaches 200
        // and channel 2 reaches 100.
        click(field(s_Panel, "jButton_PlayStart"));
        waitFor("members do not play", () -> s_Out.getChannelValue(0, 1) == 200 && s_Out.getChannelValue(0, 2) == 100);
        assertEquals(Play.STATUS_PLAY, o_A.getPlayStatus());
        assertEquals(Play.STATUS_PLAY, o_B.getPlayStatus());
        waitFor("running group not shown", () -> o_Group.getPlayJingleRunning() && LiveShowInternalFrame_JingleGroups.playSelectedJingleGroupsRunning());
        // While the group runs, the start button is disabled and the pause button is enabled.
        waitFor("play button stays on while the group runs", () -> !o_PlayStart.isEnabled()
            && ((AbstractButton) field(s_Panel, "jButton_PlayPause")).isEnabled());

        click(field(s_Panel, "jButton_PlayPause"));
        waitFor("group not paused", () -> o_A.getPlayStatus() == Play.STATUS_PAUSE && o_B.getPlayStatus() == Play.STATUS_PAUSE);
        // After a pause the start button is enabled again and shows the play/fade out icon. The
        // icon is compared by identity with the shared constant.
        waitFor("play button does not turn to play/fade out", () -> o_PlayStart.isEnabled() && o_PlayStart.getIcon() == PlayControlPanel.ICON_PLAYSTARTFADEOUT_32);
        click(field(s_Panel, "jButton_PlayStop"));
        waitFor("group not stopped", () -> o_A.getPlayStatus() == Play.STATUS_STOP && o_B.getPlayStatus() == Play.STATUS_STOP
            && s_Out.getChannelValue(0, 1) == 0);
        // After a stop the start button goes back to the plain play icon.
        waitFor("play button stays play/fade out", () -> o_PlayStart.getIcon() == PlayControlPanel.ICON_PLAYSTART_32);

        // fade in and pause once all members are in, then fade out to the end
        click(field(s_Panel, "jButton_PlayFadeInPause"));
        // Fade in and pause must end with both members paused at full level, checked as 200 on
        // channel 1.
        waitFor("fade in does not pause when all are in", () -> o_A.getPlayStatus() == Play.STATUS_PAUSE && o_B.getPlayStatus() == Play.STATUS_PAUSE
            && s_Out.getChannelValue(0, 1) == 200);
        click(field(s_Panel, "jButton_PlayFadeOut"));
        // Fade out from the paused state must stop both members and bring both channels to 0,
        // after which the group no longer counts as running.
        waitFor("fade out does not end the group", () -> o_A.getPlayStatus() == Play.STATUS_STOP && o_B.getPlayStatus() == Play.STATUS_STOP
            && s_Out.getChannelValue(0, 1) == 0 && s_Out.getChannelValue(0, 2) == 0);
        waitFor("ended group still shown running", () -> !LiveShowInternalFrame_JingleGroups.playSelectedJingleGroupsRunning());

        // the play and stop buttons in the group's table row
        onEdt(() -> { LiveShowInternalFrame_JingleGroups.showInternalFrame(); return null; });
        waitFor("group window not shown", () -> LiveShowInternalFrame_JingleGroups.s_SelfReference.isVisible());
        // The play/pause column in the group's row starts the group, and the stop column stops it.
        tableButton(o_Group, LiveShowJingleGroup.JingleGroupTableModel.COLUMNINDEX_PLAYSTARTPAUSE);
        waitFor("row button does not play the group", () -> o_A.getPlayStatus() == Play.STATUS_PLAY && o_B.getPlayStatus() == Play.STATUS_PLAY);
        tableButton(o_Group, LiveShowJingleGroup.JingleGroupTableModel.COLUMNINDEX_PLAYSTOP);
        waitFor("row button does not stop the group", () -> o_A.getPlayStatus() == Play.STATUS_STOP && o_B.getPlayStatus() == Play.STATUS_STOP);

        // the jingle window's toolbar forwards to the group window
        s_Jingles.playSelectedJingleGroups();
        waitFor("jingle window does not start the group", () -> s_Jingles.playSelectedJingleGroupsRunning());
        s_Jingles.stopSelectedJingleGroups();
        waitFor("jingle window does not stop the group", () -> !s_Jingles.playSelectedJingleGroupsRunning());
    }

    /** Puts a DMX object on track 1 of the DMX timeline and selects it. */
    static LiveShowObjectInterface timelineObject(String p_Name, int p_Channel, long p_Start) throws Exception {
        return onEdt(() -> {
            LiveShowDMXVIP o_VIP = LiveShowProjectDesktop.getLiveShowDMXVIP();
            LiveShowDMXObjectDescription o_Description = dmxDescription(p_Name, p_Channel, 100);
            // The start is set on the description and passed again when the object is added to
            // track 0. The object is left selected, so the group buttons that read the timeline
            // selection pick it up.
            o_Description.setFrameStart(p_Start);
            o_Description.setVIPTrackNumber(0);
            LiveShowObjectInterface o_Object = o_VIP.createLiveShowObject(o_Description);
            o_VIP.getLiveShowVIPTrack(0).addLiveShowObjectInterface(o_Object, p_Start);
            o_VIP.addSelectedObject(o_Object);
            return o_Object;
        });
    }

    static int countDMXObjects() throws Exception {
        // Counts only LiveShowDMXObject instances on the DMX timeline and skips any other kind of
        // object there.
        return onEdt(() -> {
            int intCount = 0;
            for (LiveShowObjectInterface o_Object : LiveShowProjectDesktop.getLiveShowDMXVIP().getLiveShowObjectInterfaces()) {
                if (o_Object instanceof LiveShowDMXObject) intCount++;
            } // for
            return intCount;
        });
    }

    // groups from the timeline selection, and back onto the timeline
    @Test(timeout = 60000)
    public void groupsComeFromTheTimelineSelectionAndGoBackToItsEndUnderUndo() throws Exception {
        LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
        // The timeline selection is cleared, so only the two objects made next are selected.
        onEdt(() -> { LiveShowProjectDesktop.getLiveShowDMXVIP().clearSelectedObjects(true); return null; });
        // Front at 100000 and Back at 144100 lie 44100 frames apart. The group moves its first
        // member to 0 and keeps the gap, so Back starts at 44100.
        timelineObject("Front", 1, 100000);
        timelineObject("Back", 2, 144100);

        click(field(s_Panel, "jButton_GroupNewFromTimeline"));
        assertEquals(1, LiveShowJingleGroup.getGroupCount());
        LiveShowJingleGroup o_Group = LiveShowJingleGroup.getGroup(0);
        assertEquals(2, o_Group.getJingleInterfaceCount());
        assertEquals("Front", o_Group.getJingleInterface(0).getJingleName());
        assertEquals("starts relative to the group", 0, o_Group.getJingleInterface(0).getFrameStart());
        assertEquals(44100, o_Group.getJingleInterface(1).getFrameStart());
        assertEquals("new jingles are selected", 2, LiveShowInternalFrame_PlayJingles.getSelectedJingleViewCount());
        assertSame(o_Group, LiveShowJingleGroupPanel.getSelectedGroup(0));

        // insert at the end of the timeline, then undo
        long longEnd = onEdt(() -> o_Timeline.getLiveShowSoundVIP().getFrameEnd());
        assertEquals(2, countDMXObjects());
        click(field(s_Panel, "jButton_GrouptToTimeline"));
        assertEquals("group not put on the timeline", 4, countDMXObjects());
        // Finds the earliest DMX object that starts at or after the old end. Long.MAX_VALUE would
        // be left if nothing was inserted there, and the check would fail.
        long longFirst = onEdt(() -> {
            long longMin = Long.MAX_VALUE;
            for (LiveShowObjectInterface o_Object : LiveShowProjectDesktop.getLiveShowDMXVIP().getLiveShowObjectInterfaces()) {
                if (o_Object instanceof LiveShowDMXObject && o_Object.getFrameStart() >= longEnd) longMin = Math.min(longMin, o_Object.getFrameStart());
            } // for
            return longMin;
        });
        assertEquals("group starts at the old timeline end", longEnd, longFirst);
        // The timeline frame's Undo removes both inserted objects, leaving the original two.
        click(field(o_Timeline, "jButton_EditUndo"));
        settle(100);
        assertEquals("undo leaves the inserted group", 2, countDMXObjects());

        // overwrite the group from another timeline selection
        onEdt(() -> { LiveShowProjectDesktop.getLiveShowDMXVIP().clearSelectedObjects(true); return null; });
        timelineObject("Side", 3, 300000);
        selectGroup(o_Group);
        // Overwrite from timeline replaces the selected group's members with Side alone, whose
        // start becomes 0 within the group.
        click(field(s_Panel, "jButton_GrouptOverwriteFromTimeline"));
        assertEquals(1, o_Group.getJingleInterfaceCount());
        assertEquals("Side", o_Group.getJingleInterface(0).getJingleName());
        assertEquals(0, o_Group.getJingleInterface(0).getFrameStart());
    }

    // rules the group play and membership rest on
    @Test(timeout = 60000)
    public void membersAreSortedByStartJoinOnceAndDeletedJinglesLeaveTheirGroups() throws Exception {
        LiveShowJingle.JingleInterface o_Late = dmxJingle("Late", 1, 10);
        LiveShowJingle.JingleInterface o_Early = dmxJingle("Early", 2, 10);
        onEdt(() -> {
            ((LiveShowInternalFrame_PlayJingles.JingleView) o_Late).setFrameStart(5000);
            LiveShowJingleGroup o_Group = new LiveShowJingleGroup();
            LiveShowJingleGroup.addGroup(o_Group);
            assertTrue(o_Group.addJingleInterface_Sorted(o_Late));
            assertTrue(o_Group.addJingleInterface_Sorted(o_Early));
            // Adding the same jingle again returns false and leaves two members.
            assertFalse("a jingle joins once", o_Group.addJingleInterface_Sorted(o_Late));
            assertSame(o_Early, o_Group.getJingleInterface(0));
            assertSame(o_Late, o_Group.getJingleInterface(1));
            // Asking past the last member returns null rather than throwing.
            assertNull(o_Group.getJingleInterface(2));

            // deleting a jingle takes it out of its group
            s_Jingles.addSelectedJingle(o_Late);
            // Deleting Late through the jingle window's selection also removes it from the group,
            // leaving only Early.
            s_Jingles.deleteSelectedObjects();
            assertEquals(1, o_Group.getJingleInterfaceCount());
            assertSame(o_Early, o_Group.getJingleInterface(0));
            return null;
        });
    }

    @Test(timeout = 60000)
    public void aGroupFileAddsNoKnownGroupRenamesOnImportAndDropsMissingJingles() throws Exception {
        LiveShowJingle.JingleInterface o_A = dmxJingle("A", 1, 10);
        selectJingles(o_A);
        click(field(s_Panel, "jButton_NewGroup"));
        LiveShowJingleGroup o_Group = LiveShowJingleGroup.getGroup(0);
        onEdt(() -> { o_Group.setName("Intro"); return null; });
        File o_Folder = Files.createTempDirectory("groupfile").toFile();
        // The group file is written from a fresh project description pointing at a new temporary
        // folder, not from the desktop's own project.
        LiveShowProjectDescription o_Project = new LiveShowProjectDescription();
        o_Project.setProjectProperties("Groups", o_Folder.getPath(), "");
        assertTrue(LiveShowJingleGroup.saveGroups(o_Project, new LiveShow_ExportDescription()));

        // Loading the file while the group with the same ID is still present leaves one group
        // rather than adding a second copy.
        assertTrue(LiveShowJingleGroup.loadGroups(o_Project, new LiveShow_ImportDescription()));
        assertEquals("a known group is added again", 1, LiveShowJingleGroup.getGroupCount());

        // With groups and jingles cleared, and the import not loading a new project, the group
        // comes back under the name createImportedName gives for Intro. Its member A is dropped,
        // because that jingle no longer exists.
        onEdt(() -> { LiveShowJingleGroup.clear(); s_Jingles.closeProject(); return null; });
        LiveShow_ImportDescription o_Import = new LiveShow_ImportDescription();
        o_Import.setLoadNewProject(false);
        assertTrue(LiveShowJingleGroup.loadGroups(o_Project, o_Import));
        assertEquals(1, LiveShowJingleGroup.getGroupCount());
        assertEquals(LiveShow_ImportDescription.createImportedName("Intro"), LiveShowJingleGroup.getGroup(0).getName());
        assertEquals("a jingle that is gone stays in the group", 0, LiveShowJingleGroup.getGroup(0).getJingleInterfaceCount());
        // A project description with no group file makes loadGroups return false.
        assertFalse("a project without groups loads", LiveShowJingleGroup.loadGroups(new LiveShowProjectDescription(), o_Import));
    }
}
