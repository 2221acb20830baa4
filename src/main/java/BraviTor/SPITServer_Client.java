package BraviTor;

import GUID.LiveGUID;

import LiveShowObjectPackage.LiveShowObjectInterface;

import ObdeLia.LiveShowMediaVIP;

import JalneTec.PlayMedia;

import SPITActionPackage.SPIT_ActionPlayer;

import SPITLibraryPackage.SPIT_ClientInterface;
import SPITLibraryPackage.SPIT_Message;
import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;
import SPITLibraryPackage.SPIT_Watchdog;

import SPITModelPackage.SPITClientTableModel;

import SPITRemotePackage.SPITRemote;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import StartPackage.LiveShowMediaSystem;

import TimerPackage.JavaTimer;

import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.time.LocalDateTime;
import java.util.ArrayList;

public class SPITServer_Client implements SPIT_ClientInterface {

	public static boolean s_DEBUGON = false;

	// Swing Model
	public static SPITClientTableModel s_SPITClientTableModel = new SPITClientTableModel();
	private static final Object s_SyncObject = new Object();

	// SinglePropertyChangeSupport
	public final static String PROP_CLIENTPROJECTNAME = "clientProjectName";
	public final static String PROP_CLIENTSPITPROJECTCLOSED = "clientClosed";

	// SPIT Message numbers
	public static int s_MAX_OVERTAKING_SPIT_MESSAGES = 10;

	// Fields

	/**
	 * The InetAdress of the client
	 */
	private InetAddress m_InetAddress;

	/**
	 * The port of the client to send messages to
	 */
	private int m_Port;

	/**
	 * The next MessageNumber to send
	 */
	private int m_MessageNumber_Send;
	/**
	 * The last received MessageNumber
	 */
	private int m_MessageNumber_Received;
	private int m_MessageNumber_Confirmed_Received;
	/**
	 * The last MessageNumber confirmed by the client
	 */
	private int m_MessageNumber_Confirmed_Send;
	/**
	 * All SPIT messages must be confirmed after this messages If SPIT messages are
	 * sended the client has to confirm only the last received message of the
	 * packages send. If a number of messages greater 0 is set the sender expects
	 * confirmations of messages he send and can resend them if no confirmation is
	 * received. If more than m_ConfirmAfter messages are send, before confirmation
	 * of the first one is received.
	 */
	private int m_ConfirmMessagesAfter;

	/**
	 * Synchronize the MessageNumber for sending
	 */
	private final Object m_SyncMessageNumber = new Object();
	private boolean m_Connected;

	/**
	 * If true loogisch true notifying with a message the Sender waits for
	 * confirmation of message receiving
	 */
	private boolean m_WaitForConfirmReceived = false;
	private long m_WaitForConfirmReceived_Start = -1;

	private String m_ClientID;
	private String m_Name;
	private String m_ClientComputerName;
	private String m_ClientLoginName;
	private String m_ClientLoginPassword;
	/**
	 * The id of the client SPIT project
	 */
	private String m_ClientSPITProjectID;
	private String m_ClientSPITProjectName;

	/**
	 * IF SPIT Messages are overtaking this is stored here untill the other messages
	 * are received
	 */
	private ArrayList<SPIT_Message> m_OvertakingSPIT_Messages; 
	private SPIT_ServerInterface m_SPIT_ServerInterface;

	private String m_ServerIP;
	private int m_ServerPort;

	/**
	 * True while the client is transferring a project
	 */
	private boolean m_SPIT_ClientTransferringProject;
	private ArrayList<SPIT_Message> m_SPIT_MessagesToSend;
	private final Object m_SyncSpitMessagesToSend = new Object();
	private ArrayList<SPIT_Message> m_SPIT_MessagesSended;
	private int m_SPITMessageToSend_Attempts = 0;
	private SPIT_Watchdog m_SPIT_Watchdog;
	private JavaTimer m_JavaTimer;

	/**
	 * if true this SPIT_ClientInterface is closed
	 */
	private boolean m_Closed;

	/**
	 * Synchronize closing the client
	 */
	private final Object m_SyncClose = new Object();

	private SinglePropertyChangeSupport m_SinglePropertyChangeSupport;

	public static int getSPITClientsCount() {
		return s_SPITClientTableModel.size();
	}

	/**
	 * Constructor of the SPITServer_Client
	 * 
	 * @param p_SPITServer_Interface The SPITServer_Interface the client is connect
	 *                               to
	 * @param p_ID                   The ID of the client
	 * @param p_ClientComputerName   The machine name of the client computer
	 * @param p_Name                 The name of the client
	 * @param p_InetAddress          The InetAdress of the client
	 * @param p_Port                 The port of the client to send messages to The
	 *                               client socket wo listen to messages
	 * @param p_ServerIP             The IP of the server is passed only for
	 *                               informmation
	 * @param p_ServerPort           The port of the server is passed only for
	 *                               informmation
	 */
	public SPITServer_Client(SPIT_ServerInterface p_SPITServer_Interface, String p_ID, String p_ClientComputerName,
			String p_Name, InetAddress p_InetAddress, int p_Port, String p_ServerIP, int p_ServerPort) {
		initMembers();

		m_ClientID = p_ID;
		m_ClientComputerName = p_ClientComputerName;
		m_Name = p_Name;
		m_InetAddress = p_InetAddress;
		m_Port = p_Port;

		m_SPIT_ServerInterface = p_SPITServer_Interface;

		m_ServerIP = p_ServerIP;
		m_ServerPort = p_ServerPort;
	}

	/**
	 * Inti the members of the client Must be called only once
	 */
	private void initMembers() {

		m_Closed = false;
		

		m_Connected = false;
		m_ClientID = LiveGUID.getGUID();
		m_InetAddress = null;
		m_Name = "";
		m_ClientComputerName = "";
		m_ClientSPITProjectID = "";
		m_ClientSPITProjectName = "";
		m_ClientLoginName = "";
		m_ClientLoginPassword = "";

		m_SinglePropertyChangeSupport = new SinglePropertyChangeSupport(this);
		m_SPIT_MessagesToSend = new ArrayList<>();
		m_ConfirmMessagesAfter = 0;
		m_SPIT_MessagesSended = new ArrayList<>();
		m_SPITMessageToSend_Attempts = 0;

		m_SPIT_Watchdog = new SPIT_Watchdog(this);

		m_OvertakingSPIT_Messages = new ArrayList<>();
		
		m_SPIT_ClientTransferringProject = false;

		m_MessageNumber_Send = 1;
		m_MessageNumber_Received = -1;
		m_MessageNumber_Confirmed_Received = -1;
		m_MessageNumber_Confirmed_Send = -1;

		m_WaitForConfirmReceived = false;
		m_WaitForConfirmReceived_Start = -1;

		m_JavaTimer = new JavaTimer();
	}

	// Now client things -----------------------------------------------------------

	// close ---------------------------------------------------------------

	@Override
	public void close() {
		synchronized (m_SyncClose) {
			if (m_Closed) {
				return;
			}
			m_Closed = true;
		}
		
		m_SPIT_Watchdog.close();

		SPIT_Type.parseCloseProject_Client(this);
		LiveShowSPITObject.parseCloseProject_Client(this);

		// Disconnect
		SPIT_Message o_SPIT_Message = SPIT_Message.createDisconnect();
		o_SPIT_Message.getHeader().setClientID(getClientID()); // send all memebers to the sending thread
		o_SPIT_Message.getHeader().setServerID(getServerID());
		o_SPIT_Message.getHeader().setMessageNumber((byte) 0); // reset the message number
		if (m_SPIT_ServerInterface != null) {
			m_SPIT_ServerInterface.sendSPIT_Message(o_SPIT_Message, getInetAddress(), getPort());
		}

		setConnected(false);
		clearSPIT_MessagesToSend();

		if (m_SPIT_ServerInterface != null) {
			m_SPIT_ServerInterface.removeSPIT_ClientInterface(this);
		}

		m_SinglePropertyChangeSupport.firePropertyChange(PROP_CLIENTSPITPROJECTCLOSED, this, null);

		

		m_SPIT_ClientTransferringProject = false;
		if (m_JavaTimer != null) {
			m_JavaTimer.close();
		}

		printReport("--- Client Close ---", "CLOSED");

	}

