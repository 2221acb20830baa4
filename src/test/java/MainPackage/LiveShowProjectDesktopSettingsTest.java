/*
 * Checks the round trip of the desktop ini. A hand-written ini is placed in a fresh home before
 * openDesktop, and its values are checked through desktop getters and static fields of other
 * classes. Menu switches rewrite the file at once. Save in the Programm Settings frame writes all
 * 21 keys back, and Cancel discards edits made in the frame. The written file is parsed back by
 * splitting lines on '=' and compared as a map of key to value lists. A second test runs
 * BadNumberMain in its own process and checks the line that process prints.
 */
package MainPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_ProgramSettings;
import DMXGraphics.LiveShowDMXStageView;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowObjectPackage.LiveShowUndo;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MediaObjectPackage.MediaSource;
import OS.OSChecker;
import SoundPackage.SoundMixers;
import StartPackage.LiveShowDMXSystem;
import TestSupport.DesktopHarness;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import org.junit.Test;

/**
 * Settings > Programm Settings and the ini: the 21 keys of an ini are read at the start, and
 * Save in the settings frame writes every one of them back with the changes made there.
 */
public class LiveShowProjectDesktopSettingsTest {

    @Test(timeout = 60000)
    public void settingsAreReadFromTheIniAndSavedBackToIt() throws Exception {
        File o_Home = useFreshHome();
        File o_Projects = Files.createDirectories(new File(o_Home, "shows").toPath()).toFile();
        File o_Last = new File(o_Projects, "last.txt");
        File o_Export = new File(o_Projects, "export.lsp");
        File o_Import = new File(o_Projects, "import.lsp");
        // A.lsp and B.lsp back the recent entries A and B, which are stored without the extension;
        // no file is written for Gone.
        for (File o_File : new File[] { o_Last, o_Export, o_Import, new File(o_Projects, "A.lsp"), new File(o_Projects, "B.lsp") }) {
            Files.writeString(o_File.toPath(), "x");
        } // for
        String stringA = new File(o_Projects, "A").getPath();
        String stringB = new File(o_Projects, "B").getPath();
        // The ini sits in the config directory that OSChecker derives, and it must exist before
        // the desktop opens because the values are asserted right after the start.
        File o_Ini = new File(OSChecker.getPathUserHomeConfigDirectory(), "LiveShowProjectDesctop.ini");
        // Three bare section lines separate 21 keys, each written as key=value=c. LastOpenProjects
        // is the only repeated key, once per recent project. The closing empty string ends the
        // file with a line break.
        Files.writeString(o_Ini.toPath(), String.join("\n", "StartSettings",
            "DisclaimerAccepted=true=c", "ShowWelcome=false=c", "UNDOLimit=17=c",
            "LastProjectPath=" + o_Last + "=c", "LastProjectExportPath=" + o_Export + "=c",
            "LastProjectImportPath=" + o_Import + "=c", "LastOpenProjects=" + stringA + "=c",
            "LastOpenProjects=" + stringB + "=c", "LastOpenProjects=" + new File(o_Projects, "Gone") + "=c", "ProgramSettings",
            "OpenLastProject=true=c", "StartLastProject=true=c", "AutomaticBackup=false=c",
            "AutomaticSetupMouseRemote=true=c", "DefaultLength_SceneBridge=3000=c", "DefaultLength_Object=7000=c",
            "SoundLineCount=6=c", "ShutdownTimelineEnd=false=c", "ShutdownMediaServers=true=c", "MenuSettings",
            "ShowDMXMixerValuesInPercent=false=c", "ShowDMXMixerValuesInBytes=true=c", "ShowVideoWarning=false=c",
            "DMXStageView_GridEnabled=false=c", "DMXStageView_GridWidth=33=c", ""));

        // Read at the start.
        LiveShowProjectDesktop o_Desktop = DesktopHarness.openDesktop();
        waitIdle();
        assertFalse(o_Desktop.getShowWelcome());
        assertEquals(17, LiveShowUndo.UNDOLIMIT);
        assertEquals(o_Last, LiveShowProjectDescription.s_LastOpenedFile);
        assertEquals(o_Export, LiveShow_ExportDescription.s_LastFile);
        assertEquals(o_Import, LiveShow_ImportDescription.s_LastFile);
        // The two recent projects whose files exist are looked up as menu items by their path.
        menuItem(stringA);
        menuItem(stringB);
        assertTrue(o_Desktop.getProgramLoadLastProject());
        assertTrue(o_Desktop.getProgramStartLastProject());
        assertFalse(o_Desktop.getProgramAutomaticBackup());
        assertTrue(o_Desktop.getProgramAutomaticSetupMouseRemote());
        // The default lengths are held in frames, so the milliseconds from the ini come back as
        // frames times FRAMETIME. Rounding absorbs any fraction left over when milliseconds were
        // turned into frames.
        assertEquals(3000, Math.round(LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE * LiveShowVIP.FRAMETIME));
        assertEquals(7000, Math.round(LiveShowObjectDescription.DEFAULTFRAMELENGTH * LiveShowVIP.FRAMETIME));
        assertEquals(6, SoundMixers.SOUND_SOUNDLINES_COUNT);
        assertFalse(o_Desktop.getProgramShutdownTimelineEnd());
        assertTrue(o_Desktop.getProgramShutdownMediaServers());
        assertFalse(LiveShowDMXSystem.getShowUnitMixer_Percent());
        assertTrue(LiveShowDMXSystem.getShowUnitMixer_ByteValues());
        assertFalse(MediaSource.s_VideoAnalyzer_ON);
        assertFalse(LiveShowDMXStageView.s_GridEnabled);
        assertEquals(33, LiveShowDMXStageView.s_GridWidth);

        // The switches of the DMX Light and Media menus are kept at once.
        click(menuItem("Show values: percent"));
        click(menuItem("Show Video Warnings"));
        assertTrue(LiveShowDMXSystem.getShowUnitMixer_Percent());
        assertTrue(MediaSource.s_VideoAnalyzer_ON);
        String stringIni = Files.readString(o_Ini.toPath());
        // The whole ini text is the failure message, so a failing check shows the file as written.
        assertTrue(stringIni, stringIni.contains("ShowDMXMixerValuesInPercent=true=") && stringIni.contains("ShowVideoWarning=true="));

        // Changed in the settings frame and saved.
        click(menuItem("Programm Settings"));
        waitIdle();
        LiveShowInternalFrame_ProgramSettings o_Settings = find(o_Desktop.getContentPane(),
            LiveShowInternalFrame_ProgramSettings.class, null);
        assertTrue(o_Settings.isVisible());
        // Each click flips its box: OpenLastProject goes from true to false and AutomaticBackup
        // from false to true, as the expected map below states.
        click(find(o_Settings, JCheckBox.class, "load last project automatically"));
        click(find(o_Settings, JCheckBox.class, "switch on automatic backup"));
        // The text fields are set on the event dispatch thread. 00:00:05.000 is five seconds,
        // which the ini stores as DefaultLength_Object 5000.
        onEdt(() -> {
            ((JTextField) field(o_Settings, "jTextField_DefaultObject_Length")).setText("00:00:05.000");
            // above the maximum of sound lines: saved as the maximum
            ((JTextField) field(o_Settings, "jTextField_SoundSettings_SoundLines")).setText("99");
            return null;
        });
        click((AbstractButton) field(o_Settings, "jButton_Save1"));
        waitIdle();
        assertFalse(o_Settings.isVisible());
        assertEquals("the running program keeps its lines", 6, SoundMixers.SOUND_SOUNDLINES_COUNT);

        // Parses the saved ini. Section headers and blank lines split into fewer than three parts
        // and are skipped. Each key=value=c line adds its value to that key's list in file order,
        // so the repeated LastOpenProjects lines become one list.
        Map<String, List<String>> o_Keys = new LinkedHashMap<>();
        for (String stringLine : Files.readAllLines(o_Ini.toPath())) {
            String[] arrayParts = stringLine.split("=");
            if (arrayParts.length == 3) {
                o_Keys.computeIfAbsent(arrayParts[0], k -> new ArrayList<>()).add(arrayParts[1]);
            } // if
        } // for
        // Values are compared as List.toString text, such as [true] or [A, B]. Map equality
        // ignores order, so only the keys and their values count.
        Map<String, String> o_Expected = new LinkedHashMap<>();
        o_Expected.put("DisclaimerAccepted", "[true]");
        o_Expected.put("ShowWelcome", "[false]");
        o_Expected.put("UNDOLimit", "[17]");
        o_Expected.put("LastProjectPath", "[" + o_Last + "]");
        o_Expected.put("LastProjectExportPath", "[" + o_Export + "]");
        o_Expected.put("LastProjectImportPath", "[" + o_Import + "]");
        // the recent project whose file is gone is dropped
        o_Expected.put("LastOpenProjects", "[" + stringA + ", " + stringB + "]");
        o_Expected.put("OpenLastProject", "[false]");
        o_Expected.put("StartLastProject", "[true]");
        o_Expected.put("AutomaticBackup", "[true]");
        o_Expected.put("AutomaticSetupMouseRemote", "[true]");
        o_Expected.put("DefaultLength_SceneBridge", "[3000]");
        o_Expected.put("DefaultLength_Object", "[5000]");
        o_Expected.put("SoundLineCount", "[" + SoundMixers.SOUND_SOUNDLINES_COUNT_MAX + "]");
        o_Expected.put("ShutdownTimelineEnd", "[false]");
        o_Expected.put("ShutdownMediaServers", "[true]");
        // Both menu switches clicked before the frame was opened stay true in the saved file.
        o_Expected.put("ShowDMXMixerValuesInPercent", "[true]");
        o_Expected.put("ShowDMXMixerValuesInBytes", "[true]");
        o_Expected.put("ShowVideoWarning", "[true]");
        o_Expected.put("DMXStageView_GridEnabled", "[false]");
        o_Expected.put("DMXStageView_GridWidth", "[33]");
        Map<String, String> o_Written = new LinkedHashMap<>();
        o_Keys.forEach((k, v) -> o_Written.put(k, v.toString()));
        assertEquals(o_Expected, o_Written);

        // Cancel drops what was changed in the frame.
        click(menuItem("Programm Settings"));
        waitIdle();
        // The frame found earlier is reused when it reopens, so this checkbox is the one the next
        // opening shows.
        JCheckBox o_Backup = find(o_Settings, JCheckBox.class, "switch on automatic backup");
        click(o_Backup);
        // The box was on after the Save, so this click turns it off.
        assertFalse(o_Backup.isSelected());
        click((AbstractButton) field(o_Settings, "jButton_Cancel"));
        waitIdle();
        // After Cancel the desktop still reports the saved true, and the reopened frame shows the
        // box selected again.
        assertTrue(o_Desktop.getProgramAutomaticBackup());
        click(menuItem("Programm Settings"));
        waitIdle();
        assertTrue(o_Backup.isSelected());
    }

