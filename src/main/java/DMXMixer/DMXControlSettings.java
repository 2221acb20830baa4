/*
 * Builds a panel for one channel of one universe with two linked spinners, raw value and
 * percentage, and buttons that apply or release a manual value. Set and Release change the
 * universe's manual value and then call DMXScene.mixMain(null), which recomputes every channel
 * from the registered containers and the manual values, so the change is sent right away.
 * showDialog wraps the panel in a modeless dialog, and Close disposes whatever window holds it.
 */
package DMXMixer;

import DMX512.DMXUniverse;

import DMXScenePackage.DMXScene;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Settings of one DMX mixer fader, shown as the content pane of a dialog: the exact value set by
 * hand on its channel (0..255 or percent), or the channel released to the plays again.
 */
public class DMXControlSettings extends JPanel
{
	@LiveLanguageString
	public static String TITLE = "Fader Settings";
	@LiveLanguageString
	public static String LABEL_CHANNEL = "Channel";
	@LiveLanguageString
	public static String LABEL_VALUE = "Value (0..255)";
	@LiveLanguageString
	public static String LABEL_PERCENT = "Value (%)";
	@LiveLanguageString
	public static String BUTTON_SET = "Set";
	@LiveLanguageString
	public static String BUTTON_RELEASE = "Release";
	@LiveLanguageString
	public static String BUTTON_CLOSE = "Close";

	private final DMXUniverse m_DMXUniverse;
	private final int m_Channel;
	private final JSpinner m_Spinner_Value;
	private final JSpinner m_Spinner_Percent;
	/**
	 * Stops the two spinner listeners from echoing into each other while one sets the other.
	 */
	private boolean m_Refreshing;

	/**
	 * @param p_Channel 1..512
	 */
	public DMXControlSettings(DMXUniverse p_DMXUniverse, int p_Channel)
	{
		super(new BorderLayout());
		m_DMXUniverse = p_DMXUniverse;
		m_Channel = p_Channel;
		// A negative manual value means none is set, so the spinners start from the current output
		// instead.
		int intValue = p_DMXUniverse.getManualValue(p_Channel);
		if (intValue < 0) intValue = p_DMXUniverse.getOutputValue(p_Channel);
		m_Spinner_Value = new JSpinner(new SpinnerNumberModel(intValue, 0, 255, 1));
		// The percentage is rounded: 128 gives round(50.2) = 50.
		m_Spinner_Percent = new JSpinner(new SpinnerNumberModel(Math.round(intValue * 100f / 255f), 0, 100, 1));
		m_Spinner_Value.addChangeListener(e -> {
			if (m_Refreshing) return;
			m_Refreshing = true;
			m_Spinner_Percent.setValue(Math.round((Integer) m_Spinner_Value.getValue() * 100f / 255f));
			m_Refreshing = false;
		});
		m_Spinner_Percent.addChangeListener(e -> {
			if (m_Refreshing) return;
			m_Refreshing = true;
			// Converting back rounds too, so typing 50 % gives round(127.5) = 128.
			m_Spinner_Value.setValue(Math.round((Integer) m_Spinner_Percent.getValue() * 255f / 100f));
			m_Refreshing = false;
		});
		JPanel o_Fields = new JPanel(new GridLayout(3, 2, 4, 4));
		o_Fields.add(new JLabel(LABEL_CHANNEL));
		// Shown as 1-based universe, dot, channel, e.g. universe 0 channel 12 reads "1.12".
		o_Fields.add(new JLabel((p_DMXUniverse.getNumber() + 1) + "." + p_Channel));
		o_Fields.add(new JLabel(LABEL_VALUE));
		o_Fields.add(m_Spinner_Value);
		o_Fields.add(new JLabel(LABEL_PERCENT));
		o_Fields.add(m_Spinner_Percent);
		JButton o_Button_Set = new JButton(BUTTON_SET);
		JButton o_Button_Release = new JButton(BUTTON_RELEASE);
		JButton o_Button_Close = new JButton(BUTTON_CLOSE);
		o_Button_Set.addActionListener(e -> {
			m_DMXUniverse.setManualValue(m_Channel, (Integer) m_Spinner_Value.getValue());
			// Remixing with no extra container sends the new manual value to the output at once.
			DMXScene.mixMain(null);
		});
		o_Button_Release.addActionListener(e -> {
			// -1 removes the manual value, so the next mix takes the channel from the plays alone.
			m_DMXUniverse.setManualValue(m_Channel, -1);
			DMXScene.mixMain(null);
		});
		o_Button_Close.addActionListener(e -> {
			java.awt.Window o_Window = SwingUtilities.getWindowAncestor(this);
			if (o_Window != null) o_Window.dispose();
		});
		JPanel o_Buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		o_Buttons.add(o_Button_Set);
		o_Buttons.add(o_Button_Release);
		o_Buttons.add(o_Button_Close);
		add(o_Fields, BorderLayout.CENTER);
		add(o_Buttons, BorderLayout.SOUTH);
	}

	/**
	 * Opens a dialog with the settings of the fader of p_Channel.
	 */
	public static void showDialog(Component p_Parent, DMXUniverse p_DMXUniverse, int p_Channel)
	{
		// Without a universe no dialog opens.
		if (p_DMXUniverse == null) return;
		JDialog o_JDialog = new JDialog(SwingUtilities.getWindowAncestor(p_Parent), TITLE);
		o_JDialog.setContentPane(new DMXControlSettings(p_DMXUniverse, p_Channel));
		if (LiveShowDMXSystem.getHelpFocusListener() != null) o_JDialog.addWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener());
		o_JDialog.pack();
		o_JDialog.setLocationRelativeTo(p_Parent);
		o_JDialog.setVisible(true);
	}
}
