package CylaVo;

import DMXVirtualPackage.LiveShowDMXVIP;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowUndo;
import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import MainPackage.LiveShowProjectDesktop;
import ObdeLia.LiveShowMediaVIP;
import SoundVirtualPackage.LiveShowSoundObjectDescription;
import SoundVirtualPackage.LiveShowSoundSceneBridge;
import SoundVirtualPackage.LiveShowSoundVIP;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import javax.swing.JInternalFrame;

/**
 * An internal frame that pastes selections across the sound, DMX and media VIPs and creates scene
 * bridges. Each VIP field may be null, and every method checks the field before use.
 */
public class LiveShowInternalFrame_Timeline extends JInternalFrame implements LiveShowVIPListener, PlayListener
{
	private LiveShowProjectDesktop m_LiveShowProjectDesktop = null;

	private LiveShowSoundVIP m_LiveShowSoundVIP = null;
	private LiveShowDMXVIP m_LiveShowDMXVIP = null;
	private LiveShowMediaVIP m_LiveShowMediaVIP = null;

/**
 * Copy/paste selected objects from the source VIP to all present VIPs.
 * Therefore, try to get the type of the given object and don't hurt
 * existing objects with the paste.
 * @param p_LiveShowVIP source VIP
 */
public void copypasteSelectedObjects(LiveShowVIP p_LiveShowVIP)
{
	if( p_LiveShowVIP == null )
		return;

	// The value -1 means no start has been seen yet, so the first object replaces it. After all
	// three loops this holds the earliest start over every selected object in every VIP, bridges
	// included.
	long longFirstStartPosition = -1; // first start position from all cloned selected objects
	ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = new ArrayList<LiveShowObjectDescription>();
	// Main scene bridges are grouped by ID. Partners in the Sound, DMX and Media VIPs that share
	// an ID land in one list and are joined into one LiveShowSceneBridgeMain below. Non-main
	// bridges and all other objects go to the plain list.
	HashMap<String, ArrayList<LiveShowObjectDescription>> o_HashMapMainSceneBridges = new HashMap<String, ArrayList<LiveShowObjectDescription>>();

	if( m_LiveShowSoundVIP != null )
	{
		ArrayList<LiveShowObjectDescription> o_SoundObjectDescriptions = m_LiveShowSoundVIP.getSelectedObjectDescriptions();
		for( int intObject = 0; intObject < o_SoundObjectDescriptions.size(); intObject++ )
		{
			// The start shift below is applied to the object returned by clone(null), not to the
			// entry of the selection list.
			LiveShowObjectDescription o_LiveShowObjectDescription = o_SoundObjectDescriptions.get(intObject).clone(null);
			if( o_LiveShowObjectDescription.getObjectType() == 2 && o_LiveShowObjectDescription.getIsMainBridge() )
			{
				// main sound scene bridge
				ArrayList<LiveShowObjectDescription> o_ArrayListMainSceneBridgePartners = o_HashMapMainSceneBridges.get(o_LiveShowObjectDescription.getID());
				if( o_ArrayListMainSceneBridgePartners == null )
				{
					o_ArrayListMainSceneBridgePartners = new ArrayList<LiveShowObjectDescription>();
					o_HashMapMainSceneBridges.put(o_LiveShowObjectDescription.getID(), o_ArrayListMainSceneBridgePartners);
				}
				o_ArrayListMainSceneBridgePartners.add(o_LiveShowObjectDescription);
			}
			else
				o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
			if( o_LiveShowObjectDescription.getFrameStart() < longFirstStartPosition || longFirstStartPosition < 0 )
				longFirstStartPosition = o_LiveShowObjectDescription.getFrameStart();
		}
	}
	if( m_LiveShowDMXVIP != null )
	{
		ArrayList<LiveShowObjectDescription> o_DMXObjectDescriptions = m_LiveShowDMXVIP.getSelectedObjectDescriptions();
		for( int intObject = 0; intObject < o_DMXObjectDescriptions.size(); intObject++ )
		{
			LiveShowObjectDescription o_LiveShowObjectDescription = o_DMXObjectDescriptions.get(intObject).clone(null);
			if( o_LiveShowObjectDescription.getObjectType() == 12 && o_LiveShowObjectDescription.getIsMainBridge() )
			{
				// main DMX scene bridge
				ArrayList<LiveShowObjectDescription> o_ArrayListMainSceneBridgePartners = o_HashMapMainSceneBridges.get(o_LiveShowObjectDescription.getID());
				if( o_ArrayListMainSceneBridgePartners == null )
				{
					o_ArrayListMainSceneBridgePartners = new ArrayList<LiveShowObjectDescription>();
					o_HashMapMainSceneBridges.put(o_LiveShowObjectDescription.getID(), o_ArrayListMainSceneBridgePartners);
				}
				o_ArrayListMainSceneBridgePartners.add(o_LiveShowObjectDescription);
			}
			else
				o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
			if( o_LiveShowObjectDescription.getFrameStart() < longFirstStartPosition || longFirstStartPosition < 0 )
				longFirstStartPosition = o_LiveShowObjectDescription.getFrameStart();
		}
	}
	if( m_LiveShowMediaVIP != null )
	{
		ArrayList<LiveShowObjectDescription> o_DMXObjectDescriptions = m_LiveShowMediaVIP.getSelectedObjectDescriptions();
		for( int intObject = 0; intObject < o_DMXObjectDescriptions.size(); intObject++ )
		{
			LiveShowObjectDescription o_LiveShowObjectDescription = o_DMXObjectDescriptions.get(intObject).clone(null);
			if( o_LiveShowObjectDescription.getObjectType() == 22 && o_LiveShowObjectDescription.getIsMainBridge() )
			{
				// main media scene bridge
				ArrayList<LiveShowObjectDescription> o_ArrayListMainSceneBridgePartners = o_HashMapMainSceneBridges.get(o_LiveShowObjectDescription.getID());
				if( o_ArrayListMainSceneBridgePartners == null )
				{
					o_ArrayListMainSceneBridgePartners = new ArrayList<LiveShowObjectDescription>();
					o_HashMapMainSceneBridges.put(o_LiveShowObjectDescription.getID(), o_ArrayListMainSceneBridgePartners);
				}
				o_ArrayListMainSceneBridgePartners.add(o_LiveShowObjectDescription);
			}
			else
				o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
			if( o_LiveShowObjectDescription.getFrameStart() < longFirstStartPosition || longFirstStartPosition < 0 )
				longFirstStartPosition = o_LiveShowObjectDescription.getFrameStart();
		}
	}
	// Return before any selection is cleared and before an undo action is opened, so an empty
	// selection changes nothing.
	if( o_HashMapMainSceneBridges.isEmpty() && o_LiveShowObjectDescriptions.isEmpty() )
		return;

	// The selections were read above before being cleared here. The pasted objects are added as
	// the new selection below.
	if( m_LiveShowSoundVIP != null )
		m_LiveShowSoundVIP.clearSelectedObjects(false);
	if( m_LiveShowDMXVIP != null )
		m_LiveShowDMXVIP.clearSelectedObjects(false);
	if( m_LiveShowMediaVIP != null )
		m_LiveShowMediaVIP.clearSelectedObjects(false);

	// start undo handling (action 30: copy/paste) before adding
	LiveShowUndo o_LiveShowUndo = m_LiveShowProjectDesktop.getLiveShowUndo();
	// The undo action must be opened before any object is added. It is closed at the end with the
	// same action number 30.
	if( o_LiveShowUndo.checkStartAction(30) )
		o_LiveShowUndo.startAction(30, LiveShowUndo.ACTION_COPYPASTE_STRING, p_LiveShowVIP, null);

	// This stays 0 when the source type matches none of the three names or the matching VIP is
	// null. Edit mode is read from the source VIP, but the cursor comes from the member VIP of the
	// same type.
	long longPastePosition = 0; // position to paste at
	if( "Sound".equals(p_LiveShowVIP.getType()) && m_LiveShowSoundVIP != null )
	{
		// paste at the edit or play cursor of the source VIP
		if( p_LiveShowVIP.getEditModeOn() )
			longPastePosition = m_LiveShowSoundVIP.getPlay().getEditCursor();
		else
			longPastePosition = m_LiveShowSoundVIP.getPlay().getPlayCursor();
	}
	else if( "DMX".equals(p_LiveShowVIP.getType()) && m_LiveShowDMXVIP != null )
	{
		// paste at the edit or play cursor of the source VIP
		if( p_LiveShowVIP.getEditModeOn() )
			longPastePosition = m_LiveShowDMXVIP.getPlay().getEditCursor();
		else
			longPastePosition = m_LiveShowDMXVIP.getPlay().getPlayCursor();
	}
	else if( "Media".equals(p_LiveShowVIP.getType()) && m_LiveShowMediaVIP != null )
	{
		// paste at the edit or play cursor of the source VIP
		if( p_LiveShowVIP.getEditModeOn() )
			longPastePosition = m_LiveShowMediaVIP.getPlay().getEditCursor();
		else
			longPastePosition = m_LiveShowMediaVIP.getPlay().getPlayCursor();
	}

	// add main scene bridges
	Collection<ArrayList<LiveShowObjectDescription>> o_CollectionMainSceneBridges = o_HashMapMainSceneBridges.values();
	Iterator<ArrayList<LiveShowObjectDescription>> o_CollectionIterator = o_CollectionMainSceneBridges.iterator();
	while( o_CollectionIterator.hasNext() )
	{
		ArrayList<LiveShowObjectDescription> o_ArrayListMainSceneBridgePartners = o_CollectionIterator.next();
		// There is one main bridge per ID group, and it links the partners added to it in the loop
		// below.
		LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = new LiveShowSceneBridgeMain();
		for( int intSceneBridge = 0; intSceneBridge < o_ArrayListMainSceneBridgePartners.size(); intSceneBridge++ )
		{
			LiveShowObjectDescription o_LiveShowObjectDescription = o_ArrayListMainSceneBridgePartners.get(intSceneBridge);
			// Each object keeps its distance from the earliest selected start. For example, with
			// starts 320, 500 and 900 and a paste position of 1000, the new starts are 1000, 1180
			// and 1580.
			o_LiveShowObjectDescription.setFrameStart(longPastePosition + (o_LiveShowObjectDescription.getFrameStart()-longFirstStartPosition));

			switch( o_LiveShowObjectDescription.getObjectType() )
			{
				case 2: // sound scene bridge
					if( m_LiveShowSoundVIP != null )
					{
						// No new ID is assigned here, so all partners in a group keep their shared
						// cloned ID. This differs from the loop over the other objects.
						LiveShowSceneBridge o_LiveShowSoundSceneBridge = m_LiveShowSoundVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
						o_LiveShowSceneBridgeMain.addSceneBridge(o_LiveShowSoundSceneBridge);
						m_LiveShowSoundVIP.addLiveShowSceneBridge(o_LiveShowSoundSceneBridge, o_LiveShowObjectDescription.getFrameStart());
						m_LiveShowSoundVIP.addSelectedObject(o_LiveShowSoundSceneBridge);
						o_LiveShowObjectDescription.close(true);
					}
					break;
				case 12: // DMX scene bridge
					if( m_LiveShowDMXVIP != null )
					{
						LiveShowSceneBridge o_LiveShowDMXSceneBridge = m_LiveShowDMXVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
						o_LiveShowSceneBridgeMain.addSceneBridge(o_LiveShowDMXSceneBridge);
						m_LiveShowDMXVIP.addLiveShowSceneBridge(o_LiveShowDMXSceneBridge, o_LiveShowObjectDescription.getFrameStart());
						m_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXSceneBridge);
						o_LiveShowObjectDescription.close(true);
					}
					break;
				case 22: // media scene bridge
					if( m_LiveShowMediaVIP != null )
					{
						LiveShowSceneBridge o_LiveShowMediaSceneBridge = m_LiveShowMediaVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
						o_LiveShowSceneBridgeMain.addSceneBridge(o_LiveShowMediaSceneBridge);
						m_LiveShowMediaVIP.addLiveShowSceneBridge(o_LiveShowMediaSceneBridge, o_LiveShowObjectDescription.getFrameStart());
						m_LiveShowMediaVIP.addSelectedObject(o_LiveShowMediaSceneBridge);
						o_LiveShowObjectDescription.close(true);
					}
					break;
			}
		}
	}
	
