/*
 * Imports device type files written into the harness home folder through importDMXDeviceTypes,
 * then checks the shared static type list, its size and channel functions. Both tests read the
 * count before importing and compare against that, since the list already holds the built-in
 * types.
 */
package DMXDevicePackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import TestSupport.DesktopHarness;
import java.io.File;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of device type files the import rests on: a known name takes the new channels instead
 * of a second entry (the built-in dimmer stays), comments and stray lines are skipped, and an
 * unreadable file changes nothing.
 */
public class DMXDeviceTypeTest {

    @BeforeClass
    public static void freshHome() throws Exception {
        // Points the home folder at a fresh one once for the class, so the files written by write
        // land there.
        DesktopHarness.useFreshHome();
    }

    private static String write(String p_Name, String p_Text) throws Exception {
        File o_File = new File(DesktopHarness.s_Home, p_Name);
        Files.writeString(o_File.toPath(), p_Text);
        return o_File.getPath();
    }

    @Test
    public void aTypeImportedAgainTakesTheNewChannelsInsteadOfASecondEntry() throws Exception {
        // The first file gives one type. The Channel line before any DeviceType is dropped, and
        // the comment and nonsense lines are skipped. That leaves Dimmer and Red, so Wash has 2
        // channels.
        assertEquals(1, DMXDeviceType.importDMXDeviceTypes(write("a.lsd", "Channel=orphan\nDeviceType=Wash\nChannel=Dimmer\n# note\nnonsense\nChannel=Red\n"), false));
        int intCount = DMXDeviceType.getDMXDeviceTypeCount();
        assertEquals(2, DMXDeviceType.getDMXDeviceType("Wash").getChannelCount());
        // Importing Wash again still returns 1 but keeps the count and replaces the channels with
        // Dimmer, Pan, Tilt, so index 1 is Pan.
        assertEquals(1, DMXDeviceType.importDMXDeviceTypes(write("b.dvd", "DeviceType=Wash\nChannel=Dimmer\nChannel=Pan\nChannel=Tilt\n"), false));
        assertEquals("no second Wash", intCount, DMXDeviceType.getDMXDeviceTypeCount());
        assertEquals(3, DMXDeviceType.getDMXDeviceType("Wash").getChannelCount());
        assertEquals("Pan", DMXDeviceType.getDMXDeviceType("Wash").getChannelFunction(1));
        DMXDeviceType.importDMXDeviceTypes(write("c.lsd", "DeviceType=Dimmer\nChannel=Red\n"), false);
        assertEquals("built-in dimmer changed", "Dimmer", DMXDeviceType.getDMXDeviceType(0).getChannelFunction(0));
    }

    @Test
    public void aMissingFileIsRefusedAndLeavesTheListAsItWas() {
        int intCount = DMXDeviceType.getDMXDeviceTypeCount();
        // A path that does not exist and a null path both give -1.
        assertEquals(-1, DMXDeviceType.importDMXDeviceTypes(new File(DesktopHarness.s_Home, "none.lsd").getPath(), false));
        assertEquals(-1, DMXDeviceType.importDMXDeviceTypes(null, false));
        assertEquals(intCount, DMXDeviceType.getDMXDeviceTypeCount());
        assertNotNull("built-in dimmer", DMXDeviceType.getDMXDeviceType("Dimmer"));
    }
}
