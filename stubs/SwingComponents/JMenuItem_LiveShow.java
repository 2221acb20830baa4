// Replaces the maker's general library class SwingComponents.JMenuItem_LiveShow, written from its callers here
// (LiveShowProjectDesktop: the menu items and the items of the recent-projects menu): a menu item in the program's
// colours.
package SwingComponents;

import javax.swing.JMenuItem;

/**
 * Menu item with a dark grey background and white text. The recent-projects menu reads the
 * project path back from the item's text, so the text is kept as given.
 */
public class JMenuItem_LiveShow extends JMenuItem {

  public JMenuItem_LiveShow(String p_Text) {
    super(p_Text);
    setBackground(JMenuBar_LiveShow.COLOR_BACKGROUND);
    setForeground(JMenuBar_LiveShow.COLOR_FOREGROUND);
    setOpaque(true);
  }
}
