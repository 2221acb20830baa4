/*
 * Builds a desktop internal frame where the user renders project sound into WAV output, and drives
 * a LiveShowSoundTrackbounce engine that does the rendering. The user picks a source, either the
 * objects selected in the timeline or a From/To range of scene bridges. The user also picks one
 * output file or several, a channel count, and an output file or folder. gatherLiveShowObjects
 * turns the source choice into an object list or scene-bridge pairs on the engine, setWaveFile
 * hands over the target, and Start calls trackbounce. The engine reports back through the
 * Trackbounce_Listener methods, which move the progress bars, show errors and flip
 * m_IsTrackbouncing, while refreshOutput is the one place that enables the Start button.
 */
package CylaVo;

import FileToolPackage.FileSelection;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import MainPackage.LiveShowProjectDesktop;

import OS.OSChecker;

import SoundPackage.JDialog_Sound_Lines;

import SoundSamplePackage.LiveShowSoundTrackbounce;

import SoundVirtualPackage.LiveShowSoundVIP;

import SwingFramePackage.JOptionDialog;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Serves both as the view and as the engine's listener: it registers itself on the engine in
 * initMembers, so the callbacks at the end of the class are the engine's channel back into the
 * widgets.
 */
public class LiveShowInternalFrame_Trackbounce
        extends JInternalFrame
        implements LiveShowSoundTrackbounce.Trackbounce_Listener {

    // <editor-fold defaultstate="collapsed" desc="1. Statics">
    @LiveLanguageString
    public static String TRACKBOUNCE_OVERWRITEDIRECTORY = "Do you want overwrite the files in this directory?";
    /**
     * The chosen file's absolute path is placed after this text, on a new HTML line, in the
     * overwrite confirmation of the select-file handler.
     */
    @LiveLanguageString
    public static String TRACKBOUNCE_OVERWRITEFILE = "Do you want overwrite the file: ";
    /**
     * Used as the title of the save and directory dialogs and of both overwrite confirmations; the
     * frame's own title is set separately to a fixed text in initComponents.
     */
    @LiveLanguageString
    public static String TRACKBOUNCE_TITEL = "Trackbouncing";
    /**
     * The four ERRORFILE_ texts are not shown by this frame itself; the constructor copies them
     * into the static fields of LiveShowSoundTrackbounce of the same names.
     */
    @LiveLanguageString
    public static String ERRORFILE_OVERWRITE = "Cannot overwrite file: ";
    @LiveLanguageString
    public static String ERRORFILE_OPEN = "Cannot open file for writing: ";
    @LiveLanguageString
    public static String ERRORFILE_READ = "Cannot open file for reading: ";
    @LiveLanguageString
    public static String ERRORFILE_DELETE = "Cannot delete file for overwriting: ";
    /**
     * refreshOutput picks between this text and BUTTON_SELECT_FOLDER for the select button, so the
     * label written in initComponents is replaced on the first refresh.
     */
    @LiveLanguageString
    public static String BUTTON_SELECT_FILE = "Select Output File";
    /**
     * Shown on the select button only when scene bridges are the source and several files are
     * chosen, because the output target is then a directory.
     */
    @LiveLanguageString
    public static String BUTTON_SELECT_FOLDER = "Select Output Folder";

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="2. Fields">
    private LiveShowSoundTrackbounce m_LiveShowSoundTrackbounce;
    /**
     * Supplies the scene bridges and the timeline selection; when it is null the combo handlers
     * and the timeline button return early and gatherLiveShowObjects empties the engine's input.
     */
    private LiveShowSoundVIP m_LiveShowSoundVIP;
    /**
     * Output target, a .wav file or, in several-files mode, a directory; while it is null
     * refreshOutput leaves Start disabled. It is reset to null whenever the source or file mode
     * changes and after each finished run.
     */
    private File m_WaveFile;

    /**
     * One wrapper per combo over the VIP's list of scene bridges, so each combo keeps its own
     * selection over the same data; setLiveShowSoundVip closes both before replacing the VIP.
     */
    protected TableAndListModel.ListModelWrapper<LiveShowSceneBridge> m_ListModelWrapper_ScneBridgeFrom;
    protected TableAndListModel.ListModelWrapper<LiveShowSceneBridge> m_ListModelWrapper_ScneBridgeTo;

    /**
     * Endpoints of the scene-bridge range; the combo handlers read them from the combos and may
     * move one so that To starts after From, and gatherLiveShowObjects swaps them if they arrive
     * in reverse order.
     */
    protected LiveShowSceneBridge m_LiveShowSceneBridge_From;
    protected LiveShowSceneBridge m_LiveShowSceneBridge_To;

    /**
     * The same list instance is cleared, refilled and passed to the engine on every gather,
     * instead of a new list being created each time.
     */
    protected ArrayList<LiveShowObjectInterface> m_LiveShowObjectInterfaces;

    /**
     * Re-entry guard for gatherLiveShowObjects: that method calls setSelectedItem on the combos,
     * which runs their action handlers, which call gatherLiveShowObjects again; with the flag set
     * those nested calls return at once.
     */
    protected boolean m_IsGathering;
    /**
     * Set by trackbounceStart and cleared by trackbounceReady; while true, refreshOutput disables
     * the select button, Start and the channel settings.
     */
    protected boolean m_IsTrackbouncing;
    /**
     * Directory the file dialogs open in; it starts at the user's home directory on the first
     * selection and then follows the last chosen file's parent or the chosen folder.
     */
    protected File m_LastPath;

    protected LiveShowProjectDesktop m_LiveShowProjectDesktop;
    /**
     * Created once in initMembers and reused; each press of the sound-lines button hands it the
     * engine before showing it.
     */
    protected JDialog_Sound_Lines m_JDialog_Sound_Lines;

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="3. Constructor">
    public LiveShowInternalFrame_Trackbounce(
            LiveShowProjectDesktop p_LiveShowProjectDesktop) {
        // The desktop is stored before initialisation begins.
        m_LiveShowProjectDesktop = p_LiveShowProjectDesktop;
        // Order matters: initMembers creates the engine, initComponents creates the widgets, and
        // initComponentsFurther calls setLiveShowSoundVip, which needs both the engine and the
        // combos.
        initMembers();
        initComponents();
        initComponentsFurther();
        // Registers for language changes; close removes this registration again.
        LiveLanguage.addLanguageListener(this, null);

        // Passes the current localized error texts to the engine by reference. A later
        // reassignment of the fields here does not by itself change the engine's copies.
        LiveShowSoundTrackbounce.ERRORFILE_DELETE = ERRORFILE_DELETE;
        LiveShowSoundTrackbounce.ERRORFILE_OPEN = ERRORFILE_OPEN;
        LiveShowSoundTrackbounce.ERRORFILE_OVERWRITE = ERRORFILE_OVERWRITE;
        LiveShowSoundTrackbounce.ERRORFILE_READ = ERRORFILE_READ;

    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="4. Methods">
    private void initMembers() {
        // The frame registers as listener right after creating the engine, so that progress,
        // exception, start and ready events from the engine reach the widgets.
        m_LiveShowSoundTrackbounce = new LiveShowSoundTrackbounce();
        m_LiveShowSoundTrackbounce.addTrackbounceListener(this);

        // Raw ArrayList assigned to the typed field; it holds LiveShowObjectInterface elements
        // only as far as gatherLiveShowObjects adds them.
        m_LiveShowObjectInterfaces = new ArrayList();

        // Both range endpoints start empty; setLiveShowSoundVip clears them again and the combo
        // handlers fill them from the user's choice.
        m_LiveShowSceneBridge_From = null;
        m_LiveShowSceneBridge_To = null;

        m_IsGathering = false;
        m_IsTrackbouncing = false;

        m_LastPath = null;
        // The sound-lines dialog is built here with no owner window, ahead of the widgets of this
        // frame.
        m_JDialog_Sound_Lines = new JDialog_Sound_Lines(null, true);
    }

    /**
     * Runs after the widgets exist; connects the frame to the desktop's current VIP, then attaches
     * the shared popup menu to four buttons and hides the error area.
     */
    private void initComponentsFurther() {
        // The VIP is set through setLiveShowSoundVip, which installs the bridge combo models and
        // hands the VIP to the engine.
        setLiveShowSoundVip(LiveShowProjectDesktop.getLiveShowSoundVIP());
        // The resize label needs this frame as its container to resize it when dragged.
        jLabel_ResizeFrame1.setContainer(this);

        // Four buttons share one popup menu instance obtained from PopUpToolTip; close detaches
        // the same four again.
        jButton_SelectFile.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ShowSelectionTimeline.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Start.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Sound_Lines.setComponentPopupMenu(PopUpToolTip.getSelfReference());

        // The error area stays hidden until trackbounceException shows it, and Start hides it
        // again.
        jPanel_Exception.setVisible(false);
    }

    /**
     * Detaches the frame from shared objects: the language listener, the shared popup menu on four
     * buttons, and the VIP, whose null value also closes the combo model wrappers and empties the
     * engine's input via gatherLiveShowObjects.
     */
    public void close() {
        LiveLanguage.removeLanguageListener(this);
        jButton_SelectFile.setComponentPopupMenu(null);
        jButton_ShowSelectionTimeline.setComponentPopupMenu(null);
        jButton_Start.setComponentPopupMenu(null);
        jButton_Sound_Lines.setComponentPopupMenu(null);

        setLiveShowSoundVip(null);
        LiveLanguage.removeLanguageListener(this);
    }

    /**
     * Replaces the VIP, drops the old range and output file, and rebuilds the combo models. The
     * old models are closed only when a VIP was set before, because on the first call the combos
     * still hold the DefaultComboBoxModel from initComponents, which the cast to ListModelWrapper
     * could not convert.
     */
    public void setLiveShowSoundVip(LiveShowSoundVIP p_LiveShowSoundVIP) {
        if (m_LiveShowSoundVIP != null) {
            TableAndListModel.ListModelWrapper<LiveShowSceneBridge> o_ListModel;
            o_ListModel = (TableAndListModel.ListModelWrapper<LiveShowSceneBridge>) jComboBox_SceneBridgeFrom.getModel();
            o_ListModel.close();
            o_ListModel = (TableAndListModel.ListModelWrapper<LiveShowSceneBridge>) jComboBox_SceneBridgeTo.getModel();
            o_ListModel.close();
        }

        // Bridges and output chosen for the previous VIP no longer apply, so both endpoints and
        // the output file are cleared before the switch.
        m_LiveShowSceneBridge_From = null;
        m_LiveShowSceneBridge_To = null;
        m_WaveFile = null;

        m_LiveShowSoundVIP = p_LiveShowSoundVIP;
        // The engine gets the same VIP, null included, so frame and engine never read from
        // different projects.
        m_LiveShowSoundTrackbounce.setLiveShowSoundVip(m_LiveShowSoundVIP);

        if (m_LiveShowSoundVIP != null) {
            // Two separate wrappers are made from the one bridge list so the From and To combos
            // can show different selections.
            m_ListModelWrapper_ScneBridgeFrom = m_LiveShowSoundVIP.getListModelSceneBridges().createListModelWrapper();
            m_ListModelWrapper_ScneBridgeTo = m_LiveShowSoundVIP.getListModelSceneBridges().createListModelWrapper();

            jComboBox_SceneBridgeFrom.setModel(m_ListModelWrapper_ScneBridgeFrom);
            jComboBox_SceneBridgeTo.setModel(m_ListModelWrapper_ScneBridgeTo);

            // Both combos render bridges with the renderer supplied by LiveShowSceneBridge instead
            // of the default text of each item.
            jComboBox_SceneBridgeFrom.setRenderer(LiveShowSceneBridge.getSceneBridgeCellRenderer());
            jComboBox_SceneBridgeTo.setRenderer(LiveShowSceneBridge.getSceneBridgeCellRenderer());
        }
        // Re-gathers for the new VIP (or empties the engine's input if it is null) and then
        // refreshes the widgets.
        gatherLiveShowObjects();
        refreshOutput();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds the widgets and layout: the content panel stacks the selection panel (row 0), the
        // output panel (row 1), the run panel (row 2), the error panel (row 3) and the resize
        // label (row 4).
        buttonGroup_Trackbounce = new ButtonGroup();
        buttonGroup_FileType = new ButtonGroup();
        buttonGroup_Channels = new ButtonGroup();
        jPanel_Content = new JPanel();
        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        jPanel_Selection = new JPanel();
        jRadioButton_SelectedObjects = new JRadioButton();
        jLabel_TrackbounceSelection = new JLabel();
        jRadioButton_SelectedScenebridges = new JRadioButton();
        jLabel_SceneBridgeFrom = new JLabel();
        jLabel_SceneBridgeTo = new JLabel();
        jComboBox_SceneBridgeFrom = new JComboBox();
        jComboBox_SceneBridgeTo = new JComboBox();
        jButton_ShowSelectionTimeline = new JButton();
        jLabel_WaveTime = new JLabel();
        jLabel_WaveTimeHeader = new JLabel();
        jRadioButton_TrackbounceOneFile = new JRadioButton();
        jRadioButton_TrackbounceMultiFiles = new JRadioButton();
        jPanel_WaveFile = new JPanel();
        jLabel_WaveFile = new JLabel();
        jButton_SelectFile = new JButton();
        jLabel_OutputFile = new JLabel();
        jRadioButton_AudioChannels_1 = new JRadioButton();
        jRadioButton_AudioChannels_2 = new JRadioButton();
        jRadioButton_AudioChannels_6 = new JRadioButton();
        jRadioButton_AudioChannels_8 = new JRadioButton();
        jLabel_AudioChannels_Header = new JLabel();
        jButton_Sound_Lines = new JButton();
        jRadioButton_AudioChannels_10 = new JRadioButton();
        jPanel_Trackbounce = new JPanel();
        jButton_Start = new JButton();
        jProgressBar_Trackbounce = new JProgressBar();
        jLabel_Trackbounce = new JLabel();
        jProgressBar_TrackbounceFiles = new JProgressBar();
        jPanel_Exception = new JPanel();
        jLabel_Exception = new JLabel();

        setClosable(true);
        setResizable(true);
        setTitle("Sound Trackbounce");
        setFrameIcon(new ImageIcon(getClass().getResource("/IconsPackage/Menu_SoundTrackbounce.png"))); // NOI18N
        setMinimumSize(new java.awt.Dimension(500, 580));
        setOpaque(true);
        setPreferredSize(new java.awt.Dimension(500, 580));
        // Of the frame events, only activation does work: each time the frame is activated it
        // re-gathers, so timeline selection changes made in another frame are picked up.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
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
        getContentPane().setLayout(new GridBagLayout());

        jPanel_Content.setLayout(new GridBagLayout());

        jLabel_ResizeFrame1.setToolTipText("");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        jPanel_Content.add(jLabel_ResizeFrame1, gridBagConstraints);

        jPanel_Selection.setMinimumSize(new java.awt.Dimension(451, 240));
        jPanel_Selection.setPreferredSize(new java.awt.Dimension(451, 240));
        jPanel_Selection.setLayout(new GridBagLayout());

        // Source choice: these two radio buttons share one group, with timeline selection
        // preselected, and both handlers re-gather and clear the output file.
        buttonGroup_Trackbounce.add(jRadioButton_SelectedObjects);
        jRadioButton_SelectedObjects.setSelected(true);
        jRadioButton_SelectedObjects.setText("Selection from timeline");
        jRadioButton_SelectedObjects.setOpaque(false);
        jRadioButton_SelectedObjects.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_SelectedObjectsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Selection.add(jRadioButton_SelectedObjects, gridBagConstraints);

        jLabel_TrackbounceSelection.setText("Selection");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Selection.add(jLabel_TrackbounceSelection, gridBagConstraints);

        buttonGroup_Trackbounce.add(jRadioButton_SelectedScenebridges);
        jRadioButton_SelectedScenebridges.setText("SceneBridges");
        jRadioButton_SelectedScenebridges.setOpaque(false);
        jRadioButton_SelectedScenebridges.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_SelectedScenebridgesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Selection.add(jRadioButton_SelectedScenebridges, gridBagConstraints);

        jLabel_SceneBridgeFrom.setText("From:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Selection.add(jLabel_SceneBridgeFrom, gridBagConstraints);

        jLabel_SceneBridgeTo.setText("To:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Selection.add(jLabel_SceneBridgeTo, gridBagConstraints);

        // Placeholder items; setLiveShowSoundVip replaces this model with a bridge wrapper when a
        // VIP is present.
        jComboBox_SceneBridgeFrom.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBox_SceneBridgeFrom.setMinimumSize(new java.awt.Dimension(150, 24));
        jComboBox_SceneBridgeFrom.setPreferredSize(new java.awt.Dimension(150, 24));
        // A JComboBox also fires its action listeners on setSelectedItem calls from code, so this
        // handler runs both for user choices and when the To handler or gatherLiveShowObjects
        // moves the selection.
        jComboBox_SceneBridgeFrom.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox_SceneBridgeFromActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Selection.add(jComboBox_SceneBridgeFrom, gridBagConstraints);

        jComboBox_SceneBridgeTo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jComboBox_SceneBridgeTo.setMinimumSize(new java.awt.Dimension(150, 24));
        jComboBox_SceneBridgeTo.setPreferredSize(new java.awt.Dimension(150, 24));
        jComboBox_SceneBridgeTo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox_SceneBridgeToActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Selection.add(jComboBox_SceneBridgeTo, gridBagConstraints);

        jButton_ShowSelectionTimeline.setText("Show selection in timeline");
        jButton_ShowSelectionTimeline.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ShowSelectionTimelineActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Selection.add(jButton_ShowSelectionTimeline, gridBagConstraints);

        jLabel_WaveTime.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_WaveTime.setText("-");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Selection.add(jLabel_WaveTime, gridBagConstraints);

        jLabel_WaveTimeHeader.setText("Time:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Selection.add(jLabel_WaveTimeHeader, gridBagConstraints);

        // File mode: one file (preselected) or several files, exclusive through
        // buttonGroup_FileType; refreshOutput enables these two only in scene-bridge mode.
        buttonGroup_FileType.add(jRadioButton_TrackbounceOneFile);
        jRadioButton_TrackbounceOneFile.setSelected(true);
        jRadioButton_TrackbounceOneFile.setText("In One file");
        jRadioButton_TrackbounceOneFile.setOpaque(false);
        jRadioButton_TrackbounceOneFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_TrackbounceOneFileActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        jPanel_Selection.add(jRadioButton_TrackbounceOneFile, gridBagConstraints);

        buttonGroup_FileType.add(jRadioButton_TrackbounceMultiFiles);
        jRadioButton_TrackbounceMultiFiles.setText("Several Files");
        jRadioButton_TrackbounceMultiFiles.setOpaque(false);
        jRadioButton_TrackbounceMultiFiles.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_TrackbounceMultiFilesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 3, 3, 3);
        jPanel_Selection.add(jRadioButton_TrackbounceMultiFiles, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 5, 3);
        jPanel_Content.add(jPanel_Selection, gridBagConstraints);

        jPanel_WaveFile.setLayout(new GridBagLayout());

        jLabel_WaveFile.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_WaveFile.setText("-");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_WaveFile.add(jLabel_WaveFile, gridBagConstraints);

        // Initial label; refreshOutput sets it to BUTTON_SELECT_FILE or BUTTON_SELECT_FOLDER
        // depending on the modes.
        jButton_SelectFile.setText("Select Output File");
        jButton_SelectFile.setMaximumSize(new java.awt.Dimension(200, 23));
        jButton_SelectFile.setMinimumSize(new java.awt.Dimension(200, 23));
        jButton_SelectFile.setPreferredSize(new java.awt.Dimension(200, 23));
        jButton_SelectFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_SelectFileActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel_WaveFile.add(jButton_SelectFile, gridBagConstraints);

        jLabel_OutputFile.setText("Outpufile");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_WaveFile.add(jLabel_OutputFile, gridBagConstraints);

        // The channel buttons share buttonGroup_Channels and none is preselected here;
        // refreshOutput selects the one matching the engine's output channel count.
        buttonGroup_Channels.add(jRadioButton_AudioChannels_1);
        jRadioButton_AudioChannels_1.setText("1 (mono)");
        jRadioButton_AudioChannels_1.setToolTipText("");
        jRadioButton_AudioChannels_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_AudioChannels_1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_WaveFile.add(jRadioButton_AudioChannels_1, gridBagConstraints);

        buttonGroup_Channels.add(jRadioButton_AudioChannels_2);
        jRadioButton_AudioChannels_2.setText("2 (stereo)");
        jRadioButton_AudioChannels_2.setToolTipText("");
        jRadioButton_AudioChannels_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_AudioChannels_2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_WaveFile.add(jRadioButton_AudioChannels_2, gridBagConstraints);

        buttonGroup_Channels.add(jRadioButton_AudioChannels_6);
        jRadioButton_AudioChannels_6.setText("6 (5.1)");
        jRadioButton_AudioChannels_6.setToolTipText("");
        jRadioButton_AudioChannels_6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_AudioChannels_6ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_WaveFile.add(jRadioButton_AudioChannels_6, gridBagConstraints);

        buttonGroup_Channels.add(jRadioButton_AudioChannels_8);
        jRadioButton_AudioChannels_8.setText("8 (7.1)");
        jRadioButton_AudioChannels_8.setToolTipText("");
        jRadioButton_AudioChannels_8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_AudioChannels_8ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_WaveFile.add(jRadioButton_AudioChannels_8, gridBagConstraints);

        jLabel_AudioChannels_Header.setBackground(new Color(0, 0, 0));
        jLabel_AudioChannels_Header.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel_AudioChannels_Header.setText("Channels:");
        jLabel_AudioChannels_Header.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_WaveFile.add(jLabel_AudioChannels_Header, gridBagConstraints);

        jButton_Sound_Lines.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Menu_SoundcardSettings.png"))); // NOI18N
        jButton_Sound_Lines.setContentAreaFilled(false);
        jButton_Sound_Lines.setIconTextGap(0);
        jButton_Sound_Lines.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_Sound_Lines.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_Sound_Lines.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton_Sound_Lines.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Sound_Lines.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_Sound_LinesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // This button and the 10-channel radio button both sit in column 6 of row 1; anchors EAST
        // and WEST place them at opposite ends of that cell.
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 10);
        jPanel_WaveFile.add(jButton_Sound_Lines, gridBagConstraints);

        buttonGroup_Channels.add(jRadioButton_AudioChannels_10);
        jRadioButton_AudioChannels_10.setText("10 (9.1)");
        jRadioButton_AudioChannels_10.setToolTipText("");
        jRadioButton_AudioChannels_10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_AudioChannels_10ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_WaveFile.add(jRadioButton_AudioChannels_10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 5, 3);
        jPanel_Content.add(jPanel_WaveFile, gridBagConstraints);

        jPanel_Trackbounce.setLayout(new GridBagLayout());

        jButton_Start.setText("Start Trackbounce");
        jButton_Start.setMaximumSize(new java.awt.Dimension(200, 23));
        jButton_Start.setMinimumSize(new java.awt.Dimension(200, 23));
        jButton_Start.setPreferredSize(new java.awt.Dimension(200, 23));
        jButton_Start.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_StartActionPerformed(evt);
            }
        });
        // Start sits in row 1 of the run panel, below the label in row 0; the per-file progress
        // bar is in row 2 and the in-file progress bar in row 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel_Trackbounce.add(jButton_Start, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Trackbounce.add(jProgressBar_Trackbounce, gridBagConstraints);

        jLabel_Trackbounce.setText("Trackbounce");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Trackbounce.add(jLabel_Trackbounce, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Trackbounce.add(jProgressBar_TrackbounceFiles, gridBagConstraints);

        // The run panel takes the vertical weight together with the error panel, so extra height
        // goes to these two rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 5, 3);
        jPanel_Content.add(jPanel_Trackbounce, gridBagConstraints);

        jPanel_Exception.setMinimumSize(new java.awt.Dimension(200, 60));
        jPanel_Exception.setPreferredSize(new java.awt.Dimension(200, 60));
        jPanel_Exception.setLayout(new GridBagLayout());

        jLabel_Exception.setBackground(new Color(0, 0, 0));
        jLabel_Exception.setForeground(Color.red);
        jLabel_Exception.setHorizontalAlignment(SwingConstants.CENTER);
        // Unlimited maximum size so the red error text can grow with the frame.
        jLabel_Exception.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        jLabel_Exception.setMinimumSize(new java.awt.Dimension(180, 60));
        jLabel_Exception.setPreferredSize(new java.awt.Dimension(180, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 5, 3);
        jPanel_Exception.add(jLabel_Exception, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Content.add(jPanel_Exception, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel_Content, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

  /**
   * Switching the source re-gathers and clears the output file, so a file chosen for the other
   * source must be chosen again.
   */
  private void jRadioButton_SelectedObjectsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_SelectedObjectsActionPerformed
      gatherLiveShowObjects();
      setWaveFile(null);

  }//GEN-LAST:event_jRadioButton_SelectedObjectsActionPerformed

  /**
   * Passes true for several files, false for one file; the previous error text is hidden and
   * cleared after the call returns.
   */
  private void jButton_StartActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_StartActionPerformed
      m_LiveShowSoundTrackbounce.trackbounce(jRadioButton_TrackbounceMultiFiles.isSelected());

      jPanel_Exception.setVisible(false);
      jLabel_Exception.setText("");
  }//GEN-LAST:event_jButton_StartActionPerformed

  /**
   * The .wav filter is passed to both filter parameters of the save dialogs below.
   */
  public static FileNameExtensionFilter s_FileNameExtensionFilter_WAV = FileSelection.createFileNameExtensionFilter("Audio (.wav)", new String[] { ".wav" });
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private ButtonGroup buttonGroup_Channels;
  private ButtonGroup buttonGroup_FileType;
  private ButtonGroup buttonGroup_Trackbounce;
  private JButton jButton_SelectFile;
  private JButton jButton_ShowSelectionTimeline;
  private JButton jButton_Sound_Lines;
  private JButton jButton_Start;
  private JComboBox jComboBox_SceneBridgeFrom;
  private JComboBox jComboBox_SceneBridgeTo;
  private JLabel jLabel_AudioChannels_Header;
  private JLabel jLabel_Exception;
  private JLabel jLabel_OutputFile;
  private JLabel_ResizeFrame jLabel_ResizeFrame1;
  private JLabel jLabel_SceneBridgeFrom;
  private JLabel jLabel_SceneBridgeTo;
  private JLabel jLabel_Trackbounce;
  private JLabel jLabel_TrackbounceSelection;
  private JLabel jLabel_WaveFile;
  private JLabel jLabel_WaveTime;
  private JLabel jLabel_WaveTimeHeader;
  private JPanel jPanel_Content;
  private JPanel jPanel_Exception;
  private JPanel jPanel_Selection;
  private JPanel jPanel_Trackbounce;
  private JPanel jPanel_WaveFile;
  private JProgressBar jProgressBar_Trackbounce;
  private JProgressBar jProgressBar_TrackbounceFiles;
  private JRadioButton jRadioButton_AudioChannels_1;
  private JRadioButton jRadioButton_AudioChannels_10;
  private JRadioButton jRadioButton_AudioChannels_2;
  private JRadioButton jRadioButton_AudioChannels_6;
  private JRadioButton jRadioButton_AudioChannels_8;
  private JRadioButton jRadioButton_SelectedObjects;
  private JRadioButton jRadioButton_SelectedScenebridges;
  private JRadioButton jRadioButton_TrackbounceMultiFiles;
  private JRadioButton jRadioButton_TrackbounceOneFile;
  // End of variables declaration//GEN-END:variables

  private void jButton_SelectFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_SelectFileActionPerformed
      // Opens one of three dialogs depending on the mode, remembers the folder, checks for
      // overwriting and finally hands the result, possibly null, to setWaveFile.
      File o_File;
      String stringNewFileName;

      // First use starts in the user's home directory.
      if (m_LastPath == null) {
          m_LastPath = new File(OSChecker.getPathUserHomeDirectory());
      }

      if (jRadioButton_SelectedScenebridges.isSelected()) {
          // Scene bridges in one file: the save dialog is pre-filled with the name the engine
          // builds for the From bridge, placed in the last folder.
          if (jRadioButton_TrackbounceOneFile.isSelected()) {
              stringNewFileName = m_LiveShowSoundTrackbounce.getFileName_Wav(
                    m_LiveShowSceneBridge_From);

              o_File = FileSelection.showSave(
                  this,
                  TRACKBOUNCE_TITEL,
                  new File(m_LastPath + "/" + stringNewFileName),
                  s_FileNameExtensionFilter_WAV,
                  true,
                  false,
                  null,
                  s_FileNameExtensionFilter_WAV,
                  null,
                  null);
          }
          else {
              // Several files: a directory is chosen instead of a file, since the engine writes
              // one file per bridge pair.
              o_File = FileSelection.showSaveDirectory(TRACKBOUNCE_TITEL, m_LastPath);
          }
      }
      else {
          // Timeline selection: a save dialog starting in the last folder, with no suggested name.
          o_File = FileSelection.showSave(
              this,
              TRACKBOUNCE_TITEL,
              m_LastPath,
              s_FileNameExtensionFilter_WAV,
              true,
              false,
              null,
              s_FileNameExtensionFilter_WAV,
              null,
              null);
      }

      // A cancelled dialog yields null, which clears any previous output target.
      if (o_File == null) {
          setWaveFile(null);
          return;
      }

      // The next dialog opens in the chosen folder itself, or in the chosen file's parent folder.
      if (o_File.isDirectory()) {
          m_LastPath = o_File;
      }
      else {
          m_LastPath = o_File.getParentFile();
      }

      // Check, if the File is already existing:
      if (jRadioButton_SelectedScenebridges.isSelected() && jRadioButton_TrackbounceOneFile.isSelected() == false) {
          String[] o_FileList;

          o_FileList = o_File.list();

          if (o_FileList != null && o_FileList.length > 0) {
              int intOptionAnswer = JOptionDialog.showConfirmDialog(
                  null,
                  "<html>" + o_File.getAbsolutePath() + "<br>" + TRACKBOUNCE_OVERWRITEDIRECTORY + "</html>",
                  TRACKBOUNCE_TITEL,
                  0,
                  2,
                  1);

              // An answer equal to 1 discards the choice, so setWaveFile receives null and Start
              // stays disabled.
              if (intOptionAnswer == 1) {
                  o_File = null;
              }
          }
      }
      else {
          String stringFileName;

          // File modes: the name is normalised to end in .wav before the existence check, so the
          // check sees the file that will actually be written, e.g. /tmp/mix becomes /tmp/mix.wav.
          stringFileName = o_File.getAbsolutePath();
          stringFileName = checkWaveFileName(stringFileName);
          o_File = new File(stringFileName);

          // Only an existing file triggers the question; an answer equal to 1 again discards the
          // choice.
          if (o_File.exists()) {
              int intOptionAnswer = JOptionDialog.showConfirmDialog(
                      null,
                      "<html>" + TRACKBOUNCE_OVERWRITEFILE + "<br>" + o_File.getAbsolutePath() + "</html>",
                      TRACKBOUNCE_TITEL,
                      0,
                      2,
                      1);

              if (intOptionAnswer == 1) {
                  o_File = null;
              }
          }
      }

      // Stores the result, forwards it to the engine and refreshes the widgets.
      setWaveFile(o_File);
  }//GEN-LAST:event_jButton_SelectFileActionPerformed

    /**
     * Checks the given Filename and fixes it to use wav.
     *
     * @param p_FileName the given filename for the wavfile to check, if it is
     * valid
     * @return the given filename in the correct form (<filename>.wav) null, if
     * the given filename was invalid
     */
    public String checkWaveFileName(String p_FileName) {
        int intPointIndex;
        int intSeparatorIndex;

        if (p_FileName == null) {
            return null;
        }

        // Only look for the point in the last path element:
        intSeparatorIndex = Math.max(p_FileName.lastIndexOf('/'), p_FileName.lastIndexOf('\\'));
        // indexOf finds the first dot of the last element, not the last one, so everything from
        // that dot on is treated as the extension.
        intPointIndex = p_FileName.indexOf(".", intSeparatorIndex + 1);

        // No dot in the last element: .wav is appended, e.g. /music/take becomes /music/take.wav.
        if (intPointIndex < 0) {
            // Without any point, so add the ending automatically:
            p_FileName += ".wav";
        }
        else {
            // Cut at the first dot, e.g. /music/take.1.wav is cut to /music/take and becomes
            // /music/take.wav.
            p_FileName = p_FileName.substring(0, intPointIndex);
            // The result is empty only when the whole input starts with the dot and has no
            // separator: .wav gives null, while /x/.wav keeps /x/ and stays /x/.wav.
            if (p_FileName.length() <= 0) {
                return null;
            }
            p_FileName += ".wav";
        }
        return p_FileName;
    }

  /**
   * Keeps To after From when the user changes From. It reads both combos, and if To does not start
   * later it asks the VIP for the next bridge from From's start frame plus one. It then selects
   * that bridge in the To combo, which can be null when the VIP returns none. For example, From at
   * frame 100 and To at 50 start the search at 101.
   */
  private void jComboBox_SceneBridgeFromActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBox_SceneBridgeFromActionPerformed
      LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundVIP;

      if (o_LiveShowSoundVIP == null) {
          return;
      }

      m_LiveShowSceneBridge_From = (LiveShowSceneBridge) jComboBox_SceneBridgeFrom.getSelectedItem();
      m_LiveShowSceneBridge_To = (LiveShowSceneBridge) jComboBox_SceneBridgeTo.getSelectedItem();

      if (m_LiveShowSceneBridge_From != null && m_LiveShowSceneBridge_To != null) {
          if (m_LiveShowSceneBridge_To.getFrameStart() <= m_LiveShowSceneBridge_From.getFrameStart()) {
              // Try to set jcombobox_To to the next sceneBridge
              m_LiveShowSceneBridge_To = o_LiveShowSoundVIP.getLiveShowSceneBridge_Next(m_LiveShowSceneBridge_From.getFrameStart() + 1L, false, false);
          }
          // Selecting in the To combo runs the To handler as well, which re-reads both combos
          // before this handler re-gathers.
          jComboBox_SceneBridgeTo.setSelectedItem(m_LiveShowSceneBridge_To);
      }

      gatherLiveShowObjects();
  }//GEN-LAST:event_jComboBox_SceneBridgeFromActionPerformed

  /**
   * Mirror of the From handler: when To does not start after From, From moves to the bridge the
   * VIP returns as previous from To's start frame minus one; for example, To at 100 starts that
   * search at 99.
   */
  private void jComboBox_SceneBridgeToActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBox_SceneBridgeToActionPerformed
      LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundVIP;

      if (o_LiveShowSoundVIP == null) {
          return;
      }

      m_LiveShowSceneBridge_From = (LiveShowSceneBridge) jComboBox_SceneBridgeFrom.getSelectedItem();
      m_LiveShowSceneBridge_To = (LiveShowSceneBridge) jComboBox_SceneBridgeTo.getSelectedItem();

      if (m_LiveShowSceneBridge_From != null && m_LiveShowSceneBridge_To != null) {
          if (m_LiveShowSceneBridge_To.getFrameStart() <= m_LiveShowSceneBridge_From.getFrameStart()) {
              // Try to set jcombobox_From to the previous sceneBridge
              m_LiveShowSceneBridge_From = o_LiveShowSoundVIP.getLiveShowSceneBridge_Previous(m_LiveShowSceneBridge_To.getFrameStart() - 1L, false, false);
          }
          // Selecting in the From combo runs the From handler in turn; the final
          // gatherLiveShowObjects call rebuilds the engine's pairs from the settled range.
          jComboBox_SceneBridgeFrom.setSelectedItem(m_LiveShowSceneBridge_From);
      }

      gatherLiveShowObjects();
  }//GEN-LAST:event_jComboBox_SceneBridgeToActionPerformed

  /**
   * Same effect as the timeline radio button: re-gather and drop the output file chosen for the
   * other source.
   */
  private void jRadioButton_SelectedScenebridgesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_SelectedScenebridgesActionPerformed
      gatherLiveShowObjects();
      setWaveFile(null);

  }//GEN-LAST:event_jRadioButton_SelectedScenebridgesActionPerformed

  /**
   * Asks the engine to show its current selection in the timeline, then zooms the timeline to it
   * and brings that frame to the front; nothing happens without a VIP or an open timeline frame.
   */
  private void jButton_ShowSelectionTimelineActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_ShowSelectionTimelineActionPerformed
      LiveShowInternalFrame_Timeline                    o_LiveShowInternalFrame_Timeline;
      long                                              longFrameStart;
      long                                              longFrameLength;

      o_LiveShowInternalFrame_Timeline = LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline();

      if (m_LiveShowSoundVIP == null || o_LiveShowInternalFrame_Timeline == null) {
          return;
      }

      m_LiveShowSoundTrackbounce.showSelectionInTimeline();
      longFrameStart = m_LiveShowSoundTrackbounce.getSelectionFrameStart();
      longFrameLength = m_LiveShowSoundTrackbounce.getSelectionFrameLength();
      // A positive length zooms to start through start plus length, e.g. start 1000 and length 500
      // show frames 1000 to 1500; a length of zero or less resets the zoom.
      if (longFrameLength > 0) {
          o_LiveShowInternalFrame_Timeline.zoomVisibleRegion(longFrameStart, longFrameStart + longFrameLength);
      }
      else {
          o_LiveShowInternalFrame_Timeline.zoomReset();
      }

      LiveShowProjectDesktop.toFrontInternalFrame(o_LiveShowInternalFrame_Timeline);
  }//GEN-LAST:event_jButton_ShowSelectionTimelineActionPerformed

  /**
   * Re-gathering on activation keeps the engine's input in step with changes made in other frames.
   */
  private void formInternalFrameActivated(InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
      gatherLiveShowObjects();
  }//GEN-LAST:event_formInternalFrameActivated

  /**
   * One file needs a file and several files need a folder, so changing the file mode clears the
   * output target besides rebuilding the pairs.
   */
  private void jRadioButton_TrackbounceOneFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_TrackbounceOneFileActionPerformed
      gatherLiveShowObjects();
      setWaveFile(null);
  }//GEN-LAST:event_jRadioButton_TrackbounceOneFileActionPerformed

  private void jRadioButton_TrackbounceMultiFilesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_TrackbounceMultiFilesActionPerformed
      gatherLiveShowObjects();
      setWaveFile(null);
  }//GEN-LAST:event_jRadioButton_TrackbounceMultiFilesActionPerformed

  /**
   * The dialog receives the engine as its parent before it is shown.
   */
  private void jButton_Sound_LinesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton_Sound_LinesActionPerformed
      m_JDialog_Sound_Lines.setSound_Lines_Parent(m_LiveShowSoundTrackbounce);
      m_JDialog_Sound_Lines.setVisible(true);
  }//GEN-LAST:event_jButton_Sound_LinesActionPerformed

  /**
   * The engine's output format is set to one channel; refreshOutput then selects the radio button
   * from the format the engine reports back, so the display follows the engine's state.
   */
  private void jRadioButton_AudioChannels_1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_AudioChannels_1ActionPerformed
      m_LiveShowSoundTrackbounce.setAudioFormat_Output(1);
      refreshOutput();

  }//GEN-LAST:event_jRadioButton_AudioChannels_1ActionPerformed

  /**
   * Same pattern for two channels: engine first, then the display is read back from the engine.
   */
  private void jRadioButton_AudioChannels_2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_AudioChannels_2ActionPerformed
      m_LiveShowSoundTrackbounce.setAudioFormat_Output(2);
      refreshOutput();

  }//GEN-LAST:event_jRadioButton_AudioChannels_2ActionPerformed

  /**
   * Same pattern for six channels.
   */
  private void jRadioButton_AudioChannels_6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_AudioChannels_6ActionPerformed
      m_LiveShowSoundTrackbounce.setAudioFormat_Output(6);
      refreshOutput();

  }//GEN-LAST:event_jRadioButton_AudioChannels_6ActionPerformed

  /**
   * Same pattern for eight channels.
   */
  private void jRadioButton_AudioChannels_8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_AudioChannels_8ActionPerformed
      m_LiveShowSoundTrackbounce.setAudioFormat_Output(8);
      refreshOutput();

  }//GEN-LAST:event_jRadioButton_AudioChannels_8ActionPerformed

  /**
   * Same pattern for ten channels.
   */
  private void jRadioButton_AudioChannels_10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton_AudioChannels_10ActionPerformed
      m_LiveShowSoundTrackbounce.setAudioFormat_Output(10);
      refreshOutput();

  }//GEN-LAST:event_jRadioButton_AudioChannels_10ActionPerformed

  /**
   * Rebuilds the engine's input from the current widgets. In timeline mode that input is the list
   * of selected objects, and in scene-bridge mode it is a list of indexed From/To pairs.
   * m_IsGathering makes nested calls, triggered by combo selections this method or the combo
   * handlers make, return immediately.
   */
  public void gatherLiveShowObjects() {
      LiveShowSoundVIP o_LiveShowSoundVIP;

      try {

          o_LiveShowSoundVIP = m_LiveShowSoundVIP;

          if (m_IsGathering) {
              return;
          }

          m_IsGathering = true;

          // Without a VIP the object list and the pairs are emptied and the empty list is handed
          // to the engine, so a later Start has no input.
          if (o_LiveShowSoundVIP == null) {
              m_LiveShowObjectInterfaces.clear();
              m_LiveShowSoundTrackbounce.clearSceneBridgePairs();
              m_LiveShowSoundTrackbounce.setLiveShowObjectInterfaces(m_LiveShowObjectInterfaces);
              refreshOutput();
              m_IsGathering = false;
              return;
          }

          m_LiveShowObjectInterfaces.clear();

          // Timeline mode: scene-bridge pairs are dropped and the VIP's selected objects are
          // copied in index order, skipping null entries.
          if (jRadioButton_SelectedObjects.isSelected()) {
              m_LiveShowSoundTrackbounce.clearSceneBridgePairs();
              LiveShowObjectInterface o_LiveShowObjectInterface;

              // Get all selected objects from the timeline
              m_LiveShowObjectInterfaces.clear();
              for (int intObject = 0; intObject < o_LiveShowSoundVIP.getSelectedObjectsCount(); intObject++) {
                  o_LiveShowObjectInterface = o_LiveShowSoundVIP.getSelectedObjectInterface(intObject);
                  if (o_LiveShowObjectInterface != null) {
                      m_LiveShowObjectInterfaces.add(o_LiveShowObjectInterface);
                  }
              }

              m_LiveShowSoundTrackbounce.setLiveShowObjectInterfaces(m_LiveShowObjectInterfaces);
              refreshOutput();
              m_IsGathering = false;
          }
          else if (jRadioButton_SelectedScenebridges.isSelected()) {
              // Reversed range: From starting later than To is swapped, e.g. From at 300 and To at
              // 100 become From 100 and To 300. The combo handlers that setSelectedItem triggers
              // may adjust the fields again, and their own gather calls return because the flag is
              // still set; the flag is then cleared and the method runs again on the ordered
              // range.
              if (m_LiveShowSceneBridge_From != null
                      && m_LiveShowSceneBridge_To != null
                      && m_LiveShowSceneBridge_From.getFrameStart() > m_LiveShowSceneBridge_To.getFrameStart()) {
                  LiveShowSceneBridge o_SceneBridge_Temp;

                  // Exchange
                  o_SceneBridge_Temp = m_LiveShowSceneBridge_From;
                  m_LiveShowSceneBridge_From = m_LiveShowSceneBridge_To;
                  m_LiveShowSceneBridge_To = o_SceneBridge_Temp;

                  jComboBox_SceneBridgeFrom.setSelectedItem(m_LiveShowSceneBridge_From);
                  jComboBox_SceneBridgeTo.setSelectedItem(m_LiveShowSceneBridge_To);
                  m_IsGathering = false;
                  gatherLiveShowObjects();
                  return;
              }
              else {
                  m_LiveShowSoundTrackbounce.clearSceneBridgePairs();

                  // One file: a single pair with index -1 spanning From to To.
                  if (jRadioButton_TrackbounceOneFile.isSelected()) {
                      // Get From + To only from scenebridge frontend
                      m_LiveShowSoundTrackbounce.addSceneBridgePair(-1, m_LiveShowSceneBridge_From, m_LiveShowSceneBridge_To);
                  }
                  else {
                      // Get Several files. One From + to for each scenebridge
                      LiveShowSceneBridge o_SceneBridge_Actual;
                      LiveShowSceneBridge o_SceneBridge_Next;
                      long longFramePosition;
                      int intIndex;

                      intIndex = 0;
                      o_SceneBridge_Actual = m_LiveShowSceneBridge_From;
                      // With no From bridge the search starts at frame 0 and the first pair has a
                      // null start.
                      if (o_SceneBridge_Actual == null) {
                          longFramePosition = 0;
                      }
                      else {
                          longFramePosition = o_SceneBridge_Actual.getFrameStart() + 1;
                      }

                      o_SceneBridge_Next = o_LiveShowSoundVIP.getLiveShowSceneBridge_Next(longFramePosition, false, false);

                      m_LiveShowSoundTrackbounce.addSceneBridgePair(intIndex, o_SceneBridge_Actual, o_SceneBridge_Next);
                      intIndex++;

                      // The chain stops when the next bridge is the To bridge itself (compared by
                      // identity) or when the VIP returns no next bridge; in the latter case the
                      // last pair ends in null.
                      while (o_SceneBridge_Next != null && o_SceneBridge_Next != m_LiveShowSceneBridge_To) {
                          o_SceneBridge_Actual = o_SceneBridge_Next;

                          longFramePosition = o_SceneBridge_Actual.getFrameStart() + 1;
                          o_SceneBridge_Next = o_LiveShowSoundVIP.getLiveShowSceneBridge_Next(longFramePosition, false, false);
                          m_LiveShowSoundTrackbounce.addSceneBridgePair(intIndex, o_SceneBridge_Actual, o_SceneBridge_Next);

                          intIndex++;
                      }
                  }

                  refreshOutput();
                  m_IsGathering = false;
              }
          }

          m_IsGathering = false;
      }
      catch (Exception e) {
          m_IsGathering = false;
      }
  }

  /**
   * Stores the target, forwards it to the engine and refreshes, so the label and the Start button
   * follow the new value at once.
   */
  public void setWaveFile(File p_WaveFile) {
      m_WaveFile = p_WaveFile;
      m_LiveShowSoundTrackbounce.setWaveFile(m_WaveFile);
      refreshOutput();
  }

  /**
   * Recomputes the widgets from the current state: the length label from the engine, the output
   * path, the mode-dependent controls, the select and Start buttons, and the channel radio
   * buttons. It starts by disabling controls and then enables only what the state allows.
   */
  private void refreshOutput() {
      AudioFormat o_AudioFormat_Output;

      // The time text comes from the engine, so it reflects the last input handed over by
      // gatherLiveShowObjects.
      jLabel_WaveTime.setText(m_LiveShowSoundTrackbounce.getTimeLength());

      // Disable all
      jButton_Start.setEnabled(false);
      jComboBox_SceneBridgeFrom.setEnabled(false);
      jComboBox_SceneBridgeTo.setEnabled(false);
      jRadioButton_TrackbounceOneFile.setEnabled(false);
      jRadioButton_TrackbounceMultiFiles.setEnabled(false);
      jButton_ShowSelectionTimeline.setEnabled(false);

      if (m_WaveFile == null) {
          jLabel_WaveFile.setText("-");
      }
      else {
          jLabel_WaveFile.setText(m_WaveFile.getAbsolutePath());
      }

      // The range combos, the file-mode buttons and the timeline button are usable only with scene
      // bridges as source; several files turns the select button into a folder button.
      if (jRadioButton_SelectedScenebridges.isSelected()) {
          jComboBox_SceneBridgeFrom.setEnabled(true);
          jComboBox_SceneBridgeTo.setEnabled(true);
          jRadioButton_TrackbounceOneFile.setEnabled(true);
          jRadioButton_TrackbounceMultiFiles.setEnabled(true);
          jButton_ShowSelectionTimeline.setEnabled(true);

          if (jRadioButton_TrackbounceMultiFiles.isSelected()) {
              jButton_SelectFile.setText(BUTTON_SELECT_FOLDER);
          }
          else {
              jButton_SelectFile.setText(BUTTON_SELECT_FILE);
          }
      }
      else {
          jButton_SelectFile.setText(BUTTON_SELECT_FILE);
      }

      // Button "Selectfile"
      if (m_IsTrackbouncing == false) {
          jButton_SelectFile.setEnabled(true);
          jButton_SelectFile.requestFocusInWindow();
      }
      else {
          jButton_SelectFile.setEnabled(false);
      }

      // Button "Start"
      if (m_WaveFile != null
              && (jRadioButton_SelectedObjects.isSelected() || jRadioButton_SelectedScenebridges.isSelected())
              && m_IsTrackbouncing == false) {
          jButton_Start.setEnabled(true);
          jButton_Start.requestFocusInWindow();
      }
      else {
          jButton_SelectFile.requestFocusInWindow();
      }

      // Audio Selection:
      o_AudioFormat_Output = m_LiveShowSoundTrackbounce.getAudioFormat_Output();
      switch (o_AudioFormat_Output.getChannels()) {
          case 1:
              jRadioButton_AudioChannels_1.setSelected(true);
              break;
          case 2:
              jRadioButton_AudioChannels_2.setSelected(true);
              break;
          case 6:
              jRadioButton_AudioChannels_6.setSelected(true);
              break;
          case 8:
              jRadioButton_AudioChannels_8.setSelected(true);
              break;
          case 10:
              jRadioButton_AudioChannels_10.setSelected(true);
              break;

      }


      // Channel count and sound-line settings are locked while a run is active.
      if (m_IsTrackbouncing) {
          setChannelSettingsEnabled(false);
      }
      else {
          setChannelSettingsEnabled(true);
      }
  }

  /**
   * Switches the five channel buttons and the sound-lines button together.
   */
  private void setChannelSettingsEnabled(boolean p_Enabled) {
      jRadioButton_AudioChannels_1.setEnabled(p_Enabled);
      jRadioButton_AudioChannels_2.setEnabled(p_Enabled);
      jRadioButton_AudioChannels_6.setEnabled(p_Enabled);
      jRadioButton_AudioChannels_8.setEnabled(p_Enabled);
      jRadioButton_AudioChannels_10.setEnabled(p_Enabled);
      jButton_Sound_Lines.setEnabled(p_Enabled);
  }

  // </editor-fold>
  // <editor-fold defaultstate="collapsed" desc="5. Events">
  @Override
  public void trackbounceProgress_Files(int p_FileIndex, int p_CountFiles) {
      // Converts the file index into a percentage, e.g. file 3 of 8 gives 0.375 times 100,
      // truncated to 37. A count of zero sets the bar to 0 instead of dividing by zero.
      int intProgress;

      if (p_CountFiles == 0) {
          jProgressBar_TrackbounceFiles.setValue(0);
          return;
      }

      intProgress = (int)(((float) p_FileIndex / (float) p_CountFiles) * 100);

      // The bar is updated only when the whole percentage changes.
      if (intProgress != jProgressBar_TrackbounceFiles.getValue()) {
          jProgressBar_TrackbounceFiles.setValue(intProgress);
      }
  }

  @Override
  public void trackbounceProgress(long p_Position, long p_Length) {
      // Same calculation within the current file, e.g. position 44100 of length 441000 gives 10; a
      // length of zero sets the bar to 0.
      int intProgress;

      if (p_Length == 0) {
          jProgressBar_Trackbounce.setValue(0);
          return;
      }

      intProgress = (int)(((float) p_Position / (float) p_Length) * 100);

      if (intProgress != jProgressBar_Trackbounce.getValue()) {
          jProgressBar_Trackbounce.setValue(intProgress);
      }
  }

  @Override
  public void trackbounceException(Exception p_Exception) {
      // Shows the error area with the exception's message; the text stays until Start is pressed
      // again.
      jPanel_Exception.setVisible(true);
      jLabel_Exception.setText(p_Exception.getMessage());
  }

  @Override
  public void trackbounceStart(LiveShowSoundTrackbounce p_LiveShowSoundTrackbounce) {
      // Marks the run as active so refreshOutput locks the select button, Start and the channel
      // settings.
      m_IsTrackbouncing = true;
      refreshOutput();
  }

  @Override
  public void trackbounceReady(LiveShowSoundTrackbounce p_LiveShowSoundTrackbounce) {
      // Ends the run: the flag is cleared, both bars reset, and the output target cleared, so the
      // next run needs a new file or folder choice. setWaveFile already refreshes the widgets, and
      // refreshOutput runs once more afterwards.
      m_IsTrackbouncing = false;
      jProgressBar_TrackbounceFiles.setValue(0);
      jProgressBar_Trackbounce.setValue(0);
      setWaveFile(null);
      refreshOutput();
  }

  // </editor-fold>

}
