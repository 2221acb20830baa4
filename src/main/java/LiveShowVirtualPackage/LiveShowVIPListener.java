/*
 * Declares the callbacks a timeline (LiveShowVIP) sends to whoever registered with it, covering
 * its state, length, tracks, scene bridges and objects. Every method takes the sending timeline as
 * its first argument, so one listener can tell several timelines apart. LiveShowVIPPanel registers
 * through addLiveShowVIPListener in its constructor, removes itself in close, and calls close when
 * eventVIPClosing arrives.
 */
package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import java.util.ArrayList;

/**
 * Told about what happens in a timeline (VIP): activity, cursor and edit mode, end of an undoable
 * action, lengths, tracks, scene bridges and objects.
 */
public interface LiveShowVIPListener
{
	public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active);
	public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_CursorMode);
	public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn);
	/**
	 * Carries a second timeline as the actor, a success flag and an int action code. The panel
	 * answers every such event with a full relayout of its cells, whatever the action was.
	 */
	public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action);
	public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects);
	public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax);
	public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime);
	public void eventVIPToFront(LiveShowVIP p_LiveShowVIP);
	public void eventVIPClosing(LiveShowVIP p_LiveShowVIP);
	public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack);
	public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack);
	public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge);
	public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge);
	/**
	 * Passes the bridge that caused the resort together with the whole bridge list; the panel
	 * leaves both unused.
	 */
	public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges);
	public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart);
	public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP);
	public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay);
	public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge);
	/**
	 * The panel builds a cell only for objects that are LiveShowObject and ignores an object it
	 * already shows, so repeated add events do no harm.
	 */
	public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);
	public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);
	public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);
	public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);
	public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface);
}
