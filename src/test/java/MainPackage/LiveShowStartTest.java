package MainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * The start as the README runs it: a child JVM with a fresh home folder shows the start screen, meets the
 * licence check, which refuses, prints LICENSE NOT OK and exits with status 0.
 */
public class LiveShowStartTest {

    @Test(timeout = 180000)
    public void startStopsAtTheLicenceWithStatusZero() throws Exception {
        File o_Home = Files.createTempDirectory("liveshow-home").toFile();
        ProcessBuilder o_ProcessBuilder = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + o_Home.getPath(),
            "-cp", System.getProperty("java.class.path"),
            "MainPackage.LiveShow");
        o_ProcessBuilder.directory(o_Home);
        o_ProcessBuilder.redirectErrorStream(true);
        Process o_Process = o_ProcessBuilder.start();
        String stringOutput = new String(o_Process.getInputStream().readAllBytes(), "UTF-8");
        assertTrue("start did not end", o_Process.waitFor(120, TimeUnit.SECONDS));
        assertTrue(stringOutput, stringOutput.contains("LICENSE NOT OK"));
        assertEquals(stringOutput, 0, o_Process.exitValue());
    }
}
