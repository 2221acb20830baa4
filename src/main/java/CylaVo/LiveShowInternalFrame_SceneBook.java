/*
 * Hosts at most one scene book panel in a frame that hides when closed. setLiveShowSceneBookPanel
 * swaps the hosted panel and closes the project of the one it replaces. The other instance methods
 * forward to the current panel and do nothing when none is set. The static accessors reach that
 * panel through s_SelfReference, which the constructor sets. They return null when no frame
 * exists, no panel is set or the bridge argument is null.
 */
package CylaVo;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShowSceneBookPanel;
import LiveShowVirtualPackage.LiveShowSceneBridge;

import MainPackage.LiveShowProjectDesktop;

import ToolsGraphics.LiveShowHTMLDocument;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JInternalFrame;

public class LiveShowInternalFrame_SceneBook extends JInternalFrame {

    public static LiveShowInternalFrame_SceneBook s_SelfReference;
    private LiveShowProjectDesktop m_LiveShowProjectDesktop;
    private LiveShowProjectDescription m_LiveShowProjectDescription;
    private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
    
    
    /**
     * Creates new form LiveShowInternalFrame_SceneBook
     */
    public LiveShowInternalFrame_SceneBook(LiveShowProjectDesktop p_LiveShowProjectDesktop) {
        // JInternalFrame's constructor arguments: the title, then resizable, closable, maximizable
        // and iconifiable, all true.
        super("SceneBook",true,true,true, true);
        // Assigned first, so the static accessors see this frame even before its panel is set;
        // each new frame replaces the previous reference.
        s_SelfReference = this;
        m_LiveShowProjectDesktop = p_LiveShowProjectDesktop;
        initComponents();
        initComponentsFurther();
        LiveLanguage.addLanguageListener(this, null);
    }
    
    
    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_SceneBook.png")));
        setMinimumSize(new java.awt.Dimension(300, 200));
        setOpaque(true);
        setPreferredSize(new java.awt.Dimension(500, 400));
        getContentPane().setLayout(new GridBagLayout());
        // Packs the empty content pane to its preferred size before any panel is added.
        pack();
    }
    
    private void initComponentsFurther() {
    }
    
    public void looseFocusSceneBookTextPanes() {
        if (m_LiveShowSceneBookPanel != null) {
            m_LiveShowSceneBookPanel.looseFocusTextPanes();
        }
    }
    
    public void setLiveShowSceneBookPanel(LiveShowSceneBookPanel p_LiveShowSceneBookPanel) {
        // Returning early when the panel is unchanged, including null replacing null, stops the
        // current panel from being closed and then re-added.
        if (m_LiveShowSceneBookPanel == p_LiveShowSceneBookPanel) { return; }
        if (m_LiveShowSceneBookPanel != null) {
            m_LiveShowSceneBookPanel.setVisible(false);
            getContentPane().remove(m_LiveShowSceneBookPanel);
            // The old panel leaves the frame before its project is closed.
            m_LiveShowSceneBookPanel.closeProject();
        }
        m_LiveShowSceneBookPanel = p_LiveShowSceneBookPanel;
        if (m_LiveShowSceneBookPanel != null) {
            m_LiveShowSceneBookPanel.setVisible(true);
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            // A single cell filling the whole content pane, so the panel grows with the frame.
            o_GridBagConstraints.fill = GridBagConstraints.BOTH;
            o_GridBagConstraints.weightx = 1;
            o_GridBagConstraints.weighty = 1;
            getContentPane().add(m_LiveShowSceneBookPanel, o_GridBagConstraints);
            // Gives the new panel's resize label this frame as its container.
            m_LiveShowSceneBookPanel.getLabel_ResizeFrame().setContainer(this);
        }
    }
    
    public void setLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription) {
        // With no panel set, the description is dropped without being stored.
        if (m_LiveShowSceneBookPanel == null) { return; }
        m_LiveShowSceneBookPanel.setProjectDescription(p_LiveShowProjectDescription);
    }
    
    public LiveShowSceneBookPanel getLiveShowSceneBookPanel() { return m_LiveShowSceneBookPanel;}
    
    
    public static LiveShowSceneBookPanel getSceneBookPanel() {
        if (s_SelfReference == null) {return null;}
        return s_SelfReference.getLiveShowSceneBookPanel();
    }
    
    /**
     * Checks in order: the frame, its panel, then the bridge; the first missing one yields null.
     */
    public static LiveShowHTMLDocument getLiveShowEditorDocument_Pre(LiveShowSceneBridge p_LiveShowSceneBridge) {
        if (s_SelfReference == null) {return null;}
        LiveShowSceneBookPanel o_LiveShowSceneBookPanel = s_SelfReference.getLiveShowSceneBookPanel();
        if (o_LiveShowSceneBookPanel == null) { return null; }
        if (p_LiveShowSceneBridge == null) { return null; }
        return o_LiveShowSceneBookPanel.getLiveShowEditorDocument_Pre(p_LiveShowSceneBridge);
    }
    
 
    /**
     * Same checks as the _Pre variant, but returns the panel's post document for the bridge.
     */
    public static LiveShowHTMLDocument getLiveShowEditorDocument_Post(LiveShowSceneBridge p_LiveShowSceneBridge) {
        if (s_SelfReference == null) {return null;}
        LiveShowSceneBookPanel o_LiveShowSceneBookPanel = s_SelfReference.getLiveShowSceneBookPanel();
        if (o_LiveShowSceneBookPanel == null) { return null; }
        if (p_LiveShowSceneBridge == null) { return null; }
        return o_LiveShowSceneBookPanel.getLiveShowEditorDocument_Post(p_LiveShowSceneBridge);
    }
    
    
}
