package LiveShowObjectPackage;

/**
 * Told about changes of one timeline object: its values, its volume, additional (kind specific)
 * values, its closing and its selection in the timeline.
 */
public interface LiveShowObjectListener
{
	public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription);
	public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume);
	public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription);
	public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface);
	public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added);
}
