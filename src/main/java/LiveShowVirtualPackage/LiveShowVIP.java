/*
 * Abstract base for a timeline that a Play reads; a static list holds every open timeline. Each
 * timeline keeps its tracks, its objects (scene bridges included), its scene bridges sorted by
 * start, the selection, friend timelines and listeners. Subclasses create tracks, objects and
 * bridges and set m_Play; checkPlayListener attaches the timeline to whatever m_Play currently is.
 * From then on the play's events decide which bridge is actual and which holds the cursor, stop
 * reads at bridges, and drive jumps between bridges across friend timelines. Changes reach
 * LiveShowVIPListener objects through snapshot arrays, and LiveShowVIPStatus carries object
 * descriptions for undo and transfer.
 */
package LiveShowVirtualPackage;

import LiveShowNotificationPackage.LiveShowNotification;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import SynchronizationPackage.LiveCloseSemaphore;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.ImageIcon;

/**
 * A timeline ("virtual instrument"): one each for sound, DMX light and media. It holds the
 * tracks with their objects, the scene bridges, the selection, the cursor and edit mode and one
 * Play that reads the timeline. Each kind supplies its tracks, objects, bridges and play, and how
 * the timeline is read (read/readInternal).
 * Frames are counted in FRAMETIME milliseconds, the same for all timelines.
 */
