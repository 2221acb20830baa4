package CylaVo;

import DMXDevicePackage.DMXDeviceFilter;
import DMXGraphics.LiveShowDMXStageView;
import DMXVirtualPackage.LiveShowDMXVIP;
import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;

import LiveShowScrollPackage.LiveShowScrollBarPanel;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;
import LiveShowVirtualPackage.LiveShowVIPListener;

import MainPackage.LiveShowProjectDesktop;
import ObdeLia.LiveShowMediaVIP;

import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundVIP;

import StartPackage.LiveShowDMXSystem;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Internal frame holding the timeline toolbar. It forwards cursor modes, edit actions and scroll
 * choices to the sound, DMX and media VIPs, and receives VIP and Play events.
 */
public class LiveShowInternalFrame_Timeline extends JInternalFrame implements LiveShowVIPListener, PlayListener {

    /**
     * Every timeline frame shares this value, and initComponentsFurther reads it at start-up. The
     * handlers below use 0 universal, 1 cursor, 2 select object, 3 select plus, 4 select minus, 5
     * select from, 6 add till end, 7 remove till end, 8 zoom plus and 9 zoom minus.
     */
    public static int s_LastCursorMode = 0;

    private LiveShowProjectDesktop m_LiveShowProjectDesktop;
    private LiveShowSoundVIP m_LiveShowSoundVIP;
    private LiveShowDMXVIP m_LiveShowDMXVIP;
    private LiveShowMediaVIP m_LiveShowMediaVIP;
    private LiveShowScrollBarPanel m_LiveShowScrollBarPanel;
    private Play m_ListenToPlay_Manuallyset;
    
    private Border m_BorderButtonSelected;
    private Border m_BorderButtonNormal;
    private Border m_NormalBorder;
    private Border m_EditBorder;

    private JButton jButton_AddVIPTrack_DMX;
    private JButton jButton_AddVIPTrack_Media;
    private JButton jButton_AddVIPTrack_Sound;
    private JButton jButton_CopyPasteDMXPosition;
    private JButton jButton_CopyPasteMediaPosition;
    private JButton jButton_CopyPasteSoundPosition;
    private JButton jButton_CreateDMXObjects;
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
    private JButton jButton_RemoveVIPTrack_DMX;
    private JButton jButton_RemoveVIPTrack_Media;
    private JButton jButton_RemoveVIPTrack_Sound;
    private JButton jButton_Scroll_DMX;
    private JButton jButton_Scroll_Media;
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
    private LiveShowTimeBar jPanel_LiveShowTimeBar;

