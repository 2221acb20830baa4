/*
 * Keeps a timeline of media objects, scene bridges and SPIT objects spread over tracks. It plays
 * them through a PlayMedia instance and stores them in two files next to the project: the
 * FILESUFFIX_MEDIA file holds bridges and media objects, and the FILESUFFIX_SPIT file holds SPIT
 * types and SPIT objects. saveMediaVIP calls saveMediaObjects and saveSPITObjects; each opens its
 * file, writes an outer version int, passes the stream to the matching writeExternal_Objects_*
 * method, and deletes the file when nothing was selected. loadLiveShowMediaVIP reads the media
 * file and then the SPIT file into the same instance, and keeps the last failure in
 * s_LoadException. Playback enters through read, which passes each frame to the current scene
 * bridge or to readInternal, and work on tracks or playback first enters m_LiveCloseSemaphore's
 * worker section and returns early when entry is refused.
 */
package ObdeLia;

import Icons.IconManager;

import LiveShowNotificationPackage.LiveShowNotification;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowTimer;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaSource;

import MediaPackage.MediaServer;

import JalneTec.PlayMedia;

import SPITLibraryPackage.SPIT_Message;
import SPITLibraryPackage.SPIT_Type_Interface;

import BraviTor.LiveShowSPITObject;
import BraviTor.LiveShowSPITObjectDescription;
import BraviTor.SPITServer_Client;
import BraviTor.SPIT_Type;

import StartPackage.LiveShowMediaSystem;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * Declares Externalizable, but its writeExternal and readExternal bodies are empty. Persistence
 * goes through the static save and load methods, which take the project and export or import
 * descriptions that those signatures lack.
 */
