/*
 * Builds and runs the timeline window for up to three kinds of show tracks, sound, DMX and media
 * VIPs, each shown in its own LiveShowVIPPanel inside a multi-split pane, framed by two toolbars,
 * a time bar, a timer display, a play control panel and a scroll bar panel. The constructor runs
 * its init steps in a fixed order, and VIPs are attached afterwards through setLiveShowSoundVIP,
 * setLiveShowDMXVIP and setLiveShowMediaVIP, which wire each VIP's play, panel and friend links
 * and then call refreshButtons and refreshActive. Toolbar handlers fan out to every attached VIP,
 * and edits that change objects are wrapped in LiveShowUndo start and end calls. As VIP and play
 * listener the frame keeps mode highlights, enabled buttons and a shared maximum frame in step,
 * picks the play the scroll bar follows, and tells the desktop once every active play has reached
 * its timeline end.
 */
package CylaVo;
import DMXVirtualPackage.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;

import LiveShowScrollPackage.LiveShowScrollBarPanel;
import LiveShowScrollPackage.LiveShowTimeBar;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPPanel;

import MainPackage.LiveShowProjectDesktop;
import ObdeLia.LiveShowMediaVIP;
import SoundVirtualPackage.LiveShowSoundVIP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import DMXDevicePackage.DMXDeviceFilter;
import DMXGraphics.LiveShowDMXStageView;
import LiveShowObjectPackage.LiveShowObjectInterface;
import SeldeLin.LiveShowSoundManagement;
import SoundVirtualPackage.LiveShowSoundObject;
import StartPackage.LiveShowDMXSystem;
import SwingToolTipPackage.PopUpToolTip;
import ToolsGraphics.JLabel_ResizeFrame;
import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import DMXGraphics.LiveShowDMXSceneView;
import DMXScenePackage.DMXSceneFilter;
import GarleNex.LiveShowMediaManagement;
import LiveShowObjectPackage.LiveShowObjectGroupPanel;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowTimerDisplay;
import LiveShowVirtualPackage.LiveShowVIP;
import ObdeLia.LiveShowMediaObject;
import java.awt.GridBagConstraints;
import SwingComponents.JSplitPaneMulti;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowUndo;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import java.util.ArrayList;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import SoundVirtualPackage.LiveShowSoundObjectDescription;
import SoundVirtualPackage.LiveShowSoundSceneBridge;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import DMXVirtualPackage.LiveShowDMXSceneBridge;
import MediaObjectPackage.LiveShowMediaObjectDescription;
import ObdeLia.LiveShowMediaSceneBridge;
import javax.swing.JToolBar;
import PlayDMXPackage.PlayDMX;
import JalneTec.PlayMedia;
import PlaySoundPackage.PlaySound;

/**
 * Acts as LiveShowVIPListener for each attached VIP, registered through addLiveShowVIPListener in
 * the VIP setters, and as PlayListener for the play of each active VIP, registered in the setters
 * and in refreshActive. VIP events drive button highlights, enabled states and the shared maximum
 * frame; play events drive the per-type timeline-end flags.
 */
public class LiveShowInternalFrame_Timeline extends javax.swing.JInternalFrame implements LiveShowVIPListener, PlayListener 
{
	/**
	 * Toolbar controls are created and laid out in initComponents; each button's action goes to a
	 * private handler named after the field with ActionPerformed appended.
	 */
	private javax.swing.JButton jButton_AddVIPTrack_DMX;
	private javax.swing.JButton jButton_AddVIPTrack_Media;
	private javax.swing.JButton jButton_AddVIPTrack_Sound;
	private javax.swing.JButton jButton_CopyPasteDMXPosition;
	private javax.swing.JButton jButton_CopyPasteMediaPosition;
	private javax.swing.JButton jButton_CopyPasteSoundPosition;
	private javax.swing.JButton jButton_CreateDMXObjects;
	private javax.swing.JButton jButton_DMXMainSceneBridge;
	private javax.swing.JButton jButton_DMXSceneBridge;
	private javax.swing.JButton jButton_DMXSceneFilter;
	private javax.swing.JButton jButton_EditDeleteObject;
	private javax.swing.JButton jButton_EditRedo;
	private javax.swing.JButton jButton_EditUndo;
	private javax.swing.JButton jButton_FilterDevices_DMXUniverse;
	private javax.swing.JButton jButton_LoadMediaFile;
	private javax.swing.JButton jButton_LoadSoundfile;
	private javax.swing.JButton jButton_MediaMainSceneBridge;
	private javax.swing.JButton jButton_MediaSceneBridge;
	private javax.swing.JButton jButton_ModeEditCursor;
	private javax.swing.JButton jButton_MouseModeCursor;
	private javax.swing.JButton jButton_MouseModeSelectAddTillEnd;
	private javax.swing.JButton jButton_MouseModeSelectFrom;
	private javax.swing.JButton jButton_MouseModeSelectMinus;
	private javax.swing.JButton jButton_MouseModeSelectObject;
	private javax.swing.JButton jButton_MouseModeSelectPlus;
	private javax.swing.JButton jButton_MouseModeSelectRemoveTillEnd;
	private javax.swing.JButton jButton_MouseModeUniversal;
	private javax.swing.JButton jButton_MouseModeZoomMinus;
	private javax.swing.JButton jButton_MouseModeZoomPlus;
	private javax.swing.JButton jButton_MoveToDMXPosition;
	private javax.swing.JButton jButton_MoveToMediaPosition;
	private javax.swing.JButton jButton_MoveToSoundPosition;
	private javax.swing.JButton jButton_ObjectGroups;
	private javax.swing.JButton jButton_ObjectSettings;
	private javax.swing.JButton jButton_OpenMediaSource;
	private javax.swing.JButton jButton_RemoveVIPTrack_DMX;
	private javax.swing.JButton jButton_RemoveVIPTrack_Media;
	private javax.swing.JButton jButton_RemoveVIPTrack_Sound;
	private javax.swing.JButton jButton_Scroll_DMX;
	private javax.swing.JButton jButton_Scroll_Media;
	private javax.swing.JButton jButton_Scroll_Sound;
	private javax.swing.JButton jButton_SoundMainSceneBridge;
	private javax.swing.JButton jButton_SoundOpenHDFrames;
	private javax.swing.JButton jButton_SoundSceneBridge;
	private javax.swing.JButton jButton_Zoom_All;
	/**
	 * The three active checkboxes are cleared and disabled by refreshButtons while their VIP is
	 * missing; otherwise they are enabled and show the VIP's getActive flag, and eventVIPActive
	 * updates them when a VIP reports a change.
	 */
	private javax.swing.JCheckBox jCheckBox_DMXActive;
	private javax.swing.JCheckBox jCheckBox_MediaActive;
	private javax.swing.JCheckBox jCheckBox_SoundActive;
	/**
	 * Sits in the bottom right cell; initComponentsFurther gives it this frame as its container,
	 * and initComponentsExtra uses its preferred width as the right inset of the scroll bar panel
	 * so the two do not overlap.
	 */
	private ToolsGraphics.JLabel_ResizeFrame jLabel_ResizeFrame1;
	private javax.swing.JPanel jPanel_Content;
	/**
	 * Time bar above the split pane; the play of every attached VIP is added to it and removed
	 * again when that VIP is replaced, and each VIP panel reports view changes to it as a view
	 * listener.
	 */
	private LiveShowTimeBar jPanel_LiveShowTimeBar;
	private javax.swing.JToolBar.Separator jSeparator1;
	private javax.swing.JToolBar.Separator jSeparator10;
	private javax.swing.JToolBar.Separator jSeparator11;
	private javax.swing.JToolBar.Separator jSeparator12;
	private javax.swing.JToolBar.Separator jSeparator2;
	private javax.swing.JToolBar.Separator jSeparator3;
	private javax.swing.JToolBar.Separator jSeparator4;
	private javax.swing.JToolBar.Separator jSeparator5;
	private javax.swing.JToolBar.Separator jSeparator6;
	private javax.swing.JToolBar.Separator jSeparator8;
	private javax.swing.JToolBar.Separator jSeparator9;
	/**
	 * Holds one panel per attached VIP; the VIP setters add and remove panels, while refreshActive
	 * only shows or hides a panel through setVisible(panel, flag) according to the VIP's active
	 * flag.
	 */
	private SwingComponents.JSplitPaneMulti jSplitPaneMulti1;
	private javax.swing.JToolBar jToolBar_MouseEdit;
	private javax.swing.JToolBar jToolBar_SoundDMX;
	/**
	 * Timer display in the top right cell; close() closes it.
	 */
	private LiveShowVirtualPackage.LiveShowTimerDisplay liveShowTimerDisplay1;
	/**
	 * Play control panel in column 2 of row 1; the play of every attached VIP is added to it and
	 * removed when the VIP is replaced, and setPlaySynchronizer passes its synchronizer straight
	 * to it.
	 */
	private LiveShowPlayPackage.PlayControlPanel playControlPanel1;

	public static ImageIcon s_IconCheckBox_Unselected=new ImageIcon(LiveShowInternalFrame_Timeline.class.getResource("/IconsPackage/CheckBox_Black_Unselected.png"));
	public static ImageIcon s_IconCheckBox_Selected=new ImageIcon(LiveShowInternalFrame_Timeline.class.getResource("/IconsPackage/CheckBox_Black_Selected.png"));
	/**
	 * Static so the choice outlives a single frame: every mouse-mode handler stores the mode it
	 * just set, and initComponentsFurther highlights this mode when a new frame is built, before
	 * any VIP is attached. The start value 0 highlights the Universal button.
	 */
	public static int s_LastCursorMode=0;

	/**
	 * Supplies LiveShowUndo, sound management and media management and receives eventTimelineEnd.
	 * It is assigned only after initComponentsFurther has run, so nothing in the earlier init
	 * steps may reach it.
	 */
	private LiveShowProjectDesktop m_LiveShowProjectDesktop;

	/**
	 * Null while no sound VIP is attached; nearly every method checks it before use, because any
	 * of the three VIPs may be missing.
	 */
	private LiveShowSoundVIP m_LiveShowSoundVIP;
	/**
	 * Panel built for m_LiveShowSoundVIP in setLiveShowSoundVIP; it is hidden, closed and set to
	 * null together with the VIP when the VIP is replaced.
	 */
	private LiveShowVIPPanel m_LiveShowSoundVIPPanel;
	/**
	 * Set true by eventPlayTimelineEnd when a PlaySound reports its end, and set false again when
	 * a PlaySound cursor is set or moves to a frame above 0.
	 */
	private boolean m_TimelineEnd_Sound;

	/**
	 * DMX counterparts of the sound fields above, kept by setLiveShowDMXVIP and by the play events
	 * for PlayDMX.
	 */
	private LiveShowDMXVIP m_LiveShowDMXVIP;
	private LiveShowVIPPanel m_LiveShowDMXVIPPanel;
	private boolean m_TimelineEnd_DMX;

	/**
	 * Media counterparts of the sound fields above, kept by setLiveShowMediaVIP and by the play
	 * events for PlayMedia.
	 */
	private LiveShowMediaVIP m_LiveShowMediaVIP;
	private LiveShowVIPPanel m_LiveShowMediaVIPPanel;
	private boolean m_TimelineEnd_Media;

	/**
	 * Created once in initComponentsExtra and never replaced. It is play listener of at most one
	 * attached VIP's play at a time, chosen by setTimelineListenToPlay; each VIP panel is
	 * registered with it as scroll bar listener and reports its view back to it.
	 */
	private LiveShowScrollBarPanel m_LiveShowScrollBarPanel;

	/**
	 * The play the user picked with a scroll button; setLiveShowSoundVIP also sets it to the new
	 * sound play. refreshActive switches the scroll bar back to it when its VIP is active and the
	 * scroll bar follows a different play.
	 */
	private Play m_ListenToPlay_Manuallyset;
	/**
	 * The play the scroll bar panel follows right now; written only by setTimelineListenToPlay,
	 * and only when that method receives a non-null play.
	 */
	private Play m_ListenToPlay_Actual;

	/**
	 * The selected border is a 1px blue line that marks the active mouse mode, the followed scroll
	 * play and edit mode; the normal border is a 1px empty border with the same insets. Both are
	 * assigned in initComponentsFurther.
	 */
	private Border m_BorderButtonSelected;
	private Border m_BorderButtonNormal;
	/**
	 * The normal border is the content panel's border as captured in initComponentsFurther, the
	 * edit border a 2px red line; eventEditModeOn swaps between them when edit mode changes.
	 */
	private Border m_NormalBorder;
	private Border m_EditBorder;


	/**
	 * The steps run in a fixed order: initComponents creates every widget, initComponentsFurther
	 * needs them to set borders and highlight s_LastCursorMode, the desktop is stored, and
	 * initComponentsExtra creates the scroll bar panel that the last line configures. No VIP is
	 * attached here; callers attach them afterwards through the three setters.
	 */
	public LiveShowInternalFrame_Timeline(LiveShowProjectDesktop p_LiveShowDesktop)
	{
		// Clears the timeline-end flags first, so a new frame counts no play as ended.
		initMembers();
		initComponents();
		initComponentsFurther();
		// Stored only now, after the first two init steps, so those steps must not call anything
		// that reads m_LiveShowProjectDesktop.
		m_LiveShowProjectDesktop=p_LiveShowDesktop;
		// Needs the resize label from initComponents, since it reads the label's preferred width
		// for an inset.
		initComponentsExtra();

		// Paired with removeLanguageListener in close(); the second argument is passed as null.
		LiveLanguage.addLanguageListener(this, null);

		// Must come after initComponentsExtra, which creates m_LiveShowScrollBarPanel; called
		// earlier it would throw a NullPointerException.
		m_LiveShowScrollBarPanel.setAutoScroll(true);
	}

	/**
	 * Resets the three timeline-end flags and the user's scroll play, so a fresh frame treats no
	 * play as ended and no play as picked by hand.
	 */
	private void initMembers()
	{
		m_TimelineEnd_DMX=false;
		m_TimelineEnd_Sound=false;
		m_TimelineEnd_Media=false;
		m_ListenToPlay_Manuallyset=null;
	}

	/**
	 * Creates the widgets and lays them out in a GridBagLayout on jPanel_Content: the mouse and
	 * edit toolbar in row 0 and the sound, DMX and media toolbar in row 1, both across columns 0
	 * and 1; the timer display and play control panel in column 2 of those rows; the time bar in
	 * row 2 and the split pane in row 3, both from column 1; and the resize label in the bottom
	 * right cell. The scroll bar panel is added to row 4 later by initComponentsExtra.
	 */
	private void initComponents() {

		jPanel_Content = new javax.swing.JPanel();
		jToolBar_MouseEdit = new javax.swing.JToolBar();
		jButton_EditUndo = new javax.swing.JButton();
		jButton_EditRedo = new javax.swing.JButton();
		jSeparator2 = new javax.swing.JToolBar.Separator();
		jButton_MouseModeUniversal = new javax.swing.JButton();
		jButton_MouseModeCursor = new javax.swing.JButton();
		jButton_MouseModeSelectObject = new javax.swing.JButton();
		jButton_MouseModeSelectPlus = new javax.swing.JButton();
		jButton_MouseModeSelectMinus = new javax.swing.JButton();
		jSeparator6 = new javax.swing.JToolBar.Separator();
		jButton_MouseModeSelectFrom = new javax.swing.JButton();
		jButton_MouseModeSelectAddTillEnd = new javax.swing.JButton();
		jButton_MouseModeSelectRemoveTillEnd = new javax.swing.JButton();
		jSeparator12 = new javax.swing.JToolBar.Separator();
		jButton_MouseModeZoomPlus = new javax.swing.JButton();
		jButton_MouseModeZoomMinus = new javax.swing.JButton();
		jButton_Zoom_All = new javax.swing.JButton();
		jSeparator11 = new javax.swing.JToolBar.Separator();
		jButton_ObjectGroups = new javax.swing.JButton();
		jSeparator1 = new javax.swing.JToolBar.Separator();
		jButton_ObjectSettings = new javax.swing.JButton();
		jButton_EditDeleteObject = new javax.swing.JButton();
		jSeparator10 = new javax.swing.JToolBar.Separator();
		jButton_CopyPasteSoundPosition = new javax.swing.JButton();
		jButton_CopyPasteDMXPosition = new javax.swing.JButton();
		jButton_CopyPasteMediaPosition = new javax.swing.JButton();
		jSeparator9 = new javax.swing.JToolBar.Separator();
		jButton_MoveToSoundPosition = new javax.swing.JButton();
		jButton_MoveToDMXPosition = new javax.swing.JButton();
		jButton_MoveToMediaPosition = new javax.swing.JButton();
		jSeparator5 = new javax.swing.JToolBar.Separator();
		jButton_ModeEditCursor = new javax.swing.JButton();
		jToolBar_SoundDMX = new javax.swing.JToolBar();
		jCheckBox_SoundActive = new javax.swing.JCheckBox();
		jButton_SoundSceneBridge = new javax.swing.JButton();
		jButton_SoundMainSceneBridge = new javax.swing.JButton();
		jButton_SoundOpenHDFrames = new javax.swing.JButton();
		jButton_LoadSoundfile = new javax.swing.JButton();
		jButton_AddVIPTrack_Sound = new javax.swing.JButton();
		jButton_RemoveVIPTrack_Sound = new javax.swing.JButton();
		jSeparator3 = new javax.swing.JToolBar.Separator();
		jCheckBox_DMXActive = new javax.swing.JCheckBox();
		jButton_DMXSceneBridge = new javax.swing.JButton();
		jButton_DMXMainSceneBridge = new javax.swing.JButton();
		jButton_CreateDMXObjects = new javax.swing.JButton();
		jButton_FilterDevices_DMXUniverse = new javax.swing.JButton();
		jButton_DMXSceneFilter = new javax.swing.JButton();
		jButton_AddVIPTrack_DMX = new javax.swing.JButton();
		jButton_RemoveVIPTrack_DMX = new javax.swing.JButton();
		jSeparator4 = new javax.swing.JToolBar.Separator();
		jCheckBox_MediaActive = new javax.swing.JCheckBox();
		jButton_MediaSceneBridge = new javax.swing.JButton();
		jButton_MediaMainSceneBridge = new javax.swing.JButton();
		jButton_OpenMediaSource = new javax.swing.JButton();
		jButton_LoadMediaFile = new javax.swing.JButton();
		jButton_AddVIPTrack_Media = new javax.swing.JButton();
		jButton_RemoveVIPTrack_Media = new javax.swing.JButton();
		jSeparator8 = new javax.swing.JToolBar.Separator();
		jButton_Scroll_Sound = new javax.swing.JButton();
		jButton_Scroll_DMX = new javax.swing.JButton();
		jButton_Scroll_Media = new javax.swing.JButton();
		jPanel_LiveShowTimeBar = new LiveShowTimeBar();
		jLabel_ResizeFrame1 = new ToolsGraphics.JLabel_ResizeFrame();
		playControlPanel1 = new LiveShowPlayPackage.PlayControlPanel();
		liveShowTimerDisplay1 = new LiveShowVirtualPackage.LiveShowTimerDisplay();
		jSplitPaneMulti1 = new SwingComponents.JSplitPaneMulti();

		// HIDE_ON_CLOSE keeps the frame, its listeners and its VIP links alive when the user
		// closes the window; listener cleanup is left to close() and VIP detaching to the setters
		// called with null.
		setClosable(true);
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle("Timeline");
		// Every icon is loaded from the classpath with getResource; if an image under
		// /IconsPackage is missing, the null URL makes the ImageIcon constructor throw and
		// construction fails.
		setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_TimeLine.png")));
		setMinimumSize(new java.awt.Dimension(500, 300));
		setOpaque(true);
		setPreferredSize(new java.awt.Dimension(400, 300));
		// The content pane holds only jPanel_Content, which is added at the end of this method and
		// fills it.
		getContentPane().setLayout(new java.awt.GridBagLayout());

		jPanel_Content.setLayout(new java.awt.GridBagLayout());

		// Both toolbars use the same fixed 500x40 size for minimum, preferred and maximum, have no
		// border and cannot be dragged off.
		jToolBar_MouseEdit.setBorder(null);
		jToolBar_MouseEdit.setFloatable(false);
		jToolBar_MouseEdit.setMaximumSize(new java.awt.Dimension(500, 40));
		jToolBar_MouseEdit.setMinimumSize(new java.awt.Dimension(500, 40));
		jToolBar_MouseEdit.setPreferredSize(new java.awt.Dimension(500, 40));

		// Each action button follows one recipe: 32x32 and icon only, content area not filled, not
		// focusable so a click leaves keyboard focus where it was, a shared ButtonPressed image as
		// pressed icon, and an anonymous listener that forwards to the matching private handler.
		jButton_EditUndo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Undo.png")));
		// Initial text only; refreshUndoRedo replaces it with the undo manager's undo presentation
		// name.
		jButton_EditUndo.setToolTipText("undo");
		jButton_EditUndo.setContentAreaFilled(false);
		jButton_EditUndo.setFocusable(false);
		jButton_EditUndo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_EditUndo.setIconTextGap(0);
		jButton_EditUndo.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_EditUndo.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_EditUndo.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_EditUndo.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_EditUndo.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_EditUndo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_EditUndo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_EditUndoActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_EditUndo);

