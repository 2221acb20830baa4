/*
 * Defines the shared contract for show objects that draw their content from a replaceable source.
 * Subclasses supply frame timing and the source's length, an editor panel, and frame reading
 * during playback. Reading is given scene-bridge context: the bridge, the frame inside it, the
 * fade progress and a pre-object flag. They also supply source selection through a combo model,
 * renderer and replaceable flag, plus serialization. Only the end-of-action handler has a body,
 * and it passes straight to the parent class.
 */
package ObdeLia;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectPanel;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;

/**
 * 
 * Parent class of all objects containing a source.
 */
public abstract class MediaParentObject extends LiveShowObject {

	public MediaParentObject(LiveShowObjectDescription p_LiveShowObjectDescription) {
		super(p_LiveShowObjectDescription);
	}

	abstract public double getFrameTime ();
	abstract public long getSourceFrameLength();
	abstract public LiveShowObjectPanel createLiveShowObjectPanel (boolean p_AVAILABLE_DOUBLE_BUFFERING);
	/**
	 * Receives the playback position relative to a scene bridge, the frame inside it and the fade
	 * progress, so implementations can render transitions; it returns the play object that
	 * playback continues with.
	 */
	abstract public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject);
	abstract public void refreshJumps ();

	abstract public String getSourceAdditionalInfo ();
	abstract public void setSource (Object o);
	abstract public Object getSource ();
	abstract public ComboBoxModel getSourceListModel();
	abstract public boolean getSourceIsReplaceable ();
	abstract public DefaultListCellRenderer getSourceListRenderer ();
	abstract public boolean getFrameOffsetAbility ();
	abstract public LiveShowVIP getLiveShowVIP();
	
	@Override
	public void eventEndOfAction(LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {
		super.eventEndOfAction (p_ActorLiveShowVIP, p_Success, p_Action);
	}
	/**
	 * Returns a success flag, unlike writeExternal, and takes the project description and a remark
	 * alongside the stream.
	 */
	abstract public boolean exportExternal (ObjectOutput p_ObjectOutput, LiveShowProjectDescription p_ProjectDescription, String p_Remark) throws IOException; 

	abstract public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException ;
	abstract public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException ;

}
