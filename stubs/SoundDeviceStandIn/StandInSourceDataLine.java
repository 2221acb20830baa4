// Stand-in for the sound card (host device): the output line of the stand-in sound device. It takes
// the written bytes at the rate of its format, as a card's buffer would drain: write() blocks while the
// buffer is full, the frame position advances with the clock while the line runs, and the bytes are
// dropped after the level (peak of the last block) and the frame count are taken from them.
package SoundDeviceStandIn;

import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * Output line that consumes bytes in real time.
 */
public class StandInSourceDataLine implements SourceDataLine {

  public static final int MIN_BUFFERSIZE = 64;

  private final StandInMixer m_StandInMixer;
  private final ArrayList<LineListener> m_LineListeners = new ArrayList<LineListener>();
  private final Object m_SyncClock = new Object();

  private AudioFormat m_DefaultFormat;
  private AudioFormat m_AudioFormat;
  private int m_BufferSize;
  private boolean m_Open;
  private boolean m_Running;
  private boolean m_Active;

  // bytes handed to the line and bytes the clock has taken from it
  private long m_BytesWritten;
  private long m_BytesConsumedBeforeStart;
  private long m_NanosStart;
  // level of the last written block (0..1) and the frames written since open
  private float m_Level;
  private long m_FramesWrittenTotal;

  StandInSourceDataLine(StandInMixer p_StandInMixer) {
    m_StandInMixer = p_StandInMixer;
    m_DefaultFormat = new AudioFormat(44100f, 16, 2, true, false);
    m_AudioFormat = m_DefaultFormat;
    m_BufferSize = 0;
  }

  void setDefaultFormat(AudioFormat p_AudioFormat) {
    m_DefaultFormat = p_AudioFormat;
    m_AudioFormat = p_AudioFormat;
  }

  private double getBytesPerNano() {
    AudioFormat o_AudioFormat = m_AudioFormat;
    float floatFrameRate = o_AudioFormat.getFrameRate();
    if (floatFrameRate == AudioSystem.NOT_SPECIFIED || floatFrameRate <= 0f)
      floatFrameRate = o_AudioFormat.getSampleRate();
    return ((double) floatFrameRate * (double) o_AudioFormat.getFrameSize()) / 1.0e9;
  } // getBytesPerNano()

  /**
   * Bytes the clock has taken so far, never more than were written. Call with m_SyncClock held.
   */
  private long getBytesConsumed() {
    long longConsumed = m_BytesConsumedBeforeStart;
    if (m_Running)
      longConsumed += (long) ((System.nanoTime() - m_NanosStart) * getBytesPerNano());
    if (longConsumed >= m_BytesWritten) {
      longConsumed = m_BytesWritten;
      // the buffer ran empty: the clock starts again with the next bytes
      if (m_Running) {
        m_BytesConsumedBeforeStart = m_BytesWritten;
        m_NanosStart = System.nanoTime();
        setActive(false);
      }
    } // if
    return longConsumed;
  } // getBytesConsumed()

  private void setActive(boolean p_Active) {
    if (m_Active == p_Active)
      return;
    m_Active = p_Active;
  }

  // SourceDataLine

  @Override
  public void open(AudioFormat p_AudioFormat, int p_BufferSize) throws LineUnavailableException {
    if (p_AudioFormat == null)
      throw new IllegalArgumentException("No audio format");
    if (!StandInMixer.SOURCEDATALINE_INFO.isFormatSupported(p_AudioFormat))
      throw new IllegalArgumentException("Format not supported by the stand-in sound device: " + p_AudioFormat);
    if (p_AudioFormat.getSampleRate() == AudioSystem.NOT_SPECIFIED || p_AudioFormat.getSampleRate() <= 0f)
      throw new IllegalArgumentException("The stand-in sound device needs a sample rate: " + p_AudioFormat);
    synchronized (m_SyncClock) {
      if (m_Open)
        return;
      m_AudioFormat = p_AudioFormat;
      int intFrameSize = Math.max(1, p_AudioFormat.getFrameSize());
      // default buffer: half a second
      if (p_BufferSize == AudioSystem.NOT_SPECIFIED || p_BufferSize <= 0)
        p_BufferSize = (int) (p_AudioFormat.getSampleRate() / 2f) * intFrameSize;
      if (p_BufferSize < MIN_BUFFERSIZE)
        p_BufferSize = MIN_BUFFERSIZE;
      p_BufferSize = (p_BufferSize / intFrameSize) * intFrameSize;
      if (p_BufferSize <= 0)
        p_BufferSize = intFrameSize;
      m_BufferSize = p_BufferSize;
      m_BytesWritten = 0;
      m_BytesConsumedBeforeStart = 0;
      m_FramesWrittenTotal = 0;
      m_Level = 0f;
      m_Running = false;
      m_Active = false;
      m_Open = true;
    } // synchronized
    m_StandInMixer.lineOpened(this);
    notifyLineListeners(LineEvent.Type.OPEN);
  } // open()

