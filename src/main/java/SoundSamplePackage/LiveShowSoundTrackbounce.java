/*
 * Renders sound into WAV files on a background thread. The setters gather a timeline viewer, a
 * copied object list, scene bridge pairs, an output file and a channel count, with the shared
 * lists guarded by m_SyncData. calculateRanges turns these into frame ranges: one per bridge pair,
 * or one span over the selected sound objects. trackbounce takes a snapshot of this state and
 * starts a daemon thread that checks the sound files, then hands a RenderInputStream to
 * AudioSystem.write for each output file. Each read renders a window through renderWindow, folds
 * the active sound lines into the output channels and converts the result to 16-bit PCM, while
 * listeners are told of progress through SwingUtilities.invokeLater.
 */
package SoundSamplePackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import PlaySoundPackage.PlaySound;

import SoundPackage.SoundMixers;

import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundSceneBridge;
import SoundVirtualPackage.LiveShowSoundVIP;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;

/**
 * Renders sound into WAV files (trackbouncing): either the selected timeline objects, mixed over
 * the frames they cover, or the ranges between scene bridges of the sound timeline (one file, or
 * one file per range), read as a play running straight through them (bridges crossfade). The mix
 * is made on the sound lines; the lines switched on in this engine's Sound_Lines are spread over
 * the channels of the output format (1, 2, 6, 8 or 10 channels, 16 bit, the timeline's rate).
 * The work runs in its own thread; the listeners hear of it on the event thread.
 */
public class LiveShowSoundTrackbounce implements SoundMixers.Sound_Lines_Parent
{
  // <editor-fold defaultstate="collapsed" desc="Statics">
  /**
   * Texts of the errors; LiveShowInternalFrame_Trackbounce sets them from its language texts.
   */
  public static String ERRORFILE_OVERWRITE = "Cannot overwrite file: ";
  /**
   * Like ERRORFILE_OVERWRITE, these are prefixes: the file's absolute path, an exception message
   * or "-" (no output file set) is appended before the text goes into an IOException.
   */
  public static String ERRORFILE_OPEN = "Cannot open file for writing: ";
  public static String ERRORFILE_READ = "Cannot open file for reading: ";
  public static String ERRORFILE_DELETE = "Cannot delete file for overwriting: ";

  /**
   * Returned by getSound_Lines_Name as the name of this engine's set of sound lines.
   */
  @LiveLanguageString
  public static String SOUND_LINES_NAME = "Trackbounce";
  /**
   * Used by getFileName_Wav when there is no bridge or the bridge's name is blank, and so also for
   * a single file written into a folder.
   */
  @LiveLanguageString
  public static String FILENAME_DEFAULT = "Trackbounce";

  /**
   * Frames rendered per step.
   */
  public static int FRAMES_PER_STEP = 8192;
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Members">
  private final ArrayList<Trackbounce_Listener> m_Trackbounce_Listeners = new ArrayList<Trackbounce_Listener>();
  /**
   * Read without the lock by renderWindow, checkSoundFiles and renderNext; when null, a range that
   * runs to the end of the objects has length 0 and is dropped.
   */
  private LiveShowSoundVIP m_LiveShowSoundVIP;
  /**
   * Only LiveShowSoundObject entries affect ranges and the mix, but showSelectionInTimeline
   * selects all entries.
   */
  private ArrayList<LiveShowObjectInterface> m_LiveShowObjectInterfaces;
  /**
   * When this list is non-empty it takes precedence, and the object list is ignored for ranges and
   * rendering.
   */
  private ArrayList<SceneBridgePair> m_SceneBridgePairs;
  /**
   * Read once when a run starts; null makes the run fail with ERRORFILE_OPEN followed by "-".
   */
  private File m_WaveFile;
  /**
   * Starts as stereo, set in the constructor.
   */
  private AudioFormat m_AudioFormat_Output;
  /**
   * Each RenderInputStream reads the active lines once, when it is built, so toggling lines during
   * a file affects only later files.
   */
  private SoundMixers.Sound_Lines m_Sound_Lines;
  /**
   * Together with m_SelectionFrameLength, the span from the first range start to the last range
   * end, gaps included; both are 0 when there is nothing to render.
   */
  private long m_SelectionFrameStart;
  private long m_SelectionFrameLength;
  /**
   * Set under m_SyncData in trackbounce but cleared by the worker thread without the lock, so
   * volatile makes the clear visible to the next caller.
   */
  private volatile boolean m_IsTrackbouncing;
  /**
   * Guards the viewer, both lists and the check-and-set of m_IsTrackbouncing; getListeners uses
   * the listener list's own lock instead.
   */
  private final Object m_SyncData = new Object();
  // </editor-fold>

