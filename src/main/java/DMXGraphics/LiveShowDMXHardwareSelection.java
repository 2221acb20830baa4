/*
 * Modal dialog that sets which interface one universe sends through. The list holds every
 * interface in the hardware registry, with the universe's current one selected. OK assigns the
 * selected interface to the universe, and both buttons end through close, which clears the static
 * field of the open dialog and disposes it.
 */
package DMXGraphics;

import DMX512.DMXUniverse;

import DMXHardwarePackage.DMXHardware;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Dialog to choose the interface a universe is sent through. Only one is open at a time.
 */
public class LiveShowDMXHardwareSelection extends JDialog
{
	@LiveLanguageString
	public static String TITLE = "Select DMX Interface";
	@LiveLanguageString
	public static String BUTTON_OK = "OK";
	@LiveLanguageString
	public static String BUTTON_CANCEL = "Cancel";

	/**
	 * The dialog open now, or null; showDialog replaces it and close clears it.
	 */
	private static LiveShowDMXHardwareSelection s_Dialog = null;

	private final JList<DMXHardware> m_List_Hardware;

	private LiveShowDMXHardwareSelection(Component p_Parent, final DMXUniverse p_DMXUniverse)
	{
		super(SwingUtilities.getWindowAncestor(p_Parent), TITLE + " - " + p_DMXUniverse.getName(), ModalityType.APPLICATION_MODAL);
		DefaultListModel<DMXHardware> o_ListModel = new DefaultListModel<DMXHardware>();
		for (int intHardware = 0; intHardware < DMXHardware.getDMXHardwareCount(); intHardware++)
		{
			o_ListModel.addElement(DMXHardware.getDMXHardware(intHardware));
		}// for
		m_List_Hardware = new JList<DMXHardware>(o_ListModel);
		// Preselects the current interface; if it is null or not listed, no entry is selected.
		m_List_Hardware.setSelectedValue(p_DMXUniverse.getDMXHardware(), true);
		JButton o_Button_OK = new JButton(BUTTON_OK);
		JButton o_Button_Cancel = new JButton(BUTTON_CANCEL);
		o_Button_OK.addActionListener(e -> {
			// Without a selection, OK leaves the universe's interface as it is.
			if (m_List_Hardware.getSelectedValue() != null) p_DMXUniverse.setDMXHardware(m_List_Hardware.getSelectedValue());
			close();
		});
		o_Button_Cancel.addActionListener(e -> close());
		JPanel o_Buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		o_Buttons.add(o_Button_OK);
		o_Buttons.add(o_Button_Cancel);
		getContentPane().add(new JScrollPane(m_List_Hardware), BorderLayout.CENTER);
		getContentPane().add(o_Buttons, BorderLayout.SOUTH);
		if (LiveShowDMXSystem.getHelpFocusListener() != null) addWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener());
		setSize(320, 200);
		setLocationRelativeTo(p_Parent);
	}

	/**
	 * Lets the user choose the interface of p_DMXUniverse.
	 */
	public static void showDialog(Component p_Parent, DMXUniverse p_DMXUniverse)
	{
		if (p_DMXUniverse == null) return;
		close();
		LiveShowDMXHardwareSelection o_Dialog = new LiveShowDMXHardwareSelection(p_Parent, p_DMXUniverse);
		s_Dialog = o_Dialog;
		// The dialog is application modal, so this call blocks until close disposes it or the
		// window is closed.
		o_Dialog.setVisible(true);
	}

	public static void close()
	{
		LiveShowDMXHardwareSelection o_Dialog = s_Dialog;
		s_Dialog = null;
		if (o_Dialog != null) o_Dialog.dispose();
	}

	/**
	 * Closing a project only disposes an open dialog and changes nothing on its universe.
	 */
	public static void closeProject()
	{
		close();
	}
}
