/*
 * An internal frame that hosts a JPanel_RemoteBoard, plus static entry points that reach that
 * board through a static reference to the most recently constructed frame. Grid size, item lookup
 * and edit mode calls are delegated to the panel, and each returns a neutral value when the panel
 * is null. saveProject writes the board to the project path plus ".rbo": a version int, the grid
 * width and height, then one ItemDescription per cell. loadProject reads that layout back, resizes
 * the grid and gives each description to the item at the coordinates stored inside it. Because
 * every static method dereferences s_SelfReference, a frame must be constructed before any of them
 * is called.
 */
package TorvaVik;

import DMXVirtualPackage.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import ObdeLia.LiveShowMediaVIP;

import SoundVirtualPackage.LiveShowSoundVIP;

import ToolsGraphics.JLabel_ResizeFrame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.swing.JInternalFrame;

/**
 * Switch to edit each Item for remote boarding of the LiveShowActions
 */
public class LiveShowInternalFrame_RemoteBoard extends JInternalFrame
{

    /**
     * Written first into every saved file. loadProject reads this value but does not act on it.
     */
    public static final int SOFTWAREVERSION = 1;
    /**
     * Set by each constructor call, so the static methods always act on the newest frame. Calling
     * them before any frame exists dereferences null.
     */
    private static LiveShowInternalFrame_RemoteBoard s_SelfReference;

    /**
     * Variables Declarations
     */
    //file suffix for export
    public static final String FILESUFFIX = ".rbo";

    // Variables declaration - do not modify

    private JPanel_RemoteBoard jPanel_RemoteBoard1;

    // End of variables declaration
    
    
    /**
     * returns the amount of x grid size useable, inorder to get the correct grid size change this value directly in function of this class
     * @return
     */
    public static int getGridSizeX()
    {
        // Only the panel is null-checked here, not s_SelfReference. A missing panel gives a width
        // of 0, and saveProject then writes no item records.
        JPanel_RemoteBoard o_JPanel_RemoteBoard = s_SelfReference.getJPanel_RemoteBoard();
        if( o_JPanel_RemoteBoard == null)
            return 0;
        return o_JPanel_RemoteBoard.getGridSizeX();
    }

    /**
     * returns the amount of y grid size useable, inorder to get the correct grid size change this value directly in function of this class
     * @return
     */
    public static int getGridSizeY()
    {
        // Same pattern as getGridSizeX: a missing panel gives a height of 0.
        JPanel_RemoteBoard o_JPanel_RemoteBoard = s_SelfReference.getJPanel_RemoteBoard();
        if( o_JPanel_RemoteBoard == null)
            return 0;
        return o_JPanel_RemoteBoard.getGridSizeY();
    }

    /**
     * set the grid size
     * @param p_GridSizeX
     * @param p_GridSizeY
     */
    public static void setGridSize( int p_GridSizeX, int p_GridSizeY)
    {
        // Without a panel the new size is silently dropped, so loadProject would then find no
        // items to fill.
        JPanel_RemoteBoard o_JPanel_RemoteBoard = s_SelfReference.getJPanel_RemoteBoard();
        if( o_JPanel_RemoteBoard == null)
            return;
        o_JPanel_RemoteBoard.setGridSize( p_GridSizeX, p_GridSizeY);
    }

    /**
     * returns for x and y grid coordinates the correct RemoteBoardItem
     * @param p_GridX
     * @param p_GridY
     * @return
     */
    public static JPanel_RemoteBoardItem getRemoteBoardItem( int p_GridX, int p_GridY)
    {
        // Returns null when there is no panel. Callers in this class skip null items rather than
        // failing.
        JPanel_RemoteBoard o_JPanel_RemoteBoard = s_SelfReference.getJPanel_RemoteBoard();
        if( o_JPanel_RemoteBoard == null)
            return null;
        return o_JPanel_RemoteBoard.getJPanel_RemoteBoardItem( p_GridX, p_GridY);
    }

    /**
     * Creates new form LiveShowInternalFrameRemoteBoard
     */
    public LiveShowInternalFrame_RemoteBoard() {
        // Assigned before the components are built, so any earlier frame is replaced as the target
        // of the static methods right away.
        s_SelfReference = this;
        initComponents();
        // Must run after initComponents, because it reads the label from jPanel_RemoteBoard1,
        // which initComponents creates.
        initComponentsFurther();

        //set language listener
        LiveLanguage.addLanguageListener( this, null);
    }

