/*
 * A Swing panel draws a time ruler over the visible frame range that a view reports, the cursors
 * of the registered plays and a sorted list of named marks, and turns mouse input into cursor
 * moves and mark edits. eventViewChanged stores the visible range, and every frame-to-pixel
 * conversion, hit test and paint uses it through getFramesPerPixel. Play events, mark edits and
 * mark file reads all end in queueRepaint, which merges repeated requests into one repaint on the
 * event thread. Each mark holds a reference back to the bar and calls eventMarkChanged when its
 * frame or name changes; that resorts the list and sets the changed flag, which readMarks and
 * saveMarks clear. Plays, marks and listeners each have their own lock and are read through
 * copies, so calls into plays and listeners happen outside the locks.
 */
package LiveShowScrollPackage;

import LiveShowObjectPackage.TimeString;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;
import LiveShowPlayPackage.Playable;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Time ruler over the visible frames of a view, with the play cursors of its plays and the
 * marks.<br>
 * A click sets the play cursor of the plays (the edit cursor while the edit mode is on), a
 * double click adds a mark, a mark can be dragged, a right click on a mark asks the listeners to
 * show its settings. The marks are kept in a file beside the media (calculateMarksFilePath).
 */
public class LiveShowTimeBar extends JPanel implements LiveShowViewListener, PlayListener
{
    /**
     * Ending of the marks files.
     */
    public static final String FILESUFFIX_MARKS = ".marks";

    /**
     * Version of the marks file.
     */
    public static final int SOFTWAREVERSION = 1;

    /**
     * Pixels around a mark that catch the mouse.
     */
    public static int MOUSEFETCHSIZE = 5;

    /**
     * Colour of the ruler ticks and labels; each mark is filled with COLOR_MARK, or with
     * COLOR_MARKSELECTED when it is m_MarkSelected.
     */
    private static final Color COLOR_RULER = new Color(200, 200, 200);
    private static final Color COLOR_MARK = new Color(255, 200, 0);
    private static final Color COLOR_MARKSELECTED = new Color(255, 80, 0);

    /**
     * Plays whose cursors are drawn; the first play with a playable supplies the frame time, while
     * getFrameCursor looks only at the first play.
     */
    private final ArrayList<Play> m_Plays = new ArrayList<Play>();
    /**
     * Kept sorted by frame position by sortMarks after every add, read and mark change;
     * getMarkNext, getMarkPrevious and findMark rely on that order.
     */
    private final ArrayList<Mark> m_Marks = new ArrayList<Mark>();
    private final ArrayList<LiveShowTimeBarListener> m_LiveShowTimeBarListeners = new ArrayList<LiveShowTimeBarListener>();
    /**
     * Separate locks, each held only while copying or changing its own list, so no lock is held
     * while calling into a play or a listener.
     */
    private final Object m_SyncPlays = new Object();
    private final Object m_SyncMarks = new Object();
    private final Object m_SyncListeners = new Object();

    /**
     * Visible frame range from the last eventViewChanged, both 0 until then; volatile so values
     * written on any thread are seen by painting and mouse handling.
     */
    private volatile long m_VisibleFrameStart;
    private volatile long m_VisibleFrameEnd;
    /**
     * Set by every add, remove and mark change; cleared only by readMarks and by a saveMarks that
     * returns true.
     */
    private boolean m_MarksChanged;
    private Mark m_MarkSelected;
    /**
     * Set when a press with any button but the right one lands on a mark, cleared on release;
     * while set, drags move this mark instead of the cursors.
     */
    private Mark m_MarkDragged;
    /**
     * True from the moment a repaint is posted until it runs, so bursts of events post only one
     * Runnable.
     */
    private volatile boolean m_RepaintQueued;

    public LiveShowTimeBar()
    {
        m_VisibleFrameStart = 0;
        m_VisibleFrameEnd = 0;
        m_MarksChanged = false;
        m_MarkSelected = null;
        m_MarkDragged = null;
        m_RepaintQueued = false;
        // With the panel opaque, super.paintComponent fills it with the dark grey background
        // before the ruler, marks and cursors are drawn.
        setOpaque(true);
        setBackground(Color.DARK_GRAY);
        setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
        // One adapter serves both listener kinds: press, drag and click go to the private handlers
        // below, while release only ends a mark drag.
        MouseAdapter o_MouseAdapter = new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                timeBarMousePressed(e);
            }

