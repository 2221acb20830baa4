/*
 * Holds a project's name, folder, remark, statistic text, audio format and status, and reads and
 * writes them as the project file "<folder>/<name>.lsp". The two constructors and setFile fill the
 * fields, the setters change them, and a SinglePropertyChangeSupport tells listeners when the
 * properties or the status change. Saving writes the fields in a fixed order, and
 * checkLiveShowProjectDescription reads them back in that same order. The Swing file dialogs only
 * pick a file. showSaveProjectDescription renames and moves the description to the chosen file
 * without writing it, so the caller must save afterwards.
 */
package LiveShowObjectPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShow_ExportDescription;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Name, folder, remark, audio format and status of a project. The project file is
 * "<path>/<name>.lsp"; the modules keep their own files next to it ("<path>/<name>.lmv", ...).
 * Status: 0 new (never saved), 1 loading, 2 saved, 3 changed since saving.
 * Listeners hear "projectStatus" and "projectProperties".
 */
public class LiveShowProjectDescription
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************
	public static final int SOFTWAREVERSION = 1;
	/**
	 * Stored with its dot: name parsing and file building use it as is, and the file filter takes
	 * it without the dot via substring(1).
	 */
	public static final String FILESUFFIX = ".lsp";

	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	@LiveLanguageString
	public static String PROJECT_SAVE = "Save the changes of the project?";
	@LiveLanguageString
	public static String PROJECT_SAVETITEL = "Save project";
	@LiveLanguageString
	public static String PROJECT_NEWNAME = "NewProject";
	@LiveLanguageString
	public static String STATISTIC_TRACKS = "Tracks";
	@LiveLanguageString
	public static String STATISTIC_OBJECTS = "Objects";
	@LiveLanguageString
	public static String STATISTIC_SCENEBRIDGES = "Scene bridges";
	@LiveLanguageString
	public static String STATISTIC_JINGLES = "Jingles";

	/**
	 * The project file opened or saved last.
	 */
	public static File s_LastOpenedFile = null;

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private String m_ProjectName;
	private String m_ProjectPath;
	private String m_ProjectDescription;
	private String m_ProjectStatistic;
	private AudioFormat m_AudioFormat;
	private int m_ProjectStatus;
	private final SinglePropertyChangeSupport m_SinglePropertyChangeSupport;

	// **********************************************************************************************************************
	// constructor
	// **********************************************************************************************************************
	/**
	 * A new project in the user's home folder.
	 */
	public LiveShowProjectDescription()
	{
		// The change support is created before initMembers, so it is never null even though the
		// defaults do not fire events.
		m_SinglePropertyChangeSupport = new SinglePropertyChangeSupport(this);
		initMembers();
	}

	/**
	 * A project named and placed after p_File ("/shows/Gala.lsp": name "Gala", path "/shows").
	 */
	public LiveShowProjectDescription(File p_File)
	{
		// Defaults are set before setFile, so a null file, or a file named just ".lsp", still
		// leaves a complete new-project description.
		m_SinglePropertyChangeSupport = new SinglePropertyChangeSupport(this);
		initMembers();
		setFile(p_File);
	}

	private void initMembers()
	{
		// Defaults for a project that has never been saved: 44100 Hz, 16 bit, 2 channels, signed,
		// little-endian, and status 0.
		m_ProjectName = PROJECT_NEWNAME;
		m_ProjectPath = System.getProperty("user.home");
		m_ProjectDescription = "";
		m_ProjectStatistic = "";
		m_AudioFormat = new AudioFormat(44100f, 16, 2, true, false);
		m_ProjectStatus = 0;
	}

	/**
	 * Sets only name and folder, and fires no event. The suffix check ignores case, so
	 * "/shows/Gala.LSP" gives name "Gala" and path "/shows".
	 */
	private void setFile(File p_File)
	{
		if(p_File == null) return;
		String stringName = p_File.getName();
		if(stringName.toLowerCase().endsWith(FILESUFFIX)) stringName = stringName.substring(0, stringName.length() - FILESUFFIX.length());
		// An empty remainder (file ".lsp") keeps the previous name instead of an empty one.
		if(stringName.length() > 0) m_ProjectName = stringName;
		// The absolute form makes sure a bare name such as "Gala.lsp" still gets the working
		// directory as its folder.
		File o_Parent = p_File.getAbsoluteFile().getParentFile();
		if(o_Parent != null) m_ProjectPath = o_Parent.getPath();
	}

	// **********************************************************************************************************************
	// getter / setter
	// **********************************************************************************************************************
	public String getProjectName()
	{
		return m_ProjectName;
	}

	/**
	 * The project folder (without a separator at the end).
	 */
	public String getProjectPath()
	{
		return m_ProjectPath;
	}

	/**
	 * Folder and name without suffix: the base of all project files.
	 */
	public String getProjectPathName()
	{
		// For example, path "/shows" and name "Gala" give "/shows/Gala". The callers add ".lsp" or
		// the module suffixes.
		return m_ProjectPath + File.separator + m_ProjectName;
	}

	public String getProjectDescription()
	{
		return m_ProjectDescription;
	}

	public void setProjectDescription(String p_ProjectDescription)
	{
		// Null is stored as "" so that saving with writeUTF never gets a null string.
		if(p_ProjectDescription == null) p_ProjectDescription = "";
		m_ProjectDescription = p_ProjectDescription;
	}

	/**
	 * Name, folder and remark at once; null keeps the new-project default.
	 */
	public void setProjectProperties(String p_ProjectName, String p_ProjectPath, String p_ProjectDescription)
	{
		if(p_ProjectName == null || p_ProjectName.length() == 0) p_ProjectName = PROJECT_NEWNAME;
		if(p_ProjectPath == null || p_ProjectPath.length() == 0) p_ProjectPath = System.getProperty("user.home");
		while(p_ProjectPath.length() > 1 && (p_ProjectPath.endsWith("/") || p_ProjectPath.endsWith(File.separator))) p_ProjectPath = p_ProjectPath.substring(0, p_ProjectPath.length() - 1);
		m_ProjectName = p_ProjectName;
		m_ProjectPath = p_ProjectPath;
		setProjectDescription(p_ProjectDescription);
		// Old value null and new value this: listeners receive the whole description, not a single
		// field.
		m_SinglePropertyChangeSupport.firePropertyChange("projectProperties", null, this);
	}

	public int getProjectStatus()
	{
		return m_ProjectStatus;
	}

	public void setProjectStatus(int p_ProjectStatus)
	{
		int intOld = m_ProjectStatus;
		m_ProjectStatus = p_ProjectStatus;
		// Old and new status codes are passed as Integers, so listeners can tell, for example, 2
		// (saved) to 3 (changed).
		m_SinglePropertyChangeSupport.firePropertyChange("projectStatus", intOld, p_ProjectStatus);
	}

	public String getProjectStatistic()
	{
		return m_ProjectStatistic;
	}

	public void setProjectStatistic(String p_ProjectStatistic)
	{
		if(p_ProjectStatistic == null) p_ProjectStatistic = "";
		m_ProjectStatistic = p_ProjectStatistic;
	}

	public AudioFormat getAudioFormat()
	{
		return m_AudioFormat;
	}

	public void setAudioFormat(AudioFormat p_AudioFormat)
	{
		// Null is ignored, so m_AudioFormat is never null, which saveLiveShowProjectDescription
		// relies on.
		if(p_AudioFormat == null) return;
		m_AudioFormat = p_AudioFormat;
	}

	public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	{
		m_SinglePropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
	}

	public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	{
		m_SinglePropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
	}

	// **********************************************************************************************************************
	// statistic
	// **********************************************************************************************************************
	/**
	 * Tracks, objects, scene bridges and jingles of each timeline of the export description (with
	 * p_OnlySelected the selected objects only), as HTML.
	 */
	public static String calculateProjectStatistic(boolean p_OnlySelected, LiveShow_ExportDescription p_LiveShow_ExportDescription)
	{
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("<html>");
		if(p_LiveShow_ExportDescription != null)
		{
			// One HTML line per timeline. Null timelines are skipped, and a null export
			// description gives just "<html></html>".
			for(int intVIP = 0; intVIP < p_LiveShow_ExportDescription.getLiveShowVIPCount(); intVIP++)
			{
				LiveShowVIP o_LiveShowVIP = p_LiveShow_ExportDescription.getLiveShowVIP(intVIP);
				if(o_LiveShowVIP == null) continue;
				int intObjects = 0;
				int intBridges = 0;
				ArrayList<LiveShowObjectInterface> o_Objects = o_LiveShowVIP.getLiveShowObjectInterfaces();
				for(int intObject = 0; intObject < o_Objects.size(); intObject++)
				{
					LiveShowObjectInterface o_LiveShowObjectInterface = o_Objects.get(intObject);
					// With p_OnlySelected, unselected objects count neither as objects nor as
					// bridges. For example, 5 objects with 2 selected, one of them a bridge, give
					// Objects 1 and Scene bridges 1.
					if(p_OnlySelected && o_LiveShowObjectInterface.getSelected() == false) continue;
					if(o_LiveShowObjectInterface.getIsSceneBridge()) intBridges++;
					else intObjects++;
				}// for
				// The jingle count comes from the export description and not from the selection
				// loop above, so p_OnlySelected does not filter it.
				int intJingles = p_LiveShow_ExportDescription.getLiveShowJingleObjectCount(o_LiveShowVIP);
				stringBuilder.append("<b>").append(o_LiveShowVIP.getType()).append("</b>: ");
				stringBuilder.append(STATISTIC_TRACKS).append(" ").append(o_LiveShowVIP.getLiveShowVipTrackCount()).append(", ");
				stringBuilder.append(STATISTIC_OBJECTS).append(" ").append(intObjects).append(", ");
				stringBuilder.append(STATISTIC_SCENEBRIDGES).append(" ").append(intBridges);
				// Jingles are appended only when the export includes them. Otherwise a line ends
				// after the bridge count, e.g. "<b>type</b>: Tracks 3, Objects 4, Scene bridges
				// 1<br>".
				if(p_LiveShow_ExportDescription.getIncludeJingles()) stringBuilder.append(", ").append(STATISTIC_JINGLES).append(" ").append(intJingles);
				stringBuilder.append("<br>");
			}// for
		}
		stringBuilder.append("</html>");
		return stringBuilder.toString();
	}

	// **********************************************************************************************************************
	// file
	// **********************************************************************************************************************
	/**
	 * Writes "<path>/<name>.lsp": version, name, remark, statistic, audio format.
	 * @return true when written
	 */
	public static boolean saveLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription)
	{
		if(p_LiveShowProjectDescription == null) return false;
		// The file is built from the current name and folder, so a save after
		// showSaveProjectDescription writes to the newly chosen place.
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
		File o_Parent = o_File.getParentFile();
		// Missing folders are created first. If that fails, the FileOutputStream throws and the
		// method returns false.
		if(o_Parent != null && o_Parent.exists() == false) o_Parent.mkdirs();
		try(ObjectOutputStream o_ObjectOutputStream = new ObjectOutputStream(new FileOutputStream(o_File)))
		{
			AudioFormat o_AudioFormat = p_LiveShowProjectDescription.m_AudioFormat;
			// This order (int, three UTF strings, float, two ints, two booleans) must match the
			// reads in checkLiveShowProjectDescription exactly.
			o_ObjectOutputStream.writeInt(SOFTWAREVERSION);
			// writeUTF throws UTFDataFormatException, an IOException, for strings over 65535
			// encoded bytes, so a very long remark or statistic makes the save return false.
			o_ObjectOutputStream.writeUTF(p_LiveShowProjectDescription.m_ProjectName);
			o_ObjectOutputStream.writeUTF(p_LiveShowProjectDescription.m_ProjectDescription);
			o_ObjectOutputStream.writeUTF(p_LiveShowProjectDescription.m_ProjectStatistic);
			o_ObjectOutputStream.writeFloat(o_AudioFormat.getSampleRate());
			o_ObjectOutputStream.writeInt(o_AudioFormat.getSampleSizeInBits());
			o_ObjectOutputStream.writeInt(o_AudioFormat.getChannels());
			// Only signed PCM is stored as true. Any other encoding is read back as unsigned PCM,
			// because the reader rebuilds the format from the signed flag.
			o_ObjectOutputStream.writeBoolean(AudioFormat.Encoding.PCM_SIGNED.equals(o_AudioFormat.getEncoding()));
			o_ObjectOutputStream.writeBoolean(o_AudioFormat.isBigEndian());
		}// try
		catch(IOException e)
		{
			System.out.println("Error cannot write project description: " + o_File.getAbsolutePath());
			return false;
		}
		return true;
	}

	/**
	 * Reads the project file p_File into the description.
	 * @return false when the file cannot be read
	 */
	public static boolean checkLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription, File p_File)
	{
		if(p_LiveShowProjectDescription == null || p_File == null) return false;
		// the last-projects list keeps the path without the suffix
		if(p_File.getName().toLowerCase().endsWith(FILESUFFIX) == false) p_File = new File(p_File.getPath() + FILESUFFIX);
		// Missing files return false without an exception and leave the description unchanged.
		if(p_File.exists() == false) return false;
		// The stream must come from an ObjectOutputStream, because the ObjectInputStream
		// constructor first reads that stream's header.
		try(FileInputStream o_FileInputStream = new FileInputStream(p_File); ObjectInputStream o_ObjectInputStream = new ObjectInputStream(o_FileInputStream))
		{
			o_ObjectInputStream.readInt(); // version
			o_ObjectInputStream.readUTF(); // name as saved; the file name counts
			String stringDescription = o_ObjectInputStream.readUTF();
			String stringStatistic = o_ObjectInputStream.readUTF();
			float floatSampleRate = o_ObjectInputStream.readFloat();
			int intBits = o_ObjectInputStream.readInt();
			int intChannels = o_ObjectInputStream.readInt();
			boolean boolSigned = o_ObjectInputStream.readBoolean();
			boolean boolBigEndian = o_ObjectInputStream.readBoolean();
			// The fields are assigned only after every value has been read. A short or corrupt
			// file throws before this point and leaves the description as it was. setFile gets the
			// path with the suffix, so "/shows/Gala" still becomes name "Gala".
			p_LiveShowProjectDescription.setFile(p_File);
			p_LiveShowProjectDescription.m_ProjectDescription = stringDescription;
			p_LiveShowProjectDescription.m_ProjectStatistic = stringStatistic;
			// The frame size and frame rate are derived again by this AudioFormat constructor from
			// sample size, channels and rate.
			p_LiveShowProjectDescription.m_AudioFormat = new AudioFormat(floatSampleRate, intBits, intChannels, boolSigned, boolBigEndian);
		}// try
		catch(Exception e)
		{
			// Catches any Exception, not only IOException, so a truncated file (EOFException) or a
			// bad header counts as unreadable.
			System.out.println("Error cannot read project description: " + p_File.getAbsolutePath());
			return false;
		}
		return true;
	}

	/**
	 * Lets the user choose where to save; on approval name and folder change.
	 * @param p_Export the dialog is for an export (its title says so)
	 * @return true when approved
	 */
	public static boolean showSaveProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription, boolean p_Export)
	{
		if(p_LiveShowProjectDescription == null) return false;
		JFileChooser o_JFileChooser = createFileChooser(p_LiveShowProjectDescription);
		o_JFileChooser.setDialogTitle(p_Export ? "Export" : PROJECT_SAVETITEL);
		// Preselects "<path>/<name>.lsp", so accepting the dialog unchanged keeps the current name
		// and folder.
		o_JFileChooser.setSelectedFile(new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX));
		if(o_JFileChooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return false;
		File o_File = o_JFileChooser.getSelectedFile();
		if(o_File == null) return false;
		// setFile strips ".lsp" in any case. A name typed without the suffix is taken whole as the
		// project name.
		p_LiveShowProjectDescription.setFile(o_File);
		// Fired directly on the change support because setFile itself fires nothing. The status is
		// not changed here.
		p_LiveShowProjectDescription.m_SinglePropertyChangeSupport.firePropertyChange("projectProperties", null, p_LiveShowProjectDescription);
		return true;
	}

	/**
	 * Lets the user choose a project file.
	 * @return the file, null when cancelled
	 */
	public static File showLoadProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription)
	{
		// p_LiveShowProjectDescription may be null: then the chooser opens in its default folder.
		JFileChooser o_JFileChooser = createFileChooser(p_LiveShowProjectDescription);
		if(o_JFileChooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return null;
		return o_JFileChooser.getSelectedFile();
	}

	private static JFileChooser createFileChooser(LiveShowProjectDescription p_LiveShowProjectDescription)
	{
		JFileChooser o_JFileChooser = new JFileChooser();
		// FileNameExtensionFilter wants the extension without the dot, so ".lsp" becomes "lsp".
		o_JFileChooser.setFileFilter(new FileNameExtensionFilter("Project (*" + FILESUFFIX + ")", FILESUFFIX.substring(1)));
		if(p_LiveShowProjectDescription != null) o_JFileChooser.setCurrentDirectory(new File(p_LiveShowProjectDescription.getProjectPath()));
		return o_JFileChooser;
	}
}
