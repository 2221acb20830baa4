/*
 * A Swing panel that shows a grid of remote-board items, stored as a list of columns (outer index
 * X), each holding a list of items (inner index Y). setGridSize is the one place that creates or
 * closes item panels; it keeps both axes between 0 and MAXGRIDSIZE and then tells the static
 * RemoteBoardListeners. The panel listens to the three VIPs and to the jingle and jingle-group
 * sources, and passes their scene-bridge and jingle events to static RemoteBoard_Action methods.
 * In the other direction, the static notify methods send action added or changed events back to
 * the most recently constructed board through s_SelfReference. Edit mode shows the size toolbar
 * and a settings dialog that follows the selected item; m_SyncRemoteBoardItems guards the grid and
 * s_SyncListeners guards the listener list.
 */
package TorvaVik;

import DMXVirtualPackage.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.PlayControlPanel;

import CylaVo.LiveShowInternalFrame_PlayJingles;
import CylaVo.LiveShowJingleGroup;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import MainPackage.LiveShowProjectDesktop;

import ObdeLia.LiveShowMediaVIP;

import SoundVirtualPackage.LiveShowSoundVIP;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.EventQueue;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Diese Klasse bildet das Remote Board mit seinem Raster aus Items.
 * 
 */
public class JPanel_RemoteBoard extends JPanel
implements 	LiveShowVIPListener,
			LiveShowInternalFrame_PlayJingles.JingleListener,
			LiveShowJingleGroup.JingleGroupListener
{

	/**
	 * Upper bound that setGridSize applies to each axis; for example, a request for 25 columns
	 * becomes 20. It is an instance field, not a constant, so each board has its own copy.
	 */
	private int MAXGRIDSIZE = 20;
	
	/**
	 * Logical grid size. setGridSize updates these before it resizes the lists, and
	 * getJPanel_RemoteBoardItem checks the real list sizes, so loops bounded by these fields rely
	 * on its null results.
	 */
	private int m_GridXSize;
	private int m_GridYSize;
	/**
	 * Outer list indexed by X, inner lists indexed by Y. setGridSize leaves every inner list with
	 * exactly m_GridYSize entries.
	 */
	private ArrayList<ArrayList<JPanel_RemoteBoardItem>> m_RemoteBoardItems;
	/**
	 * Monitor for the grid lists and sizes. Java monitors are reentrant, so methods that already
	 * hold it can safely call getJPanel_RemoteBoardItem and setGridSize, which lock it again.
	 */
	private final Object m_SyncRemoteBoardItems = new Object();

	/**
	 * The single highlighted item. setSelectedRemoteBoardItem turns the previous one off before
	 * storing a new one, and leaving edit mode clears it.
	 */
	private JPanel_RemoteBoardItem m_SelectedJPanel_RemoteBoardItem;
		
	private boolean m_EditMode;
	/**
	 * Created lazily by showRemoteBoardItem_Settings the first time it is needed, then reused and
	 * only hidden afterwards.
	 */
	private JDialog_RemoteBoardItem_Settings m_JDialog_RemoteBoardItem_Settings;
	
	/**
	 * Each VIP setter registers this board as a listener on the new VIP and moves that VIP's scene
	 * bridges into RemoteBoard_Action; closeProject withdraws all three.
	 */
	private LiveShowSoundVIP m_LiveShowSoundVIP;
	private LiveShowDMXVIP m_LiveShowDMXVIP;
	private LiveShowMediaVIP m_LiveShowMediaVIP;
	
	/**
	 * Last constructed board. Any later construction overwrites it, so the static notify methods
	 * reach only the newest instance.
	 */
	private static JPanel_RemoteBoard s_SelfReference;
	
	/**
	 * Static entry used without a board reference; it does nothing until a board has been
	 * constructed.
	 */
	public static void notifyRemoteBoard_Action_Added(RemoteBoard_Action p_RemoteBoard_Action)
	{
		if (s_SelfReference == null)
			return;
		s_SelfReference.eventRemoteBoard_Action_Added(p_RemoteBoard_Action);
	}
	
	/**
	 * Same routing as notifyRemoteBoard_Action_Added, for actions whose content changed.
	 */
	public static void notifyRemoteBoard_Action_Changed(RemoteBoard_Action p_RemoteBoard_Action)
	{
		if (s_SelfReference == null)
			return;
		s_SelfReference.eventRemoteBoard_Action_Changed(p_RemoteBoard_Action);
	}
		
	/**
	 * Konstruktor von JPanel_RemoteBoard.
	 */
	public JPanel_RemoteBoard() 
	{
		super();
		// Assigned first, so static notifications arriving while the rest of the constructor runs
		// already reach this instance; the grid is still 0 by 0 at that point, so their loops do
		// nothing.
		s_SelfReference = this;
		
		initMembers();
		
		// initComponents must run before refreshGUI, because refreshGUI writes to the size labels
		// and the settings panel that it creates.
		initComponents();
		
		initComponentsFurther();

		LiveShowInternalFrame_PlayJingles.addJingleListener(this);
		
		LiveShowJingleGroup.addJingleGroupListener(this);
		
		// Replaces the designer's placeholder "99" text with the real 0 by 0 size and hides the
		// settings bar, since edit mode starts off.
		refreshGUI();
		
		LiveLanguage.addLanguageListener(this, null);
	}
	
	/**
	 * Resets all state to an empty, non-edit board. The grid stays 0 by 0 until initProject or
	 * setGridSize sizes it.
	 */
	private void initMembers()
	{
		m_EditMode = false;
		m_GridXSize = 0;
		m_GridYSize = 0;
		m_RemoteBoardItems = new ArrayList<ArrayList<JPanel_RemoteBoardItem>>();
		m_SelectedJPanel_RemoteBoardItem = null;
		m_LiveShowSoundVIP = null;
		m_LiveShowDMXVIP = null;
		m_LiveShowMediaVIP = null;
	}
	
	public void close()
	{
	}
	
	/**
	 * Withdraws the scene-bridge actions of all three VIPs, then shrinks the grid to 0 by 0, which
	 * closes every item. The VIP references and listener registrations stay as they are.
	 */
	public void closeProject()
	{
		refreshLiveShowVIPActions(m_LiveShowSoundVIP, true);
		refreshLiveShowVIPActions(m_LiveShowDMXVIP, true);
		refreshLiveShowVIPActions(m_LiveShowMediaVIP, true);

		setGridSize(0, 0);
	}
	
	/**
	 * Builds the default 2 by 3 board. Coordinates are (column, row): row 0 gets two main-volume
	 * actions, and rows 1 and 2 get the named timeline scene actions. Each lookup is null-checked
	 * before an action is assigned.
	 */
	public void initProject()
	{
		// 2 X 3
		
		setGridSize(2, 3);  
		
		JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem;
		
		o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(0,0);
		if (o_JPanel_RemoteBoardItem != null)
		{
			o_JPanel_RemoteBoardItem.setRemoteBoard_Action(RemoteBoard_Action.getRemoteBoard_Action(RemoteBoard_Action.RemoteBoard_Action_MainSoundVolume.s_ID, 1));
		}

		o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(1,0);
		if (o_JPanel_RemoteBoardItem != null)
		{
			o_JPanel_RemoteBoardItem.setRemoteBoard_Action(RemoteBoard_Action.getRemoteBoard_Action(RemoteBoard_Action.RemoteBoard_Action_MainSoundVolume.s_ID, 2));
		}

		o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(0,1);
		if (o_JPanel_RemoteBoardItem != null)
		{
			o_JPanel_RemoteBoardItem.setRemoteBoard_Action(RemoteBoard_Action.getRemoteBoard_Action("sourceIDTimelineNextScene", 3));
		}

		o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(1,1);
		if (o_JPanel_RemoteBoardItem != null)
		{
			o_JPanel_RemoteBoardItem.setRemoteBoard_Action(RemoteBoard_Action.getRemoteBoard_Action("sourceIDTimelinePreviousScene", 3));
		}

		o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(0,2);
		if (o_JPanel_RemoteBoardItem != null)
		{
			o_JPanel_RemoteBoardItem.setRemoteBoard_Action(RemoteBoard_Action.getRemoteBoard_Action("sourceIDTimelineNextMainScene", 3));
		}

		o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(1,2);
		if (o_JPanel_RemoteBoardItem != null)
		{
			o_JPanel_RemoteBoardItem.setRemoteBoard_Action(RemoteBoard_Action.getRemoteBoard_Action("sourceIDTimelinePreviousMainScene", 3));
		}
	}
	
    /**
     * Designer layout. Row 1 holds the scrolling item area across three columns and takes all
     * extra space. Row 2 holds the edit button, the size toolbar and the resize handle anchored to
     * the lower right.
     */
    private void initComponents()
    {//GEN-BEGIN:initComponents
    	java.awt.GridBagConstraints gridBagConstraints;

    	jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
    	jPanel_Settings = new javax.swing.JPanel();
    	jLabel_GridSizeX_Header = new javax.swing.JLabel();
    	jLabel_GridSizeX = new javax.swing.JLabel();
    	jButton_AddX = new javax.swing.JButton();
    	jLabel_GridSizeY_Header = new javax.swing.JLabel();
    	jLabel_GridSizeY = new javax.swing.JLabel();
    	jButton_AddY = new javax.swing.JButton();
    	jButton_Sweep = new javax.swing.JButton();
    	jButton_Edit = new javax.swing.JButton();
    	jScrollPane1 = new javax.swing.JScrollPane();
    	jPanel_Items = new javax.swing.JPanel();

    	setLayout(new java.awt.GridBagLayout());

    	jLabel_ResizeFrame1.setText("jLabel_ResizeFrame1");
    	gridBagConstraints = new java.awt.GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
    	add(jLabel_ResizeFrame1, gridBagConstraints);

    	jPanel_Settings.setLayout(new java.awt.GridBagLayout());

    	jLabel_GridSizeX_Header.setFont(new java.awt.Font("Tahoma", 0, 12));
    	jLabel_GridSizeX_Header.setText("X:");
    	jLabel_GridSizeX_Header.setToolTipText("");
    	gridBagConstraints = new java.awt.GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    	gridBagConstraints.weightx = 1.0;
    	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    	jPanel_Settings.add(jLabel_GridSizeX_Header, gridBagConstraints);

    	jLabel_GridSizeX.setBackground(new java.awt.Color(0, 0, 0));
    	jLabel_GridSizeX.setFont(new java.awt.Font("Tahoma", 0, 14));
    	// Placeholder text only; refreshGUI overwrites it with m_GridXSize, and the same happens
    	// to the Y label.
    	jLabel_GridSizeX.setText("99");
    	jLabel_GridSizeX.setToolTipText("");
    	gridBagConstraints = new java.awt.GridBagConstraints();
    	gridBagConstraints.gridx = 2;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    	jPanel_Settings.add(jLabel_GridSizeX, gridBagConstraints);

    	jButton_AddX.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png")));
    	jButton_AddX.setToolTipText("add column");
    	jButton_AddX.setContentAreaFilled(false);
    	jButton_AddX.setMargin(new java.awt.Insets(2, 2, 2, 2));
    	jButton_AddX.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
    	jButton_AddX.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			jButton_AddXActionPerformed(evt);
    		}
    	});

    	gridBagConstraints = new java.awt.GridBagConstraints();
    	gridBagConstraints.gridx = 3;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    	jPanel_Settings.add(jButton_AddX, gridBagConstraints);

    	jLabel_GridSizeY_Header.setFont(new java.awt.Font("Tahoma", 0, 12));
    	jLabel_GridSizeY_Header.setText("Y:");
    	jLabel_GridSizeY_Header.setToolTipText("");
    	gridBagConstraints = new java.awt.GridBagConstraints();
    	gridBagConstraints.gridx = 4;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.insets = new java.awt.Insets(3, 20, 3, 3);
    	jPanel_Settings.add(jLabel_GridSizeY_Header, gridBagConstraints);

    	jLabel_GridSizeY.setFont(new java.awt.Font("Tahoma", 0, 14));
    	jLabel_GridSizeY.setText("99");
    	jLabel_GridSizeY.setToolTipText("");
    	gridBagConstraints = new java.awt.GridBagConstraints();
    	gridBagConstraints.gridx = 5;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    	jPanel_Settings.add(jLabel_GridSizeY, gridBagConstraints);

    	jButton_AddY.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png")));
    	jButton_AddY.setToolTipText("add row");
    	jButton_AddY.setContentAreaFilled(false);
    	jButton_AddY.setMargin(new java.awt.Insets(2, 2, 2, 2));
    	jButton_AddY.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
    	jButton_AddY.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			jButton_AddYActionPerformed(evt);
    		}
    	});

    	gridBagConstraints = new java.awt.GridBagConstraints();
    	gridBagConstraints.gridx = 6;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    	jPanel_Settings.add(jButton_AddY, gridBagConstraints);

    	jButton_Sweep.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_Sweep.png")));
    	jButton_Sweep.setToolTipText("Delete all empty rows and columns");
    	jButton_Sweep.setContentAreaFilled(false);
    	jButton_Sweep.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
    	jButton_Sweep.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			jButton_SweepActionPerformed(evt);
    		}
    	});

    	gridBagConstraints = new java.awt.GridBagConstraints();
    	gridBagConstraints.gridx = 7;
    	gridBagConstraints.gridy = 0;
    	gridBagConstraints.weightx = 1.0;
    	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    	jPanel_Settings.add(jButton_Sweep, gridBagConstraints);

    	gridBagConstraints = new java.awt.GridBagConstraints();
    	gridBagConstraints.gridx = 1;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    	gridBagConstraints.weightx = 1.0;
    	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    	// The toolbar fills the middle cell horizontally, and refreshGUI shows it only while edit
    	// mode is on.
    	add(jPanel_Settings, gridBagConstraints);

    	jButton_Edit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit.png")));
    	jButton_Edit.setToolTipText("Show Device Settings");
    	jButton_Edit.setContentAreaFilled(false);
    	jButton_Edit.setMargin(new java.awt.Insets(0, 0, 0, 0));
    	jButton_Edit.setMaximumSize(new java.awt.Dimension(32, 32));
    	jButton_Edit.setMinimumSize(new java.awt.Dimension(32, 32));
    	jButton_Edit.setPreferredSize(new java.awt.Dimension(32, 32));
    	jButton_Edit.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png")));
    	jButton_Edit.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			jButton_EditActionPerformed(evt);
    		}
    	});

    	gridBagConstraints = new java.awt.GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 2;
    	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    	add(jButton_Edit, gridBagConstraints);

    	jScrollPane1.setBorder(null);
    	// Items are placed by the GridBagConstraints each item supplies in createRemoteBoardItem,
    	// so an item's on-screen position follows its coordinates, not the order in which it was
    	// added.
    	jPanel_Items.setLayout(new java.awt.GridBagLayout());

    	jScrollPane1.setViewportView(jPanel_Items);

    	gridBagConstraints = new java.awt.GridBagConstraints();
    	gridBagConstraints.gridx = 0;
    	gridBagConstraints.gridy = 1;
    	gridBagConstraints.gridwidth = 3;
    	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    	gridBagConstraints.weightx = 1.0;
    	gridBagConstraints.weighty = 1.0;
    	gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
    	add(jScrollPane1, gridBagConstraints);

    }//GEN-END:initComponents

	private void initComponentsFurther()
	{
		// Set PopUp to the Buttons
		jButton_AddX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		// All four buttons share the one popup instance returned by PopUpToolTip.getSelfReference.
		jButton_AddY.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_Sweep.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_Edit.setComponentPopupMenu(PopUpToolTip.getSelfReference());
	}

	/**
	 * Passing the current VIP again returns at once, so its actions are not announced twice.
	 * Otherwise the old VIP's listener is removed and its bridges withdrawn before the new VIP is
	 * stored, registered and its bridges announced; null just detaches.
	 */
	public void setLiveShowSoundVip(LiveShowSoundVIP p_LiveShowSoundVIP)
	{
		if (m_LiveShowSoundVIP == p_LiveShowSoundVIP)
			return;
		
		if (m_LiveShowSoundVIP != null)
		{
			m_LiveShowSoundVIP.removeLiveShowVIPListener(this);
			refreshLiveShowVIPActions(m_LiveShowSoundVIP, true);
		}
		
		m_LiveShowSoundVIP = p_LiveShowSoundVIP;
		
		if (m_LiveShowSoundVIP != null)
		{
			m_LiveShowSoundVIP.addLiveShowVIPListener(this);
			refreshLiveShowVIPActions(m_LiveShowSoundVIP, false);
		}
	}
	
	/**
	 * Same detach-then-attach sequence as setLiveShowSoundVip, for the DMX VIP.
	 */
	public void setLiveShowDMXVip(LiveShowDMXVIP p_LiveShowDMXVIP)
	{
		if (m_LiveShowDMXVIP == p_LiveShowDMXVIP)
			return;
		
		if (m_LiveShowDMXVIP != null)
		{
			m_LiveShowDMXVIP.removeLiveShowVIPListener(this);
			refreshLiveShowVIPActions(m_LiveShowDMXVIP, true);
		}
		
		m_LiveShowDMXVIP = p_LiveShowDMXVIP;
		
		if (m_LiveShowDMXVIP != null)
		{
			m_LiveShowDMXVIP.addLiveShowVIPListener(this);
			refreshLiveShowVIPActions(m_LiveShowDMXVIP, false);
		}
	}
	
	/**
	 * Same detach-then-attach sequence as setLiveShowSoundVip, for the media VIP.
	 */
	public void setLiveShowMediaVip(LiveShowMediaVIP p_LiveShowMediaVIP)
	{
		if (m_LiveShowMediaVIP == p_LiveShowMediaVIP)
			return;
		
		if (m_LiveShowMediaVIP != null)
		{
			m_LiveShowMediaVIP.removeLiveShowVIPListener(this);
			refreshLiveShowVIPActions(m_LiveShowMediaVIP, true);
		}
		
		m_LiveShowMediaVIP = p_LiveShowMediaVIP;
		
		if (m_LiveShowMediaVIP != null)
		{
			m_LiveShowMediaVIP.addLiveShowVIPListener(this);
			refreshLiveShowVIPActions(m_LiveShowMediaVIP, false);
		}
	}
	
	/**
	 * @param p_LiveShowVIP
	 * Kann null sein!
	 * @param p_RemoveActions
	 * Ob die aktuellen Aktionen hinzugefügt oder entfernt werden sollen.
	 */
	public void refreshLiveShowVIPActions(LiveShowVIP p_LiveShowVIP, boolean p_RemoveActions)
	{
		// Walks the VIP's scene bridges by index and sends each non-null bridge to
		// RemoteBoard_Action as added (false) or removed (true); a null VIP does nothing.
		if (p_LiveShowVIP == null)
			return;
		
		if (p_LiveShowVIP != null)
		{
			if (p_RemoveActions == false)
			{
				// The bridge count is read again on every pass, so the loop follows the VIP's
				// current size.
				for (int intSceneBridge = 0; intSceneBridge < p_LiveShowVIP.getLiveShowSceneBridgeCount(); intSceneBridge++) 
				{
					LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowVIP.getLiveShowSceneBridge(intSceneBridge);
					if (o_LiveShowSceneBridge == null)
						continue;
					RemoteBoard_Action.eventLiveShowSceneBridgeAdded(o_LiveShowSceneBridge);
				}
			} else {
				for (int intSceneBridge = 0; intSceneBridge < p_LiveShowVIP.getLiveShowSceneBridgeCount(); intSceneBridge++) 
				{
					LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowVIP.getLiveShowSceneBridge(intSceneBridge);
					if (o_LiveShowSceneBridge == null)
						continue;
					RemoteBoard_Action.eventLiveShowSceneBridgeRemoved(o_LiveShowSceneBridge);
				}
			}
		}
	}
	
	/**
	 * Reconnects items that lost their action: every cell whose stored lost ID equals the new
	 * action's ID receives it, so several items can be restored at once. A cell with no lost ID
	 * never matches, since equals with null yields false.
	 */
	private void eventRemoteBoard_Action_Added(RemoteBoard_Action p_RemoteBoard_Action)
	{
		if (p_RemoteBoard_Action == null)
			return;
		
		synchronized (m_SyncRemoteBoardItems) 
		{
		    for (int intX = 0; intX < m_GridXSize; intX++) 
		    {
		        for (int intY = 0; intY < m_GridYSize; intY++) 
		        {
					JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(intX, intY);
					if (o_JPanel_RemoteBoardItem == null)
						continue;
					
					String strActionID_Lost = o_JPanel_RemoteBoardItem.getRemoteBoard_ActionID_Lost();
					if (p_RemoteBoard_Action.getID().equals(strActionID_Lost))
						o_JPanel_RemoteBoardItem.setRemoteBoard_Action(p_RemoteBoard_Action);
		        }
		    }
		}
	}

	/**
	 * Matches by reference identity rather than by ID, and only repaints the items that hold this
	 * exact action object.
	 */
	private void eventRemoteBoard_Action_Changed(RemoteBoard_Action p_RemoteBoard_Action)
	{
		if (p_RemoteBoard_Action == null)
			return;
		
		synchronized (m_SyncRemoteBoardItems) 
		{
		    for (int intX = 0; intX < m_GridXSize; intX++) 
		    {
		        for (int intY = 0; intY < m_GridYSize; intY++) 
		        {
			        JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(intX, intY);
					if (o_JPanel_RemoteBoardItem == null)
						continue;
					
					if (o_JPanel_RemoteBoardItem.getRemoteBoard_Action() == p_RemoteBoard_Action)
						o_JPanel_RemoteBoardItem.refreshGUI();
		        }
		    }
		}
	}
	
	/**
	 * Clamps both sizes to 0..20 and then resizes columns before rows. For example, going from 3
	 * by 2 to (2, 4) closes and removes column 2, then adds rows 2 and 3 to columns 0 and 1.
	 * Listeners are notified even when nothing changed.
	 */
	public void setGridSize(int p_GridXSize, int p_GridYSize)
	{
		if (p_GridXSize <= 0)
			p_GridXSize = 0;
		if (p_GridXSize > MAXGRIDSIZE)
			p_GridXSize = MAXGRIDSIZE;
		if (p_GridYSize <= 0)
			p_GridYSize = 0;
		if (p_GridYSize > MAXGRIDSIZE)
			p_GridYSize = MAXGRIDSIZE;
		
		boolean boolChangedXSize = false;
		boolean boolChangedYSize = false;
		
		synchronized (m_SyncRemoteBoardItems) 
		{
			// X Size
			if (m_GridXSize != p_GridXSize)
			{
				m_GridXSize = p_GridXSize;
				boolChangedXSize = true;
			}
	
			// Y Size
			if (m_GridYSize != p_GridYSize)
			{
				m_GridYSize = p_GridYSize;
				boolChangedYSize = true;
			}			
			
			// Columns are handled first, so new columns are created at the already updated height.
			// The row phase then uses column 0 as its reference, which works because all columns
			// share one length.
			if (boolChangedXSize == true)
			{
				if (m_RemoteBoardItems.size() > m_GridXSize)
				{
					// Works from the last column down so the remaining indexes stay valid.
					// closeRemoteBoardItem looks the item up by index, so it has to run before the
					// remove on the next line.
					for (int intX = m_RemoteBoardItems.size()-1; intX >= m_GridXSize; intX--) 
					{
						ArrayList<JPanel_RemoteBoardItem> o_JPanel_RemoteBoardItems_Y = m_RemoteBoardItems.get(intX);
						if (o_JPanel_RemoteBoardItems_Y != null)
						{
							for (int intY = o_JPanel_RemoteBoardItems_Y.size()-1; intY >= 0; intY--) 
							{
								closeRemoteBoardItem(intX, intY);
								o_JPanel_RemoteBoardItems_Y.remove(intY);
							}
						}
						m_RemoteBoardItems.remove(intX);
					}
				} 
				else if (m_RemoteBoardItems.size() < m_GridXSize)
				{
					// Neu erstelle JPanel_RemoteBoardItem:
					
					for (int intX = m_RemoteBoardItems.size(); intX < m_GridXSize; intX++) 
					{
						ArrayList<JPanel_RemoteBoardItem> o_JPanel_RemoteBoardItems_Y = new ArrayList<JPanel_RemoteBoardItem>();
						
						for (int intY = 0; intY < m_GridYSize; intY++) 
						{
							JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = createRemoteBoardItem(intX, intY);
							o_JPanel_RemoteBoardItems_Y.add(o_JPanel_RemoteBoardItem);
						}
						
						m_RemoteBoardItems.add(o_JPanel_RemoteBoardItems_Y);
					}
				}
			}
			
			
			// With no columns, get(0) would fail. The new height is still stored in m_GridYSize
			// and is applied when columns are created later.
			if (boolChangedYSize == true && m_GridXSize > 0)
			{
				ArrayList<JPanel_RemoteBoardItem> o_JPanel_RemoteBoardItems_Y;

				o_JPanel_RemoteBoardItems_Y = m_RemoteBoardItems.get(0);
				
				if (o_JPanel_RemoteBoardItems_Y.size() > m_GridYSize)
				{
					for (int intX = 0; intX < m_RemoteBoardItems.size(); intX++) 
					{
						o_JPanel_RemoteBoardItems_Y = m_RemoteBoardItems.get(intX);
						
						for (int intY = o_JPanel_RemoteBoardItems_Y.size()-1; intY >= m_GridYSize; intY--) 
						{
							closeRemoteBoardItem(intX, intY);
							o_JPanel_RemoteBoardItems_Y.remove(intY);
						}
					}
				} 
				else if (o_JPanel_RemoteBoardItems_Y.size() < m_GridYSize)
				{
					// Neu erstelle JPanel_RemoteBoardItem:
					
					for (int intX = 0; intX < m_RemoteBoardItems.size(); intX++) 
					{
						o_JPanel_RemoteBoardItems_Y = m_RemoteBoardItems.get(intX);
						
						// Starts at each column's current length. Columns just created in the X
						// phase already have the full height and are skipped.
						for (int intY = o_JPanel_RemoteBoardItems_Y.size(); intY < m_GridYSize; intY++) 
						{
							JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = createRemoteBoardItem(intX, intY);
							o_JPanel_RemoteBoardItems_Y.add(o_JPanel_RemoteBoardItem);
						}
					}
				}
			}
		}
		
		// Runs after the grid lock is released. revalidate lets the GridBagLayout place the
		// components that were added or removed, and repaint redraws the area.
		refreshGUI();
		
		jPanel_Items.revalidate();
		jPanel_Items.repaint();
		
		notifyRemoteBoardChanged(this);
	}
	
	public int getGridSizeX()
	{
		return m_GridXSize;
	}
	
	public int getGridSizeY()
	{
		return m_GridYSize;
	}
	
	/**
	 * The item receives this board and its coordinates, and it is added to the items panel with
	 * its own constraints; the caller still has to put it into the grid list.
	 */
	private JPanel_RemoteBoardItem createRemoteBoardItem(int p_GridX, int p_Grid_Y)
	{
		JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem;
		
		synchronized (m_SyncRemoteBoardItems) 
		{
			o_JPanel_RemoteBoardItem = new JPanel_RemoteBoardItem(this, p_GridX, p_Grid_Y);
			
			jPanel_Items.add(o_JPanel_RemoteBoardItem, o_JPanel_RemoteBoardItem.getGridBagConstraints());
			o_JPanel_RemoteBoardItem.setVisible(true);		
		}
		
		return o_JPanel_RemoteBoardItem;
	}
	
	/**
	 * Hides the item and takes it out of the panel under the lock, then calls the item's close
	 * outside the lock. It returns the item, or null if the cell does not exist, and leaves the
	 * list entry for the caller to remove.
	 */
	private JPanel_RemoteBoardItem closeRemoteBoardItem(int p_GridX, int p_Grid_Y)
	{
		JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(p_GridX, p_Grid_Y);
		if (o_JPanel_RemoteBoardItem == null)
			return null;
		
		synchronized (m_SyncRemoteBoardItems) 
		{
			o_JPanel_RemoteBoardItem.setVisible(false);
			jPanel_Items.remove(o_JPanel_RemoteBoardItem);
		}
		
		o_JPanel_RemoteBoardItem.close();
		
		return o_JPanel_RemoteBoardItem;
	}
	
	/**
	 * Checks bounds against the actual lists, not m_GridXSize, so it stays consistent while
	 * setGridSize is midway through resizing. Negative or out-of-range coordinates return null.
	 */
	public JPanel_RemoteBoardItem getJPanel_RemoteBoardItem(int p_GridX, int p_GridY)
	{
		if (p_GridX < 0)
			return null;
		if (p_GridY < 0)
			return null;
		
		synchronized (m_SyncRemoteBoardItems) 
		{
			if (p_GridX >= m_RemoteBoardItems.size())
				return null;
			ArrayList<JPanel_RemoteBoardItem> o_JPanel_RemoteBoardItems_Y = m_RemoteBoardItems.get(p_GridX);
			if (p_GridY >= o_JPanel_RemoteBoardItems_Y.size())
				return null;
			return o_JPanel_RemoteBoardItems_Y.get(p_GridY);
		}
	}
			
	/**
	 * Repeating the current mode returns at once. Leaving edit mode clears the selection and hides
	 * the dialog with no item selected; entering it opens the dialog. Both paths then refresh the
	 * toolbar and every item.
	 */
	public void setEditMode(boolean p_EditMode)
	{
		if (m_EditMode == p_EditMode)
			return;
		
		m_EditMode = p_EditMode;
		

		if (m_EditMode == false)
		{
			if (m_SelectedJPanel_RemoteBoardItem != null)
			{
				// Deselect:
				m_SelectedJPanel_RemoteBoardItem.setSelected(false);
				m_SelectedJPanel_RemoteBoardItem = null;
			}

			// Close Settings Dialog:
			if (m_JDialog_RemoteBoardItem_Settings != null)
			{
				m_JDialog_RemoteBoardItem_Settings.setSelectedRemoteBoardItem(null);
				m_JDialog_RemoteBoardItem_Settings.setVisible(false);
			}
		} else {
			// Open Settings Dialog:
			
			showRemoteBoardItem_Settings();
		}
		
		refreshGUI();
		
		refreshGUI_Items();
	}
	
	public boolean getEditMode()
	{
		return m_EditMode;
	}
		
	/**
	 * The previous item is always deselected first, even when it is the same one. The dialog is
	 * updated only in edit mode and only for a non-null item, so clearing the selection leaves the
	 * dialog showing its last item.
	 */
	public void setSelectedRemoteBoardItem(JPanel_RemoteBoardItem p_JPanel_RemoteBoardItem)
	{
		if (m_SelectedJPanel_RemoteBoardItem != null)
		{
			m_SelectedJPanel_RemoteBoardItem.setSelected(false);
		}
		
		m_SelectedJPanel_RemoteBoardItem = p_JPanel_RemoteBoardItem;
	
		if (m_SelectedJPanel_RemoteBoardItem != null)
		{
			m_SelectedJPanel_RemoteBoardItem.setSelected(true);
			
			if (m_JDialog_RemoteBoardItem_Settings != null && m_EditMode == true)
			{
				m_JDialog_RemoteBoardItem_Settings.setSelectedRemoteBoardItem(m_SelectedJPanel_RemoteBoardItem);
			}
		}
	}

	/**
	 * Keeps the size labels in step with the fields and shows the toolbar only in edit mode.
	 */
	private void refreshGUI()
	{
		// Groessen
		jLabel_GridSizeX.setText(String.valueOf(m_GridXSize));
		jLabel_GridSizeY.setText(String.valueOf(m_GridYSize));
		
		// GUI sperren/freigeben
		if (m_EditMode == true)
		{
			jPanel_Settings.setVisible(true);
		} else {
			jPanel_Settings.setVisible(false);
		}
	}
	
	/**
	 * Repaints every existing cell; getJPanel_RemoteBoardItem returns null for cells outside the
	 * lists, and those are skipped.
	 */
	private void refreshGUI_Items()
	{
		synchronized (m_SyncRemoteBoardItems) 
		{
		    for (int intX = 0; intX < m_GridXSize; intX++) 
		    {
		        for (int intY = 0; intY < m_GridYSize; intY++) 
		        {
		        	JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(intX, intY);
		        	if (o_JPanel_RemoteBoardItem != null)
		        		o_JPanel_RemoteBoardItem.refreshGUI();
		        }
		    }
		}
	}
	
	private void jButton_EditActionPerformed(java.awt.event.ActionEvent evt) 
	{//GEN-FIRST:event_jButton_EditActionPerformed
		if (m_EditMode == true)
			setEditMode(false);
		else
			setEditMode(true);
	}//GEN-LAST:event_jButton_EditActionPerformed

	/**
	 * setGridSize clamps the new size, so at 20 columns a click leaves the size unchanged but
	 * still notifies listeners.
	 */
	private void jButton_AddXActionPerformed(java.awt.event.ActionEvent evt) 
	{//GEN-FIRST:event_jButton_AddXActionPerformed
		setGridSize(m_GridXSize+1, m_GridYSize);
	}//GEN-LAST:event_jButton_AddXActionPerformed

	private void jButton_AddYActionPerformed(java.awt.event.ActionEvent evt) 
	{//GEN-FIRST:event_jButton_AddYActionPerformed
		setGridSize(m_GridXSize, m_GridYSize+1);
	}//GEN-LAST:event_jButton_AddYActionPerformed

	/**
	 * Trims empty columns from the right end, then empty rows from the bottom, stopping at the
	 * first non-empty one; empty columns or rows between used ones remain. For example, in a 4 by
	 * 3 grid where only column 1 is used, the width becomes 2. If every item is empty, both sizes
	 * drop to 0. setGridSize runs while this lock is held, so listener callbacks run under it too.
	 */
	private void jButton_SweepActionPerformed(java.awt.event.ActionEvent evt) 
	{//GEN-FIRST:event_jButton_SweepActionPerformed
	
		synchronized (m_SyncRemoteBoardItems) 
		{
			boolean boolEmpty;
			
			// X:
			
			int intX_Empty = m_GridXSize-1;
			for (; intX_Empty >= 0; intX_Empty--) 
			{
				boolEmpty = true;
				for (int intY = 0; intY < m_GridYSize; intY++) 
				{
					JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(intX_Empty, intY);
					if (o_JPanel_RemoteBoardItem == null)
						continue;
					
					if (isEmpty_Item(o_JPanel_RemoteBoardItem) == false)
					{
						boolEmpty = false;
						break;
					}
				}		
				
				if (boolEmpty == false)
					break;
			}
			// After the loop the index points at the last non-empty column, or at -1 if there is
			// none; adding one gives the new width.
			intX_Empty++;
			if (intX_Empty < m_GridXSize)
				setGridSize(intX_Empty, m_GridYSize);
			
			// Y:
			
			int intY_Empty = m_GridYSize-1;
			for (; intY_Empty >= 0; intY_Empty--) 
			{
				boolEmpty = true;
				for (int intX = 0; intX < m_GridXSize; intX++) 
				{
					JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(intX, intY_Empty);
					if (o_JPanel_RemoteBoardItem == null)
						continue;
					
					if (isEmpty_Item(o_JPanel_RemoteBoardItem) == false)
					{
						boolEmpty = false;
						break;
					}
				}		
				
				if (boolEmpty == false)
					break;
			}
			intY_Empty++;
			if (intY_Empty < m_GridYSize)
				setGridSize(m_GridXSize, intY_Empty);
		}
		
		
	}//GEN-LAST:event_jButton_SweepActionPerformed

	/**
	 * A missing item counts as empty; otherwise the item decides through its own isEmpty.
	 */
	public boolean isEmpty_Item(JPanel_RemoteBoardItem p_JPanel_RemoteBoardItem)
	{
		if (p_JPanel_RemoteBoardItem == null)
			return true;
		
		return p_JPanel_RemoteBoardItem.isEmpty();
	}
	
	/**
	 * Creates the dialog on first use with a null first argument and the remote-board frame from
	 * the project desktop. The selection is handed over through EventQueue.invokeLater, so the
	 * field is read when the task runs, not when this method is called.
	 */
	public void showRemoteBoardItem_Settings()
	{
		if (m_JDialog_RemoteBoardItem_Settings == null)
			m_JDialog_RemoteBoardItem_Settings = new JDialog_RemoteBoardItem_Settings(null, false, LiveShowProjectDesktop.getLiveShowInternalFrame_RemoteBoard());
		
		m_JDialog_RemoteBoardItem_Settings.setVisible(true);
		
		// Set Infos:
		EventQueue.invokeLater(new Runnable() 
		{
			@Override 
			public void run() 
			{
				m_JDialog_RemoteBoardItem_Settings.setSelectedRemoteBoardItem(m_SelectedJPanel_RemoteBoardItem);
			}
		});
	}
	
	public JLabel_ResizeFrame getLabel_ResizeFrame()
	{
		return jLabel_ResizeFrame1;
	}
		
	/**
	 * Triggers the item at a grid position; coordinates outside the grid are ignored.
	 */
	public void doAction(int p_GridX, int p_GridY)
	{
    	JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = getJPanel_RemoteBoardItem(p_GridX, p_GridY);
    	if (o_JPanel_RemoteBoardItem == null)
    		return;

    	o_JPanel_RemoteBoardItem.doAction();
	}
	

	 /**
	  * Empty callback. Among the VIP events, only scene-bridge added, removed, cursor-changed and
	  * scene-bridge parameter changes are passed on below.
	  */
	 @Override
	 public void eventVIPActive( LiveShowVIP p_LiveShowVIP, boolean p_Active ) 
	 {
	 }
	 
	@Override
	public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP,
	        LiveShowVIPTrack p_LiveShowVIPTrack) 
	{
	}
	 
	@Override
	public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP,
            LiveShowVIPTrack p_LiveShowVIPTrack) 
	{
	}
	 
	 @Override
	 public void eventVIPFrameMaxObjects( LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects ) 
	 {
	 }
	 
	 @Override
	 public void eventVIPMaxFrame( LiveShowVIP p_LiveShowVIP, long p_FrameMax ) 
	 {
	 }
	 
	 @Override
	 public void eventVIPFrameTime( LiveShowVIP p_LiveShowVIP, double p_FrameTime ) 
	 {	 
	 }
	 
	 @Override
	 public void eventVIPClosing( LiveShowVIP p_LiveShowVIP ) 
	 {
	 }
		
	/**
	 * Forwards each bridge as the VIP reports it, matching what refreshLiveShowVIPActions sends in
	 * bulk when a VIP is attached.
	 */
	@Override
	public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP,
	        LiveShowSceneBridge p_LiveShowSceneBridge) 
	{
		RemoteBoard_Action.eventLiveShowSceneBridgeAdded(p_LiveShowSceneBridge);
	}
		
	@Override
	public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP,
	        LiveShowSceneBridge p_LiveShowSceneBridge) 
	{
		RemoteBoard_Action.eventLiveShowSceneBridgeRemoved(p_LiveShowSceneBridge);
	}	
	
	@Override
	public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP,
	        LiveShowSceneBridge p_LiveShowSceneBridge,
	        ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges) 
	{
	}
		
	/**
	 * Passes both the current and the previous cursor bridge with the play flags, so
	 * RemoteBoard_Action sees the transition; a null VIP is ignored.
	 */
	@Override
	public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlayInside, boolean p_ActualStopAtStart)
	{
	    if (p_LiveShowVIP == null)
			return;
		
		RemoteBoard_Action.eventLiveShowSceneBridge_PlayStatus(p_LiveShowVIP, p_LiveShowVIP.getLiveShowSceneBridge_Cursor(), p_LiveShowVIP.getLiveShowSceneBridge_Cursor_Old(), p_ActualPlayInside, p_ActualStopAtStart);
	}
	
	@Override
	public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP)
	{
	}
	
	@Override
	public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay)
	{
	}

	@Override
	public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
	{
	}

	@Override
	public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
	}
	
	@Override
	public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
	}
	
	@Override
	public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// Only scene-bridge objects are forwarded; parameter changes on other object types are
		// dropped.
		if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
			RemoteBoard_Action.eventLiveShowSceneBridgeChanged((LiveShowSceneBridge) p_LiveShowObjectInterface);
	}

	@Override
	public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
	}

	@Override
	public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
	}
	
	@Override
	public void eventVIPEndOfAction(
			LiveShowVIP p_LiveShowVIP,
			LiveShowVIP p_ActorLiveShowVIP,
			boolean p_Success,
			int p_Action)
	{
	}
	
	@Override
	public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn)
	{
	}

	@Override
	public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_EditMode)
	{
	}
	
	@Override
	public void eventVIPToFront(LiveShowVIP p_LiveShowVIP)
	{
	}

	/**
	 * Jingle callbacks go straight through to RemoteBoard_Action.
	 */
	@Override
	public void eventJingleAdded(LiveShowInternalFrame_PlayJingles.JingleView p_JingleView)
	{
		RemoteBoard_Action.eventJingleAdded(p_JingleView);
	}
	
	@Override
	public void eventJingleRemoved(LiveShowInternalFrame_PlayJingles.JingleView p_JingleView)
	{
		RemoteBoard_Action.eventJingleRemoved(p_JingleView);
	}
	
	@Override
	public void eventJingleChanged(LiveShowInternalFrame_PlayJingles.JingleView p_JingleView)
	{
		RemoteBoard_Action.eventJingleChanged(p_JingleView);
	}
	
	@Override
	public void eventJinglePlayControlStatus(LiveShowInternalFrame_PlayJingles.JingleView p_JingleView, PlayControlPanel.PlayControlPanelStatus p_PlayControlPanelStatus)
	{
		// A status update without a status is dropped before it reaches RemoteBoard_Action.
		if (p_PlayControlPanelStatus == null)
			return;
		
		RemoteBoard_Action.eventJinglePlayStatus(p_JingleView, p_PlayControlPanelStatus);
	}
	
	@Override
	public void eventJingleGroupAdded(LiveShowJingleGroup p_JingleGroup)
	{
		RemoteBoard_Action.eventJingleGroupAdded(p_JingleGroup);
	}
	
	@Override
	public void eventJingleGroupRemoved(LiveShowJingleGroup p_JingleGroup)
	{
		RemoteBoard_Action.eventJingleGroupRemoved(p_JingleGroup);
	}
	
	@Override
	public void eventJingleGroupChanged(LiveShowJingleGroup p_JingleGroup)
	{
		RemoteBoard_Action.eventJingleGroupChanged(p_JingleGroup);
	}
	
	@Override
	public void eventJingleGroupPlayStatus(LiveShowJingleGroup p_JingleGroup)
	{
		// A null group is dropped here, while the add, remove and change callbacks above forward
		// their argument unchecked.
		if (p_JingleGroup == null)
			return;
		
		RemoteBoard_Action.eventJingleGroupPlayStatus(p_JingleGroup);
	}
	
	private javax.swing.JButton jButton_AddX;
	private javax.swing.JButton jButton_AddY;
	private javax.swing.JButton jButton_Edit;
	private javax.swing.JButton jButton_Sweep;
	private javax.swing.JLabel jLabel_GridSizeX;
	private javax.swing.JLabel jLabel_GridSizeX_Header;
	private javax.swing.JLabel jLabel_GridSizeY;
	private javax.swing.JLabel jLabel_GridSizeY_Header;
	private JLabel_ResizeFrame jLabel_ResizeFrame1;
	private javax.swing.JPanel jPanel_Items;
	private javax.swing.JPanel jPanel_Settings;
	private javax.swing.JScrollPane jScrollPane1;

	/** Liste aller angemeldeten Listener-Klassen. */
	public static ArrayList<RemoteBoardListener> s_RemoteBoardListeners = new ArrayList<RemoteBoardListener>();
	/** Synchronisationslock zu s_RemoteBoardListeners */
	public static final Object s_SyncListeners = new Object();
	
	/**
	 * Fuege eine Klasse hinzu die RemoteBoardListener beinhaltet und so Ereignisse
	 * auf Aenderungen am Board empfangen kann.
	 * @param p_RemoteBoardListener
	 * Zu hinzufuegende Klasse welche das Interface implementiert.
	 */
	public static void addRemoteBoardListener(RemoteBoardListener p_RemoteBoardListener)
	{
		// Null is ignored, and the contains check below rejects duplicates, so each listener gets
		// each event once.
		if (p_RemoteBoardListener == null)
			return;

		synchronized (s_SyncListeners) 
		{
			if (s_RemoteBoardListeners.contains(p_RemoteBoardListener))
				return;

			s_RemoteBoardListeners.add(p_RemoteBoardListener);
		}
	}

	/**
	 * Loesche eine Klasse aus der Liste der vorhandenen RemoteBoardListener
	 * @param p_RemoteBoardListener
	 * Zu loeschende Klasse die das Interface RemoteBoardListener implementiert.
	 */
	public static void removeRemoteBoardListener(RemoteBoardListener p_RemoteBoardListener)
	{
		if (p_RemoteBoardListener == null)
			return;

		synchronized (s_SyncListeners) 
		{
			// Removing a listener that was never added changes nothing, since ArrayList.remove
			// returns false then.
			s_RemoteBoardListeners.remove(p_RemoteBoardListener);
		}
	}
	
	
	/**
	 * Das Interface das die Events des Remote Boards notifiziert.
	 */
	public interface RemoteBoardListener
	{
		/**
		 * Wird aufgerufen wenn sich am Board etwas ändert.
		 * @param p_RemoteBoard
		 * Das Board was geändert wurde.
		 */
		public abstract void eventRemoteBoard_Changed( JPanel_RemoteBoard p_RemoteBoard );
		
		/**
		 * Wird aufgerufen wenn sich an einem Item des Boards etwas ändert.
		 * @param p_BoardItem
		 * Das Item dessen Inhalt geändert wurde.
		 * @param p_ImageChanged
		 * Wenn das Bild geändert wurde.
		 */
		public abstract void eventRemoteBoardItem_Changed( JPanel_RemoteBoardItem p_BoardItem, boolean p_ImageChanged );
		
		/**
		 * Wird notifiziert wenn sich der Status eines gespielten RemoteBoardItem ändert.
		 * @param p_BoardItem
		 * Das Item dessen Status geändert wurde.
		 */
		public abstract void eventRemoteBoardItem_PlayStatus( JPanel_RemoteBoardItem p_BoardItem );
	}

	
	/**
	 * Copies the listener list under s_SyncListeners and calls the listeners outside it. Listeners
	 * may therefore add or remove themselves during the call without disturbing the loop, and no
	 * listener runs while holding that lock. With no listeners it returns early.
	 */
	public void notifyRemoteBoardChanged(JPanel_RemoteBoard p_BoardItem)
	{
		if (p_BoardItem == null)
			return;
		
		ArrayList<RemoteBoardListener> o_RemoteBoardListeners;
		
		// Liste aller Listener kopieren:
		synchronized (s_SyncListeners) 
		{
			if (s_RemoteBoardListeners.size() <= 0)
				return;
			
			o_RemoteBoardListeners = new ArrayList<RemoteBoardListener>(s_RemoteBoardListeners.size());
			o_RemoteBoardListeners.addAll(s_RemoteBoardListeners);
		}
		
		// Events ausfuehren:
		for (int intListener = 0; intListener < o_RemoteBoardListeners.size(); intListener++) 
		{
			RemoteBoardListener o_RemoteBoardListener = o_RemoteBoardListeners.get(intListener);
			if (o_RemoteBoardListener == null)
				continue;

			o_RemoteBoardListener.eventRemoteBoard_Changed(p_BoardItem);
		}
	}
	
	/**
	 * Same copy-then-dispatch pattern as notifyRemoteBoardChanged, passing the item and whether
	 * its image changed.
	 */
	public void notifyRemoteBoardItemChanged(JPanel_RemoteBoardItem p_BoardItem, boolean p_ImageChanged)
	{
		if (p_BoardItem == null)
			return;
		
		ArrayList<RemoteBoardListener> o_RemoteBoardListeners;
		
		// Liste aller Listener kopieren:
		synchronized (s_SyncListeners) 
		{
			if (s_RemoteBoardListeners.size() <= 0)
				return;
			
			o_RemoteBoardListeners = new ArrayList<RemoteBoardListener>(s_RemoteBoardListeners.size());
			o_RemoteBoardListeners.addAll(s_RemoteBoardListeners);
		}
		
		// Events ausfuehren:
		for (int intListener = 0; intListener < o_RemoteBoardListeners.size(); intListener++) 
		{
			RemoteBoardListener o_RemoteBoardListener = o_RemoteBoardListeners.get(intListener);
			if (o_RemoteBoardListener == null)
				continue;

			o_RemoteBoardListener.eventRemoteBoardItem_Changed(p_BoardItem, p_ImageChanged);
		}
	}
	
	/**
	 * Same copy-then-dispatch pattern, for play-status changes of one item.
	 */
	public void notifyRemoteBoardItemPlayStatus(JPanel_RemoteBoardItem p_BoardItem)
	{
		if (p_BoardItem == null)
			return;
		
		ArrayList<RemoteBoardListener> o_RemoteBoardListeners;
		
		// Liste aller Listener kopieren:
		synchronized (s_SyncListeners) 
		{
			if (s_RemoteBoardListeners.size() <= 0)
				return;
			
			o_RemoteBoardListeners = new ArrayList<RemoteBoardListener>(s_RemoteBoardListeners.size());
			o_RemoteBoardListeners.addAll(s_RemoteBoardListeners);
		}
		
		// Events ausfuehren:
		for (int intListener = 0; intListener < o_RemoteBoardListeners.size(); intListener++) 
		{
			RemoteBoardListener o_RemoteBoardListener = o_RemoteBoardListeners.get(intListener);
			if (o_RemoteBoardListener == null)
				continue;

			o_RemoteBoardListener.eventRemoteBoardItem_PlayStatus(p_BoardItem);
		}
	}
}
