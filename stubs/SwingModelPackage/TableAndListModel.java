// Replaces the maker's general library class SwingModelPackage.TableAndListModel, written from its callers here
// (the jingle table, the jingle group table, the remote board actions, the SPIT conflict tables, the text book
// lists, the trackbounce scene bridge boxes and the list models of sounds, DMX scenes, media sources and SPIT
// types): a table model over a list of elements with the selection helpers for its JTable, the renderers and
// editors of its cells, the mouse handling of button columns, string comparators for the row sorter, a list model
// (also usable alone) with wrappers for combo boxes, and a list renderer.
package SwingModelPackage;

import SwingTextPackage.DocumentFilter_Integer;
import SwingTextPackage.DocumentFilter_Time;

import SwingToolTipPackage.JLabel_RightClickToolTip;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashMap;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Table model holding one element per row. Subclasses give the columns (getColumnCount,
 * getColumnName) and read and write the cells of an element (getValue, setValue). The elements
 * live in a ListModel (getListModel), so the same elements can also fill lists and combo boxes.
 * Changes may come from any thread; the table sees them in order on the event thread.
 *
 * @param <E> element of a row
 */
public abstract class TableAndListModel<E> extends AbstractTableModel {

  /** with edit mode every cell is editable unless a subclass says otherwise */
  private final boolean m_EditMode;
  /** the elements; row n of the table is element n */
  private final ListModel<E> m_ListModel;

  /**
   * @param p_EditMode true: cells are editable by default (isCellEditable)
   */
  public TableAndListModel(boolean p_EditMode) {
    super();
    m_EditMode = p_EditMode;
    m_ListModel = new ListModel<E>(false);
    // The list fires on the event thread, right after its copy for the table has changed.
    m_ListModel.addListDataListener(new ListDataListener() {
      @Override
      public void intervalAdded(ListDataEvent e) {
        fireTableRowsInserted(e.getIndex0(), e.getIndex1());
      }

      @Override
      public void intervalRemoved(ListDataEvent e) {
        fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
      }

      @Override
      public void contentsChanged(ListDataEvent e) {
        if (e.getIndex0() < 0) {
          fireTableDataChanged();
        } else {
          fireTableRowsUpdated(e.getIndex0(), e.getIndex1());
        }
      }
    });
  }

  // ########################################
  // # cells of an element
  // ########################################

  /**
   * Value of the cell of p_Element in the column (model index).
   */
  public abstract Object getValue(E p_Element, int p_ColumnIndex);

  /**
   * Writes an edited cell value to p_Element.
   */
  public abstract void setValue(E p_Element, Object p_Value, int p_ColumnIndex);

  // ########################################
  // # TableModel
  // ########################################

  @Override
  public int getRowCount() {
    return m_ListModel.getSize();
  }

  @Override
  public Object getValueAt(int p_RowIndex, int p_ColumnIndex) {
    return getValue(m_ListModel.getElementAt(p_RowIndex), p_ColumnIndex);
  }

  @Override
  public void setValueAt(Object p_Value, int p_RowIndex, int p_ColumnIndex) {
    E o_Element = m_ListModel.getElementAt(p_RowIndex);
    if (o_Element == null) {
      return;
    }
    setValue(o_Element, p_Value, p_ColumnIndex);
    changedElement(o_Element);
  }

  @Override
  public boolean isCellEditable(int p_RowIndex, int p_ColumnIndex) {
    return m_EditMode;
  }

  // ########################################
  // # elements
  // ########################################

  /**
   * Appends the element as the last row. An element already in the model is not added twice.
   *
   * @return true added
   */
  public boolean add(E p_Element) {
    return m_ListModel.add(p_Element);
  }

  /**
   * @return true the element was in the model and is removed
   */
  public boolean remove(E p_Element) {
    return m_ListModel.remove(p_Element);
  }

  /**
   * Removes all elements.
   */
  public void clear() {
    m_ListModel.clear();
  }

  /**
   * @return true the element is in the model
   */
  public boolean contains(E p_Element) {
    return m_ListModel.contains(p_Element);
  }

  /**
   * @param p_Index model row
   * @return element of the row, null outside 0 to size()-1
   */
  public E get(int p_Index) {
    return m_ListModel.get(p_Index);
  }

  /**
   * Same as get: element of a model row, as JTable renderers ask for it.
   */
  public E getElementAt(int p_Index) {
    return m_ListModel.get(p_Index);
  }

  /**
   * @return count of elements
   */
  public int size() {
    return m_ListModel.size();
  }

  /**
   * @return a copy of the elements in model order
   */
  public ArrayList<E> getElementArrayList() {
    return m_ListModel.getElementArrayList();
  }

  /**
   * Repaints the row of an element whose values have changed.
   */
  public void changedElement(E p_Element) {
    m_ListModel.changed(p_Element);
  }

  /**
   * @return the list holding the elements, for lists and combo boxes
   */
  public ListModel<E> getListModel() {
    return m_ListModel;
  }

  // ########################################
  // # JTable
  // ########################################

  /**
   * Sets this model, the row sorter and its row filter on the table.
   *
   * @param p_JTable table showing this model
   * @param p_TableRowSorter sorter over this model, null for none
   * @param p_RowFilter filter of the sorter, null for none
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public void finishJTable(JTable p_JTable, TableRowSorter p_TableRowSorter, RowFilter p_RowFilter) {
    if (p_JTable == null) {
      return;
    }
    if (p_JTable.getModel() != this) {
      p_JTable.setModel(this);
    }
    if (p_TableRowSorter == null) {
      return;
    }
    if (p_TableRowSorter.getModel() != this) {
      p_TableRowSorter.setModel(this);
    }
    if (p_RowFilter != null) {
      p_TableRowSorter.setRowFilter(p_RowFilter);
    }
    p_JTable.setRowSorter(p_TableRowSorter);
  }

  /**
   * Clears the selection of the table.
   */
  public void clearSelection(final JTable p_JTable) {
    if (p_JTable == null) {
      return;
    }
    runOnEventQueue(new Runnable() {
      @Override
      public void run() {
        p_JTable.clearSelection();
      }
    });
  }

  /**
   * Selects the row of the element in addition to the rows already selected.
   */
  public void addSelectedElement(final JTable p_JTable, final E p_Element) {
    if (p_JTable == null) {
      return;
    }
    runOnEventQueue(new Runnable() {
      @Override
      public void run() {
        int intRowView = getRowView(p_JTable, p_Element);
        if (intRowView < 0) {
          return;
        }
        if (p_JTable.isRowSelected(intRowView)) {
          return;
        }
        p_JTable.addRowSelectionInterval(intRowView, intRowView);
      }
    });
  }

