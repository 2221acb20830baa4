package CylaVo;
import DMXVirtualPackage.LiveShowDMXVIP;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayListener;

import LiveShowScrollPackage.LiveShowScrollBarPanel;
import LiveShowScrollPackage.LiveShowTimeBar;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPPanel;
import ObdeLia.LiveShowMediaVIP;
import SoundVirtualPackage.LiveShowSoundVIP;

import SwingComponents.JSplitPaneMulti;

// Timeline frame: handling of the sound, DMX and media virtual instruments, attaching and
// detaching them, showing or hiding their controls, and choosing which play drives the timeline.
public class LiveShowInternalFrame_Timeline extends javax.swing.JInternalFrame implements LiveShowVIPListener, PlayListener {


    private LiveShowSoundVIP m_LiveShowSoundVIP;
    private LiveShowVIPPanel m_LiveShowSoundVIPPanel;
    private LiveShowDMXVIP m_LiveShowDMXVIP;
    private LiveShowVIPPanel m_LiveShowDMXVIPPanel;
    private LiveShowMediaVIP m_LiveShowMediaVIP;
    private LiveShowVIPPanel m_LiveShowMediaVIPPanel;

    private LiveShowScrollBarPanel m_LiveShowScrollBarPanel;
    private Play m_ListenToPlay_Manuallyset;
    private Play m_ListenToPlay_Actual;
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
    private javax.swing.JButton jButton_FilterDevices_DMXUniverse;
    private javax.swing.JButton jButton_LoadMediaFile;
    private javax.swing.JButton jButton_LoadSoundfile;
    private javax.swing.JButton jButton_MediaMainSceneBridge;
    private javax.swing.JButton jButton_MediaSceneBridge;
    private javax.swing.JButton jButton_MoveToDMXPosition;
    private javax.swing.JButton jButton_MoveToMediaPosition;
    private javax.swing.JButton jButton_MoveToSoundPosition;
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
    private LiveShowTimeBar jPanel_LiveShowTimeBar;
    private JSplitPaneMulti jSplitPaneMulti1;
    private PlayControlPanel playControlPanel1;


