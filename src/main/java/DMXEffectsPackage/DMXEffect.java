/*
 * Keeps a static, listener-notified list of randomizer effects, found by index or by a UUID string
 * ID, each holding a value range, a step time and the IDs of its devices. mixEffect turns a time
 * into a step number and seeds a Random from the step and the global channel for each chosen
 * channel. The same time and channel therefore always mix the same value into the scene container.
 * writeExternal and readExternal store one effect in a fixed field order, and
 * getDiskSpaceEstimated sizes that record.
 */
package DMXEffectsPackage;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceType;

import DMXScenePackage.DMXScene;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A randomizer effect: the dimmer channels of its devices take a random value between a lowest
 * and a highest value, a new one every step. The values depend only on the step number, so a
 * position in the timeline always gives the same light.
 */
public class DMXEffect
{
	public static final int SOFTWAREVERSION = 1;

	private static final ArrayList<DMXEffect> s_DMXEffects = new ArrayList<DMXEffect>();
	private static final ArrayList<ChangeListener> s_ChangeListeners = new ArrayList<ChangeListener>();
	private static final Object s_SyncEffects = new Object();

	private String m_ID;
	private String m_Name;
	private int m_ValueMin;
	private int m_ValueMax;
	/**
	 * Set to 500 by the constructor and kept at 10 or more by setParams, so the division in
	 * mixEffect never divides by zero.
	 */
	private int m_StepMilliseconds;
	/**
	 * Device IDs rather than devices, so an effect survives re-patching; guarded by locking the
	 * list itself.
	 */
	private final ArrayList<String> m_DeviceIDs = new ArrayList<String>();

	public DMXEffect(String p_Name)
	{
		m_ID = UUID.randomUUID().toString();
		m_Name = (p_Name == null) ? "" : p_Name;
		m_ValueMin = 0;
		m_ValueMax = 255;
		m_StepMilliseconds = 500;
	}

	// <editor-fold defaultstate="collapsed" desc="effect list">
	public static int getDMXEffectCount()
	{
		synchronized (s_SyncEffects)
		{
			return s_DMXEffects.size();
		}
	}

	public static DMXEffect getDMXEffect(int p_Index)
	{
		synchronized (s_SyncEffects)
		{
			if (p_Index < 0 || p_Index >= s_DMXEffects.size()) return null;
			return s_DMXEffects.get(p_Index);
		}
	}

	public static DMXEffect getDMXEffect(String p_ID)
	{
		if (p_ID == null) return null;
		synchronized (s_SyncEffects)
		{
			for (int intEffect = 0; intEffect < s_DMXEffects.size(); intEffect++)
			{
				// Lookup is by ID, not by name; two effects may share a name.
				if (s_DMXEffects.get(intEffect).m_ID.equals(p_ID)) return s_DMXEffects.get(intEffect);
			}// for
		}
		return null;
	}

	public static void addDMXEffect(DMXEffect p_DMXEffect)
	{
		if (p_DMXEffect == null) return;
		synchronized (s_SyncEffects)
		{
			// An effect whose ID is already listed is skipped, e.g. the same stored effect loaded
			// twice, since readExternal restores the saved ID.
			if (getDMXEffect(p_DMXEffect.getID()) != null) return;
			s_DMXEffects.add(p_DMXEffect);
		}
		notifyChangeListeners();
	}

	public static void removeDMXEffect(DMXEffect p_DMXEffect)
	{
		synchronized (s_SyncEffects)
		{
			s_DMXEffects.remove(p_DMXEffect);
		}
		// Listeners are told even when the effect was not in the list.
		notifyChangeListeners();
	}