public class LiveShowMediaVIP extends LiveShowVIP 
	                          implements Externalizable,
	                        		     LiveShowObjectListener,
	                        		     MediaServer.MediaRefreshListener
{
	/**
	 * Format version written twice in each file: once by saveMediaObjects or saveSPITObjects and
	 * again by writeExternal_Objects_*. The loaders skip the outer copy, and
	 * readExternal_Objects_Media reads the active flag only when the inner copy is at least 2.
	 */
	public static final int SOFTWAREVERSION    = 2;
	/**
	 * Appended to LiveShowProjectDescription.getProjectPathName() to form the media file name,
	 * which saveMediaObjects, deleteMediaVIP and loadLiveShowMediaVIP_Media all build the same
	 * way.
	 */
	public static final String FILESUFFIX_MEDIA = ".lmv";
	/**
	 * Suffix for the second file, holding SPIT types and objects, built the same way by
	 * saveSPITObjects, deleteSPITVIP and loadLiveShowMediaVIP_SPIT.
	 */
	public static final String FILESUFFIX_SPIT  = ".spi";

	//static
	public static ImageIcon s_Icon = IconManager.getImageIcon("Media.png");

	//MEMBERS
	private final Object m_SyncPlay = new Object();
	
	/**
	 * With p_Create false only the type is set, and no play or tracks exist yet; initializeVIP or
	 * a new-project readExternal_Objects_Media creates them later.
	 */
	public LiveShowMediaVIP(boolean p_Create)
	{
		initMembers();
		if(p_Create) initializeVIP();
	}

	/**
	 * Builds a ready VIP in this order: the play and its output line, then DEFAULT_TRACKSCOUNT
	 * tracks, then registration with LiveShowTimer. Listeners finally receive the frame maximum,
	 * which reflects the new tracks.
	 */
	public void initializeVIP()
	{
		createPlay();
		for(int intVipTrack = 0;intVipTrack < DEFAULT_TRACKSCOUNT;intVipTrack++) createLiveShowVipTrack();
		LiveShowTimer.selfReference().addLiveShowVIP(this);
		notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
	}

	/**
	 * Closes any existing play before building a new PlayMedia, so one VIP never keeps two. The
	 * name "vip" is the same producer string that createLiveShowObject stamps on media
	 * descriptions.
	 */
	public void createPlay()
	{
		if(m_Play != null) m_Play.close();
		m_Play = new PlayMedia("vip",this);
		m_Play.createOutputLine();
	}
	
	/**
	 * Writes nothing. Both files are written by saveMediaObjects and saveSPITObjects through the
	 * writeExternal_Objects_* methods.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
	}
	
	
	/**
	 * Writes the body of the media file: version, active flag and track count, then the scene
	 * bridge descriptions and the media object records, each list preceded by its size. A project
	 * save or full export takes every bridge and media object; any other export takes only
	 * selected ones. If a selection export finds nothing, it returns false after writing only the
	 * version and active flag, so the caller deletes the file. Otherwise it returns true.
	 */
	private boolean writeExternal_Objects_Media(ObjectOutput out,
			                                    LiveShowProjectDescription p_LiveShowProjectDescription,
			                                    LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException 
	{
		if(out == null) return false;
		out.writeInt(SOFTWAREVERSION);
		out.writeBoolean(m_Active);
		
		LiveShowNotification o_LiveShowNotification = null;
		
		// Written so readExternal_Objects_Media can recreate at least this many tracks when a new
		// project is loaded.
		int intVipTrackCount = m_LiveShowVIPTracks.size();
		ArrayList<LiveShowSceneBridge> o_ArrayListSceneBridges = new ArrayList();
		ArrayList<LiveShowObjectInterface> o_ArrayListObjects = new ArrayList();
		// Both lists are copied with toArray while m_SyncObjects is held, and the stream writes
		// further down run on those copies without holding the lock.
		synchronized(m_SyncObjects)
		{
			//add LiveShowSceneBridges
			Object[] o_SceneBridges = m_SceneBridges.toArray();
			for(int intSceneBridge = 0;intSceneBridge < o_SceneBridges.length;intSceneBridge++)
			{
				LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge)o_SceneBridges[intSceneBridge];
				if(o_LiveShowSceneBridge == null) continue;
				// Bridges are chosen by the same rule as objects: every one in a save or full
				// export, otherwise only those marked selected.
				if(p_LiveShowExportDescription.getSaveProject()
			    || p_LiveShowExportDescription.getExportProjectAll()
		    	|| o_LiveShowSceneBridge.getSelected())
				{
					o_ArrayListSceneBridges.add(o_LiveShowSceneBridge);
				}
			}
			//add MediaObjects
			Object[] o_Objects = m_LiveShowObjects.toArray();
			for(int intObject = 0;intObject < o_Objects.length;intObject++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = (LiveShowObjectInterface)o_Objects[intObject];
				if(o_LiveShowObjectInterface == null) continue;
				// Only LiveShowMediaObject instances that are not scene bridges qualify, so SPIT
				// objects go to the SPIT file only and bridges are written only in the bridge list
				// above.
				if(!(o_LiveShowObjectInterface instanceof LiveShowMediaObject))  continue;
				if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)     continue;
				if(p_LiveShowExportDescription.getSaveProject()
				|| p_LiveShowExportDescription.getExportProjectAll()
				|| o_LiveShowObjectInterface.getSelected())
				{
					o_ArrayListObjects.add(o_LiveShowObjectInterface);
				}
			}
		}//synchronized(m_SyncObjects)
		
		// Example: an export of selected items with no bridge and no media object selected ends
		// here. The caller sees false and removes the file.
		if(p_LiveShowExportDescription.getSaveProject() == false
		&& p_LiveShowExportDescription.getExportProjectAll() == false
		&& o_ArrayListSceneBridges.size() <= 0
		&& o_ArrayListObjects.size() <= 0)
		{
			return false;
		}
		
		
		// The child notification counts from 0 up to the number of media objects. It exists only
		// when a notification was set through setLiveShowNotification.
		if(m_LiveShowNotification != null)
		{
			o_LiveShowNotification = new LiveShowNotification(m_LiveShowNotification,"-",o_ArrayListObjects.size(),0);
		}
		
		// The track count sits between the active flag and the bridge list, which is the order
		// readExternal_Objects_Media reads them in.
		out.writeInt(intVipTrackCount);
		
		//write LiveShowSceneBridges
		out.writeInt(o_ArrayListSceneBridges.size());
		for(int intMediaObject = 0;intMediaObject < o_ArrayListSceneBridges.size();intMediaObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = (LiveShowObjectInterface)o_ArrayListSceneBridges.get(intMediaObject);
			o_LiveShowObjectInterface.getDescription().writeExternal(out);
			
			// Records every written bridge on the export description, so the export side learns
			// which bridges this VIP contributed.
			p_LiveShowExportDescription.addLiveShowSceneBridge(this,(LiveShowSceneBridge)o_LiveShowObjectInterface);
		}
		//write LiveShowMediaObjects
		out.writeInt(o_ArrayListObjects.size());
		int intMediaObjectCount = 0;
		for(int intMediaObject = 0;intMediaObject < o_ArrayListObjects.size();intMediaObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = o_ArrayListObjects.get(intMediaObject);
			if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge) continue;
			
			if(o_LiveShowNotification != null) o_LiveShowNotification.setText(o_LiveShowObjectInterface.getDescription().getSourceString());
			
			// A project save writes the bare description. An export instead passes the object and
			// the project description to LiveShowMediaSystem.exportLiveShowMediaObject. A false
			// return from that call does not stop the loop.
			if(p_LiveShowExportDescription.getSaveProject() == true)
			{
				o_LiveShowObjectInterface.getDescription().writeExternal(out);
			}
			else
			{
				if(LiveShowMediaSystem.exportLiveShowMediaObject(out,
						                                		 (LiveShowMediaObject)o_LiveShowObjectInterface,
						                                		 p_LiveShowProjectDescription) == false)
				{
					//TODO show notification
				}
			}
			
			// Each written object is recorded on the export description, including objects whose
			// export call returned false.
			p_LiveShowExportDescription.addLiveShowObject(this,o_LiveShowObjectInterface);
			
			intMediaObjectCount++;
			// Progress runs 1, 2, 3 up to the object count given when the notification was built.
			if(o_LiveShowNotification != null) o_LiveShowNotification.setProgress(intMediaObjectCount);
		}//for(int intMediaObject = 0;intMediaObject < o_ArrayListObjects.size();intMediaObject++)
		
		if(o_LiveShowNotification != null) o_LiveShowNotification.close();
		
		return true;
	}
	
	
	/**
	 * Writes the body of the SPIT file: version, the count and data of SPIT types, then the count
	 * and descriptions of SPIT objects. An export of selected items collects the types of selected
	 * SPIT objects and of the jingle objects listed on the export description, each type once. A
	 * save or full export writes every registered type. Any exception is rethrown as IOException
	 * after the notification is closed.
	 */
	private boolean writeExternal_Objects_SPIT(ObjectOutput out,
											   LiveShowProjectDescription p_LiveShowProjectDescription,
											   LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException 
   	{
		if(out == null) return false;
		out.writeInt(SOFTWAREVERSION);
		
		LiveShowNotification o_LiveShowNotification = null;
		
		ArrayList<LiveShowObjectInterface> o_ArrayListObjects = new ArrayList();
		ArrayList<SPIT_Type_Interface> o_ArrayListSPITType_Interfaces = new ArrayList();
		// Nothing in the method changes this value, so a completed write returns true.
		boolean boolWritten = true;
		try
		{
			synchronized(m_SyncObjects)
			{
				//add LiveShowSPITObjects
				Object[] o_Objects = m_LiveShowObjects.toArray();
				for(int intObject = 0;intObject < o_Objects.length;intObject++)
				{
					LiveShowObjectInterface o_LiveShowObjectInterface = (LiveShowObjectInterface)o_Objects[intObject];
					if(o_LiveShowObjectInterface == null) continue;
					if(!(o_LiveShowObjectInterface instanceof LiveShowSPITObject)) continue;
					if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)  continue;
					// The same selection rule as the media file: a save or full export takes every
					// SPIT object, otherwise only selected ones.
					if(p_LiveShowExportDescription.getSaveProject()
				    || p_LiveShowExportDescription.getExportProjectAll()
				    || o_LiveShowObjectInterface.getSelected())
					{
						LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject)o_LiveShowObjectInterface;
						
						o_ArrayListObjects.add(o_LiveShowObjectInterface);
						
						// In a save or full export, types are not collected per object here,
						// because the block after the empty check adds every registered type.
						if(p_LiveShowExportDescription.getSaveProject()
						|| p_LiveShowExportDescription.getExportProjectAll())
						{
							//SPIT_Types are auto added at the end
						}
						else
						{
							// Looks up each selected object's type by ID. Unknown IDs give null
							// and are skipped, and the contains check keeps each type at most
							// once.
							SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type(o_LiveShowSPITObject.getSPITTypeID());
							if(o_SPIT_Type_Interface != null) 
							{
								if(!o_ArrayListSPITType_Interfaces.contains(o_SPIT_Type_Interface)) o_ArrayListSPITType_Interfaces.add(o_SPIT_Type_Interface);
							}
						}
					}
				}//for(int intObject = 0;intObject < o_Objects.length;intObject++)
				
			}//synchronized(m_SyncObjects)
			
			//LiveShowJingleObjects
			int intJingleCount = p_LiveShowExportDescription.getLiveShowJingleObjectCount(this);
			for(int intJingle = 0;intJingle < intJingleCount;intJingle++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = p_LiveShowExportDescription.getLiveShowJingleObject(this,intJingle);
				if(o_LiveShowObjectInterface == null) continue;
				// Only SPIT jingle objects contribute a type. Other jingle entries are passed
				// over.
				if(!(o_LiveShowObjectInterface instanceof LiveShowSPITObject)) continue;
	
				LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject)o_LiveShowObjectInterface;
				SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type(o_LiveShowSPITObject.getSPITTypeID());
				if(o_SPIT_Type_Interface != null) 
				{
					if(!o_ArrayListSPITType_Interfaces.contains(o_SPIT_Type_Interface)) o_ArrayListSPITType_Interfaces.add(o_SPIT_Type_Interface);
				}
			}
			
			// Example: an export of selected items with no SPIT object selected and no jingle type
			// found returns false here, after only the version int was written. saveSPITObjects
			// then deletes the file.
			if(p_LiveShowExportDescription.getSaveProject() == false
			&& p_LiveShowExportDescription.getExportProjectAll() == false
			&& o_ArrayListObjects.size() <= 0
			&& o_ArrayListSPITType_Interfaces.size() <= 0)
			{
				return false;
			}
		
			if(p_LiveShowExportDescription.getSaveProject()
			|| p_LiveShowExportDescription.getExportProjectAll())
			{
				//all SPIT_Type s
				Object[] o_SPIT_Types = SPIT_Type.getSPIT_Types();
				for(int intSPITType = 0;intSPITType < o_SPIT_Types.length;intSPITType++)
				{
					SPIT_Type o_SPIT_Type = (SPIT_Type)o_SPIT_Types[intSPITType];
					if(o_SPIT_Type == null) continue;
					if(o_ArrayListSPITType_Interfaces.contains(o_SPIT_Type)) continue;
					
					o_ArrayListSPITType_Interfaces.add(o_SPIT_Type);
				}
			}
			
			if(m_LiveShowNotification != null)
			{
				// Counts progress over SPIT objects only. Types are written without progress
				// updates.
				o_LiveShowNotification = new LiveShowNotification(m_LiveShowNotification,"SPIT",o_ArrayListObjects.size(),0);
			}
			
			//write SPIT_Types
			out.writeInt(o_ArrayListSPITType_Interfaces.size());
			for(int intSPIT_Type = 0;intSPIT_Type < o_ArrayListSPITType_Interfaces.size();intSPIT_Type++)
			{
				// Each collected type must be a SPIT_Type implementation. Anything else throws
				// here, which the catch below passes on as an IOException.
				SPIT_Type o_SPIT_Type = (SPIT_Type)o_ArrayListSPITType_Interfaces.get(intSPIT_Type);
				o_SPIT_Type.writeExternal(out);
			}
			
			//write LiveShowSPITObjects
			out.writeInt(o_ArrayListObjects.size());
			int intMediaObjectCount = 0;
			for(int intMediaObject = 0;intMediaObject < o_ArrayListObjects.size();intMediaObject++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = o_ArrayListObjects.get(intMediaObject);
				if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge) continue;
				
				if(o_LiveShowNotification != null) o_LiveShowNotification.setText(o_LiveShowObjectInterface.getDescription().getSourceString());
				
				// Every SPIT object is written as its bare description, in saves and exports
				// alike. Unlike media objects, no separate export call is made.
				o_LiveShowObjectInterface.getDescription().writeExternal(out);
				
				// Records each written SPIT object on the export description, as the media side
				// does.
				p_LiveShowExportDescription.addLiveShowObject(this,o_LiveShowObjectInterface);				
				
				intMediaObjectCount++;
				if(o_LiveShowNotification != null) o_LiveShowNotification.setProgress(intMediaObjectCount);
				
			}//for(int intMediaObject = 0;intMediaObject < o_ArrayListObjects.size();intMediaObject++)
		}//try
		catch(Exception e)
		{
			// The normal close further down is skipped on this path, so the notification is closed
			// here before the exception leaves as IOException.
			if(o_LiveShowNotification != null) o_LiveShowNotification.close();
			throw new IOException(e);
		}
		
		if(o_LiveShowNotification != null) o_LiveShowNotification.close();
		
		return boolWritten;
	}
	
	
	/**
	 * Estimates the media file size. It starts with 17 bytes for the fields
	 * writeExternal_Objects_Media writes first: version 4, active flag 1, track count 4, bridge
	 * count 4 and object count 4. It then adds each object's own estimate. When callers share
	 * p_SourceObjects across VIPs, a MediaSource is counted only by the first media object that
	 * uses it. With null, every use is counted. Objects that are not bridges, media or SPIT
	 * objects add nothing.
	 */
	public long getDiskSpaceEstimated(File p_ExportDirectory,boolean p_OnlySelectedObjects,ArrayList<Object> p_SourceObjects)
	{
		long longBytesCount = 0;
		
		File o_ExportDirectoryMediaFiles = null;
		// The media sub-directory of the export directory is passed to each MediaSource estimate;
		// with no export directory, null is passed instead.
		if(p_ExportDirectory != null) o_ExportDirectoryMediaFiles = new File(p_ExportDirectory.getAbsolutePath() + LiveShowMediaSystem.FILENAME_MEDIADIRECTORY);
		
		longBytesCount +=  4;      //int       version
		longBytesCount +=  1;      //boolean   active
		longBytesCount +=  4;      //int       trackCount
		longBytesCount +=  4;      //int       o_ArrayListSceneBridges.size
		longBytesCount +=  4;      //int       o_ArrayListObjects.size

		Object[] o_Objects = m_LiveShowObjects.toArray();
		for(int intObject = 0;intObject < o_Objects.length;intObject++)
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = (LiveShowObjectInterface)o_Objects[intObject];
			// With p_OnlySelectedObjects set, unselected objects are skipped before any byte is
			// counted.
			if(p_OnlySelectedObjects)
			{
				if(o_LiveShowObjectInterface.getSelected() == false) continue;
			}
			if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
			{
				longBytesCount = longBytesCount + o_LiveShowObjectInterface.getDiskSpaceEstimated();
			}
			else if(o_LiveShowObjectInterface instanceof LiveShowMediaObject)
			{
				longBytesCount = longBytesCount + o_LiveShowObjectInterface.getDiskSpaceEstimated();
				//MediaSource
				MediaSource o_MediaSource = ((LiveShowMediaObject)o_LiveShowObjectInterface).getMediaSource();
				if(o_MediaSource != null)
				{
					// Example: two clips share one source and the list is shared. The first clip
					// adds the source's size and records the source; the second finds it in the
					// list and adds only its own estimate.
					if(p_SourceObjects == null || p_SourceObjects.contains(o_MediaSource) == false)
					{
						longBytesCount = longBytesCount + o_MediaSource.getDiskSpaceEstimated(o_ExportDirectoryMediaFiles);
						if(p_SourceObjects != null) p_SourceObjects.add(o_MediaSource);
					}
				}
			}
			else if(o_LiveShowObjectInterface instanceof LiveShowSPITObject)
			{
				longBytesCount = longBytesCount + o_LiveShowObjectInterface.getDiskSpaceEstimated();
			}
		}//for(int intObject = 0;intObject < o_Objects.length;intObject++)
		
		return longBytesCount;
	}
	
	
	/**
	 * Runs both saves, so the SPIT file is written even when the media save failed. Returns true
	 * when either save reported an error.
	 */
	public static boolean saveMediaVIP(LiveShowMediaVIP  o_LiveShowMediaVIP,      //TODO no error handling
			                           LiveShowProjectDescription p_LiveShowProjectDescription,
			                           LiveShow_ExportDescription p_LiveShowExportDescription)
	{
		boolean boolError_Media = saveMediaObjects(o_LiveShowMediaVIP,p_LiveShowProjectDescription,p_LiveShowExportDescription);
		boolean boolError_SPIT  = saveSPITObjects(o_LiveShowMediaVIP,p_LiveShowProjectDescription,p_LiveShowExportDescription);
		return (boolError_Media || boolError_SPIT);
	}
	
	
	/**
	 * Returns true on a write failure. Returns false after a successful write, and also when
	 * either argument is null, in which case no file is touched.
	 */
	public static boolean saveMediaObjects(LiveShowMediaVIP  o_LiveShowMediaVIP,
			                               LiveShowProjectDescription p_LiveShowProjectDescription,
			                               LiveShow_ExportDescription p_LiveShowExportDescription)
	{
		if(o_LiveShowMediaVIP == null)         return false;
		if(p_LiveShowProjectDescription == null)  return false;
		
		OutputStream o_OutputStream = null;
		ObjectOutput o_ObjectOutput = null;
		boolean boolHasSomething = true;
		boolean boolError = false;

		//open file
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_MEDIA);
		// Deletes any file left from an earlier save before a new one is opened under the same
		// name.
		if(o_File.exists()) o_File.delete();
		try 
		{
			o_OutputStream = new FileOutputStream(o_File);
			o_ObjectOutput = new ObjectOutputStream(o_OutputStream);
			
			//save
			o_ObjectOutput.writeInt(SOFTWAREVERSION);
			
			// Media servers are saved before the objects. Objects refer to servers by ID, URL and
			// port, and loadLiveShowMediaVIP_Media reads the servers back first as well.
			MediaServer.saveMediaServers(p_LiveShowProjectDescription);
			
			boolHasSomething = o_LiveShowMediaVIP.writeExternal_Objects_Media(o_ObjectOutput,p_LiveShowProjectDescription,p_LiveShowExportDescription);
			

			//close file
			o_ObjectOutput.close();
			o_OutputStream.close();

			// A selection export with nothing to write leaves a file holding only version data and
			// the active flag. It is removed only after both streams are closed.
			if(!boolHasSomething)
			{
				deleteMediaVIP(o_LiveShowMediaVIP,p_LiveShowProjectDescription);
			}
		}//try
		catch(Exception e) 
		{
			// Any exception sets the error flag, prints the path, and closes both streams while
			// ignoring failures from closing.
			boolError = true;
			System.out.println("Error cannot write LiveShowMediaVIP: " + o_File.getAbsolutePath());
			
			try
			{
				if(o_ObjectOutput != null) o_ObjectOutput.close();
				if(o_OutputStream != null) o_OutputStream.close();
			}
			catch(Exception e2)
			{}
		}//catch(Exception e) 

		return boolError;
	}
	
	/**
	 * Same steps as saveMediaObjects for the SPIT file, without a media server save. Null
	 * arguments return false and nothing is written.
	 */
	public static boolean saveSPITObjects(LiveShowMediaVIP  o_LiveShowMediaVIP,
            							  LiveShowProjectDescription p_LiveShowProjectDescription,
            							  LiveShow_ExportDescription p_LiveShowExportDescription)
{
if(o_LiveShowMediaVIP == null)         return false;
if(p_LiveShowProjectDescription == null)  return false;

OutputStream o_OutputStream = null;
ObjectOutput o_ObjectOutput = null;
boolean boolHasSomething = true;
boolean boolError = false;

//open file
File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_SPIT);
if(o_File.exists()) o_File.delete();

