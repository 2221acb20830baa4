/*
 * Keeps a list of type conflicts, each pairing a server-side type description with a client-side
 * one for a client ID, and shows them as a two-column Swing table. The add, remove and lookup
 * methods all lock the same monitor while they walk the list. Once the table is built,
 * finishJTable wires in a sorter, a text filter and a renderer that tints every unselected row.
 * The filter matches text against both descriptions and against the client's project and computer
 * names. The renderer fetches client details through a statically held conflict model to build
 * cell text and tooltips.
 */
package ValvaDor;

import SPITLibraryPackage.SPIT_ClientInterface;
import SPITLibraryPackage.SPIT_TypeDescription;

import BraviTor.SPITServer_Client;
import BraviTor.SPIT_Type;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.JLabel_RightClickToolTip;
import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

public class SPITTypeConflictModel extends TableAndListModel<SPITTypeConflictModel.Conflict>
{
	public static final int     COLUMNCOUNT =                        2;
	public static final int COLUMNINDEX_SERVER =                     0;
	public static final int COLUMNINDEX_CLIENT =                     1;
	/**
	 * The header texts are static but not final, so they can be changed at run time; getColumnName
	 * reads them again on each call.
	 */
	public static       String COLUMN_SERVERNAME =        "LiveShow";
	public static       String COLUMN_CLIENTNAME =            "Client";

	/**
	 * One table row: a client's type description, the server's description of the same type, and
	 * the client's ID. Either description may be null, but addConflict never stores a row where
	 * both are null.
	 */
	public static class Conflict
	{
		private SPIT_TypeDescription  m_ClientTypeDescription;
		private SPIT_TypeDescription  m_ServerTypeDescription;
		private String                m_ClientID;
		
		public Conflict (SPIT_TypeDescription p_ServerTypeDescription, SPIT_TypeDescription p_ClientTypeDescription, String p_ClientID)
		{
			m_ServerTypeDescription  = p_ServerTypeDescription;
			m_ClientTypeDescription  = p_ClientTypeDescription;
			m_ClientID               = p_ClientID;
		}
		
		public void setServerTypeDescription (SPIT_TypeDescription p_ServerTypeDescription)
		{
			m_ServerTypeDescription = p_ServerTypeDescription;
		}

		public SPIT_TypeDescription getServerTypeDescription ()
		{
			return m_ServerTypeDescription;
		}

		public void setClientTypeDescription (SPIT_TypeDescription p_ClientTypeDescription)
		{
			m_ClientTypeDescription = p_ClientTypeDescription;
		}

		public SPIT_TypeDescription getClientTypeDescription ()
		{
			return m_ClientTypeDescription;
		}
		
		public void setClientID (String p_ClientID)
		{
			m_ClientID = p_ClientID;
		}

		public String getClientID ()
		{
			return m_ClientID;
		}
	}

	private TableRowSorter m_TableRowSorter;
	private SPITRowFilter  m_SPITRowFilter;
	
	/**
	 * Monitor shared by every list read and change in this class, so a lookup cannot see the list
	 * part-way through a removal.
	 */
	private final Object m_SyncObject = new Object ();
	
	
	public SPITTypeConflictModel ()
	{
		super(false);
		initMembers ();
	}
	
	private void initMembers ()
	{
		m_TableRowSorter = new TableRowSorter<>(this);
	}
	
	/**
	 * Must be called before filter has any effect, because the row filter is only created here.
	 * The comparators are set before super.finishJTable hands the sorter to the table, and both
	 * columns get their own renderer instance.
	 */
	public void finishJTable (JTable p_JTable)
	{
		if (p_JTable == null)
		{
			return;
		}
		m_TableRowSorter.setComparator(COLUMNINDEX_SERVER, TableAndListModel.getStringComparator_Normal ()); 
		m_TableRowSorter.setComparator(COLUMNINDEX_CLIENT, TableAndListModel.getStringComparator_Normal ()); 

		m_SPITRowFilter  = new SPITRowFilter (this);
		
		super.finishJTable (p_JTable, m_TableRowSorter, m_SPITRowFilter);
		
		TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
		
		TableColumn o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_SERVER);
		if (o_TableColumn != null)
		{
			TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new SPITTypeConflictRenderer ();
			o_TableCellEditorRenderer_String.setToolTipText_Automatic (1);
			o_TableCellEditorRenderer_String.setToolTipTextAt         (false,  true);
			o_TableColumn.setCellEditor              (o_TableCellEditorRenderer_String);
			o_TableColumn.setCellRenderer            (o_TableCellEditorRenderer_String);
		}	
		
