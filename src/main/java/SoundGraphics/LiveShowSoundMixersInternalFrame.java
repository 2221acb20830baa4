/*
 * Shows every sound mixer that SoundMixers found as one row, with an on/off checkbox and a text of
 * its channels and the sound lines it carries, above a red notice and a button that searches
 * again. The frame registers itself as a SoundMixersListener. Each search and each switching of a
 * mixer, whether started here or elsewhere, therefore ends in refreshMixers, which throws away all
 * rows and builds them anew from the current mixer list. Switching a checkbox calls
 * SoundMixer.setActive, which writes the ini and notifies the listeners, so this frame rebuilds
 * right after its own change.
 */
package SoundGraphics;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SoundPackage.SoundMixers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Sound settings: the sound devices (mixers) that can play the program's sound, each switched on
 * or off, with the sound lines it carries. Without an active device a notice says so.
 */
public class LiveShowSoundMixersInternalFrame extends JInternalFrame implements SoundMixers.SoundMixersListener
{
  /**
   * TITLE is read when a frame is made and HEADER when its components are built, while the notice
   * and lines texts are read again on every refreshMixers.
   */
  @LiveLanguageString
  public static String TITLE = "Sound Settings";
  @LiveLanguageString
  public static String HEADER = "Sound devices";
  @LiveLanguageString
  public static String NO_SOUNDMIXERS = "No sound device was found.";
  @LiveLanguageString
  public static String NO_ACTIVESOUNDMIXERS = "No sound device is switched on: sound cannot be played.";
  @LiveLanguageString
  public static String CHANNELS = "channels";
  @LiveLanguageString
  public static String LINES = "Lines";
  @LiveLanguageString
  public static String LINES_NONE = "no lines";
  @LiveLanguageString
  public static String BUTTON_REFRESH = "Search again";

  /**
   * Emptied and refilled by every refreshMixers: column 0 holds the checkboxes, column 1 the lines
   * texts.
   */
  private JPanel jPanel_Mixers;
  private JLabel jLabel_Header;
  private JLabel jLabel_Notice;
  private JButton jButton_Refresh;

  public LiveShowSoundMixersInternalFrame()
  {
    // JInternalFrame arguments: title, resizable, closable, maximizable, iconifiable.
    super(TITLE, true, true, true, true);
    // Must run before refreshMixers, which writes into jPanel_Mixers and jLabel_Notice.
    initComponents();
    // addSoundMixersListener ignores a listener already present, so a frame is registered at most
    // once.
    SoundMixers.addSoundMixersListener(this);
    refreshMixers();
  }

