/*
 * Shows an internal settings window for program-wide options: start and close behaviour, automatic
 * backup, default lengths for scene bridges and objects, the sound line count, and the buffer
 * periods for sound, DMX and media playback. refresh copies the stored values into the widgets. It
 * reads them from the object in LiveShowProjectDesktop.s_SelfReference and from static settings of
 * SoundMixers, PlaySound, PlayDMX and PlayMedia. refreshGUI then compares every widget with those
 * stored values, colours ticked boxes and enables Save only when something differs. Clicks on
 * check boxes and radio buttons, and Enter or focus loss in the text fields, all lead back into
 * refreshGUI. Save writes the widgets back, persists them through the writeIni calls and hides the
 * frame, while Cancel reloads the stored values and hides it.
 */
package CylaVo;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.TimeString;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import MainPackage.LiveShowProjectDesktop;

import PlayDMXPackage.PlayDMX;

import JalneTec.PlayMedia;

import PlaySoundPackage.PlaySound;

import SoundPackage.SoundMixers;

import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Settings editor hosted as a JInternalFrame. It implements DocumentListener so that document
 * events can be funnelled into changedText, which reacts only while m_InternalChange is false.
 */
public class LiveShowInternalFrame_ProgramSettings
   extends JInternalFrame
   implements DocumentListener {
   /**
    * Set while refresh loads stored values into the widgets, so changedText ignores the document
    * events those loads cause. It starts true, so no document event reacts until the first refresh
    * has finished and cleared it.
    */
   private boolean m_InternalChange = true;
   /**
    * Shared by both time-length fields; pressing Enter makes correctText reformat whichever field
    * sent the event.
    */
   private KeyAdapter m_KeyAdapter;
   /**
    * Shared by both time-length fields; losing focus reformats the sending field through
    * correctText, just as Enter does.
    */
   private FocusListener m_FocusListener;
   /**
    * Each group holds the three radio buttons of one player, so at most one buffer period per
    * player is selected at a time.
    */
   private ButtonGroup buttonGroup_DMXBuffer;
   private ButtonGroup buttonGroup_MediaBuffer;
   private ButtonGroup buttonGroup_SoundBuffer;
   private JButton jButton_Cancel;
   private JButton jButton_Save1;
   private JCheckBox jCheckBox_AutomaticBackup;
   private JCheckBox jCheckBox_AutomaticSetupMouseRemote;
   private JCheckBox jCheckBox_LoadLastProject;
   private JCheckBox jCheckBox_ShutdownMediaServers;
   private JCheckBox jCheckBox_ShutdownTimelineEnd;
   private JCheckBox jCheckBox_StartLastProject;
   private JLabel jLabel_DMXSettings;
   private JLabel jLabel_DMXSettings_Buffer;
   private JLabel jLabel_DefaultObject_Length;
   private JLabel jLabel_DefaultObject_LengthUnit;
   private JLabel jLabel_DefaultSceneBridge_Length;
   private JLabel jLabel_DefaultSceneBridge_LengthUnit;
   private JLabel jLabel_ExpertSettings;
   private JLabel jLabel_MediaSettings;
   private JLabel jLabel_MediaSettings_Buffer;
   private JLabel_ResizeFrame jLabel_ResizeFrame1;
   private JLabel jLabel_SettingsAutomaticBackup;
   private JLabel jLabel_SettingsProgramClose;
   private JLabel jLabel_SettingsProgramStart;
   private JLabel jLabel_SoundLines_Comment;
   private JLabel jLabel_SoundSettings;
   private JLabel jLabel_SoundSettings_Buffer;
   private JLabel jLabel_SoundSettings_SoundLines;
   private JPanel jPanel1;
   private JPanel jPanel_Content;
   private JPanel jPanel_DMXSettings;
   private JPanel jPanel_DefaultObjectSettings;
   private JPanel jPanel_MediaSettings;
   private JPanel jPanel_SoundSettings;
   private JRadioButton jRadioButton_DMXBuffer_20;
   private JRadioButton jRadioButton_DMXBuffer_40;
   private JRadioButton jRadioButton_DMXBuffer_50;
   private JRadioButton jRadioButton_MediaBuffer_20;
   private JRadioButton jRadioButton_MediaBuffer_40;
   private JRadioButton jRadioButton_MediaBuffer_50;
   private JRadioButton jRadioButton_SoundBuffer_100;
   private JRadioButton jRadioButton_SoundBuffer_120;
   private JRadioButton jRadioButton_SoundBuffer_50;
   private JTextField jTextField_DefaultObject_Length;
   private JTextField jTextField_DefaultSceneBridge_Length;
   private JTextField jTextField_SoundSettings_SoundLines;

   /**
    * The order matters. The widgets must exist before initComponentsFurther attaches filters and
    * listeners to them. refresh must load the stored values before refreshGUI compares against
    * them. The language listener is registered last, on the fully built frame.
    */
   public LiveShowInternalFrame_ProgramSettings() {
      initMembers();
      initComponents();
      initComponentsFurther();
      refresh();
      refreshGUI();
      LiveLanguage.addLanguageListener(this, null);
   }

   private void initMembers() { }

   /**
    * Builds every widget and its layout. Text set here, such as the time-field placeholders, the
    * sound-line count and the comment label, is replaced later by refresh or
    * initComponentsFurther. Numeric constants follow AWT and Swing: fill 2 is HORIZONTAL, fill 1
    * is BOTH, anchor 17 is WEST, 16 is SOUTHWEST, 14 is SOUTHEAST, horizontal alignment 0 is
    * CENTER and 4 is RIGHT, and font style 0 is PLAIN.
    */
   private void initComponents() { //GEN-BEGIN:initComponents
      this.buttonGroup_SoundBuffer = new ButtonGroup();
      this.buttonGroup_DMXBuffer = new ButtonGroup();
      this.buttonGroup_MediaBuffer = new ButtonGroup();
      this.jPanel_Content = new JPanel();
      this.jLabel_SettingsProgramStart = new JLabel();
      this.jCheckBox_LoadLastProject = new JCheckBox();
      this.jCheckBox_StartLastProject = new JCheckBox();
      this.jCheckBox_AutomaticSetupMouseRemote = new JCheckBox();
      this.jLabel_SettingsProgramClose = new JLabel();
      this.jCheckBox_ShutdownTimelineEnd = new JCheckBox();
      this.jCheckBox_ShutdownMediaServers = new JCheckBox();
      this.jLabel_ExpertSettings = new JLabel();
      this.jPanel_DefaultObjectSettings = new JPanel();
      this.jLabel_DefaultSceneBridge_Length = new JLabel();
      this.jTextField_DefaultSceneBridge_Length = new JTextField();
      this.jLabel_DefaultSceneBridge_LengthUnit = new JLabel();
      this.jLabel_DefaultObject_Length = new JLabel();
      this.jTextField_DefaultObject_Length = new JTextField();
      this.jLabel_DefaultObject_LengthUnit = new JLabel();
      this.jPanel_SoundSettings = new JPanel();
      this.jLabel_SoundSettings = new JLabel();
      this.jLabel_SoundSettings_Buffer = new JLabel();
      this.jRadioButton_SoundBuffer_50 = new JRadioButton();
      this.jRadioButton_SoundBuffer_100 = new JRadioButton();
      this.jRadioButton_SoundBuffer_120 = new JRadioButton();
      this.jLabel_SoundSettings_SoundLines = new JLabel();
      this.jTextField_SoundSettings_SoundLines = new JTextField();
      this.jLabel_SoundLines_Comment = new JLabel();
      this.jPanel_DMXSettings = new JPanel();
      this.jLabel_DMXSettings = new JLabel();
      this.jLabel_DMXSettings_Buffer = new JLabel();
      this.jRadioButton_DMXBuffer_20 = new JRadioButton();
      this.jRadioButton_DMXBuffer_40 = new JRadioButton();
      this.jRadioButton_DMXBuffer_50 = new JRadioButton();
      this.jPanel_MediaSettings = new JPanel();
      this.jLabel_MediaSettings = new JLabel();
      this.jLabel_MediaSettings_Buffer = new JLabel();
      this.jRadioButton_MediaBuffer_20 = new JRadioButton();
      this.jRadioButton_MediaBuffer_40 = new JRadioButton();
      this.jRadioButton_MediaBuffer_50 = new JRadioButton();
      this.jLabel_SettingsAutomaticBackup = new JLabel();
      this.jCheckBox_AutomaticBackup = new JCheckBox();
      this.jPanel1 = new JPanel();
      this.jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
      this.jButton_Save1 = new JButton();
      this.jButton_Cancel = new JButton();
      this.setClosable(true);
      // Value 1 is HIDE_ON_CLOSE, so closing only hides the frame. The same instance is shown
      // again later, and formComponentShown then reloads its values.
      this.setDefaultCloseOperation(1);
      this.setIconifiable(true);
      this.setMaximizable(true);
      this.setResizable(true);
      this.setFrameIcon(new ImageIcon(this.getClass().getResource(
            "/IconsPackage/Edit.png")));
      this.setMinimumSize(new Dimension(450, 630));
      this.setName("");
      this.setOpaque(true);
      this.setPreferredSize(new Dimension(450, 690));
      this.addComponentListener(new ComponentAdapter() {
         public void componentShown(ComponentEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.formComponentShown(evt);
         }
      });

      // The content pane has two rows: the options panel at row 0, which takes all extra space,
      // and the button bar at row 1.
      this.getContentPane().setLayout(new GridBagLayout());

      this.jPanel_Content.setMinimumSize(new Dimension(400, 500));
      this.jPanel_Content.setLayout(new GridBagLayout());

      // Section headings use 12-point plain text centred across all three columns, while the
      // option check boxes below use 14-point text.
      this.jLabel_SettingsProgramStart.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_SettingsProgramStart.setHorizontalAlignment(0);
      this.jLabel_SettingsProgramStart.setText("Start of program");
      this.jLabel_SettingsProgramStart.setToolTipText("");
      // In jPanel_Content, rows 1 to 9 hold the start, close and backup options, row 11 the expert
      // heading and rows 12 to 15 the sub-panels. Rows 0 and 10 hold nothing, and GridBagLayout
      // gives an empty row no height, so the row numbers only fix the order.
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel_Content.add(this.jLabel_SettingsProgramStart,
                              gridBagConstraints);

      this.jCheckBox_LoadLastProject.setFont(new Font("Tahoma", 0, 14));
      this.jCheckBox_LoadLastProject.setText("load last project automatically");
      // Without a filled content area the panel background shows through behind the box.
      this.jCheckBox_LoadLastProject.setContentAreaFilled(false);
      this.jCheckBox_LoadLastProject.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jCheckBox_LoadLastProjectActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      // WEST keeps the box left-aligned inside its three-column span, even though fill stretches
      // the cell.
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel_Content.add(this.jCheckBox_LoadLastProject,
                              gridBagConstraints);

      this.jCheckBox_StartLastProject.setFont(new Font("Tahoma", 0, 14));
      this.jCheckBox_StartLastProject.setText("start project automatically");
      this.jCheckBox_StartLastProject.setContentAreaFilled(false);
      this.jCheckBox_StartLastProject.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jCheckBox_StartLastProjectActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.anchor = 17;
      // The left inset of 25 indents this box under the load-last-project box. refreshGUI enables
      // it only while that box is ticked.
      gridBagConstraints.insets = new Insets(0, 25, 5, 5);
      this.jPanel_Content.add(this.jCheckBox_StartLastProject,
                              gridBagConstraints);

      this.jCheckBox_AutomaticSetupMouseRemote.setFont(new Font("Tahoma", 0,
            14));
      this.jCheckBox_AutomaticSetupMouseRemote.setText("prepare mouse remote");
      this.jCheckBox_AutomaticSetupMouseRemote.setToolTipText("");
      this.jCheckBox_AutomaticSetupMouseRemote.setContentAreaFilled(false);
      this.jCheckBox_AutomaticSetupMouseRemote.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jCheckBox_AutomaticSetupMouseRemoteActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.anchor = 17;
      // Same indent as the start box above; refreshGUI also enables this box only while
      // load-last-project is ticked.
      gridBagConstraints.insets = new Insets(0, 25, 5, 5);
      this.jPanel_Content.add(this.jCheckBox_AutomaticSetupMouseRemote,
                              gridBagConstraints);

      this.jLabel_SettingsProgramClose.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_SettingsProgramClose.setHorizontalAlignment(0);
      this.jLabel_SettingsProgramClose.setText("End of program");
      this.jLabel_SettingsProgramClose.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel_Content.add(this.jLabel_SettingsProgramClose,
                              gridBagConstraints);

      this.jCheckBox_ShutdownTimelineEnd.setFont(new Font("Tahoma", 0, 14));
      this.jCheckBox_ShutdownTimelineEnd.setText(
            "Computer shut down at the end of the timeline");
      this.jCheckBox_ShutdownTimelineEnd.setToolTipText("");
      this.jCheckBox_ShutdownTimelineEnd.setContentAreaFilled(false);
      this.jCheckBox_ShutdownTimelineEnd.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jCheckBox_ShutdownTimelineEndActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel_Content.add(this.jCheckBox_ShutdownTimelineEnd,
                              gridBagConstraints);

      this.jCheckBox_ShutdownMediaServers.setFont(new Font("Tahoma", 0, 14));
      this.jCheckBox_ShutdownMediaServers.setText(
            "shut down Mediaservers when program is closed");
      this.jCheckBox_ShutdownMediaServers.setToolTipText("");
      this.jCheckBox_ShutdownMediaServers.setActionCommand(
            "Mediaserver shut down when programs is closed");
      this.jCheckBox_ShutdownMediaServers.setContentAreaFilled(false);
      this.jCheckBox_ShutdownMediaServers.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jCheckBox_ShutdownMediaServersActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel_Content.add(this.jCheckBox_ShutdownMediaServers,
                              gridBagConstraints);

      this.jLabel_ExpertSettings.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_ExpertSettings.setForeground(new Color(255, 102, 102));
      this.jLabel_ExpertSettings.setHorizontalAlignment(0);
      this.jLabel_ExpertSettings.setText("Expert Settings");
      this.jLabel_ExpertSettings.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 11;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      // A top inset of 20 separates the expert block from the ordinary options above it.
      gridBagConstraints.insets = new Insets(20, 5, 5, 5);
      this.jPanel_Content.add(this.jLabel_ExpertSettings, gridBagConstraints);

      this.jPanel_DefaultObjectSettings.setLayout(new GridBagLayout());

      // Right alignment (4) pushes the label text against the text field in the next column.
      this.jLabel_DefaultSceneBridge_Length.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_DefaultSceneBridge_Length.setForeground(new Color(255, 102, 102));
      this.jLabel_DefaultSceneBridge_Length.setHorizontalAlignment(4);
      this.jLabel_DefaultSceneBridge_Length.setText(
            "Default scene bridge length:");
      this.jLabel_DefaultSceneBridge_Length.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      // The label is in column 0, the field in column 1 and the unit label in column 3. Column 2
      // holds nothing and so takes no width.
      this.jPanel_DefaultObjectSettings.add(this.jLabel_DefaultSceneBridge_Length, gridBagConstraints);

      this.jTextField_DefaultSceneBridge_Length.setFont(new Font("Tahoma", 0,
            12));
      this.jTextField_DefaultSceneBridge_Length.setHorizontalAlignment(0);
      // Placeholder only; refresh overwrites it with the stored default length before the frame is
      // first shown.
      this.jTextField_DefaultSceneBridge_Length.setText("hh:mm:ss:mmm");
      this.jTextField_DefaultSceneBridge_Length.setToolTipText("");
      // Equal minimum and preferred widths of 100 keep GridBagLayout from shrinking the field to
      // its text when space is short.
      this.jTextField_DefaultSceneBridge_Length.setMinimumSize(new Dimension(
            100, 20));
      this.jTextField_DefaultSceneBridge_Length.setPreferredSize(new Dimension(
            100, 20));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_DefaultObjectSettings.add(this.jTextField_DefaultSceneBridge_Length, gridBagConstraints);

      this.jLabel_DefaultSceneBridge_LengthUnit.setFont(new Font("Tahoma", 0,
            12));
      this.jLabel_DefaultSceneBridge_LengthUnit.setForeground(new Color(255, 102,
            102));
      this.jLabel_DefaultSceneBridge_LengthUnit.setHorizontalAlignment(0);
      this.jLabel_DefaultSceneBridge_LengthUnit.setText("hh:mm:ss:mmm");
      this.jLabel_DefaultSceneBridge_LengthUnit.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_DefaultObjectSettings.add(this.jLabel_DefaultSceneBridge_LengthUnit, gridBagConstraints);

      this.jLabel_DefaultObject_Length.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_DefaultObject_Length.setForeground(new Color(255, 102, 102));
      this.jLabel_DefaultObject_Length.setHorizontalAlignment(4);
      this.jLabel_DefaultObject_Length.setText("Default object length:");
      this.jLabel_DefaultObject_Length.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_DefaultObjectSettings.add(this.jLabel_DefaultObject_Length, gridBagConstraints);

      this.jTextField_DefaultObject_Length.setFont(new Font("Tahoma", 0, 12));
      this.jTextField_DefaultObject_Length.setHorizontalAlignment(0);
      this.jTextField_DefaultObject_Length.setText("hh:mm:ss:mmm");
      this.jTextField_DefaultObject_Length.setToolTipText("");
      this.jTextField_DefaultObject_Length.setMinimumSize(new Dimension(100,
            20));
      this.jTextField_DefaultObject_Length.setName("");
      this.jTextField_DefaultObject_Length.setPreferredSize(new Dimension(100,
            20));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_DefaultObjectSettings.add(this.jTextField_DefaultObject_Length, gridBagConstraints);

      this.jLabel_DefaultObject_LengthUnit.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_DefaultObject_LengthUnit.setForeground(new Color(255, 102,
            102));
      this.jLabel_DefaultObject_LengthUnit.setHorizontalAlignment(0);
      this.jLabel_DefaultObject_LengthUnit.setText("hh:mm:ss:mmm");
      this.jLabel_DefaultObject_LengthUnit.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 3;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_DefaultObjectSettings.add(this.jLabel_DefaultObject_LengthUnit, gridBagConstraints);

      // The default-length panel spans the three content columns and fills its cell in both
      // directions.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 12;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 1;
      this.jPanel_Content.add(this.jPanel_DefaultObjectSettings,
                              gridBagConstraints);

      // The sound panel asks for 390 by 90, which leaves room for its three rows of controls below
      // the heading.
      this.jPanel_SoundSettings.setMinimumSize(new Dimension(390, 90));
      this.jPanel_SoundSettings.setPreferredSize(new Dimension(390, 90));
      this.jPanel_SoundSettings.setRequestFocusEnabled(false);
      this.jPanel_SoundSettings.setLayout(new GridBagLayout());

      this.jLabel_SoundSettings.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_SoundSettings.setForeground(new Color(255, 102, 102));
      this.jLabel_SoundSettings.setHorizontalAlignment(0);
      this.jLabel_SoundSettings.setText(
            "Sound Settings  (program restart required)");
      this.jLabel_SoundSettings.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_SoundSettings.add(this.jLabel_SoundSettings,
                                    gridBagConstraints);

      this.jLabel_SoundSettings_Buffer.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_SoundSettings_Buffer.setForeground(new Color(255, 102, 102));
      this.jLabel_SoundSettings_Buffer.setText("Sound Buffer");
      this.jLabel_SoundSettings_Buffer.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_SoundSettings.add(this.jLabel_SoundSettings_Buffer,
                                    gridBagConstraints);

      // Membership in buttonGroup_SoundBuffer makes selecting this button clear the 100 ms and 120
      // ms buttons.
      this.buttonGroup_SoundBuffer.add(this.jRadioButton_SoundBuffer_50);
      this.jRadioButton_SoundBuffer_50.setFont(new Font("Tahoma", 0, 14));
      this.jRadioButton_SoundBuffer_50.setForeground(new Color(255, 102, 102));
      // The label shows both the period and its rate: 50 ms per buffer is 20 per second, 100 ms is
      // 10 and 120 ms is about 8.33.
      this.jRadioButton_SoundBuffer_50.setText("50ms(20Hz)");
      this.jRadioButton_SoundBuffer_50.setToolTipText("");
      this.jRadioButton_SoundBuffer_50.setContentAreaFilled(false);
      this.jRadioButton_SoundBuffer_50.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jRadioButton_SoundBuffer_50ActionPerformed(evt);
         }
      });

      // The three buffer buttons share row 3 in columns 0 to 2, under the heading and label that
      // span all three columns.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_SoundSettings.add(this.jRadioButton_SoundBuffer_50,
                                    gridBagConstraints);

      this.buttonGroup_SoundBuffer.add(this.jRadioButton_SoundBuffer_100);
      this.jRadioButton_SoundBuffer_100.setFont(new Font("Tahoma", 0, 14));
      this.jRadioButton_SoundBuffer_100.setForeground(new Color(255, 102, 204));
      this.jRadioButton_SoundBuffer_100.setText("100ms(10Hz)");
      this.jRadioButton_SoundBuffer_100.setToolTipText("");
      this.jRadioButton_SoundBuffer_100.setContentAreaFilled(false);
      this.jRadioButton_SoundBuffer_100.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jRadioButton_SoundBuffer_100ActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_SoundSettings.add(this.jRadioButton_SoundBuffer_100,
                                    gridBagConstraints);

      this.buttonGroup_SoundBuffer.add(this.jRadioButton_SoundBuffer_120);
      this.jRadioButton_SoundBuffer_120.setFont(new Font("Tahoma", 0, 14));
      this.jRadioButton_SoundBuffer_120.setForeground(new Color(255, 102, 102));
      this.jRadioButton_SoundBuffer_120.setText("120ms(8.33Hz)");
      this.jRadioButton_SoundBuffer_120.setToolTipText("");
      this.jRadioButton_SoundBuffer_120.setContentAreaFilled(false);
      this.jRadioButton_SoundBuffer_120.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jRadioButton_SoundBuffer_120ActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_SoundSettings.add(this.jRadioButton_SoundBuffer_120,
                                    gridBagConstraints);

      this.jLabel_SoundSettings_SoundLines.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_SoundSettings_SoundLines.setForeground(new Color(255, 102,
            102));
      this.jLabel_SoundSettings_SoundLines.setText("Sound Lines");
      this.jLabel_SoundSettings_SoundLines.setToolTipText("");
      // Although added after the buffer controls, gridy 1 puts the Sound Lines row above the Sound
      // Buffer label at row 2.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_SoundSettings.add(this.jLabel_SoundSettings_SoundLines,
                                    gridBagConstraints);

      this.jTextField_SoundSettings_SoundLines.setHorizontalAlignment(0);
      // Placeholder; refresh replaces it with SoundMixers.SOUND_SOUNDLINES_COUNT_NEW.
      this.jTextField_SoundSettings_SoundLines.setText("10");
      this.jTextField_SoundSettings_SoundLines.setToolTipText("");
      // Leaving the field or pressing Enter runs refreshGUI. That call clamps the typed count into
      // range and writes the clamped value back into the field.
      this.jTextField_SoundSettings_SoundLines.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jTextField_SoundSettings_SoundLinesFocusLost(evt);
         }
      });
      this.jTextField_SoundSettings_SoundLines.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jTextField_SoundSettings_SoundLinesKeyPressed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_SoundSettings.add(this.jTextField_SoundSettings_SoundLines,
                                    gridBagConstraints);

      this.jLabel_SoundLines_Comment.setForeground(new Color(255, 102, 102));
      // Placeholder; initComponentsFurther replaces it with the allowed range of sound lines.
      this.jLabel_SoundLines_Comment.setText("jLabel1");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_SoundSettings.add(this.jLabel_SoundLines_Comment,
                                    gridBagConstraints);

      // A top inset of 10 spaces each player panel from the block above it.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 13;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 1;
      gridBagConstraints.insets = new Insets(10, 5, 5, 5);
      this.jPanel_Content.add(this.jPanel_SoundSettings, gridBagConstraints);

      // At 70 high the DMX panel is shorter than the sound panel's 90, since it has only a
      // heading, a label and one row of buttons.
      this.jPanel_DMXSettings.setMinimumSize(new Dimension(390, 70));
      this.jPanel_DMXSettings.setPreferredSize(new Dimension(390, 70));
      this.jPanel_DMXSettings.setLayout(new GridBagLayout());

      this.jLabel_DMXSettings.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_DMXSettings.setForeground(new Color(255, 102, 102));
      this.jLabel_DMXSettings.setHorizontalAlignment(0);
      this.jLabel_DMXSettings.setText(
            "DMX Settings  (program restart required)");
      this.jLabel_DMXSettings.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_DMXSettings.add(this.jLabel_DMXSettings, gridBagConstraints);

      this.jLabel_DMXSettings_Buffer.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_DMXSettings_Buffer.setForeground(new Color(255, 102, 102));
      this.jLabel_DMXSettings_Buffer.setText("DMX Rate");
      this.jLabel_DMXSettings_Buffer.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_DMXSettings.add(this.jLabel_DMXSettings_Buffer,
                                  gridBagConstraints);

      this.buttonGroup_DMXBuffer.add(this.jRadioButton_DMXBuffer_20);
      this.jRadioButton_DMXBuffer_20.setFont(new Font("Tahoma", 0, 14));
      this.jRadioButton_DMXBuffer_20.setForeground(new Color(255, 102, 102));
      // 20 ms per DMX frame is 50 per second; the 40 ms and 50 ms options give 25 and 20 per
      // second.
      this.jRadioButton_DMXBuffer_20.setText("20ms(50Hz)");
      this.jRadioButton_DMXBuffer_20.setToolTipText("");
      this.jRadioButton_DMXBuffer_20.setContentAreaFilled(false);
      this.jRadioButton_DMXBuffer_20.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jRadioButton_DMXBuffer_20ActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_DMXSettings.add(this.jRadioButton_DMXBuffer_20,
                                  gridBagConstraints);

      this.buttonGroup_DMXBuffer.add(this.jRadioButton_DMXBuffer_40);
      this.jRadioButton_DMXBuffer_40.setFont(new Font("Tahoma", 0, 14));
      this.jRadioButton_DMXBuffer_40.setForeground(new Color(255, 102, 204));
      this.jRadioButton_DMXBuffer_40.setText("40ms(25Hz)");
      this.jRadioButton_DMXBuffer_40.setToolTipText("");
      this.jRadioButton_DMXBuffer_40.setContentAreaFilled(false);
      this.jRadioButton_DMXBuffer_40.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jRadioButton_DMXBuffer_40ActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_DMXSettings.add(this.jRadioButton_DMXBuffer_40,
                                  gridBagConstraints);

      this.buttonGroup_DMXBuffer.add(this.jRadioButton_DMXBuffer_50);
      this.jRadioButton_DMXBuffer_50.setFont(new Font("Tahoma", 0, 14));
      this.jRadioButton_DMXBuffer_50.setForeground(new Color(255, 102, 102));
      this.jRadioButton_DMXBuffer_50.setText("50ms(20Hz)");
      this.jRadioButton_DMXBuffer_50.setToolTipText("");
      this.jRadioButton_DMXBuffer_50.setContentAreaFilled(false);
      this.jRadioButton_DMXBuffer_50.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jRadioButton_DMXBuffer_50ActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_DMXSettings.add(this.jRadioButton_DMXBuffer_50,
                                  gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 14;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 1;
      gridBagConstraints.insets = new Insets(10, 5, 5, 5);
      this.jPanel_Content.add(this.jPanel_DMXSettings, gridBagConstraints);

      this.jPanel_MediaSettings.setMinimumSize(new Dimension(390, 70));
      this.jPanel_MediaSettings.setPreferredSize(new Dimension(390, 70));
      this.jPanel_MediaSettings.setRequestFocusEnabled(false);
      this.jPanel_MediaSettings.setLayout(new GridBagLayout());

      this.jLabel_MediaSettings.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_MediaSettings.setForeground(new Color(255, 102, 102));
      this.jLabel_MediaSettings.setHorizontalAlignment(0);
      this.jLabel_MediaSettings.setText(
            "Media Settings  (program restart required)");
      this.jLabel_MediaSettings.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_MediaSettings.add(this.jLabel_MediaSettings,
                                    gridBagConstraints);

      this.jLabel_MediaSettings_Buffer.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_MediaSettings_Buffer.setForeground(new Color(255, 102, 102));
      this.jLabel_MediaSettings_Buffer.setText("Media Rate");
      this.jLabel_MediaSettings_Buffer.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_MediaSettings.add(this.jLabel_MediaSettings_Buffer,
                                    gridBagConstraints);

      this.buttonGroup_MediaBuffer.add(this.jRadioButton_MediaBuffer_20);
      this.jRadioButton_MediaBuffer_20.setFont(new Font("Tahoma", 0, 14));
      this.jRadioButton_MediaBuffer_20.setForeground(new Color(255, 102, 102));
      // The media periods and their labels mirror the DMX options: 20, 40 and 50 ms, or 50, 25 and
      // 20 per second.
      this.jRadioButton_MediaBuffer_20.setText("20ms(50Hz)");
      this.jRadioButton_MediaBuffer_20.setToolTipText("");
      this.jRadioButton_MediaBuffer_20.setContentAreaFilled(false);
      this.jRadioButton_MediaBuffer_20.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jRadioButton_MediaBuffer_20ActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_MediaSettings.add(this.jRadioButton_MediaBuffer_20,
                                    gridBagConstraints);

      this.buttonGroup_MediaBuffer.add(this.jRadioButton_MediaBuffer_40);
      this.jRadioButton_MediaBuffer_40.setFont(new Font("Tahoma", 0, 14));
      this.jRadioButton_MediaBuffer_40.setForeground(new Color(255, 102, 204));
      this.jRadioButton_MediaBuffer_40.setText("40ms(25Hz)");
      this.jRadioButton_MediaBuffer_40.setToolTipText("");
      this.jRadioButton_MediaBuffer_40.setContentAreaFilled(false);
      this.jRadioButton_MediaBuffer_40.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jRadioButton_MediaBuffer_40ActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_MediaSettings.add(this.jRadioButton_MediaBuffer_40,
                                    gridBagConstraints);

      this.buttonGroup_MediaBuffer.add(this.jRadioButton_MediaBuffer_50);
      this.jRadioButton_MediaBuffer_50.setFont(new Font("Tahoma", 0, 14));
      this.jRadioButton_MediaBuffer_50.setForeground(new Color(255, 102, 102));
      this.jRadioButton_MediaBuffer_50.setText("50ms(20Hz)");
      this.jRadioButton_MediaBuffer_50.setToolTipText("");
      this.jRadioButton_MediaBuffer_50.setContentAreaFilled(false);
      this.jRadioButton_MediaBuffer_50.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jRadioButton_MediaBuffer_50ActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel_MediaSettings.add(this.jRadioButton_MediaBuffer_50,
                                    gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 15;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 1;
      gridBagConstraints.insets = new Insets(10, 5, 5, 5);
      this.jPanel_Content.add(this.jPanel_MediaSettings, gridBagConstraints);

      this.jLabel_SettingsAutomaticBackup.setFont(new Font("Tahoma", 0, 12));
      this.jLabel_SettingsAutomaticBackup.setHorizontalAlignment(0);
      this.jLabel_SettingsAutomaticBackup.setText("Automatic Backup");
      this.jLabel_SettingsAutomaticBackup.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      // The backup label was created after the media panel, but it lands at row 8 because gridy,
      // not the order of the add calls, sets its place.
      gridBagConstraints.gridy = 8;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel_Content.add(this.jLabel_SettingsAutomaticBackup,
                              gridBagConstraints);

      this.jCheckBox_AutomaticBackup.setFont(new Font("Tahoma", 0, 14));
      this.jCheckBox_AutomaticBackup.setText("switch on automatic backup");
      this.jCheckBox_AutomaticBackup.setToolTipText("");
      this.jCheckBox_AutomaticBackup.setActionCommand(
            "Mediaserver shut down when programs is closed");
      this.jCheckBox_AutomaticBackup.setContentAreaFilled(false);
      this.jCheckBox_AutomaticBackup.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jCheckBox_AutomaticBackupActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 9;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 2;
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      this.jPanel_Content.add(this.jCheckBox_AutomaticBackup,
                              gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = 1;
      // Only this panel has weight, so extra width and height from resizing go to the options area
      // rather than to the button bar.
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      this.getContentPane().add(this.jPanel_Content, gridBagConstraints);

      this.jPanel1.setLayout(new GridBagLayout());

      this.jLabel_ResizeFrame1.setToolTipText("");
      gridBagConstraints = new GridBagConstraints();
      // Column 2, anchored south-east, puts this label at the far right of the button bar.
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = 14;
      gridBagConstraints.weighty = 1.0;
      this.jPanel1.add(this.jLabel_ResizeFrame1, gridBagConstraints);

      // Icon-only 32 by 32 buttons; the zero icon-text gap and the equal minimum, preferred and
      // maximum sizes keep them square.
      this.jButton_Save1.setIcon(new ImageIcon(this.getClass().getResource(
            "/IconsPackage/Edit_OK.png")));
      this.jButton_Save1.setContentAreaFilled(false);
      this.jButton_Save1.setIconTextGap(0);
      this.jButton_Save1.setMaximumSize(new Dimension(32, 32));
      this.jButton_Save1.setMinimumSize(new Dimension(32, 32));
      this.jButton_Save1.setPreferredSize(new Dimension(32, 32));
      // A separate icon is shown while the button is pressed.
      this.jButton_Save1.setPressedIcon(new ImageIcon(this.getClass().getResource(
            "/IconsPackage/ButtonPressed.png")));
      this.jButton_Save1.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jButton_Save1ActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = 16;
      // weightx 1 on the Save column pushes Cancel and the label in column 2 to the right edge,
      // while Save stays at the south-west of its wide cell.
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel1.add(this.jButton_Save1, gridBagConstraints);

      this.jButton_Cancel.setIcon(new ImageIcon(this.getClass().getResource(
            "/IconsPackage/Edit_Cancel.png")));
      this.jButton_Cancel.setContentAreaFilled(false);
      this.jButton_Cancel.setIconTextGap(0);
      this.jButton_Cancel.setMaximumSize(new Dimension(32, 32));
      this.jButton_Cancel.setMinimumSize(new Dimension(32, 32));
      this.jButton_Cancel.setPreferredSize(new Dimension(32, 32));
      this.jButton_Cancel.setPressedIcon(new ImageIcon(this.getClass().getResource(
            "/IconsPackage/ButtonPressed.png")));
      this.jButton_Cancel.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            LiveShowInternalFrame_ProgramSettings.this.jButton_CancelActionPerformed(evt);
         }
      });

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = 14;
      gridBagConstraints.insets = new Insets(3, 3, 3, 3);
      this.jPanel1.add(this.jButton_Cancel, gridBagConstraints);

      // The button bar fills horizontally but has no vertical weight, so it keeps its own height
      // when the frame grows.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = 2;
      gridBagConstraints.weightx = 1.0;
      this.getContentPane().add(this.jPanel1, gridBagConstraints);

      // pack sizes the frame to the preferred sizes of its contents.
      this.pack();
   } //GEN-END:initComponents

   /**
    * Runs on every showing, so the widgets always start from the stored settings. Edits left over
    * from an earlier showing, and values changed elsewhere since then, are both reflected.
    */
   private void formComponentShown(ComponentEvent evt) { //GEN-FIRST:event_formComponentShown
      this.refresh();
      this.refreshGUI();
   } //GEN-LAST:event_formComponentShown

   /**
    * Copies every widget back into the program settings, then persists them and hides the frame.
    * The check-box values go to the desktop object and the two lengths become frame counts. The
    * sound-line count and the buffer periods go to static settings of SoundMixers, PlaySound,
    * PlayDMX and PlayMedia.
    */
   private void jButton_Save1ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jButton_Save1ActionPerformed
      LiveShowProjectDesktop.s_SelfReference.setProgramLoadLastProject(
            this.jCheckBox_LoadLastProject.isSelected());
      LiveShowProjectDesktop.s_SelfReference.setProgramStartLastProject(
            this.jCheckBox_StartLastProject.isSelected());
      LiveShowProjectDesktop.s_SelfReference.setProgramAutomaticSetupMouseRemote(
            this.jCheckBox_AutomaticSetupMouseRemote.isSelected());
      LiveShowProjectDesktop.s_SelfReference.setProgramShutdownTimelineEnd(
            this.jCheckBox_ShutdownTimelineEnd.isSelected());
      LiveShowProjectDesktop.s_SelfReference.setProgramShutdownMediaServers(
            this.jCheckBox_ShutdownMediaServers.isSelected());
      LiveShowProjectDesktop.s_SelfReference.setProgramAutomaticBackup(
            this.jCheckBox_AutomaticBackup.isSelected());

      // The text is converted to milliseconds and divided by LiveShowVIP.FRAMETIME to store a
      // frame count, and any fraction is truncated. For instance, at a frame time of 40 ms, 2010
      // ms stores 50 frames, and refresh later shows 2000 ms.
      long longMillis = TimeString.getMillisFromTimeString(
            this.jTextField_DefaultSceneBridge_Length.getText());
      LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE = (long)(longMillis/
            LiveShowVIP.FRAMETIME);

      longMillis = TimeString.getMillisFromTimeString(this.jTextField_DefaultObject_Length.
            getText());
      LiveShowObjectDescription.DEFAULTFRAMELENGTH = (long)(longMillis/
            LiveShowVIP.FRAMETIME);

      // Counts below SOUND_SOUNDLINES_COUNT_MIN or above SOUND_SOUNDLINES_COUNT_MAX are clamped to
      // that limit. If the text does not parse, the exception is caught and
      // SOUND_SOUNDLINES_COUNT_NEW keeps its previous value.
      try {
         int intSoundLines = Integer.parseInt(this.jTextField_SoundSettings_SoundLines.
                                              getText());

         if (intSoundLines < SoundMixers.SOUND_SOUNDLINES_COUNT_MIN) {
            intSoundLines = SoundMixers.SOUND_SOUNDLINES_COUNT_MIN;
         }
         if (intSoundLines > SoundMixers.SOUND_SOUNDLINES_COUNT_MAX) {
            intSoundLines = SoundMixers.SOUND_SOUNDLINES_COUNT_MAX;
         }
         SoundMixers.SOUND_SOUNDLINES_COUNT_NEW = intSoundLines;
      }
      catch (Exception e) {
      }

      // Only the selected button's period is written. If no button in a group is selected, that
      // player's period is left as it was.
      if (this.jRadioButton_SoundBuffer_50.isSelected()) {
         PlaySound.setNewBufferMilliseconds(50);
      }
      else if (this.jRadioButton_SoundBuffer_100.isSelected()) {
         PlaySound.setNewBufferMilliseconds(100);
      }
      else if (this.jRadioButton_SoundBuffer_120.isSelected()) {
         PlaySound.setNewBufferMilliseconds(120);
      }

      if (this.jRadioButton_DMXBuffer_20.isSelected()) {
         PlayDMX.setNewBufferMilliseconds(20);
      }
      else if (this.jRadioButton_DMXBuffer_40.isSelected()) {
         PlayDMX.setNewBufferMilliseconds(40);
      }
      else if (this.jRadioButton_DMXBuffer_50.isSelected()) {
         PlayDMX.setNewBufferMilliseconds(50);
      }

      if (this.jRadioButton_MediaBuffer_20.isSelected()) {
         PlayMedia.setNewBufferMilliseconds(20);
      }
      else if (this.jRadioButton_MediaBuffer_40.isSelected()) {
         PlayMedia.setNewBufferMilliseconds(40);
      }
      else if (this.jRadioButton_MediaBuffer_50.isSelected()) {
         PlayMedia.setNewBufferMilliseconds(50);
      }

      // Persistence runs after every setter above, so each writeIni call sees the new values. The
      // headings for sound, DMX and media state that those changes need a program restart.
      LiveShowProjectDesktop.s_SelfReference.writeIni();
      PlaySound.writeIni();
      PlayDMX.writeIni();
      PlayMedia.writeIni();

      // Hiding rather than disposing keeps the frame for reuse; the next showing reloads it
      // through formComponentShown.
      this.setVisible(false);
   } //GEN-LAST:event_jButton_Save1ActionPerformed

   /**
    * Discards edits by reloading the widgets from the stored settings, then recomputes the Save
    * state before hiding the frame.
    */
   private void jButton_CancelActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jButton_CancelActionPerformed
      this.refresh();
      this.refreshGUI();
      this.setVisible(false);
   } //GEN-LAST:event_jButton_CancelActionPerformed

   /**
    * Ticking or clearing this box changes whether the two dependent boxes below are enabled, so
    * refreshGUI recomputes their state, the colours and the Save button.
    */
   private void jCheckBox_LoadLastProjectActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jCheckBox_LoadLastProjectActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jCheckBox_LoadLastProjectActionPerformed

   private void jCheckBox_StartLastProjectActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jCheckBox_StartLastProjectActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jCheckBox_StartLastProjectActionPerformed

   /**
    * Each radio-button handler only reruns refreshGUI, so the Save button shows whether the choice
    * now differs from the stored period.
    */
   private void jRadioButton_SoundBuffer_50ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButton_SoundBuffer_50ActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jRadioButton_SoundBuffer_50ActionPerformed

   private void jRadioButton_SoundBuffer_100ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButton_SoundBuffer_100ActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jRadioButton_SoundBuffer_100ActionPerformed

   private void jRadioButton_SoundBuffer_120ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButton_SoundBuffer_120ActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jRadioButton_SoundBuffer_120ActionPerformed

   private void jRadioButton_DMXBuffer_20ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButton_DMXBuffer_20ActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jRadioButton_DMXBuffer_20ActionPerformed

   private void jRadioButton_DMXBuffer_40ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButton_DMXBuffer_40ActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jRadioButton_DMXBuffer_40ActionPerformed

   private void jRadioButton_DMXBuffer_50ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButton_DMXBuffer_50ActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jRadioButton_DMXBuffer_50ActionPerformed

   private void jRadioButton_MediaBuffer_20ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButton_MediaBuffer_20ActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jRadioButton_MediaBuffer_20ActionPerformed

   private void jRadioButton_MediaBuffer_40ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButton_MediaBuffer_40ActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jRadioButton_MediaBuffer_40ActionPerformed

   private void jRadioButton_MediaBuffer_50ActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jRadioButton_MediaBuffer_50ActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jRadioButton_MediaBuffer_50ActionPerformed

   /**
    * Reruns refreshGUI, which colours the box orange when ticked and rechecks whether Save should
    * be enabled.
    */
   private void jCheckBox_ShutdownTimelineEndActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jCheckBox_ShutdownTimelineEndActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jCheckBox_ShutdownTimelineEndActionPerformed

   private void jCheckBox_ShutdownMediaServersActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jCheckBox_ShutdownMediaServersActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jCheckBox_ShutdownMediaServersActionPerformed

   private void jCheckBox_AutomaticSetupMouseRemoteActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jCheckBox_AutomaticSetupMouseRemoteActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jCheckBox_AutomaticSetupMouseRemoteActionPerformed

   private void jCheckBox_AutomaticBackupActionPerformed(ActionEvent evt) { //GEN-FIRST:event_jCheckBox_AutomaticBackupActionPerformed
      this.refreshGUI();
   } //GEN-LAST:event_jCheckBox_AutomaticBackupActionPerformed

   /**
    * refreshGUI also clamps and rewrites the sound-line text, so leaving the field tidies what was
    * typed.
    */
   private void jTextField_SoundSettings_SoundLinesFocusLost(FocusEvent evt) { //GEN-FIRST:event_jTextField_SoundSettings_SoundLinesFocusLost
      this.refreshGUI();
   } //GEN-LAST:event_jTextField_SoundSettings_SoundLinesFocusLost

   /**
    * Only Enter triggers the check; other keystrokes do not rerun refreshGUI.
    */
   private void jTextField_SoundSettings_SoundLinesKeyPressed(KeyEvent evt) { //GEN-FIRST:event_jTextField_SoundSettings_SoundLinesKeyPressed
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
         this.refreshGUI();
      }
   } //GEN-LAST:event_jTextField_SoundSettings_SoundLinesKeyPressed

   /**
    * Runs after initComponents because it attaches popups, listeners and document filters to
    * widgets that must already exist. The popup menu from PopUpToolTip.getSelfReference is set on
    * every option check box and text field.
    */
   private void initComponentsFurther() {
      // Gives the JLabel_ResizeFrame this frame as its container.
      this.jLabel_ResizeFrame1.setContainer(this);
      this.jCheckBox_LoadLastProject.setComponentPopupMenu(PopUpToolTip.
            getSelfReference());
      this.jCheckBox_StartLastProject.setComponentPopupMenu(PopUpToolTip.
            getSelfReference());
      this.jCheckBox_ShutdownTimelineEnd.setComponentPopupMenu(PopUpToolTip.
            getSelfReference());
      this.jCheckBox_ShutdownMediaServers.setComponentPopupMenu(PopUpToolTip.
            getSelfReference());
      this.jCheckBox_AutomaticSetupMouseRemote.setComponentPopupMenu(PopUpToolTip.
            getSelfReference());
      this.jCheckBox_AutomaticBackup.setComponentPopupMenu(PopUpToolTip.
            getSelfReference());

      m_KeyAdapter = new KeyAdapter() {
         long longValue;

         public void keyPressed(KeyEvent evt) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
               correctText(evt.getSource());
            }
         }
      };

      m_FocusListener = new FocusListener() {
         public void focusGained(FocusEvent evt) {
         }

         public void focusLost(FocusEvent evt) {
            correctText(evt.getSource());
         }
      };

      // the filters install themselves on the given text fields
      TimeString.DocumentFilter_TimeString o_DocumentFilter_TimeString = new TimeString.DocumentFilter_TimeString(this.
            jTextField_DefaultSceneBridge_Length);

      o_DocumentFilter_TimeString = new TimeString.DocumentFilter_TimeString(this.
            jTextField_DefaultObject_Length);

      // Both time fields share one key listener and one focus listener; correctText tells them
      // apart by comparing the event source.
      this.jTextField_DefaultSceneBridge_Length.addKeyListener(m_KeyAdapter);
      this.jTextField_DefaultObject_Length.addKeyListener(m_KeyAdapter);

      this.jTextField_DefaultSceneBridge_Length.addFocusListener(
            m_FocusListener);
      this.jTextField_DefaultObject_Length.addFocusListener(m_FocusListener);

      this.jTextField_DefaultSceneBridge_Length.setComponentPopupMenu(
            PopUpToolTip.getSelfReference());
      this.jTextField_DefaultObject_Length.setComponentPopupMenu(PopUpToolTip.
            getSelfReference());

      // The integer filter is set to disallow empty strings and negative numbers. The range limits
      // are applied separately, by the clamps in refreshGUI and Save.
      DocumentFilter_Integer o_DocumentFilter_Integer = new DocumentFilter_Integer(this.
            jTextField_SoundSettings_SoundLines);

      o_DocumentFilter_Integer.setAllowEmptyString(false);
      o_DocumentFilter_Integer.setAllowNegativeNumbers(false);

      this.jTextField_SoundSettings_SoundLines.setComponentPopupMenu(
            PopUpToolTip.getSelfReference());

      // Builds the hint label text from the SoundMixers limits; with limits of 1 and 32 it reads
      // (1 ... 32).
      StringBuffer o_StringBuffer = new StringBuffer();

      o_StringBuffer.append("(");
      o_StringBuffer.append(String.valueOf(SoundMixers.
                                           SOUND_SOUNDLINES_COUNT_MIN));
      o_StringBuffer.append(" ... ");
      o_StringBuffer.append(String.valueOf(SoundMixers.
                                           SOUND_SOUNDLINES_COUNT_MAX));
      o_StringBuffer.append(")");
      this.jLabel_SoundLines_Comment.setText(o_StringBuffer.toString());
   }

   /**
    * All three DocumentListener callbacks funnel into changedText.
    */
   public void insertUpdate(DocumentEvent e) {
      this.changedText(e);
   }

   public void removeUpdate(DocumentEvent e) {
      this.changedText(e);
   }

   public void changedUpdate(DocumentEvent e) {
      this.changedText(e);
   }

   /**
    * Ignores document events while m_InternalChange is set. This keeps the loads done by refresh
    * from starting a comparison against widgets that are only partly loaded.
    */
   private void changedText(DocumentEvent e) {
      if (this.m_InternalChange == false) {
         this.refreshGUI();
      }
   }

   /**
    * Tidies a time field by parsing its text to milliseconds and formatting it back, so odd input
    * is shown in the form getTimeStringFromMillis produces before refreshGUI compares it. A null
    * source returns without any refresh. A source that is neither time field skips the rewrite but
    * still refreshes.
    */
   private void correctText(Object p_Source) {
      if (p_Source == null) {
         return;
      }

      if (p_Source == this.jTextField_DefaultSceneBridge_Length) {
         long longValue = TimeString.getMillisFromTimeString(this.
               jTextField_DefaultSceneBridge_Length.getText());

         this.jTextField_DefaultSceneBridge_Length.setText(TimeString.
               getTimeStringFromMillis(longValue));
      }
      else if (p_Source == this.jTextField_DefaultObject_Length) {
         long longValue = TimeString.getMillisFromTimeString(this.
               jTextField_DefaultObject_Length.getText());

         this.jTextField_DefaultObject_Length.setText(TimeString.
               getTimeStringFromMillis(longValue));
      }
      this.refreshGUI();
   }

   /**
    * Loads every widget from the stored settings. Check boxes come from the desktop object, and
    * lengths come from frame counts converted back to milliseconds. The sound-line count and
    * buffer periods come from the pending values held by SoundMixers and the players.
    */
   private void refresh() {
      this.m_InternalChange = true;

      // Each if/else here amounts to setSelected with the getter's result.
      if (LiveShowProjectDesktop.s_SelfReference.getProgramLoadLastProject()) {
         this.jCheckBox_LoadLastProject.setSelected(true);
      }
      else {
         this.jCheckBox_LoadLastProject.setSelected(false);
      }

      if (LiveShowProjectDesktop.s_SelfReference.getProgramStartLastProject()) {
         this.jCheckBox_StartLastProject.setSelected(true);
      }
      else {
         this.jCheckBox_StartLastProject.setSelected(false);
      }

      if (LiveShowProjectDesktop.s_SelfReference.
          getProgramAutomaticSetupMouseRemote()) {
         this.jCheckBox_AutomaticSetupMouseRemote.setSelected(true);
      }
      else {
         this.jCheckBox_AutomaticSetupMouseRemote.setSelected(false);
      }

      if (LiveShowProjectDesktop.s_SelfReference.
          getProgramShutdownMediaServers()) {
         this.jCheckBox_ShutdownMediaServers.setSelected(true);
      }
      else {
         this.jCheckBox_ShutdownMediaServers.setSelected(false);
      }

      if (LiveShowProjectDesktop.s_SelfReference.
          getProgramShutdownTimelineEnd()) {
         this.jCheckBox_ShutdownTimelineEnd.setSelected(true);
      }
      else {
         this.jCheckBox_ShutdownTimelineEnd.setSelected(false);
      }

      if (LiveShowProjectDesktop.s_SelfReference.
          getProgramAutomaticBackup()) {
         this.jCheckBox_AutomaticBackup.setSelected(true);
      }
      else {
         this.jCheckBox_AutomaticBackup.setSelected(false);
      }

      // Frame count times FRAMETIME gives milliseconds, the reverse of the division in Save. The
      // cast drops any fraction before formatting.
      this.jTextField_DefaultSceneBridge_Length.setText(TimeString.
            getTimeStringFromMillis((long) (LiveShowSceneBridge.
                                       DEFAULTFRAMELENGTHSCENEBRIDGE * LiveShowVIP.
                                       FRAMETIME)));
      this.jTextField_DefaultObject_Length.setText(TimeString.
            getTimeStringFromMillis((long) (LiveShowObjectDescription.
                                       DEFAULTFRAMELENGTH *
                                       LiveShowVIP.FRAMETIME)));
      // Shows SOUND_SOUNDLINES_COUNT_NEW, the same value that Save writes and refreshGUI compares
      // against.
      this.jTextField_SoundSettings_SoundLines.setText(String.valueOf(
            SoundMixers.SOUND_SOUNDLINES_COUNT_NEW));

      // Selecting a grouped button also clears the others in its group, so one setSelected(true)
      // per player is enough.
      int intBufferSize = PlaySound.getNewBufferMilliseconds();

      switch (intBufferSize) {
         case 50:
            this.jRadioButton_SoundBuffer_50.setSelected(true);
            break;

         case 100:
            this.jRadioButton_SoundBuffer_100.setSelected(true);
            break;

         case 120:
            this.jRadioButton_SoundBuffer_120.setSelected(true);

         default:
            this.jRadioButton_SoundBuffer_50.setSelected(false);
            this.jRadioButton_SoundBuffer_100.setSelected(false);
            this.jRadioButton_SoundBuffer_120.setSelected(false);
            break;
      }

      intBufferSize = PlayDMX.getNewBufferMilliseconds();

      // A stored DMX period of 20, 40 or 50 ms selects its button; any other value takes the
      // default branch.
      switch (intBufferSize) {
         case 20:
            this.jRadioButton_DMXBuffer_20.setSelected(true);
            break;

         case 40:
            this.jRadioButton_DMXBuffer_40.setSelected(true);
            break;

         case 50:
            this.jRadioButton_DMXBuffer_50.setSelected(true);
            break;

         default:
            this.jRadioButton_DMXBuffer_20.setSelected(false);
            this.jRadioButton_DMXBuffer_40.setSelected(false);
            this.jRadioButton_DMXBuffer_50.setSelected(false);
            break;
      }

      // Same mapping for the media player's periods of 20, 40 and 50 ms.
      intBufferSize = PlayMedia.getNewBufferMilliseconds();

      switch (intBufferSize) {
         case 20:
            this.jRadioButton_MediaBuffer_20.setSelected(true);
            break;

         case 40:
            this.jRadioButton_MediaBuffer_40.setSelected(true);
            break;

         case 50:
            this.jRadioButton_MediaBuffer_50.setSelected(true);
            break;

         default:
            this.jRadioButton_MediaBuffer_20.setSelected(false);
            this.jRadioButton_MediaBuffer_40.setSelected(false);
            this.jRadioButton_MediaBuffer_50.setSelected(false);
            break;
      }

      this.m_InternalChange = false;
   }

   /**
    * Compares each widget with the stored value it would overwrite on Save, and enables Save only
    * when at least one differs. Along the way it colours ticked boxes orange, enables the two
    * dependent start options only while load-last-project is ticked, and clamps the sound-line
    * text. Stored values are read fresh on each call rather than cached.
    */
   private void refreshGUI() {
      boolean boolChanged = false;

      // Any single mismatch is enough; boolChanged is never reset to false once set.
      if (LiveShowProjectDesktop.s_SelfReference.getProgramLoadLastProject() !=
          this.jCheckBox_LoadLastProject.isSelected()) {
         boolChanged = true;
      }

      if (LiveShowProjectDesktop.s_SelfReference.getProgramStartLastProject() !=
          this.jCheckBox_StartLastProject.isSelected()) {
         boolChanged = true;
      }

      if (LiveShowProjectDesktop.s_SelfReference.
          getProgramAutomaticSetupMouseRemote() !=
          this.jCheckBox_AutomaticSetupMouseRemote.isSelected()) {
         boolChanged = true;
      }

      // The start-last-project and mouse-remote boxes are enabled only while the load box is
      // ticked, and are greyed out otherwise. Their ticks are kept, still count in the comparisons
      // above, and are still written by Save.
      if (this.jCheckBox_LoadLastProject.isSelected()) {
         this.jCheckBox_LoadLastProject.setForeground(Color.ORANGE);

         this.jCheckBox_StartLastProject.setEnabled(true);
         if (this.jCheckBox_StartLastProject.isSelected()) {
            this.jCheckBox_StartLastProject.setForeground(Color.ORANGE);
         }
         else {
            this.jCheckBox_StartLastProject.
                  setForeground(UIManager.getColor("CheckBox.foreground"));
         }

         this.jCheckBox_AutomaticSetupMouseRemote.setEnabled(true);
         if (this.jCheckBox_AutomaticSetupMouseRemote.isSelected()) {
            this.jCheckBox_AutomaticSetupMouseRemote.setForeground(Color.ORANGE);
         }
         else {
            this.jCheckBox_AutomaticSetupMouseRemote.
                  setForeground(UIManager.getColor("CheckBox.foreground"));
         }
      }
      else {
         this.jCheckBox_LoadLastProject.
               setForeground(UIManager.getColor("CheckBox.foreground"));

         this.jCheckBox_StartLastProject.setEnabled(false);
         this.jCheckBox_StartLastProject.
               setForeground(UIManager.getColor("Label.disabledforeground"));

         this.jCheckBox_AutomaticSetupMouseRemote.setEnabled(false);
         this.jCheckBox_AutomaticSetupMouseRemote.
               setForeground(UIManager.getColor("CheckBox.disabledforeground"));
      }

      // The closing and backup options have no dependent boxes; each is only compared and
      // coloured.
      if (LiveShowProjectDesktop.s_SelfReference.getProgramShutdownTimelineEnd() !=
          this.jCheckBox_ShutdownTimelineEnd.isSelected()) {
         boolChanged = true;
      }

      if (this.jCheckBox_ShutdownTimelineEnd.isSelected()) {
         this.jCheckBox_ShutdownTimelineEnd.setForeground(Color.ORANGE);
      }
      else {
         this.jCheckBox_ShutdownTimelineEnd.
               setForeground(UIManager.getColor("CheckBox.foreground"));
      }

      if (LiveShowProjectDesktop.s_SelfReference.
          getProgramShutdownMediaServers() !=
          this.jCheckBox_ShutdownMediaServers.isSelected()) {
         boolChanged = true;
      }

      if (this.jCheckBox_ShutdownMediaServers.isSelected()) {
         this.jCheckBox_ShutdownMediaServers.setForeground(Color.ORANGE);
      }
      else {
         this.jCheckBox_ShutdownMediaServers.
               setForeground(UIManager.getColor("CheckBox.foreground"));
      }

      if (LiveShowProjectDesktop.s_SelfReference.
          getProgramAutomaticBackup() !=
          this.jCheckBox_AutomaticBackup.isSelected()) {
         boolChanged = true;
      }

      if (this.jCheckBox_AutomaticBackup.isSelected()) {
         this.jCheckBox_AutomaticBackup.setForeground(Color.ORANGE);
      }
      else {
         this.jCheckBox_AutomaticBackup.
               setForeground(UIManager.getColor("CheckBox.foreground"));
      }

      // Lengths are compared in milliseconds against frame count times FRAMETIME. Text that is not
      // a whole number of frames therefore never matches the stored value: at 40 ms per frame,
      // 2010 ms against a stored 50 frames keeps Save enabled.
      long longMillis = TimeString.getMillisFromTimeString(this.
            jTextField_DefaultSceneBridge_Length.getText());

      if (longMillis != (long) (LiveShowSceneBridge.
                                DEFAULTFRAMELENGTHSCENEBRIDGE *
                                LiveShowVIP.FRAMETIME)) {
         boolChanged = true;
      }

      longMillis = TimeString.getMillisFromTimeString(this.
            jTextField_DefaultObject_Length.getText());
      if (longMillis != (long) (LiveShowObjectDescription.DEFAULTFRAMELENGTH *
                                LiveShowVIP.FRAMETIME)) {
         boolChanged = true;
      }

      // Parses and clamps the typed count as Save does, and falls back to the stored count when
      // the text does not parse. The result is written back into the field, so with a maximum of
      // 32, typing 50 and pressing Enter shows 32.
      int intSoundLines = 0;

      try {
         intSoundLines = Integer.parseInt(this.jTextField_SoundSettings_SoundLines.
                                          getText());
         if (intSoundLines < SoundMixers.SOUND_SOUNDLINES_COUNT_MIN) {
            intSoundLines = SoundMixers.SOUND_SOUNDLINES_COUNT_MIN;
         }
         if (intSoundLines > SoundMixers.SOUND_SOUNDLINES_COUNT_MAX) {
            intSoundLines = SoundMixers.SOUND_SOUNDLINES_COUNT_MAX;
         }
      }
      catch (Exception e) {
         intSoundLines = SoundMixers.SOUND_SOUNDLINES_COUNT_NEW;
      }
      if (SoundMixers.SOUND_SOUNDLINES_COUNT_NEW != intSoundLines) {
         boolChanged = true;
      }
      this.jTextField_SoundSettings_SoundLines.setText(String.valueOf(
            intSoundLines));

      // Each group's comparison checks only its selected button; a group with no selection counts
      // as unchanged.
      if (this.jRadioButton_SoundBuffer_50.isSelected()) {
         if (PlaySound.getNewBufferMilliseconds() != 50) {
            boolChanged = true;
         }
      }
      else if (this.jRadioButton_SoundBuffer_100.isSelected()) {
         if (PlaySound.getNewBufferMilliseconds() != 100) {
            boolChanged = true;
         }
      }
      else if (this.jRadioButton_SoundBuffer_120.isSelected()) {
         if (PlaySound.getNewBufferMilliseconds() != 120) {
            boolChanged = true;
         }
      }

      if (this.jRadioButton_DMXBuffer_20.isSelected()) {
         if (PlayDMX.getNewBufferMilliseconds() != 20) {
            boolChanged = true;
         }
      }
      else if (this.jRadioButton_DMXBuffer_40.isSelected()) {
         if (PlayDMX.getNewBufferMilliseconds() != 40) {
            boolChanged = true;
         }
      }
      else if (this.jRadioButton_DMXBuffer_50.isSelected()) {
         if (PlayDMX.getNewBufferMilliseconds() != 50) {
            boolChanged = true;
         }
      }

      if (this.jRadioButton_MediaBuffer_20.isSelected()) {
         if (PlayMedia.getNewBufferMilliseconds() != 20) {
            boolChanged = true;
         }
      }
      else if (this.jRadioButton_MediaBuffer_40.isSelected()) {
         if (PlayMedia.getNewBufferMilliseconds() != 40) {
            boolChanged = true;
         }
      }
      else if (this.jRadioButton_MediaBuffer_50.isSelected()) {
         if (PlayMedia.getNewBufferMilliseconds() != 50) {
            boolChanged = true;
         }
      }

      // Amounts to setEnabled(boolChanged); Save stays disabled while every widget matches the
      // stored settings.
      if (boolChanged) {
         this.jButton_Save1.setEnabled(true);
      }
      else {
         this.jButton_Save1.setEnabled(false);
      }
   }
}
