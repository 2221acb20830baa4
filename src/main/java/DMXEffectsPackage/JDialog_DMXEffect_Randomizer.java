/*
 * Modal dialog that edits one randomizer effect in place. The constructor copies the effect's
 * name, lowest and highest value, step time and device IDs into the fields, and it preselects the
 * matching devices. OK writes every field back through the effect's setters and then notifies the
 * effect change listeners. showDialog blocks until the dialog is gone and reports whether OK was
 * pressed, so the effect is only changed when the user confirms.
 */
package DMXEffectsPackage;

import DMXDevicePackage.DMXDevice;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Dialog editing a randomizer effect: its name, the value range, the step time and the devices it
 * lights.
 */
public class JDialog_DMXEffect_Randomizer extends JDialog
{
	@LiveLanguageString
	public static String TITLE = "Randomizer";
	@LiveLanguageString
	public static String LABEL_NAME = "Name";
	@LiveLanguageString
	public static String LABEL_MIN = "Lowest value (0..255)";
	@LiveLanguageString
	public static String LABEL_MAX = "Highest value (0..255)";
	@LiveLanguageString
	public static String LABEL_STEP = "Step (ms)";
	@LiveLanguageString
	public static String LABEL_DEVICES = "Devices";
	@LiveLanguageString
	public static String BUTTON_OK = "OK";
	@LiveLanguageString
	public static String BUTTON_CANCEL = "Cancel";

	/**
	 * The effect being edited; the OK button changes it directly through its setters.
	 */
	private final DMXEffect m_DMXEffect;
	private final JTextField m_TextField_Name;
	private final JSpinner m_Spinner_Min;
	private final JSpinner m_Spinner_Max;
	private final JSpinner m_Spinner_Step;
	private final JList<DMXDevice> m_List_Devices;
	/**
	 * Set only by the OK button; Cancel or closing the window leaves it false, and showDialog
	 * returns it.
	 */
	private boolean m_OK;

	public JDialog_DMXEffect_Randomizer(Component p_Parent, DMXEffect p_DMXEffect)
	{
		super(SwingUtilities.getWindowAncestor(p_Parent), TITLE, ModalityType.APPLICATION_MODAL);
		m_DMXEffect = p_DMXEffect;
		m_OK = false;
		m_TextField_Name = new JTextField(p_DMXEffect.getName(), 16);
		// SpinnerNumberModel throws IllegalArgumentException for a start value outside its bounds,
		// so the effect's values must lie in 0..255 and its step in 10..60000 ms; the step spinner
		// moves 10 ms at a time.
		m_Spinner_Min = new JSpinner(new SpinnerNumberModel(p_DMXEffect.getValueMin(), 0, 255, 1));
		m_Spinner_Max = new JSpinner(new SpinnerNumberModel(p_DMXEffect.getValueMax(), 0, 255, 1));
		m_Spinner_Step = new JSpinner(new SpinnerNumberModel(p_DMXEffect.getStepMilliseconds(), 10, 60000, 10));
		DefaultListModel<DMXDevice> o_ListModel = new DefaultListModel<DMXDevice>();
		ArrayList<String> o_DeviceIDs = p_DMXEffect.getDeviceIDs();
		// Every device in the registry is listed, in registry order, not only the devices of the
		// effect.
		for (int intDevice = 0; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++)
		{
			o_ListModel.addElement(DMXDevice.getDMXDevice(intDevice));
		}// for
		m_List_Devices = new JList<DMXDevice>(o_ListModel);
		// Selection is by device ID: a listed device whose ID is in the effect's ID list is
		// selected. IDs with no device in the registry get no entry, so they are not in the list
		// OK stores.
		for (int intDevice = 0; intDevice < o_ListModel.size(); intDevice++)
		{
			if (o_DeviceIDs.contains(o_ListModel.get(intDevice).getID())) m_List_Devices.addSelectionInterval(intDevice, intDevice);
		}// for

		JPanel o_Fields = new JPanel(new GridLayout(4, 2, 4, 4));
		o_Fields.add(new JLabel(LABEL_NAME));
		o_Fields.add(m_TextField_Name);
		o_Fields.add(new JLabel(LABEL_MIN));
		o_Fields.add(m_Spinner_Min);
		o_Fields.add(new JLabel(LABEL_MAX));
		o_Fields.add(m_Spinner_Max);
		o_Fields.add(new JLabel(LABEL_STEP));
		o_Fields.add(m_Spinner_Step);
		JPanel o_Devices = new JPanel(new BorderLayout());
		o_Devices.add(new JLabel(LABEL_DEVICES), BorderLayout.NORTH);
		o_Devices.add(new JScrollPane(m_List_Devices), BorderLayout.CENTER);
		JButton o_Button_OK = new JButton(BUTTON_OK);
		JButton o_Button_Cancel = new JButton(BUTTON_CANCEL);
		o_Button_OK.addActionListener(e -> {
			m_DMXEffect.setName(m_TextField_Name.getText());
			// The values are cast to Integer because each model was built from int values.
			m_DMXEffect.setParams((Integer) m_Spinner_Min.getValue(), (Integer) m_Spinner_Max.getValue(), (Integer) m_Spinner_Step.getValue());
			m_DMXEffect.setDMXDevices(new ArrayList<DMXDevice>(m_List_Devices.getSelectedValuesList()));
			m_OK = true;
			// Listeners are told only after name, parameters and devices are all set, so they see
			// the complete new state; dispose then lets showDialog return.
			DMXEffect.notifyChangeListeners();
			dispose();
		});
		o_Button_Cancel.addActionListener(e -> dispose());
		JPanel o_Buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		o_Buttons.add(o_Button_OK);
		o_Buttons.add(o_Button_Cancel);
		getContentPane().add(o_Fields, BorderLayout.NORTH);
		getContentPane().add(o_Devices, BorderLayout.CENTER);
		getContentPane().add(o_Buttons, BorderLayout.SOUTH);
		if (LiveShowDMXSystem.getHelpFocusListener() != null) addWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener());
		setSize(380, 400);
		setLocationRelativeTo(p_Parent);
	}

	/**
	 * Edits p_DMXEffect and waits until the dialog is closed.
	 * @return true if the user took the changes
	 */
	public static boolean showDialog(Component p_Parent, DMXEffect p_DMXEffect)
	{
		// A null effect returns false without opening a dialog.
		if (p_DMXEffect == null) return false;
		JDialog_DMXEffect_Randomizer o_Dialog = new JDialog_DMXEffect_Randomizer(p_Parent, p_DMXEffect);
		// The dialog is application modal, so this call blocks until OK or Cancel disposes it or
		// the user closes the window.
		o_Dialog.setVisible(true);
		return o_Dialog.m_OK;
	}
}
