/*
 * Coordinates drag and drop of timeline objects inside the program through static state. A source
 * records itself with setSource before a drag. Targets test a drag with checkDragDrop and report
 * it through notifyDragEnterAt and notifyDroppedAt, and a drag ending without a drop is reported
 * through notifyDropCancelled. Each report goes to every registered DropListener together with the
 * recorded source, and a drop or a cancel clears that source. LiveShowTransferable carries a
 * LiveShowVIPStatus under one of three program flavours, and LiveShowGestureRecognizer starts a
 * drag once a left-button press has moved far enough.
 */
package LiveShowObjectPackage;

import LiveShowVirtualPackage.LiveShowVIP;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDesktopPane;

/**
 * Drag and drop of timeline objects inside the program: sources (timelines, source lists, jingle
 * panels) say who drags (setSource) and tell when a drag ended without drop; targets tell where a
 * drag entered and where it was dropped. The drop listeners hear all of it, so previews made for a
 * drag can be taken back.
 */
public class LiveShowDragDrop
{
	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	private static Object s_Source = null;
	private static JDesktopPane s_MainContainer = null;
	/**
	 * Guarded by synchronizing on the list itself; addDropListener refuses null and duplicates.
	 */
	private static final ArrayList<DropListener> s_DropListeners = new ArrayList<DropListener>();

	// **********************************************************************************************************************
	// class - methods
	// **********************************************************************************************************************
	/**
	 * The component a drag starts from; set before the drag starts.
	 */
	public static void setSource(Object p_Source)
	{
		s_Source = p_Source;
	}

	public static Object getSource()
	{
		return s_Source;
	}

	/**
	 * The desktop of the main window (drags between its frames).
	 */
	public static void setMainContainer(JDesktopPane p_JDesktopPane)
	{
		s_MainContainer = p_JDesktopPane;
	}

	public static void addDropListener(DropListener p_DropListener)
	{
		if(p_DropListener == null) return;
		synchronized(s_DropListeners)
		{
			if(s_DropListeners.contains(p_DropListener) == false) s_DropListeners.add(p_DropListener);
		}
	}

	public static void removeDropListener(DropListener p_DropListener)
	{
		synchronized(s_DropListeners)
		{
			s_DropListeners.remove(p_DropListener);
		}
	}

	private static DropListener[] getDropListeners()
	{
		synchronized(s_DropListeners)
		{
			// A snapshot, so listeners may add or remove listeners while a report is sent.
			return s_DropListeners.toArray(new DropListener[s_DropListeners.size()]);
		}
	}

	/**
	 * A drag entered p_Target.
	 */
	public static void notifyDragEnterAt(Object p_Target)
	{
		// The source is read once, so every listener gets the same source even if setSource runs
		// during the loop.
		Object o_Source = s_Source;
		for(DropListener o_DropListener : getDropListeners()) o_DropListener.eventDragEnterAt(p_Target, o_Source);
	}

	/**
	 * The drag was dropped on p_Target; the drag is over.
	 */
	public static void notifyDroppedAt(Object p_Target)
	{
		Object o_Source = s_Source;
		for(DropListener o_DropListener : getDropListeners()) o_DropListener.eventDroppedAt(p_Target, o_Source);
		// The source is cleared only after all listeners heard the drop; notifyDragEnterAt leaves
		// it, since a drag may enter several targets before it ends.
		s_Source = null;
	}

	/**
	 * The drag ended without a drop.
	 */
	public static void notifyDropCancelled()
	{
		Object o_Source = s_Source;
		for(DropListener o_DropListener : getDropListeners()) o_DropListener.eventDropCancelled(o_Source);
		s_Source = null;
	}

	private static boolean hasOwnFlavor(DataFlavor[] p_DataFlavors)
	{
		// An event with no flavour list is treated as foreign.
		if(p_DataFlavors == null) return false;
		for(int intFlavor = 0; intFlavor < p_DataFlavors.length; intFlavor++)
		{
			if(LiveShowTransferable.isOwnFlavor(p_DataFlavors[intFlavor])) return true;
		}// for
		return false;
	}

