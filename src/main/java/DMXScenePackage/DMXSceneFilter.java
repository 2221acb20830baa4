package DMXScenePackage;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXVIP;

import LiveShowObjectPackage.LiveShowObjectInterface;

import StartPackage.LiveShowDMXSystem;

import java.util.ArrayList;

/**
 * Chooses the scenes a scene view shows. The plain filter holds a fixed set of scenes; the timeline
 * filter takes the scenes of the DMX objects selected in the timeline each time it is asked.
 */
public class DMXSceneFilter
{
	/**
	 * The scenes of the DMX objects selected in the timeline.
	 */
	public static final DMXSceneFilterTimeline s_DMXSceneFilterTimeline = new DMXSceneFilterTimeline();

	private final ArrayList<DMXScene> m_DMXScenes = new ArrayList<DMXScene>();

	public DMXSceneFilter()
	{
	}

	public void addDMXScene(DMXScene p_DMXScene)
	{
		if (p_DMXScene == null) return;
		if (!m_DMXScenes.contains(p_DMXScene)) m_DMXScenes.add(p_DMXScene);
	}

	/**
	 * @return the scenes the filter lets through
	 */
	public ArrayList<DMXScene> getDMXScenes()
	{
		return new ArrayList<DMXScene>(m_DMXScenes);
	}

	/**
	 * The scenes of the DMX objects now selected in the timeline.
	 */
	public static class DMXSceneFilterTimeline extends DMXSceneFilter
	{
		@Override
		public ArrayList<DMXScene> getDMXScenes()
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
