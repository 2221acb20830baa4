/*
 * Runs a TCP server inside a Swing internal frame that mirrors the remote board to connected
 * devices and lets them press its items. startServer opens the port and starts an accept thread;
 * each accepted socket becomes a RemoteDevice with its own reader and writer threads, kept in
 * m_RemoteDevices under m_SyncObject. Whole boards are read on the event thread and turned into
 * BOARD, ITEM and END lines, which are queued per device and written by that device's writer
 * thread. Board events from JPanel_RemoteBoard are broadcast as single ITEM lines or as a whole
 * board. The port and the auto-start flag are loaded from and saved to an ini file in the user's
 * config directory.
 */
package LiveShowRemotePackage;

import DMXVirtualPackage.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowVirtualPackage.LiveShowSceneBookPanel;

import ObdeLia.LiveShowMediaVIP;

import OS.OSChecker;

import SoundVirtualPackage.LiveShowSoundVIP;

import TorvaVik.JPanel_RemoteBoard;
import TorvaVik.JPanel_RemoteBoardItem;
import TorvaVik.LiveShowInternalFrame_RemoteBoard;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;

/**
 * The remote server (Settings - Remote Settings): remote devices (a tablet, a button box ...)
 * connect over TCP, get the remote board (its grid, the text and the play state of every item)
 * and all its changes, and press its items. The protocol is text, one message a line, fields
 * separated by TAB (UTF-8):
 * <pre>
 * server -&gt; device
 *   HELLO   LiveShowRemoteServer  1
 *   PROJECT OPEN | CLOSED
 *   BOARD   sizeX  sizeY              (followed by one ITEM for every item and END)
 *   ITEM    x  y  state  text         state: EMPTY (no action), IDLE, SOME, ALL, STOPPED
 *   END
 *   OK      PRESS  x  y | ERROR  text
 *   PONG
 * device -&gt; server
 *   PRESS   x  y                      runs the action of the board item at x, y
 *   BOARD                             sends the board again
 *   PING
 * </pre>
 * The port and whether the server starts with the program are kept in LiveShow_RemoteServer.ini.
 */
public class LiveShowInternalFrame_RemoteServer extends JInternalFrame implements JPanel_RemoteBoard.RemoteBoardListener
{
    private static final long serialVersionUID = 1L;

    public static final int DEFAULT_PORT = 15130;
    public static final String PROTOCOL_NAME = "LiveShowRemoteServer";
    public static final int PROTOCOL_VERSION = 1;
    /**
     * Outgoing lines join their fields with this TAB. Incoming lines are split on any whitespace
     * in parseLine, so devices may send TABs or spaces.
     */
    public static final String FIELDSEPERATOR = "\t";

    // ----- ini -----
    public static final String INIFILE_NAME = "LiveShow_RemoteServer.ini";
    public static final String INIFILE_FIELDSEPERATOR = "=";
    public static final String INIFILE_REMARK = "//";

    @LiveLanguageString
    public static String TITLE = "Remote Settings";
    @LiveLanguageString
    public static String LABEL_PORT = "Port:";
    @LiveLanguageString
    public static String BUTTON_START = "Start remote server";
    @LiveLanguageString
    public static String BUTTON_STOP = "Stop remote server";
    @LiveLanguageString
    public static String CHECKBOX_AUTOSTART = "Start the remote server with the program";
    @LiveLanguageString
    public static String STATUS_STOPPED = "Remote server stopped";
    @LiveLanguageString
    public static String STATUS_RUNNING = "Remote server running on port";
    @LiveLanguageString
    public static String STATUS_ERROR = "Remote server can not use port";
    @LiveLanguageString
    public static String LABEL_DEVICES = "Connected remote devices:";

    /**
     * Port the next startServer binds to. It comes from the ini file or the spinner, and is shown
     * in the running status text.
     */
    private int m_Port;
    private boolean m_AutoStart;

