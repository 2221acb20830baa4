/*
 * Records timeline actions as undo steps by taking copies of every object description before and
 * after an action and restoring those copies on undo or redo. startAction takes the first copy of
 * the acting timeline and its friends, and endAction takes the second copy of the same timelines.
 * If the action succeeded and the copies differ, endAction hands both copies to a javax.swing.undo
 * UndoManager as one edit. A start while an action runs is dropped, so only the outermost start
 * and the end with the matching code frame a step. During undo and redo m_Restoring blocks new
 * actions, so the events raised by restoring are not recorded themselves. Each instance registers
 * itself in a static list so that setUndoLimit can change every UndoManager at once.
 */
package LiveShowObjectPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Undo and redo of the timeline actions. An action is framed by
 * checkStartAction/startAction and checkEndAction/endAction with the same action code; actions
 * started while one runs are part of it. At the start and at the end the undo takes a copy of
 * every object of the acting timeline and its friends, so undo brings the objects back to the
 * first copy and redo to the second. Each action becomes one javax.swing.undo edit named after the
 * action.
 * Codes: 11 add scene bridge, 12 remove, 13 move, 14 parameter change, 15 split main bridge,
 * 16 add main bridge, 17 drop into a timeline, 18 create DMX objects, 30 copy/paste, 120 object settings, 121 fade settings, 122 sound settings,
 * 131 media server settings, 201 import, 301 jingle group.
 */
public class LiveShowUndo
{
	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	public static int UNDOLIMIT = 50;

	@LiveLanguageString
	public static String ACTION_ADDSCENEBRIDGE_STRING = "Add scene bridge";
	@LiveLanguageString
	public static String ACTION_ADDMAINSCENEBRIDGE_STRING = "Add main scene bridge";
	@LiveLanguageString
	public static String ACTION_REMOVE_STRING = "Remove";
	@LiveLanguageString
	public static String ACTION_MOVE_STRING = "Move";
	@LiveLanguageString
	public static String ACTION_PARAMCHANGE_STRING = "Change parameters";
	@LiveLanguageString
	public static String ACTION_SPLITMAINBRIDGE_STRING = "Split main scene bridge";
	@LiveLanguageString
	public static String ACTION_CREATEDMXOBJECTS_STRING = "Create DMX objects";
	@LiveLanguageString
	public static String ACTION_COPYPASTE_STRING = "Copy/Paste";
	@LiveLanguageString
	public static String ACTION_OBJECTSETTINGS_STRING = "Object settings";
	@LiveLanguageString
	public static String ACTION_FADESETTINGS_STRING = "Fade settings";
	@LiveLanguageString
	public static String ACTION_SOUNDSETTINGS_STRING = "Sound settings";
	@LiveLanguageString
	public static String ACTION_MEDIASERVERSETTINGS_STRING = "Media server settings";
	@LiveLanguageString
	public static String ACTION_IMPORT_STRING = "Import";
	@LiveLanguageString
	public static String ACTION_IMPORTJINGLEGROUP_STRING = "Insert jingle group";
	@LiveLanguageString
	public static String ACTION_DROP_STRING = "Drop";
	@LiveLanguageString
	public static String ACTION_LENGTH_STRING = "Change length";

	/**
	 * Every instance made by the constructor is added here so that setUndoLimit reaches each
	 * UndoManager. Access is synchronized on the list itself.
	 */
	private static final ArrayList<LiveShowUndo> s_LiveShowUndos = new ArrayList<LiveShowUndo>();

