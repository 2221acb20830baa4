// Replaces the maker's general library class Icons.IconManager, written from its callers here: the
// program's icons by file name from /IconsPackage/ on the class path, loaded once each.
package Icons;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Shared icons.
 */
public class IconManager {

  public static final String ICON_PATH = "/IconsPackage/";

  private static final HashMap<String, ImageIcon> s_Icons = new HashMap<String, ImageIcon>();

  /**
   * The icon /IconsPackage/p_FileName; a blank 1x1 icon when there is no such resource.
   */
  public static synchronized ImageIcon getImageIcon(String p_FileName) {
    ImageIcon o_ImageIcon = s_Icons.get(p_FileName);
    if (o_ImageIcon != null)
      return o_ImageIcon;
    URL o_URL = (p_FileName == null) ? null : IconManager.class.getResource(ICON_PATH + p_FileName);
    if (o_URL != null)
      o_ImageIcon = new ImageIcon(o_URL);
    else {
      System.out.println("IconManager: no icon " + ICON_PATH + p_FileName);
      o_ImageIcon = new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
    } // else
    s_Icons.put(p_FileName, o_ImageIcon);
    return o_ImageIcon;
  } // getImageIcon(..)

} // IconManager
