/*
 * Represents one shared trigger object, which sits either on a VIP track or in the jingle list,
 * and keeps the local set of such objects in step with connected clients. The static methods
 * handle additions, removals, client reports and conflict resolution. They choose where an object
 * lives from the first ";"-separated field of its server params ("vip" or "jingle"). They record
 * disagreements in s_SPITObjectConflictModel and broadcast report or remove messages through
 * SPITServer_Client whenever at least one client is connected. Objects whose server-remote flag is
 * set bypass the timeline and go through SPITRemote. Each instance keeps most of its state in
 * m_Description, plus a list of assigned client IDs guarded by the class-wide s_SyncObject lock.
 * read is called each play cycle and turns the frame position into fade factors for the attached
 * SPIT play object.
 */
package BraviTor;

import Icons.IconManager;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectPanel;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import ObdeLia.LiveShowMediaVIP;
import ObdeLia.MediaParentObject;

import JalneTec.PlayMedia;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;

import SPITLibraryPackage.SPIT_ClientInterface;
import SPITLibraryPackage.SPIT_Message;
import SPITLibraryPackage.SPIT_ObjectDescription;
import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_TypeDescription;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import ValvaDor.SPITObjectConflictModel;

import StartPackage.LiveShowMediaSystem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;

public class LiveShowSPITObject extends MediaParentObject implements SPIT_Object_Interface {

	public static final int SOFTWAREVERSION = 1;
		
	/**
	 * Shared by every instance; getImageIcon returns this same icon regardless of the object.
	 */
	public static ImageIcon s_Icon = IconManager.getImageIcon("Trigger.png");
	/**
	 * One settings panel is shared by all instances, and getEffectPanel hands out this same panel
	 * for every object.
	 */
	public static LiveShowSPITSettingsPanel s_SPITSettingsPanel = new LiveShowSPITSettingsPanel();
	
	/**
	 * Holds, per client ID, pairs of server-side and client-side descriptions that disagree.
	 * parseReportSPITObject adds entries during a project transfer. The add, remove and
	 * synchronize paths remove them again. The synchronize methods read entries by index.
	 */
	static public SPITObjectConflictModel s_SPITObjectConflictModel = new SPITObjectConflictModel();
	
	//==============================================================================================
	private LiveShowSPITObject 							m_SelfReference;
	/**
	 * When true, addSPITObject places and confirms the object but skips conflict removal and the
	 * broadcast to clients, then clears the flag. Only the first add after a project load is
	 * quiet.
	 */
	private boolean										m_JustLoadProject;
	/**
	 * The type this object triggers. setSPIT_Type registers the object as a property listener on
	 * it, and close unregisters it and sets the field back to null. While it is null, read returns
	 * nothing and the change* methods do not broadcast.
	 */
	private SPIT_Type_Interface 						m_SPIT_Type_Interface;
	/**
	 * IDs of the clients that have this action assigned, kept free of duplicates by
	 * addAssignedSPITServer_ClientID. removeSPITObject_ByClient uses this list to decide who may
	 * delete the object, and getActionAssigned_Global reports whether it is non-empty.
	 */
	private ArrayList <String>							m_SPITServer_ClientIDs;
	
