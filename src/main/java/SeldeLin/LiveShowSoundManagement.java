/*
 * Manages the sound side of the desktop. It holds the current LiveShowSoundVIP, keeps a list of
 * opened LiveShowSoundHD objects, and passes their open and close events on to the desktop.
 * Methods that change state run between enterWorkerSection and leaveWorkerSection of a
 * LiveCloseSemaphore, and return at once if entry is refused; close() uses the close section
 * instead. Loading goes from the interactive loadSoundFile() through writable, duplicate-name and
 * audio-format checks to loadSoundFile(File,long,long). That method queues a JobHandler job, which
 * creates the HD, registers this manager as its listener and calls eventHDOpened.
 */
package SeldeLin;

import FileToolPackage.FileTools;

import LiveShowNotificationPackage.LiveShowNotification;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import MainPackage.LiveShowProjectDesktop;

import SoundPackage.SoundMixers;

import SoundSamplePackage.LiveShowSoundHD;
import SoundSamplePackage.LiveShowSoundHDListener;

import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundVIP;

import StartPackage.LiveShowSoundSystem;

import SynchronizationPackage.JobHandler;
import SynchronizationPackage.LiveCloseSemaphore;

import java.awt.event.WindowFocusListener;
import java.io.File;
import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;

public class LiveShowSoundManagement implements LiveShowSoundHDListener {

  private LiveShowProjectDesktop m_LiveShowDesktop;
  private ArrayList<LiveShowSoundHD> m_LiveShowSoundHDs;
  private LiveShowSoundVIP m_LiveShowSoundVIP;

  /**
   * Set in initMembers on every construction, so the most recently built instance wins; the static
   * getLiveShowVIP() and the background load job both reach the manager through it.
   */
  private static LiveShowSoundManagement s_SelfReference;
  /**
   * Named with the class's simple name; guards every worker method and close() against running
   * into each other.
   */
  private LiveCloseSemaphore m_LiveCloseSemaphore;

  public LiveShowSoundManagement(LiveShowProjectDesktop p_LiveShowDesktop) {
    this.initMembers();
    m_LiveShowDesktop = p_LiveShowDesktop;
  }

  private void initMembers() {
    s_SelfReference = this;
    m_LiveCloseSemaphore = new LiveCloseSemaphore(
        this.getClass().getSimpleName());
    m_LiveShowSoundHDs = new ArrayList<LiveShowSoundHD>();
  }

  /**
   * Shuts down in a fixed order: the VIP, then each HD from last to first, then the play-buffer
   * thread and the mixers. Walking the list from the end keeps the remaining indices valid if
   * closing an HD removes it from the list.
   */
  public void close() {
    if (!m_LiveCloseSemaphore.enterCloseSection())
      return;

    this.closeLiveShowSoundVIP();
    m_LiveShowSoundVIP = null;

    if (m_LiveShowSoundHDs != null) {
      for (int intHD = m_LiveShowSoundHDs.size() - 1; intHD >= 0; intHD--) {
        LiveShowSoundHD o_LiveShowSoundHD = m_LiveShowSoundHDs.get(intHD);
        if (o_LiveShowSoundHD != null)
          o_LiveShowSoundHD.close();
      }
    }

    m_LiveShowDesktop = null;
    if (LiveShowSoundSystem.s_ThreadFillPlayBuffer != null)
      LiveShowSoundSystem.s_ThreadFillPlayBuffer.close();

    SoundMixers.closeProgram();

    m_LiveCloseSemaphore.leaveCloseSection();
  }

  public void closeProject() {
    LiveShowSoundSystem.closeProject();
  }

