package CylaVo;

import ToolsGraphics.JLabel_ResizeFrame;

/**
 * Frame wrapping one MediaServerPanel (the media servers of the project) that fills the whole content
 * pane.
 */
public class LiveShowInternalFrame_MediaServerSettings extends javax.swing.JInternalFrame {

    /**
     * Creates new form LiveShowInternalFrame_MediaServerSettings
     */
    public LiveShowInternalFrame_MediaServerSettings() {
        initComponents();
        initComponentsFurther();
    }

    /**
     * Must run after initComponents, which creates mediaServerPanel1. The panel's resize label is
     * handed this frame as its container.
     */
    private void initComponentsFurther() {
        JLabel_ResizeFrame o_Label_ResizeFrame = mediaServerPanel1.getLabel_ResizeFrame();
        o_Label_ResizeFrame.setContainer(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mediaServerPanel1 = new MediaPackage.MediaServerPanel();

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Media Server Settings");
        setToolTipText("");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_MediaServer.png")));
        setMinimumSize(new java.awt.Dimension(400, 250));
        setPreferredSize(new java.awt.Dimension(700, 400));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(mediaServerPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private MediaPackage.MediaServerPanel mediaServerPanel1;
    // End of variables declaration//GEN-END:variables
}
