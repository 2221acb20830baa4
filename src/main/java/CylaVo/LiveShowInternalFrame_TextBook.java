package CylaVo;

import FileToolPackage.FileSelection;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowTimerDisplay;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import MainPackage.LiveShowProjectDesktop;

import RTFPackage.RTFDocumentKit;
import RTFPackage.RTFEditorKit_Corrected;

import SwingComponents.MouseAdapter_Delayed;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.JLabel_RightClickToolTip;
import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.ImagesTools;
import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Listens to every VIP handed to addLiveShowVIP, to jingle groups (registered in the constructor)
 * and to the RTFDocumentKit for print, undo and redo. Many callbacks only record state and queue
 * one of the prepared Runnable fields rather than working on the text directly.
 */
public class LiveShowInternalFrame_TextBook extends JInternalFrame implements LiveShowVIPListener, LiveShowJingleGroup.JingleGroupListener, RTFDocumentKit.RTFDocumentKit_EventListener
{
   public static final String FILESUFFIX = ".ltb";
   
   /**
    * Points at the most recently constructed frame. The static nested classes (marker create,
    * lookups, dialog handlers, RTFDocumentFilter.remove) and getIcon reach the frame only through
    * this field, so they need a frame to exist first.
    */
   public static LiveShowInternalFrame_TextBook s_TextBookReference;
   
   /**
    * Dialogs for choosing a scene bridge or jingle group, created once in the constructor with
    * this frame; the marker mouse handlers do nothing while they are still null.
    */
   public static JDialog_TextBookSceneBridges s_JDialog_TextBookSceneBridges;
   public static JDialog_TextBookJingleGroups s_JDialog_TextBookJingleGroups;
   
   public static Font s_DefaultFont = new Font("SansSerif", 0, 16);
   /**
    * Empty 2-pixel border with the same insets as the 2-pixel line borders below, so swapping a
    * marker between the normal and a coloured border does not change its size.
    */
   public static Border s_BorderNormal = new EmptyBorder(2,2,2,2);
   /**
    * Marker border colours: red for a marker whose target is not in the models, magenta for a
    * scene bridge out of frame order, blue while selected, green for the running current bridge or
    * a jingle group with all jingles playing, orange for some jingles playing or a stopped current
    * bridge.
    */
   public static Border s_BorderNotExists = new LineBorder(Color.RED, 2);
   public static Border s_BorderWrongOrder = new LineBorder(Color.MAGENTA, 2);
   public static Border s_BorderSelected = new LineBorder(Color.BLUE, 2);
   public static Border s_BorderStarted = new LineBorder(Color.GREEN, 2);
   public static Border s_BorderSomeStarted = new LineBorder(Color.ORANGE, 2);
   public static Border s_BorderActualScene_Stopped = new LineBorder(Color.ORANGE, 2);
   /**
    * Thinner blue frame on the auto-scroll button while automatic scrolling is on; it is removed
    * when scrolling is switched off.
    */
   public static Border s_BorderScrollSelected = new LineBorder(Color.BLUE, 1);

   /**
    * Static, so it is shared by all frames; set after each file the chooser returns and used as
    * the chooser's starting point the next time.
    */
   public static File s_LastOpenFile = null;
   
   @LiveLanguageString
   public static String SCENBRIDGE_NOTEXISTS = "The scene bridge does not exist!";
   @LiveLanguageString
   public static String SCENBRIDGE_WRONGORDER = "Wrong Order!";

   @LiveLanguageString
   public static String UNDO_TEXT = "Undo";
   @LiveLanguageString
   public static String REDO_TEXT = "Redo";
   
   @LiveLanguageString
   public static String JINGLEGROUP_NOTEXISTS = "The jingle group does not exist!";

   @LiveLanguageString
   public static String PLAY_START_SCENEBRIDGE = "Play Scenebridge";
   
   @LiveLanguageString
   public static String PLAY_START_JINGLEGROUP = "Play";
   @LiveLanguageString
   public static String PLAY_STARTFADEOUT_JINGLEGROUP = "Play/FadeOut til end";
   @LiveLanguageString
   public static String PLAY_FADEINPAUSE_JINGLEGROUP = "FadeIn til all jingles are faded in";
   @LiveLanguageString
   public static String PLAY_FADEOUT_JINGLEGROUP = "FadeOut directly";
   @LiveLanguageString
   public static String PLAY_STOP_JINGLEGROUP = "Stop";

   private LiveShowProjectDesktop m_LiveShowProjectDesktop;
   /**
    * VIPs whose scene bridges feed the scene-bridge model; additions, removals and most scans of
    * this list happen under m_SyncVips.
    */
   private ArrayList<LiveShowVIP> m_LiveShowVIPs;
   /**
    * Handed to the play control panel; scene-bridge markers fetch it through getPlaySynchronisizer
    * at click time, so they use whichever one is set then.
    */
   private Play.PlaySynchronisizer m_PlaySynchronisizer;
   
   /**
    * Current scene bridge per VIP type, written by eventVIPSceneBridgeCursorChanged and set back
    * to null by initMembers and closeProject; null means the type has no current bridge. Each
    * matching _Stopped flag holds the cursor event's stop-at-start value and selects the orange
    * border.
    */
   private LiveShowSceneBridge m_ActualSceneBridge_Sound;
   private LiveShowSceneBridge m_ActualSceneBridge_DMX;
   private LiveShowSceneBridge m_ActualSceneBridge_Media;
   private boolean m_ActualSceneBridge_Sound_Stopped;
   private boolean m_ActualSceneBridge_DMX_Stopped;
   private boolean m_ActualSceneBridge_Media_Stopped;
   
   /**
    * Kit built on the text pane; used here for the document, the caret, the undo manager, loading,
    * saving and printing.
    */
   private RTFDocumentKit m_RTFDocumentKit;
   /**
    * Filter installed on the text pane's document; inserted text passes through it so marker codes
    * become components before they land.
    */
   private RTFDocumentFilter m_RTFDocumentFilter;
   
   /**
    * Range that setSelection last marked as selected; the next call clears markers in this range
    * before marking the new one.
    */
   private int m_SelectionStart_Old;
   private int m_SelectionEnd_Old;
   
   private RTFDocumentKit.TextToolBar m_TextToolBar;
   
   /**
    * These Runnables are built once in initComponentsFurther and the same object is queued for
    * every request of its kind.
    */
   private Runnable m_Runnable_Repaint;
   private Runnable m_Runnable_ClearUndoManager;
   
   /**
    * True while automatic scrolling to the current scene bridge is on; starts true and is toggled
    * by jButton_Scroll.
    */
   private boolean m_AutoScroll;

   // Scene bridges
   /**
    * List with all scene bridges of all VIPs in this handler.
    */
   private TableAndListModel.ListModel<SceneBridge_Description> m_ListModel_SceneBridges;
   /**
    * Scene bridges reported by eventVIPObjectParamChanged and not yet processed; guarded by
    * m_SyncChanges, duplicates are skipped, and doChangedLiveShowSceneBridges drains it.
    */
   private ArrayList<LiveShowSceneBridge> m_ChangedScenebBridges = new ArrayList<>();
   /**
    * Lock for both pending-change lists and for the list-model edits made by the add, remove and
    * doChanged methods.
    */
   private final Object m_SyncChanges = new Object();
   private Runnable m_Runnable_RefreshLabelsActualSceneBridges;
   private Runnable m_Runnable_ParseSceneBridges;
   private Runnable m_Runnable_DoChangedSceneBridges;
   private Runnable m_Runnable_ScrollToActualSceneBridge;
   /**
    * Vertical scroll value saved just before scrollToActualScenebridge moves the caret;
    * m_Runnable_ScrollCorrectPosition compares it with the value afterwards to tell the direction
    * the view moved.
    */
   private int m_OldScollBarValueY;
   private Runnable m_Runnable_ScrollCorrectPosition;
   private Runnable m_Runnable_ParseActualSceneBridge;
   /**
    * Lock for m_LiveShowVIPs.
    */
   private final Object m_SyncVips = new Object();

   // JingleGroups
   /**
    * List model with the JingleGroup_Descriptions of all jingle groups.
    */
   private TableAndListModel.ListModel<JingleGroup_Description> m_ListModel_JingleGroups;
   /**
    * Jingle groups reported changed and not yet processed; guarded by m_SyncChanges and drained by
    * doChangedLiveShowJingleGroupss.
    */
   private ArrayList<LiveShowJingleGroup> m_ChangedJingleGroups = new ArrayList<>();
   private Runnable m_Runnable_ParseJingleGroups;
   private Runnable m_Runnable_DoChangedJingleGroups;
   
   private javax.swing.JButton jButton_LoadRTFFile;
   private javax.swing.JButton jButton_Scroll;
   private javax.swing.JButton jButton_SetJingleGroup;
   private javax.swing.JButton jButton_SetSceneBridge;
   private javax.swing.JLabel jLabel_ActualScenebridge_DMX;
   private javax.swing.JLabel jLabel_ActualScenebridge_Media;
   private javax.swing.JLabel jLabel_ActualScenebridge_Sound;
   private JLabel_ResizeFrame jLabel_ResizeFrame1;
   private javax.swing.JPanel jPanel_ActualScenebridges;
   private javax.swing.JPanel jPanel_Buttons;
   private javax.swing.JPanel jPanel_GloabelButtons;
   private javax.swing.JScrollPane jScrollPane_Text;
   private javax.swing.JTextPane jTextPane_TextBook;
   private LiveShowTimerDisplay liveShowTimerDisplay1;
   private PlayControlPanel playControlPanel1;
   
   public LiveShowInternalFrame_TextBook(LiveShowProjectDesktop p_LiveShowProjectDesktop)
   {
      super("TextBook", 
            true, //resizable
            true, //closable
            true, //maximizable
            true);//iconifiable
      
      // Set before anything else so the dialogs created below and any marker built while loading
      // can already reach this frame through the static reference.
      s_TextBookReference = this;
      
      m_LiveShowProjectDesktop = p_LiveShowProjectDesktop;
      
      // initMembers only sets fields; initComponentsFurther must follow initComponents because it
      // uses the created components, and inside it the kit is created before the filter whose
      // constructor reads it.
      initMembers();
      initComponents();
      
      LiveLanguage.addLanguageListener(this, null);
      
      initComponentsFurther();
      
      // Both dialogs are built with this frame once the kit and the filter exist.
      s_JDialog_TextBookSceneBridges = new JDialog_TextBookSceneBridges(this, null, false);
      s_JDialog_TextBookJingleGroups = new JDialog_TextBookJingleGroups(this, null, false);
      
      // With no VIPs added yet, this writes "---" on the three labels and hides all of them.
      refreshLabelsActualSceneBridges();
      
      // Registered last, when the jingle-group model and the document kit are in place.
      LiveShowJingleGroup.addJingleGroupListener(this);
   }

   private void initMembers()
   {
      m_ActualSceneBridge_Sound = null;
      m_ActualSceneBridge_DMX = null;
      m_ActualSceneBridge_Media = null;
      m_ActualSceneBridge_Sound_Stopped = false;
      m_ActualSceneBridge_DMX_Stopped = false;
      m_ActualSceneBridge_Media_Stopped = false;
      m_LiveShowVIPs = new ArrayList<>();
      
      // Scene-bridge model ordered by SceneBridgeComparator, starting with one null entry that the
      // lookups skip and that the comparator sorts before any description; closeProject puts the
      // null back after clearing.
      m_ListModel_SceneBridges = new TableAndListModel.ListModel<>(true);
      m_ListModel_SceneBridges.setSortComparator(new SceneBridgeComparator());
      m_ListModel_SceneBridges.add(null);
      
      // Jingle-group model set up the same way, ordered by name through JingleComparator.
      m_ListModel_JingleGroups = new TableAndListModel.ListModel<>(true);
      m_ListModel_JingleGroups.setSortComparator(new JingleComparator());
      m_ListModel_JingleGroups.add(null);
      
      m_SelectionStart_Old = 0;
      m_SelectionEnd_Old = 0;
   }
   
   /**
    * This method is called from within the constructor to
    * initialize the form.
    * WARNING: Do NOT modify this code. The content of this method is
    * always regenerated by the Form Editor.
    */
   @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        playControlPanel1 = new PlayControlPanel();
        jScrollPane_Text = new javax.swing.JScrollPane();
        jTextPane_TextBook = new javax.swing.JTextPane();
        jPanel_ActualScenebridges = new javax.swing.JPanel();
        jLabel_ActualScenebridge_Sound = new javax.swing.JLabel();
        jLabel_ActualScenebridge_DMX = new javax.swing.JLabel();
        jLabel_ActualScenebridge_Media = new javax.swing.JLabel();
        liveShowTimerDisplay1 = new LiveShowTimerDisplay();
        jPanel_Buttons = new javax.swing.JPanel();
        jPanel_GloabelButtons = new javax.swing.JPanel();
        jButton_LoadRTFFile = new javax.swing.JButton();
        jButton_SetSceneBridge = new javax.swing.JButton();
        jButton_SetJingleGroup = new javax.swing.JButton();
        jButton_Scroll = new javax.swing.JButton();

        setBackground(new java.awt.Color(0, 0, 0));
        // Closing only hides the frame, so the document, the listeners and the models stay in
        // place.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_TextBook.png"))); // NOI18N
        setMinimumSize(new java.awt.Dimension(300, 200));
        setOpaque(true);
        setPreferredSize(new java.awt.Dimension(500, 400));
        // Grid rows: timer display and play control panel in row 0, the three current-bridge
        // labels in row 1, the text in row 2 and the button bar in row 3.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jLabel_ResizeFrame1.setToolTipText("");
        jLabel_ResizeFrame1.setName(""); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        getContentPane().add(jLabel_ResizeFrame1, gridBagConstraints);

        playControlPanel1.setMinimumSize(new java.awt.Dimension(215, 38));
        playControlPanel1.setPreferredSize(new java.awt.Dimension(220, 38));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        getContentPane().add(playControlPanel1, gridBagConstraints);

        jTextPane_TextBook.setBackground(new java.awt.Color(255, 255, 254));
        jTextPane_TextBook.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        jTextPane_TextBook.setForeground(new java.awt.Color(0, 0, 1));
        jTextPane_TextBook.setCaretColor(new java.awt.Color(0, 0, 1));
        // The text pane sits in jScrollPane_Text, whose vertical bar the auto-scroll code reads
        // and adjusts.
        jScrollPane_Text.setViewportView(jTextPane_TextBook);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        // Only the text area gets weight in both directions, so it takes the space gained when the
        // frame grows.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        getContentPane().add(jScrollPane_Text, gridBagConstraints);

        jPanel_ActualScenebridges.setLayout(new java.awt.GridBagLayout());

        jLabel_ActualScenebridge_Sound.setBackground(new java.awt.Color(0, 0, 0));
        jLabel_ActualScenebridge_Sound.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel_ActualScenebridge_Sound.setForeground(new java.awt.Color(255, 255, 255));
        jLabel_ActualScenebridge_Sound.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_ActualScenebridge_Sound.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Sound.png"))); // NOI18N
        // Placeholder text; refreshLabelsActualSceneBridges replaces it in the constructor.
        jLabel_ActualScenebridge_Sound.setText("jLabel1");
        jLabel_ActualScenebridge_Sound.setToolTipText("Actuel Sound Scenebridge");
        jLabel_ActualScenebridge_Sound.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        jLabel_ActualScenebridge_Sound.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_ActualScenebridges.add(jLabel_ActualScenebridge_Sound, gridBagConstraints);

        jLabel_ActualScenebridge_DMX.setBackground(new java.awt.Color(0, 0, 0));
        jLabel_ActualScenebridge_DMX.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel_ActualScenebridge_DMX.setForeground(new java.awt.Color(255, 255, 255));
        jLabel_ActualScenebridge_DMX.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_ActualScenebridge_DMX.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/DMX.png"))); // NOI18N
        jLabel_ActualScenebridge_DMX.setText("jLabel1");
        jLabel_ActualScenebridge_DMX.setToolTipText("Actuel DMX Scenebridge");
        jLabel_ActualScenebridge_DMX.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        jLabel_ActualScenebridge_DMX.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_ActualScenebridges.add(jLabel_ActualScenebridge_DMX, gridBagConstraints);

        jLabel_ActualScenebridge_Media.setBackground(new java.awt.Color(0, 0, 0));
        jLabel_ActualScenebridge_Media.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel_ActualScenebridge_Media.setForeground(new java.awt.Color(255, 255, 255));
        jLabel_ActualScenebridge_Media.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_ActualScenebridge_Media.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_Media.png"))); // NOI18N
        jLabel_ActualScenebridge_Media.setText("jLabel1");
        jLabel_ActualScenebridge_Media.setToolTipText("Actuel Media Scenebridge");
        jLabel_ActualScenebridge_Media.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        jLabel_ActualScenebridge_Media.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_ActualScenebridges.add(jLabel_ActualScenebridge_Media, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jPanel_ActualScenebridges, gridBagConstraints);

        liveShowTimerDisplay1.setMinimumSize(new java.awt.Dimension(260, 35));
        liveShowTimerDisplay1.setPreferredSize(new java.awt.Dimension(260, 35));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        getContentPane().add(liveShowTimerDisplay1, gridBagConstraints);

        jPanel_Buttons.setMinimumSize(new java.awt.Dimension(130, 32));
        jPanel_Buttons.setPreferredSize(new java.awt.Dimension(130, 32));
        jPanel_Buttons.setLayout(new java.awt.GridBagLayout());

        jPanel_GloabelButtons.setMinimumSize(new java.awt.Dimension(150, 32));
        jPanel_GloabelButtons.setPreferredSize(new java.awt.Dimension(150, 32));
        jPanel_GloabelButtons.setLayout(new java.awt.GridBagLayout());

        jButton_LoadRTFFile.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/File_Load.png"))); // NOI18N
        jButton_LoadRTFFile.setToolTipText("Load RTF-File");
        jButton_LoadRTFFile.setContentAreaFilled(false);
        jButton_LoadRTFFile.setFocusable(false);
        jButton_LoadRTFFile.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_LoadRTFFile.setIconTextGap(0);
        jButton_LoadRTFFile.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_LoadRTFFile.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_LoadRTFFile.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_LoadRTFFile.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_LoadRTFFile.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_LoadRTFFile.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Load uses an action listener, while the two Set buttons react on mouse press so the
        // press's screen position can place their dialog.
        jButton_LoadRTFFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_LoadRTFFileActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        jPanel_GloabelButtons.add(jButton_LoadRTFFile, gridBagConstraints);

        jButton_SetSceneBridge.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Scenebridge.png"))); // NOI18N
        jButton_SetSceneBridge.setToolTipText("Set Scenebridge");
        jButton_SetSceneBridge.setContentAreaFilled(false);
        jButton_SetSceneBridge.setFocusable(false);
        jButton_SetSceneBridge.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SetSceneBridge.setIconTextGap(0);
        jButton_SetSceneBridge.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_SetSceneBridge.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_SetSceneBridge.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_SetSceneBridge.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_SetSceneBridge.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SetSceneBridge.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SetSceneBridge.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_SetSceneBridgeMousePressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel_GloabelButtons.add(jButton_SetSceneBridge, gridBagConstraints);

        jButton_SetJingleGroup.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/JingleGroup.png"))); // NOI18N
        jButton_SetJingleGroup.setToolTipText("Set jIngle group");
        jButton_SetJingleGroup.setContentAreaFilled(false);
        jButton_SetJingleGroup.setFocusable(false);
        jButton_SetJingleGroup.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SetJingleGroup.setIconTextGap(0);
        jButton_SetJingleGroup.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_SetJingleGroup.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_SetJingleGroup.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_SetJingleGroup.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_SetJingleGroup.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SetJingleGroup.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SetJingleGroup.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jButton_SetJingleGroupMousePressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel_GloabelButtons.add(jButton_SetJingleGroup, gridBagConstraints);