  /**
   * The field is nulled after closing so that setLiveShowSoundVIP neither skips the new VIP
   * through its identity check nor closes the old one a second time. Returns false only when the
   * worker section is refused.
   */
  public boolean newLiveShowSoundVIP() {
    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return false;

    this.closeLiveShowSoundVIP();
    m_LiveShowSoundVIP = null;

    LiveShowSoundVIP o_LiveShowSoundVIP = new LiveShowSoundVIP(true);
    this.setLiveShowSoundVIP(o_LiveShowSoundVIP);

    m_LiveCloseSemaphore.leaveWorkerSection();
    return true;
  }

  /**
   * Closes the VIP and unregisters it from LiveShowSoundSystem, but leaves the field pointing at
   * it; callers null or replace the field afterwards.
   */
  public void closeLiveShowSoundVIP() {
    if (m_LiveShowSoundVIP == null)
      return;

    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return;

    m_LiveShowSoundVIP.close();
    LiveShowSoundSystem.removeLiveShowSoundVIP(m_LiveShowSoundVIP);
    m_LiveCloseSemaphore.leaveWorkerSection();
  }

  /**
   * Passing the VIP already held does nothing. Passing null clears the VIP, tells the sound system
   * and desktop about null, and skips the frame-capacity step.
   */
  public void setLiveShowSoundVIP(LiveShowSoundVIP p_LiveShowSoundVIP) {
    if (m_LiveShowSoundVIP == p_LiveShowSoundVIP)
      return;
    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return;

    this.closeLiveShowSoundVIP();
    m_LiveShowSoundVIP = p_LiveShowSoundVIP;

    LiveShowSoundSystem.setLiveShowSoundVIP(m_LiveShowSoundVIP);
    m_LiveShowDesktop.eventLiveShowSoundVIP(m_LiveShowSoundVIP);
    if (m_LiveShowSoundVIP != null)
      m_LiveShowSoundVIP.setFrameMaxObjects(m_LiveShowSoundVIP
          .calculateFrameMaxObjects(null));

    m_LiveCloseSemaphore.leaveWorkerSection();
  }

  public LiveShowSoundVIP getLiveShowSoundVIP() {
    return m_LiveShowSoundVIP;
  }

  /**
   * Returns null until an instance has been constructed.
   */
  public static LiveShowSoundVIP getLiveShowVIP() {
    if (s_SelfReference == null)
      return null;
    return (s_SelfReference.getLiveShowSoundVIP());
  }

  /**
   * Clears the jump target of every scene bridge in the current VIP. Unlike the other mutators, it
   * runs without a worker section.
   */
  public void deleteAllJumps() {
    if (m_LiveShowSoundVIP == null)
      return;

    int intSceneBridgeCount = m_LiveShowSoundVIP.getLiveShowSceneBridgeCount();

    for (int intSceneBridge = 0; intSceneBridge < intSceneBridgeCount; intSceneBridge++) {
      LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSoundVIP
          .getLiveShowSceneBridge(intSceneBridge);
      o_LiveShowSceneBridge.setJumpSceneBridge(null);
    }
  }

