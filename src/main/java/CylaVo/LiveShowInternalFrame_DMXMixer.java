/*
 * Shows one vertical fader per channel of a chosen DMX universe and lets the user override
 * channels by hand. A 200 ms Swing timer and display-unit change events both call refreshFaders,
 * which pulls each channel's output value from the universe into its fader. Moving a slider writes
 * a manual value into the universe and remixes through DMXScene.mixMain. The universe combo box is
 * refilled on construction and on every frame activation, and m_RefreshingUniverses mutes its
 * listener while that happens. buildFaders replaces every fader when the selected universe
 * changes, and each Fader reads the outer m_DMXUniverse at event time, so it acts on the universe
 * selected at that moment.
 */
package CylaVo;

import DMX512.DMXUniverse;

import DMXMixer.DMXControlSettings;

import DMXScenePackage.DMXScene;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The DMX mixer: one fader per channel of the chosen universe. A fader shows the value put out on
 * its channel, in percent and/or as byte value as the DMX menu sets; moving it sets the channel by
 * hand. A right click opens the fader settings.
 */
public class LiveShowInternalFrame_DMXMixer extends JInternalFrame implements ChangeListener
{
	/**
	 * These texts are non-final statics read once, in initComponents, so a new value takes effect
	 * only in frames built afterwards.
	 */
	@LiveLanguageString
	public static String TITLE = "DMX Mixer";
	@LiveLanguageString
	public static String BUTTON_RELEASEALL = "Release all";

	private JPanel m_Content;
	private JPanel m_Panel_Faders;
	private JComboBox<DMXUniverse> m_ComboBox_Universe;
	/**
	 * Index is channel minus one; null until the first buildFaders, which refreshFaders checks
	 * for.
	 */
	private Fader[] m_Faders;
	/**
	 * Universe the faders show and set; the combo listener and refreshUniverses compare against it
	 * to avoid rebuilding the same faders.
	 */
	private DMXUniverse m_DMXUniverse;
	private Timer m_Timer;
	private Border m_NormalBorder;
	private Border m_EditBorder;
	/**
	 * True while refreshUniverses refills the combo box, so the selection events fired by
	 * removeAllItems, addItem and setSelectedItem do not rebuild faders halfway through.
	 */
	private boolean m_RefreshingUniverses;

	public LiveShowInternalFrame_DMXMixer()
	{
		initComponents();
		// Registered only after the components exist, because stateChanged ends in refreshFaders.
		LiveShowDMXSystem.addUnitMixerListener(this);
	}

