/*
 * Runs the main application window: a maximized frame whose desktop pane holds every internal tool
 * window, a menu bar that opens those windows, and the project cycle of new, load, import, save,
 * export, close and exit. Sound, DMX and media each have a management object that holds one VIP.
 * The methods here hand the current project description and those VIPs to the timeline, scene
 * book, text book, remote and play frames. Long project work is queued on JobHandler, while layout
 * work goes through EventQueueHandler. Settings are kept in an ini file, window layout in a
 * per-project screen file, and a Backup thread saves copies of the open project.
 */
package MainPackage;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlObjects.ControlGroup;

import AlvaFen.LiveShowDMXManagement;

import GarleNex.LiveShowMediaManagement;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import CylaVo.JDialog_RemarkError;
import CylaVo.LiveShowInternalFrame_DMXDeviceEditor;
import CylaVo.LiveShowInternalFrame_DMXDeviceGroupView;
import CylaVo.LiveShowInternalFrame_DMXEffectsView;
import CylaVo.LiveShowInternalFrame_DMXHardwareSettings;
import CylaVo.LiveShowInternalFrame_DMXInputSettings;
import CylaVo.LiveShowInternalFrame_DMXMixer;
import CylaVo.LiveShowInternalFrame_DMXPresets_Color;
import CylaVo.LiveShowInternalFrame_DMXPresets_Dimmer;
import CylaVo.LiveShowInternalFrame_DMXPresets_PanTilt;
import CylaVo.LiveShowInternalFrame_DMXSceneView;
import CylaVo.LiveShowInternalFrame_DMXStageView;
import CylaVo.LiveShowInternalFrame_Export;
import CylaVo.LiveShowInternalFrame_Help;
import CylaVo.LiveShowInternalFrame_Import;
import CylaVo.LiveShowInternalFrame_JingleGroups;
import CylaVo.LiveShowInternalFrame_MediaServerSettings;
import CylaVo.LiveShowInternalFrame_MediaSourceView;
import CylaVo.LiveShowInternalFrame_MediaVideoConverter;
import CylaVo.LiveShowInternalFrame_MixerMain;
import CylaVo.LiveShowInternalFrame_ObjectGroupView;
import CylaVo.LiveShowInternalFrame_ObjectSettings;
import CylaVo.LiveShowInternalFrame_Play;
import CylaVo.LiveShowInternalFrame_PlayJingles;
import CylaVo.LiveShowInternalFrame_ProgramSettings;
import CylaVo.LiveShowInternalFrame_SceneBook;
import CylaVo.LiveShowInternalFrame_SoundHDView;
import CylaVo.LiveShowInternalFrame_TextBook;
import CylaVo.LiveShowInternalFrame_Timeline;
import CylaVo.LiveShowInternalFrame_Trackbounce;
import CylaVo.LiveShowInternalFrame_Trigger;
import CylaVo.LiveShowInternalFrame_Welcome;

import TorvaVik.LiveShowInternalFrame_RemoteBoard;

import LiveShowRemotePackage.LiveShowInternalFrame_RemoteServer;

import LiveShowScrollPackage.LiveShowMarkSettingsJInternalFrame;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;
import LiveShowVirtualPackage.LiveShowVIPListener;
import MileVel.LiveShowMediaSourceView;
import MediaObjectPackage.MediaSourceListener;

import OS.OSChecker;
import SoundGraphics.LiveShowSoundHDView;
import SoundGraphics.LiveShowSoundMixersInternalFrame;
import SoundSamplePackage.LiveShowSoundHDListener;

import java.awt.Color;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LiveShowPlayPackage.PlayRemoteActions;
import CylaVo.JDialog_Disclaimer;
import LiveShowVirtualPackage.LiveShowVIP;
import SPITModelPackage.SPIT_ObjectModel;
import SPITModelPackage.SPIT_TypeModel;
import BraviTor.SPITServer;
import SocketManagementPackage.LiveDBParserManager;
import SoundPackage.SoundMixers;
import SoundVirtualPackage.LiveShowSoundVIP;
import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.JobHandler;
import ToolsGraphics.ImagesTools;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.text.SimpleDateFormat;
import java.util.Date;
import LiveShowPlayPackage.PlayRemoteActionConfiguration;
import TorvaVik.RemoteBoard_Action;
import SoundPackage.JDialog_Sound_Lines;
import StartPackage.LiveShowDMXSystem;
import DMXGraphics.LiveShowDMXStageView;
import DMXVirtualPackage.LiveShowDMXVIPAdjustment;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MediaObjectPackage.MediaSource;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.BufferedWriter;
import java.io.FileWriter;
import DMXDevicePackage.DMXDeviceType;
import FileToolPackage.FileSelection;
import LiveShowObjectPackage.LiveShowDragDrop;
import SwingComponents.JDesktopPane_LiveShow;
import SwingComponents.JMenuBar_LiveShow;
import SwingComponents.JMenuItem_CheckBox;
import SwingComponents.JMenuItem_LiveShow;
import SwingComponents.JMenuSeparator_LiveShow;
import SwingComponents.JMenu_LiveShow;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import DMXHardwarePackage.DMXPowerSource;
import DMXVirtualPackage.LiveShowDMXVIP;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowVirtualPackage.LiveShowSceneBookPanel;
import ObdeLia.LiveShowMediaVIP;
import ServerAutoDetectPackage.ServerAutoDetect_Client;
import ServerAutoDetectPackage.ServerAutoDetect_Server;
import StartPackage.LiveShowMediaSystem;
import StartPackage.LiveShowSoundSystem;
import java.awt.Rectangle;
import java.awt.event.WindowFocusListener;
import javax.swing.JInternalFrame;
import DMX512.DMXUniverse;
import DMXDevicePackage.DMXDeviceGroup;
import DMXGraphics.LiveShowDMXDeviceSettings;
import DMXGraphics.LiveShowDMXDeviceTracking;
import DMXGraphics.LiveShowDMXDeviceTypeSelection;
import DMXGraphics.LiveShowDMXHardwareSelection;
import DMXHardwarePackage.DMXHardware;
import DMXScenePackage.DMXScene;
import LiveShowNotificationPackage.LiveShowNotification;
import LiveShowObjectPackage.LiveShowObjectGroup;
import CylaVo.LiveShowJingleGroup;
import MileVel.LiveShowMediaSourceInternalFrame;
import MediaPackage.MediaServer;
import MediaPlayerPackage.FFmpegVideoWarningDialog;
import BraviTor.SPITServer_Client;
import SoundGraphics.LiveShowSoundHDInternalFrame;
import SoundSamplePackage.LiveShowSoundHD;
import SwingFramePackage.JOptionDialog;
import java.awt.EventQueue;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.sound.sampled.AudioFormat;
import javax.swing.JOptionPane;
import MileVel.LiveShowMediaPanel;
import ObdeLia.MediaSource_Client;
import SoundSamplePackage.LiveShowSoundHDPanel;
import java.beans.PropertyVetoException;
import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXSceneBridge;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowScrollPackage.LiveShowScrollBarPanel;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import ObdeLia.LiveShowMediaSceneBridge;
import ObdeLia.MediaParentObject;
import SPITLibraryPackage.SPIT_Message;
import BraviTor.LiveShowSPITObject;
import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundSceneBridge;
import java.beans.PropertyChangeEvent;
import FileToolPackage.FileTools;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import java.io.Externalizable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import javax.swing.event.UndoableEditEvent;
import LiveShowPlayPackage.Playable;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusEvent;

/**
 * The one main window. The constructor stores it in s_SelfReference, and the static helpers and
 * the Backup thread reach the desktop only through that field. It listens to the VIPs it is given,
 * to time bars of sound and media frames, to the undo stack, to the current project description
 * and to its own desktop container, mostly to keep frames, menus and the title in step with the
 * project.
 */
