/*
 * Exposes the servers found by a ServerAutoDetect_Client as Swing list models, and renders each
 * DetectedServer as one line of text in lists, combo boxes and tables. getDetectedServerListModel
 * creates one listener helper per client and caches it in a shared map. The helper registers with
 * its client, and from then on the client's add, change and remove events keep a LiveDBListModel
 * current. The two renderers build the same label from a set of show flags; the list renderer also
 * adds an HTML tooltip that lists every address of the server.
 */
package MediaPackage;

import Models.LiveDBListTools.LiveDBListModel;

import ServerAutoDetectPackage.ServerAutoDetect.DetectedServer;
import ServerAutoDetectPackage.ServerAutoDetect.ServerAutoDetect_Listener;
import ServerAutoDetectPackage.ServerAutoDetect_Client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.net.InetAddress;
import java.util.HashMap;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class ServerAutoDetect_Client_ListModel {
	/**
	 * Shared renderer instance, created on first call to getDetectedServer_CellRenderer.
	 */
	private static DetectedServer_ListCellRenderer m_DetectedServer_CellRenderer = null;
	/**
	 * One helper per client, so every caller asking for the same client receives the same list
	 * model; reads and writes happen inside s_SyncObject in getDetectedServerListModel.
	 */
	public static HashMap<ServerAutoDetect_Client,DetectedServerComboBoxUtil> s_ListModels = new HashMap<ServerAutoDetect_Client,DetectedServerComboBoxUtil>();
	public static final Object s_SyncObject = new Object();
	
	/**
	 * Bridges detection events into a LiveDBListModel; one instance is owned by one client entry
	 * in s_ListModels.
	 */
	protected static class DetectedServerComboBoxUtil implements ServerAutoDetect_Listener {
		private ServerAutoDetect_Client m_ServerAutoDetect_Client;
		private LiveDBListModel<DetectedServer> m_DetectedServer_ListModel;
		/**
		 * Guards close only; the event handlers do not take this lock.
		 */
		private final Object m_SyncModel = new Object();
		
		/**
		 * The model is created before the listener is registered, so every event the client sends
		 * already has a model to go into.
		 */
		public DetectedServerComboBoxUtil(ServerAutoDetect_Client p_ServerAutoDetect_Client) {
			initMembers();
			m_ServerAutoDetect_Client = p_ServerAutoDetect_Client;
			m_DetectedServer_ListModel = new LiveDBListModel<DetectedServer>(null);
			m_ServerAutoDetect_Client.addServerAutoDetectListener(this);
		}	
		
		private void initMembers() {
			m_DetectedServer_ListModel = null;
		}
	
		/**
		 * Unregisters first, so no new event arrives while the model is being cleared, then nulls
		 * the model so later handler calls and getDetectedServerListModel see null.
		 */
		public void close() {
			synchronized (m_SyncModel) {
				m_ServerAutoDetect_Client.removeServerAutoDetectListener(this);
				m_DetectedServer_ListModel.clear();
				m_DetectedServer_ListModel = null;
			}
		}
	
		/**
		 * Each handler copies the field into a local and checks it for null, so a close that runs
		 * at the same moment cannot null it between the check and the call; null servers are
		 * ignored.
		 */
		@Override
		public void eventDetectedServer_Added(DetectedServer p_DetectedServer) {
			if (p_DetectedServer==null) return;
			LiveDBListModel<DetectedServer> o_DetectedServer_ListModel = m_DetectedServer_ListModel;
			if (o_DetectedServer_ListModel!=null) o_DetectedServer_ListModel.add(p_DetectedServer);
		}
	
		@Override
		public void eventDetectedServer_Changed(DetectedServer p_DetectedServer) {
			if (p_DetectedServer==null) return;
			LiveDBListModel<DetectedServer> o_DetectedServer_ListModel = m_DetectedServer_ListModel;
			if (o_DetectedServer_ListModel!=null) o_DetectedServer_ListModel.changed(p_DetectedServer);
		}
	    
		@Override
		public void eventDetectedServer_Removed(DetectedServer p_DetectedServer) {
			if (p_DetectedServer==null) return;
			LiveDBListModel<DetectedServer> o_DetectedServer_ListModel = m_DetectedServer_ListModel;
			if (o_DetectedServer_ListModel!=null) o_DetectedServer_ListModel.remove(p_DetectedServer);
		}
		
		public LiveDBListModel<DetectedServer> getDetectedServerListModel() {
			return m_DetectedServer_ListModel;
		}
	}
	
	/**
	 * Returns null for a null client; otherwise creates and caches the helper on first request
	 * under the lock. The model is read after the lock is released, so it is null if that helper
	 * has been closed.
	 */
	public static LiveDBListModel<DetectedServer> getDetectedServerListModel(ServerAutoDetect_Client p_ServerAutoDetect_Client) {
		if (p_ServerAutoDetect_Client==null) return null;
		DetectedServerComboBoxUtil o_DetectedServerComboBoxUtil = null;
		synchronized (s_SyncObject) {
			o_DetectedServerComboBoxUtil = s_ListModels.get(p_ServerAutoDetect_Client);
			if (o_DetectedServerComboBoxUtil==null) {
				o_DetectedServerComboBoxUtil = new DetectedServerComboBoxUtil(p_ServerAutoDetect_Client); 
				s_ListModels.put(p_ServerAutoDetect_Client,o_DetectedServerComboBoxUtil);
			}
		}
		return o_DetectedServerComboBoxUtil.getDetectedServerListModel(); 
	}
	
	/**
	 * Not synchronized; the flags hide the task ID and show task name, computer name, IP, port and
	 * addition.
	 */
	public static DetectedServer_ListCellRenderer getDetectedServer_CellRenderer() {
		if (m_DetectedServer_CellRenderer==null) m_DetectedServer_CellRenderer = new DetectedServer_ListCellRenderer(false, true, true, true, true, true);
		return m_DetectedServer_CellRenderer;
	}
	
	
	//##COMPONENTS #################################################################
	
	
	public static class DetectedServer_ListCellRenderer extends DefaultListCellRenderer {
		/**
		 * Both no-focus borders are one-pixel empty borders; the first is returned when a security
		 * manager is installed.
		 */
		protected static final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
		protected static final Border DEFAULT_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
		/**
		 * Rounded blue line two pixels wide, chosen for selected rows in
		 * getListCellRendererComponent.
		 */
		protected static final Border SELECTED_BORDER = new LineBorder(Color.BLUE, 2, true);
		
		/**
		 * Fixed 60 by 28 size given to every cell, whatever the length of its text.
		 */
		private Dimension m_PreferredDimension;

		/**
		 * Reused for each call to build the label and then the tooltip, so the renderer must only
		 * be used from one thread at a time.
		 */
		private StringBuffer m_StringBuffer;
		private boolean m_ShowServerTaskID;
		private boolean m_ShowServerTaskName;
		private boolean m_ShowComputerName;
		private boolean m_ShowServerIP;
		private boolean m_ShowServerPort;
		private boolean m_ShowServerAddition;
		
		public DetectedServer_ListCellRenderer() {
			super();
			initMembers(); 
		}
		
		public DetectedServer_ListCellRenderer(boolean p_ShowServerTaskID, boolean p_ShowServerTaskName, boolean p_ShowComputerName, boolean p_ShowServerIP, boolean p_ShowServerPort, boolean p_ShowServerAddition) {
			super();
			initMembers(); 
			m_ShowServerTaskID = p_ShowServerTaskID;
			m_ShowServerTaskName = p_ShowServerTaskName;
			m_ShowComputerName = p_ShowComputerName;
			m_ShowServerIP = p_ShowServerIP;
			m_ShowServerPort = p_ShowServerPort;
			m_ShowServerAddition = p_ShowServerAddition;
		}
		
		/**
		 * Defaults for the no-argument constructor: computer name, port and addition shown; task
		 * ID, task name and IP hidden.
		 */
		private void initMembers() {
			m_PreferredDimension = new Dimension(60,28);
			m_StringBuffer = new StringBuffer();
			m_ShowServerTaskID = false;
			m_ShowServerTaskName = false;
			m_ShowComputerName = true;
			m_ShowServerIP = false;
			m_ShowServerPort = true;
			m_ShowServerAddition = true;
		}

		/**
		 * Selection colours come from the look and feel, choosing the active or inactive pair by
		 * whether the list has focus.
		 */
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setComponentOrientation(list.getComponentOrientation());

            Color o_Background = null;
            Color o_Foreground = null;

            //Background, Foreground
            o_Background = list.getBackground();
            o_Foreground = list.getForeground();
            if (isSelected) {
                if (list.hasFocus()) {
                	o_Background = UIManager.getColor("List.selectionBackground");
                	o_Foreground = UIManager.getColor("List.selectionForeground");
                } else {
                	o_Background = UIManager.getColor("List.selectionInactiveBackground");
                	o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
                }
            }
            setForeground(o_Foreground);
            setBackground(o_Background);
			
			//Text
    		if (value!=null && value instanceof DetectedServer) { 
                DetectedServer o_DetectedServer = (DetectedServer)value;
                InetAddress o_InetAddress = o_DetectedServer.getFirstInetAddress();
                m_StringBuffer.delete(0,m_StringBuffer.length());
                if (m_ShowServerTaskID) {
                	m_StringBuffer.append(o_DetectedServer.getServerTaskID());
                	m_StringBuffer.append(" ");
                }
                if (m_ShowServerTaskName) {
                	if (o_DetectedServer.getServerTaskName()!=null) m_StringBuffer.append(o_DetectedServer.getServerTaskName());
                	m_StringBuffer.append(" ");
                }
                if (m_ShowComputerName) {
                	m_StringBuffer.append(o_DetectedServer.getComputerName());
                	m_StringBuffer.append(" ");
                }
                if (m_ShowServerAddition) {
                	String stringAddition = o_DetectedServer.getServerAddition();
                	if (stringAddition!=null && stringAddition.length()>0) {
                		m_StringBuffer.append(stringAddition);
                		m_StringBuffer.append(" ");
                	}
                }
                // The bracket opens when IP or port is shown, even if the address is null and the
                // port is hidden, which leaves an empty "()" in the label.
                if (m_ShowServerIP || m_ShowServerPort) {
	                m_StringBuffer.append(" (");
	                if (m_ShowServerIP && o_InetAddress!=null) {
	                	m_StringBuffer.append(o_InetAddress.getHostAddress());
	                	m_StringBuffer.append("  ");
	                }
	                if (m_ShowServerPort) m_StringBuffer.append(o_DetectedServer.getServerPort());
	                m_StringBuffer.append(") ");
                }
                setIcon(null);
                if (m_StringBuffer.length()>2) m_StringBuffer.delete(m_StringBuffer.length()-1,m_StringBuffer.length());
                setText(m_StringBuffer.toString());
                
                //ToolTipText
                m_StringBuffer.delete(0,m_StringBuffer.length());
                // Tooltip lists the computer name, then each non-null address separated by line
                // breaks, then the port in brackets, always showing the port regardless of the
                // flags.
                m_StringBuffer.append("<html>");
                m_StringBuffer.append(o_DetectedServer.getComputerName());
	            m_StringBuffer.append(" ");
                int intInnetAddressCount = o_DetectedServer.getInetAddressCount();
                for (int intAddress=0;intAddress<intInnetAddressCount;intAddress++) {
                	o_InetAddress = o_DetectedServer.getInetAddress(intAddress);
                	if (o_InetAddress!=null) {
	            	    m_StringBuffer.append(o_InetAddress.getHostAddress());
	            	    if (intAddress<intInnetAddressCount-1) m_StringBuffer.append("<br>");
	                }
                }
                m_StringBuffer.append(" (");
                m_StringBuffer.append(o_DetectedServer.getServerPort());
                m_StringBuffer.append(")");
	            m_StringBuffer.append("</html>");
    	        setToolTipText(m_StringBuffer.toString());
	            
    		} else {
    			if (list.getModel().getSize()>1) {
    				setText("...");
    			} else {
    				setText("-");
    			}
    		}
            
            setEnabled(list.isEnabled());
            setFont(list.getFont());
           
            Border border = null;
            if (isSelected) border = SELECTED_BORDER;
            if (border == null) border = this.getNoFocusBorder();
            
            //Prefered Dimension
            setPreferredSize(m_PreferredDimension);
            
            return this;
		}
		
	    /**
	     * The local border is null, so this returns SAFE_NO_FOCUS_BORDER when a security manager
	     * is installed and the inherited noFocusBorder otherwise.
	     */
	    private Border getNoFocusBorder() {
	        Border border = null;
	        if (System.getSecurityManager()!=null) {
	            if (border != null) return border;
	            return SAFE_NO_FOCUS_BORDER;
	        } else if (border != null) {
	            if (noFocusBorder == null || noFocusBorder == DEFAULT_NO_FOCUS_BORDER) {
	                return border;
	            }
	        }
	        return noFocusBorder;
	    }
	}	
	
	/**
	 * Builds the same one-line label as the list renderer for table cells, without tooltip,
	 * preferred size or border handling.
	 */
	public static class DetectedServer_TableCellRenderer extends DefaultTableCellRenderer {
		
		private StringBuffer m_StringBuffer;
		private boolean m_ShowServerTaskID;
		private boolean m_ShowServerTaskName;
		private boolean m_ShowComputerName;
		private boolean m_ShowServerIP;
		private boolean m_ShowServerPort;
		private boolean m_ShowServerAddition;
		
		public DetectedServer_TableCellRenderer() {
			super();
			initMembers(); 
		}
		
		public DetectedServer_TableCellRenderer(boolean p_ShowServerTaskID, boolean p_ShowServerTaskName, boolean p_ShowComputerName, boolean p_ShowServerIP, boolean p_ShowServerPort, boolean p_ShowServerAddition) {
			super();
			initMembers(); 
			m_ShowServerTaskID = p_ShowServerTaskID;
			m_ShowServerTaskName = p_ShowServerTaskName;
			m_ShowComputerName = p_ShowComputerName;
			m_ShowServerIP = p_ShowServerIP;
			m_ShowServerPort = p_ShowServerPort;
			m_ShowServerAddition = p_ShowServerAddition;
		}
		
		/**
		 * The task name flag is not set here, so the no-argument constructor leaves it at the Java
		 * default of false.
		 */
		private void initMembers() {
			m_StringBuffer = new StringBuffer();
			m_ShowServerTaskID = false;
			m_ShowComputerName = true;
			m_ShowServerIP = false;
			m_ShowServerPort = true;
			m_ShowServerAddition = true;
		}
		
		/**
		 * Selection colours come from the Table keys of the look and feel, choosing the active or
		 * inactive pair by table focus.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Color o_Background = table.getBackground();
            Color o_Foreground = table.getForeground();
            if (isSelected) {
                if (table.hasFocus()) {
                	o_Background = UIManager.getColor("Table.selectionBackground");
                	o_Foreground = UIManager.getColor("Table.selectionForeground");
                } else {
                	o_Background = UIManager.getColor("Table.selectionInactiveBackground");
                	o_Foreground = UIManager.getColor("Table.selectionInactiveForeground");
                }
            }
            setBackground(o_Background);
            setForeground(o_Foreground);
    		if (value!=null && value instanceof DetectedServer) { 
                DetectedServer o_DetectedServer = (DetectedServer)value;
                InetAddress o_InetAddress = o_DetectedServer.getFirstInetAddress();
                m_StringBuffer.delete(0,m_StringBuffer.length());
                if (m_ShowServerTaskID) {
                	m_StringBuffer.append(o_DetectedServer.getServerTaskID());
                	m_StringBuffer.append(" ");
                }
                if (m_ShowServerTaskName) {
                	if (o_DetectedServer.getServerTaskName()!=null) m_StringBuffer.append(o_DetectedServer.getServerTaskName());
                	m_StringBuffer.append(" ");
                }
                if (m_ShowComputerName) {
                	m_StringBuffer.append(o_DetectedServer.getComputerName());
                	m_StringBuffer.append(" ");
                }
                if (m_ShowServerAddition) {
                	String stringAddition = o_DetectedServer.getServerAddition();
                	if (stringAddition!=null && stringAddition.length()>0) {
                		m_StringBuffer.append(stringAddition);
                		m_StringBuffer.append(" ");
                	}
                }
                if (m_ShowServerIP || m_ShowServerPort) {
	                m_StringBuffer.append(" (");
	                if (m_ShowServerIP && o_InetAddress!=null) {
	                	m_StringBuffer.append(o_InetAddress.getHostAddress());
	                	m_StringBuffer.append("  ");
	                }
	                if (m_ShowServerPort) m_StringBuffer.append(o_DetectedServer.getServerPort());
	                m_StringBuffer.append(") ");
                }
                setIcon(null);
                // As in the list renderer, removes the trailing space left by the last appended
                // part.
                if (m_StringBuffer.length()>2) m_StringBuffer.delete(m_StringBuffer.length()-1,m_StringBuffer.length());
                setText(m_StringBuffer.toString());
    		} else {
    			// For an empty or non-server cell, checks every registered client by index and
    			// shows "..." as soon as one reports at least one detected server, else "-".
    			boolean boolServerFound = false;
    			if (ServerAutoDetect_Client.s_ServerAutoDetect_Clients.size()>0) {
	    			for (int intClient=0;intClient<ServerAutoDetect_Client.s_ServerAutoDetect_Clients.size();intClient++) {
	    				ServerAutoDetect_Client o_ServerAutoDetect_Client = ServerAutoDetect_Client.getServerAutoDetect_Client(intClient);
	    				if (o_ServerAutoDetect_Client!=null) {	
		    				if (o_ServerAutoDetect_Client.getDetectedServerCount()>0) {
		    					boolServerFound = true;
		    					break;
		    				}
	    				}
	    			}
    			}
    			if (boolServerFound) {
    				setText("...");
    			} else {
    				setText("-");
    			}
    		}
            setFont(table.getFont());
            
			return this;
		}
	}	
	
}
