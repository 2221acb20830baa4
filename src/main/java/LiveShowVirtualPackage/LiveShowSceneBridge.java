package LiveShowVirtualPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectPanel;

import LiveShowPlayPackage.Play;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A scene change in one timeline: while the cursor is inside the bridge, the objects before it
 * (pre objects, read from getFramePositionPre) fade out and the objects at the cursor fade in.
 * A bridge may stop the play at its start, may jump on to another bridge at its end, and may be
 * one partner of a main bridge spanning all timelines (LiveShowSceneBridgeMain).
 */
public abstract class LiveShowSceneBridge extends LiveShowObject
{
	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	/**
	 * Length of a new bridge in frames; the program settings set it from milliseconds.
	 */
	public static long DEFAULTFRAMELENGTHSCENEBRIDGE = 88200;

	@LiveLanguageString
	public static String SCENEBRIDGE = "Scene bridge";
	@LiveLanguageString
	public static String s_BridgeRemoteGroupName_Default = "Scene";

	public static Color s_ColorSceneBridge = new Color(255, 200, 0);
	public static Color s_ColorMainSceneBridge = new Color(255, 120, 0);

	private static ListCellRenderer s_SceneBridgeCellRenderer = null;

	// **********************************************************************************************************************
	// protected - variables
	// **********************************************************************************************************************
	protected Play m_Play;
	protected LiveShowVIP m_LiveShowVIP;

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private volatile long m_FramePositionPre;
	private LiveShowSceneBridgeMain m_LiveShowSceneBridgeMain;
	private LiveShowSceneBridge m_JumpSceneBridge;
	private String m_JumpSceneBridgeID;
	private boolean m_PlayPreObject;

	// **********************************************************************************************************************
	// constructor / destructor
	// **********************************************************************************************************************
	public LiveShowSceneBridge(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		super(p_LiveShowObjectDescription);
		m_Play = null;
		m_LiveShowVIP = null;
		m_FramePositionPre = 0;
		m_LiveShowSceneBridgeMain = null;
		m_JumpSceneBridge = null;
		m_JumpSceneBridgeID = null;
		m_PlayPreObject = true;
	}

	/**
	 * Leaves its VIP. A partner of a main bridge takes the whole main bridge with it: the partners
	 * in the other timelines close too.
	 */
	public void close(boolean p_Finish)
	{
		LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = m_LiveShowSceneBridgeMain;
		m_LiveShowSceneBridgeMain = null;
		if(o_LiveShowSceneBridgeMain != null) o_LiveShowSceneBridgeMain.close(this, p_Finish);
		LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
		if(o_LiveShowVIP != null) o_LiveShowVIP.removeLiveShowSceneBridge(this);
		m_JumpSceneBridge = null;
		super.close(p_Finish);
	}

	// **********************************************************************************************************************
	// VIP / play
	// **********************************************************************************************************************
	public LiveShowVIP getLiveShowVIP()
	{
		return m_LiveShowVIP;
	}

