/*
 * Shows the static sound list model LiveShowSoundHD.s_SoundHDListModel in a sortable, multi-select
 * table, with Load and Open buttons below it. The buttons and a double click do no work
 * themselves: they turn into calls on every registered RequestListener, with Open first collecting
 * the selected sounds through the sorter's view-to-model mapping. The listener list is guarded by
 * locking on itself and is copied before each dispatch. The selection helpers hand the table to
 * the shared model, which performs the actual selection and scrolling.
 */
package SoundGraphics;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SoundSamplePackage.LiveShowSoundHD;
import SoundSamplePackage.LiveShowSoundHDListModel;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableRowSorter;

/**
 * The sound list: a table of the open sound files (LiveShowSoundHD.s_SoundHDListModel). "Load"
 * asks for a new sound file, "Open" (or a double click) opens the frames of the selected ones; the
 * request listeners (the main window) do both. The content pane of the Sound List frame.
 */
public class LiveShowSoundHDView extends JPanel
{
  /**
   * These are public, static and not final, and they are read only when initComponents builds the
   * buttons, so a later change does not relabel existing buttons.
   */
  @LiveLanguageString
  public static String BUTTON_LOAD = "Load Sound File";
  @LiveLanguageString
  public static String BUTTON_OPEN = "Open";

  /**
   * Final so that the object used as the lock never changes.
   */
  private final ArrayList<RequestListener> m_RequestListeners = new ArrayList<RequestListener>();
  private LiveShowSoundHDListModel m_LiveShowSoundHDListModel;
  /**
   * Sorting can reorder rows, so view row indices from this table have to be converted to model
   * indices before reading the model.
   */
  private TableRowSorter<LiveShowSoundHDListModel> m_TableRowSorter;

  private JTable jTable_SoundHDs;
  private JScrollPane jScrollPane_SoundHDs;
  private JButton jButton_Load;
  private JButton jButton_Open;
  private JLabel_ResizeFrame jLabel_ResizeFrame;

  public LiveShowSoundHDView()
  {
    // The model is shared static state, not owned by this view, and must be non-null before
    // initComponents builds the sorter from it.
    m_LiveShowSoundHDListModel = LiveShowSoundHD.s_SoundHDListModel;
    initComponents();
  }

