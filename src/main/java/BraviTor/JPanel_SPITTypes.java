/*
 * Shows the shared list of types from SPIT_Type.s_SPITTypeTableModel in a table that can be
 * filtered by text, and offers toolbar actions to add a type, remove the selected types, select in
 * the VIP every object that uses a selected type, and sweep away types no object uses. A selected
 * row can also be dragged out; the drag carries a LiveShowSPITObjectDescription built from that
 * type. The constructor builds the widgets first, then swaps in the shared model and row filter
 * and wires the drag recognizer and selection listener, then sets button states. Each selection
 * change calls refreshGUI again, so Remove and Show are enabled only while at least one row is
 * selected.
 */
package BraviTor;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;

import ObdeLia.LiveShowMediaVIP;

import SPITLibraryPackage.SPIT_Type_Interface;

import SPITModelPackage.SPIT_TypeModel;

import StartPackage.LiveShowMediaSystem;

import SwingFramePackage.JOptionDialog;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class JPanel_SPITTypes extends JPanel implements DragGestureListener,DragSourceListener {

    //------------------
    // MEMBERS
    //------------------

    public static @LiveLanguageString String DELETE_SELECTEDSPITTYPES="<html>Deleting of a type cannot be reversed!<br>All objects which uses this type will be deleted too.<br>Do you really want to delete the selected type?</html>"; 
    /**
     * These texts are public static and not final, so they can be reassigned at runtime; the
     * dialogs read them on each call, so a new value shows up in the next dialog opened.
     */
    public static @LiveLanguageString String DELETESELECTEDSPITTYPES_TITEL="Delete selected types";   
        
    /**
     * Used only by the sweep action; its title gets " unused / total" appended, as in "Delete
     * unused trigger types 2 / 5".
     */
    public static @LiveLanguageString String REMOVE_UNUSEDSPITTYPES="<html>Deleting of trigger types cannot be reversed.<br>Do you really want to delete the unused trigger types?</html>"; 
    public static @LiveLanguageString String REMOVE_UNUSEDSPITTYPES_TITEL="Delete unused trigger types";     
   
    //------------------
    // MEMBERS
    //------------------
    private JPanel_SPIT m_JPanel_SPIT;
    
    //file-transfers
    private DragSource m_DragSource;
    
    /**
     * Kept in a field so the same instance is the one registered on the table's selection model in
     * initComponentsFurther.
     */
    private ListSelectionListener m_ListSelectionListener;
   
    /**
     * Created in initComponentsFurther around the shared model and handed to finishJTable; the
     * filter field's key handler updates it later, so it is null until construction has passed
     * that step.
     */
    private SPIT_TypeModel.SPITRowFilter m_SPIT_Type_RowFilter;
    
    //------------------------------------
    // CONSTRUCTION
    //------------------------------------
    public JPanel_SPITTypes() {
         
        //1.step inits
        initMembers();
        // initComponents must run first: initComponentsFurther uses the table, scroll pane and
        // buttons it creates and replaces the placeholder table model.
        initComponents();        
        // After this call the table shows the shared static model, so every panel of this class
        // displays the same types.
        initComponentsFurther();
        
        //Register language listener
        LiveLanguage.addLanguageListener(this, null);
        
        //further
        refreshGUI();
    }
    
    /**
     * Does nothing; all setup happens in initComponents and initComponentsFurther.
     */
    private void initMembers() {
        
                       
    }

    //---------------------------
    // GUISupport
    //---------------------------       
    private void initComponentsFurther() {
        //model
        jTable_SPITTypes.setModel(SPIT_Type.s_SPITTypeTableModel);
        // The row filter wraps the same static model the table now uses, so filtering acts on the
        // shared list of types.
        m_SPIT_Type_RowFilter=new SPIT_TypeModel.SPITRowFilter(SPIT_Type.s_SPITTypeTableModel);
        SPIT_Type.s_SPITTypeTableModel.finishJTable(jTable_SPITTypes, m_SPIT_Type_RowFilter);
        jTable_SPITTypes.setVisible(true);                
        // Puts the table back into the scroll pane after its model has been replaced.
        jScrollPane_SPITTypes.setViewportView(jTable_SPITTypes);
        
        // Only drags that start on the table are recognized, and only as MOVE; this panel gets the
        // gesture in dragGestureRecognized and the drag events as DragSourceListener.
        m_DragSource=new DragSource();
        m_DragSource.createDefaultDragGestureRecognizer(
            jTable_SPITTypes,
            DnDConstants.ACTION_MOVE,
            this);                
                
        // Recomputes button states on every selection change, including the change made by
        // clearSelection in the remove action.
        m_ListSelectionListener=new ListSelectionListener() {                
            @Override
            public void valueChanged(ListSelectionEvent e) {
               refreshGUI();
            }
        };
        jTable_SPITTypes.getSelectionModel().addListSelectionListener(m_ListSelectionListener);
        
        // All four buttons share the single popup returned by PopUpToolTip.getSelfReference().
        jButton_AddSPITType.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_RemoveSPITType.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ShowInTimeline.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Sweep.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }
    
    
    //--------------------------------
    // GUIActions
    //--------------------------------
    private void jButton_AddSPITTypeActionPerformed(java.awt.event.ActionEvent evt) {                                         
        // A new SPIT_Type built with its no-argument constructor goes straight into the shared
        // list; null is passed as the second argument of addSPIT_Type.
        SPIT_Type_Interface o_SPIT_Type_Interface=new SPIT_Type();
        SPIT_Type.addSPIT_Type(o_SPIT_Type_Interface,null);
    } 
    
    /**
     * Collects the types behind the selected rows, asks for confirmation only if at least one of
     * them is still used by objects, then removes each collected type.
     */
    private void jButton_RemoveSPITTypeActionPerformed(java.awt.event.ActionEvent evt) {       
        boolean boolSPIT_TypesUsed=false;
        boolean  boolRemove=true;
        
        int[] intSelectedRows=jTable_SPITTypes.getSelectedRows();
        // An empty selection leaves everything unchanged; the button is normally disabled in that
        // state anyway.
        if (intSelectedRows.length<=0)
            return;
        
        // Sized to the selection count; it holds the types, not row indexes, so later removals
        // cannot shift what it points to.
        ArrayList<SPIT_Type_Interface> o_SelectedSPITTypes=new ArrayList(intSelectedRows.length);
       
        //are the SPITtypes used?
        for (int intRow=0;intRow<intSelectedRows.length;intRow++) {
            int intIndexType;
            SPIT_Type_Interface o_SPIT_Type_Interface;
            try {
                // Selected rows are view indexes; with a filter active, view row 0 may be model
                // row 3, so the index is converted before the lookup.
                intIndexType=jTable_SPITTypes.convertRowIndexToModel(intSelectedRows[intRow]);
                o_SPIT_Type_Interface=SPIT_Type.getSPIT_Type(intIndexType);
            }
            catch(Exception e) {
               // A row whose lookup throws is skipped rather than aborting the whole removal.
               o_SPIT_Type_Interface=null;
            }
            if (o_SPIT_Type_Interface!=null) {
               o_SelectedSPITTypes.add(o_SPIT_Type_Interface);
               
               // Once one used type is found the usage check stops, but the loop keeps collecting
               // the remaining selected types.
               if (boolSPIT_TypesUsed==false) {
                  if (LiveShowSPITObject.getSPIT_ObjectCount(o_SPIT_Type_Interface)>0) {
                     boolSPIT_TypesUsed=true;                    
                  }
               }
            }
        }     
        
        // Unused types are removed without asking; the dialog appears only when some selected type
        // has objects.
        if (boolSPIT_TypesUsed==true) {         
            //ask user
            int intOptionAnswer=JOptionDialog.showConfirmDialog(null,DELETE_SELECTEDSPITTYPES,DELETESELECTEDSPITTYPES_TITEL,JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
            // Only YES removes; any other answer leaves all selected types in place.
            if (intOptionAnswer==JOptionPane.YES_OPTION) {
                boolRemove=true;
            }
            else
                boolRemove=false;           
        }
        
        if (boolRemove==true) { 
          // Clearing first fires the selection listener, which disables Remove and Show, and
          // leaves no selected rows behind once the listed types are removed.
          jTable_SPITTypes.clearSelection();
          for (int intIndex=0;intIndex<o_SelectedSPITTypes.size();intIndex++) {
              SPIT_Type_Interface o_SPIT_Type_Interface=o_SelectedSPITTypes.get(intIndex);
              //remove it
              SPIT_Type.removeSPIT_Type_ByServer(o_SPIT_Type_Interface);
          }
        }
    }  
    
    /**
     * Collects the types behind the selected rows, then replaces the VIP's object selection with
     * every LiveShowSPITObject whose type is among them.
     */
    private void jButton_ShowInTimelineActionPerformed(java.awt.event.ActionEvent evt) {                                         
        
        int[] intSelectedRows=jTable_SPITTypes.getSelectedRows();
        if (intSelectedRows.length<=0)
            return;
        
        ArrayList<SPIT_Type_Interface> o_SelectedSPITTypes=new ArrayList(intSelectedRows.length);
        
        //collect the selected SPITtypes
        for (int intRow=0;intRow<intSelectedRows.length;intRow++) {
            int intIndexType;
            SPIT_Type_Interface o_SPIT_Type_Interface;
            try {
                // Same view-to-model conversion as in the remove action, so the filter state does
                // not change which types are picked.
                intIndexType=jTable_SPITTypes.convertRowIndexToModel(intSelectedRows[intRow]);
                o_SPIT_Type_Interface=SPIT_Type.getSPIT_Type(intIndexType);
            }
            catch(Exception e) {
               o_SPIT_Type_Interface=null;
            }
            if (o_SPIT_Type_Interface!=null) {
               o_SelectedSPITTypes.add(o_SPIT_Type_Interface);               
            }
        }     

        // Without a VIP there is nothing to select in, and the method ends before touching any
        // selection.
        LiveShowMediaVIP o_LiveShowMediaVIP=LiveShowMediaSystem.getLiveShowMediaVIP();
        if (o_LiveShowMediaVIP==null)
           return;
        
        // The old VIP selection is cleared even if no object turns out to match.
        o_LiveShowMediaVIP.clearSelectedObjects(true);
       
        for(int intObject=0;intObject<o_LiveShowMediaVIP.getLiveShowObjectInterfaceCount();intObject++) {
            LiveShowObjectInterface o_LiveShowObjectInterface=o_LiveShowMediaVIP.getLiveShowObjectInterface(intObject);
            if (o_LiveShowObjectInterface!=null) {
                // Only LiveShowSPITObject instances carry a type; other object kinds are passed
                // over.
                if (o_LiveShowObjectInterface instanceof LiveShowSPITObject) {
                    LiveShowSPITObject o_LiveShowSPITObject=(LiveShowSPITObject)o_LiveShowObjectInterface;
                    // Matching uses the list's contains, so it relies on equals of the type
                    // objects.
                    if (o_SelectedSPITTypes.contains(o_LiveShowSPITObject.getSPIT_Type())) {
                       o_LiveShowMediaVIP.addSelectedObject(o_LiveShowObjectInterface);         
                    }                                
                }
            }
        }
        // The VIP is brought forward only when at least one object was selected.
        if (o_LiveShowMediaVIP.getSelectedObjectsCount()>0)
            o_LiveShowMediaVIP.toFront();
    }      
    
    /**
     * Finds every type with no objects, asks once with the count in the title, then removes them
     * all.
     */
    private void jButton_SweepActionPerformed(java.awt.event.ActionEvent evt) {                                         
        ArrayList<SPIT_Type_Interface> o_SPIT_Type_Interfaces=new ArrayList<SPIT_Type_Interface>();
        
        
        // Walks model indexes from last to first, so the collected list and the removals that
        // follow run from the highest index down; e.g. with 5 types where rows 1 and 3 are unused,
        // the list holds row 3 then row 1.
        for (int intRow=(SPIT_Type.s_SPITTypeTableModel.size()-1);intRow>=0;intRow--) {
            SPIT_Type_Interface o_SPIT_Type_Interface=SPIT_Type.getSPIT_Type(intRow);
            if (o_SPIT_Type_Interface!=null) {
              // A count of zero or below counts as unused.
              if (LiveShowSPITObject.getSPIT_ObjectCount(o_SPIT_Type_Interface)<=0)
               //not used -> delete
               o_SPIT_Type_Interfaces.add(o_SPIT_Type_Interface);
            } 
        }
        // Without unused types no dialog is shown.
        if (o_SPIT_Type_Interfaces.size()<=0)
            return;
        
        //ask user
        int intOptionAnswer=JOptionDialog.showConfirmDialog(null,REMOVE_UNUSEDSPITTYPES,REMOVE_UNUSEDSPITTYPES_TITEL+" "+String.valueOf(o_SPIT_Type_Interfaces.size())+" / "+String.valueOf(SPIT_Type.s_SPITTypeTableModel.size()), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        // Any answer other than YES_OPTION cancels the sweep.
        if (intOptionAnswer!=JOptionPane.YES_OPTION)
          return;  
       
        for (int intSPITType=0;intSPITType<o_SPIT_Type_Interfaces.size();intSPITType++) {
            SPIT_Type_Interface o_SPIT_Type_Interface=o_SPIT_Type_Interfaces.get(intSPITType);
            SPIT_Type.removeSPIT_Type_ByServer(o_SPIT_Type_Interface);
        }
    }  
    
    private void jTextField_TypeFilterKeyReleased(KeyEvent evt) {
        // Runs on every key release, so the filter always holds the field's full current text.
        m_SPIT_Type_RowFilter.setFilterString(jTextField_TypeFilter.getText());
    }

    public void setJPanel_SPIT(JPanel_SPIT p_JPanel_SPIT) {
        m_JPanel_SPIT=p_JPanel_SPIT;
    }
    
    //---------------------------
    // GUI-Support
    //---------------------------   
   private void refreshGUI() {
       // Add is always enabled, and Sweep is never touched here, so it stays enabled whatever is
       // selected.
       jButton_AddSPITType.setEnabled(true);
       if (jTable_SPITTypes.getSelectedRowCount()>0) {
           jButton_RemoveSPITType.setEnabled(true);
           jButton_ShowInTimeline.setEnabled(true);
       }
       else {
           jButton_RemoveSPITType.setEnabled(false);
           jButton_ShowInTimeline.setEnabled(false); 
       }
   }; 
    
    //---------------------------------------------
    //Define DragDrop interfaces and Event-handlers
    //---------------------------------------------
    @Override
    public void dragGestureRecognized(DragGestureEvent dge) {
        //switch table for drag        
        SPIT_Type_Interface o_SPIT_Type_Interface=null;
        
        
        dge.getDragOrigin();
        Component o_DragComponent=dge.getComponent();
        
        // Only the table is accepted as drag origin; for any other component nothing is dragged.
        if (o_DragComponent==jTable_SPITTypes) {
            // getSelectedRow returns the first selected view row, so with several rows selected
            // only that one is dragged.
            int intSelectedRow=jTable_SPITTypes.getSelectedRow();
            if (intSelectedRow<0)
              return;
            try {
               intSelectedRow=jTable_SPITTypes.convertRowIndexToModel(intSelectedRow); //!!indexes works now in filtered state
               // The cast and lookup sit inside the try, so an unexpected model or index makes the
               // type null and the drag is dropped.
               SPIT_TypeModel o_SPITTypeTableModel=(SPIT_TypeModel)jTable_SPITTypes.getModel();
               o_SPIT_Type_Interface=o_SPITTypeTableModel.getSPIT_Type(intSelectedRow);
            }
            catch(Exception e) {
                o_SPIT_Type_Interface=null;
            }
        }
        
        
        //nothing to drag
        if (o_SPIT_Type_Interface==null)
          return;
       
        // The description comes from poolGet rather than a constructor and is filled field by
        // field before it is wrapped.
        LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription=LiveShowSPITObjectDescription.poolGet();
        o_LiveShowSPITObjectDescription.setObjectType(25);
        o_LiveShowSPITObjectDescription.setSourceName(o_SPIT_Type_Interface.getName());
        o_LiveShowSPITObjectDescription.setSourceString(o_SPIT_Type_Interface.getID());
        // Frame length starts at the default and is replaced only when the type has a positive
        // duration.
        o_LiveShowSPITObjectDescription.setFrameLength(LiveShowObjectDescription.DEFAULTFRAMELENGTH);
        o_LiveShowSPITObjectDescription.setName("");
        
        long longDelay=o_SPIT_Type_Interface.getDelay();                         
        long longDuration=o_SPIT_Type_Interface.getDuration();
        o_LiveShowSPITObjectDescription.setDelay(longDelay);
        o_LiveShowSPITObjectDescription.setDuration(longDuration);
        // Example: delay 500 and duration 2000 give a frame length of 2500; a duration of 0 keeps
        // DEFAULTFRAMELENGTH.
        if (longDuration>0)
          o_LiveShowSPITObjectDescription.setFrameLength(longDelay+longDuration);
        
        // The description travels under MEDIAOBJECTFLAVOUR, so only targets that accept that
        // flavour can take the drop.
        LiveShowDragDrop.LiveShowTransferable o_Transferable=new LiveShowDragDrop.LiveShowTransferable(o_LiveShowSPITObjectDescription, LiveShowDragDrop.LiveShowTransferable.MEDIAOBJECTFLAVOUR);

        try {
         // The source is recorded before startDrag, so it is already set when the drag begins; a
         // null cursor makes AWT use its default drag cursor.
         LiveShowDragDrop.setSource(this);
         dge.startDrag(null,o_Transferable,this);
        }
        catch (InvalidDnDOperationException e) {
         int TEST=0;
        }          
    }
    
    //---------------------------------------------
    //methods of: DragSourceListener
    //----------------------------------------------
    @Override
    public void dragEnter(DragSourceDragEvent dsde) {
        
    }
    /**
     * Left empty on purpose; DragSourceListener requires these callbacks, and only dragDropEnd
     * does any work.
     */
    @Override
    public void dragOver(DragSourceDragEvent dsde) {

    }
    @Override
    public void dropActionChanged(DragSourceDragEvent dsde) {

    }
    @Override
    public void dragExit(DragSourceEvent dse) {

    }
    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
       // Only a failed or cancelled drop is reported to LiveShowDragDrop; a successful drop needs
       // no action here.
       if (!dsde.getDropSuccess()) {
         LiveShowDragDrop.notifyDropCancelled();
       }
    }     
    
    
    
    /**
     * Builds the layout: row 0 holds the filter field and search icon, row 1 the table spanning
     * both columns and taking all extra space, row 2 the toolbar.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jScrollPane_SPITTypes = new JScrollPane();
        jTable_SPITTypes = new JTable();
        jToolBar1 = new JToolBar();
        jButton_AddSPITType = new JButton();
        jButton_RemoveSPITType = new JButton();
        jButton_ShowInTimeline = new JButton();
        jButton_Sweep = new JButton();
        jTextField_TypeFilter = new JTextField();
        jLabel_TypeFilter = new JLabel();

        setLayout(new GridBagLayout());

        jScrollPane_SPITTypes.setPreferredSize(new Dimension(250, 250));

        jTable_SPITTypes.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        // A 4x4 placeholder model that initComponentsFurther replaces with the shared type model.
        jTable_SPITTypes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // A fixed row height of 20 pixels goes with the 14-point table font.
        jTable_SPITTypes.setRowHeight(20);
        jScrollPane_SPITTypes.setViewportView(jTable_SPITTypes);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // BOTH fill with weights 1.0 lets the table grow in both directions as the panel is
        // resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jScrollPane_SPITTypes, gridBagConstraints);

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // Icons are loaded from the classpath; if the resource is missing, getResource returns
        // null and building the ImageIcon fails.
        jButton_AddSPITType.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Plus.png"))); // NOI18N
        jButton_AddSPITType.setToolTipText("Add new trigger type");
        jButton_AddSPITType.setContentAreaFilled(false);
        jButton_AddSPITType.setFocusable(false);
        jButton_AddSPITType.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_AddSPITType.setMargin(new Insets(2, 14, 2, 15));
        jButton_AddSPITType.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_AddSPITType.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Each button forwards its event to a private handler, so the behaviour lives in the
        // GUIActions section.
        jButton_AddSPITType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_AddSPITTypeActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_AddSPITType);

        jButton_RemoveSPITType.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveSPITType.setToolTipText("delete selected trigger type");
        jButton_RemoveSPITType.setContentAreaFilled(false);
        jButton_RemoveSPITType.setFocusable(false);
        jButton_RemoveSPITType.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_RemoveSPITType.setMargin(new Insets(2, 30, 2, 30));
        jButton_RemoveSPITType.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveSPITType.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_RemoveSPITType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_RemoveSPITTypeActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_RemoveSPITType);

        jButton_ShowInTimeline.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Timeline_Selection.png"))); // NOI18N
        jButton_ShowInTimeline.setToolTipText("delete selected trigger type");
        jButton_ShowInTimeline.setContentAreaFilled(false);
        jButton_ShowInTimeline.setFocusable(false);
        jButton_ShowInTimeline.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_ShowInTimeline.setMargin(new Insets(2, 15, 2, 15));
        jButton_ShowInTimeline.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_ShowInTimeline.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_ShowInTimeline.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ShowInTimelineActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_ShowInTimeline);

        jButton_Sweep.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Sweep.png"))); // NOI18N
        jButton_Sweep.setToolTipText("removes all Trigger which are not used in timeline od jingles");
        jButton_Sweep.setContentAreaFilled(false);
        jButton_Sweep.setFocusable(false);
        jButton_Sweep.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_Sweep.setMargin(new Insets(2, 15, 2, 15));
        jButton_Sweep.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_Sweep.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_Sweep.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_SweepActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_Sweep);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        // The toolbar stretches only horizontally and has no weight, so it keeps its height when
        // the panel grows.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jToolBar1, gridBagConstraints);

        jTextField_TypeFilter.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField_TypeFilter.setToolTipText("");
        jTextField_TypeFilter.setMinimumSize(new Dimension(100, 20));
        jTextField_TypeFilter.setPreferredSize(new Dimension(60, 20));
        // A key listener is used rather than a document listener, so the filter updates only on
        // key release, not on text set by code.
        jTextField_TypeFilter.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextField_TypeFilterKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        // Only the filter field gets horizontal weight; the search icon next to it keeps its own
        // width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jTextField_TypeFilter, gridBagConstraints);

        jLabel_TypeFilter.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Search.png"))); // NOI18N
        jLabel_TypeFilter.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_TypeFilter, gridBagConstraints);
    }// </editor-fold>                        


    // Variables declaration - do not modify                     
    private JButton jButton_AddSPITType;
    private JButton jButton_RemoveSPITType;
    private JButton jButton_ShowInTimeline;
    private JButton jButton_Sweep;
    private JLabel jLabel_TypeFilter;
    private JScrollPane jScrollPane_SPITTypes;
    /**
     * Created here with a placeholder model; after construction it shows the shared type model
     * through the row filter.
     */
    private JTable jTable_SPITTypes;
    private JTextField jTextField_TypeFilter;
    private JToolBar jToolBar1;
    // End of variables declaration   
}