    @Test(timeout = 120000)
    public void aHandEditedNumberThatIsNoNumberStillLetsTheProgramStart() throws Exception {
        File o_Home = Files.createTempDirectory("liveshow-home").toFile();
        Process o_Process = startInOwnProcess(o_Home, BadNumberMain.class);
        // readAllBytes blocks until the child closes its output, so waitFor afterwards only
        // confirms that the process has ended.
        String stringOutput = new String(o_Process.getInputStream().readAllBytes(), "UTF-8");
        assertTrue("did not end", o_Process.waitFor(90, TimeUnit.SECONDS));
        // The child's output is the failure message, so a stack trace printed there shows up when
        // the check fails.
        assertTrue(stringOutput, stringOutput.contains("STARTED, ini written: true"));
    }

    /** Starts with an undo limit that is no number, then changes a menu switch, which writes the ini. */
    public static class BadNumberMain {
        public static void main(String[] p_Args) throws Exception {
            // System.out is kept aside before the desktop opens, and both the result line and any
            // failure are printed to it.
            PrintStream o_Out = System.out;
            // s_Home, from the static import of DesktopHarness, takes this process's user.home.
            s_Home = new File(System.getProperty("user.home"));
            File o_Ini = new File(OSChecker.getPathUserHomeConfigDirectory(), "LiveShowProjectDesctop.ini");
            o_Ini.getParentFile().mkdirs();
            // UNDOLimit=many is the one value in this ini that is not a number, and the start has
            // to get past it.
            Files.writeString(o_Ini.toPath(), "StartSettings\nDisclaimerAccepted=true=c\nUNDOLimit=many=c\n");
            try {
                DesktopHarness.openDesktop();
                waitIdle();
                // This switch writes the ini, so the ShowVideoWarning key appears only if both the
                // start and the write went through.
                click(menuItem("Show Video Warnings"));
                o_Out.println("STARTED, ini written: " + Files.readString(o_Ini.toPath()).contains("ShowVideoWarning="));
            } // try
            catch (Throwable e) {
                e.printStackTrace(o_Out);
            } // catch
            o_Out.flush();
            // halt(0) stops the JVM at once without running shutdown hooks. The parent reads only
            // the output, not the exit status.
            Runtime.getRuntime().halt(0);
        }
    }
}
