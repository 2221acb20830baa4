/*
 * Stand-in for the remote device of the remote server (a tablet or button box on another
 * machine). It is not part of the program: it connects over TCP to the program's remote server
 * (Settings - Remote Settings, LiveShowInternalFrame_RemoteServer, default port 15130), prints
 * the remote board and every change it receives, and presses board items.
 *
 * Usage: RemoteDeviceStandIn [options]
 *   --host H        server address (default 127.0.0.1, this machine)
 *   --port P        server port (default 15130)
 *   --press X,Y     press the item at X,Y once the board arrived (repeatable)
 *   --seconds S     end after S seconds (default: until "quit" or the server closes)
 * Commands on stdin:
 *   press X Y | board | ping | quit
 */
package RemoteDeviceStandIn;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class RemoteDeviceStandIn
{
    private PrintWriter m_PrintWriter;
    private final ArrayList<String> m_PressAfterBoard = new ArrayList<String>();
    private volatile boolean m_Stop = false;

    public static void main(String[] args) throws Exception
    {
        RemoteDeviceStandIn o_RemoteDevice = new RemoteDeviceStandIn();
        String stringHost = "127.0.0.1";
        int intPort = 15130;
        double doubleSeconds = -1;
        for (int intArg = 0; intArg < args.length; intArg++)
        {
            String stringArg = args[intArg];
            String stringValue = (intArg + 1 < args.length) ? args[intArg + 1] : "";
            switch (stringArg)
            {
                case "--host": stringHost = stringValue; intArg++; break;
                case "--port": intPort = Integer.parseInt(stringValue); intArg++; break;
                case "--press": o_RemoteDevice.m_PressAfterBoard.add(stringValue); intArg++; break;
                case "--seconds": doubleSeconds = Double.parseDouble(stringValue); intArg++; break;
                default:
                    System.out.println("unknown argument: " + stringArg);
                    return;
            } // switch
        } // for
        o_RemoteDevice.run(stringHost, intPort, doubleSeconds);
    }

    private void run(String p_Host, int p_Port, double p_Seconds) throws Exception
    {
        Socket o_Socket = new Socket(p_Host, p_Port);
        System.out.println("CONNECTED to " + p_Host + ":" + p_Port);
        m_PrintWriter = new PrintWriter(new OutputStreamWriter(o_Socket.getOutputStream(), StandardCharsets.UTF_8), true);
        Thread o_ThreadRead = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try (BufferedReader o_BufferedReader = new BufferedReader(new InputStreamReader(o_Socket.getInputStream(), StandardCharsets.UTF_8)))
                {
                    String stringLine;
                    while ((stringLine = o_BufferedReader.readLine()) != null)
                    {
                        System.out.println("RECEIVED " + stringLine.replace('\t', ' '));
                        if (stringLine.equals("END") && m_PressAfterBoard.size() > 0)
                        {
                            for (int intPress = 0; intPress < m_PressAfterBoard.size(); intPress++)
                            {
                                String[] o_Parts = m_PressAfterBoard.get(intPress).split(",");
                                send("PRESS\t" + o_Parts[0].trim() + "\t" + o_Parts[1].trim());
                            } // for
                            m_PressAfterBoard.clear();
                        }
                    } // while
                }
                catch (Exception e)
                {
                    if (m_Stop == false) {System.out.println("ERROR receive: " + e);}
                } // try
                System.out.println("CLOSED by the server");
                m_Stop = true;
            }
        }, "read");
        o_ThreadRead.setDaemon(true);
        o_ThreadRead.start();

        Thread o_ThreadInput = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    BufferedReader o_BufferedReader = new BufferedReader(new InputStreamReader(System.in));
                    String stringLine;
                    while ((stringLine = o_BufferedReader.readLine()) != null && m_Stop == false)
                    {
                        String[] o_Parts = stringLine.trim().split("\\s+");
                        if (o_Parts.length == 0 || o_Parts[0].length() == 0) {continue;}
                        switch (o_Parts[0])
                        {
                            case "press": if (o_Parts.length > 2) {send("PRESS\t" + o_Parts[1] + "\t" + o_Parts[2]);} break;
                            case "board": send("BOARD"); break;
                            case "ping": send("PING"); break;
                            case "quit": m_Stop = true; break;
                            default: System.out.println("unknown command: " + o_Parts[0]);
                        } // switch
                    } // while
                }
                catch (Exception e) {}
            }
        }, "input");
        o_ThreadInput.setDaemon(true);
        o_ThreadInput.start();

        long longEnd = (p_Seconds > 0) ? System.currentTimeMillis() + (long) (p_Seconds * 1000) : Long.MAX_VALUE;
        while (m_Stop == false && System.currentTimeMillis() < longEnd)
        {
            Thread.sleep(100);
        } // while
        m_Stop = true;
        o_Socket.close();
        System.out.println("END");
    }

    private void send(String p_Line)
    {
        System.out.println("SENT " + p_Line.replace('\t', ' '));
        m_PrintWriter.print(p_Line + "\n");
        m_PrintWriter.flush();
    }
}
