package CylaVo;

import DMXDevicePackage.DMXDeviceFilter;

import DMXGraphics.LiveShowDMXStageView;

import DMXScenePackage.DMXScene;

import DMXVirtualPackage.LiveShowDMXObject;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowJingle;

import MainPackage.LiveShowProjectDesktop;

import ObdeLia.LiveShowMediaObject;

import PlayDMXPackage.PlayDMX;
import SPITActionPackage.SPIT_Action_Interface;

import SoundVirtualPackage.LiveShowSoundObject;

import StartPackage.LiveShowDMXSystem;

import SwingComponents.JSplitPaneMulti;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Internal frame holding three jingle panels, Sound, DMX and Media, in that fixed order; the media
 * panel also holds SPITJingleViews. The static accessors reach the panels through s_SelfReference,
 * so they throw a NullPointerException until it is set.
 */
public class LiveShowInternalFrame_PlayJingles extends javax.swing.JInternalFrame implements DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface {
    
    /**
     * DMX Globals.
     */    
    private static ImageIcon    s_ImageIcon_MovingHead_BulbOff    = new ImageIcon(LiveShowInternalFrame_PlayJingles.class.getResource("/IconsPackage/Device_Movinghead_BulbOff.png"));
    private static ImageIcon    s_ImageIcon_MovingHead_BulbOn   = new ImageIcon(LiveShowInternalFrame_PlayJingles.class.getResource("/IconsPackage/Device_Movinghead_BulbOn.png"));

    @LiveLanguageString
    public static String      TOOLTIP_DMX_MOVEINBLACKOUT = "<html>Toggle moves in blackout..<br>If the bulb is yellow movingheads will fade with lamp on.<br>If the bulb is grey movingheads will fade with lamp off.</html>";

    /**
     * Global application references.
     */    
    private LiveShowProjectDesktop  m_LiveShowProjectDesktop;
    
    private SoundJinglePanel       m_JinglePanelSound;
    private DMXJinglePanel         m_JinglePanelDMX;
    private MediaJinglePanel       m_JinglePanelMedia;
    private ArrayList<JinglePanel> m_JinglePanels;
    
    private javax.swing.JScrollPane jScrollPane_Sound;
    private javax.swing.JScrollPane jScrollPane_DMX;
    private javax.swing.JScrollPane jScrollPane_Media;
    
    private boolean m_ShowTable;
    public static javax.swing.border.Border s_SelectedBorder;    
    
    /** 
     * Self reference.
     */
    private static LiveShowInternalFrame_PlayJingles s_SelfReference;
    
    /**
     * Form components.
     */
    private JButton jButton_DeleteObjects;
    private JButton jButton_FadeOut;
    private JButton jButton_FilterDevices;
    private JButton jButton_MediaOpenMediaSources;
    private JButton jButton_ObjectSettings;
    private JButton jButton_PauseSelected;
    private JButton jButton_PlaySelected;
    private JButton jButton_SoundOpenHDFrames;
    private JButton jButton_StopSelected;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private JLabel jLabel_ShowPanel;
    private JLabel jLabel_ShowTable;
    private JRadioButton jRadioButton_MoveInBlackout;
    private JSplitPaneMulti jSplitPaneMulti1;
    private JTextField jTextField_Filter;
    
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
}
