package DMXVirtualPackage;

import DMXDevicePackage.DMXDeviceType;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowVIP;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The DMX tab of the object settings: the fades of a DMX object per channel group. On the left
 * the groups, on the right whether the chosen group follows the object's fades or has fade lengths
 * of its own, shown in time or in frames. Edits go to a copy; save() hands it to the object.
 * Each edit fires "paramsChanged" with true while the copy differs from the object.
 */
public class DMXFadeSettingsPanel extends JSplitPane
{
	@LiveLanguageString
	public static String GROUP_DIMMER = "Dimmer";
	@LiveLanguageString
	public static String GROUP_COLOR = "Color";
	@LiveLanguageString
	public static String GROUP_POSITION = "Position";
	@LiveLanguageString
	public static String GROUP_OTHER = "Other";
	@LiveLanguageString
	public static String CHECKBOX_USEOBJECTFADE = "Follow the fades of the object";
	@LiveLanguageString
	public static String LABEL_FADEIN = "Fade in";
	@LiveLanguageString
	public static String LABEL_FADEOUT = "Fade out";

	private LiveShowObjectInterface m_LiveShowObjectInterface;
	private final DMXFadeDescription m_DMXFadeDescriptionNew;
	private int m_SelectedUnit;
	private boolean m_ParamsChanged;
	private boolean m_Refreshing;

	private final JList<String> m_List_Groups;
	private final JCheckBox m_CheckBox_UseObjectFade;
	private final JTextField m_TextField_FadeIn;
	private final JTextField m_TextField_FadeOut;
	private final JLabel m_Label_Unit;

	public DMXFadeSettingsPanel()
	{
		super(JSplitPane.HORIZONTAL_SPLIT);
		m_LiveShowObjectInterface = null;
		m_DMXFadeDescriptionNew = new DMXFadeDescription();
		m_SelectedUnit = 0;
		m_ParamsChanged = false;

		m_List_Groups = new JList<String>(new String[] { GROUP_DIMMER, GROUP_COLOR, GROUP_POSITION, GROUP_OTHER });
		m_List_Groups.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_List_Groups.setSelectedIndex(DMXDeviceType.GROUP_DIMMER);
		m_List_Groups.addListSelectionListener(e -> refresh());
		m_CheckBox_UseObjectFade = new JCheckBox(CHECKBOX_USEOBJECTFADE);
		m_TextField_FadeIn = new JTextField(10);
		m_TextField_FadeOut = new JTextField(10);
		m_Label_Unit = new JLabel();
		m_CheckBox_UseObjectFade.addActionListener(e -> takeInput());
		m_TextField_FadeIn.addActionListener(e -> takeInput());
		m_TextField_FadeOut.addActionListener(e -> takeInput());
		java.awt.event.FocusAdapter o_FocusAdapter = new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusLost(java.awt.event.FocusEvent p_FocusEvent)
			{
				takeInput();
			}
		};
		m_TextField_FadeIn.addFocusListener(o_FocusAdapter);
		m_TextField_FadeOut.addFocusListener(o_FocusAdapter);

