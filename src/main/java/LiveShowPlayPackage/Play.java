package LiveShowPlayPackage;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import SynchronizationPackage.LiveCloseSemaphore;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Player base: a read thread moves the play cursor frame by frame through a Playable.<br>
 * Time is counted in frames (LiveShowVIP.getFRAMETIME() milliseconds each). The subclass reads
 * one window per cycle in fetchwriteData(), hands it to its output and keeps the timing; it moves
 * the play cursor with setPlayCursorInternal().<br>
 * Status: 0 stopped, 1 paused, 2 started and waiting for the trigger of the synchronisizer,
 * 3 playing.<br>
 * Besides the play cursor there is an edit cursor, used while the edit mode is on.<br>
 * All plays sharing one PlaySynchronisizer are started, paused and stopped together.
 */
public abstract class Play implements Runnable
{
    public static final int STATUS_STOP = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_WAITFORTRIGGER = 2;
    public static final int STATUS_PLAY = 3;

    /**
     * Frames jumped by one fast forward, in milliseconds.
     */
    public static int FASTFORWARD_MILLISECONDS = 5000;

    // all plays not closed yet
    private static final ArrayList<Play> s_Plays = new ArrayList<Play>();
    private static final Object s_SyncPlays = new Object();

    protected Playable m_Playable;
    protected volatile int m_Status;
    protected volatile long m_FramePlayCursor;
    protected volatile long m_FrameEditCursor;
    protected volatile boolean m_IsEditModeOn;
    protected ArrayList<PlayListener> m_PlayListeners;
    protected final Object m_SyncPlayListeners = new Object();
    protected PlaySynchronisizer m_PlaySynchronisizer;
    protected volatile boolean m_StopFlag;
    protected PlayJumpInterface m_ActualPlayJump;
    protected boolean m_FadeInPossible;
    protected boolean m_FadeOutPossible;
    protected boolean m_FadedIn;
    protected boolean m_WasFadedIn;
    /**
     * Frames read since the play time started; below 0 the next cycle takes a new start time.
     */
    protected long m_FramesRead;
    /**
     * System.nanoTime() at the start of the play time.
     */
    protected long m_PlayStartTime;
    protected boolean m_HasOutputLine;
    protected LiveCloseSemaphore m_LiveCloseSemaphore;

    private Color m_Color;
    private LiveShowSceneBridge m_WillStopAtSceneBridge;
    private volatile Thread m_Thread;
    private final Object m_SyncStatus = new Object();
    private final Object m_SyncTrigger = new Object();
    private boolean m_WaitForTrigger;
    private volatile boolean m_PauseWhenFadedIn;
    private volatile long m_FrameStopFadeOutDirect;
    private long m_FramePlayStarted;
    private boolean m_Closed;
    private boolean m_OverwriteManualValues;

    /**
     * Creates a stopped play with both cursors at frame 0.
     * @param p_Playable what to play, may be set later with setPlayable
     */
    public Play(Playable p_Playable)
    {
        m_Playable = p_Playable;
        m_Status = STATUS_STOP;
        m_FramePlayCursor = 0;
        m_FrameEditCursor = 0;
        m_IsEditModeOn = false;
        m_PlayListeners = new ArrayList<PlayListener>();
        m_PlaySynchronisizer = null;
        m_StopFlag = false;
        m_ActualPlayJump = null;
        m_FramesRead = -1;
        m_PlayStartTime = 0;
        m_HasOutputLine = false;
        m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
        m_Color = Color.WHITE;
        m_WillStopAtSceneBridge = null;
        m_Thread = null;
        m_WaitForTrigger = false;
        m_PauseWhenFadedIn = false;
        m_FrameStopFadeOutDirect = -1;
        m_FramePlayStarted = 0;
        m_Closed = false;
        m_OverwriteManualValues = false;
        synchronized (s_SyncPlays)
        {
            s_Plays.add(this);
        }
    }

    /**
     * Creates a synchronisizer to share among plays and control panels.
     */
    public static PlaySynchronisizer createPlaySynchronisizer()
    {
        return new PlaySynchronisizer();
    }

