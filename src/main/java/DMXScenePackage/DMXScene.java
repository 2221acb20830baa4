package DMXScenePackage;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;

import Icons.IconManager;

import LiveShowPlayPackage.Playable;

import SwingModelPackage.TableAndListModel;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A DMX scene ("ambience"): a value 0..255 for each channel it sets, keyed by global channel
 * (universe * 512 + channel - 1). DMX objects play scenes; what every play puts out is mixed here
 * (highest value wins) with the values set by hand in the mixer and sent to the universes.
 */
public class DMXScene
{
	public static final int SOFTWAREVERSION = 1;

	public static ImageIcon s_Icon = IconManager.getImageIcon("DMX.png");

	/**
	 * True: a DMX jingle sets its colour and position channels at once and fades only its dimmer
	 * channels, so moving heads move while dark. Kept in the PlayDMX ini.
	 */
	public static boolean s_JingleFadeInBlackout = false;

	private static final TableAndListModel.ListModel<DMXScene> s_DMXSceneListModel = new TableAndListModel.ListModel<DMXScene>(true);
	private static final Object s_SyncScenes = new Object();
	private static final ArrayList<ChangeListener> s_ChangeListeners = new ArrayList<ChangeListener>();

	private static final ArrayList<DMXSceneValueContainer> s_DMXSceneValueContainers_Main = new ArrayList<DMXSceneValueContainer>();
	private static final ArrayList<DMXSceneValueContainer> s_DMXSceneValueContainers_Jingle = new ArrayList<DMXSceneValueContainer>();
	private static final Object s_SyncMix = new Object();

	static
	{
		// the scene list is sorted by name
		s_DMXSceneListModel.setGetSortStringMethod(DMXScene.class, "getName", true);
	}

	private String m_ID;
	private String m_Name;
	private final TreeMap<Integer, Integer> m_Values = new TreeMap<Integer, Integer>();
	private final Object m_SyncValues = new Object();

	public DMXScene(String p_Name)
	{
		m_ID = UUID.randomUUID().toString();
		m_Name = (p_Name == null) ? "" : p_Name;
	}

	// <editor-fold defaultstate="collapsed" desc="scene list">
	public static TableAndListModel.ListModel<DMXScene> getDMXSceneListModel()
	{
		return s_DMXSceneListModel;
	}

	public static int getDMXSceneCount()
	{
		synchronized (s_SyncScenes)
		{
			return s_DMXSceneListModel.size();
		}
	}

	public static DMXScene getDMXScene(int p_Index)
	{
		synchronized (s_SyncScenes)
		{
			if (p_Index < 0 || p_Index >= s_DMXSceneListModel.size()) return null;
			return s_DMXSceneListModel.get(p_Index);
		}
	}

	public static DMXScene getDMXScene(String p_ID)
	{
		if (p_ID == null) return null;
		synchronized (s_SyncScenes)
		{
			for (int intScene = 0; intScene < s_DMXSceneListModel.size(); intScene++)
			{
				DMXScene o_DMXScene = s_DMXSceneListModel.get(intScene);
				if (o_DMXScene != null && o_DMXScene.m_ID.equals(p_ID)) return o_DMXScene;
			}// for
		}
		return null;
	}

	public static void addDMXScene(DMXScene p_DMXScene)
	{
		if (p_DMXScene == null) return;
		synchronized (s_SyncScenes)
		{
			if (getDMXScene(p_DMXScene.getID()) != null) return;
			s_DMXSceneListModel.add(p_DMXScene);
		}
		notifyChangeListeners();
	}

	public static void removeDMXScene(DMXScene p_DMXScene)
	{
		if (p_DMXScene == null) return;
		synchronized (s_SyncScenes)
		{
			s_DMXSceneListModel.remove(p_DMXScene);
		}
		notifyChangeListeners();
	}

	/**
	 * Removes every scene (close project).
	 */
	public static void clear()
	{
		synchronized (s_SyncScenes)
		{
			s_DMXSceneListModel.clear();
		}
		notifyChangeListeners();
	}

	public static void addChangeListener(ChangeListener p_ChangeListener)
	{
		synchronized (s_ChangeListeners)
		{
			if (!s_ChangeListeners.contains(p_ChangeListener)) s_ChangeListeners.add(p_ChangeListener);
		}
	}

