// Replaces the maker's general library class SwingComponents.JMenuBar_LiveShow, written from its caller here
// (LiveShowProjectDesktop, the main window's menu bar): the program's dark menu bar.
package SwingComponents;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JMenuBar;

/**
 * Menu bar in the program's colours: dark grey background, white text.
 */
public class JMenuBar_LiveShow extends JMenuBar {

  /** background of the program's menus */
  public static final Color COLOR_BACKGROUND = Color.DARK_GRAY;
  /** text colour of the program's menus */
  public static final Color COLOR_FOREGROUND = Color.WHITE;

  public JMenuBar_LiveShow() {
    super();
    setBackground(COLOR_BACKGROUND);
    setForeground(COLOR_FOREGROUND);
    setOpaque(true);
    setBorder(BorderFactory.createEmptyBorder());
  }
}
