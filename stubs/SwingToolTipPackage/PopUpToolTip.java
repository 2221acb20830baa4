// Replaces the maker's general library class SwingToolTipPackage.PopUpToolTip, written from its callers here
// (the internal frames, the jingle views, the remote board, the SPIT panels, the media panels and the table
// models): one shared popup that every component gets with setComponentPopupMenu(getSelfReference()). A right
// click shows the tooltip of the clicked component (or of the clicked table cell or header) in a popup that stays
// open until the next click, so the text can be read without holding the mouse still.
package SwingToolTipPackage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Shared popup showing the tooltip of the component it is invoked on. Components that have a
 * longer text for the right click implement ComponentRightClickToolTip; all others show their
 * normal tooltip. Nothing opens when there is no text.
 */
public class PopUpToolTip extends JPopupMenu {

  /**
   * A component (or a cell renderer) with its own text for the right-click popup.
   */
  public static interface ComponentRightClickToolTip {
    /**
     * @return text for the right-click popup, null for the normal tooltip
     */
    public String getToolTipText_RightClick();
  }

  /** the one popup all components share */
  private static PopUpToolTip s_SelfReference = null;
  private static final Object s_SyncSelfReference = new Object();

  /** label showing the text */
  private JLabel m_JLabel;

  /**
   * The shared popup; it is created with the first call.
   */
  public static PopUpToolTip getSelfReference() {
    synchronized (s_SyncSelfReference) {
      if (s_SelfReference == null) {
        s_SelfReference = new PopUpToolTip();
      }
      return s_SelfReference;
    }
  }

  private PopUpToolTip() {
    super();
    initComponents();
  }

