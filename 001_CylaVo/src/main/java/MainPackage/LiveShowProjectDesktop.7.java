package MainPackage;
import DMXHardwarePackage.DMXPowerSource;
import DMXVirtualPackage.LiveShowDMXVIP;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowControlObjects.ControlGroup;

import AlvaFen.LiveShowDMXManagement;

import GarleNex.LiveShowMediaManagement;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayRemoteActions;
import CylaVo.LiveShowInternalFrame_DMXInputSettings;
import CylaVo.LiveShowInternalFrame_Help;
import CylaVo.LiveShowInternalFrame_MediaServerSettings;
import CylaVo.LiveShowInternalFrame_MediaSourceView;
import CylaVo.LiveShowInternalFrame_ObjectSettings;
import CylaVo.LiveShowInternalFrame_Play;
import CylaVo.LiveShowInternalFrame_PlayJingles;
import CylaVo.LiveShowInternalFrame_SceneBook;
import CylaVo.LiveShowInternalFrame_SoundHDView;
import CylaVo.LiveShowInternalFrame_TextBook;
import CylaVo.LiveShowInternalFrame_Timeline;
import CylaVo.LiveShowInternalFrame_Trackbounce;

import TorvaVik.LiveShowInternalFrame_RemoteBoard;

import LiveShowRemotePackage.LiveShowInternalFrame_RemoteServer;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;

import LiveShowVirtualPackage.LiveShowSceneBookPanel;
import LiveShowVirtualPackage.LiveShowVIPListener;
import MileVel.LiveShowMediaSourceView;
import MediaObjectPackage.MediaSourceListener;
import ObdeLia.LiveShowMediaVIP;

import OS.OSChecker;
import BraviTor.SPITServer;

import ServerAutoDetectPackage.ServerAutoDetect_Client;
import ServerAutoDetectPackage.ServerAutoDetect_Server;
import SoundGraphics.LiveShowSoundHDView;
import SoundSamplePackage.LiveShowSoundHDListener;
import SoundVirtualPackage.LiveShowSoundVIP;

import StartPackage.LiveShowDMXSystem;
import StartPackage.LiveShowMediaSystem;
import StartPackage.LiveShowSoundSystem;

import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.JobHandler;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;

