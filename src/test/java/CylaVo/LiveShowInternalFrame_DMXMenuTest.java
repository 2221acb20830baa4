/*
 * Drives the main window's DMX Light menu through DesktopHarness against one desktop that is
 * opened once for the whole class, after an ini has been written into a fresh home directory.
 * menuItem finds an item in that menu's popup, open clicks it and waits for a visible, selected
 * frame of the wanted class, and assertShows polls texts until the frame shows the expected
 * string. The tests share the desktop, the ini and the static DMX registries. Tests that set
 * manual channel values clear them and mix again at their end, so the output is dark for the next
 * test.
 */
package CylaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import DMX512.DMXUniverse;
import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceGroup;
import DMXDevicePackage.DMXDeviceType;
import DMXEffectsPackage.DMXEffect;
import DMXGraphics.LiveShowDMXDeviceEditor;
import DMXGraphics.LiveShowDMXStageView;
import DMXInterfaceStandIn.DMXInterfaceStandIn;
import DMXScenePackage.DMXScene;
import MainPackage.LiveShowProjectDesktop;
import OS.OSChecker;
import StartPackage.LiveShowDMXSystem;
import TestSupport.DesktopHarness;
import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DMX Light menu of the main window: each item brings up its frame showing its content, the
 * mixer unit and the stage grid come from the ini and are written back when changed.
 */
public class LiveShowInternalFrame_DMXMenuTest {

    /**
     * Shared by every test and opened only once, in openDesktop.
     */
    private static LiveShowProjectDesktop s_Desktop;
    /**
     * The ini the desktop reads at start; the mixer and grid test reads it again to see what the
     * desktop wrote back.
     */
    private static File s_Ini;

    @BeforeClass
    public static void openDesktop() throws Exception {
        // The fresh home must be set before the config path is asked for, so that the ini written
        // below lands where the desktop will look for it.
        DesktopHarness.useFreshHome();
        File o_Config = new File(OSChecker.getPathUserHomeConfigDirectory());
        // The config directory may not exist in a fresh home; if mkdirs fails, writeString below
        // throws and the class setup fails.
        o_Config.mkdirs();
        s_Ini = new File(o_Config, "LiveShowProjectDesctop.ini");
        // Sets the starting state that the mixer and grid test asserts before it changes anything:
        // percent off, bytes on, grid off, grid width 35. The later checks look only for the
        // substring "key=value", so a trailing "=" on these lines does not affect them.
        Files.writeString(s_Ini.toPath(), "DisclaimerAccepted=true\n"
            + "ShowDMXMixerValuesInPercent=false=\n"
            + "ShowDMXMixerValuesInBytes=true=\n"
            + "DMXStageView_GridEnabled=false=\n"
            + "DMXStageView_GridWidth=35=\n");
        // Opened only after the ini exists, because the test expects these settings to be read
        // when the desktop opens.
        s_Desktop = DesktopHarness.openDesktop();
        DesktopHarness.settle(500);
    }

    /** The item of the DMX Light menu (some have a twin in the Settings menu). */
    private static JMenuItem menuItem(String p_Text) {
        // The item is searched in the popup of the "DMX Light" menu only, so an item with the same
        // text in the Settings menu is never returned.
        return DesktopHarness.find(DesktopHarness.find(s_Desktop.getJMenuBar(), JMenu.class, "DMX Light").getPopupMenu(), JMenuItem.class, p_Text);
    }

    /** Every text the frame shows: lists, tables, combo boxes, labels and buttons. */
    private static String texts(Container p_Root) {
        // Collects texts in a fixed order (list rows, table cells, combo items, labels, button
        // texts), each followed by '|'; a list holding "Sunset" plus a label "Scenes" gives
        // "Sunset|Scenes|", and a null cell adds "null|".
        StringBuilder stringBuilder = new StringBuilder();
        for (JList<?> o_List : DesktopHarness.findAll(p_Root, JList.class)) {
            // Reads the list model, so rows scrolled out of view are included too.
            for (int intRow = 0; intRow < o_List.getModel().getSize(); intRow++) stringBuilder.append(o_List.getModel().getElementAt(intRow)).append('|');
        } // for
        for (JTable o_Table : DesktopHarness.findAll(p_Root, JTable.class)) {
            for (int intRow = 0; intRow < o_Table.getRowCount(); intRow++) {
                for (int intColumn = 0; intColumn < o_Table.getColumnCount(); intColumn++) stringBuilder.append(o_Table.getValueAt(intRow, intColumn)).append('|');
            } // for
        } // for
        for (JComboBox<?> o_Combo : DesktopHarness.findAll(p_Root, JComboBox.class)) {
            for (int intRow = 0; intRow < o_Combo.getItemCount(); intRow++) stringBuilder.append(o_Combo.getItemAt(intRow)).append('|');
        } // for
        for (JLabel o_Label : DesktopHarness.findAll(p_Root, JLabel.class)) stringBuilder.append(o_Label.getText()).append('|');
        for (AbstractButton o_Button : DesktopHarness.findAll(p_Root, AbstractButton.class)) stringBuilder.append(o_Button.getText()).append('|');
        return stringBuilder.toString();
    }

