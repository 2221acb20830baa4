package SoundVirtualPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import PlaySoundPackage.PlaySound;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;

/**
 * A scene bridge of the sound timeline (object type 2): while the cursor is inside it, the sound
 * before it (read on from where the play entered the bridge) fades out and the sound at the cursor
 * fades in, both as gain ramps over each read window.
 */
public class LiveShowSoundSceneBridge extends LiveShowSceneBridge
{
  public static final int SOFTWAREVERSION = 1;

  @LiveLanguageString
  public static String s_BridgeRemoteGroupName = "Scene Sound";

  /**
   * Where the pre objects were read when the bridge started, and the cursor then.
   */
  private long m_PositionPre_Start;
  private long m_Position_Start;

  public LiveShowSoundSceneBridge(LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    super(toSoundDescription(p_LiveShowObjectDescription));
    m_Description.setObjectType(2);
    m_PositionPre_Start = 0;
    m_Position_Start = 0;
  }

  private static LiveShowObjectDescription toSoundDescription(LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    if (p_LiveShowObjectDescription instanceof LiveShowSoundObjectDescription)
      return p_LiveShowObjectDescription;
    LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = LiveShowSoundObjectDescription.poolGet();
    if (p_LiveShowObjectDescription != null)
      p_LiveShowObjectDescription.clone(o_LiveShowSoundObjectDescription);
    return o_LiveShowSoundObjectDescription;
  }

  // <editor-fold defaultstate="collapsed" desc="Read">
  /**
   * Reads the window through the bridge: the objects before it at the pre position with the
   * fade-out ramp, the objects at the cursor with the fade-in ramp. Outside the bridge the
   * timeline is read plainly and the bridge stops.
   */
  @Override
  public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge,
                                  long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
  {
    if (!(p_PlayObject instanceof PlaySound.SoundPlayObject))
      return null;
    LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
    if (o_LiveShowVIP == null)
      return null;
    PlaySound.SoundPlayObject o_SoundPlayObject = (PlaySound.SoundPlayObject) p_PlayObject;
    long longFramePosition = o_SoundPlayObject.getFramePosition();
    long longFramesToRead = o_SoundPlayObject.getFramesToRead();
    if (!isCursorPositionInside(longFramePosition))
    {
      if (m_IsPlaying)
        stopSceneBridge();
      return o_LiveShowVIP.readInternal(p_Play, o_SoundPlayObject, null, -1, 1.0, false);
    }
    if (!m_IsPlaying)
    {
      m_IsPlaying = true;
      // the scene before goes on from where the play came from
      m_PositionPre_Start = o_SoundPlayObject.getFramePositionOld();
      m_Position_Start = longFramePosition;
    }
    long longFramePositionPre = m_PositionPre_Start + (longFramePosition - m_Position_Start);
    setFramePositionPre(longFramePositionPre);
    long longInside = longFramePosition - getFrameStart();
    long longInsideLast = longInside + Math.max(0, longFramesToRead - 1);

    // pre objects: fade out
    double doubleFadeOut = calculateFadeOutGain(longInside);
    o_SoundPlayObject.setGainRamp((float) doubleFadeOut, (float) calculateFadeOutGain(longInsideLast));
    o_SoundPlayObject.setFramePositionInternal(longFramePositionPre);
    o_LiveShowVIP.readInternal(p_Play, o_SoundPlayObject, this, longInside, doubleFadeOut, true);

    // objects at the cursor: fade in
    double doubleFadeIn = calculateFadeInGain(longInside);
    o_SoundPlayObject.setGainRamp((float) doubleFadeIn, (float) calculateFadeInGain(longInsideLast));
    o_SoundPlayObject.setFramePositionInternal(longFramePosition);
    o_LiveShowVIP.readInternal(p_Play, o_SoundPlayObject, this, longInside, doubleFadeIn, false);

    o_SoundPlayObject.setGainRamp(1f, 1f);
    o_SoundPlayObject.setFadeInProgress(doubleFadeIn);
    o_SoundPlayObject.setFadeOutProgress(1.0 - doubleFadeOut);
    o_SoundPlayObject.setFadeProgress(doubleFadeIn);
    if (!o_LiveShowVIP.getActive())
      return null;
    return o_SoundPlayObject;
  }

