package SoundSamplePackage;

import Icons.IconManager;

import SoundPackage.SoundMixers;

import StartPackage.LiveShowSoundSystem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.ImageIcon;

/**
 * One sound file on disk (WAV, AIFF, AU), held in memory in the timeline's sample rate and 16 bit
 * with the channels of the file. The header is read when the HD is made; the samples are filled in
 * by LiveShowSoundSystem.s_ThreadFillPlayBuffer. Sound objects, jingles and the trackbounce read
 * frames from it; the sound file frame draws its waveform.
 */
public class LiveShowSoundHD
{
  // <editor-fold defaultstate="collapsed" desc="Statics">
  public static ImageIcon s_Icon = IconManager.getImageIcon("Sound.png");

  /**
   * All open sound files, for the sound list and the jingle source combo boxes.
   */
  public static LiveShowSoundHDListModel s_SoundHDListModel = new LiveShowSoundHDListModel();

  /**
   * Frames per bin of the waveform overview.
   */
  public static final int PEAK_BIN_FRAMES = 256;
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Members">
  private File m_SoundFile;
  private AudioFormat m_AudioFormat_File;
  private AudioFormat m_AudioFormat;
  private int m_Channels;
  private long m_FrameLength;
  private short[] m_Samples;
  /**
   * Highest absolute sample per PEAK_BIN_FRAMES frames, over all channels.
   */
  private short[] m_PeakBins;
  private volatile long m_FramesFilled;
  private volatile boolean m_Filled;
  private volatile boolean m_Valid;
  private volatile boolean m_Closed;
  private final Object m_SyncFill = new Object();
  private final ArrayList<LiveShowSoundHDListener> m_LiveShowSoundHDListeners = new ArrayList<LiveShowSoundHDListener>();
  // </editor-fold>

  /**
   * Reads the header of p_SoundFile; getValid() tells whether it is a sound file that can be read.
   * The samples follow in the background.
   */
  public LiveShowSoundHD(File p_SoundFile)
  {
    m_SoundFile = p_SoundFile;
    m_Valid = false;
    m_Filled = false;
    m_Closed = false;
    m_FramesFilled = 0;
    m_FrameLength = 0;
    m_Samples = new short[0];
    m_PeakBins = new short[0];
    readHeader();
    if (m_Valid)
    {
      Runnable o_Runnable_Fill = new Runnable()
      {
        @Override
        public void run()
        {
          fillSamples();
        }
      };
      if (LiveShowSoundSystem.s_ThreadFillPlayBuffer != null)
        LiveShowSoundSystem.s_ThreadFillPlayBuffer.addRunnable(o_Runnable_Fill);
      else
        o_Runnable_Fill.run();
    } // if
  }

  // <editor-fold defaultstate="collapsed" desc="Loading">
  private void readHeader()
  {
    if (m_SoundFile == null || !m_SoundFile.isFile())
      return;
    AudioInputStream o_AudioInputStream = null;
    try
    {
      o_AudioInputStream = AudioSystem.getAudioInputStream(m_SoundFile);
      m_AudioFormat_File = o_AudioInputStream.getFormat();
      m_Channels = m_AudioFormat_File.getChannels();
      if (m_Channels <= 0)
        return;
      m_AudioFormat = LiveShowSoundSystem.getAudioFormatMatching(m_AudioFormat_File);
      long longFramesFile = o_AudioInputStream.getFrameLength();
      if (longFramesFile == AudioSystem.NOT_SPECIFIED || longFramesFile < 0)
      {
        longFramesFile = -1;
      }
      else
      {
        // frames in the timeline's rate
        double doubleRatio = m_AudioFormat.getSampleRate() / m_AudioFormat_File.getSampleRate();
        m_FrameLength = (long) Math.ceil(longFramesFile * doubleRatio);
      }
      // the stream must be convertible to 16 bit PCM
      if (!AudioSystem.isConversionSupported(AudioFormat.Encoding.PCM_SIGNED, m_AudioFormat_File)
          && !AudioFormat.Encoding.PCM_SIGNED.equals(m_AudioFormat_File.getEncoding()))
        return;
      m_Valid = true;
      if (longFramesFile < 0)
      {
        // length unknown: read everything now
        o_AudioInputStream.close();
        o_AudioInputStream = null;
        fillSamples();
      }
    } // try
    catch (Exception e)
    {
      m_Valid = false;
    }
    finally
    {
      try
      {
        if (o_AudioInputStream != null)
          o_AudioInputStream.close();
      }
      catch (IOException e)
      {
      }
    }
  }

