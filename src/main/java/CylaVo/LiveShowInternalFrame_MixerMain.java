/*
 * Builds a dark panel with two labelled columns: the main sound volume control on the left and the
 * main media view on the right. It binds the sound control's level, its increase and its decrease
 * to trigger remote identifiers, and lets the media view make its own bindings. Both controls are
 * kept in static fields, so the static getters give other code the controls of the most recently
 * built frame, or null before any frame exists.
 */
package CylaVo;

import DorteVex.MediaControl_SoundVolume;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowPlayPackage.PlayRemoteActions;

import MileVel.LiveShowDorteVexMainView;

import SoundGraphics.SoundControl_Volume;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * The main mixer: the main sound volume of all sound plays, and the main media faders (sound
 * volume and transparency sent to the media servers). The remote board and the trigger remote act
 * on the faders.
 */
public class LiveShowInternalFrame_MixerMain extends JInternalFrame
{
  /**
   * TITLE and LABEL_SOUND are also passed to the createSPITRemote calls in initComponents.
   */
  @LiveLanguageString
  public static String TITLE = "Main Mixer";
  @LiveLanguageString
  public static String LABEL_SOUND = "Sound";
  @LiveLanguageString
  public static String LABEL_MEDIA = "Media";

  /**
   * Identifiers of the trigger remote bindings of the main sound volume.
   */
  public static final String SPITID_MAINSOUND_VOLUME = "mainmixerSound_SoundVolume";
  /**
   * Bound in initComponents together with PlayRemoteActions.ACTIONNAME_UP and ACTIONNAME_DOWN
   * respectively.
   */
  public static final String SPITID_MAINSOUND_INCREASEVOLUME = "mainmixerSound_IncreaseVolume";
  public static final String SPITID_MAINSOUND_DECREASEVOLUME = "mainmixerSound_DecreaseVolume";

  /**
   * Set by initComponents; building another frame replaces both fields, and the static getters
   * return whatever they hold.
   */
  private static SoundControl_Volume s_SoundControl_Volume = null;
  private static LiveShowDorteVexMainView s_LiveShowDorteVexMainView = null;

  private JPanel jPanel_Content;

  public LiveShowInternalFrame_MixerMain()
  {
    // Title, resizable, closable, not maximizable, iconifiable.
    super(TITLE, true, true, false, true);
    initComponents();
  }

  private void initComponents()
  {
    setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    setFrameIcon(new ImageIcon(getClass().getResource("/IconsPackage/Menu_MainMixer.png")));
    setMinimumSize(new Dimension(200, 260));
    setPreferredSize(new Dimension(240, 300));

    jPanel_Content = new JPanel(new GridBagLayout());
    jPanel_Content.setBackground(Color.DARK_GRAY);

    // Both controls must exist before addControl places them and before their remote bindings are
    // made below.
    s_SoundControl_Volume = new SoundControl_Volume();
    s_LiveShowDorteVexMainView = new LiveShowDorteVexMainView();
    // Sound goes in column 0 and media in column 1, each under its own label.
    addControl(s_SoundControl_Volume, LABEL_SOUND, 0);
    addControl(s_LiveShowDorteVexMainView, LABEL_MEDIA, 1);

    // trigger remote bindings of the faders
    s_SoundControl_Volume.createSPITRemote(SPITID_MAINSOUND_VOLUME, TITLE, LABEL_SOUND, null);
    s_SoundControl_Volume.createSPITRemote_InDecrease(SPITID_MAINSOUND_INCREASEVOLUME, TITLE, LABEL_SOUND, PlayRemoteActions.ACTIONNAME_UP);
    s_SoundControl_Volume.createSPITRemote_InDecrease(SPITID_MAINSOUND_DECREASEVOLUME, TITLE, LABEL_SOUND, PlayRemoteActions.ACTIONNAME_DOWN);
    // The media view creates its own bindings and is given only the frame title.
    s_LiveShowDorteVexMainView.createSPITRemote(TITLE);

    // The content panel is the only cell of the pane and takes all extra space.
    getContentPane().setLayout(new GridBagLayout());
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.weighty = 1.0;
    getContentPane().add(jPanel_Content, o_GridBagConstraints);
    pack();
  }

  /**
   * Places p_Label in row 0 and p_Control in row 1 of column p_Column. Only the control row has
   * weight, so resizing grows the controls while the labels keep their height.
   */
  private void addControl(JPanel p_Control, String p_Label, int p_Column)
  {
    JLabel o_JLabel = new JLabel(p_Label);
    o_JLabel.setForeground(Color.WHITE);
    o_JLabel.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = p_Column;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Content.add(o_JLabel, o_GridBagConstraints);

    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = p_Column;
    o_GridBagConstraints.gridy = 1;
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.weighty = 1.0;
    o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
    jPanel_Content.add(p_Control, o_GridBagConstraints);
  }

  /**
   * The main sound volume fader (control 0 is the slider).
   */
  public static SoundControl_Volume getSoundControl_Volume()
  {
    return s_SoundControl_Volume;
  }

  /**
   * The main media volume fader (control 0 is the slider).
   */
  public static MediaControl_SoundVolume getMediaControl_SoundVolume()
  {
    // Returns null until a frame has been built; the sound getter above simply returns its field,
    // which is also null before then.
    if (s_LiveShowDorteVexMainView == null)
      return null;
    return s_LiveShowDorteVexMainView.getMediaControl_SoundVolume();
  }
}
