/*
 * Holds the one current DMX project object (LiveShowDMXVIP) for the desktop and keeps
 * LiveShowDMXSystem and the desktop in step whenever it is replaced. The constructor stores the
 * instance in a static field, so getLiveShowVIP can reach the current object without a reference.
 * Replacing, creating and closing the object run inside worker sections of a LiveCloseSemaphore,
 * and close runs in its close section. When a section is refused, the call returns without doing
 * anything.
 */
package AlvaFen;

import DMXVirtualPackage.LiveShowDMXVIP;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import MainPackage.LiveShowProjectDesktop;

import StartPackage.LiveShowDMXSystem;

import SynchronizationPackage.LiveCloseSemaphore;

import java.awt.event.WindowFocusListener;
import java.io.File;

import javax.swing.filechooser.FileSystemView;

public class LiveShowDMXManagement
{
	/**
	 * Set by each constructor call, so the most recently built instance is the one the static
	 * getter sees; null until an instance exists.
	 */
	private static LiveShowDMXManagement s_SelfReference; 
	
	private LiveShowProjectDesktop m_LiveShowDesktop;
	private LiveShowDMXVIP m_LiveShowDMXVIP;
	private File m_LastOpenedPath;
	/**
	 * Gates worker calls and shutdown; it is named after this class's simple name.
	 */
	private LiveCloseSemaphore m_LiveCloseSemaphore;
	
	public LiveShowDMXManagement(LiveShowProjectDesktop p_LiveShowDesktop)
	{
		initMembers();
		m_LiveShowDesktop = p_LiveShowDesktop;
		s_SelfReference = this;
	}
	private void initMembers() 
	{
		m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
		m_LastOpenedPath = FileSystemView.getFileSystemView().getDefaultDirectory();
	}
	/**
	 * If the close section is refused, nothing is closed or released.
	 */
	public void close()
	{
		if (!m_LiveCloseSemaphore.enterCloseSection())
		{
			return;
		}
		
		if (m_LiveShowDMXVIP != null)
		{
			m_LiveShowDMXVIP.close();
		}
		m_LiveShowDMXVIP = null;
		m_LiveShowDesktop = null;
		
		m_LiveCloseSemaphore.leaveCloseSection();
	}
	public void closeProject()
	{
		LiveShowDMXSystem.closeProject();
	}
	/**
	 * The current object is closed first, and then the fresh one is installed through
	 * setLiveShowDMXVIP, which enters a worker section again while this one is still held.
	 */
	public boolean newLiveShowDMXVIP()
	{
		boolean boolSuccess = false;
		
		if (!m_LiveCloseSemaphore.enterWorkerSection())
		{
			return false;
		}
		
		closeLiveShowDMXVIP();
		
		LiveShowDMXVIP o_LiveShowDMXVIP = new LiveShowDMXVIP(true);
		if (o_LiveShowDMXVIP != null)
		{
			setLiveShowDMXVIP(o_LiveShowDMXVIP);
			boolSuccess = true;
		}

		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return boolSuccess;
	}
	public void closeLiveShowDMXVIP()
	{
		if (m_LiveShowDMXVIP == null)
		{
			return;
		}
		
		if (!m_LiveCloseSemaphore.enterWorkerSection())
		{
			return;
		}
		
		m_LiveShowDMXVIP.close();
		LiveShowDMXSystem.removeLiveShowDMXVIP((LiveShowDMXVIP) null);
		m_LiveShowDMXVIP = null;
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	/**
	 * Passing the object already held returns early, so it is neither closed nor announced again.
	 * Otherwise the old object is closed, the system registry is updated, the frame maximum is
	 * recomputed, and the desktop is notified last. Passing null clears the slot and still
	 * notifies the desktop with null.
	 */
	public void setLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP)
	{
		if (m_LiveShowDMXVIP == p_LiveShowDMXVIP)
		{
			return;
		}
		
		if (!m_LiveCloseSemaphore.enterWorkerSection())
		{
			return;
		}
		
		if (m_LiveShowDMXVIP != null)
		{
			m_LiveShowDMXVIP.close();
		}
		m_LiveShowDMXVIP = p_LiveShowDMXVIP;
		LiveShowDMXSystem.setLiveShowDMXVIP(m_LiveShowDMXVIP);
		
		if (m_LiveShowDMXVIP != null)
		{
			m_LiveShowDMXVIP.setFrameMaxObjects(m_LiveShowDMXVIP.calculateFrameMaxObjects(null));
		}

		m_LiveShowDesktop.eventLiveShowDMXVIP(m_LiveShowDMXVIP);
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	public LiveShowDMXVIP getLiveShowDMXVIP()
	{
		return m_LiveShowDMXVIP;
	}
	/**
	 * Returns null before any instance has been constructed.
	 */
	public static LiveShowDMXVIP getLiveShowVIP()
	{
		if (s_SelfReference == null)
		{
			return null;
		}
		
		return s_SelfReference.getLiveShowDMXVIP();
	}
	/**
	 * Clears the jump target on every scene bridge. The count is read once before the loop, and
	 * this method takes no worker section.
	 */
	public void deleteAllJumps() 
	{
		if (m_LiveShowDMXVIP == null)
		{
			return;
		}
		
		int intSceneBridgeCount = m_LiveShowDMXVIP.getLiveShowSceneBridgeCount();
		for (int intSceneBridge = 0;intSceneBridge < intSceneBridgeCount;intSceneBridge++)
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowDMXVIP.getLiveShowSceneBridge(intSceneBridge);
			o_LiveShowSceneBridge.setJumpSceneBridge(null);
		}
	}
	
	public void setHelpFocusListener(WindowFocusListener p_HelpFocusListener)
	{
		LiveShowDMXSystem.setHelpFocusListener(p_HelpFocusListener);
	}
}