	/**
	 * Set by the VIP the bridge is added to; the bridge reads with that VIP's play.
	 */
	public void setLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		m_LiveShowVIP = p_LiveShowVIP;
		if(p_LiveShowVIP != null) m_Play = p_LiveShowVIP.getPlay();
		else m_Play = null;
	}

	public Play getPlay()
	{
		return m_Play;
	}

	/**
	 * Where the objects before the bridge are read while it plays.
	 */
	public long getFramePositionPre()
	{
		return m_FramePositionPre;
	}

	public void setFramePositionPre(long p_FramePositionPre)
	{
		m_FramePositionPre = p_FramePositionPre;
	}

	/**
	 * The bridge was left: it stops playing, its VIP tells the listeners, and an active jump moves
	 * the play on to the jump bridge.
	 */
	public void stopSceneBridge()
	{
		m_IsPlaying = false;
		LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
		if(o_LiveShowVIP != null) o_LiveShowVIP.eventSceneBridgeEnd(this);
	}

	/**
	 * Whether objects ending inside the bridge still play as pre objects.
	 */
	public boolean getPlayPreObject()
	{
		return m_PlayPreObject;
	}

	public boolean getStopAtStart()
	{
		return m_Description.getStopAtStart();
	}

	public boolean getActive()
	{
		return m_Description.getActive();
	}

	// **********************************************************************************************************************
	// main bridge
	// **********************************************************************************************************************
	public boolean getIsMainBridge()
	{
		return m_Description.getIsMainBridge();
	}

	public LiveShowSceneBridgeMain getLiveShowSceneBridgeMain()
	{
		return m_LiveShowSceneBridgeMain;
	}

	void setLiveShowSceneBridgeMain(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain)
	{
		m_LiveShowSceneBridgeMain = p_LiveShowSceneBridgeMain;
	}

	// **********************************************************************************************************************
	// jumps
	// **********************************************************************************************************************
	/**
	 * When the play leaves this bridge it goes on at p_LiveShowSceneBridge (null: no jump).
	 */
	public void setJumpSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		if(p_LiveShowSceneBridge == this) p_LiveShowSceneBridge = null;
		m_JumpSceneBridge = p_LiveShowSceneBridge;
		if(p_LiveShowSceneBridge == null) m_JumpSceneBridgeID = null;
		else m_JumpSceneBridgeID = p_LiveShowSceneBridge.getID();
	}

	public LiveShowSceneBridge getJumpSceneBridge()
	{
		return m_JumpSceneBridge;
	}

	public boolean getJumpActive()
	{
		LiveShowSceneBridge o_JumpSceneBridge = m_JumpSceneBridge;
		if(o_JumpSceneBridge == null) return false;
		if(o_JumpSceneBridge.getClosed()) return false;
		return o_JumpSceneBridge.getActive();
	}

	/**
	 * Finds the jump bridge again by its ID (after bridges were re-created, e.g. by undo).
	 */
	public void refreshJumps()
	{
		String stringJumpID = m_JumpSceneBridgeID;
		if(stringJumpID == null) return;
		LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
		if(o_LiveShowVIP == null) return;
		m_JumpSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge(stringJumpID);
	}

	// **********************************************************************************************************************
	// object hooks a bridge answers itself
	// **********************************************************************************************************************
	public long getSourceFrameLength()
	{
		return -1;
	}

	public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Resizable)
	{
		return new LiveShowSceneBridgePanel(this, p_Resizable);
	}

	public ImageIcon getImageIcon()
	{
		return null;
	}

	/**
	 * Name of the group the remote board lists this bridge in.
	 */
	public String getRemoteGroupName()
	{
		return s_BridgeRemoteGroupName_Default;
	}

	public String getToolTipText()
	{
		return createToolTipText(true);
	}

	public String createToolTipText(boolean p_Complete)
	{
		StringBuffer o_StringBuffer = new StringBuffer();
		if(p_Complete) o_StringBuffer.append("<html>");
		o_StringBuffer.append("<center>");
		o_StringBuffer.append(SCENEBRIDGE);
		if(getIsMainBridge()) o_StringBuffer.append(" (main)");
		if(getStopAtStart()) o_StringBuffer.append("<br>stop at start");
		if(getJumpActive()) o_StringBuffer.append("<br>jump to ").append(m_JumpSceneBridge.getName());
		o_StringBuffer.append("</center><br>");
		o_StringBuffer.append(super.createToolTipText(false));
		if(p_Complete) o_StringBuffer.append("</html>");
		return o_StringBuffer.toString();
	}

	public String toString()
	{
		return getName();
	}

	/**
	 * Shows bridges by name and start time in lists and combo boxes.
	 */
	public static ListCellRenderer getSceneBridgeCellRenderer()
	{
		if(s_SceneBridgeCellRenderer == null)
		{
			s_SceneBridgeCellRenderer = new DefaultListCellRenderer()
			{
				@Override
				public Component getListCellRendererComponent(JList p_JList, Object p_Value, int p_Index, boolean p_IsSelected, boolean p_CellHasFocus)
				{
					Object o_Value = p_Value;
					if(p_Value instanceof LiveShowSceneBridge)
					{
						LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge)p_Value;
						o_Value = o_LiveShowSceneBridge.getName() + "  " + getTimeStringFromMillis((long)(o_LiveShowSceneBridge.getFrameStart() * LiveShowVIP.FRAMETIME));
					}
					Component o_Component = super.getListCellRendererComponent(p_JList, o_Value, p_Index, p_IsSelected, p_CellHasFocus);
					if(p_Value instanceof LiveShowSceneBridge && p_IsSelected == false)
					{
						if(((LiveShowSceneBridge)p_Value).getIsMainBridge()) o_Component.setForeground(s_ColorMainSceneBridge.darker());
					}
					return o_Component;
				}
			};
		}
		return s_SceneBridgeCellRenderer;
	}

	// **********************************************************************************************************************
	// external - classes
	// **********************************************************************************************************************
	/**
	 * The cell of a bridge in the timeline: its colour and the cross of the two fades.
	 */
	public static class LiveShowSceneBridgePanel extends LiveShowObjectPanel
	{
		public LiveShowSceneBridgePanel(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_Resizable)
		{
			super(p_LiveShowSceneBridge, p_Resizable);
			refreshColor();
		}

		private void refreshColor()
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge)m_LiveShowObjectInterface;
			Color o_Color = s_ColorSceneBridge;
			if(o_LiveShowSceneBridge != null && o_LiveShowSceneBridge.getIsMainBridge()) o_Color = s_ColorMainSceneBridge;
			m_ColorFill = o_Color;
			setBackground(new Color(o_Color.getRed() / 3, o_Color.getGreen() / 3, o_Color.getBlue() / 3));
			setColorBorder(o_Color);
			setColorOutline(o_Color);
		}

		public void paintData(Graphics2D p_Graphics2D, int p_ContainerViewWidth, int p_Height, int p_VisibleStartX, int p_VisibleEndX, long p_VisibleStartFrame, long p_VisibleEndFrame, boolean p_RedrawWidth, boolean p_RedrawHeight)
		{
			if(p_Graphics2D == null) return;
			refreshColor();
			int intWidth = getWidth();
			p_Graphics2D.setColor(m_ColorFill);
			// fade out of the pre objects, fade in of the objects at the cursor
			p_Graphics2D.drawLine(0, 0, intWidth, p_Height);
			p_Graphics2D.drawLine(0, p_Height, intWidth, 0);
		}
	}
}