  /**
   * Returns true only when a load job was queued. Every option pane here treats answer 1 as "do
   * not load".
   */
  public boolean loadSoundFile() {
    boolean boolLoad = false;
    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return (false);

    File o_SelectedFile = LiveShowSoundSystem.loadSoundFile(
        LiveShowSoundSystem.LOAD_SOUNDFILE,
        LiveShowSoundSystem.getLastOpenedFilePath());
    // A cancelled chooser or a directory leaves boolLoad false, so nothing is queued.
    if (o_SelectedFile == null) {
    }
    // nothing selected
    else if (o_SelectedFile.isDirectory()) {
    } // directories are not loaded
    else {
      boolLoad = true;

      // check writable
      if (!FileTools.checkWritable(o_SelectedFile.getParentFile())) {
        int intAnswer = LiveShowSoundSystem.showOptionPane_WarningWritable(
            o_SelectedFile, o_SelectedFile.getParentFile());
        if (intAnswer == 1)
          boolLoad = false;
      }
      if (boolLoad) {
        LiveShowSoundSystem.setLastOpenedFilePath(o_SelectedFile);

        // The audio format of the current VIP drives the duplicate-name check; without a VIP the
        // check takes the default format.
        File o_ProblemFile = LiveShowSoundSystem.checkSoundFileNameDuplicated_load(o_SelectedFile,
            (m_LiveShowSoundVIP == null) ? null : m_LiveShowSoundVIP.getAudioFormat());
        if (o_ProblemFile != null) {
          LiveShowSoundHD o_LiveShowSoundHD = LiveShowSoundSystem
              .getLiveShowSoundHDByFileName(o_ProblemFile.getName());
          LiveShowProjectDesktop.getLiveShowInternalFrame_SoundHDView()
              .setSelectedSoundHD(o_LiveShowSoundHD);
          LiveShowProjectDesktop
              .toFrontInternalFrame(LiveShowProjectDesktop
                  .getLiveShowInternalFrame_SoundHDView());

          // Partial MD5 checksums compare the already-known file with the new choice. When they
          // match, the known file is loaded instead unless the user declines; when they differ,
          // the new file is kept unless the user declines.
          if (FileTools.getCheckSum_MD5_Partial(o_ProblemFile).equals(
              FileTools.getCheckSum_MD5_Partial(o_SelectedFile))) {
            int intAnswer = LiveShowSoundSystem
                .showOptionPane_WarningFileDuplication_SameContent(
                    o_SelectedFile, o_ProblemFile);
            if (intAnswer == 1)
              boolLoad = false;
            else
              o_SelectedFile = o_ProblemFile;
          }
          else {
            int intAnswer = LiveShowSoundSystem.showOptionPane_WarningFileDuplication(
                o_SelectedFile, o_ProblemFile);
            if (intAnswer == 1)
              boolLoad = false;
          }
        }
        else {
          // With no name clash, a file whose format differs from the default gets a matching
          // format and a converted-file name. If that converted file already sits next to the
          // original, it is loaded in place of the original.
          AudioFormat o_AudioFormat = SoundMixers .getAudioFormat(o_SelectedFile);
          if (!LiveShowSoundSystem.matchesAudioFormat(o_AudioFormat,
              SoundMixers.DEFAULT_AUDIOFORMAT, true)) {
            o_AudioFormat = LiveShowSoundSystem .getAudioFormatMatching(o_AudioFormat);

            String stringConvertedFilename = LiveShowSoundSystem
                .calculateConvertedSoundFileName(o_SelectedFile,
                    o_AudioFormat);

            // The converted name is appended directly to the parent directory's absolute path.
            File o_FileExisting = new File(o_SelectedFile.getParentFile()
                .getAbsoluteFile() + stringConvertedFilename);
            if (o_FileExisting.exists())
              o_SelectedFile = o_FileExisting;
          }
        }
      }
    }

    // Both section bounds are -1, the same values loadSoundFile(LiveShowSoundHD) passes for a
    // whole-file load.
    if (boolLoad)
      this.loadSoundFile(o_SelectedFile, -1, -1);

    m_LiveCloseSemaphore.leaveWorkerSection();
    return (boolLoad);
  }

  /**
   * Loads only the object's section: the end is start plus length, so start 1000 and length 500
   * give 1000 to 1500. A null object or a null source string loads nothing.
   */
  public void loadSoundFile(LiveShowSoundObject p_LiveShowSoundObject) {
	  if (p_LiveShowSoundObject==null)
		  return;
	  String stringSourceString = p_LiveShowSoundObject.getDescription().getSourceString();
	  if (stringSourceString==null)
		  return;
	  File o_File = new File(stringSourceString);
	  this.loadSoundFile(o_File, p_LiveShowSoundObject.getFrameStartOffset(), p_LiveShowSoundObject.getFrameStartOffset() + p_LiveShowSoundObject.getFrameLength());
  }
  
