package MainPackage;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
* The application's start screen.
*/
public class JFrame_StartScreen extends JFrame {

  // Application's ImageICon
  public static final ImageIcon s_ImageIcon =
    new ImageIcon(LiveShowProjectDesktop.class.getResource(
      "/IconsPackage/LiveShow_Icon_show.png"));

  // Variables declaration
  private javax.swing.JLabel jLabel1;
  // End of variables declaration

  /**
  * Creates new form JFrame_StartScreen
  */
  public JFrame_StartScreen() {
    // Must run before pack() in initComponents(), because a frame cannot be made undecorated once
    // it is displayable.
    super.setUndecorated(true);
    initComponents();
    // Runs after initComponents() so the label exists and pack() has already fixed the preferred
    // size used for centring.
    this.initComponentsFurther();
  } // JFrame_StartScreen()

  /**
  * Initialize further components
  */
  private void initComponentsFurther() {
    // Set visibility
    this.jLabel1.setVisible(true);
    // Set location
    try{
      // Set the icon
      this.setIconImage(JFrame_StartScreen.s_ImageIcon.getImage());
      // Get the Preferred size
      Dimension o_Size = this.getPreferredSize();
      // Get the environment
      GraphicsEnvironment o_GraphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice o_GraphicsDevice = o_GraphicsEnvironment.getDefaultScreenDevice();
      GraphicsConfiguration o_GraphicsConfiguration = o_GraphicsDevice.getDefaultConfiguration();
      // Bounds are in virtual-desktop coordinates, so x and y can be non-zero on a secondary
      // screen layout.
      Rectangle o_Bounds = o_GraphicsConfiguration.getBounds();

      // Center on the default screen
      this.setBounds(o_Bounds.x + (o_Bounds.width - o_Size.width) / 2,
             o_Bounds.y + (o_Bounds.height - o_Size.height) / 2,
             o_Size.width,
             o_Size.height);
    } // try
    catch (Exception e) {
    } // catch
  } // initComponentsFurther()

  /**
  * This method is called from within the constructor
  * to initialize the form.
  */
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {

    jLabel1 = new javax.swing.JLabel();

    // Closing only disposes this window and does not end the JVM.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setMinimumSize(new java.awt.Dimension(500, 224));
    setResizable(false);
    getContentPane().setLayout(new java.awt.GridBagLayout());

    jLabel1.setBackground(new java.awt.Color(0, 0, 0));
    jLabel1.setForeground(new java.awt.Color(255, 255, 255));
    jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/LiveShow_Logo.png"))); // NOI18N
    jLabel1.setToolTipText("");
    // A JLabel is not opaque by default, so without this the black background is never painted.
    jLabel1.setOpaque(true);
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    getContentPane().add(jLabel1, gridBagConstraints);

    // Sizes the frame to the label, but never below the 500x224 minimum set above.
    pack();
  }// </editor-fold>

  /**
  * @param args the command line arguments
  */
  public static void main(String args[]) {
    /* Set the Nimbus look and feel */
    //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
    /* If Nimbus is not available, stay with the default look and feel.
     */
    try {
      // The first installed look and feel named Nimbus wins; if none matches, the current one
      // stays.
      for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
        if ("Nimbus".equals(info.getName())) {
          javax.swing.UIManager.setLookAndFeel(info.getClassName());
          break;
        } // if
      } // for
    } catch (ClassNotFoundException ex) {
      java.util.logging.Logger.getLogger(JFrame_StartScreen.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (InstantiationException ex) {
      java.util.logging.Logger.getLogger(JFrame_StartScreen.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (IllegalAccessException ex) {
      java.util.logging.Logger.getLogger(JFrame_StartScreen.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (javax.swing.UnsupportedLookAndFeelException ex) {
      java.util.logging.Logger.getLogger(JFrame_StartScreen.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } //</editor-fold>

    /* Create and display the form */
    java.awt.EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        // The frame is built and shown on the event dispatch thread.
        new JFrame_StartScreen().setVisible(true);
      } // run()
    }); // Runnable
  } // main()

} // Class
