/*
 * Draws one timeline as a Swing view and turns mouse input and drag-and-drop into changes of that
 * timeline. The outer panel holds a header label and a TracksPanel; each object the timeline
 * reports gets a LiveShowObjectPanel cell, kept in m_ObjectPanels under m_SyncPanels and placed by
 * converting frames to pixels within the visible region. Timeline and play events may arrive off
 * the event thread, so Swing work goes through runInEventThread or the coalesced relayout.
 * MouseHandler holds the state of one press-drag-release gesture and wraps a move or resize in one
 * undo action, while drop turns transferred descriptions into new objects. close reverses the
 * registrations made in the constructor and runs at most once.
 */
package LiveShowVirtualPackage;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectPanel;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;

import LiveShowScrollPackage.LiveShowScrollBarListener;
import LiveShowScrollPackage.LiveShowViewListener;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The view of one timeline: a row for its scene bridges on top, one row per track below, the
 * objects as cells (LiveShowObjectPanel), the play cursor and, in edit mode, the edit cursor.
 * The scroll bar panel sets the visible frames (setVisibleRegion); the view tells its view
 * listeners (time bar, scroll bar panel) what it shows.
 * The mouse works after the timeline's cursor mode: 0 universal (select, move, resize, set the
 * cursor, rubber band), 1 cursor, 2 select object, 3 select plus, 4 select minus, 5 select from,
 * 6 add till end, 7 remove till end, 8 zoom plus, 9 zoom minus. A double click opens the object
 * settings. Objects of the timeline's kind can be dropped on a track.
 */
