/*
 * Shows one play's cursor position as a clock time, with optional playable icon and time left to
 * the end. Cursor positions are in frames; refresh multiplies them by the playable's frame time,
 * rounds, and formats the result as milliseconds. Listener callbacks never touch the labels
 * directly: each one only asks queueRefresh to post a single refresh onto the Swing event queue,
 * so a burst of cursor events causes one repaint. Resizing the panel rescales the time font from
 * the panel height.
 */
package LiveShowPlayPackage;

import LiveShowObjectPackage.TimeString;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Shows the time of the play cursor of one play (of the edit cursor while the edit mode is on),
 * optionally with the icon of the playable and the time left to its end.
 */
public class PlayControlTimePanel extends JPanel implements PlayListener
{
    private Play m_Play;
    private boolean m_ShowIcon;
    private boolean m_ShowRemaining;
    private boolean m_FontResizable;
    /**
     * True while a refresh Runnable is waiting on the event queue. It is set by the listener
     * callbacks and cleared inside that Runnable, so it is volatile.
     */
    private volatile boolean m_RefreshQueued;
    /**
     * Once set by close, no further refreshes are queued, though one already posted still runs.
     */
    private boolean m_Closed;

    private JLabel jLabel_Icon;
    private JLabel jLabel_Time;
    private JLabel jLabel_Remaining;

    /**
     * Creates the panel and listens to the play.
     * @param p_Play the play to show, may be null
     * @param p_ShowIcon show the icon of the playable
     * @param p_ShowRemaining show the time left to the end of the playable
     */
    public PlayControlTimePanel(Play p_Play, boolean p_ShowIcon, boolean p_ShowRemaining)
    {
        m_Play = p_Play;
        m_ShowIcon = p_ShowIcon;
        m_ShowRemaining = p_ShowRemaining;
        m_FontResizable = true;
        m_RefreshQueued = false;
        m_Closed = false;
        // Labels must exist before refresh writes to them and before any listener event can queue
        // a refresh.
        initComponents();
        if (m_Play != null)
        {
            m_Play.addPlayListener(this);
        }
        // Fills the labels straight away on the constructing thread rather than waiting for the
        // first play event.
        refresh();
    }