		jButton_EditRedo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Redo.png")));
		jButton_EditRedo.setToolTipText("redo");
		jButton_EditRedo.setContentAreaFilled(false);
		jButton_EditRedo.setFocusable(false);
		jButton_EditRedo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_EditRedo.setIconTextGap(0);
		jButton_EditRedo.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_EditRedo.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_EditRedo.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_EditRedo.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_EditRedo.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_EditRedo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_EditRedo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_EditRedoActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_EditRedo);

		// The wider separators prefer 64px but may shrink down to 3px when the toolbar lacks room;
		// the narrow ones between the mode groups stay at a fixed 8px.
		jSeparator2.setMaximumSize(new java.awt.Dimension(64, 32));
		jSeparator2.setMinimumSize(new java.awt.Dimension(3, 32));
		jSeparator2.setName(""); // NOI18N
		jSeparator2.setPreferredSize(new java.awt.Dimension(64, 32));
		jToolBar_MouseEdit.add(jSeparator2);

		// Mouse-mode buttons have no pressed icon; the active mode is shown by the blue border
		// that eventVIPCursorMode paints. This button's handler sets mode 0 on every attached VIP.
		jButton_MouseModeUniversal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Object_SelectUniversal.png")));
		jButton_MouseModeUniversal.setToolTipText("MouseMode Universalmode");
		jButton_MouseModeUniversal.setContentAreaFilled(false);
		jButton_MouseModeUniversal.setFocusable(false);
		jButton_MouseModeUniversal.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MouseModeUniversal.setIconTextGap(0);
		jButton_MouseModeUniversal.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MouseModeUniversal.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeUniversal.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeUniversal.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeUniversal.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MouseModeUniversal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MouseModeUniversalActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MouseModeUniversal);

		// Its handler sets mode 1 on every attached VIP; eventVIPCursorMode borders this button
		// for mode 1.
		jButton_MouseModeCursor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Object_SelectCursor.png")));
		jButton_MouseModeCursor.setToolTipText("Only Set PlayCursor");
		jButton_MouseModeCursor.setContentAreaFilled(false);
		jButton_MouseModeCursor.setFocusable(false);
		jButton_MouseModeCursor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MouseModeCursor.setIconTextGap(0);
		jButton_MouseModeCursor.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MouseModeCursor.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeCursor.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeCursor.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeCursor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MouseModeCursor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MouseModeCursorActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MouseModeCursor);

		// Its handler sets mode 2; eventVIPCursorMode borders this button for mode 2.
		jButton_MouseModeSelectObject.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Object_Select.png")));
		jButton_MouseModeSelectObject.setToolTipText("Select Object");
		jButton_MouseModeSelectObject.setContentAreaFilled(false);
		jButton_MouseModeSelectObject.setFocusable(false);
		jButton_MouseModeSelectObject.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MouseModeSelectObject.setIconTextGap(0);
		jButton_MouseModeSelectObject.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MouseModeSelectObject.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectObject.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectObject.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectObject.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MouseModeSelectObject.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MouseModeSelectObjectActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MouseModeSelectObject);

		// Its handler sets mode 3; eventVIPCursorMode borders this button for mode 3.
		jButton_MouseModeSelectPlus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Object_SelectAdd.png")));
		jButton_MouseModeSelectPlus.setToolTipText("Add Object To Selection");
		jButton_MouseModeSelectPlus.setContentAreaFilled(false);
		jButton_MouseModeSelectPlus.setFocusable(false);
		jButton_MouseModeSelectPlus.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MouseModeSelectPlus.setIconTextGap(0);
		jButton_MouseModeSelectPlus.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MouseModeSelectPlus.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectPlus.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectPlus.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectPlus.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MouseModeSelectPlus.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MouseModeSelectPlusActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MouseModeSelectPlus);

		// Its handler sets mode 4; eventVIPCursorMode borders this button for mode 4.
		jButton_MouseModeSelectMinus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Object_SelectMinus.png")));
		jButton_MouseModeSelectMinus.setToolTipText("Remove Object From Selection");
		jButton_MouseModeSelectMinus.setContentAreaFilled(false);
		jButton_MouseModeSelectMinus.setFocusable(false);
		jButton_MouseModeSelectMinus.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MouseModeSelectMinus.setIconTextGap(0);
		jButton_MouseModeSelectMinus.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MouseModeSelectMinus.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectMinus.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectMinus.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectMinus.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MouseModeSelectMinus.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MouseModeSelectMinusActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MouseModeSelectMinus);

		// Fixed 8px gap between the single-object and the till-end selection groups.
		jSeparator6.setMaximumSize(new java.awt.Dimension(8, 32));
		jSeparator6.setMinimumSize(new java.awt.Dimension(8, 32));
		jSeparator6.setPreferredSize(new java.awt.Dimension(8, 32));
		jToolBar_MouseEdit.add(jSeparator6);

		// Its handler sets mode 5; eventVIPCursorMode borders this button for mode 5.
		jButton_MouseModeSelectFrom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Object_SelectTillEnd.png")));
		jButton_MouseModeSelectFrom.setToolTipText("Select Objects Till End");
		jButton_MouseModeSelectFrom.setContentAreaFilled(false);
		jButton_MouseModeSelectFrom.setFocusable(false);
		jButton_MouseModeSelectFrom.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MouseModeSelectFrom.setIconTextGap(0);
		jButton_MouseModeSelectFrom.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MouseModeSelectFrom.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectFrom.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectFrom.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectFrom.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MouseModeSelectFrom.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MouseModeSelectFromActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MouseModeSelectFrom);

		// Its handler sets mode 6; eventVIPCursorMode borders this button for mode 6.
		jButton_MouseModeSelectAddTillEnd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Object_SelectTillEndAdd.png")));
		jButton_MouseModeSelectAddTillEnd.setToolTipText("Add Objects Till End To Selection");
		jButton_MouseModeSelectAddTillEnd.setContentAreaFilled(false);
		jButton_MouseModeSelectAddTillEnd.setFocusable(false);
		jButton_MouseModeSelectAddTillEnd.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MouseModeSelectAddTillEnd.setIconTextGap(0);
		jButton_MouseModeSelectAddTillEnd.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MouseModeSelectAddTillEnd.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectAddTillEnd.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectAddTillEnd.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectAddTillEnd.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MouseModeSelectAddTillEnd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MouseModeSelectAddTillEndActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MouseModeSelectAddTillEnd);

		// Its handler sets mode 7; eventVIPCursorMode borders this button for mode 7.
		jButton_MouseModeSelectRemoveTillEnd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Object_SelectTillEndMinus.png")));
		jButton_MouseModeSelectRemoveTillEnd.setToolTipText("Remove Objects Till End From Selection");
		jButton_MouseModeSelectRemoveTillEnd.setContentAreaFilled(false);
		jButton_MouseModeSelectRemoveTillEnd.setFocusable(false);
		jButton_MouseModeSelectRemoveTillEnd.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MouseModeSelectRemoveTillEnd.setIconTextGap(0);
		jButton_MouseModeSelectRemoveTillEnd.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MouseModeSelectRemoveTillEnd.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectRemoveTillEnd.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectRemoveTillEnd.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeSelectRemoveTillEnd.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MouseModeSelectRemoveTillEnd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MouseModeSelectRemoveTillEndActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MouseModeSelectRemoveTillEnd);

		jSeparator12.setMaximumSize(new java.awt.Dimension(8, 32));
		jSeparator12.setMinimumSize(new java.awt.Dimension(8, 32));
		jSeparator12.setPreferredSize(new java.awt.Dimension(8, 32));
		jToolBar_MouseEdit.add(jSeparator12);

		// Its handler sets mode 8; eventVIPCursorMode borders this button for mode 8.
		jButton_MouseModeZoomPlus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_ZoomPlus.png")));
		jButton_MouseModeZoomPlus.setToolTipText("Zoom Plus");
		jButton_MouseModeZoomPlus.setContentAreaFilled(false);
		jButton_MouseModeZoomPlus.setFocusable(false);
		jButton_MouseModeZoomPlus.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MouseModeZoomPlus.setIconTextGap(0);
		jButton_MouseModeZoomPlus.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MouseModeZoomPlus.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeZoomPlus.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeZoomPlus.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeZoomPlus.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MouseModeZoomPlus.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MouseModeZoomPlusActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MouseModeZoomPlus);

		// Its handler sets mode 9, the highest value eventVIPCursorMode highlights.
		jButton_MouseModeZoomMinus.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_ZoomMinus.png")));
		jButton_MouseModeZoomMinus.setToolTipText("Zoom Minus");
		jButton_MouseModeZoomMinus.setContentAreaFilled(false);
		jButton_MouseModeZoomMinus.setFocusable(false);
		jButton_MouseModeZoomMinus.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MouseModeZoomMinus.setIconTextGap(0);
		jButton_MouseModeZoomMinus.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MouseModeZoomMinus.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeZoomMinus.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeZoomMinus.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MouseModeZoomMinus.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MouseModeZoomMinus.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MouseModeZoomMinusActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MouseModeZoomMinus);

		// Not a mode: its handler resets the scroll bar panel's zoom at once, which is why it has
		// a pressed icon where the mode buttons have none.
		jButton_Zoom_All.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_ZoomAll.png")));
		jButton_Zoom_All.setToolTipText("Show All");
		jButton_Zoom_All.setContentAreaFilled(false);
		jButton_Zoom_All.setFocusable(false);
		jButton_Zoom_All.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton_Zoom_All.setIconTextGap(0);
		jButton_Zoom_All.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_Zoom_All.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_Zoom_All.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_Zoom_All.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_Zoom_All.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_Zoom_All.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton_Zoom_All.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton_Zoom_AllActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_Zoom_All);

		jSeparator11.setMaximumSize(new java.awt.Dimension(64, 32));
		jSeparator11.setMinimumSize(new java.awt.Dimension(3, 32));
		jSeparator11.setPreferredSize(new java.awt.Dimension(64, 32));
		jToolBar_MouseEdit.add(jSeparator11);

		// Its handler opens the object group frame through LiveShowObjectGroupPanel.showFrame
		// without looking at the timeline selection.
		jButton_ObjectGroups.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Timeline_ObjectGroup.png")));
		jButton_ObjectGroups.setToolTipText("Remove Objects Till End From Selection");
		jButton_ObjectGroups.setContentAreaFilled(false);
		jButton_ObjectGroups.setFocusable(false);
		jButton_ObjectGroups.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_ObjectGroups.setIconTextGap(0);
		jButton_ObjectGroups.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_ObjectGroups.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_ObjectGroups.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_ObjectGroups.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_ObjectGroups.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_ObjectGroups.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_ObjectGroupsActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_ObjectGroups);

		jSeparator1.setMaximumSize(new java.awt.Dimension(64, 32));
		jSeparator1.setMinimumSize(new java.awt.Dimension(3, 32));
		jSeparator1.setPreferredSize(new java.awt.Dimension(64, 32));
		jToolBar_MouseEdit.add(jSeparator1);

		// refreshButtons enables this only when one object is selected in all VIPs together, or
		// three with a main-bridge partner; its handler then asks the owning VIP to notify its
		// listeners to show that object's settings. It is 36px wide with a larger right margin
		// than the other buttons.
		jButton_ObjectSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit.png")));
		jButton_ObjectSettings.setToolTipText("Delete Selected Objects");
		jButton_ObjectSettings.setContentAreaFilled(false);
		jButton_ObjectSettings.setFocusable(false);
		jButton_ObjectSettings.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_ObjectSettings.setIconTextGap(0);
		jButton_ObjectSettings.setMargin(new java.awt.Insets(2, 3, 2, 5));
		jButton_ObjectSettings.setMaximumSize(new java.awt.Dimension(36, 32));
		jButton_ObjectSettings.setMinimumSize(new java.awt.Dimension(36, 32));
		jButton_ObjectSettings.setPreferredSize(new java.awt.Dimension(36, 32));
		jButton_ObjectSettings.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_ObjectSettings.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_ObjectSettings.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_ObjectSettingsActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_ObjectSettings);

		// Enabled by refreshButtons while any VIP has a selection; its handler deletes the
		// selection of every attached VIP as a single undo action.
		jButton_EditDeleteObject.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png")));
		jButton_EditDeleteObject.setToolTipText("Delete Selected Objects");
		jButton_EditDeleteObject.setContentAreaFilled(false);
		jButton_EditDeleteObject.setFocusable(false);
		jButton_EditDeleteObject.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_EditDeleteObject.setIconTextGap(0);
		jButton_EditDeleteObject.setMargin(new java.awt.Insets(2, 3, 2, 5));
		jButton_EditDeleteObject.setMaximumSize(new java.awt.Dimension(34, 32));
		jButton_EditDeleteObject.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_EditDeleteObject.setPreferredSize(new java.awt.Dimension(34, 32));
		jButton_EditDeleteObject.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_EditDeleteObject.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_EditDeleteObject.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_EditDeleteObjectActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_EditDeleteObject);

		jSeparator10.setMaximumSize(new java.awt.Dimension(64, 32));
		jSeparator10.setMinimumSize(new java.awt.Dimension(3, 32));
		jSeparator10.setPreferredSize(new java.awt.Dimension(64, 32));
		jToolBar_MouseEdit.add(jSeparator10);

		// The three copy buttons paste copies of the selection of all VIPs, each copy into the VIP
		// of its own type, at the edit or play cursor of the VIP the button names; this one uses
		// the sound cursor.
		jButton_CopyPasteSoundPosition.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_CopySound.png")));
		jButton_CopyPasteSoundPosition.setToolTipText("Copy Selected Objects To SoundCursor");
		jButton_CopyPasteSoundPosition.setContentAreaFilled(false);
		jButton_CopyPasteSoundPosition.setFocusable(false);
		jButton_CopyPasteSoundPosition.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_CopyPasteSoundPosition.setIconTextGap(0);
		jButton_CopyPasteSoundPosition.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_CopyPasteSoundPosition.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_CopyPasteSoundPosition.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_CopyPasteSoundPosition.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_CopyPasteSoundPosition.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_CopyPasteSoundPosition.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_CopyPasteSoundPosition.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_CopyPasteSoundPositionActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_CopyPasteSoundPosition);

		// Copy variant that takes the paste position from the DMX play's cursor.
		jButton_CopyPasteDMXPosition.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_CopyDMX.png")));
		jButton_CopyPasteDMXPosition.setToolTipText("Copy Selected Objects To DMXCursor");
		jButton_CopyPasteDMXPosition.setContentAreaFilled(false);
		jButton_CopyPasteDMXPosition.setFocusable(false);
		jButton_CopyPasteDMXPosition.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_CopyPasteDMXPosition.setIconTextGap(0);
		jButton_CopyPasteDMXPosition.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_CopyPasteDMXPosition.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_CopyPasteDMXPosition.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_CopyPasteDMXPosition.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_CopyPasteDMXPosition.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_CopyPasteDMXPosition.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_CopyPasteDMXPosition.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_CopyPasteDMXPositionActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_CopyPasteDMXPosition);

		// Copy variant that takes the paste position from the media play's cursor.
		jButton_CopyPasteMediaPosition.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_CopyMedia.png")));
		jButton_CopyPasteMediaPosition.setToolTipText("Copy Selected Objects To DMXCursor");
		jButton_CopyPasteMediaPosition.setContentAreaFilled(false);
		jButton_CopyPasteMediaPosition.setFocusable(false);
		jButton_CopyPasteMediaPosition.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_CopyPasteMediaPosition.setIconTextGap(0);
		jButton_CopyPasteMediaPosition.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_CopyPasteMediaPosition.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_CopyPasteMediaPosition.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_CopyPasteMediaPosition.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_CopyPasteMediaPosition.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_CopyPasteMediaPosition.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_CopyPasteMediaPosition.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_CopyPasteMediaPositionActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_CopyPasteMediaPosition);

		jSeparator9.setMaximumSize(new java.awt.Dimension(64, 32));
		jSeparator9.setMinimumSize(new java.awt.Dimension(3, 32));
		jSeparator9.setPreferredSize(new java.awt.Dimension(64, 32));
		jToolBar_MouseEdit.add(jSeparator9);

		// The three move buttons shift the selection of all VIPs so that its earliest object
		// starts at the cursor of the VIP the button names; this one uses the sound cursor.
		jButton_MoveToSoundPosition.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_MoveSound.png")));
		jButton_MoveToSoundPosition.setToolTipText("Move Selected Objects To SoundCursor");
		jButton_MoveToSoundPosition.setContentAreaFilled(false);
		jButton_MoveToSoundPosition.setFocusable(false);
		jButton_MoveToSoundPosition.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MoveToSoundPosition.setIconTextGap(0);
		jButton_MoveToSoundPosition.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MoveToSoundPosition.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MoveToSoundPosition.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MoveToSoundPosition.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MoveToSoundPosition.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_MoveToSoundPosition.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MoveToSoundPosition.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MoveToSoundPositionActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MoveToSoundPosition);

		// Move variant that targets the DMX play's cursor.
		jButton_MoveToDMXPosition.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_MoveDMX.png")));
		jButton_MoveToDMXPosition.setToolTipText("Move Selected Objects To DMXCursor");
		jButton_MoveToDMXPosition.setContentAreaFilled(false);
		jButton_MoveToDMXPosition.setFocusable(false);
		jButton_MoveToDMXPosition.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MoveToDMXPosition.setIconTextGap(0);
		jButton_MoveToDMXPosition.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MoveToDMXPosition.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MoveToDMXPosition.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MoveToDMXPosition.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MoveToDMXPosition.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_MoveToDMXPosition.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MoveToDMXPosition.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MoveToDMXPositionActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MoveToDMXPosition);

		// Move variant that targets the media play's cursor.
		jButton_MoveToMediaPosition.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_MoveMedia.png")));
		jButton_MoveToMediaPosition.setToolTipText("Move Selected Objects To MediaCursor");
		jButton_MoveToMediaPosition.setContentAreaFilled(false);
		jButton_MoveToMediaPosition.setFocusable(false);
		jButton_MoveToMediaPosition.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MoveToMediaPosition.setIconTextGap(0);
		jButton_MoveToMediaPosition.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MoveToMediaPosition.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MoveToMediaPosition.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MoveToMediaPosition.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MoveToMediaPosition.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_MoveToMediaPosition.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MoveToMediaPosition.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MoveToMediaPositionActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MoveToMediaPosition);

		jSeparator5.setMaximumSize(new java.awt.Dimension(64, 32));
		jSeparator5.setMinimumSize(new java.awt.Dimension(3, 32));
		jSeparator5.setPreferredSize(new java.awt.Dimension(64, 32));
		jToolBar_MouseEdit.add(jSeparator5);

		// Twice as wide as the other buttons and with its own wide pressed image; its handler
		// toggles edit mode, and setEditModeOn shows the current state with the blue border on
		// this button.
		jButton_ModeEditCursor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/EditMode.png")));
		jButton_ModeEditCursor.setToolTipText("Toggle EditMode");
		jButton_ModeEditCursor.setContentAreaFilled(false);
		jButton_ModeEditCursor.setFocusable(false);
		jButton_ModeEditCursor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_ModeEditCursor.setIconTextGap(0);
		jButton_ModeEditCursor.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_ModeEditCursor.setMaximumSize(new java.awt.Dimension(64, 32));
		jButton_ModeEditCursor.setMinimumSize(new java.awt.Dimension(64, 32));
		jButton_ModeEditCursor.setPreferredSize(new java.awt.Dimension(64, 32));
		jButton_ModeEditCursor.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png")));
		jButton_ModeEditCursor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_ModeEditCursor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_ModeEditCursorActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_ModeEditCursor);

		// Row 0, across columns 0 and 1, stretched horizontally with a 3px gap on both sides.
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
		jPanel_Content.add(jToolBar_MouseEdit, gridBagConstraints);

		// Holds, for each VIP type, an active checkbox followed by that type's buttons, then the
		// three scroll buttons; refreshActive hides a type's buttons while its VIP is inactive.
		jToolBar_SoundDMX.setBorder(null);
		jToolBar_SoundDMX.setFloatable(false);
		jToolBar_SoundDMX.setMaximumSize(new java.awt.Dimension(500, 40));
		jToolBar_SoundDMX.setMinimumSize(new java.awt.Dimension(500, 40));
		jToolBar_SoundDMX.setPreferredSize(new java.awt.Dimension(500, 40));

		// Shows Sound_AktivFalse while cleared and Sound_Aktiv while selected; its handler passes
		// the box state to the sound VIP's setActive.
		jCheckBox_SoundActive.setToolTipText("enables or disables sound");
		jCheckBox_SoundActive.setFocusable(false);
		jCheckBox_SoundActive.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		jCheckBox_SoundActive.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Sound_AktivFalse.png")));
		jCheckBox_SoundActive.setIconTextGap(0);
		jCheckBox_SoundActive.setMaximumSize(new java.awt.Dimension(40, 32));
		jCheckBox_SoundActive.setMinimumSize(new java.awt.Dimension(40, 32));
		jCheckBox_SoundActive.setOpaque(false);
		jCheckBox_SoundActive.setPreferredSize(new java.awt.Dimension(40, 32));
		jCheckBox_SoundActive.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Sound_Aktiv.png")));
		jCheckBox_SoundActive.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jCheckBox_SoundActive.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBox_SoundActiveActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jCheckBox_SoundActive);

		// Its handler creates one sound scene bridge at the sound play's edit or play cursor.
		jButton_SoundSceneBridge.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Scenebridge.png")));
		jButton_SoundSceneBridge.setToolTipText("Add Sound SceneBridge");
		jButton_SoundSceneBridge.setContentAreaFilled(false);
		jButton_SoundSceneBridge.setFocusable(false);
		jButton_SoundSceneBridge.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_SoundSceneBridge.setIconTextGap(0);
		jButton_SoundSceneBridge.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_SoundSceneBridge.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_SoundSceneBridge.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_SoundSceneBridge.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_SoundSceneBridge.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_SoundSceneBridge.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_SoundSceneBridge.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_SoundSceneBridgeActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_SoundSceneBridge);

		// Its handler creates a main bridge through the shared main bridge container, positioned
		// at the sound play's cursor.
		jButton_SoundMainSceneBridge.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Scenebridge_Main.png")));
		jButton_SoundMainSceneBridge.setToolTipText("Add  MainSceneBridge At SoundCursor");
		jButton_SoundMainSceneBridge.setContentAreaFilled(false);
		jButton_SoundMainSceneBridge.setFocusable(false);
		jButton_SoundMainSceneBridge.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_SoundMainSceneBridge.setIconTextGap(0);
		jButton_SoundMainSceneBridge.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_SoundMainSceneBridge.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_SoundMainSceneBridge.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_SoundMainSceneBridge.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_SoundMainSceneBridge.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_SoundMainSceneBridge.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_SoundMainSceneBridge.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_SoundMainSceneBridgeActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_SoundMainSceneBridge);

		// Its handler loads the file of every selected sound object and selects those objects in
		// the sound HD view; refreshButtons enables it only while the sound VIP has a selection.
		jButton_SoundOpenHDFrames.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Sound_Frame.png")));
		jButton_SoundOpenHDFrames.setToolTipText("Open Selected SoundFiles");
		jButton_SoundOpenHDFrames.setContentAreaFilled(false);
		jButton_SoundOpenHDFrames.setFocusable(false);
		jButton_SoundOpenHDFrames.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_SoundOpenHDFrames.setIconTextGap(0);
		jButton_SoundOpenHDFrames.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_SoundOpenHDFrames.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_SoundOpenHDFrames.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_SoundOpenHDFrames.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_SoundOpenHDFrames.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_SoundOpenHDFrames.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_SoundOpenHDFrames.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_SoundOpenHDFramesActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_SoundOpenHDFrames);

		// Its handler opens a sound file through the desktop's sound management without looking at
		// the selection.
		jButton_LoadSoundfile.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/File_Load.png")));
		jButton_LoadSoundfile.setToolTipText("Load Soundfile");
		jButton_LoadSoundfile.setContentAreaFilled(false);
		jButton_LoadSoundfile.setFocusable(false);
		jButton_LoadSoundfile.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_LoadSoundfile.setIconTextGap(0);
		jButton_LoadSoundfile.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_LoadSoundfile.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_LoadSoundfile.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_LoadSoundfile.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_LoadSoundfile.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_LoadSoundfile.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_LoadSoundfile.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_LoadSoundfileActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_LoadSoundfile);

		// Its handler adds one track to the sound VIP through createLiveShowVipTrack.
		jButton_AddVIPTrack_Sound.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Track_Add.png")));
		jButton_AddVIPTrack_Sound.setToolTipText("Add DMX track");
		jButton_AddVIPTrack_Sound.setContentAreaFilled(false);
		jButton_AddVIPTrack_Sound.setFocusable(false);
		jButton_AddVIPTrack_Sound.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_AddVIPTrack_Sound.setIconTextGap(0);
		jButton_AddVIPTrack_Sound.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_AddVIPTrack_Sound.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_AddVIPTrack_Sound.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_AddVIPTrack_Sound.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_AddVIPTrack_Sound.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_AddVIPTrack_Sound.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_AddVIPTrack_Sound.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_AddVIPTrack_SoundActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_AddVIPTrack_Sound);

		// Its handler calls removeEmptyLiveShowVipTracks on the sound VIP; tracks holding objects
		// are not touched by this frame.
		jButton_RemoveVIPTrack_Sound.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Track_Delete.png")));
		jButton_RemoveVIPTrack_Sound.setToolTipText("Removes empty DMX tracks");
		jButton_RemoveVIPTrack_Sound.setContentAreaFilled(false);
		jButton_RemoveVIPTrack_Sound.setFocusable(false);
		jButton_RemoveVIPTrack_Sound.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_RemoveVIPTrack_Sound.setIconTextGap(0);
		jButton_RemoveVIPTrack_Sound.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_RemoveVIPTrack_Sound.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_RemoveVIPTrack_Sound.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_RemoveVIPTrack_Sound.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_RemoveVIPTrack_Sound.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_RemoveVIPTrack_Sound.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_RemoveVIPTrack_Sound.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_RemoveVIPTrack_SoundActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_RemoveVIPTrack_Sound);

		jSeparator3.setMaximumSize(new java.awt.Dimension(64, 32));
		jSeparator3.setMinimumSize(new java.awt.Dimension(3, 32));
		jSeparator3.setPreferredSize(new java.awt.Dimension(64, 32));
		jToolBar_SoundDMX.add(jSeparator3);

		// DMX counterpart of the sound checkbox, with DMX_ActiveFalse and DMX_Active icons; its
		// handler passes the state to the DMX VIP.
		jCheckBox_DMXActive.setToolTipText("enables or disables DMX-light");
		jCheckBox_DMXActive.setFocusable(false);
		jCheckBox_DMXActive.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		jCheckBox_DMXActive.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMX_ActiveFalse.png")));
		jCheckBox_DMXActive.setIconTextGap(0);
		jCheckBox_DMXActive.setMaximumSize(new java.awt.Dimension(40, 32));
		jCheckBox_DMXActive.setMinimumSize(new java.awt.Dimension(40, 32));
		jCheckBox_DMXActive.setName(""); // NOI18N
		jCheckBox_DMXActive.setOpaque(false);
		jCheckBox_DMXActive.setPreferredSize(new java.awt.Dimension(40, 32));
		jCheckBox_DMXActive.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMX_Active.png")));
		jCheckBox_DMXActive.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBox_DMXActiveActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jCheckBox_DMXActive);

		// Its handler creates one DMX scene bridge at the DMX play's edit or play cursor.
		jButton_DMXSceneBridge.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Scenebridge.png")));
		jButton_DMXSceneBridge.setToolTipText("Add DMX SceneBridge");
		jButton_DMXSceneBridge.setContentAreaFilled(false);
		jButton_DMXSceneBridge.setFocusable(false);
		jButton_DMXSceneBridge.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_DMXSceneBridge.setIconTextGap(0);
		jButton_DMXSceneBridge.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_DMXSceneBridge.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_DMXSceneBridge.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_DMXSceneBridge.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_DMXSceneBridge.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_DMXSceneBridge.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_DMXSceneBridge.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_DMXSceneBridgeActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_DMXSceneBridge);

		// Its handler creates a main bridge through the shared container, positioned at the DMX
		// play's cursor.
		jButton_DMXMainSceneBridge.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Scenebridge_Main.png")));
		jButton_DMXMainSceneBridge.setToolTipText("Add  MainSceneBridge at DMXCursor");
		jButton_DMXMainSceneBridge.setContentAreaFilled(false);
		jButton_DMXMainSceneBridge.setFocusable(false);
		jButton_DMXMainSceneBridge.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_DMXMainSceneBridge.setIconTextGap(0);
		jButton_DMXMainSceneBridge.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_DMXMainSceneBridge.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_DMXMainSceneBridge.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_DMXMainSceneBridge.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_DMXMainSceneBridge.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_DMXMainSceneBridge.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_DMXMainSceneBridge.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_DMXMainSceneBridgeActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_DMXMainSceneBridge);

		// Its handler asks the DMX VIP to createDMXObjectsBetweenEmptySceneBridges; the zero
		// margin lets the icon use the full 32px.
		jButton_CreateDMXObjects.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Timeline_FillDMXObjects.png")));
		jButton_CreateDMXObjects.setToolTipText("Selects all objects in timeline using this devices (dimmer > 0).");
		jButton_CreateDMXObjects.setContentAreaFilled(false);
		jButton_CreateDMXObjects.setFocusable(false);
		jButton_CreateDMXObjects.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_CreateDMXObjects.setIconTextGap(0);
		jButton_CreateDMXObjects.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButton_CreateDMXObjects.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_CreateDMXObjects.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_CreateDMXObjects.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_CreateDMXObjects.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_CreateDMXObjects.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_CreateDMXObjects.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_CreateDMXObjectsActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_CreateDMXObjects);

		// Its handler applies the shared timeline device filter to the DMX stage view and brings
		// that view to the front; enabled only while the DMX VIP has a selection.
		jButton_FilterDevices_DMXUniverse.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Device_Filter.png")));
		jButton_FilterDevices_DMXUniverse.setToolTipText("Show devices used in selected dmx objects");
		jButton_FilterDevices_DMXUniverse.setContentAreaFilled(false);
		jButton_FilterDevices_DMXUniverse.setFocusable(false);
		jButton_FilterDevices_DMXUniverse.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_FilterDevices_DMXUniverse.setIconTextGap(0);
		jButton_FilterDevices_DMXUniverse.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButton_FilterDevices_DMXUniverse.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_FilterDevices_DMXUniverse.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_FilterDevices_DMXUniverse.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_FilterDevices_DMXUniverse.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_FilterDevices_DMXUniverse.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_FilterDevices_DMXUniverse.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_FilterDevices_DMXUniverseActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_FilterDevices_DMXUniverse);

		// Its handler applies the shared timeline scene filter to the DMX scene view; enabled by
		// the same DMX selection rule as the device filter.
		jButton_DMXSceneFilter.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMXScene_Filter.png")));
		jButton_DMXSceneFilter.setToolTipText("Selects all objects in timeline using this devices (dimmer > 0).");
		jButton_DMXSceneFilter.setContentAreaFilled(false);
		jButton_DMXSceneFilter.setFocusable(false);
		jButton_DMXSceneFilter.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_DMXSceneFilter.setIconTextGap(0);
		jButton_DMXSceneFilter.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButton_DMXSceneFilter.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_DMXSceneFilter.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_DMXSceneFilter.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_DMXSceneFilter.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_DMXSceneFilter.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_DMXSceneFilter.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_DMXSceneFilterActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_DMXSceneFilter);

		// Its handler adds one track to the DMX VIP.
		jButton_AddVIPTrack_DMX.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Track_Add.png")));
		jButton_AddVIPTrack_DMX.setToolTipText("Add DMX track");
		jButton_AddVIPTrack_DMX.setContentAreaFilled(false);
		jButton_AddVIPTrack_DMX.setFocusable(false);
		jButton_AddVIPTrack_DMX.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_AddVIPTrack_DMX.setIconTextGap(0);
		jButton_AddVIPTrack_DMX.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_AddVIPTrack_DMX.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_AddVIPTrack_DMX.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_AddVIPTrack_DMX.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_AddVIPTrack_DMX.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_AddVIPTrack_DMX.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_AddVIPTrack_DMX.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_AddVIPTrack_DMXActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_AddVIPTrack_DMX);

		// Its handler calls removeEmptyLiveShowVipTracks on the DMX VIP.
		jButton_RemoveVIPTrack_DMX.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Track_Delete.png")));
		jButton_RemoveVIPTrack_DMX.setToolTipText("Removes empty DMX tracks");
		jButton_RemoveVIPTrack_DMX.setContentAreaFilled(false);
		jButton_RemoveVIPTrack_DMX.setFocusable(false);
		jButton_RemoveVIPTrack_DMX.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_RemoveVIPTrack_DMX.setIconTextGap(0);
		jButton_RemoveVIPTrack_DMX.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_RemoveVIPTrack_DMX.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_RemoveVIPTrack_DMX.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_RemoveVIPTrack_DMX.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_RemoveVIPTrack_DMX.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_RemoveVIPTrack_DMX.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_RemoveVIPTrack_DMX.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_RemoveVIPTrack_DMXActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_RemoveVIPTrack_DMX);

		jSeparator4.setMaximumSize(new java.awt.Dimension(64, 32));
		jSeparator4.setMinimumSize(new java.awt.Dimension(3, 32));
		jSeparator4.setPreferredSize(new java.awt.Dimension(64, 32));
		jSeparator4.setRequestFocusEnabled(false);
		jToolBar_SoundDMX.add(jSeparator4);

		// Media counterpart of the sound checkbox, with Media_ActiveFalse and Media_Active icons;
		// its handler passes the state to the media VIP.
		jCheckBox_MediaActive.setToolTipText("enables or disables DMX-light");
		jCheckBox_MediaActive.setFocusable(false);
		jCheckBox_MediaActive.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jCheckBox_MediaActive.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Media_ActiveFalse.png")));
		jCheckBox_MediaActive.setIconTextGap(0);
		jCheckBox_MediaActive.setMaximumSize(new java.awt.Dimension(40, 32));
		jCheckBox_MediaActive.setMinimumSize(new java.awt.Dimension(40, 32));
		jCheckBox_MediaActive.setName(""); // NOI18N
		jCheckBox_MediaActive.setOpaque(false);
		jCheckBox_MediaActive.setPreferredSize(new java.awt.Dimension(40, 32));
		jCheckBox_MediaActive.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Media_Active.png")));
		jCheckBox_MediaActive.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jCheckBox_MediaActive.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBox_MediaActiveActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jCheckBox_MediaActive);

		// Its handler creates one media scene bridge at the media play's edit or play cursor.
		jButton_MediaSceneBridge.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Scenebridge.png")));
		jButton_MediaSceneBridge.setToolTipText("Add DMX SceneBridge");
		jButton_MediaSceneBridge.setContentAreaFilled(false);
		jButton_MediaSceneBridge.setFocusable(false);
		jButton_MediaSceneBridge.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MediaSceneBridge.setIconTextGap(0);
		jButton_MediaSceneBridge.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MediaSceneBridge.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MediaSceneBridge.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MediaSceneBridge.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MediaSceneBridge.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_MediaSceneBridge.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MediaSceneBridge.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MediaSceneBridgeActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_MediaSceneBridge);

		// Its handler creates a main bridge through the shared container, positioned at the media
		// play's cursor.
		jButton_MediaMainSceneBridge.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Scenebridge_Main.png")));
		jButton_MediaMainSceneBridge.setToolTipText("Add  MainSceneBridge at DMXCursor");
		jButton_MediaMainSceneBridge.setContentAreaFilled(false);
		jButton_MediaMainSceneBridge.setFocusable(false);
		jButton_MediaMainSceneBridge.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_MediaMainSceneBridge.setIconTextGap(0);
		jButton_MediaMainSceneBridge.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_MediaMainSceneBridge.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_MediaMainSceneBridge.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_MediaMainSceneBridge.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_MediaMainSceneBridge.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_MediaMainSceneBridge.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MediaMainSceneBridge.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MediaMainSceneBridgeActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_MediaMainSceneBridge);

		// Its handler loads the file of every selected media object and selects those objects in
		// the media source view; enabled only while the media VIP has a selection.
		jButton_OpenMediaSource.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Media_Frame.png")));
		jButton_OpenMediaSource.setToolTipText("Show devices used in selected dmx objects");
		jButton_OpenMediaSource.setContentAreaFilled(false);
		jButton_OpenMediaSource.setFocusable(false);
		jButton_OpenMediaSource.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton_OpenMediaSource.setIconTextGap(0);
		jButton_OpenMediaSource.setMargin(new java.awt.Insets(0, 0, 0, 0));
		jButton_OpenMediaSource.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_OpenMediaSource.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_OpenMediaSource.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_OpenMediaSource.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_OpenMediaSource.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton_OpenMediaSource.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton_OpenMediaSourceActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_OpenMediaSource);

		// Its handler opens a media file through the desktop's media management.
		jButton_LoadMediaFile.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/File_Load.png")));
		jButton_LoadMediaFile.setToolTipText("Load Soundfile");
		jButton_LoadMediaFile.setContentAreaFilled(false);
		jButton_LoadMediaFile.setFocusable(false);
		jButton_LoadMediaFile.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton_LoadMediaFile.setIconTextGap(0);
		jButton_LoadMediaFile.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_LoadMediaFile.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_LoadMediaFile.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_LoadMediaFile.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_LoadMediaFile.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_LoadMediaFile.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton_LoadMediaFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton_LoadMediaFileActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_LoadMediaFile);

		// Its handler adds one track to the media VIP.
		jButton_AddVIPTrack_Media.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Track_Add.png")));
		jButton_AddVIPTrack_Media.setToolTipText("Add DMX track");
		jButton_AddVIPTrack_Media.setContentAreaFilled(false);
		jButton_AddVIPTrack_Media.setFocusable(false);
		jButton_AddVIPTrack_Media.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton_AddVIPTrack_Media.setIconTextGap(0);
		jButton_AddVIPTrack_Media.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_AddVIPTrack_Media.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_AddVIPTrack_Media.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_AddVIPTrack_Media.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_AddVIPTrack_Media.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_AddVIPTrack_Media.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton_AddVIPTrack_Media.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton_AddVIPTrack_MediaActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_AddVIPTrack_Media);

		// Its handler calls removeEmptyLiveShowVipTracks on the media VIP.
		jButton_RemoveVIPTrack_Media.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Track_Delete.png")));
		jButton_RemoveVIPTrack_Media.setToolTipText("Removes empty DMX tracks");
		jButton_RemoveVIPTrack_Media.setContentAreaFilled(false);
		jButton_RemoveVIPTrack_Media.setFocusable(false);
		jButton_RemoveVIPTrack_Media.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton_RemoveVIPTrack_Media.setIconTextGap(0);
		jButton_RemoveVIPTrack_Media.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_RemoveVIPTrack_Media.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_RemoveVIPTrack_Media.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_RemoveVIPTrack_Media.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_RemoveVIPTrack_Media.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_RemoveVIPTrack_Media.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton_RemoveVIPTrack_Media.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton_RemoveVIPTrack_MediaActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_RemoveVIPTrack_Media);

		jSeparator8.setMaximumSize(new java.awt.Dimension(64, 32));
		jSeparator8.setMinimumSize(new java.awt.Dimension(3, 32));
		jSeparator8.setPreferredSize(new java.awt.Dimension(64, 32));
		jToolBar_SoundDMX.add(jSeparator8);

		// The scroll buttons choose which VIP's play the scroll bar panel follows;
		// setTimelineListenToPlay gives the chosen button the blue border and takes it from the
		// other two.
		jButton_Scroll_Sound.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_ScrollSound.png")));
		jButton_Scroll_Sound.setToolTipText("Scroll Sound Cursor");
		jButton_Scroll_Sound.setContentAreaFilled(false);
		jButton_Scroll_Sound.setFocusable(false);
		jButton_Scroll_Sound.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_Scroll_Sound.setIconTextGap(0);
		jButton_Scroll_Sound.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_Scroll_Sound.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_Scroll_Sound.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_Scroll_Sound.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_Scroll_Sound.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_Scroll_Sound.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_Scroll_Sound.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_Scroll_SoundActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_Scroll_Sound);

		// Makes the scroll bar follow the DMX play.
		jButton_Scroll_DMX.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_ScrollDMX.png")));
		jButton_Scroll_DMX.setToolTipText("Scroll DMX Cursor");
		jButton_Scroll_DMX.setContentAreaFilled(false);
		jButton_Scroll_DMX.setFocusable(false);
		jButton_Scroll_DMX.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_Scroll_DMX.setIconTextGap(0);
		jButton_Scroll_DMX.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_Scroll_DMX.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_Scroll_DMX.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_Scroll_DMX.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_Scroll_DMX.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_Scroll_DMX.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_Scroll_DMX.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_Scroll_DMXActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_Scroll_DMX);

		// Makes the scroll bar follow the media play.
		jButton_Scroll_Media.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_ScrollMedia.png")));
		jButton_Scroll_Media.setToolTipText("Scroll DMX Cursor");
		jButton_Scroll_Media.setContentAreaFilled(false);
		jButton_Scroll_Media.setFocusable(false);
		jButton_Scroll_Media.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_Scroll_Media.setIconTextGap(0);
		jButton_Scroll_Media.setMargin(new java.awt.Insets(2, 3, 2, 3));
		jButton_Scroll_Media.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_Scroll_Media.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_Scroll_Media.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_Scroll_Media.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_Scroll_Media.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_Scroll_Media.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_Scroll_MediaActionPerformed(evt);
			}
		});
		jToolBar_SoundDMX.add(jButton_Scroll_Media);

		// Row 1, across columns 0 and 1, with the same stretch and gaps as row 0.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
		jPanel_Content.add(jToolBar_SoundDMX, gridBagConstraints);

		// A minimum width of 0 lets the time bar shrink fully; it starts at column 1 like the
		// split pane below it, so both span the same columns.
		jPanel_LiveShowTimeBar.setBorder(null);
		jPanel_LiveShowTimeBar.setMinimumSize(new java.awt.Dimension(0, 32));
		jPanel_LiveShowTimeBar.setPreferredSize(new java.awt.Dimension(100, 32));

		// Row 2 from column 1, two cells wide, stretched horizontally with small insets.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 4, 1, 4);
		jPanel_Content.add(jPanel_LiveShowTimeBar, gridBagConstraints);

		// Placed in the bottom right cell, anchored SOUTHEAST, beside the scroll bar panel added
		// later in row 4.
		jLabel_ResizeFrame1.setText("jLabel_ResizeFrame1");
		jLabel_ResizeFrame1.setName(""); // NOI18N
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		jPanel_Content.add(jLabel_ResizeFrame1, gridBagConstraints);

		// Fixed at 245x38, the same size as the timer display above it, so column 2 keeps one
		// width.
		playControlPanel1.setMaximumSize(new java.awt.Dimension(245, 38));
		playControlPanel1.setMinimumSize(new java.awt.Dimension(245, 38));
		playControlPanel1.setOpaque(true);
		playControlPanel1.setPreferredSize(new java.awt.Dimension(245, 38));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
		jPanel_Content.add(playControlPanel1, gridBagConstraints);

		liveShowTimerDisplay1.setToolTipText("");
		liveShowTimerDisplay1.setMaximumSize(new java.awt.Dimension(245, 38));
		liveShowTimerDisplay1.setMinimumSize(new java.awt.Dimension(245, 38));
		liveShowTimerDisplay1.setPreferredSize(new java.awt.Dimension(245, 38));

		// Top right cell, beside the first toolbar.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
		jPanel_Content.add(liveShowTimerDisplay1, gridBagConstraints);

		// Black background with amber foreground and dividers; the 21px divider gives a wide grab
		// area between the VIP panels.
		jSplitPaneMulti1.setBackground(new java.awt.Color(0, 0, 0));
		jSplitPaneMulti1.setForeground(new java.awt.Color(255, 204, 0));
		jSplitPaneMulti1.setDividerColor(new java.awt.Color(255, 204, 0));
		jSplitPaneMulti1.setDividerSize(21);
		// Row 3 gets weight 1.0 in both directions, so extra frame height and width go to the VIP
		// panels.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		jPanel_Content.add(jSplitPaneMulti1, gridBagConstraints);

		// jPanel_Content fills the whole content pane.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		getContentPane().add(jPanel_Content, gridBagConstraints);

		// Sizes the frame from preferred sizes while no VIP panel exists yet.
		pack();
	}

    /**
     * Finishes setup that needs the widgets: the two button borders, the highlight of the last
     * chosen mouse mode, normal borders on the action buttons, the resize label's container, the
     * shared popup on each toolbar control, and the two content-panel borders used for edit mode.
     */
    private void initComponentsFurther() {
        // Both borders must exist before eventVIPCursorMode runs below, because that method sets
        // them on the mode buttons; with the fields still null, setBorder(null) would remove the
        // buttons' borders.
        m_BorderButtonNormal = new EmptyBorder(1, 1, 1, 1);
        m_BorderButtonSelected = new LineBorder(Color.BLUE, 1);
        
        // A null VIP is accepted because eventVIPCursorMode reads only the mode; for example a
        // stored mode of 2 borders the Select Object button.
        eventVIPCursorMode(null, s_LastCursorMode);
        
        jPanel_LiveShowTimeBar.setBackground(Color.DARK_GRAY);
        
        // Action buttons get the 1px empty border, the same insets as the 1px blue border that the
        // mode, scroll and edit buttons switch to.
        jButton_EditRedo.setBorder(m_BorderButtonNormal);
        jButton_EditUndo.setBorder(m_BorderButtonNormal);
        jButton_CopyPasteDMXPosition.setBorder(m_BorderButtonNormal);
        jButton_CopyPasteSoundPosition.setBorder(m_BorderButtonNormal);
        jButton_DMXMainSceneBridge.setBorder(m_BorderButtonNormal);
        jButton_DMXSceneBridge.setBorder(m_BorderButtonNormal);
        jButton_EditDeleteObject.setBorder(m_BorderButtonNormal);
        jButton_LoadSoundfile.setBorder(m_BorderButtonNormal);
        jButton_ModeEditCursor.setBorder(m_BorderButtonNormal);
        jButton_MoveToDMXPosition.setBorder(m_BorderButtonNormal);
        jButton_MoveToSoundPosition.setBorder(m_BorderButtonNormal);
        jButton_Scroll_DMX.setBorder(m_BorderButtonNormal);
        jButton_Scroll_Sound.setBorder(m_BorderButtonNormal);
        jButton_SoundMainSceneBridge.setBorder(m_BorderButtonNormal);
        jButton_SoundOpenHDFrames.setBorder(m_BorderButtonNormal);
        jButton_SoundSceneBridge.setBorder(m_BorderButtonNormal);
        jButton_Zoom_All.setBorder(m_BorderButtonNormal);

        
        // Tells the corner label which frame it resizes.
        jLabel_ResizeFrame1.setContainer(this);
        
        // Every toolbar control gets the instance returned by PopUpToolTip.getSelfReference as
        // right-click popup menu; close() sets most of them back to null.
        jButton_CopyPasteDMXPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CopyPasteSoundPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CopyPasteMediaPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DMXMainSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DMXSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CreateDMXObjects.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddVIPTrack_DMX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveVIPTrack_DMX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ObjectSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_EditDeleteObject.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_EditRedo.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_EditUndo.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_FilterDevices_DMXUniverse.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DMXSceneFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_LoadSoundfile.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ModeEditCursor.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectAddTillEnd.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectFrom.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ObjectGroups.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectObject.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectRemoveTillEnd.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeUniversal.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeZoomMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeZoomPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MoveToDMXPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MoveToSoundPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MoveToMediaPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Scroll_DMX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Scroll_Sound.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Scroll_Media.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SoundMainSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SoundOpenHDFrames.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SoundSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddVIPTrack_Sound.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveVIPTrack_Sound.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MediaSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MediaMainSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_OpenMediaSource.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddVIPTrack_Media.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveVIPTrack_Media.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Zoom_All.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jCheckBox_SoundActive.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jCheckBox_DMXActive.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jCheckBox_MediaActive.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        
        // The normal border is read from the content panel here, after initComponents, so
        // eventEditModeOn can restore whatever border the panel started with.
        m_EditBorder = new LineBorder(Color.RED, 2);
        m_NormalBorder = jPanel_Content.getBorder();
    }
    
    /**
     * Each VIP is null-checked, and the shared mode is stored even when none is set.
     */
    private void jButton_MouseModeZoomPlusActionPerformed(java.awt.event.ActionEvent evt) {                                                         
        // The handlers change no button borders themselves; the highlight moves when
        // eventVIPCursorMode is called with the new mode, which for 8 borders Zoom Plus.
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(8);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(8);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(8);
        
        // Kept for frames built later; when a VIP is attached, the setters highlight that VIP's
        // own getCursorMode instead.
        s_LastCursorMode = 8;
    }                                                        

    /**
     * Mode 9, matching the Zoom Minus case in eventVIPCursorMode; sets all attached VIPs, then the
     * static.
     */
    private void jButton_MouseModeZoomMinusActionPerformed(java.awt.event.ActionEvent evt) {                                                          
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(9);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(9);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(9);
        
        s_LastCursorMode = 9;
    }                                                         

    /**
     * Mode 0, the same value s_LastCursorMode starts with.
     */
    private void jButton_MouseModeUniversalActionPerformed(java.awt.event.ActionEvent evt) {                                                           
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(0);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(0);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(0);
        
        s_LastCursorMode = 0;
    }                                                          

    /**
     * Mode 1, matching the Cursor case in eventVIPCursorMode.
     */
    private void jButton_MouseModeCursorActionPerformed(java.awt.event.ActionEvent evt) {                                                        
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(1);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(1);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(1);
        
        s_LastCursorMode = 1;
    }                                                       

    /**
     * Mode 2, matching the Select Object case in eventVIPCursorMode.
     */
    private void jButton_MouseModeSelectObjectActionPerformed(java.awt.event.ActionEvent evt) {                                                              
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(2);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(2);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(2);
        
        s_LastCursorMode = 2;
    }                                                             

    /**
     * The bridge returned by newSoundSceneBridge is not used here; without a sound VIP nothing is
     * created.
     */
    private void jButton_SoundSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {                                                         
        newSoundSceneBridge();
    }                                                        

    /**
     * Edit mode is read from and written to the first attached VIP in sound, DMX, media order.
     */
    private void jButton_ModeEditCursorActionPerformed(java.awt.event.ActionEvent evt) {                                                       
        toggleEditModeOn();
    }                                                      

    private void jButton_SoundMainSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {                                                             
        newMainSceneBridge_Sound();
    }                                                            

    private void jButton_DMXSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {                                                       
        newDMXSceneBridge();
    }                                                      

    private void jButton_DMXMainSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {                                                           
        newMainSceneBridge_DMX();
    }                                                          

    /**
     * Deletes across all VIPs; does nothing when no VIP has a selection.
     */
    private void jButton_EditDeleteObjectActionPerformed(java.awt.event.ActionEvent evt) {                                                         
        deleteSelectedObjects();
    }                                                        

    /**
     * Undo and redo go to the desktop's LiveShowUndo; refreshUndoRedo keeps these two buttons'
     * enabled state and tooltips in step with it.
     */
    private void jButton_EditUndoActionPerformed(java.awt.event.ActionEvent evt) {                                                     
        undo();
    }                                                    

    private void jButton_EditRedoActionPerformed(java.awt.event.ActionEvent evt) {                                                     
        redo();
    }                                                    

    /**
     * Without a sound VIP there is no play to follow, so the click does nothing.
     */
    private void jButton_Scroll_SoundActionPerformed(ActionEvent evt) {                                                     
        if (m_LiveShowSoundVIP == null) {
            return;
        }
        
        // Moves the scroll bar panel to the sound play and borders this button; the next line
        // records the pick so refreshActive can return to this play after activity changes.
        LiveShowInternalFrame_Timeline.this.setTimelineListenToPlay(m_LiveShowSoundVIP.getPlay());
        m_ListenToPlay_Manuallyset = m_LiveShowSoundVIP.getPlay();
    }                                                    

    /**
     * DMX counterpart of the sound scroll handler: follow the DMX play and record it as the user's
     * pick.
     */
    private void jButton_Scroll_DMXActionPerformed(java.awt.event.ActionEvent evt) {                                                   
        if (m_LiveShowDMXVIP == null) {
            return;
        }
        
        LiveShowInternalFrame_Timeline.this.setTimelineListenToPlay(m_LiveShowDMXVIP.getPlay());
        m_ListenToPlay_Manuallyset = m_LiveShowDMXVIP.getPlay();
    }                                                  

    /**
     * Resets the zoom directly on the scroll bar panel, which exists from construction on.
     */
    private void jButton_Zoom_AllActionPerformed(java.awt.event.ActionEvent evt) {                                                    
        m_LiveShowScrollBarPanel.zoomReset();
    }                                                   

    /**
     * The sound VIP only supplies the paste cursor and the undo owner; the copies come from the
     * selection of all VIPs. With no sound VIP the call returns at once.
     */
    private void jButton_CopyPasteSoundPositionActionPerformed(java.awt.event.ActionEvent evt) {                                                               
       copypasteSelectedObjects(m_LiveShowSoundVIP);
    }                                                              

    /**
     * Pastes at the DMX play's cursor; with no DMX VIP nothing happens.
     */
    private void jButton_CopyPasteDMXPositionActionPerformed(ActionEvent evt) {                                                             
       copypasteSelectedObjects(m_LiveShowDMXVIP);
    }                                                            

    /**
     * Needs both a sound VIP and the desktop's sound management; without either the click does
     * nothing.
     */
    private void jButton_SoundOpenHDFramesActionPerformed(java.awt.event.ActionEvent evt) {                                                          
       if (m_LiveShowSoundVIP == null) {
            return;
        }
        LiveShowSoundManagement o_LiveShowSoundManagement = m_LiveShowProjectDesktop.getLiveShowSoundManagement();
        
        if (o_LiveShowSoundManagement == null) {
            return;
        }
        
        // Walks the selected objects by index; entries that are null or not a LiveShowSoundObject,
        // such as scene bridges, are skipped.
        int intSelectedObjectsCount = m_LiveShowSoundVIP.getSelectedObjectsCount();
        
        for (int intObject = 0; intObject < intSelectedObjectsCount; intObject++) {
            LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowSoundVIP.getSelectedObjectInterface(intObject);
            
            if (o_LiveShowObjectInterface != null) {
                if (o_LiveShowObjectInterface instanceof LiveShowSoundObject) {
                    LiveShowSoundObject o_LiveShowSoundObject = (LiveShowSoundObject) o_LiveShowObjectInterface;
                    o_LiveShowSoundManagement.loadSoundFile(o_LiveShowSoundObject);
                }
            }
        }
        
        
         // The HD view is reached through static getters: its selection is cleared first, then the
         // timeline's selected objects are selected and scrolled into view, so only the current
         // selection stays selected there. These three steps run even when nothing was loaded.
         LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView().clearSelected_SoundHDs();
         LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView().selectSelectedTimelineObjects();
         LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView().scrollToSelection();
    }                                                         

    /**
     * Mode 3, matching the Select Plus case in eventVIPCursorMode.
     */
    private void jButton_MouseModeSelectPlusActionPerformed(java.awt.event.ActionEvent evt) {                                                            
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(3);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(3);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(3);
        
        s_LastCursorMode = 3;
    }                                                           

    /**
     * Mode 4, matching the Select Minus case in eventVIPCursorMode.
     */
    private void jButton_MouseModeSelectMinusActionPerformed(java.awt.event.ActionEvent evt) {                                                             
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(4);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(4);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(4);
        
        s_LastCursorMode = 4;
    }                                                            

    /**
     * Mode 5, matching the Select From case in eventVIPCursorMode.
     */
    private void jButton_MouseModeSelectFromActionPerformed(java.awt.event.ActionEvent evt) {                                                            
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(5);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(5);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(5);
        
        s_LastCursorMode = 5;
    }                                                           

    /**
     * Moves relative to the sound play's cursor; with no sound VIP moveSelectedObjects returns at
     * once.
     */
    private void jButton_MoveToSoundPositionActionPerformed(java.awt.event.ActionEvent evt) {                                                            
        moveSelectedObjects(m_LiveShowSoundVIP);
    }                                                           

    /**
     * Moves relative to the DMX play's cursor.
     */
    private void jButton_MoveToDMXPositionActionPerformed(java.awt.event.ActionEvent evt) {                                                          
        moveSelectedObjects(m_LiveShowDMXVIP);
    }                                                         

    /**
     * Mode 6, matching the Add Till End case in eventVIPCursorMode.
     */
    private void jButton_MouseModeSelectAddTillEndActionPerformed(ActionEvent evt) {                                                                  
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(6);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(6);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(6);
        
        s_LastCursorMode = 6;
    }                                                                 

    /**
     * Mode 7, matching the Remove Till End case in eventVIPCursorMode.
     */
    private void jButton_MouseModeSelectRemoveTillEndActionPerformed(ActionEvent evt) {                                                                     
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(7);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(7);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(7);
        
        s_LastCursorMode = 7;
    }                                                                    

    /**
     * Without sound management on the desktop the click does nothing.
     */
    private void jButton_LoadSoundfileActionPerformed(java.awt.event.ActionEvent evt) {                                                          
        LiveShowSoundManagement o_LiveShowSoundManagement = m_LiveShowProjectDesktop.getLiveShowSoundManagement();
        
        if (o_LiveShowSoundManagement == null) {
            return;
        }
        
        o_LiveShowSoundManagement.loadSoundFile();
    }                                                         

    /**
     * Passes the shared static timeline device filter to the stage view obtained from
     * LiveShowDMXSystem; without a stage view nothing happens. toFront is a static call on the
     * stage view class.
     */
    private void jButton_FilterDevices_DMXUniverseActionPerformed(ActionEvent evt) {                                                                  
        DMXDeviceFilter.DMXDeviceFilterTimeline  s_DMXDeviceFilterTimeline = DMXDeviceFilter.s_DMXDeviceFilterTimeline;
        LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
        
        if (o_LiveShowDMXStageView == null) {
            return;
        }
        
        o_LiveShowDMXStageView.filterDMXDevices((DMXDeviceFilter) (Object) s_DMXDeviceFilterTimeline);
        LiveShowDMXStageView.toFront();
    }                                                                 

    /**
     * Passes the box state to the DMX VIP; without a VIP the box changes alone, though
     * refreshButtons keeps it disabled in that case.
     */
    private void jCheckBox_DMXActiveActionPerformed(ActionEvent evt) {                                                    
        if (m_LiveShowDMXVIP == null) {
            return;
        }
        
        m_LiveShowDMXVIP.setActive(jCheckBox_DMXActive.isSelected());
    }                                                   

    /**
     * Passes the box state to the sound VIP; without one the click has no further effect.
     */
    private void jCheckBox_SoundActiveActionPerformed(ActionEvent evt) {                                                      
        if (m_LiveShowSoundVIP == null) {
            return;
        }
        
        m_LiveShowSoundVIP.setActive(jCheckBox_SoundActive.isSelected());
    }

    /**
     * Adds one track to the DMX VIP.
     */
    private void jButton_AddVIPTrack_DMXActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowDMXVIP == null) {
            return;
        }
        
        m_LiveShowDMXVIP.createLiveShowVipTrack();        
    }

    /**
     * Removes the DMX VIP's empty tracks.
     */
    private void jButton_RemoveVIPTrack_DMXActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowDMXVIP == null) {
            return;
        }
        
        m_LiveShowDMXVIP.removeEmptyLiveShowVipTracks();
    }

    /**
     * Adds one track to the sound VIP.
     */
    private void jButton_AddVIPTrack_SoundActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowSoundVIP == null) {
            return;
        }
        
        m_LiveShowSoundVIP.createLiveShowVipTrack();
    }

    /**
     * Removes the sound VIP's empty tracks.
     */
    private void jButton_RemoveVIPTrack_SoundActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowSoundVIP == null) {
            return;
        }
        
        m_LiveShowSoundVIP.removeEmptyLiveShowVipTracks();
    }

    /**
     * Passes the box state to the media VIP; without one the click has no further effect.
     */
    private void jCheckBox_MediaActiveActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowMediaVIP == null) {
            return;
        }

        m_LiveShowMediaVIP.setActive(jCheckBox_MediaActive.isSelected());
    }

    private void jButton_MediaSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {
        newMediaSceneBridge();
    }

    private void jButton_MediaMainSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {
        newMainSceneBridge_Media();
    }

    /**
     * Media counterpart of opening sound HD frames; the VIP is read once into a local and the
     * click ends early without a VIP or without media management.
     */
    private void jButton_OpenMediaSourceActionPerformed(java.awt.event.ActionEvent evt) {
        LiveShowMediaVIP o_LiveShowMediaVIP = m_LiveShowMediaVIP;
        if (o_LiveShowMediaVIP == null) {
            return;
        }
        LiveShowMediaManagement o_LiveShowMediaManagement = m_LiveShowProjectDesktop.getLiveShowMediaManagement();
        if (o_LiveShowMediaManagement == null) {
            return;
        }

        // Selected entries that are null or not a LiveShowMediaObject are skipped.
        int intSelectedObjectsCount = o_LiveShowMediaVIP.getSelectedObjectsCount();
        for (int intObject=0; intObject< intSelectedObjectsCount; intObject++) {
            LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowMediaVIP.getSelectedObjectInterface(intObject);
            if(o_LiveShowObjectInterface != null && o_LiveShowObjectInterface instanceof LiveShowMediaObject) {
                LiveShowMediaObject o_LiveShowMediaObject = (LiveShowMediaObject) o_LiveShowObjectInterface;
                o_LiveShowMediaManagement.loadMediaFile(o_LiveShowMediaObject);
            }
        }

        // Same clear, select, scroll sequence as for sound, applied to the media source view
        // through static getters.
        LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView().clearSelected_MediaSources();
        LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView().selectSelectedTimelineObjects();
        LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView().scrollToSelection();
    }

    /**
     * Adds one track to the media VIP.
     */
    private void jButton_AddVIPTrack_MediaActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowMediaVIP == null) {
            return;
        }

        m_LiveShowMediaVIP.createLiveShowVipTrack();
    }

    /**
     * Removes the media VIP's empty tracks.
     */
    private void jButton_RemoveVIPTrack_MediaActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowMediaVIP == null) {
            return;
        }

        m_LiveShowMediaVIP.removeEmptyLiveShowVipTracks();
    }

    /**
     * Makes the scroll bar follow the media play and records it as the user's pick.
     */
    private void jButton_Scroll_MediaActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowMediaVIP == null) {
            return;
        }

        setTimelineListenToPlay(m_LiveShowMediaVIP.getPlay());
        m_ListenToPlay_Manuallyset = m_LiveShowMediaVIP.getPlay();
    }

    /**
     * Without media management on the desktop the click does nothing.
     */
    private void jButton_LoadMediaFileActionPerformed(java.awt.event.ActionEvent evt) {        
        LiveShowMediaManagement o_LiveShowMediaManagement = m_LiveShowProjectDesktop.getLiveShowMediaManagement();
        if (o_LiveShowMediaManagement == null) {
            return;
        }
        
        o_LiveShowMediaManagement.loadMediaFile();
    }

    /**
     * Pastes at the media play's cursor.
     */
    private void jButton_CopyPasteMediaPositionActionPerformed(java.awt.event.ActionEvent evt) {
        copypasteSelectedObjects(m_LiveShowMediaVIP);
    }

    /**
     * Moves relative to the media play's cursor.
     */
    private void jButton_MoveToMediaPositionActionPerformed(java.awt.event.ActionEvent evt) {
        moveSelectedObjects(m_LiveShowMediaVIP);
    }

    /**
     * Opens the object group frame through a static call.
     */
    private void jButton_ObjectGroupsActionPerformed(java.awt.event.ActionEvent evt) {
        LiveShowObjectGroupPanel.showFrame();
    }

    /**
     * Uses the scene view's static self reference and the shared timeline scene filter, then
     * brings the scene view to the front through a static call.
     */
    private void jButton_DMXSceneFilterActionPerformed(java.awt.event.ActionEvent evt) {        
        LiveShowDMXSceneView o_LiveShowDMXSceneView = LiveShowDMXSceneView.s_SelfReference;
        o_LiveShowDMXSceneView.filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterTimeline);
        LiveShowDMXSceneView.toFront();
    }

    /**
     * Finds one object whose settings to show. Each VIP with exactly one selected object adds 1 to
     * the count and replaces the candidate, so media wins over DMX and DMX over sound; VIPs with
     * no or several selected objects are ignored. Trace: one main-bridge partner selected in each
     * of the three VIPs gives a count of 3 with the media partner as candidate, which is a main
     * bridge, so its settings are shown; one object each in sound and DMX only gives 2 and nothing
     * happens.
     */
    private void jButton_ObjectSettingsActionPerformed(java.awt.event.ActionEvent evt) { 
        int intSelectedObjectCount = 0;
        LiveShowObjectInterface o_LiveShowObjectInterface = null;
        LiveShowVIP o_LiveShowVIP = null;
        boolean boolIsMainBridge = false;
        
        if (m_LiveShowSoundVIP != null && m_LiveShowSoundVIP.getSelectedObjectsCount() == 1) {
            intSelectedObjectCount++;            
            o_LiveShowObjectInterface = m_LiveShowSoundVIP.getSelectedObjectInterface(0);
            o_LiveShowVIP = m_LiveShowSoundVIP;
        }
        if (m_LiveShowDMXVIP != null && m_LiveShowDMXVIP.getSelectedObjectsCount() == 1) {
            intSelectedObjectCount++;            
            o_LiveShowObjectInterface = m_LiveShowDMXVIP.getSelectedObjectInterface(0);
            o_LiveShowVIP = m_LiveShowDMXVIP;
        }
        if (m_LiveShowMediaVIP != null && m_LiveShowMediaVIP.getSelectedObjectsCount() == 1) {
            intSelectedObjectCount++;
            o_LiveShowObjectInterface = m_LiveShowMediaVIP.getSelectedObjectInterface(0);
            o_LiveShowVIP = m_LiveShowMediaVIP;
        }
        
        // Both stay null when no VIP has exactly one selected object.
        if (o_LiveShowObjectInterface == null) {
            return;
        }
        if (o_LiveShowVIP == null) {
            return;
        }
        // Only the final candidate is tested for being a main bridge.
        if ( o_LiveShowObjectInterface instanceof LiveShowSceneBridge ) {
            if ( ((LiveShowSceneBridge) o_LiveShowObjectInterface).getIsMainBridge() ) {
                boolIsMainBridge = true;
            }
        }        
        if ( intSelectedObjectCount == 1 ||
             ( intSelectedObjectCount == 3 && boolIsMainBridge == true ) ) {
            // 1 object selected, or 3 objects selected and the last one is a main scenebridge
            o_LiveShowVIP.notifyLiveShowVIPListeners_ShowObjectSettings(o_LiveShowObjectInterface);
        }
    }

    /**
     * Reads the field into a local once; without a DMX VIP nothing happens.
     */
    private void jButton_CreateDMXObjectsActionPerformed(java.awt.event.ActionEvent evt) {       
        LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXVIP;        
        if (o_LiveShowDMXVIP == null) {
            return;
        }
        o_LiveShowDMXVIP.createDMXObjectsBetweenEmptySceneBridges();
    }

    /**
     * Adds the scroll bar panel to row 4 under the split pane. The gray panel built first is not
     * added to any container.
     */
    private void initComponentsExtra() {
        JPanel o_DummyPanel = new JPanel();
        o_DummyPanel.setBackground(Color.GRAY);
        o_DummyPanel.setOpaque(true);
        o_DummyPanel.setVisible(true);        
        
        // The only place m_LiveShowScrollBarPanel is created.
        m_LiveShowScrollBarPanel = new LiveShowScrollBarPanel();
        
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();        
        o_GridBagConstraints.gridx = 1;
        o_GridBagConstraints.gridy = 4;
        o_GridBagConstraints.weightx = 1.0;
        o_GridBagConstraints.gridwidth = 2;
        // The right inset equals the resize label's preferred width, so the scroll bar stops short
        // of the corner label.
        o_GridBagConstraints.insets = new java.awt.Insets(0, 0, 0, jLabel_ResizeFrame1.getPreferredSize().width);
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel_Content.add(m_LiveShowScrollBarPanel, o_GridBagConstraints);
        
    }
    
    /**
     * Releases what the frame registered globally: the language listener and most popup references
     * on toolbar controls, then closes the timer display and play control panel. Attached VIPs,
     * their panels and play listeners are left as they are; detaching those is done through the
     * VIP setters.
     */
    public void close() {
        LiveLanguage.removeLanguageListener(this);               
        jButton_CopyPasteDMXPosition.setComponentPopupMenu(null);
        jButton_CopyPasteSoundPosition.setComponentPopupMenu(null);
        jButton_DMXMainSceneBridge.setComponentPopupMenu(null);
        jButton_DMXSceneBridge.setComponentPopupMenu(null);
        jButton_ObjectSettings.setComponentPopupMenu(null);
        jButton_EditDeleteObject.setComponentPopupMenu(null);
        jButton_EditRedo.setComponentPopupMenu(null);
        jButton_EditUndo.setComponentPopupMenu(null);
        jButton_FilterDevices_DMXUniverse.setComponentPopupMenu(null);
        jButton_DMXSceneFilter.setComponentPopupMenu(null);
        jButton_LoadSoundfile.setComponentPopupMenu(null);
        jButton_ModeEditCursor.setComponentPopupMenu(null);
        jButton_MouseModeSelectAddTillEnd.setComponentPopupMenu(null);
        jButton_MouseModeSelectFrom.setComponentPopupMenu(null);
        jButton_MouseModeSelectMinus.setComponentPopupMenu(null);
        jButton_ObjectGroups.setComponentPopupMenu(null);
        jButton_MouseModeSelectObject.setComponentPopupMenu(null);
        jButton_MouseModeSelectPlus.setComponentPopupMenu(null);
        jButton_MouseModeSelectRemoveTillEnd.setComponentPopupMenu(null);
        jButton_MouseModeUniversal.setComponentPopupMenu(null);
        jButton_MouseModeZoomMinus.setComponentPopupMenu(null);
        jButton_MouseModeZoomPlus.setComponentPopupMenu(null);
        jButton_MoveToDMXPosition.setComponentPopupMenu(null);
        jButton_MoveToSoundPosition.setComponentPopupMenu(null);
        jButton_Scroll_DMX.setComponentPopupMenu(null);
        jButton_Scroll_Sound.setComponentPopupMenu(null);
        jButton_SoundMainSceneBridge.setComponentPopupMenu(null);
        jButton_SoundOpenHDFrames.setComponentPopupMenu(null);
        jButton_SoundSceneBridge.setComponentPopupMenu(null);
        jButton_MediaSceneBridge.setComponentPopupMenu(null);
        jButton_MediaMainSceneBridge.setComponentPopupMenu(null);
        jButton_OpenMediaSource.setComponentPopupMenu(null);
        jButton_AddVIPTrack_Media.setComponentPopupMenu(null);
        jButton_RemoveVIPTrack_Media.setComponentPopupMenu(null);
        jButton_Zoom_All.setComponentPopupMenu(null);
        jCheckBox_SoundActive.setComponentPopupMenu(null);
        jCheckBox_DMXActive.setComponentPopupMenu(null);
        jCheckBox_MediaActive.setComponentPopupMenu(null);
        // Child panels get their own close calls, since they registered with the plays added to
        // them.
        liveShowTimerDisplay1.close();
        playControlPanel1.close();
        LiveLanguage.removeLanguageListener(this);
    }

    /**
     * Sets enabled states from the attached VIPs and their selections. Checkboxes are cleared and
     * disabled without a VIP, otherwise enabled and showing getActive. Buttons tied to one VIP
     * follow only that VIP's selection and keep their previous state while it is missing. Shared
     * buttons follow the total selected count over all VIPs.
     */
    public void refreshButtons() {
        if (m_LiveShowSoundVIP == null) {
            jCheckBox_SoundActive.setSelected(false);
            jCheckBox_SoundActive.setEnabled(false);
        }
        else {
            jCheckBox_SoundActive.setEnabled(true);
            jCheckBox_SoundActive.setSelected(m_LiveShowSoundVIP.getActive());
        }
        if (m_LiveShowDMXVIP == null) {
            jCheckBox_DMXActive.setSelected(false);
            jCheckBox_DMXActive.setEnabled(false);
        }
        else {
            jCheckBox_DMXActive.setEnabled(true);
            jCheckBox_DMXActive.setSelected(m_LiveShowDMXVIP.getActive());
        }
        if (m_LiveShowMediaVIP == null) {
            jCheckBox_MediaActive.setSelected(false);
            jCheckBox_MediaActive.setEnabled(false);
        }
        else {
            jCheckBox_MediaActive.setEnabled(true);
            jCheckBox_MediaActive.setSelected(m_LiveShowMediaVIP.getActive());
        }
        // Total selection over all attached VIPs; boolIsMainBridge is set only from the sound VIP
        // below.
        int intSelectedObjectCount = 0;
        boolean boolIsMainBridge = false;
        
        
        if (m_LiveShowSoundVIP != null) {
            intSelectedObjectCount = intSelectedObjectCount + m_LiveShowSoundVIP.getSelectedObjectsCount();
            
            if (m_LiveShowSoundVIP.getSelectedObjectsCount() > 0) {
                jButton_SoundOpenHDFrames.setEnabled(true);
            }
            else {
                jButton_SoundOpenHDFrames.setEnabled(false);
            }
            // Main-bridge detection looks only at the sound VIP and only when it holds exactly one
            // selected object; that object is cast to LiveShowSceneBridge after getIsSceneBridge
            // returns true.
            if (m_LiveShowSoundVIP.getSelectedObjectsCount() == 1) {
                LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowSoundVIP.getSelectedObjectInterface(0);
                if (o_LiveShowObjectInterface.getIsSceneBridge() == true ) {
                    if ( ((LiveShowSceneBridge) o_LiveShowObjectInterface).getIsMainBridge() == true) {
                        boolIsMainBridge = true;
                    }
                }
            }
        }
        // Both DMX filter buttons follow whether the DMX VIP has any selection.
        if (m_LiveShowDMXVIP != null) {
            intSelectedObjectCount = intSelectedObjectCount + m_LiveShowDMXVIP.getSelectedObjectsCount();
            
            if (m_LiveShowDMXVIP.getSelectedObjectsCount() > 0) {
                jButton_FilterDevices_DMXUniverse.setEnabled(true);
                jButton_DMXSceneFilter.setEnabled(true);
            }
            else {
                jButton_FilterDevices_DMXUniverse.setEnabled(false);
                jButton_DMXSceneFilter.setEnabled(false);
            }
        }
        // The media source button follows whether the media VIP has any selection.
        if (m_LiveShowMediaVIP != null) {
            intSelectedObjectCount = intSelectedObjectCount + m_LiveShowMediaVIP.getSelectedObjectsCount();

            if (m_LiveShowMediaVIP.getSelectedObjectsCount() > 0) {
                jButton_OpenMediaSource.setEnabled(true);
            }
            else {
                jButton_OpenMediaSource.setEnabled(false);
            }
        }
        
        
        // Trace: one main-bridge partner selected in sound, one in DMX and one in media gives
        // 1+1+1 = 3 with boolIsMainBridge true, so the button is enabled; two objects selected in
        // DMX alone give 2 and disable it.
        if (intSelectedObjectCount == 1 || (intSelectedObjectCount == 3 && boolIsMainBridge == true) ) {
            jButton_ObjectSettings.setEnabled(true);
        }
        else {
            jButton_ObjectSettings.setEnabled(false);
        }
        // Delete, copy and move for all three types follow any selection anywhere, whether or not
        // the VIP named on a button has a selection itself.
        if (intSelectedObjectCount > 0) {
            jButton_EditDeleteObject.setEnabled(true);
            
            jButton_CopyPasteSoundPosition.setEnabled(true);
            jButton_CopyPasteDMXPosition.setEnabled(true);
            jButton_CopyPasteMediaPosition.setEnabled(true);
                        
            jButton_MoveToSoundPosition.setEnabled(true);
            jButton_MoveToDMXPosition.setEnabled(true);
            jButton_MoveToMediaPosition.setEnabled(true);
        }
        else {
            jButton_EditDeleteObject.setEnabled(false);
            
            jButton_CopyPasteSoundPosition.setEnabled(false);
            jButton_CopyPasteDMXPosition.setEnabled(false);
            jButton_CopyPasteMediaPosition.setEnabled(false);
            
            jButton_MoveToSoundPosition.setEnabled(false);
            jButton_MoveToDMXPosition.setEnabled(false);
            jButton_MoveToMediaPosition.setEnabled(false);
        }
    }

    public PlayControlPanel getPlayControlPanel() {
        return playControlPanel1;
    }    


    /**
     * Applies each attached VIP's active flag to its panel, its toolbar buttons and this frame's
     * play listener on its play, then decides which play the scroll bar follows: first a user pick
     * that is active but not yet followed, otherwise the first active play in sound, DMX, media
     * order. Missing VIPs are skipped in every step.
     */
    public void refreshActive() {
        boolean boolSoundActive = false;   // has to be active only if there is a LiveShowSoundVIP
        boolean boolDMXActive = false;   // has to be active only if there is a LiveShowDMXVIP
        boolean boolMediaActive = false;   // has to be active only if there is a LiveShowMediaVIP
        LiveShowVIP o_LiveShowSoundVIP = null;
        LiveShowVIP o_LiveShowDMXVIP = null;
        LiveShowVIP o_LiveShowMediaVIP = null;

        // So if a LiveShowSoundVIP is set do this
        if (this.m_LiveShowSoundVIP != null) {
            // Locals typed as LiveShowVIP hold the VIP only when attached, so the later blocks can
            // use them as presence checks.
            o_LiveShowSoundVIP = this.m_LiveShowSoundVIP;
            if (m_LiveShowSoundVIP.getActive()) {
                boolSoundActive = true;
            }

        }
        // So if a LiveShowDMXVIP is set do this
        if (this.m_LiveShowDMXVIP != null) {
            o_LiveShowDMXVIP = this.m_LiveShowDMXVIP;
            if (this.m_LiveShowDMXVIP.getActive()) {
                boolDMXActive = true;
            }
        }
        // So if a LiveShowMediaVIP is set do this
        if (this.m_LiveShowMediaVIP != null) {
            o_LiveShowMediaVIP = this.m_LiveShowMediaVIP;
            if (this.m_LiveShowMediaVIP.getActive()) {
                boolMediaActive = true;
            }
        }

        // Now we can set the visibility according to the activity of the VIP's
        if (o_LiveShowSoundVIP != null) {
            // The panel stays in the split pane and is only hidden, so switching the VIP active
            // again restores it without rebuilding.
            this.jSplitPaneMulti1.setVisible(this.m_LiveShowSoundVIPPanel, boolSoundActive);

            this.jButton_SoundSceneBridge.setVisible(boolSoundActive);
            this.jButton_SoundMainSceneBridge.setVisible(boolSoundActive);
            this.jButton_SoundOpenHDFrames.setVisible(boolSoundActive);
            this.jButton_LoadSoundfile.setVisible(boolSoundActive);
            this.jButton_AddVIPTrack_Sound.setVisible(boolSoundActive);
            this.jButton_RemoveVIPTrack_Sound.setVisible(boolSoundActive);
            this.jButton_Scroll_Sound.setVisible(boolSoundActive);

            this.jButton_CopyPasteSoundPosition.setVisible(boolSoundActive);
            this.jButton_MoveToSoundPosition.setVisible(boolSoundActive);

            // enable or disable listening to that play accordingly
            if (!boolSoundActive) {
                // While inactive this frame is no play listener of that play, so its cursor and
                // timeline-end events stop arriving; eventPlayTimelineEnd counts an inactive VIP
                // as ended anyway.
                this.m_LiveShowSoundVIP.getPlay().removePlayListener(this);
            } else {
                this.m_LiveShowSoundVIP.getPlay().addPlayListener(this);
            }
        }

        // Now we can set the visibility according to the activity of the VIP's
        if (o_LiveShowDMXVIP != null) {
            // DMX counterpart: panel, DMX buttons, and play listener follow the DMX active flag.
            this.jSplitPaneMulti1.setVisible(this.m_LiveShowDMXVIPPanel, boolDMXActive);
            this.jButton_DMXSceneBridge.setVisible(boolDMXActive);
            this.jButton_DMXMainSceneBridge.setVisible(boolDMXActive);
            this.jButton_FilterDevices_DMXUniverse.setVisible(boolDMXActive);
            this.jButton_CreateDMXObjects.setVisible(boolDMXActive);
            this.jButton_DMXSceneFilter.setVisible(boolDMXActive);

            this.jButton_AddVIPTrack_DMX.setVisible(boolDMXActive);
            this.jButton_RemoveVIPTrack_DMX.setVisible(boolDMXActive);
            this.jButton_Scroll_DMX.setVisible(boolDMXActive);

            this.jButton_CopyPasteDMXPosition.setVisible(boolDMXActive);
            this.jButton_MoveToDMXPosition.setVisible(boolDMXActive);

            // enable or disable listening to that play accordingly
            if (!boolDMXActive) {
                this.m_LiveShowDMXVIP.getPlay().removePlayListener(this);
            } else {
                this.m_LiveShowDMXVIP.getPlay().addPlayListener(this);
            }
        }

        // Now we can set the visibility according to the activity of the VIP's
        if (o_LiveShowMediaVIP != null) {
            // Media counterpart: panel, media buttons, and play listener follow the media active
            // flag.
            this.jSplitPaneMulti1.setVisible(this.m_LiveShowMediaVIPPanel, boolMediaActive);
            this.jButton_MediaSceneBridge.setVisible(boolMediaActive);
            this.jButton_MediaMainSceneBridge.setVisible(boolMediaActive);
            this.jButton_OpenMediaSource.setVisible(boolMediaActive);
            this.jButton_LoadMediaFile.setVisible(boolMediaActive);

            this.jButton_AddVIPTrack_Media.setVisible(boolMediaActive);
            this.jButton_RemoveVIPTrack_Media.setVisible(boolMediaActive);
            this.jButton_Scroll_Media.setVisible(boolMediaActive);

            this.jButton_CopyPasteMediaPosition.setVisible(boolMediaActive);
            this.jButton_MoveToMediaPosition.setVisible(boolMediaActive);

            // enable or disable listening to that play accordingly
            if (!boolMediaActive) {
                this.m_LiveShowMediaVIP.getPlay().removePlayListener(this);
            } else {
                this.m_LiveShowMediaVIP.getPlay().addPlayListener(this);
            }

        }

        // We should take that play as ListenToPlay, which was set manually to listen to
        if (boolSoundActive) {
            // Trace: sound inactive, DMX and media active, the user last picked the media play and
            // the scroll bar follows the DMX play; the sound block is skipped, the DMX test fails
            // since the pick is not DMX's play, and the media block switches the scroll bar to the
            // media play and returns.
            if (this.m_ListenToPlay_Manuallyset == o_LiveShowSoundVIP.getPlay() && this.m_ListenToPlay_Actual != o_LiveShowSoundVIP.getPlay()) {// we have to switch the listener because actual was not right one
                this.setTimelineListenToPlay(o_LiveShowSoundVIP.getPlay());
                return;
            }
        }
        if (boolDMXActive) {
            if (this.m_ListenToPlay_Manuallyset == o_LiveShowDMXVIP.getPlay() && this.m_ListenToPlay_Actual != o_LiveShowDMXVIP.getPlay()) {// we have to switch the listener because actual was not right one
                this.setTimelineListenToPlay(o_LiveShowDMXVIP.getPlay());
                return;
            }
        }
        if (boolMediaActive) {
            if (this.m_ListenToPlay_Manuallyset == o_LiveShowMediaVIP.getPlay() && this.m_ListenToPlay_Actual != o_LiveShowMediaVIP.getPlay()) {// we have to switch the listener because actual was not right one
                this.setTimelineListenToPlay(o_LiveShowMediaVIP.getPlay());
                return;
            }
        }

        // Otherwise the scroll bar is set to the first active play in sound, DMX, media order;
        // with no active VIP it keeps its current play.
        if (boolSoundActive) {
            this.setTimelineListenToPlay(o_LiveShowSoundVIP.getPlay());
            return;
        }
        if (boolDMXActive) {
            this.setTimelineListenToPlay(o_LiveShowDMXVIP.getPlay());
            return;
        }
        if (boolMediaActive) {
            this.setTimelineListenToPlay(o_LiveShowMediaVIP.getPlay());
        }
    }


    /**
     * Replaces the attached sound VIP. Passing the one already attached returns at once; passing
     * null only detaches. Attaching also points the scroll bar at the new sound play and records
     * it as the user's pick, which the DMX and media setters do not. Both paths end with
     * refreshButtons and refreshActive.
     */
    public void setLiveShowSoundVIP(LiveShowSoundVIP p_LiveShowSoundVIP) {
        if (this.m_LiveShowSoundVIP == p_LiveShowSoundVIP) {
            return;
        }
        // Teardown undoes each link made by the attach steps below: play listener, time bar, play
        // control panel, view listener, VIP listener and scroll bar listener, then the panel is
        // hidden, closed and removed from the split pane.
        if (this.m_LiveShowSoundVIP != null) { // delete old connections
            // Removing this play listener first means no play event from the old VIP reaches this
            // frame during the rest of the teardown.
            this.m_LiveShowSoundVIP.getPlay().removePlayListener(this);
            // Remove from timebar
            this.jPanel_LiveShowTimeBar.removePlay(this.m_LiveShowSoundVIP.getPlay());
            this.playControlPanel1.removePlay(this.m_LiveShowSoundVIP.getPlay());
            // Disconnect view listeners with time bar;
            this.m_LiveShowSoundVIPPanel.removeLiveShowViewListener(jPanel_LiveShowTimeBar);
            // disconnect listening to LiveShowVIP
            this.m_LiveShowSoundVIP.removeLiveShowVIPListener(this);
            // disconnect scroll bar panel
            this.m_LiveShowScrollBarPanel.removeLiveShowScrollBarListener(this.m_LiveShowSoundVIPPanel);

            this.m_LiveShowSoundVIPPanel.setVisible(false);
            this.m_LiveShowSoundVIPPanel.close();

            this.jSplitPaneMulti1.removeJComponent(this.m_LiveShowSoundVIPPanel);

            // Friend links are kept in pairs, each VIP adding the other, so both directions are
            // removed.
            if (this.m_LiveShowDMXVIP != null) {
                this.m_LiveShowDMXVIP.removeFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.removeFriendVIP(this.m_LiveShowDMXVIP);
            }
            if (this.m_LiveShowMediaVIP != null) {
                this.m_LiveShowSoundVIP.removeFriendVIP(this.m_LiveShowMediaVIP);
                this.m_LiveShowMediaVIP.removeFriendVIP(this.m_LiveShowSoundVIP);
            }

            // Cleared here so that, when p_LiveShowSoundVIP is null, refreshButtons and
            // refreshActive see no sound VIP instead of a closed panel.
            this.m_LiveShowSoundVIP = null;
            this.m_LiveShowSoundVIPPanel = null;
        }// if old
        if (p_LiveShowSoundVIP != null) {
            this.m_LiveShowSoundVIP = p_LiveShowSoundVIP;
            this.m_LiveShowSoundVIP.addLiveShowVIPListener(this);
            // Highlights the mode this VIP already has, which may differ from s_LastCursorMode.
            this.eventVIPCursorMode(m_LiveShowSoundVIP, m_LiveShowSoundVIP.getCursorMode());

            // A new panel is built on every attach; panels are never reused between VIPs.
            this.m_LiveShowSoundVIPPanel = new LiveShowVIPPanel(this.m_LiveShowSoundVIP);
            this.jSplitPaneMulti1.addJComponent(this.m_LiveShowSoundVIPPanel);
            // The scroll bar follows the newly attached sound play, and the next line makes it the
            // user's pick, so a later refreshActive prefers it while the sound VIP is active.
            this.setTimelineListenToPlay(this.m_LiveShowSoundVIP.getPlay());
            this.m_ListenToPlay_Manuallyset = m_LiveShowSoundVIP.getPlay();

            // Add Play to time bar
            this.jPanel_LiveShowTimeBar.addPlay(this.m_LiveShowSoundVIP.getPlay());

            this.playControlPanel1.addPlay(this.m_LiveShowSoundVIP.getPlay());
            // Connect view listeners with time bar;
            this.m_LiveShowSoundVIPPanel.addLiveShowViewListener(jPanel_LiveShowTimeBar);
            // connect scroll bar panel
            this.m_LiveShowScrollBarPanel.addLiveShowScrollBarListener(this.m_LiveShowSoundVIPPanel);
            // The panel reports view changes to the scroll bar panel, which in turn drives the
            // panel as scroll bar listener, so the two stay in step.
            this.m_LiveShowSoundVIPPanel.addLiveShowViewListener(this.m_LiveShowScrollBarPanel);
            if (this.m_LiveShowDMXVIP != null) {
                this.m_LiveShowDMXVIP.addFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.addFriendVIP(this.m_LiveShowDMXVIP);
            }
            if (this.m_LiveShowMediaVIP != null) {
                this.m_LiveShowSoundVIP.addFriendVIP(this.m_LiveShowMediaVIP);
                this.m_LiveShowMediaVIP.addFriendVIP(this.m_LiveShowSoundVIP);
            }

            // Connect to listening to that play
            this.m_LiveShowSoundVIP.getPlay().addPlayListener(this);

        }
        // refreshActive then hides the new panel and removes the play listener again if this VIP
        // is inactive.
        refreshButtons();
        // show or hide the sound controls according to the VIP's activity
        this.refreshActive();
    }

    public LiveShowSoundVIP getLiveShowSoundVIP() {
        return this.m_LiveShowSoundVIP;
    }

    /**
     * DMX counterpart of setLiveShowSoundVIP, except that it neither points the scroll bar at the
     * DMX play nor records a user pick; refreshActive chooses the scroll play at the end.
     */
    public void setLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP) {
        if (this.m_LiveShowDMXVIP == p_LiveShowDMXVIP) {
            return;
        }
        if (this.m_LiveShowDMXVIP != null) { // delete old connections
            this.m_LiveShowDMXVIP.getPlay().removePlayListener(this);
            // Remove from timebar
            this.jPanel_LiveShowTimeBar.removePlay(this.m_LiveShowDMXVIP.getPlay());
            this.playControlPanel1.removePlay(this.m_LiveShowDMXVIP.getPlay());
            // Disconnect view listeners with time bar;
            this.m_LiveShowDMXVIPPanel.removeLiveShowViewListener(jPanel_LiveShowTimeBar);
            // disconnect listening to LiveShowVIP
            this.m_LiveShowDMXVIP.removeLiveShowVIPListener(this);
            // disconnect scroll bar panel
            this.m_LiveShowScrollBarPanel.removeLiveShowScrollBarListener(this.m_LiveShowDMXVIPPanel);

            this.m_LiveShowDMXVIPPanel.setVisible(false);
            this.m_LiveShowDMXVIPPanel.close();

            this.jSplitPaneMulti1.removeJComponent(this.m_LiveShowDMXVIPPanel);

            if (this.m_LiveShowSoundVIP != null) {
                this.m_LiveShowDMXVIP.removeFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.removeFriendVIP(this.m_LiveShowDMXVIP);
            }
            if (this.m_LiveShowMediaVIP != null) {
                this.m_LiveShowDMXVIP.removeFriendVIP(this.m_LiveShowMediaVIP);
                this.m_LiveShowMediaVIP.removeFriendVIP(this.m_LiveShowDMXVIP);
            }
            this.m_LiveShowDMXVIP = null;
            this.m_LiveShowDMXVIPPanel = null;
        }// if old
        if (p_LiveShowDMXVIP != null) {
            this.m_LiveShowDMXVIP = p_LiveShowDMXVIP;

            this.m_LiveShowDMXVIP.addLiveShowVIPListener(this);
            // Highlights the DMX VIP's own mode on the shared toolbar.
            this.eventVIPCursorMode(m_LiveShowDMXVIP, m_LiveShowDMXVIP.getCursorMode());

            this.m_LiveShowDMXVIPPanel = new LiveShowVIPPanel(this.m_LiveShowDMXVIP);
            // A new panel is built for each DMX VIP and added to the split pane.
            this.jSplitPaneMulti1.addJComponent(this.m_LiveShowDMXVIPPanel);

            // Add Play to time bar
            this.jPanel_LiveShowTimeBar.addPlay(this.m_LiveShowDMXVIP.getPlay());

            this.playControlPanel1.addPlay(this.m_LiveShowDMXVIP.getPlay());
            // Connect view listeners with time bar;
            this.m_LiveShowDMXVIPPanel.addLiveShowViewListener(jPanel_LiveShowTimeBar);
            // connect scroll bar panel
            this.m_LiveShowScrollBarPanel.addLiveShowScrollBarListener(this.m_LiveShowDMXVIPPanel);
            this.m_LiveShowDMXVIPPanel.addLiveShowViewListener(this.m_LiveShowScrollBarPanel);

            if (this.m_LiveShowSoundVIP != null) {
                this.m_LiveShowDMXVIP.addFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.addFriendVIP(this.m_LiveShowDMXVIP);
            }
            if (this.m_LiveShowMediaVIP != null) {
                this.m_LiveShowDMXVIP.addFriendVIP(this.m_LiveShowMediaVIP);
                this.m_LiveShowMediaVIP.addFriendVIP(this.m_LiveShowDMXVIP);
            }
            // Connect to listening to that play
            this.m_LiveShowDMXVIP.getPlay().addPlayListener(this);
        }
        // Enabled states and visibility follow the new DMX VIP, or its absence.
        refreshButtons();
        // show or hide the DMX controls according to the VIP's activity
        this.refreshActive();
    }

    public LiveShowDMXVIP getLiveShowDMXVIP() {
        return this.m_LiveShowDMXVIP;
    }

    /**
     * Media counterpart of setLiveShowDMXVIP: same teardown and attach steps, with friend links to
     * the sound and DMX VIPs, and no scroll play picked here.
     */
    public void setLiveShowMediaVIP(LiveShowMediaVIP p_LiveShowMediaVIP) {
        if (this.m_LiveShowMediaVIP == p_LiveShowMediaVIP) {
            return;
        }
        if (this.m_LiveShowMediaVIP != null) { // delete old connections
            this.m_LiveShowMediaVIP.getPlay().removePlayListener(this);
            // Remove from timebar
            this.jPanel_LiveShowTimeBar.removePlay(this.m_LiveShowMediaVIP.getPlay());
            this.playControlPanel1.removePlay(this.m_LiveShowMediaVIP.getPlay());

            // Disconnect view listeners with time bar;
            this.m_LiveShowMediaVIPPanel.removeLiveShowViewListener(jPanel_LiveShowTimeBar);
            // disconnect listening to LiveShowVIP
            this.m_LiveShowMediaVIP.removeLiveShowVIPListener(this);
            // disconnect scroll bar panel
            this.m_LiveShowScrollBarPanel.removeLiveShowScrollBarListener(this.m_LiveShowMediaVIPPanel);

            this.m_LiveShowMediaVIPPanel.setVisible(false);
            this.m_LiveShowMediaVIPPanel.close();

            this.jSplitPaneMulti1.removeJComponent(this.m_LiveShowMediaVIPPanel);

            if (this.m_LiveShowSoundVIP != null) {
                this.m_LiveShowMediaVIP.removeFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.removeFriendVIP(this.m_LiveShowMediaVIP);
            }
            if (this.m_LiveShowDMXVIP != null) {
                this.m_LiveShowMediaVIP.removeFriendVIP(this.m_LiveShowDMXVIP);
                this.m_LiveShowDMXVIP.removeFriendVIP(this.m_LiveShowMediaVIP);
            }

            this.m_LiveShowMediaVIP = null;
            this.m_LiveShowMediaVIPPanel = null;
        }// if old
        if (p_LiveShowMediaVIP != null) {
            this.m_LiveShowMediaVIP = p_LiveShowMediaVIP;
            this.m_LiveShowMediaVIP.addLiveShowVIPListener(this);
            // Highlights the media VIP's own mode on the shared toolbar.
            this.eventVIPCursorMode(m_LiveShowMediaVIP, m_LiveShowMediaVIP.getCursorMode());

            this.m_LiveShowMediaVIPPanel = new LiveShowVIPPanel(this.m_LiveShowMediaVIP);
            this.jSplitPaneMulti1.addJComponent(this.m_LiveShowMediaVIPPanel);

            // Add Play to time bar
            this.jPanel_LiveShowTimeBar.addPlay(this.m_LiveShowMediaVIP.getPlay());
            this.playControlPanel1.addPlay(this.m_LiveShowMediaVIP.getPlay());

            // Connect view listeners with time bar;
            this.m_LiveShowMediaVIPPanel.addLiveShowViewListener(jPanel_LiveShowTimeBar);
            // connect scroll bar panel
            this.m_LiveShowScrollBarPanel.addLiveShowScrollBarListener(this.m_LiveShowMediaVIPPanel);
            this.m_LiveShowMediaVIPPanel.addLiveShowViewListener(this.m_LiveShowScrollBarPanel);

            if (this.m_LiveShowSoundVIP != null) {
                this.m_LiveShowMediaVIP.addFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.addFriendVIP(this.m_LiveShowMediaVIP);
            }
            if (this.m_LiveShowDMXVIP != null) {
                this.m_LiveShowMediaVIP.addFriendVIP(this.m_LiveShowDMXVIP);
                this.m_LiveShowDMXVIP.addFriendVIP(this.m_LiveShowMediaVIP);
            }

            // Connect to listening to that play
            this.m_LiveShowMediaVIP.getPlay().addPlayListener(this);

        }
        // Enabled states and visibility follow the new media VIP, or its absence.
        refreshButtons();
        // show or hide the media controls according to the VIP's activity
        this.refreshActive();
    }

    public LiveShowMediaVIP getLiveShowMediaVIP() {
        return this.m_LiveShowMediaVIP;
    }

    // Pass the synchronizer on to the play control panel
    public void setPlaySynchronizer(Play.PlaySynchronisizer p_PlaySynchronisizer) {
        // Passed on unchanged; this frame keeps no reference to the synchronizer.
        this.playControlPanel1.setPlaySynchronisizer(p_PlaySynchronisizer);
    }

    // Transfer this to LiveShowScrollBarPanel
    public void zoomVisibleRegion(long p_VisibleFrameStart, long p_VisibleFrameEnd) {
        // The null guard covers calls made before initComponentsExtra created the scroll bar
        // panel.
        if (this.m_LiveShowScrollBarPanel != null) {
            this.m_LiveShowScrollBarPanel.zoomVisibleRegion(p_VisibleFrameStart, p_VisibleFrameEnd);
        }
    }

    /**
     * Same guard as zoomVisibleRegion; the Zoom All button calls the panel directly instead.
     */
    public void zoomReset() {
        if (this.m_LiveShowScrollBarPanel != null) {
            this.m_LiveShowScrollBarPanel.zoomReset();
        }
    }

    /**
     * Moves the scroll bar panel's play listener to p_Play. It is first removed from the plays of
     * all attached VIPs, so it follows at most one of them. With null the method stops there,
     * leaving button highlights and m_ListenToPlay_Actual unchanged. Otherwise the scroll button
     * whose VIP is the play's playable gets the blue border, and the panel is told the play's
     * current edit mode.
     */
    public void setTimelineListenToPlay(Play p_Play) {
        if (this.m_LiveShowSoundVIP != null) {
            this.m_LiveShowSoundVIP.getPlay().removePlayListener(this.m_LiveShowScrollBarPanel);
        }
        if (this.m_LiveShowDMXVIP != null) {
            this.m_LiveShowDMXVIP.getPlay().removePlayListener(this.m_LiveShowScrollBarPanel);
        }
        if (this.m_LiveShowMediaVIP != null) {
            this.m_LiveShowMediaVIP.getPlay().removePlayListener(this.m_LiveShowScrollBarPanel);
        }
        if (p_Play == null) {
            return;
        }
        // A play whose playable is none of the attached VIPs leaves all three scroll buttons
        // unmarked, yet the scroll bar still follows it.
        if (p_Play.getPlayable() == this.m_LiveShowSoundVIP) {
            this.jButton_Scroll_Sound.setBorder(this.m_BorderButtonSelected);
            this.jButton_Scroll_Sound.setBorderPainted(true);
        } else {
            this.jButton_Scroll_Sound.setBorder(this.m_BorderButtonNormal);
            this.jButton_Scroll_Sound.setBorderPainted(false);
        }
        if (p_Play.getPlayable() == this.m_LiveShowDMXVIP) {
            this.jButton_Scroll_DMX.setBorder(this.m_BorderButtonSelected);
            this.jButton_Scroll_DMX.setBorderPainted(true);
        } else {
            this.jButton_Scroll_DMX.setBorder(this.m_BorderButtonNormal);
            this.jButton_Scroll_DMX.setBorderPainted(false);
        }
        if (p_Play.getPlayable() == this.m_LiveShowMediaVIP) {
            this.jButton_Scroll_Media.setBorder(this.m_BorderButtonSelected);
            this.jButton_Scroll_Media.setBorderPainted(true);
        } else {
            this.jButton_Scroll_Media.setBorder(this.m_BorderButtonNormal);
            this.jButton_Scroll_Media.setBorderPainted(false);
        }
        // Recorded before the listener is added; refreshActive compares against this value to
        // decide whether to switch.
        this.m_ListenToPlay_Actual = p_Play;
        p_Play.addPlayListener(this.m_LiveShowScrollBarPanel);
        // Pushes the play's current edit mode to the scroll bar panel directly, since it would
        // otherwise learn of it only from a later change event.
        this.m_LiveShowScrollBarPanel.eventEditModeOn(p_Play, p_Play.getEditModeOn());
    }

    public LiveShowScrollBarPanel getLiveShowScrollBarPanel() {
        return this.m_LiveShowScrollBarPanel;
    }

    /**
     * Edit mode is set only on the first attached VIP in sound, DMX, media order, with true passed
     * as second argument. The edit button's border shows the requested state even when no VIP is
     * attached.
     */
    public void setEditModeOn(boolean p_EditModeOn) {
        if (this.m_LiveShowSoundVIP != null) {
            this.m_LiveShowSoundVIP.setEditModeOn(p_EditModeOn, true);
        } else if (this.m_LiveShowDMXVIP != null) {
            this.m_LiveShowDMXVIP.setEditModeOn(p_EditModeOn, true);
        } else if (this.m_LiveShowMediaVIP != null) {
            this.m_LiveShowMediaVIP.setEditModeOn(p_EditModeOn, true);
        }
        if (p_EditModeOn) {
            this.jButton_ModeEditCursor.setBorder(this.m_BorderButtonSelected);
            this.jButton_ModeEditCursor.setBorderPainted(true);
        } else {
            this.jButton_ModeEditCursor.setBorder(this.m_BorderButtonNormal);
            this.jButton_ModeEditCursor.setBorderPainted(false);
        }
    }

    /**
     * Reads edit mode from the same VIP setEditModeOn writes to, so a toggle flips exactly that
     * VIP. Trace: no sound VIP and DMX in edit mode give true, so setEditModeOn(false) goes to
     * DMX. With no VIP attached it reads false and turns the border on.
     */
    public void toggleEditModeOn() {
        boolean boolEditModeOn = false;
        if (this.m_LiveShowSoundVIP != null) {
            boolEditModeOn = this.m_LiveShowSoundVIP.getEditModeOn();
        } else if (this.m_LiveShowDMXVIP != null) {
            boolEditModeOn = this.m_LiveShowDMXVIP.getEditModeOn();
        } else if (this.m_LiveShowMediaVIP != null) {
            boolEditModeOn = this.m_LiveShowMediaVIP.getEditModeOn();
        }
        if (!boolEditModeOn) {
            // edit mode on
            setEditModeOn(true);
        } else {
            // edit mode off
            setEditModeOn(false);
        }
    }

    /**
     * Deletes the selection of every attached VIP as one undo action, id 12 with
     * ACTION_REMOVE_STRING. The undo owner is the first VIP in sound, DMX, media order that has a
     * selection, and only that VIP's selection is snapshotted before the deletes. Returns without
     * an undo entry when nothing is selected.
     */
    public void deleteSelectedObjects() {
        boolean boolExistSelectedObjects = false;
        LiveShowVIP o_ActionOnwer = null;

        // check for selected objects and take the first VIP having some as undo action owner
        if ((this.m_LiveShowSoundVIP != null)
                && (this.m_LiveShowSoundVIP.getSelectedObjectsCount() > 0)) {
            boolExistSelectedObjects = true;
            if (o_ActionOnwer == null) {
                o_ActionOnwer = this.m_LiveShowSoundVIP;
            }
        }
        if ((this.m_LiveShowDMXVIP != null)
                && (this.m_LiveShowDMXVIP.getSelectedObjectsCount() > 0)) {
            boolExistSelectedObjects = true;
            if (o_ActionOnwer == null) {
                o_ActionOnwer = this.m_LiveShowDMXVIP;
            }
        }
        if ((this.m_LiveShowMediaVIP != null)
                && (this.m_LiveShowMediaVIP.getSelectedObjectsCount() > 0)) {
            boolExistSelectedObjects = true;
            if (o_ActionOnwer == null) {
                o_ActionOnwer = this.m_LiveShowMediaVIP;
            }
        }
        if (!boolExistSelectedObjects) {
            return;
        }
        // The undo object is used without a null check, unlike in refreshUndoRedo.
        LiveShowUndo o_LiveShowUndo = this.m_LiveShowProjectDesktop.getLiveShowUndo();
        // startAction runs only when checkStartAction(12) agrees and endAction only when
        // checkEndAction(12) agrees; the deletes run either way.
        if (o_LiveShowUndo.checkStartAction(12)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus
                    = o_ActionOnwer.getStatusSelected_Cloned();
            o_LiveShowUndo.startAction(
                    12,
                    LiveShowUndo.ACTION_REMOVE_STRING,
                    o_ActionOnwer,
                    o_LiveShowVIPStatus);
        }
        // Every attached VIP deletes its selection, including VIPs with an empty selection.
        if (this.m_LiveShowSoundVIP != null) {
            this.m_LiveShowSoundVIP.deleteSelectedObjects();
        }
        if (this.m_LiveShowDMXVIP != null) {
            this.m_LiveShowDMXVIP.deleteSelectedObjects();
        }
        if (this.m_LiveShowMediaVIP != null) {
            this.m_LiveShowMediaVIP.deleteSelectedObjects();
        }
        if (o_LiveShowUndo.checkEndAction(12)) {
            o_LiveShowUndo.endAction(true, 12, o_ActionOnwer, null);
        }
    }

    /**
     * Turns a main bridge into separate plain scene bridges. Each partner is cloned twice: one
     * clone kept as the undo record of the old state, one given a fresh ID and a cleared main
     * flag. Then partner 0 is closed and a bridge is built from each new description in the VIP
     * its type names. Undo id 15 stores the old descriptions at start and the new ones at end.
     */
    public void splitMainBridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain) {
        if (p_LiveShowSceneBridgeMain == null) {
            return;
        }
        LiveShowVIP o_ActionOnwer = null;
        ArrayList<LiveShowObjectDescription> o_OldLiveShowObjectDescriptions
                = new ArrayList<LiveShowObjectDescription>(p_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount());
        ArrayList<LiveShowObjectDescription> o_NewLiveShowObjectDescriptions
                = new ArrayList<LiveShowObjectDescription>(p_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount());
        LiveShowObjectDescription o_LiveShowObjectDescription;
        // A null partner at any index makes the method return before the undo action starts and
        // before any bridge is changed.
        for (int intBridge = 0; intBridge < p_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount(); intBridge++) {
            LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowSceneBridgeMain.getLiveShowSceneBridge(intBridge);
            if (o_LiveShowSceneBridge == null) {
                return;
            }
            // The first clone keeps the original ID and main flag for undo; the second becomes the
            // new stand-alone bridge.
            o_LiveShowObjectDescription = o_LiveShowSceneBridge.getDescription().clone(null);
            o_OldLiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
            o_LiveShowObjectDescription = o_LiveShowSceneBridge.getDescription().clone(null);
            o_LiveShowObjectDescription.setID_New();
            o_LiveShowObjectDescription.setIsMainBridge(false);
            o_NewLiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
            // The VIP of the first partner owns the undo action.
            if (o_ActionOnwer == null) {
                o_ActionOnwer = o_LiveShowSceneBridge.getLiveShowVIP();
            }
        }

        LiveShowUndo o_LiveShowUndo = this.m_LiveShowProjectDesktop.getLiveShowUndo();
        if (o_LiveShowUndo.checkStartAction(15)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
            o_LiveShowVIPStatus.addLiveShowObjectDescriptions_Cloned(o_OldLiveShowObjectDescriptions);
            o_LiveShowUndo.startAction(
                    15,
                    LiveShowUndo.ACTION_SPLITMAINBRIDGE_STRING,
                    o_ActionOnwer,
                    o_LiveShowVIPStatus);
        }
        // Only partner 0 is closed directly, with true as argument.
        LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowSceneBridgeMain.getLiveShowSceneBridge(0);
        o_LiveShowSceneBridge.close(true);
        // Types 12, 2 and 22 go to the DMX, sound and media VIP, matching the scene-bridge labels
        // in copypasteSelectedObjects; a missing VIP or any other type skips that description.
        for (int intDescription = 0; intDescription < o_NewLiveShowObjectDescriptions.size(); intDescription++) {
            o_LiveShowObjectDescription = o_NewLiveShowObjectDescriptions.get(intDescription);
            switch (o_LiveShowObjectDescription.getObjectType()) {
                case 12:
                    if (this.m_LiveShowDMXVIP == null) {
                        break;
                    }
                    o_LiveShowSceneBridge = this.m_LiveShowDMXVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
                    this.m_LiveShowDMXVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowObjectDescription.getFrameStart());
                    break;
                case 2:
                    if (this.m_LiveShowSoundVIP == null) {
                        break;
                    }
                    o_LiveShowSceneBridge = this.m_LiveShowSoundVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
                    this.m_LiveShowSoundVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowObjectDescription.getFrameStart());
                    break;
                case 22:
                    if (this.m_LiveShowMediaVIP == null) {
                        break;
                    }
                    o_LiveShowSceneBridge = this.m_LiveShowMediaVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
                    this.m_LiveShowMediaVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowObjectDescription.getFrameStart());
                    break;
                default:
                    break;
            }
        }

        // The end record holds clones of the new descriptions, so undo can tell which bridges this
        // action created.
        if (o_LiveShowUndo.checkEndAction(15)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
            o_LiveShowVIPStatus.addLiveShowObjectDescriptions_Cloned(o_NewLiveShowObjectDescriptions);
            o_LiveShowUndo.endAction(true, 15, o_ActionOnwer, o_LiveShowVIPStatus);
        }
    }

    /**
     * Shifts the selection of all VIPs by one offset so its earliest object starts at
     * p_LiveShowVIP's cursor. Trace: selected starts 200 in sound and 500 in DMX, the DMX VIP is
     * in edit mode with edit cursor 1000, so the offset is 800 and the objects move to 1000 and
     * 1300. Main bridges move once as groups, other objects one by one. Undo id 13 is owned by
     * p_LiveShowVIP and snapshots its selection before and after.
     */
    public void moveSelectedObjects(LiveShowVIP p_LiveShowVIP) {
        if (p_LiveShowVIP == null) {
            return;
        }

        // -1 means no start found yet; the first object replaces it through the < 0 test.
        long longFirstStartPosition = -1;
        ArrayList<LiveShowSceneBridgeMain> o_ArrayListMainSceneBridges
                = new ArrayList<LiveShowSceneBridgeMain>();

        // select first start position and add all main bridges to o_ArrayListMainSceneBridges
        if (this.m_LiveShowSoundVIP != null) {
            // The same scan runs for each VIP type: collect main-bridge groups and track the
            // earliest start.
            int intSelectedObjectCount = this.m_LiveShowSoundVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowSoundVIP.getSelectedObjectInterface(intObject);
                if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) {
                    if (o_LiveShowObjectInterface.getDescription().getIsMainBridge()) {
                        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain
                                = ((LiveShowSceneBridge) o_LiveShowObjectInterface).getLiveShowSceneBridgeMain();
                        // A group with selected partners in several VIPs is added once, so it is
                        // moved once.
                        if (!o_ArrayListMainSceneBridges.contains(o_LiveShowSceneBridgeMain)) {
                            o_ArrayListMainSceneBridges.add(o_LiveShowSceneBridgeMain);
                        }
                    }
                }
                // Partners of main bridges count toward the earliest start like any other object.
                if ((o_LiveShowObjectInterface.getFrameStart() < longFirstStartPosition)
                        || (longFirstStartPosition < 0)) {
                    longFirstStartPosition = o_LiveShowObjectInterface.getFrameStart();
                }
            }
        }
        if (this.m_LiveShowDMXVIP != null) {
            int intSelectedObjectCount = this.m_LiveShowDMXVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowDMXVIP.getSelectedObjectInterface(intObject);
                if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) {
                    if (o_LiveShowObjectInterface.getDescription().getIsMainBridge()) {
                        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain
                                = ((LiveShowSceneBridge) o_LiveShowObjectInterface).getLiveShowSceneBridgeMain();
                        if (!o_ArrayListMainSceneBridges.contains(o_LiveShowSceneBridgeMain)) {
                            o_ArrayListMainSceneBridges.add(o_LiveShowSceneBridgeMain);
                        }
                    }
                }
                if ((o_LiveShowObjectInterface.getFrameStart() < longFirstStartPosition)
                        || (longFirstStartPosition < 0)) {
                    longFirstStartPosition = o_LiveShowObjectInterface.getFrameStart();
                }
            }
        }
        if (this.m_LiveShowMediaVIP != null) {
            int intSelectedObjectCount = this.m_LiveShowMediaVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowMediaVIP.getSelectedObjectInterface(intObject);
                if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) {
                    if (o_LiveShowObjectInterface.getDescription().getIsMainBridge()) {
                        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain
                                = ((LiveShowSceneBridge) o_LiveShowObjectInterface).getLiveShowSceneBridgeMain();
                        if (!o_ArrayListMainSceneBridges.contains(o_LiveShowSceneBridgeMain)) {
                            o_ArrayListMainSceneBridges.add(o_LiveShowSceneBridgeMain);
                        }
                    }
                }
                if ((o_LiveShowObjectInterface.getFrameStart() < longFirstStartPosition)
                        || (longFirstStartPosition < 0)) {
                    longFirstStartPosition = o_LiveShowObjectInterface.getFrameStart();
                }
            }
        }

        // The before-state is p_LiveShowVIP's selection only, even though objects in all VIPs
        // move.
        LiveShowUndo o_LiveShowUndo = this.m_LiveShowProjectDesktop.getLiveShowUndo();
        if (o_LiveShowUndo.checkStartAction(13)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus
                    = p_LiveShowVIP.getStatusSelected_Cloned();
            o_LiveShowUndo.startAction(
                    13,
                    LiveShowUndo.ACTION_MOVE_STRING,
                    p_LiveShowVIP,
                    o_LiveShowVIPStatus);
        }
        // get new start position where object will be pasted
        long longPastePosition = 0;
        // The paste position is the cursor of the VIP named by the type string, edit cursor in
        // edit mode, else play cursor. If no type matches or that VIP is missing, it stays 0 and
        // the earliest selected object moves to frame 0.
        if ("Sound".equals(p_LiveShowVIP.getType())
                && (this.m_LiveShowSoundVIP != null)) {
            if (p_LiveShowVIP.getEditModeOn()) {
                longPastePosition = this.m_LiveShowSoundVIP.getPlay().getEditCursor();
            } else {
                longPastePosition = this.m_LiveShowSoundVIP.getPlay().getPlayCursor();
            }
        } else if ("DMX".equals(p_LiveShowVIP.getType())
                && (this.m_LiveShowDMXVIP != null)) {
            if (p_LiveShowVIP.getEditModeOn()) {
                longPastePosition = this.m_LiveShowDMXVIP.getPlay().getEditCursor();
            } else {
                longPastePosition = this.m_LiveShowDMXVIP.getPlay().getPlayCursor();
            }
        } else if ("Media".equals(p_LiveShowVIP.getType())
                && (this.m_LiveShowMediaVIP != null)) {
            if (p_LiveShowVIP.getEditModeOn()) {
                longPastePosition = this.m_LiveShowMediaVIP.getPlay().getEditCursor();
            } else {
                longPastePosition = this.m_LiveShowMediaVIP.getPlay().getPlayCursor();
            }
        }

        // move main bridges to right positions but not the content of themself
        for (int intMainBridge = 0; intMainBridge < o_ArrayListMainSceneBridges.size(); intMainBridge++) {
            LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = o_ArrayListMainSceneBridges.get(intMainBridge);
            // Each group moves by the same offset as every other object.
            o_LiveShowSceneBridgeMain.setFrameStart(
                    o_LiveShowSceneBridgeMain.getFrameStart()
                    + longPastePosition
                    - longFirstStartPosition);
        }

        // move all other selected objects, main bridges excluded
        if (this.m_LiveShowSoundVIP != null) {
            int intSelectedObjectCount = this.m_LiveShowSoundVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowSoundVIP.getSelectedObjectInterface(intObject);
                // Main-bridge partners were covered by their group's setFrameStart above and are
                // not shifted again here.
                if ((o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
                        && (o_LiveShowObjectInterface.getDescription().getIsMainBridge())) {
                    continue;
                }
                o_LiveShowObjectInterface.setFrameStart(
                        o_LiveShowObjectInterface.getFrameStart()
                        + longPastePosition
                        - longFirstStartPosition);
            }
        }
        if (this.m_LiveShowDMXVIP != null) {
            int intSelectedObjectCount = this.m_LiveShowDMXVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowDMXVIP.getSelectedObjectInterface(intObject);
                if ((o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
                        && (o_LiveShowObjectInterface.getDescription().getIsMainBridge())) {
                    continue;
                }
                o_LiveShowObjectInterface.setFrameStart(
                        o_LiveShowObjectInterface.getFrameStart()
                        + longPastePosition
                        - longFirstStartPosition);
            }
        }
        if (this.m_LiveShowMediaVIP != null) {
            int intSelectedObjectCount = this.m_LiveShowMediaVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowMediaVIP.getSelectedObjectInterface(intObject);
                if ((o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
                        && (o_LiveShowObjectInterface.getDescription().getIsMainBridge())) {
                    continue;
                }
                o_LiveShowObjectInterface.setFrameStart(
                        o_LiveShowObjectInterface.getFrameStart()
                        + longPastePosition
                        - longFirstStartPosition);
            }
        }

        // The after-state is p_LiveShowVIP's selection as moved.
        if (o_LiveShowUndo.checkEndAction(13)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus
                    = p_LiveShowVIP.getStatusSelected_Cloned();
            o_LiveShowUndo.endAction(true, 13, p_LiveShowVIP, o_LiveShowVIPStatus);
        }
    }

