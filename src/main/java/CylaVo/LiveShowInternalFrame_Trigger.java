/*
 * Builds a frame, hidden on close, whose content pane holds one JPanel_SPIT that fills it
 * completely. After the generated layout is built, initComponentsFurther gives the panel's resize
 * label this frame as its container.
 */
package CylaVo;

import ToolsGraphics.JLabel_ResizeFrame;

public class LiveShowInternalFrame_Trigger extends javax.swing.JInternalFrame {

    /**
     * Creates new form LiveShowInternalFrame_Trigger
     */
    public LiveShowInternalFrame_Trigger() {
        initComponents();
        initComponentsFurther();
    }
    
    private void initComponentsFurther() {
        // Must run after initComponents, which creates triggerJPanel1.
        JLabel_ResizeFrame o_Label_ResizeFrame = triggerJPanel1.getLabel_ResizeFrame();
        o_Label_ResizeFrame.setContainer(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        triggerJPanel1 = new BraviTor.JPanel_SPIT();

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Trigger");
        setToolTipText("");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_Trigger.png")));
        setMinimumSize(new java.awt.Dimension(500, 500));
        setPreferredSize(new java.awt.Dimension(450, 640));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Fills both directions with weight 1, so the panel takes all the space of the frame.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(triggerJPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private BraviTor.JPanel_SPIT triggerJPanel1;
    // End of variables declaration//GEN-END:variables
}