	public static void clear()
	{
		synchronized (s_SyncEffects)
		{
			s_DMXEffects.clear();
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

	public static void notifyChangeListeners()
	{
		Object[] o_Listeners;
		synchronized (s_ChangeListeners)
		{
			o_Listeners = s_ChangeListeners.toArray();
		}
		ChangeEvent o_ChangeEvent = new ChangeEvent(DMXEffect.class);
		for (int intListener = 0; intListener < o_Listeners.length; intListener++)
		{
			((ChangeListener) o_Listeners[intListener]).stateChanged(o_ChangeEvent);
		}// for
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="effect">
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
	}

	@Override
	public String toString()
	{
		return m_Name;
	}

	public int getValueMin()
	{
		return m_ValueMin;
	}

	public int getValueMax()
	{
		return m_ValueMax;
	}

	public int getStepMilliseconds()
	{
		return m_StepMilliseconds;
	}

	/**
	 * Sets the value range (0..255, min not above max) and the step time (at least 10 ms).
	 */
	public void setParams(int p_ValueMin, int p_ValueMax, int p_StepMilliseconds)
	{
		// Minimum is clamped first and the maximum is then held at or above it, e.g.
		// setParams(300, 100, 5) gives min 255, max 255 and a 10 ms step.
		m_ValueMin = Math.max(0, Math.min(255, p_ValueMin));
		m_ValueMax = Math.max(m_ValueMin, Math.min(255, p_ValueMax));
		m_StepMilliseconds = Math.max(10, p_StepMilliseconds);
	}

	public ArrayList<String> getDeviceIDs()
	{
		synchronized (m_DeviceIDs)
		{
			return new ArrayList<String>(m_DeviceIDs);
		}
	}

	public void setDMXDevices(ArrayList<DMXDevice> p_DMXDevices)
	{
		synchronized (m_DeviceIDs)
		{
			m_DeviceIDs.clear();
			for (int intDevice = 0; p_DMXDevices != null && intDevice < p_DMXDevices.size(); intDevice++)
			{
				// A null list just empties the IDs; only IDs are stored, so a device is looked up
				// again on every mix.
				m_DeviceIDs.add(p_DMXDevices.get(intDevice).getID());
			}// for
		}
	}

	/**
	 * Mixes the effect's values at p_TimeMilliseconds into the container, scaled by p_Factor. Each
	 * device gives its dimmer channels, or all its channels if it has no dimmer channel.
	 */
	public void mixEffect(DMXScene.DMXSceneValueContainer p_DMXSceneValueContainer, double p_TimeMilliseconds, double p_Factor)
	{
		if (p_DMXSceneValueContainer == null) return;
		// Integer step number, e.g. 1250 ms with a 500 ms step gives step 2; a negative time
		// counts as step 0.
		long longStep = (long) (Math.max(0, p_TimeMilliseconds) / m_StepMilliseconds);
		ArrayList<String> o_DeviceIDs = getDeviceIDs();
		for (int intDevice = 0; intDevice < o_DeviceIDs.size(); intDevice++)
		{
			DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(o_DeviceIDs.get(intDevice));
			if (o_DMXDevice == null) continue;
			boolean boolHasDimmer = false;
			for (int intChannel = 0; intChannel < o_DMXDevice.getChannelCount(); intChannel++)
			{
				// A channel counts as a dimmer when its function name contains "dimmer" or
				// "intensity", as sorted by DMXDeviceType.getChannelGroup.
				if (o_DMXDevice.getDMXDeviceType().getChannelGroup(intChannel) == DMXDeviceType.GROUP_DIMMER) boolHasDimmer = true;
			}// for
			for (int intChannel = 0; intChannel < o_DMXDevice.getChannelCount(); intChannel++)
			{
				if (boolHasDimmer && o_DMXDevice.getDMXDeviceType().getChannelGroup(intChannel) != DMXDeviceType.GROUP_DIMMER) continue;
				int intGlobalChannel = o_DMXDevice.getGlobalChannel(intChannel);
				// The seed ties the value to step and channel, e.g. step 2 on global channel 17
				// gives seed 2 * 1000003 + 17 = 2000023.
				Random o_Random = new Random(longStep * 1000003L + intGlobalChannel);
				// The range is inclusive, e.g. min 0 and max 255 draw from nextInt(256), giving 0
				// to 255; with min equal to max nextInt(1) gives 0, so the value stays constant.
				int intValue = m_ValueMin + o_Random.nextInt(m_ValueMax - m_ValueMin + 1);
				// Scaled and rounded, e.g. value 201 with factor 0.5 gives 100.5, which rounds to
				// 101.
				p_DMXSceneValueContainer.mixValue(intGlobalChannel, (int) Math.round(intValue * p_Factor));
			}// for
		}// for
	}

	public long getDiskSpaceEstimated()
	{
		long longBytesCount = 0;
		longBytesCount += 4;                                   // int version
		// Each string is counted as 4 bytes plus 2 per character, e.g. a 36-character UUID as 76
		// bytes.
		longBytesCount += 4 + m_ID.length() * 2;               // UTF ID
		longBytesCount += 4 + m_Name.length() * 2;             // UTF name
		longBytesCount += 4 + 4 + 4;                           // int min, max, step
		longBytesCount += 4;                                   // int device count
		ArrayList<String> o_DeviceIDs = getDeviceIDs();
		for (int intDevice = 0; intDevice < o_DeviceIDs.size(); intDevice++)
		{
			longBytesCount += 4 + o_DeviceIDs.get(intDevice).length() * 2;
		}// for
		return longBytesCount;
	}

	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
		// The field order must match readExternal exactly.
		p_ObjectOutput.writeInt(SOFTWAREVERSION);
		p_ObjectOutput.writeUTF(m_ID);
		p_ObjectOutput.writeUTF(m_Name);
		p_ObjectOutput.writeInt(m_ValueMin);
		p_ObjectOutput.writeInt(m_ValueMax);
		p_ObjectOutput.writeInt(m_StepMilliseconds);
		ArrayList<String> o_DeviceIDs = getDeviceIDs();
		p_ObjectOutput.writeInt(o_DeviceIDs.size());
		for (int intDevice = 0; intDevice < o_DeviceIDs.size(); intDevice++)
		{
			p_ObjectOutput.writeUTF(o_DeviceIDs.get(intDevice));
		}// for
	}

	public static DMXEffect readExternal(ObjectInput p_ObjectInput) throws IOException
	{
		p_ObjectInput.readInt();
		// The constructor's fresh UUID is replaced straight away by the stored ID.
		DMXEffect o_DMXEffect = new DMXEffect("");
		o_DMXEffect.m_ID = p_ObjectInput.readUTF();
		o_DMXEffect.m_Name = p_ObjectInput.readUTF();
		int intMin = p_ObjectInput.readInt();
		int intMax = p_ObjectInput.readInt();
		// Stored values pass through setParams, so out-of-range numbers in a record are clamped on
		// reading.
		o_DMXEffect.setParams(intMin, intMax, p_ObjectInput.readInt());
		int intDeviceCount = p_ObjectInput.readInt();
		for (int intDevice = 0; intDevice < intDeviceCount; intDevice++)
		{
			o_DMXEffect.m_DeviceIDs.add(p_ObjectInput.readUTF());
		}// for
		return o_DMXEffect;
	}
	// </editor-fold>
}