	// Objects that are not main bridges are placed one by one. Each gets a new ID before it is
	// created, so it cannot share an ID with the object it was cloned from.
	for( int intObject = 0; intObject < o_LiveShowObjectDescriptions.size(); intObject++ )
	{
		LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intObject);
		o_LiveShowObjectDescription.setFrameStart(longPastePosition + (o_LiveShowObjectDescription.getFrameStart()-longFirstStartPosition));
		int intVipTrackNumber = o_LiveShowObjectDescription.getVIPTrackNumber();

		switch( o_LiveShowObjectDescription.getObjectType() )
		{
			case 1: // sound object
				if( m_LiveShowSoundVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowObjectInterface o_LiveShowSoundObject = m_LiveShowSoundVIP.createLiveShowObject(o_LiveShowObjectDescription);
					LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowSoundVIP.getLiveShowVIPTrack(intVipTrackNumber);
					// If the track is missing, the object is created but not placed or selected.
					// The break only leaves the switch, so close at the end of the loop still
					// runs.
					if( o_LiveShowVIPTrack == null )
						break;
					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowSoundObject, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowSoundVIP.addSelectedObject(o_LiveShowSoundObject);
				}
				break;
			case 11: // DMX object
				if( m_LiveShowDMXVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowObjectInterface o_LiveShowDMXObject = m_LiveShowDMXVIP.createLiveShowObject(o_LiveShowObjectDescription);
					LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowDMXVIP.getLiveShowVIPTrack(intVipTrackNumber);
					if( o_LiveShowVIPTrack == null )
						break;
					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowDMXObject, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXObject);
				}
				break;
			case 21: // media object
				if( m_LiveShowMediaVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowObjectInterface o_LiveShowMediaObject = m_LiveShowMediaVIP.createLiveShowObject(o_LiveShowObjectDescription);
					LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowMediaVIP.getLiveShowVIPTrack(intVipTrackNumber);
					if( o_LiveShowVIPTrack == null )
						break;
					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowMediaObject, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowMediaVIP.addSelectedObject(o_LiveShowMediaObject);
				}
				break;
			// A scene bridge that is not a main bridge is added to the VIP directly rather than to
			// a track, and it gets no partners.
			case 2: // sound scene bridge
				if( m_LiveShowSoundVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowSceneBridge o_LiveShowSoundSceneBridge = m_LiveShowSoundVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
					m_LiveShowSoundVIP.addLiveShowSceneBridge(o_LiveShowSoundSceneBridge, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowSoundVIP.addSelectedObject(o_LiveShowSoundSceneBridge);
				}
				break;
			case 12: // DMX scene bridge
				if( m_LiveShowDMXVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowSceneBridge o_LiveShowDMXSceneBridge = m_LiveShowDMXVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
					m_LiveShowDMXVIP.addLiveShowSceneBridge(o_LiveShowDMXSceneBridge, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowDMXVIP.addSelectedObject(o_LiveShowDMXSceneBridge);
				}
				break;
			case 22: // media scene bridge
				if( m_LiveShowMediaVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowSceneBridge o_LiveShowMediaSceneBridge = m_LiveShowMediaVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
					m_LiveShowMediaVIP.addLiveShowSceneBridge(o_LiveShowMediaSceneBridge, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowMediaVIP.addSelectedObject(o_LiveShowMediaSceneBridge);
				}
				break;
			case 25: // media SPIT object
				if( m_LiveShowMediaVIP != null )
				{
					o_LiveShowObjectDescription.setID_New();
					LiveShowObjectInterface o_LiveShowSPITObject = m_LiveShowMediaVIP.createLiveShowObject(o_LiveShowObjectDescription);
					LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowMediaVIP.getLiveShowVIPTrack(intVipTrackNumber);
					if( o_LiveShowVIPTrack == null )
						break;
					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowSPITObject, o_LiveShowObjectDescription.getFrameStart());
					m_LiveShowMediaVIP.addSelectedObject(o_LiveShowSPITObject);
				}
				break;
		}

		// This runs for every description, including types the switch does not handle.
		o_LiveShowObjectDescription.close(true);
	}