  private void initComponents()
  {
    setLayout(new GridBagLayout());
    setOpaque(true);

    jTable_SoundHDs = new JTable();
    jTable_SoundHDs.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    jTable_SoundHDs.setFillsViewportHeight(true);
    m_TableRowSorter = new TableRowSorter<LiveShowSoundHDListModel>(m_LiveShowSoundHDListModel);
    // The model finishes setting up the table with this sorter; the third argument is passed as
    // null.
    m_LiveShowSoundHDListModel.finishJTable(jTable_SoundHDs, m_TableRowSorter, null);
    jTable_SoundHDs.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent evt)
      {
        // Only a click count of exactly 2 opens, so a third quick click does not send a second
        // request.
        if (evt.getClickCount() == 2)
          requestOpenSelected();
      }
    });
    jScrollPane_SoundHDs = new JScrollPane(jTable_SoundHDs);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    // Spans all three columns of the button row, so the table is as wide as the Load, Open and
    // resize cells together.
    o_GridBagConstraints.gridwidth = 3;
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.weighty = 1.0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jScrollPane_SoundHDs, o_GridBagConstraints);

    jButton_Load = new JButton(BUTTON_LOAD);
    jButton_Load.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        requestLoad();
      }
    });
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 1;
    o_GridBagConstraints.anchor = GridBagConstraints.WEST;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jButton_Load, o_GridBagConstraints);

    jButton_Open = new JButton(BUTTON_OPEN);
    jButton_Open.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        requestOpenSelected();
      }
    });
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 1;
    o_GridBagConstraints.gridy = 1;
    o_GridBagConstraints.anchor = GridBagConstraints.WEST;
    // This column takes all extra width, which keeps Load and Open to the left and pushes the
    // resize label to the right edge.
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jButton_Open, o_GridBagConstraints);

    jLabel_ResizeFrame = new JLabel_ResizeFrame();
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 2;
    o_GridBagConstraints.gridy = 1;
    o_GridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
    add(jLabel_ResizeFrame, o_GridBagConstraints);
  }

  public JLabel_ResizeFrame getLabel_ResizeFrame()
  {
    return jLabel_ResizeFrame;
  }

  // <editor-fold defaultstate="collapsed" desc="Selection">
  public void clearSelectedSoundHDs()
  {
    // Selection, adding to it and scrolling are all handled by the shared model on this table.
    m_LiveShowSoundHDListModel.clearSelection(jTable_SoundHDs);
  }

  /**
   * Selects the row of the sound file in addition to the rows selected.
   */
  public void addSelectedSoundHD(LiveShowSoundHD p_LiveShowSoundHD)
  {
    if (p_LiveShowSoundHD == null)
      return;
    m_LiveShowSoundHDListModel.addSelectedElement(jTable_SoundHDs, p_LiveShowSoundHD);
  }

  public void scrollToSelection()
  {
    m_LiveShowSoundHDListModel.scrollToSelection(jTable_SoundHDs);
  }

  /**
   * The sound files of the selected rows.
   */
  public ArrayList<LiveShowSoundHD> getSelectedSoundHDs()
  {
    ArrayList<LiveShowSoundHD> o_LiveShowSoundHDs = new ArrayList<LiveShowSoundHD>();
    // For example, sorted by name, selected view rows {0, 2} may map to model rows {4, 1}; the
    // result keeps view order, and rows for which the model returns null are skipped.
    int[] intRows = jTable_SoundHDs.getSelectedRows();
    for (int intRow = 0; intRow < intRows.length; intRow++)
    {
      int intRowModel = jTable_SoundHDs.convertRowIndexToModel(intRows[intRow]);
      LiveShowSoundHD o_LiveShowSoundHD = m_LiveShowSoundHDListModel.get(intRowModel);
      if (o_LiveShowSoundHD != null)
        o_LiveShowSoundHDs.add(o_LiveShowSoundHD);
    } // for
    return o_LiveShowSoundHDs;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Requests">
  public void addRequestListener(RequestListener p_RequestListener)
  {
    // Null and listeners already present are ignored, so each listener is called once per request;
    // contains compares with equals.
    if (p_RequestListener == null)
      return;
    synchronized (m_RequestListeners)
    {
      if (!m_RequestListeners.contains(p_RequestListener))
        m_RequestListeners.add(p_RequestListener);
    }
  }

  public void removeRequestListener(RequestListener p_RequestListener)
  {
    synchronized (m_RequestListeners)
    {
      m_RequestListeners.remove(p_RequestListener);
    }
  }

  private RequestListener[] getRequestListeners()
  {
    synchronized (m_RequestListeners)
    {
      // Callers get a snapshot, so a listener may add or remove listeners while being called, and
      // the calls run outside the lock.
      return m_RequestListeners.toArray(new RequestListener[m_RequestListeners.size()]);
    }
  }

  private void requestLoad()
  {
    RequestListener[] o_RequestListeners = getRequestListeners();
    for (int intListener = 0; intListener < o_RequestListeners.length; intListener++)
      o_RequestListeners[intListener].requestLoadSoundFile();
  }

  private void requestOpenSelected()
  {
    ArrayList<LiveShowSoundHD> o_LiveShowSoundHDs = getSelectedSoundHDs();
    // With nothing selected, no listener is called.
    if (o_LiveShowSoundHDs.size() == 0)
      return;
    RequestListener[] o_RequestListeners = getRequestListeners();
    for (int intListener = 0; intListener < o_RequestListeners.length; intListener++)
      o_RequestListeners[intListener].requestLoadSoundFile(o_LiveShowSoundHDs);
  }

  /**
   * Hears the sound list's requests to load a new sound file or open loaded ones.
   */
  public interface RequestListener
  {
    public void requestLoadSoundFile();

    /**
     * The list is never empty and is in the table's view order.
     */
    public void requestLoadSoundFile(ArrayList<LiveShowSoundHD> p_LiveShowSoundHDs);
  }
  // </editor-fold>
}
