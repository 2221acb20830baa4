// Stand-in for the sound card (host device): the output mixer of the stand-in sound device. It
// offers SourceDataLines for signed/unsigned PCM of 8..32 bits, 1..16 channels and any sample rate.
package SoundDeviceStandIn;

import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

/**
 * Output-only mixer of the stand-in device. It has no target (recording) lines.
 */
public class StandInMixer implements Mixer {

  public static final int MAX_CHANNELS = 16;

  public static final Mixer.Info MIXER_INFO = new StandInMixerInfo();

  public static final DataLine.Info SOURCEDATALINE_INFO = new DataLine.Info(SourceDataLine.class,
      createFormats(), StandInSourceDataLine.MIN_BUFFERSIZE, AudioSystem.NOT_SPECIFIED);

  private final ArrayList<StandInSourceDataLine> m_SourceDataLines = new ArrayList<StandInSourceDataLine>();
  private final ArrayList<LineListener> m_LineListeners = new ArrayList<LineListener>();
  private boolean m_Open = false;

  /**
   * Mixer.Info has a protected constructor only.
   */
  private static class StandInMixerInfo extends Mixer.Info {
    StandInMixerInfo() {
      super("Stand-in Sound Device", "LiveShow stand-in", "Output line taking the bytes at the format's rate (no sound card)", "1.0");
    }
  }

  private static AudioFormat[] createFormats() {
    ArrayList<AudioFormat> o_Formats = new ArrayList<AudioFormat>();
    int[] intBits = { 8, 16, 24, 32 };
    for (int intChannels = 1; intChannels <= MAX_CHANNELS; intChannels++) {
      for (int intBitIndex = 0; intBitIndex < intBits.length; intBitIndex++) {
        int intFrameSize = (intBits[intBitIndex] / 8) * intChannels;
        o_Formats.add(new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED,
            intBits[intBitIndex], intChannels, intFrameSize, AudioSystem.NOT_SPECIFIED, false));
        o_Formats.add(new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED,
            intBits[intBitIndex], intChannels, intFrameSize, AudioSystem.NOT_SPECIFIED, true));
        o_Formats.add(new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, AudioSystem.NOT_SPECIFIED,
            intBits[intBitIndex], intChannels, intFrameSize, AudioSystem.NOT_SPECIFIED, false));
        o_Formats.add(new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, AudioSystem.NOT_SPECIFIED,
            intBits[intBitIndex], intChannels, intFrameSize, AudioSystem.NOT_SPECIFIED, true));
      } // for
    } // for
    return o_Formats.toArray(new AudioFormat[o_Formats.size()]);
  } // createFormats()

  StandInMixer() {
  }

  @Override
  public Mixer.Info getMixerInfo() {
    return MIXER_INFO;
  }

  @Override
  public Line.Info[] getSourceLineInfo() {
    return new Line.Info[] { SOURCEDATALINE_INFO };
  }

  @Override
  public Line.Info[] getTargetLineInfo() {
    return new Line.Info[0];
  }

  @Override
  public Line.Info[] getSourceLineInfo(Line.Info p_Info) {
    if (isLineSupported(p_Info))
      return new Line.Info[] { SOURCEDATALINE_INFO };
    return new Line.Info[0];
  }

  @Override
  public Line.Info[] getTargetLineInfo(Line.Info p_Info) {
    return new Line.Info[0];
  }

  @Override
  public boolean isLineSupported(Line.Info p_Info) {
    // the requested info has to fit into what the line offers
    return p_Info != null && p_Info.matches(SOURCEDATALINE_INFO);
  }

  @Override
  public Line getLine(Line.Info p_Info) throws LineUnavailableException {
    if (!isLineSupported(p_Info))
      throw new IllegalArgumentException("Line not supported by the stand-in sound device: " + p_Info);
    StandInSourceDataLine o_Line = new StandInSourceDataLine(this);
    // A requested format becomes the line's default format.
    if (p_Info instanceof DataLine.Info) {
      AudioFormat[] o_Formats = ((DataLine.Info) p_Info).getFormats();
      if (o_Formats != null && o_Formats.length == 1 && o_Formats[0].getSampleRate() != AudioSystem.NOT_SPECIFIED)
        o_Line.setDefaultFormat(o_Formats[0]);
    }
    return o_Line;
  } // getLine()

  @Override
  public int getMaxLines(Line.Info p_Info) {
    if (isLineSupported(p_Info))
      return AudioSystem.NOT_SPECIFIED;
    return 0;
  }

  @Override
  public Line[] getSourceLines() {
    synchronized (m_SourceDataLines) {
      return m_SourceDataLines.toArray(new Line[m_SourceDataLines.size()]);
    }
  }

  @Override
  public Line[] getTargetLines() {
    return new Line[0];
  }

  /**
   * Every source line opened on this mixer that is open now.
   */
  public StandInSourceDataLine[] getOpenSourceDataLines() {
    synchronized (m_SourceDataLines) {
      return m_SourceDataLines.toArray(new StandInSourceDataLine[m_SourceDataLines.size()]);
    }
  }

  void lineOpened(StandInSourceDataLine p_Line) {
    synchronized (m_SourceDataLines) {
      if (!m_SourceDataLines.contains(p_Line))
        m_SourceDataLines.add(p_Line);
    }
  }

  void lineClosed(StandInSourceDataLine p_Line) {
    synchronized (m_SourceDataLines) {
      m_SourceDataLines.remove(p_Line);
    }
  }

  @Override
  public void synchronize(Line[] p_Lines, boolean p_MaintainSync) {
    throw new IllegalArgumentException("Synchronization is not supported by the stand-in sound device");
  }

  @Override
  public void unsynchronize(Line[] p_Lines) {
    throw new IllegalArgumentException("Synchronization is not supported by the stand-in sound device");
  }

  @Override
  public boolean isSynchronizationSupported(Line[] p_Lines, boolean p_MaintainSync) {
    return false;
  }

  // Line

  @Override
  public Line.Info getLineInfo() {
    return new Line.Info(Mixer.class);
  }

  @Override
  public void open() throws LineUnavailableException {
    // Only the flag is set here: listeners added through addLineListener get no OPEN event from
    // this stub, while the Line contract of javax.sound.sampled dispatches one to a line's
    // listeners when open succeeds.
    m_Open = true;
  }

  @Override
  public void close() {
    StandInSourceDataLine[] o_Lines = getOpenSourceDataLines();
    for (int intLine = 0; intLine < o_Lines.length; intLine++)
      o_Lines[intLine].close();
    // The source lines open on this mixer are closed first, and each sends its own CLOSE event to
    // its listeners. The mixer's own listeners get no CLOSE event from this stub, unlike the Line
    // contract, which dispatches one when close succeeds.
    m_Open = false;
  }

  @Override
  public boolean isOpen() {
    return m_Open;
  }

  @Override
  public Control[] getControls() {
    return new Control[0];
  }

  @Override
  public boolean isControlSupported(Control.Type p_Type) {
    return false;
  }

  @Override
  public Control getControl(Control.Type p_Type) {
    throw new IllegalArgumentException("No controls on the stand-in sound device");
  }

  @Override
  public void addLineListener(LineListener p_Listener) {
    synchronized (m_LineListeners) {
      m_LineListeners.add(p_Listener);
    }
  }

  @Override
  public void removeLineListener(LineListener p_Listener) {
    synchronized (m_LineListeners) {
      m_LineListeners.remove(p_Listener);
    }
  }
}
