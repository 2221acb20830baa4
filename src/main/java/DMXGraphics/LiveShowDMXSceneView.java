/*
 * Shows the global scene list in a Swing list and edits it with five buttons, rebuilding itself
 * whenever DMXScene notifies its change listeners. The constructor registers the view as a
 * listener and as s_SelfReference, then fills the list. stateChanged moves to the event thread
 * before refreshList rebuilds the model from DMXScene's list, leaving out scenes not in the filter
 * snapshot. refreshList always ends in refreshButtons, which enables buttons from the edit-mode
 * flag and the current selection.
 */
package DMXGraphics;

import DMXScenePackage.DMXScene;
import DMXScenePackage.DMXSceneFilter;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import MainPackage.LiveShowProjectDesktop;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The list of the DMX scenes ("ambiences"). A scene filter shows only the scenes it lets
 * through. In edit mode scenes are made from the light now put out, stored again, renamed and
 * deleted.
 */
public class LiveShowDMXSceneView extends JPanel implements ChangeListener
{
	@LiveLanguageString
	public static String BUTTON_NEW = "New";
	@LiveLanguageString
	public static String BUTTON_STORE = "Store";
	@LiveLanguageString
	public static String BUTTON_RENAME = "Rename";
	@LiveLanguageString
	public static String BUTTON_DELETE = "Delete";
	@LiveLanguageString
	public static String BUTTON_SHOWALL = "Show all";
	@LiveLanguageString
	public static String NEWSCENE_NAME = "Ambience";
	@LiveLanguageString
	public static String FILTERED = "Filtered";

	/**
	 * The last scene view built.
	 */
	public static LiveShowDMXSceneView s_SelfReference = null;

	private final DefaultListModel<DMXScene> m_ListModel;
	private final JList<DMXScene> m_List_Scenes;
	private final JButton m_Button_New;
	private final JButton m_Button_Store;
	private final JButton m_Button_Rename;
	private final JButton m_Button_Delete;
	private final JButton m_Button_ShowAll;
	private final JLabel m_Label_Filter;
	/**
	 * Scenes the last filter let through, taken when filterDMXScenes ran; null means no filter,
	 * and both refreshList and refreshButtons test for null.
	 */
	private ArrayList<DMXScene> m_FilteredDMXScenes;
	/**
	 * Starts false, so a new view cannot edit until setEditModeOn(true).
	 */
	private boolean m_EditModeOn;