    /**
     * A one-element array lets the polling lambda hand the frame back. If several frames of the
     * class are visible and selected, the last one found wins. Requiring isSelected means the
     * frame this click activated is returned, not an older hidden or inactive instance.
     */
    private static JInternalFrame open(String p_MenuText, Class<? extends JInternalFrame> p_FrameClass) throws Exception {
        DesktopHarness.click(menuItem(p_MenuText));
        JInternalFrame[] o_Frame = new JInternalFrame[1];
        DesktopHarness.waitFor(p_MenuText + " opened no " + p_FrameClass.getSimpleName(), () -> {
            for (JInternalFrame o_Candidate : DesktopHarness.frames(p_FrameClass)) {
                if (o_Candidate.isVisible() && o_Candidate.isSelected()) o_Frame[0] = o_Candidate;
            } // for
            return o_Frame[0] != null;
        });
        return o_Frame[0];
    }

    private static void assertShows(JInternalFrame p_Frame, String p_Text) throws Exception {
        // Polled rather than checked once, because a frame can fill its lists and tables after it
        // has been shown; the message names the frame class and the missing text.
        DesktopHarness.waitFor(p_Frame.getClass().getSimpleName() + " shows " + p_Text, () -> texts(p_Frame).contains(p_Text));
    }

    @Test(timeout = 60000)
    public void eachDMXMenuItemOpensItsFrameShowingItsContent() throws Exception {
        // Each registry gets one known entry before its frame is opened, so every frame has
        // something specific to show.
        DMXScene.addDMXScene(new DMXScene("Sunset"));
        DMXEffect.addDMXEffect(new DMXEffect("Chaser"));
        DMXDevice o_Device = new DMXDevice(DMXDeviceType.getDMXDeviceType("Dimmer"), 0, 5);
        DMXDevice.addDMXDevice(o_Device);
        DMXDeviceGroup.addDMXDeviceGroup(new DMXDeviceGroup("Truss"));
        // Spot is not registered; it only supplies a device at (0, 9) whose single Intensity
        // channel must be treated like a dimmer.
        DMXDeviceType o_Spot = new DMXDeviceType("Spot");
        o_Spot.addChannelFunction("Intensity");
        ArrayList<DMXDevice> o_Selection = new ArrayList<DMXDevice>();
        o_Selection.add(o_Device);
        o_Selection.add(new DMXDevice(o_Spot, 0, 9));
        // Both devices are selected on the EDT before the dimmer preset frame opens, so its
        // buttons act on both of them.
        DesktopHarness.onEdt(() -> { LiveShowDMXSystem.getLiveShowDMXStageView().setSelectedDMXDevices(o_Selection); return null; });

        JInternalFrame o_Stage = open("DMX StageView", LiveShowInternalFrame_DMXStageView.class);
        // The stage view is checked for its view component, not for text.
        assertFalse(DesktopHarness.findAll(o_Stage, LiveShowDMXStageView.class).isEmpty());
        assertShows(open("DMX Anbience View", LiveShowInternalFrame_DMXSceneView.class), "Sunset");
        assertShows(open("DMX EffectsView", LiveShowInternalFrame_DMXEffectsView.class), "Chaser");
        assertShows(open("DMX DeviceGroups", LiveShowInternalFrame_DMXDeviceGroupView.class), "Truss");
        assertShows(open("DMX Hardware Settings", LiveShowInternalFrame_DMXHardwareSettings.class), DMXInterfaceStandIn.NAME);
        assertShows(open("DMX Input Settings", LiveShowInternalFrame_DMXInputSettings.class), DMXUniverse.getDMXUniverse(0).getName());
        assertShows(open("DMX Device Editor", LiveShowInternalFrame_DMXDeviceEditor.class), "Dimmer");
        assertShows(open("DMX Presets Colors", LiveShowInternalFrame_DMXPresets_Color.class), LiveShowInternalFrame_DMXPresets_Color.PRESET_RED);
        assertShows(open("DMX Presets Positions", LiveShowInternalFrame_DMXPresets_PanTilt.class), LiveShowInternalFrame_DMXPresets_PanTilt.PRESET_CENTER);

        // the dimmer preset sets the selected device by hand
        JInternalFrame o_Dimmer = open("DMX Presets Dimmer", LiveShowInternalFrame_DMXPresets_Dimmer.class);
        DesktopHarness.click(DesktopHarness.find(o_Dimmer, AbstractButton.class, "50%"));
        assertEquals("dimmer preset 50%", 128, DMXInterfaceStandIn.getDMXInterfaceStandIn().getChannelValue(0, 5));
        assertEquals("an intensity channel is a dimmer", 128, DMXInterfaceStandIn.getDMXInterfaceStandIn().getChannelValue(0, 9));

        JInternalFrame o_Mixer = open("DMX Mixer", LiveShowInternalFrame_DMXMixer.class);
        // The sliders are counted on the EDT; the mixer must hold one fader for each of the
        // universe's CHANNELCOUNT channels.
        assertEquals("one fader per channel", DMXUniverse.CHANNELCOUNT, (int) DesktopHarness.onEdt(() -> DesktopHarness.findAll(o_Mixer, JSlider.class).size()));
        // Clearing the manual values alone does not change the output; mixMain pushes the cleared
        // state out.
        DMXUniverse.getDMXUniverse(0).clearManualValues();
        DMXScene.mixMain(null);
    }

