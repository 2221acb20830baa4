package LiveShowScrollPackage;

/**
 * A view scrolled and zoomed by a LiveShowScrollBarPanel.
 */
public interface LiveShowScrollBarListener
{
    /**
     * Shows the frames p_VisibleFrameStart to p_VisibleFrameEnd.
     */
    public void setVisibleRegion(long p_VisibleFrameStart, long p_VisibleFrameEnd);
}
