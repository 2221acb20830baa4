/*
 * Keeps a horizontal scroll bar in step with a frame range and a visible region, and turns user
 * scrolling, zoom requests and play cursor moves into new visible regions. Views report their
 * frames and region through eventViewChanged, which only updates the bar. The zoom methods,
 * scrollTo and automatic scrolls pass through zoomVisibleRegion, which clamps the region, while
 * bar moves clamp themselves. Both paths end in setVisibleRegion, which refreshes the bar and
 * tells the registered LiveShowScrollBarListeners about actual changes. Bar updates and queued
 * automatic scrolls run on the event dispatch thread, while the region and cursor fields are
 * volatile so callers on other threads can set them.
 */
package LiveShowScrollPackage;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

/**
 * Horizontal scroll bar over the frames of one or more views.<br>
 * As view listener it mirrors the frames and the visible region of the views; when the user
 * scrolls or zooms, it sets the new visible region at its LiveShowScrollBarListeners. As play
 * listener it scrolls automatically so the play cursor stays visible, unless automatic
 * scrolling is off, blocked for the moment, or the edit mode is on.
 */
public class LiveShowScrollBarPanel extends JPanel implements PlayListener, LiveShowViewListener
{
    /**
     * Fewest frames shown when zooming in.
     */
    public static long MINIMAL_VISIBLEFRAMELENGTH = 10;

    /**
     * Zoom factor of one zoom step.
     */
    public static double ZOOMSTEP = 2.0;

    /**
     * Part of the visible frames left of the cursor after an automatic scroll.
     */
    public static double AUTOSCROLL_LEAD = 0.1;

    // the scroll bar works in steps of this many frames at most
    private static final int MAXIMUM_SCROLLVALUE = 1000000;

    /**
     * Every access to the listener list holds m_SyncListeners, including the copy taken before
     * notifying.
     */
    private final ArrayList<LiveShowScrollBarListener> m_LiveShowScrollBarListeners = new ArrayList<LiveShowScrollBarListener>();
    private final Object m_SyncListeners = new Object();

    /**
     * These fields are volatile because they are written by callers that need not be on the event
     * dispatch thread and read by the code that refreshScrollBar and queueAutoScroll post to that
     * thread.
     */
    private volatile long m_FrameStart;
    private volatile long m_FrameEnd;
    private volatile long m_VisibleFrameStart;
    private volatile long m_VisibleFrameEnd;
    private volatile boolean m_AutoScroll;
    private volatile boolean m_AutoscrollBlocked;
    private volatile boolean m_EditModeOn;
    /**
     * Only touched on the event dispatch thread, in refreshScrollBar and the adjustment listener.
     * It tells the listener that the bar was moved by code rather than by the user.
     */
    private boolean m_SettingScrollBar;
    private volatile long m_FramePlayCursor;
    /**
     * True while an automatic scroll is posted but has not run yet, so a burst of cursor events
     * queues at most one.
     */
    private volatile boolean m_ScrollQueued;

    private JScrollBar jScrollBar;

    public LiveShowScrollBarPanel()
    {
        m_FrameStart = 0;
        m_FrameEnd = 0;
        m_VisibleFrameStart = 0;
        m_VisibleFrameEnd = 0;
        m_AutoScroll = true;
        m_AutoscrollBlocked = false;
        m_EditModeOn = false;
        m_SettingScrollBar = false;
        m_FramePlayCursor = 0;
        m_ScrollQueued = false;
        initComponents();
    }