	private void initComponents()
	{
		setClosable(true);
		// Hiding rather than disposing keeps the frame and its timer; the timer skips refreshing
		// while the frame is hidden.
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle(TITLE);
		java.net.URL o_URL = getClass().getResource("/IconsPackage/Menu_DMXMixer.png");
		if (o_URL != null)
		{
			setFrameIcon(new ImageIcon(o_URL));
		}
		m_NormalBorder = new EmptyBorder(2, 2, 2, 2);
		m_EditBorder = new LineBorder(Color.RED, 2);
		m_Content = new JPanel(new BorderLayout());
		m_Content.setBorder(m_NormalBorder);

		m_ComboBox_Universe = new JComboBox<DMXUniverse>();
		m_ComboBox_Universe.addActionListener(e -> {
			// Ignore the selection changes caused by refreshUniverses itself.
			if (m_RefreshingUniverses) return;
			DMXUniverse o_DMXUniverse = (DMXUniverse) m_ComboBox_Universe.getSelectedItem();
			// Picking the universe already shown keeps the current faders instead of rebuilding
			// them.
			if (o_DMXUniverse != null && o_DMXUniverse != m_DMXUniverse) buildFaders(o_DMXUniverse);
		});
		JButton o_Button_ReleaseAll = new JButton(BUTTON_RELEASEALL);
		o_Button_ReleaseAll.addActionListener(e -> {
			if (m_DMXUniverse == null) return;
			// Clears the universe's manual values, then remixes so the output is computed again
			// without them.
			m_DMXUniverse.clearManualValues();
			DMXScene.mixMain(null);
		});
		JPanel o_ToolBar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		o_ToolBar.add(m_ComboBox_Universe);
		o_ToolBar.add(o_Button_ReleaseAll);
		m_Content.add(o_ToolBar, BorderLayout.NORTH);

		m_Panel_Faders = new JPanel();
		m_Panel_Faders.setLayout(new BoxLayout(m_Panel_Faders, BoxLayout.X_AXIS));
		// The faders sit in a single row, so only horizontal scrolling is offered.
		JScrollPane o_JScrollPane = new JScrollPane(m_Panel_Faders, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		o_JScrollPane.setPreferredSize(new Dimension(640, 260));
		m_Content.add(o_JScrollPane, BorderLayout.CENTER);
		setContentPane(m_Content);

		// Fills the combo box and builds the first faders before the timer starts reading them.
		refreshUniverses();
		m_Timer = new Timer(200, e -> {
			// Repaints values only while visible; a hidden frame costs only the timer tick.
			if (isVisible()) refreshFaders();
		});
		m_Timer.start();
		addInternalFrameListener(new javax.swing.event.InternalFrameAdapter()
		{
			@Override
			public void internalFrameActivated(javax.swing.event.InternalFrameEvent p_InternalFrameEvent)
			{
				// Universes may have been added or removed while another frame was active.
				refreshUniverses();
			}
		});
		pack();
	}

	/**
	 * Edit mode: red border.
	 */
	public void eventEditModeOn(boolean p_EditModeOn)
	{
		m_Content.setBorder(p_EditModeOn ? m_EditBorder : m_NormalBorder);
	}

	/**
	 * The display unit was changed in the DMX menu.
	 */
	@Override
	public void stateChanged(ChangeEvent p_ChangeEvent)
	{
		// Deferred onto the Swing event thread so faders are only touched there, whichever thread
		// reported the unit change.
		javax.swing.SwingUtilities.invokeLater(() -> refreshFaders());
	}

	private void refreshUniverses()
	{
		DMXUniverse o_DMXUniverse_Selected = m_DMXUniverse;
		// Keeps the current universe only if it is still the one registered under its number;
		// otherwise universe 0 is selected.
		if (o_DMXUniverse_Selected == null || DMXUniverse.getDMXUniverse(o_DMXUniverse_Selected.getNumber()) != o_DMXUniverse_Selected)
		{
			o_DMXUniverse_Selected = DMXUniverse.getDMXUniverse(0);
		}
		m_RefreshingUniverses = true;
		m_ComboBox_Universe.removeAllItems();
		for (int intUniverse = 0; intUniverse < DMXUniverse.getDMXUniverseCount(); intUniverse++)
		{
			m_ComboBox_Universe.addItem(DMXUniverse.getDMXUniverse(intUniverse));
		}// for
		m_ComboBox_Universe.setSelectedItem(o_DMXUniverse_Selected);
		m_RefreshingUniverses = false;
		// The faders are rebuilt only when the selection differs from the universe they show.
		if (m_DMXUniverse != o_DMXUniverse_Selected) buildFaders(o_DMXUniverse_Selected);
	}

	private void buildFaders(DMXUniverse p_DMXUniverse)
	{
		m_DMXUniverse = p_DMXUniverse;
		m_Panel_Faders.removeAll();
		// Faders are numbered 1 to CHANNELCOUNT; the array index is one less than the channel.
		m_Faders = new Fader[DMXUniverse.CHANNELCOUNT];
		for (int intChannel = 0; intChannel < DMXUniverse.CHANNELCOUNT; intChannel++)
		{
			m_Faders[intChannel] = new Fader(intChannel + 1);
			m_Panel_Faders.add(m_Faders[intChannel]);
		}// for
		// Values are set before revalidate and repaint so the new faders first appear with current
		// output.
		refreshFaders();
		m_Panel_Faders.revalidate();
		m_Panel_Faders.repaint();
	}

	private void refreshFaders()
	{
		// Local copy so a buildFaders in between cannot swap the array under the loop.
		Fader[] o_Faders = m_Faders;
		if (o_Faders == null) return;
		for (int intFader = 0; intFader < o_Faders.length; intFader++)
		{
			o_Faders[intFader].refresh();
		}// for
	}

	/**
	 * @return the value shown in the units the DMX menu sets, e.g. "50% 128"
	 */
	private static String getValueText(int p_Value)
	{
		StringBuilder stringBuilder = new StringBuilder();
		if (LiveShowDMXSystem.getShowUnitMixer_Percent())
		{
			// Example: 128 gives 128 * 100 / 255 = 50.2, rounded to 50, so "50%"; 255 gives
			// "100%". With byte values also on the text is "50% 128"; with neither unit on it is
			// empty.
			stringBuilder.append(Math.round(p_Value * 100f / 255f));
			stringBuilder.append('%');
		}
		if (LiveShowDMXSystem.getShowUnitMixer_ByteValues())
		{
			// The space is added only when the percent part is already there.
			if (stringBuilder.length() > 0) stringBuilder.append(' ');
			stringBuilder.append(p_Value);
		}
		return stringBuilder.toString();
	}

	/**
	 * One channel: value, slider and channel number.
	 */
	private class Fader extends JPanel
	{
		/**
		 * 1-based channel number, used as given for every universe call.
		 */
		private final int m_Channel;
		private final JSlider m_Slider;
		private final JLabel m_Label_Value;
		/**
		 * True while refresh moves the slider, so the change listener does not store that value as
		 * a manual value.
		 */
		private boolean m_Refreshing;

		Fader(int p_Channel)
		{
			m_Channel = p_Channel;
			setLayout(new BorderLayout());
			m_Label_Value = new JLabel("", SwingConstants.CENTER);
			m_Slider = new JSlider(SwingConstants.VERTICAL, 0, 255, 0);
			m_Slider.setPreferredSize(new Dimension(40, 180));
			JLabel o_Label_Channel = new JLabel(String.valueOf(p_Channel), SwingConstants.CENTER);
			add(m_Label_Value, BorderLayout.NORTH);
			add(m_Slider, BorderLayout.CENTER);
			add(o_Label_Channel, BorderLayout.SOUTH);
			setPreferredSize(new Dimension(48, 220));
			m_Slider.addChangeListener(e -> {
				// Programmatic moves from refresh, or a missing universe, write nothing.
				if (m_Refreshing || m_DMXUniverse == null) return;
				m_DMXUniverse.setManualValue(m_Channel, m_Slider.getValue());
				DMXScene.mixMain(null);
				// The label is updated at once rather than waiting for the next timer tick.
				m_Label_Value.setText(getValueText(m_Slider.getValue()));
			});
			MouseAdapter o_MouseAdapter = new MouseAdapter()
			{
				@Override
				public void mousePressed(MouseEvent p_MouseEvent)
				{
					// Popup triggers differ by platform and may come on press or release, so a
					// right button press is accepted too.
					if (p_MouseEvent.isPopupTrigger() || javax.swing.SwingUtilities.isRightMouseButton(p_MouseEvent))
					{
						DMXControlSettings.showDialog(Fader.this, m_DMXUniverse, m_Channel);
					}
				}
			};
			// The same listener on slider and panel lets a right click on either open the settings
			// for this channel.
			m_Slider.addMouseListener(o_MouseAdapter);
			addMouseListener(o_MouseAdapter);
		}

		void refresh()
		{
			DMXUniverse o_DMXUniverse = m_DMXUniverse;
			// While the user drags, the timer must not pull the slider back to the output value.
			if (o_DMXUniverse == null || m_Slider.getValueIsAdjusting()) return;
			int intValue = o_DMXUniverse.getOutputValue(m_Channel);
			m_Refreshing = true;
			// setValue fires the change listener at once, which the m_Refreshing flag guards.
			m_Slider.setValue(intValue);
			m_Refreshing = false;
			m_Label_Value.setText(getValueText(intValue));
			// Orange marks a channel with a manual value of 0 or more; a negative manual value
			// gives the default colour.
			m_Label_Value.setForeground((o_DMXUniverse.getManualValue(m_Channel) >= 0) ? Color.ORANGE : null);
		}
	}
}