/**
 * Copy/paste selected objects from the source VIP to all present VIPs.
 * Therefore, try to get the type of the given object and don't hurt
 * existing objects with the paste.
 * @param p_LiveShowVIP source VIP
 */
public void copypasteSelectedObjects(LiveShowVIP p_LiveShowVIP)
{
	// A null source returns before any selection is read or cleared.
	if( p_LiveShowVIP == null )
		return;

	long longFirstStartPosition = -1; // first start position from all cloned selected objects
	// Plain objects go in the list, main-bridge partners into the map grouped by ID.
	ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = new ArrayList<LiveShowObjectDescription>();
	HashMap<String, ArrayList<LiveShowObjectDescription>> o_HashMapMainSceneBridges = new HashMap<String, ArrayList<LiveShowObjectDescription>>();

	if( m_LiveShowSoundVIP != null )
	{
		ArrayList<LiveShowObjectDescription> o_SoundObjectDescriptions = m_LiveShowSoundVIP.getSelectedObjectDescriptions();
		for( int intObject = 0; intObject < o_SoundObjectDescriptions.size(); intObject++ )
		{
			// Each selected description is cloned with clone(null), so the originals are untouched
			// and the clones can be changed and placed.
			LiveShowObjectDescription o_LiveShowObjectDescription = o_SoundObjectDescriptions.get(intObject).clone(null);
			// Only a sound scene bridge, type 2, with the main flag goes into the map.
			// Descriptions with equal IDs, from any VIP, share one list and later become one new
			// main bridge.
			if( o_LiveShowObjectDescription.getObjectType() == 2 && o_LiveShowObjectDescription.getIsMainBridge() )
			{
				// main sound scene bridge
				ArrayList<LiveShowObjectDescription> o_ArrayListMainSceneBridgePartners = o_HashMapMainSceneBridges.get(o_LiveShowObjectDescription.getID());
				if( o_ArrayListMainSceneBridgePartners == null )
				{
					o_ArrayListMainSceneBridgePartners = new ArrayList<LiveShowObjectDescription>();
					o_HashMapMainSceneBridges.put(o_LiveShowObjectDescription.getID(), o_ArrayListMainSceneBridgePartners);
				}
				o_ArrayListMainSceneBridgePartners.add(o_LiveShowObjectDescription);
			}
			else
				o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
			// The earliest start covers all clones, main-bridge partners included.
			if( o_LiveShowObjectDescription.getFrameStart() < longFirstStartPosition || longFirstStartPosition < 0 )
				longFirstStartPosition = o_LiveShowObjectDescription.getFrameStart();
		}
	}
	if( m_LiveShowDMXVIP != null )
	{
		ArrayList<LiveShowObjectDescription> o_DMXObjectDescriptions = m_LiveShowDMXVIP.getSelectedObjectDescriptions();
		for( int intObject = 0; intObject < o_DMXObjectDescriptions.size(); intObject++ )
		{
			LiveShowObjectDescription o_LiveShowObjectDescription = o_DMXObjectDescriptions.get(intObject).clone(null);
			// Same split for DMX, with type 12 marking a DMX scene bridge.
			if( o_LiveShowObjectDescription.getObjectType() == 12 && o_LiveShowObjectDescription.getIsMainBridge() )
			{
				// main DMX scene bridge
				ArrayList<LiveShowObjectDescription> o_ArrayListMainSceneBridgePartners = o_HashMapMainSceneBridges.get(o_LiveShowObjectDescription.getID());
				if( o_ArrayListMainSceneBridgePartners == null )
				{
					o_ArrayListMainSceneBridgePartners = new ArrayList<LiveShowObjectDescription>();
					o_HashMapMainSceneBridges.put(o_LiveShowObjectDescription.getID(), o_ArrayListMainSceneBridgePartners);
				}
				o_ArrayListMainSceneBridgePartners.add(o_LiveShowObjectDescription);
			}
			else
				o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
			if( o_LiveShowObjectDescription.getFrameStart() < longFirstStartPosition || longFirstStartPosition < 0 )
				longFirstStartPosition = o_LiveShowObjectDescription.getFrameStart();
		}
	}
	if( m_LiveShowMediaVIP != null )
	{
		ArrayList<LiveShowObjectDescription> o_DMXObjectDescriptions = m_LiveShowMediaVIP.getSelectedObjectDescriptions();
		for( int intObject = 0; intObject < o_DMXObjectDescriptions.size(); intObject++ )
		{
			LiveShowObjectDescription o_LiveShowObjectDescription = o_DMXObjectDescriptions.get(intObject).clone(null);
			// Same split for media, with type 22 marking a media scene bridge.
			if( o_LiveShowObjectDescription.getObjectType() == 22 && o_LiveShowObjectDescription.getIsMainBridge() )
			{
				// main media scene bridge
				ArrayList<LiveShowObjectDescription> o_ArrayListMainSceneBridgePartners = o_HashMapMainSceneBridges.get(o_LiveShowObjectDescription.getID());
				if( o_ArrayListMainSceneBridgePartners == null )
				{
					o_ArrayListMainSceneBridgePartners = new ArrayList<LiveShowObjectDescription>();
					o_HashMapMainSceneBridges.put(o_LiveShowObjectDescription.getID(), o_ArrayListMainSceneBridgePartners);
				}
				o_ArrayListMainSceneBridgePartners.add(o_LiveShowObjectDescription);
			}
			else
				o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
			if( o_LiveShowObjectDescription.getFrameStart() < longFirstStartPosition || longFirstStartPosition < 0 )
				longFirstStartPosition = o_LiveShowObjectDescription.getFrameStart();
		}
	}
	// With nothing selected anywhere the method returns before clearing selections or starting an
	// undo action.
	if( o_HashMapMainSceneBridges.isEmpty() && o_LiveShowObjectDescriptions.isEmpty() )
		return;

	// Selections are cleared before adding, because each pasted object is added to its VIP's
	// selection; afterwards the selection is exactly the pasted copies.
	if( m_LiveShowSoundVIP != null )
		m_LiveShowSoundVIP.clearSelectedObjects(false);
	if( m_LiveShowDMXVIP != null )
		m_LiveShowDMXVIP.clearSelectedObjects(false);
	if( m_LiveShowMediaVIP != null )
		m_LiveShowMediaVIP.clearSelectedObjects(false);

	// start undo handling (action 30: copy/paste) before adding
	LiveShowUndo o_LiveShowUndo = m_LiveShowProjectDesktop.getLiveShowUndo();
	// The start record is null; the end record holds the source VIP's selection after pasting.
	if( o_LiveShowUndo.checkStartAction(30) )
		o_LiveShowUndo.startAction(30, LiveShowUndo.ACTION_COPYPASTE_STRING, p_LiveShowVIP, null);

	long longPastePosition = 0; // position to paste at
	// Trace: selected starts 300 and 450 and a paste position of 1000 place the copies at 1000 and
	// 1150, keeping their 150-frame spacing.
	if( "Sound".equals(p_LiveShowVIP.getType()) && m_LiveShowSoundVIP != null )
	{
		// paste at the edit or play cursor of the source VIP
		if( p_LiveShowVIP.getEditModeOn() )
			longPastePosition = m_LiveShowSoundVIP.getPlay().getEditCursor();
		else
			longPastePosition = m_LiveShowSoundVIP.getPlay().getPlayCursor();
	}
	else if( "DMX".equals(p_LiveShowVIP.getType()) && m_LiveShowDMXVIP != null )
	{
		// paste at the edit or play cursor of the source VIP
		if( p_LiveShowVIP.getEditModeOn() )
			longPastePosition = m_LiveShowDMXVIP.getPlay().getEditCursor();
		else
			longPastePosition = m_LiveShowDMXVIP.getPlay().getPlayCursor();
	}
	else if( "Media".equals(p_LiveShowVIP.getType()) && m_LiveShowMediaVIP != null )
	{
		// paste at the edit or play cursor of the source VIP
		if( p_LiveShowVIP.getEditModeOn() )
			longPastePosition = m_LiveShowMediaVIP.getPlay().getEditCursor();
		else
			longPastePosition = m_LiveShowMediaVIP.getPlay().getPlayCursor();
	}

	// add main scene bridges
	Collection<ArrayList<LiveShowObjectDescription>> o_CollectionMainSceneBridges = o_HashMapMainSceneBridges.values();
	// One new main bridge per ID list; each created partner joins it before it is placed in its
	// VIP.
	Iterator<ArrayList<LiveShowObjectDescription>> o_CollectionIterator = o_CollectionMainSceneBridges.iterator();
	while( o_CollectionIterator.hasNext() )
	{
		ArrayList<LiveShowObjectDescription> o_ArrayListMainSceneBridgePartners = o_CollectionIterator.next();
		LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = new LiveShowSceneBridgeMain();
		for( int intSceneBridge = 0; intSceneBridge < o_ArrayListMainSceneBridgePartners.size(); intSceneBridge++ )
		{
			LiveShowObjectDescription o_LiveShowObjectDescription = o_ArrayListMainSceneBridgePartners.get(intSceneBridge);
			// Relative offset from the earliest selected start, added to the paste position.
			o_LiveShowObjectDescription.setFrameStart(longPastePosition + (o_LiveShowObjectDescription.getFrameStart()-longFirstStartPosition));

			switch( o_LiveShowObjectDescription.getObjectType() )
			{
				case 2: // sound scene bridge
					if( m_LiveShowSoundVIP != null )
					{
						LiveShowSceneBridge o_LiveShowSoundSceneBridge = m_LiveShowSoundVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
						o_LiveShowSceneBridgeMain.addSceneBridge(o_LiveShowSoundSceneBridge);
						m_LiveShowSoundVIP.addLiveShowSceneBridge(o_LiveShowSoundSceneBridge, o_LiveShowObjectDescription.getFrameStart());
						// The pasted partner joins the selection and its description is closed, as
						// it is no longer needed.
						m_LiveShowSoundVIP.addSelectedObject(o_LiveShowSoundSceneBridge);
						o_LiveShowObjectDescription.close(true);
					}
					break;
				case 12: // DMX scene bridge
					if( m_LiveShowDMXVIP != null )
					{
						LiveShowSceneBridge o_LiveShowDMXSceneBridge = m_LiveShowDMXVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
						o_LiveShowSceneBridgeMain.addSceneBridge(o_LiveShowDMXSceneBridge);
						m_LiveShowDMXVIP.addLiveShowSceneBridge(o_LiveShowDMXSceneBridge, o_LiveShowObjectDescription.getFrameStart());
						m_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXSceneBridge);
						o_LiveShowObjectDescription.close(true);
					}
					break;
				case 22: // media scene bridge
					if( m_LiveShowMediaVIP != null )
					{
						LiveShowSceneBridge o_LiveShowMediaSceneBridge = m_LiveShowMediaVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
						o_LiveShowSceneBridgeMain.addSceneBridge(o_LiveShowMediaSceneBridge);
						m_LiveShowMediaVIP.addLiveShowSceneBridge(o_LiveShowMediaSceneBridge, o_LiveShowObjectDescription.getFrameStart());
						m_LiveShowMediaVIP.addSelectedObject(o_LiveShowMediaSceneBridge);
						o_LiveShowObjectDescription.close(true);
					}
					break;
			}
		}
	}
	
	// Plain objects get a fresh ID, are created by the VIP matching their type, and placed on the
	// track with the same number as their source. Types 1, 11, 21 and 25 need that track;
	// scene-bridge types 2, 12 and 22 are added to their VIP directly.
	for( int intObject = 0; intObject < o_LiveShowObjectDescriptions.size(); intObject++ )
	{
		LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intObject);
		o_LiveShowObjectDescription.setFrameStart(longPastePosition + (o_LiveShowObjectDescription.getFrameStart()-longFirstStartPosition));
		int intVipTrackNumber = o_LiveShowObjectDescription.getVIPTrackNumber();

		switch( o_LiveShowObjectDescription.getObjectType() )
		{
			case 1: // sound object
				if( m_LiveShowSoundVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowObjectInterface o_LiveShowSoundObject = m_LiveShowSoundVIP.createLiveShowObject(o_LiveShowObjectDescription);
					LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowSoundVIP.getLiveShowVIPTrack(intVipTrackNumber);
					// If the target VIP has no track with that number, the created object is
					// neither placed nor selected.
					if( o_LiveShowVIPTrack == null )
						break;
					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowSoundObject, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowSoundVIP.addSelectedObject(o_LiveShowSoundObject);
				}
				break;
			case 11: // DMX object
				if( m_LiveShowDMXVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowObjectInterface o_LiveShowDMXObject = m_LiveShowDMXVIP.createLiveShowObject(o_LiveShowObjectDescription);
					LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowDMXVIP.getLiveShowVIPTrack(intVipTrackNumber);
					if( o_LiveShowVIPTrack == null )
						break;
					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowDMXObject, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXObject);
				}
				break;
			case 21: // media object
				if( m_LiveShowMediaVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowObjectInterface o_LiveShowMediaObject = m_LiveShowMediaVIP.createLiveShowObject(o_LiveShowObjectDescription);
					LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowMediaVIP.getLiveShowVIPTrack(intVipTrackNumber);
					if( o_LiveShowVIPTrack == null )
						break;
					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowMediaObject, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowMediaVIP.addSelectedObject(o_LiveShowMediaObject);
				}
				break;
			case 2: // sound scene bridge
				if( m_LiveShowSoundVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowSceneBridge o_LiveShowSoundSceneBridge = m_LiveShowSoundVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
					m_LiveShowSoundVIP.addLiveShowSceneBridge(o_LiveShowSoundSceneBridge, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowSoundVIP.addSelectedObject(o_LiveShowSoundSceneBridge);
				}
				break;
			case 12: // DMX scene bridge
				if( m_LiveShowDMXVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowSceneBridge o_LiveShowDMXSceneBridge = m_LiveShowDMXVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
					m_LiveShowDMXVIP.addLiveShowSceneBridge(o_LiveShowDMXSceneBridge, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXSceneBridge);
				}
				break;
			case 22: // media scene bridge
				if( m_LiveShowMediaVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowSceneBridge o_LiveShowMediaSceneBridge = m_LiveShowMediaVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
					m_LiveShowMediaVIP.addLiveShowSceneBridge(o_LiveShowMediaSceneBridge, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowMediaVIP.addSelectedObject(o_LiveShowMediaSceneBridge);
				}
				break;
			case 25: // media SPIT object
				if( m_LiveShowMediaVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowObjectInterface o_LiveShowSPITObject = m_LiveShowMediaVIP.createLiveShowObject(o_LiveShowObjectDescription);
					LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowMediaVIP.getLiveShowVIPTrack(intVipTrackNumber);
					if( o_LiveShowVIPTrack == null )
						break;
					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowSPITObject, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowMediaVIP.addSelectedObject(o_LiveShowSPITObject);
				}
				break;
		}

		// Closed after every pass, whether the object was placed, skipped, or its VIP was missing.
		o_LiveShowObjectDescription.close(true);
	}

	// end/execute undo action
	if( o_LiveShowUndo.checkEndAction(30) )
	{
		// The after-state is the source VIP's selection, which now holds that VIP's pasted copies.
		LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = p_LiveShowVIP.getStatusSelected_Cloned();
		o_LiveShowUndo.endAction(true, 30, p_LiveShowVIP, o_LiveShowVIPStatus);
	}
}

