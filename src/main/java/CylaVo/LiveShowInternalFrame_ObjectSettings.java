/*
 * Edits the settings of one show object in a reusable Swing internal frame, with a fixed
 * object-settings tab and at most one extra tab chosen by the object's runtime type.
 * setLiveShowObject binds an object, subscribes to it, resets the four child panels and rebuilds
 * the second tab and the title. The child panels report edits as "paramsChanged" property events;
 * propertyChange keeps one flag per panel, and refreshButtons turns those flags and the object's
 * type into Save enabling and copy/paste visibility. save wraps the panels' own saves between an
 * undo start and end, with the object's notifications switched off in between, while cancel
 * reverts every panel. Three static clipboards are shared by all frames, so settings copied from
 * one object can be pasted into another.
 */
package CylaVo;

import DMXVirtualPackage.DMXFadeDescription;
import DMXVirtualPackage.DMXFadeSettingsPanel;
import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXSceneBridge;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowVIP;

import MainPackage.LiveShowProjectDesktop;

import MileVel.MediaObjectSettings;

import MediaObjectPackage.LiveShowMediaObjectDescription;

import ObdeLia.LiveShowMediaObject;
import ObdeLia.LiveShowMediaSceneBridge;

import BraviTor.LiveShowSPITObject;

import SoundPackage.SoundMixers;
import SoundPackage.SoundSettingsPanel;

import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundObjectDescription;
import SoundVirtualPackage.LiveShowSoundSceneBridge;

import SwingToolTipPackage.PopUpToolTip;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