	public void setClientConnectionParams(String p_ClientID, String p_ClientLoginName, String p_ClientLoginPassword) {
		m_ClientID = p_ClientID;
		m_ClientLoginName = p_ClientLoginName;
		m_ClientLoginPassword = p_ClientLoginPassword;
	}

	@Override
	public String getClientID() {
		return m_ClientID;
	}

	public String getClientLoginName() {
		return m_ClientLoginName;
	}

	public String getClientLoginPassword() {
		return m_ClientLoginPassword;
	}

	/**
	 * (interface SPIT_ClientInterface) Get the clients name
	 */
	@Override
	public String getName() {
		return m_Name;
	}

	/**
	 * (interface SPIT_ClientInterface) Get the clients computer name
	 */
	@Override
	public String getClientComputerName() {
		return m_ClientComputerName;
	}

	/**
	 * (interface SPIT_ClientInterface)
	 * 
	 * @return the server ID the client is connected to
	 */
	@Override
	public String getServerID() {
		if (m_SPIT_ServerInterface != null) {
			return m_SPIT_ServerInterface.getServerID();
		}
		return "";

	}

	public String getServerIP() {
		return m_ServerIP;
	}

	public int getServerPort() {
		return m_ServerPort;
	}

	@Override
	public String getServerComputerName() {
		return SPITServer.s_ServerComputerName;
	}

	/**
	 * (interface SPIT_ClientInterface)
	 * 
	 * @return The name of the server
	 */
	@Override
	public String getServerName() {
		return SPITServer.s_ServerName;
	}

	public void setServerProjectName(String p_ServerProjectName) {
	}

	/**
	 * (interface SPIT_ClientInterface)
	 * 
	 * @return The name of the project in the server
	 */
	@Override
	public String getServerProjectName() {
		return LiveShowMediaSystem.getLiveShowProjectDescription().getProjectName();
	}

	@Override
	public int getServerStepTime() {
		return PlayMedia.BUFFER_MILLISECONDS;
	}

	/**
	 * Get the sere frames per second for the SPIT_Time differetial by the server
	 * 
	 * @return
	 */
	public int getServerFramesPerSecond() {
		return SPITServer.getFramesPerSecond();
	}

	// ---------------------------------------------------------------------
	public void setClientProjectID(String p_ClientProjectID) {
		if (p_ClientProjectID == null) {
			p_ClientProjectID = "";
		}
		if (p_ClientProjectID.equals(m_ClientSPITProjectID)) {
			return;
		}
		m_ClientSPITProjectID = p_ClientProjectID;
	}

	/**
	 * @return the ProjectID from the client
	 */
	public String getClientProjectID() {
		return m_ClientSPITProjectID;
	}

	@Override
	public void setClientProjectName(String p_ClientProjectName) {
		if (p_ClientProjectName == null) {
			return;
		}
		if (m_ClientSPITProjectName.equals(p_ClientProjectName)) {
			return;
		}
		String oldValue = m_ClientSPITProjectName;
		m_ClientSPITProjectName = p_ClientProjectName;
		firePropertyChange(PROP_CLIENTPROJECTNAME, oldValue, m_ClientSPITProjectName);
	}

	/**
	 * @return the projectName from the client
	 */
	@Override
	public String getClientProjectName() {
		return m_ClientSPITProjectName;
	}

	@Override
	public InetAddress getInetAddress() {
		return m_InetAddress;
	}

	@Override
	public String getIPAddress() {
		InetAddress o_InetAddress = m_InetAddress;
		if (o_InetAddress == null) {
			return "";
		}
		return o_InetAddress.getHostAddress();
	}

	@Override
	public int getPort() {
		return m_Port;
	}

	/**
	 * Set after how many messages a confirmation is expected
	 * 
	 * @param p_ConfirmAfter
	 */
	@Override
	public void setConfirmAfter(byte p_ConfirmAfter) {
		m_ConfirmMessagesAfter = p_ConfirmAfter & 0xff;
		if (s_MAX_OVERTAKING_SPIT_MESSAGES < m_ConfirmMessagesAfter) {
			s_MAX_OVERTAKING_SPIT_MESSAGES = m_ConfirmMessagesAfter;
		}
	}

	/**
	 * Set after how many messages a confirmation is expected
	 * 
	 * @param p_ConfirmAfter
	 */
	public void setConfirmAfter_Int(int p_ConfirmAfter) {
		if (p_ConfirmAfter < 0) {
			p_ConfirmAfter = 0;
		}
		if (p_ConfirmAfter > 255) {
			p_ConfirmAfter = 255;
		}
		m_ConfirmMessagesAfter = p_ConfirmAfter;
		if (s_MAX_OVERTAKING_SPIT_MESSAGES < m_ConfirmMessagesAfter) {
			s_MAX_OVERTAKING_SPIT_MESSAGES = m_ConfirmMessagesAfter;
		}
	}

	/**
	 * @return The number of messages that are resend by the sender after not
	 *         confirmation
	 */
	@Override
	public byte getConfirmAfter() {
		return (byte) (m_ConfirmMessagesAfter & 0xff);
	}

	/**
	 * @return The number of messages that are resend by the sender after not
	 *         confirmation
	 */
	public int getConfirmAfter_Int() {
		return m_ConfirmMessagesAfter;
	}

	@Override
	public void setConnected(boolean p_Connected) {
		m_Connected = p_Connected;
	}

	@Override
	public boolean isConnected() {
		return m_Connected;
	}
	// receiving messages ---------------------------------------------

	public int getMessageNumberSend() {
		return m_MessageNumber_Send;
	}

	@Override
	public void resetMessageNumberReceived() {
		m_MessageNumber_Received = -1;
		
		m_MessageNumber_Confirmed_Received = -1;
		m_OvertakingSPIT_Messages.clear();

		m_MessageNumber_Confirmed_Send = -1;

	}

	/**
	 * Get the last received message number
	 * 
	 * @return
	 */
	public int getMessageNumberReceived() {
		return m_MessageNumber_Received;
	}

	

	/**
	 * Sets the message number of received mesage
	 * 
	 * @param p_MessageNumber The message number. 0 is allowed but doesn't set the
	 *                        MessageNumber received!
	 */
	public void setMessageNumberReceived(int p_MessageNumber, boolean p_SendConfirmReceivedDirect) {
		if (p_MessageNumber == 0) {
			return;
		}
		if (p_MessageNumber > 255 || p_MessageNumber < 0) {
			m_MessageNumber_Received = 0; // must not happen!
		} else {
			m_MessageNumber_Received = p_MessageNumber;
		}

		if (m_ConfirmMessagesAfter > 0) {

			if (m_MessageNumber_Confirmed_Received < 0) {
				m_MessageNumber_Confirmed_Received = m_MessageNumber_Received;
			}

			int intDiff = diffMessageNumber(m_MessageNumber_Confirmed_Received, m_MessageNumber_Received); // Diff between the confirm MessageNumber and the received MessageNumber

			if (intDiff >= m_ConfirmMessagesAfter - 1 || p_SendConfirmReceivedDirect) {// confirm after m_ConfirmMessagesAfter messages or directly if requested
				sendConfirmReceived(m_MessageNumber_Received, 0);
			}

		}
	}

