/*
 * Implements a VIP track for media. read() hands the incoming media play object to every media
 * object on the track in list order. This runs while holding m_SyncVIPObjects and inside a worker
 * section of the close semaphore, so a concurrent close is kept out. The caller always gets back
 * the same play object it passed in.
 */
package ObdeLia;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import JalneTec.PlayMedia;

public class LiveShowMediaVIPTrack extends LiveShowVIPTrack
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************

	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************

	// **********************************************************************************************************************
	// public - variables
	// **********************************************************************************************************************

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************

	// **********************************************************************************************************************
	// class - methods
	// **********************************************************************************************************************

	// **********************************************************************************************************************
	// constructor / destructor
	// **********************************************************************************************************************
	public LiveShowMediaVIPTrack( LiveShowVIP p_LiveShowVIP )
	{
		super( p_LiveShowVIP );
		initMembers();
		m_LiveShowVIP = p_LiveShowVIP;
	}

	// **********************************************************************************************************************
	// private - methods
	// **********************************************************************************************************************
	private void initMembers()
	{
	}

	// **********************************************************************************************************************
	// interface - methods
	// **********************************************************************************************************************
	public void close()
	{
		super.close();
	}

	/**
	 * Returns null for a missing play object, missing data or a non-media play object.
	 */
	public Playable.PlayObject read( Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject )
	{
		if( p_PlayObject == null )
		{
			return null;
		}
		else if( p_PlayObject.getData() == null )
		{
			return null;
		}
		else if( p_PlayObject instanceof PlayMedia.MediaPlayObject != true )
		{
			return null;
		}

		PlayMedia.MediaPlayObject o_Result = null;
		PlayMedia.MediaPlayObject o_MediaPlayObject = ( PlayMedia.MediaPlayObject ) p_PlayObject;
		long longPlayCursor = p_PlayObject.getFramePosition();
		long longPlayFrameLength = p_PlayObject.getFramesToRead();

		// A negative position returns before the semaphore is entered.
		if( p_PlayObject.getFramePosition() < 0 )
		{
			return null;
		}
		else if( m_LiveCloseSemaphore.enterWorkerSection() == true )
		{
			synchronized( m_SyncVIPObjects )
			{
				for( int intObject = 0; intObject < m_LiveShowObjectInterfaces.size(); intObject++ )
				{
					// Each element is cast to MediaParentObject, so any other element type throws
					// ClassCastException; null entries are skipped.
					MediaParentObject o_LiveShowMediaObject = ( MediaParentObject ) m_LiveShowObjectInterfaces.get( intObject );
					if( o_LiveShowMediaObject != null )
					{
						o_Result = ( PlayMedia.MediaPlayObject ) o_LiveShowMediaObject.read( p_Play, o_MediaPlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject );
					}
				}
			}
			// Leaves the worker section only after the lock on m_SyncVIPObjects has been released.
			m_LiveCloseSemaphore.leaveWorkerSection();
		}
		else
		{
			return null;
		}

		// The value returned by each object's read is kept in o_Result but not returned.
		return o_MediaPlayObject;
	}

	// **********************************************************************************************************************
	// external - classes
	// **********************************************************************************************************************
}
