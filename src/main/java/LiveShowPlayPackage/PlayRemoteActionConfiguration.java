/*
 * Non-modal dialog that lists every remote action registered in PlayRemoteActions and lets the
 * user bind each one to a mouse event. The table model stores no rows itself: each call reads the
 * static PlayRemoteActions registry by row index, and edits or clears go straight back through
 * PlayRemoteActions.setMouseEvent. Every dialog created is kept in a static list, so the static
 * methods can reach all of them to swap the help focus listener, hide them on project close, or
 * dispose them at program end. Each of those methods copies the list under its lock and works on
 * the copy outside it.
 */
package LiveShowPlayPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowFocusListener;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The settings of the mouse remote (Settings - Mouse Remote Settings): every registered remote
 * action with its group, source and action, and the mouse event it is bound to (editable).
 */
public class PlayRemoteActionConfiguration extends JDialog
{
    private static final long serialVersionUID = 1L;

    @LiveLanguageString
    public static String TITLE = "Mouse Remote Settings";
    @LiveLanguageString
    public static String COLUMN_GROUP = "Group";
    @LiveLanguageString
    public static String COLUMN_SOURCE = "Source";
    @LiveLanguageString
    public static String COLUMN_ACTION = "Action";
    @LiveLanguageString
    public static String COLUMN_MOUSEEVENT = "Mouse";
    @LiveLanguageString
    public static String BUTTON_CLEAR = "Remove binding";
    @LiveLanguageString
    public static String BUTTON_CLOSE = "Close";

    public static final int COLUMNINDEX_GROUP = 0;
    public static final int COLUMNINDEX_SOURCE = 1;
    public static final int COLUMNINDEX_ACTION = 2;
    public static final int COLUMNINDEX_MOUSEEVENT = 3;

    /**
     * Listener given to every dialog; the constructor attaches it to dialogs made after it was
     * set.
     */
    private static WindowFocusListener s_HelpFocusListener = null;
    /**
     * Guarded by synchronizing on the list itself. Entries are added by each constructor and
     * removed only when close clears the whole list.
     */
    private static final ArrayList<PlayRemoteActionConfiguration> s_PlayRemoteActionConfigurations = new ArrayList<PlayRemoteActionConfiguration>();

    private final RemoteActionTableModel m_RemoteActionTableModel;
    private final JTable m_JTable;

    public PlayRemoteActionConfiguration(Frame p_Owner)
    {
        // false makes the dialog non-modal, so the main window stays usable while it is open.
        super(p_Owner, TITLE, false);
        m_RemoteActionTableModel = new RemoteActionTableModel();
        m_JTable = new JTable(m_RemoteActionTableModel);
        initComponents();
        synchronized (s_PlayRemoteActionConfigurations)
        {
            s_PlayRemoteActionConfigurations.add(this);
        }
        if (s_HelpFocusListener != null) {addWindowFocusListener(s_HelpFocusListener);}
    }

