/*
 * Lets the user pick a .gdtf file, turns it into device types with readGDTF, shows them all
 * preselected in a list, and on Import adds the selected ones to the device type list and saves
 * it. chooseFile fills the list model that the Import handler reads, and the Import handler stores
 * how many types were taken in m_ImportedCount, which showDialog returns once the modal dialog has
 * closed. readGDTF is static and uses no dialog state, so it can be called without opening the
 * dialog.
 */
package DMXDeviceEditorPackage;

import DMXDevicePackage.DMXDeviceType;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Dialog importing device types from a GDTF file (a zip holding description.xml). Each DMX mode of
 * the fixture type becomes a device type "fixture - mode" whose channels are the attributes of
 * its DMX channels in address order (a 16 bit channel gives a coarse and a "fine" channel).
 */
public class JDialog_GDTFImport extends JDialog
{
	@LiveLanguageString
	public static String TITLE = "GDTF Import";
	@LiveLanguageString
	public static String BUTTON_FILE = "File...";
	@LiveLanguageString
	public static String BUTTON_IMPORT = "Import";
	@LiveLanguageString
	public static String BUTTON_CANCEL = "Cancel";
	@LiveLanguageString
	public static String FILTER_NAME = "GDTF files";
	@LiveLanguageString
	public static String NOFILE = "No file chosen";

	private final DefaultListModel<DMXDeviceType> m_ListModel;
	private final JList<DMXDeviceType> m_List_Types;
	private final JLabel m_Label_File;
	/**
	 * Stays 0 unless Import is pressed; Cancel or closing the window leaves it at 0, and that is
	 * what showDialog returns.
	 */
	private int m_ImportedCount;