    /**
     * Finishes setup once the generated components exist: it restores the shared cursor mode, sets
     * button borders and popups, and keeps the content panel's normal border. Every field used
     * here must already be created.
     */
    private void initComponentsFurther() {
        m_BorderButtonNormal = new EmptyBorder(1, 1, 1, 1);
        m_BorderButtonSelected = new LineBorder(Color.BLUE, 1);
        
        // Replays the cursor mode last chosen in any timeline frame, since s_LastCursorMode is
        // static and shared. Null is passed where a source VIP would go. Both button borders are
        // created before this call.
        eventVIPCursorMode(null, s_LastCursorMode);
        
        jPanel_LiveShowTimeBar.setBackground(Color.DARK_GRAY);
        
        // The empty border is 1 pixel on every side, the same insets as the 1-pixel blue selection
        // border, so swapping between the two does not resize a button.
        jButton_EditRedo.setBorder(m_BorderButtonNormal);
        jButton_EditUndo.setBorder(m_BorderButtonNormal);
        jButton_CopyPasteDMXPosition.setBorder(m_BorderButtonNormal);
        jButton_CopyPasteSoundPosition.setBorder(m_BorderButtonNormal);
        jButton_DMXMainSceneBridge.setBorder(m_BorderButtonNormal);
        jButton_DMXSceneBridge.setBorder(m_BorderButtonNormal);
        jButton_EditDeleteObject.setBorder(m_BorderButtonNormal);
        jButton_LoadSoundfile.setBorder(m_BorderButtonNormal);
        jButton_ModeEditCursor.setBorder(m_BorderButtonNormal);
        jButton_MoveToDMXPosition.setBorder(m_BorderButtonNormal);
        jButton_MoveToSoundPosition.setBorder(m_BorderButtonNormal);
        jButton_Scroll_DMX.setBorder(m_BorderButtonNormal);
        jButton_Scroll_Sound.setBorder(m_BorderButtonNormal);
        jButton_SoundMainSceneBridge.setBorder(m_BorderButtonNormal);
        jButton_SoundOpenHDFrames.setBorder(m_BorderButtonNormal);
        jButton_SoundSceneBridge.setBorder(m_BorderButtonNormal);
        jButton_Zoom_All.setBorder(m_BorderButtonNormal);

        
        jLabel_ResizeFrame1.setContainer(this);
        
        // Every button and checkbox gets the same popup instance returned by
        // PopUpToolTip.getSelfReference().
        jButton_CopyPasteDMXPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CopyPasteSoundPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CopyPasteMediaPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DMXMainSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DMXSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CreateDMXObjects.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddVIPTrack_DMX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveVIPTrack_DMX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ObjectSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_EditDeleteObject.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_EditRedo.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_EditUndo.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_FilterDevices_DMXUniverse.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_DMXSceneFilter.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_LoadSoundfile.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ModeEditCursor.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectAddTillEnd.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectFrom.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ObjectGroups.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectObject.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeSelectRemoveTillEnd.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeUniversal.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeZoomMinus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MouseModeZoomPlus.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MoveToDMXPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MoveToSoundPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MoveToMediaPosition.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Scroll_DMX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Scroll_Sound.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Scroll_Media.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SoundMainSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SoundOpenHDFrames.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SoundSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddVIPTrack_Sound.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveVIPTrack_Sound.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MediaSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_MediaMainSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_OpenMediaSource.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_AddVIPTrack_Media.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveVIPTrack_Media.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Zoom_All.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jCheckBox_SoundActive.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jCheckBox_DMXActive.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jCheckBox_MediaActive.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        
        m_EditBorder = new LineBorder(Color.RED, 2);
        // Taken from the content panel as it stands at this point, so this must stay after the
        // panel's border is set. m_EditBorder, a 2-pixel red line, is the other border of the
        // pair.
        m_NormalBorder = jPanel_Content.getBorder();
    }
    
    /**
     * Like the other mode handlers without null checks, this assumes all three VIPs are set. A
     * null VIP throws before s_LastCursorMode is written, so the shared mode stays as it was.
     */
    private void jButton_MouseModeZoomPlusActionPerformed(java.awt.event.ActionEvent evt) {                                                         
        m_LiveShowSoundVIP.setCursorMode(8);
        m_LiveShowDMXVIP.setCursorMode(8);
        m_LiveShowMediaVIP.setCursorMode(8);
        
        s_LastCursorMode = 8;
    }                                                        

    private void jButton_MouseModeZoomMinusActionPerformed(java.awt.event.ActionEvent evt) {                                                          
        m_LiveShowSoundVIP.setCursorMode(9);
        m_LiveShowDMXVIP.setCursorMode(9);
        m_LiveShowMediaVIP.setCursorMode(9);
        
        s_LastCursorMode = 9;
    }                                                         

    private void jButton_MouseModeUniversalActionPerformed(java.awt.event.ActionEvent evt) {                                                           
        m_LiveShowSoundVIP.setCursorMode(0);
        m_LiveShowDMXVIP.setCursorMode(0);
        m_LiveShowMediaVIP.setCursorMode(0);
        
        s_LastCursorMode = 0;
    }                                                          

    private void jButton_MouseModeCursorActionPerformed(java.awt.event.ActionEvent evt) {                                                        
        m_LiveShowSoundVIP.setCursorMode(1);
        m_LiveShowDMXVIP.setCursorMode(1);
        m_LiveShowMediaVIP.setCursorMode(1);
        
        s_LastCursorMode = 1;
    }                                                       

    private void jButton_MouseModeSelectObjectActionPerformed(java.awt.event.ActionEvent evt) {                                                              
        m_LiveShowSoundVIP.setCursorMode(2);
        m_LiveShowDMXVIP.setCursorMode(2);
        m_LiveShowMediaVIP.setCursorMode(2);
        
        s_LastCursorMode = 2;
    }                                                             

    private void jButton_SoundSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {                                                         
        newSoundSceneBridge();
    }                                                        

    private void jButton_ModeEditCursorActionPerformed(java.awt.event.ActionEvent evt) {                                                       
        toggleEditModeOn();
    }                                                      

    private void jButton_SoundMainSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {                                                             
        newMainSceneBridge_Sound();
    }                                                            

    private void jButton_DMXSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {                                                       
        newDMXSceneBridge();
    }                                                      

