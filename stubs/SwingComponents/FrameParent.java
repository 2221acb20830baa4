// Replaces the maker's general library type SwingComponents.FrameParent, written from its caller here
// (LiveShowJingleGroupPanel: setFrameParent/showFrame): the frame a panel lives in, so the panel can bring that
// frame to the front without knowing its class.
package SwingComponents;

/**
 * Frame holding a panel.
 */
public interface FrameParent {

  /**
   * Shows the frame and brings it to the front.
   */
  public void showFrame();
}
