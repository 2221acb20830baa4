/*
 * Provides a Swing panel that shows one check box per sound line and lets the user switch lines on
 * or off for a sound-lines parent, keeping the edit apart from the parent's lines.
 * setSound_Lines_Parent copies the parent's lines into an old copy and an edit copy. Box clicks,
 * paste and cancel change only the edit copy, and save writes it back into the parent's own lines
 * object. After each change the edit is compared with the parent's current lines and a
 * paramsChanged property change is fired. refreshGUI redraws the boxes from the edit copy while a
 * flag makes the click handler ignore events.
 */
package SoundPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Edits the sound lines of one Sound_Lines_Parent (a sound object in the object settings, the
 * trackbounce or the previews in JDialog_Sound_Lines). The edits stay in the panel until save();
 * every change fires "paramsChanged" with Boolean true while the edit differs from the saved
 * lines.
 */
public class SoundSettingsPanel extends JPanel
{
  /**
   * The header text is read again on each refreshGUI, but a box label is read only when the boxes
   * are created, and the comment text only once in initComponents.
   */
  @LiveLanguageString
  public static String SOUNDLINES_HEADER = "Sound lines";
  @LiveLanguageString
  public static String SOUNDLINES_LINE = "Line";
  @LiveLanguageString
  public static String SOUNDLINES_COMMENT = "<html>The channels of the sound are spread over the lines switched on.</html>";
  @LiveLanguageString
  public static String SOUNDLINES_NONE = "-";

  /**
   * Null means no parent; every box is then disabled and unticked, and clicks and pastes are
   * ignored.
   */
  private SoundMixers.Sound_Lines_Parent m_Sound_Lines_Parent;
  /**
   * The lines as the parent had them when it was set or before the last save.
   */
  private SoundMixers.Sound_Lines m_Sound_Lines_Old;
  /**
   * The lines as edited in the panel.
   */
  private SoundMixers.Sound_Lines m_Sound_Lines_Edit;
  /**
   * The last value reported through paramsChanged, used as the old value of the next event.
   */
  private boolean m_Changed;
  /**
   * Set only while refreshGUI writes the boxes, so that the click handler ignores anything fired
   * then.
   */
  private boolean m_InternalChange;

  private ArrayList<JCheckBox> m_CheckBoxes;
  private JLabel jLabel_Header;
  private JLabel jLabel_Comment;
  private JPanel jPanel_Lines;

  public SoundSettingsPanel()
  {
    // The members must exist before initComponents and setSound_Lines_Parent, because refreshGUI
    // reads the box list, the edit copy and the header label.
    initMembers();
    initComponents();
    setSound_Lines_Parent(null);
  }

  private void initMembers()
  {
    m_Sound_Lines_Parent = null;
    m_Sound_Lines_Old = new SoundMixers.Sound_Lines();
    m_Sound_Lines_Edit = new SoundMixers.Sound_Lines();
    m_CheckBoxes = new ArrayList<JCheckBox>();
    m_Changed = false;
    m_InternalChange = false;
  }

  private void initComponents()
  {
    setLayout(new GridBagLayout());
    setOpaque(false);

    jLabel_Header = new JLabel(SOUNDLINES_HEADER);
    jLabel_Header.setHorizontalAlignment(SwingConstants.LEFT);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jLabel_Header, o_GridBagConstraints);

    jPanel_Lines = new JPanel(new GridBagLayout());
    jPanel_Lines.setOpaque(false);
    JScrollPane o_JScrollPane = new JScrollPane(jPanel_Lines);
    o_JScrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    o_JScrollPane.setOpaque(false);
    o_JScrollPane.getViewport().setOpaque(false);
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 1;
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.weighty = 1.0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(o_JScrollPane, o_GridBagConstraints);