	/**
	 * Calculate the difference of message numbers It is asumed that there may be a
	 * list of numbers of messages missed maximum 127
	 * 
	 * Returns 0 if numbers are equal. Returns positive numbers if p_NumberNew is
	 * greter than p_NumberOld else negative numbers.
	 */
	private int diffMessageNumber(int p_NumberOld, int p_NumberNew) {
		int intDiff = p_NumberNew - p_NumberOld;
		if (intDiff > 127) { // If te message numbers overlap 0  a new number ist used like ((255-127) to 127)
			intDiff = p_NumberNew - (p_NumberOld + 255); 
		}
		if (intDiff < -127) {
			intDiff = (p_NumberNew + 255) - p_NumberOld;
		}
		return intDiff;
	}

	// sending messages ---------------------------------

	/**
	 * Send a confirm received message
	 * 
	 * @param p_MessageNumber_Received Confirms the received MessageNumber
	 * @param p_MessageNumber_Missed   Reports a missing MessageNumber
	 */
	public void sendConfirmReceived(int p_MessageNumber_Received, int p_MessageNumber_Missed) {

		SPIT_ServerInterface o_SPITServerInterface = m_SPIT_ServerInterface;

		if (m_ConfirmMessagesAfter > 0 && o_SPITServerInterface != null) {
			SPIT_Message o_SPIT_Message = SPIT_Message.createConfirmReceived((byte) p_MessageNumber_Received,
					(byte) p_MessageNumber_Missed);
			o_SPIT_Message.getHeader().setServerID(getServerID());
			o_SPIT_Message.getHeader().setClientID(getClientID());
			o_SPIT_Message.getHeader().setMessageNumber((byte) 0);

			o_SPITServerInterface.sendSPIT_Message(o_SPIT_Message, getInetAddress(), getPort());
		}

		p_MessageNumber_Received++;
		if (p_MessageNumber_Received > 255) {
			p_MessageNumber_Received = 1;
		}
		m_MessageNumber_Confirmed_Received = p_MessageNumber_Received;
	}


