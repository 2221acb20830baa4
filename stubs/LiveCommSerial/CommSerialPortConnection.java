// Stand-in for the native serial-port library of the maker's general library (LiveCommSerial), written from
// its one caller here (MainPackage.LiveShow). No native library is loaded on this machine.
package LiveCommSerial;

/**
 * Loader of the native serial-port library used by the DMX interfaces.
 */
public class CommSerialPortConnection {

  // Name of the program that asked for the library last
  private static String s_ProgramName = null;

  /**
   * Answers whether the native library was loaded for p_ProgramName: always false here, as this stand-in
   * has no native library to load.
   */
  public static boolean loadLibrary(String p_ProgramName) {
    s_ProgramName = p_ProgramName;
    System.out.println("CommSerialPortConnection: no serial-port library loaded (" + s_ProgramName + ")");
    return false;
  } // loadLibrary(..)

} // CommSerialPortConnection
