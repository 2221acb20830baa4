/*
 * Draws every device of DMXDevice's global list as a circle on a black StagePanel, shaded from the
 * output value of its dimmer channel, and lets the user select, drag, add and remove devices. All
 * stage views share the grid settings through static fields; setGridEnabled and setGridWidth push
 * changes to every registered view through refreshAll, and the toolbar writes them to the
 * desktop's ini. A Swing timer repaints while the view is attached, so light changes show without
 * events, and DMXDevice change events prune the selection and relayout the panel.
 */
package DMXGraphics;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceFilter;
import DMXDevicePackage.DMXDeviceType;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import MainPackage.LiveShowProjectDesktop;

import StartPackage.LiveShowDMXSystem;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The stage: every patched device drawn at its place, lit as bright as its dimmer is, on a grid
 * whose settings the program ini keeps. A device filter greys out the devices it does not let
 * through. In edit mode devices are added, removed and moved (onto the grid when it is on).
 */
public class LiveShowDMXStageView extends JPanel implements ChangeListener
{
	/**
	 * Side in pixels of a device's square hit area and drawn circle; also used to space new
	 * devices and to size the panel.
	 */
	public static final int DEVICESIZE = 30;

	@LiveLanguageString
	public static String BUTTON_ADD = "Add device";
	@LiveLanguageString
	public static String BUTTON_REMOVE = "Remove";
	@LiveLanguageString
	public static String BUTTON_SETTINGS = "Settings";
	@LiveLanguageString
	public static String BUTTON_TRACKING = "Tracking";
	@LiveLanguageString
	public static String BUTTON_SHOWALL = "Show all";
	@LiveLanguageString
	public static String CHECKBOX_GRID = "Grid";

	/**
	 * Grid on or off; kept in the program ini as DMXStageView_GridEnabled.
	 */
	public static boolean s_GridEnabled = true;
	/**
	 * Grid width in pixels; kept in the program ini as DMXStageView_GridWidth.
	 */
	public static int s_GridWidth = 20;

	/**
	 * Every view built, so static grid changes reach each of them; access is synchronized on the
	 * list itself.
	 */
	private static final ArrayList<LiveShowDMXStageView> s_LiveShowDMXStageViews = new ArrayList<LiveShowDMXStageView>();

	private final StagePanel m_StagePanel;
	private final JButton m_Button_Add;
	private final JButton m_Button_Remove;
	private final JButton m_Button_Settings;
	private final JButton m_Button_Tracking;
	private final JButton m_Button_ShowAll;
	private final JCheckBox m_CheckBox_Grid;
	private final JSpinner m_Spinner_GridWidth;
	private final Timer m_TimerRepaint;
	/**
	 * Kept in click order; Settings opens the device at index 0.
	 */
	private final ArrayList<DMXDevice> m_SelectedDMXDevices = new ArrayList<DMXDevice>();
	/**
	 * Devices the last filter let through, taken once in filterDMXDevices; null means none is
	 * greyed out.
	 */
	private ArrayList<DMXDevice> m_FilteredDMXDevices;
	private boolean m_EditModeOn;
	/**
	 * True while refreshButtons pushes the static grid settings into the checkbox and spinner, so
	 * their listeners skip the setters and the ini write instead of looping back.
	 */
	private boolean m_Refreshing;

