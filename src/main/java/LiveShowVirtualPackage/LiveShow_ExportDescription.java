/*
 * Holds the settings and the running results of one save or export. Callers set the three flags,
 * register timelines with addLiveShowVIP (one per type), and the timelines then record per
 * timeline, keyed by the timeline instance, the jingle objects to carry along and the bridges and
 * objects they wrote. Each collection is locked on itself, and the getters for written items hand
 * out copies, so readers and writers on other threads do not share a list. clearExport resets
 * timelines and written items but keeps the flags and the jingle lists, which
 * clearLiveShowJingleObjects drops on its own.
 */
package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * What a save or an export writes: the timelines, whether it is the project save, the whole
 * project or only the selection, and whether the jingles go along. While writing, the timelines
 * record here the bridges and objects they wrote.
 */
public class LiveShow_ExportDescription
{
	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	/**
	 * The export file chosen last.
	 */
	public static File s_LastFile = null;

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private boolean m_SaveProject;
	private boolean m_ExportProjectAll;
	private boolean m_IncludeJingles;
	/**
	 * Holds at most one timeline per getType() value, because addLiveShowVIP replaces instead of
	 * adding when the type is already present; order is the order in which each type was first
	 * added.
	 */
	private final ArrayList<LiveShowVIP> m_LiveShowVIPs = new ArrayList<LiveShowVIP>();
	/**
	 * One list per timeline, without duplicates; a HashMap also accepts a null timeline as a key.
	 */
	private final HashMap<LiveShowVIP, ArrayList<LiveShowObjectInterface>> m_JingleObjects = new HashMap<LiveShowVIP, ArrayList<LiveShowObjectInterface>>();
	/**
	 * Unlike the jingle lists, the written lists keep duplicates and keep the order in which the
	 * writers reported items.
	 */
	private final HashMap<LiveShowVIP, ArrayList<LiveShowSceneBridge>> m_SceneBridgesWritten = new HashMap<LiveShowVIP, ArrayList<LiveShowSceneBridge>>();
	private final HashMap<LiveShowVIP, ArrayList<LiveShowObjectInterface>> m_ObjectsWritten = new HashMap<LiveShowVIP, ArrayList<LiveShowObjectInterface>>();

	// **********************************************************************************************************************
	// constructor
	// **********************************************************************************************************************
	/**
	 * A project save (everything, jingles included).
	 */
	public LiveShow_ExportDescription()
	{
		// The defaults describe a project save: only the selection flag is off, and jingles go
		// along.
		m_SaveProject = true;
		m_ExportProjectAll = false;
		m_IncludeJingles = true;
	}

	// **********************************************************************************************************************
	// flags
	// **********************************************************************************************************************
	public boolean getSaveProject()
	{
		return m_SaveProject;
	}

	public void setSaveProject(boolean p_SaveProject)
	{
		m_SaveProject = p_SaveProject;
	}

	public boolean getExportProjectAll()
	{
		return m_ExportProjectAll;
	}

	public void setExportProjectAll(boolean p_ExportProjectAll)
	{
		m_ExportProjectAll = p_ExportProjectAll;
	}

	public boolean getIncludeJingles()
	{
		return m_IncludeJingles;
	}

	public void setIncludeJingles(boolean p_IncludeJingles)
	{
		m_IncludeJingles = p_IncludeJingles;
	}