	/**
	 * Sets how many actions can be undone (at least 1), for all undo instances.
	 */
	public static void setUndoLimit(int p_UndoLimit)
	{
		// The limit is clamped to at least 1: setUndoLimit(0) stores 1 in UNDOLIMIT and in every
		// manager. UndoManager.setLimit may drop stored edits that exceed a lower limit.
		if(p_UndoLimit < 1) p_UndoLimit = 1;
		UNDOLIMIT = p_UndoLimit;
		synchronized(s_LiveShowUndos)
		{
			for(int intUndo = 0; intUndo < s_LiveShowUndos.size(); intUndo++)
			{
				s_LiveShowUndos.get(intUndo).m_UndoManager.setLimit(p_UndoLimit);
			}// for
		}
	}

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private final UndoManager m_UndoManager;
	private final ArrayList<UndoRedolistener> m_UndoRedolisteners = new ArrayList<UndoRedolistener>();
	/**
	 * Lock for m_ActionCode, m_Restoring and the start fields. It is held only briefly and never
	 * while the UndoManager runs an undo or redo, because restore takes it again.
	 */
	private final Object m_SyncAction = new Object();
	/**
	 * Code of the running action, -1 when none runs.
	 */
	private int m_ActionCode;
	private String m_ActionName;
	private LiveShowVIP m_ActorLiveShowVIP;
	/**
	 * Owned by the undo from startAction on; closeStart closes it when the action ends or is
	 * cleared.
	 */
	private LiveShowVIP.LiveShowVIPStatus m_StatusStart;
	private Snapshot m_SnapshotStart;
	/**
	 * True while an undo or redo restores the objects; no action starts then.
	 */
	private boolean m_Restoring;

	// **********************************************************************************************************************
	// constructor
	// **********************************************************************************************************************
	public LiveShowUndo()
	{
		m_UndoManager = new UndoManager();
		// New instances take the shared limit that is current at creation time.
		m_UndoManager.setLimit(UNDOLIMIT);
		m_ActionCode = -1;
		m_Restoring = false;
		synchronized(s_LiveShowUndos)
		{
			s_LiveShowUndos.add(this);
		}
	}

	public UndoManager getUndoManager()
	{
		return m_UndoManager;
	}

	/**
	 * Forgets all actions (e.g. when a project is closed).
	 */
	public void clear()
	{
		synchronized(m_SyncAction)
		{
			// discardAllEdits calls die on each edit, which closes their snapshots. A running
			// action is dropped, so its later endAction finds no matching code and only closes its
			// own status.
			m_UndoManager.discardAllEdits();
			m_ActionCode = -1;
			closeStart();
		}
	}

	// **********************************************************************************************************************
	// actions
	// **********************************************************************************************************************
	/**
	 * True when an action with this code may start now: none runs and no undo/redo is restoring.
	 */
	public boolean checkStartAction(int p_Action)
	{
		synchronized(m_SyncAction)
		{
			// The result depends only on the running code and the restoring flag. A nested action
			// therefore sees false, while the outer one is still open.
			return (m_ActionCode < 0) && (m_Restoring == false);
		}
	}

	/**
	 * True when the running action has this code.
	 */
	public boolean checkEndAction(int p_Action)
	{
		synchronized(m_SyncAction)
		{
			// False during restoring, so event handlers run by restore cannot end an action.
			return (m_ActionCode == p_Action) && (m_Restoring == false);
		}
	}

	/**
	 * Starts an action of p_LiveShowVIP (and its friends); p_LiveShowVIPStatus holds what it
	 * changes (may be null) and belongs to the undo from now on.
	 */
	public void startAction(int p_Action, String p_ActionName, LiveShowVIP p_LiveShowVIP, LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		synchronized(m_SyncAction)
		{
			if(m_ActionCode >= 0 || m_Restoring)
			{
				// A start that is not accepted (nested action, or restoring) still takes ownership
				// of the status and closes it at once, so the caller must not use it afterwards.
				if(p_LiveShowVIPStatus != null) p_LiveShowVIPStatus.close(true);
				return;
			}
			m_ActionCode = p_Action;
			m_ActionName = p_ActionName;
			m_ActorLiveShowVIP = p_LiveShowVIP;
			m_StatusStart = p_LiveShowVIPStatus;
			// The first copy is taken inside the lock, before the caller changes anything. With a
			// null timeline every timeline is copied.
			m_SnapshotStart = new Snapshot(getVIPs(p_LiveShowVIP));
		}
	}