    /**
     * @return true if any play is playing or waiting for its start trigger
     */
    public static boolean isSomethingPlaying()
    {
        synchronized (s_SyncPlays)
        {
            for (int intPlay = 0; intPlay < s_Plays.size(); intPlay++)
            {
                int intStatus = s_Plays.get(intPlay).getStatus();
                if (intStatus == STATUS_PLAY || intStatus == STATUS_WAITFORTRIGGER)
                {
                    return true;
                }
            } // for
        }
        return false;
    }

    // --------------------------------------------------------------------------------------
    // hooks of the players
    // --------------------------------------------------------------------------------------

    /**
     * Opens the output of the player.
     * @return true if the output is ready
     */
    public abstract boolean createOutputLine();

    /**
     * Closes the output of the player.
     * @return true if the output is closed
     */
    public abstract boolean closeOutputLine();

    /**
     * @return the object the playable reads into
     */
    public abstract Playable.PlayObject getPlayObject();

    /**
     * @return the frames the play cursor moves per read cycle
     */
    public abstract long getPlayCursorJumpPerReadCycle();

    /**
     * Clears what is being played; called when the read thread starts.
     */
    protected abstract void clearPlaying();

    /**
     * Brings the output into the paused state; called after the read thread paused.
     */
    public abstract void reworkPause();

    /**
     * Brings the output into the stopped state; called after the read thread stopped.
     */
    public abstract void reworkStop();

    /**
     * Reads and outputs the single frame at p_FramePosition (outside the read thread).
     */
    public abstract void playFramePositionOnce(long p_FramePosition);

    /**
     * Reads and outputs the single frame at the actual cursor.
     */
    public abstract void playFramePositionOnce();

    /**
     * Reads, outputs and times one read window; called by the read thread while playing.
     */
    protected abstract void fetchwriteData();

    /**
     * Checks the fade progress of the play object and notifies the listeners on changes.
     */
    protected abstract void checkFadeProgress(boolean p_NotifyListeners);

    // --------------------------------------------------------------------------------------
    // read thread
    // --------------------------------------------------------------------------------------

    /**
     * The read thread: waits for the start trigger, then reads window after window while the
     * status is 3.
     */
    @Override
    public void run()
    {
        boolean boolStarted = false;
        try
        {
            // wait for the trigger
            synchronized (m_SyncTrigger)
            {
                while (m_WaitForTrigger && !m_StopFlag)
                {
                    try
                    {
                        m_SyncTrigger.wait();
                    }
                    catch (InterruptedException e)
                    {
                        m_StopFlag = true;
                    } // try
                } // while
            }
            synchronized (m_SyncStatus)
            {
                if (!m_StopFlag && m_Status == STATUS_WAITFORTRIGGER)
                {
                    m_Status = STATUS_PLAY;
                }
                boolStarted = (m_Status == STATUS_PLAY) && !m_StopFlag;
            }
            if (boolStarted)
            {
                clearPlaying();
                notifyPlayListeners_PlayStart();
            }
            while (m_Status == STATUS_PLAY && !m_StopFlag)
            {
                if (!m_LiveCloseSemaphore.enterWorkerSection())
                {
                    m_StopFlag = true;
                    break;
                }
                try
                {
                    fetchwriteData();
                    if (m_FramesRead < 0)
                    {
                        // the play time started with this cycle
                        m_FramesRead = 0;
                    }
                    checkFadeProgress(true);
                }
                finally
                {
                    m_LiveCloseSemaphore.leaveWorkerSection();
                }
                checkPlayEnd();
            } // while
        }
        catch (Exception e)
        {
            m_StopFlag = true;
            notifyPlayListeners_PlayError(e, "Play stopped: " + e.getMessage());
        } // try
        finishReadThread();
    }

    /**
     * Pauses when faded in after a fade in, stops at the end of a direct fade out and at the
     * end of the playable.
     */
    private void checkPlayEnd()
    {
        if (m_PauseWhenFadedIn && m_FadedIn)
        {
            m_PauseWhenFadedIn = false;
            synchronized (m_SyncStatus)
            {
                if (m_Status == STATUS_PLAY)
                {
                    m_Status = STATUS_PAUSE;
                }
            }
            return;
        }
        long longFrameStopFadeOutDirect = m_FrameStopFadeOutDirect;
        if (longFrameStopFadeOutDirect >= 0 && m_FramePlayCursor >= longFrameStopFadeOutDirect)
        {
            m_StopFlag = true;
            return;
        }
        Playable o_Playable = m_Playable;
        if (o_Playable != null && m_FramePlayCursor >= o_Playable.getFrameEndToPlay())
        {
            notifyPlayListeners_PlayTimelineEnd();
            m_StopFlag = true;
        }
    }

