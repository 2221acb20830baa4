/*
 * Ties scene bridges in different timelines into one main bridge that is moved and renamed as a
 * unit. A LiveShowSceneBridgeMain holds its partner bridges and stamps each with its own ID and
 * the main flag. It derives its start and length from those partners. All main bridges sit in one
 * static MainBridgeContainer: a main bridge joins it when a partner is added and leaves it when
 * its last partner goes or it is closed. The container can create a main bridge with one partner
 * per timeline as a single undo action, or rebuild all main bridges by grouping the main-flagged
 * bridges of the timelines by ID.
 */
package LiveShowVirtualPackage;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowUndo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A scene change across all timelines: one partner bridge in each timeline, all with the main
 * bridge's ID and the main flag. Moving or renaming the main bridge moves or renames all partners.
 */
public class LiveShowSceneBridgeMain
{
	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	@LiveLanguageString
	public static String s_MainBridgeRemoteGroupName = "Main Scene";

	/**
	 * Undo action code of adding a main bridge.
	 */
	public static final int ACTION_ADDMAINSCENEBRIDGE = 16;

	/**
	 * The one container all main bridges register with: addSceneBridge adds to it, and
	 * removeSceneBridge (when the last partner goes) and close take a main bridge out of it.
	 */
	private static final MainBridgeContainer s_MainBridgeContainer = new MainBridgeContainer();

	public static MainBridgeContainer getMainBridgeContainer()
	{
		return s_MainBridgeContainer;
	}

	/**
	 * Groups the main bridges of all timelines anew by their IDs (after loading, import or undo).
	 */
	public static void checkMainBridges()
	{
		// Delegates to the container; see MainBridgeContainer.checkMainBridges for how groups are
		// formed.
		s_MainBridgeContainer.checkMainBridges();
	}

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private String m_ID;
	private String m_Name;
	/**
	 * Partners, each bridge object at most once; guarded by the list's own monitor, which every
	 * reader and writer in this class takes.
	 */
	private final ArrayList<LiveShowSceneBridge> m_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();

	// **********************************************************************************************************************
	// constructor
	// **********************************************************************************************************************
	public LiveShowSceneBridgeMain()
	{
		// A new GUID; every partner added later is stamped with it.
		m_ID = LiveGUID.getGUID();
		m_Name = "newMainSceneBridge";
	}

	/**
	 * Keeps a given ID; used when main bridges are rebuilt from IDs already stored in the bridges,
	 * or created under a requested ID.
	 */
	private LiveShowSceneBridgeMain(String p_ID)
	{
		m_ID = p_ID;
		m_Name = "newMainSceneBridge";
	}