  public void loadSoundFile(LiveShowSoundHD p_LiveShowSoundHD) {
	  if (p_LiveShowSoundHD==null)
		  return;
	File o_File = p_LiveShowSoundHD.getSoundFile();
	this.loadSoundFile(o_File, -1, -1);
  }
  
  /**
   * Returns at once; the work runs later as a JobHandler job, which is why the parameters are
   * final. A null file queues nothing.
   */
  public void loadSoundFile(final File p_SoundFile,
      final long p_SectionStart,
      final long p_SectionEnd) {
    // check paramaters
    if (p_SoundFile == null)
      return;

    // load the file in a background job
    Runnable o_Runnable = new Runnable() {
      @Override
      public void run() {
        if (!m_LiveCloseSemaphore.enterWorkerSection())
          return;

        LiveShowNotification o_LiveShowNotification = new LiveShowNotification(
            LiveShowSoundSystem.LOAD_SOUNDFILE, 0, 0, false);
        o_LiveShowNotification.setActionText(p_SoundFile.getName());

        // A null result from createLiveShowSoundHD adds nothing to the list; the notification is
        // still closed afterwards.
        LiveShowSoundHD o_LiveShowSoundHD = LiveShowSoundSystem.createLiveShowSoundHD(p_SoundFile);
        if (o_LiveShowSoundHD != null) {
        	
          // Inside the anonymous Runnable, this would mean the Runnable itself, so the static
          // reference supplies the manager as listener.
          o_LiveShowSoundHD.addLiveShowSoundHDListener(s_SelfReference); // receive the HD's events here
        		 	
          eventHDOpened(o_LiveShowSoundHD, o_LiveShowSoundHD.getSoundFile(),
              p_SectionStart, p_SectionEnd);
        }

        o_LiveShowNotification.close();

        m_LiveCloseSemaphore.leaveWorkerSection();
      }
    };

    JobHandler.addJob(o_Runnable);
  }

  /**
   * Only enters and leaves the worker section; there is no handling for a missing mixer.
   */
  @Override
  public void eventHDNoMixerFound(LiveShowSoundHD p_LiveShowSoundHD,
      AudioFormat p_AudioFormat) {
    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return;

    m_LiveCloseSemaphore.leaveWorkerSection();
  }

  /**
   * Like eventHDNoMixerFound, an invalid file only passes through the worker section.
   */
  @Override
  public void eventHDInvalidSoundFile(LiveShowSoundHD p_LiveShowSoundHD,
      File p_SoundFile) {
    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return;

    m_LiveCloseSemaphore.leaveWorkerSection();
  }

  /**
   * Drops the HD from the list before telling the desktop, keeping the list limited to open HDs.
   */
  @Override
  public void eventHDClosing(LiveShowSoundHD p_LiveShowSoundHD) {
    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return;

    m_LiveShowSoundHDs.remove(p_LiveShowSoundHD);
    m_LiveShowDesktop.eventHDClosing(p_LiveShowSoundHD);
    m_LiveCloseSemaphore.leaveWorkerSection();
  }

  /**
   * ArrayList.add does not check for duplicates, so an HD reported as opened twice appears twice.
   * The section bounds are forwarded to the desktop unchanged.
   */
  public void eventHDOpened(LiveShowSoundHD p_LiveShowSoundHD,
      File p_SoundFile, long p_SectionStart, long p_SectionEnd) {
    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return;

    m_LiveShowSoundHDs.add(p_LiveShowSoundHD);
    m_LiveShowDesktop.eventHDOpened(p_LiveShowSoundHD, p_SoundFile,
        p_SectionStart, p_SectionEnd);
    m_LiveCloseSemaphore.leaveWorkerSection();
  }

  /**
   * Forwards the listener to LiveShowSoundSystem; this manager keeps no copy of it.
   */
  public void setHelpFocusListener(WindowFocusListener p_HelpFocusListener) {
    LiveShowSoundSystem.setHelpFocusListener(p_HelpFocusListener);
  }

}
