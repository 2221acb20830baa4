/*
 * Builds a Swing internal frame around a LiveShowSoundHDPanel for one LiveShowSoundHD and keeps
 * the static s_LastPosition_X/Y pair that all frames share. The constructor sets basic frame
 * properties in initComponents, stores the sound, then builds the title, panel and layout in
 * initComponentsFurther, which also advances the shared position. The closing handler writes this
 * frame's location back into that pair and closes the panel, as dispose does. Focus loss saves the
 * time bar's marks.
 */
package SoundGraphics;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import OS.OSChecker;

import SoundSamplePackage.LiveShowSoundHD;
import SoundSamplePackage.LiveShowSoundHDPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Internal frame showing a LiveShowSoundHDPanel for one sound file. Its title is the file name
 * followed by the folder. New frames step the shared start position by 10 pixels.
 */
public class LiveShowSoundHDInternalFrame extends JInternalFrame
{
  //--------------------------------------------------------------------------
  // Last Window Position
  public static int s_LastPosition_X = 0;
  public static int s_LastPosition_Y = 0;
  //--------------------------------------------------------------------------
  private LiveShowSoundHD m_LiveShowSoundHD;
  private LiveShowSoundHDPanel m_LiveShowSoundHDPanel;

  public LiveShowSoundHDInternalFrame(LiveShowSoundHD p_LiveShowSoundHD)
  {
    // resizable, closable, maximizable and iconifiable
    super("", true, true, true, true);
    // On the Mac OS group the frame-type client property is set to "normal" before any components
    // are built.
    if (OSChecker.getOSGroupFlag() == OSChecker.OSGROUP_MAC)
      putClientProperty("JInternalFrame.frameType", "normal");
    // The sound must be stored between the two init calls, because initComponentsFurther reads it
    // for the title and passes it to the panel.
    initComponents();
    m_LiveShowSoundHD = p_LiveShowSoundHD;
    initComponentsFurther();
  }

  private void initComponents()
  {
    setForeground(Color.white);
    setFrameIcon(new ImageIcon(getClass().getResource("/IconsPackage/Menu_SoundHDList.png")));
    setMinimumSize(new Dimension(300, 200));
    setPreferredSize(new Dimension(400, 300));
    addInternalFrameListener(new InternalFrameAdapter()
    {
      @Override
      public void internalFrameClosing(InternalFrameEvent evt)
      {
        formInternalFrameClosing(evt);
      }

      @Override
      public void internalFrameDeactivated(InternalFrameEvent evt)
      {
        formInternalFrameDeactivated(evt);
      }
    });
    getContentPane().setLayout(new GridBagLayout());
    pack();
  }

  private void initComponentsFurther()
  {
    // With a null sound or null file the title stays empty and no tooltip is set, but the panel is
    // still created.
    if (m_LiveShowSoundHD != null && m_LiveShowSoundHD.getSoundFile() != null)
    {
      StringBuffer o_StringBuffer = new StringBuffer();
      o_StringBuffer.append(m_LiveShowSoundHD.getSoundFile().getName());
      // getAbsoluteFile resolves a relative name against the working directory, so the parent is
      // null only at a file-system root; for /music/take1.wav the title becomes "take1.wav (/music
      // )".
      if (m_LiveShowSoundHD.getSoundFile().getAbsoluteFile().getParentFile() != null)
      {
        o_StringBuffer.append(" (");
        o_StringBuffer.append(m_LiveShowSoundHD.getSoundFile().getAbsoluteFile().getParentFile().getPath());
        o_StringBuffer.append(" )");
      }
      setTitle(o_StringBuffer.toString());
      setFrameIcon(LiveShowSoundHD.s_Icon);
      setToolTipText(m_LiveShowSoundHD.getToolTipText());
    }

    m_LiveShowSoundHDPanel = new LiveShowSoundHDPanel(m_LiveShowSoundHD);
    m_LiveShowSoundHDPanel.setVisible(true);
    m_LiveShowSoundHDPanel.setPreferredSize(new Dimension(400, 300));
    // The panel's resize label is given this frame as its container.
    m_LiveShowSoundHDPanel.getLabelResizeFrame().setContainer(this);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.weighty = 1.0;
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    getContentPane().add(m_LiveShowSoundHDPanel, o_GridBagConstraints);
    setVisible(true);

    // the next frame opens 10 pixels further on, staying on the device
    GraphicsDeviceTools.GraphicsDeviceDescription o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(s_LastPosition_X, s_LastPosition_Y);
    // If the lookup by the last position returns null, the lookup with 0 is tried; if that is null
    // too, the position resets to 0,0.
    if (o_GraphicsDeviceDescription == null)
      o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(0);
    if (o_GraphicsDeviceDescription != null)
    {
      s_LastPosition_X += 10;
      s_LastPosition_Y += 10;
      // Each axis is checked on its own, with a 50 pixel margin: on a device at x 0 and 1920 wide,
      // 1865 steps to 1875, which is past 1870, so x returns to 0.
      if (s_LastPosition_X < o_GraphicsDeviceDescription.getX()
          || s_LastPosition_X > o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth() - 50)
        s_LastPosition_X = o_GraphicsDeviceDescription.getX();
      if (s_LastPosition_Y < o_GraphicsDeviceDescription.getY()
          || s_LastPosition_Y > o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight() - 50)
        s_LastPosition_Y = o_GraphicsDeviceDescription.getY();
    }
    else
    {
      s_LastPosition_X = 0;
      s_LastPosition_Y = 0;
    }

    if (OSChecker.getOSGroupFlag() == OSChecker.OSGROUP_MAC)
      m_LiveShowSoundHDPanel.setBorder(new LineBorder(Color.LIGHT_GRAY, 1));
    // The second pack takes the added panel's preferred size into account.
    pack();
  }

  public LiveShowSoundHD getLiveShowSoundHD()
  {
    return m_LiveShowSoundHD;
  }

  public LiveShowSoundHDPanel getLiveShowSoundHDPanel()
  {
    return m_LiveShowSoundHDPanel;
  }

  /**
   * Shows p_SectionStart to p_SectionEnd of the sound file (negative: the whole file).
   */
  public void setSection(long p_SectionStart, long p_SectionEnd)
  {
    // A call made before the panel exists is ignored.
    if (m_LiveShowSoundHDPanel == null)
      return;
    m_LiveShowSoundHDPanel.setSection(p_SectionStart, p_SectionEnd);
  }

  /**
   * The position is remembered for the next frame; the player stops with the frame.
   */
  private void formInternalFrameClosing(InternalFrameEvent evt)
  {
    // The constructor of the next frame starts its 10 pixel step from this location.
    s_LastPosition_X = getLocation().x;
    s_LastPosition_Y = getLocation().y;
    if (m_LiveShowSoundHDPanel != null)
      m_LiveShowSoundHDPanel.close();
    setVisible(false);
  }

  /**
   * Marks are saved whenever focus leaves the frame, but only if they changed.
   */
  private void formInternalFrameDeactivated(InternalFrameEvent evt)
  {
    // Assumes the panel always returns a time bar.
    if (m_LiveShowSoundHDPanel != null && m_LiveShowSoundHDPanel.getLiveShowTimeBar().getMarksChanged())
      m_LiveShowSoundHDPanel.saveMarks();
  }

  /**
   * A frame taken away by the main window (its sound file closed) lets its player go too.
   */
  @Override
  public void dispose()
  {
    if (m_LiveShowSoundHDPanel != null)
      m_LiveShowSoundHDPanel.close();
    super.dispose();
  }
}
