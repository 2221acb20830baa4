// Replaces the maker's general library class Models.LiveDBListTools, written from its caller here
// (MediaPackage.ServerAutoDetect_Client_ListModel: the servers one auto-detect client has found, filled from the
// detection threads and shown in combo boxes): list models that data from other threads may change.
package Models;

import SwingModelPackage.TableAndListModel;

import java.util.Comparator;

import javax.swing.ComboBoxModel;

/**
 * List tools of the program's data.
 */
public class LiveDBListTools {

  /**
   * Combo box model whose elements may be added, changed and removed from any thread; the combo
   * box sees the changes in order on the event thread (TableAndListModel.ListModel).
   *
   * @param <E> element
   */
  public static class LiveDBListModel<E> extends TableAndListModel.ListModel<E> implements ComboBoxModel<E> {

    private Object m_SelectedItem;

    /**
     * @param p_Comparator order of the elements, null keeps the order they were added in
     */
    public LiveDBListModel(Comparator<? super E> p_Comparator) {
      super(p_Comparator != null);
      m_SelectedItem = null;
      if (p_Comparator != null) {
        setSortComparator(p_Comparator);
      }
    }

    @Override
    public void setSelectedItem(Object p_Item) {
      if (m_SelectedItem == null ? p_Item == null : m_SelectedItem.equals(p_Item)) {
        return;
      }
      m_SelectedItem = p_Item;
      fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem() {
      return m_SelectedItem;
    }
  }
}