	/**
	 * (interface SPIT_ClientInterface) Checks the MessageNumber and parses the SPIT message
	 * 
	 * @param p_SPIT_Message The SPIT Message to parse
	 */
	@Override
	public boolean checkParseSPIT_Message(SPIT_Message p_SPIT_Message) {
		if (p_SPIT_Message == null) {
			return false;
		}
		if (m_Closed) {
			return false;
		}
		SPIT_Message.Header o_Header = p_SPIT_Message.getHeader();
		SPIT_Message.OPPart o_OPPart = p_SPIT_Message.getOPPart();

		if (o_Header == null || o_OPPart == null) {
			printReport("Error", "checkParseSPIT_Message SPIT_Message Header or OPPart wrong");
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		// Checking MessageNumber
		int intActualMessageNumber = p_SPIT_Message.getMessageNumber(); 
		if (intActualMessageNumber == 0) {
			return parseSPIT_Message(p_SPIT_Message); // Messages with MessageNumber 0 are not checked ind are allowed always
		}
		if (m_MessageNumber_Received < 0) { // The first messgeNumber received
			setMessageNumberReceived(intActualMessageNumber, false);
			return parseSPIT_Message(p_SPIT_Message);
		}
		// Normally there ist a message ther expected before this message 
		int intNextMessageNumber = m_MessageNumber_Received + 1;
		if (intNextMessageNumber > 255 || intNextMessageNumber < 1) {
			intNextMessageNumber = 1;
		}
		int intDiff = diffMessageNumber(intNextMessageNumber, intActualMessageNumber); 

		if (intDiff < 0){
			// the message may be send twice by the client checking the number of the message
			printReport("Comment", "checkParseSPIT_Message expected MessageNumber: " + intNextMessageNumber + " received SPIT_Message (OPFlage: " + p_SPIT_Message.getOPFlag() + ") maybe resended. MessageNmber: " + intActualMessageNumber);
			sendConfirmReceived(m_MessageNumber_Received, 0);
			return true;
		}

		if (intActualMessageNumber == intNextMessageNumber) { // this is the expected maessage
			boolean boolParsed = true;

			setMessageNumberReceived(intActualMessageNumber, false);
			// parse this message
			if (parseSPIT_Message(p_SPIT_Message) == false) {
				boolParsed = false;
			}
			if (m_OvertakingSPIT_Messages.size() > 0) {
				printReport("Comment", "checkParseSPIT_Message received missing SPIT_Message" + intActualMessageNumber + " (OPFlag: " + p_SPIT_Message.getOPFlag() + ")");
			}

			while (m_OvertakingSPIT_Messages.size() > 0) { // there are some overtaking messages
				
				// loop over them if they have the nextMessageNumber of this receiver
				intNextMessageNumber = m_MessageNumber_Received + 1;
				if (intNextMessageNumber > 255 || intNextMessageNumber < 1) {
					intNextMessageNumber = 1;
				}
				SPIT_Message o_OvertakingSPIT_Message = m_OvertakingSPIT_Messages.get(0);

				int intOvertakingMessageNumber = o_OvertakingSPIT_Message.getMessageNumber();
				if (intOvertakingMessageNumber == intNextMessageNumber) { // parse it and remove it from the list
					printReport("Comment", "checkParseSPIT_Message       overtaking SPIT_Message" + intOvertakingMessageNumber + " (OPFlag: " + o_OvertakingSPIT_Message.getOPFlag() + ") will be handled.");
					setMessageNumberReceived(intOvertakingMessageNumber, true);
					if (parseSPIT_Message(o_OvertakingSPIT_Message) == false) {
						boolParsed = false;
					}
					m_OvertakingSPIT_Messages.remove(0);
				} else { // The next waited for message is not there
					if (m_ConfirmMessagesAfter > 0) {
						sendConfirmReceived(m_MessageNumber_Received, intNextMessageNumber);
					}
					break;
				}
			}
			return boolParsed;
		}
		printReport("Comment", " checkParseSPIT_Message  SPIT_Message " + intActualMessageNumber + " (OPFlag: " + p_SPIT_Message.getOPFlag() + ") has overtaken " + intNextMessageNumber);
		if (addOvertakingSPIT_Message(p_SPIT_Message, intNextMessageNumber) && m_ConfirmMessagesAfter > 0) {
			sendConfirmReceived(m_MessageNumber_Received, intNextMessageNumber); // if some messages are overtaking the waiting has the next expected message
		}
		return true;
	}

	
	public boolean addOvertakingSPIT_Message(SPIT_Message p_SPIT_Message, int p_MissedMessageNumber) {
		if (p_SPIT_Message == null) {
			return true;
		}
		boolean boolAdded = true;
		if (m_OvertakingSPIT_Messages.size() >= s_MAX_OVERTAKING_SPIT_MESSAGES) {
			boolAdded = false;
			printReport("Error", "SPITMessage --- overtaking more than " + s_MAX_OVERTAKING_SPIT_MESSAGES + " messages -> ");
			return boolAdded;
		}

		int intMessageNumber = p_SPIT_Message.getHeader().getMessageNumber();
		if (intMessageNumber < p_MissedMessageNumber) {
			intMessageNumber += 255;
		}

		for (int intMessage = 0; intMessage < m_OvertakingSPIT_Messages.size(); intMessage++) {
			SPIT_Message o_OvertakingSPIT_Message = m_OvertakingSPIT_Messages.get(intMessage);
			int intOvertakingMessageNumber = o_OvertakingSPIT_Message.getHeader().getMessageNumber();
			if (intOvertakingMessageNumber < p_MissedMessageNumber) {
				intOvertakingMessageNumber += 255;
			}
			if (intMessageNumber < intOvertakingMessageNumber) {
				m_OvertakingSPIT_Messages.add(intMessage, p_SPIT_Message);
				return true;
			}
		}
		m_OvertakingSPIT_Messages.add(p_SPIT_Message);
		return boolAdded;
	}

	/**
	 * This method is called when the sever has received a message
	 * @param p_SPIT_Message
	 * @return
	 */
	public boolean parseSPIT_Message(SPIT_Message p_SPIT_Message) {
		if (p_SPIT_Message == null) {
			return false;

		}

		boolean boolOK = false;

		SPIT_Message.Header o_Header = p_SPIT_Message.getHeader();
		SPIT_Message.OPPart o_OPPart = p_SPIT_Message.getOPPart();

		if (o_Header == null || o_OPPart == null) {
			return false;
		}

		if(s_DEBUGON) {
			printReport("           parseSPIT_Message", "SPIT_Message OPFlag:" + p_SPIT_Message.getOPFlag() + " MessageNumber: " + p_SPIT_Message.getMessageNumber());
		}

		// parse the operation
		if (o_OPPart instanceof SPIT_Message.ConfirmReceived) {
			boolOK = parseConfirmReceived((SPIT_Message.ConfirmReceived) o_OPPart);
		} else

		if (o_OPPart instanceof SPIT_Message.Disconnect) {
			boolOK = parseDisconnect((SPIT_Message.Disconnect) o_OPPart);
		} else if (o_OPPart instanceof SPIT_Message.Watchdog) {
			boolOK = parseWatchdog((SPIT_Message.Watchdog) o_OPPart);
		} else if (o_OPPart instanceof SPIT_Message.WatchdogAnswer) {
			boolOK = parseWatchdogAnswer((SPIT_Message.WatchdogAnswer) o_OPPart);
		}
		if (o_OPPart instanceof SPIT_Message.ReportSPITProject) {

			boolOK = parseReportSPITProject((SPIT_Message.ReportSPITProject) o_OPPart);

		}
		if (o_OPPart instanceof SPIT_Message.CloseSPITProject) {
			boolOK = parseCloseSPITProject((SPIT_Message.CloseSPITProject) o_OPPart);

		} else if (o_OPPart instanceof SPIT_Message.RequestProjectTransfer) {

			boolOK = parseRequestProjectTransfer((SPIT_Message.RequestProjectTransfer) o_OPPart);

		} else if (o_OPPart instanceof SPIT_Message.StartProjectTransfer) {

			boolOK = parseStartProjectTransfer((SPIT_Message.StartProjectTransfer) o_OPPart);

		} else if (o_OPPart instanceof SPIT_Message.EndProjectTransfer) {

			boolOK = parseEndProjectTransfer((SPIT_Message.EndProjectTransfer) o_OPPart);

		} else if (o_OPPart instanceof SPIT_Message.ReportSPITType) {

			boolOK = parseReportSPITType((SPIT_Message.ReportSPITType) o_OPPart);

		} else if (o_OPPart instanceof SPIT_Message.RemoveSPITType) {

			boolOK = parseRemoveSPITType((SPIT_Message.RemoveSPITType) o_OPPart);

		} else if (o_OPPart instanceof SPIT_Message.ReportSPITObject) {

			boolOK = parseReportSPITObject((SPIT_Message.ReportSPITObject) o_OPPart);

		} else if (o_OPPart instanceof SPIT_Message.RemoveSPITObject) {

			boolOK = parseRemoveSPITObject((SPIT_Message.RemoveSPITObject) o_OPPart);

		} else if (o_OPPart instanceof SPIT_Message.PlaySPITStart) {

			boolOK = parsePlaySPITStart_Remote((SPIT_Message.PlaySPITStart) o_OPPart);

		} else if (o_OPPart instanceof SPIT_Message.PlaySPITObject) {

			boolOK = parsePlaySPITObject_Remote((SPIT_Message.PlaySPITObject) o_OPPart);

		} else if (o_OPPart instanceof SPIT_Message.PlaySPITEnd) {

			boolOK = parsePlaySPITEnd_Remote((SPIT_Message.PlaySPITEnd) o_OPPart);

		} else if (o_OPPart instanceof SPIT_Message.ReportPlayStatus) {

			boolOK = parseReportPlayStatus((SPIT_Message.ReportPlayStatus) o_OPPart);

		}

		SPIT_Message.addEmpty(p_SPIT_Message);

		return boolOK;
	}

	// ----------------------------------------------------------

	private void sleepSend() {
		m_JavaTimer.sleep(SPITServer.SEND_WAITTIME_MUCHMESSAGES);
	}

	/**
	 * (Interface SPIT_ClientInterface) Sending a SPIT_Message to all clients
	 * Puts a copy of SPIT_Message to the sendingMessage queue and notifies the
	 * sender of messges.
	 * 
	 * @param p_SPIT_Message The message to send
	 */
	@Override
	public boolean sendSPIT_Message_ForAllClients(SPIT_Message p_SPIT_Message) {
		if (p_SPIT_Message == null) {
			return false;
		}
		SPIT_Message o_SPIT_Message = SPIT_Message.getSPIT_Message(p_SPIT_Message.getOPFlag());
		o_SPIT_Message.setMessageBytes(p_SPIT_Message.getMessageBytes(), p_SPIT_Message.getMessageBytesCount());
		o_SPIT_Message.parse(); // This is substantial important to splitt tne messageBytes information in SPIT_Message members.
		return addSPIT_MessageToSend(o_SPIT_Message);
	}
	// ---------------------------------------------------------------

	@Override
	public boolean sendSPIT_Message(SPIT_Message p_SPIT_Message) {
		if (p_SPIT_Message == null) {
			return false;
		}
		
		return addSPIT_MessageToSend(p_SPIT_Message);
	}

	// ------------------------------------------------------------------------

	/**
	 * Puts the SPIT_Message in a queue for the SenderThread and notifies the
	 * SenderThread that there is something waiting.
	 * 
	 * @param p_SPIT_Message
	 * @return
	 */
	public boolean addSPIT_MessageToSend(SPIT_Message p_SPIT_Message) {
		if (p_SPIT_Message == null) {
			return false;
		}

		synchronized (m_SyncSpitMessagesToSend) {
			if (m_SPIT_MessagesToSend.contains(p_SPIT_Message) == true) {
				return true; 
			}

			m_SPIT_MessagesToSend.add(p_SPIT_Message);
		}

		SPIT_ServerInterface o_SPITServerInterface = m_SPIT_ServerInterface;
		if (o_SPITServerInterface != null) {
			o_SPITServerInterface.notifySend();
		}
		return true;
	}

	/**
	 * (Interface SPIT_ClientInterface)
	 * 
	 * @return The message ready to be sent. Called by the sender of messages The
	 *         message ist fullfilled with serverID, clientID, messageNumber.
	 * 
	 */
	@Override
	public SPIT_Message getNextSPIT_MessageToSend() {
		SPIT_Message o_SPIT_Message = null;
		SPIT_Message o_SPIT_Message_Resend = null;
		boolean boolResend = false;

		synchronized (m_SyncSpitMessagesToSend) {
			if (m_ConfirmMessagesAfter > 0) {
				if (m_SPIT_MessagesSended.size() >= m_ConfirmMessagesAfter) {
					if (m_WaitForConfirmReceived == false) { // start waiting
						m_WaitForConfirmReceived = true;
						m_WaitForConfirmReceived_Start = System.currentTimeMillis();
					} else {
						if (System.currentTimeMillis() - m_WaitForConfirmReceived_Start > 200) {
							boolResend = true;
							m_WaitForConfirmReceived = false;
							m_WaitForConfirmReceived_Start = -1;
						}
					}
				} else {
					m_WaitForConfirmReceived = false;
					m_WaitForConfirmReceived_Start = -1;
					if (m_SPIT_MessagesToSend.size() > 0) {
						o_SPIT_Message = m_SPIT_MessagesToSend.get(0);
					}
				}

			} else {
				// case no confirmation of messages is expected
				if (m_SPIT_MessagesToSend.size() > 0) {
					o_SPIT_Message = m_SPIT_MessagesToSend.get(0);
				}
			}
		}

		if (boolResend) {
			synchronized (m_SyncSpitMessagesToSend) {
				if (m_ConfirmMessagesAfter > 0 && m_SPIT_MessagesSended.size() >= m_ConfirmMessagesAfter) {
					o_SPIT_Message_Resend = m_SPIT_MessagesSended.get(0);
				}

			}
		}

		// Resending is outside the synchronized block!!!
		if (o_SPIT_Message_Resend != null) {
			SPIT_ServerInterface o_SPITServerInterface = m_SPIT_ServerInterface;
			if (o_SPITServerInterface != null) {
				o_SPITServerInterface.sendSPIT_Message(o_SPIT_Message_Resend, getInetAddress(), getPort());
			}
		}

		if (o_SPIT_Message == null) {
			return null;
		}

		synchronized (m_SyncMessageNumber) {
			o_SPIT_Message.getHeader().setServerID(getServerID()); // send all memebers to the sending thread
			o_SPIT_Message.getHeader().setClientID(getClientID()); // send all memebers to the sending thread
			o_SPIT_Message.getHeader().setMessageNumber((byte) m_MessageNumber_Send);
		}

		return o_SPIT_Message;
	}
	// ---------------------------------------------------

	/**
	 * (interface SPIT_ClientInterface)
	 * 
	 * @return True means: Sender must wait and listen to the Server receiving on
	 *         the same port, the confirmation. Only relevant if m_ConfirmMessages >
	 *         0.
	 */
	@Override
	public boolean getWaitForConfirmReceive() {
		return m_WaitForConfirmReceived;
	}

	/**
	 * (interface SPIT_ClientInterface) Called when a message is sent by the sender.
	 * The message is removed from the queue and THE MESSAGE NUMBER IS INCREMENTED
	 * 
	 * @param p_SPIT_Message
	 */
	@Override
	public void successSendSPIT_Message(SPIT_Message p_SPIT_Message) {
		if (p_SPIT_Message == null) {
			return;
		}
		m_SPITMessageToSend_Attempts = 0;

		synchronized (m_SyncSpitMessagesToSend) {
			m_SPIT_MessagesToSend.remove(p_SPIT_Message);
		}
		synchronized (m_SyncMessageNumber) {
			if (m_MessageNumber_Send == 255) {
				m_MessageNumber_Send = 1;
			} else {
				m_MessageNumber_Send++;
			}
		}
		if(s_DEBUGON) {
			printReport("    SendedMessage", "SPIT_Message OPFlag: " + p_SPIT_Message.getOPFlag() + " MessageNumber: " + p_SPIT_Message.getMessageNumber());
		}

		synchronized (m_SyncSpitMessagesToSend) {
			if (m_ConfirmMessagesAfter > 0) {
				boolean boolAdd = true;
				if (m_MessageNumber_Confirmed_Send >= 0) {
					int intDiff = diffMessageNumber(m_MessageNumber_Confirmed_Send, p_SPIT_Message.getMessageNumber()); // Diff zwischen Confirm MessageNumber und letzter sended MessageNumber
					if (intDiff <= 0) { // confirmation already received
						boolAdd = false;
					}
				}
				if (boolAdd) {
					m_SPIT_MessagesSended.add(p_SPIT_Message);
				}

			} else {
				SPIT_Message.addEmpty(p_SPIT_Message);
			}
		}

	}

	/**
	 * (interface SPIT_ClientInterface) Called when sender was not able to send the message
	 * 
	 * @param p_SPIT_Message the SPIT Message that could not be sent
	 * @param p_Exception    the Exception thrown while sending the SPIT Message
	 */
	@Override
	public void errorSendSPIT_Message(SPIT_Message p_SPIT_Message, Exception p_Exception) {
		if (p_SPIT_Message == null) {
			return;
		}

		if (p_Exception instanceof Exception_SendSPIT_Message) {
			// The message can't be sent and retry has no sense

			printReport("Fatal Error", "sending SPIT_Message OPFlag: " + p_SPIT_Message.getOPFlag() + p_Exception.getMessage());

			synchronized (m_SyncSpitMessagesToSend) {
				m_SPIT_MessagesToSend.remove(p_SPIT_Message);
				SPIT_Message.addEmpty(p_SPIT_Message);
			}
			return;
		}

		m_SPITMessageToSend_Attempts++;
		if (m_SPITMessageToSend_Attempts > 10) {
			printReport("Fatal Error","After " + m_SPITMessageToSend_Attempts + " attempts, the SPIT_Message OPFlag: " + p_SPIT_Message.getOPFlag() + " could not be sent" + p_Exception.getMessage() );
			synchronized (m_SyncSpitMessagesToSend) {
				m_SPIT_MessagesToSend.remove(p_SPIT_Message);
				SPIT_Message.addEmpty(p_SPIT_Message);
			}
			m_SPITMessageToSend_Attempts = 0;
		}
	}

	/**
	 * Clears pending messages to send and the confirmation messagelist.
	 */
	public void clearSPIT_MessagesToSend() {
		synchronized (m_SyncSpitMessagesToSend) {
			m_SPIT_MessagesToSend.clear();
			m_SPIT_MessagesSended.clear();
		}
	}

	/**
	 * Called when the client confirmed that a message was received
	 * 
	 * @param p_ConfirmReceived The confirmation; all sended messages up to the
	 *                          confirmed MessageNumber are removed
	 */
	public void confirmReceivedSPIT_Message(SPIT_Message.ConfirmReceived p_ConfirmReceived) {
		if (p_ConfirmReceived == null) {
			return;
		}
		SPIT_Message o_SPIT_Message_Resend = null;

		synchronized (m_SyncSpitMessagesToSend) {
			m_MessageNumber_Confirmed_Send = p_ConfirmReceived.getConfirmMessageNumber_Int(); 
			for (int intMessage = m_SPIT_MessagesSended.size() - 1; intMessage >= 0; intMessage--) { // remove the confirmed messages from the sender list  
				SPIT_Message o_SPIT_Message = m_SPIT_MessagesSended.get(intMessage);

				int intDiff = diffMessageNumber(o_SPIT_Message.getMessageNumber(), p_ConfirmReceived.getConfirmMessageNumber_Int()); 
				if (intDiff >= 0) {
					m_SPIT_MessagesSended.remove(intMessage);
					SPIT_Message.addEmpty(o_SPIT_Message);
				}
			}
			if(s_DEBUGON) {
				printReport("    confirmReceivedSPIT_Message", "SPIT_Message OPFlag:" + p_ConfirmReceived.getOPFlag() + " confirmed MessageNumber: " + p_ConfirmReceived.getConfirmMessageNumber_Int());
			}
			if (m_SPIT_MessagesSended.size() > 0 && p_ConfirmReceived.getMissingMessageNumber_Int() > 0) {
				printReport("comment", "Not all sended messages are confirmed there are " + m_SPIT_MessagesSended.size() + " left. First not confirmed: " + m_SPIT_MessagesSended.get(0).getMessageNumber());
				o_SPIT_Message_Resend = m_SPIT_MessagesSended.get(0);
			}
		}
		
		if (o_SPIT_Message_Resend != null) {
			SPIT_ServerInterface o_SPITServerInterface = m_SPIT_ServerInterface;
			if (o_SPITServerInterface != null) {
				printReport("comment", "Resend message (OPFlag: (" + o_SPIT_Message_Resend.getOPFlag() + ") MessageNumber: " + o_SPIT_Message_Resend.getMessageNumber());
				o_SPITServerInterface.sendSPIT_Message(o_SPIT_Message_Resend, getInetAddress(), getPort());
			}
		}
		// notify the sending thread
		SPIT_ServerInterface o_SPITServerInterface = m_SPIT_ServerInterface;
		if (o_SPITServerInterface != null) {
			o_SPITServerInterface.notifySend();
		}
	}

	// -------------------------------------------------------------------

	/**
	 * Called when a ConfirmReceived was received from the client
	 * 
	 * @param p_ConfirmReceived
	 * @return
	 */
	public boolean parseConfirmReceived(SPIT_Message.ConfirmReceived p_ConfirmReceived) {
		if (p_ConfirmReceived == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}
		confirmReceivedSPIT_Message(p_ConfirmReceived);
		return true;
	}

	// -------------------------------------------------------------------

	/**
	 * Called when Disconnect was received from client
	 * 
	 * @param p_Disconnect
	 */
	public boolean parseDisconnect(SPIT_Message.Disconnect p_Disconnect) {
		if (p_Disconnect == null) {
			return false;
		}
		

		close();

		return true;
	}

	

	/**
	 * Called when a Watchdog was received from client
	 * 
	 * @param p_Watchdog
	 */
	private boolean parseWatchdog(SPIT_Message.Watchdog p_Watchdog) {
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		SPIT_Message o_SPIT_Message = SPIT_Message.createWatchdogAnswer();
		sendSPIT_Message(o_SPIT_Message);

		return true;
	}

	@Override
	public void startWatchdog() {
		if (m_SPIT_Watchdog != null) {
			m_SPIT_Watchdog.startWatchdog();
		}
	}

	public void stopWatchdog() {
		if (m_SPIT_Watchdog != null) {
			m_SPIT_Watchdog.stopWatchdog();
		}
	}

	/**
	 * Called when a WatchdogAnswer was received from client
	 * 
	 * @param p_WatchdogAnswer
	 */
	private boolean parseWatchdogAnswer(SPIT_Message.WatchdogAnswer p_WatchdogAnswer) {
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}
		return true;
	}