    /**
     * Runs at the end of the read thread: finishes the pause or the stop.
     */
    private void finishReadThread()
    {
        boolean boolStop;
        synchronized (m_SyncStatus)
        {
            if (m_Thread == Thread.currentThread())
            {
                m_Thread = null;
            }
            boolStop = m_StopFlag || m_Status == STATUS_STOP;
            if (boolStop)
            {
                m_Status = STATUS_STOP;
            }
            else if (m_Status != STATUS_PAUSE)
            {
                // a restart from inside the read thread is not kept
                m_Status = STATUS_PAUSE;
            }
        }
        if (boolStop)
        {
            finishStop();
        }
        else
        {
            reworkPause();
            PlaySynchronisizer o_PlaySynchronisizer = m_PlaySynchronisizer;
            if (o_PlaySynchronisizer != null)
            {
                o_PlaySynchronisizer.alignPausedPlays();
            }
            notifyPlayListeners_PlayPause();
        }
    }

    /**
     * Stopped: ends a direct fade out, brings the output to stop, sets the play cursor back to
     * where the play was started and notifies the listeners.
     */
    private void finishStop()
    {
        m_PauseWhenFadedIn = false;
        if (m_FrameStopFadeOutDirect >= 0)
        {
            m_FrameStopFadeOutDirect = -1;
            Playable o_Playable = m_Playable;
            if (o_Playable != null)
            {
                o_Playable.resetFadeOutDirect();
            }
        }
        reworkStop();
        m_WasFadedIn = false;
        setPlayCursor(m_FramePlayStarted);
        notifyPlayListeners_PlayStop();
    }

    /**
     * Starts playing from the play cursor. From the stopped state a cursor outside the playable
     * is set to the playable's start first. With the wait for trigger flag set, the read
     * thread waits for letsRun().
     */
    public void playStart()
    {
        Thread o_Thread = m_Thread;
        if (o_Thread != null && o_Thread != Thread.currentThread())
        {
            // a paused or stopped read thread ends first
            if (m_Status != STATUS_PLAY && m_Status != STATUS_WAITFORTRIGGER)
            {
                joinThread(o_Thread);
            }
        }
        synchronized (m_SyncStatus)
        {
            if (m_Closed)
            {
                return;
            }
            Playable o_Playable = m_Playable;
            if (o_Playable == null)
            {
                return;
            }
            if (m_Status == STATUS_PLAY || m_Status == STATUS_WAITFORTRIGGER)
            {
                return;
            }
            if (m_Thread != null)
            {
                // called from inside the read thread: it goes on reading
                m_Status = STATUS_PLAY;
                return;
            }
            if (m_Status == STATUS_STOP)
            {
                long longFrameStart = o_Playable.getFrameStart();
                if (m_FramePlayCursor < longFrameStart || m_FramePlayCursor >= o_Playable.getFrameEndToPlay())
                {
                    setPlayCursor(longFrameStart);
                }
                m_FramePlayStarted = m_FramePlayCursor;
                m_WasFadedIn = false;
            }
            m_StopFlag = false;
            m_FramesRead = -1;
            synchronized (m_SyncTrigger)
            {
                m_Status = m_WaitForTrigger ? STATUS_WAITFORTRIGGER : STATUS_PLAY;
            }
            m_Thread = new Thread(this, "Play_" + getClass().getSimpleName());
            m_Thread.setPriority(Thread.MAX_PRIORITY - 1);
            m_Thread.setDaemon(true);
            m_Thread.start();
        }
    }

    /**
     * Pauses: the read thread ends after its actual cycle, the cursor stays.
     */
    public void playPause()
    {
        boolean boolNoThread;
        synchronized (m_SyncStatus)
        {
            if (m_Status != STATUS_PLAY && m_Status != STATUS_WAITFORTRIGGER)
            {
                return;
            }
            m_PauseWhenFadedIn = false;
            m_Status = STATUS_PAUSE;
            boolNoThread = (m_Thread == null);
        }
        releaseTrigger();
        if (boolNoThread)
        {
            reworkPause();
            notifyPlayListeners_PlayPause();
        }
    }

