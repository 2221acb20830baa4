/*
 * Draws one timeline object as a rectangular cell and keeps it placed and repainted as the object
 * and the view change. A track sizes the cell through setPlacement, and a single-object view sizes
 * it through eventViewChanged. Both turn the frame start and length into pixel x and width with
 * one frames-per-pixel value, which paintComponent and the position helpers then reuse. Painting
 * puts down the background, the subclass's paintData, fade triangles, the name and a border, and
 * m_Dirty tells paintData whether anything changed since the last paint. The cell registers as a
 * listener of its object and close() unregisters it.
 */
package LiveShowObjectPackage;

import LiveShowScrollPackage.LiveShowViewListener;

import SynchronizationPackage.EventQueueHandler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * The cell of one object in a timeline track. The track places it with m_AbsoluteConstraints
 * (x = start, width = length, at the track's scale); the cell paints background, the kind's data
 * (paintData), fades, name and border, and repaints when the object changes. As view listener
 * of a view showing the object alone (e.g. the media view) it lays itself out over the visible
 * frames of that view.
 */
public abstract class LiveShowObjectPanel extends JPanel implements LiveShowObjectListener, LiveShowViewListener
{
	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	public static Color s_ColorSelected = new Color(80, 140, 255);
	/**
	 * Shared by all cells. The red failure colour outranks the selection colour when the border is
	 * chosen.
	 */
	public static Color s_ColorFailure = new Color(255, 0, 0);
	/**
	 * The 2 pixel stroke is used only for the borders of selected or failed cells.
	 */
	private static Stroke s_StrokeSelected = new BasicStroke(2);

	// **********************************************************************************************************************
	// protected - variables
	// **********************************************************************************************************************
	protected LiveShowObjectInterface m_LiveShowObjectInterface;
	/**
	 * A lock shared by paintComponent and close, so the listener is not removed while a paint is
	 * running.
	 */
	protected final Object m_SyncPainting = new Object();
	protected boolean m_IsSelected;
	/**
	 * The cell's current pixel bounds in its parent. Each change builds a new AbsoluteConstraints
	 * instead of modifying the old one.
	 */
	protected AbsoluteConstraints m_AbsoluteConstraints;
	protected Color m_ColorFill;
	protected Color m_ColorOutline;

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private boolean m_Resizable;
	/**
	 * True when the cell's size or the object's data has changed since the last paint. It is
	 * passed to paintData as both redraw flags and cleared after that call.
	 */
	private boolean m_Dirty;
	private boolean m_Failure;
	private Color m_ColorBorder;
	/**
	 * Frames shown by one pixel; set by the track.
	 */
	private double m_FramesPerPixel;
	/**
	 * One Runnable, reused for every repaint that is scheduled from a thread other than the event
	 * thread.
	 */
	private Runnable m_RunnableRepaint;

	// **********************************************************************************************************************
	// constructor / destructor
	// **********************************************************************************************************************
	public LiveShowObjectPanel(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_Resizable)
	{
		m_LiveShowObjectInterface = p_LiveShowObjectInterface;
		m_Resizable = p_Resizable;
		m_IsSelected = false;
		// Starts dirty so that the first paint draws everything.
		m_Dirty = true;
		m_Failure = false;
		m_FramesPerPixel = 1;
		m_ColorFill = new Color(60, 60, 60);
		m_ColorOutline = Color.LIGHT_GRAY;
		m_ColorBorder = Color.GRAY;
		// The cell is 1 by 1 at the origin until setPlacement or eventViewChanged sizes it.
		m_AbsoluteConstraints = new AbsoluteConstraints(0, 0, 1, 1);
		m_RunnableRepaint = new Runnable()
		{
			public void run()
			{
				repaint();
			}
		};
		// Not opaque, so the parent paints behind the cell. The fill in paintComponent uses this
		// grey, or the selected colour at alpha 120, which lets what lies behind show through.
		setOpaque(false);
		setBackground(new Color(70, 70, 70));
		// A null object is allowed: the cell then registers no listener and paintComponent draws
		// nothing.
		if(m_LiveShowObjectInterface != null)
		{
			m_IsSelected = m_LiveShowObjectInterface.getSelected();
			m_LiveShowObjectInterface.addLiveShowObjectListener(this);
			setToolTipText(m_LiveShowObjectInterface.createToolTipText(true));
		}
	}

	public void close()
	{
		synchronized(m_SyncPainting)
		{
			// Undoes the listener registration made in the constructor.
			if(m_LiveShowObjectInterface != null) m_LiveShowObjectInterface.removeLiveShowObjectListener(this);
		}
	}

	// **********************************************************************************************************************
	// hooks
	// **********************************************************************************************************************
	/**
	 * Paints what the kind shows inside the cell (wave, snapshots, markers). The x values are
	 * cell coordinates of the visible part.
	 */
	public abstract void paintData(Graphics2D p_Graphics2D, int p_ContainerViewWidth, int p_Height, int p_VisibleStartX, int p_VisibleEndX, long p_VisibleStartFrame, long p_VisibleEndFrame, boolean p_RedrawWidth, boolean p_RedrawHeight);

	// **********************************************************************************************************************
	// getter / setter
	// **********************************************************************************************************************
	public LiveShowObjectInterface getLiveShowObjectInterface()
	{
		return m_LiveShowObjectInterface;
	}

	public boolean getResizable()
	{
		return m_Resizable;
	}

	public AbsoluteConstraints getAbsoluteConstraints()
	{
		return m_AbsoluteConstraints;
	}

	/**
	 * Places the cell in a track showing frames from p_VisibleFrameStart at p_FramesPerPixel: x
	 * and width from start and length, y and height from the track.
	 */
	public void setPlacement(double p_FramesPerPixel, long p_VisibleFrameStart, int p_Y, int p_Height)
	{
		// A zero or negative scale falls back to 1 frame per pixel, which keeps the divisions
		// below finite.
		if(p_FramesPerPixel <= 0) p_FramesPerPixel = 1;
		m_FramesPerPixel = p_FramesPerPixel;
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		if(o_LiveShowObjectInterface == null) return;
		// Example: start 1000, visible start 200 and 4 frames per pixel give x 200. A length of 50
		// frames gives 12.5 pixels, which rounds to a width of 13. Objects that start left of the
		// visible start get a negative x.
		double doubleX = (o_LiveShowObjectInterface.getFrameStart() - p_VisibleFrameStart) / p_FramesPerPixel;
		double doubleWidth = o_LiveShowObjectInterface.getFrameLength() / p_FramesPerPixel;
		// pixel values stay inside the int range
		if(doubleX < -1.0e9) doubleX = -1.0e9;
		if(doubleX > 1.0e9) doubleX = 1.0e9;
		// With x and width each capped at 1e9, their sum (the right edge) stays below
		// Integer.MAX_VALUE, which is about 2.147e9.
		if(doubleWidth > 1.0e9) doubleWidth = 1.0e9;
		int intX = (int)doubleX;
		// The width is at least 1 pixel, so very short objects still show.
		int intWidth = (int)Math.max(1, Math.round(doubleWidth));
		// Only a real change of bounds replaces the constraints and marks the cell dirty; the
		// setBounds call below runs every time.
		if(m_AbsoluteConstraints.x != intX || m_AbsoluteConstraints.width != intWidth || m_AbsoluteConstraints.y != p_Y || m_AbsoluteConstraints.height != p_Height)
		{
			m_AbsoluteConstraints = new AbsoluteConstraints(intX, p_Y, intWidth, p_Height);
			m_Dirty = true;
		}
		setBounds(m_AbsoluteConstraints.x, m_AbsoluteConstraints.y, m_AbsoluteConstraints.width, m_AbsoluteConstraints.height);
	}

	public double getFramesPerPixel()
	{
		return m_FramesPerPixel;
	}

	/**
	 * x inside the cell of a source frame (start offset included): the frame at the start offset
	 * is x 0.
	 */
	public int getInsidePositionX(long p_SourceFrame)
	{
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		long longOffset = 0;
		if(o_LiveShowObjectInterface != null) longOffset = o_LiveShowObjectInterface.getFrameStartOffset();
		// Example: source frame 500, start offset 100 and 2 frames per pixel give x 200. Frames
		// before the offset give a negative x.
		return (int)((p_SourceFrame - longOffset) / m_FramesPerPixel);
	}

	public void setSelected(boolean p_Selected)
	{
		// An unchanged value returns early, so repeated selection events cause no repaint.
		if(m_IsSelected == p_Selected) return;
		m_IsSelected = p_Selected;
		repaintLater();
	}

	public boolean getSelected()
	{
		return m_IsSelected;
	}

	/**
	 * The cell is painted anew at the next repaint (e.g. after its data changed).
	 */
	public void setDirty()
	{
		m_Dirty = true;
	}

	/**
	 * Marks a cell whose object cannot play (missing source, server, ...); it gets a red frame.
	 */
	public void setFailure(boolean p_Failure)
	{
		if(m_Failure == p_Failure) return;
		m_Failure = p_Failure;
		repaintLater();
	}

	public boolean getFailure()
	{
		return m_Failure;
	}

	public void setColorBorder(Color p_Color)
	{
		if(p_Color == null) return;
		m_ColorBorder = p_Color;
	}

	public void setColorOutline(Color p_Color)
	{
		if(p_Color == null) return;
		m_ColorOutline = p_Color;
	}

	public Color getColorBackgroundSelected_Transparent()
	{
		// Builds a new colour on every call, at alpha 120 of 255.
		return new Color(s_ColorSelected.getRed(), s_ColorSelected.getGreen(), s_ColorSelected.getBlue(), 120);
	}

	private void repaintLater()
	{
		// On the event thread the repaint is requested directly. From any other thread it is
		// passed to EventQueueHandler.invokeLater with the shared Runnable.
		if(SwingUtilities.isEventDispatchThread()) repaint();
		else EventQueueHandler.invokeLater(m_RunnableRepaint);
	}

	// **********************************************************************************************************************
	// painting
	// **********************************************************************************************************************
	@Override
	protected void paintComponent(Graphics p_Graphics)
	{
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		// Copied into a local so that one object is used for the whole paint.
		if(o_LiveShowObjectInterface == null) return;
		synchronized(m_SyncPainting)
		{
			// Paints on a copy of the Graphics, disposed in finally, so the hint and stroke set
			// here do not reach the caller's Graphics.
			Graphics2D o_Graphics2D = (Graphics2D)p_Graphics.create();
			try
			{
				o_Graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				int intWidth = getWidth();
				int intHeight = getHeight();
				Rectangle o_Clip = p_Graphics.getClipBounds();
				// Without a clip, the whole cell counts as visible.
				if(o_Clip == null) o_Clip = new Rectangle(0, 0, intWidth, intHeight);
				int intVisibleStartX = Math.max(0, o_Clip.x);
				int intVisibleEndX = Math.min(intWidth, o_Clip.x + o_Clip.width);
				// Visible frames are source frames: start offset plus pixel times scale. Example:
				// offset 100, clip x from 10 to 50 and 2 frames per pixel give frames 120 to 200.
				long longVisibleStartFrame = o_LiveShowObjectInterface.getFrameStartOffset() + (long)(intVisibleStartX * m_FramesPerPixel);
				long longVisibleEndFrame = o_LiveShowObjectInterface.getFrameStartOffset() + (long)(intVisibleEndX * m_FramesPerPixel);

				// background
				if(m_IsSelected) o_Graphics2D.setColor(getColorBackgroundSelected_Transparent());
				else o_Graphics2D.setColor(getBackground());
				o_Graphics2D.fillRect(0, 0, intWidth, intHeight);

				// paintData draws above the background and below the fades, name and border. The
				// dirty flag goes in as both redraw flags and is cleared right after, so the next
				// paint with no change passes false.
				paintData(o_Graphics2D, intWidth, intHeight, intVisibleStartX, intVisibleEndX, longVisibleStartFrame, longVisibleEndFrame, m_Dirty, m_Dirty);
				m_Dirty = false;

				// fades
				int intFadeIn = (int)(o_LiveShowObjectInterface.getFrameFadeInLength() / m_FramesPerPixel);
				int intFadeOut = (int)(o_LiveShowObjectInterface.getFrameFadeOutLength() / m_FramesPerPixel);
				o_Graphics2D.setColor(new Color(0, 0, 0, 90));
				if(intFadeIn > 0)
				{
					Polygon o_Polygon = new Polygon(new int[]{0, intFadeIn, 0}, new int[]{0, 0, intHeight}, 3);
					o_Graphics2D.fillPolygon(o_Polygon);
				}
				if(intFadeOut > 0)
				{
					Polygon o_Polygon = new Polygon(new int[]{intWidth, intWidth - intFadeOut, intWidth}, new int[]{0, 0, intHeight}, 3);
					o_Graphics2D.fillPolygon(o_Polygon);
				}

				// name
				o_Graphics2D.setColor(m_ColorOutline);
				String stringName = o_LiveShowObjectInterface.getName();
				// The name is drawn only when the cell is taller than 12 pixels, with its baseline
				// at 12. It starts 2 pixels right of the visible start, so it stays in view when
				// the cell begins left of the visible area.
				if(stringName != null && intHeight > 12)
				{
					o_Graphics2D.drawString(stringName, Math.max(2, intVisibleStartX + 2), 12);
				}

				// border
				if(m_Failure) o_Graphics2D.setColor(s_ColorFailure);
				else if(m_IsSelected) o_Graphics2D.setColor(s_ColorSelected);
				else o_Graphics2D.setColor(m_ColorBorder);
				// Failure red outranks the selection colour. Either state uses the 2 pixel stroke;
				// otherwise the default stroke of the Graphics copy applies.
				if(m_IsSelected || m_Failure) o_Graphics2D.setStroke(s_StrokeSelected);
				// Subtracting 1 from width and height keeps the right and bottom lines inside the
				// cell.
				o_Graphics2D.drawRect(0, 0, intWidth - 1, intHeight - 1);
			}// try
			finally
			{
				o_Graphics2D.dispose();
			}
		}
	}

	// **********************************************************************************************************************
	// LiveShowViewListener
	// **********************************************************************************************************************
	/**
	 * The view shows p_VisibleFrameStart..p_VisibleFrameEnd on p_Bounds: the cell takes the place
	 * of the object's frames in it.
	 */
	public void eventViewChanged(long p_FrameStart, long p_FrameEnd, long p_VisibleFrameStart, long p_VisibleFrameEnd, Rectangle p_Bounds)
	{
		// A missing view, or one with zero width, leaves the cell unchanged.
		if(p_Bounds == null || p_Bounds.width <= 0) return;
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		if(o_LiveShowObjectInterface == null) return;
		// Example: visible frames 0 to 1000 on 500 pixels give 2 frames per pixel. An object
		// starting at frame 300 with 100 frames then lands at x 150 with width 50, at y 0 with the
		// view's height.
		double doubleFramesPerPoint = (double)(p_VisibleFrameEnd - p_VisibleFrameStart) / p_Bounds.width;
		// An empty or reversed visible range falls back to 1 frame per pixel.
		if(doubleFramesPerPoint <= 0) doubleFramesPerPoint = 1;
		m_FramesPerPixel = doubleFramesPerPoint;
		int intX = (int)((o_LiveShowObjectInterface.getFrameStart() - p_VisibleFrameStart) / doubleFramesPerPoint);
		int intWidth = (int)Math.max(1, Math.round(o_LiveShowObjectInterface.getFrameLength() / doubleFramesPerPoint));
		m_AbsoluteConstraints = new AbsoluteConstraints(intX, 0, intWidth, p_Bounds.height);
		// Always marked dirty here, because the event brings a new scale.
		m_Dirty = true;
		setBounds(intX, 0, intWidth, p_Bounds.height);
		java.awt.Container o_Parent = getParent();
		// Under an AbsoluteLayout the new constraints are also passed to the layout, so the next
		// layout pass uses the new bounds; revalidate asks for that pass.
		if(o_Parent != null && o_Parent.getLayout() instanceof org.netbeans.lib.awtextra.AbsoluteLayout)
		{
			((org.netbeans.lib.awtextra.AbsoluteLayout)o_Parent.getLayout()).addLayoutComponent(this, m_AbsoluteConstraints);
			o_Parent.revalidate();
		}
		repaintLater();
	}

	public void eventViewScrollAutomaticStart()
	{
	}

	public void eventZoomPlus(boolean p_AdjustFramePosition, long p_FramePosition)
	{
	}

	public void eventZoomMinus(boolean p_AdjustFramePosition, long p_FramePosition)
	{
	}

	public void eventZoomReset()
	{
	}

	/**
	 * Frames one pixel of the cell shows.
	 */
	public double getFramesPerPoint()
	{
		// Returns the same value as getFramesPerPixel.
		return m_FramesPerPixel;
	}

	/**
	 * Frame (counted from the object's start) at x of the cell.
	 */
	public long getPositionFrame(int p_X)
	{
		// Example: x 25 at 4 frames per pixel gives frame 100. Unlike getInsidePositionX, this
		// does not use the start offset.
		return (long)(p_X * m_FramesPerPixel);
	}

	// **********************************************************************************************************************
	// LiveShowObjectListener
	// **********************************************************************************************************************
	public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		// A parameter change can alter the length, fades or name, so the cell is marked dirty and
		// its tooltip is rebuilt.
		m_Dirty = true;
		LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObjectInterface;
		if(o_LiveShowObjectInterface != null) setToolTipText(o_LiveShowObjectInterface.createToolTipText(true));
		repaintLater();
	}

	public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
	{
		// Asks for a repaint only, without marking the cell dirty.
		repaintLater();
	}

	public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		m_Dirty = true;
		repaintLater();
	}

	public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
	{
	}

	public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added)
	{
		// Goes through setSelected, so an unchanged state causes no repaint.
		setSelected(p_IsSelected);
	}
}