    private void jButton_DMXMainSceneBridgeActionPerformed(java.awt.event.ActionEvent evt) {                                                           
        newMainSceneBridge_DMX();
    }                                                          

    private void jButton_EditDeleteObjectActionPerformed(java.awt.event.ActionEvent evt) {                                                         
        deleteSelectedObjects();
    }                                                        

    private void jButton_EditUndoActionPerformed(java.awt.event.ActionEvent evt) {                                                     
        undo();
    }                                                    

    private void jButton_EditRedoActionPerformed(java.awt.event.ActionEvent evt) {                                                     
        redo();
    }                                                    

    /**
     * Makes the timeline follow the sound VIP's Play and records that Play as the manually chosen
     * one. Without a sound VIP nothing changes, including the recorded choice.
     */
    private void jButton_Scroll_SoundActionPerformed(ActionEvent evt) {                                                     
        if (m_LiveShowSoundVIP == null) {
            return;
        }
        
        LiveShowInternalFrame_Timeline.this.setTimelineListenToPlay(m_LiveShowSoundVIP.getPlay());
        m_ListenToPlay_Manuallyset = m_LiveShowSoundVIP.getPlay();
    }                                                    

    /**
     * Same as the sound scroll handler, using the DMX VIP's Play.
     */
    private void jButton_Scroll_DMXActionPerformed(java.awt.event.ActionEvent evt) {                                                   
        if (m_LiveShowDMXVIP == null) {
            return;
        }
        
        LiveShowInternalFrame_Timeline.this.setTimelineListenToPlay(m_LiveShowDMXVIP.getPlay());
        m_ListenToPlay_Manuallyset = m_LiveShowDMXVIP.getPlay();
    }                                                  

    /**
     * Resets the zoom of the scroll bar panel; no VIP is involved.
     */
    private void jButton_Zoom_AllActionPerformed(java.awt.event.ActionEvent evt) {                                                    
        m_LiveShowScrollBarPanel.zoomReset();
    }                                                   

    /**
     * The sound VIP is passed as it is, null included.
     */
    private void jButton_CopyPasteSoundPositionActionPerformed(java.awt.event.ActionEvent evt) {                                                               
       copypasteSelectedObjects(m_LiveShowSoundVIP);
    }                                                              

    private void jButton_CopyPasteDMXPositionActionPerformed(ActionEvent evt) {                                                             
       copypasteSelectedObjects(m_LiveShowDMXVIP);
    }                                                            

    /**
     * Loads the sound file of each selected sound object, then mirrors the timeline selection in
     * the HD view. Either early return also skips the HD view update.
     */
    private void jButton_SoundOpenHDFramesActionPerformed(java.awt.event.ActionEvent evt) {                                                          
       if (m_LiveShowSoundVIP == null) {
            return;
        }
        LiveShowSoundManagement o_LiveShowSoundManagement = m_LiveShowProjectDesktop.getLiveShowSoundManagement();
        
        if (o_LiveShowSoundManagement == null) {
            return;
        }
        
        // The count is read once before the loop. Entries that are null or are not sound objects
        // are skipped rather than ending the loop.
        int intSelectedObjectsCount = m_LiveShowSoundVIP.getSelectedObjectsCount();
        
        for (int intObject = 0; intObject < intSelectedObjectsCount; intObject++) {
            LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowSoundVIP.getSelectedObjectInterface(intObject);
            
            if (o_LiveShowObjectInterface != null) {
                if (o_LiveShowObjectInterface instanceof LiveShowSoundObject) {
                    LiveShowSoundObject o_LiveShowSoundObject = (LiveShowSoundObject) o_LiveShowObjectInterface;
                    o_LiveShowSoundManagement.loadSoundFile(o_LiveShowSoundObject);
                }
            }
        }
        
        
         // This runs after the loading loop, and also when nothing was selected, in which case the
         // HD view ends up with an empty selection. Clearing comes first so the HD view holds only
         // the current timeline selection when it scrolls to it.
         LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView().clearSelected_SoundHDs();
         LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView().selectSelectedTimelineObjects();
         LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView().scrollToSelection();
    }                                                         

    private void jButton_MouseModeSelectPlusActionPerformed(java.awt.event.ActionEvent evt) {                                                            
        m_LiveShowSoundVIP.setCursorMode(3);
        m_LiveShowDMXVIP.setCursorMode(3);
        m_LiveShowMediaVIP.setCursorMode(3);
        
        s_LastCursorMode = 3;
    }                                                           