	// **********************************************************************************************************************
	// timelines
	// **********************************************************************************************************************
	/**
	 * Adds a timeline; one of the same type is replaced.
	 */
	public void addLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		// Null is rejected here, so every stored entry is non-null and the getType() calls below
		// never run on a null element.
		if(p_LiveShowVIP == null) return;
		synchronized(m_LiveShowVIPs)
		{
			for(int intVIP = 0; intVIP < m_LiveShowVIPs.size(); intVIP++)
			{
				// The replacement keeps the old index, so index-based readers find the new
				// timeline at the same position: with [Sound A, DMX B], adding Sound C gives
				// [Sound C, DMX B].
				if(m_LiveShowVIPs.get(intVIP).getType().equals(p_LiveShowVIP.getType()))
				{
					m_LiveShowVIPs.set(intVIP, p_LiveShowVIP);
					return;
				}
			}// for
			m_LiveShowVIPs.add(p_LiveShowVIP);
		}
	}

	public int getLiveShowVIPCount()
	{
		synchronized(m_LiveShowVIPs)
		{
			return m_LiveShowVIPs.size();
		}
	}

	public LiveShowVIP getLiveShowVIP(int p_Index)
	{
		synchronized(m_LiveShowVIPs)
		{
			// An index outside 0..size-1 yields null rather than an exception.
			if(p_Index < 0 || p_Index >= m_LiveShowVIPs.size()) return null;
			return m_LiveShowVIPs.get(p_Index);
		}
	}

	/**
	 * The timeline of type p_Type ("Sound", "DMX", "Media"), null when none was added.
	 */
	public LiveShowVIP getLiveShowVIP(String p_Type)
	{
		synchronized(m_LiveShowVIPs)
		{
			for(int intVIP = 0; intVIP < m_LiveShowVIPs.size(); intVIP++)
			{
				// Returns the first match; since addLiveShowVIP keeps types unique, at most one
				// entry can match.
				if(m_LiveShowVIPs.get(intVIP).getType().equals(p_Type)) return m_LiveShowVIPs.get(intVIP);
			}// for
		}
		return null;
	}

	// **********************************************************************************************************************
	// jingles
	// **********************************************************************************************************************
	public void addLiveShowJingleObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return;
		synchronized(m_JingleObjects)
		{
			// The list for a timeline is created on its first jingle, so timelines without jingles
			// have no entry at all.
			ArrayList<LiveShowObjectInterface> o_List = m_JingleObjects.get(p_LiveShowVIP);
			if(o_List == null)
			{
				o_List = new ArrayList<LiveShowObjectInterface>();
				m_JingleObjects.put(p_LiveShowVIP, o_List);
			}
			// Contains goes by equals, so adding the same object twice leaves the count at one.
			if(o_List.contains(p_LiveShowObjectInterface) == false) o_List.add(p_LiveShowObjectInterface);
		}
	}

	public int getLiveShowJingleObjectCount(LiveShowVIP p_LiveShowVIP)
	{
		synchronized(m_JingleObjects)
		{
			ArrayList<LiveShowObjectInterface> o_List = m_JingleObjects.get(p_LiveShowVIP);
			// A timeline with no entry reads as zero jingles, matching getLiveShowJingleObject
			// returning null for it.
			return (o_List == null) ? 0 : o_List.size();
		}
	}

	public LiveShowObjectInterface getLiveShowJingleObject(LiveShowVIP p_LiveShowVIP, int p_Index)
	{
		synchronized(m_JingleObjects)
		{
			ArrayList<LiveShowObjectInterface> o_List = m_JingleObjects.get(p_LiveShowVIP);
			if(o_List == null || p_Index < 0 || p_Index >= o_List.size()) return null;
			return o_List.get(p_Index);
		}
	}

	/**
	 * This is the only call that drops jingles; clearExport leaves them in place.
	 */
	public void clearLiveShowJingleObjects()
	{
		synchronized(m_JingleObjects)
		{
			m_JingleObjects.clear();
		}
	}

	// **********************************************************************************************************************
	// written bridges / objects
	// **********************************************************************************************************************
	public void addLiveShowSceneBridge(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		if(p_LiveShowSceneBridge == null) return;
		synchronized(m_SceneBridgesWritten)
		{
			ArrayList<LiveShowSceneBridge> o_List = m_SceneBridgesWritten.get(p_LiveShowVIP);
			if(o_List == null)
			{
				o_List = new ArrayList<LiveShowSceneBridge>();
				m_SceneBridgesWritten.put(p_LiveShowVIP, o_List);
			}
			// No duplicate check: a bridge reported twice is listed twice.
			o_List.add(p_LiveShowSceneBridge);
		}
	}

	public void addLiveShowObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return;
		synchronized(m_ObjectsWritten)
		{
			ArrayList<LiveShowObjectInterface> o_List = m_ObjectsWritten.get(p_LiveShowVIP);
			if(o_List == null)
			{
				o_List = new ArrayList<LiveShowObjectInterface>();
				m_ObjectsWritten.put(p_LiveShowVIP, o_List);
			}
			// Appended in report order, so the list mirrors the order the objects were written.
			o_List.add(p_LiveShowObjectInterface);
		}
	}

	/**
	 * Bridges written for p_LiveShowVIP so far.
	 */
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges(LiveShowVIP p_LiveShowVIP)
	{
		synchronized(m_SceneBridgesWritten)
		{
			ArrayList<LiveShowSceneBridge> o_List = m_SceneBridgesWritten.get(p_LiveShowVIP);
			// Always a new list, empty for an unknown timeline, so callers never get null and may
			// walk it while writers keep adding.
			return (o_List == null) ? new ArrayList<LiveShowSceneBridge>() : new ArrayList<LiveShowSceneBridge>(o_List);
		}
	}

	/**
	 * Objects written for p_LiveShowVIP so far.
	 */
	public ArrayList<LiveShowObjectInterface> getLiveShowObjects(LiveShowVIP p_LiveShowVIP)
	{
		synchronized(m_ObjectsWritten)
		{
			ArrayList<LiveShowObjectInterface> o_List = m_ObjectsWritten.get(p_LiveShowVIP);
			return (o_List == null) ? new ArrayList<LiveShowObjectInterface>() : new ArrayList<LiveShowObjectInterface>(o_List);
		}
	}

	/**
	 * Forgets the timelines and what was written (not the flags and the jingles).
	 */
	public void clearExport()
	{
		// Each collection is cleared under its own lock, so the three are not cleared as one step;
		// a reader on another thread may briefly see the timelines gone while written items
		// remain.
		synchronized(m_LiveShowVIPs)
		{
			m_LiveShowVIPs.clear();
		}
		synchronized(m_SceneBridgesWritten)
		{
			m_SceneBridgesWritten.clear();
		}
		synchronized(m_ObjectsWritten)
		{
			m_ObjectsWritten.clear();
		}
	}
}
