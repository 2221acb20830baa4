/*
 * Builds a closable, resizable internal frame that greets the user with a logo, introductory text,
 * five clickable link labels that lead into the help frame, and a check box controlling whether it
 * appears at startup. The constructor first builds the component tree in initComponents. It then
 * copies the stored show-welcome setting from the desktop's static self reference into the check
 * box, and only after that registers the frame with LiveLanguage. Pressing a link label fetches
 * the shared help frame from LiveShowProjectDesktop, brings it to front and hands it a flag value.
 * When the frame is closing, the check box state is written back to the same desktop object, so
 * the setting round-trips through LiveShowProjectDesktop.
 */
package CylaVo;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import MainPackage.LiveShowProjectDesktop;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.InternalFrameEvent;

/**
 * As a JInternalFrame this lives inside a desktop pane; the code here builds content and behaviour
 * but never adds itself to one, so the caller must do that.
 */
public class LiveShowInternalFrame_Welcome extends javax.swing.JInternalFrame 
{
	/**
	 * Loaded from the classpath once, when the class is first initialized; being public static,
	 * these icons are shared by every instance and reachable from other classes.
	 */
	public static ImageIcon s_IconCheckBox_Unselected=new ImageIcon(LiveShowInternalFrame_Welcome.class.getResource("/IconsPackage/CheckBox_Black_Unselected.png")); 
	public static ImageIcon s_IconCheckBox_Selected=new ImageIcon(LiveShowInternalFrame_Welcome.class.getResource("/IconsPackage/CheckBox_Black_Selected.png")); 
	
	/**
	 * Its selected state is the only value this frame reads back: it mirrors the desktop's
	 * show-welcome setting from construction until the frame is closing.
	 */
	private JCheckBox 	jCheckBox_ShowWelcome;
	/**
	 * The five link labels (FirstSteps, HelpTimeline, TutorialDMX, TutorialMedia, TutorialSound)
	 * share identical styling, and each opens the help frame when pressed.
	 */
	private JLabel  	jLabel_FirstSteps;
	private JLabel  	jLabel_HelpRemark;
	private JLabel  	jLabel_HelpTimeline;
	private JLabel  	jLabel_Logo;
	private JLabel  	jLabel_Remark1;
	private JLabel  	jLabel_Remark2;
	private JLabel  	jLabel_TutorialDMX;
	private JLabel  	jLabel_TutorialMedia;
	private JLabel  	jLabel_TutorialSound;
	private JLabel  	jLabel_Welcome;
		
	/**
	 * Sole child of the content pane, holding four rows top to bottom: logo (row 0), welcome text
	 * (row 1), help links (row 2) and check box (row 3).
	 */
	private JPanel  	jPanel_Content;
	private JPanel  	jPanel_Help;
	private JPanel  	jPanel_Logo;
	private JPanel  	jPanel_Welcome;
	
