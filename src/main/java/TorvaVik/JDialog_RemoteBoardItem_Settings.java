/*
 * A dialog that hosts a JPanel_RemoteBoardItem_Settings panel and passes the selected board item
 * on to it. The constructor builds the layout, gives the panel a back reference to the dialog,
 * keeps the dialog above other windows and registers it for language updates. When the dialog
 * gains focus, it brings the given remote board internal frame to the front. When it is closing,
 * it switches that frame's board panel out of edit mode. Both steps are skipped when no frame was
 * given.
 */
package TorvaVik;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import MainPackage.LiveShowProjectDesktop;

public class JDialog_RemoteBoardItem_Settings extends javax.swing.JDialog {

    /**
     * The frame this dialog is tied to. It may be null, so each use is wrapped in a null check.
     */
    private LiveShowInternalFrame_RemoteBoard m_LiveShowInternalFrame_RemoteBoard;

    // Variables declaration - do not modify
    private JPanel_RemoteBoardItem_Settings jPanel_RemoteBoardItemSettings1;

    /**
     * Creates new form JDialog_RemoteBoardItem_Settings
     * @param parent
     * @param modal
     */
    public JDialog_RemoteBoardItem_Settings(java.awt.Frame parent, boolean modal, LiveShowInternalFrame_RemoteBoard p_LiveShowInternalFrame_RemoteBoard) {
        super(parent, modal);
        // Must run before the back reference is set below, because it is what creates
        // jPanel_RemoteBoardItemSettings1; reversing the order would dereference null.
        initComponents();

        //set the Icon
        setIconImage( new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_RemoteBoard.png")).getImage());

        // May be null. formWindowGainedFocus and formWindowClosing check for that before using it.
        m_LiveShowInternalFrame_RemoteBoard = p_LiveShowInternalFrame_RemoteBoard;
        // Gives the settings panel a handle on this dialog, so the panel can reach back to the
        // window that holds it.
        jPanel_RemoteBoardItemSettings1.setJDialog_RemoteBoardItem_Settings(this);
        setAlwaysOnTop(true);

        //set language listener
        LiveLanguage.addLanguageListener( this, null);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jPanel_RemoteBoardItemSettings1 = new JPanel_RemoteBoardItem_Settings();

        setMinimumSize(new java.awt.Dimension(300, 300));
        setPreferredSize(new java.awt.Dimension(500, 500));
        // Only gaining focus is acted on; losing focus does nothing, so the frame is raised each
        // time the user returns to the dialog.
        addWindowFocusListener(new java.awt.event.WindowFocusListener() {
            public void windowGainedFocus(java.awt.event.WindowEvent evt) {
                formWindowGainedFocus(evt);
            }
            public void windowLostFocus(java.awt.event.WindowEvent evt) {
            }
        });
        // windowClosing fires when the user asks to close the window, so edit mode is left before
        // the dialog goes away.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // A single GridBag cell with weight 1.0 both ways and fill BOTH makes the settings panel
        // take the whole content area when the dialog is resized.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel_RemoteBoardItemSettings1.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.gray));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel_RemoteBoardItemSettings1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    //activate the LiveShowInternalFrame_RemoteBoard if this Dialog gains the focus
    private void formWindowGainedFocus(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowGainedFocus

        if( m_LiveShowInternalFrame_RemoteBoard != null)
        {
            LiveShowProjectDesktop.toFrontInternalFrame( m_LiveShowInternalFrame_RemoteBoard);
        }

    }//GEN-LAST:event_formWindowGainedFocus

    // when closing the window stop the editmode of the RemoteBoard
private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing

        if( m_LiveShowInternalFrame_RemoteBoard != null)
        {
            m_LiveShowInternalFrame_RemoteBoard.getJPanel_RemoteBoard().setEditMode( false);
        }
}//GEN-LAST:event_formWindowClosing



    /**
     * Hands the item straight to the settings panel; the dialog itself keeps no reference to it.
     */
    public void setSelectedRemoteBoardItem( JPanel_RemoteBoardItem p_RemoteBoardItem)
    {
        jPanel_RemoteBoardItemSettings1.setSelectedRemoteBoardItem( p_RemoteBoardItem);
    }

}
