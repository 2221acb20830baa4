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

/**
 * Internal frame that holds the timeline. It has two toolbars, a timer display, play controls, a
 * time bar and a multi-pane splitter. It implements both LiveShowVIPListener and PlayListener, so
 * it receives VIP events and play events. The constructor builds it in four steps, and their order
 * carries rules; see the constructor.
 */
public class LiveShowInternalFrame_Timeline extends javax.swing.JInternalFrame implements LiveShowVIPListener, PlayListener 
{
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
	private javax.swing.JCheckBox jCheckBox_DMXActive;
	private javax.swing.JCheckBox jCheckBox_MediaActive;
	private javax.swing.JCheckBox jCheckBox_SoundActive;
	private ToolsGraphics.JLabel_ResizeFrame jLabel_ResizeFrame1;
	private javax.swing.JPanel jPanel_Content;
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
	private SwingComponents.JSplitPaneMulti jSplitPaneMulti1;
	private javax.swing.JToolBar jToolBar_MouseEdit;
	private javax.swing.JToolBar jToolBar_SoundDMX;
	private LiveShowVirtualPackage.LiveShowTimerDisplay liveShowTimerDisplay1;
	private LiveShowPlayPackage.PlayControlPanel playControlPanel1;

	/**
	 * Loaded during class initialisation, which is why the class literal is used instead of
	 * getClass(): there is no instance yet. The leading slash resolves the path from the classpath
	 * root. If the file is missing, getResource returns null and the ImageIcon constructor throws.
	 * That makes the whole class fail to initialise, not just show a blank icon.
	 */
	public static ImageIcon s_IconCheckBox_Unselected=new ImageIcon(LiveShowInternalFrame_Timeline.class.getResource("/IconsPackage/CheckBox_Black_Unselected.png"));
	/**
	 * Public and static, so every timeline frame and any other class share these two icon
	 * instances. Replacing one affects every user at once.
	 */
	public static ImageIcon s_IconCheckBox_Selected=new ImageIcon(LiveShowInternalFrame_Timeline.class.getResource("/IconsPackage/CheckBox_Black_Selected.png"));
	/**
	 * Static, so the value is shared by every timeline frame and outlives a single frame being
	 * closed. It starts at 0.
	 */
	public static int s_LastCursorMode=0;

	private LiveShowProjectDesktop m_LiveShowProjectDesktop;

	private LiveShowSoundVIP m_LiveShowSoundVIP;
	private LiveShowVIPPanel m_LiveShowSoundVIPPanel;
	/**
	 * Sound, DMX and media each get the same three fields: the VIP object, its panel and a
	 * timeline-end flag. All three flags start false in initMembers.
	 */
	private boolean m_TimelineEnd_Sound;

	private LiveShowDMXVIP m_LiveShowDMXVIP;
	private LiveShowVIPPanel m_LiveShowDMXVIPPanel;
	private boolean m_TimelineEnd_DMX;

	private LiveShowMediaVIP m_LiveShowMediaVIP;
	private LiveShowVIPPanel m_LiveShowMediaVIPPanel;
	private boolean m_TimelineEnd_Media;

	private LiveShowScrollBarPanel m_LiveShowScrollBarPanel;

	/**
	 * Two separate Play references that can point to different objects. initMembers clears only
	 * m_ListenToPlay_Manuallyset.
	 */
	private Play m_ListenToPlay_Manuallyset;
	private Play m_ListenToPlay_Actual;

	private Border m_BorderButtonSelected;
	private Border m_BorderButtonNormal;
	private Border m_NormalBorder;
	private Border m_EditBorder;


