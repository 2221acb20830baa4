package PlaySoundPackage;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayJumpInterface;
import LiveShowPlayPackage.PlayListener;
import LiveShowPlayPackage.Playable;

import OS.OSChecker;

import SoundPackage.SoundMixers;

import StartPackage.LiveShowSoundSystem;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;

/**
 * Player for sound: reads a window of frames per cycle from its Playable (the sound VIP, a sound
 * jingle or a sound file preview) into the sound lines of a SoundPlayObject, and writes the lines
 * times the main sound volume to the output lines of the active mixers. The output line takes the
 * bytes at the format's rate, which keeps the timing; without an active mixer the play waits the
 * window's time itself.
 */
public class PlaySound extends Play
{
  public static final String INIFILE_NAME = OSChecker.getPathUserHomeConfigDirectory() + "/PlaySound.ini";
  public static final String INIFILE_FIELDSEPERATOR = "=";

  /**
   * Read window of the running plays in milliseconds.
   */
  public static int BUFFER_MILLISECONDS = 100;
  /**
   * Read window set in the program settings; written by writeIni and used from the next start on.
   */
  public static int NEW_BUFFER_MILLISECONDS = 100;

  public static int getNewBufferMilliseconds()
  {
    return NEW_BUFFER_MILLISECONDS;
  }

  public static void setNewBufferMilliseconds(int p_Milliseconds)
  {
    NEW_BUFFER_MILLISECONDS = p_Milliseconds;
  }

  /**
   * Read once when the class loads; the fields above are set already.
   */
  public static boolean USESINIFILE = readIni();
  private static boolean s_ReadIniActive = false;
  public static final Object s_SyncWriteIni = new Object();

  /**
   * Main sound volume (loudness, 1 = as it is), set by the main mixer.
   */
  private static volatile double s_MainSoundVolume = 1.0;

  private AudioFormat m_AudioFormat;
  private SoundPlayObject m_SoundPlayObject;
  private SoundMixers.SoundOutput m_SoundOutput;
  private long m_FramesToReadDefault;
  private long m_FramePositionToWrite;
  private final Object m_SyncOutput = new Object();
  private final Object m_SyncPlayCursor = new Object();
  private long m_PlayCursorSetCount;