    /**
     * Non-null from a successful startServer until stopServer, and read or written only under
     * m_SyncObject. acceptLoop compares it with its own socket to notice that it has been stopped
     * or replaced.
     */
    private ServerSocket m_ServerSocket;
    private Thread m_ThreadAccept;
    /**
     * Guarded by m_SyncObject; other code copies it under the lock and then sends or closes
     * outside the lock.
     */
    private final ArrayList<RemoteDevice> m_RemoteDevices = new ArrayList<RemoteDevice>();
    private final Object m_SyncObject = new Object();

    /**
     * Cached board, filled lazily by getJPanel_RemoteBoard or from listener events; null until a
     * board has been found.
     */
    private JPanel_RemoteBoard m_JPanel_RemoteBoard;
    private LiveShowSoundVIP m_LiveShowSoundVIP;
    private LiveShowDMXVIP m_LiveShowDMXVIP;
    private LiveShowMediaVIP m_LiveShowMediaVIP;
    private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
    /**
     * Last project state sent to devices; refreshProject only broadcasts when this changes.
     */
    private boolean m_ProjectOpen;

    private JLabel jLabel_Port;
    private JSpinner jSpinner_Port;
    private JToggleButton jToggleButton_Server;
    private JCheckBox jCheckBox_AutoStart;
    private JLabel jLabel_Status;
    private JLabel jLabel_Devices;
    private JList<String> jList_Devices;
    private DefaultListModel<String> m_DefaultListModel_Devices;

    public LiveShowInternalFrame_RemoteServer()
    {
        // The order matters: defaults first, then the widgets, then readIni overrides the
        // defaults, then initComponentsFurther copies the read values into the widgets. The server
        // starts only after all of this.
        initMembers();
        initComponents();
        readIni();
        initComponentsFurther();
        LiveLanguage.addLanguageListener(this, null);
        if (m_AutoStart) {startServer();}
    }

    private void initMembers()
    {
        m_Port = DEFAULT_PORT;
        m_AutoStart = false;
        m_ServerSocket = null;
        m_ThreadAccept = null;
        m_JPanel_RemoteBoard = null;
        m_ProjectOpen = false;
    }

    private void initComponents()
    {
        jLabel_Port = new JLabel(LABEL_PORT);
        // Ports below 1024 cannot be chosen here; the "#" pattern shows the port without grouping
        // separators.
        jSpinner_Port = new JSpinner(new SpinnerNumberModel(DEFAULT_PORT, 1024, 65535, 1));
        jSpinner_Port.setEditor(new JSpinner.NumberEditor(jSpinner_Port, "#"));
        jToggleButton_Server = new JToggleButton(BUTTON_START);
        jCheckBox_AutoStart = new JCheckBox(CHECKBOX_AUTOSTART);
        jLabel_Status = new JLabel(STATUS_STOPPED);
        jLabel_Devices = new JLabel(LABEL_DEVICES);
        m_DefaultListModel_Devices = new DefaultListModel<String>();
        jList_Devices = new JList<String>(m_DefaultListModel_Devices);

        setClosable(true);
        // Closing only hides the frame, so the server and its connections keep running.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle(TITLE);
        java.net.URL o_URL_Icon = getClass().getResource("/IconsPackage/Menu_RemoteServer.png");
        if (o_URL_Icon != null) {setFrameIcon(new ImageIcon(o_URL_Icon));}
        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 6, 3, 3);
        getContentPane().add(jLabel_Port, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 3, 3, 3);
        getContentPane().add(jSpinner_Port, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 3, 3, 6);
        getContentPane().add(jToggleButton_Server, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 6, 3, 6);
        getContentPane().add(jCheckBox_AutoStart, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 6, 3, 6);
        getContentPane().add(jLabel_Status, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 6, 3, 6);
        getContentPane().add(jLabel_Devices, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 6, 6, 6);
        getContentPane().add(new JScrollPane(jList_Devices), gridBagConstraints);

