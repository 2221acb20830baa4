// Replaces the maker's general library class ToolsGraphics.JLabel_ResizeFrame, written from its callers here
// (the internal frames, the remote board dialog, the media panel): a grip label, placed in the lower right
// corner, that resizes its container (an internal frame, a dialog or a window) while it is dragged.
package ToolsGraphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Corner grip that resizes its container.
 */
public class JLabel_ResizeFrame extends JLabel {

  public static final int GRIP_SIZE = 16;

  // The component that is resized; null: none
  private Component m_Container = null;
  // Mouse position on the screen and container size when the drag started
  private int m_StartX;
  private int m_StartY;
  private Dimension m_StartSize = null;

  public JLabel_ResizeFrame() {
    super();
    // the grip's size, whatever text is set
    setPreferredSize(new Dimension(GRIP_SIZE, GRIP_SIZE));
    setMinimumSize(new Dimension(GRIP_SIZE, GRIP_SIZE));
    setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));

    MouseAdapter o_MouseAdapter = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        if (m_Container == null)
          return;
        m_StartX = e.getXOnScreen();
        m_StartY = e.getYOnScreen();
        m_StartSize = m_Container.getSize();
      } // mousePressed(..)

      @Override
      public void mouseDragged(MouseEvent e) {
        if (m_Container == null || m_StartSize == null)
          return;
        Dimension o_Minimum = m_Container.getMinimumSize();
        int intWidth = Math.max(o_Minimum.width, m_StartSize.width + e.getXOnScreen() - m_StartX);
        int intHeight = Math.max(o_Minimum.height, m_StartSize.height + e.getYOnScreen() - m_StartY);
        m_Container.setSize(intWidth, intHeight);
        m_Container.revalidate();
      } // mouseDragged(..)

      @Override
      public void mouseReleased(MouseEvent e) {
        m_StartSize = null;
      } // mouseReleased(..)
    }; // MouseAdapter
    addMouseListener(o_MouseAdapter);
    addMouseMotionListener(o_MouseAdapter);
  } // JLabel_ResizeFrame()

  /**
   * The component this grip resizes; null detaches it.
   */
  public void setContainer(Component p_Container) {
    m_Container = p_Container;
    m_StartSize = null;
  } // setContainer(..)

  /**
   * Paints the grip, three diagonal lines in the lower right corner, instead of the label's text (the form
   * designer fills in its variable name as text).
   */
  @Override
  protected void paintComponent(Graphics p_Graphics) {
    if (isOpaque() && getBackground() != null) {
      p_Graphics.setColor(getBackground());
      p_Graphics.fillRect(0, 0, getWidth(), getHeight());
    } // if
    Graphics2D o_Graphics2D = (Graphics2D) p_Graphics.create();
    o_Graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Color o_Color = getForeground();
    o_Graphics2D.setColor((o_Color == null) ? Color.GRAY : o_Color);
    int intWidth = getWidth();
    int intHeight = getHeight();
    for (int intLine = 1; intLine <= 3; intLine++) {
      int intOffset = intLine * 4;
      o_Graphics2D.drawLine(intWidth - intOffset, intHeight - 2, intWidth - 2, intHeight - intOffset);
    } // for
    o_Graphics2D.dispose();
  } // paintComponent(..)

} // JLabel_ResizeFrame
