package CylaVo;

import DMXVirtualPackage.LiveShowDMXObject;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowPlayPackage.PlayListener;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;

import ObdeLia.LiveShowMediaObject;
import SPITActionPackage.SPIT_Action_Interface;

import BraviTor.LiveShowSPITObject;

import SoundVirtualPackage.LiveShowSoundObject;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.util.ArrayList;
import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * <p>
 * Internal frame of live show project. Used to play sounds and dmx scenes. Hosts
 * the play jingles.
 * <p>
 * The new created elements are dropped into one of its sub panels.
 * <p>
 */
public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface {
    // miscellaneous
    private ArrayList<JinglePanel> m_JinglePanels; // references to panels with jingles
    private boolean m_ShowTable; // true, if content has to be displayed as table
    
    // state of mouse selection across all jingle panels
    private static ArrayList<JingleView> s_ExternalMouseJingleViews;
    private static Object s_ExternalMouseFirstPanel;
    private static boolean s_ExternalMouseFirstWasSelected;
    private static Rectangle s_ExternalMouseBounds;
    
    /**
     * Creates and initializes the used jingle object panels. Their visualization is
     * derived from their container object.
     */
    public LiveShowJingle.JingleInterface createJingle(LiveShowObjectInterface p_LiveShowObjectInterface) {
        if (p_LiveShowObjectInterface == null) {
            return null;
        }

        if (p_LiveShowObjectInterface instanceof LiveShowSoundObject) {
            // get reference to panel container, which jingle has to  be hosted on
            LiveShowInternalFrame_PlayJingles.SoundJinglePanel o_SoundJinglePanel = this.getSoundJinglePanel();

            // look, if jingle exists and has its own panel. Use this one, if so, create otherwise.
            LiveShowInternalFrame_PlayJingles.SoundJingleView o_SoundJingleView
                    = (LiveShowInternalFrame_PlayJingles.SoundJingleView) o_SoundJinglePanel.getJingleView(p_LiveShowObjectInterface.getID());
            // An existing view with the same ID is reused, so a repeated call never adds a second
            // view to the panel.
            if (o_SoundJingleView == null) {
                o_SoundJingleView = new LiveShowInternalFrame_PlayJingles.SoundJingleView(
                        o_SoundJinglePanel, (LiveShowSoundObject) p_LiveShowObjectInterface
                );

                o_SoundJinglePanel.addJingleView(o_SoundJingleView);
            }
            return o_SoundJingleView;
        } else if (p_LiveShowObjectInterface instanceof LiveShowDMXObject) {
            // get reference to panel container, which jingle has to  be hosted on
            LiveShowInternalFrame_PlayJingles.DMXJinglePanel o_DMXJinglePanel = this.getDMXJinglePanel();

            // look, if jingle exists and has its own panel. Use this one, if so, create otherwise.
            LiveShowInternalFrame_PlayJingles.DMXJingleView o_DMXJingleView
                    = (LiveShowInternalFrame_PlayJingles.DMXJingleView) o_DMXJinglePanel.getJingleView(p_LiveShowObjectInterface.getID());
            if (o_DMXJingleView == null) {
                o_DMXJingleView = new LiveShowInternalFrame_PlayJingles.DMXJingleView(
                        o_DMXJinglePanel, (LiveShowDMXObject) p_LiveShowObjectInterface
                );

                o_DMXJinglePanel.addJingleView(o_DMXJingleView);
            }
            return o_DMXJingleView;
        } else if (p_LiveShowObjectInterface instanceof LiveShowMediaObject) {
            // get reference to panel container, which jingle has to  be hosted on
            LiveShowInternalFrame_PlayJingles.MediaJinglePanel o_MediaJinglePanel = this.getMediaJinglePanel();

            // look, if jingle exists and has its own panel. Use this one, if so, create otherwise.
            LiveShowInternalFrame_PlayJingles.MediaJingleView o_MediaJingleView
                    = (LiveShowInternalFrame_PlayJingles.MediaJingleView) o_MediaJinglePanel.getJingleView(p_LiveShowObjectInterface.getID());
            if (o_MediaJingleView == null) {
                o_MediaJingleView = new LiveShowInternalFrame_PlayJingles.MediaJingleView(
                        o_MediaJinglePanel, (LiveShowMediaObject) p_LiveShowObjectInterface
                );

                o_MediaJinglePanel.addJingleView(o_MediaJingleView);
            }
            return o_MediaJingleView;
        } else if (p_LiveShowObjectInterface instanceof LiveShowSPITObject) {
            // get reference to panel container, which jingle has to  be hosted on
            LiveShowInternalFrame_PlayJingles.MediaJinglePanel o_MediaJinglePanel = this.getMediaJinglePanel();

            // look, if jingle exists and has its own panel. Use this one, if so, create otherwise.
            LiveShowInternalFrame_PlayJingles.SPITJingleView o_SPITJingleView
                    = (LiveShowInternalFrame_PlayJingles.SPITJingleView) o_MediaJinglePanel.getJingleView(p_LiveShowObjectInterface.getID());
            // A SPIT object is registered through addSPITObject only when its view is first
            // created, but checkActionAssigned runs on every call, including for a reused view.
            // SPIT views live on the media panel, so the cast requires that no MediaJingleView
            // there shares this ID.
            if (o_SPITJingleView == null) {
                o_SPITJingleView = new LiveShowInternalFrame_PlayJingles.SPITJingleView(
                        o_MediaJinglePanel, (LiveShowSPITObject) p_LiveShowObjectInterface
                );

                o_MediaJinglePanel.addJingleView(o_SPITJingleView);

                LiveShowSPITObject.addSPITObject((LiveShowSPITObject) p_LiveShowObjectInterface, null);
            }
            o_SPITJingleView.checkActionAssigned();
            return o_SPITJingleView;
        }
        // Objects of any other type get no jingle.
        return null;
    }

    public LiveShowJingle.JingleInterface createJingle(LiveShowObjectDescription p_LiveShowObjectDescription) {
        if (p_LiveShowObjectDescription == null) {
            return null;
        }

        LiveShowObjectInterface o_LiveShowObjectInterface = null;
        // Only these object types create an object; any other type leaves it null, so the overload
        // below returns null.
        switch (p_LiveShowObjectDescription.getObjectType()) {
            case 1:
                // The returned panel is not used here; only the call itself is made before the
                // object is created.
                this.getSoundJinglePanel();
                o_LiveShowObjectInterface = this.createLiveShowObject(p_LiveShowObjectDescription);
                break;
            case 11:
                this.getDMXJinglePanel();
                o_LiveShowObjectInterface = this.createLiveShowObject(p_LiveShowObjectDescription);
                break;
            case 21:
                this.getMediaJinglePanel();
                o_LiveShowObjectInterface = this.createLiveShowObject(p_LiveShowObjectDescription);
                break;
            case 25:
                this.getMediaJinglePanel();
                o_LiveShowObjectInterface = this.createLiveShowObject(p_LiveShowObjectDescription);
                break;
            default:
                break;
        }
        return this.createJingle(o_LiveShowObjectInterface);
    }

    public void externalMouseDrag(final JinglePanel p_JinglePanel, int p_LastX, int p_LastY, int p_X, int p_Y) {
        if (p_JinglePanel == null) {
            return;
        }
        // Holds only the views hit by the current drag segment, so it is rebuilt on every drag
        // event.
        s_ExternalMouseJingleViews.clear();
        // go thru all panels, which can host jingle views
        JScrollPane o_JScrollPane_Start = (JScrollPane) p_JinglePanel.getParent().getParent();
        Point o_ViewPosition_Start = o_JScrollPane_Start.getViewport().getViewPosition();
        for (int intJinglePanel = 0; intJinglePanel < m_JinglePanels.size(); intJinglePanel++) {
            LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = m_JinglePanels.get(intJinglePanel);
            if (o_JinglePanel != null) {
                final JScrollPane o_JScrollPane = (JScrollPane) o_JinglePanel.getParent().getParent();
                Point o_ViewPosition = o_JScrollPane.getViewport().getViewPosition();
                
                // map the mouse position from the starting panel onto this panel, using the offset
                // between both scroll panes and both view positions
                int intMouseCorrectX = 
                        -o_ViewPosition.x + (o_JScrollPane.getBounds(s_ExternalMouseBounds).x  -
                        o_JScrollPane_Start.getBounds(s_ExternalMouseBounds).x +
                        o_ViewPosition_Start.x);
                int intMouseCorrectY = 
                        -o_ViewPosition.y + (o_JScrollPane.getBounds(s_ExternalMouseBounds).y  -
                        o_JScrollPane_Start.getBounds(s_ExternalMouseBounds).y +
                        o_ViewPosition_Start.y);
                // check, if mouse interferes only with current scroll panes viewrect
                if( p_X-intMouseCorrectX >= o_ViewPosition.x && 
                        p_X-intMouseCorrectX < o_JScrollPane.getViewport().getViewPosition().x + o_JScrollPane.getVisibleRect().width &&
                        p_Y-intMouseCorrectY >= o_ViewPosition.y &&
                        p_Y-intMouseCorrectY < o_JScrollPane.getViewport().getViewPosition().y + o_JScrollPane.getVisibleRect().height ) {
                    // get list of all jingle views and go thru
                    for (int intJingleView = 0; intJingleView < o_JinglePanel.getJingleViewCount(); intJingleView++) {
                        LiveShowInternalFrame_PlayJingles.JingleView o_JingleView = 
                                (LiveShowInternalFrame_PlayJingles.JingleView) o_JinglePanel.getJingleView(intJingleView);
                        // Views disabled by filter() are skipped, so hidden rows cannot be swept
                        // into the selection.
                        if (o_JingleView != null && o_JingleView.isEnabled()) {
                            if (o_JingleView.externalMouseSelect(
                                    p_LastX-intMouseCorrectX, p_LastY-intMouseCorrectY, 
                                    p_X-intMouseCorrectX, p_Y-intMouseCorrectY)) {
                                // The first view hit in a drag gesture fixes the mode for the
                                // whole sweep: if it was unselected, every view hit is added,
                                // otherwise every view hit is removed. The field holds a
                                // JingleView despite its name and stays set until
                                // externalMouseReleased clears it.
                                if( s_ExternalMouseFirstPanel == null ) {
                                    s_ExternalMouseFirstPanel = o_JingleView;
                                    s_ExternalMouseFirstWasSelected = o_JingleView.getSelected();
                                }
                                s_ExternalMouseJingleViews.add(o_JingleView);
                            }
                        }
                    }
                }
            }
        }
        
        // now set the new list
        for( int intJingleView = 0; intJingleView < s_ExternalMouseJingleViews.size(); intJingleView++ ) {
            LiveShowInternalFrame_PlayJingles.JingleView o_JingleView = s_ExternalMouseJingleViews.get(intJingleView);
            LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = o_JingleView.getJinglePanel();
            if( o_JinglePanel != null ) {
                if( s_ExternalMouseFirstWasSelected == false ) {
                    o_JinglePanel.addSelectedJingleView(o_JingleView);
                } else {
                    o_JinglePanel.removeSelectedJingleView(o_JingleView);
                }
            }
        }
    }

    public void externalMouseReleased(JinglePanel p_JinglePanel, int p_X, int p_Y) {
        if (p_JinglePanel == null) {
            return;
        }
        // Ends the gesture so the next drag picks a new first view and a new add or remove mode.
        // The release is forwarded to every view in every panel, disabled ones included.
        s_ExternalMouseFirstPanel = null;
        for (int intJinglePanel = 0; intJinglePanel < m_JinglePanels.size(); intJinglePanel++) {
            LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = m_JinglePanels.get(intJinglePanel);
            if (o_JinglePanel != null) {
                // get list of all jingle views and go thru
                for (int intJingleView = 0; intJingleView < o_JinglePanel.getJingleViewCount(); intJingleView++) {
                    LiveShowInternalFrame_PlayJingles.JingleView o_JingleView
                            = (LiveShowInternalFrame_PlayJingles.JingleView) o_JinglePanel.getJingleView(intJingleView);
                    o_JingleView.externalMouseReleased(p_X, p_Y);
                }
            }
        }
    }

    // #########################################################################
    // implementation of DropTargetListener; some of the functions are not implemented
    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        // The frame itself never accepts a drag; drops are handled by the jingle panels.
        dtde.rejectDrag();
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        // Reports every drop on the frame as failed.
        dtde.dropComplete(false);
    }

    // #########################################################################
    /**
     * <p>
     * Abstract base class for all jingle panels derived from JPanel
     */
    public abstract static class JinglePanel extends JPanel implements LiveShowJingle.JingleContainerInterface,
            DropTargetListener, LiveShowDragDrop.DropListener, PlayListener, LiveShowVIPListener {

        // reference to parent frame class
        protected LiveShowInternalFrame_PlayJingles m_LiveShowInternalFrame_PlayJingles;
        protected DropTarget m_DropTarget;
        protected DataFlavor m_DataFlavor;
        protected FlavorMap m_DataFlavorMap;
        protected JScrollPane m_JScrollPane; // parent scroll pane (if used)
        protected JingleViewTableModel m_JingleTableModel;
        protected JTable m_JingleTable; // jingleviews are shown in this table
        protected JTableHeader m_JingleTableHeader;
        // selected jingle views in this panel
        protected ArrayList<JingleView> m_SelectedJingleViews;
        protected ArrayList<JingleView> m_SelectedJingleViews_Old;
        protected ArrayList<JingleView> m_SelectedJingleViews_New;
        protected LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData m_ActualTransferData;
        protected LiveShowVIP m_LiveShowVIP;
        protected final Object m_SyncJingleViews = new Object();
        /**
         * A field initializer, so it is set before the constructor body runs; the mouse adapter
         * passes it to the frame.
         */
        public JinglePanel m_SelfReference = this;

        /**
         * Constructor of class. 
         */
        public JinglePanel(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, JScrollPane p_JScrollPane,
                DataFlavor p_DataFlavor, FlavorMap p_DataFlavorMap) {
            this.m_LiveShowInternalFrame_PlayJingles = p_LiveShowInternalFrame_PlayJingles;
            this.m_JScrollPane = p_JScrollPane;
            // Order matters: initMembers creates the table model that initComponents installs in
            // the table, and setDataFlavor registers this panel as drop listener before the
            // components are built.
            this.initMembers();
            this.setDataFlavor(p_DataFlavor, p_DataFlavorMap);
            this.initComponents();
        }

        // =====================================================================
        private Integer m_ExternalMouseLastX;
        private Integer m_ExternalMouseLastY;
        private Image m_BackgroundImage;
        private boolean m_ShowTable;

        private void initMembers() {
            this.m_ShowTable = false;
            this.m_JingleTableModel = new JingleViewTableModel(this);
            this.m_SelectedJingleViews = new ArrayList<JingleView>();
            this.m_SelectedJingleViews_Old = new ArrayList<JingleView>();
            this.m_SelectedJingleViews_New = new ArrayList<JingleView>();
            this.m_ActualTransferData = null;
            this.m_LiveShowVIP = null;
            
            // register at callbacks to add elements, if something was dropped
            LiveShowDragDrop.addDropListener(this);

            m_ExternalMouseLastX = null;
            m_ExternalMouseLastY = null;
        }

        private void initComponents() {
            setLayout(new AbsoluteLayout());
            setBackground(new Color(48, 48, 48));
            MouseAdapter o_MouseAdapter = new MouseAdapter() {
                // mouse drags are forwarded to the frame to select jingle views across all panels
                @Override
                public void mouseDragged(MouseEvent e) {
                    // The first drag event of a gesture uses its own position as the last one, so
                    // the first segment has zero length. Both values are reset on release, so the
                    // next gesture starts fresh.
                    if (JinglePanel.this.m_ExternalMouseLastX == null) {
                        JinglePanel.this.m_ExternalMouseLastX = e.getX();
                        JinglePanel.this.m_ExternalMouseLastY = e.getY();
                    }
                    
                    // the frame corrects the mouse values for each panel relative to this panel
                    JinglePanel.this.m_LiveShowInternalFrame_PlayJingles.externalMouseDrag(JinglePanel.this.m_SelfReference,
                            JinglePanel.this.m_ExternalMouseLastX,
                            JinglePanel.this.m_ExternalMouseLastY,
                            e.getX(),
                            e.getY());
                    JinglePanel.this.m_ExternalMouseLastX = e.getX();
                    JinglePanel.this.m_ExternalMouseLastY = e.getY();
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    JinglePanel.this.m_ExternalMouseLastX = null;
                    JinglePanel.this.m_ExternalMouseLastY = null;

                    JinglePanel.this.m_LiveShowInternalFrame_PlayJingles.externalMouseReleased(
                            JinglePanel.this.m_SelfReference,
                            e.getX(),
                            e.getY());
                }
            };
            this.addMouseListener(o_MouseAdapter);
            this.addMouseMotionListener(o_MouseAdapter);

            this.m_JingleTable = new JTable();
            m_JingleTable.setFont(m_JingleTable.getFont().deriveFont(13f));
            this.m_JingleTable.setModel(this.m_JingleTableModel);
            this.m_JingleTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            this.m_JingleTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
            this.m_JingleTableModel.finishJTable(this.m_JingleTable);
            this.m_JingleTableHeader = this.m_JingleTable.getTableHeader();
            
            // add listeners to table
            this.m_JingleTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent e) {
                    // Ignores intermediate events while a selection is still being dragged out in
                    // the table, and acts only on the final selection.
                    if (e.getValueIsAdjusting()) {
                        return;
                    }

                    // get selected rows of table
                    int[] intSelectedRows = JinglePanel.this.m_JingleTable.getSelectedRows();
                    // The selection lists are changed only while holding m_SyncJingleViews.
                    synchronized (JinglePanel.this.m_SyncJingleViews) {
                        // copy selection list of table to list of selected elements
                        JinglePanel.this.m_SelectedJingleViews_New.clear();
                        JinglePanel.this.m_SelectedJingleViews_Old.clear();
                        JinglePanel.this.m_SelectedJingleViews_Old.addAll(JinglePanel.this.m_SelectedJingleViews);
                        for (int intRow = 0; intRow < intSelectedRows.length; intRow++) {
                            JingleView o_JingleInterface = (JingleView) JinglePanel.this.m_JingleTableModel.get(
                                    JinglePanel.this.m_JingleTable.convertRowIndexToModel(intSelectedRows[intRow]));
                            if (o_JingleInterface != null) {
                                JinglePanel.this.m_SelectedJingleViews_Old.remove(o_JingleInterface);
                                JinglePanel.this.m_SelectedJingleViews_New.add(o_JingleInterface);
                                if (JinglePanel.this.m_SelectedJingleViews.contains(o_JingleInterface)) {
                                    int intTest = 0;
                                } else {
                                    int intDontCare = 0;
                                }
                            }
                        }

                        // now all elements which are not included anymore have to be removed
                        for (int intJingle = 0; intJingle < JinglePanel.this.m_SelectedJingleViews_Old.size(); intJingle++) {
                            JingleView o_JingleInterface = JinglePanel.this.m_SelectedJingleViews_Old.get(intJingle);
                            JinglePanel.this.removeSelectedJingleView(o_JingleInterface);
                        }

                        // now all which did not originally contain, will be added
                        for (int intJingle = 0; intJingle < JinglePanel.this.m_SelectedJingleViews_New.size(); intJingle++) {
                            JingleView o_JingleInterface = JinglePanel.this.m_SelectedJingleViews_New.get(intJingle);
                            JinglePanel.this.addSelectedJingleView(o_JingleInterface);
                        }
                    }
                }
            });
        }

        public void close() {
            this.closeProject();
            // Views are closed first, then the panel leaves the shared drop listeners.
            LiveShowDragDrop.removeDropListener(this);
        }

        public void closeProject() {
            ArrayList<JingleView> o_JingleViews;
            synchronized (m_SyncJingleViews) {
                o_JingleViews = new ArrayList<JingleView>(m_JingleTableModel.size());
                o_JingleViews.addAll(m_JingleTableModel.getElementArrayList());
            }
            // Works on a snapshot taken under the lock, so closing a view does not invalidate this
            // loop even if it changes the model, and the views are closed without holding
            // m_SyncJingleViews.
            for (int intView = o_JingleViews.size() - 1; intView >= 0; intView--) {
                JingleView o_JingleView = o_JingleViews.get(intView);
                if (o_JingleView != null) {
                    o_JingleView.close();
                }
            }
        }

        public void showTable(boolean p_ShowTable) {
            if (this.m_ShowTable == p_ShowTable) {
                return;
            }

            this.m_ShowTable = p_ShowTable;
            if (this.m_JScrollPane != null) {
                // Swaps the scroll pane's content between the absolute-layout panel and the table;
                // without a scroll pane only the flag changes. The flag starts false, so a first
                // call with false does nothing.
                if (this.m_ShowTable == false) {
                    this.m_JScrollPane.setViewportView(this);
                } else {
                    this.m_JScrollPane.setViewportView(this.m_JingleTable);
                }
            }
        }

        public void setTableHeaderVisible(boolean p_TableHeaderVisible) {
            if (p_TableHeaderVisible == false) {
                // The header is kept in m_JingleTableHeader, so it can be restored after it has
                // been set to null.
                this.m_JingleTable.setTableHeader(null);
            } else {
                this.m_JingleTable.setTableHeader(m_JingleTableHeader);
            }
        }

        public JingleViewTableModel getJingleViewTableModel() {
            return this.m_JingleTableModel;
        }

        public JTable getJingleTable() {
            return this.m_JingleTable;
        }

        // #########################################################################
        public void filter(String p_FilterString) {
            m_JingleTableModel.filter(p_FilterString);

            JingleView_RowFilter o_JingleView_RowFilter = m_JingleTableModel.getJingleView_RowFilter();
            // Without a row filter, the enabled state of the views is left as it was.
            if (o_JingleView_RowFilter == null) {
                return;
            }

            // Walks up to this panel's view count but reads from the model, so both counts are
            // expected to match.
            for (int intJingleView = 0; intJingleView < this.getJingleViewCount(); intJingleView++) {
                JingleView o_JingleView = m_JingleTableModel.getJingleView(intJingleView);
                if (o_JingleView != null) {
                    if (o_JingleView_RowFilter.include(o_JingleView) == true) {
                        o_JingleView.setEnabled(true);
                    } else {
                        o_JingleView.setEnabled(false);
                    }
                }
            }

        }

        // #########################################################################
        public void setBackgroundImage(ImageIcon p_Image) {
            if (p_Image == null) {
                m_BackgroundImage = null;
                return;
            }

            // The image is brightened and turned 20 percent gray before it is used as background;
            // null clears the background.
            GrayFilter filter = new GrayFilter(true, 20);
            ImageProducer prod = new FilteredImageSource(
                    p_Image.getImage().getSource(), filter);
            m_BackgroundImage = Toolkit.getDefaultToolkit().createImage(
                    prod);
        }

        // #########################################################################
        public void setDataFlavor(DataFlavor p_DataFlavor, FlavorMap p_DataFlavorMap) {
            m_DataFlavor = p_DataFlavor;
            m_DataFlavorMap = p_DataFlavorMap;

            // Creates a DropTarget that accepts move actions only; each call replaces the panel's
            // previous drop target.
            m_DropTarget = new DropTarget(this, DnDConstants.ACTION_MOVE,
                    this, true, m_DataFlavorMap);
        }

        public DataFlavor getDataFlavor() {
            return m_DataFlavor;
        }

        public FlavorMap getDataFlavorMap() {
            return this.m_DataFlavorMap;
        }

        // #########################################################################
        public void setLiveShowVIP(LiveShowVIP p_LiveShowVIP) {
            // Returning early on the same instance keeps the panel from registering twice. A
            // previous VIP is always unregistered before a new one is registered.
            if( this.m_LiveShowVIP == p_LiveShowVIP) {
                return;
            }
            if( this.m_LiveShowVIP != null ) {
                this.m_LiveShowVIP.removeLiveShowVIPListener(this);
            }
            this.m_LiveShowVIP = p_LiveShowVIP;
            if( this.m_LiveShowVIP != null ) {
                this.m_LiveShowVIP.addLiveShowVIPListener(this);
            }
        }
        
        public void addJingleView(JingleView p_JingleView) {
            if (p_JingleView == null) {
                return;
            }
            synchronized (this.m_SyncJingleViews) {
                if (this.m_JingleTableModel.contains(p_JingleView)) {
                    return;
                }
                this.m_JingleTableModel.addJingleView(p_JingleView);
            }

            // Index 0 places the newest view first in the container, which Swing paints on top of
            // the others. The duplicate check above runs under the lock, so a view is added to the
            // model only once.
            this.add(p_JingleView, p_JingleView.getAbsoluteConstraints(), 0);
            // The panel listens to each view's play object from the moment the view is added.
            p_JingleView.getPlay().addPlayListener(this);
            p_JingleView.setVisible(true);
            this.revalidate();

            if (p_JingleView instanceof SoundJingleView) {
            } else if (p_JingleView instanceof DMXJingleView) {
            } else if (p_JingleView instanceof MediaJingleView) {
            } else if (p_JingleView instanceof SPITJingleView) {
            }

            // notify creator, that jingle was added
            notifyJingleAdded(p_JingleView);
        }
    }
}
