package LiveShowPlayPackage;

/**
 * Listener of a Play: hears about start, stop, pause, rewind, fast forward, fading, the cursors,
 * the edit mode, the end of the timeline, errors and the closing of the play.<br>
 * eventPlayCheckRead is asked before each read window; a listener may shorten the window by
 * returning fewer frames than offered.
 */
public interface PlayListener
{
    public void eventPlayStart(Play p_Play);

    public void eventPlayStop(Play p_Play);

    public void eventPlayPause(Play p_Play);

    public void eventPlayRewind(Play p_Play);

    public void eventPlayFastForward(Play p_Play);

    public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress);

    public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress);

    /**
     * Asks whether the frames of the next read window may be read.
     * @param p_Play the play about to read
     * @param p_FrameStart first frame of the window
     * @param p_FramesToRead frames the play wants to read
     * @return the frames the listener allows to read (p_FramesToRead for all of them)
     */
    public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead);

    public void eventEditModeOn(Play p_Play, boolean p_EditModeOn);

    public void eventEditCursorSet(Play p_Play, long p_EditCursor);

    public void eventPlayCursorSet(Play p_Play, long p_PlayCursor);

    public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor);

    public void eventPlayTimelineEnd(Play p_Play);

    public void eventPlayClosing(Play p_Play);

    public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark);
}
