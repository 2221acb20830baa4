// Replaces the maker's general library class ToolsGraphics.JLabelBackground, written from its one caller
// here (DorteVex.MediaControl_SoundVolume): a label that paints its own background, which can be switched
// on and off apart from Swing's opaque flag and drawn flat or as a gradient.
package ToolsGraphics;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * Label with a painted background.
 */
public class JLabelBackground extends JLabel {

  // Background styles
  public static final int BACKGROUNDSTYLE_FLAT = 0;
  public static final int BACKGROUNDSTYLE_GRADIENT = 1;

  private boolean m_BackgroundOpaque = false;
  private int m_BackgroundStyle = BACKGROUNDSTYLE_FLAT;

  public JLabelBackground() {
    super();
    // the background is painted here, not by the look and feel
    super.setOpaque(false);
  } // JLabelBackground()

  /**
   * Paints the background (true) or leaves the label see-through (false).
   */
  public void setBackgroundOpaque(boolean p_BackgroundOpaque) {
    m_BackgroundOpaque = p_BackgroundOpaque;
    repaint();
  } // setBackgroundOpaque(..)

  /**
   * BACKGROUNDSTYLE_FLAT (0): one colour; BACKGROUNDSTYLE_GRADIENT (1): from the background colour at the
   * top to a darker one at the bottom.
   */
  public void setBackgroundStyle(int p_BackgroundStyle) {
    m_BackgroundStyle = p_BackgroundStyle;
    repaint();
  } // setBackgroundStyle(..)

  @Override
  protected void paintComponent(Graphics p_Graphics) {
    Color o_Color = getBackground();
    if (m_BackgroundOpaque && o_Color != null) {
      Graphics2D o_Graphics2D = (Graphics2D) p_Graphics.create();
      if (m_BackgroundStyle == BACKGROUNDSTYLE_GRADIENT)
        o_Graphics2D.setPaint(new GradientPaint(0, 0, o_Color, 0, getHeight(), o_Color.darker().darker()));
      else
        o_Graphics2D.setColor(o_Color);
      o_Graphics2D.fillRect(0, 0, getWidth(), getHeight());
      o_Graphics2D.dispose();
    } // if
    super.paintComponent(p_Graphics);
  } // paintComponent(..)

} // JLabelBackground