  /**
   * Reads the window as a play running straight through the bridge does (the scene before goes
   * on at the cursor), without the bridge's play state; used to render offline (trackbounce).
   */
  public Playable.PlayObject readLinear(PlaySound.SoundPlayObject p_SoundPlayObject)
  {
    LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
    if (o_LiveShowVIP == null || p_SoundPlayObject == null)
      return null;
    long longFramePosition = p_SoundPlayObject.getFramePosition();
    long longInside = longFramePosition - getFrameStart();
    long longInsideLast = longInside + Math.max(0, p_SoundPlayObject.getFramesToRead() - 1);
    p_SoundPlayObject.setGainRamp((float) calculateFadeOutGain(longInside), (float) calculateFadeOutGain(longInsideLast));
    o_LiveShowVIP.readInternal(null, p_SoundPlayObject, this, longInside, calculateFadeOutGain(longInside), true);
    p_SoundPlayObject.setGainRamp((float) calculateFadeInGain(longInside), (float) calculateFadeInGain(longInsideLast));
    o_LiveShowVIP.readInternal(null, p_SoundPlayObject, this, longInside, calculateFadeInGain(longInside), false);
    p_SoundPlayObject.setGainRamp(1f, 1f);
    return p_SoundPlayObject;
  }

  /**
   * Gain of the scene before: 1 up to the fade-out offset, then falling to 0 at the fade-out
   * length (0 at once without a fade out).
   */
  public double calculateFadeOutGain(long p_FrameInside)
  {
    long longFadeOut = m_Description.getFrameFadeOutLength();
    long longOffset = Math.max(0, m_Description.getFrameFadeOutOffset());
    if (longFadeOut <= 0)
      return 0.0;
    if (p_FrameInside <= longOffset)
      return 1.0;
    if (p_FrameInside >= longFadeOut || longFadeOut <= longOffset)
      return 0.0;
    return (double) (longFadeOut - p_FrameInside) / (double) (longFadeOut - longOffset);
  }

  /**
   * Gain of the scene after: the fade in ends at the end of the bridge; it is 0 until the fade-in
   * length before the end, then rises to 1 at the fade-in offset before the end (1 at once
   * without a fade in).
   */
  public double calculateFadeInGain(long p_FrameInside)
  {
    long longFadeIn = m_Description.getFrameFadeInLength();
    long longOffset = Math.max(0, m_Description.getFrameFadeInOffset());
    if (longFadeIn <= 0)
      return 1.0;
    long longFromEnd = getFrameLength() - p_FrameInside;
    if (longFromEnd <= longOffset)
      return 1.0;
    if (longFromEnd >= longFadeIn || longFadeIn <= longOffset)
      return 0.0;
    return (double) (longFadeIn - longFromEnd) / (double) (longFadeIn - longOffset);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Object hooks">
  @Override
  public double getFrameTime()
  {
    return LiveShowVIP.getFRAMETIME();
  }

  @Override
  public String getSourceAdditionalInfo()
  {
    return null;
  }

  @Override
  public void setSource(Object p_Source)
  {
  }

  @Override
  public Object getSource()
  {
    return null;
  }

  @Override
  public ComboBoxModel getSourceListModel()
  {
    return null;
  }

  @Override
  public boolean getSourceIsReplaceable()
  {
    return false;
  }

  @Override
  public DefaultListCellRenderer getSourceListRenderer()
  {
    return null;
  }

  @Override
  public boolean getFrameOffsetAbility()
  {
    return false;
  }

  @Override
  public String getRemoteGroupName()
  {
    return s_BridgeRemoteGroupName;
  }

  @Override
  public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
  {
    p_ObjectOutput.writeInt(SOFTWAREVERSION);
    m_Description.writeExternal(p_ObjectOutput);
  }

  @Override
  public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
  {
    p_ObjectInput.readInt(); // version
    LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = LiveShowSoundObjectDescription.poolGet();
    o_LiveShowSoundObjectDescription.readExternal(p_ObjectInput);
    setDescription(o_LiveShowSoundObjectDescription);
    o_LiveShowSoundObjectDescription.close(true);
  }

  @Override
  public boolean exportExternal(ObjectOutput p_ObjectOutput, LiveShowProjectDescription p_LiveShowProjectDescription, String p_ReplaceName) throws IOException
  {
    writeExternal(p_ObjectOutput);
    return true;
  }
  // </editor-fold>
}