public class LiveShowInternalFrame_ObjectSettings
        extends JInternalFrame
        implements LiveShowObjectListener, PropertyChangeListener {

    // <editor-fold defaultstate="collapsed" desc="Properties">
    @LiveLanguageString
    public static String TITLE = "Object Settings ";

    /**
     * Applied to tab 0 by the constructor, replacing the "Settings" title the tab gets in
     * initComponents.
     */
    @LiveLanguageString
    public static String TAB_0_TITLE = "Object Settings";
    /**
     * Title of the second tab when it holds the sound lines panel, which only a sound object gets.
     */
    @LiveLanguageString
    public static String TAB_SOUND_TITLE = "Sound Lines";
    /**
     * Title of the second tab when it holds the DMX fade panel, for both DMX objects and DMX scene
     * bridges.
     */
    @LiveLanguageString
    public static String TAB_DMX_TITLE = "Fade Settings";
    /**
     * Title of the second tab when it holds the media object settings panel.
     */
    @LiveLanguageString
    public static String TAB_MEDIA_TITLE = "Fade Settings";

    /**
     * Type labels from here down are appended to the title. For a DMX object named "Spot1" the
     * title is TITLE + " " + "DMX" + " " + "Spot1", which gives "Object Settings  DMX Spot1" with
     * two spaces, because TITLE already ends in one.
     */
    @LiveLanguageString
    public static String DMXOBJECT = "DMX";
    
    @LiveLanguageString
    public static String DMXSCENEBRIDGE = "DMX Scenebridge";

    @LiveLanguageString
    public static String SOUNDOBJECT = "Sound";
    
    @LiveLanguageString
    public static String SOUNDSCENEBRIDGE = "Sound Scenebridge";
    
    @LiveLanguageString
    public static String MEDIAOBJECT = "Media";
    
    @LiveLanguageString
    public static String MEDIASCENEBRIDGE = "Media Scenebridge";
    
    @LiveLanguageString
    public static String SPITOBJECT = "Trigger";
    
    /**
     * Object being edited. While it is held, this frame is registered as its listener. It is set
     * to null when no object is given or its type is not handled.
     */
    private LiveShowObjectInterface m_LiveShowObjectInterface;

    /**
     * The three type-specific panels are built in initComponentsFurther rather than in
     * initComponents, and are placed in tab 1 only when the bound object needs them.
     */
    private SoundSettingsPanel m_SoundSettingsPanel;
    private DMXFadeSettingsPanel m_DMXFadeSettingsPanel;
    private MediaObjectSettings m_MediaObjectSettings;
    /**
     * Panel currently at tab index 1, or null when there is no second tab. setLiveShowObject
     * compares against it so that binding another object of the same kind keeps the existing tab
     * and its selection instead of removing and re-adding it.
     */
    private JComponent m_LastTab1Component;

    /**
     * Last "paramsChanged" value reported by each panel, stored by propertyChange and cleared by
     * setLiveShowObject. refreshButtons enables Save when any flag is true, and save picks its
     * undo action from them.
     */
    private boolean m_ObjectSettingParamChanged;
    private boolean m_SoundSettingParamChanged;
    private boolean m_FadeSettingParamChanged;
    private boolean m_MediaServerParamChanged;
    
    /**
     * Static clipboards shared by every instance. The copy buttons fill them, the paste buttons
     * read them, and a non-null value enables the matching paste button in refreshButtons.
     */
    public static SoundMixers.Sound_Lines s_SoundSettings_ClipBoard = null;
    public static LiveShowMediaObjectDescription s_MediaObjectDescription_ClipBoard = null;
    public static DMXFadeDescription s_DMXFadeDescription_ClipBoard = null;
    
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /**
     * Creates new form LiveShowInternalFrame_ObjectSettings
     */
    public LiveShowInternalFrame_ObjectSettings() {
        // Order matters: initComponentsFurther creates the three type panels, so it must run
        // before the listener registrations below dereference them.
        initMembers();
        initComponents();
        initComponentsFurther();

        // paramsChanged is heard from all four panels. paramsSourceChanged is heard only from the
        // object settings panel, and propertyChange passes it on to the media panel.
        liveShowObjectSettingsPanel1.addPropertyChangeListener("paramsChanged", this);
        liveShowObjectSettingsPanel1.addPropertyChangeListener("paramsSourceChanged", this);
        m_SoundSettingsPanel.addPropertyChangeListener("paramsChanged", this);
        m_DMXFadeSettingsPanel.addPropertyChangeListener("paramsChanged", this);
        m_MediaObjectSettings.addPropertyChangeListener("paramsChanged", this);
        
        LiveLanguage.addLanguageListener(this, null);
        
        jTabbedPane1.setTitleAt(0, LiveShowInternalFrame_ObjectSettings.TAB_0_TITLE);

        // Each button and radio gets the popup returned by PopUpToolTip.getSelfReference() as its
        // context menu. Some of these are also set in initComponentsFurther.
        jRadioButton_UnitFrames.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jRadioButton_UnitTime.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SplitMainBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CopySoundSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PasteSoundSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CopyDMXSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PasteDMXSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CopyMediaSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PasteMediaSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());

    }

    /**
     * Starts with no object and all flags false, which matches Save starting disabled in
     * initComponents.
     */
    private void initMembers() {
        m_LiveShowObjectInterface = null;

        m_ObjectSettingParamChanged = false;
        m_SoundSettingParamChanged = false;
        m_FadeSettingParamChanged = false;
        m_MediaServerParamChanged = false;
        m_LastTab1Component = null;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the frame: tab pane on row 0 across all 8 columns, and on row 1 the unit radios
        // (columns 0-1), split button (2), copy (3), paste (4), Save (5), Cancel (6) and the
        // resize grip (7).
        buttonGroup_Unit = new javax.swing.ButtonGroup();
        jPanel_Content = new javax.swing.JPanel();
        jLabel_ResizeFrame1 = new ToolsGraphics.JLabel_ResizeFrame();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        liveShowObjectSettingsPanel1 = new LiveShowObjectPackage.LiveShowObjectSettingsPanel();
        jRadioButton_UnitTime = new javax.swing.JRadioButton();
        jRadioButton_UnitFrames = new javax.swing.JRadioButton();
        jButton_Save = new javax.swing.JButton();
        jButton_Cancel = new javax.swing.JButton();
        jButton_SplitMainBridge = new javax.swing.JButton();
        jButton_CopyMediaSettings = new javax.swing.JButton();
        jButton_PasteMediaSettings = new javax.swing.JButton();
        jButton_CopyDMXSettings = new javax.swing.JButton();
        jButton_PasteDMXSettings = new javax.swing.JButton();
        jButton_CopySoundSettings = new javax.swing.JButton();
        jButton_PasteSoundSettings = new javax.swing.JButton();

        // Closing only hides the frame, so the same instance can be shown again for another
        // object. The closing event also runs formInternalFrameClosing, which reverts edits and
        // detaches the panels.
        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setResizable(true);
        setTitle("Object Settings");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Object_Settings.png"))); // NOI18N
        setMinimumSize(new java.awt.Dimension(700, 550));
        setOpaque(true);
        setPreferredSize(new java.awt.Dimension(800, 680));
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel_Content.setPreferredSize(new java.awt.Dimension(700, 446));
        jPanel_Content.setLayout(new java.awt.GridBagLayout());

        jLabel_ResizeFrame1.setToolTipText("");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // Resize grip sits in the bottom-right cell of the row of buttons.
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        jPanel_Content.add(jLabel_ResizeFrame1, gridBagConstraints);

        jTabbedPane1.setMinimumSize(new java.awt.Dimension(500, 400));
        jTabbedPane1.setPreferredSize(new java.awt.Dimension(600, 400));

        liveShowObjectSettingsPanel1.setForeground(new java.awt.Color(255, 255, 255));
        liveShowObjectSettingsPanel1.setMinimumSize(new java.awt.Dimension(420, 240));
        jTabbedPane1.addTab("Settings", liveShowObjectSettingsPanel1);

        // The tab pane takes all extra width and height of the content panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_Content.add(jTabbedPane1, gridBagConstraints);

        buttonGroup_Unit.add(jRadioButton_UnitTime);
        // Time is the default unit, matching value 0 in setSelectedUnit.
        jRadioButton_UnitTime.setSelected(true);
        jRadioButton_UnitTime.setText("Time");
        jRadioButton_UnitTime.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        jRadioButton_UnitTime.setOpaque(false);
        jRadioButton_UnitTime.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_UnitTimeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Content.add(jRadioButton_UnitTime, gridBagConstraints);

        buttonGroup_Unit.add(jRadioButton_UnitFrames);
        jRadioButton_UnitFrames.setText("Frames");
        jRadioButton_UnitFrames.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        jRadioButton_UnitFrames.setOpaque(false);
        jRadioButton_UnitFrames.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_UnitFramesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Content.add(jRadioButton_UnitFrames, gridBagConstraints);

        jButton_Save.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_OK.png"))); // NOI18N
        jButton_Save.setContentAreaFilled(false);
        // Save stays disabled until refreshButtons sees at least one change flag set.
        jButton_Save.setEnabled(false);
        jButton_Save.setIconTextGap(0);
        jButton_Save.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_Save.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_Save.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_Save.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
        jButton_Save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Content.add(jButton_Save, gridBagConstraints);

        jButton_Cancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Cancel.png"))); // NOI18N
        jButton_Cancel.setContentAreaFilled(false);
        jButton_Cancel.setIconTextGap(0);
        jButton_Cancel.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_Cancel.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_Cancel.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_Cancel.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
        jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_CancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Content.add(jButton_Cancel, gridBagConstraints);

        jButton_SplitMainBridge.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Scenebridge_MainSplit.png"))); // NOI18N
        jButton_SplitMainBridge.setToolTipText("Split MainBridge to normal SceneBridges");
        jButton_SplitMainBridge.setContentAreaFilled(false);
        jButton_SplitMainBridge.setIconTextGap(0);
        jButton_SplitMainBridge.setMaximumSize(new java.awt.Dimension(64, 32));
        jButton_SplitMainBridge.setMinimumSize(new java.awt.Dimension(64, 32));
        jButton_SplitMainBridge.setPreferredSize(new java.awt.Dimension(64, 32));
        jButton_SplitMainBridge.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed_Wide.png")));
        jButton_SplitMainBridge.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_SplitMainBridgeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        // The larger left inset sets the split button apart from the unit radios.
        gridBagConstraints.insets = new java.awt.Insets(3, 40, 3, 3);
        jPanel_Content.add(jButton_SplitMainBridge, gridBagConstraints);

        jButton_CopyMediaSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_CopyMedia.png"))); // NOI18N
        jButton_CopyMediaSettings.setContentAreaFilled(false);
        jButton_CopyMediaSettings.setIconTextGap(0);
        jButton_CopyMediaSettings.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_CopyMediaSettings.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_CopyMediaSettings.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_CopyMediaSettings.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
        jButton_CopyMediaSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_CopyMediaSettingsActionPerformed(evt);
            }
        });
        // The media, DMX and sound copy buttons all use column 3, and their paste buttons all use
        // column 4. refreshButtons chooses which pair is visible by the object's type.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 10);
        jPanel_Content.add(jButton_CopyMediaSettings, gridBagConstraints);

        jButton_PasteMediaSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_CopyPasteMedia.png"))); // NOI18N
        jButton_PasteMediaSettings.setContentAreaFilled(false);
        jButton_PasteMediaSettings.setIconTextGap(0);
        jButton_PasteMediaSettings.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_PasteMediaSettings.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_PasteMediaSettings.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_PasteMediaSettings.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
        jButton_PasteMediaSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_PasteMediaSettingsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 3);
        jPanel_Content.add(jButton_PasteMediaSettings, gridBagConstraints);

        jButton_CopyDMXSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_CopyDMX.png"))); // NOI18N
        jButton_CopyDMXSettings.setContentAreaFilled(false);
        jButton_CopyDMXSettings.setIconTextGap(0);
        jButton_CopyDMXSettings.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_CopyDMXSettings.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_CopyDMXSettings.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_CopyDMXSettings.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
        jButton_CopyDMXSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_CopyDMXSettingsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 10);
        jPanel_Content.add(jButton_CopyDMXSettings, gridBagConstraints);

        jButton_PasteDMXSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_CopyPasteDMX.png"))); // NOI18N
        jButton_PasteDMXSettings.setContentAreaFilled(false);
        jButton_PasteDMXSettings.setIconTextGap(0);
        jButton_PasteDMXSettings.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_PasteDMXSettings.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_PasteDMXSettings.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_PasteDMXSettings.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
        jButton_PasteDMXSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_PasteDMXSettingsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 3);
        jPanel_Content.add(jButton_PasteDMXSettings, gridBagConstraints);

        jButton_CopySoundSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_CopySound.png"))); // NOI18N
        jButton_CopySoundSettings.setContentAreaFilled(false);
        jButton_CopySoundSettings.setIconTextGap(0);
        jButton_CopySoundSettings.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_CopySoundSettings.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_CopySoundSettings.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_CopySoundSettings.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
        jButton_CopySoundSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_CopySoundSettingsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 10);
        jPanel_Content.add(jButton_CopySoundSettings, gridBagConstraints);

        jButton_PasteSoundSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_CopyPasteSound.png"))); // NOI18N
        jButton_PasteSoundSettings.setContentAreaFilled(false);
        jButton_PasteSoundSettings.setIconTextGap(0);
        jButton_PasteSoundSettings.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_PasteSoundSettings.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_PasteSoundSettings.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_PasteSoundSettings.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
        jButton_PasteSoundSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_PasteSoundSettingsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 3);
        jPanel_Content.add(jButton_PasteSoundSettings, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel_Content, gridBagConstraints);

        pack();
    }
    // </editor-fold>//GEN-END:initComponents

    private void initComponentsFurther() {
        // Panels created here, after the form fields exist and before the constructor subscribes
        // to them.
        m_SoundSettingsPanel = new SoundSettingsPanel();
        m_DMXFadeSettingsPanel = new DMXFadeSettingsPanel();
        // Starts the DMX fade panel with its divider at the middle.
        m_DMXFadeSettingsPanel.setDividerLocation(0.5);
        m_MediaObjectSettings = new MediaObjectSettings();

        // Gives the resize grip this frame as the container it resizes.
        jLabel_ResizeFrame1.setContainer(this);
        jButton_Cancel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Save.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_SplitMainBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CopyMediaSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PasteMediaSettings.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jRadioButton_UnitFrames.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jRadioButton_UnitTime.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Reverts unsaved edits first, then detaches all four panels from their objects. The frame is
     * only hidden, so the panels hold no objects while it is not shown.
     */
    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing
        cancel();
        liveShowObjectSettingsPanel1.setLiveShowObject(null, null);
        m_SoundSettingsPanel.setSound_Lines_Parent(null);
        m_DMXFadeSettingsPanel.setLiveShowObject(null, null);
        m_MediaObjectSettings.setLiveShowMediaObject(null);
    }//GEN-LAST:event_formInternalFrameClosing

    /**
     * Writes the edits and hides the frame.
     */
    private void jButton_SaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_SaveActionPerformed
        save();
        this.setVisible(false);
    }//GEN-LAST:event_jButton_SaveActionPerformed

    /**
     * Drops the edits and hides the frame.
     */
    private void jButton_CancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_CancelActionPerformed
        cancel();
        this.setVisible(false);
    }//GEN-LAST:event_jButton_CancelActionPerformed

    private void jRadioButton_UnitFramesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_UnitFramesActionPerformed
        // The isSelected check makes only the radio that ends up selected apply its unit (1 =
        // frames).
        if (jRadioButton_UnitFrames.isSelected()) {
            setSelectedUnit(1);
        }
    }//GEN-LAST:event_jRadioButton_UnitFramesActionPerformed

    private void jRadioButton_UnitTimeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_UnitTimeActionPerformed
        // Same check for the time radio (unit 0).
        if (jRadioButton_UnitTime.isSelected()) {
            setSelectedUnit(0);
        }
    }//GEN-LAST:event_jRadioButton_UnitTimeActionPerformed

    /**
     * Acts only when the object is a scene bridge flagged as main and it returns a non-null main
     * bridge, the same test refreshButtons uses to show the button. The split itself is done by
     * the timeline frame, and this frame is then hidden.
     */
    private void jButton_SplitMainBridgeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_SplitMainBridgeActionPerformed
        if (m_LiveShowObjectInterface == null) {
            return;
        }

        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = null;

        if (m_LiveShowObjectInterface instanceof LiveShowSceneBridge) {
            LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge) m_LiveShowObjectInterface;

            if (o_LiveShowSceneBridge.getIsMainBridge()) {
                o_LiveShowSceneBridgeMain = o_LiveShowSceneBridge.getLiveShowSceneBridgeMain();
            }
        }

        if (o_LiveShowSceneBridgeMain == null) {
            return;
        }

        LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline().splitMainBridge(o_LiveShowSceneBridgeMain);

        this.setVisible(false);
    }//GEN-LAST:event_jButton_SplitMainBridgeActionPerformed

    /**
     * Copies from the media panel's current description, so edits not yet saved are included. The
     * value clone returns, given the previous clipboard as its argument, becomes the new
     * clipboard. refreshButtons then enables the paste button.
     */
    private void jButton_CopyMediaSettingsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_CopyMediaSettingsActionPerformed
        if (m_MediaObjectSettings == null) {
            return;
        }

        if (m_LiveShowObjectInterface instanceof LiveShowMediaObject) {
            LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = m_MediaObjectSettings.getMediaObjectDescription_Panel();
            if (o_LiveShowMediaObjectDescription == null) {
                return;
            }
            s_MediaObjectDescription_ClipBoard = (LiveShowMediaObjectDescription) o_LiveShowMediaObjectDescription.clone(s_MediaObjectDescription_ClipBoard);
        }

        refreshButtons();
    }//GEN-LAST:event_jButton_CopyMediaSettingsActionPerformed

    /**
     * The clipboard is only read, not cleared, so the same settings can be pasted into any number
     * of media objects.
     */
    private void jButton_PasteMediaSettingsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_PasteMediaSettingsActionPerformed
        if (s_MediaObjectDescription_ClipBoard == null) {
            return;
        }

        if (m_MediaObjectSettings == null) {
            return;
        }

        m_MediaObjectSettings.pasteMediaObjectParams(s_MediaObjectDescription_ClipBoard);
    }//GEN-LAST:event_jButton_PasteMediaSettingsActionPerformed

    /**
     * Only for DMX objects. Takes the panel's working description, so unsaved fade edits are
     * copied too. copyTo receives the current clipboard (null on first use) and its return value
     * is stored as the clipboard.
     */
    private void jButton_CopyDMXSettingsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_CopyDMXSettingsActionPerformed
        if (!(m_LiveShowObjectInterface instanceof LiveShowDMXObject)) {
            return;
        }
        if (m_DMXFadeSettingsPanel == null) {
            return;
        }

        DMXFadeDescription o_DMXFadeDescription = m_DMXFadeSettingsPanel.getDMXFadeDescriptionNew();
        s_DMXFadeDescription_ClipBoard = o_DMXFadeDescription.copyTo(s_DMXFadeDescription_ClipBoard);

        refreshButtons();
    }//GEN-LAST:event_jButton_CopyDMXSettingsActionPerformed

    /**
     * Pasting writes the clipboard into the panel's working description. It is skipped when the
     * two are already equal, and refreshAfterCopy then makes the panel show the new values.
     */
    private void jButton_PasteDMXSettingsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_PasteDMXSettingsActionPerformed
        if (!(m_LiveShowObjectInterface instanceof LiveShowDMXObject)) {
            return;
        }
        if (s_DMXFadeDescription_ClipBoard == null) {
            return;
        }
        if (m_DMXFadeSettingsPanel == null) {
            return;
        }
        // do something only if the clipboard differs from the current description
        if (m_DMXFadeSettingsPanel.getDMXFadeDescriptionNew().isEqual(s_DMXFadeDescription_ClipBoard)) {
            return;
        }
        // copy it
        s_DMXFadeDescription_ClipBoard.copyTo(m_DMXFadeSettingsPanel.getDMXFadeDescriptionNew());
        m_DMXFadeSettingsPanel.refreshAfterCopy();
    }//GEN-LAST:event_jButton_PasteDMXSettingsActionPerformed

    /**
     * Unlike the media and DMX copies, this reads the sound lines from the object's own
     * description rather than from the panel. The result of copyTo(null) is stored as the
     * clipboard.
     */
    private void jButton_CopySoundSettingsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_CopySoundSettingsActionPerformed
        if (m_SoundSettingsPanel == null) {
            return;
        }

        if (m_LiveShowObjectInterface instanceof LiveShowSoundObject) {
            LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = (LiveShowSoundObjectDescription) m_LiveShowObjectInterface.getDescription();
            if (o_LiveShowSoundObjectDescription == null) {
                return;
            }
            SoundMixers.Sound_Lines o_Sound_Lines = o_LiveShowSoundObjectDescription.getSound_Lines().copyTo(null);
            s_SoundSettings_ClipBoard = o_Sound_Lines;
        }

        refreshButtons();
    }//GEN-LAST:event_jButton_CopySoundSettingsActionPerformed

    /**
     * Hands the clipboard to the sound panel, which applies it to the lines it is editing.
     */
    private void jButton_PasteSoundSettingsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_PasteSoundSettingsActionPerformed
        if (s_SoundSettings_ClipBoard == null) {
            return;
        }

        if (m_SoundSettingsPanel == null) {
            return;
        }

        m_SoundSettingsPanel.pasteSound_Lines(s_SoundSettings_ClipBoard);
    }//GEN-LAST:event_jButton_PasteSoundSettingsActionPerformed

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="public functions">
    /* *****************************************************************************************************************************************
     public functions
     ***************************************************************************************************************************************** */
    public void clearClipBoards() {
        // Closes with argument true and drops the DMX and media clipboards. After this their paste
        // buttons turn disabled at the next refreshButtons.
        if(s_DMXFadeDescription_ClipBoard!=null) {
            s_DMXFadeDescription_ClipBoard.close(true);
            s_DMXFadeDescription_ClipBoard = null;
        }
        if(s_MediaObjectDescription_ClipBoard!=null) {
            s_MediaObjectDescription_ClipBoard.close(true);
            s_MediaObjectDescription_ClipBoard = null;
        }
    }
    
    /**
     * Set by the branch that first places a panel into tab 1, so the add happens once. It stays
     * false when the right panel is already there.
     */
    public void setLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface, Playable p_Playable) {
        boolean boolAddSpecialTab = false;
        StringBuffer stringBuffer_Titel = new StringBuffer();
        stringBuffer_Titel.append(TITLE);

        // For null, the title gets " ---", tab 1 is removed and the pane hidden. Execution then
        // goes on through the common code below and ends in the last else branch, which sets the
        // final title.
        if (p_LiveShowObjectInterface == null) {
            // remove special tabs
            // -------------------
            stringBuffer_Titel.append(" ---");
            setTitle(stringBuffer_Titel.toString());

            jTabbedPane1.setEnabledAt(0, false);

            if (jTabbedPane1.getTabCount() > 1) {
                jTabbedPane1.removeTabAt(1);
            }
            jTabbedPane1.setVisible(false);
        }

        // Tab 0 is enabled for every object, because the object settings panel serves every type.
        jTabbedPane1.setEnabledAt(0, true);
        // The previous object is unsubscribed before it is replaced, so closing it can no longer
        // hide this frame.
        if (m_LiveShowObjectInterface != null) {
            m_LiveShowObjectInterface.removeLiveShowObjectListener(this);
        }

        m_LiveShowObjectInterface = p_LiveShowObjectInterface;
        String stringName;
        // The object's name ends the title. With no object, an empty name is appended instead.
        if (m_LiveShowObjectInterface != null) {
            m_LiveShowObjectInterface.addLiveShowObjectListener(this);
            stringName = m_LiveShowObjectInterface.getName();
        } else {
            stringName = "";
        }

        // set info to settings panels
        // ---------------------------
        m_SoundSettingsPanel.setSound_Lines_Parent(null);
        // Each flag is cleared right after its panel is reset, so a change reported during the
        // reset does not stay in the flag.
        m_SoundSettingParamChanged = false;

        m_MediaObjectSettings.setLiveShowMediaObject(null);
        m_MediaServerParamChanged = false;

        // The DMX panel is detached here but still gets the playable. The DMX branches below give
        // it the object again.
        m_DMXFadeSettingsPanel.setLiveShowObject(null, p_Playable);
        m_FadeSettingParamChanged = false;

        // Every type, handled or not, is passed to the object settings panel.
        liveShowObjectSettingsPanel1.setLiveShowObject(p_LiveShowObjectInterface, p_Playable);
        m_ObjectSettingParamChanged = false;

        stringBuffer_Titel.append(" ");
        // DMX object: the fade panel goes in tab 1 and can be selected. With no tab 1 it is added.
        // If another panel holds tab 1, the selection moves to tab 0, that tab is removed and the
        // fade panel is added. If the fade panel is already there, the tab and the current
        // selection are kept.
        if (m_LiveShowObjectInterface instanceof LiveShowDMXObject) {
            m_SoundSettingsPanel.setSound_Lines_Parent(null);
            m_DMXFadeSettingsPanel.setLiveShowObject(m_LiveShowObjectInterface, p_Playable);
            if (jTabbedPane1.getTabCount() < 2) {
                jTabbedPane1.setSelectedIndex(0);
                boolAddSpecialTab = true;
            } else if (m_LastTab1Component != m_DMXFadeSettingsPanel) {
                jTabbedPane1.setSelectedIndex(0);
                jTabbedPane1.removeTabAt(1);
                boolAddSpecialTab = true;
            }
            if (boolAddSpecialTab) {
                jTabbedPane1.addTab(TAB_DMX_TITLE, m_DMXFadeSettingsPanel);
                m_LastTab1Component = m_DMXFadeSettingsPanel;
            }
            jTabbedPane1.setEnabledAt(1, true);
            stringBuffer_Titel.append(DMXOBJECT);
            jTabbedPane1.setVisible(true);
        } else if (m_LiveShowObjectInterface instanceof LiveShowDMXSceneBridge) {
            m_SoundSettingsPanel.setSound_Lines_Parent(null);
            jTabbedPane1.setSelectedIndex(0);
            m_DMXFadeSettingsPanel.setLiveShowObject(m_LiveShowObjectInterface, p_Playable);
            if (jTabbedPane1.getTabCount() < 2) {
                boolAddSpecialTab = true;
            } else if (m_LastTab1Component != m_DMXFadeSettingsPanel) {
                jTabbedPane1.removeTabAt(1);
                boolAddSpecialTab = true;
            }
            if (boolAddSpecialTab) {
                jTabbedPane1.addTab(TAB_DMX_TITLE, m_DMXFadeSettingsPanel);
                m_LastTab1Component = m_DMXFadeSettingsPanel;
            }
            jTabbedPane1.setEnabledAt(1, false);
            stringBuffer_Titel.append(DMXSCENEBRIDGE);
            jTabbedPane1.setVisible(true);
        } else if (p_LiveShowObjectInterface instanceof LiveShowSoundObject) {
            m_SoundSettingsPanel.setSound_Lines_Parent((LiveShowSoundObject) m_LiveShowObjectInterface);
            if (jTabbedPane1.getTabCount() < 2) {
                jTabbedPane1.setSelectedIndex(0);
                boolAddSpecialTab = true;
            } else if (m_LastTab1Component != m_SoundSettingsPanel) {
                jTabbedPane1.setSelectedIndex(0);
                jTabbedPane1.removeTabAt(1);
                boolAddSpecialTab = true;
            }
            if (boolAddSpecialTab) {
                jTabbedPane1.addTab(TAB_SOUND_TITLE, m_SoundSettingsPanel);
                m_LastTab1Component = m_SoundSettingsPanel;
            }
            jTabbedPane1.setEnabledAt(1, true);
            stringBuffer_Titel.append(SOUNDOBJECT);
            jTabbedPane1.setVisible(true);
        } else if (p_LiveShowObjectInterface instanceof LiveShowSoundSceneBridge) {
            m_SoundSettingsPanel.setSound_Lines_Parent(null);
            jTabbedPane1.setSelectedIndex(0);
            if (jTabbedPane1.getTabCount() > 1) {
                jTabbedPane1.removeTabAt(1);
            }
            m_LastTab1Component = null;
            stringBuffer_Titel.append(SOUNDSCENEBRIDGE);
            jTabbedPane1.setVisible(true);
        } else if (p_LiveShowObjectInterface instanceof LiveShowMediaObject) {
            m_SoundSettingsPanel.setSound_Lines_Parent(null);
            m_MediaObjectSettings.setLiveShowMediaObject((LiveShowMediaObject) p_LiveShowObjectInterface);
            if (jTabbedPane1.getTabCount() < 2) {
                boolAddSpecialTab = true;
            } else if (m_LastTab1Component != m_MediaObjectSettings) {
                jTabbedPane1.setSelectedIndex(0);
                jTabbedPane1.removeTabAt(1);
                boolAddSpecialTab = true;
            }
            if (boolAddSpecialTab) {
                jTabbedPane1.setSelectedIndex(0);
                jTabbedPane1.addTab(TAB_MEDIA_TITLE, m_MediaObjectSettings);
                m_LastTab1Component = m_MediaObjectSettings;
            }
            jTabbedPane1.setEnabledAt(1, true);
            stringBuffer_Titel.append(MEDIAOBJECT);
            jTabbedPane1.setVisible(true);
            // With zero media servers (or a negative count), the frame opens directly on the media
            // tab instead of tab 0.
            if (((LiveShowMediaObject) p_LiveShowObjectInterface).getMediaServerCount() <= 0) {
                jTabbedPane1.setSelectedIndex(1);
            }
       } else if (p_LiveShowObjectInterface instanceof LiveShowMediaSceneBridge) {
            m_SoundSettingsPanel.setSound_Lines_Parent(null);
            jTabbedPane1.setSelectedIndex(0);
            if (jTabbedPane1.getTabCount() > 1) {
                jTabbedPane1.removeTabAt(1);
            }
            m_LastTab1Component = null;
            stringBuffer_Titel.append(MEDIASCENEBRIDGE);
            jTabbedPane1.setVisible(true);
        } else if (p_LiveShowObjectInterface instanceof LiveShowSPITObject) {
            m_SoundSettingsPanel.setSound_Lines_Parent(null);
            jTabbedPane1.setSelectedIndex(0);
            if (jTabbedPane1.getTabCount() > 1) {
                jTabbedPane1.removeTabAt(1);
            }
            m_LastTab1Component = null;
            stringBuffer_Titel.append(SPITOBJECT);
            jTabbedPane1.setVisible(true);
            
        } else {
            // Reached for null and for any type not listed above. The frame unsubscribes and
            // forgets the object, removes tab 1 and hides the tab pane. The object settings panel
            // was still given the object above.
            if (m_LiveShowObjectInterface != null) {
                m_LiveShowObjectInterface.removeLiveShowObjectListener(this);
            }
            m_LiveShowObjectInterface = null;
            if (jTabbedPane1.getTabCount() > 1) {
                jTabbedPane1.removeTabAt(1);
            }
            m_LastTab1Component = null;
            jTabbedPane1.setVisible(false);
        }

        // Title ends with a space and the name. For example, a media object named "Clip" gives
        // "Object Settings  Media Clip".
        stringBuffer_Titel.append(" ");
        stringBuffer_Titel.append(stringName);
        setTitle(stringBuffer_Titel.toString());
    }

    /**
     * Builds the "before" snapshot for undo. startUndoAction calls it before any panel saves, and
     * it needs a non-null object. For a sound object, the description is cloned and the sound
     * panel's old lines are copied into the clone, so the snapshot carries the lines the panel
     * recorded as old. For other types the object's own description is returned as it is.
     */
    public LiveShowObjectDescription getOldLiveShowObjectDescription() {
        LiveShowObjectDescription o_ObjectDescription_Old;
        // get old sound lines if necessary
        if (m_LiveShowObjectInterface instanceof LiveShowSoundObject) {
            SoundMixers.Sound_Lines o_Sound_Lines_Old = m_SoundSettingsPanel.getSound_Lines_Old();
            o_ObjectDescription_Old = m_LiveShowObjectInterface.getDescription().clone(null);
            o_Sound_Lines_Old.copyTo(((LiveShowSoundObjectDescription) o_ObjectDescription_Old).getSound_Lines());
        } else {
            o_ObjectDescription_Old = m_LiveShowObjectInterface.getDescription();
        }
        return o_ObjectDescription_Old;
    }

    /**
     * Only 0 (time) and 1 (frames) are accepted; other values are ignored. The unit goes to the
     * object settings and DMX fade panels only.
     */
    public void setSelectedUnit(int p_Unit) {
        // 0 = time, 1 = frames
        if ((p_Unit != 1)
                && (p_Unit != 0)) {
            return;
        }
        liveShowObjectSettingsPanel1.setSelectedUnit(p_Unit);
        m_DMXFadeSettingsPanel.setSelectedUnit(p_Unit);
    }

    /**
     * Follows object, then VIP, then undo manager, and returns quietly if any link is null. The
     * undo manager's checkStartAction decides whether a new action opens. If so, the status holds
     * the pre-save description from getOldLiveShowObjectDescription.
     */
    public void startUndoAction(int p_Action, String p_ActionString) {
        LiveShowUndo o_LiveShowUndo = null;
        LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
        if (o_LiveShowObjectInterface == null) {
            return;
        }

        LiveShowVIP o_LiveShowVIP = o_LiveShowObjectInterface.getLiveShowVIP();
        if (o_LiveShowVIP == null) {
            return;
        }

        o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
        if (o_LiveShowUndo == null) {
            return;
        }
        if (o_LiveShowUndo.checkStartAction(p_Action)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
            o_LiveShowVIPStatus.addLiveShowObjectDescription_Cloned(getOldLiveShowObjectDescription());
            o_LiveShowUndo.startAction(p_Action, p_ActionString, o_LiveShowVIP, o_LiveShowVIPStatus);
        }
    }

    /**
     * An object that is not selected takes the normal undo path. A selected one is handed to the
     * VIP's volume-change undo instead, which receives the object itself rather than a prepared
     * status.
     */
    public void startUndoAction_Volume(int p_Action, String p_ActionString) {
        LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
        if (o_LiveShowObjectInterface == null) {
            return;
        }
        // pass everything non volumeTool issues to default
        if (o_LiveShowObjectInterface.getSelected() == false) {
            startUndoAction(p_Action, p_ActionString);
            return;
        }
        LiveShowVIP o_LiveShowVIP = o_LiveShowObjectInterface.getLiveShowVIP();
        if (o_LiveShowVIP == null) {
            return;
        }
        o_LiveShowVIP.startUndoAction_VolumeChange(o_LiveShowObjectInterface, p_Action, p_ActionString);
    }

    /**
     * Mirror of startUndoAction, with a success flag. It runs after the panels have saved, so the
     * status is built from the object in its new state.
     */
    public void endUndoAction(int p_Action, boolean p_Success) {
        LiveShowUndo o_LiveShowUndo = null;
        LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
        if (o_LiveShowObjectInterface == null) {
            return;
        }

        LiveShowVIP o_LiveShowVIP = o_LiveShowObjectInterface.getLiveShowVIP();
        if (o_LiveShowVIP == null) {
            return;
        }

        o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
        if (o_LiveShowUndo == null) {
            return;
        }

        if (o_LiveShowUndo.checkEndAction(p_Action)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
            o_LiveShowVIPStatus.addLiveShowObject_Cloned(o_LiveShowObjectInterface);
            o_LiveShowUndo.endAction(p_Success, p_Action, o_LiveShowVIP, o_LiveShowVIPStatus);
        }
    }

    /**
     * Mirror of startUndoAction_Volume: objects that are not selected go to endUndoAction, and
     * selected ones go to the VIP's volume-change end.
     */
    public void endUndoAction_Volume(int p_Action, boolean p_Success) {
        LiveShowUndo o_LiveShowUndo = null;
        LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
        if (o_LiveShowObjectInterface == null) {
            return;
        }
        // pass everything non volumeTool issues to default
        if (o_LiveShowObjectInterface.getSelected() == false) {
            endUndoAction(p_Action, p_Success);
            return;
        }
        LiveShowVIP o_LiveShowVIP = o_LiveShowObjectInterface.getLiveShowVIP();
        if (o_LiveShowVIP == null) {
            return;
        }
        o_LiveShowVIP.endUndoAction_VolumeChange(o_LiveShowObjectInterface, p_Action, p_Success);
    }

    /**
     * Pairs a numeric action with its undo label. The default is 14 with the param-change string.
     */
    public void save() {
        boolean boolChangedVolume = false;

        Playable o_Playable = liveShowObjectSettingsPanel1.getPlayable();
        int intAction = 14;
        String stringAction = LiveShowUndo.ACTION_PARAMCHANGE_STRING;

        // Fade and object flags together keep the default pair.
        if (m_FadeSettingParamChanged) {
            if (m_ObjectSettingParamChanged) {
                intAction = 14;
                stringAction = LiveShowUndo.ACTION_PARAMCHANGE_STRING;
            }
        }

        // The first flag that is set decides the action, checked in this order: media, object,
        // sound, fade. Media keeps the default 14 pair. Object alone, or object with sound, gives
        // 120. Sound alone gives 122, and fade alone gives 121. With no flag set, nothing is
        // written: the panels are reverted and the method returns.
        if (m_MediaServerParamChanged) {
            if (m_ObjectSettingParamChanged) {
                intAction = 14;
                stringAction = LiveShowUndo.ACTION_PARAMCHANGE_STRING;
            }
        } else if (m_ObjectSettingParamChanged) {
            intAction = 120;
            stringAction = LiveShowUndo.ACTION_OBJECTSETTINGS_STRING;
        } else if (m_SoundSettingParamChanged) {
            intAction = 122;
            stringAction = LiveShowUndo.ACTION_SOUNDSETTINGS_STRING;
        } else if (m_FadeSettingParamChanged) {
            intAction = 121;
            stringAction = LiveShowUndo.ACTION_FADESETTINGS_STRING;
        } else if (m_MediaServerParamChanged) {
            intAction = 131;
            stringAction = LiveShowUndo.ACTION_MEDIASERVERSETTINGS_STRING;
        } else {
            cancel();
            return;
        }

        // Undo is recorded only when the playable is a LiveShowVIP. The volume variant is used
        // when the object settings panel reports a changed volume, and the matching end call below
        // uses the same variant.
        if ((o_Playable != null) && (o_Playable instanceof LiveShowVIP)) {
            boolChangedVolume = liveShowObjectSettingsPanel1.getChangedVolume();
            if (boolChangedVolume) {
                startUndoAction_Volume(intAction, stringAction);
            } else {
                startUndoAction(intAction, stringAction);
            }
        }

        // turn off notification sending of the object
        if (m_LiveShowObjectInterface != null) {
            // Notifications from the object are switched off while the four panels write into it,
            // and switched back on afterwards.
            m_LiveShowObjectInterface.setSendNotification(false);
        }

        // Each panel saves on its own. The DMX and media panels are called even when they are not
        // bound to this object.
        liveShowObjectSettingsPanel1.save();
        m_SoundSettingsPanel.save();
        m_DMXFadeSettingsPanel.save();
        m_MediaObjectSettings.save();

        if (m_LiveShowObjectInterface != null) {
            if (m_LiveShowObjectInterface instanceof LiveShowDMXObject) {
                if(((LiveShowDMXObject) m_LiveShowObjectInterface).checkEqualsFadeSettingsToDefault()) {
                }
            }
        }
        
        // turn on notification sending of the object
        // and send object params changed event
        if (m_LiveShowObjectInterface != null) {
            // Assumes the object is a LiveShowObject, since the cast throws ClassCastException
            // otherwise. One parameter-changed event is then sent with the final description.
            m_LiveShowObjectInterface.setSendNotification(true);
            ((LiveShowObject) m_LiveShowObjectInterface).notifyObjectListeners_ObjectParameterChanged(m_LiveShowObjectInterface.getDescription());
        }

        // The undo action ends only after the save and the notification, so the "after" snapshot
        // sees the saved state.
        if ((o_Playable != null) && (o_Playable instanceof LiveShowVIP)) {
            if (boolChangedVolume) {
                endUndoAction_Volume(intAction, true);
            } else {
                endUndoAction(intAction, true);
            }
        }

        // Save is disabled again; the change flags keep their values until the panels report new
        // ones or another object is bound.
        jButton_Save.setEnabled(false);
    }

    /**
     * Reverts all four panels, bound or not, and disables Save without changing the flags.
     */
    public void cancel() {
        liveShowObjectSettingsPanel1.cancel();
        m_SoundSettingsPanel.cancel();
        m_DMXFadeSettingsPanel.cancel();
        m_MediaObjectSettings.cancel();
        jButton_Save.setEnabled(false);
    }

    /**
     * Save is enabled while any of the four panels has reported unsaved changes.
     */
    public void refreshButtons() {
        // save
        if ((m_ObjectSettingParamChanged)
                || (m_SoundSettingParamChanged)
                || (m_FadeSettingParamChanged)
                || (m_MediaServerParamChanged)
                ) {
            jButton_Save.setEnabled(true);
        } else {
            jButton_Save.setEnabled(false);
        }
        
        // split main bridge
         LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = null;
        // Split is shown only for a main scene bridge that returns its main-bridge object, the
        // same test the split handler applies before acting.
        if (m_LiveShowObjectInterface instanceof LiveShowSceneBridge) {
            LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge) m_LiveShowObjectInterface;

            if (o_LiveShowSceneBridge.getIsMainBridge()) {
                o_LiveShowSceneBridgeMain = o_LiveShowSceneBridge.getLiveShowSceneBridgeMain();
            }
        }
        if (o_LiveShowSceneBridgeMain == null) {
            jButton_SplitMainBridge.setVisible(false);
        } else {
            jButton_SplitMainBridge.setVisible(true);
        }
        
        // copy sound settings
        if (m_LiveShowObjectInterface instanceof LiveShowSoundObject) {
            jButton_CopySoundSettings.setVisible(true);
            jButton_PasteSoundSettings.setVisible(true);
            
            // paste
            if (s_SoundSettings_ClipBoard != null) {
                jButton_PasteSoundSettings.setEnabled(true);
            } else {
                jButton_PasteSoundSettings.setEnabled(false);
            }
        } else {
            jButton_CopySoundSettings.setVisible(false);
            jButton_PasteSoundSettings.setVisible(false);
        }

        // copy dmx settings
        if (m_LiveShowObjectInterface instanceof LiveShowDMXObject) {
            jButton_CopyDMXSettings.setVisible(true);
            jButton_PasteDMXSettings.setVisible(true);
            
            // paste
            if (s_DMXFadeDescription_ClipBoard != null) {
                jButton_PasteDMXSettings.setEnabled(true);
            } else {
                jButton_PasteDMXSettings.setEnabled(false);
            }
        } else {
            jButton_CopyDMXSettings.setVisible(false);
            jButton_PasteDMXSettings.setVisible(false);
        }
        
        // copy media settings
        if (m_LiveShowObjectInterface instanceof LiveShowMediaObject) {
            jButton_CopyMediaSettings.setVisible(true);
            jButton_PasteMediaSettings.setVisible(true);
            
            // paste
            if (s_MediaObjectDescription_ClipBoard != null) {
                jButton_PasteMediaSettings.setEnabled(true);
            } else {
                jButton_PasteMediaSettings.setEnabled(false);
            }
        } else {
            jButton_CopyMediaSettings.setVisible(false);
            jButton_PasteMediaSettings.setVisible(false);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events are told apart by source identity, then by property name. The new value must be a
        // non-null Boolean, or the unboxing cast fails.
        if (evt.getSource() == liveShowObjectSettingsPanel1) {
            if ("paramsChanged".equals(evt.getPropertyName())) {
                m_ObjectSettingParamChanged = (Boolean) evt.getNewValue();
                refreshButtons();
            } else if ("paramsSourceChanged".equals(evt.getPropertyName())) {
                // A source change in the object settings panel is rebuilt as a new event with that
                // panel as source and the same values. It is then passed straight to the media
                // panel, which is not registered for that property.
                PropertyChangeEvent o_PropertyChangeEvent
                        = new PropertyChangeEvent(liveShowObjectSettingsPanel1, "paramsSourceChanged", evt.getOldValue(), evt.getNewValue());
                m_MediaObjectSettings.propertyChange(o_PropertyChangeEvent);
                refreshButtons();
            }
        } else if (evt.getSource() == m_SoundSettingsPanel) {
            if ("paramsChanged".equals(evt.getPropertyName())) {
                m_SoundSettingParamChanged = (Boolean) evt.getNewValue();
                refreshButtons();
            }
        } else if (evt.getSource() == m_DMXFadeSettingsPanel) {
            if ("paramsChanged".equals(evt.getPropertyName())) {
                m_FadeSettingParamChanged = (Boolean) evt.getNewValue();
                refreshButtons();
            }
        } else if (evt.getSource() == m_MediaObjectSettings) {
            if ("paramsChanged".equals(evt.getPropertyName())) {
                m_MediaServerParamChanged = (Boolean) evt.getNewValue();
                refreshButtons();
            }
        }
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="LiveShowObjectListener Functions">
    /* *****************************************************************************************************************************************
     LiveShowObjectListener Functions
     ***************************************************************************************************************************************** */
    public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription) {
    }

    /**
     * Volume, parameter, additional and selection events from the object do nothing here. Only
     * closing has an effect.
     */
    public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume) {
    }

    public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription) {
    }

    /**
     * When the object being edited closes, the frame hides. Events for other objects, or with
     * null, are ignored.
     */
    public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface) {
        if (p_LiveShowObjectInterface == null) {
            return;
        }

        if (p_LiveShowObjectInterface == m_LiveShowObjectInterface) {
            setVisible(false);
        }
    }

    public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added) {
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="editor variables">
    /* *****************************************************************************************************************************************
     editor variables
     ***************************************************************************************************************************************** */
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup_Unit;
    private javax.swing.JButton jButton_Cancel;
    private javax.swing.JButton jButton_CopyDMXSettings;
    private javax.swing.JButton jButton_CopyMediaSettings;
    private javax.swing.JButton jButton_CopySoundSettings;
    private javax.swing.JButton jButton_PasteDMXSettings;
    private javax.swing.JButton jButton_PasteMediaSettings;
    private javax.swing.JButton jButton_PasteSoundSettings;
    private javax.swing.JButton jButton_Save;
    private javax.swing.JButton jButton_SplitMainBridge;
    private ToolsGraphics.JLabel_ResizeFrame jLabel_ResizeFrame1;
    private javax.swing.JPanel jPanel_Content;
    private javax.swing.JRadioButton jRadioButton_UnitFrames;
    private javax.swing.JRadioButton jRadioButton_UnitTime;
    /**
     * Tab 0 always holds the object settings panel. Tab 1, when present, holds exactly one of the
     * DMX fade, sound lines or media panels, as recorded in m_LastTab1Component.
     */
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * The panel that edits the settings common to every object type. It also supplies the playable
     * and the volume-changed state used by save.
     */
    private LiveShowObjectPackage.LiveShowObjectSettingsPanel liveShowObjectSettingsPanel1;
    // End of variables declaration//GEN-END:variables

    // </editor-fold>
}