  public LiveShowSoundTrackbounce()
  {
    m_LiveShowSoundVIP = null;
    m_LiveShowObjectInterfaces = new ArrayList<LiveShowObjectInterface>();
    m_SceneBridgePairs = new ArrayList<SceneBridgePair>();
    m_WaveFile = null;
    // Stereo until setAudioFormat_Output is called with another allowed count.
    m_AudioFormat_Output = createAudioFormat_Output(2);
    // every sound line goes into the bounce
    m_Sound_Lines = new SoundMixers.Sound_Lines();
    // Marks every line index below SOUND_SOUNDLINES_COUNT_MAX active, so by default the bounce
    // hears all lines.
    for (int intLine = 0; intLine < SoundMixers.SOUND_SOUNDLINES_COUNT_MAX; intLine++)
      m_Sound_Lines.setLineActive(intLine, true);
    m_SelectionFrameStart = 0;
    m_SelectionFrameLength = 0;
    m_IsTrackbouncing = false;
  }

  // <editor-fold defaultstate="collapsed" desc="Settings">
  public void addTrackbounceListener(Trackbounce_Listener p_Trackbounce_Listener)
  {
    // A null listener is ignored.
    if (p_Trackbounce_Listener == null)
      return;
    synchronized (m_Trackbounce_Listeners)
    {
      // Duplicates are skipped, so each listener is called once per event.
      if (!m_Trackbounce_Listeners.contains(p_Trackbounce_Listener))
        m_Trackbounce_Listeners.add(p_Trackbounce_Listener);
    }
  }

  /**
   * The timeline the scene bridges and objects come from; null forgets the selection.
   */
  public void setLiveShowSoundVip(LiveShowSoundVIP p_LiveShowSoundVIP)
  {
    synchronized (m_SyncData)
    {
      m_LiveShowSoundVIP = p_LiveShowSoundVIP;
      // The objects and pairs are cleared because they came from the previous timeline; the
      // selection is then recomputed outside the lock.
      m_LiveShowObjectInterfaces.clear();
      m_SceneBridgePairs.clear();
    }
    refreshSelection();
  }

  /**
   * The objects to render (a copy is kept); used while there are no scene bridge pairs.
   */
  public void setLiveShowObjectInterfaces(ArrayList<LiveShowObjectInterface> p_LiveShowObjectInterfaces)
  {
    synchronized (m_SyncData)
    {
      m_LiveShowObjectInterfaces.clear();
      // Null leaves the list empty; only the contents are copied, so later changes to the caller's
      // list have no effect here.
      if (p_LiveShowObjectInterfaces != null)
        m_LiveShowObjectInterfaces.addAll(p_LiveShowObjectInterfaces);
    }
    refreshSelection();
  }

  public void clearSceneBridgePairs()
  {
    synchronized (m_SyncData)
    {
      // With no pairs left, calculateRanges falls back to the object list.
      m_SceneBridgePairs.clear();
    }
    refreshSelection();
  }

  /**
   * A range from p_SceneBridge_From (null: the start of the timeline) to p_SceneBridge_To (null:
   * the end of the timeline's objects).
   * @param p_Index number of the range among several files, -1 for one file
   */
  public void addSceneBridgePair(int p_Index, LiveShowSceneBridge p_SceneBridge_From, LiveShowSceneBridge p_SceneBridge_To)
  {
    synchronized (m_SyncData)
    {
      // The order of adding is the order of ranges and files; p_Index only affects the file name
      // prefix in multi-file output.
      m_SceneBridgePairs.add(new SceneBridgePair(p_Index, p_SceneBridge_From, p_SceneBridge_To));
    }
    refreshSelection();
  }

  /**
   * The output: a WAV file, or the folder for several files.
   */
  public void setWaveFile(File p_WaveFile)
  {
    // Not synchronized; the run takes its value once, when it starts.
    m_WaveFile = p_WaveFile;
  }

  public AudioFormat getAudioFormat_Output()
  {
    return m_AudioFormat_Output;
  }

  /**
   * Sets the channels of the output (1, 2, 6, 8 or 10; other counts are ignored).
   */
  public void setAudioFormat_Output(int p_Channels)
  {
    // Any other count leaves the previous format unchanged.
    switch (p_Channels)
    {
      case 1:
      case 2:
      case 6:
      case 8:
      case 10:
        m_AudioFormat_Output = createAudioFormat_Output(p_Channels);
        break;
      default:
        break;
    }
  }

