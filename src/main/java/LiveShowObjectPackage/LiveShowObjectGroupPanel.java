/*
 * Shows the shared list of object groups in a single-selection list with four buttons, and turns
 * clicks and double clicks into calls on LiveShowObjectGroup: create a group from the current
 * timeline selection, select a group's objects, rename a group, remove a group. The list reads
 * LiveShowObjectGroup.s_ListModel directly, so the panel keeps no copy of the groups. Every
 * selection change enables or disables the three buttons that need a selected group. The action
 * methods are public, so code can call them too; they act on whatever group the list has selected.
 */
package LiveShowObjectPackage;

import CylaVo.LiveShowInternalFrame_ObjectGroupView;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * The list of object groups: make a group from the timeline selection, select a group's objects
 * (also by double click), rename and delete groups.
 */
public class LiveShowObjectGroupPanel extends JPanel
{
	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	@LiveLanguageString
	public static String BUTTON_NEW = "New from selection";
	@LiveLanguageString
	public static String BUTTON_SELECT = "Select";
	@LiveLanguageString
	public static String BUTTON_RENAME = "Rename";
	@LiveLanguageString
	public static String BUTTON_DELETE = "Delete";
	@LiveLanguageString
	public static String GROUP_NAME = "Group";
	@LiveLanguageString
	public static String NOTHING_SELECTED = "No objects are selected in the timeline.";

	/**
	 * Shows the frame of the object groups.
	 */
	public static void showFrame()
	{
		LiveShowInternalFrame_ObjectGroupView.showFrame();
	}

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private final JList<LiveShowObjectGroup> m_JList;
	private final JButton m_ButtonNew;
	private final JButton m_ButtonSelect;
	private final JButton m_ButtonRename;
	private final JButton m_ButtonDelete;

	// **********************************************************************************************************************
	// constructor
	// **********************************************************************************************************************
	public LiveShowObjectGroupPanel()
	{
		setLayout(new BorderLayout());
		// The list is backed by the shared static model, so groups added or removed through
		// LiveShowObjectGroup appear here with no code in this panel. Single selection keeps
		// getSelectedGroup to one group.
		m_JList = new JList<LiveShowObjectGroup>(LiveShowObjectGroup.s_ListModel);
		m_JList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		add(new JScrollPane(m_JList), BorderLayout.CENTER);

		JPanel o_JPanelButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Each button copies its text from the static strings here at construction, so replacing a
		// string later does not relabel an existing panel.
		m_ButtonNew = new JButton(BUTTON_NEW);
		m_ButtonSelect = new JButton(BUTTON_SELECT);
		m_ButtonRename = new JButton(BUTTON_RENAME);
		m_ButtonDelete = new JButton(BUTTON_DELETE);
		o_JPanelButtons.add(m_ButtonNew);
		o_JPanelButtons.add(m_ButtonSelect);
		o_JPanelButtons.add(m_ButtonRename);
		o_JPanelButtons.add(m_ButtonDelete);
		add(o_JPanelButtons, BorderLayout.SOUTH);

		m_ButtonNew.addActionListener(evt -> newGroup());
		m_ButtonSelect.addActionListener(evt -> selectGroup());
		m_ButtonRename.addActionListener(evt -> renameGroup());
		m_ButtonDelete.addActionListener(evt -> deleteGroup());
		m_JList.addListSelectionListener(evt -> refreshButtons());
		m_JList.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent p_MouseEvent)
			{
				// Only a count of exactly two selects the group; the third click of a triple click
				// reports 3 and does nothing.
				if(p_MouseEvent.getClickCount() == 2) selectGroup();
			}
		});
		// Called once here so Select, Rename and Delete start disabled while nothing is selected;
		// New is never disabled.
		refreshButtons();
	}

	// **********************************************************************************************************************
	// actions
	// **********************************************************************************************************************
	public LiveShowObjectGroup getSelectedGroup()
	{
		return m_JList.getSelectedValue();
	}

	/**
	 * A group of the objects selected in the timelines, named "Group <n>".
	 */
	public LiveShowObjectGroup newGroup()
	{
		// The name counts the existing groups, so with 3 groups the new one is called "Group 4". A
		// null result is taken to mean that nothing is selected in the timeline.
		LiveShowObjectGroup o_LiveShowObjectGroup = LiveShowObjectGroup.createLiveShowObjectGroup_Selection(GROUP_NAME + " " + (LiveShowObjectGroup.getLiveShowObjectGroupCount() + 1));
		if(o_LiveShowObjectGroup == null)
		{
			// The message appears only when the panel is on screen, so a call from code while the
			// panel is hidden just returns null.
			if(isShowing()) JOptionPane.showMessageDialog(this, NOTHING_SELECTED);
			return null;
		}
		// Selecting the new group and scrolling to it also enables the group buttons, through the
		// selection listener.
		m_JList.setSelectedValue(o_LiveShowObjectGroup, true);
		return o_LiveShowObjectGroup;
	}

	public void selectGroup()
	{
		LiveShowObjectGroup o_LiveShowObjectGroup = getSelectedGroup();
		if(o_LiveShowObjectGroup != null) o_LiveShowObjectGroup.selectObjects();
	}

	public void renameGroup()
	{
		LiveShowObjectGroup o_LiveShowObjectGroup = getSelectedGroup();
		if(o_LiveShowObjectGroup == null) return;
		String stringName = JOptionPane.showInputDialog(this, BUTTON_RENAME, o_LiveShowObjectGroup.getName());
		// Cancel gives null and blank input is ignored; the stored name is trimmed, so "  A  "
		// becomes "A".
		if(stringName == null || stringName.trim().length() == 0) return;
		o_LiveShowObjectGroup.setName(stringName.trim());
		// Repaints so that the list cell draws the changed name.
		m_JList.repaint();
	}

	public void deleteGroup()
	{
		LiveShowObjectGroup o_LiveShowObjectGroup = getSelectedGroup();
		if(o_LiveShowObjectGroup == null) return;
		// No confirmation is asked; the group goes straight to
		// LiveShowObjectGroup.removeLiveShowObjectGroup.
		LiveShowObjectGroup.removeLiveShowObjectGroup(o_LiveShowObjectGroup);
	}

	private void refreshButtons()
	{
		boolean boolSelected = (getSelectedGroup() != null);
		m_ButtonSelect.setEnabled(boolSelected);
		m_ButtonRename.setEnabled(boolSelected);
		m_ButtonDelete.setEnabled(boolSelected);
	}
}