        jButton_Scroll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_ScrollScenebridge.png"))); // NOI18N
        jButton_Scroll.setToolTipText("Scroll automatically");
        jButton_Scroll.setContentAreaFilled(false);
        jButton_Scroll.setFocusable(false);
        jButton_Scroll.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_Scroll.setIconTextGap(0);
        jButton_Scroll.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_Scroll.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_Scroll.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_Scroll.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_Scroll.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Scroll.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_Scroll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_ScrollActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel_GloabelButtons.add(jButton_Scroll, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel_Buttons.add(jPanel_GloabelButtons, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        getContentPane().add(jPanel_Buttons, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

   private void initComponentsFurther()
   {
      getContentPane().setBackground(Color.BLACK);
      
      // Hands this frame to the corner resize label.
      jLabel_ResizeFrame1.setContainer(this);
      
      
      // The kit is built on the text pane; every later line that uses m_RTFDocumentKit depends on
      // this one coming first.
      m_RTFDocumentKit = new RTFDocumentKit(jTextPane_TextBook);
      m_RTFDocumentKit.setDefaultInputForeground(Color.BLACK);
      
      // This frame receives the kit's print, undo and redo callbacks from here on.
      m_RTFDocumentKit.addRTFDocumentKit_EventListener(this);

      // The text toolbar goes into column 1 of the button bar, next to the global buttons in
      // column 0, and takes the extra width.
      m_TextToolBar = RTFDocumentKit.createTextToolBar(m_RTFDocumentKit, true);
      GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.gridx = 1;
      o_GridBagConstraints.gridy = 0;
      o_GridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
      o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      o_GridBagConstraints.weightx = 1.0;
      jPanel_Buttons.add(m_TextToolBar, o_GridBagConstraints);
     
      // Auto-scroll starts switched on, and its button shows the thin blue border that marks that
      // state.
      m_AutoScroll = true;
      jButton_Scroll.setBorder(s_BorderScrollSelected);
      jButton_Scroll.setBorderPainted(true);
      
      // From here every insertString on this document goes through RTFDocumentFilter, which
      // converts marker codes before the text reaches the document.
      AbstractDocument o_Document = (AbstractDocument)jTextPane_TextBook.getDocument();
      m_RTFDocumentFilter = new RTFDocumentFilter(this);
      o_Document.setDocumentFilter(m_RTFDocumentFilter);
      
      // Each branch queues its check instead of running it during the key press, so the check sees
      // the caret where the key left it; the captured event still answers isShiftDown at that
      // later point.
      jTextPane_TextBook.addKeyListener(new KeyAdapter()
      {
         @Override
         public void keyPressed(KeyEvent e)
         {
            int intStart = jTextPane_TextBook.getSelectionStart();
            int intEnd = jTextPane_TextBook.getSelectionEnd();
            
            if (e.getKeyCode() == KeyEvent.VK_LEFT)
            {
               Runnable o_Runnable = new Runnable()
               {
                  @Override
                  public void run()
                  {
                     // set caret positon before or behind the found attrributcomponent
                     // so it can be deleted completely if pressing delete or backspace
                     
                     StyledDocument o_Document = jTextPane_TextBook.getStyledDocument();
                     // Left: the character at the caret is inspected, and if it carries a
                     // component the caret moves to that element's start offset.
                     int intCaretPosition = jTextPane_TextBook.getCaretPosition();
                     if (intCaretPosition < 0)
                     {
                        intCaretPosition = 0;
                     }
                     
                     try
                     {
                        Element o_Element = o_Document.getCharacterElement(intCaretPosition);
                        Component o_Component = StyleConstants.getComponent(o_Element.getAttributes());
                        if (o_Component != null)
                        {
                           // With Shift held, moveCaretPosition keeps the selection anchor and
                           // extends the selection; otherwise setCaretPosition collapses it.
                           if (e.isShiftDown())
                           {
                              jTextPane_TextBook.moveCaretPosition(o_Element.getStartOffset());
                           }
                           else
                           {
                              jTextPane_TextBook.setCaretPosition(o_Element.getStartOffset());
                           }
                        }
                     }
                     catch (Exception ex)
                     {
                     }
                  }
               };
               EventQueueHandler.invokeLater(o_Runnable);
            }
            else if (e.getKeyCode() == KeyEvent.VK_RIGHT)
            {
               Runnable o_Runnable = new Runnable()
               {
                  @Override
                  public void run()
                  {
                     // set caret positon before or behind the found attrributcomponent
                     // so it can be deleted completely if pressing delete or backspace
                     
                     StyledDocument o_Document = jTextPane_TextBook.getStyledDocument();
                     // Right: the caret already stands past the character just crossed, so the
                     // element one position back is inspected and the caret goes to its end
                     // offset; at position 0 the index is clamped to 0.
                     int intCaretPosition = jTextPane_TextBook.getCaretPosition() - 1;
                     if (intCaretPosition < 0)
                     {
                        intCaretPosition = 0;
                     }
                     
                     try
                     {
                        Element o_Element = o_Document.getCharacterElement(intCaretPosition);
                        Component o_Component = StyleConstants.getComponent(o_Element.getAttributes());
                        if (o_Component != null)
                        {
                           if (e.isShiftDown())
                           {
                              jTextPane_TextBook.moveCaretPosition(o_Element.getEndOffset());
                           }
                           else
                           {
                              jTextPane_TextBook.setCaretPosition(o_Element.getEndOffset());
                           }
                        }
                     }
                     catch (Exception ex)
                     {
                     }
                  }
               };
               EventQueueHandler.invokeLater(o_Runnable);
            }
         }
      });
      
      // Every caret move, including selection changes, passes the current selection to
      // setSelection so marker highlights follow it.
      jTextPane_TextBook.addCaretListener(new CaretListener()
      {
         @Override
         public void caretUpdate(CaretEvent ce)
         {
            int intSelectionStart = jTextPane_TextBook.getSelectionStart();
            int intSelectionEnd = jTextPane_TextBook.getSelectionEnd();
            setSelection(intSelectionStart, intSelectionEnd);
         }
      });
      
      m_Runnable_RefreshLabelsActualSceneBridges = new Runnable()
      {
         @Override
         public void run()
         {
            refreshLabelsActualSceneBridges();
         }
      };
      m_Runnable_ParseSceneBridges = new Runnable()
      {
         @Override
         public void run()
         {
            // Parses the whole text pane document for scene-bridge codes.
            parseDocumentScenebridges(jTextPane_TextBook.getStyledDocument(), 0, jTextPane_TextBook.getStyledDocument().getLength());
         }
      };
      m_Runnable_ParseActualSceneBridge = new Runnable()
      {
         @Override
         public void run()
         {
            parseActualSceneBridge();
         }
      };
      m_Runnable_DoChangedSceneBridges = new Runnable()
      {
         @Override
         public void run()
         {
            doChangedLiveShowSceneBridges();
         }
      };
      
      m_Runnable_ScrollToActualSceneBridge = new Runnable()
      {
         @Override
         public void run()
         {
            scrollToActualScenebridge();
         }
      };
      m_OldScollBarValueY = 0;
      // Pushes the view half a viewport further in the direction it just moved, so the current
      // bridge ends up nearer the middle. Example: saved value 100, value now 400, viewport height
      // 300 give 400 + 150 = 550; moving up from 400 to 100 gives -50, which the scroll bar's
      // range model limits to its minimum; an unchanged value is set back as it is.
      m_Runnable_ScrollCorrectPosition = new Runnable()
      {
         @Override
         public void run()
         {
            JScrollBar o_VerticalScrollBar = jScrollPane_Text.getVerticalScrollBar();
            if (o_VerticalScrollBar != null)
            {
               int intY = o_VerticalScrollBar.getValue();
               if (m_OldScollBarValueY < intY)
               {
                  intY += jScrollPane_Text.getViewport().getHeight() / 2;
               }
               else if (m_OldScollBarValueY > intY)
               {
                  intY -= jScrollPane_Text.getViewport().getHeight() / 2;
               }
               o_VerticalScrollBar.setValue(intY);
            }
         }
      };
      m_Runnable_ParseJingleGroups = new Runnable()
      {
         @Override
         public void run()
         {
            parseDocumentJIngleGroups(jTextPane_TextBook.getStyledDocument(), 0, jTextPane_TextBook.getStyledDocument().getLength());
         }
      };
      m_Runnable_DoChangedJingleGroups = new Runnable()
      {
         @Override
         public void run()
         {
            doChangedLiveShowJingleGroupss();
         }
      };
      // Revalidates and repaints the text pane after parsing has swapped code text for components.
      m_Runnable_Repaint = new Runnable()
      {
         @Override
         public void run()
         {
            jTextPane_TextBook.revalidate();
            jTextPane_TextBook.repaint();
         }
      };
      // Clears the kit's undo history; queued after loading, closing and marker rewrites.
      m_Runnable_ClearUndoManager = new Runnable()
      {
         @Override
         public void run()
         {
            m_RTFDocumentKit.getUndoManager().clear();
         }
      };

      // The buttons and header labels all use the single PopUpToolTip menu as their popup menu.
      jButton_LoadRTFFile.setComponentPopupMenu(PopUpToolTip.getSelfReference());
      jButton_SetSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
      jButton_Scroll.setComponentPopupMenu(PopUpToolTip.getSelfReference());
      jLabel_ActualScenebridge_Sound.setComponentPopupMenu(PopUpToolTip.getSelfReference());
      jLabel_ActualScenebridge_DMX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
      jLabel_ActualScenebridge_Media.setComponentPopupMenu(PopUpToolTip.getSelfReference());
   }

   /**
    * Redraws the three current-bridge labels from the m_ActualSceneBridge_ fields, then shows only
    * labels whose type has an active VIP.
    */
   public void refreshLabelsActualSceneBridges()
   {
      jLabel_ActualScenebridge_Sound.setOpaque(true);
      jLabel_ActualScenebridge_Sound.setForeground(Color.WHITE);
      
      LiveShowSceneBridge o_Actual_LiveShowSceneBridge;
      o_Actual_LiveShowSceneBridge = m_ActualSceneBridge_Sound;
      // No current bridge: "---" on black with the normal border.
      if (o_Actual_LiveShowSceneBridge == null)
      {
         jLabel_ActualScenebridge_Sound.setBorder(s_BorderNormal);
         jLabel_ActualScenebridge_Sound.setText("---");
         jLabel_ActualScenebridge_Sound.setBackground(Color.BLACK);
      }
      else
      {
         // A current bridge gets the main-bridge or normal scene-bridge colour, the orange border
         // when its cursor stopped at start, and its name as text.
         if (o_Actual_LiveShowSceneBridge.getIsMainBridge())
         {
            jLabel_ActualScenebridge_Sound.setBackground(LiveShowSceneBridge.s_ColorMainSceneBridge);
         }
         else
         {
            jLabel_ActualScenebridge_Sound.setBackground(LiveShowSceneBridge.s_ColorSceneBridge);
         }
      
      if (m_ActualSceneBridge_Sound_Stopped)
      {
         jLabel_ActualScenebridge_Sound.setBorder(s_BorderActualScene_Stopped);
      }
      else
      {
         jLabel_ActualScenebridge_Sound.setBorder(s_BorderNormal);
      }
         jLabel_ActualScenebridge_Sound.setText(o_Actual_LiveShowSceneBridge.getName());
      }
      
      o_Actual_LiveShowSceneBridge = m_ActualSceneBridge_DMX;
      if (o_Actual_LiveShowSceneBridge == null)
      {
         jLabel_ActualScenebridge_DMX.setBorder(s_BorderNormal);
         jLabel_ActualScenebridge_DMX.setText("---");
         jLabel_ActualScenebridge_DMX.setBackground(Color.BLACK);
      }
      else
      {
         if (o_Actual_LiveShowSceneBridge.getIsMainBridge())
         {
            jLabel_ActualScenebridge_DMX.setBackground(LiveShowSceneBridge.s_ColorMainSceneBridge);
         }
         else
         {
            jLabel_ActualScenebridge_DMX.setBackground(LiveShowSceneBridge.s_ColorSceneBridge);
         }
         
      if (m_ActualSceneBridge_DMX_Stopped)
        {
         jLabel_ActualScenebridge_DMX.setBorder(s_BorderActualScene_Stopped);
        }
      else
        {
         jLabel_ActualScenebridge_DMX.setBorder(s_BorderNormal);
        }
      jLabel_ActualScenebridge_DMX.setText(o_Actual_LiveShowSceneBridge.getName());
      }
      
      o_Actual_LiveShowSceneBridge = m_ActualSceneBridge_Media;
      if (o_Actual_LiveShowSceneBridge == null)
      {
         jLabel_ActualScenebridge_Media.setBorder(s_BorderNormal);
         jLabel_ActualScenebridge_Media.setText("---");
         jLabel_ActualScenebridge_Media.setBackground(Color.BLACK);
      }
      else
      {
         if (o_Actual_LiveShowSceneBridge.getIsMainBridge())
         {
            jLabel_ActualScenebridge_Media.setBackground(LiveShowSceneBridge.s_ColorMainSceneBridge);
         }
         else
         {
            jLabel_ActualScenebridge_Media.setBackground(LiveShowSceneBridge.s_ColorSceneBridge);
         }
         
      if (m_ActualSceneBridge_Media_Stopped)
        {
         jLabel_ActualScenebridge_Media.setBorder(s_BorderActualScene_Stopped);
        }
      else
        {
         jLabel_ActualScenebridge_Media.setBorder(s_BorderNormal);
        }
      jLabel_ActualScenebridge_Media.setText(o_Actual_LiveShowSceneBridge.getName());
      }

      // Visibility is rebuilt from the VIP list: all three labels are hidden, then a label is
      // shown when at least one active VIP has its type. Example: an active Sound VIP and an
      // inactive DMX VIP leave only the Sound label visible; VIPs of other types change nothing.
      synchronized (m_SyncVips)
      {
      jLabel_ActualScenebridge_Sound.setVisible(false);
      jLabel_ActualScenebridge_DMX.setVisible(false);
      jLabel_ActualScenebridge_Media.setVisible(false);
      for (int intVIP = 0; intVIP < m_LiveShowVIPs.size(); intVIP++)
      {
         LiveShowVIP o_LiveShowVIP = m_LiveShowVIPs.get(intVIP);
         if (o_LiveShowVIP == null)
         {
            continue;
         }
         switch(o_LiveShowVIP.getType())
         {
            case "Sound" :
               if (o_LiveShowVIP.getActive())
               {
                  jLabel_ActualScenebridge_Sound.setVisible(true);
               }
               break;
            case "DMX" :
               if (o_LiveShowVIP.getActive())
               {
                  jLabel_ActualScenebridge_DMX.setVisible(true);
               }
               break;
            case "Media" :
               if (o_LiveShowVIP.getActive())
               {
                  jLabel_ActualScenebridge_Media.setVisible(true);
               }
               break;
         }
      }
      }
   }

   public RTFDocumentKit getRTFDocumentKit()
   {
      return m_RTFDocumentKit;
   }

   /**
    * Highlights markers inside the new selection and clears those of the previous one. Both ranges
    * are walked by jumping to each character element's end offset, so each marker element is
    * visited once; an exception stops that walk. Example: old selection 5..12 with a marker at 8
    * is unmarked, then selection 20..30 marks the markers between 20 and 30.
    */
   public void setSelection(int p_SelectionStart, int p_SelectionEnd)
   {
      int intPosition = 0;
      AttributeSceneBridge o_AttributeSceneBridge;
      AttributeJingleGroup o_AttributeJingleGroup;
      
      StyledDocument o_Document = m_RTFDocumentKit.getStyledDocument();
      
      // First pass unmarks every marker of the previous range; markers that are also inside the
      // new range are marked again by the second pass.
      intPosition = m_SelectionStart_Old;
      try
      {
         while (intPosition < m_SelectionEnd_Old && intPosition < o_Document.getLength())
         {
            Element o_Element = o_Document.getCharacterElement(intPosition);
            if (o_Element == null)
            {
               break;
            }
            intPosition = o_Element.getEndOffset();
            o_AttributeSceneBridge = getAttributeSceneBridge(o_Element);
            if (o_AttributeSceneBridge != null)
            {
               o_AttributeSceneBridge.setSelected(false);
            }
            o_AttributeJingleGroup = getAttributeJingleGroup(o_Element);
            if (o_AttributeJingleGroup != null)
            {
               o_AttributeJingleGroup.setSelected(false);
            }
         }
      }
      catch (Exception ex)
      {
      }

      // A caret without a selection marks nothing, so only the unmarking pass has an effect.
      if (p_SelectionStart != p_SelectionEnd)
      {
         intPosition = p_SelectionStart;
         try
         {
            while (intPosition < p_SelectionEnd && intPosition < o_Document.getLength())
            {
               Element o_Element = o_Document.getCharacterElement(intPosition);
               if (o_Element == null)
               {
                  break;
               }
               intPosition = o_Element.getEndOffset();
               o_AttributeSceneBridge = getAttributeSceneBridge(o_Element);
               if (o_AttributeSceneBridge != null)
               {
                  o_AttributeSceneBridge.setSelected(true);
               }

               o_AttributeJingleGroup = getAttributeJingleGroup(o_Element);
               if (o_AttributeJingleGroup != null)
               {
                  o_AttributeJingleGroup.setSelected(true);
               }
            }
         }
         catch (Exception ex)
         {
         }
      }
      
      // Remembered so the next call knows which range to unmark.
      m_SelectionStart_Old = p_SelectionStart;
      m_SelectionEnd_Old = p_SelectionEnd;
   }

   private void jButton_LoadRTFFileActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_LoadRTFFileActionPerformed
   {//GEN-HEADEREND:event_jButton_LoadRTFFileActionPerformed
      // Opens the chooser titled "RTF", starting from the last opened file.
      loadRTFFile("RTF", s_LastOpenFile);
   }//GEN-LAST:event_jButton_LoadRTFFileActionPerformed

   /**
    * Toggles automatic scrolling and its button border.
    */
   private void jButton_ScrollActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton_ScrollActionPerformed
   {//GEN-HEADEREND:event_jButton_ScrollActionPerformed
      if (m_AutoScroll)
      {
         m_AutoScroll = false;
         jButton_Scroll.setBorder(null);
         jButton_Scroll.setBorderPainted(false);
      }
      else
      {
         m_AutoScroll = true;
         jButton_Scroll.setBorder(s_BorderScrollSelected);
         jButton_Scroll.setBorderPainted(true);

         // Turning scrolling on moves the caret to 0 before the queued scroll;
         // scrollToActualScenebridge skips scrolling when the caret already sits on the target, so
         // after this reset that check only matches a bridge at the very start.
         m_RTFDocumentKit.setCaretPosition(0);
         EventQueueHandler.invokeLater(m_Runnable_ScrollToActualSceneBridge);
      }
   }//GEN-LAST:event_jButton_ScrollActionPerformed

   /**
    * Opens the scene-bridge dialog for the caret position at the press's screen position; no
    * element and no ID are passed, whereas the marker's own dialog handler passes both.
    */
   private void jButton_SetSceneBridgeMousePressed(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jButton_SetSceneBridgeMousePressed
   {//GEN-HEADEREND:event_jButton_SetSceneBridgeMousePressed
      int intCaret = m_RTFDocumentKit.getCaretPosition();
      
      JDialog_TextBookSceneBridges.show(m_RTFDocumentKit.getStyledDocument(), intCaret, null, null, evt.getXOnScreen(), evt.getYOnScreen(), true);
   }//GEN-LAST:event_jButton_SetSceneBridgeMousePressed

   /**
    * Same as the scene-bridge button, for the jingle-group dialog.
    */
   private void jButton_SetJingleGroupMousePressed(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jButton_SetJingleGroupMousePressed
   {//GEN-HEADEREND:event_jButton_SetJingleGroupMousePressed
      int intCaret = m_RTFDocumentKit.getCaretPosition();
      
      JDialog_TextBookJingleGroups.show(m_RTFDocumentKit.getStyledDocument(), intCaret, null, null, evt.getXOnScreen(), evt.getYOnScreen(), true);
   }//GEN-LAST:event_jButton_SetJingleGroupMousePressed

   /**
    * The text book lives next to the project as <project path>/<project name>.rtf; for example
    * path P and name N give P/N.rtf. A missing file clears the document rather than leaving the
    * previous text in place.
    */
   public void loadLiveShowTextBook(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
   {
      String stringRTFFile;
      File o_RTFFile;
      
      stringRTFFile = p_LiveShowProjectDescription.getProjectPath() + File.separator + p_LiveShowProjectDescription.getProjectName() + ".rtf";
      o_RTFFile = new File(stringRTFFile);
      
      if (o_RTFFile.exists())
      {
         loadRTFFile(o_RTFFile);
      }
      else
      {
         m_RTFDocumentKit.clearDocument();
      }
   }//loadLiveShowTextBook

   /**
    * Saves to the same <project path>/<project name>.rtf that loadLiveShowTextBook reads.
    */
   public void saveLiveShowTextBook(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShow_ExportDescription)
   {
      String stringRTFFile;
      File o_RTFFile;
      
      stringRTFFile = p_LiveShowProjectDescription.getProjectPath() + File.separator + p_LiveShowProjectDescription.getProjectName() + ".rtf";
      o_RTFFile = new File(stringRTFFile);
      
      saveRTFFile(o_RTFFile);
   }//saveLiveShowTextBook

   public void setLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription)
   {
   }//setLiveShowProjectDescription

   /**
    * A null file is ignored; otherwise the kit writes the document.
    */
   public void saveRTFFile(File p_File)
   {
      if (p_File == null)
      {
         return;
      }
      
      m_RTFDocumentKit.save(p_File);

   }//saveRTFFile

   /**
    * Shows an open dialog filtered to .rtf files. A null start falls back to s_LastOpenFile; a
    * null result from the dialog returns null and leaves s_LastOpenFile unchanged, otherwise the
    * file is remembered, loaded and returned.
    */
   public File loadRTFFile(String p_Title, File p_LastDirectory)
   {
      if (p_LastDirectory == null)
      {
         p_LastDirectory = s_LastOpenFile;
      }
      
      FileNameExtensionFilter o_FileNameExtensionFilter = FileSelection.createFileNameExtensionFilter("Text (.rtf)", new String[]{".rtf"});

      File o_RTFFile = FileSelection.showOpen(this, p_Title, p_LastDirectory,
                                              o_FileNameExtensionFilter,
                                              true, false, null, null, null, o_FileNameExtensionFilter);
      if (o_RTFFile == null)
      {
         return null;
      }
      
      s_LastOpenFile = o_RTFFile;
      
      loadRTFFile(o_RTFFile);
      
      return o_RTFFile;
   }//loadRTFFile

   /**
    * Loading is queued; once the kit has loaded the text, the caret goes to the start, the pane is
    * redrawn, and three follow-up tasks are queued in this order: scene-bridge parse, jingle-group
    * parse, undo clearing. A null file or a null result from the kit's load ends early.
    */
   public void loadRTFFile(File p_RTFFile)
   {
      if (p_RTFFile == null)
      {
         return;
      }
      
      // do it later, so other things can run before that
      Runnable o_Runnable = new Runnable()
      {
         @Override
         public void run()
         {
            if (m_RTFDocumentKit.load(p_RTFFile) == null)
            {
               return;
            }
            
            jTextPane_TextBook.setCaretPosition(0);
            jTextPane_TextBook.revalidate();
            jTextPane_TextBook.repaint();

            EventQueueHandler.invokeLater(m_Runnable_ParseSceneBridges);
            EventQueueHandler.invokeLater(m_Runnable_ParseJingleGroups);
            EventQueueHandler.invokeLater(m_Runnable_ClearUndoManager);
         }
      };
      EventQueueHandler.invokeLater(o_Runnable);
   }//loadRTFFile

   /**
    * The kit reports a coming print; this frame answers by printing through printRTF and returns
    * true.
    */
   @Override
   public boolean eventPrintWillStart(RTFDocumentKit p_RTFDocumentKit)
   {
      printRTF();
      return true;
   }

   @Override
   public void eventPrintDone(RTFDocumentKit p_RTFDocumentKit, boolean p_PrintOk)
   {
   }

   public void printRTF()
   {
      m_RTFDocumentKit.print();
   }//printRTF

   /**
    * Stores the synchronizer and hands it to the play control panel.
    */
   public void setPlaySynchronizer(Play.PlaySynchronisizer p_PlaySynchronisizer)
   {
      if (m_PlaySynchronisizer != null)
      {
      }
      
      m_PlaySynchronisizer = p_PlaySynchronisizer;
      playControlPanel1.setPlaySynchronisizer(p_PlaySynchronisizer);
   }//setPlaySynchronizer

   public Play.PlaySynchronisizer getPlaySynchronisizer()
   {
      return m_PlaySynchronisizer;
   }//getPlaySynchronisizer

   /**
    * Detaches every VIP, clears the current bridges and the text, and resets the scene-bridge
    * model to its single null entry; label refresh and undo clearing are queued.
    */
   public void closeProject()
   {
      LiveShowVIP o_LiveShowVIP;
      
      // Walks backwards because removeLiveShowVIP takes each entry out of m_LiveShowVIPs.
      for (int intVip = m_LiveShowVIPs.size()-1; intVip >=0; intVip--)
      {
         o_LiveShowVIP = m_LiveShowVIPs.get(intVip);
         removeLiveShowVIP(o_LiveShowVIP);
      }
      
      m_ActualSceneBridge_Sound = null;
      m_ActualSceneBridge_DMX = null;
      m_ActualSceneBridge_Media = null;
      m_ActualSceneBridge_Sound_Stopped = false;
      m_ActualSceneBridge_DMX_Stopped = false;
      m_ActualSceneBridge_Media_Stopped = false;
      m_RTFDocumentKit.clearDocument();
      m_ListModel_SceneBridges.clear();
      m_ListModel_SceneBridges.add(null);

      EventQueueHandler.invokeLater(m_Runnable_RefreshLabelsActualSceneBridges);
      EventQueueHandler.invokeLater(m_Runnable_ClearUndoManager);
   }//closeProject

   /**
    * Null and already listed VIPs are ignored. Otherwise the VIP is listed, this frame listens to
    * it, its play joins the play control panel, and each of its scene bridges is entered into the
    * scene-bridge model before a label refresh is queued.
    */
   public void addLiveShowVIP(LiveShowVIP p_LiveShowVIP)
   {
      if (p_LiveShowVIP == null)
      {
         return;
      }
      if (m_LiveShowVIPs.contains(p_LiveShowVIP))
      {
         return;
      }
      
      synchronized (m_SyncVips)
      {
         m_LiveShowVIPs.add(p_LiveShowVIP);
      }
      
      // From here this frame receives the VIP's scene-bridge, cursor and action events.
      p_LiveShowVIP.addLiveShowVIPListener(this);
      playControlPanel1.addPlay(p_LiveShowVIP.getPlay());
      
      LiveShowSceneBridge o_LiveShowSceneBridge;
      for (int intSceneBridge = 0; intSceneBridge < p_LiveShowVIP.getLiveShowSceneBridgeCount(); intSceneBridge++)
      {
         o_LiveShowSceneBridge = p_LiveShowVIP.getLiveShowSceneBridge(intSceneBridge);
         addLiveShowSceneBridge(o_LiveShowSceneBridge);
      }
      
      EventQueueHandler.invokeLater(m_Runnable_RefreshLabelsActualSceneBridges);
   }//addLiveShowVIP
   
   /**
    * Reverses addLiveShowVIP: under m_SyncVips the VIP's scene bridges leave the model, last
    * first, and the VIP leaves the list; after the lock the listener and the play are removed. An
    * unlisted VIP returns without change.
    */
   public void removeLiveShowVIP(LiveShowVIP p_LiveShowVIP)
   {
      if (p_LiveShowVIP == null)
      {
         return;
      }
      
      synchronized (m_SyncVips)
      {
         if (!m_LiveShowVIPs.contains(p_LiveShowVIP))
         {
            return;
         }
         
         LiveShowSceneBridge o_LiveShowSceneBridge;
         for (int intSceneBridge = p_LiveShowVIP.getLiveShowSceneBridgeCount() - 1; intSceneBridge >= 0; intSceneBridge--)
         {
            o_LiveShowSceneBridge = p_LiveShowVIP.getLiveShowSceneBridge(intSceneBridge);
            removeLiveShowSceneBridge(o_LiveShowSceneBridge);
         }
         
         // The refresh is only queued here; when it runs it takes m_SyncVips itself.
         EventQueueHandler.invokeLater(m_Runnable_RefreshLabelsActualSceneBridges);
         m_LiveShowVIPs.remove(p_LiveShowVIP);
      }
      
      p_LiveShowVIP.removeLiveShowVIPListener(this);
      playControlPanel1.removePlay(p_LiveShowVIP.getPlay());
   }//removeLiveShowVIP
   

   /**
    * Moves keyboard focus to the play control panel, away from the text.
    */
   public void looseFocusSceneBookTextPanes()
   {
      playControlPanel1.requestFocusInWindow();
   }

   public TableAndListModel.ListModel<SceneBridge_Description> getListModel_SceneBridges()
   {
      return m_ListModel_SceneBridges;
   }

   public TableAndListModel.ListModel<JingleGroup_Description> getListModel_JingleGroups()
   {
      return m_ListModel_JingleGroups;
   }

   /**
    * Full-length parse of both marker kinds on the given document; the filter calls it on its
    * temporary document, undo and redo on the kit's document.
    */
   public void parseDocument(StyledDocument p_Document)
   {
      parseDocumentScenebridges(p_Document, 0, p_Document.getLength());
      parseDocumentJIngleGroups(p_Document, 0, p_Document.getLength());
   }

   /**
    * Returns the icon of the header label for "Sound", "DMX" or "Media" and null for any other
    * non-null type; used by SceneBridge_Description.getIcon and needs s_TextBookReference to be
    * set.
    */
   public static Icon getIcon(String p_Type)
   {
      switch (p_Type)
      {
         case "Sound" :
            return s_TextBookReference.jLabel_ActualScenebridge_Sound.getIcon();
         case "DMX" :
            return s_TextBookReference.jLabel_ActualScenebridge_DMX.getIcon();
         case "Media" :
            return s_TextBookReference.jLabel_ActualScenebridge_Media.getIcon();
      }
      return null;
   }

   /**
    * After an undo or redo the whole document is parsed again, so code text brought back by the
    * step is turned into markers and existence and order marks are refreshed.
    */
   @Override
   public void eventUndoDone(RTFDocumentKit p_RTFDocumentKit)
   {
      if (p_RTFDocumentKit == null)
      {
         return;
      }
      StyledDocument o_Document = p_RTFDocumentKit.getStyledDocument();
      if (o_Document == null)
      {
         return;
      }
      parseDocument(o_Document);
   }

   @Override
   public void eventRedoDone(RTFDocumentKit p_RTFDocumentKit)
   {
      if (p_RTFDocumentKit == null)
      {
         return;
      }
      StyledDocument o_Document = p_RTFDocumentKit.getStyledDocument();
      if (o_Document == null)
      {
         return;
      }
      parseDocument(o_Document);
   }

   public void setFocusToText()
   {
      jTextPane_TextBook.requestFocus();
   }
   
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  public static class AttributeSceneBridge extends JPanel implements RTFDocumentKit.AttributeComponent
  {
    // ### model
    public static String SCENEBRIDGECODE_START = "<Scene>";
    /**
     * A marker is stored in the text as START + name + DIVIDER + ID + END; createCode builds that
     * string and create reads it back.
     */
    public static String SCENEBRIDGECODE_END = "</Scene>";
    public static String SCENEBRIDGECODE_DIVIDER = ";";
    /**
     * Smallest size of a scene-bridge marker panel; m_Runnable_Resize never goes below it.
     */
    public static Dimension s_MinimumSize = new Dimension(185, 34);
    
    public static ImageIcon s_Icon_Empty;
    public static ImageIcon s_IconSound;
    public static ImageIcon s_IconDMX;
    public static ImageIcon s_IconMedia;
    public static ImageIcon s_PrintIcon_Empty;
    public static ImageIcon s_PrintIconSound;
    public static ImageIcon s_PrintIconDMX;
    public static ImageIcon s_PrintIconMedia;
    
    /**
     * Type icons at 24 pixels for the marker label, plus 16-pixel copies made from them for
     * printing.
     */
    static
    {
      s_Icon_Empty = new ImageIcon(ImagesTools.resizeImage(
              new ImageIcon(AttributeSceneBridge.class.getResource("/IconsPackage/_Empty.png")).getImage(), 24, 24));
      s_IconSound = new ImageIcon(ImagesTools.resizeImage(
              new ImageIcon(AttributeSceneBridge.class.getResource("/IconsPackage/Sound.png")).getImage(), 24, 24));
      s_IconDMX = new ImageIcon(ImagesTools.resizeImage(
              new ImageIcon(AttributeSceneBridge.class.getResource("/IconsPackage/DMX.png")).getImage(), 24, 24));
      s_IconMedia = new ImageIcon(ImagesTools.resizeImage(
              new ImageIcon(AttributeSceneBridge.class.getResource("/IconsPackage/Menu_Media.png")).getImage(), 24, 24));
      s_PrintIcon_Empty = new ImageIcon(ImagesTools.resizeImage(s_Icon_Empty.getImage(), 16, 16));
      s_PrintIconSound = new ImageIcon(ImagesTools.resizeImage(s_IconSound.getImage(), 16, 16));
      s_PrintIconDMX = new ImageIcon(ImagesTools.resizeImage(s_IconDMX.getImage(), 16, 16));
      s_PrintIconMedia = new ImageIcon(ImagesTools.resizeImage(s_IconMedia.getImage(), 16, 16));
    }
    
    /**
     * One buffer shared by all createCode calls; it is emptied each time and its content is
     * returned as a new String.
     */
    private static StringBuffer s_StringBuffer_Code = new StringBuffer();
    
    public static ImageIcon s_Icon_Play = new ImageIcon(LiveShowInternalFrame_TextBook.class.getResource("/IconsPackage/PlayStart32.png"));
    
    /**
     * Example: name "Intro" and ID "7" give "<Scene>Intro;7</Scene>".
     */
    public static String createCode(String p_Name, String p_ID)
    {
      s_StringBuffer_Code.delete(0, s_StringBuffer_Code.length());
      s_StringBuffer_Code.append(SCENEBRIDGECODE_START);
      s_StringBuffer_Code.append(p_Name);
      s_StringBuffer_Code.append(SCENEBRIDGECODE_DIVIDER);
      s_StringBuffer_Code.append(p_ID);
      s_StringBuffer_Code.append(SCENEBRIDGECODE_END);
      
      return s_StringBuffer_Code.toString();
    }

    /**
     * Builds a marker from code text with or without the surrounding tags;
     * parseDocumentScenebridges passes the text already stripped of them. Existence, main flag and
     * type come from the scene-bridge model looked up by ID only, so an ID that is not in the
     * model yields a marker shown as missing.
     */
    public static AttributeSceneBridge create(String p_Code)
    {
      String stringWithoutTags = p_Code;
      if (stringWithoutTags.startsWith(SCENEBRIDGECODE_START))
      {
        stringWithoutTags = stringWithoutTags.substring(SCENEBRIDGECODE_START.length(), p_Code.length());
      }
      if (stringWithoutTags.endsWith(SCENEBRIDGECODE_END))
      {
        stringWithoutTags = stringWithoutTags.substring(0, stringWithoutTags.length() - SCENEBRIDGECODE_END.length());
      }
      // Only the first two parts are used as name and ID: "Intro;7" gives name "Intro" and ID "7".
      // With fewer than two parts no marker is built and null is returned.
      String[] stringSceneParts = stringWithoutTags.split(SCENEBRIDGECODE_DIVIDER);
      
      if (stringSceneParts.length < 2)
      {
        return null;
      }

      String stringSceneBridge_Name = stringSceneParts[0];
      String stringSceneBridge_ID = stringSceneParts[1];
      
      SceneBridge_Description o_SceneBridge_Description = s_TextBookReference.getSceneBridge_Description(stringSceneBridge_ID);

      
      AttributeSceneBridge o_AttributeSceneBridge;
      if (o_SceneBridge_Description == null)
      {
        o_AttributeSceneBridge = new AttributeSceneBridge(stringSceneBridge_Name,
                                                          stringSceneBridge_ID,
                                                          false,
                                                          null,
                                                          false);
      }
      else
      {
        o_AttributeSceneBridge = new AttributeSceneBridge(stringSceneBridge_Name,
                                                          stringSceneBridge_ID,
                                                          o_SceneBridge_Description.getIsMainBridge(),
                                                          o_SceneBridge_Description.getType(),
                                                          true);
      }
      
      return o_AttributeSceneBridge;
    }

    // ### view
  private AttributeSceneBridge m_This;
  private String m_SceneBridge_Name;
  private String m_SceneBridge_ID;
  private boolean m_IsMainBridge;
  private String m_Type;
  /**
   * False when the ID was not in the scene-bridge model at the last check; such a marker is drawn
   * white with red text and its play label is disabled.
   */
  private boolean m_SceneBridgeExists;
  /**
   * Set by parseOrderSceneBridges when this bridge starts earlier than the known marker before it
   * in the text.
   */
  private boolean m_WrongOrder;
  private Icon m_Icon;
  private Icon m_PrintIcon;
  private boolean m_IsSelected;
  /**
   * Set by parseActualSceneBridge: whether this marker shows the current bridge of its type, and
   * whether that cursor stopped at start.
   */
  private boolean m_IsActualScenebridge;
  private boolean m_IsActualStopped;
  
  private javax.swing.JLabel jLabelPlay;
  /**
   * Press position and action flag for the play label's handlers; a drag of 32 pixels or more on
   * either axis cancels the action on release.
   */
  private int m_LastX;
  private int m_LastY;
  private boolean m_DoAction;
  

        private javax.swing.JLabel jLabelSceneBridge;

  /**
   * Point size of the name label; starts at 14 and changes through setFontSize.
   */
  private int m_FontSize;
  
  /**
   * Built once in initComponentsFurther; refresh queues it after each redraw.
   */
  private Runnable m_Runnable_Resize;
  
  public static String getStartTag()
  {
    return SCENEBRIDGECODE_START;
  }
  public static String getEndTag()
  {
    return SCENEBRIDGECODE_END;
  }

  /**
   * Rebuilds the code text from the stored name and ID, which is the text the document holds for
   * this marker.
   */
  public String getCode()
  {
    return(createCode(m_SceneBridge_Name, m_SceneBridge_ID));
  }
    
  public AttributeSceneBridge(String p_SceneBridge_Name,
                              String p_SceneBridge_ID,
                              boolean p_IsMainBridge,
                              String p_Type,
                              boolean p_SceneBridgeExists)
  {    
    // Defaults and child components are set up before the given values are stored; refresh then
    // draws the marker from those values.
    initMembers();
    initComponentsFurther();
    
    m_This = this;

    m_SceneBridge_ID = p_SceneBridge_ID;
    m_SceneBridge_Name = p_SceneBridge_Name;
    m_SceneBridgeExists = p_SceneBridgeExists;

    m_IsMainBridge = p_IsMainBridge;
    if (p_Type == null)
    {
      // A null type becomes an empty string, so the string switches in refresh and
      // parseActualSceneBridge never receive null.
      m_Type = "";
    }
    else
    {
      m_Type = p_Type;
    }
    
    refresh();
  }
  
  private void initMembers()
  {
    m_SceneBridge_ID = "";
    m_SceneBridge_Name = "";
    m_SceneBridgeExists = false;
    
    m_IsMainBridge = false;
    m_Type = "";
    
    m_WrongOrder = false;
    m_IsSelected = false;
    m_IsActualScenebridge = false;
    m_IsActualStopped = false;
    m_FontSize = 14;
    
    m_Icon = s_Icon_Empty;
    m_PrintIcon = s_PrintIcon_Empty;
  }  

  /**
   * Builds the marker panel: a play label in grid column 0 and the name label in column 1.
   */
  private void initComponentsFurther()
  {
    setMinimumSize(s_MinimumSize);
  setPreferredSize(s_MinimumSize);

    setLayout(new java.awt.GridBagLayout());
    
    setOpaque(true);

 
   {
     // Play label with the shared PopUpToolTip menu; a left click on it jumps to and starts this
     // scene bridge.
     jLabelPlay = new JLabel_RightClickToolTip();
     jLabelPlay.setText("");
     jLabelPlay.setToolTipText(PLAY_START_SCENEBRIDGE);
     jLabelPlay.setIcon(s_Icon_Play);
     jLabelPlay.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    Dimension o_DimensionPlay = new Dimension(32, 32);
    jLabelPlay.setMinimumSize(o_DimensionPlay);
    jLabelPlay.setMaximumSize(o_DimensionPlay);
    jLabelPlay.setPreferredSize(o_DimensionPlay);
    
    // Press, drag and release together form a click that is dropped when the mouse moves too far.
    // Example: press at x 5, drag to x 40; 35 is at least 32, so the release does nothing.
    MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
     {
       @Override
       public void mousePressed_Delayed(MouseEvent e)
       {
         // Only the left button arms the action.
         if (e.getButton() != MouseEvent.BUTTON1)
         {
           return;
         }
         m_LastX = e.getX();
         m_LastY = e.getY();
         m_DoAction = true;
       }

       @Override
       public void mouseDragged_Delayed(MouseEvent e)
       {
     if (e.getButton() != MouseEvent.BUTTON1)
     {
       return;
     }
        if (Math.abs(m_LastX - e.getX()) >= 32)
        {
          m_DoAction = false;
        }
        if (Math.abs(m_LastY - e.getY()) >= 32)
        {
          m_DoAction = false;
        }
       }

      @Override
      public void mouseReleased_Delayed(MouseEvent e)
      {
         if (e.getButton() != MouseEvent.BUTTON1)
         {
           return;
         }
        if (!m_DoAction)
        {
          return;
        }
        // The bridge is looked up by ID at click time; a marker whose bridge or VIP is gone does
        // nothing.
        LiveShowSceneBridge o_LiveShowSceneBridge = getLiveShowSceneBridge();
        if (o_LiveShowSceneBridge == null)
        {
          return;
        }
        LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
        if (o_LiveShowVIP == null)
        {
          return;
        }
        
        // Moves the VIP's cursor to this bridge first, then asks the frame's current synchronizer
        // to start the plays at the scene bridge; without a synchronizer only the cursor moves.
        o_LiveShowVIP.gotoSceneBridge(o_LiveShowSceneBridge, false);
        
        Play.PlaySynchronisizer o_PlaySynchronisizer = s_TextBookReference.getPlaySynchronisizer();
        if (o_PlaySynchronisizer == null)
        {
          return;
        }
        o_PlaySynchronisizer.actionStartPlaysSceneBridge();
      }
    };
    jLabelPlay.addMouseListener(o_MouseAdapter_Delayed);
    jLabelPlay.addMouseMotionListener(o_MouseAdapter_Delayed);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    o_GridBagConstraints.anchor = GridBagConstraints.WEST;
    add(jLabelPlay, o_GridBagConstraints);
    jLabelPlay.setComponentPopupMenu(PopUpToolTip.getSelfReference());
   }

    jLabelSceneBridge = new javax.swing.JLabel();
        jLabelSceneBridge.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
        jLabelSceneBridge.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // The name font keeps the panel font's name and style but uses m_FontSize.
        Font o_Font = getFont();
        o_Font = new Font(o_Font.getFontName(), o_Font.getStyle(), m_FontSize);
        jLabelSceneBridge.setFont(o_Font);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 1;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    o_GridBagConstraints.anchor = GridBagConstraints.EAST;
    add(jLabelSceneBridge, o_GridBagConstraints);
    
    // Right button or double click opens the scene-bridge dialog for this marker; a single left
    // click does nothing here.
    MouseListener o_MouseListener_ShowDialog = new MouseAdapter()
     {
      @Override
      public void mousePressed(MouseEvent e)
      {
        if ((e.getButton() != MouseEvent.BUTTON3) &&
            (e.getClickCount() < 2))
        {
          return;
        }
        if (s_JDialog_TextBookSceneBridges == null)
        {
          return;
        }
        
        StyledDocument o_Document = s_TextBookReference.getRTFDocumentKit().getStyledDocument();

        // The marker's element is found by component identity (m_This), since the panel does not
        // keep its own document position.
        Element o_Element = RTFDocumentKit.findAttributeComponent_Element(o_Document, m_This);
        if (o_Element == null)
        {
          return;
        }
        
        // The caret is placed at the marker, and the dialog gets the document, the element's
        // start, the element and this ID, with false as last argument where the toolbar button
        // passes true.
        s_TextBookReference.jTextPane_TextBook.setCaretPosition(o_Element.getStartOffset());
        
        JDialog_TextBookSceneBridges.show(o_Document, o_Element.getStartOffset(), o_Element, m_SceneBridge_ID, e.getXOnScreen(), e.getYOnScreen(), false);
      }
     };
    jLabelSceneBridge.addMouseListener(o_MouseListener_ShowDialog);
    // The listener sits on both the name label and the panel, so clicks on the label and on the
    // panel's own area both reach it.
    addMouseListener(o_MouseListener_ShowDialog);

    // Sizes the panel to its labels: name width + 6 + play width + 6, but at least s_MinimumSize.
    // Example: name 120 and play 32 give 164, raised to 185; a name of 200 gives 244. Height is at
    // least 34.
    m_Runnable_Resize = new Runnable()
    {
      @Override
      public void run()
      {
        // resize
        Dimension o_Dimension = jLabelSceneBridge.getSize();
        o_Dimension.width += 6;
    o_Dimension.width += jLabelPlay.getWidth() + 6;

        if (o_Dimension.width < s_MinimumSize.width)
        {
          o_Dimension.width = s_MinimumSize.width;
        }
        if (o_Dimension.height < s_MinimumSize.height)
        {
          o_Dimension.height = s_MinimumSize.height;
        }

        setMinimumSize(o_Dimension);
        setMaximumSize(o_Dimension);
        setPreferredSize(o_Dimension);

        revalidate();
        repaint();
      }
    };
  }
  
    /**
     * An unchanged state returns early, which avoids a redraw and a queued resize.
     */
    public void setSelected(boolean p_Selected)
    {
    if (m_IsSelected == p_Selected)
    {
      return;
    }
    
    m_IsSelected = p_Selected;
    refresh();
    }

    /**
     * Draws the marker from its flags. A missing bridge has its own drawing and returns early;
     * otherwise colours come from the main-bridge flag and type, then selection, and the border
     * from current, stopped, wrong-order and selection state.
     */
    public void refresh()
    {
    Border o_Border;
    Color o_Background;
    Color o_Foreground;
    
    
    jLabelSceneBridge.setText(m_SceneBridge_Name + " ");

    if (!m_SceneBridgeExists)
    {
      jLabelPlay.setEnabled(false);
      
      o_Background = Color.WHITE;
      o_Foreground = Color.RED;
      
      // The foreground is set again below from o_Foreground, so a missing marker's name ends up
      // red on white.
      jLabelSceneBridge.setForeground(Color.BLACK);
      
      setToolTipText(SCENBRIDGE_NOTEXISTS);
      jLabelSceneBridge.setToolTipText("<html>" + m_SceneBridge_Name + "<br>" + SCENBRIDGE_NOTEXISTS + "</html>");
      
      m_Icon = s_Icon_Empty;
      m_PrintIcon = s_PrintIcon_Empty;
    
    // A selected missing marker shows the blue selection border instead of the red one.
    if (!m_IsSelected)
    {
      o_Border = s_BorderNotExists;
    }
    else
    {
      o_Border = s_BorderSelected;
    }
    
      jLabelSceneBridge.setForeground(o_Foreground);
      setBackground(o_Background);
      setBorder(o_Border);
      
    jLabelSceneBridge.setIcon(m_Icon);
      return;
    }
    
    jLabelPlay.setEnabled(true);
    
    o_Foreground = Color.WHITE;
    // Main bridges use the main-bridge colour and no type icon; other bridges pick icon and print
    // icon by type, and a type matching no case keeps the previous icons.
    if (m_IsMainBridge)
    {
      o_Background = LiveShowSceneBridge.s_ColorMainSceneBridge;
      m_Icon = s_Icon_Empty;
    }
    else
    {
      switch (m_Type)
      {
        case "Sound" : 
          m_Icon = s_IconSound;
          m_PrintIcon = s_PrintIconSound;
          break;
        case "DMX" :
          m_Icon = s_IconDMX;
          m_PrintIcon = s_PrintIconDMX;
          break;
        case "Media" :
          m_Icon = s_IconMedia;
          m_PrintIcon = s_PrintIconMedia;
          break;
      }
      o_Background = LiveShowSceneBridge.s_ColorSceneBridge;
    }
    
    // Selection turns the background blue for every kind of bridge.
    if (m_IsSelected)
    {
      o_Background = Color.BLUE;
    }
    
    jLabelSceneBridge.setForeground(o_Foreground);
    setBackground(o_Background);
    jLabelSceneBridge.setIcon(m_Icon);
    
    // Border priority: current bridge (orange when stopped, green when running), then wrong order,
    // then normal, and selection overrides them all. Example: a current, running, wrong-order
    // marker gets green, and blue once it is also selected.
    if (m_IsActualScenebridge)
    {
      if (m_IsActualStopped)
      {
        o_Border = s_BorderActualScene_Stopped;
      }
      else
      {
        o_Border = s_BorderStarted;
      }
    }
    else if (m_WrongOrder)
      {
        o_Border = s_BorderWrongOrder;
      }
    else
    {
      o_Border = s_BorderNormal;
    }
    
    if (m_IsSelected)
    {
      o_Border = s_BorderSelected;
    }
    setBorder(o_Border);
    // The wrong-order text is the tooltip only while the flag is on; otherwise tooltips are
    // removed.
    if (m_WrongOrder)
    {
      setToolTipText(SCENBRIDGE_WRONGORDER);
      jLabelSceneBridge.setToolTipText(SCENBRIDGE_WRONGORDER);
    }
    else
    {
      setToolTipText(null);
      jLabelSceneBridge.setToolTipText(null);
    }

    revalidate();
    // The resize is queued after revalidate, so it runs after this refresh and reads the name
    // label's size at that later point.
    EventQueueHandler.invokeLater(m_Runnable_Resize);
    }

    public boolean getSceneBridgeExists()
    {
      return m_SceneBridgeExists;
  }
    
    /**
     * Print colours follow the unselected screen colours: white for a missing bridge, otherwise
     * the main-bridge or scene-bridge colour; selection and state borders play no part.
     */
    public Color getContent_PrintBackground()
    {
      if (!m_SceneBridgeExists)
      {
        return(Color.WHITE);
      }

      if (m_IsMainBridge)
      {
        return(LiveShowSceneBridge.s_ColorMainSceneBridge);
      }

      return(LiveShowSceneBridge.s_ColorSceneBridge);
    }
    
    /**
     * Red text for a missing bridge, white otherwise.
     */
    public Color getContent_PrintForeground()
    {
      if (!m_SceneBridgeExists)
      {
        return(Color.RED);
      }
      
      return(Color.WHITE);
    }

    public String getContent_ID()
    {
      return m_SceneBridge_ID;
    }

    public String getContent_Name()
    {
      return m_SceneBridge_Name;
    }

    /**
     * Printed as the name with a space on each side.
     */
    @Override
    public String getContent_PrintString()
    {
      return(" " + m_SceneBridge_Name + " ");
    }

    /**
     * Sizes of zero or less and the current size are ignored; a new size only changes the name
     * label's font, and the panel is resized on the next refresh.
     */
    public void setFontSize(int p_FontSize)
    {
    if (p_FontSize <= 0)
    {
      return;
    }
    if (m_FontSize == p_FontSize)
    {
      return;
    }
    
    m_FontSize = p_FontSize;
    Font o_Font = getFont();
    o_Font = new Font(o_Font.getFontName(), o_Font.getStyle(), m_FontSize);
    jLabelSceneBridge.setFont(o_Font);
    }
    
    public int getFontSize()
    {
    return(m_FontSize);
    }

    /**
     * Resolved through the frame by ID on every call, so it reflects the VIPs listed at that
     * moment.
     */
    public LiveShowSceneBridge getLiveShowSceneBridge()
    {
    return(s_TextBookReference.getLiveShowSceneBridge(m_SceneBridge_ID));
    }
    
    /**
     * Model entry for this ID, or null when the ID is not in the model.
     */
    public SceneBridge_Description getSceneBridge_Description()
    {
      return(s_TextBookReference.getSceneBridge_Description(m_SceneBridge_ID));
    }
    
    /**
     * Matches ID, name and main-bridge flag; the type is not compared.
     */
    public boolean isEqual(SceneBridge_Description p_SceneBridge_Description)
    {
    if (p_SceneBridge_Description == null)
    {
      return(false);
    }
    if (!m_SceneBridge_ID.equals(p_SceneBridge_Description.getID()))
    {
      return(false);
    }
    if (!m_SceneBridge_Name.equals(p_SceneBridge_Description.getName()))
    {
      return(false);
    }
    if (m_IsMainBridge != p_SceneBridge_Description.getIsMainBridge())
    {
      return(false);
    }
    return(true);
    }

    public String getSceneBridgeID()
    {
      return(m_SceneBridge_ID);
    }
    public String getSceneBridgeName()
    {
      return(m_SceneBridge_Name);
    }
    
    public boolean getIsMainBridge()
    {
      return(m_IsMainBridge);
    }
    
    public String getSceneBridgeType()
    {
      return(m_Type);
    }
    
    @Override
    public Icon getContent_PrintIcon()
    {
      return(m_PrintIcon);
    }
    
    /**
     * Redraws only on a change, so the parse methods can call it on every pass.
     */
    public void setSceneBridgeExists(boolean p_Exists)
    {
      if (m_SceneBridgeExists == p_Exists)
      {
        return;
      }
      m_SceneBridgeExists = p_Exists;
     
      refresh();
    }

    public void setWrongOrder(boolean p_WrongOrder)
    {
      if (p_WrongOrder == m_WrongOrder)
      {
        return;
      }
      m_WrongOrder = p_WrongOrder;
      refresh();
    }
    
    /**
     * Redraws when either flag differs, so a change of the stopped state alone updates the border.
     */
    public void setIsActualSceneBridge(boolean p_IsActualSceneBridge, boolean p_Stopped)
    {
      if ((m_IsActualScenebridge != p_IsActualSceneBridge) ||
          (m_IsActualStopped != p_Stopped))
      {
        m_IsActualScenebridge = p_IsActualSceneBridge;
        m_IsActualStopped = p_Stopped;
        refresh();
      }
    }
  }//class AttributeSceneBridge
  
  /**
   * Asks each listed VIP in order for the ID under m_SyncVips; the first VIP that knows it wins,
   * and null means none does.
   */
  public LiveShowSceneBridge getLiveShowSceneBridge(String p_ID)
  {
    if (p_ID == null)
    {
      return(null);
    }
    
    LiveShowVIP o_LiveShowVIP;
    LiveShowSceneBridge o_LiveShowSceneBridge;
    
    synchronized (m_SyncVips)
    {
      for (int intVip = 0; intVip < m_LiveShowVIPs.size(); intVip++)
      {
        o_LiveShowVIP = m_LiveShowVIPs.get(intVip);
        o_LiveShowSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge(p_ID);
        if (o_LiveShowSceneBridge != null)
        {
          return(o_LiveShowSceneBridge);
        }
      }
      return(null);
    }
  }

  /**
   * Linear scan of the scene-bridge model, skipping the null entry; returns the first description
   * with this ID, or null.
   */
  public SceneBridge_Description getSceneBridge_Description(String p_ID)
  {
    if (p_ID == null)
    {
      return(null);
    }

    SceneBridge_Description o_SceneBridge_Description = null;
    
    int intSize = m_ListModel_SceneBridges.size();
    for (int intIndex = 0; intIndex < intSize; intIndex++)
    {
        o_SceneBridge_Description = m_ListModel_SceneBridges.get(intIndex);
      if (o_SceneBridge_Description != null)
      {
        if (p_ID.equals(o_SceneBridge_Description.getID()))
        {
          return(o_SceneBridge_Description);
        }
      }
    }

    return(null);
  }
  
  // parse all scenebridges
  public void parseDocumentScenebridges(StyledDocument p_Document, int p_StartOffset, int p_Length)
  {
    // Scans the document from p_StartOffset for scene-bridge codes and turns each into, or
    // refreshes, a marker component. Plain code text is parsed into a new marker, an existing
    // marker is checked against the model, and replaced codes keep the element's other attributes.
    // Afterwards the frame order is checked and a repaint is queued.
    if (p_Document == null)
    {
      return;
    }

    Element o_Element;
    AttributeSceneBridge o_AttributeSceneBridge;
    SceneBridge_Description o_SceneBridge_Description;
    
    Point o_SceneBridgeLocation = new Point();
    int intEndOffset;
    int intStartOffset = p_StartOffset;
    String stringScenebridgeText;
    
    AttributeSet o_AttributeSet;
    AttributeSet o_AttributeSet_Copy;

    // The document itself is the lock; the other parse and edit methods in this frame take the
    // same lock.
    synchronized (p_Document)
    {
      try
      {
        while (true)
        {
          // Finds the next element holding a code between the start and end tags; the code's span
          // comes back in o_SceneBridgeLocation with x as start and y as end offset.
          o_Element = RTFDocumentKit.findFirstAttributeComponent_Code(AttributeSceneBridge.getStartTag(),
                                                            AttributeSceneBridge.getEndTag(),
                                                            p_Document, 
                                                            intStartOffset, 
                                                            p_Length, 
                                                            o_SceneBridgeLocation);
          if (o_Element == null)
          {
            break;
          }

          intStartOffset = (int)o_SceneBridgeLocation.getX();
          intEndOffset = (int)o_SceneBridgeLocation.getY();

          o_AttributeSceneBridge = getAttributeSceneBridge(o_Element);
          if (o_AttributeSceneBridge != null)
          {
            o_SceneBridge_Description = o_AttributeSceneBridge.getSceneBridge_Description();
            // Marker whose ID left the model: shown as missing and unselected, its text kept, and
            // scanning goes on after it.
            if (o_SceneBridge_Description == null) 
            {
              o_AttributeSceneBridge.setSceneBridgeExists(false);
              o_AttributeSceneBridge.setSelected(false);
              intStartOffset = intEndOffset;
              continue;
            }
            // Marker whose name still matches the model: shown as existing and left in place. A
            // different name falls through, and the marker is removed and inserted again below.
            if (o_AttributeSceneBridge.getSceneBridgeName().equals(o_SceneBridge_Description.getName()))
            {
              o_AttributeSceneBridge.setSceneBridgeExists(true);
              o_AttributeSceneBridge.setSelected(false);
              intStartOffset = intEndOffset;
              continue;
            }
          }
          else
          {
            // Raw code text: the part between the tags is read and parsed. Example:
            // "<Scene>Intro;7</Scene>" spanning offsets 10 to 32 is read from 17 with length 22 -
            // 7 - 8 = 7, which is "Intro;7".
            stringScenebridgeText = p_Document.getText(intStartOffset + AttributeSceneBridge.getStartTag().length(),
                                                      intEndOffset - intStartOffset - (AttributeSceneBridge.getStartTag().length() + AttributeSceneBridge.getEndTag().length()));
            
            o_AttributeSceneBridge = AttributeSceneBridge.create(stringScenebridgeText);
            // Text that does not split into name and ID stays plain text.
            if (o_AttributeSceneBridge == null)
            {
              intStartOffset = intEndOffset;
              continue;
            }
          }

          // The code is removed and inserted again with the element's attributes plus the marker
          // component, so the text gains the component and keeps its formatting.
          p_Document.remove(intStartOffset,
                            intEndOffset - intStartOffset);

          o_AttributeSet_Copy = RTFDocumentKit.copyAttributeSet(o_Element.getAttributes());
          o_AttributeSet = RTFDocumentKit.createAttributeSet(o_AttributeSceneBridge, o_AttributeSet_Copy);

          // The filter of the text pane's document ignores the offset given to insertString, so
          // the position is handed to it here.
          if (p_Document == jTextPane_TextBook.getStyledDocument())
          {
            m_RTFDocumentFilter.setInsertPosition(intStartOffset);
          }
          p_Document.insertString(intStartOffset, 
                                  o_AttributeSceneBridge.getCode(), 
                                  o_AttributeSet);

          // Inserted markers start unselected.
          o_AttributeSceneBridge.setSelected(false);

          // Scanning resumes after the handled code; any exception ends the whole scan and keeps
          // what was converted up to then.
          intStartOffset = intEndOffset;
        }
      }
      catch (Exception ex)
      {
      }
    }

    parseOrderSceneBridges(p_Document);
    EventQueueHandler.invokeLater(m_Runnable_Repaint);
  }

  /**
   * Returns the element's component when it is an AttributeSceneBridge, otherwise null, including
   * for a null element and for plain text.
   */
  public AttributeSceneBridge getAttributeSceneBridge(Element p_Element)
  {
    if (p_Element == null)
    {
      return null;
    }
    
    AttributeSet o_AttributeSet;
    Component o_Component;
    
    o_AttributeSet = p_Element.getAttributes();
    if (o_AttributeSet == null)
    {
      return null;
    }
    o_Component = StyleConstants.getComponent(o_AttributeSet);
    if (o_Component == null)
    {
      return null;
    }
    if (!(o_Component instanceof AttributeSceneBridge))
    {
      return null;
    }
    
    return((AttributeSceneBridge)o_Component);
  }
  
  /**
   * Marks scene-bridge markers whose frame start is earlier than that of the previous known marker
   * in the text. Example: frame starts 100, 300, 200, 250 mark only the third; the reference then
   * is 200, so 250 is in order.
   */
  public void parseOrderSceneBridges(StyledDocument p_Document)
  {
    if (p_Document == null)
    {
      return;
    }
    
    int intPosition;
    
    Element o_Element;
    AttributeSceneBridge o_AttributeLabel;
    long longLastFrameStart;
    
    SceneBridge_Description o_SceneBridge_Description;
 
    intPosition = 0;
    longLastFrameStart = 0;
    
    synchronized(p_Document)
    {
      try
      {
        while (intPosition < p_Document.getLength())
        {
          o_Element = p_Document.getCharacterElement(intPosition);
          intPosition = o_Element.getEndOffset();

          o_AttributeLabel = getAttributeSceneBridge(o_Element);
          if (o_AttributeLabel != null)
          {
            o_SceneBridge_Description = getSceneBridge_Description(o_AttributeLabel.getSceneBridgeID());
            if (o_SceneBridge_Description == null)
            {
              // Markers missing from the model are skipped and do not move the reference frame.
              continue;
            }

            // Only a strictly earlier start counts as wrong; equal frame starts are in order.
            if (o_SceneBridge_Description.getFrameStart() < longLastFrameStart)
            {
              o_AttributeLabel.setWrongOrder(true);
            }
            else
            {
              o_AttributeLabel.setWrongOrder(false);
            }
            longLastFrameStart = o_SceneBridge_Description.getFrameStart();
          }
        }
      }
      catch (Exception ex)
      {
      }
    }
  }
  
  /**
   * Puts a marker for the description at p_Position as one undo step. If a marker with the same ID
   * and name is already there, nothing changes and true is returned. A different marker at the
   * position is replaced and keeps its formatting; otherwise a non-empty selection is removed
   * first. Returns false when inserting the code fails.
   */
  public boolean setSceneBridge(StyledDocument p_Document, int p_Position, SceneBridge_Description p_SceneBridge_Description, boolean p_New)
  {
    if (p_SceneBridge_Description == null)
    {
      return false;
    }
    if (p_Position < 0)
    {
      return false;
    }

    boolean boolResult = true;
    
    RTFEditorKit_Corrected o_RTFEditorKit = m_RTFDocumentKit.getRTFEditorKit();
    // Default formatting is a copy of the editor kit's current input attributes, so a new marker
    // takes the typing style.
    MutableAttributeSet o_MutableAttributeSet = (MutableAttributeSet)o_RTFEditorKit.getInputAttributes().copyAttributes();
    
    // Everything up to endUndoSequence_Insert forms one undo sequence labelled with
    // LiveShowSceneBridge.SCENEBRIDGE; each return after this point closes it.
    m_RTFDocumentKit.getUndoManager().startUndoSequence_Insert(LiveShowSceneBridge.SCENEBRIDGE);
    
    synchronized (p_Document)
    {
      Element o_Element;
      Component o_Component;
      
      AttributeSceneBridge o_AttributeLabel;
      
      boolean boolRemoved = false;
      
      try
      {
        o_Element = p_Document.getCharacterElement(p_Position);
        if (o_Element != null)
        {
          o_Component = StyleConstants. getComponent(o_Element.getAttributes());
          if (o_Component != null && o_Component instanceof AttributeSceneBridge)
          {
            o_AttributeLabel = (AttributeSceneBridge)o_Component;
            if (p_SceneBridge_Description.getID().equals(o_AttributeLabel.getSceneBridgeID()) &&
                p_SceneBridge_Description.getName().equals(o_AttributeLabel.getSceneBridgeName()))
            {
              m_RTFDocumentKit.getUndoManager().endUndoSequence_Insert();
              return true;
            }

            // The old marker's attributes minus its component become the formatting of the new
            // code.
            o_MutableAttributeSet = RTFDocumentKit.copyAttributeSet(o_Element.getAttributes());
            RTFDocumentKit.removeAttribute_Component(o_MutableAttributeSet);

            p_Document.remove(o_Element.getStartOffset(), o_Element.getEndOffset() - o_Element.getStartOffset());
            boolRemoved = true;
            // The filter's one-shot insert position is set to the requested offset.
            m_RTFDocumentFilter.setInsertPosition(p_Position);
          }
        }
        // No marker was replaced: a selection is deleted and the insert goes to its start through
        // the filter's insert position.
        if (!boolRemoved)
        {
          int intSelectionStart = jTextPane_TextBook.getSelectionStart();
          int intSelectionEnd = jTextPane_TextBook.getSelectionEnd();
          if (intSelectionStart != intSelectionEnd)
          {
            p_Document.remove(intSelectionStart, intSelectionEnd - intSelectionStart);
            m_RTFDocumentFilter.setInsertPosition(intSelectionStart);
          }
        }
      }
      catch (Exception ex)
      {
      }
      
      String stringScenebridgeCode = AttributeSceneBridge.createCode(p_SceneBridge_Description.m_Name, 
                                                                     p_SceneBridge_Description.getID());
      try
      {
        // On the text pane's document this insert passes through RTFDocumentFilter, which parses
        // the code text into a marker before it lands.
        p_Document.insertString(p_Position, stringScenebridgeCode, o_MutableAttributeSet);
      }
      catch (Exception ex)
      {
        boolResult = false;
      }
    }
    
    m_RTFDocumentKit.getUndoManager().endUndoSequence_Insert();
    
    return boolResult;
  }
  
  /**
   * Deletes the element's whole range under the document lock; true on success, false for null
   * arguments or a failing remove.
   */
  public boolean removeSceneBridge(StyledDocument p_Document, Element p_Element)
  {
    if (p_Document == null)
    {
      return false;
    }
    if (p_Element == null)
    {
      return false;
    }
    
    synchronized(p_Document)
    {      
      try
      {
        p_Document.remove(p_Element.getStartOffset(),
                          p_Element.getEndOffset() - p_Element.getStartOffset());
        return true;
      }
      catch (Exception ex)
      {
      }
    }
    return false;
  }
  
  /**
   * Moves the caret to the code of the current bridge when auto-scroll is on, choosing one bridge
   * out of the three types, then queues the half-viewport correction.
   */
  public void scrollToActualScenebridge()
  {
    if (!m_AutoScroll)
    {
      return;
    }
    
    StyledDocument o_Document = jTextPane_TextBook.getStyledDocument();
    if (o_Document == null)
    {
      return;
    }

    LiveShowSceneBridge o_SceneBridgeSound = null;
    LiveShowSceneBridge o_SceneBridgeDMX = null;
    LiveShowSceneBridge o_SceneBridgeMedia = null;
    LiveShowSceneBridge o_ActualSceneBridge = null;
    boolean boolActualStopped = false;

    // Choice: Sound first; DMX and then Media replace the pick when there is none yet, or when
    // theirs starts later and the pick is not stopped. Example: Sound running at frame 100 and DMX
    // at 250 pick DMX; with Sound stopped, Sound stays.
    o_SceneBridgeSound = m_ActualSceneBridge_Sound;
    if (o_SceneBridgeSound != null)
    {
      o_ActualSceneBridge = m_ActualSceneBridge_Sound;
      boolActualStopped = m_ActualSceneBridge_Sound_Stopped;
    }
    o_SceneBridgeDMX = m_ActualSceneBridge_DMX;
    if (o_SceneBridgeDMX != null)
    {
      if (o_ActualSceneBridge != null)
      {
        if ((o_ActualSceneBridge.getFrameStart() < o_SceneBridgeDMX.getFrameStart()) &&
            (!boolActualStopped))
        {
          o_ActualSceneBridge = m_ActualSceneBridge_DMX;
          boolActualStopped = m_ActualSceneBridge_DMX_Stopped;
        }
      }
      else
      {
        o_ActualSceneBridge = m_ActualSceneBridge_DMX;
        boolActualStopped = m_ActualSceneBridge_DMX_Stopped;
      }
    }
    o_SceneBridgeMedia = m_ActualSceneBridge_Media;
    if (o_SceneBridgeMedia != null)
    {
      if (o_ActualSceneBridge != null)
      {
        if ((o_ActualSceneBridge.getFrameStart() < o_SceneBridgeMedia.getFrameStart()) &&
            (!boolActualStopped))
        {
          o_ActualSceneBridge = m_ActualSceneBridge_Media;
          boolActualStopped = m_ActualSceneBridge_Media_Stopped;
        }
      }
      else
      {
        o_ActualSceneBridge = m_ActualSceneBridge_Media;
        boolActualStopped = m_ActualSceneBridge_Media_Stopped;
      }
    }
    
    // No current bridge of any type: the caret goes back to the start.
    if (o_ActualSceneBridge == null)
    {
      m_RTFDocumentKit.setCaretPosition(0);
      return;
    }

    try
    {
      // Searches the plain text for the bridge's code and uses its first occurrence; a code not
      // found in the text leaves everything as it is.
      String stringText = o_Document.getText(0, o_Document.getLength());
      int intPosition = stringText.indexOf(AttributeSceneBridge.createCode(o_ActualSceneBridge.getName(), o_ActualSceneBridge.getID()));
      
      if (intPosition < 0)
      {
        return;
      }
      
      // A caret already on the code means no scroll and no correction.
      if (jTextPane_TextBook.getCaretPosition() == intPosition)
      {
        return;
      }

      JScrollBar o_VerticalScrollBar = jScrollPane_Text.getVerticalScrollBar();
      if (o_VerticalScrollBar != null)
      {
        // The scroll value is saved before the caret moves so the correction can tell which way
        // the view went.
        m_OldScollBarValueY = o_VerticalScrollBar.getValue();
      }
      
      m_RTFDocumentKit.setCaretPosition(intPosition);
      EventQueueHandler.invokeLater(m_Runnable_ScrollCorrectPosition);
    }
    catch (BadLocationException ex)
    {
    }
    
  }
  
  /**
   * Marks every scene-bridge marker as current or not by comparing its ID with the current bridge
   * of its type, passing the stop flag along. Markers with an empty type, such as main bridges
   * whose description has no type, are compared with Sound, DMX and Media in that order and take
   * the first match.
   */
  public void parseActualSceneBridge()
  {
    StyledDocument o_Document = null;
    boolean boolIsActual;
    boolean boolIsActualStopped;
    int intPosition;
    Element o_Element;
    String stringID;
    LiveShowSceneBridge o_Actual_LiveShowSceneBridge;
    
    try
    {
      o_Document = m_RTFDocumentKit.getStyledDocument();
      if (o_Document == null)
      {
        return;
      }

      intPosition = 0;
      
      while (intPosition < o_Document.getLength())
      {
        boolIsActual = false;
        boolIsActualStopped = false;
        o_Element = o_Document.getCharacterElement(intPosition);
        intPosition = o_Element.getEndOffset();
        AttributeSceneBridge o_AttributeLabel = getAttributeSceneBridge(o_Element);
        if (o_AttributeLabel == null)
        {
          continue;
        }

        stringID = o_AttributeLabel.getSceneBridgeID();

        switch (o_AttributeLabel.getSceneBridgeType())
        { 
          case "Sound" :
            o_Actual_LiveShowSceneBridge = m_ActualSceneBridge_Sound;
            if (o_Actual_LiveShowSceneBridge != null)
            {
              if (stringID.equals(o_Actual_LiveShowSceneBridge.getID()))
              {
                boolIsActual = true;
                boolIsActualStopped = m_ActualSceneBridge_Sound_Stopped;
              }
            }
            break;

          case "DMX" :
            o_Actual_LiveShowSceneBridge = m_ActualSceneBridge_DMX;
            if (o_Actual_LiveShowSceneBridge != null)
            {
              if (stringID.equals(o_Actual_LiveShowSceneBridge.getID()))
              {
                boolIsActual = true;
                boolIsActualStopped = m_ActualSceneBridge_DMX_Stopped;
              }
            }
            break;

          case "Media" :
            o_Actual_LiveShowSceneBridge = m_ActualSceneBridge_Media;
            if (o_Actual_LiveShowSceneBridge != null)
            {
              if (stringID.equals(o_Actual_LiveShowSceneBridge.getID()))
              {
                boolIsActual = true;
                boolIsActualStopped = m_ActualSceneBridge_Media_Stopped;
              }
            }
            break;

          default :
            o_Actual_LiveShowSceneBridge = m_ActualSceneBridge_Sound;
            if (o_Actual_LiveShowSceneBridge != null)
            {
              if (stringID.equals(o_Actual_LiveShowSceneBridge.getID()))
              {
                boolIsActual = true;
                boolIsActualStopped = m_ActualSceneBridge_Sound_Stopped;
                // This break leaves the switch, so a match on Sound skips the DMX and Media
                // checks.
                break;
              }
            }
            o_Actual_LiveShowSceneBridge = m_ActualSceneBridge_DMX;
            if (o_Actual_LiveShowSceneBridge != null)
            {
              if (stringID.equals(o_Actual_LiveShowSceneBridge.getID()))
              {
                boolIsActual = true;
                boolIsActualStopped = m_ActualSceneBridge_DMX_Stopped;
                break;
              }
            }
            o_Actual_LiveShowSceneBridge = m_ActualSceneBridge_Media;
            if (o_Actual_LiveShowSceneBridge != null)
            {
              if (stringID.equals(m_ActualSceneBridge_Media.getID()))
              {
                boolIsActual = true;
                boolIsActualStopped =  m_ActualSceneBridge_Media_Stopped;
              }
            }
            break;
        }

        // Every marker is written, so the previous current marker loses its border here.
        o_AttributeLabel.setIsActualSceneBridge(boolIsActual, boolIsActualStopped);
        
      }
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * Document filter of the text pane: inserted text is first built in a private temporary document
   * and parsed there so marker codes become components, then copied into the real document by the
   * kit; insertions and removals both end with the wrong-order check.
   */
  public static class RTFDocumentFilter extends RTFDocumentKit.RTFDocumentFilter
  {
    private LiveShowInternalFrame_TextBook m_TextBook;
    /**
     * One-shot insert offset, -1 when unset; set by callers that need a position other than the
     * caret and cleared by the next insert.
     */
    private int m_InsertPosition;
    /**
     * Temporary document from the kit, reused for every insert.
     */
    private StyledDocument m_Document_Temp;

    public RTFDocumentFilter(LiveShowInternalFrame_TextBook p_LiveShowInternalFrame_TextBook)
    {
      super(p_LiveShowInternalFrame_TextBook.getRTFDocumentKit());
      
      m_TextBook = p_LiveShowInternalFrame_TextBook;
      m_Document_Temp = m_TextBook.getRTFDocumentKit().createDocument_Tmp();
      initMembers();
    }

    private void initMembers()
    {
      m_InsertPosition = -1;
    }

    public void setInsertPosition(int p_Position)
    {
      m_InsertPosition = p_Position;
    }
    
    @Override
    public void insertString(DocumentFilter.FilterBypass p_FilterBypass, int p_Offset, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
    {
      if (m_TextBook == null)
      {
        return;
      }

      // The temporary document is emptied, filled with the new text and its attributes, and parsed
      // for both marker kinds.
      m_Document_Temp.remove(0, m_Document_Temp.getLength());
      m_Document_Temp.insertString(0, p_String, p_AttributeSet);
      
      m_TextBook.parseDocument(m_Document_Temp);
      
      int intInsertPosition;
      // Example: after setInsertPosition(40) the next insert goes to 40 and the value returns to
      // -1; the insert after that goes to the caret.
      if (m_InsertPosition >= 0)
      {
        intInsertPosition = m_InsertPosition;
        m_InsertPosition = -1;
      }
      else
      {
        RTFDocumentKit o_RTFDocumentKit = m_TextBook.getRTFDocumentKit();
        intInsertPosition = o_RTFDocumentKit.getCaretPosition();
      }
      
      // The kit copies the parsed temporary content into the real document at the chosen offset,
      // using the bypass.
      m_TextBook.getRTFDocumentKit().insertDocument(m_Document_Temp, p_FilterBypass, intInsertPosition);

      m_TextBook.parseOrderSceneBridges((StyledDocument)p_FilterBypass.getDocument());
    }
   
    @Override
    public void replace(DocumentFilter.FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
    {
      // Replacement is left to the base filter.
      super.replace(p_FilterBypass, p_Offset, p_Length, p_String, p_AttributeSet);
    }

    @Override
    public void remove(DocumentFilter.FilterBypass p_FilterBypass, int p_Offset, int p_Length) throws BadLocationException
    {
      super.remove(p_FilterBypass, p_Offset, p_Length);
      
      // After a removal the frame order is checked again, since a removed marker can change which
      // markers are out of order.
      s_TextBookReference.parseOrderSceneBridges((StyledDocument)p_FilterBypass.getDocument());
    }

  }//class RTFDocumentFilter  
  
  /** 
   * The SceneBridge_Description holds the values of a LiveShowSceneBridge
   * that are used in the swing models of LiveShowInternalFrame_TextBook.
   */
  public static class SceneBridge_Description
  {
    /**
     * Snapshot of a scene bridge's ID, name, frame start, main flag and type held in the list
     * model; the live bridge is looked up through the VIPs when it is needed.
     */
    private String m_Name;
    private String m_ID;
    private long m_FrameStart;
    private boolean m_IsMainBridge;
    private String m_Type;
    
    public SceneBridge_Description(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
      initMembers();
      // A null bridge leaves the defaults: empty ID and name, frame 0, not main, empty type.
      if (p_LiveShowSceneBridge == null)
      {
        return;
      }
      
      m_ID = p_LiveShowSceneBridge.getID();
      m_Name = p_LiveShowSceneBridge.getName();
      m_FrameStart = p_LiveShowSceneBridge.getFrameStart();

      m_IsMainBridge = p_LiveShowSceneBridge.getIsMainBridge();
      m_Type = "";
      // Only non-main bridges get their VIP's type; main bridges and bridges without a VIP keep an
      // empty type.
      if (!m_IsMainBridge)
      {
        LiveShowVIP o_LiveShowVIP = p_LiveShowSceneBridge.getLiveShowVIP();
        if (o_LiveShowVIP == null)
        {
          m_Type = "";
        }
        else
        {
          m_Type = o_LiveShowVIP.getType();
        }
      }
    }

    private void initMembers()
    {
      m_ID = "";
      m_Name = "";
      m_FrameStart = 0;
      
      m_IsMainBridge = false;
      m_Type = "";
    }
    
    /**
     * Compares ID, name, frame start and main flag; the type is left out.
     */
    public boolean isEqual(SceneBridge_Description p_SceneBridge_Description)
    {
      if (p_SceneBridge_Description == null)
      {
        return(false);
      }

      if (!m_ID.equals(p_SceneBridge_Description.getID()))
      {
        return(false);
      }
      if (!m_Name.equals(p_SceneBridge_Description.getName()))
      {
        return(false);
      }
      if (m_FrameStart != p_SceneBridge_Description.getFrameStart())
      {
        return(false);
      }
      if (m_IsMainBridge != p_SceneBridge_Description.getIsMainBridge())
      {
        return(false);
      }
      return(true);
    }
    
    public boolean isEqual(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
      if (p_LiveShowSceneBridge == null)
      {
        return(false);
      }

      if (!m_ID.equals(p_LiveShowSceneBridge.getID()))
      {
        return(false);
      }
      if (!m_Name.equals(p_LiveShowSceneBridge.getName()))
      {
        return(false);
      }
      if (m_FrameStart != p_LiveShowSceneBridge.getFrameStart())
      {
        return(false);
      }
      if (m_IsMainBridge != p_LiveShowSceneBridge.getIsMainBridge())
      {
        return(false);
      }
      return(true);
    }
    
    /**
     * Returns true when nothing needed changing, false when the fields were copied from the bridge
     * or the bridge was null.
     */
    public boolean setLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
      if (p_LiveShowSceneBridge == null)
      {
        return false;
      }
      if (isEqual(p_LiveShowSceneBridge))
      {
        return true;
      }

      m_ID = p_LiveShowSceneBridge.getID();
      m_Name = p_LiveShowSceneBridge.getName();
      m_FrameStart = p_LiveShowSceneBridge.getFrameStart();
      
      m_IsMainBridge = p_LiveShowSceneBridge.getIsMainBridge();
      m_Type = "";
      if (!m_IsMainBridge)
      {
        LiveShowVIP o_LiveShowVIP = p_LiveShowSceneBridge.getLiveShowVIP();
        if (o_LiveShowVIP == null)
        {
          m_Type = "";
        }
        else
        {
          m_Type = o_LiveShowVIP.getType();
        }
      }
      return false;
    }

    public String getID()
    {
      return(m_ID);
    }
    public String getName()
    {
      return(m_Name);
    }
    public long getFrameStart()
    {
      return(m_FrameStart);
    }
    public boolean getIsMainBridge()
    {
      return(m_IsMainBridge);
    }
    public String getType()
    {
      return(m_Type);
    }
    /**
     * List colours: main-bridge or scene-bridge colour behind white text.
     */
    public Color getBackground()
    {
      if (m_IsMainBridge)
      {
        return(LiveShowSceneBridge.s_ColorMainSceneBridge);
      }
      return(LiveShowSceneBridge.s_ColorSceneBridge);
    }
    public Color getForeground()
    {
      return(Color.WHITE);
    }
    /**
     * Header label icon for the stored type; null for the empty type of main bridges.
     */
    public Icon getIcon()
    {
      return(LiveShowInternalFrame_TextBook.getIcon(m_Type));
    }
  }//class SceneBridge_Description

  /**
   * Orders by frame start with null first. Example: frames 100 and 250 compare as -1, and equal
   * frames compare as 0.
   */
  public static class SceneBridgeComparator implements Comparator<SceneBridge_Description>
  {
    @Override
    public int compare(SceneBridge_Description p_Scene1, SceneBridge_Description p_Scene2)
    {
      if (p_Scene1 == null && p_Scene2 == null)
      {
        return 0;
      }
      if (p_Scene1 == null)
      {
        return -1;
      }
      if (p_Scene2 == null)
      {
        return 1;
      }
      if (p_Scene1.getFrameStart() == p_Scene2.getFrameStart())
      {
        return 0;
      }
      if (p_Scene1.getFrameStart() < p_Scene2.getFrameStart())
      {
        return -1;
      }
      return 1;
    }
  }//class SceneBridgeComparator
  
  /**
   * An activated or deactivated VIP changes which header labels are visible, so a label refresh is
   * queued.
   */
  @Override
  public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active)
  {
    EventQueueHandler.invokeLater(m_Runnable_RefreshLabelsActualSceneBridges);
  }

  @Override
  public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
  {
  }

  @Override
  public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
  {
  }

  @Override
  public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects)
  {
  }

  @Override
  public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax)
  {
  }

  @Override
  public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime)
  {
  }

  @Override
  public void eventVIPClosing(LiveShowVIP p_LiveShowVIP)
  {
  }

  /**
   * An equal description leaves the model alone. A differing one is updated, removed and added again. A new
   * ID gets a new description.
   */
  private void addLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    if (p_LiveShowSceneBridge == null)
    {
      return;
    }
    
    // Lookup and model edit run under m_SyncChanges. A known ID with changed values is updated,
    // then removed and added again, so it re-enters the model after its frame start may have
    // changed.
    synchronized (m_SyncChanges)
    {
      SceneBridge_Description o_SceneBridge_Description = getSceneBridge_Description(p_LiveShowSceneBridge.getID());
      if (o_SceneBridge_Description != null)
      {
        if (o_SceneBridge_Description.isEqual(p_LiveShowSceneBridge))
        {
          return;
        }
        o_SceneBridge_Description.setLiveShowSceneBridge(p_LiveShowSceneBridge);
        m_ListModel_SceneBridges.remove(o_SceneBridge_Description);
      }
      else
      {
        o_SceneBridge_Description = new SceneBridge_Description(p_LiveShowSceneBridge);
      }
      m_ListModel_SceneBridges.add(o_SceneBridge_Description);
    }
  }
  
  @Override
  public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    if (p_LiveShowSceneBridge == null)
    {
      return;
    }

    // A bridge added to a VIP enters the model directly.
    addLiveShowSceneBridge(p_LiveShowSceneBridge);
  }

  /**
   * Drops the model entry for the bridge's ID under m_SyncChanges; markers in the text stay and
   * show as missing on the next parse.
   */
  private void removeLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    if (p_LiveShowSceneBridge == null)
    {
      return;
    }
    
    synchronized (m_SyncChanges)
    {
      SceneBridge_Description o_SceneBridge_Description = getSceneBridge_Description(p_LiveShowSceneBridge.getID());
      if (o_SceneBridge_Description != null)
      {
        m_ListModel_SceneBridges.remove(o_SceneBridge_Description);
      }
    }
  }
  
  @Override
  public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    removeLiveShowSceneBridge(p_LiveShowSceneBridge);
  }