    private void initComponents()
    {
        setOpaque(false);
        setLayout(new BorderLayout());
        jScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
        jScrollBar.addAdjustmentListener(new AdjustmentListener()
        {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                // setValues in refreshScrollBar fires adjustment events. Without this guard, a
                // region reported by a view through eventViewChanged would come back as a user
                // scroll and be sent to the listeners.
                if (m_SettingScrollBar)
                {
                    return;
                }
                scrollBarMoved();
            }
        });
        // scrolling by hand stops the automatic scrolling until the play starts again
        jScrollBar.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                // The block is also cleared by eventViewScrollAutomaticStart.
                m_AutoscrollBlocked = true;
            }
        });
        add(jScrollBar, BorderLayout.CENTER);
    }

    // --------------------------------------------------------------------------------------
    // listeners
    // --------------------------------------------------------------------------------------

    public void addLiveShowScrollBarListener(LiveShowScrollBarListener p_Listener)
    {
        // Null is ignored, and a listener already in the list is not added a second time.
        if (p_Listener == null)
        {
            return;
        }
        synchronized (m_SyncListeners)
        {
            if (!m_LiveShowScrollBarListeners.contains(p_Listener))
            {
                m_LiveShowScrollBarListeners.add(p_Listener);
            }
        }
    }

    public void removeLiveShowScrollBarListener(LiveShowScrollBarListener p_Listener)
    {
        synchronized (m_SyncListeners)
        {
            // Removing a listener that is not registered changes nothing.
            m_LiveShowScrollBarListeners.remove(p_Listener);
        }
    }

    private void notifyListeners_VisibleRegion(long p_VisibleFrameStart, long p_VisibleFrameEnd)
    {
        ArrayList<LiveShowScrollBarListener> o_Listeners;
        synchronized (m_SyncListeners)
        {
            // The copy lets a listener add or remove listeners during its callback, and the lock
            // is not held while the listeners run.
            o_Listeners = new ArrayList<LiveShowScrollBarListener>(m_LiveShowScrollBarListeners);
        }
        for (int intListener = 0; intListener < o_Listeners.size(); intListener++)
        {
            o_Listeners.get(intListener).setVisibleRegion(p_VisibleFrameStart, p_VisibleFrameEnd);
        } // for
    }

    // --------------------------------------------------------------------------------------
    // region
    // --------------------------------------------------------------------------------------

    public long getVisibleFrameStart()
    {
        return m_VisibleFrameStart;
    }

    public long getVisibleFrameEnd()
    {
        return m_VisibleFrameEnd;
    }

    /**
     * @return all frames divided by the visible frames (1.0: everything is visible)
     */
    public double getZoomFactor()
    {
        // Example: with frames 0 to 1000 and a visible region of 200 to 450, the result is 1000 /
        // 250 = 4.0. An empty range or region gives 1.0.
        long longVisibleLength = m_VisibleFrameEnd - m_VisibleFrameStart;
        long longLength = m_FrameEnd - m_FrameStart;
        if (longVisibleLength <= 0 || longLength <= 0)
        {
            return 1.0;
        }
        return (double)longLength / (double)longVisibleLength;
    }

    /**
     * Shows p_VisibleFrameStart to p_VisibleFrameEnd (kept inside the frames, at least
     * MINIMAL_VISIBLEFRAMELENGTH long) at the listeners.
     */
    public void zoomVisibleRegion(long p_VisibleFrameStart, long p_VisibleFrameEnd)
    {
        // A reversed range is swapped, so 600 to 200 is treated as 200 to 600.
        if (p_VisibleFrameEnd < p_VisibleFrameStart)
        {
            long longSwap = p_VisibleFrameStart;
            p_VisibleFrameStart = p_VisibleFrameEnd;
            p_VisibleFrameEnd = longSwap;
        }
        long longLength = m_FrameEnd - m_FrameStart;
        long longVisibleLength = p_VisibleFrameEnd - p_VisibleFrameStart;
        // The clamping keeps the length and moves the start. With frames 0 to 1000, a request for
        // 990 to 1010 becomes 980 to 1000, -50 to 5 becomes 0 to 55, and 0 to 2000 becomes 0 to
        // 1000. With no frames (start and end 0), any request ends up as 0 to 10.
        if (longVisibleLength < MINIMAL_VISIBLEFRAMELENGTH)
        {
            longVisibleLength = MINIMAL_VISIBLEFRAMELENGTH;
        }
        if (longLength > 0 && longVisibleLength > longLength)
        {
            longVisibleLength = longLength;
        }
        if (p_VisibleFrameStart + longVisibleLength > m_FrameEnd)
        {
            p_VisibleFrameStart = m_FrameEnd - longVisibleLength;
        }
        if (p_VisibleFrameStart < m_FrameStart)
        {
            p_VisibleFrameStart = m_FrameStart;
        }
        setVisibleRegion(p_VisibleFrameStart, p_VisibleFrameStart + longVisibleLength, true);
    }

    /**
     * Shows all frames.
     */
    public void zoomReset()
    {
        setVisibleRegion(m_FrameStart, m_FrameEnd, true);
    }

    /**
     * Zooms in by ZOOMSTEP.
     * @param p_AdjustFramePosition true: p_FramePosition goes to the middle, false: it keeps its
     *        place in the view
     */
    public void zoomPlus(boolean p_AdjustFramePosition, long p_FramePosition)
    {
        zoom(1.0 / ZOOMSTEP, p_AdjustFramePosition, p_FramePosition);
    }

    /**
     * Zooms out by ZOOMSTEP.
     */
    public void zoomMinus(boolean p_AdjustFramePosition, long p_FramePosition)
    {
        zoom(ZOOMSTEP, p_AdjustFramePosition, p_FramePosition);
    }

    private void zoom(double p_Factor, boolean p_AdjustFramePosition, long p_FramePosition)
    {
        // If the region is empty, the whole frame range is used as the length to scale.
        long longVisibleLength = m_VisibleFrameEnd - m_VisibleFrameStart;
        if (longVisibleLength <= 0)
        {
            longVisibleLength = m_FrameEnd - m_FrameStart;
        }
        long longNewLength = (long)(longVisibleLength * p_Factor + 0.5);
        if (longNewLength < MINIMAL_VISIBLEFRAMELENGTH)
        {
            longNewLength = MINIMAL_VISIBLEFRAMELENGTH;
        }
        long longNewStart;
        // The second condition catches the case where even the frame range is empty and the
        // relative place would divide by zero.
        if (p_AdjustFramePosition || longVisibleLength <= 0)
        {
            longNewStart = p_FramePosition - longNewLength / 2;
        }
        else
        {
            // the frame keeps its relative place in the view
            double doubleRelative = (double)(p_FramePosition - m_VisibleFrameStart) / (double)longVisibleLength;
            // Example: for visible 200 to 600 zoomed in to length 200 around frame 500, the
            // relative place is 300 / 400 = 0.75, so the start is 500 - 150 = 350. Frame 500 is
            // still 75% of the way across 350 to 550. With p_AdjustFramePosition the result would
            // be 400 to 600.
            longNewStart = p_FramePosition - (long)(doubleRelative * longNewLength);
        }
        zoomVisibleRegion(longNewStart, longNewStart + longNewLength);
    }

    /**
     * Scrolls so p_FramePosition is in the middle of the view, the zoom stays.
     */
    public void scrollTo(long p_FramePosition)
    {
        long longVisibleLength = m_VisibleFrameEnd - m_VisibleFrameStart;
        // Example: with a visible length of 100, frame 500 gives 450 to 550. zoomVisibleRegion
        // then pulls this back inside the frames near either end.
        zoomVisibleRegion(p_FramePosition - longVisibleLength / 2, p_FramePosition - longVisibleLength / 2 + longVisibleLength);
    }

    /**
     * Sets whether the view follows the play cursor.
     */
    public void setAutoScroll(boolean p_AutoScroll)
    {
        m_AutoScroll = p_AutoScroll;
    }

    /**
     * Blocks following the play cursor for the moment (e.g. while the user drags in the view).
     */
    public void setAutoscrollBlocked(boolean p_AutoscrollBlocked)
    {
        m_AutoscrollBlocked = p_AutoscrollBlocked;
    }

    private void setVisibleRegion(long p_VisibleFrameStart, long p_VisibleFrameEnd, boolean p_NotifyListeners)
    {
        // The scroll bar is refreshed even when nothing changed. Listeners hear only of changes,
        // and only when asked, which keeps a view's own report in eventViewChanged from echoing
        // back to it.
        boolean boolChanged = (p_VisibleFrameStart != m_VisibleFrameStart) || (p_VisibleFrameEnd != m_VisibleFrameEnd);
        m_VisibleFrameStart = p_VisibleFrameStart;
        m_VisibleFrameEnd = p_VisibleFrameEnd;
        refreshScrollBar();
        if (p_NotifyListeners && boolChanged)
        {
            notifyListeners_VisibleRegion(p_VisibleFrameStart, p_VisibleFrameEnd);
        }
    }

    /**
     * Frames per scroll bar unit, so the values fit into an int.
     */
    private double getFramesPerUnit()
    {
        // Example: 5,000,000 frames give 5.0 frames per unit, so the bar runs from 0 to 1,000,000.
        // Ranges up to 1,000,000 frames map one frame to one unit.
        long longLength = m_FrameEnd - m_FrameStart;
        if (longLength <= MAXIMUM_SCROLLVALUE)
        {
            return 1.0;
        }
        return (double)longLength / (double)MAXIMUM_SCROLLVALUE;
    }

    private void refreshScrollBar()
    {
        // Calls from other threads re-post themselves to the event dispatch thread. The fields are
        // read when the posted call runs, so it uses the latest region.
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshScrollBar();
                }
            });
            return;
        }
        double doubleFramesPerUnit = getFramesPerUnit();
        int intMaximum = (int)((m_FrameEnd - m_FrameStart) / doubleFramesPerUnit);
        int intExtent = (int)((m_VisibleFrameEnd - m_VisibleFrameStart) / doubleFramesPerUnit);
        int intValue = (int)((m_VisibleFrameStart - m_FrameStart) / doubleFramesPerUnit);
        // These clamps keep the values valid for setValues, so the extent fits inside the maximum
        // and the value plus extent never passes it.
        if (intExtent > intMaximum)
        {
            intExtent = intMaximum;
        }
        if (intValue + intExtent > intMaximum)
        {
            intValue = intMaximum - intExtent;
        }
        if (intValue < 0)
        {
            intValue = 0;
        }
        m_SettingScrollBar = true;
        jScrollBar.setValues(intValue, intExtent, 0, intMaximum);
        // Block steps move 90% of the view and unit steps 5%, each at least 1 unit. For an extent
        // of 400, that is 360 and 20.
        jScrollBar.setBlockIncrement(Math.max(1, intExtent * 9 / 10));
        jScrollBar.setUnitIncrement(Math.max(1, intExtent / 20));
        m_SettingScrollBar = false;
    }

    private void scrollBarMoved()
    {
        double doubleFramesPerUnit = getFramesPerUnit();
        long longVisibleLength = m_VisibleFrameEnd - m_VisibleFrameStart;
        // The bar value is turned back into a frame start while the visible length stays as it is,
        // so dragging scrolls without zooming. The start is clamped so the region stays inside the
        // frames.
        long longStart = m_FrameStart + (long)(jScrollBar.getValue() * doubleFramesPerUnit);
        if (longStart + longVisibleLength > m_FrameEnd)
        {
            longStart = m_FrameEnd - longVisibleLength;
        }
        if (longStart < m_FrameStart)
        {
            longStart = m_FrameStart;
        }
        setVisibleRegion(longStart, longStart + longVisibleLength, true);
    }

    /**
     * Scrolls so the play cursor is visible, on the event queue.
     */
    private void queueAutoScroll()
    {
        // Automatic scrolling is skipped while it is off, blocked or in edit mode, or while a
        // scroll is already queued. A cursor on either edge of the region counts as visible.
        if (!m_AutoScroll || m_AutoscrollBlocked || m_EditModeOn || m_ScrollQueued)
        {
            return;
        }
        long longPlayCursor = m_FramePlayCursor;
        if (longPlayCursor >= m_VisibleFrameStart && longPlayCursor <= m_VisibleFrameEnd)
        {
            return;
        }
        m_ScrollQueued = true;
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // The flag is cleared first so later cursor events can queue again. Visibility is
                // checked again because the cursor or region may have moved since queuing; the
                // other flags are checked only when queuing.
                m_ScrollQueued = false;
                long longCursor = m_FramePlayCursor;
                if (longCursor >= m_VisibleFrameStart && longCursor <= m_VisibleFrameEnd)
                {
                    return;
                }
                long longVisibleLength = m_VisibleFrameEnd - m_VisibleFrameStart;
                // Example: with visible 1000 to 2000 and the cursor at 2500, the lead puts the
                // start at 2500 - 100 = 2400, giving 2400 to 3400.
                long longStart = longCursor - (long)(longVisibleLength * AUTOSCROLL_LEAD);
                zoomVisibleRegion(longStart, longStart + longVisibleLength);
            }
        });
    }

    // --------------------------------------------------------------------------------------
    // LiveShowViewListener
    // --------------------------------------------------------------------------------------

    @Override
    public void eventViewChanged(long p_FrameStart, long p_FrameEnd, long p_VisibleFrameStart, long p_VisibleFrameEnd, Rectangle p_Bounds)
    {
        // The frames come from the view before the region, because setVisibleRegion refreshes the
        // bar from both. Listeners are not notified.
        m_FrameStart = p_FrameStart;
        m_FrameEnd = p_FrameEnd;
        setVisibleRegion(p_VisibleFrameStart, p_VisibleFrameEnd, false);
    }

    @Override
    public void eventViewScrollAutomaticStart()
    {
        // Clearing the block lets a cursor that is already out of view be followed at once.
        m_AutoscrollBlocked = false;
        queueAutoScroll();
    }

    @Override
    public void eventZoomPlus(boolean p_AdjustFramePosition, long p_FramePosition)
    {
        zoomPlus(p_AdjustFramePosition, p_FramePosition);
    }

    @Override
    public void eventZoomMinus(boolean p_AdjustFramePosition, long p_FramePosition)
    {
        zoomMinus(p_AdjustFramePosition, p_FramePosition);
    }

    @Override
    public void eventZoomReset()
    {
        zoomReset();
    }

    // --------------------------------------------------------------------------------------
    // PlayListener
    // --------------------------------------------------------------------------------------

    @Override
    public void eventPlayStart(Play p_Play)
    {
        // a new start follows the cursor again
        m_AutoscrollBlocked = false;
        // The cursor is stored before queueAutoScroll, which reads it.
        m_FramePlayCursor = p_Play.getPlayCursor();
        queueAutoScroll();
    }

    /**
     * These play events do not affect scrolling.
     */
    @Override
    public void eventPlayStop(Play p_Play)
    {
    }

    @Override
    public void eventPlayPause(Play p_Play)
    {
    }

    @Override
    public void eventPlayRewind(Play p_Play)
    {
    }

    @Override
    public void eventPlayFastForward(Play p_Play)
    {
    }

    @Override
    public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress)
    {
    }

    @Override
    public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress)
    {
    }

    @Override
    public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
    {
        // Reading is never limited; the full requested count is returned.
        return p_FramesToRead;
    }

    @Override
    public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
    {
        // While edit mode is on, queueAutoScroll does nothing. Turning it off causes no scroll
        // until the next cursor event.
        m_EditModeOn = p_EditModeOn;
    }

    @Override
    public void eventEditCursorSet(Play p_Play, long p_EditCursor)
    {
    }

    @Override
    public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
    {
        // Storing the cursor before queuing matters because queueAutoScroll reads
        // m_FramePlayCursor rather than taking a parameter.
        m_FramePlayCursor = p_PlayCursor;
        queueAutoScroll();
    }

    @Override
    public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
    {
        m_FramePlayCursor = p_PlayCursor;
        queueAutoScroll();
    }

    @Override
    public void eventPlayTimelineEnd(Play p_Play)
    {
    }

    @Override
    public void eventPlayClosing(Play p_Play)
    {
        // Unregisters itself so the closing play holds no reference to this panel.
        p_Play.removePlayListener(this);
    }

    @Override
    public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)
    {
    }
}
