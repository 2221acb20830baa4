/*
 * Represents one media clip placed on the media VIP timeline, bound to a shared MediaSource_Client
 * that supplies the file, its player and snapshots. Construction resolves the stored source path
 * through a chain of fallbacks backed by two static caches, then registers this object as
 * reference and listener on the client and queues snapshot requests whose images arrive later
 * through eventSnapshotImage. MediaServer links are kept in a list guarded by m_SyncMediaServers
 * and mirrored into the description's server IDs. During playback read is called once per block of
 * frames; it applies scene-bridge rules, writes fade and volume factors into the per-object play
 * status, and uses the m_Reset flags so each prefetch reset runs only once per stay outside the
 * clip.
 */
package ObdeLia;

import FileToolPackage.FileTools;

import Icons.IconManager;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectPanel;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaObject_PlayStatus;
import MediaObjectPackage.MediaSource;
import MediaObjectPackage.MediaSourceListener;

import MediaPackage.MediaServer;

import MediaPlayerPackage.LiveShow_MediaPlayer;

import JalneTec.PlayMedia;

import StartPackage.LiveShowMediaSystem;

import SynchronizationPackage.JobHandler;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;

/**
 * Acts as the snapshot listener handed to the player in requestSnapShots and as
 * MediaSourceListener of its client, so both snapshot images and source refresh events come back
 * into this object.
 */
