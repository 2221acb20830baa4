package SoundVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectDescription;

import SoundPackage.SoundMixers;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * Description of a sound object or a sound scene bridge (object types 1 and 2): the values of
 * LiveShowObjectDescription plus the sound lines the sound plays on.
 */
public class LiveShowSoundObjectDescription extends LiveShowObjectDescription
{
  public final static int SOFTWAREVERSION = 1;

  // <editor-fold defaultstate="collapsed" desc="pool">
  public static int s_PoolSize = 1000;
  private static ArrayList<LiveShowSoundObjectDescription> s_LiveShowSoundObjectDescriptionsPool = new ArrayList<LiveShowSoundObjectDescription>(100);
  private final static Object s_SyncPool = new Object();

  /**
   * Hands out a description reset to its defaults, from the pool when it holds one.
   */
  public static LiveShowSoundObjectDescription poolGet()
  {
    LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription;
    synchronized (s_SyncPool)
    {
      if (s_LiveShowSoundObjectDescriptionsPool.size() > 0)
      {
        int intIndex = s_LiveShowSoundObjectDescriptionsPool.size() - 1;
        o_LiveShowSoundObjectDescription = s_LiveShowSoundObjectDescriptionsPool.remove(intIndex);
        o_LiveShowSoundObjectDescription.reactivate(true);
      }
      else
      {
        o_LiveShowSoundObjectDescription = new LiveShowSoundObjectDescription();
      }
    } // synchronized
    return o_LiveShowSoundObjectDescription;
  }

  private static boolean poolAddEmpty(LiveShowSoundObjectDescription p_LiveShowSoundObjectDescription)
  {
    if (p_LiveShowSoundObjectDescription == null)
      return false;
    synchronized (s_SyncPool)
    {
      if (s_LiveShowSoundObjectDescriptionsPool.size() < s_PoolSize)
      {
        s_LiveShowSoundObjectDescriptionsPool.add(p_LiveShowSoundObjectDescription);
        return true;
      }
    }
    return false;
  }

  // </editor-fold>

  private SoundMixers.Sound_Lines m_Sound_Lines;
  private final Object m_SyncObject = new Object();

  public LiveShowSoundObjectDescription()
  {
    initMembers();
  }

  private void initMembers()
  {
    m_Sound_Lines = new SoundMixers.Sound_Lines();
  }

  @Override
  public void reactivate(boolean p_SetToDefault)
  {
    super.reactivate(p_SetToDefault);
    if (p_SetToDefault)
      initMembers();
  }

  /**
   * With p_Final the description goes back to the sound pool and must not be used any more.
   */
  @Override
  public void close(boolean p_Final)
  {
    super.close(false);
    if (!p_Final)
      return;
    synchronized (m_SyncObject)
    {
      if (m_Closed)
        return;
      m_Closed = true;
    }
    poolAddEmpty(this);
  }

  /**
   * The sound lines the sound plays on (the description's own instance, changes go straight in).
   */
  public SoundMixers.Sound_Lines getSound_Lines()
  {
    return m_Sound_Lines;
  }

  // <editor-fold defaultstate="collapsed" desc="stream">
  @Override
  public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
  {
    p_ObjectOutput.writeInt(SOFTWAREVERSION);
    super.writeExternal(p_ObjectOutput);
    m_Sound_Lines.writeExternal(p_ObjectOutput);
  }

  @Override
  public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
  {
    p_ObjectInput.readInt(); // version
    super.readExternal(p_ObjectInput);
    m_Sound_Lines.readExternal(p_ObjectInput);
  }

  @Override
  public long getDiskSpaceEstimated()
  {
    long longBytesCount = 4; // int version
    longBytesCount += super.getDiskSpaceEstimated();
    longBytesCount += m_Sound_Lines.getDiskSpaceEstimated();
    return longBytesCount;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="clone / copy / compare">
  /**
   * Copies all values, the ID and the sound lines included. With null a new pooled sound
   * description is filled; a description of another kind only gets the base values.
   */
  @Override
  public LiveShowObjectDescription clone(LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    LiveShowObjectDescription o_LiveShowObjectDescription = p_LiveShowObjectDescription;
    if (o_LiveShowObjectDescription == null)
      o_LiveShowObjectDescription = poolGet();
    super.clone(o_LiveShowObjectDescription);
    if (o_LiveShowObjectDescription instanceof LiveShowSoundObjectDescription)
      m_Sound_Lines.copyTo(((LiveShowSoundObjectDescription) o_LiveShowObjectDescription).m_Sound_Lines);
    return o_LiveShowObjectDescription;
  }

  /**
   * Copies every value except ID and object type; the sound lines too when p_LiveShowObjectDescription
   * is a sound description.
   */
  @Override
  public boolean copyFrom(LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    if (p_LiveShowObjectDescription == null)
      return false;
    boolean boolChanged = super.copyFrom(p_LiveShowObjectDescription);
    if (p_LiveShowObjectDescription instanceof LiveShowSoundObjectDescription)
    {
      if (copySound_LinesFrom((LiveShowSoundObjectDescription) p_LiveShowObjectDescription))
        boolChanged = true;
    }
    return boolChanged;
  }

  /**
   * @return true if the sound lines changed
   */
  public boolean copySound_LinesFrom(LiveShowSoundObjectDescription p_LiveShowSoundObjectDescription)
  {
    if (p_LiveShowSoundObjectDescription == null)
      return false;
    if (m_Sound_Lines.isEqual(p_LiveShowSoundObjectDescription.m_Sound_Lines))
      return false;
    p_LiveShowSoundObjectDescription.m_Sound_Lines.copyTo(m_Sound_Lines);
    return true;
  }

  @Override
  public boolean isEqual(LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    if (!super.isEqual(p_LiveShowObjectDescription))
      return false;
    if (p_LiveShowObjectDescription instanceof LiveShowSoundObjectDescription)
      return m_Sound_Lines.isEqual(((LiveShowSoundObjectDescription) p_LiveShowObjectDescription).m_Sound_Lines);
    return true;
  }
  // </editor-fold>
}
