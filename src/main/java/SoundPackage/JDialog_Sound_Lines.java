/*
 * Lets the user edit the line routing of one Sound_Lines_Parent in a SoundSettingsPanel, with
 * Cancel and Save buttons below it. Save stays disabled until the panel reports a change through
 * its "paramsChanged" property. Either button hands the edit back to the panel, as save or cancel,
 * and hides the dialog, and each opening makes the panel read the parent again. A static list of
 * weak references to all dialogs lets one help focus listener be moved onto every dialog,
 * including those made later.
 */
package SoundPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowFocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Dialog that routes a Sound_Lines_Parent (the trackbounce, the previews) to the sound lines. Save
 * writes the edit into the parent, Cancel drops it.
 */
public class JDialog_Sound_Lines extends JDialog implements PropertyChangeListener
{
  @LiveLanguageString
  public static String TITLE = "Sound Lines";
  @LiveLanguageString
  public static String BUTTON_SAVE = "Save";
  @LiveLanguageString
  public static String BUTTON_CANCEL = "Cancel";

  /**
   * The listener every dialog gets, now and later; read and written only under the lock on
   * s_Dialogs.
   */
  private static WindowFocusListener s_HelpFocusListener = null;
  /**
   * Weak references, so this list does not stop a dialog from being garbage collected; cleared
   * entries are dropped in setHelpFocusListener.
   */
  private static ArrayList<WeakReference<JDialog_Sound_Lines>> s_Dialogs = new ArrayList<WeakReference<JDialog_Sound_Lines>>();

  private SoundSettingsPanel m_SoundSettingsPanel;
  private JButton jButton_Save;
  private JButton jButton_Cancel;

  public JDialog_Sound_Lines(Frame p_Parent, boolean p_Modal)
  {
    super(p_Parent, p_Modal);
    // Registration happens under the same lock as setHelpFocusListener, so a new dialog either is
    // in the list when the listener changes or sees the new listener here.
    initComponents();
    synchronized (s_Dialogs)
    {
      s_Dialogs.add(new WeakReference<JDialog_Sound_Lines>(this));
      if (s_HelpFocusListener != null)
        addWindowFocusListener(s_HelpFocusListener);
    }
  }

  /**
   * The help frame follows the focus of every sound lines dialog, also of those made later.
   */
  public static void setHelpFocusListener(WindowFocusListener p_HelpFocusListener)
  {
    synchronized (s_Dialogs)
    {
      // Walks backwards so that removing a cleared entry does not shift entries not yet visited.
      for (int intDialog = s_Dialogs.size() - 1; intDialog >= 0; intDialog--)
      {
        JDialog_Sound_Lines o_Dialog = s_Dialogs.get(intDialog).get();
        if (o_Dialog == null)
        {
          s_Dialogs.remove(intDialog);
          continue;
        }
        // The old listener is removed before the new one is added, so a dialog never holds both;
        // null just removes.
        if (s_HelpFocusListener != null)
          o_Dialog.removeWindowFocusListener(s_HelpFocusListener);
        if (p_HelpFocusListener != null)
          o_Dialog.addWindowFocusListener(p_HelpFocusListener);
      } // for
      // Stored under the lock after the loop, so dialogs made from now on get the new listener.
      s_HelpFocusListener = p_HelpFocusListener;
    }
  }

  private void initComponents()
  {
    setTitle(TITLE);
    setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    setMinimumSize(new java.awt.Dimension(360, 220));
    setPreferredSize(new java.awt.Dimension(420, 260));
    getContentPane().setLayout(new GridBagLayout());

    m_SoundSettingsPanel = new SoundSettingsPanel();
    // "paramsChanged" events from the panel drive the Save button in propertyChange.
    m_SoundSettingsPanel.addPropertyChangeListener("paramsChanged", this);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.weighty = 1.0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    getContentPane().add(m_SoundSettingsPanel, o_GridBagConstraints);

    JPanel jPanel_Buttons = new JPanel(new GridBagLayout());
    jButton_Cancel = new JButton(BUTTON_CANCEL);
    jButton_Cancel.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        jButton_CancelActionPerformed(evt);
      }
    });
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Buttons.add(jButton_Cancel, o_GridBagConstraints);

    jButton_Save = new JButton(BUTTON_SAVE);
    // Disabled until the panel reports a change.
    jButton_Save.setEnabled(false);
    jButton_Save.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        jButton_SaveActionPerformed(evt);
      }
    });
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 1;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Buttons.add(jButton_Save, o_GridBagConstraints);

    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 1;
    o_GridBagConstraints.anchor = GridBagConstraints.EAST;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    // The button row sits at the right below the panel, with Cancel left of Save.
    getContentPane().add(jPanel_Buttons, o_GridBagConstraints);
    pack();
  }

  /**
   * The lines of p_Sound_Lines_Parent are shown the next time the dialog opens.
   */
  public void setSound_Lines_Parent(SoundMixers.Sound_Lines_Parent p_Sound_Lines_Parent)
  {
    // Only hands the parent to the panel.
    m_SoundSettingsPanel.setSound_Lines_Parent(p_Sound_Lines_Parent);
  }

  /**
   * Opening the dialog starts from the parent's lines, so a line count changed since is shown.
   */
  @Override
  public void setVisible(boolean p_Visible)
  {
    if (p_Visible)
    {
      m_SoundSettingsPanel.setSound_Lines_Parent(m_SoundSettingsPanel.getSound_Lines_Parent());
      // With a null owner, as for the preview dialog SoundMixers makes, setLocationRelativeTo
      // centers the dialog on the screen.
      setLocationRelativeTo(getOwner());
    }
    // For a modal dialog, showing returns only after Save, Cancel or the close button hides it
    // again.
    super.setVisible(p_Visible);
  }

  private void jButton_SaveActionPerformed(ActionEvent evt)
  {
    // The edit is written before hiding; hiding goes through setVisible(false), which skips the
    // reload.
    m_SoundSettingsPanel.save();
    setVisible(false);
  }

  private void jButton_CancelActionPerformed(ActionEvent evt)
  {
    // The panel drops the edit; the next opening reloads from the parent anyway.
    m_SoundSettingsPanel.cancel();
    setVisible(false);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    if ("paramsChanged".equals(evt.getPropertyName()))
      jButton_Save.setEnabled(Boolean.TRUE.equals(evt.getNewValue()));
  }
}
