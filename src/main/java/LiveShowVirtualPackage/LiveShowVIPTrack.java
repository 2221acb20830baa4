package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import SynchronizationPackage.LiveCloseSemaphore;

import java.util.ArrayList;

/**
 * One track (row) of a timeline. It holds its objects sorted by start; adding an object to a
 * track also registers it in the VIP, removing it unregisters it. Each kind reads its objects
 * into the play object (read).
 */
public abstract class LiveShowVIPTrack
{
	// **********************************************************************************************************************
	// protected - variables
	// **********************************************************************************************************************
	protected LiveShowVIP m_LiveShowVIP;
	protected ArrayList<LiveShowObjectInterface> m_LiveShowObjectInterfaces;
	protected final Object m_SyncVIPObjects = new Object();
	protected LiveCloseSemaphore m_LiveCloseSemaphore;

	// **********************************************************************************************************************
	// constructor / destructor
	// **********************************************************************************************************************
	public LiveShowVIPTrack(LiveShowVIP p_LiveShowVIP)
	{
		m_LiveShowVIP = p_LiveShowVIP;
		m_LiveShowObjectInterfaces = new ArrayList<LiveShowObjectInterface>();
		m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
	}

	/**
	 * Waits for running reads, then lets the objects go (they are closed by the VIP).
	 */
	public void close()
	{
		m_LiveCloseSemaphore.enterCloseSection();
		synchronized(m_SyncVIPObjects)
		{
			m_LiveShowObjectInterfaces.clear();
		}
		m_LiveCloseSemaphore.leaveCloseSection();
	}

	// **********************************************************************************************************************
	// hooks
	// **********************************************************************************************************************
	public abstract Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject);

	// **********************************************************************************************************************
	// objects
	// **********************************************************************************************************************
	public LiveShowVIP getLiveShowVIP()
	{
		return m_LiveShowVIP;
	}

	/**
	 * Index of this track in its VIP, -1 when it is not (yet) in one.
	 */
	public int getTrackNumber()
	{
		if(m_LiveShowVIP == null) return -1;
		return m_LiveShowVIP.getLiveShowVIPTrackIndex(this);
	}

	/**
	 * Puts the object on this track at p_FrameStart and into the VIP. An object on another track of
	 * the VIP moves over.
	 */
	public boolean addLiveShowObjectInterface(LiveShowObjectInterface p_LiveShowObjectInterface, long p_FrameStart)
	{
		if(p_LiveShowObjectInterface == null) return false;
		if(m_LiveShowVIP != null)
		{
			LiveShowVIPTrack o_LiveShowVIPTrack_Old = m_LiveShowVIP.getLiveShowVIPTrack(p_LiveShowObjectInterface);
			if(o_LiveShowVIPTrack_Old != null && o_LiveShowVIPTrack_Old != this)
			{
				o_LiveShowVIPTrack_Old.removeFromTrack(p_LiveShowObjectInterface);
			}
		}

		p_LiveShowObjectInterface.setFrameStart(p_FrameStart);
		if(p_LiveShowObjectInterface instanceof LiveShowObjectPackage.LiveShowObject)
		{
			((LiveShowObjectPackage.LiveShowObject)p_LiveShowObjectInterface).setVIPTrackNumber(getTrackNumber());
		}

		synchronized(m_SyncVIPObjects)
		{
			if(m_LiveShowObjectInterfaces.contains(p_LiveShowObjectInterface) == false)
			{
				m_LiveShowObjectInterfaces.add(p_LiveShowObjectInterface);
			}
			sortObjects();
		}

		if(m_LiveShowVIP != null) m_LiveShowVIP.addLiveShowObject(p_LiveShowObjectInterface);
		return true;
	}

	/**
	 * Takes the object off this track and out of the VIP (it is not closed).
	 */
	public boolean removeLiveShowObjectInterface(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return false;
		boolean boolRemoved = removeFromTrack(p_LiveShowObjectInterface);
		if(boolRemoved && m_LiveShowVIP != null) m_LiveShowVIP.removeLiveShowObject(p_LiveShowObjectInterface);
		return boolRemoved;
	}

	boolean removeFromTrack(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		synchronized(m_SyncVIPObjects)
		{
			return m_LiveShowObjectInterfaces.remove(p_LiveShowObjectInterface);
		}
	}

	/**
	 * Keeps the objects in start order (reads and painting go along this order).
	 */
	public void sortObjects()
	{
		synchronized(m_SyncVIPObjects)
		{
			m_LiveShowObjectInterfaces.sort((o_A, o_B) -> Long.compare(o_A.getFrameStart(), o_B.getFrameStart()));
		}
	}

	public boolean containsLiveShowObjectInterface(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		synchronized(m_SyncVIPObjects)
		{
			return m_LiveShowObjectInterfaces.contains(p_LiveShowObjectInterface);
		}
	}

	public int getLiveShowObjectInterfaceCount()
	{
		synchronized(m_SyncVIPObjects)
		{
			return m_LiveShowObjectInterfaces.size();
		}
	}

	public LiveShowObjectInterface getLiveShowObjectInterface(int p_Index)
	{
		synchronized(m_SyncVIPObjects)
		{
			if(p_Index < 0 || p_Index >= m_LiveShowObjectInterfaces.size()) return null;
			return m_LiveShowObjectInterfaces.get(p_Index);
		}
	}

	/**
	 * Copy of the object list, safe to walk while objects change.
	 */
	public ArrayList<LiveShowObjectInterface> getLiveShowObjectInterfaces()
	{
		synchronized(m_SyncVIPObjects)
		{
			return new ArrayList<LiveShowObjectInterface>(m_LiveShowObjectInterfaces);
		}
	}

	/**
	 * Highest end frame of the track's objects, 0 when it is empty.
	 */
	public long getFrameEnd()
	{
		long longFrameEnd = 0;
		synchronized(m_SyncVIPObjects)
		{
			for(int intObject = 0; intObject < m_LiveShowObjectInterfaces.size(); intObject++)
			{
				long longEnd = m_LiveShowObjectInterfaces.get(intObject).getFrameEnd();
				if(longEnd > longFrameEnd) longFrameEnd = longEnd;
			}// for
		}
		return longFrameEnd;
	}
}
