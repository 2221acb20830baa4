package MainPackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_Timeline;
import LiveShowVirtualPackage.LiveShowVIP;
import OS.OSChecker;
import TestSupport.DesktopHarness;
import java.awt.EventQueue;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * Automatic backup: with the setting on, a session writes a backup of the open project; it ends
 * without closing (the process is halted), and the next start offers the backup and restores it;
 * declined, the backup is discarded.
 */
public class LiveShowProjectDesktopBackupTest {

    private static String bridges() throws Exception {
        return onEdt(() -> {
            StringBuilder o_StringBuilder = new StringBuilder();
            for (LiveShowVIP o_VIP : new LiveShowVIP[] { LiveShowProjectDesktop.getLiveShowSoundVIP(),
                    LiveShowProjectDesktop.getLiveShowDMXVIP(), LiveShowProjectDesktop.getLiveShowMediaVIP() }) {
                o_StringBuilder.append(o_VIP.getType()).append(':');
                for (int intBridge = 0; intBridge < o_VIP.getLiveShowSceneBridgeCount(); intBridge++) {
                    o_StringBuilder.append(o_VIP.getLiveShowSceneBridge(intBridge).getFrameStart()).append(' ');
                } // for
            } // for
            return o_StringBuilder.toString();
        });
    }

    @Test(timeout = 120000)
    public void backupOfAnUncleanEndIsOfferedAndRestoredAtTheNextStart() throws Exception {
        File o_Home = useFreshHome();
        File o_Config = new File(OSChecker.getPathUserHomeConfigDirectory());
        Files.writeString(new File(o_Config, "LiveShowProjectDesctop.ini").toPath(), "DisclaimerAccepted=true=c\nAutomaticBackup=true=c\n");

        // First session, in its own process: halted once the backup holds the bridges.
        Process o_Process = startInOwnProcess(o_Home, SessionMain.class);
        String stringOutput = new String(o_Process.getInputStream().readAllBytes(), "UTF-8");
        assertTrue("session did not end", o_Process.waitFor(60, TimeUnit.SECONDS));
        assertTrue(stringOutput, stringOutput.contains("BACKED UP"));
        assertTrue(new File(o_Config, "Backup/NewProject.bkd").exists());

        // Next start: the backup is offered, Yes restores it.
        EventQueue.invokeLater(() -> new LiveShowProjectDesktop().setVisible(true));
        String stringMessage = answer("Yes");
        assertTrue(stringMessage, stringMessage.contains("NewProject"));
        waitFor("the desktop", () -> LiveShowProjectDesktop.s_SelfReference != null
            && LiveShowProjectDesktop.s_SelfReference.isShowing());
        waitIdle();
        assertEquals("Sound:100 DMX:200 Media:300 ", bridges());

        // Offered again and declined, the backup is discarded and the open project stays.
        assertTrue(new File(o_Config, "Backup/NewProject.bkd").exists());
        EventQueue.invokeLater(() -> LiveShowProjectDesktop.s_SelfReference.checkBackup());
        answer("No");
        waitIdle();
        assertFalse(new File(o_Config, "Backup").exists());
        assertEquals("Sound:100 DMX:200 Media:300 ", bridges());
    }

    /** The first session: a new project with three scene bridges, kept until the backup has them. */
    public static class SessionMain {
        public static void main(String[] p_Args) throws Exception {
            PrintStream o_Out = System.out;
            s_Home = new File(System.getProperty("user.home"));
            LiveShowProjectDesktop.Backup.s_BackUpTime = 300;
            DesktopHarness.openDesktop();
            waitIdle();
            onEdt(() -> {
                LiveShowInternalFrame_Timeline o_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
                o_Timeline.newSoundSceneBridge(100);
                o_Timeline.newDMXSceneBridge(200);
                o_Timeline.newMediaSceneBridge(300);
                return null;
            });
            long longAdded = System.currentTimeMillis();
            File o_Description = new File(LiveShowProjectDesktop.getBackupPath(), "NewProject.bkd");
            waitFor("the backup", () -> o_Description.lastModified() > longAdded + 10);
            // No further backup after the one running now.
            LiveShowProjectDesktop.Backup.s_BackUpTime = 600000;
            Thread.sleep(1500);
            o_Out.println("BACKED UP");
            o_Out.flush();
            Runtime.getRuntime().halt(1);
        }
    }
}
