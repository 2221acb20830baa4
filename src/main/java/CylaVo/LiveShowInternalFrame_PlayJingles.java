package CylaVo;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowJingle;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;

import MainPackage.LiveShowProjectDesktop;
import SPITActionPackage.SPIT_Action_Interface;

import StartPackage.LiveShowDMXSystem;
import StartPackage.LiveShowMediaSystem;
import StartPackage.LiveShowSoundSystem;

import SwingComponents.JSplitPaneMulti;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import DMXDevicePackage.DMXDeviceFilter;
import DMXGraphics.LiveShowDMXStageView;
import DMXScenePackage.DMXScene;
import DMXVirtualPackage.LiveShowDMXObject;
import ObdeLia.LiveShowMediaObject;
import PlayDMXPackage.PlayDMX;
import SoundVirtualPackage.LiveShowSoundObject;
import SwingToolTipPackage.PopUpToolTip;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowPlayPackage.PlayRemoteActions;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import SPITActionPackage.SPIT_ActionStatus;
import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;
import SPITRemotePackage.SPITRemote;
import SwingFramePackage.JOptionDialog;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import javax.swing.JOptionPane;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import MediaObjectPackage.LiveShowMediaObjectDescription;
import BraviTor.LiveShowSPITObject;
import BraviTor.LiveShowSPITObjectDescription;
import SoundVirtualPackage.LiveShowSoundObjectDescription;
import Text.NameExtension;
import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowPlayPackage.PlayListener;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import javax.swing.GrayFilter;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowVirtualPackage.LiveShowVIPPanel;
import java.awt.Graphics;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import Icons.IconManager;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import SoundSamplePackage.LiveShowSoundHD;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import DMXEffectsPackage.DMXEffect;
import LiveShowObjectPackage.LiveShowObjectListener;
import MediaObjectPackage.MediaSource;
import SwingComponents.MouseAdapter_Delayed;
import javax.swing.border.CompoundBorder;
import SPITLibraryPackage.SPIT_Message;
import BraviTor.SPITServer_Client;
import SynchronizationPackage.EventQueueHandler;
import java.awt.Font;
import JalneTec.PlayMedia;
import PlaySoundPackage.PlaySound;
import ObdeLia.MediaSource_Client;
import BraviTor.SPIT_Type;
import SwingModelPackage.TableAndListModel;
import java.util.Comparator;
import javax.swing.table.TableRowSorter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import SoundPackage.SoundMixers;
import SwingTextPackage.DocumentFilter_Time;
import java.awt.Component;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.RowFilter;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import DMXVirtualPackage.LiveShowDMXVIP;
import MediaPackage.MediaServer;
import SwingTextPackage.DocumentFilter_Integer;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.Icon;

