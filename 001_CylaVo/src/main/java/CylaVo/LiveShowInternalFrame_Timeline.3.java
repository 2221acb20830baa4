package CylaVo;

import DMXGraphics.LiveShowDMXSceneView;

import DMXScenePackage.DMXSceneFilter;
import DMXVirtualPackage.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import GarleNex.LiveShowMediaManagement;
import LiveShowObjectPackage.LiveShowObjectGroupPanel;
import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayListener;

import LiveShowScrollPackage.LiveShowScrollBarPanel;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowTimerDisplay;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;

import MainPackage.LiveShowProjectDesktop;

import ObdeLia.LiveShowMediaObject;
import ObdeLia.LiveShowMediaVIP;
import SoundVirtualPackage.LiveShowSoundVIP;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.GridBagConstraints;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Internal frame for the timeline. It holds the sound, DMX and media VIPs and the project desktop,
 * and listens to VIP and Play events. Any VIP reference may be null, and every handler that uses
 * one returns without effect in that case.
 */
public class LiveShowInternalFrame_Timeline extends javax.swing.JInternalFrame implements LiveShowVIPListener, PlayListener {

    private LiveShowProjectDesktop                  m_LiveShowProjectDesktop;
    private LiveShowSoundVIP                        m_LiveShowSoundVIP;
    private LiveShowDMXVIP                          m_LiveShowDMXVIP;
    private LiveShowScrollBarPanel                  m_LiveShowScrollBarPanel;
    private LiveShowMediaVIP                        m_LiveShowMediaVIP;
    private Play                                    m_ListenToPlay_Manuallyset;

    private JButton jButton_AddVIPTrack_Media;
    private JButton jButton_CopyPasteDMXPosition;
    private JButton jButton_CopyPasteMediaPosition;
    private JButton jButton_CopyPasteSoundPosition;
    private JButton jButton_DMXMainSceneBridge;
    private JButton jButton_DMXSceneBridge;
    private JButton jButton_DMXSceneFilter;
    private JButton jButton_EditDeleteObject;
    private JButton jButton_EditRedo;
    private JButton jButton_EditUndo;
    private JButton jButton_FilterDevices_DMXUniverse;
    private JButton jButton_LoadSoundfile;
    private JButton jButton_MediaMainSceneBridge;
    private JButton jButton_MediaSceneBridge;
    private JButton jButton_ModeEditCursor;
    private JButton jButton_MouseModeSelectAddTillEnd;
    private JButton jButton_MouseModeSelectFrom;
    private JButton jButton_MouseModeSelectMinus;
    private JButton jButton_MouseModeSelectObject;
    private JButton jButton_MouseModeSelectPlus;
    private JButton jButton_MouseModeSelectRemoveTillEnd;
    private JButton jButton_MouseModeUniversal;
    private JButton jButton_MouseModeZoomMinus;
    private JButton jButton_MouseModeZoomPlus;
    private JButton jButton_MoveToDMXPosition;
    private JButton jButton_MoveToMediaPosition;
    private JButton jButton_MoveToSoundPosition;
    private JButton jButton_ObjectGroups;
    private JButton jButton_ObjectSettings;
    private JButton jButton_OpenMediaSource;
    private JButton jButton_RemoveVIPTrack_Media;
    private JButton jButton_Scroll_DMX;
    private JButton jButton_Scroll_Sound;
    private JButton jButton_SoundMainSceneBridge;
    private JButton jButton_SoundOpenHDFrames;
    private JButton jButton_SoundSceneBridge;
    private JButton jButton_Zoom_All;
    private JCheckBox jCheckBox_DMXActive;
    private JCheckBox jCheckBox_MediaActive;
    private JCheckBox jCheckBox_SoundActive;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private JPanel jPanel_Content;
    private LiveShowTimerDisplay liveShowTimerDisplay1;
    private PlayControlPanel playControlPanel1;

