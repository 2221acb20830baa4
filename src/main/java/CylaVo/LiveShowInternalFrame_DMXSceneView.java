package CylaVo;

import DMXGraphics.LiveShowDMXSceneView;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Frame of the scene ("ambience") view: the list of the DMX scenes. Its preferred size sets the
 * width of the column the default layout gives it. In edit mode its border is red and scenes can
 * be made, stored, renamed and deleted.
 */
public class LiveShowInternalFrame_DMXSceneView extends JInternalFrame
{
	@LiveLanguageString
	public static String TITLE = "DMX Ambience View";

	private JPanel m_Content;
	private LiveShowDMXSceneView m_LiveShowDMXSceneView;
	private Border m_NormalBorder;
	private Border m_EditBorder;

	public LiveShowInternalFrame_DMXSceneView()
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
		java.net.URL o_URL = getClass().getResource("/IconsPackage/Menu_DMXScene.png");
		if (o_URL != null)
		{
			setFrameIcon(new ImageIcon(o_URL));
		}
		m_NormalBorder = new EmptyBorder(2, 2, 2, 2);
		m_EditBorder = new LineBorder(Color.RED, 2);
		m_Content = new JPanel(new BorderLayout());
		m_Content.setBorder(m_NormalBorder);
		m_LiveShowDMXSceneView = new LiveShowDMXSceneView();
		m_Content.add(m_LiveShowDMXSceneView, BorderLayout.CENTER);
		setContentPane(m_Content);
		pack();
	}

	/**
	 * Edit mode: red border, scenes can be edited.
	 */
	public void eventEditModeOn(boolean p_EditModeOn)
	{
		m_Content.setBorder(p_EditModeOn ? m_EditBorder : m_NormalBorder);
		m_LiveShowDMXSceneView.setEditModeOn(p_EditModeOn);
	}
}