	/**
	 * Ends the running action. A successful action that changed something becomes one undo step.
	 * All timelines involved hear of the end.
	 */
	public void endAction(boolean p_Success, int p_Action, LiveShowVIP p_LiveShowVIP, LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		Snapshot o_SnapshotStart;
		String stringActionName;
		LiveShowVIP o_ActorLiveShowVIP;
		synchronized(m_SyncAction)
		{
			if(m_ActionCode != p_Action)
			{
				// An end whose code does not match, such as the end of a nested action, only
				// closes its status. The outer action's end records the step.
				if(p_LiveShowVIPStatus != null) p_LiveShowVIPStatus.close(true);
				return;
			}
			o_SnapshotStart = m_SnapshotStart;
			stringActionName = m_ActionName;
			o_ActorLiveShowVIP = m_ActorLiveShowVIP;
			// Falls back to the timeline given at the end when the action started with none.
			if(o_ActorLiveShowVIP == null) o_ActorLiveShowVIP = p_LiveShowVIP;
			m_ActionCode = -1;
			m_SnapshotStart = null;
			// The start fields are reset under the lock, so a new action can start while the end
			// copy is still being taken outside it.
			closeStart();
		}

		// The end copy uses the very same timeline array as the start copy, so isEqual compares
		// matching timelines even if friendships changed during the action.
		Snapshot o_SnapshotEnd = new Snapshot(o_SnapshotStart.getVIPs());
		LiveShowUndoableEdit o_LiveShowUndoableEdit = null;
		// A failed action or one without net change records nothing, and neither copy is kept. For
		// example, moving an object and back to its start frame gives equal copies. A failed
		// action is not rolled back here.
		if(p_Success && o_SnapshotStart.isEqual(o_SnapshotEnd) == false)
		{
			o_LiveShowUndoableEdit = new LiveShowUndoableEdit(p_Action, stringActionName, o_SnapshotStart, o_SnapshotEnd);
			// UndoManager.addEdit also discards any redo steps after the current position, calling
			// die on them.
			m_UndoManager.addEdit(o_LiveShowUndoableEdit);
		}
		else
		{
			o_SnapshotStart.close();
			o_SnapshotEnd.close();
		}

		LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = p_LiveShowVIPStatus;
		// A fresh status is made when none was given, so every timeline still receives
		// eventEndOfAction.
		if(o_LiveShowVIPStatus == null) o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
		o_LiveShowVIPStatus.setActorLiveShowVIP(o_ActorLiveShowVIP);
		LiveShowVIP[] o_LiveShowVIPs = o_SnapshotEnd.getVIPs();
		for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
		{
			// Every copied timeline hears of the end, even when nothing was recorded or the action
			// failed.
			o_LiveShowVIPs[intVIP].eventEndOfAction(o_LiveShowVIPStatus, p_Success, p_Action);
		}// for
		o_LiveShowVIPStatus.close(true);

		// Listeners are told only about recorded steps, and only after the status is closed and
		// outside the lock.
		if(o_LiveShowUndoableEdit != null) notifyUndoableEditHappened(o_LiveShowUndoableEdit);
	}

	private void closeStart()
	{
		if(m_StatusStart != null) m_StatusStart.close(true);
		m_StatusStart = null;
		m_ActorLiveShowVIP = null;
		m_ActionName = null;
	}

	/**
	 * The acting timeline and its friends.
	 */
	private static LiveShowVIP[] getVIPs(LiveShowVIP p_LiveShowVIP)
	{
		ArrayList<LiveShowVIP> o_LiveShowVIPs = new ArrayList<LiveShowVIP>();
		if(p_LiveShowVIP != null)
		{
			// The actor comes first in the array, and restore later uses element 0 as the actor.
			o_LiveShowVIPs.add(p_LiveShowVIP);
			LiveShowVIP[] o_Friends = p_LiveShowVIP.getFriendVIPs();
			for(int intFriend = 0; intFriend < o_Friends.length; intFriend++)
			{
				// contains removes duplicate friends and a friend that is the actor itself, so no
				// timeline is copied or restored twice.
				if(o_LiveShowVIPs.contains(o_Friends[intFriend]) == false) o_LiveShowVIPs.add(o_Friends[intFriend]);
			}// for
		}
		else
		{
			LiveShowVIP[] o_All = LiveShowVIP.getLiveShowVIPs();
			for(int intVIP = 0; intVIP < o_All.length; intVIP++) o_LiveShowVIPs.add(o_All[intVIP]);
		}
		return o_LiveShowVIPs.toArray(new LiveShowVIP[o_LiveShowVIPs.size()]);
	}