	// **********************************************************************************************************************
	// partners
	// **********************************************************************************************************************
	/**
	 * Makes the bridge a partner: it takes the main bridge's ID and the main flag.
	 */
	public void addSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		if(p_LiveShowSceneBridge == null) return;
		synchronized(m_LiveShowSceneBridges)
		{
			// A bridge already present is ignored entirely, so adding it again neither stamps it
			// again nor renames the main bridge.
			if(m_LiveShowSceneBridges.contains(p_LiveShowSceneBridge)) return;
			// Only the first partner gives its name; later partners keep their own names until
			// setName renames them all.
			if(m_LiveShowSceneBridges.size() == 0) m_Name = p_LiveShowSceneBridge.getName();
			m_LiveShowSceneBridges.add(p_LiveShowSceneBridge);
		}
		// Stamping happens outside the lock: the partner's description takes this ID and the main
		// flag, which is exactly what checkMainBridges groups by later.
		LiveShowObjectDescription o_LiveShowObjectDescription = p_LiveShowSceneBridge.getDescription();
		o_LiveShowObjectDescription.setID(m_ID);
		o_LiveShowObjectDescription.setIsMainBridge(true);
		p_LiveShowSceneBridge.setLiveShowSceneBridgeMain(this);
		// The container ignores duplicates, so each addSceneBridge may call this safely again.
		s_MainBridgeContainer.add(this);
	}

	/**
	 * A partner that closes leaves; the last one takes the main bridge with it.
	 */
	public void removeSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		boolean boolEmpty;
		synchronized(m_LiveShowSceneBridges)
		{
			// Removing a bridge that is not a partner, or null, changes nothing but still checks
			// for emptiness, so an already empty main bridge leaves the container.
			m_LiveShowSceneBridges.remove(p_LiveShowSceneBridge);
			boolEmpty = m_LiveShowSceneBridges.isEmpty();
		}
		// The back link is only cleared when it points here, so a bridge already handed to another
		// main bridge keeps that link.
		if(p_LiveShowSceneBridge != null && p_LiveShowSceneBridge.getLiveShowSceneBridgeMain() == this) p_LiveShowSceneBridge.setLiveShowSceneBridgeMain(null);
		if(boolEmpty) s_MainBridgeContainer.remove(this);
	}

	/**
	 * The main bridge ends: all partners but p_Closing (which closes itself) are closed.
	 */
	void close(LiveShowSceneBridge p_Closing, boolean p_Finish)
	{
		ArrayList<LiveShowSceneBridge> o_Partners;
		synchronized(m_LiveShowSceneBridges)
		{
			// The partners are copied and the list emptied under the lock before any partner is
			// closed, so a removeSceneBridge arriving during the loop finds nothing left to
			// remove.
			o_Partners = new ArrayList<LiveShowSceneBridge>(m_LiveShowSceneBridges);
			m_LiveShowSceneBridges.clear();
		}
		s_MainBridgeContainer.remove(this);
		for(int intBridge = 0; intBridge < o_Partners.size(); intBridge++)
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = o_Partners.get(intBridge);
			// Back links are dropped before close, so a closing partner no longer reaches this
			// main bridge.
			if(o_LiveShowSceneBridge.getLiveShowSceneBridgeMain() == this) o_LiveShowSceneBridge.setLiveShowSceneBridgeMain(null);
			// p_Finish is passed on unchanged to each partner's close.
			if(o_LiveShowSceneBridge != p_Closing) o_LiveShowSceneBridge.close(p_Finish);
		}// for
	}

	public int getLiveShowSceneBridgeCount()
	{
		synchronized(m_LiveShowSceneBridges)
		{
			return m_LiveShowSceneBridges.size();
		}
	}

	public LiveShowSceneBridge getLiveShowSceneBridge(int p_Index)
	{
		synchronized(m_LiveShowSceneBridges)
		{
			// Out-of-range indexes give null instead of throwing; the loops below rely on that
			// when the list shrinks between the count and the get.
			if(p_Index < 0 || p_Index >= m_LiveShowSceneBridges.size()) return null;
			return m_LiveShowSceneBridges.get(p_Index);
		}
	}

	/**
	 * The partner in p_LiveShowVIP, null when it has none.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge(LiveShowVIP p_LiveShowVIP)
	{
		synchronized(m_LiveShowSceneBridges)
		{
			for(int intBridge = 0; intBridge < m_LiveShowSceneBridges.size(); intBridge++)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridges.get(intBridge);
				// Compared by identity; if several partners sit in the same timeline, the first in
				// partner order is returned.
				if(o_LiveShowSceneBridge.getLiveShowVIP() == p_LiveShowVIP) return o_LiveShowSceneBridge;
			}// for
		}
		return null;
	}

	// **********************************************************************************************************************
	// values
	// **********************************************************************************************************************
	public String getID()
	{
		return m_ID;
	}

	public String getName()
	{
		return m_Name;
	}

	public void setName(String p_Name)
	{
		// Null names are ignored; the main name is set even when there are no partners.
		if(p_Name == null) return;
		m_Name = p_Name;
		// Count and get each take the lock separately, so the loop tolerates partners leaving
		// meanwhile: a missing index yields null and is skipped.
		for(int intBridge = 0; intBridge < getLiveShowSceneBridgeCount(); intBridge++)
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = getLiveShowSceneBridge(intBridge);
			if(o_LiveShowSceneBridge != null) o_LiveShowSceneBridge.setName(p_Name);
		}// for
	}

	/**
	 * Start of the first partner.
	 */
	public long getFrameStart()
	{
		// -1 marks that nothing has been found yet, and the loop keeps the smallest start. For
		// example, partners at 500 and 300 give 300, and no partner at all gives 0.
		long longFrameStart = -1;
		for(int intBridge = 0; intBridge < getLiveShowSceneBridgeCount(); intBridge++)
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = getLiveShowSceneBridge(intBridge);
			if(o_LiveShowSceneBridge == null) continue;
			if(longFrameStart < 0 || o_LiveShowSceneBridge.getFrameStart() < longFrameStart) longFrameStart = o_LiveShowSceneBridge.getFrameStart();
		}// for
		if(longFrameStart < 0) longFrameStart = 0;
		return longFrameStart;
	}

	/**
	 * Moves all partners by the same distance.
	 */
	public void setFrameStart(long p_FrameStart)
	{
		// Negative targets clamp to 0; the shift is measured from the earliest partner, so the
		// spacing between partners is kept.
		if(p_FrameStart < 0) p_FrameStart = 0;
		// For example, partners at 300 and 500 moved to 1000: the difference is 700, so they end
		// up at 1000 and 1200.
		long longDiff = p_FrameStart - getFrameStart();
		if(longDiff == 0) return;
		for(int intBridge = 0; intBridge < getLiveShowSceneBridgeCount(); intBridge++)
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = getLiveShowSceneBridge(intBridge);
			if(o_LiveShowSceneBridge != null) o_LiveShowSceneBridge.setFrameStart(o_LiveShowSceneBridge.getFrameStart() + longDiff);
		}// for
	}

	/**
	 * Length of the longest partner.
	 */
	public long getFrameLength()
	{
		// Starts at 0, so a main bridge without partners has length 0.
		long longFrameLength = 0;
		for(int intBridge = 0; intBridge < getLiveShowSceneBridgeCount(); intBridge++)
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = getLiveShowSceneBridge(intBridge);
			if(o_LiveShowSceneBridge != null && o_LiveShowSceneBridge.getFrameLength() > longFrameLength) longFrameLength = o_LiveShowSceneBridge.getFrameLength();
		}// for
		return longFrameLength;
	}

	public String toString()
	{
		return m_Name;
	}

	// **********************************************************************************************************************
	// external - classes
	// **********************************************************************************************************************
	/**
	 * All main bridges of the project.
	 */
	public static class MainBridgeContainer
	{
		/**
		 * Each main bridge at most once; guarded by the list's own monitor.
		 */
		private final ArrayList<LiveShowSceneBridgeMain> m_MainBridges = new ArrayList<LiveShowSceneBridgeMain>();

		void add(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain)
		{
			synchronized(m_MainBridges)
			{
				if(m_MainBridges.contains(p_LiveShowSceneBridgeMain) == false) m_MainBridges.add(p_LiveShowSceneBridgeMain);
			}
		}

		void remove(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain)
		{
			synchronized(m_MainBridges)
			{
				m_MainBridges.remove(p_LiveShowSceneBridgeMain);
			}
		}

		public LiveShowSceneBridgeMain getMainBridge(int p_Index)
		{
			synchronized(m_MainBridges)
			{
				// Bad indexes give null rather than an exception.
				if(p_Index < 0 || p_Index >= m_MainBridges.size()) return null;
				return m_MainBridges.get(p_Index);
			}
		}

		public LiveShowSceneBridgeMain getMainBridge(String p_ID)
		{
			if(p_ID == null) return null;
			synchronized(m_MainBridges)
			{
				for(int intMain = 0; intMain < m_MainBridges.size(); intMain++)
				{
					// Linear search by ID; the first match in list order wins.
					if(p_ID.equals(m_MainBridges.get(intMain).getID())) return m_MainBridges.get(intMain);
				}// for
			}
			return null;
		}

		/**
		 * The main bridge with ID p_ID; when there is none (or p_ID is null) and p_Create is set, a
		 * new one with a partner of default length at p_FrameStart in every timeline (one undoable
		 * action).
		 */
		public LiveShowSceneBridgeMain getCreateMainBridge(String p_ID, long p_FrameStart, boolean p_Create)
		{
			LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = getMainBridge(p_ID);
			// An existing main bridge is returned regardless of p_FrameStart, and nothing is
			// created when p_Create is false.
			if(o_LiveShowSceneBridgeMain != null || p_Create == false) return o_LiveShowSceneBridgeMain;

			if(p_FrameStart < 0) p_FrameStart = 0;
			LiveShowVIP[] o_LiveShowVIPs = LiveShowVIP.getLiveShowVIPs();
			// Without any timeline nothing is created and no undo action is opened.
			if(o_LiveShowVIPs.length == 0) return null;

			LiveShowUndo o_LiveShowUndo = null;
			LiveShowVIP o_ActorLiveShowVIP = null;
			// The first timeline that has an undo object records the action and is named as its
			// actor.
			for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
			{
				if(o_LiveShowVIPs[intVIP].getLiveShowUndo() != null)
				{
					o_LiveShowUndo = o_LiveShowVIPs[intVIP].getLiveShowUndo();
					o_ActorLiveShowVIP = o_LiveShowVIPs[intVIP];
					break;
				}
			}// for
			// checkStartAction decides whether this call opens the action; the matching
			// checkEndAction below closes it, so both stay paired around the whole creation.
			if(o_LiveShowUndo != null && o_LiveShowUndo.checkStartAction(ACTION_ADDMAINSCENEBRIDGE))
			{
				o_LiveShowUndo.startAction(ACTION_ADDMAINSCENEBRIDGE, LiveShowUndo.ACTION_ADDMAINSCENEBRIDGE_STRING, o_ActorLiveShowVIP, null);
			}

			// A requested ID is reused so its partners carry that ID; otherwise a new GUID is
			// drawn.
			o_LiveShowSceneBridgeMain = (p_ID == null) ? new LiveShowSceneBridgeMain() : new LiveShowSceneBridgeMain(p_ID);
			long longLength = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
			// One pooled description serves as the template for every timeline and is closed once
			// the loop is done.
			LiveShowObjectDescription o_LiveShowObjectDescription = LiveShowObjectDescription.poolGet();
			o_LiveShowObjectDescription.setName("newMainSceneBridge");
			o_LiveShowObjectDescription.setFrameStart(p_FrameStart);
			o_LiveShowObjectDescription.setFrameLength(longLength);
			// The fade-in and fade-out lengths are both set to the full default length.
			o_LiveShowObjectDescription.setFrameFadeInLength(longLength);
			o_LiveShowObjectDescription.setFrameFadeOutLength(longLength);
			o_LiveShowObjectDescription.setIsMainBridge(true);
			for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
			{
				// timelines not set up yet (no tracks) get no partner
				if(o_LiveShowVIPs[intVIP].getClosed() || o_LiveShowVIPs[intVIP].getLiveShowVipTrackCount() <= 0) continue;
				// each kind builds its partner from the values and adds it to its timeline
				LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowVIPs[intVIP].createLiveShowSceneBridge(o_LiveShowSceneBridgeMain, o_LiveShowObjectDescription);
				if(o_LiveShowSceneBridge == null) continue;
				// A kind that already placed its bridge in a timeline is left alone; otherwise the
				// bridge is placed here at p_FrameStart.
				if(o_LiveShowSceneBridge.getLiveShowVIP() == null) o_LiveShowVIPs[intVIP].addLiveShowSceneBridge(o_LiveShowSceneBridge, p_FrameStart);
				o_LiveShowSceneBridgeMain.addSceneBridge(o_LiveShowSceneBridge);
			}// for
			o_LiveShowObjectDescription.close(true);

			if(o_LiveShowUndo != null && o_LiveShowUndo.checkEndAction(ACTION_ADDMAINSCENEBRIDGE))
			{
				// The action reports success only when at least one partner was made.
				o_LiveShowUndo.endAction(o_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount() > 0, ACTION_ADDMAINSCENEBRIDGE, o_ActorLiveShowVIP, null);
			}
			// With no partner, the new main bridge was never registered in the container, and null
			// is returned.
			if(o_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount() == 0) return null;
			return o_LiveShowSceneBridgeMain;
		}

		/**
		 * Rebuilds the main bridges from the bridges of all timelines marked as main, grouped by
		 * ID.
		 */
		public void checkMainBridges()
		{
			// LinkedHashMap keeps the order in which IDs are first met: timeline order first, then
			// bridge start order within each timeline.
			LinkedHashMap<String, ArrayList<LiveShowSceneBridge>> o_Groups = new LinkedHashMap<String, ArrayList<LiveShowSceneBridge>>();
			LiveShowVIP[] o_LiveShowVIPs = LiveShowVIP.getLiveShowVIPs();
			for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
			{
				ArrayList<LiveShowSceneBridge> o_Bridges = o_LiveShowVIPs[intVIP].getLiveShowSceneBridges();
				for(int intBridge = 0; intBridge < o_Bridges.size(); intBridge++)
				{
					LiveShowSceneBridge o_LiveShowSceneBridge = o_Bridges.get(intBridge);
					// Bridges without the main flag are detached from any main bridge they still
					// point to.
					if(o_LiveShowSceneBridge.getIsMainBridge() == false)
					{
						LiveShowSceneBridgeMain o_Old = o_LiveShowSceneBridge.getLiveShowSceneBridgeMain();
						if(o_Old != null) o_Old.removeSceneBridge(o_LiveShowSceneBridge);
						continue;
					}
					// Grouping is by ID only, so every flagged bridge with the same ID joins one
					// group, even two bridges in the same timeline.
					ArrayList<LiveShowSceneBridge> o_Group = o_Groups.get(o_LiveShowSceneBridge.getID());
					if(o_Group == null)
					{
						o_Group = new ArrayList<LiveShowSceneBridge>();
						o_Groups.put(o_LiveShowSceneBridge.getID(), o_Group);
					}
					o_Group.add(o_LiveShowSceneBridge);
				}// for
			}// for

			// The list is emptied before rebuilding; the old main bridge objects are dropped
			// rather than closed, and their partners get new back links from addSceneBridge below.
			synchronized(m_MainBridges)
			{
				m_MainBridges.clear();
			}
			for(String stringID : o_Groups.keySet())
			{
				// New main bridges enter the container through addSceneBridge; each is named after
				// the first bridge of its group.
				LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = new LiveShowSceneBridgeMain(stringID);
				ArrayList<LiveShowSceneBridge> o_Group = o_Groups.get(stringID);
				for(int intBridge = 0; intBridge < o_Group.size(); intBridge++)
				{
					o_LiveShowSceneBridgeMain.addSceneBridge(o_Group.get(intBridge));
				}// for
			}// for
		}

		public void clear()
		{
			synchronized(m_MainBridges)
			{
				m_MainBridges.clear();
			}
		}
	}
}
