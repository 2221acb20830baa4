/*
 * Shows the device groups held in DMXDeviceGroup's static store as a single-selection list with
 * three buttons. New builds a group from the devices currently selected in the stage view after
 * asking for a name. Delete removes the chosen group, and Select selects its devices on the stage.
 * None of the buttons refreshes the list itself: the list is rebuilt from the store only here
 * during construction and whenever DMXDeviceGroup notifies this frame as a change listener.
 */
package CylaVo;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceGroup;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The list of the device groups, saved with the project. A group is made from the devices
 * selected on the stage; choosing a group selects its devices on the stage.
 */
public class LiveShowInternalFrame_DMXDeviceGroupView extends JInternalFrame implements ChangeListener
{
	@LiveLanguageString
	public static String TITLE = "DMX DeviceGroups";
	@LiveLanguageString
	public static String BUTTON_NEW = "New from stage selection";
	@LiveLanguageString
	public static String BUTTON_DELETE = "Delete";
	@LiveLanguageString
	public static String BUTTON_SELECT = "Select on stage";
	@LiveLanguageString
	public static String NEWGROUP_NAME = "Group";

	private DefaultListModel<DMXDeviceGroup> m_ListModel;
	private JList<DMXDeviceGroup> m_List_Groups;

	public LiveShowInternalFrame_DMXDeviceGroupView()
	{
		initComponents();
		// From here on, each change that DMXDeviceGroup reports to its listeners rebuilds the list
		// through stateChanged.
		DMXDeviceGroup.addChangeListener(this);
	}

	private void initComponents()
	{
		setClosable(true);
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle(TITLE);
		java.net.URL o_URL = getClass().getResource("/IconsPackage/DeviceGroupView.png");
		if (o_URL != null)
		{
			setFrameIcon(new ImageIcon(o_URL));
		}
		m_ListModel = new DefaultListModel<DMXDeviceGroup>();
		m_List_Groups = new JList<DMXDeviceGroup>(m_ListModel);
		m_List_Groups.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JButton o_Button_New = new JButton(BUTTON_NEW);
		JButton o_Button_Delete = new JButton(BUTTON_DELETE);
		JButton o_Button_Select = new JButton(BUTTON_SELECT);
		o_Button_New.addActionListener(e -> {
			ArrayList<DMXDevice> o_DMXDevices = LiveShowDMXSystem.getLiveShowDMXStageView().getSelectedDMXDevices();
			// An empty stage selection ends the action before the name prompt, so this button
			// never creates an empty group.
			if (o_DMXDevices.size() == 0) return;
			// The suggested name counts the existing groups. With 2 groups the prompt offers
			// "Group 3". If groups Group 1 and Group 2 exist and Group 1 is deleted, the count is
			// 1 and Group 2 is offered again.
			String stringName = JOptionPane.showInputDialog(this, TITLE, NEWGROUP_NAME + " " + (DMXDeviceGroup.getDMXDeviceGroupCount() + 1));
			// Cancel returns null, and a blank name is rejected. Otherwise the trimmed name is
			// used.
			if (stringName == null || stringName.trim().length() == 0) return;
			DMXDeviceGroup o_DMXDeviceGroup = new DMXDeviceGroup(stringName.trim());
			for (int intDevice = 0; intDevice < o_DMXDevices.size(); intDevice++) o_DMXDeviceGroup.addDMXDevice(o_DMXDevices.get(intDevice));
			// The group joins the store only after all selected devices are in it, so anything
			// notified of the addition sees the group complete.
			DMXDeviceGroup.addDMXDeviceGroup(o_DMXDeviceGroup);
		});
		o_Button_Delete.addActionListener(e -> {
			if (m_List_Groups.getSelectedValue() != null) DMXDeviceGroup.removeDMXDeviceGroup(m_List_Groups.getSelectedValue());
		});
		o_Button_Select.addActionListener(e -> {
			DMXDeviceGroup o_DMXDeviceGroup = m_List_Groups.getSelectedValue();
			// The stage selection is set to exactly the group's devices.
			if (o_DMXDeviceGroup != null) LiveShowDMXSystem.getLiveShowDMXStageView().setSelectedDMXDevices(o_DMXDeviceGroup.getDMXDevices());
		});
		JPanel o_Buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		o_Buttons.add(o_Button_New);
		o_Buttons.add(o_Button_Delete);
		o_Buttons.add(o_Button_Select);
		JScrollPane o_JScrollPane = new JScrollPane(m_List_Groups);
		o_JScrollPane.setPreferredSize(new Dimension(360, 240));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(o_JScrollPane, BorderLayout.CENTER);
		getContentPane().add(o_Buttons, BorderLayout.SOUTH);
		refreshList();
		pack();
	}

	@Override
	public void stateChanged(ChangeEvent p_ChangeEvent)
	{
		// The rebuild is posted to the Swing event thread, so it runs there whichever thread
		// reports the change, and only after the current event has finished.
		SwingUtilities.invokeLater(() -> refreshList());
	}

	private void refreshList()
	{
		// The selection is saved before clear() empties it. setSelectedValue then restores it by
		// equals and scrolls it into view. If that group was deleted, it is no longer in the model
		// and the list ends with nothing selected.
		DMXDeviceGroup o_DMXDeviceGroup_Selected = m_List_Groups.getSelectedValue();
		m_ListModel.clear();
		for (int intGroup = 0; intGroup < DMXDeviceGroup.getDMXDeviceGroupCount(); intGroup++)
		{
			m_ListModel.addElement(DMXDeviceGroup.getDMXDeviceGroup(intGroup));
		}// for
		if (o_DMXDeviceGroup_Selected != null) m_List_Groups.setSelectedValue(o_DMXDeviceGroup_Selected, true);
	}
}
