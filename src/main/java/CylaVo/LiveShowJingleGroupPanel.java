/*
 * Swing panel that lists jingle groups in a filterable table and acts on them: it creates, deletes
 * and sweeps groups, builds or overwrites a group from the objects selected in the sound, DMX and
 * media timeline views, copies a group back onto the timeline, and starts, fades, pauses or stops
 * every selected group. Table selection changes reach valueChanged, which rebuilds the static
 * s_SelectedJingleGroups list and then calls refreshUI, which enables buttons from that list and
 * hands over to refreshPlayStatus for the play controls. The static list is guarded by
 * s_SyncSelection and is read by the play methods and by propertyChange, which reacts to
 * play-status events sent by groups. The static helpers reach the table through s_SelfReference,
 * so a panel must be constructed before any of them is called.
 */
package CylaVo;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.PlayControlPanel;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import MainPackage.LiveShowProjectDesktop;

import MediaObjectPackage.LiveShowMediaObjectDescription;

import ObdeLia.LiveShowMediaObject;
import ObdeLia.LiveShowMediaVIP;

import BraviTor.LiveShowSPITObject;
import BraviTor.LiveShowSPITObjectDescription;

import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundVIP;

import SwingComponents.FrameParent;

import SwingFramePackage.JOptionDialog;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import Text.NameExtension;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class LiveShowJingleGroupPanel extends javax.swing.JPanel implements PropertyChangeListener, 
																			DragGestureListener, 
																			DragSourceListener, 
																			ListSelectionListener
{
	// Ask for confirmation if more new jingles than this would be created
	public static int SHOWCONFIRMMESSAGE_NEWJIMGLECOUNT = 10;
	// Language
	@LiveLanguageString private static String CONFIRM_MANYJINGLESTOCREATE = "<html>A lot of jingles will be created.<br>Do you really want to create them?</html>";
	/**
	 * Dialog title for the many-jingles prompt. checkManyNewJingle puts the count and a space in
	 * front of it, and the text itself starts with a space, so 12 new jingles give the title "12
	 * jingles will be created" with two spaces.
	 */
	@LiveLanguageString private static String CONFIRM_TITLE_MANYJINGLESTOCREATE = " jingles will be created";
	/**
	 * checkOverwriteOtherGroups joins this title's four companion strings into one HTML message:
	 * the note, the current-group label, the group's name, the affected-groups label, one group
	 * name per line, a blank line and then the question.
	 */
	@LiveLanguageString private static String CONFIRM_TITLE_OVERWRITEJINGLE = "Some jingles are used in other jingle groups";
	@LiveLanguageString private static String CONFIRM_OVERWRITEJINGLE_NOTE = "One or more jingles referenced by another jingle groups.";
	@LiveLanguageString private static String CONFIRM_OVERWRITEJINGLE_QUESTION = "Do you really want to overwrite the jingles?";
	@LiveLanguageString private static String CONFIRM_OVERWRITEJINGLE_ACTUALGROUP = "Current group to be overwritten:"; 
	@LiveLanguageString private static String CONFIRM_OVERWRITEJINGLE_AFFECTEDGROUPS = "Affected Groups:"; 
	
	// Descriptions
	/** Tooltip for playback feature */
	@LiveLanguageString public static String PLAY_START 					= "Play";
	/**
	 * Tooltip texts for the play buttons. initComponentsFurther sets the first tooltips, and
	 * refreshPlayStatus switches the start button between PLAY_START and PLAY_STARTFADEOUT. Both
	 * read these fields at each call, so a changed value shows on the next refresh.
	 */
	@LiveLanguageString public static String PLAY_STARTFADEOUT 				= "Play/FadeOut til end";
	@LiveLanguageString public static String PLAY_FADEINPAUSE 				= "FadeIn til all jingles are faded in";
	@LiveLanguageString public static String PLAY_FADEOUT 					= "FadeOut directly";
	@LiveLanguageString public static String PLAY_PAUSE 					= "Pause";
	@LiveLanguageString public static String PLAY_STOP 						= "Stop";

	// ########################################
	// # Playback Icons - Play
	// ########################################
	/** Playback start play */
	public static ImageIcon s_Icon_PlayStart = new javax.swing.ImageIcon(LiveShowInternalFrame_TextBook.class.getResource("/IconsPackage/PlayStart32.png")); // 32x32
	/** Playback start play with fadeout at end */
	public static ImageIcon s_Icon_PlayStartFadeOut = new javax.swing.ImageIcon(LiveShowInternalFrame_TextBook.class.getResource("/IconsPackage/PlayStartFadeOut32.png")); // 32x32

	// ########################################
	// # Members
	// ########################################
	/** Selected jingle groups - Type: LiveShowJingleGroup */
	private static ArrayList<LiveShowJingleGroup> s_SelectedJingleGroups = new ArrayList<LiveShowJingleGroup>();
	/** Self reference for static access to jingle group panel */
	public static LiveShowJingleGroupPanel s_SelfReference = null; 
	/** Sync selected groups */
	public static final Object s_SyncSelection = new Object();

	// ########################################
	// # Swing (Customized Code)
	// ########################################
	private javax.swing.JToolBar.Separator jSeparator1;
	private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JToolBar.Separator jSeparator3;
    private javax.swing.JToolBar.Separator jSeparator6;
	private javax.swing.JToolBar.Separator jSeparator7;
	private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JToolBar jToolBar3;
    private javax.swing.JToolBar jToolBar_ShowScene;
    private JPanel jPanel_Search;
    private JPanel jPanel_DMXScenes;
    private JScrollPane jScrollPane_JingleGroups;
    /**
     * Table of groups. initComponentsFurther replaces its model with the shared model from
     * LiveShowJingleGroup.getGroupTableModel(), and the static helpers reach it through
     * s_SelfReference.
     */
    private JTable jTable_Groups;
    private JTextField jTextField_Filter;
    /**
     * Of the three timeline buttons, refreshUI never touches new-from-timeline, so it stays
     * enabled. Overwrite-from-timeline and to-timeline are enabled only when exactly one group is
     * selected.
     */
    private javax.swing.JButton jButton_GroupNewFromTimeline;
    private javax.swing.JButton jButton_GrouptOverwriteFromTimeline;
    private javax.swing.JButton jButton_GrouptToTimeline;
    private javax.swing.JButton jButton_GroupToSelection;
	/**
	 * Of these four buttons, refreshUI toggles only selection-to-group and remove-group. New-group
	 * and remove-empty-groups keep their enabled state.
	 */
	private javax.swing.JButton jButton_NewGroup, jButton_SelectionToGroup, jButton_RemoveGroup, jButton_RemoveEmptyGroups;
	/** Button: Start playing of jingles or start with fadeout when already running */
	private javax.swing.JButton jButton_PlayStart;
	/** Button: Fade out all selected jingle groups */
	private javax.swing.JButton jButton_PlayFadeOut;
	/** Button: Fade in all selected jingles without starting media playback */
	private javax.swing.JButton jButton_PlayFadeInPause;
	/** Button: Pause/Continue all selected jingles(toggle tool button) */
	private javax.swing.JButton jButton_PlayPause;
	/** Button: Stop all selected jingle groups */
	private javax.swing.JButton jButton_PlayStop;
	private javax.swing.JLabel jLabel_Filter;
	/**
	 * Returned by getLabel_ResizeFrame. initComponents places it in grid column 2 of the bottom
	 * row, anchored to the south-east corner.
	 */
	private JLabel_ResizeFrame jLabel_ResizeFrame1;

	// ########################################
	// # Constructors
	// ########################################
	/**
	 * Constructor
	 */
	public LiveShowJingleGroupPanel() 
	{
		// Sets s_SelfReference before anything else, so the static selection helpers find this
		// instance once its table exists.
		initMembers();
		initComponents();
		LiveLanguage.addLanguageListener(this, null);
		// Must follow initComponents: it configures the table and buttons that initComponents
		// creates, and running it earlier would dereference null fields.
		initComponentsFurther();
		LiveLanguage.addLanguageListener(this, null);
		// Runs last so the buttons match the static selection list. With an empty list,
		// refreshPlayStatus disables start, fade-in-pause, pause and stop, hides fade-out and
		// leaves fade-in-pause visible but disabled.
		refreshUI();
	}

	// ########################################
	// # Init parts of creation
	// ########################################
	/**
	 * Initialize members. 
	 */
	private void initMembers()
	{
		s_SelfReference = this;
	}
	
	/**
	 * ( ! Swing CustomCode !) 
	 * Extended initialization of Swing components.
	 * For direct use in auto generated (GUI Builder / Matisse) code.
	 */
	private void initComponentsFurther()
	{
		// The black viewport background fills the area below the last row when the table is
		// shorter than the scroll pane.
		jScrollPane_JingleGroups.getViewport().setBackground(Color.BLACK);
		// Swaps out the four-row model with empty cells set in initComponents for the shared group
		// model, and finishJTable is then applied to this table.
		jTable_Groups.setModel(LiveShowJingleGroup.getGroupTableModel());
		LiveShowJingleGroup.getGroupTableModel().finishJTable(jTable_Groups);
		// The panel listens to its own table's selection. valueChanged is what keeps
		// s_SelectedJingleGroups in step with the selected rows.
		jTable_Groups.getSelectionModel().addListSelectionListener(this);
		// Overrides the row height of 20 set in initComponents, because this step runs afterwards.
		jTable_Groups.setRowHeight(24);
		// Popup menu
		jTable_Groups.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_SelectionToGroup.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_NewGroup.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_RemoveGroup.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_RemoveEmptyGroups.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_GroupToSelection.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		// Replaces the tooltips set in initComponents with the language strings. Without this, the
		// fade-in and fade-out buttons would both keep the text "Play selected jingle groups".
		jButton_PlayStart.setToolTipText(PLAY_START);
		jButton_PlayFadeInPause.setToolTipText(PLAY_FADEINPAUSE);
		jButton_PlayPause.setToolTipText(PLAY_PAUSE);
		jButton_PlayFadeOut.setToolTipText(PLAY_FADEOUT);
		jButton_PlayStop.setToolTipText(PLAY_STOP);
		jButton_PlayStart.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_PlayFadeInPause.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_PlayFadeOut.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_PlayPause.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_PlayStop.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		// Popupmenu - Timeline
		jButton_GroupNewFromTimeline.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_GrouptToTimeline.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_GrouptOverwriteFromTimeline.setComponentPopupMenu(PopUpToolTip.getSelfReference());
	}
	
	/**
	 * Access to resize label.
	 * @return Label to resize.
	 */
	public JLabel_ResizeFrame getLabel_ResizeFrame()
	{
		return jLabel_ResizeFrame1;
	}

	// ########################################
	// # Swing Designer (Auto Generated by Matisse/GUI Builder (NetBeans))
	// ########################################
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        jPanel_DMXScenes = new javax.swing.JPanel();
        jScrollPane_JingleGroups = new javax.swing.JScrollPane();
        jTable_Groups = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jButton_NewGroup = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        jButton_SelectionToGroup = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        jButton_RemoveGroup = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JToolBar.Separator();
        jButton_RemoveEmptyGroups = new javax.swing.JButton();
        jSeparator6 = new javax.swing.JToolBar.Separator();
        jButton_PlayStart = new javax.swing.JButton();
        jButton_PlayFadeInPause = new javax.swing.JButton();
        jButton_PlayFadeOut = new javax.swing.JButton();
        jButton_PlayPause = new javax.swing.JButton();
        jButton_PlayStop = new javax.swing.JButton();
        jToolBar_ShowScene = new javax.swing.JToolBar();
        jSeparator7 = new javax.swing.JToolBar.Separator();
        jButton_GroupToSelection = new javax.swing.JButton();
        jPanel_Search = new javax.swing.JPanel();
        jLabel_Filter = new javax.swing.JLabel();
        jTextField_Filter = new javax.swing.JTextField();
        jToolBar2 = new javax.swing.JToolBar();
        jButton_GroupNewFromTimeline = new javax.swing.JButton();
        jButton_GrouptOverwriteFromTimeline = new javax.swing.JButton();
        jToolBar3 = new javax.swing.JToolBar();
        jButton_GrouptToTimeline = new javax.swing.JButton();

        // Layout grid: row 0 holds the search panel across three columns, and row 1 holds the
        // table panel across three columns, taking all extra space. Row 2 holds the main toolbar
        // and the show-scene toolbar. Row 3 holds the two timeline toolbars, with the resize label
        // in column 2 anchored bottom-right.
        setMinimumSize(new java.awt.Dimension(250, 250));
        setPreferredSize(new java.awt.Dimension(500, 500));
        setLayout(new java.awt.GridBagLayout());

        jLabel_ResizeFrame1.setToolTipText("");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        add(jLabel_ResizeFrame1, gridBagConstraints);

        jPanel_DMXScenes.setMinimumSize(new java.awt.Dimension(200, 200));
        jPanel_DMXScenes.setPreferredSize(new java.awt.Dimension(300, 300));
        jPanel_DMXScenes.setRequestFocusEnabled(false);
        jPanel_DMXScenes.setLayout(new java.awt.GridBagLayout());

        jTable_Groups.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // A four-row model with empty cells and generic titles; initComponentsFurther replaces it
        // with the group model.
        jTable_Groups.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jTable_Groups.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        jTable_Groups.setRowHeight(20);
        // Multiple-interval selection lets several groups be selected at once. refreshUI then
        // disables the actions that need exactly one group.
        jTable_Groups.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jScrollPane_JingleGroups.setViewportView(jTable_Groups);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_DMXScenes.add(jScrollPane_JingleGroups, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_DMXScenes, gridBagConstraints);

        // The toolbar cannot be dragged off, and its height is fixed at 36 so the 32-pixel buttons
        // fit in one row.
        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setMinimumSize(new java.awt.Dimension(100, 36));
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

        jButton_NewGroup.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_NewGroup.setToolTipText("Add new jingle group");
        jButton_NewGroup.setContentAreaFilled(false);
        jButton_NewGroup.setFocusable(false);
        jButton_NewGroup.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_NewGroup.setIconTextGap(0);
        jButton_NewGroup.setMargin(new java.awt.Insets(2, 2, 2, 2));
        jButton_NewGroup.setMaximumSize(new java.awt.Dimension(36, 36));
        jButton_NewGroup.setMinimumSize(new java.awt.Dimension(36, 36));
        jButton_NewGroup.setPreferredSize(new java.awt.Dimension(36, 36));
        jButton_NewGroup.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_NewGroup.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Each button's listener only forwards to a handler method near the end of the class,
        // where the actual work is started.
        jButton_NewGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_NewGroupActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_NewGroup);

        jSeparator1.setMaximumSize(new java.awt.Dimension(20, 32767));
        jSeparator1.setPreferredSize(new java.awt.Dimension(20, 10));
        jToolBar1.add(jSeparator1);

        jButton_SelectionToGroup.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/JingleGroupFromSelection.png"))); // NOI18N
        jButton_SelectionToGroup.setToolTipText("Overwrite group with selectied jingles");
        jButton_SelectionToGroup.setContentAreaFilled(false);
        jButton_SelectionToGroup.setFocusable(false);
        jButton_SelectionToGroup.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SelectionToGroup.setIconTextGap(0);
        jButton_SelectionToGroup.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_SelectionToGroup.setMaximumSize(new java.awt.Dimension(64, 32));
        jButton_SelectionToGroup.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_SelectionToGroup.setPreferredSize(new java.awt.Dimension(64, 32));
        jButton_SelectionToGroup.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
        jButton_SelectionToGroup.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SelectionToGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SelectionToGroupActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SelectionToGroup);

        jSeparator2.setMaximumSize(new java.awt.Dimension(40, 32767));
        jSeparator2.setPreferredSize(new java.awt.Dimension(40, 10));
        jToolBar1.add(jSeparator2);

        jButton_RemoveGroup.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveGroup.setToolTipText("Remove selected group");
        jButton_RemoveGroup.setContentAreaFilled(false);
        jButton_RemoveGroup.setFocusable(false);
        jButton_RemoveGroup.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RemoveGroup.setIconTextGap(0);
        jButton_RemoveGroup.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_RemoveGroup.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_RemoveGroup.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_RemoveGroup.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_RemoveGroup.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveGroup.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RemoveGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RemoveGroupActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_RemoveGroup);
        jToolBar1.add(jSeparator3);

        jButton_RemoveEmptyGroups.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Sweep.png"))); // NOI18N
        jButton_RemoveEmptyGroups.setToolTipText("Delete all empty groups");
        jButton_RemoveEmptyGroups.setContentAreaFilled(false);
        jButton_RemoveEmptyGroups.setFocusable(false);
        jButton_RemoveEmptyGroups.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_RemoveEmptyGroups.setIconTextGap(0);
        jButton_RemoveEmptyGroups.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_RemoveEmptyGroups.setMaximumSize(new java.awt.Dimension(64, 32));
        jButton_RemoveEmptyGroups.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_RemoveEmptyGroups.setPreferredSize(new java.awt.Dimension(64, 32));
        jButton_RemoveEmptyGroups.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
        jButton_RemoveEmptyGroups.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_RemoveEmptyGroups.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_RemoveEmptyGroupsActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_RemoveEmptyGroups);
        jToolBar1.add(jSeparator6);

        // The start button gets this icon here, but refreshPlayStatus replaces it with a
        // PlayControlPanel icon whenever start is enabled.
        jButton_PlayStart.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/PlayStart32.png"))); // NOI18N
        jButton_PlayStart.setToolTipText("Play selected jingle groups");
        jButton_PlayStart.setContentAreaFilled(false);
        jButton_PlayStart.setFocusable(false);
        jButton_PlayStart.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_PlayStart.setIconTextGap(0);
        jButton_PlayStart.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_PlayStart.setMaximumSize(new java.awt.Dimension(64, 32));
        jButton_PlayStart.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_PlayStart.setPreferredSize(new java.awt.Dimension(64, 32));
        jButton_PlayStart.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_PlayStart.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_PlayStart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_PlayStartActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_PlayStart);

        jButton_PlayFadeInPause.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/PlayFadeInPause32.png"))); // NOI18N
        jButton_PlayFadeInPause.setToolTipText("Play selected jingle groups");
        jButton_PlayFadeInPause.setContentAreaFilled(false);
        jButton_PlayFadeInPause.setFocusable(false);
        jButton_PlayFadeInPause.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_PlayFadeInPause.setIconTextGap(0);
        jButton_PlayFadeInPause.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_PlayFadeInPause.setMaximumSize(new java.awt.Dimension(64, 32));
        jButton_PlayFadeInPause.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_PlayFadeInPause.setPreferredSize(new java.awt.Dimension(64, 32));
        jButton_PlayFadeInPause.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_PlayFadeInPause.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_PlayFadeInPause.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_PlayFadeInPauseActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_PlayFadeInPause);

        jButton_PlayFadeOut.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/PlayFadeOut32.png"))); // NOI18N
        jButton_PlayFadeOut.setToolTipText("Play selected jingle groups");
        jButton_PlayFadeOut.setContentAreaFilled(false);
        jButton_PlayFadeOut.setFocusable(false);
        jButton_PlayFadeOut.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_PlayFadeOut.setIconTextGap(0);
        jButton_PlayFadeOut.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton_PlayFadeOut.setMaximumSize(new java.awt.Dimension(64, 32));
        jButton_PlayFadeOut.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_PlayFadeOut.setPreferredSize(new java.awt.Dimension(64, 32));
        jButton_PlayFadeOut.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_PlayFadeOut.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_PlayFadeOut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_PlayFadeOutActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_PlayFadeOut);

        jButton_PlayPause.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/PlayPause32.png"))); // NOI18N
        jButton_PlayPause.setToolTipText("Pause selected jingle groups");
        jButton_PlayPause.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_PlayPause.setContentAreaFilled(false);
        jButton_PlayPause.setFocusable(false);
        jButton_PlayPause.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_PlayPause.setIconTextGap(0);
        jButton_PlayPause.setMargin(new java.awt.Insets(-1, -1, -1, -1));
        jButton_PlayPause.setMaximumSize(new java.awt.Dimension(64, 32));
        jButton_PlayPause.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_PlayPause.setPreferredSize(new java.awt.Dimension(64, 32));
        jButton_PlayPause.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_PlayPause.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_PlayPause.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_PlayPauseActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_PlayPause);

        jButton_PlayStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/PlayStop32.png"))); // NOI18N
        jButton_PlayStop.setToolTipText("Stop selected jingle groups");
        jButton_PlayStop.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jButton_PlayStop.setContentAreaFilled(false);
        jButton_PlayStop.setFocusable(false);
        jButton_PlayStop.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_PlayStop.setIconTextGap(0);
        jButton_PlayStop.setMargin(new java.awt.Insets(-1, -1, -1, -1));
        jButton_PlayStop.setMaximumSize(new java.awt.Dimension(64, 32));
        jButton_PlayStop.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_PlayStop.setPreferredSize(new java.awt.Dimension(64, 32));
        jButton_PlayStop.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_PlayStop.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_PlayStop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_PlayStopActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_PlayStop);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jToolBar1, gridBagConstraints);

        jToolBar_ShowScene.setBorder(null);
        jToolBar_ShowScene.setFloatable(false);
        jToolBar_ShowScene.setRollover(true);
        jToolBar_ShowScene.setMaximumSize(new java.awt.Dimension(80, 36));
        jToolBar_ShowScene.setMinimumSize(new java.awt.Dimension(80, 36));
        jToolBar_ShowScene.setName(""); // NOI18N
        jToolBar_ShowScene.setPreferredSize(new java.awt.Dimension(80, 36));

        jSeparator7.setMinimumSize(new java.awt.Dimension(6, 0));
        jToolBar_ShowScene.add(jSeparator7);

        jButton_GroupToSelection.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/JingleGroupToSelection.png"))); // NOI18N
        jButton_GroupToSelection.setToolTipText("select jingle of group");
        jButton_GroupToSelection.setContentAreaFilled(false);
        jButton_GroupToSelection.setFocusable(false);
        jButton_GroupToSelection.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_GroupToSelection.setIconTextGap(0);
        // A null margin makes Swing fall back to the look-and-feel's default margin for this
        // button.
        jButton_GroupToSelection.setMargin(null);
        jButton_GroupToSelection.setMaximumSize(new java.awt.Dimension(64, 32));
        jButton_GroupToSelection.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_GroupToSelection.setPreferredSize(new java.awt.Dimension(66, 36));
        jButton_GroupToSelection.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
        jButton_GroupToSelection.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_GroupToSelection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_GroupToSelectionActionPerformed(evt);
            }
        });
        jToolBar_ShowScene.add(jButton_GroupToSelection);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jToolBar_ShowScene, gridBagConstraints);

        jPanel_Search.setLayout(new java.awt.GridBagLayout());

        jLabel_Filter.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Search.png"))); // NOI18N
        jLabel_Filter.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Search.add(jLabel_Filter, gridBagConstraints);

        jTextField_Filter.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jTextField_Filter.setToolTipText("");
        jTextField_Filter.setMinimumSize(new java.awt.Dimension(100, 20));
        jTextField_Filter.setPreferredSize(new java.awt.Dimension(60, 24));
        // Filtering runs on every released key, so the table narrows while the user types.
        jTextField_Filter.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextField_FilterKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Search.add(jTextField_Filter, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_Search, gridBagConstraints);

        jToolBar2.setRollover(true);

        jButton_GroupNewFromTimeline.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/JingleGroupFromTimeline.png"))); // NOI18N
        jButton_GroupNewFromTimeline.setToolTipText("Create new group from selected objects from the timeline");
        jButton_GroupNewFromTimeline.setContentAreaFilled(false);
        jButton_GroupNewFromTimeline.setFocusable(false);
        jButton_GroupNewFromTimeline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_GroupNewFromTimeline.setIconTextGap(0);
        jButton_GroupNewFromTimeline.setMargin(null);
        jButton_GroupNewFromTimeline.setMaximumSize(new java.awt.Dimension(70, 32));
        jButton_GroupNewFromTimeline.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_GroupNewFromTimeline.setPreferredSize(new java.awt.Dimension(70, 32));
        jButton_GroupNewFromTimeline.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
        jButton_GroupNewFromTimeline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_GroupNewFromTimeline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_GroupNewFromTimelineActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton_GroupNewFromTimeline);

        jButton_GrouptOverwriteFromTimeline.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/JingleGroupOverwriteFromTimeline.png"))); // NOI18N
        jButton_GrouptOverwriteFromTimeline.setToolTipText("Overwrite the selected group with selected objects from the timeline");
        jButton_GrouptOverwriteFromTimeline.setContentAreaFilled(false);
        jButton_GrouptOverwriteFromTimeline.setFocusable(false);
        jButton_GrouptOverwriteFromTimeline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_GrouptOverwriteFromTimeline.setIconTextGap(0);
        jButton_GrouptOverwriteFromTimeline.setMargin(null);
        jButton_GrouptOverwriteFromTimeline.setMaximumSize(new java.awt.Dimension(70, 32));
        jButton_GrouptOverwriteFromTimeline.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_GrouptOverwriteFromTimeline.setPreferredSize(new java.awt.Dimension(70, 32));
        jButton_GrouptOverwriteFromTimeline.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
        jButton_GrouptOverwriteFromTimeline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_GrouptOverwriteFromTimeline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_GrouptOverwriteFromTimelineActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton_GrouptOverwriteFromTimeline);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(jToolBar2, gridBagConstraints);

        jToolBar3.setRollover(true);

        jButton_GrouptToTimeline.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/JingleGroupInsertToTimeline.png"))); // NOI18N
        jButton_GrouptToTimeline.setToolTipText("Import the selected group to the end of the timeline");
        jButton_GrouptToTimeline.setContentAreaFilled(false);
        jButton_GrouptToTimeline.setFocusable(false);
        jButton_GrouptToTimeline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_GrouptToTimeline.setIconTextGap(0);
        jButton_GrouptToTimeline.setMargin(null);
        jButton_GrouptToTimeline.setMaximumSize(new java.awt.Dimension(66, 36));
        jButton_GrouptToTimeline.setMinimumSize(new java.awt.Dimension(66, 36));
        jButton_GrouptToTimeline.setPreferredSize(new java.awt.Dimension(66, 36));
        jButton_GrouptToTimeline.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png"))); // NOI18N
        jButton_GrouptToTimeline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_GrouptToTimeline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_GrouptToTimelineActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton_GrouptToTimeline);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        add(jToolBar3, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // ########################################
    // # Jingle group handling
    // ########################################
    public void newGroup()
	{
		// The group is added to the shared list before its row is selected and scrolled to.
		// resetObjects and createJingleGroupRemoteObjects run in the same order as in the timeline
		// paths, where remote objects are created only after the group's content is set.
		LiveShowJingleGroup o_Group = new LiveShowJingleGroup();
		LiveShowJingleGroup.addGroup(o_Group);
		clearSelectedGroups();
		o_Group.resetObjects();
		o_Group.createJingleGroupRemoteObjects();
		LiveShowJingleGroup.getGroupTableModel().setSelectedElement(jTable_Groups, o_Group);
		LiveShowJingleGroup.getGroupTableModel().scrollToSelection(jTable_Groups);
		// refreshUI is queued on the event queue rather than called here, so it runs after the
		// selection change made above has been handled.
		EventQueueHandler.invokeLater(new Runnable()
		{
			public void run()
			{
				refreshUI();
			}
		});
	}
    
	public void deleteSelectedGroups()
	{
		LiveShowJingleGroup o_Group;
		int intSelectedRows[];
		int intRowModel;

		// Selected rows are read before clearSelectedGroups, because clearing the table selection
		// would leave nothing to delete.
		intSelectedRows = jTable_Groups.getSelectedRows();

		clearSelectedGroups();

		// Walking from the last selected row to the first means each removal only shifts rows that
		// have already been handled, as long as the table keeps model order.
		for (int intSelectedRow = intSelectedRows.length - 1; intSelectedRow >= 0; intSelectedRow--)
		{
			o_Group = null;
			// A row that can no longer be converted or looked up is skipped instead of ending the
			// whole deletion.
			try
			{
				// Get group of selected row
				intRowModel = jTable_Groups.convertRowIndexToModel(intSelectedRows[intSelectedRow]);
				o_Group = LiveShowJingleGroup.getGroupTableModel().getGroup(intRowModel);
			}
			catch (Exception e)
			{
				continue;
			}
			// Remove it
			if (!LiveShowJingleGroup.removeGroup(o_Group, false))
			{
				return;
			}
		}
	}
    
	public LiveShowJingleGroup getGroup(int p_Index)
	{
		// Bounds check against the current count. An index of -1, or one equal to the count,
		// yields null instead of reaching LiveShowJingleGroup.getGroup.
		if ((p_Index < 0) || (p_Index >= LiveShowJingleGroup.getGroupCount()))
		{
			return null;
		}
		return LiveShowJingleGroup.getGroup(p_Index);
	}

	public int getGroupCount()
	{
		return LiveShowJingleGroup.getGroupCount();
	}

	// ########################################
	// # Jingle group handling - timeline
	// ########################################
	public void timeline_CreateGroup()
	{
		// Builds a new group from the objects selected in the three timeline views. It clones the
		// description of each non-bridge object, shifts the start frames so they are relative to
		// the group start, creates a jingle for each in the jingle frame and adds it to the group.
		// A missing frame or view ends the call before any group exists.
		LiveShowInternalFrame_Timeline o_TimelineFrame 	= null;
		LiveShowInternalFrame_PlayJingles o_InternalFrame_JingleJukeBox = null;
		LiveShowSoundVIP o_LiveShowSoundVIP 			= null;
		LiveShowDMXVIP o_LiveShowDMXVIP 				= null;
		LiveShowMediaVIP o_LiveShowMediaVIP 			= null;
		LiveShowObjectInterface o_LiveShowObjectInterface 			= null;
		LiveShowJingle.JingleInterface o_Jingle							= null;
		ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions 		= new ArrayList<LiveShowObjectDescription>(); 
		LiveShowObjectDescription o_LiveShowObjectDescription			= null;
		long longMinFrameStart 				= Long.MAX_VALUE;
		long longFrame_Start 				= Long.MAX_VALUE;
		LiveShowSceneBridge o_LiveShowSceneBridge_First 	= null;
		// Each new jingle is placed 7 units right of and below the previous one of its kind. The
		// counters are kept per panel, so each panel's stack starts at 0,0.
		int intPositionDiff						= 7; 
		int intSoundJingleCount					= 0;
		int intDMXJingleCount					= 0;
		int intMediaJingleCount					= 0;
		
		// Get reference to timeline/jingle juke box
		o_TimelineFrame = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
		if(o_TimelineFrame==null)
		{
			return;
		}
		o_InternalFrame_JingleJukeBox = LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles();
		// Get vip
		o_LiveShowSoundVIP = o_TimelineFrame.getLiveShowSoundVIP();
		if(o_LiveShowSoundVIP==null)
		{
			return;
		}
		o_LiveShowDMXVIP = o_TimelineFrame.getLiveShowDMXVIP();
		if(o_LiveShowDMXVIP==null)
		{
			return;
		}
		o_LiveShowMediaVIP = o_TimelineFrame.getLiveShowMediaVIP();
		if(o_LiveShowMediaVIP==null)
		{
			return;
		}
		// Collect jingle descriptions from selected objects
		// . Of sound vip
		for(int intObject=0; intObject<o_LiveShowSoundVIP.getSelectedObjectsCount(); intObject++)
		{
			// Get selected object
			o_LiveShowObjectInterface = o_LiveShowSoundVIP.getSelectedObjectInterface(intObject);
			if(o_LiveShowObjectInterface==null)
			{
				continue;
			}
			// Scene bridges ?
			if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
			{
				// Remember first one for scene description
				if( (o_LiveShowSceneBridge_First==null) ||
					(o_LiveShowSceneBridge_First.getFrameStart()>o_LiveShowObjectInterface.getFrameStart()))
				{
					o_LiveShowSceneBridge_First = (LiveShowSceneBridge)o_LiveShowObjectInterface;
				}
				continue;
			}
			// Collect description and remember earliest start
			o_LiveShowObjectDescriptions.add(o_LiveShowObjectInterface.getDescription().clone(null));
			if(o_LiveShowObjectInterface.getFrameStart()<longMinFrameStart)
			{
				longMinFrameStart = o_LiveShowObjectInterface.getFrameStart();				
			}
		}
		// . Of DMX vip
		for(int intObject=0; intObject<o_LiveShowDMXVIP.getSelectedObjectsCount(); intObject++)
		{
			// Get selected object
			o_LiveShowObjectInterface = o_LiveShowDMXVIP.getSelectedObjectInterface(intObject);
			if(o_LiveShowObjectInterface==null)
			{
				continue;
			}
			// Scene bridges ?
			if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
			{
				// Remember first one for scene description
				if( (o_LiveShowSceneBridge_First==null) ||
					(o_LiveShowSceneBridge_First.getFrameStart()>o_LiveShowObjectInterface.getFrameStart()))
				{
					o_LiveShowSceneBridge_First = (LiveShowSceneBridge)o_LiveShowObjectInterface;
				}
				continue;
			}
			// Collect description and remember earliest start
			o_LiveShowObjectDescriptions.add(o_LiveShowObjectInterface.getDescription().clone(null));
			if(o_LiveShowObjectInterface.getFrameStart()<longMinFrameStart)
			{
				longMinFrameStart = o_LiveShowObjectInterface.getFrameStart();				
			}
		}
		// . Of Media vip
		for(int intObject=0; intObject<o_LiveShowMediaVIP.getSelectedObjectsCount(); intObject++)
		{
			// Get selected object
			o_LiveShowObjectInterface = o_LiveShowMediaVIP.getSelectedObjectInterface(intObject);
			if(o_LiveShowObjectInterface==null)
			{
				continue;
			}
			// Scene bridges ?
			if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
			{
				// Remember first one for scene description
				if( (o_LiveShowSceneBridge_First==null) ||
					(o_LiveShowSceneBridge_First.getFrameStart()>o_LiveShowObjectInterface.getFrameStart()))
				{
					o_LiveShowSceneBridge_First = (LiveShowSceneBridge)o_LiveShowObjectInterface;
				}
				continue;
			}
			// Collect description and remember earliest start
			o_LiveShowObjectDescriptions.add(o_LiveShowObjectInterface.getDescription().clone(null));
			if(o_LiveShowObjectInterface.getFrameStart()<longMinFrameStart)
			{
				longMinFrameStart = o_LiveShowObjectInterface.getFrameStart();				
			}
		}
		// No descriptions collected -> nothing selected
		if(o_LiveShowObjectDescriptions.size()<=0)
		{
			return;
		}
		// Check user that really a lot of jingles will be created
		if(!checkManyNewJingle(o_LiveShowObjectDescriptions.size()))
		{
			return;
		}

		// Adjust start times to groups start
		// . Use the first scene objekt for distance to selected objects
		if(o_LiveShowSceneBridge_First!=null)
		{
			longFrame_Start = o_LiveShowSceneBridge_First.getFrameStart();
			if(longFrame_Start>longMinFrameStart)
			{
				longFrame_Start = longMinFrameStart;
			}
		}
		else
		{
			longFrame_Start = longMinFrameStart;
		}
		// Every description is flagged as a jingle and made relative to the group start. The start
		// is never later than any object, so no relative start is negative.
		for(int intDescription=0; intDescription<o_LiveShowObjectDescriptions.size(); intDescription++)
		{
			o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intDescription);
			o_LiveShowObjectDescription.setID_New(); // IMPORTANT
			o_LiveShowObjectDescription.setIsJingle(true);
			o_LiveShowObjectDescription.setFrameStart(o_LiveShowObjectDescription.getFrameStart()-longFrame_Start);
		}
		// Create new group
		LiveShowJingleGroup o_LiveShowJingleGroup;
		// When the selection contains a bridge, the group is named after it; otherwise the default
		// constructor is used, as in newGroup.
		if(o_LiveShowSceneBridge_First!=null)
		{
			o_LiveShowJingleGroup = new LiveShowJingleGroup(o_LiveShowSceneBridge_First.getName());			
		}
		else
		{
			o_LiveShowJingleGroup = new LiveShowJingleGroup();
		}
		LiveShowJingleGroup.addGroup(o_LiveShowJingleGroup);
		// Clear selected jingles
		LiveShowInternalFrame_PlayJingles.clearSelectedJingles();
		// Add jingle objects
		for(int intDescription=0; intDescription<o_LiveShowObjectDescriptions.size(); intDescription++)
		{
			o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intDescription);
			if(o_LiveShowObjectDescription==null)
			{
				continue;
			}
			// Object has name a name ?
			if(o_LiveShowObjectDescription.getName().length()<=0)
			{
				// No name then use name from scene
				if(o_LiveShowSceneBridge_First!=null)
				{
					o_LiveShowObjectDescription.setName(NameExtension.getPrefix(o_LiveShowSceneBridge_First.getName()));
				}
			}
			// Create
			o_Jingle = o_InternalFrame_JingleJukeBox.createJingle(o_LiveShowObjectDescription);
			if(o_Jingle==null)
			{
				continue;
			}
			// Example: the third sound jingle goes to 14,14, while the first DMX jingle still
			// starts at 0,0.
			if(o_Jingle instanceof LiveShowInternalFrame_PlayJingles.SoundJingleView)
			{
				o_Jingle.setPosition(intSoundJingleCount*intPositionDiff, intSoundJingleCount*intPositionDiff);
				intSoundJingleCount++;
			}
			if(o_Jingle instanceof LiveShowInternalFrame_PlayJingles.DMXJingleView)
			{
				o_Jingle.setPosition(intDMXJingleCount*intPositionDiff, intDMXJingleCount*intPositionDiff);
				intDMXJingleCount++;
			}
			// Media and SPIT jingles share one counter. Both are looked up in the media jingle
			// panel in the overwrite path, so they stack in the same place.
			if((o_Jingle instanceof LiveShowInternalFrame_PlayJingles.MediaJingleView) ||
				(o_Jingle instanceof LiveShowInternalFrame_PlayJingles.SPITJingleView))
			{
				o_Jingle.setPosition(intMediaJingleCount*intPositionDiff, intMediaJingleCount*intPositionDiff);
				intMediaJingleCount++;
			}
			// Add to group
			o_LiveShowJingleGroup.addJingleInterface_Sorted(o_Jingle);
			// Mark jingle in view as selected
			o_InternalFrame_JingleJukeBox.addSelectedJingle(o_Jingle);
		}
		// Create remote objects
		o_LiveShowJingleGroup.createJingleGroupRemoteObjects();
		// Select
		clearSelectedGroups();
		addSelectedGroup(o_LiveShowJingleGroup);
		scrollTo(o_LiveShowJingleGroup);
	}

	public void timeline_InsertSelectedGroup()
	{
		// Variables to use
		LiveShowVIP o_LiveShowVIP						= null;
		LiveShowObjectInterface o_LiveShowObjectInterface_Created	= null;
		LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain 			= null;
		LiveShowSceneBridge o_LiveShowSceneBridge 		= null;
		LiveShowInternalFrame_Timeline o_LiveShowInternalFrame_Timeline 		= null;
		LiveShowSoundVIP o_LiveShowSoundVIP 			= null;
		LiveShowDMXVIP o_LiveShowDMXVIP 				= null;
		LiveShowMediaVIP o_LiveShowMediaVIP				= null;
		LiveShowObject o_LiveShowObject   					= null;
		LiveShowJingle.JingleInterface o_JingleInterface						= null;
		LiveShowJingleGroup o_LiveShowJingleGroup 						= null;
		LiveShowObjectDescription o_LiveShowObjectDescription			= null;
		LiveShowVIPTrack o_LiveShowVIP_Track							= null;
		long longTimelineFramePosition				= 0;
		int intVIPTrackIndex					= 0;
		int intVIPTrackIndex_SoundLast			= 0;
		int intVIPTrackIndex_DMXLast			= 0;
		int intVIPTrackIndex_MediaLast			= 0;

		// Works only when exactly one group is selected; with none or several, the call does
		// nothing.
		if (getSelectedGroupCount() != 1)
		{
			return;
		}
		// Get selected group
		o_LiveShowJingleGroup = getSelectedGroup(0);
		if(o_LiveShowJingleGroup==null)
		{
			return;
		}
		// Group has objects ? or empty ?
		if(o_LiveShowJingleGroup.getJingleInterfaceCount()<=0)
		{
			return;			
		}
		// Get vip
		o_LiveShowInternalFrame_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
		if(o_LiveShowInternalFrame_Timeline==null)
		{
			return;
		}
		o_LiveShowSoundVIP = o_LiveShowInternalFrame_Timeline.getLiveShowSoundVIP();
		if(o_LiveShowSoundVIP==null)
		{
			return;
		}
		o_LiveShowDMXVIP = o_LiveShowInternalFrame_Timeline.getLiveShowDMXVIP();
		if(o_LiveShowDMXVIP==null)
		{
			return;
		}
		o_LiveShowMediaVIP = o_LiveShowInternalFrame_Timeline.getLiveShowMediaVIP();
		if(o_LiveShowMediaVIP==null)
		{
			return;
		}
		// Get insertation time
		// . Check the edit mode of vip
		if(o_LiveShowSoundVIP.getEditModeOn())
		{
			longTimelineFramePosition = o_LiveShowSoundVIP.getPlay().getEditCursor();
		}
		else
		{
			longTimelineFramePosition = o_LiveShowSoundVIP.getPlay().getPlayCursor();
		}
		// . Insert at the end of the timeline
		longTimelineFramePosition = o_LiveShowSoundVIP.getFrameEnd();
		// Reset all VIP last tracks to use
		intVIPTrackIndex_SoundLast = 0;
		intVIPTrackIndex_DMXLast = 0;
		intVIPTrackIndex_MediaLast = 0;
		// Clear selection of sound vip
		o_LiveShowSoundVIP.clearSelectedObjects(true);
		// Start undo action for import
		startUndoAction_JingleGroupToTimeline(301, LiveShowUndo.ACTION_IMPORTJINGLEGROUP_STRING, o_LiveShowSoundVIP);
		// Create scene bridge to mark the jingles imported from group
		o_LiveShowSceneBridgeMain = o_LiveShowInternalFrame_Timeline.newMainSceneBridge(longTimelineFramePosition);
		if(o_LiveShowSceneBridgeMain==null)
		{
			endUndoAction_JingleGroupToTimeline(301, false, o_LiveShowSoundVIP);
			return;
		}
		o_LiveShowSceneBridgeMain.setName(o_LiveShowJingleGroup.getName());
		// Fade in over the whole scene length, no fade out
		for(int intSceneBridge=0; intSceneBridge<o_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount(); intSceneBridge++)
		{
			o_LiveShowSceneBridge = o_LiveShowSceneBridgeMain.getLiveShowSceneBridge(intSceneBridge);
			// Fade time
			o_LiveShowSceneBridge.setFrameFadeInLength(o_LiveShowSceneBridgeMain.getFrameLength()); 
			o_LiveShowSceneBridge.setFrameFadeInOffset(o_LiveShowSceneBridgeMain.getFrameLength());
			o_LiveShowSceneBridge.setFrameFadeOutLength(0); 
			o_LiveShowSceneBridge.setFrameFadeOutOffset(0);
		}
		// Select one of the scene bridges
		o_LiveShowSoundVIP.addSelectedObject(o_LiveShowSceneBridgeMain.getLiveShowSceneBridge(0));
		// Add all select jingle objects to timeline
		for(int intJingle=0; intJingle<o_LiveShowJingleGroup.getJingleInterfaceCount(); intJingle++)
		{
			// Get jingle
			o_JingleInterface = o_LiveShowJingleGroup.getJingleInterface(intJingle);
			// Jingles without an object or a description are skipped and leave nothing on the
			// timeline.
			if(o_JingleInterface==null)
			{
				continue;
			}
			// Get jingle-internal object
			o_LiveShowObject = o_JingleInterface.getLiveShowObject();
			if(o_LiveShowObject==null)
			{
				continue;
			}
			// Get description of object
			o_LiveShowObjectDescription = o_LiveShowObject.getDescription();
			if(o_LiveShowObjectDescription==null)
			{
				continue;				
			}
			// Clone object description
			o_LiveShowObjectDescription = o_LiveShowObjectDescription.clone(null);
			// The timeline object gets a new id, apart from the id in the jingle's own
			// description.
			o_LiveShowObjectDescription.setID_New();
			// Use free track of right vip as track
			intVIPTrackIndex = o_LiveShowObjectDescription.getVIPTrackNumber(); // Default
			if(o_JingleInterface instanceof LiveShowInternalFrame_PlayJingles.SoundJingleView)
			{
				o_LiveShowVIP = o_LiveShowSoundVIP;
				// The jingle flag is cleared for sound and media objects and set for DMX and SPIT
				// objects placed on the timeline.
				o_LiveShowObjectDescription.setIsJingle(false);
				// Try to use the track index from the moving object description
				if((intVIPTrackIndex>=0) && (intVIPTrackIndex<o_LiveShowVIP.getLiveShowVipTrackCount()))
				{
					intVIPTrackIndex_SoundLast = intVIPTrackIndex;
				}
				// Use the next free track index
				else
				{
					intVIPTrackIndex = intVIPTrackIndex_SoundLast;
					intVIPTrackIndex_SoundLast++;
					// Wraps the fallback index: with 4 tracks, track 3 is handed out and the next
					// fallback returns to 0.
					if(intVIPTrackIndex_SoundLast>=o_LiveShowVIP.getLiveShowVipTrackCount())
					{
						intVIPTrackIndex_SoundLast = 0;
					}
				}
			}
			if(o_JingleInterface instanceof LiveShowInternalFrame_PlayJingles.DMXJingleView)
			{
				o_LiveShowVIP = o_LiveShowDMXVIP;
				o_LiveShowObjectDescription.setIsJingle(true);
				// Try to use the track index from the moving object description
				if((intVIPTrackIndex>=0) && (intVIPTrackIndex<o_LiveShowVIP.getLiveShowVipTrackCount()))
				{
					intVIPTrackIndex_DMXLast = intVIPTrackIndex;
				}
				// Use the next free track index
				else
				{
					intVIPTrackIndex = intVIPTrackIndex_DMXLast;
					intVIPTrackIndex_DMXLast++;
					if(intVIPTrackIndex_DMXLast>=o_LiveShowVIP.getLiveShowVipTrackCount())
					{
						intVIPTrackIndex_DMXLast = 0;
					}
				}
			}
			if(o_JingleInterface instanceof LiveShowInternalFrame_PlayJingles.MediaJingleView)
			{
				o_LiveShowVIP = o_LiveShowMediaVIP;
				o_LiveShowObjectDescription.setIsJingle(false);
				// Get media description and zorder as track for timeline
				intVIPTrackIndex = ((LiveShowMediaObjectDescription)o_LiveShowObjectDescription).getMediaZOrder();
				if((intVIPTrackIndex<0) || (intVIPTrackIndex>=o_LiveShowVIP.getLiveShowVipTrackCount()))
				{
					// Use track number from object as default
					intVIPTrackIndex = o_LiveShowObjectDescription.getVIPTrackNumber(); 
				}
				// Try to use the track index from the moving object description
				if((intVIPTrackIndex>=0) && (intVIPTrackIndex<o_LiveShowVIP.getLiveShowVipTrackCount()))
				{
					intVIPTrackIndex_MediaLast = intVIPTrackIndex;
				}
				// Use the next free track index
				else
				{
					intVIPTrackIndex = intVIPTrackIndex_MediaLast;
					intVIPTrackIndex_MediaLast++;
					if(intVIPTrackIndex_MediaLast>=o_LiveShowVIP.getLiveShowVipTrackCount())
					{
						intVIPTrackIndex_MediaLast = 0;
					}
				}
			}
			if(o_JingleInterface instanceof LiveShowInternalFrame_PlayJingles.SPITJingleView)
			{
				// SPIT objects go into the media view and share its rotating fallback index with
				// media objects.
				o_LiveShowVIP = o_LiveShowMediaVIP;
				o_LiveShowObjectDescription.setIsJingle(true);
				// Try to use the track index from the moving object description
				if((intVIPTrackIndex>=0) && (intVIPTrackIndex<o_LiveShowVIP.getLiveShowVipTrackCount()))
				{
					intVIPTrackIndex_MediaLast = intVIPTrackIndex;
				}
				// Use the next free track index
				else
				{
					intVIPTrackIndex = intVIPTrackIndex_MediaLast;
					intVIPTrackIndex_MediaLast++;
					if(intVIPTrackIndex_MediaLast>=o_LiveShowVIP.getLiveShowVipTrackCount())
					{
						intVIPTrackIndex_MediaLast = 0;
					}
				}
			}
			// Create object in timeline
			if(o_LiveShowVIP!=null)
			{
				// The chosen track is written into the description before the object is created.
				// The object is placed at the insertion frame plus its start relative to the
				// group. Example: a timeline end of 10000 and a relative start of 250 put it at
				// 10250.
				o_LiveShowObjectDescription.setVIPTrackNumber(intVIPTrackIndex);
				o_LiveShowObjectInterface_Created = o_LiveShowVIP.createLiveShowObject(o_LiveShowObjectDescription);
				// Put timeline object into timeline
				o_LiveShowVIP_Track = o_LiveShowVIP.getLiveShowVIPTrack(intVIPTrackIndex);
				o_LiveShowVIP_Track.addLiveShowObjectInterface(o_LiveShowObjectInterface_Created, longTimelineFramePosition+o_LiveShowObjectDescription.getFrameStart());
				// Select created object
				o_LiveShowVIP.addSelectedObject(o_LiveShowObjectInterface_Created);
			}
		}
		// Scroll timeline to selected objects
		o_LiveShowInternalFrame_Timeline.getLiveShowScrollBarPanel().scrollTo(longTimelineFramePosition);
		// End undo action for import
		endUndoAction_JingleGroupToTimeline(301, true, o_LiveShowSoundVIP);
	}

	public void timeline_OverwriteSelectedGroup()
	{
		// Replaces the content of the single selected group with the objects selected on the
		// timeline. Names decide identity: an object whose name matches a jingle in the matching
		// panel overwrites that jingle's object in place and keeps its id, and any other object
		// becomes a new jingle.
		LiveShowInternalFrame_Timeline o_TimelineFrame 	= null;
		LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = null;
		LiveShowSoundVIP o_LiveShowSoundVIP 			= null;
		LiveShowDMXVIP o_LiveShowDMXVIP 				= null;
		LiveShowMediaVIP o_LiveShowMediaVIP				= null;
		LiveShowObjectInterface o_LiveShowObjectInterface 			= null;
		LiveShowJingle.JingleInterface o_Jingle							= null;
		ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions 		= new ArrayList<LiveShowObjectDescription>(); 
		LiveShowObjectDescription o_LiveShowObjectDescription			= null;
		long longMinFrameStart 				= Long.MAX_VALUE;
		long longFrame_Start 				= Long.MAX_VALUE;
		LiveShowSceneBridge o_LiveShowSceneBridge_First 	= null;
		LiveShowJingleGroup o_LiveShowJingleGroup 		= null;
		int intPositionDiff						= 7; 
		int intNewSoundJingle					= 0;
		int intNewDMXJingle						= 0;
		int intNewMediaJingle					= 0;
		int intNewJingleToCreate				= 0;
		
		if (getSelectedGroupCount() != 1)
		{
			return;
		}
		// Get selected group
		o_LiveShowJingleGroup = getSelectedGroup(0);
		if(o_LiveShowJingleGroup==null)
		{
			return;
		}
		// Get reference to timeline
		o_TimelineFrame = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();
		if(o_TimelineFrame==null)
		{
			return;
		}
		// Get vip
		o_LiveShowSoundVIP = o_TimelineFrame.getLiveShowSoundVIP();
		if(o_LiveShowSoundVIP==null)
		{
			return;
		}
		o_LiveShowDMXVIP = o_TimelineFrame.getLiveShowDMXVIP();
		if(o_LiveShowDMXVIP==null)
		{
			return;
		}
		o_LiveShowMediaVIP = o_TimelineFrame.getLiveShowMediaVIP();
		if(o_LiveShowMediaVIP==null)
		{
			return;
		}
		// Collect jingle descriptions from selected objects
		// . Of sound vip
		for(int intObject=0; intObject<o_LiveShowSoundVIP.getSelectedObjectsCount(); intObject++)
		{
			// Get selected object
			o_LiveShowObjectInterface = o_LiveShowSoundVIP.getSelectedObjectInterface(intObject);
			if(o_LiveShowObjectInterface==null)
			{
				continue;
			}
			// Scene bridges ?
			if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
			{
				// Remember first one for scene description
				if( (o_LiveShowSceneBridge_First==null) ||
					(o_LiveShowSceneBridge_First.getFrameStart()>o_LiveShowObjectInterface.getFrameStart()))
				{
					o_LiveShowSceneBridge_First = (LiveShowSceneBridge)o_LiveShowObjectInterface;
				}
				continue;
			}
			// Collect description and remember earliest start
			o_LiveShowObjectDescriptions.add(o_LiveShowObjectInterface.getDescription().clone(null));
			if(o_LiveShowObjectInterface.getFrameStart()<longMinFrameStart)
			{
				longMinFrameStart = o_LiveShowObjectInterface.getFrameStart();				
			}
			// Check if jingle exists already
			o_JinglePanel = LiveShowInternalFrame_PlayJingles.getSoundJinglePanel();
			o_Jingle = o_JinglePanel.getJingleViewByName(o_LiveShowObjectInterface.getName());
			if(o_Jingle==null)
			{
				intNewJingleToCreate++;
			}
		}
		// . Of DMX vip
		for(int intObject=0; intObject<o_LiveShowDMXVIP.getSelectedObjectsCount(); intObject++)
		{
			// Get selected object
			o_LiveShowObjectInterface = o_LiveShowDMXVIP.getSelectedObjectInterface(intObject);
			if(o_LiveShowObjectInterface==null)
			{
				continue;
			}
			// Scene bridges ?
			if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
			{
				// Remember first one for scene description
				if( (o_LiveShowSceneBridge_First==null) ||
					(o_LiveShowSceneBridge_First.getFrameStart()>o_LiveShowObjectInterface.getFrameStart()))
				{
					o_LiveShowSceneBridge_First = (LiveShowSceneBridge)o_LiveShowObjectInterface;
				}
				continue;
			}
			// Collect description and remember earliest start
			o_LiveShowObjectDescriptions.add(o_LiveShowObjectInterface.getDescription().clone(null));
			if(o_LiveShowObjectInterface.getFrameStart()<longMinFrameStart)
			{
				longMinFrameStart = o_LiveShowObjectInterface.getFrameStart();				
			}
			// Check if jingle exists already
			o_JinglePanel = LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
			o_Jingle = o_JinglePanel.getJingleViewByName(o_LiveShowObjectInterface.getName());
			if(o_Jingle==null)
			{
				intNewJingleToCreate++;
			}
		}
		// . Of Media vip
		for(int intObject=0; intObject<o_LiveShowMediaVIP.getSelectedObjectsCount(); intObject++)
		{
			// Get selected object
			o_LiveShowObjectInterface = o_LiveShowMediaVIP.getSelectedObjectInterface(intObject);
			if(o_LiveShowObjectInterface==null)
			{
				continue;
			}
			// Scene bridges ?
			if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
			{
				// Remember first one for scene description
				if( (o_LiveShowSceneBridge_First==null) ||
					(o_LiveShowSceneBridge_First.getFrameStart()>o_LiveShowObjectInterface.getFrameStart()))
				{
					o_LiveShowSceneBridge_First = (LiveShowSceneBridge)o_LiveShowObjectInterface;
				}
				continue;
			}
			// Collect description and remember earliest start
			o_LiveShowObjectDescriptions.add(o_LiveShowObjectInterface.getDescription().clone(null));
			if(o_LiveShowObjectInterface.getFrameStart()<longMinFrameStart)
			{
				longMinFrameStart = o_LiveShowObjectInterface.getFrameStart();				
			}
			// Check if jingle exists already
			o_JinglePanel = LiveShowInternalFrame_PlayJingles.getMediaJinglePanel();
			o_Jingle = o_JinglePanel.getJingleViewByName(o_LiveShowObjectInterface.getName());
			if(o_Jingle==null)
			{
				intNewJingleToCreate++;
			}
		}
		// No descriptions collected -> nothing selected
		if(o_LiveShowObjectDescriptions.size()<=0)
		{
			return;
		}
		// Check user that really a lot of jingles will be created
		if(!checkManyNewJingle(intNewJingleToCreate))
		{
			return;
		}
		// Adjust start times to groups start
		// . Use the first scene object for distance to selected objects
		if(o_LiveShowSceneBridge_First!=null)
		{
			longFrame_Start = o_LiveShowSceneBridge_First.getFrameStart();
			if(longFrame_Start>longMinFrameStart)
			{
				longFrame_Start = longMinFrameStart;
			}
		}
		else
		{
			longFrame_Start = longMinFrameStart;
		}

		// The descriptions are shifted and flagged before the overwrite check, which reads only
		// their types and names.
		for(int intDescription=0; intDescription<o_LiveShowObjectDescriptions.size(); intDescription++)
		{
			o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intDescription);
			o_LiveShowObjectDescription.setID_New(); // IMPORTANT
			o_LiveShowObjectDescription.setIsJingle(true);
			o_LiveShowObjectDescription.setFrameStart(o_LiveShowObjectDescription.getFrameStart()-longFrame_Start);
		}
		// Check if the old selected group is overwritten and if that's affects other groups
		if(!checkOverwriteOtherGroups(o_LiveShowJingleGroup, o_LiveShowObjectDescriptions))
		{
			return;
		}
		// Remove old jingles from group
		o_LiveShowJingleGroup.clearJingleInterfaces();
		// deselect jingle views
		LiveShowInternalFrame_PlayJingles.clearSelectedJingles();
		// Add jingle objects to the jingle group
		for(int intDescription=0; intDescription<o_LiveShowObjectDescriptions.size(); intDescription++)
		{
			o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intDescription);
			if(o_LiveShowObjectDescription==null)
			{
				continue;
			}
			// Object has name a name ?
			if(o_LiveShowObjectDescription.getName().length()<=0)
			{
				// No name then use name from scene
				if(o_LiveShowSceneBridge_First!=null)
				{
					o_LiveShowObjectDescription.setName(NameExtension.getPrefix(o_LiveShowSceneBridge_First.getName()));
				}
			}
			// Check if object exists already in jingle panel view
			// . Sound
			if(o_LiveShowObjectDescription.getObjectType()==1)
			{
				o_Jingle = null;
				// Get jingle panel
				o_JinglePanel = LiveShowInternalFrame_PlayJingles.getSoundJinglePanel();
				if(o_JinglePanel==null)
				{
					continue;
				}
				// Get jingle view. If null then jingle doesn't exist
				o_Jingle = o_JinglePanel.getJingleViewByName(o_LiveShowObjectDescription.getName());
				// Exists in jingle panel
				if(o_Jingle!=null)
				{
					// Overwrite it
					o_LiveShowObjectDescription.setID(o_Jingle.getJingleID());
					o_Jingle.setLiveShowObject(null);
					LiveShowSoundObject o_Object = new LiveShowSoundObject(o_LiveShowObjectDescription);
					o_Jingle.setLiveShowObject(o_Object);					
				}
				// No
				else
				{
					// Create new jingle
					o_Jingle = LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles().createJingle(o_LiveShowObjectDescription);
					if(o_Jingle==null)
					{
						continue;
					}
					// Only newly created jingles are stacked and counted. Overwritten ones keep
					// their place in the panel.
					o_Jingle.setPosition(intNewSoundJingle*intPositionDiff, intNewSoundJingle*intPositionDiff);
					intNewSoundJingle++;
				}
			}
			// . DMX
			if(o_LiveShowObjectDescription.getObjectType()==11)
			{
				o_Jingle = null;
				// Get jingle panel
				o_JinglePanel = LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
				if(o_JinglePanel==null)
				{
					continue;
				}
				// Get jingle view. If null then jingle doesn't exist
				o_Jingle = o_JinglePanel.getJingleViewByName(o_LiveShowObjectDescription.getName());
				// Exists in jingle panel
				if(o_Jingle!=null)
				{
					// Overwrite it
					o_LiveShowObjectDescription.setID(o_Jingle.getJingleID());
					o_Jingle.setLiveShowObject(null);
					LiveShowDMXObject o_Object = new LiveShowDMXObject(o_LiveShowObjectDescription);
					o_Jingle.setLiveShowObject(o_Object);					
				}
				// No
				else
				{
					// Create new jingle
					o_Jingle = LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles().createJingle(o_LiveShowObjectDescription);
					if(o_Jingle==null)
					{
						continue;
					}
					o_Jingle.setPosition(intNewDMXJingle*intPositionDiff, intNewDMXJingle*intPositionDiff);
					intNewDMXJingle++;
				}
			}
			// . Media
			if(o_LiveShowObjectDescription.getObjectType()==21)
			{
				o_Jingle = null;
				// Set producer as jingle
				LiveShowMediaObjectDescription o_MediaDescription = (LiveShowMediaObjectDescription)o_LiveShowObjectDescription;
				o_MediaDescription.setProducer("jingle");
				// Get jingle panel
				o_JinglePanel = LiveShowInternalFrame_PlayJingles.getMediaJinglePanel();
				if(o_JinglePanel==null)
				{
					continue;
				}
				// Get jingle view. If null then jingle doesn't exist
				o_Jingle = o_JinglePanel.getJingleViewByName(o_LiveShowObjectDescription.getName());
				// Exists in jingle panel
				if(o_Jingle!=null)
				{
					// Overwrite it
					o_LiveShowObjectDescription.setID(o_Jingle.getJingleID());
					o_Jingle.setLiveShowObject(null);
					LiveShowMediaObject o_Object = new LiveShowMediaObject((LiveShowMediaObjectDescription)o_LiveShowObjectDescription);
					o_Jingle.setLiveShowObject(o_Object);					
				}
				// No
				else
				{
					// Create new jingle
					o_Jingle = LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles().createJingle(o_LiveShowObjectDescription);
					if(o_Jingle==null)
					{
						continue;
					}
					o_Jingle.setPosition(intNewMediaJingle*intPositionDiff, intNewMediaJingle*intPositionDiff);
					intNewMediaJingle++;
				}
			}
			// . SPIT
			if(o_LiveShowObjectDescription.getObjectType()==25)
			{
				o_Jingle = null;
				// Get jingle panel
				o_JinglePanel = LiveShowInternalFrame_PlayJingles.getMediaJinglePanel();
				if(o_JinglePanel==null)
				{
					continue;
				}
				// Get jingle view. If null then jingle doesn't exist
				o_Jingle = o_JinglePanel.getJingleViewByName(o_LiveShowObjectDescription.getName());
				// Exists in jingle panel
				if(o_Jingle!=null)
				{
					// Overwrite it
					o_LiveShowObjectDescription.setID(o_Jingle.getJingleID());
					o_Jingle.setLiveShowObject(null);
					LiveShowSPITObject o_Object = new LiveShowSPITObject((LiveShowSPITObjectDescription)(Object)o_LiveShowObjectDescription);
					o_Jingle.setLiveShowObject(o_Object);					
				}
				// No
				else
				{
					// Create new jingle
					o_Jingle = LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles().createJingle(o_LiveShowObjectDescription);
					if(o_Jingle==null)
					{
						continue;
					}
					o_Jingle.setPosition(intNewMediaJingle*intPositionDiff, intNewMediaJingle*intPositionDiff);
					intNewMediaJingle++;
				}
			}
			// Add to group
			o_LiveShowJingleGroup.addJingleInterface_Sorted(o_Jingle);
			// Mark jingle in view as selected
			LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles().addSelectedJingle(o_Jingle);
		}
		// Rebuild jingle group
		LiveShowJingleGroup.addGroup(o_LiveShowJingleGroup);
		o_LiveShowJingleGroup.createJingleGroupRemoteObjects();		
		// Select
		clearSelectedGroups();
		addSelectedGroup(o_LiveShowJingleGroup);
		scrollTo(o_LiveShowJingleGroup);
	}

    private boolean checkOverwriteOtherGroups(LiveShowJingleGroup p_SelectedJingleGroup, ArrayList<LiveShowObjectDescription> p_LiveShowObjectDescriptions)
    {
		// Returns true when the overwrite may go ahead: either no other group holds a jingle that
		// has a description's name in that description's panel, or the user agrees. A null group,
		// a null list or an empty list return false.
		LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = null;
		LiveShowJingleGroup o_JingleGroup 									= null;
		LiveShowJingle.JingleInterface o_Jingle										= null;
    	// checks
    	if(p_SelectedJingleGroup==null)
    	{
    		return false;
    	}
    	if(p_LiveShowObjectDescriptions==null)
    	{
    		return false;
    	}
    	if(p_LiveShowObjectDescriptions.size()<=0)
    	{
    		return false;
    	}
    	// Collect affected groups
    	ArrayList<LiveShowJingleGroup> o_AffectedGroups = new ArrayList<LiveShowJingleGroup>();
    	LiveShowObjectDescription o_LiveShowObjectDescription = null;
    	for(int intDescription=0; intDescription<p_LiveShowObjectDescriptions.size(); intDescription++)
		{
			o_LiveShowObjectDescription = p_LiveShowObjectDescriptions.get(intDescription);
			if(o_LiveShowObjectDescription==null)
			{
				continue;
			}
			// Get jingle panel by object type (sound, DMX, media, SPIT)
    		if(o_LiveShowObjectDescription.getObjectType()==1)
    		{
    			o_JinglePanel = LiveShowInternalFrame_PlayJingles.getSoundJinglePanel();
    		}
    		else if(o_LiveShowObjectDescription.getObjectType()==11)
    		{
    			o_JinglePanel = LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
    		}
    		else if(o_LiveShowObjectDescription.getObjectType()==21)
    		{
    			o_JinglePanel = LiveShowInternalFrame_PlayJingles.getMediaJinglePanel();
    		}
    		else if(o_LiveShowObjectDescription.getObjectType()==25)
    		{
    			o_JinglePanel = LiveShowInternalFrame_PlayJingles.getMediaJinglePanel();
    		}
    		else
    		{
    			// Types other than the four listed are skipped and never mark a group as affected.
    			continue;
    		}
    		// Check if reference jingle exists
    		o_Jingle = o_JinglePanel.getJingleViewByName(o_LiveShowObjectDescription.getName());
    		if(o_Jingle!=null)
    		{
    			// Check in all groups whether the edited jingle is assigned to more than one group
    			for(int intJingleGroup=0; intJingleGroup<getGroupCount(); intJingleGroup++)
    			{
    				o_JingleGroup = getGroup(intJingleGroup);
    				if((o_JingleGroup!=null)&&
    				   (o_JingleGroup!=p_SelectedJingleGroup)&&
    				   (o_JingleGroup.contains(o_Jingle)))
    				{
	    				if(!o_AffectedGroups.contains(o_JingleGroup))
	    				{
	    					o_AffectedGroups.add(o_JingleGroup);
	    				}    					
    				}
    			}
    		}
		}
    	if(o_AffectedGroups.size()<=0)
    	{
    		return true;
    	}
    	// Ask user about overwriting and other affected groups
    	StringBuilder o_StringBuilder = new StringBuilder();
    	o_StringBuilder.append("<html>");
    	o_StringBuilder.append(CONFIRM_OVERWRITEJINGLE_NOTE);
    	o_StringBuilder.append("<br>");
    	o_StringBuilder.append(CONFIRM_OVERWRITEJINGLE_ACTUALGROUP);
    	o_StringBuilder.append("<br>");
    	o_StringBuilder.append(p_SelectedJingleGroup.getName());
    	o_StringBuilder.append("<br>");
    	o_StringBuilder.append(CONFIRM_OVERWRITEJINGLE_AFFECTEDGROUPS);
    	for(int intAffectedGroup=0; intAffectedGroup<o_AffectedGroups.size(); intAffectedGroup++)
    	{
    		o_JingleGroup = o_AffectedGroups.get(intAffectedGroup);
    		if(o_JingleGroup!=null)
    		{
    	    	o_StringBuilder.append("<br>");
    	    	o_StringBuilder.append(o_JingleGroup.getName());
    		}
    	}
    	o_StringBuilder.append("<br>");
    	o_StringBuilder.append("<br>");
    	o_StringBuilder.append(CONFIRM_OVERWRITEJINGLE_QUESTION);
    	o_StringBuilder.append("</html>");

    	// Only NO_OPTION refuses; every other value returned by the dialog is treated as
    	// agreement.
    	int intAnswer = JOptionDialog.showConfirmDialog(null, o_StringBuilder.toString(), 
													   CONFIRM_TITLE_OVERWRITEJINGLE, 
													   JOptionPane.YES_NO_OPTION, JOptionPane.NO_OPTION);	
    	if(intAnswer==JOptionPane.NO_OPTION)
    	{
    		return false;
    	}
    	else
    	{
    		return true;
    	}
    }        
    
	private boolean checkManyNewJingle(int p_NewJingleCount)
	{
		// Prompts only when the count is strictly above SHOWCONFIRMMESSAGE_NEWJIMGLECOUNT: with
		// the default of 10, ten new jingles pass silently and eleven ask. As in
		// checkOverwriteOtherGroups, only a NO answer returns false.
		if(p_NewJingleCount>SHOWCONFIRMMESSAGE_NEWJIMGLECOUNT)
		{
	    	int intAnswer = JOptionDialog.showConfirmDialog(null, CONFIRM_MANYJINGLESTOCREATE, 
	    													String.valueOf(p_NewJingleCount)+" "+CONFIRM_TITLE_MANYJINGLESTOCREATE, 
	    													JOptionPane.YES_NO_OPTION, JOptionPane.NO_OPTION);	
	    	if(intAnswer==JOptionPane.NO_OPTION)
	    	{
	    		return false;
	    	}
	    	else
	    	{
	    		return true;
	    	}			
		}
		else
		{
			return true;
		}
	}
	
	// ########################################
	// # Undo
	// ########################################
	/**
	 * Start undo of import jingle group
	 */
	public void startUndoAction_JingleGroupToTimeline(int p_Action, final String p_ActionString, LiveShowVIP p_LiveShowVIP)
	{
		// Define variables to use
		LiveShowUndo o_LiveShowUndo = null;
		
		// Check parameters -> exit if error happens
		if(p_LiveShowVIP==null)
		{
			return;
		}
		// A null view, or a view without an undo object, means the import runs without undo
		// recording, and the matching end call returns the same way.
		o_LiveShowUndo = p_LiveShowVIP.getLiveShowUndo();
		if(o_LiveShowUndo==null)
		{
			return;
		}	
		// Start undo if not disabled
		if(o_LiveShowUndo.checkStartAction(p_Action))
		{
			o_LiveShowUndo.startAction(p_Action, p_ActionString, p_LiveShowVIP, null);
		}
	}

	/**
	 * End undo for import jingle group
	 */
	public void endUndoAction_JingleGroupToTimeline(int p_Action, boolean p_Success, LiveShowVIP p_LiveShowVIP)
	{
		// Define variables to use
		LiveShowUndo o_LiveShowUndo = null;
		
		// Check parameters -> exit if error happens
		if(p_LiveShowVIP==null)
		{
			return;
		}
		o_LiveShowUndo = p_LiveShowVIP.getLiveShowUndo();
		if(o_LiveShowUndo==null)
		{
			return;
		}		
		// End undo if not disabled
		if(o_LiveShowUndo.checkEndAction(p_Action))
		{
			// The view's selection status is cloned at the end and passed to endAction with the
			// success flag. After timeline_InsertSelectedGroup, that selection holds the imported
			// objects and the first bridge.
			LiveShowVIP.LiveShowVIPStatus o_Status = p_LiveShowVIP.getStatusSelected_Cloned();
			o_LiveShowUndo.endAction(p_Success, p_Action, p_LiveShowVIP, o_Status);
		}
	}	
	
	// ########################################
    // # Group access
    // ########################################
	public static void clearSelectedGroups()
	{
		// Static, so a constructed panel is needed: both lines go through s_SelfReference.
		// refreshUI is called right after the clear to update the buttons.
		LiveShowJingleGroup.getGroupTableModel().clearSelection(s_SelfReference.jTable_Groups);
		s_SelfReference.refreshUI();
	}
    
	public static void addSelectedGroup(LiveShowJingleGroup p_LiveShowJingleGroup)
	{
		if(p_LiveShowJingleGroup==null)
		{
			return;
		}
		// Adds to the table selection rather than replacing it. A null group is ignored.
		LiveShowJingleGroup.getGroupTableModel().addSelectedElement(s_SelfReference.jTable_Groups, p_LiveShowJingleGroup);
		s_SelfReference.refreshUI();
	}

	public static void scrollTo(LiveShowJingleGroup p_LiveShowJingleGroup)
	{
		if(p_LiveShowJingleGroup==null)
		{
			return;
		}
		// The argument is only checked for null. Scrolling goes to the table's current selection,
		// so callers select the group first, as timeline_CreateGroup does.
		LiveShowJingleGroup.getGroupTableModel().scrollToSelection(s_SelfReference.jTable_Groups);
	}

	private void refreshUI()
	{
		// Reads the static selection list under s_SyncSelection. With none selected, the
		// selection-dependent buttons are disabled. With one, the single-group actions are enabled
		// too. With two or more, only remove, group-to-selection and start are enabled here. Start
		// may then be switched off again by refreshPlayStatus.
		synchronized(s_SyncSelection)
		{
			// Group selected ?
			if(s_SelectedJingleGroups.size()<=0)
			{
				jButton_SelectionToGroup.setEnabled(false);				
				jButton_RemoveGroup.setEnabled(false);
				jButton_GroupToSelection.setEnabled(false);
				jButton_GrouptOverwriteFromTimeline.setEnabled(false);
				jButton_GrouptToTimeline.setEnabled(false);
			}
			else
			{
				// Exactly one selected ?
				if(s_SelectedJingleGroups.size()==1)
				{
					// Allow single group actions
					jButton_SelectionToGroup.setEnabled(true);
					jButton_GrouptOverwriteFromTimeline.setEnabled(true);
					jButton_GrouptToTimeline.setEnabled(true);
				}
				else // more than one
				{
					jButton_SelectionToGroup.setEnabled(false);
					jButton_GrouptOverwriteFromTimeline.setEnabled(false);
					jButton_GrouptToTimeline.setEnabled(false);
				}
				// Remove always allowed
				jButton_RemoveGroup.setEnabled(true);
				// Reselect and play allowed
				jButton_GroupToSelection.setEnabled(true);
				jButton_PlayStart.setEnabled(true);
			}
		}
		// Called outside the synchronized block; refreshPlayStatus takes the same lock itself.
		refreshPlayStatus();
	}
	
	public void refreshPlayStatus()
	{
		// Each flag becomes true if at least one selected group reports it, so a mixed selection
		// enables the union of the groups' actions.
		boolean boolPlayStartEnabled = false;
		boolean boolPlayFadeInPauseEnabled = false;
		boolean boolPlayFadeOutEnabled = false;
		boolean boolPlayPauseEnabled = false;
		boolean boolPlayStopEnabled = false;
		LiveShowJingleGroup o_LiveShowJingleGroup = null;
		
		synchronized(s_SyncSelection)
		{
			// Check selection of groups
			for(int intGroup=0; intGroup<s_SelectedJingleGroups.size(); intGroup++)
			{
				o_LiveShowJingleGroup = s_SelectedJingleGroups.get(intGroup);
				if(o_LiveShowJingleGroup.getPlayStartEnabled())
				{
					boolPlayStartEnabled = true;
				}
				if(o_LiveShowJingleGroup.getPlayFadeInEnabled())
				{
					boolPlayFadeInPauseEnabled = true;
				}
				if(o_LiveShowJingleGroup.getPlayFadeOutEnabled())
				{
					boolPlayFadeOutEnabled = true;
				}
				if(o_LiveShowJingleGroup.getPlayPauseEnabled())
				{
					boolPlayPauseEnabled = true;
				}
				if(o_LiveShowJingleGroup.getPlayStopEnabled())
				{
					boolPlayStopEnabled = true;
				}
				// Fade-in-pause is also offered for any group that can start but cannot stop, so
				// it becomes available whenever a plain start is.
				if(o_LiveShowJingleGroup.getPlayStartEnabled()&&
				   !o_LiveShowJingleGroup.getPlayStopEnabled())
				{
					boolPlayFadeInPauseEnabled = true;
				}
			}
		}

		// Start /StartFadeOut
		if(boolPlayStartEnabled)
		{
			// Not already running means start normal
			if(!boolPlayStopEnabled)
			{
				jButton_PlayStart.setIcon(PlayControlPanel.ICON_PLAYSTART_32);
				jButton_PlayStart.setToolTipText(PLAY_START);
			}
			// Already running means stop with fadeout
			else
			{
				jButton_PlayStart.setIcon(PlayControlPanel.ICON_PLAYSTARTFADEOUT_32);
				jButton_PlayStart.setToolTipText(PLAY_STARTFADEOUT);
			}
			jButton_PlayStart.setEnabled(true);
		}
		else
		{
			jButton_PlayStart.setEnabled(false);
		}
		// Fade in
		if(boolPlayFadeInPauseEnabled)
		{
			jButton_PlayFadeInPause.setEnabled(true);
		}
		else
		{
			jButton_PlayFadeInPause.setEnabled(false);
		}
		// Fade out
		if(boolPlayFadeOutEnabled)
		{
			jButton_PlayFadeOut.setVisible(true);
			jButton_PlayFadeInPause.setVisible(false);
		}
		else
		{
			jButton_PlayFadeOut.setVisible(false);
			jButton_PlayFadeInPause.setVisible(true);
		}
		// Pause
		jButton_PlayPause.setEnabled(boolPlayPauseEnabled);
		// Stop
		jButton_PlayStop.setEnabled(boolPlayStopEnabled);
	}
	
    // ########################################
    // # Playback
    // ########################################
	public boolean playSelectedJingleGroupsRunning()
	{
		boolean boolRunning = false;
		LiveShowJingleGroup o_LiveShowJingleGroup = null;
		
		// Stops at the first selected group that reports a running jingle. With no selection, the
		// result is false.
		synchronized(s_SyncSelection)
		{
			for(int intGroup=0; intGroup<s_SelectedJingleGroups.size(); intGroup++)
			{
				o_LiveShowJingleGroup = s_SelectedJingleGroups.get(intGroup);
				if(o_LiveShowJingleGroup.getPlayJingleRunning())
				{
					return true;
				}
			}			
		}
		return boolRunning;
	}
	
	public void playSelectedJingleGroups()
	{
		LiveShowJingleGroup o_LiveShowJingleGroup = null;
		
		// playStart is called on each selected group while the selection lock is held, so
		// refreshSelectedGroups cannot rebuild the list halfway through.
		synchronized(s_SyncSelection)
		{
			// Start all selected groups
			for(int intGroup=0; intGroup<s_SelectedJingleGroups.size(); intGroup++)
			{
				o_LiveShowJingleGroup = s_SelectedJingleGroups.get(intGroup);
				o_LiveShowJingleGroup.playStart();
			}
		}
	}

	public void playFadeInPauseSelectedJingleGroups()
	{
		LiveShowJingleGroup o_LiveShowJingleGroup = null;
		
		synchronized(s_SyncSelection)
		{
			// Fade in all selected groups
			for(int intGroup=0; intGroup<s_SelectedJingleGroups.size(); intGroup++)
			{
				o_LiveShowJingleGroup = s_SelectedJingleGroups.get(intGroup);
				o_LiveShowJingleGroup.playFadeInPause();
			}
		}
	}

	public void playFadeOutSelectedJingleGroups()
	{
		LiveShowJingleGroup o_LiveShowJingleGroup = null;
		
		synchronized(s_SyncSelection)
		{
			// Fade out all selected groups
			for(int intGroup=0; intGroup<s_SelectedJingleGroups.size(); intGroup++)
			{
				o_LiveShowJingleGroup = s_SelectedJingleGroups.get(intGroup);
				o_LiveShowJingleGroup.playFadeOut();
			}
		}
	}

	public void stopSelectedJingleGroups()
	{
		LiveShowJingleGroup o_LiveShowJingleGroup = null;
		
		synchronized(s_SyncSelection)
		{
			// Stop all selected groups
			for(int intGroup=0; intGroup<s_SelectedJingleGroups.size(); intGroup++)
			{
				o_LiveShowJingleGroup = s_SelectedJingleGroups.get(intGroup);
				o_LiveShowJingleGroup.playStop();
			}
		}
	}
	
	// ########################################
    // # Action events of user interface stuff
    // ########################################
    private void jButton_NewGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_NewGroupActionPerformed
    	newGroup();
    }//GEN-LAST:event_jButton_NewGroupActionPerformed

    private void jButton_SelectionToGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_SelectionToGroupActionPerformed

    	// Acts only when exactly one row is selected. It converts the view row to a model row and
    	// calls resetObjects on that group, and refreshUI keeps this button disabled otherwise.
    	int model;
    	LiveShowJingleGroup o_Group;
    	
    	// Find selected group
    	if (jTable_Groups.getSelectedRowCount()!=1)
    	{
    		return;
    	}
    	int intIndex = jTable_Groups.getSelectedRow();
    	if(intIndex<0)
    	{
    		return;
    	}
    	// Convert row to model index and get group
    	model = jTable_Groups.convertRowIndexToModel(intIndex);
    	o_Group = LiveShowJingleGroup.getGroup(model);
    	if(o_Group==null)
    	{
    		return;
    	}
    	// Reset the objects of the group
    	o_Group.resetObjects();
    }//GEN-LAST:event_jButton_SelectionToGroupActionPerformed

    private void jButton_RemoveGroupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RemoveGroupActionPerformed
    	deleteSelectedGroups();
    }//GEN-LAST:event_jButton_RemoveGroupActionPerformed

    private void jButton_GroupToSelectionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_GroupToSelectionActionPerformed
    	// Define variables to use
    	int[] intSelectedRows = null;
    	LiveShowJingleGroup o_Group = null;
    	int intRowModel;
    	int intObjectCount 									= 0;
    	LiveShowInternalFrame_PlayJingles o_InternalFramePlayJingles = null;
    	LiveShowJingle.JingleInterface o_JingleInterface 				= null;
    	
    	// Get selected group rows
    	intSelectedRows = jTable_Groups.getSelectedRows();
    	if(intSelectedRows.length<=0)
    	{
    		return;
    	}
    	// Get play jingles frame
		o_InternalFramePlayJingles = LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles();
		if(o_InternalFramePlayJingles==null)
		{
			return;
		}
		// Clear selection
		LiveShowInternalFrame_PlayJingles.clearSelectedJingles();
    	// Get jingle interfaces from selected groups and select it in jingle panel view
    	for (int intSelectedRow = intSelectedRows.length - 1; intSelectedRow >= 0; intSelectedRow--)
		{
			o_Group = null;
			// Rows that fail conversion or lookup are skipped, as in deleteSelectedGroups.
			try
			{
				// Get group of selected row
				intRowModel = jTable_Groups.convertRowIndexToModel(intSelectedRows[intSelectedRow]);
				o_Group = LiveShowJingleGroup.getGroupTableModel().getGroup(intRowModel);
			}
			catch (Exception e)
			{
				continue;
			}
			if(o_Group==null)
			{
				continue;
			}
			intObjectCount = o_Group.getJingleInterfaceCount();
			for(int intDMXDevice=0; intDMXDevice<intObjectCount; intDMXDevice++)
			{
				o_JingleInterface = o_Group.getJingleInterface(intDMXDevice);
				o_InternalFramePlayJingles.addSelectedJingle(o_JingleInterface);
			}
		}			
    	// Layer up frame
    	LiveShowProjectDesktop.toFrontInternalFrame(o_InternalFramePlayJingles);
    }//GEN-LAST:event_jButton_GroupToSelectionActionPerformed

    private void jButton_RemoveEmptyGroupsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_RemoveEmptyGroupsActionPerformed
    	// With no groups, nothing is called; otherwise clearEmptyGroups decides which groups go.
    	int intGroupCount = LiveShowJingleGroup.getGroupCount();
    	if(intGroupCount==0)
    	{
    		return;
    	}
    	LiveShowJingleGroup.clearEmptyGroups();
    }//GEN-LAST:event_jButton_RemoveEmptyGroupsActionPerformed

    private void jButton_PlayStartActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_PlayStartActionPerformed
    	playSelectedJingleGroups();
    }//GEN-LAST:event_jButton_PlayStartActionPerformed

    private void jButton_PlayPauseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_PlayPauseActionPerformed
    	// Pause is handled inline with the same locked loop as the other play actions, calling
    	// playPause on each selected group.
    	LiveShowJingleGroup o_LiveShowJingleGroup = null;
    	
    	synchronized(s_SyncSelection)
    	{
			// Pause all selected groups
			for(int intGroup=0; intGroup<s_SelectedJingleGroups.size(); intGroup++)
			{
				o_LiveShowJingleGroup = s_SelectedJingleGroups.get(intGroup);
				o_LiveShowJingleGroup.playPause();
			}
    	}	
    }//GEN-LAST:event_jButton_PlayPauseActionPerformed

    private void jButton_PlayStopActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_PlayStopActionPerformed
    	stopSelectedJingleGroups();
    }//GEN-LAST:event_jButton_PlayStopActionPerformed

    private void jButton_PlayFadeInPauseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_PlayFadeInPauseActionPerformed
        playFadeInPauseSelectedJingleGroups();
    }//GEN-LAST:event_jButton_PlayFadeInPauseActionPerformed

    private void jButton_PlayFadeOutActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_PlayFadeOutActionPerformed
        playFadeOutSelectedJingleGroups();
    }//GEN-LAST:event_jButton_PlayFadeOutActionPerformed

    private void jTextField_FilterKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField_FilterKeyReleased
        // The selection is cleared before filtering, so the selected-groups list does not keep
        // groups whose rows the new filter hides or moves.
        clearSelectedGroups();
    	LiveShowJingleGroup.getGroupTableModel().filter(jTextField_Filter.getText());
    }//GEN-LAST:event_jTextField_FilterKeyReleased

    private void jButton_GroupNewFromTimelineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_GroupNewFromTimelineActionPerformed
        timeline_CreateGroup();
    }//GEN-LAST:event_jButton_GroupNewFromTimelineActionPerformed

    private void jButton_GrouptToTimelineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_GrouptToTimelineActionPerformed
        timeline_InsertSelectedGroup();
    }//GEN-LAST:event_jButton_GrouptToTimelineActionPerformed

    private void jButton_GrouptOverwriteFromTimelineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_GrouptOverwriteFromTimelineActionPerformed
        timeline_OverwriteSelectedGroup();
    }//GEN-LAST:event_jButton_GrouptOverwriteFromTimelineActionPerformed

    // ########################################
	// # Access to selected groups
	// ########################################
	public static void refreshSelectedGroups()
	{
		int intRowModel;
    	LiveShowJingleGroup o_Group;
    	int[] intSelectedRows = null;
		
		// Rebuilds the list from scratch under the lock. Rows are walked last to first, so the
		// list holds groups in reverse row order; with one selected row, getSelectedGroup(0) is
		// that row's group. An empty table selection leaves the list empty.
		synchronized(s_SyncSelection)
		{
	    	s_SelectedJingleGroups.clear();

	    	intSelectedRows = s_SelfReference.jTable_Groups.getSelectedRows();
	    	if(intSelectedRows.length<=0)
	    	{
	    		return;
	    	}
	    	// Collect the groups of the selected rows
	    	for (int intSelectedRow = intSelectedRows.length - 1; intSelectedRow >= 0; intSelectedRow--)
			{
				o_Group = null;
				try
				{
					// Get group of selected row
					intRowModel = s_SelfReference.jTable_Groups.convertRowIndexToModel(intSelectedRows[intSelectedRow]);
					o_Group = LiveShowJingleGroup.getGroupTableModel().getGroup(intRowModel);
				}
				catch (Exception e)
				{
					continue;
				}
				if(o_Group==null)
				{
					continue;
				}
				s_SelectedJingleGroups.add(o_Group);
			}
    	}
	}

	public static int getSelectedGroupCount()
	{
		int intReturn = 0;
		
		synchronized(s_SyncSelection)
		{
			intReturn = s_SelectedJingleGroups.size();
		}
		return intReturn;
	}	
	
	public static LiveShowJingleGroup getSelectedGroup(int p_Index)
	{
		// A negative index returns null without taking the lock. The upper bound is checked inside
		// the lock, so the size check and the get see the same list.
		if(p_Index<0)
    	{
    		return null;
    	}
		
		synchronized(s_SyncSelection)
		{
			if(p_Index>=s_SelectedJingleGroups.size())
			{
				return null;
			}
			else
			{
				return s_SelectedJingleGroups.get(p_Index);
			}
		}
	}
	
	
	// ########################################
    // # Drag&Drop methods
    // ########################################
    public void dragGestureRecognized(DragGestureEvent dge) {
    }

    public void dragEnter(DragSourceDragEvent dsde) {
    }

    public void dragOver(DragSourceDragEvent dsde) {
    }

    public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    public void dragExit(DragSourceEvent dse) {
    }

    public void dragDropEnd(DragSourceDropEvent dsde) {
    }

	// ########################################
    // # ListSelectionListener implementation
    // ########################################
	/** 
	 * Selection has been changed. 
	 * Refresh the selected groups and the buttons.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// Events with getValueIsAdjusting true are skipped, so dragging across rows rebuilds the
		// list and the buttons once, when the selection settles.
		if(e.getValueIsAdjusting())
		{
			return;
		}
		refreshSelectedGroups();
		refreshUI();
	}
	
	// ########################################
	// # FrameParent to get access to parent frame 
	// ########################################
	/** Frame parent */
	public static FrameParent s_FrameParent = null;
	
	/**
	 * Show parent internal frame - for toFront method.
	 */
	public static void showFrame()
	{
		// Does nothing until setFrameParent has been called with a parent.
		if(s_FrameParent!=null)
		{
			s_FrameParent.showFrame();
		}
	}
	
	/**
	 * Set frame parent.
	 */
	public static void setFrameParent(FrameParent p_FrameParent)
	{
		s_FrameParent = p_FrameParent;
	}

	// ########################################
	// # Play status of group -> group play handling for buttons...
	// ########################################
	/** Event if the play status of a jingle group changes */
	public void propertyChange(PropertyChangeEvent evt) 
	{
		LiveShowJingleGroup o_LiveShowJingleGroup = null;
		
		// Source is jingle group ?
		if(evt.getSource() instanceof LiveShowJingleGroup)
		{
			// Only "jingleGroupPlayStatus" events from a LiveShowJingleGroup are handled. The
			// table is repainted for any such group, but the play buttons are refreshed only when
			// that group is among the selected ones.
			o_LiveShowJingleGroup = (LiveShowJingleGroup)evt.getSource();
			// Activity ?
			if("jingleGroupPlayStatus".equals(evt.getPropertyName()))
			{
				synchronized(s_SyncSelection)
				{
					// Update Table
					jTable_Groups.repaint();

					// Group is selected ?
					if(!s_SelectedJingleGroups.contains(o_LiveShowJingleGroup))
					{
						return;
					}
				}
				// Update buttons on the event queue: the events come from the plays' threads, so the
				// refreshes run one after another and the last one shows the final status.
				EventQueueHandler.invokeLater(new Runnable()
				{
					public void run()
					{
						refreshPlayStatus();
					}
				});
			}
		}
	}
	
}
