/*
 * Tracks the media source clients opened through the desktop and the current media project object
 * (LiveShowMediaVIP), and listens to each source it creates. A user load goes through the
 * no-argument loadMediaFile, which prompts on an unwritable folder and on duplicate file names,
 * then passes the chosen file to the four-argument overload. That overload queues a JobHandler job
 * that creates the source, registers this manager as its listener and records it through
 * eventMediaSourceOpened. Closing events remove clients from the list again. Work and shutdown are
 * gated by a LiveCloseSemaphore, and a refused section makes the call return without effect.
 */
package GarleNex;

import FileToolPackage.FileTools;

import LiveShowNotificationPackage.LiveShowNotification;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import MainPackage.LiveShowProjectDesktop;

import MediaObjectPackage.MediaSource;
import MediaObjectPackage.MediaSourceListener;

import MediaPlayerPackage.LiveShow_MediaPlayer;

import ObdeLia.LiveShowMediaObject;
import ObdeLia.LiveShowMediaVIP;
import ObdeLia.MediaSource_Client;

import StartPackage.LiveShowMediaSystem;

import SynchronizationPackage.JobHandler;
import SynchronizationPackage.LiveCloseSemaphore;

import java.awt.event.WindowFocusListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

public class LiveShowMediaManagement implements MediaSourceListener
{
	private LiveShowProjectDesktop m_LiveShowDesktop;
	/**
	 * Filled by eventMediaSourceOpened and emptied by eventMediaSourceClosing and close.
	 */
	private ArrayList<MediaSource_Client> m_LiveShowMediaSource_Clients;
	private LiveShowMediaVIP m_LiveShowMediaVIP;
	private File m_LastOpenedPath;
	/**
	 * Set in initMembers and registered as the listener on each created source, so the latest
	 * constructed instance receives source events.
	 */
	private static LiveShowMediaManagement s_SelfReference;
	private LiveCloseSemaphore m_LiveCloseSemaphore;
	