	/**
	 * Tells the listeners that the scene list or a scene changed.
	 */
	public static void notifyChangeListeners()
	{
		Object[] o_Listeners;
		synchronized (s_ChangeListeners)
		{
			o_Listeners = s_ChangeListeners.toArray();
		}
		ChangeEvent o_ChangeEvent = new ChangeEvent(DMXScene.class);
		for (int intListener = 0; intListener < o_Listeners.length; intListener++)
		{
			((ChangeListener) o_Listeners[intListener]).stateChanged(o_ChangeEvent);
		}// for
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="mixing">
	/**
	 * Registers the container of a timeline play; it is mixed as long as the play exists.
	 */
	public static void addMainDMXSceneValueContainer(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		if (p_DMXSceneValueContainer == null) return;
		synchronized (s_SyncMix)
		{
			if (!s_DMXSceneValueContainers_Main.contains(p_DMXSceneValueContainer)) s_DMXSceneValueContainers_Main.add(p_DMXSceneValueContainer);
		}
	}

	public static void removeMainDMXSceneValueContainer(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		synchronized (s_SyncMix)
		{
			s_DMXSceneValueContainers_Main.remove(p_DMXSceneValueContainer);
		}
	}

	/**
	 * Registers the container of a jingle play; it is mixed until it is removed again.
	 */
	public static void addJingleDMXSceneValueContainer(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		if (p_DMXSceneValueContainer == null) return;
		synchronized (s_SyncMix)
		{
			if (!s_DMXSceneValueContainers_Jingle.contains(p_DMXSceneValueContainer)) s_DMXSceneValueContainers_Jingle.add(p_DMXSceneValueContainer);
		}
	}

	public static void removeJingleDMXSceneValueContainer(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		synchronized (s_SyncMix)
		{
			s_DMXSceneValueContainers_Jingle.remove(p_DMXSceneValueContainer);
		}
	}

	/**
	 * Mixes p_DMXSceneValueContainer with every registered container and the manual values of the
	 * universes and sends the result to the universes. On each channel the highest value wins. A
	 * manual value counts only while no container that overwrites manual values sets the channel.
	 */
	public static void mixMain(DMXSceneValueContainer p_DMXSceneValueContainer)
	{
		synchronized (s_SyncMix)
		{
			ArrayList<DMXSceneValueContainer> o_Containers = new ArrayList<DMXSceneValueContainer>(s_DMXSceneValueContainers_Main);
			o_Containers.addAll(s_DMXSceneValueContainers_Jingle);
			if (p_DMXSceneValueContainer != null && !o_Containers.contains(p_DMXSceneValueContainer)) o_Containers.add(p_DMXSceneValueContainer);

			int intUniverseCount = DMXUniverse.getDMXUniverseCount();
			int[] intValues = new int[DMXUniverse.CHANNELCOUNT];
			for (int intUniverse = 0; intUniverse < intUniverseCount; intUniverse++)
			{
				DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(intUniverse);
				if (o_DMXUniverse == null) continue;
				for (int intChannel = 0; intChannel < DMXUniverse.CHANNELCOUNT; intChannel++)
				{
					int intGlobalChannel = intUniverse * DMXUniverse.CHANNELCOUNT + intChannel;
					int intValue = -1;
					boolean boolOverwriteManual = false;
					for (int intContainer = 0; intContainer < o_Containers.size(); intContainer++)
					{
						DMXSceneValueContainer o_Container = o_Containers.get(intContainer);
						int intContainerValue = o_Container.getValue(intGlobalChannel);
						if (intContainerValue < 0) continue;
						if (o_Container.getOverwriteManualValues()) boolOverwriteManual = true;
						if (intContainerValue > intValue) intValue = intContainerValue;
					}// for
					int intManualValue = o_DMXUniverse.getManualValue(intChannel + 1);
					if (intManualValue >= 0 && !boolOverwriteManual && intManualValue > intValue) intValue = intManualValue;
					intValues[intChannel] = Math.max(0, intValue);
				}// for
				o_DMXUniverse.sendValues(intValues, 0);
			}// for
		}
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="scene">
	public String getID()
	{
		return m_ID;
	}

	public String getName()
	{
		return m_Name;
	}

	public void setName(String p_Name)
	{
		if (p_Name == null || p_Name.trim().length() == 0) return;
		m_Name = p_Name.trim();
		s_DMXSceneListModel.changed(this);
		notifyChangeListeners();
	}

	@Override
	public String toString()
	{
		return m_Name;
	}

	public String getToolTipText()
	{
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("<html><b>");
		stringBuilder.append(m_Name);
		stringBuilder.append("</b><br>");
		stringBuilder.append(getValueCount());
		stringBuilder.append(" channels</html>");
		return stringBuilder.toString();
	}

	/**
	 * @param p_GlobalChannel universe * 512 + channel - 1
	 * @param p_Value 0..255, or -1 to take the channel out of the scene
	 */
	public void setValue(int p_GlobalChannel, int p_Value)
	{
		if (p_GlobalChannel < 0) return;
		synchronized (m_SyncValues)
		{
			if (p_Value < 0)
			{
				m_Values.remove(p_GlobalChannel);
			}
			else
			{
				m_Values.put(p_GlobalChannel, Math.min(255, p_Value));
			}
		}
	}

	/**
	 * @return the value 0..255 of the global channel, or -1 if the scene does not set it
	 */
	public int getValue(int p_GlobalChannel)
	{
		synchronized (m_SyncValues)
		{
			Integer o_Value = m_Values.get(p_GlobalChannel);
			return (o_Value == null) ? -1 : o_Value;
		}
	}

	public int getValueCount()
	{
		synchronized (m_SyncValues)
		{
			return m_Values.size();
		}
	}

	/**
	 * @return the global channels the scene sets, ascending
	 */
	public int[] getGlobalChannels()
	{
		synchronized (m_SyncValues)
		{
			int[] intChannels = new int[m_Values.size()];
			int intIndex = 0;
			for (Integer o_Channel : m_Values.keySet())
			{
				intChannels[intIndex++] = o_Channel;
			}// for
			return intChannels;
		}
	}

	/**
	 * Takes the values now put out on every universe, channels at 0 left out.
	 */
	public void takeOutputValues()
	{
		synchronized (m_SyncValues)
		{
			m_Values.clear();
			for (int intUniverse = 0; intUniverse < DMXUniverse.getDMXUniverseCount(); intUniverse++)
			{
				DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(intUniverse);
				if (o_DMXUniverse == null) continue;
				for (int intChannel = 1; intChannel <= DMXUniverse.CHANNELCOUNT; intChannel++)
				{
					int intValue = o_DMXUniverse.getOutputValue(intChannel);
					if (intValue > 0) m_Values.put(intUniverse * DMXUniverse.CHANNELCOUNT + intChannel - 1, intValue);
				}// for
			}// for
		}
	}

	public long getDiskSpaceEstimated()
	{
		long longBytesCount = 0;
		longBytesCount += 4;                                       // int version
		longBytesCount += 4 + m_ID.length() * 2;                   // UTF ID
		longBytesCount += 4 + m_Name.length() * 2;                 // UTF name
		longBytesCount += 4;                                       // int count
		longBytesCount += (long) getValueCount() * (4 + 4);        // int channel, int value
		return longBytesCount;
	}

	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
		p_ObjectOutput.writeInt(SOFTWAREVERSION);
		p_ObjectOutput.writeUTF(m_ID);
		p_ObjectOutput.writeUTF(m_Name);
		synchronized (m_SyncValues)
		{
			p_ObjectOutput.writeInt(m_Values.size());
			for (Map.Entry<Integer, Integer> o_Entry : m_Values.entrySet())
			{
				p_ObjectOutput.writeInt(o_Entry.getKey());
				p_ObjectOutput.writeInt(o_Entry.getValue());
			}// for
		}
	}

	public static DMXScene readExternal(ObjectInput p_ObjectInput) throws IOException
	{
		p_ObjectInput.readInt();
		DMXScene o_DMXScene = new DMXScene("");
		o_DMXScene.m_ID = p_ObjectInput.readUTF();
		o_DMXScene.m_Name = p_ObjectInput.readUTF();
		int intCount = p_ObjectInput.readInt();
		for (int intValue = 0; intValue < intCount; intValue++)
		{
			int intChannel = p_ObjectInput.readInt();
			o_DMXScene.setValue(intChannel, p_ObjectInput.readInt());
		}// for
		return o_DMXScene;
	}
	// </editor-fold>

	/**
	 * The values one play puts out in one read cycle, with its fade state. A value of -1 means the
	 * play does not set that channel.
	 */
	public static class DMXSceneValueContainer
	{
		private int[] m_Values;
		private Playable m_Playable;
		private boolean m_OverwriteManualValues;
		private double m_FadeInProgress;
		private double m_FadeOutProgress;
		private double m_FadeProgress;
		private final Object m_SyncValues = new Object();

		public DMXSceneValueContainer(Playable p_Playable)
		{
			m_Playable = p_Playable;
			m_Values = new int[DMXUniverse.CHANNELCOUNT];
			Arrays.fill(m_Values, -1);
		}

		public Playable getPlayable()
		{
			return m_Playable;
		}

		public void setPlayable(Playable p_Playable)
		{
			m_Playable = p_Playable;
		}

		public void clear()
		{
			synchronized (m_SyncValues)
			{
				Arrays.fill(m_Values, -1);
			}
		}

		/**
		 * Takes the light of p_Playable out of the container (null: of any playable).
		 */
		public void clearDMXSceneLight(Playable p_Playable)
		{
			if (p_Playable != null && m_Playable != null && p_Playable != m_Playable) return;
			clear();
		}

		/**
		 * Sets the channel to p_Value unless it already holds a higher one.
		 */
		public void mixValue(int p_GlobalChannel, int p_Value)
		{
			if (p_GlobalChannel < 0 || p_Value < 0) return;
			if (p_Value > 255) p_Value = 255;
			synchronized (m_SyncValues)
			{
				if (p_GlobalChannel >= m_Values.length)
				{
					int intLength = ((p_GlobalChannel / DMXUniverse.CHANNELCOUNT) + 1) * DMXUniverse.CHANNELCOUNT;
					int intOldLength = m_Values.length;
					m_Values = Arrays.copyOf(m_Values, intLength);
					Arrays.fill(m_Values, intOldLength, intLength, -1);
				}
				if (p_Value > m_Values[p_GlobalChannel]) m_Values[p_GlobalChannel] = p_Value;
			}
		}

		public int getValue(int p_GlobalChannel)
		{
			synchronized (m_SyncValues)
			{
				if (p_GlobalChannel < 0 || p_GlobalChannel >= m_Values.length) return -1;
				return m_Values[p_GlobalChannel];
			}
		}

		/**
		 * Mixes the scene in, each value scaled by the fade factor of its channel group.
		 * @param p_GroupFactors factor 0..1 per channel group (see DMXDeviceType)
		 */
		public void mixDMXScene(DMXScene p_DMXScene, double[] p_GroupFactors)
		{
			if (p_DMXScene == null) return;
			int[] intChannels = p_DMXScene.getGlobalChannels();
			for (int intIndex = 0; intIndex < intChannels.length; intIndex++)
			{
				int intValue = p_DMXScene.getValue(intChannels[intIndex]);
				if (intValue < 0) continue;
				double doubleFactor = p_GroupFactors[DMXDevice.getChannelGroup(intChannels[intIndex])];
				mixValue(intChannels[intIndex], (int) Math.round(intValue * doubleFactor));
			}// for
		}

		public boolean getOverwriteManualValues()
		{
			return m_OverwriteManualValues;
		}

		public void setOverwriteManualValues(boolean p_OverwriteManualValues)
		{
			m_OverwriteManualValues = p_OverwriteManualValues;
		}

		public double getFadeInProgress()
		{
			return m_FadeInProgress;
		}

		public void setFadeInProgress(double p_FadeInProgress)
		{
			m_FadeInProgress = p_FadeInProgress;
		}

		public double getFadeOutProgress()
		{
			return m_FadeOutProgress;
		}

		public void setFadeOutProgress(double p_FadeOutProgress)
		{
			m_FadeOutProgress = p_FadeOutProgress;
		}

		public double getFadeProgress()
		{
			return m_FadeProgress;
		}

		public void setFadeProgress(double p_FadeProgress)
		{
			m_FadeProgress = p_FadeProgress;
		}
	}
}