  private void initComponents()
  {
    setFrameIcon(new ImageIcon(getClass().getResource("/IconsPackage/Menu_SoundcardSettings.png")));
    setMinimumSize(new Dimension(360, 220));
    setPreferredSize(new Dimension(480, 320));
    // Four rows in one column: header 0, mixer list 1, notice 2, refresh button 3.
    getContentPane().setLayout(new GridBagLayout());

    jLabel_Header = new JLabel(HEADER);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    getContentPane().add(jLabel_Header, o_GridBagConstraints);

    jPanel_Mixers = new JPanel(new GridBagLayout());
    JScrollPane o_JScrollPane = new JScrollPane(jPanel_Mixers);
    o_JScrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 1;
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    o_GridBagConstraints.weightx = 1.0;
    // Only the scroll pane has weighty, so it takes all extra height when the frame grows.
    o_GridBagConstraints.weighty = 1.0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    getContentPane().add(o_JScrollPane, o_GridBagConstraints);

    // A single space rather than an empty text keeps the notice row at its height when there is
    // nothing to say.
    jLabel_Notice = new JLabel(" ");
    jLabel_Notice.setForeground(Color.RED);
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 2;
    o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    getContentPane().add(jLabel_Notice, o_GridBagConstraints);

    jButton_Refresh = new JButton(BUTTON_REFRESH);
    jButton_Refresh.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        // No direct rebuild here: refreshSoundMixers searches and then notifies all listeners,
        // this frame among them, so the rows follow through eventSoundMixersChanged.
        SoundMixers.refreshSoundMixers();
      }
    });
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 3;
    o_GridBagConstraints.anchor = GridBagConstraints.EAST;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    getContentPane().add(jButton_Refresh, o_GridBagConstraints);
    pack();
  }

  /**
   * One row per mixer: on/off, name, channels and the sound lines it carries.
   */
  private void refreshMixers()
  {
    // Every row is rebuilt, so each checkbox belongs to a SoundMixer of the current list, which a
    // search replaces with new objects.
    jPanel_Mixers.removeAll();
    int intCount = SoundMixers.getSoundMixerCount();
    for (int intMixer = 0; intMixer < intCount; intMixer++)
    {
      final SoundMixers.SoundMixer o_SoundMixer = SoundMixers.getSoundMixer(intMixer);
      // getSoundMixer returns null for an index out of range, which can happen when a search
      // shrinks the list after the count was read; that row stays empty.
      if (o_SoundMixer == null)
        continue;
      final JCheckBox o_JCheckBox = new JCheckBox(o_SoundMixer.getName(), o_SoundMixer.getActive());
      o_JCheckBox.setToolTipText(o_SoundMixer.getDescription());
      o_JCheckBox.addActionListener(new ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent evt)
        {
          // setActive returns at once when the state is unchanged; otherwise the listeners are
          // told and this whole panel, this checkbox included, is rebuilt, since the line starts
          // of later mixers shift.
          o_SoundMixer.setActive(o_JCheckBox.isSelected());
        }
      });
      GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.gridx = 0;
      // The row is the mixer's index, so a skipped mixer leaves a gap rather than moving the rows
      // below.
      o_GridBagConstraints.gridy = intMixer;
      o_GridBagConstraints.anchor = GridBagConstraints.WEST;
      o_GridBagConstraints.weightx = 1.0;
      o_GridBagConstraints.insets = new Insets(1, 3, 1, 3);
      jPanel_Mixers.add(o_JCheckBox, o_GridBagConstraints);

      JLabel o_JLabel = new JLabel(createLinesText(o_SoundMixer));
      o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.gridx = 1;
      o_GridBagConstraints.gridy = intMixer;
      o_GridBagConstraints.anchor = GridBagConstraints.EAST;
      o_GridBagConstraints.insets = new Insets(1, 3, 1, 3);
      jPanel_Mixers.add(o_JLabel, o_GridBagConstraints);
    } // for
    // filler
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    // The filler lies below the last row and takes all spare height, so the rows stay at the top
    // instead of being centered.
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = intCount;
    o_GridBagConstraints.weighty = 1.0;
    jPanel_Mixers.add(new JLabel(), o_GridBagConstraints);

    // No mixer at all, mixers present but all switched off, or a blank notice when at least one is
    // on.
    if (intCount == 0)
      jLabel_Notice.setText(NO_SOUNDMIXERS);
    else if (!SoundMixers.checkSoundCardActivated())
      jLabel_Notice.setText(NO_ACTIVESOUNDMIXERS);
    else
      jLabel_Notice.setText(" ");
    // Components were added to a panel already shown, so layout and painting must be asked for.
    jPanel_Mixers.revalidate();
    jPanel_Mixers.repaint();
  }

  private static String createLinesText(SoundMixers.SoundMixer p_SoundMixer)
  {
    int intLineStart = p_SoundMixer.getLineStart();
    StringBuilder o_StringBuilder = new StringBuilder();
    o_StringBuilder.append(p_SoundMixer.getChannels()).append(" ").append(CHANNELS).append(", ");
    if (intLineStart < 0)
    {
      o_StringBuilder.append(LINES_NONE);
      return o_StringBuilder.toString();
    }
    int intLines = Math.max(1, Math.min(p_SoundMixer.getChannels(), SoundMixers.SOUND_SOUNDLINES_COUNT - intLineStart));
    o_StringBuilder.append(LINES).append(" ").append(intLineStart + 1);
    if (intLines > 1)
      o_StringBuilder.append(" - ").append(intLineStart + intLines);
    return o_StringBuilder.toString();
  }

  @Override
  public void eventSoundMixersChanged()
  {
    // Listeners are called on the thread that made the change; Swing components are touched only
    // on the event thread, and a call already there rebuilds at once.
    if (SwingUtilities.isEventDispatchThread())
    {
      refreshMixers();
      return;
    }
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        refreshMixers();
      }
    });
  }
}
