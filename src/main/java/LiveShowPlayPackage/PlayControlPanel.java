/*
 * Drives a set of Play objects from a row or grid of Swing buttons, an optional mouse control
 * field and optional remote SPIT objects, optionally together with a PlaySynchronisizer. Every
 * input ends in one of the action methods, which call the plays and then queue a refresh. refresh
 * reads the status of all plays, sets icons, tooltips and enabled states, and passes a new
 * PlayControlPanelStatus to the PlayControlListeners only when it differs from the last one. It
 * runs from a repeating Swing timer, from every play event that matters and after each action. The
 * play list and the listener list each have their own lock and are copied before any loop, and
 * close undoes the timer, play, remote and listener registrations.
 */
package LiveShowPlayPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;

import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Buttons to control plays: start/pause, stop, rewind, fast forward, fade in, fade out, the
 * combined start-fade out and fade in-out buttons, scene bridge navigation and a mouse control
 * field for presenters.<br>
 * With a PlaySynchronisizer, start, pause and stop act on all plays of the synchronisizer,
 * else on the plays added to the panel. Fades act on the plays of the panel.<br>
 * The buttons follow the status of the plays; PlayControlListeners hear about each change.
 */
public class PlayControlPanel extends JPanel implements PlayListener, SPIT_Action_Interface
{
    /**
     * These texts are not final; the panel reads them when it builds its buttons, when it creates
     * remote objects and, for the start, pause and status tooltips, on every refresh.
     */
    @LiveLanguageString
    public static String NAME_NEXTSCENE = "Next scene";
    @LiveLanguageString
    public static String NAME_PREVIOUSSCENE = "Previous scene";
    @LiveLanguageString
    public static String NAME_NEXTMAINSCENE = "Next main scene";
    @LiveLanguageString
    public static String NAME_PREVIOUSMAINSCENE = "Previous main scene";
    @LiveLanguageString
    public static String TOOLTIP_START = "Start";
    @LiveLanguageString
    public static String TOOLTIP_PAUSE = "Pause";
    @LiveLanguageString
    public static String TOOLTIP_STOP = "Stop";
    @LiveLanguageString
    public static String TOOLTIP_REWIND = "Rewind";
    @LiveLanguageString
    public static String TOOLTIP_FASTFORWARD = "Fast forward";
    @LiveLanguageString
    public static String TOOLTIP_FADEIN = "Fade in and pause";
    @LiveLanguageString
    public static String TOOLTIP_FADEOUT = "Fade out";
    @LiveLanguageString
    public static String TOOLTIP_STARTFADEOUT = "Start / fade out";
    @LiveLanguageString
    public static String TOOLTIP_FADEINOUT = "Fade in / fade out";
    /**
     * Swing renders a tooltip that starts with html as HTML, which gives the three lines of this
     * text.
     */
    @LiveLanguageString
    public static String TOOLTIP_MOUSECONTROL = "<html>Mouse control:<br>left click start/pause, right click stop,<br>wheel next/previous scene</html>";
    @LiveLanguageString
    public static String TOOLTIP_PLAYING = "playing";
    @LiveLanguageString
    public static String TOOLTIP_PAUSED = "paused";
    @LiveLanguageString
    public static String TOOLTIP_STOPPED = "stopped";

    /**
     * Loaded once at class initialisation; a resource missing from the class path gives a blank 32
     * x 32 icon instead of an exception, see loadIcon.
     */
    public static final ImageIcon ICON_PLAYSTART_32 = loadIcon("/IconsPackage/PlayStart32.png", 32);
    public static final ImageIcon ICON_PLAYPAUSE_32 = loadIcon("/IconsPackage/PlayPause32.png", 32);
    public static final ImageIcon ICON_PLAYSTOP_32 = loadIcon("/IconsPackage/PlayStop32.png", 32);
    public static final ImageIcon ICON_PLAYREWIND_32 = loadIcon("/IconsPackage/PlayRewind32.png", 32);
    public static final ImageIcon ICON_PLAYFASTFORWARD_32 = loadIcon("/IconsPackage/PlayFastForward32.png", 32);
    public static final ImageIcon ICON_PLAYFADEINPAUSE_32 = loadIcon("/IconsPackage/PlayFadeInPause32.png", 32);
    public static final ImageIcon ICON_PLAYFADEOUT_32 = loadIcon("/IconsPackage/PlayFadeOut32.png", 32);
    public static final ImageIcon ICON_PLAYSTARTFADEOUT_32 = loadIcon("/IconsPackage/PlayStartFadeOut32.png", 32);
    public static final ImageIcon ICON_SCENEPREVIOUS_32 = loadIcon("/IconsPackage/Play_ScenebridgePrevious.png", 32);
    public static final ImageIcon ICON_SCENENEXT_32 = loadIcon("/IconsPackage/Play_ScenebridgeNext.png", 32);
    public static final ImageIcon ICON_MAINSCENEPREVIOUS_32 = loadIcon("/IconsPackage/Play_ScenebridgeMainPrevious.png", 32);
    public static final ImageIcon ICON_MAINSCENENEXT_32 = loadIcon("/IconsPackage/Play_ScenebridgeMainNext.png", 32);

    /**
     * The 24 pixel set for style 2 is scaled from the 32 pixel set, so it must stay declared below
     * it, as static fields initialise top to bottom; a blank 32 pixel icon also gives a blank 24
     * pixel one.
     */
    public static final ImageIcon ICON_PLAYSTART_24 = scaleIcon(ICON_PLAYSTART_32, 24);
    public static final ImageIcon ICON_PLAYPAUSE_24 = scaleIcon(ICON_PLAYPAUSE_32, 24);
    public static final ImageIcon ICON_PLAYSTOP_24 = scaleIcon(ICON_PLAYSTOP_32, 24);
    public static final ImageIcon ICON_PLAYREWIND_24 = scaleIcon(ICON_PLAYREWIND_32, 24);
    public static final ImageIcon ICON_PLAYFASTFORWARD_24 = scaleIcon(ICON_PLAYFASTFORWARD_32, 24);
    public static final ImageIcon ICON_PLAYFADEINPAUSE_24 = scaleIcon(ICON_PLAYFADEINPAUSE_32, 24);
    public static final ImageIcon ICON_PLAYFADEOUT_24 = scaleIcon(ICON_PLAYFADEOUT_32, 24);
    public static final ImageIcon ICON_PLAYSTARTFADEOUT_24 = scaleIcon(ICON_PLAYSTARTFADEOUT_32, 24);
    public static final ImageIcon ICON_SCENEPREVIOUS_24 = scaleIcon(ICON_SCENEPREVIOUS_32, 24);
    public static final ImageIcon ICON_SCENENEXT_24 = scaleIcon(ICON_SCENENEXT_32, 24);
    public static final ImageIcon ICON_MAINSCENEPREVIOUS_24 = scaleIcon(ICON_MAINSCENEPREVIOUS_32, 24);
    public static final ImageIcon ICON_MAINSCENENEXT_24 = scaleIcon(ICON_MAINSCENENEXT_32, 24);