  /**
   * Deselects the row of the element.
   */
  public void removeSelectedElement(final JTable p_JTable, final E p_Element) {
    if (p_JTable == null) {
      return;
    }
    runOnEventQueue(new Runnable() {
      @Override
      public void run() {
        int intRowView = getRowView(p_JTable, p_Element);
        if (intRowView < 0) {
          return;
        }
        if (!p_JTable.isRowSelected(intRowView)) {
          return;
        }
        p_JTable.removeRowSelectionInterval(intRowView, intRowView);
      }
    });
  }

  /**
   * Selects the row of the element only; an element without a visible row clears the selection.
   */
  public void setSelectedElement(final JTable p_JTable, final E p_Element) {
    if (p_JTable == null) {
      return;
    }
    runOnEventQueue(new Runnable() {
      @Override
      public void run() {
        int intRowView = getRowView(p_JTable, p_Element);
        if (intRowView < 0) {
          p_JTable.clearSelection();
          return;
        }
        p_JTable.setRowSelectionInterval(intRowView, intRowView);
      }
    });
  }

  /**
   * Scrolls the table so that the first selected row is visible.
   */
  public void scrollToSelection(final JTable p_JTable) {
    if (p_JTable == null) {
      return;
    }
    runOnEventQueue(new Runnable() {
      @Override
      public void run() {
        int intRowView = p_JTable.getSelectedRow();
        if (intRowView < 0) {
          return;
        }
        p_JTable.scrollRectToVisible(p_JTable.getCellRect(intRowView, 0, true));
      }
    });
  }

  /**
   * View row of the element in the table, -1 if it has none (not in the model or filtered out).
   */
  private int getRowView(JTable p_JTable, E p_Element) {
    int intRowModel = m_ListModel.indexOf(p_Element);
    if (intRowModel < 0) {
      return -1;
    }
    try {
      return p_JTable.convertRowIndexToView(intRowModel);
    } catch (IndexOutOfBoundsException p_IndexOutOfBoundsException) {
      // the sorter has not seen the row yet
      return -1;
    }// try
  }

  private static void runOnEventQueue(Runnable p_Runnable) {
    if (EventQueue.isDispatchThread()) {
      p_Runnable.run();
    } else {
      EventQueue.invokeLater(p_Runnable);
    }
  }

  // ########################################
  // # comparators for the row sorter
  // ########################################

  private static final Comparator<Object> s_StringComparator_Normal = new Comparator<Object>() {
    @Override
    public int compare(Object p_Object1, Object p_Object2) {
      String string1 = getObjectString(p_Object1);
      String string2 = getObjectString(p_Object2);
      int intCompare = string1.compareToIgnoreCase(string2);
      if (intCompare != 0) {
        return intCompare;
      }
      return string1.compareTo(string2);
    }
  };

  private static final Comparator<Object> s_StringComparator_Time = new Comparator<Object>() {
    @Override
    public int compare(Object p_Object1, Object p_Object2) {
      long long1 = DocumentFilter_Time.getMillisecondsFromString(getObjectString(p_Object1));
      long long2 = DocumentFilter_Time.getMillisecondsFromString(getObjectString(p_Object2));
      return Long.compare(long1, long2);
    }
  };

  private static final Comparator<Object> s_StringComparator_Integer = new Comparator<Object>() {
    @Override
    public int compare(Object p_Object1, Object p_Object2) {
      Long o_Long1 = parseLong(getObjectString(p_Object1));
      Long o_Long2 = parseLong(getObjectString(p_Object2));
      // texts that are no number (empty cells) come first
      if (o_Long1 == null && o_Long2 == null) {
        return getObjectString(p_Object1).compareTo(getObjectString(p_Object2));
      }
      if (o_Long1 == null) {
        return -1;
      }
      if (o_Long2 == null) {
        return 1;
      }
      return Long.compare(o_Long1.longValue(), o_Long2.longValue());
    }
  };

  /**
   * Compares cell texts alphabetically, ignoring case.
   */
  public static Comparator<Object> getStringComparator_Normal() {
    return s_StringComparator_Normal;
  }

  /**
   * Compares time texts ("hh:mm:ss:mmm") by their duration.
   */
  public static Comparator<Object> getStringComparator_Time() {
    return s_StringComparator_Time;
  }

  /**
   * Compares number texts by their value; texts that are no number come first.
   */
  public static Comparator<Object> getStringComparator_Integer() {
    return s_StringComparator_Integer;
  }

  private static Long parseLong(String p_Text) {
    try {
      return Long.valueOf(p_Text.trim());
    } catch (NumberFormatException p_NumberFormatException) {
      return null;
    }// try
  }

  /**
   * Text of a cell value: a String as it is, "" for null, else the value's getName() if it has
   * one, else toString().
   */
  static String getObjectString(Object p_Object) {
    if (p_Object == null) {
      return "";
    }
    if (p_Object instanceof String) {
      return (String) p_Object;
    }
    Object o_Name = invokeGetter(p_Object, "getName");
    if (o_Name instanceof String) {
      return (String) o_Name;
    }
    String stringValue = p_Object.toString();
    if (stringValue == null) {
      return "";
    }
    return stringValue;
  }

  /**
   * Calls a public getter without arguments by name; null if there is none or it fails.
   */
  static Object invokeGetter(Object p_Object, String p_MethodName) {
    if (p_Object == null) {
      return null;
    }
    try {
      Method o_Method = p_Object.getClass().getMethod(p_MethodName);
      if (o_Method.getReturnType() == Void.TYPE) {
        return null;
      }
      return o_Method.invoke(p_Object);
    } catch (Exception p_Exception) {
      return null;
    }// try
  }

  // ########################################
  // # mouse handling of button columns
  // ########################################

  /**
   * Receives the mouse events of the excluded columns of a TableBehavior.
   */
  public static interface TableBehaviorListener {
    /**
     * @param p_MouseEvent pressed, released, clicked or dragged event of the table
     * @param p_JTable the table
     * @param p_RowModel model row of the cell, -1 outside the rows
     * @param p_ColumnModel model column of the cell, -1 outside the columns
     * @param p_Value model value of the cell, null outside the cells
     */
    public void excludedMouseEvent(MouseEvent p_MouseEvent, JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value);
  }

