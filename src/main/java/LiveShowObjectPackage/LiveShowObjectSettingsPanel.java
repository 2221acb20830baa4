/*
 * Edits the general timing and volume values of one timeline object in a form and writes them back
 * to the object only when save() is called. Values are held in frames and shown either as time
 * text or as frame numbers; writeFrames and readFrames convert them with the object's frame time.
 * refresh() fills the fields under m_InternalChange, so its own writes are not counted as edits.
 * User edits go through fieldChanged and sourceChanged, which set m_Changed and fire property
 * changes. When the object has an EffectPanel, it is shown below the fields with this panel as its
 * container, and it takes part in save, cancel, refresh and the unit switch.
 */
package LiveShowObjectPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowVIP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The general settings of one object: name, source, start, start offset, length, fades and
 * volume, shown in time (unit 0) or frames (unit 1). Edits stay in the panel until save() writes
 * them to the object in one step; cancel() shows the object's values again. Every edit fires
 * "paramsChanged" (Boolean: the panel differs from the object); choosing another source fires
 * "paramsSourceChanged" (old source, new source). A kind's own settings page (EffectPanel) is
 * shown below.
 */
public class LiveShowObjectSettingsPanel extends JPanel implements LiveShowObjectInterface.EffectPanelContainer
{
	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	@LiveLanguageString
	public static String LABEL_NAME = "Name";
	@LiveLanguageString
	public static String LABEL_SOURCE = "Source";
	@LiveLanguageString
	public static String LABEL_START = "Start";
	@LiveLanguageString
	public static String LABEL_STARTOFFSET = "Start offset";
	@LiveLanguageString
	public static String LABEL_LENGTH = "Length";
	@LiveLanguageString
	public static String LABEL_FADEIN = "Fade in";
	@LiveLanguageString
	public static String LABEL_FADEOUT = "Fade out";
	@LiveLanguageString
	public static String LABEL_VOLUME = "Volume";

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private LiveShowObjectInterface m_LiveShowObjectInterface;
	/**
	 * What plays the object; it is only stored here and returned by getPlayable.
	 */
	private Playable m_Playable;
	private LiveShowObjectInterface.EffectPanel m_EffectPanel;
	/**
	 * 0 = time, 1 = frames.
	 */
	private int m_SelectedUnit;
	/**
	 * Set while the panel writes into its own fields, so document, slider and combo box events are
	 * not taken as user edits.
	 */
	private boolean m_InternalChange;
	/**
	 * True after a user edit of the general fields since the last refresh. The effect page tracks
	 * its own changes through its getChanged.
	 */
	private boolean m_Changed;
	/**
	 * The object's source at the last refresh. Selections are compared with it by identity, not by
	 * equals.
	 */
	private Object m_SourceShown;

	private final JTextField m_TextFieldName = new JTextField(20);
	private final JComboBox m_ComboBoxSource = new JComboBox();
	private final JLabel m_LabelSourceInfo = new JLabel(" ");
	private final JTextField m_TextFieldStart = new JTextField(12);
	private final JTextField m_TextFieldStartOffset = new JTextField(12);
	private final JTextField m_TextFieldLength = new JTextField(12);
	private final JTextField m_TextFieldFadeIn = new JTextField(12);
	private final JTextField m_TextFieldFadeOut = new JTextField(12);
	/**
	 * Ranges from 0 to 200 percent, which is a volume factor from 0 to 2.0; 100 is a factor of 1.
	 */
	private final JSlider m_SliderVolume = new JSlider(0, 200, 100);
	private final JLabel m_LabelVolume = new JLabel("100 %");
	private final JPanel m_PanelFields = new JPanel(new GridBagLayout());
	private final JPanel m_PanelEffect = new JPanel(new BorderLayout());
	/**
	 * One label per row, in the same order as the field array in initComponents. The blank third
	 * label heads the source info row.
	 */
	private final JLabel[] m_Labels;