            @Override
            public void mouseDragged(MouseEvent e)
            {
                timeBarMouseDragged(e);
            }

            @Override
            public void mouseReleased(MouseEvent e)
            {
                m_MarkDragged = null;
            }

            @Override
            public void mouseClicked(MouseEvent e)
            {
                timeBarMouseClicked(e);
            }
        };
        // Both registrations are needed, because mouseDragged arrives only through the motion
        // listener.
        addMouseListener(o_MouseAdapter);
        addMouseMotionListener(o_MouseAdapter);
    }

    /**
     * Stops listening to the plays and drops the listeners.
     */
    public void close()
    {
        // The list is copied and emptied under the lock, and the bar unregisters from each play
        // afterwards, so no call into a play is made while m_SyncPlays is held.
        ArrayList<Play> o_Plays;
        synchronized (m_SyncPlays)
        {
            o_Plays = new ArrayList<Play>(m_Plays);
            m_Plays.clear();
        }
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            o_Plays.get(intPlay).removePlayListener(this);
        } // for
        synchronized (m_SyncListeners)
        {
            m_LiveShowTimeBarListeners.clear();
        }
    }

    // --------------------------------------------------------------------------------------
    // plays
    // --------------------------------------------------------------------------------------

    /**
     * Shows the cursor of the play and sets it on clicks.
     */
    public void addPlay(Play p_Play)
    {
        // A null play is ignored.
        if (p_Play == null)
        {
            return;
        }
        synchronized (m_SyncPlays)
        {
            // A play already in the list is ignored, so the bar registers with each play only once
            // and gets each event once.
            if (m_Plays.contains(p_Play))
            {
                return;
            }
            m_Plays.add(p_Play);
        }
        // Registers outside the lock, for the same reason as in close.
        p_Play.addPlayListener(this);
        queueRepaint();
    }

    public void removePlay(Play p_Play)
    {
        if (p_Play == null)
        {
            return;
        }
        synchronized (m_SyncPlays)
        {
            // Also reached from eventPlayClosing, so a closing play drops out of the list and out
            // of painting.
            m_Plays.remove(p_Play);
        }
        p_Play.removePlayListener(this);
        queueRepaint();
    }

    private ArrayList<Play> getPlays()
    {
        synchronized (m_SyncPlays)
        {
            return new ArrayList<Play>(m_Plays);
        }
    }

    /**
     * @return the playable of the first play, null without
     */
    private Playable getPlayable()
    {
        // Plays without a playable are skipped, so the result comes from the earliest added play
        // that has one.
        ArrayList<Play> o_Plays = getPlays();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            Playable o_Playable = o_Plays.get(intPlay).getPlayable();
            if (o_Playable != null)
            {
                return o_Playable;
            }
        } // for
        return null;
    }

    // --------------------------------------------------------------------------------------
    // marks
    // --------------------------------------------------------------------------------------

    /**
     * @return a copy of the marks, sorted by frame
     */
    public ArrayList<Mark> getMarks()
    {
        // The copy is already in frame order because m_Marks is kept sorted.
        synchronized (m_SyncMarks)
        {
            return new ArrayList<Mark>(m_Marks);
        }
    }

    /**
     * @return true if the marks changed since they were read or saved
     */
    public boolean getMarksChanged()
    {
        return m_MarksChanged;
    }

    /**
     * Adds a mark at the frame, named by its time.
     * @return the new mark
     */
    public Mark addMark(long p_FramePosition)
    {
        Playable o_Playable = getPlayable();
        // The frame time is used as milliseconds per frame: frame 1500 at 20.0 gives 30000.5, cut
        // to 30000 ms, which becomes the name; without a playable every new mark is named by 0 ms.
        double doubleFrameTime = (o_Playable == null) ? 0.0 : o_Playable.getFrameTime();
        return addMark(p_FramePosition, TimeString.getTimeStringFromMillis((long)(p_FramePosition * doubleFrameTime + 0.5)));
    }

    /**
     * Adds a mark at the frame.
     * @return the new mark
     */
    public Mark addMark(long p_FramePosition, String p_Name)
    {
        // The mark gets this bar as its owner so that later frame or name changes call
        // eventMarkChanged; the constructor moves a negative frame to 0.
        Mark o_Mark = new Mark(this, p_FramePosition, p_Name);
        synchronized (m_SyncMarks)
        {
            m_Marks.add(o_Mark);
            // Sorted under the same lock as the add, so no reader ever copies an unsorted list.
            sortMarks();
        }
        m_MarksChanged = true;
        notifyListeners_MarkAdded(o_Mark);
        queueRepaint();
        return o_Mark;
    }

    public void removeMark(Mark p_Mark)
    {
        boolean boolRemoved;
        synchronized (m_SyncMarks)
        {
            // Mark does not override equals, so only the very same object is removed.
            boolRemoved = m_Marks.remove(p_Mark);
        }
        // A mark that is not in the list causes no notification and leaves the changed flag as it
        // was.
        if (!boolRemoved)
        {
            return;
        }
        // Clears the selection without calling eventMarkSelected, so getMarkSelected stops
        // returning a mark that is no longer in the list.
        if (m_MarkSelected == p_Mark)
        {
            m_MarkSelected = null;
        }
        m_MarksChanged = true;
        notifyListeners_MarkRemoved(p_Mark);
        queueRepaint();
    }

    public Mark getMarkSelected()
    {
        return m_MarkSelected;
    }

    public void setMarkSelected(Mark p_Mark)
    {
        // Any mark or null is accepted, and listeners are notified even when the selection does
        // not change.
        m_MarkSelected = p_Mark;
        notifyListeners_MarkSelected(p_Mark);
        queueRepaint();
    }

    /**
     * @return the first mark after the frame, null if none
     */
    public Mark getMarkNext(long p_FramePosition)
    {
        // Strictly greater: with marks at 100 and 200, frame 100 gives the mark at 200 and frame
        // 250 gives null.
        ArrayList<Mark> o_Marks = getMarks();
        for (int intMark = 0; intMark < o_Marks.size(); intMark++)
        {
            if (o_Marks.get(intMark).getFramePosition() > p_FramePosition)
            {
                return o_Marks.get(intMark);
            }
        } // for
        return null;
    }

    /**
     * @return the last mark before the frame, null if none
     */
    public Mark getMarkPrevious(long p_FramePosition)
    {
        // Strictly less: with marks at 100 and 200, frame 200 gives the mark at 100 and frame 50
        // gives null.
        ArrayList<Mark> o_Marks = getMarks();
        for (int intMark = o_Marks.size() - 1; intMark >= 0; intMark--)
        {
            if (o_Marks.get(intMark).getFramePosition() < p_FramePosition)
            {
                return o_Marks.get(intMark);
            }
        } // for
        return null;
    }

    private void sortMarks()
    {
        // List.sort is stable, so marks on the same frame keep their relative order.
        m_Marks.sort((o_Mark1, o_Mark2) -> Long.compare(o_Mark1.getFramePosition(), o_Mark2.getFramePosition()));
    }

    /**
     * A mark changed its frame or name.
     */
    void eventMarkChanged(Mark p_Mark)
    {
        // Called from the Mark setters; resorting is needed because a dragged mark can move past
        // its neighbours. Listeners are not told about the change.
        synchronized (m_SyncMarks)
        {
            sortMarks();
        }
        m_MarksChanged = true;
        queueRepaint();
    }

    /**
     * @return the path of the marks file of a (media or sound) file, null without a file
     */
    public String calculateMarksFilePath(File p_File)
    {
        if (p_File == null)
        {
            return null;
        }
        // The name is the file's absolute path with .marks appended, so song.wav gets
        // song.wav.marks in the same folder.
        return p_File.getAbsolutePath() + FILESUFFIX_MARKS;
    }

    /**
     * Replaces the marks by those of the file (version int, count, then frame and name of each
     * mark). A missing or unreadable file leaves no marks.
     * @return true if the file was read
     */
    public boolean readMarks(File p_File)
    {
        // Marks are gathered in a local list and swapped in at the end; marks read before an
        // IOException stay in it and are still installed, even though the method then returns
        // false.
        ArrayList<Mark> o_Marks = new ArrayList<Mark>();
        boolean boolRead = false;
        if (p_File != null && p_File.isFile())
        {
            try (DataInputStream o_DataInputStream = new DataInputStream(new FileInputStream(p_File)))
            {
                // The version is read only to move past it; its value is not checked.
                o_DataInputStream.readInt(); // version
                // A zero or negative count reads no marks.
                int intCount = o_DataInputStream.readInt();
                for (int intMark = 0; intMark < intCount; intMark++)
                {
                    long longFramePosition = o_DataInputStream.readLong();
                    // readUTF matches the writeUTF in saveMarks.
                    String stringName = o_DataInputStream.readUTF();
                    o_Marks.add(new Mark(this, longFramePosition, stringName));
                } // for
                boolRead = true;
            }
            catch (IOException e)
            {
                System.err.println("LiveShowTimeBar readMarks(): " + e.getMessage());
            } // try
        }
        // The list is replaced even when no file was read, so a missing file leaves the bar
        // without marks.
        synchronized (m_SyncMarks)
        {
            m_Marks.clear();
            m_Marks.addAll(o_Marks);
            sortMarks();
        }
        // The replaced marks are not reported to listeners, and the flag is cleared because the
        // list now matches the file.
        m_MarkSelected = null;
        m_MarksChanged = false;
        queueRepaint();
        return boolRead;
    }

    /**
     * Writes the marks to the file; without marks an existing file is deleted.
     * @return true if written
     */
    public boolean saveMarks(File p_File)
    {
        if (p_File == null)
        {
            return false;
        }
        // The copy is in frame order, so the file stores the marks sorted.
        ArrayList<Mark> o_Marks = getMarks();
        if (o_Marks.size() == 0)
        {
            // With no marks the file is deleted instead of being written empty; the result of
            // delete is not checked and the method returns true either way.
            if (p_File.exists())
            {
                p_File.delete();
            }
            m_MarksChanged = false;
            return true;
        }
        // FileOutputStream truncates an existing file, so the old content is replaced in full.
        try (DataOutputStream o_DataOutputStream = new DataOutputStream(new FileOutputStream(p_File)))
        {
            // The layout is an int version, an int count, then for each mark a long frame and a
            // modified UTF-8 name, in the order readMarks reads them.
            o_DataOutputStream.writeInt(SOFTWAREVERSION);
            o_DataOutputStream.writeInt(o_Marks.size());
            for (int intMark = 0; intMark < o_Marks.size(); intMark++)
            {
                o_DataOutputStream.writeLong(o_Marks.get(intMark).getFramePosition());
                o_DataOutputStream.writeUTF(o_Marks.get(intMark).getName());
            } // for
        }
        catch (IOException e)
        {
            System.err.println("LiveShowTimeBar saveMarks(): " + e.getMessage());
            // After a failure the changed flag stays set, so getMarksChanged still reports unsaved
            // marks.
            return false;
        } // try
        m_MarksChanged = false;
        return true;
    }

    // --------------------------------------------------------------------------------------
    // listeners
    // --------------------------------------------------------------------------------------

    public void addLiveShowTimeBarListener(LiveShowTimeBarListener p_Listener)
    {
        if (p_Listener == null)
        {
            return;
        }
        synchronized (m_SyncListeners)
        {
            // A listener already in the list is not added again, so it gets each event once.
            if (!m_LiveShowTimeBarListeners.contains(p_Listener))
            {
                m_LiveShowTimeBarListeners.add(p_Listener);
            }
        }
    }

    private ArrayList<LiveShowTimeBarListener> getListeners()
    {
        synchronized (m_SyncListeners)
        {
            // Notifications loop over this copy, so a listener that adds listeners while being
            // called does not disturb the loop.
            return new ArrayList<LiveShowTimeBarListener>(m_LiveShowTimeBarListeners);
        }
    }

    private void notifyListeners_MarkAdded(Mark p_Mark)
    {
        ArrayList<LiveShowTimeBarListener> o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.size(); intListener++)
        {
            o_Listeners.get(intListener).eventMarkAdded(this, p_Mark);
        } // for
    }

    private void notifyListeners_MarkRemoved(Mark p_Mark)
    {
        ArrayList<LiveShowTimeBarListener> o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.size(); intListener++)
        {
            o_Listeners.get(intListener).eventMarkRemoved(this, p_Mark);
        } // for
    }

    private void notifyListeners_MarkSelected(Mark p_Mark)
    {
        ArrayList<LiveShowTimeBarListener> o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.size(); intListener++)
        {
            o_Listeners.get(intListener).eventMarkSelected(this, p_Mark);
        } // for
    }

    private void notifyListeners_ShowMarkSettings(Mark p_Mark, Point p_ScreenLocation)
    {
        ArrayList<LiveShowTimeBarListener> o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.size(); intListener++)
        {
            // Passes the playable so the listener can convert the mark's frame into time.
            o_Listeners.get(intListener).eventShowMarkSettings(this, p_Mark, getPlayable(), p_ScreenLocation);
        } // for
    }

    // --------------------------------------------------------------------------------------
    // frames and pixels
    // --------------------------------------------------------------------------------------

    private double getFramesPerPixel()
    {
        // Example: visible frames 0 to 10000 on a 500-pixel bar give 20 frames per pixel. An empty
        // or reversed range, or a bar with no width yet, gives 0.
        long longVisibleLength = m_VisibleFrameEnd - m_VisibleFrameStart;
        int intWidth = getWidth();
        if (longVisibleLength <= 0 || intWidth <= 0)
        {
            return 0.0;
        }
        return (double)longVisibleLength / (double)intWidth;
    }

    /**
     * @return the frame at pixel p_X
     */
    public long getFramePosition(int p_X)
    {
        // Example: 20 frames per pixel from start 1000 puts x 50 at frame 2000. With 0 frames per
        // pixel every x gives the visible start, and a negative x (a drag left of the bar) can
        // give a frame before it, so callers clamp.
        return m_VisibleFrameStart + (long)(p_X * getFramesPerPixel());
    }

    /**
     * @return the pixel of the frame, may lie outside the bar
     */
    public int getPositionX(long p_FramePosition)
    {
        double doubleFramesPerPixel = getFramesPerPixel();
        if (doubleFramesPerPixel <= 0.0)
        {
            return 0;
        }
        // The inverse of getFramePosition, cut toward zero: frame 2000 from start 1000 at 20
        // frames per pixel gives x 50.
        return (int)((p_FramePosition - m_VisibleFrameStart) / doubleFramesPerPixel);
    }

    private Mark findMark(int p_X)
    {
        // The marks are checked in frame order, so where several lie within MOUSEFETCHSIZE pixels
        // of p_X, the one on the earliest frame wins.
        ArrayList<Mark> o_Marks = getMarks();
        for (int intMark = 0; intMark < o_Marks.size(); intMark++)
        {
            int intMarkX = getPositionX(o_Marks.get(intMark).getFramePosition());
            if (Math.abs(intMarkX - p_X) <= MOUSEFETCHSIZE)
            {
                return o_Marks.get(intMark);
            }
        } // for
        return null;
    }

    // --------------------------------------------------------------------------------------
    // mouse
    // --------------------------------------------------------------------------------------

    private void timeBarMousePressed(MouseEvent e)
    {
        // A press on a mark selects it; the right button asks the listeners for its settings, any
        // other button starts a drag. The return keeps the press from also moving the cursor.
        Mark o_Mark = findMark(e.getX());
        if (o_Mark != null)
        {
            setMarkSelected(o_Mark);
            if (SwingUtilities.isRightMouseButton(e))
            {
                Point o_Point = e.getLocationOnScreen();
                notifyListeners_ShowMarkSettings(o_Mark, o_Point);
            }
            else
            {
                m_MarkDragged = o_Mark;
            }
            return;
        }
        // A press with a click count above one is skipped so a double click does not move the
        // cursor a second time; timeBarMouseClicked handles it instead.
        if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() > 1)
        {
            return;
        }
        gotoFramePosition(getFramePosition(e.getX()));
    }

    private void timeBarMouseDragged(MouseEvent e)
    {
        // Dragging left of the bar gives negative frames, which are moved to 0.
        long longFramePosition = getFramePosition(e.getX());
        if (longFramePosition < 0)
        {
            longFramePosition = 0;
        }
        Mark o_Mark = m_MarkDragged;
        if (o_Mark != null)
        {
            // setFramePosition calls eventMarkChanged, which resorts, marks the list changed and
            // repaints.
            o_Mark.setFramePosition(longFramePosition);
            return;
        }
        // Without a dragged mark, dragging with the left button moves the cursors along with the
        // mouse.
        if (SwingUtilities.isLeftMouseButton(e))
        {
            gotoFramePosition(longFramePosition);
        }
    }

    private void timeBarMouseClicked(MouseEvent e)
    {
        // A left double click adds a mark named by its time and selects it, but only away from
        // existing marks; a double click on a mark does nothing here.
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 && findMark(e.getX()) == null)
        {
            setMarkSelected(addMark(getFramePosition(e.getX())));
        }
    }

    /**
     * @return the play cursor (the edit cursor in edit mode) of the first play, 0 without
     */
    public long getFrameCursor()
    {
        ArrayList<Play> o_Plays = getPlays();
        if (o_Plays.size() == 0)
        {
            return 0;
        }
        Play o_Play = o_Plays.get(0);
        // Only the first play counts, even when other plays have different cursors.
        return o_Play.getEditModeOn() ? o_Play.getEditCursor() : o_Play.getPlayCursor();
    }

    /**
     * Sets the play cursor (the edit cursor in edit mode) of all plays.
     */
    public void gotoFramePosition(long p_FramePosition)
    {
        // Negative frames are moved to 0 before they reach any play.
        if (p_FramePosition < 0)
        {
            p_FramePosition = 0;
        }
        ArrayList<Play> o_Plays = getPlays();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            Play o_Play = o_Plays.get(intPlay);
            // In edit mode only the edit cursor moves; the play cursor stays where it is.
            if (o_Play.getEditModeOn())
            {
                o_Play.setEditCursor(p_FramePosition);
            }
            else
            {
                o_Play.setPlayCursor(p_FramePosition);
                // playFramePositionOnce is called only when the play is not in STATUS_PLAY.
                if (o_Play.getStatus() != Play.STATUS_PLAY)
                {
                    o_Play.playFramePositionOnce(p_FramePosition);
                }
            }
        } // for
    }

    // --------------------------------------------------------------------------------------
    // painting
    // --------------------------------------------------------------------------------------

    private void queueRepaint()
    {
        // The flag is not set atomically with the check, so two threads can both post a Runnable;
        // that only causes one extra repaint.
        if (m_RepaintQueued)
        {
            return;
        }
        m_RepaintQueued = true;
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // Cleared before repaint so that events arriving after this point post a new
                // repaint.
                m_RepaintQueued = false;
                repaint();
            }
        });
    }

    @Override
    protected void paintComponent(Graphics p_Graphics)
    {
        super.paintComponent(p_Graphics);
        // Draws on a copy so the hints and colours set here do not reach the caller's Graphics;
        // the copy is disposed at the end.
        Graphics2D o_Graphics2D = (Graphics2D)p_Graphics.create();
        o_Graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        int intWidth = getWidth();
        int intHeight = getHeight();
        double doubleFramesPerPixel = getFramesPerPixel();
        Playable o_Playable = getPlayable();
        double doubleFrameTime = (o_Playable == null) ? 0.0 : o_Playable.getFrameTime();
        // Both values must be positive: paintRuler divides by the frame time and by frames per
        // pixel.
        if (doubleFramesPerPixel > 0.0 && doubleFrameTime > 0.0)
        {
            paintRuler(o_Graphics2D, intWidth, intHeight, doubleFramesPerPixel, doubleFrameTime);
        }
        // marks
        ArrayList<Mark> o_Marks = getMarks();
        for (int intMark = 0; intMark < o_Marks.size(); intMark++)
        {
            Mark o_Mark = o_Marks.get(intMark);
            int intX = getPositionX(o_Mark.getFramePosition());
            // Marks whose triangle lies wholly outside the bar are skipped; the label of a skipped
            // mark is not drawn either.
            if (intX < -MOUSEFETCHSIZE || intX > intWidth + MOUSEFETCHSIZE)
            {
                continue;
            }
            o_Graphics2D.setColor(o_Mark == m_MarkSelected ? COLOR_MARKSELECTED : COLOR_MARK);
            // A downward triangle 2*MOUSEFETCHSIZE wide and high ending at the bottom edge: with
            // size 5 on a 30-pixel bar its points are (x-5,20), (x+5,20) and (x,30).
            o_Graphics2D.fillPolygon(new int[] {intX - MOUSEFETCHSIZE, intX + MOUSEFETCHSIZE, intX},
                                     new int[] {intHeight - 2 * MOUSEFETCHSIZE, intHeight - 2 * MOUSEFETCHSIZE, intHeight}, 3);
            // The label starts just right of the triangle, with its baseline 2 pixels above the
            // bottom.
            o_Graphics2D.drawString(o_Mark.getName(), intX + MOUSEFETCHSIZE + 1, intHeight - 2);
        } // for
        // cursors
        ArrayList<Play> o_Plays = getPlays();
        for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
        {
            Play o_Play = o_Plays.get(intPlay);
            // Cursors are drawn after the marks, so they lie on top; each play cursor uses the
            // play's colour, and in edit mode a red line is drawn for the edit cursor as well.
            int intX = getPositionX(o_Play.getPlayCursor());
            o_Graphics2D.setColor(o_Play.getColor());
            o_Graphics2D.drawLine(intX, 0, intX, intHeight);
            if (o_Play.getEditModeOn())
            {
                intX = getPositionX(o_Play.getEditCursor());
                o_Graphics2D.setColor(Color.RED);
                o_Graphics2D.drawLine(intX, 0, intX, intHeight);
            }
        } // for
        o_Graphics2D.dispose();
    }

    private void paintRuler(Graphics2D p_Graphics2D, int p_Width, int p_Height, double p_FramesPerPixel, double p_FrameTime)
    {
        FontMetrics o_FontMetrics = p_Graphics2D.getFontMetrics();
        // a labelled tick at least every 100 pixels, on a round time
        double doubleMillisPerPixel = p_FramesPerPixel * p_FrameTime;
        long[] longSteps = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 15000, 30000, 60000, 120000, 300000, 600000, 900000, 1800000, 3600000};
        long longStepMillis = longSteps[longSteps.length - 1];
        for (int intStep = 0; intStep < longSteps.length; intStep++)
        {
            if (longSteps[intStep] / doubleMillisPerPixel >= 100.0)
            {
                longStepMillis = longSteps[intStep];
                break;
            }
        } // for
        // Rounds the visible start down to a multiple of the step: frame 1000 at 20 ms is 20000
        // ms, and with a 60000 step the loop starts at 0.
        long longStartMillis = (long)(m_VisibleFrameStart * p_FrameTime);
        long longFirstMillis = (longStartMillis / longStepMillis) * longStepMillis;
        p_Graphics2D.setColor(COLOR_RULER);
        // Minor ticks every tenth of a step, 6000 ms in the example; times left of the bar are
        // skipped and the loop ends once x passes the width.
        for (long longMillis = longFirstMillis; ; longMillis += longStepMillis / 10)
        {
            // Example: 0 ms is frame 0, (0 - 1000) / 20 gives x -50, which is skipped; 20000 ms is
            // frame 1000, which gives x 0.
            int intX = (int)((longMillis / p_FrameTime - m_VisibleFrameStart) / p_FramesPerPixel);
            if (intX > p_Width)
            {
                break;
            }
            if (intX < 0)
            {
                continue;
            }
            // Multiples of the step get a labelled tick down to half the height; the others reach
            // a sixth.
            if (longMillis % longStepMillis == 0)
            {
                p_Graphics2D.drawLine(intX, 0, intX, p_Height / 2);
                p_Graphics2D.drawString(TimeString.getTimeStringFromMillis(longMillis), intX + 2, o_FontMetrics.getAscent());
            }
            else
            {
                p_Graphics2D.drawLine(intX, 0, intX, p_Height / 6);
            }
            // Stops the loop if the increment were 0; with the smallest step of 10 the increment
            // is 1.
            if (longStepMillis / 10 <= 0)
            {
                break;
            }
        } // for
    }

    // --------------------------------------------------------------------------------------
    // LiveShowViewListener
    // --------------------------------------------------------------------------------------

    @Override
    public void eventViewChanged(long p_FrameStart, long p_FrameEnd, long p_VisibleFrameStart, long p_VisibleFrameEnd, Rectangle p_Bounds)
    {
        // Only the visible range is used; the whole frame range and the bounds are ignored.
        m_VisibleFrameStart = p_VisibleFrameStart;
        m_VisibleFrameEnd = p_VisibleFrameEnd;
        queueRepaint();
    }

    /**
     * View scroll and zoom events change nothing that is drawn here, so they are ignored.
     */
    @Override
    public void eventViewScrollAutomaticStart()
    {
    }

    @Override
    public void eventZoomPlus(boolean p_AdjustFramePosition, long p_FramePosition)
    {
    }

    @Override
    public void eventZoomMinus(boolean p_AdjustFramePosition, long p_FramePosition)
    {
    }

    @Override
    public void eventZoomReset()
    {
    }

    // --------------------------------------------------------------------------------------
    // PlayListener: the cursors are drawn anew
    // --------------------------------------------------------------------------------------

    @Override
    public void eventPlayStart(Play p_Play)
    {
        // Play events repaint because a cursor may have moved.
        queueRepaint();
    }

    @Override
    public void eventPlayStop(Play p_Play)
    {
        queueRepaint();
    }

    @Override
    public void eventPlayPause(Play p_Play)
    {
        queueRepaint();
    }

    @Override
    public void eventPlayRewind(Play p_Play)
    {
        queueRepaint();
    }

    @Override
    public void eventPlayFastForward(Play p_Play)
    {
        queueRepaint();
    }

    /**
     * Fade changes change nothing that is drawn here.
     */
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
        // The requested count is returned unchanged, so the bar never shortens what a play reads.
        return p_FramesToRead;
    }

    @Override
    public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
    {
        queueRepaint();
    }

    @Override
    public void eventEditCursorSet(Play p_Play, long p_EditCursor)
    {
        queueRepaint();
    }

    @Override
    public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
    {
        queueRepaint();
    }

    @Override
    public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
    {
        queueRepaint();
    }

    @Override
    public void eventPlayTimelineEnd(Play p_Play)
    {
    }

    @Override
    public void eventPlayClosing(Play p_Play)
    {
        // A closing play is removed from the list, which also unregisters the bar from it.
        removePlay(p_Play);
    }

    @Override
    public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)
    {
    }

    /**
     * A mark on the time bar: a frame with a name.
     */
    public static class Mark
    {
        /**
         * Owner of the mark; when it is null, frame and name changes are not reported anywhere.
         */
        private LiveShowTimeBar m_LiveShowTimeBar;
        private volatile long m_FramePosition;
        private String m_Name;

        public Mark(LiveShowTimeBar p_LiveShowTimeBar, long p_FramePosition, String p_Name)
        {
            m_LiveShowTimeBar = p_LiveShowTimeBar;
            // The constructor applies the same clamping as setFramePosition and replaces a null
            // name with "", which keeps m_Name non-null for setName's equals check.
            m_FramePosition = (p_FramePosition < 0) ? 0 : p_FramePosition;
            m_Name = (p_Name == null) ? "" : p_Name;
        }

        public LiveShowTimeBar getLiveShowTimeBar()
        {
            return m_LiveShowTimeBar;
        }

        public long getFramePosition()
        {
            return m_FramePosition;
        }

        public void setFramePosition(long p_FramePosition)
        {
            if (p_FramePosition < 0)
            {
                p_FramePosition = 0;
            }
            // An unchanged frame returns early, so dragging within one frame does not resort or
            // repaint.
            if (m_FramePosition == p_FramePosition)
            {
                return;
            }
            m_FramePosition = p_FramePosition;
            if (m_LiveShowTimeBar != null)
            {
                m_LiveShowTimeBar.eventMarkChanged(this);
            }
        }

        public String getName()
        {
            return m_Name;
        }

        public void setName(String p_Name)
        {
            if (p_Name == null)
            {
                p_Name = "";
            }
            // A name that has not changed causes no report.
            if (m_Name.equals(p_Name))
            {
                return;
            }
            m_Name = p_Name;
            if (m_LiveShowTimeBar != null)
            {
                m_LiveShowTimeBar.eventMarkChanged(this);
            }
        }
    }

    /**
     * Listener of the marks of a time bar.
     */
    public interface LiveShowTimeBarListener
    {
        /**
         * Listeners are called on the thread that made the change; changes made with the mouse
         * arrive on the event thread.
         */
        public void eventMarkAdded(LiveShowTimeBar p_LiveShowTimeBar, Mark p_Mark);

        public void eventMarkRemoved(LiveShowTimeBar p_LiveShowTimeBar, Mark p_Mark);

        /**
         * p_Mark can be null, because setMarkSelected accepts null.
         */
        public void eventMarkSelected(LiveShowTimeBar p_LiveShowTimeBar, Mark p_Mark);

        /**
         * The user asks for the settings of the mark.
         * @param p_Playable the playable of the time bar, for the frame time
         * @param p_ScreenLocation where on the screen
         */
        public void eventShowMarkSettings(LiveShowTimeBar p_LiveShowTimeBar, Mark p_Mark, Playable p_Playable, Point p_ScreenLocation);
    }
}
