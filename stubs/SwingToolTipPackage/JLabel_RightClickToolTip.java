// Replaces the maker's general library class SwingToolTipPackage.JLabel_RightClickToolTip, written from its
// callers here (the text book play labels, the remote board items, the SPIT conflict renderers and the table cell
// renderers of SwingModelPackage.TableAndListModel): a JLabel with a second, right-click tooltip that the shared
// PopUpToolTip shows.
package SwingToolTipPackage;

import javax.swing.JLabel;

/**
 * Label with an extra text for the right-click popup. Without that text the popup shows the
 * normal tooltip.
 */
public class JLabel_RightClickToolTip extends JLabel implements PopUpToolTip.ComponentRightClickToolTip {

  /** text of the right-click popup, null for the normal tooltip */
  private String m_ToolTipText_RightClick;

  public JLabel_RightClickToolTip() {
    super();
    initMembers();
    // the label shows its parent's popup (callers set the shared one where they want it) and lets
    // the parent's mouse handling see the clicks
    setInheritsPopupMenu(true);
  }

  private void initMembers() {
    m_ToolTipText_RightClick = null;
  }

  /**
   * @param p_ToolTipText text of the right-click popup, null to show the normal tooltip
   */
  public void setToolTipText_RightClick(String p_ToolTipText) {
    m_ToolTipText_RightClick = p_ToolTipText;
  }

  @Override
  public String getToolTipText_RightClick() {
    return m_ToolTipText_RightClick;
  }
}
