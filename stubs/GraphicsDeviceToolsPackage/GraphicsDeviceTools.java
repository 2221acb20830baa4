// Replaces the maker's general library class GraphicsDeviceToolsPackage.GraphicsDeviceTools (host
// stand-in: the screens of this machine), written from its callers here (desktop, TextBook dialogs, media
// frames): the screens with their bounds, the bounds of all screens together, and keeping windows and
// internal frames inside the area they belong to.
package GraphicsDeviceToolsPackage;

import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/**
 * Screens and bounds checks.
 */
public class GraphicsDeviceTools {

  /**
   * One screen: its bounds in the virtual desktop.
   */
  public static class GraphicsDeviceDescription {

    private final Rectangle m_Bounds;

    public GraphicsDeviceDescription(Rectangle p_Bounds) {
      m_Bounds = new Rectangle(p_Bounds);
    } // GraphicsDeviceDescription(..)

    public int getX() {
      return m_Bounds.x;
    } // getX()

    public int getY() {
      return m_Bounds.y;
    } // getY()

    public int getWidth() {
      return m_Bounds.width;
    } // getWidth()

    public int getHeight() {
      return m_Bounds.height;
    } // getHeight()

  } // GraphicsDeviceDescription

  /**
   * Told when a screen is added, removed or changed.
   */
  public interface GraphicsDeviceListener {

    public void eventGraphicsDeviceAdded(GraphicsDeviceDescription p_GraphicsDeviceDescription);

    public void eventGraphicsDeviceRemoved(GraphicsDeviceDescription p_GraphicsDeviceDescription);

    public void eventGraphicsDeviceChanged(GraphicsDeviceDescription p_GraphicsDeviceDescription);

  } // GraphicsDeviceListener

  /**
   * The screens of this machine; none without a display.
   */
  private static GraphicsDevice[] getScreenDevices() {
    if (GraphicsEnvironment.isHeadless())
      return new GraphicsDevice[0];
    try {
      return GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    } // try
    catch (Exception e) {
      return new GraphicsDevice[0];
    } // catch
  } // getScreenDevices()

  /**
   * The screen with index p_Index; null when there is none.
   */
  public static GraphicsDeviceDescription getGraphicsDeviceDescription(int p_Index) {
    GraphicsDevice[] arrayDevices = getScreenDevices();
    if (p_Index < 0 || p_Index >= arrayDevices.length)
      return null;
    return new GraphicsDeviceDescription(arrayDevices[p_Index].getDefaultConfiguration().getBounds());
  } // getGraphicsDeviceDescription(..)

  /**
   * The screen that holds the point p_X, p_Y of the virtual desktop; null when none does.
   */
  public static GraphicsDeviceDescription getGraphicsDeviceDescription(int p_X, int p_Y) {
    GraphicsDevice[] arrayDevices = getScreenDevices();
    for (int intDevice = 0; intDevice < arrayDevices.length; intDevice++) {
      Rectangle o_Bounds = arrayDevices[intDevice].getDefaultConfiguration().getBounds();
      if (o_Bounds.contains(p_X, p_Y))
        return new GraphicsDeviceDescription(o_Bounds);
    } // for
    return null;
  } // getGraphicsDeviceDescription(..)

  /**
   * The bounds of all screens together; an empty rectangle without a display.
   */
  public static Rectangle getVirtualBounds_AllGraphicsDevices() {
    Rectangle o_Bounds = null;
    for (GraphicsDevice o_GraphicsDevice : getScreenDevices()) {
      Rectangle o_DeviceBounds = o_GraphicsDevice.getDefaultConfiguration().getBounds();
      o_Bounds = (o_Bounds == null) ? new Rectangle(o_DeviceBounds) : o_Bounds.union(o_DeviceBounds);
    } // for
    return (o_Bounds == null) ? new Rectangle() : o_Bounds;
  } // getVirtualBounds_AllGraphicsDevices()