public class LiveShowMediaObject extends MediaParentObject implements
		LiveShow_MediaPlayer.SnapshotEventListener, MediaSourceListener {

	// ****************************************************************************************************************
 	// *****   C L A S S    V A R I A B L E S   ***********************************************************************
 	// ****************************************************************************************************************

	public static final int SOFTWAREVERSION				= 1;

	/**
	 * Shared by all instances and handed out unchanged by getImageIcon.
	 */
	public static ImageIcon	s_Icon									= IconManager.getImageIcon ("Media.png");

	
	
	// ****************************************************************************************************************
 	// *****   I N S T A N C E    V A R I A B L E S   ****************************************************************
 	// ****************************************************************************************************************

	private MediaSource_Client m_MediaSource_Client;

	// match hashmap of modified file-positions on loading the file
	private static HashMap<String, String> s_HasMapFileNewPosition = new HashMap<>();
	/**
	 * Parent directory of the last file found by the lost-file search; later objects try it before
	 * searching again, which helps when a whole media folder was moved. Like the map above it is
	 * static and survives until clearHashMapFilePositions.
	 */
	private static File s_LastNewPath = null;
		
	/**
	 * Snapshot images are filled in asynchronously by eventSnapshotImage and stay null until an
	 * image for the matching ID arrives; each is also passed along with its next request.
	 */
	private BufferedImage							m_SnapShot_Start;
	private BufferedImage							m_SnapShot_Middle;
	private BufferedImage							m_SnapShot_End;
	/**
	 * Frame position of the last requested snapshot; -1 means none requested yet, and
	 * requestSnapShots skips a request when the computed position equals the stored one.
	 */
	private long									m_SnapShot_Start_Frame;
	private long									m_SnapShot_Middle_Frame;
	private long									m_SnapShot_End_Frame;
	/**
	 * Starts at the listener's s_SnapShotDimension and is overwritten in place by every snapshot
	 * event.
	 */
	private Rectangle								m_SnapShotOriginSize;
	/**
	 * Created once on first use and queued again on every request, so its run method always reads
	 * the current offset, length and client.
	 */
	private Runnable								m_Runnable_RequestSnapShots;
	
	// MediaServer items
	private ArrayList<MediaServer>	m_MediaServers;
	
	// PlayMedia
	private boolean							m_ResetPrefetchDone_Pre; // Scene boolean
	/**
	 * Scene bridge seen during the last inside read; a different bridge triggers switchPlayers,
	 * and when it stops playing read uses it to choose the prefetch reset target.
	 */
	private LiveShowSceneBridge				m_LiveShowSceneBridge;
	
	/**
	 * m_ResetPrefetchDone and m_ResetPrefetchDone_Pre mark that the plain and scene-bridge resets
	 * already ran while the position is outside the clip; the two Was flags remember on which side
	 * it was last; m_ResetRestart holds back clearing until eventEndOfAction.
	 */
	private boolean							m_ResetPrefetchDone;
	private boolean							m_ResetWas_InFront;
	private boolean							m_ResetWas_Behind;
	private boolean							m_ResetRestart;
	
	// Thread-Handling
	private LiveShowMediaObject							m_SelfReference;

	// Syncronize-Object for parallel access
	private final Object								m_SyncMediaServers		= new Object();
	
	
	
	// ****************************************************************
	// *****   M E T H O D S    E X P O R T    H E R E   *************
	// ****************************************************************
	public static void clearHashMapFilePositions()
	{
		// Both static lookups are shared by every object and persist until this call; clearing
		// also lets a path remembered as not found ("-") be searched again.
		s_HasMapFileNewPosition.clear();
		s_LastNewPath = null;
	}
	
	
	// ****************************************************************************************************************
 	// *****   C O N S T R U C T O R   ************************************************************************************
 	// ****************************************************************************************************************

	public LiveShowMediaObject(MediaSource_Client p_MediaSource_Client, LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription)
	{
		// The supplied client means initMembersFurther skips its lookup chain and goes straight to
		// updating the description and registering listeners; MediaServer links are not restored
		// here.
		super(p_LiveShowMediaObjectDescription);

		initMembers();
		
		m_MediaSource_Client = p_MediaSource_Client;
		m_Description.setObjectType(21);
		initMembersFurther((LiveShowMediaObjectDescription) m_Description, null);
	}

	/**
	 * Starts without a client, so initMembersFurther runs the full lookup chain; stored
	 * MediaServer links are restored only when a source was found.
	 */
	public LiveShowMediaObject(LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription)
	{
		super(p_LiveShowMediaObjectDescription);

		initMembers();

		m_Description.setObjectType(21);
		initMembersFurther((LiveShowMediaObjectDescription) m_Description, null);
		if (m_MediaSource_Client != null)
			initCheckMediaServer(p_LiveShowMediaObjectDescription);
	}

	public LiveShowMediaObject(LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription, LiveShowProjectDescription p_LiveShowProjectDescription)
	{
		super(p_LiveShowMediaObjectDescription);
		
		// Looked up before initMembers, which leaves the client field untouched; the project
		// description passed on enables the extra lookup in that project's media directory.
		m_MediaSource_Client = LiveShowMediaSystem.getMediaSource(p_LiveShowMediaObjectDescription);
		
		initMembers();
		initMembersFurther(p_LiveShowMediaObjectDescription, p_LiveShowProjectDescription);
		if (m_MediaSource_Client != null)
			initCheckMediaServer(p_LiveShowMediaObjectDescription);
	}


	// ****************************************************************************************************************
	// *****   M E M B E R S    I N I T   ******************************************************************************
	// ****************************************************************************************************************

	// write here the Constructor-Init
	private void initMembers()
	{
		// Kept so the anonymous Runnable in requestSnapShots can pass the object itself as
		// snapshot listener, where this would name the Runnable.
		m_SelfReference = this;	// Reference for internal use in Threads.

		// PlayMedia
		m_ResetPrefetchDone_Pre = false;
		m_ResetPrefetchDone = false;
		m_ResetRestart = false;
		m_ResetWas_InFront = false;
		m_ResetWas_Behind = false;
		
		// Snapshot frame fields at -1 force the first requestSnapShots to ask for every image.
		m_SnapShotOriginSize = new Rectangle(0,0,LiveShow_MediaPlayer.SnapshotEventListener.s_SnapShotDimension.width,LiveShow_MediaPlayer.SnapshotEventListener.s_SnapShotDimension.height);
		m_SnapShot_Start_Frame = -1;
		m_SnapShot_Middle_Frame = -1;
		m_SnapShot_End_Frame = -1;

		// Filled by addMediaServer and its variants; always accessed by index under
		// m_SyncMediaServers in the getters.
		m_MediaServers = new ArrayList<MediaServer> ();
	}

	// write here the extended Init (like depending on Now() or Restored)
	private void initMembersFurther(LiveShowObjectDescription p_LiveShowObjectDescription, LiveShowProjectDescription p_LiveShowProjectDescription)
	{
		// With no description nothing is resolved and the client stays as the constructor set it.
		if (p_LiveShowObjectDescription == null)
			return;
		
		String stringNewFileName = null;
		LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription) p_LiveShowObjectDescription;
		
		// connect to media-source
		String stringOldFileName = o_LiveShowMediaObjectDescription.getSourceString(); // always store-reference in description
		// A missing source string becomes an empty path so the File and map lookups below still
		// run.
		if (stringOldFileName == null)
			stringOldFileName = "";
		// use only /- Separators
		stringOldFileName = stringOldFileName.replace("\\", "/");
			
		// if no media-source is set, then open from old stringOldFileName (old project)
		if (m_MediaSource_Client == null)
		{
			stringNewFileName = stringOldFileName;
			m_MediaSource_Client = LiveShowMediaSystem.createMediaSource(stringNewFileName);
		}
		
		// Step two: keep only the file name and look for it in the media directory of the
		// currently loaded project.
		if (m_MediaSource_Client == null) // still no success
		{
			// check in project-dir ../media/ path for file
			File o_File = new File(stringOldFileName);
			stringNewFileName = o_File.getName();
			stringNewFileName = LiveShowMediaSystem.getLiveShowProjectDescription().getProjectPath() + LiveShowMediaSystem.FILENAME_MEDIADIRECTORY +
										"/" + stringNewFileName;
			o_File = new File(stringNewFileName);
			if (o_File.exists() == true)
			{
				m_MediaSource_Client = LiveShowMediaSystem.createMediaSource(stringNewFileName);
			}
		}

		// Step three: the same check in the media directory of the project passed in, used when a
		// scene from another project is loaded.
		if ((m_MediaSource_Client == null) && (p_LiveShowProjectDescription != null)) // still no success
		{
			// check in project-dir ../media/ path for file (of loaded scene)
			File o_File = new File(stringOldFileName);
			stringNewFileName = o_File.getName();
			stringNewFileName = p_LiveShowProjectDescription.getProjectPath() + LiveShowMediaSystem.FILENAME_MEDIADIRECTORY +
										"/" + stringNewFileName;
			o_File = new File(stringNewFileName);
			if (o_File.exists() == true)
			{
				m_MediaSource_Client = LiveShowMediaSystem.createMediaSource(stringNewFileName);
			}
		}

		// Step four: reuse the result of an earlier search for the same old path; "-" records that
		// the search already failed, so the method returns at once without touching the
		// description or registering listeners.
		if (m_MediaSource_Client == null) // still no success
		{
			// check in match-list
			stringNewFileName = s_HasMapFileNewPosition.get(stringOldFileName);
			if ("-".equals(stringNewFileName))
			{
				// before was found nothing: jump directly off
				return;
			}
			if (stringNewFileName != null)
			{
				m_MediaSource_Client = LiveShowMediaSystem.createMediaSource(stringNewFileName);
			}
		}
		
		// Step five: try the file name in the directory where the last lost file turned up.
		if ((m_MediaSource_Client == null) && (s_LastNewPath != null)) // still no success
		{
			// check if in s_LastNewPath the file exists
			File o_File = new File(stringOldFileName);
			stringNewFileName = o_File.getName();
			stringNewFileName = s_LastNewPath + "/" + stringNewFileName;
			o_File = new File(stringNewFileName);
			if (o_File.exists())
			{
				m_MediaSource_Client = LiveShowMediaSystem.createMediaSource(stringNewFileName);
			}
		}

		// Step six: ask LiveShowMediaSystem to search for the lost file; a null result is cached
		// as "-" so further objects with the same path skip every earlier step up to the cache
		// check.
		if (m_MediaSource_Client == null) // still no success
		{
			File o_File = new File(stringOldFileName);
			o_File = LiveShowMediaSystem.searchLostMediaSourceFile(o_File);
			if (o_File == null)
			{
				// directly off
				s_HasMapFileNewPosition.put(stringOldFileName, "-");
				return;
			}
				
			stringNewFileName = o_File.getPath();
			m_MediaSource_Client = LiveShowMediaSystem.createMediaSource(stringNewFileName);
			// Only a successful creation is cached, together with its directory for step five.
			if (m_MediaSource_Client != null)
			{
				s_HasMapFileNewPosition.put(stringOldFileName, stringNewFileName);
				s_LastNewPath = o_File.getParentFile();
			}
		}

		// Every step failed: the media type is set to -1 and no reference or listener is
		// registered, so close later finds no client to detach.
		if (m_MediaSource_Client == null)
		{
			o_LiveShowMediaObjectDescription.setMediaType(-1);
			return;
		}
		
		// set new sourceString
		if ((stringNewFileName != null) && !("-".equals(stringNewFileName)))
		{
			o_LiveShowMediaObjectDescription.setSourceString(stringNewFileName);
		}
		
		// Registers this object with the shared client; close and setMediaSource release it again
		// with removeReference.
		m_MediaSource_Client.addReference(this);
		
		if (m_MediaSource_Client != null)
		{
			// Description fields are taken from the client, so a relocated file shows its new
			// name, path and checksum.
			o_LiveShowMediaObjectDescription.setMediaType(m_MediaSource_Client.getMediaType());
			o_LiveShowMediaObjectDescription.setSourceName(m_MediaSource_Client.getFile().getName());
			o_LiveShowMediaObjectDescription.setSourceString(m_MediaSource_Client.getFile().getPath());
			o_LiveShowMediaObjectDescription.setCheckSum(m_MediaSource_Client.getCheckSum());
		}
		else
		{
			o_LiveShowMediaObjectDescription.setMediaType(-1);
			o_LiveShowMediaObjectDescription.setSourceName("-");
			o_LiveShowMediaObjectDescription.setSourceString("-");
		}
		
		// The description is handed to setDescription first; ID and source name are then set on
		// m_Description again.
		setDescription(o_LiveShowMediaObjectDescription); // update Description to new MediaSource
		
		m_Description.setID(o_LiveShowMediaObjectDescription.getID());
		m_Description.setSourceName(m_MediaSource_Client.getFile().getName());
		
		// set Listener to MediaSource
		m_MediaSource_Client.addPropertyChangeListener(this);
		m_MediaSource_Client.addMediaSourceListener(this);

		// The first snapshots are queued once the client is attached, since the runnable returns
		// immediately without a client.
		requestSnapShots();
	}

	
	// ****************************************************************
	// *****   C L O S E    M E T H O D S    E X P O R T    H E R E   *
	// ****************************************************************

	public void close(boolean p_Finish)
	{
		// MediaServers are detached first, while the description still exists to remove their IDs
		// from; the parent is closed last.
		clearMediaServers();

		if (m_MediaSource_Client != null)
		{
			// Listeners are removed before the reference is dropped, and the field is nulled so
			// later snapshot jobs and getters return early.
			m_MediaSource_Client.removeMediaSourceListener(this);
			m_MediaSource_Client.removePropertyChangeListener(this);
			m_MediaSource_Client.removeReference(this, p_Finish);
			m_MediaSource_Client = null;
		}
		
		// Images are flushed to release their resources, and the references are dropped so the
		// getters return null after close.
		if (m_SnapShot_Start != null)
		{
			m_SnapShot_Start.flush();
			m_SnapShot_Start = null;
		}
		if (m_SnapShot_Middle != null)
		{
			m_SnapShot_Middle.flush();
			m_SnapShot_Middle = null;
		}
		if (m_SnapShot_End != null)
		{
			m_SnapShot_End.flush();
			m_SnapShot_End = null;
		}

		// Parents by last
		super.close(p_Finish);
	}


	// *********************************************************************************************************************
	// ****     M E D I A    S O U R C E    M E T H O D S ----------------------------------------------------------------
	// *********************************************************************************************************************

	public void refreshMediaSource()
	{
		// The field is read once into a local so a concurrent close setting it to null cannot
		// change it between the null check and its use.
		MediaSource_Client o_MediaSource_Client = m_MediaSource_Client;
		if (o_MediaSource_Client == null)
			return;
		
		LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription) m_Description;
		o_LiveShowMediaObjectDescription.setMediaType(o_MediaSource_Client.getMediaType());
		o_LiveShowMediaObjectDescription.setSourceName(o_MediaSource_Client.getFile().getName());
		o_LiveShowMediaObjectDescription.setSourceString(o_MediaSource_Client.getFile().getPath());
		// The start offset goes back to 0 because a refreshed source may no longer match the old
		// offset.
		o_LiveShowMediaObjectDescription.setFrameStartOffset(0);
		o_LiveShowMediaObjectDescription.setCheckSum(o_MediaSource_Client.getCheckSum());

		// Resetting to -1 makes the next requestSnapShots request all three images even when the
		// positions are unchanged.
		m_SnapShot_Start_Frame = -1;
		m_SnapShot_Middle_Frame = -1;
		m_SnapShot_End_Frame = -1;

		LiveShow_MediaPlayer o_LiveShow_MediaPlayer = o_MediaSource_Client.getLiveShow_MediaPlayer();
		if (o_LiveShow_MediaPlayer == null)
			return;
		
		// Old images are discarded only when the player reports getSnapShotUseOriginal as true;
		// otherwise they remain visible until replacements arrive.
		if (o_LiveShow_MediaPlayer.getSnapShotUseOriginal() == true)
		{
			// delete Snapshots
			m_SnapShot_Start = null;
			m_SnapShot_Middle = null;
			m_SnapShot_End = null;
		}
		
		requestSnapShots();

		notifyObjectListeners_ObjectParameterChanged(m_Description);
	}

 
	public MediaSource getMediaSource()
	{
		return m_MediaSource_Client;
	}
	
	/**
	 * A null or identical client is ignored; the old client is detached with removeReference(this,
	 * true) before the new one is attached, and refreshMediaSource then copies its data and queues
	 * snapshots.
	 */
	public void setMediaSource(MediaSource_Client p_MediaSource_Client)
	{
		if (p_MediaSource_Client == null)
			return;

		if (p_MediaSource_Client == m_MediaSource_Client)
			return;

		if (m_MediaSource_Client != null)
		{
			m_MediaSource_Client.removeMediaSourceListener(this);
			m_MediaSource_Client.removePropertyChangeListener(this);
			
			m_MediaSource_Client.removeReference(this, true);
		}

		m_MediaSource_Client = p_MediaSource_Client;
		if (m_MediaSource_Client != null)
		{
			m_MediaSource_Client.addMediaSourceListener(this);
			m_MediaSource_Client.addPropertyChangeListener(this);
			
			m_MediaSource_Client.addReference(this);
			
			refreshMediaSource(); // handles all other actions
		}
	}

	
	
	// ************************************************
	// ******   M E D I A S E R V E R    S E T T I N G S
	// ************************************************

	public void initCheckMediaServer(LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription)
	{
		// Each stored server ID is resolved through the MediaServer registry and unknown IDs are
		// skipped; addMediaServer writes the ID back into the description and notifies listeners.
		int intMediaServerCount = p_LiveShowMediaObjectDescription.getMediaServerIDCount();
		for (int intMediaServer = 0; intMediaServer < intMediaServerCount; intMediaServer++)
		{
			String stringMediaServerID = p_LiveShowMediaObjectDescription.getMediaServerID(intMediaServer);
			if (stringMediaServerID != null)
			{
				MediaServer o_MediaServer = MediaServer.getMediaServer(stringMediaServerID);
				if (o_MediaServer != null)
				{
					o_MediaServer.addLiveShowMediaObject(this);
					addMediaServer(o_MediaServer);
				}
			}
		}
	}
	
	// *********************************************************************************************************************
	// ****     S T R E A M    E X T E N T   ------------------------------------------------------------------------------
	// ****     usually overwritten    ----------------------------------------------------------------------------------
	// *********************************************************************************************************************

	public void writeExternal(ObjectOutput out) throws IOException
	{
	}

	/**
	 * Left empty, like writeExternal; exportExternal writes the description instead of this
	 * object.
	 */
	public void readExternal(ObjectInput in) throws IOException,  ClassNotFoundException
	{
	}


	// *********************************************************************************************************************
	// ****     P R O J E C T    E X P O R T ----------------------------------------------------------------------------
	// *********************************************************************************************************************

	public boolean exportExternal(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, String p_ReplaceName) throws IOException
	{
		// boolMustCopyFile is false when the source file is missing, boolCopiedPrior when an
		// earlier object already exported the same unchanged file, boolCopyOK when the copy
		// failed.
		File o_NewFile = null;
		String stringFileNameWithoutPath;
		String stringNewPath;
		String stringNewFileNameBase = "Unkwown";
		File o_NewDirectory;
		long longLastModification = 0;
		boolean boolMustCopyFile = true;
		boolean boolCopiedPrior = false;
		boolean boolCopyOK = true;
		
		// copy Media
		String stringOldFilePathName = m_Description.getSourceString();
		// Without a source string nothing is written to the stream and false is returned.
		if (stringOldFilePathName == null) return false;
		File o_OldFile = new File(stringOldFilePathName);
		String stringOldFileNameBase = FileTools.getFileNameBase(o_OldFile);
		String stringOldPath = FileTools.getPathName(o_OldFile);

		// A replacement name chooses the target file name; otherwise the source file keeps its own
		// name.
		if (p_ReplaceName != null)
			stringFileNameWithoutPath = p_ReplaceName;
		else
			stringFileNameWithoutPath = o_OldFile.getName();

		// A missing source is not copied, but the description is still written below with the bare
		// name.
		if (o_OldFile.exists() == false)
			boolMustCopyFile = false;

		// now check if file was copied already
		if ((LiveShowMediaSystem.exportedFileList_Contains(o_OldFile) == true) &&
			(LiveShowMediaSystem.exported_FileList_CheckSum(o_OldFile).equals(FileTools.getCheckSum_MD5_Partial(o_OldFile))))
			boolCopiedPrior = true;
			
		stringNewPath = p_LiveShowProjectDescription.getProjectPath();
		// Target directory is the export project's path followed by the media directory constant.
		o_NewDirectory = new File(stringNewPath + LiveShowMediaSystem.FILENAME_MEDIADIRECTORY);

		if ((boolMustCopyFile == true) && (boolCopiedPrior == false))
		{
			// copy file
			o_NewFile = FileTools.copyFileTo(o_OldFile, o_NewDirectory, stringFileNameWithoutPath, true);
			if (o_NewFile == null)
			{
				boolCopyOK = false;
				// On a failed copy the media file is not listed as exported and the cloned
				// description keeps the old source string.
				System.out.println("LiveShowMediadVIP Cannot copy media file: "+getSourceName());
			}
			if (boolCopyOK == true)
			{
				stringFileNameWithoutPath = o_NewFile.getName();
				stringNewFileNameBase = FileTools.getFileNameBase(o_NewFile);
				LiveShowMediaSystem.exportedFileList_Add(o_OldFile); // store which files already got saved (from prior object)
			}
		}

		// The settings file with the same base name and ".lsm" extension is copied beside the
		// media under the new base name; its copy result is not checked.
		if ((boolCopyOK == true) && (boolCopiedPrior == false))
		{
			// copy also settings file (lsm)
			stringOldFilePathName = stringOldPath + "/" + stringOldFileNameBase + ".lsm";
			o_OldFile = new File(stringOldFilePathName);
			FileTools.copyFileTo(o_OldFile, o_NewDirectory, stringNewFileNameBase + ".lsm", true);
		}
		
		// A clone is written so the live description keeps its full path while the exported one
		// holds only the file name, relative to the export media directory; the clone is closed
		// after writing.
		LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription) m_Description.clone(null);
		if (boolCopyOK == true)
		{
			o_LiveShowMediaObjectDescription.setSourceString(stringFileNameWithoutPath);
			o_LiveShowMediaObjectDescription.setSourceName(stringFileNameWithoutPath);
		}
		
		o_LiveShowMediaObjectDescription.writeExternal(out);
		o_LiveShowMediaObjectDescription.close(true);
		
		return boolCopyOK;
	}

	
	public void setProducer(String p_Producer)
	{
		LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription) m_Description;
		o_LiveShowMediaObjectDescription.setProducer(p_Producer);
	}
	public String getProducer()
	{
		LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription) m_Description;
		return o_LiveShowMediaObjectDescription.getProducer();
	}
	
	
	/**
	 * Every list access below synchronizes on m_SyncMediaServers because MediaServer objects and
	 * the playback side can reach this list from other threads.
	 */
	public int getMediaServerCount()
	{
		synchronized (m_SyncMediaServers)
		{
			return m_MediaServers.size();
		}
	}
	/**
	 * Negative or too-large indexes return null instead of throwing; the upper bound is checked
	 * inside the lock so the size cannot change between check and get.
	 */
	public MediaServer getMediaServer(int p_Index)
	{
		if (p_Index < 0)
			return null;
		
		synchronized (m_SyncMediaServers)
		{
			if (p_Index >= m_MediaServers.size())
				return null;
			return m_MediaServers.get(p_Index);
		}
	}
	/**
	 * Read from the description's ID list, which is kept in step by addMediaServer and
	 * removeMediaServer rather than from m_MediaServers.
	 */
	public String getMediaServerID(int p_Index)
	{
		LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription) m_Description;
		return o_LiveShowMediaObjectDescription.getMediaServerID(p_Index);
	}
	/**
	 * Duplicates are detected by identity inside the lock; the description update, listener
	 * notification and the back-link on the server run outside the lock.
	 */
	public void addMediaServer(MediaServer p_MediaServer)
	{
		if (p_MediaServer == null)
			return;
		
		MediaServer o_MediaServer;

		synchronized (m_SyncMediaServers)
		{
			// check if entry already is in list
			for (int intMediaServer = 0; intMediaServer < m_MediaServers.size(); intMediaServer++)
			{
				o_MediaServer = m_MediaServers.get(intMediaServer);
				if (o_MediaServer == p_MediaServer)
					return;
			}
			
			m_MediaServers.add(p_MediaServer);
		}
		
		// add mediaServer to description
		((LiveShowMediaObjectDescription) m_Description).addMediaServerID_Connection(p_MediaServer.getID(), p_MediaServer.getServerURL(), p_MediaServer.getServerPort());
		notifyObjectListeners_ObjectParameterChanged(m_Description);
		
		p_MediaServer.addLiveShowMediaObject(this);
	}
	/**
	 * Same list handling as addMediaServer but without touching the description or notifying
	 * listeners, for callers that already set the IDs in the description.
	 */
	public void addMediaServer_BySettings(MediaServer p_MediaServer)
	{
		if (p_MediaServer == null)
			return;
		
		MediaServer o_MediaServer;
		
		synchronized (m_SyncMediaServers)
		{
			// check if entry already is in list
			for (int intMediaServer = 0; intMediaServer < m_MediaServers.size(); intMediaServer++)
			{
				o_MediaServer = m_MediaServers.get(intMediaServer);
				if (o_MediaServer == p_MediaServer)
					return;
			}
			
			m_MediaServers.add(p_MediaServer);
		}
		p_MediaServer.addLiveShowMediaObject(this);
	}
	/**
	 * Removing a server that is not in the list still unlinks it from the server and removes its
	 * ID from the description.
	 */
	public void removeMediaServer(MediaServer p_MediaServer)
	{
		if (p_MediaServer == null)
			return;
		
		synchronized (m_SyncMediaServers)
		{
			m_MediaServers.remove(p_MediaServer);
		}
		p_MediaServer.removeLiveShowMediaObject(this);
		
		// remove mediaServer from description
		((LiveShowMediaObjectDescription) m_Description).removeMediaServerID_Connection(p_MediaServer.getID());
		notifyObjectListeners_ObjectParameterChanged(m_Description);
	}
	/**
	 * Counterpart of addMediaServer_BySettings: unlinks list and server but leaves description IDs
	 * and listeners alone.
	 */
	public void removeMediaServer_BySettings(MediaServer p_MediaServer)
	{
		if (p_MediaServer == null)
			return;
		
		synchronized (m_SyncMediaServers)
		{
			m_MediaServers.remove(p_MediaServer);
		}
		p_MediaServer.removeLiveShowMediaObject(this);
	}
	
	/**
	 * Walks backwards so each removal does not shift the indexes still to be visited; every
	 * removal goes through removeMediaServer and so also clears the ID and notifies.
	 */
	public void clearMediaServers()
	{
		MediaServer o_MediaServer;
		
		for (int intMediaServer =  m_MediaServers.size() - 1; intMediaServer >= 0; intMediaServer--)
		{
			o_MediaServer = getMediaServer(intMediaServer);
			if (o_MediaServer != null)
			{
				// remove
				removeMediaServer(o_MediaServer);
			}
		}
	}
	
	
	/**
	 * Syncs servers with the settings description in two passes: servers whose ID is missing there
	 * are removed, then every listed ID is added, with addMediaServer ignoring unknown IDs (null)
	 * and servers already present. A null entry in the current list ends the method before the add
	 * pass.
	 */
	public void setMediaObjectParams_BySettings(LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription)
	{
		LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription) m_Description;
		boolean boolChenged = false;
		int intMediaServerCount;
		MediaServer o_MediaServer;
		String	stringMediaServerID;

		// clear MediaServer, which are not available in Settings
		intMediaServerCount = m_MediaServers.size();
		for (int intMediaServer = intMediaServerCount - 1; intMediaServer >= 0; intMediaServer--)
		{
			o_MediaServer = m_MediaServers.get(intMediaServer);
			if (o_MediaServer == null)
				return;
			stringMediaServerID = o_MediaServer.getID();
			if (p_LiveShowMediaObjectDescription.containsMediaServerID(stringMediaServerID) == false)
			{
				// remove this MediaServer
				removeMediaServer(o_MediaServer);
			}
		}
		// add all new MediaServers
		intMediaServerCount = p_LiveShowMediaObjectDescription.getMediaServerIDCount();
		for (int intMediaServer = 0; intMediaServer < intMediaServerCount; intMediaServer++)
		{
			stringMediaServerID = p_LiveShowMediaObjectDescription.getMediaServerID(intMediaServer);
			o_MediaServer = MediaServer.getMediaServer(stringMediaServerID);
			addMediaServer(o_MediaServer);
		}
					
		// first get changed data, which needs action (VIP-Changes)
		LiveShowVIP o_LiveShowVIP = getLiveShowVIP();
		// A ZOrder change moves the object between VIP tracks only when the new ZOrder is within 0
		// to track count minus 1; it is taken out of the track given by its VIP track number and
		// reinserted at the new frame start. The change is reported even when no move happened.
		if (o_LiveShowMediaObjectDescription.getMediaZOrder() != p_LiveShowMediaObjectDescription.getMediaZOrder())
		{
			// change to other VIP
			// remove from old VIP & reinsert it
			if ((o_LiveShowVIP != null) && (p_LiveShowMediaObjectDescription.getMediaZOrder() >= 0) && (p_LiveShowMediaObjectDescription.getMediaZOrder() < o_LiveShowVIP.getLiveShowVipTrackCount()))
			{
				// only correct ZOrders can be reorganised
				LiveShowVIPTrack o_LiveShowVIPTrack = o_LiveShowVIP.getLiveShowVIPTrack(o_LiveShowMediaObjectDescription.getVIPTrackNumber());
				if (o_LiveShowVIPTrack != null)
				{
					o_LiveShowVIPTrack.removeLiveShowObjectInterface(this);
					
					// reinsert into other VIP
					o_LiveShowVIPTrack = o_LiveShowVIP.getLiveShowVIPTrack(p_LiveShowMediaObjectDescription.getMediaZOrder());
					if (o_LiveShowVIPTrack != null)
						o_LiveShowVIPTrack.addLiveShowObjectInterface(this, p_LiveShowMediaObjectDescription.getFrameStart());
				}
			}
			
			boolChenged = true;
		}

		// copy all changeable data
		if (o_LiveShowMediaObjectDescription.copyMediaObjectParamFrom(p_LiveShowMediaObjectDescription))
			boolChenged = true;

		// notify listeners about change!
		if (boolChenged == true)
		{
			// Description was changed
			notifyObjectListeners_ObjectParameterChanged(m_Description);
		}
	}
	
	
	// *********************************************************************************************************************
	// ****     B A S I C S    M E T H O D S -------------------------------------------------------------------------------
	// *********************************************************************************************************************
	@Override
	public double getFrameTime()
	{
		// Every media object uses the VIP's frame time, so frame and millisecond conversions match
		// across the timeline.
		return (LiveShowVIP.FRAMETIME);
	}
	
	
	// ************************************************
	// *****   M E D I A   S TUF F   ******************
	// ************************************************
	
	public BufferedImage getSnapShot_Start()
	{
		return m_SnapShot_Start;
	}
	public BufferedImage getSnapShot_Middle()
	{
		return m_SnapShot_Middle;
	}
	public BufferedImage getSnapShot_End()
	{
		return m_SnapShot_End;
	}
	public Rectangle getSnapShotOriginSize()
	{
		return m_SnapShotOriginSize;
	}
	/**
	 * Returns null while no client or player exists; getPlayerGrabSize below follows the same
	 * rule.
	 */
	public Dimension getSourceSize()
	{
		MediaSource_Client o_MediaSource_Client = m_MediaSource_Client;
		if (o_MediaSource_Client == null)
			return null;
		LiveShow_MediaPlayer o_LiveShow_MediaPlayer = o_MediaSource_Client.getLiveShow_MediaPlayer();
		if (o_LiveShow_MediaPlayer == null)
			return null;
		
		return o_LiveShow_MediaPlayer.getSourceSize();
	}
	public Dimension getPlayerGrabSize()
	{
		MediaSource_Client o_MediaSource_Client = m_MediaSource_Client;
		if (o_MediaSource_Client == null)
			return null;
		LiveShow_MediaPlayer o_LiveShow_MediaPlayer = o_MediaSource_Client.getLiveShow_MediaPlayer();
		if (o_LiveShow_MediaPlayer == null)
			return null;
		
		return o_LiveShow_MediaPlayer.getPlayerGrabSize();
	}

	public float getMediaSoundVolume()
	{
		return ((LiveShowMediaObjectDescription) m_Description).getMediaSoundVolume();
	}
	
	/**
	 * Frames are milliseconds divided by frame time, rounded half up: with frame time 40 and 10
	 * 020 ms the result is 250.5 + 0.5, giving 251 frames; -1 means no fixed length.
	 */
	public long getSourceFrameLength()
	{
		// media types 1001 and 1003 have no fixed frame length
		if (((LiveShowMediaObjectDescription) m_Description).getMediaType() == 1001)
			return (-1);
		
		if (((LiveShowMediaObjectDescription) m_Description).getMediaType() == 1003)
			return (-1);

		
		MediaSource_Client o_MediaSource_Client = m_MediaSource_Client;
		if (o_MediaSource_Client == null)
			return (-1);

		// undefinite
		long longMilliseconds = o_MediaSource_Client.getLength_Milliseconds();
		if (longMilliseconds < 0)
			return (-1);

		// invalid MediaData
		if (getFrameTime() <= 0)
			return (0);
		
		long longFrameLength = (long) (longMilliseconds / getFrameTime() + 0.5);
		return (longFrameLength);
	}
	
	
	// *********************************************************************************************************************
	// ****     G U I    M E T H O D S ----------------------------------------------------------------------------------
	// *********************************************************************************************************************
	public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Resizable)
	{
		// The panel receives this object and reads snapshots, tooltip and source data from it.
		LiveShowMediaObjectPanel o_LiveShowMediaObjectPanel = new LiveShowMediaObjectPanel(this, p_Resizable);
		return o_LiveShowMediaObjectPanel;
	}
	
	
	// *********************************************************************************************************************
	// ****     P L A Y E R    M E T H O D S ----------------------------------------------------------------------------
	// *********************************************************************************************************************
	// Updates the play status of this object for the current play position of the VIP-Player
	public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
	{
		long longFramePosition;
		long longFrameLength;
		long longFramePositionInside;
		
		double doubleFadeInFactor = 0;
		double doubleFadeOutFactor = 0;
		double doubleFadeFactor = 0;						// joined FadeInFactor * FadeOutFactor
		float  floatVolumeFactor = 1;								// volume factor of this object

		boolean boolIsLive = false;
		boolean boolIsInside = true;
		
		boolean boolIsFadingIn = false;
		boolean boolIsFadingOut = false;
		
		LiveShowSceneBridge o_LiveShowSceneBridge;
		LiveShowVIP o_LiveShowVIP;
		
			
		// Each missing argument stops the object from counting as playing and returns null, which
		// tells the caller there is nothing to play for this object.
		if (p_Play == null)
		{
			m_IsPlaying = false;
			return (null);
		}
		if (p_PlayObject == null)
		{
			m_IsPlaying = false;
			return (null);
		}
		if (p_PlayObject.getData() == null)
		{
			m_IsPlaying = false;
			return (null);
		}
		
		boolIsLive = p_Play.isRunning();

		// Play status is kept per object ID inside the media play object; without an entry nothing
		// is changed, including m_IsPlaying.
		PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject) p_PlayObject;
		MediaObject_PlayStatus.ObjectPlayStatus o_ObjectPlayStatus = o_MediaPlayObject.getObjectPlayStatus(getID());
		if (o_ObjectPlayStatus == null)
			return null;

		// can be disabled for all
		LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowMediaSystem.getLiveShowMediaVIP();
		if ((o_LiveShowMediaVIP != null) && (o_LiveShowMediaVIP.getActive() == false))
		{
			// Object not active
			o_ObjectPlayStatus.setIsPlaying(false, p_IsPreObject);
			return null;
		}
		
		// ************************************
		// ****   check at first the position relative to the Scene_Bridge
		// ************************************
		if (p_LiveShowSceneBridge != null)
		{
			// Checks the first and last frame of the object against the bridge: start 100 and
			// length 50 test frames 100 and 149. An object lying wholly inside the bridge is
			// played only in the main pass, never as pre-object.
			if (   (p_LiveShowSceneBridge.isCursorPositionInside(getFrameStart()) == true)
				&& (p_LiveShowSceneBridge.isCursorPositionInside(getFrameStart() + getFrameLength() - 1) == true))
			{
				// object lies completely inside the SceneBridge: don't play it as Pre-Object
				if (p_IsPreObject == true)
				{
					o_ObjectPlayStatus.setIsPlaying(false, p_IsPreObject);
					return null;
				}
			}
			else if (p_IsPreObject == true)
			{
				// As pre-object, media of type 1002 is skipped when the bridge disallows
				// pre-objects.
				MediaSource o_PreMediaSource = getMediaSource();
				if (   (p_LiveShowSceneBridge.getPlayPreObject() == false)
					&& (o_PreMediaSource != null)
					&& (o_PreMediaSource.getMediaType() == 1002))
				{
					o_ObjectPlayStatus.setIsPlaying(false, p_IsPreObject);
					return null;
				}

				// existing preobject (normally for SceneBridge connection video-audio), but overwrited Frames jumped: don't play Pre-Object
				if (   (p_LiveShowSceneBridge.isCursorPositionInside(getFrameStart()) == true)
					&& (p_PlayObject.getFramePosition() < (p_LiveShowSceneBridge.getFrameStart() + p_LiveShowSceneBridge.getFrameLength())))
				{
					o_ObjectPlayStatus.setIsPlaying(false, p_IsPreObject);
					return null;
				}

				// preobject beginning behind Excluded-SceneBridge: don't play preObject
				o_LiveShowSceneBridge = null;
				o_LiveShowVIP = p_LiveShowSceneBridge.getLiveShowVIP();
				if (o_LiveShowVIP != null)
				{
					o_LiveShowSceneBridge = o_LiveShowVIP.getLiveShowSceneBridge_Exluded();
				}
				if (o_LiveShowSceneBridge != null)
				{
					if (getFrameStart() >= o_LiveShowSceneBridge.getFrameStart())
					{
						o_ObjectPlayStatus.setIsPlaying(false, p_IsPreObject);
						return null;
					}
				}
			}
			else if (p_LiveShowSceneBridge.isCursorPositionInside(getFrameStart() + getFrameLength() - 1) == true)
			{
				// object ends inside the SceneBridge: don't play it
				o_ObjectPlayStatus.setIsPlaying(false, p_IsPreObject);
				return null;
			}
			
			// With a bridge, the main pass counts as fading in and the pre-object pass as fading
			// out; the inside branch may also set these from the object's own fades.
			if (p_IsPreObject == false)
				boolIsFadingIn = true;
			else
				boolIsFadingOut = true;
		}

		// ************************************
		// ****   normal workerSection
		// ************************************
		// now really enter worker-section if still working
		if (m_LiveCloseSemaphore.enterWorkerSection() == false)
		{
			// The worker section guards against a concurrent close; every return from here on
			// leaves it again.
			o_ObjectPlayStatus.setIsPlaying(false, p_IsPreObject);
			return (null); // this object is not running any longer
		}
		
		// Frames to read is the block size, used below so fade factors describe the block's last
		// frame.
		longFramePosition = p_PlayObject.getFramePosition();
		longFrameLength = p_PlayObject.getFramesToRead();

		// Check if frame to read is inside
		if (longFramePosition < m_Description.getFrameStart())
		{
			// Position is before the clip. Switching here from behind clears the bridge-reset flag
			// so a reset aimed at the new side runs once; resets run only in the main pass without
			// a bridge.
			m_ResetWas_InFront = true;
			if (m_ResetWas_Behind == true)
				m_ResetPrefetchDone_Pre = false;
			m_ResetWas_Behind = false;

			if (p_LiveShowSceneBridge == null)
			{
				if (m_ResetPrefetchDone_Pre == false)
				{
					// reset prefetch-buffer to the next SceneBridge from own VIP
					if (o_LiveShowMediaVIP != null)
					{
						// Prefetch is set up for the next bridge after the object's start, with no
						// previous bridge.
						o_LiveShowSceneBridge = o_LiveShowMediaVIP.getLiveShowSceneBridge_Next(m_Description.getFrameStart(), false, true);
						resetPrefetchBuffer_SceneBridge(null, o_LiveShowSceneBridge, p_IsPreObject, o_MediaPlayObject);
					}
				}
			
				if (m_ResetPrefetchDone == false)
					resetPrefetchBuffer(0, o_MediaPlayObject);
			}
				
			m_LiveCloseSemaphore.leaveWorkerSection();
			m_IsPlaying = false;
			o_ObjectPlayStatus.setIsPlaying(false, p_IsPreObject);
			// Status shows the start offset with zero volume and fade, so the player is parked at
			// the clip start.
			o_ObjectPlayStatus.setPlayStatus(boolIsLive, p_IsPreObject, getFrameStartOffset(), 0, 0, false, false);
			return (null);
		}
		// End is exclusive: with start 100 and length 50, position 150 is already behind the clip.
		if (longFramePosition >= m_Description.getFrameStart() + getFrameLength())
		{
			m_ResetWas_Behind = true;
			if (m_ResetWas_InFront == true)
				m_ResetPrefetchDone_Pre = false;
			m_ResetWas_InFront = false;

			if (p_LiveShowSceneBridge == null)
			{
				if (m_ResetPrefetchDone_Pre == false)
				{
					// reset prefetch-buffer to the previous SceneBridge from own VIP
					if (o_LiveShowMediaVIP != null)
					{
						// Behind the clip the previous bridge before the object's end is used as
						// the reset target.
						o_LiveShowSceneBridge = o_LiveShowMediaVIP.getLiveShowSceneBridge_Previous(m_Description.getFrameStart() + getFrameLength(), false, true);
						resetPrefetchBuffer_SceneBridge(o_LiveShowSceneBridge, null, p_IsPreObject, o_MediaPlayObject);
					}
				}

				if (m_ResetPrefetchDone == false)
					resetPrefetchBuffer(0, o_MediaPlayObject);
			}

			m_LiveCloseSemaphore.leaveWorkerSection();
			m_IsPlaying = false;
			o_ObjectPlayStatus.setIsPlaying(false, p_IsPreObject);
			o_ObjectPlayStatus.setPlayStatus(boolIsLive, p_IsPreObject, getFrameStartOffset(), 0, 0, false, false);
			return (null);
		}

		// Being inside clears both done flags, so leaving the clip again triggers fresh resets.
		m_ResetPrefetchDone_Pre = false;	// Redrawing SceneBridge can be now done
		m_ResetPrefetchDone = false;			// Redrawing Media can be now done
		m_IsPlaying = true;
		
		
		// remember SceneBridge & Set Player to correct one
		if (p_LiveShowSceneBridge != null)
		{
			// check new Player
			if (m_LiveShowSceneBridge != p_LiveShowSceneBridge)
			{
				// A different bridge than last time means the bridge's alternate player takes
				// over.
				o_ObjectPlayStatus.switchPlayers();
			}
			m_LiveShowSceneBridge = p_LiveShowSceneBridge;
		}
		else
		{
			// The remembered bridge has stopped playing, so the prefetch is reset once. The next
			// bridge after it is used unless it starts at or after the clip's end; then its jump
			// target is used if the jump is active, and dropped too when that also starts after
			// the end. With no next bridge the finished bridge itself is the target.
			if ((m_LiveShowSceneBridge != null) && (m_LiveShowSceneBridge.getIsPlaying() == false))
			{
				if (o_LiveShowMediaVIP != null)
				{
					// reset normal prefetchBuffer here, but double check if SceneBridge begins behind the current object, otherwise wait with reset for SceneBridge
					LiveShowSceneBridge o_LiveShowSceneBridge_Previous = null;
					LiveShowSceneBridge o_LiveShowSceneBridge_Next = o_LiveShowMediaVIP.getLiveShowSceneBridge_Next(m_LiveShowSceneBridge, false, true);
					
					if (o_LiveShowSceneBridge_Next != null)
					{
						if (m_Description.getFrameStart() + getFrameLength() <= o_LiveShowSceneBridge_Next.getFrameStart())
						{
							// next SceneBridge begins behind object
							// get Jump from this Scene
							if (o_LiveShowSceneBridge_Next.getJumpActive())
							{
								o_LiveShowSceneBridge_Next = o_LiveShowSceneBridge_Next.getJumpSceneBridge();
								if (o_LiveShowSceneBridge_Next != null)
								{
									// this jump-SceneBridge also begins behind this current object
									// then don't do reset-buffer now & reset later
									if (m_Description.getFrameStart() + getFrameLength() <= o_LiveShowSceneBridge_Next.getFrameStart())
										o_LiveShowSceneBridge_Next = null;
								}
							}
							else
							{
								o_LiveShowSceneBridge_Next = null;
							}
						}
					}
					
					if (o_LiveShowSceneBridge_Next == null)
					{
						o_LiveShowSceneBridge_Previous = m_LiveShowSceneBridge;
					}
					
					resetPrefetchBuffer_SceneBridge(o_LiveShowSceneBridge_Previous, o_LiveShowSceneBridge_Next, true, o_MediaPlayObject);
				}
			}
			
			// Forgetting the bridge keeps this reset from running on the following blocks.
			m_LiveShowSceneBridge = null;
		}
		
		
		// *****************************************************************************
		// ***  OBJECT IS INSIDE AT THIS TIME   ****************************************
		// *****************************************************************************
		boolIsInside = false;			// know we can check if we are inside

		doubleFadeInFactor = 1;
		doubleFadeOutFactor = 0;
		doubleFadeFactor = 1;

		floatVolumeFactor = 1;
		// Inside is tested against getFrameLengthToPlay rather than getFrameLength, so positions
		// past the playable length reach the not-inside branch with zero volume.
		longFramePositionInside = longFramePosition - m_Description.getFrameStart();
		if ((longFramePositionInside >= 0) && (longFramePositionInside < getFrameLengthToPlay()))
			boolIsInside = true;

		
		if (boolIsInside == true)
		{
			// Get all variables for fading-process
			// at the beginning of clip volume fades in
			// at the ending of clip volume fades out
			
			// only do fading, if position is inside
			doubleFadeInFactor = 1;
			// Frames remaining until the end, e.g. 50 for length to play 1000 at position 950.
			long longFrameFromEndPosition = getFrameLengthToPlay() - longFramePositionInside; // frame from end on

			long longFrameFromStartPosition;
			// During the fade-out zone the start distance is frozen at its start: length to play
			// 1000 with fade-out 100 caps it at 900, so a long fade-in does not keep rising there.
			if ( longFramePositionInside > (getFrameLengthToPlay() - m_Description.getFrameFadeOutLength()) )
				longFrameFromStartPosition = (getFrameLengthToPlay() - m_Description.getFrameFadeOutLength()); // this value decreases at end position
			else
				longFrameFromStartPosition = longFramePositionInside;
	

			// FadeIn
			// get VolumeFactor of this object
			floatVolumeFactor = m_Description.getVolumeFactor_Linear();

			// Fade-in factor uses the block's last frame: at 10 frames from start, 5 frames to
			// read and fade-in 100, (10 + 4) / 100 gives 0.14, capped at 1.
			if (   (m_Description.getFrameFadeInLength() > 0)
				&& (longFrameFromStartPosition < m_Description.getFrameFadeInLength()))
			{
				// caclulate linear fading process
				// & add last Frame to read in actual blockSize (longFramesToRead)
				doubleFadeInFactor = (double)(longFrameFromStartPosition + (longFrameLength - 1)) / (double) m_Description.getFrameFadeInLength();
				if (doubleFadeInFactor > 1) // this could occure if longFrameLength > FadeInLength eg FadeIn = 1 / longFrameLength = 2048
					doubleFadeInFactor = 1;
				// Values under 0.0001 are set to exact 0 so the volume reaches the minimum state
				// instead of a tiny non-zero level.
				if (doubleFadeInFactor < 0.0001)		// set to real zero to match min-Volume-States --> otherwise it is infinitesimal small
					doubleFadeInFactor = 0;
			
				boolIsFadingIn = true;
			}
			
			
			// FadeOut
			doubleFadeOutFactor = 1;

			if (   (m_Description.getFrameFadeOutLength() > 0)
				&& (longFrameFromEndPosition < m_Description.getFrameFadeOutLength()))
			{
				// caclulate linear fading process
				doubleFadeOutFactor = (double)(longFrameFromEndPosition - (longFrameLength - 1)) / (double) m_Description.getFrameFadeOutLength();
				if (doubleFadeOutFactor > 1) // this could occure if longFrameLength > FadeOutLength eg FadeOut = 1 / longFrameLength = 2048
					doubleFadeOutFactor = 1;
				if (doubleFadeOutFactor < 0.0001)  // set to real zero to match min-Volume-States --> otherwise it is infinitesimal small
					doubleFadeOutFactor = 0;

				boolIsFadingOut = true;
			}
		}
		else
		{
			// Object not inside
			boolIsLive = false;
			longFramePositionInside = 0;
			doubleFadeInFactor = 0;
			doubleFadeOutFactor = 0;
			doubleFadeFactor = 0;
			floatVolumeFactor = 0;

			boolIsFadingIn = false;
			boolIsFadingOut = false;
		}

		
		// ***********************************
		// ******  FADE-Settings  ************
		// ***********************************

		// ******  Handling of FadeIn/FadeOut Values  ************
		if (doubleFadeOutFactor == 0)
			doubleFadeInFactor = 0;

		// join fader to 1
		doubleFadeFactor = doubleFadeInFactor * doubleFadeOutFactor;

		// A zero fade-out forces fade-in to 0; otherwise the combined factor is their product,
		// e.g. 0.14 × 0.46 = 0.0644.
		o_MediaPlayObject.setFadeInProgress(doubleFadeInFactor);
		o_MediaPlayObject.setFadeOutProgress(doubleFadeOutFactor);
		o_MediaPlayObject.setFadeProgress(doubleFadeFactor);
		// Position reported to the player is the inside position plus start offset, i.e. the frame
		// inside the media file.
		o_ObjectPlayStatus.setPlayStatus(boolIsLive, p_IsPreObject, longFramePositionInside + getFrameStartOffset(), floatVolumeFactor, doubleFadeFactor, boolIsFadingIn, boolIsFadingOut);
		
		// now leave worker-section
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		// ************** end ***********************
		return (o_MediaPlayObject);
    }
	
	
	
	/**
	 * The done flag is set even without a play object so the reset is not retried every block; the
	 * player is parked at p_FrameInside plus the start offset with zero volume.
	 */
	public void resetPrefetchBuffer(long p_FrameInside, PlayMedia.MediaPlayObject p_MediaPlayObject)
	{
		m_ResetPrefetchDone = true;

		if (p_MediaPlayObject == null)
			return;
		
		// Once both plain and bridge resets have run, a pending restart request is dropped.
		if ((m_ResetPrefetchDone == true) && (m_ResetPrefetchDone_Pre == true))
			m_ResetRestart = false;
	
		MediaObject_PlayStatus.ObjectPlayStatus o_ObjectPlayStatus = p_MediaPlayObject.getObjectPlayStatus(getID());
		if (o_ObjectPlayStatus != null)
			o_ObjectPlayStatus.setPlayStatus(false, false, p_FrameInside + getFrameStartOffset(), 0, 0, false, false);
	}

	// p_NextSceneBridge can be null to set position back to 0 (restart)
	private void resetPrefetchBuffer_SceneBridge(LiveShowSceneBridge p_PreviousSceneBridge, LiveShowSceneBridge p_NextSceneBridge, boolean p_IsPreObject, PlayMedia.MediaPlayObject p_MediaPlayObject)
	{
		// Parks the player where playback will resume after a bridge, marking the bridge reset
		// done first. The target is the next bridge if it still applies, else the previous one,
		// else the clip start.
		m_ResetPrefetchDone_Pre = true;

		if (p_MediaPlayObject == null)
			return;
		
		if ((m_ResetPrefetchDone == true) && (m_ResetPrefetchDone_Pre == true))
			m_ResetRestart = false;
		
		if (p_PreviousSceneBridge != null)
		{
			// A previous bridge starting after the clip's end is discarded, and so is one whose
			// start plus this clip's length lies before the clip's start.
			if (p_PreviousSceneBridge.getFrameStart() > (getFrameStart() + getFrameLength()))
			{
				// Scene behind this Object: restart at 0
				p_PreviousSceneBridge = null;
			}
			else if ((p_PreviousSceneBridge.getFrameStart() + getFrameLength()) < getFrameStart())
			{
				// Scene before this Object: restart at 0
				p_PreviousSceneBridge = null;
			}
		}
		
		LiveShowSceneBridge o_LiveShowSceneBridge = p_NextSceneBridge;
		if (o_LiveShowSceneBridge != null)
		{
			// A next bridge far in the future or already over is discarded; if the position is
			// still inside the previous bridge, or already past the next bridge's start, the
			// method returns and leaves the player as it is.
			if (o_LiveShowSceneBridge.getFrameStart() > (getFrameStart() + getFrameLength()))
			{
				// NextSceneBridge is far in future
				o_LiveShowSceneBridge = null;
			}
			else if ((o_LiveShowSceneBridge.getFrameStart() + o_LiveShowSceneBridge.getFrameLength()) < getFrameStart())
			{
				// NextSceneBridge is far in the past
				o_LiveShowSceneBridge = null;
			}
			else if (p_PreviousSceneBridge != null)
			{
				if (p_MediaPlayObject.getFramePosition() < (p_PreviousSceneBridge.getFrameStart() + p_PreviousSceneBridge.getFrameLength()))
				{
					// position is inside Previous SceneBridge
					// jump direct off (don't reset now)
					return;
				}
			}
			else if (p_MediaPlayObject.getFramePosition() >= o_LiveShowSceneBridge.getFrameStart())
			{
				// position is behind start of next SceneBridge, so don't reset now
				return;
			}
		}
	
		// Target position is bridge start minus clip start plus offset: clip start 100, offset 20,
		// bridge start 130 give frame 50; without any bridge the player restarts at the offset.
		if (o_LiveShowSceneBridge == null)
			o_LiveShowSceneBridge = p_PreviousSceneBridge;
		MediaObject_PlayStatus.ObjectPlayStatus o_ObjectPlayStatus = p_MediaPlayObject.getObjectPlayStatus(getID());
		if (o_ObjectPlayStatus == null)
			return;
		
		if (o_LiveShowSceneBridge != null)
			o_ObjectPlayStatus.setPlayStatus(false, true, o_LiveShowSceneBridge.getFrameStart() - getFrameStart() + getFrameStartOffset(), 0, 0, false, false);
		else
			o_ObjectPlayStatus.setPlayStatus(false, true, getFrameStartOffset(), 0, 0, false, false);
	}
	
	
	public void refreshJumps() {

	}

	
	// *********************************************************************************************************************
	// ****     Frames and Audio  ---------------------------------------------------------------------------------------
	// *********************************************************************************************************************
	public String createToolTipText(boolean p_Complete)
	{
		// Builds HTML for the tooltip; p_Complete adds the outer html tags so the text can also be
		// embedded in another tooltip.
		StringBuffer o_StringBuffer = new StringBuffer();

		if (p_Complete)
			o_StringBuffer.append("<html>");

		// With no servers a single red "---" entry is shown; otherwise one line per server, red
		// when disconnected, green when connected.
		if (m_MediaServers.size() <= 0)
		{
			o_StringBuffer.append("<center>");
			o_StringBuffer.append(LiveShowMediaSystem.MEDIASERVER);
			o_StringBuffer.append(": ");
			o_StringBuffer.append("<font color=\"#FF0000\">");
			o_StringBuffer.append("<b>");
			o_StringBuffer.append("---");
			o_StringBuffer.append("</b>");
			o_StringBuffer.append("</font>");
			o_StringBuffer.append("</center>");
			o_StringBuffer.append("<br>");
		}
		else
		{
			for (int intMediaServer = 0; intMediaServer < m_MediaServers.size(); intMediaServer++)
			{
				MediaServer o_MediaServer = getMediaServer(intMediaServer);
				
				o_StringBuffer.append("<center>");
				o_StringBuffer.append(LiveShowMediaSystem.MEDIASERVER);
				o_StringBuffer.append(": ");

				if (o_MediaServer == null)
				{
					o_StringBuffer.append("<font color=\"#FF0000\">");
					o_StringBuffer.append("<b>");
					o_StringBuffer.append("---");
					o_StringBuffer.append("</b>");
					o_StringBuffer.append("</font>");
				}
				else if (o_MediaServer.isConnected() == false)
				{
					o_StringBuffer.append("<b>");
					o_StringBuffer.append(" ");
					o_StringBuffer.append("<font color=\"#FF0000\">");
					o_StringBuffer.append(o_MediaServer.getName());
					o_StringBuffer.append(" ");
					o_StringBuffer.append(LiveShowMediaSystem.MEDIASERVER_NOTCONNECTED);
					o_StringBuffer.append("</font>");
					o_StringBuffer.append("</b>");
				}
				else
				{
					o_StringBuffer.append("<b>");
					o_StringBuffer.append(" ");
					o_StringBuffer.append("<font color=\"#00FF00\">");
					o_StringBuffer.append(o_MediaServer.getName());
					o_StringBuffer.append("</font>");
					o_StringBuffer.append("</b>");
				}
				
				o_StringBuffer.append("</center>");
				o_StringBuffer.append("<br>");
			}
		}
		
		o_StringBuffer.append("<center>");
		o_StringBuffer.append("ZOrder: ");
		o_StringBuffer.append(getMediaZOrder());
		o_StringBuffer.append("<br>");
		o_StringBuffer.append("</center>");
		
		o_StringBuffer.append("<br>");
		o_StringBuffer.append("<center>");
		if (m_MediaSource_Client != null)
			o_StringBuffer.append(m_MediaSource_Client.getMediaTypeName());
			
		o_StringBuffer.append("<br>");
		o_StringBuffer.append("</center>");

		// The parent's text is inserted without its own html wrapper so it nests inside this one.
		o_StringBuffer.append(super.createToolTipText(false));
		
		if (m_MediaSource_Client != null)
		{
			LiveShow_MediaPlayer o_LiveShow_MediaPlayer = m_MediaSource_Client.getLiveShow_MediaPlayer();
			if (o_LiveShow_MediaPlayer != null)
			{
				// The pixel size is shown only when the player reports both width and height as
				// non-zero.
				if ((o_LiveShow_MediaPlayer.getSourceSize().width != 0) && (o_LiveShow_MediaPlayer.getSourceSize().height != 0))
				{
					o_StringBuffer.append("<center>");
					o_StringBuffer.append("<br>");
					o_StringBuffer.append(o_LiveShow_MediaPlayer.getSourceSize().width);
					o_StringBuffer.append(" px");
					o_StringBuffer.append(" x ");
					o_StringBuffer.append(o_LiveShow_MediaPlayer.getSourceSize().height);
					o_StringBuffer.append(" px");
					o_StringBuffer.append("</center>");
				}
			}
		}

		if (p_Complete)
			o_StringBuffer.append("</html>");

		return (o_StringBuffer.toString());
	}

	
	/**
	 * Returns the folder holding the source file as an absolute path, or null without a client or
	 * file.
	 */
	public String getSourceAdditionalInfo()
	{
		MediaSource o_MediaSource = m_MediaSource_Client;
		if (o_MediaSource == null)
			return null;
		
		File o_FileSource = o_MediaSource.getFile();
		if (o_FileSource == null)
			return null;
		
		File o_FileParent = o_FileSource.getParentFile();
		return o_FileParent.getAbsolutePath();
	}
	
	/**
	 * The source object must be a MediaSource_Client; setMediaSource then ignores null or the
	 * current client.
	 */
	public void setSource(Object p_SourceObject)
	{
		setMediaSource((MediaSource_Client) p_SourceObject);
	}
	@Override
	public Object getSource() {
		return m_MediaSource_Client;
	}

	public ImageIcon getImageIcon() {
		return (s_Icon);
	}
	
	@Override
	public ComboBoxModel getSourceListModel()
	{
		return (LiveShowMediaSystem.getMediaSourceListModel_ImagesText());
	}

	/**
	 * Whether the source may be swapped depends on its media type code: 1001 and 1003 yes, 1002
	 * and any other code no.
	 */
	@Override
	public boolean getSourceIsReplaceable()
	{
		MediaSource_Client o_MediaSource_Client = m_MediaSource_Client;
		if (o_MediaSource_Client == null)
			return false;
		
		if (o_MediaSource_Client.getMediaType() == 1001)
			return true;
		else if (o_MediaSource_Client.getMediaType() == 1002)
			return false;
		else if (o_MediaSource_Client.getMediaType() == 1003)
			return true;
		return false;
	}

	@Override
	public DefaultListCellRenderer getSourceListRenderer()
	{
		return (MediaSource.getMediaSourceListRenderer());
	}
	
	/**
	 * Unlike replaceability, the start offset is only available for type 1002, read from the
	 * description rather than the client.
	 */
	@Override
	public boolean getFrameOffsetAbility() {
		LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription) m_Description;
		if (o_LiveShowMediaObjectDescription.getMediaType() == 1001)
			return false;
		else if (o_LiveShowMediaObjectDescription.getMediaType() == 1002)
			return true;
		else if (o_LiveShowMediaObjectDescription.getMediaType() == 1003)
			return false;
		return false;
	}

	
	/**
	 * All media objects share the system's single media VIP rather than holding their own.
	 */
	public LiveShowVIP getLiveShowVIP()
	{
		return LiveShowMediaSystem.getLiveShowMediaVIP();
	}


	// ****************************************************************************************************************
 	// *****   L I S T E N E R    *****   L I S T E N E R    ****   E V E N T   H A N D L I N G  ********************
 	// ****************************************************************************************************************
	
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Name changes on the source are mirrored into this object; a source-close event closes
		// the object with finish set to true.
		if ("name".equals(evt.getPropertyName()))
		{
			setName((String) evt.getNewValue());
		}
		else if ("sourceName".equals(evt.getPropertyName()))
		{
			setSourceName((String) evt.getNewValue());
		}
		else if ("liveShowObject_SourceClose".equals(evt.getPropertyName()))
		{
			// delete this one everywhere
			close (true);
		}
	}

	/**
	 * Snapshot positions depend on start offset and length, so these are compared before the
	 * parent stores the new values and new snapshots are requested only when one changed.
	 */
	@Override
	public void setObjectParams(long p_StartFramePosition, long p_FrameStartOffset, long p_FrameLength,
								long p_FrameFadeInLength, long p_FrameFadeInOffset,
								long p_FrameFadeOutLength, long p_FrameFadeOutOffset, float p_VolumeFactor)
	{
		// redraw needed??
		boolean boolRequestSnapShots = false;
		if	((getFrameStartOffset() != p_FrameStartOffset) || (getFrameLength() != p_FrameLength))
		{
			boolRequestSnapShots = true;
		}
		
		super.setObjectParams(p_StartFramePosition, p_FrameStartOffset, p_FrameLength,
							  p_FrameFadeInLength, p_FrameFadeInOffset,
							  p_FrameFadeOutLength, p_FrameFadeOutOffset, p_VolumeFactor);
		
		if (boolRequestSnapShots == true)
			requestSnapShots();
	}
	
	/**
	 * An unchanged track number is ignored. A non-jingle object without a track yet takes the new
	 * track number as ZOrder; otherwise the ZOrder is changed only when the current one is a valid
	 * track index of the VIP.
	 */
	public void setVIPTrackNumber(int p_VIPTrackNumber)
	{
		if (m_Description.getVIPTrackNumber() == p_VIPTrackNumber)
			return;
		
		// reset MediaObject-ZOrder in Description
		int		intOldVIPTrackNumber;

		intOldVIPTrackNumber = getVIPTrackNumber();
		if ((getIsJingle() == false) && (intOldVIPTrackNumber < 0))
		{
			// set ZOrder to same value of the VIPTrackNumber
			((LiveShowMediaObjectDescription) m_Description).setMediaZOrder(p_VIPTrackNumber);
		}
		else
		{
			// confirm that this new VIPTrack is in the LiveShowVIP (check the ZOrder of LiveShowObject)
			LiveShowVIP o_LiveShowVIP = getLiveShowVIP();
			if (o_LiveShowVIP != null)
			{
				int intMediaZOrder = getMediaZOrder();
				
				if ((intMediaZOrder >= 0) && (intMediaZOrder < o_LiveShowVIP.getLiveShowVipTrackCount()))
				{
					((LiveShowMediaObjectDescription) m_Description).setMediaZOrder(p_VIPTrackNumber);
				}
			}
		}
		// now super nottify the new change
		super.setVIPTrackNumber(p_VIPTrackNumber);
	}
	
	/**
	 * Returns -1 when no description exists.
	 */
	public int getMediaZOrder()
	{
		if (m_Description == null)
			return (-1);
		
		return (((LiveShowMediaObjectDescription) m_Description).getMediaZOrder());
	}
	
	/**
	 * Listeners hear of the change only when the description reports that the value really
	 * changed.
	 */
	public boolean setMediaZOrder(int p_ZOrder)
	{
		if (m_Description == null)
			return false;
		
		boolean boolChanged = false;
		boolChanged = ((LiveShowMediaObjectDescription) m_Description).setMediaZOrder(p_ZOrder);
		
		if (boolChanged == true)
		{
			notifyObjectListeners_ObjectParameterChanged(m_Description);
		}
		
		return (boolChanged);
	}
	
	
	/**
	 * The job reads the current offset and length when JobHandler runs it. The middle image is
	 * always requested, start and end only for type 1002: offset 10 and length 100 give frames 10,
	 * 60 and 110, each converted to milliseconds as frame time × frame + 0.5, rounded down.
	 */
	public void requestSnapShots()
	{		
		if (m_Runnable_RequestSnapShots == null)
		{
			m_Runnable_RequestSnapShots = new Runnable()
			{
				LiveShowMediaObjectDescription m_LiveShowMediaObjectDescription;
				
				@Override
				public void run()
				{
					MediaSource_Client o_MediaSource_Client = m_MediaSource_Client;
					if (o_MediaSource_Client == null)
						return;
					LiveShow_MediaPlayer o_LiveShow_MediaPlayer = o_MediaSource_Client.getLiveShow_MediaPlayer();
					if (o_LiveShow_MediaPlayer == null)
						return;
					
					long longPosition;
					// ****** calculate playtimes for Snapshots ***********
					if (getFrameLength() <= 0)
						return; // ignore objects without length

					// Stored in the runnable's own field on each run so both type checks in one
					// run read the same description.
					m_LiveShowMediaObjectDescription = ((LiveShowMediaObjectDescription) m_Description);
					if (m_LiveShowMediaObjectDescription.getMediaType() == 1002)
					{
						longPosition = m_Description.getFrameStartOffset();
						if (longPosition != m_SnapShot_Start_Frame)
						{
							long longMilliseconds = (long) ((getFrameTime() * longPosition) + 0.5);
							
							o_LiveShow_MediaPlayer.requestSnapshot(getID() + "_start",
							   												   m_SnapShot_Start,
							   												   longMilliseconds,
							   												   m_SelfReference);
									
							m_SnapShot_Start_Frame = longPosition;
						}
					}

					// middle
					longPosition = m_Description.getFrameStartOffset() + (getFrameLength() / 2);
					if (longPosition != m_SnapShot_Middle_Frame)
					{
						long longMilliseconds = (long) ((getFrameTime() * longPosition) + 0.5);

						o_LiveShow_MediaPlayer.requestSnapshot(getID() + "_middle",
							   												   m_SnapShot_Middle,
							   												   longMilliseconds,
							   												   m_SelfReference);
					
						m_SnapShot_Middle_Frame = longPosition;
					}

					if (m_LiveShowMediaObjectDescription.getMediaType() == 1002)
					{
						// end
						longPosition = m_Description.getFrameStartOffset() + getFrameLength();
						if (longPosition != m_SnapShot_End_Frame)
						{
							long longMilliseconds = (long) ((getFrameTime() * longPosition) + 0.5);

							o_LiveShow_MediaPlayer.requestSnapshot(getID() + "_end",
							   												   m_SnapShot_End,
							   												   longMilliseconds,
							   												   m_SelfReference);
						
							m_SnapShot_End_Frame = longPosition;
						}
					}
				}
			};
		}
		
		JobHandler.addJob(m_Runnable_RequestSnapShots);
	}

	
	/**
	 * The origin size is updated for every event; images are matched by the object ID plus
	 * "_start", "_middle" or "_end", and listeners are notified so panels repaint.
	 */
	public void eventSnapshotImage(String p_ID, long p_Milliseconds, Image p_Image, Rectangle p_SnapShotOriginSize)
	{
		m_SnapShotOriginSize.setRect(p_SnapShotOriginSize);

		if (p_Image instanceof BufferedImage)
		{
			if (p_ID == null)
				return;

			if (p_ID.equals(getID() + "_start"))
				m_SnapShot_Start = (BufferedImage) p_Image;
			
			if (p_ID.equals(getID() + "_middle"))
				m_SnapShot_Middle = (BufferedImage) p_Image;
			
			if (p_ID.equals(getID() + "_end"))
				m_SnapShot_End = (BufferedImage) p_Image;
	
			notifyObjectListeners_ObjectParameterChanged(m_Description);
		}
	}

	
	/**
	 * Connection changes only alter the tooltip colours, so a parameter-changed notification is
	 * enough to refresh the view.
	 */
	public void eventMediaServerConnection(MediaServer p_MediaServer, int p_ConnectionStatus)
	{
		// refresh view
		notifyObjectListeners_ObjectParameterChanged(m_Description);
	}
	
	// MediaSourceListener
	public void eventMediaSourceInvalidFile(MediaSource p_MediaSource, File p_MediaFile)
	{
	}
	public void eventMediaSourceOpened(MediaSource p_MediaSource, File p_MediaFile, long p_SectionStart, long p_SectionEnd)
	{
	}
	public void eventMediaSourceClosing(MediaSource p_MediaSource)
	{
	}
	/**
	 * Events from another source are ignored; a refresh of its own source reloads description data
	 * and snapshots.
	 */
	public void eventMediaSourceRefreshing(MediaSource p_MediaSource)
	{
		if (p_MediaSource == m_MediaSource_Client)
			refreshMediaSource();
	}	

		
	/**
	 * If the start offset changed since the last notification, the restart flag is set so
	 * eventEndOfAction clears the reset flags once the current action has ended.
	 */
	public void notifyObjectListeners_ObjectParameterChanged(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if (m_ChangedFrameStartOffset_SinceLastNotification == true)
		{
			// FrameStartOffset changed in between:
			// wait for PlayThread - action end before reseting PrefethBuffer
			m_ResetRestart = true;
		}

		super.notifyObjectListeners_ObjectParameterChanged(p_LiveShowObjectDescription);
	}
	
	/**
	 * After the parent handles the action, a pending restart clears both done flags so the next
	 * read outside the clip resets the prefetch again; the restart flag is cleared in every case.
	 */
	public void eventEndOfAction(LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
	{
		super.eventEndOfAction(p_ActorLiveShowVIP, p_Success, p_Action);
		
		// reset Prefetch-Buffer if needed
		if (m_ResetRestart == true)
		{
			m_ResetPrefetchDone = false;
			m_ResetPrefetchDone_Pre = false;
		}
		m_ResetRestart = false;
	}
}