    /**
     * Syncs panels, buttons and play listeners with each VIP's active flag, then picks the play
     * that drives the timeline. A VIP that is not set leaves its controls untouched.
     */
    public void refreshActive() {
        boolean boolSoundActive = false;   // has to be active only if there is a LiveShowSoundVIP
        boolean boolDMXActive = false;   // has to be active only if there is a LiveShowDMXVIP
        boolean boolMediaActive = false;   // has to be active only if there is a LiveShowMediaVIP
        // These stay null exactly when the matching VIP is not set. The blocks below use them as
        // the "present" test, so an absent VIP never has its panel or buttons touched.
        LiveShowVIP o_LiveShowSoundVIP = null;
        LiveShowVIP o_LiveShowDMXVIP = null;
        LiveShowVIP o_LiveShowMediaVIP = null;

        // So if a LiveShowSoundVIP is set do this
        if (this.m_LiveShowSoundVIP != null) {
            o_LiveShowSoundVIP = this.m_LiveShowSoundVIP;
            if (m_LiveShowSoundVIP.getActive()) {
                boolSoundActive = true;
            }

        }
        // So if a LiveShowDMXVIP is set do this
        if (this.m_LiveShowDMXVIP != null) {
            o_LiveShowDMXVIP = this.m_LiveShowDMXVIP;
            if (this.m_LiveShowDMXVIP.getActive()) {
                boolDMXActive = true;
            }
        }
        // So if a LiveShowMediaVIP is set do this
        if (this.m_LiveShowMediaVIP != null) {
            o_LiveShowMediaVIP = this.m_LiveShowMediaVIP;
            if (this.m_LiveShowMediaVIP.getActive()) {
                boolMediaActive = true;
            }
        }

        // Now we can set the visibility according to the activity of the VIP's
        if (o_LiveShowSoundVIP != null) {
            // Hiding through the split pane, not on the panel alone, so the other tracks take over
            // the freed space.
            this.jSplitPaneMulti1.setVisible(this.m_LiveShowSoundVIPPanel, boolSoundActive);

            this.jButton_SoundSceneBridge.setVisible(boolSoundActive);
            this.jButton_SoundMainSceneBridge.setVisible(boolSoundActive);
            this.jButton_SoundOpenHDFrames.setVisible(boolSoundActive);
            this.jButton_LoadSoundfile.setVisible(boolSoundActive);
            this.jButton_AddVIPTrack_Sound.setVisible(boolSoundActive);
            this.jButton_RemoveVIPTrack_Sound.setVisible(boolSoundActive);
            this.jButton_Scroll_Sound.setVisible(boolSoundActive);

            this.jButton_CopyPasteSoundPosition.setVisible(boolSoundActive);
            this.jButton_MoveToSoundPosition.setVisible(boolSoundActive);

            // enable or disable listening to that play accordingly
            if (!boolSoundActive) {
                // The frame follows a play only while its VIP is active. An inactive VIP's play
                // events no longer reach this frame.
                this.m_LiveShowSoundVIP.getPlay().removePlayListener(this);
            } else {
                this.m_LiveShowSoundVIP.getPlay().addPlayListener(this);
            }
        }

        // Now we can set the visibility according to the activity of the VIP's
        if (o_LiveShowDMXVIP != null) {
            this.jSplitPaneMulti1.setVisible(this.m_LiveShowDMXVIPPanel, boolDMXActive);
            this.jButton_DMXSceneBridge.setVisible(boolDMXActive);
            this.jButton_DMXMainSceneBridge.setVisible(boolDMXActive);
            this.jButton_FilterDevices_DMXUniverse.setVisible(boolDMXActive);
            this.jButton_CreateDMXObjects.setVisible(boolDMXActive);
            this.jButton_DMXSceneFilter.setVisible(boolDMXActive);

            this.jButton_AddVIPTrack_DMX.setVisible(boolDMXActive);
            this.jButton_RemoveVIPTrack_DMX.setVisible(boolDMXActive);
            this.jButton_Scroll_DMX.setVisible(boolDMXActive);

            this.jButton_CopyPasteDMXPosition.setVisible(boolDMXActive);
            this.jButton_MoveToDMXPosition.setVisible(boolDMXActive);

            // enable or disable listening to that play accordingly
            if (!boolDMXActive) {
                this.m_LiveShowDMXVIP.getPlay().removePlayListener(this);
            } else {
                this.m_LiveShowDMXVIP.getPlay().addPlayListener(this);
            }
        }

        // Now we can set the visibility according to the activity of the VIP's
        if (o_LiveShowMediaVIP != null) {
            this.jSplitPaneMulti1.setVisible(this.m_LiveShowMediaVIPPanel, boolMediaActive);
            this.jButton_MediaSceneBridge.setVisible(boolMediaActive);
            this.jButton_MediaMainSceneBridge.setVisible(boolMediaActive);
            this.jButton_OpenMediaSource.setVisible(boolMediaActive);
            this.jButton_LoadMediaFile.setVisible(boolMediaActive);

            this.jButton_AddVIPTrack_Media.setVisible(boolMediaActive);
            this.jButton_RemoveVIPTrack_Media.setVisible(boolMediaActive);
            this.jButton_Scroll_Media.setVisible(boolMediaActive);

            this.jButton_CopyPasteMediaPosition.setVisible(boolMediaActive);
            this.jButton_MoveToMediaPosition.setVisible(boolMediaActive);

            // enable or disable listening to that play accordingly
            if (!boolMediaActive) {
                this.m_LiveShowMediaVIP.getPlay().removePlayListener(this);
            } else {
                this.m_LiveShowMediaVIP.getPlay().addPlayListener(this);
            }

        }

        // We should take that play as ListenToPlay, which was set manually to listen to
        if (boolSoundActive) {
            // The manually chosen play wins only if its VIP is active and the timeline is not
            // already on it. Otherwise the fallback order below decides.
            if (this.m_ListenToPlay_Manuallyset == o_LiveShowSoundVIP.getPlay() && this.m_ListenToPlay_Actual != o_LiveShowSoundVIP.getPlay()) {// we have to switch the listener because actual was not right one
                this.setTimelineListenToPlay(o_LiveShowSoundVIP.getPlay());
                return;
            }
        }
        if (boolDMXActive) {
            if (this.m_ListenToPlay_Manuallyset == o_LiveShowDMXVIP.getPlay() && this.m_ListenToPlay_Actual != o_LiveShowDMXVIP.getPlay()) {// we have to switch the listener because actual was not right one
                this.setTimelineListenToPlay(o_LiveShowDMXVIP.getPlay());
                return;
            }
        }
        if (boolMediaActive) {
            if (this.m_ListenToPlay_Manuallyset == o_LiveShowMediaVIP.getPlay() && this.m_ListenToPlay_Actual != o_LiveShowMediaVIP.getPlay()) {// we have to switch the listener because actual was not right one
                this.setTimelineListenToPlay(o_LiveShowMediaVIP.getPlay());
                return;
            }
        }

        // Fallback order is sound, then DMX, then media, and the first active VIP's play is taken.
        // If no VIP is active, the timeline play is left as it was.
        if (boolSoundActive) {
            this.setTimelineListenToPlay(o_LiveShowSoundVIP.getPlay());
            return;
        }
        if (boolDMXActive) {
            this.setTimelineListenToPlay(o_LiveShowDMXVIP.getPlay());
            return;
        }
        if (boolMediaActive) {
            this.setTimelineListenToPlay(o_LiveShowMediaVIP.getPlay());
        }
    }


