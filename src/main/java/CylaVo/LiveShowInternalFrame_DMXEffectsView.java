/*
 * Lists the effects held in DMXEffect's static store. Effects can be created, edited, deleted and
 * assigned as the source of the DMX objects selected in the timeline. Whenever DMXEffect notifies
 * this listener, the list is rebuilt from the store and the previous selection is restored. Which
 * buttons are enabled is worked out in refreshButtons from two inputs: the edit-mode flag, set
 * from outside through eventEditModeOn, and whether an effect is selected. This is recomputed on
 * selection changes, on list rebuilds and on mode switches.
 */
package CylaVo;

import DMXEffectsPackage.DMXEffect;
import DMXEffectsPackage.JDialog_DMXEffect_Randomizer;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectInterface;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The list of the DMX effects (randomizers). In edit mode effects are made, edited and deleted;
 * an effect can be given to the DMX objects selected in the timeline.
 */
public class LiveShowInternalFrame_DMXEffectsView extends JInternalFrame implements ChangeListener
{
	@LiveLanguageString
	public static String TITLE = "DMX EffectsView";
	@LiveLanguageString
	public static String BUTTON_NEW = "New";
	@LiveLanguageString
	public static String BUTTON_EDIT = "Edit";
	@LiveLanguageString
	public static String BUTTON_DELETE = "Delete";
	@LiveLanguageString
	public static String BUTTON_ASSIGN = "To selected objects";
	@LiveLanguageString
	public static String NEWEFFECT_NAME = "Randomizer";

	private JPanel m_Content;
	private DefaultListModel<DMXEffect> m_ListModel;
	private JList<DMXEffect> m_List_Effects;
	private JButton m_Button_New;
	private JButton m_Button_Edit;
	private JButton m_Button_Delete;
	private JButton m_Button_Assign;
	private Border m_NormalBorder;
	private Border m_EditBorder;
	private boolean m_EditModeOn;

	public LiveShowInternalFrame_DMXEffectsView()
	{
		initComponents();
		DMXEffect.addChangeListener(this);
	}

	private void initComponents()
	{
		setClosable(true);
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle(TITLE);
		java.net.URL o_URL = getClass().getResource("/IconsPackage/Menu_DMXEffects.png");
		if (o_URL != null)
		{
			setFrameIcon(new ImageIcon(o_URL));
		}
		// The frame starts outside edit mode, so the refreshList call at the end of initComponents
		// leaves New, Edit and Delete disabled until eventEditModeOn(true) is called.
		m_EditModeOn = false;
		// Both borders are 2 pixels thick, so switching modes only recolours the edge and does not
		// resize or shift the content.
		m_NormalBorder = new EmptyBorder(2, 2, 2, 2);
		m_EditBorder = new LineBorder(Color.RED, 2);
		m_Content = new JPanel(new BorderLayout());
		m_Content.setBorder(m_NormalBorder);
		m_ListModel = new DefaultListModel<DMXEffect>();
		m_List_Effects = new JList<DMXEffect>(m_ListModel);
		m_List_Effects.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Every selection change, including the one caused when refreshList clears the model,
		// re-evaluates which buttons are enabled.
		m_List_Effects.addListSelectionListener(e -> refreshButtons());
		m_Button_New = new JButton(BUTTON_NEW);
		m_Button_Edit = new JButton(BUTTON_EDIT);
		m_Button_Delete = new JButton(BUTTON_DELETE);
		m_Button_Assign = new JButton(BUTTON_ASSIGN);
		m_Button_New.addActionListener(e -> {
			// The new effect is only a candidate and joins the store only if showDialog returns
			// true, so cancelling discards it. With 3 effects it is named "Randomizer 4".
			DMXEffect o_DMXEffect = new DMXEffect(NEWEFFECT_NAME + " " + (DMXEffect.getDMXEffectCount() + 1));
			if (JDialog_DMXEffect_Randomizer.showDialog(this, o_DMXEffect)) DMXEffect.addDMXEffect(o_DMXEffect);
		});
		// Edits the selected effect in place and ignores the dialog's result. refreshButtons
		// enables this button only while an effect is selected.
		m_Button_Edit.addActionListener(e -> JDialog_DMXEffect_Randomizer.showDialog(this, m_List_Effects.getSelectedValue()));
		m_Button_Delete.addActionListener(e -> {
			if (m_List_Effects.getSelectedValue() != null) DMXEffect.removeDMXEffect(m_List_Effects.getSelectedValue());
		});
		m_Button_Assign.addActionListener(e -> assignToSelectedObjects(m_List_Effects.getSelectedValue()));
		JPanel o_Buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		o_Buttons.add(m_Button_New);
		o_Buttons.add(m_Button_Edit);
		o_Buttons.add(m_Button_Delete);
		o_Buttons.add(m_Button_Assign);
		JScrollPane o_JScrollPane = new JScrollPane(m_List_Effects);
		o_JScrollPane.setPreferredSize(new Dimension(360, 240));
		m_Content.add(o_JScrollPane, BorderLayout.CENTER);
		m_Content.add(o_Buttons, BorderLayout.SOUTH);
		setContentPane(m_Content);
		refreshList();
		pack();
	}

	/**
	 * Edit mode: red border, effects can be made, edited and deleted.
	 */
	public void eventEditModeOn(boolean p_EditModeOn)
	{
		m_EditModeOn = p_EditModeOn;
		m_Content.setBorder(p_EditModeOn ? m_EditBorder : m_NormalBorder);
		refreshButtons();
	}

	@Override
	public void stateChanged(ChangeEvent p_ChangeEvent)
	{
		SwingUtilities.invokeLater(() -> refreshList());
	}

	private void refreshList()
	{
		DMXEffect o_DMXEffect_Selected = m_List_Effects.getSelectedValue();
		m_ListModel.clear();
		for (int intEffect = 0; intEffect < DMXEffect.getDMXEffectCount(); intEffect++)
		{
			m_ListModel.addElement(DMXEffect.getDMXEffect(intEffect));
		}// for
		if (o_DMXEffect_Selected != null) m_List_Effects.setSelectedValue(o_DMXEffect_Selected, true);
		m_List_Effects.repaint();
		// Called directly because, when nothing was selected before the rebuild, clearing the
		// model fires no selection event that would update the buttons.
		refreshButtons();
	}

	private void refreshButtons()
	{
		// New needs only edit mode, Edit and Delete need edit mode and a selection, and Assign
		// needs only a selection.
		boolean boolSelected = (m_List_Effects.getSelectedValue() != null);
		m_Button_New.setEnabled(m_EditModeOn);
		m_Button_Edit.setEnabled(m_EditModeOn && boolSelected);
		m_Button_Delete.setEnabled(m_EditModeOn && boolSelected);
		m_Button_Assign.setEnabled(boolSelected);
	}

	private static void assignToSelectedObjects(DMXEffect p_DMXEffect)
	{
		LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
		// Does nothing without an effect or when LiveShowDMXSystem returns no VIP.
		if (p_DMXEffect == null || o_LiveShowDMXVIP == null) return;
		for (int intObject = 0; intObject < o_LiveShowDMXVIP.getSelectedObjectsCount(); intObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowDMXVIP.getSelectedObjectInterface(intObject);
			// Only selected objects that are LiveShowDMXObject get the effect as their source, and
			// other selected objects are skipped. A selection of two DMX objects and one other
			// object sets the source on two.
			if (o_LiveShowObjectInterface instanceof LiveShowDMXObject) o_LiveShowObjectInterface.setSource(p_DMXEffect);
		}// for
	}
}