    /** The value label above the fader of p_Channel. */
    private static String faderText(JInternalFrame p_Mixer, int p_Channel) {
        // Each slider's parent is a BorderLayout fader whose SOUTH label holds the channel number
        // and whose NORTH label holds the value. Returns null if no fader carries p_Channel. For
        // channel 7 at 128 it gives "128" with bytes only and "50% 128" with percent on as well.
        // The casts throw if a slider's parent is laid out differently.
        for (JSlider o_Slider : DesktopHarness.findAll(p_Mixer, JSlider.class)) {
            Container o_Fader = o_Slider.getParent();
            BorderLayout o_Layout = (BorderLayout) o_Fader.getLayout();
            JLabel o_Channel = (JLabel) o_Layout.getLayoutComponent(BorderLayout.SOUTH);
            if (String.valueOf(p_Channel).equals(o_Channel.getText())) return ((JLabel) o_Layout.getLayoutComponent(BorderLayout.NORTH)).getText();
        } // for
        return null;
    }

    @Test(timeout = 60000)
    public void mixerUnitAndStageGridComeFromTheIniAndAreWrittenBack() throws Exception {
        // Before any click, the ini values must have reached LiveShowDMXSystem, the check state of
        // both menu items and the stage view's static grid fields.
        assertFalse(LiveShowDMXSystem.getShowUnitMixer_Percent());
        assertTrue(LiveShowDMXSystem.getShowUnitMixer_ByteValues());
        assertFalse(menuItem("Show values: percent").isSelected());
        assertTrue(menuItem("Show values: byte values").isSelected());
        assertFalse(LiveShowDMXStageView.s_GridEnabled);
        assertEquals(35, LiveShowDMXStageView.s_GridWidth);

        // A manual value of 128 on channel 7 appears only after mixMain; the mixer label is then
        // polled until the fader shows it.
        DMXUniverse.getDMXUniverse(0).setManualValue(7, 128);
        DMXScene.mixMain(null);
        JInternalFrame o_Mixer = open("DMX Mixer", LiveShowInternalFrame_DMXMixer.class);
        DesktopHarness.waitFor("bytes only", () -> "128".equals(faderText(o_Mixer, 7)));

        // Turning percent on leaves bytes on, so the label shows both values. The ini is read
        // straight after the click, so the test expects it to be written at once.
        DesktopHarness.click(menuItem("Show values: percent"));
        assertTrue(LiveShowDMXSystem.getShowUnitMixer_Percent());
        DesktopHarness.waitFor("percent and bytes", () -> "50% 128".equals(faderText(o_Mixer, 7)));
        String stringIni = Files.readString(s_Ini.toPath());
        assertTrue(stringIni, stringIni.contains("ShowDMXMixerValuesInPercent=true"));
        assertTrue(stringIni, stringIni.contains("ShowDMXMixerValuesInBytes=true"));

        JInternalFrame o_Stage = open("DMX StageView", LiveShowInternalFrame_DMXStageView.class);
        // The grid box is found by the text constant the stage view uses.
        JCheckBox o_Grid = DesktopHarness.find(o_Stage, JCheckBox.class, LiveShowDMXStageView.CHECKBOX_GRID);
        assertNotNull("grid check box", o_Grid);
        assertFalse("grid box follows the ini", o_Grid.isSelected());
        // One click turns the grid on. The static field and the ini must both follow, and the grid
        // width must be written back unchanged as 35.
        DesktopHarness.click(o_Grid);
        assertTrue(LiveShowDMXStageView.s_GridEnabled);
        stringIni = Files.readString(s_Ini.toPath());
        assertTrue(stringIni, stringIni.contains("DMXStageView_GridEnabled=true"));
        assertTrue(stringIni, stringIni.contains("DMXStageView_GridWidth=35"));
        DMXUniverse.getDMXUniverse(0).clearManualValues();
        DMXScene.mixMain(null);
    }

