/*
 * Keeps the global patch list of devices behind s_SyncDevices and notifies the registered
 * ChangeListeners, outside that lock, when a device is added or removed and on clear. Each device
 * ties a DMXDeviceType to a universe and start address and maps its channels to global channel
 * numbers, and getChannelGroup uses those numbers to find the device that owns a channel.
 * setManualValue writes values set by hand into the matching DMXUniverse using its 1-based channel
 * numbers. writeExternal and readExternal store a device together with its type, and reading
 * merges the type into the type list by name.
 */
package DMXDevicePackage;

import DMX512.DMXUniverse;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.UUID;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A device patched on the stage: a device type at a start address of a universe, with a place in
 * the stage view. Channels are also counted globally: universe * 512 + (address - 1).
 */
public class DMXDevice
{
	/**
	 * Written first by writeExternal; readExternal reads it and ignores it.
	 */
	public static final int SOFTWAREVERSION = 1;

	private static final ArrayList<DMXDevice> s_DMXDevices = new ArrayList<DMXDevice>();
	/**
	 * Guarded by itself, not by s_SyncDevices.
	 */
	private static final ArrayList<ChangeListener> s_ChangeListeners = new ArrayList<ChangeListener>();
	private static final Object s_SyncDevices = new Object();

	private String m_ID;
	private String m_Name;
	private DMXDeviceType m_DMXDeviceType;
	private int m_Universe;
	private int m_Address;
	private int m_X;
	private int m_Y;

	public DMXDevice(DMXDeviceType p_DMXDeviceType, int p_Universe, int p_Address)
	{
		// A random UUID, so getDMXDevice(String) still tells apart two devices with the same type
		// and patch.
		m_ID = UUID.randomUUID().toString();
		m_DMXDeviceType = p_DMXDeviceType;
		m_Name = (p_DMXDeviceType == null) ? "Device" : p_DMXDeviceType.getName();
		m_Universe = Math.max(0, p_Universe);
		// Clamped to 1..512, e.g. 600 becomes 512 and 0 becomes 1.
		m_Address = Math.max(1, Math.min(DMXUniverse.CHANNELCOUNT, p_Address));
		m_X = 0;
		m_Y = 0;
	}

	/**
	 * Used only by readExternal, which sets every field.
	 */
	private DMXDevice()
	{
	}

	// <editor-fold defaultstate="collapsed" desc="patch list">
	public static int getDMXDeviceCount()
	{
		synchronized (s_SyncDevices)
		{
			return s_DMXDevices.size();
		}
	}

	public static DMXDevice getDMXDevice(int p_Index)
	{
		synchronized (s_SyncDevices)
		{
			if (p_Index < 0 || p_Index >= s_DMXDevices.size()) return null;
			return s_DMXDevices.get(p_Index);
		}
	}

	public static DMXDevice getDMXDevice(String p_ID)
	{
		if (p_ID == null) return null;
		synchronized (s_SyncDevices)
		{
			for (int intDevice = 0; intDevice < s_DMXDevices.size(); intDevice++)
			{
				// Linear search; the first device with that ID is returned.
				if (s_DMXDevices.get(intDevice).m_ID.equals(p_ID)) return s_DMXDevices.get(intDevice);
			}// for
		}
		return null;
	}