/**
 * calls undo operation on LiveShowUndo
 */
public void undo()
{
	// Delegates to the desktop's undo object without a null check.
	m_LiveShowProjectDesktop.getLiveShowUndo().undo();
}

/**
 * calls redo operation on LiveShowUndo
 */
public void redo()
{
	m_LiveShowProjectDesktop.getLiveShowUndo().redo();
}

/**
 * Create a new sound scene bridge at current frame position.
 * @return LiveShowSoundSceneBridge
 */
public LiveShowSoundSceneBridge newSoundSceneBridge()
{
	// Picks the edit cursor in edit mode, else the play cursor; without a play the bridge starts
	// at frame 0.
	if( m_LiveShowSoundVIP == null )
		return null;

	long longFramePosition = 0;
	Play o_Play = m_LiveShowSoundVIP.getPlay();
	if( o_Play != null )
	{
		if( o_Play.getEditModeOn() )
			longFramePosition = o_Play.getEditCursor();
		else
			longFramePosition = o_Play.getPlayCursor();
	}
	return newSoundSceneBridge(longFramePosition);
}

/**
 * Create a new sound scene bridge.
 * @param p_FramePositionStart start frame position
 * @return LiveShowSoundSceneBridge
 */
public LiveShowSoundSceneBridge newSoundSceneBridge(long p_FramePositionStart)
{
	if( m_LiveShowSoundVIP == null )
		return null;

	// A pooled description is filled with the start and with the default bridge length as length,
	// fade-in and fade-out, and typed 2; it travels in a status object to doActionAddSceneBridge.
	// The status is closed afterwards and the bridge is looked up by the description's ID.
	LiveShowObjectDescription o_LiveShowObjectDescription = LiveShowSoundObjectDescription.poolGet();
	long longLength = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;

	// A negative start becomes frame 0.
	if( p_FramePositionStart < 0 )
		p_FramePositionStart = 0;
	o_LiveShowObjectDescription.setFrameStart(p_FramePositionStart);
	o_LiveShowObjectDescription.setFrameLength(longLength);
	o_LiveShowObjectDescription.setFrameFadeInLength(longLength);
	o_LiveShowObjectDescription.setFrameFadeOutLength(longLength);
	o_LiveShowObjectDescription.setObjectType(2); // sound scene bridge
	o_LiveShowObjectDescription.setName("newSceneBridge");
	LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
	o_LiveShowVIPStatus.addSingleObjectDescription("Sound", o_LiveShowObjectDescription);
	m_LiveShowSoundVIP.doActionAddSceneBridge(null, p_FramePositionStart, o_LiveShowObjectDescription, o_LiveShowVIPStatus);
	// Closed with true once the VIP has handled the add.
	o_LiveShowVIPStatus.close(true);

	// Returns whatever bridge the VIP holds under that ID, cast to LiveShowSoundSceneBridge.
	return (LiveShowSoundSceneBridge) m_LiveShowSoundVIP.getLiveShowSceneBridge(o_LiveShowObjectDescription.getID());
}

    
    /**
     * DMX counterpart of newSoundSceneBridge(): edit or play cursor of the DMX play, frame 0
     * without a play.
     */
    public LiveShowDMXSceneBridge newDMXSceneBridge() { // DMX
        // Main create new SceneBridge
        if (m_LiveShowDMXVIP == null) return null;

        // Get Timeline cursor position, possible in Play Cursor or Edit Cursor mode
        long longFramePosition = 0;
        Play o_Play = m_LiveShowDMXVIP.getPlay();
        if (o_Play != null) {
            if (o_Play.getEditModeOn()) {
                longFramePosition = o_Play.getEditCursor();
            }
            else {
                longFramePosition = o_Play.getPlayCursor();
            }
        }
        return newDMXSceneBridge(longFramePosition);
    }

    /**
     * DMX counterpart of newSoundSceneBridge(long) using a DMX description from poolGet(true) and
     * type 12.
     */
    public LiveShowDMXSceneBridge newDMXSceneBridge(long p_FramePositionStart) {
        if (m_LiveShowDMXVIP == null) return null;
        long longLength = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
        LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
        o_LiveShowDMXObjectDescription.setFrameStart(p_FramePositionStart);
        o_LiveShowDMXObjectDescription.setFrameLength(longLength);
        o_LiveShowDMXObjectDescription.setFrameFadeInLength(longLength);
        o_LiveShowDMXObjectDescription.setFrameFadeOutLength(longLength);
        
        o_LiveShowDMXObjectDescription.setObjectType(12);
        o_LiveShowDMXObjectDescription.setName("newSceneBridge");
        LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new  LiveShowVIP.LiveShowVIPStatus();

        o_LiveShowVIPStatus.addSingleObjectDescription("DMX", o_LiveShowDMXObjectDescription);
        m_LiveShowDMXVIP.doActionAddSceneBridge(null, p_FramePositionStart, o_LiveShowDMXObjectDescription, o_LiveShowVIPStatus);
        o_LiveShowVIPStatus.close(true);
        return (LiveShowDMXSceneBridge) m_LiveShowDMXVIP.getLiveShowSceneBridge(o_LiveShowDMXObjectDescription.getID());
    }
    
    /**
     * Media counterpart: edit or play cursor of the media play, frame 0 without a play.
     */
    public LiveShowMediaSceneBridge newMediaSceneBridge() { // Media
        // Main create new SceneBridge
        if (m_LiveShowMediaVIP == null) return null;

        // Get Timeline cursor position, possible in Play Cursor or Edit Cursor mode
        long longFramePosition = 0;
        Play o_Play = m_LiveShowMediaVIP.getPlay();
        if (o_Play != null) {
            if (o_Play.getEditModeOn()) {
                longFramePosition = o_Play.getEditCursor();
            }
            else {
                longFramePosition = o_Play.getPlayCursor();
            }
        }
        return newMediaSceneBridge(longFramePosition);
    }

    /**
     * Media counterpart using a media description and type 22, returned as
     * LiveShowMediaSceneBridge.
     */
    public LiveShowMediaSceneBridge newMediaSceneBridge(long p_FramePositionStart) {
        if (m_LiveShowMediaVIP == null) return null;
        long longLength = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
        LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = LiveShowMediaObjectDescription.poolGet();
        o_LiveShowMediaObjectDescription.setFrameStart(p_FramePositionStart);
        o_LiveShowMediaObjectDescription.setFrameLength(longLength);
        o_LiveShowMediaObjectDescription.setFrameFadeInLength(longLength);
        o_LiveShowMediaObjectDescription.setFrameFadeOutLength(longLength);

        o_LiveShowMediaObjectDescription.setObjectType(22);
        o_LiveShowMediaObjectDescription.setName("newSceneBridge");
        LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new  LiveShowVIP.LiveShowVIPStatus();

        o_LiveShowVIPStatus.addSingleObjectDescription("Media", o_LiveShowMediaObjectDescription);
        m_LiveShowMediaVIP.doActionAddSceneBridge(null, p_FramePositionStart, o_LiveShowMediaObjectDescription, o_LiveShowVIPStatus);
        o_LiveShowVIPStatus.close(true);
        return (LiveShowMediaSceneBridge) m_LiveShowMediaVIP.getLiveShowSceneBridge(o_LiveShowMediaObjectDescription.getID());
    }

    // Create new Main SceneBridge for all Timetracks
    public LiveShowSceneBridgeMain newMainSceneBridge_Sound() {// Sound
        // Create new SceneBridge
        if (m_LiveShowSoundVIP == null) return null;

        // Get Timeline cursor position, possible in Play Cursor or Edit Cursor mode
        long longFramePosition = 0;
        // The sound cursor decides the position, but the bridge comes from the shared main bridge
        // container, not from the sound VIP; without a sound VIP the result is null.
        Play o_Play = m_LiveShowSoundVIP.getPlay();
        if (o_Play != null) {
            if (o_Play.getEditModeOn()) {
                longFramePosition = o_Play.getEditCursor();
            }
            else {
                longFramePosition = o_Play.getPlayCursor();
            }
        }
        return newMainSceneBridge(longFramePosition);
    }

    /**
     * Same as the sound variant, with the position from the DMX play.
     */
    public LiveShowSceneBridgeMain newMainSceneBridge_DMX() {// DMX
        // Create new SceneBridge
        if (m_LiveShowDMXVIP == null) return null;

        // Get Timeline cursor position, possible in Play Cursor or Edit Cursor mode
        long longFramePosition = 0;
        Play o_Play = m_LiveShowDMXVIP.getPlay();
        if (o_Play != null) {
            if (o_Play.getEditModeOn()) {
                longFramePosition = o_Play.getEditCursor();
            }
            else {
                longFramePosition = o_Play.getPlayCursor();
            }
        }
        return newMainSceneBridge(longFramePosition);
    }

    /**
     * Same as the sound variant, with the position from the media play.
     */
    public LiveShowSceneBridgeMain newMainSceneBridge_Media() {// Media
        // Create new SceneBridge
        if (m_LiveShowMediaVIP == null) return null;

        // Get Timeline cursor position, possible in Play Cursor or Edit Cursor mode
        long longFramePosition = 0;
        Play o_Play = m_LiveShowMediaVIP.getPlay();
        if (o_Play != null) {
            if (o_Play.getEditModeOn()) {
                longFramePosition = o_Play.getEditCursor();
            }
            else {
                longFramePosition = o_Play.getPlayCursor();
            }
        }
        return newMainSceneBridge(longFramePosition);
    }

    /**
     * Asks the shared container for a main bridge with null, the position and true as arguments,
     * and returns its result unchanged.
     */
    public LiveShowSceneBridgeMain newMainSceneBridge(long p_FramePositionStart) {// All
        // Create new SceneBridge
        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = LiveShowSceneBridgeMain.getMainBridgeContainer().getCreateMainBridge(null, p_FramePositionStart, true);
        return o_LiveShowSceneBridgeMain;
    }

    /**
     * Flag to see if inside method already
     */
    private boolean m_IsSetMaxFrameTime = false;

    /**
     * Recomputes one shared end frame for all VIPs from the furthest object end and their current
     * end positions, rounded to whole multiples of MINIMAL_VISIBLEFRAMELENGTH, written M below,
     * with a band of about M in which nothing changes. The flag makes any call that arrives while
     * this one runs return at once, for example through eventVIPMaxFrame during
     * setFramePositionMax.
     */
    public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects) {
        // Max frame time is automatically recalculated, is highest of all
        if (m_IsSetMaxFrameTime) return;
        // Cleared again at the end of the method.
        m_IsSetMaxFrameTime = true;

        long longFrameMaxObjects;
        long longFrameMaxObjectsSound = 0;
        long longFrameMaxObjectsDMX = 0;
        long longFrameMaxObjectsMedia = 0;
        long longFramePositionMax;
        long longFramePositionMaxSound = 0;
        long longFramePositionMaxDMX = 0;
        long longFramePositionMaxMedia = 0;
        LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundVIP;
        LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXVIP;
        LiveShowMediaVIP o_LiveShowMediaVIP = m_LiveShowMediaVIP;

        // Get max values
        if (o_LiveShowSoundVIP != null) longFrameMaxObjectsSound = o_LiveShowSoundVIP.getFrameMaxObjects();
        if (o_LiveShowDMXVIP != null) longFrameMaxObjectsDMX = o_LiveShowDMXVIP.getFrameMaxObjects();
        if (o_LiveShowMediaVIP != null) longFrameMaxObjectsMedia = o_LiveShowMediaVIP.getFrameMaxObjects();

        // Missing VIPs count as 0, so the largest value among the attached VIPs wins.
        longFrameMaxObjects = longFrameMaxObjectsSound;
        if (longFrameMaxObjectsDMX > longFrameMaxObjects) {
            longFrameMaxObjects = longFrameMaxObjectsDMX;
        }
        if (longFrameMaxObjectsMedia > longFrameMaxObjects) {
            longFrameMaxObjects = longFrameMaxObjectsMedia;
        }

        // Get the maximal position
        if (o_LiveShowSoundVIP != null) longFramePositionMaxSound = o_LiveShowSoundVIP.getFramePositionMax();
        if (o_LiveShowDMXVIP != null) longFramePositionMaxDMX = o_LiveShowDMXVIP.getFramePositionMax();
        if (o_LiveShowMediaVIP != null) longFramePositionMaxMedia = o_LiveShowMediaVIP.getFramePositionMax();

        // Same maximum taken over the VIPs' current end positions.
        longFramePositionMax = longFramePositionMaxSound;
        if (longFramePositionMaxDMX > longFramePositionMax) longFramePositionMax = longFramePositionMaxDMX;
        if (longFramePositionMaxMedia > longFramePositionMax) longFramePositionMax = longFramePositionMaxMedia;

        // The shared end never drops below M.
        if (longFramePositionMax < LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH) longFramePositionMax = LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH;

        boolean boolSetMaxFrame = false;
        // Grows when objects reach past max minus M/3. Trace: max 3M and objects ending at 2.9M,
        // which is above 2.67M, give 2.9 plus 0.5, truncated to 3, plus 1, so 4M.
        if (longFrameMaxObjects > (longFramePositionMax - LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH / 3)) {
            // Must show more frames, set a new (higher) max value with one MINIMAL_VISIBLEFRAMELENGTH more than framesMax are needed
            longFramePositionMax = (long) ((double) longFrameMaxObjects / LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH + 0.5) + 1;
            longFramePositionMax *= LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH;

            // Set new max position
            boolSetMaxFrame = true;
        }
        else if (longFrameMaxObjects < (longFramePositionMax - LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH - LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH / 3)) {
            // Enough frames already present, set a new (lower) max value with one MINIMAL_VISIBLEFRAMELENGTH more than framesMax are needed
            longFramePositionMax = (long) ((double) longFrameMaxObjects / LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH + 0.5) + 1;
            // Shrinks when objects end before max minus M minus M/3. Trace: max 5M and objects
            // ending at 3M, below 3.67M, give 3.5 truncated to 3, plus 1, so 4M. With no objects,
            // 0.5 truncates to 0 and plus 1 gives M.
            if (longFramePositionMax <= 0) longFramePositionMax = 1;
            longFramePositionMax *= LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH;

            // Set new max position
            boolSetMaxFrame = true;
        }
        else if (longFramePositionMax != longFramePositionMaxSound) {
            // The same value for all VIPs
            boolSetMaxFrame = true;
        }
        else if (longFramePositionMax != longFramePositionMaxDMX) {
            // The same value for all VIPs
            boolSetMaxFrame = true;
        }
        else if (longFramePositionMax != longFramePositionMaxMedia) {
            // The same value for all VIPs
            boolSetMaxFrame = true;
        }
        //Set new max frame:
        if (boolSetMaxFrame) {
            // Without autoscroll
            m_LiveShowScrollBarPanel.setAutoscrollBlocked(true);
            // Autoscroll is blocked before the new end is written. Even without a resize, if the
            // VIPs' current ends differ, all are set to the common maximum.
            if (o_LiveShowSoundVIP != null) {
                o_LiveShowSoundVIP.setFramePositionMax(longFramePositionMax);
            }
            if (o_LiveShowDMXVIP != null) {
                o_LiveShowDMXVIP.setFramePositionMax(longFramePositionMax);
            }
            if (o_LiveShowMediaVIP != null) {
                o_LiveShowMediaVIP.setFramePositionMax(longFramePositionMax);
            }
        }
        m_IsSetMaxFrameTime = false;
    }

    /**
     * Both frame events lead to the same recomputation.
     */
    public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax) {
        eventVIPFrameMaxObjects(p_LiveShowVIP, p_FrameMax);
    }

    /**
     * The checkbox follows the VIP's reported state before refreshActive shows or hides that VIP's
     * panel and buttons.
     */
    public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active) {
        if (p_LiveShowVIP instanceof LiveShowSoundVIP) {
            jCheckBox_SoundActive.setSelected(p_Active);
        }

        if (p_LiveShowVIP instanceof LiveShowDMXVIP) {
            jCheckBox_DMXActive.setSelected(p_Active);
        }

        if (p_LiveShowVIP instanceof LiveShowMediaVIP) {
            jCheckBox_MediaActive.setSelected(p_Active);
        }
        refreshActive();
    }

    /**
     * The frame takes no action when a VIP comes to the front.
     */
    public void eventVIPToFront(LiveShowVIP p_LiveShowVIP) {
    }