	/**
	 * True when the drag carries objects of this program and, unless p_AcceptFromTimeline, does not
	 * come from a timeline.
	 */
	public static boolean checkDragDrop(DropTargetDragEvent p_DropTargetDragEvent, boolean p_AcceptFromTimeline)
	{
		if(p_DropTargetDragEvent == null) return false;
		// A drag carrying none of the three program flavours, such as files from another program,
		// is refused before the source is looked at.
		if(hasOwnFlavor(p_DropTargetDragEvent.getCurrentDataFlavors()) == false) return false;
		return checkSource(p_AcceptFromTimeline);
	}

	public static boolean checkDragDrop(DropTargetDropEvent p_DropTargetDropEvent, boolean p_AcceptFromTimeline)
	{
		if(p_DropTargetDropEvent == null) return false;
		if(hasOwnFlavor(p_DropTargetDropEvent.getCurrentDataFlavors()) == false) return false;
		return checkSource(p_AcceptFromTimeline);
	}

	private static boolean checkSource(boolean p_AcceptFromTimeline)
	{
		if(p_AcceptFromTimeline) return true;
		// Only a drag whose recorded source is a LiveShowVIPPanel is refused; a null source, when
		// setSource was not called or a drop already cleared it, passes.
		return (s_Source instanceof LiveShowVirtualPackage.LiveShowVIPPanel) == false;
	}

	// **********************************************************************************************************************
	// external - classes
	// **********************************************************************************************************************
	/**
	 * Hears where drags enter, where they are dropped and when they are cancelled.
	 */
	public interface DropListener
	{
		public void eventDragEnterAt(Object p_Target, Object p_Source);
		public void eventDroppedAt(Object p_Target, Object p_Source);
		public void eventDropCancelled(Object p_Source);
	}

	/**
	 * The dragged objects: a LiveShowVIPStatus with their descriptions, offered in one of the three
	 * object flavours (sound, DMX, media).
	 */
	public static class LiveShowTransferable implements Transferable
	{
		public static final DataFlavor SOUNDOBJECTFLAVOUR = createFlavor("sound", "Sound object");
		public static final DataFlavor DMXOBJECTFLAVOUR = createFlavor("dmx", "DMX object");
		public static final DataFlavor MEDIAOBJECTFLAVOUR = createFlavor("media", "Media object");

		private static FlavorMap s_FlavorMapSound = null;
		private static FlavorMap s_FlavorMapDMX = null;
		private static FlavorMap s_FlavorMapMedia = null;

		private static DataFlavor createFlavor(String p_Kind, String p_Name)
		{
			try
			{
				// The MIME type differs by kind, for example "application/x-liveshow-soundobject",
				// and names LiveShowTransferData as the class, looked up with that class's loader.
				return new DataFlavor("application/x-liveshow-" + p_Kind + "object;class=" + LiveShowTransferData.class.getName(), p_Name, LiveShowTransferData.class.getClassLoader());
			}// try
			catch(ClassNotFoundException e)
			{
				// If the loader cannot find the class, the flavour is built from the class object
				// instead.
				return new DataFlavor(LiveShowTransferData.class, p_Name);
			}
		}

		static boolean isOwnFlavor(DataFlavor p_DataFlavor)
		{
			// DataFlavor.equals compares MIME type and representation class, so a flavour made
			// elsewhere with the same type still matches.
			return SOUNDOBJECTFLAVOUR.equals(p_DataFlavor) || DMXOBJECTFLAVOUR.equals(p_DataFlavor) || MEDIAOBJECTFLAVOUR.equals(p_DataFlavor);
		}

		/**
		 * Flavour of the timeline type ("Sound", "DMX", "Media").
		 */
		public static DataFlavor getDataFlavor(String p_VIPType)
		{
			if("Sound".equals(p_VIPType)) return SOUNDOBJECTFLAVOUR;
			if("DMX".equals(p_VIPType)) return DMXOBJECTFLAVOUR;
			// Any other string, null included, gets the media flavour.
			return MEDIAOBJECTFLAVOUR;
		}