	// **********************************************************************************************************************
	// constructor
	// **********************************************************************************************************************
	public LiveShowObjectSettingsPanel()
	{
		m_LiveShowObjectInterface = null;
		m_Playable = null;
		m_EffectPanel = null;
		m_SelectedUnit = 0;
		m_InternalChange = false;
		m_Changed = false;
		m_SourceShown = null;
		// Built before initComponents, which places these labels beside the fields by index.
		m_Labels = new JLabel[]{new JLabel(LABEL_NAME), new JLabel(LABEL_SOURCE), new JLabel(" "), new JLabel(LABEL_START), new JLabel(LABEL_STARTOFFSET), new JLabel(LABEL_LENGTH), new JLabel(LABEL_FADEIN), new JLabel(LABEL_FADEOUT), new JLabel(LABEL_VOLUME)};
		initComponents();
		// Starts in the empty state, with the fields cleared and disabled.
		setLiveShowObject(null, null);
	}

	private void initComponents()
	{
		setLayout(new BorderLayout());
		setOpaque(false);
		m_PanelFields.setOpaque(false);
		m_PanelEffect.setOpaque(false);
		JPanel o_PanelVolume = new JPanel(new BorderLayout());
		o_PanelVolume.setOpaque(false);
		o_PanelVolume.add(m_SliderVolume, BorderLayout.CENTER);
		o_PanelVolume.add(m_LabelVolume, BorderLayout.EAST);
		// Must match the order of m_Labels: index i of both arrays goes to grid row i, with the
		// label in column 0 and the field in column 1 taking the spare width.
		Component[] o_Fields = new Component[]{m_TextFieldName, m_ComboBoxSource, m_LabelSourceInfo, m_TextFieldStart, m_TextFieldStartOffset, m_TextFieldLength, m_TextFieldFadeIn, m_TextFieldFadeOut, o_PanelVolume};
		for(int intRow = 0; intRow < o_Fields.length; intRow++)
		{
			GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 0;
			o_GridBagConstraints.gridy = intRow;
			o_GridBagConstraints.anchor = GridBagConstraints.WEST;
			o_GridBagConstraints.insets = new Insets(2, 4, 2, 4);
			m_PanelFields.add(m_Labels[intRow], o_GridBagConstraints);
			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 1;
			o_GridBagConstraints.gridy = intRow;
			o_GridBagConstraints.weightx = 1;
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			o_GridBagConstraints.insets = new Insets(2, 4, 2, 4);
			m_PanelFields.add(o_Fields[intRow], o_GridBagConstraints);
		}// for
		add(m_PanelFields, BorderLayout.NORTH);
		add(m_PanelEffect, BorderLayout.CENTER);

		DocumentListener o_DocumentListener = new DocumentListener()
		{
			public void insertUpdate(DocumentEvent p_DocumentEvent) { fieldChanged(); }
			public void removeUpdate(DocumentEvent p_DocumentEvent) { fieldChanged(); }
			public void changedUpdate(DocumentEvent p_DocumentEvent) { fieldChanged(); }
		};
		JTextField[] o_TextFields = new JTextField[]{m_TextFieldName, m_TextFieldStart, m_TextFieldStartOffset, m_TextFieldLength, m_TextFieldFadeIn, m_TextFieldFadeOut};
		// All typing in the six text fields reaches fieldChanged, including text the panel sets
		// itself, and fieldChanged filters out internal writes.
		for(int intField = 0; intField < o_TextFields.length; intField++) o_TextFields[intField].getDocument().addDocumentListener(o_DocumentListener);
		// The label follows every slider move, internal ones included, before fieldChanged decides
		// whether the move was a user edit.
		m_SliderVolume.addChangeListener(evt -> {
			m_LabelVolume.setText(m_SliderVolume.getValue() + " %");
			fieldChanged();
		});
		m_ComboBoxSource.addActionListener(evt -> sourceChanged());
	}

	@Override
	public void setForeground(Color p_Color)
	{
		super.setForeground(p_Color);
		// The JPanel constructor can call setForeground before this class's fields are assigned.
		// m_Labels is still null then, so only the superclass colour is set.
		if(m_Labels == null) return;
		for(int intLabel = 0; intLabel < m_Labels.length; intLabel++) m_Labels[intLabel].setForeground(p_Color);
		m_LabelSourceInfo.setForeground(p_Color);
		m_LabelVolume.setForeground(p_Color);
	}

