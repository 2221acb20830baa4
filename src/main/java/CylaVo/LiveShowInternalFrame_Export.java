/*
 * An internal frame that lets the user export either the whole show project or only the selected
 * objects, optionally with their jingles, as a project file. The choices and the collected sound,
 * DMX and media VIPs and jingle objects live in the static s_LiveShowExportDescription, which the
 * frame and the static export methods share. refreshStatistic rebuilds that content and caches the
 * statistic texts and size estimates in static fields; refresh only copies those cached values
 * into the labels and sets which controls are enabled, so refreshStatistic must run first. Save
 * routes through export to exportProject or exportSelectedObjects, which show a save dialog, check
 * the free disk space and then queue the actual save on JobHandler.
 */
package CylaVo;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShow_ExportDescription;

import MainPackage.LiveShowProjectDesktop;

import SwingToolTipPackage.PopUpToolTip;

import SwingFramePackage.JOptionDialog;

import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.JobHandler;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class LiveShowInternalFrame_Export extends javax.swing.JInternalFrame
	{
	/**
	 * Created on the first whole-project export, seeded from the last export file, and then reused
	 * by every later whole-project export; only its description text is overwritten each time.
	 */
	public  static LiveShowProjectDescription s_LiveShowProjectDescription_Project           = null;
	/**
	 * Same lazy creation and reuse as the project description, but kept separate so selection
	 * exports keep their own settings object.
	 */
	public  static LiveShowProjectDescription s_LiveShowProjectDescription_SelectedObjects  = null;
	/**
	 * Shared by every frame instance and by the static export methods; it holds the mode (whole
	 * project or selection), the jingle flag, the registered VIPs and the collected jingle objects
	 * that the save job later reads.
	 */
	public  static LiveShow_ExportDescription s_LiveShowExportDescription = new LiveShow_ExportDescription();
	public  static ImageIcon                  s_IconCheckBox_Unselected  = new ImageIcon(LiveShowInternalFrame_Export.class.getResource("/IconsPackage/CheckBox_Black_Unselected.png"));
	public  static ImageIcon                  s_IconCheckBox_Selected    = new ImageIcon(LiveShowInternalFrame_Export.class.getResource("/IconsPackage/CheckBox_Black_Selected.png"));
	
	/**
	 * These three texts form the disk-space error dialog in checkDiskSpaceEstimated: the title is
	 * followed by the export directory path, the reason follows the missing megabyte figure, and
	 * the remark goes on a second line.
	 */
	@LiveLanguageString public static String FREESPACEMISSING_TITEL    = "Not enough diskspace: ";
	@LiveLanguageString public static String FREESPACEMISSING_REASON   = " MB of free diskspace are missing.";
	@LiveLanguageString public static String FREESPACEMISSING_REMARK   = "Use another partition or free diskspace and try again!";
	
	/**
	 * Cached statistic text shown by jLabel_StatisticProject; it stays null until refreshStatistic
	 * has run, which the constructor does before its first refresh.
	 */
	private static String  m_Statistic_Project;
	private static double  m_Size_Project              = 0.0;  // in MB, wird nur mit jeder Statistik neuerrechnet und nicht immer wenn update im Frame gemacht wird.
	private static String  m_Statistic_Selected;  
	/**
	 * Both sizes are rounded to one decimal place by refreshStatistic, and refresh compares them
	 * with 0.0 to choose between the "~ x MB" and "< 1 MB" texts.
	 */
	private static double  m_Size_Selection            = 0.0;  // in MB, wird nur mit jeder Statistik neuerrechnet und nicht immer wenn update im Frame gemacht wird.
	
	/**
	 * The order matters: the export mode is reset before the components exist, the components must
	 * exist before popups are attached and labels are filled, and refreshStatistic must fill the
	 * cached texts before refresh displays them.
	 */
	public LiveShowInternalFrame_Export()
		{
		initMembers();
		
		initComponents();

		initComponentsFurther();
		
		refreshStatistic();
		refresh();
		
		LiveLanguage.addLanguageListener(this, null);
		}

	/**
	 * The description is static and may still be in selection mode from earlier use, so each new
	 * frame starts again in whole-project mode to match the preselected radio button.
	 */
	private void initMembers()
		{
		s_LiveShowExportDescription.setExportProjectAll(true);
		}

  /**
   * Attaches the shared PopUpToolTip popup menu to the interactive controls; it needs the fields
   * that initComponents creates, otherwise these calls would hit null.
   */
  private void initComponentsFurther()
  	{
    jRadioButton_ProjectAll.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jRadioButton_Selection .setComponentPopupMenu(PopUpToolTip.getSelfReference());
    
    jCheckBox_Jingles.setComponentPopupMenu(PopUpToolTip.getSelfReference());
  	
    jButton_Save  .setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jButton_Cancel.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    
    jTextFieldDescription.setComponentPopupMenu(PopUpToolTip.getSelfReference());
  	}
  
	/**
	 * Builds the layout. jPanel_Export is a two-column grid: row 0 holds the project radio and its
	 * statistic, row 1 the project size, row 2 a separator, rows 3 and 4 the selection radio and a
	 * statistic label spanning both rows, row 4 the jingle checkbox, row 5 the selection size, row
	 * 6 a separator and row 7 the description field. jPanel_Content puts that panel on top and
	 * Save (west) and Cancel (east) below it.
	 */
	private void initComponents() 
		{
  	buttonGroup_Export = new javax.swing.ButtonGroup();
  	jPanel_Content = new javax.swing.JPanel();
  	jPanel_Export = new javax.swing.JPanel();
  	jRadioButton_ProjectAll = new javax.swing.JRadioButton();
  	jRadioButton_Selection = new javax.swing.JRadioButton();
  	jLabel_StatisticProject = new javax.swing.JLabel();
  	jLabel_StatisticSelection = new javax.swing.JLabel();
  	jLabel_Description = new javax.swing.JLabel();
  	jTextFieldDescription = new javax.swing.JTextField();
  	jCheckBox_Jingles = new javax.swing.JCheckBox();
  	jSeparator1 = new javax.swing.JSeparator();
  	jSeparator2 = new javax.swing.JSeparator();
  	jLabel_ProjectSizeMB = new javax.swing.JLabel();
  	jLabel_SelectionSizeMB = new javax.swing.JLabel();
  	jButton_Save = new javax.swing.JButton();
  	jButton_Cancel = new javax.swing.JButton();

  	setClosable(true);
  	// The frame is only hidden on close, so the same instance and its listeners survive and are
  	// shown again later, which fires componentShown and recomputes the figures.
  	setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
  	setResizable(true);
  	setTitle("Export");
  	setToolTipText("");
  	setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_ProjectExport.png")));
  	setMinimumSize(new java.awt.Dimension(400, 300));
  	setPreferredSize(new java.awt.Dimension(500, 650));
  	// Only activation is handled; it recomputes the statistics each time the frame gains focus, so
  	// they follow selection changes made in other frames.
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
  	this.addComponentListener(new java.awt.event.ComponentAdapter() {
  		public void componentShown(java.awt.event.ComponentEvent evt) {
  			formComponentShown(evt);
  		}
  	});
  	getContentPane().setLayout(new java.awt.GridBagLayout());

  	jPanel_Content.setLayout(new java.awt.GridBagLayout());

  	jPanel_Export.setMinimumSize(new java.awt.Dimension(50, 50));
  	jPanel_Export.setPreferredSize(new java.awt.Dimension(200, 100));
  	jPanel_Export.setLayout(new java.awt.GridBagLayout());

  	buttonGroup_Export.add(jRadioButton_ProjectAll);
  	// Matches the whole-project mode that initMembers has already set on the description.
  	jRadioButton_ProjectAll.setSelected(true);
  	jRadioButton_ProjectAll.setText("Whole Project");
  	jRadioButton_ProjectAll.setToolTipText("");
  	jRadioButton_ProjectAll.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  	jRadioButton_ProjectAll.setOpaque(false);
  	jRadioButton_ProjectAll.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jRadioButton_ProjectAllActionPerformed(evt);
  		}
  	});
  	GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Export.add(jRadioButton_ProjectAll, gridBagConstraints);

  	buttonGroup_Export.add(jRadioButton_Selection);
  	jRadioButton_Selection.setText("Selection");
  	jRadioButton_Selection.setToolTipText("");
  	jRadioButton_Selection.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  	jRadioButton_Selection.setOpaque(false);
  	jRadioButton_Selection.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jRadioButton_SelectionActionPerformed(evt);
  		}
  	});
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 3;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Export.add(jRadioButton_Selection, gridBagConstraints);

  	jLabel_StatisticProject.setText("-");
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Export.add(jLabel_StatisticProject, gridBagConstraints);

  	jLabel_StatisticSelection.setText("-");
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 3;
  	gridBagConstraints.gridheight = 2;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
  	// The larger top inset pushes the selection statistic a little below the selection radio,
  	// since this label spans rows 3 and 4.
  	gridBagConstraints.insets = new java.awt.Insets(10, 3, 3, 3);
  	jPanel_Export.add(jLabel_StatisticSelection, gridBagConstraints);

  	jLabel_Description.setText("Description");
  	jLabel_Description.setToolTipText("");
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 7;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Export.add(jLabel_Description, gridBagConstraints);

  	jTextFieldDescription.setToolTipText("");
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 7;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Export.add(jTextFieldDescription, gridBagConstraints);

  	jCheckBox_Jingles.setText("Include Jingles");
  	jCheckBox_Jingles.setOpaque(false);
  	jCheckBox_Jingles.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jCheckBox_JinglesActionPerformed(evt);
  		}
  	});
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 4;
  	// Anchored north in column 0 of row 4, directly under the selection radio, because it only
  	// takes effect in selection mode.
  	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
  	gridBagConstraints.insets = new java.awt.Insets(3, 10, 3, 3);
  	jPanel_Export.add(jCheckBox_Jingles, gridBagConstraints);

  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 6;
  	gridBagConstraints.gridwidth = 2;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	jPanel_Export.add(jSeparator1, gridBagConstraints);
  	
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 2;
  	gridBagConstraints.gridwidth = 2;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	jPanel_Export.add(jSeparator2, gridBagConstraints);

  	jLabel_ProjectSizeMB.setFont(new java.awt.Font("Tahoma", 1, 11)); 
  	jLabel_ProjectSizeMB.setText("0 MB");
  	jLabel_ProjectSizeMB.setToolTipText("");
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 1;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	jPanel_Export.add(jLabel_ProjectSizeMB, gridBagConstraints);

  	jLabel_SelectionSizeMB.setFont(new java.awt.Font("Tahoma", 1, 11));
  	jLabel_SelectionSizeMB.setText("0 MB");
  	jLabel_SelectionSizeMB.setToolTipText("");
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 1;
  	gridBagConstraints.gridy = 5;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
  	jPanel_Export.add(jLabel_SelectionSizeMB, gridBagConstraints);

  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.gridwidth = 2;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Content.add(jPanel_Export, gridBagConstraints);

  	jButton_Save.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_OK.png")));
  	jButton_Save.setContentAreaFilled(false);
  	jButton_Save.setIconTextGap(0);
  	jButton_Save.setMaximumSize(new java.awt.Dimension(32, 32));
  	jButton_Save.setMinimumSize(new java.awt.Dimension(32, 32));
  	jButton_Save.setPreferredSize(new java.awt.Dimension(32, 32));
  	jButton_Save.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
  	jButton_Save.addActionListener(new java.awt.event.ActionListener() {
  		public void actionPerformed(ActionEvent evt) {
  			jButton_SaveActionPerformed(evt);
  		}
  	});
  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 1;
  	gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Content.add(jButton_Save, gridBagConstraints);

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
  	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
  	jPanel_Content.add(jButton_Cancel, gridBagConstraints);

  	gridBagConstraints = new java.awt.GridBagConstraints();
  	gridBagConstraints.gridx = 0;
  	gridBagConstraints.gridy = 0;
  	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
  	gridBagConstraints.weightx = 1.0;
  	gridBagConstraints.weighty = 1.0;
  	getContentPane().add(jPanel_Content, gridBagConstraints);

  	pack();
  	}

	/**
	 * Only switches the mode and redisplays; the cached statistics and sizes are reused, not
	 * recomputed.
	 */
	private void jRadioButton_ProjectAllActionPerformed(ActionEvent evt) 
		{
		if (jRadioButton_ProjectAll.isSelected()) s_LiveShowExportDescription.setExportProjectAll(true);
		refresh();
		}

  /**
   * export already hides the frame; the second hide leaves it hidden.
   */
  private void jButton_SaveActionPerformed(ActionEvent evt) 
  	{
  	export();
  	setVisible(false);
  	}

  private void jButton_CancelActionPerformed(ActionEvent evt) 
  	{
  	setVisible(false);
  	}

  /**
   * Switching to selection mode changes which jingle views refreshStatistic collects, so the
   * figures are rebuilt before they are shown.
   */
  private void jRadioButton_SelectionActionPerformed(ActionEvent evt) 
  	{
  	if (jRadioButton_Selection.isSelected()) s_LiveShowExportDescription.setExportProjectAll(false);
  	refreshStatistic();
  	refresh();
  	}

  private void formComponentShown(java.awt.event.ComponentEvent evt) 
  	{
  	refreshStatistic();
  	refresh();
  	}

  /**
   * The jingle flag changes both the jingle objects that refreshStatistic collects in selection
   * mode and whether getDiskSpaceEstimated adds the jingle sizes, so everything is rebuilt.
   */
  private void jCheckBox_JinglesActionPerformed(ActionEvent evt) 
  	{
  	s_LiveShowExportDescription.setIncludeJingles(jCheckBox_Jingles.isSelected());
  	refreshStatistic();
  	refresh();
  	}

  /**
   * The recompute is posted to EventQueueHandler.invokeLater instead of running inside the
   * activation callback, so it runs after the activation event has been handled.
   */
  private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt)
  	{
  	EventQueueHandler.invokeLater(new Runnable() 
  		{
  		@Override
  		public void run() 
  			{
				refreshStatistic();
				refresh();
  			}
  		});
  	}
  
  
  /**
   * Registers the three VIPs taken from the desktop, clears the jingle list and refills it from
   * the sound, DMX and media jingle panels. It then builds both statistic texts and both size
   * estimates. In whole-project mode every non-null jingle view is collected; in selection mode a
   * view is collected only if jingles are included and that view is selected.
   */
  private static void refreshStatistic()
		{
		s_LiveShowExportDescription.addLiveShowVIP(LiveShowProjectDesktop.getLiveShowSoundVIP());
		s_LiveShowExportDescription.addLiveShowVIP(LiveShowProjectDesktop.getLiveShowDMXVIP());
		s_LiveShowExportDescription.addLiveShowVIP(LiveShowProjectDesktop.getLiveShowMediaVIP());
		
		s_LiveShowExportDescription.clearLiveShowJingleObjects();	
		LiveShowProjectDesktop.getLiveShowInternalFrame_PlayJingles();
		// The panel getters are static on LiveShowInternalFrame_PlayJingles, and the result is
		// cast to JinglePanel so its view count and views can be read.
		LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = (LiveShowInternalFrame_PlayJingles.JinglePanel)LiveShowInternalFrame_PlayJingles.getSoundJinglePanel();

		int intJingleCount = o_JinglePanel.getJingleViewCount();
		for (int intJingle=0;intJingle<intJingleCount;intJingle++)
			{
			LiveShowInternalFrame_PlayJingles.JingleView o_JingleView = (LiveShowInternalFrame_PlayJingles.JingleView)o_JinglePanel.getJingleView(intJingle);
			// Empty slots in a panel return null and are skipped.
			if (o_JingleView != null)
				{
				if (s_LiveShowExportDescription.getExportProjectAll() ||   // ExportProjectAll.
						s_LiveShowExportDescription.getExportProjectAll()  ||   // ExportProjectAll.
						(s_LiveShowExportDescription.getIncludeJingles() &&  									// es ist ausgwählt, dass Jingle mit exportiert werden sollen und
							(o_JingleView.getSelected())))                                                // es ist der View selektiert.
					{
					LiveShowObjectInterface o_LiveShowObjectInterface = o_JingleView.getLiveShowObject();
					// Sound jingles are attached to the VIP found under the name "Sound"; the DMX
					// and media loops below use "DMX" and "Media" in the same way.
					s_LiveShowExportDescription.addLiveShowJingleObject(s_LiveShowExportDescription.getLiveShowVIP("Sound"), o_LiveShowObjectInterface);
					}
				}
			}	
		o_JinglePanel = (LiveShowInternalFrame_PlayJingles.JinglePanel)LiveShowInternalFrame_PlayJingles.getDMXJinglePanel();
		intJingleCount = o_JinglePanel.getJingleViewCount();
		for (int intJingle=0;intJingle<intJingleCount;intJingle++)
			{
			LiveShowInternalFrame_PlayJingles.JingleView o_JingleView = (LiveShowInternalFrame_PlayJingles.JingleView)o_JinglePanel.getJingleView(intJingle);
			if (o_JingleView != null)
				{
				if (s_LiveShowExportDescription.getExportProjectAll() ||   // ExportProjectAll.
						s_LiveShowExportDescription.getExportProjectAll()  ||   // ExportProjectAll.
						(s_LiveShowExportDescription.getIncludeJingles() &&  									// es ist ausgwählt, dass Jingle mit exportiert werden sollen und
							(o_JingleView.getSelected())))                                                // es ist der View selektiert.
					{
					LiveShowObjectInterface o_LiveShowObjectInterface = o_JingleView.getLiveShowObject();
					s_LiveShowExportDescription.addLiveShowJingleObject(s_LiveShowExportDescription.getLiveShowVIP("DMX"), o_LiveShowObjectInterface);
					}
				}
			}	
		o_JinglePanel = (LiveShowInternalFrame_PlayJingles.JinglePanel)LiveShowInternalFrame_PlayJingles.getMediaJinglePanel();
		intJingleCount = o_JinglePanel.getJingleViewCount();
		for (int intJingle=0;intJingle<intJingleCount;intJingle++)
			{
			LiveShowInternalFrame_PlayJingles.JingleView o_JingleView = (LiveShowInternalFrame_PlayJingles.JingleView)o_JinglePanel.getJingleView(intJingle);
			if (o_JingleView != null)
				{
				if (s_LiveShowExportDescription.getExportProjectAll() ||   // ExportProjectAll.
						s_LiveShowExportDescription.getExportProjectAll()  ||   // ExportProjectAll.
						(s_LiveShowExportDescription.getIncludeJingles() &&  									// es ist ausgwählt, dass Jingle mit exportiert werden sollen und
							(o_JingleView.getSelected())))                                                // es ist der View selektiert.
					{
					LiveShowObjectInterface o_LiveShowObjectInterface = o_JingleView.getLiveShowObject();
					s_LiveShowExportDescription.addLiveShowJingleObject(s_LiveShowExportDescription.getLiveShowVIP("Media"), o_LiveShowObjectInterface);
					}
				}
			}	
		
		
		
		
			
	  // false asks for the whole-project statistic; the call below passes true for the selection
	  // statistic, both from the same export description.
	  m_Statistic_Project = LiveShowProjectDescription.calculateProjectStatistic(false,s_LiveShowExportDescription);

	  // Converts bytes to MB and rounds to one decimal by adding 0.5 before truncating: 5,400,000
	  // bytes / 1,048,576 = 5.1498, times 10 = 51.498, plus 0.5 = 51.998, truncated to 51, divided
	  // by 10 = 5.1 MB. A null description leaves the export directory null in the estimate.
	  m_Size_Project = ((double)(((long)(getDiskSpaceEstimated(null,false)/(1024.0*1024.0)*10.0+0.5))))/10.0;

	  m_Statistic_Selected = LiveShowProjectDescription.calculateProjectStatistic(true,s_LiveShowExportDescription);

	  m_Size_Selection = ((double)(((long)(getDiskSpaceEstimated(null,true)/(1024.0*1024.0)*10.0+0.5))))/10.0;
		}	
  
	/**
	 * Public, so other code can redraw after changing the shared description; it does not
	 * recompute anything itself and shows whatever refreshStatistic cached last. Whole-project
	 * mode always enables Save, while selection mode enables it only if some VIP has selected
	 * objects or, with jingles included, has collected jingle objects.
	 */
	public void refresh()
		{
	  jLabel_StatisticProject.setText(m_Statistic_Project);
	  jLabel_StatisticSelection.setText(m_Statistic_Selected);

		boolean boolSaveButtonEnabled = false;

  	if (s_LiveShowExportDescription.getExportProjectAll())   // ExportProjectAll.
  		{
  		boolSaveButtonEnabled = true;
  		
  		// The radios are set from the shared description here, because its mode can be changed
  		// from outside the radio handlers.
  		jRadioButton_ProjectAll.setSelected(true);
  		
			// In whole-project mode refreshStatistic collects every jingle whatever the flag says,
			// so the checkbox is greyed out here.
			jCheckBox_Jingles.setEnabled(false);
			jCheckBox_Jingles.setForeground(Color.GRAY);
			
			jLabel_StatisticProject.setForeground(Color.WHITE);
			jLabel_StatisticSelection.setForeground(Color.GRAY);
			
			jLabel_ProjectSizeMB.setForeground(Color.WHITE);
			jLabel_SelectionSizeMB.setForeground(Color.GRAY);
  		}
  	else                               // ExportSelectedOnly.
  		{
  		jRadioButton_Selection.setSelected(true);

  		// Restores the checkbox from the stored flag, so it shows the shared state after switching
  		// back from whole-project mode.
  		jCheckBox_Jingles.setSelected(s_LiveShowExportDescription.getIncludeJingles());
			jCheckBox_Jingles.setEnabled(true);
  		jCheckBox_Jingles.setForeground(Color.WHITE);
			
  		jLabel_StatisticProject.setForeground(Color.GRAY);
			jLabel_StatisticSelection.setForeground(Color.WHITE);
			
			jLabel_ProjectSizeMB.setForeground(Color.GRAY);
			jLabel_SelectionSizeMB.setForeground(Color.WHITE);


			//	Nur wenn Objekte ausgewählt sind, darf gespeichert werden oder zusätzlich noch Jindles gewählt sind.
			boolSaveButtonEnabled = false;
			// Stops at the first VIP that qualifies. Null VIPs are skipped, and with no registered
			// VIPs, or none qualifying, Save stays disabled.
			for (int intVIP=0;intVIP<s_LiveShowExportDescription.getLiveShowVIPCount();intVIP++)
				{
				LiveShowVIP o_LiveShowVIP = s_LiveShowExportDescription.getLiveShowVIP(intVIP);
				if (o_LiveShowVIP != null)
					{
					if (o_LiveShowVIP.getSelectedObjectsCount() > 0) 
						{
						boolSaveButtonEnabled = true;
						break;
						}
					else if (s_LiveShowExportDescription.getIncludeJingles() && (s_LiveShowExportDescription.getLiveShowJingleObjectCount(o_LiveShowVIP) > 0)) 
						{
						boolSaveButtonEnabled = true;
						break;
						}
					}
				}
  		}

	  // Any size that rounded to 0.0, meaning below 0.05 MB, is shown with the "< 1 MB" text; a
	  // size such as 0.3 shows as "~ 0.3 MB".
	  if (m_Size_Project > 0.0) jLabel_ProjectSizeMB.setText("~ " + String.valueOf(m_Size_Project) + " MB");
	  else jLabel_ProjectSizeMB.setText("< 1 MB");

	  if (m_Size_Selection > 0.0) jLabel_SelectionSizeMB.setText("~ " + String.valueOf(m_Size_Selection) + " MB");
	  else jLabel_SelectionSizeMB.setText("< 1 MB");

		jButton_Save.setEnabled(boolSaveButtonEnabled); 
		}

  /**
   * Clears the save-project flag on the shared description before either branch runs; the queued
   * save job later reads the same description object. The description text is taken from the field
   * at click time.
   */
  private void export()
  	{
  	s_LiveShowExportDescription.setSaveProject(false);
  	
  	if (s_LiveShowExportDescription.getExportProjectAll())   // ExportProjectAll.
  		{
  	  exportProject(jTextFieldDescription.getText());
  		}
  	else                               // ExportSelectedOnly.
  		{
    	exportSelectedObjects(jTextFieldDescription.getText());
  		}
  	setVisible(false);
  	}

  /**
   * A null description becomes an empty string. Returns without saving if the save dialog is not
   * confirmed or the disk check fails. Otherwise it only queues the job, so the save runs after
   * this method has returned, and the job reads the static fields as they are at that later time.
   */
  public static void exportProject(String p_Description)
	  {
  	if (p_Description==null) p_Description = "";
  	if (s_LiveShowProjectDescription_Project == null)
  		{
  		s_LiveShowProjectDescription_Project = new LiveShowProjectDescription(LiveShow_ExportDescription.s_LastFile);
  		}
  	
		s_LiveShowProjectDescription_Project.setProjectDescription(p_Description);

		if (LiveShowProjectDescription.showSaveProjectDescription(s_LiveShowProjectDescription_Project,true) == true)
			{
			// The chosen path plus ".lsp" becomes the starting file for the next export, and it is
			// stored before the disk check, so a failed check still keeps the choice.
			LiveShow_ExportDescription.s_LastFile = new File(s_LiveShowProjectDescription_Project.getProjectPathName() + ".lsp");
    	
  		if (!checkDiskSpaceEstimated(s_LiveShowProjectDescription_Project,false)) return;

  		Runnable o_Runnable = new Runnable()
			  {
			  @Override
			  public void run()
			    {
					LiveShowProjectDesktop.s_SelfReference.saveProject(s_LiveShowProjectDescription_Project,s_LiveShowExportDescription);
			  	LiveShowProjectDesktop.s_SelfReference.writeIni();
			    }
			  };
		  	// JobHandler runs the save and then writeIni in that order inside one job.
		  	JobHandler.addJob(o_Runnable);
			}
		}
  	
  /**
   * Follows the same steps as exportProject, but uses its own cached description and checks disk
   * space for the selection only.
   */
  public static void exportSelectedObjects(String p_Description)
	  {
  	if (p_Description==null) p_Description = "";	
  	if (s_LiveShowProjectDescription_SelectedObjects == null)
  		{
  		s_LiveShowProjectDescription_SelectedObjects = new LiveShowProjectDescription(LiveShow_ExportDescription.s_LastFile);
  		}
  	
		s_LiveShowProjectDescription_SelectedObjects.setProjectDescription(p_Description);

		if (LiveShowProjectDescription.showSaveProjectDescription(s_LiveShowProjectDescription_SelectedObjects,true) == true)
			{
			LiveShow_ExportDescription.s_LastFile = new File(s_LiveShowProjectDescription_SelectedObjects.getProjectPathName() + ".lsp");

  		if (!checkDiskSpaceEstimated(s_LiveShowProjectDescription_SelectedObjects,true)) return;
  		
  		Runnable o_Runnable = new Runnable()
			  {
			  @Override
			  public void run()
			    {
					LiveShowProjectDesktop.s_SelfReference.saveProject(s_LiveShowProjectDescription_SelectedObjects,s_LiveShowExportDescription);
			  	LiveShowProjectDesktop.s_SelfReference.writeIni();
			    }
			  };
		  	JobHandler.addJob(o_Runnable);
			}
  	}

  /**
   * Sums the per-VIP estimates over all registered VIPs, passing the export directory, the
   * selection flag and one source-object list that is created fresh for each call of this method
   * and shared by all the estimate calls in it. When jingles are included, the play-jingles
   * frame's estimate is added inside the loop, once for each non-null VIP.
   */
  public static long getDiskSpaceEstimated(LiveShowProjectDescription p_LiveShowProjectDescription, boolean p_OnlySelection)
    {
  	long longBytesCount = 0;
  	
   	File o_ExportDirectory = null;
   	ArrayList<Object> o_SourceObjects = new ArrayList<Object>();

		if (p_LiveShowProjectDescription != null)
			{
	  	// If reading the project path or building the File throws, the directory stays null and
	  	// the estimates get null.
	  	try { o_ExportDirectory = new File(p_LiveShowProjectDescription.getProjectPath()); } catch (Exception e) { o_ExportDirectory = null; }
			}

  	for (int intVIP=0;intVIP<s_LiveShowExportDescription.getLiveShowVIPCount();intVIP++)
			{
			LiveShowVIP o_LiveShowVIP =  s_LiveShowExportDescription.getLiveShowVIP(intVIP);
		 	if (o_LiveShowVIP !=null) 
		 		{
		 		longBytesCount += o_LiveShowVIP.getDiskSpaceEstimated(o_ExportDirectory,p_OnlySelection,o_SourceObjects);
		 		if (s_LiveShowExportDescription.getIncludeJingles()) longBytesCount += LiveShowProjectDesktop.getLiveShowInternalFrame_PlayJingles().getDiskSpaceEstimated(o_ExportDirectory,p_OnlySelection,o_SourceObjects);
		 		}
		 	}

  	return longBytesCount;
    }
  
  /**
   * Returns false for a null description. It returns true when the estimate fits into the free
   * space of the project path. Otherwise it shows an error dialog with the missing megabytes and
   * returns false.
   */
  public static boolean checkDiskSpaceEstimated(LiveShowProjectDescription p_LiveShowProjectDescription,boolean p_OnlySelection)
    {
  	if (p_LiveShowProjectDescription == null) return false;
  	
  	
  	long longBytesCount = 0L;
   	File o_ExportDirectory;
  	try { o_ExportDirectory = new File(p_LiveShowProjectDescription.getProjectPath()); } catch (Exception e) { o_ExportDirectory = null; }

  	longBytesCount = getDiskSpaceEstimated(p_LiveShowProjectDescription,p_OnlySelection);
  	
 		// File.getFreeSpace returns 0 when the path does not name a partition, and then any
 		// positive estimate leads to the error dialog.
 		long longFreeBytes = o_ExportDirectory.getFreeSpace();
		if (longBytesCount > longFreeBytes) // Freie Kapazität reicht nicht aus
			{
	 		// The difference is negative, so the rounding truncates toward zero and the sign is
	 		// flipped: free 10,000,000 and needed 15,000,000 give -5,000,000 / 1,048,576 = -4.768,
	 		// times 10 = -47.68, plus 0.5 = -47.18, truncated to -47, divided by 10 and negated =
	 		// 4.7 MB.
	 		double longMissingMegaBytes = -((double)(((long)((longFreeBytes - longBytesCount)/(1024.0*1024.0)*10.0+0.5)))/10.0);
			
	  	StringBuffer o_StringBuffer = new StringBuffer();
	  	o_StringBuffer.append("<html>");
	  	o_StringBuffer.append(longMissingMegaBytes);
	  	o_StringBuffer.append(FREESPACEMISSING_REASON);
	  	o_StringBuffer.append("<br>");
	  	o_StringBuffer.append(FREESPACEMISSING_REMARK);
	  	o_StringBuffer.append("</html>");
	  	
	  	// No parent component is passed, and the title names the directory that was checked.
	  	JOptionDialog.showMessageDialog(null, o_StringBuffer.toString(), FREESPACEMISSING_TITEL + o_ExportDirectory.getAbsolutePath(), javax.swing.JOptionPane.ERROR_MESSAGE);
			}
		else return true;
  	
  	return false;
    }
  
  
	/**
	 * Swing components created in initComponents; they are null until it runs, which is why the
	 * constructor calls it before the popup setup and refresh.
	 */
	private ButtonGroup buttonGroup_Export;
	private JButton jButton_Cancel;
	private JButton jButton_Save;
	private JCheckBox jCheckBox_Jingles;
	private JLabel jLabel_Description;
	private JLabel jLabel_ProjectSizeMB;
	private JLabel jLabel_SelectionSizeMB;
	private JLabel jLabel_StatisticProject;
	private JLabel jLabel_StatisticSelection;
	private JPanel jPanel_Content;
	private JPanel jPanel_Export;
	private JRadioButton jRadioButton_ProjectAll;
	private JRadioButton jRadioButton_Selection;
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JTextField jTextFieldDescription;
	}