	/**
	 * Called when the watchdog of this client has missed the watchdog answer
	 */
	public void watchdogMissed() {
		printReport("Error", "Watchdog missed -> will disconnect");
		close();
	}

	// ---------------------------------------------------------------------

	/**
	 * Forward to the SinglePropertyChangeSupport
	 * 
	 * @param PropertyName
	 * @param p_OldValue
	 * @param p_NewValue
	 */
	public void firePropertyChange(String PropertyName, Object p_OldValue, Object p_NewValue) {
		m_SinglePropertyChangeSupport.firePropertyChange(PropertyName, p_OldValue, p_NewValue);
	}

	/**
	 * Forward the method to the SinglePropertyChangeSupport
	 * 
	 * @param p_PropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
		if (p_PropertyChangeListener == null) {
			return;
		}
		m_SinglePropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
		m_SinglePropertyChangeSupport.fireIndexedPropertyChange(m_Name, m_Port, s_SyncObject, s_SyncObject);
	}

	/**
	 * Forward the method to the SinglePropertyChangeSupport
	 * 
	 * @param p_PropertyChangeListener
	 */
	public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {
		if (p_PropertyChangeListener == null) {
			return;
		}
		m_SinglePropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
	}

	/**
	 * @param p_Remark
	 * @param p_Message
	 */
	@Override
	public void printReport(String p_Remark, String p_Message) {
		LocalDateTime o_LocalDateTime = LocalDateTime.now();
		StringBuilder o_StringBuilder = new StringBuilder();
		o_StringBuilder.append(o_LocalDateTime.getYear());
		o_StringBuilder.append("_");
		o_StringBuilder.append(o_LocalDateTime.getMonthValue());
		o_StringBuilder.append("_");
		o_StringBuilder.append(o_LocalDateTime.getDayOfMonth());
		o_StringBuilder.append(" ");
		o_StringBuilder.append(o_LocalDateTime.getHour());
		o_StringBuilder.append(":");
		o_StringBuilder.append(o_LocalDateTime.getMinute());
		o_StringBuilder.append(":");
		o_StringBuilder.append(o_LocalDateTime.getSecond());
		o_StringBuilder.append("    ");
		o_StringBuilder.append(p_Remark);
		o_StringBuilder.append(":");
		o_StringBuilder.append(" ");

		
		if (m_SPIT_ServerInterface != null) {
			o_StringBuilder.append("SPITServer: ");
			o_StringBuilder.append(" ");
			o_StringBuilder.append(m_SPIT_ServerInterface.getComputerName());
			o_StringBuilder.append(" ");
		}
		o_StringBuilder.append("SPITClient: ");
		o_StringBuilder.append(" ");
		o_StringBuilder.append(getClientComputerName());
		o_StringBuilder.append("(");
		o_StringBuilder.append(getIPAddress());
		o_StringBuilder.append(")");
		o_StringBuilder.append("    ");
		o_StringBuilder.append(p_Message);
		System.out.println(o_StringBuilder.toString());

	}

