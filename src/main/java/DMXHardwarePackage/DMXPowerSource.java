package DMXHardwarePackage;

import java.util.ArrayList;

/**
 * A power source (circuit) the DMX devices of the stage are supplied from. The desktop registers
 * one for each new project.
 */
public class DMXPowerSource
{
	private static final ArrayList<DMXPowerSource> s_DMXPowerSources = new ArrayList<DMXPowerSource>();
	private static final Object s_SyncPowerSources = new Object();
	private static int s_Counter = 0;

	private String m_Name;

	public DMXPowerSource()
	{
		synchronized (s_SyncPowerSources)
		{
			s_Counter++;
			m_Name = "Power Source " + s_Counter;
		}
	}

	/**
	 * Adds the power source once; null and already added sources are ignored.
	 */
	public static boolean addDMXPowerSource(DMXPowerSource p_DMXPowerSource)
	{
		if (p_DMXPowerSource == null) return false;
		synchronized (s_SyncPowerSources)
		{
			if (s_DMXPowerSources.contains(p_DMXPowerSource)) return false;
			s_DMXPowerSources.add(p_DMXPowerSource);
		}
		return true;
	}

	public static int getDMXPowerSourceCount()
	{
		synchronized (s_SyncPowerSources)
		{
			return s_DMXPowerSources.size();
		}
	}

	public String getName()
	{
		return m_Name;
	}

	@Override
	public String toString()
	{
		return m_Name;
	}
}
