package StartPackage;

import FileToolPackage.FileSelection;
import FileToolPackage.FileTools;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlObjects.ControlGroup;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowProjectDescription;

import SoundGraphics.LiveShowSoundHDView;

import SoundPackage.SoundMixers;

import SoundSamplePackage.LiveShowSoundHD;

import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundObjectDescription;
import SoundVirtualPackage.LiveShowSoundVIP;

import SynchronizationPackage.EventQueueHandler;

import java.awt.event.WindowFocusListener;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The sound part of the program in one place: the open sound files (LiveShowSoundHD), the sound
 * VIP and project, loading a sound file with its checks and warnings, the export of sound objects,
 * the sound list view and the thread that fills the sound files' sample memory.
 */
public class LiveShowSoundSystem
{
  // <editor-fold defaultstate="collapsed" desc="Statics">
  @LiveLanguageString
  public static String LOAD_SOUNDFILE = "Load Sound File";
  @LiveLanguageString
  public static String WARNING_TITLE = "Sound File";
  @LiveLanguageString
  public static String WARNING_WRITABLE = "The folder of the sound file is not writable, so no converted copy can be kept next to it. Load it anyway?";
  @LiveLanguageString
  public static String WARNING_FILEDUPLICATION = "A different sound file with the same name is loaded already. Load this one too?";
  @LiveLanguageString
  public static String WARNING_FILEDUPLICATION_SAMECONTENT = "A sound file with the same name and the same content is loaded already. Use the loaded one?";
  @LiveLanguageString
  public static String WARNING_LOADED = "Loaded:";
  @LiveLanguageString
  public static String WARNING_SELECTED = "Selected:";
  @LiveLanguageString
  public static String INVALIDSOUNDFILE = "This file is no sound file that can be read (WAV, AIFF, AU):";

  /**
   * Folder (below the project folder) the sound files of an export are copied to.
   */
  public static final String FILENAME_SOUNDDIRECTORY = "/Sound";

  public static FileNameExtensionFilter s_FileNameExtensionFilter_Sound = FileSelection.createFileNameExtensionFilter("Audio (.wav, .aif, .aiff, .au)", new String[] { ".wav", ".aif", ".aiff", ".au" });

  /**
   * Fills the sample memory of the sound files in the background.
   */
  public static ThreadFillPlayBuffer s_ThreadFillPlayBuffer = new ThreadFillPlayBuffer();

  private static File s_LastOpenedFilePath = null;
  private static LiveShowSoundVIP s_LiveShowSoundVIP = null;
  private static LiveShowProjectDescription s_LiveShowProjectDescription = null;
  private static ControlGroup s_ControlGroupActive = null;
  private static WindowFocusListener s_HelpFocusListener = null;
  private static LiveShowJingle.JingleCreatorInterface s_JingleCreator = null;
  private static LiveShowJingle.JingleContainerInterface s_JingleContainer = null;
  private static LiveShowSoundHDView s_LiveShowSoundHDView = null;

