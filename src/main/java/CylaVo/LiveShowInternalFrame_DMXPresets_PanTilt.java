/*
 * Offers six buttons that write fixed pan and tilt values as manual values onto the devices
 * currently selected on the stage view, then remix once. Button i takes label i and row i of
 * VALUES, each row holding a pan value and then a tilt value, in FUNCTIONS order. The selection is
 * read at click time.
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
 * Position presets: home, centre, left, right, up or down on the pan and tilt channels of the
 * devices selected on the stage.
 */
public class LiveShowInternalFrame_DMXPresets_PanTilt extends JInternalFrame
{
	@LiveLanguageString
	public static String TITLE = "DMX Presets Positions";
	@LiveLanguageString
	public static String PRESET_HOME = "Home";
	@LiveLanguageString
	public static String PRESET_CENTER = "Center";
	@LiveLanguageString
	public static String PRESET_LEFT = "Left";
	@LiveLanguageString
	public static String PRESET_RIGHT = "Right";
	@LiveLanguageString
	public static String PRESET_UP = "Up";
	@LiveLanguageString
	public static String PRESET_DOWN = "Down";

	/**
	 * Per preset: the channel functions it sets and their values (0..255).
	 */
	private static final String[] FUNCTIONS = { "pan", "tilt" };
	/**
	 * Home sets both to 0 and Center both to 128; Left and Right move only pan, to 64 and 192,
	 * with tilt at 128; Up and Down move only tilt, to 64 and 192, with pan at 128.
	 */
	private static final int[][] VALUES = { { 0, 0 }, { 128, 128 }, { 64, 128 }, { 192, 128 }, { 128, 64 }, { 128, 192 } };

	private JPanel m_Content;
	private Border m_NormalBorder;
	private Border m_EditBorder;

	public LiveShowInternalFrame_DMXPresets_PanTilt()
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
		java.net.URL o_URL = getClass().getResource("/IconsPackage/Menu_PresetsPosition.png");
		if (o_URL != null)
		{
			setFrameIcon(new ImageIcon(o_URL));
		}
		m_NormalBorder = new EmptyBorder(2, 2, 2, 2);
		m_EditBorder = new LineBorder(Color.RED, 2);
		m_Content = new JPanel(new BorderLayout());
		m_Content.setBorder(m_NormalBorder);
		// Its order must match the rows of VALUES.
		String[] stringPresets = { PRESET_HOME, PRESET_CENTER, PRESET_LEFT, PRESET_RIGHT, PRESET_UP, PRESET_DOWN };
		// Three columns put the six buttons into two rows.
		JPanel o_Buttons = new JPanel(new GridLayout(0, 3, 4, 4));
		for (int intPreset = 0; intPreset < stringPresets.length; intPreset++)
		{
			// Effectively final copy for the lambda.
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
		// Only the border changes; the buttons work the same in edit mode.
		m_Content.setBorder(p_EditModeOn ? m_EditBorder : m_NormalBorder);
	}

	/**
	 * Sets the channels of the preset by hand on the devices selected on the stage.
	 */
	private static void applyPreset(int p_Preset)
	{
		// The selection is taken at the moment of the click; none selected means only the remix
		// runs.
		ArrayList<DMXDevice> o_DMXDevices = LiveShowDMXSystem.getLiveShowDMXStageView().getSelectedDMXDevices();
		for (int intDevice = 0; intDevice < o_DMXDevices.size(); intDevice++)
		{
			for (int intFunction = 0; intFunction < FUNCTIONS.length; intFunction++)
			{
				// Pan and tilt are both written for every selected device.
				o_DMXDevices.get(intDevice).setManualValue(FUNCTIONS[intFunction], VALUES[p_Preset][intFunction]);
			}// for
		}// for
		// One remix after all devices are set.
		DMXScene.mixMain(null);
	}
}