  /**
   * Takes the mouse events of the table's button columns away from the table: a press in an
   * excluded column neither selects the row nor starts editing or a drag selection, and the
   * press, its drags, its release and its click go to the TableBehaviorListener instead. Drags
   * report the cell of the press, the release reports the cell under the mouse, so a listener
   * can ignore a release on another cell. All other mouse events reach the table as before.
   */
  public static class TableBehavior implements MouseListener, MouseMotionListener {

    private JTable m_JTable;
    private TableBehaviorListener m_TableBehaviorListener;
    /** excluded model columns: true = a press still selects the row */
    private HashMap<Integer, Boolean> m_MouseExcludedColumns;
    /** the table's own listeners, now called through this behaviour */
    private MouseListener[] m_MouseListeners;
    private MouseMotionListener[] m_MouseMotionListeners;
    /** state of a press in an excluded column */
    private boolean m_ExcludedPress;
    private boolean m_ExcludedPressSelects;
    private boolean m_ExcludedClick;
    private int m_PressedRowModel;
    private int m_PressedColumnModel;

    public TableBehavior(JTable p_JTable, TableBehaviorListener p_TableBehaviorListener) {
      initMembers();
      m_JTable = p_JTable;
      m_TableBehaviorListener = p_TableBehaviorListener;
      if (m_JTable == null) {
        return;
      }
      // The table's own mouse handling (selection, editing, drag) moves behind this behaviour.
      m_MouseListeners = m_JTable.getMouseListeners();
      for (int intListener = 0; intListener < m_MouseListeners.length; intListener++) {
        m_JTable.removeMouseListener(m_MouseListeners[intListener]);
      }// for
      m_MouseMotionListeners = m_JTable.getMouseMotionListeners();
      for (int intListener = 0; intListener < m_MouseMotionListeners.length; intListener++) {
        m_JTable.removeMouseMotionListener(m_MouseMotionListeners[intListener]);
      }// for
      m_JTable.addMouseListener(this);
      m_JTable.addMouseMotionListener(this);
    }

    private void initMembers() {
      m_MouseExcludedColumns = new HashMap<Integer, Boolean>();
      m_MouseListeners = new MouseListener[0];
      m_MouseMotionListeners = new MouseMotionListener[0];
      m_ExcludedPress = false;
      m_ExcludedPressSelects = false;
      m_ExcludedClick = false;
      m_PressedRowModel = -1;
      m_PressedColumnModel = -1;
    }

    /**
     * @param p_ColumnModel model column whose mouse events go to the listener
     * @param p_SelectRow true: a press in the column still selects the row as usual
     */
    public void addMouseExcludedColumn(int p_ColumnModel, boolean p_SelectRow) {
      m_MouseExcludedColumns.put(Integer.valueOf(p_ColumnModel), Boolean.valueOf(p_SelectRow));
    }

    private int getRowModel(Point p_Point) {
      int intRowView = m_JTable.rowAtPoint(p_Point);
      if (intRowView < 0) {
        return -1;
      }
      try {
        return m_JTable.convertRowIndexToModel(intRowView);
      } catch (IndexOutOfBoundsException p_IndexOutOfBoundsException) {
        return -1;
      }// try
    }

    private int getColumnModel(Point p_Point) {
      int intColumnView = m_JTable.columnAtPoint(p_Point);
      if (intColumnView < 0) {
        return -1;
      }
      return m_JTable.convertColumnIndexToModel(intColumnView);
    }

    private void notifyListener(MouseEvent p_MouseEvent, int p_RowModel, int p_ColumnModel) {
      if (m_TableBehaviorListener == null) {
        return;
      }
      Object o_Value = null;
      TableModel o_TableModel = m_JTable.getModel();
      if (p_RowModel >= 0 && p_ColumnModel >= 0 && p_RowModel < o_TableModel.getRowCount() && p_ColumnModel < o_TableModel.getColumnCount()) {
        o_Value = o_TableModel.getValueAt(p_RowModel, p_ColumnModel);
      }
      m_TableBehaviorListener.excludedMouseEvent(p_MouseEvent, m_JTable, p_RowModel, p_ColumnModel, o_Value);
    }

    @Override
    public void mousePressed(MouseEvent e) {
      int intRowModel = getRowModel(e.getPoint());
      int intColumnModel = getColumnModel(e.getPoint());
      Boolean o_SelectRow = m_MouseExcludedColumns.get(Integer.valueOf(intColumnModel));

      m_ExcludedClick = false;
      if (intRowModel < 0 || o_SelectRow == null) {
        m_ExcludedPress = false;
        for (int intListener = 0; intListener < m_MouseListeners.length; intListener++) {
          m_MouseListeners[intListener].mousePressed(e);
        }// for
        return;
      }
      m_ExcludedPress = true;
      m_ExcludedPressSelects = o_SelectRow.booleanValue();
      m_PressedRowModel = intRowModel;
      m_PressedColumnModel = intColumnModel;
      if (m_ExcludedPressSelects) {
        for (int intListener = 0; intListener < m_MouseListeners.length; intListener++) {
          m_MouseListeners[intListener].mousePressed(e);
        }// for
      }
      notifyListener(e, intRowModel, intColumnModel);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
      if (!m_ExcludedPress) {
        for (int intListener = 0; intListener < m_MouseListeners.length; intListener++) {
          m_MouseListeners[intListener].mouseReleased(e);
        }// for
        return;
      }
      m_ExcludedPress = false;
      m_ExcludedClick = true;
      if (m_ExcludedPressSelects) {
        for (int intListener = 0; intListener < m_MouseListeners.length; intListener++) {
          m_MouseListeners[intListener].mouseReleased(e);
        }// for
      }
      notifyListener(e, getRowModel(e.getPoint()), getColumnModel(e.getPoint()));
    }

    @Override
    public void mouseClicked(MouseEvent e) {
      if (!m_ExcludedClick) {
        for (int intListener = 0; intListener < m_MouseListeners.length; intListener++) {
          m_MouseListeners[intListener].mouseClicked(e);
        }// for
        return;
      }
      m_ExcludedClick = false;
      if (m_ExcludedPressSelects) {
        for (int intListener = 0; intListener < m_MouseListeners.length; intListener++) {
          m_MouseListeners[intListener].mouseClicked(e);
        }// for
      }
      notifyListener(e, m_PressedRowModel, m_PressedColumnModel);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
      if (!m_ExcludedPress) {
        for (int intListener = 0; intListener < m_MouseMotionListeners.length; intListener++) {
          m_MouseMotionListeners[intListener].mouseDragged(e);
        }// for
        return;
      }
      notifyListener(e, m_PressedRowModel, m_PressedColumnModel);
    }