	// SPITServer_Client static things -----------------------------------------------

	public static void closeAll() {
		SPIT_ClientInterface o_SPIT_ClientInterface = null; 
		ArrayList<SPIT_ClientInterface> o_SPIT_ClientInterfaces;
		synchronized (s_SyncObject) {
			o_SPIT_ClientInterfaces = s_SPITClientTableModel.getArrayList();
		}
		for (int intClient = 0; intClient < o_SPIT_ClientInterfaces.size(); intClient++) {
			o_SPIT_ClientInterface = o_SPIT_ClientInterfaces.get(intClient);
			if (o_SPIT_ClientInterface != null) {
				o_SPIT_ClientInterface.close();
			}
		}
	}

	public static int getSPIT_ClientInterfaceCount() {
		return s_SPITClientTableModel.size();

	}

	/**
	 * Adds a SPIT_ClientInterface to the table model
	 * 
	 * @param p_SPIT_ClientInterface
	 */
	public static boolean addSPIT_ClientInterface(SPIT_ClientInterface p_SPIT_ClientInterface) {
		if (p_SPIT_ClientInterface == null) {
			return false;
		}

		SPIT_ClientInterface o_SPIT_ClientInterface = s_SPITClientTableModel.getSPIT_ClientInterface(p_SPIT_ClientInterface.getClientID());
		if (o_SPIT_ClientInterface == null) { // not in the list. Add a new one
			return s_SPITClientTableModel.addSPIT_ClientInterface(p_SPIT_ClientInterface);

		}

		// already exists -> update params here!
		o_SPIT_ClientInterface.setClientProjectName(p_SPIT_ClientInterface.getClientProjectName());
		return true;
	}

	public static SPIT_ClientInterface getSPIT_ClientInterface(String p_ID) {
		if (p_ID == null) {
			return null;
		}
		return s_SPITClientTableModel.getSPIT_ClientInterface(p_ID);
	}

