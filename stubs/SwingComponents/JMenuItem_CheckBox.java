// Replaces the maker's general library class SwingComponents.JMenuItem_CheckBox, written from its caller here
// (LiveShowProjectDesktop: the DMX value-unit items and "Show Video Warnings", held in JCheckBoxMenuItem fields):
// a check box menu item in the program's colours.
package SwingComponents;

import javax.swing.JCheckBoxMenuItem;

/**
 * Check box menu item with a dark grey background and white text.
 */
public class JMenuItem_CheckBox extends JCheckBoxMenuItem {

  /**
   * @param p_Text text of the item
   * @param p_Selected start state of the check box
   */
  public JMenuItem_CheckBox(String p_Text, boolean p_Selected) {
    super(p_Text, p_Selected);
    setBackground(JMenuBar_LiveShow.COLOR_BACKGROUND);
    setForeground(JMenuBar_LiveShow.COLOR_FOREGROUND);
    setOpaque(true);
  }
}
