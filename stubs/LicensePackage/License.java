// Stand-in for the maker's licence check (LicensePackage of the maker's general library), written from its
// one caller here (MainPackage.LiveShow). It ALWAYS refuses: checkLicense finds no valid licence, the dialog
// shows the refusal and closes, and getLicenseOK() stays false. No key, file, setting or date passes it.
package LicensePackage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Licence check that never grants a licence.
 */
public class License {

  // Texts of the refusal
  public static String LICENSE_TITLE = "License";
  public static String LICENSE_NOTVALID = "No valid license was found.";
  public static String LICENSE_FILE = "License file: ";
  public static String LICENSE_CLOSE = "Close";

  // Program description shown in the dialog
  private String m_ProgramName = "";
  private String m_ProgramCopyRight = "";
  private String m_ProgramHomePage = "";
  private ImageIcon m_ProgramIcon = null;

  // Files named by the caller
  private File m_LicenseStartFile = null;
  private File m_LicenseFile = null;

  // Result of the check: never set to true
  private boolean m_LicenseOK = false;
  private boolean m_LicenseChecked = false;

  /**
   * Creates the check; nothing is checked yet.
   */
  public License() {
  } // License()

  public void setProgramName(String p_ProgramName) {
    m_ProgramName = (p_ProgramName == null) ? "" : p_ProgramName;
  } // setProgramName

  public void setProgramCopyRight(String p_ProgramCopyRight) {
    m_ProgramCopyRight = (p_ProgramCopyRight == null) ? "" : p_ProgramCopyRight;
  } // setProgramCopyRight

  public void setProgramIcon(ImageIcon p_ProgramIcon) {
    m_ProgramIcon = p_ProgramIcon;
  } // setProgramIcon

  public void setProgramHomePage(String p_ProgramHomePage) {
    m_ProgramHomePage = (p_ProgramHomePage == null) ? "" : p_ProgramHomePage;
  } // setProgramHomePage

  public void setLicenseStartFile(File p_LicenseStartFile) {
    m_LicenseStartFile = p_LicenseStartFile;
  } // setLicenseStartFile

  public void setLicenseFile(File p_LicenseFile) {
    m_LicenseFile = p_LicenseFile;
  } // setLicenseFile

  /**
   * Runs the check. This stand-in has no licence to grant, so the result is always false; the files named
   * by the caller are neither read nor written.
   */
  public boolean checkLicense() {
    m_LicenseOK = false;
    m_LicenseChecked = true;
    return m_LicenseOK;
  } // checkLicense()

  /**
   * Result of the last check; always false.
   */
  public boolean getLicenseOK() {
    return m_LicenseOK;
  } // getLicenseOK()

  /**
   * Shows the refusal in a modal dialog. The Close button is enabled after p_MinMillis; the dialog closes
   * by itself after p_MaxMillis. Returns when the dialog is closed.
   */
  public void showLicenseDialog(int p_MinMillis, int p_MaxMillis) {
    if (!m_LicenseChecked)
      this.checkLicense();

    final JDialog o_JDialog = new JDialog((Window) null, LICENSE_TITLE, JDialog.ModalityType.APPLICATION_MODAL);
    o_JDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    if (m_ProgramIcon != null)
      o_JDialog.setIconImage(m_ProgramIcon.getImage());

    JPanel o_JPanelText = new JPanel();
    o_JPanelText.setLayout(new BoxLayout(o_JPanelText, BoxLayout.Y_AXIS));
    o_JPanelText.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    o_JPanelText.add(new JLabel(m_ProgramName, m_ProgramIcon, SwingConstants.LEFT));
    o_JPanelText.add(new JLabel(" "));
    o_JPanelText.add(new JLabel(LICENSE_NOTVALID));
    if (m_LicenseFile != null)
      o_JPanelText.add(new JLabel(LICENSE_FILE + m_LicenseFile.getAbsolutePath()));
    o_JPanelText.add(new JLabel(" "));
    o_JPanelText.add(new JLabel(m_ProgramCopyRight));
    o_JPanelText.add(new JLabel(m_ProgramHomePage));

    final JButton o_JButtonClose = new JButton(LICENSE_CLOSE);
    o_JButtonClose.setEnabled(p_MinMillis <= 0);
    o_JButtonClose.addActionListener(e -> o_JDialog.dispose());
    JPanel o_JPanelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    o_JPanelButtons.add(o_JButtonClose);

    o_JDialog.getContentPane().setLayout(new BorderLayout());
    o_JDialog.getContentPane().add(o_JPanelText, BorderLayout.CENTER);
    o_JDialog.getContentPane().add(o_JPanelButtons, BorderLayout.SOUTH);
    o_JDialog.pack();
    Dimension o_Size = o_JDialog.getSize();
    o_JDialog.setSize(Math.max(o_Size.width, 360), o_Size.height);
    o_JDialog.setLocationRelativeTo(null);

    Timer o_TimerMin = null;
    if (p_MinMillis > 0) {
      o_TimerMin = new Timer(p_MinMillis, e -> o_JButtonClose.setEnabled(true));
      o_TimerMin.setRepeats(false);
      o_TimerMin.start();
    } // if
    Timer o_TimerMax = new Timer(Math.max(p_MaxMillis, Math.max(p_MinMillis, 0)), e -> o_JDialog.dispose());
    o_TimerMax.setRepeats(false);
    o_TimerMax.start();

    // blocks until the dialog is disposed
    o_JDialog.setVisible(true);

    o_TimerMax.stop();
    if (o_TimerMin != null)
      o_TimerMin.stop();
  } // showLicenseDialog(..)

} // License
