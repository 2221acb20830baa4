/*
 * Modeless dialog that edits the name and patch of one existing device. A static field holds the
 * open dialog, and showDialog closes that dialog before opening a new one. OK and Cancel both end
 * through close, which clears the field and disposes the dialog. OK first writes the name,
 * universe and start address to the device and then tells the device change listeners.
 */
package DMXGraphics;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Dialog with the settings of one patched device: name, universe and start address. Only one is
 * open at a time.
 */
public class LiveShowDMXDeviceSettings extends JDialog
{
	@LiveLanguageString
	public static String TITLE = "Device Settings";
	@LiveLanguageString
	public static String LABEL_NAME = "Name";
	@LiveLanguageString
	public static String LABEL_TYPE = "Device type";
	@LiveLanguageString
	public static String LABEL_UNIVERSE = "Universe";
	@LiveLanguageString
	public static String LABEL_ADDRESS = "Start address";
	@LiveLanguageString
	public static String BUTTON_OK = "OK";
	@LiveLanguageString
	public static String BUTTON_CANCEL = "Cancel";

	/**
	 * The dialog open now, or null; showDialog, close and closeProject all go through it.
	 */
	private static LiveShowDMXDeviceSettings s_Dialog = null;

	private final DMXDevice m_DMXDevice;
	private final JTextField m_TextField_Name;
	private final JSpinner m_Spinner_Universe;
	private final JSpinner m_Spinner_Address;

	private LiveShowDMXDeviceSettings(Component p_Parent, DMXDevice p_DMXDevice)
	{
		// No modality type is given, so the dialog is modeless and showDialog returns at once.
		super(SwingUtilities.getWindowAncestor(p_Parent), TITLE + " " + p_DMXDevice.getName());
		m_DMXDevice = p_DMXDevice;
		m_TextField_Name = new JTextField(p_DMXDevice.getName(), 16);
		// Universes are shown from 1, while the device stores them from 0. The upper bound is the
		// larger of the device's own universe and the universe count, so the model accepts the
		// current value: a device on universe index 3 with two universes gets a range of 1 to 4.
		m_Spinner_Universe = new JSpinner(new SpinnerNumberModel(p_DMXDevice.getUniverse() + 1, 1, Math.max(p_DMXDevice.getUniverse() + 1, DMXUniverse.getDMXUniverseCount()), 1));
		// The address is shown as the device stores it, bounded by 1 and the channel count of a
		// universe; a stored address outside that range makes the model constructor throw.
		m_Spinner_Address = new JSpinner(new SpinnerNumberModel(p_DMXDevice.getAddress(), 1, DMXUniverse.CHANNELCOUNT, 1));

		JPanel o_Fields = new JPanel(new GridLayout(4, 2, 4, 4));
		o_Fields.add(new JLabel(LABEL_NAME));
		o_Fields.add(m_TextField_Name);
		o_Fields.add(new JLabel(LABEL_TYPE));
		// The type is shown only as text and cannot be changed here.
		o_Fields.add(new JLabel(String.valueOf(p_DMXDevice.getDMXDeviceType())));
		o_Fields.add(new JLabel(LABEL_UNIVERSE));
		o_Fields.add(m_Spinner_Universe);
		o_Fields.add(new JLabel(LABEL_ADDRESS));
		o_Fields.add(m_Spinner_Address);
		JButton o_Button_OK = new JButton(BUTTON_OK);
		JButton o_Button_Cancel = new JButton(BUTTON_CANCEL);
		o_Button_OK.addActionListener(e -> {
			m_DMXDevice.setName(m_TextField_Name.getText());
			// The universe is turned back into the 0-based index before the device is patched.
			m_DMXDevice.setPatch((Integer) m_Spinner_Universe.getValue() - 1, (Integer) m_Spinner_Address.getValue());
			DMXDevice.notifyChangeListeners();
			close();
		});
		o_Button_Cancel.addActionListener(e -> close());
		JPanel o_Buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		o_Buttons.add(o_Button_OK);
		o_Buttons.add(o_Button_Cancel);
		getContentPane().add(o_Fields, BorderLayout.CENTER);
		getContentPane().add(o_Buttons, BorderLayout.SOUTH);
		if (LiveShowDMXSystem.getHelpFocusListener() != null) addWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener());
		pack();
		setLocationRelativeTo(p_Parent);
	}

	/**
	 * Opens the settings of p_DMXDevice; an open settings dialog is closed first.
	 */
	public static void showDialog(Component p_Parent, DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null) return;
		close();
		s_Dialog = new LiveShowDMXDeviceSettings(p_Parent, p_DMXDevice);
		s_Dialog.setVisible(true);
	}

	public static void close()
	{
		// The field is cleared before dispose, so anything running during dispose already sees no
		// open dialog.
		LiveShowDMXDeviceSettings o_Dialog = s_Dialog;
		s_Dialog = null;
		if (o_Dialog != null) o_Dialog.dispose();
	}

	/**
	 * Closing a project only needs the open dialog gone, without applying its fields.
	 */
	public static void closeProject()
	{
		close();
	}
}
