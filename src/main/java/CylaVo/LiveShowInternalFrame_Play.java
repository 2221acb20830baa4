/*
 * Builds the play control window, in which one control panel drives a shared synchronizer and a
 * time panel is stacked above it for each added play. addPlay and removePlay keep three things in
 * step: the control panel's plays, the m_PlayControlTimePanels list and the children of
 * m_PlayPanel. Both then call refresh, which renumbers the grid rows so the time panels stay on
 * top with the timer display, control panel and remote panels directly below. The constructor
 * stores the newest instance in s_SelfReference, which the static automaticSetupMouseRemote relies
 * on, and close releases the language listener and closes every panel it created.
 */
package CylaVo;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayControlTimePanel;
import LiveShowPlayPackage.PlayRemoteActions;

import LiveShowVirtualPackage.LiveShowTimerDisplay;

import MainPackage.LiveShowProjectDesktop;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class LiveShowInternalFrame_Play extends JInternalFrame implements InternalFrameListener {

    /**
     * All seven listener callbacks are empty; initComponentsFurther registers this frame as its
     * own listener, so frame events arrive here but trigger nothing.
     */
    @Override
    public void internalFrameOpened(InternalFrameEvent e) {
    }
    @Override
    public void internalFrameClosing(InternalFrameEvent e) {
    }
    @Override
    public void internalFrameClosed(InternalFrameEvent e) {
    }
    @Override
    public void internalFrameIconified(InternalFrameEvent e) {
    }
    @Override
    public void internalFrameDeiconified(InternalFrameEvent e) {
    }
    @Override
    public void internalFrameActivated(InternalFrameEvent e) {
    }
    @Override
    public void internalFrameDeactivated(InternalFrameEvent e) {
    }
    
    /**
     * Holds every row of the window; it is non-opaque, so the black content pane background shows
     * through.
     */
    private JPanel m_PlayPanel;
    private PlayControlPanel m_PlayControlPanel;
    private LiveShowTimerDisplay m_LiveShowTimerDisplay;
    private JLabel_ResizeFrame m_JLabel_ResizeFrame;
    /**
     * Kept in the order the plays were added; after refresh, a panel's index equals its grid row.
     */
    private ArrayList<PlayControlTimePanel> m_PlayControlTimePanels;
    /**
     * Handed to the PlayControlPanel when it is constructed; getPlaySynchronisizer reads the
     * control panel's synchronizer, not this field.
     */
    private Play.PlaySynchronisizer m_PlaySynchronisizer;
    /**
     * Set at the end of each constructor call, so it always points to the most recently built
     * frame.
     */
    public static LiveShowInternalFrame_Play s_SelfReference;

    /**
     * Creates new form LiveShowInternalFrame_Play
     */
    public LiveShowInternalFrame_Play(Play.PlaySynchronisizer p_PlaySynchronisizer) {
        // Creates the time panel list first, so close, refresh and the lookup methods never see it
        // as null.
        initMembers();
        // Must be assigned before initComponentsFurther, which passes it into the PlayControlPanel
        // constructor.
        m_PlaySynchronisizer = p_PlaySynchronisizer;
        initComponents();
        initComponentsFurther();
        LiveLanguage.addLanguageListener(this, null);
        // Runs after initComponents, so the title it receives is the one set there.
        m_PlayControlPanel.createSPITRemote(getTitle());
        s_SelfReference = this;
    }
    
    private void initMembers() {
        m_PlayControlTimePanels = new ArrayList<PlayControlTimePanel>();
    }
    
    private void initComponents() {
        setClosable(true);
        // Closing only hides the frame and its panels; close() has to be called explicitly to
        // release the listeners and panels.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setResizable(true);
        setTitle("Playcontrol");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/PlayStart32.png")));
        setMinimumSize(new java.awt.Dimension(350, 400));
        setOpaque(true);
        setPreferredSize(new java.awt.Dimension(400, 500));
        // The content pane holds a single cell, m_PlayPanel, which stretches in both directions.
        getContentPane().setLayout(new GridBagLayout());
    }
    
    /**
     * Row plan inside m_PlayPanel: time panels use rows 0..n-1, the timer display row n and the
     * control panel row n+1. The rows 3 and 4 set here hold until the first refresh(). The remote
     * panels start at rows 6 and 7, and refresh() moves them to rows n+2 and n+3.
     */
    private void initComponentsFurther() {
        getContentPane().setBackground(Color.BLACK);
        m_PlayPanel = new JPanel();
        m_PlayPanel.setBorder(null);
        m_PlayPanel.setOpaque(false);
        m_PlayPanel.setLayout(new GridBagLayout());
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 0;
        o_GridBagConstraints.gridwidth = 1;
        o_GridBagConstraints.gridheight = 1;
        o_GridBagConstraints.weightx = 1;
        o_GridBagConstraints.weighty = 1;
        o_GridBagConstraints.fill = GridBagConstraints.BOTH;
        m_PlayPanel.setMinimumSize(new Dimension(300, 400));
        getContentPane().add(m_PlayPanel, o_GridBagConstraints);
        m_LiveShowTimerDisplay = new LiveShowTimerDisplay();
        o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 3;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        o_GridBagConstraints.anchor = GridBagConstraints.NORTH;
        m_LiveShowTimerDisplay.setVisible(true);
        m_PlayPanel.add(m_LiveShowTimerDisplay, o_GridBagConstraints);
        // The first argument is the shared synchronizer; the number and the boolean flags are
        // passed to PlayControlPanel exactly as written.
        m_PlayControlPanel = new PlayControlPanel(m_PlaySynchronisizer,
                1,
                true,
                true,
                false,
                true,
                true,
                true,
                false,
                false,
                true,
                true);
        m_PlayControlPanel.setMinimumSize(new Dimension(200, 120));
        o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 4;
        o_GridBagConstraints.fill = GridBagConstraints.BOTH;
        o_GridBagConstraints.weightx = 1;
        o_GridBagConstraints.weighty = 1;
        o_GridBagConstraints.anchor = GridBagConstraints.NORTH;
        m_PlayControlPanel.setVisible(true);
        m_PlayPanel.add(m_PlayControlPanel, o_GridBagConstraints);
        PlayRemoteActions.RemoteActionSettingsPanel o_RemoteActionSettingsPanel = new PlayRemoteActions.RemoteActionSettingsPanel();
        o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 6;
        o_GridBagConstraints.weightx = 1;
        o_GridBagConstraints.weighty = 0;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.anchor = GridBagConstraints.WEST;
        o_GridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        o_RemoteActionSettingsPanel.setVisible(true);
        m_PlayPanel.add(o_RemoteActionSettingsPanel, o_GridBagConstraints);
        PlayRemoteActions.RemoteGlobalStartPanel o_RemoteGlobalStartPanel = new PlayRemoteActions.RemoteGlobalStartPanel();
        o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 7;
        o_GridBagConstraints.weightx = 1;
        o_GridBagConstraints.weighty = 0;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.anchor = GridBagConstraints.WEST;
        o_GridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        o_RemoteGlobalStartPanel.setVisible(true);
        m_PlayPanel.add(o_RemoteGlobalStartPanel, o_GridBagConstraints);
        // Shares row 7 with the global start panel but has zero weight and a SOUTHEAST anchor, so
        // it sits in that cell's bottom-right corner; refresh moves both to the same row.
        m_JLabel_ResizeFrame = new JLabel_ResizeFrame();
        o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 7;
        o_GridBagConstraints.weightx = 0;
        o_GridBagConstraints.weighty = 0;
        o_GridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        m_JLabel_ResizeFrame.setVisible(true);
        m_PlayPanel.add(m_JLabel_ResizeFrame, o_GridBagConstraints);
        // Gives the label this frame as its container.
        m_JLabel_ResizeFrame.setContainer(this);
        addInternalFrameListener(this);
    }
    
    
    /**
     * Closes the control panel and each time panel but leaves them in m_PlayPanel and in the list.
     */
    public void close() {
        LiveLanguage.removeLanguageListener(this);
        if (m_PlayControlPanel != null) {
            m_PlayControlPanel.close();
        }
        for (PlayControlTimePanel o_PlayControlTimePanel : m_PlayControlTimePanels) {
            o_PlayControlTimePanel.close();
        }
        LiveLanguage.removeLanguageListener(this);
    }
    
    
    public PlayControlPanel getPlayControlPanel() {
        return m_PlayControlPanel;
    }
    
    public Play.PlaySynchronisizer getPlaySynchronisizer() {
        if (m_PlayControlPanel == null) { return null; }
        return m_PlayControlPanel.getPlaySynchronisizer();
    }
    
    /**
     * Recomputes rows from the list size n. Example: with two time panels they get rows 0 and 1,
     * the timer row 2, the control panel row 3, the settings panel row 4, and the global start
     * panel and resize label row 5. GridBagLayout.getConstraints returns a copy, so each changed
     * copy must be written back with setConstraints.
     */
    public void refresh() {
        GridBagLayout o_GridBagLayout = (GridBagLayout)m_PlayPanel.getLayout();
        for (int intTimePanel = 0; intTimePanel < m_PlayControlTimePanels.size(); intTimePanel++) {
            PlayControlTimePanel o_PlayControlTimePanel = m_PlayControlTimePanels.get(intTimePanel);
            GridBagConstraints o_GridBagConstraints = o_GridBagLayout.getConstraints(o_PlayControlTimePanel);
            o_GridBagConstraints.gridy = intTimePanel;
            o_GridBagLayout.setConstraints(o_PlayControlTimePanel, o_GridBagConstraints);
        }
        GridBagConstraints o_GridBagConstraints = o_GridBagLayout.getConstraints(m_LiveShowTimerDisplay);
        o_GridBagConstraints.gridy = m_PlayControlTimePanels.size();
        o_GridBagLayout.setConstraints(m_LiveShowTimerDisplay, o_GridBagConstraints);
        o_GridBagConstraints = o_GridBagLayout.getConstraints(m_PlayControlPanel);
        o_GridBagConstraints.gridy = m_PlayControlTimePanels.size() + 1;
        o_GridBagLayout.setConstraints(m_PlayControlPanel, o_GridBagConstraints);
        // Only the two remote panels and the resize label get an offset; an offset of 0 skips the
        // components already placed above.
        for (Component o_Component : m_PlayPanel.getComponents()) {
            int intOffset = (o_Component instanceof PlayRemoteActions.RemoteActionSettingsPanel) ? 2
                    : (o_Component instanceof PlayRemoteActions.RemoteGlobalStartPanel || o_Component == m_JLabel_ResizeFrame) ? 3 : 0;
            if (intOffset == 0) { continue; }
            o_GridBagConstraints = o_GridBagLayout.getConstraints(o_Component);
            o_GridBagConstraints.gridy = m_PlayControlTimePanels.size() + intOffset;
            o_GridBagLayout.setConstraints(o_Component, o_GridBagConstraints);
        }
        // Revalidating makes the layout apply the new rows on screen.
        m_PlayPanel.revalidate();
    }
    
    /**
     * A null play is ignored. Otherwise the play is registered with the control panel and gets its
     * own time panel, added as the last row.
     */
    public void addPlay(Play p_Play) {
        if (p_Play == null) { return; }
        m_PlayControlPanel.addPlay(p_Play);
        PlayControlTimePanel o_PlayControlTimePanel = new PlayControlTimePanel(p_Play,
                true,
                true);
        o_PlayControlTimePanel.setFontResizable(false);
        o_PlayControlTimePanel.setBorder(null);
        
        m_PlayControlTimePanels.add(o_PlayControlTimePanel);
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
        // The new panel's row is its index. With three panels already present it gets row 3, which
        // collides with the timer display until the closing refresh moves the timer to row 4.
        o_GridBagConstraints.gridy = m_PlayControlTimePanels.size() - 1;
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.weightx = 1;
        o_GridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        o_GridBagConstraints.anchor = GridBagConstraints.NORTH;
        m_PlayPanel.add(o_PlayControlTimePanel, o_GridBagConstraints);
        o_PlayControlTimePanel.setVisible(true);
        refresh();
    }
    
    /**
     * Linear search that matches the play by identity; returns null when no time panel shows this
     * play.
     */
    public PlayControlTimePanel getPlayControlTimePanel(Play p_Play) {
        for (int intTimePanel = 0; intTimePanel < m_PlayControlTimePanels.size(); intTimePanel++) {
            PlayControlTimePanel o_PlayControlTimePanel = m_PlayControlTimePanels.get(intTimePanel);
            if (o_PlayControlTimePanel.getPlay() == p_Play) { return o_PlayControlTimePanel; }
        }
        return null;
    }
    
    public void removePlay(Play p_Play) {
        if (p_Play == null) { return; }
        // Plays that the control panel does not contain are ignored, so the time panels are only
        // touched for known plays.
        if (! m_PlayControlPanel.containsPlay(p_Play)) { return; }
        m_PlayControlPanel.removePlay(p_Play);
        PlayControlTimePanel o_PlayControlTimePanel = getPlayControlTimePanel(p_Play);
        if (o_PlayControlTimePanel != null) {
            // The panel is hidden, detached from m_PlayPanel and the list, and only then closed;
            // the following refresh closes the gap in the rows.
            o_PlayControlTimePanel.setVisible(false);
            m_PlayPanel.remove(o_PlayControlTimePanel);
            m_PlayControlTimePanels.remove(o_PlayControlTimePanel);
            o_PlayControlTimePanel.close();
        }
        refresh();
    }
    
    
    /**
     * Acts on the frame held in s_SelfReference, bringing it to the front of the desktop before
     * the control panel moves the mouse.
     */
    public static void automaticSetupMouseRemote() {
        LiveShowProjectDesktop.toFrontInternalFrame(s_SelfReference);
        s_SelfReference.m_PlayControlPanel.moveMouseToMouseControl();
    }
    
    
}