	// **********************************************************************************************************************
	// undo / redo
	// **********************************************************************************************************************
	public void undo()
	{
		synchronized(m_SyncAction)
		{
			// No undo while an action runs. The lock is released before m_UndoManager.undo,
			// because that call ends in restore, which takes the same lock.
			if(m_ActionCode >= 0) return;
		}
		if(m_UndoManager.canUndo() == false) return;
		try
		{
			m_UndoManager.undo();
		}// try
		catch(CannotUndoException e)
		{
			// A failed undo is swallowed, and listeners are not told.
			return;
		}
		notifyUndoHappened();
	}

	public void redo()
	{
		synchronized(m_SyncAction)
		{
			// Same rule as undo: refused while an action is running, and the lock is released
			// before the UndoManager call.
			if(m_ActionCode >= 0) return;
		}
		if(m_UndoManager.canRedo() == false) return;
		try
		{
			m_UndoManager.redo();
		}// try
		catch(CannotRedoException e)
		{
			return;
		}
		notifyRedoHappened();
	}

	private void restore(Snapshot p_Snapshot, int p_Action)
	{
		synchronized(m_SyncAction)
		{
			// Set before any object changes, so checkStartAction, checkEndAction and startAction
			// refuse everything raised by the restore.
			m_Restoring = true;
		}
		try
		{
			p_Snapshot.restore();
			LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
			LiveShowVIP[] o_LiveShowVIPs = p_Snapshot.getVIPs();
			// The first timeline of the copy is the one that acted, because getVIPs puts it first.
			if(o_LiveShowVIPs.length > 0) o_LiveShowVIPStatus.setActorLiveShowVIP(o_LiveShowVIPs[0]);
			for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
			{
				// Uses the undone action's code with success true, so the timelines react as after
				// the original action.
				o_LiveShowVIPs[intVIP].eventEndOfAction(o_LiveShowVIPStatus, true, p_Action);
			}// for
			o_LiveShowVIPStatus.close(true);
		}// try
		finally
		{
			synchronized(m_SyncAction)
			{
				// Reset in finally, so an exception during restoring does not block all later
				// actions.
				m_Restoring = false;
			}
		}
	}

	// **********************************************************************************************************************
	// listeners
	// **********************************************************************************************************************
	public void addUndoRedoListener(UndoRedolistener p_UndoRedolistener)
	{
		if(p_UndoRedolistener == null) return;
		synchronized(m_UndoRedolisteners)
		{
			// A listener added twice is stored only once, so it is called once per event.
			if(m_UndoRedolisteners.contains(p_UndoRedolistener) == false) m_UndoRedolisteners.add(p_UndoRedolistener);
		}
	}

	private UndoRedolistener[] getListeners()
	{
		synchronized(m_UndoRedolisteners)
		{
			// A copy is taken under the lock, so listeners run without it and may add listeners
			// without disturbing the loop.
			return m_UndoRedolisteners.toArray(new UndoRedolistener[m_UndoRedolisteners.size()]);
		}
	}

	private void notifyUndoableEditHappened(LiveShowUndoableEdit p_LiveShowUndoableEdit)
	{
		UndoableEditEvent o_UndoableEditEvent = new UndoableEditEvent(this, p_LiveShowUndoableEdit);
		for(UndoRedolistener o_Listener : getListeners()) o_Listener.undoableEditHappened(o_UndoableEditEvent);
	}

	private void notifyUndoHappened()
	{
		for(UndoRedolistener o_Listener : getListeners()) o_Listener.undoHappened();
	}

	private void notifyRedoHappened()
	{
		for(UndoRedolistener o_Listener : getListeners()) o_Listener.redoHappened();
	}

