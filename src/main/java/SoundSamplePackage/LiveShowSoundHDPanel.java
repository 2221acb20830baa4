/*
 * Shows one LiveShowSoundHD as a waveform under a time bar with mark buttons, and plays it through
 * a preview PlaySound. The constructor builds the player first, then the components, then reads
 * the marks and makes the whole file visible. The visible frame range is the state everything
 * shares: zoom clamps and stores it, refreshView hands it to the time bar and queues a repaint,
 * and getFramePosition and getPositionX convert between pixels and frames through it. Mouse and
 * player events only change the cursor, the section or the range and then repaint. close() has to
 * be called once the panel is no longer shown.
 */
package SoundSamplePackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowDragDrop;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;

import LiveShowScrollPackage.LiveShowMarkControlPanel;
import LiveShowScrollPackage.LiveShowTimeBar;

import PlaySoundPackage.PlaySound;

import SoundPackage.SoundMixers;

import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundObjectDescription;

import SynchronizationPackage.EventQueueHandler;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The view of one sound file: the waveform with the play cursor and a section, a time bar above
 * it with its marks (kept in a file beside the sound file) and the mark buttons, and a small
 * player (play/pause, stop) that plays the file on the preview sound lines. A click sets the
 * play cursor, dragging marks a section, the wheel zooms; dragging the section (or
 * the whole file without one) onto the sound timeline makes a sound object of it.
 */
public class LiveShowSoundHDPanel extends JPanel implements PlayListener
{
  @LiveLanguageString
  public static String BUTTON_PLAY = "Play";
  @LiveLanguageString
  public static String BUTTON_PAUSE = "Pause";
  @LiveLanguageString
  public static String BUTTON_STOP = "Stop";
  @LiveLanguageString
  public static String BUTTON_ZOOMALL = "All";
  @LiveLanguageString
  public static String BUTTON_SOUNDLINES = "Sound Lines";

  public static Color s_ColorBackground = new Color(20, 30, 25);
  public static Color s_ColorWave = new Color(90, 200, 110);
  public static Color s_ColorSection = new Color(80, 140, 255, 90);
  public static Color s_ColorCursor = Color.ORANGE;

  /**
   * May be null; every method that reads the sound checks it first, and without it no player is
   * built and the buttons stay disabled.
   */
  private LiveShowSoundHD m_LiveShowSoundHD;
  private LiveShowSoundObject m_LiveShowSoundObject;
  private PlaySound m_PlaySound;
  /**
   * Visible frames, end excluded; zoom keeps the end above the start, so the range is never empty.
   */
  private volatile long m_VisibleFrameStart;
  private volatile long m_VisibleFrameEnd;
  /**
   * The marked section in file frames; -1 for both means no section, and painting and Ctrl-drag
   * only use it when start >= 0 and end > start.
   */
  private long m_SectionStart;
  private long m_SectionEnd;
  /**
   * Frame under the mouse at the last press, the fixed end of a section being dragged.
   */
  private long m_DragFrameStart;
  private boolean m_DragSection;
  private boolean m_Closed;
  /**
   * A single runnable reused for every repaint: it refreshes the time label and play button text,
   * then repaints the wave.
   */
  private final Runnable m_Runnable_Repaint;

  private LiveShowTimeBar liveShowTimeBar1;
  private LiveShowMarkControlPanel m_LiveShowMarkControlPanel;
  private WaveView m_WaveView;
  private JButton jButton_PlayPause;
  private JButton jButton_Stop;
  private JButton jButton_ZoomAll;
  private JButton jButton_SoundLines;
  private JLabel jLabel_Time;
  private JLabel_ResizeFrame m_JLabel_ResizeFrame;

  public LiveShowSoundHDPanel(LiveShowSoundHD p_LiveShowSoundHD)
  {
    m_LiveShowSoundHD = p_LiveShowSoundHD;
    m_SectionStart = -1;
    m_SectionEnd = -1;
    m_Closed = false;
    m_Runnable_Repaint = new Runnable()
    {
      @Override
      public void run()
      {
        refreshTime();
        m_WaveView.repaint();
      }
    };
    // initPlay must come first: initComponents adds the player to the time bar, and createButton
    // enables the buttons only when m_PlaySound exists.
    initPlay();
    initComponents();
    // The marks file path comes from the time bar, so the marks can only be read after
    // initComponents has created it.
    liveShowTimeBar1.readMarks(getMarksFile());
    m_VisibleFrameStart = 0;
    // At least 1 so the range is not empty even when the header gave no length and the HD's frame
    // length is still 0.
    m_VisibleFrameEnd = Math.max(1, getFrameLength());
    refreshView();
  }

