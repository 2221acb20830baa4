package TestSupport;

import MainPackage.LiveShowProjectDesktop;
import OS.OSChecker;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * Starts the program where the licence would let it go on: a fresh home folder, the ini with the
 * disclaimer accepted, and the main window built on the event thread. The licence check itself is
 * not passed; the tests begin behind it.
 */
public final class DesktopHarness {

    public static File s_Home;

    private DesktopHarness() {
    }

    /** Points user.home at a fresh folder; call before any program class reads it. */
    public static File useFreshHome() throws Exception {
        s_Home = Files.createTempDirectory("liveshow-home").toFile();
        System.setProperty("user.home", s_Home.getPath());
        return s_Home;
    }

    /** Builds and shows the main window behind the licence. */
    public static LiveShowProjectDesktop openDesktop() throws Exception {
        if (s_Home == null) {
            useFreshHome();
        } // if
        File o_Config = new File(OSChecker.getPathUserHomeConfigDirectory());
        o_Config.mkdirs();
        File o_Ini = new File(o_Config, "LiveShowProjectDesctop.ini");
        if (!o_Ini.exists()) {
            Files.writeString(o_Ini.toPath(), "DisclaimerAccepted=true\n");
        } // if
        return onEdt(() -> {
            LiveShowProjectDesktop o_Desktop = new LiveShowProjectDesktop();
            o_Desktop.setVisible(true);
            return o_Desktop;
        });
    }

    /** Runs p_Callable on the event thread and hands back its result. */
    public static <T> T onEdt(Callable<T> p_Callable) throws Exception {
        Object[] o_Result = new Object[2];
        EventQueue.invokeAndWait(() -> {
            try {
                o_Result[0] = p_Callable.call();
            } // try
            catch (Throwable e) {
                o_Result[1] = e;
            } // catch
        });
        if (o_Result[1] instanceof Exception) {
            throw (Exception) o_Result[1];
        } // if
        if (o_Result[1] != null) {
            throw new RuntimeException((Throwable) o_Result[1]);
        } // if
        @SuppressWarnings("unchecked")
        T o_Typed = (T) o_Result[0];
        return o_Typed;
    }

    /** Lets the event thread and the program's background jobs settle. */
    public static void settle(long p_Millis) throws Exception {
        Thread.sleep(p_Millis);
        EventQueue.invokeAndWait(() -> { });
    }
}