	// **********************************************************************************************************************
	// external - classes
	// **********************************************************************************************************************
	/**
	 * Told when an action was recorded (undoableEditHappened), undone or redone.
	 */
	public interface UndoRedolistener extends UndoableEditListener
	{
		public void undoHappened();
		public void redoHappened();
	}

	/**
	 * One recorded action: the objects before and after it.
	 */
	private class LiveShowUndoableEdit extends AbstractUndoableEdit
	{
		private final int m_Action;
		private final String m_Name;
		private Snapshot m_Before;
		private Snapshot m_After;

		LiveShowUndoableEdit(int p_Action, String p_Name, Snapshot p_Before, Snapshot p_After)
		{
			m_Action = p_Action;
			// Null names are stored as "", so getPresentationName never returns null.
			m_Name = (p_Name == null) ? "" : p_Name;
			m_Before = p_Before;
			m_After = p_After;
		}

		@Override
		public String getPresentationName()
		{
			return m_Name;
		}

		@Override
		public void undo() throws CannotUndoException
		{
			// super.undo throws CannotUndoException when the edit cannot be undone (already undone
			// or dead), so restore runs only on a valid state change.
			super.undo();
			restore(m_Before, m_Action);
		}

		@Override
		public void redo() throws CannotRedoException
		{
			super.redo();
			// super.redo checks the state the same way before the after-copy is applied.
			restore(m_After, m_Action);
		}

		@Override
		public void die()
		{
			// Called by the UndoManager when an edit is trimmed by the limit, discarded by clear
			// or replaced by a new edit. The snapshots are closed and dropped so their copies are
			// released.
			super.die();
			if(m_Before != null) m_Before.close();
			if(m_After != null) m_After.close();
			m_Before = null;
			m_After = null;
		}
	}

	/**
	 * Copies of the descriptions of all objects and bridges of some timelines.
	 */
	private static class Snapshot
	{
		private final LiveShowVIP[] m_LiveShowVIPs;
		/**
		 * LinkedHashMap keeps the timelines in array order. Each list holds copies made with
		 * clone(null), which are separate from the live objects.
		 */
		private final LinkedHashMap<LiveShowVIP, ArrayList<LiveShowObjectDescription>> m_Descriptions = new LinkedHashMap<LiveShowVIP, ArrayList<LiveShowObjectDescription>>();

		Snapshot(LiveShowVIP[] p_LiveShowVIPs)
		{
			m_LiveShowVIPs = p_LiveShowVIPs;
			for(int intVIP = 0; intVIP < p_LiveShowVIPs.length; intVIP++)
			{
				ArrayList<LiveShowObjectDescription> o_Descriptions = new ArrayList<LiveShowObjectDescription>();
				ArrayList<LiveShowObjectInterface> o_Objects = p_LiveShowVIPs[intVIP].getLiveShowObjectInterfaces();
				for(int intObject = 0; intObject < o_Objects.size(); intObject++)
				{
					o_Descriptions.add(o_Objects.get(intObject).getDescription().clone(null));
				}// for
				m_Descriptions.put(p_LiveShowVIPs[intVIP], o_Descriptions);
			}// for
		}

		LiveShowVIP[] getVIPs()
		{
			return m_LiveShowVIPs;
		}

		boolean isEqual(Snapshot p_Snapshot)
		{
			for(int intVIP = 0; intVIP < m_LiveShowVIPs.length; intVIP++)
			{
				ArrayList<LiveShowObjectDescription> o_Mine = m_Descriptions.get(m_LiveShowVIPs[intVIP]);
				ArrayList<LiveShowObjectDescription> o_Other = p_Snapshot.m_Descriptions.get(m_LiveShowVIPs[intVIP]);
				// A timeline that is missing from the other copy, or a different object count,
				// means not equal without comparing objects.
				if(o_Other == null || o_Mine.size() != o_Other.size()) return false;
				HashMap<String, LiveShowObjectDescription> o_OtherByID = new HashMap<String, LiveShowObjectDescription>();
				// Objects are matched by the key "ID/objectType" rather than by position, so the
				// same objects in a different order still compare equal.
				for(int intObject = 0; intObject < o_Other.size(); intObject++) o_OtherByID.put(o_Other.get(intObject).getID() + "/" + o_Other.get(intObject).getObjectType(), o_Other.get(intObject));
				for(int intObject = 0; intObject < o_Mine.size(); intObject++)
				{
					LiveShowObjectDescription o_Description = o_Mine.get(intObject);
					LiveShowObjectDescription o_OtherDescription = o_OtherByID.get(o_Description.getID() + "/" + o_Description.getObjectType());
					if(o_OtherDescription == null) return false;
					if(o_Description.isEqual(o_OtherDescription) == false) return false;
				}// for
			}// for
			return true;
		}