    public void setLiveShowSoundVIP(LiveShowSoundVIP p_LiveShowSoundVIP) {
        // Re-setting the same VIP would tear down and rebuild every connection and create a new
        // panel. The identity check skips that.
        if (this.m_LiveShowSoundVIP == p_LiveShowSoundVIP) {
            return;
        }
        // Teardown runs in roughly the reverse order of the attach steps below. The old VIP, its
        // play and its panel must stop calling into this frame, the time bar and the scroll bar
        // before the panel is closed.
        if (this.m_LiveShowSoundVIP != null) { // delete old connections
            this.m_LiveShowSoundVIP.getPlay().removePlayListener(this);
            // Remove from timebar
            this.jPanel_LiveShowTimeBar.removePlay(this.m_LiveShowSoundVIP.getPlay());
            this.playControlPanel1.removePlay(this.m_LiveShowSoundVIP.getPlay());
            // Disconnect view listeners with time bar;
            this.m_LiveShowSoundVIPPanel.removeLiveShowViewListener(jPanel_LiveShowTimeBar);
            // disconnect listening to LiveShowVIP
            this.m_LiveShowSoundVIP.removeLiveShowVIPListener(this);
            // disconnect scroll bar panel
            this.m_LiveShowScrollBarPanel.removeLiveShowScrollBarListener(this.m_LiveShowSoundVIPPanel);

            // Hidden before being closed and removed from the split pane.
            this.m_LiveShowSoundVIPPanel.setVisible(false);
            this.m_LiveShowSoundVIPPanel.close();

            // After this the old panel is no longer laid out. A new panel is built for every VIP
            // attached.
            this.jSplitPaneMulti1.removeJComponent(this.m_LiveShowSoundVIPPanel);

            // Friend links are kept in both directions, so each side drops the other here. This
            // mirrors the two-way add on attach.
            if (this.m_LiveShowDMXVIP != null) {
                this.m_LiveShowDMXVIP.removeFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.removeFriendVIP(this.m_LiveShowDMXVIP);
            }
            if (this.m_LiveShowMediaVIP != null) {
                this.m_LiveShowSoundVIP.removeFriendVIP(this.m_LiveShowMediaVIP);
                this.m_LiveShowMediaVIP.removeFriendVIP(this.m_LiveShowSoundVIP);
            }

        }// if old
        if (p_LiveShowSoundVIP != null) {
            // Only a non-null VIP is stored here.
            this.m_LiveShowSoundVIP = p_LiveShowSoundVIP;
            this.m_LiveShowSoundVIP.addLiveShowVIPListener(this);
            // Pushes the VIP's current cursor mode through the normal event handler, so the frame
            // matches it without waiting for the next change event.
            this.eventVIPCursorMode(m_LiveShowSoundVIP, m_LiveShowSoundVIP.getCursorMode());

            this.m_LiveShowSoundVIPPanel = new LiveShowVIPPanel(this.m_LiveShowSoundVIP);
            this.jSplitPaneMulti1.addJComponent(this.m_LiveShowSoundVIPPanel);
            // The sound setter makes its play both the actual and the manually chosen timeline
            // play. The DMX and media setters do not, so refreshActive only reaches their plays
            // through the fallback order.
            this.setTimelineListenToPlay(this.m_LiveShowSoundVIP.getPlay());
            this.m_ListenToPlay_Manuallyset = m_LiveShowSoundVIP.getPlay();

            // Add Play to time bar
            this.jPanel_LiveShowTimeBar.addPlay(this.m_LiveShowSoundVIP.getPlay());

            // The play control panel and the time bar each get the play, mirroring the two
            // removals in the teardown.
            this.playControlPanel1.addPlay(this.m_LiveShowSoundVIP.getPlay());
            // Connect view listeners with time bar;
            this.m_LiveShowSoundVIPPanel.addLiveShowViewListener(jPanel_LiveShowTimeBar);
            // connect scroll bar panel
            this.m_LiveShowScrollBarPanel.addLiveShowScrollBarListener(this.m_LiveShowSoundVIPPanel);
            // Two-way link: scroll bar events reach the panel, and the panel's view events reach
            // the scroll bar panel.
            this.m_LiveShowSoundVIPPanel.addLiveShowViewListener(this.m_LiveShowScrollBarPanel);
            if (this.m_LiveShowDMXVIP != null) {
                this.m_LiveShowDMXVIP.addFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.addFriendVIP(this.m_LiveShowDMXVIP);
            }
            if (this.m_LiveShowMediaVIP != null) {
                this.m_LiveShowSoundVIP.addFriendVIP(this.m_LiveShowMediaVIP);
                this.m_LiveShowMediaVIP.addFriendVIP(this.m_LiveShowSoundVIP);
            }

            // Connect to listening to that play
            this.m_LiveShowSoundVIP.getPlay().addPlayListener(this);

        }
        // refreshActive runs after the attach. If the VIP is inactive, it removes the play
        // listener that was just added and hides the new panel.
        refreshButtons();
        // show or hide the sound controls according to the VIP's activity
        this.refreshActive();
    }

