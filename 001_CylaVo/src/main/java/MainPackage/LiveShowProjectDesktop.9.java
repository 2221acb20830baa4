package MainPackage;
import DMXVirtualPackage.LiveShowDMXVIP;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import GarleNex.LiveShowMediaManagement;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import CylaVo.LiveShowInternalFrame_Play;
import CylaVo.LiveShowInternalFrame_Timeline;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import MileVel.LiveShowMediaPanel;
import MileVel.LiveShowMediaSourceInternalFrame;
import MileVel.LiveShowMediaSourceView;

import MediaObjectPackage.MediaSource;
import MediaObjectPackage.MediaSourceListener;
import ObdeLia.LiveShowMediaVIP;
import ObdeLia.MediaSource_Client;

import SoundGraphics.LiveShowSoundHDInternalFrame;
import SoundGraphics.LiveShowSoundHDView;

import SoundSamplePackage.LiveShowSoundHD;
import SoundSamplePackage.LiveShowSoundHDListener;
import SoundSamplePackage.LiveShowSoundHDPanel;

import StartPackage.LiveShowDMXSystem;
import StartPackage.LiveShowMediaSystem;
import StartPackage.LiveShowSoundSystem;
import SynchronizationPackage.JobHandler;
import java.awt.Dimension;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.ArrayList;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

/**
 * Main frame of the program. It hosts the timeline, the play frame and one internal frame per
 * sound or media source, and it listens for events from all of them.
 */
