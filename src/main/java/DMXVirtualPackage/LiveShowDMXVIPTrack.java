/*
 * Track of the DMX timeline whose read hands one DMX play object to each LiveShowObject it holds,
 * in list order, so they all write into the same frame. It returns that same play object, or null
 * when the input is null, is not a DMX play object, has a negative frame position, or is refused
 * by the close semaphore.
 */
package DMXVirtualPackage;

import LiveShowObjectPackage.LiveShowObject;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import PlayDMXPackage.PlayDMX;

/**
 * A track of the DMX VIP. Reading it lets each of its objects mix its light into the same DMX
 * play object.
 */
public class LiveShowDMXVIPTrack extends LiveShowVIPTrack
{
	public LiveShowDMXVIPTrack(LiveShowVIP p_LiveShowVIP)
	{
		super(p_LiveShowVIP);
		m_LiveShowVIP = p_LiveShowVIP;
	}

	public void close()
	{
		super.close();
	}

	public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge,
	                                long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
	{
		if (p_PlayObject == null) return null;
		if (!(p_PlayObject instanceof PlayDMX.DMXPlayObject)) return null;
		if (p_PlayObject.getFramePosition() < 0) return null;
		// When the close semaphore admits no worker, null is returned and no object is read while
		// the track closes; the matching leave follows the loop.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return null;
		// The lock on m_SyncVIPObjects keeps the object list from changing while the loop walks
		// it.
		synchronized (m_SyncVIPObjects)
		{
			for (int intObject = 0; intObject < m_LiveShowObjectInterfaces.size(); intObject++)
			{
				Object o_Object = m_LiveShowObjectInterfaces.get(intObject);
				if (o_Object instanceof LiveShowObject)
				{
					((LiveShowObject) o_Object).read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);
				}
			}// for
		}
		m_LiveCloseSemaphore.leaveWorkerSection();
		return p_PlayObject;
	}
}
