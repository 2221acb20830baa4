package SoundVirtualPackage;

import Icons.IconManager;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectPanel;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import PlaySoundPackage.PlaySound;

import SoundPackage.SoundMixers;

import SoundSamplePackage.LiveShowSoundHD;

import StartPackage.LiveShowSoundSystem;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.sound.sampled.AudioFormat;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;

/**
 * A sound on the sound timeline or in a sound jingle (object type 1): a part of a sound file
 * (start offset, length) with fade in, fade out and volume, played on the sound lines of its
 * description. As a Playable it is played on its own by a jingle's PlaySound.
 */
public class LiveShowSoundObject extends LiveShowObject implements Playable, SoundMixers.Sound_Lines_Parent
{
  public static final int SOFTWAREVERSION = 1;

  public static ImageIcon s_Icon = IconManager.getImageIcon("Sound.png");

  /**
   * The open sound files offered as source (one model for all sound objects).
   */
  private static ComboBoxModel s_SourceListModel = null;
  private static DefaultListCellRenderer s_SourceListRenderer = new DefaultListCellRenderer();

  private LiveShowSoundHD m_LiveShowSoundHD;
  /**
   * Samples of one read window, in the channels of the sound file.
   */
  private float[] m_Buffer;
  private float[] m_Gains;
  /**
   * Direct fade out of a jingle: from this frame on (-1: none) the sound fades from
   * m_FadeOutDirect_Gain to silence within m_FadeOutDirect_Length frames.
   */
  private volatile long m_FadeOutDirect_Start;
  private volatile long m_FadeOutDirect_Length;
  private volatile double m_FadeOutDirect_Gain;