	public LiveShowDMXSceneView()
	{
		super(new BorderLayout());
		m_EditModeOn = false;
		m_FilteredDMXScenes = null;
		m_ListModel = new DefaultListModel<DMXScene>();
		m_List_Scenes = new JList<DMXScene>(m_ListModel);
		m_List_Scenes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Every selection change re-evaluates the buttons that need a selected scene.
		m_List_Scenes.addListSelectionListener(e -> refreshButtons());

		m_Button_New = new JButton(BUTTON_NEW);
		m_Button_Store = new JButton(BUTTON_STORE);
		m_Button_Rename = new JButton(BUTTON_RENAME);
		m_Button_Delete = new JButton(BUTTON_DELETE);
		m_Button_ShowAll = new JButton(BUTTON_SHOWALL);
		m_Label_Filter = new JLabel();
		JPanel o_Buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 2));
		o_Buttons.add(m_Button_New);
		o_Buttons.add(m_Button_Store);
		o_Buttons.add(m_Button_Rename);
		o_Buttons.add(m_Button_Delete);
		o_Buttons.add(m_Button_ShowAll);
		o_Buttons.add(m_Label_Filter);
		o_Buttons.setPreferredSize(new Dimension(300, 64));
		add(new JScrollPane(m_List_Scenes), BorderLayout.CENTER);
		add(o_Buttons, BorderLayout.SOUTH);
		setPreferredSize(new Dimension(320, 400));

		m_Button_New.addActionListener(e -> {
			// The name is the localized prefix plus count + 1, e.g. with 3 scenes "Ambience 4";
			// only the count is used, so after a delete the name of a remaining scene can come up
			// again.
			DMXScene o_DMXScene = new DMXScene(NEWSCENE_NAME + " " + (DMXScene.getDMXSceneCount() + 1));
			o_DMXScene.takeOutputValues();
			// addDMXScene notifies listeners, and on the event thread this view's stateChanged
			// runs refreshList at once, so the scene is already in the model when it is selected;
			// with a filter active it is not listed and stays unselected.
			DMXScene.addDMXScene(o_DMXScene);
			m_List_Scenes.setSelectedValue(o_DMXScene, true);
		});
		m_Button_Store.addActionListener(e -> {
			DMXScene o_DMXScene = m_List_Scenes.getSelectedValue();
			if (o_DMXScene == null) return;
			// The scene object stays the same and only its values change, so the explicit notify
			// is what makes listeners redraw.
			o_DMXScene.takeOutputValues();
			DMXScene.notifyChangeListeners();
		});
		m_Button_Rename.addActionListener(e -> {
			DMXScene o_DMXScene = m_List_Scenes.getSelectedValue();
			if (o_DMXScene == null) return;
			// Cancel returns null and keeps the name; setName also ignores blank input and trims
			// the rest.
			String stringName = JOptionPane.showInputDialog(this, BUTTON_RENAME, o_DMXScene.getName());
			if (stringName != null) o_DMXScene.setName(stringName);
		});
		m_Button_Delete.addActionListener(e -> {
			DMXScene o_DMXScene = m_List_Scenes.getSelectedValue();
			if (o_DMXScene != null) DMXScene.removeDMXScene(o_DMXScene);
		});
		m_Button_ShowAll.addActionListener(e -> filterDMXScenes(null));

		// Registered before the first refreshList, so a scene change between the two is not
		// missed.
		DMXScene.addChangeListener(this);
		// Overwritten by every new view, so toFront acts on the one built last.
		s_SelfReference = this;
		refreshList();
	}

	/**
	 * Shows the frame holding the last scene view built in front.
	 */
	public static void toFront()
	{
		LiveShowDMXSceneView o_View = s_SelfReference;
		if (o_View == null) return;
		// Null when the view is not inside an internal frame, e.g. before it is added to the
		// desktop; then nothing happens.
		JInternalFrame o_JInternalFrame = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, o_View);
		if (o_JInternalFrame != null) LiveShowProjectDesktop.toFrontInternalFrame(o_JInternalFrame);
	}

	/**
	 * Lists only the scenes p_DMXSceneFilter lets through (taken now); null lists all.
	 */
	public void filterDMXScenes(DMXSceneFilter p_DMXSceneFilter)
	{
		// The filter is asked once here; the view keeps the returned list, so the filter itself is
		// not consulted again until it is reapplied.
		m_FilteredDMXScenes = (p_DMXSceneFilter == null) ? null : p_DMXSceneFilter.getDMXScenes();
		refreshList();
	}

	public void setEditModeOn(boolean p_EditModeOn)
	{
		m_EditModeOn = p_EditModeOn;
		refreshButtons();
	}

	@Override
	public void stateChanged(ChangeEvent p_ChangeEvent)
	{
		// Scene changes can come from any thread, and the list model must only be touched on the
		// event thread, so calls from other threads are queued.
		if (SwingUtilities.isEventDispatchThread()) refreshList();
		else SwingUtilities.invokeLater(() -> refreshList());
	}

	private void refreshList()
	{
		// The selection is read before clear() empties it and is restored by value after the
		// rebuild; a scene that is no longer listed stays unselected.
		DMXScene o_DMXScene_Selected = m_List_Scenes.getSelectedValue();
		m_ListModel.clear();
		ArrayList<DMXScene> o_FilteredDMXScenes = m_FilteredDMXScenes;
		// Goes by index through DMXScene's name-sorted list, so scenes appear in name order;
		// getDMXScene gives null if the list shrank meanwhile, which the loop skips.
		for (int intScene = 0; intScene < DMXScene.getDMXSceneCount(); intScene++)
		{
			DMXScene o_DMXScene = DMXScene.getDMXScene(intScene);
			if (o_DMXScene == null) continue;
			if (o_FilteredDMXScenes != null && !o_FilteredDMXScenes.contains(o_DMXScene)) continue;
			m_ListModel.addElement(o_DMXScene);
		}// for
		if (o_DMXScene_Selected != null) m_List_Scenes.setSelectedValue(o_DMXScene_Selected, true);
		m_Label_Filter.setText((o_FilteredDMXScenes == null) ? "" : FILTERED);
		refreshButtons();
	}

	private void refreshButtons()
	{
		boolean boolSelected = (m_List_Scenes.getSelectedValue() != null);
		m_Button_New.setEnabled(m_EditModeOn);
		m_Button_Store.setEnabled(m_EditModeOn && boolSelected);
		m_Button_Rename.setEnabled(m_EditModeOn && boolSelected);
		m_Button_Delete.setEnabled(m_EditModeOn && boolSelected);
		// Show all depends only on whether a filter is active, not on edit mode.
		m_Button_ShowAll.setEnabled(m_FilteredDMXScenes != null);
	}
}