  private static final ArrayList<LiveShowSoundHD> s_LiveShowSoundHDs = new ArrayList<LiveShowSoundHD>();
  /**
   * Files copied by the running export, with their checksum.
   */
  private static final HashMap<String, String> s_ExportedFiles = new HashMap<String, String>();
  private static final Object s_SyncSystem = new Object();
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Project">
  public static void setLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription)
  {
    s_LiveShowProjectDescription = p_LiveShowProjectDescription;
  }

  /**
   * The project is closed: its sound files are closed (their frames go with them) and the
   * pending fills are dropped.
   */
  public static void closeProject()
  {
    if (s_ThreadFillPlayBuffer != null)
      s_ThreadFillPlayBuffer.clearRunnables();
    LiveShowSoundHD[] o_LiveShowSoundHDs;
    synchronized (s_SyncSystem)
    {
      o_LiveShowSoundHDs = s_LiveShowSoundHDs.toArray(new LiveShowSoundHD[s_LiveShowSoundHDs.size()]);
    }
    for (int intHD = o_LiveShowSoundHDs.length - 1; intHD >= 0; intHD--)
      o_LiveShowSoundHDs[intHD].close();
    exportedFileList_Clear();
  }

  public static void setControlGroupActive(ControlGroup p_ControlGroup)
  {
    s_ControlGroupActive = p_ControlGroup;
  }

  public static ControlGroup getControlGroupActive()
  {
    return s_ControlGroupActive;
  }

  /**
   * The help follows the sound dialogs (warnings) through this listener.
   */
  public static void setHelpFocusListener(WindowFocusListener p_HelpFocusListener)
  {
    s_HelpFocusListener = p_HelpFocusListener;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="VIP">
  public static void setLiveShowSoundVIP(LiveShowSoundVIP p_LiveShowSoundVIP)
  {
    s_LiveShowSoundVIP = p_LiveShowSoundVIP;
  }

  public static LiveShowSoundVIP getLiveShowSoundVIP()
  {
    return s_LiveShowSoundVIP;
  }

  /**
   * Forgets the VIP if it is the current one; null forgets whichever VIP is set.
   */
  public static void removeLiveShowSoundVIP(LiveShowSoundVIP p_LiveShowSoundVIP)
  {
    synchronized (s_SyncSystem)
    {
      if (p_LiveShowSoundVIP == null || p_LiveShowSoundVIP == s_LiveShowSoundVIP)
        s_LiveShowSoundVIP = null;
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Jingles">
  public static void setJingleCreator(LiveShowJingle.JingleCreatorInterface p_JingleCreator)
  {
    s_JingleCreator = p_JingleCreator;
  }

  public static void setJingleContainer(LiveShowJingle.JingleContainerInterface p_JingleContainer)
  {
    s_JingleContainer = p_JingleContainer;
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Load">
  /**
   * Asks for a sound file.
   * @return the chosen file, or null when cancelled
   */
  public static File loadSoundFile(String p_Title, File p_LastPath)
  {
    File o_LastPath = p_LastPath;
    if (o_LastPath == null)
      o_LastPath = new File(System.getProperty("user.home"));
    return FileSelection.showOpen(null, p_Title, o_LastPath, s_FileNameExtensionFilter_Sound, true, false);
  }

  public static File getLastOpenedFilePath()
  {
    return s_LastOpenedFilePath;
  }

  /**
   * Remembers the folder of p_File (or p_File when it is a folder) for the next file dialog.
   */
  public static void setLastOpenedFilePath(File p_File)
  {
    if (p_File == null)
    {
      s_LastOpenedFilePath = null;
      return;
    }
    if (p_File.isDirectory())
      s_LastOpenedFilePath = p_File;
    else
      s_LastOpenedFilePath = p_File.getParentFile();
  }

  /**
   * A loaded sound file with the name of p_File but at another place.
   * @param p_File the file to load
   * @param p_AudioFormat format the sounds are played in; a file in another format would be loaded
   *                      as its converted copy, so that name is checked as well
   * @return the loaded file with the same name, or null
   */
  public static File checkSoundFileNameDuplicated_load(File p_File, AudioFormat p_AudioFormat)
  {
    if (p_File == null)
      return null;
    ArrayList<String> o_Names = new ArrayList<String>();
    o_Names.add(p_File.getName());
    AudioFormat o_AudioFormat_File = SoundMixers.getAudioFormat(p_File);
    AudioFormat o_AudioFormat_Play = (p_AudioFormat == null) ? SoundMixers.DEFAULT_AUDIOFORMAT : p_AudioFormat;
    if (o_AudioFormat_File != null && !matchesAudioFormat(o_AudioFormat_File, o_AudioFormat_Play, true))
    {
      String stringConverted = calculateConvertedSoundFileName(p_File, getAudioFormatMatching(o_AudioFormat_File));
      o_Names.add(new File(stringConverted).getName());
    }
    for (int intName = 0; intName < o_Names.size(); intName++)
    {
      LiveShowSoundHD o_LiveShowSoundHD = getLiveShowSoundHDByFileName(o_Names.get(intName));
      if (o_LiveShowSoundHD == null)
        continue;
      File o_FileLoaded = o_LiveShowSoundHD.getSoundFile();
      // the same file is no duplicate: its frame is shown again
      if (o_FileLoaded.getAbsoluteFile().equals(p_File.getAbsoluteFile()))
        continue;
      if (o_FileLoaded.getParentFile() != null && p_File.getParentFile() != null
          && o_FileLoaded.getParentFile().getAbsoluteFile().equals(p_File.getParentFile().getAbsoluteFile()))
        continue;
      return o_FileLoaded;
    } // for
    return null;
  }

  /**
   * The open sound file with this file name (without path), or null.
   */
  public static LiveShowSoundHD getLiveShowSoundHDByFileName(String p_FileName)
  {
    if (p_FileName == null)
      return null;
    synchronized (s_SyncSystem)
    {
      for (int intHD = 0; intHD < s_LiveShowSoundHDs.size(); intHD++)
      {
        LiveShowSoundHD o_LiveShowSoundHD = s_LiveShowSoundHDs.get(intHD);
        if (p_FileName.equals(o_LiveShowSoundHD.getSoundFile().getName()))
          return o_LiveShowSoundHD;
      } // for
    }
    return null;
  }

  /**
   * The open sound file of p_File (same absolute path), or null.
   */
  public static LiveShowSoundHD getLiveShowSoundHD(File p_File)
  {
    if (p_File == null)
      return null;
    File o_File = p_File.getAbsoluteFile();
    synchronized (s_SyncSystem)
    {
      for (int intHD = 0; intHD < s_LiveShowSoundHDs.size(); intHD++)
      {
        LiveShowSoundHD o_LiveShowSoundHD = s_LiveShowSoundHDs.get(intHD);
        if (o_File.equals(o_LiveShowSoundHD.getSoundFile().getAbsoluteFile()))
          return o_LiveShowSoundHD;
      } // for
    }
    return null;
  }

  /**
   * True when both formats have the same encoding, rate, sample size and byte order (and channels
   * unless p_IgnoreChannels).
   */
  public static boolean matchesAudioFormat(AudioFormat p_AudioFormat_1, AudioFormat p_AudioFormat_2, boolean p_IgnoreChannels)
  {
    if (p_AudioFormat_1 == null || p_AudioFormat_2 == null)
      return false;
    if (!p_AudioFormat_1.getEncoding().equals(p_AudioFormat_2.getEncoding()))
      return false;
    if (p_AudioFormat_1.getSampleRate() != p_AudioFormat_2.getSampleRate())
      return false;
    if (p_AudioFormat_1.getSampleSizeInBits() != p_AudioFormat_2.getSampleSizeInBits())
      return false;
    if (p_AudioFormat_1.getSampleSizeInBits() > 8 && p_AudioFormat_1.isBigEndian() != p_AudioFormat_2.isBigEndian())
      return false;
    if (!p_IgnoreChannels && p_AudioFormat_1.getChannels() != p_AudioFormat_2.getChannels())
      return false;
    return true;
  }

  /**
   * The play format (SoundMixers.DEFAULT_AUDIOFORMAT) with the channels of p_AudioFormat.
   */
  public static AudioFormat getAudioFormatMatching(AudioFormat p_AudioFormat)
  {
    AudioFormat o_AudioFormat_Default = SoundMixers.DEFAULT_AUDIOFORMAT;
    int intChannels = (p_AudioFormat == null || p_AudioFormat.getChannels() <= 0) ? o_AudioFormat_Default.getChannels() : p_AudioFormat.getChannels();
    return new AudioFormat(o_AudioFormat_Default.getEncoding(), o_AudioFormat_Default.getSampleRate(),
                           o_AudioFormat_Default.getSampleSizeInBits(), intChannels,
                           intChannels * o_AudioFormat_Default.getSampleSizeInBits() / 8, o_AudioFormat_Default.getFrameRate(),
                           o_AudioFormat_Default.isBigEndian());
  }

  /**
   * Name of the converted copy of p_File in p_AudioFormat, with the separator in front, to be put
   * behind the folder: "/song.aif" in 44100 Hz 16 bit gives "/song_aif_44100Hz_16bit.wav", a WAV
   * file keeps its plain name: "/song.wav" gives "/song_44100Hz_16bit.wav".
   */
  public static String calculateConvertedSoundFileName(File p_File, AudioFormat p_AudioFormat)
  {
    String stringName = (p_File == null) ? "sound" : p_File.getName();
    int intPoint = stringName.lastIndexOf('.');
    if (intPoint > 0)
      stringName = stringName.substring(0, intPoint)
                   + (stringName.substring(intPoint).equalsIgnoreCase(".wav") ? "" : "_" + stringName.substring(intPoint + 1));
    AudioFormat o_AudioFormat = (p_AudioFormat == null) ? SoundMixers.DEFAULT_AUDIOFORMAT : p_AudioFormat;
    return File.separator + stringName + "_" + ((int) o_AudioFormat.getSampleRate()) + "Hz_" + o_AudioFormat.getSampleSizeInBits() + "bit.wav";
  }

  /**
   * Opens p_File as sound file, or gives the open one of the same file. A file in another format
   * than the play format is converted once into a copy next to it (when the folder is writable),
   * and that copy is opened. A file that is no sound file gives the invalid-file message.
   * @return the sound file, or null
   */
  public static LiveShowSoundHD createLiveShowSoundHD(File p_File)
  {
    LiveShowSoundHD o_LiveShowSoundHD = createLiveShowSoundHD_Quiet(p_File);
    if (o_LiveShowSoundHD == null && p_File != null)
      showOptionPane_InvalidSoundFile(p_File);
    return o_LiveShowSoundHD;
  }

  /**
   * As createLiveShowSoundHD, without a message (sound objects of a project being loaded).
   */
  public static LiveShowSoundHD createLiveShowSoundHD_Quiet(File p_File)
  {
    if (p_File == null || !p_File.isFile())
      return null;
    File o_File = p_File;
    AudioFormat o_AudioFormat = SoundMixers.getAudioFormat(p_File);
    if (o_AudioFormat == null)
      return null;
    if (!matchesAudioFormat(o_AudioFormat, SoundMixers.DEFAULT_AUDIOFORMAT, true))
    {
      File o_FileConverted = new File(p_File.getAbsoluteFile().getParentFile().getAbsolutePath()
                                      + calculateConvertedSoundFileName(p_File, getAudioFormatMatching(o_AudioFormat)));
      if (o_FileConverted.exists() || writeConvertedSoundFile(p_File, o_FileConverted))
        o_File = o_FileConverted;
    }
    synchronized (s_SyncSystem)
    {
      LiveShowSoundHD o_LiveShowSoundHD = getLiveShowSoundHD(o_File);
      if (o_LiveShowSoundHD != null)
        return o_LiveShowSoundHD;
      o_LiveShowSoundHD = new LiveShowSoundHD(o_File);
      if (!o_LiveShowSoundHD.getValid())
        return null;
      s_LiveShowSoundHDs.add(o_LiveShowSoundHD);
      LiveShowSoundHD.s_SoundHDListModel.addSoundHD(o_LiveShowSoundHD);
      return o_LiveShowSoundHD;
    }
  }

  /**
   * Writes p_File converted into the play format (its channels kept) as WAV p_FileConverted.
   */
  private static boolean writeConvertedSoundFile(File p_File, File p_FileConverted)
  {
    File o_Directory = p_FileConverted.getParentFile();
    if (o_Directory == null || !FileTools.checkWritable(o_Directory))
      return false;
    AudioInputStream o_AudioInputStream = null;
    try
    {
      o_AudioInputStream = AudioSystem.getAudioInputStream(p_File);
      AudioFormat o_AudioFormat_Source = o_AudioInputStream.getFormat();
      AudioFormat o_AudioFormat_Target = getAudioFormatMatching(o_AudioFormat_Source);
      AudioFormat o_AudioFormat_PCM = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, o_AudioFormat_Source.getSampleRate(), 16,
                                                      o_AudioFormat_Source.getChannels(), o_AudioFormat_Source.getChannels() * 2,
                                                      o_AudioFormat_Source.getSampleRate(), false);
      AudioInputStream o_AudioInputStream_Converted = o_AudioInputStream;
      if (!matchesAudioFormat(o_AudioFormat_Source, o_AudioFormat_PCM, false))
        o_AudioInputStream_Converted = AudioSystem.getAudioInputStream(o_AudioFormat_PCM, o_AudioInputStream_Converted);
      if (o_AudioFormat_PCM.getSampleRate() != o_AudioFormat_Target.getSampleRate())
        o_AudioInputStream_Converted = AudioSystem.getAudioInputStream(o_AudioFormat_Target, o_AudioInputStream_Converted);
      AudioSystem.write(o_AudioInputStream_Converted, AudioFileFormat.Type.WAVE, p_FileConverted);
      return true;
    } // try
    catch (Exception e)
    {
      System.err.println("LiveShowSoundSystem: cannot convert " + p_File + ": " + e.getMessage());
      if (p_FileConverted.exists())
        p_FileConverted.delete();
      return false;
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
   * Called by a closing sound file.
   */
  public static void removeLiveShowSoundHD(LiveShowSoundHD p_LiveShowSoundHD)
  {
    synchronized (s_SyncSystem)
    {
      s_LiveShowSoundHDs.remove(p_LiveShowSoundHD);
    }
    LiveShowSoundHD.s_SoundHDListModel.removeSoundHD(p_LiveShowSoundHD);
  }

  /**
   * The sound list: one view for the whole program.
   */
  public static LiveShowSoundHDView getLiveShowSoundHDView()
  {
    synchronized (s_SyncSystem)
    {
      if (s_LiveShowSoundHDView == null)
        s_LiveShowSoundHDView = new LiveShowSoundHDView();
      return s_LiveShowSoundHDView;
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Messages">
  /**
   * @return JOptionPane.YES_OPTION (0) to go on, NO_OPTION (1) to cancel
   */
  public static int showOptionPane_WarningWritable(File p_File, File p_Directory)
  {
    return showConfirm("<html>" + escape(WARNING_WRITABLE) + "<br><br>" + escape(p_Directory == null ? "-" : p_Directory.getAbsolutePath()) + "</html>");
  }

  /**
   * @return JOptionPane.YES_OPTION (0) to load the selected file too, NO_OPTION (1) to cancel
   */
  public static int showOptionPane_WarningFileDuplication(File p_FileSelected, File p_FileLoaded)
  {
    return showConfirm(createDuplicationText(WARNING_FILEDUPLICATION, p_FileSelected, p_FileLoaded));
  }

  /**
   * @return JOptionPane.YES_OPTION (0) to use the loaded file, NO_OPTION (1) to cancel
   */
  public static int showOptionPane_WarningFileDuplication_SameContent(File p_FileSelected, File p_FileLoaded)
  {
    return showConfirm(createDuplicationText(WARNING_FILEDUPLICATION_SAMECONTENT, p_FileSelected, p_FileLoaded));
  }

  /**
   * The invalid-file message; shown on the event thread, the caller does not wait.
   */
  public static void showOptionPane_InvalidSoundFile(final File p_File)
  {
    final String stringMessage = "<html>" + escape(INVALIDSOUNDFILE) + "<br><br>" + escape(p_File.getAbsolutePath()) + "</html>";
    EventQueueHandler.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        JOptionPane o_JOptionPane = new JOptionPane(stringMessage, JOptionPane.ERROR_MESSAGE);
        showDialog(o_JOptionPane);
      }
    });
  }

  private static String createDuplicationText(String p_Text, File p_FileSelected, File p_FileLoaded)
  {
    return "<html>" + escape(p_Text) + "<br><br>" + escape(WARNING_SELECTED) + " " + escape(p_FileSelected == null ? "-" : p_FileSelected.getAbsolutePath())
           + "<br>" + escape(WARNING_LOADED) + " " + escape(p_FileLoaded == null ? "-" : p_FileLoaded.getAbsolutePath()) + "</html>";
  }

  private static int showConfirm(final String p_Message)
  {
    final int[] intAnswer = { JOptionPane.NO_OPTION };
    Runnable o_Runnable = new Runnable()
    {
      @Override
      public void run()
      {
        JOptionPane o_JOptionPane = new JOptionPane(p_Message, JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION);
        showDialog(o_JOptionPane);
        Object o_Value = o_JOptionPane.getValue();
        if (o_Value instanceof Integer)
          intAnswer[0] = ((Integer) o_Value).intValue();
      }
    };
    if (SwingUtilities.isEventDispatchThread())
    {
      o_Runnable.run();
    }
    else
    {
      try
      {
        SwingUtilities.invokeAndWait(o_Runnable);
      }
      catch (Exception e)
      {
        return JOptionPane.NO_OPTION;
      }
    }
    return intAnswer[0];
  }

  /**
   * Modal dialog the help follows.
   */
  private static void showDialog(JOptionPane p_JOptionPane)
  {
    JDialog o_JDialog = p_JOptionPane.createDialog(null, WARNING_TITLE);
    WindowFocusListener o_HelpFocusListener = s_HelpFocusListener;
    if (o_HelpFocusListener != null)
      o_JDialog.addWindowFocusListener(o_HelpFocusListener);
    o_JDialog.setVisible(true);
    if (o_HelpFocusListener != null)
      o_JDialog.removeWindowFocusListener(o_HelpFocusListener);
    o_JDialog.dispose();
  }

  private static String escape(String p_String)
  {
    if (p_String == null)
      return "";
    return p_String.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Export">
  /**
   * A new export begins: no file is counted as copied.
   */
  public static void exportedFileList_Clear()
  {
    synchronized (s_ExportedFiles)
    {
      s_ExportedFiles.clear();
    }
  }

  /**
   * Writes the description of a sound object into an export: the sound file is copied into the
   * sound folder of the exported project (once per export) and the description written names
   * the copy without its path.
   * @return false if the sound file could not be copied (the description keeps its full path)
   */
  public static boolean exportLiveShowSoundObject(ObjectOutput p_ObjectOutput, LiveShowSoundObject p_LiveShowSoundObject,
                                                  LiveShowProjectDescription p_LiveShowProjectDescription) throws IOException
  {
    if (p_ObjectOutput == null || p_LiveShowSoundObject == null)
      return false;
    LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = (LiveShowSoundObjectDescription) p_LiveShowSoundObject.getDescription().clone(null);
    boolean boolCopyOK = false;
    String stringSource = o_LiveShowSoundObjectDescription.getSourceString();
    if (stringSource != null && stringSource.length() > 0 && p_LiveShowProjectDescription != null)
    {
      File o_FileSource = new File(stringSource);
      File o_Directory = new File(p_LiveShowProjectDescription.getProjectPath() + FILENAME_SOUNDDIRECTORY);
      String stringKey = o_FileSource.getAbsolutePath();
      String stringCopiedName;
      synchronized (s_ExportedFiles)
      {
        stringCopiedName = s_ExportedFiles.get(stringKey);
      }
      if (stringCopiedName != null)
      {
        boolCopyOK = true;
      }
      else if (o_FileSource.exists())
      {
        File o_FileCopy = FileTools.copyFileTo(o_FileSource, o_Directory, o_FileSource.getName(), true);
        if (o_FileCopy != null)
        {
          stringCopiedName = o_FileCopy.getName();
          boolCopyOK = true;
          synchronized (s_ExportedFiles)
          {
            s_ExportedFiles.put(stringKey, stringCopiedName);
          }
        }
      }
      if (boolCopyOK)
      {
        o_LiveShowSoundObjectDescription.setSourceString(stringCopiedName);
        o_LiveShowSoundObjectDescription.setSourceName(stringCopiedName);
      }
    } // if
    try
    {
      o_LiveShowSoundObjectDescription.writeExternal(p_ObjectOutput);
    }
    finally
    {
      o_LiveShowSoundObjectDescription.close(true);
    }
    return boolCopyOK;
  }

  /**
   * Finds the sound file of a stored source string: as it is, else in the sound folder of the
   * open project, else in that of p_LiveShowProjectDescription.
   * @return the file, or null if it is nowhere
   */
  public static File findSoundFile(String p_SourceString, LiveShowProjectDescription p_LiveShowProjectDescription)
  {
    if (p_SourceString == null || p_SourceString.length() == 0)
      return null;
    String stringSource = p_SourceString.replace("\\", "/");
    File o_File = new File(stringSource);
    if (o_File.isFile())
      return o_File;
    String stringName = o_File.getName();
    LiveShowProjectDescription o_LiveShowProjectDescription = s_LiveShowProjectDescription;
    if (o_LiveShowProjectDescription != null)
    {
      o_File = new File(o_LiveShowProjectDescription.getProjectPath() + FILENAME_SOUNDDIRECTORY + "/" + stringName);
      if (o_File.isFile())
        return o_File;
    }
    if (p_LiveShowProjectDescription != null)
    {
      o_File = new File(p_LiveShowProjectDescription.getProjectPath() + FILENAME_SOUNDDIRECTORY + "/" + stringName);
      if (o_File.isFile())
        return o_File;
    }
    return null;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="class ThreadFillPlayBuffer">
  /**
   * One background thread that runs the fill jobs of the sound files (reading their samples into
   * memory) one after the other.
   */
  public static class ThreadFillPlayBuffer extends Thread
  {
    private final LinkedList<Runnable> m_Runnables = new LinkedList<Runnable>();
    private boolean m_Closed = false;
    private boolean m_Started = false;

    public ThreadFillPlayBuffer()
    {
      super("ThreadFillPlayBuffer");
      setDaemon(true);
    }

    /**
     * Queues p_Runnable; after close() it runs at once in the caller's thread.
     */
    public void addRunnable(Runnable p_Runnable)
    {
      if (p_Runnable == null)
        return;
      synchronized (m_Runnables)
      {
        if (!m_Closed)
        {
          m_Runnables.add(p_Runnable);
          if (!m_Started)
          {
            m_Started = true;
            start();
          }
          m_Runnables.notifyAll();
          return;
        }
      }
      p_Runnable.run();
    }

    /**
     * Drops the jobs not started yet.
     */
    public void clearRunnables()
    {
      synchronized (m_Runnables)
      {
        m_Runnables.clear();
      }
    }

    /**
     * Ends the thread after its running job; queued jobs are dropped.
     */
    public void close()
    {
      synchronized (m_Runnables)
      {
        m_Closed = true;
        m_Runnables.clear();
        m_Runnables.notifyAll();
      }
    }

    @Override
    public void run()
    {
      while (true)
      {
        Runnable o_Runnable;
        synchronized (m_Runnables)
        {
          while (m_Runnables.isEmpty() && !m_Closed)
          {
            try
            {
              m_Runnables.wait();
            }
            catch (InterruptedException e)
            {
              return;
            }
          } // while
          if (m_Closed)
            return;
          o_Runnable = m_Runnables.removeFirst();
        } // synchronized
        try
        {
          o_Runnable.run();
        }
        catch (Throwable e)
        {
          e.printStackTrace();
        }
      } // while
    }
  }
  // </editor-fold>
}
