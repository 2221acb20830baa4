/*
 * Holds a DMX timeline of tracks of DMX objects and DMX scene bridges, and drives its playback and
 * persistence. read passes a play request either to the actual scene bridge or to readInternal,
 * which reads every track under m_SyncPlay; readInternal and createLiveShowVipTrack only run
 * inside a worker section of the close semaphore, and read enters one around its whole dispatch.
 * Saving writes a file at the project path plus ".ldx" through writeExternal_Objects: the global
 * universes, devices, scenes and effects come first, then track count, bridges and objects, and
 * readExternal_Objects reads them back in that same order. The Externalizable methods stay empty,
 * so all file I/O goes through saveDMXVIP and loadDMXVIP. createDMXObjectsBetweenEmptySceneBridges
 * fills gaps between bridges as one undo step.
 */
package DMXVirtualPackage;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;

import DMXEffectsPackage.DMXEffect;

import DMXHardwarePackage.DMXHardware;

import DMXScenePackage.DMXScene;

import Icons.IconManager;

import LiveShowNotificationPackage.LiveShowNotification;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowTimer;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import PlayDMXPackage.PlayDMX;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * The DMX timeline: DMX objects on tracks and DMX scene bridges, played by one PlayDMX. It is
 * saved with the project to a .ldx file next to it, together with the universes, the patched
 * devices, the scenes and the effects the objects use.
 */
public class LiveShowDMXVIP extends LiveShowVIP implements Externalizable
{
	/**
	 * Written twice per file, once by saveDMXVIP and once at the start of the object block; both
	 * copies are read and ignored.
	 */
	public static final int SOFTWAREVERSION = 1;
	public static final String FILESUFFIX_DMX = ".ldx";
	/**
	 * Undo action code passed to checkStartAction, startAction, checkEndAction and endAction, so
	 * the created objects undo together.
	 */
	public static final int ACTION_CREATEDMXOBJECTS = 18;

	public static ImageIcon s_Icon = IconManager.getImageIcon("DMX.png");

	/**
	 * Holds the exception of the last load, null if it went well.
	 */
	public static Exception s_LoadException = null;

	/**
	 * Serializes readInternal between threads so two reads never walk the tracks at the same time.
	 */
	private final Object m_SyncPlay = new Object();

	/**
	 * With p_Create false there is no play and no tracks yet; loading creates them.
	 */
	public LiveShowDMXVIP(boolean p_Create)
	{
		// The type is set first, so it is already in place when the play and tracks are built.
		initMembers();
		// With false, loadDMXVIP later builds the play either in readExternal_Objects or through
		// initializeVIP.
		if (p_Create) initializeVIP();
	}

	private void initMembers()
	{
		super.setType("DMX");
	}

	/**
	 * Builds the play, the default tracks, registers with the timer and announces the max frame,
	 * in that order.
	 */
	public void initializeVIP()
	{
		createPlay();
		for (int intVipTrack = 0; intVipTrack < DEFAULT_TRACKSCOUNT; intVipTrack++) createLiveShowVipTrack();
		LiveShowTimer.selfReference().addLiveShowVIP(this);
		notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
	}

	public void createPlay()
	{
		// The previous play is closed first, so its light goes out.
		if (m_Play != null) m_Play.close();
		// A VIP-type play is created together with its output line.
		m_Play = new PlayDMX(this, PlayDMX.PLAYTYPE_VIP);
		m_Play.createOutputLine();
	}

	@Override
	public void close()
	{
		// The timer stops holding this timeline before the base class closes it.
		LiveShowTimer.selfReference().removeLiveShowVIP(this);
		super.close();
	}

