package MainPackage;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDeviceGroup;

import DMXGraphics.LiveShowDMXDeviceSettings;
import DMXGraphics.LiveShowDMXDeviceTracking;
import DMXGraphics.LiveShowDMXDeviceTypeSelection;
import DMXGraphics.LiveShowDMXHardwareSelection;

import DMXHardwarePackage.DMXHardware;

import DMXScenePackage.DMXScene;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import AlvaFen.LiveShowDMXManagement;

import GarleNex.LiveShowMediaManagement;

import LiveShowNotificationPackage.LiveShowNotification;
import LiveShowObjectPackage.LiveShowObjectGroup;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayRemoteActionConfiguration;
import LiveShowPlayPackage.PlayRemoteActions;
import CylaVo.LiveShowInternalFrame_ObjectSettings;
import CylaVo.LiveShowInternalFrame_Play;
import CylaVo.LiveShowInternalFrame_PlayJingles;
import CylaVo.LiveShowInternalFrame_SceneBook;
import CylaVo.LiveShowInternalFrame_TextBook;
import CylaVo.LiveShowInternalFrame_Timeline;
import CylaVo.LiveShowInternalFrame_Trackbounce;
import CylaVo.LiveShowJingleGroup;

import TorvaVik.LiveShowInternalFrame_RemoteBoard;

import LiveShowRemotePackage.LiveShowInternalFrame_RemoteServer;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;
import LiveShowVirtualPackage.LiveShowVIPListener;
import MileVel.LiveShowMediaSourceInternalFrame;
import MileVel.LiveShowMediaSourceView;
import MediaObjectPackage.MediaSourceListener;

import MediaPackage.MediaServer;

import MediaPlayerPackage.FFmpegVideoWarningDialog;
import BraviTor.SPITServer;
import BraviTor.SPITServer_Client;

import SoundGraphics.LiveShowSoundHDInternalFrame;
import SoundGraphics.LiveShowSoundHDView;

import SoundSamplePackage.LiveShowSoundHD;
import SoundSamplePackage.LiveShowSoundHDListener;
import SoundVirtualPackage.LiveShowSoundVIP;

import StartPackage.LiveShowDMXSystem;
import StartPackage.LiveShowSoundSystem;

import SwingFramePackage.JOptionDialog;