  // <editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * A sound object of the sound file named by the description's source string (timeline, drag
   * and drop, jingles).
   */
  public LiveShowSoundObject(LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    this(p_LiveShowObjectDescription, null);
  }

  /**
   * As above; a sound file not found at its stored place is looked for in the sound folder of
   * p_LiveShowProjectDescription (project load and import).
   */
  public LiveShowSoundObject(LiveShowObjectDescription p_LiveShowObjectDescription, LiveShowProjectDescription p_LiveShowProjectDescription)
  {
    super(toSoundDescription(p_LiveShowObjectDescription));
    initMembers();
    m_Description.setObjectType(1);
    initMembersFurther(p_LiveShowProjectDescription);
  }

  /**
   * A plain description (e.g. from a drop) gets a sound description with its values.
   */
  private static LiveShowObjectDescription toSoundDescription(LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    if (p_LiveShowObjectDescription == null || p_LiveShowObjectDescription instanceof LiveShowSoundObjectDescription)
      return p_LiveShowObjectDescription;
    LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = LiveShowSoundObjectDescription.poolGet();
    p_LiveShowObjectDescription.clone(o_LiveShowSoundObjectDescription);
    return o_LiveShowSoundObjectDescription;
  }

  private void initMembers()
  {
    m_LiveShowSoundHD = null;
    m_Buffer = new float[0];
    m_Gains = new float[0];
    m_FadeOutDirect_Start = -1;
    m_FadeOutDirect_Length = 0;
    m_FadeOutDirect_Gain = 1.0;
    if (!(m_Description instanceof LiveShowSoundObjectDescription))
    {
      LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = LiveShowSoundObjectDescription.poolGet();
      m_Description.clone(o_LiveShowSoundObjectDescription);
      m_Description = o_LiveShowSoundObjectDescription;
    }
  }

  /**
   * Finds the sound file and opens it (or takes the open one).
   */
  private void initMembersFurther(LiveShowProjectDescription p_LiveShowProjectDescription)
  {
    File o_File = LiveShowSoundSystem.findSoundFile(m_Description.getSourceString(), p_LiveShowProjectDescription);
    if (o_File == null)
      return;
    LiveShowSoundHD o_LiveShowSoundHD = LiveShowSoundSystem.createLiveShowSoundHD_Quiet(o_File);
    if (o_LiveShowSoundHD == null)
      return;
    m_LiveShowSoundHD = o_LiveShowSoundHD;
    m_Description.setSourceString(o_LiveShowSoundHD.getSoundFile().getPath());
    m_Description.setSourceName(o_LiveShowSoundHD.getSoundFile().getName());
  }

  /**
   * Lets the sound file go (it stays open for the others).
   */
  @Override
  public void close(boolean p_Finish)
  {
    m_LiveShowSoundHD = null;
    super.close(p_Finish);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Getters">
  public LiveShowSoundHD getLiveShowSoundHD()
  {
    return m_LiveShowSoundHD;
  }

  /**
   * Format of the samples of the sound file (the timeline's rate), or the play format without a
   * file.
   */
  public AudioFormat getAudioFormat()
  {
    LiveShowSoundHD o_LiveShowSoundHD = m_LiveShowSoundHD;
    if (o_LiveShowSoundHD == null || o_LiveShowSoundHD.getAudioFormat() == null)
      return SoundMixers.DEFAULT_AUDIOFORMAT;
    return o_LiveShowSoundHD.getAudioFormat();
  }

  @Override
  public SoundMixers.Sound_Lines getSound_Lines()
  {
    return ((LiveShowSoundObjectDescription) m_Description).getSound_Lines();
  }

  @Override
  public String getSound_Lines_Name()
  {
    return getName();
  }

  @Override
  public ImageIcon getImageIcon()
  {
    return s_Icon;
  }

  @Override
  public double getFrameTime()
  {
    return LiveShowVIP.getFRAMETIME();
  }

  @Override
  public long getSourceFrameLength()
  {
    LiveShowSoundHD o_LiveShowSoundHD = m_LiveShowSoundHD;
    if (o_LiveShowSoundHD == null)
      return -1;
    return o_LiveShowSoundHD.getFrameLength();
  }

  @Override
  public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Resizable)
  {
    return new LiveShowSoundObjectPanel(this, p_Resizable);
  }

  @Override
  public void refreshJumps()
  {
  }

  @Override
  public String getSourceAdditionalInfo()
  {
    LiveShowSoundHD o_LiveShowSoundHD = m_LiveShowSoundHD;
    if (o_LiveShowSoundHD == null)
      return null;
    return LiveShowSoundHD.getFormatText(o_LiveShowSoundHD.getAudioFormat_File());
  }

  /**
   * Takes another sound file (a LiveShowSoundHD); the start offset goes back to 0.
   */
  @Override
  public void setSource(Object p_Source)
  {
    if (!(p_Source instanceof LiveShowSoundHD))
      return;
    LiveShowSoundHD o_LiveShowSoundHD = (LiveShowSoundHD) p_Source;
    if (o_LiveShowSoundHD == m_LiveShowSoundHD)
      return;
    m_LiveShowSoundHD = o_LiveShowSoundHD;
    m_Description.setSourceString(o_LiveShowSoundHD.getSoundFile().getPath());
    m_Description.setSourceName(o_LiveShowSoundHD.getSoundFile().getName());
    m_Description.setFrameStartOffset(0);
    m_ChangedSinceLastAction = true;
    notifyObjectListeners_ObjectParameterChanged(m_Description);
  }

  @Override
  public Object getSource()
  {
    return m_LiveShowSoundHD;
  }

  @Override
  public ComboBoxModel getSourceListModel()
  {
    synchronized (LiveShowSoundObject.class)
    {
      if (s_SourceListModel == null)
        s_SourceListModel = LiveShowSoundHD.s_SoundHDListModel.createListModelWrapper();
      return s_SourceListModel;
    }
  }

  @Override
  public boolean getSourceIsReplaceable()
  {
    return true;
  }

  @Override
  public DefaultListCellRenderer getSourceListRenderer()
  {
    return s_SourceListRenderer;
  }

  @Override
  public boolean getFrameOffsetAbility()
  {
    return true;
  }

  @Override
  public LiveShowVIP getLiveShowVIP()
  {
    return LiveShowSoundSystem.getLiveShowSoundVIP();
  }

  /**
   * Also takes the sound lines of a sound description (undo of the sound settings).
   */
  @Override
  public void setDescription(LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    super.setDescription(p_LiveShowObjectDescription);
    if (p_LiveShowObjectDescription instanceof LiveShowSoundObjectDescription && p_LiveShowObjectDescription != m_Description)
    {
      if (((LiveShowSoundObjectDescription) m_Description).copySound_LinesFrom((LiveShowSoundObjectDescription) p_LiveShowObjectDescription))
      {
        m_ChangedSinceLastAction = true;
        notifyObjectListeners_AdditionalChanged(m_Description);
      }
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Stream">
  /**
   * Objects are saved through their descriptions (LiveShowSoundVIP.saveSoundVIP).
   */
  @Override
  public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
  {
  }

  @Override
  public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
  {
  }

  /**
   * Copies the sound file into the exported project and writes the description naming the copy.
   */
  @Override
  public boolean exportExternal(ObjectOutput p_ObjectOutput, LiveShowProjectDescription p_LiveShowProjectDescription, String p_ReplaceName) throws IOException
  {
    return LiveShowSoundSystem.exportLiveShowSoundObject(p_ObjectOutput, this, p_LiveShowProjectDescription);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Read">
  /**
   * Adds the frames of the window of p_PlayObject (a PlaySound.SoundPlayObject) that fall into
   * this object to its sound lines, with fade in, fade out, volume and the gain ramp of a scene
   * bridge. Inside a bridge, objects before it play as pre objects only and objects starting in
   * it as post objects only.
   * @return the play object, or null if nothing of this object was read
   */
  @Override
  public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge,
                                  long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
  {
    if (!(p_PlayObject instanceof PlaySound.SoundPlayObject))
    {
      m_IsPlaying = false;
      return null;
    }
    PlaySound.SoundPlayObject o_SoundPlayObject = (PlaySound.SoundPlayObject) p_PlayObject;
    LiveShowSoundHD o_LiveShowSoundHD = m_LiveShowSoundHD;
    if (o_LiveShowSoundHD == null || !m_Description.getActive())
    {
      m_IsPlaying = false;
      return null;
    }
    long longFrameStart = m_Description.getFrameStart();
    long longFrameLengthToPlay = getFrameLengthToPlay();
    if (p_LiveShowSceneBridge != null)
    {
      // Inside a bridge the objects are read twice, as pre objects (fading out) and at the cursor
      // (fading in); an object going on through the bridge gets both gains, which add up to 1.
      boolean boolStartInside = p_LiveShowSceneBridge.isCursorPositionInside(longFrameStart);
      boolean boolEndInside = p_LiveShowSceneBridge.isCursorPositionInside(longFrameStart + longFrameLengthToPlay - 1);
      if (p_IsPreObject)
      {
        // an object starting inside the bridge belongs to the scene after it: it only fades in
        if (boolStartInside)
          return null;
        if (!p_LiveShowSceneBridge.getPlayPreObject())
          return null;
      }
      else if (!boolStartInside && boolEndInside)
      {
        // an object ending inside the bridge belongs to the scene before it
        return null;
      }
    } // if
    if (!m_LiveCloseSemaphore.enterWorkerSection())
    {
      m_IsPlaying = false;
      return null;
    }
    try
    {
      long longFramePosition = o_SoundPlayObject.getFramePosition();
      int intFrames = (int) o_SoundPlayObject.getFramesToRead();
      long longFrom = Math.max(longFramePosition, longFrameStart);
      long longTo = Math.min(longFramePosition + intFrames, longFrameStart + longFrameLengthToPlay);
      if (longTo <= longFrom)
      {
        m_IsPlaying = false;
        return null;
      }
      int intCount = (int) (longTo - longFrom);
      int intOffsetFrame = (int) (longFrom - longFramePosition);
      int intChannels = Math.max(1, o_LiveShowSoundHD.getChannels());
      if (m_Buffer.length < intCount * intChannels)
        m_Buffer = new float[intCount * intChannels];
      if (m_Gains.length < intCount)
        m_Gains = new float[intCount];
      java.util.Arrays.fill(m_Buffer, 0, intCount * intChannels, 0f);
      o_LiveShowSoundHD.readFrames(m_Description.getFrameStartOffset() + (longFrom - longFrameStart), intCount, m_Buffer, 0);

      float floatVolume = ((LiveShowSoundObjectDescription) m_Description).getVolumeFactor_Linear();
      double doubleFadeIn = 1.0;
      double doubleFadeOut = 1.0;
      for (int intFrame = 0; intFrame < intCount; intFrame++)
      {
        long longInside = longFrom - longFrameStart + intFrame;
        doubleFadeIn = calculateFadeIn(longInside);
        doubleFadeOut = calculateFadeOut(longInside, longFrameLengthToPlay);
        long longDirectStart = m_FadeOutDirect_Start;
        double doubleGain = calculateFadeOutDirect(longFrom + intFrame);
        if (longDirectStart < 0 || longFrom + intFrame < longDirectStart)
          doubleGain *= doubleFadeIn * doubleFadeOut;
        if (p_LiveShowSceneBridge != null)
          doubleGain *= o_SoundPlayObject.getGainRamp(intOffsetFrame + intFrame);
        m_Gains[intFrame] = (float) doubleGain;
      } // for
      SoundMixers.mixToLines(m_Buffer, intChannels, 0, o_SoundPlayObject.getLines(), o_SoundPlayObject.getLineCount(), intOffsetFrame,
                             intCount, getSound_Lines(), m_Gains, floatVolume);

      // fade state at the end of the window
      double doubleFadeDirect = calculateFadeOutDirect(longTo - 1);
      o_SoundPlayObject.setFadeInProgress(doubleFadeIn * doubleFadeDirect);
      o_SoundPlayObject.setFadeOutProgress((doubleFadeOut < 1.0 || doubleFadeDirect < 1.0) ? 1.0 - doubleFadeOut * doubleFadeDirect : 0.0);
      o_SoundPlayObject.setFadeProgress(doubleFadeIn * doubleFadeOut * doubleFadeDirect);
      m_IsPlaying = true;
      return o_SoundPlayObject;
    }
    finally
    {
      m_LiveCloseSemaphore.leaveWorkerSection();
    }
  }

  /**
   * 0..1 over the fade in (linear), 1 without one.
   */
  private double calculateFadeIn(long p_FrameInside)
  {
    long longFadeIn = m_Description.getFrameFadeInLength();
    if (longFadeIn <= 0 || p_FrameInside >= longFadeIn)
      return 1.0;
    if (p_FrameInside <= 0)
      return 0.0;
    return (double) p_FrameInside / (double) longFadeIn;
  }

  /**
   * 1..0 over the fade out at the end of what is played (linear), 1 without one.
   */
  private double calculateFadeOut(long p_FrameInside, long p_FrameLengthToPlay)
  {
    long longFadeOut = m_Description.getFrameFadeOutLength();
    long longFromEnd = p_FrameLengthToPlay - p_FrameInside;
    if (longFadeOut <= 0 || longFromEnd >= longFadeOut)
      return 1.0;
    if (longFromEnd <= 0)
      return 0.0;
    return (double) longFromEnd / (double) longFadeOut;
  }

  private double calculateFadeOutDirect(long p_FramePosition)
  {
    long longStart = m_FadeOutDirect_Start;
    if (longStart < 0 || p_FramePosition < longStart)
      return 1.0;
    long longLength = m_FadeOutDirect_Length;
    if (longLength <= 0)
      return 0.0;
    double doubleProgress = (double) (p_FramePosition - longStart) / (double) longLength;
    if (doubleProgress >= 1.0)
      return 0.0;
    return m_FadeOutDirect_Gain * (1.0 - doubleProgress);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Playable (jingles)">
  @Override
  public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject)
  {
    return read(p_Play, p_PlayObject, null, -1, 1.0, false);
  }

  @Override
  public Playable.PlayObject readInternal(Play p_Play, Playable.PlayObject p_ParentPlayObject, LiveShowSceneBridge p_LiveShowSceneBridge,
                                          long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
  {
    return read(p_Play, p_ParentPlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);
  }

  @Override
  public boolean getActive()
  {
    return m_Description.getActive();
  }

  @Override
  public long getFrameEndToPlay()
  {
    return m_Description.getFrameStart() + getFrameLengthToPlay();
  }

  /**
   * Fades out from p_ActualFramePlay within the fade out length (the whole rest when there is
   * none), starting from the loudness the sound has there.
   */
  @Override
  public boolean setFadeOutDirect(long p_ActualFramePlay, double p_FadeInProgress, double p_FadeOutProgress)
  {
    long longRest = getFrameEndToPlay() - p_ActualFramePlay;
    if (longRest <= 0)
      return false;
    long longLength = m_Description.getFrameFadeOutLength();
    if (longLength <= 0 || longLength > longRest)
      longLength = longRest;
    double doubleGain = p_FadeInProgress;
    if (p_FadeOutProgress > 0.0)
      doubleGain *= (1.0 - p_FadeOutProgress);
    m_FadeOutDirect_Gain = Math.max(0.0, Math.min(1.0, doubleGain));
    m_FadeOutDirect_Length = longLength;
    m_FadeOutDirect_Start = p_ActualFramePlay;
    return true;
  }

  @Override
  public void resetFadeOutDirect()
  {
    m_FadeOutDirect_Start = -1;
    m_FadeOutDirect_Length = 0;
    m_FadeOutDirect_Gain = 1.0;
  }

  @Override
  public long getFrameLength_FadeOutDirect()
  {
    return m_FadeOutDirect_Length;
  }

  @Override
  public long findFramePosition_FadeIn(double p_FadeProgress)
  {
    double doubleProgress = Math.max(0.0, Math.min(1.0, p_FadeProgress));
    return m_Description.getFrameStart() + (long) (doubleProgress * m_Description.getFrameFadeInLength());
  }

  @Override
  public long findFramePosition_FadeOut(double p_FadeProgress)
  {
    double doubleProgress = Math.max(0.0, Math.min(1.0, p_FadeProgress));
    long longFadeOut = Math.min(m_Description.getFrameFadeOutLength(), getFrameLengthToPlay());
    return getFrameEndToPlay() - longFadeOut + (long) (doubleProgress * longFadeOut);
  }

  @Override
  public LiveShowSceneBridge getLiveShowSceneBridge_Cursor()
  {
    return null;
  }

  @Override
  public LiveShowSceneBridge getLiveShowSceneBridge_EditCursor()
  {
    return null;
  }

  @Override
  public LiveShowSceneBridge getLiveShowSceneBridge_Actual()
  {
    return null;
  }

  @Override
  public LiveShowSceneBridge getLiveShowSceneBridge_Next(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
  {
    return null;
  }

  @Override
  public LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(long p_StartFrame, boolean p_OnlyMainScenes)
  {
    return null;
  }

  @Override
  public LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
  {
    return null;
  }

  @Override
  public LiveShowSceneBridge getLiveShowSceneBridge_PreviousToPlay(long p_StartFrame, boolean p_OnlyMainScenes)
  {
    return null;
  }

  @Override
  public void gotoSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_Friends, boolean p_JumpInternal)
  {
  }

  // PlayListener: a jingle's play tells its object; the direct fade out ends with the play
  @Override
  public void eventPlayStart(Play p_Play)
  {
  }

  @Override
  public void eventPlayStop(Play p_Play)
  {
    m_IsPlaying = false;
  }

  @Override
  public void eventPlayPause(Play p_Play)
  {
  }

  @Override
  public void eventPlayRewind(Play p_Play)
  {
  }

  @Override
  public void eventPlayFastForward(Play p_Play)
  {
  }

  @Override
  public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress)
  {
  }

  @Override
  public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress)
  {
  }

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
  }

  @Override
  public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
  {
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
}
