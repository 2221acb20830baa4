package CylaVo;

import DMXGraphics.LiveShowDMXStageView;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Frame of the stage view held by LiveShowDMXSystem: the patched devices on the grid. In edit mode
 * its border is red and devices can be added, removed and moved.
 */
public class LiveShowInternalFrame_DMXStageView extends JInternalFrame
{
	@LiveLanguageString
	public static String TITLE = "DMX StageView";

	private JPanel m_Content;
	private Border m_NormalBorder;
	private Border m_EditBorder;

	public LiveShowInternalFrame_DMXStageView()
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
		java.net.URL o_URL = getClass().getResource("/IconsPackage/Menu_DMXStageView.png");
		if (o_URL != null)
		{
			setFrameIcon(new ImageIcon(o_URL));
		}
		m_NormalBorder = new EmptyBorder(2, 2, 2, 2);
		m_EditBorder = new LineBorder(Color.RED, 2);
		m_Content = new JPanel(new BorderLayout());
		m_Content.setBorder(m_NormalBorder);
		m_Content.add(LiveShowDMXSystem.getLiveShowDMXStageView(), BorderLayout.CENTER);
		setContentPane(m_Content);
		pack();
	}

	/**
	 * Edit mode: red border, devices can be edited.
	 */
	public void eventEditModeOn(boolean p_EditModeOn)
	{
		m_Content.setBorder(p_EditModeOn ? m_EditBorder : m_NormalBorder);
		LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.getLiveShowDMXStageView();
		o_LiveShowDMXStageView.setEditModeOn(p_EditModeOn);
	}
}
