/*
 * Starts the desktop in an empty home with no ini and answers the modal disclaimer. The accepting
 * path runs in this JVM: it waits for the disclaimer page, accepts, then waits for the ini and the
 * desktop before checking the ini entry, the Welcome frame and the title. The declining path runs
 * in a child process through DeclineMain, because declining ends the program; the parent checks
 * the child's output, its exit code and the ini left in the child's home.
 */
package MainPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CylaVo.JDialog_Disclaimer;
import CylaVo.LiveShowInternalFrame_Welcome;
import OS.OSChecker;
import TestSupport.DesktopHarness;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import org.junit.Test;

/**
 * First start behind the licence, with no ini yet: the disclaimer is shown; Agree is kept in the
 * ini and the Welcome frame follows, the title names the project; Decline ends the program.
 */
public class LiveShowProjectDesktopFirstStartTest {

    private static File iniFile() {
        return new File(OSChecker.getPathUserHomeConfigDirectory(), "LiveShowProjectDesctop.ini");
    }

    /** Builds the desktop on the event thread; its constructor waits in the modal disclaimer. */
    private static JDialog_Disclaimer findDisclaimerAfterStart() throws Exception {
        // invokeLater returns at once; waiting for the constructor here would block, since it only
        // returns after the disclaimer is answered, and that happens only after this method hands
        // back the dialog.
        EventQueue.invokeLater(() -> new LiveShowProjectDesktop().setVisible(true));
        return waitForDialogWith(JDialog_Disclaimer.class);
    }

    @Test(timeout = 120000)
    public void agreeIsKeptAndTheWelcomeFrameFollows() throws Exception {
        useFreshHome();
        JDialog_Disclaimer o_Disclaimer = findDisclaimerAfterStart();
        JEditorPane o_Page = find(o_Disclaimer, JEditorPane.class, null);
        // The button is clicked only after the page has loaded.
        waitFor("the disclaimer page", () -> String.valueOf(o_Page.getPage()).endsWith("Help/Help/Disclaimer.html"));
        click(find(o_Disclaimer, JButton.class, "I accept this"));

        waitFor("the ini", () -> iniFile().exists());
        // Both conditions are needed: the reference is set before the project description exists.
        waitFor("the desktop", () -> LiveShowProjectDesktop.s_SelfReference != null
            && LiveShowProjectDesktop.getLiveShowProjectDescription() != null);
        waitIdle();
        assertTrue(Files.readString(iniFile().toPath()).contains("DisclaimerAccepted=true="));
        JDesktopPane o_DesktopPane = (JDesktopPane) LiveShowProjectDesktop.s_SelfReference.getContentPane();
        boolean boolWelcome = false;
        for (JInternalFrame o_Frame : o_DesktopPane.getAllFrames()) {
            boolWelcome |= (o_Frame instanceof LiveShowInternalFrame_Welcome) && o_Frame.isVisible();
        } // for
        assertTrue("welcome frame shown", boolWelcome);
        // The title is the project name, three spaces and the home path in brackets; for a home of
        // /tmp/h it reads "NewProject   (/tmp/h)".
        assertEquals("NewProject   (" + s_Home.getPath() + ")", LiveShowProjectDesktop.s_SelfReference.getTitle());
    }

    @Test(timeout = 120000)
    public void declineEndsTheProgram() throws Exception {
        // Each child gets its own temporary home, so its ini is read from there afterwards.
        File o_Home = Files.createTempDirectory("liveshow-home").toFile();
        Process o_Process = startInOwnProcess(o_Home, DeclineMain.class);
        String stringOutput = new String(o_Process.getInputStream().readAllBytes(), "UTF-8");
        // Ninety seconds is longer than the child's sixty-second sleep, so a child that hangs
        // still ends within the wait.
        assertTrue("did not end", o_Process.waitFor(90, TimeUnit.SECONDS));
        // Exit value 0 shows that the program ended by itself; a child still running after its
        // sleep exits with 3 instead.
        assertEquals(stringOutput, 0, o_Process.exitValue());
        assertTrue(stringOutput, stringOutput.contains("DECLINED"));
        String stringIni = Files.readString(new File(o_Home, ".LiveShow/LiveShowProjectDesctop.ini").toPath());
        assertTrue(stringIni, stringIni.contains("DisclaimerAccepted=false="));
    }

    /** The child program: starts the desktop and declines the disclaimer; the program must exit by itself. */
    public static class DeclineMain {
        public static void main(String[] p_Args) throws Exception {
            JDialog_Disclaimer o_Disclaimer = findDisclaimerAfterStart();
            // Printed before the click, because the program may end during the click.
            System.out.println("DECLINED");
            click(find(o_Disclaimer, JButton.class, "I dont't accept this"));
            // If declining did not end the program, the child prints STILL RUNNING and exits with
            // 3, which fails the exit check in the parent.
            Thread.sleep(60000);
            System.out.println("STILL RUNNING");
            System.exit(3);
        }
    }
}