	/**
	 * Takes no arguments; all state comes from LiveShowProjectDesktop's static members.
	 */
	public LiveShowInternalFrame_Welcome() 
	{
		// Order matters: initComponentsFurther dereferences jCheckBox_ShowWelcome, which is only
		// assigned inside initComponents, so swapping the two calls would throw a
		// NullPointerException.
		initComponents();		
		initComponentsFurther();
		// Runs after both init steps, so every label and the check box already exist by the time
		// this frame is handed to LiveLanguage.
		LiveLanguage.addLanguageListener(this,null); 
    }// Constructor ende
	               
    
	/**
	 * Creates every component, sets frame properties and lays everything out with nested
	 * GridBagLayouts, ending with pack(); it reads no application state.
	 */
	private void initComponents() 
	{     
        // Every component is instantiated up front, so the configuration blocks below can refer to
        // any of them regardless of order.
        jPanel_Content = new JPanel();
        jPanel_Logo = new JPanel();
        jLabel_Logo = new JLabel();
        jPanel_Help = new JPanel();
        jLabel_HelpRemark = new JLabel();
        jLabel_TutorialSound = new JLabel();
        jLabel_TutorialDMX = new JLabel();
        jLabel_TutorialMedia = new JLabel();
        jLabel_FirstSteps = new JLabel();
        jLabel_HelpTimeline = new JLabel();
        jPanel_Welcome = new JPanel();
        jLabel_Welcome = new JLabel();
        jLabel_Remark1 = new JLabel();
        jLabel_Remark2 = new JLabel();
        jCheckBox_ShowWelcome = new JCheckBox();

        setClosable(true);
        setResizable(true);
        setTitle("Welcome");
        // The frame icon is resolved per instance through getClass().getResource, unlike the
        // static check box icons above.
        setFrameIcon(new ImageIcon(getClass().getResource("/IconsPackage/LiveShow_Icon_show_small.png"))); 
        // The minimum of 600x600 bounds user resizing, while the explicit preferred size of
        // 600x750 replaces the layout's computed one, so pack() at the end opens the frame at
        // 600x750.
        setMinimumSize(new Dimension(600, 600));
        setPreferredSize(new Dimension(600, 750));
        // Only the closing callback does anything; the other six are empty bodies required by the
        // interface. Closing fires when the user presses the close button enabled above, and that
        // is where the setting is saved.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() 
        {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {}
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {}
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) 
            {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {}
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {}
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {}
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {}
        });
        getContentPane().setLayout(new GridBagLayout());

        jPanel_Content.setLayout(new GridBagLayout());

        // Minimum and preferred size are both 500x250, and the panel is transparent so the frame
        // background shows around the logo.
        jPanel_Logo.setMinimumSize(new Dimension(500, 250));
        jPanel_Logo.setOpaque(false);
        jPanel_Logo.setPreferredSize(new java.awt.Dimension(500, 250));
        jPanel_Logo.setLayout(new GridBagLayout());

        jLabel_Logo.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/LiveShow_Logo.png"))); // NOI18N
        jLabel_Logo.setIconTextGap(0);
        // A fresh GridBagConstraints is built before each add, so fields such as anchor, gridwidth
        // or weighty set for one component never carry over to the next.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel_Logo.add(jLabel_Logo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Horizontal fill with weightx 1 lets the logo row span the frame width, while the
        // unweighted logo label stays centered inside its panel.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Content.add(jPanel_Logo, gridBagConstraints);

        jPanel_Help.setOpaque(false);
        jPanel_Help.setLayout(new GridBagLayout());

        jLabel_HelpRemark.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jLabel_HelpRemark.setText("As a beginner, you should look at the following aids:");
        jLabel_HelpRemark.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning all three columns lets the remark sit above the whole button grid, and its
        // weightx of 1 absorbs spare width in the help panel.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Help.add(jLabel_HelpRemark, gridBagConstraints);

