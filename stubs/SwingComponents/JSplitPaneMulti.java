// Replaces the maker's general library class SwingComponents.JSplitPaneMulti, written from its callers here (the
// timeline with its sound, DMX and media track panels, and the jingle window with its sound, DMX and media panes):
// a split pane for any number of components stacked from top to bottom.
package SwingComponents;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Components one below the other, each visible pair separated by a divider the user drags to
 * share the height between the two. Hidden components (setVisible(component, false)) give their
 * height to the others. Heights are kept as weights, so the parts keep their proportions when the
 * pane is resized; new components start with the average weight.
 */
public class JSplitPaneMulti extends JPanel {

  /** smallest height a drag leaves a component */
  public static final int COMPONENTHEIGHT_MIN = 20;

  /** the components, top to bottom */
  private ArrayList<JComponent> m_JComponents;
  /** weight of each component's height */
  private ArrayList<Double> m_Weights;
  /** dividers; divider n lies below visible component n */
  private ArrayList<Divider> m_Dividers;
  private int m_DividerSize;
  private Color m_DividerColor;

  public JSplitPaneMulti() {
    super(null);
    initMembers();
  }

  private void initMembers() {
    m_JComponents = new ArrayList<JComponent>();
    m_Weights = new ArrayList<Double>();
    m_Dividers = new ArrayList<Divider>();
    m_DividerSize = 5;
    m_DividerColor = Color.GRAY;
  }

  /**
   * Adds a component below the others.
   */
  public void addJComponent(JComponent p_JComponent) {
    if (p_JComponent == null) {
      return;
    }
    if (m_JComponents.contains(p_JComponent)) {
      return;
    }
    double doubleWeight = 1.0;
    if (m_Weights.size() > 0) {
      double doubleSum = 0.0;
      for (int intWeight = 0; intWeight < m_Weights.size(); intWeight++) {
        doubleSum += m_Weights.get(intWeight).doubleValue();
      }// for
      doubleWeight = doubleSum / m_Weights.size();
    }
    m_JComponents.add(p_JComponent);
    m_Weights.add(Double.valueOf(doubleWeight));
    add(p_JComponent);
    refreshDividers();
  }

  /**
   * Removes a component; its height goes to the others.
   */
  public void removeJComponent(JComponent p_JComponent) {
    int intIndex = m_JComponents.indexOf(p_JComponent);
    if (intIndex < 0) {
      return;
    }
    m_JComponents.remove(intIndex);
    m_Weights.remove(intIndex);
    remove(p_JComponent);
    refreshDividers();
  }

  /**
   * Shows or hides one of the components together with its divider.
   */
  public void setVisible(JComponent p_JComponent, boolean p_Visible) {
    if (!m_JComponents.contains(p_JComponent)) {
      return;
    }
    p_JComponent.setVisible(p_Visible);
    refreshDividers();
  }

  public void setDividerSize(int p_DividerSize) {
    m_DividerSize = Math.max(0, p_DividerSize);
    revalidate();
    repaint();
  }

  public void setDividerColor(Color p_DividerColor) {
    m_DividerColor = p_DividerColor;
    repaint();
  }

  /**
   * One divider less than visible components.
   */
  private void refreshDividers() {
    int intDividersNeeded = Math.max(0, getVisibleComponents().size() - 1);
    while (m_Dividers.size() < intDividersNeeded) {
      Divider o_Divider = new Divider(m_Dividers.size());
      m_Dividers.add(o_Divider);
      add(o_Divider);
    }// while
    while (m_Dividers.size() > intDividersNeeded) {
      Divider o_Divider = m_Dividers.remove(m_Dividers.size() - 1);
      remove(o_Divider);
    }// while
    revalidate();
    repaint();
  }

  private ArrayList<JComponent> getVisibleComponents() {
    ArrayList<JComponent> o_JComponents = new ArrayList<JComponent>();
    for (int intComponent = 0; intComponent < m_JComponents.size(); intComponent++) {
      JComponent o_JComponent = m_JComponents.get(intComponent);
      if (o_JComponent.isVisible()) {
        o_JComponents.add(o_JComponent);
      }
    }// for
    return o_JComponents;
  }

  private double getWeight(JComponent p_JComponent) {
    int intIndex = m_JComponents.indexOf(p_JComponent);
    if (intIndex < 0) {
      return 0.0;
    }
    return m_Weights.get(intIndex).doubleValue();
  }

  private void setWeight(JComponent p_JComponent, double p_Weight) {
    int intIndex = m_JComponents.indexOf(p_JComponent);
    if (intIndex < 0) {
      return;
    }
    m_Weights.set(intIndex, Double.valueOf(p_Weight));
  }