  @Override
  public void open(AudioFormat p_AudioFormat) throws LineUnavailableException {
    open(p_AudioFormat, AudioSystem.NOT_SPECIFIED);
  }

  @Override
  public void open() throws LineUnavailableException {
    open(m_DefaultFormat, AudioSystem.NOT_SPECIFIED);
  }

  /**
   * Blocks until every byte fits into the buffer, as an output line does. Bytes written to a
   * stopped line wait in the buffer, so a full buffer of a stopped line makes write return early
   * with the bytes taken so far.
   */
  @Override
  public int write(byte[] p_Bytes, int p_Offset, int p_Length) {
    if (!m_Open)
      return 0;
    int intFrameSize = Math.max(1, m_AudioFormat.getFrameSize());
    if (p_Length % intFrameSize != 0)
      throw new IllegalArgumentException("Length is not a multiple of the frame size: " + p_Length);
    if (p_Offset < 0 || p_Length < 0 || p_Offset + p_Length > p_Bytes.length)
      throw new ArrayIndexOutOfBoundsException("Offset/length outside the array");
    measureLevel(p_Bytes, p_Offset, p_Length);
    int intWritten = 0;
    while (intWritten < p_Length) {
      long longWait;
      synchronized (m_SyncClock) {
        if (!m_Open)
          break;
        long longFree = m_BufferSize - (m_BytesWritten - getBytesConsumed());
        longFree = (longFree / intFrameSize) * intFrameSize;
        if (longFree > 0) {
          int intChunk = (int) Math.min(longFree, p_Length - intWritten);
          if (m_Running && m_BytesWritten == m_BytesConsumedBeforeStart) {
            // the clock restarts with the first bytes after an empty buffer
            m_NanosStart = System.nanoTime();
          }
          m_BytesWritten += intChunk;
          intWritten += intChunk;
          m_FramesWrittenTotal += intChunk / intFrameSize;
          if (m_Running)
            setActive(true);
          continue;
        } // if
        if (!m_Running)
          break;
        // wait until a quarter of the buffer (at least one frame) has been taken
        long longNeeded = Math.max(intFrameSize, Math.min(m_BufferSize / 4, p_Length - intWritten));
        longWait = (long) (longNeeded / getBytesPerNano());
      } // synchronized
      sleepNanos(longWait);
    } // while
    return intWritten;
  } // write()

  private void measureLevel(byte[] p_Bytes, int p_Offset, int p_Length) {
    AudioFormat o_AudioFormat = m_AudioFormat;
    int intBytesPerSample = Math.max(1, o_AudioFormat.getSampleSizeInBits() / 8);
    boolean boolSigned = AudioFormat.Encoding.PCM_SIGNED.equals(o_AudioFormat.getEncoding());
    boolean boolBigEndian = o_AudioFormat.isBigEndian();
    double doubleFullScale = Math.pow(2.0, o_AudioFormat.getSampleSizeInBits() - 1);
    double doublePeak = 0.0;
    for (int intPos = p_Offset; intPos + intBytesPerSample <= p_Offset + p_Length; intPos += intBytesPerSample) {
      long longSample = 0;
      for (int intByte = 0; intByte < intBytesPerSample; intByte++) {
        int intIndex = boolBigEndian ? intPos + intByte : intPos + intBytesPerSample - 1 - intByte;
        longSample = (longSample << 8) | (p_Bytes[intIndex] & 0xFF);
      }
      if (boolSigned) {
        int intShift = 64 - intBytesPerSample * 8;
        longSample = (longSample << intShift) >> intShift;
      }
      else {
        longSample -= (long) doubleFullScale;
      }
      double doubleValue = Math.abs(longSample) / doubleFullScale;
      if (doubleValue > doublePeak)
        doublePeak = doubleValue;
    } // for
    m_Level = (float) Math.min(1.0, doublePeak);
  } // measureLevel()