		public static FlavorMap getFlavorMapSound()
		{
			// Each map is made lazily on first use and kept; the three getters have no lock.
			if(s_FlavorMapSound == null) s_FlavorMapSound = new SingleFlavorMap(SOUNDOBJECTFLAVOUR);
			return s_FlavorMapSound;
		}

		public static FlavorMap getFlavorMapDMX()
		{
			if(s_FlavorMapDMX == null) s_FlavorMapDMX = new SingleFlavorMap(DMXOBJECTFLAVOUR);
			return s_FlavorMapDMX;
		}

		public static FlavorMap getFlavorMapMedia()
		{
			if(s_FlavorMapMedia == null) s_FlavorMapMedia = new SingleFlavorMap(MEDIAOBJECTFLAVOUR);
			return s_FlavorMapMedia;
		}

		private final DataFlavor m_DataFlavor;
		private final LiveShowTransferData m_LiveShowTransferData;

		/**
		 * Drags one object made from p_LiveShowObjectDescription (the transfer keeps a copy).
		 */
		public LiveShowTransferable(LiveShowObjectDescription p_LiveShowObjectDescription, DataFlavor p_DataFlavor)
		{
			m_DataFlavor = p_DataFlavor;
			LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
			o_LiveShowVIPStatus.addLiveShowObjectDescription_Cloned(p_LiveShowObjectDescription);
			m_LiveShowTransferData = new LiveShowTransferData(o_LiveShowVIPStatus);
		}

		/**
		 * Drags the objects of p_LiveShowVIPStatus (the transfer takes over the status).
		 */
		public LiveShowTransferable(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus, DataFlavor p_DataFlavor)
		{
			m_DataFlavor = p_DataFlavor;
			// The status is kept as given; a null status becomes an empty one in
			// LiveShowTransferData.
			m_LiveShowTransferData = new LiveShowTransferData(p_LiveShowVIPStatus);
		}

		public DataFlavor[] getTransferDataFlavors()
		{
			// Only one flavour is offered, the one the creator chose by timeline type.
			return new DataFlavor[]{m_DataFlavor};
		}

		public boolean isDataFlavorSupported(DataFlavor p_DataFlavor)
		{
			return m_DataFlavor.equals(p_DataFlavor);
		}

		public Object getTransferData(DataFlavor p_DataFlavor) throws UnsupportedFlavorException, IOException
		{
			// Asking for another flavour fails, so a target of another object kind cannot read the
			// data.
			if(isDataFlavorSupported(p_DataFlavor) == false) throw new UnsupportedFlavorException(p_DataFlavor);
			return m_LiveShowTransferData;
		}

		/**
		 * What a drag carries.
		 */
		public static class LiveShowTransferData
		{
			private LiveShowVIP.LiveShowVIPStatus m_LiveShowVIPStatus;

			public LiveShowTransferData(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus)
			{
				m_LiveShowVIPStatus = p_LiveShowVIPStatus;
				// A null status is replaced by an empty one, so getLiveShowVIPStatus does not
				// return null.
				if(m_LiveShowVIPStatus == null) m_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
			}

			public LiveShowVIP.LiveShowVIPStatus getLiveShowVIPStatus()
			{
				return m_LiveShowVIPStatus;
			}

			/**
			 * The drag is over; a later close does nothing.
			 */
			public void close()
			{
			}
		}

		/**
		 * Maps one flavour to its MIME type and back.
		 */
		private static class SingleFlavorMap implements FlavorMap
		{
			private final DataFlavor m_DataFlavor;

			SingleFlavorMap(DataFlavor p_DataFlavor)
			{
				m_DataFlavor = p_DataFlavor;
			}

			public Map<DataFlavor, String> getNativesForFlavors(DataFlavor[] p_DataFlavors)
			{
				HashMap<DataFlavor, String> o_Map = new HashMap<DataFlavor, String>();
				// The requested flavours are ignored; the map always holds the single flavour with
				// its MIME type.
				o_Map.put(m_DataFlavor, m_DataFlavor.getMimeType());
				return o_Map;
			}