public class LiveShowProjectDesktop 
											extends JFrame 
											implements LiveShowSoundHDListener, 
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
														   	   GraphicsDeviceTools.GraphicsDeviceListener{

    public static final int SOFTWAREVERSION = 5;
	
	/**
	 * Passed to OSChecker.checkProgramStart by a static initializer further down. That runs when
	 * the class loads, before any constructor and before the Backup thread starts, because static
	 * fields initialise in text order.
	 */
	public final static String PROGRAM_NAME = "LiveShow";
	/**
	 * Loaded once when the class loads, and set as the frame icon in initComponentsFurther.
	 */
	public final static ImageIcon s_ImageIcon = new ImageIcon(LiveShowProjectDesktop.class.getResource("/IconsPackage/LiveShow_Icon_show.png"));	

	public static final String INIFILE_FIELDSEPERATOR = "=";

	// Bestimmt die Hintergrundfarbe des Desktop 
	public static Color COLOR_BACKGROUND = new Color(20, 20, 20);

	/**
	 * Prefix of the progress notification title when loadProject opens a whole project.
	 * NOTIFICATION_IMPORT below is used instead when an import is merged into the open project. In
	 * both cases the project name follows after one space.
	 */
	@LiveLanguageString
	private static String NOTIFICATION_LOAD = "load";
	@LiveLanguageString
	private static String NOTIFICATION_IMPORT = "import";
	/**
	 * saveProject uses this title for a save and NOTIFICATION_EXPORT for an export, chosen by the
	 * export description's getSaveProject flag, with the project name after one space.
	 */
	@LiveLanguageString
	public static String NOTIFICATION_SAVE = "save";
	@LiveLanguageString
	public static String NOTIFICATION_EXPORT = "export";
	
	/**
	 * Shown by checkCloseProject while JobHandler still reports work. New project, load, load last
	 * project and exit all stop at that point, because checkCloseProject then returns false.
	 */
	@LiveLanguageString
	public static String NOTIFICATION_ERROR_JOBACTIVE = "Cannot close project while another job is active!";
	
	/**
	 * Title of the three-step notification that closeProject shows while it takes the project
	 * apart. It closes at the end of that method.
	 */
	@LiveLanguageString
	public static String NOTIFICATION_CLOSE = "Close";

	/**
	 * loadProject sets these texts one after another as action text on its nine-step notification:
	 * description, sound, DMX, media, VIP setup, scene book, jingles, screen and groups. The VIP
	 * setup and screen steps appear only when a whole project is loaded, not on import.
	 */
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_LOAD_DESCRIPTION = "Load Project's Description";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_LOAD_SOUND = "Load Sound";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_LOAD_DMX = "Load DMX";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_LOAD_MEDIA = "Load Media";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_LOAD_INITVIPS = "Initialize VIPs";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_LOAD_SCENEBOOK = "Load Scenebook";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_LOAD_JINGLES = "Load Jingles";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_LOAD_SCREEN = "Load Screen";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_LOAD_GROUPS = "Load Groups";

	/**
	 * saveProject sets these texts on its seven-step notification in the order description,
	 * groups, sound, DMX, media, scene book, jingles and screen. The jingle and screen texts
	 * appear only when those parts are actually written rather than deleted.
	 */
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_DESCRIPTION = "Save Project's Description";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_SOUND = "Save Sound";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_DMX = "Save DMX";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_MEDIA = "Save Media";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_SCENEBOOK = "Save Scenebook";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_JINGLES = "Save Jingles";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_SCREEN = "Save Screen";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_SAVE_GROUPS = "Save Groups";

	/**
	 * closeProject sets these texts in the order scene book, sound, DMX, media while it closes the
	 * modules.
	 */
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_CLOSE_SOUND = "Close Sound";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_CLOSE_DMX = "Close DMX";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_CLOSE_MEDIA = "Close Media";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_CLOSE_SCENEBOOK = "Close Scenebook";

	/**
	 * Title, header and remark of the error dialog that loadProject builds when any of the sound,
	 * DMX or media loaders leaves a load exception. The names of the failing modules follow the
	 * remark, one per line block.
	 */
	@LiveLanguageString
	public static String ERROR_LOAD_PROJECT_TITEL = "Error loading project";

	@LiveLanguageString
	public static String ERROR_LOAD_PROJECT_HEADER = "An error occurred while loading the project";

	@LiveLanguageString
	public static String ERROR_LOAD_PROJECT_REMARK = "The error occurs in following modules: ";

	/**
	 * Texts of saveProject's error dialog. It opens when a module save reports failure or when the
	 * description file could not be written; in the second case no module name follows the remark.
	 */
	@LiveLanguageString
	public static String ERROR_SAVE_PROJECT_TITEL = "Error saving project";

	@LiveLanguageString
	public static String ERROR_SAVE_PROJECT_HEADER = "An error occurred while saving the project";

	@LiveLanguageString
	public static String ERROR_SAVE_PROJECT_REMARK = "The error occurs in following modules: ";

	@LiveLanguageString
	public static String SPITCLIENTS_CONNECTED_HEADER = "There are still clients connected!";
	/**
	 * checkCloseProject puts this text in orange at the top of its question, and switches to a
	 * warning dialog. This happens only when the caller asked about trigger clients and
	 * SPITServer_Client reports at least one connected.
	 */
	@LiveLanguageString
	public static String SPITCLIENTS_CONNECTED_BODY = "Trigger clients are connected who may not have saved their changes yet.<br>The changes may be lost when you close the liveShow project.<br>If you want to save the changes in the Trigger Client first, select Cancel.";

	
	/**
	 * checkBackup joins title, header, body, the stored project name and origin path, and the
	 * instruction into the HTML of its yes or no question at startup.
	 */
	@LiveLanguageString
	public static String BACKUP_TITLE = "Automatic backup was found";
	@LiveLanguageString
	public static String BACKUP_HEADER = "This window is displayed because:"+
							"<br>1.) The liveSHOWsoftware was not terminated properly last time." +
							"<br>2.) The liveSHOWsoftware was started another time." +
							"<br>In case 1.) you can try to restore the automatic backup.";
	@LiveLanguageString
	public static String BACKUP_BODY = "An automatic backup was found for the following project:";
	@LiveLanguageString
	public static String BACKUP_INSTRUCTION = "Do you want to try restoring the backup?";

	/**
	 * Überprüfung des Programmstarts, statisch
	 * vor der Initialisierung von "s_SelfReference".
	 */
	private static boolean s_ProgramStartChecked = OSChecker.checkProgramStart(PROGRAM_NAME);
	
	/**
	 * Auf diese ControlGroup wird häufig
	 * zum Überprüfen von Buttons und Aktionen
	 * zugegriffen.
	 */
	private static ControlGroup s_ControlGroup_Default = new ControlGroup(0);

	public static ImageIcon s_IconCheckBox_Unselected = new ImageIcon(LiveShowProjectDesktop.class.getResource("/IconsPackage/CheckBox_Black_Unselected.png"));
	public static ImageIcon s_IconCheckBox_Selected = new ImageIcon(LiveShowProjectDesktop.class.getResource("/IconsPackage/CheckBox_Black_Selected.png"));

	
	/**
	 * Creating the Backup starts its SaveBackup thread as soon as this class loads, before any
	 * desktop exists. The thread calls s_SelfReference only after a project has been marked loaded
	 * through eventProjectJustLoaded, which the constructor calls after s_SelfReference is set.
	 */
	private static Backup s_Backup = new Backup();
	
	/**
	 * Content pane that parents every internal frame. It is set in initLiveShowComponents, so
	 * addInternalFrame and all the frame search loops need that method to have run first.
	 */
	private JDesktopPane m_DesktopPane;

	/**
	 * One management per domain, each owning the current VIP of that domain. They are created in
	 * initMembers with this frame as argument, get new VIPs from initProject or loadProject, and
	 * are closed in the close job.
	 */
	private LiveShowSoundManagement m_LiveShowSoundManagement;
	private LiveShowDMXManagement m_LiveShowDMXManagement;
	private LiveShowMediaManagement m_LiveShowMediaManagement;
	/**
	 * One synchroniser for the whole session, created in initMembers. The same instance goes to
	 * every VIP's Play, the timeline, the play control, each scene book panel and the text book.
	 * New or loaded projects do not replace it.
	 */
	private Play.PlaySynchronisizer m_PlaySynchronisizer;

	/**
	 * Undo stack handed to every VIP announced through the VIP event methods. This frame listens
	 * to it and refreshes the timeline's undo and redo controls on each change; closeProject
	 * clears it.
	 */
	private LiveShowUndo m_LiveShowUndo;
	
	/**
	 * Current project. It is null between closeProject and the next initProject or load, and
	 * refreshProject shows that by disabling the save, close and load-file menu items.
	 */
	private LiveShowProjectDescription m_LiveShowProjectDescription;
	/**
	 * Hand-off slot. The load actions put the new description here on the calling thread, and the
	 * queued load job moves it into m_LiveShowProjectDescription after checkCloseProject has
	 * queued the close.
	 */
	private LiveShowProjectDescription m_NEWLiveShowProjectDescription;
	
	/**
	 * Set from the OpenLastProject ini entry. When true, the constructor queues
	 * actionLoadLastProject, and each loadScreen run afterwards also checks the sound card and the
	 * mouse remote.
	 */
	private boolean m_ProgramLoadLastProject;
	/**
	 * Ini setting StartLastProject. actionLoadLastProject copies it into
	 * m_ProgramStartLastProjectNow, so only that automatic load can start playback.
	 */
	private boolean m_ProgramStartLastProject;
	/**
	 * One-shot flag read by the follow-up job at the end of loadProject, which queues
	 * actionPlayStart and then sets this back to false.
	 */
	private boolean m_ProgramStartLastProjectNow;
	
	/**
	 * When true, loadScreen starts the global mouse remote events after a screen file is applied
	 * while m_ProgramLoadLastProject is set.
	 */
	private boolean m_ProgramAutomaticSetupMouseRemote;
	/**
	 * Setting for shutdown when the timeline ends.
	 */
	private boolean m_ProgramShutdownTimelineEnd;

	/**
	 * Setting for shutting down the media servers.
	 */
	private boolean m_ProgramShutdownMediaServers;

	/**
	 * Activates the backup function during operation.
	 */
	private boolean m_ProgramAutomaticBackup;
	
	/**
	 * Stores whether a backup is currently running.
	 */
	private boolean m_BackupIsRunning;
	
	/**
	 * Recent project path names without the .lsp suffix, newest first. addLoadedProject,
	 * removeLoadedProject, refreshMenuLastOpenProjects and writeIni all use it under
	 * m_SyncLastOpenProjects, because load and save jobs on JobHandler update it.
	 */
	private ArrayList<String> m_LastOpenProjects;
    private final Object m_SyncLastOpenProjects = new Object();
	/**
	 * Cap enforced by addLoadedProject. With six entries, a new path drops the entry at index 5
	 * before it is inserted at index 0. readIni adds every listed file that still exists and does
	 * not apply this cap.
	 */
	public static int MAX_LASTOPENPROJECTS = 6;
	
	/**
	 * Defines the maximum wait time in miliseconds
	 * before an job is canceled.
	 */
	public static long s_MaxWaitTime_Job = 30000;	//30 Sekunden Timeout

	/**
	 * Built in initLiveShowComponents. The setEnabled override below switches it on and off
	 * together with the frame.
	 */
	private JMenuBar m_MenuBar;

	
	private JMenu m_MenuProject;
		private JMenuItem m_MenuItemProject_New;
		private JMenuItem m_MenuItemProject_Load;
		private JMenu m_MenuLastOpenProjects;
		private JMenuItem m_MenuItemProject_Save;
		private JMenuItem m_MenuItemProject_SaveUnder;
		private JMenuItem m_MenuItemProject_Export;
		private JMenuItem m_MenuItemProject_Import;
		private JMenuItem m_MenuItemProject_Close;
	
	private JMenu m_MenuSound;
		private JMenuItem m_MenuItemSound_LoadSoundFile;
		private JMenuItem m_MenuItemSound_Trackbounce;
		private JMenuItem m_MenuItemSound_SoundHDTable;
		private JMenuItem m_MenuItemSound_MediaVideoConverter;
	
	private JMenu m_MenuDMX;
		private JMenuItem m_MenuItem_DMXStageView;
		private JMenuItem m_MenuItem_DMXPresetsPanTilt;
		private JMenuItem m_MenuItem_DMXPresetsDimmer;
		private JMenuItem m_MenuItem_DMXPresetsColor;
		private JMenuItem m_MenuItem_DMXMixerView;
		private JMenuItem m_MenuItem_MainMixerView;
		private JMenuItem m_MenuItem_DMXSceneView;
		private JMenuItem m_MenuItem_DMXEffectsView;
		private JMenuItem m_MenuItem_DMXDeviceGroups;
		/**
		 * These two check boxes mirror LiveShowDMXSystem's percent and byte value flags. readIni
		 * sets their selection, and their actions write the ini only when the value really
		 * changes.
		 */
		private JCheckBoxMenuItem m_MenuItem_DMXShowUnitMixer_Percent;
		private JCheckBoxMenuItem m_MenuItem_DMXShowUnitMixer_ByteValues;

	private JMenu m_MenuMedia;
		private JMenuItem m_MenuItemMedia_LoadMediaFile;
		/**
		 * Mirrors MediaSource.s_VideoAnalyzer_ON. It is set by readIni's ShowVideoWarning entry
		 * and written back by writeIni.
		 */
		private JCheckBoxMenuItem m_MenuItem_MediaShowVideoWarnings;
		private JMenuItem m_MenuItemMedia_MediaVideoConverter;
		private JMenuItem m_MenuItemMedia_MediaSourceTable;
		private JMenuItem m_MenuItemMedia_Trigger;
		
	
	
	/**
	 * Created first in the Settings section of initLiveShowComponents but added to that menu last,
	 * after the remote items.
	 */
	private JMenuItem m_MenuItem_ProgramSettings;
    

        /**
         * Settings items come in pairs: one sits in the Settings menu and a twin ending in _DMX,
         * _Media or _Sound sits in another menu. A Swing menu item can belong to only one parent
         * menu, so each pair needs two objects, and both open the same internal frame.
         */
        private JMenuItem m_MenuItem_DMXHardwareSettings;
        private JMenuItem m_MenuItem_DMXHardwareSettings_DMX;
        private JMenuItem m_MenuItem_DMXInputSettings;
        private JMenuItem m_MenuItem_DMXInputSettings_DMX;    
        private JMenuItem m_MenuItem_DMXDeviceEditor;
        private JMenuItem m_MenuItem_DMXDeviceEditor_DMX;
        private JMenuItem m_MenuItem_DMXDeviceTypeImport;
        private JMenuItem m_MenuItem_DMXDeviceTypeImport_DMX;
        
        private JMenuItem m_MenuItemMedia_MediaServerSettings;
        private JMenuItem m_MenuItemMedia_MediaServerSettings_Media;
    
    
	
	private JMenuItem m_MenuItem_SoundMixer;
		private JMenuItem m_MenuItem_SoundMixer_Sound;
	
	private JMenuItem m_MenuItem_RemoteServer;
	private JMenuItem m_MenuItem_RemoteActionSettings;
	private JMenuItem m_MenuItem_RemoteMouseStartGlobal;

    private JMenu m_MenuSettings;
    private JMenu m_MenuWindows;
        private JMenuItem m_MenuItemWindows_TimeLine;
        private JMenuItem m_MenuItemWindows_ObjectGroups;
        private JMenuItem m_MenuItemWindows_PlayControl;
        private JMenuItem m_MenuItemWindows_SceneBook;
        private JMenuItem m_MenuItemWindows_TextBook;
        private JMenuItem m_MenuItemWindows_RemoteBoard;
        private JMenuItem m_MenuItemWindows_Jingle;
        private JMenuItem m_MenuItemWindows_JingleGroups;
        private JMenuItem m_MenuItemWindows_Alignment;
	private JMenu m_MenuHelp;
	    private JMenuItem m_MenuItemHelp_Welcome;	    
	    private JMenuItem m_MenuItemHelp_Short;
	    private JMenuItem m_MenuItemHelp_TutorialSound;
	    private JMenuItem m_MenuItemHelp_TutorialDMX;
	    private JMenuItem m_MenuItemHelp_TutorialMedia;
	    private JMenuItem m_MenuItemHelp_TutorialTrigger;
	    private JMenuItem m_MenuItemHelp_Timeline;
	    private JMenuItem m_MenuItemHelp_MainWindow;
	    private JMenuItem m_MenuItemHelp_Troubleshooting;
	    private JMenuItem m_MenuItemHelp_Context;
	    private JMenuItem m_MenuItemHelp_About;
	
	
	// Welcome - Window
	private LiveShowInternalFrame_Welcome m_LiveShowInternalFrame_Welcome;
	// ProgramSettings - Window
	private LiveShowInternalFrame_ProgramSettings m_InternalFrame_ProgramSettings;
	// Timeline
	private LiveShowInternalFrame_Timeline m_InternalFrame_TimeLine;
	private LiveShowInternalFrame_ObjectGroupView m_InternalFrame_ObjectGroupView;	
	// ObjectSettings und Jingle
	private LiveShowInternalFrame_Play m_InternalFrame_Play;
	/**
	 * Holds the object being edited after eventVIPObjectShowSettings, together with its
	 * clipboards. closeProject clears both before the project goes away.
	 */
	private LiveShowInternalFrame_ObjectSettings m_InternalFrame_ObjectSettings;	
	/**
	 * Its scene book panel is replaced by initProject and by loadProject. saveProject and
	 * saveBackup write whatever panel it holds at that time.
	 */
	private LiveShowInternalFrame_SceneBook m_InternalFrame_SceneBook;
	private LiveShowInternalFrame_TextBook m_InternalFrame_TextBook;
	private LiveShowInternalFrame_PlayJingles m_InternalFrame_PlayJingles;
	private LiveShowInternalFrame_JingleGroups m_InternalFrame_JingleGroups;	
	// MarkSettings
	private LiveShowMarkSettingsJInternalFrame m_InternalFrame_MarkSettings;
	/***************************** SOUND **************************** */
	// Mixer
	private LiveShowInternalFrame_MixerMain m_InternalFrame_MainMixerView;
	/**
	 * Shown centred when the sound VIP is active and SoundMixers.checkSoundCardActivated reports
	 * false. The constructor's mixer check job does this at startup, and loadScreen does it when
	 * loading the last project is enabled.
	 */
	private LiveShowSoundMixersInternalFrame m_InternalFrame_SoundMixer;
	// SoundGraphics
	private LiveShowInternalFrame_SoundHDView m_InternalFrame_SoundHDView;
	// Trackbounce
	private LiveShowInternalFrame_Trackbounce m_InternalFrame_Trackbounce;	
	// Help
	private LiveShowInternalFrame_Help m_InternalFrame_Help;	
	// RemoteServer
	private LiveShowInternalFrame_RemoteServer m_InternalFrame_RemoteServer;
	/* **************************** DMX **************************** */
	// HardwareSettings
	private LiveShowInternalFrame_DMXHardwareSettings m_InternalFrame_DMXHardareSettings;
	// InputSettings
	private LiveShowInternalFrame_DMXInputSettings m_InternalFrame_DMXInputSettings;
	// DeviceEditor
	private LiveShowInternalFrame_DMXDeviceEditor m_InternalFrame_DMXDeviceEditor;
	// StageView
	private LiveShowInternalFrame_DMXStageView m_InternalFrame_DMXStageView;
	// Device Groups
	private LiveShowInternalFrame_DMXDeviceGroupView m_InternalFrame_DMXDeviceGroupView;
	// Presets
	private LiveShowInternalFrame_DMXPresets_PanTilt m_InternalFrame_DMXPresets_PanTilt;
	private LiveShowInternalFrame_DMXPresets_Color m_InternalFrame_DMXPresets_Color;
	private LiveShowInternalFrame_DMXPresets_Dimmer m_InternalFrame_DMXPresets_Dimmer;
	// Mixer
	private LiveShowInternalFrame_DMXMixer m_InternalFrame_DMXMixerView;
	// SceneView
	private LiveShowInternalFrame_DMXSceneView m_InternalFrame_DMXSceneView;
	// Effects
	private LiveShowInternalFrame_DMXEffectsView m_InternalFrame_DMXEffectsView;
	/* **************************** Media  **************************** */
	// MediaServerSettings
	private LiveShowInternalFrame_MediaServerSettings m_InternalFrame_MediaServerSettings;
	// MediaVideoConverter
	private LiveShowInternalFrame_MediaVideoConverter m_InternalFrame_MediaVideoConverter;
	// MediaTable
	private LiveShowInternalFrame_MediaSourceView m_InternalFrame_MediaSourceView;
	// MediaTrigger
	private LiveShowInternalFrame_Trigger m_InternalFrame_Trigger;	
	/* **************************** Import / Export  **************************** */
	private LiveShowInternalFrame_Export m_InternalFrame_Export;	
	private LiveShowInternalFrame_Import m_InternalFrame_Import;	
	/* **** RemoteBoard **** */
	private LiveShowInternalFrame_RemoteBoard m_InternalFrame_RemoteBoard;

	/**
	 * Set first in the constructor. The static getters, the toFront helpers and the Backup thread
	 * use it without a null check, so none of them may run before the constructor has started.
	 */
	public static LiveShowProjectDesktop s_SelfReference;
	
	/**
	 * Set by close once checkCloseProject has agreed. The shutdown hook prints its message about
	 * an outside shutdown only while this is still false.
	 */
	public static boolean s_IsClosing = false;
	
	/**
	 * Starts false in initMembers and is overwritten by readIni. The constructor shows the
	 * disclaimer dialog on every start until an acceptance has been written to the ini.
	 */
	private boolean m_DisclaimerAccepted;
	/**
	 * Defaults to true. readIni and setShowWelcome change it, and the constructor shows the
	 * welcome frame centred while it is true.
	 */
	private boolean m_ShowWelcome;
	
	/**
	 * Non-modal dialog reused for every load and save error report, created in the constructor
	 * before the start check.
	 */
	private JDialog_RemarkError m_JDialog_RemarkError;

    /**
     * Creates the main desktop: sets up the managers and components, reads the settings,
     * shows the startup dialogs, loads the start project and redirects the log output.
     */
    public LiveShowProjectDesktop()
    {
        // Must come first: initComponentsFurther, initProject and the static helpers read
        // s_SelfReference, and the Backup thread started at class load uses it once a project
        // counts as loaded.
        s_SelfReference = this;
        // init vip time
        LiveShowVIP.setFrameTime(1000.0 / SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
        // Creates the undo stack, the synchroniser and the three managements that later steps rely
        // on. It also resets every setting to its default, so readIni only has to overwrite the
        // keys it finds.
        initMembers();
        // Makes the window close button do nothing by itself, so closing goes through
        // formWindowClosing and close rather than disposing the frame.
        initComponents();
        m_JDialog_RemarkError = new JDialog_RemarkError(this, false);
        // A failed start check ends the process with exit status 1 at this point, after
        // initMembers and initComponents but before the menus, frames or ini are touched.
        if (!s_ProgramStartChecked)
        {
            System.out.println("-------------------------");
            System.out.print("Error: ProgrammCheck Failure");
            System.out.println("-------------------------");
            System.exit(1);
        }
        // The parser's ini folder and the default image folder are both set inside the user config
        // directory, like the desktop ini, the logs and the backups.
        LiveDBParserManager.setINIPath(OSChecker.getPathUserHomeConfigDirectory() + java.io.File.separator);
        ImagesTools.s_LastOpenFile = new File(OSChecker.getPathUserHomeConfigDirectory() + java.io.File.separator + "DMXDevices");
        // Builds the menu bar and desktop pane and shows the frame. It must come before readIni,
        // which selects menu check boxes created here, and before initComponentsFurther, which
        // adds frames to the desktop pane.
        initLiveShowComponents();
        // laden ini datei
        readIni();
        // Creates and registers every internal frame. initProject below fills the timeline, scene
        // book, text book and remote frames built here, so this has to come first.
        initComponentsFurther();
        // create mixers
        SoundMixers.startProgram();
        SoundMixers.createSoundLinesPreview();
        // Starts with an empty project at status 0, so Save acts like Save Under until the project
        // is saved or loaded.
        initProject();
        // Registers for language changes; close removes this listener again.
        LiveLanguage.addLanguageListener(this, null);
        // Fills the Last Projects submenu from the list that readIni collected.
        refreshMenuLastOpenProjects();
        // refresh the project properties if a last opened file is known
        if ((m_LiveShowProjectDescription != null) && (LiveShowProjectDescription.s_LastOpenedFile != null))
        {
            m_LiveShowProjectDescription.setProjectProperties(null, null, null);
        }
        refreshFrameTitel();
        // Maximizes the frame. initScreen is then queued as an event, so the default frame layout
        // runs after the constructor's direct work.
        this.setExtendedState(MAXIMIZED_BOTH);
        // initScreen(true) also brings the DMX hardware settings frame to the front, as it does
        // for every new project.
        EventQueueHandler.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                initScreen(true);
            }
        });
        // multimonitor
        s_SelfReference.addComponentListener(this);
        s_SelfReference.addWindowStateListener(this);
        // With either automatic shutdown setting on, a queued event brings the program settings
        // frame to the front at startup.
        if ((m_ProgramShutdownTimelineEnd) || (m_ProgramShutdownMediaServers))
        {
            EventQueueHandler.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    LiveShowProjectDesktop.toFrontInternalFrame(m_InternalFrame_ProgramSettings);
                }
            });
        }
        // only until the disclaimer has been accepted
        if (!m_DisclaimerAccepted)
        {
            // The modal disclaimer blocks here. Declining calls close without a save question,
            // which exits the process. Agreeing stores the acceptance at once with writeIni.
            JDialog_Disclaimer o_JDialog_Disclaimer = new JDialog_Disclaimer(this, true);
            o_JDialog_Disclaimer.setVisible(true);
            if (!o_JDialog_Disclaimer.getAgree())
            {
                this.close(false, false);
            } else
            {
                m_DisclaimerAccepted = true;
                writeIni();
            }
        }
        // The welcome frame is centred by a queued event while ShowWelcome is true. setShowWelcome
        // rewrites the ini when that value changes.
        if (m_ShowWelcome)
        {
            EventQueueHandler.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    toFrontInternalFrameMiddle(m_LiveShowInternalFrame_Welcome);
                }
            });
        }
        // Gives the remote actions this frame before any project is loaded.
        PlayRemoteActions.setMainFrame(this);
        boolean boolBackUpLoaded = false;
        // The ini setting is passed even when it is false. The Backup starts with its own flag on,
        // so switching it off here also deletes any backup folder left from an earlier run.
        s_Backup.setAutomaticBackupIsOn(m_ProgramAutomaticBackup);
        // check if there is a final backup, if yes, load this
        if (m_ProgramAutomaticBackup)
        {
            // checkBackup asks the user. It returns true only when it has queued a restore; then
            // the last project is not loaded and SPITServer is not told about a new empty project.
            boolBackUpLoaded = checkBackup();
        }
        // load saved project
        if (!boolBackUpLoaded)
        {
            // The last project load is queued as an event so it starts after the constructor.
            // Without that setting, SPITServer is told at once about the new empty project.
            if (m_ProgramLoadLastProject)
            {
                EventQueueHandler.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        actionLoadLastProject();
                    }
                });
            } else
            {
                SPITServer.newProject(true);
            }
        }
        // Marks the empty start project as just loaded for the Backup thread. Later loads and
        // restores repeat this call for their own project.
        s_Backup.eventProjectJustLoaded(m_LiveShowProjectDescription);
        // are there some sound mixers?
        Runnable o_Runnable_CheckMixers = new Runnable()
        {
            @Override
            public void run()
            {
                // The mixer check runs as a job and only when no last project is loaded at
                // startup, because loadScreen makes the same check after a loaded project's
                // layout. It shows the sound mixer frame centred and a notice when the sound VIP
                // is active and no sound card is activated.
                if (!m_ProgramLoadLastProject)
                {
                    LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundManagement.getLiveShowSoundVIP();
                    if ((o_LiveShowSoundVIP != null) && (o_LiveShowSoundVIP.getActive()))
                    {
                        if (!SoundMixers.checkSoundCardActivated())
                        {
                            EventQueueHandler.invokeLater(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    LiveShowProjectDesktop.toFrontInternalFrameMiddle(m_InternalFrame_SoundMixer);
                                    SoundMixers.showNoActiveSoundMixers();
                                }
                            });
                        }
                    }
                }
            }
        };
        // start thread to allow this late call
        JobHandler.addJob(o_Runnable_CheckMixers);
        // From here on standard output and error go to logOut_ and logErr_ files in the config
        // directory, named with the minute stamp and .txt. Any failure while preparing them is
        // ignored, and output then stays where it was.
        try
        {
            // Trimming runs before the new files are made, and each call deletes at most one
            // oldest file. With 12 old logOut files, one is deleted and the new file brings the
            // count back to 12, so the number settles there.
            clearLogFiles();
            clearErrFiles();
            String stringDate = getSimpleDateFormat();
            File o_FileOut = new File(OSChecker.getPathUserHomeConfigDirectory() + File.separator + "logOut_" + stringDate + ".txt");
            // A second start within the same minute produces the same name, so the earlier file of
            // that minute is deleted first.
            if (o_FileOut.exists())
            {
                o_FileOut.delete();
            }
            File o_FileErr = new File(OSChecker.getPathUserHomeConfigDirectory() + File.separator + "logErr_" + stringDate + ".txt");
            if (o_FileErr.exists())
            {
                o_FileErr.delete();
            }
            // Every later println in this class, including the close trace and the shutdown hook
            // message, goes into these files.
            System.setOut(new PrintStream(o_FileOut));
            System.setErr(new PrintStream(o_FileErr));
        } catch (Exception e1)
        {
        }
        // Operating system details are the first lines written to the new output file.
        System.out.println("----- OS ------");
        System.out.println("OSChecker OSName: " + OSChecker.getOSName());
        System.out.println("OSChecker OSVersion: " + OSChecker.getOSVersion());
        System.out.println("OSChecker OSArchitecture: " + OSChecker.getOSArchitecture());
        System.out.println("OSChecker OSArchitectureFlag: " + OSChecker.getOSArchitectureFlag());
        System.out.println();
        OSChecker.checkJavaHome();
        // The hook runs on any JVM shutdown, including the System.exit in close. It writes its
        // line only when close has not set s_IsClosing, so a normal exit leaves no trace of it.
        Thread shutdownHook = new Thread("myapp-shutdown-hook")
        {
            @Override
            public void run()
            {
                if (!s_IsClosing)
                {
                    System.out.println("--------------------- liveSHOW is shutdown from outside -------------------");
                    System.err.println("--------------------- liveSHOW is shutdown from outside -------------------");
                }
            }
        };
        // Registered last, after output already goes to the log files, so its message lands there.
        Runtime.getRuntime().addShutdownHook(shutdownHook);
    }

    /**
     * Returns the current local time as year_month_day__hour_minute, with a four-digit year and
     * two-digit other fields. Seconds are left out, so names made in the same minute are equal.
     */
    public static String getSimpleDateFormat()
    {
        SimpleDateFormat o_SimpleDateFormat = new SimpleDateFormat("yyyy_MM_dd__HH_mm");
        Date o_Date = new Date();
        String stringDate = o_SimpleDateFormat.format(o_Date);
        return stringDate;
    }

    /**
     * Deletes the oldest "logOut" file when there are more than 11 of them.
     */
    public static void clearLogFiles()
    {
        // Keeps the oldest matching file found so far by last-modified time. When two times are
        // equal, the file listed first stays the candidate.
        File o_FileOldest = null;
        FileTime o_FileTimeLast = null;
        File o_File;
        int intLogFileCount = 0;
        // Scans the whole config directory and counts every name starting with logOut, whatever
        // its extension.
        File o_FileLogDirectory = new File(OSChecker.getPathUserHomeConfigDirectory());
        if (!o_FileLogDirectory.exists())
        {
            return;
        }
        File[] o_Files = o_FileLogDirectory.listFiles();
        if (o_Files == null)
        {
            return;
        }
        // An error reading any file's attributes abandons the whole trim, so nothing is deleted on
        // that start.
        try
        {
            for (int intFile = 0; intFile < o_Files.length; intFile++)
            {
                o_File = o_Files[intFile];
                if ((o_File != null) && (o_File.getName().startsWith("logOut")))
                {
                    intLogFileCount++;
                    BasicFileAttributes o_BasicFileAttributes = Files.readAttributes(o_File.toPath(), BasicFileAttributes.class);
                    FileTime o_FileTime = o_BasicFileAttributes.lastModifiedTime();
                    if (o_FileOldest == null)
                    {
                        o_FileTimeLast = o_FileTime;
                        o_FileOldest = o_File;
                    } else
                    {
                        if (o_FileTime.compareTo(o_FileTimeLast) < 0)
                        {
                            o_FileOldest = o_File;
                            o_FileTimeLast = o_FileTime;
                        }
                    }
                }
            }
        } catch (Exception ee)
        {
            return;
        }
        // Deletes only above 11 files, and only one file per call. With 15 files, one start leaves
        // 14 before the constructor adds its new log.
        if ((intLogFileCount > 11) && (o_FileOldest != null))
        {
            o_FileOldest.delete();
        }
    }

    /**
     * Deletes the oldest "logErr" file when there are more than 11 of them.
     */
    public static void clearErrFiles()
    {
        // Same procedure as clearLogFiles, for names starting with logErr; the two counts are kept
        // apart.
        File o_FileOldest = null;
        FileTime o_FileTimeLast = null;
        File o_File;
        int intLogFileCount = 0;
        File o_FileLogDirectory = new File(OSChecker.getPathUserHomeConfigDirectory());
        if (!o_FileLogDirectory.exists())
        {
            return;
        }
        File[] o_Files = o_FileLogDirectory.listFiles();
        if (o_Files == null)
        {
            return;
        }
        try
        {
            for (int intFile = 0; intFile < o_Files.length; intFile++)
            {
                o_File = o_Files[intFile];
                if ((o_File != null) && (o_File.getName().startsWith("logErr")))
                {
                    intLogFileCount++;
                    BasicFileAttributes o_BasicFileAttributes = Files.readAttributes(o_File.toPath(), BasicFileAttributes.class);
                    FileTime o_FileTime = o_BasicFileAttributes.lastModifiedTime();
                    if (o_FileOldest == null)
                    {
                        o_FileTimeLast = o_FileTime;
                        o_FileOldest = o_File;
                    } else
                    {
                        if (o_FileTime.compareTo(o_FileTimeLast) < 0)
                        {
                            o_FileOldest = o_File;
                            o_FileTimeLast = o_FileTime;
                        }
                    }
                }
            }
        } catch (Exception ee)
        {
            return;
        }
        // As with logOut files, at most one logErr file is removed per start.
        if ((intLogFileCount > 11) && (o_FileOldest != null))
        {
            o_FileOldest.delete();
        }
    }

    /**
     * (Re-)initialises member objects.
     */
    private void initMembers()
    {
        // Sets the language file base name before any frame or menu is created.
        LiveLanguage.setDefaultLanguageFileBaseName("LiveShow");
        // Every setting gets its default here, so readIni, which only sets the keys it finds,
        // leaves the rest at these values.
        m_DisclaimerAccepted = false;
        // shows the welcome window at start
        m_ShowWelcome = true;
        m_ProgramLoadLastProject = false;
        m_ProgramStartLastProject = false;
        m_ProgramStartLastProjectNow = false;
        m_ProgramAutomaticSetupMouseRemote = false;
        m_ProgramShutdownTimelineEnd = false;
        m_ProgramShutdownMediaServers = false;
        // automatic backup
        m_ProgramAutomaticBackup = false;
        m_BackupIsRunning = false;
        // A fresh list; readIni clears it again before it fills it from the file.
        m_LastOpenProjects = new ArrayList<String>();
        // frame rate from the audio format
        SPIT_TypeModel.FRAMESPERSECOND = SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate();
        SPIT_ObjectModel.FRAMESPERSECOND = SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate();
        // The undo stack exists before the managements are created, and this frame registers to
        // refresh the undo and redo controls.
        m_LiveShowUndo = new LiveShowUndo();
        m_LiveShowUndo.addUndoRedoListener(this);
        // The synchroniser is created before the managements and before the frames that receive it
        // in initComponentsFurther and initProject.
        m_PlaySynchronisizer = Play.createPlaySynchronisizer();
        // The managements are created last and receive this frame; their VIPs are made later by
        // initProject.
        m_LiveShowSoundManagement = new LiveShowSoundManagement(this);
        m_LiveShowDMXManagement = new LiveShowDMXManagement(this);
        m_LiveShowMediaManagement = new LiveShowMediaManagement(this);
    }


    /**
     * Creates every internal frame, adds it to the desktop and sets its starting visibility; only
     * the timeline and the play control stay visible. The refresh calls at the end need several of
     * these frames, so they come last.
     */
    private void initComponentsFurther()
    {
        this.setIconImage( s_ImageIcon.getImage());

        // The welcome frame is added before the help frame exists, so addInternalFrame cannot
        // attach the help listener to it.
        m_LiveShowInternalFrame_Welcome = new LiveShowInternalFrame_Welcome();
        addInternalFrame( m_LiveShowInternalFrame_Welcome );
        m_LiveShowInternalFrame_Welcome.setVisible(false);
        m_LiveShowInternalFrame_Welcome.setDefaultCloseOperation(HIDE_ON_CLOSE);

        // From here on addInternalFrame registers the help frame as internal-frame listener on
        // each new frame. The three managements, the remote action configuration and the sound
        // lines dialog also receive it as their help focus listener.
        m_InternalFrame_Help = new LiveShowInternalFrame_Help();
        addInternalFrame(m_InternalFrame_Help );
        m_InternalFrame_Help.setVisible(false);
        m_InternalFrame_Help.setDefaultCloseOperation(HIDE_ON_CLOSE);
        m_LiveShowSoundManagement.setHelpFocusListener(m_InternalFrame_Help);
        m_LiveShowDMXManagement.setHelpFocusListener(m_InternalFrame_Help);
        m_LiveShowMediaManagement.setHelpFocusListener(m_InternalFrame_Help);
        PlayRemoteActionConfiguration.setHelpFocusListener(m_InternalFrame_Help);
        JDialog_Sound_Lines.setHelpFocusListener(m_InternalFrame_Help);

        // The timeline gets this frame and stays visible; initProject later gives it the VIPs and
        // the synchroniser.
        m_InternalFrame_TimeLine = new LiveShowInternalFrame_Timeline(this);
        addInternalFrame(m_InternalFrame_TimeLine );
        m_InternalFrame_TimeLine.setVisible(true);

        m_InternalFrame_ObjectGroupView = new LiveShowInternalFrame_ObjectGroupView();
        addInternalFrame(m_InternalFrame_ObjectGroupView );
        m_InternalFrame_ObjectGroupView.setVisible(false);

        m_InternalFrame_SceneBook = new LiveShowInternalFrame_SceneBook(this);
        addInternalFrame(m_InternalFrame_SceneBook );
        m_InternalFrame_SceneBook.setVisible(false);

        m_InternalFrame_TextBook = new LiveShowInternalFrame_TextBook(this);
        this.addInternalFrame(m_InternalFrame_TextBook);
        m_InternalFrame_TextBook.setVisible(false);

        // The play control is built around the shared synchroniser and stays visible next to the
        // timeline.
        m_InternalFrame_Play = new LiveShowInternalFrame_Play( m_PlaySynchronisizer );
        addInternalFrame(m_InternalFrame_Play );
        m_InternalFrame_Play.setVisible(true);

        m_InternalFrame_ObjectSettings = new LiveShowInternalFrame_ObjectSettings();
        addInternalFrame(m_InternalFrame_ObjectSettings );
        m_InternalFrame_ObjectSettings.setVisible(false);

        m_InternalFrame_MarkSettings = new LiveShowMarkSettingsJInternalFrame();
        addInternalFrame(m_InternalFrame_MarkSettings );
        m_InternalFrame_MarkSettings.setVisible(false);


        m_InternalFrame_DMXStageView = new LiveShowInternalFrame_DMXStageView();
        addInternalFrame(m_InternalFrame_DMXStageView );
        m_InternalFrame_DMXStageView.setVisible(false);
       
        m_InternalFrame_DMXDeviceGroupView = new LiveShowInternalFrame_DMXDeviceGroupView();
        addInternalFrame(m_InternalFrame_DMXDeviceGroupView );
        m_InternalFrame_DMXDeviceGroupView.setVisible(false);

        m_InternalFrame_DMXEffectsView = new LiveShowInternalFrame_DMXEffectsView();
        addInternalFrame(m_InternalFrame_DMXEffectsView );
        m_InternalFrame_DMXEffectsView.setVisible(false);


        m_InternalFrame_DMXPresets_PanTilt = new LiveShowInternalFrame_DMXPresets_PanTilt();
        addInternalFrame(m_InternalFrame_DMXPresets_PanTilt );
        m_InternalFrame_DMXPresets_PanTilt.setVisible(false);

        m_InternalFrame_DMXPresets_Color = new LiveShowInternalFrame_DMXPresets_Color();
        addInternalFrame(m_InternalFrame_DMXPresets_Color );
        m_InternalFrame_DMXPresets_Color.setVisible(false);

        m_InternalFrame_DMXPresets_Dimmer = new LiveShowInternalFrame_DMXPresets_Dimmer();
        addInternalFrame(m_InternalFrame_DMXPresets_Dimmer );
        m_InternalFrame_DMXPresets_Dimmer.setVisible(false);

        m_InternalFrame_DMXMixerView = new LiveShowInternalFrame_DMXMixer();
        addInternalFrame(m_InternalFrame_DMXMixerView );
        m_InternalFrame_DMXMixerView.setVisible(false);

        m_InternalFrame_MainMixerView = new LiveShowInternalFrame_MixerMain();
        addInternalFrame( m_InternalFrame_MainMixerView );
        m_InternalFrame_MainMixerView.setVisible(false);


        m_InternalFrame_DMXSceneView = new LiveShowInternalFrame_DMXSceneView();
        addInternalFrame(m_InternalFrame_DMXSceneView );
        m_InternalFrame_DMXSceneView.setVisible(false);


        m_InternalFrame_DMXHardareSettings = new LiveShowInternalFrame_DMXHardwareSettings();
        addInternalFrame(m_InternalFrame_DMXHardareSettings );
        m_InternalFrame_DMXHardareSettings.setVisible(false);


        m_InternalFrame_DMXInputSettings = new LiveShowInternalFrame_DMXInputSettings();
        addInternalFrame(m_InternalFrame_DMXInputSettings );
        m_InternalFrame_DMXInputSettings.setVisible(false);

        m_InternalFrame_ProgramSettings = new LiveShowInternalFrame_ProgramSettings();
        addInternalFrame(m_InternalFrame_ProgramSettings);
        m_InternalFrame_ProgramSettings.setVisible(false);

        m_InternalFrame_DMXDeviceEditor = new LiveShowInternalFrame_DMXDeviceEditor();
        // The DMX device editor held by LiveShowDMXSystem listens to this frame's internal frame
        // events.
        m_InternalFrame_DMXDeviceEditor.addInternalFrameListener( LiveShowDMXSystem.getLiveShowDMXDeviceEditor() );
        addInternalFrame(m_InternalFrame_DMXDeviceEditor );
        m_InternalFrame_DMXDeviceEditor.setVisible(false);

        m_InternalFrame_SoundMixer = new LiveShowSoundMixersInternalFrame();
        addInternalFrame(m_InternalFrame_SoundMixer);
        m_InternalFrame_SoundMixer.setFocusable(true);
        m_InternalFrame_SoundMixer.setVisible(false);
        // HIDE_ON_CLOSE keeps these frames alive when the user closes them, so the menu actions
        // can bring the same instance back with toFrontInternalFrame.
        m_InternalFrame_SoundMixer.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);



        m_InternalFrame_SoundHDView = new LiveShowInternalFrame_SoundHDView();
        addInternalFrame(m_InternalFrame_SoundHDView);
        m_InternalFrame_SoundHDView.setFocusable(true);
        m_InternalFrame_SoundHDView.setVisible(false);
        m_InternalFrame_SoundHDView.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        // The sound list sends its load requests back here, to requestLoadSoundFile.
        m_InternalFrame_SoundHDView.addRequestListener(s_SelfReference);



        m_InternalFrame_Trackbounce = new LiveShowInternalFrame_Trackbounce(this);
        addInternalFrame(m_InternalFrame_Trackbounce);
        m_InternalFrame_Trackbounce.setFocusable(true);
        m_InternalFrame_Trackbounce.setVisible(false);
        m_InternalFrame_Trackbounce.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

        m_InternalFrame_MediaServerSettings = new LiveShowInternalFrame_MediaServerSettings();
        addInternalFrame( m_InternalFrame_MediaServerSettings );
        m_InternalFrame_MediaServerSettings.setFocusable( true );
        m_InternalFrame_MediaServerSettings.setVisible( false );
        m_InternalFrame_MediaServerSettings.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

        m_InternalFrame_MediaVideoConverter = new LiveShowInternalFrame_MediaVideoConverter();
        addInternalFrame( m_InternalFrame_MediaVideoConverter );
        m_InternalFrame_MediaVideoConverter.setFocusable( true );
        m_InternalFrame_MediaVideoConverter.setVisible( false );
        m_InternalFrame_MediaVideoConverter.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

        m_InternalFrame_MediaSourceView = new LiveShowInternalFrame_MediaSourceView();
        addInternalFrame( m_InternalFrame_MediaSourceView );
        m_InternalFrame_MediaSourceView.setFocusable( true );
        m_InternalFrame_MediaSourceView.setVisible( false );
        m_InternalFrame_MediaSourceView.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        // The media list sends its load requests back here, to requestLoadMediaFile.
        m_InternalFrame_MediaSourceView.addRequestListener(s_SelfReference);


        m_InternalFrame_Trigger = new LiveShowInternalFrame_Trigger();
        addInternalFrame( m_InternalFrame_Trigger );
        m_InternalFrame_Trigger.setFocusable( true );
        m_InternalFrame_Trigger.setVisible( false );
        m_InternalFrame_Trigger.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

        

        m_InternalFrame_RemoteServer = new LiveShowInternalFrame_RemoteServer();
        addInternalFrame( m_InternalFrame_RemoteServer );
        m_InternalFrame_RemoteServer.setFocusable( true );
        m_InternalFrame_RemoteServer.setVisible( false );
        m_InternalFrame_RemoteServer.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

        m_InternalFrame_PlayJingles = new LiveShowInternalFrame_PlayJingles(this);
        addInternalFrame(m_InternalFrame_PlayJingles );
        m_InternalFrame_PlayJingles.setVisible(false);

        m_InternalFrame_JingleGroups = new LiveShowInternalFrame_JingleGroups();
        addInternalFrame(m_InternalFrame_JingleGroups );
        m_InternalFrame_JingleGroups.setVisible(false);
        
        m_InternalFrame_Export = new LiveShowInternalFrame_Export();
        addInternalFrame(m_InternalFrame_Export );
        m_InternalFrame_Export.setFocusable( true );
        m_InternalFrame_Export.setVisible( false );
        m_InternalFrame_Export.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        
        m_InternalFrame_Import = new LiveShowInternalFrame_Import();
        addInternalFrame(m_InternalFrame_Import );
        m_InternalFrame_Import.setFocusable( true );
        m_InternalFrame_Import.setVisible( false );
        m_InternalFrame_Import.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

        RemoteBoard_Action.createRemoteActionsGlobal();
        m_InternalFrame_RemoteBoard = new LiveShowInternalFrame_RemoteBoard();
        addInternalFrame( m_InternalFrame_RemoteBoard );
        m_InternalFrame_RemoteBoard.setFocusable( true );
        m_InternalFrame_RemoteBoard.setVisible( false );
        m_InternalFrame_RemoteBoard.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

        // Both refresh calls need the timeline, scene book and text book frames created above. No
        // project exists yet at this point, so refreshProject disables save, save under, close and
        // both load-file items and clears the title.
        refreshUndoRedo();
        refreshProject();

    }


    /**
     * Shows "LiveShow" without a project, otherwise the name, three spaces and the path in
     * parentheses. A project Gala in /shows, for example, gives "Gala   (/shows)".
     */
    public void refreshFrameTitel() {
        if (m_LiveShowProjectDescription == null) {
            setTitle("LiveShow");
            return;
        }


        StringBuffer o_StringBuffer = new StringBuffer();
        o_StringBuffer.append(m_LiveShowProjectDescription.getProjectName());
        o_StringBuffer.append("   (");
        o_StringBuffer.append(m_LiveShowProjectDescription.getProjectPath());
        o_StringBuffer.append(")");
        setTitle(o_StringBuffer.toString());

    }


    /**
     * Writes the ini only when the value actually changes. writeIni can still refuse while readIni
     * is running.
     */
    public void setShowWelcome(boolean p_ShowWelcome) {
        if( m_ShowWelcome == p_ShowWelcome) return;
        m_ShowWelcome=p_ShowWelcome;

        this.writeIni();
    }
    public boolean getShowWelcome() {
        return m_ShowWelcome;
    }

    /**
     * True only while readIni processes the file. writeIni checks it and returns false without
     * writing, so the file is never replaced halfway through reading.
     */
    private boolean m_ReadIni_Active = false;
	//<editor-fold defaultstate="collapsed" desc="class fields">
	
	
   public static final Object s_SyncWriteIni = new Object();
	//</editor-fold>	
	//<editor-fold defaultstate="collapsed" desc="ini file">
   public boolean readIni(){
     
      // Passes the current crossover correction frame count back through its setter before any ini
      // entry is read.
      LiveShowDMXVIPAdjustment.setAdjustmentCrossoverCorrectionFrames(LiveShowDMXVIPAdjustment.getAdjustmentCrossoverCorrectionFrames());

      // Fixed file name in the user config directory, shared with writeIni.
      String stringIniFileName = OSChecker.getPathUserHomeConfigDirectory()+"/LiveShowProjectDesctop.ini";
      

      File o_FileIni = new File( stringIniFileName );      
      // A missing file returns false and leaves every default from initMembers in place, including
      // an empty recent project list.
      if( o_FileIni.exists()==false ) return false; 
      
      // Set only after the existence check, so the early return cannot leave it true; it is reset
      // after the streams are closed.
      m_ReadIni_Active=true;
      
      boolean boolIni = false;
      
      FileReader o_FileReaderIni = null;
      BufferedReader o_BufferedReader = null;
      
      // The recent list is rebuilt from the file and keeps the file's order, newest first as
      // writeIni wrote it.
      m_LastOpenProjects.clear();
      
      try {
            o_FileReaderIni = new FileReader( o_FileIni );
            o_BufferedReader = new BufferedReader(o_FileReaderIni);
            String stringLine = o_BufferedReader.readLine();
            while ( stringLine != null)  // Lese jede Zeile der Daei
            {
               String[] s_ValuePair;
               // Lines have the form name=value=description, as writeIni writes them, and only the
               // first two fields are used. Section marker lines such as ProgramSettings contain
               // no "=", split into one field and are skipped below.
               s_ValuePair = stringLine.split("=");
               if(s_ValuePair==null)
               {    stringLine = o_BufferedReader.readLine();
                    continue;               
               }
               if(s_ValuePair.length<2)
               {    stringLine = o_BufferedReader.readLine();
                    continue;               
               } 
               // An empty or blank value skips the line and leaves that setting unchanged.
               if(s_ValuePair[1].trim().length()>0)
               {
                  String stringPropertyName  = s_ValuePair[0].trim();
                  String stringPropertyValue = s_ValuePair[1].trim();
                
                  if(stringPropertyName.trim().equals("DisclaimerAccepted"))
                  {
                     // Matching ignores case here, so TRUE or True also count as true; any other
                     // value sets false.
                     if("true".equals(stringPropertyValue.toLowerCase()))
                        m_DisclaimerAccepted = true;
                     else
                        m_DisclaimerAccepted = false;  
                     boolIni = true;  
                  }   
                  else if(stringPropertyName.trim().equals("ShowWelcome"))
                  {
                     if("true".equals(stringPropertyValue.toLowerCase()))
                        m_ShowWelcome = true;
                     else
                        m_ShowWelcome = false;  
                     boolIni = true;  
                  }                  
                  else if(stringPropertyName.trim().equals("UNDOLimit")) 
                  {
                     // Integer.valueOf throws NumberFormatException on a value that is not a
                     // number, which ends the loop and skips all later lines of the file.
                     int intUndoLimit = Integer.valueOf(stringPropertyValue);
                     LiveShowUndo.setUndoLimit(intUndoLimit);
                     boolIni = true;  
                  }   
                  else if(stringPropertyName.trim().equals("LastProjectPath"))
                  {
                     // A path that no longer exists is stored as null rather than as a stale file.
                     File o_FileLastPath = new File( stringPropertyValue );
                     if(o_FileLastPath.exists()==false) o_FileLastPath=null;
                     LiveShowProjectDescription.s_LastOpenedFile = o_FileLastPath;
                     boolIni = true;
                  }  
                  else if(stringPropertyName.trim().equals("LastProjectExportPath"))
                  {
                     File o_FileLastPath = new File( stringPropertyValue );
                     if(o_FileLastPath.exists()==false) o_FileLastPath=null;
                     LiveShow_ExportDescription.s_LastFile = o_FileLastPath;
                     boolIni = true;
                  }  
                  else if(stringPropertyName.trim().equals("LastProjectImportPath"))
                  {
                     File o_FileLastPath = new File( stringPropertyValue );
                     if(o_FileLastPath.exists()==false) o_FileLastPath=null;
                     LiveShow_ImportDescription.s_LastFile = o_FileLastPath;
                     boolIni = true;
                  }     
                  else if(stringPropertyName.trim().equals("LastOpenProjects")) 
                  {
                     // The stored value is a path name without suffix. The entry is kept only if
                     // that name plus .lsp exists, so deleted projects drop out of the list.
                     File o_FileLastProject = new File( stringPropertyValue+".lsp" );
                     if(o_FileLastProject.exists()==true)
                        m_LastOpenProjects.add(stringPropertyValue);
                     boolIni = true;  
                  }
                  
                  else if(stringPropertyName.trim().equals("OpenLastProject"))
                  {
                     // Boolean.valueOf ignores case and gives false for anything other than true.
                     boolean booleanLoadLastProject = Boolean.valueOf(stringPropertyValue);
                     m_ProgramLoadLastProject = booleanLoadLastProject;
                     boolIni = true;  
                  }           
                  else if(stringPropertyName.trim().equals("AutomaticBackup"))
                  {
                     boolean booleanAutomaticBackup = Boolean.valueOf(stringPropertyValue);
                     m_ProgramAutomaticBackup = booleanAutomaticBackup;
                     boolIni = true;  
                  } 
                  else if(stringPropertyName.trim().equals("StartLastProject"))
                  {
                     boolean booleanStartLastProject = Boolean.valueOf(stringPropertyValue);
                     m_ProgramStartLastProject = booleanStartLastProject;
                     boolIni = true;  
                  }  
                  else if(stringPropertyName.trim().equals("AutomaticSetupMouseRemote"))
                  {
                     boolean booleanAutomaticSetupMouseRemote = Boolean.valueOf(stringPropertyValue);
                     m_ProgramAutomaticSetupMouseRemote = booleanAutomaticSetupMouseRemote;
                     boolIni = true;  
                  }   
                  else if(stringPropertyName.trim().equals("DefaultLength_SceneBridge"))
                  {                     
                     // Stored in milliseconds and turned into frames by dividing by the frame time
                     // and truncating; 5000 ms at a frame time of 0.02 ms gives 250000 frames. A
                     // bad number is caught here and does not end the read.
                     try {
                           long longMillis = Long.valueOf(stringPropertyValue);
                           LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE = (long)( longMillis / LiveShowVIP.FRAMETIME );
                        } 
                           catch (Exception e) {}
                     boolIni = true;  
                  }  
                  else if(stringPropertyName.trim().equals("DefaultLength_Object"))
                  {                     
                     try {
                           long longMillis = Long.valueOf(stringPropertyValue);
                           LiveShowObjectDescription.DEFAULTFRAMELENGTH = (long)( longMillis / LiveShowVIP.FRAMETIME );
                        } 
                           catch (Exception e) {}
                     boolIni = true;  
                  }                    
                  else if(stringPropertyName.trim().equals("SoundLineCount"))
                  {                     
                     // A bad count is caught here. The pending count _NEW is then set from
                     // whatever SOUND_SOUNDLINES_COUNT holds, so both values agree after reading.
                     try {
                           int intSoundLineCount = Integer.parseInt(stringPropertyValue);
                           SoundMixers.SOUND_SOUNDLINES_COUNT = Integer.valueOf(intSoundLineCount);
                        } 
                           catch (Exception e) {}
                     SoundMixers.SOUND_SOUNDLINES_COUNT_NEW = SoundMixers.SOUND_SOUNDLINES_COUNT;
                     boolIni = true;  
                  }                            
                  else if(stringPropertyName.trim().equals("ShutdownTimelineEnd"))
                  {
                     boolean booleanShutdownTimelineEnd = Boolean.valueOf(stringPropertyValue);
                     m_ProgramShutdownTimelineEnd = booleanShutdownTimelineEnd;
                     boolIni = true;  
                  }     
                  else if(stringPropertyName.trim().equals("ShutdownMediaServers"))
                  {
                     boolean booleanShutdownMediaServers = Boolean.valueOf(stringPropertyValue);
                     m_ProgramShutdownMediaServers = booleanShutdownMediaServers;
                     boolIni = true;  
                  }                  
                  else if(stringPropertyName.trim().equals("ShowDMXMixerValuesInPercent")) 
                  {
                    boolean boolShowDMXValuesInPercent;
                     // Unlike the entries above, only the exact lowercase text true selects this.
                     // The other display flag is kept as LiveShowDMXSystem holds it at this
                     // moment.
                     if("true".equals(stringPropertyValue))
                     {
                        boolShowDMXValuesInPercent = true;
                     }
                     else
                     {
                        boolShowDMXValuesInPercent = false;
                     }
                     LiveShowDMXSystem.setUnitMixer( boolShowDMXValuesInPercent, LiveShowDMXSystem.getShowUnitMixer_ByteValues()  );
                     // The menu check box is updated to match, which is why the menus must exist
                     // before readIni runs.
                     m_MenuItem_DMXShowUnitMixer_Percent.setSelected( boolShowDMXValuesInPercent);
                     boolIni = true;  
                  }                    
                  else if(stringPropertyName.trim().equals("ShowDMXMixerValuesInBytes")) 
                  {
                    boolean boolShowDMXValuesInBytes;
                     if("true".equals(stringPropertyValue))
                     {
                        boolShowDMXValuesInBytes = true;
                     }
                     else
                     {
                        boolShowDMXValuesInBytes = false;
                     }
                     LiveShowDMXSystem.setUnitMixer(LiveShowDMXSystem.getShowUnitMixer_Percent(), boolShowDMXValuesInBytes);
                     m_MenuItem_DMXShowUnitMixer_ByteValues.setSelected(boolShowDMXValuesInBytes);
                     boolIni = true;  
                  }                  
                  else if(stringPropertyName.trim().equals("ShowVideoWarning")) 
                  {
                     boolean booleanShowVideoWarning = Boolean.valueOf(stringPropertyValue);
                     // The analyzer flag and the menu check box are set from the same value.
                     MediaSource.s_VideoAnalyzer_ON = booleanShowVideoWarning;
                     m_MenuItem_MediaShowVideoWarnings.setSelected(booleanShowVideoWarning);
                     boolIni = true;  
                  }  
                  else if(stringPropertyName.trim().equals("DMXStageView_GridEnabled")) 
                  {
                     boolean booleanGridEnabled = Boolean.valueOf(stringPropertyValue);
                     LiveShowDMXStageView.setGridEnabled(booleanGridEnabled);                     
                     boolIni = true; 
                  }  
                  else if(stringPropertyName.trim().equals("DMXStageView_GridWidth")) 
                  {
                     // A value that is not a number throws NumberFormatException and ends reading,
                     // as with UNDOLimit.
                     int booleanGridWidth = Integer.valueOf(stringPropertyValue);
                     LiveShowDMXStageView.setGridWidth(booleanGridWidth);                     
                     boolIni = true; 
                  }                  
               }                      
               stringLine = o_BufferedReader.readLine();
            }
         }
         catch (IOException | NumberFormatException e) {}
         // Reached after the loop ends normally or after a read or number error. Settings applied before an
         // error stay in effect, and the return value reflects them.
         try {
            // Dateien schließen
            if (o_BufferedReader != null)
               o_BufferedReader.close();

            if (o_FileReaderIni != null )
               o_FileReaderIni.close();
         }
         catch (IOException e) {}
         m_ReadIni_Active=false;
         
      // True when at least one known key was applied, false for a missing file or a file without
      // any known key.
      return boolIni;
   }   
   //</editor-fold>
    //save ini file
    public boolean writeIni(){
        // Refused while readIni is running; the caller gets false and the file stays as it is.
        if(m_ReadIni_Active){
            return false;
        }else{
            // The static lock keeps two calls, for example from a load job and a menu action, from
            // mixing their delete and rewrite steps.
            synchronized(s_SyncWriteIni){
                boolean boolOK = true;
                String stringIniFileName = OSChecker.getPathUserHomeConfigDirectory() + "/LiveShowProjectDesctop.ini";
                File o_FileIni;
                try{
                    o_FileIni = new File(stringIniFileName);
                    if(o_FileIni.exists()){
                        // The old file is deleted and then rewritten in full. If deletion fails,
                        // the method returns false and the old file stays unchanged.
                        boolOK = o_FileIni.delete();
                    }
                    if(!boolOK){
                        return false;
                    }
                }catch(Exception e){
                    System.err.println("ERROR LiveShowProjectDesktop writeIni() - delete ini file:");
                    e.printStackTrace();
                    return false;
                }
                //variables for the ini file
                boolean boolIni = false;
                FileWriter o_FileWriterIni = null;
                BufferedWriter o_BufferedWriter = null;
                try{
                    //open file and write the lines
                    o_FileWriterIni = new FileWriter(o_FileIni);
                    o_BufferedWriter = new BufferedWriter(o_FileWriterIni);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Section marker lines contain no "=", so readIni skips them; they only group
                    // the entries.
                    o_BufferedWriter.append("StartSettings");
                    o_BufferedWriter.newLine();
                    //Disclaimer accepted or not
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("DisclaimerAccepted");
                    stringBuilder.append("=");
                    if(m_DisclaimerAccepted){
                        stringBuilder.append("true");
                    }else{
                        stringBuilder.append("false");
                    }
                    stringBuilder.append("=");
                    stringBuilder.append("Disclaimer accepted or not");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //show welcome or not
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShowWelcome");
                    stringBuilder.append("=");
                    if(m_ShowWelcome){
                        stringBuilder.append("true");
                    }else{
                        stringBuilder.append("false");
                    }
                    stringBuilder.append("=");
                    stringBuilder.append("show welcome frame or not");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //UNDOLimit
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("UNDOLimit");
                    stringBuilder.append("=");
                    stringBuilder.append(LiveShowUndo.UNDOLIMIT);
                    stringBuilder.append("=");
                    stringBuilder.append("maximal Undos in Timeline");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //last open TimeLine Path
                    String stringLastPath = null;
                    // Path entries are written only when a file is known. A null file leaves the
                    // line out, and readIni then leaves that static field as it is.
                    File o_LastFile = LiveShowProjectDescription.s_LastOpenedFile;
                    if(o_LastFile != null){
                        try{
                            stringLastPath = o_LastFile.getAbsolutePath();
                        }catch(Exception e){
                            stringLastPath = null;
                        }
                    }
                    if(stringLastPath != null){
                        stringBuilder.delete(0, stringBuilder.length());
                        stringBuilder.append("LastProjectPath");
                        stringBuilder.append("=");
                        stringBuilder.append(stringLastPath);
                        stringBuilder.append("=");
                        stringBuilder.append("the last project file");
                        o_BufferedWriter.append(stringBuilder.toString());
                        o_BufferedWriter.newLine();
                    }
                    //last open Project Export Path
                    stringLastPath = null;
                    o_LastFile = LiveShow_ExportDescription.s_LastFile;
                    if(o_LastFile != null){
                        try{
                            stringLastPath = o_LastFile.getAbsolutePath();
                        }catch(Exception e){
                            stringLastPath = null;
                        }
                    }
                    if(stringLastPath != null){
                        stringBuilder.delete(0, stringBuilder.length());
                        stringBuilder.append("LastProjectExportPath");
                        stringBuilder.append("=");
                        stringBuilder.append(stringLastPath);
                        stringBuilder.append("=");
                        stringBuilder.append("the last project's export file");
                        o_BufferedWriter.append(stringBuilder.toString());
                        o_BufferedWriter.newLine();
                    }
                    //last open Project Import Path
                    stringLastPath = null;
                    o_LastFile = LiveShow_ImportDescription.s_LastFile;
                    if(o_LastFile != null){
                        try{
                            stringLastPath = o_LastFile.getAbsolutePath();
                        }catch(Exception e){
                            stringLastPath = null;
                        }
                    }
                    if(stringLastPath != null){
                        stringBuilder.delete(0, stringBuilder.length());
                        stringBuilder.append("LastProjectImportPath");
                        stringBuilder.append("=");
                        stringBuilder.append(stringLastPath);
                        stringBuilder.append("=");
                        stringBuilder.append("the last project's import file");
                        o_BufferedWriter.append(stringBuilder.toString());
                        o_BufferedWriter.newLine();
                    }
                    //last open project pathnames
                    int intItem = 0;
                    String stringLastOpenPathName;
                    // The recent list is written under its lock, one LastOpenProjects line per
                    // entry, newest first, and readIni restores that same order.
                    synchronized(m_SyncLastOpenProjects){
                    for(;intItem<m_LastOpenProjects.size();intItem++){
                        stringBuilder.delete(0, stringBuilder.length());
                        stringLastOpenPathName = m_LastOpenProjects.get(intItem);
                        stringBuilder.append("LastOpenProjects");
                        stringBuilder.append("=");
                        stringBuilder.append(stringLastOpenPathName);
                        stringBuilder.append("=");
                        stringBuilder.append("one of the last opened project");
                        o_BufferedWriter.append(stringBuilder.toString());
                        o_BufferedWriter.newLine();
                    }
                    }
                    //ProgramSettings
                    o_BufferedWriter.append("ProgramSettings");
                    o_BufferedWriter.newLine();
                    //load last project on program start
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("OpenLastProject");
                    stringBuilder.append("=");
                    stringBuilder.append(m_ProgramLoadLastProject);
                    stringBuilder.append("=");
                    stringBuilder.append("open the last project automatically, when liveShow starts");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //start last project on program start
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("StartLastProject");
                    stringBuilder.append("=");
                    stringBuilder.append(m_ProgramStartLastProject);
                    stringBuilder.append("=");
                    stringBuilder.append("start the last project automatically, when liveShow starts");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //automatic backup
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("AutomaticBackup");
                    stringBuilder.append("=");
                    stringBuilder.append(m_ProgramAutomaticBackup);
                    stringBuilder.append("=");
                    stringBuilder.append("start automatic backup");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //remote setup for remote control
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("AutomaticSetupMouseRemote");
                    stringBuilder.append("=");
                    stringBuilder.append(m_ProgramAutomaticSetupMouseRemote);
                    stringBuilder.append("=");
                    stringBuilder.append("display playcontrol window and move mouse position for remote control");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //length SceneBridge
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("DefaultLength_SceneBridge");
                    stringBuilder.append("=");
                    // Frame counts are written as milliseconds by multiplying with the frame time
                    // and truncating, the inverse of readIni's division. Truncation in both
                    // directions can make the written number slightly smaller than the one that
                    // was read.
                    stringBuilder.append(((long)(LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE*LiveShowVIP.FRAMETIME)));
                    stringBuilder.append("=");
                    stringBuilder.append("default length of scenebridges in milliseconds");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //length Objects
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("DefaultLength_Object");
                    stringBuilder.append("=");
                    stringBuilder.append(((long)(LiveShowObjectDescription.DEFAULTFRAMELENGTH*LiveShowVIP.FRAMETIME)));
                    stringBuilder.append("=");
                    stringBuilder.append("default length of objects in milliseconds");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //SoundLineCount
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("SoundLineCount");
                    stringBuilder.append("=");
                    // The pending count _NEW is written. A count changed in the settings therefore
                    // becomes SOUND_SOUNDLINES_COUNT when readIni reads it at the next start.
                    stringBuilder.append(SoundMixers.SOUND_SOUNDLINES_COUNT_NEW);
                    stringBuilder.append("=");
                    stringBuilder.append("the amount of soundlines");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //SHUTDOWN TIMELINE END
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShutdownTimelineEnd");
                    stringBuilder.append("=");
                    stringBuilder.append(m_ProgramShutdownTimelineEnd);
                    stringBuilder.append("=");
                    stringBuilder.append("shutdown liveShow computer when timeline's end is reached");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //SHUTDOWN MEDIA SERVER
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShutdownMediaServers");
                    stringBuilder.append("=");
                    stringBuilder.append(m_ProgramShutdownMediaServers);
                    stringBuilder.append("=");
                    stringBuilder.append("shutdown MediaServer computers when liveShow is closing");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //MenuSettings
                    o_BufferedWriter.append("MenuSettings");
                    o_BufferedWriter.newLine();
                    //show DMXValues in Percent
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShowDMXMixerValuesInPercent");
                    stringBuilder.append("=");
                    if(LiveShowDMXSystem.getShowUnitMixer_Percent()){
                        stringBuilder.append("true");
                    }else{
                        stringBuilder.append("false");
                    }
                    stringBuilder.append("=");
                    stringBuilder.append("true - all values in DMXMixers will be displayed in percentage");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //show DMXValues in Bytes
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShowDMXMixerValuesInBytes");
                    stringBuilder.append("=");
                    if(LiveShowDMXSystem.getShowUnitMixer_ByteValues()){
                        stringBuilder.append("true");
                    }else{
                        stringBuilder.append("false");
                    }
                    stringBuilder.append("=");
                    stringBuilder.append("true - all values in DMXMixers will be displayed in bytes");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //Show video warnings
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShowVideoWarning");
                    stringBuilder.append("=");
                    stringBuilder.append(MediaSource.s_VideoAnalyzer_ON);
                    stringBuilder.append("=");
                    stringBuilder.append("Show warnings for corrupted videos");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //DMXStageView Grid enabled
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("DMXStageView_GridEnabled");
                    stringBuilder.append("=");
                    stringBuilder.append(LiveShowDMXStageView.s_GridEnabled);
                    stringBuilder.append("=");
                    stringBuilder.append("Use Grid in DMXStageView");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //DMXStageView Grid size
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("DMXStageView_GridWidth");
                    stringBuilder.append("=");
                    stringBuilder.append(LiveShowDMXStageView.s_GridWidth);
                    stringBuilder.append("=");
                    stringBuilder.append("Grid width in DMXStageView");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    // Set only after every line has been appended without an IOException.
                    boolIni = true;
                }catch(IOException e_IOException){
                    System.err.println("ERROR LiveShowProjectDesktop writeIni():");
                    e_IOException.printStackTrace();
                }
                //close writer
                try{
                    // The writer is flushed and closed even after a write error, which can leave a
                    // partly written file.
                    if(o_BufferedWriter != null){
                        o_BufferedWriter.flush();
                        o_BufferedWriter.close();
                    }
                    if(o_FileWriterIni != null){
                        o_FileWriterIni.close();
                    }
                }catch(IOException e_IOException){
                    System.err.println("ERROR LiveShowProjectDesktop writeIni() - close ini file:");
                    e_IOException.printStackTrace();
                }
                // True only when all lines were written; a close error is printed but does not
                // change this result.
                return boolIni;
            }
        }
    }
  
  /**
   * Builds the whole menu bar and the desktop pane, then shows the frame. Several Settings items
   * are created in the Settings section while their twins are added to the Sound, DMX and Media
   * menus further down, so the Settings section has to be built before those menus.
   */
  private  void initLiveShowComponents ()  
    {
    
    // Menu Project
    //-------------
    m_MenuBar = new JMenuBar_LiveShow ();
    // -> Menu Project
    m_MenuProject = new JMenu_LiveShow ( "Project" );
    m_MenuProject.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Project.png" ) ) );
                  
      // -> new Project
      m_MenuItemProject_New = new JMenuItem_LiveShow ( "New Project" );
      m_MenuItemProject_New.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectNew.png" ) ) );
      // New Project goes through actionNewProject, which asks checkCloseProject first and queues
      // the new empty project only if the close is agreed.
      m_MenuItemProject_New.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  actionNewProject ();
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_New );
      
      // -> Load Project
      m_MenuItemProject_Load = new JMenuItem_LiveShow ( "Load Project" );
      m_MenuItemProject_Load.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectLoad.png" ) ) );
      m_MenuItemProject_Load.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  actionLoadProject();
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_Load );
      
      // -> Last Projects
      m_MenuLastOpenProjects = new JMenu ( "Last Projects" );
      // A plain JMenu rather than the custom menu class, so its colours and opacity are set by
      // hand; refreshMenuLastOpenProjects fills it.
      m_MenuLastOpenProjects.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectLoad.png" ) ) );
      m_MenuLastOpenProjects.setBackground ( Color.DARK_GRAY );
      m_MenuLastOpenProjects.setForeground ( Color.WHITE );
      m_MenuLastOpenProjects.setOpaque ( true );
      m_MenuProject.add ( m_MenuLastOpenProjects );
      m_MenuProject.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Save Project
      m_MenuItemProject_Save = new JMenuItem_LiveShow ( "Save Project" );
      m_MenuItemProject_Save.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectSave.png" ) ) );
      m_MenuItemProject_Save.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // Save acts on the description that is current when the item is clicked. With a
                  // status other than 2 or 3, actionSaveProject turns into Save Under with its
                  // dialog.
                  actionSaveProject( m_LiveShowProjectDescription );
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_Save );
      
      // -> Save under Project
      m_MenuItemProject_SaveUnder = new JMenuItem_LiveShow ( "Project Save Under" );
      m_MenuItemProject_SaveUnder.setIcon ( new ImageIcon (getClass ().getResource ( "/IconsPackage/Menu_ProjectSaveUnder.png" ) ) ) ;
      m_MenuItemProject_SaveUnder.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  actionSaveUnderProject();
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_SaveUnder );
      m_MenuProject.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Export Project
      m_MenuItemProject_Export = new JMenuItem_LiveShow ( "Export Project" );
      m_MenuItemProject_Export.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectExport.png" ) ) );
      m_MenuItemProject_Export.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  actionExportProject();
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_Export );
      
      // -> Import Project
      m_MenuItemProject_Import = new JMenuItem_LiveShow ( "Import Project" );
      m_MenuItemProject_Import.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectImport.png" ) ) );
      m_MenuItemProject_Import.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  actionImportProject();
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_Import );
      m_MenuProject.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Close Project
      m_MenuItemProject_Close = new JMenuItem_LiveShow ( "Close" );
      m_MenuItemProject_Close.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Close.png" ) ) );
      m_MenuItemProject_Close.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // Close is the same as the window close button: it asks about saving and then
                  // exits the whole program, not just the project.
                  close( true, false );
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_Close );
    
    m_MenuBar.add ( m_MenuProject );
    
    // Menu Settings
    //--------------
    // -> Menu Settings
    m_MenuSettings = new JMenu_LiveShow ( "Settings" );
    m_MenuSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Settings.png" ) ) ) ;
                        
      // -> Program Settings
      m_MenuItem_ProgramSettings = new JMenuItem_LiveShow ( "Programm Settings" );
      m_MenuItem_ProgramSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Settings.png" ) ) );
      // Program settings is created here but added to the Settings menu at the end of this
      // section.
      m_MenuItem_ProgramSettings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_ProgramSettings );
                  }
                } );
      
      // -> DMX Hardware Settings DMXMenu
      m_MenuItem_DMXHardwareSettings_DMX = new JMenuItem_LiveShow ( "DMX Hardware Settings" );
      m_MenuItem_DMXHardwareSettings_DMX.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXHardware.png" ) ) );
      m_MenuItem_DMXHardwareSettings_DMX.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_DMXHardareSettings );
                  }
                } );
      
      // -> DMX Hardware Settings SettingsMenu
      m_MenuItem_DMXHardwareSettings = new JMenuItem_LiveShow ( "DMX Hardware Settings" );
      m_MenuItem_DMXHardwareSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXHardware.png" ) ) );
      m_MenuItem_DMXHardwareSettings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_DMXHardareSettings );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_DMXHardwareSettings );
      
      // -> DMX Input Settings DMXMenu
      m_MenuItem_DMXInputSettings_DMX = new JMenuItem_LiveShow ( "DMX Input Settings" );
      m_MenuItem_DMXInputSettings_DMX.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXInputSettings.png" ) ) ) ;
      m_MenuItem_DMXInputSettings_DMX.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_DMXInputSettings );
                  }
                } );
      
      // -> DMX Input Settings SettingsMenu
      m_MenuItem_DMXInputSettings = new JMenuItem_LiveShow ( "DMX Input Settings" );
      m_MenuItem_DMXInputSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXInputSettings.png" ) ) ) ;
      m_MenuItem_DMXInputSettings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_DMXInputSettings );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_DMXInputSettings );
      m_MenuSettings.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> DMX Device Editor DMXMenu
      m_MenuItem_DMXDeviceEditor_DMX = new JMenuItem_LiveShow ( "DMX Device Editor" );
      m_MenuItem_DMXDeviceEditor_DMX.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXDeviceEditor.png" ) ) ) ;
      m_MenuItem_DMXDeviceEditor_DMX.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_DMXDeviceEditor );
                  }
                } );
      
      // -> DMX Device Editor SettingsMenu
      m_MenuItem_DMXDeviceEditor = new JMenuItem_LiveShow ( "DMX Device Editor" );
      m_MenuItem_DMXDeviceEditor.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXDeviceEditor.png" ) ) ) ;
      m_MenuItem_DMXDeviceEditor.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_DMXDeviceEditor );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_DMXDeviceEditor );
      
      // -> DMX Device Type import DMXMenu
      m_MenuItem_DMXDeviceTypeImport_DMX = new JMenuItem_LiveShow ( "DMX Device Type Import" );
      m_MenuItem_DMXDeviceTypeImport_DMX.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXDeviceTypeImport.png" ) ) ) ;
      m_MenuItem_DMXDeviceTypeImport_DMX.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  // Offers device type files with the .lsd or .dvd extension, starting in the
                  // device type folder. A cancelled dialog returns null and nothing is imported.
                  FileNameExtensionFilter o_FileNameExtensionFilter_DeviceType = FileSelection.createFileNameExtensionFilter ( DMXDeviceType.DEVICETYPE_NAME, new String[] { ".lsd", ".dvd" } );
                  File o_SelectedFile = FileSelection.showOpen ( s_SelfReference, DMXDeviceType.DEVICETYPE_IMPORT, new File ( LiveShowDMXSystem.getPathDeviceTypes() ), o_FileNameExtensionFilter_DeviceType, true, false );
                  if ( o_SelectedFile != null )
                    {
                    DMXDeviceType.importDMXDeviceTypes ( o_SelectedFile.getAbsolutePath(), true );
                    }
                  }
                } );
      
      // -> DMX Device Type import SettingsMenu
      m_MenuItem_DMXDeviceTypeImport = new JMenuItem_LiveShow ( "DMX Device Type Import" );
      m_MenuItem_DMXDeviceTypeImport.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXDeviceTypeImport.png" ) ) ) ;
      m_MenuItem_DMXDeviceTypeImport.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  // Same import as its twin in the DMX menu, built as a second object because each
                  // menu needs its own item.
                  FileNameExtensionFilter o_FileNameExtensionFilter_DeviceType = FileSelection.createFileNameExtensionFilter ( DMXDeviceType.DEVICETYPE_NAME, new String[] { ".lsd", ".dvd" } );
                  File o_SelectedFile = FileSelection.showOpen ( s_SelfReference, DMXDeviceType.DEVICETYPE_IMPORT, new File ( LiveShowDMXSystem.getPathDeviceTypes() ), o_FileNameExtensionFilter_DeviceType, true, false );
                  if ( o_SelectedFile != null )
                    {
                    DMXDeviceType.importDMXDeviceTypes ( o_SelectedFile.getAbsolutePath(), true );
                    }
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_DMXDeviceTypeImport );
      m_MenuSettings.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Sound Soundmixer
      m_MenuItem_SoundMixer_Sound = new JMenuItem_LiveShow ( "Sound Settings" );
      m_MenuItem_SoundMixer_Sound.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SoundcardSettings.png" ) ) );
      m_MenuItem_SoundMixer_Sound.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_SoundMixer );
                  }
                } );
      
      // -> Sound Soundmixer settings
      m_MenuItem_SoundMixer = new JMenuItem_LiveShow ( "Sound Settings" );
      m_MenuItem_SoundMixer.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SoundcardSettings.png" ) ) );
      m_MenuItem_SoundMixer.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_SoundMixer );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_SoundMixer );
      m_MenuSettings.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> MediaServerSettings
      m_MenuItemMedia_MediaServerSettings = new JMenuItem_LiveShow ( "Media Server Settings" );
      m_MenuItemMedia_MediaServerSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_MediaServer.png" ) ) );
      m_MenuItemMedia_MediaServerSettings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // The frame is created later in initComponentsFurther, so a click before that
                  // does nothing.
                  if ( m_InternalFrame_MediaServerSettings == null ) return;        
                  toFrontInternalFrame ( m_InternalFrame_MediaServerSettings );
                  }
                } );
      m_MenuSettings.add ( m_MenuItemMedia_MediaServerSettings );
      
      // -> Mediaserver Menu
      m_MenuItemMedia_MediaServerSettings_Media = new JMenuItem_LiveShow ( "Media Server Settings" );
      m_MenuItemMedia_MediaServerSettings_Media.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_MediaServer.png" ) ) );
      m_MenuItemMedia_MediaServerSettings_Media.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_MediaServerSettings == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_MediaServerSettings );
                  }
                } );
      m_MenuSettings.add ( new JMenuSeparator_LiveShow() ) ;
      
      
      // -> Remote Server
      m_MenuItem_RemoteServer = new JMenuItem_LiveShow ( "Remote Settings" );
      m_MenuItem_RemoteServer.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_RemoteServer.png" ) ) );
      m_MenuItem_RemoteServer.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {
                  toFrontInternalFrame ( m_InternalFrame_RemoteServer );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_RemoteServer );
      
      // -> Remote Mouse settings
      m_MenuItem_RemoteActionSettings = new JMenuItem_LiveShow ( "Mouse Remote Settings" );
      m_MenuItem_RemoteActionSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Edit.png" ) ) );
      m_MenuItem_RemoteActionSettings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {
                  // Shows the remote action configuration dialog that PlayRemoteActions holds
                  // statically.
                  PlayRemoteActions.s_PlayRemoteActionConfiguration.setVisible( true );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_RemoteActionSettings );
      
      // -> Remote Mouse start global
      m_MenuItem_RemoteMouseStartGlobal = new JMenuItem_LiveShow ( "Start Global Mouse Remote" );
      m_MenuItem_RemoteMouseStartGlobal.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Mouse.png" ) ) );
      m_MenuItem_RemoteMouseStartGlobal.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {
                  // Starts the global mouse remote at once. loadScreen does the same automatically
                  // when AutomaticSetupMouseRemote is on.
                  PlayRemoteActions.startGlobalEvents();
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_RemoteMouseStartGlobal );
      m_MenuSettings.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Program Settings
      m_MenuSettings.add ( m_MenuItem_ProgramSettings );
    
    m_MenuBar.add ( m_MenuSettings );
        
    // Menu Sound
    //-----------
  
    // -> Menu Sound
    m_MenuSound = new JMenu_LiveShow ( "Sound" );
    m_MenuSound.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Sound.png" ) ) ) ;
     
      // -> Load SoundFile
      m_MenuItemSound_LoadSoundFile = new JMenuItem_LiveShow ( "Load Sound File" );
      m_MenuItemSound_LoadSoundFile.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SoundLoad.png" ) ) );
      m_MenuItemSound_LoadSoundFile.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_LiveShowSoundManagement == null ) return;
                  m_LiveShowSoundManagement.loadSoundFile ();
                  }
                } ) ;
      m_MenuSound.add ( m_MenuItemSound_LoadSoundFile );
      
      // -> SoundTrackbouncing
      m_MenuItemSound_Trackbounce = new JMenuItem_LiveShow ( "Trackbouncing" );
      m_MenuItemSound_Trackbounce.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SoundTrackbounce.png" ) ) );
      m_MenuItemSound_Trackbounce.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_Trackbounce == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_Trackbounce );
                  }
                } );
      m_MenuSound.add ( m_MenuItemSound_Trackbounce );
      
      
      // -> SoundHDTable
      m_MenuItemSound_SoundHDTable = new JMenuItem_LiveShow ( "Sound List" );
      m_MenuItemSound_SoundHDTable.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SoundHDList.png" ) ) );
      m_MenuItemSound_SoundHDTable.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_SoundHDView == null ) return;
                  // The sound list is brought forward, then its selection is rebuilt from the
                  // objects selected in the timeline and in the jingles, and the list scrolls to
                  // that selection.
                  toFrontInternalFrame ( m_InternalFrame_SoundHDView );  
                  m_InternalFrame_SoundHDView.clearSelected_SoundHDs();
                  m_InternalFrame_SoundHDView.selectSelectedTimelineObjects();
                  m_InternalFrame_SoundHDView.selectSelectedJingleObjects();
                  m_InternalFrame_SoundHDView.scrollToSelection();
                  }
                } ) ;
      m_MenuSound.add ( m_MenuItemSound_SoundHDTable );
      
      m_MenuSound.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> SoundSoundmixer
      m_MenuSound.add ( m_MenuItem_SoundMixer_Sound );
      
      
      m_MenuSound.add ( new JMenuSeparator_LiveShow() ) ;
      // Media Video Converter
      m_MenuItemSound_MediaVideoConverter = new JMenuItem_LiveShow ( "Video Converter" );
      m_MenuItemSound_MediaVideoConverter.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Media_Video32.png" ) ) );
      m_MenuItemSound_MediaVideoConverter.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_MediaVideoConverter == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_MediaVideoConverter );
                  }
                } );
      m_MenuSound.add ( m_MenuItemSound_MediaVideoConverter );
      
    
    m_MenuBar.add ( m_MenuSound );
    
    // Menu DMX
    //---------
    // -> Menu DMX
    m_MenuDMX = new JMenu_LiveShow ( "DMX Light" );
    m_MenuDMX.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMX.png" ) ) ) ;
          
      // -> DMX StageView
      m_MenuItem_DMXStageView = new JMenuItem_LiveShow ( "DMX StageView" );
      m_MenuItem_DMXStageView.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXStageView.png" ) ) );
      m_MenuItem_DMXStageView.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXStageView ); 
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXStageView );
      
      // -> SceneView
      m_MenuItem_DMXSceneView = new JMenuItem_LiveShow ( "DMX Anbience View" );
      m_MenuItem_DMXSceneView.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXScene.png" ) ) );
      m_MenuItem_DMXSceneView.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXSceneView ); 
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXSceneView );
      
      // -> EffectsView
      m_MenuItem_DMXEffectsView = new JMenuItem_LiveShow ( "DMX EffectsView" );
      m_MenuItem_DMXEffectsView.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXEffects.png" ) ) );
      m_MenuItem_DMXEffectsView.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXEffectsView ); 
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXEffectsView );
      
      // -> DeviceGroups
      m_MenuItem_DMXDeviceGroups = new JMenuItem_LiveShow ( "DMX DeviceGroups" );
      m_MenuItem_DMXDeviceGroups.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/DeviceGroupView.png" ) ) );
      m_MenuItem_DMXDeviceGroups.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXDeviceGroupView ); 
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXDeviceGroups );
      
      
      // -> PresetsDimmer
      m_MenuItem_DMXPresetsDimmer = new JMenuItem_LiveShow ( "DMX Presets Dimmer" );
      m_MenuItem_DMXPresetsDimmer.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_PresetsDimmer.png" ) ) );
      m_MenuItem_DMXPresetsDimmer.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXPresets_Dimmer );
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXPresetsDimmer );
      
      // -> PresetsColor
      m_MenuItem_DMXPresetsColor = new JMenuItem_LiveShow ( "DMX Presets Colors" );
      m_MenuItem_DMXPresetsColor.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_PresetsColors.png" ) ) );
      m_MenuItem_DMXPresetsColor.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXPresets_Color );  
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXPresetsColor );
      
      // -> PresetsPanTilt
      m_MenuItem_DMXPresetsPanTilt = new JMenuItem_LiveShow ( "DMX Presets Positions" );
      m_MenuItem_DMXPresetsPanTilt.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_PresetsPosition.png" ) ) );
      m_MenuItem_DMXPresetsPanTilt.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXPresets_PanTilt );  
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXPresetsPanTilt );
      
      m_MenuDMX.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> DMXMixerView
      m_MenuItem_DMXMixerView = new JMenuItem_LiveShow ( "DMX Mixer" );
      m_MenuItem_DMXMixerView.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXMixer.png" ) ) );
      m_MenuItem_DMXMixerView.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXMixerView );
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXMixerView );
      
      m_MenuDMX.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> UnitMixer show percent
      m_MenuItem_DMXShowUnitMixer_Percent = new JMenuItem_CheckBox ( "Show values: percent", LiveShowDMXSystem.getShowUnitMixer_Percent() );
      m_MenuItem_DMXShowUnitMixer_Percent.setPreferredSize( new Dimension( 250, 32 ) );
      m_MenuItem_DMXShowUnitMixer_Percent.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // The listener compares the box with the stored flag and returns when they are
                  // equal, so only real changes reach LiveShowDMXSystem and the ini.
                  boolean  boolSelected = m_MenuItem_DMXShowUnitMixer_Percent.isSelected();
                  if ( boolSelected == LiveShowDMXSystem.getShowUnitMixer_Percent() ) return;
                  LiveShowDMXSystem.setUnitMixer_Percent( boolSelected );
                  writeIni ();
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXShowUnitMixer_Percent );
      
      // -> UnitMixer show byte values
      m_MenuItem_DMXShowUnitMixer_ByteValues = new JMenuItem_CheckBox ( "Show values: byte values", LiveShowDMXSystem.getShowUnitMixer_ByteValues() );
      m_MenuItem_DMXShowUnitMixer_ByteValues.setPreferredSize( new Dimension( 250, 32 ) );
      m_MenuItem_DMXShowUnitMixer_ByteValues.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  boolean  boolSelected = m_MenuItem_DMXShowUnitMixer_ByteValues.isSelected();
                  if ( boolSelected == LiveShowDMXSystem.getShowUnitMixer_ByteValues() ) return;
                  LiveShowDMXSystem.setUnitMixer_ByteValues( boolSelected );
                  writeIni ();
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXShowUnitMixer_ByteValues );
  
      m_MenuDMX.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> DMX Hardware Settings
      m_MenuDMX.add ( m_MenuItem_DMXHardwareSettings_DMX );
      // -> DMX Input Settings
      m_MenuDMX.add ( m_MenuItem_DMXInputSettings_DMX );
      
      m_MenuDMX.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> DMX Device Editor
      m_MenuDMX.add ( m_MenuItem_DMXDeviceEditor_DMX );
      // -> DMX Device Type Import
      m_MenuDMX.add ( m_MenuItem_DMXDeviceTypeImport_DMX );
      
    m_MenuBar.add ( m_MenuDMX );
    
    // Menu Media
    //-----------
    // -> Menu Media
    m_MenuMedia = new JMenu_LiveShow ( "Media" );
    m_MenuMedia.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Media.png" ) ) ) ;
     
      // -> Load MediaFile
      m_MenuItemMedia_LoadMediaFile = new JMenuItem_LiveShow ( "Load Media File" );
      m_MenuItemMedia_LoadMediaFile.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_MediaLoad.png" ) ) );
      m_MenuItemMedia_LoadMediaFile.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_LiveShowMediaManagement == null ) return;
                  m_LiveShowMediaManagement.loadMediaFile ();
                  }
                } ) ;
      m_MenuMedia.add ( m_MenuItemMedia_LoadMediaFile );
      
      // -> Mediafile warnings show menu
      m_MenuItem_MediaShowVideoWarnings = new JMenuItem_CheckBox ( "Show Video Warnings", MediaSource.s_VideoAnalyzer_ON );
      m_MenuItem_MediaShowVideoWarnings.setPreferredSize( new Dimension( 250, 32 ) );
      m_MenuItem_MediaShowVideoWarnings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  boolean  boolSelected = m_MenuItem_MediaShowVideoWarnings.isSelected();
                  // MediaSource.s_VideoAnalyzer_ON is changed directly and stored at once through
                  // writeIni.
                  if (    MediaSource.s_VideoAnalyzer_ON == boolSelected ) return;
                  MediaSource.s_VideoAnalyzer_ON = boolSelected;
                  writeIni ();
                  }
                } ) ;
      m_MenuMedia.add ( m_MenuItem_MediaShowVideoWarnings );
      
      // -> MediaSourceTable
      m_MenuItemMedia_MediaSourceTable = new JMenuItem_LiveShow ( "Media List" );
      m_MenuItemMedia_MediaSourceTable.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_MediaList.png" ) ) );
      m_MenuItemMedia_MediaSourceTable.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_MediaSourceView == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_MediaSourceView );
                  m_InternalFrame_MediaSourceView.clearSelected_MediaSources();
                  m_InternalFrame_MediaSourceView.selectSelectedTimelineObjects();
                  m_InternalFrame_MediaSourceView.selectSelectedJingleObjects(); 
                  m_InternalFrame_MediaSourceView.scrollToSelection();
                  }
                } ) ;
      m_MenuMedia.add ( m_MenuItemMedia_MediaSourceTable );
      
      m_MenuMedia.add ( new JMenuSeparator_LiveShow() ) ;

      // Media Video Converter
      m_MenuItemMedia_MediaVideoConverter = new JMenuItem_LiveShow ( "Video Converter" );
      m_MenuItemMedia_MediaVideoConverter.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Media_Video32.png" ) ) );
      m_MenuItemMedia_MediaVideoConverter.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_MediaVideoConverter == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_MediaVideoConverter );
                  }
                } );
      m_MenuMedia.add ( m_MenuItemMedia_MediaVideoConverter );
      m_MenuMedia.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Mediaserver settings
      m_MenuMedia.add ( m_MenuItemMedia_MediaServerSettings_Media );
      
      m_MenuMedia.add ( new JMenuSeparator_LiveShow() ) ;
      // -> TriggerView
      m_MenuItemMedia_Trigger = new JMenuItem_LiveShow ( "Trigger" );
      m_MenuItemMedia_Trigger.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Trigger.png" ) ) );
      m_MenuItemMedia_Trigger.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_Trigger == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_Trigger );
                  }
                } ) ;
      m_MenuMedia.add ( m_MenuItemMedia_Trigger );
      
      
    m_MenuBar.add ( m_MenuMedia );
    
    // Menu Windows
    //-------------
    
    // -> Menu Windows
    m_MenuWindows = new JMenu_LiveShow ( "Windows" );
    m_MenuWindows.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Windows.png" ) ) ) ;
          
      // -> Mixer
      m_MenuItem_MainMixerView = new JMenuItem_LiveShow ( "Main Mixer" );
      m_MenuItem_MainMixerView.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_MainMixer.png" ) ) );
      m_MenuItem_MainMixerView.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_MainMixerView );
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItem_MainMixerView );
      
      m_MenuWindows.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Timeline
      m_MenuItemWindows_TimeLine = new JMenuItem_LiveShow ( "TimeLine" );
      m_MenuItemWindows_TimeLine.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_TimeLine.png" ) ) );
      m_MenuItemWindows_TimeLine.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_TimeLine == null ) return;
                  // The timeline is made visible before it is de-iconified. A vetoed setIcon
                  // throws and skips the toFront call, and the empty catch absorbs it.
                  m_InternalFrame_TimeLine.setVisible( true );
                  try 
                    {
                    m_InternalFrame_TimeLine.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_TimeLine );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_TimeLine );
      
      // -> ObjectGroups
      m_MenuItemWindows_ObjectGroups = new JMenuItem_LiveShow ( "Object Groups" );
      m_MenuItemWindows_ObjectGroups.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Timeline_ObjectGroup.png" ) ) );
      m_MenuItemWindows_ObjectGroups.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  try 
                    {
                    toFrontInternalFrame ( m_InternalFrame_ObjectGroupView );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_ObjectGroups );
      
      m_MenuWindows.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Play
      m_MenuItemWindows_PlayControl = new JMenuItem_LiveShow ( "PlayControl" );
      m_MenuItemWindows_PlayControl.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_PlayControl.png" ) ) );
      m_MenuItemWindows_PlayControl.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_Play == null ) return;
                  m_InternalFrame_Play.setVisible( true );
                  try 
                    {
                    m_InternalFrame_Play.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_Play );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_PlayControl );
      
      // -> Scenes
      m_MenuItemWindows_SceneBook = new JMenuItem_LiveShow ( "SceneBook" );
      m_MenuItemWindows_SceneBook.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SceneBook.png" ) ) );
      m_MenuItemWindows_SceneBook.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_SceneBook == null ) return;
                  m_InternalFrame_SceneBook.setVisible( true );
                  try 
                    {
                    m_InternalFrame_SceneBook.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_SceneBook );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_SceneBook );
      
      // -> TextBook
      m_MenuItemWindows_TextBook = new JMenuItem_LiveShow ( "TextBook" );
      m_MenuItemWindows_TextBook.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_TextBook.png" ) ) );
      m_MenuItemWindows_TextBook.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_TextBook == null ) return;
                  m_InternalFrame_TextBook.setVisible( true );
                  try 
                    {
                    m_InternalFrame_TextBook.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_TextBook );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_TextBook );
      
      // -> Remote Board
      m_MenuItemWindows_RemoteBoard = new JMenuItem_LiveShow ( "Remote Board" );
      m_MenuItemWindows_RemoteBoard.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_RemoteBoard.png" ) ) );
      m_MenuItemWindows_RemoteBoard.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_RemoteBoard == null ) return;
                  m_InternalFrame_RemoteBoard.setVisible( true );
                  try 
                    {
                    m_InternalFrame_RemoteBoard.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_RemoteBoard );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_RemoteBoard );
      
      m_MenuWindows.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Play Jingle
      m_MenuItemWindows_Jingle = new JMenuItem_LiveShow ( "Jingles" );
      m_MenuItemWindows_Jingle.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Jingle.png" ) ) );
      m_MenuItemWindows_Jingle.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_PlayJingles == null ) return;
                  m_InternalFrame_PlayJingles.setVisible( true );
                  try 
                    {
                    m_InternalFrame_PlayJingles.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_PlayJingles );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_Jingle );
      
      // -> Jingle Groups
      m_MenuItemWindows_JingleGroups = new JMenuItem_LiveShow ( "Jingle Groups" );
      m_MenuItemWindows_JingleGroups.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/JingleGroup.png" ) ) );
      m_MenuItemWindows_JingleGroups.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_JingleGroups == null ) return;
                  m_InternalFrame_JingleGroups.setVisible( true );
                  try 
                    {
                    m_InternalFrame_JingleGroups.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_JingleGroups );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_JingleGroups );
      m_MenuWindows.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Alignment Screen
      m_MenuItemWindows_Alignment = new JMenuItem_LiveShow ( "Windows Alignment" );
      m_MenuItemWindows_Alignment.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Windows.png" ) ) );
      m_MenuItemWindows_Alignment.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  try 
                    {
                    // Reapplies the layout saved in the current project's screen file, or the
                    // default layout from initScreen when no file exists. Without a project
                    // loadScreen returns at once. When loading the last project is enabled, it
                    // also repeats the sound card and mouse remote checks.
                    loadScreen( m_LiveShowProjectDescription );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_Alignment );
      
    m_MenuBar.add ( m_MenuWindows );
    
    //Menu Help
    //---------
          
    // -> Help
    m_MenuHelp = new JMenu_LiveShow ( "Help" );
    m_MenuHelp.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Help.png" ) ) ) ;
    
    Dimension  o_Dimension_HelpMenu = new Dimension( 250, 32 );

      // -> Welcome
      m_MenuItemHelp_Welcome = new JMenuItem_LiveShow ( "Welcome" );
      m_MenuItemHelp_Welcome.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_Welcome.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrameMiddle ( m_LiveShowInternalFrame_Welcome );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_Welcome );
      
      // -> Short
      m_MenuItemHelp_Short = new JMenuItem_LiveShow ( "First Steps" );
      m_MenuItemHelp_Short.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_Short.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  // Each help item brings the single help frame forward and passes its own flag
                  // value to setHelpFlag.
                  m_InternalFrame_Help.setHelpFlag( 1 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_Short );
      
      // -> TutorialSound
      m_MenuItemHelp_TutorialSound = new JMenuItem_LiveShow ( "Tutorial Sound" );
      m_MenuItemHelp_TutorialSound.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_TutorialSound.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 10 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_TutorialSound );
      
      // -> TutorialDMX
      m_MenuItemHelp_TutorialDMX = new JMenuItem_LiveShow ( "Tutorial DMX" );
      m_MenuItemHelp_TutorialDMX.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_TutorialDMX.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );  
                  m_InternalFrame_Help.setHelpFlag( 11 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_TutorialDMX );
      
      // -> Tutorial Media
      m_MenuItemHelp_TutorialMedia = new JMenuItem_LiveShow ( "Tutorial Media" );
      m_MenuItemHelp_TutorialMedia.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_TutorialMedia.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 12 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_TutorialMedia );
      
      // -> Tutorial Trigger
      m_MenuItemHelp_TutorialTrigger = new JMenuItem_LiveShow ( "Tutorial Trigger" );
      m_MenuItemHelp_TutorialTrigger.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_TutorialTrigger.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 13 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_TutorialTrigger );
      
      // -> HelpTimeline
      m_MenuItemHelp_Timeline = new JMenuItem_LiveShow ( "Tutorial Timeline" );
      m_MenuItemHelp_Timeline.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_Timeline.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );  
                  m_InternalFrame_Help.setHelpFlag( 14 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_Timeline );
      
      // -> MainWindow
      m_MenuItemHelp_MainWindow = new JMenuItem_LiveShow ( "Help MainWindow" );
      m_MenuItemHelp_MainWindow.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_MainWindow.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 2 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_MainWindow );
      
      // -> ContextSensitiv
      m_MenuItemHelp_Context = new JMenuItem_LiveShow ( "Help Context Sensitiv" );
      m_MenuItemHelp_Context.setIcon(new ImageIcon(getClass ().getResource("/IconsPackage/Menu_Windows.png")));
      m_MenuItemHelp_Context.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_Context.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 3 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_Context );

      // -> About
      m_MenuItemHelp_About = new JMenuItem_LiveShow ( "About" );
      m_MenuItemHelp_About.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_About.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );  
                  m_InternalFrame_Help.setHelpFlag( 4 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_About );
      
      // -> Troubleshooting
      m_MenuItemHelp_Troubleshooting = new JMenuItem_LiveShow ( "Tutorial Troubleshooting" );
      m_MenuItemHelp_Troubleshooting.setIcon(new ImageIcon(getClass ().getResource("/IconsPackage/Menu_Help.png")));
      m_MenuItemHelp_Troubleshooting.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_Troubleshooting.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 20 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_Troubleshooting );      
                  
    m_MenuBar.add ( m_MenuHelp );
    
    // Container (Desktop) einrichten
    //-------------------------------
    setJMenuBar ( m_MenuBar );
    m_MenuBar.setVisible( true );
        
    m_DesktopPane = new JDesktopPane_LiveShow();
    m_DesktopPane.setBackground ( COLOR_BACKGROUND );
    m_DesktopPane.setVisible( true );
    // The custom desktop pane replaces the content pane that initComponents gave a GridBagLayout.
    // After the frame is shown, this frame becomes the desktop's container listener so
    // componentAdded can register every internal frame, and drag and drop is pointed at this
    // desktop.
    setContentPane ( m_DesktopPane );
    
    //Hauptfenster anzeigen
    setVisible ( true );
    
    //Container Listener einbinden
    m_DesktopPane.addContainerListener ( this );
    //Drag and Drop vorbereiten
    LiveShowDragDrop.setMainContainer ( m_DesktopPane );
    }

	
	/**
	 * Enables or disables the menu bar together with the frame.
	 */
	@Override
	public void setEnabled(boolean p_Enabled) {
		super.setEnabled(p_Enabled);
		m_MenuBar.setEnabled(p_Enabled);
	}
	/**
	 * The help frame serves as window focus listener for callers outside this class; it is null
	 * until initComponentsFurther creates it.
	 */
	public WindowFocusListener getHelpFocusListener() {
		return m_InternalFrame_Help;
		}
	/**
	 * Makes the frame visible, packs it to its preferred size, adds it to the desktop and tries to
	 * select it. Callers that want it hidden set it invisible afterwards. A null frame is ignored
	 * and a vetoed selection is swallowed.
	 */
	public void addInternalFrame(JInternalFrame p_JInternalFrame)
		{
		if (p_JInternalFrame == null) return;
		p_JInternalFrame.setFocusable(true);
		p_JInternalFrame.setVisible(true);
		p_JInternalFrame.pack();
		m_DesktopPane.add(p_JInternalFrame);
		p_JInternalFrame.setFocusable(true);
		// The help listener is attached only if the help frame already exists, so frames added
		// before it, such as the welcome frame, never get it.
		if (m_InternalFrame_Help != null) p_JInternalFrame.addInternalFrameListener(m_InternalFrame_Help);
		
		try
			{
			p_JInternalFrame.setSelected(true);
			}
		catch (Exception e) {}
		}
	/**
	 * Reverses addInternalFrame: detaches the help listener, hides the frame and removes it from
	 * the desktop. Disposing is left to the caller.
	 */
	public void removeInternalFrame(JInternalFrame p_InternalFrame)
		{
		if (p_InternalFrame == null) return;
		if (m_InternalFrame_Help != null) p_InternalFrame.removeInternalFrameListener(m_InternalFrame_Help);
		p_InternalFrame.setVisible(false);
		m_DesktopPane.remove(p_InternalFrame);
		}
	/**
	 * Shows, de-iconifies, selects and raises the frame, then has GraphicsDeviceTools check its
	 * bounds against the main frame with the value 100. Any veto or error stops the rest silently,
	 * and a null frame does nothing. It needs s_SelfReference to be set.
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
	 * Same as toFrontInternalFrame, except that the frame is first centred on the main frame's
	 * bounds, and the same bounds check follows.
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
			// Centring: a 1920 by 1080 main frame at 0,0 and an 800 by 600 frame give x = 0 +
			// (1920 − 800) / 2 = 560 and y = 0 + (1080 − 600) / 2 = 240.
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
	 * The static getters below read fields of s_SelfReference and throw NullPointerException if
	 * called before the constructor has set it. This one returns null between closeProject and the
	 * next new or loaded project.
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
	 * Does the same as the About menu item: the help frame comes forward with flag 4.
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

	/**
	 * Returns null when the timeline frame does not exist yet.
	 */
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
	 * These VIP getters ask the timeline, so they return what the timeline was last given, not the
	 * managements' VIPs directly.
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
	/**
	 * With the shutdown-at-timeline-end setting on, this closes without a save question and passes
	 * true so the computer shuts down as well; otherwise nothing happens.
	 */
	public void eventTimelineEnd()
		{
		if (m_ProgramShutdownTimelineEnd) close(false, m_ProgramShutdownTimelineEnd);
		}
	/**
	 * Exits the program. checkCloseProject must agree first; then settings are written and the
	 * language listener, backup, SPIT server and dialogs are closed, while the remaining frames
	 * and managements close in a queued job. Jobs and queued events get s_MaxWaitTime_Job each,
	 * server auto detection stops, the computer optionally shuts down, and System.exit(0) ends the
	 * process.
	 */
	public boolean close(boolean p_AskForSaveActual, boolean p_ShutdownComputer)
		{		

		System.out.println("-> CLOSE PROGRAM");
		
		try
			{
			// Media servers get the shutdown command only when that ini setting is on. Trigger
			// clients are not asked about here.
			if (checkCloseProject(p_AskForSaveActual, m_ProgramShutdownMediaServers, false) == false)
				{
				System.out.println("-> CLOSE PROGRAM Ask denied");
				return false;
				}
			// From here the shutdown hook stays quiet, since this exit is intended.
			s_IsClosing = true;
			// Settings are written before anything is closed.
			writeIni();
			LiveLanguage.removeLanguageListener(this);

			// Ends the Backup thread's wait loop.
			s_Backup.close();
			
			System.out.println("-> Close SPITServer");
			SPITServer.close();
			
			System.out.println("-> Close all Dialogs");
			// true selects the close variants used at exit rather than the per-project ones.
			closeAllDialogs(true);

			OSChecker.checkProgramClose();
			
			// The rest closes in a fixed order: remote server and board, trackbounce, play control
			// and remote actions, jingles, timeline, synchroniser, then the sound, DMX and media
			// managements and finally the object description pool. It is queued after the
			// closeProject job that checkCloseProject added.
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
			// Waits up to s_MaxWaitTime_Job, 30000 ms by default, for queued jobs, and the same
			// again for queued events.
			JobHandler.closeWaitForJobs(s_MaxWaitTime_Job);
			
			
			System.out.println("-> Close EventQueueHandler - Actual Running " + EventQueueHandler.getRunnablesCount());
			EventQueueHandler.close(s_MaxWaitTime_Job);
			}
		catch (Exception e)
			{
			// An exception anywhere above only prints its message; auto detection still stops and
			// the exit still happens.
			System.out.println(e.getMessage());			
			}	

		//Stop Server AutoDetection
		ServerAutoDetect_Client.stopServerAutoDetect_All();
		ServerAutoDetect_Server.stopServerAutoDetect();
		
		System.out.println("-> Exit");
		
		//Shutdown Computer?
		if(p_ShutdownComputer) shutdown();		
		
		System.exit(0);
		
		return true;
		}
	/**
	 * Runs the system shutdown command: shutdown -h now on macOS and Linux, shutdown -s -t 0 on
	 * Windows, and nothing on other systems. The process is started and not waited for, and close
	 * calls System.exit right after.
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
	 * Asks about saving and connected trigger clients. Once checkCloseProject has queued
	 * closeProject, this queues a job that builds the empty project, queues the default layout,
	 * tells SPITServer and marks the project just loaded for the backup.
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
	 * Replaces the project with an empty one at status 0 and wires fresh VIPs from the three
	 * managements into the timeline, scene book, text book, trackbounce and remote frames, all
	 * sharing the one synchroniser. Any exception during the wiring is swallowed and leaves
	 * whatever was set before it.
	 */
	private void initProject()
		{
		LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription();
		// The listener moves from the old description to the new one, so propertyChange only
		// reacts to the current project.
		if (m_LiveShowProjectDescription != null) m_LiveShowProjectDescription.removePropertyChangeListener(this);
		m_LiveShowProjectDescription = o_LiveShowProjectDescription;
		// Status 0 keeps Save disabled and makes actionSaveProject fall back to Save Under.
		m_LiveShowProjectDescription.setProjectStatus(0);
		refreshFrameTitel();
		m_LiveShowProjectDescription.addPropertyChangeListener(this);
		LiveShowSoundSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
		LiveShowDMXSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
		LiveShowMediaSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
		
		try
			{
			// Each management replaces its VIP with a new one, and the getters below then return
			// the new VIPs.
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
			
			// All three systems start with the same default control group created when the class
			// loaded.
			LiveShowSoundSystem.setControlGroupActive(s_ControlGroup_Default);
			LiveShowDMXSystem.setControlGroupActive(s_ControlGroup_Default);
			LiveShowMediaSystem.setControlGroupActive(s_ControlGroup_Default);
			
			// A new DMX power source is registered for every new project.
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
			
			// Remote action language and ini are read last, after the remote frames know the VIPs.
			PlayRemoteActions.loadLanguage();
			PlayRemoteActions.readIni();
			
			}
		catch (Exception e)
			{
			}
		}

	
    /**
     * Brings menus and title in line with the project. Without one, save, save under, close and
     * both load-file items are disabled and the title is empty. With one, Save is enabled only for
     * status 2 or 3, so a new project at status 0 offers only Save Under. The scene book and text
     * book get the description in both cases, null included.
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
     * Closes the DMX hardware, device and selection dialogs, the remote action dialogs and the
     * video warnings, and leaves remote board edit mode. false uses the closeProject variants used
     * when switching projects, true the close variants used at exit; the other calls are the same
     * in both branches.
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
     * Gate for leaving the current project. It closes dialogs, refuses while a job runs, can ask
     * yes, no or cancel about saving and connected trigger clients, can tell all media servers to
     * shut down, then queues closeProject and returns true. Callers queue their next work after
     * this returns.
     */
    private boolean checkCloseProject (	boolean p_AskForSaveActual,
    								 	boolean p_ShutdownMediaServers,
    								 	boolean p_AskForSPITClients) {
    	
    	closeAllDialogs(false);
    	
		// Refusal here comes after the dialogs have already been closed, and it is reported
		// through a LiveShowNotification with NOTIFICATION_ERROR_JOBACTIVE.
		if (JobHandler.isWorking()) {
			new LiveShowNotification (NOTIFICATION_ERROR_JOBACTIVE, true);
			return false;			
		}

    	// The warning message type and orange text are used only when the client question was
    	// asked and at least one trigger client is connected; the save question follows when it
    	// was asked.
    	if ((p_AskForSaveActual != false) || (p_AskForSPITClients != false)) {
    		JOptionPane o_OptionPane = new JOptionPane();
			int intMessageType = JOptionPane.PLAIN_MESSAGE;
			StringBuilder stringBuilderBody = new StringBuilder();
	    	stringBuilderBody.append("<html>");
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
		    // A temporary always-on-top frame parents the dialog so it stays above other windows,
		    // and it is disposed right after the answer.
		    JFrame o_JFrame = new JFrame();
		    o_JFrame.setAlwaysOnTop(true);
		    // Cancel is passed as the initial value. Only cancel and yes change the flow; any
		    // other answer continues and closes without saving.
		    int intOptionAnswer = JOptionDialog.showConfirmDialog(o_JFrame, stringBuilderBody.toString(), LiveShowProjectDescription.PROJECT_SAVETITEL, JOptionPane.YES_NO_CANCEL_OPTION, intMessageType, Integer.valueOf(JOptionPane.CANCEL_OPTION));
		    o_JFrame.dispose();
		    if (intOptionAnswer == JOptionPane.CANCEL_OPTION) {
		    	return false;
		    }
		    if (intOptionAnswer == JOptionPane.YES_OPTION) {
				// Yes queues a save. A false result, for example when a never-saved project's Save
				// Under dialog is cancelled, keeps the project open.
				if (actionSaveProject(m_LiveShowProjectDescription) == false) {
					return false;
				}
		    }
    	}

    	// The shutdown command goes to all media servers before the project is closed.
    	if (p_ShutdownMediaServers) {
			MediaServer.sendShutdownAll(false);		    			    		
    	}
    	
    	Runnable o_Runnable = new Runnable () {
    		public void run () {
    			closeProject();
    		}    		
    	};
    	// The teardown runs later as a job.
    	JobHandler.addJob(o_Runnable);    			    		
    	
    	return true;
    }

    /**
     * Closes every sound file frame on the desktop, walking backwards through the array. Frames
     * are disposed only when this runs on the event dispatch thread; otherwise only their default
     * close action runs.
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
     * Same as closeInternalSoundHDFrames, for media source frames.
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
     * Hides every internal frame, including timeline and play control; loadScreen or initScreen
     * shows the needed ones again.
     */
    public void setAllInternalFramesInvisible () {
		JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
		for (int intInternalFrame=0; intInternalFrame<o_InternalFrames.length; intInternalFrame++) {
			JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
			o_InternalFrame.setVisible(false);
		}
    }

    /**
     * Takes the current project apart: backup event, object settings, SPIT, jingles, hidden
     * frames, remote frames, stopped plays and deleted jumps, cleared undo, scene and text books,
     * then sound, DMX and media, scenes and extra universes. It ends with no current project and
     * with sound and media file frames closed. It runs as the job queued by checkCloseProject, or
     * directly inside the backup restore job.
     */
    private void closeProject () {
    	if (m_LiveShowProjectDescription != null) {
    		System.out.println ("     -> Close Project " + m_LiveShowProjectDescription.getProjectName());    		
    	}
    	else {
    		System.out.println ("     -> Close Project");    		    		
    	}
    	// Tells the Backup thread no project is loaded. Unless a restore is running, that also
    	// deletes the backup folder.
    	s_Backup.eventProjectClose();
		m_InternalFrame_ObjectSettings.clearClipBoards();
		m_InternalFrame_ObjectSettings.setLiveShowObject(null, null);
		SPITServer.closeProject();
		LiveShowJingleGroup.clear();
		m_InternalFrame_PlayJingles.closeProject();
		// Every internal frame is hidden, including the timeline and the play control.
		setAllInternalFramesInvisible();
    			
		// Three-step notification: progress 1 after the books, 2 after sound, and 3 after DMX,
		// media and the universes.
		LiveShowNotification o_LiveShowNotification = new LiveShowNotification (NOTIFICATION_CLOSE, 3L, 0L, true);
		m_InternalFrame_RemoteServer.setLiveShowSoundVip(null);
		m_InternalFrame_RemoteServer.setLiveShowDMXVip(null);
		m_InternalFrame_RemoteServer.setLiveShowMediaVip(null);
		m_InternalFrame_RemoteBoard.closeProject();
		m_InternalFrame_RemoteBoard.setLiveShowSoundVip(null);
		m_InternalFrame_RemoteBoard.setLiveShowDMXVip(null);
		m_InternalFrame_RemoteBoard.setLiveShowMediaVip(null);
		// Playback of all three VIPs stops before their jumps are deleted and the VIPs are closed
		// further down.
		m_LiveShowSoundManagement.getLiveShowSoundVIP().getPlay().stop();
		m_LiveShowDMXManagement.getLiveShowDMXVIP().getPlay().stop();
		m_LiveShowMediaManagement.getLiveShowMediaVIP().getPlay().stop();
		m_LiveShowSoundManagement.deleteAllJumps();
		m_LiveShowDMXManagement.deleteAllJumps();
		m_LiveShowMediaManagement.deleteAllJumps();
		
		// The shared undo history is cleared so no undo step can reach into the closed project.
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
		    // Pending buffer fill work is cleared before the sound VIP closes.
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
		// Device groups are cleared before the DMX VIP closes.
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
		// Counts down from the highest index to 1, so removals do not shift indices still to come.
		// With four universes, 3, 2 and 1 are removed and index 0 remains.
		for (int intUniverse=intDMXUniverseCount-1; intUniverse>=1; intUniverse--) {
			DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(intUniverse);
			if (o_DMXUniverse != null) {
				LiveShowDMXSystem.removeDMXUniverse(o_DMXUniverse);
			}
		}
		o_LiveShowNotification.setProgress(3L);
		if (m_LiveShowProjectDescription != null) {
			// The listener is removed before the field becomes null; refreshProject then disables
			// the project menu items and clears the title.
			m_LiveShowProjectDescription.removePropertyChangeListener(this);
		}
		m_LiveShowProjectDescription = null;
		refreshProject();
		o_LiveShowNotification.close();
		closeInternalSoundHDFrames();
		closeInternalMediaSourceFrames();
		// Asks for garbage collection once the project's objects have been released.
		System.gc();
		System.out.println ("     -> Project Closed!");
		System.out.println ();
	}

    /**
     * Sets up the frame: the close button does nothing by itself, dark background, maximized, at
     * least 500 by 500, and window events are routed to the form handlers below.
     */
    private void initComponents() {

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
     * Places the timeline on the device description found for its own position, or on the device
     * at index 0 when none is found: 10 pixels in from that device's corner and 100 narrower than
     * the device. The play control goes 10 below the timeline, with its base position kept at
     * least 100 above the device bottom; with a 1920 by 1080 device at 0,0 and a timeline 400
     * high, the timeline sits at 10,10 and the play control at 10,430.
     */
    private void formWindowOpened(WindowEvent evt) {
        int intX = m_InternalFrame_TimeLine.getX();
        int intY = m_InternalFrame_TimeLine.getY();
        GraphicsDeviceTools.GraphicsDeviceDescription o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(intX, intY);
        if (o_GraphicsDeviceDescription == null) {
        	o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(0);
        }
        // Without any device description the frames keep their positions.
        if (o_GraphicsDeviceDescription == null) {
        	return;
        }
        intX = o_GraphicsDeviceDescription.getX();
        intY = o_GraphicsDeviceDescription.getY();
        m_InternalFrame_TimeLine.setSize(o_GraphicsDeviceDescription.getWidth()-100, m_InternalFrame_TimeLine.getHeight());
        m_InternalFrame_TimeLine.setLocation(intX+10, intY+10);
        intY = m_InternalFrame_TimeLine.getY()+m_InternalFrame_TimeLine.getHeight()+10;
        if (intY > o_GraphicsDeviceDescription.getY()+o_GraphicsDeviceDescription.getHeight()-100) {
        	intY = o_GraphicsDeviceDescription.getY()+o_GraphicsDeviceDescription.getHeight()-100;
        }
        m_InternalFrame_Play.setLocation(intX+10, intY+10);
    }

    /**
     * The window close button is routed through a queued event to close with a save question.
     * Cancelling that question keeps the program running.
     */
    private void formWindowClosing(WindowEvent evt) {
    	EventQueueHandler.invokeLater(new Runnable () {
    		public void run () {
    			close(true, false); 
    		}
    	});
    }

    private void formWindowActivated(WindowEvent evt) {
    }

    /**
     * When the main window loses focus, the scene book and text book release focus from their text
     * panes.
     */
    private void formWindowDeactivated(WindowEvent evt) {
    	if (m_InternalFrame_SceneBook != null) {
    		m_InternalFrame_SceneBook.looseFocusSceneBookTextPanes();
    	}
    	if (m_InternalFrame_TextBook != null) {
    		m_InternalFrame_TextBook.looseFocusSceneBookTextPanes();
    	}
    }

	/**
	 * Called when the sound VIP is set or replaced. The timeline shows it, its Play joins the play
	 * control and the shared synchroniser, and it gets the shared undo stack and this frame as
	 * listener. A null VIP only clears the timeline's sound VIP.
	 */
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


	/**
	 * When a sound file closes, its frames are removed and disposed.
	 */
	@Override
	public void eventHDClosing(LiveShowSoundHD p_LiveShowSoundHD) {
		removeLiveShowSoundHDInternalFrame(p_LiveShowSoundHD);
	}


	/**
	 * Opening a sound file shows its frame at the given section, reusing an existing frame for the
	 * same object.
	 */
	@Override
	public void eventHDOpened(LiveShowSoundHD p_LiveShowSoundHD, File p_SoundFile, long p_SectionStart, long p_SectionEnd) {
		showLiveShowSoundHDInternalFrame(p_LiveShowSoundHD, p_SectionStart, p_SectionEnd);
	}

    // LiveShowSoundHDListener
    // =============================================================

    // Show LiveShowSoundHDInternalFrame
    // ==============================================================
    
    public void showLiveShowSoundHDInternalFrame(LiveShowSoundHD p_LiveShowSoundHD,
                long p_SectionStart, long p_SectionEnd ) {
        // Check if exists
        JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
        // With no frames on the desktop at all, the method returns and nothing is created.
        if (o_InternalFrames == null) {
            return;
        }
        if ( o_InternalFrames.length <= 0 ) {
            return;
        }
        
        for (int intInternalFrame = 0; intInternalFrame < o_InternalFrames.length; intInternalFrame++) {
            JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
            if (o_InternalFrame instanceof LiveShowSoundHDInternalFrame) {
                // Check if soundhd the same
                LiveShowSoundHD o_LiveShowSoundHD = ((LiveShowSoundHDInternalFrame) o_InternalFrame).getLiveShowSoundHD();
                // Frames are matched by object identity, not by file. The first match is shown,
                // selected, de-iconified and moved to the new section; a veto skips the steps
                // after it.
                if (o_LiveShowSoundHD == p_LiveShowSoundHD) {
                    // Activate
                    o_InternalFrame.setVisible(true);
                    try {
                        o_InternalFrame.setSelected(true);
                        o_InternalFrame.setIcon( false );
                        ((LiveShowSoundHDInternalFrame) o_InternalFrame).setSection(p_SectionStart, p_SectionEnd);
                    } catch (PropertyVetoException e) {
                    }
                    return;
                }
            }
        }
        
        LiveShowSoundHDInternalFrame o_LiveShowSoundHDInternalFrame = new LiveShowSoundHDInternalFrame(p_LiveShowSoundHD);
        LiveShowSoundHDPanel o_LiveShowSoundHDPanel = o_LiveShowSoundHDInternalFrame.getLiveShowSoundHDPanel();
        if (o_LiveShowSoundHDPanel != null) {
            LiveShowTimeBar o_LiveShowTimeBar = o_LiveShowSoundHDPanel.getLiveShowTimeBar();
            if (o_LiveShowTimeBar != null) {
                // This frame listens to the new frame's time bar, which routes mark settings
                // requests to eventShowMarkSettings.
                o_LiveShowTimeBar.addLiveShowTimeBarListener(this);
            }
        }

        o_LiveShowSoundHDInternalFrame.getLiveShowSoundHDPanel().getLiveShowTimeBar();

        o_LiveShowSoundHDInternalFrame.setPreferredSize(new Dimension(400, 300));
        // New frames open at the last position remembered by the frame class, with a preferred
        // size of 400 by 300.
        o_LiveShowSoundHDInternalFrame.setLocation(LiveShowSoundHDInternalFrame.s_LastPosition_X, 
                LiveShowSoundHDInternalFrame.s_LastPosition_Y);
        o_LiveShowSoundHDInternalFrame.setSection(p_SectionStart, p_SectionEnd);

        addInternalFrame(o_LiveShowSoundHDInternalFrame);
    }

    // Remove LiveShowSoundHDInternalFrame
    // ===========================================
    
    public void removeLiveShowSoundHDInternalFrame(LiveShowSoundHD p_LiveShowSoundHD) {
        // Check if exists
        JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
        if (o_InternalFrames == null) {
            return;
        }
        if ( o_InternalFrames.length <= 0 ) {
            return;
        }
        
        // Walks backwards and removes every frame showing this sound object, disposing each one.
        for (int intInternalFrame = o_InternalFrames.length - 1; 
                intInternalFrame >= 0; intInternalFrame--) {
            JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
            if (o_InternalFrame instanceof LiveShowSoundHDInternalFrame) {
                // Check if soundhd the same
                LiveShowSoundHD o_LiveShowSoundHD = ((LiveShowSoundHDInternalFrame) o_InternalFrame).getLiveShowSoundHD();
                if (o_LiveShowSoundHD == p_LiveShowSoundHD) {
                    removeInternalFrame(o_InternalFrame);
                    o_InternalFrame.dispose();
                }
            }
        }
    }

    public void requestLoadSoundFile() {
        if ( m_LiveShowSoundManagement == null ) {
            return;
        }
        m_LiveShowSoundManagement.loadSoundFile();
    }

    /**
     * Loads each given sound object in list order; a null list throws NullPointerException.
     */
    public void requestLoadSoundFile(ArrayList<LiveShowSoundHD> p_LiveShowSoundHDs) {
        if ( m_LiveShowSoundManagement == null ) {
            return;
        }
        for (int intSource = 0; intSource < p_LiveShowSoundHDs.size(); intSource++) {
            m_LiveShowSoundManagement.loadSoundFile( p_LiveShowSoundHDs.get(intSource) );
        }
    }

    // LiveShowVIPListener
    // ---------------------------------------------------------------
    
    // DMX VIP
    // ===========================================
    
    public void eventLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP) {
        // Same wiring as for the sound VIP: timeline, play control, synchroniser, undo stack and
        // this frame as listener.
        if ( m_InternalFrame_TimeLine != null ) {
            m_InternalFrame_TimeLine.setLiveShowDMXVIP(p_LiveShowDMXVIP);
        }
        
        if ( m_InternalFrame_Play != null ) {
            if ( p_LiveShowDMXVIP != null ) {
                m_InternalFrame_Play.addPlay( p_LiveShowDMXVIP.getPlay() );
            }
        }
        
        if ( p_LiveShowDMXVIP != null ) {
            p_LiveShowDMXVIP.getPlay().setPlaySynchronizer( m_PlaySynchronisizer);
            p_LiveShowDMXVIP.setLiveShowUndo(getLiveShowUndo());
            p_LiveShowDMXVIP.addLiveShowVIPListener( this );
        }
    }

    // Media VIP
    // =====================================================
    
    public void eventLiveShowMediaVIP(LiveShowMediaVIP p_LiveShowMediaVIP) {
        // Same wiring for the media VIP.
        if ( m_InternalFrame_TimeLine != null ) {
            m_InternalFrame_TimeLine.setLiveShowMediaVIP(p_LiveShowMediaVIP);
        }
        
        if ( m_InternalFrame_Play != null ) {
            if ( p_LiveShowMediaVIP != null ) {
                m_InternalFrame_Play.addPlay( p_LiveShowMediaVIP.getPlay() );
            }
        }
        
        if ( p_LiveShowMediaVIP != null ) {
            p_LiveShowMediaVIP.getPlay().setPlaySynchronizer( m_PlaySynchronisizer);
            p_LiveShowMediaVIP.setLiveShowUndo(getLiveShowUndo());
            p_LiveShowMediaVIP.addLiveShowVIPListener( this );
        }
    }

    // Media File / source

    public LiveShowMediaManagement getLiveShowMediaManagement() {
        return m_LiveShowMediaManagement;
    }

    // MediaSourceListener
    // ===================================================================================

    public void eventMediaSourceInvalidFile(MediaSource p_LiveShowMediaSource, File p_MediaFile) {
    }

    /**
     * When a media source closes, its frames are removed and disposed.
     */
    public void eventMediaSourceClosing(MediaSource p_LiveShowMediaSource) {
        removeLiveShowMediaSourceInternalFrame(p_LiveShowMediaSource);
    }

    public void eventMediaSourceOpened(MediaSource p_LiveShowMediaSource, File p_MediaFile, 
            long p_SectionStart, long p_SectionEnd ) {
        showLiveShowMediaSourceInternalFrame(p_LiveShowMediaSource, p_SectionStart, p_SectionEnd);
    }

    public void eventMediaSourceRefreshing(MediaSource p_LiveShowMediaSource) {
    }

    // Show LiveShowMediaSourceInternalFrame
    // ==============================================================
    
    public void showLiveShowMediaSourceInternalFrame(MediaSource p_LiveShowMediaSource,
                long p_SectionStart, long p_SectionEnd ) {
        // Check if exists
        JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
        if (o_InternalFrames == null) {
            return;
        }
        if ( o_InternalFrames.length <= 0 ) {
            return;
        }
        
        for (int intInternalFrame = 0; intInternalFrame < o_InternalFrames.length; intInternalFrame++) {
            JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
            if (o_InternalFrame instanceof LiveShowMediaSourceInternalFrame) {
                // Check if the same mediasource
                MediaSource_Client o_LiveShowMediaSource_Client = 
                        ((LiveShowMediaSourceInternalFrame) o_InternalFrame).getLiveShowMediaSource();
                // Matched by identity against each frame's media source client.
                if (o_LiveShowMediaSource_Client == p_LiveShowMediaSource) {
                    // Activate
                    o_InternalFrame.setVisible(true);
                    try {
                        o_InternalFrame.setSelected(true);
                        o_InternalFrame.setIcon( false );
                        ((LiveShowMediaSourceInternalFrame) o_InternalFrame).setSection(p_SectionStart, p_SectionEnd);
                    } catch (PropertyVetoException e) {
                    }
                    return;
                }
            }
        }
        
        // The source is cast to MediaSource_Client, so any other MediaSource type throws
        // ClassCastException here.
        LiveShowMediaSourceInternalFrame o_LiveShowMediaSourceInternalFrame = new LiveShowMediaSourceInternalFrame((MediaSource_Client) p_LiveShowMediaSource);
        LiveShowMediaPanel o_LiveShowMediaPanel = o_LiveShowMediaSourceInternalFrame.getLiveShowMediaPanel();
        if (o_LiveShowMediaPanel != null) {
            LiveShowTimeBar o_LiveShowTimeBar = o_LiveShowMediaPanel.getLiveShowTimeBar();
            if (o_LiveShowTimeBar != null) {
                o_LiveShowTimeBar.addLiveShowTimeBarListener(this);
            }
        }

        o_LiveShowMediaSourceInternalFrame.getLiveShowMediaPanel().getLiveShowTimeBar();

        // Media frames start at 500 by 500 preferred size, against 400 by 300 for sound frames.
        o_LiveShowMediaSourceInternalFrame.setPreferredSize(new Dimension(500, 500));
        o_LiveShowMediaSourceInternalFrame.setLocation(LiveShowMediaSourceInternalFrame.s_LastPosition_X, 
                LiveShowMediaSourceInternalFrame.s_LastPosition_Y);
        o_LiveShowMediaSourceInternalFrame.setSection(p_SectionStart, p_SectionEnd);

        addInternalFrame(o_LiveShowMediaSourceInternalFrame);
    }

    // Remove LiveShowMediaSourceInternalFrame
    // ===========================================
    
    public void removeLiveShowMediaSourceInternalFrame(MediaSource p_LiveShowMediaSource) {
        // Check if exists
        JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
        if (o_InternalFrames == null) {
            return;
        }
        if ( o_InternalFrames.length <= 0 ) {
            return;
        }
        
        // Walks backwards and removes every frame for this source, disposing each one.
        for (int intInternalFrame = o_InternalFrames.length - 1; 
                intInternalFrame >= 0; intInternalFrame--) {
            JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
            if (o_InternalFrame instanceof LiveShowMediaSourceInternalFrame) {
                // Check if same mediasource
                MediaSource_Client o_LiveShowMediaSource_Client = 
                        ((LiveShowMediaSourceInternalFrame) o_InternalFrame).getLiveShowMediaSource();
                if (o_LiveShowMediaSource_Client == p_LiveShowMediaSource) {
                    removeInternalFrame(o_InternalFrame);
                    o_InternalFrame.dispose();
                }
            }
        }
    }
    
    public void requestLoadMediaFile() {
        if ( m_LiveShowMediaManagement == null ) {
            return;
        }
        m_LiveShowMediaManagement.loadMediaFile();
    }
    
    /**
     * Each source is cast to MediaSource_Client and loaded in list order.
     */
    public void requestLoadMediaFile(ArrayList<MediaSource> p_LiveShowMediaSource_Client) {
        if ( m_LiveShowMediaManagement == null ) {
            return;
        }
        for (int intSource = 0; intSource < p_LiveShowMediaSource_Client.size(); intSource++) {
            m_LiveShowMediaManagement.loadMediaFile((MediaSource_Client) p_LiveShowMediaSource_Client.get(intSource) );
        }
    }

    // Program properties
    // ==========================================================
    
    public boolean getProgramLoadLastProject() {
        return m_ProgramLoadLastProject;
    }

    /**
     * These setters only change the field. The ini keeps the old value until writeIni is called,
     * unlike setShowWelcome, which writes at once.
     */
    public void setProgramLoadLastProject(boolean p_LoadLastProject) {
        m_ProgramLoadLastProject = p_LoadLastProject;
    }

    public boolean getProgramStartLastProject() {
        return m_ProgramStartLastProject;
    }

    public void setProgramStartLastProject(boolean p_StartLastProject) {
        m_ProgramStartLastProject = p_StartLastProject;
    }

    public boolean getProgramAutomaticSetupMouseRemote() {
        return m_ProgramAutomaticSetupMouseRemote;
    }

    public void setProgramAutomaticSetupMouseRemote(boolean p_AutomaticSetupMouseRemote) {
        m_ProgramAutomaticSetupMouseRemote = p_AutomaticSetupMouseRemote;
    }

    public boolean getProgramShutdownTimelineEnd() {
        return m_ProgramShutdownTimelineEnd;
    }

    public void setProgramShutdownTimelineEnd(boolean p_ShutdownTimelineEnd) {
        m_ProgramShutdownTimelineEnd = p_ShutdownTimelineEnd;
    }

    public boolean getProgramShutdownMediaServers() {
        return m_ProgramShutdownMediaServers;
    }

    public void setProgramShutdownMediaServers(boolean p_ShutdownMediaServers) {
        m_ProgramShutdownMediaServers = p_ShutdownMediaServers;
    }
    
    /**
     * Also informs the Backup thread. Switching off there deletes the backup folder; switching on
     * keeps it.
     */
    public void setProgramAutomaticBackup( boolean p_AutmaticBackup ) {
        if ( m_ProgramAutomaticBackup == p_AutmaticBackup ) {
            return; 
        }
        m_ProgramAutomaticBackup = p_AutmaticBackup;
        s_Backup.setAutomaticBackupIsOn(m_ProgramAutomaticBackup);
    }
    
    public boolean getProgramAutomaticBackup() {
        return m_ProgramAutomaticBackup;
    }

    // Programm menu
    // ==========================================================

    // Action load last project

    private void actionLoadLastProject() {
        // Rebuilds the description from the last opened file remembered in the ini, and loads the
        // project only if its path name plus .lsp exists.
        LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription(LiveShowProjectDescription.s_LastOpenedFile);
        
        File o_File = new File(o_LiveShowProjectDescription.getProjectPathName() + ".lsp");
        if (!o_File.exists()) {
            return;
        }
        
        // Ask for close project if necesary
        if (!checkCloseProject(false, false, false)) {
            return;
        }

        // Called only from the constructor's queued event, so checkCloseProject was told not to
        // ask and closes the empty start project.
        m_NEWLiveShowProjectDescription = o_LiveShowProjectDescription;
        m_NEWLiveShowProjectDescription.addPropertyChangeListener(this);
        // StartLastProject turns into a one-shot start request that the follow-up job at the end
        // of loadProject carries out.
        if ( m_ProgramStartLastProject ) {
            m_ProgramStartLastProjectNow = true;
        }

        // Load
        Runnable o_Runnable = new Runnable() {
            // The job swaps in the new description, points the three systems at it, loads the
            // whole project and marks it just loaded for the backup. Unlike actionLoadProject it
            // does not rewrite the ini.
            @Override
            public void run() {
                if (m_LiveShowProjectDescription != null) {
                    m_LiveShowProjectDescription.removePropertyChangeListener(s_SelfReference);
                }

                m_LiveShowProjectDescription = m_NEWLiveShowProjectDescription;
                m_LiveShowProjectDescription.addPropertyChangeListener(s_SelfReference);
                LiveShowSoundSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                LiveShowDMXSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                LiveShowMediaSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                
                // Load
                loadProject(m_LiveShowProjectDescription,
                        new LiveShow_ImportDescription() );

                // Backup
                s_Backup.eventProjectJustLoaded(o_LiveShowProjectDescription);
            } 
        }; 
        JobHandler.addJob(o_Runnable);
    }

    // Action load project
    // ====================

    private void actionLoadProject() {
        // Load dialog
        LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription(LiveShowProjectDescription.s_LastOpenedFile);
        // A null file means the dialog was cancelled.
        File o_File = LiveShowProjectDescription.showLoadProjectDescription(o_LiveShowProjectDescription);
        if (o_File == null) {
            return;
        }
        actionLoadProject( o_File );
    }
    
    /**
     * Loads a project file chosen in the dialog or in the recent menu. It validates the
     * description, requires the .lsp file, asks about saving and trigger clients, remembers the
     * file as last opened, then queues the load job, which writes the ini when it is done.
     */
    private void actionLoadProject( File p_File ) {
        LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription( p_File );
        if ( !LiveShowProjectDescription.checkLiveShowProjectDescription( o_LiveShowProjectDescription, p_File) ) {
            return;
        }
        
        // Check if file -project.lsp exists
        File o_FileProject = new File(o_LiveShowProjectDescription.getProjectPathName() + ".lsp");
        if (!o_FileProject.exists()) {
            return;
        }

        // Ask for close project if necesary
        if (!checkCloseProject(true, false, true)) {
            return;
        }

        // Last opened file
        LiveShowProjectDescription.s_LastOpenedFile = new File(o_LiveShowProjectDescription.getProjectPathName() + ".lsp");

        m_NEWLiveShowProjectDescription = o_LiveShowProjectDescription;
        m_NEWLiveShowProjectDescription.addPropertyChangeListener(this);

        // Load
        Runnable o_Runnable = new Runnable() {
            @Override
            public void run() {
                if (m_LiveShowProjectDescription != null) {
                    m_LiveShowProjectDescription.removePropertyChangeListener(s_SelfReference);
                }
 
                m_LiveShowProjectDescription = m_NEWLiveShowProjectDescription;
                m_LiveShowProjectDescription.addPropertyChangeListener(s_SelfReference);
                LiveShowSoundSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                LiveShowDMXSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                LiveShowMediaSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                
                // Load
                loadProject(m_LiveShowProjectDescription,
                        new LiveShow_ImportDescription() );

                // Backup
                s_Backup.eventProjectJustLoaded(o_LiveShowProjectDescription);
                
                // Save last opened
                writeIni();
            } 
        }; 
        JobHandler.addJob(o_Runnable);
    }

    // LiveShowUndo Import project
    // ============================================

    public void startUndoAction_ImportProject(int p_Action, String p_ActionString, 
            LiveShowVIP p_LiveShowVIP) {
        // Opens an undo action on the VIP's own undo stack when the stack allows starting this
        // action; a null VIP or stack does nothing. loadProject uses action number 201 for
        // imports.
        LiveShowUndo o_LiveShowUndo = null;

        // Check if selected a virtual vip
        if (p_LiveShowVIP == null) {
            return;
        }
        // Undo
        o_LiveShowUndo = p_LiveShowVIP.getLiveShowUndo();
        if (o_LiveShowUndo == null) {
            return;
        }
        if (o_LiveShowUndo.checkStartAction(p_Action)) {
            o_LiveShowUndo.startAction(p_Action, p_ActionString, p_LiveShowVIP, null);
        }
    }

    /**
     * Closes the undo action with a clone of the VIP's selected status taken after the import; a
     * null VIP or stack does nothing.
     */
    public void endUndoAction_ImportProject(int p_Action, boolean p_Success,
            LiveShowVIP p_LiveShowVIP) {
        LiveShowUndo o_LiveShowUndo = null;

        if (p_LiveShowVIP == null) {
            return;
        }
        // Undo
        o_LiveShowUndo = p_LiveShowVIP.getLiveShowUndo();
        if (o_LiveShowUndo == null) {
            return;
        }
        if (o_LiveShowUndo.checkEndAction(p_Action)) {

            // Clone current status
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = p_LiveShowVIP
                    .getStatusSelected_Cloned();

            // Last Undo
            o_LiveShowUndo.endAction(p_Success, p_Action, p_LiveShowVIP, o_LiveShowVIPStatus);
        }
    }

    /**
     * Loads a whole project or imports one into the open project, as getLoadNewProject decides.
     * Sound, DMX and media load in that order into new VIPs, or into the current ones on import.
     * Then come the scene book, text book, jingles, the screen layout for whole loads, object
     * groups and remote actions. A nine-step notification shows progress, and a dialog lists the
     * modules whose loaders left a load exception.
     */
    public void loadProject(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if(p_LiveShowProjectDescription == null) return;
        if(p_LiveShow_ImportDescription == null) return;

        LiveShowSoundVIP o_LiveShowSoundVIP = null;
        LiveShowDMXVIP o_LiveShowDMXVIP = null;
        LiveShowMediaVIP o_LiveShowMediaVIP = null;
        LiveShowVIP o_LiveShowVIP_Action = null;
        long longFrameEndProject = 0;

        boolean boolError_Sound = false;
        boolean boolError_DMX = false;
        boolean boolError_Media = false;

        // The import description is emptied first because each loader adds the VIPs, scene bridges
        // and objects it reads to it.
        p_LiveShow_ImportDescription.clearImport();

        LiveShowNotification o_LiveShowNotification;
        if (p_LiveShow_ImportDescription.getLoadNewProject())
        {
            System.out.println("     -> Load Project " + p_LiveShowProjectDescription.getProjectName());
            o_LiveShowNotification = new LiveShowNotification(NOTIFICATION_LOAD + " " + p_LiveShowProjectDescription.getProjectName(), 9L, 0L, true);
        }
        else
        {
            System.out.println("     -> Import Project " + p_LiveShowProjectDescription.getProjectName());
            o_LiveShowNotification = new LiveShowNotification(NOTIFICATION_IMPORT + " " + p_LiveShowProjectDescription.getProjectName(), 9L, 0L, true);
        }

        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_DESCRIPTION);
        o_LiveShowNotification.setProgress(1L);

        if (m_LiveShowSoundManagement != null) o_LiveShowSoundVIP = m_LiveShowSoundManagement.getLiveShowSoundVIP();
        if (m_LiveShowDMXManagement != null) o_LiveShowDMXVIP = m_LiveShowDMXManagement.getLiveShowDMXVIP();
        if (m_LiveShowMediaManagement != null) o_LiveShowMediaVIP = m_LiveShowMediaManagement.getLiveShowMediaVIP();

        // An import records an undo action on the first non-null VIP among sound, DMX and media,
        // and takes that VIP's maximum frame position as the project end for import position 10.
        if (p_LiveShow_ImportDescription.getLoadNewProject() == false)
        {
            if (o_LiveShowSoundVIP != null) o_LiveShowVIP_Action = o_LiveShowSoundVIP;
            else if (o_LiveShowDMXVIP != null) o_LiveShowVIP_Action = o_LiveShowDMXVIP;
            else if (o_LiveShowMediaVIP != null) o_LiveShowVIP_Action = o_LiveShowMediaVIP;

            longFrameEndProject = o_LiveShowVIP_Action.getFramePositionMax();
            startUndoAction_ImportProject(201, LiveShowUndo.ACTION_IMPORT_STRING, o_LiveShowVIP_Action);
        }

        // +--------------------------------------------------------------------------------------------
        // +    Load VIPs
        // +--------------------------------------------------------------------------------------------

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

        //                        SOUND

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        System.out.println("          Load Sound ");
        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_SOUND);
        // A whole load starts from a new VIP; an import passes the existing one so the loaded
        // objects join it.
        if (p_LiveShow_ImportDescription.getLoadNewProject()) o_LiveShowSoundVIP = new LiveShowSoundVIP(false);
        p_LiveShow_ImportDescription.addLiveShowVIP(o_LiveShowSoundVIP);
        o_LiveShowSoundVIP = LiveShowSoundVIP.loadLiveShowSoundVIP(o_LiveShowSoundVIP, p_LiveShowProjectDescription, p_LiveShow_ImportDescription, o_LiveShowNotification);
        // Errors are read from the loader's static s_LoadException. A null result is replaced by a
        // fresh VIP, so later steps always have one.
        if (LiveShowSoundVIP.s_LoadException != null) boolError_Sound = true;
        if (o_LiveShowSoundVIP == null) o_LiveShowSoundVIP = new LiveShowSoundVIP(true);

        o_LiveShowNotification.setProgress(2L);

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

        //                        DMX

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        System.out.println("          Load DMX ");
        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_DMX);
        if (p_LiveShow_ImportDescription.getLoadNewProject()) o_LiveShowDMXVIP = new LiveShowDMXVIP(false);   

        p_LiveShow_ImportDescription.addLiveShowVIP(o_LiveShowDMXVIP);

        // The DMX adjustment is told that a project is loading before the DMX VIP loads.
        LiveShowDMXVIPAdjustment.s_ProjectJustLoading = true;
        o_LiveShowDMXVIP = LiveShowDMXVIP.loadDMXVIP(o_LiveShowDMXVIP, p_LiveShowProjectDescription, p_LiveShow_ImportDescription, o_LiveShowNotification);

        if (LiveShowDMXVIP.s_LoadException != null) boolError_DMX = true;
        if (o_LiveShowDMXVIP == null) o_LiveShowDMXVIP = new LiveShowDMXVIP(true);

        // Device groups load right after the DMX data.
        DMXDeviceGroup.loadGroups(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        o_LiveShowNotification.setProgress(3L);

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

        //                        Media

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        System.out.println("          Load Media ");
        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_MEDIA);
        if (p_LiveShow_ImportDescription.getLoadNewProject()) o_LiveShowMediaVIP = new LiveShowMediaVIP(false);
        p_LiveShow_ImportDescription.addLiveShowVIP(o_LiveShowMediaVIP);
        o_LiveShowMediaVIP = LiveShowMediaVIP.loadLiveShowMediaVIP(o_LiveShowMediaVIP, p_LiveShowProjectDescription, p_LiveShow_ImportDescription, o_LiveShowNotification);

        if (LiveShowMediaVIP.s_LoadException != null) boolError_Media = true;
        if (o_LiveShowMediaVIP == null) o_LiveShowMediaVIP = new LiveShowMediaVIP(true);

        o_LiveShowNotification.setProgress(4L);

        if (p_LiveShow_ImportDescription.getLoadNewProject())
        {
          o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_INITVIPS); // Initialise Vips

          // Only a whole load hands the VIPs to the managements, replacing the ones that
          // initProject created.
          if (o_LiveShowSoundVIP != null) m_LiveShowSoundManagement.setLiveShowSoundVIP(o_LiveShowSoundVIP);
          if (o_LiveShowDMXVIP != null) m_LiveShowDMXManagement.setLiveShowDMXVIP(o_LiveShowDMXVIP);
          if (o_LiveShowMediaVIP != null) m_LiveShowMediaManagement.setLiveShowMediaVIP(o_LiveShowMediaVIP);

          LiveShowSceneBridgeMain.checkMainBridges();
        }
        else
        {
           ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = p_LiveShow_ImportDescription.getLiveShowSceneBridges();
           ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces = p_LiveShow_ImportDescription.getLiveShowObjects();

            // The earliest start frame among all imported scene bridges and objects becomes the
            // anchor. With no imported items it stays Long.MAX_VALUE.
            long longImportStartFrame = Long.MAX_VALUE;
           if (o_LiveShowSoundVIP != null) o_LiveShowSoundVIP.clearSelectedObjects(false);
           if (o_LiveShowDMXVIP != null) o_LiveShowDMXVIP.clearSelectedObjects(false);
           if (o_LiveShowMediaVIP != null) o_LiveShowMediaVIP.clearSelectedObjects(false);

           // Find first Frame
           int intSceneBridgeCount = o_LiveShowSceneBridges.size();
           for (int intSceneBride = 0; intSceneBride < intSceneBridgeCount; intSceneBride++)
           {
                LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intSceneBride);
                if (o_LiveShowSceneBridge.getFrameStart() < longImportStartFrame) longImportStartFrame = o_LiveShowSceneBridge.getFrameStart();
           }

           int intObjectCount = o_LiveShowObjectInterfaces.size();
           for (int intObject = 0; intObject < intObjectCount; intObject++)
           {
             LiveShowObjectInterface o_LiveShowObject = o_LiveShowObjectInterfaces.get(intObject);
             if (o_LiveShowObject.getFrameStart() < longImportStartFrame) longImportStartFrame = o_LiveShowObject.getFrameStart();
           }

           // Redefine all scenebridges / objects
           long longFrameCorrection = 0;
           // Position 0 keeps frames as they are. 1, 2 and 3 move the anchor to the sound, DMX or
           // media VIP's play cursor, or to its edit cursor in edit mode; 10 moves it to the
           // project end. An anchor at frame 500 with the play cursor at 2000 shifts every item by
           // 1500. Other values leave the shift at 0.
           switch(p_LiveShow_ImportDescription.getImportPosition())
           {
                case 0: longFrameCorrection = 0; break;
                case 1:
                {
                    if (o_LiveShowSoundVIP.getEditModeOn() == false) longFrameCorrection = o_LiveShowSoundVIP.getPlay().getPlayCursor() - longImportStartFrame;
                    else longFrameCorrection = o_LiveShowSoundVIP.getPlay().getEditCursor() - longImportStartFrame;
                    break;
                }
                case 2:
                {
                    if (o_LiveShowDMXVIP.getEditModeOn() == false) longFrameCorrection = o_LiveShowDMXVIP.getPlay().getPlayCursor() - longImportStartFrame;
                    else longFrameCorrection = o_LiveShowDMXVIP.getPlay().getEditCursor() - longImportStartFrame;
                    break;
                }
                case 3:
                {
                    if (o_LiveShowMediaVIP.getEditModeOn() == false) longFrameCorrection = o_LiveShowMediaVIP.getPlay().getPlayCursor() - longImportStartFrame;
                    else longFrameCorrection = o_LiveShowMediaVIP.getPlay().getEditCursor() - longImportStartFrame;
                    break;
                }
                case 10:  longFrameCorrection = longFrameEndProject - longImportStartFrame; break;
           }

           // Finally redefine Scenebridges
           intSceneBridgeCount = o_LiveShowSceneBridges.size();
           // A scene bridge can appear more than once in the list; the ID list makes each one
           // shift and get selected only once.
           ArrayList<String> o_IDsOfHandledSceneBridges = new ArrayList<>();

           for (int intSceneBride = 0; intSceneBride < intSceneBridgeCount; intSceneBride++)
           {
               LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intSceneBride);
               if (o_IDsOfHandledSceneBridges.contains(o_LiveShowSceneBridge.getID()) == false)
               {
                   if (longFrameCorrection != 0) o_LiveShowSceneBridge.setFrameStart(o_LiveShowSceneBridge.getFrameStart() + longFrameCorrection);
                   o_IDsOfHandledSceneBridges.add(o_LiveShowSceneBridge.getID());

                  if (o_LiveShowSceneBridge instanceof LiveShowSoundSceneBridge) o_LiveShowSoundVIP.addSelectedObject(o_LiveShowSceneBridge);
                  else if (o_LiveShowSceneBridge instanceof LiveShowDMXSceneBridge) o_LiveShowDMXVIP.addSelectedObject(o_LiveShowSceneBridge);
                  else if (o_LiveShowSceneBridge instanceof LiveShowMediaSceneBridge) o_LiveShowMediaVIP.addSelectedObject(o_LiveShowSceneBridge);
               }
           }

            o_IDsOfHandledSceneBridges.clear();
            intObjectCount = o_LiveShowObjectInterfaces.size();
            for (int intObject = 0; intObject < intObjectCount; intObject++)
            {
                LiveShowObjectInterface o_LiveShowObject = o_LiveShowObjectInterfaces.get(intObject);

                    // Objects are shifted without a duplicate check, then selected in the VIP of
                    // their type.
                    if (longFrameCorrection != 0) o_LiveShowObject.setFrameStart(o_LiveShowObject.getFrameStart() + longFrameCorrection);

                   if (o_LiveShowObject instanceof LiveShowSoundObject) o_LiveShowSoundVIP.addSelectedObject(o_LiveShowObject);
                   else if (o_LiveShowObject instanceof LiveShowDMXObject) o_LiveShowDMXVIP.addSelectedObject(o_LiveShowObject);
                   else if (o_LiveShowObject instanceof MediaParentObject)
                   {
                        o_LiveShowMediaVIP.addSelectedObject(o_LiveShowObject);
                       // Imported trigger objects are reported at once to connected SPIT clients.
                       if (o_LiveShowObject instanceof LiveShowSPITObject == true && SPITServer_Client.getSPIT_ClientInterfaceCount() > 0)
                       {
                           LiveShowSPITObject o_SPIT_Object = (LiveShowSPITObject)o_LiveShowObject;
                           SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITObject(o_SPIT_Object);
                           SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
                       }
                       
                   }
           }

           LiveShowSceneBridgeMain.checkMainBridges();
           // The undo action opened earlier is closed as successful.
           endUndoAction_ImportProject(201, true, o_LiveShowVIP_Action);
        }

        // Frames to the next scene bridge are recalculated for every VIP on both paths.
        if (o_LiveShowSoundVIP != null) o_LiveShowSoundVIP.calculateFramesToNextSceneBridge();
        if (o_LiveShowDMXVIP != null) o_LiveShowDMXVIP.calculateFramesToNextSceneBridge();
        if (o_LiveShowMediaVIP != null) o_LiveShowMediaVIP.calculateFramesToNextSceneBridge();
        
         o_LiveShowNotification.setProgress(5L);
         o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_SCENEBOOK);
        LiveShowSceneBookPanel o_LiveShowSceneBookPanel = m_InternalFrame_SceneBook.getLiveShowSceneBookPanel(); // result could be null!!
        System.out.println("           loadLiveShowSceneBookPanel ");
        // The panel loads into the existing one. A null result is replaced by a new panel on the
        // shared synchroniser, so the steps below always have a panel.
        o_LiveShowSceneBookPanel = LiveShowSceneBookPanel.loadLiveShowSceneBookPanel(o_LiveShowSceneBookPanel, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        if (o_LiveShowSceneBookPanel != null) o_LiveShowSceneBookPanel.setPlaySynchronizer(m_PlaySynchronisizer);
        else if (o_LiveShowSceneBookPanel == null) o_LiveShowSceneBookPanel = new LiveShowSceneBookPanel(m_PlaySynchronisizer);

        m_InternalFrame_SceneBook.setLiveShowSceneBookPanel(o_LiveShowSceneBookPanel);
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().addLiveShowVIP(o_LiveShowSoundVIP);
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().addLiveShowVIP(o_LiveShowDMXVIP);
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().addLiveShowVIP(o_LiveShowMediaVIP);
        // Each VIP's active state is passed on so the panel matches the VIPs.
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().eventVIPActive(o_LiveShowSoundVIP, o_LiveShowSoundVIP.getActive());
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().eventVIPActive(o_LiveShowDMXVIP, o_LiveShowDMXVIP.getActive());
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().eventVIPActive(o_LiveShowMediaVIP, o_LiveShowMediaVIP.getActive());
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().setChangedStructure(false);

         System.out.println("           loadTextBook ");
        // The text book gets the synchroniser and the VIPs before its texts load.
        m_InternalFrame_TextBook.setPlaySynchronizer(m_PlaySynchronisizer);
        m_InternalFrame_TextBook.addLiveShowVIP(o_LiveShowSoundVIP);
        m_InternalFrame_TextBook.addLiveShowVIP(o_LiveShowDMXVIP);
        m_InternalFrame_TextBook.addLiveShowVIP(o_LiveShowMediaVIP);
        m_InternalFrame_TextBook.loadLiveShowTextBook(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        o_LiveShowNotification.setProgress(6L);
        m_InternalFrame_Trackbounce.setLiveShowSoundVip(o_LiveShowSoundVIP); 

        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_JINGLES);
        System.out.println("           load jingles");
        // Jingles and their selection load before jingle groups and their selection.
        LiveShowInternalFrame_PlayJingles.loadJingles(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        LiveShowInternalFrame_PlayJingles.loadJingleSelection(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        LiveShowJingleGroup.loadGroups(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        LiveShowJingleGroup.loadGroupSelection(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        o_LiveShowNotification.setProgress(7L);
        // The saved window layout applies only to whole loads; an import keeps the current layout.
        if (p_LiveShow_ImportDescription.getLoadNewProject())
        {
          o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_SCREEN);
          System.out.println("           loadScreen");
          loadScreen(p_LiveShowProjectDescription);
        }

        m_InternalFrame_TimeLine.refreshActive();

        o_LiveShowNotification.setProgress(8L);
        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_GROUPS);

        LiveShowObjectGroup.loadGroups(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        o_LiveShowNotification.setProgress(9L);

        m_InternalFrame_RemoteServer.setLiveShowSoundVip(o_LiveShowSoundVIP);
        m_InternalFrame_RemoteServer.setLiveShowDMXVip(o_LiveShowDMXVIP);
        m_InternalFrame_RemoteServer.setLiveShowMediaVip(o_LiveShowMediaVIP);
        m_InternalFrame_RemoteServer.setLiveShowSceneBookPanel(o_LiveShowSceneBookPanel);

        m_InternalFrame_RemoteBoard.setLiveShowSoundVip(o_LiveShowSoundVIP);
        m_InternalFrame_RemoteBoard.setLiveShowDMXVip(o_LiveShowDMXVIP);
        m_InternalFrame_RemoteBoard.setLiveShowMediaVip(o_LiveShowMediaVIP);

        // The timeline ends with edit mode off.
        m_InternalFrame_TimeLine.setEditModeOn(false);

        refreshProject();

        // Follow-up job: it recomputes each VIP's maximum object frame and notifies listeners,
        // resets the timeline zoom with autoscroll on, recalculates DMX adjustments, and starts
        // playback once when m_ProgramStartLastProjectNow is set.
        JobHandler.addJob(new Runnable()
        {
            @Override public void run()
            {
                long longVisibleFrameStart = 0;
                long longVisibleFrameEnd = 0;
                double doubleZoomFactor = 1.0;

                LiveShowScrollBarPanel o_LiveShowScrollBarPanel = LiveShowProjectDesktop.this.m_InternalFrame_TimeLine.getLiveShowScrollBarPanel();
                if (o_LiveShowScrollBarPanel != null)
                {
                    longVisibleFrameStart = o_LiveShowScrollBarPanel.getVisibleFrameStart();
                    longVisibleFrameEnd = o_LiveShowScrollBarPanel.getVisibleFrameEnd();
                    doubleZoomFactor = o_LiveShowScrollBarPanel.getZoomFactor();
                }

                LiveShowSoundVIP o_LiveShowSoundVIP = LiveShowProjectDesktop.this.m_LiveShowSoundManagement.getLiveShowSoundVIP();
                LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowProjectDesktop.this.m_LiveShowDMXManagement.getLiveShowDMXVIP();
                LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowProjectDesktop.this.m_LiveShowMediaManagement.getLiveShowMediaVIP();

                if (o_LiveShowSoundVIP != null)
                {
                    long longMaxFrameSound = o_LiveShowSoundVIP.calculateFrameMaxObjects(null);
                    o_LiveShowSoundVIP.setFrameMaxObjects_NotifyListeners(longMaxFrameSound);
                }
                if (o_LiveShowDMXVIP != null)
                {
                    long longMaxFrameDMX = o_LiveShowDMXVIP.calculateFrameMaxObjects(null);
                    o_LiveShowDMXVIP.setFrameMaxObjects_NotifyListeners(longMaxFrameDMX);
                }
                if (o_LiveShowMediaVIP != null)
                {
                    long longMaxFrameMedia = o_LiveShowMediaVIP.calculateFrameMaxObjects(null);
                    o_LiveShowMediaVIP.setFrameMaxObjects_NotifyListeners(longMaxFrameMedia);
                }

                if (o_LiveShowScrollBarPanel != null)
                {
                    if (p_LiveShow_ImportDescription.getLoadNewProject()) // Load new project so just show full length:
                    {
                       LiveShowProjectDesktop.this.m_InternalFrame_TimeLine.zoomReset();
                       o_LiveShowScrollBarPanel.setAutoScroll(true);
                       o_LiveShowScrollBarPanel.setAutoscrollBlocked(false);
                    }
                    else
                    {
                        LiveShowProjectDesktop.this.m_InternalFrame_TimeLine.zoomReset();
                        o_LiveShowScrollBarPanel.setAutoScroll(true);
                        o_LiveShowScrollBarPanel.setAutoscrollBlocked(false);
                   }
                }

                LiveShowDMXVIPAdjustment.calculateAdjustmentAll();

                if (LiveShowProjectDesktop.this.m_ProgramStartLastProjectNow == true)
                {
                    Runnable o_Runnable = new Runnable() {
                        @Override public void run()
                        {
                            Play.PlaySynchronisizer o_PlaySynchronisizer = LiveShowProjectDesktop.this.m_InternalFrame_Play.getPlaySynchronisizer();
                            if (o_PlaySynchronisizer != null) o_PlaySynchronisizer.actionPlayStart();
                        }
                    };
                    JobHandler.addJob(o_Runnable);

                     // Reset right after the start is queued, so later loads do not start
                     // playback.
                     LiveShowProjectDesktop.this.m_ProgramStartLastProjectNow = false;
                }
            }
        });

        if (p_LiveShow_ImportDescription.getLoadNewProject())
        {
          // Status 2 enables Save in place. The remote action ini is read again for the new
          // project.
          p_LiveShowProjectDescription.setProjectStatus(2);
          PlayRemoteActions.readIni(); // Read Remote Action Content!
        }

        PlayRemoteActions.loadProject(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        LiveShowInternalFrame_RemoteBoard.loadProject(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        o_LiveShowNotification.close();

        // Only whole loads enter the recent list. SPITServer then gets newProject(false), against
        // newProject(true) for empty projects.
        if (p_LiveShow_ImportDescription.getLoadNewProject()) addLoadedProject(p_LiveShowProjectDescription.getProjectPathName());
        SPITServer.newProject(false);

        System.out.println("     -> Project Loaded!");
        System.out.println();

        // The report names each failing module. The focus request runs as a job that queues an
        // event, so it comes after the dialog has been shown.
        if (boolError_Sound == true || boolError_DMX== true || boolError_Media == true)
        {
            StringBuilder  o_StringBuilder = new StringBuilder ();
            o_StringBuilder .append("<html>");
            o_StringBuilder .append("<center>");
            o_StringBuilder .append(ERROR_LOAD_PROJECT_HEADER);
            o_StringBuilder .append("<br>");
            o_StringBuilder .append("<br>");
            o_StringBuilder .append(ERROR_LOAD_PROJECT_REMARK);
            o_StringBuilder .append("<br>");
            o_StringBuilder .append("<br>");
            
            if(boolError_Sound == true) 
            {
              o_StringBuilder .append("Sound");
              o_StringBuilder .append("<br>");
              o_StringBuilder .append("<br>");
            }
            if(boolError_DMX == true) 
            {
              o_StringBuilder .append("DMX");
              o_StringBuilder .append("<br>");
              o_StringBuilder .append("<br>");
            }
            if(boolError_Media == true) 
            {
              o_StringBuilder .append("Media");
              o_StringBuilder .append("<br>");
              o_StringBuilder .append("<br>");
            }
            
            o_StringBuilder .append("</center>");
            o_StringBuilder .append("</html>");
                    
            m_JDialog_RemarkError.setTitle(ERROR_LOAD_PROJECT_TITEL);
            m_JDialog_RemarkError.setText(o_StringBuilder .toString(), true);
             m_JDialog_RemarkError.setVisible(true);

             Runnable o_Runnable = new Runnable()
                {
                    @Override public void run()
                    {
                        EventQueueHandler.invokeLater(new Runnable()
                        {
                            @Override public void run()
                            {
                                LiveShowProjectDesktop.this.m_JDialog_RemarkError.requestFocus();
                            }
                        });
                    }
                };
             
            JobHandler.addJob(o_Runnable);
        }
    }

	/**
	 * Moves the path to the front of the recent list. An existing entry is removed first, so with
	 * Show, Test, Demo and Test loaded again, the list becomes Test, Show, Demo. At the cap the
	 * last entry is dropped. The menu is rebuilt after the lock is released.
	 */
	private void addLoadedProject(final String p_ProjectPathName) {
		synchronized (m_SyncLastOpenProjects) {
			if (m_LastOpenProjects.contains(p_ProjectPathName)) {
				m_LastOpenProjects.remove(p_ProjectPathName);
			}
			if (m_LastOpenProjects.size() >= MAX_LASTOPENPROJECTS) {
				m_LastOpenProjects.remove(m_LastOpenProjects.size() - 1);
			}

			m_LastOpenProjects.add(0, p_ProjectPathName);
		}
		refreshMenuLastOpenProjects();
	}

	/**
	 * Removes a path if it is present; the menu is rebuilt only when something was removed.
	 */
	private void removeLoadedProject(final String p_ProjectPathName) {
		synchronized (m_SyncLastOpenProjects) {
			if (!m_LastOpenProjects.contains(p_ProjectPathName)) {
				return;
			}
			m_LastOpenProjects.remove(p_ProjectPathName);
		}
		refreshMenuLastOpenProjects();
	}

	/**
	 * Rebuilds the submenu from scratch under the list lock. Old items are hidden and removed from
	 * the last index down, then one item per path is added in list order.
	 */
	private void refreshMenuLastOpenProjects() {
		if (m_MenuLastOpenProjects == null) {
			return;
		}

		synchronized (m_SyncLastOpenProjects) {
			int intMenuItemCount;

			intMenuItemCount = m_MenuLastOpenProjects.getItemCount();
			for (int intItem = intMenuItemCount - 1; intItem >= 0; intItem--) {
				JMenuItem o_JMenuItem;

				o_JMenuItem = m_MenuLastOpenProjects.getItem(intItem);
				if (o_JMenuItem != null) {
					o_JMenuItem.setVisible(false);
				}
				m_MenuLastOpenProjects.remove(intItem);
			}

			for (int intItem = 0; intItem < m_LastOpenProjects.size(); intItem++) {
				String stringProjectPathName;
				JMenuItem o_JMenuItem;

				stringProjectPathName = m_LastOpenProjects.get(intItem);
				// A null entry shows as an empty label.
				if (stringProjectPathName == null) {
					stringProjectPathName = "";
				}

				o_JMenuItem = new JMenuItem_LiveShow(stringProjectPathName);

				o_JMenuItem.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(final ActionEvent e) {
						JMenuItem o_JMenuItem;

						o_JMenuItem = (JMenuItem) e.getSource();
						// Each item loads the file named by its own label, so the label text is
						// the path passed to actionLoadProject.
						actionLoadProject(new File(o_JMenuItem.getText()));
					}
				});

				m_MenuLastOpenProjects.add(o_JMenuItem);
			}
		}
	}

	/**
	 * Saves in place when the status is 2 or 3, otherwise falls back to Save Under with its
	 * dialog. The save runs as a job, so true only means the save was queued, not that it
	 * succeeded.
	 */
	private boolean actionSaveProject(final LiveShowProjectDescription p_LiveShowProjectDescription) {
		if (p_LiveShowProjectDescription == null) {
			return false;
		}

		if ((p_LiveShowProjectDescription.getProjectStatus() != 2)
				&& (p_LiveShowProjectDescription.getProjectStatus() != 3)) {
			return actionSaveUnderProject();
		}

		Runnable o_Runnable = new Runnable() {
			@Override
			public void run() {
				LiveShow_ExportDescription o_LiveShow_ExportDescription;

				o_LiveShow_ExportDescription = new LiveShow_ExportDescription();

				saveProject(p_LiveShowProjectDescription, o_LiveShow_ExportDescription);
				SPITServer.savedProject();
			}
		};

		JobHandler.addJob(o_Runnable);

		return true;
	}

	/**
	 * Shows the save dialog for the current description. On confirmation the new path becomes the
	 * last opened file, and the job saves, tells SPITServer and writes the ini so the new path is
	 * kept. Returns false when no project exists or the dialog is cancelled.
	 */
	private boolean actionSaveUnderProject() {
		if (m_LiveShowProjectDescription == null) {
			return false;
		}

		if (!LiveShowProjectDescription.showSaveProjectDescription(m_LiveShowProjectDescription, false)) {
			return false;
		}

		LiveShowProjectDescription.s_LastOpenedFile = new File(
				m_LiveShowProjectDescription.getProjectPathName() + ".lsp");

		Runnable o_Runnable = new Runnable() {
			@Override
			public void run() {
				LiveShow_ExportDescription o_LiveShow_ExportDescription;

				o_LiveShow_ExportDescription = new LiveShow_ExportDescription();

				saveProject(m_LiveShowProjectDescription, o_LiveShow_ExportDescription);
				SPITServer.savedProject();

				writeIni();
			}
		};

		JobHandler.addJob(o_Runnable);

		return true;
	}

	/**
	 * Writes the project or an export. The description file comes first, and only if that works
	 * are object groups, sound, DMX, media, scene book, text book, jingles, screen and remote data
	 * written. The Backup thread skips its turns while this runs.
	 */
	public void saveProject(final LiveShowProjectDescription p_LiveShowProjectDescription,
			final LiveShow_ExportDescription p_LiveShowExportDescription) {
		if (p_LiveShowProjectDescription == null) {
			return;
		}
		if (p_LiveShowExportDescription == null) {
			return;
		}

		boolean boolSaved;
		boolean boolError_Sound;
		boolean boolError_DMX;
		boolean boolError_Media;
		LiveShowNotification o_LiveShowNotification;

		boolSaved = false;
		boolError_Sound = false;
		boolError_DMX = false;
		boolError_Media = false;

		// Tells the Backup thread a save is running; the flag is cleared again near the end, on
		// success and on failure.
		s_Backup.eventProjectSaving(true);

		p_LiveShowExportDescription.clearExport();

		//
		// Create the notification
		//
		if (!p_LiveShowExportDescription.getSaveProject()) {
			// Exports and saves both count 7 progress steps.
			o_LiveShowNotification = new LiveShowNotification(
					NOTIFICATION_EXPORT + " " + p_LiveShowProjectDescription.getProjectName(), 7L, 0L, true);

			// An export starts with empty exported-file lists for sound and media, and the lists
			// are cleared again at the end.
			LiveShowSoundSystem.exportedFileList_Clear();
			LiveShowMediaSystem.exportedFileList_Clear();

			// calculateProjectStatistic gets false for a full export, as for a save, and true for
			// a partial export.
			if (p_LiveShowExportDescription.getExportProjectAll()) {
				p_LiveShowProjectDescription.setProjectStatistic(
						LiveShowProjectDescription.calculateProjectStatistic(false, p_LiveShowExportDescription));
			} else {
				p_LiveShowProjectDescription.setProjectStatistic(
						LiveShowProjectDescription.calculateProjectStatistic(true, p_LiveShowExportDescription));
			}
		} else {
			o_LiveShowNotification = new LiveShowNotification(
					NOTIFICATION_SAVE + " " + p_LiveShowProjectDescription.getProjectName(), 7L, 0L, true);

			p_LiveShowProjectDescription.setProjectStatistic(
					LiveShowProjectDescription.calculateProjectStatistic(false, p_LiveShowExportDescription));
		}

		//
		// Save description's file
		//
		o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_DESCRIPTION);
		// Everything below depends on this write. If it fails, no module is saved, the status and
		// recent list stay unchanged, the backup is kept and the error dialog opens.
		boolSaved = LiveShowProjectDescription.saveLiveShowProjectDescription(p_LiveShowProjectDescription);

		if (boolSaved) {
			//
			// Save groups
			//
			o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_GROUPS);
			LiveShowObjectGroup.saveGroups(p_LiveShowProjectDescription, p_LiveShowExportDescription);

			o_LiveShowNotification.setProgress(1L);

			//
			// Save sound
			//
			if (m_LiveShowSoundManagement != null) {
				LiveShowSoundVIP o_LiveShowSoundVIP;

				o_LiveShowSoundVIP = m_LiveShowSoundManagement.getLiveShowSoundVIP();
				o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_SOUND);

				if (o_LiveShowSoundVIP != null) {
					o_LiveShowSoundVIP.setLiveShowNotification(o_LiveShowNotification);
					p_LiveShowExportDescription.addLiveShowVIP(o_LiveShowSoundVIP);
					// The three error flags take the return values of the sound, DMX and media
					// saves. True means that module failed. Only the description file also reports one.
					boolError_Sound = LiveShowSoundVIP.saveSoundVIP(o_LiveShowSoundVIP, p_LiveShowProjectDescription,
							p_LiveShowExportDescription);
				}
			}
			o_LiveShowNotification.setProgress(2L);

			//
			// Save DMX
			//
			if (m_LiveShowDMXManagement != null) {
				LiveShowDMXVIP o_LiveShowDMXVIP;

				o_LiveShowDMXVIP = m_LiveShowDMXManagement.getLiveShowDMXVIP();
				o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_DMX);

				if (o_LiveShowDMXVIP != null) {
					o_LiveShowDMXVIP.setLiveShowNotification(o_LiveShowNotification);
					p_LiveShowExportDescription.addLiveShowVIP(o_LiveShowDMXVIP);

					// Device groups are saved before the DMX data
					DMXDeviceGroup.saveGroups(p_LiveShowProjectDescription, p_LiveShowExportDescription);

					boolError_DMX = LiveShowDMXVIP.saveDMXVIP(o_LiveShowDMXVIP, p_LiveShowProjectDescription,
							p_LiveShowExportDescription);
				}
			}
			o_LiveShowNotification.setProgress(3L);

			//
			// Save media
			//
			if (m_LiveShowMediaManagement != null) {
				LiveShowMediaVIP o_LiveShowMediaVIP;

				o_LiveShowMediaVIP = m_LiveShowMediaManagement.getLiveShowMediaVIP();
				o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_MEDIA);

				if (o_LiveShowMediaVIP != null) {
					o_LiveShowMediaVIP.setLiveShowNotification(o_LiveShowNotification);
					p_LiveShowExportDescription.addLiveShowVIP(o_LiveShowMediaVIP);
					boolError_Media = LiveShowMediaVIP.saveMediaVIP(o_LiveShowMediaVIP, p_LiveShowProjectDescription,
							p_LiveShowExportDescription);
				}
			}
			o_LiveShowNotification.setProgress(4L);

			//
			// Save texts
			//
			LiveShowSceneBookPanel o_LiveShowSceneBookPanel;

			o_LiveShowSceneBookPanel = m_InternalFrame_SceneBook.getLiveShowSceneBookPanel();
			o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_SCENEBOOK);
			LiveShowSceneBookPanel.saveLiveShowSceneBookPanel(o_LiveShowSceneBookPanel, p_LiveShowProjectDescription,
					p_LiveShowExportDescription);
			m_InternalFrame_TextBook.saveLiveShowTextBook(p_LiveShowProjectDescription, p_LiveShowExportDescription);

			//
			// Save jingles
			//
			o_LiveShowNotification.setProgress(5L);
			// Jingles are written for saves, full exports, and partial exports that include
			// jingles. Any other export deletes the jingle and jingle group files for the target
			// description.
			if ((p_LiveShowExportDescription.getSaveProject())
					|| (p_LiveShowExportDescription.getExportProjectAll())
					|| ((!p_LiveShowExportDescription.getExportProjectAll())
							&& (p_LiveShowExportDescription.getIncludeJingles()))) {
				o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_JINGLES);

				LiveShowInternalFrame_PlayJingles.saveJingleSelection(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);
				LiveShowInternalFrame_PlayJingles.saveJingles(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);

				LiveShowJingleGroup.saveGroupSelection(p_LiveShowProjectDescription, p_LiveShowExportDescription);
				LiveShowJingleGroup.saveGroups(p_LiveShowProjectDescription, p_LiveShowExportDescription);
			} else {
				LiveShowInternalFrame_PlayJingles.deleteJingleSelectionFile(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);
				LiveShowInternalFrame_PlayJingles.deleteJinglesFile(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);

				LiveShowJingleGroup.deleteJingleGroupSelectionFile(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);
				LiveShowJingleGroup.deleteJingleGroupFile(m_InternalFrame_PlayJingles,
						p_LiveShowProjectDescription, p_LiveShowExportDescription);
			}

			//
			// Save screen
			//
			o_LiveShowNotification.setProgress(6L);
			// The layout is written for saves and full exports; a partial export deletes the
			// screen file, so loading it falls back to the default layout.
			if ((p_LiveShowExportDescription.getSaveProject())
					|| (p_LiveShowExportDescription.getExportProjectAll())) {
				o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_SAVE_SCREEN);

				saveScreen(p_LiveShowProjectDescription);
			} else {
				deleteScreen(p_LiveShowProjectDescription);
			}

			//
			// Save remote actions
			//
			PlayRemoteActions.saveProject(p_LiveShowProjectDescription, p_LiveShowExportDescription);

			LiveShowInternalFrame_RemoteBoard.saveProject(p_LiveShowProjectDescription, p_LiveShowExportDescription);

			// Finished save
			o_LiveShowNotification.setProgress(7L);
		}

		// Export lists are cleared whether or not the description was written. A save that wrote
		// the description sets status 2 here, which later lets actionSaveProject save in place,
		// and moves the path to the front of the recent list.
		if (!p_LiveShowExportDescription.getSaveProject()) {
			LiveShowSoundSystem.exportedFileList_Clear();
			LiveShowMediaSystem.exportedFileList_Clear();
		} else if (boolSaved) {
			p_LiveShowProjectDescription.setProjectStatus(2);

			addLoadedProject(p_LiveShowProjectDescription.getProjectPathName());
		}

		if (boolSaved) {
			// A successful description write removes the backup, exports included.
			s_Backup.removeBackup();
		}

		// Close notification
		o_LiveShowNotification.close();

		// The Backup thread may run again after this.
		s_Backup.eventProjectSaving(false);

		//
		// Error occurs
		//
		if ((boolError_Sound) || (boolError_DMX) || (boolError_Media) || (!boolSaved)) {
			// A failed description write shows the dialog with no module listed, since only the
			// three module flags add names.
			StringBuilder o_StringBuilder;

			o_StringBuilder = new StringBuilder();

			o_StringBuilder.append("<html>");
			o_StringBuilder.append("<center>");
			o_StringBuilder.append(ERROR_SAVE_PROJECT_HEADER);
			o_StringBuilder.append("<br>");
			o_StringBuilder.append("<br>");
			o_StringBuilder.append(ERROR_SAVE_PROJECT_REMARK);
			o_StringBuilder.append("<br>");
			o_StringBuilder.append("<br>");
			if (boolError_Sound) {
				o_StringBuilder.append("Sound");
				o_StringBuilder.append("<br>");
				o_StringBuilder.append("<br>");
			}
			if (boolError_DMX) {
				o_StringBuilder.append("DMX");
				o_StringBuilder.append("<br>");
				o_StringBuilder.append("<br>");
			}
			if (boolError_Media) {
				o_StringBuilder.append("Media");
				o_StringBuilder.append("<br>");
				o_StringBuilder.append("<br>");
			}
			o_StringBuilder.append("</center>");
			o_StringBuilder.append("</html>");

			// Show message to User
			m_JDialog_RemarkError.setTitle(ERROR_SAVE_PROJECT_TITEL);
			m_JDialog_RemarkError.setText(o_StringBuilder.toString(), true);
			m_JDialog_RemarkError.setVisible(true);

			// Move focus to the dialog
			EventQueueHandler.invokeLater(new Runnable() {
				@Override
				public void run() {
					m_JDialog_RemarkError.requestFocus();
				}
			});
		}
	}

	/**
	 * Opens the export frame only when a project exists.
	 */
	public void actionExportProject() {
		if (m_LiveShowProjectDescription == null) {
			return;
		}

		toFrontInternalFrame(m_InternalFrame_Export);
	}

	public void actionImportProject() {
		if (m_LiveShowProjectDescription == null) {
			return;
		}

		toFrontInternalFrame(m_InternalFrame_Import);
	}

	/**
	 * Any property change of a project description refreshes the title and the project menu items.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		if (evt.getSource() instanceof LiveShowProjectDescription) {
			refreshProject();
		}
	}

	/**
	 * Backup folder in the config directory, with a trailing separator. createBackupDirectory,
	 * saveBackup, loadBackup, removeBackup and checkBackup all use it.
	 */
	public static String getBackupPath() {
		return OSChecker.getPathUserHomeConfigDirectory() + File.separator + "Backup" + File.separator;
	}

  
  /**
   * Small record kept next to a backup that names the project and its origin folder, so a later
   * start can offer a restore. The file holds an int version followed by the two strings in
   * modified UTF-8.
   */
  public static class BackupDescription implements Externalizable
  {
    /**
     * File name suffix that checkBackup searches for in the backup folder.
     */
    public static final String FILESUFFIX       = ".bkd";
    public static final int    SOFTWAREVERSION  = 1;
    
    private String m_ProjectName;
    private String m_ProjectOriginPath;

    
    /**
     * Null arguments keep the empty strings set by initMembers.
     */
    public BackupDescription(String p_ProjectName, String p_ProjectOriginPath)
    {
      initMembers();
      if (p_ProjectName != null) m_ProjectName       = p_ProjectName;
      if (p_ProjectOriginPath != null) m_ProjectOriginPath  = p_ProjectOriginPath;
    }
    
    private void initMembers()
    {
      m_ProjectName       = "";
      m_ProjectOriginPath = "";
    }

    public String getProjectName()
    {
      return m_ProjectName;
    }

    public String getProjectOriginPath()
    {
      return m_ProjectOriginPath;
    }
    
    /**
     * Writes the project name plus .bkd into the given folder, replacing an existing file; a
     * project called Gala gives Gala.bkd. Returns false for a null folder or any write error.
     */
    public boolean saveBackupDescription(File p_Directory)
    {
      if (p_Directory == null) return false;
      FileOutputStream   o_FileOutputStream   = null;
      ObjectOutputStream o_ObjectOutputStream = null;

      File o_File = new File(p_Directory.getAbsolutePath()+File.separator+m_ProjectName+FILESUFFIX);
      if (o_File.exists())
      {
        try
        {
          o_File.delete();
        } catch (Exception ex) {}
      }
      
      try
      {
        o_FileOutputStream   = new FileOutputStream(o_File);
        o_ObjectOutputStream = new ObjectOutputStream(o_FileOutputStream);
        writeExternal(o_ObjectOutputStream);
        o_ObjectOutputStream.close();
        o_FileOutputStream.close();
        return true;
      } catch (Exception ex) 
      {
        try
        {
          if (o_ObjectOutputStream != null) o_ObjectOutputStream.close();
          if (o_FileOutputStream != null) o_FileOutputStream.close();
        } catch (Exception ex2) {}
      }
      return false;
    }
    
    /**
     * Reads the fields back. Returns false for a null or missing file or any read error, in which
     * case the fields may be only partly filled.
     */
    public boolean loadBackupDescription(File p_File)
    {
      if (p_File == null) return false;
      if (!p_File.exists()) return false;
      
      FileInputStream   o_FileInputStream   = null;
      ObjectInputStream o_ObjectInputStream = null;

      try
      {
        o_FileInputStream   = new FileInputStream(p_File);
        o_ObjectInputStream = new ObjectInputStream(o_FileInputStream);
        readExternal(o_ObjectInputStream);
        o_ObjectInputStream.close();
        o_FileInputStream.close();
        return true;
      } catch (Exception ex) 
      {
        try
        {
          if (o_ObjectInputStream != null) o_ObjectInputStream.close();
          if (o_FileInputStream != null) o_FileInputStream.close();
        } catch (Exception ex2) {}
      }
      return false;
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
      out.writeInt(SOFTWAREVERSION);
      out.writeUTF(m_ProjectName);
      out.writeUTF(m_ProjectOriginPath);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
      // The version number is read and ignored.
      in.readInt();
      m_ProjectName       = in.readUTF();
      m_ProjectOriginPath = in.readUTF();
    }
    
  }

  /**
   * Background thread that saves a copy of the open project every s_BackUpTime milliseconds while
   * automatic backup is on, no save runs and Play.isSomethingPlaying is false. The checks and the
   * save happen while holding m_SyncObject, so the event methods that take the same lock wait for
   * a running backup.
   */
  public static class Backup implements Runnable
  {
    /**
     * Ten minutes between backups. The first wake-up after a load only promotes just-loaded to
     * loaded, so the first backup comes about one full period after a project is loaded.
     */
    public  static long   s_BackUpTime            = 600000;  //ms   [10 minutes]
    private boolean       m_Close;
    private boolean       m_ProjectIsSaving;
    private boolean       m_ProjectLoaded;
    private boolean       m_ProjectJustLoaded;
    /**
     * Set by the restore job around its closeProject call, so eventProjectClose does not delete
     * the backup being restored.
     */
    private boolean       m_IsLoadingBackup;
    private Thread        m_Thread;
    private boolean       m_AutomaticBackupIsOn;
    private final Object  m_SyncObject    = new Object();
    
    public Backup()
    {
      initMembers();
      m_Thread = new Thread(this, "SaveBackup");
      m_Thread.start();
    }
    
    private void initMembers()
    {
      m_Close               = false;
      m_ProjectIsSaving     = false;
      m_ProjectLoaded       = false;
      m_ProjectJustLoaded   = false;
      m_IsLoadingBackup     = false;
      m_AutomaticBackupIsOn = true;
    }
    
    public void run()
    {
      while (!m_Close)
      {
        synchronized(m_SyncObject)
        {
          try
          {
            // The wait ends early on notifyAll from close, project close or a just-loaded event.
            long longWaitTime = s_BackUpTime;
            m_SyncObject.wait(longWaitTime);
          }
          catch(Exception ex) {}

          if (m_Close) break;

          // Each skipped turn simply waits another full period.
          if (!m_AutomaticBackupIsOn) continue;
          if (m_ProjectIsSaving) continue;
          if (m_ProjectJustLoaded)
          {
            m_ProjectLoaded = true;
            m_ProjectJustLoaded = false;
            continue;
          }
          if (m_ProjectLoaded)
          {
            // No backup while anything plays; the next attempt comes one period later.
            if (Play.isSomethingPlaying()==true) continue;
            try
            {
              s_SelfReference.saveBackup();
            }
            catch (Exception ex) 
            {
              // A failing backup turns automatic backup off until it is switched on again, and the
              // folder is left as it is.
              m_AutomaticBackupIsOn = false;
            }
          }
        }
      } //while
    } //run
    
    /**
     * Switching off under the lock also deletes the backup folder. The early return skips the lock
     * when nothing changes.
     */
    public void setAutomaticBackupIsOn(boolean p_AutomaticBackupIsOn)
    {
      if (m_AutomaticBackupIsOn==p_AutomaticBackupIsOn) return;
      
      synchronized(m_SyncObject)
      {
        m_AutomaticBackupIsOn = p_AutomaticBackupIsOn;
        if (m_AutomaticBackupIsOn==false) s_SelfReference.removeBackup();
      }
    }
    
    public boolean getAutomaticBackupIsOn()
    {
      return m_AutomaticBackupIsOn;
    }
    
    /**
     * Ends the loop: the flag is set under the lock and the thread is woken, so run stops at its
     * check after the wait.
     */
    public void close()
    {
      synchronized(m_SyncObject)
      {
        m_Close = true;
        m_SyncObject.notifyAll();
      }
    }
    
    /**
     * Deletes the folder while holding the lock, so the deletion never overlaps a backup the
     * thread is writing.
     */
    public void removeBackup()
    {
      synchronized(m_SyncObject)
      {
        s_SelfReference.removeBackup();
      }
    }
    
    public void setIsLoadingBackup(boolean p_IsLoadingBackup)
    {
      m_IsLoadingBackup =p_IsLoadingBackup;
    }
    
    public void eventProjectSaving(boolean p_ProjectSavingStarted)
    {
      synchronized(m_SyncObject)
      {
        m_ProjectIsSaving = p_ProjectSavingStarted;
      }
    }
    
    /**
     * Project closed: no more backups until the next load. The folder is deleted unless a restore
     * is running, and the thread is woken to start a fresh wait.
     */
    public void eventProjectClose()
    {
      synchronized(m_SyncObject)
      {
        m_ProjectLoaded     = false;
        m_ProjectJustLoaded = false;
        if (m_IsLoadingBackup==false) s_SelfReference.removeBackup(); 
        m_SyncObject.notifyAll();
      }
    }
    
    /**
     * A null description is ignored. Otherwise the thread is woken so it promotes the state and
     * starts a new full wait before the first backup.
     */
    public void eventProjectJustLoaded(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
      if (p_LiveShowProjectDescription==null) return;
      synchronized(m_SyncObject)
      {
        m_ProjectJustLoaded = true;
        m_SyncObject.notifyAll();
      }
    }
  }
  
  
  /**
   * Returns the backup path, creating only the last folder level when it is missing; returns null
   * when that creation fails.
   */
  public String createBackupDirectory()
  {
    String stringFilePath = LiveShowProjectDesktop.getBackupPath();
    File o_FilePath = new File(stringFilePath);
    if (o_FilePath.exists()==false)
    {
      try
      {
        if (o_FilePath.mkdir()) return stringFilePath;
      } 
      catch (Exception ex) {}
      return null;
    }
    return stringFilePath;
  }
  
  /**
   * Copies the open project into the backup folder. First comes the .bkd record with the real name
   * and origin path, then a description pointing at the backup folder, with each part saved there
   * through an empty export description. Each VIP's notification is set to null before its save.
   * It runs on the Backup thread only after a project counts as loaded; an exception makes run
   * switch backups off.
   */
  public void saveBackup()
  {

    m_BackupIsRunning = true;
    
    String stringFilePath = createBackupDirectory();
    if (stringFilePath==null) return;
    File o_FilePath = new File(stringFilePath);
    if (o_FilePath.exists()==false) return;
    
    // Save Backup Description
    
    BackupDescription o_BackupDescription = new BackupDescription(m_LiveShowProjectDescription.getProjectName(), m_LiveShowProjectDescription.getProjectPath());
    o_BackupDescription.saveBackupDescription(o_FilePath);

    // Save liveSHOWSoftware Data
    
    LiveShowProjectDescription   o_LiveShowProjectDescription = new LiveShowProjectDescription();
    // The copy takes the audio format and description text of the real project but the backup
    // folder as path, so all module files land there.
    o_LiveShowProjectDescription.setAudioFormat(m_LiveShowProjectDescription.getAudioFormat());
    o_LiveShowProjectDescription.setProjectDescription(m_LiveShowProjectDescription.getProjectDescription());
    o_LiveShowProjectDescription.setProjectProperties(m_LiveShowProjectDescription.getProjectName(), stringFilePath, m_LiveShowProjectDescription.getProjectDescription());
    LiveShow_ExportDescription o_LiveShowExportDescription   = new LiveShow_ExportDescription();  // is empty
    o_LiveShowExportDescription.clearExport();
    o_LiveShowProjectDescription.setProjectStatistic(LiveShowProjectDescription.calculateProjectStatistic(false, o_LiveShowExportDescription));
    LiveShowProjectDescription.saveLiveShowProjectDescription(o_LiveShowProjectDescription);
    LiveShowObjectGroup.saveGroups(o_LiveShowProjectDescription, o_LiveShowExportDescription);

    // Save VIPS
    
    if (m_LiveShowSoundManagement!=null)
    {
      LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundManagement.getLiveShowSoundVIP();
      if (o_LiveShowSoundVIP!=null)
      {
        o_LiveShowSoundVIP.setLiveShowNotification(null);
        o_LiveShowExportDescription.addLiveShowVIP(o_LiveShowSoundVIP);
        LiveShowSoundVIP.saveSoundVIP(o_LiveShowSoundVIP, o_LiveShowProjectDescription, o_LiveShowExportDescription);
      }
    }
    if (m_LiveShowDMXManagement!=null)
    {
      LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXManagement.getLiveShowDMXVIP();
      if (o_LiveShowDMXVIP!=null)
      {
        o_LiveShowDMXVIP.setLiveShowNotification(null);
        o_LiveShowExportDescription.addLiveShowVIP(o_LiveShowDMXVIP);
        DMXDeviceGroup.saveGroups(o_LiveShowProjectDescription, o_LiveShowExportDescription);
        LiveShowDMXVIP.saveDMXVIP(o_LiveShowDMXVIP, o_LiveShowProjectDescription, o_LiveShowExportDescription);
      }
    }
    if (m_LiveShowMediaManagement!=null)
    {
      LiveShowMediaVIP o_LiveShowMediaVIP = m_LiveShowMediaManagement.getLiveShowMediaVIP();
      if (o_LiveShowMediaVIP!=null)
      {
        o_LiveShowMediaVIP.setLiveShowNotification(null);
        o_LiveShowExportDescription.addLiveShowVIP(o_LiveShowMediaVIP);
        LiveShowMediaVIP.saveMediaVIP(o_LiveShowMediaVIP, o_LiveShowProjectDescription, o_LiveShowExportDescription);
      }
    }
    
    // SAVE PANELS AND PLAYJINGLEGROUPS
    
    LiveShowSceneBookPanel o_LiveShowSceneBookPanel = m_InternalFrame_SceneBook.getLiveShowSceneBookPanel();
    LiveShowSceneBookPanel.saveLiveShowSceneBookPanel(o_LiveShowSceneBookPanel, o_LiveShowProjectDescription, o_LiveShowExportDescription);

    m_InternalFrame_TextBook.saveLiveShowTextBook(o_LiveShowProjectDescription, o_LiveShowExportDescription);
    
    LiveShowInternalFrame_PlayJingles.saveJingleSelection(m_InternalFrame_PlayJingles, o_LiveShowProjectDescription, o_LiveShowExportDescription);
    LiveShowInternalFrame_PlayJingles.saveJingles(m_InternalFrame_PlayJingles, o_LiveShowProjectDescription, o_LiveShowExportDescription);
    LiveShowJingleGroup.saveGroupSelection(o_LiveShowProjectDescription, o_LiveShowExportDescription);
    LiveShowJingleGroup.saveGroups(o_LiveShowProjectDescription, o_LiveShowExportDescription);

    // SAVE SCREEN
    
    saveScreen (o_LiveShowProjectDescription);

    // Save Play Remote

    PlayRemoteActions.saveProject(o_LiveShowProjectDescription, o_LiveShowExportDescription);
    
    // Save Remote Board
    
    LiveShowInternalFrame_RemoteBoard.saveProject(o_LiveShowProjectDescription, o_LiveShowExportDescription);
    
    m_BackupIsRunning = false;
    
  }

  /**
   * Restores from the backup folder while making the origin project current. Modules load from a
   * description pointing at the backup folder, but m_LiveShowProjectDescription is built from the
   * origin .lsp file, or from null when that file no longer exists. An existing origin then goes
   * onto the recent list with status 2, so Save writes back to it.
   */
  public void loadBackup(BackupDescription o_BackupDescription)
  {
    File o_File_OriginProject = null;
    String stringFilePath = LiveShowProjectDesktop.getBackupPath();
    LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription();
    o_LiveShowProjectDescription.setProjectProperties(o_BackupDescription.getProjectName(), stringFilePath, "");
    LiveShow_ImportDescription   o_LiveShow_ImportDescription   = new LiveShow_ImportDescription();
    
    boolean boolProjectExists = false;
    File o_FilePath = new File(o_BackupDescription.getProjectOriginPath());
    if (o_FilePath.exists())
    {
      o_File_OriginProject = new File(o_BackupDescription.getProjectOriginPath()+File.separator+o_BackupDescription.getProjectName()+".lsp");
      if (o_File_OriginProject.exists()) boolProjectExists = true;
      else o_File_OriginProject = null;
    }

    // When the origin file is gone, the description is built from null and its status is not
    // raised to 2 here.
    LiveShowProjectDescription o_NewLiveShowProjectDescription = new LiveShowProjectDescription(o_File_OriginProject);
    
    if (m_LiveShowProjectDescription!=null) m_LiveShowProjectDescription.removePropertyChangeListener(s_SelfReference);
    m_LiveShowProjectDescription = o_NewLiveShowProjectDescription;
    m_LiveShowProjectDescription.addPropertyChangeListener(s_SelfReference);
    LiveShowSoundSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
    LiveShowDMXSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
    LiveShowMediaSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
   
    // loadProject adds the backup folder path to the recent list and sets status 2 on the
    // backup-folder description.
    loadProject(o_LiveShowProjectDescription, o_LiveShow_ImportDescription);
    
    // The backup folder path added by loadProject is taken off the recent list again.
    removeLoadedProject(o_LiveShowProjectDescription.getProjectPathName());
    
    if (boolProjectExists) 
    {
      addLoadedProject(m_LiveShowProjectDescription.getProjectPathName());
      m_LiveShowProjectDescription.setProjectStatus(2);
    }
    
    refreshProject();

  }
  
  /**
   * Deletes the whole backup folder and its contents when it exists.
   */
  public void removeBackup()
  {
    String stringFilePath = LiveShowProjectDesktop.getBackupPath();
    File o_FilePath = new File(stringFilePath);
    if (o_FilePath.exists()) FileTools.deleteDirectory(o_FilePath);
  }
  
  /**
   * Looks for a .bkd record in the backup folder and, if one is found, asks whether to restore. An
   * unreadable record or a No answer deletes the backup, and with automatic backup off it returns
   * false without restoring. Otherwise the restore is queued, and true tells the constructor to
   * skip loading the last project.
   */
  public boolean checkBackup()
  {
    BackupDescription o_BackupDescription = null;
    
    String stringFilePath = LiveShowProjectDesktop.getBackupPath();
    File o_FilePath = new File(stringFilePath);
    if (o_FilePath.exists())
    {
      File o_FileBackupDescription = FileTools.findFileWithExtension(o_FilePath, BackupDescription.FILESUFFIX);
      if (o_FileBackupDescription==null) return false;
      o_BackupDescription = new BackupDescription("", "");
      if (o_BackupDescription.loadBackupDescription(o_FileBackupDescription)==false)
      {
        s_Backup.removeBackup();
        return false;
      }
    }
    
    if (o_BackupDescription==null) return false;
    
    JFrame o_JFrame = new JFrame();
    o_JFrame.setAlwaysOnTop(true);

    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("<html>");
    // 3 is JOptionPane.QUESTION_MESSAGE; in the call below, 0 is YES_NO_OPTION and the initial
    // value 1 is NO_OPTION, so No is preselected.
    int intMessageType = 3;
    stringBuilder.append(BACKUP_HEADER);
    stringBuilder.append("<br>");
    stringBuilder.append("<br>");
    stringBuilder.append(BACKUP_BODY);
    stringBuilder.append("<br>");
    stringBuilder.append("<br>");
    stringBuilder.append(o_BackupDescription.getProjectName());
    stringBuilder.append("<br>");
    stringBuilder.append(o_BackupDescription.getProjectOriginPath());
    stringBuilder.append("<br>");
    stringBuilder.append("<br>");
    stringBuilder.append(BACKUP_INSTRUCTION);
    stringBuilder.append("<br>");
    stringBuilder.append("</html>");
    int intOptionAnswer = JOptionDialog.showConfirmDialog(o_JFrame, stringBuilder.toString(), BACKUP_TITLE,  0, intMessageType, Integer.valueOf(1));
    o_JFrame.dispose();
    // An answer of 1 means No; the backup folder is then deleted.
    if (intOptionAnswer==1)
    {
      s_Backup.removeBackup();
      return false;
    }
    
    // ok, restore backup
    
    if (s_Backup.getAutomaticBackupIsOn()==false) return false;
    
    // The restore job closes the current project with the loading flag set, so the backup survives
    // the close, loads the backup, and then marks the result as just loaded.
    BackupDescription o_BackupDescription_Runnable = o_BackupDescription;
    Runnable o_Runnable = new Runnable() 
    {
      public void run() 
      {
        s_Backup.setIsLoadingBackup(true);
        closeProject();
        loadBackup(o_BackupDescription_Runnable);
        s_Backup.setIsLoadingBackup(false);
        s_Backup.eventProjectJustLoaded(m_LiveShowProjectDescription);
      }
    };
    JobHandler.addJob(o_Runnable);
    return true;
  }
  