	// <editor-fold defaultstate="collapsed" desc="Externalizable">
	/**
	 * Writes nothing; saveDMXVIP writes the file.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
	}

	/**
	 * Reads nothing; loadDMXVIP reads the file.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
	}

	/**
	 * Writes version, active flag, universes, devices, scenes, effects, track count, bridges and
	 * objects. A partial export writes only the selected bridges and objects.
	 * @return false if a partial export had nothing to write
	 */
	private boolean writeExternal_Objects(ObjectOutput out,
	                                      LiveShowProjectDescription p_LiveShowProjectDescription,
	                                      LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException
	{
		// A project save or a full export writes everything; otherwise only selected bridges and
		// objects are written.
		boolean boolAll = p_LiveShowExportDescription.getSaveProject() || p_LiveShowExportDescription.getExportProjectAll();
		ArrayList<LiveShowSceneBridge> o_ArrayListSceneBridges = new ArrayList<LiveShowSceneBridge>();
		ArrayList<LiveShowObjectInterface> o_ArrayListObjects = new ArrayList<LiveShowObjectInterface>();
		// Only the lists are built under m_SyncObjects; the writing happens after the lock is
		// released.
		synchronized (m_SyncObjects)
		{
			for (int intSceneBridge = 0; intSceneBridge < m_SceneBridges.size(); intSceneBridge++)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intSceneBridge);
				if (boolAll || o_LiveShowSceneBridge.getSelected()) o_ArrayListSceneBridges.add(o_LiveShowSceneBridge);
			}// for
			for (int intObject = 0; intObject < m_LiveShowObjects.size(); intObject++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjects.get(intObject);
				// Only LiveShowDMXObject entries are candidates; any other object type in the list
				// is skipped.
				if (!(o_LiveShowObjectInterface instanceof LiveShowDMXObject)) continue;
				if (boolAll || o_LiveShowObjectInterface.getSelected()) o_ArrayListObjects.add(o_LiveShowObjectInterface);
			}// for
		}
		// Returns before anything of the block is written, which lets saveDMXVIP delete the file.
		if (!boolAll && o_ArrayListSceneBridges.size() <= 0 && o_ArrayListObjects.size() <= 0)
		{
			return false;
		}

		// This order is exactly what readExternal_Objects reads; any change must be made in both.
		out.writeInt(SOFTWAREVERSION);
		out.writeBoolean(m_Active);

		// universes
		int intUniverseCount = DMXUniverse.getDMXUniverseCount();
		// A universe is stored only by the name of its hardware, or an empty string when it has
		// none; its position in the list identifies it on reading.
		out.writeInt(intUniverseCount);
		for (int intUniverse = 0; intUniverse < intUniverseCount; intUniverse++)
		{
			DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(intUniverse);
			DMXHardware o_DMXHardware = (o_DMXUniverse == null) ? null : o_DMXUniverse.getDMXHardware();
			out.writeUTF((o_DMXHardware == null) ? "" : o_DMXHardware.getName());
		}// for
		// devices
		int intDeviceCount = DMXDevice.getDMXDeviceCount();
		// Devices, scenes and effects are written in full even for a partial export.
		out.writeInt(intDeviceCount);
		for (int intDevice = 0; intDevice < intDeviceCount; intDevice++)
		{
			DMXDevice.getDMXDevice(intDevice).writeExternal(out);
		}// for
		// scenes
		int intSceneCount = DMXScene.getDMXSceneCount();
		out.writeInt(intSceneCount);
		for (int intScene = 0; intScene < intSceneCount; intScene++)
		{
			DMXScene.getDMXScene(intScene).writeExternal(out);
		}// for
		// effects
		int intEffectCount = DMXEffect.getDMXEffectCount();
		out.writeInt(intEffectCount);
		for (int intEffect = 0; intEffect < intEffectCount; intEffect++)
		{
			DMXEffect.getDMXEffect(intEffect).writeExternal(out);
		}// for

