package DMXDevicePackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * A kind of DMX device (fixture): a name and the function of each of its channels, in address
 * order. Device type files (.lsd, .dvd) are plain text, one "key=value" per line:
 * <pre>
 * # comment
 * DeviceType=LED Par RGB
 * Channel=Dimmer
 * Channel=Red
 * Channel=Green
 * Channel=Blue
 * </pre>
 * Each DeviceType line starts a new type; the Channel lines after it are its channels.
 */
public class DMXDeviceType
{
	public static final int SOFTWAREVERSION = 1;

	public static final String INIFILE_FIELDSEPERATOR = "=";
	public static final String KEY_DEVICETYPE = "DeviceType";
	public static final String KEY_CHANNEL = "Channel";
	public static final String FILESUFFIX_DEVICETYPES = ".lsd";

	// channel groups
	public static final int GROUP_DIMMER = 0;
	public static final int GROUP_COLOR = 1;
	public static final int GROUP_POSITION = 2;
	public static final int GROUP_OTHER = 3;
	public static final int GROUPCOUNT = 4;

	@LiveLanguageString
	public static String DEVICETYPE_NAME = "DMX Device Types";
	@LiveLanguageString
	public static String DEVICETYPE_IMPORT = "DMX Device Type Import";
	@LiveLanguageString
	public static String DEVICETYPE_IMPORTED = "Device types imported: ";
	@LiveLanguageString
	public static String DEVICETYPE_IMPORTERROR = "The file could not be read: ";

	private static final ArrayList<DMXDeviceType> s_DMXDeviceTypes = new ArrayList<DMXDeviceType>();
	private static final Object s_SyncDeviceTypes = new Object();

	static
	{
		// The plain one-channel dimmer is always there; the stored types join it.
		DMXDeviceType o_DMXDeviceType = new DMXDeviceType("Dimmer");
		o_DMXDeviceType.addChannelFunction("Dimmer");
		s_DMXDeviceTypes.add(o_DMXDeviceType);
		loadDMXDeviceTypes();
	}

	private String m_Name;
	private final ArrayList<String> m_ChannelFunctions = new ArrayList<String>();

	public DMXDeviceType(String p_Name)
	{
		m_Name = (p_Name == null) ? "" : p_Name;
	}

	// <editor-fold defaultstate="collapsed" desc="type list">
	public static int getDMXDeviceTypeCount()
	{
		synchronized (s_SyncDeviceTypes)
		{
			return s_DMXDeviceTypes.size();
		}
	}

	public static DMXDeviceType getDMXDeviceType(int p_Index)
	{
		synchronized (s_SyncDeviceTypes)
		{
			if (p_Index < 0 || p_Index >= s_DMXDeviceTypes.size()) return null;
			return s_DMXDeviceTypes.get(p_Index);
		}
	}

	public static DMXDeviceType getDMXDeviceType(String p_Name)
	{
		if (p_Name == null) return null;
		synchronized (s_SyncDeviceTypes)
		{
			for (int intType = 0; intType < s_DMXDeviceTypes.size(); intType++)
			{
				if (s_DMXDeviceTypes.get(intType).getName().equals(p_Name)) return s_DMXDeviceTypes.get(intType);
			}// for
		}
		return null;
	}

	/**
	 * Adds the type; a type of the same name takes over the channels of the new one instead, but
	 * the built-in dimmer (type 0) stays as it is.
	 * @return the type now in the list
	 */
	public static DMXDeviceType addDMXDeviceType(DMXDeviceType p_DMXDeviceType)
	{
		if (p_DMXDeviceType == null) return null;
		synchronized (s_SyncDeviceTypes)
		{
			DMXDeviceType o_DMXDeviceType_Exists = getDMXDeviceType(p_DMXDeviceType.getName());
			if (o_DMXDeviceType_Exists == null)
			{
				s_DMXDeviceTypes.add(p_DMXDeviceType);
				return p_DMXDeviceType;
			}
			if (o_DMXDeviceType_Exists != p_DMXDeviceType && s_DMXDeviceTypes.indexOf(o_DMXDeviceType_Exists) > 0)
			{
				o_DMXDeviceType_Exists.m_ChannelFunctions.clear();
				o_DMXDeviceType_Exists.m_ChannelFunctions.addAll(p_DMXDeviceType.m_ChannelFunctions);
			}
			return o_DMXDeviceType_Exists;
		}
	}

