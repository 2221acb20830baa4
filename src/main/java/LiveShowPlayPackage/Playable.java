package LiveShowPlayPackage;

import LiveShowVirtualPackage.LiveShowSceneBridge;

import javax.swing.ImageIcon;

/**
 * Something a Play can read from: a timeline (LiveShowVIP) or a single source.<br>
 * Time is counted in frames of getFrameTime() milliseconds. The play hands a PlayObject with
 * the frame position and the frames to read to read(), the playable fills it.<br>
 * A playable also listens to its play.
 */
public interface Playable extends PlayListener
{
    /**
     * Reads the frames described by p_PlayObject into p_PlayObject.
     * @return the play object read into, or null if nothing was read
     */
    public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject);

    /**
     * Reads the frames without the scene bridge logic of read(), as called from a scene bridge.
     */
    public Playable.PlayObject readInternal(Play p_Play, Playable.PlayObject p_ParentPlayObject,
                                            LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress,
                                            boolean p_IsPreObject);

    public boolean getActive();

    public long getFrameStart();

    public long getFrameEnd();

    /**
     * @return the last frame a play reads up to
     */
    public long getFrameEndToPlay();

    public long getFrameLength();

    /**
     * @return the time of one frame in milliseconds
     */
    public double getFrameTime();

    /**
     * Starts a fade out from the actual play position.
     * @return true if the fade out was set
     */
    public boolean setFadeOutDirect(long p_ActualFramePlay, double p_FadeInProgress, double p_FadeOutProgress);

    public void resetFadeOutDirect();

    public long getFrameLength_FadeOutDirect();

    public long findFramePosition_FadeIn(double p_FadeProgress);

    public long findFramePosition_FadeOut(double p_FadeProgress);

    public LiveShowSceneBridge getLiveShowSceneBridge_Cursor();

    public LiveShowSceneBridge getLiveShowSceneBridge_EditCursor();

    public LiveShowSceneBridge getLiveShowSceneBridge_Actual();

    public LiveShowSceneBridge getLiveShowSceneBridge_Next(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges);

    public LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(long p_StartFrame, boolean p_OnlyMainScenes);

    public LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges);

    public LiveShowSceneBridge getLiveShowSceneBridge_PreviousToPlay(long p_StartFrame, boolean p_OnlyMainScenes);

    /**
     * Moves the cursor to the scene bridge.
     * @param p_Friends also move the friend playables
     * @param p_JumpInternal jump without starting the bridge
     */
    public void gotoSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_Friends, boolean p_JumpInternal);

    public ImageIcon getImageIcon();

    /**
     * The data a Play hands to a Playable for one read window: frame position, frames to read,
     * the data read and the fade progress.
     */
    public interface PlayObject
    {
        public long getFramePosition();

        public long getFramesToRead();

        public Object getData();

        public double getFadeProgress();

        public double getFadeInProgress();

        public double getFadeOutProgress();
    }
}