		// The count of all tracks is written, not only those holding selected objects.
		out.writeInt(getLiveShowVipTrackCount());
		out.writeInt(o_ArrayListSceneBridges.size());
		for (int intSceneBridge = 0; intSceneBridge < o_ArrayListSceneBridges.size(); intSceneBridge++)
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = o_ArrayListSceneBridges.get(intSceneBridge);
			o_LiveShowSceneBridge.getDescription().writeExternal(out);
			// Each written bridge is reported to the export description, as each object is at the
			// objects loop.
			p_LiveShowExportDescription.addLiveShowSceneBridge(this, o_LiveShowSceneBridge);
		}// for
		out.writeInt(o_ArrayListObjects.size());
		for (int intObject = 0; intObject < o_ArrayListObjects.size(); intObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = o_ArrayListObjects.get(intObject);
			o_LiveShowObjectInterface.getDescription().writeExternal(out);
			p_LiveShowExportDescription.addLiveShowObject(this, o_LiveShowObjectInterface);
		}// for
		return true;
	}

	private void readExternal_Objects(ObjectInput in,
	                                  LiveShowProjectDescription p_LiveShowProjectDescription,
	                                  LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException
	{
		// True replaces the global DMX state and the timeline setup; false merges an import into
		// the current project.
		boolean boolLoadNewProject = p_LiveShow_ImportDescription.getLoadNewProject();
		in.readInt(); // version
		boolean boolActive = in.readBoolean();
		// An import reads the flag but keeps the current active state.
		if (boolLoadNewProject) m_Active = boolActive;

		// universes: missing ones are added, each gets its interface back by name
		int intUniverseCount = in.readInt();
		for (int intUniverse = 0; intUniverse < intUniverseCount; intUniverse++)
		{
			String stringHardwareName = in.readUTF();
			// Universes are matched by index; a missing one is appended. A name with no matching
			// hardware, or an import, leaves the interface unchanged.
			DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(intUniverse);
			if (o_DMXUniverse == null) o_DMXUniverse = DMXUniverse.addDMXUniverse();
			DMXHardware o_DMXHardware = DMXHardware.getDMXHardware(stringHardwareName);
			if (o_DMXHardware != null && boolLoadNewProject) o_DMXUniverse.setDMXHardware(o_DMXHardware);
		}// for
		// devices
		if (boolLoadNewProject) DMXDevice.clear();
		int intDeviceCount = in.readInt();
		for (int intDevice = 0; intDevice < intDeviceCount; intDevice++)
		{
			DMXDevice o_DMXDevice = DMXDevice.readExternal(in);
			if (DMXDevice.getDMXDevice(o_DMXDevice.getID()) == null) DMXDevice.addDMXDevice(o_DMXDevice);
		}// for
		// scenes
		if (boolLoadNewProject) DMXScene.clear();
		int intSceneCount = in.readInt();
		for (int intScene = 0; intScene < intSceneCount; intScene++)
		{
			// Scenes and effects are added without an ID check, unlike devices.
			DMXScene.addDMXScene(DMXScene.readExternal(in));
		}// for
		// effects
		if (boolLoadNewProject) DMXEffect.clear();
		int intEffectCount = in.readInt();
		for (int intEffect = 0; intEffect < intEffectCount; intEffect++)
		{
			DMXEffect.addDMXEffect(DMXEffect.readExternal(in));
		}// for

		int intTrackCount = in.readInt();
		// A stored count of 0 or less still yields one track.
		if (intTrackCount <= 0) intTrackCount = 1;
		if (boolLoadNewProject)
		{
			// createPlay closes the old play; existing tracks are kept and only the missing ones
			// up to the count are added.
			createPlay();
			for (int intVipTrack = getLiveShowVipTrackCount(); intVipTrack < intTrackCount; intVipTrack++) createLiveShowVipTrack();
		}

		// scene bridges
		int intObjectCount = in.readInt();
		for (int intObject = 0; intObject < intObjectCount; intObject++)
		{
			// Default values are not needed because readExternal overwrites every field.
			LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(false);
			o_LiveShowDMXObjectDescription.readExternal(in);
			p_LiveShow_ImportDescription.checkImportObject(this, o_LiveShowDMXObjectDescription);
			// Returns null unless the description is of type 12; such entries are skipped but
			// their description still returns to the pool.
			LiveShowSceneBridge o_LiveShowSceneBridge = createLiveShowSceneBridge(o_LiveShowDMXObjectDescription);
			if (o_LiveShowSceneBridge != null)
			{
				addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowSceneBridge.getFrameStart());
				p_LiveShow_ImportDescription.addLiveShowSceneBridge(this, o_LiveShowSceneBridge);
			}
			// the bridge holds a copy
			o_LiveShowDMXObjectDescription.close(true);
		}// for
		// Jumps are refreshed once after all bridges are in place.
		refreshJumps();

		// objects
		intObjectCount = in.readInt();
		for (int intObject = 0; intObject < intObjectCount; intObject++)
		{
			LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(false);
			o_LiveShowDMXObjectDescription.readExternal(in);
			int intVipTrackNumber = o_LiveShowDMXObjectDescription.getVIPTrackNumber();
			// A description without a track is discarded.
			if (intVipTrackNumber < 0)
			{
				o_LiveShowDMXObjectDescription.close(true);
				continue;
			}
			// Creates tracks up to the stored number: with 3 tracks and number 5, tracks 3, 4 and
			// 5 are added.
			for (int intVipTrack = getLiveShowVipTrackCount(); intVipTrack <= intVipTrackNumber; intVipTrack++) createLiveShowVipTrack();
			p_LiveShow_ImportDescription.checkImportObject(this, o_LiveShowDMXObjectDescription);
			LiveShowObjectInterface o_LiveShowObjectInterface = createLiveShowObject(o_LiveShowDMXObjectDescription, p_LiveShowProjectDescription);
			// The track number is read again after checkImportObject has seen the description.
			LiveShowVIPTrack o_LiveShowVIPTrack = getLiveShowVIPTrack(o_LiveShowDMXObjectDescription.getVIPTrackNumber());
			if (o_LiveShowObjectInterface != null && o_LiveShowVIPTrack != null)
			{
				o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, o_LiveShowObjectInterface.getFrameStart());
				p_LiveShow_ImportDescription.addLiveShowObject(this, o_LiveShowObjectInterface);
			}
			// the object holds a copy
			o_LiveShowDMXObjectDescription.close(true);
		}// for

		// Guarantees at least one track even when nothing was loaded.
		if (getLiveShowVipTrackCount() == 0) createLiveShowVipTrack();
		// Frames to the next bridge and the max frame are recalculated only after every bridge and
		// object is placed.
		calculateFramesToNextSceneBridge();
		notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
		LiveShowTimer.selfReference().addLiveShowVIP(this);
	}

	/**
	 * Writes the DMX file of the project.
	 * @return true on an error
	 */
	public static boolean saveDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP,
	                                 LiveShowProjectDescription p_LiveShowProjectDescription,
	                                 LiveShow_ExportDescription p_LiveShowExportDescription)
	{
		// Missing arguments return false, which means no error, and no file is touched.
		if (p_LiveShowDMXVIP == null) return false;
		if (p_LiveShowProjectDescription == null) return false;
		if (p_LiveShowExportDescription == null) return false;

		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_DMX);
		// Any old file is removed first so a failed or empty save leaves no stale data.
		if (o_File.exists()) o_File.delete();
		boolean boolError = false;
		boolean boolHasSomething = true;
		ObjectOutputStream o_ObjectOutput = null;
		try
		{
			o_ObjectOutput = new ObjectOutputStream(new FileOutputStream(o_File));
			// This outer version precedes the one writeExternal_Objects writes itself.
			o_ObjectOutput.writeInt(SOFTWAREVERSION);
			boolHasSomething = p_LiveShowDMXVIP.writeExternal_Objects(o_ObjectOutput, p_LiveShowProjectDescription, p_LiveShowExportDescription);
			o_ObjectOutput.close();
			// Cleared so the catch block does not close the stream a second time.
			o_ObjectOutput = null;
			// an export without a selected DMX object leaves no file
			if (!boolHasSomething) o_File.delete();
		}// try
		catch (Exception e)
		{
			boolError = true;
			System.out.println("Error cannot write LiveShowDMXVIP: " + o_File.getAbsolutePath());
			try
			{
				if (o_ObjectOutput != null) o_ObjectOutput.close();
			}
			catch (Exception e2)
			{
			}
		}
		// True means an error, unlike most boolean results here.
		return boolError;
	}

	/**
	 * Reads the DMX file of the project into p_LiveShowDMXVIP. Without a file a new project gets
	 * the default play and tracks. A read error is kept in s_LoadException.
	 * @return p_LiveShowDMXVIP, null for missing arguments
	 */
	public static LiveShowDMXVIP loadDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP,
	                                        LiveShowProjectDescription p_LiveShowProjectDescription,
	                                        LiveShow_ImportDescription p_LiveShow_ImportDescription,
	                                        LiveShowNotification p_LiveShowNotification)
	{
		// Reset on every call, so it reflects only this load.
		s_LoadException = null;
		if (p_LiveShowDMXVIP == null) return null;
		if (p_LiveShowProjectDescription == null) return null;
		if (p_LiveShow_ImportDescription == null) return null;

		p_LiveShowDMXVIP.clearSelectedObjects(false);
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_DMX);
		if (o_File.exists() == false)
		{
			// Without a file only a new project gets the default play and tracks; an import
			// changes nothing.
			if (p_LiveShow_ImportDescription.getLoadNewProject()) p_LiveShowDMXVIP.initializeVIP();
			return p_LiveShowDMXVIP;
		}
		ObjectInputStream o_ObjectInput = null;
		FileInputStream o_FileInput = null;
		try
		{
			o_FileInput = new FileInputStream(o_File);
			o_ObjectInput = new ObjectInputStream(o_FileInput);
			// The file version is read and ignored.
			o_ObjectInput.readInt(); // file version
			p_LiveShowDMXVIP.setLiveShowNotification(p_LiveShowNotification);
			p_LiveShowDMXVIP.readExternal_Objects(o_ObjectInput, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
			o_ObjectInput.close();
		}// try
		catch (Exception e)
		{
			s_LoadException = e;
			System.err.println("Error LiveShowDMXVIP loadDMXVIP File: " + o_File.getAbsolutePath());
			e.printStackTrace();
			try
			{
				// Closing the object stream closes the file stream too; the file stream is closed
				// alone only when the ObjectInputStream could not be built.
				if (o_ObjectInput != null) o_ObjectInput.close();
				else if (o_FileInput != null) o_FileInput.close();
			}
			catch (Exception e2)
			{
			}
			// a new project still gets a play and tracks
			if (p_LiveShow_ImportDescription.getLoadNewProject() && p_LiveShowDMXVIP.getPlay() == null) p_LiveShowDMXVIP.initializeVIP();
		}
		// Also returned after a read error; callers check s_LoadException.
		return p_LiveShowDMXVIP;
	}

	/**
	 * p_SourceObjects is shared across calls so each effect and scene is counted only once; null
	 * counts them every time.
	 */
	public long getDiskSpaceEstimated(File p_ExportDirectory, boolean p_OnlySelectedObjects, ArrayList<Object> p_SourceObjects)
	{
		long longBytesCount = 0;
		longBytesCount += 4;      // int version
		longBytesCount += 1;      // boolean active
		longBytesCount += 4;      // int universe count
		longBytesCount += 4 + 4 + 4 + 4 + 4;   // device, scene, effect, track, bridge and object counts (one int each)
		longBytesCount += 4;
		for (int intEffect = 0; intEffect < DMXEffect.getDMXEffectCount(); intEffect++)
		{
			DMXEffect o_DMXEffect = DMXEffect.getDMXEffect(intEffect);
			// Already counted effects are skipped, new ones are recorded; the scene loop does the
			// same.
			if (p_SourceObjects != null && p_SourceObjects.contains(o_DMXEffect)) continue;
			longBytesCount += o_DMXEffect.getDiskSpaceEstimated();
			if (p_SourceObjects != null) p_SourceObjects.add(o_DMXEffect);
		}// for
		for (int intScene = 0; intScene < DMXScene.getDMXSceneCount(); intScene++)
		{
			DMXScene o_DMXScene = DMXScene.getDMXScene(intScene);
			if (p_SourceObjects != null && p_SourceObjects.contains(o_DMXScene)) continue;
			longBytesCount += o_DMXScene.getDiskSpaceEstimated();
			if (p_SourceObjects != null) p_SourceObjects.add(o_DMXScene);
		}// for
		Object[] o_Objects;
		synchronized (m_SyncObjects)
		{
			// A snapshot is taken so the estimate runs without holding m_SyncObjects.
			o_Objects = m_LiveShowObjects.toArray();
		}
		for (int intObject = 0; intObject < o_Objects.length; intObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = (LiveShowObjectInterface) o_Objects[intObject];
			// With p_OnlySelectedObjects only selected objects are counted.
			if (p_OnlySelectedObjects && o_LiveShowObjectInterface.getSelected() == false) continue;
			longBytesCount += o_LiveShowObjectInterface.getDiskSpaceEstimated();
		}// for
		return longBytesCount;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="kind hooks">
	public boolean accepts(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if (p_LiveShowObjectInterface == null) return false;
		int intObjectType = p_LiveShowObjectInterface.getObjectType();
		// Type 11 objects and type 12 bridges belong to this timeline.
		return (intObjectType == 11 || intObjectType == 12);
	}

	public DataFlavor getDataFlavor()
	{
		return LiveShowDragDrop.LiveShowTransferable.DMXOBJECTFLAVOUR;
	}

	public FlavorMap getDataFlavorMap()
	{
		return LiveShowDragDrop.LiveShowTransferable.getFlavorMapDMX();
	}

	public ImageIcon getImageIcon()
	{
		return s_Icon;
	}

	public LiveShowVIPTrack createLiveShowVipTrack()
	{
		LiveShowDMXVIPTrack o_LiveShowDMXVIPTrack = null;
		// Returns null while the timeline is closing; the worker section is left again after the
		// track is added.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return null;
		synchronized (m_SyncVIPTracks)
		{
			o_LiveShowDMXVIPTrack = new LiveShowDMXVIPTrack(this);
		}
		addLiveShowVIPTrack(o_LiveShowDMXVIPTrack);
		m_LiveCloseSemaphore.leaveWorkerSection();
		return o_LiveShowDMXVIPTrack;
	}

	public LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if (p_LiveShowObjectDescription == null) return null;
		// Only type 11 descriptions give an object; bridges go through createLiveShowSceneBridge.
		if (p_LiveShowObjectDescription.getObjectType() != 11) return null;
		return new LiveShowDMXObject(p_LiveShowObjectDescription);
	}

	public LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription,
	                                                    LiveShowProjectDescription p_LiveShowProjectDescription)
	{
		// The project description is not used.
		return createLiveShowObject(p_LiveShowObjectDescription);
	}

	/**
	 * A null description gives a default bridge at frame 0 whose fades span the whole bridge; it
	 * is not added to the timeline.
	 */
	public LiveShowSceneBridge createLiveShowSceneBridge(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if (p_LiveShowObjectDescription == null)
		{
			// The bridge keeps its own copy of the description, so the description is returned to
			// the pool right after construction.
			LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
			o_LiveShowDMXObjectDescription.setObjectType(12);
			long longLength = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
			o_LiveShowDMXObjectDescription.setFrameStart(0);
			o_LiveShowDMXObjectDescription.setFrameLength(longLength);
			o_LiveShowDMXObjectDescription.setFrameFadeInLength(longLength);
			o_LiveShowDMXObjectDescription.setFrameFadeOutLength(longLength);
			o_LiveShowDMXObjectDescription.setName("newSceneBridge");
			LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = new LiveShowDMXSceneBridge(o_LiveShowDMXObjectDescription);
			o_LiveShowDMXObjectDescription.close(true);
			return o_LiveShowDMXSceneBridge;
		}
		// A description of any other type gives null.
		if (p_LiveShowObjectDescription.getObjectType() != 12) return null;
		return new LiveShowDMXSceneBridge(p_LiveShowObjectDescription);
	}

	/**
	 * Builds the DMX partner of a main bridge (it takes the main bridge's ID) and adds it to the
	 * timeline.
	 */
	public LiveShowSceneBridge createLiveShowSceneBridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if (p_LiveShowObjectDescription == null) return null;
		if (p_LiveShowSceneBridgeMain == null) return null;
		LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
		// The DMX bridge takes the ID of the main bridge. With a length of 50 frames, fade in and
		// fade out both span all 50 frames.
		o_LiveShowDMXObjectDescription.setID(p_LiveShowSceneBridgeMain.getID());
		o_LiveShowDMXObjectDescription.setObjectType(12);
		o_LiveShowDMXObjectDescription.setName(p_LiveShowObjectDescription.getName());
		o_LiveShowDMXObjectDescription.setIsMainBridge(true);
		long longLength = p_LiveShowObjectDescription.getFrameLength();
		o_LiveShowDMXObjectDescription.setFrameStart(p_LiveShowObjectDescription.getFrameStart());
		o_LiveShowDMXObjectDescription.setFrameLength(longLength);
		o_LiveShowDMXObjectDescription.setFrameFadeInLength(longLength);
		o_LiveShowDMXObjectDescription.setFrameFadeOutLength(longLength);
		o_LiveShowDMXObjectDescription.setStopAtStart(p_LiveShowObjectDescription.getStopAtStart());
		o_LiveShowDMXObjectDescription.setActive(p_LiveShowObjectDescription.getActive());
		LiveShowDMXSceneBridge o_LiveShowDMXSceneBridge = new LiveShowDMXSceneBridge(o_LiveShowDMXObjectDescription);
		o_LiveShowDMXObjectDescription.close(true);
		// Unlike the one-argument method, this bridge is added to the timeline at its start frame.
		addLiveShowSceneBridge(o_LiveShowDMXSceneBridge, o_LiveShowDMXSceneBridge.getFrameStart());
		return o_LiveShowDMXSceneBridge;
	}

	public void setSceneBridgeCursorChanged(LiveShowSceneBridge p_LiveShowSceneBridge)
	{
	}

	/**
	 * DMX objects have no snap points of their own.
	 */
	public long checkSnappingSpecial(long p_ActorFramePosition, int p_ActorLabelType, LiveShowObjectDescription p_LiveShowObjectDescription, boolean p_ObjectItself)
	{
		return p_ActorFramePosition;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="read">
	/**
	 * Reads through the actual scene bridge if the play is in one, otherwise the tracks directly.
	 * An inactive timeline is read but gives null.
	 */
	public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject)
	{
		if (p_PlayObject == null) return null;
		if (p_PlayObject.getFramePosition() < 0) return null;
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return null;
		// Read once into a local, so a concurrent change of the actual bridge cannot affect this
		// call between the check and the read.
		LiveShowSceneBridge o_ActualSceneBridge = m_ActualSceneBridge;
		if (o_ActualSceneBridge != null)
		{
			// A top-level read passes no outer bridge, -1 inside frames and full fade.
			o_ActualSceneBridge.read(p_Play, p_PlayObject, null, -1, 1, false);
		}
		else
		{
			readInternal(p_Play, p_PlayObject, null, -1, 1, false);
		}
		// The worker section is left before the active check, so both return paths leave it.
		m_LiveCloseSemaphore.leaveWorkerSection();
		if (m_Active == false)
		{
			// an inactive timeline puts out no light
			if (p_PlayObject instanceof PlayDMX.DMXPlayObject) ((PlayDMX.DMXPlayObject) p_PlayObject).clear();
			// Tracks are still read when inactive; the caller only gets null.
			return null;
		}
		return p_PlayObject;
	}

	public Playable.PlayObject readInternal(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge,
	                                        long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
	{
		// An inactive timeline returns the play object untouched without reading the tracks.
		if (m_Active == false) return p_PlayObject;
		if (p_PlayObject == null) return null;
		if (p_PlayObject.getFramePosition() < 0) return null;
		if (!(p_PlayObject instanceof PlayDMX.DMXPlayObject)) return null;
		// The checks before this line return without entering the worker section, so they need no
		// leave.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return null;
		synchronized (m_SyncPlay)
		{
			Object[] o_Tracks;
			synchronized (m_SyncVIPTracks)
			{
				// A snapshot lets tracks be added while the reads run.
				o_Tracks = m_LiveShowVIPTracks.toArray();
			}
			for (int intTrack = 0; intTrack < o_Tracks.length; intTrack++)
			{
				((LiveShowVIPTrack) o_Tracks[intTrack]).read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);
			}// for
		}
		m_LiveCloseSemaphore.leaveWorkerSection();
		return p_PlayObject;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="DMX objects between scene bridges">
	/**
	 * For each two neighbouring scene bridges with no DMX object between them, puts a DMX object
	 * on the first track that reaches from the start of the first bridge to the end of the second,
	 * so it fades in over the first bridge and out over the second. Each object gets a new empty
	 * scene named after the first bridge, which joins the scene list. All of it is one undo step.
	 * @return the number of objects created
	 */
	public int createDMXObjectsBetweenEmptySceneBridges()
	{
		ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = getLiveShowSceneBridges();
		// With fewer than two bridges there is no gap to fill.
		if (o_LiveShowSceneBridges.size() < 2) return 0;
		LiveShowVIPTrack o_LiveShowVIPTrack = getLiveShowVIPTrack(0);
		// Track 0 is created when missing; null here means the timeline is closing.
		if (o_LiveShowVIPTrack == null) o_LiveShowVIPTrack = createLiveShowVipTrack();
		if (o_LiveShowVIPTrack == null) return 0;
		int intCreated = 0;
		clearSelectedObjects(false);
		LiveShowUndo o_LiveShowUndo = getLiveShowUndo();
		// The undo action is only started when checkStartAction allows it; the end at the loop's
		// close mirrors this.
		if (o_LiveShowUndo != null && o_LiveShowUndo.checkStartAction(ACTION_CREATEDMXOBJECTS))
		{
			o_LiveShowUndo.startAction(ACTION_CREATEDMXOBJECTS, LiveShowUndo.ACTION_CREATEDMXOBJECTS_STRING, this, null);
		}
		for (int intSceneBridge = 0; intSceneBridge < o_LiveShowSceneBridges.size() - 1; intSceneBridge++)
		{
			LiveShowSceneBridge o_SceneBridge = o_LiveShowSceneBridges.get(intSceneBridge);
			LiveShowSceneBridge o_SceneBridgeNext = o_LiveShowSceneBridges.get(intSceneBridge + 1);
			// Bridge A at 100 with length 50 and bridge B at 300 with length 40 leave the gap 150
			// to 300.
			long longGapStart = o_SceneBridge.getFrameStart() + o_SceneBridge.getFrameLength();
			long longGapEnd = o_SceneBridgeNext.getFrameStart();
			// Touching or overlapping bridges leave no gap and are skipped.
			if (longGapEnd <= longGapStart) continue;
			if (hasDMXObjectBetween(longGapStart, longGapEnd)) continue;

			// Each new object gets its own new scene, named after the first bridge and added to
			// the scene list.
			DMXScene o_DMXScene = new DMXScene(o_SceneBridge.getName());
			DMXScene.addDMXScene(o_DMXScene);

			LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
			o_LiveShowDMXObjectDescription.setObjectType(11);
			o_LiveShowDMXObjectDescription.setName(o_SceneBridge.getName());
			o_LiveShowDMXObjectDescription.setFrameStart(o_SceneBridge.getFrameStart());
			// In the example the object starts at 100 with length 300 + 40 - 100 = 240, so it ends
			// at 340, where bridge B ends.
			o_LiveShowDMXObjectDescription.setFrameLength(o_SceneBridgeNext.getFrameStart() + o_SceneBridgeNext.getFrameLength() - o_SceneBridge.getFrameStart());
			o_LiveShowDMXObjectDescription.setSourceString(o_DMXScene.getID());
			o_LiveShowDMXObjectDescription.setSourceName(o_DMXScene.getName());
			o_LiveShowDMXObjectDescription.setVIPTrackNumber(getLiveShowVIPTrackIndex(o_LiveShowVIPTrack));
			LiveShowObjectInterface o_LiveShowDMXObject = createLiveShowObject(o_LiveShowDMXObjectDescription);
			// The object is built from the description, which then goes back to the pool.
			o_LiveShowDMXObjectDescription.close(true);
			if (o_LiveShowDMXObject == null) continue;
			o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowDMXObject, o_LiveShowDMXObject.getFrameStart());
			// The selection was cleared beforehand, so afterwards exactly the new objects are
			// selected.
			addSelectedObject(o_LiveShowDMXObject);
			intCreated++;
		}// for
		if (o_LiveShowUndo != null && o_LiveShowUndo.checkEndAction(ACTION_CREATEDMXOBJECTS))
		{
			// Passes whether anything was created, so an empty run leaves no undo step.
			o_LiveShowUndo.endAction(intCreated > 0, ACTION_CREATEDMXOBJECTS, this, null);
		}
		return intCreated;
	}

	/**
	 * True if a DMX object of any track covers a frame between p_FrameStart and p_FrameEnd.
	 */
	private boolean hasDMXObjectBetween(long p_FrameStart, long p_FrameEnd)
	{
		ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces = getLiveShowObjectInterfaces();
		for (int intObject = 0; intObject < o_LiveShowObjectInterfaces.size(); intObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowObjectInterfaces.get(intObject);
			if (!(o_LiveShowObjectInterface instanceof LiveShowDMXObject)) continue;
			long longStart = o_LiveShowObjectInterface.getFrameStart();
			long longEnd = longStart + o_LiveShowObjectInterface.getFrameLength();
			// Half-open overlap test: an object ending exactly at 150 does not cover a gap
			// starting at 150.
			if (longStart < p_FrameEnd && longEnd > p_FrameStart) return true;
		}// for
		return false;
	}
	// </editor-fold>
}