    /**
     * Stops: the read thread ends, the output is stopped and the play cursor goes back to where
     * the play was started.
     */
    public void stop()
    {
        boolean boolNoThread;
        synchronized (m_SyncStatus)
        {
            if (m_Status == STATUS_STOP && m_Thread == null)
            {
                return;
            }
            m_StopFlag = true;
            m_Status = STATUS_STOP;
            boolNoThread = (m_Thread == null);
        }
        releaseTrigger();
        if (boolNoThread)
        {
            finishStop();
        }
    }

    /**
     * Stops and waits until the read thread has ended.
     */
    public void stopAndWaitFor()
    {
        stop();
        Thread o_Thread = m_Thread;
        if (o_Thread != null && o_Thread != Thread.currentThread())
        {
            joinThread(o_Thread);
        }
    }

    private void joinThread(Thread p_Thread)
    {
        try
        {
            p_Thread.join(5000);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        } // try
    }

    /**
     * Lets a read thread waiting for the trigger run.
     */
    public void letsRun()
    {
        synchronized (m_SyncTrigger)
        {
            m_WaitForTrigger = false;
            m_SyncTrigger.notifyAll();
        }
    }

    /**
     * Sets whether the next start waits for letsRun().
     */
    public void setWaitForTrigger(boolean p_Wait)
    {
        synchronized (m_SyncTrigger)
        {
            m_WaitForTrigger = p_Wait;
            if (!p_Wait)
            {
                m_SyncTrigger.notifyAll();
            }
        }
    }

    private void releaseTrigger()
    {
        synchronized (m_SyncTrigger)
        {
            m_WaitForTrigger = false;
            m_SyncTrigger.notifyAll();
        }
    }

    /**
     * Rewinds the play cursor to the start of the playable.
     */
    public void playRewind()
    {
        Playable o_Playable = m_Playable;
        long longFrameStart = (o_Playable == null) ? 0 : o_Playable.getFrameStart();
        setPlayCursor(longFrameStart);
        m_FramePlayStarted = longFrameStart;
        notifyPlayListeners_PlayRewind();
    }

    /**
     * Moves the play cursor FASTFORWARD_MILLISECONDS forward, not beyond the end of the
     * playable.
     */
    public void playFastForward()
    {
        Playable o_Playable = m_Playable;
        if (o_Playable == null)
        {
            return;
        }
        long longFrames = getFrames(FASTFORWARD_MILLISECONDS);
        long longFramePosition = m_FramePlayCursor + longFrames;
        if (longFramePosition > o_Playable.getFrameEndToPlay())
        {
            longFramePosition = o_Playable.getFrameEndToPlay();
        }
        setPlayCursor(longFramePosition);
        notifyPlayListeners_PlayFastForward();
    }

    /**
     * Fades in: from the stopped state the play starts at the fade in of the playable; the play
     * pauses as soon as it is faded in.
     */
    public void playFadeIn()
    {
        Playable o_Playable = m_Playable;
        if (o_Playable == null)
        {
            return;
        }
        if (m_Status == STATUS_PLAY || m_Status == STATUS_WAITFORTRIGGER)
        {
            return;
        }
        if (m_Status == STATUS_STOP)
        {
            setPlayCursor(o_Playable.findFramePosition_FadeIn(0.0));
            m_FramePlayStarted = m_FramePlayCursor;
        }
        m_PauseWhenFadedIn = true;
        playStart();
    }

    /**
     * Fades out: the play cursor jumps into the fade out of the playable at the actual fade
     * progress and the play runs to the end.
     */
    public void playFadeOut()
    {
        Playable o_Playable = m_Playable;
        if (o_Playable == null)
        {
            return;
        }
        double doubleFadeProgress = getFadeProgress();
        if (m_Status == STATUS_STOP && doubleFadeProgress <= 0.0)
        {
            return;
        }
        m_PauseWhenFadedIn = false;
        setPlayCursor(o_Playable.findFramePosition_FadeOut(1.0 - doubleFadeProgress));
        playStart();
    }