    /**
     * A new track is added only when a DMX VIP is attached.
     */
    private void jButton_AddVIPTrack_DMXActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowDMXVIP == null) {
            return;
        }
        
        m_LiveShowDMXVIP.createLiveShowVipTrack();        
    }

    private void jButton_RemoveVIPTrack_DMXActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowDMXVIP == null) {
            return;
        }
        
        // Only tracks without objects are removed. Tracks that hold objects stay.
        m_LiveShowDMXVIP.removeEmptyLiveShowVipTracks();
    }

    private void jButton_AddVIPTrack_SoundActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowSoundVIP == null) {
            return;
        }
        
        m_LiveShowSoundVIP.createLiveShowVipTrack();
    }

    private void jButton_RemoveVIPTrack_SoundActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowSoundVIP == null) {
            return;
        }
        
        m_LiveShowSoundVIP.removeEmptyLiveShowVipTracks();
    }

    private void jCheckBox_MediaActiveActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowMediaVIP == null) {
            return;
        }

        // The media VIP's active flag follows the checkbox state directly.
        m_LiveShowMediaVIP.setActive(jCheckBox_MediaActive.isSelected());
    }

    private void jButton_MediaSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {
        newMediaSceneBridge();
    }

    private void jButton_MediaMainSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {
        newMainSceneBridge_Media();
    }

    private void jButton_OpenMediaSourceActionPerformed(java.awt.event.ActionEvent evt) {
        // The field is read once into a local, so the null check and the loop use the same VIP
        // even if the field is reassigned meanwhile.
        LiveShowMediaVIP o_LiveShowMediaVIP = m_LiveShowMediaVIP;
        if (o_LiveShowMediaVIP == null) {
            return;
        }
        // m_LiveShowProjectDesktop must already be set. Only the media management it returns is
        // checked for null.
        LiveShowMediaManagement o_LiveShowMediaManagement = m_LiveShowProjectDesktop.getLiveShowMediaManagement();
        if (o_LiveShowMediaManagement == null) {
            return;
        }

        int intSelectedObjectsCount = o_LiveShowMediaVIP.getSelectedObjectsCount();
        for (int intObject=0; intObject< intSelectedObjectsCount; intObject++) {
            LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowMediaVIP.getSelectedObjectInterface(intObject);
            // Selected objects that are not LiveShowMediaObject are skipped, so a mixed selection
            // loads only its media objects.
            if(o_LiveShowObjectInterface != null && o_LiveShowObjectInterface instanceof LiveShowMediaObject) {
                LiveShowMediaObject o_LiveShowMediaObject = (LiveShowMediaObject) o_LiveShowObjectInterface;
                o_LiveShowMediaManagement.loadMediaFile(o_LiveShowMediaObject);
            }
        }

        // The source view is cleared before reselecting, so only objects currently selected on the
        // timeline stay highlighted. This also runs when nothing was loaded.
        LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView().clearSelected_MediaSources();
        LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView().selectSelectedTimelineObjects();
        LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView().scrollToSelection();
    }

    private void jButton_AddVIPTrack_MediaActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowMediaVIP == null) {
            return;
        }

        m_LiveShowMediaVIP.createLiveShowVipTrack();
    }

    private void jButton_RemoveVIPTrack_MediaActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowMediaVIP == null) {
            return;
        }

        m_LiveShowMediaVIP.removeEmptyLiveShowVipTracks();
    }

    private void jButton_Scroll_MediaActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_LiveShowMediaVIP == null) {
            return;
        }

        // The timeline is switched to the media Play first, and that same Play is then recorded as
        // the one set by this button.
        setTimelineListenToPlay(m_LiveShowMediaVIP.getPlay());
        m_ListenToPlay_Manuallyset = m_LiveShowMediaVIP.getPlay();
    }

    private void jButton_LoadMediaFileActionPerformed(java.awt.event.ActionEvent evt) {        
        LiveShowMediaManagement o_LiveShowMediaManagement = m_LiveShowProjectDesktop.getLiveShowMediaManagement();
        if (o_LiveShowMediaManagement == null) {
            return;
        }
        
        // The loader is called with no target object, unlike the open-source handler, which loads
        // into each selected media object.
        o_LiveShowMediaManagement.loadMediaFile();
    }

    private void jButton_CopyPasteMediaPositionActionPerformed(java.awt.event.ActionEvent evt) {
        copypasteSelectedObjects(m_LiveShowMediaVIP);
    }

    private void jButton_MoveToMediaPositionActionPerformed(java.awt.event.ActionEvent evt) {
        moveSelectedObjects(m_LiveShowMediaVIP);
    }

    private void jButton_ObjectGroupsActionPerformed(java.awt.event.ActionEvent evt) {
        LiveShowObjectGroupPanel.showFrame();
    }

    private void jButton_DMXSceneFilterActionPerformed(java.awt.event.ActionEvent evt) {        
        // s_SelfReference must already hold a scene view, because it is used without a null check.
        LiveShowDMXSceneView o_LiveShowDMXSceneView = LiveShowDMXSceneView.s_SelfReference;
        o_LiveShowDMXSceneView.filterDMXScenes(DMXSceneFilter.s_DMXSceneFilterTimeline);
        LiveShowDMXSceneView.toFront();
    }

    private void jButton_ObjectSettingsActionPerformed(java.awt.event.ActionEvent evt) { 
        int intSelectedObjectCount = 0;
        LiveShowObjectInterface o_LiveShowObjectInterface = null;
        LiveShowVIP o_LiveShowVIP = null;
        boolean boolIsMainBridge = false;
        
        // This count is the number of VIPs holding exactly one selected object, not the total
        // number of selected objects. A VIP with two selected objects adds nothing here.
        if (m_LiveShowSoundVIP != null && m_LiveShowSoundVIP.getSelectedObjectsCount() == 1) {
            intSelectedObjectCount++;            
            o_LiveShowObjectInterface = m_LiveShowSoundVIP.getSelectedObjectInterface(0);
            o_LiveShowVIP = m_LiveShowSoundVIP;
        }
        if (m_LiveShowDMXVIP != null && m_LiveShowDMXVIP.getSelectedObjectsCount() == 1) {
            intSelectedObjectCount++;            
            o_LiveShowObjectInterface = m_LiveShowDMXVIP.getSelectedObjectInterface(0);
            o_LiveShowVIP = m_LiveShowDMXVIP;
        }
        if (m_LiveShowMediaVIP != null && m_LiveShowMediaVIP.getSelectedObjectsCount() == 1) {
            intSelectedObjectCount++;
            o_LiveShowObjectInterface = m_LiveShowMediaVIP.getSelectedObjectInterface(0);
            o_LiveShowVIP = m_LiveShowMediaVIP;
        }
        
        if (o_LiveShowObjectInterface == null) {
            return;
        }
        if (o_LiveShowVIP == null) {
            return;
        }
        // The main-bridge test looks only at the object kept last. Media overrides DMX, which
        // overrides sound, so with single selections in all three VIPs it is the media object that
        // must be a main bridge.
        if ( o_LiveShowObjectInterface instanceof LiveShowSceneBridge ) {
            if ( ((LiveShowSceneBridge) o_LiveShowObjectInterface).getIsMainBridge() ) {
                boolIsMainBridge = true;
            }
        }        
        if ( intSelectedObjectCount == 1 ||
             ( intSelectedObjectCount == 3 && boolIsMainBridge == true ) ) {
            // 1 object selected, or 3 objects selected and the last one is a main scenebridge
            o_LiveShowVIP.notifyLiveShowVIPListeners_ShowObjectSettings(o_LiveShowObjectInterface);
        }
    }

    private void jButton_CreateDMXObjectsActionPerformed(java.awt.event.ActionEvent evt) {       
        LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXVIP;        
        if (o_LiveShowDMXVIP == null) {
            return;
        }
        // The DMX VIP creates objects only between empty scene bridges, and only when a DMX VIP is
        // attached.
        o_LiveShowDMXVIP.createDMXObjectsBetweenEmptySceneBridges();
    }

    private void initComponentsExtra() {
        JPanel o_DummyPanel = new JPanel();
        o_DummyPanel.setBackground(Color.GRAY);
        o_DummyPanel.setOpaque(true);
        o_DummyPanel.setVisible(true);        
        
        m_LiveShowScrollBarPanel = new LiveShowScrollBarPanel();
        
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();        
        // The scrollbar takes row 4 across columns 1 and 2 and stretches horizontally with the
        // frame width.
        o_GridBagConstraints.gridx = 1;
        o_GridBagConstraints.gridy = 4;
        o_GridBagConstraints.weightx = 1.0;
        o_GridBagConstraints.gridwidth = 2;
        // The right inset equals the resize label's preferred width, so the scrollbar ends before
        // the resize grip. jLabel_ResizeFrame1 and jPanel_Content must exist before this runs.
        o_GridBagConstraints.insets = new java.awt.Insets(0, 0, 0, jLabel_ResizeFrame1.getPreferredSize().width);
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel_Content.add(m_LiveShowScrollBarPanel, o_GridBagConstraints);
        
    }
    
    /**
     * This releases the frame: it stops language callbacks, detaches the popup menus from the
     * buttons and closes the timer display and play control panel. The frame should not be reused
     * afterwards.
     */
    public void close() {
        LiveLanguage.removeLanguageListener(this);               
        jButton_CopyPasteDMXPosition.setComponentPopupMenu(null);
        jButton_CopyPasteSoundPosition.setComponentPopupMenu(null);
        jButton_DMXMainSceneBridge.setComponentPopupMenu(null);
        jButton_DMXSceneBridge.setComponentPopupMenu(null);
        jButton_ObjectSettings.setComponentPopupMenu(null);
        jButton_EditDeleteObject.setComponentPopupMenu(null);
        jButton_EditRedo.setComponentPopupMenu(null);
        jButton_EditUndo.setComponentPopupMenu(null);
        jButton_FilterDevices_DMXUniverse.setComponentPopupMenu(null);
        jButton_DMXSceneFilter.setComponentPopupMenu(null);
        jButton_LoadSoundfile.setComponentPopupMenu(null);
        jButton_ModeEditCursor.setComponentPopupMenu(null);
        jButton_MouseModeSelectAddTillEnd.setComponentPopupMenu(null);
        jButton_MouseModeSelectFrom.setComponentPopupMenu(null);
        jButton_MouseModeSelectMinus.setComponentPopupMenu(null);
        jButton_ObjectGroups.setComponentPopupMenu(null);
        jButton_MouseModeSelectObject.setComponentPopupMenu(null);
        jButton_MouseModeSelectPlus.setComponentPopupMenu(null);
        jButton_MouseModeSelectRemoveTillEnd.setComponentPopupMenu(null);
        jButton_MouseModeUniversal.setComponentPopupMenu(null);
        jButton_MouseModeZoomMinus.setComponentPopupMenu(null);
        jButton_MouseModeZoomPlus.setComponentPopupMenu(null);
        jButton_MoveToDMXPosition.setComponentPopupMenu(null);
        jButton_MoveToSoundPosition.setComponentPopupMenu(null);
        jButton_Scroll_DMX.setComponentPopupMenu(null);
        jButton_Scroll_Sound.setComponentPopupMenu(null);
        jButton_SoundMainSceneBridge.setComponentPopupMenu(null);
        jButton_SoundOpenHDFrames.setComponentPopupMenu(null);
        jButton_SoundSceneBridge.setComponentPopupMenu(null);
        jButton_MediaSceneBridge.setComponentPopupMenu(null);
        jButton_MediaMainSceneBridge.setComponentPopupMenu(null);
        jButton_OpenMediaSource.setComponentPopupMenu(null);
        jButton_AddVIPTrack_Media.setComponentPopupMenu(null);
        jButton_RemoveVIPTrack_Media.setComponentPopupMenu(null);
        jButton_Zoom_All.setComponentPopupMenu(null);
        jCheckBox_SoundActive.setComponentPopupMenu(null);
        jCheckBox_DMXActive.setComponentPopupMenu(null);
        jCheckBox_MediaActive.setComponentPopupMenu(null);
        liveShowTimerDisplay1.close();
        playControlPanel1.close();
        LiveLanguage.removeLanguageListener(this);
    }

    public void refreshButtons() {
        // A missing VIP leaves its checkbox unchecked and disabled. An existing VIP shows its
        // current active state.
        if (m_LiveShowSoundVIP == null) {
            jCheckBox_SoundActive.setSelected(false);
            jCheckBox_SoundActive.setEnabled(false);
        }
        else {
            jCheckBox_SoundActive.setEnabled(true);
            jCheckBox_SoundActive.setSelected(m_LiveShowSoundVIP.getActive());
        }
        if (m_LiveShowDMXVIP == null) {
            jCheckBox_DMXActive.setSelected(false);
            jCheckBox_DMXActive.setEnabled(false);
        }
        else {
            jCheckBox_DMXActive.setEnabled(true);
            jCheckBox_DMXActive.setSelected(m_LiveShowDMXVIP.getActive());
        }
        if (m_LiveShowMediaVIP == null) {
            jCheckBox_MediaActive.setSelected(false);
            jCheckBox_MediaActive.setEnabled(false);
        }
        else {
            jCheckBox_MediaActive.setEnabled(true);
            jCheckBox_MediaActive.setSelected(m_LiveShowMediaVIP.getActive());
        }
        // Unlike the settings handler, this sums every selected object across all VIPs. For
        // example, sound 1 + DMX 1 + media 1 gives 3.
        int intSelectedObjectCount = 0;
        boolean boolIsMainBridge = false;
        
        
        // Only the sound VIP is checked for a main bridge. The three-object rule below therefore
        // enables settings only when the single sound selection is a main scene bridge.
        if (m_LiveShowSoundVIP != null) {
            intSelectedObjectCount = intSelectedObjectCount + m_LiveShowSoundVIP.getSelectedObjectsCount();
            
            // The HD-frames button needs at least one selected sound object.
            if (m_LiveShowSoundVIP.getSelectedObjectsCount() > 0) {
                jButton_SoundOpenHDFrames.setEnabled(true);
            }
            else {
                jButton_SoundOpenHDFrames.setEnabled(false);
            }
            if (m_LiveShowSoundVIP.getSelectedObjectsCount() == 1) {
                LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowSoundVIP.getSelectedObjectInterface(0);
                // The cast relies on getIsSceneBridge() being true only for LiveShowSceneBridge
                // instances. There is no null check, so index 0 must return an object whenever the
                // count is 1.
                if (o_LiveShowObjectInterface.getIsSceneBridge() == true ) {
                    if ( ((LiveShowSceneBridge) o_LiveShowObjectInterface).getIsMainBridge() == true) {
                        boolIsMainBridge = true;
                    }
                }
            }
        }
        if (m_LiveShowDMXVIP != null) {
            intSelectedObjectCount = intSelectedObjectCount + m_LiveShowDMXVIP.getSelectedObjectsCount();
            
            // Both DMX filter buttons depend only on the DMX selection count.
            if (m_LiveShowDMXVIP.getSelectedObjectsCount() > 0) {
                jButton_FilterDevices_DMXUniverse.setEnabled(true);
                jButton_DMXSceneFilter.setEnabled(true);
            }
            else {
                jButton_FilterDevices_DMXUniverse.setEnabled(false);
                jButton_DMXSceneFilter.setEnabled(false);
            }
        }
        if (m_LiveShowMediaVIP != null) {
            intSelectedObjectCount = intSelectedObjectCount + m_LiveShowMediaVIP.getSelectedObjectsCount();

            if (m_LiveShowMediaVIP.getSelectedObjectsCount() > 0) {
                jButton_OpenMediaSource.setEnabled(true);
            }
            else {
                jButton_OpenMediaSource.setEnabled(false);
            }
        }
        
        
        // This mirrors the condition in the object-settings handler. For example, a main bridge in
        // sound plus one object each in DMX and media gives 3, which enables the button.
        if (intSelectedObjectCount == 1 || (intSelectedObjectCount == 3 && boolIsMainBridge == true) ) {
            jButton_ObjectSettings.setEnabled(true);
        }
        else {
            jButton_ObjectSettings.setEnabled(false);
        }
        // Any selection in any VIP enables copy and move toward all three targets, whichever VIP
        // holds the selection.
        if (intSelectedObjectCount > 0) {
            jButton_EditDeleteObject.setEnabled(true);
            
            jButton_CopyPasteSoundPosition.setEnabled(true);
            jButton_CopyPasteDMXPosition.setEnabled(true);
            jButton_CopyPasteMediaPosition.setEnabled(true);
                        
            jButton_MoveToSoundPosition.setEnabled(true);
            jButton_MoveToDMXPosition.setEnabled(true);
            jButton_MoveToMediaPosition.setEnabled(true);
        }
        else {
            jButton_EditDeleteObject.setEnabled(false);
            
            jButton_CopyPasteSoundPosition.setEnabled(false);
            jButton_CopyPasteDMXPosition.setEnabled(false);
            jButton_CopyPasteMediaPosition.setEnabled(false);
            
            jButton_MoveToSoundPosition.setEnabled(false);
            jButton_MoveToDMXPosition.setEnabled(false);
            jButton_MoveToMediaPosition.setEnabled(false);
        }
    }

    public PlayControlPanel getPlayControlPanel() {
        return playControlPanel1;
    }    
}
