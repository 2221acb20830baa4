/*
 * Shows progress notifications in two shared, always-on-top windows: one in the middle of the
 * screen and one in its lower right corner. Each window stacks the panels of its top-level
 * notifications, and children are drawn inside their parent's panel. The constructors store the
 * values, register the notification with its parent and queue createPanel on the Swing event
 * queue. Setters update volatile fields from any thread, queue a refresh and tell listeners at
 * once. close runs once, closing children first, unhooking from the parent, queuing removePanel
 * and then telling and dropping the listeners. Without a screen no panel is built, and a message
 * without progress closes at once.
 */
package LiveShowNotificationPackage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A message about work in progress: a text, the actual step (action text) and a progress bar,
 * shown in a small window on top of the screen until it is closed.<br>
 * Notifications of project work are shown in the middle of the screen, others stacked in its
 * lower right corner. A notification made with a parent is shown inside the parent and closes
 * with it. A notification without progress closes itself after NOTIFICATION_SHOWMILLISECONDS.
 */
public class LiveShowNotification
{
    /**
     * How long a notification without progress stays.
     */
    public static int NOTIFICATION_SHOWMILLISECONDS = 5000;

    /**
     * One window for each placement, made lazily by getWindow and shared by every top-level
     * notification of that placement; each adds its panel to the window's content pane, stacked
     * top to bottom.
     */
    private static JWindow s_JWindow_Center;
    private static JWindow s_JWindow_Corner;

    /**
     * Set to null in the constructor when the given parent is null or already closed, so a
     * notification whose parent had closed is shown on its own.
     */
    private LiveShowNotification m_Parent;
    /**
     * Guarded by synchronizing on the list itself; children add themselves in their constructor
     * and remove themselves in their close.
     */
    private final ArrayList<LiveShowNotification> m_Children = new ArrayList<LiveShowNotification>();
    private final ArrayList<LiveShowNotificationListener> m_Listeners = new ArrayList<LiveShowNotificationListener>();
    /**
     * Lock for the listener list and for the closed check in close, so that two close calls racing
     * on different threads run the rest of close only once.
     */
    private final Object m_SyncListeners = new Object();
    /**
     * The volatile values are written by the setters on any thread and read on the event queue by
     * refresh.
     */
    private volatile String m_Text;
    private volatile String m_ActionText;
    private volatile long m_Progress;
    private volatile long m_ProgressMax;
    private boolean m_ShowCentered;
    private volatile boolean m_Closed;

    /**
     * The Swing fields are used only on the event queue; m_JPanel stays null until createPanel
     * runs and again after removePanel.
     */
    private JPanel m_JPanel;
    private JPanel m_JPanel_Children;
    private JLabel m_JLabel_Text;
    private JLabel m_JLabel_ActionText;
    private JProgressBar m_JProgressBar;

