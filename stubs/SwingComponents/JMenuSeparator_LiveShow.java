// Replaces the maker's general library class SwingComponents.JMenuSeparator_LiveShow, written from its caller
// here (LiveShowProjectDesktop, between the groups of menu items): a menu separator in the program's colours.
package SwingComponents;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPopupMenu;

/**
 * Separator line in a dark grey menu: a grey line across the item width.
 */
public class JMenuSeparator_LiveShow extends JPopupMenu.Separator {

  /** colour of the line */
  public static final Color COLOR_LINE = Color.GRAY;

  public JMenuSeparator_LiveShow() {
    super();
    setBackground(JMenuBar_LiveShow.COLOR_BACKGROUND);
    setForeground(COLOR_LINE);
    setOpaque(true);
  }

  @Override
  public Dimension getPreferredSize() {
    return new Dimension(0, 7);
  }

  @Override
  protected void paintComponent(Graphics p_Graphics) {
    int intWidth = getWidth();
    int intHeight = getHeight();
    p_Graphics.setColor(getBackground());
    p_Graphics.fillRect(0, 0, intWidth, intHeight);
    p_Graphics.setColor(getForeground());
    p_Graphics.drawLine(2, intHeight / 2, intWidth - 3, intHeight / 2);
  }
}
