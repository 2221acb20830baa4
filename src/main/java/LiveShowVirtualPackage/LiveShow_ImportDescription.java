package LiveShowVirtualPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * How a project file is read: as a new project (the default) or imported into the open one at an
 * import position. While reading, the timelines record here the bridges and objects they made.
 * An import gives every object an ID of its own (partners of a main bridge keep one shared ID).
 */
public class LiveShow_ImportDescription
{
	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	/**
	 * The import file chosen last.
	 */
	public static File s_LastFile = null;

	@LiveLanguageString
	public static String IMPORTED = "imported";

	/**
	 * The name an imported item gets when the name is already in use: "Spot" becomes
	 * "Spot (imported)".
	 */
	public static String createImportedName(String p_Name)
	{
		if(p_Name == null) p_Name = "";
		return p_Name + " (" + IMPORTED + ")";
	}

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private boolean m_LoadNewProject;
	/**
	 * 0 at the stored frames, 1/2/3 at the cursor of the sound/DMX/media timeline, 10 after the
	 * end of the project.
	 */
	private int m_ImportPosition;
	private final ArrayList<LiveShowVIP> m_LiveShowVIPs = new ArrayList<LiveShowVIP>();
	private final ArrayList<LiveShowSceneBridge> m_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
	private final ArrayList<LiveShowObjectInterface> m_LiveShowObjects = new ArrayList<LiveShowObjectInterface>();
	private final HashMap<String, String> m_ImportedIDs = new HashMap<String, String>();

	// **********************************************************************************************************************
	// constructor
	// **********************************************************************************************************************
	/**
	 * Loads a new project.
	 */
	public LiveShow_ImportDescription()
	{
		m_LoadNewProject = true;
		m_ImportPosition = 0;
	}

	public LiveShow_ImportDescription(boolean p_LoadNewProject, int p_ImportPosition)
	{
		m_LoadNewProject = p_LoadNewProject;
		m_ImportPosition = p_ImportPosition;
	}

	// **********************************************************************************************************************
	// flags
	// **********************************************************************************************************************
	public boolean getLoadNewProject()
	{
		return m_LoadNewProject;
	}

	public void setLoadNewProject(boolean p_LoadNewProject)
	{
		m_LoadNewProject = p_LoadNewProject;
	}

	public int getImportPosition()
	{
		return m_ImportPosition;
	}

	public void setImportPosition(int p_ImportPosition)
	{
		m_ImportPosition = p_ImportPosition;
	}

	// **********************************************************************************************************************
	// read items
	// **********************************************************************************************************************
	/**
	 * On an import the description read gets an ID of its own; descriptions sharing an ID in the
	 * file (main bridge partners) share the new one. A new project keeps the IDs.
	 */
	public void checkImportObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if(p_LiveShowObjectDescription == null) return;
		if(m_LoadNewProject) return;
		synchronized(m_ImportedIDs)
		{
			String stringOldID = p_LiveShowObjectDescription.getID();
			String stringNewID = m_ImportedIDs.get(stringOldID);
			if(stringNewID == null)
			{
				p_LiveShowObjectDescription.setID_New();
				m_ImportedIDs.put(stringOldID, p_LiveShowObjectDescription.getID());
			}
			else
			{
				p_LiveShowObjectDescription.setID(stringNewID);
			}
		}
	}

	/**
	 * The ID an imported object got instead of p_ID (p_ID itself when it kept it).
	 */
	public String getImportedID(String p_ID)
	{
		synchronized(m_ImportedIDs)
		{
			String stringNewID = m_ImportedIDs.get(p_ID);
			return (stringNewID == null) ? p_ID : stringNewID;
		}
	}

	public void addLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		if(p_LiveShowVIP == null) return;
		synchronized(m_LiveShowVIPs)
		{
			if(m_LiveShowVIPs.contains(p_LiveShowVIP) == false) m_LiveShowVIPs.add(p_LiveShowVIP);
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
			if(p_Index < 0 || p_Index >= m_LiveShowVIPs.size()) return null;
			return m_LiveShowVIPs.get(p_Index);
		}
	}

	public void addLiveShowSceneBridge(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		if(p_LiveShowSceneBridge == null) return;
		synchronized(m_LiveShowSceneBridges)
		{
			m_LiveShowSceneBridges.add(p_LiveShowSceneBridge);
		}
	}

	public void addLiveShowObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return;
		synchronized(m_LiveShowObjects)
		{
			m_LiveShowObjects.add(p_LiveShowObjectInterface);
		}
	}

	/**
	 * Copy of the bridges made while reading.
	 */
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges()
	{
		synchronized(m_LiveShowSceneBridges)
		{
			return new ArrayList<LiveShowSceneBridge>(m_LiveShowSceneBridges);
		}
	}

	/**
	 * Copy of the objects made while reading.
	 */
	public ArrayList<LiveShowObjectInterface> getLiveShowObjects()
	{
		synchronized(m_LiveShowObjects)
		{
			return new ArrayList<LiveShowObjectInterface>(m_LiveShowObjects);
		}
	}

	/**
	 * Forgets what was read (not the flags).
	 */
	public void clearImport()
	{
		synchronized(m_LiveShowVIPs)
		{
			m_LiveShowVIPs.clear();
		}
		synchronized(m_LiveShowSceneBridges)
		{
			m_LiveShowSceneBridges.clear();
		}
		synchronized(m_LiveShowObjects)
		{
			m_LiveShowObjects.clear();
		}
		synchronized(m_ImportedIDs)
		{
			m_ImportedIDs.clear();
		}
	}
}
