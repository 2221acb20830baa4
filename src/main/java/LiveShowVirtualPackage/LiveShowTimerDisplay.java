/*
 * A two-label Swing panel that registers itself as a timer listener and schedules a refresh on the
 * event dispatch thread at each tick. The refresh reads the timelines registered with the
 * LiveShowTimer. It shows the play time of the first one that has a play and the smallest
 * frames-to-next-bridge value, both turned into milliseconds through FRAMETIME. close must be
 * called to take the panel off the timer.
 */
package LiveShowVirtualPackage;

import LiveShowObjectPackage.TimeString;

import LiveShowPlayPackage.Play;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Shows the play time of the timelines and the time left to their next scene bridge, refreshed
 * by the LiveShowTimer.
 */
public class LiveShowTimerDisplay extends JPanel implements LiveShowTimer.LiveShowTimerListener
{
	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private final JLabel m_LabelTime;
	private final JLabel m_LabelNextSceneBridge;
	private final Runnable m_RunnableRefresh;
	/**
	 * Set on the timer thread and cleared on the event thread, so at most one refresh is queued at
	 * a time.
	 */
	private volatile boolean m_RefreshPending;

	// **********************************************************************************************************************
	// constructor / destructor
	// **********************************************************************************************************************
	public LiveShowTimerDisplay()
	{
		setLayout(new GridLayout(1, 2, 4, 0));
		setBackground(Color.BLACK);
		m_LabelTime = new JLabel("00:00:00.000", SwingConstants.CENTER);
		m_LabelNextSceneBridge = new JLabel("", SwingConstants.CENTER);
		m_LabelTime.setForeground(Color.GREEN);
		m_LabelNextSceneBridge.setForeground(Color.ORANGE);
		m_LabelTime.setFont(m_LabelTime.getFont().deriveFont(Font.BOLD, 14f));
		m_LabelNextSceneBridge.setFont(m_LabelNextSceneBridge.getFont().deriveFont(Font.BOLD, 14f));
		add(m_LabelTime);
		add(m_LabelNextSceneBridge);
		m_RefreshPending = false;
		m_RunnableRefresh = new Runnable()
		{
			public void run()
			{
				// Cleared before refresh runs, so a tick that arrives during the refresh queues
				// the next one instead of being lost.
				m_RefreshPending = false;
				refresh();
			}
		};
		// Registering is the last step, so the labels and the runnable exist before the first tick
		// can arrive.
		LiveShowTimer.selfReference().addLiveShowTimerListener(this);
	}

	public void close()
	{
		LiveShowTimer.selfReference().removeLiveShowTimerListener(this);
	}

	// **********************************************************************************************************************
	// refresh
	// **********************************************************************************************************************
	public void eventTimerTick(LiveShowTimer p_LiveShowTimer)
	{
		// Ticks that arrive while a refresh is still queued are dropped.
		if(m_RefreshPending) return;
		m_RefreshPending = true;
		SwingUtilities.invokeLater(m_RunnableRefresh);
	}

	/**
	 * Time of the first timeline with a play; the nearest next bridge of all timelines.
	 */
	private void refresh()
	{
		LiveShowVIP[] o_LiveShowVIPs = LiveShowTimer.selfReference().getLiveShowVIPs();
		String stringTime = null;
		long longFramesNext = -1;
		for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
		{
			LiveShowVIP o_LiveShowVIP = o_LiveShowVIPs[intVIP];
			if(o_LiveShowVIP.getClosed()) continue;
			Play o_Play = o_LiveShowVIP.getPlay();
			if(o_Play == null) continue;
			// Cursor frames times FRAMETIME give milliseconds; for example, 44100 frames at
			// 1000/44100 ms per frame are 1000 ms.
			if(stringTime == null) stringTime = TimeString.getTimeStringFromMillis((long)(o_Play.getPlayCursor() * LiveShowVIP.FRAMETIME));
			long longFrames = o_LiveShowVIP.getFramesToNextSceneBridge();
			// Negative values mean no bridge follows and are skipped; the smallest remaining value
			// wins.
			if(longFrames >= 0 && (longFramesNext < 0 || longFrames < longFramesNext)) longFramesNext = longFrames;
		}// for
		if(stringTime == null) stringTime = TimeString.getTimeStringFromMillis(0);
		m_LabelTime.setText(stringTime);
		// Shown as a countdown with a leading minus; the label stays empty when no timeline has a
		// following bridge.
		if(longFramesNext >= 0) m_LabelNextSceneBridge.setText("-" + TimeString.getTimeStringFromMillis((long)(longFramesNext * LiveShowVIP.FRAMETIME)));
		else m_LabelNextSceneBridge.setText("");
	}
}