  private void initComponents() {
    m_JLabel = new JLabel();
    m_JLabel.setOpaque(true);
    m_JLabel.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
    // A click on the text closes the popup like a click anywhere else.
    m_JLabel.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        setVisible(false);
      }
    });
    setFocusable(false);
    add(m_JLabel);
    refreshColors();
  }

  /**
   * Tooltip colours, font and border of the look and feel in use (it may be set after the popup
   * was created).
   */
  private void refreshColors() {
    Color o_Background = UIManager.getColor("ToolTip.background");
    Color o_Foreground = UIManager.getColor("ToolTip.foreground");
    Font o_Font = UIManager.getFont("ToolTip.font");
    Border o_Border = UIManager.getBorder("ToolTip.border");

    if (o_Background != null) {
      m_JLabel.setBackground(o_Background);
      setBackground(o_Background);
    }
    if (o_Foreground != null) {
      m_JLabel.setForeground(o_Foreground);
    }
    if (o_Font != null) {
      m_JLabel.setFont(o_Font);
    }
    if (o_Border != null) {
      setBorder(o_Border);
    }
  }

  /**
   * Shows the tooltip of p_Invoker at the point; without a text nothing is shown.
   */
  @Override
  public void show(Component p_Invoker, int p_X, int p_Y) {
    String stringText;

    stringText = findToolTipText(p_Invoker, p_X, p_Y);
    if (stringText == null) {
      return;
    }
    refreshColors();
    m_JLabel.setText(toDisplayText(stringText));
    pack();
    super.show(p_Invoker, p_X, p_Y);
  }

  /**
   * Text of the component at the point. A component without a text that inherits its popup from
   * its parent hands the question on to the parent.
   */
  private static String findToolTipText(Component p_Invoker, int p_X, int p_Y) {
    Component o_Component = p_Invoker;
    Point o_Point = new Point(p_X, p_Y);

    while (o_Component != null) {
      String stringText = getToolTipText(o_Component, o_Point.x, o_Point.y);
      if (stringText != null) {
        return stringText;
      }
      if (!(o_Component instanceof JComponent)) {
        return null;
      }
      if (!((JComponent) o_Component).getInheritsPopupMenu()) {
        return null;
      }
      Component o_Parent = o_Component.getParent();
      if (o_Parent == null) {
        return null;
      }
      o_Point = SwingUtilities.convertPoint(o_Component, o_Point, o_Parent);
      o_Component = o_Parent;
    }// while
    return null;
  }

  /**
   * Right-click text first, then the normal tooltip; tables and table headers ask the renderer of
   * the cell under the point.
   */
  private static String getToolTipText(Component p_Component, int p_X, int p_Y) {
    String stringText = null;

    try {
      if (p_Component instanceof JTable) {
        stringText = getToolTipText_TableCell((JTable) p_Component, p_X, p_Y);
      } else if (p_Component instanceof JTableHeader) {
        stringText = getToolTipText_TableHeader((JTableHeader) p_Component, p_X, p_Y);
      }
      if (stringText == null && p_Component instanceof ComponentRightClickToolTip) {
        stringText = checkText(((ComponentRightClickToolTip) p_Component).getToolTipText_RightClick());
      }
      if (stringText == null && p_Component instanceof JComponent) {
        MouseEvent o_MouseEvent = new MouseEvent(p_Component, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, p_X, p_Y, 0, false);
        stringText = checkText(((JComponent) p_Component).getToolTipText(o_MouseEvent));
      }
    } catch (RuntimeException p_RuntimeException) {
      // a model that changed under the renderer gives no text this time
      stringText = null;
    }// try
    return stringText;
  }

  private static String getToolTipText_TableCell(JTable p_JTable, int p_X, int p_Y) {
    Point o_Point = new Point(p_X, p_Y);
    int intRow = p_JTable.rowAtPoint(o_Point);
    int intColumn = p_JTable.columnAtPoint(o_Point);

    if (intRow < 0 || intColumn < 0) {
      return null;
    }
    TableCellRenderer o_TableCellRenderer = p_JTable.getCellRenderer(intRow, intColumn);
    Component o_Component = p_JTable.prepareRenderer(o_TableCellRenderer, intRow, intColumn);
    return getToolTipText_Renderer(o_Component);
  }

  private static String getToolTipText_TableHeader(JTableHeader p_JTableHeader, int p_X, int p_Y) {
    int intColumn = p_JTableHeader.columnAtPoint(new Point(p_X, p_Y));

    if (intColumn < 0) {
      return null;
    }
    TableColumn o_TableColumn = p_JTableHeader.getColumnModel().getColumn(intColumn);
    TableCellRenderer o_TableCellRenderer = o_TableColumn.getHeaderRenderer();
    if (o_TableCellRenderer == null) {
      o_TableCellRenderer = p_JTableHeader.getDefaultRenderer();
    }
    if (o_TableCellRenderer == null) {
      return null;
    }
    Component o_Component = o_TableCellRenderer.getTableCellRendererComponent(p_JTableHeader.getTable(), o_TableColumn.getHeaderValue(), false, false, -1, intColumn);
    return getToolTipText_Renderer(o_Component);
  }

  private static String getToolTipText_Renderer(Component p_Component) {
    String stringText = null;

    if (p_Component instanceof ComponentRightClickToolTip) {
      stringText = checkText(((ComponentRightClickToolTip) p_Component).getToolTipText_RightClick());
    }
    if (stringText == null && p_Component instanceof JComponent) {
      stringText = checkText(((JComponent) p_Component).getToolTipText());
    }
    return stringText;
  }

  private static String checkText(String p_Text) {
    if (p_Text == null) {
      return null;
    }
    if (p_Text.trim().length() <= 0) {
      return null;
    }
    return p_Text;
  }

  /**
   * Plain text with line breaks becomes html so the lines stay lines; html stays as it is.
   */
  private static String toDisplayText(String p_Text) {
    if (p_Text.regionMatches(true, 0, "<html>", 0, 6)) {
      return p_Text;
    }
    if (p_Text.indexOf('\n') < 0) {
      return p_Text;
    }
    StringBuilder o_StringBuilder = new StringBuilder("<html>");
    for (int intChar = 0; intChar < p_Text.length(); intChar++) {
      char charText = p_Text.charAt(intChar);
      switch (charText) {
        case '\n':
          o_StringBuilder.append("<br>");
          break;
        case '<':
          o_StringBuilder.append("&lt;");
          break;
        case '>':
          o_StringBuilder.append("&gt;");
          break;
        case '&':
          o_StringBuilder.append("&amp;");
          break;
        case '\r':
          break;
        default:
          o_StringBuilder.append(charText);
          break;
      }
    }// for
    o_StringBuilder.append("</html>");
    return o_StringBuilder.toString();
  }
}