		/**
		 * Brings the timelines back to the copies: objects not in the copy are deleted, missing ones
		 * are made again, changed ones take the copied values.
		 */
		void restore()
		{
			for(int intVIP = 0; intVIP < m_LiveShowVIPs.length; intVIP++)
			{
				LiveShowVIP o_LiveShowVIP = m_LiveShowVIPs[intVIP];
				// Closed timelines are skipped: their objects are neither deleted nor created
				// again.
				if(o_LiveShowVIP.getClosed()) continue;
				ArrayList<LiveShowObjectDescription> o_Target = m_Descriptions.get(o_LiveShowVIP);
				HashMap<String, LiveShowObjectDescription> o_TargetByID = new HashMap<String, LiveShowObjectDescription>();
				for(int intObject = 0; intObject < o_Target.size(); intObject++) o_TargetByID.put(o_Target.get(intObject).getID() + "/" + o_Target.get(intObject).getObjectType(), o_Target.get(intObject));

				// The selection is cleared before objects are deleted or replaced.
				o_LiveShowVIP.clearSelectedObjects(false);

				// objects the copy does not hold
				ArrayList<LiveShowObjectInterface> o_Objects = o_LiveShowVIP.getLiveShowObjectInterfaces();
				HashMap<String, LiveShowObjectInterface> o_ObjectsByID = new HashMap<String, LiveShowObjectInterface>();
				for(int intObject = 0; intObject < o_Objects.size(); intObject++)
				{
					LiveShowObjectInterface o_LiveShowObjectInterface = o_Objects.get(intObject);
					String stringKey = o_LiveShowObjectInterface.getID() + "/" + o_LiveShowObjectInterface.getObjectType();
					// Live objects whose key is not in the copy are deleted. The ones that remain
					// are indexed for the update pass.
					if(o_TargetByID.containsKey(stringKey) == false) o_LiveShowVIP.deleteLiveShowObject(o_LiveShowObjectInterface);
					else o_ObjectsByID.put(stringKey, o_LiveShowObjectInterface);
				}// for

				// changed and missing objects
				for(int intObject = 0; intObject < o_Target.size(); intObject++)
				{
					LiveShowObjectDescription o_Description = o_Target.get(intObject);
					String stringKey = o_Description.getID() + "/" + o_Description.getObjectType();
					LiveShowObjectInterface o_LiveShowObjectInterface = o_ObjectsByID.get(stringKey);
					// Objects still present take the copied values in place. Missing ones, for
					// example those deleted by the action being undone, are created from the copy.
					if(o_LiveShowObjectInterface != null)
					{
						applyDescription(o_LiveShowVIP, o_LiveShowObjectInterface, o_Description);
					}
					else
					{
						createObject(o_LiveShowVIP, o_Description);
					}
				}// for
			}// for

			// Main bridges are checked once, after every timeline has been rebuilt and before each
			// open timeline refreshes its jumps and the frames to the next scene bridge.
			LiveShowSceneBridgeMain.checkMainBridges();
			for(int intVIP = 0; intVIP < m_LiveShowVIPs.length; intVIP++)
			{
				if(m_LiveShowVIPs[intVIP].getClosed()) continue;
				m_LiveShowVIPs[intVIP].refreshJumps();
				m_LiveShowVIPs[intVIP].calculateFramesToNextSceneBridge();
			}// for
		}