//////////////////////////////////////////////////////////////////////////////////
// UNDO                                                                         //   
//////////////////////////////////////////////////////////////////////////////////
  
  public LiveShowUndo getLiveShowUndo()
  {
    return m_LiveShowUndo;
  }
  
  /**
   * All undo events end here and make the timeline update its undo and redo controls. It needs the
   * timeline frame, so it cannot run before initComponentsFurther.
   */
  public void refreshUndoRedo()
  {
    m_InternalFrame_TimeLine.refreshUndoRedo();
  }

  public void undoableEditHappened(UndoableEditEvent e)
  {
    refreshUndoRedo();
  }

  public void undoHappened()
  {
    refreshUndoRedo();
  }

  public void redoHappened()
  {
    refreshUndoRedo();
  }

  public void undoredoCleared()
  {
    refreshUndoRedo();
  }

  /**
   * Undo and redo act on the shared stack that every VIP received.
   */
  public void undo()
  {
    m_LiveShowUndo.undo();
  }

  public void redo()
  {
    m_LiveShowUndo.redo();
  }

//////////////////////////////////////////////////////////////////////////////////
// VIP CALLBACKS                                                                //   
//////////////////////////////////////////////////////////////////////////////////

  public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active)
  {  
  }

  public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
  {
  }
	
    public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP,            LiveShowVIPTrack p_LiveShowVIPTrack) {
    }

    /**
     * VIP frames with largest number of objects on a track
     * This is the upper barrier for VIP Editor track
     * @param p_LiveShowVIP
     * @param p_FrameMaxObjects 
     */
    public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects) {

    }

    /**
     * Last possible VIP Frame
     * This is the frame border on scrollable objects
     * @param p_LiveShowVIP
     * @param p_FrameMax 
     */
    public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax) {

    }

    /**
     * Delivers the duration of a single frame.
     * @param p_LiveShowVIP
     * @param p_FrameTime
     */
    public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime) {

    }

    /**
     * LiveShowVIP is about to close
     * @param p_LiveShowVIP 
     */
    public void eventVIPClosing(LiveShowVIP p_LiveShowVIP) {
        // Reverses the wiring from the VIP events: this frame stops listening and the VIP's Play
        // leaves the play control.
        if (p_LiveShowVIP == null) {
            return;
        }
        p_LiveShowVIP.removeLiveShowVIPListener(this);
        if (m_InternalFrame_Play != null) {
            m_InternalFrame_Play.removePlay(p_LiveShowVIP.getPlay());
        }

    }

    /**
     * Operation needs focus on the source project timeline
     * @param p_LiveShowVIP 
     */
    public void eventVIPToFront(LiveShowVIP p_LiveShowVIP) {
        // Brings the timeline forward, whichever VIP asks.
        toFrontInternalFrame(m_InternalFrame_TimeLine);
    }

    /**
     * SceneBridge added
     * @param p_LiveShowVIP
     * @param p_LiveShowSceneBridge 
     */
    public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
    }

    /**
     * SceneBridge removed
     * @param p_LiveShowVIP
     * @param p_LiveShowSceneBridge 
     */
    public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {

    }

    /**
     * SceneBridge position has aligned
     * @param p_LiveShowVIP
     * @param p_ActiveLiveShowSceneBridge
     * @param p_LiveShowSceneBridges 
     */
    public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP,
            LiveShowSceneBridge p_ActiveLiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges) {

    }

    /**
     * Cursor changed / mode of playing changed
     * @param p_LiveShowVIP
     * @param p_ActualPlaying
     * @param p_ActualStopAtStart 
     */
    public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP,
            boolean p_ActualPlaying, boolean p_ActualStopAtStart) {
    }

    /**
     * Cursor changed / beam(s) position has changed
     * @param p_LiveShowVIP 
     */
    public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP) {

    }

    /**
     * SceneBridge scene switching occurred
     * @param p_LiveShowVIP
     * @param p_LiveShowSceneBridge
     * @param p_WillPlay 
     */
    public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP,
            LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay) {
    }

    /**
     * SceneBridge play is over
     * @param p_LiveShowVIP
     * @param p_LiveShowSceneBridge 
     */
    public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP,
            LiveShowSceneBridge p_LiveShowSceneBridge) {
    }

    /**
     * LiveShowObjectInterface added
     * @param p_LiveShowVIP
     * @param p_LiveShowObjectInterface 
     */
    public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
    }

    /**
     * LiveShowObjectInterface removed
     * @param p_LiveShowVIP
     * @param p_LiveShowObjectInterface 
     */
    public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {

    }

    /**
     * LiveShowObjectInterface parameter has changed
     * @param p_LiveShowVIP
     * @param p_LiveShowObjectInterface 
     */
    public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP,
            LiveShowObjectInterface p_LiveShowObjectInterface) {
    }

    /**
     * Show settings for object
     * @param p_LiveShowVIP
     * @param p_LiveShowObjectInterface 
     */
    public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP,
            LiveShowObjectInterface p_LiveShowObjectInterface) {
        // The object settings frame is shown, given the object and its VIP, and raised.
        m_InternalFrame_ObjectSettings.setVisible(true);
        m_InternalFrame_ObjectSettings.setLiveShowObject(p_LiveShowObjectInterface, p_LiveShowVIP);
        toFrontInternalFrame(m_InternalFrame_ObjectSettings);
    }

    /**
     * Select, deselect all objects
     * @param p_LiveShowVIP
     * @param p_LiveShowObjectInterface 
     */
    public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP,
            LiveShowObjectInterface p_LiveShowObjectInterface) {

    }

    /**
     * Edit mode turned on/off
     * @param p_LiveShowVIP
     * @param p_EditModeOn
     */
    public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP,
            boolean p_EditModeOn) {
        // Edit mode changes go to every DMX preset, scene, mixer, stage and effects frame and to
        // the timeline; frames that are null are skipped.
        if (m_InternalFrame_DMXPresets_Dimmer != null) {
            m_InternalFrame_DMXPresets_Dimmer.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXPresets_Color != null) {
            m_InternalFrame_DMXPresets_Color.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXPresets_PanTilt != null) {
            m_InternalFrame_DMXPresets_PanTilt.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXSceneView != null) {
            m_InternalFrame_DMXSceneView.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXMixerView != null) {
            m_InternalFrame_DMXMixerView.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXStageView != null) {
            m_InternalFrame_DMXStageView.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXEffectsView != null) {
            m_InternalFrame_DMXEffectsView.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_TimeLine != null) {
            m_InternalFrame_TimeLine.eventEditModeOn(p_EditModeOn);
        }

    }

    /**
     * Cursor mode changed
     * @param p_LiveShowVIP
     * @param p_EditMode
     * @see eventVIPSceneBridgeCursorChanged
     */
    public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_EditMode) {
    }

    /**
     * After the end of a VIP operation like save, load, export...
     * @param p_LiveShowVIP - object, actually responsible for configuration data
     * @param p_ActorLiveShowVIP - object, actually editing
     * @param p_Success
     * @param p_Action
     */
    public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP,
            LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {
    }

    /**
     * Writes the .lsc layout file next to the project: version 5, the main frame's x, y, width and
     * height, then for each of 11 frames a visibility boolean and four bounds ints. The order must
     * match loadScreen exactly: timeline, play control, DMX stage view, DMX mixer, main mixer, DMX
     * scene view, scene book, jingles, jingle groups, text book, remote board.
     */
    private void saveScreen(LiveShowProjectDescription p_LiveShowProjectDescription) {

        if (p_LiveShowProjectDescription == null) {
            return;
        }

        ObjectOutput o_ObjectOutput = null;
        FileOutputStream o_FileOutputStream = null;

        String stringFileName = p_LiveShowProjectDescription.getProjectPathName();
        final String m_ScreenFileNameSuffix = ".lsc";
        stringFileName = stringFileName + m_ScreenFileNameSuffix;
        try {

            File o_FileObject = new File(stringFileName);
            try {
                if (o_FileObject.exists() == true) {
                    try {
                        o_FileObject.delete();
                    } catch (Exception e) {
                    }
                }
                o_FileObject.createNewFile();
                o_FileOutputStream = new FileOutputStream(o_FileObject);
                o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);
                // loadScreen reads jingle groups from version 3, text book from 4 and remote board
                // from 5. A new frame needs a new version number and a matching read.
                final int m_ScreenFileVersion = 5;
                o_ObjectOutput.writeInt(m_ScreenFileVersion);
                Rectangle o_DesktopBounds = getBounds();
                o_ObjectOutput.writeInt(o_DesktopBounds.x);
                o_ObjectOutput.writeInt(o_DesktopBounds.y);

                // A maximized frame writes -1 for width and height, which loadScreen turns back
                // into the maximized state.
                if (getExtendedState() != JFrame.MAXIMIZED_BOTH) {
                    o_ObjectOutput.writeInt(o_DesktopBounds.width);
                    o_ObjectOutput.writeInt(o_DesktopBounds.height);
                } else {
                    // window was maximized
                    o_ObjectOutput.writeInt(-1);
                    o_ObjectOutput.writeInt(-1);
                }

                // ###############################################################
                // Write visibility and bounds of each frame
                // Read operation must be the same 
                // ###############################################################

                o_ObjectOutput.writeBoolean(m_InternalFrame_TimeLine.isVisible());
                Rectangle o_Bounds = null;
                // Frame bounds go through checkComponentMaxBounds against the main frame bounds
                // before they are written.
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_TimeLine, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);


                o_ObjectOutput.writeBoolean(m_InternalFrame_Play.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_Play, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_DMXStageView.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_DMXStageView, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_DMXMixerView.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_DMXMixerView, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_MainMixerView.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_MainMixerView, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_DMXSceneView.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_DMXSceneView, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_SceneBook.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_SceneBook, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_PlayJingles.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_PlayJingles, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_JingleGroups.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_JingleGroups, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_TextBook.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_TextBook, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_RemoteBoard.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_RemoteBoard, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);


            } catch (Exception ex1) {
            }

            // clean up, close the open streams
            try {
                // Closing can throw when a stream was never opened; that is ignored, as are errors
                // while writing.
                o_ObjectOutput.close();
                o_FileOutputStream.close();
            } catch (Exception ex2) {
                // catch all exceptions because maybe the streams had not been opened
            }
        } catch (Exception ex2) {
        }

    }

    /**
     * Removes the .lsc file, so loading that project falls back to initScreen's default layout.
     */
    private void deleteScreen(LiveShowProjectDescription p_LiveShowProjectDescription) {

        if (p_LiveShowProjectDescription == null) {
            return;
        }

        String stringFileName = p_LiveShowProjectDescription.getProjectPathName();
        final String m_ScreenFileNameSuffix = ".lsc";
        stringFileName = stringFileName + m_ScreenFileNameSuffix;
        File o_FileObject = new File(stringFileName);
        if (o_FileObject.exists() == true) {
            try {
                o_FileObject.delete();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Default layout: most tool frames are hidden, the timeline spans the top two fifths, the DMX
     * scene view sits bottom left and the DMX stage view bottom right. With a main frame 1000
     * high, the timeline is 400 high and both lower frames start at y 420 and are 500 high.
     */
    public void initScreen(boolean p_NewProject) {
        // hide the frames
        m_InternalFrame_DMXDeviceEditor.setVisible(false);
        m_InternalFrame_DMXHardareSettings.setVisible(false);
        m_InternalFrame_DMXInputSettings.setVisible(false);
        m_InternalFrame_DMXPresets_PanTilt.setVisible(false);
        m_InternalFrame_DMXMixerView.setVisible(false);
        m_InternalFrame_Export.setVisible(false);
        m_InternalFrame_Import.setVisible(false);
        m_InternalFrame_MainMixerView.setVisible(false);
        m_InternalFrame_MarkSettings.setVisible(false);
        m_InternalFrame_ObjectSettings.setVisible(false);
        m_InternalFrame_Play.setVisible(false);
        m_InternalFrame_SceneBook.setVisible(false);
        m_InternalFrame_TextBook.setVisible(false);
        m_InternalFrame_SoundMixer.setVisible(false);
        LiveShowInternalFrame_RemoteBoard.setEditMode(false);
        m_InternalFrame_RemoteBoard.setVisible(false);


        // arrange all windows
        Rectangle o_Bounds = s_SelfReference.getBounds();
        Rectangle o_FrameBounds = new Rectangle();


        // Integer division comes first: a height of 1080 gives 216 times 2, so the timeline gets
        // 432.
        o_FrameBounds.width = o_Bounds.width - 100;
        o_FrameBounds.height = ((o_Bounds.height / 5) * 2);
        o_FrameBounds.x = 0;
        o_FrameBounds.y = 0;
        GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_TimeLine, s_SelfReference, o_Bounds, o_FrameBounds, 100);
        m_InternalFrame_TimeLine.setVisible(true);

        o_FrameBounds.width = m_InternalFrame_DMXSceneView.getPreferredSize().width;
        o_FrameBounds.height = ((o_Bounds.height / 5) * 3) - 100;
        o_FrameBounds.x = 0;
        o_FrameBounds.y = ((o_Bounds.height / 5) * 2) + 20;
        GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_DMXSceneView, s_SelfReference, o_Bounds, o_FrameBounds, 100);
        m_InternalFrame_DMXSceneView.setVisible(true);

        // The stage view starts 50 pixels right of the scene view's preferred width and leaves 100
        // pixels at the right edge.
        o_FrameBounds.width = o_Bounds.width - (m_InternalFrame_DMXSceneView.getPreferredSize().width + 50) - 100;
        o_FrameBounds.height = ((o_Bounds.height / 5) * 3) - 100;
        o_FrameBounds.x = (m_InternalFrame_DMXSceneView.getPreferredSize().width + 50);
        o_FrameBounds.y = ((o_Bounds.height / 5) * 2) + 20;
        GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_DMXStageView, s_SelfReference, o_Bounds, o_FrameBounds, 100);
        m_InternalFrame_DMXStageView.setVisible(true);

        // Only a new project brings the DMX hardware settings forward; the fallback from
        // loadScreen passes false.
        if (p_NewProject == true)
            toFrontInternalFrame(m_InternalFrame_DMXHardareSettings);
    }
  //
  //
  private void loadScreen(final LiveShowProjectDescription p_LiveShowProjectDescription)
  {
    // Reads the layout on the event queue. Without a .lsc file the default layout is queued; a
    // file that cannot be opened leaves the layout unchanged.
    if (p_LiveShowProjectDescription == null) return;
    //
    EventQueueHandler.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        ObjectInput o_TempObjectInput = null;
        FileInputStream o_TempFileInputStream = null;
        //
        final ObjectInput o_ObjectInput;
        final FileInputStream o_FileInputStream;
        //
        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + ".lsc";
        //
        try
        {
          File o_FileObject = new File(stringFileName);
          //
          if (!o_FileObject.exists())
          {
            EventQueueHandler.invokeLater(new Runnable()
            {
              @Override
              public void run()
              {
                initScreen(false);
              }
            });
            //
            return;
          }
          //
          try
          {
            o_TempFileInputStream = new FileInputStream(o_FileObject);
            o_FileInputStream = o_TempFileInputStream;
            //
            o_TempObjectInput = new ObjectInputStream(o_FileInputStream);
            o_ObjectInput = o_TempObjectInput;
          }
          catch (Exception e_InputStream)
          {
            try
            {
              if (o_TempObjectInput != null) o_TempObjectInput.close();
              if (o_TempFileInputStream != null) o_TempFileInputStream.close();
            }
            catch (Exception e_Close)
            {
            }
            //
            return;
          }
          //
          final Rectangle o_VirtualBounds = GraphicsDeviceTools.getVirtualBounds_AllGraphicsDevices();
          //
          int intSoftwareVersion = o_ObjectInput.readInt();
          //
          if (intSoftwareVersion >= 2)
          {
            // From version 2 on, the file starts with the main frame bounds. Sizes of -1 restore
            // the maximized state; other sizes set a normal window whose bounds are checked
            // against all screens together.
            Rectangle o_Bounds = new Rectangle();
            o_Bounds.x = o_ObjectInput.readInt();
            o_Bounds.y = o_ObjectInput.readInt();
            o_Bounds.width = o_ObjectInput.readInt();
            o_Bounds.height = o_ObjectInput.readInt();
            //
            if (o_Bounds.width < 0 || o_Bounds.height < 0)
            {
              setExtendedState(JFrame.MAXIMIZED_BOTH);
              //
              o_Bounds = getBounds();
            }
            else
            {
              setExtendedState(JFrame.NORMAL);
              //
              GraphicsDeviceTools.checkComponentBounds(s_SelfReference, null, o_VirtualBounds, o_Bounds, 0);
            }
          }
          else
          {
            // Version 1 files hold no main frame bounds, so reading goes straight on to the frame
            // records.
            Rectangle o_Bounds = getBounds();
          }
          //
          EventQueueHandler.invokeLater(new Runnable()
          {
            @Override
            public void run()
            {
              // Frame records are read in a later event, after the main frame state change above,
              // in the order saveScreen wrote them. Each record's bounds are checked against the
              // main frame's bounds at that moment with the value 100.
              try
              {
                Rectangle o_DesktopBound = getBounds();
                //
                boolean boolVisible = o_ObjectInput.readBoolean();
                //
                Rectangle o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_TimeLine, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_TimeLine.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_Play, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_Play.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_DMXStageView, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_DMXStageView.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_DMXMixerView, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_DMXMixerView.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_MainMixerView, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_MainMixerView.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_DMXSceneView, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_DMXSceneView.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_SceneBook, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_SceneBook.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_PlayJingles, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_PlayJingles.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                if (intSoftwareVersion >= 3)
                {
                  boolVisible = o_ObjectInput.readBoolean();
                  //
                  o_Bounds = new Rectangle();
                  o_Bounds.x = o_ObjectInput.readInt();
                  o_Bounds.y = o_ObjectInput.readInt();
                  o_Bounds.width = o_ObjectInput.readInt();
                  o_Bounds.height = o_ObjectInput.readInt();
                  //
                  GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_JingleGroups, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                  //
                  m_InternalFrame_JingleGroups.setVisible(boolVisible);
                }
                //-------------------------------------------------------------------------------------------------------------
                if (intSoftwareVersion >= 4)
                {
                  boolVisible = o_ObjectInput.readBoolean();
                  //
                  o_Bounds = new Rectangle();
                  o_Bounds.x = o_ObjectInput.readInt();
                  o_Bounds.y = o_ObjectInput.readInt();
                  o_Bounds.width = o_ObjectInput.readInt();
                  o_Bounds.height = o_ObjectInput.readInt();
                  //
                  GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_TextBook, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                  //
                  m_InternalFrame_TextBook.setVisible(boolVisible);
                }
                //-------------------------------------------------------------------------------------------------------------
                if (intSoftwareVersion >= 5)
                {
                  boolVisible = o_ObjectInput.readBoolean();
                  //
                  o_Bounds = new Rectangle();
                  o_Bounds.x = o_ObjectInput.readInt();
                  o_Bounds.y = o_ObjectInput.readInt();
                  o_Bounds.width = o_ObjectInput.readInt();
                  o_Bounds.height = o_ObjectInput.readInt();
                  //
                  GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_RemoteBoard, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                  //
                  m_InternalFrame_RemoteBoard.setVisible(boolVisible);
                }
                //-------------------------------------------------------------------------------------------------------------
                if (m_ProgramLoadLastProject)
                {
                  // With loading the last project enabled, every applied layout, including the
                  // Windows Alignment menu, also checks sound and remote. The sound mixer frame is
                  // shown centred when the sound VIP is active without an activated card, and the
                  // global mouse remote starts when that is set. The no-mixers notice appears only
                  // when the mouse remote is not started.
                  boolean boolShowNowSoundMixers = false;
                  //
                  LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundManagement.getLiveShowSoundVIP();
                  //
                  if (o_LiveShowSoundVIP != null && o_LiveShowSoundVIP.getActive())
                  {
                    if (SoundMixers.checkSoundCardActivated() == false)
                    {
                      boolShowNowSoundMixers = true;
                    }
                  }
                  //
                  if (boolShowNowSoundMixers)
                  {
                    toFrontInternalFrameMiddle(m_InternalFrame_SoundMixer);
                  }
                  //
                  if (m_ProgramAutomaticSetupMouseRemote)
                  {
                    PlayRemoteActions.startGlobalEvents();
                  }
                  else
                  {
                    if (boolShowNowSoundMixers)
                    {
                      SoundMixers.showNoActiveSoundMixers();
                    }
                  }
                }
              }
              catch (Exception e_InputStream)
              {
              }
              //
              try
              {
                // Streams are closed in this later event because the frame records are read here.
                // A read error skips the remaining frames, and the streams are still closed.
                if (o_ObjectInput != null) o_ObjectInput.close();
                if (o_FileInputStream != null) o_FileInputStream.close();
              }
              catch (Exception e_Close)
              {
              }
              //
              int inTest = 0;
            }
          });
        }
        catch (Exception e1)
        {
        }
      }
    });
  }
  //
  //
  public void eventMarkAdded(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark P_Mark)
  {
  }

  public void eventMarkRemoved(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark P_Mark)
  {
  }

  public void eventMarkSelected(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark P_Mark)
  {
  }

  /**
   * Time bars of sound and media frames call this. The mark settings frame gets the mark and its
   * Playable and opens at the given location.
   */
  public void eventShowMarkSettings(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark p_Mark, Playable p_Playable, Point p_ScreenLocation)
  {
    m_InternalFrame_MarkSettings.setMark(p_Mark, p_Playable);
    //
    m_InternalFrame_MarkSettings.setVisible(true);
    //
    m_InternalFrame_MarkSettings.setLocation(p_ScreenLocation);
    //
    LiveShowProjectDesktop.toFrontInternalFrame(this.m_InternalFrame_MarkSettings);
  }
  //
  //
  //
  //
  @Override
  public void componentAdded(ContainerEvent e)
  {
    // Every internal frame added to the desktop gets this frame as component listener, so
    // componentMoved sees its moves; componentRemoved undoes that.
    if (e.getContainer() == m_DesktopPane)
    {
      if (e.getChild() != null)
      {
        if (e.getChild() instanceof JInternalFrame)
        {
          e.getChild().addComponentListener(this);
        }
      }
    }
  }

  @Override
  public void componentRemoved(ContainerEvent e)
  {
    if (e.getContainer() == m_DesktopPane)
    {
      if (e.getChild() != null)
      {
        if (e.getChild() instanceof JInternalFrame)
        {
          e.getChild().removeComponentListener(this);
        }
      }
    }
  }

  @Override
  public void componentResized(ComponentEvent e)
  {
    // A resize of the main frame only pauses the current thread for 10 ms.
    if (e.getComponent() == s_SelfReference)
    {
      try
      {
        Thread.currentThread().sleep(10);
      }
      catch (Exception e1)
      {
      }
    }
  }

  @Override
  public void componentMoved(ComponentEvent e)
  {
    // The main frame's own moves are ignored. An internal frame that moves has its bounds checked
    // against the main frame with the value 100.
    if (e.getComponent() == s_SelfReference)
    {
      return;
    }
    //
    Rectangle o_DesktopBound = this.getBounds();
    //
    Rectangle o_Bounds = e.getComponent().getBounds();
    //
    GraphicsDeviceTools.checkComponentBounds(e.getComponent(), this, o_DesktopBound, o_Bounds, 100);
  }

  @Override
  public void componentShown(ComponentEvent e)
  {
  }

  @Override
  public void componentHidden(ComponentEvent e)
  {
  }
  //
  //
  //
  //
  @Override
  public void focusGained(FocusEvent e)
  {
  }

  @Override
  public void focusLost(FocusEvent e)
  {
  }
  //
  //
  //
  //
  public void eventGraphicsDeviceAdded(GraphicsDeviceTools.GraphicsDeviceDescription p_GraphicsDeviceDescription)
  {
  }

  public void eventGraphicsDeviceRemoved(GraphicsDeviceTools.GraphicsDeviceDescription p_GraphicsDeviceDescription)
  {
  }

  public void eventGraphicsDeviceChanged(GraphicsDeviceTools.GraphicsDeviceDescription p_GraphicsDeviceDescription)
  {
  }
  //
  //
  //
  //
  @Override
  public void windowStateChanged(WindowEvent e)
  {
  }

}