/**
 * The following listener callbacks are received but ignored by this frame.
 */
public void eventVIPFrameTime(LiveShowVIP p_LiveShowSoundVIP, double p_FrameTime) {}
public void eventVIPTrackAdded(LiveShowVIP p_LiveShowSoundVIP, LiveShowVIPTrack p_LiveShowVIPTrack) {}
public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowSoundVIP, LiveShowVIPTrack p_LiveShowVIPTrack) {}
public void eventVIPClosing(LiveShowVIP p_LiveShowSoundVIP) {}
public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowSoundVIP, LiveShowSceneBridge p_LiveShowSoundSceneBridge) {}
public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowSoundVIP, LiveShowSceneBridge p_LiveShowSoundSceneBridge) {}
public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowSoundVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges) {}
public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart) {}
public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP) {}
public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay) {}
public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {}
public void eventVIPObjectAdded(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {}
public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {}
public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {}
public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {}

    /**
     * OBJECT was selected
     */
    public void eventVIPObjectSelection(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
        // Any selection change in any VIP re-evaluates all enabled states.
        refreshButtons();
    }

    /**
     * Any VIP switching edit mode repaints the content panel's border; which VIP sent it is not
     * checked.
     */
    public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn) {
        eventEditModeOn(p_EditModeOn);
    }

    /**
     * Set the edit border when in EditMode
     * @param p_EditModeOn true for the edit border, false for the normal border
     */
    public void eventEditModeOn(boolean p_EditModeOn)
    {
        // Red 2px border while in edit mode, the original border otherwise.
        if (p_EditModeOn) {
            jPanel_Content.setBorder(m_EditBorder);
        }
        else {
            jPanel_Content.setBorder(m_NormalBorder);
        }
    }

    /*=================================================================
     *   Event Handling of the LiveShowVIP
     *=================================================================*/
    /**
     * Detect a change in the cursor mode of the Live Show Sound.
     *
     * @param p_LiveShowSoundVIP the Live Show Object which is calling.
     * @param p_CursorMode The cursor Mode.
     */
    @Override
    public void eventVIPCursorMode(LiveShowVIP p_LiveShowSoundVIP, int p_CursorMode) {

        // Reset the buttons
        jButton_MouseModeUniversal.setBorder(this.m_BorderButtonNormal);
        // Clears all ten mode highlights first, then marks the one for p_CursorMode; a mode
        // outside 0 to 9 leaves none marked. The VIP argument is ignored, so a mode change from
        // any attached VIP, or the null call during construction, repaints the shared toolbar.
        jButton_MouseModeUniversal.setBorderPainted(false);
        jButton_MouseModeCursor.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeCursor.setBorderPainted(false);
        jButton_MouseModeSelectObject.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectObject.setBorderPainted(false);
        jButton_MouseModeSelectPlus.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectPlus.setBorderPainted(false);
        jButton_MouseModeSelectMinus.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectMinus.setBorderPainted(false);
        jButton_MouseModeSelectFrom.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectFrom.setBorderPainted(false);
        jButton_MouseModeSelectAddTillEnd.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectAddTillEnd.setBorderPainted(false);
        jButton_MouseModeSelectRemoveTillEnd.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectRemoveTillEnd.setBorderPainted(false);
        jButton_MouseModeZoomPlus.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeZoomPlus.setBorderPainted(false);
        jButton_MouseModeZoomMinus.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeZoomMinus.setBorderPainted(false);

        // Highlight the button of the active cursor mode
        switch (p_CursorMode) {
            case 0:
                jButton_MouseModeUniversal.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeUniversal.setBorderPainted(true);
                break;
            case 1:
                jButton_MouseModeCursor.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeCursor.setBorderPainted(true);
                break;
            case 2:
                jButton_MouseModeSelectObject.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectObject.setBorderPainted(true);
                break;
            case 3:
                jButton_MouseModeSelectPlus.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectPlus.setBorderPainted(true);
                break;
            case 4:
                jButton_MouseModeSelectMinus.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectMinus.setBorderPainted(true);
                break;
            case 5:
                jButton_MouseModeSelectFrom.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectFrom.setBorderPainted(true);
                break;
            case 6:
                jButton_MouseModeSelectAddTillEnd.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectAddTillEnd.setBorderPainted(true);
                break;
            case 7:
                jButton_MouseModeSelectRemoveTillEnd.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectRemoveTillEnd.setBorderPainted(true);
                break;
            case 8:
                jButton_MouseModeZoomPlus.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeZoomPlus.setBorderPainted(true);
                break;
            case 9:
                jButton_MouseModeZoomMinus.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeZoomMinus.setBorderPainted(true);
                break;
        }
    }

    /**
     * Event End of Action.
     *
     * @param p_LiveShowObject the LiveShowObject of the Action.
     * @param p_LiveShowActorObject the LiveShowObject which calls the End of
     * Action.
     * @param p_Success State of the Action.
     * @param p_Action type of the Action which has ended.
     */
    @Override
    public void eventVIPEndOfAction(LiveShowVIP p_LiveShowObject, LiveShowVIP p_LiveShowActorObject, boolean p_Success, int p_Action) {
    }

    /**
     * Update the undo/redo information of the menu.
     */
    public void refreshUndoRedo() {
        // Without an undo object both buttons are disabled; otherwise their tooltips become the
        // undo manager's presentation names and their enabled state follows canUndo and canRedo.
        LiveShowUndo o_LiveShowUndo = m_LiveShowProjectDesktop.getLiveShowUndo();
        if (o_LiveShowUndo == null) {
            this.jButton_EditUndo.setEnabled(false);
            this.jButton_EditRedo.setEnabled(false);
        } else {
            this.jButton_EditUndo.setToolTipText(o_LiveShowUndo.getUndoManager().getUndoPresentationName());
            this.jButton_EditUndo.setEnabled(o_LiveShowUndo.getUndoManager().canUndo());
            this.jButton_EditRedo.setToolTipText(o_LiveShowUndo.getUndoManager().getRedoPresentationName());
            this.jButton_EditRedo.setEnabled(o_LiveShowUndo.getUndoManager().canRedo());
        }
    }

    /*=================================================================
     *   PlayListener Section
     *=================================================================*/
 /*-----------------------------------------------------------------
     *   Methods to start/stop/pause/cursor of the play
     *-----------------------------------------------------------------*/
    /**
     * Method to notify start of the Play.
     *
     * @param p_Play to start.
     */
    @Override
    public void eventPlayStart(Play p_Play) {

    }

    /**
     * Method to notify stop of the Play.
     *
     * @param p_Play to stop.
     */
    @Override
    public void eventPlayStop(Play p_Play) {
    }

    /**
     * Method to notify pause of the Play.
     *
     * @param p_Play to pause.
     */
    @Override
    public void eventPlayPause(Play p_Play) {

    }

    /**
     * Method to notify rewind of the Play.
     *
     * @param p_Play to rewind.
     */
    @Override
    public void eventPlayRewind(Play p_Play) {

    }

    /**
     * Method to notify fastforward of the Play.
     *
     * @param p_Play to fastforward.
     */
    @Override
    public void eventPlayFastForward(Play p_Play) {

    }

    /**
     * Method to notify the fade possibilities of the Play.
     *
     * @param p_Play the Play.
     * @param p_FadeInPossible fade in is possible.
     * @param p_FadeOutPossible fade out is possible.
     * @param p_CursorValuePossible the fade progress.
     */
    @Override
    public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible,
            double p_CursorValuePossible) {
    }

    /**
     * Method to notify end of a fade in of the Play.
     *
     * @param p_Play from which the file is ended the fade-in.
     * @param p_Fading true if fading in. p_Fading false if ended fading in.
     * @param p_CursorValuePossible the fade progress.
     */
    @Override
    public void eventPlayFadedIn(Play p_Play, boolean p_Fading, double p_CursorValuePossible) {

    }

    /**
     * Method to check if the Play can go on. The Play can ask or can check an
     * application status and can change the number of the read frames.
     *
     * @param p_Play from which the frames should be read.
     * @param p_FrameStart the start frame position.
     * @param p_FramesToRead the number of frames to read.
     * @return real number of frames that are read.
     */
    @Override
    public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead) {
        // Returns the requested count unchanged, so this frame never limits how many frames a play
        // reads.
        return p_FramesToRead;
    }

    /**
     * Method to notify set EditMode of the PlaySound to n/a or normal editing.
     *
     * @param p_PlaySound to change the edit mode.
     * @param p_EditModeOn to check if editing is possible or not.
     */
    @Override
    public void eventEditModeOn(Play p_PlaySound, boolean p_EditModeOn) {

    }

    /**
     * Method to notify set of a new edit cursor for the play.
     *
     * @param p_Play to change the edit cursor.
     * @param p_Cursor for the new play position of the edit cursor.
     */
    @Override
    public void eventEditCursorSet(Play p_Play, long p_Cursor) {

    }

    /**
     * Method to notify set of a new play cursor for the play.
     *
     * @param p_Play to change the play cursor.
     * @param p_Cursor for the new play position of the play cursor.
     */
    @Override
    public void eventPlayCursorSet(Play p_Play, long p_Cursor) {
        // A cursor set above 0 clears the end flag of that play's type, so it must report its end
        // again; setting it to 0 leaves the flag as it is. The type is tested with instanceof in
        // DMX, media, sound order.
        if (p_Cursor > 0) {
            if (p_Play instanceof PlayDMX) {
                this.m_TimelineEnd_DMX = false;
            } else if (p_Play instanceof PlayMedia) {
                this.m_TimelineEnd_Media = false;
            } else if (p_Play instanceof PlaySound) {
                this.m_TimelineEnd_Sound = false;
            }
        }
    }

    /**
     * Method to notify cursor progress of the play. The user of a class can
     * check the cursor and make own display or calculations with it.
     *
     * @param p_Play to inform about the new play position of the play cursor.
     * @param p_CursorOld the old cursor position.
     * @param p_Cursor the new cursor position.
     */
    @Override
    public void eventPlayCursor(Play p_Play, long p_CursorOld, long p_Cursor) {
        // This is the same rule as for a set cursor. Progress to any position above 0 marks the
        // play type as running again, so all attached and active types must report their end anew before the
        // desktop is notified.
        if (p_Cursor > 0) {
            // The type is tested with instanceof in the same DMX, media, sound order as for a set
            // cursor.
            if (p_Play instanceof PlayDMX) {
                this.m_TimelineEnd_DMX = false;
            } else if (p_Play instanceof PlayMedia) {
                this.m_TimelineEnd_Media = false;
            } else if (p_Play instanceof PlaySound) {
                this.m_TimelineEnd_Sound = false;
            }
        }
    }

    /**
     * Notify that the timeline for the Play has been ended.
     *
     * @param p_Play with the timeline end.
     */
    @Override
    public void eventPlayTimelineEnd(Play p_Play) {
        // Trace: sound and DMX active and no media VIP. The DMX end sets its flag, but sound is
        // still false, so nothing is sent; the sound end then finds DMX true, media missing and
        // sound true, and the desktop is notified.
        if (p_Play instanceof PlayDMX) {
            this.m_TimelineEnd_DMX = true;
        } else if (p_Play instanceof PlayMedia) {
            this.m_TimelineEnd_Media = true;
        } else if (p_Play instanceof PlaySound) {
            this.m_TimelineEnd_Sound = true;
        }

        // The desktop is told only once every attached and active VIP's play has reported its end;
        // a missing or inactive VIP counts as ended. The flags are not cleared here, so
        // while they stay true every further timeline end of any kind notifies the desktop again.
        if ((m_TimelineEnd_DMX || m_LiveShowDMXVIP == null || !m_LiveShowDMXVIP.getActive())
                && (m_TimelineEnd_Media || m_LiveShowMediaVIP == null || !m_LiveShowMediaVIP.getActive())
                && (m_TimelineEnd_Sound || m_LiveShowSoundVIP == null || !m_LiveShowSoundVIP.getActive())) {
            // notify the Desktop that the Timeline End has been reached
            if (this.m_LiveShowProjectDesktop != null) {
                // Skipped when the frame has no desktop.
                this.m_LiveShowProjectDesktop.eventTimelineEnd();
            }
        }
    }

    /**
     * Method to notify that the Play is about to close.
     *
     * @param p_Play to close.
     */
    @Override
    public void eventPlayClosing(Play p_Play) {
    }

    /**
     * Method to notify that the play has an error.
     *
     * @param p_Play that has an error.
     * @param p_Exception the Exception that has been thrown.
     * @param p_StringShortErrorMessage a Sting for a message to end user of the
     * error.
     */
    @Override
    public void eventPlayError(Play p_Play, Exception p_Exception, String p_StringShortErrorMessage) {
    }
}
