package CylaVo;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import MainPackage.LiveShowProjectDesktop;

import SwingComponents.FrameParent;

import java.awt.GridBagConstraints;

/**
 * Frame of the jingle groups: it holds the LiveShowJingleGroupPanel and is that panel's frame
 * parent, so the panel and the jingle window can bring it to the front. The desktop builds one
 * frame; closing only hides it. The static play methods act on the groups selected in its panel.
 */
public class LiveShowInternalFrame_JingleGroups extends javax.swing.JInternalFrame implements FrameParent
	{
	@LiveLanguageString public static String TITLE = "Jingle Groups";
	
	/**
	 * The last frame built; the static methods reach the panel through it.
	 */
	public static LiveShowInternalFrame_JingleGroups s_SelfReference = null;
	
	private LiveShowJingleGroupPanel m_LiveShowJingleGroupPanel;
	
	public LiveShowInternalFrame_JingleGroups()
		{
		initMembers();
		
		initComponents();
		
		initComponentsFurther();
		
		LiveLanguage.addLanguageListener(this, null);
		}
	
	/**
	 * The panel is built before the form, so initComponents can place it.
	 */
	private void initMembers()
		{
		s_SelfReference = this;
		m_LiveShowJingleGroupPanel = new LiveShowJingleGroupPanel();
		}
	
	private void initComponents()
		{
		setClosable(true);
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle(TITLE);
		setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/JingleGroup.png")));
		setMinimumSize(new java.awt.Dimension(250, 250));
		setPreferredSize(new java.awt.Dimension(500, 500));
		getContentPane().setLayout(new java.awt.GridBagLayout());
		
		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		getContentPane().add(m_LiveShowJingleGroupPanel, gridBagConstraints);
		
		pack();
		}
	
	/**
	 * The panel's grip resizes this frame, and the panel's static showFrame reaches this frame.
	 */
	private void initComponentsFurther()
		{
		m_LiveShowJingleGroupPanel.getLabel_ResizeFrame().setContainer(this);
		LiveShowJingleGroupPanel.setFrameParent(this);
		}
	
	// ########################################
	// # FrameParent
	// ########################################
	/**
	 * Shows the frame, restores it from an icon and brings it to the front.
	 */
	@Override
	public void showFrame()
		{
		LiveShowProjectDesktop.toFrontInternalFrame(this);
		}
	
	/**
	 * Shows the last frame built in front; nothing happens before the desktop has built it.
	 */
	public static void showInternalFrame()
		{
		LiveShowInternalFrame_JingleGroups o_Frame = s_SelfReference;
		if (o_Frame == null) return;
		o_Frame.showFrame();
		}
	
	// ########################################
	// # Playback of the selected groups
	// ########################################
	/**
	 * True when one of the groups selected in the group window is running; false without a frame.
	 */
	public static boolean playSelectedJingleGroupsRunning()
		{
		LiveShowInternalFrame_JingleGroups o_Frame = s_SelfReference;
		if (o_Frame == null) return false;
		return o_Frame.m_LiveShowJingleGroupPanel.playSelectedJingleGroupsRunning();
		}
	
	public static void playSelectedJingleGroups()
		{
		LiveShowInternalFrame_JingleGroups o_Frame = s_SelfReference;
		if (o_Frame == null) return;
		o_Frame.m_LiveShowJingleGroupPanel.playSelectedJingleGroups();
		}
	
	public static void playFadeOutSelectedJingleGroups()
		{
		LiveShowInternalFrame_JingleGroups o_Frame = s_SelfReference;
		if (o_Frame == null) return;
		o_Frame.m_LiveShowJingleGroupPanel.playFadeOutSelectedJingleGroups();
		}
	
	public static void stopSelectedJingleGroups()
		{
		LiveShowInternalFrame_JingleGroups o_Frame = s_SelfReference;
		if (o_Frame == null) return;
		o_Frame.m_LiveShowJingleGroupPanel.stopSelectedJingleGroups();
		}
	}