public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface
{
/**
 * Callbacks for added, removed and changed jingle views, and for changes in their play control
 * status.
 */
public interface JingleListener
{

  void eventJingleAdded(JingleView TheJingleView);

  void eventJingleRemoved(JingleView TheJingleView);

  void eventJingleChanged(JingleView TheJingleView);

  void eventJinglePlayControlStatus(JingleView TheJingleView, PlayControlPanel.PlayControlPanelStatus ThePlayControlPanelStatus);
}
  public static final String FILESUFFIX = ".lsj";
  public static final String FILESUFFIX_SELECTION = ".ssj";
  public static final int SOFTWAREVERSION = 2;
  /**
   * These two-letter suffixes all differ from each other, so a new one must not reuse an existing
   * value.
   */
  public static final String COMMAND_PLAY_IDSUFFIX = "pl";
  public static final String COMMAND_PAUSE_IDSUFFIX = "pa";
  public static final String COMMAND_STOP_IDSUFFIX = "st";
  public static final String COMMAND_PLAYSTOP_IDSUFFIX = "ps";
  public static final String COMMAND_PLAYFADEOUT_IDSUFFIX = "pf";
  public static final String COMMAND_FADEIN_IDSUFFIX = "fi";
  public static final String COMMAND_FADEOUT_IDSUFFIX = "fo";
  public static final String COMMAND_FADEINOUT_IDSUFFIX = "ff";
  public static final String COMMAND_FADE_IDSUFFIX = "fa";
  @LiveLanguageString
  public static String COMMAND_PLAY_NAME = "Play";
  @LiveLanguageString
  public static String COMMAND_PAUSE_NAME = "Pause";
  @LiveLanguageString
  public static String COMMAND_STOP_NAME = "Stop";
  @LiveLanguageString
  public static String COMMAND_PLAYSTOP_NAME = "Play / Stop";
  @LiveLanguageString
  public static String COMMAND_FADEIN_NAME = "Fade In";
  @LiveLanguageString
  public static String COMMAND_FADEOUT_NAME = "Fade Out";
  @LiveLanguageString
  public static String COMMAND_FADEINOUT_NAME = "Fade In/Out";
  @LiveLanguageString
  public static String COMMAND_PLAYFADEOUT_NAME = "Play / Fade out";
  @LiveLanguageString
  public static String COMMAND_FADE_NAME = "Fade";
  /**
   * SoundJingle Name
   */
  @LiveLanguageString
  public static String Name_SoundJingle = "SoundJingle";
  /**
   * DMXJingle Name
   */
  @LiveLanguageString
  public static String Name_DMXJingle = "DMXJingle";
  /**
   * MediaJingle Name
   */
  @LiveLanguageString
  public static String Name_MediaJingle = "MediaJingle";
  /**
   * SPITJingle Name
   */
  @LiveLanguageString
  public static String Name_SPITJingle = "TriggerJingle";
  @LiveLanguageString
  public static String NAME_SELECTEDJINGLES = "Selected Jingles";
  @LiveLanguageString
  public static String NAME_SELECTEDJINGLEGROUPS = "Selected JingleGroups";
  @LiveLanguageString
  public static String DELETE_SELECTEDJNGLES = "<html>Several jingles are selected.<br>Do you really want to delete the selected jingles?</html>";
  @LiveLanguageString
  public static String DELETESELECTEDJINGLES_TITEL = "Delete selected jingles";
  /**
   * Bulb Symbol at table, to provide filter options... Off
   */
  private static ImageIcon s_ImageIcon_MovingHead_BulbOff = new ImageIcon(LiveShowInternalFrame_PlayJingles.class.getResource("/IconsPackage/Device_Movinghead_BulbOff.png"));
  /**
   * Bulb Symbol at table, to provide filter options... ON
   */
  private static ImageIcon s_ImageIcon_MovingHead_BulbOn = new ImageIcon(LiveShowInternalFrame_PlayJingles.class.getResource("/IconsPackage/Device_Movinghead_BulbOn.png"));
  private static ImageIcon s_ImageIcon_Edit_24 = new ImageIcon(LiveShowInternalFrame_PlayJingles.class.getResource("/IconsPackage/Edit_24.png"));
  @LiveLanguageString
  public static String TOOLTIP_MEDIA_ZORDER = "<html>Enter the Z-Order of the media.<br>The lower the number, the more the media is brought to the foreground.<br>A negative number will display the media in front of all timeline medias.</html>";
  @LiveLanguageString
  public static String TOOLTIP_DMX_MOVEINBLACKOUT = "<html>Toggle moves in blackout..<br>If the bulb is yellow movingheads will fade with lamp on.<br>If the bulb is grey movingheads will fade with lamp off.</html>";
  private LiveShowProjectDesktop m_LiveShowProjectDesktop;
  private SoundJinglePanel m_JinglePanelSound;
  private DMXJinglePanel m_JinglePanelDMX;
  private MediaJinglePanel m_JinglePanelMedia;
  private ArrayList<JinglePanel> m_JinglePanels;
  private JScrollPane jScrollPane_Sound;
  private JScrollPane jScrollPane_DMX;
  private JScrollPane jScrollPane_Media;
  private boolean m_ShowTable;
  public static Border s_NormalBorder;
  public static Border s_SelectedBorder;
  /**
   * A single synchroniser shared by all jingle frames, not one per instance.
   */
  public static Play.PlaySynchronisizer s_PlaySynchronisizer_Jingles;
  private static LiveShowInternalFrame_PlayJingles s_SelfReference;
  private static final Object s_SyncJingleListeners;//lock for sync operations
  /**
   * Shared by every frame and guarded by s_SyncJingleListeners.
   */
  private static ArrayList<JingleListener> s_JingleListeners;
  /**
   * Static mouse state shared by all frames. It starts as an empty list, no first panel and an
   * empty rectangle.
   */
  private static ArrayList<JingleView> s_ExternalMouseJingleViews;
  private static Object s_ExternalMouseFirstPanel;
  private static boolean s_ExternalMouseFirstWasSelected;
  private static Rectangle s_ExternalMouseBounds;
  private JButton jButton_DeleteObjects;
  private JButton jButton_FadeOut;
  private JButton jButton_FilterDevices;
  private JButton jButton_JingleGroups;
  private JButton jButton_MediaOpenMediaSources;
  private JButton jButton_ObjectSettings;
  private JButton jButton_PauseSelected;
  private JButton jButton_PlaySelected;
  private JButton jButton_SoundOpenHDFrames;
  private JButton jButton_StopSelected;
  private JLabel_ResizeFrame jLabel_ResizeFrame1;
  private JLabel jLabel_ShowPanel;
  private JLabel jLabel_ShowTable;
  private JLabel jLabel_TypeFilter;
  private JPanel jPanel_Content;
  private JPanel jPanel_Search;
  private JRadioButton jRadioButton_MoveInBlackout;
  private JToolBar.Separator jSeparator1;
  private JToolBar.Separator jSeparator2;
  private JToolBar.Separator jSeparator3;
  private JSplitPaneMulti jSplitPaneMulti1;
  private JTextField jTextField_Filter;
  private JToolBar jToolBar1;
/**
 * SPIT Stuff
 */
public static final String SPITID_SelectedJingles = "selectedJingles";
public static final String SPITID_SelectedJingleGroups = "selectedJingleGroups";
  public static ArrayList<LiveShowJingle.JingleInterface> s_JingleInterfacesSaved;
  /**
   * Lock for s_JingleInterfacesSaved. Being final, it cannot be swapped while a thread holds it.
   */
  private static final Object s_SyncJingleInterfacesSaved;

  /**
   * Both lock objects are final, so they must be assigned here. The rest of the static state is
   * reset here too, so it exists before any frame is built.
   */
  static
  {
    // Registering the class, not an instance, lets the static @LiveLanguageString texts be
    // translated even when no frame exists.
    LiveLanguage.addLanguageListener(LiveShowInternalFrame_PlayJingles.class, null);
    s_NormalBorder = null;
    // A 2-pixel blue line marks a selected view. s_NormalBorder stays null.
    s_SelectedBorder = new LineBorder(Color.BLUE, 2);
    s_SelfReference = null;
    s_SyncJingleListeners = new Object();
    s_JingleListeners = new ArrayList<>();
    s_ExternalMouseJingleViews = new ArrayList<>();
    s_ExternalMouseFirstPanel = null;
    s_ExternalMouseFirstWasSelected = false;
    s_ExternalMouseBounds = new Rectangle();
    s_JingleInterfacesSaved = new ArrayList<>();
    s_SyncJingleInterfacesSaved = new Object();
  }

  /**
   * Returns null until the first frame is constructed; after that it returns the most recently
   * constructed frame.
   */
  public static LiveShowInternalFrame_PlayJingles getLiveShowInternalFrame_PlayJingles()
  {
    return s_SelfReference;
  }

  public LiveShowInternalFrame_PlayJingles(LiveShowProjectDesktop p_LiveShowProjectDesktop)
  {
    // Title, then resizable, closable, maximizable and iconifiable all enabled.
    super("Jingles", true, true, true, true);
    // The static reference is set before any init call, so code reached from initMembers,
    // initComponents or the later registrations already gets this frame from the static getter,
    // even though it is not fully built yet.
    s_SelfReference = this;
    m_LiveShowProjectDesktop = p_LiveShowProjectDesktop;
    initMembers();
    initComponents();
    initComponentsFurther();
    // The instance is registered only after its components exist. The tooltip below reads the
    // static text as it stands at this moment.
    LiveLanguage.addLanguageListener(this, null);
    jRadioButton_MoveInBlackout.setToolTipText(TOOLTIP_DMX_MOVEINBLACKOUT);
    setFrameIcon(new ImageIcon(getClass().getResource("/IconsPackage/Jingle.png")));
    // The buttons are refreshed once the panels and toolbar have been created.
    refreshButtons();
    // register this frame as creator of jingles for all systems
    LiveShowSoundSystem.setJingleCreator(this);
    // The DMX and media systems get the same creator as the sound system. All three are set only
    // after the panels are built.
    LiveShowDMXSystem.setJingleCreator(this);
    LiveShowMediaSystem.setJingleCreator(this);
    // The remote mouse and SPIT objects are created last, after the frame is fully set up and
    // registered.
    createRemoteMouseActionsGlobal();
    createRemoteSPITObjectsGlobal();
  }

    /** Initialize the GUI elements. */
    private void initComponents() 
    {
        jPanel_Content = new JPanel();
        jPanel_Search = new JPanel();
        jTextField_Filter = new JTextField();
        jLabel_TypeFilter = new JLabel();
        jLabel_ShowPanel = new JLabel();
        jLabel_ShowTable = new JLabel();
        jSplitPaneMulti1 = new JSplitPaneMulti();
        jToolBar1 = new JToolBar();
        jButton_PlaySelected = new JButton();
        jButton_FadeOut = new JButton();
        jButton_PauseSelected = new JButton();
        jButton_StopSelected = new JButton();
        jButton_JingleGroups = new JButton();
        jButton_ObjectSettings = new JButton();
        jButton_DeleteObjects = new JButton();
        jSeparator1 = new JToolBar.Separator();
        jButton_SoundOpenHDFrames = new JButton();
        jSeparator2 = new JToolBar.Separator();
        jButton_FilterDevices = new JButton();
        jRadioButton_MoveInBlackout = new JRadioButton();
        jSeparator3 = new JToolBar.Separator();
        jButton_MediaOpenMediaSources = new JButton();
        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();

        // Closing only hides the frame. The same instance and its components stay alive and can be
        // shown again later.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        // getResource returns null for a missing path, and ImageIcon then fails on it. Every icon
        // path in this method must exist on the classpath or construction throws.
        setFrameIcon(new ImageIcon(getClass().getResource("/IconsPackage/Jingle.png"))); 
        setMinimumSize(new Dimension(400, 300));
        setOpaque(true);
        // An explicit preferred size overrides the one GridBagLayout would compute, so pack() at
        // the end opens the frame at 850x500 regardless of content.
        setPreferredSize(new Dimension(850, 500));
        getContentPane().setLayout(new GridBagLayout());

        jPanel_Content.setLayout(new GridBagLayout());

        jPanel_Search.setLayout(new GridBagLayout());

        jTextField_Filter.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField_Filter.setToolTipText("");
        jTextField_Filter.setMinimumSize(new Dimension(100, 20));
        jTextField_Filter.setPreferredSize(new Dimension(60, 24));
        // keyReleased is used because by then the field's text already contains the typed
        // character, so the handler sees the current filter string.
        jTextField_Filter.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jTextField_FilterKeyReleased(evt);
            }
        });
        // A fresh GridBagConstraints is created before each add so that no setting from one
        // component leaks into the next one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // With fill HORIZONTAL and weightx 1.0 the text field takes all spare width of the search
        // row. The icons to its right keep their own size and are pushed to the right edge.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Search.add(jTextField_Filter, gridBagConstraints);

        jLabel_TypeFilter.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Search.png"))); 
        jLabel_TypeFilter.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Search.add(jLabel_TypeFilter, gridBagConstraints);

        jLabel_ShowPanel.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Jingle.png"))); 
        jLabel_ShowPanel.setToolTipText("Show Jingle View");
        // Minimum, preferred and maximum are all 34x24, so both view-switch labels stay exactly
        // the same size whatever the layout offers.
        jLabel_ShowPanel.setMaximumSize(new Dimension(34, 24));
        jLabel_ShowPanel.setMinimumSize(new Dimension(34, 24));
        jLabel_ShowPanel.setPreferredSize(new Dimension(34, 24));
        // mousePressed fires immediately. mouseClicked would be lost if the pointer moved between
        // press and release.
        jLabel_ShowPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jLabel_ShowPanelMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Search.add(jLabel_ShowPanel, gridBagConstraints);

        jLabel_ShowTable.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Table.png"))); 
        jLabel_ShowTable.setToolTipText("Show Table View");
        jLabel_ShowTable.setMaximumSize(new Dimension(34, 24));
        jLabel_ShowTable.setMinimumSize(new Dimension(34, 24));
        jLabel_ShowTable.setPreferredSize(new Dimension(34, 24));
        jLabel_ShowTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jLabel_ShowTableMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Search.add(jLabel_ShowTable, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The search panel spans several columns of row 0, so it stretches across above the split
        // area and the toolbar row.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Content.add(jPanel_Search, gridBagConstraints);

        // Same yellow as the background given to the media-sources button further down.
        jSplitPaneMulti1.setDividerColor(new Color(255, 204, 0));
        jSplitPaneMulti1.setDividerSize(21);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // Only the split pane has weighty 1.0, so it alone absorbs extra height when the frame
        // grows. The search row and toolbar row keep their preferred height.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_Content.add(jSplitPaneMulti1, gridBagConstraints);

        // Not floatable, so the toolbar cannot be dragged out of the internal frame.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);

        jButton_PlaySelected.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/PlayStart32.png"))); 
        jButton_PlaySelected.setToolTipText("Play selected jingle");
        // With the content area unfilled no button background is painted. The pressed icon set
        // below is what shows the press.
        jButton_PlaySelected.setContentAreaFilled(false);
        // Not focusable, so clicking a toolbar button does not take keyboard focus away from the
        // filter field or the jingle views.
        jButton_PlaySelected.setFocusable(false);
        jButton_PlaySelected.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_PlaySelected.setIconTextGap(0);
        // Negative margins remove the default padding so the icon gets as much room as possible
        // inside the fixed 38x32 size.
        jButton_PlaySelected.setMargin(new Insets(-1, -1, -1, -1));
        // Minimum, preferred and maximum are pinned to 38x32 so the toolbar's box layout never
        // stretches or shrinks the button.
        jButton_PlaySelected.setMaximumSize(new Dimension(38, 32));
        jButton_PlaySelected.setMinimumSize(new Dimension(38, 32));
        jButton_PlaySelected.setPreferredSize(new Dimension(38, 32));
        // Shown instead of the normal icon while the button is held down. All toolbar buttons
        // share this image.
        jButton_PlaySelected.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_PlaySelected.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_PlaySelected.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_PlaySelectedActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_PlaySelected);

        jButton_FadeOut.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/PlayFadeOut32.png"))); 
        jButton_FadeOut.setToolTipText("Pause selected jingle");
        jButton_FadeOut.setContentAreaFilled(false);
        jButton_FadeOut.setFocusable(false);
        jButton_FadeOut.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_FadeOut.setIconTextGap(0);
        jButton_FadeOut.setMargin(new Insets(-1, -1, -1, -1));
        jButton_FadeOut.setMaximumSize(new Dimension(38, 32));
        jButton_FadeOut.setMinimumSize(new Dimension(38, 32));
        jButton_FadeOut.setPreferredSize(new Dimension(38, 32));
        jButton_FadeOut.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_FadeOut.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_FadeOut.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_FadeOutActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_FadeOut);

        jButton_PauseSelected.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/PlayPause32.png"))); 
        jButton_PauseSelected.setToolTipText("Pause selected jingle");
        jButton_PauseSelected.setContentAreaFilled(false);
        jButton_PauseSelected.setFocusable(false);
        jButton_PauseSelected.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_PauseSelected.setIconTextGap(0);
        jButton_PauseSelected.setMargin(new Insets(-1, -1, -1, -1));
        jButton_PauseSelected.setMaximumSize(new Dimension(38, 32));
        jButton_PauseSelected.setMinimumSize(new Dimension(38, 32));
        jButton_PauseSelected.setPreferredSize(new Dimension(38, 32));
        jButton_PauseSelected.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_PauseSelected.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_PauseSelected.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_PauseSelectedActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_PauseSelected);

        jButton_StopSelected.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/PlayStop32.png"))); 
        jButton_StopSelected.setToolTipText("Stop selected jingle");
        jButton_StopSelected.setContentAreaFilled(false);
        jButton_StopSelected.setFocusable(false);
        jButton_StopSelected.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_StopSelected.setIconTextGap(0);
        jButton_StopSelected.setMargin(new Insets(-1, -1, -1, -1));
        jButton_StopSelected.setMaximumSize(new Dimension(38, 32));
        jButton_StopSelected.setMinimumSize(new Dimension(38, 32));
        jButton_StopSelected.setPreferredSize(new Dimension(38, 32));
        jButton_StopSelected.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_StopSelected.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_StopSelected.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_StopSelectedActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_StopSelected);

        jButton_JingleGroups.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/JingleGroup.png"))); 
        jButton_JingleGroups.setToolTipText("Open jingle group window");
        jButton_JingleGroups.setContentAreaFilled(false);
        jButton_JingleGroups.setFocusable(false);
        jButton_JingleGroups.setHorizontalTextPosition(SwingConstants.CENTER);
        // This button keeps a small positive margin instead of the negative one used by the play
        // controls.
        jButton_JingleGroups.setMargin(new Insets(2, 3, 2, 3));
        jButton_JingleGroups.setMaximumSize(new Dimension(38, 32));
        jButton_JingleGroups.setMinimumSize(new Dimension(38, 32));
        jButton_JingleGroups.setPreferredSize(new Dimension(38, 32));
        jButton_JingleGroups.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_JingleGroups.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_JingleGroups.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_JingleGroupsActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_JingleGroups);

        jButton_ObjectSettings.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit.png"))); 
        jButton_ObjectSettings.setToolTipText("Open mediafile of selected media jingles");
        jButton_ObjectSettings.setContentAreaFilled(false);
        jButton_ObjectSettings.setFocusable(false);
        jButton_ObjectSettings.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_ObjectSettings.setMargin(new Insets(2, 3, 2, 3));
        jButton_ObjectSettings.setMaximumSize(new Dimension(38, 32));
        jButton_ObjectSettings.setMinimumSize(new Dimension(38, 32));
        jButton_ObjectSettings.setPreferredSize(new Dimension(38, 32));
        jButton_ObjectSettings.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_ObjectSettings.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_ObjectSettings.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_ObjectSettingsActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_ObjectSettings);

        jButton_DeleteObjects.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); 
        jButton_DeleteObjects.setToolTipText("Delete selected jingles");
        jButton_DeleteObjects.setContentAreaFilled(false);
        jButton_DeleteObjects.setFocusable(false);
        jButton_DeleteObjects.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_DeleteObjects.setIconTextGap(0);
        jButton_DeleteObjects.setMargin(new Insets(-1, -1, -1, -1));
        jButton_DeleteObjects.setMaximumSize(new Dimension(38, 32));
        jButton_DeleteObjects.setMinimumSize(new Dimension(38, 32));
        jButton_DeleteObjects.setPreferredSize(new Dimension(38, 32));
        jButton_DeleteObjects.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_DeleteObjects.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_DeleteObjects.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_DeleteObjectsActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_DeleteObjects);

        // Width is fixed at 20 while the height may grow up to Short.MAX_VALUE, so the separator
        // follows the toolbar's height.
        jSeparator1.setMaximumSize(new Dimension(20, 32767));
        jSeparator1.setMinimumSize(new Dimension(20, 0));
        jSeparator1.setPreferredSize(new Dimension(20, 32));
        jToolBar1.add(jSeparator1);

        jButton_SoundOpenHDFrames.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Sound_Frame.png"))); 
        jButton_SoundOpenHDFrames.setToolTipText("Open soundfile of selected sound jingles");
        jButton_SoundOpenHDFrames.setContentAreaFilled(false);
        jButton_SoundOpenHDFrames.setFocusable(false);
        jButton_SoundOpenHDFrames.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_SoundOpenHDFrames.setMargin(new Insets(2, 3, 2, 3));
        jButton_SoundOpenHDFrames.setMaximumSize(new Dimension(38, 32));
        jButton_SoundOpenHDFrames.setMinimumSize(new Dimension(38, 32));
        jButton_SoundOpenHDFrames.setPreferredSize(new Dimension(38, 32));
        jButton_SoundOpenHDFrames.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_SoundOpenHDFrames.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_SoundOpenHDFrames.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_SoundOpenHDFramesActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SoundOpenHDFrames);

        jSeparator2.setMaximumSize(new Dimension(20, 32767));
        jSeparator2.setMinimumSize(new Dimension(20, 20));
        jSeparator2.setPreferredSize(new Dimension(20, 32));
        jToolBar1.add(jSeparator2);

        jButton_FilterDevices.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Filter.png"))); 
        jButton_FilterDevices.setToolTipText("Show devices used in selected dmx jingles");
        jButton_FilterDevices.setContentAreaFilled(false);
        jButton_FilterDevices.setFocusable(false);
        jButton_FilterDevices.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_FilterDevices.setIconTextGap(0);
        jButton_FilterDevices.setMargin(new Insets(0, 0, 0, 0));
        jButton_FilterDevices.setMaximumSize(new Dimension(38, 32));
        jButton_FilterDevices.setMinimumSize(new Dimension(38, 32));
        jButton_FilterDevices.setPreferredSize(new Dimension(38, 32));
        jButton_FilterDevices.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_FilterDevices.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_FilterDevices.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_FilterDevicesActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_FilterDevices);

        jRadioButton_MoveInBlackout.setToolTipText("");
        // setIcon below replaces the round radio indicator with the image, and no separate
        // selected icon is set.
        jRadioButton_MoveInBlackout.setBorderPainted(true);
        jRadioButton_MoveInBlackout.setFocusable(false);
        jRadioButton_MoveInBlackout.setHorizontalTextPosition(SwingConstants.CENTER);
        jRadioButton_MoveInBlackout.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Movinghead_BulbOn.png"))); 
        jRadioButton_MoveInBlackout.setMaximumSize(new Dimension(38, 32));
        jRadioButton_MoveInBlackout.setMinimumSize(new Dimension(38, 32));
        // Not opaque, so the toolbar background shows through behind the icon.
        jRadioButton_MoveInBlackout.setOpaque(false);
        jRadioButton_MoveInBlackout.setPreferredSize(new Dimension(38, 32));
        jRadioButton_MoveInBlackout.setVerticalTextPosition(SwingConstants.BOTTOM);
        jRadioButton_MoveInBlackout.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_MoveInBlackoutActionPerformed(evt);
            }
        });
        jToolBar1.add(jRadioButton_MoveInBlackout);

        jSeparator3.setMaximumSize(new Dimension(20, 32767));
        jSeparator3.setMinimumSize(new Dimension(20, 20));
        jSeparator3.setPreferredSize(new Dimension(20, 32));
        jToolBar1.add(jSeparator3);

        jButton_MediaOpenMediaSources.setBackground(new Color(255, 204, 0));
        jButton_MediaOpenMediaSources.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Media_Frame.png"))); 
        jButton_MediaOpenMediaSources.setToolTipText("Open mediafile of selected media jingles");
        jButton_MediaOpenMediaSources.setBorderPainted(false);
        jButton_MediaOpenMediaSources.setContentAreaFilled(false);
        jButton_MediaOpenMediaSources.setFocusable(false);
        jButton_MediaOpenMediaSources.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_MediaOpenMediaSources.setMargin(new Insets(2, 3, 2, 3));
        jButton_MediaOpenMediaSources.setMaximumSize(new Dimension(38, 32));
        jButton_MediaOpenMediaSources.setMinimumSize(new Dimension(38, 32));
        jButton_MediaOpenMediaSources.setPreferredSize(new Dimension(38, 32));
        jButton_MediaOpenMediaSources.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_MediaOpenMediaSources.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_MediaOpenMediaSources.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_MediaOpenMediaSourcesActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_MediaOpenMediaSources);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The toolbar takes weightx 1.0 in column 0, which pushes the resize label in column 1 to
        // the frame's right edge.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Content.add(jToolBar1, gridBagConstraints);

        jLabel_ResizeFrame1.setToolTipText(""); 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // Anchored SOUTHEAST and without fill, the resize label sits at its own size in the
        // bottom-right corner of the content panel.
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        jPanel_Content.add(jLabel_ResizeFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // One content panel fills the whole content pane, so all layout above resizes with the
        // frame.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel_Content, gridBagConstraints);

        // Must run after every component has been added. It sizes the frame from the preferred
        // size set above.
        pack();
    }
    
    /**
     * DeleteSelected.
     * 
     * @param evt 
     */
    private void jButton_DeleteObjectsActionPerformed(java.awt.event.ActionEvent evt) {                                                      
        deleteSelectedObjects();
    }                                                     

    /**
     * Play selected jingles.
     * 
     * @param evt 
     */
    private void jButton_PlaySelectedActionPerformed(java.awt.event.ActionEvent evt) {                                                     
        playSelectedJingles();
    }                                                    

    /**
     * OpenInHD.
     *
     * @param evt
     */
    private void jButton_SoundOpenHDFramesActionPerformed(java.awt.event.ActionEvent evt) {                                                          
        // Each selected sound view loads its file into sound management; null views are skipped.
        for (int intView = m_JinglePanelSound.getSelectedJingleViewCount() - 1 ; intView  >= 0; intView--) {
            SoundJingleView o_SoundJingleView = (SoundJingleView) m_JinglePanelSound.getSelectedJingleView(intView);
            if (o_SoundJingleView != null) {
                LiveShowSoundObject o_LiveShowObjectInterface = o_SoundJingleView.getLiveShowSoundObject();
                m_LiveShowProjectDesktop.getLiveShowSoundManagement().loadSoundFile(o_LiveShowObjectInterface);
            }
        }
        // The HD view clears its old selection before re-selecting, so only objects of the current
        // jingle selection end up selected and scrolled to.
        LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView().clearSelected_SoundHDs();
        LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView().selectSelectedJingleObjects();
        LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView().scrollToSelection();
    }                                                         

    /**
     * Open dmx feature and filter scene.
     * 
     * @param evt 
     */
    private void jButton_FilterDevicesActionPerformed(java.awt.event.ActionEvent evt) {
        // Only the first selected DMX view is used; others are ignored. Nothing happens when no
        // DMX view is selected or its object is null.
        ArrayList<JingleView> o_SelectedJingleViews = m_JinglePanelDMX.getSelectedJingleViews();
        if (o_SelectedJingleViews.size() <= 0) {
            return;
        }
        // Find the DMXScene.
        DMXJingleView o_DMXJingleView = (DMXJingleView) o_SelectedJingleViews.get(0);
        LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject) o_DMXJingleView.getLiveShowObject();
        if (o_LiveShowDMXObject == null) {
            return;
        }
        // The filter is built from the scene of that one view; the stage view is then filtered
        // with it and brought to front.
        DMXDeviceFilter o_DMXDeviceFilter = DMXDeviceFilter.getDMXDeviceFilter(o_LiveShowDMXObject.getDMXScene());

        // Get the DMXBoard.
        LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
        
        // Filter.
        o_LiveShowDMXStageView.filterDMXDevices(o_DMXDeviceFilter);
        
        // Show and bring to front of desktop.
        LiveShowDMXStageView.toFront();
    }                                                                   

    /**
     * Open MediaSources.
     * @param evt 
     */
    private void jButton_MediaOpenMediaSourcesActionPerformed(java.awt.event.ActionEvent evt) {
        // The instanceof check skips SPITJingleViews, which share this panel but have no media
        // file to load.
        for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount() - 1 ; intView  >= 0; intView--) {
            JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
            if (o_JingleView instanceof MediaJingleView) {
                MediaJingleView o_MediaJingleView = (MediaJingleView) o_JingleView;
                LiveShowMediaObject o_LiveShowObjectInterface = o_MediaJingleView.getLiveShowMediaObject();
                m_LiveShowProjectDesktop.getLiveShowMediaManagement().loadMediaFile(o_LiveShowObjectInterface);
            }
        }
        
        // The old media source selection is cleared before re-selecting, so the view shows only
        // the current jingle selection.
        LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView().clearSelected_MediaSources();
        LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView().selectSelectedJingleObjects();
        LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView().scrollToSelection();
    }

    /**
     * Stop all selected jingles.
     * @param evt 
     */
    private void jButton_StopSelectedActionPerformed(java.awt.event.ActionEvent evt) {                                                      
        stopSelectedJingles();
    }                      

    /**
     * Pause selected jingles.
     * @param evt 
     */
    private void jButton_PauseSelectedActionPerformed(java.awt.event.ActionEvent evt) {                                                      
        pauseSelectedJingles();
    }                     
    
    /**
     * Open jingle groups.
     * @param evt 
     */
    private void jButton_JingleGroupsActionPerformed(java.awt.event.ActionEvent evt) {                                                     
        LiveShowInternalFrame_JingleGroups.showInternalFrame();
    }                                               

    /**
     * Open jingleview settings.
     * @param evt 
     */
    private void jButton_ObjectSettingsActionPerformed(java.awt.event.ActionEvent evt) {                                                      
        // Returns silently unless exactly one view is selected over all three panels.
        if (getSelectedJingleViewCount() != 1) {
            return;
        }
        JingleView o_JingleView = (JingleView) getSelectedJingleView(0);
        if (o_JingleView instanceof SoundJingleView) {
            m_JinglePanelSound.showJingleViewSettings(o_JingleView);
        }
        if (o_JingleView instanceof DMXJingleView) {
            m_JinglePanelDMX.showJingleViewSettings(o_JingleView);
        }
        if (o_JingleView instanceof MediaJingleView) {
            m_JinglePanelMedia.showJingleViewSettings(o_JingleView);
        }
        // SPIT views live in the media panel, so their settings are opened there.
        if (o_JingleView instanceof SPITJingleView) {
            m_JinglePanelMedia.showJingleViewSettings(o_JingleView);
        }
    }                                                     

    /**
     * Toggle fade in blackout.
     * @param evt 
     */
    private void jRadioButton_MoveInBlackoutActionPerformed(java.awt.event.ActionEvent evt) {                                                            
        // Copy the button state into the static flag, persist it with writeIni, then let
        // refreshButtons sync the icon from the flag.
        if (jRadioButton_MoveInBlackout.isSelected() == false) {
            DMXScene.s_JingleFadeInBlackout = false;
        }
        else {
            DMXScene.s_JingleFadeInBlackout = true;
        }
        PlayDMX.writeIni();
        refreshButtons();
    }                                                            

    /**
     * FadeOut.
     * @param evt 
     */
    private void jButton_FadeOutActionPerformed(java.awt.event.ActionEvent evt) {                                                      
        fadeOutSelectedJingles();
    }                      

    /**
     * Filter all FrameViews.
     * 
     * @param evt 
     */
    private void jTextField_FilterKeyReleased(java.awt.event.KeyEvent evt) {
        // Clear the selection first so that no view hidden by the new filter text stays selected.
        clearSelectedJingles();
        m_JinglePanelSound.filter(jTextField_Filter.getText());
        m_JinglePanelDMX.filter(jTextField_Filter.getText());
        m_JinglePanelMedia.filter(jTextField_Filter.getText());
    }
    
    /**
     * ShowTable.
     * @param evt 
     */
    private void jLabel_ShowTableMousePressed(java.awt.event.MouseEvent evt) {
        // All three panels switch mode together; m_ShowTable decides which label gets the selected
        // border in refreshButtons.
        m_ShowTable = true;
        m_JinglePanelSound.showTable(true);
        m_JinglePanelDMX.showTable(true);
        m_JinglePanelMedia.showTable(true);
        refreshButtons();
    }                                             

    /**
     * ShowPanel.
     * @param evt 
     */
    private void jLabel_ShowPanelMousePressed(java.awt.event.MouseEvent evt) {                                              
        // Same as ShowTable, but back to panel mode for all three panels.
        m_ShowTable = false;
        m_JinglePanelSound.showTable(false);
        m_JinglePanelDMX.showTable(false);
        m_JinglePanelMedia.showTable(false);
        refreshButtons();
    }                                                   

    /**
     * Init form members.
     */
    private void initMembers() {
        // Prepare.
        m_JinglePanels = new ArrayList<>();
        
        // ShowTable.
        m_ShowTable = false;
    }
    
    /**
     * Init form components.
     */
    private void initComponentsFurther() {        
        
        // SoundPanel.
        jScrollPane_Sound = new javax.swing.JScrollPane();
        // The viewport paints its own background, so it is set to black as well as the scroll
        // pane.
        jScrollPane_Sound.setBackground(Color.BLACK);
        m_JinglePanelSound = new SoundJinglePanel(this, jScrollPane_Sound);
        jScrollPane_Sound.setViewportView(m_JinglePanelSound);
        jScrollPane_Sound.getViewport().setBackground(Color.BLACK);
        // Panels are added in the order Sound, DMX, Media, the same order used by the split pane
        // and the flat selection index.
        m_JinglePanels.add(m_JinglePanelSound);
        
        // DMXPanel.
        jScrollPane_DMX = new javax.swing.JScrollPane();
        jScrollPane_DMX.setBackground(Color.BLACK);
        m_JinglePanelDMX = new DMXJinglePanel(this, jScrollPane_DMX);
        jScrollPane_DMX.setViewportView(m_JinglePanelDMX);
        jScrollPane_DMX.getViewport().setBackground(Color.BLACK);
        m_JinglePanels.add(m_JinglePanelDMX);

        // MediaPanel.
        jScrollPane_Media = new javax.swing.JScrollPane();
        jScrollPane_Media.setBackground(Color.BLACK);
        m_JinglePanelMedia = new MediaJinglePanel(this, jScrollPane_Media);
        jScrollPane_Media.setViewportView(m_JinglePanelMedia);
        jScrollPane_Media.getViewport().setBackground(Color.BLACK);
        m_JinglePanels.add(m_JinglePanelMedia);
        
        // Add to MultiSplit.
        jSplitPaneMulti1.addJComponent(jScrollPane_Sound);
        jSplitPaneMulti1.addJComponent(jScrollPane_DMX);
        jSplitPaneMulti1.addJComponent(jScrollPane_Media);
        
        // Let the resize label act on this frame.
        jLabel_ResizeFrame1.setContainer(this);

        // MoveInBlackout.
        jRadioButton_MoveInBlackout.setToolTipText(TOOLTIP_DMX_MOVEINBLACKOUT);
                
        // PopUps.
        jLabel_ShowPanel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        // All these components share the one popup from PopUpToolTip; close sets each back to
        // null.
        jLabel_ShowTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ObjectSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DeleteObjects.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_FilterDevices.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PlaySelected.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PauseSelected.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_StopSelected.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SoundOpenHDFrames.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MediaOpenMediaSources.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jRadioButton_MoveInBlackout.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Close.
     */
    public void close() {
        // Unregister any listeners.
        LiveLanguage.removeLanguageListener(this);
        
        // Remove PopUps.
        jLabel_ShowPanel.setComponentPopupMenu(null);
        jLabel_ShowTable.setComponentPopupMenu(null);
        jButton_ObjectSettings.setComponentPopupMenu(null);
        jButton_DeleteObjects.setComponentPopupMenu(null);
        jButton_FilterDevices.setComponentPopupMenu(null);
        jButton_PlaySelected.setComponentPopupMenu(null);
        jButton_PauseSelected.setComponentPopupMenu(null);
        jButton_StopSelected.setComponentPopupMenu(null);
        jButton_SoundOpenHDFrames.setComponentPopupMenu(null);
        jButton_MediaOpenMediaSources.setComponentPopupMenu(null);
        jRadioButton_MoveInBlackout.setComponentPopupMenu(null);

        // Close the jingle panels themselves.
        if (m_JinglePanelSound != null) {
            m_JinglePanelSound.close();
        }
        if (m_JinglePanelDMX != null) {
            m_JinglePanelDMX.close();
        }
        if (m_JinglePanelMedia != null) {
            m_JinglePanelMedia.close();
        }
        
        // Unregister any listeners.
        LiveLanguage.removeLanguageListener(this);
    }

    /**
     * CloseProject.
     */
    public void closeProject() {
        // Each panel handles its own project state; this frame only forwards the call.
        if (m_JinglePanelSound != null) {
            m_JinglePanelSound.closeProject();
        }
        if (m_JinglePanelDMX != null) {
            m_JinglePanelDMX.closeProject();
        }
        if (m_JinglePanelMedia != null) {
            m_JinglePanelMedia.closeProject();
        }
    }
    
    /**
     * Refresh Button to show the correct selection status.
     */    
    public void refreshButtons () {
        boolean boolSoundJingleViewsSelected = false;
        boolean boolDMXJingleViewsSelected = false;
        boolean boolMediaJingleViewsSelected = false;
        boolean boolSPITJingleViewsSelected = false;
                
        boolean boolStartEnabled = false;
        boolean boolFadeOutEnabled = false;
        boolean boolPauseEnabled = false;
        boolean boolStopEnabled = false;
        
         // Highlight selected button.
        if (m_ShowTable) {
            jLabel_ShowTable.setBorder(s_SelectedBorder);
            jLabel_ShowPanel.setBorder(null);
        }
        else {
            jLabel_ShowTable.setBorder(null);
            jLabel_ShowPanel.setBorder(s_SelectedBorder);
        }
                
        // Test the different views for the selection status (play status 0, 1 and 3).
        for (int intView = 0; intView < m_JinglePanelSound.getSelectedJingleViewCount(); intView++) {
            JingleView o_JingleView = (JingleView) m_JinglePanelSound.getSelectedJingleView(intView);
            if (o_JingleView != null) {                
                boolSoundJingleViewsSelected = true;
                switch (o_JingleView.getPlayStatus()) {
                    case 0:
                        boolStartEnabled = true;
                        break;
                    case 1:
                        boolFadeOutEnabled = true;
                        boolStartEnabled = true;
                        boolStopEnabled = true;
                        break;
                    case 3:
                        boolFadeOutEnabled = true;
                        boolPauseEnabled = true;
                        boolStopEnabled = true;
                        break;
                }
            }
        }
        for (int intView = 0; intView < m_JinglePanelDMX.getSelectedJingleViewCount(); intView++) {
            JingleView o_JingleView = (JingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
            if (o_JingleView != null) {                
                boolDMXJingleViewsSelected = true;
                switch (o_JingleView.getPlayStatus()) {
                    case 0:
                        boolStartEnabled = true;
                        break;
                    case 1:
                        boolFadeOutEnabled = true;
                        boolStartEnabled = true;
                        boolStopEnabled = true;
                        break;
                    case 3:
                        boolFadeOutEnabled = true;
                        boolPauseEnabled = true;
                        boolStopEnabled = true;
                        break;
                }
            }
        }
        // The media panel holds both MediaJingleViews and SPITJingleViews. Both kinds feed the
        // play flags, but only MediaJingleViews enable the media sources button.
        for (int intView = 0; intView < m_JinglePanelMedia.getSelectedJingleViewCount(); intView++) {
            JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
            if (o_JingleView != null) {                
                switch (o_JingleView.getPlayStatus()) {
                    case 0:
                        boolStartEnabled = true;
                        break;
                    case 1:
                        boolFadeOutEnabled = true;
                        boolStartEnabled = true;
                        boolStopEnabled = true;
                        break;
                    case 3:
                        boolFadeOutEnabled = true;
                        boolPauseEnabled = true;
                        boolStopEnabled = true;
                        break;
                }
                if (o_JingleView instanceof MediaJingleView) {
                    boolMediaJingleViewsSelected = true;
                }
                else if (o_JingleView instanceof SPITJingleView)  {
                    boolSPITJingleViewsSelected = true;
                }
            }
        }
        
        // Analyze the results and adapt the buttons if needed.
        if (boolSoundJingleViewsSelected) {
            jButton_SoundOpenHDFrames.setEnabled(true);
        }
        else {
            jButton_SoundOpenHDFrames.setEnabled(false);
        }
        
        if (boolDMXJingleViewsSelected) {
            jButton_FilterDevices.setEnabled(true);
        }
        else {
            jButton_FilterDevices.setEnabled(false);
        }

        if (boolMediaJingleViewsSelected) {
            jButton_MediaOpenMediaSources.setEnabled(true);
        }
        else {
            jButton_MediaOpenMediaSources.setEnabled(false);
        }

        // Delete is enabled when any kind of view is selected, including SPIT views, which enable
        // no other type-specific button.
        if ((boolSoundJingleViewsSelected == false) && (boolDMXJingleViewsSelected == false) && (boolMediaJingleViewsSelected == false) && (boolSPITJingleViewsSelected == false))  {
            jButton_DeleteObjects.setEnabled(false);
        }        
        else {
            jButton_DeleteObjects.setEnabled(true);
        }
        
        // Settings need exactly one selected view across all panels; the settings handler checks
        // the same rule.
        if (getSelectedJingleViewCount() == 1) {
            jButton_ObjectSettings.setEnabled(true);
        }
        else {
            jButton_ObjectSettings.setEnabled(false);
        }

        // Play.
        jButton_PlaySelected.setEnabled(boolStartEnabled);
       
        // FadeOut.
        jButton_FadeOut.setEnabled(boolFadeOutEnabled);
        
        // Pause.
        jButton_PauseSelected.setEnabled(boolPauseEnabled);

        // Stop.
        jButton_StopSelected.setEnabled(boolStopEnabled);
        
        // Update JingleFadeInBlackout button.
        if (DMXScene.s_JingleFadeInBlackout == false) {
            jRadioButton_MoveInBlackout.setSelected(false);
            jRadioButton_MoveInBlackout.setIcon(LiveShowInternalFrame_PlayJingles.s_ImageIcon_MovingHead_BulbOn);
        }
        else {
            jRadioButton_MoveInBlackout.setSelected(true);
            jRadioButton_MoveInBlackout.setIcon(LiveShowInternalFrame_PlayJingles.s_ImageIcon_MovingHead_BulbOff);
        }
    }           
    
    /**
     * Get the sound jingle panel of the internal frame.
     * 
     * @return 
     */        
    public static SoundJinglePanel getSoundJinglePanel() {
        // Throws a NullPointerException if s_SelfReference has not been set.
        return (s_SelfReference.m_JinglePanelSound);
    }
    
    /**
     * Get the DMX jingle panel of the internal frame.
     * 
     * @return 
     */        
    public static DMXJinglePanel getDMXJinglePanel() {
        return (s_SelfReference.m_JinglePanelDMX);
    }

    /**
     * Get the media jingle panel of the internal frame.
     * 
     * @return 
     */        
    public static MediaJinglePanel getMediaJinglePanel() {
        return (s_SelfReference.m_JinglePanelMedia);
    }
 
    /**
     * Get the number of the currently selected jingle views in all three panels.
     * 
     * @return 
     */
    public static int getSelectedJingleViewCount () {
        // The sum matches the flat index range of getSelectedJingleView, so indices 0 to count-1
        // always resolve to a view.
        int intCount = 0;
        intCount += LiveShowInternalFrame_PlayJingles.s_SelfReference.getSoundJinglePanel().getSelectedJingleViewCount();
        intCount += LiveShowInternalFrame_PlayJingles.s_SelfReference.getDMXJinglePanel().getSelectedJingleViewCount();
        intCount += LiveShowInternalFrame_PlayJingles.s_SelfReference.getMediaJinglePanel().getSelectedJingleViewCount();
        return (intCount);
    }
    
    /**
     * Get the JingleView by (focused) index. If (index) is to high null will returned.
     * 
     * @param p_Index
     * @return 
     */
    public static LiveShowJingle.JingleInterface getSelectedJingleView(int p_Index) {
        // Maps one flat index across the selections of all three panels, in the order Sound, DMX,
        // Media. With 2 sound, 3 DMX and 1 media views selected, index 4 becomes DMX index 2,
        // index 5 becomes media index 0, and index 6 returns null.
        if (p_Index < 0) {
            return (null);
        }
                
        // Then query the JingleViews in their sequence (Sound, DMX and Media).
        if (p_Index < LiveShowInternalFrame_PlayJingles.s_SelfReference.getSoundJinglePanel().getSelectedJingleViewCount()) {
            return (LiveShowInternalFrame_PlayJingles.s_SelfReference.getSoundJinglePanel().getSelectedJingleView(p_Index));
        }
        // Shift the index past the sound selection so that 0 now means the first selected DMX
        // view.
        p_Index -= LiveShowInternalFrame_PlayJingles.s_SelfReference.getSoundJinglePanel().getSelectedJingleViewCount();

        if (p_Index < 0) {
            return (null);
        }
        if (p_Index < LiveShowInternalFrame_PlayJingles.s_SelfReference.getDMXJinglePanel().getSelectedJingleViewCount()) {
            return (LiveShowInternalFrame_PlayJingles.s_SelfReference.getDMXJinglePanel().getSelectedJingleView(p_Index));
        }
        // Shift again past the DMX selection; what is left indexes the media selection.
        p_Index -= LiveShowInternalFrame_PlayJingles.s_SelfReference.getDMXJinglePanel().getSelectedJingleViewCount();
        
        if (p_Index < LiveShowInternalFrame_PlayJingles.s_SelfReference.getMediaJinglePanel().getSelectedJingleViewCount()) {
            return (LiveShowInternalFrame_PlayJingles.s_SelfReference.getMediaJinglePanel().getSelectedJingleView(p_Index));
        }
        
        // Index out of range.
        return (null);
    }

	/**
	 * This method deletes the selaeced jingles in this frame
	 */
	public void deleteSelectedObjects()
	{
		int intSelectedJingleCount = m_JinglePanelSound.getSelectedJingleViewCount();
		intSelectedJingleCount += m_JinglePanelDMX.getSelectedJingleViewCount();
		intSelectedJingleCount += m_JinglePanelMedia.getSelectedJingleViewCount();


		if (intSelectedJingleCount == 0)
		{
			return;		// nothing to do
		}
		if (intSelectedJingleCount > 1)
		{	// if more than one is selected a question is asked
			int intOptionAnswer = JOptionDialog.showConfirmDialog(null,
					DELETE_SELECTEDJNGLES, DELETESELECTEDJINGLES_TITEL, JOptionPane.YES_NO_OPTION, 1);
			//
			if (intOptionAnswer != JOptionPane.YES_OPTION)
			{
				return;
			}
		}

			for (int intView = m_JinglePanelSound.getSelectedJingleViewCount() - 1; intView >= 0; intView--)
			{
				JingleView o_JingleView = (JingleView) m_JinglePanelSound.getSelectedJingleView(intView);
				if(o_JingleView != null)
					o_JingleView.close();
			}
	    m_JinglePanelSound.clearSelectedJingleViews();
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_JingleView != null)
				o_JingleView.close();;
		}
		m_JinglePanelDMX.clearSelectedJingleViews();
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView != null)
				o_JingleView.close();
		}
		m_JinglePanelMedia.clearSelectedJingleViews();


	} // deleteSelectedObjects



	/**
	 * This method clears all jingles which are currently selected
	 * in this panel
	 */
	public static void clearSelectedJingles()
	{
		s_SelfReference.m_JinglePanelSound.clearSelectedJingleViews();
		s_SelfReference.m_JinglePanelDMX.clearSelectedJingleViews();
		s_SelfReference.m_JinglePanelMedia.clearSelectedJingleViews();

	} // clearSelectedJingles

	/**
	 * This method marks the given jingle as selected
	 * in its panel
	 * @param p_JingleInterface This is the jingle which should be marked as selected
	 */
 	public void addSelectedJingle(
			LiveShowJingle.JingleInterface p_JingleInterface)
	{
		if(p_JingleInterface == null)
		{
			return;		// nothing to do
		}
		if(p_JingleInterface instanceof SoundJingleView)
		{
			s_SelfReference.m_JinglePanelSound.addSelectedJingleView((SoundJingleView)p_JingleInterface);
		}
		if(p_JingleInterface instanceof DMXJingleView)
		{
			s_SelfReference.m_JinglePanelDMX.addSelectedJingleView((DMXJingleView)p_JingleInterface);
		}
		if(p_JingleInterface instanceof MediaJingleView)
		{
			s_SelfReference.m_JinglePanelMedia.addSelectedJingleView((MediaJingleView) p_JingleInterface);
		}
		if(p_JingleInterface instanceof SPITJingleView)
		{
			s_SelfReference.m_JinglePanelMedia.addSelectedJingleView((SPITJingleView) p_JingleInterface);
		}
	} // addSelectedJingle

	/**
	 * This method creates remote SPIT objects related to the active
	 * global jingle actions
	 */
	public void createRemoteSPITObjectsGlobal()
	{
		SPIT_Type_Interface o_SPIT_Type;
		SPIT_Object_Interface o_SPIT_Object;

		// create the control for the jingle pool -> start selected jingles
		o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type("selectedJingles",
					LiveShowInternalFrame_Play.s_SelfReference.getTitle(),
					NAME_SELECTEDJINGLES, true);
		//
		SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);
   		// create the start object
		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type,
				"selectedJinglesps", PlayRemoteActions.ACTIONNAME_PLAYSTOP, (byte)0);
		// create the specific action for this object
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		// add the object to the remote control list
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);

		// create the fadr out object
		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type,
				"selectedJinglespf", PlayRemoteActions.ACTIONNAME_PLAYFADEOUT, (byte)0);
		// create the specific action for this object
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		// add the object to the remote control list
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);
		

		// create the control for the jingle pool -> start selected jingle groups
		o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type("selectedJingleGroups",
					LiveShowInternalFrame_Play.s_SelfReference.getTitle(),
					NAME_SELECTEDJINGLEGROUPS, true);
		//
		SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);
   		// create the start object
		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type,
				"selectedJingleGroupsps",PlayRemoteActions.ACTIONNAME_PLAYSTOP, (byte)0);
		// create the specific action for this object
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		// add the object to the remote control list
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);

		// create the fadr out object
		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type,
				"selectedJingleGroupspf", PlayRemoteActions.ACTIONNAME_PLAYFADEOUT, (byte)0);
		// create the specific action for this object
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		// add the object to the remote control list
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);
	} // createRemoteSPITObjectsGlobal
	
	/**
	 * This method implements the interface
	 * SPIT_Action_Interface
	 * @param p_SPIT_Object_Interface
	 * @param p_SPIT_ActionStatus
	 * @param p_SPIT_Action_Object
	 */
	public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface,
			SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object) 
	{
		//
	} // playStarted()
	
	/**
	 * This method implements the interface
	 * SPIT_Action_Interface
	 * @param p_SPIT_Object_Interface
	 * @param p_SPIT_ActionStatus
	 * @param p_SPIT_Action_Object
	 */
	public void play(SPIT_Object_Interface p_SPIT_Object_Interface,
			SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object) 
	{
		if (p_SPIT_Object_Interface == null)
		{
			return;
		}
		switch (p_SPIT_Object_Interface.getID())
		{
		case "selectedJinglesps": // play / stop selected jingles
		    if (playSelectedJinglesRunning() == false)
		    {
		         playSelectedJingles();
		    }
		    else
		    {
		         stopSelectedJingles();
		    }
		    break;
		case "selectedJinglespf": // play/fadeout selected jingles
		    if (playSelectedJinglesRunning() == false)
		    {
		         playSelectedJingles();
		    }
		    else
		    {
		    	fadeOutSelectedJingles();
		    }
		    break;
			
		case "selectedJingleGroupsps": // play / stop selected jingle groups
		    if (playSelectedJingleGroupsRunning() == false)
		    {
		         playSelectedJingleGroups();
		    }
		    else
		    {
		    	stopSelectedJingleGroups();
		    }
		    break;
		case "selectedJingleGroupspf": // play/fadeout selected jingle groups
		    if (playSelectedJingleGroupsRunning() == false)
		    {
		         playSelectedJingleGroups();
		    }
		    else
		    {
		    	playFadeOutSelectedJingleGroups();
		    }
		    break;
		default :
			// nothing to do
		}
	} // play(...)
	
	/**
	 * This method implements the interface
	 * SPIT_Action_Interface
	 * @param p_SPIT_Object_Interface
	 * @param p_SPIT_ActionStatus
	 * @param p_SPIT_Action_Object
	 */
	public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface,
			SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object) 
	{
		//
	} // playEnd()


	/**
	 * This method creates remote mouse actions related to the active
	 * global jingle actions
	 */
	@SuppressWarnings("unused")
	public void createRemoteMouseActionsGlobal()
	{
		PlayRemoteActions.RemoteActionListener o_RemoteActionListener;
		PlayRemoteActions.RemoteAction o_RemoteMouseAction;

		ImageIcon o_ImageIcon;


		// create the action for the start selected jingles button
		// create the action as defined
		o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener()
				{
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction,
							double p_Value)
					{
					    if (playSelectedJinglesRunning() == false)
					    {
					         playSelectedJingles();
					    }
					    else
					    {
					         stopSelectedJingles();
					    }
					}
				};
	    //
		o_ImageIcon = new ImageIcon(getClass().getResource("/IconsPackage/PlayStart_SelectedJingles.png"));

		// create the mouse action
		o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(
				o_RemoteActionListener,
				o_ImageIcon,
				"",
				"actionPlayStop",
				"sourceIDSelectedJingles",
				NAME_SELECTEDJINGLES, 0L);

		// create the action for the start selected jingles button -> fade out
		// create the action as defined
		o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener()
				{
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction,
							double p_Value)
					{
					    if (playSelectedJinglesRunning() == false)
					    {
					         playSelectedJingles();
					    }
					    else
					    {
					    	fadeOutSelectedJingles();
					    }
					}
				};
	    //
		o_ImageIcon = new ImageIcon(getClass().getResource("/IconsPackage/PlayStart_SelectedJingles.png"));

		// create the mouse action
		o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(
				o_RemoteActionListener,
				o_ImageIcon,
				"",
				"actionPlayFadeOut",
				"sourceIDSelectedJingles",
				NAME_SELECTEDJINGLES, 0L);

		// create the action for the start selected jingle groups button
		// create the action as defined
		o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener()
				{
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction,
							double p_Value)
					{
					    if (playSelectedJingleGroupsRunning() == false)
					    {
					         playSelectedJingleGroups();
					    }
					    else
					    {

					    	stopSelectedJingleGroups();
					    }
					}
				};
	    //
		o_ImageIcon = new ImageIcon(getClass().getResource("/IconsPackage/PlayStart_SelectedJingleGroups.png"));

		// create the mouse action
		o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(
				o_RemoteActionListener,
				o_ImageIcon,
				"",
				"actionPlayStop",
				"sourceIDSelectedJingleGroups",
				NAME_SELECTEDJINGLEGROUPS, 0L);

		// create the action for the start selected jingle groups button -> fade out
		// create the action as defined
		o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener()
				{
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction,
							double p_Value)
					{
					    if (playSelectedJingleGroupsRunning() == false)
					    {
					         playSelectedJingleGroups();
					    }
					    else
					    {
					    	playFadeOutSelectedJingleGroups();
					    }
					}
				};
	    //
		o_ImageIcon = new ImageIcon(getClass().getResource("/IconsPackage/PlayStart_SelectedJingleGroups.png"));

		// create the mouse action
		o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(
				o_RemoteActionListener,
				o_ImageIcon,
				"",
				"actionPlayFadeOut",
				"sourceIDSelectedJingleGroups",
				NAME_SELECTEDJINGLEGROUPS, 0L);
	} // createRemoteMouseActionsGlobal

	/**
	 * This method returns true if one of the selected jingles is playing
	 * @return True if any of the selected jingle is playing
	 */
	public boolean playSelectedJinglesRunning()
	{
		// check if sound jingles are running
		for (int intView = m_JinglePanelSound.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			SoundJingleView o_SoundJingleView = (SoundJingleView) m_JinglePanelSound.getSelectedJingleView(intView);
			if(o_SoundJingleView == null)
			{
				continue;
			}
			Play o_Play = o_SoundJingleView.getPlay();
			if((o_Play != null) && (o_Play.isRunning()))
			{
				return true;
			}
		}	// next selected jingle

		// check if DMX jingles are running
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			DMXJingleView o_DMXJingleView = (DMXJingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_DMXJingleView == null)
			{
				continue;
			}
			Play o_Play = o_DMXJingleView.getPlay();
			if(o_Play != null)
			{
				Play.PlaySynchronisizer o_PlaySynchronisizer = o_Play.getPlaySynchronizer();
				if(o_PlaySynchronisizer != null)
				{	// only jingles with a synchronizer are checked
					if(o_Play.isRunning())
					{
						return true;
					}
				}
			}
		}	// next selected jingle
		// check if media jingles are running
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView == null)
			{
				continue;
			}
			Play o_Play = o_JingleView.getPlay();
			if((o_Play != null) && (o_Play.isRunning()))
			{
				return true;
			}
		}	// next selected jingle

		// no selected play is running
		return false;
	} // playSelectedJinglesRunning()
	
	/**
	 * This method starts all selected jingles
	 */
	public void playSelectedJingles()
	{
		for (int intView = m_JinglePanelSound.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			SoundJingleView o_SoundJingleView = (SoundJingleView) m_JinglePanelSound.getSelectedJingleView(intView);
			o_SoundJingleView.playStart();
		}

		// play the DMX jingles
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			DMXJingleView o_DMXJingleView = (DMXJingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_DMXJingleView != null)
			{
				o_DMXJingleView.playStart();
			}
		}
		// play the media jingles
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView != null)
			{
				o_JingleView.playStart();
			}
		}




	} // playSelectedJingles

 	/**
 	 * This method fades out all selected jingles
 	 */
	public void fadeOutSelectedJingles()
	{
		for (int intView = m_JinglePanelSound.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			SoundJingleView o_SoundJingleView = (SoundJingleView) m_JinglePanelSound.getSelectedJingleView(intView);
			if(o_SoundJingleView != null)
			{
				o_SoundJingleView.playFadeOut();
			}
		}
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			DMXJingleView o_DMXJingleView = (DMXJingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_DMXJingleView != null)
			{
				o_DMXJingleView.playFadeOut();
			}
		}
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView != null)
			{
				o_JingleView.playFadeOut();
			}
		}
	} // fadeOutSelectedJingles

	/**
 	 * This method stops all selected jingles
 	 */
	public void stopSelectedJingles()
	{
		for (int intView = m_JinglePanelSound.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			SoundJingleView o_SoundJingleView = (SoundJingleView) m_JinglePanelSound.getSelectedJingleView(intView);
			if(o_SoundJingleView != null)
			{
				o_SoundJingleView.playStop();
			}
		}
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			DMXJingleView o_DMXJingleView = (DMXJingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_DMXJingleView != null)
			{
				o_DMXJingleView.playStop();
			}
		}
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView != null)
			{
				o_JingleView.playStop();
			}
		}
	} // stopSelectedJingles

	/**
	 * This method returns true if one of the selected jingle groups is playing
	 * @return True if any of the selected jingle group is playing
	 */
	public boolean playSelectedJingleGroupsRunning()
	{
		return LiveShowInternalFrame_JingleGroups.playSelectedJingleGroupsRunning();
	} // playSelectedJingleGroupsRunning()
	
	/**
	 * This method starts all selected jingle ogroups
	 */
	public void playSelectedJingleGroups()
	{
		LiveShowInternalFrame_JingleGroups.playSelectedJingleGroups();
	} // playSelectedJingleGroups

 	/**
 	 * This method fades out all selected jingle groups
 	 */
	public void playFadeOutSelectedJingleGroups()
	{
		LiveShowInternalFrame_JingleGroups.playFadeOutSelectedJingleGroups();
	} // playFadeOutSelectedJingleGroups

	/**
 	 * This method stops all selected jingle groups
 	 */
	public void stopSelectedJingleGroups()
	{
		LiveShowInternalFrame_JingleGroups.stopSelectedJingleGroups();
	} // stopSelectedJingleGroups

	/**
 	 * This method pauses all selected jingles
 	 */
	public void pauseSelectedJingles()
	{
		for (int intView = m_JinglePanelSound.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			SoundJingleView o_SoundJingleView = (SoundJingleView) m_JinglePanelSound.getSelectedJingleView(intView);
			if(o_SoundJingleView != null)
			{
				o_SoundJingleView.playPause();
			}
		}
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			DMXJingleView o_DMXJingleView = (DMXJingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_DMXJingleView != null)
			{
				o_DMXJingleView.playPause();
			}
		}
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView != null)
			{
				o_JingleView.playPause();
			}
		}
	} // pauseSelectedJingles

	  /**
  	 * This method loads all jingles related to the given project
  	 * from the jingle data file
  	 * @param p_LiveShowProjectDescription The project description object
  	 * that is related to the jingle pool
  	 * @param p_LiveShow_ImportDescription This object describes the objects that
  	 * should be imported
  	 * @return True, if the jingles have been loaded
  	 */
	public static boolean loadJingles(
			LiveShowProjectDescription p_LiveShowProjectDescription,
			LiveShow_ImportDescription p_LiveShow_ImportDescription)
	{
		if(p_LiveShowProjectDescription == null)
		{
			return false;
		}
	    FileInputStream o_FileInputStream = null; 			// the input stream for reading the file
		ObjectInputStream o_ObjectInput = null; 			// the stream to read the object data.
 		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() +".lsj";
		try
		{
			// load the header and data
		    File o_File = new File(stringFileName);
		    if(o_File.exists() == false)
		    {
		    	return false;
		    }
		    o_FileInputStream = new FileInputStream(o_File);
			o_ObjectInput = new ObjectInputStream(o_FileInputStream);
			//
			int intSoftwareVersion = o_ObjectInput.readInt();
			//
			if (s_SelfReference == null)
			{
				o_ObjectInput.close();
				o_FileInputStream.close();
				return false;
			}
			//
			SoundJinglePanel o_SoundJinglePanel = s_SelfReference.getSoundJinglePanel();
			o_SoundJinglePanel.readExternal_Objects(o_ObjectInput, p_LiveShowProjectDescription, 
					p_LiveShow_ImportDescription);
			DMXJinglePanel o_DMXJinglePanel = s_SelfReference.getDMXJinglePanel();
			o_DMXJinglePanel.readExternal_Objects(o_ObjectInput, p_LiveShowProjectDescription, 
					p_LiveShow_ImportDescription);
			
			// media jingles exist from file version 2 on
			if(intSoftwareVersion >= 2)
			{
				MediaJinglePanel o_MediaJinglePanel = s_SelfReference.getMediaJinglePanel();
				o_MediaJinglePanel.readExternal_Objects(o_ObjectInput, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
			}
			// close all
			o_ObjectInput.close();
			o_FileInputStream.close();
		}
		catch(Exception e)
		{
			try
			{
				if(o_ObjectInput != null)
				{
					o_ObjectInput.close();
				}
				if(o_FileInputStream != null)
				{
					o_FileInputStream.close();
				}
			}
			catch(Exception e2)
			{

				// nothing to do
			}
			return false;
		}
		// the data has been loaded
		return true;
	} // load jingles

	/**
	 * This method clears the selected jingle interfaces that should be saved
	 */
	public static void clearJingleInterfacesSaved()
	{
		synchronized (s_SyncJingleInterfacesSaved)
		{
			s_JingleInterfacesSaved.clear();
		}
	} //  clearJingleInterfacesSaved

	/**
	 * This method adds the selected jingle interfaces that should be saved
	 * @param p_JingleInterface This is the jingle interface that should be added to the list
	 */
	public static void addJingleInterfaceSaved(LiveShowJingle.JingleInterface p_JingleInterface)
	{
		if (p_JingleInterface == null)
		{
			return;
		}
		synchronized (s_SyncJingleInterfacesSaved)
		{
			s_JingleInterfacesSaved.add(p_JingleInterface);
			PlayRemoteActions.addExportedSourceID(p_JingleInterface.getJingleID());
		}
	} //  addJingleInterfaceSaved

	/**
	 * This method returns the number of the selected jingle interfaces
	 * that should be saved
	 * @return The number of jingle interfaces in the list
	 */
	public static int getJingleInterfaceSavedCount()
	{
		synchronized (s_SyncJingleInterfacesSaved)
		{
			return s_JingleInterfacesSaved.size();
		}
	} //  getJingleInterfaceSavedCount
    /**
     * A negative or out-of-range index returns null instead of throwing.
     */
    public static LiveShowJingle.JingleInterface getJingleInterfaceSaved(int p_Index)
    {
        if(p_Index < 0)
            return null;
        synchronized(s_SyncJingleInterfacesSaved)
        {
            if(p_Index >= s_JingleInterfacesSaved.size())
                return null;
            else
                return s_JingleInterfacesSaved.get(p_Index);
        }
    }    
    public static boolean containsJingleInterfacesSaved(LiveShowJingle.JingleInterface p_JingleInterface)
    {
        // A null argument returns false without taking the lock.
        if(p_JingleInterface == null)
            return false;
        synchronized(s_SyncJingleInterfacesSaved)
        {
            return s_JingleInterfacesSaved.contains(p_JingleInterface);
        }
    }  
    
    public static boolean saveJingles(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription)
    {
        if(p_LiveShowInternalFrame_PlayJingles == null)
            return false;
        if(p_LiveShowProjectDescription == null)
            return false;
        if(p_LiveShowExportDescription == null)
            return false;
    
        java.io.OutputStream o_OutputStream = null;
        java.io.ObjectOutput o_ObjectOutput = null;
        boolean boolWriteOK = true;
        
        clearJingleInterfacesSaved();
        
        SoundJinglePanel o_SoundJinglePanel = getSoundJinglePanel();
        DMXJinglePanel o_DMXJinglePanel = getDMXJinglePanel();
        MediaJinglePanel o_MediaJinglePanel = getMediaJinglePanel();
      
        // With no save, no full export and no included jingles, the jingles file is deleted and
        // false is returned. Here false does not signal an error.
        if(p_LiveShowExportDescription.getSaveProject() == false && p_LiveShowExportDescription.getExportProjectAll() == false && p_LiveShowExportDescription.getIncludeJingles() == false)
        {
            deleteJinglesFile(p_LiveShowInternalFrame_PlayJingles, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            return false;
        }
 
        // The file name is the project path name with ".lsj" appended.
        java.io.File o_File = new java.io.File(p_LiveShowProjectDescription.getProjectPathName() + ".lsj");
        try 
        {
            // The previous file is removed before writing. On any failure below, the partly
            // written file is deleted too, so a failed save leaves no .lsj file at all.
            if(o_File.exists() == true)
                o_File.delete();

            o_OutputStream = new java.io.FileOutputStream(o_File);
            o_ObjectOutput = new java.io.ObjectOutputStream(o_OutputStream);
            
            // After this version number the panels write in the order sound, DMX, media. Anything
            // reading the .lsj file has to follow that order.
            o_ObjectOutput.writeInt(2); //Version

            boolWriteOK = o_SoundJinglePanel.writeExternal_Objects(o_ObjectOutput, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            if(boolWriteOK == false)
                System.err.println("                             Error " + LiveShowInternalFrame_PlayJingles.class.getSimpleName() + " saveJingles write SoundJingles");
            if(o_DMXJinglePanel.writeExternal_Objects(o_ObjectOutput, p_LiveShowProjectDescription, p_LiveShowExportDescription) == false)
            {
                boolWriteOK = false;
                System.err.println("                             Error " + LiveShowInternalFrame_PlayJingles.class.getSimpleName() + " saveJingles write DMXJingles");
            }
            if(o_MediaJinglePanel.writeExternal_Objects(o_ObjectOutput, p_LiveShowProjectDescription, p_LiveShowExportDescription) == false)
            {
                boolWriteOK = false;
                System.err.println("                             Error " + LiveShowInternalFrame_PlayJingles.class.getSimpleName() + " saveJingles write MediaJingles");
            }
            
            o_ObjectOutput.close();
            o_OutputStream.close();
        }
        catch (Exception exception) 
        {
            boolWriteOK = false;
            try
            {
                 if (o_ObjectOutput != null) 
                     o_ObjectOutput.close();
                 if (o_OutputStream != null) 
                     o_OutputStream.close();
            }
            catch (Exception ignore) {}
            System.err.println("                             Error " + LiveShowInternalFrame_PlayJingles.class.getSimpleName() + " saveJingle");
            System.err.println(exception.getMessage());
        }  
        
        if(boolWriteOK == false)
        {
            System.err.println("                             Error " + LiveShowInternalFrame_PlayJingles.class.getSimpleName() + " saveJingle");
            deleteJinglesFile(p_LiveShowInternalFrame_PlayJingles, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            return false;
        }
 
        return true;
    }
    public static boolean saveJingleSelection(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription)
    {
        if(p_LiveShowInternalFrame_PlayJingles == null)
            return false;
        if(p_LiveShowProjectDescription == null)
            return false;
        if(p_LiveShowExportDescription == null)
            return false;
        
        LiveShowJingle.JingleInterface o_JingleInterface = null;
 
        clearJingleInterfacesSaved();
        
        SoundJinglePanel o_SoundJinglePanel = getSoundJinglePanel();
        DMXJinglePanel o_DMXJinglePanel = getDMXJinglePanel();
        MediaJinglePanel o_MediaJinglePanel = getMediaJinglePanel();
        
        if(p_LiveShowExportDescription.getSaveProject() == false && p_LiveShowExportDescription.getExportProjectAll() == false && p_LiveShowExportDescription.getIncludeJingles() == false)
        {
            deleteJingleSelectionFile(p_LiveShowInternalFrame_PlayJingles, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            return false;
        }
 
        // The file name is the project path name with ".ssj" appended.
        java.io.File o_File = new java.io.File(p_LiveShowProjectDescription.getProjectPathName() + ".ssj");
        java.io.OutputStream o_OutputStream = null;
        java.io.ObjectOutput o_ObjectOutput = null;
        try 
        {

            if(o_File.exists() == true)
                o_File.delete();
            // When jingles are only included, without saving or a full export, the old selection
            // file is removed and no new one is written, yet the call still returns true.
            if(p_LiveShowExportDescription.getSaveProject() == false && p_LiveShowExportDescription.getExportProjectAll() == false)
            {
                return true;
            }
            o_OutputStream = new java.io.FileOutputStream(o_File);
            o_ObjectOutput = new java.io.ObjectOutputStream(o_OutputStream);

            o_ObjectOutput.writeInt(2); //Version

            // After the version, the selection file holds one block per panel in the order sound,
            // DMX, media. Each block is a count followed by the jingle IDs. loadJingleSelection
            // reads the blocks back in the same order.
            o_ObjectOutput.writeInt(o_SoundJinglePanel.getSelectedJingleViewCount());
            for(int intJingle = 0; intJingle < o_SoundJinglePanel.getSelectedJingleViewCount(); intJingle++)
            {
                o_JingleInterface = o_SoundJinglePanel.getSelectedJingleView(intJingle);
                if(o_JingleInterface != null)
                    o_ObjectOutput.writeUTF(o_JingleInterface.getJingleID());
            }
            o_ObjectOutput.writeInt(o_DMXJinglePanel.getSelectedJingleViewCount());
            for(int intJingle = 0; intJingle < o_DMXJinglePanel.getSelectedJingleViewCount(); intJingle++)
            {
                o_JingleInterface = o_DMXJinglePanel.getSelectedJingleView(intJingle);
                if(o_JingleInterface != null)
                    o_ObjectOutput.writeUTF(o_JingleInterface.getJingleID());
            }
            o_ObjectOutput.writeInt(o_MediaJinglePanel.getSelectedJingleViewCount());
            for(int intJingle = 0; intJingle < o_MediaJinglePanel.getSelectedJingleViewCount(); intJingle++)
            {
                o_JingleInterface = o_MediaJinglePanel.getSelectedJingleView(intJingle);
                if(o_JingleInterface != null)
                    o_ObjectOutput.writeUTF(o_JingleInterface.getJingleID());
            }
            
            o_ObjectOutput.close();
            o_OutputStream.close();
        }
        catch (Exception exception) 
        {
            // On any write error the partial selection file is deleted and false is returned.
            try
            {
                if (o_ObjectOutput != null)
                    o_ObjectOutput.close();
                if (o_OutputStream != null)
                    o_OutputStream.close();
            }
            catch (Exception ignore) {}
            deleteJingleSelectionFile(p_LiveShowInternalFrame_PlayJingles, p_LiveShowProjectDescription, p_LiveShowExportDescription);
            return false;
        }  
        
        return true;
    }  
    public static boolean loadJingleSelection(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShowImportDescription)
    {
        if(p_LiveShowProjectDescription == null)
            return false;
        // Selection is restored only when a new project is loaded. In every other case true is
        // returned without opening the file.
        if(p_LiveShowImportDescription.getLoadNewProject() == false)
            return true;

        java.io.FileInputStream o_FileInputStream = null;
        java.io.ObjectInputStream o_ObjectInput = null;
        
        String stringFileName;
        stringFileName = p_LiveShowProjectDescription.getProjectPathName() + ".ssj";

        try
        {
            java.io.File o_File = new java.io.File(stringFileName);
            // A missing selection file yields false rather than an exception.
            if (o_File.exists() == false)
                return false;
            
            o_FileInputStream = new java.io.FileInputStream(o_File);
            o_ObjectInput = new java.io.ObjectInputStream(o_FileInputStream);
 
            // The version is read and skipped. Both files are written with version 2.
            o_ObjectInput.readInt(); //Version
 
            // The selection can only be applied to the frame held in s_SelfReference. When there
            // is none, nothing is restored and false is returned.
            if(s_SelfReference == null)
                return false;
            
            int intJingleCount;

            LiveShowInternalFrame_PlayJingles o_LiveShowInternalFrame_PlayJingles = s_SelfReference; 
        
            SoundJinglePanel o_SoundJinglePanel = o_LiveShowInternalFrame_PlayJingles.getSoundJinglePanel();
            // The current selection is cleared before the stored IDs are applied, so afterwards
            // only jingles listed in the file are selected.
            o_SoundJinglePanel.clearSelectedJingleViews();
            
            String stringJingleID;
            LiveShowJingle.JingleInterface o_JingleInterface;
            
            intJingleCount = o_ObjectInput.readInt();
            // Every stored ID is read even when no view matches it. This keeps the stream aligned
            // for the DMX and media blocks that follow.
            for(int intJingle = 0; intJingle < intJingleCount; intJingle++)
            {
                stringJingleID = o_ObjectInput.readUTF();
                o_JingleInterface = o_SoundJinglePanel.getJingleView(stringJingleID);
                if(o_JingleInterface != null)
                {
                    o_SoundJinglePanel.addSelectedJingleView((JingleView)o_JingleInterface);
                }
            }
            
            DMXJinglePanel o_DMXJinglePanel = o_LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
            o_DMXJinglePanel.clearSelectedJingleViews();
            intJingleCount = o_ObjectInput.readInt();
            for(int intJingle = 0; intJingle < intJingleCount; intJingle++)
            {
                stringJingleID = o_ObjectInput.readUTF();
                o_JingleInterface = o_DMXJinglePanel.getJingleView(stringJingleID);
                if(o_JingleInterface != null)
                {
                    o_DMXJinglePanel.addSelectedJingleView((JingleView)o_JingleInterface);
                }
            }
 
            MediaJinglePanel o_MediaJinglePanel = o_LiveShowInternalFrame_PlayJingles.getMediaJinglePanel();
            o_MediaJinglePanel.clearSelectedJingleViews();
            intJingleCount = o_ObjectInput.readInt();
            for(int intJingle = 0; intJingle < intJingleCount; intJingle++)
            {
                stringJingleID = o_ObjectInput.readUTF();
                o_JingleInterface = o_MediaJinglePanel.getJingleView(stringJingleID);
                if(o_JingleInterface != null)
                {
                    o_MediaJinglePanel.addSelectedJingleView((JingleView)o_JingleInterface);
                }
            }

            o_ObjectInput.close();
            o_FileInputStream.close();

            return true;
        }
        catch (Exception exception)
        {
            try
            {
                if (o_ObjectInput != null) 
                   o_ObjectInput.close();
                if (o_FileInputStream != null) 
                    o_FileInputStream.close();
            }
            catch (Exception ignore) 
            {
            }
            return false;
        }
    }
  
    @Override
    public long getDiskSpaceEstimated(java.io.File p_ExportDirectory, boolean p_OnlySelection, ArrayList<Object> p_SourceObjects)
    {
        long longBytesCount = 0;
        // The estimate is the sum of the three panels' estimates for the same export directory and
        // selection flag.
        longBytesCount += m_JinglePanelSound.getDiskSpaceEstimated(p_ExportDirectory, p_OnlySelection, p_SourceObjects);
        longBytesCount += m_JinglePanelMedia.getDiskSpaceEstimated(p_ExportDirectory, p_OnlySelection, p_SourceObjects);
        longBytesCount += m_JinglePanelDMX.getDiskSpaceEstimated(p_ExportDirectory, p_OnlySelection, p_SourceObjects);

        return longBytesCount;
    }

    public static boolean deleteJinglesFile(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription)
    {
        if(p_LiveShowInternalFrame_PlayJingles == null)
            return false;
        if(p_LiveShowProjectDescription == null)
            return false;
        boolean boolSuccess = false;
        File o_File;
        o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + ".lsj");
        if(o_File.exists() == true)
        {
            try
            {
              boolSuccess = o_File.delete();
            }
            catch(Exception e)
            {
                boolSuccess = false;
            }
        }
        // This is also false when the file does not exist, so a missing file and a failed delete
        // look the same to callers.
        return boolSuccess;
    }
    public static boolean deleteJingleSelectionFile(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription)
    {
        if(p_LiveShowInternalFrame_PlayJingles == null)
            return false;
        if(p_LiveShowProjectDescription == null)
            return false;
        boolean boolSuccess = false;
        File o_File;
        o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + ".ssj");
        if(o_File.exists() == true)
        {
            try
            {
              boolSuccess = o_File.delete();
            }
            catch(Exception e)
            {
                boolSuccess = false;
            }
         }
        return boolSuccess;
    }

    @Override
    public LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        if(p_LiveShowObjectDescription == null)
            return null;

        // The name is derived before the type code is checked, using the panel that matches the
        // description's class.
        String stringName = createName(p_LiveShowObjectDescription);
        
        if(p_LiveShowObjectDescription.getObjectType() == 1)
        {
            LiveShowSoundObject o_LiveShowSoundObject = new LiveShowSoundObject(p_LiveShowObjectDescription);
            o_LiveShowSoundObject.setName(stringName);
            return (LiveShowObjectInterface)o_LiveShowSoundObject;
        }
        else if(p_LiveShowObjectDescription.getObjectType() == 11)
        {
            LiveShowDMXObject o_LiveShowDMXObject = new LiveShowDMXObject(p_LiveShowObjectDescription);
            o_LiveShowDMXObject.setName(stringName);
            return (LiveShowObjectInterface)o_LiveShowDMXObject;
        }
        else if(p_LiveShowObjectDescription.getObjectType() == 21)
        {
            // Type 21 requires a LiveShowMediaObjectDescription, otherwise the cast throws. The
            // caller's description gets the producer "jingle" before the object is built from it.
            LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription)p_LiveShowObjectDescription;
            o_LiveShowMediaObjectDescription.setProducer("jingle");
            LiveShowMediaObject o_LiveShowMediaObject = new LiveShowMediaObject(o_LiveShowMediaObjectDescription);

            // A media object without a source is closed and null is returned. Callers must
            // therefore expect null for type 21 as well as for unknown type codes.
            if(o_LiveShowMediaObject.getMediaSource() == null)
            {
                o_LiveShowMediaObject.close(true);
                return null;
            }

            o_LiveShowMediaObject.setName(stringName);
            return (LiveShowObjectInterface)o_LiveShowMediaObject;
        }
        else if(p_LiveShowObjectDescription.getObjectType() == 25)
        {
            LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription)p_LiveShowObjectDescription;
            LiveShowSPITObject o_LiveShowSPITObject = new LiveShowSPITObject(o_LiveShowSPITObjectDescription);
            o_LiveShowSPITObject.setName(stringName);
            return (LiveShowObjectInterface)o_LiveShowSPITObject;
        }
        return null;
    }
    @Override
    public String createName(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        String stringPrefix = null;
        boolean boolPrefixFound = false;
        int intPostfix = 0;
        int intPrefixCount = 0;
        String stringNameOrigin = null;
        int intMaxPostfix = 0;
        boolean boolShowNumber1 = true;

        // A non-empty description name supplies the prefix and is kept as the fallback result. A
        // null description or empty name leaves the prefix to the per-type defaults below.
        if(p_LiveShowObjectDescription != null && p_LiveShowObjectDescription.getName().length() > 0)
        {
            stringPrefix = NameExtension.getPrefix(p_LiveShowObjectDescription.getName());
            stringNameOrigin = p_LiveShowObjectDescription.getName();
        }
        
        JinglePanel o_JinglePanel;    
        
        if(p_LiveShowObjectDescription instanceof LiveShowSoundObjectDescription)
        {
            if(stringPrefix == null)
            {
                stringPrefix = Name_SoundJingle;
                boolShowNumber1 = true;
            }
            o_JinglePanel = this.getSoundJinglePanel();
            if(o_JinglePanel == null)
                return stringPrefix;
        }
        else if(p_LiveShowObjectDescription instanceof LiveShowDMXObjectDescription)
        {            
            if(stringPrefix == null)
            {
                stringPrefix = Name_DMXJingle;
                boolShowNumber1 = true;
            }
             o_JinglePanel = this.getDMXJinglePanel();
             if(o_JinglePanel == null)
                return stringPrefix;
        }
        else if(p_LiveShowObjectDescription instanceof LiveShowMediaObjectDescription)
        {
            if(stringPrefix == null)
            {
                stringPrefix = Name_MediaJingle;
                boolShowNumber1 = true;
            }
            o_JinglePanel = this.getMediaJinglePanel();
            if(o_JinglePanel == null)
                return stringPrefix;
        }
        else if(p_LiveShowObjectDescription instanceof LiveShowSPITObjectDescription)
        {
            if(stringPrefix == null)
            {
                stringPrefix = Name_SPITJingle;
                boolShowNumber1 = true;
            }
            // Trigger jingles are numbered against the names in the media panel.
            o_JinglePanel = this.getMediaJinglePanel();
            if(o_JinglePanel == null)
                return stringPrefix;
        }
        else
            return "Jingle";
        
        LiveShowJingle.JingleInterface o_JingleInterface  = null;
        intPrefixCount = 0;
        // A postfix of -2 means the name does not share the prefix, and it is skipped. A postfix
        // of -1 means it matches without a postfix, and such names count as 1, 2, 3 in turn. The
        // new postfix is the highest value found plus one.
        for(int intJingle = 0; intJingle < o_JinglePanel.getJingleViewCount(); intJingle++)
        {
            o_JingleInterface = o_JinglePanel.getJingleView(intJingle);
            if(o_JingleInterface == null)
                continue;
            intPostfix = NameExtension.getPostfix_Int(o_JingleInterface.getJingleName(), stringPrefix);            
            if(intPostfix == -2) //Compare without postfix does not match
                continue;
            boolPrefixFound = true;
            if(intPostfix == - 1) //No Postfix found
            {
                intPrefixCount++;
                intPostfix = intPrefixCount;
            }
            if(intPostfix > intMaxPostfix)
                intMaxPostfix = intPostfix;
        }
        // Example: the panel holds two matching names without postfix and one with postfix 4. This
        // gives 1, 2 and 4, so the maximum is 4 and the new postfix is 5. With no match the
        // maximum stays 0 and becomes 1.
        intMaxPostfix++;
        // When no existing jingle shares the prefix, a name given in the description is used
        // unchanged instead of being numbered.
        if(boolPrefixFound == false && stringNameOrigin != null)
            return stringNameOrigin;
        
        return NameExtension.createName(stringPrefix,intMaxPostfix,"000",boolShowNumber1);
    }
    
    /**
     * Creates and initializes the used jingle object panels. Their visualization is
     * derived from their container object.
     */
    public LiveShowJingle.JingleInterface createJingle(LiveShowObjectInterface p_LiveShowObjectInterface) {
        if (p_LiveShowObjectInterface == null) {
            return null;
        }

        if (p_LiveShowObjectInterface instanceof LiveShowSoundObject) {
            // get reference to panel container, which jingle has to  be hosted on
            LiveShowInternalFrame_PlayJingles.SoundJinglePanel o_SoundJinglePanel = this.getSoundJinglePanel();

            // look, if jingle exists and has its own panel. Use this one, if so, create otherwise.
            LiveShowInternalFrame_PlayJingles.SoundJingleView o_SoundJingleView
                    = (LiveShowInternalFrame_PlayJingles.SoundJingleView) o_SoundJinglePanel.getJingleView(p_LiveShowObjectInterface.getID());
            // An existing view with the same ID is reused, so a repeated call never adds a second
            // view to the panel.
            if (o_SoundJingleView == null) {
                o_SoundJingleView = new LiveShowInternalFrame_PlayJingles.SoundJingleView(
                        o_SoundJinglePanel, (LiveShowSoundObject) p_LiveShowObjectInterface
                );

                o_SoundJinglePanel.addJingleView(o_SoundJingleView);
            }
            return o_SoundJingleView;
        } else if (p_LiveShowObjectInterface instanceof LiveShowDMXObject) {
            // get reference to panel container, which jingle has to  be hosted on
            LiveShowInternalFrame_PlayJingles.DMXJinglePanel o_DMXJinglePanel = this.getDMXJinglePanel();

            // look, if jingle exists and has its own panel. Use this one, if so, create otherwise.
            LiveShowInternalFrame_PlayJingles.DMXJingleView o_DMXJingleView
                    = (LiveShowInternalFrame_PlayJingles.DMXJingleView) o_DMXJinglePanel.getJingleView(p_LiveShowObjectInterface.getID());
            if (o_DMXJingleView == null) {
                o_DMXJingleView = new LiveShowInternalFrame_PlayJingles.DMXJingleView(
                        o_DMXJinglePanel, (LiveShowDMXObject) p_LiveShowObjectInterface
                );

                o_DMXJinglePanel.addJingleView(o_DMXJingleView);
            }
            return o_DMXJingleView;
        } else if (p_LiveShowObjectInterface instanceof LiveShowMediaObject) {
            // get reference to panel container, which jingle has to  be hosted on
            LiveShowInternalFrame_PlayJingles.MediaJinglePanel o_MediaJinglePanel = this.getMediaJinglePanel();

            // look, if jingle exists and has its own panel. Use this one, if so, create otherwise.
            LiveShowInternalFrame_PlayJingles.MediaJingleView o_MediaJingleView
                    = (LiveShowInternalFrame_PlayJingles.MediaJingleView) o_MediaJinglePanel.getJingleView(p_LiveShowObjectInterface.getID());
            if (o_MediaJingleView == null) {
                o_MediaJingleView = new LiveShowInternalFrame_PlayJingles.MediaJingleView(
                        o_MediaJinglePanel, (LiveShowMediaObject) p_LiveShowObjectInterface
                );

                o_MediaJinglePanel.addJingleView(o_MediaJingleView);
            }
            return o_MediaJingleView;
        } else if (p_LiveShowObjectInterface instanceof LiveShowSPITObject) {
            // get reference to panel container, which jingle has to  be hosted on
            LiveShowInternalFrame_PlayJingles.MediaJinglePanel o_MediaJinglePanel = this.getMediaJinglePanel();

            // look, if jingle exists and has its own panel. Use this one, if so, create otherwise.
            LiveShowInternalFrame_PlayJingles.SPITJingleView o_SPITJingleView
                    = (LiveShowInternalFrame_PlayJingles.SPITJingleView) o_MediaJinglePanel.getJingleView(p_LiveShowObjectInterface.getID());
            // A SPIT object is registered through addSPITObject only when its view is first
            // created, but checkActionAssigned runs on every call, including for a reused view.
            // SPIT views live on the media panel, so the cast requires that no MediaJingleView
            // there shares this ID.
            if (o_SPITJingleView == null) {
                o_SPITJingleView = new LiveShowInternalFrame_PlayJingles.SPITJingleView(
                        o_MediaJinglePanel, (LiveShowSPITObject) p_LiveShowObjectInterface
                );

                o_MediaJinglePanel.addJingleView(o_SPITJingleView);

                LiveShowSPITObject.addSPITObject((LiveShowSPITObject) p_LiveShowObjectInterface, null);
            }
            o_SPITJingleView.checkActionAssigned();
            return o_SPITJingleView;
        }
        // Objects of any other type get no jingle.
        return null;
    }

    public LiveShowJingle.JingleInterface createJingle(LiveShowObjectDescription p_LiveShowObjectDescription) {
        if (p_LiveShowObjectDescription == null) {
            return null;
        }

        LiveShowObjectInterface o_LiveShowObjectInterface = null;
        // Only these object types create an object; any other type leaves it null, so the overload
        // below returns null.
        switch (p_LiveShowObjectDescription.getObjectType()) {
            case 1:
                // The returned panel is not used here; only the call itself is made before the
                // object is created.
                this.getSoundJinglePanel();
                o_LiveShowObjectInterface = this.createLiveShowObject(p_LiveShowObjectDescription);
                break;
            case 11:
                this.getDMXJinglePanel();
                o_LiveShowObjectInterface = this.createLiveShowObject(p_LiveShowObjectDescription);
                break;
            case 21:
                this.getMediaJinglePanel();
                o_LiveShowObjectInterface = this.createLiveShowObject(p_LiveShowObjectDescription);
                break;
            case 25:
                this.getMediaJinglePanel();
                o_LiveShowObjectInterface = this.createLiveShowObject(p_LiveShowObjectDescription);
                break;
            default:
                break;
        }
        return this.createJingle(o_LiveShowObjectInterface);
    }

    public void externalMouseDrag(final JinglePanel p_JinglePanel, int p_LastX, int p_LastY, int p_X, int p_Y) {
        if (p_JinglePanel == null) {
            return;
        }
        // Holds only the views hit by the current drag segment, so it is rebuilt on every drag
        // event.
        s_ExternalMouseJingleViews.clear();
        // go thru all panels, which can host jingle views
        JScrollPane o_JScrollPane_Start = (JScrollPane) p_JinglePanel.getParent().getParent();
        Point o_ViewPosition_Start = o_JScrollPane_Start.getViewport().getViewPosition();
        for (int intJinglePanel = 0; intJinglePanel < m_JinglePanels.size(); intJinglePanel++) {
            LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = m_JinglePanels.get(intJinglePanel);
            if (o_JinglePanel != null) {
                final JScrollPane o_JScrollPane = (JScrollPane) o_JinglePanel.getParent().getParent();
                Point o_ViewPosition = o_JScrollPane.getViewport().getViewPosition();
                
                // map the mouse position from the starting panel onto this panel, using the offset
                // between both scroll panes and both view positions
                int intMouseCorrectX = 
                        -o_ViewPosition.x + (o_JScrollPane.getBounds(s_ExternalMouseBounds).x  -
                        o_JScrollPane_Start.getBounds(s_ExternalMouseBounds).x +
                        o_ViewPosition_Start.x);
                int intMouseCorrectY = 
                        -o_ViewPosition.y + (o_JScrollPane.getBounds(s_ExternalMouseBounds).y  -
                        o_JScrollPane_Start.getBounds(s_ExternalMouseBounds).y +
                        o_ViewPosition_Start.y);
                // check, if mouse interferes only with current scroll panes viewrect
                if( p_X-intMouseCorrectX >= o_ViewPosition.x && 
                        p_X-intMouseCorrectX < o_JScrollPane.getViewport().getViewPosition().x + o_JScrollPane.getVisibleRect().width &&
                        p_Y-intMouseCorrectY >= o_ViewPosition.y &&
                        p_Y-intMouseCorrectY < o_JScrollPane.getViewport().getViewPosition().y + o_JScrollPane.getVisibleRect().height ) {
                    // get list of all jingle views and go thru
                    for (int intJingleView = 0; intJingleView < o_JinglePanel.getJingleViewCount(); intJingleView++) {
                        LiveShowInternalFrame_PlayJingles.JingleView o_JingleView = 
                                (LiveShowInternalFrame_PlayJingles.JingleView) o_JinglePanel.getJingleView(intJingleView);
                        // Views disabled by filter() are skipped, so hidden rows cannot be swept
                        // into the selection.
                        if (o_JingleView != null && o_JingleView.isEnabled()) {
                            if (o_JingleView.externalMouseSelect(
                                    p_LastX-intMouseCorrectX, p_LastY-intMouseCorrectY, 
                                    p_X-intMouseCorrectX, p_Y-intMouseCorrectY)) {
                                // The first view hit in a drag gesture fixes the mode for the
                                // whole sweep: if it was unselected, every view hit is added,
                                // otherwise every view hit is removed. The field holds a
                                // JingleView despite its name and stays set until
                                // externalMouseReleased clears it.
                                if( s_ExternalMouseFirstPanel == null ) {
                                    s_ExternalMouseFirstPanel = o_JingleView;
                                    s_ExternalMouseFirstWasSelected = o_JingleView.getSelected();
                                }
                                s_ExternalMouseJingleViews.add(o_JingleView);
                            }
                        }
                    }
                }
            }
        }
        
        // now set the new list
        for( int intJingleView = 0; intJingleView < s_ExternalMouseJingleViews.size(); intJingleView++ ) {
            LiveShowInternalFrame_PlayJingles.JingleView o_JingleView = s_ExternalMouseJingleViews.get(intJingleView);
            LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = o_JingleView.getJinglePanel();
            if( o_JinglePanel != null ) {
                if( s_ExternalMouseFirstWasSelected == false ) {
                    o_JinglePanel.addSelectedJingleView(o_JingleView);
                } else {
                    o_JinglePanel.removeSelectedJingleView(o_JingleView);
                }
            }
        }
    }

    public void externalMouseReleased(JinglePanel p_JinglePanel, int p_X, int p_Y) {
        if (p_JinglePanel == null) {
            return;
        }
        // Ends the gesture so the next drag picks a new first view and a new add or remove mode.
        // The release is forwarded to every view in every panel, disabled ones included.
        s_ExternalMouseFirstPanel = null;
        for (int intJinglePanel = 0; intJinglePanel < m_JinglePanels.size(); intJinglePanel++) {
            LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = m_JinglePanels.get(intJinglePanel);
            if (o_JinglePanel != null) {
                // get list of all jingle views and go thru
                for (int intJingleView = 0; intJingleView < o_JinglePanel.getJingleViewCount(); intJingleView++) {
                    LiveShowInternalFrame_PlayJingles.JingleView o_JingleView
                            = (LiveShowInternalFrame_PlayJingles.JingleView) o_JinglePanel.getJingleView(intJingleView);
                    o_JingleView.externalMouseReleased(p_X, p_Y);
                }
            }
        }
    }

    // #########################################################################
    // implementation of DropTargetListener; some of the functions are not implemented
    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        // The frame itself never accepts a drag; drops are handled by the jingle panels.
        dtde.rejectDrag();
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        // Reports every drop on the frame as failed.
        dtde.dropComplete(false);
    }

    // #########################################################################
    /**
     * <p>
     * Abstract base class for all jingle panels derived from JPanel
     */
    public abstract static class JinglePanel extends JPanel implements LiveShowJingle.JingleContainerInterface,
            DropTargetListener, LiveShowDragDrop.DropListener, PlayListener, LiveShowVIPListener {

        // reference to parent frame class
        protected LiveShowInternalFrame_PlayJingles m_LiveShowInternalFrame_PlayJingles;
        protected DropTarget m_DropTarget;
        protected DataFlavor m_DataFlavor;
        protected FlavorMap m_DataFlavorMap;
        protected JScrollPane m_JScrollPane; // parent scroll pane (if used)
        protected JingleViewTableModel m_JingleTableModel;
        protected JTable m_JingleTable; // jingleviews are shown in this table
        protected JTableHeader m_JingleTableHeader;
        // selected jingle views in this panel
        protected ArrayList<JingleView> m_SelectedJingleViews;
        protected ArrayList<JingleView> m_SelectedJingleViews_Old;
        protected ArrayList<JingleView> m_SelectedJingleViews_New;
        protected LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData m_ActualTransferData;
        protected LiveShowVIP m_LiveShowVIP;
        protected final Object m_SyncJingleViews = new Object();
        /**
         * A field initializer, so it is set before the constructor body runs; the mouse adapter
         * passes it to the frame.
         */
        public JinglePanel m_SelfReference = this;

        /**
         * Constructor of class. 
         */
        public JinglePanel(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, JScrollPane p_JScrollPane,
                DataFlavor p_DataFlavor, FlavorMap p_DataFlavorMap) {
            this.m_LiveShowInternalFrame_PlayJingles = p_LiveShowInternalFrame_PlayJingles;
            this.m_JScrollPane = p_JScrollPane;
            // Order matters: initMembers creates the table model that initComponents installs in
            // the table, and setDataFlavor registers this panel as drop listener before the
            // components are built.
            this.initMembers();
            this.setDataFlavor(p_DataFlavor, p_DataFlavorMap);
            this.initComponents();
        }

        // =====================================================================
        private Integer m_ExternalMouseLastX;
        private Integer m_ExternalMouseLastY;
        private Image m_BackgroundImage;
        private boolean m_ShowTable;

        private void initMembers() {
            this.m_ShowTable = false;
            this.m_JingleTableModel = new JingleViewTableModel(this);
            this.m_SelectedJingleViews = new ArrayList<JingleView>();
            this.m_SelectedJingleViews_Old = new ArrayList<JingleView>();
            this.m_SelectedJingleViews_New = new ArrayList<JingleView>();
            this.m_ActualTransferData = null;
            this.m_LiveShowVIP = null;
            
            // register at callbacks to add elements, if something was dropped
            LiveShowDragDrop.addDropListener(this);

            m_ExternalMouseLastX = null;
            m_ExternalMouseLastY = null;
        }

        private void initComponents() {
            setLayout(new AbsoluteLayout());
            setBackground(new Color(48, 48, 48));
            MouseAdapter o_MouseAdapter = new MouseAdapter() {
                // mouse drags are forwarded to the frame to select jingle views across all panels
                @Override
                public void mouseDragged(MouseEvent e) {
                    // The first drag event of a gesture uses its own position as the last one, so
                    // the first segment has zero length. Both values are reset on release, so the
                    // next gesture starts fresh.
                    if (JinglePanel.this.m_ExternalMouseLastX == null) {
                        JinglePanel.this.m_ExternalMouseLastX = e.getX();
                        JinglePanel.this.m_ExternalMouseLastY = e.getY();
                    }
                    
                    // the frame corrects the mouse values for each panel relative to this panel
                    JinglePanel.this.m_LiveShowInternalFrame_PlayJingles.externalMouseDrag(JinglePanel.this.m_SelfReference,
                            JinglePanel.this.m_ExternalMouseLastX,
                            JinglePanel.this.m_ExternalMouseLastY,
                            e.getX(),
                            e.getY());
                    JinglePanel.this.m_ExternalMouseLastX = e.getX();
                    JinglePanel.this.m_ExternalMouseLastY = e.getY();
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    JinglePanel.this.m_ExternalMouseLastX = null;
                    JinglePanel.this.m_ExternalMouseLastY = null;

                    JinglePanel.this.m_LiveShowInternalFrame_PlayJingles.externalMouseReleased(
                            JinglePanel.this.m_SelfReference,
                            e.getX(),
                            e.getY());
                }
            };
            this.addMouseListener(o_MouseAdapter);
            this.addMouseMotionListener(o_MouseAdapter);

            this.m_JingleTable = new JTable();
            m_JingleTable.setFont(m_JingleTable.getFont().deriveFont(13f));
            this.m_JingleTable.setModel(this.m_JingleTableModel);
            this.m_JingleTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            this.m_JingleTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
            this.m_JingleTableModel.finishJTable(this.m_JingleTable);
            this.m_JingleTableHeader = this.m_JingleTable.getTableHeader();
            
            // add listeners to table
            this.m_JingleTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent e) {
                    // Ignores intermediate events while a selection is still being dragged out in
                    // the table, and acts only on the final selection.
                    if (e.getValueIsAdjusting()) {
                        return;
                    }

                    // get selected rows of table
                    int[] intSelectedRows = JinglePanel.this.m_JingleTable.getSelectedRows();
                    // The selection lists are changed only while holding m_SyncJingleViews.
                    synchronized (JinglePanel.this.m_SyncJingleViews) {
                        // copy selection list of table to list of selected elements
                        JinglePanel.this.m_SelectedJingleViews_New.clear();
                        JinglePanel.this.m_SelectedJingleViews_Old.clear();
                        JinglePanel.this.m_SelectedJingleViews_Old.addAll(JinglePanel.this.m_SelectedJingleViews);
                        for (int intRow = 0; intRow < intSelectedRows.length; intRow++) {
                            JingleView o_JingleInterface = JinglePanel.this.m_JingleTableModel.get(
                                    JinglePanel.this.m_JingleTable.convertRowIndexToModel(intSelectedRows[intRow]));
                            if (o_JingleInterface != null) {
                                JinglePanel.this.m_SelectedJingleViews_Old.remove(o_JingleInterface);
                                JinglePanel.this.m_SelectedJingleViews_New.add(o_JingleInterface);
                                if (JinglePanel.this.m_SelectedJingleViews.contains(o_JingleInterface)) {
                                    int intTest = 0;
                                } else {
                                    int intDontCare = 0;
                                }
                            }
                        }

                        // now all elements which are not included anymore have to be removed
                        for (int intJingle = 0; intJingle < JinglePanel.this.m_SelectedJingleViews_Old.size(); intJingle++) {
                            JingleView o_JingleInterface = JinglePanel.this.m_SelectedJingleViews_Old.get(intJingle);
                            JinglePanel.this.removeSelectedJingleView(o_JingleInterface);
                        }

                        // now all which did not originally contain, will be added
                        for (int intJingle = 0; intJingle < JinglePanel.this.m_SelectedJingleViews_New.size(); intJingle++) {
                            JingleView o_JingleInterface = JinglePanel.this.m_SelectedJingleViews_New.get(intJingle);
                            JinglePanel.this.addSelectedJingleView(o_JingleInterface);
                        }
                    }
                }
            });
        }

        public void close() {
            this.closeProject();
            // Views are closed first, then the panel leaves the shared drop listeners.
            LiveShowDragDrop.removeDropListener(this);
        }

        public void closeProject() {
            ArrayList<JingleView> o_JingleViews;
            synchronized (m_SyncJingleViews) {
                o_JingleViews = new ArrayList<JingleView>(m_JingleTableModel.size());
                o_JingleViews.addAll(m_JingleTableModel.getElementArrayList());
            }
            // Works on a snapshot taken under the lock, so closing a view does not invalidate this
            // loop even if it changes the model, and the views are closed without holding
            // m_SyncJingleViews.
            for (int intView = o_JingleViews.size() - 1; intView >= 0; intView--) {
                JingleView o_JingleView = o_JingleViews.get(intView);
                if (o_JingleView != null) {
                    o_JingleView.close();
                }
            }
        }

        public void showTable(boolean p_ShowTable) {
            if (this.m_ShowTable == p_ShowTable) {
                return;
            }

            this.m_ShowTable = p_ShowTable;
            if (this.m_JScrollPane != null) {
                // Swaps the scroll pane's content between the absolute-layout panel and the table;
                // without a scroll pane only the flag changes. The flag starts false, so a first
                // call with false does nothing.
                if (this.m_ShowTable == false) {
                    this.m_JScrollPane.setViewportView(this);
                } else {
                    this.m_JScrollPane.setViewportView(this.m_JingleTable);
                }
            }
        }

        public void setTableHeaderVisible(boolean p_TableHeaderVisible) {
            if (p_TableHeaderVisible == false) {
                // The header is kept in m_JingleTableHeader, so it can be restored after it has
                // been set to null.
                this.m_JingleTable.setTableHeader(null);
            } else {
                this.m_JingleTable.setTableHeader(m_JingleTableHeader);
            }
        }

        public JingleViewTableModel getJingleViewTableModel() {
            return this.m_JingleTableModel;
        }

        public JTable getJingleTable() {
            return this.m_JingleTable;
        }

        // #########################################################################
        public void filter(String p_FilterString) {
            m_JingleTableModel.filter(p_FilterString);

            JingleView_RowFilter o_JingleView_RowFilter = m_JingleTableModel.getJingleView_RowFilter();
            // Without a row filter, the enabled state of the views is left as it was.
            if (o_JingleView_RowFilter == null) {
                return;
            }

            // Walks up to this panel's view count but reads from the model, so both counts are
            // expected to match.
            for (int intJingleView = 0; intJingleView < this.getJingleViewCount(); intJingleView++) {
                JingleView o_JingleView = m_JingleTableModel.getJingleView(intJingleView);
                if (o_JingleView != null) {
                    if (o_JingleView_RowFilter.include(o_JingleView) == true) {
                        o_JingleView.setEnabled(true);
                    } else {
                        o_JingleView.setEnabled(false);
                    }
                }
            }

        }

        // #########################################################################
        public void setBackgroundImage(ImageIcon p_Image) {
            if (p_Image == null) {
                m_BackgroundImage = null;
                return;
            }

            // The image is brightened and turned 20 percent gray before it is used as background;
            // null clears the background.
            GrayFilter filter = new GrayFilter(true, 20);
            ImageProducer prod = new FilteredImageSource(
                    p_Image.getImage().getSource(), filter);
            m_BackgroundImage = Toolkit.getDefaultToolkit().createImage(
                    prod);
        }

        // #########################################################################
        public void setDataFlavor(DataFlavor p_DataFlavor, FlavorMap p_DataFlavorMap) {
            m_DataFlavor = p_DataFlavor;
            m_DataFlavorMap = p_DataFlavorMap;

            // Creates a DropTarget that accepts move actions only; each call replaces the panel's
            // previous drop target.
            m_DropTarget = new DropTarget(this, DnDConstants.ACTION_MOVE,
                    this, true, m_DataFlavorMap);
        }

        public DataFlavor getDataFlavor() {
            return m_DataFlavor;
        }

        public FlavorMap getDataFlavorMap() {
            return this.m_DataFlavorMap;
        }

        // #########################################################################
        public void setLiveShowVIP(LiveShowVIP p_LiveShowVIP) {
            // Returning early on the same instance keeps the panel from registering twice. A
            // previous VIP is always unregistered before a new one is registered.
            if( this.m_LiveShowVIP == p_LiveShowVIP) {
                return;
            }
            if( this.m_LiveShowVIP != null ) {
                this.m_LiveShowVIP.removeLiveShowVIPListener(this);
            }
            this.m_LiveShowVIP = p_LiveShowVIP;
            if( this.m_LiveShowVIP != null ) {
                this.m_LiveShowVIP.addLiveShowVIPListener(this);
            }
        }
        
        public void addJingleView(JingleView p_JingleView) {
            if (p_JingleView == null) {
                return;
            }
            synchronized (this.m_SyncJingleViews) {
                if (this.m_JingleTableModel.contains(p_JingleView)) {
                    return;
                }
                this.m_JingleTableModel.addJingleView(p_JingleView);
            }

            // Index 0 places the newest view first in the container, which Swing paints on top of
            // the others. The duplicate check above runs under the lock, so a view is added to the
            // model only once.
            this.add(p_JingleView, p_JingleView.getAbsoluteConstraints(), 0);
            // The panel listens to each view's play object from the moment the view is added.
            p_JingleView.getPlay().addPlayListener(this);
            p_JingleView.setVisible(true);
            this.revalidate();

            if (p_JingleView instanceof SoundJingleView) {
            } else if (p_JingleView instanceof DMXJingleView) {
            } else if (p_JingleView instanceof MediaJingleView) {
            } else if (p_JingleView instanceof SPITJingleView) {
            }

            // notify creator, that jingle was added
            notifyJingleAdded(p_JingleView);
        }
  
    public void removeJingleView(JingleView p_JingleView)
    {
      if(p_JingleView==null)
        return;
      
      // Deselection happens first and runs even when the view is no longer in the model.
      removeSelectedJingleView(p_JingleView);
      
      synchronized(m_SyncJingleViews)
      {
        // A view that is already removed returns here. Hiding, listener removal and the removal
        // notice therefore happen at most once per view.
        if(!m_JingleTableModel.contains(p_JingleView))
          return;
        
        m_JingleTableModel.removeJingleView(p_JingleView);
      }
       
      p_JingleView.setVisible(false);
      remove(p_JingleView);

      p_JingleView.getPlay().removePlayListener(this);
      
      LiveShowObject o_LiveShowObject = p_JingleView.getLiveShowObject();
      // Only SPIT objects need extra cleanup on removal; the other branches do nothing on purpose.
      if(o_LiveShowObject instanceof LiveShowSoundObject)
        ;
      else if(o_LiveShowObject instanceof LiveShowDMXObject)
        ;
      else if(o_LiveShowObject instanceof LiveShowMediaObject)
        ;
      else if(o_LiveShowObject instanceof LiveShowSPITObject)
      {
        LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject)
          p_JingleView.getLiveShowObject();

        LiveShowMediaSystem.removeJingleSPIT(o_LiveShowSPITObject);
      }

      // The notice is sent last, after the view is hidden, detached and no longer listening to its
      // play.
      LiveShowInternalFrame_PlayJingles.notifyJingleRemoved(p_JingleView);
    }
  
    public JingleView findJingleView(String p_ID)
    {
      if(p_ID==null)
        return null;
      
      JingleView o_JingleView;

      synchronized(m_SyncJingleViews)
      {
        o_JingleView = m_JingleTableModel.getJingleView(p_ID);
      }

      return o_JingleView;
    }
  
    public int getJingleViewCount()
    {
      return(m_JingleTableModel.size());
    }
  
    public LiveShowJingle.JingleInterface getJingleView(int p_Index)
    {
      synchronized(m_SyncJingleViews)
      {
        // An out-of-range index yields null instead of an exception.
        if(p_Index<0||p_Index>=getJingleViewCount())
          return null;

        else
          return((LiveShowJingle.JingleInterface)m_JingleTableModel.get(p_Index));
      }
    }
  
    public boolean getSomeJingleRunning()
    {
      // The count is read once. If the model shrinks during the loop, getJingleView(int) returns
      // null for the missing indices, and those are skipped.
      int intJingleViewCount = getJingleViewCount();
  
      for(int intJingleView = 0;intJingleView<intJingleViewCount;intJingleView++)
      {
        LiveShowJingle.JingleInterface o_JingleView = getJingleView(intJingleView);
       
        if(o_JingleView!=null)
          if(o_JingleView.isRunning())
            return(true);
      }
  
      return(false);
    }
  
    public LiveShowJingle.JingleInterface getJingleView(String p_ObjectID)
    {
      if(p_ObjectID==null)
        return null;
  
      synchronized(m_SyncJingleViews)
      {
        // The first view whose object ID matches is returned. Views without an object are skipped.
        for(int intJingleView = 0;intJingleView<getJingleViewCount();intJingleView++)
        {
          JingleView o_JingleView = m_JingleTableModel.get(intJingleView);
 
          LiveShowObject o_LiveShowObject = o_JingleView.getLiveShowObject();
          if(o_LiveShowObject!=null)
            if(p_ObjectID.equals(o_LiveShowObject.getID()))
              return(o_JingleView);
        }

        return null;
      }
    }
  
    public LiveShowJingle.JingleInterface getJingleViewByName(String p_Name)
    {
      if(p_Name==null)
        return null;
  
      synchronized(m_SyncJingleViews)
      {
        // The first view whose object name matches is returned. Views without an object are
        // skipped.
        for(int intJingleView = 0;intJingleView<getJingleViewCount();intJingleView++)
        {
          JingleView o_JingleView = m_JingleTableModel.get(intJingleView);
 
          LiveShowObject o_LiveShowObject = o_JingleView.getLiveShowObject();
          if(o_LiveShowObject!=null)
            if(p_Name.equals(o_LiveShowObject.getName()))
              return(o_JingleView);
        }

        return null;
      }
    }
  
    public void clearSelectedJingleViews()
    {
      JingleView o_JingleView;

      ArrayList<JingleView> o_JingleViews;
      
      synchronized(m_SyncJingleViews)
      {
        if(m_SelectedJingleViews.size()<=0)
          return;
  
        // The selection is copied and emptied under the lock. setSelected is then called on the
        // copy after the lock is released.
        o_JingleViews = new ArrayList<JingleView>(m_SelectedJingleViews.size());
        o_JingleViews.addAll(m_SelectedJingleViews);
        
        // Removal runs from the end, so the indices that are still to be visited stay valid.
        for(int intJingle = m_SelectedJingleViews.size()-1;intJingle>=0;intJingle--)
        {
          o_JingleView = m_SelectedJingleViews.get(intJingle);
          m_SelectedJingleViews.remove(o_JingleView);
        }
      }

      for(int intJingle = 0;intJingle<o_JingleViews.size();intJingle++)
      {
        o_JingleView = o_JingleViews.get(intJingle);
        o_JingleView.setSelected(false);
      }
      
      m_JingleTableModel.clearSelection(m_JingleTable);

      o_JingleViews.clear();

      m_LiveShowInternalFrame_PlayJingles.refreshButtons();
    }
  
    public void addSelectedJingleView(JingleView p_JingleView)
    {
      if(p_JingleView==null)
        return;
  
      // A view that is already selected is ignored, so the list holds each view at most once.
      if(m_SelectedJingleViews.contains(p_JingleView))
        return;
  
      synchronized(m_SyncJingleViews)
      {
        m_SelectedJingleViews.add(p_JingleView);
      }
      
      p_JingleView.setSelected(true);
      m_JingleTableModel.addSelectedJingleView(m_JingleTable,p_JingleView);

      m_LiveShowInternalFrame_PlayJingles.refreshButtons();
    }

    public void removeSelectedJingleView(JingleView p_JingleView)
    {
      if(p_JingleView==null)
        return;
  
      if(!m_SelectedJingleViews.contains(p_JingleView))
        return;
  
      synchronized(m_SyncJingleViews)
      {
        m_SelectedJingleViews.remove(p_JingleView);
      }
      
      p_JingleView.setSelected(false);
      m_JingleTableModel.removeSelectedJingleView(m_JingleTable,p_JingleView);

      m_LiveShowInternalFrame_PlayJingles.refreshButtons();
    }

    public ArrayList<JingleView> getSelectedJingleViews()
    {
      // Returns the live list, not a copy. Changes made by the caller alter the selection
      // directly.
      return(m_SelectedJingleViews);
    }

    public int getSelectedJingleViewCount()
    {
      return(m_SelectedJingleViews.size());
    }
    
    public LiveShowJingle.JingleInterface getSelectedJingleView(int p_Index)
    {
      synchronized(m_SyncJingleViews)
      {
        if(p_Index<0||p_Index>=m_SelectedJingleViews.size())
          return null;
  
        else
          return((LiveShowJingle.JingleInterface)m_SelectedJingleViews.get(p_Index));
      }
    }
  
    public void showJingleViewSettings(JingleView p_JingleView)
    {
      if(p_JingleView==null)
        return;
      
      LiveShowInternalFrame_ObjectSettings o_LiveShowInternalFrame_ObjectSettings =
        LiveShowProjectDesktop.getLiveShowInternalFrame_ObjectSettings();

      o_LiveShowInternalFrame_ObjectSettings.setLiveShowObject(
        p_JingleView.getLiveShowObject(), p_JingleView.getLiveShowObject());

      LiveShowProjectDesktop.toFrontInternalFrame(o_LiveShowInternalFrame_ObjectSettings);
    }
    
    @Override
    public void paintComponent(Graphics p_Graphics)
    {
      super.paintComponent(p_Graphics);
      
      paintBackground(p_Graphics);
    }

    /**
     * Draws the background image at its natural size with its top-left corner at (10,10), then
     * restores the previous colour. m_BackgroundImage must be set before the first paint.
     */
    public void paintBackground(Graphics p_Graphics)
    {
      Color o_Color = p_Graphics.getColor();

      p_Graphics.setColor(getBackground());
      p_Graphics.drawImage(m_BackgroundImage,10,10,
        m_BackgroundImage.getWidth(null),m_BackgroundImage.getHeight(null),this);
      p_Graphics.setColor(o_Color);
    }
  
    /**
     * Creates a view for each dragged object description that has no view yet. Only object types
     * 1, 11, 21 and 25 are handled; other types are ignored. Each view is centred on the drop
     * point and shifted 20 px per index within its VIP list. For example, with p_X 100, intObject
     * 2 and width 60, x is 100+40-30 = 110. The index restarts for every VIP, so objects from
     * different VIPs that share an index land on the same spot.
     */
    public void actionDragAdd(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus,
      int p_X, int p_Y)
    {
      if(p_LiveShowVIPStatus==null)
        return;
  
      int intDiffX = 20;
      int intDiffY = 20;
  
      // for each vip in the transferdata
      for(int intVIP = 0;intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount();intVIP++)
      {
        ArrayList<LiveShowObjectDescription> o_Status_ObjectDescriptions =
          p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);

        if(o_Status_ObjectDescriptions!=null)
        {
          for(int intObject = 0;intObject<o_Status_ObjectDescriptions.size();intObject++)
          {
            LiveShowObjectDescription o_Status_ObjectDescription =
              o_Status_ObjectDescriptions.get(intObject);

            if(o_Status_ObjectDescription!=null)
            {
              if(findJingleView(o_Status_ObjectDescription.getID())==null)
              {
                switch(o_Status_ObjectDescription.getObjectType())
                {
                  // jingle
                  case 1:
                    m_LiveShowInternalFrame_PlayJingles.createJingle(o_Status_ObjectDescription);
                    JingleView o_JingleView = (JingleView)getJingleView(o_Status_ObjectDescription.getID());
                    if(o_JingleView==null)
                      break;

                    AbsoluteConstraints o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

                    o_AbsoluteConstraints.x = p_X+intDiffX*intObject-o_AbsoluteConstraints.width/2;
                    o_AbsoluteConstraints.y = p_Y+intDiffY*intObject-o_AbsoluteConstraints.height/2;

                    break;

                  // jingle
                  case 11:
                    m_LiveShowInternalFrame_PlayJingles.createJingle(o_Status_ObjectDescription);

                    o_JingleView = (JingleView)getJingleView(o_Status_ObjectDescription.getID());
                    if(o_JingleView==null)
                      break;

                    o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

                    o_AbsoluteConstraints.x = p_X+intDiffX*intObject-o_AbsoluteConstraints.width/2;
                    o_AbsoluteConstraints.y = p_Y+intDiffY*intObject-o_AbsoluteConstraints.height/2;

                    break;

                  // jingle
                  case 21:
                    m_LiveShowInternalFrame_PlayJingles.createJingle(o_Status_ObjectDescription);

                    o_JingleView = (JingleView)getJingleView(o_Status_ObjectDescription.getID());
                    if(o_JingleView==null)
                      break;

                    // Type 21 is cast to LiveShowMediaObject. Any other object class stored under
                    // this type would throw ClassCastException here.
                    LiveShowMediaObject o_LiveShowMediaObject =
                      (LiveShowMediaObject)o_JingleView.getLiveShowObject();
                    if(o_LiveShowMediaObject!=null)
                      o_LiveShowMediaObject.setMediaZOrder(-1);
                    
                    o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

                    o_AbsoluteConstraints.x = p_X+intDiffX*intObject-o_AbsoluteConstraints.width/2;
                    o_AbsoluteConstraints.y = p_Y+intDiffY*intObject-o_AbsoluteConstraints.height/2;

                    break;

                  // jingle
                  case 25:
                    m_LiveShowInternalFrame_PlayJingles.createJingle(o_Status_ObjectDescription);

                    o_JingleView = (JingleView)getJingleView(o_Status_ObjectDescription.getID());
                    if(o_JingleView==null)
                      break;

                    o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

                    o_AbsoluteConstraints.x = p_X+intDiffX*intObject-o_AbsoluteConstraints.width/2;
                    o_AbsoluteConstraints.y = p_Y+intDiffY*intObject-o_AbsoluteConstraints.height/2;

                    break;
                }
              }
            }
          }
        }
      }

      // The constraints objects were changed in place, so the layout has to run again to move the
      // views.
      revalidate();
    }
  
    public void actionDragMove(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus,
      int p_X, int p_Y)
    {
      if(p_LiveShowVIPStatus==null)
        return;
  
      JingleView o_JingleView;
      
      int intDiffX = 20;
      int intDiffY = 20;
  
      // for each vip in the transferdata
      for(int intVIP = 0;intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount();intVIP++)
      {
        ArrayList<LiveShowObjectDescription> o_Status_ObjectDescriptions =
          p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);

        if(o_Status_ObjectDescriptions!=null)
        {
          for(int intObject = 0;intObject<o_Status_ObjectDescriptions.size();intObject++)
          {
            LiveShowObjectDescription o_Status_ObjectDescription =
              o_Status_ObjectDescriptions.get(intObject);

            o_JingleView = findJingleView(o_Status_ObjectDescription.getID());
            if(o_JingleView==null)
              continue;
          
            AbsoluteConstraints o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

            o_AbsoluteConstraints.x = p_X+intDiffX*intObject-o_AbsoluteConstraints.width/2;
            o_AbsoluteConstraints.y = p_Y+intDiffY*intObject-o_AbsoluteConstraints.height/2;

            // Only moving clamps the position at 0. Views created by actionDragAdd may still start
            // with negative coordinates.
            if(o_AbsoluteConstraints.x<0)
              o_AbsoluteConstraints.x = 0;
            if(o_AbsoluteConstraints.y<0)
              o_AbsoluteConstraints.y = 0;
          }
        }
      }
  
      revalidate();
    }
  
    /**
     * Closes the view of every dragged object that is present here. Objects without a view are
     * skipped.
     */
    public void actionDragRemove(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus)
    {
      if(p_LiveShowVIPStatus==null)
        return;
  
      JingleView o_JingleView;
      
      // for each vip in the transferdata
      for(int intVIP = 0;intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount();intVIP++)
      {
        ArrayList<LiveShowObjectDescription> o_Status_ObjectDescriptions =
          p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);

        if(o_Status_ObjectDescriptions!=null)
        {
          for(int intObject = 0;intObject<o_Status_ObjectDescriptions.size();intObject++)
          {
            LiveShowObjectDescription o_Status_ObjectDescription =
              o_Status_ObjectDescriptions.get(intObject);

            o_JingleView = findJingleView(o_Status_ObjectDescription.getID());
            if(o_JingleView==null)
              continue;

            o_JingleView.close();
          }
        }
      }
  
      revalidate();
    }
    
    /**
     * Ends a drag that was cancelled. Previews added here are removed only when the drag started
     * in another panel; a drag that started here keeps its views. The transfer data is then closed
     * and cleared, so later events return early.
     */
    public void eventDropCancelled(Object p_Source)
    {
      if(m_ActualTransferData==null)
        return;
      
      if(p_Source!=this)
        actionDragRemove(m_ActualTransferData.getLiveShowVIPStatus());
        
      m_ActualTransferData.close();
      m_ActualTransferData = null;
    }
    
    /**
     * Previews are removed only when neither the target nor the source is this panel. A drop onto
     * this panel, or a drag that started here, keeps the views that were created while dragging.
     */
    public void eventDroppedAt(Object p_Target, Object p_Source)
    {
      if(m_ActualTransferData==null)
        return;

      if(p_Target!=this&&p_Source!=this)
        actionDragRemove(m_ActualTransferData.getLiveShowVIPStatus());

      m_ActualTransferData.close();
      m_ActualTransferData = null;
    }
    
    /**
     * When the drag enters another target, the previews created here are removed. The transfer
     * data is kept, so the drop or cancel events can still close it.
     */
    public void eventDragEnterAt(Object p_Target, Object p_Source)
    {
      if(m_ActualTransferData==null)
        return;

      if(p_Target!=this&&p_Source!=this)
        actionDragRemove(m_ActualTransferData.getLiveShowVIPStatus());
    }
    
    @Override
    public void dragEnter(DropTargetDragEvent dtde)
    {
      boolean boolDragOK = true;
      int intX, intY;
      LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData o_TransferData;
  
      if(!dtde.isDataFlavorSupported(m_DataFlavor))
      {
        dtde.rejectDrag();
        return;
      }
        
      // Drags that come from a LiveShowVIPPanel are always refused here, even when the flavour
      // matches.
      if(LiveShowDragDrop.getSource() instanceof LiveShowVIPPanel)
      {
        dtde.rejectDrag();
        return;
      }
        
      // reject the drag if the drag and drop check fails
      if(!LiveShowDragDrop.checkDragDrop(dtde,false))
      {
        dtde.rejectDrag();
        return;
      }

      // Other listeners are notified before the views are added, so that another panel can drop
      // its own previews.
      LiveShowDragDrop.notifyDragEnterAt(this);

      dtde.acceptDrag(dtde.getDropAction());

      try
      {
        o_TransferData =
          (LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData)dtde.getTransferable().getTransferData(m_DataFlavor);
      }
      catch(Exception e)
      {
        // The drag stays accepted, but nothing is added and m_ActualTransferData stays null. The
        // next dragOver therefore retries through dragEnter.
        return;
      }
  
      m_ActualTransferData = o_TransferData;

      intX = dtde.getLocation().x;
      intY = dtde.getLocation().y;

      actionDragAdd(o_TransferData.getLiveShowVIPStatus(),intX,intY);

      return;
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde)
    {
      int intX, intY;
      LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData o_TransferData;
  
      if(!dtde.isDataFlavorSupported(m_DataFlavor))
      {
        dtde.rejectDrag();
        return;
      }

      if(LiveShowDragDrop.getSource() instanceof LiveShowVIPPanel)
      {
        dtde.rejectDrag();
        return;
      }
        
      // reject the drag if the drag and drop check fails
      if(!LiveShowDragDrop.checkDragDrop(dtde,false))
      {
        dtde.rejectDrag();
        return;
      }

      // No transfer data has been taken yet, for example because an earlier read failed. The event
      // is then handled as an entry, which creates the previews.
      if(m_ActualTransferData==null)
      {
        dragEnter(dtde);
        return;
      }
      
      dtde.acceptDrag(dtde.getDropAction());

      intX = dtde.getLocation().x;
      intY = dtde.getLocation().y;

      try
      {
        o_TransferData =
          (LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData)dtde.getTransferable().getTransferData(m_DataFlavor);
      }
      catch(Exception e)
      {
        return;
      }

      // The transfer data is read again from the event instead of using m_ActualTransferData.
      actionDragMove(o_TransferData.getLiveShowVIPStatus(),intX,intY);

      return;
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent p_DropTargetDragEvent)
    {
    }
    
    /**
     * Nothing happens on exit. Previews remain until another target's enter event, or a drop or
     * cancel, removes them.
     */
    @Override
    public void dragExit(DropTargetEvent p_DropTargetEvent)
    {
    }


        /** called when something was dropped at that panel.
        * @param dtde drop target drop event
        */
        public void drop(DropTargetDropEvent dtde)
        {
            // Only drops carrying this panel's flavor are taken, and never drops that started on a
            // VIP panel. Anything else is refused with dropComplete(false).
            if(   dtde.isDataFlavorSupported(m_DataFlavor)
            && !(LiveShowDragDrop.getSource() instanceof LiveShowVIPPanel)
            ){
                // A drag that fails the shared drag check is refused before the transfer data is
                // read.
                if(!LiveShowDragDrop.checkDragDrop(dtde,false))
                {
                    dtde.dropComplete(false);
                    return;
                }
                // get data
                LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData o_TransferData;
                LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus;
                try {
                    o_TransferData = (LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData
                        )dtde.getTransferable().getTransferData(m_DataFlavor);
                }
                catch(Exception e)
                {
                    return;
                }
                // Accept and complete first, then clear the last transfer data and tell
                // LiveShowDragDrop that this panel got the drop. The position update below works
                // on views that already exist here.
                dtde.acceptDrop(dtde.getDropAction());
                dtde.dropComplete(true);
                m_ActualTransferData = null;
                LiveShowDragDrop.notifyDroppedAt(this);

                p_LiveShowVIPStatus = o_TransferData.getLiveShowVIPStatus();
                // pass the position of each dropped SPIT jingle to its server object
                int intVIP;
                int intObject;
                LiveShowObjectDescription o_Status_ObjectDescription;
                ArrayList<LiveShowObjectDescription> o_Status_ObjectDescriptions;
                // Walks every VIP in the dropped status. A null description list, a null
                // description or an ID with no jingle view here is skipped.
                for(intVIP = 0;intVIP < p_LiveShowVIPStatus.getLiveShowVIPCount();intVIP++)
                {
                    o_Status_ObjectDescriptions = p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);
                    if(o_Status_ObjectDescriptions != null)
                    {
                        for(intObject = 0;intObject < o_Status_ObjectDescriptions.size();intObject++)
                        {
                            o_Status_ObjectDescription = o_Status_ObjectDescriptions.get(intObject);
                            if(o_Status_ObjectDescription != null)
                            {
                                JingleView o_JingleView = findJingleView(o_Status_ObjectDescription.getID());
                                if(o_JingleView != null)
                                {
                                    // Only SPIT jingle views with a server object get their
                                    // position. A view at x=120, y=40 sends "jingle;120;40" to
                                    // changeServerParams.
                                    if(o_JingleView instanceof SPITJingleView)
                                    {
                                        AbsoluteConstraints o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();
                                        LiveShowSPITObject o_LiveShowSPITObject
                                        = ((SPITJingleView)o_JingleView).getLiveShowSPITObject();
                                        if(o_LiveShowSPITObject != null)
                                        {
                                            StringBuffer o_StringBufferServerParam = new StringBuffer();
                                            o_StringBufferServerParam.append("jingle");
                                            o_StringBufferServerParam.append(";");
                                            o_StringBufferServerParam.append(String.valueOf(o_AbsoluteConstraints.getX()));
                                            o_StringBufferServerParam.append(";");
                                            o_StringBufferServerParam.append(String.valueOf(o_AbsoluteConstraints.getY()));
                                            o_LiveShowSPITObject.changeServerParams(o_StringBufferServerParam.toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                dtde.dropComplete(false);
            }
        }


        // ----------------------------------------------------------
        // ----------------------------------------------------------
        // ----------------------------------------------------------
        // vip listener for activity


        /**
        * vip status changed
        * @param p_LiveShowVIP vip that generated the event
        * @param p_Active active true, inactive false
        */
        public void eventVIPActive(LiveShowVIP p_LiveShowVIP,boolean p_Active)
        {
            // Only deactivation matters here. When the VIP goes inactive, every jingle view is
            // stopped; activation is ignored.
            if(p_Active)
            {
                return;
            }
            ArrayList<JingleView> o_JingleViews;
            int intJingleView;
            JingleView o_JingleView;
            // The lock is held only while copying the views. playStop runs on the copy, outside
            // the lock, so adding or removing views during a stop does not change the list being
            // walked.
            synchronized(m_SyncJingleViews)
            {
                o_JingleViews = new ArrayList<JingleView>(getJingleViewCount());
                o_JingleViews.addAll(m_JingleTableModel.getElementArrayList());
            }
            for(intJingleView = 0;intJingleView < o_JingleViews.size();intJingleView++)
            {
                o_JingleView = o_JingleViews.get(intJingleView);
                o_JingleView.playStop();
            }
        }


        /**
         * track added to vip
         * @param p_LiveShowVIP vip that generated the event
         * @param p_LiveShowVIPTrack new track
         */
        public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP,LiveShowVIPTrack p_LiveShowVIPTrack)
        {
        }

        /**
         * track removed from vip
         * @param p_LiveShowVIP vip that generated the event
         * @param p_LiveShowVIPTrack removed track
         */
        public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP,LiveShowVIPTrack p_LiveShowVIPTrack)
        {
        }

        /** event for that vip changes */
        public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP,long p_FrameMaxObjects){}
        /** event for that vip changes */
        public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP,long p_FrameMax){};
        /** event for the vip changes */
        public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP,double p_FrameTime){};
        /** event for the vip changes */
        public void eventVIPClosing(LiveShowVIP p_LiveShowVIP){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge){};
        /** event for the vip changes */
        public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_SceneBridge,ArrayList<LiveShowSceneBridge> p_ResortedSceneBridges){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP,boolean p_ActualPlayInside,boolean p_ActualStopAtStart){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge,boolean p_WillPlay){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge){};
        /** event for the vip changes */
        public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowVIPObject){};
        /** event for the vip changes */
        public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowVIPObject){};
        /** event for the vip changes */
        public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowVIPObject){};
        /** event for the vip changes */
        public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowVIPObject){};
        /** event for the vip changes */
        public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowVIPObject){};
        /**
         * Not used by this panel.
         */
        public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP,LiveShowVIP p_ActorLiveShowVIP,boolean p_Success,int p_Action){};
        /** event for the vip changes */
        public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP,boolean p_EditModeOn)
        {
        }
        /** event for the vip changes */
        public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP,int p_EditMode)
        {
        }
        /** event for the vip changes */
        public void eventVIPToFront(LiveShowVIP p_LiveShowVIP)
        {
        }
    }


    /**
     * Jingle panel for sound objects. It takes the sound object flavor and registers itself as the
     * sound system's jingle container.
     */
    public static class SoundJinglePanel extends JinglePanel
    {


        /**
         * Written as the first int of the jingle block. readExternal_Objects reads it and ignores
         * its value.
         */
        public static final int SOFTWAREVERSION = 1;
        public static ImageIcon s_Icon = IconManager.getImageIcon("Sound.png");


        public SoundJinglePanel(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles,JScrollPane p_JScrollPane)
        {
            super( p_LiveShowInternalFrame_PlayJingles,
                   p_JScrollPane,
                   LiveShowDragDrop.LiveShowTransferable.SOUNDOBJECTFLAVOUR,
                   LiveShowDragDrop.LiveShowTransferable.getFlavorMapSound());
            super.setBackgroundImage(s_Icon);
            LiveShowSoundSystem.setJingleContainer(this);
        }


        // ------------------------------------------
        // export import


       /** write an external representation of that object
        * to the given stream
        */
        public boolean writeExternal_Objects(ObjectOutput out,LiveShowProjectDescription p_LiveShowProjectDescription,LiveShow_ExportDescription p_LiveShowExportDescription)
        throws IOException
        {
            // Stream layout: version int, view count int, then for each view its own data followed
            // by x and y ints. readExternal_Objects must read in exactly this order.
            out.writeInt(SOFTWAREVERSION);
            boolean boolSuccess = true;
            synchronized(m_SyncJingleViews)
            {
                int intViewExist;
                SoundJingleView o_JingleView;
                SoundJingleView o_JingleViewExist;
                // sort according to z order
                ArrayList<SoundJingleView> o_SoundJingleViews = new ArrayList<SoundJingleView>();
                for(int intView = 0;intView < getJingleViewCount();intView++)
                {
                    o_JingleView = (SoundJingleView)getJingleView(intView);
                    // A view is written when the whole project is saved or exported, or when
                    // jingles are included and the view is selected.
                    if(    p_LiveShowExportDescription.getSaveProject()
                        || p_LiveShowExportDescription.getExportProjectAll()
                        || (   p_LiveShowExportDescription.getIncludeJingles()
                            && o_JingleView.getSelected()
                        )
                    ){
                        // calculate z order of JingleView
                        for(intViewExist = 0;intViewExist < o_SoundJingleViews.size();intViewExist++)
                        {
                            o_JingleViewExist = o_SoundJingleViews.get(intViewExist);
                            if(getComponentZOrder(o_JingleViewExist) < getComponentZOrder(o_JingleView))
                            {
                                break;
                            }
                        }
                        o_SoundJingleViews.add(intViewExist, o_JingleView);
                    }
                }

                int intView;
                // save all JingleView
                out.writeInt(o_SoundJingleViews.size());
                for(intView = 0;intView < o_SoundJingleViews.size();intView++)
                {
                    o_JingleView = o_SoundJingleViews.get(intView);
                    // A view that fails to write only marks the result false. Its x and y are
                    // still written so the count and layout stay valid for the reader.
                    if(!o_JingleView.writeExternal_Object(out,p_LiveShowProjectDescription,p_LiveShowExportDescription))
                    {
                        boolSuccess = false;
                    }
                    out.writeInt(o_JingleView.getAbsoluteConstraints().x);
                    out.writeInt(o_JingleView.getAbsoluteConstraints().y);
                    // Each written view is recorded with the outer frame's saved jingle
                    // interfaces.
                    LiveShowInternalFrame_PlayJingles.addJingleInterfaceSaved(o_JingleView);
                }
            }
            return boolSuccess;
        }


        /** read an external representation of that object
        * from the given stream
        */
        public void readExternal_Objects(ObjectInput in,LiveShowProjectDescription p_LiveShowProjectDescription,LiveShow_ImportDescription p_LiveShow_ImportDescription)
        throws IOException, ClassNotFoundException
        {
            int intView;
            // software version
            in.readInt();
            SoundJingleView o_SoundJingleView;
            int intX        = 0;
            int intY        = 0;
            boolean boolJingleOK;
            // The panel is bound to the sound system's VIP before any view is built from the
            // stream.
            setLiveShowVIP(LiveShowSoundSystem.getLiveShowSoundVIP());

            // jingle views
            int intCountJingleViews = in.readInt();
            for(intView = 0;intView < intCountJingleViews;intView++)
            {
                boolJingleOK = true;
                o_SoundJingleView = new SoundJingleView(
                    this,
                    in,
                    p_LiveShowProjectDescription,
                    p_LiveShow_ImportDescription);
                // jingle OK ?
                if(   (o_SoundJingleView.getLiveShowObject()   == null)
                    ||(o_SoundJingleView.getLiveShowSoundHD() == null)
                )
                {
                    o_SoundJingleView.close();
                    boolJingleOK = false;
                }
                else
                {
                    addJingleView(o_SoundJingleView);
                }
                // x and y are read for every view, including rejected ones, because the writer
                // always puts them after the view data. They are applied only to views that were
                // added.
                intX = in.readInt();
                intY = in.readInt();
                if(boolJingleOK)
                {
                    o_SoundJingleView.getAbsoluteConstraints().x = intX;
                    o_SoundJingleView.getAbsoluteConstraints().y = intY;
                }
                o_SoundJingleView = null;
            }
            // Buttons, layout and painting are refreshed once after all views are read.
            m_LiveShowInternalFrame_PlayJingles.refreshButtons();
            revalidate();
            repaint();
        }




       /** estimated disk space for export in bytes
        */
        public long getDiskSpaceEstimated(File p_ExportDirectory,boolean p_OnlySelection,ArrayList<Object> p_SourceObjects)
        {
            long longBytesCount = 0;
            JingleView o_JingleView;
            LiveShowSoundObject o_LiveShowSoundObject;
            LiveShowSoundHD o_LiveShowSoundHD;
            // version number
            longBytesCount += (long)Integer.SIZE / 8L;

            // count of jingles
            longBytesCount += (long)Integer.SIZE / 8L;

            synchronized(m_SyncJingleViews)
            {
                for(int intView = 0;intView < getJingleViewCount();intView++)
                {
                    // Every view on this panel is assumed to be a SoundJingleView; any other view
                    // type would throw ClassCastException here.
                    o_JingleView = (SoundJingleView)getJingleView((intView));
                    o_LiveShowSoundObject = (LiveShowSoundObject)o_JingleView.getLiveShowObject();
                    if(o_LiveShowSoundObject != null)
                    {
                        o_LiveShowSoundHD = o_LiveShowSoundObject.getLiveShowSoundHD();
                        // Sound data is counted only when present and not already in
                        // p_SourceObjects. With a null list, every sound is counted.
                        if(   (o_LiveShowSoundHD != null)
                        &&    (   (p_SourceObjects == null)
                                ||(!p_SourceObjects.contains(o_LiveShowSoundHD))
                            )
                        ){
                            // The x and y ints below are counted for every view, even those with
                            // no sound object.
                            longBytesCount += o_LiveShowSoundHD.getDiskSpaceEstimated(p_ExportDirectory);
                        }
                    }
                    // x
                    longBytesCount += (long)Integer.SIZE / 8L;
                    // y
                    longBytesCount += (long)Integer.SIZE / 8L;
                }
            }
            return longBytesCount;
        }



        // ----------------------------------------------------------
        // ----------------------------------------------------------
        // ----------------------------------------------------------
        // play listener for activity


        /** playing started*/
        public void eventPlayStart(Play p_Play){}
        /** playing stopped*/
        public void eventPlayStop(Play p_Play){}
        /** playing paused / unpaused */
        public void eventPlayPause(Play p_Play){}
        /** play cursor set to 0*/
        public void eventPlayRewind(Play p_Play){}
        /** play cursor set to end */
        public void eventPlayFastForward(Play p_Play){}
        /** possibilities of fading */
        public void eventPlayFadePossibility(Play p_Play,boolean p_FadeInPossible,boolean p_FadeOutPossible,double p_FadeInProgress){}
        /** state after fading for ui display */
        public void eventPlayFadedIn(Play p_Play,boolean p_WithFadeIn,double p_FadeInProgress){}
        /** check region to read for that play */
        public long eventPlayCheckRead(Play p_Play,long p_Start,long p_End){return p_End;}
        /** mode of editing changed */
        public void eventEditModeOn(Play p_Play,boolean p_EditModeOn){}
        /** edit cursor set  */
        public void eventEditCursorSet(Play p_Play,long p_EditCursor){}
        /** play cursor set  */
        public void eventPlayCursorSet(Play p_Play,long p_PlayCursor){}
        /** play cursor changed  */
        public void eventPlayCursor(Play p_Play,long p_PlayCursor,long p_PlayCursorToRepaint){}
        /** the play is closed */
        public void eventPlayClosing(Play p_Play){}
        /** error at operation of play */
        public void eventPlayError(Play p_Play,Exception p_Exception,String p_Message){}
        /** end of timeline reached */
        public void eventPlayTimelineEnd(Play p_Play){}

    }

    /**
     * Panel of DMX jingle views. It saves them to and loads them from the project stream, and
     * clears its current play when that play stops.
     */
    public static class DMXJinglePanel extends JinglePanel implements PlayListener
    {
        /**
         * Stream layout: version, view count, then for each view its record followed by X and Y.
         * The reader consumes the version but does not branch on it.
         */
        public static final int SOFTWAREVERSION          = 1;     // Version 1 first Version
        
        public static ImageIcon s_Icon = IconManager.getImageIcon("DMX.png");
        
        private Play m_ActualPlay;
        
        
        public DMXJinglePanel(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, JScrollPane p_JScrollPane) 
        {
            // Accepts only drops in the DMX object flavour.
            super(p_LiveShowInternalFrame_PlayJingles, p_JScrollPane, LiveShowDragDrop.LiveShowTransferable.DMXOBJECTFLAVOUR, LiveShowDragDrop.LiveShowTransferable.getFlavorMapDMX());

            initMembers();
            
            super.setBackgroundImage(s_Icon);
            // Registers this panel as the DMX system's jingle container.
            LiveShowDMXSystem.setJingleContainer(this);
        }
        private void initMembers()
        {
            m_ActualPlay = null;
        }
        /**
         * writeExternal_Objects
         * 
         * 
         * @param out
         * @param p_LiveShowProjectDescription
         * @param p_LiveShowExportDescription
         * @return true if all jingle views were written successfully
         * @throws IOException 
         */
        @Override
        public boolean writeExternal_Objects(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException 
        {
            int intView;
            int intViewExist;
            DMXJingleView o_JingleView;
            DMXJingleView o_JingleViewExist;
            AbsoluteConstraints o_AbsoluteConstraints;
            ArrayList<DMXJingleView> o_DMXJingleViews;
            boolean boolSuccess;
            
            //  intVersion                                                        int
            
            out.writeInt(SOFTWAREVERSION);

            boolSuccess = true;
            
            synchronized(m_SyncJingleViews)
            {
                o_DMXJingleViews = new ArrayList<DMXJingleView>();
               
                for (intView = 0; intView < this.getJingleViewCount(); intView++)
                {
                    o_JingleView = (DMXJingleView)this.getJingleView(intView);

                    // A view is written when the whole project is saved or exported, or when
                    // jingles are included and this view is selected.
                    if (p_LiveShowExportDescription.getSaveProject() || p_LiveShowExportDescription.getExportProjectAll() || (p_LiveShowExportDescription.getIncludeJingles() && o_JingleView.getSelected()))
                    {
                        // Sort in into ArrayList
                        for (intViewExist = 0; intViewExist < o_DMXJingleViews.size(); intViewExist++)
                        {
                            o_JingleViewExist = o_DMXJingleViews.get(intViewExist);

                            // First item on top !
                            if (this.getComponentZOrder(o_JingleViewExist) < this.getComponentZOrder(o_JingleView))
                            {
                                break;
                            }
                        }
                        
                        o_DMXJingleViews.add(intViewExist, o_JingleView);    
                    }
                }
                
                // By my self saving Jingles                                    int
                out.writeInt(o_DMXJingleViews.size());
                
                for (intView = 0; intView < o_DMXJingleViews.size(); intView++)
                {
                    o_JingleView = o_DMXJingleViews.get(intView);

                    // A failed view does not stop the loop. Its X and Y are still written so the
                    // stream keeps its layout, and the failure is reported through the return
                    // value.
                    if (!o_JingleView.writeExternal_Object(out, p_LiveShowProjectDescription, p_LiveShowExportDescription)) boolSuccess = false;

                    o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

                    // Loction X and  Y                                                      int
                    out.writeInt(o_AbsoluteConstraints.x);                  
                    out.writeInt(o_AbsoluteConstraints.y);                

                    // Records each written view as saved.
                    LiveShowInternalFrame_PlayJingles.addJingleInterfaceSaved(o_JingleView);
                }
            }
            
            return(boolSuccess);
        }
        /**
         * readExternal_Objects
         *           
         * @param in
         * @param p_LiveShowProjectDescription
         * @param p_LiveShow_ImportDescription
         * @throws IOException
         * @throws ClassNotFoundException 
         */
        @Override
        public void readExternal_Objects(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException 
        {
            int intCountJingleViews;
            int intView;
            int intX;
            int intY;
            DMXJingleView o_DMXJingleView;

            // intVersion                                                        int
            
            in.readInt();

            intX = 0;
            intY = 0;
            
            this.setLiveShowVIP(LiveShowDMXSystem.getLiveShowDMXVIP());

            // By my self saving Jingles                                         int
            intCountJingleViews = in.readInt();
                  
            for (intView = 0; intView < intCountJingleViews; intView++)
            {
                // The view constructor reads the record that writeExternal_Object wrote for it. X
                // and Y follow that record, matching the write order.
                o_DMXJingleView = new DMXJingleView(this, in, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

                // A view whose object could not be resolved is closed instead of added. Its X and
                // Y are still read below, because every record on the stream is followed by them;
                // skipping them would misalign the next view.
                if (o_DMXJingleView.getLiveShowObject() != null)
                {
                    addJingleView(o_DMXJingleView);
                }
                else
                {
                    o_DMXJingleView.close();
                }
                
                // Loction X and  Y                                                           int
                intX = in.readInt();                  
                intY = in.readInt();                

                o_DMXJingleView.getAbsoluteConstraints().x = intX;
                o_DMXJingleView.getAbsoluteConstraints().y = intY;
                
                o_DMXJingleView = null;
            }

            // Buttons are refreshed once, after all views are loaded.
            m_LiveShowInternalFrame_PlayJingles.refreshButtons();   
            
            this.revalidate();
            this.repaint();
        } 
        /**
         * Get estimated disk size
         * 
         * @param p_ExportDirectory
         * @param p_OnlySelection
         * @param p_SourceObjects
         * @return estimated number of bytes
         */
        @Override
        public long getDiskSpaceEstimated(File p_ExportDirectory, boolean p_OnlySelection, ArrayList<Object> p_SourceObjects)
        {
            long                      longBytesCount;
            DMXJingleView             o_JingleView;
            LiveShowDMXObject         o_LiveShowDMXObject;
            DMXScene                  o_DMXScene;
            DMXEffect                 o_DMXEffect;
            int                       intView;

            longBytesCount = 0;

            // Header: version int plus view count int.
            longBytesCount += 4;   // int
            longBytesCount += 4;   // int
            
            synchronized(m_SyncJingleViews)
            {
                for (intView = 0; intView < this.getJingleViewCount(); intView++)
                {
                    o_JingleView = (DMXJingleView)this.getJingleView(intView);

                    o_LiveShowDMXObject = (LiveShowDMXObject)o_JingleView.getLiveShowObject();

                    if (o_LiveShowDMXObject != null)
                    {
                        o_DMXScene = o_LiveShowDMXObject.getDMXScene();

                        // When a source list is given, a scene shared by several views is counted
                        // only once. It is added to the list so that later views and later callers
                        // skip it. With a null list, every occurrence is counted.
                        if (o_DMXScene != null && (p_SourceObjects == null || !p_SourceObjects.contains(o_DMXScene)))
                        {
                            longBytesCount += o_DMXScene.getDiskSpaceEstimated();

                            if (p_SourceObjects != null)
                            {
                                p_SourceObjects.add(o_DMXScene);
                            }
                        }

                        o_DMXEffect = o_LiveShowDMXObject.getDMXEffect();

                        if (o_DMXEffect != null && (p_SourceObjects == null || !p_SourceObjects.contains(o_DMXEffect)))
                        {
                            longBytesCount += o_DMXEffect.getDiskSpaceEstimated();

                            if (p_SourceObjects != null)
                            {
                                p_SourceObjects.add(o_DMXEffect);
                            }
                        }
                    }

                    // X and Y are counted for every view, even one without a DMX object. Example:
                    // two views sharing one 1000-byte scene give 8 + 1000 + 2 * 8 = 1024 bytes.
                    longBytesCount += 4;   // int
                    longBytesCount += 4;   // int
                }
            }

            return(longBytesCount);
        }
        
        @Override public void eventPlayStart(Play p_Play)              {  }
        /**
         * Clears the current play only if the stopped play is that play. Every stopped play is
         * rewound.
         */
        @Override public void eventPlayStop(Play p_Play)               { if (m_ActualPlay == p_Play) m_ActualPlay = null; p_Play.playRewind(); }
        
        @Override public void eventPlayPause(Play p_Play)              {  }
        @Override public void eventPlayRewind(Play p_Play)             {  }
        @Override public void eventPlayFastForward(Play p_Play)        {  }
        
        @Override public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {  }
        @Override public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {  }

        /**
         * Passes the requested frame count through unchanged, so this panel never shortens a read.
         */
        @Override public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)               { return(p_FramesToRead); }
        @Override public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)                                    {  }
        @Override public void eventEditCursorSet(Play p_Play, long p_PlayCursor)                                    {  }
        @Override public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)                                    {  }
        @Override public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)                 {  }
        @Override public void eventPlayClosing(Play p_Play)                                                         {  }
        @Override public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)                   {  }
        @Override public void eventPlayTimelineEnd(Play p_Play)                                                     {  }
    }
    /**
     * Panel of media and SPIT jingle views. Each type is stored in its own section of the stream.
     */
    public static class MediaJinglePanel extends JinglePanel 
    {
        /**
         * Version 2 appended the SPIT section. The reader still accepts version 1 streams and
         * skips that section for them.
         */
        public static final int SOFTWAREVERSION                = 2;     // Version 2 import SPITJingleView
        
        public static ImageIcon s_Icon = IconManager.getImageIcon("Media.png");
    
        public MediaJinglePanel(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, JScrollPane p_JScrollPane) 
        {
            // Accepts only drops in the media object flavour. SPIT views are held here as well.
            super(p_LiveShowInternalFrame_PlayJingles, p_JScrollPane, LiveShowDragDrop.LiveShowTransferable.MEDIAOBJECTFLAVOUR, LiveShowDragDrop.LiveShowTransferable.getFlavorMapMedia());

            super.setBackgroundImage(s_Icon);
            // Registers this panel as the media system's jingle container.
            LiveShowMediaSystem.setJingleContainer(this);
        }
        /**
         * writeExternal_Objects
         * 
         * 
         * @param out
         * @param p_LiveShowProjectDescription
         * @param p_LiveShowExportDescription
         * @return true if all jingle views were written successfully
         * @throws IOException 
         */
        @Override
        public boolean writeExternal_Objects(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException 
        {
            int intMediaJingle; 
            int intSPITJingle;
            int intView;
            int intViewExist;
            MediaJingleView      o_MediaJingleView;       
            SPITJingleView       o_SPITJingleView;        
            
            JingleView           o_JingleView;
            JingleView           o_JingleViewExist;
            ArrayList<MediaJingleView> o_MediaJingleViews;
            ArrayList<SPITJingleView> o_SPITJingleViews;
            boolean boolSuccess;
            
            //  intVersion                                                        int
            
            out.writeInt(SOFTWAREVERSION);

            intViewExist = 0;  // Avoid NetBeans Warning
            
            boolSuccess = true;
            synchronized(m_SyncJingleViews)
            {
                o_MediaJingleViews = new ArrayList<MediaJingleView>();
                o_SPITJingleViews = new ArrayList<SPITJingleView>();

                for (intView = 0; intView < this.getJingleViewCount(); intView++)
                {
                    o_JingleView = m_JingleTableModel.getJingleView(intView);

                    // A view is written when the whole project is saved or exported, or when
                    // jingles are included and this view is selected. Views that are neither media
                    // nor SPIT views are never written.
                    if (p_LiveShowExportDescription.getSaveProject() || p_LiveShowExportDescription.getExportProjectAll() || (p_LiveShowExportDescription.getIncludeJingles() && o_JingleView.getSelected()))
                    {
                        if (o_JingleView instanceof MediaJingleView)
                        {
                            // Sort in into ArrayList
                            for (intViewExist = 0; intViewExist < o_MediaJingleViews.size(); intViewExist++)
                            {
                                o_JingleViewExist = (JingleView)o_MediaJingleViews.get(intViewExist);

                                // First item on top !
                                if (this.getComponentZOrder(o_JingleViewExist) < this.getComponentZOrder(o_JingleView))
                                {
                                    break;
                                }
                            }
                            o_MediaJingleViews.add(intViewExist, (MediaJingleView)o_JingleView);
                        }
                        else if (o_JingleView instanceof SPITJingleView)
                        {
                            // Sort in into ArrayList
                            for (intViewExist = 0; intViewExist < o_SPITJingleViews.size(); intViewExist++)
                            {
                                o_JingleViewExist = (JingleView)o_SPITJingleViews.get(intViewExist);

                                // First item on top !
                                if (this.getComponentZOrder(o_JingleViewExist) < this.getComponentZOrder(o_JingleView))
                                {
                                    break;
                                }
                            }
                            o_SPITJingleViews.add(intViewExist, (SPITJingleView)o_JingleView);
                        }
                    }
                }
            }
            // By my self saving Jingles                                    int
            out.writeInt(o_MediaJingleViews.size());
            
            // Media views are written before SPIT views, and the reader expects this order:
            // version, media count and records, then SPIT count and records. Each record is
            // followed by its X and Y.
            for (intMediaJingle = 0; intMediaJingle < o_MediaJingleViews.size(); intMediaJingle++)
            {
                o_MediaJingleView = o_MediaJingleViews.get(intMediaJingle);
                
                if (!o_MediaJingleView.writeExternal_Object(out, p_LiveShowProjectDescription, p_LiveShowExportDescription)) boolSuccess = false;

                // Loction X and  Y                                                   int
                out.writeInt(o_MediaJingleView.getAbsoluteConstraints().x);                  
                out.writeInt(o_MediaJingleView.getAbsoluteConstraints().y);                
                
                LiveShowInternalFrame_PlayJingles.addJingleInterfaceSaved(o_MediaJingleView);
            }
            
            // Version 2                                                          int
            out.writeInt(o_SPITJingleViews.size());

            for (intSPITJingle = 0; intSPITJingle < o_SPITJingleViews.size(); intSPITJingle++)
            {
                o_SPITJingleView = o_SPITJingleViews.get(intSPITJingle);

                if (!o_SPITJingleView.writeExternal_Object(out, p_LiveShowProjectDescription, p_LiveShowExportDescription)) boolSuccess = false;

                // Loction X and  Y                                                   int
                out.writeInt(o_SPITJingleView.getAbsoluteConstraints().x);                  
                out.writeInt(o_SPITJingleView.getAbsoluteConstraints().y);     

                LiveShowInternalFrame_PlayJingles.addJingleInterfaceSaved(o_SPITJingleView);
            }

            return(boolSuccess);
        }
        /**
         * readExternal_Objects
         *           
         * @param in
         * @param p_LiveShowProjectDescription
         * @param p_LiveShow_ImportDescription
         * @throws IOException
         * @throws ClassNotFoundException 
         */
        @Override
        public void readExternal_Objects(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException 
        {
            int intView;
            int intSoftwareVersion;
            int intX;
            int intY;
            int intCountMediaJingleViews;
            int intCountSPITJingleViews;
            boolean boolJingleOK;
            
            MediaJingleView o_MediaJingleView;   
            SPITJingleView o_SPITJingleView;   

            // intVersion                                                        int
            
            intSoftwareVersion = in.readInt();

            intX = 0;
            intY = 0;
            
            this.setLiveShowVIP(LiveShowMediaSystem.getLiveShowMediaVIP());
            
            // By my self saving Jingles                                        int
            intCountMediaJingleViews = in.readInt();
                  
            for (intView = 0; intView < intCountMediaJingleViews; intView++)
            {
                boolJingleOK = true;
                
                // Reads one media record, which is followed by its X and Y, as in the write loop.
                o_MediaJingleView = new MediaJingleView(this, in, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

                // A media view is kept only if both its object and its media source were resolved.
                // X and Y are read below in either case to keep the stream aligned.
                if (o_MediaJingleView.getLiveShowObject() != null && o_MediaJingleView.getMediaSource() != null)
                {
                    addJingleView(o_MediaJingleView);
                }
                else
                {
                    o_MediaJingleView.close();
                    boolJingleOK = false;
                }
                
                // Loction X and  Y                                                     int
                intX = in.readInt();                  
                intY = in.readInt();                

                // Only a view that was added gets its position; a closed view's coordinates are
                // read and dropped.
                if (boolJingleOK)
                {
                    o_MediaJingleView.getAbsoluteConstraints().x = intX;
                    o_MediaJingleView.getAbsoluteConstraints().y = intY;
                }
                o_MediaJingleView = null;
            }
            // Version 2                                                        int
            if (intSoftwareVersion >= 2)            

            {
                intCountSPITJingleViews = in.readInt();

                for (intView = 0; intView < intCountSPITJingleViews; intView++)
                {
                    boolJingleOK = true;
                    o_SPITJingleView = new SPITJingleView(this, in, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

                    // A SPIT view needs both its object and its SPIT type; otherwise it is closed
                    // and reported. X and Y are still consumed.
                    if (o_SPITJingleView.getLiveShowObject() != null && o_SPITJingleView.getSPIT_Type() != null)
                    {
                        addJingleView(o_SPITJingleView);
                    }
                    else
                    {
                        o_SPITJingleView.close();
                        System.err.println("                             Error LiveShowInternalFrame_PlayJingles MediaJinglePanel readJingles SPITObject or SPITType not found");
                        boolJingleOK = false;
                    }

                    // Loction X and  Y                                                     int
                    intX = in.readInt();                  
                    intY = in.readInt();                

                    if (boolJingleOK)
                    {
                        o_SPITJingleView.getAbsoluteConstraints().x = intX;
                        o_SPITJingleView.getAbsoluteConstraints().y = intY;
                    }

                    o_SPITJingleView = null;
                }                    
            }
            
            m_LiveShowInternalFrame_PlayJingles.refreshButtons();   
            
            this.revalidate();
            this.repaint();
        }
        /**
         * Get estimated disk size
         * 
         * @param p_ExportDirectory
         * @param p_OnlySelection
         * @param p_SourceObjects
         * @return estimated number of bytes
         */
        @Override
        public long getDiskSpaceEstimated(File p_ExportDirectory, boolean p_OnlySelection, ArrayList<Object> p_SourceObjects)
        {
            long                      longBytesCount;
            int                       intView;
            JingleView                o_JingleView;
            LiveShowMediaObject       o_LiveShowMediaObject;
            LiveShowSPITObject        o_LiveShowSPITObject;
            MediaSource               o_MediaSource;

            longBytesCount = 0;

            longBytesCount += 4;   // int
            longBytesCount += 4;   // int
            
            synchronized(m_SyncJingleViews)
            {
                for (intView = 0; intView < this.getJingleViewCount(); intView++)
                {
                    // Will be MediaJingleView or SPITJingleView
                    o_JingleView = m_JingleTableModel.getJingleView(intView);

                    if (o_JingleView instanceof MediaJingleView)
                    {
                        o_LiveShowMediaObject = (LiveShowMediaObject)o_JingleView.getLiveShowObject();   

                        if (o_LiveShowMediaObject != null)
                        {
                            o_MediaSource = o_LiveShowMediaObject.getMediaSource();

                            // The source is skipped only if it is already in the list. Unlike the
                            // DMX panel, it is not added here.
                            if (o_MediaSource != null && (p_SourceObjects == null || !p_SourceObjects.contains(o_MediaSource)))
                            {
                                longBytesCount += o_MediaSource.getDiskSpaceEstimated(p_ExportDirectory);
                            }
                        }
                    }
                    else if (o_JingleView instanceof SPITJingleView)
                    {
                        // A SPIT view adds only its 8 position bytes to the estimate.
                        o_LiveShowSPITObject = (LiveShowSPITObject)o_JingleView.getLiveShowObject();

                    }
                    else
                    {
                        // Views of any other type are not written, so they add no bytes, not even
                        // for the position.
                        continue;
                    }

                    longBytesCount += 4;   // int
                    longBytesCount += 4;   // int
                }
            }

            return(longBytesCount);
        }
        
        @Override public void eventPlayStart(Play p_Play)              {  }
        @Override public void eventPlayStop(Play p_Play)               {  }
        
        @Override public void eventPlayPause(Play p_Play)              {  }
        @Override public void eventPlayRewind(Play p_Play)             {  }
        @Override public void eventPlayFastForward(Play p_Play)        {  }
        
        @Override public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {  }
        @Override public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {  }

        @Override public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)               { return(p_FramesToRead); }
        @Override public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)                                    {  }
        @Override public void eventEditCursorSet(Play p_Play, long p_PlayCursor)                                    {  }
        @Override public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)                                    {  }
        @Override public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)                 {  }
        @Override public void eventPlayClosing(Play p_Play)                                                         {  }
        @Override public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)                   {  }
        @Override public void eventPlayTimelineEnd(Play p_Play)                                                     {  }
    }
    /**
     * Base for one jingle tile: its object, selection, enabled and failure state, position
     * constraints, and play and fade feedback.
     */
    public static abstract class JingleView extends JPanel implements LiveShowJingle.JingleInterface, LiveShowObjectListener, PlayListener, PlayControlPanel.PlayControlListener, SPIT_Action_Interface, PopUpToolTip.ComponentRightClickToolTip    
    {
        public static int      SIZE_WIDTH        = 180;
        public static int      SIZE_HEIGHT       = 100;
                
        public static Color s_ColorBackground_Normal         = Color.BLACK; 
        public static Color s_ColorBackground_Disabled       = Color.DARK_GRAY; 
        public static Color s_ColorBackground_Play           = new Color(255, 100, 0); 
        
        public static Border s_SelectedBorder                  = new LineBorder(Color.BLUE, 2);
        public static Border s_NotDefaultBorder                = new LineBorder(new Color(255, 100, 0), 2);
        /**
         * A CompoundBorder takes the outer border first, so the blue selection frame is drawn
         * around the orange one.
         */
        public static Border s_NotDefaultSelectedBorder        = new CompoundBorder(s_SelectedBorder, s_NotDefaultBorder);

        public static Border s_FailureBorder                   = new LineBorder(Color.RED, 2);
        /**
         * The blue selection frame is drawn outside the red failure frame.
         */
        public static Border s_FailureSelectedBorder           = new CompoundBorder(s_SelectedBorder, s_FailureBorder);
        
        protected JinglePanel             m_JinglePanel;
    
        protected AbsoluteConstraints      m_AbsoluteConstraints;
      
        protected LiveShowObject           m_LiveShowObject;
        
        protected String                   m_JingleViewID;
        
        protected boolean                  m_Selected;
        protected boolean                  m_Enabled;
        
        protected JLabel                   m_LabelObjectIcon;
        protected JLabel                   m_LabelObjectName;
        protected JLabel                   m_LabelObjectSource;
        private Border                     m_NormalBorder;
        protected boolean                  m_Failure;
        
        
        private MouseAdapter_Delayed       m_MouseAdapter_Delayed;
        private Point                      m_MouseDragStart;
        /**
         * Lets anonymous inner classes reach the view, since this inside them refers to the inner
         * object.
         */
        protected JingleView             m_SelfReference;
        
        protected PlayControlPanel         m_PlayControlPanel;
        
        protected double                   m_FadeProgress_SPITOld;  
        protected double                   m_FadeProgress_DMXOld;   

        private Rectangle                         m_Bounds;
    private boolean                           m_ExternalMouseWasInside;
    private Runnable                          m_RunnableRepaint_JinglePanel;

        private boolean                           m_Closing;            // Closing in progress
        
        private String                            m_ToolTipRightClick;
    
    private ArrayList<JingleViewListener>      m_JingleViewListeners;
    private final Object                       m_SyncJingleViewListeners = new Object();

    /**
     * Stream variant: it sets up components and state only. The panel is set before initComponents
     * and refresh run.
     */
    public JingleView(JinglePanel p_JinglePanel, ObjectInput in)      
    {  
        initMembers();
        
        m_JinglePanel = p_JinglePanel;
        
        this.initComponents(); 
        this.refresh();
    }
    public JingleView(JinglePanel p_JinglePanel, LiveShowObject p_LiveShowObject)
    {  
        initMembers();
        
        m_JinglePanel = p_JinglePanel;
        
        this.initComponents();
        
        // The object is set before refresh, so the first refresh already shows it.
        this.setLiveShowObject(p_LiveShowObject);
        
        this.refresh();
    }
    private void initMembers()
    {
        m_JingleViewID = "";
        m_Closing = false;
        
        m_Selected = false;
        m_Enabled = true;
        m_Failure = false;

        m_SelfReference = this;
        m_MouseDragStart = new Point(0, 0);
        
        m_ExternalMouseWasInside = false;

        // Both fade values start at -1 before any fade progress has been stored.
        m_FadeProgress_SPITOld = -1;  
        m_FadeProgress_DMXOld = -1;   

                    m_JingleViewListeners = new ArrayList<JingleViewListener>();
            
        // Reads m_JinglePanel when it runs, not when it is created. initMembers runs before the
        // constructors assign the panel, hence the null check.
        m_RunnableRepaint_JinglePanel = new Runnable()
        {
            @Override public void run()
            {
                if (m_JinglePanel != null)
                {
                    m_JinglePanel.revalidate();
                    m_JinglePanel.repaint(); 
                }
            }
        };
    }
        public void close() {
            // close can be reached more than once, for example through eventObjectClosed, so the
            // flag makes later calls do nothing.
            if (m_Closing) return;
            m_Closing = true;
            
            setComponentPopupMenu(null);
            
            removeJingleRemoteObjects();
            clearJingleViewListeners();
            if (m_JinglePanel!=null) m_JinglePanel.removeJingleView(this);
            // The view owns its object: it stops listening first, so it gets no more events from
            // it, and then closes it.
            if (m_LiveShowObject!=null) {
                m_LiveShowObject.removeLiveShowObjectListener(this);
                m_LiveShowObject.close(true);
            }
            // The mouse handlers pass m_SelfReference to the panel, so after close they hand over
            // null.
            m_SelfReference = null;
        }
        
        
        private void initComponents() {
            setLayout(new GridBagLayout());
            
            super.setBackground(s_ColorBackground_Normal);
            super.setOpaque(true);
            
            m_NormalBorder = new LineBorder(Color.WHITE,2);
            
            // The size is fixed at SIZE_WIDTH x SIZE_HEIGHT, 180 x 100. Only x and y change later.
            m_AbsoluteConstraints = new AbsoluteConstraints(0, 0);
            m_AbsoluteConstraints.width = SIZE_WIDTH;
            m_AbsoluteConstraints.height = SIZE_HEIGHT;
            
            m_LabelObjectIcon = new JLabel("");
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.NONE;
            o_GridBagConstraints.weightx = 0;
            o_GridBagConstraints.insets = new Insets(3,3,0,3);
            this.add(m_LabelObjectIcon,o_GridBagConstraints);
            m_LabelObjectIcon.setVisible(true);
            
            m_LabelObjectName = new JLabel("");
            m_LabelObjectName.setHorizontalAlignment(JLabel.CENTER);
            m_LabelObjectName.setForeground(Color.WHITE);
            Font oldFont = m_LabelObjectName.getFont();
            m_LabelObjectName.setFont(oldFont.deriveFont(14.0f));
            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 1;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.gridwidth = 3;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1;
            o_GridBagConstraints.insets = new Insets(3,3,0,3);
            this.add(m_LabelObjectName,o_GridBagConstraints);
            m_LabelObjectName.setVisible(true);
        
            // The source label spans all four columns of the second row, under the icon and the
            // name.
            m_LabelObjectSource = new JLabel("");
            m_LabelObjectSource.setHorizontalAlignment(JLabel.CENTER);
            m_LabelObjectSource.setForeground(Color.WHITE);
            oldFont = m_LabelObjectSource.getFont();
            m_LabelObjectSource.setFont(oldFont.deriveFont(12.0f));
            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 1;
            o_GridBagConstraints.gridwidth = 4;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1;
            o_GridBagConstraints.insets = new Insets(0,3,0,3);
            this.add(m_LabelObjectSource,o_GridBagConstraints);
            m_LabelObjectSource.setVisible(true);
            
            
            m_MouseAdapter_Delayed = new MouseAdapter_Delayed() {

                boolean boolPositionChanged;
                @Override
                public void mouseClicked_Delayed(MouseEvent e) {
                    if (e.getClickCount()==1) {
                        if (e.getButton()==MouseEvent.BUTTON1) {
                            // Alt-click brings this jingle to the front, since z order 0 is
                            // painted on top. It works even when the jingle is disabled.
                            if (e.isAltDown()) {
                                // change component zorder
                                m_JinglePanel.setComponentZOrder(m_SelfReference, 0);
                                m_JinglePanel.revalidate();
                                m_JinglePanel.repaint();
                            } else if (m_Enabled) {
                                // shift or control toggles the selection, a plain click selects only this jingle
                                if (e.isShiftDown()||e.isControlDown()) {
                                    if (!m_Selected) m_JinglePanel.addSelectedJingleView(m_SelfReference);
                                    else m_JinglePanel.removeSelectedJingleView(m_SelfReference);
                                } else {
                                    clearSelectedJingles();
                                    m_JinglePanel.addSelectedJingleView(m_SelfReference);
                                }
                            }
                            e.consume();
                        }
                    } else if (e.getClickCount()>1) {
                        m_JinglePanel.showJingleViewSettings(m_SelfReference);
                        e.consume();
                    }
                }

                @Override
                public void mousePressed_Delayed(MouseEvent e) {
                    m_MouseDragStart.x = e.getXOnScreen();
                    m_MouseDragStart.y = e.getYOnScreen();
                    boolPositionChanged = false;
                }

                @Override
                public void mouseReleased_Delayed(MouseEvent e) {
                    // Only SPIT objects report their position, and only after a real drag, as
                    // "jingle;x;y" with the current constraint values.
                    if (m_LiveShowObject instanceof LiveShowSPITObject) {
                        if (!boolPositionChanged) return;
                        // mouse dragged, inform server and other connections
                        LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject)m_LiveShowObject;
                        String stringParams = "jingle;"+String.valueOf(m_AbsoluteConstraints.getX())+";"+String.valueOf(m_AbsoluteConstraints.getY());
                        o_LiveShowSPITObject.changeServerParams(stringParams);
                    }
                }

                @Override
                public void mouseEntered_Delayed(MouseEvent e) {}

                @Override
                public void mouseExited_Delayed(MouseEvent e) {}

                @Override
                public void mouseDragged_Delayed(MouseEvent e) {
                    // Dragging is incremental: the start point advances by the applied difference
                    // after each move, so each event moves only by the distance since the last
                    // one. For example, start x 100 and pointer x 112 moves by 12, then the start
                    // becomes 112. The 30 ms sleep spaces out the moves.
                    try {Thread.sleep(30);} catch (Exception e2){}
                    int intMouseDiffx = e.getXOnScreen()-m_MouseDragStart.x;
                    int intMouseDiffy = e.getYOnScreen()-m_MouseDragStart.y;
                    if ((intMouseDiffx!=0)||(intMouseDiffy!=0)) {
                        boolPositionChanged = true;
                    }
                    // An unselected jingle moves alone. A selected one moves the whole selection,
                    // itself included, by the same difference.
                    if (!getSelected()) setPositionRelative(intMouseDiffx, intMouseDiffy);
                    else moveSelectedJingleRelative(intMouseDiffx,intMouseDiffy);
                    
                    m_MouseDragStart.x+=intMouseDiffx;
                    m_MouseDragStart.y+=intMouseDiffy;
                }
                
                @Override
                public void mouseMoved_Delayed(MouseEvent e) {}


                
            };
            addMouseListener(m_MouseAdapter_Delayed);
            addMouseMotionListener(m_MouseAdapter_Delayed);

            setComponentPopupMenu(PopUpToolTip.getSelfReference());
            
            this.setVisible(true);
        }

        
        public void moveSelectedJingleRelative(int p_DiffX, int p_DiffY) {
            JinglePanel o_JinglePanel = m_JinglePanel;
            if (o_JinglePanel==null) return;
            for (int intJingleView=0;intJingleView<o_JinglePanel.getSelectedJingleViewCount();intJingleView++) {
                LiveShowJingle.JingleInterface o_JingleView = o_JinglePanel.getSelectedJingleView(intJingleView);
                o_JingleView.setPositionRelative(p_DiffX, p_DiffY);
            }
        }
        
        
        @Override
        public void setPositionRelative(int p_DiffX,int p_DiffY) {
            // Positions never go below 0. For example, x 5 moved by -8 becomes 0, not -3.
            m_AbsoluteConstraints.x += p_DiffX;
            if (m_AbsoluteConstraints.x<0) m_AbsoluteConstraints.x = 0;
            m_AbsoluteConstraints.y += p_DiffY;
            if (m_AbsoluteConstraints.y<0) m_AbsoluteConstraints.y = 0;
            m_JinglePanel.revalidate();
        }
        
        
        /**
         * Returns true only once each time the external pointer path enters this jingle.
         * Horizontally it counts as inside when the last and current x are not both left of it nor
         * both right of it, so a fast sweep that jumps over the jingle still hits it. For example,
         * left edge 100 and width 180, last x 50 and x 300 counts as inside. Vertically the
         * current y must lie strictly between the top and bottom edges.
         */
        public boolean externalMouseSelect(int p_LastX, int p_LastY, int p_X, int p_Y) {
            // check if the LastX is on the left side of the jingle and x is on the right side or if the LastX is on the right side and x is on the left side
            m_Bounds = getBounds(m_Bounds);
            if (((p_LastX<m_AbsoluteConstraints.x)&&(p_X<m_AbsoluteConstraints.x))||
                    ((p_LastX>(m_AbsoluteConstraints.x+m_Bounds.width))&&(p_X>(m_AbsoluteConstraints.x+m_Bounds.width)))||
                    ((p_Y<=m_AbsoluteConstraints.y)||(p_Y>=(m_AbsoluteConstraints.y+m_Bounds.height)))) {
                m_ExternalMouseWasInside = false;
                return false;
            }
            // While the path stays inside, later calls return false so the jingle is not selected
            // again on every move.
            if (m_ExternalMouseWasInside) return false;
            m_ExternalMouseWasInside = true;
            return true;
        }
        
        
        public void externalMouseReleased(int p_X, int p_Y) {
            // Resetting here lets the next external drag select this jingle again even if it ends
            // inside.
            m_ExternalMouseWasInside = false;
        }

        
        
        public abstract boolean writeExternal_Object(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowWriteDescription) throws IOException;
        public abstract void readExternal_Object(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShowReadDescription) throws IOException,ClassNotFoundException;

        
        @Override
        public void setLiveShowObject(LiveShowObject p_LiveShowObject) {
            // Setting the same object again does nothing. Any other value closes the previous
            // object, so an object must not be shared between two views.
            if (p_LiveShowObject==m_LiveShowObject) return;
            if (m_LiveShowObject!=null) {
                m_LiveShowObject.removeLiveShowObjectListener(this);
                m_LiveShowObject.close(true);
            }
            m_LiveShowObject = p_LiveShowObject;
            // A null object leaves the view empty, and m_JingleViewID keeps the ID of the previous
            // object.
            if (m_LiveShowObject!=null) {
                m_LiveShowObject.setIsJingle(true);
                m_LiveShowObject = p_LiveShowObject;
                m_LiveShowObject.addLiveShowObjectListener(this);
                m_LabelObjectIcon.setIcon(m_LiveShowObject.getImageIcon());
                m_JingleViewID = p_LiveShowObject.getID();
                p_LiveShowObject.setOwner(this);
            }
            refresh();
        }
        
        

        @Override
        public String getName() {
            if (m_LiveShowObject==null) return "null";
            return m_LiveShowObject.getName()+" Source: "+m_LiveShowObject.getSourceName();
        }
        
        
        @Override
        public abstract LiveShowObject getLiveShowObject();
        
        @Override
        public long getFrameStart() {
            if (m_LiveShowObject==null) return 0;
            return m_LiveShowObject.getFrameStart();
        }

        
        public void setFrameStart(long p_Frames) {
            if (m_LiveShowObject==null) return;
            m_LiveShowObject.setFrameStart(p_Frames);
        }

        
        public long getFrameLength() {
            if (m_LiveShowObject==null) return 0;
            return m_LiveShowObject.getFrameLength();
        }

    
        public void setFrameLength(long p_Frames) {
            if (m_LiveShowObject==null) return;
            m_LiveShowObject.setFrameLength(p_Frames);
        }

        
        public long getFrameFadeInLength() {
            if (m_LiveShowObject==null) return 0;
            return m_LiveShowObject.getFrameFadeInLength();
        }
        
        
        public void setFrameFadeInLength(long p_Frames) {
            if (m_LiveShowObject==null) return;
            m_LiveShowObject.setFrameFadeInLength(p_Frames);
        }

        public long getFrameFadeOutLength() {
            if (m_LiveShowObject==null) return 0;
            return m_LiveShowObject.getFrameFadeOutLength();
        }
        
        
        public void setFrameFadeOutLength(long p_Frames) {
            if (m_LiveShowObject==null) return;
            m_LiveShowObject.setFrameFadeOutLength(p_Frames);
        }


        
        public long getFrameEnd() {
            if (m_LiveShowObject==null) return 0;
            return m_LiveShowObject.getFrameEnd();
        }
        
        @Override
        public void setPosition(int p_X,int p_Y) {
            // Negative coordinates are clamped to 0, the same as for relative moves.
            if (p_X<0) p_X = 0;
            if (p_Y<0) p_Y = 0;
            m_AbsoluteConstraints.x = p_X;
            m_AbsoluteConstraints.y = p_Y;
            m_JinglePanel.revalidate();
        }

        
        public abstract Play.PlaySynchronisizer getPlaySynchronisizer();
        
        public abstract PlayControlPanel getPlayControlPanel();
        
        @Override
        public abstract Play getPlay();
        
        @Override
        public boolean isRunning() {
            // Without a Play the jingle counts as neither running nor paused.
            Play o_Play = getPlay();
            if (o_Play==null) return false;
            return o_Play.isRunning();
        }
        
        
        public boolean isPaused() {
            Play o_Play = getPlay();
            if (o_Play==null) return false;
            return o_Play.isPaused();
        }
        
        @Override
        public abstract int getPlayStatus();

        public JinglePanel getJinglePanel() {
            return m_JinglePanel;
        }
        
        public AbsoluteConstraints getAbsoluteConstraints() {
            return m_AbsoluteConstraints;
        }
        
        
        /**
         * The custom colour is visible only when the jingle is not failed, not changed from
         * default and not selected.
         */
        public void setBorderColor(Color p_Color) {
            m_NormalBorder = new LineBorder(p_Color,2);
            refresh();
        }
        
        
        @Override
        public void setEnabled(boolean p_Enabled) {
            // Repeated calls with the same value skip the refresh.
            if (m_Enabled==p_Enabled) return;
            m_Enabled = p_Enabled;
            super.setEnabled(m_Enabled);
            
            m_LabelObjectIcon.setEnabled(m_Enabled);
            m_LabelObjectName.setEnabled(m_Enabled);
            m_LabelObjectSource.setEnabled(m_Enabled);
            
            refresh();
        }
        
        
        
        
        public void refresh() {
            DMXEffect o_DMXEffect = null;
            setToolTipText(null);
            // The field is read once so the whole refresh works on one object even if it is
            // replaced meanwhile.
            LiveShowObject o_LiveShowObject = m_LiveShowObject;
            if (o_LiveShowObject!=null) {
                if (o_LiveShowObject instanceof LiveShowDMXObject) o_DMXEffect = ((LiveShowDMXObject)o_LiveShowObject).getDMXEffect();
                setToolTipText(o_LiveShowObject.getName());
            }
            // Border priority: failure, then changed from default settings, then the normal
            // border. Each has a selected variant, with the blue selection border outside.
            if (m_Failure) {
                if (m_Selected) setBorder(s_FailureSelectedBorder);
                else setBorder(s_FailureBorder);
            } else {
                if ((o_LiveShowObject!=null)&&(!o_LiveShowObject.isEqualDefaultSettings())) {
                    if (m_Selected) setBorder(s_NotDefaultSelectedBorder);
                    else setBorder(s_NotDefaultBorder);
                } else {
                    if (m_Selected) setBorder(s_SelectedBorder);
                    else setBorder(m_NormalBorder);
                }
            }
            if (o_LiveShowObject!=null) {
                m_LabelObjectName.setText(o_LiveShowObject.getName());
                String stringSourceName = o_LiveShowObject.getSourceName();
                // A missing source name shows as empty. With no object at all the source label
                // shows "---".
                if (stringSourceName==null) stringSourceName = "";
                if (o_DMXEffect!=null) m_LabelObjectSource.setText(o_DMXEffect.getName()+" / "+stringSourceName);
                else m_LabelObjectSource.setText(stringSourceName);
                m_ToolTipRightClick = o_LiveShowObject.createToolTipText(true);
            } else {
                m_LabelObjectName.setText("");
                m_LabelObjectSource.setText("---");
                m_ToolTipRightClick = null;
            }
            PlayControlPanel o_PlayControlPanel = getPlayControlPanel();
            if (o_PlayControlPanel!=null) o_PlayControlPanel.setEnabled(m_Enabled);
            // Disabled wins over playing. Paused counts as playing for the background colour.
            if (!m_Enabled) {
                this.setBackground(s_ColorBackground_Disabled);
            } else {
                if (isRunning()||isPaused()) {
                    this.setBackground(s_ColorBackground_Play);
                } else {
                    this.setBackground(s_ColorBackground_Normal);
                }
            }
            EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
        }
        
        
        public String getToolTipText_RightClick() {
            return m_ToolTipRightClick;
        }
        
        public void setSelected(boolean p_Selected) {
            if (m_Selected==p_Selected) return;
            m_Selected = p_Selected;
            refresh();
        }
        
        public boolean getSelected() {
            return m_Selected;
        }
        
        public void setFailure(boolean p_Failure) {
            if (m_Failure==p_Failure) return;
            m_Failure = p_Failure;    
            refresh();
        }
        
        public boolean getFailure() {
            return m_Failure;
        }
        
        
        /**
         * With no object this returns false, so an empty jingle never counts as default.
         */
        public boolean isEqualDefaultSettings() {
            LiveShowObject o_LiveShowObject = m_LiveShowObject;
            if (o_LiveShowObject==null) return false;
            return o_LiveShowObject.isEqualDefaultSettings();
        }

        
        public void eventObjectSelection(LiveShowObjectInterface p_clsLiveShowObject,boolean p_isSelected, boolean p_Added) {
        }
        
        
        public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObject,LiveShowObjectDescription p_LiveShowObjectDescription) {
            refresh();
            notifyJingleChanged(this);
            notifyJingleViewListeners();
            changeRemoteMouseActions(p_LiveShowObject);
            // inform SPIT object view
            if ((p_LiveShowObject instanceof LiveShowSPITObject)&&(SPITServer_Client.getSPIT_ClientInterfaceCount()>0)) {
                SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITObject((LiveShowSPITObject)p_LiveShowObject);
                SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
            }
            // A remote control mapped to this object ID takes over the new name.
            SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(p_LiveShowObject.getID());
            if (o_SPIT_Type_Interface!=null) o_SPIT_Type_Interface.setName(p_LiveShowObjectDescription.getName());
        }
        
        public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObject,float p_Volume) {
            notifyJingleViewListeners();
        }

        
        public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObject,LiveShowObjectDescription p_LiveShowObjectDescription) {
            refresh();
            notifyJingleViewListeners();
        }
        
        
        public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObject) {
            close();
        }

		@Override
		public void addPlayListener(PlayListener p_PlayListener)
		{
			// Listeners are attached to the play that is current at call time. A null listener or
			// a missing play is ignored.
			if (p_PlayListener == null) return;
			Play o_Play = getPlay();
			if (o_Play == null) return;
			o_Play.addPlayListener(p_PlayListener);
		}

		@Override
		public void removePlayListener(PlayListener p_PlayListener)
		{
			if (p_PlayListener == null) return;
			Play o_Play = getPlay();
			if (o_Play == null) return;
			o_Play.removePlayListener(p_PlayListener);
		}

		/**
		 * Registers the DMX scene value containers of every DMX jingle in the group. Null entries,
		 * entries without a play and non-DMX plays are skipped. A null group does nothing.
		 */
		public static void addJingleToStart(LiveShowJingleGroup p_LiveShowJingleGroup)
		{
			if (p_LiveShowJingleGroup == null) return;

			for (int intJingle = 0; intJingle < p_LiveShowJingleGroup.getJingleInterfaceCount(); intJingle++)
			{
				LiveShowJingle.JingleInterface o_JingleInterface = p_LiveShowJingleGroup.getJingleInterface(intJingle);
				if (o_JingleInterface == null) continue;

				Play o_Play = o_JingleInterface.getPlay();
				if (o_Play == null) continue;

				if (o_Play instanceof PlayDMX)
				{
					PlayDMX o_PlayDMX = (PlayDMX)o_Play;
					// This assumes the play object of a PlayDMX is always a DMXPlayObject. Any
					// other type throws ClassCastException here.
					PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)o_PlayDMX.getPlayObject();
					if (o_DMXPlayObject == null) continue;

					DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
					DMXScene.addJingleDMXSceneValueContainer(o_DMXSceneValueContainer);
				}
			}
		}

		@Override
		public void eventPlayStart(Play p_Play)
		{
			// A null play still refreshes, notifies and repaints here, because instanceof is false
			// for null. Stop, by contrast, returns at once on null.
			refresh();

			// For DMX, start registers the container in the same way as addJingleToStart, and stop
			// removes it again.
			if (p_Play instanceof PlayDMX)
			{
				PlayDMX o_PlayDMX = (PlayDMX)p_Play;
				PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)o_PlayDMX.getPlayObject();
				if (o_DMXPlayObject != null)
				{
					DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
					DMXScene.addJingleDMXSceneValueContainer(o_DMXSceneValueContainer);
				}
			}

			notifyJingleViewListeners();
			LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles().refreshButtons();

			// The repaint is queued through the event queue handler instead of being run on the
			// calling thread.
			EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
		}

		@Override
		public void eventPlayStop(Play p_Play)
		{
			if (p_Play == null) return;
			refresh();

			if (p_Play instanceof PlaySound)
			{
				PlaySound o_PlaySound = (PlaySound)p_Play;
				PlaySound.SoundPlayObject o_SoundPlayObject = (PlaySound.SoundPlayObject)o_PlaySound.getPlayObject();

				if (o_SoundPlayObject != null)
				{
					o_SoundPlayObject.clear();
					// Fade progress is reset to 0 so the next start of this sound does not carry
					// over the fade state of the last run.
					o_SoundPlayObject.setFadeInProgress(0d);
					o_SoundPlayObject.setFadeOutProgress(0d);
					o_SoundPlayObject.setFadeProgress(0d);
				}
			}
			else if (p_Play instanceof PlayDMX)
			{
				PlayDMX o_PlayDMX = (PlayDMX)p_Play;
				PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)o_PlayDMX.getPlayObject();

				if (o_DMXPlayObject != null)
				{
					DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();

					if (o_DMXSceneValueContainer != null)
					{
						o_DMXSceneValueContainer.clearDMXSceneLight(o_PlayDMX.getPlayable());
						o_DMXSceneValueContainer.setFadeInProgress(0d);
						o_DMXSceneValueContainer.setFadeOutProgress(0d);
						o_DMXSceneValueContainer.setFadeProgress(0d);

						// Keep this order. The container is cleared and its fade progress zeroed,
						// then mixed into the main output, and only then removed from the jingle
						// containers.
						DMXScene.mixMain(o_DMXSceneValueContainer);

						DMXScene.removeJingleDMXSceneValueContainer(o_DMXSceneValueContainer);
					}
				}
			}
			else if (p_Play instanceof PlayMedia)
			{
				PlayMedia o_PlayMedia = (PlayMedia)p_Play;
				PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)o_PlayMedia.getPlayObject();

				if (o_MediaPlayObject != null)
				{
					o_MediaPlayObject.clear();
					LiveShowObject o_LiveShowObject = m_LiveShowObject;
					if (o_LiveShowObject != null)
					{
						// This resets the media status to the object's frame start offset. The
						// play status is sent even when no object is attached, after the play
						// object has been cleared.
						o_MediaPlayObject.setPlayStatus(o_LiveShowObject.getID(),false,false,o_LiveShowObject.getFrameStartOffset(),1.0f,0d,false,false);
					}
					o_PlayMedia.sendPlayStatus();
				}
			}

			notifyJingleViewListeners();
			LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles().refreshButtons();

			EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
		}

		@Override
		public void eventPlayPause(Play p_Play)
		{
			LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles().refreshButtons();

			EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
		}

		@Override
		public void eventPlayRewind(Play p_Play)
		{}

		@Override
		public void eventPlayFastForward(Play p_Play)
		{}

		@Override
		public void eventPlayFadePossibility(Play p_Play,boolean p_FadeInPossible,boolean p_FadeOutPossible,double p_FadeProgress)
		{
			EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
		}

		@Override
		public void eventPlayFadedIn(Play p_Play,boolean p_FadedIn,double p_FadeProgress)
		{
			EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
		}

		@Override
		public long eventPlayCheckRead(Play p_Play,long p_FrameStart,long p_FramesToRead)
		{
			// The requested frame count is returned unchanged, so this listener never limits how
			// much is read.
			return p_FramesToRead;
		}

		@Override
		public void eventEditModeOn(Play p_Play,boolean p_EditModeOn)
		{}

		@Override
		public void eventEditCursorSet(Play p_Play,long p_PlayCursor) //PlayListener
		{}

		@Override
		public void eventPlayCursorSet(Play p_Play,long p_PlayCursor) //PlayListener
		{}

		@Override
		public void eventPlayCursor(Play p_Play,long p_OldPlayCursor,long p_PlayCursor) //PlayListener
		{}

		@Override
		public void eventPlayClosing(Play p_Play) //PlayListener
		{}

		@Override
		public void eventPlayError(Play p_Play,Exception p_Exception,String p_Remark) //PlayListener
		{}

		@Override
		public void eventPlayTimelineEnd(Play p_Play) //PlayListener
		{}

		@Override
		public void eventPlayControlStatus(PlayControlPanel.PlayControlPanelStatus p_ControlPanelStatus) //PlayControlListener
		{
			// Frame-level listeners get the panel status before the view listeners are notified.
			notifyJinglePlayControlStatus(this,p_ControlPanelStatus);
			notifyJingleViewListeners();
		}

		@Override
		public String getJingleID()
		{
			return m_JingleViewID;
		}

		public void setJingleName(String p_Name)
		{
			// A null name is stored as an empty string. Nothing happens when no object is
			// attached.
			if (p_Name == null) p_Name = "";

			if (m_LiveShowObject == null) return;
			m_LiveShowObject.setName(p_Name);
		}

		@Override
		public String getJingleName()
		{
			// This never returns null, while the source name, source and effect name getters
			// return null without an object.
			if (m_LiveShowObject == null) return "";
			String stringName = m_LiveShowObject.getName();
			if (stringName == null) stringName = "";
			return stringName;
		}

		@Override
		public String getJingleSourceName()
		{
			if (m_LiveShowObject == null) return null;
			return m_LiveShowObject.getSourceName();
		}

		public Object getJingleSource()
		{
			if (m_LiveShowObject == null) return null;
			return m_LiveShowObject.getSource();
		}

		/**
		 * A null value, or one whose type does not fit the view kind, is ignored without notice.
		 */
		public void setJingleSource(Object p_Value)
		{
			if (m_LiveShowObject == null) return;
			if (p_Value == null) return;

			if (this instanceof SoundJingleView)
			{
				if (p_Value instanceof LiveShowSoundHD)
				{
					m_LiveShowObject.setSource(p_Value);
				}
			}
			else if (this instanceof DMXJingleView)
			{
				if (p_Value instanceof DMXScene)
				{
					m_LiveShowObject.setSource(p_Value);
				}
			}
			else if (this instanceof MediaJingleView)
			{
				if (p_Value instanceof MediaSource)
				{
					m_LiveShowObject.setSource(p_Value);
				}
			}
			else if (this instanceof SPITJingleView)
			{
				if (p_Value instanceof SPIT_Type_Interface)
				{
					// This cast assumes a SPIT jingle view always holds a LiveShowSPITObject. The
					// SPIT type is changed through the object instead of being set as the source.
					LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject)m_LiveShowObject;
					o_LiveShowSPITObject.changeSPIT_Type((SPIT_Type_Interface)p_Value);
				}
			}
		}

		public String getJingleEffectName()
		{
			if (m_LiveShowObject == null) return null;
			return m_LiveShowObject.getEffectName();
		}

		public PlayControlPanel.PlayControlPanelStatus getPlayControlPanelStatus()
		{
			if (m_PlayControlPanel == null) return null;
			return m_PlayControlPanel.getPlayControlPanelStatus();
		}

		@Override
		public void playStart()
		{
			// All play controls are no-ops until a control panel is attached.
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayStart();
		}

		@Override
		public void playStop()
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayStop();
		}

		@Override
		public void playPause()
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayPause();
		}

		public void playFadeIn()
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayFadeIn();
		}

		public void playFadeIn(boolean p_Dragged,double p_FadeFactor)
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayFadeIn(p_Dragged,p_FadeFactor);
		}

		@Override
		public void playFadeOut()
		{
			if (m_PlayControlPanel == null) return;
			// Fade out maps to the direct fade-out action of the panel, not to a timed one.
			m_PlayControlPanel.actionPlayFadeOutDirect();
		}

		public void playFade(double p_ValuePercent)
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionFade(p_ValuePercent);
		}

		public void playFastForward()
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayFastForward();
		}

		public void playRewind()
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayRewind();
		}

		public void createJingleRemoteObjects()
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObject;
			if (o_LiveShowObjectInterface == null) return;

			String stringID = o_LiveShowObjectInterface.getID();
			SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(stringID);
			// Commands are built only when no remote type is registered yet under this object ID,
			// so a repeated call adds nothing. The mouse actions below are created either way.
			if (o_SPIT_Type_Interface == null)
			{
				String stringTypeGroupName;
				if (o_LiveShowObjectInterface instanceof LiveShowSoundObject)
				{
					stringTypeGroupName = "Jingle Sound"; //TODO: Languages
				}
				else if (o_LiveShowObjectInterface instanceof LiveShowDMXObject)
				{
					stringTypeGroupName = "Jingle DMX"; //TODO: Languages
				}
				else if (o_LiveShowObjectInterface instanceof LiveShowMediaObject)
				{
					stringTypeGroupName = "Jingle Media"; //TODO: Languages
				}
				else if (o_LiveShowObjectInterface instanceof LiveShowSPITObject)
				{
					stringTypeGroupName = "Jingle Trigger"; //TODO: Languages
				}
				else
				{
					// Object kinds other than the four known ones get an empty group name.
					stringTypeGroupName = "";
				}

				o_SPIT_Type_Interface = SPITRemote.createServerRemoteSPIT_Type(stringID,stringTypeGroupName,o_LiveShowObjectInterface.getName(),false);
				SPITRemote.addRemoteSPIT_Type(o_SPIT_Type_Interface);

				// Every remote command ID is the object ID plus a two-letter suffix, e.g. "J7" +
				// "pl" gives "J7pl". removeJingleRemoteObjects looks them up by the same suffixes,
				// so a new command needs its suffix added in both places.
				SPIT_Object_Interface o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"pl",COMMAND_PLAY_NAME,(byte)0); //Play
				SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
				o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"pa",COMMAND_PAUSE_NAME,(byte)0); //Pause
				SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
				o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"st",COMMAND_STOP_NAME,(byte)0); //Stop
				SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
				o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"ps",COMMAND_PLAYSTOP_NAME,(byte)0); //Play/Stop
				SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);

				if (o_LiveShowObjectInterface instanceof LiveShowDMXObject)
				{
					o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"fi",COMMAND_FADEIN_NAME,(byte)0); //FadeIn
					SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
					o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"fo",COMMAND_FADEOUT_NAME,(byte)0); //FadeOut
					SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
					o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"ff",COMMAND_FADEINOUT_NAME,(byte)0); //FadeInOut
					SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
					// This is the only command created with value use 1. All the other commands
					// pass 0.
					o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"fa",COMMAND_FADE_NAME,(byte)1); //Direct Fade in/out
					SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
				}
				else
				{
					o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"pf",COMMAND_PLAYFADEOUT_NAME,(byte)0); //Play/Fadeout
					SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
				}
			}
			createRemoteMouseActions(o_LiveShowObjectInterface);
		}

		public SPIT_Object_Interface createJingleRemoteObjectCommand(LiveShowObjectInterface p_LiveShowObjectInterface,SPIT_Type_Interface p_SPIT_Type_Interface,String p_IDSuffix,String p_CommandName,byte p_ValueUse)
		{
			if (p_LiveShowObjectInterface == null) return null;
			if (p_SPIT_Type_Interface == null) return null;

			String stringID = p_LiveShowObjectInterface.getID() + p_IDSuffix;
			SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.createServerRemoteSPIT_Object(p_SPIT_Type_Interface,stringID,p_CommandName,p_ValueUse);
			if (o_SPIT_Object_Interface == null) return null;
			// The command spans the whole object, from frame 0 for the object's full frame length.
			o_SPIT_Object_Interface.setFrameStart(0L);
			o_SPIT_Object_Interface.setFrameLength(p_LiveShowObjectInterface.getFrameLength());
			// Remote triggers of this command are routed back to this view.
			o_SPIT_Object_Interface.setSPIT_Action_Interface(this,null);
			return o_SPIT_Object_Interface;
		}

		public void removeJingleRemoteObjects()
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObject;
			if (o_LiveShowObjectInterface == null) return;

			SPIT_Object_Interface o_SPIT_Object_Interface;

			// All nine suffixes are looked up for every object kind, including the ones that were
			// never created for it. A DMX jingle has no "pf", and the other kinds have no "fi",
			// "fo", "ff" or "fa".
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "ff");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "fo");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "fi");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "fa");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "ps");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "pf");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "st");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "pa");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "pl");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);

			SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(o_LiveShowObjectInterface.getID());
			// The type is removed after its commands, which is the reverse of the creation order.
			SPITRemote.removeRemoteSPIT_Type(o_SPIT_Type_Interface);

			removeRemoteMouseActions(o_LiveShowObjectInterface);
		}
		
		/**
		 * Registers remote actions for this object, keyed by its ID and an action name. Every
		 * object gets "actionPlayStop". DMX objects also get "actionFadeInOut" and the
		 * value-driven "actionFadet". All others get "actionPlayFadeOut". changeRemoteMouseActions
		 * and removeRemoteMouseActions look the actions up by the same names, so the strings must
		 * stay in step. A null object registers nothing.
		 */
		public void createRemoteMouseActions(LiveShowObjectInterface p_LiveShowObjectInterface) {
			
			ImageIcon o_ImageIcon = null;
			
			if (p_LiveShowObjectInterface == null) return;
			
			// The icon stays null for any type other than these four.
			if (p_LiveShowObjectInterface instanceof LiveShowSoundObject) o_ImageIcon = ((LiveShowSoundObject) p_LiveShowObjectInterface).getImageIcon();
			else if (p_LiveShowObjectInterface instanceof LiveShowDMXObject) o_ImageIcon = ((LiveShowDMXObject) p_LiveShowObjectInterface).getImageIcon();
			else if (p_LiveShowObjectInterface instanceof LiveShowMediaObject) o_ImageIcon = ((LiveShowMediaObject) p_LiveShowObjectInterface).getImageIcon();
			else if (p_LiveShowObjectInterface instanceof LiveShowSPITObject) o_ImageIcon = ((LiveShowSPITObject) p_LiveShowObjectInterface).getImageIcon();
			
			PlayRemoteActions.RemoteActionListener o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener() {
				@Override
				public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction, double p_Value) {
					
					// Registered under "actionPlayStop", but toggles between start and stop.
					actionPlayStartStop();
				}
			};
			
			PlayRemoteActions.RemoteAction o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener,
																  o_ImageIcon,
																  "Jingle",
																  "actionPlayStop",
																  p_LiveShowObjectInterface.getID(),
																  p_LiveShowObjectInterface.getName(),
																  0);
			
			if (p_LiveShowObjectInterface instanceof LiveShowDMXObject) {
				
				o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener() {
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction, double p_Value) {
						
						actionPlayFadeInOut();
					}
				};
				
				 o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener,
																		    o_ImageIcon,
																		    "Jingle",
																		    "actionFadeInOut",
																		    p_LiveShowObjectInterface.getID(),
																		    p_LiveShowObjectInterface.getName(),
																		    0);
				
				o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener() {
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction, double p_Value) {
						
						// Fade values that arrive before a play control panel exists are dropped.
						if (m_PlayControlPanel == null) return;

						boolean boolFadeProgressCaught = false;

						double doubleFadeProgress_Input = p_Value;
						double doubleFadeProgress_Jingle = m_PlayControlPanel.getFadeProgress();
						
						// Follow the remote value only once it has caught up with the current fade position
						if (doubleFadeProgress_Input > m_FadeProgress_DMXOld) {
							if (doubleFadeProgress_Input >= doubleFadeProgress_Jingle) {
								// Worked example: the jingle fade is at 0.50, the previous input
								// was 0.49 and the new input is 0.51. The input is rising, 0.51 >=
								// 0.50 and |0.49 - 0.50| = 0.01 < 0.02, so the fade follows. If
								// the previous input was 0.10, nothing happens, so a fader far
								// from the fade position cannot make it jump.
								if (Math.abs(m_FadeProgress_DMXOld - doubleFadeProgress_Jingle) < 0.02) {
									boolFadeProgressCaught = true;
								}
							}
						} else {
							if (doubleFadeProgress_Input <= doubleFadeProgress_Jingle) {
								if (Math.abs(m_FadeProgress_DMXOld - doubleFadeProgress_Jingle) < 0.02) {
									boolFadeProgressCaught = true;
								}
							}
						}
						
						// This is updated on every call, caught or not, so the next call compares
						// against the latest remote position. Moving it above the checks would
						// compare the input with itself.
						m_FadeProgress_DMXOld = doubleFadeProgress_Input;

						if (boolFadeProgressCaught) {
							playFade(p_Value);
						}
					}
				};
				
				o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener,
																		   o_ImageIcon,
																		   "Jingle",
																		   "actionFadet",
																		   p_LiveShowObjectInterface.getID(),
																		   p_LiveShowObjectInterface.getName(),
																		   0);
				
			} else {
				
				o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener() {
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction, double p_Value) {
						
						actionPlayStartFadeOut();
					}
				};

				 o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(o_RemoteActionListener,
																		    o_ImageIcon,
																		    "Jingle",
																		    "actionPlayFadeOut",
																		    p_LiveShowObjectInterface.getID(),
																		    p_LiveShowObjectInterface.getName(),
																		    0);
			}
		}
		
		/**
		 * Updates the source name shown on this object's existing remote actions. Actions that are
		 * not found are skipped.
		 */
		public void changeRemoteMouseActions(LiveShowObjectInterface p_LiveShowObjectInterface) {
			
			if (p_LiveShowObjectInterface == null) return;

			PlayRemoteActions.RemoteAction o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionPlayStop");
			
			if (o_RemoteMouseAction != null) o_RemoteMouseAction.setSourceName(p_LiveShowObjectInterface.getName());
			
			if (p_LiveShowObjectInterface instanceof LiveShowDMXObject) {
				
				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionFadeInOut");
				
				if (o_RemoteMouseAction != null) o_RemoteMouseAction.setSourceName(p_LiveShowObjectInterface.getName());

				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionFadet");
				
				if (o_RemoteMouseAction != null) o_RemoteMouseAction.setSourceName(p_LiveShowObjectInterface.getName());
				
			} else {
				
				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionPlayFadeOut");

				if (o_RemoteMouseAction != null) o_RemoteMouseAction.setSourceName(p_LiveShowObjectInterface.getName());
			}
		}
		
		/**
		 * Closes the same set of remote actions that createRemoteMouseActions registers for this
		 * object type.
		 */
		public void removeRemoteMouseActions(LiveShowObjectInterface p_LiveShowObjectInterface) {
			
			if (p_LiveShowObjectInterface == null) return;
			
			PlayRemoteActions.RemoteAction o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionPlayStop");
			
			if (o_RemoteMouseAction != null) o_RemoteMouseAction.close();
			
			if (p_LiveShowObjectInterface instanceof LiveShowDMXObject) {
				
				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionFadeInOut");
				
				if (o_RemoteMouseAction != null) o_RemoteMouseAction.close();
				
				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionFadet");
				
				if (o_RemoteMouseAction != null) o_RemoteMouseAction.close();
				
			} else {

				o_RemoteMouseAction = PlayRemoteActions.getRemoteAction(p_LiveShowObjectInterface.getID(), "actionPlayFadeOut");

				if (o_RemoteMouseAction != null) o_RemoteMouseAction.close();
			}
		}
		
		@Override
		public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface,
							    SPIT_ActionStatus p_SPIT_ActionStatus,
							    Object p_SPIT_Action_Object) {
		}
		
		@Override
		public void play(SPIT_Object_Interface p_SPIT_Object_Interface,
						 SPIT_ActionStatus p_SPIT_ActionStatus,
						 Object p_SPIT_Action_Object) {
			
			if (p_SPIT_Object_Interface == null) return;
			
			String stringObjectID = p_SPIT_Object_Interface.getID();
			
			// The last two characters of the ID select the command
			String stringCommandSuffix = stringObjectID.substring(stringObjectID.length() - 2, stringObjectID.length());
			
			stringObjectID = stringObjectID.substring(0, stringObjectID.length() - 2);
			
			LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObject;
			
			if (o_LiveShowObjectInterface == null) return;
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			double doubleFadeProgress_Input;

			if (p_SPIT_ActionStatus == null) doubleFadeProgress_Input = 0;
			else doubleFadeProgress_Input = p_SPIT_ActionStatus.getPlayValue() / 1000000d;

			// Any other suffix is ignored.
			switch (stringCommandSuffix) {
			
				case "pl": actionPlayStart(); break;
				case "pa": actionPlayPause(); break;
				case "st": actionPlayStop(); break;
				case "ps": actionPlayStartStop(); break;
				case "fi": actionPlayFadeIn(); break;
				case "fo": actionPlayFadeOut(); break;
				case "ff": actionPlayFadeInOut(); break;
				case "pf": actionPlayStartFadeOut(); break;
				
				case "fa": {
					
					boolean boolFadeProgressCaught = false;
					
					double doubleFadeProgress_Jingle = o_PlayControlPanel.getFadeProgress();
					
					// Follow the remote value only once it has caught up with the current fade position
					if (doubleFadeProgress_Input > m_FadeProgress_SPITOld) {
						if (doubleFadeProgress_Input >= doubleFadeProgress_Jingle) {
							// Same catch-up rule as the DMX fader, but with its own last value, so
							// a SPIT source and a DMX fader do not disturb each other's tracking.
							if (Math.abs(m_FadeProgress_SPITOld - doubleFadeProgress_Jingle) < 0.02) {
								boolFadeProgressCaught = true;
							}
						}
					} else {
						if (doubleFadeProgress_Input <= doubleFadeProgress_Jingle) {
							if (Math.abs(m_FadeProgress_SPITOld - doubleFadeProgress_Jingle) < 0.02) {
								boolFadeProgressCaught = true;
							}
						}
					}
					
					m_FadeProgress_SPITOld = doubleFadeProgress_Input;
					
					if (boolFadeProgressCaught) o_PlayControlPanel.actionFade(doubleFadeProgress_Input);
					
					break;
				}
			}

		}

		@Override
		public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface,
							SPIT_ActionStatus p_SPIT_ActionStatus,
							Object p_SPIT_Action_Object) {
		}
		
		/**
		 * Each action reads the panel field into a local once, so the null check and the call see
		 * the same panel even if the field is replaced in between.
		 */
		@Override
		public void actionPlayStart() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayStart();
		}
		
		@Override
		public void actionPlayPause() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayPause();
		}
		
		@Override
		public void actionPlayStop() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayStop();
		}
		
		@Override
		public void actionPlayStartStop() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayStartStop();
		}
		
		public void actionPlayFadeIn() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayFadeIn();
		}
		
		public void actionPlayFadeOut() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayFadeOut();
		}
		
		public void actionPlayStartFadeOut() {
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayStartFadeOut();
		}
		
		public void actionPlayFadeInOut() {
			
			PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
			
			if (o_PlayControlPanel == null) return;
			
			o_PlayControlPanel.actionPlayFadeInOut();
		}
		
		public void addJingleViewListener(JingleViewListener p_JingleViewListener) {
			
			if (p_JingleViewListener == null) return;
			
			// Duplicates are ignored, so each listener is notified at most once per change.
			synchronized (m_SyncJingleViewListeners) {
				if (m_JingleViewListeners.contains(p_JingleViewListener)) return;
				
				m_JingleViewListeners.add(p_JingleViewListener);
			}
		}
		
		public void removeJingleViewListener(JingleViewListener p_JingleViewListener) {
			
			if (p_JingleViewListener == null) return;
			
			synchronized (m_SyncJingleViewListeners) {
				m_JingleViewListeners.remove(p_JingleViewListener);
			}
		}
		
		public void clearJingleViewListeners() {
			
			synchronized (m_SyncJingleViewListeners) {
				m_JingleViewListeners.clear();
			}
		}
		
		public void notifyJingleViewListeners() {
			
			ArrayList<JingleViewListener> o_JingleViewListeners;
			
			// The snapshot is taken under the lock and the callbacks run outside it. A listener
			// can then add or remove listeners while being notified without a
			// ConcurrentModificationException or holding the lock.
			synchronized (m_SyncJingleViewListeners) {
				o_JingleViewListeners = new ArrayList<JingleViewListener>(m_JingleViewListeners.size());
				o_JingleViewListeners.addAll(m_JingleViewListeners);
			}
			
			for (int intJingleView = 0; intJingleView < o_JingleViewListeners.size(); intJingleView++) {
				JingleViewListener o_JingleViewListener = o_JingleViewListeners.get(intJingleView);
				
				o_JingleViewListener.eventJingleViewChanged(this);
			}
		}
    }

    /**
     * Notified with the view that changed.
     */
    public interface JingleViewListener
{
    void eventJingleViewChanged(JingleView p_ChangedJingleView);
}
	
	/**
	 * Table model for the jingle views. It sets up the row sorter, the row filter, the source
	 * editor and the renderers.
	 */
	public static class JingleViewTableModel extends TableAndListModel<JingleView> implements JingleViewListener,
																				    		  TableAndListModel.TableBehaviorListener {
		
		/**
		 * Must equal the number of column indices below, 0 through 13.
		 */
		public static final int COLUMNCOUNT = 14;
		
		public static final int COLUMNINDEX_PLAYREWIND = 0;
		public static final int COLUMNINDEX_PLAYSTARTPAUSE = 1;
		public static final int COLUMNINDEX_PLAYFADEIN = 2;
		public static final int COLUMNINDEX_PLAYFADEOUT = 3;
		public static final int COLUMNINDEX_PLAYSTOP = 4;
		public static final int COLUMNINDEX_JINGLENAME = 5;
		public static final int COLUMNINDEX_JINGLESOURCE = 6;
		public static final int COLUMNINDEX_JINGLESTART = 7;
		public static final int COLUMNINDEX_JINGLELENGTH = 8;
		public static final int COLUMNINDEX_JINGLEFADEIN = 9;
		public static final int COLUMNINDEX_JINGLEFADEOUT = 10;
		public static final int COLUMNINDEX_JINGLEEND = 11;
		public static final int COLUMNINDEX_JINGLEMEDIAZORDER = 12;
		public static final int COLUMNINDEX_JINGLEOBJECTSETTINGS = 13;
		
		@LiveLanguageString public static String COLUMN_JINGLENAME = "Name";
		@LiveLanguageString public static String COLUMN_JINGLESOURCE = "Source";
		@LiveLanguageString public static String COLUMN_JINGLESTART = "Start";
		@LiveLanguageString public static String COLUMN_JINGLELENGTH = "Duration";
		@LiveLanguageString public static String COLUMN_JINGLEFADEIN = "FadeIn";
		@LiveLanguageString public static String COLUMN_JINGLEFADEOUT = "FadeOut";
		@LiveLanguageString public static String COLUMN_JINGLEEND = "End";
		@LiveLanguageString public static String COLUMN_JINGLEPLAYREWIND = "";
		@LiveLanguageString public static String COLUMN_JINGLEPLAYSTARTPAUSE = "";
		@LiveLanguageString public static String COLUMN_JINGLEPLAYFADEIN = "";
		@LiveLanguageString public static String COLUMN_JINGLEPLAYFADEOUT = "";
		@LiveLanguageString public static String COLUMN_JINGLEPLAYSTOP = "";
		
		private TableRowSorter m_TableRowSorter;
		private JingleView_RowFilter m_JingleView_RowFilter;
		
		private final Object m_SyncObject = new Object();
		
		private JinglePanel m_JinglePanel;
		
		private TableAndListModel.TableCellEditorRenderer_ComboBox<MediaSource> m_TableCellEditorRenderer_ComboBox_MediaSPIT;
		
		private TableAndListModel.ListModelWrapper m_ListModelWrapper_MediaImageText;
		private TableAndListModel.ListModelWrapper m_ListModelWrapper_SPIT_Type;
		
		private JingleSourceListRenderer m_JingleSourceListRenderer;
		
		public JingleViewTableModel(JinglePanel p_JinglePanel) {
			
			super(false);
			
			m_JinglePanel = p_JinglePanel;
			
			initMembers();
			
			LiveLanguage.addLanguageListener(this, null);
		}

		private void initMembers() {
			
			m_JingleView_RowFilter = new JingleView_RowFilter(this);
			
			m_TableRowSorter = new TableRowSorter<JingleViewTableModel>(this);
			
			// Time columns sort by time value and the z-order column sorts as an integer. The
			// button columns (0 to 4) and the settings column have no comparator, so
			// TableRowSorter uses its default ordering for them.
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLENAME, TableAndListModel.getStringComparator_Normal());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLESOURCE, new JingleSource_Comparator());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLESTART, TableAndListModel.getStringComparator_Time());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLELENGTH, TableAndListModel.getStringComparator_Time());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLEFADEIN, TableAndListModel.getStringComparator_Time());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLEFADEOUT, TableAndListModel.getStringComparator_Time());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLEEND, TableAndListModel.getStringComparator_Time());
			m_TableRowSorter.setComparator(COLUMNINDEX_JINGLEMEDIAZORDER, TableAndListModel.getStringComparator_Integer());

			m_TableCellEditorRenderer_ComboBox_MediaSPIT = new TableAndListModel.TableCellEditorRenderer_ComboBox<MediaSource>();
			// The source combo box opens only on a double click, so a single click just selects
			// the row.
			m_TableCellEditorRenderer_ComboBox_MediaSPIT.setClickCountToStart(2);
			
			m_ListModelWrapper_MediaImageText = MediaSource.s_MediaSourcetListModel_ImageText.createListModelWrapper();
			m_ListModelWrapper_SPIT_Type = SPIT_Type.s_SPITTypeListModel.createListModelWrapper();
			
			m_JingleSourceListRenderer = new JingleSourceListRenderer();
		}
		
		/**
		 * Orders sources by display name, ignoring case. DMX scenes use the scene name, sound
		 * files use the file name, SPIT types use the type name and media clients use the file
		 * name. The checks run in this order, so an object matching more than one type takes the
		 * first name. Unrecognised objects, nulls and sounds without a file compare as an empty
		 * name.
		 */
		public static class JingleSource_Comparator implements Comparator<Object> {

			@Override
			public int compare(Object o1, Object o2) {
				
				String string1 = "";
				String string2 = "";
				
				if (o1 instanceof DMXScene) string1 = ((DMXScene) o1).getName();
				else
				if (o1 instanceof LiveShowSoundHD) {
					
					File o_File = ((LiveShowSoundHD) o1).getSoundFile();
					
					if (o_File != null) string1 = o_File.getName();
				}
				else
				if (o1 instanceof SPIT_Type_Interface) string1 = ((SPIT_Type_Interface) o1).getName();
				else 
				if (o1 instanceof MediaSource_Client) string1 = ((MediaSource_Client) o1).getFileName();
				
				if (o2 instanceof DMXScene) string2 = ((DMXScene) o2).getName();
				else
				if (o2 instanceof LiveShowSoundHD) {
					
					File o_File = ((LiveShowSoundHD) o2).getSoundFile();
					
					if (o_File != null) string2 = o_File.getName();
				}
				else
				if (o2 instanceof SPIT_Type_Interface) string2 = ((SPIT_Type_Interface) o2).getName();
				else 
				if (o2 instanceof MediaSource_Client) string2 = ((MediaSource_Client) o2).getFileName();
				
				// The comparison is case-insensitive, so names that differ only in case compare
				// equal, and the sorter keeps their model order.
				return string1.compareToIgnoreCase(string2);
			}
			
		}

        /**
         * Configures width, editor, renderer and mouse handling for each column by position, and
         * does nothing for a null table. Expected layout: 0 rewind, 1 start, 2 fade in, 3 fade
         * out, 4 stop, 5 name, 6 source, 7 to 11 times, 12 Z-Order, 13 edit.
         */
        public void finishJTable(JTable p_JTable) {
            if (p_JTable == null) {
                return;
            }
            super.finishJTable(p_JTable, m_TableRowSorter, m_JingleView_RowFilter);
            TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
            p_JTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
            p_JTable.setRowHeight(24);
            TableColumn o_TableColumn;
            { //JingleCardName
                o_TableColumn = o_TableColumnModel.getColumn(5);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(120);
                    TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new JingleName_CellRenderer(this);
                    o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
                    o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                    o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
                }
            }
            { //JingleSource
                o_TableColumn = o_TableColumnModel.getColumn(6);
                if (o_TableColumn != null) {
                    o_TableColumn = o_TableColumnModel.getColumn(6);
                    o_TableColumn.setPreferredWidth(140);
                    o_TableColumn.setResizable(true);
                }
                // The source editor depends on the panel type. For any other panel type the column
                // only gets its width.
                if (m_JinglePanel instanceof SoundJinglePanel) {
                    if (o_TableColumn != null) {
                        TableAndListModel.TableCellEditorRenderer_ComboBox<LiveShowSoundHD> o_TableCellEditorRenderer_ComboBox = new TableAndListModel.TableCellEditorRenderer_ComboBox();
                        o_TableCellEditorRenderer_ComboBox.setComboBoxModel(LiveShowSoundHD.s_SoundHDListModel.createListModelWrapper());
                        o_TableCellEditorRenderer_ComboBox.setListCellRenderer(m_JingleSourceListRenderer);
                        o_TableColumn.setCellEditor(o_TableCellEditorRenderer_ComboBox);
                        o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_ComboBox);
                        o_TableCellEditorRenderer_ComboBox.setToolTipText_Automatic(2);
                        o_TableCellEditorRenderer_ComboBox.setToolTipTextAt(false, true);
                    }
                } else if (m_JinglePanel instanceof DMXJinglePanel) {
                    if (o_TableColumn != null) {
                        TableAndListModel.TableCellEditorRenderer_ComboBox<DMXScene> o_TableCellEditorRenderer_ComboBox = new TableAndListModel.TableCellEditorRenderer_ComboBox();
                        // DMX scene cells need a double click to open the editor.
                        o_TableCellEditorRenderer_ComboBox.setClickCountToStart(2);
                        o_TableCellEditorRenderer_ComboBox.setComboBoxModel(DMXScene.getDMXSceneListModel().createListModelWrapper());
                        o_TableCellEditorRenderer_ComboBox.setListCellRenderer(m_JingleSourceListRenderer);
                        o_TableColumn.setCellEditor(o_TableCellEditorRenderer_ComboBox);
                        o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_ComboBox);
                        o_TableCellEditorRenderer_ComboBox.setToolTipText_Automatic(2);
                        o_TableCellEditorRenderer_ComboBox.setToolTipTextAt(false, true);
                    }
                } else if (m_JinglePanel instanceof MediaJinglePanel) {
                    // Media panels reuse the model's own combo box field instead of building a new
                    // one, so that field must be assigned before finishJTable runs for a media
                    // panel.
                    if (o_TableColumn != null) {
                        m_TableCellEditorRenderer_ComboBox_MediaSPIT.setListCellRenderer(m_JingleSourceListRenderer);
                        o_TableColumn.setCellEditor(m_TableCellEditorRenderer_ComboBox_MediaSPIT);
                        o_TableColumn.setCellRenderer(m_TableCellEditorRenderer_ComboBox_MediaSPIT);
                        m_TableCellEditorRenderer_ComboBox_MediaSPIT.setToolTipText_Automatic(2);
                        m_TableCellEditorRenderer_ComboBox_MediaSPIT.setToolTipTextAt(false, true);
                    }
                }
            }
            { //Time
                // Columns 7 to 10 share the same fixed-width time editor setup, and negative times
                // are not allowed.
                o_TableColumn = o_TableColumnModel.getColumn(7);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(90);
                    o_TableColumn.setMinWidth(90);
                    o_TableColumn.setMaxWidth(90);
                    o_TableColumn.setResizable(false);
                    TableAndListModel.TableCellEditorRenderer_Time o_TableCellEditorRenderer_Time = new TableAndListModel.TableCellEditorRenderer_Time();
                    o_TableCellEditorRenderer_Time.setAllowNegativeTime(false);
                    o_TableCellEditorRenderer_Time.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_Time.setToolTipTextAt(false, true);
                    o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Time);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Time);
                }
            }
            { //Time
                o_TableColumn = o_TableColumnModel.getColumn(8);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(90);
                    o_TableColumn.setMinWidth(90);
                    o_TableColumn.setMaxWidth(90);
                    o_TableColumn.setResizable(false);
                    TableAndListModel.TableCellEditorRenderer_Time o_TableCellEditorRenderer_Time = new TableAndListModel.TableCellEditorRenderer_Time();
                    o_TableCellEditorRenderer_Time.setAllowNegativeTime(false);
                    o_TableCellEditorRenderer_Time.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_Time.setToolTipTextAt(false, true);
                    o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Time);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Time);
                }
            }
            { //Time
                o_TableColumn = o_TableColumnModel.getColumn(9);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(70);
                    o_TableColumn.setMinWidth(70);
                    o_TableColumn.setMaxWidth(70);
                    o_TableColumn.setResizable(false);
                    TableAndListModel.TableCellEditorRenderer_Time o_TableCellEditorRenderer_Time = new TableAndListModel.TableCellEditorRenderer_Time();
                    o_TableCellEditorRenderer_Time.setAllowNegativeTime(false);
                    o_TableCellEditorRenderer_Time.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_Time.setToolTipTextAt(false, true);
                    o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Time);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Time);
                }
            }
            { //Time
                o_TableColumn = o_TableColumnModel.getColumn(10);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(70);
                    o_TableColumn.setMinWidth(70);
                    o_TableColumn.setMaxWidth(70);
                    o_TableColumn.setResizable(false);
                    TableAndListModel.TableCellEditorRenderer_Time o_TableCellEditorRenderer_Time = new TableAndListModel.TableCellEditorRenderer_Time();
                    o_TableCellEditorRenderer_Time.setAllowNegativeTime(false);
                    o_TableCellEditorRenderer_Time.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_Time.setToolTipTextAt(false, true);
                    o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Time);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Time);
                }
            }
           { //Time, display only
                // No editor is set on this column, unlike columns 7 to 10.
                o_TableColumn = o_TableColumnModel.getColumn(11);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(90);
                    o_TableColumn.setMinWidth(90);
                    o_TableColumn.setMaxWidth(90);
                    o_TableColumn.setResizable(false);
                    TableAndListModel.TableCellEditorRenderer_Time o_TableCellEditorRenderer_Time = new TableAndListModel.TableCellEditorRenderer_Time();
                    o_TableCellEditorRenderer_Time.setAllowNegativeTime(false);
                    o_TableCellEditorRenderer_Time.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_Time.setToolTipTextAt(false, true);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Time);
                }
            }
            //TableBehavior
            TableAndListModel.TableBehavior o_TableBehavior = new TableAndListModel.TableBehavior(p_JTable, this);
            // One play renderer instance is shared by the five button columns 0 to 4.
            JIngleTable_PlayRenderer o_JingleTable_PlayRenderer = new JIngleTable_PlayRenderer();
            { //REWIND
                o_TableColumn = o_TableColumnModel.getColumn(0);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    o_TableColumn.setCellRenderer(o_JingleTable_PlayRenderer);
                }
                // The excluded columns 0 to 4 and 13 are exactly the columns excludedMouseEvent
                // acts on. A new button column needs both an entry here and a case there.
                o_TableBehavior.addMouseExcludedColumn(0, false);
            }
            { //START
                o_TableColumn = o_TableColumnModel.getColumn(1);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    o_TableColumn.setCellRenderer(o_JingleTable_PlayRenderer);
                }
                o_TableBehavior.addMouseExcludedColumn(1, false);
            }
            { //FADE IN
                o_TableColumn = o_TableColumnModel.getColumn(2);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    o_TableColumn.setCellRenderer(o_JingleTable_PlayRenderer);
                }
                o_TableBehavior.addMouseExcludedColumn(2, false);
            }
            { //FADE OUT
                o_TableColumn = o_TableColumnModel.getColumn(3);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    o_TableColumn.setCellRenderer(o_JingleTable_PlayRenderer);
                }
                o_TableBehavior.addMouseExcludedColumn(3, false);
            }
            { //STOP
                o_TableColumn = o_TableColumnModel.getColumn(4);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    o_TableColumn.setCellRenderer(o_JingleTable_PlayRenderer);
                }
                o_TableBehavior.addMouseExcludedColumn(4, false);
            }
            { //JINGLECARDXEDIT
                o_TableColumn = o_TableColumnModel.getColumn(13);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    SwingModelPackage.TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new SwingModelPackage.TableAndListModel.TableCellEditorRenderer_String();
                    o_TableCellEditorRenderer_String.setIcon(s_ImageIcon_Edit_24);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
                }
                o_TableBehavior.addMouseExcludedColumn(13, false);
            }
            { //Z-Order
                // Z-Order is handled last because removeColumn shifts the column-model positions
                // of every later column. Removing column 12 earlier would make getColumn(13) miss
                // the edit column. Column 12 is kept only for media panels.
                o_TableColumn = o_TableColumnModel.getColumn(12);
                if (o_TableColumn != null) {
                    if (false == ((m_JinglePanel instanceof MediaJinglePanel))) {
                        p_JTable.removeColumn(o_TableColumn);
                    } else {
                        o_TableColumn.setPreferredWidth(50);
                        o_TableColumn.setMinWidth(50);
                        o_TableColumn.setMaxWidth(50);
                        o_TableColumn.setResizable(false);
                        SwingModelPackage.TableAndListModel.TableCellEditorRenderer_Integer o_TableCellEditorRenderer_Integer = new SwingModelPackage.TableAndListModel.TableCellEditorRenderer_Integer();
                        // Negative values are allowed because a negative Z-Order places the media
                        // in front of all timeline media, as TOOLTIP_MEDIA_ZORDER states.
                        o_TableCellEditorRenderer_Integer.setAllowNegativeNumbers(true);
                        o_TableCellEditorRenderer_Integer.setToolTipText(TOOLTIP_MEDIA_ZORDER);
                        o_TableCellEditorRenderer_Integer.setToolTipTextAt(true, true);
                        o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Integer);
                        o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Integer);
                        SwingModelPackage.TableAndListModel.TableCellHeaderRenderer o_TableCellHeaderRenderer = new SwingModelPackage.TableAndListModel.TableCellHeaderRenderer();
                        o_TableCellHeaderRenderer.setIcon(MediaJingleView.ICON_MEDIAZORDER_24);
                        o_TableCellHeaderRenderer.setToolTipText("Z-Order");
                        o_TableCellHeaderRenderer.setToolTipTextAt(true, true);
                        p_JTable.getTableHeader().setComponentPopupMenu(PopUpToolTip.getSelfReference());
                        o_TableColumn.setHeaderRenderer(o_TableCellHeaderRenderer);
                    }
                }
            }
        }
        /**
         * Model cell of the last button-1 press, -1 until the first press.
         */
        private int m_ExcludedMousePressedRow = -1;
        private int m_ExcludedMousePressedColumn = -1;
        /**
         * Y anchor for fade dragging, and whether the current press has already produced a drag
         * step.
         */
        private int m_LastY_Fade;
        private boolean m_Dragged_Fade = false;

        /**
         * True only when the release lands on the same model cell as the last button-1 press, so
         * pressing one button and releasing over another does nothing. Both fields stay -1 until
         * the first press.
         */
        private boolean checkDoAction(int p_RowModel, int p_ColumnModel) {
            if (m_ExcludedMousePressedRow == p_RowModel && m_ExcludedMousePressedColumn == p_ColumnModel) {
                return true;
            }
            return false;
        }

        //Implements TableBehaviorListener
        @Override
        public void excludedMouseEvent(MouseEvent p_MouseEvent, JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value) {
            JingleView o_JingleView = this.getJingleView(p_RowModel);
            // A press only records the cell and Y position and clears the drag flag. Actions
            // happen on release. The press is recorded even when the row has no JingleView.
            if (p_MouseEvent.getID() == MouseEvent.MOUSE_PRESSED && p_MouseEvent.getButton() == MouseEvent.BUTTON1) {
                m_ExcludedMousePressedRow = p_RowModel;
                m_ExcludedMousePressedColumn = p_ColumnModel;
                m_LastY_Fade = p_MouseEvent.getY();
                m_Dragged_Fade = false;
            } else if (p_MouseEvent.getID() == MouseEvent.MOUSE_RELEASED && p_MouseEvent.getButton() == MouseEvent.BUTTON1) {
                if (o_JingleView == null) {
                    return;
                }
                // Without a status no button can act, so the release is dropped.
                PlayControlPanel.PlayControlPanelStatus o_PlayControlPanelStatus = o_JingleView.getPlayControlPanelStatus();
                if (o_PlayControlPanelStatus == null) {
                    return;
                }
                switch (p_ColumnModel) {
                    case 0:
                        if (false == checkDoAction(p_RowModel, p_ColumnModel)) {
                            return;
                        }
                        if (o_PlayControlPanelStatus.getRewindEnabled()) {
                            o_JingleView.playRewind();
                        }
                        break;
                    case 1:
                        if (false == checkDoAction(p_RowModel, p_ColumnModel)) {
                            return;
                        }
                        // Column 1 toggles: it starts when starting is enabled, otherwise it
                        // pauses if pausing is enabled.
                        if (o_PlayControlPanelStatus.getStartEnabled()) {
                            o_JingleView.playStart();
                        } else if (o_PlayControlPanelStatus.getPauseEnabled()) {
                            o_JingleView.playPause();
                        }
                        break;
                    case 2:
                        // After a drag, the release on the fade-in button only clears the drag
                        // flag, so the drag does not also start a full fade in.
                        if (m_Dragged_Fade) {
                            m_Dragged_Fade = false;
                            return;
                        }
                        if (false == checkDoAction(p_RowModel, p_ColumnModel)) {
                            return;
                        }
                        if (o_PlayControlPanelStatus.getFadeInEnabled()) {
                            o_JingleView.playFadeIn();
                        }
                        break;
                    case 3:
                        if (false == checkDoAction(p_RowModel, p_ColumnModel)) {
                            return;
                        }
                        // The fade-out column does not look at the drag flag, so a release on the
                        // same fade-out cell fades out even after a drag. The flag is cleared
                        // afterwards.
                        if (o_PlayControlPanelStatus.getFadeOutEnabled() || o_PlayControlPanelStatus.getFadeOutDirectEnabled()) {
                            o_JingleView.playFadeOut();

                        }
                        m_Dragged_Fade = false;
                        break;
                    case 4:
                        if (false == checkDoAction(p_RowModel, p_ColumnModel)) {
                            return;
                        }
                        if (o_PlayControlPanelStatus.getStopEnabled()) {
                            o_JingleView.playStop();
                        }
                        break;
                    // The edit column opens the settings on any button-1 release, without the
                    // press check that the play buttons use.
                    case 13:
                        if (m_JinglePanel != null) {
                            m_JinglePanel.showJingleViewSettings(o_JingleView);
                        }
                        break;
                    default:
                        break;
                }

            } else if (p_MouseEvent.getID() == MouseEvent.MOUSE_DRAGGED) {
                // Drags act only on DMX jingles and only in the two fade columns. All other drags
                // are ignored.
                if (o_JingleView == null) {
                    return;
                }
                if (o_JingleView instanceof DMXJingleView) {
                    switch (p_ColumnModel) {
                        case 2:
                        case 3:
                            // Dragging vertically on the fade buttons fades a DMX jingle step by step
                            int intYDiff = m_LastY_Fade - p_MouseEvent.getY();
                            // No movement relative to the anchor sends nothing.
                            if (intYDiff == 0) {
                                return;
                            }
                            // Before the first step the pointer must move at least 5 pixels, and
                            // that first step is always exactly one unit. Example: pressed at
                            // y=100 and dragged to y=94 gives a difference of 6, so one step of
                            // 1/255 is sent and the anchor becomes 93.
                            if (false == m_Dragged_Fade) {
                                if (Math.abs(intYDiff) < 5) {
                                    return;
                                }
                                if (intYDiff < 0) {
                                    intYDiff = -1;
                                    m_LastY_Fade = p_MouseEvent.getY() + 1;
                                } else {
                                    intYDiff = 1;
                                    m_LastY_Fade = p_MouseEvent.getY() - 1;
                                }
                            }
                            // Later steps are not clamped and m_LastY_Fade is not moved again, so
                            // each later event sends the full distance from the anchor. From
                            // anchor 93, a drag to y=90 sends 3/255 with the first argument false.
                            // Moving up (smaller y) gives positive values and moving down gives
                            // negative ones.
                            o_JingleView.playFadeIn(!m_Dragged_Fade, (double) intYDiff / 255.0);
                            m_Dragged_Fade = true;
                            break;
                        default:
                            break;
                    }
                }

            }

        }

        /**
         * Ignored when no row filter exists.
         */
        public void filter(String p_FilterString) {
            if (m_JingleView_RowFilter != null) {
                m_JingleView_RowFilter.setFilterString(p_FilterString);
            }
        }

        public JingleView_RowFilter getJingleView_RowFilter() {
            return m_JingleView_RowFilter;
        }

        //Implements JingleViewListener
        @Override
        public void eventJingleViewChanged(JingleView p_JingleView) {
            // Refreshes the row of the changed view.
            changedElement(p_JingleView);
        }

        public boolean contains(String p_ID) {
            if (p_ID == null) {
                return false;
            }
            JingleView o_JingleView = getJingleView(p_ID);
            if (o_JingleView == null) {
                return false;
            }
            return true;
        }

        /**
         * Returns the first view whose ID equals p_ID, skipping null entries, or null if none
         * matches. With duplicate IDs the earliest row wins. p_ID must not be null once the list
         * holds a non-null view, which contains checks first.
         */
        public JingleView getJingleView(String p_ID) {
            synchronized (m_SyncObject) {
                for (int intJingle = 0; intJingle < size(); intJingle++) {
                    JingleView o_JingleView = super.get(intJingle);
                    if (o_JingleView == null) {
                        continue;
                    }
                    if (false == p_ID.equals(o_JingleView.getJingleID())) {
                        continue;
                    }
                    return o_JingleView;
                }
            }
            return null;
        }

        public boolean addJingleView(JingleView p_JingleView) {
            if (p_JingleView == null) {
                return false;
            }
            boolean boolAdded = false;
            synchronized (m_SyncObject) {
                // The listener is added only when the add succeeded, and removed only when the
                // remove succeeded, so registration follows list membership.
                boolAdded = super.add(p_JingleView);
                if (boolAdded) {
                    p_JingleView.addJingleViewListener(this);
                }
            }
            return boolAdded;
        }

        public boolean removeJingleView(JingleView p_JingleView) {
            if (p_JingleView == null) {
                return false;
            }
            boolean boolRemoved = false;
            synchronized (m_SyncObject) {
                boolRemoved = super.remove(p_JingleView);
                if (boolRemoved) {
                    p_JingleView.removeJingleViewListener(this);
                }
            }
            return boolRemoved;
        }

        public void addSelectedJingleView(JTable p_JTable, JingleView p_JingleView) {
            if (p_JTable == null) {
                return;
            }
            if (p_JingleView == null) {
                return;
            }
            synchronized (m_SyncObject) {
                super.addSelectedElement(p_JTable, p_JingleView);
            }
        }

        public void removeSelectedJingleView(JTable p_JTable, JingleView p_JingleView) {
            if (p_JTable == null) {
                return;
            }
            if (p_JingleView == null) {
                return;
            }
            synchronized (m_SyncObject) {
                super.removeSelectedElement(p_JTable, p_JingleView);
            }
        }

        /**
         * Negative indices give null. All other indices go straight to the list.
         */
        public JingleView getJingleView(int p_Index) {
            if (p_Index < 0) {
                return null;
            }
            synchronized (m_SyncObject) {
                return super.get(p_Index);
            }
        }

        @Override
        public int getColumnCount()
        {
            // Must stay equal to the number of cases 0 to 13 in getColumnName, getValue,
            // isCellEditable and setValue.
            return 14;
        }

        @Override
        public String getColumnName(int col) 
        {
            switch (col) 
            {
            case 0:
                return COLUMN_JINGLEPLAYREWIND;
            case 1:
                return COLUMN_JINGLEPLAYSTARTPAUSE;
            case 2:
                return COLUMN_JINGLEPLAYFADEIN;
            case 3:
                return COLUMN_JINGLEPLAYFADEOUT;
            case 4:
                return COLUMN_JINGLEPLAYSTOP;
            case 5:
                return COLUMN_JINGLENAME;
            case 6:
                return COLUMN_JINGLESOURCE;
            case 7:
                return COLUMN_JINGLESTART;
            case 8:
                return COLUMN_JINGLELENGTH;
            case 9:
                return COLUMN_JINGLEFADEIN;
            case 10:
                return COLUMN_JINGLEFADEOUT;
            case 11:
                return COLUMN_JINGLEEND;
           
            // Column 12 holds the media Z order, and column 13 is always empty.
            case 12:
                return ""; // Z order
            case 13:
                return "";
            default:
                return "";
            }
        }
        
        @Override
        public Object getValue(JingleView p_JingleView,int columnIndex)
        {
            String stringValue = "";

            // The whole read runs under the lock shared with setValue.
            synchronized(m_SyncObject)
            {
                if (p_JingleView == null)
                {
                    return stringValue;
                }

                switch(columnIndex)
                {
                    // Columns 0 to 4 return the view itself, not text, so the play renderer can
                    // read its play control panel status.
                    case 0:
                        return p_JingleView;
                    case 1:
                        return p_JingleView;
                    case 2:
                        return p_JingleView;
                    case 3:
                        return p_JingleView;
                    case 4:
                        return p_JingleView;

                    case 5:
                        stringValue = p_JingleView.getJingleName();
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;
                    case 6: 
                        return p_JingleView.getJingleSource();
                    case 7:
                        // Frame counts become time strings at the default audio format's frame
                        // rate. At a rate of 48000, 96000 frames is two seconds.
                        stringValue = DocumentFilter_Time.getTimeStringFromFrames(p_JingleView.getFrameStart(),(int) SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;
                    case 8:
                        stringValue = DocumentFilter_Time.getTimeStringFromFrames(p_JingleView.getFrameLength(),(int) SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;
                    case 9:
                        stringValue = DocumentFilter_Time.getTimeStringFromFrames(p_JingleView.getFrameFadeInLength(),(int) SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;
                    case 10:
                        stringValue = DocumentFilter_Time.getTimeStringFromFrames(p_JingleView.getFrameFadeOutLength(),(int) SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;
                    case 11:
                        stringValue = DocumentFilter_Time.getTimeStringFromFrames(p_JingleView.getFrameEnd(),(int) SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;

                    // Z order is shown only for media rows that have a media object; every other
                    // row shows an empty string.
                    case 12: 
                        stringValue = "";
                        if (p_JingleView instanceof MediaJingleView)
                        {
                            LiveShowMediaObject o_LiveShowMediaObject = ((MediaJingleView)p_JingleView).getLiveShowMediaObject();
                            if (o_LiveShowMediaObject != null)
                            {
                                stringValue = String.valueOf(o_LiveShowMediaObject.getMediaZOrder());
                            }
                        }
                        break;
                    case 13: 
                        stringValue = "";
                        break;

                    default:
                        break;
                }

                return stringValue;
            }
        }

        @Override
        public boolean isCellEditable(int row, int col) 
        {
            switch (col) 
            {
                case 0:
                    return false;
                case 1:
                    return false;
                case 2:
                    return false;
                case 3:
                    return false;
                case 4:
                    return false;
                case 5:
                    return true;
                case 6:
                    // Source editing depends on the panel kind: never for sound, always for DMX,
                    // and per row for media.
                    if (m_JinglePanel instanceof SoundJinglePanel)
                    {
                        return false;
                    }
                    else if (m_JinglePanel instanceof DMXJinglePanel)
                    {
                        return true;
                    }
                    else if (m_JinglePanel instanceof MediaJinglePanel)
                    {
                        JingleView o_JingleView = getJingleView(row);
                        if (o_JingleView == null)
                        {
                            return false;
                        }                            
                            
                        if (o_JingleView instanceof MediaJingleView)
                        {
                            int intMediaType = ((MediaJingleView)o_JingleView).getMediaType();
                            if (intMediaType == -1)
                            {
                                return false;
                            }
                            // Before answering, this check also swaps the combo box model so the
                            // editor that opens next lists image and text sources, not SPIT types.
                            // Type -1 returns before the swap, while type 1002 (the type the
                            // source list draws with the video icon) swaps and still refuses the
                            // edit.
                            m_TableCellEditorRenderer_ComboBox_MediaSPIT.setComboBoxModel(m_ListModelWrapper_MediaImageText);
                            if (intMediaType == 1002)
                            {
                                return false;
                            }
                            return true;
                        }
                        else if (o_JingleView instanceof SPITJingleView)
                        {
                            // SPIT rows get the SPIT type list in the shared combo box editor, so
                            // the model must be set here on every check, not once.
                            m_TableCellEditorRenderer_ComboBox_MediaSPIT.setComboBoxModel(m_ListModelWrapper_SPIT_Type);
                            return true;
                        }
                        return false;
                    }
                    else
                    {
                        return false;
                    }
                case 7:
                    return true;
                case 8:
                    return true;
                case 9:
                    return true;
                case 10:
                    return true;
                // The end time is shown but not editable, and setValue has no case for it.
                case 11:
                    return false;
                // Z order can be edited only on media rows, matching the only rows for which
                // setValue writes it.
                case 12:
                { 
                    JingleView o_JingleView = getJingleView(row);
                    if (o_JingleView == null)
                    {
                        return false;
                    }
                    
                    if (o_JingleView instanceof MediaJingleView)
                    {
                        return true;
                    }
                    return false;
                    
                }
                case 13:
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void setValue(JingleView p_JingleView,Object value, int col) 
        {
            // The lock covers only the null check; the writes below run outside it.
            synchronized(m_SyncObject)
            {
               if (p_JingleView == null) 
               {
                   return;
               }
            }
            
            float floatFrameRate = SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate();
            
            switch(col) 
            {
            case 5:
                String stringValue = (String) value;
                p_JingleView.setJingleName(stringValue);
                break;
            case 6: 
                
                // The new source is passed on unchanged. On a media panel only media and SPIT rows
                // take it; other rows ignore the edit.
                if (m_JinglePanel instanceof SoundJinglePanel)
                {
                    p_JingleView.setJingleSource(value);
                }
                else if (m_JinglePanel instanceof DMXJinglePanel)
                {
                    p_JingleView.setJingleSource(value);
                }
                else if (m_JinglePanel instanceof MediaJinglePanel)
                {
                    if (p_JingleView instanceof MediaJingleView)
                    {
                        p_JingleView.setJingleSource(value);
                    }
                    else if (p_JingleView instanceof SPITJingleView)
                    {
                        p_JingleView.setJingleSource(value);
                    }
                }

                break; 
            case 7:
                stringValue = (String) value;
                // Parsed with the same default audio format frame rate that getValue uses to
                // format this column.
                long longFrame = DocumentFilter_Time.getFramesFromTimeString(stringValue,floatFrameRate);
                p_JingleView.setFrameStart(longFrame);
                break;
            case 8:
                stringValue = (String) value;
                longFrame = DocumentFilter_Time.getFramesFromTimeString(stringValue,floatFrameRate);
                p_JingleView.setFrameLength(longFrame);
                break;
            case 9:
                stringValue = (String) value;
                longFrame = DocumentFilter_Time.getFramesFromTimeString(stringValue,floatFrameRate);
                p_JingleView.setFrameFadeInLength(longFrame);
                break;
            case 10:
                stringValue = (String) value;
                longFrame = DocumentFilter_Time.getFramesFromTimeString(stringValue,floatFrameRate);
                p_JingleView.setFrameFadeOutLength(longFrame);
                break;
            case 12:
                stringValue = (String) value;
                if (p_JingleView instanceof MediaJingleView)
                {
                    LiveShowMediaObject o_LiveShowMediaObject = ((MediaJingleView)p_JingleView).getLiveShowMediaObject();
                    if (o_LiveShowMediaObject != null)
                    {
                        try
                        {
                            // Text that does not parse as an int is dropped and the Z order keeps
                            // its old value.
                            o_LiveShowMediaObject.setMediaZOrder(Integer.parseInt(stringValue));
                        }
                        catch (Exception ex)
                        {
                        }                        
                    }
                }
                break;
            }
        }
	}
    
    /**
     * Draws the play button icons for columns 0 to 4 from the row's play control panel status. A
     * row without a panel or status gets an empty cell.
     */
    public static class JIngleTable_PlayRenderer extends DefaultTableCellRenderer
    {
        public static Dimension BUTTON_SIZE = new Dimension(16,16);

        // Constructor
        public JIngleTable_PlayRenderer()
        {
            // Init swing components
            initComponents();
        }

        private void initComponents()
        {
            // Nothing to do for the moment
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) 
        {
            PlayControlPanel.PlayControlPanelStatus o_PlayControlPanelStatus = null;
            Color o_Background = null;
            Color o_Foreground = null;

            if (isSelected)
            {
                if (hasFocus)
                {
                    // Focus
                    o_Background = UIManager.getColor("Table.selectionBackground");
                    o_Foreground = UIManager.getColor("Table.selectionForeground");
                }
                else
                {
                    // Select
                    o_Background = UIManager.getColor("Table.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("Table.selectionInactiveForeground");
                }
            }

            // Unselected cells get null colours, which clears any selection colour left from the
            // previous cell.
            setForeground(o_Foreground);
            setBackground(o_Background);

            // The renderer is reused for every cell, so icon and text are cleared first; the early
            // returns below then leave a blank cell.
            setIcon(null);
            setText("");

            if (!(value instanceof JingleView))
            {
                return this;
            }

            JingleView o_JingleView = (JingleView) value;
            PlayControlPanel o_PlayControlPanel = o_JingleView.getPlayControlPanel();
            if (o_PlayControlPanel != null)
            {
                o_PlayControlPanelStatus = o_PlayControlPanel.getPlayControlPanelStatus();
            }

            if (o_PlayControlPanelStatus == null)
            {
                return this;
            }

            // Switch on the model index, so the buttons stay on the right icons after the user
            // drags columns around.
            int intColumn = table.convertColumnIndexToModel(column);
            switch (intColumn)
            {
                case 0:
                    if (!o_PlayControlPanelStatus.getRewindVisible())
                    {
                        return this;
                    }
                    setIcon(PlayControlPanel.ICON_PLAYREWIND_24);
                    setEnabled(o_PlayControlPanelStatus.getRewindEnabled());
                    break;
                case 1:
                    if (!o_PlayControlPanelStatus.getStartVisible())
                    {
                        return this;
                    }
                    // One column serves both start and pause: start wins when both are enabled,
                    // and the cell stays blank when neither is.
                    if (o_PlayControlPanelStatus.getStartEnabled())
                    {
                        setIcon(PlayControlPanel.ICON_PLAYSTART_24);
                        setEnabled(true);
                    }
                    else if (o_PlayControlPanelStatus.getPauseEnabled())
                    {
                        setIcon(PlayControlPanel.ICON_PLAYPAUSE_24);
                        setEnabled(true);
                    }
                    else
                    {
                        return this;
                    }                    
                    break;
                case 2:
                    if (!o_PlayControlPanelStatus.getFadeInVisible())
                    {
                        return this;
                    }
                    setIcon(PlayControlPanel.ICON_PLAYFADEINPAUSE_24);
                    setEnabled(o_PlayControlPanelStatus.getFadeInEnabled());
                    break;
                case 3:
                    // Fade out and direct fade out share this column, so it shows when either is
                    // visible and is enabled when either is enabled.
                    if (    !o_PlayControlPanelStatus.getFadeOutVisible()
                         && !o_PlayControlPanelStatus.getFadeOutDirectVisible())
                    {
                        return this;
                    }
                    setIcon(PlayControlPanel.ICON_PLAYFADEOUT_24);
                    setEnabled(o_PlayControlPanelStatus.getFadeOutEnabled() || o_PlayControlPanelStatus.getFadeOutDirectEnabled());
                    break;
                case 4:
                    if (!o_PlayControlPanelStatus.getStopVisible())
                    {
                        return this;
                    }
                    setIcon(PlayControlPanel.ICON_PLAYSTOP_24);
                    setEnabled(o_PlayControlPanelStatus.getStopEnabled());
                    break;
                default:
                    break;
            }
            return this;
        }        
    }
       
    /**
     * Keeps only rows whose name, source name or effect name contains the filter text, ignoring
     * case.
     */
    public static class JingleView_RowFilter extends RowFilter<JingleView,Integer>
    {
        // Needs
        private JingleViewTableModel m_JingleViewTableModel;
        // Filter param(s)
        private String m_FilterString;
        
        // Constructor
        public JingleView_RowFilter(JingleViewTableModel p_JingleViewTableModel)
        {
            // Init members
            initMembers();
            // Keep
            m_JingleViewTableModel = p_JingleViewTableModel;
        }
        
        // Init members
        private void initMembers()
        {
            m_FilterString = null;
        }
        
        // Set filter string
        public void setFilterString(String p_FilterString)
        {
            if (p_FilterString == null)
            {
                m_FilterString = "";
            }
            else
            {
                // Lowercased once here so that include can match any case with contains on
                // lowercased names.
                m_FilterString = p_FilterString.toLowerCase();
            }
            
            if (m_JingleViewTableModel != null)
            {
                // Reload all the model data
                m_JingleViewTableModel.fireTableDataChanged();
            }
        }
        
        @Override
        public boolean include(RowFilter.Entry entry) 
        {
            // Without a model no row is included.
            if (m_JingleViewTableModel == null)
            {
                return false;
            }
            // A null or empty filter lets every row through.
            if (m_FilterString == null)
            {
                return true;
            }
            if (m_FilterString.length() <= 0)
            {
                return true;
            }
            // For a table row sorter the identifier is the model row index, so the row is looked
            // up in the model and not in the view.
            int intRow = (Integer) entry.getIdentifier();
            JingleView o_JingleView = m_JingleViewTableModel.getJingleView(intRow);
            return include(o_JingleView);
        }
        
        public boolean include(JingleView p_JingleView)
        {
            if (p_JingleView == null)
            {
                return false;
            }
            // A row matches when its name, source name or effect name contains the filter text.
            // Source and effect names may be null and are then skipped.
            if (p_JingleView.getJingleName().toLowerCase().contains(m_FilterString))
            {
                return true;
            }
            String stringValue = p_JingleView.getJingleSourceName();
            if ((stringValue != null) && stringValue.toLowerCase().contains(m_FilterString))
            {
                return true;
            }
            stringValue = p_JingleView.getJingleEffectName();
            if ((stringValue != null) && stringValue.toLowerCase().contains(m_FilterString))
            {
                return true;
            }   
            return false;
        }
    }
    
    /**
     * Name cell renderer that marks playing rows with a background colour and marks failed or
     * non-default rows with a border.
     */
    public static class JingleName_CellRenderer extends TableAndListModel.TableCellEditorRenderer_String
    {
        // Needs
        private JingleViewTableModel m_JingleViewTableModel;

        // Constructor
        public JingleName_CellRenderer(JingleViewTableModel p_JingleViewTableModel)
        {
            // Keep
            m_JingleViewTableModel = p_JingleViewTableModel;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) 
        {
            JComponent o_JComponent = (JComponent) super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

            // The view row is turned into a model row, since sorting and filtering change the row
            // order.
            int intIndex = table.convertRowIndexToModel(row);
            JingleView o_JingleView = m_JingleViewTableModel.getJingleView(intIndex);

            if (o_JingleView != null)
            {
                // Play status values 3 and 1 both get the play background.
                if (    (o_JingleView.getPlayStatus() == 3)
                     || (o_JingleView.getPlayStatus() == 1) )
                {
                    // Color for play status
                    o_JComponent.setBackground(JingleView.s_ColorBackground_Play);
                }

                // A failure border takes precedence over the marker for settings that differ from
                // the defaults.
                if (o_JingleView.getFailure())
                {
                    o_JComponent.setBorder(JingleView.s_FailureBorder);
                }
                else if (!o_JingleView.isEqualDefaultSettings())
                {
                    o_JComponent.setBorder(JingleView.s_NotDefaultBorder);
                }
            }    
            return o_JComponent;
        }
    }

    /**
     * Renders the source choices with a name, a type icon and a tooltip for sounds, DMX scenes,
     * media sources and SPIT types.
     */
    public static class JingleSourceListRenderer extends DefaultListCellRenderer
    {
        @Override
        public Component getListCellRendererComponent(JList<?> list,Object value,int index,boolean isSelected,boolean cellHasFocus)
        {
            JLabel o_JLabel = (JLabel) super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
            Color o_Background = null;
            Color o_Foreground = null;

            o_Background = list.getBackground();
            o_Foreground = list.getForeground();

            if (isSelected)
            {
                // The selection colour follows whether the list has focus, not whether this cell
                // has focus.
                if (list.hasFocus())
                {
                    // Focus
                    o_Background = UIManager.getColor("List.selectionBackground");
                    o_Foreground = UIManager.getColor("List.selectionForeground");
                }
                else
                {
                    // Select 
                    o_Background = UIManager.getColor("List.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
                }
            }

            // The colours are set on both the returned label and this renderer, so both carry the
            // same state.
            o_JLabel.setForeground(o_Foreground);
            o_JLabel.setBackground(o_Background);

            setForeground(o_Foreground);
            setBackground(o_Background);

            setFont(list.getFont());

            // Any value that is not a sound, DMX scene, media source or SPIT type is shown with no
            // text and no icon.
            if (    (value == null)
                 || (    !(value instanceof LiveShowSoundHD)
                      && !(value instanceof DMXScene)
                      && !(value instanceof MediaSource)
                      && !(value instanceof SPIT_Type_Interface)))
            {
                o_JLabel.setText("");
                o_JLabel.setIcon(null);
            }
            else
            {
                if (value instanceof LiveShowSoundHD)
                {
                    LiveShowSoundHD o_LiveShowSoundHD = (LiveShowSoundHD)value;

                    // A sound without a file is shown with an empty name but still gets the sound
                    // icon and its tooltip.
                    if ((o_LiveShowSoundHD == null) || (o_LiveShowSoundHD.getSoundFile() == null))
                    {
                        o_JLabel.setText("");
                    }
                    else
                    {
                        o_JLabel.setText(o_LiveShowSoundHD.getSoundFile().getName());
                    }

                    // Sound icon
                    o_JLabel.setIcon(LiveShowSoundHD.s_Icon);

                    // ToolTip
                    o_JLabel.setToolTipText(o_LiveShowSoundHD.getToolTipText());
                }
                else if (value instanceof DMXScene)
                {
                    DMXScene o_DMXScene = (DMXScene)value;
                    o_JLabel.setText(o_DMXScene.getName());

                    // DMX icon
                    o_JLabel.setIcon(DMXScene.s_Icon);

                    // ToolTip
                    o_JLabel.setToolTipText(o_DMXScene.getToolTipText());
                }
                else if (value instanceof MediaSource)
                {
                    MediaSource o_MediaSource = (MediaSource)value;
                    o_JLabel.setText(o_MediaSource.getFileName());

                    // Icon by media type: image, video, text
                    switch(o_MediaSource.getMediaType())
                    {
                        case 1001:
                            o_JLabel.setIcon(MediaSource.s_Icon_Image);
                            break;
                        case 1002:
                            o_JLabel.setIcon(MediaSource.s_Icon_Video);
                            break;
                        case 1003:
                            o_JLabel.setIcon(MediaSource.s_Icon_Text);
                            break;
                        default:
                            o_JLabel.setIcon(MediaSource.s_Icon);
                            break;
                    }                    

                    // ToolTip
                    o_JLabel.setToolTipText(o_MediaSource.getToolTipText());
                }
                else if (value instanceof SPIT_Type_Interface)
                {
                    SPIT_Type_Interface o_SPIT_Type_Interface = (SPIT_Type_Interface)value;
                    o_JLabel.setText(o_SPIT_Type_Interface.getName());

                    // SPIT icon
                    o_JLabel.setIcon(SPIT_Type.s_Icon);

                    // ToolTip
                    StringBuilder o_StringBuilder = new StringBuilder ();
                    o_StringBuilder.append(o_SPIT_Type_Interface.getGroupName());
                    o_StringBuilder.append(" ");
                    o_StringBuilder.append(o_SPIT_Type_Interface.getName());

                    o_JLabel.setToolTipText(o_StringBuilder.toString());
                }
            }         
            return o_JLabel;
        }    
    }


  /**
   * Jingle view for a sound object. It shows a PlayControlPanel and owns its own Play and
   * PlaySynchronisizer.
   */
  public static class SoundJingleView extends JingleView implements LiveShowObject.LiveShowObjectOwner
  {
    public static final int SOFTWAREVERSION = 1;
    public static      int    SOUNDSIZE_WIDTH = 155;
    public static      int    SOUNDSIZE_HEIGHT = 85;


    private SoundJinglePanel m_SoundJinglePanel;
    private LiveShowSoundObject m_LiveShowSoundObject;
    private Play m_Play;
    private Play.PlaySynchronisizer m_PlaySynchronisizer;
    private boolean m_Closing;

    /**
     * create a new edit jingle view with play button
     *
     * @param p_Parent
     * @param p_LiveShowSoundObject
     */
    public SoundJingleView(SoundJinglePanel p_Parent, LiveShowSoundObject p_LiveShowSoundObject)
    {
      super(p_Parent, p_LiveShowSoundObject);
      initMembers();
      this.m_SoundJinglePanel = (SoundJinglePanel) super.getParent();
      m_LiveShowSoundObject = p_LiveShowSoundObject;
      initComponents();
      createJingleRemoteObjects();
      refresh();
    }

    /**
     * load a new jingle view from file
     *
     * @param p_Parent
     * @param in
     * @param p_LiveShowProjectDescription
     * @param p_LiveShow_ImportDescription
     */
    public SoundJingleView(JinglePanel p_Parent, ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
      super(p_Parent, in);
      // m_SoundJinglePanel must be set before readExternal_Object runs, because that method looks
      // up duplicate IDs on the panel.
      m_SoundJinglePanel = (SoundJinglePanel) getJinglePanel();
      initMembers();

      // Read failures are printed and swallowed, so the view is still built from whatever state
      // was read.
      try
      {
        readExternal_Object(in, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
      }
      catch (Exception e)
      {
        System.err.println(this.getClass().getSimpleName() + " Constructor " + e.getMessage() + "/n" + e.getStackTrace());
      }
      initComponents();
      createJingleRemoteObjects();
      refresh();
      if (m_LiveShowSoundObject != null)
      {
        if (m_LiveShowSoundObject.getLiveShowSoundHD() == null)
        {

        }
      }
    }

    private void initMembers()
    {
      m_Closing = false;
    }

    @Override
    public boolean writeExternal_Object(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription,
                                        LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException
    {
      out.writeInt(SOFTWAREVERSION);
      boolean boolSuccess = true;
      // A null export description, or one that saves the project, writes only the object
      // description. Otherwise the sound object is exported, and a failed export makes this return
      // false.
      if (p_LiveShowExportDescription == null || p_LiveShowExportDescription.getSaveProject())
      {
        m_LiveShowSoundObject.getDescription().writeExternal(out);
      }
      else
      {
        if (!LiveShowSoundSystem.exportLiveShowSoundObject(out, m_LiveShowSoundObject, p_LiveShowProjectDescription))
        {
          boolSuccess = false;
        }
      }
      return boolSuccess;
    }

    @Override
    public void readExternal_Object(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription,
                                    LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException,
        ClassNotFoundException
    {
      // The version int written by writeExternal_Object is read and discarded. It must still be
      // consumed so the description that follows starts at the right position in the stream.
      in.readInt();
      LiveShowObjectDescription o_LiveShowObjectDescription = LiveShowSoundObjectDescription.poolGet();
      o_LiveShowObjectDescription.readExternal(in);
      // If the panel already holds a view with this ID, no object is attached. The view then gets
      // no play, and getPlayStatus returns 9.
      if (m_SoundJinglePanel.getJingleView(o_LiveShowObjectDescription.getID()) == null)
      {
        LiveShowSoundObject o_LiveShowSoundObject = new LiveShowSoundObject(o_LiveShowObjectDescription, p_LiveShowProjectDescription);
        // A sound object with no LiveShowSoundHD is closed and dropped, so the view is left
        // without an object and without a play.
        if (o_LiveShowSoundObject.getLiveShowSoundHD() != null)
        {
          setLiveShowObject(o_LiveShowSoundObject);
        }
        else
        {
          o_LiveShowSoundObject.close(true);
          o_LiveShowSoundObject = null;
        }
      }
      // The description taken from poolGet is closed in every branch, after any
      // LiveShowSoundObject has been built from it.
      o_LiveShowObjectDescription.close(true);
    }

    @Override
    public void close()
    {
      // m_Closing makes close run only once, even if it is called again.
      if (m_Closing) return;
      m_Closing = true;
      if (m_Play != null)
      {
        // The play is stopped and awaited before its listeners are removed and the panel, play and
        // synchronizer are closed. m_Play and m_PlaySynchronisizer are only ever created together,
        // so the synchronizer is non-null here.
        m_PlaySynchronisizer.addPlayTriggerStop(m_Play);
        m_Play.stopAndWaitFor();
        m_Play.removePlayListener(getJinglePanel());
        m_Play.removePlayListener(this);
      }
      if (m_PlayControlPanel != null) m_PlayControlPanel.close();
      if (m_Play != null) m_Play.close();
      if (m_PlaySynchronisizer != null) m_PlaySynchronisizer.close();
      super.close();
    }

    /**
     * Builds the play and control panel only when both the sound object and its LiveShowSoundHD
     * exist. The fixed size and white border are applied in every case.
     */
    private void initComponents()
    {
      if (m_LiveShowSoundObject != null)
      {
        LiveShowSoundHD o_LiveShowSoundHD = m_LiveShowSoundObject.getLiveShowSoundHD();
        if (o_LiveShowSoundHD != null)
        {
          //create play
          m_Play = new PlaySound(m_LiveShowSoundObject, o_LiveShowSoundHD.getAudioFormat());
          m_Play.createOutputLine();
          m_PlaySynchronisizer = new Play.PlaySynchronisizer();
          m_Play.setPlaySynchronizer(m_PlaySynchronisizer);
          m_Play.addPlayListener(this);
          m_Play.addPlayListener(getJinglePanel());

          //add controlpanel
          m_PlayControlPanel = new PlayControlPanel(m_Play.getPlaySynchronizer(), 1, true, true,
                                                    true, true, true, false, false, true, false, false);
          m_PlayControlPanel.addPlay(m_Play);
          // The control panel takes grid row 2 across 4 columns and is stretched horizontally.
          GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
          o_GridBagConstraints.gridx = 0;
          o_GridBagConstraints.gridy = 2;
          o_GridBagConstraints.gridwidth = 4;
          o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
          o_GridBagConstraints.weightx = 1.0;
          o_GridBagConstraints.insets = new Insets(1, 1, 1, 1);
          add(m_PlayControlPanel, o_GridBagConstraints);
          m_PlayControlPanel.setVisible(true);
          m_PlayControlPanel.addPlayControlListener(this);
        }
      }
      // These sizes are read from mutable statics, so changing them affects only views built
      // afterwards.
      m_AbsoluteConstraints.width = SOUNDSIZE_WIDTH;
      m_AbsoluteConstraints.height = SOUNDSIZE_HEIGHT;
      setBorderColor(Color.WHITE);
    }

    @Override
    public LiveShowObject getLiveShowObject()
    {
      return m_LiveShowObject;
    }

    @Override
    public PlayControlPanel getPlayControlPanel()
    {
      return m_PlayControlPanel;
    }

    @Override
    public Play.PlaySynchronisizer getPlaySynchronisizer()
    {
      return m_PlaySynchronisizer;
    }

    @Override
    public Play getPlay()
    {
      return m_Play;
    }

    @Override
    public int getPlayStatus()
    {
      // 9 is returned when no play exists.
      if (m_Play == null) return 9;
      return m_Play.getStatus();
    }

    @Override
    public void playFadeOut()
    {
      if (m_PlayControlPanel == null) return;
      m_PlayControlPanel.actionPlayFadeOutDirect();
    }

    @Override
    public void setLiveShowObject(LiveShowObject p_LiveShowObject)
    {
      // Setting the same object again is a no-op, so the play is not re-pointed.
      if (m_LiveShowObject == p_LiveShowObject) return;
      super.setLiveShowObject(p_LiveShowObject);
      if (p_LiveShowObject == null)
        m_LiveShowSoundObject = null;
      else
      {
        m_LiveShowSoundObject = (LiveShowSoundObject) p_LiveShowObject;
        // An existing play is switched to the new object and its audio format instead of being
        // recreated.
        if (m_Play != null)
          m_Play.setPlayable(m_LiveShowSoundObject, m_LiveShowSoundObject.getAudioFormat());
      }
    }

    public LiveShowSoundObject getLiveShowSoundObject()
    {
      return m_LiveShowSoundObject;
    }

    /**
     * A sound object must be set, since it is dereferenced without a check.
     */
    public LiveShowSoundHD getLiveShowSoundHD()
    {
      return m_LiveShowSoundObject.getLiveShowSoundHD();
    }

  }


  /**
   * Jingle view for a DMX object. It has a yellow border and its own Play and PlaySynchronisizer.
   */
  public static class DMXJingleView extends JingleView
  {
    public static final int SOFTWAREVERSION = 1;
    public static      int    DMXSIZE_WIDTH = 183;
    public static      int    DMXSIZE_HEIGHT = 85;

    private DMXJinglePanel m_DMXJinglePanel;
    private LiveShowDMXObject m_LiveShowDMXObject;
    private Play m_Play;
    private Play.PlaySynchronisizer m_PlaySynchronisizer;
    private LiveShowDMXVIP m_LiveShowDMXVIP;
    private boolean m_Closing;


    public DMXJingleView(DMXJinglePanel p_Parent, LiveShowDMXObject p_LiveShowDMXObject)
    {
      super(p_Parent, p_LiveShowDMXObject);
      initMembers();
      this.m_DMXJinglePanel = (DMXJinglePanel) super.getParent();
      m_LiveShowDMXObject = p_LiveShowDMXObject;
      initComponents();
      createJingleRemoteObjects();
      refresh();
    }

    public DMXJingleView(DMXJinglePanel p_Parent, ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription,
                         LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
      super(p_Parent, in);
      // m_DMXJinglePanel must be set before readExternal_Object, which checks the panel for
      // duplicate IDs.
      m_DMXJinglePanel = (DMXJinglePanel) super.getJinglePanel();
      initMembers();

      // Read failures are passed on, because the stream position after them is unknown.
      try
      {
        readExternal_Object(in, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
      }
      catch (Exception e)
      {
        System.err.println(this.getClass().getSimpleName() + " Constructor " + e.getMessage());
        throw new RuntimeException(e);
      }
      initComponents();
      createJingleRemoteObjects();
      refresh();
    }

    private void initMembers()
    {
      m_Closing = false;
    }

    @Override
    public boolean writeExternal_Object(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription,
                                        LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException
    {
      out.writeInt(SOFTWAREVERSION);
      ((LiveShowDMXObjectDescription) m_LiveShowDMXObject.getDescription()).writeExternal(out);
      return true;
    }

    @Override
    public void readExternal_Object(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription,
                                    LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException,
        ClassNotFoundException
    {
      // The discarded version int keeps the stream aligned with writeExternal_Object.
      in.readInt();
      LiveShowDMXObjectDescription o_LiveDMXShowObjectDescription = LiveShowDMXObjectDescription.poolGet(false);
      o_LiveDMXShowObjectDescription.readExternal(in);
      // The description is marked as a jingle before the DMX object is built from it.
      o_LiveDMXShowObjectDescription.setIsJingle(true);
      // A duplicate ID leaves m_LiveShowDMXObject null, so no play or control panel is created.
      if (m_DMXJinglePanel.getJingleView(o_LiveDMXShowObjectDescription.getID()) == null)
      {
        m_LiveShowDMXObject = new LiveShowDMXObject(o_LiveDMXShowObjectDescription);
        setLiveShowObject(m_LiveShowDMXObject);
      }
      o_LiveDMXShowObjectDescription.close(true);
    }

    @Override
    public void close()
    {
      // m_Closing makes close run only once.
      if (m_Closing) return;
      m_Closing = true;
      if (m_Play != null)
      {
        // Stopping and waiting comes before listener removal and the closing of the panel, play
        // and synchronizer.
        if (m_PlaySynchronisizer != null) m_PlaySynchronisizer.addPlayTriggerStop(m_Play);
        m_Play.stopAndWaitFor();
        m_Play.removePlayListener(getJinglePanel());
        m_Play.removePlayListener(this);
      }
      if (m_PlayControlPanel != null) m_PlayControlPanel.close();
      if (m_Play != null) m_Play.close();
      if (m_PlaySynchronisizer != null) m_PlaySynchronisizer.close();
      super.close();
    }

    private void initComponents()
    {
      if (m_LiveShowDMXObject != null)
      {
        //create play
        m_Play = new PlayDMX(m_LiveShowDMXObject, 2);
        m_Play.createOutputLine();
        m_PlaySynchronisizer = new Play.PlaySynchronisizer();
        m_Play.setPlaySynchronizer(m_PlaySynchronisizer);
        m_Play.addPlayListener(this);
        m_Play.addPlayListener(getJinglePanel());

        //add controlpanel
        m_PlayControlPanel = new PlayControlPanel(m_Play.getPlaySynchronizer(), 1, true,
                                                  true, true, true, true, false, true, false, false, false);
        m_PlayControlPanel.addPlay(m_Play);
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 2;
        o_GridBagConstraints.gridwidth = 4;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.weightx = 1.0;
        o_GridBagConstraints.insets = new Insets(1, 1, 1, 1);
        add(m_PlayControlPanel, o_GridBagConstraints);
        m_PlayControlPanel.setVisible(true);
        // The play overwrites manual values while it runs.
        m_Play.setOverwriteManualValues(true);
        m_PlayControlPanel.addPlayControlListener(this);
      }
      // The size and yellow border are applied even when no object, and so no play, exists.
      m_AbsoluteConstraints.width = DMXSIZE_WIDTH;
      m_AbsoluteConstraints.height = DMXSIZE_HEIGHT;
      setBorderColor(Color.YELLOW);
    }

    @Override
    public void refresh()
    {
      super.refresh();
    }

    @Override
    public void setLiveShowObject(LiveShowObject p_LiveShowObject)
    {
      // Unlike the sound view, there is no same-object check, so the play is re-pointed on every
      // call.
      super.setLiveShowObject(p_LiveShowObject);
      if (p_LiveShowObject == null)
      {
        m_LiveShowDMXObject = null;
      }
      else
      {
        m_LiveShowDMXObject = (LiveShowDMXObject) p_LiveShowObject;
        // The same 2 passed when the PlayDMX was constructed is passed again here.
        if (m_Play != null) m_Play.setPlayable(p_LiveShowObject,
                                               2);
      }
    }

    @Override
    public LiveShowObject getLiveShowObject()
    {
      return m_LiveShowDMXObject;
    }

    @Override
    public PlayControlPanel getPlayControlPanel()
    {
      return m_PlayControlPanel;
    }

    @Override
    public Play.PlaySynchronisizer getPlaySynchronisizer()
    {
      return m_PlaySynchronisizer;
    }

    @Override
    public Play getPlay()
    {
      return m_Play;
    }

    @Override
    public int getPlayStatus()
    {
      // 9 is returned when no play exists.
      if (m_Play == null) return 9;
      return m_Play.getStatus();
    }

    @Override
    public void playFadeOut()
    {
      if (m_PlayControlPanel == null) return;
      m_PlayControlPanel.actionPlayFadeOutDirect();
    }


  }

    public static class MediaJingleView extends JingleView implements MediaServer.MediaRefreshListener {
        public static final int SOFTWAREVERSION = 1;
        public static int MEDIASIZE_WIDTH  = 235;
        public static int MEDIASIZE_HEIGHT =  85;
        public static Icon ICON_MEDIAZORDER    = new ImageIcon(MediaJingleView.class.getResource("/IconsPackage/Edit_ZOrder.png"));
        public static Icon ICON_MEDIAZORDER_24 = new ImageIcon(MediaJingleView.class.getResource("/IconsPackage/Edit_ZOrder_24.png"));

        private   MediaJinglePanel           m_MediaJinglePanel;
        private   LiveShowMediaObject        m_LiveShowMediaObject;
        private   Play                       m_Play;
        private   Play.PlaySynchronisizer    m_PlaySynchronisizer;

        private   JLabel               m_JLabel_ZOrder;
        private   JTextField           m_JTextField_ZOrder;

        private   boolean m_Closing;

        /**
         * Builds a view from a saved stream. The steps run in this order because each needs the
         * one before it: the panel must be set before reading, the media object must be read
         * before the player and controls are built, and the server check and refresh come after
         * that.
         */
        public MediaJingleView(final JinglePanel p_Parent, ObjectInput p_In, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription) {
            super(p_Parent, p_In);
            m_MediaJinglePanel = (MediaJinglePanel)getJinglePanel();
            initMembers();
            try {
                readExternal_Object(p_In, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
            } catch (Exception p_Exception) {
                System.err.println(getClass().getSimpleName() + " Constructor " + p_Exception.getMessage() + "\n" + p_Exception.getStackTrace());
            }
            initComponents();
            checkMediaServerConnection();

            createJingleRemoteObjects();

            refresh();

            // setLiveShowObject ran during the read, before m_Play existed, so the media object is
            // registered with the play object here instead.
            if (m_LiveShowMediaObject != null)
                if (m_LiveShowMediaObject.getMediaSource() != null) {
                    PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)m_Play.getPlayObject();
                    o_MediaPlayObject.addLiveShowMediaObject(m_LiveShowMediaObject);
                    MediaServer.addMediaRefreshListener(this);
                }

            refreshGUI();

        }
        public MediaJingleView(MediaJinglePanel p_Parent, LiveShowMediaObject p_LiveShowMediaObject) {
            super(p_Parent, p_LiveShowMediaObject);
            initMembers();
            // initMembers runs first so that m_Closing is reset before anything else in this
            // constructor uses the view.
            m_MediaJinglePanel = (MediaJinglePanel)super.getParent();

            m_LiveShowMediaObject   = p_LiveShowMediaObject;

            initComponents();
            checkMediaServerConnection();

            createJingleRemoteObjects();

            refresh();

            if (m_LiveShowMediaObject != null)
                if (m_LiveShowMediaObject.getMediaSource() != null) {
                    PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)m_Play.getPlayObject();
                    o_MediaPlayObject.addLiveShowMediaObject(m_LiveShowMediaObject);
                    MediaServer.addMediaRefreshListener(this);
                }

            refreshGUI();

        }
        private void initMembers() {
            m_Closing = false;
        }
        @Override
        public boolean writeExternal_Object(ObjectOutput p_Out, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException {
            // The version int is always written first, and readExternal_Object reads it first.
            // Both methods must keep the same layout.
            p_Out.writeInt(SOFTWAREVERSION);
            boolean boolSuccess = true;
            // With no export description, or when the whole project is saved, only the object's
            // description is written. Otherwise the media object is exported as a whole, and false
            // is returned if that fails.
            if (p_LiveShowExportDescription == null || p_LiveShowExportDescription.getSaveProject()) {
                m_LiveShowMediaObject.getDescription().writeExternal(p_Out);

            } else {
                if (!LiveShowMediaSystem.exportLiveShowMediaObject(p_Out, m_LiveShowMediaObject, p_LiveShowProjectDescription))
                    boolSuccess = false;
            }
            return boolSuccess;
        }
        @Override
        public void readExternal_Object(ObjectInput p_In, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException {
            // software version
            p_In.readInt();

            LiveShowMediaObjectDescription o_LiveShowObjectDescription = LiveShowMediaObjectDescription.poolGet();
            o_LiveShowObjectDescription.readExternal(p_In);

            // If the panel already has a view with the same ID, the read is skipped and this view
            // is left without a media object.
            if (m_MediaJinglePanel.getJingleView(o_LiveShowObjectDescription.getID()) == null) {
                LiveShowMediaObject o_LiveShowMediaObject = new LiveShowMediaObject(o_LiveShowObjectDescription, p_LiveShowProjectDescription);

                // An object without a media source is closed at once and never attached, so this
                // view stays without a media object.
                if (o_LiveShowMediaObject.getMediaSource() == null) {
                    o_LiveShowMediaObject.close(true);
                } else {
                    o_LiveShowMediaObject.setProducer("jingle");
                    setLiveShowObject(o_LiveShowMediaObject);
                }
            }
            // The pooled description is closed on every path, whether or not an object was created
            // from it.
            o_LiveShowObjectDescription.close(true);
        }
        @Override
        public void close() {
            // Repeated calls do nothing, so close can safely be reached more than once.
            if (m_Closing)
                return;
            m_Closing = true;
            MediaServer.removeMediaRefreshListener(this);

            // These components point to the shared PopUpToolTip instance. Clearing the reference
            // stops the shared popup from staying tied to a closed view.
            if (m_JLabel_ZOrder != null)
                m_JLabel_ZOrder.setComponentPopupMenu(null);
            if (m_JTextField_ZOrder != null)
                m_JTextField_ZOrder.setComponentPopupMenu(null);

            // A stop is triggered through the synchronizer and waited for before the media object
            // and listeners are removed. m_PlaySynchronisizer is set whenever m_Play is, because
            // initComponents creates both together.
            if (m_Play != null) {
                m_PlaySynchronisizer.addPlayTriggerStop(m_Play);
                m_Play.stopAndWaitFor();

                PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)m_Play.getPlayObject();
                o_MediaPlayObject.removeLiveShowMediaObject(m_LiveShowMediaObject);
                m_Play.removePlayListener(getJinglePanel());
                m_Play.removePlayListener(this);
            }

            // The control panel is closed before the Play it controls, and the synchronizer last,
            // before the superclass closes.
            if (m_PlayControlPanel != null)
                m_PlayControlPanel.close();

            if (m_Play != null)
                m_Play.close();

            if (m_PlaySynchronisizer != null)
                m_PlaySynchronisizer.close();

            super.close();
        }

        /**
         * The player, control panel and z-order field are built only when a media object with a
         * media source exists. Otherwise only the size and border are set.
         */
        private void initComponents() {
            //-------------------------------
            //Create Media
            //-------------------------------
            if (m_LiveShowMediaObject != null)
                if (m_LiveShowMediaObject.getMediaSource() != null) {
                    m_Play = new PlayMedia("jingle", m_LiveShowMediaObject);
                    m_Play.createOutputLine();
                    m_PlaySynchronisizer = new Play.PlaySynchronisizer();
                    m_Play.setPlaySynchronizer(m_PlaySynchronisizer);
                    m_Play.addPlayListener(this);
                    m_Play.addPlayListener(getJinglePanel());

                    // Row 2 of the grid: the control panel spans columns 0 and 1, the z-order icon
                    // takes column 2 and the text field column 3.
                    m_PlayControlPanel = new PlayControlPanel(m_Play.getPlaySynchronizer(), 1, true, true, true, true, true, false, false, true, false, false);
                    m_PlayControlPanel.addPlay(m_Play);
                    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
                    o_GridBagConstraints.gridx = 0;
                    o_GridBagConstraints.gridy = 2;
                    o_GridBagConstraints.gridwidth = 2;
                    o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                    o_GridBagConstraints.weightx = 1;
                    o_GridBagConstraints.insets = new Insets(1,1,1,3);
                    add(m_PlayControlPanel, o_GridBagConstraints);
                    m_PlayControlPanel.setVisible(true);
                    m_PlayControlPanel.addPlayControlListener(this);

                    m_JLabel_ZOrder = new JLabel(ICON_MEDIAZORDER);
                    o_GridBagConstraints = new GridBagConstraints();
                    o_GridBagConstraints.gridx = 2;
                    o_GridBagConstraints.gridy = 2;
                    o_GridBagConstraints.gridwidth = 1;
                    o_GridBagConstraints.fill = GridBagConstraints.NONE;
                    o_GridBagConstraints.insets = new Insets(1,1,1,1);
                    add(m_JLabel_ZOrder, o_GridBagConstraints);
                    m_JLabel_ZOrder.setOpaque(false);
                    m_JLabel_ZOrder.setVisible(true);
                    m_JLabel_ZOrder.setToolTipText(TOOLTIP_MEDIA_ZORDER);
                    m_JLabel_ZOrder.setComponentPopupMenu(PopUpToolTip.getSelfReference());

                    m_JTextField_ZOrder = new JTextField();
                    o_GridBagConstraints = new GridBagConstraints();
                    o_GridBagConstraints.gridx = 3;
                    o_GridBagConstraints.gridy = 2;
                    o_GridBagConstraints.gridwidth = 1;
                    o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                    o_GridBagConstraints.insets = new Insets(1,1,1,1);
                    m_JTextField_ZOrder.setHorizontalAlignment(SwingConstants.CENTER);
                    m_JTextField_ZOrder.setMinimumSize(new Dimension(40, 22));
                    m_JTextField_ZOrder.setPreferredSize(new Dimension(40, 22));
                    add(m_JTextField_ZOrder, o_GridBagConstraints);
                    m_JTextField_ZOrder.setVisible(true);
                    m_JTextField_ZOrder.setToolTipText(TOOLTIP_MEDIA_ZORDER);
                    m_JTextField_ZOrder.setComponentPopupMenu(PopUpToolTip.getSelfReference());

                    // The integer filter limits typing, but the text can still fail to parse, for
                    // example when empty or just "-". On focus loss or Enter the field is then
                    // reset to the object's current z-order.
                    new DocumentFilter_Integer(m_JTextField_ZOrder);
                    m_JTextField_ZOrder.addFocusListener(new FocusListener() {
                        @Override public void focusGained(FocusEvent p_Event) {
                        };

                        @Override public void focusLost(FocusEvent p_Event) {
                            if (m_LiveShowMediaObject != null) try {
                                // Lower values bring the media further forward. Negative values
                                // show it in front of all timeline media.
                                int intMediaZORder = Integer.valueOf(m_JTextField_ZOrder.getText());
                                m_LiveShowMediaObject.setMediaZOrder(intMediaZORder);
                            } catch (Exception p_Exception) {
                                m_JTextField_ZOrder.setText(String.valueOf(m_LiveShowMediaObject.getMediaZOrder()));
                            }
                        };
                    });
			        m_JTextField_ZOrder.addKeyListener(new KeyAdapter() {
			            @Override public void keyPressed(KeyEvent p_Event) {
			                if (p_Event.getKeyCode() == KeyEvent.VK_ENTER)
                                if (m_LiveShowMediaObject != null) try {
                                    int intMediaZOrder = Integer.valueOf(m_JTextField_ZOrder.getText());
                                    m_LiveShowMediaObject.setMediaZOrder(intMediaZOrder);
                                } catch (Exception p_Exception) {
                                    m_JTextField_ZOrder.setText(String.valueOf(m_LiveShowMediaObject.getMediaZOrder()));
                                }
                        }
			        });
                }

            //-------------------------------
            //Resize Form
            //-------------------------------
            m_AbsoluteConstraints.width  = MEDIASIZE_WIDTH;
            m_AbsoluteConstraints.height = MEDIASIZE_HEIGHT;

            setBorderColor(new Color(0,100,0));
        }
//+++eventueller mediaserver hat sich geändert...
        @Override
        public void event_MediaServerObjectChanged(MediaServer p_MediaServer) {
            // Only for play status 1 is the current frame position played once more. Other
            // statuses are left alone.
            if (m_Play != null) switch (m_Play.getStatus()) {
            case 1:
                m_Play.playFramePositionOnce();
                break;
            }
        }

        @Override
        public void setLiveShowObject(LiveShowObject p_LiveShowObject) {
            // The superclass is updated first, even for null.
            super.setLiveShowObject(p_LiveShowObject);
            if (p_LiveShowObject == null)
                m_LiveShowMediaObject   = null;
            else {

                m_LiveShowMediaObject   = (LiveShowMediaObject)p_LiveShowObject;
                m_LiveShowMediaObject.setProducer("jingle");
                m_LiveShowMediaObject.initCheckMediaServer((LiveShowMediaObjectDescription)m_LiveShowMediaObject.getDescription());
                // m_Play is null during the stream constructor's read. In that case the
                // constructor registers the object afterwards.
                if (m_Play != null) {
                    // The playable is rebound with -1 before the media object is added to the play
                    // object.
                    m_Play.setPlayable(p_LiveShowObject, -1);
                    PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)m_Play.getPlayObject();
                    o_MediaPlayObject.addLiveShowMediaObject(m_LiveShowMediaObject);
                }
                checkMediaServerConnection();
            }
        }

        @Override
        public LiveShowObject getLiveShowObject() {
            return m_LiveShowMediaObject;
        }
        @Override
        public PlayControlPanel getPlayControlPanel() {
            return m_PlayControlPanel;
        }
        @Override
        public Play.PlaySynchronisizer getPlaySynchronisizer() {
            return m_PlaySynchronisizer;
        }
        @Override
        public Play getPlay() {
            return m_Play;
        }
        @Override
        public int getPlayStatus() {
            // Without a Play, 9 is reported in place of a real Play status.
            if (m_Play == null)
                return 9;
            return m_Play.getStatus();
        }

        @Override
        public void playFadeOut() {
            if (m_PlayControlPanel == null)
                return;
            m_PlayControlPanel.actionPlayFadeOutDirect();
        }
        public LiveShowMediaObject getLiveShowMediaObject() {
            return m_LiveShowMediaObject;
        }
        public MediaSource getMediaSource() {
            if (m_LiveShowMediaObject == null)
                return null;
            return m_LiveShowMediaObject.getMediaSource();
        }
        public int getMediaType() {
            MediaSource o_MediaSource = getMediaSource();
            // -1 stands for "no media source", including when there is no media object at all.
            if (o_MediaSource == null)
                return -1;
            return o_MediaSource.getMediaType();
        }

        private void checkMediaServerConnection() {
            MediaServer   o_MediaServer = null;
            boolean       boolFailure   = false;

            // The failure flag is set when there is no object, when the object has no servers
            // (count zero or less), or when any server is not connected. Null server entries are
            // skipped.
            LiveShowMediaObject    o_LiveShowMediaObject = m_LiveShowMediaObject;
            if (o_LiveShowMediaObject == null) {
                setFailure(true);
                return;
            }

            int intMediaServerCount = o_LiveShowMediaObject.getMediaServerCount();
            if (intMediaServerCount <= 0) {
                setFailure(true);
                return;
            }

            for (int intMediaServer=0; intMediaServer<intMediaServerCount && !boolFailure; intMediaServer++) {
                o_MediaServer = o_LiveShowMediaObject.getMediaServer(intMediaServer);
                if (o_MediaServer != null)
                    if (!o_MediaServer.isConnected()) {
                        setFailure(true);
                        return;
                    }
            }
            setFailure(false);
        }

        private void refreshGUI() {
            // The field exists only when controls were built. It is left empty while there is no
            // media object.
            if (m_JTextField_ZOrder != null) {
                if (m_LiveShowMediaObject == null)
                    m_JTextField_ZOrder.setText("");
                else {
                    m_JTextField_ZOrder.setText(String.valueOf(m_LiveShowMediaObject.getMediaZOrder()));
                }
            }
        }

        @Override
        public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription) {
            // The connection state is refreshed before the superclass handles the change, and the
            // z-order field after it.
            checkMediaServerConnection();
            super.eventObjectParameterChanged(p_LiveShowObjectInterface, p_LiveShowObjectDescription);
            refreshGUI();
        }
    }

    

    //  ######################################################################
    //  ###                                                                ###
    //  ###   public Class SPITJingleView for m_MediaJinglePanel           ###
    //  ###   plays a SPIT object in a customized JingleView               ###
    //  ###                                                                ###
    //  ######################################################################

    public static class SPITJingleView extends JingleView
    {
        //  ###############################
        //  ###                         ###
        //  ###   constant definition   ###
        //  ###                         ###
        //  ###############################
        
        public  static final int SOFTWAREVERSION = 1;
        
        /**
         * These sizes are static and not final, so a change affects every view initialised
         * afterwards.
         */
        public  static int SPITSIZE_WIDTH  = 190;
        public  static int SPITSIZE_HEIGHT = 85;

        //  ###########################
        //  ###                       ###
        //  ###   variable members    ###
        //  ###                       ###
        //  ###########################

        private MediaJinglePanel        m_MediaJinglePanel;
        private LiveShowSPITObject      m_LiveShowSPITObject;

        private Play                    m_Play;
        private Play.PlaySynchronisizer m_PlaySynchronisizer;
        
        private boolean                 m_Closing;


        //  ############################
        //  ###                        ###
        //  ###   private methods      ###
        //  ###                        ###
        //  ############################

        private void initMembers()
        {
            m_Closing    = false;
        }
        
        
        //  ##################################
        //  ###                            ###
        //  ###   constructor and cleanup  ###
        //  ###                            ###
        //  ##################################
        
        //                    JinglePanel       ObjectInput                   LiveShowProjectDescription  LiveShow_ImportDescription
        public SPITJingleView(JinglePanel pParent, ObjectInput in,               LiveShowProjectDescription p_ProjectDescription, LiveShow_ImportDescription p_ImportDescription)
        {
            super(pParent, in);
            // m_MediaJinglePanel must be set before readExternal_Object, which looks up duplicate
            // IDs on it.
            m_MediaJinglePanel = (MediaJinglePanel)getJinglePanel();

            initMembers();

            // A failed read is only logged. The view is still built, without Play or control
            // panel, and is flagged as failed.
            try
            {
                readExternal_Object(in, p_ProjectDescription, p_ImportDescription);
            }
            catch (Exception Ex)
            {
                System.err.println(getClass().getSimpleName()+" Constructor "+Ex.getMessage()+"/n"+Ex.getStackTrace());
            }
            initComponents();
            checkActionAssigned();
            createJingleRemoteObjects();
            refresh();
            
            // The position is restored only when the object and its type exist, which are the same
            // conditions under which initComponents created a Play.
            if (m_LiveShowSPITObject != null)
            {
                if (m_LiveShowSPITObject.getSPIT_Type() != null)
                {
                    PlayMedia.MediaPlayObject MediaPlayObject = (PlayMedia.MediaPlayObject)m_Play.getPlayObject();
                    // restore position to localdata values
                    String   p_ServerParams = m_LiveShowSPITObject.getServerParams();
                    // Server params are ';'-separated and fields 1 and 2 hold the position, e.g.
                    // "a;120;40" gives x=120, y=40. With fewer than three fields or a non-numeric
                    // field, the position keeps its current value.
                    String[] p_Sub          = p_ServerParams.split(";");
                    if (p_Sub.length >= 3)
                    {
                        try
                        {
                            int intX = Integer.parseInt(p_Sub[1]);
                            int intY = Integer.parseInt(p_Sub[2]);
                            m_AbsoluteConstraints.x = intX;
                            m_AbsoluteConstraints.y = intY;
                        }
                        catch (Exception Ex)
                        {
                        }
                    }
                }
            }
        }
        
                        //       MediaJinglePanel  LiveShowSPITObject
        public SPITJingleView(MediaJinglePanel pParent, 		        LiveShowSPITObject p_LiveShowSPITObject)
        {
            super(pParent, p_LiveShowSPITObject);
            initMembers();

            // The parent must be a MediaJinglePanel, or this cast throws.
            m_MediaJinglePanel   = (MediaJinglePanel )super.getParent();
            // The object must be assigned before initComponents, which builds the Play from it.
            m_LiveShowSPITObject = p_LiveShowSPITObject;

            initComponents();
            checkActionAssigned();
            createJingleRemoteObjects();
            refresh();
            
            // restore position to localdata values
            String   p_ServerParams = m_LiveShowSPITObject.getServerParams();
            String[] p_Sub          = p_ServerParams.split(";");
            if (p_Sub.length >= 3)
            {
                try
                {
                    int intX = Integer.parseInt(p_Sub[1]);
                    int intY = Integer.parseInt(p_Sub[2]);
                    m_AbsoluteConstraints.x = intX;
                    m_AbsoluteConstraints.y = intY;
                }
                catch (Exception Ex)
                {
                }
            }
        }
        

        @Override
        public boolean writeExternal_Object(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_ExportDescription) throws IOException
        {
            // The version int must come first because readExternal_Object reads an int before the
            // description.
            out.writeInt(SOFTWAREVERSION);

            boolean    boolSuccess      = true;

            // Exactly one description is written in every case: after the version int with no
            // export description, with saveProject false, or with saveProject true.
            // readExternal_Object expects this layout.
            if (p_ExportDescription != null)
            if (!p_ExportDescription.getSaveProject())
            {
                // we don't save the objects, only the description
                m_LiveShowSPITObject.getDescription().writeExternal(out);
            }


            if (p_ExportDescription == null)
            {
                m_LiveShowSPITObject.getDescription().writeExternal(out);
            }
            else
            if (p_ExportDescription.getSaveProject())
            {
                m_LiveShowSPITObject.getDescription().writeExternal(out);
            }
            return boolSuccess;
        }


        @Override
        public void readExternal_Object(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_ImportDescription) throws IOException, ClassNotFoundException
        {
            int     intVersion         = in.readInt();

            // The pooled description is returned with close(true) only after the object has been
            // built from it, so nothing here keeps it past this method.
            LiveShowSPITObjectDescription SPITObjectDescription = LiveShowSPITObjectDescription.poolGet();
            SPITObjectDescription.readExternal(in);
            // If the panel already holds a view with this ID, no object is created, the view stays
            // without an object and checkActionAssigned marks it as failed.
            if (m_MediaJinglePanel.getJingleView(SPITObjectDescription.getID()) == null)
            {
                m_LiveShowSPITObject = new LiveShowSPITObject(SPITObjectDescription);
                setLiveShowObject(m_LiveShowSPITObject);
            }
            SPITObjectDescription.close(true);
        }
        
        
        @Override
        public void close()
        {
            // Teardown runs only once. Later calls return at once.
            if (m_Closing)
        	{
                return;
        	}
            m_Closing = true;
            // stop play
            if (m_Play != null)
            {
                // The stop trigger goes to the synchronizer before waiting for the stop. The
                // listeners are removed afterwards, so neither the panel nor this view gets events
                // once playback has ended.
                m_PlaySynchronisizer.addPlayTriggerStop(m_Play);
                m_Play.stopAndWaitFor();
                m_Play.removePlayListener(getJinglePanel());
                m_Play.removePlayListener(this);
            }
            // The control panel is closed before the Play it controls, and the synchronizer is
            // closed last.
            if (m_PlayControlPanel != null)
            {
                m_PlayControlPanel.close();
            }
            if (m_Play != null)
            {
                m_Play.close();
            }
            if (m_PlaySynchronisizer != null)
            {
                m_PlaySynchronisizer.close();
            }
          
            // remove myself from container
            super.close();
        }
        
        
        private void initComponents()
        {
            if (m_LiveShowSPITObject != null)
            {
                SPIT_Type_Interface SPIT_Type = m_LiveShowSPITObject.getSPIT_Type();
                if (SPIT_Type != null)
                {
                	// Play, synchronizer and control panel are created only when the object and
                	// its type exist. Otherwise they stay null, the getters return null and
                	// getPlayStatus returns 9.
                	m_Play        		= new PlayMedia("jingle", m_LiveShowSPITObject);
                    m_Play.createOutputLine();
	                m_PlaySynchronisizer   = new Play.PlaySynchronisizer();
	                m_Play.setPlaySynchronizer(m_PlaySynchronisizer);
	                // Both listeners added here are removed again in close().
	                m_Play.addPlayListener(this);
	                m_Play.addPlayListener(getJinglePanel());
	                m_PlayControlPanel     = new PlayControlPanel(	 m_Play.getPlaySynchronizer()
	                                                                ,1
	                                                                ,true
	                                                                ,true
	                                                                ,true
	                                                                ,true
	                                                                ,true
	                                                                ,false
	                                                                ,false
	                                                                ,true
	                                                                ,false
	                                                                ,false);
	                m_PlayControlPanel.addPlay(m_Play);
	                // The control panel goes in grid row 2, spans two columns and stretches
	                // horizontally.
	                GridBagConstraints gridBagConstraints = new GridBagConstraints();
	                gridBagConstraints.gridx              = 0;
	                gridBagConstraints.gridy              = 2;
	                gridBagConstraints.fill               = GridBagConstraints.HORIZONTAL;
	                gridBagConstraints.weightx            = 1.0;
	                gridBagConstraints.gridwidth          = 2;
	                gridBagConstraints.insets             = new Insets(1,1,1,1);
	                this.add(m_PlayControlPanel, gridBagConstraints);
	                m_PlayControlPanel.setVisible(true);
	                m_PlayControlPanel.addPlayControlListener(this);
                }
            }
	        // The fixed size is applied whether or not a Play was created.
	        m_AbsoluteConstraints.width  = SPITSIZE_WIDTH;
	        m_AbsoluteConstraints.height = SPITSIZE_HEIGHT;
	        setBorderColor(new Color(100,100,0));
	    }
        
        
        @Override
        public void setLiveShowObject(LiveShowObject p_LiveShowObject)
        {
            // The superclass is updated first, and the SPIT reference is then kept in step with
            // it, including being cleared to null.
            super.setLiveShowObject(p_LiveShowObject);
            if (p_LiveShowObject == null)
            {
                m_LiveShowSPITObject        = null;
            }
            else
            {
                m_LiveShowSPITObject        = (LiveShowSPITObject)p_LiveShowObject;
                // During stream construction this runs before initComponents, so m_Play is still
                // null here. PlayMedia then receives the object through its constructor instead.
                if (m_Play != null)
                {
                    m_Play.setPlayable(p_LiveShowObject, -1);
                }
            }
        }
        
        
        @Override
        public LiveShowObject getLiveShowObject()
        {
            return m_LiveShowSPITObject;
        }
        
        
        @Override
        public PlayControlPanel getPlayControlPanel()
        {
            return m_PlayControlPanel;
        }


        @Override
        public Play.PlaySynchronisizer getPlaySynchronisizer()
        {
            return m_PlaySynchronisizer;
        }


        @Override
        public Play getPlay()
        {
            return m_Play;
        }


		@Override
		public int getPlayStatus() 
		{
			if (m_Play == null)
			{
			    // This value is returned whenever no Play exists.
			    return 9;
			}
			return m_Play.getStatus();
		}


        @Override
        public void playFadeOut() 
		{
            // Without a control panel, which means without a Play, fade-out does nothing.
            if (m_PlayControlPanel == null)
            {
                return;
            }
            m_PlayControlPanel.actionPlayFadeOutDirect();
		}
        
        
        // #############################################################
        // ###                                                       ###
        // ###   SPIT object access and action check                 ###
        // ###                                                       ###
        // #############################################################

        public LiveShowSPITObject getLiveShowSPITObject()
        {
            return m_LiveShowSPITObject;
        }

        
        public SPIT_Type_Interface getSPIT_Type()
        {
            // This requires a SPIT object; with none, the call throws.
            return m_LiveShowSPITObject.getSPIT_Type();
        }
        
        
        private void checkActionAssigned()
        {
            // The view counts as healthy only when an object exists, its type exists and an action
            // is assigned globally. Any other case sets failure.
            LiveShowSPITObject liveShowSPITObject =  m_LiveShowSPITObject;

            if (liveShowSPITObject == null)
            {
                setFailure(true);
                return;
            }
            SPIT_Type_Interface SPIT_Type = liveShowSPITObject.getSPIT_Type();

            if (SPIT_Type == null)
            {
                setFailure(true);
                return;
            }

            if (liveShowSPITObject.getActionAssigned_Global())
            {
                setFailure(false);
            }
            else
            {
                setFailure(true);
            }
        }
        
        
        @Override
        public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
        {
            super.eventObjectParameterChanged(p_LiveShowObjectInterface, p_LiveShowObjectDescription);

            // The failure state is re-evaluated after every parameter change, once the superclass
            // has handled the event.
            checkActionAssigned();
        }
    
    }

    /**
     * 
     * @return Returns the referencelist of all known JingleViews
     */
    public static ArrayList<JingleView> getJingleViewList()
    {
        ArrayList<JingleView> result = new ArrayList<JingleView>();
        
        // Without an instance of this frame there are no panels, so an empty list is returned.
        if (s_SelfReference == null)
        {
            return result;
        }
        
        JinglePanel        jinglePanel;
        JingleView         jingleView;
        
        //  collect viewlist for sound
        jinglePanel =  getSoundJinglePanel();
        // Views are collected in the order sound, DMX, media, and null entries are skipped.
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                result.add(jingleView);
            }
        }
        //  collect viewlist for dmx
        jinglePanel =  getDMXJinglePanel();
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                result.add(jingleView);
            }
        }
        //  collect viewlist for media
        jinglePanel =  getMediaJinglePanel();
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                result.add(jingleView);
            }
        }
        return result;
    }
    
    
    /**
     * 
     * @param p_JingleID
     * @return Returns the found JingleView or null
     */
    public static JingleView getJingleView(String p_JingleID)
    {
        // A null ID never matches.
        if (p_JingleID == null)
        {
            return null;
        }
        
        JinglePanel        jinglePanel;
        JingleView         jingleView;
        
        //  search viewlist for sound
        jinglePanel =  getSoundJinglePanel();
        // The first view with an equal ID wins, searched in the order sound, DMX, media.
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                if (jingleView.getJingleID().equals(p_JingleID))
                {
                    return jingleView;
                }
            }
        }
        //  search viewlist for dmx
        jinglePanel =  getDMXJinglePanel();
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                if (jingleView.getJingleID().equals(p_JingleID))
                {
                    return jingleView;
                }
            }
        }
        //  search viewlist for media
        jinglePanel =  getMediaJinglePanel();
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                if (jingleView.getJingleID().equals(p_JingleID))
                {
                    return jingleView;
                }
            }
        }
        return null;
    }
    
    
    public static void addJingleListener(JingleListener p_JingleListener)
    {
        if (p_JingleListener == null)
        {
            return;
        }
        // Null and already registered listeners are ignored, so each listener is notified at most
        // once per event.
        synchronized(s_SyncJingleListeners)
        {
            if (s_JingleListeners.contains(p_JingleListener))
            {
                return;
            }
            s_JingleListeners.add(p_JingleListener);
        }
        return;
    }

    
    public static void removeJingleListener(JingleListener p_JingleListener)
    {
        if (p_JingleListener == null)
        {
            return;
        }
        synchronized(s_SyncJingleListeners)
        {
            // Removing a listener that is not registered does nothing.
            if (!s_JingleListeners.contains(p_JingleListener))
            {
                return;
            }
            s_JingleListeners.remove(p_JingleListener);
        }
        return;
    }

    
    public void clearJingleListeners()
    {
        // This clears the static list shared by all instances, not a per-frame list.
        synchronized(s_SyncJingleListeners)
        {
              s_JingleListeners.clear();
        }
        return;
    }
    
    
    public static void notifyJingleAdded(JingleView p_JingleView)
    {
        ArrayList<JingleListener> liveShowP_JinglePanels;

        // The listener list is copied under the lock and the callbacks run outside it. A listener
        // may therefore add or remove listeners during dispatch without disturbing the loop, but
        // one added during dispatch misses the current event.
        synchronized(s_SyncJingleListeners)
        {
            liveShowP_JinglePanels = new ArrayList<JingleListener>(s_JingleListeners.size());
            for (int soft = 0; soft < s_JingleListeners.size(); soft++)
            {
                liveShowP_JinglePanels.add(s_JingleListeners.get(soft));
            }
        }

        for (int soft = 0; soft < liveShowP_JinglePanels.size(); soft++)
        {
            JingleListener p_JingleListener = liveShowP_JinglePanels.get(soft);
            p_JingleListener.eventJingleAdded(p_JingleView);
        }
        return;
    }
    
    
    public static void notifyJingleRemoved(JingleView p_JingleView)
    {
        ArrayList<JingleListener> liveShowP_JinglePanels;

        // This uses the same snapshot-then-dispatch pattern as notifyJingleAdded.
        synchronized(s_SyncJingleListeners)
        {
            liveShowP_JinglePanels = new ArrayList<JingleListener>(s_JingleListeners.size());
            for (int soft = 0; soft < s_JingleListeners.size(); soft++)
            {
                liveShowP_JinglePanels.add(s_JingleListeners.get(soft));
            }
        }

        for (int soft = 0; soft < liveShowP_JinglePanels.size(); soft++)
        {
            JingleListener p_JingleListener = liveShowP_JinglePanels.get(soft);
            p_JingleListener.eventJingleRemoved(p_JingleView);
        }
        return;
    }


    public static void notifyJingleChanged(JingleView p_JingleView)
    {
        ArrayList<JingleListener> liveShowP_JinglePanels;

        // This uses the same snapshot-then-dispatch pattern as notifyJingleAdded.
        synchronized(s_SyncJingleListeners)
        {
            liveShowP_JinglePanels = new ArrayList<JingleListener>(s_JingleListeners.size());
            for (int soft = 0; soft < s_JingleListeners.size(); soft++)
            {
                liveShowP_JinglePanels.add(s_JingleListeners.get(soft));
            }
        }

        for (int soft = 0; soft < liveShowP_JinglePanels.size(); soft++)
        {
            JingleListener p_JingleListener = liveShowP_JinglePanels.get(soft);
            p_JingleListener.eventJingleChanged(p_JingleView);
        }
        return;
    }
    
    
    public static void notifyJinglePlayControlStatus(JingleView p_JingleView, PlayControlPanel.PlayControlPanelStatus p_PlayControlPanelStatus)
    {
        ArrayList<JingleListener> liveShowP_JinglePanels;

        // This uses the same snapshot-then-dispatch pattern as notifyJingleAdded.
        synchronized(s_SyncJingleListeners)
        {
            liveShowP_JinglePanels = new ArrayList<JingleListener>(s_JingleListeners.size());
            for (int soft = 0; soft < s_JingleListeners.size(); soft++)
            {
                liveShowP_JinglePanels.add(s_JingleListeners.get(soft));
            }
        }

        for (int soft = 0; soft < liveShowP_JinglePanels.size(); soft++)
        {
            JingleListener p_JingleListener = liveShowP_JinglePanels.get(soft);
            p_JingleListener.eventJinglePlayControlStatus(p_JingleView, p_PlayControlPanelStatus);
        }
        return;
    }

}
