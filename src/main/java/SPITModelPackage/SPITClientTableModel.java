/*
 * Keeps the connected SPIT clients as rows of a read-only table. Each added client gets the
 * model's one property listener, whose events mark that client's row as changed, and removing the
 * client detaches the listener again. Rows are found by client ID or by model index, and getValue
 * maps the four column indexes to the client's name, computer, IP address plus port, and project
 * name. finishJTable is the last step: it puts the model on a table with a string-sorting row
 * sorter and a string renderer in every column.
 */
package SPITModelPackage;

import SPITLibraryPackage.SPIT_ClientInterface;

import SwingModelPackage.TableAndListModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * The connected SPIT clients of the server (the Clients tab): name, computer, address and the
 * project of every client. Nothing is editable.
 */
public class SPITClientTableModel extends TableAndListModel<SPIT_ClientInterface>
{
    /**
     * The four COLUMNINDEX values are model column indexes 0 to 3 and must stay below COLUMNCOUNT,
     * because getColumnName, getValue and the sorter loop in finishJTable all rely on that range.
     */
    public static final int COLUMNCOUNT = 4;
    public static final int COLUMNINDEX_NAME = 0;
    public static final int COLUMNINDEX_COMPUTER = 1;
    public static final int COLUMNINDEX_ADDRESS = 2;
    public static final int COLUMNINDEX_PROJECT = 3;

    /**
     * Header texts are plain static fields rather than constants, so they can be replaced before
     * tables are built; getColumnName reads them on every call.
     */
    public static String COLUMN_NAME = "Client";
    public static String COLUMN_COMPUTER = "Computer";
    public static String COLUMN_ADDRESS = "Address";
    public static String COLUMN_PROJECT = "Project";

    /**
     * One listener instance is shared by all clients, which lets removeSPIT_ClientInterface detach
     * exactly the listener that addSPIT_ClientInterface attached.
     */
    private final PropertyChangeListener m_PropertyChangeListener;
    private final Object m_SyncObject = new Object();

