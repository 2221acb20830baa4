/*
 * Puts the device type editor panel, which LiveShowDMXSystem owns and hands out, into a closable,
 * resizable internal frame. Closing only hides the frame, so the same panel and its state are
 * still there when it is shown again.
 */
package CylaVo;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;

/**
 * Frame of the device type editor held by LiveShowDMXSystem (which also listens to this frame).
 */
public class LiveShowInternalFrame_DMXDeviceEditor extends JInternalFrame
{
	@LiveLanguageString
	public static String TITLE = "DMX Device Editor";

	public LiveShowInternalFrame_DMXDeviceEditor()
	{
		initComponents();
	}

	private void initComponents()
	{
		setClosable(true);
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle(TITLE);
		// getResource returns null when the icon file is absent, and the frame then keeps its
		// default icon instead of failing construction.
		java.net.URL o_URL = getClass().getResource("/IconsPackage/Menu_DMXDeviceEditor.png");
		if (o_URL != null)
		{
			setFrameIcon(new ImageIcon(o_URL));
		}
		setContentPane(LiveShowDMXSystem.getLiveShowDMXDeviceEditor());
		pack();
	}
}
