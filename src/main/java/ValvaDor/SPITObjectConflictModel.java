package ValvaDor;

import SPITLibraryPackage.SPIT_ClientInterface;
import SPITLibraryPackage.SPIT_ObjectDescription;
import SPITLibraryPackage.SPIT_TypeDescription;
import SPITLibraryPackage.SPIT_Type_Interface;

import BraviTor.LiveShowSPITObject;
import BraviTor.LiveShowSPITObjectDescription;
import BraviTor.SPITServer_Client;
import BraviTor.SPIT_Type;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.JLabel_RightClickToolTip;
import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * A Object Description - Conflict Model.
 * <br>
 * We can have one Object Description in Server and another one in a sent Client Object Description.
 * This class combines the two Descriptions into a conflict.
 * SPIT_Clients are identified by a ID.
 */
public class SPITObjectConflictModel extends TableAndListModel<SPITObjectConflictModel.Conflict>
  {
  /*
        Statics
   */

  /**
   * Count of Columns in Model.
   */
  public final static int COLUMNCOUNT = 2;

  /**
   * Column with the Server Object Description.
   */
  public final static int COLUMNINDEX_SERVER = 0;

  /**
   * Column with the Client Object Description.
   */
  public final static int COLUMNINDEX_CLIENT = 1;

  /**
   * The Header of the Server Column.
   */
  public static String COLUMN_SERVERNAME = "LiveShow";

  /**
   * The Header of the Client Column.
   */
  public static String COLUMN_CLIENTNAME = "Client";


  /*
        Members
   */

  /**
   * TableRowSorter.
   */
  private TableRowSorter m_TableRowSorter;


  /**
   * Set to RowFilter.
   */
  private SPITRowFilter m_SPITRowFilter;


  /**
   * Sync Object guarding access to the list.
   */
  private final Object m_SyncObject = new Object();

  /*
         Construction
  */


  /**
   * Standard Constructor.
   */
  public SPITObjectConflictModel()
    {
    super( false );
    initMembers();
    }

  /*
         Methods
  */

  /**
   * Init Members using Constructor.
   */
  private void initMembers()
    {
    m_TableRowSorter = new TableRowSorter<>( this );
    }

  /**
   * Set the Model to the JTable.
   *
   * @param t The JTable.
   */
  public void finishJTable( JTable t )
    {
    // A null table leaves the row filter unset, so filter() stays a no-op.
    if( t == null )
      return;

    m_TableRowSorter.setComparator( 0, getStringComparator_Normal() );
    m_TableRowSorter.setComparator( 1, getStringComparator_Normal() );

    // the filter for our data type
    m_SPITRowFilter = new SPITRowFilter( this );

    // The row filter is passed in here, so it must be created first. The filter later reads rows
    // back through this model.
    super.finishJTable( t, m_TableRowSorter, m_SPITRowFilter );

    TableColumn o_TableColumn;
    TableColumnModel o_TableColumnModel = t.getColumnModel();

    o_TableColumn = o_TableColumnModel.getColumn( 0 );
    if( o_TableColumn != null )
      {
      TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new SPITObjectConflictRenderer();
      o_TableCellEditorRenderer_String.setToolTipText_Automatic( 1 );
      o_TableCellEditorRenderer_String.setToolTipTextAt( false, true );
      // The same object serves as editor and renderer. Cells are never edited, because
      // isCellEditable always returns false.
      o_TableColumn.setCellEditor( o_TableCellEditorRenderer_String );
      o_TableColumn.setCellRenderer( o_TableCellEditorRenderer_String );
      }

    o_TableColumn = o_TableColumnModel.getColumn( 1 );
    if( o_TableColumn != null )
      {
      TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new SPITObjectConflictRenderer();
      o_TableCellEditorRenderer_String.setToolTipText_Automatic( 1 );
      o_TableCellEditorRenderer_String.setToolTipTextAt( false, true );
      o_TableColumn.setCellEditor( o_TableCellEditorRenderer_String );
      o_TableColumn.setCellRenderer( o_TableCellEditorRenderer_String );
      }

    t.setComponentPopupMenu( PopUpToolTip.getSelfReference() );

    }


  /**
   * Clear the List.
   */
  @Override
  public void clear()
    {
    // This uses the same lock as the list scans in this class, so a clear cannot interleave with
    // one of them.
    synchronized( m_SyncObject )
      {
      super.clear();
      }
    }

  /**
   * Fetch the name of any Object.
   *
   * @param p_Object Object of any Type.
   * @return The Name.
   */
  public static String getObjectName( Object p_Object )
    {
    if( p_Object == null )
      return null;

    try
      {
      // getMethod finds only public methods, inherited ones included. A class without a public
      // no-argument getName() throws here, and the method returns null.
      Method o_Method = p_Object.getClass().getMethod( "getName" );

      if( o_Method == null )
        return null;

      // A getName() that returns something other than a String throws ClassCastException, which
      // the catch turns into null.
      String s = (String) o_Method.invoke( p_Object );

      return s;

      }
    catch( Exception ex )
      {
      }

    return null;
    }


  /**
   * Add a Conflict for a ClientID.
   *
   * @param p_ClientID                   The Client's ID.
   * @param p_Description_Server         The Server Description.
   * @param p_Description_Client         The Client Description.
   *
   * @return True, if this is a new Conflict.
   *         False, if it is a existing Conflict.
   */
  public boolean addConflict( String p_ClientID, LiveShowSPITObjectDescription p_Description_Server, LiveShowSPITObjectDescription p_Description_Client )
    {
    // A conflict always carries a client ID and at least one description. Calls that break this
    // rule add nothing and return false.
    if( p_ClientID == null )
      return false;

    if( p_Description_Server == null && p_Description_Client == null )
      return false;

    // Conflict existing?
    // Replace
    synchronized( m_SyncObject )
      {
      // Matching is by client ID plus the ID of either description, so an update that changes only
      // the other side still finds the old row. Example: a stored conflict (client "A", server ID
      // "7", no client description) is replaced, not duplicated, by adding ("A", server ID "7",
      // client ID "9").
      int i = findConflictIndex( p_ClientID, p_Description_Server, p_Description_Client );

      if( i >= 0 )
        {
        Conflict o_Conflict = get( i );
        // Both sides are overwritten, so passing null for one side clears that side on the matched
        // conflict.
        o_Conflict.setServerObjectDescription( p_Description_Server );
        o_Conflict.setClientObjectDescription( p_Description_Client );
        o_Conflict.setClientID( p_ClientID );
        return false;
        }

      // The lookup and the add run under one hold of the lock; a match found above returns before
      // the add.
      // Create new Item
      Conflict o_Conflict = new Conflict( p_Description_Server, p_Description_Client, p_ClientID );

      add( o_Conflict );
      }

    return true;
    }

  /**
   * Remove a existing Conflict.
   *
   * @param p_ClientID        The Client's ID.
   *                          On a Client Side Call, null matches every Client.
   * @param p_SPIT_ObjectID   The SPIT_ObjectID.
   * @param p_ClientSide      True, if it is a Client Side Call.
   *
   * @return True, if some Conflicts were removed.
   */
  public boolean removeConflict( String p_ClientID, String p_SPIT_ObjectID, boolean p_ClientSide )
    {
    if( p_SPIT_ObjectID == null )
      return false;

    Conflict o_Conflict;
    LiveShowSPITObjectDescription o_ObjectDescription;

    boolean found = false;

    synchronized( m_SyncObject )
      {

      // Client side calls match on the client description and may narrow the match by client ID.
      // Server side calls match on the server description across all clients.
      if( p_ClientSide == true )
        {
        // Remove all Conflicts where we find a Client Side Object Description
        // with the given SPIT_ObjectID
        for( int x = size() - 1; x >= 0; x-- )
          {
          o_Conflict = get( x );

          if( o_Conflict != null )
            {
            o_ObjectDescription = o_Conflict.getClientObjectDescription();

            // getID() is called on the stored description, so every stored description must have a
            // non-null ID.
            if( o_ObjectDescription != null && o_ObjectDescription.getID().equals( p_SPIT_ObjectID ) )
              {
              if( p_ClientID == null || p_ClientID.equals( o_Conflict.getClientID() ) )
                {
                // Remove
                remove( o_Conflict );
                found = true;
                }
              }
            }
          }
        }
      else
        {
        // Remove all Conflicts where we find a Server Side Object Description
        // with the given SPIT_ObjectID
        for( int x = size() - 1; x >= 0; x-- )
          {
          o_Conflict = get( x );

          if( o_Conflict != null )
            {
            o_ObjectDescription = o_Conflict.getServerObjectDescription();

            // p_ClientID is ignored here: a matching server description is removed from the
            // conflicts of every client.
            if( o_ObjectDescription != null && o_ObjectDescription.getID().equals( p_SPIT_ObjectID ) )
              {
              // Remove
              remove( o_Conflict );
              found = true;
              }
            }
          }
        }
      }

    return found;
    }


  /**
   * Removes all Conflicts of a given Client.
   *
   * @param p_ClientID The Client's ID.
   */
  public void removeConflict( String p_ClientID )
    {
    // With a null ID nothing is removed. Unlike a client side call of the other overload, null
    // here does not match every client.
    if( p_ClientID == null )
      return;

    Conflict o_Conflict;

    synchronized( m_SyncObject )
      {

      // Remove all Conflicts of the given Client
      for( int i = size() - 1; i >= 0; i-- )
        {
        o_Conflict = get( i );

        if( o_Conflict != null )
          if( p_ClientID.equals( o_Conflict.getClientID() ) )
            {
            // Remove
            remove( o_Conflict );
            }
        }
      }

    }


  /**
   * Search a existing Conflict.
   *
   * @param p_ClientID                  The Client's ID.
   * @param p_Description_Server        The Server Description to find.
   * @param p_Description_Client        The Client Description to find.
   *
   * @return Index to the Conflict, -1, if not found.
   */
  public int findConflictIndex( String p_ClientID, LiveShowSPITObjectDescription p_Description_Server, LiveShowSPITObjectDescription p_Description_Client )
    {
    if( p_ClientID == null )
      return -1;

    if( p_Description_Server == null && p_Description_Client == null )
      return -1;

    // Conflict existing?
    synchronized( m_SyncObject )
      {
      LiveShowSPITObjectDescription o_TypeDescription;
      Conflict o_Conflict;
      String s;
      // Returns the first matching row in list order; for each row the server ID is tried before
      // the client ID.
      for( int i = 0; i < size(); i++ )
        {
        o_Conflict = get( i );

        // Get ID of Conflict
        s = o_Conflict.getClientID();

        // Wanted ID same as ID?
        if( p_ClientID.equals( s ) )
          {
          // A null side in the query is skipped, so one non-null description is enough to match.
          if( p_Description_Server != null )
            {
            o_TypeDescription = o_Conflict.getServerObjectDescription();

            if( o_TypeDescription != null )
              if( p_Description_Server.getID().equals( o_TypeDescription.getID() ) )
                return i;
            }

          if( p_Description_Client != null )
            {
            o_TypeDescription = o_Conflict.getClientObjectDescription();

            if( o_TypeDescription != null )
              if( p_Description_Client.getID().equals( o_TypeDescription.getID() ) )
                return i;
            }
          }
        }

      }

    return -1;
    }


  /**
   * Find the SPIT_Object_Description_Server by given Conflict Number.
   *
   * @param p_Index     The Conflict's Index. 0-n
   *
   * @return The SPIT_Object_Description, null, if none found.
   */
  public LiveShowSPITObjectDescription getObjectDescription_Server( int p_Index )
    {
    // The negative check needs no lock. The upper bound is checked under the lock so that size()
    // and get() see the same list.
    if( p_Index < 0 )
      return null;

    synchronized( m_SyncObject )
      {
      if( p_Index >= size() )
        return null;

      Conflict o_Conflict = get( p_Index );

      if( o_Conflict == null )
        return null;

      return o_Conflict.getServerObjectDescription();
      }
    }


  /**
   * Find the SPIT_Object_Description_Client by given Conflict Number.
   *
   * @param p_Index     The Conflict's Index. 0-n
   *
   * @return The SPIT_Object_Description, null, if none found.
   */
  public LiveShowSPITObjectDescription getObjectDescription_Client( int p_Index )
    {
    if( p_Index < 0 )
      return null;

    synchronized( m_SyncObject )
      {
      if( p_Index >= size() )
        return null;

      Conflict o_Conflict = get( p_Index );

      if( o_Conflict == null )
        return null;

      return o_Conflict.getClientObjectDescription();
      }
    }


  /**
   * Create a List of all Objects of a Type from a Client.
   *
   * @param p_ClientID        The Client's ID.
   * @param p_SPIT_TypeID     The SPIT_TypeID.
   *
   * @return Always a List with zero or more Items.
   */
  public ArrayList<LiveShowSPITObjectDescription> getObjectDescriptions_Client( String p_ClientID, String p_SPIT_TypeID )
    {
    ArrayList<LiveShowSPITObjectDescription> o_LiveShowObjectDescriptions = new ArrayList<>();

    // A null type ID gives an empty list, while a null client ID collects matching descriptions
    // from all clients.
    if( p_SPIT_TypeID == null )
      {
      return o_LiveShowObjectDescriptions;
      }

    synchronized( m_SyncObject )
      {
      LiveShowSPITObjectDescription o_LiveShowObjectDescription;
      Conflict o_Conflict;
      String stringClientID;

      for( int i = 0; i < size(); i++ )
        {
        o_Conflict = get( i );

        if( o_Conflict != null )
          {
          o_LiveShowObjectDescription = o_Conflict.getClientObjectDescription();
          stringClientID = o_Conflict.getClientID();

          if( o_LiveShowObjectDescription != null )
            {
            // getSourceString() is compared with the type ID. The row filter and the renderer look
            // up types by the same string.
            if( p_SPIT_TypeID.equals( o_LiveShowObjectDescription.getSourceString() ) )
              {
              if( p_ClientID == null )
                o_LiveShowObjectDescriptions.add( o_LiveShowObjectDescription );
              else
                {
                if( p_ClientID.equals( stringClientID ) )
                  o_LiveShowObjectDescriptions.add( o_LiveShowObjectDescription );
                }
              }
            }
          }
        }

      }

    return o_LiveShowObjectDescriptions;
    }


  /**
   * Finds the Row of a SPIT Object Description.
   *
   * @param p_LiveShowSPITObjectDescription The wanted Object Description.
   *                                        It can be a Server Representation or a client representation.
   * @return Row, if found. -1, if not found.
   */
  public int getRowOf( LiveShowSPITObjectDescription p_LiveShowSPITObjectDescription )
    {
    // Compares references, not IDs, so only the very instance stored in a conflict matches. The
    // client side of a row is tested before its server side. This scan runs under the lock.
    Conflict o_Conflict;
    synchronized( m_SyncObject )
      {
      for( int i = 0; i < size(); i++ )
        {
        o_Conflict = get( i );

        if( o_Conflict.getClientObjectDescription() == p_LiveShowSPITObjectDescription )
          return i;

        if( o_Conflict.getServerObjectDescription() == p_LiveShowSPITObjectDescription )
          return i;
        }
      }

    return -1;
    }


  /**
   * Find the ClientID by given Conflict Number.
   *
   * @param p_Index     The Conflict's Index. 0-n
   *
   * @return The ClientID, null, if none found.
   */
  public String getClientID( int p_Index )
    {
    if( p_Index < 0 )
      return null;

    synchronized( m_SyncObject )
      {
      if( p_Index >= size() )
        return null;

      Conflict o_Conflict = get( p_Index );

      if( o_Conflict == null )
        return null;

      return o_Conflict.getClientID();
      }
    }


  /**
   * Find the ClientID of a given LiveShowSPITObjectDescription.
   *
   * @param p_LiveShowSPITObjectDescription The wanted LiveShowSPITObjectDescription.
   *
   * @return The ClientID, null, if none found.
   */
  public String getClientID( LiveShowSPITObjectDescription p_LiveShowSPITObjectDescription )
    {
    // Needed because getRowOf compares by reference, and a null would match the first conflict
    // that has a missing side.
    if( p_LiveShowSPITObjectDescription == null )
      return null;

    synchronized( m_SyncObject )
      {
      int iRow = getRowOf( p_LiveShowSPITObjectDescription );

      if( iRow < 0 )
        return null;

      // getRowOf returns a model index, so it can be passed straight to the index overload.
      return getClientID( iRow );
      }
    }



  /*
        Overrides of TableModel
     */

  /**
   * Get Column Count.
   */
  @Override
  public int getColumnCount()
    {
    return COLUMNCOUNT;
    }

  /**
   * Get the Column Name at index.
   */
  @Override
  public String getColumnName( int col )
    {
    SPITServer_Client o_SPIT_Client = null;

    switch( col )
      {
      case COLUMNINDEX_SERVER:
        if( o_SPIT_Client == null )
          return COLUMN_SERVERNAME;
        return o_SPIT_Client.getServerName();

      case COLUMNINDEX_CLIENT:
        if( o_SPIT_Client == null )
          return COLUMN_CLIENTNAME;
        return o_SPIT_Client.getName();

      default:
        break;
      }

    return "";
    }

  /**
   * Get the Value at index.
   *
   * @param p_Conflict    Conflict Context to ask.
   * @param columnIndex   Column to ask.
   *
   * @return Value of it.
   */
  @Override
  public Object getValue( Conflict p_Conflict, int columnIndex )
    {
    // Returns the description object itself; the renderer casts the cell value back to
    // LiveShowSPITObjectDescription.
    if( p_Conflict == null )
      return null;

    synchronized( m_SyncObject )
      {
      // Any other column yields null.
      switch( columnIndex )
        {
        case COLUMNINDEX_SERVER:
          return p_Conflict.getServerObjectDescription();
        case COLUMNINDEX_CLIENT:
          return p_Conflict.getClientObjectDescription();
        }
      }
    return null;
    }


  /**
   * IS cell editable.
   */
  @Override
  public boolean isCellEditable( int row, int col )
    {
    // No cell is editable, so the table never reaches setValue.
    return false;
    }


  /**
   * Set the Value at index.
   *
   * @param p_Conflict    Conflict Context to write to.
   * @param p_Value Value to set.
   * @param p_Column      The column to set.
   */
  @Override
  public void setValue( Conflict p_Conflict, Object p_Value, int p_Column )
    {
    }


  /**
   * Filter with a String.
   *
   * @param p_FilterString The String to filter with.
   */
  public void filter( String p_FilterString )
    {
    // This stays null until finishJTable has run with a table, so filtering before that is
    // ignored.
    if( m_SPITRowFilter == null )
      return;

    m_SPITRowFilter.setFilterString( p_FilterString );
    }


  /*
        Sub Classes
   */

  /**
   * Wrapper Object for a Single Conflict.<br>
   */
  public static class Conflict
    {
    /*
           Members
    */


    /**
     * Client Side Descriptor.
     */
    private LiveShowSPITObjectDescription m_ClientObjectDescription;

    /**
     * Server Side Descriptor.
     */
    private LiveShowSPITObjectDescription m_ServerObjectDescription;

    /**
     * ClientID.
     */
    private String m_ClientID;


    /*
           Construction
    */

    /**
     * Standard constructor.
     */
    public Conflict( LiveShowSPITObjectDescription p_ServerObjectDescription, LiveShowSPITObjectDescription p_ClientObjectDescription, String p_ClientID )
      {
      // Nothing is checked here. The rule of a non-null client ID and at least one description is
      // kept by addConflict.
      m_ServerObjectDescription = p_ServerObjectDescription;
      m_ClientObjectDescription = p_ClientObjectDescription;
      m_ClientID = p_ClientID;
      }


    /**
     * Set the SPIT_Object_Description_Server.
     *
     * @param p_ServerObjectDescription The SPIT_Object_Description_Server.
     */
    public void setServerObjectDescription( LiveShowSPITObjectDescription p_ServerObjectDescription )
      {
      m_ServerObjectDescription = p_ServerObjectDescription;
      }

    /**
     * get the SPIT_Object_Description.
     *
     * @return The SPIT_Object_Description_Server.
     */
    public LiveShowSPITObjectDescription getServerObjectDescription()
      {
      return m_ServerObjectDescription;
      }


    /**
     * Set the p_ClientObjectDescription.
     *
     * @param p_ClientObjectDescription The ClientObjectDescription.
     */
    public void setClientObjectDescription( LiveShowSPITObjectDescription p_ClientObjectDescription )
      {
      m_ClientObjectDescription = p_ClientObjectDescription;
      }

    /**
     * get the ClientObjectDescription.
     *
     * @return The ClientObjectDescription.
     */
    public LiveShowSPITObjectDescription getClientObjectDescription()
      {
      return m_ClientObjectDescription;
      }


    /**
     * Set the ClientID.
     *
     * @param p_ClientID The ClientID.
     */
    public void setClientID( String p_ClientID )
      {
      m_ClientID = p_ClientID;
      }

    /**
     * get the ClientID.
     *
     * @return The ClientID.
     */
    public String getClientID()
      {
      return m_ClientID;
      }

    }


  /**
   * SPIT Object Row Filter.
   */
  public static class SPITRowFilter extends RowFilter<LiveShowSPITObjectDescription, Integer>
    {
    /*
           Members
    */

    /**
     * ObjectConflictModel.
     */
    private SPITObjectConflictModel m_SPITObjectConflictModel;

    /**
     * FilterString.
     */
    private String m_FilterString;


    /*
           Construction
    */

    /**
     * Standard Constructor.
     */
    public SPITRowFilter( SPITObjectConflictModel p_SPITObjectConflictModel )
      {
      initMembers();

      m_SPITObjectConflictModel = p_SPITObjectConflictModel;
      }

    /*
           Methods
    */

    /**
     * Init Members using Constructor.
     */
    private void initMembers()
      {
      m_FilterString = null;
      }

    /**
     * Set the FilterString.
     *
     * @param p_FilterString FilterString.
     */
    public void setFilterString( String p_FilterString )
      {
      // A null filter becomes "", which include() treats as showing everything. The filter is
      // lowercased once here and each candidate is lowercased in include(), so matching ignores
      // case. Example: "Lamp" matches an object named "Stage LAMP 3".
      if( p_FilterString == null )
        {
        m_FilterString = "";
        }
      else
        {
        m_FilterString = p_FilterString.toLowerCase();
        }

      // Firing a data change makes the sorter run include() again for every row.
      if( m_SPITObjectConflictModel != null )
        m_SPITObjectConflictModel.fireTableDataChanged();
      }


    /** include() is true, if we should see it. */
    @Override
    public boolean include( Entry entry )
      {
      // Without a model no row passes.
      if( m_SPITObjectConflictModel == null )
        return false;

      // No Filter set yet
      if( m_FilterString == null )
        return true;

      // If we have no Filter - so we show everything.
      if( m_FilterString.length() <= 0 )
        return true;

      // Get the Row of this Entry
      int i = (int) entry.getIdentifier();

      // i is the model row index handed over by the sorter, so every lookup below goes through the
      // model, never through the view row.
      LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription;
      SPIT_ObjectDescription o_SPIT_ObjectDescription;
      String stringSearch;

      // for Client
      o_LiveShowSPITObjectDescription = m_SPITObjectConflictModel.getObjectDescription_Client( i );

      // Checked in this order: the client object's name and remark, the client type's name and
      // group, the same four for the server side, and then the client's project and computer name.
      // The first hit shows the row.
      if( o_LiveShowSPITObjectDescription != null )
        {
        // Name and remark are lowercased without a null check, so both must be non-null whenever
        // the object description exists.
        o_SPIT_ObjectDescription = o_LiveShowSPITObjectDescription.getSPIT_ObjectDescription();
        if( o_SPIT_ObjectDescription != null )
          {

          // Search on Object Name
          stringSearch = o_SPIT_ObjectDescription.getName().toLowerCase();
          if( stringSearch.contains( m_FilterString ) )
            return true;

          // Search on Object Remark
          stringSearch = o_SPIT_ObjectDescription.getRemark().toLowerCase();
          if( stringSearch.contains( m_FilterString ) )
            return true;
          }

        // A type known to the server comes from SPIT_Type. Otherwise the type description sent by
        // the row's client is looked up in the type conflict model.
        SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type( o_LiveShowSPITObjectDescription.getSourceString() );
        SPIT_TypeDescription o_SPIT_TypeDescription;
        if( o_SPIT_Type_Interface == null )
          o_SPIT_TypeDescription = SPIT_Type.s_SPITTypeConflictModel.getTypeDescription_Client( o_LiveShowSPITObjectDescription.getSourceString(), m_SPITObjectConflictModel.getClientID( i ) );
        else
          o_SPIT_TypeDescription = o_SPIT_Type_Interface.getSPIT_TypeDescription();

        if( o_SPIT_TypeDescription != null )
          {
          // Search on Type Name
          stringSearch = o_SPIT_TypeDescription.getName().toLowerCase();
          if( stringSearch.contains( m_FilterString ) )
            return true;

          // Search on Type GroupName
          stringSearch = o_SPIT_TypeDescription.getGroupName().toLowerCase();
          if( stringSearch.contains( m_FilterString ) )
            return true;
          }
        }

      // for Server
      o_LiveShowSPITObjectDescription = m_SPITObjectConflictModel.getObjectDescription_Server( i );

      if( o_LiveShowSPITObjectDescription != null )
        {
        o_SPIT_ObjectDescription = o_LiveShowSPITObjectDescription.getSPIT_ObjectDescription();
        if( o_SPIT_ObjectDescription != null )
          {

          // Search on Object Name
          stringSearch = o_SPIT_ObjectDescription.getName().toLowerCase();
          if( stringSearch.contains( m_FilterString ) )
            return true;

          // Search on Object Remark
          stringSearch = o_SPIT_ObjectDescription.getRemark().toLowerCase();
          if( stringSearch.contains( m_FilterString ) )
            return true;
          }

        // Same lookup as for the client side; the row's client ID is used here even though this is
        // the server description.
        SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type( o_LiveShowSPITObjectDescription.getSourceString() );
        SPIT_TypeDescription o_SPIT_TypeDescription;
        if( o_SPIT_Type_Interface == null )
          o_SPIT_TypeDescription = SPIT_Type.s_SPITTypeConflictModel.getTypeDescription_Client( o_LiveShowSPITObjectDescription.getSourceString(), m_SPITObjectConflictModel.getClientID( i ) );
        else
          o_SPIT_TypeDescription = o_SPIT_Type_Interface.getSPIT_TypeDescription();

        if( o_SPIT_TypeDescription != null )
          {
          // Search on Type Name
          stringSearch = o_SPIT_TypeDescription.getName().toLowerCase();
          if( stringSearch.contains( m_FilterString ) )
            return true;

          // Search on Type GroupName
          stringSearch = o_SPIT_TypeDescription.getGroupName().toLowerCase();
          if( stringSearch.contains( m_FilterString ) )
            return true;
          }
        }

      // Get Client
      SPIT_ClientInterface o_SPIT_ClientInterface = SPITServer_Client.getSPIT_ClientInterface( m_SPITObjectConflictModel.getClientID( i ) );
      // Unless one of the checks above matched, a row is hidden when its client interface cannot
      // be found.
      if( o_SPIT_ClientInterface != null )
        {
        String stringSearch2;

        stringSearch = o_SPIT_ClientInterface.getClientProjectName().toLowerCase();
        if( stringSearch.contains( m_FilterString ) )
          return true;

        stringSearch2 = o_SPIT_ClientInterface.getClientComputerName().toLowerCase();
        if( stringSearch2.contains( m_FilterString ) )
          return true;
        }

      return false;
      }

    }


  /**
   * Cell - Renderer for ObjectConflicts.<br>
   */
  public static class SPITObjectConflictRenderer extends TableCellEditorRenderer_String
    {
    /**
     * Color of Warning.
     */
    public static Color s_ColorWarning = new Color( 255, 200, 200 );

    /**
     * Color of DisabledItem.
     */
    public static Color s_ColorDisabled = new Color( 100, 100, 100 );


    /**
     * TableCellRendererComponent.
     */
    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
      {

      // Call Super
      // Get instance of Super, that responds to getTableCellRendererComponent()
      JLabel_RightClickToolTip o_JLabel = (JLabel_RightClickToolTip) super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

      // Every cell that is not selected is drawn on the warning colour; a selected cell keeps the
      // selection colour.
      if( isSelected == false )
        o_JLabel.setBackground( s_ColorWarning );

      LiveShowSPITObjectDescription o_ObjectDescription = (LiveShowSPITObjectDescription) value;

      SPIT_ClientInterface o_SPITServer_Client;
      SPIT_Type_Interface o_SPIT_Type_Interface = null;
      String stringTypeName = null;

      try
        {
        // The sorter may reorder or hide rows, so the view row is converted to a model row before
        // the model is asked for the client ID.
        int iRowModel = table.convertRowIndexToModel( row );

        // The client ID is read from the shared LiveShowSPITObject.s_SPITObjectConflictModel, not
        // from the table's own model, so the model row index only fits if the table shows that
        // same instance.
        o_SPITServer_Client = SPITServer_Client.getSPIT_ClientInterface( LiveShowSPITObject.s_SPITObjectConflictModel.getClientID( iRowModel ) );

        if( o_ObjectDescription != null )
          {
          o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type( o_ObjectDescription.getSourceString() );

          // Same type lookup as in the row filter: the registered type first, then the description
          // sent by the client.
          if( o_SPIT_Type_Interface == null )
            {
            SPIT_TypeDescription o_SPIT_TypeDescription = SPIT_Type.s_SPITTypeConflictModel.getTypeDescription_Client( o_ObjectDescription.getSourceString(), LiveShowSPITObject.s_SPITObjectConflictModel.getClientID( iRowModel ) );
            if( o_SPIT_TypeDescription != null )
              {
              stringTypeName = o_SPIT_TypeDescription.getName();
              }
            }
          else
            {
            stringTypeName = o_SPIT_Type_Interface.getName();
            }
          }
        }
      catch( Exception e_Exception )
        {
        // Any failure in the lookups blanks the cell: empty text and no tooltip.
        o_SPITServer_Client = null;
        o_ObjectDescription = null;
        }

      try
        {
        if( table.convertColumnIndexToModel( column ) == COLUMNINDEX_SERVER )
          {
          setIcon( null );
          }
        else
          {
          setIcon( null );
          }
        }
      catch( Exception e_Exception )
        {
        setIcon( null );
        }

      if( o_ObjectDescription == null )
        {
        o_JLabel.setText( "" );
        o_JLabel.setToolTipText( null );
        o_JLabel.setToolTipText_RightClick( null );
        }
      else
        {
        // Label text is "name - type", and the type part is left out when no type name was found.
        // Example: an object "Lamp" of type "Dimmer" shows "Lamp - Dimmer".
        StringBuilder o_StringBuilder = new StringBuilder();
        o_StringBuilder.append( o_ObjectDescription.getName() );

        if( stringTypeName != null )
          {
            o_StringBuilder.append( " - " );
            o_StringBuilder.append( stringTypeName );
          }

        try
          {
          // Only the client column adds the client's computer and project, so the example above
          // becomes "Lamp - Dimmer (Stage Show1)".
          if( table.convertColumnIndexToModel( column ) == COLUMNINDEX_CLIENT )
            {
            if( o_SPITServer_Client != null )
              {
              o_StringBuilder.append( " (" );
              o_StringBuilder.append( o_SPITServer_Client.getClientComputerName() );
              o_StringBuilder.append( " " );
              o_StringBuilder.append( o_SPITServer_Client.getClientProjectName() );
              o_StringBuilder.append( ")" );
              }
            }
          }

        catch( Exception ex )
          {
          }


        o_JLabel.setText( o_StringBuilder.toString() );


        // The tooltip is set on both columns whenever the client is known. It holds the computer
        // name, the client name, the address and the port, and the same text goes to the
        // right-click tooltip.
        if( o_SPITServer_Client != null )
          {
          // The builder is reused, so it is emptied before the tooltip text is built.
          o_StringBuilder.delete( 0, o_StringBuilder.length() );
          // ComputerName
          o_StringBuilder.append( o_SPITServer_Client.getClientComputerName() );

          // Space
          o_StringBuilder.append( " " );

          // Name
          o_StringBuilder.append( o_SPITServer_Client.getName() );

          // IPAddress/Port
          o_StringBuilder.append( " (" );
          o_StringBuilder.append( o_SPITServer_Client.getIPAddress() );
          o_StringBuilder.append( " " );
          o_StringBuilder.append( String.valueOf( o_SPITServer_Client.getPort() ) );
          o_StringBuilder.append( " )" );

          o_JLabel.setToolTipText( o_StringBuilder.toString() );
          o_JLabel.setToolTipText_RightClick( o_StringBuilder.toString() );
          }
        else
          {
          o_JLabel.setToolTipText( null );
          o_JLabel.setToolTipText_RightClick( null );
          }
        }

      return o_JLabel;
      }

    }

  }
