// Replaces the maker's general library class MainThemes.FlatHagi (the program's look and feel), written from
// its one caller here (MainPackage.LiveShow); the look and feel itself is FlatLaf's dark theme.
package MainThemes;

import com.formdev.flatlaf.FlatDarkLaf;

/**
 * The program's theme.
 */
public class FlatHagi {

  /**
   * Installs the look and feel; must run before the first window is built. Returns false when it could not
   * be installed (the default look and feel stays).
   */
  public static boolean setup() {
    return FlatDarkLaf.setup();
  } // setup()

} // FlatHagi
