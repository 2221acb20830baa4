// Stand-in for the DMX interface hardware (host device): the DMX-512 output box on a serial/USB port
// that the program drives through DMXHardwarePackage.DMXHardware. This machine has no such device,
// so this stand-in keeps the last 512 channel values sent for each universe and counts the frames.
package DMXInterfaceStandIn;

import java.util.HashMap;

/**
 * Output device of the stand-in. One instance serves every universe; each universe keeps the last
 * frame of 512 channel values it was sent.
 */
public class DMXInterfaceStandIn
{
	public static final int CHANNELCOUNT = 512;
	public static final String NAME = "DMX Interface (stand-in)";

	private static DMXInterfaceStandIn s_SelfReference = new DMXInterfaceStandIn();

	private final HashMap<Integer, byte[]> m_Values = new HashMap<Integer, byte[]>();
	private final HashMap<Integer, Long> m_FrameCounts = new HashMap<Integer, Long>();

	public static DMXInterfaceStandIn getDMXInterfaceStandIn()
	{
		return s_SelfReference;
	}

	public String getName()
	{
		return NAME;
	}

	/**
	 * Takes one DMX frame of a universe. Values past 512 are ignored, missing ones count as 0.
	 */
	public synchronized void sendUniverse(int p_Universe, byte[] p_Values)
	{
		byte[] byteValues = new byte[CHANNELCOUNT];
		if (p_Values != null)
		{
			System.arraycopy(p_Values, 0, byteValues, 0, Math.min(CHANNELCOUNT, p_Values.length));
		}
		m_Values.put(p_Universe, byteValues);
		Long o_Count = m_FrameCounts.get(p_Universe);
		m_FrameCounts.put(p_Universe, (o_Count == null) ? 1L : o_Count + 1L);
	}

	/**
	 * @param p_Channel 1..512
	 * @return the last value (0..255) sent on that channel, 0 if the universe was never sent
	 */
	public synchronized int getChannelValue(int p_Universe, int p_Channel)
	{
		byte[] byteValues = m_Values.get(p_Universe);
		if (byteValues == null) return 0;
		if (p_Channel < 1 || p_Channel > CHANNELCOUNT) return 0;
		return byteValues[p_Channel - 1] & 0xFF;
	}

	/**
	 * @return a copy of the last frame of the universe, or null if it was never sent
	 */
	public synchronized byte[] getUniverseValues(int p_Universe)
	{
		byte[] byteValues = m_Values.get(p_Universe);
		if (byteValues == null) return null;
		return byteValues.clone();
	}

	public synchronized long getFrameCount(int p_Universe)
	{
		Long o_Count = m_FrameCounts.get(p_Universe);
		return (o_Count == null) ? 0L : o_Count;
	}

	public synchronized void clear()
	{
		m_Values.clear();
		m_FrameCounts.clear();
	}
}