  /**
   * The preview: a sound object over the whole file, played by its own PlaySound.
   */
  private void initPlay()
  {
    if (m_LiveShowSoundHD == null)
      return;
    // Same fields as the Ctrl-drag object below, but always over the whole file from frame 0.
    LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = LiveShowSoundObjectDescription.poolGet();
    o_LiveShowSoundObjectDescription.setObjectType(1);
    o_LiveShowSoundObjectDescription.setName(m_LiveShowSoundHD.toString());
    o_LiveShowSoundObjectDescription.setSourceString(m_LiveShowSoundHD.getSoundFile().getPath());
    o_LiveShowSoundObjectDescription.setSourceName(m_LiveShowSoundHD.getSoundFile().getName());
    o_LiveShowSoundObjectDescription.setFrameStart(0);
    // Kept at least 1 frame long when the length is not known yet.
    o_LiveShowSoundObjectDescription.setFrameLength(Math.max(1, m_LiveShowSoundHD.getFrameLength()));
    o_LiveShowSoundObjectDescription.setIsJingle(true);
    m_LiveShowSoundObject = new LiveShowSoundObject(o_LiveShowSoundObjectDescription);
    // The player uses the format the HD holds its samples in, not the format of the file on disk.
    m_PlaySound = new PlaySound(m_LiveShowSoundObject, m_LiveShowSoundHD.getAudioFormat());
    m_PlaySound.addPlayListener(this);
  }