	// **********************************************************************************************************************
	// object
	// **********************************************************************************************************************
	/**
	 * Shows the settings of the object (null: none); p_Playable is what plays it (its timeline or
	 * its jingle).
	 */
	public void setLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface, Playable p_Playable)
	{
		m_LiveShowObjectInterface = p_LiveShowObjectInterface;
		m_Playable = p_Playable;

		// The previous effect page is detached from its object and from this container before it
		// is removed, so it stops reporting to this panel.
		if(m_EffectPanel != null)
		{
			m_EffectPanel.setLiveShowObject(null);
			m_EffectPanel.setEffectPanelContainer(null);
			m_PanelEffect.remove(m_EffectPanel);
			m_EffectPanel = null;
		}
		// Only LiveShowObject instances can bring an effect page; any other implementation gets
		// the general fields only.
		if(p_LiveShowObjectInterface instanceof LiveShowObject)
		{
			m_EffectPanel = ((LiveShowObject)p_LiveShowObjectInterface).getEffectPanel();
			if(m_EffectPanel != null)
			{
				// The container and the unit are set before the object, so the page knows both
				// when it loads the object's values.
				m_EffectPanel.setEffectPanelContainer(this);
				m_EffectPanel.setSelectedUnit(m_SelectedUnit);
				m_EffectPanel.setLiveShowObject(p_LiveShowObjectInterface);
				m_PanelEffect.add(m_EffectPanel, BorderLayout.CENTER);
			}
		}
		m_PanelEffect.revalidate();
		// refresh ends by clearing the changed state, so switching to another object drops any
		// unsaved edits.
		refresh();
	}

	public LiveShowObjectInterface getLiveShowObject()
	{
		return m_LiveShowObjectInterface;
	}

	public Playable getPlayable()
	{
		return m_Playable;
	}

	/**
	 * 0 = time, 1 = frames; the values are shown anew.
	 */
	public void setSelectedUnit(int p_SelectedUnit)
	{
		// Values other than 0 and 1, and the unit already in use, are ignored.
		if(p_SelectedUnit != 0 && p_SelectedUnit != 1) return;
		if(m_SelectedUnit == p_SelectedUnit) return;
		// the edited values move over to the new unit
		long[] longValues = new long[]{readFrames(m_TextFieldStart), readFrames(m_TextFieldStartOffset), readFrames(m_TextFieldLength), readFrames(m_TextFieldFadeIn), readFrames(m_TextFieldFadeOut)};
		boolean boolChanged = m_Changed;
		m_SelectedUnit = p_SelectedUnit;
		m_InternalChange = true;
		writeFrames(m_TextFieldStart, longValues[0]);
		writeFrames(m_TextFieldStartOffset, longValues[1]);
		writeFrames(m_TextFieldLength, longValues[2]);
		writeFrames(m_TextFieldFadeIn, longValues[3]);
		writeFrames(m_TextFieldFadeOut, longValues[4]);
		m_InternalChange = false;
		// The rewrite is internal, so the earlier changed state is restored and no paramsChanged
		// event is fired.
		m_Changed = boolChanged;
		if(m_EffectPanel != null) m_EffectPanel.setSelectedUnit(p_SelectedUnit);
	}

	public int getSelectedUnit()
	{
		return m_SelectedUnit;
	}

	private double getFrameTime()
	{
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		if(o_LiveShowObjectInterface instanceof LiveShowObject)
		{
			double doubleFrameTime = ((LiveShowObject)o_LiveShowObjectInterface).getFrameTime();
			if(doubleFrameTime > 0) return doubleFrameTime;
		}
		// An object that is not a LiveShowObject, or reports no positive frame time, uses
		// LiveShowVIP.FRAMETIME. The value is in milliseconds per frame.
		return LiveShowVIP.FRAMETIME;
	}

	private void writeFrames(JTextField p_JTextField, long p_Frames)
	{
		// The frames unit shows the plain number. The time unit converts frames to milliseconds
		// rounded half up, so 75 frames at 40 ms per frame give 3000 ms, then formats them with
		// TimeString.
		if(m_SelectedUnit == 1) p_JTextField.setText(Long.toString(p_Frames));
		else p_JTextField.setText(TimeString.getTimeStringFromMillis((long)(p_Frames * getFrameTime() + 0.5)));
	}

	private long readFrames(JTextField p_JTextField)
	{
		String stringText = p_JTextField.getText();
		if(m_SelectedUnit == 1)
		{
			try
			{
				// Text that is not a whole number falls back to the object's stored value for that
				// field instead of failing, so "abc" in the length field reads as the current
				// length.
				return Long.parseLong(stringText.trim());
			}// try
			catch(NumberFormatException e)
			{
				return getObjectFrames(p_JTextField);
			}
		}
		// Time text becomes milliseconds, is divided by the frame time and is rounded to the
		// nearest frame: 1010 ms at 40 ms per frame is 25.25, which gives 25.
		return (long)(TimeString.getMillisFromTimeString(stringText) / getFrameTime() + 0.5);
	}

	private long getObjectFrames(JTextField p_JTextField)
	{
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		if(o_LiveShowObjectInterface == null) return 0;
		// Fields are matched by identity. With no object, or for a field not listed here, the
		// result is 0.
		if(p_JTextField == m_TextFieldStart) return o_LiveShowObjectInterface.getFrameStart();
		if(p_JTextField == m_TextFieldStartOffset) return o_LiveShowObjectInterface.getFrameStartOffset();
		if(p_JTextField == m_TextFieldLength) return o_LiveShowObjectInterface.getFrameLength();
		if(p_JTextField == m_TextFieldFadeIn) return o_LiveShowObjectInterface.getFrameFadeInLength();
		if(p_JTextField == m_TextFieldFadeOut) return o_LiveShowObjectInterface.getFrameFadeOutLength();
		return 0;
	}

	/**
	 * Shows the object's values; nothing is changed then.
	 */
	private void refresh()
	{
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		// Everything set before the flag is cleared below counts as internal, including
		// setSelectedItem, which fires the combo box's action listener.
		m_InternalChange = true;
		boolean boolEnabled = (o_LiveShowObjectInterface != null);
		m_TextFieldName.setEnabled(boolEnabled);
		m_TextFieldStart.setEnabled(boolEnabled);
		m_TextFieldLength.setEnabled(boolEnabled);
		m_TextFieldFadeIn.setEnabled(boolEnabled);
		m_TextFieldFadeOut.setEnabled(boolEnabled);
		m_SliderVolume.setEnabled(boolEnabled);
		if(o_LiveShowObjectInterface == null)
		{
			m_TextFieldName.setText("");
			m_TextFieldStart.setText("");
			m_TextFieldStartOffset.setText("");
			m_TextFieldLength.setText("");
			m_TextFieldFadeIn.setText("");
			m_TextFieldFadeOut.setText("");
			m_SliderVolume.setValue(100);
			m_ComboBoxSource.setModel(new DefaultComboBoxModel());
			m_ComboBoxSource.setEnabled(false);
			// The start offset field is disabled with no object; with an object it is enabled only
			// when the object reports the offset ability.
			m_TextFieldStartOffset.setEnabled(false);
			m_LabelSourceInfo.setText(" ");
			m_SourceShown = null;
		}
		else
		{
			m_TextFieldName.setText(o_LiveShowObjectInterface.getName());
			writeFrames(m_TextFieldStart, o_LiveShowObjectInterface.getFrameStart());
			writeFrames(m_TextFieldStartOffset, o_LiveShowObjectInterface.getFrameStartOffset());
			writeFrames(m_TextFieldLength, o_LiveShowObjectInterface.getFrameLength());
			writeFrames(m_TextFieldFadeIn, o_LiveShowObjectInterface.getFrameFadeInLength());
			writeFrames(m_TextFieldFadeOut, o_LiveShowObjectInterface.getFrameFadeOutLength());
			// Converts the volume factor to a rounded percent, so 0.755 becomes 76.
			m_SliderVolume.setValue(Math.round(o_LiveShowObjectInterface.getDescription().getVolumeFactor() * 100f));
			m_LabelVolume.setText(m_SliderVolume.getValue() + " %");
			m_SourceShown = o_LiveShowObjectInterface.getSource();
			boolean boolReplaceable = false;
			boolean boolOffset = false;
			ComboBoxModel o_ComboBoxModel = null;
			DefaultListCellRenderer o_Renderer = null;
			String stringInfo = null;
			// Only a LiveShowObject supplies a source list, a renderer, replaceability, the offset
			// ability and source info; for other objects these keep their defaults.
			if(o_LiveShowObjectInterface instanceof LiveShowObject)
			{
				LiveShowObject o_LiveShowObject = (LiveShowObject)o_LiveShowObjectInterface;
				boolReplaceable = o_LiveShowObject.getSourceIsReplaceable();
				boolOffset = o_LiveShowObject.getFrameOffsetAbility();
				o_ComboBoxModel = o_LiveShowObject.getSourceListModel();
				o_Renderer = o_LiveShowObject.getSourceListRenderer();
				stringInfo = o_LiveShowObject.getSourceAdditionalInfo();
			}
			// Without a source list the box holds one entry: the source itself, or the source name
			// when there is no source object.
			if(o_ComboBoxModel == null)
			{
				DefaultComboBoxModel o_DefaultModel = new DefaultComboBoxModel();
				if(m_SourceShown != null) o_DefaultModel.addElement(m_SourceShown);
				else o_DefaultModel.addElement(o_LiveShowObjectInterface.getSourceName());
				o_ComboBoxModel = o_DefaultModel;
			}
			m_ComboBoxSource.setModel(o_ComboBoxModel);
			// A default renderer replaces any renderer left over from the previous object.
			if(o_Renderer != null) m_ComboBoxSource.setRenderer(o_Renderer);
			else m_ComboBoxSource.setRenderer(new DefaultListCellRenderer());
			if(m_SourceShown != null) m_ComboBoxSource.setSelectedItem(m_SourceShown);
			// The source can be changed only when the object says it is replaceable; save checks
			// the same enabled state.
			m_ComboBoxSource.setEnabled(boolReplaceable);
			m_TextFieldStartOffset.setEnabled(boolOffset);
			m_LabelSourceInfo.setText((stringInfo == null || stringInfo.length() == 0) ? " " : stringInfo);
		}
		m_InternalChange = false;
		if(m_EffectPanel != null) m_EffectPanel.refresh();
		// Fires paramsChanged as unchanged, unless the effect page still reports changes.
		setChanged(false);
	}

	// **********************************************************************************************************************
	// changes
	// **********************************************************************************************************************
	private void fieldChanged()
	{
		// Writes made by the panel itself are not edits.
		if(m_InternalChange) return;
		setChanged(true);
	}

	private void sourceChanged()
	{
		if(m_InternalChange) return;
		Object o_Selected = m_ComboBoxSource.getSelectedItem();
		// Choosing the shown source again is not a change; the check is by identity.
		if(o_Selected == m_SourceShown) return;
		// Listeners hear about the source choice at once, although the object gets the new source
		// only on save.
		firePropertyChange("paramsSourceChanged", m_SourceShown, o_Selected);
		setChanged(true);
	}

	private void setChanged(boolean p_Changed)
	{
		m_Changed = p_Changed;
		boolean boolChanged = p_Changed;
		if(m_EffectPanel != null && m_EffectPanel.getChanged()) boolChanged = true;
		// The old value is always the negation of the new one, so the event is never dropped as
		// unchanged. Pending changes on the effect page make the result true even when the fields
		// themselves are unchanged.
		firePropertyChange("paramsChanged", Boolean.valueOf(!boolChanged), Boolean.valueOf(boolChanged));
	}

	/**
	 * True when the volume in the panel differs from the object's.
	 */
	public boolean getChangedVolume()
	{
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		if(o_LiveShowObjectInterface == null) return false;
		return Math.round(o_LiveShowObjectInterface.getDescription().getVolumeFactor() * 100f) != m_SliderVolume.getValue();
	}

	/**
	 * Writes the panel's values to the object.
	 */
	public void save()
	{
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		if(o_LiveShowObjectInterface == null) return;
		// General values are written only after a user edit; if only the effect page changed, the
		// code goes straight to the effect save.
		if(m_Changed)
		{
			o_LiveShowObjectInterface.setName(m_TextFieldName.getText());
			Object o_Selected = m_ComboBoxSource.getSelectedItem();
			// The new source is set only when the box is enabled and the choice differs, by
			// identity, from the shown source.
			if(m_ComboBoxSource.isEnabled() && o_Selected != null && o_Selected != m_SourceShown) o_LiveShowObjectInterface.setSource(o_Selected);
			// Clamping rules: the length is at least 1 frame, each fade lies between 0 and the
			// length, and the start and offset are never negative. Example: a length of 0 is saved
			// as 1, and a 120 frame fade-in with length 100 is saved as 100.
			long longLength = Math.max(1, readFrames(m_TextFieldLength));
			long longFadeIn = Math.max(0, Math.min(readFrames(m_TextFieldFadeIn), longLength));
			long longFadeOut = Math.max(0, Math.min(readFrames(m_TextFieldFadeOut), longLength));
			// When the offset field is disabled, the object's own offset is kept instead of the
			// text.
			long longOffset = m_TextFieldStartOffset.isEnabled() ? Math.max(0, readFrames(m_TextFieldStartOffset)) : o_LiveShowObjectInterface.getFrameStartOffset();
			float floatVolume = m_SliderVolume.getValue() / 100f;
			if(o_LiveShowObjectInterface instanceof LiveShowObject)
			{
				LiveShowObject o_LiveShowObject = (LiveShowObject)o_LiveShowObjectInterface;
				// A LiveShowObject gets all values in one setObjectParams call and keeps its fade
				// offsets. Other implementations get separate setters and no start offset.
				o_LiveShowObject.setObjectParams(Math.max(0, readFrames(m_TextFieldStart)), longOffset, longLength,
						longFadeIn, o_LiveShowObject.getFrameFadeInOffset(), longFadeOut, o_LiveShowObject.getFrameFadeOutOffset(), floatVolume);
			}
			else
			{
				o_LiveShowObjectInterface.setFrameStart(Math.max(0, readFrames(m_TextFieldStart)));
				o_LiveShowObjectInterface.setFrameLength(longLength);
				o_LiveShowObjectInterface.setFrameFadeInLength(longFadeIn);
				o_LiveShowObjectInterface.setFrameFadeOutLength(longFadeOut);
				o_LiveShowObjectInterface.getDescription().setVolumeFactor(floatVolume);
			}
		}
		if(m_EffectPanel != null && m_EffectPanel.getChanged()) m_EffectPanel.save();
		// The final refresh shows the values as the object stored them, clamping included, and
		// clears the changed state.
		refresh();
	}

	/**
	 * Throws the edits away.
	 */
	public void cancel()
	{
		// The effect page is cancelled before refresh, whose final change check asks that page
		// again.
		if(m_EffectPanel != null) m_EffectPanel.cancel();
		refresh();
	}

	// **********************************************************************************************************************
	// EffectPanelContainer
	// **********************************************************************************************************************
	/**
	 * The effect page asks for the object length to fit the effect.
	 */
	public void setObjectLengthToEffectLength(long p_FrameLength)
	{
		// Zero or negative lengths are ignored. The text is written outside m_InternalChange, so
		// the document listener marks the panel as changed and the new length is saved with the
		// next save.
		if(p_FrameLength <= 0) return;
		writeFrames(m_TextFieldLength, p_FrameLength);
	}

	public void eventEffectChanged(boolean p_Changed)
	{
		// Combines this panel's edits with the page's flag without storing the flag; setChanged
		// reads the page's state again through getChanged.
		firePropertyChange("paramsChanged", Boolean.valueOf(!(m_Changed || p_Changed)), Boolean.valueOf(m_Changed || p_Changed));
	}
}
