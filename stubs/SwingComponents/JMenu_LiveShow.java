// Replaces the maker's general library class SwingComponents.JMenu_LiveShow, written from its caller here
// (LiveShowProjectDesktop, the menus Project, Settings, Sound, DMX Light, Media, Windows and Help): a menu in the
// program's colours. The desktop colours its plain "Last Projects" JMenu by hand the same way (dark grey, white,
// opaque).
package SwingComponents;

import javax.swing.JMenu;

/**
 * Menu with a dark grey background and white text, its popup in the same colours.
 */
public class JMenu_LiveShow extends JMenu {

  public JMenu_LiveShow(String p_Text) {
    super(p_Text);
    setBackground(JMenuBar_LiveShow.COLOR_BACKGROUND);
    setForeground(JMenuBar_LiveShow.COLOR_FOREGROUND);
    setOpaque(true);
    getPopupMenu().setBackground(JMenuBar_LiveShow.COLOR_BACKGROUND);
  }
}
