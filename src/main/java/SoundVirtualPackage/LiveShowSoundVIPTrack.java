/*
 * A sound track of the timeline, whose read hands one sound play object to each of its objects in
 * turn, under the track's object lock and the close semaphore's worker section.
 */
package SoundVirtualPackage;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import PlaySoundPackage.PlaySound;

/**
 * One track of the sound timeline: its sound objects add into the sound lines of the read window.
 */
public class LiveShowSoundVIPTrack extends LiveShowVIPTrack
{
  public LiveShowSoundVIPTrack(LiveShowVIP p_LiveShowVIP)
  {
    super(p_LiveShowVIP);
  }

  /**
   * Every object of the track reads into the same SoundPlayObject, in start order.
   */
  @Override
  public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge,
                                  long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
  {
    // Any other kind of play object gives null, and no object reads.
    if (!(p_PlayObject instanceof PlaySound.SoundPlayObject))
      return null;
    // A negative frame position gives null before the semaphore is touched.
    if (p_PlayObject.getFramePosition() < 0)
      return null;
    // A refused entry, for instance while the track is being closed, gives null without reading.
    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return null;
    try
    {
      synchronized (m_SyncVIPObjects)
      {
        for (int intObject = 0; intObject < m_LiveShowObjectInterfaces.size(); intObject++)
        {
          LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterfaces.get(intObject);
          // Entries of the list that are not LiveShowObject are passed over; the objects' own
          // return values are not used.
          if (!(o_LiveShowObjectInterface instanceof LiveShowObject))
            continue;
          ((LiveShowObject) o_LiveShowObjectInterface).read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside,
                                                            p_SceneBridgeFadeProgress, p_IsPreObject);
        } // for
      } // synchronized
    }
    finally
    {
      // Left in finally, so an exception from an object's read still frees the worker section.
      m_LiveCloseSemaphore.leaveWorkerSection();
    }
    // The same object that came in, with whatever the objects added to it.
    return p_PlayObject;
  }
}
