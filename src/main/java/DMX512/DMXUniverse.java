package DMX512;

import DMXHardwarePackage.DMXHardware;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One DMX-512 universe: 512 channels with the values set by hand in the mixer and the values last
 * sent to its interface. Universe 0 always exists; more are added in the hardware settings.
 */
public class DMXUniverse
{
	public static final int CHANNELCOUNT = 512;

	private static final ArrayList<DMXUniverse> s_DMXUniverses = new ArrayList<DMXUniverse>();
	private static final Object s_SyncUniverses = new Object();

	static
	{
		s_DMXUniverses.add(new DMXUniverse(0));
	}

	private int m_Number;
	private DMXHardware m_DMXHardware;
	// -1 = no manual value on this channel
	private final int[] m_ValuesManual = new int[CHANNELCOUNT];
	private final byte[] m_ValuesOutput = new byte[CHANNELCOUNT];
	private final Object m_SyncValues = new Object();

	private DMXUniverse(int p_Number)
	{
		m_Number = p_Number;
		m_DMXHardware = DMXHardware.getDMXHardware(0);
		Arrays.fill(m_ValuesManual, -1);
	}

	public static int getDMXUniverseCount()
	{
		synchronized (s_SyncUniverses)
		{
			return s_DMXUniverses.size();
		}
	}

	public static DMXUniverse getDMXUniverse(int p_Index)
	{
		synchronized (s_SyncUniverses)
		{
			if (p_Index < 0 || p_Index >= s_DMXUniverses.size()) return null;
			return s_DMXUniverses.get(p_Index);
		}
	}

	/**
	 * Adds a universe after the last one and returns it.
	 */
	public static DMXUniverse addDMXUniverse()
	{
		synchronized (s_SyncUniverses)
		{
			DMXUniverse o_DMXUniverse = new DMXUniverse(s_DMXUniverses.size());
			s_DMXUniverses.add(o_DMXUniverse);
			return o_DMXUniverse;
		}
	}

	/**
	 * Removes a universe; universe 0 is never removed. The universes after it move down one
	 * number.
	 */
	public static boolean removeDMXUniverse(DMXUniverse p_DMXUniverse)
	{
		if (p_DMXUniverse == null) return false;
		synchronized (s_SyncUniverses)
		{
			int intIndex = s_DMXUniverses.indexOf(p_DMXUniverse);
			if (intIndex <= 0) return false;
			s_DMXUniverses.remove(intIndex);
			for (int intUniverse = 0; intUniverse < s_DMXUniverses.size(); intUniverse++)
			{
				s_DMXUniverses.get(intUniverse).m_Number = intUniverse;
			}// for
		}
		return true;
	}

	public int getNumber()
	{
		return m_Number;
	}

	public String getName()
	{
		return "Universe " + (m_Number + 1);
	}

	@Override
	public String toString()
	{
		return getName();
	}

	public DMXHardware getDMXHardware()
	{
		return m_DMXHardware;
	}

	public void setDMXHardware(DMXHardware p_DMXHardware)
	{
		m_DMXHardware = p_DMXHardware;
	}

	/**
	 * @param p_Channel 1..512
	 * @param p_Value 0..255, or -1 to release the channel
	 */
	public void setManualValue(int p_Channel, int p_Value)
	{
		if (p_Channel < 1 || p_Channel > CHANNELCOUNT) return;
		if (p_Value > 255) p_Value = 255;
		if (p_Value < -1) p_Value = -1;
		synchronized (m_SyncValues)
		{
			m_ValuesManual[p_Channel - 1] = p_Value;
		}
	}

	public int getManualValue(int p_Channel)
	{
		if (p_Channel < 1 || p_Channel > CHANNELCOUNT) return -1;
		synchronized (m_SyncValues)
		{
			return m_ValuesManual[p_Channel - 1];
		}
	}

	public void clearManualValues()
	{
		synchronized (m_SyncValues)
		{
			Arrays.fill(m_ValuesManual, -1);
		}
	}

	/**
	 * @return the value (0..255) last sent on the channel 1..512
	 */
	public int getOutputValue(int p_Channel)
	{
		if (p_Channel < 1 || p_Channel > CHANNELCOUNT) return 0;
		synchronized (m_SyncValues)
		{
			return m_ValuesOutput[p_Channel - 1] & 0xFF;
		}
	}

	/**
	 * Takes the 512 mixed values (0..255) starting at p_Offset and sends them to the interface.
	 */
	public void sendValues(int[] p_Values, int p_Offset)
	{
		byte[] byteValues;
		synchronized (m_SyncValues)
		{
			for (int intChannel = 0; intChannel < CHANNELCOUNT; intChannel++)
			{
				int intValue = 0;
				if (p_Values != null && p_Offset + intChannel < p_Values.length) intValue = p_Values[p_Offset + intChannel];
				if (intValue < 0) intValue = 0;
				if (intValue > 255) intValue = 255;
				m_ValuesOutput[intChannel] = (byte) intValue;
			}// for
			byteValues = m_ValuesOutput.clone();
		}
		DMXHardware o_DMXHardware = m_DMXHardware;
		if (o_DMXHardware != null) o_DMXHardware.sendUniverse(m_Number, byteValues);
	}
}