	public static SPIT_ClientInterface getSPIT_ClientInterface(int p_Index) {
		return s_SPITClientTableModel.getSPIT_ClientInterface(p_Index);
	}

	/**
	 * Removes a ClientEntry If no Client Entry is found nothing is done.
	 * 
	 * @param p_SPIT_ClientInterface The ClientInterface that is held.
	 */
	public static boolean removeSPIT_ClientInterface(SPIT_ClientInterface p_SPIT_ClientInterface) {
		if (p_SPIT_ClientInterface == null) {
			return false;
		}

		return s_SPITClientTableModel.removeSPIT_ClientInterface(p_SPIT_ClientInterface);
	}

	/**
	 * Logins are not yet supported -> always true is returned
	 * 
	 * @param p_LoginName     The login name
	 * @param p_LoginPassword The login password
	 * @return true if login success
	 */
	public static boolean checkLogin(String p_LoginName, String p_LoginPassword) {
		return true;
	}

	public static SPIT_ClientInterface getSPIT_ClientInterface(String p_ClientID, InetAddress p_CLientInetAddress, int p_ClientPort) {
		if (p_ClientID == null) {
			return null;
		}
		if (p_CLientInetAddress == null) {
			return null;
		}

		SPIT_ClientInterface o_SPIT_ClientInterface = null;

		synchronized (s_SyncObject) {
			for (int intClient = 0; intClient < s_SPITClientTableModel.size(); intClient++) {
				o_SPIT_ClientInterface = s_SPITClientTableModel.getSPIT_ClientInterface(intClient);
				if (o_SPIT_ClientInterface != null) {
					if (p_ClientID.equals(o_SPIT_ClientInterface.getClientID()) == false) {
						o_SPIT_ClientInterface = null;
						continue;
					}
					if (p_CLientInetAddress.equals(o_SPIT_ClientInterface.getInetAddress()) == false) {
						o_SPIT_ClientInterface = null;
						continue;
					}
					if (p_ClientPort != o_SPIT_ClientInterface.getPort()) {
						o_SPIT_ClientInterface = null;
						continue;
					}
					return o_SPIT_ClientInterface;
				}
			}
		}
		return o_SPIT_ClientInterface;
	}

	/**
	 * Sends a SPIT Message to all clients Has to send a copy of the given message
	 * to the sender queue. This can not be avoided because of different
	 * MessageNumbers and so on
	 * 
	 * @param p_SPIT_Message     The mssage to send
	 * @param p_ExcludedClient   The client that must not do receive the message.
	 */
	public static void sendSPIT_Message(SPIT_Message p_SPIT_Message, SPIT_ClientInterface p_ExcludedClient) {
		if (p_SPIT_Message == null) {
			return;
		}

		SPIT_ClientInterface o_SPIT_ClientInterface;
		int intSPIT_ClientInterfaceCount = s_SPITClientTableModel.size();
		for (int intClient = 0; intClient < intSPIT_ClientInterfaceCount; intClient++) {
			o_SPIT_ClientInterface = s_SPITClientTableModel.getSPIT_ClientInterface(intClient);

			if (o_SPIT_ClientInterface == null) { 
				continue;
			}
			if (o_SPIT_ClientInterface == p_ExcludedClient) { 
				continue;
			}
			p_SPIT_Message.getHeader().setServerID(o_SPIT_ClientInterface.getServerID());
			p_SPIT_Message.getHeader().setClientID(o_SPIT_ClientInterface.getClientID());
			o_SPIT_ClientInterface.sendSPIT_Message_ForAllClients(p_SPIT_Message);
		}

		SPIT_Message.addEmpty(p_SPIT_Message);
	}

	/**
	 * Called when the client reports its SPIT project; requests the project transfer
	 * 
	 * @param p_OPPart
	 * @return
	 */
	private boolean parseReportSPITProject(SPIT_Message.ReportSPITProject p_OPPart) {
		if (p_OPPart == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}
		setClientProjectName(p_OPPart.getProjectName());

		SPIT_Message o_SPIT_Message = SPIT_Message.createRequestProjectTransfer();
		sendSPIT_Message(o_SPIT_Message);

		return true;
	}

