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

/**
 * Main window of the program. It receives sound HD, undo/redo, property, container, component,
 * window-state, focus, VIP, time-bar, request, media-source and graphics-device events, so all
 * those callbacks run on this one object. Loading the class runs the static program-start check
 * and loads the icons before any instance exists.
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

    /**
     * A public static final int with a literal is copied into every class that reads it when that
     * class is compiled. After a change, those classes must be recompiled too, or they keep seeing
     * 5.
     */
    public static final int SOFTWAREVERSION = 5;
	
	/**
	 * This is a compile-time constant, so it already holds its value when the static program-start
	 * check further down runs, whatever the declaration order. Changing it changes the name handed
	 * to that check.
	 */
	public final static String PROGRAM_NAME = "LiveShow";
	/**
	 * Loaded while the class initializes. If the image is not on the class path, getResource
	 * returns null and the ImageIcon constructor throws. The whole class then fails to initialize
	 * and the program cannot start.
	 */
	public final static ImageIcon s_ImageIcon = new ImageIcon(LiveShowProjectDesktop.class.getResource("/IconsPackage/LiveShow_Icon_show.png"));	

	public static final String INIFILE_FIELDSEPERATOR = "=";

	// Bestimmt die Hintergrundfarbe des Desktop 
	public static Color COLOR_BACKGROUND = new Color(20, 20, 20);

	/**
	 * The texts marked with LiveLanguageString are deliberately not final. A final String with a
	 * literal initializer is a compile-time constant that readers copy in, so any text assigned at
	 * run time would never reach them. Each literal is the text in effect until something assigns
	 * another.
	 */
	@LiveLanguageString
	private static String NOTIFICATION_LOAD = "load";
	@LiveLanguageString
	private static String NOTIFICATION_IMPORT = "import";
	@LiveLanguageString
	public static String NOTIFICATION_SAVE = "save";
	@LiveLanguageString
	public static String NOTIFICATION_EXPORT = "export";
	
	@LiveLanguageString
	public static String NOTIFICATION_ERROR_JOBACTIVE = "Cannot close project while another job is active!";
	
	@LiveLanguageString
	public static String NOTIFICATION_CLOSE = "Close";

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

	@LiveLanguageString
	public static String NOTIFICATION_ACTION_CLOSE_SOUND = "Close Sound";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_CLOSE_DMX = "Close DMX";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_CLOSE_MEDIA = "Close Media";
	@LiveLanguageString
	public static String NOTIFICATION_ACTION_CLOSE_SCENEBOOK = "Close Scenebook";

	@LiveLanguageString
	public static String ERROR_LOAD_PROJECT_TITEL = "Error loading project";

	@LiveLanguageString
	public static String ERROR_LOAD_PROJECT_HEADER = "An error occurred while loading the project";

	/**
	 * Ends with a colon and a space, so whatever is appended directly after it reads as the module
	 * list.
	 */
	@LiveLanguageString
	public static String ERROR_LOAD_PROJECT_REMARK = "The error occurs in following modules: ";

	@LiveLanguageString
	public static String ERROR_SAVE_PROJECT_TITEL = "Error saving project";

	@LiveLanguageString
	public static String ERROR_SAVE_PROJECT_HEADER = "An error occurred while saving the project";

	/**
	 * Same form as the load remark: anything appended after the colon reads as the list of
	 * modules.
	 */
	@LiveLanguageString
	public static String ERROR_SAVE_PROJECT_REMARK = "The error occurs in following modules: ";

	@LiveLanguageString
	public static String SPITCLIENTS_CONNECTED_HEADER = "There are still clients connected!";
	/**
	 * The text contains <br> breaks. Swing turns these into line breaks only when the text is
	 * rendered as HTML; in plain text they show up literally.
	 */
	@LiveLanguageString
	public static String SPITCLIENTS_CONNECTED_BODY = "Trigger clients are connected who may not have saved their changes yet.<br>The changes may be lost when you close the liveShow project.<br>If you want to save the changes in the Trigger Client first, select Cancel.";

	
	@LiveLanguageString
	public static String BACKUP_TITLE = "Automatic backup was found";
	/**
	 * Joined from literals with +, so this is still one constant expression. Like the client
	 * warning, its <br> marks need HTML rendering.
	 */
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

	/**
	 * The same rule as the program icon applies: a missing image aborts class initialization. The
	 * field is public and not final, so any class can replace the icon for every user of it.
	 */
	public static ImageIcon s_IconCheckBox_Unselected = new ImageIcon(LiveShowProjectDesktop.class.getResource("/IconsPackage/CheckBox_Black_Unselected.png"));
	/**
	 * The pair of the unselected icon above. Both images must exist under the same resource folder
	 * for the class to load.
	 */
	public static ImageIcon s_IconCheckBox_Selected = new ImageIcon(LiveShowProjectDesktop.class.getResource("/IconsPackage/CheckBox_Black_Selected.png"));

	
	/**
	 * A single Backup instance, created when the class loads and shared by every desktop instance.
	 */
	private static Backup s_Backup = new Backup();
	
	private JDesktopPane m_DesktopPane;

	private LiveShowSoundManagement m_LiveShowSoundManagement;
	private LiveShowDMXManagement m_LiveShowDMXManagement;
	private LiveShowMediaManagement m_LiveShowMediaManagement;
	private Play.PlaySynchronisizer m_PlaySynchronisizer;

	private LiveShowUndo m_LiveShowUndo;
	
	private LiveShowProjectDescription m_LiveShowProjectDescription;
	/**
	 * Held beside the current project description as a separate object. Assigning one does not
	 * change the other.
	 */
	private LiveShowProjectDescription m_NEWLiveShowProjectDescription;
	
	/**
	 * Like the other program flags here, these start false until settings assign them.
	 */
	private boolean m_ProgramLoadLastProject;
	private boolean m_ProgramStartLastProject;
	private boolean m_ProgramStartLastProjectNow;
	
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
	 * Paired with the lock object below. Any access to the list that is not synchronized on that
	 * object can race with other threads.
	 */
	private ArrayList<String> m_LastOpenProjects;
    /**
     * Final, so every synchronized block locks the same monitor. Reassigning it would let two
     * threads hold different locks on the list at once. Being private, it cannot be locked by
     * outside code.
     */
    private final Object m_SyncLastOpenProjects = new Object();
	/**
	 * Upper bound on the number of recent projects. It is public and not final, so it can be
	 * changed at run time.
	 */
	public static int MAX_LASTOPENPROJECTS = 6;
	
	/**
	 * Defines the maximum wait time in miliseconds
	 * before an job is canceled.
	 */
	public static long s_MaxWaitTime_Job = 30000;	//30 Sekunden Timeout

	/**
	 * Holds the project, sound, DMX, media, settings, windows and help menus declared below. The
	 * indentation of the item fields follows the menu they belong to.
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
		 * These two unit options are check-box items, unlike the plain items around them, so each
		 * keeps its own selected state.
		 */
		private JCheckBoxMenuItem m_MenuItem_DMXShowUnitMixer_Percent;
		private JCheckBoxMenuItem m_MenuItem_DMXShowUnitMixer_ByteValues;

	private JMenu m_MenuMedia;
		private JMenuItem m_MenuItemMedia_LoadMediaFile;
		/**
		 * A check-box item, so it keeps a selected state that the plain media items do not.
		 */
		private JCheckBoxMenuItem m_MenuItem_MediaShowVideoWarnings;
		private JMenuItem m_MenuItemMedia_MediaVideoConverter;
		private JMenuItem m_MenuItemMedia_MediaSourceTable;
		private JMenuItem m_MenuItemMedia_Trigger;
		
	
	
	private JMenuItem m_MenuItem_ProgramSettings;
    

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
	private LiveShowInternalFrame_ObjectSettings m_InternalFrame_ObjectSettings;	
	private LiveShowInternalFrame_SceneBook m_InternalFrame_SceneBook;
	private LiveShowInternalFrame_TextBook m_InternalFrame_TextBook;
	private LiveShowInternalFrame_PlayJingles m_InternalFrame_PlayJingles;
	private LiveShowInternalFrame_JingleGroups m_InternalFrame_JingleGroups;	
	// MarkSettings
	private LiveShowMarkSettingsJInternalFrame m_InternalFrame_MarkSettings;
	/***************************** SOUND **************************** */
	// Mixer
	private LiveShowInternalFrame_MixerMain m_InternalFrame_MainMixerView;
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
	 * Static and public, and null until an instance assigns it. Static initializers, such as the
	 * program-start check, run before any instance exists and cannot use it.
	 */
	public static LiveShowProjectDesktop s_SelfReference;
	
	/**
	 * Static, so it holds one value for the whole program. It is false from class load until
	 * something sets it.
	 */
	public static boolean s_IsClosing = false;
	
	/**
	 * Starts false, so the disclaimer counts as not accepted until it is set.
	 */
	private boolean m_DisclaimerAccepted;
	private boolean m_ShowWelcome;
	
	private JDialog_RemarkError m_JDialog_RemarkError;

}
