// Replaces the maker's general library class SwingFramePackage.JOptionDialog, written from its callers here
// (LiveShow, LiveShowProjectDesktop, Export, Trackbounce, PlayJingles, JingleGroupPanel, JPanel_SPITTypes):
// the JOptionPane dialogs with the program's icon in the title pane and a chosen initial (default) button.
package SwingFramePackage;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Option dialogs of the program.
 */
public class JOptionDialog {

  // Icon of the dialogs' title pane
  private static ImageIcon s_TitlePaneIcon = null;

  /**
   * Sets the icon shown in the title pane of every dialog opened here afterwards.
   */
  public static void setTitlePaneIcon(ImageIcon p_ImageIcon) {
    s_TitlePaneIcon = p_ImageIcon;
  } // setTitlePaneIcon(..)

  /**
   * Message dialog with one OK button.
   */
  public static void showMessageDialog(Component p_Parent, Object p_Message, String p_Title, int p_MessageType) {
    JOptionPane o_JOptionPane = new JOptionPane(p_Message, p_MessageType, JOptionPane.DEFAULT_OPTION);
    showDialog(o_JOptionPane, p_Parent, p_Title);
  } // showMessageDialog(..)

  /**
   * Confirm dialog with the first button as default. Returns JOptionPane.YES_OPTION/NO_OPTION/CANCEL_OPTION/
   * OK_OPTION or CLOSED_OPTION.
   */
  public static int showConfirmDialog(Component p_Parent, Object p_Message, String p_Title, int p_OptionType,
      int p_MessageType) {
    return showConfirmDialog(p_Parent, p_Message, p_Title, p_OptionType, p_MessageType, firstAnswer(p_OptionType));
  } // showConfirmDialog(..)

  /**
   * Confirm dialog whose default button is the one of answer p_InitialAnswer (JOptionPane.YES_OPTION,
   * NO_OPTION, CANCEL_OPTION or OK_OPTION). Returns the answer or JOptionPane.CLOSED_OPTION.
   */
  public static int showConfirmDialog(Component p_Parent, Object p_Message, String p_Title, int p_OptionType,
      int p_MessageType, int p_InitialAnswer) {
    int[] arrayAnswers = answers(p_OptionType);
    Object[] arrayButtons = new Object[arrayAnswers.length];
    Object o_InitialButton = null;
    for (int intButton = 0; intButton < arrayAnswers.length; intButton++) {
      arrayButtons[intButton] = buttonText(p_OptionType, arrayAnswers[intButton]);
      if (arrayAnswers[intButton] == p_InitialAnswer)
        o_InitialButton = arrayButtons[intButton];
    } // for
    if (o_InitialButton == null)
      o_InitialButton = arrayButtons[0];

    JOptionPane o_JOptionPane = new JOptionPane(p_Message, p_MessageType, p_OptionType, null, arrayButtons,
        o_InitialButton);
    Object o_Value = showDialog(o_JOptionPane, p_Parent, p_Title);
    for (int intButton = 0; intButton < arrayButtons.length; intButton++) {
      if (arrayButtons[intButton].equals(o_Value))
        return arrayAnswers[intButton];
    } // for
    return JOptionPane.CLOSED_OPTION;
  } // showConfirmDialog(..)

  /**
   * Shows the pane in a modal dialog with the title pane icon; returns the pane's value.
   */
  private static Object showDialog(JOptionPane p_JOptionPane, Component p_Parent, String p_Title) {
    JDialog o_JDialog = p_JOptionPane.createDialog(p_Parent, p_Title);
    if (s_TitlePaneIcon != null)
      o_JDialog.setIconImage(s_TitlePaneIcon.getImage());
    o_JDialog.setVisible(true);
    o_JDialog.dispose();
    return p_JOptionPane.getValue();
  } // showDialog(..)

  /**
   * Answers of the buttons of an option type, in button order.
   */
  private static int[] answers(int p_OptionType) {
    switch (p_OptionType) {
      case JOptionPane.YES_NO_OPTION:
        return new int[] { JOptionPane.YES_OPTION, JOptionPane.NO_OPTION };
      case JOptionPane.YES_NO_CANCEL_OPTION:
        return new int[] { JOptionPane.YES_OPTION, JOptionPane.NO_OPTION, JOptionPane.CANCEL_OPTION };
      case JOptionPane.OK_CANCEL_OPTION:
        return new int[] { JOptionPane.OK_OPTION, JOptionPane.CANCEL_OPTION };
      default:
        return new int[] { JOptionPane.OK_OPTION };
    } // switch
  } // answers(..)

  private static int firstAnswer(int p_OptionType) {
    return answers(p_OptionType)[0];
  } // firstAnswer(..)

  /**
   * Button text of an answer in the current look and feel's language.
   */
  private static String buttonText(int p_OptionType, int p_Answer) {
    String stringKey;
    String stringDefault;
    if (p_Answer == JOptionPane.NO_OPTION) {
      stringKey = "OptionPane.noButtonText";
      stringDefault = "No";
    } // if
    else if (p_Answer == JOptionPane.CANCEL_OPTION) {
      stringKey = "OptionPane.cancelButtonText";
      stringDefault = "Cancel";
    } // else if
    else if (p_OptionType == JOptionPane.YES_NO_OPTION || p_OptionType == JOptionPane.YES_NO_CANCEL_OPTION) {
      stringKey = "OptionPane.yesButtonText";
      stringDefault = "Yes";
    } // else if
    else {
      stringKey = "OptionPane.okButtonText";
      stringDefault = "OK";
    } // else
    String stringText = UIManager.getString(stringKey);
    return (stringText == null) ? stringDefault : stringText;
  } // buttonText(..)

} // JOptionDialog