    /**
     * A message without progress; it closes itself after NOTIFICATION_SHOWMILLISECONDS.
     * @param p_Text the message
     * @param p_ShowCentered true: in the middle of the screen, false: in its corner
     */
    public LiveShowNotification(String p_Text, boolean p_ShowCentered)
    {
        // ProgressMax is passed as 0 here, so refresh hides the progress bar.
        this(null, p_Text, 0, 0, p_ShowCentered);
        if (!GraphicsEnvironment.isHeadless())
        {
            // The timer is made on the event queue so that its action, close, fires there; with
            // setRepeats(false) it fires once, after NOTIFICATION_SHOWMILLISECONDS.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    Timer o_Timer = new Timer(NOTIFICATION_SHOWMILLISECONDS, e -> close());
                    o_Timer.setRepeats(false);
                    o_Timer.start();
                }
            });
        }
        else
        {
            // With no screen, the message closes at once and its listeners get their close event
            // before the constructor returns.
            close();
        }
    }

    /**
     * A notification of work in p_ProgressMax steps.
     * @param p_Text the message
     * @param p_ProgressMax the number of steps, 0 for no progress bar
     * @param p_Progress the steps done
     * @param p_ShowCentered true: in the middle of the screen, false: in its corner
     */
    public LiveShowNotification(String p_Text, long p_ProgressMax, long p_Progress, boolean p_ShowCentered)
    {
        this(null, p_Text, p_ProgressMax, p_Progress, p_ShowCentered);
    }

    /**
     * A notification of a part of the work of p_Parent, shown inside it; without a parent it is
     * shown on its own.
     */
    public LiveShowNotification(LiveShowNotification p_Parent, String p_Text, long p_ProgressMax, long p_Progress)
    {
        // A child takes its parent's placement, so that if it is shown on its own after all, it
        // appears where the parent would; without a parent it goes to the corner.
        this(p_Parent, p_Text, p_ProgressMax, p_Progress, (p_Parent == null) ? false : p_Parent.m_ShowCentered);
    }

    private LiveShowNotification(LiveShowNotification p_Parent, String p_Text, long p_ProgressMax, long p_Progress, boolean p_ShowCentered)
    {
        m_Parent = p_Parent;
        m_Text = (p_Text == null) ? "" : p_Text;
        m_ActionText = "";
        // A negative maximum becomes 0, meaning no bar; the progress is stored as given and is
        // only clamped when it is drawn.
        m_ProgressMax = (p_ProgressMax < 0) ? 0 : p_ProgressMax;
        m_Progress = p_Progress;
        m_ShowCentered = p_ShowCentered;
        m_Closed = false;
        // The parent's listeners hear eventNotificationAdded on the calling thread, before this
        // notification has a panel.
        if (m_Parent != null && !m_Parent.m_Closed)
        {
            synchronized (m_Parent.m_Children)
            {
                m_Parent.m_Children.add(this);
            }
            m_Parent.notifyListeners_Added(this);
        }
        else
        {
            m_Parent = null;
        }
        if (!GraphicsEnvironment.isHeadless())
        {
            // createPanel is queued before any removePanel that a later close queues, and both run
            // in order; if close came first, createPanel sees m_Closed and builds nothing.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    createPanel();
                }
            });
        }
    }

    // --------------------------------------------------------------------------------------
    // values
    // --------------------------------------------------------------------------------------

    public String getText()
    {
        return m_Text;
    }

    public void setText(String p_Text)
    {
        m_Text = (p_Text == null) ? "" : p_Text;
        // The screen update is only queued, but listeners are told right away on the caller's
        // thread, with the stored text, so null arrives as an empty string.
        refreshLater();
        ArrayList<LiveShowNotificationListener> o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.size(); intListener++)
        {
            o_Listeners.get(intListener).eventNotificationText(this, m_Text);
        } // for
    }

    /**
     * Sets the text of the actual step.
     */
    public void setActionText(String p_Text)
    {
        m_ActionText = (p_Text == null) ? "" : p_Text;
        refreshLater();
        ArrayList<LiveShowNotificationListener> o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.size(); intListener++)
        {
            o_Listeners.get(intListener).eventNotificationActionText(this, m_ActionText);
        } // for
    }

    public void setProgress(long p_Progress)
    {
        m_Progress = p_Progress;
        // Listeners get the raw value; clamping to 0..ProgressMax happens only in refresh.
        refreshLater();
        ArrayList<LiveShowNotificationListener> o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.size(); intListener++)
        {
            o_Listeners.get(intListener).eventNotificationProgress(this, p_Progress);
        } // for
    }

    public boolean getClosed()
    {
        return m_Closed;
    }

    /**
     * Closes the notification and its children and removes it from the screen.
     */
    public void close()
    {
        // The check and the set happen under one lock, so only the first call goes on and any
        // later call returns at once.
        synchronized (m_SyncListeners)
        {
            if (m_Closed)
            {
                return;
            }
            m_Closed = true;
        }
        ArrayList<LiveShowNotification> o_Children;
        synchronized (m_Children)
        {
            // The loop works on a copy because each child's close removes that child from
            // m_Children, which would shift the indexes of the live list.
            o_Children = new ArrayList<LiveShowNotification>(m_Children);
        }
        for (int intChild = 0; intChild < o_Children.size(); intChild++)
        {
            o_Children.get(intChild).close();
        } // for
        // The parent's panel is not laid out again here; removePanel does that on the event queue.
        if (m_Parent != null)
        {
            synchronized (m_Parent.m_Children)
            {
                m_Parent.m_Children.remove(this);
            }
        }
        if (!GraphicsEnvironment.isHeadless())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    removePanel();
                }
            });
        }
        // Listeners are cleared after they are told, so no later setter sends them events.
        ArrayList<LiveShowNotificationListener> o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.size(); intListener++)
        {
            o_Listeners.get(intListener).eventNotificationClose(this);
        } // for
        synchronized (m_SyncListeners)
        {
            m_Listeners.clear();
        }
    }

    // --------------------------------------------------------------------------------------
    // listeners
    // --------------------------------------------------------------------------------------

    public void addListener(LiveShowNotificationListener p_Listener)
    {
        if (p_Listener == null)
        {
            return;
        }
        synchronized (m_SyncListeners)
        {
            // A listener added twice is kept once, so it hears each event once.
            if (!m_Listeners.contains(p_Listener))
            {
                m_Listeners.add(p_Listener);
            }
        }
    }

    private ArrayList<LiveShowNotificationListener> getListeners()
    {
        synchronized (m_SyncListeners)
        {
            // The copy lets listeners add or remove listeners while an event is sent, without the
            // lock being held during their calls.
            return new ArrayList<LiveShowNotificationListener>(m_Listeners);
        }
    }

    private void notifyListeners_Added(LiveShowNotification p_LiveShowNotification)
    {
        ArrayList<LiveShowNotificationListener> o_Listeners = getListeners();
        for (int intListener = 0; intListener < o_Listeners.size(); intListener++)
        {
            o_Listeners.get(intListener).eventNotificationAdded(p_LiveShowNotification);
        } // for
    }

    // --------------------------------------------------------------------------------------
    // display (event queue only)
    // --------------------------------------------------------------------------------------

    private void createPanel()
    {
        // A notification closed before its queued creation ran gets no panel, so the later
        // removePanel finds m_JPanel null and returns.
        if (m_Closed)
        {
            return;
        }
        m_JPanel = new JPanel(new BorderLayout(2, 2));
        m_JPanel.setBackground(new Color(40, 40, 40));
        m_JPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY, 1),
                                                              BorderFactory.createEmptyBorder(3, 5, 3, 5)));
        JPanel o_JPanel_Texts = new JPanel();
        o_JPanel_Texts.setOpaque(false);
        o_JPanel_Texts.setLayout(new BoxLayout(o_JPanel_Texts, BoxLayout.Y_AXIS));
        m_JLabel_Text = new JLabel();
        m_JLabel_Text.setForeground(Color.WHITE);
        m_JLabel_Text.setFont(m_JLabel_Text.getFont().deriveFont(Font.BOLD));
        m_JLabel_ActionText = new JLabel();
        m_JLabel_ActionText.setForeground(Color.LIGHT_GRAY);
        m_JProgressBar = new JProgressBar();
        m_JProgressBar.setPreferredSize(new Dimension(260, 10));
        o_JPanel_Texts.add(m_JLabel_Text);
        o_JPanel_Texts.add(m_JLabel_ActionText);
        o_JPanel_Texts.add(m_JProgressBar);
        m_JPanel_Children = new JPanel();
        m_JPanel_Children.setOpaque(false);
        m_JPanel_Children.setLayout(new BoxLayout(m_JPanel_Children, BoxLayout.Y_AXIS));
        m_JPanel_Children.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        m_JPanel.add(o_JPanel_Texts, BorderLayout.CENTER);
        m_JPanel.add(m_JPanel_Children, BorderLayout.SOUTH);
        // Only top-level notifications get a close button and a place in a window; a child goes
        // into its parent's child panel and closes with it.
        if (m_Parent == null)
        {
            JButton o_JButton_Close = new JButton("\u2715");
            o_JButton_Close.setMargin(new Insets(0, 2, 0, 2));
            o_JButton_Close.setFocusable(false);
            o_JButton_Close.addActionListener(e -> close());
            m_JPanel.add(o_JButton_Close, BorderLayout.EAST);
            JWindow o_JWindow = getWindow(m_ShowCentered);
            o_JWindow.getContentPane().add(m_JPanel);
            layoutWindow(o_JWindow, m_ShowCentered);
        }
        else if (m_Parent.m_JPanel_Children != null)
        {
            m_Parent.m_JPanel_Children.add(m_JPanel);
            m_Parent.refreshWindow();
        }
        refresh();
    }

    private void removePanel()
    {
        if (m_JPanel == null)
        {
            return;
        }
        // The container is either the window's content pane or the parent's child panel, whichever
        // createPanel used.
        java.awt.Container o_Container = m_JPanel.getParent();
        if (o_Container != null)
        {
            o_Container.remove(m_JPanel);
        }
        if (m_Parent != null)
        {
            m_Parent.refreshWindow();
        }
        else
        {
            // Laying out the window again shrinks it to the remaining panels or hides it when none
            // are left.
            JWindow o_JWindow = getWindow(m_ShowCentered);
            layoutWindow(o_JWindow, m_ShowCentered);
        }
        // Cleared so that later queued refresh calls return early.
        m_JPanel = null;
    }

    /**
     * Walks up to the top-level notification, whose window holds the whole tree of panels.
     */
    private void refreshWindow()
    {
        if (m_Parent != null)
        {
            m_Parent.refreshWindow();
            return;
        }
        layoutWindow(getWindow(m_ShowCentered), m_ShowCentered);
    }

    private void refreshLater()
    {
        if (GraphicsEnvironment.isHeadless())
        {
            return;
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                refresh();
            }
        });
    }

    private void refresh()
    {
        if (m_JPanel == null)
        {
            return;
        }
        m_JLabel_Text.setText(m_Text);
        m_JLabel_ActionText.setText(m_ActionText);
        m_JLabel_ActionText.setVisible(m_ActionText.length() > 0);
        // Read once so the visibility test and the division use the same value.
        long longProgressMax = m_ProgressMax;
        m_JProgressBar.setVisible(longProgressMax > 0);
        if (longProgressMax > 0)
        {
            // the bar counts in thousandths, so long counts fit
            m_JProgressBar.setMaximum(1000);
            // Example: ProgressMax 3 and progress 2 give 2 * 1000 / 3 = 666; progress 5 is clamped
            // to 3 and gives 1000; a negative progress gives 0.
            long longProgress = Math.max(0, Math.min(m_Progress, longProgressMax));
            m_JProgressBar.setValue((int)(longProgress * 1000 / longProgressMax));
        }
        refreshWindow();
    }

    /**
     * Runs only on the event queue, so the lazy creation needs no lock.
     */
    private static JWindow getWindow(boolean p_ShowCentered)
    {
        if (p_ShowCentered)
        {
            if (s_JWindow_Center == null)
            {
                s_JWindow_Center = createWindow();
            }
            return s_JWindow_Center;
        }
        if (s_JWindow_Corner == null)
        {
            s_JWindow_Corner = createWindow();
        }
        return s_JWindow_Corner;
    }

    private static JWindow createWindow()
    {
        JWindow o_JWindow = new JWindow();
        o_JWindow.setAlwaysOnTop(true);
        // A non-focusable window does not take keyboard focus when it appears.
        o_JWindow.setFocusableWindowState(false);
        o_JWindow.getContentPane().setLayout(new BoxLayout(o_JWindow.getContentPane(), BoxLayout.Y_AXIS));
        return o_JWindow;
    }

    private static void layoutWindow(JWindow p_JWindow, boolean p_ShowCentered)
    {
        // An empty window is hidden but kept for the next notification of that placement.
        if (p_JWindow.getContentPane().getComponentCount() == 0)
        {
            p_JWindow.setVisible(false);
            return;
        }
        p_JWindow.pack();
        // The maximum window bounds are the screen area left for windows; the width is at least
        // 300 pixels, even for short texts.
        Rectangle o_Bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        int intWidth = Math.max(300, p_JWindow.getWidth());
        int intHeight = p_JWindow.getHeight();
        if (p_ShowCentered)
        {
            // Example: bounds 0,0,1920,1040 and a 300 by 60 window give x = (1920 - 300) / 2 = 810
            // and y = (1040 - 60) / 2 = 490.
            p_JWindow.setBounds(o_Bounds.x + (o_Bounds.width - intWidth) / 2, o_Bounds.y + (o_Bounds.height - intHeight) / 2, intWidth, intHeight);
        }
        else
        {
            // Ten pixels from the corner; with the same numbers, x = 1920 - 300 - 10 = 1610 and y
            // = 1040 - 60 - 10 = 970.
            p_JWindow.setBounds(o_Bounds.x + o_Bounds.width - intWidth - 10, o_Bounds.y + o_Bounds.height - intHeight - 10, intWidth, intHeight);
        }
        p_JWindow.setVisible(true);
        // Validated and repainted after the move, so changed contents are drawn at the new size.
        p_JWindow.validate();
        p_JWindow.repaint();
    }
}
