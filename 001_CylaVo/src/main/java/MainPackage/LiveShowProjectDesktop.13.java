package MainPackage;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;
import CylaVo.LiveShowInternalFrame_DMXDeviceEditor;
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
import CylaVo.LiveShowInternalFrame_Import;
import CylaVo.LiveShowInternalFrame_JingleGroups;
import CylaVo.LiveShowInternalFrame_MixerMain;
import CylaVo.LiveShowInternalFrame_ObjectSettings;
import CylaVo.LiveShowInternalFrame_Play;
import CylaVo.LiveShowInternalFrame_PlayJingles;
import CylaVo.LiveShowInternalFrame_SceneBook;
import CylaVo.LiveShowInternalFrame_TextBook;
import CylaVo.LiveShowInternalFrame_Timeline;

import TorvaVik.LiveShowInternalFrame_RemoteBoard;

import LiveShowScrollPackage.LiveShowMarkSettingsJInternalFrame;
import LiveShowScrollPackage.LiveShowTimeBar;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import MileVel.LiveShowMediaSourceView;
import MediaObjectPackage.MediaSourceListener;
import SoundGraphics.LiveShowSoundHDView;
import SoundGraphics.LiveShowSoundMixersInternalFrame;
import SoundSamplePackage.LiveShowSoundHDListener;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import javax.swing.JFrame;

/**
 * Main desktop window that owns the project's internal frames and keeps their layout. It listens
 * to VIP, undo, sound, media source and graphics device events, and the handlers with empty bodies
 * ignore those events.
 */
