/*
 * A table model over RemoteBoard_Action elements with four read-only string columns: group name,
 * name, source name and command name. finishJTable ties the model to a JTable. It builds a row
 * sorter with a string comparator on each column, passes that sorter and the filter to the base
 * class, installs a TableCellEditorRenderer_String on each column and attaches the shared tooltip
 * popup. getValue maps each column index to a getter and turns null into an empty string. Two
 * lookups scan the list in order, one by ID and one by object ID plus command.
 */
package TorvaVik;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * model for viewing all availabe actions
 */
public class RemoteBoard_ActionsTableModel extends TableAndListModel<RemoteBoard_Action>
{
    /**
     * Variables declarations
     */

    // vars for column names and there location in the JTable
    // this vars needs to be updated if new columns get added
    public static final int COLUMNCOUNT = 4;
    /**
     * These indexes are the model column positions. getColumnName, getValue, finishJTable and
     * createTableRowSorter all use them, so a new column needs COLUMNCOUNT and each of those
     * places updated.
     */
    public static final int COLUMNINDEX_ACTIONGROUPNAME = 0;
    public static final int COLUMNINDEX_ACTIONNAME = 1;
    public static final int COLUMNINDEX_ACTIONSOURCE = 2;
    public static final int COLUMNINDEX_ACTIONCOMMAND = 3;

    /**
     * The header texts do not match the constant names: ACTIONNAME shows as "Object" and
     * ACTIONSOURCE as "Name". The fields are not final, and getColumnName reads them on every
     * call, so a reassigned value appears the next time the headers are asked for.
     */
    @LiveLanguageString
    public static String COLUMNNAME_ACTIONGROUPNAME = "Type";
    @LiveLanguageString
    public static String COLUMNNAME_ACTIONNAME = "Object";
    @LiveLanguageString
    public static String COLUMNNAME_ACTIONSOURCE = "Name";
    @LiveLanguageString
    public static String COLUMNNAME_ACTIONCOMMAND = "Command";

    // End of variables declaration
        
    /**
     * Creates new model for the remote board actions
     */
    public RemoteBoard_ActionsTableModel()
    {
        super( false);
        initMembers();

        //set language listener
        LiveLanguage.addLanguageListener( this, null);
    }

    private void initMembers()
    {
    }

    /**
     * finishes this model
     * @param p_JTable
     * @param p_RowFilter
     */
    public void finishJTable( JTable p_JTable, RowFilter p_RowFilter)
    {
        // With a null table nothing is set up: no sorter, no renderers and no popup.
        if( p_JTable == null)
            return;

        // The sorter is built from this model first, because the base class needs it together with
        // the row filter.
        TableRowSorter<RemoteBoard_ActionsTableModel> o_TableRowSorter = createTableRowSorter();
        super.finishJTable( p_JTable, o_TableRowSorter, p_RowFilter);

        // set editor and renderer for the column "Type"
        TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
        // Each column is looked up by its model index constant. The same steps are then repeated
        // for the other three columns, each getting its own new editor/renderer instance.
        TableColumn o_TableColumn = o_TableColumnModel.getColumn( RemoteBoard_ActionsTableModel.COLUMNINDEX_ACTIONGROUPNAME);
        if( o_TableColumn != null)
        {
            // The one instance serves as both cell editor and cell renderer for this column.
            TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
            o_TableCellEditorRenderer_String.setToolTipText_Automatic( 1);
            o_TableCellEditorRenderer_String.setToolTipTextAt( false, true);
            o_TableColumn.setCellEditor( o_TableCellEditorRenderer_String);
            o_TableColumn.setCellRenderer(  o_TableCellEditorRenderer_String);
        }

        // set editor and renderer for the column "Object"
        o_TableColumn = o_TableColumnModel.getColumn( RemoteBoard_ActionsTableModel.COLUMNINDEX_ACTIONNAME);
        if( o_TableColumn != null)
        {
            TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
            o_TableCellEditorRenderer_String.setToolTipText_Automatic( 1);
            o_TableCellEditorRenderer_String.setToolTipTextAt( false, true);
            o_TableColumn.setCellEditor( o_TableCellEditorRenderer_String);
            o_TableColumn.setCellRenderer(  o_TableCellEditorRenderer_String);
        }

        // set editor and renderer for the column "Name"
        o_TableColumn = o_TableColumnModel.getColumn( RemoteBoard_ActionsTableModel.COLUMNINDEX_ACTIONSOURCE);
        if( o_TableColumn != null)
        {
            TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
            o_TableCellEditorRenderer_String.setToolTipText_Automatic( 1);
            o_TableCellEditorRenderer_String.setToolTipTextAt( false, true);
            o_TableColumn.setCellEditor( o_TableCellEditorRenderer_String);
            o_TableColumn.setCellRenderer(  o_TableCellEditorRenderer_String);
        }

        // set editor and renderer for the column "Command"
        o_TableColumn = o_TableColumnModel.getColumn( RemoteBoard_ActionsTableModel.COLUMNINDEX_ACTIONCOMMAND);
        if( o_TableColumn != null)
        {
            TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
            o_TableCellEditorRenderer_String.setToolTipText_Automatic( 1);
            o_TableCellEditorRenderer_String.setToolTipTextAt( false, true);
            o_TableColumn.setCellEditor( o_TableCellEditorRenderer_String);
            o_TableColumn.setCellRenderer(  o_TableCellEditorRenderer_String);
        }

        // popup menu for the tooltips
        p_JTable.setComponentPopupMenu( PopUpToolTip.getSelfReference());
    }