	public LiveShowMediaManagement(LiveShowProjectDesktop p_LiveShowDesktop)
	{
		initMembers();
		m_LiveShowDesktop = p_LiveShowDesktop;
	}
	private void initMembers() 
	{
		s_SelfReference = this;
		m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
		
		m_LiveShowMediaSource_Clients = new ArrayList<MediaSource_Client>();
		
		m_LastOpenedPath = FileSystemView.getFileSystemView().getDefaultDirectory();
	}
	public void close()
	{
		if (!m_LiveCloseSemaphore.enterCloseSection())
		{
			return;
		}
		
		m_LiveShowMediaVIP = null;
		if (m_LiveShowMediaSource_Clients != null)
		{
			// Walking from last to first keeps the remaining indexes valid if a client's close
			// removes its own entry from this list.
			for (int intMediaSource = m_LiveShowMediaSource_Clients.size() - 1; intMediaSource >= 0; intMediaSource--)
			{
				MediaSource_Client o_LiveShowMediaSource_Client = m_LiveShowMediaSource_Clients.get(intMediaSource);
				if (o_LiveShowMediaSource_Client != null)
				{
					o_LiveShowMediaSource_Client.close();
				}
			}
			m_LiveShowMediaSource_Clients.clear();
		}
		m_LiveShowDesktop = null;
		
		// The media player pool is cleared only after all clients are closed.
		LiveShow_MediaPlayer.poolClear();
		
		m_LiveCloseSemaphore.leaveCloseSection();
	}
	public void closeProject()
	{
		LiveShowMediaSystem.closeProject();
	}
	/**
	 * Installs the new object through setLiveShowMediaVIP, which enters a worker section again
	 * while this one is held.
	 */
	public boolean newLiveShowMediaVIP()
	{
		boolean boolSuccess = false;
		
		if (!m_LiveCloseSemaphore.enterWorkerSection())
		{
			return false;
		}
		
		LiveShowMediaVIP o_LiveShowMediaVIP = new LiveShowMediaVIP(true);
		if (o_LiveShowMediaVIP != null)
		{
			setLiveShowMediaVIP(o_LiveShowMediaVIP);
			boolSuccess = true;
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return boolSuccess;
	}
	public void closeLiveShowMediaVIP()
	{
		if (m_LiveShowMediaVIP == null)
		{
			return;
		}
		
		if (!m_LiveCloseSemaphore.enterWorkerSection())
		{
			return;
		}
		
		m_LiveShowMediaVIP.close();
		LiveShowMediaSystem.removeLiveShowMediaVIP(m_LiveShowMediaVIP);
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	/**
	 * The same object returns early without an event. Otherwise the registry is updated and the
	 * desktop is notified before the frame maximum is computed.
	 */
	public void setLiveShowMediaVIP(LiveShowMediaVIP p_LiveShowMediaVIP)
	{
		if (m_LiveShowMediaVIP == p_LiveShowMediaVIP)
		{
			return;
		}
		if (!m_LiveCloseSemaphore.enterWorkerSection())
		{
			return;
		}
		
		m_LiveShowMediaVIP = p_LiveShowMediaVIP;
		LiveShowMediaSystem.setLiveShowMediaVIP(m_LiveShowMediaVIP);
		
		m_LiveShowDesktop.eventLiveShowMediaVIP(m_LiveShowMediaVIP);

		if (m_LiveShowMediaVIP != null)
		{
			m_LiveShowMediaVIP.setFrameMaxObjects(m_LiveShowMediaVIP.calculateFrameMaxObjects(null));
		}
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	public LiveShowMediaVIP getLiveShowMediaVIP()
	{
		return m_LiveShowMediaVIP;
	}
	public static LiveShowMediaVIP getLiveShowVIP()
	{
		if (s_SelfReference == null)
		{
			return null;
		}
		
		return s_SelfReference.getLiveShowMediaVIP();
	}
	public void deleteAllJumps() 
	{
		if (m_LiveShowMediaVIP == null)
		{
			return;
		}
		
		int intSceneBridgeCount = m_LiveShowMediaVIP.getLiveShowSceneBridgeCount();
		for (int intSceneBridge = 0;intSceneBridge < intSceneBridgeCount;intSceneBridge++)
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowMediaVIP.getLiveShowSceneBridge(intSceneBridge);
			o_LiveShowSceneBridge.setJumpSceneBridge(null);
		}
	}
	/**
	 * Returns true only when a file was picked, passed every prompt and was queued. Loading itself
	 * happens later on the job thread, so true does not mean the source opened. A directory or a
	 * null pick yields false. For each warning, only a NO_OPTION answer cancels; any other answer
	 * keeps the load.
	 */
	public boolean loadMediaFile() 
	{
		File o_SelectedFile = null;
		boolean boolLoad = false;
		
		if (!m_LiveCloseSemaphore.enterWorkerSection())
		{
			return false;
		}
		
		o_SelectedFile = LiveShowMediaSystem.loadMediaFile(LiveShowMediaSystem.LOAD_MEDIAFILE,LiveShowMediaSystem.getLastOpenedFilePath());
		if (o_SelectedFile != null)
		{
			if (o_SelectedFile.isDirectory())
			{
				boolLoad = false;
			}
			else
			{
				boolLoad = true;
				
				if (!FileTools.checkWritable(o_SelectedFile.getParentFile()))
				{
					int intAnswer = LiveShowMediaSystem.showOptionPane_WarningWritable(o_SelectedFile,o_SelectedFile.getParentFile());
					if (intAnswer == JOptionPane.NO_OPTION)
					{
						boolLoad = false;
					}
				}
				
				if (boolLoad)
				{
					// Recorded before the duplicate check, so a load cancelled at the duplicate
					// prompt still updates the remembered path.
					LiveShowMediaSystem.setLastOpenedFilePath(o_SelectedFile);
	
					File o_ProblemFile = LiveShowMediaSystem.checkMediaFileNameDuplicated_load(o_SelectedFile);
					if (o_ProblemFile != null)
					{
						// The existing source with the clashing name is selected in the media
						// source view and brought to the front before the user is asked.
						MediaSource_Client o_LiveShowMediaSource_Client = (MediaSource_Client)LiveShowMediaSystem.getLiveShowMediaSourceByFileName(o_ProblemFile.getName());
						LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView().setSelectedMediaSource(o_LiveShowMediaSource_Client);
						LiveShowProjectDesktop.toFrontInternalFrame(LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView());
						
						if (FileTools.getCheckSum_MD5_Partial(o_ProblemFile).equals(FileTools.getCheckSum_MD5_Partial(o_SelectedFile)))
						{
							int intAnswer = LiveShowMediaSystem.showOptionPane_WarningFileDuplication_SameContent(o_SelectedFile,o_ProblemFile);
							if (intAnswer == JOptionPane.NO_OPTION)
							{
								boolLoad = false;
							}
							else
							{
								// When the partial MD5 checksums match and the user accepts, the
								// already known file is loaded instead of the newly picked one.
								o_SelectedFile = o_ProblemFile;
							}
						}
						else
						{
							int intAnswer = LiveShowMediaSystem.showOptionPane_WarningFileDuplication(o_SelectedFile,o_ProblemFile);
							if (intAnswer == JOptionPane.NO_OPTION)
							{
								boolLoad = false;
							}
						}
					}
				}
			}
		}
	
		if (boolLoad)
		{
			// Passes -1 for both section bounds. Only this user-driven path asks for video
			// analysis.
			loadMediaFile(o_SelectedFile,-1,-1,true);
		}
		m_LiveCloseSemaphore.leaveWorkerSection();
		return boolLoad;
	}
	/**
	 * The section end is the start offset plus the frame length. For example, start 100 and length
	 * 50 give the section 100 to 150. A null object or null source string returns silently.
	 */
	public void loadMediaFile(LiveShowMediaObject p_LiveShowMediaObject) 
	{
		if (p_LiveShowMediaObject == null)
		{
			return;
		}
		String stringSourceString = p_LiveShowMediaObject.getDescription().getSourceString();
		if (stringSourceString == null)
		{
			return;
		}
		File o_File = new File(stringSourceString);
		loadMediaFile(o_File,p_LiveShowMediaObject.getFrameStartOffset(),p_LiveShowMediaObject.getFrameStartOffset() + p_LiveShowMediaObject.getFrameLength(),false);
	}
	public void loadMediaFile(MediaSource_Client p_LiveShowMediaSource_Client) 
	{
		if (p_LiveShowMediaSource_Client == null)
		{
			return;
		}
		File o_File = p_LiveShowMediaSource_Client.getFile();
		loadMediaFile(o_File,-1,-1,false);
	}
	/**
	 * Returns at once and the work runs later inside a JobHandler job, so the caller cannot learn
	 * whether the source was created. The parameters are final because the anonymous Runnable
	 * reads them.
	 */
	public void loadMediaFile(final File p_MediaFile,final long p_SectionStart,final long p_SectionEnd,final boolean p_AnalyzeVideo) 
	{
		if (p_MediaFile == null)
		{
			return;
		}
		
		Runnable o_Runnable = new Runnable()
		{
			@Override
			public void run()
			{
				if (!m_LiveCloseSemaphore.enterWorkerSection())
				{
					return;
				}
				
				// The notification is closed after the attempt even when createMediaSource returns
				// null.
				LiveShowNotification o_LiveShowNotification = new LiveShowNotification(LiveShowMediaSystem.LOAD_MEDIAFILE,0,0,false);
				o_LiveShowNotification.setActionText(p_MediaFile.getName());
				
				MediaSource_Client o_MediaSource_Client = LiveShowMediaSystem.createMediaSource(p_MediaFile);
				if (o_MediaSource_Client != null)
				{
					// Registering before recording the source lets later closing events from it
					// reach this manager.
					o_MediaSource_Client.addMediaSourceListener(s_SelfReference);
					// Called directly rather than by the source; it adds the client to the list
					// and forwards the event to the desktop.
					LiveShowMediaManagement.this.eventMediaSourceOpened(o_MediaSource_Client,o_MediaSource_Client.getFile(),p_SectionStart,p_SectionEnd);
					if (p_AnalyzeVideo)
					{
						o_MediaSource_Client.analyzeVideo();
					}
				}
				o_LiveShowNotification.close();
				
				m_LiveCloseSemaphore.leaveWorkerSection();
			}
		};
		JobHandler.addJob(o_Runnable);
	}
	@Override
	public void eventMediaSourceInvalidFile(MediaSource p_LiveShowMediaSource,File p_MediaFile) 
	{
		if (!m_LiveCloseSemaphore.enterWorkerSection())
		{
			return;
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	/**
	 * Removes the source from the list and forwards the event to the desktop, then detaches this
	 * manager so the source sends it no further events.
	 */
	@Override
	public void eventMediaSourceClosing(MediaSource p_LiveShowMediaSource) 
	{
		if (p_LiveShowMediaSource == null)
		{
			return;
		}
		if (!m_LiveCloseSemaphore.enterWorkerSection())
		{
			return;
		}
		
		m_LiveShowMediaSource_Clients.remove(p_LiveShowMediaSource);
		
		m_LiveShowDesktop.eventMediaSourceClosing(p_LiveShowMediaSource);
		p_LiveShowMediaSource.removeMediaSourceListener(s_SelfReference);
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	@Override
	public void eventMediaSourceOpened(MediaSource p_LiveShowMediaSource,File p_MediaFile,long p_SectionStart,long p_SectionEnd) 
	{
		if (!m_LiveCloseSemaphore.enterWorkerSection())
		{
			return;
		}
		
		// Any MediaSource that is not a MediaSource_Client fails this cast with a
		// ClassCastException.
		m_LiveShowMediaSource_Clients.add((MediaSource_Client)p_LiveShowMediaSource);
		m_LiveShowDesktop.eventMediaSourceOpened(p_LiveShowMediaSource,p_MediaFile,p_SectionStart,p_SectionEnd);
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	/**
	 * Refresh events are ignored.
	 */
	@Override
	public void eventMediaSourceRefreshing(MediaSource p_MediaSource) 
	{
	}
	public void setHelpFocusListener(WindowFocusListener p_HelpFocusListener)
	{
		LiveShowMediaSystem.setHelpFocusListener(p_HelpFocusListener);
	}
}
