package CylaVo;

import DMXScenePackage.DMXScene;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowPlayPackage.PlayControlPanel;
import MediaObjectPackage.MediaSource;
import SPITActionPackage.SPIT_Action_Interface;

import SoundSamplePackage.LiveShowSoundHD;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

@SuppressWarnings("serial")
public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface {

    /**
     * Loaded once when the class is initialised. getResource returns null if the image is not on
     * the classpath.
     */
    private static ImageIcon s_ImageIcon_Edit_24 = new ImageIcon(LiveShowInternalFrame_PlayJingles.class.getResource("/IconsPackage/Edit_24.png"));

    @LiveLanguageString
    public static String TOOLTIP_MEDIA_ZORDER = "<html>Enter the Z-Order of the media.<br>The lower the number, the more the media is brought to the foreground.<br>A negative number will display the media in front of all timeline medias.</html>";

    public interface JingleViewListener {
        public void eventJingleViewChanged(JingleView p_JingleView);
    }

    /**
     * Table model holding one JingleView per row. It registers itself as listener on each added
     * view so that a change refreshes that row. It also receives the mouse events for the button
     * columns. List access in this class is guarded by m_SyncObject.
     */
    public static class JingleViewTableModel extends SwingModelPackage.TableAndListModel<JingleView> implements JingleViewListener, TableAndListModel.TableBehaviorListener {

        private TableRowSorter m_TableRowSorter;
        private JingleView_RowFilter m_JingleView_RowFilter;
        private final Object m_SyncObject = new Object();
        private JinglePanel m_JinglePanel;
        private TableAndListModel.TableCellEditorRenderer_ComboBox<MediaSource> m_TableCellEditorRenderer_ComboBox_MediaSPIT;
        private JingleSourceListRenderer m_JingleSourceListRenderer;

        /**
         * Configures width, editor, renderer and mouse handling for each column by position, and
         * does nothing for a null table. Expected layout: 0 rewind, 1 start, 2 fade in, 3 fade
         * out, 4 stop, 5 name, 6 source, 7 to 11 times, 12 Z-Order, 13 edit.
         */
        public void finishJTable(JTable p_JTable) {
            if (p_JTable == null) {
                return;
            }
            super.finishJTable(p_JTable, m_TableRowSorter, m_JingleView_RowFilter);
            TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
            p_JTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
            p_JTable.setRowHeight(24);
            TableColumn o_TableColumn;
            { //JingleCardName
                o_TableColumn = o_TableColumnModel.getColumn(5);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(120);
                    TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new JingleName_CellRenderer(this);
                    o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
                    o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                    o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
                }
            }
            { //JingleSource
                o_TableColumn = o_TableColumnModel.getColumn(6);
                if (o_TableColumn != null) {
                    o_TableColumn = o_TableColumnModel.getColumn(6);
                    o_TableColumn.setPreferredWidth(140);
                    o_TableColumn.setResizable(true);
                }
                // The source editor depends on the panel type. For any other panel type the column
                // only gets its width.
                if (m_JinglePanel instanceof SoundJinglePanel) {
                    if (o_TableColumn != null) {
                        TableAndListModel.TableCellEditorRenderer_ComboBox<LiveShowSoundHD> o_TableCellEditorRenderer_ComboBox = new TableAndListModel.TableCellEditorRenderer_ComboBox();
                        o_TableCellEditorRenderer_ComboBox.setComboBoxModel(LiveShowSoundHD.s_SoundHDListModel.createListModelWrapper());
                        o_TableCellEditorRenderer_ComboBox.setListCellRenderer(m_JingleSourceListRenderer);
                        o_TableColumn.setCellEditor(o_TableCellEditorRenderer_ComboBox);
                        o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_ComboBox);
                        o_TableCellEditorRenderer_ComboBox.setToolTipText_Automatic(2);
                        o_TableCellEditorRenderer_ComboBox.setToolTipTextAt(false, true);
                    }
                } else if (m_JinglePanel instanceof DMXJinglePanel) {
                    if (o_TableColumn != null) {
                        TableAndListModel.TableCellEditorRenderer_ComboBox<DMXScene> o_TableCellEditorRenderer_ComboBox = new TableAndListModel.TableCellEditorRenderer_ComboBox();
                        // DMX scene cells need a double click to open the editor.
                        o_TableCellEditorRenderer_ComboBox.setClickCountToStart(2);
                        o_TableCellEditorRenderer_ComboBox.setComboBoxModel(DMXScene.getDMXSceneListModel().createListModelWrapper());
                        o_TableCellEditorRenderer_ComboBox.setListCellRenderer(m_JingleSourceListRenderer);
                        o_TableColumn.setCellEditor(o_TableCellEditorRenderer_ComboBox);
                        o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_ComboBox);
                        o_TableCellEditorRenderer_ComboBox.setToolTipText_Automatic(2);
                        o_TableCellEditorRenderer_ComboBox.setToolTipTextAt(false, true);
                    }
                } else if (m_JinglePanel instanceof MediaJinglePanel) {
                    // Media panels reuse the model's own combo box field instead of building a new
                    // one, so that field must be assigned before finishJTable runs for a media
                    // panel.
                    if (o_TableColumn != null) {
                        m_TableCellEditorRenderer_ComboBox_MediaSPIT.setListCellRenderer(m_JingleSourceListRenderer);
                        o_TableColumn.setCellEditor(m_TableCellEditorRenderer_ComboBox_MediaSPIT);
                        o_TableColumn.setCellRenderer(m_TableCellEditorRenderer_ComboBox_MediaSPIT);
                        m_TableCellEditorRenderer_ComboBox_MediaSPIT.setToolTipText_Automatic(2);
                        m_TableCellEditorRenderer_ComboBox_MediaSPIT.setToolTipTextAt(false, true);
                    }
                }
            }
            { //Time
                // Columns 7 to 10 share the same fixed-width time editor setup, and negative times
                // are not allowed.
                o_TableColumn = o_TableColumnModel.getColumn(7);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(90);
                    o_TableColumn.setMinWidth(90);
                    o_TableColumn.setMaxWidth(90);
                    o_TableColumn.setResizable(false);
                    TableAndListModel.TableCellEditorRenderer_Time o_TableCellEditorRenderer_Time = new TableAndListModel.TableCellEditorRenderer_Time();
                    o_TableCellEditorRenderer_Time.setAllowNegativeTime(false);
                    o_TableCellEditorRenderer_Time.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_Time.setToolTipTextAt(false, true);
                    o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Time);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Time);
                }
            }
            { //Time
                o_TableColumn = o_TableColumnModel.getColumn(8);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(90);
                    o_TableColumn.setMinWidth(90);
                    o_TableColumn.setMaxWidth(90);
                    o_TableColumn.setResizable(false);
                    TableAndListModel.TableCellEditorRenderer_Time o_TableCellEditorRenderer_Time = new TableAndListModel.TableCellEditorRenderer_Time();
                    o_TableCellEditorRenderer_Time.setAllowNegativeTime(false);
                    o_TableCellEditorRenderer_Time.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_Time.setToolTipTextAt(false, true);
                    o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Time);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Time);
                }
            }
            { //Time
                o_TableColumn = o_TableColumnModel.getColumn(9);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(70);
                    o_TableColumn.setMinWidth(70);
                    o_TableColumn.setMaxWidth(70);
                    o_TableColumn.setResizable(false);
                    TableAndListModel.TableCellEditorRenderer_Time o_TableCellEditorRenderer_Time = new TableAndListModel.TableCellEditorRenderer_Time();
                    o_TableCellEditorRenderer_Time.setAllowNegativeTime(false);
                    o_TableCellEditorRenderer_Time.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_Time.setToolTipTextAt(false, true);
                    o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Time);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Time);
                }
            }
            { //Time
                o_TableColumn = o_TableColumnModel.getColumn(10);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(70);
                    o_TableColumn.setMinWidth(70);
                    o_TableColumn.setMaxWidth(70);
                    o_TableColumn.setResizable(false);
                    TableAndListModel.TableCellEditorRenderer_Time o_TableCellEditorRenderer_Time = new TableAndListModel.TableCellEditorRenderer_Time();
                    o_TableCellEditorRenderer_Time.setAllowNegativeTime(false);
                    o_TableCellEditorRenderer_Time.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_Time.setToolTipTextAt(false, true);
                    o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Time);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Time);
                }
            }
           { //Time, display only
                // No editor is set on this column, unlike columns 7 to 10.
                o_TableColumn = o_TableColumnModel.getColumn(11);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(90);
                    o_TableColumn.setMinWidth(90);
                    o_TableColumn.setMaxWidth(90);
                    o_TableColumn.setResizable(false);
                    TableAndListModel.TableCellEditorRenderer_Time o_TableCellEditorRenderer_Time = new TableAndListModel.TableCellEditorRenderer_Time();
                    o_TableCellEditorRenderer_Time.setAllowNegativeTime(false);
                    o_TableCellEditorRenderer_Time.setToolTipText_Automatic(1);
                    o_TableCellEditorRenderer_Time.setToolTipTextAt(false, true);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Time);
                }
            }
            //TableBehavior
            TableAndListModel.TableBehavior o_TableBehavior = new TableAndListModel.TableBehavior(p_JTable, this);
            // One play renderer instance is shared by the five button columns 0 to 4.
            JIngleTable_PlayRenderer o_JingleTable_PlayRenderer = new JIngleTable_PlayRenderer();
            { //REWIND
                o_TableColumn = o_TableColumnModel.getColumn(0);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    o_TableColumn.setCellRenderer(o_JingleTable_PlayRenderer);
                }
                // The excluded columns 0 to 4 and 13 are exactly the columns excludedMouseEvent
                // acts on. A new button column needs both an entry here and a case there.
                o_TableBehavior.addMouseExcludedColumn(0, false);
            }
            { //START
                o_TableColumn = o_TableColumnModel.getColumn(1);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    o_TableColumn.setCellRenderer(o_JingleTable_PlayRenderer);
                }
                o_TableBehavior.addMouseExcludedColumn(1, false);
            }
            { //FADE IN
                o_TableColumn = o_TableColumnModel.getColumn(2);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    o_TableColumn.setCellRenderer(o_JingleTable_PlayRenderer);
                }
                o_TableBehavior.addMouseExcludedColumn(2, false);
            }
            { //FADE OUT
                o_TableColumn = o_TableColumnModel.getColumn(3);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    o_TableColumn.setCellRenderer(o_JingleTable_PlayRenderer);
                }
                o_TableBehavior.addMouseExcludedColumn(3, false);
            }
            { //STOP
                o_TableColumn = o_TableColumnModel.getColumn(4);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    o_TableColumn.setCellRenderer(o_JingleTable_PlayRenderer);
                }
                o_TableBehavior.addMouseExcludedColumn(4, false);
            }
            { //JINGLECARDXEDIT
                o_TableColumn = o_TableColumnModel.getColumn(13);
                if (o_TableColumn != null) {
                    o_TableColumn.setPreferredWidth(26);
                    o_TableColumn.setMinWidth(26);
                    o_TableColumn.setMaxWidth(26);
                    o_TableColumn.setResizable(false);
                    SwingModelPackage.TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new SwingModelPackage.TableAndListModel.TableCellEditorRenderer_String();
                    o_TableCellEditorRenderer_String.setIcon(s_ImageIcon_Edit_24);
                    o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
                }
                o_TableBehavior.addMouseExcludedColumn(13, false);
            }
            { //Z-Order
                // Z-Order is handled last because removeColumn shifts the column-model positions
                // of every later column. Removing column 12 earlier would make getColumn(13) miss
                // the edit column. Column 12 is kept only for media panels.
                o_TableColumn = o_TableColumnModel.getColumn(12);
                if (o_TableColumn != null) {
                    if (false == ((m_JinglePanel instanceof MediaJinglePanel))) {
                        p_JTable.removeColumn(o_TableColumn);
                    } else {
                        o_TableColumn.setPreferredWidth(50);
                        o_TableColumn.setMinWidth(50);
                        o_TableColumn.setMaxWidth(50);
                        o_TableColumn.setResizable(false);
                        SwingModelPackage.TableAndListModel.TableCellEditorRenderer_Integer o_TableCellEditorRenderer_Integer = new SwingModelPackage.TableAndListModel.TableCellEditorRenderer_Integer();
                        // Negative values are allowed because a negative Z-Order places the media
                        // in front of all timeline media, as TOOLTIP_MEDIA_ZORDER states.
                        o_TableCellEditorRenderer_Integer.setAllowNegativeNumbers(true);
                        o_TableCellEditorRenderer_Integer.setToolTipText(TOOLTIP_MEDIA_ZORDER);
                        o_TableCellEditorRenderer_Integer.setToolTipTextAt(true, true);
                        o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Integer);
                        o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Integer);
                        SwingModelPackage.TableAndListModel.TableCellHeaderRenderer o_TableCellHeaderRenderer = new SwingModelPackage.TableAndListModel.TableCellHeaderRenderer();
                        o_TableCellHeaderRenderer.setIcon(MediaJingleView.ICON_MEDIAZORDER_24);
                        o_TableCellHeaderRenderer.setToolTipText("Z-Order");
                        o_TableCellHeaderRenderer.setToolTipTextAt(true, true);
                        p_JTable.getTableHeader().setComponentPopupMenu(PopUpToolTip.getSelfReference());
                        o_TableColumn.setHeaderRenderer(o_TableCellHeaderRenderer);
                    }
                }
            }
        }
        /**
         * Model cell of the last button-1 press, -1 until the first press.
         */
        private int m_ExcludedMousePressedRow = -1;
        private int m_ExcludedMousePressedColumn = -1;
        /**
         * Y anchor for fade dragging, and whether the current press has already produced a drag
         * step.
         */
        private int m_LastY_Fade;
        private boolean m_Dragged_Fade = false;

        /**
         * True only when the release lands on the same model cell as the last button-1 press, so
         * pressing one button and releasing over another does nothing. Both fields stay -1 until
         * the first press.
         */
        private boolean checkDoAction(int p_RowModel, int p_ColumnModel) {
            if (m_ExcludedMousePressedRow == p_RowModel && m_ExcludedMousePressedColumn == p_ColumnModel) {
                return true;
            }
            return false;
        }

        //Implements TableBehaviorListener
        @Override
        public void excludedMouseEvent(MouseEvent p_MouseEvent, JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value) {
            JingleView o_JingleView = this.getJingleView(p_RowModel);
            // A press only records the cell and Y position and clears the drag flag. Actions
            // happen on release. The press is recorded even when the row has no JingleView.
            if (p_MouseEvent.getID() == MouseEvent.MOUSE_PRESSED && p_MouseEvent.getButton() == MouseEvent.BUTTON1) {
                m_ExcludedMousePressedRow = p_RowModel;
                m_ExcludedMousePressedColumn = p_ColumnModel;
                m_LastY_Fade = p_MouseEvent.getY();
                m_Dragged_Fade = false;
            } else if (p_MouseEvent.getID() == MouseEvent.MOUSE_RELEASED && p_MouseEvent.getButton() == MouseEvent.BUTTON1) {
                if (o_JingleView == null) {
                    return;
                }
                // Without a status no button can act, so the release is dropped.
                PlayControlPanel.PlayControlPanelStatus o_PlayControlPanelStatus = o_JingleView.getPlayControlPanelStatus();
                if (o_PlayControlPanelStatus == null) {
                    return;
                }
                switch (p_ColumnModel) {
                    case 0:
                        if (false == checkDoAction(p_RowModel, p_ColumnModel)) {
                            return;
                        }
                        if (o_PlayControlPanelStatus.getRewindEnabled()) {
                            o_JingleView.playRewind();
                        }
                        break;
                    case 1:
                        if (false == checkDoAction(p_RowModel, p_ColumnModel)) {
                            return;
                        }
                        // Column 1 toggles: it starts when starting is enabled, otherwise it
                        // pauses if pausing is enabled.
                        if (o_PlayControlPanelStatus.getStartEnabled()) {
                            o_JingleView.playStart();
                        } else if (o_PlayControlPanelStatus.getPauseEnabled()) {
                            o_JingleView.playPause();
                        }
                        break;
                    case 2:
                        // After a drag, the release on the fade-in button only clears the drag
                        // flag, so the drag does not also start a full fade in.
                        if (m_Dragged_Fade) {
                            m_Dragged_Fade = false;
                            return;
                        }
                        if (false == checkDoAction(p_RowModel, p_ColumnModel)) {
                            return;
                        }
                        if (o_PlayControlPanelStatus.getFadeInEnabled()) {
                            o_JingleView.playFadeIn();
                        }
                        break;
                    case 3:
                        if (false == checkDoAction(p_RowModel, p_ColumnModel)) {
                            return;
                        }
                        // The fade-out column does not look at the drag flag, so a release on the
                        // same fade-out cell fades out even after a drag. The flag is cleared
                        // afterwards.
                        if (o_PlayControlPanelStatus.getFadeOutEnabled() || o_PlayControlPanelStatus.getFadeOutDirectEnabled()) {
                            o_JingleView.playFadeOut();

                        }
                        m_Dragged_Fade = false;
                        break;
                    case 4:
                        if (false == checkDoAction(p_RowModel, p_ColumnModel)) {
                            return;
                        }
                        if (o_PlayControlPanelStatus.getStopEnabled()) {
                            o_JingleView.playStop();
                        }
                        break;
                    // The edit column opens the settings on any button-1 release, without the
                    // press check that the play buttons use.
                    case 13:
                        if (m_JinglePanel != null) {
                            m_JinglePanel.showJingleViewSettings(o_JingleView);
                        }
                        break;
                    default:
                        break;
                }

            } else if (p_MouseEvent.getID() == MouseEvent.MOUSE_DRAGGED) {
                // Drags act only on DMX jingles and only in the two fade columns. All other drags
                // are ignored.
                if (o_JingleView == null) {
                    return;
                }
                if (o_JingleView instanceof DMXJingleView) {
                    switch (p_ColumnModel) {
                        case 2:
                        case 3:
                            // Dragging vertically on the fade buttons fades a DMX jingle step by step
                            int intYDiff = m_LastY_Fade - p_MouseEvent.getY();
                            // No movement relative to the anchor sends nothing.
                            if (intYDiff == 0) {
                                return;
                            }
                            // Before the first step the pointer must move at least 5 pixels, and
                            // that first step is always exactly one unit. Example: pressed at
                            // y=100 and dragged to y=94 gives a difference of 6, so one step of
                            // 1/255 is sent and the anchor becomes 93.
                            if (false == m_Dragged_Fade) {
                                if (Math.abs(intYDiff) < 5) {
                                    return;
                                }
                                if (intYDiff < 0) {
                                    intYDiff = -1;
                                    m_LastY_Fade = p_MouseEvent.getY() + 1;
                                } else {
                                    intYDiff = 1;
                                    m_LastY_Fade = p_MouseEvent.getY() - 1;
                                }
                            }
                            // Later steps are not clamped and m_LastY_Fade is not moved again, so
                            // each later event sends the full distance from the anchor. From
                            // anchor 93, a drag to y=90 sends 3/255 with the first argument false.
                            // Moving up (smaller y) gives positive values and moving down gives
                            // negative ones.
                            o_JingleView.playFadeIn(!m_Dragged_Fade, (double) intYDiff / 255.0);
                            m_Dragged_Fade = true;
                            break;
                        default:
                            break;
                    }
                }

            }

        }

        /**
         * Ignored when no row filter exists.
         */
        public void filter(String p_FilterString) {
            if (m_JingleView_RowFilter != null) {
                m_JingleView_RowFilter.setFilterString(p_FilterString);
            }
        }

        public JingleView_RowFilter getJingleView_RowFilter() {
            return m_JingleView_RowFilter;
        }

        //Implements JingleViewListener
        @Override
        public void eventJingleViewChanged(JingleView p_JingleView) {
            // Refreshes the row of the changed view.
            changedElement(p_JingleView);
        }

        public boolean contains(String p_ID) {
            if (p_ID == null) {
                return false;
            }
            JingleView o_JingleView = getJingleView(p_ID);
            if (o_JingleView == null) {
                return false;
            }
            return true;
        }

        /**
         * Returns the first view whose ID equals p_ID, skipping null entries, or null if none
         * matches. With duplicate IDs the earliest row wins. p_ID must not be null once the list
         * holds a non-null view, which contains checks first.
         */
        public JingleView getJingleView(String p_ID) {
            synchronized (m_SyncObject) {
                for (int intJingle = 0; intJingle < size(); intJingle++) {
                    JingleView o_JingleView = super.get(intJingle);
                    if (o_JingleView == null) {
                        continue;
                    }
                    if (false == p_ID.equals(o_JingleView.getJingleID())) {
                        continue;
                    }
                    return o_JingleView;
                }
            }
            return null;
        }

        public boolean addJingleView(JingleView p_JingleView) {
            if (p_JingleView == null) {
                return false;
            }
            boolean boolAdded = false;
            synchronized (m_SyncObject) {
                // The listener is added only when the add succeeded, and removed only when the
                // remove succeeded, so registration follows list membership.
                boolAdded = super.add(p_JingleView);
                if (boolAdded) {
                    p_JingleView.addJingleViewListener(this);
                }
            }
            return boolAdded;
        }

        public boolean removeJingleView(JingleView p_JingleView) {
            if (p_JingleView == null) {
                return false;
            }
            boolean boolRemoved = false;
            synchronized (m_SyncObject) {
                boolRemoved = super.remove(p_JingleView);
                if (boolRemoved) {
                    p_JingleView.removeJingleViewListener(this);
                }
            }
            return boolRemoved;
        }

        public void addSelectedJingleView(JTable p_JTable, JingleView p_JingleView) {
            if (p_JTable == null) {
                return;
            }
            if (p_JingleView == null) {
                return;
            }
            synchronized (m_SyncObject) {
                super.addSelectedElement(p_JTable, p_JingleView);
            }
        }

        public void removeSelectedJingleView(JTable p_JTable, JingleView p_JingleView) {
            if (p_JTable == null) {
                return;
            }
            if (p_JingleView == null) {
                return;
            }
            synchronized (m_SyncObject) {
                super.removeSelectedElement(p_JTable, p_JingleView);
            }
        }

        /**
         * Negative indices give null. All other indices go straight to the list.
         */
        public JingleView getJingleView(int p_Index) {
            if (p_Index < 0) {
                return null;
            }
            synchronized (m_SyncObject) {
                return super.get(p_Index);
            }
        }
    }
}
