package MainPackage;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import AlvaFen.LiveShowDMXManagement;

import GarleNex.LiveShowMediaManagement;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayRemoteActionConfiguration;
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
import TorvaVik.RemoteBoard_Action;

import LiveShowRemotePackage.LiveShowInternalFrame_RemoteServer;

import LiveShowScrollPackage.LiveShowMarkSettingsJInternalFrame;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;
import LiveShowVirtualPackage.LiveShowVIPListener;
import MileVel.LiveShowMediaSourceView;
import MediaObjectPackage.MediaSourceListener;
import SoundGraphics.LiveShowSoundHDView;
import SoundGraphics.LiveShowSoundMixersInternalFrame;

import SoundPackage.JDialog_Sound_Lines;
import SoundSamplePackage.LiveShowSoundHDListener;

import StartPackage.LiveShowDMXSystem;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Main application window. It hosts all internal frames and is itself the listener for sound,
 * undo/redo, media, timebar, VIP and graphics-device events.
 */
public class LiveShowProjectDesktop extends JFrame
        implements LiveShowSoundHDListener, LiveShowUndo.UndoRedolistener, PropertyChangeListener,
        ContainerListener, ComponentListener, WindowStateListener, FocusListener, LiveShowVIPListener,
        LiveShowTimeBar.LiveShowTimeBarListener, LiveShowSoundHDView.RequestListener,
        MediaSourceListener, LiveShowMediaSourceView.RequestListener,
        GraphicsDeviceTools.GraphicsDeviceListener {

    /**
     * Loaded when the class initialises, from an absolute classpath path. The icon resource has to
     * be on the classpath under that name.
     */
    public final static ImageIcon s_ImageIcon = new ImageIcon(LiveShowProjectDesktop.class.getResource("/IconsPackage/LiveShow_Icon_show.png"));
    /**
     * Manager references that initComponentsFurther dereferences without null checks.
     */
    private LiveShowSoundManagement m_LiveShowSoundManagement;
    private LiveShowDMXManagement m_LiveShowDMXManagement;
    private LiveShowMediaManagement m_LiveShowMediaManagement;
    private Play.PlaySynchronisizer m_PlaySynchronisizer;
    private LiveShowProjectDescription m_LiveShowProjectDescription;

    /**
     * Each field below holds the single instance of its frame. Frames are created once in
     * initComponentsFurther and hidden rather than recreated.
     */
    private LiveShowInternalFrame_Welcome m_LiveShowInternalFrame_Welcome;
    private LiveShowInternalFrame_ProgramSettings m_InternalFrame_ProgramSettings;
    private LiveShowInternalFrame_Timeline m_InternalFrame_TimeLine;
    private LiveShowInternalFrame_ObjectGroupView m_InternalFrame_ObjectGroupView;
    private LiveShowInternalFrame_Play m_InternalFrame_Play;
    private LiveShowInternalFrame_ObjectSettings m_InternalFrame_ObjectSettings;
    private LiveShowInternalFrame_SceneBook m_InternalFrame_SceneBook;
    private LiveShowInternalFrame_TextBook m_InternalFrame_TextBook;

    private LiveShowInternalFrame_PlayJingles m_InternalFrame_PlayJingles;
    private LiveShowInternalFrame_JingleGroups m_InternalFrame_JingleGroups;
    private LiveShowMarkSettingsJInternalFrame m_InternalFrame_MarkSettings;

    private LiveShowInternalFrame_MixerMain m_InternalFrame_MainMixerView;
    private LiveShowSoundMixersInternalFrame m_InternalFrame_SoundMixer;
    private LiveShowInternalFrame_SoundHDView m_InternalFrame_SoundHDView;
    private LiveShowInternalFrame_Trackbounce m_InternalFrame_Trackbounce;
    private LiveShowInternalFrame_Help m_InternalFrame_Help;
    private LiveShowInternalFrame_RemoteServer m_InternalFrame_RemoteServer;

    private LiveShowInternalFrame_DMXHardwareSettings m_InternalFrame_DMXHardareSettings;
    private LiveShowInternalFrame_DMXInputSettings m_InternalFrame_DMXInputSettings;
    private LiveShowInternalFrame_DMXDeviceEditor m_InternalFrame_DMXDeviceEditor;
    private LiveShowInternalFrame_DMXStageView m_InternalFrame_DMXStageView;
    private LiveShowInternalFrame_DMXDeviceGroupView m_InternalFrame_DMXDeviceGroupView;
    private LiveShowInternalFrame_DMXPresets_PanTilt m_InternalFrame_DMXPresets_PanTilt;
    private LiveShowInternalFrame_DMXPresets_Color m_InternalFrame_DMXPresets_Color;
    private LiveShowInternalFrame_DMXPresets_Dimmer m_InternalFrame_DMXPresets_Dimmer;
    private LiveShowInternalFrame_DMXMixer m_InternalFrame_DMXMixerView;
    private LiveShowInternalFrame_DMXSceneView m_InternalFrame_DMXSceneView;
    private LiveShowInternalFrame_DMXEffectsView m_InternalFrame_DMXEffectsView;

    private LiveShowInternalFrame_MediaServerSettings m_InternalFrame_MediaServerSettings;
    private LiveShowInternalFrame_MediaVideoConverter m_InternalFrame_MediaVideoConverter;
    private LiveShowInternalFrame_MediaSourceView m_InternalFrame_MediaSourceView;
    private LiveShowInternalFrame_Trigger m_InternalFrame_Trigger;

    private LiveShowInternalFrame_Export m_InternalFrame_Export;
    private LiveShowInternalFrame_Import m_InternalFrame_Import;
    private LiveShowInternalFrame_RemoteBoard m_InternalFrame_RemoteBoard;
    /**
     * Public static handle to the desktop window. The init code registers it as a request
     * listener, so it must be set before that code runs.
     */
    public static LiveShowProjectDesktop s_SelfReference;


    /**
     * Builds every internal frame once and keeps it in a field for the window's lifetime. Before
     * this runs, the sound, DMX and media managers, m_PlaySynchronisizer and s_SelfReference must
     * already be set, because they are used here directly.
     */
    private void initComponentsFurther()
    {
        this.setIconImage( s_ImageIcon.getImage());

        m_LiveShowInternalFrame_Welcome = new LiveShowInternalFrame_Welcome();
        addInternalFrame( m_LiveShowInternalFrame_Welcome );
        m_LiveShowInternalFrame_Welcome.setVisible(false);
        // HIDE_ON_CLOSE hides the frame instead of disposing it, so the field stays usable and the
        // same instance can be shown again. Frames without this call keep the JInternalFrame
        // default close operation.
        m_LiveShowInternalFrame_Welcome.setDefaultCloseOperation(HIDE_ON_CLOSE);

        m_InternalFrame_Help = new LiveShowInternalFrame_Help();
        addInternalFrame(m_InternalFrame_Help );
        m_InternalFrame_Help.setVisible(false);
        m_InternalFrame_Help.setDefaultCloseOperation(HIDE_ON_CLOSE);
        // The help frame is created above so that it exists before being handed to these managers
        // and static configurations.
        m_LiveShowSoundManagement.setHelpFocusListener(m_InternalFrame_Help);
        m_LiveShowDMXManagement.setHelpFocusListener(m_InternalFrame_Help);
        m_LiveShowMediaManagement.setHelpFocusListener(m_InternalFrame_Help);
        PlayRemoteActionConfiguration.setHelpFocusListener(m_InternalFrame_Help);
        JDialog_Sound_Lines.setHelpFocusListener(m_InternalFrame_Help);

        m_InternalFrame_TimeLine = new LiveShowInternalFrame_Timeline(this);
        addInternalFrame(m_InternalFrame_TimeLine );
        // Only the timeline and the play frame start visible. Every other frame starts hidden.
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

        // Gets the shared synchroniser, so it must be non-null at this point.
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
        // The listener is attached before the frame is added or shown, so it receives the frame's
        // events from the start.
        m_InternalFrame_DMXDeviceEditor.addInternalFrameListener( LiveShowDMXSystem.getLiveShowDMXDeviceEditor() );
        addInternalFrame(m_InternalFrame_DMXDeviceEditor );
        m_InternalFrame_DMXDeviceEditor.setVisible(false);

        m_InternalFrame_SoundMixer = new LiveShowSoundMixersInternalFrame();
        addInternalFrame(m_InternalFrame_SoundMixer);
        m_InternalFrame_SoundMixer.setFocusable(true);
        m_InternalFrame_SoundMixer.setVisible(false);
        // JFrame.HIDE_ON_CLOSE is the same WindowConstants value used elsewhere, so both spellings
        // behave the same.
        m_InternalFrame_SoundMixer.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);



        m_InternalFrame_SoundHDView = new LiveShowInternalFrame_SoundHDView();
        addInternalFrame(m_InternalFrame_SoundHDView);
        m_InternalFrame_SoundHDView.setFocusable(true);
        m_InternalFrame_SoundHDView.setVisible(false);
        m_InternalFrame_SoundHDView.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        // Registers through the static s_SelfReference rather than this, so that field must
        // already hold this window. If it is still null, a null listener gets registered.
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
        // Same rule as for the HD view: s_SelfReference must be assigned before this line runs.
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

        // Runs before the remote board frame is constructed, so any global actions it creates are
        // there when the frame is built.
        RemoteBoard_Action.createRemoteActionsGlobal();
        m_InternalFrame_RemoteBoard = new LiveShowInternalFrame_RemoteBoard();
        addInternalFrame( m_InternalFrame_RemoteBoard );
        m_InternalFrame_RemoteBoard.setFocusable( true );
        m_InternalFrame_RemoteBoard.setVisible( false );
        m_InternalFrame_RemoteBoard.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

        // Runs last, once every frame field has been assigned, so the refreshes see no unset
        // frames.
        refreshUndoRedo();
        refreshProject();

    }


    /**
     * Sets the window title from the current project description. With no project it falls back to
     * "LiveShow".
     */
    public void refreshFrameTitel() {
        if (m_LiveShowProjectDescription == null) {
            setTitle("LiveShow");
            return;
        }


        // Builds "name   (path)" with three spaces before the bracket. For example, name "Tour"
        // and path "/shows/tour" give "Tour   (/shows/tour)". A null name or path is appended as
        // the text "null".
        StringBuffer o_StringBuffer = new StringBuffer();
        o_StringBuffer.append(m_LiveShowProjectDescription.getProjectName());
        o_StringBuffer.append("   (");
        o_StringBuffer.append(m_LiveShowProjectDescription.getProjectPath());
        o_StringBuffer.append(")");
        setTitle(o_StringBuffer.toString());

    }


    /**
     * Setting the same value again returns early, so the ini file is written only when the flag
     * actually changes.
     */
    public void setShowWelcome(boolean p_ShowWelcome) {
        if( m_ShowWelcome == p_ShowWelcome) return;
        m_ShowWelcome=p_ShowWelcome;

        // Every real change is saved immediately. There is no batching.
        this.writeIni();
    }
    public boolean getShowWelcome() {
        return m_ShowWelcome;
    }
    /**
     * Persisted through writeIni and changed only through setShowWelcome.
     */
    private boolean m_ShowWelcome;

    private boolean m_ReadIni_Active = false;
}