  /**
   * Opens the file converted to the format of the samples (timeline rate, 16 bit signed, little
   * endian).
   */
  private AudioInputStream openConvertedStream() throws Exception
  {
    AudioInputStream o_AudioInputStream = AudioSystem.getAudioInputStream(m_SoundFile);
    AudioFormat o_AudioFormat_Source = o_AudioInputStream.getFormat();
    if (LiveShowSoundSystem.matchesAudioFormat(o_AudioFormat_Source, m_AudioFormat, false))
      return o_AudioInputStream;
    // first 16 bit PCM in the file's rate, then the rate
    AudioFormat o_AudioFormat_PCM = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, o_AudioFormat_Source.getSampleRate(), 16,
                                                    m_Channels, m_Channels * 2, o_AudioFormat_Source.getSampleRate(), false);
    if (!LiveShowSoundSystem.matchesAudioFormat(o_AudioFormat_Source, o_AudioFormat_PCM, false))
      o_AudioInputStream = AudioSystem.getAudioInputStream(o_AudioFormat_PCM, o_AudioInputStream);
    if (o_AudioFormat_PCM.getSampleRate() != m_AudioFormat.getSampleRate())
      o_AudioInputStream = AudioSystem.getAudioInputStream(m_AudioFormat, o_AudioInputStream);
    return o_AudioInputStream;
  }

  private void fillSamples()
  {
    if (m_Closed || m_Filled)
      return;
    AudioInputStream o_AudioInputStream = null;
    try
    {
      o_AudioInputStream = openConvertedStream();
      int intFrameSize = m_Channels * 2;
      long longCapacity = (m_FrameLength > 0) ? m_FrameLength : (long) (m_AudioFormat.getSampleRate() * 60);
      short[] shortSamples = new short[(int) Math.min(Integer.MAX_VALUE - 8, longCapacity * m_Channels)];
      short[] shortPeakBins = new short[(int) (longCapacity / PEAK_BIN_FRAMES) + 1];
      synchronized (m_SyncFill)
      {
        if (m_Closed)
          return;
        m_Samples = shortSamples;
        m_PeakBins = shortPeakBins;
      }
      byte[] byteBuffer = new byte[intFrameSize * 8192];
      long longFrame = 0;
      int intRest = 0;
      while (!m_Closed)
      {
        int intRead = o_AudioInputStream.read(byteBuffer, intRest, byteBuffer.length - intRest);
        if (intRead < 0)
          break;
        intRead += intRest;
        int intFrames = intRead / intFrameSize;
        intRest = intRead - intFrames * intFrameSize;
        if (longFrame + intFrames > shortSamples.length / m_Channels)
        {
          // longer than the header said: grow
          long longNewCapacity = Math.max(longFrame + intFrames, (shortSamples.length / m_Channels) * 2L);
          short[] shortSamplesNew = new short[(int) Math.min(Integer.MAX_VALUE - 8, longNewCapacity * m_Channels)];
          System.arraycopy(shortSamples, 0, shortSamplesNew, 0, (int) (longFrame * m_Channels));
          short[] shortPeakBinsNew = new short[(int) (longNewCapacity / PEAK_BIN_FRAMES) + 1];
          System.arraycopy(shortPeakBins, 0, shortPeakBinsNew, 0, shortPeakBins.length);
          shortSamples = shortSamplesNew;
          shortPeakBins = shortPeakBinsNew;
          synchronized (m_SyncFill)
          {
            if (m_Closed)
              return;
            m_Samples = shortSamples;
            m_PeakBins = shortPeakBins;
          }
        } // if
        for (int intFrame = 0; intFrame < intFrames; intFrame++)
        {
          int intPeakBin = (int) ((longFrame + intFrame) / PEAK_BIN_FRAMES);
          for (int intChannel = 0; intChannel < m_Channels; intChannel++)
          {
            int intByte = (intFrame * m_Channels + intChannel) * 2;
            short shortValue = (short) ((byteBuffer[intByte] & 0xFF) | (byteBuffer[intByte + 1] << 8));
            shortSamples[(int) ((longFrame + intFrame) * m_Channels + intChannel)] = shortValue;
            int intAbs = Math.min(32767, Math.abs((int) shortValue));
            if (intAbs > shortPeakBins[intPeakBin])
              shortPeakBins[intPeakBin] = (short) intAbs;
          } // for
        } // for
        longFrame += intFrames;
        System.arraycopy(byteBuffer, intFrames * intFrameSize, byteBuffer, 0, intRest);
        synchronized (m_SyncFill)
        {
          if (m_Closed)
            return;
          m_FramesFilled = longFrame;
          m_SyncFill.notifyAll();
        }
      } // while
      synchronized (m_SyncFill)
      {
        if (m_Closed)
          return;
        m_FrameLength = longFrame;
        m_FramesFilled = longFrame;
        m_Filled = true;
        m_SyncFill.notifyAll();
      }
    } // try
    catch (Exception e)
    {
      System.err.println("LiveShowSoundHD: cannot read " + m_SoundFile + ": " + e.getMessage());
      synchronized (m_SyncFill)
      {
        m_FrameLength = m_FramesFilled;
        m_Filled = true;
        m_SyncFill.notifyAll();
      }
    }
    finally
    {
      try
      {
        if (o_AudioInputStream != null)
          o_AudioInputStream.close();
      }
      catch (IOException e)
      {
      }
    }
  }

  /**
   * Waits until all samples are in memory (or the HD is closed).
   */
  public void waitForFilled()
  {
    synchronized (m_SyncFill)
    {
      while (!m_Filled && !m_Closed && m_Valid)
      {
        try
        {
          m_SyncFill.wait(200);
        }
        catch (InterruptedException e)
        {
          Thread.currentThread().interrupt();
          return;
        }
      } // while
    }
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Samples">
  /**
   * Adds p_Frames frames from p_FrameStart on (frames of the file) into p_Target as floats
   * (-1..1), p_Channels samples per frame of p_Target. Frames outside the file or not filled yet
   * are left as they are.
   * @return the frames read
   */
  public int readFrames(long p_FrameStart, int p_Frames, float[] p_Target, int p_TargetOffsetFrame)
  {
    if (m_Closed || p_Target == null || p_Frames <= 0)
      return 0;
    short[] shortSamples;
    long longFramesFilled;
    synchronized (m_SyncFill)
    {
      shortSamples = m_Samples;
      longFramesFilled = m_FramesFilled;
    }
    long longFrameFrom = Math.max(0, p_FrameStart);
    long longFrameTo = Math.min(longFramesFilled, p_FrameStart + p_Frames);
    if (longFrameTo <= longFrameFrom)
      return 0;
    int intTargetIndex = (int) ((p_TargetOffsetFrame + (longFrameFrom - p_FrameStart)) * m_Channels);
    int intSourceIndex = (int) (longFrameFrom * m_Channels);
    int intCount = (int) ((longFrameTo - longFrameFrom) * m_Channels);
    for (int intSample = 0; intSample < intCount; intSample++)
      p_Target[intTargetIndex + intSample] = shortSamples[intSourceIndex + intSample] / 32768f;
    return (int) (longFrameTo - longFrameFrom);
  }

  /**
   * Highest absolute sample (0..1) of the frames p_FrameStart to p_FrameEnd (excluded).
   */
  public float getPeak(long p_FrameStart, long p_FrameEnd)
  {
    short[] shortSamples;
    short[] shortPeakBins;
    long longFramesFilled;
    synchronized (m_SyncFill)
    {
      shortSamples = m_Samples;
      shortPeakBins = m_PeakBins;
      longFramesFilled = m_FramesFilled;
    }
    long longFrameFrom = Math.max(0, p_FrameStart);
    long longFrameTo = Math.min(longFramesFilled, p_FrameEnd);
    if (longFrameTo <= longFrameFrom)
      return 0f;
    int intPeak = 0;
    long longFrame = longFrameFrom;
    while (longFrame < longFrameTo)
    {
      if (longFrame % PEAK_BIN_FRAMES == 0 && longFrame + PEAK_BIN_FRAMES <= longFrameTo)
      {
        // a whole bin
        intPeak = Math.max(intPeak, shortPeakBins[(int) (longFrame / PEAK_BIN_FRAMES)]);
        longFrame += PEAK_BIN_FRAMES;
        continue;
      }
      for (int intChannel = 0; intChannel < m_Channels; intChannel++)
        intPeak = Math.max(intPeak, Math.abs((int) shortSamples[(int) (longFrame * m_Channels + intChannel)]));
      longFrame++;
    } // while
    return Math.min(1f, intPeak / 32767f);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Getters">
  public File getSoundFile()
  {
    return m_SoundFile;
  }

  /**
   * Format of the samples held: the timeline's rate, 16 bit, the channels of the file.
   */
  public AudioFormat getAudioFormat()
  {
    return m_AudioFormat;
  }

  /**
   * Format of the file on disk.
   */
  public AudioFormat getAudioFormat_File()
  {
    return m_AudioFormat_File;
  }

  public int getChannels()
  {
    return m_Channels;
  }

  /**
   * Length in frames of the timeline's rate.
   */
  public long getFrameLength()
  {
    return m_FrameLength;
  }

  public boolean getValid()
  {
    return m_Valid;
  }

  /**
   * Bytes an export copies: the sound file.
   * @param p_ExportDirectory directory the sound files are exported to (not used for the size)
   */
  public long getDiskSpaceEstimated(File p_ExportDirectory)
  {
    if (m_SoundFile == null || !m_SoundFile.exists())
      return 0;
    return m_SoundFile.length();
  }

  public String getToolTipText()
  {
    StringBuilder o_StringBuilder = new StringBuilder();
    o_StringBuilder.append("<html><b>");
    o_StringBuilder.append(escape(m_SoundFile == null ? "-" : m_SoundFile.getName()));
    o_StringBuilder.append("</b><br>");
    if (m_SoundFile != null && m_SoundFile.getParentFile() != null)
    {
      o_StringBuilder.append(escape(m_SoundFile.getParentFile().getPath()));
      o_StringBuilder.append("<br>");
    }
    if (m_AudioFormat_File != null)
    {
      o_StringBuilder.append(getFormatText(m_AudioFormat_File));
      o_StringBuilder.append("<br>");
    }
    o_StringBuilder.append(getTimeText(m_FrameLength));
    o_StringBuilder.append("</html>");
    return o_StringBuilder.toString();
  }

  /**
   * e.g. "44100 Hz, 16 bit, 2 ch".
   */
  public static String getFormatText(AudioFormat p_AudioFormat)
  {
    if (p_AudioFormat == null)
      return "-";
    return ((int) p_AudioFormat.getSampleRate()) + " Hz, " + p_AudioFormat.getSampleSizeInBits() + " bit, "
           + p_AudioFormat.getChannels() + " ch";
  }

  /**
   * Frames of the timeline as h:mm:ss.mmm.
   */
  public static String getTimeText(long p_Frames)
  {
    long longMillis = (long) (p_Frames * 1000.0 / SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
    long longHours = longMillis / 3600000;
    long longMinutes = (longMillis / 60000) % 60;
    long longSeconds = (longMillis / 1000) % 60;
    return String.format("%d:%02d:%02d.%03d", longHours, longMinutes, longSeconds, longMillis % 1000);
  }

  private static String escape(String p_String)
  {
    return p_String.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  @Override
  public String toString()
  {
    if (m_SoundFile == null)
      return "-";
    return m_SoundFile.getName();
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Listeners / close">
  public void addLiveShowSoundHDListener(LiveShowSoundHDListener p_LiveShowSoundHDListener)
  {
    if (p_LiveShowSoundHDListener == null)
      return;
    synchronized (m_LiveShowSoundHDListeners)
    {
      if (!m_LiveShowSoundHDListeners.contains(p_LiveShowSoundHDListener))
        m_LiveShowSoundHDListeners.add(p_LiveShowSoundHDListener);
    }
  }

  public void removeLiveShowSoundHDListener(LiveShowSoundHDListener p_LiveShowSoundHDListener)
  {
    synchronized (m_LiveShowSoundHDListeners)
    {
      m_LiveShowSoundHDListeners.remove(p_LiveShowSoundHDListener);
    }
  }

  private LiveShowSoundHDListener[] getListeners()
  {
    synchronized (m_LiveShowSoundHDListeners)
    {
      return m_LiveShowSoundHDListeners.toArray(new LiveShowSoundHDListener[m_LiveShowSoundHDListeners.size()]);
    }
  }

  /**
   * Tells the listeners, lets the samples go and leaves the list of open sound files. A second
   * call does nothing.
   */
  public void close()
  {
    synchronized (m_SyncFill)
    {
      if (m_Closed)
        return;
      m_Closed = true;
      m_SyncFill.notifyAll();
    }
    LiveShowSoundHDListener[] o_Listeners = getListeners();
    for (int intListener = 0; intListener < o_Listeners.length; intListener++)
      o_Listeners[intListener].eventHDClosing(this);
    synchronized (m_LiveShowSoundHDListeners)
    {
      m_LiveShowSoundHDListeners.clear();
    }
    LiveShowSoundSystem.removeLiveShowSoundHD(this);
    synchronized (m_SyncFill)
    {
      m_Samples = new short[0];
      m_PeakBins = new short[0];
      m_FramesFilled = 0;
    }
  }
  // </editor-fold>
}