  @Override
  public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges)
  {
  }

  /**
   * Stores the VIP's cursor bridge and stop-at-start flag in the fields for the VIP's type,
   * ignoring other types, then queues label refresh, auto-scroll and the current-marker update.
   */
  @Override
  public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlayInside, boolean p_ActualStopAtStart)
  {
    String stringName;

    switch (p_LiveShowVIP.getType())
    {
      case "Sound" :
        m_ActualSceneBridge_Sound = p_LiveShowVIP.getLiveShowSceneBridge_Cursor();
        m_ActualSceneBridge_Sound_Stopped = p_ActualStopAtStart;
        break;
      case "DMX" :
        m_ActualSceneBridge_DMX = p_LiveShowVIP.getLiveShowSceneBridge_Cursor();
        m_ActualSceneBridge_DMX_Stopped = p_ActualStopAtStart;
        break;
      case "Media" :
        m_ActualSceneBridge_Media = p_LiveShowVIP.getLiveShowSceneBridge_Cursor();
        m_ActualSceneBridge_Media_Stopped = p_ActualStopAtStart;
        break;
    }
    
    LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowVIP.getLiveShowSceneBridge_Cursor();
    if (o_LiveShowSceneBridge == null)
    {
      stringName = "---";
    }
    else
    {
      stringName = o_LiveShowSceneBridge.getName();
    }
    
    EventQueueHandler.invokeLater(m_Runnable_RefreshLabelsActualSceneBridges);
    EventQueueHandler.invokeLater(m_Runnable_ScrollToActualSceneBridge);
    EventQueueHandler.invokeLater(m_Runnable_ParseActualSceneBridge);
  }

  @Override
  public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP)
  {
  }

  @Override
  public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay)
  {
  }

  @Override
  public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
  {
  }

  @Override
  public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
  {
  }

  @Override
  public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
  {
  }

  @Override
  public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    // Only scene-bridge objects matter; they are collected here and handled at the end of the VIP
    // action.
    if (!(p_LiveShowObjectInterface instanceof LiveShowSceneBridge))
    {
      return;
    }
    
    changedLiveShowSceneBridge((LiveShowSceneBridge)p_LiveShowObjectInterface);
  }
  
  @Override
  public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
  {
    // End of a VIP action: pending bridge changes are rewritten into the text, labels refreshed
    // and the whole document parsed, queued in that order.
    EventQueueHandler.invokeLater(m_Runnable_DoChangedSceneBridges);
    EventQueueHandler.invokeLater(m_Runnable_RefreshLabelsActualSceneBridges);
    EventQueueHandler.invokeLater(m_Runnable_ParseSceneBridges);
  }

  @Override
  public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn)
  {
  }

  @Override
  public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_EditMode)
  {
  }

  @Override
  public void eventVIPToFront(LiveShowVIP p_LiveShowVIP)
  {
  }

  @Override
  public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
  {
  }

  @Override
  public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
  {
  }

  /**
   * Adds the bridge to the pending list once; nothing is queued here.
   */
  private void changedLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    if (p_LiveShowSceneBridge == null)
    {
      return;
    }
    
    synchronized (m_SyncChanges)
    {
      if (m_ChangedScenebBridges.contains(p_LiveShowSceneBridge))
      {
        return;
      }
      m_ChangedScenebBridges.add(p_LiveShowSceneBridge);
    }
  }

  /**
   * Applies pending scene-bridge changes. Each entry is taken off the list; if its description
   * differs from the bridge, the description is updated and re-added to the model, and every
   * marker with that ID in the text is rewritten through setSceneBridge. If anything changed, undo
   * clearing is queued afterwards.
   */
  private void doChangedLiveShowSceneBridges()
  {
    int intSceneBridge;
    boolean boolDone = false;
    LiveShowSceneBridge o_LiveShowSceneBridge;
    SceneBridge_Description o_SceneBridge_Description;
    boolean boolSomethingChanged = false;
    
    int intStart = 0;
    
    StyledDocument o_Document = jTextPane_TextBook.getStyledDocument();
    if (o_Document == null)
    {
      return;
    }
    
    synchronized (m_SyncChanges)
    {
      // Drains from the end so removing by index does not shift entries still to be read.
      for (intSceneBridge = m_ChangedScenebBridges.size()-1; intSceneBridge >= 0; intSceneBridge--)
      {
        o_LiveShowSceneBridge = m_ChangedScenebBridges.get(intSceneBridge);
        m_ChangedScenebBridges.remove(intSceneBridge);
        
        o_SceneBridge_Description = getSceneBridge_Description(o_LiveShowSceneBridge.getID());
        if (o_SceneBridge_Description != null)
        {
          if (!o_SceneBridge_Description.isEqual(o_LiveShowSceneBridge))
          {
            o_SceneBridge_Description.setLiveShowSceneBridge(o_LiveShowSceneBridge);

            m_ListModel_SceneBridges.remove(o_SceneBridge_Description);
            
            if (m_ListModel_SceneBridges.get(0) == null)
            {
              m_ListModel_SceneBridges.add(o_SceneBridge_Description);
            }
            else
            {
              m_ListModel_SceneBridges.add(o_SceneBridge_Description);
            }
            
            boolSomethingChanged = true;
            
            boolDone = false;
            intStart = 0;

            // Walks the text from the start, one marker with this ID at a time, resuming after
            // each one found.
            while (!boolDone)
            {
              Element o_Element = RTFDocumentKit.findFirstAttributeComponent_Element(o_Document, intStart, o_Document.getLength(), o_LiveShowSceneBridge.getID());
              if (o_Element == null)
              {
                boolDone = true;
                continue;
              }
              
              intStart = o_Element.getEndOffset();
              
              // Stops once the next search would start within the combined tag length, 7 + 8 = 15
              // characters, of the end, where no full code fits. Example: document length 100 and
              // a marker ending at 86 end the walk after this rewrite, since 86 >= 85.
              if (intStart >= (o_Document.getLength() - (AttributeSceneBridge.getStartTag().length() + AttributeSceneBridge.getEndTag().length())))
              {
                boolDone = true;
              }
              
              // The description now holds the new name, so setSceneBridge replaces the marker
              // unless its name and ID already match.
              setSceneBridge(o_Document, o_Element.getStartOffset(), o_SceneBridge_Description, false);
            }
          }
        }
      }
    }
    
    if (boolSomethingChanged)
    {
      EventQueueHandler.invokeLater(m_Runnable_ClearUndoManager);
    }
  }

