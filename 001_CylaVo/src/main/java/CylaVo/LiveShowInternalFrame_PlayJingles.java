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

}