	/**
	 * Called when the client has closed its SPIT project
	 * 
	 * @param p_CloseSPITProject
	 * @return
	 */
	public boolean parseCloseSPITProject(SPIT_Message.CloseSPITProject p_CloseSPITProject) {
		if (p_CloseSPITProject == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		setClientProjectName("");

		SPIT_Type.parseCloseProject_Client(this);
		LiveShowSPITObject.parseCloseProject_Client(this);
		return true;
	}

	/**
	 * Called when the client requests the project transfer; the project is sent in
	 * a separate thread
	 * 
	 * @param p_Request
	 * @return
	 */
	private boolean parseRequestProjectTransfer(SPIT_Message.RequestProjectTransfer p_Request) {
		if (p_Request == null) {
			return false;
		}

		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		Runnable o_Runnable_ProjectTransfer = new Runnable() {
			@Override
			public void run() {
				SPIT_Message o_SPIT_Message; 

				o_SPIT_Message = SPIT_Message.createStartProjectTransfer();
				if (sendSPIT_Message(o_SPIT_Message) == false) { // Transfer the SPIT Types first
					return;
				}

				int intCount = SPIT_Type.getSPIT_TypeCount();
				SPIT_Type_Interface o_SPIT_Type_Interface;
				for (int intSPITType = 0; intSPITType < intCount; intSPITType++) {

					o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type(intSPITType);
					if (o_SPIT_Type_Interface == null) {
						continue;
					}
					o_SPIT_Message = SPIT_Message.createReportSPITType(o_SPIT_Type_Interface);
					if (sendSPIT_Message(o_SPIT_Message) == false) {
						return;
					}
					if (o_SPIT_Watchdog != null) {
						o_SPIT_Watchdog.eventWatchdogAnswer();
					}
					sleepSend();
				}

				LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem.getLiveShowMediaVIP();
				if (o_LiveShowMediaVIP != null) {
					intCount = o_LiveShowMediaVIP.getLiveShowObjectInterfaceCount();
					LiveShowObjectInterface o_LiveShowObjectInterface;
					for (int intObject = 0; intObject < intCount; intObject++) {
						o_LiveShowObjectInterface = o_LiveShowMediaVIP.getLiveShowObjectInterface(intObject);
						if (o_LiveShowObjectInterface == null) {
							continue;
						}
						if ((o_LiveShowObjectInterface instanceof SPIT_Object_Interface) == false) {
							continue;
						}
						SPIT_Object_Interface o_SPIT_Object_Interface = (SPIT_Object_Interface) o_LiveShowObjectInterface;

						o_SPIT_Message = SPIT_Message.createReportSPITObject(o_SPIT_Object_Interface);
						if (sendSPIT_Message(o_SPIT_Message) == false) {
							return;
						}

						if (o_SPIT_Watchdog != null) {
							o_SPIT_Watchdog.eventWatchdogAnswer();
						}
						sleepSend();

					}
				}

				intCount = LiveShowMediaSystem.getJingleObjectCount();
				LiveShowObjectInterface o_LiveShowObjectInterface;

				for (int intObject = 0; intObject < intCount; intObject++) {
					o_LiveShowObjectInterface = LiveShowMediaSystem.getJingleObject(intObject);
					if (o_LiveShowObjectInterface == null) {
						continue;
					}
					if ((o_LiveShowObjectInterface instanceof SPIT_Object_Interface) == false) {
						continue;
					}
					SPIT_Object_Interface o_SPIT_Object_Interface = (SPIT_Object_Interface) o_LiveShowObjectInterface;

					o_SPIT_Message = SPIT_Message.createReportSPITObject(o_SPIT_Object_Interface);
					if (sendSPIT_Message(o_SPIT_Message) == false) {
						return;
					}

					if (o_SPIT_Watchdog != null) {
						o_SPIT_Watchdog.eventWatchdogAnswer();
					}
					sleepSend();
				}

				intCount = SPITRemote.getRemoteSPIT_TypeCount();

				for (int intSPITType = 0; intSPITType < intCount; intSPITType++) {
					o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(intSPITType);
					if (o_SPIT_Type_Interface == null) {
						continue;
					}
					o_SPIT_Message = SPIT_Message.createReportSPITType(o_SPIT_Type_Interface);
					if (sendSPIT_Message(o_SPIT_Message) == false) {
						return;
					}
					if (o_SPIT_Watchdog != null) {
						o_SPIT_Watchdog.eventWatchdogAnswer();
					}
					sleepSend();
				}

				intCount = SPITRemote.getRemoteSPIT_ObjectCount();

				for (int intSPITObject = 0; intSPITObject < intCount; intSPITObject++) {
					SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(intSPITObject);
					if (o_SPIT_Object_Interface == null) {
						continue;
					}
					o_SPIT_Message = SPIT_Message.createReportSPITObject(o_SPIT_Object_Interface);
					if (sendSPIT_Message(o_SPIT_Message) == false) {
						return;
					}

					o_SPIT_Message = SPIT_Message.createReportPlayStatus(o_SPIT_Object_Interface);
					if (sendSPIT_Message(o_SPIT_Message) == false) {
						return;
					}

					if (o_SPIT_Watchdog != null) {
						o_SPIT_Watchdog.eventWatchdogAnswer();
					}
					sleepSend();
				}

				o_SPIT_Message = SPIT_Message.createEndProjectTransfer();
				if (sendSPIT_Message(o_SPIT_Message) == false) {
					return;
				}
			}
		};
		Thread o_Thread_Sender = new Thread(o_Runnable_ProjectTransfer);

		o_Thread_Sender.start();

		return true;
	}

	/**
	 * Called when the client starts a project transfer
	 * 
	 * @param p_StartProjectTransfer
	 * @return
	 */
	private boolean parseStartProjectTransfer(SPIT_Message.StartProjectTransfer p_StartProjectTransfer) {
		if (p_StartProjectTransfer == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		m_SPIT_ClientTransferringProject = true;
		return true;
	}

	/**
	 * Called when the client ends a project transfer
	 * 
	 * @param p_EndProjectTransfer
	 * @return
	 */
	private boolean parseEndProjectTransfer(SPIT_Message.EndProjectTransfer p_EndProjectTransfer) {
		if (p_EndProjectTransfer == null) {
			return false;
		}

		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		m_SPIT_ClientTransferringProject = false;
		return true;
	}

	/**
	 * Called when the client reports a SPIT type
	 * 
	 * @param p_ReportSPITType
	 * @return
	 */
	private boolean parseReportSPITType(SPIT_Message.ReportSPITType p_ReportSPITType) {
		if (p_ReportSPITType == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		return SPIT_Type.parseReportSPITType(p_ReportSPITType, this, m_SPIT_ClientTransferringProject);
	}

	/**
	 * Called when the client removes a SPIT type
	 * 
	 * @param p_RemoveSPITType
	 * @return
	 */
	private boolean parseRemoveSPITType(SPIT_Message.RemoveSPITType p_RemoveSPITType) {
		if (p_RemoveSPITType == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}
		return SPIT_Type.parseRemoveSPITType(p_RemoveSPITType, this);
	}

	/**
	 * Called when the client reports a SPIT object
	 * 
	 * @param p_ReportSPITObject
	 * @return
	 */
	public boolean parseReportSPITObject(SPIT_Message.ReportSPITObject p_ReportSPITObject) {
		if (p_ReportSPITObject == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		return LiveShowSPITObject.parseReportSPITObject(p_ReportSPITObject, this, m_SPIT_ClientTransferringProject);
	}

	/**
	 * Called when the client removes a SPIT object
	 * 
	 * @param p_RemoveSPITObject
	 * @return
	 */
	public boolean parseRemoveSPITObject(SPIT_Message.RemoveSPITObject p_RemoveSPITObject) {
		if (p_RemoveSPITObject == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}
		return LiveShowSPITObject.parseRemoveSPITObject(p_RemoveSPITObject, this);
	}

	/**
	 * Called when a RemoteClient has send a start Play.
	 * 
	 * @param p_PlaySPITStart
	 * @return
	 */
	public boolean parsePlaySPITStart_Remote(SPIT_Message.PlaySPITStart p_PlaySPITStart) {
		if (p_PlaySPITStart == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		SPIT_ActionPlayer o_SPIT_ActionPlayer = SPIT_ActionPlayer.getSPIT_ActionPlayer(p_PlaySPITStart.getPlayerID());
		if (o_SPIT_ActionPlayer == null) { // not in the list. Add a new one
			o_SPIT_ActionPlayer = new SPIT_ActionPlayer(p_PlaySPITStart.getPlayerID(), p_PlaySPITStart.getPlayerName(),
					p_PlaySPITStart.getPlayerType());
			SPIT_ActionPlayer.addSPIT_ActionPlayer(o_SPIT_ActionPlayer);
		}

		o_SPIT_ActionPlayer.startPlayTransfer(this, p_PlaySPITStart.getPlayerIsRunning(), p_PlaySPITStart.getTime());

		return true;
	}

	/**
	 * Called when PLayer has started playing an object
	 * 
	 * @param p_PlaySPITObject
	 * @return
	 */
	public boolean parsePlaySPITObject_Remote(SPIT_Message.PlaySPITObject p_PlaySPITObject) {
		if (p_PlaySPITObject == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		SPIT_ActionPlayer o_SPIT_ActionPlayer = SPIT_ActionPlayer.getSPIT_ActionPlayer(p_PlaySPITObject.getPlayerID());
		if (o_SPIT_ActionPlayer == null) {
			return false;
		}

		SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(p_PlaySPITObject.getID());

		o_SPIT_ActionPlayer.playObjectTransfer(this, o_SPIT_Object_Interface, p_PlaySPITObject.getPlayPrePosition(),
				p_PlaySPITObject.getFrameInsideObject(), p_PlaySPITObject.getValue(), p_PlaySPITObject.getValueFlag());

		return true;
	}

	/**
	 * Called when PLayer has stopped playing
	 * 
	 * @param p_PlaySPITEnd
	 * @return
	 */
	public boolean parsePlaySPITEnd_Remote(SPIT_Message.PlaySPITEnd p_PlaySPITEnd) {
		if (p_PlaySPITEnd == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		SPIT_ActionPlayer o_SPIT_ActionPlayer = SPIT_ActionPlayer.getSPIT_ActionPlayer(p_PlaySPITEnd.getPlayerID());
		if (o_SPIT_ActionPlayer == null) {
			return false;
		}

		o_SPIT_ActionPlayer.endPlayTransfer(this);

		return true;
	}

	/**
	 * Called when the client reports a play status
	 * 
	 * @param p_ReportPlayStatus
	 * @return
	 */
	public boolean parseReportPlayStatus(SPIT_Message.ReportPlayStatus p_ReportPlayStatus) {
		if (p_ReportPlayStatus == null) {
			return false;
		}
		SPIT_Watchdog o_SPIT_Watchdog = m_SPIT_Watchdog;
		if (o_SPIT_Watchdog != null) {
			o_SPIT_Watchdog.eventWatchdogAnswer();
		}

		return LiveShowSPITObject.parseReportPlayStatus(p_ReportPlayStatus);
	}

}