  private void initComponents()
  {
    setLayout(new GridBagLayout());
    setBackground(Color.DARK_GRAY);

    // Grid: row 0 has the mark buttons and the time bar, row 1 the wave, row 2 the four buttons in
    // columns 0 to 3, the time label in column 4 and the resize handle in column 5.
    liveShowTimeBar1 = new LiveShowTimeBar();
    liveShowTimeBar1.setMinimumSize(new Dimension(0, 32));
    liveShowTimeBar1.setPreferredSize(new Dimension(100, 32));
    if (m_PlaySound != null)
      liveShowTimeBar1.addPlay(m_PlaySound);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 1;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.gridwidth = 5;
    o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    o_GridBagConstraints.weightx = 1.0;
    add(liveShowTimeBar1, o_GridBagConstraints);

    // the mark buttons left of the time bar, as in the media frame
    m_LiveShowMarkControlPanel = new LiveShowMarkControlPanel(liveShowTimeBar1);
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 0;
    o_GridBagConstraints.gridy = 0;
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    add(m_LiveShowMarkControlPanel, o_GridBagConstraints);

    m_WaveView = new WaveView();
    m_WaveView.setPreferredSize(new Dimension(380, 180));
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 1;
    o_GridBagConstraints.gridy = 1;
    o_GridBagConstraints.gridwidth = 5;
    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.weighty = 1.0;
    add(m_WaveView, o_GridBagConstraints);

    // The third argument of createButton is the grid column in row 2.
    jButton_PlayPause = createButton(BUTTON_PLAY, 0, new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        actionPlayPause();
      }
    });
    jButton_Stop = createButton(BUTTON_STOP, 1, new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        if (m_PlaySound != null)
          m_PlaySound.stop();
      }
    });
    jButton_ZoomAll = createButton(BUTTON_ZOOMALL, 2, new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        zoom(0, getFrameLength());
      }
    });
    jButton_SoundLines = createButton(BUTTON_SOUNDLINES, 3, new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        // The static dialog may not exist yet, so the button does nothing then.
        if (SoundMixers.s_JDialog_Sound_Lines_Preview != null)
          SoundMixers.s_JDialog_Sound_Lines_Preview.setVisible(true);
      }
    });

    jLabel_Time = new JLabel("-");
    jLabel_Time.setForeground(Color.WHITE);
    jLabel_Time.setHorizontalAlignment(SwingConstants.RIGHT);
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 4;
    o_GridBagConstraints.gridy = 2;
    o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    o_GridBagConstraints.weightx = 1.0;
    o_GridBagConstraints.insets = new Insets(2, 2, 2, 2);
    add(jLabel_Time, o_GridBagConstraints);

    m_JLabel_ResizeFrame = new JLabel_ResizeFrame();
    o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = 5;
    o_GridBagConstraints.gridy = 2;
    o_GridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
    add(m_JLabel_ResizeFrame, o_GridBagConstraints);

    // The time bar is given the wave's width in refreshView, so a resize must pass it on again.
    m_WaveView.addComponentListener(new ComponentAdapter()
    {
      @Override
      public void componentResized(ComponentEvent e)
      {
        refreshView();
      }
    });
    // One adapter serves the mouse, motion and wheel listeners, since MouseAdapter implements all
    // three.
    MouseAdapter o_MouseAdapter = new MouseAdapter()
    {
      @Override
      public void mousePressed(MouseEvent evt)
      {
        waveMousePressed(evt);
      }

      @Override
      public void mouseDragged(MouseEvent evt)
      {
        waveMouseDragged(evt);
      }

      @Override
      public void mouseWheelMoved(MouseWheelEvent evt)
      {
        waveMouseWheelMoved(evt);
      }
    };
    m_WaveView.addMouseListener(o_MouseAdapter);
    m_WaveView.addMouseMotionListener(o_MouseAdapter);
    m_WaveView.addMouseWheelListener(o_MouseAdapter);

    // dragging with the Ctrl key takes the section (or the file) to the timeline
    DragSource o_DragSource = DragSource.getDefaultDragSource();
    // Recognised on the wave itself; the press and drag handlers return while Ctrl is held, so a
    // Ctrl-drag moves neither the cursor nor the section.
    o_DragSource.createDefaultDragGestureRecognizer(m_WaveView, DnDConstants.ACTION_COPY_OR_MOVE, new DragGestureListener()
    {
      @Override
      public void dragGestureRecognized(DragGestureEvent dge)
      {
        waveDragGestureRecognized(dge);
      }
    });
  }

  private JButton createButton(String p_Text, int p_X, ActionListener p_ActionListener)
  {
    JButton o_JButton = new JButton(p_Text);
    o_JButton.setMargin(new Insets(1, 4, 1, 4));
    o_JButton.setEnabled(m_PlaySound != null);
    o_JButton.addActionListener(p_ActionListener);
    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
    o_GridBagConstraints.gridx = p_X;
    o_GridBagConstraints.gridy = 2;
    o_GridBagConstraints.insets = new Insets(2, 2, 2, 2);
    add(o_JButton, o_GridBagConstraints);
    return o_JButton;
  }

  // <editor-fold defaultstate="collapsed" desc="Getters">
  public LiveShowTimeBar getLiveShowTimeBar()
  {
    return liveShowTimeBar1;
  }

  public JLabel_ResizeFrame getLabelResizeFrame()
  {
    return m_JLabel_ResizeFrame;
  }

  /**
   * Reads the HD's current length, which LiveShowSoundHD sets again when filling ends, so the
   * value can change after the panel is built.
   */
  public long getFrameLength()
  {
    if (m_LiveShowSoundHD == null)
      return 0;
    return m_LiveShowSoundHD.getFrameLength();
  }

  /**
   * The marks file lies beside the sound file, as for media; null without a sound.
   */
  private File getMarksFile()
  {
    if (m_LiveShowSoundHD == null)
      return null;
    return new File(liveShowTimeBar1.calculateMarksFilePath(m_LiveShowSoundHD.getSoundFile()));
  }

  public void saveMarks()
  {
    liveShowTimeBar1.saveMarks(getMarksFile());
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Section / zoom">
  /**
   * Marks the frames p_SectionStart to p_SectionEnd of the file, shows them and puts the play
   * cursor to their start; negative values show the whole file without a section.
   */
  public void setSection(long p_SectionStart, long p_SectionEnd)
  {
    // Example: setSection(500, 100) on a 44100-frame file swaps to 100..500, sets a margin of 40
    // and shows 60..540.
    long longLength = getFrameLength();
    if (p_SectionStart < 0 || p_SectionEnd < 0)
    {
      m_SectionStart = -1;
      m_SectionEnd = -1;
      zoom(0, longLength);
      return;
    }
    if (p_SectionEnd < p_SectionStart)
    {
      long longSwap = p_SectionStart;
      p_SectionStart = p_SectionEnd;
      p_SectionEnd = longSwap;
    }
    // Clamped only when the length is known; with length 0 the values are kept as given.
    if (longLength > 0)
    {
      p_SectionStart = Math.min(p_SectionStart, longLength);
      p_SectionEnd = Math.min(p_SectionEnd, longLength);
    }
    m_SectionStart = p_SectionStart;
    m_SectionEnd = p_SectionEnd;
    // a little room around the section
    long longMargin = Math.max(1, (p_SectionEnd - p_SectionStart) / 10);
    zoom(Math.max(0, p_SectionStart - longMargin), p_SectionEnd + longMargin);
    // While the file is playing the cursor is left where it is.
    if (m_PlaySound != null && m_PlaySound.getStatus() != Play.STATUS_PLAY)
      m_PlaySound.setPlayCursor(p_SectionStart);
  }

  /**
   * Shows the frames p_FrameStart to p_FrameEnd.
   */
  public void zoom(long p_FrameStart, long p_FrameEnd)
  {
    // Example on a 44100-frame file: zoom(100, 105) widens to 100..116, but zoom(44095, 50000)
    // stays 44095..44100 because the end is clamped to the length.
    long longLength = Math.max(1, getFrameLength());
    if (p_FrameStart < 0)
      p_FrameStart = 0;
    if (p_FrameEnd > longLength)
      p_FrameEnd = longLength;
    if (p_FrameEnd - p_FrameStart < 16)
      p_FrameEnd = Math.min(longLength, p_FrameStart + 16);
    m_VisibleFrameStart = p_FrameStart;
    m_VisibleFrameEnd = Math.max(p_FrameStart + 1, p_FrameEnd);
    refreshView();
  }

  private void refreshView()
  {
    if (liveShowTimeBar1 != null && m_WaveView != null)
    {
      // The time bar gets the full length, the visible range and a rectangle at least 1 pixel
      // wide.
      liveShowTimeBar1.eventViewChanged(0, getFrameLength(), m_VisibleFrameStart, m_VisibleFrameEnd,
                                        new Rectangle(0, 0, Math.max(1, m_WaveView.getWidth()), m_WaveView.getHeight()));
    }
    repaintLater();
  }

  private void repaintLater()
  {
    // The label and the wave are updated on the event queue, not in the calling thread.
    EventQueueHandler.invokeLater(m_Runnable_Repaint);
  }

  private void refreshTime()
  {
    if (m_PlaySound == null)
      return;
    StringBuilder o_StringBuilder = new StringBuilder();
    // Shown as cursor time / length, both formatted by LiveShowSoundHD.getTimeText.
    o_StringBuilder.append(LiveShowSoundHD.getTimeText(m_PlaySound.getPlayCursor()));
    o_StringBuilder.append(" / ");
    o_StringBuilder.append(LiveShowSoundHD.getTimeText(getFrameLength()));
    jLabel_Time.setText(o_StringBuilder.toString());
    jButton_PlayPause.setText(m_PlaySound.isRunning() ? BUTTON_PAUSE : BUTTON_PLAY);
  }

  private long getFramePosition(int p_X)
  {
    int intWidth = Math.max(1, m_WaveView.getWidth());
    // Example: visible 0..44100 on a 441-pixel wave, x = 10 gives frame 1000.
    return m_VisibleFrameStart + (long) ((double) p_X * (m_VisibleFrameEnd - m_VisibleFrameStart) / intWidth);
  }

  private int getPositionX(long p_FramePosition)
  {
    int intWidth = Math.max(1, m_WaveView.getWidth());
    // Frames outside the visible range give x values left of 0 or past the width.
    return (int) ((double) (p_FramePosition - m_VisibleFrameStart) * intWidth / Math.max(1, m_VisibleFrameEnd - m_VisibleFrameStart));
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Mouse">
  private void waveMousePressed(MouseEvent evt)
  {
    // Ctrl is left to the drag gesture recogniser.
    if (evt.isControlDown())
      return;
    // Clamped to 0..length, so a click right of the file's end puts the cursor on its last frame.
    long longFramePosition = Math.max(0, Math.min(getFrameLength(), getFramePosition(evt.getX())));
    m_DragFrameStart = longFramePosition;
    m_DragSection = false;
    if (m_PlaySound != null)
    {
      m_PlaySound.setPlayCursor(longFramePosition);
      m_PlaySound.playFramePositionOnce();
    }
    repaintLater();
  }

  private void waveMouseDragged(MouseEvent evt)
  {
    if (evt.isControlDown())
      return;
    long longFramePosition = Math.max(0, Math.min(getFrameLength(), getFramePosition(evt.getX())));
    // A drag that has not left the pressed frame changes nothing; otherwise the section runs
    // between press and mouse in either direction.
    if (longFramePosition == m_DragFrameStart)
      return;
    m_DragSection = true;
    m_SectionStart = Math.min(m_DragFrameStart, longFramePosition);
    m_SectionEnd = Math.max(m_DragFrameStart, longFramePosition);
    repaintLater();
  }

  /**
   * The wheel zooms around the mouse (in: away from you).
   */
  private void waveMouseWheelMoved(MouseWheelEvent evt)
  {
    long longFramePosition = getFramePosition(evt.getX());
    // Wheel up halves the span around the mouse frame: visible 0..1000 with the mouse at 400 gives
    // 200..700; wheel down gives -400..1600, which zoom clamps to start 0.
    double doubleFactor = (evt.getWheelRotation() < 0) ? 0.5 : 2.0;
    long longStart = longFramePosition - (long) ((longFramePosition - m_VisibleFrameStart) * doubleFactor);
    long longEnd = longFramePosition + (long) ((m_VisibleFrameEnd - longFramePosition) * doubleFactor);
    zoom(longStart, longEnd);
  }

  /**
   * Ctrl-drag: a sound object of the section (or the whole file) for the sound timeline.
   */
  private void waveDragGestureRecognized(DragGestureEvent dge)
  {
    if (m_LiveShowSoundHD == null)
      return;
    // Only drags that begin with Ctrl held make a sound object.
    if (!dge.getTriggerEvent().isControlDown())
      return;
    long longStart = 0;
    long longLength = getFrameLength();
    // Without a valid section the whole file is taken from frame 0.
    if (m_SectionStart >= 0 && m_SectionEnd > m_SectionStart)
    {
      longStart = m_SectionStart;
      longLength = m_SectionEnd - m_SectionStart;
    }
    LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = LiveShowSoundObjectDescription.poolGet();
    o_LiveShowSoundObjectDescription.setObjectType(1);
    o_LiveShowSoundObjectDescription.setName(m_LiveShowSoundHD.toString());
    o_LiveShowSoundObjectDescription.setSourceName(m_LiveShowSoundHD.getSoundFile().getName());
    o_LiveShowSoundObjectDescription.setSourceString(m_LiveShowSoundHD.getSoundFile().getPath());
    // The section start is set as an offset into the file, the length as the section's length.
    o_LiveShowSoundObjectDescription.setFrameStartOffset(longStart);
    o_LiveShowSoundObjectDescription.setFrameLength(longLength);
    // The object carries a copy of the current preview sound lines.
    SoundMixers.getSound_Lines_Preview().copyTo(o_LiveShowSoundObjectDescription.getSound_Lines());
    LiveShowDragDrop.LiveShowTransferable o_Transferable = new LiveShowDragDrop.LiveShowTransferable(o_LiveShowSoundObjectDescription,
                                                                                                     LiveShowDragDrop.LiveShowTransferable.SOUNDOBJECTFLAVOUR);
    try
    {
      // LiveShowDragDrop is told the source before the drag starts; a drop that fails is reported
      // back through notifyDropCancelled.
      LiveShowDragDrop.setSource(this);
      dge.startDrag(null, o_Transferable, new DragSourceAdapter()
      {
        @Override
        public void dragDropEnd(DragSourceDropEvent dsde)
        {
          if (!dsde.getDropSuccess())
            LiveShowDragDrop.notifyDropCancelled();
        }
      });
    }
    catch (Exception e)
    {
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Play">
  private void actionPlayPause()
  {
    if (m_PlaySound == null)
      return;
    // A running player is only paused or resumed; the sound lines are not copied again.
    if (m_PlaySound.isRunning())
    {
      m_PlaySound.playPause();
      return;
    }
    // the preview plays on the preview sound lines
    SoundMixers.getSound_Lines_Preview().copyTo(m_LiveShowSoundObject.getSound_Lines());
    m_PlaySound.playStart();
  }

  /**
   * Stops and lets go the player, saves the marks, and lets go the time bar and the mark buttons.
   */
  public void close()
  {
    // A second call returns at once.
    if (m_Closed)
      return;
    m_Closed = true;
    if (m_PlaySound != null)
    {
      // The panel and time bar are detached before the player is closed, so events it sends while
      // closing no longer reach them.
      m_PlaySound.removePlayListener(this);
      liveShowTimeBar1.removePlay(m_PlaySound);
      m_PlaySound.close();
    }
    // Marks are saved while the time bar is still open, since saveMarks goes through it.
    saveMarks();
    liveShowTimeBar1.close();
    m_LiveShowMarkControlPanel.close();
    if (m_LiveShowSoundObject != null)
      m_LiveShowSoundObject.close(true);
  }

  @Override
  public void eventPlayStart(Play p_Play)
  {
    repaintLater();
  }

  @Override
  public void eventPlayStop(Play p_Play)
  {
    repaintLater();
  }

  @Override
  public void eventPlayPause(Play p_Play)
  {
    repaintLater();
  }

  @Override
  public void eventPlayRewind(Play p_Play)
  {
    repaintLater();
  }

  @Override
  public void eventPlayFastForward(Play p_Play)
  {
    repaintLater();
  }

  @Override
  public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress)
  {
  }

  @Override
  public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress)
  {
  }

  /**
   * Every requested frame may be read; nothing is held back.
   */
  @Override
  public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
  {
    return p_FramesToRead;
  }

  @Override
  public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
  {
  }

  @Override
  public void eventEditCursorSet(Play p_Play, long p_EditCursor)
  {
  }

  @Override
  public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
  {
    repaintLater();
  }

  /**
   * While playing the view follows the cursor.
   */
  @Override
  public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
  {
    // When the cursor leaves the view, the view jumps with the same width so that the cursor sits
    // at its left edge: visible 0..1000 with the cursor at 1200 becomes 1200..2200, clamped by
    // zoom.
    if (p_PlayCursor > m_VisibleFrameEnd || p_PlayCursor < m_VisibleFrameStart)
    {
      long longVisible = m_VisibleFrameEnd - m_VisibleFrameStart;
      zoom(p_PlayCursor, p_PlayCursor + longVisible);
      return;
    }
    repaintLater();
  }

  @Override
  public void eventPlayTimelineEnd(Play p_Play)
  {
  }

  @Override
  public void eventPlayClosing(Play p_Play)
  {
  }

  @Override
  public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)
  {
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="class WaveView">
  /**
   * Draws the peaks of the visible frames, the section and the play cursor.
   */
  private class WaveView extends JPanel
  {
    private WaveView()
    {
      setOpaque(true);
      setBackground(s_ColorBackground);
    }

    @Override
    protected void paintComponent(Graphics p_Graphics)
    {
      super.paintComponent(p_Graphics);
      int intWidth = getWidth();
      int intHeight = getHeight();
      // The sound is read once into a local for the whole paint.
      LiveShowSoundHD o_LiveShowSoundHD = m_LiveShowSoundHD;
      if (o_LiveShowSoundHD == null)
        return;
      // section
      if (m_SectionStart >= 0 && m_SectionEnd > m_SectionStart)
      {
        int intX1 = getPositionX(m_SectionStart);
        int intX2 = getPositionX(m_SectionEnd);
        p_Graphics.setColor(s_ColorSection);
        p_Graphics.fillRect(intX1, 0, Math.max(1, intX2 - intX1), intHeight);
      }
      // wave
      int intMiddle = intHeight / 2;
      // Half the height minus 2 pixels, so a full-scale peak stays inside the panel.
      int intHalf = Math.max(1, intHeight / 2 - 2);
      p_Graphics.setColor(s_ColorWave);
      long longLength = o_LiveShowSoundHD.getFrameLength();
      for (int intX = 0; intX < intWidth; intX++)
      {
        // Each column covers its own frames plus one more, so when there are fewer frames than
        // pixels the range is never empty: visible 0..100 on 400 pixels gives column 0 the frames
        // 0..1.
        long longFrom = getFramePosition(intX);
        long longTo = getFramePosition(intX + 1) + 1;
        // Columns past the end of the file stay empty.
        if (longFrom >= longLength)
          break;
        // getPeak returns 0 for frames not filled yet, so the wave grows while the HD is still
        // loading.
        int intPeak = (int) (o_LiveShowSoundHD.getPeak(longFrom, longTo) * intHalf);
        p_Graphics.drawLine(intX, intMiddle - intPeak, intX, intMiddle + intPeak);
      } // for
      p_Graphics.setColor(Color.GRAY);
      p_Graphics.drawLine(0, intMiddle, intWidth, intMiddle);
      // play cursor
      if (m_PlaySound != null)
      {
        // Drawn last, so it lies on top of the wave and the section.
        int intX = getPositionX(m_PlaySound.getPlayCursor());
        p_Graphics.setColor(s_ColorCursor);
        p_Graphics.drawLine(intX, 0, intX, intHeight);
      }
    }
  }
  // </editor-fold>
}