    private void jButton_MouseModeSelectMinusActionPerformed(java.awt.event.ActionEvent evt) {                                                             
        m_LiveShowSoundVIP.setCursorMode(4);
        m_LiveShowDMXVIP.setCursorMode(4);
        m_LiveShowMediaVIP.setCursorMode(4);
        
        s_LastCursorMode = 4;
    }                                                            

    private void jButton_MouseModeSelectFromActionPerformed(java.awt.event.ActionEvent evt) {                                                            
        m_LiveShowSoundVIP.setCursorMode(5);
        m_LiveShowDMXVIP.setCursorMode(5);
        m_LiveShowMediaVIP.setCursorMode(5);
        
        s_LastCursorMode = 5;
    }                                                           

    /**
     * Acts on the selection held by the sound VIP.
     */
    private void jButton_MoveToSoundPositionActionPerformed(java.awt.event.ActionEvent evt) {                                                            
        moveSelectedObjects(m_LiveShowSoundVIP);
    }                                                           

    /**
     * Acts on the selection held by the DMX VIP.
     */
    private void jButton_MoveToDMXPositionActionPerformed(java.awt.event.ActionEvent evt) {                                                          
        moveSelectedObjects(m_LiveShowDMXVIP);
    }                                                         

    /**
     * Each VIP is null-checked, and the shared mode is stored even when none is set, so frames
     * that restore s_LastCursorMode later still start in mode 6.
     */
    private void jButton_MouseModeSelectAddTillEndActionPerformed(ActionEvent evt) {                                                                  
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(6);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(6);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(6);
        
        s_LastCursorMode = 6;
    }                                                                 

    /**
     * Same pattern as the add-till-end handler, storing mode 7.
     */
    private void jButton_MouseModeSelectRemoveTillEndActionPerformed(ActionEvent evt) {                                                                     
        if (m_LiveShowSoundVIP != null) m_LiveShowSoundVIP.setCursorMode(7);
        if (m_LiveShowDMXVIP != null) m_LiveShowDMXVIP.setCursorMode(7);
        if (m_LiveShowMediaVIP != null) m_LiveShowMediaVIP.setCursorMode(7);
        
        s_LastCursorMode = 7;
    }                                                                    

    /**
     * Uses the no-argument loadSoundFile, unlike the per-object call in the HD frames handler.
     * Nothing happens when the desktop has no sound management.
     */
    private void jButton_LoadSoundfileActionPerformed(java.awt.event.ActionEvent evt) {                                                          
        LiveShowSoundManagement o_LiveShowSoundManagement = m_LiveShowProjectDesktop.getLiveShowSoundManagement();
        
        if (o_LiveShowSoundManagement == null) {
            return;
        }
        
        o_LiveShowSoundManagement.loadSoundFile();
    }                                                         

    private void jButton_FilterDevices_DMXUniverseActionPerformed(ActionEvent evt) {                                                                  
        // Reads the static timeline filter held by DMXDeviceFilter.
        DMXDeviceFilter.DMXDeviceFilterTimeline  s_DMXDeviceFilterTimeline = DMXDeviceFilter.s_DMXDeviceFilterTimeline;
        LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
        
        if (o_LiveShowDMXStageView == null) {
            return;
        }
        
        // Casting through Object lets the compiler accept this however the declared types relate.
        // At run time it only succeeds when the timeline filter instance is a DMXDeviceFilter, and
        // otherwise throws ClassCastException.
        o_LiveShowDMXStageView.filterDMXDevices((DMXDeviceFilter) (Object) s_DMXDeviceFilterTimeline);
        // Only reached when a stage view exists. toFront is called on the class, not on the
        // instance fetched above.
        LiveShowDMXStageView.toFront();
    }                                                                 

    /**
     * With no DMX VIP the box still toggles on screen, but no active state is changed.
     */
    private void jCheckBox_DMXActiveActionPerformed(ActionEvent evt) {                                                    
        if (m_LiveShowDMXVIP == null) {
            return;
        }
        
        m_LiveShowDMXVIP.setActive(jCheckBox_DMXActive.isSelected());
    }                                                   

    /**
     * With no sound VIP the box still toggles on screen, but no active state is changed.
     */
    private void jCheckBox_SoundActiveActionPerformed(ActionEvent evt) {                                                      
        if (m_LiveShowSoundVIP == null) {
            return;
        }
        
        m_LiveShowSoundVIP.setActive(jCheckBox_SoundActive.isSelected());
    }
    
}