public class LiveShowProjectDesktop extends JFrame implements
        LiveShowSoundHDListener, LiveShowUndo.UndoRedolistener, PropertyChangeListener, ContainerListener, ComponentListener,
        WindowStateListener, FocusListener, LiveShowVIPListener, LiveShowTimeBar.LiveShowTimeBarListener, LiveShowSoundHDView.RequestListener, MediaSourceListener, LiveShowMediaSourceView.RequestListener,
        GraphicsDeviceTools.GraphicsDeviceListener {

	private LiveShowInternalFrame_Timeline m_InternalFrame_TimeLine;
	private LiveShowInternalFrame_Play m_InternalFrame_Play;

	private LiveShowInternalFrame_ObjectSettings m_InternalFrame_ObjectSettings;
	private LiveShowInternalFrame_SceneBook m_InternalFrame_SceneBook;
	private LiveShowInternalFrame_TextBook m_InternalFrame_TextBook;
	private LiveShowInternalFrame_PlayJingles m_InternalFrame_PlayJingles;
	private LiveShowInternalFrame_JingleGroups m_InternalFrame_JingleGroups;
	private LiveShowMarkSettingsJInternalFrame m_InternalFrame_MarkSettings;
	private LiveShowInternalFrame_MixerMain m_InternalFrame_MainMixerView;
	private LiveShowSoundMixersInternalFrame m_InternalFrame_SoundMixer;
	
	private LiveShowInternalFrame_DMXHardwareSettings m_InternalFrame_DMXHardareSettings;
	private LiveShowInternalFrame_DMXInputSettings m_InternalFrame_DMXInputSettings;
	private LiveShowInternalFrame_DMXDeviceEditor m_InternalFrame_DMXDeviceEditor;
	private LiveShowInternalFrame_DMXStageView m_InternalFrame_DMXStageView;
	private LiveShowInternalFrame_DMXPresets_PanTilt m_InternalFrame_DMXPresets_PanTilt;
	private LiveShowInternalFrame_DMXPresets_Color m_InternalFrame_DMXPresets_Color;
	private LiveShowInternalFrame_DMXPresets_Dimmer m_InternalFrame_DMXPresets_Dimmer;
	private LiveShowInternalFrame_DMXMixer m_InternalFrame_DMXMixerView;
	private LiveShowInternalFrame_DMXSceneView m_InternalFrame_DMXSceneView;
	private LiveShowInternalFrame_DMXEffectsView m_InternalFrame_DMXEffectsView;
	private LiveShowInternalFrame_Export m_InternalFrame_Export;
	private LiveShowInternalFrame_Import m_InternalFrame_Import;

	private LiveShowInternalFrame_RemoteBoard m_InternalFrame_RemoteBoard;
	
	/**
	 * Set elsewhere. initScreen reads the window bounds through this reference rather than through
	 * this, so it must be assigned before initScreen runs.
	 */
	public static LiveShowProjectDesktop s_SelfReference;
	
    public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP,            LiveShowVIPTrack p_LiveShowVIPTrack) {
    }

    /**
     * VIP frames with largest number of objects on a track
     * This is the upper barrier for VIP Editor track
     * @param p_LiveShowVIP
     * @param p_FrameMaxObjects 
     */
    public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects) {

    }

    /**
     * Last possible VIP Frame
     * This is the frame border on scrollable objects
     * @param p_LiveShowVIP
     * @param p_FrameMax 
     */
    public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax) {

    }

    /**
     * Delivers the duration of a single frame.
     * @param p_LiveShowVIP
     * @param p_FrameTime
     */
    public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime) {

    }

    /**
     * LiveShowVIP is about to close
     * @param p_LiveShowVIP 
     */
    public void eventVIPClosing(LiveShowVIP p_LiveShowVIP) {
        // A null VIP is ignored.
        if (p_LiveShowVIP == null) {
            return;
        }
        // Unregisters from the closing VIP first, so this desktop gets no more events from it.
        p_LiveShowVIP.removeLiveShowVIPListener(this);
        // The Play frame may not exist yet. Its entry is removed only when it does.
        if (m_InternalFrame_Play != null) {
            m_InternalFrame_Play.removePlay(p_LiveShowVIP.getPlay());
        }

    }

    /**
     * Operation needs focus on the source project timeline
     * @param p_LiveShowVIP 
     */
    public void eventVIPToFront(LiveShowVIP p_LiveShowVIP) {
        // Any VIP request for focus brings the timeline frame forward, whichever VIP asked.
        toFrontInternalFrame(m_InternalFrame_TimeLine);
    }

    /**
     * SceneBridge added
     * @param p_LiveShowVIP
     * @param p_LiveShowSceneBridge 
     */
    public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
    }

    /**
     * SceneBridge removed
     * @param p_LiveShowVIP
     * @param p_LiveShowSceneBridge 
     */
    public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {

    }

    /**
     * SceneBridge position has aligned
     * @param p_LiveShowVIP
     * @param p_ActiveLiveShowSceneBridge
     * @param p_LiveShowSceneBridges 
     */
    public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP,
            LiveShowSceneBridge p_ActiveLiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges) {

    }

    /**
     * Cursor changed / mode of playing changed
     * @param p_LiveShowVIP
     * @param p_ActualPlaying
     * @param p_ActualStopAtStart 
     */
    public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP,
            boolean p_ActualPlaying, boolean p_ActualStopAtStart) {
    }

    /**
     * Cursor changed / beam(s) position has changed
     * @param p_LiveShowVIP 
     */
    public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP) {

    }

    /**
     * SceneBridge scene switching occurred
     * @param p_LiveShowVIP
     * @param p_LiveShowSceneBridge
     * @param p_WillPlay 
     */
    public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP,
            LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay) {
    }

    /**
     * SceneBridge play is over
     * @param p_LiveShowVIP
     * @param p_LiveShowSceneBridge 
     */
    public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP,
            LiveShowSceneBridge p_LiveShowSceneBridge) {
    }

    /**
     * LiveShowObjectInterface added
     * @param p_LiveShowVIP
     * @param p_LiveShowObjectInterface 
     */
    public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
    }

    /**
     * LiveShowObjectInterface removed
     * @param p_LiveShowVIP
     * @param p_LiveShowObjectInterface 
     */
    public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {

    }

    /**
     * LiveShowObjectInterface parameter has changed
     * @param p_LiveShowVIP
     * @param p_LiveShowObjectInterface 
     */
    public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP,
            LiveShowObjectInterface p_LiveShowObjectInterface) {
    }

    /**
     * Show settings for object
     * @param p_LiveShowVIP
     * @param p_LiveShowObjectInterface 
     */
    public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP,
            LiveShowObjectInterface p_LiveShowObjectInterface) {
        // The settings frame is not null-checked, so it must exist before this event arrives. It
        // is made visible, given the object together with its VIP, and then brought to the front.
        m_InternalFrame_ObjectSettings.setVisible(true);
        m_InternalFrame_ObjectSettings.setLiveShowObject(p_LiveShowObjectInterface, p_LiveShowVIP);
        toFrontInternalFrame(m_InternalFrame_ObjectSettings);
    }

    /**
     * Select, deselect all objects
     * @param p_LiveShowVIP
     * @param p_LiveShowObjectInterface 
     */
    public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP,
            LiveShowObjectInterface p_LiveShowObjectInterface) {

    }

    /**
     * Edit mode turned on/off
     * @param p_LiveShowVIP
     * @param p_EditModeOn
     */
    public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP,
            boolean p_EditModeOn) {
        // Forwards the edit mode flag to each DMX view and the timeline. Every frame is
        // null-checked because this event can arrive before a frame has been created. Frames not
        // listed here never receive the flag.
        if (m_InternalFrame_DMXPresets_Dimmer != null) {
            m_InternalFrame_DMXPresets_Dimmer.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXPresets_Color != null) {
            m_InternalFrame_DMXPresets_Color.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXPresets_PanTilt != null) {
            m_InternalFrame_DMXPresets_PanTilt.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXSceneView != null) {
            m_InternalFrame_DMXSceneView.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXMixerView != null) {
            m_InternalFrame_DMXMixerView.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXStageView != null) {
            m_InternalFrame_DMXStageView.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_DMXEffectsView != null) {
            m_InternalFrame_DMXEffectsView.eventEditModeOn(p_EditModeOn);
        }
        if (m_InternalFrame_TimeLine != null) {
            m_InternalFrame_TimeLine.eventEditModeOn(p_EditModeOn);
        }

    }

    /**
     * Cursor mode changed
     * @param p_LiveShowVIP
     * @param p_EditMode
     * @see eventVIPSceneBridgeCursorChanged
     */
    public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_EditMode) {
    }

    /**
     * After the end of a VIP operation like save, load, export...
     * @param p_LiveShowVIP - object, actually responsible for configuration data
     * @param p_ActorLiveShowVIP - object, actually editing
     * @param p_Success
     * @param p_Action
     */
    public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP,
            LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {
    }

    /**
     * Writes the window layout to the project path plus ".lsc". The record order is fixed: version
     * 5, desktop x and y, desktop width and height (or -1,-1), then one record per frame. The
     * frame order is TimeLine, Play, DMXStageView, DMXMixerView, MainMixerView, DMXSceneView,
     * SceneBook, PlayJingles, JingleGroups, TextBook, RemoteBoard. Each frame record is one
     * boolean and four ints. Adding, removing or reordering a frame changes the format, so the
     * reader and the version number must change with it.
     */
    private void saveScreen(LiveShowProjectDescription p_LiveShowProjectDescription) {

        if (p_LiveShowProjectDescription == null) {
            return;
        }

        ObjectOutput o_ObjectOutput = null;
        FileOutputStream o_FileOutputStream = null;

        String stringFileName = p_LiveShowProjectDescription.getProjectPathName();
        // Must stay the same as the suffix in deleteScreen, or the two methods will work on
        // different files.
        final String m_ScreenFileNameSuffix = ".lsc";
        stringFileName = stringFileName + m_ScreenFileNameSuffix;
        try {

            File o_FileObject = new File(stringFileName);
            try {
                if (o_FileObject.exists() == true) {
                    try {
                        // The old layout is removed so that no content from an earlier save
                        // survives. A failed delete is ignored and the write still goes ahead.
                        o_FileObject.delete();
                    } catch (Exception e) {
                    }
                }
                o_FileObject.createNewFile();
                o_FileOutputStream = new FileOutputStream(o_FileObject);
                o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);
                // Written first so that a reader can reject or convert layouts stored in another
                // format.
                final int m_ScreenFileVersion = 5;
                o_ObjectOutput.writeInt(m_ScreenFileVersion);
                Rectangle o_DesktopBounds = getBounds();
                o_ObjectOutput.writeInt(o_DesktopBounds.x);
                o_ObjectOutput.writeInt(o_DesktopBounds.y);

                if (getExtendedState() != JFrame.MAXIMIZED_BOTH) {
                    o_ObjectOutput.writeInt(o_DesktopBounds.width);
                    o_ObjectOutput.writeInt(o_DesktopBounds.height);
                } else {
                    // window was maximized
                    o_ObjectOutput.writeInt(-1);
                    o_ObjectOutput.writeInt(-1);
                }

                // ###############################################################
                // Write visibility and bounds of each frame
                // Read operation must be the same 
                // ###############################################################

                o_ObjectOutput.writeBoolean(m_InternalFrame_TimeLine.isVisible());
                Rectangle o_Bounds = null;
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_TimeLine, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);


                o_ObjectOutput.writeBoolean(m_InternalFrame_Play.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_Play, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_DMXStageView.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_DMXStageView, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_DMXMixerView.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_DMXMixerView, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_MainMixerView.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_MainMixerView, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_DMXSceneView.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_DMXSceneView, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_SceneBook.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_SceneBook, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_PlayJingles.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_PlayJingles, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_JingleGroups.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_JingleGroups, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_TextBook.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_TextBook, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);

                o_ObjectOutput.writeBoolean(m_InternalFrame_RemoteBoard.isVisible());
                o_Bounds = GraphicsDeviceTools.checkComponentMaxBounds(m_InternalFrame_RemoteBoard, o_DesktopBounds);
                o_ObjectOutput.writeInt(o_Bounds.x);
                o_ObjectOutput.writeInt(o_Bounds.y);
                o_ObjectOutput.writeInt(o_Bounds.width);
                o_ObjectOutput.writeInt(o_Bounds.height);


            } catch (Exception ex1) {
            }

            // clean up, close the open streams
            try {
                o_ObjectOutput.close();
                o_FileOutputStream.close();
            } catch (Exception ex2) {
                // catch all exceptions because maybe the streams had not been opened
            }
        } catch (Exception ex2) {
        }

    }

    /**
     * Removes the ".lsc" layout file that saveScreen writes for this project. A missing file or a
     * failed delete is ignored, and a null description does nothing.
     */
    private void deleteScreen(LiveShowProjectDescription p_LiveShowProjectDescription) {

        if (p_LiveShowProjectDescription == null) {
            return;
        }

        String stringFileName = p_LiveShowProjectDescription.getProjectPathName();
        final String m_ScreenFileNameSuffix = ".lsc";
        stringFileName = stringFileName + m_ScreenFileNameSuffix;
        File o_FileObject = new File(stringFileName);
        if (o_FileObject.exists() == true) {
            try {
                o_FileObject.delete();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resets the frames to the default layout: hides the listed frames and then places and shows
     * timeline, scene view and stage view. Frames not listed here keep their current visibility.
     */
    public void initScreen(boolean p_NewProject) {
        // hide the frames
        m_InternalFrame_DMXDeviceEditor.setVisible(false);
        m_InternalFrame_DMXHardareSettings.setVisible(false);
        m_InternalFrame_DMXInputSettings.setVisible(false);
        m_InternalFrame_DMXPresets_PanTilt.setVisible(false);
        m_InternalFrame_DMXMixerView.setVisible(false);
        m_InternalFrame_Export.setVisible(false);
        m_InternalFrame_Import.setVisible(false);
        m_InternalFrame_MainMixerView.setVisible(false);
        m_InternalFrame_MarkSettings.setVisible(false);
        m_InternalFrame_ObjectSettings.setVisible(false);
        m_InternalFrame_Play.setVisible(false);
        m_InternalFrame_SceneBook.setVisible(false);
        m_InternalFrame_TextBook.setVisible(false);
        m_InternalFrame_SoundMixer.setVisible(false);
        // The remote board's edit mode is switched off through a static setter before the board is
        // hidden.
        LiveShowInternalFrame_RemoteBoard.setEditMode(false);
        m_InternalFrame_RemoteBoard.setVisible(false);


        // arrange all windows
        Rectangle o_Bounds = s_SelfReference.getBounds();
        Rectangle o_FrameBounds = new Rectangle();


        // Default layout. The timeline spans the top two fifths, and the scene and stage views
        // share the rest below it. Example: bounds 1000x800 give the timeline 900x320 at 0,0.
        // Integer division rounds down first, so a height of 803 also gives 320.
        o_FrameBounds.width = o_Bounds.width - 100;
        o_FrameBounds.height = ((o_Bounds.height / 5) * 2);
        o_FrameBounds.x = 0;
        o_FrameBounds.y = 0;
        GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_TimeLine, s_SelfReference, o_Bounds, o_FrameBounds, 100);
        m_InternalFrame_TimeLine.setVisible(true);

        o_FrameBounds.width = m_InternalFrame_DMXSceneView.getPreferredSize().width;
        // Example: height 800 gives (160*3)-100 = 380 and y = 320+20 = 340. That leaves a 20 px
        // gap under the timeline and 80 px free at the bottom.
        o_FrameBounds.height = ((o_Bounds.height / 5) * 3) - 100;
        o_FrameBounds.x = 0;
        o_FrameBounds.y = ((o_Bounds.height / 5) * 2) + 20;
        GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_DMXSceneView, s_SelfReference, o_Bounds, o_FrameBounds, 100);
        m_InternalFrame_DMXSceneView.setVisible(true);

        // The stage view starts 50 px right of the scene view's preferred width. Example: width
        // 1000 and preferred width 300 give x = 350 and width 1000-350-100 = 550. Its right edge
        // is then 900, the same as the timeline's.
        o_FrameBounds.width = o_Bounds.width - (m_InternalFrame_DMXSceneView.getPreferredSize().width + 50) - 100;
        o_FrameBounds.height = ((o_Bounds.height / 5) * 3) - 100;
        o_FrameBounds.x = (m_InternalFrame_DMXSceneView.getPreferredSize().width + 50);
        o_FrameBounds.y = ((o_Bounds.height / 5) * 2) + 20;
        GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_DMXStageView, s_SelfReference, o_Bounds, o_FrameBounds, 100);
        m_InternalFrame_DMXStageView.setVisible(true);

        // Only a new project brings the hardware settings frame forward. That frame was hidden
        // above.
        if (p_NewProject == true)
            toFrontInternalFrame(m_InternalFrame_DMXHardareSettings);
    }
}