    /**
     * Fades out from the actual position with the fade out length of the playable and stops at
     * the end of the fade. Without a direct fade out the play fades out as in playFadeOut().
     */
    public void playFadeOutDirect()
    {
        Playable o_Playable = m_Playable;
        if (o_Playable == null)
        {
            return;
        }
        Playable.PlayObject o_PlayObject = getPlayObject();
        double doubleFadeInProgress = (o_PlayObject == null) ? 1.0 : o_PlayObject.getFadeInProgress();
        double doubleFadeOutProgress = (o_PlayObject == null) ? 0.0 : o_PlayObject.getFadeOutProgress();
        if (m_Status == STATUS_STOP && getFadeProgress() <= 0.0)
        {
            return;
        }
        if (o_Playable.setFadeOutDirect(m_FramePlayCursor, doubleFadeInProgress, doubleFadeOutProgress))
        {
            m_PauseWhenFadedIn = false;
            m_FrameStopFadeOutDirect = m_FramePlayCursor + o_Playable.getFrameLength_FadeOutDirect();
            playStart();
        }
        else
        {
            playFadeOut();
        }
    }

    /**
     * Sets the fade by hand: the cursor goes to the fade in position of p_FadeProgress and,
     * when not playing, this frame is output once.
     * @param p_FadeProgress 0.0 (faded out) to 1.0 (faded in)
     */
    public void playFade(double p_FadeProgress)
    {
        Playable o_Playable = m_Playable;
        if (o_Playable == null)
        {
            return;
        }
        if (p_FadeProgress < 0.0)
        {
            p_FadeProgress = 0.0;
        }
        if (p_FadeProgress > 1.0)
        {
            p_FadeProgress = 1.0;
        }
        long longFramePosition = o_Playable.findFramePosition_FadeIn(p_FadeProgress);
        setPlayCursor(longFramePosition);
        if (m_Status != STATUS_PLAY)
        {
            playFramePositionOnce(longFramePosition);
            checkFadeProgress(true);
        }
    }

    /**
     * @return the fade progress of the play object, 0.0 without one
     */
    public double getFadeProgress()
    {
        Playable.PlayObject o_PlayObject = getPlayObject();
        if (o_PlayObject == null)
        {
            return 0.0;
        }
        return o_PlayObject.getFadeProgress();
    }

    /**
     * Converts milliseconds into frames of the playable.
     */
    public long getFrames(long p_Milliseconds)
    {
        Playable o_Playable = m_Playable;
        if (o_Playable == null || o_Playable.getFrameTime() <= 0.0)
        {
            return 0;
        }
        return (long)((double)p_Milliseconds / o_Playable.getFrameTime() + 0.5);
    }

    // --------------------------------------------------------------------------------------
    // status and cursors
    // --------------------------------------------------------------------------------------

    public int getStatus()
    {
        return m_Status;
    }

    public boolean isRunning()
    {
        return m_Status == STATUS_PLAY;
    }

    public boolean isPaused()
    {
        return m_Status == STATUS_PAUSE;
    }

    public boolean getWasFadedIn()
    {
        return m_WasFadedIn;
    }

    public boolean getFadedIn()
    {
        return m_FadedIn;
    }

    public long getPlayCursor()
    {
        return m_FramePlayCursor;
    }

    /**
     * Sets the play cursor (not below 0) and notifies the listeners.
     */
    public void setPlayCursor(long p_FramePosition)
    {
        if (p_FramePosition < 0)
        {
            p_FramePosition = 0;
        }
        m_FramePlayCursor = p_FramePosition;
        if (m_Status != STATUS_PLAY)
        {
            m_FramePlayStarted = p_FramePosition;
        }
        notifyPlayListeners_PlayCursorSet(p_FramePosition);
    }

    /**
     * Moves the play cursor while playing and notifies the listeners. A scene bridge that
     * stops at its start pauses all synchronized plays.
     * @param p_OldFramePosition the cursor before the read window
     * @param p_FramePosition the cursor after the read window
     */
    protected void setPlayCursorInternal(long p_OldFramePosition, long p_FramePosition)
    {
        m_FramePlayCursor = p_FramePosition;
        notifyPlayListeners_PlayCursor(p_OldFramePosition, p_FramePosition);
        if (m_WillStopAtSceneBridge != null && m_Status == STATUS_PLAY)
        {
            m_WillStopAtSceneBridge = null;
            PlaySynchronisizer o_PlaySynchronisizer = m_PlaySynchronisizer;
            if (o_PlaySynchronisizer != null)
            {
                o_PlaySynchronisizer.actionPlayPause();
            }
            else
            {
                playPause();
            }
        }
    }

