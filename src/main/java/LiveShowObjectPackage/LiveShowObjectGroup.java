/*
 * Keeps a project's named sets of object IDs in a shared Swing list model and turns them into
 * timeline selections and back. A group is built from the current selection of every LiveShowVIP
 * and stored by ID only. Selecting it resolves those IDs to live objects again by searching each
 * timeline. saveGroups and loadGroups write and read all groups to a file named after the project
 * path plus ".lgr"; an export can trim the IDs and an import remaps them. Access to the list model
 * is guarded by locking the model itself, and each group's ID list by locking that list.
 */
package LiveShowObjectPackage;

import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import GUID.LiveGUID;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.swing.DefaultListModel;

/**
 * A named group of timeline objects (of any timelines), kept by the objects' IDs: the user makes
 * one from the selection and selects its objects again later. The groups of a project are saved
 * in "<project>.lgr".
 */
public class LiveShowObjectGroup
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************
	public static final int SOFTWAREVERSION = 1;
	/**
	 * Appended to the project path name, so a project at path P stores its groups in P.lgr.
	 */
	public static final String FILESUFFIX = ".lgr";

	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	/**
	 * The groups of the project, shown by the group panels.
	 */
	public static final DefaultListModel<LiveShowObjectGroup> s_ListModel = new DefaultListModel<LiveShowObjectGroup>();

	// **********************************************************************************************************************
	// class - methods
	// **********************************************************************************************************************
	/**
	 * Forgets all groups (project closed).
	 */
	public static void clear()
	{
		// Every method here locks the model itself before using it.
		synchronized(s_ListModel)
		{
			s_ListModel.clear();
		}
	}

	public static int getLiveShowObjectGroupCount()
	{
		synchronized(s_ListModel)
		{
			return s_ListModel.size();
		}
	}

	public static LiveShowObjectGroup getLiveShowObjectGroup(int p_Index)
	{
		synchronized(s_ListModel)
		{
			// An out-of-range index gives null instead of an exception.
			if(p_Index < 0 || p_Index >= s_ListModel.size()) return null;
			return s_ListModel.get(p_Index);
		}
	}

	public static void addLiveShowObjectGroup(LiveShowObjectGroup p_LiveShowObjectGroup)
	{
		if(p_LiveShowObjectGroup == null) return;
		synchronized(s_ListModel)
		{
			// contains uses equals, which this class does not override, so only the same instance
			// is kept out; two groups with equal names can both be listed.
			if(s_ListModel.contains(p_LiveShowObjectGroup) == false) s_ListModel.addElement(p_LiveShowObjectGroup);
		}
	}

	public static void removeLiveShowObjectGroup(LiveShowObjectGroup p_LiveShowObjectGroup)
	{
		synchronized(s_ListModel)
		{
			// Removing a group that is not in the list does nothing.
			s_ListModel.removeElement(p_LiveShowObjectGroup);
		}
	}

	/**
	 * A new group of the objects selected in all timelines, null when none is selected.
	 */
	public static LiveShowObjectGroup createLiveShowObjectGroup_Selection(String p_Name)
	{
		// Each selected object's ID is added once, even when it turns up in more than one
		// timeline, because addObjectID skips duplicates.
		LiveShowObjectGroup o_LiveShowObjectGroup = new LiveShowObjectGroup(p_Name);
		LiveShowVIP[] o_LiveShowVIPs = LiveShowVIP.getLiveShowVIPs();
		for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
		{
			ArrayList<LiveShowObjectInterface> o_Selected = o_LiveShowVIPs[intVIP].getSelectedObjectInterfaces();
			for(int intObject = 0; intObject < o_Selected.size(); intObject++)
			{
				o_LiveShowObjectGroup.addObjectID(o_Selected.get(intObject).getID());
			}// for
		}// for
		// An empty selection yields no group, and nothing is added to the list.
		if(o_LiveShowObjectGroup.getObjectIDCount() == 0) return null;
		addLiveShowObjectGroup(o_LiveShowObjectGroup);
		return o_LiveShowObjectGroup;
	}

	/**
	 * Writes the groups; an export of a selection keeps only the objects it wrote.
	 */
	public static boolean saveGroups(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShow_ExportDescription)
	{
		if(p_LiveShowProjectDescription == null) return false;
		boolean boolAll = true;
		ArrayList<String> o_WrittenIDs = new ArrayList<String>();
		// IDs are filtered only for an export that is neither a project save nor a full export. In
		// that case the IDs of the written objects and scene bridges of every exported timeline
		// are collected.
		if(p_LiveShow_ExportDescription != null && p_LiveShow_ExportDescription.getSaveProject() == false && p_LiveShow_ExportDescription.getExportProjectAll() == false)
		{
			boolAll = false;
			for(int intVIP = 0; intVIP < p_LiveShow_ExportDescription.getLiveShowVIPCount(); intVIP++)
			{
				ArrayList<LiveShowObjectInterface> o_Objects = p_LiveShow_ExportDescription.getLiveShowObjects(p_LiveShow_ExportDescription.getLiveShowVIP(intVIP));
				for(int intObject = 0; intObject < o_Objects.size(); intObject++) o_WrittenIDs.add(o_Objects.get(intObject).getID());
				ArrayList<LiveShowVirtualPackage.LiveShowSceneBridge> o_Bridges = p_LiveShow_ExportDescription.getLiveShowSceneBridges(p_LiveShow_ExportDescription.getLiveShowVIP(intVIP));
				for(int intObject = 0; intObject < o_Bridges.size(); intObject++) o_WrittenIDs.add(o_Bridges.get(intObject).getID());
			}// for
		}

		ArrayList<LiveShowObjectGroup> o_Groups = new ArrayList<LiveShowObjectGroup>();
		// The groups are copied first; each count and get call takes the lock on its own.
		for(int intGroup = 0; intGroup < getLiveShowObjectGroupCount(); intGroup++) o_Groups.add(getLiveShowObjectGroup(intGroup));

		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
		// The old file is deleted before anything else, so a project without groups ends up with
		// no group file at all.
		if(o_File.exists()) o_File.delete();
		if(o_Groups.isEmpty()) return true;
		try(ObjectOutputStream o_ObjectOutputStream = new ObjectOutputStream(new FileOutputStream(o_File)))
		{
			// File layout: version, group count, then for each group its ID, name, ID count and
			// the IDs. loadGroups reads them in this order.
			o_ObjectOutputStream.writeInt(SOFTWAREVERSION);
			o_ObjectOutputStream.writeInt(o_Groups.size());
			for(int intGroup = 0; intGroup < o_Groups.size(); intGroup++)
			{
				LiveShowObjectGroup o_LiveShowObjectGroup = o_Groups.get(intGroup);
				ArrayList<String> o_IDs = new ArrayList<String>();
				for(int intID = 0; intID < o_LiveShowObjectGroup.getObjectIDCount(); intID++)
				{
					String stringID = o_LiveShowObjectGroup.getObjectID(intID);
					// A group whose objects were all left out is still written, with a count of 0.
					if(boolAll || o_WrittenIDs.contains(stringID)) o_IDs.add(stringID);
				}// for
				o_ObjectOutputStream.writeUTF(o_LiveShowObjectGroup.m_ID);
				o_ObjectOutputStream.writeUTF(o_LiveShowObjectGroup.m_Name);
				o_ObjectOutputStream.writeInt(o_IDs.size());
				for(int intID = 0; intID < o_IDs.size(); intID++) o_ObjectOutputStream.writeUTF(o_IDs.get(intID));
			}// for
		}// try
		catch(IOException e)
		{
			// The error is only printed; the caller learns of it from the false result.
			System.out.println("Error cannot write object groups: " + o_File.getAbsolutePath());
			return false;
		}
		return true;
	}

	/**
	 * Reads the groups of the project; a new project replaces the groups, an import adds its groups
	 * with the objects' imported IDs.
	 */
	public static boolean loadGroups(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
	{
		if(p_LiveShowProjectDescription == null || p_LiveShow_ImportDescription == null) return false;
		// Groups are cleared before the file is checked, so a new project without a group file
		// ends with no groups.
		if(p_LiveShow_ImportDescription.getLoadNewProject()) clear();
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
		// A missing file is not an error.
		if(o_File.exists() == false) return true;
		try(FileInputStream o_FileInputStream = new FileInputStream(o_File); ObjectInputStream o_ObjectInputStream = new ObjectInputStream(o_FileInputStream))
		{
			o_ObjectInputStream.readInt(); // version
			int intGroupCount = o_ObjectInputStream.readInt();
			for(int intGroup = 0; intGroup < intGroupCount; intGroup++)
			{
				String stringID = o_ObjectInputStream.readUTF();
				String stringName = o_ObjectInputStream.readUTF();
				LiveShowObjectGroup o_LiveShowObjectGroup = new LiveShowObjectGroup(stringName);
				// A new project keeps the saved group ID. An import keeps the fresh ID from the
				// constructor and marks the name with createImportedName.
				if(p_LiveShow_ImportDescription.getLoadNewProject()) o_LiveShowObjectGroup.m_ID = stringID;
				else o_LiveShowObjectGroup.m_Name = LiveShow_ImportDescription.createImportedName(stringName);
				int intIDCount = o_ObjectInputStream.readInt();
				for(int intID = 0; intID < intIDCount; intID++)
				{
					// Each stored ID is mapped through the import's ID table; a null result is
					// dropped by addObjectID.
					o_LiveShowObjectGroup.addObjectID(p_LiveShow_ImportDescription.getImportedID(o_ObjectInputStream.readUTF()));
				}// for
				// Groups read before a failure stay in the list, even when false is returned.
				addLiveShowObjectGroup(o_LiveShowObjectGroup);
			}// for
		}// try
		catch(Exception e)
		{
			System.out.println("Error cannot read object groups: " + o_File.getAbsolutePath());
			return false;
		}
		return true;
	}

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private String m_ID;
	private String m_Name;
	private final ArrayList<String> m_ObjectIDs = new ArrayList<String>();

	// **********************************************************************************************************************
	// constructor
	// **********************************************************************************************************************
	public LiveShowObjectGroup(String p_Name)
	{
		m_ID = LiveGUID.getGUID();
		// Null names become "", and setName ignores null, so toString and writeUTF in saveGroups
		// never meet a null name.
		m_Name = (p_Name == null) ? "" : p_Name;
	}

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
		// Null keeps the old name.
		if(p_Name == null) return;
		m_Name = p_Name;
		synchronized(s_ListModel)
		{
			int intIndex = s_ListModel.indexOf(this);
			// Setting the element to itself makes the list model report a change at that index, so
			// lists showing the model repaint the new name.
			if(intIndex >= 0) s_ListModel.set(intIndex, this);
		}
	}

	public void addObjectID(String p_ID)
	{
		if(p_ID == null) return;
		synchronized(m_ObjectIDs)
		{
			// Duplicates are skipped, so the group holds each ID once.
			if(m_ObjectIDs.contains(p_ID) == false) m_ObjectIDs.add(p_ID);
		}
	}

	public int getObjectIDCount()
	{
		synchronized(m_ObjectIDs)
		{
			return m_ObjectIDs.size();
		}
	}

	public String getObjectID(int p_Index)
	{
		synchronized(m_ObjectIDs)
		{
			if(p_Index < 0 || p_Index >= m_ObjectIDs.size()) return null;
			return m_ObjectIDs.get(p_Index);
		}
	}

	/**
	 * Objects of the group still in a timeline.
	 */
	public ArrayList<LiveShowObjectInterface> getLiveShowObjectInterfaces()
	{
		ArrayList<LiveShowObjectInterface> o_Objects = new ArrayList<LiveShowObjectInterface>();
		LiveShowVIP[] o_LiveShowVIPs = LiveShowVIP.getLiveShowVIPs();
		// Each ID is looked up in every timeline. IDs whose object is gone are skipped, and the
		// result follows the group's ID order.
		for(int intID = 0; intID < getObjectIDCount(); intID++)
		{
			String stringID = getObjectID(intID);
			for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowVIPs[intVIP].getLiveShowObjectInterface(stringID);
				if(o_LiveShowObjectInterface != null) o_Objects.add(o_LiveShowObjectInterface);
			}// for
		}// for
		return o_Objects;
	}

	/**
	 * The group's objects become the selection of all timelines.
	 */
	public void selectObjects()
	{
		LiveShowVIP[] o_LiveShowVIPs = LiveShowVIP.getLiveShowVIPs();
		// The selection of every timeline is cleared first, so objects outside the group end up
		// unselected.
		for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++) o_LiveShowVIPs[intVIP].clearSelectedObjects(false);
		for(int intID = 0; intID < getObjectIDCount(); intID++)
		{
			String stringID = getObjectID(intID);
			for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowVIPs[intVIP].getLiveShowObjectInterface(stringID);
				if(o_LiveShowObjectInterface != null) o_LiveShowVIPs[intVIP].addSelectedObject(o_LiveShowObjectInterface);
			}// for
		}// for
	}

	public String toString()
	{
		// Counts stored IDs, including those whose objects are no longer in a timeline, e.g.
		// "Intro (3)".
		return m_Name + " (" + getObjectIDCount() + ")";
	}
}
