package LiveShowObjectPackage;

import LiveShowVirtualPackage.LiveShowVIP;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * What the timeline, the jingles, the settings and the project files need from an object.
 * LiveShowObject is the one implementation.
 */
public interface LiveShowObjectInterface
{
	public String getID();
	public String getName();
	public void setName(String p_Name);
	public String getSourceName();
	public int getObjectType();
	public LiveShowObjectDescription getDescription();
	public LiveShowVIP getLiveShowVIP();

	public long getFrameStart();
	public void setFrameStart(long p_FrameStart);
	public long getFrameLength();
	public void setFrameLength(long p_FrameLength);
	public long getFrameEnd();
	public long getFrameStartOffset();
	public long getFrameFadeInLength();
	public void setFrameFadeInLength(long p_FrameFadeInLength);
	public long getFrameFadeOutLength();
	public void setFrameFadeOutLength(long p_FrameFadeOutLength);
	public int getVIPTrackNumber();

	public boolean getSelected();
	public boolean getIsSceneBridge();
	public boolean getIsJingle();
	public void setIsJingle(boolean p_IsJingle);

	public Object getSource();
	public void setSource(Object p_Source);
	public ImageIcon getImageIcon();
	public String createToolTipText(boolean p_Complete);
	public long getDiskSpaceEstimated();

	public void setSendNotification(boolean p_SendNotification);
	public void addLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener);
	public void removeLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener);

	public void close(boolean p_Finish);

	// **********************************************************************************************************************
	// external - classes
	// **********************************************************************************************************************
	/**
	 * A page of kind specific settings (e.g. of a trigger object) shown inside the object settings.
	 * The container tells it the unit and takes its change events.
	 */
	public static abstract class EffectPanel extends JPanel
	{
		public abstract String getHeader();
		public abstract void setLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface);
		public abstract void setSelectedUnit(int p_SelectedUnit);
		public abstract void refresh();
		public abstract void save();
		public abstract void cancel();
		public abstract String getString(long p_Milliseconds);
		public abstract boolean getChanged();
		public abstract void setEffectPanelContainer(EffectPanelContainer p_EffectPanelContainer);
	}

	/**
	 * The panel that shows an EffectPanel.
	 */
	public interface EffectPanelContainer
	{
		/**
		 * 0 = time, 1 = frames.
		 */
		public int getSelectedUnit();
		public void setObjectLengthToEffectLength(long p_FrameLength);
		public void eventEffectChanged(boolean p_Changed);
	}
}