  private static void sleepNanos(long p_Nanos) {
    if (p_Nanos <= 0)
      p_Nanos = 100000;
    try {
      Thread.sleep(p_Nanos / 1000000, (int) (p_Nanos % 1000000));
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  } // sleepNanos()

  // DataLine

  @Override
  public void drain() {
    while (true) {
      long longWait;
      synchronized (m_SyncClock) {
        if (!m_Open || !m_Running)
          return;
        long longLeft = m_BytesWritten - getBytesConsumed();
        if (longLeft <= 0)
          return;
        longWait = (long) (longLeft / getBytesPerNano());
      }
      sleepNanos(longWait);
    } // while
  } // drain()

  @Override
  public void flush() {
    synchronized (m_SyncClock) {
      m_BytesConsumedBeforeStart = m_BytesWritten;
      m_NanosStart = System.nanoTime();
      setActive(false);
    }
  }

  @Override
  public void start() {
    synchronized (m_SyncClock) {
      if (!m_Open || m_Running)
        return;
      m_Running = true;
      m_NanosStart = System.nanoTime();
      if (m_BytesWritten > m_BytesConsumedBeforeStart)
        setActive(true);
    }
    notifyLineListeners(LineEvent.Type.START);
  }

  @Override
  public void stop() {
    synchronized (m_SyncClock) {
      if (!m_Running)
        return;
      m_BytesConsumedBeforeStart = getBytesConsumed();
      m_Running = false;
      setActive(false);
    }
    notifyLineListeners(LineEvent.Type.STOP);
  }

  @Override
  public boolean isRunning() {
    synchronized (m_SyncClock) {
      return m_Running;
    }
  }

  @Override
  public boolean isActive() {
    synchronized (m_SyncClock) {
      getBytesConsumed();
      return m_Active;
    }
  }

  @Override
  public AudioFormat getFormat() {
    return m_AudioFormat;
  }

  @Override
  public int getBufferSize() {
    return m_BufferSize;
  }

  @Override
  public int available() {
    synchronized (m_SyncClock) {
      if (!m_Open)
        return 0;
      return (int) (m_BufferSize - (m_BytesWritten - getBytesConsumed()));
    }
  }

  @Override
  public int getFramePosition() {
    return (int) getLongFramePosition();
  }

  @Override
  public long getLongFramePosition() {
    synchronized (m_SyncClock) {
      return getBytesConsumed() / Math.max(1, m_AudioFormat.getFrameSize());
    }
  }

  @Override
  public long getMicrosecondPosition() {
    return (long) (getLongFramePosition() * 1000000.0 / m_AudioFormat.getSampleRate());
  }

  /**
   * Peak of the last written block, 0 to 1.
   */
  @Override
  public float getLevel() {
    return m_Level;
  }

  /**
   * Frames written since the line was opened.
   */
  public long getFramesWritten() {
    synchronized (m_SyncClock) {
      return m_FramesWrittenTotal;
    }
  }

  // Line

  @Override
  public Line.Info getLineInfo() {
    return StandInMixer.SOURCEDATALINE_INFO;
  }

  @Override
  public void close() {
    synchronized (m_SyncClock) {
      if (!m_Open)
        return;
      m_Open = false;
      m_Running = false;
      m_Active = false;
    }
    m_StandInMixer.lineClosed(this);
    notifyLineListeners(LineEvent.Type.CLOSE);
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

  private void notifyLineListeners(LineEvent.Type p_Type) {
    LineListener[] o_Listeners;
    synchronized (m_LineListeners) {
      o_Listeners = m_LineListeners.toArray(new LineListener[m_LineListeners.size()]);
    }
    LineEvent o_LineEvent = new LineEvent(this, p_Type, getLongFramePosition());
    for (int intListener = 0; intListener < o_Listeners.length; intListener++)
      o_Listeners[intListener].update(o_LineEvent);
  } // notifyLineListeners()
}
