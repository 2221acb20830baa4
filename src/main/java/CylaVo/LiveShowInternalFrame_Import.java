/*
 * Keeps the chosen file, its description, a not-readable flag and the import position, and refresh
 * is the one place that pushes them into the controls. chooseProject ends in refresh, as does
 * importProject when the file can no longer be read; frame activation, being shown and every
 * position click call it too, so the enabled cursor positions follow whether the open project's
 * timelines exist. A successful import checks the file again, hides the frame and hands JobHandler
 * a Runnable that calls the desktop's loadProject and then writeIni. The constructor order matters
 * because refresh reads both the members and the controls.
 */
package CylaVo;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShow_ImportDescription;

import MainPackage.LiveShowProjectDesktop;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.JobHandler;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * Import dialog: the user chooses a project file, sees what it holds (name, remark and the
 * statistic stored with it) and where its timeline content goes into the open project, then the
 * desktop loads it as an import. The import position is the value the desktop's loadProject reads
 * from the import description.
 */
public class LiveShowInternalFrame_Import extends javax.swing.JInternalFrame
	{
	// Import positions as LiveShowProjectDesktop.loadProject reads them.
	private static final int IMPORTPOSITION_KEEPFRAMES   = 0;
	/**
	 * Each value is only ever held in m_ImportPosition and passed on unchanged through the import
	 * description.
	 */
	private static final int IMPORTPOSITION_SOUNDCURSOR  = 1;
	private static final int IMPORTPOSITION_DMXCURSOR    = 2;
	private static final int IMPORTPOSITION_MEDIACURSOR  = 3;
	/**
	 * Appending has its own value, apart from the cursor positions, and is always offered.
	 */
	private static final int IMPORTPOSITION_APPENDATEND  = 10;
	
	/**
	 * Shown in the content label instead of a project summary, depending on
	 * m_ImportFileNotReadable.
	 */
	@LiveLanguageString public static String PROJECTFILE_NOTREADABLE = "The project file cannot be read.";
	@LiveLanguageString public static String PROJECTFILE_NONE        = "No project chosen.";
	
	/**
	 * The project file chosen last; null until a readable one is chosen.
	 */
	private File                       m_ImportFile;
	/**
	 * Description read from m_ImportFile, only shown here; the import reads the file again.
	 */
	private LiveShowProjectDescription m_LiveShowProjectDescription_Import;
	/**
	 * True after the last chosen or re-checked file failed the description check; picks which
	 * message refresh shows.
	 */
	private boolean                    m_ImportFileNotReadable;
	/**
	 * One of the IMPORTPOSITION values; starts at keeping frames, matching the radio button
	 * preselected in initComponents.
	 */
	private int                        m_ImportPosition;
	
	public LiveShowInternalFrame_Import()
		{
		// Members first, then controls, then refresh, which needs both; the language listener
		// comes last, on the finished frame.
		initMembers();
		
		initComponents();
		
		initComponentsFurther();
		
		refresh();
		
		LiveLanguage.addLanguageListener(this, null);
		}
	
	private void initMembers()
		{
		// No file and no error, so refresh first shows the "no project chosen" text.
		m_ImportFile                        = null;
		m_LiveShowProjectDescription_Import = null;
		m_ImportFileNotReadable             = false;
		m_ImportPosition                    = IMPORTPOSITION_KEEPFRAMES;
		}
	
  private void initComponentsFurther()
  	{
    // Every control shares the one popup menu from PopUpToolTip.
    jButton_ChooseProject.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_ProjectFile.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    
    jRadioButton_KeepFrames  .setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_SoundCursor .setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_DMXCursor   .setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_MediaCursor .setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_AppendAtEnd .setComponentPopupMenu(PopUpToolTip.getSelfReference());
  	
    jButton_Import.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_Cancel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
  	}
  
	/**
	 * Grid of the import panel: row 0 the project file with its choose button, row 1 what the
	 * project holds, row 2 a separator, row 3 the position label and rows 4 to 8 the positions.
	 */
	private void initComponents() 
		{
  	// Controls are created before any is configured, since later setup puts them into panels and a
  	// button group.
  	buttonGroup_ImportPosition = new javax.swing.ButtonGroup();
  	jPanel_Content = new javax.swing.JPanel();
  	jPanel_Import = new javax.swing.JPanel();
  	jLabel_Project = new javax.swing.JLabel();
  	jTextField_ProjectFile = new javax.swing.JTextField();
  	jButton_ChooseProject = new javax.swing.JButton();
  	jLabel_ProjectContent = new javax.swing.JLabel();
  	jSeparator1 = new javax.swing.JSeparator();
  	jLabel_ImportPosition = new javax.swing.JLabel();
  	jRadioButton_KeepFrames = new javax.swing.JRadioButton();
  	jRadioButton_SoundCursor = new javax.swing.JRadioButton();
  	jRadioButton_DMXCursor = new javax.swing.JRadioButton();
  	jRadioButton_MediaCursor = new javax.swing.JRadioButton();
  	jRadioButton_AppendAtEnd = new javax.swing.JRadioButton();
  	jButton_Import = new javax.swing.JButton();
  	jButton_Cancel = new javax.swing.JButton();

  	setClosable(true);
  	setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
  	setResizable(true);
  	setTitle("Import");
  	setToolTipText("");
  	setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_ProjectImport.png")));
  	// pack at the end lays the frame out at the preferred 500 by 500; it may be resized down to
  	// 400 by 300.
  	setMinimumSize(new java.awt.Dimension(400, 300));
  	setPreferredSize(new java.awt.Dimension(500, 500));
  	// Only activation is handled; it refreshes because the open project may have changed while
  	// another frame was active.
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
  	// Showing the frame again also refreshes, so a hidden and reopened dialog shows current state.
  	this.addComponentListener(new java.awt.event.ComponentAdapter() {
  		public void componentShown(java.awt.event.ComponentEvent evt) {
  			formComponentShown(evt);
  		}
  	});
  	getContentPane().setLayout(new java.awt.GridBagLayout());

  	jPanel_Content.setLayout(new java.awt.GridBagLayout());

  	// A small minimum lets the import panel shrink with the frame instead of pushing the buttons
  	// out.
  	jPanel_Import.setMinimumSize(new java.awt.Dimension(50, 50));
  	jPanel_Import.setPreferredSize(new java.awt.Dimension(200, 100));
  	jPanel_Import.setLayout(new java.awt.GridBagLayout());

  	jLabel_Project.setText("Project");
  	jLabel_Project.setToolTipText("");
  	GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Import.add(jLabel_Project, gridBagConstraints);

  	// Read-only: only refresh fills it, with the chosen file's absolute path or nothing.
  	jTextField_ProjectFile.setEditable(false);
  	jTextField_ProjectFile.setToolTipText("");
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 0;
  	// The path field takes all extra width of row 0; the choose button keeps its 32 by 32 size.
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Import.add(jTextField_ProjectFile, gridBagConstraints);

  	jButton_ChooseProject.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/File_Load.png")));
  	jButton_ChooseProject.setToolTipText("Choose the project to import");
  	// Icon-only button: no filled area and no gap to text.
  	jButton_ChooseProject.setContentAreaFilled(false);
  	jButton_ChooseProject.setIconTextGap(0);
  	jButton_ChooseProject.setMaximumSize(new java.awt.Dimension(32, 32));
  	jButton_ChooseProject.setMinimumSize(new java.awt.Dimension(32, 32));
  	jButton_ChooseProject.setPreferredSize(new java.awt.Dimension(32, 32));
  	jButton_ChooseProject.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
  	jButton_ChooseProject.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jButton_ChooseProjectActionPerformed(evt);
  		}
  	});
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 2;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Import.add(jButton_ChooseProject, gridBagConstraints);

  	// Placeholder until refresh in the constructor replaces it.
  	jLabel_ProjectContent.setText("-");
  	// Top alignment keeps multi-line html at the top of a cell that gets all extra height.
  	jLabel_ProjectContent.setVerticalAlignment(javax.swing.SwingConstants.TOP);
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 1;
  	// The summary spans the path and button columns and, with both weights at 1, takes the free
  	// space of the panel.
  	gridBagConstraints.gridwidth = 2;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Import.add(jLabel_ProjectContent, gridBagConstraints);

  	// The separator spans all three columns between the project and the position rows.
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 2;
  	gridBagConstraints.gridwidth = 3;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	jPanel_Import.add(jSeparator1, gridBagConstraints);

  	jLabel_ImportPosition.setText("Position");
  	jLabel_ImportPosition.setToolTipText("");
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 3;
  	gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Import.add(jLabel_ImportPosition, gridBagConstraints);

  	// The button group keeps the import positions mutually exclusive.
  	buttonGroup_ImportPosition.add(jRadioButton_KeepFrames);
  	// Preselected to match the initial m_ImportPosition; refresh sets the selection from the
  	// member afterwards.
  	jRadioButton_KeepFrames.setSelected(true);
  	jRadioButton_KeepFrames.setText("Keep the original position");
  	jRadioButton_KeepFrames.setToolTipText("");
  	jRadioButton_KeepFrames.setOpaque(false);
  	// All five radio buttons share one handler, which reads the group's selection.
  	jRadioButton_KeepFrames.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jRadioButton_ImportPositionActionPerformed(evt);
  		}
  	});
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	// Radio buttons sit in column 1, spanning two columns, under the label in column 0.
  	gridBagConstraints.gridy = 4;
  	gridBagConstraints.gridwidth = 2;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Import.add(jRadioButton_KeepFrames, gridBagConstraints);

  	buttonGroup_ImportPosition.add(jRadioButton_SoundCursor);
  	jRadioButton_SoundCursor.setText("Start at the sound cursor");
  	jRadioButton_SoundCursor.setToolTipText("");
  	jRadioButton_SoundCursor.setOpaque(false);
  	jRadioButton_SoundCursor.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jRadioButton_ImportPositionActionPerformed(evt);
  		}
  	});
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 5;
  	gridBagConstraints.gridwidth = 2;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Import.add(jRadioButton_SoundCursor, gridBagConstraints);

  	buttonGroup_ImportPosition.add(jRadioButton_DMXCursor);
  	jRadioButton_DMXCursor.setText("Start at the DMX cursor");
  	jRadioButton_DMXCursor.setToolTipText("");
  	jRadioButton_DMXCursor.setOpaque(false);
  	jRadioButton_DMXCursor.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jRadioButton_ImportPositionActionPerformed(evt);
  		}
  	});
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 6;
  	gridBagConstraints.gridwidth = 2;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Import.add(jRadioButton_DMXCursor, gridBagConstraints);

  	buttonGroup_ImportPosition.add(jRadioButton_MediaCursor);
  	jRadioButton_MediaCursor.setText("Start at the media cursor");
  	jRadioButton_MediaCursor.setToolTipText("");
  	jRadioButton_MediaCursor.setOpaque(false);
  	jRadioButton_MediaCursor.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jRadioButton_ImportPositionActionPerformed(evt);
  		}
  	});
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 7;
  	gridBagConstraints.gridwidth = 2;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Import.add(jRadioButton_MediaCursor, gridBagConstraints);

  	buttonGroup_ImportPosition.add(jRadioButton_AppendAtEnd);
  	jRadioButton_AppendAtEnd.setText("Append at the end of the project");
  	jRadioButton_AppendAtEnd.setToolTipText("");
  	jRadioButton_AppendAtEnd.setOpaque(false);
  	jRadioButton_AppendAtEnd.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jRadioButton_ImportPositionActionPerformed(evt);
  		}
  	});
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 8;
  	gridBagConstraints.gridwidth = 2;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Import.add(jRadioButton_AppendAtEnd, gridBagConstraints);

  	// The import panel spans both columns of the content panel, above the import and cancel
  	// buttons.
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.gridwidth = 2;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Content.add(jPanel_Import, gridBagConstraints);

  	jButton_Import.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_OK.png")));
  	jButton_Import.setContentAreaFilled(false);
  	jButton_Import.setIconTextGap(0);
  	jButton_Import.setMaximumSize(new java.awt.Dimension(32, 32));
  	jButton_Import.setMinimumSize(new java.awt.Dimension(32, 32));
  	jButton_Import.setPreferredSize(new java.awt.Dimension(32, 32));
  	jButton_Import.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
  	jButton_Import.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jButton_ImportActionPerformed(evt);
  		}
  	});
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 1;
  	gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	// The import button is anchored left in column 0; with equal weights the cancel button sits at
  	// the right of column 1.
  	jPanel_Content.add(jButton_Import, gridBagConstraints);

  	jButton_Cancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Cancel.png")));
  	jButton_Cancel.setContentAreaFilled(false);
  	jButton_Cancel.setIconTextGap(0);
  	jButton_Cancel.setMaximumSize(new java.awt.Dimension(32, 32));
  	jButton_Cancel.setMinimumSize(new java.awt.Dimension(32, 32));
  	jButton_Cancel.setPreferredSize(new java.awt.Dimension(32, 32));
  	jButton_Cancel.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
  	jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jButton_CancelActionPerformed(evt);
  		}
  	});
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 1;
  	gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Content.add(jButton_Cancel, gridBagConstraints);

  	// The content panel fills the whole frame in both directions.
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
  	getContentPane().add(jPanel_Content, gridBagConstraints);

  	pack();
  	}

  private void jButton_ChooseProjectActionPerformed(ActionEvent evt) 
  	{
  	chooseProject();
  	}

  private void jButton_ImportActionPerformed(ActionEvent evt) 
  	{
  	importProject();
  	}

  private void jButton_CancelActionPerformed(ActionEvent evt) 
  	{
  	// Cancel only hides the frame; the chosen file and position stay for the next opening.
  	setVisible(false);
  	}

  /**
   * All five radio buttons come here; the selected one gives the position.
   */
  private void jRadioButton_ImportPositionActionPerformed(ActionEvent evt) 
  	{
  	// The else-if chain stops at the first selected button, and with no button selected the
  	// position stays as it was.
  	if (jRadioButton_KeepFrames.isSelected())       m_ImportPosition = IMPORTPOSITION_KEEPFRAMES;
  	else if (jRadioButton_SoundCursor.isSelected()) m_ImportPosition = IMPORTPOSITION_SOUNDCURSOR;
  	else if (jRadioButton_DMXCursor.isSelected())   m_ImportPosition = IMPORTPOSITION_DMXCURSOR;
  	else if (jRadioButton_MediaCursor.isSelected()) m_ImportPosition = IMPORTPOSITION_MEDIACURSOR;
  	else if (jRadioButton_AppendAtEnd.isSelected()) m_ImportPosition = IMPORTPOSITION_APPENDATEND;
  	// Refresh keeps the import button and fallbacks in line with the new position.
  	refresh();
  	}

  private void formComponentShown(java.awt.event.ComponentEvent evt) 
  	{
  	// Showing alone does not activate the frame, so this refresh is needed besides the activation
  	// one.
  	refresh();
  	}

  /**
   * The open project or its timelines may have changed while the frame was hidden.
   */
  private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt)
  	{
  	// Deferred so the refresh runs after the activation event has been fully handled.
  	EventQueueHandler.invokeLater(new Runnable() 
  		{
  		@Override
  		public void run() 
  			{
				refresh();
  			}
  		});
  	}
  
  /**
   * Asks for a project file, starting in the folder of the last import, and reads its
   * description. A cancelled dialog keeps the file chosen before.
   */
  private void chooseProject()
  	{
  	// The dialog starts from the last import file, kept across dialogs in
  	// LiveShow_ImportDescription.
  	LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription(LiveShow_ImportDescription.s_LastFile);
  	File o_File = LiveShowProjectDescription.showLoadProjectDescription(o_LiveShowProjectDescription);
  	// A cancelled dialog returns null and leaves file, description and flag unchanged.
  	if (o_File == null) return;
  	
  	// The description is built again from the file actually picked, not from the one the dialog
  	// was started with.
  	o_LiveShowProjectDescription = new LiveShowProjectDescription(o_File);
  	// Only a file that passes the description check is kept; a failure forgets any earlier choice
  	// and sets the not-readable flag.
  	if (LiveShowProjectDescription.checkLiveShowProjectDescription(o_LiveShowProjectDescription, o_File))
  		{
  		m_ImportFile                        = o_File;
  		m_LiveShowProjectDescription_Import = o_LiveShowProjectDescription;
  		m_ImportFileNotReadable             = false;
  		// The last import file is kept for the next dialog and written to the ini.
  		LiveShow_ImportDescription.s_LastFile = new File(o_LiveShowProjectDescription.getProjectPathName() + ".lsp");
  		}
  	else
  		{
  		m_ImportFile                        = null;
  		m_LiveShowProjectDescription_Import = null;
  		m_ImportFileNotReadable             = true;
  		}
  	// Refresh shows the new summary or error and enables or disables import.
  	refresh();
  	}
  
	/**
	 * Pushes the chosen project and the position into the controls. A cursor position is offered
	 * only while its timeline exists; a position no longer offered falls back to keeping the
	 * frames. Import needs a readable project file and an open project.
	 */
	public void refresh()
		{
		// All four flags stay false without a desktop, which disables the cursor positions and the
		// import button.
		boolean boolSoundVIP = false;
		boolean boolDMXVIP   = false;
		boolean boolMediaVIP = false;
		boolean boolProjectOpen = false;
		
		if (LiveShowProjectDesktop.s_SelfReference != null)
			{
			boolProjectOpen = (LiveShowProjectDesktop.getLiveShowProjectDescription() != null);
			// The cursor positions need the timeline frame; without it no VIP is asked for and all
			// three stay off.
			if (LiveShowProjectDesktop.getLiveShowInternalFrame_Timeline() != null)
				{
				boolSoundVIP = (LiveShowProjectDesktop.getLiveShowSoundVIP() != null);
				boolDMXVIP   = (LiveShowProjectDesktop.getLiveShowDMXVIP() != null);
				boolMediaVIP = (LiveShowProjectDesktop.getLiveShowMediaVIP() != null);
				}
			}
		
		// Project
		if (m_LiveShowProjectDescription_Import != null)
			{
			// m_ImportFile is set and cleared together with the description, so it is not null
			// here.
			jTextField_ProjectFile.setText(m_ImportFile.getAbsolutePath());
			
			StringBuilder o_StringBuilder = new StringBuilder();
			o_StringBuilder.append("<html>");
			o_StringBuilder.append("<b>");
			o_StringBuilder.append(m_LiveShowProjectDescription_Import.getProjectName());
			o_StringBuilder.append("</b><br>");
			// The remark line and its break are left out when the remark is empty.
			if (m_LiveShowProjectDescription_Import.getProjectDescription().length() > 0)
				{
				o_StringBuilder.append(m_LiveShowProjectDescription_Import.getProjectDescription());
				o_StringBuilder.append("<br>");
				}
			// The stored statistic is an html text of its own.
			o_StringBuilder.append("<br>");
			// The statistic carries its own html tags; they are stripped so only one html document
			// goes into the label, e.g. "<html>X</html>" becomes "X".
			o_StringBuilder.append(m_LiveShowProjectDescription_Import.getProjectStatistic().replace("<html>", "").replace("</html>", ""));
			o_StringBuilder.append("</html>");
			jLabel_ProjectContent.setText(o_StringBuilder.toString());
			// White text for a readable project, gray for the two messages.
			jLabel_ProjectContent.setForeground(Color.WHITE);
			}
		else
			{
			jTextField_ProjectFile.setText("");
			// A failed check shows the not-readable text; nothing chosen yet shows the no-project
			// text.
			if (m_ImportFileNotReadable) jLabel_ProjectContent.setText(PROJECTFILE_NOTREADABLE);
			else jLabel_ProjectContent.setText(PROJECTFILE_NONE);
			jLabel_ProjectContent.setForeground(Color.GRAY);
			}
		
		// Position
		jRadioButton_SoundCursor.setEnabled(boolSoundVIP);
		jRadioButton_DMXCursor  .setEnabled(boolDMXVIP);
		jRadioButton_MediaCursor.setEnabled(boolMediaVIP);
		
		// Example: the DMX cursor was chosen, then the DMX VIP went away; the next refresh sets
		// the position to keeping frames, since its button is now disabled.
		if ((m_ImportPosition == IMPORTPOSITION_SOUNDCURSOR && !boolSoundVIP) ||
				(m_ImportPosition == IMPORTPOSITION_DMXCURSOR   && !boolDMXVIP)   ||
				(m_ImportPosition == IMPORTPOSITION_MEDIACURSOR && !boolMediaVIP))
			{
			m_ImportPosition = IMPORTPOSITION_KEEPFRAMES;
			}
		
		// Pushes the member into the buttons; the button group deselects the others.
		switch (m_ImportPosition)
			{
			case IMPORTPOSITION_SOUNDCURSOR: jRadioButton_SoundCursor.setSelected(true); break;
			case IMPORTPOSITION_DMXCURSOR:   jRadioButton_DMXCursor  .setSelected(true); break;
			case IMPORTPOSITION_MEDIACURSOR: jRadioButton_MediaCursor.setSelected(true); break;
			case IMPORTPOSITION_APPENDATEND: jRadioButton_AppendAtEnd.setSelected(true); break;
			// Keeping frames and any unexpected value both select the first button.
			default:                         jRadioButton_KeepFrames .setSelected(true); break;
			} // switch
		
		// Import needs both a readable project chosen and a project open on the desktop.
		jButton_Import.setEnabled(boolProjectOpen && (m_LiveShowProjectDescription_Import != null));
		}
	
  /**
   * Reads the chosen project file again and queues the import into the open project as a job,
   * as the desktop queues a load. Nothing happens without an open project or when the file can
   * no longer be read.
   */
  private void importProject()
  	{
  	// The checks are repeated because the open project may have closed since refresh enabled the
  	// button.
  	if (m_ImportFile == null) return;
  	if (LiveShowProjectDesktop.s_SelfReference == null) return;
  	if (LiveShowProjectDesktop.getLiveShowProjectDescription() == null) return;
  	
  	// The file is read again because it may have changed or disappeared since it was chosen.
  	final LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription(m_ImportFile);
  	if (!LiveShowProjectDescription.checkLiveShowProjectDescription(o_LiveShowProjectDescription, m_ImportFile))
  		{
  		// On failure the choice is dropped and the not-readable message shown, and no job is
  		// queued.
  		m_ImportFile                        = null;
  		m_LiveShowProjectDescription_Import = null;
  		m_ImportFileNotReadable             = true;
  		refresh();
  		return;
  		}
  	
  	final LiveShow_ImportDescription o_LiveShow_ImportDescription = new LiveShow_ImportDescription();
  	// The flag and the chosen position travel with the description into the desktop's loadProject.
  	o_LiveShow_ImportDescription.setLoadNewProject(false);
  	o_LiveShow_ImportDescription.setImportPosition(m_ImportPosition);
  	
  	// The frame is hidden before the job is queued, so it is not left open while the import runs.
  	setVisible(false);
  	
  	Runnable o_Runnable = new Runnable()
		  {
		  @Override
		  public void run()
		    {
				// The job uses only the two final locals, so later changes in this frame do not
				// affect the queued import.
				LiveShowProjectDesktop.s_SelfReference.loadProject(o_LiveShowProjectDescription, o_LiveShow_ImportDescription);
		  	// writeIni runs in the same job, after the load.
		  	LiveShowProjectDesktop.s_SelfReference.writeIni();
		    }
		  };
	  JobHandler.addJob(o_Runnable);
  	}
  
  
	/**
	 * Controls created in initComponents; all are set there before any other method uses them.
	 */
	private ButtonGroup buttonGroup_ImportPosition;
	private JButton jButton_Cancel;
	private JButton jButton_ChooseProject;
	private JButton jButton_Import;
	private JLabel jLabel_ImportPosition;
	private JLabel jLabel_Project;
	private JLabel jLabel_ProjectContent;
	private JPanel jPanel_Content;
	private JPanel jPanel_Import;
	private JRadioButton jRadioButton_AppendAtEnd;
	private JRadioButton jRadioButton_DMXCursor;
	private JRadioButton jRadioButton_KeepFrames;
	private JRadioButton jRadioButton_MediaCursor;
	private JRadioButton jRadioButton_SoundCursor;
	private JSeparator jSeparator1;
	private JTextField jTextField_ProjectFile;
	}
