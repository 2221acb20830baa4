package DMXDevicePackage;

import DMXScenePackage.DMXScene;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXVIP;

import LiveShowObjectPackage.LiveShowObjectInterface;

import StartPackage.LiveShowDMXSystem;

import java.util.ArrayList;

/**
 * Chooses the devices a stage view shows: the devices a scene lights (a value above 0 on one of
 * their channels). The timeline filter takes the scenes of the DMX objects selected in the
 * timeline each time it is asked.
 */
public class DMXDeviceFilter
{
	/**
	 * The devices lit by the DMX objects selected in the timeline.
	 */
	public static final DMXDeviceFilterTimeline s_DMXDeviceFilterTimeline = new DMXDeviceFilterTimeline();

	private final ArrayList<DMXScene> m_DMXScenes = new ArrayList<DMXScene>();

	public DMXDeviceFilter()
	{
	}

	/**
	 * @return a filter for the devices p_DMXScene lights (none for a null scene)
	 */
	public static DMXDeviceFilter getDMXDeviceFilter(DMXScene p_DMXScene)
	{
		DMXDeviceFilter o_DMXDeviceFilter = new DMXDeviceFilter();
		if (p_DMXScene != null) o_DMXDeviceFilter.m_DMXScenes.add(p_DMXScene);
		return o_DMXDeviceFilter;
	}

	protected ArrayList<DMXScene> getDMXScenes()
	{
		return new ArrayList<DMXScene>(m_DMXScenes);
	}

	/**
	 * @return the patched devices that one of the filter's scenes lights
	 */
	public ArrayList<DMXDevice> getDMXDevices()
	{
		ArrayList<DMXScene> o_DMXScenes = getDMXScenes();
		ArrayList<DMXDevice> o_DMXDevices = new ArrayList<DMXDevice>();
		int intDeviceCount = DMXDevice.getDMXDeviceCount();
		for (int intDevice = 0; intDevice < intDeviceCount; intDevice++)
		{
			DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
			if (o_DMXDevice == null) continue;
			boolean boolLit = false;
			for (int intScene = 0; intScene < o_DMXScenes.size() && !boolLit; intScene++)
			{
				for (int intChannel = 0; intChannel < o_DMXDevice.getChannelCount(); intChannel++)
				{
					if (o_DMXScenes.get(intScene).getValue(o_DMXDevice.getGlobalChannel(intChannel)) > 0)
					{
						boolLit = true;
						break;
					}
				}// for
			}// for
			if (boolLit) o_DMXDevices.add(o_DMXDevice);
		}// for
		return o_DMXDevices;
	}

	/**
	 * The devices lit by the DMX objects now selected in the timeline.
	 */
	public static class DMXDeviceFilterTimeline extends DMXDeviceFilter
	{
		@Override
		protected ArrayList<DMXScene> getDMXScenes()
		{
			ArrayList<DMXScene> o_DMXScenes = new ArrayList<DMXScene>();
			LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
			if (o_LiveShowDMXVIP == null) return o_DMXScenes;
			int intSelectedCount = o_LiveShowDMXVIP.getSelectedObjectsCount();
			for (int intObject = 0; intObject < intSelectedCount; intObject++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowDMXVIP.getSelectedObjectInterface(intObject);
				if (!(o_LiveShowObjectInterface instanceof LiveShowDMXObject)) continue;
				DMXScene o_DMXScene = ((LiveShowDMXObject) o_LiveShowObjectInterface).getDMXScene();
				if (o_DMXScene != null && !o_DMXScenes.contains(o_DMXScene)) o_DMXScenes.add(o_DMXScene);
			}// for
			return o_DMXScenes;
		}
	}
}