    // AbstractTableModel Methods
    @Override
    public int getColumnCount()
    {
        // Must match the number of index constants; getValue and getColumnName handle exactly
        // indexes 0 to 3.
        return COLUMNCOUNT;
    }

    @Override
    public String getColumnName( int col)
    {
        switch( col)
        {
            case COLUMNINDEX_ACTIONGROUPNAME:
                return COLUMNNAME_ACTIONGROUPNAME;
            case COLUMNINDEX_ACTIONNAME:
                return COLUMNNAME_ACTIONNAME;
            case COLUMNINDEX_ACTIONSOURCE:
                return COLUMNNAME_ACTIONSOURCE;
            case COLUMNINDEX_ACTIONCOMMAND:
                return COLUMNNAME_ACTIONCOMMAND;
        }
        // Any index outside 0 to 3 gets an empty header instead of an exception.
        return "";
    }

    /**
     * Always returns false, so the cell editors installed in finishJTable never open, and setValue
     * below is never reached through the table.
     */
    @Override
    public boolean isCellEditable( int row, int col)
    {
        //no editing allowed
        return false;
    }


    //Functions of TableAndListModel

    @Override
    public Object getValue( RemoteBoard_Action p_Element, int p_ColumnIndex)
    {
        // A null element shows as an empty string in every column.
        if( p_Element == null)
            return "";

        String stringValue = null;
        switch( p_ColumnIndex)
        {
            //column type
            case COLUMNINDEX_ACTIONGROUPNAME:
            {
                stringValue = p_Element.getActionGroupName();
                break;
            }

            //column object
            case COLUMNINDEX_ACTIONNAME:
            {
                stringValue = p_Element.getName();
                break;
            }

            //column names of the action sources
            case COLUMNINDEX_ACTIONSOURCE:
            {
                stringValue = p_Element.getSourceName();
                break;
            }
            // column for action commandnames
            case COLUMNINDEX_ACTIONCOMMAND:
            {
                stringValue = p_Element.getActionCommandName();
                break;
            }
        }
        // A null getter result, or a column index that no case matches, becomes "", so the
        // renderers and string comparators never receive null.
        if( stringValue == null)
            return "";

        return stringValue;
    }

    /**
     * Does nothing. Because isCellEditable always returns false, the table has no path that would
     * call it.
     */
    @Override
    public void setValue( RemoteBoard_Action p_Element, Object value, int p_ColumnIndex)
    {
        // not used
    }

    /**
     * returns one Action identified by the ID  inside the ListModel, if not found > null
     * @param p_ID id that we search for
     * @return
     */
    public RemoteBoard_Action getRemoteBoard_Action( String p_ID)
    {
        // A null ID returns null at once, without scanning the list.
        if( p_ID == null)
            return null;

        // A linear scan in list order. Null entries are skipped, and if several actions share an
        // ID, the first one wins.
        for( int intAction = 0; intAction < size(); intAction++)
        {
            RemoteBoard_Action o_RemoteBoard_Action = get( intAction);
            if( o_RemoteBoard_Action != null)
            {
                if( p_ID.equals( o_RemoteBoard_Action.getID()))
                    return o_RemoteBoard_Action;
            }
        }
        return null;
    }

    /**
     * returns one Action identified by the ActionObjectID and ActionCommand inside the ListModel, if not found > null
     * @param p_ActionObjectID
     * @param p_ActionCommand
     * @return
     */
    public RemoteBoard_Action getRemoteBoard_Action( String p_ActionObjectID, int p_ActionCommand)
    {
        // A null object ID returns null without scanning.
        if( p_ActionObjectID == null)
            return null;

        for( int intAction = 0; intAction < size(); intAction++)
        {
            RemoteBoard_Action o_RemoteBoard_Action = get( intAction);
            if( o_RemoteBoard_Action != null)
            {
                // Both values must match: the object ID with equals, the int command with ==. For
                // example, the same object ID with a different command does not match.
                if( p_ActionObjectID.equals( o_RemoteBoard_Action.getActionObjectID()) && p_ActionCommand == o_RemoteBoard_Action.getActionCommand())
                    return o_RemoteBoard_Action;
            }
        }
        return null;
    }

    /**
     * returns the sorter for this table
     * @return
     */
    public TableRowSorter<RemoteBoard_ActionsTableModel> createTableRowSorter()
    {
        // sorter for the columns
        TableRowSorter<RemoteBoard_ActionsTableModel> o_TableRowSorter  = new TableRowSorter<>( this);
        o_TableRowSorter.setComparator ( RemoteBoard_ActionsTableModel.COLUMNINDEX_ACTIONGROUPNAME, TableAndListModel.getStringComparator_Normal());
        o_TableRowSorter.setComparator ( RemoteBoard_ActionsTableModel.COLUMNINDEX_ACTIONNAME, TableAndListModel.getStringComparator_Normal());
        o_TableRowSorter.setComparator ( RemoteBoard_ActionsTableModel.COLUMNINDEX_ACTIONSOURCE, TableAndListModel.getStringComparator_Normal());
        o_TableRowSorter.setComparator ( RemoteBoard_ActionsTableModel.COLUMNINDEX_ACTIONCOMMAND, TableAndListModel.getStringComparator_Normal());
        return o_TableRowSorter;
    }
}
