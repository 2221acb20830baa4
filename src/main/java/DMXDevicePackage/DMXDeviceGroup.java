/*
 * Keeps a project-wide static list of named device groups. Each group holds device IDs rather than
 * device objects, and those IDs are turned into patched devices only when the group is read
 * through getDMXDevices. Adding, removing or renaming a group, clearing the list and changing a
 * group's devices call the registered change listeners. saveGroups and loadGroups move the whole
 * list to and from the project's group file, and a load of a new project empties the list before
 * reading.
 */
package DMXDevicePackage;

import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A named group of patched devices. The groups are saved with the project in a file of their own
 * (project path + ".ldg"): version, group count, then per group its name and the IDs of its
 * devices.
 */
public class DMXDeviceGroup
{
	public static final int SOFTWAREVERSION = 1;
	public static final String FILESUFFIX_DEVICEGROUPS = ".ldg";

	/**
	 * Guarded by s_SyncGroups; the listener list uses itself as its lock, so the two locks are
	 * never needed together.
	 */
	private static final ArrayList<DMXDeviceGroup> s_DMXDeviceGroups = new ArrayList<DMXDeviceGroup>();
	private static final ArrayList<ChangeListener> s_ChangeListeners = new ArrayList<ChangeListener>();
	private static final Object s_SyncGroups = new Object();

	private String m_Name;
	/**
	 * Device IDs rather than devices, so membership survives re-patching; guarded by locking the
	 * list itself. addDMXDevice keeps it free of duplicates, but loadGroups adds whatever IDs the
	 * file holds.
	 */
	private final ArrayList<String> m_DeviceIDs = new ArrayList<String>();

	public DMXDeviceGroup(String p_Name)
	{
		m_Name = (p_Name == null) ? "" : p_Name;
	}

	// <editor-fold defaultstate="collapsed" desc="group list">
	public static int getDMXDeviceGroupCount()
	{
		synchronized (s_SyncGroups)
		{
			return s_DMXDeviceGroups.size();
		}
	}

	public static DMXDeviceGroup getDMXDeviceGroup(int p_Index)
	{
		synchronized (s_SyncGroups)
		{
			if (p_Index < 0 || p_Index >= s_DMXDeviceGroups.size()) return null;
			return s_DMXDeviceGroups.get(p_Index);
		}
	}

	public static DMXDeviceGroup getDMXDeviceGroup(String p_Name)
	{
		synchronized (s_SyncGroups)
		{
			for (int intGroup = 0; intGroup < s_DMXDeviceGroups.size(); intGroup++)
			{
				// The first group with an equal name wins; a null name matches no group because
				// equals(null) is false.
				if (s_DMXDeviceGroups.get(intGroup).m_Name.equals(p_Name)) return s_DMXDeviceGroups.get(intGroup);
			}// for
		}
		return null;
	}

	public static void addDMXDeviceGroup(DMXDeviceGroup p_DMXDeviceGroup)
	{
		if (p_DMXDeviceGroup == null) return;
		synchronized (s_SyncGroups)
		{
			// contains compares by identity, as equals is not overridden, so two groups of the
			// same name can both be added here; only loadGroups checks names.
			if (s_DMXDeviceGroups.contains(p_DMXDeviceGroup)) return;
			s_DMXDeviceGroups.add(p_DMXDeviceGroup);
		}
		// Listeners are called after the lock is released, so no listener runs while s_SyncGroups
		// is held.
		notifyChangeListeners();
	}

	public static void removeDMXDeviceGroup(DMXDeviceGroup p_DMXDeviceGroup)
	{
		synchronized (s_SyncGroups)
		{
			s_DMXDeviceGroups.remove(p_DMXDeviceGroup);
		}
		// Listeners are told even when the group was not in the list.
		notifyChangeListeners();
	}

	/**
	 * Removes every group (close project).
	 */
	public static void clear()
	{
		synchronized (s_SyncGroups)
		{
			s_DMXDeviceGroups.clear();
		}
		notifyChangeListeners();
	}