    jLabel_Comment = new JLabel(SOUNDLINES_COMMENT);
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 2;
    o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    add(jLabel_Comment, o_GridBagConstraints);
  }

  /**
   * One check box per sound line in use, four in a row.
   */
  private void createCheckBoxes()
  {
    jPanel_Lines.removeAll();
    m_CheckBoxes.clear();
    int intLineCount = SoundMixers.SOUND_SOUNDLINES_COUNT;
    for (int intLine = 0; intLine < intLineCount; intLine++)
    {
      // Copied into a final local so that the anonymous listener can capture it; the loop variable
      // itself changes.
      final int intLineIndex = intLine;
      JCheckBox o_JCheckBox = new JCheckBox(SOUNDLINES_LINE + " " + (intLine + 1));
      o_JCheckBox.setOpaque(false);
      o_JCheckBox.addActionListener(new ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent evt)
        {
          jCheckBox_LineActionPerformed(intLineIndex);
        }
      });
      GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.gridx = intLine % 4;
      o_GridBagConstraints.gridy = intLine / 4;
      o_GridBagConstraints.anchor = GridBagConstraints.WEST;
      o_GridBagConstraints.insets = new Insets(1, 3, 1, 3);
      jPanel_Lines.add(o_JCheckBox, o_GridBagConstraints);
      m_CheckBoxes.add(o_JCheckBox);
    } // for
    jPanel_Lines.revalidate();
    jPanel_Lines.repaint();
  }

  private void jCheckBox_LineActionPerformed(int p_Line)
  {
    if (m_InternalChange)
      return;
    if (m_Sound_Lines_Parent == null)
      return;
    // The box at p_Line belongs to line p_Line because both were added in the same loop order.
    m_Sound_Lines_Edit.setLineActive(p_Line, m_CheckBoxes.get(p_Line).isSelected());
    refreshChanged();
  }

  private void refreshGUI()
  {
    m_InternalChange = true;
    // The first call finds an empty list and builds the boxes; after that they are rebuilt only if
    // the line count no longer matches.
    if (m_CheckBoxes.size() != SoundMixers.SOUND_SOUNDLINES_COUNT)
      createCheckBoxes();
    for (int intLine = 0; intLine < m_CheckBoxes.size(); intLine++)
    {
      JCheckBox o_JCheckBox = m_CheckBoxes.get(intLine);
      o_JCheckBox.setEnabled(m_Sound_Lines_Parent != null);
      o_JCheckBox.setSelected(m_Sound_Lines_Parent != null && m_Sound_Lines_Edit.getLineActive(intLine));
    }
    if (m_Sound_Lines_Parent == null)
      jLabel_Header.setText(SOUNDLINES_HEADER + ": " + SOUNDLINES_NONE);
    else
      jLabel_Header.setText(SOUNDLINES_HEADER + ": " + m_Sound_Lines_Parent.getSound_Lines_Name());
    m_InternalChange = false;
  }

  private void refreshChanged()
  {
    // The parent's live lines are the reference whenever they exist, so the flag turns false again
    // after save or when the user undoes a tick by hand.
    SoundMixers.Sound_Lines o_Sound_Lines_Saved = m_Sound_Lines_Old;
    if (m_Sound_Lines_Parent != null && m_Sound_Lines_Parent.getSound_Lines() != null)
      o_Sound_Lines_Saved = m_Sound_Lines_Parent.getSound_Lines();
    boolean boolChanged = !m_Sound_Lines_Edit.isEqual(o_Sound_Lines_Saved);
    boolean boolOld = m_Changed;
    m_Changed = boolChanged;
    // As with any Swing property change, no event goes out when the old and new values are equal.
    firePropertyChange("paramsChanged", Boolean.valueOf(boolOld), Boolean.valueOf(boolChanged));
  }

  /**
   * Shows the lines of p_Sound_Lines_Parent, or nothing for null. Unsaved edits are dropped.
   */
  public void setSound_Lines_Parent(SoundMixers.Sound_Lines_Parent p_Sound_Lines_Parent)
  {
    m_Sound_Lines_Parent = p_Sound_Lines_Parent;
    if (m_Sound_Lines_Parent != null && m_Sound_Lines_Parent.getSound_Lines() != null)
    {
      m_Sound_Lines_Parent.getSound_Lines().copyTo(m_Sound_Lines_Old);
    }
    else
    {
      // With no parent lines, both copies are reset to a newly constructed Sound_Lines.
      new SoundMixers.Sound_Lines().copyTo(m_Sound_Lines_Old);
    }
    m_Sound_Lines_Old.copyTo(m_Sound_Lines_Edit);
    refreshGUI();
    // Forcing true first means the usual result, an edit equal to the parent's lines, is reported
    // as a true-to-false change even if the flag was already false.
    m_Changed = true;
    refreshChanged();
  }

  public SoundMixers.Sound_Lines_Parent getSound_Lines_Parent()
  {
    return m_Sound_Lines_Parent;
  }

  /**
   * Takes the lines of p_Sound_Lines into the edit (not saved yet).
   */
  public void pasteSound_Lines(SoundMixers.Sound_Lines p_Sound_Lines)
  {
    if (p_Sound_Lines == null)
      return;
    if (m_Sound_Lines_Parent == null)
      return;
    // The parent's lines stay untouched until save, so the paste shows up as a change only if it
    // differs from them.
    p_Sound_Lines.copyTo(m_Sound_Lines_Edit);
    refreshGUI();
    refreshChanged();
  }

  /**
   * The lines the parent had before the last save (for undo).
   */
  public SoundMixers.Sound_Lines getSound_Lines_Old()
  {
    return m_Sound_Lines_Old;
  }

  /**
   * Writes the edited lines into the parent's lines.
   */
  public void save()
  {
    if (m_Sound_Lines_Parent == null)
      return;
    // Without a parent or parent lines, save returns at once and fires no event.
    SoundMixers.Sound_Lines o_Sound_Lines = m_Sound_Lines_Parent.getSound_Lines();
    if (o_Sound_Lines == null)
      return;
    // If nothing differs, m_Sound_Lines_Old keeps its earlier value, but the flag is still cleared
    // below.
    if (!m_Sound_Lines_Edit.isEqual(o_Sound_Lines))
    {
      // the old lines stay for the undo step until the parent is set again
      o_Sound_Lines.copyTo(m_Sound_Lines_Old);
      m_Sound_Lines_Edit.copyTo(o_Sound_Lines);
    }
    boolean boolOld = m_Changed;
    m_Changed = false;
    firePropertyChange("paramsChanged", Boolean.valueOf(boolOld), Boolean.FALSE);
  }

  /**
   * Drops the edits.
   */
  public void cancel()
  {
    // The edit falls back to the old copy when the parent has no lines of its own.
    if (m_Sound_Lines_Parent != null && m_Sound_Lines_Parent.getSound_Lines() != null)
      m_Sound_Lines_Parent.getSound_Lines().copyTo(m_Sound_Lines_Edit);
    else
      m_Sound_Lines_Old.copyTo(m_Sound_Lines_Edit);
    refreshGUI();
    boolean boolOld = m_Changed;
    m_Changed = false;
    firePropertyChange("paramsChanged", Boolean.valueOf(boolOld), Boolean.FALSE);
  }

}