    /**
     * Milliseconds between two status checks of the plays.
     */
    public static int REFRESH_MILLISECONDS = 200;

    // suffixes of the remote object IDs
    private static final String SPITSUFFIX_PLAYPAUSE = "pp";
    /**
     * Each suffix is appended to m_SPITID to form a remote object ID, and play() cuts m_SPITID off
     * again and switches on the rest, so the suffixes must stay constant and distinct from each
     * other.
     */
    private static final String SPITSUFFIX_STOP = "st";
    private static final String SPITSUFFIX_NEXTSCENE = "ns";
    private static final String SPITSUFFIX_PREVIOUSSCENE = "ps";
    private static final String SPITSUFFIX_NEXTMAINSCENE = "nm";
    private static final String SPITSUFFIX_PREVIOUSMAINSCENE = "pm";

    /**
     * Not final and not locked, since setPlaySynchronisizer may swap it at any time; each reader
     * copies it into a local once, then tests that local for null and uses it.
     */
    private Play.PlaySynchronisizer m_PlaySynchronisizer;
    /**
     * Plays added directly to the panel; guarded by m_SyncPlays and copied before every loop, so
     * calls into a Play happen outside the lock.
     */
    private final ArrayList<Play> m_Plays = new ArrayList<Play>();
    private final Object m_SyncPlays = new Object();
    private final ArrayList<PlayControlListener> m_PlayControlListeners = new ArrayList<PlayControlListener>();
    private final Object m_SyncPlayControlListeners = new Object();
    /**
     * The status last sent to the listeners; refresh builds a fresh one and replaces this only
     * when isEqual says they differ. It starts with all flags false and a fade progress of 0.0.
     */
    private PlayControlPanelStatus m_PlayControlPanelStatus;
    /**
     * Remote objects made by createSPITRemote; close detaches each one from this panel and removes
     * it from SPITRemote.
     */
    private ArrayList<SPIT_Object_Interface> m_SPIT_Objects;
    /**
     * Prefix of all remote object IDs; it stays null until createSPITRemote, and play() ignores
     * every remote call while it is null.
     */
    private String m_SPITID;
    private SPIT_Type_Interface m_SPIT_Type;
    private Timer m_Timer;
    /**
     * Set once by close; refresh and a second close return at once after it.
     */
    private boolean m_Closed;
    /**
     * True while a refresh runnable waits on the event queue, so a burst of play events collapses
     * into one refresh; volatile because actions and play events may come from other threads.
     */
    private volatile boolean m_RefreshQueued;

    /**
     * Only the value 2 selects the small two-row layout; 1 and every other value give 32 pixel
     * buttons in one row.
     */
    private int m_Style;
    private boolean m_ShowStart;
    private boolean m_ShowStop;
    private boolean m_ShowRewind;
    private boolean m_ShowFadeIn;
    private boolean m_ShowFadeOut;
    private boolean m_ShowScenes;
    private boolean m_ShowFadeInOut;
    private boolean m_ShowStartFadeOut;
    private boolean m_ShowMainScenes;
    private boolean m_ShowMouseControl;

    private JButton jButton_Rewind;
    private JButton jButton_StartPause;
    private JButton jButton_Stop;
    private JButton jButton_FastForward;
    private JButton jButton_FadeIn;
    private JButton jButton_FadeOut;
    private JButton jButton_FadeInOut;
    private JButton jButton_StartFadeOut;
    private JButton jButton_PreviousScene;
    private JButton jButton_NextScene;
    private JButton jButton_PreviousMainScene;
    private JButton jButton_NextMainScene;
    private JLabel jLabel_MouseControl;

    /**
     * Creates the panel of the timeline: start/pause, stop and the scene buttons, without a
     * synchronisizer (set it with setPlaySynchronisizer).
     */
    public PlayControlPanel()
    {
        // Argument order follows the main constructor: style 1, start and stop shown, rewind and
        // both fade buttons hidden, scene buttons shown, both combined buttons hidden, main scene
        // buttons shown, no mouse field. That makes six visible components and thus one row of six
        // columns.
        this(null, 1, true, true, false, false, false, true, false, false, true, false);
    }