try 
{
o_OutputStream = new FileOutputStream(o_File);
o_ObjectOutput = new ObjectOutputStream(o_OutputStream);

//save
o_ObjectOutput.writeInt(SOFTWAREVERSION);

// Exceptions thrown inside writeExternal_Objects_SPIT reach the catch below wrapped in IOException
// and set the error flag.
boolHasSomething = o_LiveShowMediaVIP.writeExternal_Objects_SPIT(o_ObjectOutput,p_LiveShowProjectDescription,p_LiveShowExportDescription);

//close file
o_ObjectOutput.close();
o_OutputStream.close();

// A false result means a selection export found no SPIT object and no type. The empty file is
// deleted after closing.
if(!boolHasSomething)
{
deleteSPITVIP(o_LiveShowMediaVIP,p_LiveShowProjectDescription);
}
}//try
catch(Exception e) 
{
boolError = true;
System.out.println("Error cannot write LiveShowMediaVIP: " + o_File.getAbsolutePath());
	
try
{
if(o_ObjectOutput != null) o_ObjectOutput.close();
if(o_OutputStream != null) o_OutputStream.close();
}
catch(Exception e2)
{}
}//catch(Exception e) 

return boolError;
}
	
	/**
	 * Returns true only when the media file existed and File.delete removed it. The VIP argument
	 * is only checked for null.
	 */
	private static boolean deleteMediaVIP(LiveShowMediaVIP  p_LiveShowMediaVIP,
			                              LiveShowProjectDescription p_LiveShowProjectDescription)
	{
		if(p_LiveShowMediaVIP == null) return false;
		if(p_LiveShowProjectDescription == null) return false;
		
		boolean boolSuccess = false;

		//delete file
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_MEDIA);
		if(o_File.exists())
		{
			boolSuccess = o_File.delete();
		}

		return boolSuccess;
	}
	
	/**
	 * Same as deleteMediaVIP for the SPIT file name.
	 */
	private static boolean deleteSPITVIP(LiveShowMediaVIP  p_LiveShowMediaVIP,
            							 LiveShowProjectDescription p_LiveShowProjectDescription)
	{
		if(p_LiveShowMediaVIP == null) return false;
		if(p_LiveShowProjectDescription == null) return false;
		
		boolean boolSuccess = false;
		
		//delete file
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_SPIT);
		if(o_File.exists())
		{
			boolSuccess = o_File.delete();
		}
		
		return boolSuccess;
	}
	
	/**
	 * Reads nothing. Loading goes through loadLiveShowMediaVIP and the readExternal_Objects_*
	 * methods.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
	{		
	}
	
	/**
	 * Reads the media file body in the order writeExternal_Objects_Media wrote it. When
	 * getLoadNewProject is true, the stored active flag, a fresh play and any missing tracks take
	 * effect; an import into an open show keeps the current flag and play. Each description is
	 * passed to checkImportObject, built into an object, placed at its own start frame, and
	 * recorded on the import description.
	 */
	public void readExternal_Objects_Media(ObjectInput in,
			                               LiveShowProjectDescription p_LiveShowProjectDescription,
			                               LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException
	{
		//read version
		int intSoftwareVersion = in.readInt();
		
		// Files with a version below 2 carry no active flag, so the boolean is read only from
		// version 2 on. It replaces m_Active only for a new project.
		if(intSoftwareVersion >= 2)
		{
			boolean boolActive = in.readBoolean();
			if(p_LiveShow_ImportDescription.getLoadNewProject() == true)
			{
				m_Active = boolActive;
			}
		}
		
		LiveShowNotification o_LiveShowNotification = null;
		boolean boolOK = true;
		
		//read VipTrackCount
		int intTrackCount = in.readInt();
		// A stored count of zero or below still yields one track, for example 0 becomes 1.
		if(intTrackCount <= 0) intTrackCount = 1;
		if(p_LiveShow_ImportDescription.getLoadNewProject() == true)
		{
			createPlay();
			// Tracks are only added here, never removed. With 4 existing tracks and 2 stored, all
			// 4 stay.
			if(intTrackCount > m_LiveShowVIPTracks.size())
			{
				for(int intVipTrack = m_LiveShowVIPTracks.size();intVipTrack < intTrackCount;intVipTrack++)
				{
					createLiveShowVipTrack();
				}
			}
		}
		
		if(boolOK)
		{
			//read LiveShowSceneBridge
			int intObjectCount = in.readInt();
			// Bridge descriptions come from LiveShowMediaObjectDescription's pool.
			// checkImportObject runs on each one before the bridge is built, and the description
			// goes back with close(true) once the bridge exists.
			for(int intObject = 0;intObject < intObjectCount;intObject++)
			{
				//read description
				LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = LiveShowMediaObjectDescription.poolGet();
				o_LiveShowMediaObjectDescription.readExternal(in);
				
				p_LiveShow_ImportDescription.checkImportObject(this,o_LiveShowMediaObjectDescription);
				
				//create & add object to timeline
				LiveShowSceneBridge o_LiveShowSceneBridge = createLiveShowSceneBridge(o_LiveShowMediaObjectDescription);
				if(o_LiveShowSceneBridge != null)
				{
					// Each bridge is placed on the VIP at its own stored start frame.
					addLiveShowSceneBridge(o_LiveShowSceneBridge,o_LiveShowSceneBridge.getFrameStart());
					
					p_LiveShow_ImportDescription.addLiveShowSceneBridge(this,o_LiveShowSceneBridge);
					
					o_LiveShowMediaObjectDescription.close(true);
				}
			}
			
			// Jump data is refreshed once all bridges are in place, before any media object is
			// read.
			refreshJumps();
			
			//read LiveShowMediaObjects
			intObjectCount = in.readInt();
			if(m_LiveShowNotification != null) o_LiveShowNotification = new LiveShowNotification(m_LiveShowNotification,"-",intObjectCount,0);
			for(int intObject = 0;intObject < intObjectCount;intObject++)
			{
				//read description
				LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = LiveShowMediaObjectDescription.poolGet();
				o_LiveShowMediaObjectDescription.readExternal(in);
				
				// A negative track number skips building the object. The description still goes
				// back to the pool below, and progress still advances.
				int intVipTrackNumber = o_LiveShowMediaObjectDescription.getVIPTrackNumber();
				if(intVipTrackNumber >= 0)
				{
					// Grows the tracks to cover the index. With 2 tracks and number 3, tracks 2
					// and 3 are created, so the get further down finds the index.
					if(intVipTrackNumber >= m_LiveShowVIPTracks.size())
					{
						for(int intVipTrack = m_LiveShowVIPTracks.size();intVipTrack <= intVipTrackNumber;intVipTrack++)
						{
							createLiveShowVipTrack();
						}
					}
					
					p_LiveShow_ImportDescription.checkImportObject(this,o_LiveShowMediaObjectDescription);

					if(o_LiveShowNotification != null)
					{
						String stringSourceFile = o_LiveShowMediaObjectDescription.getSourceString();
						if(stringSourceFile == null) stringSourceFile = "";
						// Example: "C:\clips\a.mp4" becomes "C:/clips/a.mp4", so File shows a.mp4
						// in bold with C:/clips on the second line, whatever the separator of the
						// platform.
						stringSourceFile = stringSourceFile.replace("\\","/");
						File o_File = new File(stringSourceFile);
						File o_FileParent = o_File.getParentFile();
						
						StringBuffer stringBufferNotificationText = new StringBuffer();
						stringBufferNotificationText.append("<html>");
						stringBufferNotificationText.append("<center>");
						stringBufferNotificationText.append("<b>");
						stringBufferNotificationText.append(o_File.getName());
						stringBufferNotificationText.append("</b>");
						if(o_FileParent != null)
						{
							stringBufferNotificationText.append("<br>");
							stringBufferNotificationText.append(o_FileParent.getPath());
						}
						stringBufferNotificationText.append("</center>");
						stringBufferNotificationText.append("</html>");
						o_LiveShowNotification.setText(stringBufferNotificationText.toString());
					}
					
					// Uses the two-argument factory. It returns null when a media object has no
					// source; that description is closed here, and the continue skips the close at
					// the bottom.
					LiveShowObjectInterface o_LiveShowObjectInterface = createLiveShowObject(o_LiveShowMediaObjectDescription,p_LiveShowProjectDescription);
					if(o_LiveShowObjectInterface == null)
					{
						o_LiveShowMediaObjectDescription.close(true);
						continue;
					}
					
					// The index exists because the tracks were grown above. A null track leaves
					// the object built but unplaced.
					LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowVIPTracks.get(o_LiveShowMediaObjectDescription.getVIPTrackNumber());
					if(o_LiveShowVIPTrack != null)
					{
						o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface,o_LiveShowObjectInterface.getFrameStart());
						p_LiveShow_ImportDescription.addLiveShowObject(this,o_LiveShowObjectInterface);
					}

					
					//set MediaServers
					int intMediaServerCount = o_LiveShowMediaObjectDescription.getMediaServerIDCount();
					// Each server is matched first by its stored ID, then by stored URL and port,
					// and the result is passed to addMediaServer as found. The matches depend on
					// MediaServer.loadMediaServers having run first, as it does in
					// loadLiveShowMediaVIP_Media.
					for(int intMediaServer = 0;intMediaServer < intMediaServerCount;intMediaServer++)
					{
						//search by ID
						MediaServer o_MediaServer = MediaServer.getMediaServer(o_LiveShowMediaObjectDescription.getMediaServerID(intMediaServer));
						if(o_MediaServer == null)
						{
							//search by URL, Port
							o_MediaServer = MediaServer.getMediaServer(o_LiveShowMediaObjectDescription.getMediaServerURL(intMediaServer),
									                                   o_LiveShowMediaObjectDescription.getMediaServerPort(intMediaServer));
						}
						( (LiveShowMediaObject)o_LiveShowObjectInterface).addMediaServer(o_MediaServer);
					}
				}//if(intVipTrackNumber >= 0)
				o_LiveShowMediaObjectDescription.close(true);
				if(o_LiveShowNotification != null) o_LiveShowNotification.setProgress(intObject);
			}//for(int intObject = 0;intObject < intObjectCount;intObject++)
		}//if(boolOK)
		
		// Ensures at least one track. This matters on an import, where the stored track count
		// creates no tracks.
		if(m_LiveShowVIPTracks.size() == 0) createLiveShowVipTrack();
		
		if(o_LiveShowNotification != null) o_LiveShowNotification.close();
		
		// Bridge distances, the listener frame maximum and timer registration are updated only
		// after every object is placed.
		calculateFramesToNextSceneBridge();
		
		notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
		
		// Registers with LiveShowTimer, as initializeVIP does for a VIP that starts without a
		// file.
		LiveShowTimer.selfReference().addLiveShowVIP(this);
	}//readExternal
	
	/**
	 * Reads the SPIT file body: types first, then objects, which are placed on tracks like media
	 * objects. A new project load gives way to registered types or objects marked fixed and marks
	 * the others as just loaded. An import skips types whose ID already exists and renames new
	 * ones.
	 */
	public void readExternal_Objects_SPIT(ObjectInput in,
			                              LiveShowProjectDescription p_LiveShowProjectDescription,
			                              LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException
	{
		//read version
		in.readInt();
				
		LiveShowNotification o_LiveShowNotification = null;
		
		if(p_LiveShow_ImportDescription.getLoadNewProject())
		{
		}
		
		//read SPIT_Types
		int intSPITTypeCount = in.readInt();
		for(int intSPITType = 0;intSPITType < intSPITTypeCount;intSPITType++)
		{
			// Every stored type is rebuilt into a new SPIT_Type before its ID is compared with the
			// registered types.
			SPIT_Type o_SPIT_Type = new SPIT_Type();
			o_SPIT_Type.readExternal(in);
			
			//for isFixed (already defined SPIT_Type)
			if(p_LiveShow_ImportDescription.getLoadNewProject())
			{
				//concat tasks, observe isFixed
				SPIT_Type_Interface o_SPIT_TypeExists = SPIT_Type.getSPIT_Type(o_SPIT_Type.getID());
				// On a new project load, a stored type is dropped when a registered type with the
				// same ID is fixed. Otherwise it is marked as just loaded and then added.
				if(o_SPIT_TypeExists != null && o_SPIT_TypeExists.getFixed()) continue;
				
				//join dataFileSource
				o_SPIT_Type.setJustLoadProject(true);
			}
			else
			{
				// On an import, a type whose ID is already registered is not added again.
				SPIT_Type_Interface o_SPIT_TypeExists = SPIT_Type.getSPIT_Type(o_SPIT_Type.getID());
				if(o_SPIT_TypeExists != null)
				{
					//already exists (try to sync type sources)
					if(SPITServer_Client.getSPIT_ClientInterfaceCount() > 0)
					{
						// When at least one client interface is connected, a report for the
						// registered type is sent through SPITServer_Client instead.
						SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITType(o_SPIT_TypeExists);
						SPITServer_Client.sendSPIT_Message(o_SPIT_Message,null);
					}
					continue;
				}
				
				//new name
				o_SPIT_Type.setName(LiveShow_ImportDescription.createImportedName(o_SPIT_Type.getName()));
			}

			//TODO check exist ID, Name. set open slot									
			if(SPIT_Type.addSPIT_Type(o_SPIT_Type,null) == false)
			{
				//TODO Error
			}
		}
		
		//read LiveShowObjects
		int intObjectCount = in.readInt();
		if(m_LiveShowNotification != null) o_LiveShowNotification = new LiveShowNotification(m_LiveShowNotification,"SPIT",intObjectCount,0);
		for(int intObject = 0;intObject < intObjectCount;intObject++)
		{
			//read description
			LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = LiveShowSPITObjectDescription.poolGet();
			// SPIT object descriptions come from their own pool and are returned with close(true)
			// on every path below.
			o_LiveShowSPITObjectDescription.readExternal(in);
			
			int intVipTrackNumber = o_LiveShowSPITObjectDescription.getVIPTrackNumber();
			// Negative track numbers skip the object, as in readExternal_Objects_Media. Larger
			// numbers grow the tracks to cover the index.
			if(intVipTrackNumber >= 0)
			{
				if(intVipTrackNumber >= m_LiveShowVIPTracks.size())
				{
					for(int intVipTrack = m_LiveShowVIPTracks.size();intVipTrack <= intVipTrackNumber;intVipTrack++)
					{
						createLiveShowVipTrack();
					}
				}
				
				p_LiveShow_ImportDescription.checkImportObject(this,o_LiveShowSPITObjectDescription);

				if(o_LiveShowNotification != null)
				{
					String stringSourceName = o_LiveShowSPITObjectDescription.getSourceName();
					if(stringSourceName == null) stringSourceName = "";
					o_LiveShowNotification.setText(stringSourceName);
				}
				
				//set fixed if already exists
				LiveShowSPITObject o_LiveShowObjectInterface_Exists = LiveShowSPITObject.getSPIT_Object(o_LiveShowSPITObjectDescription.getID());
				
				//create object
				LiveShowObjectInterface o_LiveShowObjectInterface = createLiveShowObject(o_LiveShowSPITObjectDescription,p_LiveShowProjectDescription);
				
				// The registered object with the same ID is looked up before the new object is
				// built, so this check sees what existed before the load. On a new project load, a
				// fixed existing object wins: the new object and its description are closed and
				// the record is skipped.
				if(p_LiveShow_ImportDescription.getLoadNewProject())
				{
					//for fixed (already defined LiveShowObjects/SPIT_Sources)
					if(o_LiveShowObjectInterface_Exists != null && o_LiveShowObjectInterface_Exists.getFixed())
					{
						//concat tasks, observe isFixed
						if(o_LiveShowObjectInterface != null) ((LiveShowSPITObject)o_LiveShowObjectInterface).close(true);
						o_LiveShowSPITObjectDescription.close(true);
						continue;
					}
					//join
					((LiveShowSPITObject)o_LiveShowObjectInterface).setJustLoadProject(true);
				}
				
				//TODO update SPIT_Type (for example String content) 
					
				if(o_LiveShowObjectInterface == null)
				{
					o_LiveShowSPITObjectDescription.close(true);
					continue;
				}
				
				// The track index exists because the tracks were grown above. Placing at the
				// object's own start frame matches the media path.
				LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowVIPTracks.get(o_LiveShowSPITObjectDescription.getVIPTrackNumber());
				if(o_LiveShowVIPTrack != null)
				{
					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface,o_LiveShowObjectInterface.getFrameStart());
					p_LiveShow_ImportDescription.addLiveShowObject(this,o_LiveShowObjectInterface);
				}
			}//if(intVipTrackNumber >= 0)

			o_LiveShowSPITObjectDescription.close(true);
			if(o_LiveShowNotification != null) o_LiveShowNotification.setProgress(intObject);
		}//for(int intObject = 0;intObject < intObjectCount;intObject++)
		
		// Ensures at least one track, as the media reader does.
		if(m_LiveShowVIPTracks.size() == 0) createLiveShowVipTrack();
		
		if(o_LiveShowNotification != null) o_LiveShowNotification.close();
		
		notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
	}//readExternal
	
	/**
	 * The last exception seen by either load phase. loadLiveShowMediaVIP resets it at the start,
	 * and a SPIT failure replaces an earlier media failure. It is static and shared by all
	 * instances.
	 */
	public static Exception s_LoadException = null;
	
	/**
	 * Returns null only when the media phase rejected a null argument. Read errors still return
	 * the VIP and leave the cause in s_LoadException. The SPIT phase then loads into the same VIP
	 * the media phase filled.
	 */
	public static LiveShowMediaVIP loadLiveShowMediaVIP(LiveShowMediaVIP p_LiveShowMediaVIP,
			                                            LiveShowProjectDescription p_LiveShowProjectDescription,
			                                            LiveShow_ImportDescription p_LiveShow_ImportDescription,
			                                            LiveShowNotification p_LiveShowNotification)
	{
		s_LoadException = null;
		
		//Media
		LiveShowMediaVIP o_LiveShowMediaVIP = loadLiveShowMediaVIP_Media(p_LiveShowMediaVIP,
				                        										 p_LiveShowProjectDescription,
				                        										 p_LiveShow_ImportDescription,
				                        										 p_LiveShowNotification);
		if(o_LiveShowMediaVIP == null) return null;            //LoadError ?

		//SPIT
		loadLiveShowMediaVIP_SPIT(p_LiveShowMediaVIP,
                  				  p_LiveShowProjectDescription,
                  				  p_LiveShow_ImportDescription,
                  				  p_LiveShowNotification);
		//SPITError ?
		
		return o_LiveShowMediaVIP;
		
	}//loadLiveShowMediaVIP
	
	
	
	/**
	 * Clears the selection, then reads the media file into the given VIP. If the file is missing,
	 * a new project load builds a default VIP through initializeVIP, and an import returns the VIP
	 * unchanged. On a read error it returns the same VIP, filled up to the point of failure.
	 */
	public static LiveShowMediaVIP loadLiveShowMediaVIP_Media(LiveShowMediaVIP p_LiveShowMediaVIP,
			                                    			  LiveShowProjectDescription p_LiveShowProjectDescription,
			                                    			  LiveShow_ImportDescription p_LiveShow_ImportDescription,
			                                    			  LiveShowNotification p_LiveShowNotification)
	{
		if(p_LiveShowMediaVIP == null)            return null;
		if(p_LiveShowProjectDescription == null)  return null;
		if(p_LiveShow_ImportDescription == null)  return null;
		
		InputStream o_InputStream = null; 
		ObjectInput o_ObjectInput = null;
			
		//clear yet loaded
		p_LiveShowMediaVIP.clearSelectedObjects(false);
		
		//open file
		File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_MEDIA);
		if(o_File.exists() == false)
		{
			if(p_LiveShow_ImportDescription.getLoadNewProject()) p_LiveShowMediaVIP.initializeVIP();
			return p_LiveShowMediaVIP;
		}
		
		//read file
		try 
		{
			o_InputStream = new FileInputStream(o_File);
			o_ObjectInput = new ObjectInputStream(o_InputStream);
			
			// Skips the outer version written by saveMediaObjects. readExternal_Objects_Media
			// reads the inner one.
			o_ObjectInput.readInt(); //read version
			
			// Set before reading, because readExternal_Objects_Media builds its child
			// notifications from the one stored here.
			p_LiveShowMediaVIP.setLiveShowNotification(p_LiveShowNotification);
			
			//Servers
			MediaServer.loadMediaServers(p_LiveShowProjectDescription,p_LiveShow_ImportDescription);
		
			//Objects
			p_LiveShowMediaVIP.readExternal_Objects_Media(o_ObjectInput,
					               		  p_LiveShowProjectDescription,
					               		  p_LiveShow_ImportDescription);
			
			//close file
			o_ObjectInput.close();
			o_InputStream.close();
		}//try
		catch(Exception e) 
		{
			// Stores the cause for callers, prints it, and closes both streams while ignoring
			// failures from closing.
			s_LoadException = e;
			System.err.println("Error LiveShowMediaVIP loadLiveShowMediaVIP_Media File: " + o_File.getAbsolutePath());
			e.printStackTrace();
			try
	        {
	        	if(o_ObjectInput != null) o_ObjectInput.close();
	        	if(o_InputStream != null) o_InputStream.close();
	        }
	        catch(Exception e2)
	        {}
		}
		return p_LiveShowMediaVIP;
	}
	

	
	/**
	 * Reads the SPIT file into the same VIP as the media phase. A missing file returns without any
	 * change or initialization; the media phase has already handled a new, empty project.
	 */
	public static void loadLiveShowMediaVIP_SPIT(LiveShowMediaVIP p_LiveShowMediaVIP,
            									 LiveShowProjectDescription p_LiveShowProjectDescription,
            									 LiveShow_ImportDescription p_LiveShow_ImportDescription,
            									 LiveShowNotification p_LiveShowNotification)
	 {
	if(p_LiveShowMediaVIP == null)            return;
	if(p_LiveShowProjectDescription == null)  return;
	if(p_LiveShow_ImportDescription == null)  return;
	
	InputStream o_InputStream = null; 
	ObjectInput o_ObjectInput = null;
		
	//clear yet loaded
	p_LiveShowMediaVIP.clearSelectedObjects(false);
	
	//open file
	File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_SPIT);
	if(o_File.exists() == false)
	{
		return;
	}
	
	//read file
	try 
	{
		o_InputStream = new FileInputStream(o_File);
		o_ObjectInput = new ObjectInputStream(o_InputStream);
		
		o_ObjectInput.readInt(); //read version
		
		p_LiveShowMediaVIP.setLiveShowNotification(p_LiveShowNotification);
		
		//Objects
		p_LiveShowMediaVIP.readExternal_Objects_SPIT(o_ObjectInput,
				                  					 p_LiveShowProjectDescription,
				                  					 p_LiveShow_ImportDescription);
		
		//close file
		o_ObjectInput.close();
		o_InputStream.close();
	}//try
	catch(Exception e) 
	{
		// Overwrites any exception the media phase stored, so after loadLiveShowMediaVIP only the
		// later failure remains.
		s_LoadException = e;
		System.err.println("Error LiveShowMediaVIP loadLiveShowMediaVIP_SPIT File: " + o_File.getAbsolutePath());
		e.printStackTrace();
		try
        {
        	if(o_ObjectInput != null) o_ObjectInput.close();
        	if(o_InputStream != null) o_InputStream.close();
        }
        catch(Exception e2)
        {}
	}
	 }
	
	private void initMembers()
	{
		// Sets the type string "Media" on the base class when the VIP is constructed.
		super.setType("Media");
	}
	
	@Override
	public void close()
	{
		// Removes this VIP from LiveShowTimer before the base close, undoing the registration made
		// in initializeVIP or readExternal_Objects_Media.
		LiveShowTimer.selfReference().removeLiveShowVIP(this);
		super.close();
	}
	
	@Override
	protected void finalize() throws Throwable 
	{
		super.finalize();
	}

	/**
	 * Accepts object types 21, 22 and 25 and rejects null and every other type.
	 */
	public boolean accepts(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return false;
		
		if(p_LiveShowObjectInterface.getObjectType() == 21)        //media object
		{
			return true;
		}
		else if(p_LiveShowObjectInterface.getObjectType() == 22)   //scene bridge
		{
			return true;
		}
		else if(p_LiveShowObjectInterface.getObjectType() == 25)   //SPIT object
		{
			return true;
		}
		return false;
	}
	
	public DataFlavor getDataFlavor()
	{
		// The drag-and-drop flavor for media objects. getDataFlavorMap supplies the matching
		// flavor map.
		return LiveShowDragDrop.LiveShowTransferable.MEDIAOBJECTFLAVOUR;
	}
	
	
	public FlavorMap getDataFlavorMap()
	{
		return LiveShowDragDrop.LiveShowTransferable.getFlavorMapMedia();
	}

	
	/**
	 * Returns null without creating a track when the worker section is refused. Otherwise it
	 * builds the track and adds it while holding m_SyncVIPTracks, then leaves the section.
	 */
	public LiveShowVIPTrack createLiveShowVipTrack()
	{
		LiveShowMediaVIPTrack o_LiveShowMediaVIPTrack = null;

		if(m_LiveCloseSemaphore.enterWorkerSection() == false) return null;
		synchronized(m_SyncVIPTracks)
		{
			o_LiveShowMediaVIPTrack = new LiveShowMediaVIPTrack(this);
			addLiveShowVIPTrack(o_LiveShowMediaVIPTrack);
		}
		m_LiveCloseSemaphore.leaveWorkerSection();
		return o_LiveShowMediaVIPTrack;
	}
	
	
	/**
	 * Builds a playable object from a description: type 21 becomes a LiveShowMediaObject with
	 * producer "vip", type 25 becomes a LiveShowSPITObject with server params "vip". An object
	 * whose source comes back null is closed and null is returned. Scene bridges and all other
	 * types return null; bridges come from createLiveShowSceneBridge.
	 */
	public LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if(p_LiveShowObjectDescription == null) return null;
		
		LiveShowMediaObject o_LiveShowMediaObject = null;
		LiveShowSPITObject  o_LiveShowSPITObject = null;
		
		if(p_LiveShowObjectDescription.getObjectType() == 21)        //media object
		{
			LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription)p_LiveShowObjectDescription;
			
			//TODO Server or Local PlayServer
			o_LiveShowMediaObjectDescription.setProducer("vip"); //TODO serverParam, see readExternal_Objects und Producer 
								
			o_LiveShowMediaObject = new LiveShowMediaObject((LiveShowMediaObjectDescription)p_LiveShowObjectDescription);
			if(o_LiveShowMediaObject.getSource() == null)
			{
				o_LiveShowMediaObject.close(true);
				o_LiveShowMediaObject = null;
			}
			return o_LiveShowMediaObject;
		}
		else if(p_LiveShowObjectDescription.getObjectType() == 25)   //SPIT object
		{
			LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription)p_LiveShowObjectDescription;
			
			//TODO Server or Local PlayServer
			o_LiveShowSPITObjectDescription.setServerParams("vip"); //TODO serverParam, see readExternal_Objects und Producer 
								
			o_LiveShowSPITObject = new LiveShowSPITObject((LiveShowSPITObjectDescription)p_LiveShowObjectDescription);
			if(o_LiveShowSPITObject.getSource() == null)
			{
			o_LiveShowSPITObject.close(true);
			o_LiveShowSPITObject = null;
			}
			return o_LiveShowSPITObject;
			}

		return null;
	}
	

	/**
	 * The variant used by readExternal_Objects_Media and readExternal_Objects_SPIT. The media
	 * constructor also receives the project description, and a media object without a source is
	 * closed and returned as null. The SPIT object is returned as built, with no source check.
	 */
	public LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription,
			                                            LiveShowProjectDescription p_LiveShowProjectDescription) //Import, LoadProjekt, LoadWizard ...
	{
		if(p_LiveShowObjectDescription == null) return null;
		
		LiveShowMediaObject o_LiveShowMediaObject = null;
		LiveShowSPITObject  o_LiveShowSPITObject = null;
		
		if(p_LiveShowObjectDescription.getObjectType() == 21)        //media object
		{
			//TODO Server or Local PlayServer
			LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription)p_LiveShowObjectDescription;
			o_LiveShowMediaObjectDescription.setProducer("vip"); //TODO serverParam, see readExternal_Objects und Producer 

			o_LiveShowMediaObject = new LiveShowMediaObject((LiveShowMediaObjectDescription)p_LiveShowObjectDescription,p_LiveShowProjectDescription);
			if(o_LiveShowMediaObject.getSource() == null)
			{
				o_LiveShowMediaObject.close(true);
				o_LiveShowMediaObject = null;
			}
			return o_LiveShowMediaObject;
		}
		else if(p_LiveShowObjectDescription.getObjectType() == 25)   //SPIT object
		{
			LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription)p_LiveShowObjectDescription;
			
			//TODO serverParam, see readExternal_Objects und Producer 
			o_LiveShowSPITObjectDescription.setServerParams("vip"); 
								
			o_LiveShowSPITObject = new LiveShowSPITObject((LiveShowSPITObjectDescription)p_LiveShowObjectDescription);
			return o_LiveShowSPITObject;
		}
		return null;
	}

	/**
	 * With null, builds a default bridge from a pooled description: type 22, start 0, and
	 * DEFAULTFRAMELENGTHSCENEBRIDGE as length and as both fade lengths. A type-22 description is
	 * wrapped as given, and any other type gives null. Neither path adds the bridge to the VIP;
	 * readExternal_Objects_Media does that itself.
	 */
	public LiveShowSceneBridge createLiveShowSceneBridge(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if(p_LiveShowObjectDescription == null)
		{
			//create default LiveShowSceneBridge description
			p_LiveShowObjectDescription = LiveShowMediaObjectDescription.poolGet();
			p_LiveShowObjectDescription.setObjectType(22);   //scene bridge
			
			long longLength = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
			
			p_LiveShowObjectDescription.setFrameStart(0);
			p_LiveShowObjectDescription.setFrameLength(longLength);
			p_LiveShowObjectDescription.setFrameFadeInLength(longLength);
			p_LiveShowObjectDescription.setFrameFadeOutLength(longLength);
			
			p_LiveShowObjectDescription.setName("newSceneBridge");
			
			LiveShowMediaSceneBridge o_LiveShowMediaSceneBridge = new LiveShowMediaSceneBridge(p_LiveShowObjectDescription);
			return o_LiveShowMediaSceneBridge; 
		}
		else if(p_LiveShowObjectDescription.getObjectType() == 22)   //scene bridge
		{
			LiveShowMediaSceneBridge o_LiveShowMediaSceneBridge = new LiveShowMediaSceneBridge(p_LiveShowObjectDescription);
			return o_LiveShowMediaSceneBridge; 
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Builds a bridge that takes its ID from the main bridge and its name, start, stop flag and
	 * active flag from the description, and marks it as a main bridge. Both fades equal the frame
	 * length; for example, a length of 50 gives fades of 50. Unlike the one-argument form, it adds
	 * the bridge to the VIP at its start frame.
	 */
	public LiveShowSceneBridge createLiveShowSceneBridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain,LiveShowObjectDescription p_LiveShowObjectDescription)   //TODO Event
	{
		if(p_LiveShowObjectDescription == null) return null;
		if(p_LiveShowSceneBridgeMain == null)      return null;
		
		LiveShowMediaObjectDescription o_LiveShowObjectDescription = LiveShowMediaObjectDescription.poolGet();
		o_LiveShowObjectDescription.setID(p_LiveShowSceneBridgeMain.getID());
		o_LiveShowObjectDescription.setObjectType(22);   //scene bridge
		o_LiveShowObjectDescription.setName(p_LiveShowObjectDescription.getName());
		o_LiveShowObjectDescription.setIsMainBridge(true);
		long longLength = p_LiveShowObjectDescription.getFrameLength();
		o_LiveShowObjectDescription.setFrameStart(p_LiveShowObjectDescription.getFrameStart());
		o_LiveShowObjectDescription.setFrameLength(longLength);
		o_LiveShowObjectDescription.setFrameFadeInLength(longLength);
		o_LiveShowObjectDescription.setFrameFadeOutLength(longLength);
		o_LiveShowObjectDescription.setStopAtStart(p_LiveShowObjectDescription.getStopAtStart());
		o_LiveShowObjectDescription.setActive(p_LiveShowObjectDescription.getActive());

		LiveShowMediaSceneBridge o_LiveShowMediaSceneBridge = new LiveShowMediaSceneBridge(o_LiveShowObjectDescription);
		
		addLiveShowSceneBridge(o_LiveShowMediaSceneBridge,o_LiveShowMediaSceneBridge.getFrameStart());
		
		return o_LiveShowMediaSceneBridge;
	}
	
	
	@Override
	public boolean addLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface) 
	{
		if(p_LiveShowObjectInterface == null) return false;
		
		// The extra work below runs only when the base class accepted the object.
		boolean boolAdded = super.addLiveShowObject(p_LiveShowObjectInterface);
		
		if(boolAdded)
		{
			if(p_LiveShowObjectInterface instanceof LiveShowMediaObject)
			{
				LiveShowMediaObject o_LiveShowMediaObject = (LiveShowMediaObject)p_LiveShowObjectInterface;
				
				//MediaServers
				LiveShowMediaObjectDescription o_LiveShowObjectDescription = (LiveShowMediaObjectDescription)o_LiveShowMediaObject.getDescription();
				int intMediaServerCount = o_LiveShowObjectDescription.getMediaServerIDCount();
				for(int intMediaServer = 0;intMediaServer < intMediaServerCount;intMediaServer++)
				{
					//search by ID
					MediaServer o_MediaServer = MediaServer.getMediaServer(o_LiveShowObjectDescription.getMediaServerID(intMediaServer));
					o_LiveShowMediaObject.addMediaServer(o_MediaServer);
				}
				
				//add at Play
				if(m_Play != null) 
				{
					// The cast depends on m_Play having been made by createPlay, which always
					// builds a PlayMedia. The media object joins that play object so playback can
					// reach it.
					PlayMedia o_PlayMedia = (PlayMedia)m_Play;
					PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)o_PlayMedia.getPlayObject();  
					o_MediaPlayObject.addLiveShowMediaObject(o_LiveShowMediaObject);
				}
				
				// Registers the VIP for server refresh events, which lead to
				// event_MediaServerObjectChanged.
				MediaServer.addMediaRefreshListener(this);
			}//if(p_LiveShowObjectInterface instanceof LiveShowMediaObject)
			else if(p_LiveShowObjectInterface instanceof LiveShowSPITObject)
			{
				LiveShowSPITObject o_SPITObject = (LiveShowSPITObject)p_LiveShowObjectInterface;
				// SPIT objects are registered through LiveShowSPITObject.addSPITObject instead of
				// the play object.
				LiveShowSPITObject.addSPITObject(o_SPITObject,null);
			}
		}
		
		return boolAdded;
	}
	
	
	@Override
	public boolean removeLiveShowObject(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null) return false;
		
		// Cleanup below runs only when the base class reports a removal, mirroring
		// addLiveShowObject.
		boolean boolRemoved = super.removeLiveShowObject(p_LiveShowObjectInterface);
		
		if(boolRemoved)
		{
			if(p_LiveShowObjectInterface instanceof LiveShowMediaObject)
			{
				LiveShowMediaObject o_LiveShowMediaObject = (LiveShowMediaObject)p_LiveShowObjectInterface;
				
				if(m_Play != null) 
				{
					PlayMedia o_PlayMedia = (PlayMedia)m_Play;
					PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)o_PlayMedia.getPlayObject();  
					o_MediaPlayObject.removeLiveShowMediaObject(o_LiveShowMediaObject);
				}
				
				
				MediaServer.removeMediaRefreshListener(this);
				
				// Server links are cleared after the object leaves the play object and the refresh
				// listener is removed.
				o_LiveShowMediaObject.clearMediaServers();
			}
			else if(p_LiveShowObjectInterface instanceof LiveShowSPITObject)
			{
				LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject) p_LiveShowObjectInterface;
				// SPIT objects are deregistered through removeSPITObject_ByServer, the counterpart
				// of addSPITObject.
				LiveShowSPITObject.removeSPITObject_ByServer(o_LiveShowSPITObject);
			}
		}
		return boolRemoved;
	}

	
	@Override
	public void event_MediaServerObjectChanged(MediaServer p_MediaServer)  //TODO Event
	{
		//TODO check if in loop 
		
			if(m_Play != null) 
			{
				// Only status values 0 and 1 lead to one replay of the current frame position
				// through playFramePositionOnce; every other status ignores the server change.
				switch(m_Play.getStatus())
				{
					case 0:
					case 1:
						m_Play.playFramePositionOnce();
						break;
					default:
						break;
				}	
			}
	}
	
	
	@Override
	public Playable.PlayObject read(Play p_Play,Playable.PlayObject p_PlayObject)   
	{
		// Rejects a null play object, a negative frame position or missing data before entering
		// the worker section.
		if(p_PlayObject == null)         return null;
		if(p_PlayObject.getFramePosition() < 0) return null;
		if(p_PlayObject.getData() == null) return null;

		if(m_LiveCloseSemaphore.enterWorkerSection() == false) return null;

		Playable.PlayObject o_PlayObject = null;
		// Reads the bridge field once into a local, so the null check and the call below use the
		// same bridge.
		LiveShowSceneBridge o_ActualSceneBridge = m_ActualSceneBridge; 
		if(o_ActualSceneBridge != null) 
		{
			o_PlayObject = o_ActualSceneBridge.read(p_Play,p_PlayObject,null,-1,1,false);
		}
		else 
		{
			// With no current bridge, the tracks are read directly with no bridge, frame -1
			// inside, fade progress 1 and not as a pre-object.
			o_PlayObject = readInternal(p_Play,p_PlayObject,null,-1,1,false);
		}
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		// Checked after the worker section is left. An inactive VIP answers null; an active one
		// returns the same object it received.
		if(m_Active == false) return null;
		
		return p_PlayObject;
	}

	
	@Override
	public Playable.PlayObject readInternal(Play p_Play,
			                                Playable.PlayObject p_PlayObject,
			                                LiveShowSceneBridge p_LiveShowSceneBridge,
				                   		    long p_SceneBridgeFrameInside,
			                                double p_SceneBridgeFadeProgress,
			                                boolean p_IsPreObject)
    {
		// An inactive VIP passes the play object back unchanged, while read answers null in that
		// case.
		if(m_Active == false) return p_PlayObject;
		
		if(p_PlayObject == null)         return null;
		if(p_PlayObject.getFramePosition() < 0) return null;
		if(p_PlayObject.getData() == null) return null;
		
		// Only PlayMedia.MediaPlayObject frames are handled; any other play object gives null.
		if((p_PlayObject instanceof PlayMedia.MediaPlayObject) == false) return null;
		PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)p_PlayObject;
	
    	if(m_LiveCloseSemaphore.enterWorkerSection() == false) return null;
    	
    	synchronized(m_SyncPlay)
    	{
    		// Tracks are read in index order, each with the same play object and bridge
    		// parameters, and null entries are skipped.
    		for(int intTrack = 0;intTrack < m_LiveShowVIPTracks.size();intTrack++)
    		{
    			LiveShowMediaVIPTrack o_LiveShowMediaVIPTrack = (LiveShowMediaVIPTrack)m_LiveShowVIPTracks.get(intTrack);
    			if(o_LiveShowMediaVIPTrack == null) continue;
    			PlayMedia.MediaPlayObject o_PlayObject = (PlayMedia.MediaPlayObject)o_LiveShowMediaVIPTrack.read(p_Play,
    				             													                                 o_MediaPlayObject,
    						                                                                                     p_LiveShowSceneBridge,
    						                                                                                     p_SceneBridgeFrameInside,
    						                                                                                     p_SceneBridgeFadeProgress,
    						                                                                                     p_IsPreObject);
    		}
    	}//synchronized(m_SyncPlay) 

    	m_LiveCloseSemaphore.leaveWorkerSection();
    	
    	// Returns the object it received, cast to MediaPlayObject.
    	return o_MediaPlayObject;
    }
	
	
	public ImageIcon getImageIcon()
	{
		return s_Icon;
	}
	
	
	@Override
	public void eventEndOfAction(LiveShowVIPStatus p_LiveShowVIPStatus,boolean p_Success,int p_Action)
	{
		super.eventEndOfAction(p_LiveShowVIPStatus,p_Success,p_Action);
	}
	

	public void setSceneBridgeCursorChanged(LiveShowSceneBridge p_LiveShowSceneBridge) //TODO
	{
	}
	
	/**
	 * Returns extra snap points for SPIT objects on the timeline: the start plus the delay, and
	 * the start plus delay plus duration. A point is taken when the actor position lies less than
	 * getSnapFramesDistance from it. Example: start 100, delay 20, duration 30, distance 5, actor
	 * at 118: |120-118| = 2 snaps to 120, and |150-118| = 32 does not, so 120 is returned. If both
	 * points are close, the duration point wins because it is checked last.
	 */
	public long checkSnappingSpecial(long p_ActorFramePosition,
			                         int p_ActorLabelType,
			                         LiveShowObjectDescription p_LiveShowObjectDescription,
			                         boolean p_ObjectItself)
	{
		// A null description, or one that is not a SPIT object description, returns the actor
		// position unchanged.
		if(p_LiveShowObjectDescription == null) return p_ActorFramePosition;
		
		if((p_LiveShowObjectDescription instanceof LiveShowSPITObjectDescription) == false) return p_ActorFramePosition;

		// When the object itself is dragged, only label type 5 goes on to snapping; every other
		// label keeps the actor position.
		if(p_ObjectItself)
		{
			switch(p_ActorLabelType)
			{
				case 5:
					break;
				default:
					return p_ActorFramePosition;
			}
		}
		
		boolean boolSnapped = false;
		LiveShowSPITObjectDescription o_SPITObjectDescription = (LiveShowSPITObjectDescription)p_LiveShowObjectDescription;
		long longFrameObjectStart = o_SPITObjectDescription.getFrameStart();
		long longNewFramePosition = p_ActorFramePosition;
		
		
		long longSPITDelay = o_SPITObjectDescription.getDelay();
				
		// A delay of zero or less adds no delay snap point. The duration point still uses that
		// delay in its sum.
		if(longSPITDelay > 0)
		{
			long longFramePositionDelay = longSPITDelay;
			long longFramePositionCheck = longFrameObjectStart + longFramePositionDelay;
			
			if(Math.abs(longFramePositionCheck - p_ActorFramePosition) < getSnapFramesDistance())
			{
				longNewFramePosition = longFramePositionCheck;
				boolSnapped = true;
			}
		}

		//Spit-Duration
		long longSpitDuration = o_SPITObjectDescription.getDuration();
		// A duration of zero or less adds no end point, so only the delay point, if any, can
		// apply.
		if(longSpitDuration > 0)
		{
		long longFramePositionDelay = longSPITDelay + longSpitDuration;
		long longFramePositionCheck = longFrameObjectStart + longFramePositionDelay;
		
		
		if(Math.abs(longFramePositionCheck - p_ActorFramePosition) < getSnapFramesDistance())
		{
			longNewFramePosition = longFramePositionCheck;
			boolSnapped = true;
		}
		}
		
		return longNewFramePosition;
	}
}