	// end/execute undo action
	if( o_LiveShowUndo.checkEndAction(30) )
	{
		// The status is taken after the paste, so it records the selection of pasted objects in
		// the source VIP.
		LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = (LiveShowVIP.LiveShowVIPStatus) p_LiveShowVIP.getStatusSelected_Cloned();
		o_LiveShowUndo.endAction(true, 30, p_LiveShowVIP, o_LiveShowVIPStatus);
	}
}

/**
 * calls undo operation on LiveShowUndo
 */
public void undo()
{
	m_LiveShowProjectDesktop.getLiveShowUndo().undo();
}

/**
 * calls redo operation on LiveShowUndo
 */
public void redo()
{
	m_LiveShowProjectDesktop.getLiveShowUndo().redo();
}

/**
 * Create a new sound scene bridge at current frame position.
 * @return LiveShowSoundSceneBridge
 */
public LiveShowSoundSceneBridge newSoundSceneBridge()
{
	// Returns null when there is no sound VIP.
	if( m_LiveShowSoundVIP == null )
		return null;

	long longFramePosition = 0;
	Play o_Play = m_LiveShowSoundVIP.getPlay();
	// Without a Play the bridge starts at frame 0.
	if( o_Play != null )
	{
		if( o_Play.getEditModeOn() )
			longFramePosition = o_Play.getEditCursor();
		else
			longFramePosition = o_Play.getPlayCursor();
	}
	return newSoundSceneBridge(longFramePosition);
}