	/**
	 * Builds the frame for the given desktop. The desktop is null during initMembers,
	 * initComponents and initComponentsFurther, and set from initComponentsExtra on.
	 */
	public LiveShowInternalFrame_Timeline(LiveShowProjectDesktop p_LiveShowDesktop)
	{
		// Order matters. initComponents creates every Swing field, so any step that touches
		// buttons, toolbars or the split pane must come after it. initMembers sets only flags and
		// a Play reference, so it is the one step that can run before the components exist.
		initMembers();
		initComponents();
		initComponentsFurther();
		// The desktop reference is stored only after initComponentsFurther has run, so that step
		// still sees m_LiveShowProjectDesktop as null and must not depend on it.
		// initComponentsExtra is the first init step that can use the desktop. Keep this
		// assignment between those two calls when reordering the constructor.
		m_LiveShowProjectDesktop=p_LiveShowDesktop;
		initComponentsExtra();

		// The frame registers itself only after every init step has finished, so a language
		// callback that arrives at once finds all components built. The registration is made once
		// per instance.
		LiveLanguage.addLanguageListener(this, null);

		// initComponents never creates m_LiveShowScrollBarPanel, so this line relies on
		// initComponentsFurther or initComponentsExtra having assigned it. If neither does,
		// construction ends in a NullPointerException here. Auto-scroll is switched on once, as
		// the last step, after the language listener is registered.
		m_LiveShowScrollBarPanel.setAutoScroll(true);
	}

	/**
	 * Sets per-instance state before any component exists. Java already defaults these flags to
	 * false and the reference to null, so these lines state the starting values explicitly.
	 * m_ListenToPlay_Actual is not touched here and keeps its default null.
	 */
	private void initMembers()
	{
		m_TimelineEnd_DMX=false;
		m_TimelineEnd_Sound=false;
		m_TimelineEnd_Media=false;
		m_ListenToPlay_Manuallyset=null;
	}