        jLabel_TutorialSound.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Light blue text, an etched border and a hand cursor make these labels read as buttons;
        // the same styling block is repeated for each of the five link labels.
        jLabel_TutorialSound.setForeground(new Color(102, 153, 255));
        jLabel_TutorialSound.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_TutorialSound.setText("Tutorial Sound");
        jLabel_TutorialSound.setToolTipText("");
        jLabel_TutorialSound.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.blue, Color.gray));
        jLabel_TutorialSound.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Setting minimum, preferred and maximum all to 140x30 fixes the size, so every link label
        // is the same box whatever the length of its text.
        jLabel_TutorialSound.setMaximumSize(new java.awt.Dimension(140, 30));
        jLabel_TutorialSound.setMinimumSize(new java.awt.Dimension(140, 30));
        jLabel_TutorialSound.setPreferredSize(new java.awt.Dimension(140, 30));
        // Listens for mousePressed rather than mouseClicked, so the handler runs on the press
        // itself even if the pointer leaves the label before release.
        jLabel_TutorialSound.addMouseListener(new java.awt.event.MouseAdapter() 
        {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jLabel_TutorialSoundMousePressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Help grid layout: row 0 holds the remark, row 1 First Steps in the middle column, row 2
        // Sound, DMX and Media from left to right, and row 3 Help Timeline in the middle column.
        gridBagConstraints.gridy = 2;
        // EAST here and WEST for Media pull the two outer buttons toward DMX whenever their cells
        // are wider than 140 pixels, keeping row 2 grouped under First Steps.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel_Help.add(jLabel_TutorialSound, gridBagConstraints);

        jLabel_TutorialDMX.setFont(new Font("Tahoma", Font.PLAIN, 14));
        jLabel_TutorialDMX.setForeground(new Color(102, 153, 255));
        jLabel_TutorialDMX.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_TutorialDMX.setText("Tutorial DMX");
        jLabel_TutorialDMX.setToolTipText("");
        jLabel_TutorialDMX.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.blue, Color.gray));
        jLabel_TutorialDMX.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel_TutorialDMX.setMaximumSize(new java.awt.Dimension(140, 30));
        jLabel_TutorialDMX.setMinimumSize(new java.awt.Dimension(140, 30));
        jLabel_TutorialDMX.setPreferredSize(new java.awt.Dimension(140, 30));
        jLabel_TutorialDMX.addMouseListener(new java.awt.event.MouseAdapter() 
        {
            public void mousePressed(java.awt.event.MouseEvent evt) 
            {
                jLabel_TutorialDMXMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Help.add(jLabel_TutorialDMX, gridBagConstraints);

        jLabel_TutorialMedia.setFont(new Font("Tahoma", Font.PLAIN, 14));
        jLabel_TutorialMedia.setForeground(new Color(102, 153, 255));
        jLabel_TutorialMedia.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_TutorialMedia.setText("Tutorial Media");
        jLabel_TutorialMedia.setToolTipText("");
        jLabel_TutorialMedia.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.blue, Color.gray));
        jLabel_TutorialMedia.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel_TutorialMedia.setMaximumSize(new java.awt.Dimension(140, 30));
        jLabel_TutorialMedia.setMinimumSize(new java.awt.Dimension(140, 30));
        jLabel_TutorialMedia.setPreferredSize(new java.awt.Dimension(140, 30));
        jLabel_TutorialMedia.addMouseListener(new java.awt.event.MouseAdapter() 
        {
            public void mousePressed(java.awt.event.MouseEvent evt) 
            {
                jLabel_TutorialMediaMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Help.add(jLabel_TutorialMedia, gridBagConstraints);

        jLabel_FirstSteps.setFont(new Font("Tahoma", Font.PLAIN, 14));
        jLabel_FirstSteps.setForeground(new Color(102, 153, 255));
        jLabel_FirstSteps.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_FirstSteps.setText("First Steps");
        jLabel_FirstSteps.setToolTipText("");
        jLabel_FirstSteps.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.blue, Color.gray));
        jLabel_FirstSteps.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel_FirstSteps.setMaximumSize(new java.awt.Dimension(140, 30));
        jLabel_FirstSteps.setMinimumSize(new java.awt.Dimension(140, 30));
        jLabel_FirstSteps.setPreferredSize(new java.awt.Dimension(140, 30));
        jLabel_FirstSteps.addMouseListener(new java.awt.event.MouseAdapter() 
        {
            public void mousePressed(java.awt.event.MouseEvent evt) 
            {
                jLabel_FirstStepsMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // Column 1 with the default CENTER anchor puts First Steps directly above DMX; Help
        // Timeline uses the same column below.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Help.add(jLabel_FirstSteps, gridBagConstraints);

        jLabel_HelpTimeline.setFont(new Font("Tahoma", Font.PLAIN, 14));
        jLabel_HelpTimeline.setForeground(new Color(102, 153, 255));
        jLabel_HelpTimeline.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_HelpTimeline.setText("Help Timeline");
        jLabel_HelpTimeline.setToolTipText("");
        jLabel_HelpTimeline.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.blue, Color.gray));
        jLabel_HelpTimeline.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel_HelpTimeline.setMaximumSize(new java.awt.Dimension(140, 30));
        jLabel_HelpTimeline.setMinimumSize(new java.awt.Dimension(140, 30));
        jLabel_HelpTimeline.setPreferredSize(new java.awt.Dimension(140, 30));
        jLabel_HelpTimeline.addMouseListener(new java.awt.event.MouseAdapter() 
        {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                jLabel_HelpTimelineMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Help.add(jLabel_HelpTimeline, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Although it is built before the welcome panel, the help panel goes into row 2 of the
        // content, below the welcome text.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Content.add(jPanel_Help, gridBagConstraints);

        // Transparent like the logo and help panels, so the content panel's background shows
        // behind the text.
        jPanel_Welcome.setOpaque(false);
        jPanel_Welcome.setLayout(new GridBagLayout());

        jLabel_Welcome.setFont(new Font("Tahoma", Font.PLAIN, 12));
        // HTML text lets the label wrap onto several lines through <br> breaks instead of showing
        // one long line.
        jLabel_Welcome.setText("<html>Welcome <br> <br> Nice that you have chosen the liveSHOW software.</ html>");
        jLabel_Welcome.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // The bottom inset of 5 instead of 3 leaves a slightly larger gap between consecutive text
        // blocks.
        gridBagConstraints.insets = new Insets(3, 3, 5, 3);
        jPanel_Welcome.add(jLabel_Welcome, gridBagConstraints);

        jLabel_Remark1.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jLabel_Remark1.setText("<html>With the liveSHOW software you have the interplay of sound, light and media under control.<br><center>- from the simple to the complex and elaborate show -</ center></ html>");
        jLabel_Remark1.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 5, 3);
        jPanel_Welcome.add(jLabel_Remark1, gridBagConstraints);

        jLabel_Remark2.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jLabel_Remark2.setText("<html> For safety reasons and for reasons of faster editing, the software has some peculiarities: <br><br>1.) There are no keyboard commands <br> 2.) There are no context menus<br>3.) All functions are directly selectable via buttons<br><br>For the beginner, the software seems less intuitive at first glance <br>After a small introductory phase, you will realize that you can edit a complex show very quickly.<br>So do not be confused, there is a help for everything (see Help menu).<br>At www.stage-tutorials.example you will also find tutorial videos.</htmll>");
        jLabel_Remark2.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // Remark2 is the only weighted row inside the welcome panel, so any extra height that
        // panel receives goes below the first two text blocks.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Welcome.add(jLabel_Remark2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // This is the only content row with weighty, so all spare vertical space goes here; for
        // example, stretching the frame from 750 to 900 pixels tall grows only this row, by 150
        // pixels, while the logo, help and check box rows keep their height.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Content.add(jPanel_Welcome, gridBagConstraints);

        // Only the text is set here; the selected state is applied later, in
        // initComponentsFurther, once the stored setting is read.
        jCheckBox_ShowWelcome.setText("When starting the software, display this window");
        jCheckBox_ShowWelcome.setToolTipText("");
        jCheckBox_ShowWelcome.setBorderPainted(true);
        jCheckBox_ShowWelcome.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Top and bottom insets of 5 separate the check box from the help links above and the
        // frame edge below.
        gridBagConstraints.insets = new Insets(5, 3, 5, 3);
        jPanel_Content.add(jCheckBox_ShowWelcome, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Fill BOTH with both weights at 1 makes the single content panel track every resize of
        // the frame.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel_Content, gridBagConstraints);

        // Sizes the frame to its preferred 600x750 and validates the layout before the frame is
        // shown.
        pack();
    }

	
	/**
	 * Requires LiveShowProjectDesktop.s_SelfReference to be set before any welcome frame is
	 * constructed; otherwise this call throws a NullPointerException during construction.
	 */
	private void initComponentsFurther()
	{
		jCheckBox_ShowWelcome.setSelected(LiveShowProjectDesktop.s_SelfReference.getShowWelcome()); 
	}
	

	
	/**
	 * Runs on every close attempt and passes exactly isSelected() to the desktop, so ticking or
	 * unticking the box changes nothing stored until the frame is closed.
	 */
	private void formInternalFrameClosing(InternalFrameEvent evt) 
	{				
		if(jCheckBox_ShowWelcome.isSelected())
		{
			LiveShowProjectDesktop.s_SelfReference.setShowWelcome(true);
		}
		else
		{
			LiveShowProjectDesktop.s_SelfReference.setShowWelcome(false);
		}
	}

    /**
     * Each link handler follows the same three steps: fetch the help frame from the desktop, bring
     * it to front, then pass it a flag value. The value is the only difference between the five
     * handlers.
     */
    private void jLabel_TutorialSoundMousePressed(MouseEvent evt) 
    {                                               
    	LiveShowInternalFrame_Help o_LiveShowInternalFrame_Help=LiveShowProjectDesktop.getLiveShowInternalFrame_Help();
    	
    	// The help frame is raised before its flag is set, so it is already frontmost when the
    	// flag value reaches it.
    	LiveShowProjectDesktop.toFrontInternalFrame(o_LiveShowInternalFrame_Help);
    	
    	o_LiveShowInternalFrame_Help.setHelpFlag(10);
    }                                              

    private void jLabel_TutorialDMXMousePressed(MouseEvent evt) 
    {                                              
    	LiveShowInternalFrame_Help o_LiveShowInternalFrame_Help=LiveShowProjectDesktop.getLiveShowInternalFrame_Help();
    	
    	LiveShowProjectDesktop.toFrontInternalFrame(o_LiveShowInternalFrame_Help);
    	
    	// Same steps as the sound handler, passing 11 instead of 10.
    	o_LiveShowInternalFrame_Help.setHelpFlag(11);
    }                                             

    private void jLabel_TutorialMediaMousePressed(MouseEvent evt) 
    {                                               
    	LiveShowInternalFrame_Help o_LiveShowInternalFrame_Help=LiveShowProjectDesktop.getLiveShowInternalFrame_Help();
    	
    	LiveShowProjectDesktop.toFrontInternalFrame(o_LiveShowInternalFrame_Help);
    	
    	// Same steps again, passing 12.
    	o_LiveShowInternalFrame_Help.setHelpFlag(12);
    }                                              

    private void jLabel_FirstStepsMousePressed(MouseEvent evt) 
    {                                               
    	LiveShowInternalFrame_Help o_LiveShowInternalFrame_Help=LiveShowProjectDesktop.getLiveShowInternalFrame_Help();
    	
    	LiveShowProjectDesktop.toFrontInternalFrame(o_LiveShowInternalFrame_Help);
    	
    	// First Steps passes 1, well below the values the three tutorial handlers use.
    	o_LiveShowInternalFrame_Help.setHelpFlag(1);
    }                                              

    private void jLabel_HelpTimelineMousePressed(MouseEvent evt) 
    {                                                 
    	LiveShowInternalFrame_Help o_LiveShowInternalFrame_Help=LiveShowProjectDesktop.getLiveShowInternalFrame_Help();
    	
    	LiveShowProjectDesktop.toFrontInternalFrame(o_LiveShowInternalFrame_Help);
    	
    	// Passes 14, so each of the five link labels maps to a distinct flag value; a new link
    	// label would need its own handler and its own value.
    	o_LiveShowInternalFrame_Help.setHelpFlag(14);
    }                                                

   

}// Class end 

/*Components
-----------
   jPanel_Content				[ GridBagLayout ]
            jPanel_Logo			[ GridBagLayout ]
                jLabel_Logo         	[ ImageIcon ]	
            jPanel_Help			[ GridBagLayout ]
                jLabel_HelpRemark			
                jLabel_TutorialSound	
                jLabel_TutorialDMX			
                jLabel_TutorialMedia	
                jLabel_FirstSteps			
                jLabel_HelpTimeline			
			jPanel_Welcome    	 [ GridBagLayout ]
				jLabel_Welcome
    		   	jLabel_Remark1
    		   	jLabel_Remark2
                                    
            jCheckBox_ShowWelcome
                                
            
 */
