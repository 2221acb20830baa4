/*
 * Runs one background daemon thread that wakes every TICK_MILLISECONDS. On each tick it has every
 * registered timeline that is not closed recompute the frames to its next scene bridge, then calls
 * every timer listener. Timelines and listeners are kept in two lists, each with its own lock, and
 * both are snapshotted at every tick. The first registration starts the thread through
 * checkThread; the thread ends itself once both lists are empty and clears m_Thread, so a later
 * registration starts a new one. selfReference hands out the single shared instance.
 */
package LiveShowVirtualPackage;

import java.util.ArrayList;

/**
 * Ticks ten times a second for the timelines registered with it: each tick the timelines work out
 * the frames to their next scene bridge and the timer listeners (the timer displays) are told.
 */
public class LiveShowTimer implements Runnable
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************
	public static final long TICK_MILLISECONDS = 100;

	/**
	 * Told at every tick.
	 */
	public interface LiveShowTimerListener
	{
		public void eventTimerTick(LiveShowTimer p_LiveShowTimer);
	}

	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	private static LiveShowTimer s_SelfReference = null;

	public static synchronized LiveShowTimer selfReference()
	{
		// Created lazily under the class lock, so concurrent first calls get the same instance.
		if(s_SelfReference == null) s_SelfReference = new LiveShowTimer();
		return s_SelfReference;
	}

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private final ArrayList<LiveShowVIP> m_LiveShowVIPs = new ArrayList<LiveShowVIP>();
	private final ArrayList<LiveShowTimerListener> m_LiveShowTimerListeners = new ArrayList<LiveShowTimerListener>();
	private Thread m_Thread;

	private LiveShowTimer()
	{
		m_Thread = null;
	}

	// **********************************************************************************************************************
	// timelines / listeners
	// **********************************************************************************************************************
	public void addLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		if(p_LiveShowVIP == null) return;
		synchronized(m_LiveShowVIPs)
		{
			if(m_LiveShowVIPs.contains(p_LiveShowVIP) == false) m_LiveShowVIPs.add(p_LiveShowVIP);
		}
		checkThread();
	}

	public void removeLiveShowVIP(LiveShowVIP p_LiveShowVIP)
	{
		synchronized(m_LiveShowVIPs)
		{
			// Removing does not stop the thread; it ends on a later tick once nothing is
			// registered.
			m_LiveShowVIPs.remove(p_LiveShowVIP);
		}
	}

	public LiveShowVIP[] getLiveShowVIPs()
	{
		synchronized(m_LiveShowVIPs)
		{
			return m_LiveShowVIPs.toArray(new LiveShowVIP[m_LiveShowVIPs.size()]);
		}
	}

	public void addLiveShowTimerListener(LiveShowTimerListener p_LiveShowTimerListener)
	{
		if(p_LiveShowTimerListener == null) return;
		synchronized(m_LiveShowTimerListeners)
		{
			if(m_LiveShowTimerListeners.contains(p_LiveShowTimerListener) == false) m_LiveShowTimerListeners.add(p_LiveShowTimerListener);
		}
		checkThread();
	}

	public void removeLiveShowTimerListener(LiveShowTimerListener p_LiveShowTimerListener)
	{
		synchronized(m_LiveShowTimerListeners)
		{
			m_LiveShowTimerListeners.remove(p_LiveShowTimerListener);
		}
	}

	/**
	 * Synchronized on the instance, the same lock run takes to clear m_Thread, so a thread is
	 * started only when none is recorded.
	 */
	private synchronized void checkThread()
	{
		if(m_Thread != null) return;
		m_Thread = new Thread(this, "LiveShowTimer");
		// Daemon, so a running timer does not keep the program alive.
		m_Thread.setDaemon(true);
		m_Thread.start();
	}

	// **********************************************************************************************************************
	// thread
	// **********************************************************************************************************************
	/**
	 * Runs while anything is registered; ends (and starts again on the next registration) when
	 * nothing is.
	 */
	public void run()
	{
		while(true)
		{
			try
			{
				// The sleep comes before the work, so the first tick falls one interval after the
				// start, and each period is the interval plus the time the tick itself takes.
				Thread.sleep(TICK_MILLISECONDS);
			}// try
			catch(InterruptedException e)
			{
				// An interrupt ends the loop; m_Thread is cleared after it.
				break;
			}
			// Snapshots are taken first, so registrations made during a tick take effect from the
			// next one.
			LiveShowVIP[] o_LiveShowVIPs = getLiveShowVIPs();
			LiveShowTimerListener[] o_Listeners;
			synchronized(m_LiveShowTimerListeners)
			{
				o_Listeners = m_LiveShowTimerListeners.toArray(new LiveShowTimerListener[m_LiveShowTimerListeners.size()]);
			}
			if(o_LiveShowVIPs.length == 0 && o_Listeners.length == 0)
			{
				synchronized(this)
				{
					m_Thread = null;
				}
				return;
			}
			for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
			{
				// Closed timelines that are still registered are skipped rather than removed.
				if(o_LiveShowVIPs[intVIP].getClosed() == false) o_LiveShowVIPs[intVIP].calculateFramesToNextSceneBridge();
			}// for
			for(int intListener = 0; intListener < o_Listeners.length; intListener++)
			{
				try
				{
					o_Listeners[intListener].eventTimerTick(this);
				}// try
				catch(RuntimeException e)
				{
					// A listener's runtime exception is printed, and the remaining listeners and
					// later ticks still run.
					e.printStackTrace();
				}
			}// for
		}// while
		synchronized(this)
		{
			m_Thread = null;
		}
	}
}
