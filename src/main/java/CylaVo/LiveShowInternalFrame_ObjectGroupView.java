/*
 * Builds an internal frame holding one object group panel and keeps the latest built instance in a
 * static field, so the static showFrame can reshow it on the project desktop. The constructor
 * registers the frame as a language listener and close() unregisters it.
 */
package CylaVo;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectGroupPanel;

import MainPackage.LiveShowProjectDesktop;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;

/**
 * Frame of the object groups of the timeline: it holds the LiveShowObjectGroupPanel. Closing
 * only hides it.
 */
public class LiveShowInternalFrame_ObjectGroupView extends JInternalFrame
{
    @LiveLanguageString
    public static String TITLE = "Object Groups";

    /**
     * The last frame built; showFrame() brings it to the front.
     */
    public static LiveShowInternalFrame_ObjectGroupView s_SelfReference;

    private LiveShowObjectGroupPanel m_LiveShowObjectGroupPanel;

    public LiveShowInternalFrame_ObjectGroupView()
    {
        initComponents();
        LiveLanguage.addLanguageListener(this, null);
        // Set last, after the frame is fully built, so showFrame never finds a half-built frame.
        s_SelfReference = this;
    }

    private void initComponents()
    {
        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle(TITLE);
        java.net.URL o_URL = getClass().getResource("/IconsPackage/Timeline_ObjectGroup.png");
        // Without the resource the frame keeps its default icon instead of failing.
        if (o_URL != null)
        {
            setFrameIcon(new ImageIcon(o_URL));
        }
        setPreferredSize(new java.awt.Dimension(400, 350));
        getContentPane().setLayout(new BorderLayout());
        m_LiveShowObjectGroupPanel = new LiveShowObjectGroupPanel();
        m_LiveShowObjectGroupPanel.setVisible(true);
        getContentPane().add(m_LiveShowObjectGroupPanel, BorderLayout.CENTER);
        // pack takes the preferred size set above, so the frame opens at 400 by 350.
        pack();
    }

    /**
     * Shows the last frame built in front.
     */
    public static void showFrame()
    {
        // Read once into a local so the null check and the calls below use the same frame.
        LiveShowInternalFrame_ObjectGroupView o_Frame = s_SelfReference;
        if (o_Frame == null)
        {
            // No frame built yet, so there is nothing to show.
            return;
        }
        o_Frame.setVisible(true);
        LiveShowProjectDesktop.toFrontInternalFrame(o_Frame);
    }

    public void close()
    {
        // Only the language listener is removed.
        LiveLanguage.removeLanguageListener(this);
    }
}