	/**
	 * One lock shared by the static paths and by every instance; it guards the assigned-ID lists
	 * and the add and lookup of objects.
	 */
	private static final Object s_SyncObject = new Object();
	
	
	/**
	 * Places an object in the show and tells clients about it, returning true on success. Remote
	 * objects are only handed to SPITRemote and reported. Local objects go to a VIP track or to
	 * the jingles, are confirmed, and unless just loaded from a project, have their conflicts
	 * cleared and are reported to all clients. A null object, a missing VIP, or an object of any
	 * other class gives false.
	 */
	public static boolean addSPITObject(SPIT_Object_Interface p_SPIT_Object_Interface,
										SPIT_ClientInterface p_SPITServer_Client) {
		if (p_SPIT_Object_Interface == null)
			return false;
		
		// The VIP is required before the remote check, so without one even remote objects are
		// rejected.
		LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem . getLiveShowMediaVIP ();
		if (o_LiveShowMediaVIP == null)
			return false;
		
		boolean boolFoundConflict = false;
		
		// For remote objects the success of SPITRemote decides the result, and the report is sent
		// only when SPITRemote accepted the object.
		if (p_SPIT_Object_Interface . getServerRemote ()) {
			if (SPITRemote . addRemoteSPIT_Object (p_SPIT_Object_Interface)) {
				if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0) {
					SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (p_SPIT_Object_Interface);
					// Here and elsewhere a broadcast passes null as the second argument;
					// parseReportSPITObject passes the reporting client there instead.
					SPITServer_Client.sendSPIT_Message (o_SPIT_Message, null);
				}
				return true;
			} else
				return false;
		}
		if (p_SPIT_Object_Interface instanceof LiveShowSPITObject) {
			LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject) p_SPIT_Object_Interface;
			synchronized (s_SyncObject) {
				// Only the first field decides placement. An object whose first field is neither
				// "vip" nor "jingle" is still confirmed and reported, but placed nowhere.
				String [] o_ParamStrings = o_LiveShowSPITObject . getAdditonalParams () . split (";");
				if (o_ParamStrings . length <= 0)
					return false;
				
				if ("vip" . equals (o_ParamStrings [0])) {
					// Tracks are created until the wanted index exists. For example, with 2 tracks
					// and track number 4, the loop runs for 2, 3 and 4, leaving 5 tracks so that
					// getLiveShowVIPTrack(4) can succeed.
					int intTrackCount = o_LiveShowMediaVIP . getLiveShowVipTrackCount ();
					for (int intTrack = intTrackCount; intTrack <= o_LiveShowSPITObject . getVIPTrackNumber (); intTrack++)
						o_LiveShowMediaVIP . createLiveShowVipTrack ();
					LiveShowVIPTrack o_LiveShowVIPTrack = o_LiveShowMediaVIP . getLiveShowVIPTrack (o_LiveShowSPITObject . getVIPTrackNumber ());
					if (o_LiveShowVIPTrack == null)
						return false;
					// The object is inserted at its own start frame on that track.
					o_LiveShowVIPTrack . addLiveShowObjectInterface (o_LiveShowSPITObject, o_LiveShowSPITObject . getFrameStart ());
				} else if ("jingle" . equals (o_ParamStrings [0])) {
					LiveShowMediaSystem . createJingle (o_LiveShowSPITObject);
				}
				
				// Confirmation is set before the report below is built from the object.
				o_LiveShowSPITObject . setConfirmed (true);
				
				if (o_LiveShowSPITObject . getJustLoadProject () == false) {
					// Conflict entries for this ID are removed for every client (null client ID)
					// and for both values of the side flag.
					if (s_SPITObjectConflictModel . removeConflict (null, o_LiveShowSPITObject . getID (), true))
						boolFoundConflict = true;
					if (s_SPITObjectConflictModel . removeConflict (null, o_LiveShowSPITObject . getID (), false))
						boolFoundConflict = true;
				
					if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0) {
						SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (o_LiveShowSPITObject);
						SPITServer_Client.sendSPIT_Message (o_SPIT_Message, null);
					}
				}
				// Cleared unconditionally, so a project-loaded object is quiet on this first add
				// only.
				o_LiveShowSPITObject . setJustLoadProject (false);
			}
			// The listeners are notified outside the lock, and only when a conflict entry was
			// actually removed.
			if (boolFoundConflict)
				notifyConflictsChanged ();
			return true;
		} else
			return false;
	}
	
	/**
	 * Handles a removal decided on the server side. Remote objects are taken from SPITRemote. For
	 * local objects only the server-side conflict entries are dropped and a remove message is
	 * broadcast. The object is neither closed nor taken off its track here.
	 */
	public static boolean removeSPITObject_ByServer (SPIT_Object_Interface p_SPIT_Object_Interface) {
		if (p_SPIT_Object_Interface == null)
			return false;
		
		if (p_SPIT_Object_Interface . getServerRemote ()) {
			if (SPITRemote . removeRemoteSPIT_Object (p_SPIT_Object_Interface)) {
				if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0) {
					SPIT_Message o_SPIT_Message = SPIT_Message . createRemoveSPITObject (p_SPIT_Object_Interface . getID ());
					SPITServer_Client.sendSPIT_Message (o_SPIT_Message, null);
				}
				return true;
			} else
				return false;		
		}
		if (p_SPIT_Object_Interface instanceof LiveShowSPITObject) {
			LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject) p_SPIT_Object_Interface;
			boolean boolFoundConflict = false;
			// Only entries with the false side flag are removed here, for every client.
			if (s_SPITObjectConflictModel . removeConflict (null, o_LiveShowSPITObject . getID (), false))
				boolFoundConflict = true;
			if (boolFoundConflict)
				notifyConflictsChanged ();
			synchronized (s_SyncObject) {
				String [] o_ParamStrings = o_LiveShowSPITObject . getAdditonalParams () . split (";");
				if (o_ParamStrings . length <= 0)
					return false;

				if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0) {
					SPIT_Message o_SPIT_Message = SPIT_Message . createRemoveSPITObject (o_LiveShowSPITObject . getID ());
					SPITServer_Client.sendSPIT_Message (o_SPIT_Message, null);
				}
				return true;
			}
		} else
			return false;
	}

	/**
	 * Decides whether a client may delete the object, and deletes it if so. A null client means a
	 * local removal. With owners present, a fixed object denies any requester that differs from an
	 * owner. A non-fixed object denies a non-null requester that differs from any owner. Example:
	 * owners A and B, requester A, not fixed: B differs, so the removal is refused. With no
	 * owners, only a null requester may remove.
	 */
	public static boolean removeSPITObject_ByClient (SPIT_Object_Interface p_SPIT_Object_Interface,
													 SPIT_ClientInterface p_SPITServer_Client) {
		if (p_SPIT_Object_Interface == null)
			return false;
		
		boolean boolAllowRemove = true;
		boolean boolFoundConflict = false;
		
		// Remote objects cannot be removed through this path at all.
		if (p_SPIT_Object_Interface . getServerRemote ())
			return false;
		
		if (p_SPIT_Object_Interface instanceof LiveShowSPITObject) {
			LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject) p_SPIT_Object_Interface;
			
			LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem . getLiveShowMediaVIP ();
			if (o_LiveShowMediaVIP == null)
				return false;
			
			SPIT_ClientInterface o_SPIT_Client = p_SPITServer_Client;
			
			String [] o_ParamStrings = o_LiveShowSPITObject . getAdditonalParams () . split (";");
			if (o_ParamStrings . length <= 0)
				return false;

			int intOwnerCount = o_LiveShowSPITObject . getAssignedSpitServer_ClientCount ();
			if (intOwnerCount > 0) {
				for (int intSPIT_Client = 0; intSPIT_Client < intOwnerCount; intSPIT_Client++) {
					SPIT_ClientInterface o_SPITServer_ClientOwner = 
							SPITServer_Client . getSPIT_ClientInterface (o_LiveShowSPITObject . getAssignedSPITServer_ClientID (intSPIT_Client));
					if (o_LiveShowSPITObject . getFixed ()) {
						if (p_SPITServer_Client != o_SPITServer_ClientOwner) {
							boolAllowRemove = false;
							break;
						}
						// For fixed objects the check above is the whole test for this owner.
						continue;
					}
					if (p_SPITServer_Client != null) {
						if (p_SPITServer_Client != o_SPITServer_ClientOwner) {
							boolAllowRemove = false;
							break;
						}
					}
				}
			} else {
				if (p_SPITServer_Client != null) {
					boolAllowRemove = false;
				}
			}
			
			// A refused client gets the object reported back as confirmed, so its copy is restored
			// rather than silently dropped.
			if (!boolAllowRemove) {
				if (p_SPITServer_Client != null) {
					o_LiveShowSPITObject.setConfirmed (true);
					SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (o_LiveShowSPITObject);
					p_SPITServer_Client . sendSPIT_Message (o_SPIT_Message);
				}
				return false;
			}

			// Client-side conflict entries for this object are cleared, for the requesting client
			// only, or for all clients when the removal is local.
			if (s_SPITObjectConflictModel . removeConflict (p_SPITServer_Client != null ? p_SPITServer_Client . getClientID () : null, o_LiveShowSPITObject . getID (), true))
				boolFoundConflict = true;
			if (boolFoundConflict)
				notifyConflictsChanged ();
			// The requester's assignment is removed before the remove message is broadcast and the
			// object is closed.
			if (o_SPIT_Client != null)
				o_LiveShowSPITObject.removeAssignedSPITServer_ClientID (o_SPIT_Client.getClientID ());
			if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0) {
				SPIT_Message o_SPIT_Message = SPIT_Message . createRemoveSPITObject (o_LiveShowSPITObject . getID ());
				SPITServer_Client . sendSPIT_Message (o_SPIT_Message, null);
			}
			// Closing also unregisters the object from its SPIT type through the close override.
			o_LiveShowSPITObject . close (true);
			
			return true;
		} else
			return false;
	}
	
	/**
	 * Applies a report about one object sent by a client. During a project transfer, an unknown ID
	 * becomes a conflict with no server description. A known object with no owners is compared
	 * field by field, while one that already has owners counts as equal. Equal objects are
	 * confirmed, get the sender's assignment and are echoed back. Unequal ones are recorded as a
	 * conflict pair. Outside a transfer, unknown IDs are ignored with a true result. Known objects
	 * take over the report and are forwarded to the other clients.
	 */
	public static boolean parseReportSPITObject (SPIT_Message . ReportSPITObject p_ReportSPITObject,
												 SPITServer_Client p_SPITServer_Client,
												 boolean p_IsTransferringProject) {
		if (p_ReportSPITObject == null)
			return false;
		if (p_SPITServer_Client == null)
			return false;
		boolean boolExists = true;
		
		// Reports about remote objects are refused.
		if (p_ReportSPITObject . getServerRemote ())
			return false;
		
		SPITServer_Client o_SPIT_Client = p_SPITServer_Client;
		if (o_SPIT_Client == null)
			return false;
		
		LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem . getLiveShowMediaVIP ();
		if (o_LiveShowMediaVIP == null)
			return false;
		
		LiveShowSPITObject o_SPIT_Object = 
				getSPIT_Object (p_ReportSPITObject . getID ());
		if (p_IsTransferringProject) {
			if (o_SPIT_Object == null) {
				s_SPITObjectConflictModel . addConflict (p_SPITServer_Client . getClientID (), null, createObjectDescription (p_ReportSPITObject));
				notifyConflictsChanged ();
				return true;
			}
			boolean boolEqual = true;
			if (o_SPIT_Object . getAssignedSpitServer_ClientCount () <= 0)
					boolEqual = o_SPIT_Object . checkEqualsReportSPITObject (p_ReportSPITObject);
			if (boolEqual) {
				o_SPIT_Object.setConfirmed (true);
				// The report's action flag adds or removes the sender's ID in the object's owner
				// list.
				if (p_ReportSPITObject . getActionAssigned ())
					o_SPIT_Object . addAssignedSPITServer_ClientID (o_SPIT_Client.getClientID ());
				else
					o_SPIT_Object . removeAssignedSPITServer_ClientID (o_SPIT_Client.getClientID ());
				SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (o_SPIT_Object);
				o_SPIT_Client . sendSPIT_Message (o_SPIT_Message);
				// Clears the server-side entry under the object's ID and the client-side entry
				// under the report's ID, both for this client only.
				s_SPITObjectConflictModel . removeConflict (o_SPIT_Client . getClientID (), o_SPIT_Object . getID (), false);
				s_SPITObjectConflictModel . removeConflict (o_SPIT_Client . getClientID (), p_ReportSPITObject . getID (), true);
			} else {
				s_SPITObjectConflictModel . addConflict (o_SPIT_Client . getClientID (), (LiveShowSPITObjectDescription) o_SPIT_Object . getDescription (), createObjectDescription (p_ReportSPITObject));
				notifyConflictsChanged ();
			}
			return true;
		} else {
			if (o_SPIT_Object == null) {
				return true;
			}
			// Read before readReportSPITObject overwrites the description, because it records
			// whether the client itself considered the object confirmed.
			boolean boolConfirmed = p_ReportSPITObject . getConfirmed ();
			o_SPIT_Object . readReportSPITObject (p_ReportSPITObject);
			o_SPIT_Object . setConfirmed (true);
			if (p_ReportSPITObject . getActionAssigned ())
				o_SPIT_Object . addAssignedSPITServer_ClientID (o_SPIT_Client.getClientID ());
			else
				o_SPIT_Object . removeAssignedSPITServer_ClientID (o_SPIT_Client.getClientID ());
			if (!boolExists) {
				addSPITObject (o_SPIT_Object, p_SPITServer_Client);
			} else {
				if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0) {
					SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (o_SPIT_Object);
					// The sender is passed as the second argument, unlike the null used in other
					// broadcasts.
					SPITServer_Client . sendSPIT_Message (o_SPIT_Message, o_SPIT_Client);
				}
			}
			// A client that sent an unconfirmed report receives the now-confirmed object back
			// directly.
			if (!boolConfirmed) {
				SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (o_SPIT_Object);
				o_SPIT_Client . sendSPIT_Message (o_SPIT_Message);
			}
			
			return true;
		}
	}
	
	/**
	 * Always returns false without reading the report.
	 */
	public static boolean parseReportPlayStatus (SPIT_Message . ReportPlayStatus p_ReportPlayStatus) {
		return false;
	}
	
	/**
	 * Builds a pooled description from a report so it can be stored in the conflict model. Offsets
	 * are zero and the object type is 25, the same value the constructor sets. The value factor is
	 * scaled from millionths, so 500000 becomes a volume factor of 0.5. If the type is not known
	 * locally, the source name is set to an empty string.
	 */
	private static LiveShowSPITObjectDescription createObjectDescription (SPIT_Message . ReportSPITObject p_ReportSPITObject) {
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = LiveShowSPITObjectDescription . poolGet ();
		
		o_LiveShowSPITObjectDescription . setID (p_ReportSPITObject . getID ());
		o_LiveShowSPITObjectDescription . setFixed (p_ReportSPITObject . getFixed ());
		o_LiveShowSPITObjectDescription . setServerRemote (p_ReportSPITObject . getServerRemote ());
		o_LiveShowSPITObjectDescription . setName (p_ReportSPITObject . getName ());
		o_LiveShowSPITObjectDescription . setObjectType (25);
		o_LiveShowSPITObjectDescription . setSourceString (p_ReportSPITObject . getSPITTypeID ());
		SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type . getSPIT_Type (o_LiveShowSPITObjectDescription . getSourceString ());
		if (o_SPIT_Type_Interface == null)
			o_LiveShowSPITObjectDescription . setSourceName ("");
		else
			o_LiveShowSPITObjectDescription . setSourceName (o_SPIT_Type_Interface . getName ());
		o_LiveShowSPITObjectDescription . setEffectSourceString (null);
		o_LiveShowSPITObjectDescription . setEffectParameters (null);
		o_LiveShowSPITObjectDescription . setVIPTrackNumber (p_ReportSPITObject . getTrack ());
		o_LiveShowSPITObjectDescription . setFrameStart (p_ReportSPITObject . getFrameStart ());
		o_LiveShowSPITObjectDescription . setFrameStartOffset (0);
		o_LiveShowSPITObjectDescription . setFrameLength (p_ReportSPITObject . getFrameLength ());
		o_LiveShowSPITObjectDescription . setFrameFadeInLength (p_ReportSPITObject . getFrameFadeInLength ());
		o_LiveShowSPITObjectDescription . setFrameFadeInOffset (0);
		o_LiveShowSPITObjectDescription . setFrameFadeOutLength (p_ReportSPITObject . getFrameFadeOutLength ());
		o_LiveShowSPITObjectDescription . setFrameFadeOutOffset (0);
		o_LiveShowSPITObjectDescription . setVolumeFactor ( (float) p_ReportSPITObject . getValueFactor () / 1000000.f);
		o_LiveShowSPITObjectDescription . setServerParams (p_ReportSPITObject . getServerParams ());
		o_LiveShowSPITObjectDescription . setRemark (p_ReportSPITObject . getRemark ());
		o_LiveShowSPITObjectDescription . setDelay (p_ReportSPITObject . getDelay ());
		o_LiveShowSPITObjectDescription . setDuration (p_ReportSPITObject . getDuration ());
		o_LiveShowSPITObjectDescription . setActionAssigned (p_ReportSPITObject . getActionAssigned ());
		
		return o_LiveShowSPITObjectDescription;
	}
	
	/**
	 * Returns true if any object of the given type, on the VIP or among the jingles, is assigned
	 * to a client other than the given one. With a null client, any assignment counts. Example:
	 * owners ["A"] with client A gives false, and owners ["A","B"] gives true. Types are matched
	 * by identity, not by ID.
	 */
	public static boolean checkActionAssignedForeign (SPIT_Type_Interface p_SPIT_Type_Interface,
													  SPITServer_Client p_SPITServer_Client) {
		if (p_SPIT_Type_Interface == null)
			return false;
		
		LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem . getLiveShowMediaVIP ();
		if (o_LiveShowMediaVIP == null)
			return false;
		
		int intObjectCount = o_LiveShowMediaVIP . getLiveShowObjectInterfaceCount ();
		for (int intObject = 0; intObject < intObjectCount; intObject++) {
			LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowMediaVIP . getLiveShowObjectInterface (intObject);
			if (o_LiveShowObjectInterface != null) {
				if (o_LiveShowObjectInterface instanceof LiveShowSPITObject) {
					LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject) o_LiveShowObjectInterface;
					if (p_SPIT_Type_Interface == o_LiveShowSPITObject . getSPIT_Type ()) {
						if (p_SPITServer_Client == null) {
							if (o_LiveShowSPITObject . getAssignedSpitServer_ClientCount () > 0)
								return true;
						} else {
							for (int intClient = 0; intClient < o_LiveShowSPITObject . getAssignedSpitServer_ClientCount (); intClient++) {
								String o_SPITServer_ClientID = o_LiveShowSPITObject . getAssignedSPITServer_ClientID (intClient);
								if (o_SPITServer_ClientID != null) {
									if (!o_SPITServer_ClientID . equals (p_SPITServer_Client . getClientID ()))
										return true;
								}
							}
						}
					}
				}
			}
		}
		
		intObjectCount = LiveShowMediaSystem . getJingleObjectCount ();
		for (int intObject = 0; intObject < intObjectCount; intObject++) {
			LiveShowObjectInterface o_LiveShowObjectInterface = LiveShowMediaSystem . getJingleObject (intObject);
			if (o_LiveShowObjectInterface != null) {
				if (o_LiveShowObjectInterface instanceof LiveShowSPITObject) {
					LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject) o_LiveShowObjectInterface;
					if (p_SPIT_Type_Interface == o_LiveShowSPITObject . getSPIT_Type ()) {
						if (p_SPITServer_Client == null) {
							if (o_LiveShowSPITObject . getAssignedSpitServer_ClientCount () > 0)
								return true;
						} else {
							for (int intClient = 0; intClient < o_LiveShowSPITObject . getAssignedSpitServer_ClientCount (); intClient++) {
								String o_SPITServer_ClientID = o_LiveShowSPITObject . getAssignedSPITServer_ClientID (intClient);
								if (o_SPITServer_ClientID != null) {
									if (!o_SPITServer_ClientID . equals (p_SPITServer_Client . getClientID ()))
										return true;
								}
							}
						}
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Handles a client's remove message. For an unknown ID, only that client's client-side
	 * conflict entry is cleared; the call below then receives null and returns false. Known
	 * objects go through the ownership check in removeSPITObject_ByClient.
	 */
	public static boolean parseRemoveSPITObject (SPIT_Message . RemoveSPITObject p_RemoveSPITObject, SPITServer_Client p_SPITServer_Client) {
		if (p_RemoveSPITObject == null)
			return false;
		if (p_SPITServer_Client == null)
			return false;
		LiveShowSPITObject o_LiveShowSPITObject = getSPIT_Object (p_RemoveSPITObject . getID ());
		if (o_LiveShowSPITObject == null) {
			s_SPITObjectConflictModel . removeConflict (p_SPITServer_Client . getClientID (), p_RemoveSPITObject . getID (), true);
			notifyConflictsChanged ();
		}
		return removeSPITObject_ByClient (o_LiveShowSPITObject, p_SPITServer_Client);
	}
	
	/**
	 * Runs when a client closes its project. It drops all conflict entries of that client and
	 * withdraws the client's ID from every SPIT object on the VIP and among the jingles. The
	 * objects are gathered into a list before any assignment is changed. The listeners are
	 * notified even when nothing changed.
	 */
	public static void parseCloseProject_Client (SPITServer_Client p_SPITServer_Client) {
		if (p_SPITServer_Client == null)
			return;
		
		LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem . getLiveShowMediaVIP ();
		if (o_LiveShowMediaVIP == null)
			return;
		
		ArrayList < LiveShowSPITObject > o_SPIT_Objects = new ArrayList < LiveShowSPITObject > ();
		
		for (int intObject = o_LiveShowMediaVIP . getLiveShowObjectInterfaceCount () - 1; intObject >= 0; intObject--) {
			LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowMediaVIP . getLiveShowObjectInterface (intObject);
			if (o_LiveShowObjectInterface != null) {
				if (o_LiveShowObjectInterface instanceof LiveShowSPITObject) {
					o_SPIT_Objects . add ((LiveShowSPITObject) o_LiveShowObjectInterface);
				}
			}
		}
	
		for (int intObject = 0; intObject < LiveShowMediaSystem . getJingleObjectCount (); intObject++) {
			LiveShowObjectInterface o_LiveShowObjectInterface = LiveShowMediaSystem . getJingleObject (intObject);
			if (o_LiveShowObjectInterface != null) {
				if (o_LiveShowObjectInterface instanceof LiveShowSPITObject) {
					o_SPIT_Objects . add ((LiveShowSPITObject) o_LiveShowObjectInterface);
				}
			}
		}
		
		s_SPITObjectConflictModel . removeConflict (p_SPITServer_Client . getClientID ());
		
		for (int intSPITObject = 0; intSPITObject < o_SPIT_Objects . size (); intSPITObject++) {
			LiveShowSPITObject o_LiveShowSPITObject = o_SPIT_Objects . get (intSPITObject);
			o_LiveShowSPITObject.removeAssignedSPITServer_ClientID (p_SPITServer_Client . getClientID ());
		}
		notifyConflictsChanged ();
	}
	
	/**
	 * Closing the local project discards every pending object conflict.
	 */
	public static void parseCloseProject () {
		s_SPITObjectConflictModel . clear ();
		notifyConflictsChanged ();
	}
	
	/**
	 * A new project starts with no object conflicts.
	 */
	public static void parseNewProject () {
		s_SPITObjectConflictModel . clear ();
		notifyConflictsChanged ();
	}
	
	/**
	 * Looks the ID up among the VIP objects first and falls back to the jingle objects. Null is
	 * returned for a null ID, a missing VIP, or an ID that matches neither.
	 */
	public static LiveShowSPITObject getSPIT_Object (String p_SPITObjectID) {
		if (p_SPITObjectID == null)
			return null;
		
		LiveShowSPITObject o_LiveShowSPITObject = null;
		
		LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem . getLiveShowMediaVIP ();
		if (o_LiveShowMediaVIP == null)
			return null;
		
		synchronized (s_SyncObject) {
			LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowMediaVIP . getLiveShowObjectInterface (p_SPITObjectID);
			if (o_LiveShowObjectInterface instanceof LiveShowSPITObject)
				o_LiveShowSPITObject = (LiveShowSPITObject) o_LiveShowObjectInterface;
			if (o_LiveShowSPITObject == null)
				o_LiveShowSPITObject = LiveShowMediaSystem . getJingleSPITObject (p_SPITObjectID);
		}
		
		return o_LiveShowSPITObject;
	}
	
	/**
	 * Counts the objects of the given type on the VIP and among the jingles, matching the type by
	 * identity; a null type or a missing VIP gives 0.
	 */
	public static int getSPIT_ObjectCount (SPIT_Type_Interface p_SPIT_Type_Interface) {
		if (p_SPIT_Type_Interface == null)
			return 0;
		
		int intFoundObjectCount = 0;
		
		LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem . getLiveShowMediaVIP ();
		if (o_LiveShowMediaVIP == null)
			return intFoundObjectCount;
		
		int intObjectCount = o_LiveShowMediaVIP . getLiveShowObjectInterfaceCount ();
		for (int intObject = 0; intObject < intObjectCount; intObject++) {
			LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowMediaVIP . getLiveShowObjectInterface (intObject);
			if (o_LiveShowObjectInterface != null) {
				if (o_LiveShowObjectInterface instanceof LiveShowSPITObject) {
					LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject) o_LiveShowObjectInterface;
					if (p_SPIT_Type_Interface == o_LiveShowSPITObject . getSPIT_Type ())
						intFoundObjectCount++;
				}
			}
		}
		
		intObjectCount = LiveShowMediaSystem . getJingleObjectCount ();
		for (int intObject = 0; intObject < intObjectCount; intObject++) {
			LiveShowObjectInterface o_LiveShowObjectInterface = LiveShowMediaSystem . getJingleObject (intObject);
			if (o_LiveShowObjectInterface != null) {
				if (o_LiveShowObjectInterface instanceof LiveShowSPITObject) {
					LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject) o_LiveShowObjectInterface;
					if (p_SPIT_Type_Interface == o_LiveShowSPITObject . getSPIT_Type ())
						intFoundObjectCount++;
				}
			}
		}
		
		return intFoundObjectCount;
	}

	/**
	 * Fires "conflicts" with old and new values chosen to differ, so PropertyChangeSupport does
	 * deliver the event. The state reported comes from the size of SPIT_Type's type conflict
	 * model, not from s_SPITObjectConflictModel.
	 */
	public static void notifyConflictsChanged () {
		if (SPIT_Type . s_SPITTypeConflictModel . size () > 0) {
			SPITServer . getPropertyChangeSupport () . firePropertyChange ("conflicts", false, true);
		} else {
			SPITServer . getPropertyChangeSupport () . firePropertyChange ("conflicts", true, false);
		}

	}
	
	/**
	 * Resolves the selected object conflicts in favour of the client. When both sides are present,
	 * the client description is applied to the existing object, creating its type first from the
	 * type conflict model if it is unknown. When only the client side exists, the object is
	 * created on the VIP or as a jingle if it is missing. When only the server side exists, the
	 * local object is removed. Null or empty index arrays do nothing.
	 */
	public static void synchronizeSPITTypes_ClientToServer (int [] p_ObjectConflictIndexes) {
		
		boolean boolConflictsChanged = false;
		
		if (p_ObjectConflictIndexes == null)
			return;
		if (p_ObjectConflictIndexes . length <= 0)
			return;
		
		LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem . getLiveShowMediaVIP ();
		if (o_LiveShowMediaVIP == null)
			return;
		
		ArrayList < LiveShowSPITObjectDescription > o_ObjectConflicts_Server = new ArrayList < LiveShowSPITObjectDescription > (p_ObjectConflictIndexes . length);
		ArrayList < LiveShowSPITObjectDescription > o_ObjectConflicts_Client = new ArrayList < LiveShowSPITObjectDescription > (p_ObjectConflictIndexes . length);
		ArrayList < String > o_ObjectConflict_ClientID = new ArrayList < String > (p_ObjectConflictIndexes . length);
		
		// All descriptions and client IDs are copied out first, so that removing conflicts in the
		// next loop cannot disturb the indexes that are still to be read.
		for (int intConflict = 0; intConflict < p_ObjectConflictIndexes . length; intConflict++) {
			o_ObjectConflicts_Server . add (s_SPITObjectConflictModel . getObjectDescription_Server (p_ObjectConflictIndexes [intConflict]));
			o_ObjectConflicts_Client . add (s_SPITObjectConflictModel . getObjectDescription_Client (p_ObjectConflictIndexes [intConflict]));
			o_ObjectConflict_ClientID . add (s_SPITObjectConflictModel . getClientID (p_ObjectConflictIndexes [intConflict]));
		}
		
		for (int intConflict = 0; intConflict < o_ObjectConflicts_Server . size (); intConflict++) {
			// This may be null if the client is gone; the report below is then skipped, but the
			// local change still happens.
			SPIT_ClientInterface o_SPITServer_Client = SPITServer_Client . getSPIT_ClientInterface (o_ObjectConflict_ClientID . get (intConflict));
			LiveShowSPITObjectDescription o_ObjectDescription_Server = o_ObjectConflicts_Server . get (intConflict);
			LiveShowSPITObjectDescription o_ObjectDescription_Client = o_ObjectConflicts_Client . get (intConflict);
			if ((o_ObjectDescription_Server == null) &&
				(o_ObjectDescription_Client == null))
				continue;
			if ((o_ObjectDescription_Client != null) &&
				(o_ObjectDescription_Server != null)) {
				LiveShowSPITObject o_LiveShowSPITObject = getSPIT_Object (o_ObjectDescription_Server . getID ());
				if (o_LiveShowSPITObject == null)
					continue;
				SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type . getSPIT_Type (o_ObjectDescription_Client . getSourceString ());
				// An unknown type is rebuilt from the client's type description. If none exists,
				// this conflict is skipped and remains in the model.
				if (o_SPIT_Type_Interface == null) {
					SPIT_TypeDescription o_SPITypeDescription =
							SPIT_Type . s_SPITTypeConflictModel .
										getTypeDescription_Client (o_ObjectDescription_Client . getSourceString (),
											    				   o_ObjectConflict_ClientID . get (intConflict));
					if (o_SPITypeDescription == null)
						continue;
					o_SPIT_Type_Interface = new SPIT_Type ();
					o_SPIT_Type_Interface . copyFromDescription (o_SPITypeDescription);
					SPIT_Type . addSPIT_Type (o_SPIT_Type_Interface, o_SPITServer_Client);
				}
				// setDescription goes through initMembersFurther, so the ID, fixed flag, type,
				// remark, delay and duration are all taken from the client description.
				o_LiveShowSPITObject . setDescription (o_ObjectDescription_Client);
				if (o_ObjectDescription_Client . getActionAssigned ())
					o_LiveShowSPITObject . addAssignedSPITServer_ClientID (o_ObjectConflict_ClientID . get (intConflict));
				else
					o_LiveShowSPITObject . removeAssignedSPITServer_ClientID (o_ObjectConflict_ClientID . get (intConflict));
				o_LiveShowSPITObject . setConfirmed (true);
				if ((o_SPITServer_Client != null) &&
					(o_SPITServer_Client . isConnected ())) {
					SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (o_LiveShowSPITObject);
					o_SPITServer_Client . sendSPIT_Message (o_SPIT_Message);
				}
				String stringClientID = o_ObjectConflict_ClientID . get (intConflict);
				if (s_SPITObjectConflictModel . removeConflict (stringClientID, o_ObjectDescription_Client . getID (), true))
					boolConflictsChanged = true;
				if (s_SPITObjectConflictModel . removeConflict (stringClientID, o_ObjectDescription_Server . getID (), false))
					boolConflictsChanged = true;
			} else if (o_ObjectDescription_Client != null) {
				SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type . getSPIT_Type (o_ObjectDescription_Client . getSourceString ());
				if (o_SPIT_Type_Interface == null) {
					SPIT_TypeDescription o_SPITypeDescription =
							SPIT_Type . s_SPITTypeConflictModel .
										getTypeDescription_Client (o_ObjectDescription_Client . getSourceString (),
															   	   o_ObjectConflict_ClientID . get (intConflict));
					if (o_SPITypeDescription == null)
						continue;
					o_SPIT_Type_Interface = new SPIT_Type ();
					o_SPIT_Type_Interface . copyFromDescription (o_SPITypeDescription);
					SPIT_Type . addSPIT_Type (o_SPIT_Type_Interface, o_SPITServer_Client);
				}
				// Placement of a newly created object follows the first field of the client's
				// server params.
				String [] o_ServerParams = o_ObjectDescription_Client . getServerParams () . split (";");
				if (o_ServerParams . length <= 0)
					continue;
				
				if ("vip" . equals (o_ServerParams [0])) {
					LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowMediaVIP . getLiveShowObjectInterface (o_ObjectDescription_Client . getID ());
					// Only created if no object with that ID is on the VIP yet. addSPITObject then
					// places, confirms and broadcasts it.
					if (o_LiveShowObjectInterface == null) {
						LiveShowSPITObject o_LiveShowSPITObject = 
								(LiveShowSPITObject) o_LiveShowMediaVIP . createLiveShowObject (o_ObjectDescription_Client);
						o_LiveShowSPITObject . setDescription (o_ObjectDescription_Client);
						if (o_ObjectDescription_Client . getActionAssigned ())
							o_LiveShowSPITObject . addAssignedSPITServer_ClientID (o_ObjectConflict_ClientID . get (intConflict));
						else
							o_LiveShowSPITObject . removeAssignedSPITServer_ClientID (o_ObjectConflict_ClientID . get (intConflict));
						addSPITObject (o_LiveShowSPITObject, o_SPITServer_Client);
					}
				} else if ("jingle" . equals (o_ServerParams [0])) {
					LiveShowObjectInterface o_LiveShowObjectInterface = LiveShowMediaSystem . getJingleSPITObject (o_ObjectDescription_Client . getID ());
					// Only created if no jingle with that ID exists yet.
					if (o_LiveShowObjectInterface == null) {
						LiveShowSPITObject o_LiveShowSPITObject = 
								(LiveShowSPITObject) LiveShowMediaSystem . createJingle (o_ObjectDescription_Client);
						o_LiveShowSPITObject . setDescription (o_ObjectDescription_Client);
						if (o_ObjectDescription_Client . getActionAssigned ())
							o_LiveShowSPITObject . addAssignedSPITServer_ClientID (o_ObjectConflict_ClientID . get (intConflict));
						else
							o_LiveShowSPITObject . removeAssignedSPITServer_ClientID (o_ObjectConflict_ClientID . get (intConflict));
						addSPITObject (o_LiveShowSPITObject, o_SPITServer_Client);
					}

				}
			} else if (o_ObjectDescription_Server != null) {
				// Only the server side exists, so the local object is removed from the VIP or the
				// jingle list according to its own server params.
				String [] o_ServerParams = o_ObjectDescription_Server . getServerParams () . split (";");
				if (o_ServerParams . length <= 0)
					continue;
				
				if ("vip" . equals (o_ServerParams [0])) {
					LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowMediaVIP . getLiveShowObjectInterface (o_ObjectDescription_Server . getID ());
					if (o_LiveShowObjectInterface != null) {
						if (o_LiveShowObjectInterface instanceof LiveShowSPITObject) {
							LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject) o_LiveShowObjectInterface;
							o_LiveShowMediaVIP . removeLiveShowObject (o_LiveShowObjectInterface);
						}
					}
				} else if ("jingle" . equals (o_ServerParams [0])) {
					LiveShowObjectInterface o_LiveShowObjectInterface = LiveShowMediaSystem . getJingleSPITObject (o_ObjectDescription_Server . getID ());
					if (o_LiveShowObjectInterface != null) {
						if (o_LiveShowObjectInterface instanceof LiveShowSPITObject) {
							LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject) o_LiveShowObjectInterface;
							LiveShowMediaSystem . removeJingleSPIT (o_LiveShowSPITObject);
						}
					}					
				}
			}
		}
		
		if (boolConflictsChanged)
			notifyConflictsChanged ();
	}

	/**
	 * Resolves the selected object conflicts in favour of the server by pushing state to each
	 * conflict's client. Conflicts whose client is missing or disconnected are skipped. When both
	 * sides are present, the type is sent first and then the object with the server description,
	 * using the client's action flag for assignment. When only the client side exists, the client
	 * is told to remove the object. When only the server side exists, the type and object are
	 * sent.
	 */
	public static void synchronizeSPITTypes_ServerToClient (int [] p_ObjectConflictIndexes) {
		
			boolean boolConflictsChanged = false;
		
			if (p_ObjectConflictIndexes == null)
				return;
			if (p_ObjectConflictIndexes . length <= 0)
				return;
			ArrayList < LiveShowSPITObjectDescription > o_ObjectConflicts_Server = new ArrayList < LiveShowSPITObjectDescription > (p_ObjectConflictIndexes . length);
			ArrayList < LiveShowSPITObjectDescription > o_ObjectConflicts_Client = new ArrayList < LiveShowSPITObjectDescription > (p_ObjectConflictIndexes . length);
			ArrayList < String > o_ObjectConlict_CLientID = new ArrayList < String > (p_ObjectConflictIndexes . length);
			
			// Copied out up front so that removals in the next loop cannot shift the indexes still
			// to be read.
			for (int intConflict = 0; intConflict < p_ObjectConflictIndexes . length; intConflict++) {
				o_ObjectConflicts_Server . add (s_SPITObjectConflictModel . getObjectDescription_Server (p_ObjectConflictIndexes [intConflict]));
				o_ObjectConflicts_Client . add (s_SPITObjectConflictModel . getObjectDescription_Client (p_ObjectConflictIndexes [intConflict]));
				o_ObjectConlict_CLientID . add (s_SPITObjectConflictModel . getClientID (p_ObjectConflictIndexes [intConflict]));
			}
			
			for (int intConflict = 0; intConflict < o_ObjectConflicts_Server . size (); intConflict++) {
				SPIT_ClientInterface o_SPITServer_Client = SPITServer_Client . getSPIT_ClientInterface (o_ObjectConlict_CLientID . get (intConflict));
				if ((o_SPITServer_Client == null) ||
					(o_SPITServer_Client . isConnected () == false))
					continue;
				LiveShowSPITObjectDescription o_ObjectDescription_Server = o_ObjectConflicts_Server . get (intConflict);
				LiveShowSPITObjectDescription o_ObjectDescription_Client = o_ObjectConflicts_Client . get (intConflict);
				if ((o_ObjectDescription_Server == null) &&
					(o_ObjectDescription_Client == null))
					continue;
				if ((o_ObjectDescription_Client != null) &&
					(o_ObjectDescription_Server != null)) {
					LiveShowSPITObject o_SPIT_Object = 
							getSPIT_Object (o_ObjectDescription_Server . getID ());
					if (o_SPIT_Object == null)
						continue;
					SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type . getSPIT_Type (o_ObjectDescription_Server . getSourceString ());
					if (o_SPIT_Type_Interface == null)
						continue;
					// The type report goes out before the object report.
					SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITType (o_SPIT_Type_Interface);
					o_SPITServer_Client . sendSPIT_Message (o_SPIT_Message);
					o_SPIT_Object . setDescription (o_ObjectDescription_Server);
					// The assignment follows the client's action flag, even though the server
					// description is the one applied.
					if (o_ObjectDescription_Client . getActionAssigned ())
						o_SPIT_Object . addAssignedSPITServer_ClientID (o_SPITServer_Client.getClientID ());
					else
						o_SPIT_Object . removeAssignedSPITServer_ClientID (o_SPITServer_Client.getClientID ());
					o_SPIT_Object . setConfirmed (true);
					o_SPIT_Message = SPIT_Message . createReportSPITObject (o_SPIT_Object);
					// Conflict entries are cleared only if the object report was actually sent.
					if (o_SPITServer_Client . sendSPIT_Message (o_SPIT_Message)) {
						if (s_SPITObjectConflictModel . removeConflict (o_SPITServer_Client . getClientID (), o_ObjectDescription_Client . getID (), true))
							boolConflictsChanged = true;
						if (s_SPITObjectConflictModel . removeConflict (o_SPITServer_Client . getClientID (), o_ObjectDescription_Server . getID (), false))
							boolConflictsChanged = true;
					}
				} else if (o_ObjectDescription_Client != null) {
					SPIT_Message o_SPIT_Message = SPIT_Message . createRemoveSPITObject (o_ObjectDescription_Client . getID ());
					o_SPITServer_Client . sendSPIT_Message (o_SPIT_Message);
				} else if (o_ObjectDescription_Server != null) {
					LiveShowSPITObject o_SPIT_Object = 
							getSPIT_Object (o_ObjectDescription_Server . getID ());
					if (o_SPIT_Object == null)
						continue;
					SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type . getSPIT_Type (o_ObjectDescription_Server . getSourceString ());
					if (o_SPIT_Type_Interface == null)
						continue;
					SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITType (o_SPIT_Type_Interface);
					o_SPITServer_Client . sendSPIT_Message (o_SPIT_Message);
					// In this branch the object is sent, but its conflict entries are left in the
					// model.
					o_SPIT_Object . setConfirmed (true);
					o_SPIT_Object . setDescription (o_ObjectDescription_Server);
					o_SPIT_Message = SPIT_Message . createReportSPITObject (o_SPIT_Object);
					o_SPITServer_Client . sendSPIT_Message (o_SPIT_Message);
				}
			}
			
			if (boolConflictsChanged)
				notifyConflictsChanged ();

	}

	//==============================================================================================
	// constructor
	//
	public LiveShowSPITObject (LiveShowSPITObjectDescription p_LiveShowSPITObjectDescription) {
		// The superclass receives the description first. initMembers must run before
		// initMembersFurther, because initMembersFurther sets the type and registers the listener,
		// which a later reset of m_SPIT_Type_Interface to null would undo.
		super (p_LiveShowSPITObjectDescription);
		initMembers ();
		// Object type 25 marks this kind of object; createObjectDescription writes the same value.
		m_Description . setObjectType (25);
		// The object's own description is passed in, so the copy below runs from the description
		// onto itself.
		initMembersFurther ((LiveShowSPITObjectDescription) m_Description);
	}

	//==============================================================================================
	// initMembers ()
	//
	private void initMembers () {
		// Resets per-instance state; the owner list starts empty and the object starts as not just
		// loaded.
		m_SelfReference = this;
		m_SPIT_Type_Interface = null;
		m_SPITServer_ClientIDs = new ArrayList < String > ();
		m_JustLoadProject = false;
	}

	//==============================================================================================
	// initMembersFurther
	//
	private void initMembersFurther (LiveShowObjectDescription p_LiveShowObjectDescription) {
		// Copies a description onto this object. It hands the description to the superclass, then
		// copies the ID, fixed flag, remote flag, remark, delay and duration, and resolves the
		// type from the source string. If the type is found locally, its name wins; otherwise the
		// given source name is kept. An unresolved type leaves the current type in place, because
		// setSPIT_Type ignores null.
		if (p_LiveShowObjectDescription == null)
			return;
		
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) p_LiveShowObjectDescription;
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription_Self = (LiveShowSPITObjectDescription) m_Description;
		
		if (o_LiveShowSPITObjectDescription_Self == null)
			return;
		
		super.setDescription (o_LiveShowSPITObjectDescription);
		
		o_LiveShowSPITObjectDescription_Self . setID (o_LiveShowSPITObjectDescription . getID ());
		o_LiveShowSPITObjectDescription_Self . setFixed (o_LiveShowSPITObjectDescription . getFixed ());
		o_LiveShowSPITObjectDescription_Self . setServerRemote (o_LiveShowSPITObjectDescription . getServerRemote ());
	
		SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type . getSPIT_Type (o_LiveShowSPITObjectDescription . getSourceString ());
		setSPIT_Type (o_SPIT_Type_Interface);
		if (o_SPIT_Type_Interface != null)
			o_LiveShowSPITObjectDescription_Self . setSourceName (o_SPIT_Type_Interface . getName ());
		else
			o_LiveShowSPITObjectDescription_Self . setSourceName (o_LiveShowSPITObjectDescription . getSourceName ());

		o_LiveShowSPITObjectDescription_Self . setRemark (o_LiveShowSPITObjectDescription . getRemark ());
		o_LiveShowSPITObjectDescription_Self . setDelay (o_LiveShowSPITObjectDescription . getDelay ());
		o_LiveShowSPITObjectDescription_Self . setDuration (o_LiveShowSPITObjectDescription . getDuration ());
	}
	
	@Override
	public void close (boolean p_Finish) {
		// The superclass is closed first; then the listener is taken off the type so it stops
		// sending events to this object.
		super . close (p_Finish);
		
		if (m_SPIT_Type_Interface != null) {
			m_SPIT_Type_Interface . removePropertyChangeListener (this);
		}
		m_SPIT_Type_Interface = null;
	}

	//==============================================================================================
	// writeExternal 
	//
	@Override
	public void writeExternal (ObjectOutput p_ObjectOutput) throws IOException {
	}
	
	//==============================================================================================
	// readExternal
	//
	@Override
	public void readExternal (ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException {
	}
	
	//==============================================================================================
	// exportExternal
	//
	@Override
	public boolean exportExternal (ObjectOutput p_ObjectOutput, LiveShowProjectDescription p_LiveShowProjectDescription, String p_ReplaceName) throws IOException {
		// A clone is written instead of m_Description itself and closed right after writing.
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description . clone (null);
		o_LiveShowSPITObjectDescription . writeExternal (p_ObjectOutput);
		o_LiveShowSPITObjectDescription . close (true);
		return true;
	}
	
	/**
	 * Null and already present IDs are ignored, and listeners hear only about a real addition.
	 */
	public void addAssignedSPITServer_ClientID (String p_SPITServer_ClientID) {
		if (p_SPITServer_ClientID == null)
			return;
		synchronized (s_SyncObject) {
			if (m_SPITServer_ClientIDs.contains (p_SPITServer_ClientID))
				return;
			m_SPITServer_ClientIDs.add (p_SPITServer_ClientID);
			notifyObjectListeners_ObjectParameterChanged (m_Description);
		}
	}
	
	public void removeAssignedSPITServer_ClientID (String p_SPITServer_ClientID) {
		if (p_SPITServer_ClientID == null)
			return;
		synchronized (s_SyncObject) {
			// Listeners are notified only if the ID was actually present.
			if (m_SPITServer_ClientIDs.remove (p_SPITServer_ClientID))
				notifyObjectListeners_ObjectParameterChanged (m_Description);					
		}
	}
	
	public int getAssignedSpitServer_ClientCount () {
		// Read without the lock, unlike the indexed getter below.
		return m_SPITServer_ClientIDs.size ();
	}
	
	/**
	 * Negative or out-of-range indexes give null rather than an exception.
	 */
	public String getAssignedSPITServer_ClientID (int p_Index) {
		if (p_Index < 0)
			return null;
		synchronized (s_SyncObject) {
			if (p_Index >= m_SPITServer_ClientIDs.size ())
				return null;
			return m_SPITServer_ClientIDs.get (p_Index);
		}
	}
	
	/**
	 * A null value is ignored, and listeners are notified only when the description reports a
	 * change.
	 */
	public void setAdditonalParams (String p_Producer) {
		if (p_Producer == null)
			return;
		if (((LiveShowSPITObjectDescription) m_Description) . setServerParams (p_Producer))
			notifyObjectListeners_ObjectParameterChanged (m_Description);
	}
	
	public String getAdditonalParams () {
		return ((LiveShowSPITObjectDescription) m_Description) . getServerParams ();
	}
	
	@Override
	public double getFrameTime () {
		return LiveShowVIP.FRAMETIME;
	}
	
	@Override
	public long getSourceFrameLength () {
		// Returns -1; no source media length is given for this object.
		return -1;
	}
	
	/**
	 * Has an empty body; the two getters below return null, so no action object is held.
	 */
	@Override
	public void setSPIT_Action_Interface (SPIT_Action_Interface p_SPIT_Action_Interface, Object p_SPIT_Action_Object) {
		
	}
	
	public SPIT_Action_Interface getSPIT_Action_Interface () {
		return null;
	}
	
	@Override
	public Object getSPIT_Action_Object () {
		return null;
	}
	
	/**
	 * Always returns false; getActionAssigned_Global reports whether any client holds an
	 * assignment.
	 */
	public boolean getActionAssigned () {
		return false;
	}
	
	public SPIT_ActionStatus getSPIT_ActionStatus () {
		return null;
	}
	
	/**
	 * The three play callbacks have empty bodies; the per-cycle state is handed on in read through
	 * setPlayObjectStatus.
	 */
	public void playStarted () {
		
	}
	
	public void playAction () {
		
	}
	
	public void playEnd () {
		
	}
	
	@Override
	public LiveShowObjectPanel createLiveShowObjectPanel (boolean p_Resizable) {
		LiveShowSPITObjectPanel o_LiveShowSPITObjectPanel = new LiveShowSPITObjectPanel (this, p_Resizable);
		return o_LiveShowSPITObjectPanel;
	}

	/**
	 * Called each play cycle. It returns the media play object while the current frame lies inside
	 * this object, and null otherwise. It works out fade-in and fade-out factors for the frames
	 * about to be read and passes them, with the relative position and volume, to the SPIT play
	 * object. m_IsPlaying is cleared only on the null-argument and out-of-range exits.
	 */
	@Override
	public Playable . PlayObject read (Play 							p_Play, 
							Playable . PlayObject 			p_PlayObject,
							LiveShowSceneBridge 				p_LiveShowSceneBridge,
							long 								p_SceneBridgeFrameInside,
							double 								p_SceneBridgeFadeProgress,
							boolean 							p_IsPreObject) {
		if (p_Play == null) {
			m_IsPlaying = false;
			return null;
		}

		if (p_PlayObject == null) {
			m_IsPlaying = false;
			return null;
		}

		if (p_PlayObject.getData () == null) {
			m_IsPlaying = false;
			return null;
		}
		
		boolean boolIsRunning = p_Play.isRunning ();
		
		boolean boolFadeIn = false;
		boolean boolFadeOut = false;
		
		// Without a type, nothing is played and m_IsPlaying keeps its value.
		if (m_SPIT_Type_Interface == null)
			return null;
		
		// The play object is assumed to be a PlayMedia.MediaPlayObject that carries a SPIT play
		// object.
		PlayMedia . MediaPlayObject o_MediaPlayObject = (PlayMedia . MediaPlayObject) p_PlayObject;
		PlaySPIT . SPITPlayObject o_SPITPlayObject = o_MediaPlayObject . getSPITPlayObject ();
		
		if (o_SPITPlayObject == null)
			return null;
		
		LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem . getLiveShowMediaVIP ();
		// An inactive VIP suppresses playback; a missing VIP does not.
		if (o_LiveShowMediaVIP != null) {
			if (o_LiveShowMediaVIP . getActive () == false)
				return null;			
		}
		
		// When the object lies entirely inside the scene bridge (for example start 100 and length
		// 50, so frames 100 and 149 are both inside), the pre-object copy is dropped and the main
		// copy plays. Otherwise, the pre-object copy is dropped if it starts inside the bridge and
		// the position is before the bridge's end. It is also dropped if it starts at or after an
		// excluded bridge. The main copy is dropped if its last frame is inside the bridge.
		if (p_LiveShowSceneBridge != null) {
			if ((p_LiveShowSceneBridge.isCursorPositionInside (getFrameStart ()) == true) &&
				(p_LiveShowSceneBridge.isCursorPositionInside (getFrameStart () + getFrameLength () - 1) == true)) {
				if (p_IsPreObject)
					return null;
			} else {
				if (p_IsPreObject) {
					if (p_LiveShowSceneBridge.getPlayPreObject () == false) {
						
					}
					if ((p_LiveShowSceneBridge.isCursorPositionInside (getFrameStart ())) &&
						(p_PlayObject.getFramePosition () < (p_LiveShowSceneBridge.getFrameStart () 
													  		+ p_LiveShowSceneBridge.getFrameLength ()))) {
						return null;
					}
					LiveShowSceneBridge o_ExcludedLiveShowSceneBridge = null;
					LiveShowVIP o_LiveShowVIP = p_LiveShowSceneBridge.getLiveShowVIP ();
					if (o_LiveShowVIP != null)
						o_ExcludedLiveShowSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge_Exluded ();
					if (o_ExcludedLiveShowSceneBridge != null) {
						if (getFrameStart () >= o_ExcludedLiveShowSceneBridge.getFrameStart ())
							return null;
					}
				} else {
					if (p_LiveShowSceneBridge.isCursorPositionInside (getFrameStart () + getFrameLength () - 1))
						return null;
				}
			}
			// Crossing a bridge marks the pre-object copy as fading out and the main copy as
			// fading in.
			if (p_IsPreObject)
				boolFadeOut = true;
			else
				boolFadeIn = true;
		}
		
		// Every return after this point must leave the worker section, as the exits below do.
		if (m_LiveCloseSemaphore.enterWorkerSection () == false)
			return null;
		
		long longFramePosition = p_PlayObject.getFramePosition ();
		long longFramesToRead = p_PlayObject.getFramesToRead ();
		
		// Only frames in the range from the start up to start plus length, exclusive, play. With
		// start 100 and length 50, positions 100 through 149 pass.
		if (longFramePosition < m_Description.getFrameStart ()) {
			m_LiveCloseSemaphore.leaveWorkerSection ();
			m_IsPlaying = false;
			return null;
		}
		if (longFramePosition >= m_Description.getFrameStart () + getFrameLength ()) {
			m_LiveCloseSemaphore.leaveWorkerSection ();
			m_IsPlaying = false;
			return null;
		}

		m_IsPlaying = true;

		boolean boolInside = false;
		float floatVolumeFactor = 0;

		double doubleFadeInFactor = 1;
		double doubleFadeOutFactor = 0;
		double doubleFadeFactor = 1;

		long longFramePositionInside = longFramePosition - m_Description.getFrameStart ();
		// Inside means within getFrameLengthToPlay, which may be shorter than the frame length
		// checked above.
		if ((longFramePositionInside >= 0) && (longFramePositionInside < getFrameLengthToPlay ()))
			boolInside = true;
		if (boolInside) {
			long longFrameFromEndPosition = getFrameLengthToPlay () - longFramePositionInside;
			long longFrameFromStartPosition;
			// Once inside the fade-out region, the distance from the start is frozen at its
			// beginning. For example, with 100 frames to play, a fade-out of 20 and position 90,
			// it becomes 80. This limits how far the fade-in can still progress.
			if (longFramePositionInside > getFrameLengthToPlay () - m_Description.getFrameFadeOutLength ()) {
				longFrameFromStartPosition = getFrameLengthToPlay () - m_Description.getFrameFadeOutLength ();
			} else {
				longFrameFromStartPosition = longFramePositionInside;
			}
			doubleFadeInFactor = 1;
			floatVolumeFactor = m_Description.getVolumeFactor_Linear ();
			if ((m_Description.getFrameFadeInLength () > 0)
					&& (longFrameFromStartPosition < m_Description.getFrameFadeInLength ())) {
				// Uses the last frame of the block being read. With a fade-in of 10, a distance of
				// 2 from the start and 4 frames to read, the factor is (2+3)/10 = 0.5. It is
				// clamped to 1, and values under 0.0001 become 0.
				doubleFadeInFactor = (double) (longFrameFromStartPosition + (longFramesToRead - 1))
						/ m_Description.getFrameFadeInLength ();
				if (doubleFadeInFactor > 1.0)
					doubleFadeInFactor = 1.0;
				if (doubleFadeInFactor < 0.0001)
					doubleFadeInFactor = 0;
				boolFadeIn = true;
			}
			doubleFadeOutFactor = 1;
			if ((m_Description.getFrameFadeOutLength () > 0)
					&& (longFrameFromEndPosition < m_Description.getFrameFadeOutLength ())) {
				// Measured back from the end, again at the block's last frame. With 100 frames to
				// play and position 95, the distance is 5. With a fade-out of 20 and 4 frames to
				// read, the factor is (5-3)/20 = 0.1.
				doubleFadeOutFactor = 1.0 * (longFrameFromEndPosition - (longFramesToRead - 1))
										/ m_Description.getFrameFadeOutLength ();
				if (doubleFadeOutFactor > 1.0)
					doubleFadeOutFactor = 1.0;
				if (doubleFadeOutFactor < 0.0001)
					doubleFadeOutFactor = 0;
				boolFadeOut = true;
			}
		} else {
			// Outside the playable length, the position, every factor, the fade flags and the
			// volume are zero.
			boolIsRunning = false;
			longFramePositionInside = 0;
			doubleFadeInFactor = 0;
			doubleFadeOutFactor = 0;
			doubleFadeFactor = 0;
			boolFadeIn = false;
			boolFadeOut = false;
			floatVolumeFactor = 0f;
		}
		
		// The combined factor is the product, so fade-in 0.5 with fade-out 0.1 gives 0.05.
		doubleFadeFactor = doubleFadeInFactor * doubleFadeOutFactor;
		o_MediaPlayObject.setFadeInProgress (doubleFadeInFactor);
		o_MediaPlayObject.setFadeOutProgress (doubleFadeOutFactor);
		o_MediaPlayObject.setFadeProgress (doubleFadeFactor);

		// The position passed on is relative to the object's start, not to the timeline.
		o_SPITPlayObject.setPlayObjectStatus (this, p_IsPreObject, longFramePositionInside, 
											  floatVolumeFactor, doubleFadeFactor, boolFadeIn, boolFadeOut);

		m_LiveCloseSemaphore.leaveWorkerSection ();
		return o_MediaPlayObject;
	}
	
	@Override
	public void refreshJumps () {
		
	}
	
	@Override
	public String createToolTipText (boolean p_Complete) {
		// Builds HTML with a centred block. The "TriggerObject" label appears only when a type is
		// set, and a second line carries the remark when it is non-empty. The superclass text
		// follows. The outer html tags are added only when p_Complete is true.
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) getDescription ();
		SPIT_Type_Interface o_SPIT_Type_Interface = m_SPIT_Type_Interface;
		
	    StringBuffer o_StringBuffer = new StringBuffer ();
	    if (p_Complete)
	    	o_StringBuffer . append ("<html>");
	    o_StringBuffer.append ("<center>");
	    if (o_SPIT_Type_Interface != null) {
	    	o_StringBuffer.append ("TriggerObject");
	    }
	    // The remark is read without a null check; setRemark and changeRemark store an empty
	    // string in place of null.
	    if (o_LiveShowSPITObjectDescription . getRemark () . length () > 0) {
	    	o_StringBuffer.append ("<br>");
	    	o_StringBuffer . append (o_LiveShowSPITObjectDescription . getRemark ());
	    }
	    o_StringBuffer.append ("</center>");
	    o_StringBuffer.append ("<br>");
	    o_StringBuffer.append (super.createToolTipText (false));
	    if (p_Complete)
	    	o_StringBuffer.append ("</html>");
	    return o_StringBuffer.toString ();
	}
	
	@Override
	public String getSourceAdditionalInfo () {
		return null;
	}
	
	@Override
	public void setSource (Object p_SourceObject) {
		// Sources of any other class are ignored.
		if (p_SourceObject instanceof SPIT_Type)
			setSPIT_Type ((SPIT_Type) p_SourceObject);
	}
	
	@Override
	public Object getSource () {
		return m_SPIT_Type_Interface;
	}
	
	/**
	 * Switches the triggered type. Null or the current type gives false with nothing changed, so a
	 * type cannot be cleared here; only close clears it. Otherwise the listener moves from the old
	 * type to the new one, and the type's ID, name and remote flag are copied into the
	 * description. The object is then marked as changed for eventEndOfAction, and listeners are
	 * notified.
	 */
	public boolean setSPIT_Type (SPIT_Type_Interface p_SPIT_Type_Interface) {
		if (p_SPIT_Type_Interface == null)
			return false;
		
		if (p_SPIT_Type_Interface == m_SPIT_Type_Interface)
			return false;
		
		if (m_SPIT_Type_Interface != null)
			m_SPIT_Type_Interface.removePropertyChangeListener (this);
		m_SPIT_Type_Interface = p_SPIT_Type_Interface;
		if (m_SPIT_Type_Interface != null) {
			LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
			o_LiveShowSPITObjectDescription . setSourceString (m_SPIT_Type_Interface.getID ());
			o_LiveShowSPITObjectDescription . setSourceName (m_SPIT_Type_Interface.getName ());
			o_LiveShowSPITObjectDescription . setServerRemote (m_SPIT_Type_Interface.getServerRemote ());
			m_SPIT_Type_Interface.addPropertyChangeListener (this);
		}
		m_ChangedSinceLastAction = true;
		
		notifyObjectListeners_ObjectParameterChanged (m_Description);
		
		return true;
	}
	
	@Override
	public SPIT_Type_Interface getSPIT_Type () {
		return m_SPIT_Type_Interface;
	}
	
	/**
	 * Applies a type change locally and then broadcasts the object to all clients. The other
	 * change* methods follow the same pattern: set locally, then report when any client is
	 * connected and a type is set.
	 */
	public void changeSPIT_Type (SPIT_Type_Interface p_SPIT_Type_Interface) {
		if (p_SPIT_Type_Interface == null)
			return;
		if (p_SPIT_Type_Interface == m_SPIT_Type_Interface)
			return;
	    setSPIT_Type (p_SPIT_Type_Interface);
	    
	    if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0 &&
			m_SPIT_Type_Interface != null) {
			SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (this);
			SPITServer_Client.sendSPIT_Message (o_SPIT_Message, null);
		}
	}
	
	public LiveShowObjectInterface . EffectPanel getEffectPanel () {
		return s_SPITSettingsPanel;
	}
	
	public void changeDelay (long p_Delay) {
		// Negative delays are clamped to 0 before the comparison, so asking for -5 while the delay
		// is 0 changes nothing and sends nothing.
		if (p_Delay < 0)
			p_Delay = 0;
		if (getDelay () == p_Delay)
			return;
	    setDelay (p_Delay);
	    
	    if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0 &&
			m_SPIT_Type_Interface != null) {
			SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (this);
			SPITServer_Client.sendSPIT_Message (o_SPIT_Message, null);
		}
	}
	
	/**
	 * Listeners are notified only when the description reports that the value actually changed.
	 */
	public void setDelay (long p_Delay) {
		if (p_Delay < 0)
			p_Delay = 0;
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		if (o_LiveShowSPITObjectDescription.setDelay (p_Delay))
			notifyObjectListeners_ObjectParameterChanged (m_Description);
	}
	
	public long getDelay () {
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		return o_LiveShowSPITObjectDescription.getDelay ();
	}
	
	public void changeDuration (long p_Duration) {
		// Negative durations are clamped to 0 before the comparison with the current value.
		if (p_Duration < 0)
			p_Duration = 0;
		if (getDuration () == p_Duration)
			return;
	    setDuration (p_Duration);
	    
	    if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0 &&
			m_SPIT_Type_Interface != null) {
			SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (this);
			SPITServer_Client.sendSPIT_Message (o_SPIT_Message, null);
		}
	}
	
	public void setDuration (long p_Duration) {
		if (p_Duration < 0)
			p_Duration = 0;
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		if (o_LiveShowSPITObjectDescription.setDuration (p_Duration))
			notifyObjectListeners_ObjectParameterChanged (m_Description);			
	}
	
	public long getDuration () {
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		return o_LiveShowSPITObjectDescription.getDuration ();
	}
	
	/**
	 * True while at least one client ID is assigned; the list is read without the lock.
	 */
	public boolean getActionAssigned_Global () {
		if (m_SPITServer_ClientIDs.size () > 0)
			return true;
		else
			return false;
	}
	
	public void changeRemark (String p_Remark) {
		// Null counts as an empty remark, both for the comparison and for the stored value.
		if (p_Remark == null)
			p_Remark = "";
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		if (p_Remark . equals (o_LiveShowSPITObjectDescription . getRemark ()))
			return;
	    setRemark (p_Remark);
	    
	    if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0 &&
			m_SPIT_Type_Interface != null) {
			SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (this);
			SPITServer_Client.sendSPIT_Message (o_SPIT_Message, null);
		}
	}
	
	public void setRemark (String p_Remark) {
		if (p_Remark == null)
			p_Remark = "";
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		if (o_LiveShowSPITObjectDescription.setRemark (p_Remark))
			notifyObjectListeners_ObjectParameterChanged (m_Description);			
	}
	
	public String getRemark () {
		return ((LiveShowSPITObjectDescription) m_Description) . getRemark ();
	}
	
	public String getSourceString () {
		return ((LiveShowSPITObjectDescription) m_Description) . getSourceString ();
	}
	
	public boolean getJustLoadProject () {
		return m_JustLoadProject;
	}
	
	/**
	 * Set by project-loading code so that the next addSPITObject stays quiet; addSPITObject clears
	 * it again.
	 */
	public void setJustLoadProject (boolean p_JustLoaded) {
		m_JustLoadProject = p_JustLoaded;
	}
	
	/**
	 * Like the other flag setters, this notifies listeners only when the description reports a
	 * real change.
	 */
	public void setConfirmed (boolean p_Confirmed) {
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		boolean boolChanged = o_LiveShowSPITObjectDescription . setConfirmed (p_Confirmed);
		if (boolChanged) {
			notifyObjectListeners_ObjectParameterChanged (m_Description);
		}
	}
	
	public boolean getConfirmed () {
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		return o_LiveShowSPITObjectDescription . getConfirmed ();
	}
	
	public void setFixed (boolean p_Fixed) {
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		boolean boolChanged = o_LiveShowSPITObjectDescription . setFixed (p_Fixed);
		if (boolChanged) {
			notifyObjectListeners_ObjectParameterChanged (m_Description);
		}
	}
	
	public boolean getFixed () {
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		return o_LiveShowSPITObjectDescription . getFixed ();
	}
	
	public void setServerRemote (boolean p_IsRemote) {
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		boolean boolChanged = o_LiveShowSPITObjectDescription . setServerRemote (p_IsRemote);
		if (boolChanged) {
			notifyObjectListeners_ObjectParameterChanged (m_Description);
		}
	}
	
	@Override
	public boolean getServerRemote () {
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		return o_LiveShowSPITObjectDescription . getServerRemote ();
	}
	
	/**
	 * Goes through initMembersFurther, so a new description also replaces the ID and re-resolves
	 * the type from its source string.
	 */
	public void setDescription (LiveShowSPITObjectDescription p_LiveShowObjectDescription) {
		initMembersFurther (p_LiveShowObjectDescription);		
	}
	
	public ImageIcon getImageIcon () {
		return s_Icon;
	}
	
	@Override
	public ComboBoxModel getSourceListModel () {
		return null;
	}
	
	@Override
	public boolean getSourceIsReplaceable () {
		return true;
	}
	
	@Override
	public DefaultListCellRenderer getSourceListRenderer () {
		return null;
	}
	
	@Override
	public boolean getFrameOffsetAbility () {
		return false;
	}
	
	@Override
	public LiveShowVIP getLiveShowVIP () {
		return LiveShowMediaSystem.getLiveShowMediaVIP ();
	}

	/**
	 * Reacts to events from the watched type: "paramchanged" refreshes the source name and
	 * notifies listeners, and "closed" closes this object. The "name", "sourceName" and
	 * "liveShowObject_SourceClose" events are handled whatever their source.
	 */
	@Override
	public void propertyChange (PropertyChangeEvent p_PropertyChangeEvent) {
		if (p_PropertyChangeEvent.getSource () instanceof SPIT_Type_Interface) {
			SPIT_Type_Interface o_SPIT_Type_Interface = (SPIT_Type) p_PropertyChangeEvent.getSource ();
			if ("paramchanged" . equals (p_PropertyChangeEvent . getPropertyName ())) {
				setSourceName (o_SPIT_Type_Interface . getName ());
				notifyObjectListeners_ObjectParameterChanged (m_Description);
			} else if ("closed" . equals (p_PropertyChangeEvent . getPropertyName ())) {
				close (true);
			}
		}
		if (p_PropertyChangeEvent.getSource () instanceof SPITServer_Client) {
			SPITServer_Client o_SPITServer_Client = (SPITServer_Client) p_PropertyChangeEvent . getSource ();
			if ("clientClosed" . equals (p_PropertyChangeEvent . getPropertyName ())) {

			}
		}
		
		if ("name" . equals (p_PropertyChangeEvent . getPropertyName ())) {
			setName ((String) p_PropertyChangeEvent . getNewValue ());
		} else if ("sourceName" . equals (p_PropertyChangeEvent . getPropertyName ())) {
			setSourceName ((String) p_PropertyChangeEvent . getNewValue ());
		} else if ("liveShowObject_SourceClose" . equals (p_PropertyChangeEvent . getPropertyName ())) {
			close (true);
		}
	}

	@Override
	public void setObjectParams (long p_StartFramePosition,
								 long p_FrameStartOffset,
								 long p_FrameLength,
								 long p_FrameFadeInLength,
								 long p_FrameFadeInOffset,
								 long p_FrameFadeOutLength,
								 long p_FrameFadeOutOffset,
								 float p_VolumeFactor) {
		if ((getFrameStartOffset () == p_FrameStartOffset) &&
			(getFrameLength () != p_FrameLength)) {

		}
		// All values are forwarded to the superclass unchanged.
		super.setObjectParams (p_StartFramePosition,
							   p_FrameStartOffset,
							   p_FrameLength,
							   p_FrameFadeInLength,
							   p_FrameFadeInOffset,
							   p_FrameFadeOutLength,
							   p_FrameFadeOutOffset,
							   p_VolumeFactor);
	}

	@Override
	public void notifyObjectListeners_ObjectParameterChanged(LiveShowObjectDescription p_LiveShowObjectDescription) {
		super.notifyObjectListeners_ObjectParameterChanged (p_LiveShowObjectDescription);
	}

	/**
	 * Acts only if something changed since the last action, for example a type switch in
	 * setSPIT_Type. It then lets the superclass finish and broadcasts the object when a client is
	 * connected and a type is set.
	 */
	@Override
	public void eventEndOfAction (LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {

		if (m_ChangedSinceLastAction) {

			super . eventEndOfAction (p_ActorLiveShowVIP, p_Success, p_Action);
			
			LiveShowSPITObjectDescription o_SPITObjectDescription = (LiveShowSPITObjectDescription) getDescription ();
			
			if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0 &&
					m_SPIT_Type_Interface != null) {
					SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (this);
					SPITServer_Client.sendSPIT_Message (o_SPIT_Message, null);
			}
		}
	}
			
	@Override
	public void setPlayValue (int p_PlayValue) {
		
	}
	