    private void initComponents()
    {
        // Closing the window only hides it, so the same dialog stays registered and can be shown
        // again.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        m_JTable.setRowHeight(22);
        m_JTable.getColumnModel().getColumn(COLUMNINDEX_SOURCE).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer()
        {
            private static final long serialVersionUID = 1L;

            @Override
            protected void setValue(Object p_Value)
            {
                // Null values, as getValueAt returns for an unknown row, show as an empty cell.
                setText(p_Value == null ? "" : p_Value.toString());
            }

            @Override
            public java.awt.Component getTableCellRendererComponent(JTable p_JTable, Object p_Value, boolean p_IsSelected, boolean p_HasFocus, int p_Row, int p_Column)
            {
                super.getTableCellRendererComponent(p_JTable, p_Value, p_IsSelected, p_HasFocus, p_Row, p_Column);
                // Adds the icon of the row's remote action next to the source name. Rows with no
                // action or no icon get no icon.
                PlayRemoteActions.RemoteAction o_RemoteAction = m_RemoteActionTableModel.getRemoteAction(p_Row);
                ImageIcon o_ImageIcon = (o_RemoteAction == null) ? null : o_RemoteAction.getImageIcon();
                setIcon(o_ImageIcon);
                return this;
            }
        });
        // Combo items are the raw Long mouse-event codes, so the editor hands a Long to
        // setValueAt; the renderer below only changes the text shown.
        JComboBox<Long> o_JComboBox = new JComboBox<Long>();
        long[] o_MouseEvents = PlayRemoteActions.getMouseEvents();
        for (int intEvent = 0; intEvent < o_MouseEvents.length; intEvent++)
        {
            o_JComboBox.addItem(o_MouseEvents[intEvent]);
        } // for
        o_JComboBox.setRenderer(new DefaultListCellRenderer()
        {
            private static final long serialVersionUID = 1L;

            @Override
            public java.awt.Component getListCellRendererComponent(JList<?> p_JList, Object p_Value, int p_Index, boolean p_IsSelected, boolean p_CellHasFocus)
            {
                super.getListCellRendererComponent(p_JList, p_Value, p_Index, p_IsSelected, p_CellHasFocus);
                if (p_Value instanceof Long) {setText(PlayRemoteActions.getMouseEventName((Long) p_Value));}
                return this;
            }
        });
        m_JTable.getColumnModel().getColumn(COLUMNINDEX_MOUSEEVENT).setCellEditor(new DefaultCellEditor(o_JComboBox));
        m_JTable.getColumnModel().getColumn(COLUMNINDEX_MOUSEEVENT).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer()
        {
            private static final long serialVersionUID = 1L;

            @Override
            protected void setValue(Object p_Value)
            {
                // Non-Long values, such as the null returned for a missing action, render as
                // blank.
                setText((p_Value instanceof Long) ? PlayRemoteActions.getMouseEventName((Long) p_Value) : "");
            }
        });
        getContentPane().add(new JScrollPane(m_JTable), BorderLayout.CENTER);

        JPanel o_JPanel_Buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton o_JButton_Clear = new JButton(BUTTON_CLEAR);
        o_JButton_Clear.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent p_ActionEvent)
            {
                // Drops an open editor first so its pending choice cannot later be written back
                // over the cleared binding.
                if (m_JTable.isEditing()) {m_JTable.getCellEditor().cancelCellEditing();}
                int[] o_Rows = m_JTable.getSelectedRows();
                for (int intRow = 0; intRow < o_Rows.length; intRow++)
                {
                    // Each selected row's action gets MOUSEEVENT_NONE. Rows are looked up through
                    // the model by index, and an empty selection does nothing.
                    PlayRemoteActions.setMouseEvent(m_RemoteActionTableModel.getRemoteAction(o_Rows[intRow]), PlayRemoteActions.MOUSEEVENT_NONE);
                } // for
            }
        });
        JButton o_JButton_Close = new JButton(BUTTON_CLOSE);
        o_JButton_Close.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent p_ActionEvent)
            {
                setVisible(false);
            }
        });
        o_JPanel_Buttons.add(o_JButton_Clear);
        o_JPanel_Buttons.add(o_JButton_Close);
        getContentPane().add(o_JPanel_Buttons, BorderLayout.SOUTH);
        setSize(640, 420);
        setLocationRelativeTo(getOwner());
    }

    @Override
    public void setVisible(boolean p_Visible)
    {
        if (p_Visible)
        {
            // TITLE is a public static field that can change at runtime, so it is read again on
            // every show, and the rows are reloaded from the registry.
            setTitle(TITLE);
            m_RemoteActionTableModel.fireTableDataChanged();
        }
        else
        {
            // Cancelling rather than stopping the edit discards an unfinished choice when the
            // dialog is hidden.
            if (m_JTable.isEditing()) {m_JTable.getCellEditor().cancelCellEditing();}
        }
        super.setVisible(p_Visible);
    }

    /**
     * The registered actions or their bindings changed.
     */
    public void refresh()
    {
        // Callers may be on any thread; the reload is posted to the event queue.
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // An open editor is left alone; the table reloads the next time the dialog is
                // shown or refreshed.
                if (m_JTable.isEditing()) {return;}
                m_RemoteActionTableModel.fireTableDataChanged();
            }
        });
    }

    // ----- static -----

    /**
     * The help window follows the focus of the settings dialogs.
     */
    public static void setHelpFocusListener(WindowFocusListener p_HelpFocusListener)
    {
        ArrayList<PlayRemoteActionConfiguration> o_PlayRemoteActionConfigurations;
        synchronized (s_PlayRemoteActionConfigurations)
        {
            // Copying under the lock lets the focus listeners change outside it, without blocking
            // constructors that register new dialogs.
            o_PlayRemoteActionConfigurations = new ArrayList<PlayRemoteActionConfiguration>(s_PlayRemoteActionConfigurations);
        }
        for (int intDialog = 0; intDialog < o_PlayRemoteActionConfigurations.size(); intDialog++)
        {
            PlayRemoteActionConfiguration o_PlayRemoteActionConfiguration = o_PlayRemoteActionConfigurations.get(intDialog);
            // The previous listener is detached before the new one is attached, so no dialog
            // carries both; passing null just detaches the old one.
            if (s_HelpFocusListener != null) {o_PlayRemoteActionConfiguration.removeWindowFocusListener(s_HelpFocusListener);}
            if (p_HelpFocusListener != null) {o_PlayRemoteActionConfiguration.addWindowFocusListener(p_HelpFocusListener);}
        } // for
        // Stored last, so dialogs created afterwards receive the new listener in their
        // constructor.
        s_HelpFocusListener = p_HelpFocusListener;
    }

    /**
     * The project closes: editing stops and the dialogs are hidden.
     */
    public static void closeProject()
    {
        ArrayList<PlayRemoteActionConfiguration> o_PlayRemoteActionConfigurations;
        synchronized (s_PlayRemoteActionConfigurations)
        {
            o_PlayRemoteActionConfigurations = new ArrayList<PlayRemoteActionConfiguration>(s_PlayRemoteActionConfigurations);
        }
        for (int intDialog = 0; intDialog < o_PlayRemoteActionConfigurations.size(); intDialog++)
        {
            // Going through setVisible(false) also cancels any open edit; the dialogs stay
            // registered for reuse.
            o_PlayRemoteActionConfigurations.get(intDialog).setVisible(false);
        } // for
    }

    /**
     * The program ends: all settings dialogs are disposed.
     */
    public static void close()
    {
        ArrayList<PlayRemoteActionConfiguration> o_PlayRemoteActionConfigurations;
        synchronized (s_PlayRemoteActionConfigurations)
        {
            o_PlayRemoteActionConfigurations = new ArrayList<PlayRemoteActionConfiguration>(s_PlayRemoteActionConfigurations);
            // Clearing under the same lock means the static methods no longer reach these dialogs;
            // only dialogs created afterwards are registered again.
            s_PlayRemoteActionConfigurations.clear();
        }
        for (int intDialog = 0; intDialog < o_PlayRemoteActionConfigurations.size(); intDialog++)
        {
            PlayRemoteActionConfiguration o_PlayRemoteActionConfiguration = o_PlayRemoteActionConfigurations.get(intDialog);
            o_PlayRemoteActionConfiguration.setVisible(false);
            o_PlayRemoteActionConfiguration.dispose();
        } // for
    }

    // ----- table model -----

    private static class RemoteActionTableModel extends AbstractTableModel
    {
        private static final long serialVersionUID = 1L;

        /**
         * The row index is passed straight to the registry; getValueAt allows for a null result.
         */
        public PlayRemoteActions.RemoteAction getRemoteAction(int p_Row)
        {
            return PlayRemoteActions.getRemoteAction(p_Row);
        }

        @Override
        public int getRowCount()
        {
            // The registry is read on each call, so the row count follows it after
            // fireTableDataChanged.
            return PlayRemoteActions.getRemoteActionCount();
        }

        @Override
        public int getColumnCount()
        {
            // One column for each COLUMNINDEX constant.
            return 4;
        }

        @Override
        public String getColumnName(int p_Column)
        {
            switch (p_Column)
            {
                case COLUMNINDEX_GROUP: return COLUMN_GROUP;
                case COLUMNINDEX_SOURCE: return COLUMN_SOURCE;
                case COLUMNINDEX_ACTION: return COLUMN_ACTION;
                case COLUMNINDEX_MOUSEEVENT: return COLUMN_MOUSEEVENT;
                default: return "";
            } // switch
        }

        @Override
        public boolean isCellEditable(int p_Row, int p_Column)
        {
            return p_Column == COLUMNINDEX_MOUSEEVENT;
        }

        @Override
        public Object getValueAt(int p_Row, int p_Column)
        {
            PlayRemoteActions.RemoteAction o_RemoteAction = getRemoteAction(p_Row);
            if (o_RemoteAction == null) {return null;}
            switch (p_Column)
            {
                // Group and action are shown by display name, the source by its raw name, and the
                // mouse event as its Long code for the renderer and editor.
                case COLUMNINDEX_GROUP: return PlayRemoteActions.getGroupDisplayName(o_RemoteAction.getGroupName());
                case COLUMNINDEX_SOURCE: return o_RemoteAction.getSourceName();
                case COLUMNINDEX_ACTION: return PlayRemoteActions.getActionDisplayName(o_RemoteAction.getActionName());
                case COLUMNINDEX_MOUSEEVENT: return o_RemoteAction.getMouseEvent();
                default: return null;
            } // switch
        }

        @Override
        public void setValueAt(Object p_Value, int p_Row, int p_Column)
        {
            if (p_Column != COLUMNINDEX_MOUSEEVENT) {return;}
            // Only Long codes from the combo editor are written; other values are ignored.
            if ((p_Value instanceof Long) == false) {return;}
            PlayRemoteActions.setMouseEvent(getRemoteAction(p_Row), (Long) p_Value);
        }
    }
}