    public long getEditCursor()
    {
        return m_FrameEditCursor;
    }

    /**
     * Sets the edit cursor (not below 0) and notifies the listeners.
     */
    public void setEditCursor(long p_FramePosition)
    {
        if (p_FramePosition < 0)
        {
            p_FramePosition = 0;
        }
        m_FrameEditCursor = p_FramePosition;
        notifyPlayListeners_EditCursorSet(p_FramePosition);
    }

    public boolean getEditModeOn()
    {
        return m_IsEditModeOn;
    }

    /**
     * Switches the edit mode; the listeners hear about changes only.
     */
    public void setEditModeOn(boolean p_EditModeOn)
    {
        if (m_IsEditModeOn == p_EditModeOn)
        {
            return;
        }
        m_IsEditModeOn = p_EditModeOn;
        notifyPlayListeners_EditModeOn(p_EditModeOn);
    }

    /**
     * A scene bridge read in this cycle that stops the play at its start; null for none.
     */
    public void setWillStopAtSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
        m_WillStopAtSceneBridge = p_LiveShowSceneBridge;
    }

    public void setActualPlayJump(PlayJumpInterface p_PlayJump)
    {
        m_ActualPlayJump = p_PlayJump;
    }

    public Playable getPlayable()
    {
        return m_Playable;
    }

    /**
     * Sets what to play; a running play is stopped first.
     * @param p_Playable the new playable
     * @param p_Addition additional information for the player (e.g. the audio format)
     */
    public void setPlayable(Playable p_Playable, Object p_Addition)
    {
        if (m_Status != STATUS_STOP)
        {
            stopAndWaitFor();
        }
        m_Playable = p_Playable;
    }

    /**
     * Sets whether the values this play outputs overwrite values set by hand (e.g. on a DMX
     * mixer) instead of mixing with them.
     */
    public void setOverwriteManualValues(boolean p_OverwriteManualValues)
    {
        m_OverwriteManualValues = p_OverwriteManualValues;
    }

    public boolean getOverwriteManualValues()
    {
        return m_OverwriteManualValues;
    }

    /**
     * The colour the cursors of this play are drawn in.
     */
    public void setColor(Color p_Color)
    {
        m_Color = p_Color;
    }

    public Color getColor()
    {
        return m_Color;
    }

    public PlaySynchronisizer getPlaySynchronizer()
    {
        return m_PlaySynchronisizer;
    }

    /**
     * Moves this play to the synchronisizer (null: none).
     */
    public void setPlaySynchronizer(PlaySynchronisizer p_PlaySynchronisizer)
    {
        PlaySynchronisizer o_PlaySynchronisizer = m_PlaySynchronisizer;
        if (o_PlaySynchronisizer == p_PlaySynchronisizer)
        {
            return;
        }
        if (o_PlaySynchronisizer != null)
        {
            o_PlaySynchronisizer.removePlay(this);
        }
        m_PlaySynchronisizer = p_PlaySynchronisizer;
        if (p_PlaySynchronisizer != null)
        {
            p_PlaySynchronisizer.addPlay(this);
        }
    }

    /**
     * Stops, tells the listeners and releases the play. Needs to be called before the play is
     * dropped.
     */
    public void close()
    {
        synchronized (m_SyncStatus)
        {
            if (m_Closed)
            {
                return;
            }
            m_Closed = true;
        }
        stopAndWaitFor();
        notifyPlayListeners_PlayClosing();
        setPlaySynchronizer(null);
        if (m_LiveCloseSemaphore.enterCloseSection())
        {
            closeOutputLine();
            m_LiveCloseSemaphore.leaveCloseSection();
        }
        synchronized (s_SyncPlays)
        {
            s_Plays.remove(this);
        }
        synchronized (m_SyncPlayListeners)
        {
            m_PlayListeners.clear();
        }
    }

    // --------------------------------------------------------------------------------------
    // listeners
    // --------------------------------------------------------------------------------------

    /**
     * Adds a listener once.
     */
    public void addPlayListener(PlayListener p_PlayListener)
    {
        if (p_PlayListener == null)
        {
            return;
        }
        synchronized (m_SyncPlayListeners)
        {
            if (!m_PlayListeners.contains(p_PlayListener))
            {
                m_PlayListeners.add(p_PlayListener);
            }
        }
    }

    public void removePlayListener(PlayListener p_PlayListener)
    {
        synchronized (m_SyncPlayListeners)
        {
            m_PlayListeners.remove(p_PlayListener);
        }
    }

    /**
     * @return a copy of the listeners, to notify outside the lock
     */
    private ArrayList<PlayListener> getPlayListeners()
    {
        synchronized (m_SyncPlayListeners)
        {
            return new ArrayList<PlayListener>(m_PlayListeners);
        }
    }

    protected void notifyPlayListeners_PlayStart()
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayStart(this);
        } // for
    }

    protected void notifyPlayListeners_PlayStop()
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayStop(this);
        } // for
    }

    protected void notifyPlayListeners_PlayPause()
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayPause(this);
        } // for
    }

    protected void notifyPlayListeners_PlayRewind()
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayRewind(this);
        } // for
    }

    protected void notifyPlayListeners_PlayFastForward()
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayFastForward(this);
        } // for
    }

    protected void notifyPlayListeners_PlayFadePossibility(boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress)
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayFadePossibility(this, p_FadeInPossible, p_FadeOutPossible, p_FadeProgress);
        } // for
    }

    protected void notifyPlayListeners_PlayFadedIn(boolean p_FadedIn, double p_FadeProgress)
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayFadedIn(this, p_FadedIn, p_FadeProgress);
        } // for
    }

    protected void notifyPlayListeners_EditModeOn(boolean p_EditModeOn)
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventEditModeOn(this, p_EditModeOn);
        } // for
    }

    protected void notifyPlayListeners_EditCursorSet(long p_EditCursor)
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventEditCursorSet(this, p_EditCursor);
        } // for
    }

    protected void notifyPlayListeners_PlayCursorSet(long p_PlayCursor)
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayCursorSet(this, p_PlayCursor);
        } // for
    }

    protected void notifyPlayListeners_PlayCursor(long p_OldPlayCursor, long p_PlayCursor)
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayCursor(this, p_OldPlayCursor, p_PlayCursor);
        } // for
    }

    protected void notifyPlayListeners_PlayTimelineEnd()
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayTimelineEnd(this);
        } // for
    }

    protected void notifyPlayListeners_PlayClosing()
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayClosing(this);
        } // for
    }

    protected void notifyPlayListeners_PlayError(Exception p_Exception, String p_Remark)
    {
        ArrayList<PlayListener> o_PlayListeners = getPlayListeners();
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
        {
            o_PlayListeners.get(intListener).eventPlayError(this, p_Exception, p_Remark);
        } // for
    }

    // --------------------------------------------------------------------------------------
    // PlaySynchronisizer
    // --------------------------------------------------------------------------------------

    /**
     * Starts, pauses and stops all its plays together. A start lets the read threads of all
     * active plays wait for one trigger, then releases them at once.
     */
    public static class PlaySynchronisizer
    {
        private final ArrayList<Play> m_Plays;
        private final Object m_SyncPlays = new Object();
        private boolean m_Closed;

        public PlaySynchronisizer()
        {
            m_Plays = new ArrayList<Play>();
            m_Closed = false;
        }

        /**
         * Adds a play once (called by Play.setPlaySynchronizer).
         */
        public void addPlay(Play p_Play)
        {
            if (p_Play == null)
            {
                return;
            }
            synchronized (m_SyncPlays)
            {
                if (!m_Plays.contains(p_Play))
                {
                    m_Plays.add(p_Play);
                }
            }
        }

        public void removePlay(Play p_Play)
        {
            synchronized (m_SyncPlays)
            {
                m_Plays.remove(p_Play);
            }
        }

        public boolean containsPlay(Play p_Play)
        {
            synchronized (m_SyncPlays)
            {
                return m_Plays.contains(p_Play);
            }
        }

        /**
         * @return a copy of the plays
         */
        public ArrayList<Play> getPlays()
        {
            synchronized (m_SyncPlays)
            {
                return new ArrayList<Play>(m_Plays);
            }
        }

        /**
         * @return true if one of the plays is playing or about to
         */
        public boolean isSomethingRunning()
        {
            ArrayList<Play> o_Plays = getPlays();
            for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
            {
                int intStatus = o_Plays.get(intPlay).getStatus();
                if (intStatus == STATUS_PLAY || intStatus == STATUS_WAITFORTRIGGER)
                {
                    return true;
                }
            } // for
            return false;
        }

        /**
         * Starts all plays whose playable is active, released by one trigger.
         */
        public void actionPlayStart()
        {
            if (m_Closed)
            {
                return;
            }
            ArrayList<Play> o_Plays = getPlays();
            ArrayList<Play> o_PlaysStarted = new ArrayList<Play>();
            for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
            {
                Play o_Play = o_Plays.get(intPlay);
                Playable o_Playable = o_Play.getPlayable();
                if (o_Playable == null || !o_Playable.getActive())
                {
                    continue;
                }
                if (o_Play.getStatus() == STATUS_PLAY)
                {
                    continue;
                }
                o_Play.setWaitForTrigger(true);
                o_Play.playStart();
                o_PlaysStarted.add(o_Play);
            } // for
            // trigger
            for (int intPlay = 0; intPlay < o_PlaysStarted.size(); intPlay++)
            {
                o_PlaysStarted.get(intPlay).letsRun();
            } // for
        }

        public void actionPlayPause()
        {
            ArrayList<Play> o_Plays = getPlays();
            for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
            {
                o_Plays.get(intPlay).playPause();
            } // for
        }

        /**
         * Once the read threads of all plays have ended, the paused ones are put at the furthest
         * frame one of them has output, so they stand at one frame and resume from it together.
         */
        private synchronized void alignPausedPlays()
        {
            ArrayList<Play> o_Plays = getPlays();
            long longFrame = -1;
            for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
            {
                Play o_Play = o_Plays.get(intPlay);
                if (o_Play.m_Thread != null)
                {
                    return;
                }
                if (o_Play.getStatus() == STATUS_PAUSE)
                {
                    longFrame = Math.max(longFrame, o_Play.getPlayCursor());
                }
            } // for
            for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
            {
                Play o_Play = o_Plays.get(intPlay);
                if (o_Play.getStatus() == STATUS_PAUSE)
                {
                    // the frame a stop goes back to stays
                    long longFramePlayStarted = o_Play.m_FramePlayStarted;
                    o_Play.setPlayCursor(longFrame);
                    o_Play.m_FramePlayStarted = longFramePlayStarted;
                }
            } // for
        }

        public void actionPlayStop()
        {
            ArrayList<Play> o_Plays = getPlays();
            for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
            {
                o_Plays.get(intPlay).stop();
            } // for
        }

        /**
         * Pauses when something plays, else starts.
         */
        public void actionPlayStartPause()
        {
            if (isSomethingRunning())
            {
                actionPlayPause();
            }
            else
            {
                actionPlayStart();
            }
        }

        /**
         * Starts the plays at the scene bridges their cursors were moved to: running plays
         * are paused first, so all start together from their new cursors.
         */
        public void actionStartPlaysSceneBridge()
        {
            if (isSomethingRunning())
            {
                ArrayList<Play> o_Plays = getPlays();
                long[] longPlayCursors = new long[o_Plays.size()];
                for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
                {
                    Play o_Play = o_Plays.get(intPlay);
                    longPlayCursors[intPlay] = o_Play.getPlayCursor();
                    o_Play.playPause();
                } // for
                for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
                {
                    Play o_Play = o_Plays.get(intPlay);
                    Thread o_Thread = o_Play.m_Thread;
                    if (o_Thread != null && o_Thread != Thread.currentThread())
                    {
                        o_Play.joinThread(o_Thread);
                    }
                } // for
                for (int intPlay = 0; intPlay < o_Plays.size(); intPlay++)
                {
                    o_Plays.get(intPlay).setPlayCursor(longPlayCursors[intPlay]);
                } // for
            }
            actionPlayStart();
        }

        /**
         * Stops the play, also when it still waits for the trigger.
         */
        public void addPlayTriggerStop(Play p_Play)
        {
            if (p_Play == null)
            {
                return;
            }
            p_Play.stop();
            p_Play.letsRun();
        }

        /**
         * Stops all plays and releases them.
         */
        public void close()
        {
            m_Closed = true;
            actionPlayStop();
            synchronized (m_SyncPlays)
            {
                m_Plays.clear();
            }
        }
    }
}
