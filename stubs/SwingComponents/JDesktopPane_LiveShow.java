// Replaces the maker's general library class SwingComponents.JDesktopPane_LiveShow, written from its caller here
// (LiveShowProjectDesktop: the content pane holding all internal frames): the program's desktop pane.
package SwingComponents;

import java.awt.Graphics;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;

/**
 * Desktop pane painting its background colour (the desktop sets it). A frame dragged by its
 * title bar cannot leave the desktop so far that the title bar is lost: at least
 * VISIBLE_MIN pixels of it stay inside, and its top never goes above the desktop.
 */
public class JDesktopPane_LiveShow extends JDesktopPane {

  /** pixels of a dragged frame that stay inside the desktop */
  public static final int VISIBLE_MIN = 40;

  public JDesktopPane_LiveShow() {
    super();
    setOpaque(true);
    setDesktopManager(new DesktopManager_LiveShow());
  }

  @Override
  protected void paintComponent(Graphics p_Graphics) {
    p_Graphics.setColor(getBackground());
    p_Graphics.fillRect(0, 0, getWidth(), getHeight());
  }

  /**
   * Keeps dragged frames reachable.
   */
  private class DesktopManager_LiveShow extends DefaultDesktopManager {

    @Override
    public void dragFrame(JComponent p_JComponent, int p_X, int p_Y) {
      int intX = p_X;
      int intY = p_Y;
      int intWidthDesktop = getWidth();
      int intHeightDesktop = getHeight();

      if (intWidthDesktop > 0 && intHeightDesktop > 0) {
        int intWidthFrame = p_JComponent.getWidth();
        intX = Math.max(intX, VISIBLE_MIN - intWidthFrame);
        intX = Math.min(intX, intWidthDesktop - VISIBLE_MIN);
        intY = Math.max(intY, 0);
        intY = Math.min(intY, intHeightDesktop - VISIBLE_MIN);
      }
      super.dragFrame(p_JComponent, intX, intY);
    }
  }
}