public abstract class LiveShowVIP implements Playable, LiveShowObjectListener
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************
	public static final int DEFAULT_TRACKSCOUNT = 4;

	/**
	 * Undo action code of adding a scene bridge.
	 */
	public static final int ACTION_ADDSCENEBRIDGE = 11;

	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	/**
	 * Milliseconds of one frame (one audio sample frame of the program's audio format).
	 */
	public static double FRAMETIME = 1000.0 / 44100.0;

	/**
	 * The timeline shows at least this many frames (one minute) and grows in steps of it.
	 */
	public static long MINIMAL_VISIBLEFRAMELENGTH = (long)(60000.0 / FRAMETIME);

	/**
	 * Milliseconds an object snaps to another object or cursor while it is moved.
	 */
	public static long SNAP_MILLISECONDS = 100;

	/**
	 * Milliseconds a direct fade out takes.
	 */
	public static long FADEOUTDIRECT_MILLISECONDS = 3000;

	/**
	 * Every constructed timeline until it closes; guarded by the list's own monitor.
	 */
	private static final ArrayList<LiveShowVIP> s_LiveShowVIPs = new ArrayList<LiveShowVIP>();

	public static double getFRAMETIME()
	{
		return FRAMETIME;
	}

	/**
	 * Sets the frame time of all timelines and tells their listeners.
	 */
	public static void setFrameTime(double p_FrameTime)
	{
		// Non-positive frame times are ignored, which also keeps the divisions below defined.
		if(p_FrameTime <= 0) return;
		FRAMETIME = p_FrameTime;
		// Recomputed from the new frame time; for example, 1000/44100 ms per frame gives 2,646,000
		// frames. Timelines keep their current m_FramePositionMax; only their listeners hear the
		// new frame time.
		MINIMAL_VISIBLEFRAMELENGTH = (long)(60000.0 / FRAMETIME);
		LiveShowVIP[] o_LiveShowVIPs = getLiveShowVIPs();
		for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
		{
			o_LiveShowVIPs[intVIP].notifyLiveShowVIPListeners_FrameTime(p_FrameTime);
		}// for
	}

	/**
	 * All timelines not closed yet.
	 */
	public static LiveShowVIP[] getLiveShowVIPs()
	{
		synchronized(s_LiveShowVIPs)
		{
			// A copy, so callers can iterate while timelines open or close.
			return s_LiveShowVIPs.toArray(new LiveShowVIP[s_LiveShowVIPs.size()]);
		}
	}

	// **********************************************************************************************************************
	// protected - variables
	// **********************************************************************************************************************
	protected Play m_Play;
	/**
	 * Volatile, so a change made on one thread is seen on others without a lock.
	 */
	protected volatile boolean m_Active;
	protected ArrayList<LiveShowVIPTrack> m_LiveShowVIPTracks;
	/**
	 * All registered objects, scene bridges included; guarded by m_SyncObjects together with
	 * m_SceneBridges and m_SelectedObjects.
	 */
	protected ArrayList<LiveShowObjectInterface> m_LiveShowObjects;
	/**
	 * Kept sorted by start frame; the next/previous searches and the read checks rely on that
	 * order.
	 */
	protected ArrayList<LiveShowSceneBridge> m_SceneBridges;
	protected final Object m_SyncObjects = new Object();
	protected final Object m_SyncVIPTracks = new Object();
	/**
	 * close enters the semaphore's close section around tearing down objects and tracks.
	 */
	protected LiveCloseSemaphore m_LiveCloseSemaphore;
	protected LiveShowNotification m_LiveShowNotification;
	/**
	 * The bridge the next read goes through (the cursor is inside it), null for none.
	 */
	protected volatile LiveShowSceneBridge m_ActualSceneBridge;

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private String m_Type;
	/**
	 * Mouse mode number (see setCursorMode); not range-checked.
	 */
	private int m_CursorMode;
	private final ArrayList<LiveShowObjectInterface> m_SelectedObjects = new ArrayList<LiveShowObjectInterface>();
	private final ArrayList<LiveShowVIPListener> m_LiveShowVIPListeners = new ArrayList<LiveShowVIPListener>();
	private final Object m_SyncListeners = new Object();
	/**
	 * One-way links to other timelines; close removes this timeline from each friend's list.
	 */
	private final ArrayList<LiveShowVIP> m_FriendVIPs = new ArrayList<LiveShowVIP>();
	private LiveShowUndo m_LiveShowUndo;
	/**
	 * Visible length in frames, at least 1; it starts at MINIMAL_VISIBLEFRAMELENGTH as it stood at
	 * construction.
	 */
	private long m_FramePositionMax;
	private long m_FrameMaxObjects;
	/**
	 * The play this timeline is currently registered with as a listener; compared with m_Play to
	 * notice a replaced play.
	 */
	private Play m_PlayListened;
	private LiveShowSceneBridge m_LiveShowSceneBridge_Cursor;
	/**
	 * The previous cursor bridge, kept whenever setSceneBridgeCursor changes it.
	 */
	private LiveShowSceneBridge m_LiveShowSceneBridge_Cursor_Old;
	private LiveShowSceneBridge m_LiveShowSceneBridge_EditCursor;
	/**
	 * Target of the last jump, or of gotoSceneBridge with p_JumpInternal. eventPlayCursor does not
	 * jump again when leaving this bridge, and eventPlayStart clears it.
	 */
	private LiveShowSceneBridge m_LiveShowSceneBridge_Jumped;
	/**
	 * -1 means no direct fade out runs; setFadeOutDirect sets it together with its length.
	 */
	private long m_FrameFadeOutDirectStart;
	private long m_FrameFadeOutDirectLength;
	/**
	 * Cached result of calculateFramesToNextSceneBridge, -1 for none; refreshed on every timer
	 * tick and on bridge and cursor changes.
	 */
	private long m_FramesToNextSceneBridge;
	private boolean m_Closed;

	// **********************************************************************************************************************
	// constructor / destructor
	// **********************************************************************************************************************
	public LiveShowVIP()
	{
		// Members are set before registration, but the subclass constructor has not run yet when
		// the timeline becomes visible through getLiveShowVIPs.
		initMembers();
		synchronized(s_LiveShowVIPs)
		{
			s_LiveShowVIPs.add(this);
		}
	}

	private void initMembers()
	{
		m_Play = null;
		m_Active = true;
		m_LiveShowVIPTracks = new ArrayList<LiveShowVIPTrack>();
		m_LiveShowObjects = new ArrayList<LiveShowObjectInterface>();
		m_SceneBridges = new ArrayList<LiveShowSceneBridge>();
		// The semaphore is named after the concrete class.
		m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
		m_LiveShowNotification = null;
		m_ActualSceneBridge = null;
		m_Type = "";
		m_CursorMode = 0;
		m_LiveShowUndo = null;
		m_FramePositionMax = MINIMAL_VISIBLEFRAMELENGTH;
		m_FrameMaxObjects = 0;
		m_PlayListened = null;
		m_FrameFadeOutDirectStart = -1;
		m_FrameFadeOutDirectLength = 0;
		m_FramesToNextSceneBridge = -1;
		m_Closed = false;
	}

	/**
	 * Tells the listeners, closes objects, bridges, tracks and the play and leaves the friends.
	 */
	public void close()
	{
		synchronized(this)
		{
			// Checked and set under the instance lock, so only the first caller tears down; later
			// calls return at once.
			if(m_Closed) return;
			m_Closed = true;
		}
		// Listeners hear of the closing while objects, tracks and bridges are still in place.
		notifyLiveShowVIPListeners_Closing();

		LiveShowVIP[] o_FriendVIPs = getFriendVIPs();
		for(int intFriend = 0; intFriend < o_FriendVIPs.length; intFriend++)
		{
			// Friend links are removed in both directions.
			o_FriendVIPs[intFriend].removeFriendVIP(this);
		}// for
		synchronized(m_FriendVIPs)
		{
			m_FriendVIPs.clear();
		}

		Play o_Play = m_Play;
		if(o_Play != null)
		{
			// The play stops calling back before it is closed.
			o_Play.removePlayListener(this);
			o_Play.close();
		}

		// Objects and tracks are torn down inside the semaphore's close section, which is left
		// after m_ActualSceneBridge has been cleared.
		m_LiveCloseSemaphore.enterCloseSection();
		Object[] o_Objects;
		synchronized(m_SyncObjects)
		{
			// Copied first, so closing objects cannot disturb the loop.
			o_Objects = m_LiveShowObjects.toArray();
		}
		for(int intObject = 0; intObject < o_Objects.length; intObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = (LiveShowObjectInterface)o_Objects[intObject];
			// The timeline stops listening before each close, so it is no longer among that
			// object's listeners when the object closes.
			o_LiveShowObjectInterface.removeLiveShowObjectListener(this);
			o_LiveShowObjectInterface.close(true);
		}// for
		synchronized(m_SyncObjects)
		{
			// Bridges are in m_LiveShowObjects too and were closed in the loop; the bridge and
			// selection lists are only emptied here.
			m_LiveShowObjects.clear();
			m_SceneBridges.clear();
			m_SelectedObjects.clear();
		}
		synchronized(m_SyncVIPTracks)
		{
			for(int intTrack = 0; intTrack < m_LiveShowVIPTracks.size(); intTrack++)
			{
				m_LiveShowVIPTracks.get(intTrack).close();
			}// for
			m_LiveShowVIPTracks.clear();
		}
		m_ActualSceneBridge = null;
		m_LiveCloseSemaphore.leaveCloseSection();

		// The timeline leaves the static list only after teardown, and its listeners are dropped
		// last.
		synchronized(s_LiveShowVIPs)
		{
			s_LiveShowVIPs.remove(this);
		}
		synchronized(m_SyncListeners)
		{
			m_LiveShowVIPListeners.clear();
		}
	}

	public boolean getClosed()
	{
		return m_Closed;
	}

	// **********************************************************************************************************************
	// hooks of the kinds
	// **********************************************************************************************************************
	public abstract LiveShowVIPTrack createLiveShowVipTrack();
	public abstract LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription);
	public abstract LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription, LiveShowObjectPackage.LiveShowProjectDescription p_LiveShowProjectDescription);
	/**
	 * Builds a standalone bridge from a description; doActionAddSceneBridge uses it when no bridge
	 * is passed in.
	 */
	public abstract LiveShowSceneBridge createLiveShowSceneBridge(LiveShowObjectDescription p_LiveShowObjectDescription);
	/**
	 * Builds a partner for a main bridge; getCreateMainBridge adds the result to this timeline
	 * itself unless the returned bridge already has a timeline.
	 */
	public abstract LiveShowSceneBridge createLiveShowSceneBridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain, LiveShowObjectDescription p_LiveShowObjectDescription);
	public abstract boolean accepts(LiveShowObjectInterface p_LiveShowObjectInterface);
	public abstract DataFlavor getDataFlavor();
	public abstract FlavorMap getDataFlavorMap();
	public abstract ImageIcon getImageIcon();
	public abstract long getDiskSpaceEstimated(File p_ExportDirectory, boolean p_OnlySelectedObjects, ArrayList<Object> p_SourceObjects);
	/**
	 * Kind specific snap points of an object being moved (e.g. the delay of a trigger object).
	 */
	public abstract long checkSnappingSpecial(long p_ActorFramePosition, int p_ActorLabelType, LiveShowObjectDescription p_LiveShowObjectDescription, boolean p_ObjectItself);
	/**
	 * The bridge at the cursor changed.
	 */
	public abstract void setSceneBridgeCursorChanged(LiveShowSceneBridge p_LiveShowSceneBridge);

	// **********************************************************************************************************************
	// type / active / notification
	// **********************************************************************************************************************
	/**
	 * "Sound", "DMX" or "Media".
	 */
	public String getType()
	{
		return m_Type;
	}

	protected void setType(String p_Type)
	{
		// Null becomes the empty string, so getType never returns null.
		if(p_Type == null) p_Type = "";
		m_Type = p_Type;
	}

	public boolean getActive()
	{
		return m_Active;
	}

	/**
	 * An inactive timeline is read but gives no output.
	 */
	public void setActive(boolean p_Active)
	{
		// No change means no notification.
		if(m_Active == p_Active) return;
		m_Active = p_Active;
		Play o_Play = getPlay();
		// Only a play that is not in STATUS_PLAY is asked to play its frame position once.
		if(o_Play != null && o_Play.getStatus() != Play.STATUS_PLAY) o_Play.playFramePositionOnce();
		notifyLiveShowVIPListeners_Active(p_Active);
	}

	public void setLiveShowNotification(LiveShowNotification p_LiveShowNotification)
	{
		m_LiveShowNotification = p_LiveShowNotification;
	}

	public LiveShowNotification getLiveShowNotification()
	{
		return m_LiveShowNotification;
	}

	/**
	 * Asks the frames showing this timeline to come to the front.
	 */
	public void toFront()
	{
		notifyLiveShowVIPListeners_ToFront();
	}

	// **********************************************************************************************************************
	// play
	// **********************************************************************************************************************
	public Play getPlay()
	{
		// Every access first follows a replaced m_Play, so the listener registration stays current
		// without subclasses calling checkPlayListener.
		checkPlayListener();
		return m_Play;
	}

	/**
	 * The timeline listens to its play (cursor, edit mode, bridges); a play replaced by the kind is
	 * followed here.
	 */
	private void checkPlayListener()
	{
		Play o_Play = m_Play;
		// Unsynchronized fast path for the usual case of an unchanged play; the check is repeated
		// under the lock so two threads cannot both re-register.
		if(o_Play == m_PlayListened) return;
		synchronized(this)
		{
			if(o_Play == m_PlayListened) return;
			// The old play loses this listener before the new one gains it.
			if(m_PlayListened != null) m_PlayListened.removePlayListener(this);
			m_PlayListened = o_Play;
			if(o_Play != null) o_Play.addPlayListener(this);
		}
		synchronized(m_SyncObjects)
		{
			// Only after a change is every bridge pointed at this timeline again.
			for(int intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
			{
				m_SceneBridges.get(intBridge).setLiveShowVIP(this);
			}// for
		}
	}

	// **********************************************************************************************************************
	// tracks
	// **********************************************************************************************************************
	public void addLiveShowVIPTrack(LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		if(p_LiveShowVIPTrack == null) return;
		checkPlayListener();
		synchronized(m_SyncVIPTracks)
		{
			// A track already present is ignored, and no event fires.
			if(m_LiveShowVIPTracks.contains(p_LiveShowVIPTrack)) return;
			m_LiveShowVIPTracks.add(p_LiveShowVIPTrack);
		}
		notifyLiveShowVIPListeners_TrackAdded(p_LiveShowVIPTrack);
	}

	public int getLiveShowVipTrackCount()
	{
		synchronized(m_SyncVIPTracks)
		{
			return m_LiveShowVIPTracks.size();
		}
	}

	public LiveShowVIPTrack getLiveShowVIPTrack(int p_Index)
	{
		synchronized(m_SyncVIPTracks)
		{
			if(p_Index < 0 || p_Index >= m_LiveShowVIPTracks.size()) return null;
			return m_LiveShowVIPTracks.get(p_Index);
		}
	}

	/**
	 * The track holding the object, null when it is on none.
	 */
	public LiveShowVIPTrack getLiveShowVIPTrack(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return null;
		synchronized(m_SyncVIPTracks)
		{
			for(int intTrack = 0; intTrack < m_LiveShowVIPTracks.size(); intTrack++)
			{
				LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowVIPTracks.get(intTrack);
				// Linear over the tracks; the first track that contains the object wins.
				if(o_LiveShowVIPTrack.containsLiveShowObjectInterface(p_LiveShowObjectInterface)) return o_LiveShowVIPTrack;
			}// for
		}
		return null;
	}

	public int getLiveShowVIPTrackIndex(LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		synchronized(m_SyncVIPTracks)
		{
			return m_LiveShowVIPTracks.indexOf(p_LiveShowVIPTrack);
		}
	}

	/**
	 * Removes the tracks without objects (one track always stays); the objects below move up and
	 * take the new track numbers.
	 */
	public void removeEmptyLiveShowVipTracks()
	{
		ArrayList<LiveShowVIPTrack> o_RemovedTracks = new ArrayList<LiveShowVIPTrack>();
		synchronized(m_SyncVIPTracks)
		{
			// Walks from the last track upward, so the lower-indexed tracks are the ones kept.
			for(int intTrack = m_LiveShowVIPTracks.size() - 1; intTrack >= 0; intTrack--)
			{
				// Stops once only one track would remain. For example, four tracks with indexes 1
				// to 3 empty lose tracks 3, 2 and 1 and keep track 0; if all four are empty, track
				// 0 still stays.
				if(m_LiveShowVIPTracks.size() - o_RemovedTracks.size() <= 1) break;
				LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowVIPTracks.get(intTrack);
				if(o_LiveShowVIPTrack.getLiveShowObjectInterfaceCount() == 0) o_RemovedTracks.add(o_LiveShowVIPTrack);
			}// for
			m_LiveShowVIPTracks.removeAll(o_RemovedTracks);
		}
		// Numbers are reassigned before closing and events, so listeners already see the new
		// numbering.
		renumberTracks();
		for(int intTrack = 0; intTrack < o_RemovedTracks.size(); intTrack++)
		{
			// Closing and notification run outside the track lock.
			o_RemovedTracks.get(intTrack).close();
			notifyLiveShowVIPListeners_TrackRemoved(o_RemovedTracks.get(intTrack));
		}// for
	}

	private void renumberTracks()
	{
		ArrayList<LiveShowVIPTrack> o_Tracks;
		synchronized(m_SyncVIPTracks)
		{
			o_Tracks = new ArrayList<LiveShowVIPTrack>(m_LiveShowVIPTracks);
		}
		for(int intTrack = 0; intTrack < o_Tracks.size(); intTrack++)
		{
			ArrayList<LiveShowObjectInterface> o_Objects = o_Tracks.get(intTrack).getLiveShowObjectInterfaces();
			for(int intObject = 0; intObject < o_Objects.size(); intObject++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = o_Objects.get(intObject);
				// Only LiveShowObject instances carry a track number, which is the track's index
				// counted from 0; other implementations are left unchanged.
				if(o_LiveShowObjectInterface instanceof LiveShowObject)
				{
					((LiveShowObject)o_LiveShowObjectInterface).setVIPTrackNumber(intTrack);
				}
			}// for
		}// for
	}

	// **********************************************************************************************************************
	// objects
	// **********************************************************************************************************************
	/**
	 * Registers an object (tracks and bridges call this); the VIP listens to it.
	 * @return true when it was added
	 */
	public boolean addLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return false;
		checkPlayListener();
		synchronized(m_SyncObjects)
		{
			// Duplicates return false, with no second listener registration and no event.
			if(m_LiveShowObjects.contains(p_LiveShowObjectInterface)) return false;
			m_LiveShowObjects.add(p_LiveShowObjectInterface);
		}
		// The timeline listens to the object outside the lock; the object's parameter, volume and
		// close events come back through the LiveShowObjectListener methods below.
		p_LiveShowObjectInterface.addLiveShowObjectListener(this);
		notifyLiveShowVIPListeners_ObjectAdded(p_LiveShowObjectInterface);
		// Recomputes the end over all objects and notifies only on a change.
		refreshFrameMaxObjects();
		return true;
	}

	/**
	 * Unregisters an object (it is not closed).
	 * @return true when it was registered
	 */
	public boolean removeLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return false;
		boolean boolRemoved;
		boolean boolWasSelected;
		synchronized(m_SyncObjects)
		{
			// The object is dropped from the selection in the same locked step.
			boolRemoved = m_LiveShowObjects.remove(p_LiveShowObjectInterface);
			boolWasSelected = m_SelectedObjects.remove(p_LiveShowObjectInterface);
		}
		// For an object that was not registered, nothing more happens.
		if(boolRemoved == false) return false;
		p_LiveShowObjectInterface.removeLiveShowObjectListener(this);
		// The object is deselected with setSelected(false, false), and a selection event follows
		// the removal event.
		if(boolWasSelected && p_LiveShowObjectInterface instanceof LiveShowObject)
		{
			((LiveShowObject)p_LiveShowObjectInterface).setSelected(false, false);
		}
		notifyLiveShowVIPListeners_ObjectRemoved(p_LiveShowObjectInterface);
		if(boolWasSelected) notifyLiveShowVIPListeners_ObjectSelection(p_LiveShowObjectInterface);
		refreshFrameMaxObjects();
		return true;
	}

	public int getLiveShowObjectInterfaceCount()
	{
		synchronized(m_SyncObjects)
		{
			return m_LiveShowObjects.size();
		}
	}

	public LiveShowObjectInterface getLiveShowObjectInterface(int p_Index)
	{
		synchronized(m_SyncObjects)
		{
			if(p_Index < 0 || p_Index >= m_LiveShowObjects.size()) return null;
			return m_LiveShowObjects.get(p_Index);
		}
	}

	public LiveShowObjectInterface getLiveShowObjectInterface(String p_ID)
	{
		if(p_ID == null) return null;
		synchronized(m_SyncObjects)
		{
			for(int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);
				// Linear search; the first registered object with the ID wins.
				if(p_ID.equals(o_LiveShowObjectInterface.getID())) return o_LiveShowObjectInterface;
			}// for
		}
		return null;
	}

	/**
	 * Copy of all objects, bridges included.
	 */
	public ArrayList<LiveShowObjectInterface> getLiveShowObjectInterfaces()
	{
		synchronized(m_SyncObjects)
		{
			return new ArrayList<LiveShowObjectInterface>(m_LiveShowObjects);
		}
	}

	// **********************************************************************************************************************
	// frame max
	// **********************************************************************************************************************
	/**
	 * Highest end frame of the objects and bridges, p_Except left out.
	 */
	public long calculateFrameMaxObjects(LiveShowObjectInterface p_Except)
	{
		// An empty timeline, or one holding only p_Except, gives 0. For example, objects ending at
		// 5000 and 9000 give 9000, or 5000 when the 9000 one is p_Except.
		long longFrameMax = 0;
		synchronized(m_SyncObjects)
		{
			for(int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);
				if(o_LiveShowObjectInterface == p_Except) continue;
				long longEnd = o_LiveShowObjectInterface.getFrameEnd();
				if(longEnd > longFrameMax) longFrameMax = longEnd;
			}// for
		}
		return longFrameMax;
	}

	public long getFrameMaxObjects()
	{
		return m_FrameMaxObjects;
	}

	/**
	 * Sets the cached value without telling listeners.
	 */
	public void setFrameMaxObjects(long p_FrameMaxObjects)
	{
		m_FrameMaxObjects = p_FrameMaxObjects;
	}

	public void setFrameMaxObjects_NotifyListeners(long p_FrameMaxObjects)
	{
		m_FrameMaxObjects = p_FrameMaxObjects;
		notifyLiveShowVIPListeners_FrameMaxObjects(p_FrameMaxObjects);
	}

	private void refreshFrameMaxObjects()
	{
		long longFrameMaxObjects = calculateFrameMaxObjects(null);
		if(longFrameMaxObjects != m_FrameMaxObjects) setFrameMaxObjects_NotifyListeners(longFrameMaxObjects);
	}

	/**
	 * Frames the timeline shows (at least MINIMAL_VISIBLEFRAMELENGTH).
	 */
	public long getFramePositionMax()
	{
		return m_FramePositionMax;
	}

	public void setFramePositionMax(long p_FramePositionMax)
	{
		// Values below 1 clamp to 1; an equal value sends no event.
		if(p_FramePositionMax < 1) p_FramePositionMax = 1;
		if(m_FramePositionMax == p_FramePositionMax) return;
		m_FramePositionMax = p_FramePositionMax;
		notifyLiveShowVIPListeners_MaxFrame(p_FramePositionMax);
	}

	// **********************************************************************************************************************
	// scene bridges
	// **********************************************************************************************************************
	/**
	 * Puts the bridge into this timeline at p_FrameStart.
	 */
	public void addLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, long p_FrameStart)
	{
		if(p_LiveShowSceneBridge == null) return;
		checkPlayListener();
		// Start and timeline are set before the bridge enters the list, so the sort places it by
		// its new start.
		p_LiveShowSceneBridge.setFrameStart(p_FrameStart);
		p_LiveShowSceneBridge.setLiveShowVIP(this);
		synchronized(m_SyncObjects)
		{
			// A bridge already present is not listed twice, but it is still re-sorted and
			// announced again.
			if(m_SceneBridges.contains(p_LiveShowSceneBridge) == false) m_SceneBridges.add(p_LiveShowSceneBridge);
			sortSceneBridges();
		}
		// Bridges are also registered as plain objects, so they count in the frame maximum, can be
		// selected and are listened to.
		addLiveShowObject(p_LiveShowSceneBridge);
		// Jump links are refreshed only once the bridge is in the sorted list.
		p_LiveShowSceneBridge.refreshJumps();
		notifyLiveShowVIPListeners_SceneBridgeAdded(p_LiveShowSceneBridge);
		// The cached distance and the cursor bridges are updated last, once the list is final.
		calculateFramesToNextSceneBridge();
		refreshSceneBridgeCursor();
	}

	/**
	 * Takes the bridge out of this timeline (closing a bridge does this).
	 */
	public void removeLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		if(p_LiveShowSceneBridge == null) return;
		boolean boolRemoved;
		synchronized(m_SyncObjects)
		{
			boolRemoved = m_SceneBridges.remove(p_LiveShowSceneBridge);
		}
		// The actual-bridge link is dropped even when the bridge was not listed.
		if(m_ActualSceneBridge == p_LiveShowSceneBridge) m_ActualSceneBridge = null;
		// The bridge is unregistered as an object in any case, before the early return.
		removeLiveShowObject(p_LiveShowSceneBridge);
		if(boolRemoved == false) return;
		synchronized(m_SyncObjects)
		{
			// Bridges that jump to the removed one lose their jump target.
			for(int intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
				if(o_LiveShowSceneBridge.getJumpSceneBridge() == p_LiveShowSceneBridge) o_LiveShowSceneBridge.setJumpSceneBridge(null);
			}// for
		}
		notifyLiveShowVIPListeners_SceneBridgeRemoved(p_LiveShowSceneBridge);
		calculateFramesToNextSceneBridge();
		refreshSceneBridgeCursor();
	}

	private void sortSceneBridges()
	{
		synchronized(m_SyncObjects)
		{
			// ArrayList.sort is stable, so bridges with equal starts keep their previous relative
			// order.
			m_SceneBridges.sort((o_A, o_B) -> Long.compare(o_A.getFrameStart(), o_B.getFrameStart()));
		}
	}

	/**
	 * Adds a bridge as one undoable action: p_LiveShowSceneBridge, or one made from
	 * p_LiveShowObjectDescription, at p_FrameStart.
	 */
	public LiveShowSceneBridge doActionAddSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, long p_FrameStart, LiveShowObjectDescription p_LiveShowObjectDescription, LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		LiveShowUndo o_LiveShowUndo = m_LiveShowUndo;
		// checkStartAction tells whether this call opens the action; the paired checkEndAction
		// below closes it, so both checks stay around the add.
		if(o_LiveShowUndo != null && o_LiveShowUndo.checkStartAction(ACTION_ADDSCENEBRIDGE))
		{
			o_LiveShowUndo.startAction(ACTION_ADDSCENEBRIDGE, LiveShowUndo.ACTION_ADDSCENEBRIDGE_STRING, this, null);
		}
		LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowSceneBridge;
		// A bridge is built from the description only when none is passed in.
		if(o_LiveShowSceneBridge == null) o_LiveShowSceneBridge = createLiveShowSceneBridge(p_LiveShowObjectDescription);
		boolean boolSuccess = false;
		if(o_LiveShowSceneBridge != null)
		{
			addLiveShowSceneBridge(o_LiveShowSceneBridge, p_FrameStart);
			boolSuccess = true;
		}
		if(o_LiveShowUndo != null && o_LiveShowUndo.checkEndAction(ACTION_ADDSCENEBRIDGE))
		{
			// Success means a bridge existed and was added.
			o_LiveShowUndo.endAction(boolSuccess, ACTION_ADDSCENEBRIDGE, this, null);
		}
		return o_LiveShowSceneBridge;
	}

	public int getLiveShowSceneBridgeCount()
	{
		synchronized(m_SyncObjects)
		{
			return m_SceneBridges.size();
		}
	}

	public LiveShowSceneBridge getLiveShowSceneBridge(int p_Index)
	{
		synchronized(m_SyncObjects)
		{
			if(p_Index < 0 || p_Index >= m_SceneBridges.size()) return null;
			return m_SceneBridges.get(p_Index);
		}
	}

	public LiveShowSceneBridge getLiveShowSceneBridge(String p_ID)
	{
		if(p_ID == null) return null;
		synchronized(m_SyncObjects)
		{
			for(int intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
				if(p_ID.equals(o_LiveShowSceneBridge.getID())) return o_LiveShowSceneBridge;
			}// for
		}
		return null;
	}

	/**
	 * Copy of the bridges in start order.
	 */
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges()
	{
		synchronized(m_SyncObjects)
		{
			// A copy, in the sorted order.
			return new ArrayList<LiveShowSceneBridge>(m_SceneBridges);
		}
	}

	/**
	 * Every bridge finds its jump bridge again.
	 */
	public void refreshJumps()
	{
		ArrayList<LiveShowSceneBridge> o_SceneBridges = getLiveShowSceneBridges();
		for(int intBridge = 0; intBridge < o_SceneBridges.size(); intBridge++)
		{
			o_SceneBridges.get(intBridge).refreshJumps();
		}// for
	}

	/**
	 * Frames from the play cursor to the next bridge (-1: none follows).
	 */
	public long calculateFramesToNextSceneBridge()
	{
		long longFrames = -1;
		Play o_Play = m_Play;
		// Without a play, the distance is measured from frame 0.
		long longCursor = (o_Play == null) ? 0 : o_Play.getPlayCursor();
		// Only active bridges starting strictly after the cursor count. For example, cursor 1000
		// with bridges at 1000 and 5000 gives 4000.
		LiveShowSceneBridge o_Next = getLiveShowSceneBridge_Next(longCursor, false, true);
		if(o_Next != null) longFrames = o_Next.getFrameStart() - longCursor;
		// Cached for getFramesToNextSceneBridge, which the timer display reads.
		m_FramesToNextSceneBridge = longFrames;
		return longFrames;
	}

	public long getFramesToNextSceneBridge()
	{
		return m_FramesToNextSceneBridge;
	}

	/**
	 * The filter shared by the searches; with both flags false, every bridge matches.
	 */
	private boolean bridgeMatches(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		if(p_OnlyMainBridges && p_LiveShowSceneBridge.getIsMainBridge() == false) return false;
		if(p_OnlyActiveBridges && p_LiveShowSceneBridge.getActive() == false) return false;
		return true;
	}

	/**
	 * First bridge starting after p_FramePosition.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Next(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		synchronized(m_SyncObjects)
		{
			// The first hit in start order is the nearest later bridge, because the list is
			// sorted.
			for(int intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
				if(o_LiveShowSceneBridge.getFrameStart() > p_FramePosition && bridgeMatches(o_LiveShowSceneBridge, p_OnlyMainBridges, p_OnlyActiveBridges)) return o_LiveShowSceneBridge;
			}// for
		}
		return null;
	}

	/**
	 * The bridge following p_LiveShowSceneBridge.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Next(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		if(p_LiveShowSceneBridge == null) return null;
		synchronized(m_SyncObjects)
		{
			int intIndex = m_SceneBridges.indexOf(p_LiveShowSceneBridge);
			// A bridge that is not in this timeline is looked up by its start frame instead.
			if(intIndex < 0) return getLiveShowSceneBridge_Next(p_LiveShowSceneBridge.getFrameStart(), p_OnlyMainBridges, p_OnlyActiveBridges);
			// The scan starts right after the bridge's index, so a bridge with the same start that
			// sorts later still counts as next.
			for(int intBridge = intIndex + 1; intBridge < m_SceneBridges.size(); intBridge++)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
				if(bridgeMatches(o_LiveShowSceneBridge, p_OnlyMainBridges, p_OnlyActiveBridges)) return o_LiveShowSceneBridge;
			}// for
		}
		return null;
	}

	/**
	 * Last bridge starting before p_FramePosition.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		synchronized(m_SyncObjects)
		{
			// Scans from the end, so the first hit is the latest start before the position.
			for(int intBridge = m_SceneBridges.size() - 1; intBridge >= 0; intBridge--)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
				if(o_LiveShowSceneBridge.getFrameStart() < p_FramePosition && bridgeMatches(o_LiveShowSceneBridge, p_OnlyMainBridges, p_OnlyActiveBridges)) return o_LiveShowSceneBridge;
			}// for
		}
		return null;
	}

	/**
	 * The bridge before p_LiveShowSceneBridge.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Previous(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		if(p_LiveShowSceneBridge == null) return null;
		synchronized(m_SyncObjects)
		{
			int intIndex = m_SceneBridges.indexOf(p_LiveShowSceneBridge);
			if(intIndex < 0) return getLiveShowSceneBridge_Previous(p_LiveShowSceneBridge.getFrameStart(), p_OnlyMainBridges, p_OnlyActiveBridges);
			for(int intBridge = intIndex - 1; intBridge >= 0; intBridge--)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
				if(bridgeMatches(o_LiveShowSceneBridge, p_OnlyMainBridges, p_OnlyActiveBridges)) return o_LiveShowSceneBridge;
			}// for
		}
		return null;
	}

	/**
	 * First active bridge starting at or after p_StartFrame.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(long p_StartFrame, boolean p_OnlyMainScenes)
	{
		// Subtracting 1 makes the comparison inclusive: with p_StartFrame 5000, a bridge at
		// exactly 5000 is found.
		return getLiveShowSceneBridge_Next(p_StartFrame - 1, p_OnlyMainScenes, true);
	}

	/**
	 * Last active bridge starting before p_StartFrame.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_PreviousToPlay(long p_StartFrame, boolean p_OnlyMainScenes)
	{
		// Strictly before: a bridge at exactly p_StartFrame is not returned.
		return getLiveShowSceneBridge_Previous(p_StartFrame, p_OnlyMainScenes, true);
	}

	/**
	 * The bridge of the scene at p_FramePosition: the last one starting at or before it.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_At(long p_FramePosition)
	{
		// Adding 1 includes a bridge starting exactly at the position, and inactive bridges count
		// too. With bridges at 0 and 5000, position 4999 gives the one at 0, position 5000 gives
		// the one at 5000, and a position before the first bridge gives null.
		return getLiveShowSceneBridge_Previous(p_FramePosition + 1, false, false);
	}

	/**
	 * The bridge of the scene at the play cursor.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Cursor()
	{
		return m_LiveShowSceneBridge_Cursor;
	}

	/**
	 * The bridge of the scene at the play cursor before the last change.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Cursor_Old()
	{
		return m_LiveShowSceneBridge_Cursor_Old;
	}

	public LiveShowSceneBridge getLiveShowSceneBridge_EditCursor()
	{
		return m_LiveShowSceneBridge_EditCursor;
	}

	/**
	 * The bridge the play is in right now (reads go through it), null for none.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Actual()
	{
		return m_ActualSceneBridge;
	}

	/**
	 * The bridge whose objects must not play as pre objects: the one being played.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Exluded()
	{
		// Reads the same field as getLiveShowSceneBridge_Actual.
		return m_ActualSceneBridge;
	}

	private void refreshSceneBridgeCursor()
	{
		Play o_Play = m_Play;
		// Without a play, neither cursor bridge is refreshed.
		if(o_Play == null) return;
		setSceneBridgeCursor(getLiveShowSceneBridge_At(o_Play.getPlayCursor()));
		LiveShowSceneBridge o_EditBridge = getLiveShowSceneBridge_At(o_Play.getEditCursor());
		// The edit-cursor bridge notifies only on a change; eventEditCursorSet follows the same
		// rule.
		if(o_EditBridge != m_LiveShowSceneBridge_EditCursor)
		{
			m_LiveShowSceneBridge_EditCursor = o_EditBridge;
			notifyLiveShowVIPListeners_SceneBridgeEditCursorChanged();
		}
	}

	private void setSceneBridgeCursor(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		// Identity check: no change means no hook call and no event.
		if(p_LiveShowSceneBridge == m_LiveShowSceneBridge_Cursor) return;
		m_LiveShowSceneBridge_Cursor_Old = m_LiveShowSceneBridge_Cursor;
		m_LiveShowSceneBridge_Cursor = p_LiveShowSceneBridge;
		// The kind's hook runs before the listeners are told.
		setSceneBridgeCursorChanged(p_LiveShowSceneBridge);
		boolean boolPlaying = false;
		boolean boolStopAtStart = false;
		Play o_Play = m_Play;
		if(o_Play != null) boolPlaying = o_Play.isRunning();
		if(p_LiveShowSceneBridge != null) boolStopAtStart = p_LiveShowSceneBridge.getStopAtStart();
		// Listeners get the play's running state and the new bridge's stop-at-start flag; both are
		// false without a play or without a bridge.
		notifyLiveShowVIPListeners_SceneBridgeCursorChanged(boolPlaying, boolStopAtStart);
	}

	/**
	 * Two-argument form of gotoSceneBridge (not an internal jump).
	 */
	public void gotoSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_Friends)
	{
		gotoSceneBridge(p_LiveShowSceneBridge, p_Friends, false);
	}

	/**
	 * Puts the cursor (the edit cursor in edit mode) to the start of the bridge. With p_Friends
	 * the friend timelines go to the partner of a main bridge, or to the same frame.
	 */
	public void gotoSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_Friends, boolean p_JumpInternal)
	{
		if(p_LiveShowSceneBridge == null) return;
		long longFrame = p_LiveShowSceneBridge.getFrameStart();
		// This timeline moves first; friends follow.
		gotoFrame(longFrame);
		// Only internal jumps mark the target, which stops eventPlayCursor from jumping again when
		// this bridge is left.
		if(p_JumpInternal) m_LiveShowSceneBridge_Jumped = p_LiveShowSceneBridge;
		if(p_Friends == false) return;
		LiveShowVIP[] o_FriendVIPs = getFriendVIPs();
		LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = p_LiveShowSceneBridge.getLiveShowSceneBridgeMain();
		for(int intFriend = 0; intFriend < o_FriendVIPs.length; intFriend++)
		{
			LiveShowVIP o_FriendVIP = o_FriendVIPs[intFriend];
			LiveShowSceneBridge o_Partner = null;
			// A friend goes to the partner of the same main bridge when it has one, otherwise to
			// the same frame number. Friends are called with p_Friends false, so the call does not
			// bounce back.
			if(o_LiveShowSceneBridgeMain != null) o_Partner = o_LiveShowSceneBridgeMain.getLiveShowSceneBridge(o_FriendVIP);
			if(o_Partner != null) o_FriendVIP.gotoSceneBridge(o_Partner, false, p_JumpInternal);
			else o_FriendVIP.gotoFrame(longFrame);
		}// for
	}

	private void gotoFrame(long p_Frame)
	{
		Play o_Play = getPlay();
		if(o_Play == null) return;
		// In edit mode the edit cursor is set instead of the play cursor.
		if(o_Play.getEditModeOn()) o_Play.setEditCursor(p_Frame);
		else o_Play.setPlayCursor(p_Frame);
		if(o_Play.getStatus() != Play.STATUS_PLAY) o_Play.playFramePositionOnce();
	}

	/**
	 * Called by a bridge that was left.
	 */
	void eventSceneBridgeEnd(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		notifyLiveShowVIPListeners_SceneBridgeEnd(p_LiveShowSceneBridge);
	}

	// **********************************************************************************************************************
	// selection
	// **********************************************************************************************************************
	public int getSelectedObjectsCount()
	{
		synchronized(m_SyncObjects)
		{
			return m_SelectedObjects.size();
		}
	}

	public LiveShowObjectInterface getSelectedObjectInterface(int p_Index)
	{
		synchronized(m_SyncObjects)
		{
			if(p_Index < 0 || p_Index >= m_SelectedObjects.size()) return null;
			return m_SelectedObjects.get(p_Index);
		}
	}

	public ArrayList<LiveShowObjectInterface> getSelectedObjectInterfaces()
	{
		synchronized(m_SyncObjects)
		{
			return new ArrayList<LiveShowObjectInterface>(m_SelectedObjects);
		}
	}

	/**
	 * Adds the object to the selection (it must belong to this timeline).
	 */
	public void addSelectedObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return;
		synchronized(m_SyncObjects)
		{
			// Objects not registered in this timeline are ignored, which keeps the selection
			// within the registered objects.
			if(m_LiveShowObjects.contains(p_LiveShowObjectInterface) == false) return;
			if(m_SelectedObjects.contains(p_LiveShowObjectInterface)) return;
			m_SelectedObjects.add(p_LiveShowObjectInterface);
		}
		// The object's own flag is set outside the lock, then one selection event names the
		// object.
		if(p_LiveShowObjectInterface instanceof LiveShowObject) ((LiveShowObject)p_LiveShowObjectInterface).setSelected(true, true);
		notifyLiveShowVIPListeners_ObjectSelection(p_LiveShowObjectInterface);
	}

	public void removeSelectedObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return;
		boolean boolRemoved;
		synchronized(m_SyncObjects)
		{
			boolRemoved = m_SelectedObjects.remove(p_LiveShowObjectInterface);
		}
		if(boolRemoved == false) return;
		if(p_LiveShowObjectInterface instanceof LiveShowObject) ((LiveShowObject)p_LiveShowObjectInterface).setSelected(false, false);
		notifyLiveShowVIPListeners_ObjectSelection(p_LiveShowObjectInterface);
	}

	public boolean isSelected(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		synchronized(m_SyncObjects)
		{
			return m_SelectedObjects.contains(p_LiveShowObjectInterface);
		}
	}

	/**
	 * Empties the selection; with p_Friends the friend timelines too.
	 */
	public void clearSelectedObjects(boolean p_Friends)
	{
		ArrayList<LiveShowObjectInterface> o_Selected;
		synchronized(m_SyncObjects)
		{
			o_Selected = new ArrayList<LiveShowObjectInterface>(m_SelectedObjects);
			m_SelectedObjects.clear();
		}
		for(int intObject = 0; intObject < o_Selected.size(); intObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = o_Selected.get(intObject);
			if(o_LiveShowObjectInterface instanceof LiveShowObject) ((LiveShowObject)o_LiveShowObjectInterface).setSelected(false, false);
		}// for
		// One event with null stands for the whole batch, and it is sent only when something was
		// selected.
		if(o_Selected.size() > 0) notifyLiveShowVIPListeners_ObjectSelection(null);
		if(p_Friends)
		{
			LiveShowVIP[] o_FriendVIPs = getFriendVIPs();
			for(int intFriend = 0; intFriend < o_FriendVIPs.length; intFriend++)
			{
				// Friends clear with false, so the request does not travel back.
				o_FriendVIPs[intFriend].clearSelectedObjects(false);
			}// for
		}
	}

	/**
	 * Removes and closes the selected objects and bridges.
	 */
	public void deleteSelectedObjects()
	{
		ArrayList<LiveShowObjectInterface> o_Selected = getSelectedObjectInterfaces();
		for(int intObject = 0; intObject < o_Selected.size(); intObject++)
		{
			// Works on a copy, since each delete changes the selection.
			deleteLiveShowObject(o_Selected.get(intObject));
		}// for
	}

	/**
	 * Takes one object or bridge out of this timeline and closes it.
	 */
	public void deleteLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return;
		if(p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
		{
			// Bridges leave through the bridge path, so jump links and cursor bridges are updated.
			removeLiveShowSceneBridge((LiveShowSceneBridge)p_LiveShowObjectInterface);
		}
		else
		{
			LiveShowVIPTrack o_LiveShowVIPTrack = getLiveShowVIPTrack(p_LiveShowObjectInterface);
			// Track objects leave through their track; objects on no track are unregistered
			// directly.
			if(o_LiveShowVIPTrack != null) o_LiveShowVIPTrack.removeLiveShowObjectInterface(p_LiveShowObjectInterface);
			else removeLiveShowObject(p_LiveShowObjectInterface);
		}
		// The object is closed after its removal, whichever path was taken.
		p_LiveShowObjectInterface.close(true);
	}

	/**
	 * The descriptions of the selected objects (the objects' own, not copies).
	 */
	public ArrayList<LiveShowObjectDescription> getSelectedObjectDescriptions()
	{
		ArrayList<LiveShowObjectDescription> o_Descriptions = new ArrayList<LiveShowObjectDescription>();
		ArrayList<LiveShowObjectInterface> o_Selected = getSelectedObjectInterfaces();
		for(int intObject = 0; intObject < o_Selected.size(); intObject++)
		{
			o_Descriptions.add(o_Selected.get(intObject).getDescription());
		}// for
		return o_Descriptions;
	}

	/**
	 * A status with copies of the selected objects' descriptions.
	 */
	public LiveShowVIPStatus getStatusSelected_Cloned()
	{
		LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIPStatus();
		ArrayList<LiveShowObjectInterface> o_Selected = getSelectedObjectInterfaces();
		for(int intObject = 0; intObject < o_Selected.size(); intObject++)
		{
			// Each description is cloned into the status, which owns the clones.
			o_LiveShowVIPStatus.addLiveShowObject_Cloned(o_Selected.get(intObject));
		}// for
		return o_LiveShowVIPStatus;
	}

	// **********************************************************************************************************************
	// cursor mode / edit mode
	// **********************************************************************************************************************
	/**
	 * What the mouse does in the timeline: 0 universal, 1 cursor, 2 select object, 3 select plus,
	 * 4 select minus, 5 select from, 6 add till end, 7 remove till end, 8 zoom plus, 9 zoom minus.
	 */
	public void setCursorMode(int p_CursorMode)
	{
		// Values are not checked; only a change notifies.
		if(m_CursorMode == p_CursorMode) return;
		m_CursorMode = p_CursorMode;
		notifyLiveShowVIPListeners_CursorMode(p_CursorMode);
	}

	public int getCursorMode()
	{
		return m_CursorMode;
	}

	public boolean getEditModeOn()
	{
		Play o_Play = getPlay();
		// False without a play.
		if(o_Play == null) return false;
		return o_Play.getEditModeOn();
	}

	/**
	 * In edit mode new objects and bridges go to the edit cursor, while the play cursor keeps
	 * playing. With p_Friends the friend timelines switch too.
	 */
	public void setEditModeOn(boolean p_EditModeOn, boolean p_Friends)
	{
		Play o_Play = getPlay();
		if(o_Play != null) o_Play.setEditModeOn(p_EditModeOn);
		if(p_Friends)
		{
			LiveShowVIP[] o_FriendVIPs = getFriendVIPs();
			for(int intFriend = 0; intFriend < o_FriendVIPs.length; intFriend++)
			{
				// Friends are switched with p_Friends false, so the call does not bounce back.
				o_FriendVIPs[intFriend].setEditModeOn(p_EditModeOn, false);
			}// for
		}
	}

	// **********************************************************************************************************************
	// friends
	// **********************************************************************************************************************
	/**
	 * The other timelines of the project: selection, edit mode and bridge jumps go along.
	 */
	public void addFriendVIP(LiveShowVIP p_LiveShowVIP)
	{
		// Null and self are ignored; only this timeline's list changes.
		if(p_LiveShowVIP == null || p_LiveShowVIP == this) return;
		synchronized(m_FriendVIPs)
		{
			if(m_FriendVIPs.contains(p_LiveShowVIP) == false) m_FriendVIPs.add(p_LiveShowVIP);
		}
	}

	public void removeFriendVIP(LiveShowVIP p_LiveShowVIP)
	{
		synchronized(m_FriendVIPs)
		{
			m_FriendVIPs.remove(p_LiveShowVIP);
		}
	}

	public LiveShowVIP[] getFriendVIPs()
	{
		synchronized(m_FriendVIPs)
		{
			// A copy, so friends can be added or removed while callers iterate.
			return m_FriendVIPs.toArray(new LiveShowVIP[m_FriendVIPs.size()]);
		}
	}

	// **********************************************************************************************************************
	// snapping
	// **********************************************************************************************************************
	/**
	 * Frames within which a moved object snaps.
	 */
	public long getSnapFramesDistance()
	{
		// For example, 100 ms at 1000/44100 ms per frame give 4410 frames; the cast truncates any
		// fraction.
		return (long)(SNAP_MILLISECONDS / FRAMETIME);
	}

	// **********************************************************************************************************************
	// undo
	// **********************************************************************************************************************
	public void setLiveShowUndo(LiveShowUndo p_LiveShowUndo)
	{
		m_LiveShowUndo = p_LiveShowUndo;
	}

	public LiveShowUndo getLiveShowUndo()
	{
		return m_LiveShowUndo;
	}

	/**
	 * Opens the undo action of a volume change of the selected objects (p_LiveShowObjectInterface
	 * among them).
	 */
	public void startUndoAction_VolumeChange(LiveShowObjectInterface p_LiveShowObjectInterface, int p_Action, String p_ActionString)
	{
		LiveShowUndo o_LiveShowUndo = m_LiveShowUndo;
		// Without an undo object, nothing is recorded.
		if(o_LiveShowUndo == null) return;
		if(o_LiveShowUndo.checkStartAction(p_Action))
		{
			// The before-state holds clones of the selected objects, plus
			// p_LiveShowObjectInterface when it is not selected, so a change to an unselected
			// object is recorded too.
			LiveShowVIPStatus o_LiveShowVIPStatus = getStatusSelected_Cloned();
			if(p_LiveShowObjectInterface != null && isSelected(p_LiveShowObjectInterface) == false) o_LiveShowVIPStatus.addLiveShowObject_Cloned(p_LiveShowObjectInterface);
			o_LiveShowUndo.startAction(p_Action, p_ActionString, this, o_LiveShowVIPStatus);
		}
	}

	public void endUndoAction_VolumeChange(LiveShowObjectInterface p_LiveShowObjectInterface, int p_Action, boolean p_Success)
	{
		LiveShowUndo o_LiveShowUndo = m_LiveShowUndo;
		if(o_LiveShowUndo == null) return;
		if(o_LiveShowUndo.checkEndAction(p_Action))
		{
			// The after-state is built the same way, so both snapshots cover the same objects when
			// the selection did not change in between.
			LiveShowVIPStatus o_LiveShowVIPStatus = getStatusSelected_Cloned();
			if(p_LiveShowObjectInterface != null && isSelected(p_LiveShowObjectInterface) == false) o_LiveShowVIPStatus.addLiveShowObject_Cloned(p_LiveShowObjectInterface);
			o_LiveShowUndo.endAction(p_Success, p_Action, this, o_LiveShowVIPStatus);
		}
	}

	/**
	 * An undoable action ended: the changed objects start over and the listeners hear of it.
	 */
	public void eventEndOfAction(LiveShowVIPStatus p_LiveShowVIPStatus, boolean p_Success, int p_Action)
	{
		LiveShowVIP o_ActorLiveShowVIP = this;
		// The actor named in the status wins; otherwise this timeline counts as the actor.
		if(p_LiveShowVIPStatus != null && p_LiveShowVIPStatus.getActorLiveShowVIP() != null) o_ActorLiveShowVIP = p_LiveShowVIPStatus.getActorLiveShowVIP();
		ArrayList<LiveShowObjectInterface> o_Objects = getLiveShowObjectInterfaces();
		for(int intObject = 0; intObject < o_Objects.size(); intObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = o_Objects.get(intObject);
			if(o_LiveShowObjectInterface instanceof LiveShowObject)
			{
				LiveShowObject o_LiveShowObject = (LiveShowObject)o_LiveShowObjectInterface;
				// Only objects changed since the last action are told.
				if(o_LiveShowObject.getChangedSinceLastAction()) o_LiveShowObject.eventEndOfAction(o_ActorLiveShowVIP, p_Success, p_Action);
			}
		}// for
		notifyLiveShowVIPListeners_EndOfAction(o_ActorLiveShowVIP, p_Success, p_Action);
	}

	// **********************************************************************************************************************
	// Playable
	// **********************************************************************************************************************
	public long getFrameStart()
	{
		// A timeline always starts at frame 0, so its end and its length both equal the latest
		// object end.
		return 0;
	}

	public long getFrameEnd()
	{
		return calculateFrameMaxObjects(null);
	}

	public long getFrameEndToPlay()
	{
		return calculateFrameMaxObjects(null);
	}

	public long getFrameLength()
	{
		return getFrameEnd() - getFrameStart();
	}

	public double getFrameTime()
	{
		return FRAMETIME;
	}

	public boolean setFadeOutDirect(long p_ActualFramePlay, double p_FadeInProgress, double p_FadeOutProgress)
	{
		// The fade always starts at p_ActualFramePlay and lasts FADEOUTDIRECT_MILLISECONDS; for
		// example, 3000 ms give 132300 frames at 1000/44100 ms per frame.
		m_FrameFadeOutDirectStart = p_ActualFramePlay;
		m_FrameFadeOutDirectLength = (long)(FADEOUTDIRECT_MILLISECONDS / FRAMETIME);
		return true;
	}

	public void resetFadeOutDirect()
	{
		m_FrameFadeOutDirectStart = -1;
		m_FrameFadeOutDirectLength = 0;
	}

	public long getFrameLength_FadeOutDirect()
	{
		return m_FrameFadeOutDirectLength;
	}

	/**
	 * Progress of a running direct fade out at p_FramePosition (0 not yet faded, 1 silent); 0 when
	 * none runs.
	 */
	public double getFadeOutDirectProgress(long p_FramePosition)
	{
		if(m_FrameFadeOutDirectStart < 0 || m_FrameFadeOutDirectLength <= 0) return 0.0;
		// For example, with start 10000 and length 132300, position 76150 gives 0.5; earlier
		// positions give 0 and later ones give 1.
		double doubleProgress = (double)(p_FramePosition - m_FrameFadeOutDirectStart) / m_FrameFadeOutDirectLength;
		if(doubleProgress < 0) doubleProgress = 0;
		if(doubleProgress > 1) doubleProgress = 1;
		return doubleProgress;
	}

	/**
	 * A timeline has no fade-in region of its own: fading starts at the play cursor.
	 */
	public long findFramePosition_FadeIn(double p_FadeProgress)
	{
		Play o_Play = m_Play;
		return (o_Play == null) ? 0 : o_Play.getPlayCursor();
	}

	public long findFramePosition_FadeOut(double p_FadeProgress)
	{
		Play o_Play = m_Play;
		return (o_Play == null) ? 0 : o_Play.getPlayCursor();
	}

	// **********************************************************************************************************************
	// PlayListener
	// **********************************************************************************************************************
	public void eventPlayStart(Play p_Play)
	{
		// A new start clears the jump marker, so the next bridge end may jump again.
		m_LiveShowSceneBridge_Jumped = null;
	}

	public void eventPlayStop(Play p_Play)
	{
		// Stopping the play also stops the bridge being played and clears the actual bridge.
		stopActualSceneBridge();
	}

	public void eventPlayPause(Play p_Play)
	{
	}

	public void eventPlayRewind(Play p_Play)
	{
	}

	public void eventPlayFastForward(Play p_Play)
	{
	}

	public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress)
	{
	}

	public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress)
	{
	}

	/**
	 * Before each read window: the bridge the window starts in becomes the actual bridge, and a
	 * window reaching an active bridge that stops at its start ends there.
	 */
	public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
	{
		// Only the currently assigned play is handled; any other play gets its window back
		// unchanged.
		if(p_Play != m_Play) return p_FramesToRead;
		long longFramesToRead = p_FramesToRead;

		LiveShowSceneBridge o_Inside = null;
		LiveShowSceneBridge o_Stop = null;
		synchronized(m_SyncObjects)
		{
			for(int intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
				// Inactive bridges neither become actual nor stop the play.
				if(o_LiveShowSceneBridge.getActive() == false) continue;
				long longStart = o_LiveShowSceneBridge.getFrameStart();
				// There is no break: the last active bridge in start order that contains the
				// window start becomes o_Inside.
				if(o_LiveShowSceneBridge.isCursorPositionInside(p_FrameStart)) o_Inside = o_LiveShowSceneBridge;
				// Picks the first active stop-at-start bridge that starts after the window start
				// and no later than its end. A bridge starting exactly at p_FrameStart is not a
				// stop, so a play standing on such a bridge can start.
				if(o_Stop == null && o_LiveShowSceneBridge.getStopAtStart() && longStart > p_FrameStart && longStart <= p_FrameStart + p_FramesToRead)
				{
					o_Stop = o_LiveShowSceneBridge;
				}
			}// for
		}

		if(o_Inside != m_ActualSceneBridge)
		{
			// An entered bridge is announced whenever it differs from the current actual bridge.
			if(o_Inside != null) notifyLiveShowVIPListeners_SceneBridgeStart(o_Inside, true);
			// The actual bridge moves to o_Inside, but it changes to null only when the old bridge
			// no longer plays, so a bridge still playing past its region stays actual.
			if(o_Inside != null || m_ActualSceneBridge == null || m_ActualSceneBridge.getIsPlaying() == false) m_ActualSceneBridge = o_Inside;
		}
		if(o_Stop != null && p_Play.isRunning())
		{
			// The window is cut to end at the bridge start. For example, a window starting at 1000
			// reading 4096 frames, with a stop bridge at 3000, reads 2000 frames.
			longFramesToRead = o_Stop.getFrameStart() - p_FrameStart;
			p_Play.setWillStopAtSceneBridge(o_Stop);
		}
		return longFramesToRead;
	}

	private void stopActualSceneBridge()
	{
		LiveShowSceneBridge o_Actual = m_ActualSceneBridge;
		// Cleared before stopping, so nothing sees the stopped bridge as actual.
		m_ActualSceneBridge = null;
		if(o_Actual != null && o_Actual.getIsPlaying()) o_Actual.stopSceneBridge();
	}

	public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
	{
		notifyLiveShowVIPListeners_EditModeOn(p_EditModeOn);
	}

	public void eventEditCursorSet(Play p_Play, long p_EditCursor)
	{
		LiveShowSceneBridge o_EditBridge = getLiveShowSceneBridge_At(p_EditCursor);
		if(o_EditBridge != m_LiveShowSceneBridge_EditCursor)
		{
			m_LiveShowSceneBridge_EditCursor = o_EditBridge;
			notifyLiveShowVIPListeners_SceneBridgeEditCursorChanged();
		}
	}

	/**
	 * The cursor was set from outside: a bridge being played is left.
	 */
	public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
	{
		LiveShowSceneBridge o_Actual = m_ActualSceneBridge;
		// Setting the cursor outside the actual bridge stops it; inside the bridge, it keeps
		// playing.
		if(o_Actual != null && o_Actual.isCursorPositionInside(p_PlayCursor) == false) stopActualSceneBridge();
		setSceneBridgeCursor(getLiveShowSceneBridge_At(p_PlayCursor));
		calculateFramesToNextSceneBridge();
	}

	/**
	 * The cursor moved while playing. Leaving a bridge with an active jump continues at the jump
	 * bridge (all friend timelines go along).
	 */
	public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
	{
		LiveShowSceneBridge o_Jump = null;
		LiveShowSceneBridge o_Left = null;
		synchronized(m_SyncObjects)
		{
			for(int intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
				// The end is start plus length.
				long longEnd = o_LiveShowSceneBridge.getFrameStart() + o_LiveShowSceneBridge.getFrameLength();
				// Crossing means the old cursor was before the end and the new one is at or past
				// it. Only active bridges with an active jump count, and the first in start order
				// is used.
				if(p_OldPlayCursor < longEnd && p_PlayCursor >= longEnd && o_LiveShowSceneBridge.getActive() && o_LiveShowSceneBridge.getJumpActive())
				{
					o_Left = o_LiveShowSceneBridge;
					o_Jump = o_LiveShowSceneBridge.getJumpSceneBridge();
					break;
				}
			}// for
		}
		// No jump happens when the bridge left is the one the last jump went to. For example, A
		// ending at 10000 jumps to B at 2000 when the cursor goes from 9900 to 10100; leaving B
		// later does not jump, even if B has its own jump, until the play starts again.
		if(o_Jump != null && o_Left != m_LiveShowSceneBridge_Jumped)
		{
			m_LiveShowSceneBridge_Jumped = o_Jump;
			// This timeline's cursor is set here. Friends get their partner's start, or the jump
			// target's frame when they have no partner; friends without a play are skipped.
			p_Play.setPlayCursor(o_Jump.getFrameStart());
			LiveShowSceneBridgeMain o_Main = o_Jump.getLiveShowSceneBridgeMain();
			LiveShowVIP[] o_FriendVIPs = getFriendVIPs();
			for(int intFriend = 0; intFriend < o_FriendVIPs.length; intFriend++)
			{
				LiveShowSceneBridge o_Partner = null;
				if(o_Main != null) o_Partner = o_Main.getLiveShowSceneBridge(o_FriendVIPs[intFriend]);
				Play o_FriendPlay = o_FriendVIPs[intFriend].getPlay();
				if(o_FriendPlay == null) continue;
				o_FriendPlay.setPlayCursor((o_Partner != null) ? o_Partner.getFrameStart() : o_Jump.getFrameStart());
			}// for
			// After a jump, the cursor bridge is not refreshed in this call.
			return;
		}
		setSceneBridgeCursor(getLiveShowSceneBridge_At(p_PlayCursor));
	}

	public void eventPlayTimelineEnd(Play p_Play)
	{
	}

	public void eventPlayClosing(Play p_Play)
	{
		// Only the play this timeline listens to is let go; m_PlayListened becomes null, so a
		// later checkPlayListener registers again with whatever m_Play is, even the same play.
		if(p_Play == m_PlayListened)
		{
			p_Play.removePlayListener(this);
			m_PlayListened = null;
		}
	}

	public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)
	{
	}

	// **********************************************************************************************************************
	// LiveShowObjectListener
	// **********************************************************************************************************************
	public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if(p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
		{
			// The order is captured before and after sorting; List.equals compares element by
			// element, so only a real change of order is announced.
			ArrayList<LiveShowSceneBridge> o_Before = getLiveShowSceneBridges();
			sortSceneBridges();
			ArrayList<LiveShowSceneBridge> o_After = getLiveShowSceneBridges();
			if(o_Before.equals(o_After) == false) notifyLiveShowVIPListeners_SceneBridgesResorted((LiveShowSceneBridge)p_LiveShowObjectInterface, o_After);
			// A moved bridge may change which bridge holds each cursor.
			refreshSceneBridgeCursor();
		}
		else
		{
			LiveShowVIPTrack o_LiveShowVIPTrack = getLiveShowVIPTrack(p_LiveShowObjectInterface);
			// Other objects only make their track re-sort.
			if(o_LiveShowVIPTrack != null) o_LiveShowVIPTrack.sortObjects();
		}
		notifyLiveShowVIPListeners_ObjectParamChanged(p_LiveShowObjectInterface);
		refreshFrameMaxObjects();
	}

	public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
	{
		notifyLiveShowVIPListeners_ObjectParamChanged(p_LiveShowObjectInterface);
	}

	public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		notifyLiveShowVIPListeners_ObjectParamChanged(p_LiveShowObjectInterface);
	}

	/**
	 * An object closed elsewhere leaves the timeline.
	 */
	public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
		{
			// Closed bridges leave through the bridge path, and other objects through their track
			// or directly, as in deleteLiveShowObject but without closing them again.
			removeLiveShowSceneBridge((LiveShowSceneBridge)p_LiveShowObjectInterface);
			return;
		}
		LiveShowVIPTrack o_LiveShowVIPTrack = getLiveShowVIPTrack(p_LiveShowObjectInterface);
		if(o_LiveShowVIPTrack != null) o_LiveShowVIPTrack.removeLiveShowObjectInterface(p_LiveShowObjectInterface);
		else removeLiveShowObject(p_LiveShowObjectInterface);
	}

	public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added)
	{
	}

	// **********************************************************************************************************************
	// listeners
	// **********************************************************************************************************************
	public void addLiveShowVIPListener(LiveShowVIPListener p_LiveShowVIPListener)
	{
		if(p_LiveShowVIPListener == null) return;
		synchronized(m_SyncListeners)
		{
			// Duplicates are ignored.
			if(m_LiveShowVIPListeners.contains(p_LiveShowVIPListener) == false) m_LiveShowVIPListeners.add(p_LiveShowVIPListener);
		}
	}

	public void removeLiveShowVIPListener(LiveShowVIPListener p_LiveShowVIPListener)
	{
		synchronized(m_SyncListeners)
		{
			m_LiveShowVIPListeners.remove(p_LiveShowVIPListener);
		}
	}

	private LiveShowVIPListener[] getListeners()
	{
		synchronized(m_SyncListeners)
		{
			// Every notify method iterates this copy, so listeners may add or remove listeners
			// while being called.
			return m_LiveShowVIPListeners.toArray(new LiveShowVIPListener[m_LiveShowVIPListeners.size()]);
		}
	}

	public void notifyLiveShowVIPListeners_Active(boolean p_Active)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPActive(this, p_Active);
	}

	public void notifyLiveShowVIPListeners_CursorMode(int p_CursorMode)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPCursorMode(this, p_CursorMode);
	}

	public void notifyLiveShowVIPListeners_EditModeOn(boolean p_EditModeOn)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPEditModeOn(this, p_EditModeOn);
	}

	public void notifyLiveShowVIPListeners_EndOfAction(LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPEndOfAction(this, p_ActorLiveShowVIP, p_Success, p_Action);
	}

	public void notifyLiveShowVIPListeners_FrameMaxObjects(long p_FrameMaxObjects)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPFrameMaxObjects(this, p_FrameMaxObjects);
	}

	public void notifyLiveShowVIPListeners_MaxFrame(long p_FrameMax)
	{
		// Also serves to follow a replaced play.
		checkPlayListener();
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPMaxFrame(this, p_FrameMax);
	}

	public void notifyLiveShowVIPListeners_FrameTime(double p_FrameTime)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPFrameTime(this, p_FrameTime);
	}

	public void notifyLiveShowVIPListeners_ToFront()
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPToFront(this);
	}

	public void notifyLiveShowVIPListeners_Closing()
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPClosing(this);
	}

	public void notifyLiveShowVIPListeners_TrackAdded(LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPTrackAdded(this, p_LiveShowVIPTrack);
	}

	public void notifyLiveShowVIPListeners_TrackRemoved(LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPTrackRemoved(this, p_LiveShowVIPTrack);
	}

	public void notifyLiveShowVIPListeners_SceneBridgeAdded(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPSceneBridgeAdded(this, p_LiveShowSceneBridge);
	}

	public void notifyLiveShowVIPListeners_SceneBridgeRemoved(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPSceneBridgeRemoved(this, p_LiveShowSceneBridge);
	}

	public void notifyLiveShowVIPListeners_SceneBridgesResorted(LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPSceneBridgesResorted(this, p_LiveShowSceneBridge, p_LiveShowSceneBridges);
	}

	public void notifyLiveShowVIPListeners_SceneBridgeCursorChanged(boolean p_ActualPlaying, boolean p_ActualStopAtStart)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPSceneBridgeCursorChanged(this, p_ActualPlaying, p_ActualStopAtStart);
	}

	public void notifyLiveShowVIPListeners_SceneBridgeEditCursorChanged()
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPSceneBridgeEditCursorChanged(this);
	}

	public void notifyLiveShowVIPListeners_SceneBridgeStart(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPSceneBridgeStart(this, p_LiveShowSceneBridge, p_WillPlay);
	}

	public void notifyLiveShowVIPListeners_SceneBridgeEnd(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPSceneBridgeEnd(this, p_LiveShowSceneBridge);
	}

	public void notifyLiveShowVIPListeners_ObjectAdded(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPObjectAdded(this, p_LiveShowObjectInterface);
	}

	public void notifyLiveShowVIPListeners_ObjectRemoved(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPObjectRemoved(this, p_LiveShowObjectInterface);
	}

	public void notifyLiveShowVIPListeners_ObjectParamChanged(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPObjectParamChanged(this, p_LiveShowObjectInterface);
	}

	/**
	 * Asks the frames to show the object settings of the object.
	 */
	public void notifyLiveShowVIPListeners_ShowObjectSettings(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPObjectShowSettings(this, p_LiveShowObjectInterface);
	}

	public void notifyLiveShowVIPListeners_ObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		for(LiveShowVIPListener o_Listener : getListeners()) o_Listener.eventVIPObjectSelection(this, p_LiveShowObjectInterface);
	}

	// **********************************************************************************************************************
	// external - classes
	// **********************************************************************************************************************
	/**
	 * A set of object descriptions grouped by timeline type ("Sound", "DMX", "Media"): the state
	 * before or after an undoable action, or the payload of a drag. Descriptions added as clones
	 * belong to the status and are closed with it.
	 */
	public static class LiveShowVIPStatus
	{
		/**
		 * Maps a type name to its descriptions, in the order the types were first added; guarded
		 * by the map's own monitor, which m_OwnDescriptions shares.
		 */
		private final LinkedHashMap<String, ArrayList<LiveShowObjectDescription>> m_Descriptions = new LinkedHashMap<String, ArrayList<LiveShowObjectDescription>>();
		/**
		 * Only the clones this status made; close(true) closes these and nothing else.
		 */
		private final ArrayList<LiveShowObjectDescription> m_OwnDescriptions = new ArrayList<LiveShowObjectDescription>();
		private LiveShowVIP m_ActorLiveShowVIP;

		public LiveShowVIPStatus()
		{
			m_ActorLiveShowVIP = null;
		}

		/**
		 * Timeline type of an object type: 1-9 "Sound", 11-19 "DMX", 21-29 "Media".
		 */
		public static String getVIPType(int p_ObjectType)
		{
			// For example, 5 gives Sound and 15 gives DMX; 0, 10, 20, 30 and anything outside the
			// ranges give the empty string.
			if(p_ObjectType >= 1 && p_ObjectType < 10) return "Sound";
			if(p_ObjectType >= 11 && p_ObjectType < 20) return "DMX";
			if(p_ObjectType >= 21 && p_ObjectType < 30) return "Media";
			return "";
		}

		private void add(String p_Type, LiveShowObjectDescription p_LiveShowObjectDescription)
		{
			synchronized(m_Descriptions)
			{
				ArrayList<LiveShowObjectDescription> o_List = m_Descriptions.get(p_Type);
				if(o_List == null)
				{
					o_List = new ArrayList<LiveShowObjectDescription>();
					m_Descriptions.put(p_Type, o_List);
				}
				o_List.add(p_LiveShowObjectDescription);
			}
		}

		public void addLiveShowObjectDescription_Cloned(LiveShowObjectDescription p_LiveShowObjectDescription)
		{
			if(p_LiveShowObjectDescription == null) return;
			// The clone, not the caller's description, is stored and owned.
			LiveShowObjectDescription o_Clone = p_LiveShowObjectDescription.clone(null);
			synchronized(m_Descriptions)
			{
				m_OwnDescriptions.add(o_Clone);
			}
			add(getVIPType(o_Clone.getObjectType()), o_Clone);
		}

		public void addLiveShowObjectDescriptions_Cloned(ArrayList<LiveShowObjectDescription> p_LiveShowObjectDescriptions)
		{
			if(p_LiveShowObjectDescriptions == null) return;
			for(int intDescription = 0; intDescription < p_LiveShowObjectDescriptions.size(); intDescription++)
			{
				addLiveShowObjectDescription_Cloned(p_LiveShowObjectDescriptions.get(intDescription));
			}// for
		}

		public void addLiveShowObject_Cloned(LiveShowObjectInterface p_LiveShowObjectInterface)
		{
			if(p_LiveShowObjectInterface == null) return;
			addLiveShowObjectDescription_Cloned(p_LiveShowObjectInterface.getDescription());
		}

		/**
		 * Adds the description itself (not a copy) under p_VIPType; the caller keeps it.
		 */
		public void addSingleObjectDescription(String p_VIPType, LiveShowObjectDescription p_LiveShowObjectDescription)
		{
			if(p_LiveShowObjectDescription == null) return;
			// A null type is derived from the object type.
			if(p_VIPType == null) p_VIPType = getVIPType(p_LiveShowObjectDescription.getObjectType());
			add(p_VIPType, p_LiveShowObjectDescription);
		}

		public int getLiveShowVIPCount()
		{
			synchronized(m_Descriptions)
			{
				return m_Descriptions.size();
			}
		}

		public ArrayList<LiveShowObjectDescription> getLiveShowObjectDescriptions(int p_Index)
		{
			synchronized(m_Descriptions)
			{
				if(p_Index < 0 || p_Index >= m_Descriptions.size()) return null;
				// The index follows the first-insertion order of the types; the values are copied
				// into a new list on each call.
				return new ArrayList<ArrayList<LiveShowObjectDescription>>(m_Descriptions.values()).get(p_Index);
			}
		}

		public ArrayList<LiveShowObjectDescription> getLiveShowObjectDescriptions(String p_VIPType)
		{
			synchronized(m_Descriptions)
			{
				// Returns the stored list itself, or null for an unknown type.
				return m_Descriptions.get(p_VIPType);
			}
		}

		/**
		 * All descriptions of all timeline types.
		 */
		public ArrayList<LiveShowObjectDescription> getLiveShowObjectDescriptions()
		{
			ArrayList<LiveShowObjectDescription> o_All = new ArrayList<LiveShowObjectDescription>();
			synchronized(m_Descriptions)
			{
				// Concatenated type by type, in insertion order.
				for(ArrayList<LiveShowObjectDescription> o_List : m_Descriptions.values()) o_All.addAll(o_List);
			}
			return o_All;
		}

		public LiveShowVIP getActorLiveShowVIP()
		{
			return m_ActorLiveShowVIP;
		}

		public void setActorLiveShowVIP(LiveShowVIP p_LiveShowVIP)
		{
			m_ActorLiveShowVIP = p_LiveShowVIP;
		}

		/**
		 * With p_Final the copies the status made go back to their pools.
		 */
		public void close(boolean p_Final)
		{
			synchronized(m_Descriptions)
			{
				// Without p_Final, the status only forgets its content, and the clones are not
				// closed.
				if(p_Final)
				{
					for(int intDescription = 0; intDescription < m_OwnDescriptions.size(); intDescription++)
					{
						m_OwnDescriptions.get(intDescription).close(true);
					}// for
				}
				m_OwnDescriptions.clear();
				m_Descriptions.clear();
			}
		}
	}
}