			public Map<String, DataFlavor> getFlavorsForNatives(String[] p_Natives)
			{
				HashMap<String, DataFlavor> o_Map = new HashMap<String, DataFlavor>();
				// Likewise, the requested natives are ignored and only the one mapping is
				// returned.
				o_Map.put(m_DataFlavor.getMimeType(), m_DataFlavor);
				return o_Map;
			}
		}
	}

	/**
	 * Starts a drag when the mouse is dragged a few pixels with the button down, while active.
	 */
	public static class LiveShowGestureRecognizer extends DragGestureRecognizer implements MouseListener, MouseMotionListener
	{
		/**
		 * Pixels of movement needed on either axis before a drag starts.
		 */
		private static final int DRAG_DISTANCE = 5;

		/**
		 * m_PressedPoint is set only from a left-button press made while active, until release,
		 * deactivation or the start of the drag.
		 */
		private boolean m_Active;
		private final int m_DragAction;
		private Point m_PressedPoint;

		public LiveShowGestureRecognizer(DragSource p_DragSource, Component p_Component, int p_SourceActions, DragGestureListener p_DragGestureListener, int p_DragAction)
		{
			super(p_DragSource, p_Component, p_SourceActions, p_DragGestureListener);
			m_Active = true;
			m_DragAction = p_DragAction;
			m_PressedPoint = null;
		}

		public void setActive(boolean p_Active)
		{
			m_Active = p_Active;
			if(p_Active == false) m_PressedPoint = null;
		}

		public boolean getActive()
		{
			return m_Active;
		}

		@Override
		protected void registerListeners()
		{
			component.addMouseListener(this);
			component.addMouseMotionListener(this);
		}

		@Override
		protected void unregisterListeners()
		{
			component.removeMouseListener(this);
			component.removeMouseMotionListener(this);
		}

		public void mousePressed(MouseEvent p_MouseEvent)
		{
			// resetRecognizer drops the events of the previous gesture, so the drag gets only this
			// press and what follows.
			resetRecognizer();
			m_PressedPoint = null;
			if(m_Active == false) return;
			// Only the left button starts a gesture; other buttons leave m_PressedPoint null, so
			// dragging with them does nothing.
			if((p_MouseEvent.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) == 0) return;
			m_PressedPoint = p_MouseEvent.getPoint();
			appendEvent(p_MouseEvent);
		}

		public void mouseDragged(MouseEvent p_MouseEvent)
		{
			if(m_Active == false || m_PressedPoint == null) return;
			// Example: pressed at (10,10), a drag to (14,13) is ignored, while (15,10) starts the
			// drag because x moved by 5.
			if(Math.abs(p_MouseEvent.getX() - m_PressedPoint.x) < DRAG_DISTANCE && Math.abs(p_MouseEvent.getY() - m_PressedPoint.y) < DRAG_DISTANCE) return;
			appendEvent(p_MouseEvent);
			int intAction = m_DragAction;
			// The requested action must be one of the source actions, or nothing is fired.
			if((intAction & getSourceActions()) == 0) intAction = DnDConstants.ACTION_NONE;
			Point o_Point = m_PressedPoint;
			// The press point is cleared before firing, so later drag events of the same press
			// fire no second gesture, even when the action was refused.
			m_PressedPoint = null;
			if(intAction != DnDConstants.ACTION_NONE) fireDragGestureRecognized(intAction, o_Point);
		}

		public void mouseReleased(MouseEvent p_MouseEvent)
		{
			// Releasing the button ends the gesture, so the next drag needs a new press.
			m_PressedPoint = null;
		}

		public void mouseClicked(MouseEvent p_MouseEvent)
		{
		}

		public void mouseEntered(MouseEvent p_MouseEvent)
		{
		}

		public void mouseExited(MouseEvent p_MouseEvent)
		{
		}

		public void mouseMoved(MouseEvent p_MouseEvent)
		{
		}
	}
}
