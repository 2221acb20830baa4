/*
 * Offers eight buttons that write fixed red, green, blue and white levels as manual values onto
 * the devices currently selected on the stage view, then remix once. Button i has label i of
 * stringPresets and row i of VALUES, and each row holds one value per entry of FUNCTIONS in the
 * same order. The selection is read at click time; the frame keeps no state between clicks beyond
 * its border.
 */
package CylaVo;

import DMXDevicePackage.DMXDevice;

import DMXScenePackage.DMXScene;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Colour presets: red, green, blue, white, yellow, cyan, magenta or none on the colour channels
 * of the devices selected on the stage.
 */
public class LiveShowInternalFrame_DMXPresets_Color extends JInternalFrame
{
	@LiveLanguageString
	public static String TITLE = "DMX Presets Colors";
	@LiveLanguageString
	public static String PRESET_RED = "Red";
	@LiveLanguageString
	public static String PRESET_GREEN = "Green";
	@LiveLanguageString
	public static String PRESET_BLUE = "Blue";
	@LiveLanguageString
	public static String PRESET_WHITE = "White";
	@LiveLanguageString
	public static String PRESET_YELLOW = "Yellow";
	@LiveLanguageString
	public static String PRESET_CYAN = "Cyan";
	@LiveLanguageString
	public static String PRESET_MAGENTA = "Magenta";
	@LiveLanguageString
	public static String PRESET_OFF = "Off";

	/**
	 * Per preset: the channel functions it sets and their values (0..255).
	 */
	private static final String[] FUNCTIONS = { "red", "green", "blue", "white" };
	/**
	 * Rows follow the button order. Example: Yellow, row 4, gives red 255, green 255, blue 0 and
	 * white 0; White sets all four to 255; Off writes 0 to all four rather than clearing the
	 * manual values.
	 */
	private static final int[][] VALUES = { { 255, 0, 0, 0 }, { 0, 255, 0, 0 }, { 0, 0, 255, 0 }, { 255, 255, 255, 255 }, { 255, 255, 0, 0 }, { 0, 255, 255, 0 }, { 255, 0, 255, 0 }, { 0, 0, 0, 0 } };

	private JPanel m_Content;
	private Border m_NormalBorder;
	private Border m_EditBorder;

	public LiveShowInternalFrame_DMXPresets_Color()
	{
		initComponents();
	}

	private void initComponents()
	{
		setClosable(true);
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setIconifiable(true);
		setResizable(true);
		setTitle(TITLE);
		java.net.URL o_URL = getClass().getResource("/IconsPackage/Menu_PresetsColors.png");
		if (o_URL != null)
		{
			setFrameIcon(new ImageIcon(o_URL));
		}
		m_NormalBorder = new EmptyBorder(2, 2, 2, 2);
		m_EditBorder = new LineBorder(Color.RED, 2);
		m_Content = new JPanel(new BorderLayout());
		m_Content.setBorder(m_NormalBorder);
		// Its order must match the rows of VALUES; a new preset needs an entry in both.
		String[] stringPresets = { PRESET_RED, PRESET_GREEN, PRESET_BLUE, PRESET_WHITE, PRESET_YELLOW, PRESET_CYAN, PRESET_MAGENTA, PRESET_OFF };
		// Four columns put the eight buttons into two rows.
		JPanel o_Buttons = new JPanel(new GridLayout(0, 4, 4, 4));
		for (int intPreset = 0; intPreset < stringPresets.length; intPreset++)
		{
			// Effectively final copy for the lambda; the loop variable itself cannot be captured.
			final int intPresetIndex = intPreset;
			JButton o_JButton = new JButton(stringPresets[intPreset]);
			o_JButton.addActionListener(e -> applyPreset(intPresetIndex));
			o_Buttons.add(o_JButton);
		}// for
		m_Content.add(o_Buttons, BorderLayout.CENTER);
		setContentPane(m_Content);
		pack();
	}

	/**
	 * Edit mode: red border.
	 */
	public void eventEditModeOn(boolean p_EditModeOn)
	{
		// Only the border shows edit mode; the buttons work the same in both modes.
		m_Content.setBorder(p_EditModeOn ? m_EditBorder : m_NormalBorder);
	}

	/**
	 * Sets the channels of the preset by hand on the devices selected on the stage.
	 */
	private static void applyPreset(int p_Preset)
	{
		// An empty selection leaves every device unchanged and only remixes.
		ArrayList<DMXDevice> o_DMXDevices = LiveShowDMXSystem.getLiveShowDMXStageView().getSelectedDMXDevices();
		for (int intDevice = 0; intDevice < o_DMXDevices.size(); intDevice++)
		{
			for (int intFunction = 0; intFunction < FUNCTIONS.length; intFunction++)
			{
				// Every device receives every function name of the preset, whatever channels it
				// has.
				o_DMXDevices.get(intDevice).setManualValue(FUNCTIONS[intFunction], VALUES[p_Preset][intFunction]);
			}// for
		}// for
		// One remix after all devices are set, not one per device.
		DMXScene.mixMain(null);
	}
}
