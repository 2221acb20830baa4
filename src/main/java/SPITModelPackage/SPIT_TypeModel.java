/*
 * Holds the project's trigger types as rows of a table model and as the source for type lists,
 * with one property listener shared by every added type so its edits refresh the row. Adds reject
 * a type whose ID is already present, removals and clear detach the listener, and all three take
 * m_SyncObject. Cell values pass through getTimeString and getFrames, which convert between frame
 * counts and millisecond times with the static FRAMESPERSECOND. finishJTable installs the model, a
 * string sorter with an optional SPITRowFilter and per-column editors and renderers, and records
 * the table so setColumnName can later rename its headers in place.
 */
package SPITModelPackage;

import LiveShowObjectPackage.TimeString;

import SPITLibraryPackage.SPIT_Type_Interface;

import SwingModelPackage.TableAndListModel;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * The trigger types of the project: a table (group, name, delay, duration) and, through
 * getListModel, a list sorted by name for combo boxes. Delay and duration are frames; the table
 * shows and edits them as times ("hh:mm:ss.mmm") with FRAMESPERSECOND. Types owned by clients
 * (fixed) can not be edited here.
 */
public class SPIT_TypeModel extends TableAndListModel<SPIT_Type_Interface>
{
    /** frames per second of delay and duration (set by the program from its audio format) */
    public static float FRAMESPERSECOND = 44100f;

    /**
     * Model column indexes 0 to 3; SPITRowFilter depends on group and name being the first two,
     * since it scans from COLUMNINDEX_GROUPNAME up to COLUMNINDEX_TYPENAME.
     */
    public static final int COLUMNCOUNT = 4;
    public static final int COLUMNINDEX_GROUPNAME = 0;
    public static final int COLUMNINDEX_TYPENAME = 1;
    public static final int COLUMNINDEX_DELAY = 2;
    public static final int COLUMNINDEX_DURATION = 3;

    /**
     * Default header texts, used by getColumnName for any column whose slot in m_ColumnNames is
     * still null.
     */
    public static String COLUMN_GROUPNAME = "Group";
    public static String COLUMN_TYPENAME = "Name";
    public static String COLUMN_DELAYNAME = "Delay";
    public static String COLUMN_DURATIONNAME = "Duration";

    /**
     * Per-model header overrides set through setColumnName, one slot per column; a null slot falls
     * back to the static default.
     */
    private final String[] m_ColumnNames;
    /**
     * One renderer instance is made per model and handed out by getSPIT_TypeLListRenderer, so
     * every list showing these types can share it.
     */
    private final SPIT_TypeLListRenderer m_SPIT_TypeLListRenderer;
    private final PropertyChangeListener m_PropertyChangeListener;
    /**
     * The tables passed to finishJTable, kept so setColumnName can rename their headers; a table
     * is listed once even if it is finished repeatedly.
     */
    private final ArrayList<JTable> m_JTables;
    /**
     * Guards the duplicate-ID check together with the add, and the snapshot together with the
     * clear, so each pair acts as one step against other callers of these methods.
     */
    private final Object m_SyncObject = new Object();