  // <editor-fold defaultstate="collapsed" desc="Ini">
  /**
   * Reads PlaySound.ini: SoundPlayBuffer_ms (read window) and LastSoundOpenPath.
   * @return true if the ini file holds one of them
   */
  public static boolean readIni()
  {
    File o_FileIni = new File(INIFILE_NAME);
    if (!o_FileIni.exists())
      return false;
    s_ReadIniActive = true;
    boolean boolIni = false;
    BufferedReader o_BufferedReader = null;
    try
    {
      o_BufferedReader = new BufferedReader(new FileReader(o_FileIni));
      String stringLine = o_BufferedReader.readLine();
      while (stringLine != null)
      {
        String[] stringValuePair = stringLine.split(INIFILE_FIELDSEPERATOR);
        if (stringValuePair.length >= 2 && stringValuePair[1].trim().length() > 0)
        {
          String stringPropertyName = stringValuePair[0].trim();
          String stringPropertyValue = stringValuePair[1].trim();
          if (stringPropertyName.equals("SoundPlayBuffer_ms"))
          {
            int intValue = -1;
            try
            {
              intValue = Integer.parseInt(stringPropertyValue);
            }
            catch (NumberFormatException e)
            {
            }
            if (intValue >= 20 && intValue <= 1000)
            {
              BUFFER_MILLISECONDS = intValue;
              NEW_BUFFER_MILLISECONDS = intValue;
            }
            boolIni = true;
          }
          else if (stringPropertyName.equals("LastSoundOpenPath"))
          {
            File o_FileLastPath = new File(stringPropertyValue);
            if (o_FileLastPath.exists())
              LiveShowSoundSystem.setLastOpenedFilePath(o_FileLastPath);
            boolIni = true;
          }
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
    s_ReadIniActive = false;
    return boolIni;
  }

  /**
   * Writes PlaySound.ini.
   * @return true if the ini file was written
   */
  public static boolean writeIni()
  {
    if (s_ReadIniActive)
      return false;
    synchronized (s_SyncWriteIni)
    {
      boolean boolIni = false;
      BufferedWriter o_BufferedWriter = null;
      try
      {
        File o_FileIni = new File(INIFILE_NAME);
        if (o_FileIni.getParentFile() != null)
          o_FileIni.getParentFile().mkdirs();
        o_BufferedWriter = new BufferedWriter(new FileWriter(o_FileIni));
        o_BufferedWriter.append("SoundPlayBuffer_ms" + INIFILE_FIELDSEPERATOR + NEW_BUFFER_MILLISECONDS + INIFILE_FIELDSEPERATOR
                                + "time in milliseconds of one sound read window (50, 100 or 120)");
        o_BufferedWriter.newLine();
        File o_LastFile = LiveShowSoundSystem.getLastOpenedFilePath();
        if (o_LastFile != null)
        {
          o_BufferedWriter.append("LastSoundOpenPath" + INIFILE_FIELDSEPERATOR + o_LastFile.getAbsolutePath() + INIFILE_FIELDSEPERATOR
                                  + "the last path where a sound file is loaded");
          o_BufferedWriter.newLine();
        }
        boolIni = true;
      } // try
      catch (IOException e)
      {
        System.err.println("ERROR PlaySound writeIni():");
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
    } // synchronized
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Main volume">
  /**
   * Sets the main sound volume (loudness, 1 = as it is; below 0 counts as 0).
   */
  public static void setMainSoundVolume(double p_MainSoundVolume)
  {
    if (p_MainSoundVolume < 0.0)
      p_MainSoundVolume = 0.0;
    s_MainSoundVolume = p_MainSoundVolume;
  }

  public static double getMainSoundVolume()
  {
    return s_MainSoundVolume;
  }

  /**
   * The main sound volume as amplitude factor: twice the loudness is +10 dB.
   */
  public static float getMainSoundVolume_Linear()
  {
    double doubleLoudness = s_MainSoundVolume;
    if (doubleLoudness <= 0.0)
      return 0f;
    return (float) Math.pow(doubleLoudness, Math.log(10.0) / Math.log(2.0) / 2.0);
  }
  // </editor-fold>

  /**
   * @param p_Playable what to play: the sound VIP or a sound object
   * @param p_AudioFormat format of the playable; its frame rate gives the frames per read window
   */
  public PlaySound(Playable p_Playable, AudioFormat p_AudioFormat)
  {
    super(p_Playable);
    m_AudioFormat = (p_AudioFormat == null) ? SoundMixers.DEFAULT_AUDIOFORMAT : p_AudioFormat;
    m_SoundOutput = null;
    initPlayObject();
    setColor(Color.ORANGE);
    setPlayCursor(m_FramePlayCursor);
  }

  private void initPlayObject()
  {
    float floatFrameRate = m_AudioFormat.getFrameRate();
    if (floatFrameRate <= 0f)
      floatFrameRate = SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate();
    m_FramesToReadDefault = Math.max(1, (long) (floatFrameRate * BUFFER_MILLISECONDS / 1000.0 + 0.5));
    m_SoundPlayObject = new SoundPlayObject(this, m_Playable, (int) m_FramesToReadDefault);
  }

  /**
   * Points the play at another playable; p_Addition may carry its AudioFormat.
   */
  @Override
  public void setPlayable(Playable p_Playable, Object p_Addition)
  {
    if (p_Playable == null || p_Playable == m_Playable)
      return;
    super.setPlayable(p_Playable, p_Addition);
    if (p_Addition instanceof AudioFormat)
      m_AudioFormat = (AudioFormat) p_Addition;
    initPlayObject();
  }

  // <editor-fold defaultstate="collapsed" desc="Output">
  /**
   * Opens the output lines on the active mixers. Without an active mixer the play still runs, in
   * its own timing.
   * @return true if an output line is open
   */
  @Override
  public boolean createOutputLine()
  {
    synchronized (m_SyncOutput)
    {
      if (m_SoundOutput != null)
        return true;
      m_SoundOutput = SoundMixers.openSoundOutput(BUFFER_MILLISECONDS * 2);
      m_HasOutputLine = (m_SoundOutput != null);
      return m_HasOutputLine;
    }
  }

  @Override
  public boolean closeOutputLine()
  {
    synchronized (m_SyncOutput)
    {
      if (m_SoundOutput != null)
      {
        m_SoundOutput.stop();
        m_SoundOutput.flush();
        m_SoundOutput.close();
        m_SoundOutput = null;
      }
      m_HasOutputLine = false;
      return true;
    }
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Play hooks">
  @Override
  public Playable.PlayObject getPlayObject()
  {
    return m_SoundPlayObject;
  }

  @Override
  public long getPlayCursorJumpPerReadCycle()
  {
    return m_FramesToReadDefault;
  }

  /**
   * The read thread starts: the output is (re)opened when the mixers changed, and started.
   */
  @Override
  protected void clearPlaying()
  {
    m_FramesRead = -1;
    m_FramePositionToWrite = m_FramePlayCursor;
    synchronized (m_SyncOutput)
    {
      if (m_SoundOutput != null && m_SoundOutput.getGeneration() != SoundMixers.getGeneration())
        closeOutputLine();
      if (m_SoundOutput == null)
        createOutputLine();
      if (m_SoundOutput != null)
        m_SoundOutput.start();
    }
  }

  /**
   * Paused: the sound still waiting in the output lines plays out, so what was heard ends at the
   * play cursor.
   */
  @Override
  public void reworkPause()
  {
    synchronized (m_SyncOutput)
    {
      if (m_SoundOutput != null)
      {
        m_SoundOutput.drain();
        m_SoundOutput.stop();
      }
    }
  }

  /**
   * Stopped: the sound still waiting in the output lines is dropped.
   */
  @Override
  public void reworkStop()
  {
    synchronized (m_SyncOutput)
    {
      if (m_SoundOutput != null)
      {
        m_SoundOutput.stop();
        m_SoundOutput.flush();
      }
    }
    SoundPlayObject o_SoundPlayObject = m_SoundPlayObject;
    if (o_SoundPlayObject != null)
    {
      o_SoundPlayObject.setFadeInProgress(0.0);
      o_SoundPlayObject.setFadeOutProgress(0.0);
      o_SoundPlayObject.setFadeProgress(0.0);
    }
  }

  @Override
  public void setPlayCursor(long p_FramePosition)
  {
    synchronized (m_SyncPlayCursor)
    {
      super.setPlayCursor(p_FramePosition);
      m_FramePositionToWrite = getPlayCursor();
      m_PlayCursorSetCount++;
    }
  }

  /**
   * Reads the frames at p_FramePosition once, to refresh the fade state; nothing is output.
   */
  @Override
  public void playFramePositionOnce(long p_FramePosition)
  {
    Playable o_Playable = m_Playable;
    SoundPlayObject o_SoundPlayObject = m_SoundPlayObject;
    if (o_Playable == null || o_SoundPlayObject == null)
      return;
    synchronized (o_SoundPlayObject)
    {
      o_SoundPlayObject.setFramePosition(p_FramePosition);
      o_SoundPlayObject.setFramesToRead(1);
      o_SoundPlayObject.clear();
      if (o_Playable.read(this, o_SoundPlayObject) == null)
        o_SoundPlayObject.setFadeProgress(0.0);
    }
  }

  @Override
  public void playFramePositionOnce()
  {
    if (m_IsEditModeOn)
      playFramePositionOnce(m_FrameEditCursor);
    else
      playFramePositionOnce(m_FramePlayCursor);
  }

  /**
   * Reads one window, writes it to the output and moves the play cursor.
   */
  @Override
  protected void fetchwriteData()
  {
    Playable o_Playable = m_Playable;
    SoundPlayObject o_SoundPlayObject = m_SoundPlayObject;
    if (o_Playable == null || o_SoundPlayObject == null)
    {
      if (m_PlaySynchronisizer != null)
        m_PlaySynchronisizer.actionPlayPause();
      else
        m_StopFlag = true;
      return;
    }
    long longFrameEnd = o_Playable.getFrameEndToPlay();
    if (m_FramePositionToWrite >= longFrameEnd)
    {
      m_FramePositionToWrite = longFrameEnd;
      super.setPlayCursorInternal(longFrameEnd, longFrameEnd);
      return;
    }
    long longOldFramePositionToWrite;
    long longPlayCursorSetCount;
    synchronized (m_SyncPlayCursor)
    {
      longOldFramePositionToWrite = m_FramePositionToWrite;
      longPlayCursorSetCount = m_PlayCursorSetCount;
    }
    long longFramesToRead = Math.min(m_FramesToReadDefault, longFrameEnd - m_FramePositionToWrite);

    // a jump (e.g. a section played in a loop) cuts the window at its start
    long longJumpTo = -1;
    PlayJumpInterface o_PlayJump = m_ActualPlayJump;
    if (o_PlayJump != null && o_PlayJump.getJumpIsActive())
    {
      long longJumpFrom = o_PlayJump.getJumpFrameFrom();
      if (m_FramePositionToWrite < longJumpFrom && m_FramePositionToWrite + longFramesToRead >= longJumpFrom)
      {
        longFramesToRead = longJumpFrom - m_FramePositionToWrite;
        longJumpTo = o_PlayJump.getJumpFrameTo();
      }
    }

    // the listeners may shorten the window
    setWillStopAtSceneBridge(null);
    ArrayList<PlayListener> o_PlayListeners;
    synchronized (m_SyncPlayListeners)
    {
      o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners);
    }
    for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
    {
      long longVetoFramesToRead = o_PlayListeners.get(intListener).eventPlayCheckRead(this, m_FramePositionToWrite, longFramesToRead);
      if (longVetoFramesToRead < 0)
        longVetoFramesToRead = 0;
      if (longVetoFramesToRead < longFramesToRead)
      {
        longFramesToRead = longVetoFramesToRead;
        longJumpTo = -1;
      }
    } // for

    int intFrames = (int) longFramesToRead;
    synchronized (o_SoundPlayObject)
    {
      o_SoundPlayObject.setFramePosition(m_FramePositionToWrite);
      o_SoundPlayObject.setFramesToRead(intFrames);
      o_SoundPlayObject.clear();
      if (intFrames > 0 && o_Playable.read(this, o_SoundPlayObject) == null)
        o_SoundPlayObject.setFadeProgress(0.0);
    }
    // outside the lock: the write blocks while the output lines are full
    writeOutput(o_SoundPlayObject, intFrames);

    synchronized (m_SyncPlayCursor)
    {
      if (m_PlayCursorSetCount != longPlayCursorSetCount)
        return;
      m_FramePositionToWrite += longFramesToRead;
      // the window is written and will be heard, also when the play pauses now
      super.setPlayCursorInternal(longOldFramePositionToWrite, m_FramePositionToWrite);
    }
    if (m_Status != STATUS_PLAY)
      return;
    if (longJumpTo >= 0)
    {
      setPlayCursor(longJumpTo);
    }
  }

  /**
   * Writes the window to the output lines (blocking while they are full); without an output the
   * play waits the time of the window.
   */
  private void writeOutput(SoundPlayObject p_SoundPlayObject, int p_Frames)
  {
    if (p_Frames <= 0)
      return;
    SoundMixers.SoundOutput o_SoundOutput;
    synchronized (m_SyncOutput)
    {
      o_SoundOutput = m_SoundOutput;
    }
    if (o_SoundOutput != null)
    {
      o_SoundOutput.write(p_SoundPlayObject.getLines(), p_SoundPlayObject.getLineCount(), 0, p_Frames, getMainSoundVolume_Linear());
      m_FramesRead += p_Frames;
      return;
    }
    // own timing: from the start of the play time, so late cycles shorten the next wait
    if (m_FramesRead < 0)
    {
      m_PlayStartTime = System.nanoTime();
      m_FramesRead = 0;
    }
    m_FramesRead += p_Frames;
    double doubleFrameRate = m_AudioFormat.getFrameRate();
    if (doubleFrameRate <= 0.0)
      doubleFrameRate = SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate();
    double doubleFrameTime = 1000.0 / doubleFrameRate;
    long longMillisDue = (long) (m_FramesRead * doubleFrameTime);
    long longMillisElapsed = (System.nanoTime() - m_PlayStartTime) / 1000000;
    long longWait = longMillisDue - longMillisElapsed;
    if (longWait > 0)
    {
      try
      {
        Thread.sleep(longWait);
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * Notifies the listeners when fading in or out becomes possible and when the sound is faded in.
   */
  @Override
  protected void checkFadeProgress(boolean p_NotifyListeners)
  {
    SoundPlayObject o_SoundPlayObject = m_SoundPlayObject;
    double doubleFadeProgress = 0.0;
    boolean boolFadeInPossible = false;
    boolean boolFadeOutPossible = false;
    boolean boolFadedIn = false;
    if (o_SoundPlayObject != null)
    {
      doubleFadeProgress = o_SoundPlayObject.getFadeProgress();
      boolFadedIn = (o_SoundPlayObject.getFadeInProgress() >= 1.0);
      boolFadeInPossible = (o_SoundPlayObject.getFadeInProgress() < 1.0);
      if (m_Status == STATUS_PAUSE)
        boolFadeOutPossible = (o_SoundPlayObject.getFadeInProgress() > 0.0 || o_SoundPlayObject.getFadeOutProgress() > 0.0);
      else
        boolFadeOutPossible = (o_SoundPlayObject.getFadeInProgress() > 0.0
                               && (o_SoundPlayObject.getFadeOutProgress() == 0.0 || o_SoundPlayObject.getFadeOutProgress() == 1.0));
    }
    if (m_FadeInPossible != boolFadeInPossible || m_FadeOutPossible != boolFadeOutPossible)
    {
      m_FadeInPossible = boolFadeInPossible;
      m_FadeOutPossible = boolFadeOutPossible;
      if (p_NotifyListeners)
        notifyPlayListeners_PlayFadePossibility(m_FadeInPossible, m_FadeOutPossible, doubleFadeProgress);
    }
    if (m_FadedIn != boolFadedIn)
    {
      m_FadedIn = boolFadedIn;
      if (m_FadedIn)
        m_WasFadedIn = true;
      notifyPlayListeners_PlayFadedIn(m_FadedIn, doubleFadeProgress);
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="class SoundPlayObject">
  /**
   * One read window of a sound play: the frame position, the frames to read and the sound lines
   * (SoundMixers.SOUND_SOUNDLINES_COUNT float samples per frame) the objects add into, plus the fade
   * state of what was read. A scene bridge sets a gain ramp over the window for the objects it
   * reads.
   */
  public static class SoundPlayObject implements Playable.PlayObject
  {
    private PlaySound m_PlaySound;
    private Playable m_Playable;
    private int m_LineCount;
    private float[] m_Lines;
    private long m_FramePosition;
    private long m_FramePositionOld;
    private long m_FramesToRead;
    private double m_FadeProgress;
    private double m_FadeInProgress;
    private double m_FadeOutProgress;
    private float m_GainRampStart;
    private float m_GainRampEnd;

    public SoundPlayObject(PlaySound p_PlaySound, Playable p_Playable, int p_FramesCapacity)
    {
      m_PlaySound = p_PlaySound;
      m_Playable = p_Playable;
      m_LineCount = Math.max(1, SoundMixers.SOUND_SOUNDLINES_COUNT);
      m_Lines = new float[Math.max(1, p_FramesCapacity) * m_LineCount];
      m_FramePosition = 0;
      m_FramePositionOld = 0;
      m_FramesToRead = 0;
      m_FadeProgress = 0.0;
      m_FadeInProgress = 0.0;
      m_FadeOutProgress = 0.0;
      m_GainRampStart = 1f;
      m_GainRampEnd = 1f;
    }

    public PlaySound getPlaySound()
    {
      return m_PlaySound;
    }

    public Playable getPlayable()
    {
      return m_Playable;
    }

    /**
     * Zeroes the sound lines of the window; fades stay.
     */
    public void clear()
    {
      int intSamples = (int) Math.min(m_Lines.length, Math.max(0, m_FramesToRead) * m_LineCount);
      Arrays.fill(m_Lines, 0, intSamples, 0f);
      m_GainRampStart = 1f;
      m_GainRampEnd = 1f;
    }

    public float[] getLines()
    {
      return m_Lines;
    }

    public int getLineCount()
    {
      return m_LineCount;
    }

    @Override
    public Object getData()
    {
      return m_Lines;
    }

    @Override
    public long getFramePosition()
    {
      return m_FramePosition;
    }

    /**
     * Sets the first frame of the window; the end of the window before is kept as the old
     * position (where the objects before a scene bridge go on).
     */
    public void setFramePosition(long p_FramePosition)
    {
      m_FramePositionOld = m_FramePosition + m_FramesToRead;
      m_FramePosition = p_FramePosition;
    }

    /**
     * Moves the window to p_FramePosition for one read inside the window (a scene bridge reads
     * its pre objects there); the old position stays.
     */
    public void setFramePositionInternal(long p_FramePosition)
    {
      m_FramePosition = p_FramePosition;
    }

    public long getFramePositionOld()
    {
      return m_FramePositionOld;
    }

    @Override
    public long getFramesToRead()
    {
      return m_FramesToRead;
    }

    /**
     * The line buffer grows when the window does.
     */
    public void setFramesToRead(long p_FramesToRead)
    {
      if (p_FramesToRead < 0)
        p_FramesToRead = 0;
      if (p_FramesToRead * m_LineCount > m_Lines.length)
        m_Lines = new float[(int) (p_FramesToRead * m_LineCount)];
      m_FramesToRead = p_FramesToRead;
    }

    /**
     * Gain for frame p_Frame of the window from the scene bridge's ramp.
     */
    public float getGainRamp(int p_Frame)
    {
      if (m_FramesToRead <= 1)
        return m_GainRampStart;
      return m_GainRampStart + (m_GainRampEnd - m_GainRampStart) * p_Frame / (float) (m_FramesToRead - 1);
    }

    public void setGainRamp(float p_GainStart, float p_GainEnd)
    {
      m_GainRampStart = p_GainStart;
      m_GainRampEnd = p_GainEnd;
    }

    @Override
    public double getFadeProgress()
    {
      return m_FadeProgress;
    }

    public void setFadeProgress(double p_FadeProgress)
    {
      m_FadeProgress = p_FadeProgress;
    }

    @Override
    public double getFadeInProgress()
    {
      return m_FadeInProgress;
    }

    public void setFadeInProgress(double p_FadeInProgress)
    {
      m_FadeInProgress = p_FadeInProgress;
    }

    @Override
    public double getFadeOutProgress()
    {
      return m_FadeOutProgress;
    }

    public void setFadeOutProgress(double p_FadeOutProgress)
    {
      m_FadeOutProgress = p_FadeOutProgress;
    }
  }
  // </editor-fold>
}
