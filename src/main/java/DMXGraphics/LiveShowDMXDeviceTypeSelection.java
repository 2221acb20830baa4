/*
 * Modal dialog that creates a new device from a chosen device type, universe and start address.
 * showDialog closes any dialog still open, records the new one in a static field, and blocks until
 * it is gone. It then returns the device built by OK, or null after Cancel, after close, or when
 * no type could be chosen. nextFreeAddress proposes the start address from the devices already on
 * universe index 0.
 */
package DMXGraphics;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceType;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Dialog to choose the type, universe and start address of a device to put on the stage. Only one
 * is open at a time.
 */
public class LiveShowDMXDeviceTypeSelection extends JDialog
{
	@LiveLanguageString
	public static String TITLE = "Select Device Type";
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
	 * The dialog open now, or null; close disposes it, and showDialog clears it after return only
	 * if it still names the same dialog.
	 */
	private static LiveShowDMXDeviceTypeSelection s_Dialog = null;

	private final JComboBox<DMXDeviceType> m_ComboBox_Type;
	private final JSpinner m_Spinner_Universe;
	private final JSpinner m_Spinner_Address;
	/**
	 * Result of the dialog; it stays null unless OK is pressed with a type chosen.
	 */
	private DMXDevice m_DMXDevice;

	private LiveShowDMXDeviceTypeSelection(Component p_Parent)
	{
		super(SwingUtilities.getWindowAncestor(p_Parent), TITLE, ModalityType.APPLICATION_MODAL);
		m_DMXDevice = null;
		m_ComboBox_Type = new JComboBox<DMXDeviceType>();
		// Types are offered in registry order, and the combo box preselects the first one added.
		for (int intType = 0; intType < DMXDeviceType.getDMXDeviceTypeCount(); intType++)
		{
			m_ComboBox_Type.addItem(DMXDeviceType.getDMXDeviceType(intType));
		}// for
		// The upper bound is at least 1, so the model stays valid when no universe exists.
		m_Spinner_Universe = new JSpinner(new SpinnerNumberModel(1, 1, Math.max(1, DMXUniverse.getDMXUniverseCount()), 1));
		// nextFreeAddress caps its proposal at the channel count, which the model uses as its
		// maximum, so the constructor accepts it.
		m_Spinner_Address = new JSpinner(new SpinnerNumberModel(nextFreeAddress(), 1, DMXUniverse.CHANNELCOUNT, 1));

		JPanel o_Fields = new JPanel(new GridLayout(3, 2, 4, 4));
		o_Fields.add(new JLabel(LABEL_TYPE));
		o_Fields.add(m_ComboBox_Type);
		o_Fields.add(new JLabel(LABEL_UNIVERSE));
		o_Fields.add(m_Spinner_Universe);
		o_Fields.add(new JLabel(LABEL_ADDRESS));
		o_Fields.add(m_Spinner_Address);
		JButton o_Button_OK = new JButton(BUTTON_OK);
		JButton o_Button_Cancel = new JButton(BUTTON_CANCEL);
		o_Button_OK.addActionListener(e -> {
			DMXDeviceType o_DMXDeviceType = (DMXDeviceType) m_ComboBox_Type.getSelectedItem();
			if (o_DMXDeviceType != null)
			{
				// The universe is turned into the 0-based index before the device is built.
				m_DMXDevice = new DMXDevice(o_DMXDeviceType, (Integer) m_Spinner_Universe.getValue() - 1, (Integer) m_Spinner_Address.getValue());
			}
			dispose();
		});
		o_Button_Cancel.addActionListener(e -> dispose());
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
	 * @return the first address of universe 1 after the last patched device
	 */
	private static int nextFreeAddress()
	{
		// Starting at 1, the result is the highest first address after any device on universe
		// index 0; other universes are ignored. Devices at 1 with 6 channels and at 20 with 4 give
		// max(1, 7, 24) = 24.
		int intAddress = 1;
		for (int intDevice = 0; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++)
		{
			DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
			if (o_DMXDevice != null && o_DMXDevice.getUniverse() == 0) intAddress = Math.max(intAddress, o_DMXDevice.getAddress() + o_DMXDevice.getChannelCount());
		}// for
		// The cap makes a universe filled to its end propose its last address.
		return Math.min(intAddress, DMXUniverse.CHANNELCOUNT);
	}

	/**
	 * Lets the user choose and returns the new device (not patched yet), or null.
	 */
	public static DMXDevice showDialog(Component p_Parent)
	{
		close();
		LiveShowDMXDeviceTypeSelection o_Dialog = new LiveShowDMXDeviceTypeSelection(p_Parent);
		s_Dialog = o_Dialog;
		// Blocks until the dialog is disposed, because it is application modal.
		o_Dialog.setVisible(true);
		// Cleared only if the field still names this dialog, since close may already have cleared
		// it.
		if (s_Dialog == o_Dialog) s_Dialog = null;
		return o_Dialog.m_DMXDevice;
	}

	/**
	 * Closes an open dialog without a result.
	 */
	public static void close()
	{
		LiveShowDMXDeviceTypeSelection o_Dialog = s_Dialog;
		s_Dialog = null;
		if (o_Dialog != null) o_Dialog.dispose();
	}

	/**
	 * Same as close; a dialog still waiting in showDialog then returns null.
	 */
	public static void closeProject()
	{
		close();
	}
}