    public LiveShowSoundVIP getLiveShowSoundVIP() {
        return this.m_LiveShowSoundVIP;
    }

    /**
     * Same attach and detach steps as the sound setter, with friend links kept both ways to the
     * sound and media VIPs.
     */
    public void setLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP) {
        if (this.m_LiveShowDMXVIP == p_LiveShowDMXVIP) {
            return;
        }
        if (this.m_LiveShowDMXVIP != null) { // delete old connections
            // Stop following the old DMX play before it leaves the time bar and control panel.
            this.m_LiveShowDMXVIP.getPlay().removePlayListener(this);
            // Remove from timebar
            this.jPanel_LiveShowTimeBar.removePlay(this.m_LiveShowDMXVIP.getPlay());
            this.playControlPanel1.removePlay(this.m_LiveShowDMXVIP.getPlay());
            // Disconnect view listeners with time bar;
            this.m_LiveShowDMXVIPPanel.removeLiveShowViewListener(jPanel_LiveShowTimeBar);
            // disconnect listening to LiveShowVIP
            this.m_LiveShowDMXVIP.removeLiveShowVIPListener(this);
            // disconnect scroll bar panel
            this.m_LiveShowScrollBarPanel.removeLiveShowScrollBarListener(this.m_LiveShowDMXVIPPanel);

            this.m_LiveShowDMXVIPPanel.setVisible(false);
            this.m_LiveShowDMXVIPPanel.close();

            this.jSplitPaneMulti1.removeJComponent(this.m_LiveShowDMXVIPPanel);

            if (this.m_LiveShowSoundVIP != null) {
                this.m_LiveShowDMXVIP.removeFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.removeFriendVIP(this.m_LiveShowDMXVIP);
            }
            if (this.m_LiveShowMediaVIP != null) {
                this.m_LiveShowDMXVIP.removeFriendVIP(this.m_LiveShowMediaVIP);
                this.m_LiveShowMediaVIP.removeFriendVIP(this.m_LiveShowDMXVIP);
            }
        }// if old
        if (p_LiveShowDMXVIP != null) {
            // The timeline play is not switched here. refreshActive picks the DMX play only if no
            // sound VIP is active and no manual choice applies.
            this.m_LiveShowDMXVIP = p_LiveShowDMXVIP;

            this.m_LiveShowDMXVIP.addLiveShowVIPListener(this);
            // Sync the frame with the DMX VIP's current cursor mode at once.
            this.eventVIPCursorMode(m_LiveShowDMXVIP, m_LiveShowDMXVIP.getCursorMode());

            // A fresh panel for the new VIP; the previous one was closed above.
            this.m_LiveShowDMXVIPPanel = new LiveShowVIPPanel(this.m_LiveShowDMXVIP);
            this.jSplitPaneMulti1.addJComponent(this.m_LiveShowDMXVIPPanel);

            // Add Play to time bar
            this.jPanel_LiveShowTimeBar.addPlay(this.m_LiveShowDMXVIP.getPlay());

            this.playControlPanel1.addPlay(this.m_LiveShowDMXVIP.getPlay());
            // Connect view listeners with time bar;
            this.m_LiveShowDMXVIPPanel.addLiveShowViewListener(jPanel_LiveShowTimeBar);
            // connect scroll bar panel
            this.m_LiveShowScrollBarPanel.addLiveShowScrollBarListener(this.m_LiveShowDMXVIPPanel);
            // Two-way scroll link, as for the sound panel.
            this.m_LiveShowDMXVIPPanel.addLiveShowViewListener(this.m_LiveShowScrollBarPanel);

            if (this.m_LiveShowSoundVIP != null) {
                this.m_LiveShowDMXVIP.addFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.addFriendVIP(this.m_LiveShowDMXVIP);
            }
            if (this.m_LiveShowMediaVIP != null) {
                this.m_LiveShowDMXVIP.addFriendVIP(this.m_LiveShowMediaVIP);
                this.m_LiveShowMediaVIP.addFriendVIP(this.m_LiveShowDMXVIP);
            }
            // Connect to listening to that play
            this.m_LiveShowDMXVIP.getPlay().addPlayListener(this);
        }
        // Controls for an inactive DMX VIP are hidden and its play listener removed again.
        refreshButtons();
        // show or hide the DMX controls according to the VIP's activity
        this.refreshActive();
    }

    public LiveShowDMXVIP getLiveShowDMXVIP() {
        return this.m_LiveShowDMXVIP;
    }

    /**
     * Same attach and detach steps as the other setters, with friend links kept both ways to the
     * sound and DMX VIPs.
     */
    public void setLiveShowMediaVIP(LiveShowMediaVIP p_LiveShowMediaVIP) {
        if (this.m_LiveShowMediaVIP == p_LiveShowMediaVIP) {
            return;
        }
        if (this.m_LiveShowMediaVIP != null) { // delete old connections
            // Stop following the old media play before it leaves the time bar and control panel.
            this.m_LiveShowMediaVIP.getPlay().removePlayListener(this);
            // Remove from timebar
            this.jPanel_LiveShowTimeBar.removePlay(this.m_LiveShowMediaVIP.getPlay());
            this.playControlPanel1.removePlay(this.m_LiveShowMediaVIP.getPlay());

            // Disconnect view listeners with time bar;
            this.m_LiveShowMediaVIPPanel.removeLiveShowViewListener(jPanel_LiveShowTimeBar);
            // disconnect listening to LiveShowVIP
            this.m_LiveShowMediaVIP.removeLiveShowVIPListener(this);
            // disconnect scroll bar panel
            this.m_LiveShowScrollBarPanel.removeLiveShowScrollBarListener(this.m_LiveShowMediaVIPPanel);

            this.m_LiveShowMediaVIPPanel.setVisible(false);
            this.m_LiveShowMediaVIPPanel.close();

            this.jSplitPaneMulti1.removeJComponent(this.m_LiveShowMediaVIPPanel);

            if (this.m_LiveShowSoundVIP != null) {
                this.m_LiveShowMediaVIP.removeFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.removeFriendVIP(this.m_LiveShowMediaVIP);
            }
            if (this.m_LiveShowDMXVIP != null) {
                this.m_LiveShowMediaVIP.removeFriendVIP(this.m_LiveShowDMXVIP);
                this.m_LiveShowDMXVIP.removeFriendVIP(this.m_LiveShowMediaVIP);
            }

        }// if old
        if (p_LiveShowMediaVIP != null) {
            // The timeline play is not switched here. The media play comes last in refreshActive's
            // fallback order.
            this.m_LiveShowMediaVIP = p_LiveShowMediaVIP;
            this.m_LiveShowMediaVIP.addLiveShowVIPListener(this);
            // Sync the frame with the media VIP's current cursor mode at once.
            this.eventVIPCursorMode(m_LiveShowMediaVIP, m_LiveShowMediaVIP.getCursorMode());

            this.m_LiveShowMediaVIPPanel = new LiveShowVIPPanel(this.m_LiveShowMediaVIP);
            this.jSplitPaneMulti1.addJComponent(this.m_LiveShowMediaVIPPanel);

            // Add Play to time bar
            this.jPanel_LiveShowTimeBar.addPlay(this.m_LiveShowMediaVIP.getPlay());
            this.playControlPanel1.addPlay(this.m_LiveShowMediaVIP.getPlay());

            // Connect view listeners with time bar;
            this.m_LiveShowMediaVIPPanel.addLiveShowViewListener(jPanel_LiveShowTimeBar);
            // connect scroll bar panel
            this.m_LiveShowScrollBarPanel.addLiveShowScrollBarListener(this.m_LiveShowMediaVIPPanel);
            // Two-way scroll link, as for the other panels.
            this.m_LiveShowMediaVIPPanel.addLiveShowViewListener(this.m_LiveShowScrollBarPanel);

            if (this.m_LiveShowSoundVIP != null) {
                this.m_LiveShowMediaVIP.addFriendVIP(this.m_LiveShowSoundVIP);
                this.m_LiveShowSoundVIP.addFriendVIP(this.m_LiveShowMediaVIP);
            }
            if (this.m_LiveShowDMXVIP != null) {
                this.m_LiveShowMediaVIP.addFriendVIP(this.m_LiveShowDMXVIP);
                this.m_LiveShowDMXVIP.addFriendVIP(this.m_LiveShowMediaVIP);
            }

            // Connect to listening to that play
            this.m_LiveShowMediaVIP.getPlay().addPlayListener(this);

        }
        // Controls for an inactive media VIP are hidden and its play listener removed again.
        refreshButtons();
        // show or hide the media controls according to the VIP's activity
        this.refreshActive();
    }

    public LiveShowMediaVIP getLiveShowMediaVIP() {
        return this.m_LiveShowMediaVIP;
    }

    // Pass the synchronizer on to the play control panel
    public void setPlaySynchronizer(Play.PlaySynchronisizer p_PlaySynchronisizer) {
        this.playControlPanel1.setPlaySynchronisizer(p_PlaySynchronisizer);
    }

    // Transfer this to LiveShowScrollBarPanel
    public void zoomVisibleRegion(long p_VisibleFrameStart, long p_VisibleFrameEnd) {
        // Zoom requests are ignored while no scroll bar panel is set. The frame does not store the
        // range to apply it later.
        if (this.m_LiveShowScrollBarPanel != null) {
            this.m_LiveShowScrollBarPanel.zoomVisibleRegion(p_VisibleFrameStart, p_VisibleFrameEnd);
        }
    }

    public void zoomReset() {
        // No-op without a scroll bar panel, as for zoomVisibleRegion.
        if (this.m_LiveShowScrollBarPanel != null) {
            this.m_LiveShowScrollBarPanel.zoomReset();
        }
    }
}