  private static AudioFormat createAudioFormat_Output(int p_Channels)
  {
    AudioFormat o_AudioFormat_Default = SoundMixers.DEFAULT_AUDIOFORMAT;
    // Signed, little-endian 16-bit samples with a frame size of channels × 2 bytes, so 6 channels
    // give 12 bytes per frame; sample and frame rate come from SoundMixers.DEFAULT_AUDIOFORMAT.
    return new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, o_AudioFormat_Default.getSampleRate(), 16, p_Channels, p_Channels * 2,
                           o_AudioFormat_Default.getFrameRate(), false);
  }

  @Override
  public SoundMixers.Sound_Lines getSound_Lines()
  {
    // This is the live object, not a copy, so whoever toggles its lines changes what the next file
    // mixes.
    return m_Sound_Lines;
  }

  @Override
  public String getSound_Lines_Name()
  {
    return SOUND_LINES_NAME;
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Selection">
  /**
   * The ranges to render: one per scene bridge pair, or the range of the objects.
   */
  private ArrayList<Range> calculateRanges()
  {
    ArrayList<Range> o_Ranges = new ArrayList<Range>();
    synchronized (m_SyncData)
    {
      // Taken once, so every pair in this pass uses the same viewer for the end of the objects.
      LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundVIP;
      if (m_SceneBridgePairs.size() > 0)
      {
        for (int intPair = 0; intPair < m_SceneBridgePairs.size(); intPair++)
        {
          SceneBridgePair o_SceneBridgePair = m_SceneBridgePairs.get(intPair);
          long longStart = 0;
          // A missing From bridge starts the range at frame 0.
          if (o_SceneBridgePair.m_SceneBridge_From != null)
            longStart = o_SceneBridgePair.m_SceneBridge_From.getFrameStart();
          long longEnd;
          if (o_SceneBridgePair.m_SceneBridge_To != null)
            longEnd = o_SceneBridgePair.m_SceneBridge_To.getFrameStart();
          else
            longEnd = (o_LiveShowSoundVIP == null) ? 0 : o_LiveShowSoundVIP.calculateFrameMaxObjects(null);
          // Empty or reversed ranges are dropped; for example, From at 48000 and To at 48000
          // produce no range.
          if (longEnd > longStart)
            o_Ranges.add(new Range(o_SceneBridgePair, longStart, longEnd));
        } // for
      }
      else
      {
        // Starting with MAX/MIN means that with no sound objects the test below fails and no range
        // is added.
        long longStart = Long.MAX_VALUE;
        long longEnd = Long.MIN_VALUE;
        for (int intObject = 0; intObject < m_LiveShowObjectInterfaces.size(); intObject++)
        {
          LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterfaces.get(intObject);
          if (!(o_LiveShowObjectInterface instanceof LiveShowSoundObject))
            continue;
          LiveShowSoundObject o_LiveShowSoundObject = (LiveShowSoundObject) o_LiveShowObjectInterface;
          longStart = Math.min(longStart, o_LiveShowSoundObject.getFrameStart());
          // The end uses the played length; for objects at 1000 (length 500) and at 3000 (length
          // 200), the range is 1000 to 3200, gap included.
          longEnd = Math.max(longEnd, o_LiveShowSoundObject.getFrameStart() + o_LiveShowSoundObject.getFrameLengthToPlay());
        } // for
        if (longEnd > longStart)
          o_Ranges.add(new Range(null, longStart, longEnd));
      }
    } // synchronized
    return o_Ranges;
  }

  private void refreshSelection()
  {
    ArrayList<Range> o_Ranges = calculateRanges();
    // With nothing to render, the selection becomes start 0, length 0.
    if (o_Ranges.size() == 0)
    {
      m_SelectionFrameStart = 0;
      m_SelectionFrameLength = 0;
      return;
    }
    // Union of the ranges; for example, ranges 0–100 and 500–800 give start 0 and length 800.
    long longStart = Long.MAX_VALUE;
    long longEnd = Long.MIN_VALUE;
    for (int intRange = 0; intRange < o_Ranges.size(); intRange++)
    {
      longStart = Math.min(longStart, o_Ranges.get(intRange).m_FrameStart);
      longEnd = Math.max(longEnd, o_Ranges.get(intRange).m_FrameEnd);
    }
    m_SelectionFrameStart = longStart;
    m_SelectionFrameLength = longEnd - longStart;
  }

  /**
   * Selects in the timeline what will be rendered (the objects, or the bridges of the ranges) and
   * computes the frames the selection spans.
   */
  public void showSelectionInTimeline()
  {
    // Recomputed first so the getters match what is being selected.
    refreshSelection();
    LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundVIP;
    // Without a viewer there is nothing to select in.
    if (o_LiveShowSoundVIP == null)
      return;
    ArrayList<LiveShowObjectInterface> o_Objects = new ArrayList<LiveShowObjectInterface>();
    synchronized (m_SyncData)
    {
      if (m_SceneBridgePairs.size() > 0)
      {
        for (int intPair = 0; intPair < m_SceneBridgePairs.size(); intPair++)
        {
          SceneBridgePair o_SceneBridgePair = m_SceneBridgePairs.get(intPair);
          // The contains checks keep a bridge shared by two pairs from being selected twice.
          if (o_SceneBridgePair.m_SceneBridge_From != null && !o_Objects.contains(o_SceneBridgePair.m_SceneBridge_From))
            o_Objects.add(o_SceneBridgePair.m_SceneBridge_From);
          if (o_SceneBridgePair.m_SceneBridge_To != null && !o_Objects.contains(o_SceneBridgePair.m_SceneBridge_To))
            o_Objects.add(o_SceneBridgePair.m_SceneBridge_To);
        } // for
      }
      else
      {
        // Every object is selected here, sound objects or not.
        o_Objects.addAll(m_LiveShowObjectInterfaces);
      }
    }
    // The selection is replaced, not added to; this runs outside the lock.
    o_LiveShowSoundVIP.clearSelectedObjects(false);
    for (int intObject = 0; intObject < o_Objects.size(); intObject++)
      o_LiveShowSoundVIP.addSelectedObject(o_Objects.get(intObject));
  }

  public long getSelectionFrameStart()
  {
    return m_SelectionFrameStart;
  }

  public long getSelectionFrameLength()
  {
    return m_SelectionFrameLength;
  }

  /**
   * Time the output will take (the ranges added), "-" without anything to render.
   */
  public String getTimeLength()
  {
    ArrayList<Range> o_Ranges = calculateRanges();
    if (o_Ranges.size() == 0)
      return "-";
    // Sums the range lengths rather than taking the span; ranges 0–100 and 500–800 give 400
    // frames, which is the total of the multi-file output, while a single file covers the span of
    // 800.
    long longFrames = 0;
    for (int intRange = 0; intRange < o_Ranges.size(); intRange++)
      longFrames += o_Ranges.get(intRange).m_FrameEnd - o_Ranges.get(intRange).m_FrameStart;
    return LiveShowSoundHD.getTimeText(longFrames);
  }

  /**
   * File name for the range starting at p_LiveShowSceneBridge: the bridge's name (characters not
   * allowed in file names replaced) with ".wav".
   */
  public String getFileName_Wav(LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    String stringName = null;
    if (p_LiveShowSceneBridge != null)
      stringName = p_LiveShowSceneBridge.getName();
    // Blank or missing names fall back to FILENAME_DEFAULT.
    if (stringName == null || stringName.trim().length() == 0)
      stringName = FILENAME_DEFAULT;
    // Backslash, slash, colon, asterisk, question mark, double quote, angle brackets and pipe
    // become "_"; for example, "Act 1: Intro?" becomes "Act 1_ Intro_.wav".
    stringName = stringName.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
    return stringName + ".wav";
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Trackbounce">
  /**
   * Starts rendering in its own thread: into the WAV file, or with p_MultiFiles one file per
   * range into the folder. Does nothing while a run is going on.
   */
  public void trackbounce(final boolean p_MultiFiles)
  {
    synchronized (m_SyncData)
    {
      // Checking and setting the flag under one lock keeps two concurrent calls from starting two
      // threads.
      if (m_IsTrackbouncing)
        return;
      m_IsTrackbouncing = true;
    }
    // Ranges, file, format and objects are captured now, so setter calls during the run don't
    // change it.
    final ArrayList<Range> o_Ranges = calculateRanges();
    final File o_WaveFile = m_WaveFile;
    final AudioFormat o_AudioFormat_Output = m_AudioFormat_Output;
    final ArrayList<LiveShowObjectInterface> o_Objects;
    final boolean boolObjects;
    synchronized (m_SyncData)
    {
      o_Objects = new ArrayList<LiveShowObjectInterface>(m_LiveShowObjectInterfaces);
      // The mode is fixed at start: pairs present means timeline rendering through bridges.
      boolObjects = m_SceneBridgePairs.size() == 0;
    }
    Thread o_Thread = new Thread("Trackbounce")
    {
      @Override
      public void run()
      {
        // invokeLater keeps the posting order, so listeners see start, progress, any exception and
        // then ready, in that order.
        notifyStart();
        try
        {
          trackbounce_Run(o_Ranges, o_WaveFile, o_AudioFormat_Output, o_Objects, boolObjects, p_MultiFiles);
        }
        catch (Exception e)
        {
          // Any exception ends the run and is passed to the listeners instead of escaping the
          // thread.
          notifyException(e);
        }
        finally
        {
          // Cleared in finally, so a failed run still allows a new one; trackbounceReady is posted
          // afterwards.
          m_IsTrackbouncing = false;
          notifyReady();
        }
      }
    };
    // As a daemon thread it doesn't keep the JVM alive, so the application can exit while a file
    // is still being written.
    o_Thread.setDaemon(true);
    o_Thread.start();
  }

  private void trackbounce_Run(ArrayList<Range> p_Ranges, File p_WaveFile, AudioFormat p_AudioFormat_Output,
                               ArrayList<LiveShowObjectInterface> p_Objects, boolean p_ObjectsMode, boolean p_MultiFiles) throws Exception
  {
    // Checked on the worker thread, so the error reaches listeners through trackbounceException.
    if (p_WaveFile == null)
      throw new IOException(ERRORFILE_OPEN + "-");
    // Nothing to render: no file is written, but the listeners still get trackbounceReady.
    if (p_Ranges.size() == 0)
      return;
    // the sound files must be in memory completely
    checkSoundFiles(p_ObjectsMode ? p_Objects : null);
    // Several files are written only for bridge pairs; object mode always writes a single file.
    if (p_MultiFiles && !p_ObjectsMode)
    {
      // An existing path that is a plain file fails here, because mkdirs cannot turn it into a
      // folder.
      if (!p_WaveFile.isDirectory() && !p_WaveFile.mkdirs())
        throw new IOException(ERRORFILE_OPEN + p_WaveFile.getAbsolutePath());
      for (int intRange = 0; intRange < p_Ranges.size(); intRange++)
      {
        notifyProgress_Files(intRange, p_Ranges.size());
        Range o_Range = p_Ranges.get(intRange);
        // The pair's own index is preferred; -1 falls back to the position in the list.
        int intIndex = (o_Range.m_SceneBridgePair != null && o_Range.m_SceneBridgePair.m_Index >= 0) ? o_Range.m_SceneBridgePair.m_Index : intRange;
        LiveShowSceneBridge o_SceneBridge_From = (o_Range.m_SceneBridgePair == null) ? null : o_Range.m_SceneBridgePair.m_SceneBridge_From;
        // For example, index 2 and bridge "Finale" give "03_Finale.wav"; with no From bridge the
        // name is "NN_" plus FILENAME_DEFAULT.
        String stringName = String.format("%02d_", intIndex + 1) + getFileName_Wav(o_SceneBridge_From);
        writeWaveFile(new File(p_WaveFile, stringName), o_Range.m_FrameStart, o_Range.m_FrameEnd, p_AudioFormat_Output, null);
      } // for
      // A final call with index equal to count marks all files as done.
      notifyProgress_Files(p_Ranges.size(), p_Ranges.size());
    }
    else
    {
      notifyProgress_Files(0, 1);
      File o_File = p_WaveFile;
      // A folder gets the default file name inside it.
      if (o_File.isDirectory())
        o_File = new File(o_File, getFileName_Wav(null));
      // One file covers from the first start to the last end, so the frames between separate pairs
      // are rendered too.
      long longStart = Long.MAX_VALUE;
      long longEnd = Long.MIN_VALUE;
      for (int intRange = 0; intRange < p_Ranges.size(); intRange++)
      {
        longStart = Math.min(longStart, p_Ranges.get(intRange).m_FrameStart);
        longEnd = Math.max(longEnd, p_Ranges.get(intRange).m_FrameEnd);
      }
      writeWaveFile(o_File, longStart, longEnd, p_AudioFormat_Output, p_ObjectsMode ? p_Objects : null);
      notifyProgress_Files(1, 1);
    }
  }

  /**
   * Waits until the sound files are in memory; a missing one is an error.
   */
  private void checkSoundFiles(ArrayList<LiveShowObjectInterface> p_ObjectsOnly) throws IOException
  {
    ArrayList<LiveShowObjectInterface> o_Objects = p_ObjectsOnly;
    if (o_Objects == null)
    {
      LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundVIP;
      // Without a viewer there is nothing to check.
      o_Objects = (o_LiveShowSoundVIP == null) ? new ArrayList<LiveShowObjectInterface>() : o_LiveShowSoundVIP.getLiveShowObjectInterfaces();
    }
    for (int intObject = 0; intObject < o_Objects.size(); intObject++)
    {
      if (!(o_Objects.get(intObject) instanceof LiveShowSoundObject))
        continue;
      LiveShowSoundObject o_LiveShowSoundObject = (LiveShowSoundObject) o_Objects.get(intObject);
      LiveShowSoundHD o_LiveShowSoundHD = o_LiveShowSoundObject.getLiveShowSoundHD();
      if (o_LiveShowSoundHD == null)
      {
        // A missing sound file is an error only for selected objects; in timeline mode the object
        // is skipped.
        if (p_ObjectsOnly != null)
          throw new IOException(ERRORFILE_READ + o_LiveShowSoundObject.getDescription().getSourceString());
        continue;
      }
      // Runs on the worker thread, so waiting here doesn't block the event thread.
      o_LiveShowSoundHD.waitForFilled();
    } // for
  }

  /**
   * Writes the frames p_FrameStart to p_FrameEnd as WAV. An existing file is replaced.
   * @param p_Objects the objects to mix, or null for the timeline through its bridges
   */
  private void writeWaveFile(File p_File, long p_FrameStart, long p_FrameEnd, AudioFormat p_AudioFormat_Output,
                             ArrayList<LiveShowObjectInterface> p_Objects) throws Exception
  {
    if (p_File.exists())
    {
      // A folder in the way, or a read-only file, is not replaced.
      if (p_File.isDirectory() || !p_File.canWrite())
        throw new IOException(ERRORFILE_OVERWRITE + p_File.getAbsolutePath());
      if (!p_File.delete())
        throw new IOException(ERRORFILE_DELETE + p_File.getAbsolutePath());
    }
    File o_Directory = p_File.getAbsoluteFile().getParentFile();
    // Missing parent folders are created; a file with no parent skips this.
    if (o_Directory != null && !o_Directory.isDirectory() && !o_Directory.mkdirs())
      throw new IOException(ERRORFILE_OPEN + p_File.getAbsolutePath());
    RenderInputStream o_RenderInputStream = new RenderInputStream(p_FrameStart, p_FrameEnd, p_AudioFormat_Output, p_Objects);
    // The length in frames (end − start) lets AudioSystem.write fill in the WAV header's size; the
    // stream is read until it returns -1.
    AudioInputStream o_AudioInputStream = new AudioInputStream(o_RenderInputStream, p_AudioFormat_Output, p_FrameEnd - p_FrameStart);
    try
    {
      AudioSystem.write(o_AudioInputStream, AudioFileFormat.Type.WAVE, p_File);
    }
    catch (IOException e)
    {
      // A failure inside rendering is rethrown as itself rather than as a generic write error.
      if (o_RenderInputStream.m_Exception != null)
        throw o_RenderInputStream.m_Exception;
      throw new IOException(ERRORFILE_OPEN + p_File.getAbsolutePath(), e);
    }
    finally
    {
      // Closed on every path, including failure.
      o_AudioInputStream.close();
    }
    // Checked again after a normal return, so a rendering failure the stream recorded is still
    // reported.
    if (o_RenderInputStream.m_Exception != null)
      throw o_RenderInputStream.m_Exception;
  }

  /**
   * Mixes one window of p_Frames frames at p_FramePosition into the sound lines.
   */
  private void renderWindow(PlaySound.SoundPlayObject p_SoundPlayObject, long p_FramePosition, int p_Frames,
                            ArrayList<LiveShowObjectInterface> p_Objects)
  {
    // The window is set and the play object cleared before any object or bridge reads into it.
    p_SoundPlayObject.setFramesToRead(p_Frames);
    p_SoundPlayObject.setFramePosition(p_FramePosition);
    p_SoundPlayObject.clear();
    // Object mode reads each selected sound object directly and bypasses the bridges.
    if (p_Objects != null)
    {
      for (int intObject = 0; intObject < p_Objects.size(); intObject++)
      {
        if (p_Objects.get(intObject) instanceof LiveShowSoundObject)
          ((LiveShowSoundObject) p_Objects.get(intObject)).read(null, p_SoundPlayObject, null, -1, 1.0, false);
      }
      return;
    }
    LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundVIP;
    if (o_LiveShowSoundVIP == null)
      return;
    // The bridge is looked up at the window start only; because limitToSceneBridges cuts windows
    // at every bridge edge, the whole window lies inside the same bridge, or outside all of them.
    LiveShowSoundSceneBridge o_LiveShowSoundSceneBridge = findSceneBridge(o_LiveShowSoundVIP, p_FramePosition);
    if (o_LiveShowSoundSceneBridge != null)
      o_LiveShowSoundSceneBridge.readLinear(p_SoundPlayObject);
    else
      o_LiveShowSoundVIP.readInternal(null, p_SoundPlayObject, null, -1, 1.0, false);
  }

  /**
   * The active bridge p_FramePosition lies in (of overlapping ones the last starting, as the play
   * takes it), null for none.
   */
  private static LiveShowSoundSceneBridge findSceneBridge(LiveShowSoundVIP p_LiveShowSoundVIP, long p_FramePosition)
  {
    LiveShowSoundSceneBridge o_LiveShowSoundSceneBridge = null;
    ArrayList<LiveShowSceneBridge> o_SceneBridges = p_LiveShowSoundVIP.getLiveShowSceneBridges();
    for (int intBridge = 0; intBridge < o_SceneBridges.size(); intBridge++)
    {
      LiveShowSceneBridge o_LiveShowSceneBridge = o_SceneBridges.get(intBridge);
      // Only active sound bridges count, and a later match replaces an earlier one, so the last
      // one in the list wins.
      if (o_LiveShowSceneBridge instanceof LiveShowSoundSceneBridge && o_LiveShowSceneBridge.getActive()
          && o_LiveShowSceneBridge.isCursorPositionInside(p_FramePosition))
        o_LiveShowSoundSceneBridge = (LiveShowSoundSceneBridge) o_LiveShowSceneBridge;
    } // for
    return o_LiveShowSoundSceneBridge;
  }

  /**
   * Frames from p_FramePosition to the next start or end of a bridge (a window must not cross
   * one), at most p_Frames.
   */
  private static int limitToSceneBridges(LiveShowSoundVIP p_LiveShowSoundVIP, long p_FramePosition, int p_Frames)
  {
    // Without a viewer the window is not shortened.
    if (p_LiveShowSoundVIP == null)
      return p_Frames;
    long longLimit = p_FramePosition + p_Frames;
    ArrayList<LiveShowSceneBridge> o_SceneBridges = p_LiveShowSoundVIP.getLiveShowSceneBridges();
    for (int intBridge = 0; intBridge < o_SceneBridges.size(); intBridge++)
    {
      LiveShowSceneBridge o_LiveShowSceneBridge = o_SceneBridges.get(intBridge);
      long longStart = o_LiveShowSceneBridge.getFrameStart();
      long longEnd = longStart + o_LiveShowSceneBridge.getFrameLength();
      // Only edges strictly after the position count, so the result is at least 1 whenever
      // p_Frames is at least 1, and renderNext always advances.
      if (longStart > p_FramePosition && longStart < longLimit)
        longLimit = longStart;
      // For example, at position 10000 with 8192 frames and a bridge from 12000 of length 3000,
      // the window becomes 2000 frames; at 12000 the bridge end, 15000, gives a 3000-frame window.
      if (longEnd > p_FramePosition && longEnd < longLimit)
        longLimit = longEnd;
    } // for
    return (int) (longLimit - p_FramePosition);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Listeners">
  private Trackbounce_Listener[] getListeners()
  {
    // Copying under the lock lets listeners be added while others are being called.
    synchronized (m_Trackbounce_Listeners)
    {
      return m_Trackbounce_Listeners.toArray(new Trackbounce_Listener[m_Trackbounce_Listeners.size()]);
    }
  }

  private void notifyStart()
  {
    // Each notify method calls the listeners on the Swing event thread, never on the worker.
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        Trackbounce_Listener[] o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.length; intListener++)
          o_Listeners[intListener].trackbounceStart(LiveShowSoundTrackbounce.this);
      }
    });
  }

  private void notifyReady()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        Trackbounce_Listener[] o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.length; intListener++)
          o_Listeners[intListener].trackbounceReady(LiveShowSoundTrackbounce.this);
      }
    });
  }

  private void notifyException(final Exception p_Exception)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        Trackbounce_Listener[] o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.length; intListener++)
          o_Listeners[intListener].trackbounceException(p_Exception);
      }
    });
  }

  /**
   * p_Position and p_Length are frames counted from the start of the current file.
   */
  private void notifyProgress(final long p_Position, final long p_Length)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        Trackbounce_Listener[] o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.length; intListener++)
          o_Listeners[intListener].trackbounceProgress(p_Position, p_Length);
      }
    });
  }

  /**
   * p_FileIndex is the file now being written; equal to p_CountFiles, it means all files are done.
   */
  private void notifyProgress_Files(final int p_FileIndex, final int p_CountFiles)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        Trackbounce_Listener[] o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.length; intListener++)
          o_Listeners[intListener].trackbounceProgress_Files(p_FileIndex, p_CountFiles);
      }
    });
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Classes">
  /**
   * Hears of a trackbounce run (on the event thread).
   */
  public interface Trackbounce_Listener
  {
    /**
     * Called after each rendered window with frames done and total frames of the current file.
     */
    public void trackbounceProgress(long p_Position, long p_Length);

    /**
     * For a single file it is called with 0 of 1 and then 1 of 1.
     */
    public void trackbounceProgress_Files(int p_FileIndex, int p_CountFiles);

    /**
     * Called once per failed run, before trackbounceReady.
     */
    public void trackbounceException(Exception p_Exception);

    public void trackbounceStart(LiveShowSoundTrackbounce p_LiveShowSoundTrackbounce);

    /**
     * Called after every run, whether it succeeded, failed or had nothing to render.
     */
    public void trackbounceReady(LiveShowSoundTrackbounce p_LiveShowSoundTrackbounce);
  }

  /**
   * Stores the bridges, not frame numbers, so calculateRanges reads their current positions each
   * time it runs.
   */
  private static class SceneBridgePair
  {
    private final int m_Index;
    private final LiveShowSceneBridge m_SceneBridge_From;
    private final LiveShowSceneBridge m_SceneBridge_To;

    private SceneBridgePair(int p_Index, LiveShowSceneBridge p_SceneBridge_From, LiveShowSceneBridge p_SceneBridge_To)
    {
      m_Index = p_Index;
      m_SceneBridge_From = p_SceneBridge_From;
      m_SceneBridge_To = p_SceneBridge_To;
    }
  }

  /**
   * Half-open frames from m_FrameStart up to, but not including, m_FrameEnd; m_SceneBridgePair is
   * null in object mode.
   */
  private static class Range
  {
    private final SceneBridgePair m_SceneBridgePair;
    private final long m_FrameStart;
    private final long m_FrameEnd;

    private Range(SceneBridgePair p_SceneBridgePair, long p_FrameStart, long p_FrameEnd)
    {
      m_SceneBridgePair = p_SceneBridgePair;
      m_FrameStart = p_FrameStart;
      m_FrameEnd = p_FrameEnd;
    }
  }

  /**
   * The bytes of the output file, rendered window by window as AudioSystem.write reads them.
   */
  private class RenderInputStream extends InputStream
  {
    private final long m_FrameStart;
    private final long m_FrameEnd;
    private final int m_Channels;
    private final ArrayList<LiveShowObjectInterface> m_Objects;
    /**
     * One play object sized FRAMES_PER_STEP is reused for every window of this file.
     */
    private final PlaySound.SoundPlayObject m_SoundPlayObject;
    /**
     * Each entry pairs an index into m_Lines (element 0) with an output channel (element 1).
     */
    private final int[][] m_ChannelMapping;
    private final int[] m_Lines;
    private long m_FramePosition;
    private byte[] m_Bytes;
    private int m_BytesPosition;
    private int m_BytesCount;
    private float[] m_Samples;
    /**
     * Set when rendering fails in read, and read by writeWaveFile after AudioSystem.write.
     */
    private IOException m_Exception;

    private RenderInputStream(long p_FrameStart, long p_FrameEnd, AudioFormat p_AudioFormat_Output, ArrayList<LiveShowObjectInterface> p_Objects)
    {
      m_FrameStart = p_FrameStart;
      m_FrameEnd = p_FrameEnd;
      m_Channels = p_AudioFormat_Output.getChannels();
      m_Objects = p_Objects;
      m_SoundPlayObject = new PlaySound.SoundPlayObject(null, null, FRAMES_PER_STEP);
      // Active line numbers are limited to the lines the play object has.
      m_Lines = m_Sound_Lines.getActiveLines(m_SoundPlayObject.getLineCount());
      m_ChannelMapping = SoundMixers.calculateChannelMapping(m_Lines.length, m_Channels);
      m_FramePosition = p_FrameStart;
      m_Bytes = new byte[0];
      m_BytesPosition = 0;
      m_BytesCount = 0;
      m_Samples = new float[0];
      m_Exception = null;
    }

    /**
     * Renders the next window into m_Bytes.
     * @return false at the end
     */
    private boolean renderNext()
    {
      if (m_FramePosition >= m_FrameEnd)
        return false;
      // For example, a range of 0 to 20000 gives windows of 8192, 8192 and 3616 frames.
      int intFrames = (int) Math.min(FRAMES_PER_STEP, m_FrameEnd - m_FramePosition);
      if (m_Objects == null)
        intFrames = limitToSceneBridges(m_LiveShowSoundVIP, m_FramePosition, intFrames);
      renderWindow(m_SoundPlayObject, m_FramePosition, intFrames, m_Objects);
      int intLineCount = m_SoundPlayObject.getLineCount();
      // Line samples are interleaved by frame: frame f of line l is at f × lineCount + l.
      float[] floatLines = m_SoundPlayObject.getLines();
      int intSamples = intFrames * m_Channels;
      // The buffers only grow, so a shorter last window reuses them.
      if (m_Samples.length < intSamples)
        m_Samples = new float[intSamples];
      // Zeroed because the lines are summed into the channels below.
      Arrays.fill(m_Samples, 0, intSamples, 0f);
      for (int intFrame = 0; intFrame < intFrames; intFrame++)
      {
        for (int intPair = 0; intPair < m_ChannelMapping.length; intPair++)
        {
          // Several lines mapped to one channel are added together.
          m_Samples[intFrame * m_Channels + m_ChannelMapping[intPair][1]] += floatLines[intFrame * intLineCount + m_Lines[m_ChannelMapping[intPair][0]]];
        }
      } // for
      if (m_Bytes.length < intSamples * 2)
        m_Bytes = new byte[intSamples * 2];
      SoundMixers.convertToPCM16(m_Samples, 0, intSamples, m_Bytes, 0);
      m_BytesPosition = 0;
      // Two bytes per 16-bit sample; for example, 8192 frames in stereo give 32768 bytes.
      m_BytesCount = intSamples * 2;
      m_FramePosition += intFrames;
      // Posts one progress event per window.
      notifyProgress(m_FramePosition - m_FrameStart, m_FrameEnd - m_FrameStart);
      return true;
    }

    @Override
    public int read() throws IOException
    {
      byte[] byteOne = new byte[1];
      int intRead = read(byteOne, 0, 1);
      // At the end of the stream, -1 is returned as InputStream requires.
      if (intRead <= 0)
        return -1;
      // Masked so bytes 128–255 aren't returned as negative numbers.
      return byteOne[0] & 0xFF;
    }

    @Override
    public int read(byte[] p_Bytes, int p_Offset, int p_Length) throws IOException
    {
      // A zero-length request returns 0 without rendering.
      if (p_Length <= 0)
        return 0;
      try
      {
        // A new window is rendered only once the current one has been fully read.
        if (m_BytesPosition >= m_BytesCount && !renderNext())
          return -1;
      }
      catch (RuntimeException e)
      {
        // A RuntimeException from rendering is stored and thrown as an IOException, so
        // writeWaveFile can rethrow this one instead of a generic write error.
        m_Exception = new IOException(ERRORFILE_READ + e.getMessage(), e);
        throw m_Exception;
      }
      // A read never spans two windows; callers loop for the rest.
      int intCount = Math.min(p_Length, m_BytesCount - m_BytesPosition);
      System.arraycopy(m_Bytes, m_BytesPosition, p_Bytes, p_Offset, intCount);
      m_BytesPosition += intCount;
      return intCount;
    }

    @Override
    public int available()
    {
      // Counts only the bytes left in the current window, and is 0 before the first read.
      return m_BytesCount - m_BytesPosition;
    }
  }
  // </editor-fold>
}