	public static boolean removeDMXDeviceType(DMXDeviceType p_DMXDeviceType)
	{
		synchronized (s_SyncDeviceTypes)
		{
			// the built-in dimmer stays
			if (s_DMXDeviceTypes.indexOf(p_DMXDeviceType) <= 0) return false;
			return s_DMXDeviceTypes.remove(p_DMXDeviceType);
		}
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="files">
	/**
	 * Reads the device types of a .lsd or .dvd file and adds them to the type list.
	 * @param p_FileName the file to read
	 * @param p_ShowMessage true to tell the user how many types were taken
	 * @return the number of types taken, -1 if the file could not be read
	 */
	public static int importDMXDeviceTypes(String p_FileName, boolean p_ShowMessage)
	{
		if (p_FileName == null) return -1;
		ArrayList<DMXDeviceType> o_DMXDeviceTypes = readDMXDeviceTypes(new File(p_FileName));
		if (o_DMXDeviceTypes == null)
		{
			if (p_ShowMessage) JOptionPane.showMessageDialog(null, DEVICETYPE_IMPORTERROR + p_FileName, DEVICETYPE_IMPORT, JOptionPane.ERROR_MESSAGE);
			return -1;
		}
		for (int intType = 0; intType < o_DMXDeviceTypes.size(); intType++)
		{
			addDMXDeviceType(o_DMXDeviceTypes.get(intType));
		}// for
		// The imported types are kept with the stored ones, so they are there on the next start.
		saveDMXDeviceTypes();
		if (p_ShowMessage) JOptionPane.showMessageDialog(null, DEVICETYPE_IMPORTED + o_DMXDeviceTypes.size(), DEVICETYPE_IMPORT, JOptionPane.INFORMATION_MESSAGE);
		return o_DMXDeviceTypes.size();
	}

	/**
	 * @return the types of the file, or null if it cannot be read
	 */
	public static ArrayList<DMXDeviceType> readDMXDeviceTypes(File p_File)
	{
		if (p_File == null || !p_File.isFile()) return null;
		ArrayList<DMXDeviceType> o_DMXDeviceTypes = new ArrayList<DMXDeviceType>();
		DMXDeviceType o_DMXDeviceType = null;
		BufferedReader o_BufferedReader = null;
		try
		{
			o_BufferedReader = new BufferedReader(new FileReader(p_File));
			String stringLine = o_BufferedReader.readLine();
			while (stringLine != null)
			{
				stringLine = stringLine.trim();
				int intSeperator = stringLine.indexOf(INIFILE_FIELDSEPERATOR);
				if (stringLine.length() > 0 && !stringLine.startsWith("#") && intSeperator > 0)
				{
					String stringKey = stringLine.substring(0, intSeperator).trim();
					String stringValue = stringLine.substring(intSeperator + 1).trim();
					if (KEY_DEVICETYPE.equalsIgnoreCase(stringKey) && stringValue.length() > 0)
					{
						o_DMXDeviceType = new DMXDeviceType(stringValue);
						o_DMXDeviceTypes.add(o_DMXDeviceType);
					}
					else if (KEY_CHANNEL.equalsIgnoreCase(stringKey) && o_DMXDeviceType != null)
					{
						o_DMXDeviceType.addChannelFunction(stringValue);
					}// if
				}// if
				stringLine = o_BufferedReader.readLine();
			}// while
		}// try
		catch (IOException e)
		{
			o_DMXDeviceTypes = null;
		}
		try
		{
			if (o_BufferedReader != null) o_BufferedReader.close();
		}
		catch (IOException e)
		{
		}
		return o_DMXDeviceTypes;
	}

	/**
	 * Reads every .lsd and .dvd file of the device type path.
	 */
	private static void loadDMXDeviceTypes()
	{
		File o_Directory = new File(LiveShowDMXSystem.getPathDeviceTypes());
		File[] o_Files = o_Directory.listFiles();
		if (o_Files == null) return;
		for (int intFile = 0; intFile < o_Files.length; intFile++)
		{
			String stringName = o_Files[intFile].getName().toLowerCase();
			if (!stringName.endsWith(".lsd") && !stringName.endsWith(".dvd")) continue;
			ArrayList<DMXDeviceType> o_DMXDeviceTypes = readDMXDeviceTypes(o_Files[intFile]);
			for (int intType = 0; o_DMXDeviceTypes != null && intType < o_DMXDeviceTypes.size(); intType++)
			{
				addDMXDeviceType(o_DMXDeviceTypes.get(intType));
			}// for
		}// for
	}

	/**
	 * Writes every type but the built-in dimmer to DeviceTypes.lsd in the device type path.
	 */
	public static boolean saveDMXDeviceTypes()
	{
		File o_Directory = new File(LiveShowDMXSystem.getPathDeviceTypes());
		if (!o_Directory.isDirectory() && !o_Directory.mkdirs()) return false;
		File o_File = new File(o_Directory, "DeviceTypes" + FILESUFFIX_DEVICETYPES);
		boolean boolOK = true;
		BufferedWriter o_BufferedWriter = null;
		try
		{
			o_BufferedWriter = new BufferedWriter(new FileWriter(o_File));
			synchronized (s_SyncDeviceTypes)
			{
				for (int intType = 1; intType < s_DMXDeviceTypes.size(); intType++)
				{
					DMXDeviceType o_DMXDeviceType = s_DMXDeviceTypes.get(intType);
					o_BufferedWriter.append(KEY_DEVICETYPE + INIFILE_FIELDSEPERATOR + o_DMXDeviceType.getName());
					o_BufferedWriter.newLine();
					for (int intChannel = 0; intChannel < o_DMXDeviceType.getChannelCount(); intChannel++)
					{
						o_BufferedWriter.append(KEY_CHANNEL + INIFILE_FIELDSEPERATOR + o_DMXDeviceType.getChannelFunction(intChannel));
						o_BufferedWriter.newLine();
					}// for
				}// for
			}
		}// try
		catch (IOException e)
		{
			boolOK = false;
		}
		try
		{
			if (o_BufferedWriter != null) o_BufferedWriter.close();
		}
		catch (IOException e)
		{
			boolOK = false;
		}
		return boolOK;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="channels">
	public String getName()
	{
		return m_Name;
	}

	public void setName(String p_Name)
	{
		if (p_Name == null || p_Name.trim().length() == 0) return;
		m_Name = p_Name.trim();
	}

	@Override
	public String toString()
	{
		return m_Name + " (" + getChannelCount() + ")";
	}

	public int getChannelCount()
	{
		return m_ChannelFunctions.size();
	}

	public String getChannelFunction(int p_Index)
	{
		if (p_Index < 0 || p_Index >= m_ChannelFunctions.size()) return "";
		return m_ChannelFunctions.get(p_Index);
	}

	public void addChannelFunction(String p_Function)
	{
		m_ChannelFunctions.add((p_Function == null) ? "" : p_Function.trim());
	}

	public void setChannelFunctions(ArrayList<String> p_Functions)
	{
		m_ChannelFunctions.clear();
		for (int intChannel = 0; p_Functions != null && intChannel < p_Functions.size(); intChannel++)
		{
			addChannelFunction(p_Functions.get(intChannel));
		}// for
	}

	public int getChannelGroup(int p_Index)
	{
		return getChannelGroup(getChannelFunction(p_Index));
	}

	/**
	 * Sorts a channel function into dimmer, colour, position or other by its name.
	 */
	public static int getChannelGroup(String p_Function)
	{
		String stringFunction = (p_Function == null) ? "" : p_Function.toLowerCase();
		if (stringFunction.contains("dimmer") || stringFunction.contains("intensity")) return GROUP_DIMMER;
		if (stringFunction.contains("pan") || stringFunction.contains("tilt")) return GROUP_POSITION;
		if (stringFunction.contains("red") || stringFunction.contains("green") || stringFunction.contains("blue")
		 || stringFunction.contains("white") || stringFunction.contains("amber") || stringFunction.contains("color")
		 || stringFunction.contains("colour") || stringFunction.contains("cyan") || stringFunction.contains("magenta")
		 || stringFunction.contains("yellow")) return GROUP_COLOR;
		return GROUP_OTHER;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Externalizable">
	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
		p_ObjectOutput.writeInt(SOFTWAREVERSION);
		p_ObjectOutput.writeUTF(m_Name);
		p_ObjectOutput.writeInt(m_ChannelFunctions.size());
		for (int intChannel = 0; intChannel < m_ChannelFunctions.size(); intChannel++)
		{
			p_ObjectOutput.writeUTF(m_ChannelFunctions.get(intChannel));
		}// for
	}

	public void readExternal(ObjectInput p_ObjectInput) throws IOException
	{
		p_ObjectInput.readInt();
		m_Name = p_ObjectInput.readUTF();
		m_ChannelFunctions.clear();
		int intChannelCount = p_ObjectInput.readInt();
		for (int intChannel = 0; intChannel < intChannelCount; intChannel++)
		{
			m_ChannelFunctions.add(p_ObjectInput.readUTF());
		}// for
	}
	// </editor-fold>
}
