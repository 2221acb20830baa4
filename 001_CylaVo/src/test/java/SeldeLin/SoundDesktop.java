package SeldeLin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_Timeline;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowVirtualPackage.LiveShowVIPPanel;
import MainPackage.LiveShowProjectDesktop;
import SoundGraphics.LiveShowSoundHDInternalFrame;
import SoundVirtualPackage.LiveShowSoundObjectDescription;
import TestSupport.DesktopHarness;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** What the sound tests do in the open main window: files, menus, dialogs, drops. */
public final class SoundDesktop {

    public static LiveShowProjectDesktop s_Desktop;

    private SoundDesktop() {
    }

    public interface Check { boolean ok() throws Exception; }

    public static LiveShowProjectDesktop open() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
        waitFor("no sound timeline after start", () -> LiveShowProjectDesktop.getLiveShowSoundVIP() != null);
        return s_Desktop;
    }

    public static void waitFor(String p_Message, Check p_Check) throws Exception {
        long longDeadline = System.currentTimeMillis() + 15000;
        while (!p_Check.ok()) {
            assertTrue(p_Message, System.currentTimeMillis() < longDeadline);
            Thread.sleep(20);
        } // while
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

    /** Clicks a menu item of the main window, later, as a click would: dialogs may block. */
    public static void clickMenu(String p_Menu, String p_Item) throws Exception {
        JMenuItem o_Item = DesktopHarness.onEdt(() -> {
            for (int intMenu = 0; intMenu < s_Desktop.getJMenuBar().getMenuCount(); intMenu++) {
                JMenu o_Menu = s_Desktop.getJMenuBar().getMenu(intMenu);
                if (!p_Menu.equals(o_Menu.getText())) continue;
                for (int intItem = 0; intItem < o_Menu.getItemCount(); intItem++) {
                    if (o_Menu.getItem(intItem) != null && p_Item.equals(o_Menu.getItem(intItem).getText())) return o_Menu.getItem(intItem);
                } // for
            } // for
            return null;
        });
        assertNotNull("menu item " + p_Item, o_Item);
        SwingUtilities.invokeLater(o_Item::doClick);
    }

    /** The first visible dialog's component of p_Type. */
    public static <T extends Component> T findInDialog(Class<T> p_Type) throws Exception {
        Object[] o_Found = new Object[1];
        waitFor("no dialog with " + p_Type.getSimpleName(), () -> {
            o_Found[0] = DesktopHarness.onEdt(() -> {
                for (Window o_Window : Window.getWindows()) {
                    if (o_Window instanceof JDialog && o_Window.isVisible()) {
                        Component o_Component = find((Container) o_Window, p_Type);
                        if (o_Component != null) return o_Component;
                    } // if
                } // for
                return null;
            });
            return o_Found[0] != null;
        });
        return p_Type.cast(o_Found[0]);
    }

    public static Component find(Container p_Container, Class<?> p_Type) {
        for (Component o_Component : p_Container.getComponents()) {
            if (p_Type.isInstance(o_Component)) return o_Component;
            if (o_Component instanceof Container) {
                Component o_Found = find((Container) o_Component, p_Type);
                if (o_Found != null) return o_Found;
            } // if
        } // for
        return null;
    }

    public static ArrayList<Component> findAll(Container p_Container, Class<?> p_Type) {
        ArrayList<Component> o_Found = new ArrayList<Component>();
        for (Component o_Component : p_Container.getComponents()) {
            if (p_Type.isInstance(o_Component)) o_Found.add(o_Component);
            if (o_Component instanceof Container) o_Found.addAll(findAll((Container) o_Component, p_Type));
        } // for
        return o_Found;
    }

    public static void choose(File p_File) throws Exception {
        JFileChooser o_Chooser = findInDialog(JFileChooser.class);
        DesktopHarness.onEdt(() -> { o_Chooser.setSelectedFile(p_File); o_Chooser.approveSelection(); return null; });
    }

    /** Answers the visible option pane (0 yes, 1 no) and hands back its message. */
    public static String answer(int p_Answer) throws Exception {
        JOptionPane o_Pane = findInDialog(JOptionPane.class);
        return DesktopHarness.onEdt(() -> { String stringMessage = String.valueOf(o_Pane.getMessage()); o_Pane.setValue(p_Answer); return stringMessage; });
    }

    public static <T extends JInternalFrame> ArrayList<T> frames(Class<T> p_Type) throws Exception {
        return DesktopHarness.onEdt(() -> {
            ArrayList<T> o_Frames = new ArrayList<T>();
            for (JInternalFrame o_Frame : ((JDesktopPane) s_Desktop.getContentPane()).getAllFrames()) {
                if (p_Type.isInstance(o_Frame)) o_Frames.add(p_Type.cast(o_Frame));
            } // for
            return o_Frames;
        });
    }

    public static LiveShowSoundHDInternalFrame frameOf(File p_File) throws Exception {
        for (LiveShowSoundHDInternalFrame o_Frame : frames(LiveShowSoundHDInternalFrame.class)) {
            if (o_Frame.getLiveShowSoundHD().getSoundFile().getAbsoluteFile().equals(p_File.getAbsoluteFile())) return o_Frame;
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
        java.lang.reflect.Field o_Field = LiveShowInternalFrame_Timeline.class.getDeclaredField("m_LiveShowSoundVIPPanel");
        o_Field.setAccessible(true);
        LiveShowVIPPanel o_Panel = (LiveShowVIPPanel) o_Field.get(LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline());
        assertTrue("drop refused", DesktopHarness.onEdt(() -> o_Panel.dropDescriptions(new ArrayList<LiveShowObjectDescription>(Arrays.asList(p_Description)), p_Frame, p_Track)));
        return LiveShowProjectDesktop.getLiveShowSoundVIP().getSelectedObjectInterface(0);
    }

    /** A private member of a frame (its widgets). */
    public static <T> T member(Object p_Object, String p_Name) throws Exception {
        java.lang.reflect.Field o_Field = p_Object.getClass().getDeclaredField(p_Name);
        o_Field.setAccessible(true);
        @SuppressWarnings("unchecked")
        T o_Value = (T) o_Field.get(p_Object);
        return o_Value;
    }
}