import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.JobHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class LiveShowProjectDesktop extends JFrame implements LiveShowSoundHDListener, LiveShowUndo.UndoRedolistener, PropertyChangeListener, ContainerListener, ComponentListener, WindowStateListener, FocusListener, LiveShowVIPListener,
					LiveShowTimeBar.LiveShowTimeBarListener, LiveShowSoundHDView.RequestListener, MediaSourceListener, LiveShowMediaSourceView.RequestListener, GraphicsDeviceTools.GraphicsDeviceListener {
	@LiveLanguageString
	public static 	String NOTIFICATION_ERROR_JOBACTIVE			= "Cannot close project while another job is active!";
	@LiveLanguageString
	public static 	String NOTIFICATION_CLOSE					= "Close";
	@LiveLanguageString
	public static 	String NOTIFICATION_ACTION_CLOSE_SOUND		= "Close Sound";
	@LiveLanguageString
	public static 	String NOTIFICATION_ACTION_CLOSE_DMX		= "Close DMX";
	@LiveLanguageString
	public static 	String NOTIFICATION_ACTION_CLOSE_MEDIA		= "Close Media";
	@LiveLanguageString
	public static 	String NOTIFICATION_ACTION_CLOSE_SCENEBOOK	= "Close Scenebook";

	@LiveLanguageString
	public static 	String SPITCLIENTS_CONNECTED_BODY = "Trigger clients are connected who may not have saved their changes yet.<br>"
														+"The changes may be lost when you close the liveShow project.<br>"
														+"If you want to save the changes in the Trigger Client first, select Cancel.";
	
	/**
	 * Static, so one backup instance serves every desktop and is told about each project close.
	 */
	private static Backup							s_Backup				= new Backup();
	
	private JDesktopPane							m_DesktopPane;
	
	private LiveShowSoundManagement					m_LiveShowSoundManagement;
	private LiveShowDMXManagement					m_LiveShowDMXManagement;
	private LiveShowMediaManagement					m_LiveShowMediaManagement;
	private Play.PlaySynchronisizer					m_PlaySynchronisizer;
	private LiveShowUndo							m_LiveShowUndo;
	
	private LiveShowProjectDescription 				m_LiveShowProjectDescription;
	
	private JMenuItem 								m_MenuItemProject_Save;
	private JMenuItem 								m_MenuItemProject_SaveUnder;
	private JMenuItem 								m_MenuItemProject_Close;
	private JMenuItem 								m_MenuItemSound_LoadSoundFile;
	private JMenuItem 								m_MenuItemMedia_LoadMediaFile;

	private LiveShowInternalFrame_Timeline 			m_InternalFrame_TimeLine;
	private LiveShowInternalFrame_Play 				m_InternalFrame_Play;
	private LiveShowInternalFrame_ObjectSettings 	m_InternalFrame_ObjectSettings;
	private LiveShowInternalFrame_SceneBook			m_InternalFrame_SceneBook;
	private LiveShowInternalFrame_TextBook			m_InternalFrame_TextBook;
	private LiveShowInternalFrame_PlayJingles		m_InternalFrame_PlayJingles;
	private LiveShowInternalFrame_Trackbounce		m_InternalFrame_Trackbounce;
	private LiveShowInternalFrame_RemoteServer		m_InternalFrame_RemoteServer;
	private LiveShowInternalFrame_RemoteBoard		m_InternalFrame_RemoteBoard;

	
    /**
     * Syncs menus, title and the scene/text books with the current description. A null description
     * disables every project menu item and clears the title. The books receive the description
     * even when it is null.
     */
    private void refreshProject () {
    	if (m_LiveShowProjectDescription == null) {
        	setTitle("");
        	m_MenuItemSound_LoadSoundFile.setEnabled(false);    		
        	m_MenuItemMedia_LoadMediaFile.setEnabled(false);    		
        	m_MenuItemProject_Save.setEnabled(false);    		
        	m_MenuItemProject_SaveUnder.setEnabled(false);    		
        	m_MenuItemProject_Close.setEnabled(false);
    	}
    	else {
        	m_MenuItemSound_LoadSoundFile.setEnabled(true);    		
        	m_MenuItemMedia_LoadMediaFile.setEnabled(true);    		
        	m_MenuItemProject_SaveUnder.setEnabled(true);    		
        	m_MenuItemProject_Close.setEnabled(true);    		

        	refreshFrameTitel ();

        	// Saving is only possible for project status 2 and 3
        	if (	(m_LiveShowProjectDescription.getProjectStatus() == 2)
        		||	(m_LiveShowProjectDescription.getProjectStatus() == 3)) {
        		m_MenuItemProject_Save.setEnabled(true);    		
        	}
        	else {
        		m_MenuItemProject_Save.setEnabled(false);    		        		
        	}
    	}
    	m_InternalFrame_SceneBook.setLiveShowProjectDescription(m_LiveShowProjectDescription);    	    	
    	m_InternalFrame_TextBook.setLiveShowProjectDescription(m_LiveShowProjectDescription);    	    	
	}

    
    /**
     * False is used when only the project closes, so the dialogs' closeProject variants are
     * called. True is the final close, which calls their close variants. Every other step is the
     * same in both branches.
     */
    public void closeAllDialogs (boolean p_EndClose) {
        if (p_EndClose == false) {
    		DMXHardware.closeConfigurationDialogs();
        	LiveShowDMXDeviceSettings.closeProject();
        	LiveShowDMXDeviceTracking.closeAll();
        	LiveShowDMXDeviceTypeSelection.closeProject();
        	LiveShowDMXHardwareSelection.closeProject();
    		PlayRemoteActions.closePlayRemoteActionDialog();
    		PlayRemoteActionConfiguration.closeProject();
    		FFmpegVideoWarningDialog.closeAll();
    		LiveShowInternalFrame_RemoteBoard.setEditMode(false);
        }
        else {
    		DMXHardware.closeConfigurationDialogs();
        	LiveShowDMXDeviceSettings.close();
        	LiveShowDMXDeviceTracking.closeAll();
        	LiveShowDMXDeviceTypeSelection.close();
        	LiveShowDMXHardwareSelection.close();
    		PlayRemoteActions.closePlayRemoteActionDialog();
    		PlayRemoteActionConfiguration.close();
    		FFmpegVideoWarningDialog.closeAll();
    		LiveShowInternalFrame_RemoteBoard.setEditMode(false);
        }
	}
    
    /**
     * Closes a project in this order: shut open dialogs, refuse while a job runs, ask the user,
     * optionally shut down media servers, then queue closeProject as a job. Returning true means
     * the close was queued, not that it has finished. False means the project stays open: a job
     * was active, the user chose Cancel, or saving failed.
     */
    private boolean checkCloseProject (	boolean p_AskForSaveActual,
    								 	boolean p_ShutdownMediaServers,
    								 	boolean p_AskForSPITClients) {
    	
    	closeAllDialogs(false);
    	
		if (JobHandler.isWorking()) {
			new LiveShowNotification (NOTIFICATION_ERROR_JOBACTIVE, true);
			return false;			
		}

    	if ((p_AskForSaveActual != false) || (p_AskForSPITClients != false)) {
    		JOptionPane o_OptionPane = new JOptionPane();
			int intMessageType = JOptionPane.PLAIN_MESSAGE;
			StringBuilder stringBuilderBody = new StringBuilder();
	    	stringBuilderBody.append("<html>");
			// The connected-clients warning appears only when asked for and at least one client is
			// connected. It also raises the dialog to a warning message.
			if (	(p_AskForSPITClients != false) 
				&&	(SPITServer_Client.getSPITClientsCount() > 0)) {
				intMessageType = JOptionPane.WARNING_MESSAGE;
		    	stringBuilderBody.append("<font color=#FF8800>");
		    	stringBuilderBody.append(SPITCLIENTS_CONNECTED_BODY);	
		    	stringBuilderBody.append("</font>");
		    	stringBuilderBody.append("<br>");
		    	stringBuilderBody.append("<br>");
			}
			if (p_AskForSaveActual) {
		    	stringBuilderBody.append(LiveShowProjectDescription.PROJECT_SAVE);
			}
		    stringBuilderBody.append("</html>");
		    JFrame o_JFrame = new JFrame();
		    o_JFrame.setAlwaysOnTop(true);
		    // The owner is a new always-on-top frame, and Cancel is passed as the last argument.
		    int intOptionAnswer = JOptionDialog.showConfirmDialog(o_JFrame, stringBuilderBody.toString(), LiveShowProjectDescription.PROJECT_SAVETITEL, JOptionPane.YES_NO_CANCEL_OPTION, intMessageType, Integer.valueOf(JOptionPane.CANCEL_OPTION));
		    if (intOptionAnswer == JOptionPane.CANCEL_OPTION) {
		    	return false;
		    }
		    // Only Yes saves first. No closes without saving.
		    if (intOptionAnswer == JOptionPane.YES_OPTION) {
				if (actionSaveProject(m_LiveShowProjectDescription) == false) {
					return false;
				}
		    }
    	}

    	if (p_ShutdownMediaServers) {
			MediaServer.sendShutdownAll(false);		    			    		
    	}
    	
    	Runnable o_Runnable = new Runnable () {
    		public void run () {
    			closeProject();
    		}    		
    	};
    	// closeProject runs through JobHandler, so the JobHandler.isWorking check above is what
    	// keeps it from overlapping another job.
    	JobHandler.addJob(o_Runnable);    			    		
    	
    	return true;
    }

    /**
     * Closes every sound HD frame from last to first. dispose is called only on the dispatch
     * thread. Elsewhere only the default close action runs.
     */
    public void closeInternalSoundHDFrames () {
		JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
		if ((o_InternalFrames != null) && (o_InternalFrames.length > 0)) {
			for (int intInternalFrame=o_InternalFrames.length-1; intInternalFrame>=0; intInternalFrame--) {
				JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
				if (o_InternalFrame instanceof LiveShowSoundHDInternalFrame) {
					o_InternalFrame.doDefaultCloseAction();
					if (EventQueue.isDispatchThread()) {
						o_InternalFrame.dispose();						
					}
				}
			}
		}
    }

    /**
     * Same rule as for sound HD frames: last to first, and dispose only on the dispatch thread.
     */
    public void closeInternalMediaSourceFrames () {
		JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
		if ((o_InternalFrames != null) && (o_InternalFrames.length > 0)) {
			for (int intInternalFrame=o_InternalFrames.length-1; intInternalFrame>=0; intInternalFrame--) {
				JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
				if (o_InternalFrame instanceof LiveShowMediaSourceInternalFrame) {
					o_InternalFrame.doDefaultCloseAction();
					if (EventQueue.isDispatchThread()) {
						o_InternalFrame.dispose();						
					}
				}
			}
		}
    }

    /**
     * Hides the frames but keeps them on the desktop, so they can be shown again for the next
     * project.
     */
    public void setAllInternalFramesInvisible () {
		JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
		for (int intInternalFrame=0; intInternalFrame<o_InternalFrames.length; intInternalFrame++) {
			JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
			o_InternalFrame.setVisible(false);
		}
    }

    /**
     * Each subsystem is detached before it is closed. Plays are stopped before their jumps are
     * deleted and before the VIPs close. The remote and trackbounce frames drop their VIP
     * references first.
     */
    private void closeProject () {
    	if (m_LiveShowProjectDescription != null) {
    		System.out.println ("     -> Close Project " + m_LiveShowProjectDescription.getProjectName());    		
    	}
    	else {
    		System.out.println ("     -> Close Project");    		    		
    	}
    	s_Backup.eventProjectClose();
		m_InternalFrame_ObjectSettings.clearClipBoards();
		m_InternalFrame_ObjectSettings.setLiveShowObject(null, null);
		SPITServer.closeProject();
		LiveShowJingleGroup.clear();
		m_InternalFrame_PlayJingles.closeProject();
		setAllInternalFramesInvisible();
    			
		// Progress is set to 1, 2 and 3 below as the scenebook, sound and DMX/media stages finish.
		LiveShowNotification o_LiveShowNotification = new LiveShowNotification (NOTIFICATION_CLOSE, 3L, 0L, true);
		m_InternalFrame_RemoteServer.setLiveShowSoundVip(null);
		m_InternalFrame_RemoteServer.setLiveShowDMXVip(null);
		m_InternalFrame_RemoteServer.setLiveShowMediaVip(null);
		m_InternalFrame_RemoteBoard.closeProject();
		m_InternalFrame_RemoteBoard.setLiveShowSoundVip(null);
		m_InternalFrame_RemoteBoard.setLiveShowDMXVip(null);
		m_InternalFrame_RemoteBoard.setLiveShowMediaVip(null);
		m_LiveShowSoundManagement.getLiveShowSoundVIP().getPlay().stop();
		m_LiveShowDMXManagement.getLiveShowDMXVIP().getPlay().stop();
		m_LiveShowMediaManagement.getLiveShowMediaVIP().getPlay().stop();
		m_LiveShowSoundManagement.deleteAllJumps();
		m_LiveShowDMXManagement.deleteAllJumps();
		m_LiveShowMediaManagement.deleteAllJumps();
		
		m_LiveShowUndo.clear();
		refreshUndoRedo();

		m_InternalFrame_Trackbounce.setLiveShowSoundVip(null);
		o_LiveShowNotification.setActionText (NOTIFICATION_ACTION_CLOSE_SCENEBOOK);
		m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().closeProject();
		m_InternalFrame_TextBook.closeProject();
		
		o_LiveShowNotification.setProgress(1L);
		LiveShowObjectGroup.clear();
		o_LiveShowNotification.setActionText (NOTIFICATION_ACTION_CLOSE_SOUND);
		System.out.println ("          -> CloseProject Sound");
		if (m_LiveShowSoundManagement != null) {
		    // Queued buffer-fill runnables are dropped before the sound VIP closes, so none run
		    // against it afterwards.
		    if (LiveShowSoundSystem.s_ThreadFillPlayBuffer != null) {
		        LiveShowSoundSystem.s_ThreadFillPlayBuffer.clearRunnables();
		    }
			System.out.println ("          -> CloseProject Sound    m_LiveShowSoundManagement.closeLiveShowSoundVIP");
			m_LiveShowSoundManagement.closeLiveShowSoundVIP();
			System.out.println ("          -> CloseProject Sound    m_LiveShowSoundManagement.closeProject()");
			m_LiveShowSoundManagement.closeProject();
		}
		o_LiveShowNotification.setProgress(2L);
		o_LiveShowNotification.setActionText (NOTIFICATION_ACTION_CLOSE_DMX);
		System.out.println ("          -> CloseProject DMX");
		DMXDeviceGroup.clear();
		if (m_LiveShowDMXManagement != null) {
			m_LiveShowDMXManagement.closeLiveShowDMXVIP();
			m_LiveShowDMXManagement.closeProject();
		}
		o_LiveShowNotification.setActionText (NOTIFICATION_ACTION_CLOSE_MEDIA);
		System.out.println ("          -> CloseProject Media");
		if (m_LiveShowMediaManagement != null) {
			m_LiveShowMediaManagement.closeLiveShowMediaVIP();
			m_LiveShowMediaManagement.closeProject();
		}
		
		if (m_InternalFrame_TimeLine != null) {
			m_InternalFrame_TimeLine.setLiveShowSoundVIP(null);
		}
		
		DMXScene.clear();
		
		// Remove all universes except the first one
		int intDMXUniverseCount = DMXUniverse.getDMXUniverseCount();
		// Universe 0 is always kept. With a count of 4, universes 3, 2 and 1 are removed. Counting
		// down keeps the indices still to visit valid if removal shifts later universes.
		for (int intUniverse=intDMXUniverseCount-1; intUniverse>=1; intUniverse--) {
			DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(intUniverse);
			if (o_DMXUniverse != null) {
				LiveShowDMXSystem.removeDMXUniverse(o_DMXUniverse);
			}
		}
		o_LiveShowNotification.setProgress(3L);
		// The listener is removed before the description is released, so the closed project no
		// longer reaches this frame.
		if (m_LiveShowProjectDescription != null) {
			m_LiveShowProjectDescription.removePropertyChangeListener(this);
		}
		m_LiveShowProjectDescription = null;
		// With the description now null, this clears the title and disables the project menu
		// items.
		refreshProject();
		o_LiveShowNotification.close();
		closeInternalSoundHDFrames();
		closeInternalMediaSourceFrames();
		System.gc();
		System.out.println ("     -> Project Closed!");
		System.out.println ();
	}

    private void initComponents() {

        // Closing the window does nothing by itself. formWindowClosing routes it through close,
        // which can still refuse.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("LiveShow");
        setBackground(new Color(40, 40, 40));
        setExtendedState(javax.swing.JFrame.MAXIMIZED_BOTH);
        setMinimumSize(new Dimension(500, 500));
        setPreferredSize(new Dimension(500, 500));
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
            public void windowDeactivated(WindowEvent evt) {
                formWindowDeactivated(evt);
            }
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        getContentPane().setLayout(new GridBagLayout());

    }

    /**
     * Lays out the timeline on the screen under its current position, falling back to screen 0. If
     * neither screen is found, nothing moves.
     */
    private void formWindowOpened(WindowEvent evt) {
        int intX = m_InternalFrame_TimeLine.getX();
        int intY = m_InternalFrame_TimeLine.getY();
        GraphicsDeviceTools.GraphicsDeviceDescription o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(intX, intY);
        if (o_GraphicsDeviceDescription == null) {
        	o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(0);
        }
        if (o_GraphicsDeviceDescription == null) {
        	return;
        }
        intX = o_GraphicsDeviceDescription.getX();
        intY = o_GraphicsDeviceDescription.getY();
        // The timeline is the screen width minus 100 and sits 10 in from the screen corner. A
        // 1920-wide screen gives a 1820-wide timeline.
        m_InternalFrame_TimeLine.setSize(o_GraphicsDeviceDescription.getWidth()-100, m_InternalFrame_TimeLine.getHeight());
        m_InternalFrame_TimeLine.setLocation(intX+10, intY+10);
        // The play frame goes below the timeline. The cap keeps it at most 100 above the screen
        // bottom, before the extra 10 added below. Example: screen y 0 and height 1080, timeline
        // at 10 with height 900, gives 920, and the frame is placed at 930. With a timeline height
        // of 1000 the value is capped to 980, giving 990.
        intY = m_InternalFrame_TimeLine.getY()+m_InternalFrame_TimeLine.getHeight()+10;
        if (intY > o_GraphicsDeviceDescription.getY()+o_GraphicsDeviceDescription.getHeight()-100) {
        	intY = o_GraphicsDeviceDescription.getY()+o_GraphicsDeviceDescription.getHeight()-100;
        }
        m_InternalFrame_Play.setLocation(intX+10, intY+10);
    }

    private void formWindowClosing(WindowEvent evt) {
    	// Runs close after the current window event has been handled, not inside it.
    	EventQueueHandler.invokeLater(new Runnable () {
    		public void run () {
    			close(true, false); 
    		}
    	});
    }

    private void formWindowActivated(WindowEvent evt) {
    }

    /**
     * Text panes in the scene and text books lose focus whenever the main window is deactivated.
     */
    private void formWindowDeactivated(WindowEvent evt) {
    	if (m_InternalFrame_SceneBook != null) {
    		m_InternalFrame_SceneBook.looseFocusSceneBookTextPanes();
    	}
    	if (m_InternalFrame_TextBook != null) {
    		m_InternalFrame_TextBook.looseFocusSceneBookTextPanes();
    	}
    }

	@Override
	public void eventLiveShowSoundVIP(LiveShowSoundVIP p_LiveShowSoundVIP) {
		if (m_InternalFrame_TimeLine != null) {
			m_InternalFrame_TimeLine.setLiveShowSoundVIP(p_LiveShowSoundVIP);
		}
		if (m_InternalFrame_Play != null && p_LiveShowSoundVIP != null) {
			m_InternalFrame_Play.addPlay(p_LiveShowSoundVIP.getPlay());
		}
		if (p_LiveShowSoundVIP != null) {
			p_LiveShowSoundVIP.getPlay().setPlaySynchronizer(m_PlaySynchronisizer);
			p_LiveShowSoundVIP.setLiveShowUndo(getLiveShowUndo());
			p_LiveShowSoundVIP.addLiveShowVIPListener(this);
		}
	}

	public LiveShowSoundManagement getLiveShowSoundManagement () {
		return m_LiveShowSoundManagement;
	}


	@Override
	public void eventHDNoMixerFound(LiveShowSoundHD p_LiveShowSoundHD, AudioFormat p_AudioFormat) {
	}


	@Override
	public void eventHDInvalidSoundFile(LiveShowSoundHD p_LiveShowSoundHD, File p_SoundFile) {
	}


	@Override
	public void eventHDClosing(LiveShowSoundHD p_LiveShowSoundHD) {
		removeLiveShowSoundHDInternalFrame(p_LiveShowSoundHD);
	}


	@Override
	public void eventHDOpened(LiveShowSoundHD p_LiveShowSoundHD, File p_SoundFile, long p_SectionStart, long p_SectionEnd) {
		showLiveShowSoundHDInternalFrame(p_LiveShowSoundHD, p_SectionStart, p_SectionEnd);
	}
}
