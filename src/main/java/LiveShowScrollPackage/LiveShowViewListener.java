package LiveShowScrollPackage;

import java.awt.Rectangle;

/**
 * Listener of a view on frames (a timeline panel, a media view): hears which frames the view
 * holds, which part of them is visible and on how many pixels, and about zoom requests of the
 * view.
 */
public interface LiveShowViewListener
{
    /**
     * The view changed.
     * @param p_FrameStart first frame of the view
     * @param p_FrameEnd last frame of the view
     * @param p_VisibleFrameStart first visible frame
     * @param p_VisibleFrameEnd last visible frame
     * @param p_Bounds the bounds of the visible area in pixels
     */
    public void eventViewChanged(long p_FrameStart, long p_FrameEnd, long p_VisibleFrameStart, long p_VisibleFrameEnd, Rectangle p_Bounds);

    /**
     * The view asks to scroll automatically again (after the user scrolled by hand).
     */
    public void eventViewScrollAutomaticStart();

    /**
     * The view asks to zoom in around p_FramePosition.
     * @param p_AdjustFramePosition true: p_FramePosition goes to the middle, false: it keeps its place
     */
    public void eventZoomPlus(boolean p_AdjustFramePosition, long p_FramePosition);

    /**
     * The view asks to zoom out around p_FramePosition.
     */
    public void eventZoomMinus(boolean p_AdjustFramePosition, long p_FramePosition);

    /**
     * The view asks to show all its frames.
     */
    public void eventZoomReset();
}