public class LiveShowProjectDesktop extends JFrame implements
		LiveShowSoundHDListener,
		LiveShowUndo.UndoRedolistener,
		PropertyChangeListener,
		ContainerListener,
		ComponentListener,
		WindowStateListener,
		FocusListener,
		LiveShowVIPListener,
		LiveShowTimeBar.LiveShowTimeBarListener,
		LiveShowSoundHDView.RequestListener,
		MediaSourceListener,
		LiveShowMediaSourceView.RequestListener,
		GraphicsDeviceTools.GraphicsDeviceListener {


	/**
	 * One shared group with id 0 is made active in all three systems each time a project is
	 * initialised.
	 */
	private static ControlGroup s_ControlGroup_Default = new ControlGroup(0);
	private static Backup s_Backup = new Backup();
	
	private JDesktopPane m_DesktopPane;

	//PROJECT
	private LiveShowSoundManagement m_LiveShowSoundManagement;
	private LiveShowDMXManagement m_LiveShowDMXManagement;
	private LiveShowMediaManagement m_LiveShowMediaManagement;
	private Play.PlaySynchronisizer m_PlaySynchronisizer;
	private LiveShowProjectDescription m_LiveShowProjectDescription;


	/**
	 * When true, the timeline end closes the program and shuts the computer down.
	 */
	private boolean m_ProgramShutdownTimelineEnd;
	/**
	 * Passed to checkCloseProject when the program is closing.
	 */
	private boolean m_ProgramShutdownMediaServers;
	
	/**
	 * Both waits in close use this value, one after the other, so closing can block for up to
	 * twice this long.
	 */
	public static long s_MaxWaitTime_Job = 30000;

	

	private JMenuBar m_MenuBar;
	
	
	//INTERNALFRAMES
	private LiveShowInternalFrame_Timeline m_InternalFrame_TimeLine;
	private LiveShowInternalFrame_Play m_InternalFrame_Play;
	private LiveShowInternalFrame_SceneBook m_InternalFrame_SceneBook;
	private LiveShowInternalFrame_TextBook m_InternalFrame_TextBook;
	private LiveShowInternalFrame_PlayJingles m_InternalFrame_PlayJingles;
	private LiveShowInternalFrame_Trackbounce m_InternalFrame_Trackbounce;
	private LiveShowInternalFrame_Help m_InternalFrame_Help;
	private LiveShowInternalFrame_RemoteServer m_InternalFrame_RemoteServer;
	private LiveShowInternalFrame_RemoteBoard m_InternalFrame_RemoteBoard;
	
	

	public static LiveShowProjectDesktop s_SelfReference;
	public static boolean s_IsClosing = false;

	
	/**
	 * m_MenuBar must be assigned before this is called, or the call throws NullPointerException.
	 */
	@Override
	public void setEnabled(boolean p_Enabled) {
		super.setEnabled(p_Enabled);
		m_MenuBar.setEnabled(p_Enabled);
	}
	public WindowFocusListener getHelpFocusListener() {
		return m_InternalFrame_Help;
		}
	/**
	 * A null frame is ignored. The help frame is registered as a listener only if it already
	 * exists when the frame is added. A vetoed selection is ignored.
	 */
	public void addInternalFrame(JInternalFrame p_JInternalFrame)
		{
		if (p_JInternalFrame == null) return;
		p_JInternalFrame.setFocusable(true);
		p_JInternalFrame.setVisible(true);
		p_JInternalFrame.pack();
		m_DesktopPane.add(p_JInternalFrame);
		p_JInternalFrame.setFocusable(true);
		if (m_InternalFrame_Help != null) p_JInternalFrame.addInternalFrameListener(m_InternalFrame_Help);
		
		try
			{
			p_JInternalFrame.setSelected(true);
			}
		catch (Exception e) {}
		}
	/**
	 * Undoes the help listener registration done in addInternalFrame.
	 */
	public void removeInternalFrame(JInternalFrame p_InternalFrame)
		{
		if (p_InternalFrame == null) return;
		if (m_InternalFrame_Help != null) p_InternalFrame.removeInternalFrameListener(m_InternalFrame_Help);
		p_InternalFrame.setVisible(false);
		m_DesktopPane.remove(p_InternalFrame);
		}
	/**
	 * The frame is restored from icon state before it is selected and moved to the front.
	 * Exceptions are swallowed, including a null s_SelfReference, so a failure just leaves the
	 * frame where it was.
	 */
	public static void toFrontInternalFrame(JInternalFrame p_JInternalFrame)
		{
		if (p_JInternalFrame == null) return;
		
		p_JInternalFrame.setVisible(true);
		try
			{
			if (p_JInternalFrame.isIcon())
				{
				p_JInternalFrame.setIcon(false);
				}
			p_JInternalFrame.setVisible(true);
			p_JInternalFrame.setSelected(true);
			p_JInternalFrame.moveToFront();
			GraphicsDeviceTools.checkComponentBounds(p_JInternalFrame, s_SelfReference, s_SelfReference.getBounds(), p_JInternalFrame.getBounds(),100);
			}
		catch (Exception e)
			{
			}
		}
	/**
	 * For example, with main x=100 and width=1200 and a frame width of 400, x = 100 + (1200-400)/2
	 * = 500. A frame wider than the main window gets a negative offset.
	 */
	public static void toFrontInternalFrameMiddle(JInternalFrame p_JInternalFrame)
		{
		if (p_JInternalFrame == null) return;
		
		p_JInternalFrame.setVisible(true);
		try
			{
			if (p_JInternalFrame.isIcon())
				{
				p_JInternalFrame.setIcon(false);
				}
			p_JInternalFrame.setVisible(true);
			p_JInternalFrame.setSelected(true);
			p_JInternalFrame.moveToFront();
			
			
			Rectangle o_MainBounds = s_SelfReference.getBounds(); 
			Rectangle o_FrameBounds = p_JInternalFrame.getBounds();
			int intX = o_MainBounds.x + ((o_MainBounds.width -  o_FrameBounds.width) / 2);
			int intY = o_MainBounds.y + ((o_MainBounds.height -  o_FrameBounds.height) / 2);
			o_FrameBounds.setBounds(intX,intY, o_FrameBounds.width, o_FrameBounds.height);
			p_JInternalFrame.setBounds(o_FrameBounds);
			
			GraphicsDeviceTools.checkComponentBounds(p_JInternalFrame, s_SelfReference, s_SelfReference.getBounds(), p_JInternalFrame.getBounds(),100);
			}
		catch (Exception e)
			{
			}
		}
	/**
	 * All static accessors below dereference s_SelfReference and throw NullPointerException if it
	 * has not been set.
	 */
	public static LiveShowProjectDescription getLiveShowProjectDescription()
		{
		return s_SelfReference.m_LiveShowProjectDescription ;
		}

	public static LiveShowInternalFrame_Help getLiveShowInternalFrame_Help()
		{
		return s_SelfReference.m_InternalFrame_Help;
		}
	/**
	 * The help frame is brought to the front first, then flag 4 is set on it.
	 */
	public static void showAbout()
		{
		toFrontInternalFrame(getLiveShowInternalFrame_Help());
		getLiveShowInternalFrame_Help().setHelpFlag(4);
		}
	

	public static LiveShowInternalFrame_Timeline getLiveShowInternalFrame_Timeline()
		{
		return s_SelfReference.m_InternalFrame_TimeLine;
		}

	public static PlayControlPanel getPlayControlPanel_Timeline()
		{
		LiveShowInternalFrame_Timeline o_LiveShowInternalFrame_Timeline = getLiveShowInternalFrame_Timeline();
		if (o_LiveShowInternalFrame_Timeline == null) return null;
		return o_LiveShowInternalFrame_Timeline.getPlayControlPanel();
		}
	
	public static LiveShowInternalFrame_DMXInputSettings getLiveShowInternalFrame_DMXInputSettings()
		{
		return s_SelfReference.m_InternalFrame_DMXInputSettings;
		}
	
	/**
	 * Unlike getPlayControlPanel_Timeline, these three getters do not check the timeline frame for
	 * null.
	 */
	public static LiveShowSoundVIP getLiveShowSoundVIP()
		{
		return s_SelfReference.m_InternalFrame_TimeLine.getLiveShowSoundVIP();
		}
	public static LiveShowDMXVIP getLiveShowDMXVIP()
		{
		return s_SelfReference.m_InternalFrame_TimeLine.getLiveShowDMXVIP();
		}
	public static LiveShowMediaVIP getLiveShowMediaVIP()
		{
		return s_SelfReference.m_InternalFrame_TimeLine.getLiveShowMediaVIP();
		}
	public static LiveShowInternalFrame_ObjectSettings getLiveShowInternalFrame_ObjectSettings()
		{
		return s_SelfReference.m_InternalFrame_ObjectSettings;
		}
	public static LiveShowInternalFrame_SoundHDView getLiveShowInternalFrame_SoundHDView()
		{
		return s_SelfReference.m_InternalFrame_SoundHDView;
		}
	public static LiveShowInternalFrame_MediaServerSettings getLiveShowInternalFrame_MediaServerSettings()
		{
		return s_SelfReference.m_InternalFrame_MediaServerSettings;
		}
	public static LiveShowInternalFrame_MediaSourceView getLiveShowInternalFrame_MediaSourceView()
		{
		return s_SelfReference.m_InternalFrame_MediaSourceView;
		}
	public static LiveShowInternalFrame_RemoteBoard getLiveShowInternalFrame_RemoteBoard()
		{
		return s_SelfReference.m_InternalFrame_RemoteBoard;
		}
	public static Play.PlaySynchronisizer getPlaySynchronisizer()
		{
		return s_SelfReference.m_PlaySynchronisizer;
		}
	public static PlayControlPanel getPlayControlPanel_Main()
		{
		return s_SelfReference.m_InternalFrame_Play.getPlayControlPanel();
		}
	public static LiveShowInternalFrame_PlayJingles getLiveShowInternalFrame_PlayJingles()
		{
		return s_SelfReference.m_InternalFrame_PlayJingles;
		}
	public void eventTimelineEnd()
		{
		// The same flag is passed as the shutdown argument, so a close triggered by the timeline
		// end always also shuts the computer down, without asking to save.
		if (m_ProgramShutdownTimelineEnd) close(false, m_ProgramShutdownTimelineEnd);
		}
	public boolean close(boolean p_AskForSaveActual, boolean p_ShutdownComputer)
		{		

		System.out.println("-> CLOSE PROGRAM");
		
		try
			{
			// If checkCloseProject refuses, nothing has been torn down yet and the program keeps
			// running.
			if (checkCloseProject(p_AskForSaveActual, m_ProgramShutdownMediaServers, false) == false)
				{
				System.out.println("-> CLOSE PROGRAM Ask denied");
				return false;
				}
			// This is set only after the user confirmed, and it is never reset here.
			s_IsClosing = true;
			writeIni();
			LiveLanguage.removeLanguageListener(this);

			s_Backup.close();
			
			System.out.println("-> Close SPITServer");
			SPITServer.close();
			
			System.out.println("-> Close all Dialogs");
			closeAllDialogs(true);

			OSChecker.checkProgramClose();
			
			// The remaining teardown runs as one job on JobHandler, and closeWaitForJobs waits for
			// it. Remote frames, play panels and the timeline are closed before the synchronizer
			// and the managements that created the VIPs those frames hold. The object pool is
			// cleared last.
			Runnable o_RunnableCloseRest = new Runnable(){
					
				@Override
				public void run()
					{
					System.out.println("-> Close RemoteServer");
					if (m_InternalFrame_RemoteServer != null) m_InternalFrame_RemoteServer.close();
					if (m_InternalFrame_RemoteBoard != null) m_InternalFrame_RemoteBoard.close();
					System.out.println("-> Close Trackbounce");
					if (m_InternalFrame_Trackbounce != null) m_InternalFrame_Trackbounce.close();
					System.out.println("-> Close PlayControl");
					PlayRemoteActions.close();
					if (m_InternalFrame_Play != null) m_InternalFrame_Play.close();
					System.out.println("-> Close Jingles");
					if (m_InternalFrame_PlayJingles != null) m_InternalFrame_PlayJingles.close();
					System.out.println("-> Close Timeline");
					if (m_InternalFrame_TimeLine != null) m_InternalFrame_TimeLine.close();
					System.out.println("-> Close PlaySynchronisizer");
					if (m_PlaySynchronisizer != null) m_PlaySynchronisizer.close();
					System.out.println("-> Close SoundManagement");
					if (m_LiveShowSoundManagement != null) m_LiveShowSoundManagement.close();
					System.out.println("-> Close DMXManagement");
					if (m_LiveShowDMXManagement != null) m_LiveShowDMXManagement.close();
					System.out.println("-> Close MediaManagement");
					if (m_LiveShowMediaManagement != null) m_LiveShowMediaManagement.close();
					LiveShowObjectDescription.poolClear();
					}
				};
			JobHandler.addJob(o_RunnableCloseRest);
			System.out.println("-> Close JobHandler - Wait for Jobs " + JobHandler.getJobCount());
			JobHandler.closeWaitForJobs(s_MaxWaitTime_Job);
			
			
			System.out.println("-> Close EventQueueHandler - Actual Running " + EventQueueHandler.getRunnablesCount());
			EventQueueHandler.close(s_MaxWaitTime_Job);
			}
		catch (Exception e)
			{
			System.out.println(e.getMessage());			
			}	

		//Stop Server AutoDetection
		ServerAutoDetect_Client.stopServerAutoDetect_All();
		ServerAutoDetect_Server.stopServerAutoDetect();
		
		System.out.println("-> Exit");
		
		//Shutdown Computer?
		if(p_ShutdownComputer) shutdown();		
		
		// Any shutdown command has already been started by exec, which does not wait for it to
		// finish.
		System.exit(0);
		
		return true;
		}
	/**
	 * On Mac or Linux it runs "shutdown -h now", and on Windows "shutdown -s -t 0". On any other
	 * OS nothing runs, and errors are only printed.
	 */
	private void shutdown()
		{
		String shutdownCommand = null;

		try 
			{

			if (OSChecker.getIsMac() || OSChecker.getIsLinux())
				{
				shutdownCommand = "shutdown -h now";
				}
			else if (OSChecker.getIsWindows())
				{
				shutdownCommand = "shutdown -s -t 0";
				}
			else
				{
				System.out.println("CANNOT SHUTDOWN COMPUTER -> UNKNOWN OS");
				}

			if (shutdownCommand != null)
				{
				Runtime.getRuntime().exec(shutdownCommand);
				}

			}
		catch (Exception e)
			{
			System.out.println("Error Shutdown: " + e.getMessage());
			}
		}
	

	/**
	 * Only the close check runs on the calling thread. The project is built on the JobHandler
	 * thread, and only the screen refresh is posted to the event queue. SPITServer and the backup
	 * are told about the new project without waiting for initScreen to run.
	 */
	private void actionNewProject()
		{
		if (checkCloseProject(true, false, true) == false) return;
		Runnable o_Runnable = new Runnable() {
		@Override
		public void run()
			{
			initProject();
			EventQueueHandler.invokeLater(new Runnable() {
			@Override
			public void run()
				{
				initScreen(true);
				}
			});
			SPITServer.newProject(true);
			s_Backup.eventProjectJustLoaded(m_LiveShowProjectDescription);
			}
		};
		JobHandler.addJob(o_Runnable);
		}
	/**
	 * Builds a fresh project description and fresh sound, DMX and media VIPs, then hands them to
	 * every frame. Any exception is swallowed, so the steps after a failure are silently skipped.
	 */
	private void initProject()
		{
		LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription();
		// Detach from the old description first, so it can no longer send property changes here
		// after being replaced.
		if (m_LiveShowProjectDescription != null) m_LiveShowProjectDescription.removePropertyChangeListener(this);
		m_LiveShowProjectDescription = o_LiveShowProjectDescription;
		// The status is set before this desktop registers as a listener, so this change does not
		// reach propertyChange.
		m_LiveShowProjectDescription.setProjectStatus(0);
		refreshFrameTitel();
		m_LiveShowProjectDescription.addPropertyChangeListener(this);
		// The systems get the new description before the managements create the VIPs.
		LiveShowSoundSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
		LiveShowDMXSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
		LiveShowMediaSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
		
		try
			{
			m_LiveShowSoundManagement.newLiveShowSoundVIP();
			m_LiveShowDMXManagement.newLiveShowDMXVIP();
			m_LiveShowMediaManagement.newLiveShowMediaVIP();
			
			LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundManagement.getLiveShowSoundVIP();
			LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXManagement.getLiveShowDMXVIP();
			LiveShowMediaVIP o_LiveShowMediaVIP = m_LiveShowMediaManagement.getLiveShowMediaVIP();

			o_LiveShowSoundVIP.getPlay().setPlaySynchronizer(m_PlaySynchronisizer);
			o_LiveShowDMXVIP.getPlay().setPlaySynchronizer(m_PlaySynchronisizer);
			o_LiveShowMediaVIP.getPlay().setPlaySynchronizer(m_PlaySynchronisizer);
			
			//TIMELINE
			m_InternalFrame_TimeLine.setLiveShowSoundVIP(o_LiveShowSoundVIP);
			m_InternalFrame_TimeLine.setLiveShowDMXVIP(o_LiveShowDMXVIP);
			m_InternalFrame_TimeLine.setLiveShowMediaVIP(o_LiveShowMediaVIP);
			m_InternalFrame_TimeLine.setPlaySynchronizer(m_PlaySynchronisizer);
			m_InternalFrame_TimeLine.refreshActive();
			
			//SCENEBOOK
			LiveShowSceneBookPanel o_LiveShowSceneBookPanel = new LiveShowSceneBookPanel(m_PlaySynchronisizer);
			m_InternalFrame_SceneBook.setLiveShowSceneBookPanel(o_LiveShowSceneBookPanel);
			m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().addLiveShowVIP(o_LiveShowSoundVIP);
			m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().addLiveShowVIP(o_LiveShowDMXVIP);
			m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().addLiveShowVIP(o_LiveShowMediaVIP);
			// The three VIPs were just added, so the structure is marked unchanged to keep this
			// setup from counting as an edit.
			m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().setChangedStructure(false);
			
			//TEXTBOOK
			m_InternalFrame_TextBook.addLiveShowVIP(o_LiveShowSoundVIP);
			m_InternalFrame_TextBook.addLiveShowVIP(o_LiveShowDMXVIP);
			m_InternalFrame_TextBook.addLiveShowVIP(o_LiveShowMediaVIP);
			m_InternalFrame_TextBook.setPlaySynchronizer(m_PlaySynchronisizer);
			
			//TRACKBOUNCE
			m_InternalFrame_Trackbounce.setLiveShowSoundVip(o_LiveShowSoundVIP);			
			
			m_InternalFrame_Play.pack();
			m_InternalFrame_Play.revalidate();

			refreshUndoRedo();
			
			refreshProject();
			
			LiveShowSoundSystem.setControlGroupActive(s_ControlGroup_Default);
			LiveShowDMXSystem.setControlGroupActive(s_ControlGroup_Default);
			LiveShowMediaSystem.setControlGroupActive(s_ControlGroup_Default);
			
			// Each call registers another DMXPowerSource, and none is removed in this method.
			DMXPowerSource o_DMXPowerSource = new DMXPowerSource();
			DMXPowerSource.addDMXPowerSource(o_DMXPowerSource);

			m_InternalFrame_RemoteServer.setLiveShowSoundVip(o_LiveShowSoundVIP);
			m_InternalFrame_RemoteServer.setLiveShowDMXVip(o_LiveShowDMXVIP);
			m_InternalFrame_RemoteServer.setLiveShowMediaVip(o_LiveShowMediaVIP);
			m_InternalFrame_RemoteServer.setLiveShowSceneBookPanel(o_LiveShowSceneBookPanel);

			m_InternalFrame_RemoteBoard.setLiveShowSoundVip(o_LiveShowSoundVIP);
			m_InternalFrame_RemoteBoard.setLiveShowDMXVip(o_LiveShowDMXVIP);
			m_InternalFrame_RemoteBoard.setLiveShowMediaVip(o_LiveShowMediaVIP);
			m_InternalFrame_RemoteBoard.initProject();
			
			PlayRemoteActions.loadLanguage();
			PlayRemoteActions.readIni();
			
			}
		catch (Exception e)
			{
			}
		}
	}