    private void initComponents()
    {
        setOpaque(true);
        setBackground(Color.BLACK);
        setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 1));
        setLayout(new GridBagLayout());
        // Without a playable the icon label keeps whatever icon it last had, or none.
        jLabel_Icon = new JLabel();
        jLabel_Icon.setVisible(m_ShowIcon);
        // Placeholder text only; refresh overwrites it before the panel is first shown.
        jLabel_Time = new JLabel("00:00:00.000", SwingConstants.RIGHT);
        jLabel_Time.setFont(new Font(Font.MONOSPACED, Font.BOLD, 18));
        jLabel_Remaining = new JLabel("", SwingConstants.RIGHT);
        jLabel_Remaining.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        jLabel_Remaining.setForeground(Color.LIGHT_GRAY);
        jLabel_Remaining.setVisible(m_ShowRemaining);
        // The icon spans both rows in column 0, with the time above the remaining time in column
        // 1. Both text rows take all extra width, so their right alignment keeps them flush with
        // the right border.
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 0;
        o_GridBagConstraints.gridheight = 2;
        o_GridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        add(jLabel_Icon, o_GridBagConstraints);
        o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 1;
        o_GridBagConstraints.gridy = 0;
        o_GridBagConstraints.weightx = 1;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        add(jLabel_Time, o_GridBagConstraints);
        o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 1;
        o_GridBagConstraints.gridy = 1;
        o_GridBagConstraints.weightx = 1;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.insets = new java.awt.Insets(0, 3, 1, 3);
        add(jLabel_Remaining, o_GridBagConstraints);
        addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentResized(ComponentEvent e)
            {
                resizeFont();
            }
        });
    }

    /**
     * Sets whether the time font follows the height of the panel.
     */
    public void setFontResizable(boolean p_FontResizable)
    {
        m_FontResizable = p_FontResizable;
        resizeFont();
    }

    private void resizeFont()
    {
        if (!m_FontResizable)
        {
            // Switching resizing off restores the 18-point size set in initComponents.
            jLabel_Time.setFont(jLabel_Time.getFont().deriveFont(18f));
            return;
        }
        int intHeight = getHeight();
        // Before the panel is laid out its height is 0, so the current font is kept.
        if (intHeight <= 0)
        {
            return;
        }
        // The time takes half the height when the remaining line shares the panel, else 70%. For
        // example, a height of 60 gives 30 or 42 points, and a height of 12 gives 6 or 8.4, both
        // raised to the 10-point floor.
        float floatSize = m_ShowRemaining ? intHeight * 0.5f : intHeight * 0.7f;
        if (floatSize < 10f)
        {
            floatSize = 10f;
        }
        jLabel_Time.setFont(jLabel_Time.getFont().deriveFont(floatSize));
    }

    public Play getPlay()
    {
        return m_Play;
    }

    /**
     * Stops listening to the play.
     */
    public void close()
    {
        m_Closed = true;
        Play o_Play = m_Play;
        if (o_Play != null)
        {
            o_Play.removePlayListener(this);
        }
    }

    /**
     * Shows the time on the event queue, once per queue turn.
     */
    private void queueRefresh()
    {
        if (m_RefreshQueued || m_Closed)
        {
            return;
        }
        // Set before posting so that events arriving before the Runnable runs add no second
        // Runnable.
        m_RefreshQueued = true;
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // Cleared before refresh reads the play, so an event during the refresh queues a
                // fresh one and its change is not lost.
                m_RefreshQueued = false;
                refresh();
            }
        });
    }

    private void refresh()
    {
        Play o_Play = m_Play;
        if (o_Play == null)
        {
            jLabel_Time.setText("--:--:--.---");
            jLabel_Remaining.setText("");
            return;
        }
        Playable o_Playable = o_Play.getPlayable();
        double doubleFrameTime = (o_Playable == null) ? 0.0 : o_Playable.getFrameTime();
        // While the edit mode is on, the edit cursor is shown in red instead of the play cursor in
        // the play's own colour.
        long longCursor = o_Play.getEditModeOn() ? o_Play.getEditCursor() : o_Play.getPlayCursor();
        // Adding 0.5 before the cast rounds to the nearest millisecond for non-negative products.
        // For example, cursor 150 at frame time 20.0 gives 3000.5, shown as 3000 ms. A null
        // playable yields frame time 0, so the clock reads zero.
        jLabel_Time.setText(TimeString.getTimeStringFromMillis((long)(longCursor * doubleFrameTime + 0.5)));
        jLabel_Time.setForeground(o_Play.getEditModeOn() ? Color.RED : o_Play.getColor());
        if (m_ShowIcon && o_Playable != null)
        {
            jLabel_Icon.setIcon(o_Playable.getImageIcon());
        }
        if (m_ShowRemaining && o_Playable != null)
        {
            long longRemaining = o_Playable.getFrameEndToPlay() - longCursor;
            // A cursor past the end frame shows a remaining time of zero rather than a negative
            // value.
            if (longRemaining < 0)
            {
                longRemaining = 0;
            }
            jLabel_Remaining.setText("-" + TimeString.getTimeStringFromMillis((long)(longRemaining * doubleFrameTime + 0.5)));
        }
    }

    @Override
    public void eventPlayStart(Play p_Play)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayStop(Play p_Play)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayPause(Play p_Play)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayRewind(Play p_Play)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayFastForward(Play p_Play)
    {
        queueRefresh();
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
        // Always allows the whole read window, so this panel never shortens reads.
        return p_FramesToRead;
    }

    @Override
    public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
    {
        queueRefresh();
    }

    @Override
    public void eventEditCursorSet(Play p_Play, long p_EditCursor)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayTimelineEnd(Play p_Play)
    {
        queueRefresh();
    }

    @Override
    public void eventPlayClosing(Play p_Play)
    {
        // The play is going away, so listening stops and later events queue nothing.
        close();
    }

    @Override
    public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)
    {
    }
}