    @Override
    public void mouseMoved(MouseEvent e) {
      for (int intListener = 0; intListener < m_MouseMotionListeners.length; intListener++) {
        m_MouseMotionListeners[intListener].mouseMoved(e);
      }// for
    }

    @Override
    public void mouseEntered(MouseEvent e) {
      for (int intListener = 0; intListener < m_MouseListeners.length; intListener++) {
        m_MouseListeners[intListener].mouseEntered(e);
      }// for
    }

    @Override
    public void mouseExited(MouseEvent e) {
      for (int intListener = 0; intListener < m_MouseListeners.length; intListener++) {
        m_MouseListeners[intListener].mouseExited(e);
      }// for
    }
  }

  // ########################################
  // # cell renderers and editors
  // ########################################

  /**
   * Renders a cell as a label (text, icon, tooltips) and edits it in a text field. Tooltips: a
   * fixed text (setToolTipText) or, with setToolTipText_Automatic, the cell's own text: 1 always,
   * 2 only when the text does not fit into the cell. setToolTipTextAt decides where the text shows:
   * as the hover tooltip and/or in the right-click popup.
   */
  public static class TableCellEditorRenderer_String extends JLabel_RightClickToolTip implements TableCellRenderer, TableCellEditor {

    protected static final Border s_NoFocusBorder = new EmptyBorder(1, 1, 1, 1);

    /** the editing part */
    protected DefaultCellEditor m_DefaultCellEditor;
    /** fixed tooltip text */
    private String m_ToolTipText;
    /** 0 off, 1 cell text, 2 cell text when cut off */
    private int m_ToolTipText_Automatic;
    private boolean m_ToolTipTextAt_ToolTip;
    private boolean m_ToolTipTextAt_RightClick;

    public TableCellEditorRenderer_String() {
      this(new DefaultCellEditor(new JTextField()));
    }

    protected TableCellEditorRenderer_String(DefaultCellEditor p_DefaultCellEditor) {
      super();
      initMembers();
      m_DefaultCellEditor = p_DefaultCellEditor;
      Component o_Component = m_DefaultCellEditor.getComponent();
      if (o_Component instanceof JComponent) {
        ((JComponent) o_Component).setBorder(new LineBorder(Color.BLACK));
      }
      setOpaque(true);
      setBorder(s_NoFocusBorder);
    }

    private void initMembers() {
      m_ToolTipText = null;
      m_ToolTipText_Automatic = 0;
      m_ToolTipTextAt_ToolTip = true;
      m_ToolTipTextAt_RightClick = false;
    }

    /**
     * @param p_Automatic 0 only the fixed text, 1 the cell text, 2 the cell text when it is cut off
     */
    public void setToolTipText_Automatic(int p_Automatic) {
      m_ToolTipText_Automatic = p_Automatic;
    }

    /**
     * @param p_ToolTip the text shows as the hover tooltip
     * @param p_RightClick the text shows in the right-click popup
     */
    public void setToolTipTextAt(boolean p_ToolTip, boolean p_RightClick) {
      m_ToolTipTextAt_ToolTip = p_ToolTip;
      m_ToolTipTextAt_RightClick = p_RightClick;
    }

    /**
     * Fixed tooltip text of the cells (used where there is no automatic text).
     */
    @Override
    public void setToolTipText(String p_ToolTipText) {
      m_ToolTipText = p_ToolTipText;
      super.setToolTipText(p_ToolTipText);
    }

    /**
     * Number of clicks that start editing.
     */
    public void setClickCountToStart(int p_Count) {
      m_DefaultCellEditor.setClickCountToStart(p_Count);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      if (isSelected) {
        setForeground(table.getSelectionForeground());
        setBackground(table.getSelectionBackground());
      } else {
        setForeground(table.getForeground());
        setBackground(table.getBackground());
      }
      setFont(table.getFont());
      setEnabled(table.isEnabled());
      Border o_Border = s_NoFocusBorder;
      if (hasFocus) {
        o_Border = UIManager.getBorder("Table.focusCellHighlightBorder");
        if (o_Border == null) {
          o_Border = s_NoFocusBorder;
        }
      }
      setBorder(o_Border);
      String stringText = getObjectString(value);
      setText(stringText);
      refreshToolTipTexts(table, row, column, stringText, null);
      return this;
    }

    /**
     * Sets the hover and right-click texts for the cell just rendered.
     *
     * @param p_ToolTipText_Cell tooltip the cell itself brings, null for the fixed text
     */
    protected void refreshToolTipTexts(JTable p_JTable, int p_Row, int p_Column, String p_Text, String p_ToolTipText_Cell) {
      String stringToolTip = p_ToolTipText_Cell;
      if (stringToolTip == null) {
        stringToolTip = m_ToolTipText;
      }
      if (p_Text != null && p_Text.length() > 0) {
        if (m_ToolTipText_Automatic == 1) {
          stringToolTip = p_Text;
        } else if (m_ToolTipText_Automatic == 2 && isCutOff(p_JTable, p_Row, p_Column, p_Text)) {
          stringToolTip = p_Text;
        }
      }
      super.setToolTipText(m_ToolTipTextAt_ToolTip ? stringToolTip : null);
      setToolTipText_RightClick(m_ToolTipTextAt_RightClick ? stringToolTip : null);
    }

    private boolean isCutOff(JTable p_JTable, int p_Row, int p_Column, String p_Text) {
      if (p_JTable == null || p_Row < 0 || p_Column < 0) {
        return false;
      }
      Rectangle o_Rectangle = p_JTable.getCellRect(p_Row, p_Column, false);
      Insets o_Insets = getInsets();
      int intWidth = getFontMetrics(getFont()).stringWidth(p_Text) + o_Insets.left + o_Insets.right;
      Icon o_Icon = getIcon();
      if (o_Icon != null) {
        intWidth += o_Icon.getIconWidth() + getIconTextGap();
      }
      return intWidth > o_Rectangle.width;
    }

    // TableCellEditor

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      Component o_Component = m_DefaultCellEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
      o_Component.setFont(table.getFont());
      return o_Component;
    }

    @Override
    public Object getCellEditorValue() {
      return m_DefaultCellEditor.getCellEditorValue();
    }

