package LiveShowRemotePackage;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_MixerMain;
import MainPackage.LiveShowProjectDesktop;
import TestSupport.DesktopHarness;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import javax.swing.DefaultListModel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Settings > Remote Settings: the remote server frame, and a remote device on loopback that gets
 * the board and presses its items.
 */
public class RemoteServerTest {

    static LiveShowProjectDesktop s_Desktop;
    static LiveShowInternalFrame_RemoteServer s_Frame;
    static int s_Port;

    @BeforeClass
    public static void startServer() throws Exception {
        s_Desktop = DesktopHarness.openDesktop();
        try (ServerSocket o_ServerSocket = new ServerSocket(0)) {
            s_Port = o_ServerSocket.getLocalPort();
        }
        s_Frame = onEdt(() -> {
            menuItem("Remote Settings").doClick();
            LiveShowInternalFrame_RemoteServer o_Frame = field(s_Desktop, "m_InternalFrame_RemoteServer");
            assertTrue("Settings > Remote Settings shows the frame", o_Frame.isVisible());
            // the user picks a port and starts the server
            ((JSpinner) field(o_Frame, "jSpinner_Port")).setValue(s_Port);
            ((JToggleButton) field(o_Frame, "jToggleButton_Server")).doClick();
            return o_Frame;
        });
        assertTrue(s_Frame.isServerRunning());
    }

    static double mainVolume() {
        return LiveShowInternalFrame_MixerMain.getSoundControl_Volume().getControlObject(0).getControlDimension(0).getValueNormed();
    }

    /** Reads lines until one starts with p_Start (null at the end of the stream). */
    static String readUntil(BufferedReader p_Reader, String p_Start) throws Exception {
        String stringLine;
        while ((stringLine = p_Reader.readLine()) != null) {
            if (stringLine.startsWith(p_Start)) return stringLine;
        }
        return null;
    }

    @Test(timeout = 60000)
    public void aDeviceGetsTheBoardAndItsPressRunsTheItemsAction() throws Exception {
        try (Socket o_Socket = new Socket(InetAddress.getLoopbackAddress(), s_Port)) {
            o_Socket.setSoTimeout(10000);
            BufferedReader o_Reader = new BufferedReader(new InputStreamReader(o_Socket.getInputStream(), StandardCharsets.UTF_8));
            PrintWriter o_Writer = new PrintWriter(o_Socket.getOutputStream(), true, StandardCharsets.UTF_8);
            assertEquals("HELLO\tLiveShowRemoteServer\t1", o_Reader.readLine());
            assertEquals("PROJECT\tOPEN", readUntil(o_Reader, "PROJECT"));
            assertEquals("BOARD\t2\t3", readUntil(o_Reader, "BOARD"));
            String stringItem = readUntil(o_Reader, "ITEM\t1\t0\t");
            assertTrue(stringItem, stringItem != null && stringItem.contains("IDLE"));
            waitFor("the device is listed", () -> ((DefaultListModel<?>) field(s_Frame, "m_DefaultListModel_Devices")).size() == 1);

            double doubleBefore = mainVolume();
            o_Writer.print("PRESS 1 0\n");
            o_Writer.flush();
            assertEquals("OK\tPRESS\t1\t0", readUntil(o_Reader, "OK"));
            assertEquals("the press runs volume +", doubleBefore + 0.05, mainVolume(), 0.001);

            // wrong presses are answered, not run
            String[][] o_Wrong = {
                {"PRESS 7 7", "ERROR\tno item at 7 7"},
                {"PRESS one 0", "ERROR\tPRESS needs numbers"},
                {"PRESS 1", "ERROR\tPRESS needs x and y"},
                {"JUMP", "ERROR\tunknown command JUMP"},
                {"PING", "PONG"}};
            for (String[] o_Case : o_Wrong) {
                o_Writer.print(o_Case[0] + "\n");
                o_Writer.flush();
                assertEquals(o_Case[1], readUntil(o_Reader, o_Case[1].substring(0, 4)));
            }
            assertEquals(doubleBefore + 0.05, mainVolume(), 0.001);
        }
        waitFor("a device that leaves is no longer listed", () -> ((DefaultListModel<?>) field(s_Frame, "m_DefaultListModel_Devices")).size() == 0);
    }

    @Test(timeout = 60000)
    public void stoppingTheServerClosesTheDevices() throws Exception {
        try (Socket o_Socket = new Socket(InetAddress.getLoopbackAddress(), s_Port)) {
            o_Socket.setSoTimeout(10000);
            BufferedReader o_Reader = new BufferedReader(new InputStreamReader(o_Socket.getInputStream(), StandardCharsets.UTF_8));
            readUntil(o_Reader, "END");
            onEdt(() -> {
                ((JToggleButton) field(s_Frame, "jToggleButton_Server")).doClick();
                return null;
            });
            assertNull("the connection ends", readUntil(o_Reader, "\u0000"));
            assertTrue(!s_Frame.isServerRunning());
        } finally {
            onEdt(() -> {
                if (!s_Frame.isServerRunning()) ((JToggleButton) field(s_Frame, "jToggleButton_Server")).doClick();
                return null;
            });
        }
    }
}
