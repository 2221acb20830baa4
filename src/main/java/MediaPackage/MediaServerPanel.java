/*
 * Shows media servers in a table backed by the shared model in LiveShowMediaSystem. Its buttons
 * add a server, close the selected one, or send it a shutdown or shutdown-and-restart message. The
 * constructor builds the widgets, then swaps the placeholder table model for the shared one. It
 * registers this panel as listener on both the table's selection and that model, so selection
 * changes and model events lead to refreshButtons, which enables the action buttons from the
 * selected server's state. Each lookup converts the selected view row to a model index first, so a
 * row sorter on the table, if one is installed, cannot make a handler act on the wrong server.
 */
package MediaPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import StartPackage.LiveShowMediaSystem;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class MediaServerPanel
  extends JPanel
  implements ListSelectionListener, TableModelListener
{
    private JButton jButton_AddMediaServer;
    private JButton jButton_RemoveMediaServer;
    private JButton jButton_ShutdownMediaServer;
    private JButton jButton_ShutdownRestartMediaServer;
    /**
     * Sits in the same grid cell as the restart button and is handed out by getLabel_ResizeFrame
     * for use outside this panel.
     */
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private JLabel jLabel_Titel;
    private JScrollPane jScrollPane_MediaClients;
    /**
     * Its model is the shared media server table model once initComponentsFurther has run; the
     * model built in initComponents is only a placeholder.
     */
    private JTable jTable_MediaClients;

    /**
     * The order matters: initComponentsFurther and refreshButtons both use the components that
     * initComponents creates, so it must run first. refreshButtons comes last so that the three
     * selection-dependent buttons start in the right state for an empty selection.
     */
    public MediaServerPanel()
    {
        initComponents();
        initComponentsFurther();
        LiveLanguage.addLanguageListener( this, null );
        refreshButtons();
    }

    /**
     * Two-column GridBag layout: column 0 holds the title and the table, which spans rows 1 to 4,
     * and column 1 holds the four buttons in rows 1 to 4.
     */
    @SuppressWarnings( "unchecked" )
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        jButton_AddMediaServer = new JButton();
        jButton_RemoveMediaServer = new JButton();
        jScrollPane_MediaClients = new JScrollPane();
        jTable_MediaClients = new JTable();
        jLabel_Titel = new JLabel();
        jButton_ShutdownMediaServer = new JButton();
        jButton_ShutdownRestartMediaServer = new JButton();

        setPreferredSize( new java.awt.Dimension( 500, 511 ) );
        setLayout( new java.awt.GridBagLayout() );

        jLabel_ResizeFrame1.setToolTipText( "" );
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        // Anchored SOUTHEAST in cell (1,4) while the restart button in that cell is anchored
        // NORTH, so the two share the cell without covering each other.
        add( jLabel_ResizeFrame1, gridBagConstraints );

        jButton_AddMediaServer.setIcon( new javax.swing.ImageIcon( getClass().getResource( "/IconsPackage/Edit_Plus.png" ) ) ); // NOI18N
        jButton_AddMediaServer.setToolTipText( "Add MediaServer" );
        jButton_AddMediaServer.setContentAreaFilled( false );
        jButton_AddMediaServer.setIconTextGap( 0 );
        jButton_AddMediaServer.setMargin( new java.awt.Insets( 0, 0, 0, 0 ) );
        jButton_AddMediaServer.setMaximumSize( new java.awt.Dimension( 34, 34 ) );
        jButton_AddMediaServer.setMinimumSize( new java.awt.Dimension( 34, 34 ) );
        jButton_AddMediaServer.setPreferredSize( new java.awt.Dimension( 34, 34 ) );
        jButton_AddMediaServer.setPressedIcon( new javax.swing.ImageIcon( getClass().getResource( "/IconsPackage/ButtonPressed.png" ) ) ); // NOI18N
        jButton_AddMediaServer.addActionListener( new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                jButton_AddMediaServerActionPerformed( evt );
            }
        } );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets( 3, 3, 3, 3 );
        add( jButton_AddMediaServer, gridBagConstraints );

        jButton_RemoveMediaServer.setIcon( new javax.swing.ImageIcon( getClass().getResource( "/IconsPackage/Delete.png" ) ) ); // NOI18N
        jButton_RemoveMediaServer.setToolTipText( "Delete MediaServer" );
        jButton_RemoveMediaServer.setContentAreaFilled( false );
        jButton_RemoveMediaServer.setMargin( new java.awt.Insets( 0, 0, 0, 0 ) );
        jButton_RemoveMediaServer.setMaximumSize( new java.awt.Dimension( 34, 34 ) );
        jButton_RemoveMediaServer.setMinimumSize( new java.awt.Dimension( 34, 34 ) );
        jButton_RemoveMediaServer.setPreferredSize( new java.awt.Dimension( 34, 34 ) );
        jButton_RemoveMediaServer.setPressedIcon( new javax.swing.ImageIcon( getClass().getResource( "/IconsPackage/ButtonPressed.png" ) ) ); // NOI18N
        jButton_RemoveMediaServer.addActionListener( new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                jButton_RemoveMediaServerActionPerformed( evt );
            }
        } );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets( 3, 3, 3, 3 );
        add( jButton_RemoveMediaServer, gridBagConstraints );

        jTable_MediaClients.setFont( new java.awt.Font( "Tahoma", 0, 14 ) ); // NOI18N
        // Four empty rows and generic titles only serve the designer; initComponentsFurther
        // replaces this model, so edits here do not show at runtime.
        jTable_MediaClients.setModel( new javax.swing.table.DefaultTableModel( new Object[][]
        {
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null}
        }, new String[]
        {
            "Title 1", "Title 2", "Title 3"
        } ) );
        jTable_MediaClients.setRowHeight( 30 );
        jTable_MediaClients.setRowMargin( 3 );
        // Single selection matches the handlers, which each read getSelectedRow and act on exactly
        // one server.
        jTable_MediaClients.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );
        jScrollPane_MediaClients.setViewportView( jTable_MediaClients );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spanning rows 1 to 4 keeps the table beside all four buttons; the weights of 1.0 give it
        // all extra width and height when the panel grows.
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets( 3, 3, 3, 3 );
        add( jScrollPane_MediaClients, gridBagConstraints );

        jLabel_Titel.setFont( new java.awt.Font( "Tahoma", 0, 14 ) ); // NOI18N
        jLabel_Titel.setHorizontalAlignment( javax.swing.SwingConstants.CENTER );
        jLabel_Titel.setText( "Media Server" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets( 3, 3, 3, 3 );
        add( jLabel_Titel, gridBagConstraints );

        jButton_ShutdownMediaServer.setIcon( new javax.swing.ImageIcon( getClass().getResource( "/IconsPackage/Computer_Shutdown.png" ) ) ); // NOI18N
        jButton_ShutdownMediaServer.setToolTipText( "Shutdown MediaServer" );
        jButton_ShutdownMediaServer.setContentAreaFilled( false );
        jButton_ShutdownMediaServer.setMargin( new java.awt.Insets( 0, 0, 0, 0 ) );
        jButton_ShutdownMediaServer.setMaximumSize( new java.awt.Dimension( 34, 34 ) );
        jButton_ShutdownMediaServer.setMinimumSize( new java.awt.Dimension( 34, 34 ) );
        jButton_ShutdownMediaServer.setPreferredSize( new java.awt.Dimension( 34, 34 ) );
        jButton_ShutdownMediaServer.setPressedIcon( new javax.swing.ImageIcon( getClass().getResource( "/IconsPackage/ButtonPressed.png" ) ) ); // NOI18N
        jButton_ShutdownMediaServer.addActionListener( new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                jButton_ShutdownMediaServerActionPerformed( evt );
            }
        } );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The larger top inset of 25 sets the shutdown buttons apart from the add and remove
        // buttons above them.
        gridBagConstraints.insets = new java.awt.Insets( 25, 3, 3, 3 );
        add( jButton_ShutdownMediaServer, gridBagConstraints );

        jButton_ShutdownRestartMediaServer.setIcon( new javax.swing.ImageIcon( getClass().getResource( "/IconsPackage/Computer_Restart.png" ) ) ); // NOI18N
        jButton_ShutdownRestartMediaServer.setToolTipText( "Shutdown and restart MediaServer" );
        jButton_ShutdownRestartMediaServer.setContentAreaFilled( false );
        jButton_ShutdownRestartMediaServer.setMargin( new java.awt.Insets( 0, 0, 0, 0 ) );
        jButton_ShutdownRestartMediaServer.setMaximumSize( new java.awt.Dimension( 34, 34 ) );
        jButton_ShutdownRestartMediaServer.setMinimumSize( new java.awt.Dimension( 34, 34 ) );
        jButton_ShutdownRestartMediaServer.setPreferredSize( new java.awt.Dimension( 34, 34 ) );
        jButton_ShutdownRestartMediaServer.setPressedIcon( new javax.swing.ImageIcon( getClass().getResource( "/IconsPackage/ButtonPressed.png" ) ) ); // NOI18N
        jButton_ShutdownRestartMediaServer.addActionListener( new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                jButton_ShutdownRestartMediaServerActionPerformed( evt );
            }
        } );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets( 25, 3, 3, 3 );
        add( jButton_ShutdownRestartMediaServer, gridBagConstraints );
    }

    // </editor-fold>
    //GEN-END:initComponents

    private void jButton_AddMediaServerActionPerformed( java.awt.event.ActionEvent evt )
    {//GEN-FIRST:event_jButton_AddMediaServerActionPerformed

        MediaServer o_MediaServer = new MediaServer();
        // A fresh MediaServer is handed straight to the shared model; this panel keeps no list of
        // its own.
        LiveShowMediaSystem.s_MediaServerTableModel.addMediaServer( o_MediaServer );

    }//GEN-LAST:event_jButton_AddMediaServerActionPerformed

    private void jButton_RemoveMediaServerActionPerformed( java.awt.event.ActionEvent evt )
    {//GEN-FIRST:event_jButton_RemoveMediaServerActionPerformed

        // getSelectedRow gives -1 when nothing is selected, and the early return then makes the
        // click do nothing.
        int intRow = jTable_MediaClients.getSelectedRow();
        if ( intRow < 0 )
        {
            return;
        }
        MediaServer o_MediaServer;
        try
        {
            // Any exception from the index conversion or the model lookup leaves o_MediaServer
            // null, so a stale or invalid row also makes the click do nothing.
            intRow = jTable_MediaClients.convertRowIndexToModel( intRow );
            o_MediaServer = LiveShowMediaSystem.s_MediaServerTableModel.getMediaServer( intRow );
        }
        catch ( Exception e )
        {
            o_MediaServer = null;
        }
        if ( o_MediaServer != null )
        {
            // No row is removed here; the handler only calls close on the selected server.
            o_MediaServer.close();
        }

    }//GEN-LAST:event_jButton_RemoveMediaServerActionPerformed

    private void jButton_ShutdownMediaServerActionPerformed( java.awt.event.ActionEvent evt )
    {//GEN-FIRST:event_jButton_ShutdownMediaServerActionPerformed

        int intRow = jTable_MediaClients.getSelectedRow();
        if ( intRow < 0 )
        {
            return;
        }
        MediaServer o_MediaServer;
        try
        {
            // Same view-to-model lookup as the remove handler; a failure again leaves
            // o_MediaServer null.
            intRow = jTable_MediaClients.convertRowIndexToModel( intRow );
            o_MediaServer = LiveShowMediaSystem.s_MediaServerTableModel.getMediaServer( intRow );
        }
        catch ( Exception e )
        {
            o_MediaServer = null;
        }
        if ( o_MediaServer != null )
        {
            // Passes false here, while the restart handler passes true to the same method; the two
            // handlers differ only in this flag.
            o_MediaServer.sendMessage_Shutdown( false );
        }

    }//GEN-LAST:event_jButton_ShutdownMediaServerActionPerformed

    private void jButton_ShutdownRestartMediaServerActionPerformed( java.awt.event.ActionEvent evt )
    {//GEN-FIRST:event_jButton_ShutdownRestartMediaServerActionPerformed

        int intRow = jTable_MediaClients.getSelectedRow();
        if ( intRow < 0 )
        {
            return;
        }
        MediaServer o_MediaServer;
        try
        {
            // Same lookup as the other handlers, with the same null result on any exception.
            intRow = jTable_MediaClients.convertRowIndexToModel( intRow );
            o_MediaServer = LiveShowMediaSystem.s_MediaServerTableModel.getMediaServer( intRow );
        }
        catch ( Exception e )
        {
            o_MediaServer = null;
        }
        if ( o_MediaServer != null )
        {
            o_MediaServer.sendMessage_Shutdown( true );
        }

    }//GEN-LAST:event_jButton_ShutdownRestartMediaServerActionPerformed

    /**
     * Gives code outside the panel access to the resize label placed in the bottom-right cell.
     */
    public JLabel_ResizeFrame getLabel_ResizeFrame()
    {
        return jLabel_ResizeFrame1;
    }

    /**
     * Returns null both when no row is selected and when the conversion or lookup throws;
     * refreshButtons relies on that null to keep the action buttons disabled.
     */
    public MediaServer getSelectedMediaServer()
    {
        int intRow = jTable_MediaClients.getSelectedRow();
        if ( intRow < 0 )
        {
            return null;
        }
        MediaServer o_MediaServer;
        try
        {
            intRow = jTable_MediaClients.convertRowIndexToModel( intRow );
            o_MediaServer = LiveShowMediaSystem.s_MediaServerTableModel.getMediaServer( intRow );
        }
        catch ( Exception e )
        {
            o_MediaServer = null;
        }
        return o_MediaServer;
    }

    /**
     * initComponentsFurther - Initialisierungen nach initComponents.
     */
    private void initComponentsFurther()
    {

        // The viewport shows below the last row whenever the table is shorter than the scroll
        // area, so black fills that empty space.
        jScrollPane_MediaClients.getViewport().setBackground( Color.BLACK );

        jTable_MediaClients.setModel( LiveShowMediaSystem.s_MediaServerTableModel );
        // finishJTable receives the table only after its model has been set to the shared one.
        LiveShowMediaSystem.s_MediaServerTableModel.finishJTable( jTable_MediaClients );

        // Every control here gets the same PopUpToolTip instance from getSelfReference as its
        // popup menu.
        jTable_MediaClients.setComponentPopupMenu( PopUpToolTip.getSelfReference() );

        jButton_AddMediaServer.setComponentPopupMenu( PopUpToolTip.getSelfReference() );
        jButton_RemoveMediaServer.setComponentPopupMenu( PopUpToolTip.getSelfReference() );
        jButton_ShutdownMediaServer.setComponentPopupMenu( PopUpToolTip.getSelfReference() );
        jButton_ShutdownRestartMediaServer.setComponentPopupMenu( PopUpToolTip.getSelfReference() );

        // The listeners go on after the model swap, so the table's selection model and the shared
        // model are both in place when events start to arrive.
        jTable_MediaClients.getSelectionModel().addListSelectionListener( this );
        LiveShowMediaSystem.s_MediaServerTableModel.addTableModelListener( this );

    }

    /**
     * All three buttons are first disabled and then turned on again as allowed. Remove needs only
     * a selected server, while shutdown and restart also need a connected server that does not run
     * locally. For example, a selected server that is connected but local enables only Remove.
     */
    private void refreshButtons()
    {
        jButton_RemoveMediaServer.setEnabled( false );
        jButton_ShutdownMediaServer.setEnabled( false );
        jButton_ShutdownRestartMediaServer.setEnabled( false );

        MediaServer o_MediaServer = getSelectedMediaServer();
        if ( o_MediaServer != null )
        {
            jButton_RemoveMediaServer.setEnabled( true );
            if ( o_MediaServer.isConnected()
              && !o_MediaServer.getMediaServerRunsLocal() )
            {
                jButton_ShutdownMediaServer.setEnabled( true );
                jButton_ShutdownRestartMediaServer.setEnabled( true );
            }
        }
    }

    @Override
    public void valueChanged( ListSelectionEvent e )
    {
        // Skips the in-between events fired while a selection is still changing, such as during a
        // mouse drag, and refreshes once on the final one.
        if ( e.getValueIsAdjusting() )
        {
            return;
        }
        refreshButtons();
    }

    @Override
    public void tableChanged( TableModelEvent e )
    {
        try
        {
            // With an empty model the method returns before refreshButtons, so the buttons keep
            // whatever state they had; an Exception from size or from refreshButtons is caught and
            // dropped here rather than passed back to the code that fired the model event.
            if ( LiveShowMediaSystem.s_MediaServerTableModel.size() <= 0 )
            {
                return;
            }
            refreshButtons();
        }
        catch ( Exception e1 )
        {
        }
    }

}