    /**
     * Creates the panel.
     * @param p_PlaySynchronisizer the synchronisizer for start, pause and stop, or null
     * @param p_Style 1: one row of 32 pixel buttons, 2: two rows of 24 pixel buttons
     * @param p_ShowStart start/pause button
     * @param p_ShowStop stop button
     * @param p_ShowRewind rewind and fast forward buttons
     * @param p_ShowFadeIn fade in (and pause) button
     * @param p_ShowFadeOut fade out button
     * @param p_ShowScenes previous and next scene bridge buttons
     * @param p_ShowFadeInOut combined fade in / fade out button
     * @param p_ShowStartFadeOut combined start / fade out button
     * @param p_ShowMainScenes previous and next main scene bridge buttons
     * @param p_ShowMouseControl mouse control field
     */
    public PlayControlPanel(Play.PlaySynchronisizer p_PlaySynchronisizer, int p_Style,
                            boolean p_ShowStart, boolean p_ShowStop, boolean p_ShowRewind,
                            boolean p_ShowFadeIn, boolean p_ShowFadeOut, boolean p_ShowScenes,
                            boolean p_ShowFadeInOut, boolean p_ShowStartFadeOut,
                            boolean p_ShowMainScenes, boolean p_ShowMouseControl)
    {
        m_PlaySynchronisizer = p_PlaySynchronisizer;
        m_Style = p_Style;
        m_ShowStart = p_ShowStart;
        m_ShowStop = p_ShowStop;
        m_ShowRewind = p_ShowRewind;
        m_ShowFadeIn = p_ShowFadeIn;
        m_ShowFadeOut = p_ShowFadeOut;
        m_ShowScenes = p_ShowScenes;
        m_ShowFadeInOut = p_ShowFadeInOut;
        m_ShowStartFadeOut = p_ShowStartFadeOut;
        m_ShowMainScenes = p_ShowMainScenes;
        m_ShowMouseControl = p_ShowMouseControl;
        m_Closed = false;
        m_RefreshQueued = false;
        m_SPIT_Objects = new ArrayList<SPIT_Object_Interface>();
        m_PlayControlPanelStatus = new PlayControlPanelStatus();
        // The buttons must exist before the timer starts and before the first refresh, since each
        // refresh sets their icons and enabled states without null checks.
        initComponents();
        // Paired with removeLanguageListener in close.
        LiveLanguage.addLanguageListener(this, null);
        // A javax.swing.Timer fires on the event dispatch thread, so timer refreshes touch the
        // buttons on the right thread. The period is read here once, so a later change of
        // REFRESH_MILLISECONDS only affects panels built afterwards.
        m_Timer = new Timer(REFRESH_MILLISECONDS, new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                refresh();
            }
        });
        m_Timer.setRepeats(true);
        m_Timer.start();
        // This first refresh runs on the constructing thread so the buttons are set before the
        // first tick; with no plays yet every play and scene button comes out disabled.
        refresh();
    }

    private static ImageIcon loadIcon(String p_Path, int p_Size)
    {
        // The leading slash makes the path resolve from the root of the class path, not from this
        // package.
        URL o_URL = PlayControlPanel.class.getResource(p_Path);
        if (o_URL == null)
        {
            // a missing picture gives an empty icon of the size
            return new ImageIcon(new BufferedImage(p_Size, p_Size, BufferedImage.TYPE_INT_ARGB));
        }
        return new ImageIcon(o_URL);
    }

    private static ImageIcon scaleIcon(ImageIcon p_ImageIcon, int p_Size)
    {
        // Both sides are set to p_Size, so a picture that is not square is squeezed into a square;
        // SCALE_SMOOTH favours quality over speed.
        Image o_Image = p_ImageIcon.getImage().getScaledInstance(p_Size, p_Size, Image.SCALE_SMOOTH);
        return new ImageIcon(o_Image);
    }

    private void initComponents()
    {
        setOpaque(false);
        // Chooses both the icon size and, further down, the number of rows.
        boolean boolSmall = (m_Style == 2);
        // Every button is created even when hidden, so refresh and the listeners can address all
        // fields; the show flag only decides visibility and thus whether the button joins the
        // layout below.
        jButton_Rewind = createButton(boolSmall ? ICON_PLAYREWIND_24 : ICON_PLAYREWIND_32, TOOLTIP_REWIND, m_ShowRewind);
        jButton_StartPause = createButton(boolSmall ? ICON_PLAYSTART_24 : ICON_PLAYSTART_32, TOOLTIP_START, m_ShowStart);
        jButton_Stop = createButton(boolSmall ? ICON_PLAYSTOP_24 : ICON_PLAYSTOP_32, TOOLTIP_STOP, m_ShowStop);
        // Fast forward shares the rewind show flag here and the rewind enabled state in refresh.
        jButton_FastForward = createButton(boolSmall ? ICON_PLAYFASTFORWARD_24 : ICON_PLAYFASTFORWARD_32, TOOLTIP_FASTFORWARD, m_ShowRewind);
        jButton_FadeIn = createButton(boolSmall ? ICON_PLAYFADEINPAUSE_24 : ICON_PLAYFADEINPAUSE_32, TOOLTIP_FADEIN, m_ShowFadeIn);
        jButton_FadeOut = createButton(boolSmall ? ICON_PLAYFADEOUT_24 : ICON_PLAYFADEOUT_32, TOOLTIP_FADEOUT, m_ShowFadeOut);
        // The combined buttons start with the fade in and start icons; refresh swaps them to fade
        // out icons while the plays are running or faded in.
        jButton_FadeInOut = createButton(boolSmall ? ICON_PLAYFADEINPAUSE_24 : ICON_PLAYFADEINPAUSE_32, TOOLTIP_FADEINOUT, m_ShowFadeInOut);
        jButton_StartFadeOut = createButton(boolSmall ? ICON_PLAYSTART_24 : ICON_PLAYSTART_32, TOOLTIP_STARTFADEOUT, m_ShowStartFadeOut);
        jButton_PreviousScene = createButton(boolSmall ? ICON_SCENEPREVIOUS_24 : ICON_SCENEPREVIOUS_32, NAME_PREVIOUSSCENE, m_ShowScenes);
        jButton_NextScene = createButton(boolSmall ? ICON_SCENENEXT_24 : ICON_SCENENEXT_32, NAME_NEXTSCENE, m_ShowScenes);
        jButton_PreviousMainScene = createButton(boolSmall ? ICON_MAINSCENEPREVIOUS_24 : ICON_MAINSCENEPREVIOUS_32, NAME_PREVIOUSMAINSCENE, m_ShowMainScenes);
        jButton_NextMainScene = createButton(boolSmall ? ICON_MAINSCENENEXT_24 : ICON_MAINSCENENEXT_32, NAME_NEXTMAINSCENE, m_ShowMainScenes);

        // The lambdas ignore the event, so each button behaves exactly like a direct call of its
        // action method.
        jButton_Rewind.addActionListener(e -> actionPlayRewind());
        jButton_StartPause.addActionListener(e -> actionPlayStartPause());
        jButton_Stop.addActionListener(e -> actionPlayStop());
        jButton_FastForward.addActionListener(e -> actionPlayFastForward());
        jButton_FadeIn.addActionListener(e -> actionPlayFadeIn());
        // The fade out button fades from the current position (actionPlayFadeOutDirect), not by
        // jumping into the fade out of the timeline.
        jButton_FadeOut.addActionListener(e -> actionPlayFadeOutDirect());
        jButton_FadeInOut.addActionListener(e -> actionPlayFadeInOut());
        jButton_StartFadeOut.addActionListener(e -> actionPlayStartFadeOut());
        jButton_PreviousScene.addActionListener(e -> actionPreviousScene());
        jButton_NextScene.addActionListener(e -> actionNextScene());
        jButton_PreviousMainScene.addActionListener(e -> actionPreviousMainScene());
        jButton_NextMainScene.addActionListener(e -> actionNextMainScene());

        jLabel_MouseControl = new JLabel("\u25CE", SwingConstants.CENTER);
        jLabel_MouseControl.setForeground(Color.LIGHT_GRAY);
        jLabel_MouseControl.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
        jLabel_MouseControl.setToolTipText(TOOLTIP_MOUSECONTROL);
        // Focusable so moveMouseToMouseControl can give it the keyboard focus.
        jLabel_MouseControl.setFocusable(true);
        jLabel_MouseControl.setVisible(m_ShowMouseControl);
        // Slightly larger than the icons, 28 pixels for 24 pixel icons and 36 for 32 pixel icons,
        // so the field lines up with the buttons that carry a margin.
        int intSize = boolSmall ? 28 : 36;
        jLabel_MouseControl.setPreferredSize(new Dimension(intSize, intSize));
        // One adapter serves both as mouse listener and as mouse wheel listener, registered twice
        // below.
        MouseAdapter o_MouseAdapter = new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                // Clicks of any other button, such as the middle one, do nothing.
                if (SwingUtilities.isLeftMouseButton(evt))
                {
                    actionPlayStartPause();
                }
                else if (SwingUtilities.isRightMouseButton(evt))
                {
                    actionPlayStop();
                }
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent evt)
            {
                // A positive rotation (wheel turned toward the user) goes to the next scene, a
                // negative one to the previous; each event moves by one bridge, however many
                // notches it reports, and a rotation of zero does nothing.
                if (evt.getWheelRotation() > 0)
                {
                    actionNextScene();
                }
                else if (evt.getWheelRotation() < 0)
                {
                    actionPreviousScene();
                }
            }
        };
        jLabel_MouseControl.addMouseListener(o_MouseAdapter);
        jLabel_MouseControl.addMouseWheelListener(o_MouseAdapter);

        // The order of this array is the order in the grid, so the main scene buttons frame the
        // scene buttons on both sides.
        JComponent[] o_Components = new JComponent[] {
            jButton_Rewind, jButton_StartPause, jButton_Stop, jButton_FastForward,
            jButton_FadeIn, jButton_FadeOut, jButton_FadeInOut, jButton_StartFadeOut,
            jButton_PreviousMainScene, jButton_PreviousScene, jButton_NextScene, jButton_NextMainScene,
            jLabel_MouseControl };
        // The panel is not shown yet, so isVisible here reports exactly the show flag given to
        // each component.
        int intVisible = 0;
        for (int intComponent = 0; intComponent < o_Components.length; intComponent++)
        {
            if (o_Components[intComponent].isVisible())
            {
                intVisible++;
            }
        } // for
        int intRows = boolSmall ? 2 : 1;
        // Rounds up so all visible components fit into the rows: style 2 with 7 visible gives (7 +
        // 2 - 1) / 2 = 4 columns, filled 4 and 3; with none visible the column count stays at 1
        // instead of 0.
        int intColumns = Math.max(1, (intVisible + intRows - 1) / intRows);
        // Zero rows lets GridLayout add as many rows as the column count needs, with one pixel
        // gaps.
        setLayout(new GridLayout(0, intColumns, 1, 1));
        for (int intComponent = 0; intComponent < o_Components.length; intComponent++)
        {
            if (o_Components[intComponent].isVisible())
            {
                add(o_Components[intComponent]);
            }
        } // for
    }

    private JButton createButton(ImageIcon p_ImageIcon, String p_ToolTip, boolean p_Visible)
    {
        JButton o_JButton = new JButton(p_ImageIcon);
        o_JButton.setToolTipText(p_ToolTip);
        // Not focusable, so a click on a button leaves the keyboard focus where it was, for
        // example on the mouse control field.
        o_JButton.setFocusable(false);
        o_JButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
        o_JButton.setVisible(p_Visible);
        return o_JButton;
    }

    /**
     * Stops the refresh, leaves the plays and the remote objects.
     */
    public void close()
    {
        // Makes close safe to call twice; everything below runs only once.
        if (m_Closed)
        {
            return;
        }
        m_Closed = true;
        // The timer stops first so no tick refreshes while the panel is taken apart; a refresh
        // already waiting on the event queue returns because m_Closed is set.
        m_Timer.stop();
        LiveLanguage.removeLanguageListener(this);
        ArrayList<Play> o_Plays;
        // The list is copied and cleared under the lock, but the plays are told outside it, so a
        // play that calls back into the panel cannot block on m_SyncPlays.
        synchronized (m_SyncPlays)
        {
            o_Plays = new ArrayList<Play>(m_Plays);
            m_Plays.clear();
        }
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            o_Plays.get(intPlay).removePlayListener(this);
        } // for
        // the remote objects leave with the panel
        for (int intObject = 0; intObject < m_SPIT_Objects.size(); intObject++)
        {
            // Each object is detached from this panel before it leaves SPITRemote, so it no longer
            // points back at the panel.
            m_SPIT_Objects.get(intObject).setSPIT_Action_Interface(null, null);
            SPITRemote.removeRemoteSPIT_Object(m_SPIT_Objects.get(intObject));
        } // for
        m_SPIT_Objects.clear();
        if (m_SPIT_Type != null)
        {
            SPITRemote.removeRemoteSPIT_Type(m_SPIT_Type);
            m_SPIT_Type = null;
        }
        // Listeners are cleared last; since m_Closed stops refresh, none of them hears of the
        // teardown.
        synchronized (m_SyncPlayControlListeners)
        {
            m_PlayControlListeners.clear();
        }
    }

    // --------------------------------------------------------------------------------------
    // plays
    // --------------------------------------------------------------------------------------

    /**
     * Adds a play to control (once); the panel listens to it.
     */
    public void addPlay(Play p_Play)
    {
        // Null and a play already present are ignored, so a play is never listened to twice.
        if (p_Play == null)
        {
            return;
        }
        synchronized (m_SyncPlays)
        {
            if (m_Plays.contains(p_Play))
            {
                return;
            }
            m_Plays.add(p_Play);
        }
        // The listener is added outside the lock, for the same reason as in close.
        p_Play.addPlayListener(this);
        // Queued rather than run directly, since addPlay may be called from any thread while
        // refresh touches Swing components.
        queueRefresh();
    }

    public void removePlay(Play p_Play)
    {
        // Also called from eventPlayClosing when a play closes itself.
        if (p_Play == null)
        {
            return;
        }
        boolean boolRemoved;
        synchronized (m_SyncPlays)
        {
            boolRemoved = m_Plays.remove(p_Play);
        }
        // The listener is only removed for a play that was in the list, but a refresh is queued in
        // any case.
        if (boolRemoved)
        {
            p_Play.removePlayListener(this);
        }
        queueRefresh();
    }

    public boolean containsPlay(Play p_Play)
    {
        synchronized (m_SyncPlays)
        {
            return m_Plays.contains(p_Play);
        }
    }

    public void setPlaySynchronisizer(Play.PlaySynchronisizer p_PlaySynchronisizer)
    {
        // The synchronisizer's plays are read fresh on each getPlays call; the panel does not add
        // itself as their listener here, so their changes show through the timer ticks.
        m_PlaySynchronisizer = p_PlaySynchronisizer;
        queueRefresh();
    }

    public Play.PlaySynchronisizer getPlaySynchronisizer()
    {
        return m_PlaySynchronisizer;
    }

    /**
     * @return the plays of the panel and of its synchronisizer
     */
    private ArrayList<Play> getPlays()
    {
        // Panel plays come first, then synchronisizer plays not yet in the list: panel A with
        // synchronisizer A and B gives A, B.
        ArrayList<Play> o_Plays;
        synchronized (m_SyncPlays)
        {
            o_Plays = new ArrayList<Play>(m_Plays);
        }
        Play.PlaySynchronisizer o_PlaySynchronisizer = m_PlaySynchronisizer;
        if (o_PlaySynchronisizer != null)
        {
            ArrayList<Play> o_PlaysSynchronized = o_PlaySynchronisizer.getPlays();
            for (int intPlay = 0; intPlay < o_PlaysSynchronized.size(); intPlay++)
            {
                if (!o_Plays.contains(o_PlaysSynchronized.get(intPlay)))
                {
                    o_Plays.add(o_PlaysSynchronized.get(intPlay));
                }
            } // for
        }
        return o_Plays;
    }

    /**
     * @return the plays added to the panel, or the synchronisizer's without any
     */
    private ArrayList<Play> getPlaysToFade()
    {
        // Returning inside the synchronized block releases the lock; getPlays is called after the
        // block, where it takes the lock again. With no panel plays and synchronisizer plays B and
        // C, the result is B, C.
        synchronized (m_SyncPlays)
        {
            if (m_Plays.size() > 0)
            {
                return new ArrayList<Play>(m_Plays);
            }
        }
        return getPlays();
    }

    // --------------------------------------------------------------------------------------
    // actions
    // --------------------------------------------------------------------------------------

    public void actionPlayStart()
    {
        // Copied once, so a concurrent setPlaySynchronisizer cannot switch synchronisizers halfway
        // through this method.
        Play.PlaySynchronisizer o_PlaySynchronisizer = m_PlaySynchronisizer;
        if (o_PlaySynchronisizer != null)
        {
            // plays of the panel not in the synchronisizer start with it
            ArrayList<Play> o_Plays = getPlaysToFade();
            for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
            {
                // With no panel plays, getPlaysToFade returns the synchronisizer's own plays,
                // which all pass containsPlay, so only the synchronisizer starts them; panel play
                // A outside a synchronisizer holding B starts on its own, and B starts through the
                // synchronisizer.
                if (!o_PlaySynchronisizer.containsPlay(o_Plays.get(intPlay)))
                {
                    o_Plays.get(intPlay).playStart();
                }
            } // for
            o_PlaySynchronisizer.actionPlayStart();
        }
        else
        {
            // Without a synchronisizer getPlays holds just the panel plays.
            ArrayList<Play> o_Plays = getPlays();
            for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
            {
                o_Plays.get(intPlay).playStart();
            } // for
        }
        queueRefresh();
    }

    public void actionPlayPause()
    {
        Play.PlaySynchronisizer o_PlaySynchronisizer = m_PlaySynchronisizer;
        if (o_PlaySynchronisizer != null)
        {
            // After the synchronisizer pauses, every play from getPlays, its own included, also
            // gets playPause.
            o_PlaySynchronisizer.actionPlayPause();
        }
        ArrayList<Play> o_Plays = getPlays();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            o_Plays.get(intPlay).playPause();
        } // for
        queueRefresh();
    }

    public void actionPlayStop()
    {
        Play.PlaySynchronisizer o_PlaySynchronisizer = m_PlaySynchronisizer;
        if (o_PlaySynchronisizer != null)
        {
            // Same pattern as pause: the synchronisizer stops first, then stop is called on each
            // play from getPlays.
            o_PlaySynchronisizer.actionPlayStop();
        }
        ArrayList<Play> o_Plays = getPlays();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            o_Plays.get(intPlay).stop();
        } // for
        queueRefresh();
    }

    /**
     * @return true if a play of the panel plays or waits for its trigger
     */
    private boolean isSomethingRunning()
    {
        // A play waiting for its trigger counts as running, so start/pause then pauses rather than
        // starting again.
        ArrayList<Play> o_Plays = getPlays();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            int intStatus = o_Plays.get(intPlay).getStatus();
            if (intStatus == Play.STATUS_PLAY || intStatus == Play.STATUS_WAITFORTRIGGER)
            {
                return true;
            }
        } // for
        return false;
    }

    /**
     * Pauses when playing, else starts.
     */
    public void actionPlayStartPause()
    {
        // The decision looks at all plays, the synchronisizer's included, while the fades below
        // only act on getPlaysToFade.
        if (isSomethingRunning())
        {
            actionPlayPause();
        }
        else
        {
            actionPlayStart();
        }
    }

    /**
     * Stops when playing, else starts.
     */
    public void actionPlayStartStop()
    {
        if (isSomethingRunning())
        {
            actionPlayStop();
        }
        else
        {
            actionPlayStart();
        }
    }

    /**
     * Fades out when playing, else starts.
     */
    public void actionPlayStartFadeOut()
    {
        if (isSomethingRunning())
        {
            // Fades from the current position and stops, as the fade out button does.
            actionPlayFadeOutDirect();
        }
        else
        {
            actionPlayStart();
        }
    }

    public void actionPlayRewind()
    {
        // Rewind and fast forward act on the panel plays, or on the synchronisizer plays when the
        // panel has none.
        ArrayList<Play> o_Plays = getPlaysToFade();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            o_Plays.get(intPlay).playRewind();
        } // for
        queueRefresh();
    }

    public void actionPlayFastForward()
    {
        ArrayList<Play> o_Plays = getPlaysToFade();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            o_Plays.get(intPlay).playFastForward();
        } // for
        queueRefresh();
    }

    /**
     * Fades in and pauses when faded in.
     */
    public void actionPlayFadeIn()
    {
        ArrayList<Play> o_Plays = getPlaysToFade();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            o_Plays.get(intPlay).playFadeIn();
        } // for
        queueRefresh();
    }

    /**
     * Fades in, or, when dragged by hand, sets the fade to p_FadeFactor.
     */
    public void actionPlayFadeIn(boolean p_Dragged, double p_FadeFactor)
    {
        // A drag sets the fade directly to p_FadeFactor; a plain click starts the normal fade in
        // that pauses when faded in.
        if (p_Dragged)
        {
            actionFade(p_FadeFactor);
        }
        else
        {
            actionPlayFadeIn();
        }
    }

    /**
     * Jumps into the fade out and plays to the end.
     */
    public void actionPlayFadeOut()
    {
        ArrayList<Play> o_Plays = getPlaysToFade();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            o_Plays.get(intPlay).playFadeOut();
        } // for
        queueRefresh();
    }

    /**
     * Fades out from the actual position and stops.
     */
    public void actionPlayFadeOutDirect()
    {
        ArrayList<Play> o_Plays = getPlaysToFade();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            o_Plays.get(intPlay).playFadeOutDirect();
        } // for
        queueRefresh();
    }

    /**
     * Fades out when faded in (or fading), else fades in.
     */
    public void actionPlayFadeInOut()
    {
        // The same test decides the icon of the combined button in refresh. With a fade progress
        // of 0.5 and one play running it fades out; with a progress of 0.0 it always fades in,
        // running or not.
        if (getFadeProgress() > 0.0 && (isSomethingRunning() || getWasFadedIn()))
        {
            actionPlayFadeOutDirect();
        }
        else
        {
            actionPlayFadeIn();
        }
    }

    /**
     * Sets the fade of the plays by hand.
     * @param p_FadeProgress 0.0 to 1.0
     */
    public void actionFade(double p_FadeProgress)
    {
        // The value goes to each play unchanged; this method neither checks nor clamps the range.
        ArrayList<Play> o_Plays = getPlaysToFade();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            o_Plays.get(intPlay).playFade(p_FadeProgress);
        } // for
        queueRefresh();
    }

    /**
     * @return the highest fade progress of the plays, 0.0 without plays
     */
    public double getFadeProgress()
    {
        // Starting at 0.0 makes the result 0.0 without plays and never negative; plays at 0.3 and
        // 0.8 give 0.8.
        double doubleFadeProgress = 0.0;
        ArrayList<Play> o_Plays = getPlaysToFade();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            double doubleProgress = o_Plays.get(intPlay).getFadeProgress();
            if (doubleProgress > doubleFadeProgress)
            {
                doubleFadeProgress = doubleProgress;
            }
        } // for
        return doubleFadeProgress;
    }

    private boolean getWasFadedIn()
    {
        ArrayList<Play> o_Plays = getPlaysToFade();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            // A play counts if it is faded in now or has been faded in before.
            if (o_Plays.get(intPlay).getWasFadedIn() || o_Plays.get(intPlay).getFadedIn())
            {
                return true;
            }
        } // for
        return false;
    }

    public void actionNextScene()
    {
        gotoSceneBridge(true, false);
    }

    public void actionPreviousScene()
    {
        gotoSceneBridge(false, false);
    }

    public void actionNextMainScene()
    {
        gotoSceneBridge(true, true);
    }

    public void actionPreviousMainScene()
    {
        gotoSceneBridge(false, true);
    }

    /**
     * Finds the nearest next (previous) active scene bridge of the active playables and moves
     * the cursors of that playable and its friends there.
     */
    private void gotoSceneBridge(boolean p_Next, boolean p_OnlyMainBridges)
    {
        Playable o_PlayableFound = null;
        LiveShowSceneBridge o_LiveShowSceneBridgeFound = null;
        ArrayList<Play> o_Plays = getPlays();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            Play o_Play = o_Plays.get(intPlay);
            Playable o_Playable = o_Play.getPlayable();
            if (o_Playable == null || !o_Playable.getActive())
            {
                continue;
            }
            // Searches from the edit cursor while a play is in edit mode, else from the play
            // cursor, so the step follows whichever cursor the user sees.
            long longCursor = o_Play.getEditModeOn() ? o_Play.getEditCursor() : o_Play.getPlayCursor();
            LiveShowSceneBridge o_LiveShowSceneBridge;
            if (p_Next)
            {
                o_LiveShowSceneBridge = o_Playable.getLiveShowSceneBridge_Next(longCursor, p_OnlyMainBridges, true);
            }
            else
            {
                o_LiveShowSceneBridge = o_Playable.getLiveShowSceneBridge_Previous(longCursor, p_OnlyMainBridges, true);
            }
            // Plays with no bridge in the chosen direction drop out of the search.
            if (o_LiveShowSceneBridge == null)
            {
                continue;
            }
            // Keeps the nearest bridge over all plays: for next the smallest start frame, for
            // previous the largest. Next bridges at 1200 and 900 give 900; on equal start frames
            // the first play found wins.
            if (o_LiveShowSceneBridgeFound == null
                || (p_Next && o_LiveShowSceneBridge.getFrameStart() < o_LiveShowSceneBridgeFound.getFrameStart())
                || (!p_Next && o_LiveShowSceneBridge.getFrameStart() > o_LiveShowSceneBridgeFound.getFrameStart()))
            {
                o_LiveShowSceneBridgeFound = o_LiveShowSceneBridge;
                o_PlayableFound = o_Playable;
            }
        } // for
        if (o_PlayableFound != null)
        {
            // Only the playable owning the chosen bridge is told to go there; without any bridge
            // nothing moves, but a refresh is still queued.
            o_PlayableFound.gotoSceneBridge(o_LiveShowSceneBridgeFound, true, false);
        }
        queueRefresh();
    }

    // --------------------------------------------------------------------------------------
    // status
    // --------------------------------------------------------------------------------------

    public PlayControlPanelStatus getPlayControlPanelStatus()
    {
        return m_PlayControlPanelStatus;
    }

    /**
     * Checks the status of the plays on the event queue.
     */
    private void queueRefresh()
    {
        // Skips when a refresh already waits, so many calls in a row cost one refresh.
        if (m_RefreshQueued)
        {
            return;
        }
        m_RefreshQueued = true;
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // The flag is cleared before refresh runs, so an event that arrives during refresh
                // queues another pass instead of being lost.
                m_RefreshQueued = false;
                refresh();
            }
        });
    }

    /**
     * Computes the status of the plays, sets the buttons and notifies the listeners on
     * changes.
     */
    private void refresh()
    {
        if (m_Closed)
        {
            return;
        }
        ArrayList<Play> o_Plays = getPlays();
        boolean boolHasPlays = false;
        boolean boolRunning = false;
        boolean boolPaused = false;
        boolean boolFadedIn = false;
        double doubleFadeProgress = 0.0;
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            Play o_Play = o_Plays.get(intPlay);
            // A play without a playable is left out entirely: it neither counts as a play nor adds
            // to running, paused, faded in or fade progress.
            if (o_Play.getPlayable() == null)
            {
                continue;
            }
            boolHasPlays = true;
            int intStatus = o_Play.getStatus();
            // Running wins over paused for a single play; across plays both flags can be true at
            // once, one play running and another paused.
            if (intStatus == Play.STATUS_PLAY || intStatus == Play.STATUS_WAITFORTRIGGER)
            {
                boolRunning = true;
            }
            else if (intStatus == Play.STATUS_PAUSE)
            {
                boolPaused = true;
            }
            if (o_Play.getFadedIn())
            {
                boolFadedIn = true;
            }
            doubleFadeProgress = Math.max(doubleFadeProgress, o_Play.getFadeProgress());
        } // for
        // The panel's own enabled state gates every button below, which is how setEnabled reaches
        // the buttons.
        boolean boolEnabled = isEnabled();
        PlayControlPanelStatus o_Status = new PlayControlPanelStatus();
        o_Status.m_RewindVisible = m_ShowRewind;
        // Visibility of each status action follows every button that offers it: start shows with
        // start/pause or start/fade out, fade out with any of the three fade out buttons.
        o_Status.m_StartVisible = m_ShowStart || m_ShowStartFadeOut;
        o_Status.m_FadeInVisible = m_ShowFadeIn || m_ShowFadeInOut;
        o_Status.m_FadeOutVisible = m_ShowFadeOut || m_ShowStartFadeOut || m_ShowFadeInOut;
        o_Status.m_FadeOutDirectVisible = m_ShowFadeOut || m_ShowStartFadeOut || m_ShowFadeInOut;
        o_Status.m_StopVisible = m_ShowStop;
        // Example with one paused play, faded in at progress 1.0: rewind, start, stop, fade out
        // and fade out direct are enabled, while pause and fade in are not, fade in because the
        // play is faded in.
        o_Status.m_RewindEnabled = boolEnabled && boolHasPlays && !boolRunning;
        o_Status.m_StartEnabled = boolEnabled && boolHasPlays && !boolRunning;
        o_Status.m_PauseEnabled = boolEnabled && boolRunning;
        o_Status.m_StopEnabled = boolEnabled && (boolRunning || boolPaused);
        o_Status.m_FadeInEnabled = boolEnabled && boolHasPlays && !boolRunning && !boolFadedIn;
        o_Status.m_FadeOutEnabled = boolEnabled && (boolRunning || boolPaused);
        o_Status.m_FadeOutDirectEnabled = boolEnabled && (boolRunning || boolPaused) && doubleFadeProgress > 0.0;
        o_Status.m_FadeProgress = doubleFadeProgress;

        boolean boolSmall = (m_Style == 2);
        jButton_Rewind.setEnabled(o_Status.m_RewindEnabled);
        jButton_FastForward.setEnabled(o_Status.m_RewindEnabled);
        // The one button serves both start and pause, so it is enabled whenever either is.
        jButton_StartPause.setEnabled(o_Status.m_StartEnabled || o_Status.m_PauseEnabled);
        // The icon shows the next action: pause while running, start otherwise.
        if (boolRunning)
        {
            jButton_StartPause.setIcon(boolSmall ? ICON_PLAYPAUSE_24 : ICON_PLAYPAUSE_32);
            jButton_StartPause.setToolTipText(TOOLTIP_PAUSE);
            jButton_StartFadeOut.setIcon(boolSmall ? ICON_PLAYSTARTFADEOUT_24 : ICON_PLAYSTARTFADEOUT_32);
        }
        else
        {
            jButton_StartPause.setIcon(boolSmall ? ICON_PLAYSTART_24 : ICON_PLAYSTART_32);
            jButton_StartPause.setToolTipText(TOOLTIP_START);
            jButton_StartFadeOut.setIcon(boolSmall ? ICON_PLAYSTART_24 : ICON_PLAYSTART_32);
        }
        jButton_Stop.setEnabled(o_Status.m_StopEnabled);
        jButton_FadeIn.setEnabled(o_Status.m_FadeInEnabled);
        jButton_FadeOut.setEnabled(o_Status.m_FadeOutEnabled);
        // Enabled when the button can either start or fade out, matching the choice made in
        // actionPlayStartFadeOut.
        jButton_StartFadeOut.setEnabled(o_Status.m_StartEnabled || o_Status.m_FadeOutEnabled);
        // Progress 0.4 with a running play shows the fade out icon; progress 0.0 always shows fade
        // in.
        if (doubleFadeProgress > 0.0 && (boolRunning || boolFadedIn))
        {
            jButton_FadeInOut.setIcon(boolSmall ? ICON_PLAYFADEOUT_24 : ICON_PLAYFADEOUT_32);
        }
        else
        {
            jButton_FadeInOut.setIcon(boolSmall ? ICON_PLAYFADEINPAUSE_24 : ICON_PLAYFADEINPAUSE_32);
        }
        jButton_FadeInOut.setEnabled(boolEnabled && boolHasPlays);
        jButton_PreviousScene.setEnabled(boolEnabled && boolHasPlays);
        jButton_NextScene.setEnabled(boolEnabled && boolHasPlays);
        jButton_PreviousMainScene.setEnabled(boolEnabled && boolHasPlays);
        jButton_NextMainScene.setEnabled(boolEnabled && boolHasPlays);
        // Running wins over paused; with no plays at all the tooltip says stopped.
        if (boolRunning)
        {
            setToolTipText(TOOLTIP_PLAYING);
        }
        else if (boolPaused)
        {
            setToolTipText(TOOLTIP_PAUSED);
        }
        else
        {
            setToolTipText(TOOLTIP_STOPPED);
        }

        // Listeners are only told about a change. The fade progress is compared exactly, so during
        // a fade nearly every refresh notifies; listeners run on the thread that ran refresh, the
        // event queue for timer and queued refreshes.
        if (!o_Status.isEqual(m_PlayControlPanelStatus))
        {
            m_PlayControlPanelStatus = o_Status;
            notifyPlayControlListeners(o_Status);
        }
    }

    @Override
    public void setEnabled(boolean p_Enabled)
    {
        super.setEnabled(p_Enabled);
        // The mouse field is switched directly, since refresh only sets the buttons.
        jLabel_MouseControl.setEnabled(p_Enabled);
        queueRefresh();
    }

    /**
     * Moves the mouse pointer onto the mouse control field, so a presenter acting as a mouse
     * controls the plays.
     */
    public void moveMouseToMouseControl()
    {
        // A Robot cannot be built without a screen, so this does nothing in a headless
        // environment.
        if (GraphicsEnvironment.isHeadless())
        {
            return;
        }
        // getLocationOnScreen needs the field to be showing on screen, so a hidden or undisplayed
        // field is skipped.
        if (!jLabel_MouseControl.isShowing())
        {
            return;
        }
        Point o_Point = jLabel_MouseControl.getLocationOnScreen();
        try
        {
            Robot o_Robot = new Robot();
            // Aims at the middle of the field: at screen location 100, 200 with a size of 36 the
            // pointer goes to 118, 218.
            o_Robot.mouseMove(o_Point.x + jLabel_MouseControl.getWidth() / 2, o_Point.y + jLabel_MouseControl.getHeight() / 2);
        }
        catch (Exception e)
        {
            // A failing Robot is only reported; the focus request below still runs.
            System.err.println("PlayControlPanel moveMouseToMouseControl(): " + e.getMessage());
        } // try
        jLabel_MouseControl.requestFocusInWindow();
    }

    // --------------------------------------------------------------------------------------
    // remote
    // --------------------------------------------------------------------------------------

    /**
     * Offers start/pause, stop and the scene buttons as remote objects of one remote type.
     * @param p_GroupName the group of the remote type (e.g. the frame title)
     */
    public void createSPITRemote(String p_GroupName)
    {
        // All remote IDs share this prefix, so the group name tells the panels of different frames
        // apart: group Main gives playControlMain.
        m_SPITID = "playControl" + p_GroupName;
        SPIT_Type_Interface o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type(m_SPITID, p_GroupName, p_GroupName, true);
        // The type is registered before its objects, which refer to it.
        SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);
        m_SPIT_Type = o_SPIT_Type;
        // Start/pause uses the remote action name, the others reuse the visible texts as object
        // names.
        addSPITObject(o_SPIT_Type, SPITSUFFIX_PLAYPAUSE, PlayRemoteActions.ACTIONNAME_PLAYPAUSE);
        addSPITObject(o_SPIT_Type, SPITSUFFIX_STOP, TOOLTIP_STOP);
        addSPITObject(o_SPIT_Type, SPITSUFFIX_NEXTSCENE, NAME_NEXTSCENE);
        addSPITObject(o_SPIT_Type, SPITSUFFIX_PREVIOUSSCENE, NAME_PREVIOUSSCENE);
        addSPITObject(o_SPIT_Type, SPITSUFFIX_NEXTMAINSCENE, NAME_NEXTMAINSCENE);
        addSPITObject(o_SPIT_Type, SPITSUFFIX_PREVIOUSMAINSCENE, NAME_PREVIOUSMAINSCENE);
    }

    private void addSPITObject(SPIT_Type_Interface p_SPIT_Type, String p_Suffix, String p_Name)
    {
        SPIT_Object_Interface o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(p_SPIT_Type, m_SPITID + p_Suffix, p_Name, (byte)0);
        // Makes this panel the receiver of the object's actions, so remote triggers arrive in
        // play().
        o_SPIT_Object.setSPIT_Action_Interface(this, null);
        SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);
        m_SPIT_Objects.add(o_SPIT_Object);
    }

    /**
     * Only play() acts; start and end of a remote action carry no work.
     */
    @Override
    public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
    {
    }

    @Override
    public void play(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
    {
        if (p_SPIT_Object_Interface == null || m_SPITID == null)
        {
            return;
        }
        String stringID = p_SPIT_Object_Interface.getID();
        // Only IDs made by createSPITRemote of this panel pass; the rest after the prefix selects
        // the action, so ID playControlMainns with prefix playControlMain goes to the next scene,
        // and an unknown suffix falls to default and does nothing.
        if (stringID == null || !stringID.startsWith(m_SPITID))
        {
            return;
        }
        switch (stringID.substring(m_SPITID.length()))
        {
            case SPITSUFFIX_PLAYPAUSE:
                // Runs on the thread that delivers the remote call; the actions only call the
                // plays and queue the refresh, so Swing work still happens on the event queue.
                actionPlayStartPause();
                break;
            case SPITSUFFIX_STOP:
                actionPlayStop();
                break;
            case SPITSUFFIX_NEXTSCENE:
                actionNextScene();
                break;
            case SPITSUFFIX_PREVIOUSSCENE:
                actionPreviousScene();
                break;
            case SPITSUFFIX_NEXTMAINSCENE:
                actionNextMainScene();
                break;
            case SPITSUFFIX_PREVIOUSMAINSCENE:
                actionPreviousMainScene();
                break;
            default:
                break;
        }
    }

    @Override
    public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object)
    {
    }

    // --------------------------------------------------------------------------------------
    // listeners
    // --------------------------------------------------------------------------------------

    public void addPlayControlListener(PlayControlListener p_PlayControlListener)
    {
        // Null and a listener already present are ignored, so each listener hears a change once.
        if (p_PlayControlListener == null)
        {
            return;
        }
        synchronized (m_SyncPlayControlListeners)
        {
            if (!m_PlayControlListeners.contains(p_PlayControlListener))
            {
                m_PlayControlListeners.add(p_PlayControlListener);
            }
        }
    }

    private void notifyPlayControlListeners(PlayControlPanelStatus p_PlayControlPanelStatus)
    {
        ArrayList<PlayControlListener> o_PlayControlListeners;
        synchronized (m_SyncPlayControlListeners)
        {
            // Copied under the lock and notified outside it, so a listener may add listeners while
            // being notified.
            o_PlayControlListeners = new ArrayList<PlayControlListener>(m_PlayControlListeners);
        }
        for (int intListener = 0; intListener < o_PlayControlListeners.size(); intListener++)
        {
            o_PlayControlListeners.get(intListener).eventPlayControlStatus(p_PlayControlPanelStatus);
        } // for
    }

    // PlayListener: every event of a play leads to a status check
    @Override
    public void eventPlayStart(Play p_Play)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayStop(Play p_Play)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayPause(Play p_Play)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayRewind(Play p_Play)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayFastForward(Play p_Play)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress)
    {
        queueRefresh();
    }

    @Override
    public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
    {
        // Passes the requested frame count back unchanged, so the panel never limits what a play
        // reads.
        return p_FramesToRead;
    }

    /**
     * Edit mode and cursor events do not change any button state; gotoSceneBridge reads the
     * cursors when it needs them.
     */
    @Override
    public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
    {
    }

    @Override
    public void eventEditCursorSet(Play p_Play, long p_EditCursor)
    {
    }

    @Override
    public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
    {
    }

    @Override
    public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
    {
    }

    @Override
    public void eventPlayTimelineEnd(Play p_Play)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayClosing(Play p_Play)
    {
        // Removing the play also removes this panel as its listener and queues a refresh.
        removePlay(p_Play);
    }

    @Override
    public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)
    {
        queueRefresh();
    }

    /**
     * Hears about each change of the status of a PlayControlPanel.
     */
    public interface PlayControlListener
    {
        /**
         * Receives the new status, which the panel also keeps as its last status; it is called on
         * the thread of the refresh that found the change.
         */
        public void eventPlayControlStatus(PlayControlPanelStatus p_PlayControlPanelStatus);
    }

    /**
     * Which buttons of a PlayControlPanel are shown and enabled, and the fade progress of its
     * plays.
     */
    public static class PlayControlPanelStatus
    {
        /**
         * Private fields without setters: only the enclosing panel, through nested class access,
         * fills them in refresh.
         */
        private boolean m_RewindVisible;
        private boolean m_RewindEnabled;
        private boolean m_StartVisible;
        private boolean m_StartEnabled;
        private boolean m_PauseEnabled;
        private boolean m_FadeInVisible;
        private boolean m_FadeInEnabled;
        private boolean m_FadeOutVisible;
        private boolean m_FadeOutEnabled;
        private boolean m_FadeOutDirectVisible;
        private boolean m_FadeOutDirectEnabled;
        private boolean m_StopVisible;
        private boolean m_StopEnabled;
        /**
         * The highest fade progress of the plays with a playable, 0.0 without any.
         */
        private double m_FadeProgress;

        public boolean getRewindVisible()
        {
            return m_RewindVisible;
        }

        public boolean getRewindEnabled()
        {
            return m_RewindEnabled;
        }

        public boolean getStartVisible()
        {
            return m_StartVisible;
        }

        public boolean getStartEnabled()
        {
            return m_StartEnabled;
        }

        public boolean getPauseEnabled()
        {
            return m_PauseEnabled;
        }

        public boolean getFadeInVisible()
        {
            return m_FadeInVisible;
        }

        public boolean getFadeInEnabled()
        {
            return m_FadeInEnabled;
        }

        public boolean getFadeOutVisible()
        {
            return m_FadeOutVisible;
        }

        public boolean getFadeOutEnabled()
        {
            return m_FadeOutEnabled;
        }

        public boolean getFadeOutDirectVisible()
        {
            return m_FadeOutDirectVisible;
        }

        public boolean getFadeOutDirectEnabled()
        {
            return m_FadeOutDirectEnabled;
        }

        public boolean getStopVisible()
        {
            return m_StopVisible;
        }

        public boolean getStopEnabled()
        {
            return m_StopEnabled;
        }

        public double getFadeProgress()
        {
            return m_FadeProgress;
        }

        private boolean isEqual(PlayControlPanelStatus p_Status)
        {
            // Null counts as different, so a comparison against a missing status would always
            // notify.
            if (p_Status == null)
            {
                return false;
            }
            // Double.compare makes NaN equal to NaN but 0.0 different from -0.0, so equal flags
            // with progress 0.25 and 0.25 match, while 0.25 and 0.26 differ.
            return m_RewindVisible == p_Status.m_RewindVisible
                && m_RewindEnabled == p_Status.m_RewindEnabled
                && m_StartVisible == p_Status.m_StartVisible
                && m_StartEnabled == p_Status.m_StartEnabled
                && m_PauseEnabled == p_Status.m_PauseEnabled
                && m_FadeInVisible == p_Status.m_FadeInVisible
                && m_FadeInEnabled == p_Status.m_FadeInEnabled
                && m_FadeOutVisible == p_Status.m_FadeOutVisible
                && m_FadeOutEnabled == p_Status.m_FadeOutEnabled
                && m_FadeOutDirectVisible == p_Status.m_FadeOutDirectVisible
                && m_FadeOutDirectEnabled == p_Status.m_FadeOutDirectEnabled
                && m_StopVisible == p_Status.m_StopVisible
                && m_StopEnabled == p_Status.m_StopEnabled
                && Double.compare(m_FadeProgress, p_Status.m_FadeProgress) == 0;
        }
    }
}