    private void initComponentsFurther()
    {
        //set the JLabel_ResizeFrame class
        JLabel_ResizeFrame o_Label_ResizeFrame = jPanel_RemoteBoard1.getLabel_ResizeFrame();
        // The resize label is given this frame as its container.
        o_Label_ResizeFrame.setContainer( this);
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel_RemoteBoard1 = new JPanel_RemoteBoard();

        setClosable(true);
        // HIDE_ON_CLOSE only hides the frame, so the same instance, its board and s_SelfReference
        // remain in place after the user closes it.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("RemoteBoard");
        setToolTipText("");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_RemoteBoard.png"))); // NOI18N
        setMinimumSize(new java.awt.Dimension(400, 300));
        setPreferredSize(new java.awt.Dimension(450, 600));
        // Of the internal frame events, only closing and closed do anything; both switch edit mode
        // off.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosed(evt);
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });
        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel_RemoteBoard1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents


    /**
     * sets the edit mode, when true Items can be changed, moved, added to them, etc
     * @param p_EditMode
     */
    public static void setEditMode( boolean p_EditMode)
    {
        // Does nothing when there is no panel.
        JPanel_RemoteBoard o_JPanel_RemoteBoard = s_SelfReference.getJPanel_RemoteBoard();
        if( o_JPanel_RemoteBoard == null)
            return;
        o_JPanel_RemoteBoard.setEditMode( p_EditMode);
    }

    // ------------------------------------------------------------------------
    // event for remote boarding actions

    // closing the internal frame
    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing

        // Goes through s_SelfReference rather than this, so it acts on the newest frame's panel,
        // which is not necessarily this frame's own panel.
        JPanel_RemoteBoard o_JPanel_RemoteBoard = s_SelfReference.getJPanel_RemoteBoard();
        if( o_JPanel_RemoteBoard == null)
            return;
        o_JPanel_RemoteBoard.setEditMode( false);
    }//GEN-LAST:event_formInternalFrameClosing

    /**
     * Repeats the closing step, so edit mode ends up off whichever of the two events arrives.
     */
    private void formInternalFrameClosed(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosed

        JPanel_RemoteBoard o_JPanel_RemoteBoard = s_SelfReference.getJPanel_RemoteBoard();
        if( o_JPanel_RemoteBoard == null)
            return;
        o_JPanel_RemoteBoard.setEditMode( false);
    }//GEN-LAST:event_formInternalFrameClosed


    // close the session
    public void close()
    {
        jPanel_RemoteBoard1.close();
    }

    // closing the project
    public void closeProject() {

        jPanel_RemoteBoard1.closeProject();
    }

    //return the remote board panel
    public JPanel_RemoteBoard getJPanel_RemoteBoard()
    {
        return jPanel_RemoteBoard1;
    }

    public void initProject()
    {
        jPanel_RemoteBoard1.initProject();
    }

    // set sound vip
    public void setLiveShowSoundVip(LiveShowSoundVIP p_LiveShowSoundVIP) {

        jPanel_RemoteBoard1.setLiveShowSoundVip( p_LiveShowSoundVIP);
    }

    // set dmx vip
    public void setLiveShowDMXVip(LiveShowDMXVIP p_LiveShowDMXVIP) {

        jPanel_RemoteBoard1.setLiveShowDMXVip(p_LiveShowDMXVIP);
    }

    // set media vip
    public void setLiveShowMediaVip(LiveShowMediaVIP p_LiveShowMediaVIP)
    {
        jPanel_RemoteBoard1.setLiveShowMediaVip(p_LiveShowMediaVIP);
    }


    /**
     * saves the remote board items of the current project
     * @param p_LiveShowProjectDescription
     * @param p_LiveShowExportDescription
     * @return
     */
    public static boolean saveProject( LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription)
    {
        // Null arguments give false, and nothing is written.
        if( p_LiveShowProjectDescription == null)
            return false;
        if( p_LiveShowExportDescription == null)
            return false;

        OutputStream o_OutputStream = null;
        ObjectOutput o_ObjectOutput = null;

        // Unless the export description asks for a save or a full export, the method returns false
        // without touching the file.
        if( p_LiveShowExportDescription.getSaveProject() == false && p_LiveShowExportDescription.getExportProjectAll() == false)
            return false;

        // The file name is the project path with the suffix appended; for example, "/shows/demo"
        // becomes "/shows/demo.rbo".
        File o_File = new File( p_LiveShowProjectDescription.getProjectPathName() + LiveShowInternalFrame_RemoteBoard.FILESUFFIX);
        try
        {
            //create file when it does not exist, delete first when needed
            if( o_File.exists())
                o_File.delete();
            // Deleting first and then creating means the file always starts empty, with no
            // trailing bytes left from an earlier, larger board.
            o_File.createNewFile();

            o_OutputStream = new FileOutputStream(  o_File);
            o_ObjectOutput = new ObjectOutputStream( o_OutputStream);

            // The order of writes defines the format: version, width X, height Y, then X*Y item
            // records. loadProject reads them back in the same order.
            o_ObjectOutput.writeInt( LiveShowInternalFrame_RemoteBoard.SOFTWAREVERSION);
            
            
            // store all remote board entries
            int intGridSizeX = getGridSizeX();
            int intGridSizeY = getGridSizeY();
            
            o_ObjectOutput.writeInt( intGridSizeX);
            o_ObjectOutput.writeInt( intGridSizeY);
            
            // X is the outer loop and Y the inner one. For a 2x3 grid the records go (0,0), (0,1),
            // (0,2), (1,0), (1,1), (1,2): six in total.
            for( int intX = 0; intX < intGridSizeX; intX++)
            {
                for( int intY = 0; intY < intGridSizeY; intY++)
                {
                   JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = getRemoteBoardItem( intX, intY);
                   JPanel_RemoteBoardItem.ItemDescription o_ItemDescription;
                   if( o_JPanel_RemoteBoardItem != null)
                       o_ItemDescription = o_JPanel_RemoteBoardItem.getItemDescription();
                   else
                       o_ItemDescription = null;
                   
                   // A missing item or description is written as a default ItemDescription, so the
                   // record count always equals X*Y and the reader stays aligned.
                   if( o_ItemDescription == null)
                       o_ItemDescription = new JPanel_RemoteBoardItem.ItemDescription();
                   
                   o_ItemDescription.writeExternal( o_ObjectOutput);
                }
            }

            
            // close files            
            o_ObjectOutput.close();
            o_OutputStream.close();
        }
        catch( Exception e)
        {
            // On any failure the streams are closed and the partial file is deleted, so no
            // truncated board file is left behind. Errors during this cleanup are swallowed, and
            // false is returned.
            try
            {
                if( o_ObjectOutput != null)
                    o_ObjectOutput.close();
                if( o_OutputStream != null)
                    o_OutputStream.close();
                o_File.delete();
            }
            catch( Exception f) {}
            return false;
        }
        return true;
    }


    /**
     * Returns nothing. A missing file, an import that is not wanted and read errors all end
     * silently, leaving the board as it is or as far as it was filled.
     */
    public static void loadProject( LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if( p_LiveShowProjectDescription == null)
            return;

        InputStream o_InputStream = null;
        ObjectInput o_ObjectInput = null;

        // A null import description counts as a load; only an explicit getLoadNewProject() of
        // false skips loading.
        if( p_LiveShow_ImportDescription != null && p_LiveShow_ImportDescription.getLoadNewProject() == false)
            return;

        // try to open project file
        File o_File = new File( p_LiveShowProjectDescription.getProjectPathName() + LiveShowInternalFrame_RemoteBoard.FILESUFFIX);
        // With no saved board file, the current grid and items stay unchanged.
        if( !o_File.exists())
            return;

        try
        {
            //read in all settings in the project and set Values
            o_InputStream = new FileInputStream( o_File);
            o_ObjectInput = new ObjectInputStream( o_InputStream);

            // get software version
            o_ObjectInput.readInt();
            int intGridSizeX = o_ObjectInput.readInt();
            int intGridSizeY = o_ObjectInput.readInt();
            
            // The grid is resized before any lookups, so that items at the stored coordinates
            // exist when their descriptions are applied.
            setGridSize( intGridSizeX, intGridSizeY);
            
            // The loops only control how many records are read (X*Y). They must match the writer's
            // count, or later records are misread.
            for( int intX = 0; intX < intGridSizeX; intX++)
            {
                for( int intY = 0; intY < intGridSizeY; intY++)
                {
                   JPanel_RemoteBoardItem.ItemDescription o_ItemDescription = new JPanel_RemoteBoardItem.ItemDescription();
                   o_ItemDescription.readExternal( o_ObjectInput);
                   
                   // Each item is placed by the grid coordinates stored in its description, not by
                   // the loop counters. A description whose coordinates have no item is dropped.
                   JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = getRemoteBoardItem( o_ItemDescription.getDisplayGridX(), o_ItemDescription.getDisplayGridY());
                    if( o_JPanel_RemoteBoardItem != null)
                        o_JPanel_RemoteBoardItem.setItemDescription( o_ItemDescription);
                }
            }
            
            
            // close streams
            o_InputStream.close();
            o_ObjectInput.close();
        }
        catch( Exception e)
        {
            // On a read error, items already applied and the new grid size stay in place; only the
            // streams are closed, and the error is swallowed.
            try
            {
                if( o_InputStream != null)
                    o_InputStream.close();
                if( o_ObjectInput != null)
                    o_ObjectInput.close();
            } catch (Exception f) {}
        }
    }
}