	public LiveShowDMXStageView()
	{
		super(new BorderLayout());
		m_EditModeOn = false;
		m_FilteredDMXDevices = null;

		JPanel o_ToolBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 2));
		m_Button_Add = new JButton(BUTTON_ADD);
		m_Button_Remove = new JButton(BUTTON_REMOVE);
		m_Button_Settings = new JButton(BUTTON_SETTINGS);
		m_Button_Tracking = new JButton(BUTTON_TRACKING);
		m_Button_ShowAll = new JButton(BUTTON_SHOWALL);
		m_CheckBox_Grid = new JCheckBox(CHECKBOX_GRID, s_GridEnabled);
		// Range 2..200 in steps of 1; SpinnerNumberModel throws if the stored s_GridWidth lies
		// outside this range.
		m_Spinner_GridWidth = new JSpinner(new SpinnerNumberModel(s_GridWidth, 2, 200, 1));
		o_ToolBar.add(m_Button_Add);
		o_ToolBar.add(m_Button_Remove);
		o_ToolBar.add(m_Button_Settings);
		o_ToolBar.add(m_Button_Tracking);
		o_ToolBar.add(m_Button_ShowAll);
		o_ToolBar.add(m_CheckBox_Grid);
		o_ToolBar.add(m_Spinner_GridWidth);
		add(o_ToolBar, BorderLayout.NORTH);

		m_StagePanel = new StagePanel();
		add(new JScrollPane(m_StagePanel), BorderLayout.CENTER);
		setPreferredSize(new Dimension(600, 400));

		m_Button_Add.addActionListener(e -> addDevice());
		m_Button_Remove.addActionListener(e -> removeSelectedDevices());
		m_Button_Settings.addActionListener(e -> {
			// Settings is only enabled for exactly one selected device, and the size check also
			// covers an empty selection.
			if (m_SelectedDMXDevices.size() > 0) LiveShowDMXDeviceSettings.showDialog(this, m_SelectedDMXDevices.get(0));
		});
		m_Button_Tracking.addActionListener(e -> {
			// Opens tracking for each selected device, in selection order.
			for (int intDevice = 0; intDevice < m_SelectedDMXDevices.size(); intDevice++) LiveShowDMXDeviceTracking.showDMXDevice(m_SelectedDMXDevices.get(intDevice));
		});
		m_Button_ShowAll.addActionListener(e -> filterDMXDevices(null));
		m_CheckBox_Grid.addActionListener(e -> {
			if (m_Refreshing) return;
			setGridEnabled(m_CheckBox_Grid.isSelected());
			writeIni();
		});
		m_Spinner_GridWidth.addChangeListener(e -> {
			if (m_Refreshing) return;
			// The value is an Integer because the model was built from int arguments.
			setGridWidth((Integer) m_Spinner_GridWidth.getValue());
			writeIni();
		});

		// Repaints every 200 ms, i.e. five times a second, but only while the view is showing, so
		// dimmer changes appear without change events.
		m_TimerRepaint = new Timer(200, e -> {
			if (isShowing()) m_StagePanel.repaint();
		});
		DMXDevice.addChangeListener(this);
		synchronized (s_LiveShowDMXStageViews)
		{
			s_LiveShowDMXStageViews.add(this);
		}
		refreshButtons();
	}

	// <editor-fold defaultstate="collapsed" desc="grid">
	public static void setGridEnabled(boolean p_GridEnabled)
	{
		s_GridEnabled = p_GridEnabled;
		refreshAll();
	}

	public static void setGridWidth(int p_GridWidth)
	{
		// Clamped below at 2 so snap never divides by zero and the grid loops always advance;
		// there is no upper clamp here.
		if (p_GridWidth < 2) p_GridWidth = 2;
		s_GridWidth = p_GridWidth;
		refreshAll();
	}

	private static void refreshAll()
	{
		// Copied under the lock and released before any refresh is queued.
		Object[] o_Views;
		synchronized (s_LiveShowDMXStageViews)
		{
			o_Views = s_LiveShowDMXStageViews.toArray();
		}
		for (int intView = 0; intView < o_Views.length; intView++)
		{
			final LiveShowDMXStageView o_View = (LiveShowDMXStageView) o_Views[intView];
			// refreshAll may run off the event thread, so each view refreshes on it later.
			SwingUtilities.invokeLater(() -> o_View.refreshButtons());
		}// for
	}

	private static void writeIni()
	{
		// Does nothing while no desktop exists.
		if (LiveShowProjectDesktop.s_SelfReference != null) LiveShowProjectDesktop.s_SelfReference.writeIni();
	}
	// </editor-fold>

	/**
	 * Shows the frame holding the stage view in front.
	 */
	public static void toFront()
	{
		// Uses the view LiveShowDMXSystem holds, not whichever stage view was built last.
		LiveShowDMXStageView o_View = LiveShowDMXSystem.getLiveShowDMXStageView();
		JInternalFrame o_JInternalFrame = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, o_View);
		if (o_JInternalFrame != null) LiveShowProjectDesktop.toFrontInternalFrame(o_JInternalFrame);
	}

	/**
	 * Shows the devices p_DMXDeviceFilter lets through; the others are greyed out. Null shows
	 * all.
	 */
	public void filterDMXDevices(DMXDeviceFilter p_DMXDeviceFilter)
	{
		if (p_DMXDeviceFilter == null)
		{
			m_FilteredDMXDevices = null;
		}
		else
		{
			// Only repaints; the selection is kept, including devices now greyed out.
			m_FilteredDMXDevices = p_DMXDeviceFilter.getDMXDevices();
		}
		m_StagePanel.repaint();
	}

	public void setEditModeOn(boolean p_EditModeOn)
	{
		m_EditModeOn = p_EditModeOn;
		refreshButtons();
	}

	public ArrayList<DMXDevice> getSelectedDMXDevices()
	{
		// Returns a copy, so changes by callers must go through setSelectedDMXDevices, which
		// refreshes the buttons.
		return new ArrayList<DMXDevice>(m_SelectedDMXDevices);
	}

	/**
	 * Selects exactly the given devices.
	 */
	public void setSelectedDMXDevices(ArrayList<DMXDevice> p_DMXDevices)
	{
		m_SelectedDMXDevices.clear();
		// A null list just clears the selection.
		if (p_DMXDevices != null) m_SelectedDMXDevices.addAll(p_DMXDevices);
		refreshButtons();
		m_StagePanel.repaint();
	}

	@Override
	public void stateChanged(ChangeEvent p_ChangeEvent)
	{
		// Device changes may come from any thread; the selection list is only touched on the event
		// thread.
		SwingUtilities.invokeLater(() -> {
			// devices no longer patched leave the selection
			for (int intDevice = m_SelectedDMXDevices.size() - 1; intDevice >= 0; intDevice--)
			{
				// Walks backwards so removing by index skips nothing; a device counts as gone once
				// the lookup by its ID returns null.
				if (DMXDevice.getDMXDevice(m_SelectedDMXDevices.get(intDevice).getID()) == null) m_SelectedDMXDevices.remove(intDevice);
			}// for
			refreshButtons();
			// Device positions drive getPreferredSize, so the scroll pane needs a new layout pass.
			m_StagePanel.revalidate();
			m_StagePanel.repaint();
		});
	}

	@Override
	public void addNotify()
	{
		super.addNotify();
		// The timer runs only while the view is in a displayable hierarchy; removeNotify stops it
		// before detaching.
		m_TimerRepaint.start();
	}

	@Override
	public void removeNotify()
	{
		m_TimerRepaint.stop();
		super.removeNotify();
	}

	private void refreshButtons()
	{
		m_Refreshing = true;
		m_Button_Add.setEnabled(m_EditModeOn);
		m_Button_Remove.setEnabled(m_EditModeOn && m_SelectedDMXDevices.size() > 0);
		m_Button_Settings.setEnabled(m_SelectedDMXDevices.size() == 1);
		m_Button_Tracking.setEnabled(m_SelectedDMXDevices.size() > 0);
		m_CheckBox_Grid.setSelected(s_GridEnabled);
		m_Spinner_GridWidth.setValue(s_GridWidth);
		// Cleared before the repaint so later user edits reach the grid setters again.
		m_Refreshing = false;
		m_StagePanel.repaint();
	}

	private void addDevice()
	{
		// Null means the dialog was cancelled.
		DMXDevice o_DMXDevice = LiveShowDMXDeviceTypeSelection.showDialog(this);
		if (o_DMXDevice == null) return;
		// new devices are placed in a row below the others
		int intCount = DMXDevice.getDMXDeviceCount();
		// Ten devices per row, 50 px apart across and 60 px down, then snapped: with 13 devices
		// and grid 20 the new one gets x = snap(160) = 160 and y = snap(70) = 80; the position is
		// set before adding, so the add event already sees it.
		o_DMXDevice.setPosition(snap(10 + (intCount % 10) * (DEVICESIZE + 20)), snap(10 + (intCount / 10) * (DEVICESIZE + 30)));
		DMXDevice.addDMXDevice(o_DMXDevice);
	}

	private void removeSelectedDevices()
	{
		for (int intDevice = 0; intDevice < m_SelectedDMXDevices.size(); intDevice++)
		{
			// Each removal fires DMXDevice's change event; the queued stateChanged tasks run later
			// and find the selection already cleared.
			DMXDevice.removeDMXDevice(m_SelectedDMXDevices.get(intDevice));
		}// for
		m_SelectedDMXDevices.clear();
		refreshButtons();
	}

	private static int snap(int p_Value)
	{
		if (!s_GridEnabled) return p_Value;
		// Rounds to the nearest grid line with halves going up: with width 20, 29 gives 20 and 30
		// gives 40.
		return Math.round((float) p_Value / s_GridWidth) * s_GridWidth;
	}

	/**
	 * @return the output value 0..255 of the first dimmer channel of the device (of its first
	 *         channel if it has no dimmer)
	 */
	private static int getDimmerValue(DMXDevice p_DMXDevice)
	{
		DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(p_DMXDevice.getUniverse());
		// A missing universe or a device without channels draws as dark.
		if (o_DMXUniverse == null || p_DMXDevice.getChannelCount() == 0) return 0;
		// Stays 0, the first channel, when no channel is in the dimmer group.
		int intIndex = 0;
		for (int intChannel = 0; intChannel < p_DMXDevice.getChannelCount(); intChannel++)
		{
			if (p_DMXDevice.getDMXDeviceType().getChannelGroup(intChannel) == DMXDeviceType.GROUP_DIMMER)
			{
				intIndex = intChannel;
				break;
			}
		}// for
		// The device address plus the offset is the channel read, e.g. address 10 with the dimmer
		// as third channel reads channel 12.
		return o_DMXUniverse.getOutputValue(p_DMXDevice.getAddress() + intIndex);
	}

	/**
	 * The drawing area of the stage.
	 */
	private class StagePanel extends JPanel
	{
		/**
		 * Set only by a press on a device in edit mode and cleared on release, so without edit
		 * mode dragging moves nothing.
		 */
		private DMXDevice m_DMXDevice_Dragged;
		/**
		 * Pointer position relative to the device's corner at the press, so the grab point stays
		 * under the cursor while dragging.
		 */
		private int m_DragOffsetX;
		private int m_DragOffsetY;

		StagePanel()
		{
			setBackground(Color.BLACK);
			MouseAdapter o_MouseAdapter = new MouseAdapter()
			{
				@Override
				public void mousePressed(MouseEvent p_MouseEvent)
				{
					DMXDevice o_DMXDevice = getDMXDeviceAt(p_MouseEvent.getX(), p_MouseEvent.getY());
					// Without Ctrl a press starts a new selection (an empty spot clears it); with
					// Ctrl the pressed device is toggled.
					if (!p_MouseEvent.isControlDown()) m_SelectedDMXDevices.clear();
					if (o_DMXDevice != null)
					{
						if (m_SelectedDMXDevices.contains(o_DMXDevice) && p_MouseEvent.isControlDown()) m_SelectedDMXDevices.remove(o_DMXDevice);
						else if (!m_SelectedDMXDevices.contains(o_DMXDevice)) m_SelectedDMXDevices.add(o_DMXDevice);
						if (m_EditModeOn)
						{
							m_DMXDevice_Dragged = o_DMXDevice;
							m_DragOffsetX = p_MouseEvent.getX() - o_DMXDevice.getX();
							m_DragOffsetY = p_MouseEvent.getY() - o_DMXDevice.getY();
						}
						// A double click also opens the device's settings, in or out of edit mode.
						if (p_MouseEvent.getClickCount() == 2) LiveShowDMXDeviceSettings.showDialog(LiveShowDMXStageView.this, o_DMXDevice);
					}
					refreshButtons();
				}

				@Override
				public void mouseDragged(MouseEvent p_MouseEvent)
				{
					if (m_DMXDevice_Dragged == null) return;
					// Positions stay unsnapped during the drag; snapping happens once on release.
					m_DMXDevice_Dragged.setPosition(p_MouseEvent.getX() - m_DragOffsetX, p_MouseEvent.getY() - m_DragOffsetY);
					repaint();
				}

				@Override
				public void mouseReleased(MouseEvent p_MouseEvent)
				{
					if (m_DMXDevice_Dragged == null) return;
					// Snapped on release, then revalidated because the device may now lie outside
					// the panel's preferred size.
					m_DMXDevice_Dragged.setPosition(snap(m_DMXDevice_Dragged.getX()), snap(m_DMXDevice_Dragged.getY()));
					m_DMXDevice_Dragged = null;
					revalidate();
					repaint();
				}
			};
			addMouseListener(o_MouseAdapter);
			addMouseMotionListener(o_MouseAdapter);
		}

		private DMXDevice getDMXDeviceAt(int p_X, int p_Y)
		{
			// Searches from the end of the list, which paintComponent draws last, so the topmost
			// circle wins where devices overlap.
			for (int intDevice = DMXDevice.getDMXDeviceCount() - 1; intDevice >= 0; intDevice--)
			{
				DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
				if (o_DMXDevice == null) continue;
				if (p_X >= o_DMXDevice.getX() && p_X < o_DMXDevice.getX() + DEVICESIZE
				 && p_Y >= o_DMXDevice.getY() && p_Y < o_DMXDevice.getY() + DEVICESIZE) return o_DMXDevice;
			}// for
			return null;
		}

		@Override
		public Dimension getPreferredSize()
		{
			int intWidth = 400;
			int intHeight = 300;
			for (int intDevice = 0; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++)
			{
				DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
				if (o_DMXDevice == null) continue;
				// The panel is at least 400 x 300 and grows to fit each device plus room for its
				// label, e.g. a device at x = 500 makes it 500 + 30 + 80 = 610 wide.
				intWidth = Math.max(intWidth, o_DMXDevice.getX() + DEVICESIZE + 80);
				intHeight = Math.max(intHeight, o_DMXDevice.getY() + DEVICESIZE + 40);
			}// for
			return new Dimension(intWidth, intHeight);
		}

		@Override
		protected void paintComponent(Graphics p_Graphics)
		{
			super.paintComponent(p_Graphics);
			Graphics2D o_Graphics2D = (Graphics2D) p_Graphics;
			o_Graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// The width check keeps the loops from stepping by zero or less, even if s_GridWidth
			// was set without going through setGridWidth.
			if (s_GridEnabled && s_GridWidth >= 2)
			{
				o_Graphics2D.setColor(new Color(50, 50, 50));
				for (int intX = 0; intX < getWidth(); intX += s_GridWidth) o_Graphics2D.drawLine(intX, 0, intX, getHeight());
				for (int intY = 0; intY < getHeight(); intY += s_GridWidth) o_Graphics2D.drawLine(0, intY, getWidth(), intY);
			}
			ArrayList<DMXDevice> o_FilteredDMXDevices = m_FilteredDMXDevices;
			for (int intDevice = 0; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++)
			{
				DMXDevice o_DMXDevice = DMXDevice.getDMXDevice(intDevice);
				if (o_DMXDevice == null) continue;
				boolean boolFilteredOut = (o_FilteredDMXDevices != null && !o_FilteredDMXDevices.contains(o_DMXDevice));
				int intValue = getDimmerValue(o_DMXDevice);
				// Warm white from the dimmer value, e.g. 200 gives RGB (200, 200, 160);
				// filtered-out devices are a fixed dark grey whatever their light.
				Color o_ColorLight = boolFilteredOut ? new Color(40, 40, 40) : new Color(intValue, intValue, (int) (intValue * 0.8));
				o_Graphics2D.setColor(o_ColorLight);
				o_Graphics2D.fillOval(o_DMXDevice.getX(), o_DMXDevice.getY(), DEVICESIZE, DEVICESIZE);
				boolean boolSelected = m_SelectedDMXDevices.contains(o_DMXDevice);
				// Selected devices get a thicker blue ring on top of the fill.
				o_Graphics2D.setStroke(new BasicStroke(boolSelected ? 3f : 1f));
				o_Graphics2D.setColor(boolSelected ? new Color(80, 140, 255) : (boolFilteredOut ? Color.DARK_GRAY : Color.LIGHT_GRAY));
				o_Graphics2D.drawOval(o_DMXDevice.getX(), o_DMXDevice.getY(), DEVICESIZE, DEVICESIZE);
				o_Graphics2D.setColor(boolFilteredOut ? Color.DARK_GRAY : Color.WHITE);
				// The name is drawn 12 px below the circle, which is why getPreferredSize adds
				// extra height.
				o_Graphics2D.drawString(o_DMXDevice.getName(), o_DMXDevice.getX(), o_DMXDevice.getY() + DEVICESIZE + 12);
			}// for
		}
	}
}