// Interface SPIT ========

	public void setSPITTypeID (String p_SourceString) {
		( (LiveShowSPITObjectDescription) m_Description) . setSourceString (p_SourceString);
	}
	
	public String getSPITTypeID () {
		return getSourceString ();
	}
	
	/**
	 * A null value is ignored. Any other value is broadcast even if it equals the current params,
	 * because the broadcast does not depend on whether the setter changed anything.
	 */
	public void changeServerParams (String p_Params) {
		if (p_Params == null)
			return;
		setServerParams (p_Params);
	    
	    if (SPITServer_Client.getSPIT_ClientInterfaceCount () > 0 &&
			m_SPIT_Type_Interface != null) {
			SPIT_Message o_SPIT_Message = SPIT_Message . createReportSPITObject (this);
			SPITServer_Client.sendSPIT_Message (o_SPIT_Message, null);
		}
	}
	
	public void setServerParams (String p_Params) {
		setAdditonalParams (p_Params);
	}
	
	public String getServerParams () {
		return getAdditonalParams ();
	}
	
	/**
	 * The value factor is an integer in millionths, so 750000 sets a volume factor of 0.75. The
	 * getter multiplies back and truncates toward zero with the int cast.
	 */
	public void setValueFactor (int p_ValueFactor) {
		setVolumeFactor ( (float) p_ValueFactor / 1000000.f, false);
	}
	
	public int getValueFactor () {
		return (int) (getVolumeFactor () * 1000000.f);
	}
	
	public void setValueUse (byte p_ValueUse) {
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		boolean boolChanged = o_LiveShowSPITObjectDescription . setValueUse (p_ValueUse);
		if (boolChanged) {
			notifyObjectListeners_ObjectParameterChanged (m_Description);
		}
	}
	
	public byte getValueUse () {
		LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) m_Description;
		return o_LiveShowSPITObjectDescription . getValueUse ();
	}
	
	/**
	 * Track numbers are the VIP track numbers used by addSPITObject to place the object.
	 */
	public void setTrack (int p_VIPTrackNumber) {
		setVIPTrackNumber (p_VIPTrackNumber);
	}
	
	public int getTrack () {
		return getVIPTrackNumber ();
	}
	
	public boolean copyFromSPIT_ObjectDescription (SPIT_ObjectDescription p_SPIT_ObjectDescription) {
		// The copy happens in the description, and listeners are notified only when it reports a
		// change.
		if (((LiveShowSPITObjectDescription) m_Description) . copyFromSPIT_ObjectDescription (p_SPIT_ObjectDescription)) {
			notifyObjectListeners_ObjectParameterChanged (m_Description);
			return true;
		} else
			return false;
	}
	
	/**
	 * Used by parseReportSPITObject outside a project transfer; listeners hear only about real
	 * changes.
	 */
	public boolean readReportSPITObject (SPIT_Message . ReportSPITObject p_ReportSPITObject) {
		if (((LiveShowSPITObjectDescription) m_Description) . readReportSPITObject (p_ReportSPITObject)) {
			notifyObjectListeners_ObjectParameterChanged (m_Description);
			return true;
		} else
			return false;
	}
	
	public boolean readReportPlayStatus (SPIT_Message . ReportPlayStatus p_ReportPlayStatus) {
		if (((LiveShowSPITObjectDescription) m_Description) . readReportPlayStatus (p_ReportPlayStatus)) {
			notifyObjectListeners_ObjectParameterChanged (m_Description);
			return true;
		} else
			return false;
	}
	
	/**
	 * Used during a project transfer to decide whether a client's report matches this object.
	 */
	public boolean checkEqualsReportSPITObject (SPIT_Message . ReportSPITObject p_ReportSPITObject) {
		return ((LiveShowSPITObjectDescription) m_Description) . checkEqualsReportSPITObject (p_ReportSPITObject);
	}
	
	public SPIT_ObjectDescription getSPIT_ObjectDescription () {
		return ((LiveShowSPITObjectDescription) m_Description) . getSPIT_ObjectDescription ();
	}
	
	/**
	 * Closes with the finish flag set, the same as a client-initiated removal.
	 */
	public void close () {
		close (true);
	}
	
	/**
	 * Listener registration has an empty body; this class stores no listeners of its own and only
	 * listens to its type.
	 */
	public void addPropertyChangeListener (PropertyChangeListener p_PropertyChangeListener) {
		
	}
	
	public void removePropertyChangeListener (PropertyChangeListener p_PropertyChangeListener) {
		
	}
}