        setSize(420, 300);
    }

    private void initComponentsFurther()
    {
        jSpinner_Port.setValue(m_Port);
        jCheckBox_AutoStart.setSelected(m_AutoStart);
        jToggleButton_Server.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent p_ActionEvent)
            {
                if (jToggleButton_Server.isSelected())
                {
                    // The port is taken from the spinner only when starting, and saved before the
                    // start. If the start fails, refreshGUI unselects the button again.
                    m_Port = ((Number) jSpinner_Port.getValue()).intValue();
                    writeIni();
                    startServer();
                }
                else
                {
                    stopServer();
                }
            }
        });
        jCheckBox_AutoStart.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent p_ActionEvent)
            {
                m_AutoStart = jCheckBox_AutoStart.isSelected();
                writeIni();
            }
        });
    }

    //==========================================================================================
    // project
    //==========================================================================================

    public void setLiveShowSoundVip(LiveShowSoundVIP p_LiveShowSoundVIP)
    {
        m_LiveShowSoundVIP = p_LiveShowSoundVIP;
        refreshProject();
    }

    public void setLiveShowDMXVip(LiveShowDMXVIP p_LiveShowDMXVIP)
    {
        m_LiveShowDMXVIP = p_LiveShowDMXVIP;
        refreshProject();
    }

    public void setLiveShowMediaVip(LiveShowMediaVIP p_LiveShowMediaVIP)
    {
        m_LiveShowMediaVIP = p_LiveShowMediaVIP;
        refreshProject();
    }

    public void setLiveShowSceneBookPanel(LiveShowSceneBookPanel p_LiveShowSceneBookPanel)
    {
        m_LiveShowSceneBookPanel = p_LiveShowSceneBookPanel;
    }

    /**
     * A project is open while any of its VIPs is set; the devices hear about every change and
     * get the board of a newly opened project.
     */
    private void refreshProject()
    {
        // Example: with no VIP set, setting the sound VIP flips the state to open, sends PROJECT
        // OPEN and then the board; setting the DMX VIP afterwards sends nothing; only when all
        // three are null again is PROJECT CLOSED sent. The scene book panel plays no part in this.
        boolean boolProjectOpen = m_LiveShowSoundVIP != null || m_LiveShowDMXVIP != null || m_LiveShowMediaVIP != null;
        if (boolProjectOpen == m_ProjectOpen) {return;}
        m_ProjectOpen = boolProjectOpen;
        sendToAll("PROJECT" + FIELDSEPERATOR + (m_ProjectOpen ? "OPEN" : "CLOSED"));
        if (m_ProjectOpen) {sendBoardToAll();}
    }

    /**
     * Stops the server (the program ends).
     */
    public void close()
    {
        // The ini is written again so that the current port and auto-start flag persist.
        stopServer();
        writeIni();
        m_LiveShowSceneBookPanel = null;
    }

    //==========================================================================================
    // server
    //==========================================================================================

    public boolean isServerRunning()
    {
        synchronized (m_SyncObject)
        {
            return m_ServerSocket != null && m_ServerSocket.isClosed() == false;
        }
    }

    /**
     * Opens the port and accepts remote devices.
     * @return false if the port can not be used
     */
    public boolean startServer()
    {
        ServerSocket o_ServerSocket;
        synchronized (m_SyncObject)
        {
            // A second call while the server is running opens no second socket and reports
            // success.
            if (m_ServerSocket != null) {return true;}
            try
            {
                // Opened under the lock so that two concurrent calls cannot both bind. On failure
                // the error text replaces the status, m_ServerSocket stays null, and the toggle
                // button is reset by refreshGUI.
                o_ServerSocket = new ServerSocket(m_Port);
            }
            catch (IOException e)
            {
                refreshGUI(STATUS_ERROR + " " + m_Port + ": " + e.getMessage());
                return false;
            } // try
            m_ServerSocket = o_ServerSocket;
        }
        // Board events are only listened to while the server runs; stopServer removes the listener
        // again.
        JPanel_RemoteBoard.addRemoteBoardListener(this);
        m_ThreadAccept = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                acceptLoop(o_ServerSocket);
            }
        }, "RemoteServer accept");
        // Daemon threads do not keep the program alive after the main window exits.
        m_ThreadAccept.setDaemon(true);
        m_ThreadAccept.start();
        refreshGUI(null);
        return true;
    }

    /**
     * Closes the port and all connections.
     */
    public void stopServer()
    {
        ServerSocket o_ServerSocket;
        ArrayList<RemoteDevice> o_RemoteDevices;
        synchronized (m_SyncObject)
        {
            // Clearing the field under the lock makes acceptLoop drop any socket it accepts
            // afterwards. The device list is copied, so the sockets close outside the lock.
            o_ServerSocket = m_ServerSocket;
            m_ServerSocket = null;
            o_RemoteDevices = new ArrayList<RemoteDevice>(m_RemoteDevices);
        }
        JPanel_RemoteBoard.removeRemoteBoardListener(this);
        if (o_ServerSocket != null)
        {
            // Closing the server socket makes the blocked accept() in acceptLoop throw, which ends
            // that loop.
            try {o_ServerSocket.close();} catch (IOException e) {}
        }
        for (int intDevice = 0; intDevice < o_RemoteDevices.size(); intDevice++)
        {
            // Each device close calls removeRemoteDevice, which changes m_RemoteDevices; iterating
            // the copy keeps that removal out of this loop.
            o_RemoteDevices.get(intDevice).close();
        } // for
        refreshGUI(null);
    }

    private void acceptLoop(ServerSocket p_ServerSocket)
    {
        while (p_ServerSocket.isClosed() == false)
        {
            Socket o_Socket;
            try
            {
                // Blocks until a device connects, or throws once the socket is closed, which ends
                // the loop.
                o_Socket = p_ServerSocket.accept();
            }
            catch (IOException e)
            {
                break;
            } // try
            RemoteDevice o_RemoteDevice = new RemoteDevice(o_Socket);
            synchronized (m_SyncObject)
            {
                // A stop, or a stop followed by a new start, that happened while accept() was
                // blocked leaves m_ServerSocket different from this loop's socket. The
                // just-accepted connection is then closed and the old loop quits, so it never
                // feeds a newer server.
                if (m_ServerSocket != p_ServerSocket)
                {
                    try {o_Socket.close();} catch (IOException e) {}
                    break;
                }
                m_RemoteDevices.add(o_RemoteDevice);
            }
            // Started only after the device is listed, so its own close can remove it again.
            o_RemoteDevice.start();
            refreshGUI(null);
        } // while
    }

    private void removeRemoteDevice(RemoteDevice p_RemoteDevice)
    {
        synchronized (m_SyncObject)
        {
            m_RemoteDevices.remove(p_RemoteDevice);
        }
        refreshGUI(null);
    }

    /**
     * Collects the running state and device names on the calling thread, which may be a network
     * thread, then changes the Swing widgets only on the event thread. A null status text picks
     * the running or stopped text; a non-null one, such as a port error, is shown as given.
     */
    private void refreshGUI(final String p_StatusText)
    {
        final boolean boolRunning = isServerRunning();
        final ArrayList<String> o_DeviceNames = new ArrayList<String>();
        synchronized (m_SyncObject)
        {
            for (int intDevice = 0; intDevice < m_RemoteDevices.size(); intDevice++)
            {
                o_DeviceNames.add(m_RemoteDevices.get(intDevice).getName());
            } // for
        }
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                jToggleButton_Server.setSelected(boolRunning);
                jToggleButton_Server.setText(boolRunning ? BUTTON_STOP : BUTTON_START);
                // The port is locked while the server runs, because a changed port only takes
                // effect on the next start.
                jSpinner_Port.setEnabled(boolRunning == false);
                if (p_StatusText != null) {jLabel_Status.setText(p_StatusText);}
                else if (boolRunning) {jLabel_Status.setText(STATUS_RUNNING + " " + m_Port);}
                else {jLabel_Status.setText(STATUS_STOPPED);}
                m_DefaultListModel_Devices.clear();
                for (int intDevice = 0; intDevice < o_DeviceNames.size(); intDevice++)
                {
                    m_DefaultListModel_Devices.addElement(o_DeviceNames.get(intDevice));
                } // for
            }
        });
    }

    //==========================================================================================
    // board
    //==========================================================================================

    private JPanel_RemoteBoard getJPanel_RemoteBoard()
    {
        JPanel_RemoteBoard o_JPanel_RemoteBoard = m_JPanel_RemoteBoard;
        if (o_JPanel_RemoteBoard != null) {return o_JPanel_RemoteBoard;}
        try
        {
            // Finds the board through the item at grid 0, 0 of the remote board frame. If that
            // throws or returns null, nothing is cached and the lookup is tried again on the next
            // call.
            JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = LiveShowInternalFrame_RemoteBoard.getRemoteBoardItem(0, 0);
            if (o_JPanel_RemoteBoardItem != null) {o_JPanel_RemoteBoard = o_JPanel_RemoteBoardItem.getJPanel_RemoteBoard();}
        }
        catch (Exception e)
        {
            // the remote board frame is not built (yet)
            o_JPanel_RemoteBoard = null;
        } // try
        m_JPanel_RemoteBoard = o_JPanel_RemoteBoard;
        return o_JPanel_RemoteBoard;
    }

    /**
     * Runs the action of the board item at x, y (on the event thread).
     */
    private void pressItem(final RemoteDevice p_RemoteDevice, final int p_GridX, final int p_GridY)
    {
        // The reader thread only parses; looking up and running the item happen on the event
        // thread, like any other Swing work.
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                JPanel_RemoteBoard o_JPanel_RemoteBoard = getJPanel_RemoteBoard();
                if (o_JPanel_RemoteBoard == null)
                {
                    p_RemoteDevice.send("ERROR" + FIELDSEPERATOR + "no remote board");
                    return;
                }
                // A press outside the grid or on an empty cell is answered with ERROR and runs
                // nothing.
                if (o_JPanel_RemoteBoard.getJPanel_RemoteBoardItem(p_GridX, p_GridY) == null)
                {
                    p_RemoteDevice.send("ERROR" + FIELDSEPERATOR + "no item at " + p_GridX + " " + p_GridY);
                    return;
                }
                o_JPanel_RemoteBoard.doAction(p_GridX, p_GridY);
                // OK is queued only after doAction has returned.
                p_RemoteDevice.send("OK" + FIELDSEPERATOR + "PRESS" + FIELDSEPERATOR + p_GridX + FIELDSEPERATOR + p_GridY);
            }
        });
    }

    /**
     * @return the lines of the whole board (BOARD, ITEMs, END); call on the event thread
     */
    private ArrayList<String> createBoardLines()
    {
        ArrayList<String> o_Lines = new ArrayList<String>();
        JPanel_RemoteBoard o_JPanel_RemoteBoard = getJPanel_RemoteBoard();
        if (o_JPanel_RemoteBoard == null)
        {
            // Without a board the device still gets a complete, empty board, so it always sees
            // BOARD followed by END.
            o_Lines.add("BOARD" + FIELDSEPERATOR + "0" + FIELDSEPERATOR + "0");
            o_Lines.add("END");
            return o_Lines;
        }
        int intGridSizeX = o_JPanel_RemoteBoard.getGridSizeX();
        int intGridSizeY = o_JPanel_RemoteBoard.getGridSizeY();
        o_Lines.add("BOARD" + FIELDSEPERATOR + intGridSizeX + FIELDSEPERATOR + intGridSizeY);
        // Rows are the outer loop, so items go out row by row. Example: a 2 by 2 grid with one
        // empty cell gives BOARD 2 2, three ITEM lines and END.
        for (int intY = 0; intY < intGridSizeY; intY++)
        {
            for (int intX = 0; intX < intGridSizeX; intX++)
            {
                JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = o_JPanel_RemoteBoard.getJPanel_RemoteBoardItem(intX, intY);
                if (o_JPanel_RemoteBoardItem == null) {continue;}
                o_Lines.add(createItemLine(o_JPanel_RemoteBoardItem));
            } // for
        } // for
        o_Lines.add("END");
        return o_Lines;
    }

    private static String createItemLine(JPanel_RemoteBoardItem p_JPanel_RemoteBoardItem)
    {
        String stringState;
        // The order of the tests decides the state: an item without an action is EMPTY even while
        // playing, and STOPPED wins over ALL. SOME is left for a playing item that is neither
        // stopped nor playing all.
        if (p_JPanel_RemoteBoardItem.getRemoteBoard_Action() == null) {stringState = "EMPTY";}
        else if (p_JPanel_RemoteBoardItem.getIsPlaying() == false) {stringState = "IDLE";}
        else if (p_JPanel_RemoteBoardItem.getIsPlayingStopped()) {stringState = "STOPPED";}
        else if (p_JPanel_RemoteBoardItem.getIsPlayingAll()) {stringState = "ALL";}
        else {stringState = "SOME";}
        String stringText;
        switch (p_JPanel_RemoteBoardItem.getDisplayText_Flag())
        {
            case JPanel_RemoteBoardItem.DISPLAY_TEXT_DEFAULTTEXT: stringText = p_JPanel_RemoteBoardItem.getDisplayText_Default(); break;
            case JPanel_RemoteBoardItem.DISPLAY_TEXT_CUSTOMTEXT: stringText = p_JPanel_RemoteBoardItem.getDisplayText(); break;
            default: stringText = ""; break;
        } // switch
        // Any other display-text flag, or a null text, sends an empty text field.
        if (stringText == null) {stringText = "";}
        // TABs and line breaks inside the text would split the field or the line for the device,
        // so they become spaces.
        stringText = stringText.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
        // Coordinates are the item's own display grid position, not the loop position in
        // createBoardLines.
        return "ITEM" + FIELDSEPERATOR + p_JPanel_RemoteBoardItem.getDisplayGridX() + FIELDSEPERATOR + p_JPanel_RemoteBoardItem.getDisplayGridY() + FIELDSEPERATOR + stringState + FIELDSEPERATOR + stringText;
    }

    private void sendBoard(final RemoteDevice p_RemoteDevice)
    {
        // The board is read on the event thread. Its lines enter the device queue in order, BOARD
        // first and END last, but broadcasts from other threads may fall between them.
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                ArrayList<String> o_Lines = createBoardLines();
                for (int intLine = 0; intLine < o_Lines.size(); intLine++)
                {
                    p_RemoteDevice.send(o_Lines.get(intLine));
                } // for
            }
        });
    }

    private void sendBoardToAll()
    {
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                ArrayList<String> o_Lines = createBoardLines();
                for (int intLine = 0; intLine < o_Lines.size(); intLine++)
                {
                    // Each line goes to every device before the next line; a device that connects
                    // midway still gets its own full board from start.
                    sendToAll(o_Lines.get(intLine));
                } // for
            }
        });
    }

    private void sendToAll(String p_Line)
    {
        ArrayList<RemoteDevice> o_RemoteDevices;
        synchronized (m_SyncObject)
        {
            // Sending works on a copy, so a device joining or leaving during the broadcast neither
            // changes this loop nor waits on the lock.
            o_RemoteDevices = new ArrayList<RemoteDevice>(m_RemoteDevices);
        }
        for (int intDevice = 0; intDevice < o_RemoteDevices.size(); intDevice++)
        {
            o_RemoteDevices.get(intDevice).send(p_Line);
        } // for
    }

    // ----- JPanel_RemoteBoard.RemoteBoardListener -----

    @Override
    public void eventRemoteBoard_Changed(JPanel_RemoteBoard p_RemoteBoard)
    {
        // A null board still triggers a resend, built from the cached board.
        if (p_RemoteBoard != null) {m_JPanel_RemoteBoard = p_RemoteBoard;}
        sendBoardToAll();
    }

    @Override
    public void eventRemoteBoardItem_Changed(JPanel_RemoteBoardItem p_BoardItem, boolean p_ImageChanged)
    {
        if (p_BoardItem == null) {return;}
        // The first item event can fill the board cache, so a later press does not depend on the
        // lookup through grid 0, 0.
        if (m_JPanel_RemoteBoard == null) {m_JPanel_RemoteBoard = p_BoardItem.getJPanel_RemoteBoard();}
        // An item change sends just its ITEM line; devices replace that one cell instead of
        // reloading the board.
        sendToAll(createItemLine(p_BoardItem));
    }

    @Override
    public void eventRemoteBoardItem_PlayStatus(JPanel_RemoteBoardItem p_BoardItem)
    {
        if (p_BoardItem == null) {return;}
        sendToAll(createItemLine(p_BoardItem));
    }

    //==========================================================================================
    // ini
    //==========================================================================================

    private static String getIniFileName()
    {
        return OSChecker.getPathUserHomeConfigDirectory() + "/" + INIFILE_NAME;
    }

    public boolean readIni()
    {
        File o_FileIni = new File(getIniFileName());
        // A missing file keeps the defaults from initMembers and is not created here; writeIni
        // creates it later.
        if (o_FileIni.exists() == false) {return false;}
        try (BufferedReader o_BufferedReader = new BufferedReader(new FileReader(o_FileIni)))
        {
            String stringLine = o_BufferedReader.readLine();
            while (stringLine != null)
            {
                // Lines look like "Port=15130=TCP port of the remote server". Splitting on "="
                // gives three parts; only the first two are used, so the trailing description is
                // ignored.
                String[] stringValuePair = stringLine.split(INIFILE_FIELDSEPERATOR);
                // Lines starting with "//" and lines without "=" are skipped; unknown names are
                // ignored.
                if (stringValuePair.length >= 2 && stringLine.trim().startsWith(INIFILE_REMARK) == false)
                {
                    String stringPropertyName = stringValuePair[0].trim();
                    String stringPropertyValue = stringValuePair[1].trim();
                    if (stringPropertyName.equalsIgnoreCase("Port"))
                    {
                        // A port that is not a number keeps the previous value.
                        try {m_Port = Integer.parseInt(stringPropertyValue);} catch (NumberFormatException e) {}
                    }
                    else if (stringPropertyName.equalsIgnoreCase("AutoStart"))
                    {
                        // Anything other than "true", ignoring case, sets the flag to false.
                        m_AutoStart = Boolean.parseBoolean(stringPropertyValue);
                    } // if
                }
                stringLine = o_BufferedReader.readLine();
            } // while
        }
        catch (IOException e)
        {
            return false;
        } // try
        return true;
    }

    public boolean writeIni()
    {
        File o_FileIni = new File(getIniFileName());
        try
        {
            File o_Directory = o_FileIni.getParentFile();
            // The config directory may not exist yet on a first run; a failure here shows up as
            // the FileWriter failure below.
            if (o_Directory != null && o_Directory.exists() == false) {o_Directory.mkdirs();}
        }
        catch (Exception e) {}
        // The whole file is rewritten with both settings each time, so other lines put into it do
        // not survive.
        try (BufferedWriter o_BufferedWriter = new BufferedWriter(new FileWriter(o_FileIni)))
        {
            o_BufferedWriter.append("Port" + INIFILE_FIELDSEPERATOR + m_Port + INIFILE_FIELDSEPERATOR + "TCP port of the remote server");
            o_BufferedWriter.newLine();
            o_BufferedWriter.append("AutoStart" + INIFILE_FIELDSEPERATOR + m_AutoStart + INIFILE_FIELDSEPERATOR + "start the remote server with the program");
            o_BufferedWriter.newLine();
        }
        catch (IOException e)
        {
            return false;
        } // try
        return true;
    }

    //==========================================================================================
    // RemoteDevice
    //==========================================================================================

    /**
     * One connected remote device: a reader thread for its commands and a writer thread for the
     * lines sent to it.
     */
    private class RemoteDevice
    {
        private final Socket m_Socket;
        private final String m_Name;
        /**
         * Unbounded FIFO queue between any sending thread and this device's writer thread, so send
         * never blocks the caller, even the event thread.
         */
        private final LinkedBlockingQueue<String> m_Lines;
        /**
         * Read by both loops and by send without a lock; volatile makes a close by one thread
         * visible to the others.
         */
        private volatile boolean m_Closed;

        private RemoteDevice(Socket p_Socket)
        {
            m_Socket = p_Socket;
            // The name shown in the device list is the device's address and port.
            m_Name = p_Socket.getInetAddress().getHostAddress() + ":" + p_Socket.getPort();
            m_Lines = new LinkedBlockingQueue<String>();
            m_Closed = false;
        }

        private String getName()
        {
            return m_Name;
        }

        private void start()
        {
            Thread o_ThreadWrite = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    writeLoop();
                }
            }, "RemoteServer write " + m_Name);
            o_ThreadWrite.setDaemon(true);
            o_ThreadWrite.start();
            Thread o_ThreadRead = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    readLoop();
                }
            }, "RemoteServer read " + m_Name);
            o_ThreadRead.setDaemon(true);
            o_ThreadRead.start();
            // The greeting lines go into the queue in this order; the board follows once the event
            // thread has built it in sendBoard.
            send("HELLO" + FIELDSEPERATOR + PROTOCOL_NAME + FIELDSEPERATOR + PROTOCOL_VERSION);
            send("PROJECT" + FIELDSEPERATOR + (m_ProjectOpen ? "OPEN" : "CLOSED"));
            sendBoard(this);
        }

        private void send(String p_Line)
        {
            // Lines for a closed device are dropped instead of piling up in a queue nobody reads.
            if (m_Closed) {return;}
            m_Lines.offer(p_Line);
        }

        private void writeLoop()
        {
            try (PrintWriter o_PrintWriter = new PrintWriter(new OutputStreamWriter(m_Socket.getOutputStream(), StandardCharsets.UTF_8)))
            {
                while (m_Closed == false)
                {
                    // The half-second timeout lets the loop see m_Closed and end, even when no
                    // lines arrive.
                    String stringLine = m_Lines.poll(500, TimeUnit.MILLISECONDS);
                    if (stringLine == null) {continue;}
                    o_PrintWriter.print(stringLine);
                    // "\n" is printed instead of println, so devices get the same line ending on
                    // every system.
                    o_PrintWriter.print("\n");
                    o_PrintWriter.flush();
                    // PrintWriter does not throw on a failed write, so checkError is the only way
                    // to notice a lost connection here.
                    if (o_PrintWriter.checkError()) {break;}
                } // while
            }
            catch (Exception e) {}
            // Reached on a write error, an exception or a close from elsewhere; close runs its
            // body only once.
            close();
        }

        private void readLoop()
        {
            try (BufferedReader o_BufferedReader = new BufferedReader(new InputStreamReader(m_Socket.getInputStream(), StandardCharsets.UTF_8)))
            {
                String stringLine;
                // readLine returns null when the device disconnects and throws once close shuts
                // the socket; both end the loop.
                while (m_Closed == false && (stringLine = o_BufferedReader.readLine()) != null)
                {
                    parseLine(stringLine.trim());
                } // while
            }
            catch (Exception e) {}
            close();
        }

        private void parseLine(String p_Line)
        {
            if (p_Line.length() == 0) {return;}
            // Any run of whitespace separates fields, and the command is matched ignoring case.
            // Example: "press 2 1" runs pressItem with x 2 and y 1; extra fields after y are
            // ignored.
            String[] o_Fields = p_Line.split("\\s+");
            switch (o_Fields[0].toUpperCase())
            {
                case "PRESS":
                    if (o_Fields.length < 3)
                    {
                        send("ERROR" + FIELDSEPERATOR + "PRESS needs x and y");
                        return;
                    }
                    try
                    {
                        // pressItem only queues the work; the OK or ERROR for the item comes later
                        // from the event thread.
                        pressItem(this, Integer.parseInt(o_Fields[1]), Integer.parseInt(o_Fields[2]));
                    }
                    catch (NumberFormatException e)
                    {
                        send("ERROR" + FIELDSEPERATOR + "PRESS needs numbers");
                    } // try
                    break;
                case "BOARD":
                    sendBoard(this);
                    break;
                case "PING":
                    send("PONG");
                    break;
                default:
                    send("ERROR" + FIELDSEPERATOR + "unknown command " + o_Fields[0]);
                    break;
            } // switch
        }

        private void close()
        {
            // The reader thread, the writer thread and stopServer may all call close; the check
            // and set under the lock let only the first one close the socket and remove the
            // device.
            synchronized (this)
            {
                if (m_Closed) {return;}
                m_Closed = true;
            }
            // Closing the socket also wakes the reader blocked in readLine; the writer ends within
            // its poll timeout because m_Closed is set.
            try {m_Socket.close();} catch (IOException e) {}
            removeRemoteDevice(this);
        }
    }
}
