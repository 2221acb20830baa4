/*
 * Frames that show one device's channels live. Each row is a channel, with its universe and
 * address label, its function from the device type, and the current output value at that address
 * in its universe. A 250 ms Swing timer marks all rows as changed, so the table rereads them four
 * times a second. A static list, locked on every use, holds the open frames: showDMXDevice adds a
 * frame for an untracked device, dispose stops the timer and removes the frame, and closeAll
 * disposes every listed frame.
 */
package DMXGraphics;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;

/**
 * A small window following one device: each channel with its function and the value put out on
 * it now. Several can be open.
 */
public class LiveShowDMXDeviceTracking extends JFrame
{
	@LiveLanguageString
	public static String TITLE = "Device Tracking";
	@LiveLanguageString
	public static String COLUMN_CHANNEL = "Channel";
	@LiveLanguageString
	public static String COLUMN_FUNCTION = "Function";
	@LiveLanguageString
	public static String COLUMN_VALUE = "Value";

	/**
	 * Open frames; each read and change holds this list's lock, and dispose takes each frame out
	 * again.
	 */
	private static final ArrayList<LiveShowDMXDeviceTracking> s_LiveShowDMXDeviceTrackings = new ArrayList<LiveShowDMXDeviceTracking>();

	private final DMXDevice m_DMXDevice;
	private final AbstractTableModel m_TableModel;
	private final Timer m_Timer;

	private LiveShowDMXDeviceTracking(DMXDevice p_DMXDevice)
	{
		super(TITLE + " " + p_DMXDevice.getName());
		m_DMXDevice = p_DMXDevice;
		m_TableModel = new AbstractTableModel()
		{
			@Override
			public int getRowCount()
			{
				// The row count follows the device's current channel count and is read again on
				// each refresh.
				return m_DMXDevice.getChannelCount();
			}

			@Override
			public int getColumnCount()
			{
				return 3;
			}

			@Override
			public String getColumnName(int p_Column)
			{
				if (p_Column == 0) return COLUMN_CHANNEL;
				if (p_Column == 1) return COLUMN_FUNCTION;
				return COLUMN_VALUE;
			}

			@Override
			public Object getValueAt(int p_Row, int p_Column)
			{
				// The label is the 1-based universe and the absolute address: universe index 0,
				// start address 10 and row 2 give 1.12.
				if (p_Column == 0) return (m_DMXDevice.getUniverse() + 1) + "." + (m_DMXDevice.getAddress() + p_Row);
				if (p_Column == 1) return m_DMXDevice.getDMXDeviceType().getChannelFunction(p_Row);
				// Values are read from the universe's output at the start address plus the row; a
				// universe that is not found shows 0.
				DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(m_DMXDevice.getUniverse());
				if (o_DMXUniverse == null) return 0;
				return o_DMXUniverse.getOutputValue(m_DMXDevice.getAddress() + p_Row);
			}
		};
		getContentPane().add(new JScrollPane(new JTable(m_TableModel)), BorderLayout.CENTER);
		// Closing the window calls the overridden dispose, so the timer also stops and the frame
		// leaves the list.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(300, 250);
		// Math.max keeps the range valid for a device with no channels, which fires for row 0
		// alone.
		m_Timer = new Timer(250, e -> m_TableModel.fireTableRowsUpdated(0, Math.max(0, m_DMXDevice.getChannelCount() - 1)));
		m_Timer.start();
		if (LiveShowDMXSystem.getHelpFocusListener() != null) addWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener());
	}

	/**
	 * Opens the tracking window of p_DMXDevice, or brings its open one to the front.
	 */
	public static void showDMXDevice(DMXDevice p_DMXDevice)
	{
		if (p_DMXDevice == null) return;
		synchronized (s_LiveShowDMXDeviceTrackings)
		{
			for (int intTracking = 0; intTracking < s_LiveShowDMXDeviceTrackings.size(); intTracking++)
			{
				// Frames are matched by device identity; a match is only brought to the front.
				if (s_LiveShowDMXDeviceTrackings.get(intTracking).m_DMXDevice == p_DMXDevice)
				{
					s_LiveShowDMXDeviceTrackings.get(intTracking).toFront();
					return;
				}
			}// for
		}
		// The frame is built outside the lock and added in a second locked block.
		LiveShowDMXDeviceTracking o_Tracking = new LiveShowDMXDeviceTracking(p_DMXDevice);
		synchronized (s_LiveShowDMXDeviceTrackings)
		{
			s_LiveShowDMXDeviceTrackings.add(o_Tracking);
		}
		o_Tracking.setVisible(true);
	}

	@Override
	public void dispose()
	{
		// A Swing timer runs until it is stopped, so without this it would keep firing updates for
		// the closed table.
		m_Timer.stop();
		synchronized (s_LiveShowDMXDeviceTrackings)
		{
			s_LiveShowDMXDeviceTrackings.remove(this);
		}
		super.dispose();
	}

	/**
	 * Closes every tracking window.
	 */
	public static void closeAll()
	{
		Object[] o_Trackings;
		synchronized (s_LiveShowDMXDeviceTrackings)
		{
			// A copy is taken because each dispose removes its frame from the list under the same
			// lock; iterating the live list while frames leave it would skip entries.
			o_Trackings = s_LiveShowDMXDeviceTrackings.toArray();
		}
		for (int intTracking = 0; intTracking < o_Trackings.length; intTracking++)
		{
			((LiveShowDMXDeviceTracking) o_Trackings[intTracking]).dispose();
		}// for
	}
}
