// Replaces the maker's general library class SwingComponents.RobustTextPane, written from its caller here
// (LiveShowInternalFrame_Help: the help pages, HTML loaded with setPage): a JTextPane that survives errors of
// its views.
package SwingComponents;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JTextPane;

/**
 * Text pane for HTML pages that are loaded in the background. While a page is being replaced the
 * views can meet a document that changes under them and throw during painting or sizing. Such a
 * pass is dropped and the pane is painted again, instead of the exception breaking the window.
 */
public class RobustTextPane extends JTextPane {

  /** size to report while the views cannot give one */
  private Dimension m_LastPreferredSize;
  /** a failed paint asks for one more pass, not for an endless series */
  private boolean m_RepaintRequested;

  public RobustTextPane() {
    super();
    m_LastPreferredSize = new Dimension(0, 0);
    m_RepaintRequested = false;
  }

  @Override
  protected void paintComponent(Graphics p_Graphics) {
    try {
      super.paintComponent(p_Graphics);
      m_RepaintRequested = false;
    } catch (RuntimeException p_RuntimeException) {
      // the document changed under the views; the next pass sees the new one
      if (!m_RepaintRequested) {
        m_RepaintRequested = true;
        repaint();
      }
    }// try
  }

  @Override
  public Dimension getPreferredSize() {
    try {
      m_LastPreferredSize = super.getPreferredSize();
    } catch (RuntimeException p_RuntimeException) {
      // keep the last size the views could give
    }// try
    return new Dimension(m_LastPreferredSize);
  }
}