		JPanel o_Fields = new JPanel(new GridLayout(3, 2, 4, 4));
		o_Fields.add(new JLabel(LABEL_FADEIN));
		o_Fields.add(m_TextField_FadeIn);
		o_Fields.add(new JLabel(LABEL_FADEOUT));
		o_Fields.add(m_TextField_FadeOut);
		o_Fields.add(new JLabel());
		o_Fields.add(m_Label_Unit);
		JPanel o_Right = new JPanel(new BorderLayout(4, 4));
		o_Right.add(m_CheckBox_UseObjectFade, BorderLayout.NORTH);
		o_Right.add(o_Fields, BorderLayout.CENTER);
		setLeftComponent(new JScrollPane(m_List_Groups));
		setRightComponent(o_Right);
		refresh();
	}

	/**
	 * Shows the fades of a DMX object (editable) or a DMX scene bridge (read only); null or any
	 * other object shows nothing.
	 */
	public void setLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface, Playable p_Playable)
	{
		if (p_LiveShowObjectInterface != null && !(p_LiveShowObjectInterface.getDescription() instanceof LiveShowDMXObjectDescription))
		{
			p_LiveShowObjectInterface = null;
		}
		m_LiveShowObjectInterface = p_LiveShowObjectInterface;
		takeFromObject();
	}

	/**
	 * @return the edited copy of the fade description
	 */
	public DMXFadeDescription getDMXFadeDescriptionNew()
	{
		return m_DMXFadeDescriptionNew;
	}

	/**
	 * The copy was changed from outside (paste): show it again.
	 */
	public void refreshAfterCopy()
	{
		refresh();
		setParamsChanged(checkChanged());
	}

	/**
	 * Hands the edited fades to the DMX object.
	 */
	public void save()
	{
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		if (o_LiveShowObjectInterface instanceof LiveShowDMXObject && checkChanged())
		{
			((LiveShowDMXObjectDescription) o_LiveShowObjectInterface.getDescription()).setDMXFadeDescription(m_DMXFadeDescriptionNew);
		}
		setParamsChanged(false);
	}

	/**
	 * Drops the edits.
	 */
	public void cancel()
	{
		takeFromObject();
	}

	/**
	 * @param p_Unit 0 = time, 1 = frames
	 */
	public void setSelectedUnit(int p_Unit)
	{
		if (p_Unit != 0 && p_Unit != 1) return;
		takeInput();
		m_SelectedUnit = p_Unit;
		refresh();
	}

	private void takeFromObject()
	{
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		if (o_LiveShowObjectInterface == null)
		{
			m_DMXFadeDescriptionNew.setToDefault();
		}
		else
		{
			((LiveShowDMXObjectDescription) o_LiveShowObjectInterface.getDescription()).getDMXFadeDescription().copyTo(m_DMXFadeDescriptionNew);
		}
		refresh();
		setParamsChanged(false);
	}

	private boolean checkChanged()
	{
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		if (!(o_LiveShowObjectInterface instanceof LiveShowDMXObject)) return false;
		return !((LiveShowDMXObjectDescription) o_LiveShowObjectInterface.getDescription()).getDMXFadeDescription().isEqual(m_DMXFadeDescriptionNew);
	}

	private void setParamsChanged(boolean p_ParamsChanged)
	{
		m_ParamsChanged = p_ParamsChanged;
		firePropertyChange("paramsChanged", !p_ParamsChanged, p_ParamsChanged);
	}

	private int getSelectedGroup()
	{
		int intGroup = m_List_Groups.getSelectedIndex();
		if (intGroup < 0) intGroup = DMXDeviceType.GROUP_DIMMER;
		return intGroup;
	}

	private void refresh()
	{
		m_Refreshing = true;
		int intGroup = getSelectedGroup();
		boolean boolEditable = (m_LiveShowObjectInterface instanceof LiveShowDMXObject);
		boolean boolUseObjectFade = m_DMXFadeDescriptionNew.getUseObjectFade(intGroup);
		m_CheckBox_UseObjectFade.setSelected(boolUseObjectFade);
		m_CheckBox_UseObjectFade.setEnabled(boolEditable);
		m_TextField_FadeIn.setText(toText(m_DMXFadeDescriptionNew.getFrameFadeInLength(intGroup)));
		m_TextField_FadeOut.setText(toText(m_DMXFadeDescriptionNew.getFrameFadeOutLength(intGroup)));
		m_TextField_FadeIn.setEnabled(boolEditable && !boolUseObjectFade);
		m_TextField_FadeOut.setEnabled(boolEditable && !boolUseObjectFade);
		m_Label_Unit.setText((m_SelectedUnit == 1) ? "frames" : "seconds");
		m_Refreshing = false;
	}

	/**
	 * Takes the check box and the two fields into the copy of the chosen group.
	 */
	private void takeInput()
	{
		if (m_Refreshing) return;
		if (!(m_LiveShowObjectInterface instanceof LiveShowDMXObject)) return;
		int intGroup = getSelectedGroup();
		m_DMXFadeDescriptionNew.setUseObjectFade(intGroup, m_CheckBox_UseObjectFade.isSelected());
		long longFadeIn = fromText(m_TextField_FadeIn.getText());
		long longFadeOut = fromText(m_TextField_FadeOut.getText());
		if (longFadeIn >= 0) m_DMXFadeDescriptionNew.setFrameFadeInLength(intGroup, longFadeIn);
		if (longFadeOut >= 0) m_DMXFadeDescriptionNew.setFrameFadeOutLength(intGroup, longFadeOut);
		refresh();
		boolean boolChanged = checkChanged();
		if (boolChanged != m_ParamsChanged || boolChanged) setParamsChanged(boolChanged);
	}

	private String toText(long p_Frames)
	{
		if (m_SelectedUnit == 1) return String.valueOf(p_Frames);
		return String.format(Locale.ROOT, "%.3f", p_Frames * LiveShowVIP.getFRAMETIME() / 1000.0);
	}

	/**
	 * @return the frames of the text in the selected unit, -1 if it is no number
	 */
	private long fromText(String p_Text)
	{
		try
		{
			double doubleValue = Double.parseDouble(p_Text.trim().replace(',', '.'));
			if (doubleValue < 0) return -1;
			if (m_SelectedUnit == 1) return Math.round(doubleValue);
			return Math.round(doubleValue * 1000.0 / LiveShowVIP.getFRAMETIME());
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}
}
