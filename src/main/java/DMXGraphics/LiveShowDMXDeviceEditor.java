/*
 * Swing panel for editing the device type registry. A single-selection list mirrors the registry,
 * and choosing an entry copies its name and channel functions into a text field and a text area,
 * one function per line. Save turns the text back into a type, edits the selected type or adds a
 * new one, writes all types and reloads the list. New clears the selection so the next save adds a
 * type, Delete removes the selected type and saves, and GDTF import reloads the list afterwards.
 * As an InternalFrameListener the panel reloads the list when its frame opens or is activated,
 * keeping the text already typed.
 */
package DMXGraphics;

import DMXDeviceEditorPackage.JDialog_GDTFImport;

import DMXDevicePackage.DMXDeviceType;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Editor of the device types: the list of types, and for the chosen one its name and its channel
 * functions, one per line in address order. Saving keeps the types in the device type path. It
 * listens to its frame and reloads the list whenever the frame is opened or activated.
 */
public class LiveShowDMXDeviceEditor extends JPanel implements InternalFrameListener
{
	@LiveLanguageString
	public static String LABEL_NAME = "Name";
	@LiveLanguageString
	public static String LABEL_CHANNELS = "Channels (one function a line)";
	@LiveLanguageString
	public static String BUTTON_NEW = "New";
	@LiveLanguageString
	public static String BUTTON_SAVE = "Save";
	@LiveLanguageString
	public static String BUTTON_DELETE = "Delete";
	@LiveLanguageString
	public static String BUTTON_GDTFIMPORT = "GDTF Import";
	@LiveLanguageString
	public static String NEWTYPE_NAME = "New device type";
	@LiveLanguageString
	public static String SAVEERROR = "The device types could not be saved.";

	/**
	 * Holds the registry's types in registry order; refreshList rebuilds it from scratch.
	 */
	private final DefaultListModel<DMXDeviceType> m_ListModel;
	private final JList<DMXDeviceType> m_List_Types;
	private final JTextField m_TextField_Name;
	private final JTextArea m_TextArea_Channels;