    @Test(timeout = 60000)
    public void unsavedDeviceTypeEditsStayWhenTheEditorIsActivatedAgain() throws Exception {
        // Private fields of the editor panel are reached by name through DesktopHarness.field, so
        // renaming m_List_Types or m_TextField_Name breaks this test.
        JInternalFrame o_Editor = open("DMX Device Editor", LiveShowInternalFrame_DMXDeviceEditor.class);
        LiveShowDMXDeviceEditor o_Panel = DesktopHarness.find(o_Editor, LiveShowDMXDeviceEditor.class, null);
        DesktopHarness.onEdt(() -> {
            // Selecting Dimmer first loads it into the fields, so the unsaved name edit belongs to
            // that type.
            DesktopHarness.<JList<DMXDeviceType>>field(o_Panel, "m_List_Types").setSelectedValue(DMXDeviceType.getDMXDeviceType("Dimmer"), true);
            DesktopHarness.<JTextField>field(o_Panel, "m_TextField_Name").setText("Dimmer Edited");
            return null;
        });
        // Activating the mixer deactivates the editor; activating the editor again must not reload
        // the name field from the stored type.
        open("DMX Mixer", LiveShowInternalFrame_DMXMixer.class);
        open("DMX Device Editor", LiveShowInternalFrame_DMXDeviceEditor.class);
        assertEquals("Dimmer Edited", DesktopHarness.onEdt(() -> DesktopHarness.<JTextField>field(o_Panel, "m_TextField_Name").getText()));
    }

    @Test(timeout = 60000)
    public void deviceTypeImportAddsTheTypesOfTheChosenFileToTheTypeList() throws Exception {
        // The file holds two types after a comment line. Each DeviceType= line starts a type and
        // each Channel= line adds the next channel function: LED Par RGB gets 4 (Dimmer, Red,
        // Green, Blue) and Scanner gets 2.
        File o_File = new File(DesktopHarness.s_Home, "fixtures.dvd");
        Files.writeString(o_File.toPath(), "# two fixtures\nDeviceType=LED Par RGB\nChannel=Dimmer\nChannel=Red\nChannel=Green\nChannel=Blue\n"
            + "DeviceType=Scanner\nChannel=Pan\nChannel=Tilt\n");
        // clickLater is used because the import brings up a modal file chooser and then a message,
        // which would block a direct click. answer presses OK and returns the dialog text, which
        // must report 2 imported types.
        DesktopHarness.clickLater(menuItem("DMX Device Type Import"));
        DesktopHarness.choose(o_File);
        assertEquals(DMXDeviceType.DEVICETYPE_IMPORTED + 2, DesktopHarness.answer("OK"));

        DMXDeviceType o_Type = DMXDeviceType.getDMXDeviceType("LED Par RGB");
        assertNotNull("type not in the list", o_Type);
        assertEquals(4, o_Type.getChannelCount());
        // Channel functions are counted from 0, so index 1 is the second Channel= line, Red.
        assertEquals("Red", o_Type.getChannelFunction(1));
        assertEquals(2, DMXDeviceType.getDMXDeviceType("Scanner").getChannelCount());
        // The editor's type list must include the imported types without being reopened by hand.
        assertShows(open("DMX Device Editor", LiveShowInternalFrame_DMXDeviceEditor.class), "Scanner");
    }
}