public class LiveShowVIPPanel extends JPanel implements LiveShowVIPListener, PlayListener, LiveShowScrollBarListener, DropTargetListener
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************
	public static final int HEIGHT_SCENEBRIDGEROW = 22;
	/**
	 * Vertical grid shared by getTrack, placeObjectPanel and paintComponent: the bridge row covers
	 * y 0..21 and track n starts at 22 + n*42, so track 1 begins at y 64.
	 */
	public static final int HEIGHT_TRACK = 42;
	/**
	 * Width of the header label placed at the west side, which shows the timeline's icon.
	 */
	public static final int WIDTH_HEADER = 22;
	/**
	 * Pixels at an object's right edge that resize it.
	 */
	public static final int RESIZE_PIXELS = 4;
	/**
	 * Pixels within which a moved object snaps to cursors and other objects.
	 */
	public static final int SNAP_PIXELS = 8;
	/**
	 * Undo action code that dropDescriptions passes to both checkStartAction/startAction and
	 * checkEndAction/endAction.
	 */
	public static final int ACTION_DROP = 17;

	/**
	 * These colors are public, static and not final, so changing one affects every panel at its
	 * next paint.
	 */
	public static Color s_ColorBackground = new Color(30, 30, 30);
	public static Color s_ColorTrack = new Color(45, 45, 45);
	public static Color s_ColorSceneBridgeRow = new Color(55, 45, 20);
	public static Color s_ColorEditCursor = Color.RED;
	public static Color s_ColorRubberBand = new Color(120, 160, 255);

	/**
	 * Dashed line, 4 pixels on and 4 off, used only for the edit cursor.
	 */
	private static final Stroke s_StrokeEditCursor = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[]{4f, 4f}, 0f);

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private LiveShowVIP m_LiveShowVIP;
	/**
	 * Set by checkPlay and cleared by close or eventPlayClosing. Readers copy it to a local first,
	 * so the null check and the use see the same value.
	 */
	private Play m_Play;
	private final TracksPanel m_TracksPanel;
	private final JLabel m_LabelHeader;
	/**
	 * One cell per object. Every read and write goes through m_SyncPanels, while adding or
	 * removing the cell in the Swing tree happens later on the event thread.
	 */
	private final HashMap<LiveShowObjectInterface, LiveShowObjectPanel> m_ObjectPanels = new HashMap<LiveShowObjectInterface, LiveShowObjectPanel>();
	/**
	 * Guarded by synchronizing on the list itself; notifications work on a snapshot from
	 * getViewListeners.
	 */
	private final ArrayList<LiveShowViewListener> m_LiveShowViewListeners = new ArrayList<LiveShowViewListener>();
	private final Object m_SyncPanels = new Object();
	/**
	 * The frame fields are volatile because timeline and play callbacks write them while painting
	 * and mouse handling read them.
	 */
	private volatile long m_VisibleFrameStart;
	private volatile long m_VisibleFrameEnd;
	/**
	 * Total length reported to view listeners as the range 0..m_FrameEnd; once a timeline is set
	 * it is at least 1.
	 */
	private volatile long m_FrameEnd;
	/**
	 * Cursor frames cached from play events, so painting does not query the play.
	 */
	private volatile long m_FramePlayCursor;
	private volatile long m_FrameEditCursor;
	private DropTarget m_DropTarget;
	private final MouseHandler m_MouseHandler;
	/**
	 * Together with m_RelayoutPending, coalesces relayout requests made off the event thread into
	 * at most one queued run at a time.
	 */
	private final Runnable m_RunnableRelayout;
	private volatile boolean m_RelayoutPending;
	/**
	 * Set by the first close. checkPlay and addObjectPanel check it, so nothing new is attached
	 * afterwards.
	 */
	private boolean m_Closed;

	// **********************************************************************************************************************
	// constructor / destructor
	// **********************************************************************************************************************
	public LiveShowVIPPanel(LiveShowVIP p_LiveShowVIP)
	{
		m_LiveShowVIP = p_LiveShowVIP;
		m_Closed = false;
		m_RelayoutPending = false;
		setLayout(new BorderLayout());
		setBackground(s_ColorBackground);

		m_LabelHeader = new JLabel("", SwingConstants.CENTER);
		m_LabelHeader.setPreferredSize(new Dimension(WIDTH_HEADER, HEIGHT_TRACK));
		m_LabelHeader.setOpaque(true);
		m_LabelHeader.setBackground(s_ColorBackground);
		m_LabelHeader.setVerticalAlignment(SwingConstants.TOP);
		add(m_LabelHeader, BorderLayout.WEST);

		m_TracksPanel = new TracksPanel();
		add(m_TracksPanel, BorderLayout.CENTER);

		m_MouseHandler = new MouseHandler();
		// The same handler is also added to every cell in addObjectPanel, because presses over a
		// cell reach the cell, not the tracks panel.
		m_TracksPanel.addMouseListener(m_MouseHandler);
		m_TracksPanel.addMouseMotionListener(m_MouseHandler);
		m_TracksPanel.addMouseWheelListener(m_MouseHandler);
		// A new width changes the frames per pixel, so every cell is placed again and listeners
		// get the new bounds.
		m_TracksPanel.addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent p_ComponentEvent)
			{
				relayout();
				notifyViewListeners();
			}
		});

		m_RunnableRelayout = new Runnable()
		{
			public void run()
			{
				// The flag is cleared before relayout runs, so a request that arrives during this
				// run queues a fresh one.
				m_RelayoutPending = false;
				relayout();
			}
		};

		// Without a timeline the view shows 0..MINIMAL_VISIBLEFRAMELENGTH and stays empty.
		m_FrameEnd = LiveShowVIP.MINIMAL_VISIBLEFRAMELENGTH;
		m_VisibleFrameStart = 0;
		m_VisibleFrameEnd = m_FrameEnd;
		if(m_LiveShowVIP != null)
		{
			m_LabelHeader.setIcon(m_LiveShowVIP.getImageIcon());
			m_LabelHeader.setToolTipText(m_LiveShowVIP.getType());
			// Math.max keeps the end at least 1, so the visible region never starts out empty.
			m_FrameEnd = Math.max(1, m_LiveShowVIP.getFramePositionMax());
			m_VisibleFrameEnd = m_FrameEnd;
			// Registering before the objects are read means an object added meanwhile is reported
			// by event; the containsKey check in addObjectPanel stops it from getting a second
			// cell.
			m_LiveShowVIP.addLiveShowVIPListener(this);
			// Hooks onto the timeline's play and copies its two cursor frames for painting.
			checkPlay();
			ArrayList<LiveShowObjectInterface> o_Objects = m_LiveShowVIP.getLiveShowObjectInterfaces();
			for(int intObject = 0; intObject < o_Objects.size(); intObject++) addObjectPanel(o_Objects.get(intObject));
			// Only a timeline with a data flavor accepts drops. The DropTarget constructor
			// installs itself on m_TracksPanel with this panel as its listener.
			if(m_LiveShowVIP.getDataFlavor() != null)
			{
				m_DropTarget = new DropTarget(m_TracksPanel, DnDConstants.ACTION_COPY_OR_MOVE, this, true, m_LiveShowVIP.getDataFlavorMap());
			}
			// Sets the mouse pointer for the current cursor mode.
			setCursorMode(m_LiveShowVIP.getCursorMode());
		}
		// If the constructor runs off the event thread, this only queues the relayout.
		relayout();
	}

	/**
	 * Leaves the timeline and its play and drops the cells.
	 */
	public void close()
	{
		// A second call returns at once, so the listener removals and cell closes happen only
		// once.
		if(m_Closed) return;
		m_Closed = true;
		if(m_LiveShowVIP != null) m_LiveShowVIP.removeLiveShowVIPListener(this);
		if(m_Play != null) m_Play.removePlayListener(this);
		m_Play = null;
		if(m_DropTarget != null)
		{
			// The target is switched off and detached from the tracks panel, so no further drag
			// events reach this panel.
			m_DropTarget.setActive(false);
			m_TracksPanel.setDropTarget(null);
			m_DropTarget = null;
		}
		synchronized(m_SyncPanels)
		{
			// Each cell loses the mouse handler before it is closed, mirroring addObjectPanel.
			for(LiveShowObjectPanel o_LiveShowObjectPanel : m_ObjectPanels.values())
			{
				o_LiveShowObjectPanel.removeMouseListener(m_MouseHandler);
				o_LiveShowObjectPanel.removeMouseMotionListener(m_MouseHandler);
				o_LiveShowObjectPanel.close();
			}// for
			// After the map is cleared, relayout and the hit tests find no cells.
			m_ObjectPanels.clear();
		}
		synchronized(m_LiveShowViewListeners)
		{
			m_LiveShowViewListeners.clear();
		}
		// Removing children is Swing work, so it goes to the event thread; the map is already
		// empty by then.
		runInEventThread(() -> m_TracksPanel.removeAll());
	}

	public LiveShowVIP getLiveShowVIP()
	{
		return m_LiveShowVIP;
	}

	/**
	 * Follows the timeline's play (the kind may replace it when a project is loaded).
	 */
	private void checkPlay()
	{
		if(m_LiveShowVIP == null || m_Closed) return;
		Play o_Play = m_LiveShowVIP.getPlay();
		// When the play is unchanged, nothing happens. Otherwise the listener moves to the new
		// play and the cursors are read from it, so painting starts from the new play's state.
		if(o_Play == m_Play) return;
		if(m_Play != null) m_Play.removePlayListener(this);
		m_Play = o_Play;
		if(m_Play != null)
		{
			m_Play.addPlayListener(this);
			m_FramePlayCursor = m_Play.getPlayCursor();
			m_FrameEditCursor = m_Play.getEditCursor();
		}
	}

	/**
	 * On the event thread the runnable finishes before this returns; from any other thread it runs
	 * later, in queue order with other Swing work.
	 */
	private static void runInEventThread(Runnable p_Runnable)
	{
		if(SwingUtilities.isEventDispatchThread()) p_Runnable.run();
		else SwingUtilities.invokeLater(p_Runnable);
	}

	// **********************************************************************************************************************
	// geometry
	// **********************************************************************************************************************
	public double getFramesPerPixel()
	{
		// Before the panel is laid out the width is 0 and is treated as 1 pixel. Example: visible
		// 0..1000 at 500 pixels gives 2.0 frames per pixel.
		int intWidth = m_TracksPanel.getWidth();
		if(intWidth <= 0) intWidth = 1;
		double doubleFramesPerPixel = (double)(m_VisibleFrameEnd - m_VisibleFrameStart) / intWidth;
		// A zero or negative visible length falls back to 1 frame per pixel.
		if(doubleFramesPerPixel <= 0) doubleFramesPerPixel = 1;
		return doubleFramesPerPixel;
	}

	/**
	 * Frame at x of the tracks.
	 */
	public long getFrame(int p_X)
	{
		// Example: with start 200 and 2.0 frames per pixel, x 100 gives 200 + 200 = 400. The cast
		// drops the fraction.
		return m_VisibleFrameStart + (long)(p_X * getFramesPerPixel());
	}

	/**
	 * x of a frame in the tracks.
	 */
	public int getPositionX(long p_Frame)
	{
		// Inverse of getFrame: frame 400 gives (400 - 200) / 2.0 = 100. Frames before the visible
		// start give negative x.
		return (int)((p_Frame - m_VisibleFrameStart) / getFramesPerPixel());
	}

	/**
	 * Track at y of the tracks; -1 for the scene bridge row.
	 */
	public int getTrack(int p_Y)
	{
		// y 0..21 returns -1 and y 22..63 returns track 0. There is no upper limit here, so
		// callers compare the result with getTrackCount.
		if(p_Y < HEIGHT_SCENEBRIDGEROW) return -1;
		return (p_Y - HEIGHT_SCENEBRIDGEROW) / HEIGHT_TRACK;
	}

	private int getTrackCount()
	{
		return (m_LiveShowVIP == null) ? 0 : m_LiveShowVIP.getLiveShowVipTrackCount();
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension o_Dimension = super.getPreferredSize();
		// Height follows the track count but always leaves room for at least one track row: 3
		// tracks give 22 + 126 = 148. The width comes from the layout.
		o_Dimension.height = HEIGHT_SCENEBRIDGEROW + Math.max(1, getTrackCount()) * HEIGHT_TRACK;
		return o_Dimension;
	}

	@Override
	public Dimension getMinimumSize()
	{
		// Room for the bridge row and one track.
		return new Dimension(50, HEIGHT_SCENEBRIDGEROW + HEIGHT_TRACK);
	}

	// **********************************************************************************************************************
	// cells
	// **********************************************************************************************************************
	private void addObjectPanel(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		if(p_LiveShowObjectInterface == null || m_Closed) return;
		// Only a LiveShowObject can make a cell; any other implementation is skipped without
		// notice.
		if((p_LiveShowObjectInterface instanceof LiveShowObject) == false) return;
		synchronized(m_SyncPanels)
		{
			// The lock is released before the cell is created, so createLiveShowObjectPanel runs
			// outside it.
			if(m_ObjectPanels.containsKey(p_LiveShowObjectInterface)) return;
		}
		LiveShowObjectPanel o_LiveShowObjectPanel = ((LiveShowObject)p_LiveShowObjectInterface).createLiveShowObjectPanel(true);
		if(o_LiveShowObjectPanel == null) return;
		// Events from the cell reach the same gesture state; MouseHandler.convert maps their
		// coordinates to the tracks panel.
		o_LiveShowObjectPanel.addMouseListener(m_MouseHandler);
		o_LiveShowObjectPanel.addMouseMotionListener(m_MouseHandler);
		synchronized(m_SyncPanels)
		{
			// The map is filled at once, so hit tests and getObjectPanel find the cell before it
			// joins the Swing tree.
			m_ObjectPanels.put(p_LiveShowObjectInterface, o_LiveShowObjectPanel);
		}
		// Adding and placing the cell happen on the event thread because they touch Swing
		// components.
		runInEventThread(() -> {
			m_TracksPanel.add(o_LiveShowObjectPanel);
			placeObjectPanel(p_LiveShowObjectInterface, o_LiveShowObjectPanel);
			m_TracksPanel.repaint();
		});
	}

	private void removeObjectPanel(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		LiveShowObjectPanel o_LiveShowObjectPanel;
		synchronized(m_SyncPanels)
		{
			// An object without a cell gives null, and the method returns.
			o_LiveShowObjectPanel = m_ObjectPanels.remove(p_LiveShowObjectInterface);
		}
		if(o_LiveShowObjectPanel == null) return;
		o_LiveShowObjectPanel.removeMouseListener(m_MouseHandler);
		o_LiveShowObjectPanel.removeMouseMotionListener(m_MouseHandler);
		// The cell is closed right away, while its removal from the tracks panel is queued to the
		// event thread.
		o_LiveShowObjectPanel.close();
		runInEventThread(() -> {
			m_TracksPanel.remove(o_LiveShowObjectPanel);
			m_TracksPanel.repaint();
		});
	}

	private LiveShowObjectPanel getObjectPanel(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		synchronized(m_SyncPanels)
		{
			return m_ObjectPanels.get(p_LiveShowObjectInterface);
		}
	}

	private void placeObjectPanel(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectPanel p_LiveShowObjectPanel)
	{
		int intY;
		int intHeight;
		// Bridges sit in the bridge row with a 1-pixel margin at top and bottom, giving y 1 and
		// height 20.
		if(p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
		{
			intY = 1;
			intHeight = HEIGHT_SCENEBRIDGEROW - 2;
		}
		else
		{
			// A negative track number is placed on track 0. Track 2 gives y = 22 + 84 + 1 = 107
			// and height 40.
			int intTrack = Math.max(0, p_LiveShowObjectInterface.getVIPTrackNumber());
			intY = HEIGHT_SCENEBRIDGEROW + intTrack * HEIGHT_TRACK + 1;
			intHeight = HEIGHT_TRACK - 2;
		}
		// The cell gets the current scale, the visible start frame and its row.
		p_LiveShowObjectPanel.setPlacement(getFramesPerPixel(), m_VisibleFrameStart, intY, intHeight);
	}

	/**
	 * Places all cells anew (zoom, scroll, size, tracks).
	 */
	public void relayout()
	{
		// Off the event thread at most one run is queued; further calls return until it starts.
		if(SwingUtilities.isEventDispatchThread() == false)
		{
			if(m_RelayoutPending) return;
			m_RelayoutPending = true;
			SwingUtilities.invokeLater(m_RunnableRelayout);
			return;
		}
		ArrayList<LiveShowObjectInterface> o_Objects;
		synchronized(m_SyncPanels)
		{
			// The keys are copied under the lock and placed outside it. Each cell is looked up
			// again because it may have been removed in between, and a missing one is skipped.
			o_Objects = new ArrayList<LiveShowObjectInterface>(m_ObjectPanels.keySet());
		}
		for(int intObject = 0; intObject < o_Objects.size(); intObject++)
		{
			LiveShowObjectPanel o_LiveShowObjectPanel = getObjectPanel(o_Objects.get(intObject));
			if(o_LiveShowObjectPanel != null) placeObjectPanel(o_Objects.get(intObject), o_LiveShowObjectPanel);
		}// for
		revalidate();
		repaint();
	}

	/**
	 * The objects (and bridges) whose cells intersect p_Rectangle of the tracks.
	 */
	private ArrayList<LiveShowObjectInterface> getObjects(Rectangle p_Rectangle)
	{
		ArrayList<LiveShowObjectInterface> o_Objects = new ArrayList<LiveShowObjectInterface>();
		synchronized(m_SyncPanels)
		{
			for(LiveShowObjectInterface o_LiveShowObjectInterface : m_ObjectPanels.keySet())
			{
				// Bounds are in tracks-panel coordinates, since the cells are its children under a
				// null layout. With no hit the result is an empty list.
				if(m_ObjectPanels.get(o_LiveShowObjectInterface).getBounds().intersects(p_Rectangle)) o_Objects.add(o_LiveShowObjectInterface);
			}// for
		}
		return o_Objects;
	}

	/**
	 * The object whose cell holds p_Point of the tracks, null for none.
	 */
	private LiveShowObjectInterface getObject(Point p_Point)
	{
		synchronized(m_SyncPanels)
		{
			// The map is a HashMap, so where cells overlap, which object is returned is not
			// defined.
			for(LiveShowObjectInterface o_LiveShowObjectInterface : m_ObjectPanels.keySet())
			{
				if(m_ObjectPanels.get(o_LiveShowObjectInterface).getBounds().contains(p_Point)) return o_LiveShowObjectInterface;
			}// for
		}
		return null;
	}

	// **********************************************************************************************************************
	// view
	// **********************************************************************************************************************
	/**
	 * Shows p_VisibleFrameStart..p_VisibleFrameEnd (from the scroll bar panel).
	 */
	public void setVisibleRegion(long p_VisibleFrameStart, long p_VisibleFrameEnd)
	{
		// An empty or reversed region becomes one frame long: (100, 50) becomes 100..101.
		if(p_VisibleFrameEnd <= p_VisibleFrameStart) p_VisibleFrameEnd = p_VisibleFrameStart + 1;
		// An unchanged region returns without relayout or notification, so a listener that answers
		// by setting the same region stops here.
		if(p_VisibleFrameStart == m_VisibleFrameStart && p_VisibleFrameEnd == m_VisibleFrameEnd) return;
		m_VisibleFrameStart = p_VisibleFrameStart;
		m_VisibleFrameEnd = p_VisibleFrameEnd;
		relayout();
		notifyViewListeners();
	}

	public long getVisibleFrameStart()
	{
		return m_VisibleFrameStart;
	}

	public long getVisibleFrameEnd()
	{
		return m_VisibleFrameEnd;
	}

	/**
	 * The listener hears at once what the view shows, and again on every change.
	 */
	public void addLiveShowViewListener(LiveShowViewListener p_LiveShowViewListener)
	{
		if(p_LiveShowViewListener == null) return;
		synchronized(m_LiveShowViewListeners)
		{
			// A listener already present is neither added again nor notified again.
			if(m_LiveShowViewListeners.contains(p_LiveShowViewListener)) return;
			m_LiveShowViewListeners.add(p_LiveShowViewListener);
		}
		// The first notification runs outside the lock, with the range 0..m_FrameEnd and the
		// tracks panel's current bounds.
		p_LiveShowViewListener.eventViewChanged(0, m_FrameEnd, m_VisibleFrameStart, m_VisibleFrameEnd, m_TracksPanel.getBounds());
	}

	public void removeLiveShowViewListener(LiveShowViewListener p_LiveShowViewListener)
	{
		synchronized(m_LiveShowViewListeners)
		{
			m_LiveShowViewListeners.remove(p_LiveShowViewListener);
		}
	}

	private LiveShowViewListener[] getViewListeners()
	{
		synchronized(m_LiveShowViewListeners)
		{
			// The snapshot lets listeners add or remove themselves while being notified, and
			// callbacks run without the lock held.
			return m_LiveShowViewListeners.toArray(new LiveShowViewListener[m_LiveShowViewListeners.size()]);
		}
	}

	private void notifyViewListeners()
	{
		Rectangle o_Bounds = m_TracksPanel.getBounds();
		for(LiveShowViewListener o_Listener : getViewListeners()) o_Listener.eventViewChanged(0, m_FrameEnd, m_VisibleFrameStart, m_VisibleFrameEnd, o_Bounds);
	}

	private void zoom(boolean p_Plus, long p_Frame)
	{
		// The panel does not change its own region here. Each view listener gets the request with
		// the frame under the mouse, and any new region comes back through setVisibleRegion.
		for(LiveShowViewListener o_Listener : getViewListeners())
		{
			if(p_Plus) o_Listener.eventZoomPlus(false, p_Frame);
			else o_Listener.eventZoomMinus(false, p_Frame);
		}// for
	}

	// **********************************************************************************************************************
	// cursor mode
	// **********************************************************************************************************************
	private void setCursorMode(int p_CursorMode)
	{
		// Modes outside 1..9, including 0, keep the default pointer; in mode 0 mouseMoved picks a
		// pointer per cell.
		int intCursor = Cursor.DEFAULT_CURSOR;
		switch(p_CursorMode)
		{
			case 1:
				intCursor = Cursor.TEXT_CURSOR;
				break;
			case 2:
			case 3:
			case 4:
				intCursor = Cursor.HAND_CURSOR;
				break;
			case 5:
			case 6:
			case 7:
				intCursor = Cursor.E_RESIZE_CURSOR;
				break;
			case 8:
			case 9:
				intCursor = Cursor.CROSSHAIR_CURSOR;
				break;
			default:
				break;
		}
		final int intCursorFinal = intCursor;
		// A final copy is needed for the lambda; setting the pointer is queued when not on the
		// event thread.
		runInEventThread(() -> m_TracksPanel.setCursor(Cursor.getPredefinedCursor(intCursorFinal)));
	}

	// **********************************************************************************************************************
	// selection helpers
	// **********************************************************************************************************************
	private LiveShowVIP[] getVIPAndFriends()
	{
		// Index 0 always holds this timeline, with its friends after it, so two friends give an
		// array of three.
		LiveShowVIP[] o_Friends = m_LiveShowVIP.getFriendVIPs();
		LiveShowVIP[] o_All = new LiveShowVIP[o_Friends.length + 1];
		o_All[0] = m_LiveShowVIP;
		System.arraycopy(o_Friends, 0, o_All, 1, o_Friends.length);
		return o_All;
	}

	/**
	 * Selects (p_Add) or deselects the objects of this timeline and its friends starting at or
	 * after p_Frame.
	 */
	private void selectFrom(long p_Frame, boolean p_Add)
	{
		LiveShowVIP[] o_LiveShowVIPs = getVIPAndFriends();
		for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
		{
			ArrayList<LiveShowObjectInterface> o_Objects = o_LiveShowVIPs[intVIP].getLiveShowObjectInterfaces();
			for(int intObject = 0; intObject < o_Objects.size(); intObject++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = o_Objects.get(intObject);
				// Only the start is compared: with p_Frame 100, an object starting at 99 is
				// skipped even if it runs past 100.
				if(o_LiveShowObjectInterface.getFrameStart() < p_Frame) continue;
				if(p_Add) o_LiveShowVIPs[intVIP].addSelectedObject(o_LiveShowObjectInterface);
				else o_LiveShowVIPs[intVIP].removeSelectedObject(o_LiveShowObjectInterface);
			}// for
		}// for
	}

	private void setCursorFrame(long p_Frame)
	{
		// Nothing happens without a play. Negative frames, such as from x left of frame 0, are set
		// to 0.
		Play o_Play = m_Play;
		if(o_Play == null) return;
		if(p_Frame < 0) p_Frame = 0;
		// In edit mode only the edit cursor moves. Otherwise the play cursor moves, and when the
		// play is not running, playFramePositionOnce is also called.
		if(o_Play.getEditModeOn()) o_Play.setEditCursor(p_Frame);
		else
		{
			o_Play.setPlayCursor(p_Frame);
			if(o_Play.getStatus() != Play.STATUS_PLAY) o_Play.playFramePositionOnce();
		}
	}

	// **********************************************************************************************************************
	// mouse
	// **********************************************************************************************************************
	private class MouseHandler extends MouseAdapter
	{
		private static final int DRAG_NONE = 0;
		private static final int DRAG_MOVE = 1;
		private static final int DRAG_RESIZE = 2;
		private static final int DRAG_RUBBERBAND = 3;

		/**
		 * Set in mousePressed, read in mouseDragged and reset to DRAG_NONE in mouseReleased.
		 */
		private int m_DragMode = DRAG_NONE;
		private Point m_PressedPoint;
		private LiveShowObjectInterface m_PressedObject;
		/**
		 * Values of the pressed object at press time. Each drag event computes from these, so a
		 * position is set absolutely rather than built up from the previous event.
		 */
		private long m_PressedObjectStart;
		private int m_PressedObjectTrack;
		private long m_PressedObjectLength;
		/**
		 * Start frame of every selected object of this timeline and its friends, taken at the
		 * first real move. These objects are the ones moved, and snap leaves them out.
		 */
		private final HashMap<LiveShowObjectInterface, Long> m_StartsBefore = new HashMap<LiveShowObjectInterface, Long>();
		/**
		 * At most one undo action per gesture: started on the first motion past the threshold and
		 * ended on release.
		 */
		private boolean m_UndoStarted;
		private int m_UndoAction;

		private MouseEvent convert(MouseEvent p_MouseEvent)
		{
			// Events from a cell carry cell coordinates; converting them makes hit tests and frame
			// math match the tracks panel.
			if(p_MouseEvent.getComponent() == m_TracksPanel) return p_MouseEvent;
			return SwingUtilities.convertMouseEvent(p_MouseEvent.getComponent(), p_MouseEvent, m_TracksPanel);
		}

		@Override
		public void mousePressed(MouseEvent p_MouseEvent)
		{
			if(m_LiveShowVIP == null) return;
			MouseEvent o_MouseEvent = convert(p_MouseEvent);
			// Works because TracksPanel is focusable.
			m_TracksPanel.requestFocusInWindow();
			Point o_Point = o_MouseEvent.getPoint();
			// Point and object are recorded for every button, but only the left button goes on.
			// With any other button m_DragMode stays DRAG_NONE, so dragging does nothing.
			m_PressedPoint = o_Point;
			m_DragMode = DRAG_NONE;
			long longFrame = getFrame(o_Point.x);
			LiveShowObjectInterface o_Object = getObject(o_Point);
			m_PressedObject = o_Object;
			// Shift or Control adds to the selection instead of replacing it.
			boolean boolAdd = o_MouseEvent.isShiftDown() || o_MouseEvent.isControlDown();
			if(SwingUtilities.isLeftMouseButton(o_MouseEvent) == false) return;

			switch(m_LiveShowVIP.getCursorMode())
			{
				case 1:
					setCursorFrame(longFrame);
					break;
				case 2:
					// Mode 2 replaces the selection with the pressed object; a press on empty
					// space leaves nothing selected.
					m_LiveShowVIP.clearSelectedObjects(true);
					if(o_Object != null) m_LiveShowVIP.addSelectedObject(o_Object);
					break;
				case 3:
					if(o_Object != null) m_LiveShowVIP.addSelectedObject(o_Object);
					break;
				case 4:
					if(o_Object != null) m_LiveShowVIP.removeSelectedObject(o_Object);
					break;
				case 5:
					// Mode 5 replaces the selection with everything starting at or after the
					// pressed frame, across friends too.
					m_LiveShowVIP.clearSelectedObjects(true);
					selectFrom(longFrame, true);
					break;
				case 6:
					selectFrom(longFrame, true);
					break;
				case 7:
					selectFrom(longFrame, false);
					break;
				case 8:
					zoom(true, longFrame);
					break;
				case 9:
					zoom(false, longFrame);
					break;
				default:
					// In universal mode a press on empty space without modifiers clears the
					// selection and moves the cursor. With a modifier the selection stays, and in
					// both cases a zero-size rubber band starts.
					if(o_Object == null)
					{
						if(boolAdd == false)
						{
							m_LiveShowVIP.clearSelectedObjects(true);
							setCursorFrame(longFrame);
						}
						m_DragMode = DRAG_RUBBERBAND;
						m_TracksPanel.setRubberBand(new Rectangle(o_Point.x, o_Point.y, 0, 0));
					}
					else
					{
						// Control on a selected object deselects it and returns with no drag mode,
						// so a following drag moves nothing.
						if(o_MouseEvent.isControlDown() && m_LiveShowVIP.isSelected(o_Object))
						{
							m_LiveShowVIP.removeSelectedObject(o_Object);
							return;
						}
						// An unselected object becomes selected, replacing the selection unless a
						// modifier is held. An object already selected keeps the whole selection,
						// so all of it can be dragged.
						if(m_LiveShowVIP.isSelected(o_Object) == false)
						{
							if(boolAdd == false) m_LiveShowVIP.clearSelectedObjects(true);
							m_LiveShowVIP.addSelectedObject(o_Object);
						}
						LiveShowObjectPanel o_LiveShowObjectPanel = getObjectPanel(o_Object);
						m_PressedObjectStart = o_Object.getFrameStart();
						m_PressedObjectTrack = o_Object.getVIPTrackNumber();
						m_PressedObjectLength = o_Object.getFrameLength();
						// The resize zone is the rightmost RESIZE_PIXELS of a resizable cell: a
						// cell at x 100 with width 50 resizes for x 146..149.
						if(o_LiveShowObjectPanel != null && o_LiveShowObjectPanel.getResizable() && o_Point.x >= o_LiveShowObjectPanel.getX() + o_LiveShowObjectPanel.getWidth() - RESIZE_PIXELS)
						{
							m_DragMode = DRAG_RESIZE;
						}
						else
						{
							m_DragMode = DRAG_MOVE;
						}
					}
					break;
			}
		}

		@Override
		public void mouseDragged(MouseEvent p_MouseEvent)
		{
			// m_PressedPoint is null before a press and after a release, so stray drag events are
			// ignored.
			if(m_LiveShowVIP == null || m_PressedPoint == null) return;
			MouseEvent o_MouseEvent = convert(p_MouseEvent);
			Point o_Point = o_MouseEvent.getPoint();
			switch(m_DragMode)
			{
				case DRAG_RUBBERBAND:
				{
					// Normalized for any drag direction: press (50,40) and drag to (20,60) give x
					// 20, y 40, width 30, height 20.
					Rectangle o_Rectangle = new Rectangle(Math.min(m_PressedPoint.x, o_Point.x), Math.min(m_PressedPoint.y, o_Point.y), Math.abs(o_Point.x - m_PressedPoint.x), Math.abs(o_Point.y - m_PressedPoint.y));
					m_TracksPanel.setRubberBand(o_Rectangle);
					break;
				}
				case DRAG_MOVE:
					dragMove(o_Point);
					break;
				case DRAG_RESIZE:
					dragResize(o_Point);
					break;
				default:
					break;
			}
		}

		private void startUndo(int p_Action, String p_ActionName)
		{
			// m_UndoStarted is set even without an undo object, so the drag thresholds are passed
			// only once per gesture.
			if(m_UndoStarted) return;
			m_UndoStarted = true;
			m_UndoAction = p_Action;
			LiveShowUndo o_LiveShowUndo = m_LiveShowVIP.getLiveShowUndo();
			// The action starts only when the undo object exists and checkStartAction allows it,
			// and it records a clone of the selected status.
			if(o_LiveShowUndo != null && o_LiveShowUndo.checkStartAction(p_Action))
			{
				o_LiveShowUndo.startAction(p_Action, p_ActionName, m_LiveShowVIP, m_LiveShowVIP.getStatusSelected_Cloned());
			}
		}

		private void endUndo()
		{
			// Uses the action code stored by startUndo and ends it as successful.
			if(m_UndoStarted == false) return;
			m_UndoStarted = false;
			LiveShowUndo o_LiveShowUndo = m_LiveShowVIP.getLiveShowUndo();
			if(o_LiveShowUndo != null && o_LiveShowUndo.checkEndAction(m_UndoAction))
			{
				o_LiveShowUndo.endAction(true, m_UndoAction, m_LiveShowVIP, m_LiveShowVIP.getStatusSelected_Cloned());
			}
		}

		/**
		 * Moves the selected objects of this timeline and its friends by the mouse distance; the
		 * pressed object snaps to the cursors and other objects and may change the track.
		 */
		private void dragMove(Point p_Point)
		{
			// A press on empty space has no object, so there is nothing to move.
			if(m_PressedObject == null) return;
			if(m_UndoStarted == false)
			{
				// Until the mouse has moved 3 pixels in some direction, nothing moves and no undo
				// action starts, so a plain click changes nothing.
				if(Math.abs(p_Point.x - m_PressedPoint.x) < 3 && Math.abs(p_Point.y - m_PressedPoint.y) < 3) return;
				startUndo(13, LiveShowUndo.ACTION_MOVE_STRING);
				// The snapshot holds the selected objects of every timeline from getVIPAndFriends;
				// the pressed object is among them because mousePressed selected it.
				m_StartsBefore.clear();
				LiveShowVIP[] o_LiveShowVIPs = getVIPAndFriends();
				for(int intVIP = 0; intVIP < o_LiveShowVIPs.length; intVIP++)
				{
					ArrayList<LiveShowObjectInterface> o_Selected = o_LiveShowVIPs[intVIP].getSelectedObjectInterfaces();
					for(int intObject = 0; intObject < o_Selected.size(); intObject++) m_StartsBefore.put(o_Selected.get(intObject), o_Selected.get(intObject).getFrameStart());
				}// for
			}
			double doubleFramesPerPixel = getFramesPerPixel();
			// The pixel distance becomes frames: 25 pixels at 2.0 frames per pixel is 50 frames.
			long longDiff = (long)((p_Point.x - m_PressedPoint.x) * doubleFramesPerPixel);
			// Only the pressed object's new start is snapped, then passed through
			// checkSnappingSpecial; the other objects follow by the same difference.
			long longNewStart = snap(m_PressedObjectStart + longDiff, m_PressedObjectLength, doubleFramesPerPixel);
			longNewStart = m_LiveShowVIP.checkSnappingSpecial(longNewStart, 5, m_PressedObject.getDescription(), true);
			// no object goes before frame 0
			long longMinStart = Long.MAX_VALUE;
			for(Long o_Start : m_StartsBefore.values()) longMinStart = Math.min(longMinStart, o_Start);
			longDiff = longNewStart - m_PressedObjectStart;
			// Example: the earliest start is 30 and the difference is -50, so the difference
			// becomes -30. The earliest object lands on 0 and all keep their spacing.
			if(longMinStart != Long.MAX_VALUE && longMinStart + longDiff < 0) longDiff = -longMinStart;

			ArrayList<LiveShowSceneBridgeMain> o_MainBridgesMoved = new ArrayList<LiveShowSceneBridgeMain>();
			for(LiveShowObjectInterface o_LiveShowObjectInterface : m_StartsBefore.keySet())
			{
				long longTarget = m_StartsBefore.get(o_LiveShowObjectInterface) + longDiff;
				// A bridge with a main bridge is not moved itself; its main bridge is moved once,
				// even when several of its bridges are selected.
				if(o_LiveShowObjectInterface instanceof LiveShowSceneBridge && ((LiveShowSceneBridge)o_LiveShowObjectInterface).getLiveShowSceneBridgeMain() != null)
				{
					LiveShowSceneBridgeMain o_Main = ((LiveShowSceneBridge)o_LiveShowObjectInterface).getLiveShowSceneBridgeMain();
					if(o_MainBridgesMoved.contains(o_Main)) continue;
					o_MainBridgesMoved.add(o_Main);
					o_Main.setFrameStart(longTarget);
					continue;
				}
				o_LiveShowObjectInterface.setFrameStart(longTarget);
			}// for

			// a single object on a track may change the track
			if(m_StartsBefore.size() == 1 && (m_PressedObject instanceof LiveShowSceneBridge) == false)
			{
				// Only a target inside the existing tracks and different from the current one
				// counts, so the bridge row (-1) and space below the last track are ignored. The
				// object is handed to that track at its current start.
				int intTrack = getTrack(p_Point.y);
				if(intTrack >= 0 && intTrack < getTrackCount() && intTrack != m_PressedObject.getVIPTrackNumber())
				{
					LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowVIP.getLiveShowVIPTrack(intTrack);
					if(o_LiveShowVIPTrack != null) o_LiveShowVIPTrack.addLiveShowObjectInterface(m_PressedObject, m_PressedObject.getFrameStart());
				}
			}
		}

		/**
		 * The start snaps to play cursor, edit cursor and the ends of other objects of this
		 * timeline; the end snaps the same way.
		 */
		private long snap(long p_Start, long p_Length, double p_FramesPerPixel)
		{
			// Snap distance in frames: 8 pixels at 2.0 frames per pixel is 16 frames.
			long longSnapDistance = (long)(SNAP_PIXELS * p_FramesPerPixel);
			ArrayList<Long> o_Points = new ArrayList<Long>();
			o_Points.add(m_FramePlayCursor);
			// The play cursor is always a snap point; the edit cursor is one only in edit mode.
			if(m_Play != null && m_Play.getEditModeOn()) o_Points.add(m_FrameEditCursor);
			ArrayList<LiveShowObjectInterface> o_Objects = m_LiveShowVIP.getLiveShowObjectInterfaces();
			for(int intObject = 0; intObject < o_Objects.size(); intObject++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = o_Objects.get(intObject);
				// Objects being moved are left out so they do not snap to themselves. Only this
				// timeline's objects count, not its friends'.
				if(m_StartsBefore.containsKey(o_LiveShowObjectInterface)) continue;
				o_Points.add(o_LiveShowObjectInterface.getFrameStart());
				o_Points.add(o_LiveShowObjectInterface.getFrameEnd());
			}// for
			long longBest = p_Start;
			long longBestDistance = longSnapDistance;
			for(int intPoint = 0; intPoint < o_Points.size(); intPoint++)
			{
				long longPoint = o_Points.get(intPoint);
				// A point wins only if strictly closer than the best so far, starting from the
				// snap distance.
				if(Math.abs(longPoint - p_Start) < longBestDistance)
				{
					longBestDistance = Math.abs(longPoint - p_Start);
					longBest = longPoint;
				}
				// A match on the end moves the start back by the length. Example: start 100,
				// length 50, another object ending at 160, distance 16: the start is 60 away and
				// the end 10, so the result is 110.
				if(Math.abs(longPoint - (p_Start + p_Length)) < longBestDistance)
				{
					longBestDistance = Math.abs(longPoint - (p_Start + p_Length));
					longBest = longPoint - p_Length;
				}
			}// for
			return longBest;
		}

		private void dragResize(Point p_Point)
		{
			if(m_PressedObject == null) return;
			if(m_UndoStarted == false)
			{
				// The resize threshold is 2 pixels and looks only at horizontal movement.
				if(Math.abs(p_Point.x - m_PressedPoint.x) < 2) return;
				startUndo(14, LiveShowUndo.ACTION_PARAMCHANGE_STRING);
			}
			long longDiff = (long)((p_Point.x - m_PressedPoint.x) * getFramesPerPixel());
			// The length is at least 1: pressed length 100 dragged -60 pixels at 2.0 frames per
			// pixel gives -20, which becomes 1.
			long longLength = Math.max(1, m_PressedObjectLength + longDiff);
			if(m_PressedObject instanceof LiveShowObject)
			{
				long longSourceLength = ((LiveShowObject)m_PressedObject).getSourceFrameLength();
				// With a known source length (above 0), the length is capped by source length
				// minus start offset: source 300 with offset 50 allows at most 250.
				if(longSourceLength > 0) longLength = Math.min(longLength, Math.max(1, longSourceLength - m_PressedObject.getFrameStartOffset()));
			}
			m_PressedObject.setFrameLength(longLength);
		}

		@Override
		public void mouseReleased(MouseEvent p_MouseEvent)
		{
			if(m_LiveShowVIP == null) return;
			if(m_DragMode == DRAG_RUBBERBAND)
			{
				Rectangle o_Rectangle = m_TracksPanel.getRubberBand();
				m_TracksPanel.setRubberBand(null);
				// A band of 2 pixels or less in both directions selects nothing. Otherwise the hit
				// objects are added to the selection, which the press already cleared unless a
				// modifier was held.
				if(o_Rectangle != null && (o_Rectangle.width > 2 || o_Rectangle.height > 2))
				{
					ArrayList<LiveShowObjectInterface> o_Objects = getObjects(o_Rectangle);
					for(int intObject = 0; intObject < o_Objects.size(); intObject++) m_LiveShowVIP.addSelectedObject(o_Objects.get(intObject));
				}
			}
			// Runs for every mode and button, closing any undo action and clearing the gesture
			// state.
			endUndo();
			m_DragMode = DRAG_NONE;
			m_PressedPoint = null;
			m_PressedObject = null;
			m_StartsBefore.clear();
		}

		@Override
		public void mouseClicked(MouseEvent p_MouseEvent)
		{
			if(m_LiveShowVIP == null) return;
			// Only a double left click; the two presses before it have already run mousePressed.
			if(p_MouseEvent.getClickCount() != 2 || SwingUtilities.isLeftMouseButton(p_MouseEvent) == false) return;
			MouseEvent o_MouseEvent = convert(p_MouseEvent);
			LiveShowObjectInterface o_Object = getObject(o_MouseEvent.getPoint());
			if(o_Object == null) return;
			// The clicked object alone becomes selected before the timeline is asked to notify its
			// listeners to show its settings.
			m_LiveShowVIP.clearSelectedObjects(true);
			m_LiveShowVIP.addSelectedObject(o_Object);
			m_LiveShowVIP.notifyLiveShowVIPListeners_ShowObjectSettings(o_Object);
		}

		@Override
		public void mouseMoved(MouseEvent p_MouseEvent)
		{
			if(m_LiveShowVIP == null) return;
			// Outside mode 0 a cell's pointer is set to null, so it shows its parent's pointer,
			// which is the one setCursorMode chose for the mode.
			if(m_LiveShowVIP.getCursorMode() != 0)
			{
				if(p_MouseEvent.getComponent() != m_TracksPanel) p_MouseEvent.getComponent().setCursor(null);
				return;
			}
			MouseEvent o_MouseEvent = convert(p_MouseEvent);
			LiveShowObjectInterface o_Object = getObject(o_MouseEvent.getPoint());
			int intCursor = Cursor.DEFAULT_CURSOR;
			if(o_Object != null)
			{
				LiveShowObjectPanel o_LiveShowObjectPanel = getObjectPanel(o_Object);
				// Same resize-zone test as mousePressed, so the pointer shows what a press would
				// do there.
				if(o_LiveShowObjectPanel != null && o_LiveShowObjectPanel.getResizable() && o_MouseEvent.getX() >= o_LiveShowObjectPanel.getX() + o_LiveShowObjectPanel.getWidth() - RESIZE_PIXELS) intCursor = Cursor.E_RESIZE_CURSOR;
				else intCursor = Cursor.MOVE_CURSOR;
			}
			p_MouseEvent.getComponent().setCursor(Cursor.getPredefinedCursor(intCursor));
		}

		@Override
		public void mouseWheelMoved(MouseWheelEvent p_MouseWheelEvent)
		{
			// Negative rotation zooms in and positive zooms out, both at the frame under the
			// mouse; a rotation of 0 does nothing.
			long longFrame = getFrame(p_MouseWheelEvent.getX());
			if(p_MouseWheelEvent.getWheelRotation() > 0) zoom(false, longFrame);
			else if(p_MouseWheelEvent.getWheelRotation() < 0) zoom(true, longFrame);
		}
	}

	// **********************************************************************************************************************
	// tracks panel
	// **********************************************************************************************************************
	/**
	 * Paints the rows below the cells and the cursors and the rubber band above them.
	 */
	private class TracksPanel extends JPanel
	{
		private Rectangle m_RubberBand;

		TracksPanel()
		{
			// With no layout manager, cells are positioned only through placeObjectPanel and
			// setPlacement.
			setLayout(null);
			setBackground(s_ColorBackground);
			setFocusable(true);
			m_RubberBand = null;
		}

		void setRubberBand(Rectangle p_Rectangle)
		{
			// The whole panel repaints for each band change.
			m_RubberBand = p_Rectangle;
			repaint();
		}

		Rectangle getRubberBand()
		{
			return m_RubberBand;
		}

		@Override
		protected void paintComponent(Graphics p_Graphics)
		{
			super.paintComponent(p_Graphics);
			int intWidth = getWidth();
			p_Graphics.setColor(s_ColorSceneBridgeRow);
			// Tracks alternate in color, with even tracks using s_ColorTrack, and a dark line
			// marks the top of each track.
			p_Graphics.fillRect(0, 0, intWidth, HEIGHT_SCENEBRIDGEROW);
			int intTracks = getTrackCount();
			for(int intTrack = 0; intTrack < intTracks; intTrack++)
			{
				int intY = HEIGHT_SCENEBRIDGEROW + intTrack * HEIGHT_TRACK;
				p_Graphics.setColor((intTrack % 2 == 0) ? s_ColorTrack : s_ColorBackground);
				p_Graphics.fillRect(0, intY, intWidth, HEIGHT_TRACK);
				p_Graphics.setColor(Color.DARK_GRAY);
				p_Graphics.drawLine(0, intY, intWidth, intY);
			}// for
			// The shade for an inactive timeline is drawn here, before the children, so it lies
			// under the cells and darkens only the rows.
			if(m_LiveShowVIP != null && m_LiveShowVIP.getActive() == false)
			{
				p_Graphics.setColor(new Color(0, 0, 0, 120));
				p_Graphics.fillRect(0, 0, intWidth, getHeight());
			}
		}

		@Override
		protected void paintChildren(Graphics p_Graphics)
		{
			// Children are painted first, so the cursors and the rubber band lie on top of the
			// cells.
			super.paintChildren(p_Graphics);
			// A copy of the graphics keeps the dashed stroke from reaching later painting, and it
			// is disposed in finally.
			Graphics2D o_Graphics2D = (Graphics2D)p_Graphics.create();
			try
			{
				int intHeight = getHeight();
				Play o_Play = m_Play;
				if(o_Play != null)
				{
					int intX = getPositionX(m_FramePlayCursor);
					// The line takes the play's color, or white when the play has none.
					o_Graphics2D.setColor(o_Play.getColor() == null ? Color.WHITE : o_Play.getColor());
					o_Graphics2D.drawLine(intX, 0, intX, intHeight);
					if(o_Play.getEditModeOn())
					{
						intX = getPositionX(m_FrameEditCursor);
						o_Graphics2D.setColor(s_ColorEditCursor);
						o_Graphics2D.setStroke(s_StrokeEditCursor);
						o_Graphics2D.drawLine(intX, 0, intX, intHeight);
					}
				}
				Rectangle o_RubberBand = m_RubberBand;
				if(o_RubberBand != null)
				{
					// Resets the dashed edit-cursor stroke before drawing the band.
					o_Graphics2D.setStroke(new BasicStroke(1f));
					// A translucent fill with alpha 60 in the band's color, followed by an opaque
					// outline.
					o_Graphics2D.setColor(new Color(s_ColorRubberBand.getRed(), s_ColorRubberBand.getGreen(), s_ColorRubberBand.getBlue(), 60));
					o_Graphics2D.fill(o_RubberBand);
					o_Graphics2D.setColor(s_ColorRubberBand);
					o_Graphics2D.draw(o_RubberBand);
				}
			}// try
			finally
			{
				o_Graphics2D.dispose();
			}
		}
	}

	private void repaintCursor(long p_OldFrame, long p_NewFrame)
	{
		// Repaints a 5-pixel strip around each position, such as x 98..102 for x 100. The old
		// strip erases the previous line and the new one draws it.
		int intHeight = m_TracksPanel.getHeight();
		int intOld = getPositionX(p_OldFrame);
		int intNew = getPositionX(p_NewFrame);
		m_TracksPanel.repaint(intOld - 2, 0, 5, intHeight);
		m_TracksPanel.repaint(intNew - 2, 0, 5, intHeight);
	}

	// **********************************************************************************************************************
	// drop
	// **********************************************************************************************************************
	private boolean isDropAccepted(DataFlavor[] p_DataFlavors)
	{
		// A drop counts only when this timeline has a flavor and the transfer offers that same
		// flavor.
		if(m_LiveShowVIP == null) return false;
		DataFlavor o_DataFlavor = m_LiveShowVIP.getDataFlavor();
		if(o_DataFlavor == null || p_DataFlavors == null) return false;
		for(int intFlavor = 0; intFlavor < p_DataFlavors.length; intFlavor++)
		{
			if(o_DataFlavor.equals(p_DataFlavors[intFlavor])) return true;
		}// for
		return false;
	}

	public void dragEnter(DropTargetDragEvent p_DropTargetDragEvent)
	{
		// A drag that started in this very panel is rejected.
		if(isDropAccepted(p_DropTargetDragEvent.getCurrentDataFlavors()) == false || LiveShowDragDrop.getSource() == this)
		{
			p_DropTargetDragEvent.rejectDrag();
			return;
		}
		LiveShowDragDrop.notifyDragEnterAt(this);
		p_DropTargetDragEvent.acceptDrag(DnDConstants.ACTION_COPY);
	}

	public void dragOver(DropTargetDragEvent p_DropTargetDragEvent)
	{
		if(isDropAccepted(p_DropTargetDragEvent.getCurrentDataFlavors()) == false || LiveShowDragDrop.getSource() == this)
		{
			p_DropTargetDragEvent.rejectDrag();
			return;
		}
		// Space below the last track is rejected. The bridge row gives -1, which passes here and
		// becomes track 0 in dropDescriptions.
		int intTrack = getTrack(p_DropTargetDragEvent.getLocation().y);
		if(intTrack >= getTrackCount()) p_DropTargetDragEvent.rejectDrag();
		else p_DropTargetDragEvent.acceptDrag(DnDConstants.ACTION_COPY);
	}

	public void dropActionChanged(DropTargetDragEvent p_DropTargetDragEvent)
	{
	}

	public void dragExit(DropTargetEvent p_DropTargetEvent)
	{
	}

	/**
	 * Makes the dropped objects at the drop place, as one undoable action; they become the
	 * selection.
	 */
	public void drop(DropTargetDropEvent p_DropTargetDropEvent)
	{
		if(m_LiveShowVIP == null || isDropAccepted(p_DropTargetDropEvent.getCurrentDataFlavors()) == false)
		{
			p_DropTargetDropEvent.rejectDrop();
			return;
		}
		LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData o_TransferData;
		try
		{
			// The drop must be accepted before the data is read; any failure while reading ends
			// the drop as failed.
			p_DropTargetDropEvent.acceptDrop(DnDConstants.ACTION_COPY);
			o_TransferData = (LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData)p_DropTargetDropEvent.getTransferable().getTransferData(m_LiveShowVIP.getDataFlavor());
		}// try
		catch(Exception e)
		{
			p_DropTargetDropEvent.dropComplete(false);
			return;
		}
		Point o_Point = p_DropTargetDropEvent.getLocation();
		// The drop point gives the start frame and the track, using the current zoom and scroll.
		boolean boolSuccess = dropDescriptions(o_TransferData.getLiveShowVIPStatus().getLiveShowObjectDescriptions(), getFrame(o_Point.x), getTrack(o_Point.y));
		p_DropTargetDropEvent.dropComplete(boolSuccess);
		// Called for success and failure alike.
		LiveShowDragDrop.notifyDroppedAt(this);
	}

	/**
	 * Makes objects of this timeline's kind from copies of the descriptions: the earliest at
	 * p_Frame, the others at their distance from it, on track p_Track (bridges in the bridge row).
	 * @return true when at least one was made
	 */
	public boolean dropDescriptions(ArrayList<LiveShowObjectDescription> p_LiveShowObjectDescriptions, long p_Frame, int p_Track)
	{
		if(m_LiveShowVIP == null || p_LiveShowObjectDescriptions == null) return false;
		long longFirst = Long.MAX_VALUE;
		ArrayList<LiveShowObjectDescription> o_Descriptions = new ArrayList<LiveShowObjectDescription>();
		for(int intDescription = 0; intDescription < p_LiveShowObjectDescriptions.size(); intDescription++)
		{
			LiveShowObjectDescription o_LiveShowObjectDescription = p_LiveShowObjectDescriptions.get(intDescription);
			if(o_LiveShowObjectDescription == null) continue;
			// Descriptions whose object type maps to a different timeline type are skipped, as are
			// nulls.
			if(m_LiveShowVIP.getType().equals(LiveShowVIP.LiveShowVIPStatus.getVIPType(o_LiveShowObjectDescription.getObjectType())) == false) continue;
			o_Descriptions.add(o_LiveShowObjectDescription);
			longFirst = Math.min(longFirst, o_LiveShowObjectDescription.getFrameStart());
		}// for
		// When nothing matches, the method returns false before any undo action or selection
		// change.
		if(o_Descriptions.isEmpty()) return false;
		if(p_Frame < 0) p_Frame = 0;
		if(p_Track < 0) p_Track = 0;

		LiveShowUndo o_LiveShowUndo = m_LiveShowVIP.getLiveShowUndo();
		// The undo action starts with a null status; the status after the drop is passed at its
		// end.
		if(o_LiveShowUndo != null && o_LiveShowUndo.checkStartAction(ACTION_DROP)) o_LiveShowUndo.startAction(ACTION_DROP, LiveShowUndo.ACTION_DROP_STRING, m_LiveShowVIP, null);
		// Clearing first means that only the new objects end up selected.
		m_LiveShowVIP.clearSelectedObjects(true);
		boolean boolSuccess = false;
		for(int intDescription = 0; intDescription < o_Descriptions.size(); intDescription++)
		{
			// A clone with a new ID is used, so the copy does not share identity with its source,
			// and it is never a jingle.
			LiveShowObjectDescription o_LiveShowObjectDescription = o_Descriptions.get(intDescription).clone(null);
			o_LiveShowObjectDescription.setID_New();
			o_LiveShowObjectDescription.setIsJingle(false);
			// Offsets are kept: descriptions at 500 and 800 dropped at frame 100 start at 100 and
			// 400.
			long longStart = p_Frame + o_LiveShowObjectDescription.getFrameStart() - longFirst;
			o_LiveShowObjectDescription.setFrameStart(longStart);
			// Types whose last decimal digit is 2 go the bridge path into the bridge row; all
			// others go to a track.
			if((o_LiveShowObjectDescription.getObjectType() % 10) == 2)
			{
				o_LiveShowObjectDescription.setIsMainBridge(false);
				LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
				if(o_LiveShowSceneBridge != null)
				{
					m_LiveShowVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge, longStart);
					m_LiveShowVIP.addSelectedObject(o_LiveShowSceneBridge);
					boolSuccess = true;
				}
			}
			else
			{
				// A track past the last one is lowered to the last index.
				LiveShowVIPTrack o_LiveShowVIPTrack = m_LiveShowVIP.getLiveShowVIPTrack(Math.min(p_Track, getTrackCount() - 1));
				o_LiveShowObjectDescription.setVIPTrackNumber(Math.min(p_Track, getTrackCount() - 1));
				LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowVIP.createLiveShowObject(o_LiveShowObjectDescription);
				if(o_LiveShowObjectInterface != null && o_LiveShowVIPTrack != null)
				{
					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, longStart);
					m_LiveShowVIP.addSelectedObject(o_LiveShowObjectInterface);
					boolSuccess = true;
				}
			}
			// The cloned description is closed after each object is made, whether or not that
			// succeeded.
			o_LiveShowObjectDescription.close(true);
		}// for
		// Success is true if at least one object was made, and the new selection is recorded as
		// the status after the action.
		if(o_LiveShowUndo != null && o_LiveShowUndo.checkEndAction(ACTION_DROP)) o_LiveShowUndo.endAction(boolSuccess, ACTION_DROP, m_LiveShowVIP, m_LiveShowVIP.getStatusSelected_Cloned());
		return boolSuccess;
	}

	// **********************************************************************************************************************
	// LiveShowVIPListener
	// **********************************************************************************************************************
	public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active)
	{
		// The repaint adds or removes the shade over an inactive timeline.
		runInEventThread(() -> m_TracksPanel.repaint());
	}

	public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP, int p_CursorMode)
	{
		setCursorMode(p_CursorMode);
	}

	public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn)
	{
		runInEventThread(() -> m_TracksPanel.repaint());
	}

	public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
	{
		// A full relayout follows every ended action, whatever moved.
		relayout();
	}

	public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects)
	{
	}

	/**
	 * The timeline got longer or shorter; the view keeps showing what fits.
	 */
	public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax)
	{
		// The play may have been replaced, so it is checked again before the length is used.
		checkPlay();
		long longFrameEnd = Math.max(1, p_FrameMax);
		m_FrameEnd = longFrameEnd;
		// A view past the new end slides back and keeps its length: visible 800..1200 with max
		// 1000 becomes 600..1000, and max 300 gives 0..300.
		if(m_VisibleFrameEnd > longFrameEnd)
		{
			long longLength = m_VisibleFrameEnd - m_VisibleFrameStart;
			m_VisibleFrameEnd = longFrameEnd;
			m_VisibleFrameStart = Math.max(0, longFrameEnd - longLength);
			relayout();
		}
		// Listeners hear of every change, since the total range changed even when the view did
		// not.
		notifyViewListeners();
	}

	public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime)
	{
		relayout();
	}

	public void eventVIPToFront(LiveShowVIP p_LiveShowVIP)
	{
	}

	public void eventVIPClosing(LiveShowVIP p_LiveShowVIP)
	{
		// The panel lets go of the timeline, its play and its cells when the timeline closes.
		close();
	}

	public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		checkPlay();
		// The preferred height depends on the track count, so this panel and its parent lay out
		// again.
		runInEventThread(() -> {
			revalidate();
			Object o_Parent = getParent();
			if(o_Parent instanceof javax.swing.JComponent) ((javax.swing.JComponent)o_Parent).revalidate();
		});
		relayout();
	}

	public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
	{
		// Removing a track needs the same steps as adding one.
		eventVIPTrackAdded(p_LiveShowVIP, p_LiveShowVIPTrack);
	}

	public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		// Bridges get cells like objects do; placeObjectPanel puts them in the bridge row.
		addObjectPanel(p_LiveShowSceneBridge);
	}

	public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
	{
		removeObjectPanel(p_LiveShowSceneBridge);
	}

	public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges)
	{
	}

	public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart)
	{
	}

	public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP)
	{
	}

	public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay)
	{
	}

	public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
	{
	}

	public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		addObjectPanel(p_LiveShowObjectInterface);
	}

	public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		removeObjectPanel(p_LiveShowObjectInterface);
	}

	public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// Only the changed object's cell is placed again; without a cell the event is ignored.
		LiveShowObjectPanel o_LiveShowObjectPanel = getObjectPanel(p_LiveShowObjectInterface);
		if(o_LiveShowObjectPanel == null) return;
		runInEventThread(() -> {
			placeObjectPanel(p_LiveShowObjectInterface, o_LiveShowObjectPanel);
			m_TracksPanel.repaint();
		});
	}

	public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
	}

	public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP, LiveShowObjectInterface p_LiveShowObjectInterface)
	{
		// The repaint shows the new selection state of the cells.
		runInEventThread(() -> m_TracksPanel.repaint());
	}

	// **********************************************************************************************************************
	// PlayListener
	// **********************************************************************************************************************
	public void eventPlayStart(Play p_Play) {}
	public void eventPlayStop(Play p_Play) {}
	public void eventPlayPause(Play p_Play) {}
	public void eventPlayRewind(Play p_Play) {}
	public void eventPlayFastForward(Play p_Play) {}
	public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {}
	public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {}

	public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
	{
		// Returns the requested count unchanged, so this view never limits reading.
		return p_FramesToRead;
	}

	public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
	{
		runInEventThread(() -> m_TracksPanel.repaint());
	}

	public void eventEditCursorSet(Play p_Play, long p_EditCursor)
	{
		// The old value is taken before it is overwritten, so both the old and the new strips are
		// repainted.
		long longOld = m_FrameEditCursor;
		m_FrameEditCursor = p_EditCursor;
		runInEventThread(() -> repaintCursor(longOld, p_EditCursor));
	}

	public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
	{
		long longOld = m_FramePlayCursor;
		m_FramePlayCursor = p_PlayCursor;
		runInEventThread(() -> repaintCursor(longOld, p_PlayCursor));
	}

	public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
	{
		// The cached frame, not p_OldPlayCursor, is the old strip, because that is where this
		// panel last drew the line.
		long longOld = m_FramePlayCursor;
		m_FramePlayCursor = p_PlayCursor;
		runInEventThread(() -> repaintCursor(longOld, p_PlayCursor));
	}

	public void eventPlayTimelineEnd(Play p_Play) {}

	public void eventPlayClosing(Play p_Play)
	{
		// Only the play this panel follows is released; a closing play it does not follow is
		// ignored.
		if(p_Play == m_Play)
		{
			p_Play.removePlayListener(this);
			m_Play = null;
		}
	}

	public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark) {}
}