	public LiveShowDMXDeviceEditor()
	{
		super(new BorderLayout());
		m_ListModel = new DefaultListModel<DMXDeviceType>();
		m_List_Types = new JList<DMXDeviceType>(m_ListModel);
		m_List_Types.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Adjusting events are skipped so the fields are filled once per selection change. A
		// cleared selection leaves the fields as they are, because showDeviceType ignores null.
		m_List_Types.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) showDeviceType(m_List_Types.getSelectedValue());
		});
		m_TextField_Name = new JTextField(20);
		m_TextArea_Channels = new JTextArea(12, 20);

		JPanel o_Name = new JPanel(new BorderLayout(4, 4));
		o_Name.add(new JLabel(LABEL_NAME), BorderLayout.WEST);
		o_Name.add(m_TextField_Name, BorderLayout.CENTER);
		JPanel o_Type = new JPanel(new BorderLayout(4, 4));
		o_Type.add(o_Name, BorderLayout.NORTH);
		JPanel o_Channels = new JPanel(new BorderLayout());
		o_Channels.add(new JLabel(LABEL_CHANNELS), BorderLayout.NORTH);
		o_Channels.add(new JScrollPane(m_TextArea_Channels), BorderLayout.CENTER);
		o_Type.add(o_Channels, BorderLayout.CENTER);

		JSplitPane o_JSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(m_List_Types), o_Type);
		o_JSplitPane.setDividerLocation(200);
		add(o_JSplitPane, BorderLayout.CENTER);

		JButton o_Button_New = new JButton(BUTTON_NEW);
		JButton o_Button_Save = new JButton(BUTTON_SAVE);
		JButton o_Button_Delete = new JButton(BUTTON_DELETE);
		JButton o_Button_GDTFImport = new JButton(BUTTON_GDTFIMPORT);
		JPanel o_Buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		o_Buttons.add(o_Button_New);
		o_Buttons.add(o_Button_Save);
		o_Buttons.add(o_Button_Delete);
		o_Buttons.add(o_Button_GDTFImport);
		add(o_Buttons, BorderLayout.SOUTH);
		setPreferredSize(new Dimension(560, 380));

		// Clearing the selection makes the next Save add a new type instead of overwriting the one
		// chosen before. The fields start with the new-type name and a single Dimmer channel.
		o_Button_New.addActionListener(e -> {
			m_List_Types.clearSelection();
			m_TextField_Name.setText(NEWTYPE_NAME);
			m_TextArea_Channels.setText("Dimmer");
		});
		o_Button_Save.addActionListener(e -> saveDeviceType());
		o_Button_Delete.addActionListener(e -> {
			DMXDeviceType o_DMXDeviceType = m_List_Types.getSelectedValue();
			if (o_DMXDeviceType == null) return;
			// Types are written only when the registry reports a removal; the list is reloaded
			// either way.
			if (DMXDeviceType.removeDMXDeviceType(o_DMXDeviceType)) DMXDeviceType.saveDMXDeviceTypes();
			refreshList();
		});
		o_Button_GDTFImport.addActionListener(e -> {
			// The list is rebuilt after the import dialog returns, so it shows the registry as it
			// is then.
			JDialog_GDTFImport.showDialog(this);
			refreshList();
		});
		refreshList();
	}

	public void refreshList()
	{
		// The selection and the typed text are kept first. Clearing the model drops the selection,
		// and reselecting fires showDeviceType, which would replace unsaved edits with the stored
		// type.
		DMXDeviceType o_DMXDeviceType_Selected = m_List_Types.getSelectedValue();
		String stringName = m_TextField_Name.getText();
		String stringChannels = m_TextArea_Channels.getText();
		m_ListModel.clear();
		for (int intType = 0; intType < DMXDeviceType.getDMXDeviceTypeCount(); intType++)
		{
			m_ListModel.addElement(DMXDeviceType.getDMXDeviceType(intType));
		}// for
		// setSelectedValue matches with equals. If the old type is no longer in the list, the
		// selection stays empty, but the typed text is still put back.
		if (o_DMXDeviceType_Selected != null)
		{
			m_List_Types.setSelectedValue(o_DMXDeviceType_Selected, true);
			m_TextField_Name.setText(stringName);
			m_TextArea_Channels.setText(stringChannels);
		}
	}

	/**
	 * Functions are written in channel order with a newline after each. A type with Dimmer and Pan
	 * shows as two lines followed by an empty one, which saveDeviceType skips.
	 */
	private void showDeviceType(DMXDeviceType p_DMXDeviceType)
	{
		if (p_DMXDeviceType == null) return;
		m_TextField_Name.setText(p_DMXDeviceType.getName());
		StringBuilder stringBuilder = new StringBuilder();
		for (int intChannel = 0; intChannel < p_DMXDeviceType.getChannelCount(); intChannel++)
		{
			stringBuilder.append(p_DMXDeviceType.getChannelFunction(intChannel));
			stringBuilder.append('\n');
		}// for
		m_TextArea_Channels.setText(stringBuilder.toString());
	}

	/**
	 * The name and channels shown become a type (of that name) and all types are saved.
	 */
	private void saveDeviceType()
	{
		// An empty or blank name saves nothing.
		String stringName = m_TextField_Name.getText().trim();
		if (stringName.length() == 0) return;
		ArrayList<String> o_Functions = new ArrayList<String>();
		// Lines are trimmed and blank ones are dropped: the text "Dimmer", an empty line and " Pan
		// " gives the two functions Dimmer and Pan. Trimming also removes a carriage return at a
		// line end.
		String[] stringLines = m_TextArea_Channels.getText().split("\n");
		for (int intLine = 0; intLine < stringLines.length; intLine++)
		{
			if (stringLines[intLine].trim().length() > 0) o_Functions.add(stringLines[intLine].trim());
		}// for
		// A type needs at least one channel function; otherwise nothing is changed or saved.
		if (o_Functions.size() == 0) return;
		DMXDeviceType o_DMXDeviceType = m_List_Types.getSelectedValue();
		// The selected type is edited in place unless nothing is selected or it is the registry's
		// first type. In those cases a new type is built and added, so the first type is never
		// changed from here.
		if (o_DMXDeviceType != null && o_DMXDeviceType != DMXDeviceType.getDMXDeviceType(0))
		{
			o_DMXDeviceType.setName(stringName);
			o_DMXDeviceType.setChannelFunctions(o_Functions);
		}
		else
		{
			o_DMXDeviceType = new DMXDeviceType(stringName);
			o_DMXDeviceType.setChannelFunctions(o_Functions);
			// The type returned by the registry is the one selected after the reload.
			o_DMXDeviceType = DMXDeviceType.addDMXDeviceType(o_DMXDeviceType);
		}
		// A failed write is reported, but the setters or the add have already run, so the registry
		// in memory keeps the change and the list is reloaded anyway.
		if (!DMXDeviceType.saveDMXDeviceTypes()) JOptionPane.showMessageDialog(this, SAVEERROR, BUTTON_SAVE, JOptionPane.ERROR_MESSAGE);
		refreshList();
		// This runs after refreshList, so the saved type is the one selected, also when a new type
		// was added.
		m_List_Types.setSelectedValue(o_DMXDeviceType, true);
	}

	// <editor-fold defaultstate="collapsed" desc="InternalFrameListener">
	@Override
	public void internalFrameOpened(InternalFrameEvent p_InternalFrameEvent)
	{
		// Opening and activating the frame both reload the list, so types changed elsewhere
		// appear; the other frame events need no action.
		refreshList();
	}

	@Override
	public void internalFrameActivated(InternalFrameEvent p_InternalFrameEvent)
	{
		refreshList();
	}

	@Override
	public void internalFrameClosing(InternalFrameEvent p_InternalFrameEvent)
	{
	}

	@Override
	public void internalFrameClosed(InternalFrameEvent p_InternalFrameEvent)
	{
	}

	@Override
	public void internalFrameIconified(InternalFrameEvent p_InternalFrameEvent)
	{
	}

	@Override
	public void internalFrameDeiconified(InternalFrameEvent p_InternalFrameEvent)
	{
	}

	@Override
	public void internalFrameDeactivated(InternalFrameEvent p_InternalFrameEvent)
	{
	}
	// </editor-fold>
}
