package CylaVo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import TestSupport.DesktopHarness;

/**
 * A user whose locale has a language file sees its texts: the desktop names the file base "LiveShow", and
 * LiveLanguage fills the @LiveLanguageString fields of the classes that register (here the jingle group
 * window's panel and table model) from Language/LiveShow_<locale>.properties. Fields the file does not name
 * keep their literal.
 */
public class LanguageFileTest {

    private static File s_LanguageFile;

    @BeforeClass
    public static void writeLanguageFile() throws Exception {
        Locale.setDefault(new Locale("de", "XX"));
        File o_ClassPathFolder = new File(LanguageFileTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        s_LanguageFile = new File(o_ClassPathFolder, "Language/LiveShow_de_XX.properties");
        s_LanguageFile.getParentFile().mkdirs();
        Files.writeString(s_LanguageFile.toPath(),
            "CylaVo.LiveShowJingleGroupPanel.PLAY_START=Abspielen\n"
            + "CylaVo.LiveShowJingleGroup$JingleGroupTableModel.COLUMN_GROUPNAME=Bezeichnung\n");
    }

    @AfterClass
    public static void removeLanguageFile() {
        s_LanguageFile.delete();
    }

    @Test(timeout = 60000)
    public void jingleGroupWindowShowsTheTextsOfTheLanguageFile() throws Exception {
        DesktopHarness.openDesktop();
        LiveShowJingleGroupPanel o_Panel = LiveShowJingleGroupPanel.s_SelfReference;
        DesktopHarness.onEdt(() -> {
            JButton o_JButton_PlayStart = (JButton) privateField(o_Panel, "jButton_PlayStart");
            assertEquals("Abspielen", o_JButton_PlayStart.getToolTipText());
            JTable o_JTable = (JTable) privateField(o_Panel, "jTable_Groups");
            assertEquals("Bezeichnung", o_JTable.getColumnModel().getColumn(
                LiveShowJingleGroup.JingleGroupTableModel.COLUMNINDEX_GROUPNAME).getHeaderValue());
            JButton o_JButton_PlayStop = (JButton) privateField(o_Panel, "jButton_PlayStop");
            assertEquals("Stop", o_JButton_PlayStop.getToolTipText());
            return null;
        });
    }

    private static Object privateField(Object p_Object, String p_Name) throws Exception {
        Field o_Field = p_Object.getClass().getDeclaredField(p_Name);
        o_Field.setAccessible(true);
        return o_Field.get(p_Object);
    }
}