    public SPITClientTableModel()
    {
        super(false);
        // a changed client (its project name) repaints its row
        m_PropertyChangeListener = new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
            {
                // Events whose source is not a client are ignored, so only a client's own change
                // events reach changedElement.
                if (p_PropertyChangeEvent.getSource() instanceof SPIT_ClientInterface)
                {
                    changedElement((SPIT_ClientInterface) p_PropertyChangeEvent.getSource());
                }
            }
        };
    }

    /**
     * @return false if null or the client is in the model already
     */
    public boolean addSPIT_ClientInterface(SPIT_ClientInterface p_SPIT_ClientInterface)
    {
        if (p_SPIT_ClientInterface == null) {return false;}
        synchronized (m_SyncObject)
        {
            // The add runs under m_SyncObject so it does not interleave with a remove of the same
            // client; when add refuses the client, the method returns before attaching a listener,
            // so a refused client gets no second one.
            if (add(p_SPIT_ClientInterface) == false) {return false;}
        }
        // The listener is attached outside the lock and after the row exists, so an event fired
        // right away already finds the client in the model.
        p_SPIT_ClientInterface.addPropertyChangeListener(m_PropertyChangeListener);
        return true;
    }

    /**
     * @return true if the client was in the model
     */
    public boolean removeSPIT_ClientInterface(SPIT_ClientInterface p_SPIT_ClientInterface)
    {
        if (p_SPIT_ClientInterface == null) {return false;}
        boolean boolRemoved;
        synchronized (m_SyncObject)
        {
            boolRemoved = remove(p_SPIT_ClientInterface);
        }
        // The listener is removed only if the client really was a row; removing an unknown client
        // changes nothing and returns false.
        if (boolRemoved) {p_SPIT_ClientInterface.removePropertyChangeListener(m_PropertyChangeListener);}
        return boolRemoved;
    }

    /**
     * Same as removeSPIT_ClientInterface.
     */
    public boolean removeElement(SPIT_ClientInterface p_SPIT_ClientInterface)
    {
        // Routing removeElement through removeSPIT_ClientInterface means removals made through the
        // base class entry point also detach the property listener.
        return removeSPIT_ClientInterface(p_SPIT_ClientInterface);
    }

    /**
     * @return the first client with the ID, or null
     */
    public SPIT_ClientInterface getSPIT_ClientInterface(String p_ClientID)
    {
        if (p_ClientID == null) {return null;}
        // Lookup walks the element list comparing client IDs with equals, so with duplicate IDs
        // the lowest model row wins, null entries are skipped, and a null ID returns null before
        // the walk.
        ArrayList<SPIT_ClientInterface> o_SPIT_ClientInterfaces = getElementArrayList();
        for (int intClient = 0; intClient < o_SPIT_ClientInterfaces.size(); intClient++)
        {
            SPIT_ClientInterface o_SPIT_ClientInterface = o_SPIT_ClientInterfaces.get(intClient);
            if (o_SPIT_ClientInterface != null && p_ClientID.equals(o_SPIT_ClientInterface.getClientID())) {return o_SPIT_ClientInterface;}
        } // for
        return null;
    }

    /**
     * @param p_Index the model row
     */
    public SPIT_ClientInterface getSPIT_ClientInterface(int p_Index)
    {
        // The index is a model index; a view row from a sorted JTable has to be converted with
        // convertRowIndexToModel first.
        return get(p_Index);
    }

    /**
     * @return a copy of the clients (closing a client while walking it is safe)
     */
    public ArrayList<SPIT_ClientInterface> getArrayList()
    {
        return getElementArrayList();
    }

    // ----- table -----

    @Override
    public int getColumnCount()
    {
        return COLUMNCOUNT;
    }

    @Override
    public String getColumnName(int p_Column)
    {
        switch (p_Column)
        {
            case COLUMNINDEX_NAME: return COLUMN_NAME;
            case COLUMNINDEX_COMPUTER: return COLUMN_COMPUTER;
            case COLUMNINDEX_ADDRESS: return COLUMN_ADDRESS;
            case COLUMNINDEX_PROJECT: return COLUMN_PROJECT;
            default: return "";
        } // switch
    }

    @Override
    public boolean isCellEditable(int p_Row, int p_Column)
    {
        return false;
    }

    @Override
    public Object getValue(SPIT_ClientInterface p_SPIT_ClientInterface, int p_Column)
    {
        // A null client yields null for every column, as does an unknown column index.
        if (p_SPIT_ClientInterface == null) {return null;}
        switch (p_Column)
        {
            case COLUMNINDEX_NAME: return p_SPIT_ClientInterface.getName();
            case COLUMNINDEX_COMPUTER: return p_SPIT_ClientInterface.getClientComputerName();
            // The address column joins IP address and port with a colon into text; since every
            // column uses the string comparator, rows sort by that text rather than by numeric
            // address.
            case COLUMNINDEX_ADDRESS: return p_SPIT_ClientInterface.getIPAddress() + ":" + p_SPIT_ClientInterface.getPort();
            case COLUMNINDEX_PROJECT: return p_SPIT_ClientInterface.getClientProjectName();
            default: return null;
        } // switch
    }

    /**
     * Left empty because isCellEditable returns false for every cell, so the table starts no cell
     * editor that would write a value here.
     */
    @Override
    public void setValue(SPIT_ClientInterface p_SPIT_ClientInterface, Object p_Value, int p_Column)
    {
    }

    /**
     * Sets this model, a sorter and the cell renderers on the table.
     */
    public void finishJTable(JTable p_JTable)
    {
        if (p_JTable == null) {return;}
        // Every column gets the same string comparator, so the sorter compares cell values as text
        // in all four columns.
        TableRowSorter<SPITClientTableModel> o_TableRowSorter = new TableRowSorter<SPITClientTableModel>(this);
        for (int intColumn = 0; intColumn < COLUMNCOUNT; intColumn++)
        {
            o_TableRowSorter.setComparator(intColumn, TableAndListModel.getStringComparator_Normal());
        } // for
        // null is passed as the row filter, so no rows are hidden; the column model is read only
        // after this call, so the renderer loop covers the columns the table holds at that point.
        super.finishJTable(p_JTable, o_TableRowSorter, null);
        TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
        for (int intColumn = 0; intColumn < o_TableColumnModel.getColumnCount(); intColumn++)
        {
            TableColumn o_TableColumn = o_TableColumnModel.getColumn(intColumn);
            // A new renderer is made for each column so the columns share no renderer instance;
            // setToolTipText_Automatic is applied to each one before it is installed.
            TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
            o_TableCellEditorRenderer_String.setToolTipText_Automatic(2);
            o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
        } // for
    }
}
