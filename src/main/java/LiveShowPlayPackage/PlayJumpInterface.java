package LiveShowPlayPackage;

/**
 * A jump of the play cursor: when the play reaches getJumpFrameFrom() while the jump is active,
 * it goes on at getJumpFrameTo() (e.g. a section played in a loop).
 */
public interface PlayJumpInterface
{
    /**
     * @return the frame the play jumps from
     */
    public long getJumpFrameFrom();

    /**
     * @return the frame the play jumps to
     */
    public long getJumpFrameTo();

    /**
     * @return true if the jump is done
     */
    public boolean getJumpIsActive();
}