	public static void addChangeListener(ChangeListener p_ChangeListener)
	{
		synchronized (s_ChangeListeners)
		{
			if (!s_ChangeListeners.contains(p_ChangeListener)) s_ChangeListeners.add(p_ChangeListener);
		}
	}

	private static void notifyChangeListeners()
	{
		Object[] o_Listeners;
		synchronized (s_ChangeListeners)
		{
			// A copy is iterated so listeners run without the listener lock, and the loop is not
			// disturbed if one of them registers another listener.
			o_Listeners = s_ChangeListeners.toArray();
		}
		ChangeEvent o_ChangeEvent = new ChangeEvent(DMXDeviceGroup.class);
		for (int intListener = 0; intListener < o_Listeners.length; intListener++)
		{
			((ChangeListener) o_Listeners[intListener]).stateChanged(o_ChangeEvent);
		}// for
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="save / load">
	/**
	 * Writes every group to the group file of the project.
	 * @return true on an error
	 */
	public static boolean saveGroups(LiveShowProjectDescription p_LiveShowProjectDescription,
	                                 LiveShow_ExportDescription p_LiveShowExportDescription)
	{
		if (p_LiveShowProjectDescription == null) return false;
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_DEVICEGROUPS);
		// The old file is deleted first, so that when there are no groups no file is left behind
		// and a later load finds nothing.
		if (o_File.exists()) o_File.delete();
		Object[] o_Groups;
		synchronized (s_SyncGroups)
		{
			o_Groups = s_DMXDeviceGroups.toArray();
		}
		// An empty list, like a null project above, counts as success; the result is true only
		// when writing or closing failed.
		if (o_Groups.length == 0) return false;
		boolean boolError = false;
		ObjectOutputStream o_ObjectOutput = null;
		try
		{
			o_ObjectOutput = new ObjectOutputStream(new FileOutputStream(o_File));
			// The layout must match the reads in loadGroups: version, group count, then per group
			// its name, its ID count and its IDs.
			o_ObjectOutput.writeInt(SOFTWAREVERSION);
			o_ObjectOutput.writeInt(o_Groups.length);
			for (int intGroup = 0; intGroup < o_Groups.length; intGroup++)
			{
				DMXDeviceGroup o_DMXDeviceGroup = (DMXDeviceGroup) o_Groups[intGroup];
				o_ObjectOutput.writeUTF(o_DMXDeviceGroup.m_Name);
				ArrayList<String> o_DeviceIDs = o_DMXDeviceGroup.getDeviceIDs();
				o_ObjectOutput.writeInt(o_DeviceIDs.size());
				for (int intDevice = 0; intDevice < o_DeviceIDs.size(); intDevice++)
				{
					o_ObjectOutput.writeUTF(o_DeviceIDs.get(intDevice));
				}// for
			}// for
		}// try
		catch (Exception e)
		{
			boolError = true;
			System.err.println("Error DMXDeviceGroup saveGroups File: " + o_File.getAbsolutePath());
		}
		try
		{
			if (o_ObjectOutput != null) o_ObjectOutput.close();
		}
		catch (Exception e)
		{
			boolError = true;
			System.err.println("Error DMXDeviceGroup saveGroups File: " + o_File.getAbsolutePath());
		}
		return boolError;
	}