/**
 * Create a new sound scene bridge.
 * @param p_FramePositionStart start frame position
 * @return LiveShowSoundSceneBridge
 */
public LiveShowSoundSceneBridge newSoundSceneBridge(long p_FramePositionStart)
{
	// Returns null when there is no sound VIP, as the overload above does.
	if( m_LiveShowSoundVIP == null )
		return null;

	LiveShowObjectDescription o_LiveShowObjectDescription = LiveShowSoundObjectDescription.poolGet();
	long longLength = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;

	// A negative start is clamped to frame 0.
	if( p_FramePositionStart < 0 )
		p_FramePositionStart = 0;
	o_LiveShowObjectDescription.setFrameStart(p_FramePositionStart);
	o_LiveShowObjectDescription.setFrameLength(longLength);
	// The fade in and fade out lengths are both set to the full default bridge length.
	o_LiveShowObjectDescription.setFrameFadeInLength(longLength);
	o_LiveShowObjectDescription.setFrameFadeOutLength(longLength);
	o_LiveShowObjectDescription.setObjectType(2); // sound scene bridge
	o_LiveShowObjectDescription.setName("newSceneBridge");
	LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
	// The status carries only the new description, under the "Sound" key, and is closed once the
	// action has used it.
	o_LiveShowVIPStatus.addSingleObjectDescription("Sound", o_LiveShowObjectDescription);
	m_LiveShowSoundVIP.doActionAddSceneBridge(null, p_FramePositionStart, o_LiveShowObjectDescription, o_LiveShowVIPStatus);
	o_LiveShowVIPStatus.close(true);

	// The bridge is looked up by the ID of the description that was added. The cast assumes the
	// sound VIP returns a sound scene bridge.
	return (LiveShowSoundSceneBridge) m_LiveShowSoundVIP.getLiveShowSceneBridge(o_LiveShowObjectDescription.getID());
}

}