public class LiveShowProjectDesktop extends JFrame implements LiveShowSoundHDListener, 
        LiveShowUndo.UndoRedolistener,
        PropertyChangeListener, ContainerListener, ComponentListener, WindowStateListener,
        FocusListener, LiveShowVIPListener, LiveShowTimeBar.LiveShowTimeBarListener, LiveShowSoundHDView.RequestListener, 
        MediaSourceListener, LiveShowMediaSourceView.RequestListener,
        GraphicsDeviceTools.GraphicsDeviceListener {

    // Backup
    // ===================================================================
    static private Backup s_Backup = new Backup();

    // Fields
    // ===================================================================
        
    // Components
    private JDesktopPane m_DesktopPane;

    private LiveShowSoundManagement m_LiveShowSoundManagement;
    
    private LiveShowMediaManagement m_LiveShowMediaManagement;
    
    private Play.PlaySynchronisizer   m_PlaySynchronisizer;

    // Program properties

    private LiveShowProjectDescription m_LiveShowProjectDescription;
    /**
     * Holds the description chosen for loading until the load job moves it into
     * m_LiveShowProjectDescription.
     */
    private LiveShowProjectDescription m_NEWLiveShowProjectDescription;

    private boolean m_ProgramLoadLastProject;
    private boolean m_ProgramStartLastProject;
    private boolean m_ProgramStartLastProjectNow;
    private boolean m_ProgramAutomaticSetupMouseRemote;
    private boolean m_ProgramShutdownTimelineEnd;
    private boolean m_ProgramShutdownMediaServers;
    private boolean m_ProgramAutomaticBackup;

    // DMX Time Line and associated Play
    private LiveShowInternalFrame_Timeline  m_InternalFrame_TimeLine;
    private LiveShowInternalFrame_Play      m_InternalFrame_Play;

    // Static reference
    // ======================================================

    static public LiveShowProjectDesktop s_SelfReference;

    // LiveShowSoundHDListener
    // =============================================================

    // Show LiveShowSoundHDInternalFrame
    // ==============================================================
    
    public void showLiveShowSoundHDInternalFrame(LiveShowSoundHD p_LiveShowSoundHD,
                long p_SectionStart, long p_SectionEnd ) {
        // Check if exists
        JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
        if (o_InternalFrames == null) {
            return;
        }
        if ( o_InternalFrames.length <= 0 ) {
            return;
        }
        
        for (int intInternalFrame = 0; intInternalFrame < o_InternalFrames.length; intInternalFrame++) {
            JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
            if (o_InternalFrame instanceof LiveShowSoundHDInternalFrame) {
                // Check if soundhd the same
                LiveShowSoundHD o_LiveShowSoundHD = ((LiveShowSoundHDInternalFrame) o_InternalFrame).getLiveShowSoundHD();
                // Frames are matched by identity, so each sound has at most one frame. An open one
                // is brought forward and not duplicated.
                if (o_LiveShowSoundHD == p_LiveShowSoundHD) {
                    // Activate
                    o_InternalFrame.setVisible(true);
                    // A PropertyVetoException from selecting or de-iconifying skips the section
                    // update. The frame stays visible anyway.
                    try {
                        o_InternalFrame.setSelected(true);
                        o_InternalFrame.setIcon( false );
                        ((LiveShowSoundHDInternalFrame) o_InternalFrame).setSection(p_SectionStart, p_SectionEnd);
                    } catch (PropertyVetoException e) {
                    }
                    return;
                }
            }
        }
        
        LiveShowSoundHDInternalFrame o_LiveShowSoundHDInternalFrame = new LiveShowSoundHDInternalFrame(p_LiveShowSoundHD);
        LiveShowSoundHDPanel o_LiveShowSoundHDPanel = o_LiveShowSoundHDInternalFrame.getLiveShowSoundHDPanel();
        if (o_LiveShowSoundHDPanel != null) {
            LiveShowTimeBar o_LiveShowTimeBar = o_LiveShowSoundHDPanel.getLiveShowTimeBar();
            if (o_LiveShowTimeBar != null) {
                // The frame listens to the time bar of every new sound frame.
                o_LiveShowTimeBar.addLiveShowTimeBarListener(this);
            }
        }

        o_LiveShowSoundHDInternalFrame.getLiveShowSoundHDPanel().getLiveShowTimeBar();

        o_LiveShowSoundHDInternalFrame.setPreferredSize(new Dimension(400, 300));
        // New sound frames open at the last position stored in the class, with a preferred size of
        // 400 by 300.
        o_LiveShowSoundHDInternalFrame.setLocation(LiveShowSoundHDInternalFrame.s_LastPosition_X, 
                LiveShowSoundHDInternalFrame.s_LastPosition_Y);
        o_LiveShowSoundHDInternalFrame.setSection(p_SectionStart, p_SectionEnd);

        addInternalFrame(o_LiveShowSoundHDInternalFrame);
    }

    // Remove LiveShowSoundHDInternalFrame
    // ===========================================
    
    public void removeLiveShowSoundHDInternalFrame(LiveShowSoundHD p_LiveShowSoundHD) {
        // Check if exists
        JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
        if (o_InternalFrames == null) {
            return;
        }
        if ( o_InternalFrames.length <= 0 ) {
            return;
        }
        
        // getAllFrames returns an array filled at call time, so removing frames inside the loop
        // does not shift it. Every frame showing this sound is closed, not only the first one
        // found.
        for (int intInternalFrame = o_InternalFrames.length - 1; 
                intInternalFrame >= 0; intInternalFrame--) {
            JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
            if (o_InternalFrame instanceof LiveShowSoundHDInternalFrame) {
                // Check if soundhd the same
                LiveShowSoundHD o_LiveShowSoundHD = ((LiveShowSoundHDInternalFrame) o_InternalFrame).getLiveShowSoundHD();
                if (o_LiveShowSoundHD == p_LiveShowSoundHD) {
                    // The frame is taken off the desktop before it is disposed.
                    removeInternalFrame(o_InternalFrame);
                    o_InternalFrame.dispose();
                }
            }
        }
    }

    public void requestLoadSoundFile() {
        if ( m_LiveShowSoundManagement == null ) {
            return;
        }
        m_LiveShowSoundManagement.loadSoundFile();
    }

    public void requestLoadSoundFile(ArrayList<LiveShowSoundHD> p_LiveShowSoundHDs) {
        if ( m_LiveShowSoundManagement == null ) {
            return;
        }
        // The list must not be null. Each sound is handed to the sound management in list order.
        for (int intSource = 0; intSource < p_LiveShowSoundHDs.size(); intSource++) {
            m_LiveShowSoundManagement.loadSoundFile( p_LiveShowSoundHDs.get(intSource) );
        }
    }

    // LiveShowVIPListener
    // ---------------------------------------------------------------
    
    // DMX VIP
    // ===========================================
    
    public void eventLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP) {
        // The timeline receives the VIP even when it is null. Adding the play and the wiring below
        // happen only for a non-null VIP.
        if ( m_InternalFrame_TimeLine != null ) {
            m_InternalFrame_TimeLine.setLiveShowDMXVIP(p_LiveShowDMXVIP);
        }
        
        if ( m_InternalFrame_Play != null ) {
            if ( p_LiveShowDMXVIP != null ) {
                m_InternalFrame_Play.addPlay( p_LiveShowDMXVIP.getPlay() );
            }
        }
        
        // Each new VIP gets the shared synchronizer, the frame's undo and this frame as listener,
        // so its play follows the common timing and its edits go into the common undo history.
        if ( p_LiveShowDMXVIP != null ) {
            p_LiveShowDMXVIP.getPlay().setPlaySynchronizer( m_PlaySynchronisizer);
            p_LiveShowDMXVIP.setLiveShowUndo(getLiveShowUndo());
            p_LiveShowDMXVIP.addLiveShowVIPListener( this );
        }
    }

    // Media VIP
    // =====================================================
    
    public void eventLiveShowMediaVIP(LiveShowMediaVIP p_LiveShowMediaVIP) {
        // As for DMX: the timeline takes null as well, while play registration and wiring need a
        // VIP.
        if ( m_InternalFrame_TimeLine != null ) {
            m_InternalFrame_TimeLine.setLiveShowMediaVIP(p_LiveShowMediaVIP);
        }
        
        if ( m_InternalFrame_Play != null ) {
            if ( p_LiveShowMediaVIP != null ) {
                m_InternalFrame_Play.addPlay( p_LiveShowMediaVIP.getPlay() );
            }
        }
        
        if ( p_LiveShowMediaVIP != null ) {
            p_LiveShowMediaVIP.getPlay().setPlaySynchronizer( m_PlaySynchronisizer);
            p_LiveShowMediaVIP.setLiveShowUndo(getLiveShowUndo());
            p_LiveShowMediaVIP.addLiveShowVIPListener( this );
        }
    }

    // Media File / source

    public LiveShowMediaManagement getLiveShowMediaManagement() {
        return m_LiveShowMediaManagement;
    }

    // MediaSourceListener
    // ===================================================================================

    public void eventMediaSourceInvalidFile(MediaSource p_LiveShowMediaSource, File p_MediaFile) {
    }

    /**
     * Closing a source closes its frame as well.
     */
    public void eventMediaSourceClosing(MediaSource p_LiveShowMediaSource) {
        removeLiveShowMediaSourceInternalFrame(p_LiveShowMediaSource);
    }

    public void eventMediaSourceOpened(MediaSource p_LiveShowMediaSource, File p_MediaFile, 
            long p_SectionStart, long p_SectionEnd ) {
        // Opening a source shows its frame with the given section, or reuses one already open.
        showLiveShowMediaSourceInternalFrame(p_LiveShowMediaSource, p_SectionStart, p_SectionEnd);
    }

    public void eventMediaSourceRefreshing(MediaSource p_LiveShowMediaSource) {
    }

    // Show LiveShowMediaSourceInternalFrame
    // ==============================================================
    
    public void showLiveShowMediaSourceInternalFrame(MediaSource p_LiveShowMediaSource,
                long p_SectionStart, long p_SectionEnd ) {
        // Check if exists
        JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
        if (o_InternalFrames == null) {
            return;
        }
        if ( o_InternalFrames.length <= 0 ) {
            return;
        }
        
        for (int intInternalFrame = 0; intInternalFrame < o_InternalFrames.length; intInternalFrame++) {
            JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
            if (o_InternalFrame instanceof LiveShowMediaSourceInternalFrame) {
                // Check if the same mediasource
                MediaSource_Client o_LiveShowMediaSource_Client = 
                        ((LiveShowMediaSourceInternalFrame) o_InternalFrame).getLiveShowMediaSource();
                // Identity match between the frame's client and the given source keeps one frame
                // per source.
                if (o_LiveShowMediaSource_Client == p_LiveShowMediaSource) {
                    // Activate
                    o_InternalFrame.setVisible(true);
                    // A veto on selection or de-iconify leaves the old section shown in the frame.
                    try {
                        o_InternalFrame.setSelected(true);
                        o_InternalFrame.setIcon( false );
                        ((LiveShowMediaSourceInternalFrame) o_InternalFrame).setSection(p_SectionStart, p_SectionEnd);
                    } catch (PropertyVetoException e) {
                    }
                    return;
                }
            }
        }
        
        // The source must be a MediaSource_Client, otherwise the cast throws ClassCastException.
        LiveShowMediaSourceInternalFrame o_LiveShowMediaSourceInternalFrame = new LiveShowMediaSourceInternalFrame((MediaSource_Client) p_LiveShowMediaSource);
        LiveShowMediaPanel o_LiveShowMediaPanel = o_LiveShowMediaSourceInternalFrame.getLiveShowMediaPanel();
        if (o_LiveShowMediaPanel != null) {
            LiveShowTimeBar o_LiveShowTimeBar = o_LiveShowMediaPanel.getLiveShowTimeBar();
            if (o_LiveShowTimeBar != null) {
                // The frame listens to the time bar of every new media frame.
                o_LiveShowTimeBar.addLiveShowTimeBarListener(this);
            }
        }

        o_LiveShowMediaSourceInternalFrame.getLiveShowMediaPanel().getLiveShowTimeBar();

        o_LiveShowMediaSourceInternalFrame.setPreferredSize(new Dimension(500, 500));
        // New media frames open at the last stored position, with a preferred size of 500 by 500.
        o_LiveShowMediaSourceInternalFrame.setLocation(LiveShowMediaSourceInternalFrame.s_LastPosition_X, 
                LiveShowMediaSourceInternalFrame.s_LastPosition_Y);
        o_LiveShowMediaSourceInternalFrame.setSection(p_SectionStart, p_SectionEnd);

        addInternalFrame(o_LiveShowMediaSourceInternalFrame);
    }

    // Remove LiveShowMediaSourceInternalFrame
    // ===========================================
    
    public void removeLiveShowMediaSourceInternalFrame(MediaSource p_LiveShowMediaSource) {
        // Check if exists
        JInternalFrame[] o_InternalFrames = m_DesktopPane.getAllFrames();
        if (o_InternalFrames == null) {
            return;
        }
        if ( o_InternalFrames.length <= 0 ) {
            return;
        }
        
        // Walks the array from getAllFrames, so removals do not disturb the loop. Every frame
        // bound to this source is closed.
        for (int intInternalFrame = o_InternalFrames.length - 1; 
                intInternalFrame >= 0; intInternalFrame--) {
            JInternalFrame o_InternalFrame = o_InternalFrames[intInternalFrame];
            if (o_InternalFrame instanceof LiveShowMediaSourceInternalFrame) {
                // Check if same mediasource
                MediaSource_Client o_LiveShowMediaSource_Client = 
                        ((LiveShowMediaSourceInternalFrame) o_InternalFrame).getLiveShowMediaSource();
                if (o_LiveShowMediaSource_Client == p_LiveShowMediaSource) {
                    removeInternalFrame(o_InternalFrame);
                    o_InternalFrame.dispose();
                }
            }
        }
    }
    
    public void requestLoadMediaFile() {
        if ( m_LiveShowMediaManagement == null ) {
            return;
        }
        m_LiveShowMediaManagement.loadMediaFile();
    }
    
    public void requestLoadMediaFile(ArrayList<MediaSource> p_LiveShowMediaSource_Client) {
        if ( m_LiveShowMediaManagement == null ) {
            return;
        }
        for (int intSource = 0; intSource < p_LiveShowMediaSource_Client.size(); intSource++) {
            // Each entry must be a MediaSource_Client, or the cast throws. The list itself must
            // not be null.
            m_LiveShowMediaManagement.loadMediaFile((MediaSource_Client) p_LiveShowMediaSource_Client.get(intSource) );
        }
    }

    // Program properties
    // ==========================================================
    
    public boolean getProgramLoadLastProject() {
        return m_ProgramLoadLastProject;
    }

    public void setProgramLoadLastProject(boolean p_LoadLastProject) {
        m_ProgramLoadLastProject = p_LoadLastProject;
    }

    public boolean getProgramStartLastProject() {
        return m_ProgramStartLastProject;
    }

    public void setProgramStartLastProject(boolean p_StartLastProject) {
        m_ProgramStartLastProject = p_StartLastProject;
    }

    public boolean getProgramAutomaticSetupMouseRemote() {
        return m_ProgramAutomaticSetupMouseRemote;
    }

    public void setProgramAutomaticSetupMouseRemote(boolean p_AutomaticSetupMouseRemote) {
        m_ProgramAutomaticSetupMouseRemote = p_AutomaticSetupMouseRemote;
    }

    public boolean getProgramShutdownTimelineEnd() {
        return m_ProgramShutdownTimelineEnd;
    }

    public void setProgramShutdownTimelineEnd(boolean p_ShutdownTimelineEnd) {
        m_ProgramShutdownTimelineEnd = p_ShutdownTimelineEnd;
    }

    public boolean getProgramShutdownMediaServers() {
        return m_ProgramShutdownMediaServers;
    }

    public void setProgramShutdownMediaServers(boolean p_ShutdownMediaServers) {
        m_ProgramShutdownMediaServers = p_ShutdownMediaServers;
    }
    
    public void setProgramAutomaticBackup( boolean p_AutmaticBackup ) {
        // Backup is told only on a real change, so repeating the same setting costs nothing.
        if ( m_ProgramAutomaticBackup == p_AutmaticBackup ) {
            return; 
        }
        m_ProgramAutomaticBackup = p_AutmaticBackup;
        s_Backup.setAutomaticBackupIsOn(m_ProgramAutomaticBackup);
    }
    
    public boolean getProgramAutomaticBackup() {
        return m_ProgramAutomaticBackup;
    }

    // Programm menu
    // ==========================================================

    // Action load last project

    private void actionLoadLastProject() {
        LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription(LiveShowProjectDescription.s_LastOpenedFile);
        
        // The last project loads only if its ".lsp" file still exists next to the project path.
        File o_File = new File(o_LiveShowProjectDescription.getProjectPathName() + ".lsp");
        if (!o_File.exists()) {
            return;
        }
        
        // Ask for close project if necesary
        if (!checkCloseProject(false, false, false)) {
            return;
        }

        m_NEWLiveShowProjectDescription = o_LiveShowProjectDescription;
        m_NEWLiveShowProjectDescription.addPropertyChangeListener(this);
        // m_ProgramStartLastProjectNow is only ever set here, never cleared, and only when
        // starting the last project is enabled.
        if ( m_ProgramStartLastProject ) {
            m_ProgramStartLastProjectNow = true;
        }

        // Load
        Runnable o_Runnable = new Runnable() {
            @Override
            public void run() {
                // Inside this Runnable, "this" is the Runnable, so s_SelfReference stands for the
                // frame. The listener moves from the old description to the new one before the
                // swap, so only the active project reports property changes here.
                if (m_LiveShowProjectDescription != null) {
                    m_LiveShowProjectDescription.removePropertyChangeListener(s_SelfReference);
                }

                m_LiveShowProjectDescription = m_NEWLiveShowProjectDescription;
                m_LiveShowProjectDescription.addPropertyChangeListener(s_SelfReference);
                // The sound, DMX and media systems get the new description before loadProject, so
                // loading sees the new project in all three.
                LiveShowSoundSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                LiveShowDMXSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                LiveShowMediaSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                
                // Load
                loadProject(m_LiveShowProjectDescription,
                        new LiveShow_ImportDescription() );

                // Backup
                s_Backup.eventProjectJustLoaded(o_LiveShowProjectDescription);
            } 
        }; 
        JobHandler.addJob(o_Runnable);
    }

    // Action load project
    // ====================

    private void actionLoadProject() {
        // Load dialog
        LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription(LiveShowProjectDescription.s_LastOpenedFile);
        // A cancelled dialog (null file) loads nothing.
        File o_File = LiveShowProjectDescription.showLoadProjectDescription(o_LiveShowProjectDescription);
        if (o_File == null) {
            return;
        }
        actionLoadProject( o_File );
    }
    
    private void actionLoadProject( File p_File ) {
        LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription( p_File );
        // A description failing the check stops the load before anything changes.
        if ( !LiveShowProjectDescription.checkLiveShowProjectDescription( o_LiveShowProjectDescription, p_File) ) {
            return;
        }
        
        // Check if file -project.lsp exists
        File o_FileProject = new File(o_LiveShowProjectDescription.getProjectPathName() + ".lsp");
        if (!o_FileProject.exists()) {
            return;
        }

        // Last opened file
        LiveShowProjectDescription.s_LastOpenedFile = new File(o_LiveShowProjectDescription.getProjectPathName() + ".lsp");

        // Ask for close project if necesary
        if (!checkCloseProject(true, false, true)) {
            return;
        }

        m_NEWLiveShowProjectDescription = o_LiveShowProjectDescription;
        // The new description reports its property changes to this frame from here on.
        m_NEWLiveShowProjectDescription.addPropertyChangeListener(this);

        // Load
        Runnable o_Runnable = new Runnable() {
            @Override
            public void run() {
                // "this" here means the Runnable, so s_SelfReference is used. The old description
                // stops reporting to the frame before the new one replaces it.
                if (m_LiveShowProjectDescription != null) {
                    m_LiveShowProjectDescription.removePropertyChangeListener(s_SelfReference);
                }
 
                m_LiveShowProjectDescription = m_NEWLiveShowProjectDescription;
                m_LiveShowProjectDescription.addPropertyChangeListener(s_SelfReference);
                LiveShowSoundSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                LiveShowDMXSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                LiveShowMediaSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
                
                // Load
                loadProject(m_LiveShowProjectDescription,
                        new LiveShow_ImportDescription() );

                // Backup
                s_Backup.eventProjectJustLoaded(o_LiveShowProjectDescription);
                
                // Save last opened
                writeIni();
            } 
        }; 
        JobHandler.addJob(o_Runnable);
    }

    // LiveShowUndo Import project
    // ============================================

    public void startUndoAction_ImportProject(int p_Action, String p_ActionString, 
            LiveShowVIP p_LiveShowVIP) {
        LiveShowUndo o_LiveShowUndo = null;

        // Check if selected a virtual vip
        if (p_LiveShowVIP == null) {
            // Without a VIP there is no undo history to record into.
            return;
        }
        // Undo
        o_LiveShowUndo = p_LiveShowVIP.getLiveShowUndo();
        if (o_LiveShowUndo == null) {
            return;
        }
        // An undo action starts only when the undo object accepts this action code.
        if (o_LiveShowUndo.checkStartAction(p_Action)) {
            o_LiveShowUndo.startAction(p_Action, p_ActionString, p_LiveShowVIP, null);
        }
    }

    public void endUndoAction_ImportProject(int p_Action, boolean p_Success,
            LiveShowVIP p_LiveShowVIP) {
        LiveShowUndo o_LiveShowUndo = null;

        if (p_LiveShowVIP == null) {
            return;
        }
        // Undo
        o_LiveShowUndo = p_LiveShowVIP.getLiveShowUndo();
        if (o_LiveShowUndo == null) {
            return;
        }
        // The VIP status for undo is taken only after checkEndAction accepts, so a refused end
        // records nothing.
        if (o_LiveShowUndo.checkEndAction(p_Action)) {

            // Clone current status
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = (LiveShowVIP.LiveShowVIPStatus) p_LiveShowVIP
                    .getStatusSelected_Cloned();

            // Last Undo
            o_LiveShowUndo.endAction(p_Success, p_Action, p_LiveShowVIP, o_LiveShowVIPStatus);
        }
    }

}