	/**
	 * Reads the group file of the project. A new project replaces the groups; an import adds the
	 * groups whose names are not there yet.
	 * @return true on an error
	 */
	public static boolean loadGroups(LiveShowProjectDescription p_LiveShowProjectDescription,
	                                 LiveShow_ImportDescription p_LiveShow_ImportDescription)
	{
		if (p_LiveShowProjectDescription == null) return false;
		if (p_LiveShow_ImportDescription == null) return false;
		// A new project drops the current groups even when it has no group file; an import keeps
		// them.
		if (p_LiveShow_ImportDescription.getLoadNewProject()) clear();
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_DEVICEGROUPS);
		if (!o_File.exists()) return false;
		boolean boolError = false;
		ObjectInputStream o_ObjectInput = null;
		FileInputStream o_FileInput = null;
		try
		{
			o_FileInput = new FileInputStream(o_File);
			o_ObjectInput = new ObjectInputStream(o_FileInput);
			// The version is read past without being checked.
			o_ObjectInput.readInt();
			int intGroupCount = o_ObjectInput.readInt();
			for (int intGroup = 0; intGroup < intGroupCount; intGroup++)
			{
				DMXDeviceGroup o_DMXDeviceGroup = new DMXDeviceGroup(o_ObjectInput.readUTF());
				int intDeviceCount = o_ObjectInput.readInt();
				for (int intDevice = 0; intDevice < intDeviceCount; intDevice++)
				{
					o_DMXDeviceGroup.m_DeviceIDs.add(o_ObjectInput.readUTF());
				}// for
				// A group whose name is already listed is skipped, so an import keeps the existing
				// group's devices; groups read before an exception stay in the list.
				if (getDMXDeviceGroup(o_DMXDeviceGroup.getName()) == null) addDMXDeviceGroup(o_DMXDeviceGroup);
			}// for
		}// try
		catch (Exception e)
		{
			boolError = true;
			System.err.println("Error DMXDeviceGroup loadGroups File: " + o_File.getAbsolutePath());
		}
		try
		{
			// Closing the object stream also closes the file stream under it; the file stream is
			// closed on its own only when the object stream could not be built.
			if (o_ObjectInput != null) o_ObjectInput.close();
			else if (o_FileInput != null) o_FileInput.close();
		}
		catch (Exception e)
		{
		}
		return boolError;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="group">
	public String getName()
	{
		return m_Name;
	}

	public void setName(String p_Name)
	{
		// Null or blank names are ignored and others are trimmed, e.g. "  Front " becomes "Front".
		if (p_Name == null || p_Name.trim().length() == 0) return;
		m_Name = p_Name.trim();
		notifyChangeListeners();
	}

	@Override
	public String toString()
	{
		// Counts only devices still patched, e.g. a group named Front holding three IDs, one of
		// them no longer patched, shows as "Front (2)".
		return m_Name + " (" + getDMXDevices().size() + ")";
	}

	public void addDMXDevice(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null) return;
		synchronized (m_DeviceIDs)
		{
			// Membership is by ID, so adding the same device twice keeps one entry.
			if (!m_DeviceIDs.contains(p_DMXDevice.getID())) m_DeviceIDs.add(p_DMXDevice.getID());
		}
		notifyChangeListeners();
	}

	public void removeDMXDevice(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null) return;
		synchronized (m_DeviceIDs)
		{
			m_DeviceIDs.remove(p_DMXDevice.getID());
		}
		// Listeners are told even when the device was not a member.
		notifyChangeListeners();
	}

	public ArrayList<String> getDeviceIDs()
	{
		synchronized (m_DeviceIDs)
		{
			// A copy is returned under the lock so callers can iterate it without holding the
			// lock.
			return new ArrayList<String>(m_DeviceIDs);
		}
	}

	/**
	 * @return the patched devices of the group; IDs of devices no longer patched are skipped
	 */
	public ArrayList<DMXDevice> getDMXDevices()
	{
		ArrayList<DMXDevice> o_DMXDevices = new ArrayList<DMXDevice>();
		ArrayList<String> o_DeviceIDs = getDeviceIDs();
		for (int intDevice = 0; intDevice < o_DeviceIDs.size(); intDevice++)
		{
			DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(o_DeviceIDs.get(intDevice));
			if (o_DMXDevice != null) o_DMXDevices.add(o_DMXDevice);
		}// for
		return o_DMXDevices;
	}
	// </editor-fold>
}