	public static void addDMXDevice(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null) return;
		synchronized (s_SyncDevices)
		{
			// The same device is not listed twice, and no notification follows.
			if (s_DMXDevices.contains(p_DMXDevice)) return;
			s_DMXDevices.add(p_DMXDevice);
		}
		// Listeners run after the lock is released.
		notifyChangeListeners();
	}

	public static void removeDMXDevice(DMXDevice p_DMXDevice)
	{
		boolean boolRemoved;
		synchronized (s_SyncDevices)
		{
			// ArrayList.remove returns false for null or for a device not in the list, so
			// listeners hear only of real removals.
			boolRemoved = s_DMXDevices.remove(p_DMXDevice);
		}
		if (boolRemoved) notifyChangeListeners();
	}

	public static void clear()
	{
		synchronized (s_SyncDevices)
		{
			s_DMXDevices.clear();
		}
		notifyChangeListeners();
	}

	/**
	 * @return the channel group (see DMXDeviceType) of a global channel; channels of no device
	 *         count as dimmer channels
	 */
	public static int getChannelGroup(int p_GlobalChannel)
	{
		synchronized (s_SyncDevices)
		{
			for (int intDevice = 0; intDevice < s_DMXDevices.size(); intDevice++)
			{
				DMXDevice o_DMXDevice = s_DMXDevices.get(intDevice);
				// Device in universe 1 at address 10 starts at global channel 521, so global
				// channel 523 gives index 2. When ranges overlap, the first device in the list
				// wins.
				int intIndex = p_GlobalChannel - o_DMXDevice.getGlobalChannel(0);
				// A device without a type has a count of 0, so it never matches and its null type
				// is never dereferenced.
				if (intIndex >= 0 && intIndex < o_DMXDevice.getChannelCount())
				{
					return o_DMXDevice.m_DMXDeviceType.getChannelGroup(intIndex);
				}
			}// for
		}
		return DMXDeviceType.GROUP_DIMMER;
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
			// The listeners are copied so they are called without the lock, and a listener that
			// adds another one causes no ConcurrentModificationException.
			o_Listeners = s_ChangeListeners.toArray();
		}
		// The source is the class object, since the event concerns the whole list.
		ChangeEvent o_ChangeEvent = new ChangeEvent(DMXDevice.class);
		for (int intListener = 0; intListener < o_Listeners.length; intListener++)
		{
			((ChangeListener) o_Listeners[intListener]).stateChanged(o_ChangeEvent);
		}// for
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="device">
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
		// A null or blank name is ignored; any other name is stored trimmed.
		if (p_Name == null || p_Name.trim().length() == 0) return;
		m_Name = p_Name.trim();
	}

	@Override
	public String toString()
	{
		// Universe 0, address 10 gives "Name (1.10)": the universe is shown 1-based, the address
		// as it is.
		return m_Name + " (" + (m_Universe + 1) + "." + m_Address + ")";
	}

	public DMXDeviceType getDMXDeviceType()
	{
		return m_DMXDeviceType;
	}

	public int getChannelCount()
	{
		return (m_DMXDeviceType == null) ? 0 : m_DMXDeviceType.getChannelCount();
	}

	public int getUniverse()
	{
		return m_Universe;
	}

	public int getAddress()
	{
		return m_Address;
	}

	public void setPatch(int p_Universe, int p_Address)
	{
		m_Universe = Math.max(0, p_Universe);
		// Same clamps as the constructor; listeners are not notified.
		m_Address = Math.max(1, Math.min(DMXUniverse.CHANNELCOUNT, p_Address));
	}

	/**
	 * @param p_Index channel of the device, 0 based
	 * @return the global channel, universe * 512 + (address - 1) + p_Index
	 */
	public int getGlobalChannel(int p_Index)
	{
		// Universe 2, address 1, index 3 gives 1024 + 0 + 3 = 1027.
		return m_Universe * DMXUniverse.CHANNELCOUNT + (m_Address - 1) + p_Index;
	}

	/**
	 * Sets by hand every channel whose function contains p_Function (not the "fine" channels); a
	 * dimmer function sets every channel the device type counts as dimmer.
	 * @param p_Value 0..255, -1 releases the channels
	 * @return true if the device has such a channel
	 */
	public boolean setManualValue(String p_Function, int p_Value)
	{
		// The universe is looked up by number on each call, so a device patched to a universe that
		// does not exist returns false.
		DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(m_Universe);
		if (o_DMXUniverse == null || m_DMXDeviceType == null) return false;
		boolean boolFound = false;
		for (int intChannel = 0; intChannel < getChannelCount(); intChannel++)
		{
			String stringFunction = m_DMXDeviceType.getChannelFunction(intChannel).toLowerCase();
			// When p_Function itself is in the dimmer group, matching goes by group, so any dimmer
			// function name selects every dimmer channel; otherwise it is a case-insensitive
			// substring test, e.g. "pan" matches "Pan" and "Pan fine".
			boolean boolMatch = (DMXDeviceType.getChannelGroup(p_Function) == DMXDeviceType.GROUP_DIMMER)
				? (DMXDeviceType.getChannelGroup(stringFunction) == DMXDeviceType.GROUP_DIMMER) : stringFunction.contains(p_Function.toLowerCase());
			if (!boolMatch || stringFunction.contains("fine")) continue;
			// Address 10 and index 2 set universe channel 12; DMXUniverse.setManualValue ignores
			// channels past 512.
			o_DMXUniverse.setManualValue(m_Address + intChannel, p_Value);
			boolFound = true;
		}// for
		return boolFound;
	}

	public int getX()
	{
		return m_X;
	}

	public int getY()
	{
		return m_Y;
	}

	public void setPosition(int p_X, int p_Y)
	{
		m_X = Math.max(0, p_X);
		m_Y = Math.max(0, p_Y);
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Externalizable">
	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
		// The order of the fields must match readExternal exactly.
		p_ObjectOutput.writeInt(SOFTWAREVERSION);
		p_ObjectOutput.writeUTF(m_ID);
		p_ObjectOutput.writeUTF(m_Name);
		p_ObjectOutput.writeInt(m_Universe);
		p_ObjectOutput.writeInt(m_Address);
		p_ObjectOutput.writeInt(m_X);
		p_ObjectOutput.writeInt(m_Y);
		// The type is written inline after the device fields.
		m_DMXDeviceType.writeExternal(p_ObjectOutput);
	}

	/**
	 * Reads a device written by writeExternal. Its type joins the type list, or a listed type of
	 * the same name is used.
	 */
	public static DMXDevice readExternal(ObjectInput p_ObjectInput) throws IOException
	{
		DMXDevice o_DMXDevice = new DMXDevice();
		// The version is read and not checked.
		p_ObjectInput.readInt();
		o_DMXDevice.m_ID = p_ObjectInput.readUTF();
		o_DMXDevice.m_Name = p_ObjectInput.readUTF();
		o_DMXDevice.m_Universe = p_ObjectInput.readInt();
		o_DMXDevice.m_Address = p_ObjectInput.readInt();
		o_DMXDevice.m_X = p_ObjectInput.readInt();
		o_DMXDevice.m_Y = p_ObjectInput.readInt();
		// A temporary type is filled from the stream to get its name and data.
		DMXDeviceType o_DMXDeviceType = new DMXDeviceType("");
		o_DMXDeviceType.readExternal(p_ObjectInput);
		// When a type of that name is listed, the listed one is used and the one just read is
		// dropped, even if its channels differ.
		DMXDeviceType o_DMXDeviceType_Listed = DMXDeviceType.getDMXDeviceType(o_DMXDeviceType.getName());
		if (o_DMXDeviceType_Listed == null)
		{
			// The device takes the type that addDMXDeviceType returns, not the one read.
			o_DMXDeviceType_Listed = DMXDeviceType.addDMXDeviceType(o_DMXDeviceType);
		}
		o_DMXDevice.m_DMXDeviceType = o_DMXDeviceType_Listed;
		// The device joins the patch list only when it is passed to addDMXDevice.
		return o_DMXDevice;
	}
	// </editor-fold>
}