  @Override
  public void doLayout() {
    ArrayList<JComponent> o_JComponents = getVisibleComponents();
    Insets o_Insets = getInsets();
    int intX = o_Insets.left;
    int intY = o_Insets.top;
    int intWidth = Math.max(0, getWidth() - o_Insets.left - o_Insets.right);
    int intHeight = Math.max(0, getHeight() - o_Insets.top - o_Insets.bottom);

    if (o_JComponents.size() <= 0) {
      return;
    }
    int intDividers = Math.min(m_Dividers.size(), o_JComponents.size() - 1);
    int intHeightComponents = Math.max(0, intHeight - intDividers * m_DividerSize);
    double doubleSum = 0.0;
    for (int intComponent = 0; intComponent < o_JComponents.size(); intComponent++) {
      doubleSum += getWeight(o_JComponents.get(intComponent));
    }// for
    if (doubleSum <= 0.0) {
      doubleSum = o_JComponents.size();
      for (int intComponent = 0; intComponent < o_JComponents.size(); intComponent++) {
        setWeight(o_JComponents.get(intComponent), 1.0);
      }// for
    }
    // the last component takes what rounding leaves over
    int intHeightLeft = intHeightComponents;
    for (int intComponent = 0; intComponent < o_JComponents.size(); intComponent++) {
      JComponent o_JComponent = o_JComponents.get(intComponent);
      int intHeightComponent = intHeightLeft;
      if (intComponent < o_JComponents.size() - 1) {
        intHeightComponent = (int) Math.round(intHeightComponents * getWeight(o_JComponent) / doubleSum);
        intHeightComponent = Math.min(intHeightComponent, intHeightLeft);
      }
      o_JComponent.setBounds(intX, intY, intWidth, intHeightComponent);
      intY += intHeightComponent;
      intHeightLeft -= intHeightComponent;
      if (intComponent < intDividers) {
        m_Dividers.get(intComponent).setBounds(intX, intY, intWidth, m_DividerSize);
        intY += m_DividerSize;
      }
    }// for
  }

  @Override
  public Dimension getPreferredSize() {
    if (isPreferredSizeSet()) {
      return super.getPreferredSize();
    }
    return getLayoutSize(false);
  }

  @Override
  public Dimension getMinimumSize() {
    if (isMinimumSizeSet()) {
      return super.getMinimumSize();
    }
    return getLayoutSize(true);
  }

  private Dimension getLayoutSize(boolean p_Minimum) {
    ArrayList<JComponent> o_JComponents = getVisibleComponents();
    Insets o_Insets = getInsets();
    int intWidth = 0;
    int intHeight = 0;
    for (int intComponent = 0; intComponent < o_JComponents.size(); intComponent++) {
      Dimension o_Dimension;
      if (p_Minimum) {
        o_Dimension = o_JComponents.get(intComponent).getMinimumSize();
      } else {
        o_Dimension = o_JComponents.get(intComponent).getPreferredSize();
      }
      intWidth = Math.max(intWidth, o_Dimension.width);
      intHeight += o_Dimension.height;
    }// for
    intHeight += Math.max(0, o_JComponents.size() - 1) * m_DividerSize;
    return new Dimension(intWidth + o_Insets.left + o_Insets.right, intHeight + o_Insets.top + o_Insets.bottom);
  }

  /**
   * Moves the divider below visible component p_Index by p_Delta pixels (positive is down). The
   * weights of all visible components become their current heights, the two neighbours trade
   * the pixels, none of them shrinking below COMPONENTHEIGHT_MIN.
   */
  private void moveDivider(int p_Index, int p_Delta) {
    ArrayList<JComponent> o_JComponents = getVisibleComponents();
    if (p_Index < 0 || p_Index + 1 >= o_JComponents.size()) {
      return;
    }
    JComponent o_JComponent_Above = o_JComponents.get(p_Index);
    JComponent o_JComponent_Below = o_JComponents.get(p_Index + 1);
    int intHeightAbove = o_JComponent_Above.getHeight();
    int intHeightBelow = o_JComponent_Below.getHeight();
    int intDelta = p_Delta;
    intDelta = Math.max(intDelta, Math.min(0, COMPONENTHEIGHT_MIN - intHeightAbove));
    intDelta = Math.min(intDelta, Math.max(0, intHeightBelow - COMPONENTHEIGHT_MIN));
    if (intDelta == 0) {
      return;
    }
    for (int intComponent = 0; intComponent < o_JComponents.size(); intComponent++) {
      JComponent o_JComponent = o_JComponents.get(intComponent);
      setWeight(o_JComponent, Math.max(1, o_JComponent.getHeight()));
    }// for
    setWeight(o_JComponent_Above, Math.max(1, intHeightAbove + intDelta));
    setWeight(o_JComponent_Below, Math.max(1, intHeightBelow - intDelta));
    revalidate();
    repaint();
  }

  /**
   * Bar between two components; dragging it moves the border between them.
   */
  private class Divider extends JComponent {

    private final int m_Index;
    private int m_DragY;

    private Divider(int p_Index) {
      m_Index = p_Index;
      m_DragY = 0;
      setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
      MouseAdapter o_MouseAdapter = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
          m_DragY = e.getYOnScreen();
        }

        @Override
        public void mouseDragged(MouseEvent e) {
          int intDelta = e.getYOnScreen() - m_DragY;
          if (intDelta == 0) {
            return;
          }
          int intYOld = getY();
          moveDivider(m_Index, intDelta);
          JSplitPaneMulti.this.doLayout();
          // only the distance the divider really moved counts as done
          m_DragY += getY() - intYOld;
        }
      };
      addMouseListener(o_MouseAdapter);
      addMouseMotionListener(o_MouseAdapter);
    }

    @Override
    protected void paintComponent(Graphics p_Graphics) {
      Color o_Color = m_DividerColor;
      if (o_Color == null) {
        o_Color = getParent() == null ? Color.GRAY : getParent().getBackground();
      }
      p_Graphics.setColor(o_Color);
      p_Graphics.fillRect(0, 0, getWidth(), getHeight());
    }
  }

  @Override
  protected void paintComponent(Graphics p_Graphics) {
    if (isOpaque()) {
      p_Graphics.setColor(getBackground());
      p_Graphics.fillRect(0, 0, getWidth(), getHeight());
    }
  }
}
