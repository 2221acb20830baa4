package TestSupport;

import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_PlayJingles;
import DMXScenePackage.DMXScene;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowVirtualPackage.LiveShowVIPPanel;
import MainPackage.LiveShowProjectDesktop;
import OS.OSChecker;
import SoundGraphics.LiveShowSoundHDInternalFrame;
import SoundVirtualPackage.LiveShowSoundObjectDescription;
import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.JobHandler;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;

/**
 * Starts the program where the licence would let it go on: a fresh home folder, the ini with the
 * disclaimer accepted, and the main window built on the event thread. The licence check itself is
 * not passed; the tests begin behind it. Then drives the main window the way a user does: menu
 * items, buttons, the mouse, the file chooser and the option dialogs; waits with a deadline.
 */
public final class DesktopHarness {

    public static File s_Home;
    public static LiveShowProjectDesktop s_Desktop;

    private DesktopHarness() {
    }

    /** Points user.home at a fresh folder; call before any program class reads it. */
    public static File useFreshHome() throws Exception {
        s_Home = Files.createTempDirectory("liveshow-home").toFile();
        System.setProperty("user.home", s_Home.getPath());
        return s_Home;
    }

    /** Starts p_Main in its own JVM with user.home at p_Home; its output and errors come on one stream. */
    public static Process startInOwnProcess(File p_Home, Class<?> p_Main) throws Exception {
        ProcessBuilder o_ProcessBuilder = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.home=" + p_Home.getPath(), "-cp", System.getProperty("java.class.path"),
            p_Main.getName());
        o_ProcessBuilder.redirectErrorStream(true);
        return o_ProcessBuilder.start();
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
        s_Desktop = onEdt(() -> {
            LiveShowProjectDesktop o_Desktop = new LiveShowProjectDesktop();
            o_Desktop.setVisible(true);
            return o_Desktop;
        });
        return s_Desktop;
    }

    /** Runs p_Callable on the event thread and hands back its result. */
    public static <T> T onEdt(Callable<T> p_Callable) throws Exception {
        if (EventQueue.isDispatchThread()) {
            return p_Callable.call();
        } // if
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
        onEdt(() -> null);
    }

    /** Polls p_Condition on the event thread for up to 30 s. */
    public static void waitFor(String p_What, Callable<Boolean> p_Condition) throws Exception {
        long longDeadline = System.currentTimeMillis() + 30000;
        while (!onEdt(p_Condition)) {
            assertTrue("timed out waiting: " + p_What, System.currentTimeMillis() < longDeadline);
            Thread.sleep(20);
        } // while
    }

    /** Waits until the program's job queue and its queued event runnables are done. */
    public static void waitIdle() throws Exception {
        for (int intRound = 0; intRound < 2; intRound++) {
            waitFor("idle", () -> JobHandler.getJobCount() == 0 && !JobHandler.isWorking()
                    && EventQueueHandler.getRunnablesCount() == 0);
            settle(0);
        } // for
    }

    /** A private member of a frame or panel (its widgets). */
    public static <T> T field(Object p_Object, String p_Name) throws Exception {
        java.lang.reflect.Field o_Field = p_Object.getClass().getDeclaredField(p_Name);
        o_Field.setAccessible(true);
        @SuppressWarnings("unchecked")
        T o_Value = (T) o_Field.get(p_Object);
        return o_Value;
    }

    /** The first component of the class below p_Container whose text (for buttons) or tool tip is p_Text, or any when null. */
    public static <T extends Component> T find(Container p_Container, Class<T> p_Class, String p_Text) {
        for (Component o_Component : p_Container.getComponents()) {
            if (p_Class.isInstance(o_Component) && (p_Text == null
                    || (o_Component instanceof AbstractButton && p_Text.equals(((AbstractButton) o_Component).getText()))
                    || (o_Component instanceof JComponent && p_Text.equals(((JComponent) o_Component).getToolTipText())))) {
                return p_Class.cast(o_Component);
            } // if
            if (o_Component instanceof Container) {
                T o_Found = find((Container) o_Component, p_Class, p_Text);
                if (o_Found != null) {
                    return o_Found;
                } // if
            } // if
        } // for
        return null;
    }

    /** Every component of the class below p_Container. */
    public static <T extends Component> ArrayList<T> findAll(Container p_Container, Class<T> p_Class) {
        ArrayList<T> o_Found = new ArrayList<T>();
        for (Component o_Component : p_Container.getComponents()) {
            if (p_Class.isInstance(o_Component)) {
                o_Found.add(p_Class.cast(o_Component));
            } // if
            if (o_Component instanceof Container) {
                o_Found.addAll(findAll((Container) o_Component, p_Class));
            } // if
        } // for
        return o_Found;
    }

    /** The internal frames of the class in the main window. */
    public static <T extends JInternalFrame> ArrayList<T> frames(Class<T> p_Class) throws Exception {
        return onEdt(() -> findAll((JDesktopPane) s_Desktop.getContentPane(), p_Class));
    }

    /** Every menu item of the menu bar (sub menus included), in menu order. */
    public static ArrayList<JMenuItem> menuItems() {
        ArrayList<JMenuItem> o_Items = new ArrayList<JMenuItem>();
        collect(s_Desktop.getJMenuBar(), o_Items);
        return o_Items;
    }

    private static void collect(MenuElement p_MenuElement, ArrayList<JMenuItem> p_Items) {
        for (MenuElement o_Element : p_MenuElement.getSubElements()) {
            if (o_Element instanceof JMenuItem && !(o_Element instanceof JMenu)) {
                p_Items.add((JMenuItem) o_Element);
            } // if
            else {
                collect(o_Element, p_Items);
            } // else
        } // for
    }

    public static JMenuItem menuItem(String p_Text) {
        for (JMenuItem o_Item : menuItems()) {
            if (p_Text.equals(o_Item.getText())) {
                return o_Item;
            } // if
        } // for
        throw new AssertionError("no menu item " + p_Text);
    }

    /** Clicks the button as the user does and lets the event thread settle. */
    public static void click(AbstractButton p_Button) throws Exception {
        onEdt(() -> {
            p_Button.doClick(0);
            return null;
        });
        settle(0);
    }

    /** Clicks the button on the event thread and returns at once (the click may open a modal dialog). */
    public static void clickLater(AbstractButton p_Button) {
        EventQueue.invokeLater(() -> p_Button.doClick(0));
    }

    /** A mouse event at (p_X, p_Y) of p_Component, handed to it as the event queue does. */
    public static void mouse(Component p_Component, int p_ID, int p_Button, int p_Modifiers, int p_X, int p_Y) throws Exception {
        onEdt(() -> {
            p_Component.dispatchEvent(new MouseEvent(p_Component, p_ID, System.currentTimeMillis(), p_Modifiers, p_X, p_Y, p_X, p_Y,
                p_ID == MouseEvent.MOUSE_CLICKED ? 1 : 0, false, p_Button));
            return null;
        });
        settle(0);
    }

    /** A showing dialog of p_Class, or the first component of p_Class in a showing dialog, waited for. */
    public static <T extends Component> T waitForDialogWith(Class<T> p_Class) throws Exception {
        Object[] o_Found = new Object[1];
        waitFor("a dialog with " + p_Class.getSimpleName(), () -> {
            for (Window o_Window : Window.getWindows()) {
                if (o_Window.isShowing() && o_Window instanceof Dialog) {
                    o_Found[0] = p_Class.isInstance(o_Window) ? o_Window : find(o_Window, p_Class, null);
                    if (o_Found[0] != null) {
                        return true;
                    } // if
                } // if
            } // for
            return false;
        });
        return p_Class.cast(o_Found[0]);
    }

    /** Answers the open option dialog with the button of p_ButtonText; returns its message. */
    public static String answer(String p_ButtonText) throws Exception {
        JOptionPane o_JOptionPane = waitForDialogWith(JOptionPane.class);
        String stringMessage = String.valueOf(o_JOptionPane.getMessage());
        click(find(o_JOptionPane, AbstractButton.class, p_ButtonText));
        return stringMessage;
    }

    /** Chooses p_File in the open file chooser. */
    public static void choose(File p_File) throws Exception {
        JFileChooser o_JFileChooser = waitForDialogWith(JFileChooser.class);
        onEdt(() -> {
            o_JFileChooser.setSelectedFile(p_File);
            o_JFileChooser.approveSelection();
            return null;
        });
    }

    /** What the program wrote to System.err since it was redirected (logErr_*.txt in the config folder). */
    public static String errLog() throws Exception {
        StringBuilder o_StringBuilder = new StringBuilder();
        for (File o_File : new File(OSChecker.getPathUserHomeConfigDirectory()).listFiles()) {
            if (o_File.getName().startsWith("logErr_")) {
                o_StringBuilder.append(Files.readString(o_File.toPath()));
            } // if
        } // for
        return o_StringBuilder.toString();
    }

    public static File folder() throws Exception {
        return Files.createTempDirectory("sounds").toFile();
    }

    /** A WAV file of p_Frames frames; channel c holds the constant p_Values[c % length]. */
    public static File wav(File p_Folder, String p_Name, float p_Rate, int p_Channels, int p_Frames, int... p_Values) throws Exception {
        byte[] byteData = new byte[p_Frames * p_Channels * 2];
        for (int intSample = 0; intSample < p_Frames * p_Channels; intSample++) {
            int intValue = p_Values[(intSample % p_Channels) % p_Values.length];
            byteData[intSample * 2] = (byte) intValue;
            byteData[intSample * 2 + 1] = (byte) (intValue >> 8);
        } // for
        File o_File = new File(p_Folder, p_Name);
        AudioFormat o_Format = new AudioFormat(p_Rate, 16, p_Channels, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(byteData), o_Format, p_Frames), AudioFileFormat.Type.WAVE, o_File);
        return o_File;
    }

    /** The 16 bit samples of a WAV file, [frame][channel]. */
    public static short[][] samples(File p_File) throws Exception {
        try (AudioInputStream o_Stream = AudioSystem.getAudioInputStream(p_File)) {
            int intChannels = o_Stream.getFormat().getChannels();
            byte[] byteData = o_Stream.readAllBytes();
            short[][] shortSamples = new short[byteData.length / 2 / intChannels][intChannels];
            for (int intSample = 0; intSample < byteData.length / 2; intSample++) {
                shortSamples[intSample / intChannels][intSample % intChannels] = (short) ((byteData[intSample * 2] & 0xFF) | (byteData[intSample * 2 + 1] << 8));
            } // for
            return shortSamples;
        } // try
    }

    /** The sound frame of p_File, null when none is open. */
    public static LiveShowSoundHDInternalFrame frameOf(File p_File) throws Exception {
        for (LiveShowSoundHDInternalFrame o_Frame : frames(LiveShowSoundHDInternalFrame.class)) {
            if (o_Frame.getLiveShowSoundHD().getSoundFile().getAbsoluteFile().equals(p_File.getAbsoluteFile())) {
                return o_Frame;
            } // if
        } // for
        return null;
    }

    public static LiveShowSoundHDInternalFrame waitForFrame(File p_File) throws Exception {
        waitFor("no frame for " + p_File.getName(), () -> frameOf(p_File) != null);
        return frameOf(p_File);
    }

    /** A sound object description of p_File as a drag from its frame carries it. */
    public static LiveShowSoundObjectDescription description(File p_File, long p_Frames) {
        LiveShowSoundObjectDescription o_Description = LiveShowSoundObjectDescription.poolGet();
        o_Description.setObjectType(1);
        o_Description.setName(p_File.getName());
        o_Description.setSourceString(p_File.getPath());
        o_Description.setSourceName(p_File.getName());
        o_Description.setFrameLength(p_Frames);
        return o_Description;
    }

    /** Drops p_Description on track p_Track of the sound timeline at p_Frame; the new object is selected. */
    public static LiveShowObjectInterface drop(LiveShowObjectDescription p_Description, long p_Frame, int p_Track) throws Exception {
        LiveShowVIPPanel o_Panel = field(LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline(), "m_LiveShowSoundVIPPanel");
        assertTrue("drop refused", onEdt(() -> o_Panel.dropDescriptions(new ArrayList<LiveShowObjectDescription>(Arrays.asList(p_Description)), p_Frame, p_Track)));
        return LiveShowProjectDesktop.getLiveShowSoundVIP().getSelectedObjectInterface(0);
    }

    /** What a DMX object dragged from the scene list carries: 10 s of a scene with p_Channel (1..) at p_Value. */
    public static LiveShowDMXObjectDescription dmxDescription(String p_Name, int p_Channel, int p_Value) {
        DMXScene o_DMXScene = new DMXScene("Scene" + p_Name);
        o_DMXScene.setValue(p_Channel - 1, p_Value);
        DMXScene.addDMXScene(o_DMXScene);
        LiveShowDMXObjectDescription o_Description = LiveShowDMXObjectDescription.poolGet(true);
        o_Description.setObjectType(11);
        o_Description.setName(p_Name);
        o_Description.setFrameLength(10 * 44100);
        o_Description.setFrameFadeInLength(4410);
        o_Description.setFrameFadeOutLength(4410);
        o_Description.setSourceString(o_DMXScene.getID());
        o_Description.setSourceName(o_DMXScene.getName());
        return o_Description;
    }

    /** A DMX jingle made by the jingle window from such a description. */
    public static LiveShowInternalFrame_PlayJingles.JingleView dmxJingle(String p_Name, int p_Channel, int p_Value) throws Exception {
        return onEdt(() -> (LiveShowInternalFrame_PlayJingles.JingleView)
            LiveShowProjectDesktop.getLiveShowInternalFrame_PlayJingles().createJingle(dmxDescription(p_Name, p_Channel, p_Value)));
    }

    /** Makes the jingle selection p_Jingles. */
    public static void selectJingles(LiveShowJingle.JingleInterface... p_Jingles) throws Exception {
        onEdt(() -> {
            LiveShowInternalFrame_PlayJingles.clearSelectedJingles();
            for (LiveShowJingle.JingleInterface o_Jingle : p_Jingles) {
                LiveShowProjectDesktop.getLiveShowInternalFrame_PlayJingles().addSelectedJingle(o_Jingle);
            } // for
            return null;
        });
    }
}