		private static boolean isSceneBridgeType(int p_ObjectType)
		{
			// A type whose last decimal digit is 2 counts as a scene bridge: 12 and 22 do, 11 and
			// 21 do not.
			return (p_ObjectType % 10) == 2;
		}

		private static void applyDescription(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
		{
			LiveShowObjectDescription o_Current = p_LiveShowObjectInterface.getDescription();
			// An object equal to the copy is not touched, so its listeners are not told.
			if(o_Current.isEqual(p_LiveShowObjectDescription)) return;
			int intTrackOld = o_Current.getVIPTrackNumber();
			o_Current.copyFrom(p_LiveShowObjectDescription);
			int intTrackNew = o_Current.getVIPTrackNumber();
			// Only objects that are not bridges move tracks. A bridge takes the copied values
			// without being added to a track.
			if(isSceneBridgeType(o_Current.getObjectType()) == false && intTrackOld != intTrackNew)
			{
				LiveShowVIPTrack o_LiveShowVIPTrack = p_LiveShowVIP.getLiveShowVIPTrack(intTrackNew);
				// Creates tracks until the target exists: with 3 tracks (0 to 2) and target 4, two
				// tracks are added. It stops when creation returns null, and a negative number
				// creates nothing.
				while(o_LiveShowVIPTrack == null && intTrackNew >= 0 && p_LiveShowVIP.getLiveShowVipTrackCount() <= intTrackNew)
				{
					if(p_LiveShowVIP.createLiveShowVipTrack() == null) break;
					o_LiveShowVIPTrack = p_LiveShowVIP.getLiveShowVIPTrack(intTrackNew);
				}// while
				// The object is added to its new track at the copied start frame. If that track
				// could not be made, only the description changes.
				if(o_LiveShowVIPTrack != null) o_LiveShowVIPTrack.addLiveShowObjectInterface(p_LiveShowObjectInterface, o_Current.getFrameStart());
			}
			// Listeners are notified only for LiveShowObject instances, with the updated
			// description.
			if(p_LiveShowObjectInterface instanceof LiveShowObject)
			{
				((LiveShowObject)p_LiveShowObjectInterface).notifyObjectListeners_ObjectParameterChanged(o_Current);
			}
		}

		private static void createObject(LiveShowVIP p_LiveShowVIP, LiveShowObjectDescription p_LiveShowObjectDescription)
		{
			if(isSceneBridgeType(p_LiveShowObjectDescription.getObjectType()))
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowVIP.createLiveShowSceneBridge(p_LiveShowObjectDescription);
				// Bridges are created from the description and placed by frame only, without a
				// track.
				if(o_LiveShowSceneBridge != null) p_LiveShowVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge, p_LiveShowObjectDescription.getFrameStart());
				return;
			}
			int intTrack = p_LiveShowObjectDescription.getVIPTrackNumber();
			// Negative track numbers are treated as track 0.
			if(intTrack < 0) intTrack = 0;
			while(p_LiveShowVIP.getLiveShowVipTrackCount() <= intTrack)
			{
				// With 1 track and target 2, two tracks are created. If one cannot be made, the
				// object is not created at all.
				if(p_LiveShowVIP.createLiveShowVipTrack() == null) return;
			}// while
			LiveShowObjectInterface o_LiveShowObjectInterface = p_LiveShowVIP.createLiveShowObject(p_LiveShowObjectDescription);
			if(o_LiveShowObjectInterface == null) return;
			LiveShowVIPTrack o_LiveShowVIPTrack = p_LiveShowVIP.getLiveShowVIPTrack(intTrack);
			if(o_LiveShowVIPTrack != null) o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, p_LiveShowObjectDescription.getFrameStart());
		}

		void close()
		{
			for(ArrayList<LiveShowObjectDescription> o_Descriptions : m_Descriptions.values())
			{
				// Each copied description is closed with true. The lists and the map are then
				// cleared, but getVIPs still returns the timeline array.
				for(int intObject = 0; intObject < o_Descriptions.size(); intObject++) o_Descriptions.get(intObject).close(true);
				o_Descriptions.clear();
			}// for
			m_Descriptions.clear();
		}
	}
}