		o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_CLIENT);
		if (o_TableColumn != null)
		{
			TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new SPITTypeConflictRenderer ();
			o_TableCellEditorRenderer_String.setToolTipText_Automatic (1);
			o_TableCellEditorRenderer_String.setToolTipTextAt         (false,  true);
			o_TableColumn.setCellEditor              (o_TableCellEditorRenderer_String);
			o_TableColumn.setCellRenderer            (o_TableCellEditorRenderer_String);
		}	

		p_JTable.setComponentPopupMenu (PopUpToolTip.getSelfReference ());
	}

	@Override
	public void clear ()
	{
		synchronized (m_SyncObject)
		{
			super.clear();
		}
	}
	
	/**
	 * Calls a public no-argument getName method through reflection, so it works on any type that
	 * has one. Null input, a missing method, a result that is not a String, or any failure inside
	 * the call all give null.
	 */
	public static String getObjectName (Object p_Object)
	{
		if (p_Object == null)
		{
			return null;
		}
		try
		{
			Method o_Method = p_Object.getClass().getMethod("getName");
			if (o_Method == null)
			{
				return null;
			}
			String stringName = (String) o_Method.invoke(p_Object);
			return stringName;
		}
		catch (Exception p_Exception)
		{
		}
		return null;
	}
	
	/**
	 * Returns true only when a new row is appended. If findConflictIndex finds a row for the same
	 * client whose server or client type ID matches, that row's fields are overwritten and the
	 * method returns false. For example, if client "A" already holds a row with server ID "T1",
	 * adding ("A", T1', null) replaces both descriptions, so the row's client side becomes null.
	 */
	public boolean addConflict (String p_ClientID, SPIT_TypeDescription p_Description_Server, SPIT_TypeDescription p_Description_Client)
	{
		if (p_ClientID == null)
		{
			return false;
		}
		if (p_Description_Server == null && p_Description_Client == null)
		{
			return false;
		}
		synchronized (m_SyncObject)
		{
			int intFoundIndex = findConflictIndex (p_ClientID, p_Description_Server, p_Description_Client);
			if (intFoundIndex >= 0)
			{
				Conflict o_Conflict = get(intFoundIndex);
				if (o_Conflict != null)
				{
					o_Conflict.setServerTypeDescription (p_Description_Server);
					o_Conflict.setClientTypeDescription (p_Description_Client);
					o_Conflict.setClientID              (p_ClientID);
					return false;
				}				
			}
			// This point is also reached when a matching index was found but its entry was null,
			// so a new row is appended in that case too.
			Conflict o_Conflict = new SPITTypeConflictModel.Conflict (p_Description_Server, p_Description_Client, p_ClientID);
			add (o_Conflict);
		}
		return true;
	}
	
	/**
	 * Both loops run from the end toward index 0, so removing a row never shifts a row that has
	 * not been visited yet. On the client side a null p_ClientID matches every client. On the
	 * server side p_ClientID is not checked, so every row whose server type ID matches is removed,
	 * whatever its client.
	 */
	public boolean removeConflict (String p_ClientID, String p_SPIT_TypeID, boolean p_ClientSide)
	{
		if (p_SPIT_TypeID == null)
		{
			return false;
		}
		boolean boolFound = false;
		synchronized (m_SyncObject)
		{
			if (p_ClientSide == true)
			{
				for (int intIndex=size()-1;intIndex >= 0;intIndex--)
				{
					Conflict o_Conflict = get(intIndex);
					if (o_Conflict != null)
					{
						SPIT_TypeDescription o_TypeDescription = o_Conflict.getClientTypeDescription ();
						if (o_TypeDescription != null && p_SPIT_TypeID   .equals(o_TypeDescription.getID         ()))
						{
							if (p_ClientID == null || p_ClientID.equals(o_Conflict.getClientID ()))
							{
								remove (o_Conflict);
								boolFound = true;
							}
						}
					}
				}
			}
			else
			{
				for (int intIndex=size()-1;intIndex >= 0;intIndex--)
				{
					Conflict o_Conflict =    get(intIndex);
					if (o_Conflict != null)
					{
						SPIT_TypeDescription o_TypeDescription = o_Conflict.getServerTypeDescription();
						if (o_TypeDescription != null && p_SPIT_TypeID.equals(o_TypeDescription.getID()))
						{
							remove (o_Conflict);
							boolFound = true;
						}
					}
				}
			}
		}
		return boolFound;
	}
	
	/**
	 * Removes every row of the given client. The loop runs backwards for the same reason as in the
	 * method above.
	 */
	public void removeConflict (String p_ClientID)
	{
		if (p_ClientID == null)
		{
			return;
		}
		synchronized (m_SyncObject)
		{
			for (int intIndex=size()-1;intIndex >= 0;intIndex--)
			{
				Conflict o_Conflict = get(intIndex);
				if (o_Conflict != null && p_ClientID.equals(o_Conflict.getClientID()))
				{
					remove (o_Conflict);
				}
			}
		}
	}
	
	/**
	 * Returns the first index whose client ID matches and whose server type ID, checked first, or
	 * else whose client type ID matches the given descriptions. A null client ID, or two null
	 * descriptions, gives -1 without taking the lock.
	 */
	public int findConflictIndex (String p_ClientID, SPIT_TypeDescription p_Description_Server, SPIT_TypeDescription p_Description_Client)
	{
		if (p_ClientID == null)
		{
			return -1;
		}
		if (p_Description_Server == null && p_Description_Client == null)
		{
			return -1;
		}
		synchronized (m_SyncObject)
		{
			for (int intIndex=0;intIndex < size();intIndex++)
			{
				Conflict o_Conflict = get(intIndex);
				if (o_Conflict != null && p_ClientID.equals(o_Conflict.getClientID()))
				{
					if (p_Description_Server != null)
					{
						SPIT_TypeDescription o_TypeDescription = o_Conflict.getServerTypeDescription ();
						if (o_TypeDescription != null && p_Description_Server.getID().equals(o_TypeDescription.getID()))
						{
							return intIndex;
						}
					}
					if (p_Description_Client != null)
					{
						SPIT_TypeDescription o_TypeDescription = o_Conflict.getClientTypeDescription ();
						if (o_TypeDescription != null && p_Description_Client.getID().equals(o_TypeDescription.getID()))
						{
							return intIndex;
						}
					}
				}
			}
		}
		return -1;
	}
	
	/**
	 * The index is a model index, not a view index. The bounds check is done inside the lock, so a
	 * shrinking list gives null instead of an exception.
	 */
	public SPIT_TypeDescription getTypeDescription_Server (int p_Index)
	{
		if (p_Index < 0)
		{
			return null;
		}
		synchronized (m_SyncObject)
		{
			if (p_Index >= size())
			{
				return null;
			}
			Conflict o_Conflict = get(p_Index);
			if (o_Conflict == null)
			{
				return null;
			}
			return o_Conflict.getServerTypeDescription ();
		}
	}

	/**
	 * Finds the first row whose server description has this type ID. A null p_ClientID accepts any
	 * client; otherwise a matching type under a different client is skipped and the search goes
	 * on.
	 */
	public SPIT_TypeDescription getTypeDescription_Server (String p_SPIT_TypeID, String p_ClientID)
	{
		if (p_SPIT_TypeID == null)
		{
			return null;
		}
		synchronized (m_SyncObject)
		{
			for (int intIndex=0;intIndex < size();intIndex++)
			{
				Conflict o_Conflict = get(intIndex);
				if (o_Conflict != null)
				{
					SPIT_TypeDescription o_Description = o_Conflict.getServerTypeDescription ();
					if (o_Description != null && p_SPIT_TypeID.equals(o_Description.getID()))
					{
						if (p_ClientID == null)
						{
							return o_Description;
						}
						if (p_ClientID.equals(o_Conflict.getClientID()))
						{
							return o_Description;
						}
					}
				}
			}
		}
		return null;
	}
	

	public SPIT_TypeDescription getTypeDescription_Client (int p_Index)
	{
		if (p_Index < 0)
		{
			return null;
		}
		synchronized (m_SyncObject)
		{
			if (p_Index >= size())
			{
				return null;
			}
			Conflict o_Conflict = get(p_Index);
			if (o_Conflict == null)
			{
				return null;
			}
			return o_Conflict.getClientTypeDescription ();
		}
	}

	/**
	 * Same search as the server variant, but it matches the client-side description.
	 */
	public SPIT_TypeDescription getTypeDescription_Client (String p_SPIT_TypeID, String p_ClientID)
	{
		if (p_SPIT_TypeID == null)
		{
			return null;
		}
		synchronized (m_SyncObject)
		{
			for (int intIndex=0;intIndex < size();intIndex++)
			{
				Conflict o_Conflict = get(intIndex);
				if (o_Conflict != null)
				{
					SPIT_TypeDescription o_Description = o_Conflict.getClientTypeDescription ();
					if (o_Description != null && p_SPIT_TypeID.equals(o_Description.getID()))
					{
						if (p_ClientID == null)
						{
							return o_Description;
						}
						if (p_ClientID.equals(o_Conflict.getClientID()))
						{
							return o_Description;
						}
					}
				}
			}
		}
		return null;
	}
	
	public String getClientID (int p_Index)
	{
		if (p_Index < 0)
		{
			return null;
		}
		synchronized (m_SyncObject)
		{
			if (p_Index >= size())
			{
				return null;
			}
			Conflict o_Conflict = get(p_Index);
			if (o_Conflict == null)
			{
				return null;
			}
			return o_Conflict.getClientID ();
		}
	}

	@Override
	public int getColumnCount ()
	{
		return COLUMNCOUNT;
	}

	@Override
	public String getColumnName (int col)
	{
		switch (col)
		{
		case COLUMNINDEX_SERVER:
			return COLUMN_SERVERNAME;
		case COLUMNINDEX_CLIENT:
			return COLUMN_CLIENTNAME;
		}
		// Any column outside 0 and 1 gets an empty header.
		return "";
	}

	/**
	 * Returns the description objects themselves rather than text, because
	 * SPITTypeConflictRenderer casts the cell value back to SPIT_TypeDescription.
	 */
	@Override
	public Object getValue (Conflict p_Conflict, int columnIndex)
	{
		if (p_Conflict == null)
		{
			return null;
		}
		synchronized (m_SyncObject)
		{
			switch (columnIndex)
			{
			case COLUMNINDEX_SERVER:
				return p_Conflict.getServerTypeDescription();
			case COLUMNINDEX_CLIENT:
				return p_Conflict.getClientTypeDescription();
			}
			return null;
		}
	}
	
	@Override
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	/**
	 * The table is read-only (isCellEditable is always false), so incoming values are ignored.
	 */
	@Override
	public void setValue (Conflict p_Conflict, Object p_Value, int p_Column)
	{
	}
	
	public void filter (String p_FilterString)
	{
		if (m_SPITRowFilter == null)
		{
			return;
		}
		m_SPITRowFilter.setFilterString (p_FilterString);
	}
	
	/**
	 * Keeps a row if the lower-cased filter text appears in the client description's name or
	 * group, the server description's name or group, or the client's project or computer name. The
	 * sides are checked in that order and the first hit wins.
	 */
	public static class SPITRowFilter extends RowFilter<SPIT_TypeDescription, Integer>
	{
		private SPITTypeConflictModel m_SPITTypeConflictModel;
		private String         m_FilterString;
		
		public SPITRowFilter (SPITTypeConflictModel p_SPITTypeConflictModel)
		{
			initMembers ();
			m_SPITTypeConflictModel = p_SPITTypeConflictModel;
		}
		
		private void initMembers ()
		{
			m_FilterString = null;
		}
		
		/**
		 * The text is lower-cased once here, so include only has to lower-case the row values.
		 * Firing a data change makes the sorter run the filter again over all rows. A null
		 * argument becomes empty, which shows every row.
		 */
		public void setFilterString (String p_FilterString)
		{
			if (p_FilterString == null)
			{
				m_FilterString = "";
			}
			else
			{
				m_FilterString = p_FilterString.toLowerCase();
			}
			if (m_SPITTypeConflictModel != null)
			{
				m_SPITTypeConflictModel.fireTableDataChanged();
			}
		}

		@Override
		public boolean include (javax.swing.RowFilter.Entry entry)
		{
			if (m_SPITTypeConflictModel == null)
			{
				return false;
			}
			if (m_FilterString == null)
			{
				return true;
			}
			if (m_FilterString.length() <= 0)
			{
				return true;
			}
			
			// The entry identifier is the model row index, which is what the index-based getters
			// of the model expect.
			int intRow = (Integer) entry.getIdentifier(); 
			
			SPIT_TypeDescription o_SPIT_TypeDescription = m_SPITTypeConflictModel.getTypeDescription_Client(intRow);
			if (o_SPIT_TypeDescription != null)
			{
				if (o_SPIT_TypeDescription.getName().toLowerCase().contains(m_FilterString) == true)
				{
					return true;
				}
				if (o_SPIT_TypeDescription.getGroupName().toLowerCase().contains(m_FilterString) == true)
				{
					return true;
				}
			}
			
			o_SPIT_TypeDescription = m_SPITTypeConflictModel.getTypeDescription_Server(intRow);
			if (o_SPIT_TypeDescription != null)
			{
				if (o_SPIT_TypeDescription.getName().toLowerCase().contains(m_FilterString) == true)
				{
					return true;
				}
				
				if (o_SPIT_TypeDescription.getGroupName().toLowerCase().contains(m_FilterString) == true)
				{
					return true;
				}
			}
			// The client ID of the row is resolved to a live client interface; if that lookup
			// yields null, only the two descriptions can match.
			SPIT_ClientInterface o_SPIT_ClientInterface = SPITServer_Client.getSPIT_ClientInterface (m_SPITTypeConflictModel.getClientID(intRow));
			if (o_SPIT_ClientInterface != null)
			{
				if (o_SPIT_ClientInterface.getClientProjectName().toLowerCase().contains(m_FilterString) == true)
				{
					return true;
				}
				
				if (o_SPIT_ClientInterface.getClientComputerName().toLowerCase().contains(m_FilterString) == true)
				{
					return true;
				}				
			}
				
			return false;
		}
	}
	
	public static class SPITTypeConflictRenderer extends TableCellEditorRenderer_String
	{
		/**
		 * Static and not final, so a change to it affects every renderer instance.
		 */
		public static Color s_ColorWarning = new Color (255, 200, 200);
		
		@Override
		public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			JLabel_RightClickToolTip o_JLabel = (JLabel_RightClickToolTip) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			// Every cell that is not selected is drawn on the warning colour, because each row of
			// this table is a conflict; a selected cell keeps the selection colour.
			if (isSelected == false)
			{
				o_JLabel.setBackground (s_ColorWarning);
			}
			
			SPIT_ClientInterface o_SPITServer_Client;
			try
			{
				// The view row is turned into a model row before the lookup, because sorting and
				// filtering reorder rows. The client is resolved through the model held in
				// SPIT_Type.s_SPITTypeConflictModel, not through table.getModel(). Any failure
				// leaves the client null, and the cell then has no client suffix and no tooltip.
				int intRowModel = table.convertRowIndexToModel (row);
				o_SPITServer_Client = SPITServer_Client.getSPIT_ClientInterface(SPIT_Type.s_SPITTypeConflictModel.getClientID(intRowModel));
			}
			catch (Exception p_Exception2)
			{
				o_SPITServer_Client = null;
			}

			SPIT_TypeDescription o_TypeDescription = (SPIT_TypeDescription) value;
			try
			{
				// Both branches and the error path clear the icon, so a reused renderer never
				// keeps an icon from an earlier cell.
				if (table.convertColumnIndexToModel(column) == COLUMNINDEX_SERVER)
				{
					setIcon (null);
				}
				else
				{
					setIcon (null);
				}
			}
			catch (Exception p_Exception)
			{
				setIcon (null);
			}
			// An empty cell also clears both tooltips, which stops the shared label from showing
			// the text of the last cell it drew.
			if (o_TypeDescription == null)
			{
				o_JLabel.setText             ("");
				o_JLabel.setToolTipText      (null);
				o_JLabel.setToolTipText_RightClick (null);
			}
			else
			{
				StringBuilder o_StringBuilder = new StringBuilder ();
				o_StringBuilder.append (o_TypeDescription.getName());
				
				try
				{
					// Only the client column adds the client's computer and project in
					// parentheses. For a type named "Light" on computer "PC1" in project "Show",
					// the text is "Light (PC1 Show)"; the server column shows just "Light".
					if (table.convertColumnIndexToModel(column) == COLUMNINDEX_CLIENT)
					{
						if (o_SPITServer_Client != null)
						{
							o_StringBuilder.append (" (");
							o_StringBuilder.append (o_SPITServer_Client.getClientComputerName());
							o_StringBuilder.append (" ");
							o_StringBuilder.append (o_SPITServer_Client.getClientProjectName ());
							o_StringBuilder.append (")");
						}
					}
				}
				catch (Exception p_Exception2)
				{
				}

				o_JLabel.setText (o_StringBuilder.toString ());

				if (o_SPITServer_Client != null)
				{
					// The builder is cleared and reused for the tooltip: computer name, client
					// name, then IP address and port in parentheses. The same text is used for the
					// hover tooltip and the right-click tooltip.
					o_StringBuilder.delete (0, o_StringBuilder.length ());
					o_StringBuilder.append (o_SPITServer_Client.getClientComputerName ());
					o_StringBuilder.append (" ");
					o_StringBuilder.append (o_SPITServer_Client.getName());
					o_StringBuilder.append (" (");
					o_StringBuilder.append (o_SPITServer_Client.getIPAddress ());
					o_StringBuilder.append (" ");
					o_StringBuilder.append (String.valueOf(o_SPITServer_Client.getPort ()));
					o_StringBuilder.append (" )");
					o_JLabel.setToolTipText               (o_StringBuilder.toString());
					o_JLabel.setToolTipText_RightClick    (o_StringBuilder.toString());
				}
				else
				{
					o_JLabel.setToolTipText          (null);
					o_JLabel.setToolTipText_RightClick (null);
				}
			}
			return o_JLabel;
		}
	}
}
