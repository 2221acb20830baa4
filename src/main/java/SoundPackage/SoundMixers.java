package SoundPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import OS.OSChecker;

import SwingFramePackage.JOptionDialog;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Externalizable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

/**
 * The sound devices of the program, on javax.sound.sampled.<br>
 * Every play mixes into SOUND_SOUNDLINES_COUNT sound lines (mono busses). The lines are laid over
 * the output channels of the active mixers in list order: with two stereo mixers and four lines,
 * lines 1 and 2 go to the first mixer, lines 3 and 4 to the second. Lines left over fold back onto
 * the channels from the start.<br>
 * The timeline counts in frames of DEFAULT_AUDIOFORMAT.
 */
public class SoundMixers
{
  // <editor-fold defaultstate="collapsed" desc="Statics">
  /**
   * Format of the timeline and of the play buffers: 44.1 kHz, 16 bit, stereo, little endian.
   */
  public static final AudioFormat DEFAULT_AUDIOFORMAT = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
                                                                         44100f, 16, 2, 4, 44100f, false);

  /**
   * Sound lines in use. Read from the program ini (SoundLineCount) at start.
   */
  public static int SOUND_SOUNDLINES_COUNT = 2;
  /**
   * Sound lines set in the program settings; written to the ini and used from the next start on.
   */
  public static int SOUND_SOUNDLINES_COUNT_NEW = 2;
  public static final int SOUND_SOUNDLINES_COUNT_MIN = 1;
  public static final int SOUND_SOUNDLINES_COUNT_MAX = 32;

  public static final String INIFILE_NAME = OSChecker.getPathUserHomeConfigDirectory() + "/SoundMixers.ini";
  public static final String INIFILE_FIELDSEPERATOR = "=";

  @LiveLanguageString
  public static String NOACTIVESOUNDMIXERS_TITLE = "Sound Settings";
  @LiveLanguageString
  public static String NOACTIVESOUNDMIXERS = "<html>No active sound device was found.<br>Sound cannot be played until a sound device is switched on in the sound settings.</html>";

  /**
   * Dialog for the sound lines of the previews (sound file and media frames).
   */
  public static JDialog_Sound_Lines s_JDialog_Sound_Lines_Preview = null;

  private static Sound_Lines_Preview s_Sound_Lines_Preview = new Sound_Lines_Preview();
  private static ArrayList<SoundMixer> s_SoundMixers = new ArrayList<SoundMixer>();
  /**
   * Names of the mixers switched off by the user, kept in the ini.
   */
  private static ArrayList<String> s_InactiveMixerNames = new ArrayList<String>();
  private static ArrayList<SoundMixersListener> s_SoundMixersListeners = new ArrayList<SoundMixersListener>();
  private static boolean s_Started = false;
  private static boolean s_Searched = false;
  /**
   * Counts the changes of the mixers; an output opened before a change is opened anew.
   */
  private static volatile int s_Generation = 0;
  private static final Object s_SyncMixers = new Object();
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Program">
  /**
   * Reads the ini and looks for the mixers that can play DEFAULT_AUDIOFORMAT.
   */
  public static void startProgram()
  {
    readIni();
    refreshSoundMixers();
    s_Started = true;
  }

  /**
   * Writes the ini and lets the preview dialog go.
   */
  public static void closeProgram()
  {
    if (!s_Started)
      return;
    writeIni();
    if (s_JDialog_Sound_Lines_Preview != null)
    {
      // the program closes from a job while the event thread waits for it: dispose there, without waiting
      final JDialog_Sound_Lines o_Dialog = s_JDialog_Sound_Lines_Preview;
      s_JDialog_Sound_Lines_Preview = null;
      if (EventQueue.isDispatchThread())
        o_Dialog.dispose();
      else
        EventQueue.invokeLater(o_Dialog::dispose);
    }
    s_Started = false;
  }

  /**
   * Creates the dialog that edits the sound lines of the previews.
   */
  public static void createSoundLinesPreview()
  {
    if (s_JDialog_Sound_Lines_Preview != null)
      return;
    s_JDialog_Sound_Lines_Preview = new JDialog_Sound_Lines(null, true);
    s_JDialog_Sound_Lines_Preview.setSound_Lines_Parent(s_Sound_Lines_Preview);
  }

  /**
   * The sound lines the previews play on.
   */
  public static Sound_Lines getSound_Lines_Preview()
  {
    return s_Sound_Lines_Preview.getSound_Lines();
  }

  /**
   * True when at least one mixer is switched on.
   */
  public static boolean checkSoundCardActivated()
  {
    // before the start the mixers are looked up once, without telling the listeners
    if (!s_Started && !s_Searched)
      searchSoundMixers();
    synchronized (s_SyncMixers)
    {
      for (int intMixer = 0; intMixer < s_SoundMixers.size(); intMixer++)
      {
        if (s_SoundMixers.get(intMixer).getActive())
          return true;
      } // for
    }
    return false;
  }

  /**
   * Tells the user that no sound device is switched on.
   */
  public static void showNoActiveSoundMixers()
  {
    JOptionDialog.showMessageDialog(null, NOACTIVESOUNDMIXERS, NOACTIVESOUNDMIXERS_TITLE, javax.swing.JOptionPane.WARNING_MESSAGE);
  }

  /**
   * @return the audio format of a sound file, or null if it is none
   */
  public static AudioFormat getAudioFormat(File p_File)
  {
    if (p_File == null)
      return null;
    try
    {
      AudioFileFormat o_AudioFileFormat = AudioSystem.getAudioFileFormat(p_File);
      return o_AudioFileFormat.getFormat();
    }
    catch (Exception e)
    {
      return null;
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Mixers">
  /**
   * Looks again for the mixers that offer an output line for DEFAULT_AUDIOFORMAT. A mixer keeps
   * its on/off state from the ini by its name.
   */
  public static void refreshSoundMixers()
  {
    searchSoundMixers();
    notifySoundMixersListeners();
  }

  private static void searchSoundMixers()
  {
    ArrayList<SoundMixer> o_SoundMixers = new ArrayList<SoundMixer>();
    Mixer.Info[] o_MixerInfos;
    try
    {
      o_MixerInfos = AudioSystem.getMixerInfo();
    }
    catch (Exception e)
    {
      o_MixerInfos = new Mixer.Info[0];
    }
    DataLine.Info o_DataLineInfo = new DataLine.Info(SourceDataLine.class, DEFAULT_AUDIOFORMAT);
    for (int intMixer = 0; intMixer < o_MixerInfos.length; intMixer++)
    {
      try
      {
        Mixer o_Mixer = AudioSystem.getMixer(o_MixerInfos[intMixer]);
        if (!o_Mixer.isLineSupported(o_DataLineInfo))
          continue;
        int intChannels = 2;
        Line.Info[] o_LineInfos = o_Mixer.getSourceLineInfo(new Line.Info(SourceDataLine.class));
        for (int intLineInfo = 0; intLineInfo < o_LineInfos.length; intLineInfo++)
        {
          if (!(o_LineInfos[intLineInfo] instanceof DataLine.Info))
            continue;
          AudioFormat[] o_Formats = ((DataLine.Info) o_LineInfos[intLineInfo]).getFormats();
          for (int intFormat = 0; intFormat < o_Formats.length; intFormat++)
          {
            if (o_Formats[intFormat].getSampleSizeInBits() != 16)
              continue;
            if (o_Formats[intFormat].getChannels() > intChannels)
              intChannels = o_Formats[intFormat].getChannels();
          } // for
        } // for
        SoundMixer o_SoundMixer = new SoundMixer(o_MixerInfos[intMixer], intChannels);
        o_SoundMixer.m_Active = !s_InactiveMixerNames.contains(o_SoundMixer.getName());
        o_SoundMixers.add(o_SoundMixer);
      } // try
      catch (Exception e)
      {
      }
    } // for
    synchronized (s_SyncMixers)
    {
      s_SoundMixers = o_SoundMixers;
      s_Searched = true;
    }
  }

  public static int getSoundMixerCount()
  {
    synchronized (s_SyncMixers)
    {
      return s_SoundMixers.size();
    }
  }

  public static SoundMixer getSoundMixer(int p_Index)
  {
    synchronized (s_SyncMixers)
    {
      if (p_Index < 0 || p_Index >= s_SoundMixers.size())
        return null;
      return s_SoundMixers.get(p_Index);
    }
  }

  public static void addSoundMixersListener(SoundMixersListener p_Listener)
  {
    if (p_Listener == null)
      return;
    synchronized (s_SoundMixersListeners)
    {
      if (!s_SoundMixersListeners.contains(p_Listener))
        s_SoundMixersListeners.add(p_Listener);
    }
  }

  /**
   * Changes with every search and every switching of a mixer.
   */
  public static int getGeneration()
  {
    return s_Generation;
  }

  private static void notifySoundMixersListeners()
  {
    s_Generation++;
    Object[] o_Listeners;
    synchronized (s_SoundMixersListeners)
    {
      o_Listeners = s_SoundMixersListeners.toArray();
    }
    for (int intListener = 0; intListener < o_Listeners.length; intListener++)
      ((SoundMixersListener) o_Listeners[intListener]).eventSoundMixersChanged();
  }

  /**
   * Opens the output of one play: a line on every active mixer that carries sound lines.
   * @param p_BufferMilliseconds buffer of the output lines
   * @return the output, or null if no mixer is switched on or none could be opened
   */
  public static SoundOutput openSoundOutput(int p_BufferMilliseconds)
  {
    SoundOutput o_SoundOutput = new SoundOutput(s_Generation);
    ArrayList<SoundMixer> o_SoundMixers;
    synchronized (s_SyncMixers)
    {
      o_SoundMixers = new ArrayList<SoundMixer>(s_SoundMixers);
    }
    int intLineStart = 0;
    int intLineCount = SOUND_SOUNDLINES_COUNT;
    for (int intMixer = 0; intMixer < o_SoundMixers.size(); intMixer++)
    {
      SoundMixer o_SoundMixer = o_SoundMixers.get(intMixer);
      if (!o_SoundMixer.getActive())
        continue;
      // a mixer gets at least one channel even when all lines are given away already
      int intChannels = Math.max(1, Math.min(o_SoundMixer.getChannels(), intLineCount - intLineStart));
      if (intLineStart >= intLineCount)
        intChannels = Math.min(o_SoundMixer.getChannels(), Math.max(1, intLineCount));
      AudioFormat o_AudioFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
                                                  DEFAULT_AUDIOFORMAT.getSampleRate(), 16, intChannels, intChannels * 2,
                                                  DEFAULT_AUDIOFORMAT.getFrameRate(), false);
      try
      {
        Mixer o_Mixer = AudioSystem.getMixer(o_SoundMixer.getMixerInfo());
        SourceDataLine o_SourceDataLine = (SourceDataLine) o_Mixer.getLine(new DataLine.Info(SourceDataLine.class, o_AudioFormat));
        int intBufferSize = (int) (o_AudioFormat.getFrameRate() * p_BufferMilliseconds / 1000f) * o_AudioFormat.getFrameSize();
        o_SourceDataLine.open(o_AudioFormat, Math.max(o_AudioFormat.getFrameSize() * 64, intBufferSize));
        o_SoundOutput.addLine(o_SourceDataLine);
        intLineStart += intChannels;
      }
      catch (Exception e)
      {
        System.err.println("SoundMixers: cannot open an output line on " + o_SoundMixer.getName() + ": " + e.getMessage());
      }
    } // for
    if (o_SoundOutput.getLineCount() <= 0)
      return null;
    o_SoundOutput.setLineCount(intLineCount);
    return o_SoundOutput;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Channel mapping">
  /**
   * Maps p_FromCount channels onto p_ToCount channels: with more sources than targets, source i
   * goes to target i modulo p_ToCount (stereo onto one line sums both); with fewer, target j takes
   * source j modulo p_FromCount (mono onto two lines feeds both).
   * @return pairs {from, to}
   */
  public static int[][] calculateChannelMapping(int p_FromCount, int p_ToCount)
  {
    if (p_FromCount <= 0 || p_ToCount <= 0)
      return new int[0][];
    if (p_FromCount >= p_ToCount)
    {
      int[][] intPairs = new int[p_FromCount][];
      for (int intFrom = 0; intFrom < p_FromCount; intFrom++)
        intPairs[intFrom] = new int[] { intFrom, intFrom % p_ToCount };
      return intPairs;
    }
    int[][] intPairs = new int[p_ToCount][];
    for (int intTo = 0; intTo < p_ToCount; intTo++)
      intPairs[intTo] = new int[] { intTo % p_FromCount, intTo };
    return intPairs;
  }

  /**
   * Adds interleaved source samples onto the active sound lines of p_Sound_Lines.
   * @param p_Source interleaved samples, p_SourceChannels per frame
   * @param p_SourceOffsetFrame first frame taken from p_Source
   * @param p_Lines interleaved line buffer, p_LineCount per frame
   * @param p_LineOffsetFrame first frame written in p_Lines
   * @param p_Frames frames to add
   * @param p_Gains gain per frame (index 0 for the first frame), or null for 1
   * @param p_Gain gain for all frames
   */
  public static void mixToLines(float[] p_Source, int p_SourceChannels, int p_SourceOffsetFrame,
                                float[] p_Lines, int p_LineCount, int p_LineOffsetFrame, int p_Frames,
                                Sound_Lines p_Sound_Lines, float[] p_Gains, float p_Gain)
  {
    if (p_Source == null || p_Lines == null || p_Frames <= 0 || p_SourceChannels <= 0 || p_LineCount <= 0)
      return;
    int[] intLines = (p_Sound_Lines == null) ? null : p_Sound_Lines.getActiveLines(p_LineCount);
    if (intLines == null)
    {
      intLines = new int[Math.min(2, p_LineCount)];
      for (int intLine = 0; intLine < intLines.length; intLine++)
        intLines[intLine] = intLine;
    }
    if (intLines.length == 0)
      return;
    int[][] intPairs = calculateChannelMapping(p_SourceChannels, intLines.length);
    for (int intFrame = 0; intFrame < p_Frames; intFrame++)
    {
      float floatGain = p_Gain;
      if (p_Gains != null)
        floatGain *= p_Gains[intFrame];
      if (floatGain == 0f)
        continue;
      int intSourceBase = (p_SourceOffsetFrame + intFrame) * p_SourceChannels;
      int intLineBase = (p_LineOffsetFrame + intFrame) * p_LineCount;
      for (int intPair = 0; intPair < intPairs.length; intPair++)
      {
        p_Lines[intLineBase + intLines[intPairs[intPair][1]]] += p_Source[intSourceBase + intPairs[intPair][0]] * floatGain;
      } // for
    } // for
  }

  /**
   * Converts float samples (-1..1, a 16 bit sample s read as s / 32768) into signed little endian
   * 16 bit PCM, clipping at full scale; a sample read in goes out unchanged.
   */
  public static void convertToPCM16(float[] p_Samples, int p_Offset, int p_Count, byte[] p_Bytes, int p_ByteOffset)
  {
    for (int intSample = 0; intSample < p_Count; intSample++)
    {
      int intValue = Math.round(p_Samples[p_Offset + intSample] * 32768f);
      if (intValue > 32767)
        intValue = 32767;
      if (intValue < -32768)
        intValue = -32768;
      p_Bytes[p_ByteOffset + intSample * 2] = (byte) (intValue & 0xFF);
      p_Bytes[p_ByteOffset + intSample * 2 + 1] = (byte) ((intValue >> 8) & 0xFF);
    } // for
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Ini">
  /**
   * Reads the names of the mixers switched off (lines "InactiveMixer=name=...").
   */
  public static boolean readIni()
  {
    File o_FileIni = new File(INIFILE_NAME);
    if (!o_FileIni.exists())
      return false;
    boolean boolIni = false;
    ArrayList<String> o_InactiveMixerNames = new ArrayList<String>();
    BufferedReader o_BufferedReader = null;
    try
    {
      o_BufferedReader = new BufferedReader(new FileReader(o_FileIni));
      String stringLine = o_BufferedReader.readLine();
      while (stringLine != null)
      {
        String[] stringValuePair = stringLine.split(INIFILE_FIELDSEPERATOR);
        if (stringValuePair.length >= 2 && stringValuePair[0].trim().equals("InactiveMixer"))
        {
          String stringName = stringValuePair[1].trim();
          if (stringName.length() > 0 && !o_InactiveMixerNames.contains(stringName))
            o_InactiveMixerNames.add(stringName);
          boolIni = true;
        } // if
        stringLine = o_BufferedReader.readLine();
      } // while
    } // try
    catch (IOException e)
    {
    }
    try
    {
      if (o_BufferedReader != null)
        o_BufferedReader.close();
    }
    catch (IOException e)
    {
    }
    synchronized (s_SyncMixers)
    {
      s_InactiveMixerNames = o_InactiveMixerNames;
    }
    return boolIni;
  }

  public static boolean writeIni()
  {
    ArrayList<String> o_InactiveMixerNames;
    synchronized (s_SyncMixers)
    {
      o_InactiveMixerNames = new ArrayList<String>(s_InactiveMixerNames);
    }
    boolean boolIni = false;
    BufferedWriter o_BufferedWriter = null;
    try
    {
      File o_FileIni = new File(INIFILE_NAME);
      if (o_FileIni.getParentFile() != null)
        o_FileIni.getParentFile().mkdirs();
      o_BufferedWriter = new BufferedWriter(new FileWriter(o_FileIni));
      for (int intMixer = 0; intMixer < o_InactiveMixerNames.size(); intMixer++)
      {
        o_BufferedWriter.append("InactiveMixer" + INIFILE_FIELDSEPERATOR + o_InactiveMixerNames.get(intMixer)
                                + INIFILE_FIELDSEPERATOR + "a sound device switched off in the sound settings");
        o_BufferedWriter.newLine();
      } // for
      boolIni = true;
    } // try
    catch (IOException e)
    {
      System.err.println("ERROR SoundMixers writeIni():");
      e.printStackTrace();
    }
    try
    {
      if (o_BufferedWriter != null)
        o_BufferedWriter.close();
    }
    catch (IOException e)
    {
    }
    return boolIni;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="class SoundMixer">
  /**
   * One mixer with an output line, switched on or off by the user.
   */
  public static class SoundMixer
  {
    private Mixer.Info m_MixerInfo;
    private int m_Channels;
    private boolean m_Active;

    private SoundMixer(Mixer.Info p_MixerInfo, int p_Channels)
    {
      m_MixerInfo = p_MixerInfo;
      m_Channels = p_Channels;
      m_Active = true;
    }

    public Mixer.Info getMixerInfo()
    {
      return m_MixerInfo;
    }

    public String getName()
    {
      return m_MixerInfo.getName().replace(INIFILE_FIELDSEPERATOR, " ");
    }

    public String getDescription()
    {
      return m_MixerInfo.getDescription();
    }

    /**
     * Most output channels the mixer offers.
     */
    public int getChannels()
    {
      return m_Channels;
    }

    public boolean getActive()
    {
      return m_Active;
    }

    /**
     * Switches the mixer on or off; the state is kept in the ini. Plays open their output anew at
     * their next start.
     */
    public void setActive(boolean p_Active)
    {
      if (m_Active == p_Active)
        return;
      m_Active = p_Active;
      synchronized (s_SyncMixers)
      {
        if (p_Active)
          s_InactiveMixerNames.remove(getName());
        else if (!s_InactiveMixerNames.contains(getName()))
          s_InactiveMixerNames.add(getName());
      }
      writeIni();
      notifySoundMixersListeners();
    }

    /**
     * First sound line (0 based) this mixer carries, or -1 if it is off.
     */
    public int getLineStart()
    {
      int intLineStart = 0;
      synchronized (s_SyncMixers)
      {
        for (int intMixer = 0; intMixer < s_SoundMixers.size(); intMixer++)
        {
          SoundMixer o_SoundMixer = s_SoundMixers.get(intMixer);
          if (!o_SoundMixer.getActive())
            continue;
          if (o_SoundMixer == this)
            return intLineStart % Math.max(1, SOUND_SOUNDLINES_COUNT);
          intLineStart += Math.max(1, Math.min(o_SoundMixer.getChannels(), SOUND_SOUNDLINES_COUNT - intLineStart));
        } // for
      }
      return -1;
    }

    @Override
    public String toString()
    {
      return getName();
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="interface SoundMixersListener">
  /**
   * Hears when the mixers are looked up again or switched on or off.
   */
  public interface SoundMixersListener
  {
    public void eventSoundMixersChanged();
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="class SoundOutput">
  /**
   * The output lines of one play. write() takes the sound lines of a buffer, lays them over the
   * channels of the lines and blocks as the lines take the bytes.
   */
  public static class SoundOutput
  {
    private ArrayList<SourceDataLine> m_SourceDataLines = new ArrayList<SourceDataLine>();
    private final int m_Generation;
    /**
     * For every sound line the output line and the channel on it.
     */
    private int[] m_LineOutput = new int[0];
    private int[] m_LineChannel = new int[0];
    private float[] m_Buffer = new float[0];
    private byte[] m_Bytes = new byte[0];

    private SoundOutput(int p_Generation)
    {
      m_Generation = p_Generation;
    }

    private void addLine(SourceDataLine p_SourceDataLine)
    {
      m_SourceDataLines.add(p_SourceDataLine);
    }

    /**
     * SoundMixers.getGeneration() when the output was opened.
     */
    public int getGeneration()
    {
      return m_Generation;
    }

    /**
     * Lays the sound lines over the channels: line l goes to the output whose channels start at
     * or below l; lines past the last channel fold back from the first channel on.
     */
    private void setLineCount(int p_LineCount)
    {
      int intChannelsTotal = 0;
      for (int intOutput = 0; intOutput < m_SourceDataLines.size(); intOutput++)
        intChannelsTotal += m_SourceDataLines.get(intOutput).getFormat().getChannels();
      m_LineOutput = new int[Math.max(1, p_LineCount)];
      m_LineChannel = new int[Math.max(1, p_LineCount)];
      for (int intLine = 0; intLine < m_LineOutput.length; intLine++)
      {
        int intPosition = intLine % Math.max(1, intChannelsTotal);
        int intOutput = 0;
        while (intOutput < m_SourceDataLines.size() - 1
               && intPosition >= m_SourceDataLines.get(intOutput).getFormat().getChannels())
        {
          intPosition -= m_SourceDataLines.get(intOutput).getFormat().getChannels();
          intOutput++;
        }
        m_LineOutput[intLine] = intOutput;
        m_LineChannel[intLine] = intPosition % m_SourceDataLines.get(intOutput).getFormat().getChannels();
      } // for
    }

    public int getLineCount()
    {
      return m_SourceDataLines.size();
    }
    /**
     * Writes p_Frames frames of the sound lines (p_LineCount samples per frame, p_LineOffset
     * frames into p_Lines) multiplied by p_Gain. Blocks as the output lines take the bytes.
     */
    public void write(float[] p_Lines, int p_LineCount, int p_LineOffset, int p_Frames, float p_Gain)
    {
      for (int intOutput = 0; intOutput < m_SourceDataLines.size(); intOutput++)
      {
        SourceDataLine o_SourceDataLine = m_SourceDataLines.get(intOutput);
        int intChannels = o_SourceDataLine.getFormat().getChannels();
        int intSamples = p_Frames * intChannels;
        if (m_Buffer.length < intSamples)
          m_Buffer = new float[intSamples];
        if (m_Bytes.length < intSamples * 2)
          m_Bytes = new byte[intSamples * 2];
        java.util.Arrays.fill(m_Buffer, 0, intSamples, 0f);
        for (int intLine = 0; intLine < p_LineCount && intLine < m_LineOutput.length; intLine++)
        {
          if (m_LineOutput[intLine] != intOutput)
            continue;
          int intChannel = m_LineChannel[intLine];
          for (int intFrame = 0; intFrame < p_Frames; intFrame++)
            m_Buffer[intFrame * intChannels + intChannel] += p_Lines[(p_LineOffset + intFrame) * p_LineCount + intLine] * p_Gain;
        } // for
        convertToPCM16(m_Buffer, 0, intSamples, m_Bytes, 0);
        o_SourceDataLine.write(m_Bytes, 0, intSamples * 2);
      } // for
    }

    public void start()
    {
      for (int intLine = 0; intLine < m_SourceDataLines.size(); intLine++)
        m_SourceDataLines.get(intLine).start();
    }

    public void stop()
    {
      for (int intLine = 0; intLine < m_SourceDataLines.size(); intLine++)
        m_SourceDataLines.get(intLine).stop();
    }

    public void flush()
    {
      for (int intLine = 0; intLine < m_SourceDataLines.size(); intLine++)
        m_SourceDataLines.get(intLine).flush();
    }

    /**
     * Blocks until the running lines have played what they hold.
     */
    public void drain()
    {
      for (int intLine = 0; intLine < m_SourceDataLines.size(); intLine++)
        if (m_SourceDataLines.get(intLine).isRunning())
          m_SourceDataLines.get(intLine).drain();
    }

    public void close()
    {
      for (int intLine = 0; intLine < m_SourceDataLines.size(); intLine++)
      {
        try
        {
          m_SourceDataLines.get(intLine).close();
        }
        catch (Exception e)
        {
        }
      }
      m_SourceDataLines.clear();
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="interface Sound_Lines_Parent">
  /**
   * Owner of a Sound_Lines: a sound object, the trackbounce or the previews.
   */
  public interface Sound_Lines_Parent
  {
    public Sound_Lines getSound_Lines();

    /**
     * Name shown above the sound lines.
     */
    public String getSound_Lines_Name();
  }

  private static class Sound_Lines_Preview implements Sound_Lines_Parent
  {
    private Sound_Lines m_Sound_Lines = new Sound_Lines();

    public Sound_Lines getSound_Lines()
    {
      return m_Sound_Lines;
    }

    public String getSound_Lines_Name()
    {
      return "Preview";
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="class Sound_Lines">
  /**
   * The sound lines a sound is routed to. The channels of the sound are spread over the lines
   * switched on (see calculateChannelMapping). New routings use lines 1 and 2.
   */
  public static class Sound_Lines implements Externalizable
  {
    public static final int SOFTWAREVERSION = 1;

    private boolean[] m_Lines;

    public Sound_Lines()
    {
      m_Lines = new boolean[SOUND_SOUNDLINES_COUNT_MAX];
      m_Lines[0] = true;
      m_Lines[1] = true;
    }

    /**
     * Copies the routing into p_Sound_Lines.
     * @param p_Sound_Lines target, or null for a new one
     * @return the target
     */
    public Sound_Lines copyTo(Sound_Lines p_Sound_Lines)
    {
      if (p_Sound_Lines == null)
        p_Sound_Lines = new Sound_Lines();
      if (p_Sound_Lines == this)
        return p_Sound_Lines;
      System.arraycopy(m_Lines, 0, p_Sound_Lines.m_Lines, 0, m_Lines.length);
      return p_Sound_Lines;
    }

    public boolean isEqual(Sound_Lines p_Sound_Lines)
    {
      if (p_Sound_Lines == null)
        return false;
      return java.util.Arrays.equals(m_Lines, p_Sound_Lines.m_Lines);
    }

    public boolean getLineActive(int p_Line)
    {
      if (p_Line < 0 || p_Line >= m_Lines.length)
        return false;
      return m_Lines[p_Line];
    }

    /**
     * @return true if the routing changed
     */
    public boolean setLineActive(int p_Line, boolean p_Active)
    {
      if (p_Line < 0 || p_Line >= m_Lines.length)
        return false;
      if (m_Lines[p_Line] == p_Active)
        return false;
      m_Lines[p_Line] = p_Active;
      return true;
    }

    /**
     * The lines switched on below p_LineCount, in order.
     */
    public int[] getActiveLines(int p_LineCount)
    {
      int intCount = 0;
      for (int intLine = 0; intLine < p_LineCount && intLine < m_Lines.length; intLine++)
      {
        if (m_Lines[intLine])
          intCount++;
      }
      int[] intLines = new int[intCount];
      intCount = 0;
      for (int intLine = 0; intLine < p_LineCount && intLine < m_Lines.length; intLine++)
      {
        if (m_Lines[intLine])
          intLines[intCount++] = intLine;
      }
      return intLines;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
      out.writeInt(SOFTWAREVERSION);
      out.writeInt(m_Lines.length);
      for (int intLine = 0; intLine < m_Lines.length; intLine++)
        out.writeBoolean(m_Lines[intLine]);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
      in.readInt(); // version
      int intCount = in.readInt();
      java.util.Arrays.fill(m_Lines, false);
      for (int intLine = 0; intLine < intCount; intLine++)
      {
        boolean boolActive = in.readBoolean();
        if (intLine < m_Lines.length)
          m_Lines[intLine] = boolActive;
      }
    }

    /**
     * Bytes writeExternal writes.
     */
    public long getDiskSpaceEstimated()
    {
      return 4 + 4 + m_Lines.length;
    }

    @Override
    public String toString()
    {
      StringBuilder o_StringBuilder = new StringBuilder();
      int[] intLines = getActiveLines(SOUND_SOUNDLINES_COUNT);
      for (int intLine = 0; intLine < intLines.length; intLine++)
      {
        if (intLine > 0)
          o_StringBuilder.append(", ");
        o_StringBuilder.append(intLines[intLine] + 1);
      }
      return o_StringBuilder.toString();
    }
  }
  // </editor-fold>
}