  /**
   * Sets p_Component to p_Bounds kept inside the area it belongs to and returns the bounds set. With a
   * parent (p_Parent not null, e.g. an internal frame in the desktop) the area is the parent's size from 0,0
   * (p_ContainerBounds gives that size); without one (a window) it is p_ContainerBounds itself. The size is
   * cut to the area; the top left corner stays inside the area, and at least p_Margin pixels of the
   * component (or all of it, if smaller) stay inside at the right and bottom.
   */
  public static Rectangle checkComponentBounds(Component p_Component, Component p_Parent, Rectangle p_ContainerBounds,
      Rectangle p_Bounds, int p_Margin) {
    if (p_Bounds == null)
      return null;
    Rectangle o_Bounds = new Rectangle(p_Bounds);
    if (p_ContainerBounds != null && p_ContainerBounds.width > 0 && p_ContainerBounds.height > 0) {
      Rectangle o_Area;
      if (p_Parent != null)
        o_Area = new Rectangle(0, 0, p_ContainerBounds.width, p_ContainerBounds.height);
      else
        o_Area = new Rectangle(p_ContainerBounds);
      if (o_Bounds.width > o_Area.width)
        o_Bounds.width = o_Area.width;
      if (o_Bounds.height > o_Area.height)
        o_Bounds.height = o_Area.height;
      int intVisibleX = Math.min(Math.max(0, p_Margin), o_Bounds.width);
      int intVisibleY = Math.min(Math.max(0, p_Margin), o_Bounds.height);
      if (o_Bounds.x > o_Area.x + o_Area.width - intVisibleX)
        o_Bounds.x = o_Area.x + o_Area.width - intVisibleX;
      if (o_Bounds.y > o_Area.y + o_Area.height - intVisibleY)
        o_Bounds.y = o_Area.y + o_Area.height - intVisibleY;
      if (o_Bounds.x < o_Area.x)
        o_Bounds.x = o_Area.x;
      if (o_Bounds.y < o_Area.y)
        o_Bounds.y = o_Area.y;
    } // if
    if (p_Component != null && !o_Bounds.equals(p_Component.getBounds()))
      p_Component.setBounds(o_Bounds);
    return o_Bounds;
  } // checkComponentBounds(..)

  /**
   * The bounds of p_Component cut to the size of p_ContainerBounds and moved inside it (from 0,0); the
   * component itself is not changed.
   */
  public static Rectangle checkComponentMaxBounds(Component p_Component, Rectangle p_ContainerBounds) {
    Rectangle o_Bounds = (p_Component == null) ? new Rectangle() : p_Component.getBounds();
    if (p_ContainerBounds == null || p_ContainerBounds.width <= 0 || p_ContainerBounds.height <= 0)
      return o_Bounds;
    return fitInto(o_Bounds, new Rectangle(0, 0, p_ContainerBounds.width, p_ContainerBounds.height));
  } // checkComponentMaxBounds(..)

  private static Rectangle fitInto(Rectangle p_Bounds, Rectangle p_Area) {
    Rectangle o_Bounds = new Rectangle(p_Bounds);
    if (o_Bounds.width > p_Area.width)
      o_Bounds.width = p_Area.width;
    if (o_Bounds.height > p_Area.height)
      o_Bounds.height = p_Area.height;
    if (o_Bounds.x + o_Bounds.width > p_Area.x + p_Area.width)
      o_Bounds.x = p_Area.x + p_Area.width - o_Bounds.width;
    if (o_Bounds.y + o_Bounds.height > p_Area.y + p_Area.height)
      o_Bounds.y = p_Area.y + p_Area.height - o_Bounds.height;
    if (o_Bounds.x < p_Area.x)
      o_Bounds.x = p_Area.x;
    if (o_Bounds.y < p_Area.y)
      o_Bounds.y = p_Area.y;
    return o_Bounds;
  } // fitInto(..)

} // GraphicsDeviceTools
