package CylaVo;

import DMXVirtualPackage.LiveShowDMXObjectDescription;
import DMXVirtualPackage.LiveShowDMXSceneBridge;
import DMXVirtualPackage.LiveShowDMXVIP;
import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayListener;

import LiveShowScrollPackage.LiveShowScrollBarPanel;
import LiveShowScrollPackage.LiveShowTimeBar;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowTimerDisplay;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import ObdeLia.LiveShowMediaSceneBridge;
import ObdeLia.LiveShowMediaVIP;
import SoundVirtualPackage.LiveShowSoundVIP;

import SwingComponents.JSplitPaneMulti;

import ToolsGraphics.JLabel_ResizeFrame;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.Border;

/**
 * Internal frame holding the timeline for the sound, DMX and media VIPs. As their listener it
 * keeps one shared frame maximum across all of them, mirrors their active state in checkboxes and
 * shows edit mode through the content border.
 */
public class LiveShowInternalFrame_Timeline
        extends JInternalFrame
        implements LiveShowVIPListener,PlayListener
{
    
    /**
     * Reference to sound VIP
     */
    private LiveShowSoundVIP m_LiveShowSoundVIP;
    
    /**
     * Reference to DMX VIP
     */
    private LiveShowDMXVIP m_LiveShowDMXVIP;

    /**
     * Reference to Media VIP
     */
    private LiveShowMediaVIP m_LiveShowMediaVIP;

    /**
     * Reference to ScrollbarPanel
     */
    private LiveShowScrollBarPanel m_LiveShowScrollBarPanel;

    /**
     * Border original
     */
    private Border m_NormalBorder;

    /**
     * Border in edit mode
     */
    private Border m_EditBorder;

    
    /**
     * Creates a DMX scene bridge at the current cursor. Returns null when no DMX VIP is set;
     * without a Play the bridge starts at frame 0.
     */
    public LiveShowDMXSceneBridge newDMXSceneBridge() { // DMX
        // Main create new SceneBridge
        if (m_LiveShowDMXVIP == null) return null;

        // Get Timeline cursor position, possible in Play Cursor or Edit Cursor mode
        long longFramePosition = 0;
        Play o_Play = m_LiveShowDMXVIP.getPlay();
        if (o_Play != null) {
            // The edit cursor is used only while edit mode is on; otherwise the play cursor is
            // used.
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
     * Builds a pooled DMX description at p_FramePositionStart with DEFAULTFRAMELENGTHSCENEBRIDGE
     * as length, fade-in and fade-out, so each fade spans the whole bridge. Returns null when no
     * DMX VIP is set.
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

        // The description is registered in the status under "DMX" before the add action runs, and
        // the status is closed only after it.
        o_LiveShowVIPStatus.addSingleObjectDescription("DMX", o_LiveShowDMXObjectDescription);
        m_LiveShowDMXVIP.doActionAddSceneBridge(null, p_FramePositionStart, o_LiveShowDMXObjectDescription, o_LiveShowVIPStatus);
        o_LiveShowVIPStatus.close(true);
        // The new bridge is looked up by the description's ID and cast to the DMX type.
        return (LiveShowDMXSceneBridge) m_LiveShowDMXVIP.getLiveShowSceneBridge(o_LiveShowDMXObjectDescription.getID());
    }
    
    /**
     * Media counterpart of newDMXSceneBridge(): null without a media VIP, frame 0 without a Play.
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
     * Mirrors the DMX version, except that the description comes from poolGet() without an
     * argument and is registered under "Media".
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
        // Only the cursor comes from the sound VIP; the main bridge itself is created for all
        // timetracks.
        Play o_Play = m_LiveShowSoundVIP.getPlay();
        if (o_Play != null) {
            if (o_Play.getEditModeOn()) {
                longFramePosition = o_Play.getEditCursor();
            }
            else {
                longFramePosition = o_Play.getPlayCursor();
            }
        }
        // Returns null only when no sound VIP is set; without a Play the main bridge is placed at
        // frame 0.
        return newMainSceneBridge(longFramePosition);
    }

    public LiveShowSceneBridgeMain newMainSceneBridge_DMX() {// DMX
        // Create new SceneBridge
        if (m_LiveShowDMXVIP == null) return null;

        // Get Timeline cursor position, possible in Play Cursor or Edit Cursor mode
        long longFramePosition = 0;
        // Only the cursor comes from the DMX VIP; null without one, frame 0 without a Play.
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

    public LiveShowSceneBridgeMain newMainSceneBridge_Media() {// Media
        // Create new SceneBridge
        if (m_LiveShowMediaVIP == null) return null;

        // Get Timeline cursor position, possible in Play Cursor or Edit Cursor mode
        long longFramePosition = 0;
        // Only the cursor comes from the media VIP; null without one, frame 0 without a Play.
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
     * The three variants above differ only in which VIP's cursor they read. This one checks no VIP
     * and goes straight to the shared main bridge container.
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

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_AddVIPTrack_DMX">
    /**
     * Button for adding DMX TimeTrack
     * jButton_AddVIPTrack_DMX
     */
    private JButton jButton_AddVIPTrack_DMX;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_AddVIPTrack_Media">
    /**
     * Button for adding Media TimeTrack
     * jButton_AddVIPTrack_Media
     */
    private JButton jButton_AddVIPTrack_Media;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_AddVIPTrack_Sound">
    /**
     * Button for adding Sound TimeTrack
     * jButton_AddVIPTrack_Sound
     */
    private JButton jButton_AddVIPTrack_Sound;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_CopyPasteDMXPosition">
    /**
     * jButton_CopyPasteDMXPosition
     */
    private JButton jButton_CopyPasteDMXPosition;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_CopyPasteMediaPosition">
    /**
     * jButton_CopyPasteMediaPosition
     */
    private JButton jButton_CopyPasteMediaPosition;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_CopyPasteSoundPosition">
    /**
     * jButton_CopyPasteSoundPosition
     */
    private JButton jButton_CopyPasteSoundPosition;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_CreateDMXObjects">
    /**
     * jButton_CreateDMXObjects
     */
    private JButton jButton_CreateDMXObjects;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_DMXMainSceneBridge">
    /**
     * Button to add MainSceneBridge in DMX
     * jButton_DMXMainSceneBridge
     */
    private JButton jButton_DMXMainSceneBridge;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_DMXSceneBridge">
    /**
     * Button to add SceneBridge in DMX
     * jButton_DMXSceneBridge
     */
    private JButton jButton_DMXSceneBridge;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_DMXSceneFilter">
    /**
     * jButton_DMXSceneFilter
     */
    private JButton jButton_DMXSceneFilter;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_EditDeleteObject">
    /**
     * jButton_EditDeleteObject
     */
    private JButton jButton_EditDeleteObject;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_EditRedo">
    /**
     * jButton_EditRedo
     */
    private JButton jButton_EditRedo;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_EditUndo">
    /**
     * jButton_EditUndo
     */
    private JButton jButton_EditUndo;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_FilterDevices_DMXUniverse">
    /**
     * jButton_FilterDevices_DMXUniverse
     */
    private JButton jButton_FilterDevices_DMXUniverse;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_LoadMediaFile">
    /**
     * jButton_LoadMediaFile
     */
    private JButton jButton_LoadMediaFile;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_LoadSoundfile">
    /**
     * jButton_LoadSoundfile
     */
    private JButton jButton_LoadSoundfile;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MediaMainSceneBridge">
    /**
     * jButton_MediaMainSceneBridge
     */
    private JButton jButton_MediaMainSceneBridge;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MediaSceneBridge">
    /**
     * jButton_MediaSceneBridge
     */
    private JButton jButton_MediaSceneBridge;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_ModeEditCursor">
    /**
     * jButton_ModeEditCursor
     */
    private JButton jButton_ModeEditCursor;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MouseModeCursor">
    /**
     * jButton_MouseModeCursor
     */
    private JButton jButton_MouseModeCursor;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MouseModeSelectAddTillEnd">
    /**
     * jButton_MouseModeSelectAddTillEnd
     */
    private JButton jButton_MouseModeSelectAddTillEnd;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MouseModeSelectFrom">
    /**
     * jButton_MouseModeSelectFrom
     */
    private JButton jButton_MouseModeSelectFrom;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MouseModeSelectMinus">
    /**
     * jButton_MouseModeSelectMinus
     */
    private JButton jButton_MouseModeSelectMinus;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MouseModeSelectObject">
    /**
     * jButton_MouseModeSelectObject
     */
    private JButton jButton_MouseModeSelectObject;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MouseModeSelectPlus">
    /**
     * jButton_MouseModeSelectPlus
     */
    private JButton jButton_MouseModeSelectPlus;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MouseModeSelectRemoveTillEnd">
    /**
     * jButton_MouseModeSelectRemoveTillEnd
     */
    private JButton jButton_MouseModeSelectRemoveTillEnd;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MouseModeUniversal">
    /**
     * jButton_MouseModeUniversal
     */
    private JButton jButton_MouseModeUniversal;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MouseModeZoomMinus">
    /**
     * jButton_MouseModeZoomMinus
     */
    private JButton jButton_MouseModeZoomMinus;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MouseModeZoomPlus">
    /**
     * jButton_MouseModeZoomPlus
     */
    private JButton jButton_MouseModeZoomPlus;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MoveToDMXPosition">
    /**
     * jButton_MoveToDMXPosition
     */
    private JButton jButton_MoveToDMXPosition;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MoveToMediaPosition">
    /**
     * jButton_MoveToMediaPosition
     */
    private JButton jButton_MoveToMediaPosition;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_MoveToSoundPosition">
    /**
     * jButton_MoveToSoundPosition
     */
    private JButton jButton_MoveToSoundPosition;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_ObjectGroups">
    /**
     * jButton_ObjectGroups
     */
    private JButton jButton_ObjectGroups;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_ObjectSettings">
    /**
     * jButton_ObjectSettings
     */
    private JButton jButton_ObjectSettings;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_OpenMediaSource">
    /**
     * jButton_OpenMediaSource
     */
    private JButton jButton_OpenMediaSource;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_RemoveVIPTrack_DMX">
    /**
     * Button for removing DMX TimeTrack
     * jButton_RemoveVIPTrack_DMX
     */
    private JButton jButton_RemoveVIPTrack_DMX;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_RemoveVIPTrack_Media">
    /**
     * Button for removing Media TimeTrack
     * jButton_RemoveVIPTrack_Media
     */
    private JButton jButton_RemoveVIPTrack_Media;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_RemoveVIPTrack_Sound">
    /**
     * Button for removing Sound TimeTrack
     * jButton_RemoveVIPTrack_Sound
     */
    private JButton jButton_RemoveVIPTrack_Sound;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_Scroll_DMX">
    /**
     * jButton_Scroll_DMX
     */
    private JButton jButton_Scroll_DMX;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_Scroll_Media">
    /**
     * jButton_Scroll_Media
     */
    private JButton jButton_Scroll_Media;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_Scroll_Sound">
    /**
     * jButton_Scroll_Sound
     */
    private JButton jButton_Scroll_Sound;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_SoundMainSceneBridge">
    /**
     * jButton_SoundMainSceneBridge
     */
    private JButton jButton_SoundMainSceneBridge;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_SoundOpenHDFrames">
    /**
     * jButton_SoundOpenHDFrames
     */
    private JButton jButton_SoundOpenHDFrames;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_SoundSceneBridge">
    /**
     * jButton_SoundSceneBridge
     */
    private JButton jButton_SoundSceneBridge;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jButton_Zoom_All">
    /**
     * jButton_Zoom_All
     */
    private JButton jButton_Zoom_All;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jCheckBox_DMXActive">
    /**
     * Active
     * jCheckBox_DMXActive
     */
    private JCheckBox jCheckBox_DMXActive;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jCheckBox_MediaActive">
    /**
     * Active
     * jCheckBox_MediaActive
     */
    private JCheckBox jCheckBox_MediaActive;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jCheckBox_SoundActive">
    /**
     * Active
     * jCheckBox_SoundActive
     */
    private JCheckBox jCheckBox_SoundActive;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jLabel_ResizeFrame1">
    /**
     * jLabel_ResizeFrame1
     */
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jPanel_Content">
    /**
     * Content Panel
     * jPanel_Content
     */
    private JPanel jPanel_Content;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jPanel_LiveShowTimeBar">
    /**
     * jPanel_LiveShowTimeBar
     */
    private LiveShowTimeBar jPanel_LiveShowTimeBar;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSeparator1">
    /**
     * Separator
     * jSeparator1
     */
    private JToolBar.Separator jSeparator1;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSeparator10">
    /**
     * Separator
     * jSeparator10
     */
    private JToolBar.Separator jSeparator10;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSeparator11">
    /**
     * Separator
     * jSeparator11
     */
    private JToolBar.Separator jSeparator11;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSeparator12">
    /**
     * jSeparator12
     */
    private JToolBar.Separator jSeparator12;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSeparator2">
    /**
     * Separator
     * jSeparator2
     */
    private JToolBar.Separator jSeparator2;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSeparator3">
    /**
     * Separator
     * jSeparator3
     */
    private JToolBar.Separator jSeparator3;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSeparator4">
    /**
     * Separator
     * jSeparator4
     */
    private JToolBar.Separator jSeparator4;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSeparator5">
    /**
     * Separator
     * jSeparator5
     */
    private JToolBar.Separator jSeparator5;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSeparator6">
    /**
     * jSeparator6
     */
    private JToolBar.Separator jSeparator6;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSeparator8">
    /**
     * Separator
     * jSeparator8
     */
    private JToolBar.Separator jSeparator8;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSeparator9">
    /**
     * jSeparator9
     */
    private JToolBar.Separator jSeparator9;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jSplitPaneMulti1">
    /**
     * SplitPane
     * jSplitPaneMulti1
     */
    private JSplitPaneMulti jSplitPaneMulti1;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jToolBar_MouseEdit">
    /**
     * jToolBar_MouseEdit
     */
    private JToolBar jToolBar_MouseEdit;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: jToolBar_SoundDMX">
    /**
     * jToolBar_SoundDMX
     */
    private JToolBar jToolBar_SoundDMX;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: liveShowTimerDisplay1">
    /**
     * Display for all timers
     * liveShowTimerDisplay1
     */
    private LiveShowTimerDisplay liveShowTimerDisplay1;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="generated code: playControlPanel1">
    /**
     * Playcursor control
     * playControlPanel1
     */
    private PlayControlPanel playControlPanel1;
    //</editor-fold>

    public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects) {
        // Max frame time is automatically recalculated, is highest of all
        if (m_IsSetMaxFrameTime) return;
        // Reentrancy guard: if a setFramePositionMax call below reports back through
        // eventVIPMaxFrame, the nested call returns at once instead of recomputing halfway through
        // the update.
        m_IsSetMaxFrameTime = true;

        // The event parameters are not read. All maxima are recomputed from the three VIPs, so the
        // result is the same whichever VIP fired the event.
        long longFrameMaxObjects;
        long longFrameMaxObjectsSound = 0;
        long longFrameMaxObjectsDMX = 0;
        long longFrameMaxObjectsMedia = 0;
        long longFramePositionMax;
        long longFramePositionMaxSound = 0;
        long longFramePositionMaxDMX = 0;
        long longFramePositionMaxMedia = 0;
        // Each VIP field is read once into a local, so the null checks and the later calls use the
        // same reference.
        LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundVIP;
        LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXVIP;
        LiveShowMediaVIP o_LiveShowMediaVIP = m_LiveShowMediaVIP;

        // Get max values
        if (o_LiveShowSoundVIP != null) longFrameMaxObjectsSound = o_LiveShowSoundVIP.getFrameMaxObjects();
        if (o_LiveShowDMXVIP != null) longFrameMaxObjectsDMX = o_LiveShowDMXVIP.getFrameMaxObjects();
        if (o_LiveShowMediaVIP != null) longFrameMaxObjectsMedia = o_LiveShowMediaVIP.getFrameMaxObjects();

        // Highest object end over all VIPs; a missing VIP contributes 0.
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

        // Highest current maximum over all VIPs, again with 0 for a missing VIP.
        longFramePositionMax = longFramePositionMaxSound;
        if (longFramePositionMaxDMX > longFramePositionMax) longFramePositionMax = longFramePositionMaxDMX;
        if (longFramePositionMaxMedia > longFramePositionMax) longFramePositionMax = longFramePositionMaxMedia;

        // The maximum is never below one visible block, and the band test below uses this clamped
        // value. An empty timeline therefore still shows one block.
        if (longFramePositionMax < LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH) longFramePositionMax = LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH;

        boolean boolSetMaxFrame = false;
        // Hysteresis band: the maximum only grows when the furthest object end comes within
        // MINIMAL_VISIBLEFRAMELENGTH / 3 of it. It only shrinks, in the next branch, when the
        // object end falls more than MINIMAL_VISIBLEFRAMELENGTH + MINIMAL_VISIBLEFRAMELENGTH / 3
        // below it. Between the two bounds nothing changes, so small edits do not resize the
        // timeline on every event. The division by 3 is integer division and truncates.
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
            // With no objects the quotient is 0 and the result is one block. This guard only acts
            // when longFrameMaxObjects is at most -1.5 blocks, which would otherwise give a zero
            // or negative maximum.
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
            // Autoscroll was blocked just before this on m_LiveShowScrollBarPanel, which has no
            // null check and must be set before any event that changes the maximum. Every present
            // VIP gets the same value, including the one that fired the event.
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
        // The flag is cleared only on a normal return. An exception between setting it and this
        // line leaves it true, and every later call then returns at once.
        m_IsSetMaxFrameTime = false;
    }

    /**
     * Both maximum events run the same recomputation; p_FrameMax is passed on but not read there.
     */
    public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax) {
        eventVIPFrameMaxObjects(p_LiveShowVIP, p_FrameMax);
    }

    /**
     * The active checkbox follows the VIP's state. The instanceof tests are independent, and
     * refreshActive runs for every VIP type.
     */
    public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active) {
        if (p_LiveShowVIP instanceof LiveShowSoundVIP) {
            jCheckBox_SoundActive.setSelected(p_Active);
        }

        if (p_LiveShowVIP instanceof LiveShowDMXVIP) {
            jCheckBox_DMXActive.setSelected(p_Active);
        }

        if (p_LiveShowVIP instanceof LiveShowMediaVIP) {
        }
        refreshActive();
    }

    public void eventVIPToFront(LiveShowVIP p_LiveShowVIP) {
    }

/**
 * Required by LiveShowVIPListener; these events need no reaction in this frame.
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
        // The buttons are refreshed on every selection change, from whichever VIP reports it.
        refreshButtons();
    }

    /**
     * Edit mode from any VIP is shown the same way, through the content border.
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
        // Only the content panel's border changes. A border field that is still null leaves the
        // panel without a border.
        if (p_EditModeOn) {
            jPanel_Content.setBorder(m_EditBorder);
        }
        else {
            jPanel_Content.setBorder(m_NormalBorder);
        }
    }
}