    @Override
    public boolean isCellEditable(EventObject anEvent) {
      return m_DefaultCellEditor.isCellEditable(anEvent);
    }

    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
      return m_DefaultCellEditor.shouldSelectCell(anEvent);
    }

    @Override
    public boolean stopCellEditing() {
      return m_DefaultCellEditor.stopCellEditing();
    }

    @Override
    public void cancelCellEditing() {
      m_DefaultCellEditor.cancelCellEditing();
    }

    @Override
    public void addCellEditorListener(CellEditorListener l) {
      m_DefaultCellEditor.addCellEditorListener(l);
    }

    @Override
    public void removeCellEditorListener(CellEditorListener l) {
      m_DefaultCellEditor.removeCellEditorListener(l);
    }
  }

  /**
   * Time cells ("hh:mm:ss:mmm"), centred; the editor takes only time texts.
   */
  public static class TableCellEditorRenderer_Time extends TableCellEditorRenderer_String {

    private DocumentFilter_Time m_DocumentFilter_Time;

    public TableCellEditorRenderer_Time() {
      this(new JTextField());
    }

    private TableCellEditorRenderer_Time(JTextField p_JTextField) {
      super(new DefaultCellEditor(p_JTextField));
      m_DocumentFilter_Time = new DocumentFilter_Time(p_JTextField);
      p_JTextField.setHorizontalAlignment(SwingConstants.CENTER);
      setHorizontalAlignment(SwingConstants.CENTER);
    }

    public void setAllowNegativeTime(boolean p_AllowNegativeTime) {
      m_DocumentFilter_Time.setAllowNegativeTime(p_AllowNegativeTime);
    }
  }

  /**
   * Integer cells, right-aligned; the editor takes only integers.
   */
  public static class TableCellEditorRenderer_Integer extends TableCellEditorRenderer_String {

    private DocumentFilter_Integer m_DocumentFilter_Integer;

    public TableCellEditorRenderer_Integer() {
      this(new JTextField());
    }

    private TableCellEditorRenderer_Integer(JTextField p_JTextField) {
      super(new DefaultCellEditor(p_JTextField));
      m_DocumentFilter_Integer = new DocumentFilter_Integer(p_JTextField);
      p_JTextField.setHorizontalAlignment(SwingConstants.TRAILING);
      setHorizontalAlignment(SwingConstants.TRAILING);
    }

    public void setAllowNegativeNumbers(boolean p_AllowNegativeNumbers) {
      m_DocumentFilter_Integer.setAllowNegativeNumbers(p_AllowNegativeNumbers);
    }
  }

  /**
   * Cells choosing one element of a combo box model. The cell shows the value as the list cell
   * renderer draws it in the combo box (text, icon, tooltip); the editor is the combo box.
   *
   * @param <E> element of the combo box
   */
  public static class TableCellEditorRenderer_ComboBox<E> extends TableCellEditorRenderer_String {

    private JComboBox<E> m_JComboBox;
    private ListCellRenderer<? super E> m_ListCellRenderer;
    /** list handed to the list cell renderer while a table cell is drawn */
    private JList<E> m_JList_Renderer;

    public TableCellEditorRenderer_ComboBox() {
      this(new JComboBox<E>());
    }

    private TableCellEditorRenderer_ComboBox(JComboBox<E> p_JComboBox) {
      super(new DefaultCellEditor(p_JComboBox));
      m_JComboBox = p_JComboBox;
      m_JComboBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
      m_JList_Renderer = new JList<E>();
      m_ListCellRenderer = null;
    }

    /**
     * Elements the editor offers.
     */
    public void setComboBoxModel(ComboBoxModel<E> p_ComboBoxModel) {
      if (p_ComboBoxModel == null) {
        return;
      }
      if (m_JComboBox.getModel() == p_ComboBoxModel) {
        return;
      }
      m_JComboBox.setModel(p_ComboBoxModel);
    }

    /**
     * Renderer of the elements, in the editor's list and in the cells.
     */
    public void setListCellRenderer(ListCellRenderer<? super E> p_ListCellRenderer) {
      m_ListCellRenderer = p_ListCellRenderer;
      m_JComboBox.setRenderer(p_ListCellRenderer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      setIcon(null);
      if (m_ListCellRenderer == null) {
        return this;
      }
      m_JList_Renderer.setFont(table.getFont());
      m_JList_Renderer.setForeground(table.getForeground());
      m_JList_Renderer.setBackground(table.getBackground());
      Component o_Component = m_ListCellRenderer.getListCellRendererComponent(m_JList_Renderer, (E) value, row, false, false);
      if (!(o_Component instanceof JLabel)) {
        return this;
      }
      JLabel o_JLabel = (JLabel) o_Component;
      String stringText = o_JLabel.getText();
      setText(stringText);
      setIcon(o_JLabel.getIcon());
      refreshToolTipTexts(table, row, column, stringText, o_JLabel.getToolTipText());
      return this;
    }
  }

  /**
   * Column header with an icon and a fixed tooltip, drawn like the table's header.
   */
  public static class TableCellHeaderRenderer extends JLabel_RightClickToolTip implements TableCellRenderer {

    private String m_ToolTipText;
    private boolean m_ToolTipTextAt_ToolTip;
    private boolean m_ToolTipTextAt_RightClick;

    public TableCellHeaderRenderer() {
      super();
      initMembers();
      setHorizontalAlignment(SwingConstants.CENTER);
      setOpaque(true);
    }

    private void initMembers() {
      m_ToolTipText = null;
      m_ToolTipTextAt_ToolTip = true;
      m_ToolTipTextAt_RightClick = false;
    }

    @Override
    public void setToolTipText(String p_ToolTipText) {
      m_ToolTipText = p_ToolTipText;
      super.setToolTipText(p_ToolTipText);
    }

    /**
     * @param p_ToolTip the text shows as the hover tooltip
     * @param p_RightClick the text shows in the right-click popup
     */
    public void setToolTipTextAt(boolean p_ToolTip, boolean p_RightClick) {
      m_ToolTipTextAt_ToolTip = p_ToolTip;
      m_ToolTipTextAt_RightClick = p_RightClick;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      JTableHeader o_JTableHeader = null;
      if (table != null) {
        o_JTableHeader = table.getTableHeader();
      }
      Font o_Font = null;
      Color o_Foreground = null;
      Color o_Background = null;
      if (o_JTableHeader != null) {
        o_Font = o_JTableHeader.getFont();
        o_Foreground = o_JTableHeader.getForeground();
        o_Background = o_JTableHeader.getBackground();
      }
      if (o_Font == null) {
        o_Font = UIManager.getFont("TableHeader.font");
      }
      if (o_Foreground == null) {
        o_Foreground = UIManager.getColor("TableHeader.foreground");
      }
      if (o_Background == null) {
        o_Background = UIManager.getColor("TableHeader.background");
      }
      setFont(o_Font);
      setForeground(o_Foreground);
      setBackground(o_Background);
      Border o_Border = UIManager.getBorder("TableHeader.cellBorder");
      if (o_Border == null) {
        o_Border = s_HeaderBorder;
      }
      setBorder(o_Border);
      setText(value == null ? "" : value.toString());
      super.setToolTipText(m_ToolTipTextAt_ToolTip ? m_ToolTipText : null);
      setToolTipText_RightClick(m_ToolTipTextAt_RightClick ? m_ToolTipText : null);
      return this;
    }

    private static final Border s_HeaderBorder = new EmptyBorder(2, 2, 2, 2);
  }

  // ########################################
  // # list model
  // ########################################

  /**
   * List of elements for JList and, through createListModelWrapper, for combo boxes; optionally
   * kept sorted. It may be changed from any thread: the list itself changes at once, the copy
   * that lists and tables read on the event thread follows in the same order with one event per
   * change, so a view never sees a row count its events have not told it about.
   *
   * @param <E> element
   */
  public static class ListModel<E> extends AbstractListModel<E> {

    private static final int CHANGE_INSERT = 1;
    private static final int CHANGE_REMOVE = 2;
    private static final int CHANGE_UPDATE = 3;
    private static final int CHANGE_CLEAR = 4;
    private static final int CHANGE_RESET = 5;

    /** one change of the list, to be done to the event-thread copy */
    private static class Change<E> {
      private final int m_Type;
      private final int m_Index;
      private final ArrayList<E> m_Elements;

      private Change(int p_Type, int p_Index, ArrayList<E> p_Elements) {
        m_Type = p_Type;
        m_Index = p_Index;
        m_Elements = p_Elements;
      }
    }

    private final Object m_SyncElements = new Object();
    /** the elements (guarded by m_SyncElements) */
    private final ArrayList<E> m_Elements;
    /** copy for the event thread */
    private final ArrayList<E> m_ElementsView;
    /** changes not yet done to the copy (guarded by m_SyncElements) */
    private final ArrayDeque<Change<E>> m_Changes;
    private boolean m_FlushScheduled;
    private boolean m_Sorted;
    private Comparator<? super E> m_SortComparator;
    private final Runnable m_Runnable_Flush;

    /**
     * @param p_Sorted true: the elements are kept in the order of the sort comparator
     */
    public ListModel(boolean p_Sorted) {
      super();
      m_Elements = new ArrayList<E>();
      m_ElementsView = new ArrayList<E>();
      m_Changes = new ArrayDeque<Change<E>>();
      m_FlushScheduled = false;
      m_Sorted = p_Sorted;
      m_SortComparator = null;
      m_Runnable_Flush = new Runnable() {
        @Override
        public void run() {
          flushChanges();
        }
      };
    }

    // javax.swing.ListModel (event thread)

    @Override
    public int getSize() {
      if (EventQueue.isDispatchThread()) {
        return m_ElementsView.size();
      }
      synchronized (m_SyncElements) {
        return m_Elements.size();
      }
    }

    /**
     * @return element at the index, null outside the list
     */
    @Override
    public E getElementAt(int p_Index) {
      return get(p_Index);
    }

    // list

    /**
     * @return element at the index, null outside the list
     */
    public E get(int p_Index) {
      if (EventQueue.isDispatchThread()) {
        if (p_Index < 0 || p_Index >= m_ElementsView.size()) {
          return null;
        }
        return m_ElementsView.get(p_Index);
      }
      synchronized (m_SyncElements) {
        if (p_Index < 0 || p_Index >= m_Elements.size()) {
          return null;
        }
        return m_Elements.get(p_Index);
      }
    }

    public int size() {
      return getSize();
    }

    /**
     * @return index of the element, -1 if it is not in the list
     */
    public int indexOf(E p_Element) {
      if (EventQueue.isDispatchThread()) {
        return m_ElementsView.indexOf(p_Element);
      }
      synchronized (m_SyncElements) {
        return m_Elements.indexOf(p_Element);
      }
    }

    public boolean contains(E p_Element) {
      return indexOf(p_Element) >= 0;
    }

    /**
     * @return a copy of the elements in list order
     */
    public ArrayList<E> getElementArrayList() {
      if (EventQueue.isDispatchThread()) {
        return new ArrayList<E>(m_ElementsView);
      }
      synchronized (m_SyncElements) {
        return new ArrayList<E>(m_Elements);
      }
    }

    /**
     * Adds the element at the end, or at its place when sorted. null is a valid element; an
     * element already in the list is not added twice.
     *
     * @return true added
     */
    public boolean add(E p_Element) {
      synchronized (m_SyncElements) {
        if (m_Elements.contains(p_Element)) {
          return false;
        }
        int intIndex = m_Elements.size();
        if (m_Sorted) {
          intIndex = findSortedIndex(p_Element);
        }
        m_Elements.add(intIndex, p_Element);
        addChange(CHANGE_INSERT, intIndex, p_Element);
      }
      afterChange();
      return true;
    }

    /**
     * @return true the element was in the list and is removed
     */
    public boolean remove(E p_Element) {
      synchronized (m_SyncElements) {
        int intIndex = m_Elements.indexOf(p_Element);
        if (intIndex < 0) {
          return false;
        }
        m_Elements.remove(intIndex);
        addChange(CHANGE_REMOVE, intIndex, null);
      }
      afterChange();
      return true;
    }

    public void clear() {
      synchronized (m_SyncElements) {
        m_Elements.clear();
        m_Changes.add(new Change<E>(CHANGE_CLEAR, 0, null));
      }
      afterChange();
    }

    /**
     * The element's values have changed: its row is redrawn, and in a sorted list it moves to its
     * new place.
     */
    public void changed(E p_Element) {
      synchronized (m_SyncElements) {
        int intIndex = m_Elements.indexOf(p_Element);
        if (intIndex < 0) {
          return;
        }
        if (m_Sorted && !isInOrder(intIndex)) {
          m_Elements.remove(intIndex);
          addChange(CHANGE_REMOVE, intIndex, null);
          int intIndexNew = findSortedIndex(p_Element);
          m_Elements.add(intIndexNew, p_Element);
          addChange(CHANGE_INSERT, intIndexNew, p_Element);
        } else {
          addChange(CHANGE_UPDATE, intIndex, null);
        }
      }
      afterChange();
    }

    /**
     * Order of a sorted list; null elements are handed to the comparator as well.
     */
    public void setSortComparator(Comparator<? super E> p_Comparator) {
      synchronized (m_SyncElements) {
        m_SortComparator = p_Comparator;
        resort();
      }
      afterChange();
    }

    /**
     * Sorts by the text a getter of the elements returns, ignoring case; elements that are no
     * instance of p_Class (and null) come first.
     *
     * @param p_Class class declaring the getter
     * @param p_MethodName public getter without arguments returning the text
     * @param p_Sorted true: keep the list sorted from now on
     */
    public void setGetSortStringMethod(final Class<?> p_Class, String p_MethodName, boolean p_Sorted) {
      final Method o_Method;
      try {
        o_Method = p_Class.getMethod(p_MethodName);
      } catch (Exception p_Exception) {
        return;
      }// try
      synchronized (m_SyncElements) {
        m_SortComparator = new Comparator<Object>() {
          @Override
          public int compare(Object p_Object1, Object p_Object2) {
            String string1 = getSortString(p_Object1);
            String string2 = getSortString(p_Object2);
            if (string1 == null && string2 == null) {
              return 0;
            }
            if (string1 == null) {
              return -1;
            }
            if (string2 == null) {
              return 1;
            }
            return string1.compareToIgnoreCase(string2);
          }

          private String getSortString(Object p_Object) {
            if (!p_Class.isInstance(p_Object)) {
              return null;
            }
            try {
              Object o_Value = o_Method.invoke(p_Object);
              if (o_Value == null) {
                return "";
              }
              return o_Value.toString();
            } catch (Exception p_Exception) {
              return "";
            }// try
          }
        };
        m_Sorted = p_Sorted;
        resort();
      }
      afterChange();
    }

    /**
     * A combo box model over this list with its own selected item. close() releases it.
     */
    public ListModelWrapper<E> createListModelWrapper() {
      return new ListModelWrapper<E>(this);
    }

    // sorting (under m_SyncElements)

    @SuppressWarnings("unchecked")
    private int compareElements(E p_Element1, E p_Element2) {
      if (m_SortComparator != null) {
        return m_SortComparator.compare(p_Element1, p_Element2);
      }
      if (p_Element1 == null && p_Element2 == null) {
        return 0;
      }
      if (p_Element1 == null) {
        return -1;
      }
      if (p_Element2 == null) {
        return 1;
      }
      if (p_Element1 instanceof Comparable && p_Element1.getClass() == p_Element2.getClass()) {
        return ((Comparable<Object>) p_Element1).compareTo(p_Element2);
      }
      return getObjectString(p_Element1).compareToIgnoreCase(getObjectString(p_Element2));
    }

    /**
     * Index behind the last element not greater than p_Element, so equal elements keep the
     * order they were added in.
     */
    private int findSortedIndex(E p_Element) {
      int intLow = 0;
      int intHigh = m_Elements.size();
      while (intLow < intHigh) {
        int intMiddle = (intLow + intHigh) >>> 1;
        if (compareElements(m_Elements.get(intMiddle), p_Element) <= 0) {
          intLow = intMiddle + 1;
        } else {
          intHigh = intMiddle;
        }
      }// while
      return intLow;
    }

    private boolean isInOrder(int p_Index) {
      E o_Element = m_Elements.get(p_Index);
      if (p_Index > 0 && compareElements(m_Elements.get(p_Index - 1), o_Element) > 0) {
        return false;
      }
      if (p_Index < m_Elements.size() - 1 && compareElements(o_Element, m_Elements.get(p_Index + 1)) > 0) {
        return false;
      }
      return true;
    }

    private void resort() {
      if (!m_Sorted) {
        return;
      }
      ArrayList<E> o_Sorted = new ArrayList<E>(m_Elements);
      o_Sorted.sort(new Comparator<E>() {
        @Override
        public int compare(E p_Element1, E p_Element2) {
          return compareElements(p_Element1, p_Element2);
        }
      });
      if (o_Sorted.equals(m_Elements)) {
        return;
      }
      m_Elements.clear();
      m_Elements.addAll(o_Sorted);
      m_Changes.add(new Change<E>(CHANGE_RESET, 0, new ArrayList<E>(o_Sorted)));
    }

    // changes to the event-thread copy

    private void addChange(int p_Type, int p_Index, E p_Element) {
      ArrayList<E> o_Elements = null;
      if (p_Type == CHANGE_INSERT) {
        o_Elements = new ArrayList<E>(1);
        o_Elements.add(p_Element);
      }
      m_Changes.add(new Change<E>(p_Type, p_Index, o_Elements));
    }

    /**
     * On the event thread the copy follows at once, otherwise as soon as the event thread comes
     * to it.
     */
    private void afterChange() {
      if (EventQueue.isDispatchThread()) {
        flushChanges();
        return;
      }
      boolean boolSchedule = false;
      synchronized (m_SyncElements) {
        if (!m_FlushScheduled && !m_Changes.isEmpty()) {
          m_FlushScheduled = true;
          boolSchedule = true;
        }
      }
      if (boolSchedule) {
        EventQueue.invokeLater(m_Runnable_Flush);
      }
    }

    /**
     * Does the waiting changes to the copy, each with its event (event thread only).
     */
    private void flushChanges() {
      RuntimeException o_RuntimeException = null;
      while (true) {
        Change<E> o_Change;
        synchronized (m_SyncElements) {
          o_Change = m_Changes.poll();
          if (o_Change == null) {
            m_FlushScheduled = false;
            break;
          }
        }
        try {
          applyChange(o_Change);
        } catch (RuntimeException p_RuntimeException) {
          // a failing listener must not hold back the following changes
          if (o_RuntimeException == null) {
            o_RuntimeException = p_RuntimeException;
          }
        }// try
      }// while
      if (o_RuntimeException != null) {
        throw o_RuntimeException;
      }
    }

    private void applyChange(Change<E> p_Change) {
      switch (p_Change.m_Type) {
        case CHANGE_INSERT:
          m_ElementsView.add(p_Change.m_Index, p_Change.m_Elements.get(0));
          fireIntervalAdded(this, p_Change.m_Index, p_Change.m_Index);
          break;
        case CHANGE_REMOVE:
          m_ElementsView.remove(p_Change.m_Index);
          fireIntervalRemoved(this, p_Change.m_Index, p_Change.m_Index);
          break;
        case CHANGE_UPDATE:
          if (p_Change.m_Index < m_ElementsView.size()) {
            fireContentsChanged(this, p_Change.m_Index, p_Change.m_Index);
          }
          break;
        case CHANGE_CLEAR:
          int intSize = m_ElementsView.size();
          m_ElementsView.clear();
          if (intSize > 0) {
            fireIntervalRemoved(this, 0, intSize - 1);
          }
          break;
        case CHANGE_RESET:
          m_ElementsView.clear();
          m_ElementsView.addAll(p_Change.m_Elements);
          fireContentsChanged(this, -1, -1);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Combo box model over a ListModel: the wrapped list's elements with a selected item of its
   * own, so several combo boxes can show one list with different selections.
   *
   * @param <E> element
   */
  public static class ListModelWrapper<E> extends AbstractListModel<E> implements ComboBoxModel<E>, ListDataListener {

    private ListModel<E> m_ListModel;
    private Object m_SelectedItem;

    public ListModelWrapper(ListModel<E> p_ListModel) {
      super();
      m_ListModel = p_ListModel;
      m_SelectedItem = null;
      if (m_ListModel != null) {
        m_ListModel.addListDataListener(this);
      }
    }

    /**
     * Releases the wrapped list; the wrapper is empty afterwards.
     */
    public void close() {
      ListModel<E> o_ListModel = m_ListModel;
      if (o_ListModel == null) {
        return;
      }
      o_ListModel.removeListDataListener(this);
      m_ListModel = null;
      m_SelectedItem = null;
      int intSize = o_ListModel.getSize();
      if (intSize > 0) {
        fireIntervalRemoved(this, 0, intSize - 1);
      }
    }

    @Override
    public int getSize() {
      ListModel<E> o_ListModel = m_ListModel;
      if (o_ListModel == null) {
        return 0;
      }
      return o_ListModel.getSize();
    }

    @Override
    public E getElementAt(int p_Index) {
      ListModel<E> o_ListModel = m_ListModel;
      if (o_ListModel == null) {
        return null;
      }
      return o_ListModel.getElementAt(p_Index);
    }

    @Override
    public void setSelectedItem(Object p_Item) {
      if (m_SelectedItem == null ? p_Item == null : m_SelectedItem.equals(p_Item)) {
        return;
      }
      m_SelectedItem = p_Item;
      fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem() {
      return m_SelectedItem;
    }

    // ListDataListener: passes the wrapped list's events on

    @Override
    public void intervalAdded(ListDataEvent e) {
      fireIntervalAdded(this, e.getIndex0(), e.getIndex1());
    }

    @Override
    public void intervalRemoved(ListDataEvent e) {
      fireIntervalRemoved(this, e.getIndex0(), e.getIndex1());
    }

    @Override
    public void contentsChanged(ListDataEvent e) {
      fireContentsChanged(this, e.getIndex0(), e.getIndex1());
    }
  }

  /**
   * Renders list elements by their getters where they have them: getName() as text, getIcon(),
   * getToolTipText(), and getForeground()/getBackground() for unselected rows; otherwise
   * toString(). A null element shows the null label (setNullLabel), e.g. a delete choice.
   */
  public static class ListRenderer extends DefaultListCellRenderer {

    private Icon m_NullIcon;
    private Icon m_NullIcon_Disabled;
    private String m_NullToolTipText;
    private String m_NullText;
    private int m_NullHorizontalAlignment;
    private Color m_NullForeground;
    private Color m_NullBackground;
    private boolean m_NullLabel_Enabled;

    public ListRenderer() {
      super();
      initMembers();
    }

    private void initMembers() {
      m_NullIcon = null;
      m_NullIcon_Disabled = null;
      m_NullToolTipText = null;
      m_NullText = "";
      m_NullHorizontalAlignment = SwingConstants.LEADING;
      m_NullForeground = null;
      m_NullBackground = null;
      m_NullLabel_Enabled = true;
    }

    /**
     * How a null element is shown.
     *
     * @param p_Icon icon while enabled
     * @param p_Icon_Disabled icon while disabled
     * @param p_ToolTipText tooltip, "" or null for none
     * @param p_Text text
     * @param p_HorizontalAlignment SwingConstants alignment of icon and text
     * @param p_Foreground text colour of an unselected row, null for the list's
     * @param p_Background background of an unselected row, null for the list's
     */
    public void setNullLabel(Icon p_Icon, Icon p_Icon_Disabled, String p_ToolTipText, String p_Text, int p_HorizontalAlignment, Color p_Foreground, Color p_Background) {
      m_NullIcon = p_Icon;
      m_NullIcon_Disabled = p_Icon_Disabled;
      m_NullToolTipText = p_ToolTipText;
      m_NullText = p_Text == null ? "" : p_Text;
      m_NullHorizontalAlignment = p_HorizontalAlignment;
      m_NullForeground = p_Foreground;
      m_NullBackground = p_Background;
    }

    /**
     * A disabled null label is drawn greyed out with the disabled icon.
     */
    public void setNullLabel_Enabled(boolean p_Enabled) {
      m_NullLabel_Enabled = p_Enabled;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      if (value == null) {
        setText(m_NullText);
        setIcon(m_NullIcon);
        setDisabledIcon(m_NullIcon_Disabled);
        setEnabled(list.isEnabled() && m_NullLabel_Enabled);
        setHorizontalAlignment(m_NullHorizontalAlignment);
        if (m_NullToolTipText != null && m_NullToolTipText.length() > 0) {
          setToolTipText(m_NullToolTipText);
        } else {
          setToolTipText(null);
        }
        if (!isSelected) {
          if (m_NullForeground != null) {
            setForeground(m_NullForeground);
          }
          if (m_NullBackground != null) {
            setBackground(m_NullBackground);
          }
        }
        return this;
      }
      setHorizontalAlignment(SwingConstants.LEADING);
      setDisabledIcon(null);
      setText(getObjectString(value));
      Object o_Icon = invokeGetter(value, "getIcon");
      setIcon(o_Icon instanceof Icon ? (Icon) o_Icon : null);
      Object o_ToolTipText = invokeGetter(value, "getToolTipText");
      setToolTipText(o_ToolTipText instanceof String ? (String) o_ToolTipText : null);
      if (!isSelected) {
        Object o_Foreground = invokeGetter(value, "getForeground");
        if (o_Foreground instanceof Color) {
          setForeground((Color) o_Foreground);
        }
        Object o_Background = invokeGetter(value, "getBackground");
        if (o_Background instanceof Color) {
          setBackground((Color) o_Background);
        }
      }
      return this;
    }
  }
}