	public JDialog_GDTFImport(Component p_Parent)
	{
		// Application modal, so setVisible in showDialog blocks until a button calls dispose or
		// the window is closed.
		super(SwingUtilities.getWindowAncestor(p_Parent), TITLE, ModalityType.APPLICATION_MODAL);
		m_ImportedCount = 0;
		m_ListModel = new DefaultListModel<DMXDeviceType>();
		m_List_Types = new JList<DMXDeviceType>(m_ListModel);
		m_Label_File = new JLabel(NOFILE);
		JButton o_Button_File = new JButton(BUTTON_FILE);
		JButton o_Button_Import = new JButton(BUTTON_IMPORT);
		JButton o_Button_Cancel = new JButton(BUTTON_CANCEL);
		o_Button_File.addActionListener(e -> chooseFile());
		o_Button_Import.addActionListener(e -> {
			java.util.List<DMXDeviceType> o_Selected = m_List_Types.getSelectedValuesList();
			for (int intType = 0; intType < o_Selected.size(); intType++)
			{
				// Selected types are added in list order.
				DMXDeviceType.addDMXDeviceType(o_Selected.get(intType));
			}// for
			// Saves once after all additions, and not at all when nothing was selected.
			if (o_Selected.size() > 0) DMXDeviceType.saveDMXDeviceTypes();
			// Counts the selected types, whatever addDMXDeviceType does with each of them.
			m_ImportedCount = o_Selected.size();
			dispose();
		});
		o_Button_Cancel.addActionListener(e -> dispose());
		JPanel o_File = new JPanel(new FlowLayout(FlowLayout.LEFT));
		o_File.add(o_Button_File);
		o_File.add(m_Label_File);
		JPanel o_Buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		o_Buttons.add(o_Button_Import);
		o_Buttons.add(o_Button_Cancel);
		getContentPane().add(o_File, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(m_List_Types), BorderLayout.CENTER);
		getContentPane().add(o_Buttons, BorderLayout.SOUTH);
		if (LiveShowDMXSystem.getHelpFocusListener() != null) addWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener());
		setSize(420, 300);
		setLocationRelativeTo(p_Parent);
	}

	/**
	 * Opens the dialog and waits until it is closed.
	 * @return the number of device types imported
	 */
	public static int showDialog(Component p_Parent)
	{
		JDialog_GDTFImport o_JDialog_GDTFImport = new JDialog_GDTFImport(p_Parent);
		o_JDialog_GDTFImport.setVisible(true);
		// Read only after setVisible has returned, so the dialog is already disposed.
		return o_JDialog_GDTFImport.m_ImportedCount;
	}

	private void chooseFile()
	{
		JFileChooser o_JFileChooser = new JFileChooser(new File(LiveShowDMXSystem.getPathDeviceTypes()));
		o_JFileChooser.setFileFilter(new FileNameExtensionFilter(FILTER_NAME, "gdtf"));
		if (o_JFileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		File o_File = o_JFileChooser.getSelectedFile();
		m_Label_File.setText(o_File.getName());
		// The previous file's types are dropped before reading, so a file that cannot be read
		// leaves the list empty instead of showing the old types.
		m_ListModel.clear();
		ArrayList<DMXDeviceType> o_DMXDeviceTypes = readGDTF(o_File);
		// The null check in the loop condition covers readGDTF failing.
		for (int intType = 0; o_DMXDeviceTypes != null && intType < o_DMXDeviceTypes.size(); intType++)
		{
			m_ListModel.addElement(o_DMXDeviceTypes.get(intType));
		}// for
		// Selects every entry, so pressing Import straight away imports every mode.
		if (m_ListModel.size() > 0) m_List_Types.setSelectionInterval(0, m_ListModel.size() - 1);
	}

	/**
	 * @return one device type per DMX mode of the GDTF file, null if it cannot be read
	 */
	public static ArrayList<DMXDeviceType> readGDTF(File p_File)
	{
		if (p_File == null || !p_File.isFile()) return null;
		ArrayList<DMXDeviceType> o_DMXDeviceTypes = new ArrayList<DMXDeviceType>();
		// try-with-resources closes the zip on the early returns inside it as well.
		try (ZipFile o_ZipFile = new ZipFile(p_File))
		{
			ZipEntry o_ZipEntry = o_ZipFile.getEntry("description.xml");
			if (o_ZipEntry == null) return null;
			Document o_Document;
			try (InputStream o_InputStream = o_ZipFile.getInputStream(o_ZipEntry))
			{
				DocumentBuilderFactory o_DocumentBuilderFactory = DocumentBuilderFactory.newInstance();
				// Makes the parser reject any document with a DOCTYPE declaration; parsing such a
				// file throws, and the catch returns null.
				o_DocumentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				o_Document = o_DocumentBuilderFactory.newDocumentBuilder().parse(o_InputStream);
			}
			NodeList o_FixtureTypes = o_Document.getElementsByTagName("FixtureType");
			if (o_FixtureTypes.getLength() == 0) return null;
			// Only the first FixtureType element is read.
			Element o_FixtureType = (Element) o_FixtureTypes.item(0);
			String stringFixtureName = o_FixtureType.getAttribute("Name");
			// getElementsByTagName searches all descendants, not only direct children; the same
			// holds for the DMXChannel and LogicalChannel lookups.
			NodeList o_DMXModes = o_FixtureType.getElementsByTagName("DMXMode");
			for (int intMode = 0; intMode < o_DMXModes.getLength(); intMode++)
			{
				Element o_DMXMode = (Element) o_DMXModes.item(intMode);
				// address -> function, so the channels come out in address order
				TreeMap<Integer, String> o_Functions = new TreeMap<Integer, String>();
				NodeList o_DMXChannels = o_DMXMode.getElementsByTagName("DMXChannel");
				for (int intChannel = 0; intChannel < o_DMXChannels.getLength(); intChannel++)
				{
					Element o_DMXChannel = (Element) o_DMXChannels.item(intChannel);
					String stringOffset = o_DMXChannel.getAttribute("Offset").trim();
					// Channels with an empty Offset or None have no address, so they are skipped
					// and take no slot.
					if (stringOffset.length() == 0 || stringOffset.equalsIgnoreCase("None")) continue;
					String stringFunction = "";
					NodeList o_LogicalChannels = o_DMXChannel.getElementsByTagName("LogicalChannel");
					// The first LogicalChannel's Attribute names the function; when it is missing
					// or empty, the DMXChannel's own Name is used.
					if (o_LogicalChannels.getLength() > 0) stringFunction = ((Element) o_LogicalChannels.item(0)).getAttribute("Attribute");
					if (stringFunction.length() == 0) stringFunction = o_DMXChannel.getAttribute("Name");
					// Offset lists one address per byte, coarse first: for Offset "1,2" with
					// attribute Dimmer the map gets 1 -> Dimmer and 2 -> Dimmer fine.
					String[] stringOffsets = stringOffset.split(",");
					for (int intOffset = 0; intOffset < stringOffsets.length; intOffset++)
					{
						// A part that is not a number throws NumberFormatException, which fails
						// the whole file through the catch. A repeated address replaces the
						// earlier function, and gaps between addresses close up because only the
						// map's values are kept.
						int intAddress = Integer.parseInt(stringOffsets[intOffset].trim());
						o_Functions.put(intAddress, (intOffset == 0) ? stringFunction : stringFunction + " fine");
					}// for
				}// for
				// A mode with no addressed channel gives no device type.
				if (o_Functions.size() == 0) continue;
				// Fixture Spot with mode Basic gives the name "Spot - Basic".
				DMXDeviceType o_DMXDeviceType = new DMXDeviceType(stringFixtureName + " - " + o_DMXMode.getAttribute("Name"));
				o_DMXDeviceType.setChannelFunctions(new ArrayList<String>(o_Functions.values()));
				o_DMXDeviceTypes.add(o_DMXDeviceType);
			}// for
		}// try
		catch (Exception e)
		{
			// Any failure in the zip, the XML, a cast or a number also drops the types of modes
			// already read.
			return null;
		}
		return o_DMXDeviceTypes;
	}
}