	/**
	 * Creates every component first and configures them afterwards, so no field is null when a
	 * listener or layout constraint refers to it. It ends with pack(), which has to come after
	 * every child has been added.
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

		setClosable(true);
		// Closing only hides the frame. The instance, its components and everything it registered
		// stay alive, so showing it again brings back the same state.
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle("Timeline");
		// getClass() returns the runtime class. Because every path here starts with "/", a
		// subclass in another package still finds the same resources.
		setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_TimeLine.png")));
		setMinimumSize(new java.awt.Dimension(500, 300));
		setOpaque(true);
		setPreferredSize(new java.awt.Dimension(400, 300));
		getContentPane().setLayout(new java.awt.GridBagLayout());

		jPanel_Content.setLayout(new java.awt.GridBagLayout());

		jToolBar_MouseEdit.setBorder(null);
		// Not floatable, so the toolbar cannot be dragged out of the frame and its grid cell is
		// always occupied. The same applies to jToolBar_SoundDMX.
		jToolBar_MouseEdit.setFloatable(false);
		// GridBagLayout ignores maximum sizes, so with fill HORIZONTAL the bar still stretches
		// across its cell. The 500-pixel minimum stops the row from getting narrower than that
		// when the frame is too small for the preferred layout.
		jToolBar_MouseEdit.setMaximumSize(new java.awt.Dimension(500, 40));
		jToolBar_MouseEdit.setMinimumSize(new java.awt.Dimension(500, 40));
		jToolBar_MouseEdit.setPreferredSize(new java.awt.Dimension(500, 40));

		jButton_EditUndo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Undo.png")));
		jButton_EditUndo.setToolTipText("undo");
		// No painted content area, so the button shows only its icon. Press feedback comes from
		// the ButtonPressed.png pressed icon set below, not from a filled background.
		jButton_EditUndo.setContentAreaFilled(false);
		// Not focusable, so clicking the button leaves keyboard focus where it was. Every toolbar
		// button and check box in this frame is set up the same way.
		jButton_EditUndo.setFocusable(false);
		jButton_EditUndo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_EditUndo.setIconTextGap(0);
		jButton_EditUndo.setMargin(new java.awt.Insets(2, 3, 2, 3));
		// Minimum, maximum and preferred are all 32x32, so the toolbar layout keeps the button
		// square at any frame width. Most buttons repeat this; the exceptions are commented where
		// they appear.
		jButton_EditUndo.setMaximumSize(new java.awt.Dimension(32, 32));
		jButton_EditUndo.setMinimumSize(new java.awt.Dimension(32, 32));
		jButton_EditUndo.setPreferredSize(new java.awt.Dimension(32, 32));
		jButton_EditUndo.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
		jButton_EditUndo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		// Each anonymous listener only forwards to a named handler. Swing calls it on the event
		// dispatch thread, so the handlers may touch components directly.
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

		// Minimum width 3 with preferred and maximum 64. When space runs short, the toolbar layout
		// shrinks separators like this one towards 3 pixels before the fixed-size buttons give
		// way. Example: a separator can give up 61 of its 64 pixels, and a 32x32 button gives up
		// none.
		jSeparator2.setMaximumSize(new java.awt.Dimension(64, 32));
		jSeparator2.setMinimumSize(new java.awt.Dimension(3, 32));
		jSeparator2.setName(""); // NOI18N
		jSeparator2.setPreferredSize(new java.awt.Dimension(64, 32));
		jToolBar_MouseEdit.add(jSeparator2);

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
		// The mouse-mode buttons from here to the select-till-end group, and the zoom plus and
		// minus buttons, get no pressed icon. Unlike the command buttons, they show no pressed
		// image while clicked.
		jButton_MouseModeUniversal.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_MouseModeUniversal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_MouseModeUniversalActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_MouseModeUniversal);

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

		// Fixed at 8 pixels in all three sizes, so unlike the 3-to-64 separators this one never
		// shrinks or grows. The same holds for jSeparator12.
		jSeparator6.setMaximumSize(new java.awt.Dimension(8, 32));
		jSeparator6.setMinimumSize(new java.awt.Dimension(8, 32));
		jSeparator6.setPreferredSize(new java.awt.Dimension(8, 32));
		jToolBar_MouseEdit.add(jSeparator6);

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

		jButton_ObjectSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit.png")));
		jButton_ObjectSettings.setToolTipText("Delete Selected Objects");
		jButton_ObjectSettings.setContentAreaFilled(false);
		jButton_ObjectSettings.setFocusable(false);
		jButton_ObjectSettings.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_ObjectSettings.setIconTextGap(0);
		// Width 36 with side margins 3 and 5 leaves 28 pixels across for the icon. A standard
		// 32-pixel button with margins 3 and 3 leaves 26.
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

		jButton_EditDeleteObject.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png")));
		jButton_EditDeleteObject.setToolTipText("Delete Selected Objects");
		jButton_EditDeleteObject.setContentAreaFilled(false);
		jButton_EditDeleteObject.setFocusable(false);
		jButton_EditDeleteObject.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_EditDeleteObject.setIconTextGap(0);
		jButton_EditDeleteObject.setMargin(new java.awt.Insets(2, 3, 2, 5));
		// Preferred and maximum are 34 but the minimum is 32. This is the one button here that the
		// toolbar may shrink, by at most 2 pixels, when space runs out.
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
		// This button is 64 pixels wide, twice the standard width, so it uses the wide pressed
		// image instead of ButtonPressed.png.
		jButton_ModeEditCursor.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png")));
		jButton_ModeEditCursor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton_ModeEditCursor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton_ModeEditCursorActionPerformed(evt);
			}
		});
		jToolBar_MouseEdit.add(jButton_ModeEditCursor);

		// Row 0: the mouse/edit toolbar spans columns 0 and 1, and the timer display takes column
		// 2 of the same row.
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
		jPanel_Content.add(jToolBar_MouseEdit, gridBagConstraints);

		jToolBar_SoundDMX.setBorder(null);
		jToolBar_SoundDMX.setFloatable(false);
		jToolBar_SoundDMX.setMaximumSize(new java.awt.Dimension(500, 40));
		jToolBar_SoundDMX.setMinimumSize(new java.awt.Dimension(500, 40));
		jToolBar_SoundDMX.setPreferredSize(new java.awt.Dimension(500, 40));

		jCheckBox_SoundActive.setToolTipText("enables or disables sound");
		jCheckBox_SoundActive.setFocusable(false);
		jCheckBox_SoundActive.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		// The custom icon replaces the look-and-feel check mark. The checked state is visible only
		// through the selected icon set below, so both icons must stay set as a pair.
		jCheckBox_SoundActive.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Sound_AktivFalse.png")));
		jCheckBox_SoundActive.setIconTextGap(0);
		jCheckBox_SoundActive.setMaximumSize(new java.awt.Dimension(40, 32));
		jCheckBox_SoundActive.setMinimumSize(new java.awt.Dimension(40, 32));
		// Not opaque, so the toolbar background shows around the icon. The DMX and media check
		// boxes use the same setting.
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

		jButton_CreateDMXObjects.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Timeline_FillDMXObjects.png")));
		jButton_CreateDMXObjects.setToolTipText("Selects all objects in timeline using this devices (dimmer > 0).");
		jButton_CreateDMXObjects.setContentAreaFilled(false);
		jButton_CreateDMXObjects.setFocusable(false);
		jButton_CreateDMXObjects.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton_CreateDMXObjects.setIconTextGap(0);
		// Zero margin instead of 2,3,2,3, so the whole 32x32 button area is available to the icon.
		// The device-filter, scene-filter and media-source buttons do the same.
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
		// Separators never take keyboard focus on a mouse click; this makes that explicit for this
		// one separator only.
		jSeparator4.setRequestFocusEnabled(false);
		jToolBar_SoundDMX.add(jSeparator4);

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

		// A fresh constraints object for each component, so gridwidth, fill, weights and insets
		// from the previous component do not carry over. GridBagLayout copies the constraints when
		// add is called. Reusing one object would work only if every field were reset each time.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
		// Row 1: the sound/DMX/media toolbar spans columns 0 and 1, beside the play controls in
		// column 2.
		jPanel_Content.add(jToolBar_SoundDMX, gridBagConstraints);

		jPanel_LiveShowTimeBar.setBorder(null);
		// Zero minimum width, so the time bar never forces the frame wider. Its height is held at
		// 32 by the minimum and preferred sizes.
		jPanel_LiveShowTimeBar.setMinimumSize(new java.awt.Dimension(0, 32));
		jPanel_LiveShowTimeBar.setPreferredSize(new java.awt.Dimension(100, 32));

		gridBagConstraints = new java.awt.GridBagConstraints();
		// Same gridx and gridwidth as the split pane in row 3, so the time bar and the split pane
		// cover the same columns 1–2. Their side insets differ by one pixel: 4 here against 3 for
		// the split pane. Keep gridx and gridwidth matched if either one moves.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 4, 1, 4);
		jPanel_Content.add(jPanel_LiveShowTimeBar, gridBagConstraints);

		jLabel_ResizeFrame1.setText("jLabel_ResizeFrame1");
		jLabel_ResizeFrame1.setName(""); // NOI18N
		gridBagConstraints = new java.awt.GridBagConstraints();
		// Column 2, row 4, anchored south-east, which puts the label in the lower right corner of
		// the content panel, below the split pane.
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		jPanel_Content.add(jLabel_ResizeFrame1, gridBagConstraints);

		// Play controls and timer display both have a fixed 245x38 size. Column 2 therefore has
		// the same width in rows 0 and 1, and GridBagLayout cannot squeeze either one when the
		// frame narrows.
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

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
		jPanel_Content.add(liveShowTimerDisplay1, gridBagConstraints);

		jSplitPaneMulti1.setBackground(new java.awt.Color(0, 0, 0));
		jSplitPaneMulti1.setForeground(new java.awt.Color(255, 204, 0));
		jSplitPaneMulti1.setDividerColor(new java.awt.Color(255, 204, 0));
		// A 21-pixel divider drawn in the same yellow as the foreground, over a black background.
		jSplitPaneMulti1.setDividerSize(21);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		// The only component in the panel with a vertical weight. All extra height goes to the
		// split pane when the frame grows, while the toolbars, the time bar and the resize label
		// keep their own heights.
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		jPanel_Content.add(jSplitPaneMulti1, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// The content panel fills the content pane and takes all extra space in both directions.
		// Growth then passes on to the components inside it that have weights.
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		getContentPane().add(jPanel_Content, gridBagConstraints);

		// Runs last, after every child has been added. Because a preferred size was set explicitly
		// above, pack() sizes the frame to that 400x300 value rather than the size computed from
		// the layout.
		pack();
	}
}