////////////////////////////////////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
   //JIngleGroups
  
  public static class AttributeJingleGroup extends JPanel implements RTFDocumentKit.AttributeComponent
  {
    // ### model
    public static String JINGLEGROUPCODE_START = "<Jinglegroup>";
    /**
     * Jingle-group markers use the same code layout with their own tags: START + name + DIVIDER +
     * ID + END.
     */
    public static String JINGLEGROUPCODE_END = "</Jinglegroup>";
    public static String JINGLEGROUPCODE_DIVIDER = ";";
    /**
     * Smallest jingle-group marker size, taller than the scene-bridge marker.
     */
    public static Dimension s_MinimumSize = new Dimension(185, 38);
    
    /**
     * Marker icon at 24 pixels and print icon at 16; the empty variants are used while the group
     * is missing.
     */
    public static ImageIcon s_Icon = new ImageIcon(ImagesTools.resizeImage(new ImageIcon(AttributeJingleGroup.class.getResource("/IconsPackage/JingleGroup.png")).getImage(), 24, 24));
    public static ImageIcon s_Icon_Empty = new ImageIcon(ImagesTools.resizeImage(new ImageIcon(AttributeJingleGroup.class.getResource("/IconsPackage/_Empty.png")).getImage(), 24, 24));
    public static ImageIcon s_PrintIcon = new ImageIcon(ImagesTools.resizeImage(new ImageIcon(AttributeJingleGroup.class.getResource("/IconsPackage/JingleGroup.png")).getImage(), 16, 16));
    public static ImageIcon s_PrintIcon_Empty = new ImageIcon(ImagesTools.resizeImage(s_Icon_Empty.getImage(), 16, 16));
    
    /**
     * Shared buffer, emptied on each createCode call.
     */
    private static StringBuffer s_StringBuffer_Code = new StringBuffer();
    
    /**
     * Icons for the play, play-with-fade-out, stop, fade-in-pause and fade-out labels.
     */
    public static ImageIcon s_Icon_PlayStart = new ImageIcon(LiveShowInternalFrame_TextBook.class.getResource("/IconsPackage/PlayStart32.png"));
    public static ImageIcon s_Icon_PlayStartFadeOut = new ImageIcon(LiveShowInternalFrame_TextBook.class.getResource("/IconsPackage/PlayStartFadeOut32.png"));
    public static ImageIcon s_Icon_PlayStop = new ImageIcon(LiveShowInternalFrame_TextBook.class.getResource("/IconsPackage/PlayStop32.png"));
    public static ImageIcon s_Icon_PlayFadeInPause = new ImageIcon(LiveShowInternalFrame_TextBook.class.getResource("/IconsPackage/PlayFadeInPause32.png"));
    public static ImageIcon s_Icon_PlayFadeOut = new ImageIcon(LiveShowInternalFrame_TextBook.class.getResource("/IconsPackage/PlayFadeOut32.png"));
    
    /**
     * Example: name "Band" and ID "3" give "<Jinglegroup>Band;3</Jinglegroup>".
     */
    public static String createCode(String p_Name, String p_ID)
    {
      s_StringBuffer_Code.delete(0, s_StringBuffer_Code.length());
      s_StringBuffer_Code.append(JINGLEGROUPCODE_START);
      s_StringBuffer_Code.append(p_Name);
      s_StringBuffer_Code.append(JINGLEGROUPCODE_DIVIDER);
      s_StringBuffer_Code.append(p_ID);
      s_StringBuffer_Code.append(JINGLEGROUPCODE_END);
      
      return s_StringBuffer_Code.toString();
    }

    /**
     * Parses name and ID like the scene-bridge version: the first two parts of the split are used
     * and fewer than two give null. The marker counts as existing when its ID is in the
     * jingle-group model.
     */
    public static AttributeJingleGroup create(String p_Code)
    {
      String stringWithoutTags = p_Code;
      if (stringWithoutTags.startsWith(JINGLEGROUPCODE_START))
      {
        stringWithoutTags = stringWithoutTags.substring(JINGLEGROUPCODE_START.length(), p_Code.length());
      }
      if (stringWithoutTags.endsWith(JINGLEGROUPCODE_END))
      {
        stringWithoutTags = stringWithoutTags.substring(0, stringWithoutTags.length() - JINGLEGROUPCODE_END.length());
      }
      String[] stringCodeParts = stringWithoutTags.split(JINGLEGROUPCODE_DIVIDER);
      
      if (stringCodeParts.length < 2)
      {
        return null;
      }

      String stringJingleGroup_Name = stringCodeParts[0];
      String stringJingleGroup_ID = stringCodeParts[1];
      
      JingleGroup_Description o_JingleGroup_Description = s_TextBookReference.getJingleGroup_Description(stringJingleGroup_ID);
      
      AttributeJingleGroup o_AttributeJingleGroup;
      if (o_JingleGroup_Description == null)
      {
        o_AttributeJingleGroup = new AttributeJingleGroup(stringJingleGroup_Name,
                                                          stringJingleGroup_ID,
                                                          false);
      }
      else
      {
        o_AttributeJingleGroup = new AttributeJingleGroup(stringJingleGroup_Name,
                                                          stringJingleGroup_ID,
                                                          true);
      }
      
      return o_AttributeJingleGroup;
    }

    // ### view
  private AttributeJingleGroup m_This;
  private String m_JingleGroup_Name;
  private String m_JingleGroup_ID;
  /**
   * False when the ID was not in the jingle-group model; a missing marker shows white with red
   * text and a disabled play label.
   */
  private boolean m_JingleGroupExists;
  private Icon m_Icon;
  private Icon m_PrintIcon;
  private boolean m_IsSelected;
  
  private javax.swing.JLabel jLabel_Empty;
  private javax.swing.JLabel jLabelPlay;
  private javax.swing.JLabel jLabelStop;
  private javax.swing.JLabel jLabelFadeInPause;
  private javax.swing.JLabel jLabelFadeOut;
  /**
   * Shared by the handlers of all four action labels; each press resets them, and a drag of 32
   * pixels or more cancels the action on release.
   */
  private int m_LastX;
  private int m_LastY;
  private boolean m_DoAction;
  

        private javax.swing.JLabel jLabelJingleGroup;

  private int m_FontSize;

  /**
   * Copied from the live group by setPlayStatus; they decide which action labels show and which
   * icon the play label uses.
   */
  private boolean m_Enabled_Play;
  private boolean m_Enabled_Stop;
  private boolean m_Enabled_FadeIn;
  private boolean m_Enabled_FadeOut;
  /**
   * Derived in setPlayStatus from whether stopping is possible and how many jingles play; they
   * choose the green or orange border.
   */
  private boolean m_Started_AllJingles; 
  private boolean m_Started_SomeJingles;
  
  private Runnable m_Runnable_Resize;
  
  public static String getStartTag()
  {
    return JINGLEGROUPCODE_START;
  }
  public static String getEndTag()
  {
    return JINGLEGROUPCODE_END;
  }

  public String getCode()
  {
    return createCode(m_JingleGroup_Name, m_JingleGroup_ID);
  }
    
  /**
   * Stores name, ID and existence after the components exist, then reads the live group's play
   * state, which also draws the marker.
   */
  public AttributeJingleGroup(String p_JingleGroup_Name, String p_JingleGroup_ID, boolean p_JingleGroupExists)
  {    
    initMembers();
    initComponentsFurther();
    
    m_This = this;

    m_JingleGroup_ID = p_JingleGroup_ID;
    m_JingleGroup_Name = p_JingleGroup_Name;
    m_JingleGroupExists = p_JingleGroupExists;

    LiveShowJingleGroup o_LiveShowJingleGroup = getLiveShowJingleGroup();
    setPlayStatus(o_LiveShowJingleGroup);
    
    // setPlayStatus already ended with a refresh; this draws the marker once more from the same
    // state.
    refresh();
  }
  
  private void initMembers()
  {
    m_JingleGroup_ID = "";
    m_JingleGroup_Name = "";
    m_JingleGroupExists = false;
    
    m_IsSelected = false;

    m_Enabled_Play = false;
    m_Enabled_Stop = false;
    m_Enabled_FadeIn = false;
    m_Enabled_FadeOut = false;
    m_Started_AllJingles = false;
    m_Started_SomeJingles = false;
    
    m_FontSize = 14;
    
    m_Icon = s_Icon_Empty;
    m_PrintIcon = s_PrintIcon_Empty;
  }  

  /**
   * Builds the marker panel: play and stop share grid column 0, the spacer, fade-in and fade-out
   * labels share column 1, and the name sits in column 2; refresh toggles visibility inside those
   * shared cells.
   */
  private void initComponentsFurther()
  {
    setMinimumSize(s_MinimumSize);
  setPreferredSize(s_MinimumSize);

    setLayout(new java.awt.GridBagLayout());
    
    setOpaque(true);

   {
     jLabelPlay = new JLabel();
     jLabelPlay.setText("");
     jLabelPlay.setToolTipText(PLAY_START_JINGLEGROUP);
     jLabelPlay.setIcon(s_Icon_PlayStart);
     jLabelPlay.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    Dimension o_DimensionPlay = new Dimension(32, 32);
    jLabelPlay.setMinimumSize(o_DimensionPlay);
    jLabelPlay.setMaximumSize(o_DimensionPlay);
    jLabelPlay.setPreferredSize(o_DimensionPlay);
    
    MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
     {
       @Override
       public void mousePressed_Delayed(MouseEvent e)
       {
         if (e.getButton() != MouseEvent.BUTTON1)
         {
           return;
         }
         m_LastX = e.getX();
         m_LastY = e.getY();
         m_DoAction = true;
       }

       @Override
       public void mouseDragged_Delayed(MouseEvent e)
       {
     if (e.getButton() != MouseEvent.BUTTON1)
     {
       return;
     }
        if (Math.abs(m_LastX - e.getX()) >= 32)
        {
          m_DoAction = false;
        }
        if (Math.abs(m_LastY - e.getY()) >= 32)
        {
          m_DoAction = false;
        }
       }

      @Override
      public void mouseReleased_Delayed(MouseEvent e)
      {
         if (e.getButton() != MouseEvent.BUTTON1)
         {
           return;
         }
        if (!m_DoAction)
        {
          return;
        }
        LiveShowJingleGroup o_LiveShowJingleGroup = getLiveShowJingleGroup();
        if (o_LiveShowJingleGroup == null)
        {
          return;
        }
        // A left click without a long drag starts the group's playback.
        o_LiveShowJingleGroup.playStart();
      }
    };
    jLabelPlay.addMouseListener(o_MouseAdapter_Delayed);
    jLabelPlay.addMouseMotionListener(o_MouseAdapter_Delayed);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    o_GridBagConstraints.anchor = GridBagConstraints.WEST;
    add(jLabelPlay, o_GridBagConstraints);
   }

   {
     jLabelStop = new JLabel();
     jLabelStop.setText("");
     jLabelStop.setToolTipText(PLAY_STOP_JINGLEGROUP);
     jLabelStop.setIcon(s_Icon_PlayStop);
     jLabelStop.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    Dimension o_DimensionPlay = new Dimension(32, 32);
    jLabelStop.setMinimumSize(o_DimensionPlay);
    jLabelStop.setMaximumSize(o_DimensionPlay);
    jLabelStop.setPreferredSize(o_DimensionPlay);
    
    MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
     {
       @Override
       public void mousePressed_Delayed(MouseEvent e)
       {
         if (e.getButton() != MouseEvent.BUTTON1)
         {
           return;
         }
         m_LastX = e.getX();
         m_LastY = e.getY();
         m_DoAction = true;
       }

       @Override
       public void mouseDragged_Delayed(MouseEvent e)
       {
     if (e.getButton() != MouseEvent.BUTTON1)
     {
       return;
     }
        if (Math.abs(m_LastX - e.getX()) >= 32)
        {
          m_DoAction = false;
        }
        if (Math.abs(m_LastY - e.getY()) >= 32)
        {
          m_DoAction = false;
        }
       }

      @Override
      public void mouseReleased_Delayed(MouseEvent e)
      {
         if (e.getButton() != MouseEvent.BUTTON1)
         {
           return;
         }
        if (!m_DoAction)
        {
          return;
        }
        LiveShowJingleGroup o_LiveShowJingleGroup = getLiveShowJingleGroup();
        if (o_LiveShowJingleGroup == null)
        {
          return;
        }
        // A left click without a long drag stops the group.
        o_LiveShowJingleGroup.playStop();
      }
    };
    jLabelStop.addMouseListener(o_MouseAdapter_Delayed);
    jLabelStop.addMouseMotionListener(o_MouseAdapter_Delayed);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    o_GridBagConstraints.anchor = GridBagConstraints.WEST;
    add(jLabelStop, o_GridBagConstraints);
   }

   {
    // Spacer without content that holds column 1 open when neither fade action is available.
    jLabel_Empty = new JLabel();
    jLabel_Empty.setText("");
    Dimension o_DimensionPlay = new Dimension(32, 32);
    jLabel_Empty.setMinimumSize(o_DimensionPlay);
    jLabel_Empty.setMaximumSize(o_DimensionPlay);
    jLabel_Empty.setPreferredSize(o_DimensionPlay);
    
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 1;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    o_GridBagConstraints.anchor = GridBagConstraints.WEST;
    add(jLabel_Empty, o_GridBagConstraints);
   }

   {
     jLabelFadeInPause = new JLabel();
     jLabelFadeInPause.setText("");
     jLabelFadeInPause.setToolTipText(PLAY_FADEINPAUSE_JINGLEGROUP);
     jLabelFadeInPause.setIcon(s_Icon_PlayFadeInPause);
     jLabelFadeInPause.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    Dimension o_DimensionPlay = new Dimension(32, 32);
    jLabelFadeInPause.setMinimumSize(o_DimensionPlay);
    jLabelFadeInPause.setMaximumSize(o_DimensionPlay);
    jLabelFadeInPause.setPreferredSize(o_DimensionPlay);
    
    MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
     {
       @Override
       public void mousePressed_Delayed(MouseEvent e)
       {
         if (e.getButton() != MouseEvent.BUTTON1)
         {
           return;
         }
         m_LastX = e.getX();
         m_LastY = e.getY();
         m_DoAction = true;
       }

       @Override
       public void mouseDragged_Delayed(MouseEvent e)
       {
     if (e.getButton() != MouseEvent.BUTTON1)
     {
       return;
     }
        if (Math.abs(m_LastX - e.getX()) >= 32)
        {
          m_DoAction = false;
        }
        if (Math.abs(m_LastY - e.getY()) >= 32)
        {
          m_DoAction = false;
        }
       }

      @Override
      public void mouseReleased_Delayed(MouseEvent e)
      {
         if (e.getButton() != MouseEvent.BUTTON1)
         {
           return;
         }
        if (!m_DoAction)
        {
          return;
        }
        LiveShowJingleGroup o_LiveShowJingleGroup = getLiveShowJingleGroup();
        if (o_LiveShowJingleGroup == null)
        {
          return;
        }
        // A left click without a long drag runs the group's fade-in-pause action.
        o_LiveShowJingleGroup.playFadeInPause();
      }
    };
    jLabelFadeInPause.addMouseListener(o_MouseAdapter_Delayed);
    jLabelFadeInPause.addMouseMotionListener(o_MouseAdapter_Delayed);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 1;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    o_GridBagConstraints.anchor = GridBagConstraints.WEST;
    add(jLabelFadeInPause, o_GridBagConstraints);
   }

   {
     jLabelFadeOut = new JLabel();
     jLabelFadeOut.setText("");
     jLabelFadeOut.setToolTipText(PLAY_FADEOUT_JINGLEGROUP);
     jLabelFadeOut.setIcon(s_Icon_PlayFadeOut);
     jLabelFadeOut.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    Dimension o_DimensionPlay = new Dimension(32, 32);
    jLabelFadeOut.setMinimumSize(o_DimensionPlay);
    jLabelFadeOut.setMaximumSize(o_DimensionPlay);
    jLabelFadeOut.setPreferredSize(o_DimensionPlay);
    
    MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed()
     {
       @Override
       public void mousePressed_Delayed(MouseEvent e)
       {
         if (e.getButton() != MouseEvent.BUTTON1)
         {
           return;
         }
         m_LastX = e.getX();
         m_LastY = e.getY();
         m_DoAction = true;
       }

       @Override
       public void mouseDragged_Delayed(MouseEvent e)
       {
     if (e.getButton() != MouseEvent.BUTTON1)
     {
       return;
     }
        if (Math.abs(m_LastX - e.getX()) >= 32)
        {
          m_DoAction = false;
        }
        if (Math.abs(m_LastY - e.getY()) >= 32)
        {
          m_DoAction = false;
        }
       }

      @Override
      public void mouseReleased_Delayed(MouseEvent e)
      {
         if (e.getButton() != MouseEvent.BUTTON1)
         {
           return;
         }
        if (!m_DoAction)
        {
          return;
        }
        LiveShowJingleGroup o_LiveShowJingleGroup = getLiveShowJingleGroup();
        if (o_LiveShowJingleGroup == null)
        {
          return;
        }
        // A left click without a long drag runs the group's fade-out action.
        o_LiveShowJingleGroup.playFadeOut();
      }
    };
    jLabelFadeOut.addMouseListener(o_MouseAdapter_Delayed);
    jLabelFadeOut.addMouseMotionListener(o_MouseAdapter_Delayed);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 1;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    o_GridBagConstraints.anchor = GridBagConstraints.WEST;
    add(jLabelFadeOut, o_GridBagConstraints);
   }
   
    jLabelJingleGroup = new javax.swing.JLabel();
        jLabelJingleGroup.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        jLabelJingleGroup.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    Font o_Font = getFont();
        o_Font = new Font(o_Font.getFontName(), o_Font.getStyle(), m_FontSize);
    jLabelJingleGroup.setFont(o_Font);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 2;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    o_GridBagConstraints.anchor = GridBagConstraints.EAST;
    add(jLabelJingleGroup, o_GridBagConstraints);
    
    // Right click or double click opens the jingle-group dialog for this marker's element, as for
    // scene-bridge markers.
    MouseListener o_MouseListener_ShowDialog = new MouseAdapter()
     {
      @Override
      public void mousePressed(MouseEvent e)
      {
        if ((e.getButton() != MouseEvent.BUTTON3) &&
            (e.getClickCount() < 2))
        {
          return;
        }
        if (s_JDialog_TextBookJingleGroups == null)
        {
          return;
        }
        
        StyledDocument o_Document = s_TextBookReference.getRTFDocumentKit().getStyledDocument();

        Element o_Element = RTFDocumentKit.findAttributeComponent_Element(o_Document, m_This);
        if (o_Element == null)
        {
          return;
        }
        
        s_TextBookReference.jTextPane_TextBook.setCaretPosition(o_Element.getStartOffset());
        
        JDialog_TextBookJingleGroups.show(o_Document, o_Element.getStartOffset(), o_Element, m_JingleGroup_ID, e.getXOnScreen(), e.getYOnScreen(), false);
      }
     };
    jLabelJingleGroup.addMouseListener(o_MouseListener_ShowDialog);
    addMouseListener(o_MouseListener_ShowDialog);

    // Width is name + 6 + play + 6 + fade-in + 6, at least 185; height at least 38. Example: name
    // 100, play 32, fade-in 32 give 182, raised to 185.
    m_Runnable_Resize = new Runnable()
    {
      @Override
      public void run()
      {
        // resize
        Dimension o_Dimension = jLabelJingleGroup.getSize();
        o_Dimension.width += 6;
    o_Dimension.width += jLabelPlay.getWidth() + 6;
    o_Dimension.width += jLabelFadeInPause.getWidth() + 6;

        if (o_Dimension.width < s_MinimumSize.width)
        {
          o_Dimension.width = s_MinimumSize.width;
        }
        if (o_Dimension.height < s_MinimumSize.height)
        {
          o_Dimension.height = s_MinimumSize.height;
        }

        setMinimumSize(o_Dimension);
        setMaximumSize(o_Dimension);
        setPreferredSize(o_Dimension);

        revalidate();
        repaint();
      }
    };
  }
  
    /**
     * Redraws only when the flag differs.
     */
    public void setSelected(boolean p_Selected)
    {
    if (m_IsSelected == p_Selected)
    {
      return;
    }
    
    m_IsSelected = p_Selected;
    refresh();
    }
    
    /**
     * Copies which actions the live group allows and derives the started state: when stopping is
     * possible, the group counts as fully started if its playing-jingle count is at least its
     * jingle count, else as partly started. Example: 3 of 3 playing gives the green border, 1 of 3
     * the orange one. A null group clears every flag.
     */
    public void setPlayStatus(LiveShowJingleGroup p_LiveShowJingleGroup)
    {
      if (p_LiveShowJingleGroup == null)
      {
        m_Enabled_Play = false;
        m_Enabled_Stop = false;
        m_Enabled_FadeIn = false;
        m_Enabled_FadeOut = false;
        m_Started_AllJingles = false;
        m_Started_SomeJingles = false;
      }
      else
      {
        m_Enabled_Play = p_LiveShowJingleGroup.getPlayStartEnabled();
        m_Enabled_Stop = p_LiveShowJingleGroup.getPlayStopEnabled();
        m_Enabled_FadeIn = p_LiveShowJingleGroup.getPlayFadeInEnabled();
        m_Enabled_FadeOut = p_LiveShowJingleGroup.getPlayFadeOutEnabled();
        m_Started_AllJingles = false;
        m_Started_SomeJingles = false;
        if (m_Enabled_Stop)
        {
          if (p_LiveShowJingleGroup.getPlayJingleCount() >= p_LiveShowJingleGroup.getJingleInterfaceCount())
          {
            m_Started_AllJingles = true;
          }
          else
          {
            m_Started_SomeJingles = true;
          }
        }
      }
      refresh();
    }

    /**
     * Draws the marker. A missing group disables play, hides stop and returns early. Otherwise
     * play gets the plain start icon, or the start-with-fade-out icon when stop is also allowed;
     * stop replaces play only when stop is allowed and start is not; fade labels show when
     * allowed, and the spacer when neither is.
     */
    public void refresh()
    {
    Border o_Border;
    Color o_Background;
    Color o_Foreground;
    
    jLabelJingleGroup.setText(m_JingleGroup_Name + " ");

    if (!m_JingleGroupExists)
    {
      jLabelPlay.setEnabled(false);
      jLabelStop.setVisible(false);
      
      o_Background = Color.WHITE;
      o_Foreground = Color.RED;
      
      jLabelJingleGroup.setForeground(Color.BLACK);
      
      setToolTipText(JINGLEGROUP_NOTEXISTS);
      jLabelJingleGroup.setToolTipText("<html>" + m_JingleGroup_Name + "<br>" + JINGLEGROUP_NOTEXISTS + "</html>");
      
      // The foreground is set again below, so the missing marker's name ends up red on white.
      m_Icon = s_Icon_Empty;
      m_PrintIcon = s_PrintIcon_Empty;
    
    if (!m_IsSelected)
    {
      o_Border = s_BorderNotExists;
    }
    else
    {
      o_Border = s_BorderSelected;
    }
    
      jLabelJingleGroup.setForeground(o_Foreground);
      setBackground(o_Background);
      setBorder(o_Border);
      
      jLabelJingleGroup.setIcon(m_Icon);
      return;
    }
    
    m_Icon = s_Icon;
    setToolTipText(null);
    jLabelJingleGroup.setToolTipText(null);
    
    if (m_Enabled_Play)
    {
      if (!m_Enabled_Stop)
      {
        jLabelPlay.setIcon(s_Icon_PlayStart);
        jLabelPlay.setToolTipText(PLAY_START_JINGLEGROUP);
      }
      else
      {
        jLabelPlay.setIcon(s_Icon_PlayStartFadeOut);
        jLabelPlay.setToolTipText(PLAY_STARTFADEOUT_JINGLEGROUP);
      }
      jLabelPlay.setVisible(true);
      jLabelPlay.setEnabled(true);
    }
    else
    {
      jLabelPlay.setEnabled(false);
    }
    
    // Play hidden here stays hidden until a later refresh finds start allowed, which makes it
    // visible again.
    if (!m_Enabled_Play && m_Enabled_Stop)
    {
      jLabelStop.setVisible(true);
      jLabelPlay.setVisible(false);
    }
    else
    {
      jLabelStop.setVisible(false);
    }
    
    if (m_Enabled_FadeIn)
    {
      jLabelFadeInPause.setVisible(true);
    }
    else
    {
      jLabelFadeInPause.setVisible(false);
    }
    
    if (m_Enabled_FadeOut)
    {
      jLabelFadeOut.setVisible(true);
    }
    else
    {
      jLabelFadeOut.setVisible(false);
    }
    
    if (!m_Enabled_FadeIn && !m_Enabled_FadeOut)
    {
      jLabel_Empty.setVisible(true);
    }
    else
    {
      jLabel_Empty.setVisible(false);
    }
    
    o_Foreground = Color.WHITE;
    // Background is the jingle-group colour, blue while selected; the border is green for all
    // jingles started, orange for some, normal otherwise, and the selection border overrides them.
    o_Background = LiveShowJingleGroup.s_Color_JingleGroup;
    
    if (m_IsSelected)
    {
      o_Background = Color.BLUE;
    }
    
    jLabelJingleGroup.setForeground(o_Foreground);
    setBackground(o_Background);
    jLabelJingleGroup.setIcon(m_Icon);
    
    if (m_Started_AllJingles)
    {
        o_Border = s_BorderStarted;
    }
    else if (m_Started_SomeJingles)
      {
        o_Border = s_BorderSomeStarted;
      }
    else
    {
      o_Border = s_BorderNormal;
    }
    
    if (m_IsSelected)
    {
      o_Border = s_BorderSelected;
    }
    setBorder(o_Border);
    
    revalidate();
    EventQueueHandler.invokeLater(m_Runnable_Resize);
    }

    public boolean getJingleGroupExists()
    {
      return m_JingleGroupExists;
  }
    
    /**
     * Print colours: white background and red text for a missing group, jingle-group colour and
     * white text otherwise.
     */
    public Color getContent_PrintBackground()
    {
      if (!m_JingleGroupExists)
      {
        return(Color.WHITE);
      }

      return(LiveShowJingleGroup.s_Color_JingleGroup);
    }
    
    public Color getContent_PrintForeground()
    {
      if (!m_JingleGroupExists)
      {
        return(Color.RED);
      }

      return(Color.WHITE);
    }

    public String getContent_ID()
    {
      return m_JingleGroup_ID;
    }

    public String getContent_Name()
    {
      return m_JingleGroup_Name;
    }

    public String getContent_PrintString()
    {
      return(" " + m_JingleGroup_Name + " ");
    }

    /**
     * Ignores sizes of zero or less and the current size; only the name label's font changes.
     */
    public void setFontSize(int p_FontSize)
    {
    if (p_FontSize <= 0)
    {
      return;
    }
    
    if (m_FontSize == p_FontSize)
    {
      return;
    }
    
    m_FontSize = p_FontSize;
    Font o_Font = getFont();
    o_Font = new Font(o_Font.getFontName(), o_Font.getStyle(), m_FontSize);
    jLabelJingleGroup.setFont(o_Font);
    }
    
    public int getFontSize()
    {
      return(m_FontSize);
    }

    /**
     * Resolved through the frame by ID on every call.
     */
    public LiveShowJingleGroup getLiveShowJingleGroup()
    {
      return(s_TextBookReference.getLiveShowJingleGroup(m_JingleGroup_ID));
    }
    
    public JingleGroup_Description getJingleGroup_Description()
    {
      return(s_TextBookReference.getJingleGroup_Description(m_JingleGroup_ID));
    }
    
    /**
     * Matches ID and name.
     */
    public boolean isEqual(JingleGroup_Description p_JingleGroup_Description)
    {
      if (p_JingleGroup_Description == null)
      {
        return(false);
      }
      if (!m_JingleGroup_ID.equals(p_JingleGroup_Description.getID()))
      {
        return(false);
      }
      if (!m_JingleGroup_Name.equals(p_JingleGroup_Description.getName()))
      {
        return(false);
      }
      return(true);
    }

    public String getJingleGroupID()
    {
      return(m_JingleGroup_ID);
    }
    public String getJingleGroupName()
    {
      return(m_JingleGroup_Name);
    }
    
    @Override
    public Icon getContent_PrintIcon()
    {
      return(m_PrintIcon);
    }
    
    public void setJingleGroupExists(boolean p_Exists)
    {
      if (m_JingleGroupExists == p_Exists)
      {
        return;
      }
      m_JingleGroupExists = p_Exists;
     
      refresh();
    }
  }//class AttributeJingleGroup
  
  @Override
  public void eventJingleGroupAdded(LiveShowJingleGroup p_JingleGroup)
  {
    // A new group updates the model and queues a full jingle-group parse so markers update their
    // existence and play state.
    addLiveShowJingleGroup(p_JingleGroup);
    EventQueueHandler.invokeLater(m_Runnable_ParseJingleGroups);
  }

  @Override
  public void eventJingleGroupRemoved(LiveShowJingleGroup p_JingleGroup)
  {
    // A removed group leaves the model, and the queued parse shows its markers as missing.
    removeLiveShowJingleGroup(p_JingleGroup);
    EventQueueHandler.invokeLater(m_Runnable_ParseJingleGroups);
  }

  @Override
  public void eventJingleGroupChanged(LiveShowJingleGroup p_JingleGroup)
  {
    // Changed groups are collected, and their processing is queued at once by
    // changedLiveShowJingleGroup.
    changedLiveShowJingleGroup(p_JingleGroup);
  }

  /**
   * Updates the play state of every jingle-group marker with this group's ID, walking the document
   * from start to end one found element at a time and stopping when no further one is found.
   */
  @Override
  public void eventJingleGroupPlayStatus(LiveShowJingleGroup p_JingleGroup)
  {
    if (p_JingleGroup == null)
    {
      return;
    }
    
    StyledDocument o_Document = m_RTFDocumentKit.getStyledDocument();
    AttributeJingleGroup o_AttributeJingleGroup;
    
    int intPosition = 0;
            
    while (intPosition < o_Document.getLength())
    {
      RTFDocumentKit.AttributeComponent_Element o_AttributeComponent_Element = RTFDocumentKit.findFirstAttributeComponent(o_Document, intPosition, o_Document.getLength(), p_JingleGroup.getID());
      if (o_AttributeComponent_Element == null)
      {
        return;
      }
      
      RTFDocumentKit.AttributeComponent o_AttributeComponent = o_AttributeComponent_Element.getAttributeComponent();
      Element o_Element = o_AttributeComponent_Element.getElement();
      intPosition = o_Element.getEndOffset();
      if (o_AttributeComponent instanceof AttributeJingleGroup)
      {
        o_AttributeJingleGroup = (AttributeJingleGroup)o_AttributeComponent;
        o_AttributeJingleGroup.setPlayStatus(p_JingleGroup);
      }
    }
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////

  public static class JingleGroup_Description
  {
    /**
     * Snapshot of a jingle group's ID and name kept in the jingle-group model.
     */
    private String m_Name;
    private String m_ID;

    public JingleGroup_Description(LiveShowJingleGroup p_JingleGroup)
    {
      initMembers();
      if (p_JingleGroup == null)
      {
        return;
      }
      
      m_ID = p_JingleGroup.getID();
      m_Name = p_JingleGroup.getName();
    }

    private void initMembers()
    {
      m_ID = "";
      m_Name = "";
    }
    
    /**
     * Compares ID and name.
     */
    public boolean isEqual(JingleGroup_Description p_JingleGroup_Description)
    {
      if (p_JingleGroup_Description == null)
      {
        return false;
      }

      if (!m_ID.equals(p_JingleGroup_Description.getID()))
      {
        return false;
      }
      if (!m_Name.equals(p_JingleGroup_Description.getName()))
      {
        return false;
      }
      return true;
    }
    
    public boolean isEqual(LiveShowJingleGroup p_JingleGroup)
    {
      if (p_JingleGroup == null)
      {
        return false;
      }

      if (!m_ID.equals(p_JingleGroup.getID()))
      {
        return false;
      }
      if (!m_Name.equals(p_JingleGroup.getName()))
      {
        return false;
      }
      return true;
    }
    
    /**
     * Returns true when already equal, false after copying ID and name or for a null group.
     */
    public boolean setLiveShowJingleGroup(LiveShowJingleGroup p_JingleGroup)
    {
      if (p_JingleGroup == null)
      {
        return false;
      }
      if (isEqual(p_JingleGroup))
      {
        return true;
      }

      m_ID = p_JingleGroup.getID();
      m_Name = p_JingleGroup.getName();
      
      return false;
    }

    public String getID()
    {
      return m_ID;
    }
    public String getName()
    {
      return m_Name;
    }
    public Color getBackground()
    {
      return new Color(0, 0, 200);
    }
    public Color getForeground()
    {
      return Color.WHITE;
    }
    public Icon getIcon()
    {
      return LiveShowJingleGroup.s_Icon;
    }
  }//class JingleGroup_Description

  // parse document jingle group
  public void parseDocumentJIngleGroups(StyledDocument p_Document, int p_StartOffset, int p_Length)
  {
    // Same scan as parseDocumentScenebridges for jingle-group codes, but each marker that exists
    // or is newly built also gets the live group's play state; no order check follows, only a
    // queued repaint.
    if (p_Document == null)
    {
      return;
    }

    Element o_Element;
    AttributeJingleGroup o_AttributeJingleGroup;
    JingleGroup_Description o_JingleGroup_Description;
    LiveShowJingleGroup o_LiveShowJingleGroup;
    
    Point o_JingleGroupLocation = new Point();
    int intEndOffset;
    int intStartOffset = p_StartOffset;
    String stringJingleGroupText;
    
    AttributeSet o_AttributeSet;
    AttributeSet o_AttributeSet_Copy;

    synchronized (p_Document)
    {
      try
      {
        while (true)
        {
          o_Element = RTFDocumentKit.findFirstAttributeComponent_Code(AttributeJingleGroup.getStartTag(),
                                                            AttributeJingleGroup.getEndTag(),
                                                            p_Document, 
                                                            intStartOffset, 
                                                            p_Length, 
                                                            o_JingleGroupLocation);
          if (o_Element == null)
          {
            break;
          }

          intStartOffset = (int)o_JingleGroupLocation.getX();
          intEndOffset = (int)o_JingleGroupLocation.getY();

          o_AttributeJingleGroup = getAttributeJingleGroup(o_Element);
          if (o_AttributeJingleGroup != null)
          {
            o_JingleGroup_Description = o_AttributeJingleGroup.getJingleGroup_Description();
            if (o_JingleGroup_Description == null) 
            {
              o_AttributeJingleGroup.setJingleGroupExists(false);
              o_AttributeJingleGroup.setSelected(false);
              intStartOffset = intEndOffset;
              continue;
            }
            // Marker whose name still matches: shown as existing, given the live group's play
            // state and left in place; a different name falls through and the marker is inserted
            // again below.
            if (o_AttributeJingleGroup.getJingleGroupName().equals(o_JingleGroup_Description.getName()))
            {
              o_AttributeJingleGroup.setJingleGroupExists(true);
              o_LiveShowJingleGroup = getLiveShowJingleGroup(o_AttributeJingleGroup.getContent_ID());
              o_AttributeJingleGroup.setPlayStatus(o_LiveShowJingleGroup);
              o_AttributeJingleGroup.setSelected(false);
              intStartOffset = intEndOffset;
              continue;
            }
          }
          else
          {
            // Example: "<Jinglegroup>Band;3</Jinglegroup>" spanning 0 to 33 is read from 13 with
            // length 33 - 13 - 14 = 6, which is "Band;3".
            stringJingleGroupText = p_Document.getText(intStartOffset + AttributeJingleGroup.getStartTag().length(),
                                                      intEndOffset - intStartOffset - (AttributeJingleGroup.getStartTag().length() + AttributeJingleGroup.getEndTag().length()));
            
            o_AttributeJingleGroup = AttributeJingleGroup.create(stringJingleGroupText);
            if (o_AttributeJingleGroup == null)
            {
              intStartOffset = intEndOffset;
              continue;
            }
            // A new marker gets the live group's play state before it is inserted.
            o_LiveShowJingleGroup = getLiveShowJingleGroup(o_AttributeJingleGroup.getContent_ID());
            o_AttributeJingleGroup.setPlayStatus(o_LiveShowJingleGroup);
          }

          // Removed and inserted again with the element's attributes plus the marker component.
          p_Document.remove(intStartOffset,
                            intEndOffset - intStartOffset);

          o_AttributeSet_Copy = RTFDocumentKit.copyAttributeSet(o_Element.getAttributes());
          o_AttributeSet = RTFDocumentKit.createAttributeSet(o_AttributeJingleGroup, o_AttributeSet_Copy);

          // The filter of the text pane's document ignores the offset given to insertString, so
          // the position is handed to it here.
          if (p_Document == jTextPane_TextBook.getStyledDocument())
          {
            m_RTFDocumentFilter.setInsertPosition(intStartOffset);
          }
          p_Document.insertString(intStartOffset, 
                                  o_AttributeJingleGroup.getCode(), 
                                  o_AttributeSet);

          o_AttributeJingleGroup.setSelected(false);

          intStartOffset = intEndOffset;
        }
      }
      catch (Exception ex)
      {
      }
    }

    EventQueueHandler.invokeLater(m_Runnable_Repaint);
  }

  /**
   * Returns the element's component when it is an AttributeJingleGroup, otherwise null.
   */
  public AttributeJingleGroup getAttributeJingleGroup(Element p_Element)
  {
    if (p_Element == null)
    {
      return null;
    }
    
    AttributeSet o_AttributeSet;
    Component o_Component;
    
    o_AttributeSet = p_Element.getAttributes();
    if (o_AttributeSet == null)
    {
      return null;
    }
    o_Component = StyleConstants.getComponent(o_AttributeSet);
    if (o_Component == null)
    {
      return null;
    }
    if (!(o_Component instanceof AttributeJingleGroup))
    {
      return null;
    }
    
    return((AttributeJingleGroup)o_Component);
  }
  
  /**
   * Orders by name ignoring case, with null first. Example: "alpha" sorts before "Beta", and
   * "Band" and "band" compare as 0.
   */
  public static class JingleComparator implements Comparator<JingleGroup_Description>
  {
    @Override
    public int compare(JingleGroup_Description p_JingleGroup1, JingleGroup_Description p_JingleGroup2)
    {
      if (p_JingleGroup1 == null && p_JingleGroup2 == null)
      {
        return 0;
      }
      if (p_JingleGroup1 == null)
      {
        return -1;
      }
      if (p_JingleGroup2 == null)
      {
        return 1;
      }
      if (p_JingleGroup1.getName().equals(p_JingleGroup2.getName()))
      {
        return 0;
      }
      return p_JingleGroup1.getName().compareToIgnoreCase(p_JingleGroup2.getName());
    }
  }//class JingleComparator
  
  /**
   * Same pattern as addLiveShowSceneBridge: an unchanged group leaves the model alone, a changed
   * one is updated and re-added, a new ID gets a new description.
   */
  private void addLiveShowJingleGroup(LiveShowJingleGroup p_JingleGroup)
  {
    if (p_JingleGroup == null)
    {
      return;
    }

    synchronized (m_SyncChanges)
    {
      JingleGroup_Description o_JingleGroup_Description = getJingleGroup_Description(p_JingleGroup.getID());
      if (o_JingleGroup_Description != null)
      {
        if (o_JingleGroup_Description.isEqual(p_JingleGroup))
        {
          return;
        }
        o_JingleGroup_Description.setLiveShowJingleGroup(p_JingleGroup);
        m_ListModel_JingleGroups.remove(o_JingleGroup_Description);
      }
      else
      {
        o_JingleGroup_Description = new JingleGroup_Description(p_JingleGroup);
      }
      m_ListModel_JingleGroups.add(o_JingleGroup_Description);
    }
  }
  
  /**
   * Drops the model entry for the group's ID under m_SyncChanges.
   */
  private void removeLiveShowJingleGroup(LiveShowJingleGroup p_JingleGroup)
  {
    if (p_JingleGroup == null)
    {
      return;
    }
    
    synchronized (m_SyncChanges)
    {
      JingleGroup_Description o_JingleGroup_Description = getJingleGroup_Description(p_JingleGroup.getID());
      if (o_JingleGroup_Description != null)
      {
        m_ListModel_JingleGroups.remove(o_JingleGroup_Description);
      }
    }
  }

  /**
   * Adds the group to the pending list once and queues processing right away, unlike scene
   * bridges; a group already pending queues nothing more.
   */
  private void changedLiveShowJingleGroup(LiveShowJingleGroup p_LiveShowJingleGroup)
  {
    if (p_LiveShowJingleGroup == null)
    {
      return;
    }
    
    synchronized (m_SyncChanges)
    {
      if (m_ChangedJingleGroups.contains(p_LiveShowJingleGroup))
      {
        return;
      }
      m_ChangedJingleGroups.add(p_LiveShowJingleGroup);
    }

    EventQueueHandler.invokeLater(m_Runnable_DoChangedJingleGroups);
  }

  /**
   * Same draining as doChangedLiveShowSceneBridges: changed descriptions are updated and re-added,
   * and each marker with that ID in the text is rewritten through setJingleGroup; undo clearing is
   * queued if anything changed.
   */
  private void doChangedLiveShowJingleGroupss()
  {
    int intJingleGroup;
    boolean boolDone = false;
    LiveShowJingleGroup o_LiveShowJingleGroup;
    JingleGroup_Description o_JingleGroup_Description;
    boolean boolSomethingChanged = false;
    
    int intStart = 0;

    StyledDocument o_Document = jTextPane_TextBook.getStyledDocument();
    if (o_Document == null)
    {
      return;
    }
    
    synchronized (m_SyncChanges)
    {
      for (intJingleGroup = m_ChangedJingleGroups.size()-1; intJingleGroup >= 0; intJingleGroup--)
      {
        o_LiveShowJingleGroup = m_ChangedJingleGroups.get(intJingleGroup);
        m_ChangedJingleGroups.remove(intJingleGroup);
        
        o_JingleGroup_Description = getJingleGroup_Description(o_LiveShowJingleGroup.getID());
        if (o_JingleGroup_Description != null)
        {
          if (!o_JingleGroup_Description.isEqual(o_LiveShowJingleGroup))
          {
            o_JingleGroup_Description.setLiveShowJingleGroup(o_LiveShowJingleGroup);

            m_ListModel_JingleGroups.remove(o_JingleGroup_Description);
            
            if (m_ListModel_JingleGroups.get(0) == null)
            {
              m_ListModel_JingleGroups.add(o_JingleGroup_Description);
            }
            else
            {
              m_ListModel_JingleGroups.add(o_JingleGroup_Description);
            }
            
            boolSomethingChanged = true;
            
            boolDone = false;
            intStart = 0;

            while (!boolDone)
            {
              Element o_Element = RTFDocumentKit.findFirstAttributeComponent_Element(o_Document, intStart, o_Document.getLength(), o_LiveShowJingleGroup.getID());
              if (o_Element == null)
              {
                boolDone = true;
                continue;
              }
              
              intStart = o_Element.getEndOffset();
              
              // Stops once the search start is within 13 + 14 = 27 characters of the end.
              if (intStart >= (o_Document.getLength() - (AttributeJingleGroup.getStartTag().length() + AttributeJingleGroup.getEndTag().length())))
              {
                boolDone = true;
              }
              
              setJingleGroup(o_Document, o_Element.getStartOffset(), o_JingleGroup_Description, false);
            }
          }
        }
      }
    }
    
    if (boolSomethingChanged)
    {
      EventQueueHandler.invokeLater(m_Runnable_ClearUndoManager);
    }
  }

  /**
   * Looks up the live group by ID through LiveShowJingleGroup.getGroup; a null ID gives null.
   */
  public LiveShowJingleGroup getLiveShowJingleGroup(String p_ID)
  {
    if (p_ID == null)
    {
      return(null);
    }
    
    return(LiveShowJingleGroup.getGroup(p_ID));
  }
  
  /**
   * Linear scan of the jingle-group model, skipping the null entry; returns the first description
   * with this ID, or null.
   */
  public JingleGroup_Description getJingleGroup_Description(String p_ID)
  {
    if (p_ID == null)
    {
      return(null);
    }

    JingleGroup_Description o_JingleGroup_Description = null;
    
    int intSize = m_ListModel_JingleGroups.size();
    for (int intIndex = 0; intIndex < intSize; intIndex++)
    {
        o_JingleGroup_Description = m_ListModel_JingleGroups.get(intIndex);
      if (o_JingleGroup_Description != null)
      {
        if (p_ID.equals(o_JingleGroup_Description.getID()))
        {
          return(o_JingleGroup_Description);
        }
      }
    }

    return(null);
  }
  
  /**
   * Jingle-group counterpart of setSceneBridge: one undo sequence, nothing done when the same
   * group is already at the position, an old marker or a selection replaced, then the code
   * inserted for the filter to convert.
   */
  public boolean setJingleGroup(StyledDocument p_Document, int p_Position, JingleGroup_Description p_JingleGroup_Description, boolean p_New)
  {
    if (p_JingleGroup_Description == null)
    {
      return false;
    }
    if (p_Position < 0)
    {
      return false;
    }

    boolean boolResult = true;
    
    RTFEditorKit_Corrected o_RTFEditorKit = m_RTFDocumentKit.getRTFEditorKit();
    MutableAttributeSet o_MutableAttributeSet = (MutableAttributeSet)o_RTFEditorKit.getInputAttributes().copyAttributes();
    
    // The undo sequence is labelled with LiveShowJingleGroup.DEFAULT_GROUPNAME.
    m_RTFDocumentKit.getUndoManager().startUndoSequence_Insert(LiveShowJingleGroup.DEFAULT_GROUPNAME);
    
    synchronized (p_Document)
    {
      Element o_Element;
      Component o_Component;
      
      AttributeJingleGroup o_AttributeLabel;
      
      boolean boolRemoved = false;
      
      try
      {
        o_Element = p_Document.getCharacterElement(p_Position);
        if (o_Element != null)
        {
          o_Component = StyleConstants. getComponent(o_Element.getAttributes());
          if (o_Component != null && o_Component instanceof AttributeJingleGroup)
          {
            o_AttributeLabel = (AttributeJingleGroup)o_Component;
            if (p_JingleGroup_Description.getID().equals(o_AttributeLabel.getJingleGroupID()) &&
                p_JingleGroup_Description.getName().equals(o_AttributeLabel.getJingleGroupName()))
            {
              m_RTFDocumentKit.getUndoManager().endUndoSequence_Insert();
              return true;
            }

            o_MutableAttributeSet = RTFDocumentKit.copyAttributeSet(o_Element.getAttributes());
            RTFDocumentKit.removeAttribute_Component(o_MutableAttributeSet);

            p_Document.remove(o_Element.getStartOffset(), o_Element.getEndOffset() - o_Element.getStartOffset());
            boolRemoved = true;
            // The filter's one-shot insert position is set to the requested offset.
            m_RTFDocumentFilter.setInsertPosition(p_Position);
          }
        }
        if (!boolRemoved)
        {
          int intSelectionStart = jTextPane_TextBook.getSelectionStart();
          int intSelectionEnd = jTextPane_TextBook.getSelectionEnd();
          if (intSelectionStart != intSelectionEnd)
          {
            p_Document.remove(intSelectionStart, intSelectionEnd - intSelectionStart);
            m_RTFDocumentFilter.setInsertPosition(intSelectionStart);
          }
        }
      }
      catch (Exception ex)
      {
      }
      
      String stringJingleGroupCode = AttributeJingleGroup.createCode(p_JingleGroup_Description.getName(), 
                                                                     p_JingleGroup_Description.getID());
      try
      {
        p_Document.insertString(p_Position, stringJingleGroupCode, o_MutableAttributeSet);
      }
      catch (Exception ex)
      {
        boolResult = false;
      }
    }
    
    m_RTFDocumentKit.getUndoManager().endUndoSequence_Insert();
    
    return boolResult;
  }

  /**
   * Deletes the element's whole range under the document lock; true on success, false for null
   * arguments or a failing remove.
   */
  public boolean removeJingleGroup(StyledDocument p_Document, Element p_Element)
  {
    if (p_Document == null)
    {
      return false;
    }
    if (p_Element == null)
    {
      return false;
    }
    
    synchronized(p_Document)
    {      
      try
      {
        p_Document.remove(p_Element.getStartOffset(),
                          p_Element.getEndOffset() - p_Element.getStartOffset());
        return true;
      }
      catch (Exception ex)
      {
      }
    }
    return false;
  }
   
}//class LiveShowInternalFrame_TextBook