    public SPIT_TypeModel()
    {
        super(false);
        m_ColumnNames = new String[COLUMNCOUNT];
        m_SPIT_TypeLListRenderer = new SPIT_TypeLListRenderer();
        m_JTables = new ArrayList<JTable>();
        // a changed type repaints its row and keeps the list sorted
        m_PropertyChangeListener = new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
            {
                // Events from other sources are ignored, and the source itself is handed to
                // changedElement as the changed row.
                if (p_PropertyChangeEvent.getSource() instanceof SPIT_Type_Interface)
                {
                    changedElement((SPIT_Type_Interface) p_PropertyChangeEvent.getSource());
                }
            }
        };
    }

    // ----- types -----

    /**
     * @return false if null or a type with the same ID is in the model already
     */
    public boolean addSPIT_Type(SPIT_Type_Interface p_SPIT_Type_Interface)
    {
        if (p_SPIT_Type_Interface == null) {return false;}
        synchronized (m_SyncObject)
        {
            // The ID check and the add share the lock, so two threads adding types with the same
            // ID cannot both pass the check. A type whose getID returns null skips this check,
            // since getSPIT_Type(null) returns null.
            if (getSPIT_Type(p_SPIT_Type_Interface.getID()) != null) {return false;}
            if (add(p_SPIT_Type_Interface) == false) {return false;}
        }
        // The listener is attached only after a successful add and outside the lock; a rejected
        // type gets no listener.
        p_SPIT_Type_Interface.addPropertyChangeListener(m_PropertyChangeListener);
        return true;
    }

    /**
     * @return true if the type was in the model
     */
    public boolean removeSPIT_Type(SPIT_Type_Interface p_SPIT_Type_Interface)
    {
        if (p_SPIT_Type_Interface == null) {return false;}
        boolean boolRemoved;
        synchronized (m_SyncObject)
        {
            boolRemoved = remove(p_SPIT_Type_Interface);
        }
        // Only a type that really was a row loses the listener; removing an unknown type returns
        // false and leaves its listeners as they are.
        if (boolRemoved) {p_SPIT_Type_Interface.removePropertyChangeListener(m_PropertyChangeListener);}
        return boolRemoved;
    }

    @Override
    public void clear()
    {
        ArrayList<SPIT_Type_Interface> o_SPIT_Types;
        synchronized (m_SyncObject)
        {
            // The element list is taken before super.clear empties the model, so the loop below
            // still knows which types to detach the listener from.
            o_SPIT_Types = getElementArrayList();
            super.clear();
        }
        // The listener removal calls on the types are made after m_SyncObject is released.
        for (int intType = 0; intType < o_SPIT_Types.size(); intType++)
        {
            o_SPIT_Types.get(intType).removePropertyChangeListener(m_PropertyChangeListener);
        } // for
    }

    public SPIT_Type_Interface getSPIT_Type(String p_ID)
    {
        // Linear search by ID with equals: null entries are skipped, the first match in model
        // order is returned, and a null ID matches nothing.
        if (p_ID == null) {return null;}
        ArrayList<SPIT_Type_Interface> o_SPIT_Types = getElementArrayList();
        for (int intType = 0; intType < o_SPIT_Types.size(); intType++)
        {
            SPIT_Type_Interface o_SPIT_Type_Interface = o_SPIT_Types.get(intType);
            if (o_SPIT_Type_Interface != null && p_ID.equals(o_SPIT_Type_Interface.getID())) {return o_SPIT_Type_Interface;}
        } // for
        return null;
    }

    /**
     * @param p_Index the model row
     */
    public SPIT_Type_Interface getSPIT_Type(int p_Index)
    {
        // The index is a model row; a view row from a sorted or filtered JTable has to be
        // converted with convertRowIndexToModel first.
        return get(p_Index);
    }

    public Object[] getSPIT_Types()
    {
        // Gives the current elements as an Object array in model order.
        return getElementArrayList().toArray();
    }

    public SPIT_TypeLListRenderer getSPIT_TypeLListRenderer()
    {
        return m_SPIT_TypeLListRenderer;
    }

    // ----- table -----

    public void setColumnName(int p_Column, String p_Name)
    {
        // Indexes outside 0 to COLUMNCOUNT - 1 are ignored. A null name clears the override, so
        // getColumnName falls back to the default; for example setColumnName(2, null) shows
        // COLUMN_DELAYNAME again.
        if (p_Column < 0 || p_Column >= COLUMNCOUNT) {return;}
        m_ColumnNames[p_Column] = p_Name;
        // the headers of the tables showing the model are renamed in place, so their renderers
        // and editors stay
        for (int intTable = 0; intTable < m_JTables.size(); intTable++)
        {
            JTable o_JTable = m_JTables.get(intTable);
            TableColumnModel o_TableColumnModel = o_JTable.getColumnModel();
            for (int intColumn = 0; intColumn < o_TableColumnModel.getColumnCount(); intColumn++)
            {
                TableColumn o_TableColumn = o_TableColumnModel.getColumn(intColumn);
                // Columns are matched by model index, not by view position, so a column the user
                // dragged elsewhere still gets its own header; getColumnName is used so a cleared
                // override shows the default text.
                if (o_TableColumn.getModelIndex() == p_Column) {o_TableColumn.setHeaderValue(getColumnName(p_Column));}
            } // for
            // The header is repainted so the new text shows; a table whose getTableHeader returns
            // null is skipped.
            if (o_JTable.getTableHeader() != null) {o_JTable.getTableHeader().repaint();}
        } // for
    }

    @Override
    public int getColumnCount()
    {
        return COLUMNCOUNT;
    }

    @Override
    public String getColumnName(int p_Column)
    {
        // The range check comes first, so negative or too large indexes never touch the array and
        // fall through to the switch, which returns an empty string for them.
        if (p_Column >= 0 && p_Column < COLUMNCOUNT && m_ColumnNames[p_Column] != null) {return m_ColumnNames[p_Column];}
        switch (p_Column)
        {
            case COLUMNINDEX_GROUPNAME: return COLUMN_GROUPNAME;
            case COLUMNINDEX_TYPENAME: return COLUMN_TYPENAME;
            case COLUMNINDEX_DELAY: return COLUMN_DELAYNAME;
            case COLUMNINDEX_DURATION: return COLUMN_DURATIONNAME;
            default: return "";
        } // switch
    }

    @Override
    public boolean isCellEditable(int p_Row, int p_Column)
    {
        // JTable calls this with a row already converted from view to model, so get(p_Row) finds
        // the same type that getValue shows; a missing row is not editable.
        SPIT_Type_Interface o_SPIT_Type_Interface = get(p_Row);
        if (o_SPIT_Type_Interface == null) {return false;}
        // types owned by clients are taken as the clients report them
        return o_SPIT_Type_Interface.getFixed() == false;
    }

    @Override
    public Object getValue(SPIT_Type_Interface p_SPIT_Type_Interface, int p_Column)
    {
        if (p_SPIT_Type_Interface == null) {return null;}
        switch (p_Column)
        {
            case COLUMNINDEX_GROUPNAME: return p_SPIT_Type_Interface.getGroupName();
            case COLUMNINDEX_TYPENAME: return p_SPIT_Type_Interface.getName();
            // Delay and duration are stored as frames and shown as time text through
            // getTimeString, so the table shows them to the whole millisecond.
            case COLUMNINDEX_DELAY: return getTimeString(p_SPIT_Type_Interface.getDelay());
            case COLUMNINDEX_DURATION: return getTimeString(p_SPIT_Type_Interface.getDuration());
            default: return null;
        } // switch
    }

    @Override
    public void setValue(SPIT_Type_Interface p_SPIT_Type_Interface, Object p_Value, int p_Column)
    {
        // A null value or null type changes nothing; any other value is edited through its
        // toString text.
        if (p_SPIT_Type_Interface == null || p_Value == null) {return;}
        String stringValue = p_Value.toString();
        switch (p_Column)
        {
            case COLUMNINDEX_GROUPNAME: p_SPIT_Type_Interface.setGroupName(stringValue); break;
            case COLUMNINDEX_TYPENAME: p_SPIT_Type_Interface.setName(stringValue); break;
            // The typed time is turned back into frames: at 44100 frames per second a text meaning
            // 1500 ms becomes 1500 * 44100 / 1000 = 66150 frames. Since display and edit pass
            // through whole milliseconds, a stored delay of 100 frames shows as 2 ms and, if
            // entered again unchanged, becomes 88 frames.
            case COLUMNINDEX_DELAY: p_SPIT_Type_Interface.setDelay(getFrames(stringValue)); break;
            case COLUMNINDEX_DURATION: p_SPIT_Type_Interface.setDuration(getFrames(stringValue)); break;
            default: break;
        } // switch
    }

    /**
     * @return the frames as time text "hh:mm:ss.mmm"
     */
    public static String getTimeString(long p_Frames)
    {
        // The rate is read once into a local so one call uses a single rate even if the static
        // field changes meanwhile; a rate of zero or below is replaced by 1 so the division below
        // has a positive divisor.
        float floatFramesPerSecond = FRAMESPERSECOND;
        if (floatFramesPerSecond <= 0) {floatFramesPerSecond = 1;}
        // The product is computed in double, not in long arithmetic; for example 88200 frames at
        // 44100 per second give 88200 * 1000 / 44100 = 2000 ms before TimeString formats it.
        return TimeString.getTimeStringFromMillis(Math.round(p_Frames * 1000.0 / floatFramesPerSecond));
    }

    /**
     * @return the frames of a time text, never negative
     */
    public static long getFrames(String p_TimeString)
    {
        // Negative millisecond results from TimeString are clamped to 0, which is what keeps the
        // returned frame count from being negative.
        long longMillis = TimeString.getMillisFromTimeString(p_TimeString);
        if (longMillis < 0) {longMillis = 0;}
        // Frames are milliseconds times rate over 1000, rounded; 2000 ms at 44100 gives 88200
        // frames, the inverse of the getTimeString example.
        return Math.round(longMillis * (double) FRAMESPERSECOND / 1000.0);
    }

    /**
     * Sets this model, a sorter with the filter and the cell renderers and editors on the table.
     */
    public void finishJTable(JTable p_JTable, SPITRowFilter p_SPITRowFilter)
    {
        if (p_JTable == null) {return;}
        // Every column gets the string comparator, so delay and duration are compared as their
        // time text rather than as frame numbers.
        TableRowSorter<SPIT_TypeModel> o_TableRowSorter = new TableRowSorter<SPIT_TypeModel>(this);
        for (int intColumn = 0; intColumn < COLUMNCOUNT; intColumn++)
        {
            o_TableRowSorter.setComparator(intColumn, TableAndListModel.getStringComparator_Normal());
        } // for
        super.finishJTable(p_JTable, o_TableRowSorter, p_SPITRowFilter);
        // The table is recorded once, even if finishJTable runs again for it, so setColumnName can
        // rename its headers later.
        if (m_JTables.contains(p_JTable) == false) {m_JTables.add(p_JTable);}
        TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
        for (int intColumn = 0; intColumn < o_TableColumnModel.getColumnCount(); intColumn++)
        {
            TableColumn o_TableColumn = o_TableColumnModel.getColumn(intColumn);
            // Each column gets its own instance used as both editor and renderer; isCellEditable
            // still decides per row whether the editor may start, so fixed types show but cannot
            // be edited.
            TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
            o_TableCellEditorRenderer_String.setToolTipText_Automatic(2);
            o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
            o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
        } // for
    }

    //==========================================================================================
    // SPITRowFilter
    //==========================================================================================

    /**
     * Shows the types whose group or name contains the filter text (case is ignored).
     */
    public static class SPITRowFilter extends RowFilter<SPIT_TypeModel, Integer>
    {
        /**
         * The filter keeps its model so setFilterString can make that model refresh after the text
         * changes.
         */
        private final SPIT_TypeModel m_SPIT_TypeModel;
        private String m_FilterString;

        public SPITRowFilter(SPIT_TypeModel p_SPIT_TypeModel)
        {
            m_SPIT_TypeModel = p_SPIT_TypeModel;
            m_FilterString = "";
        }

        public void setFilterString(String p_FilterString)
        {
            if (p_FilterString == null) {p_FilterString = "";}
            // Null becomes empty, and the text is trimmed and lower-cased once here, so include
            // only has to lower-case the cell text; " Stage " becomes "stage".
            m_FilterString = p_FilterString.trim().toLowerCase();
            // fireTableDataChanged makes the table's sorter run the filter again over all rows;
            // without it the new text would only take effect at the next model change.
            m_SPIT_TypeModel.fireTableDataChanged();
        }

        @Override
        public boolean include(Entry<? extends SPIT_TypeModel, ? extends Integer> p_Entry)
        {
            // An empty filter shows every row.
            if (m_FilterString.length() == 0) {return true;}
            // Only the group and name columns are searched, using the sorter's string value of
            // each cell; a row matches if either one contains the text, so "light" finds a type
            // named "Light cue" in any group.
            for (int intColumn = COLUMNINDEX_GROUPNAME; intColumn <= COLUMNINDEX_TYPENAME; intColumn++)
            {
                String stringValue = p_Entry.getStringValue(intColumn);
                if (stringValue != null && stringValue.toLowerCase().contains(m_FilterString)) {return true;}
            } // for
            return false;
        }
    }

    //==========================================================================================
    // SPIT_TypeLListRenderer
    //==========================================================================================

    /**
     * Renders a type in lists and combo boxes as "group: name" with the type's icon.
     */
    public static class SPIT_TypeLListRenderer extends TableAndListModel.ListRenderer
    {
        private static final long serialVersionUID = 1L;

        @Override
        public Component getListCellRendererComponent(JList<?> p_JList, Object p_Value, int p_Index, boolean p_IsSelected, boolean p_CellHasFocus)
        {
            // The base renderer runs first to set up the component; only the text is then
            // overwritten, and values that are not types keep the base text.
            super.getListCellRendererComponent(p_JList, p_Value, p_Index, p_IsSelected, p_CellHasFocus);
            if (p_Value instanceof SPIT_Type_Interface)
            {
                SPIT_Type_Interface o_SPIT_Type_Interface = (SPIT_Type_Interface) p_Value;
                String stringGroupName = o_SPIT_Type_Interface.getGroupName();
                // A null or empty group shows the name alone; otherwise group and name are joined,
                // so group "Stage" and name "Light cue" show as "Stage: Light cue".
                if (stringGroupName != null && stringGroupName.length() > 0)
                {
                    setText(stringGroupName + ": " + o_SPIT_Type_Interface.getName());
                }
                else
                {
                    setText(o_SPIT_Type_Interface.getName());
                }
            }
            return this;
        }
    }
}
