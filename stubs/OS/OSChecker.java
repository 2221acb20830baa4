// Replaces the maker's general library class OS.OSChecker (host stand-in), written from its callers here:
// OS flags and names from the system properties, the user's home and config folder, the one-instance
// guard at start and close, and the check of the Java home.
package OS;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Facts about the host system.
 */
public class OSChecker {

  // OS groups (getOSGroupFlag)
  public static final int OSGROUP_OTHER = 0;
  public static final int OSGROUP_WINDOWS = 1;
  public static final int OSGROUP_LINUX = 2;
  public static final int OSGROUP_MAC = 3;

  // Name of the config folder in the user's home
  public static final String CONFIG_DIRECTORY_NAME = ".LiveShow";

  // One-instance guard of checkProgramStart
  private static RandomAccessFile s_LockFile = null;
  private static FileLock s_FileLock = null;
  private static File s_LockFilePath = null;

  public static String getOSName() {
    return System.getProperty("os.name", "");
  } // getOSName()

  public static String getOSVersion() {
    return System.getProperty("os.version", "");
  } // getOSVersion()

  public static String getOSArchitecture() {
    return System.getProperty("os.arch", "");
  } // getOSArchitecture()

  /**
   * 64 on a 64-bit system or JVM, else 32.
   */
  public static int getOSArchitectureFlag() {
    String stringDataModel = System.getProperty("sun.arch.data.model", "");
    if (stringDataModel.equals("64") || stringDataModel.equals("32"))
      return Integer.parseInt(stringDataModel);
    String stringArch = getOSArchitecture().toLowerCase();
    if (stringArch.contains("64"))
      return 64;
    return 32;
  } // getOSArchitectureFlag()

  /**
   * OSGROUP_WINDOWS (1), OSGROUP_LINUX (2), OSGROUP_MAC (3) or OSGROUP_OTHER (0).
   */
  public static int getOSGroupFlag() {
    String stringName = getOSName().toLowerCase();
    if (stringName.startsWith("windows"))
      return OSGROUP_WINDOWS;
    if (stringName.startsWith("mac") || stringName.startsWith("darwin"))
      return OSGROUP_MAC;
    if (stringName.startsWith("linux"))
      return OSGROUP_LINUX;
    return OSGROUP_OTHER;
  } // getOSGroupFlag()

  public static boolean getIsWindows() {
    return getOSGroupFlag() == OSGROUP_WINDOWS;
  } // getIsWindows()

  public static boolean getIsMac() {
    return getOSGroupFlag() == OSGROUP_MAC;
  } // getIsMac()

  public static boolean getIsLinux() {
    return getOSGroupFlag() == OSGROUP_LINUX;
  } // getIsLinux()

  /**
   * The user's home folder (system property user.home).
   */
  public static String getPathUserHomeDirectory() {
    return System.getProperty("user.home");
  } // getPathUserHomeDirectory()

  /**
   * The program's config folder in the user's home (created when missing), without a trailing separator.
   */
  public static String getPathUserHomeConfigDirectory() {
    File o_Directory = new File(getPathUserHomeDirectory(), CONFIG_DIRECTORY_NAME);
    if (!o_Directory.exists()) {
      try {
        o_Directory.mkdirs();
      } // try
      catch (Exception e) {
        e.printStackTrace();
      } // catch
    } // if
    return o_Directory.getAbsolutePath();
  } // getPathUserHomeConfigDirectory()

  /**
   * Guards against a second running instance of p_ProgramName for this user: takes a lock on a file in the
   * config folder. Returns false when another process holds it; true when this process holds it now (or
   * held it already).
   */
  public static synchronized boolean checkProgramStart(String p_ProgramName) {
    if (s_FileLock != null && s_FileLock.isValid())
      return true;

    String stringName = (p_ProgramName == null || p_ProgramName.isEmpty()) ? "Program" : p_ProgramName;
    s_LockFilePath = new File(getPathUserHomeConfigDirectory(), stringName + ".lock");
    try {
      s_LockFile = new RandomAccessFile(s_LockFilePath, "rw");
      FileChannel o_FileChannel = s_LockFile.getChannel();
      s_FileLock = o_FileChannel.tryLock();
      if (s_FileLock == null) {
        System.out.println("OSChecker: " + stringName + " is already running (" + s_LockFilePath + ")");
        s_LockFile.close();
        s_LockFile = null;
        return false;
      } // if
      return true;
    } // try
    catch (Exception e) {
      // a folder that cannot take the lock file does not stop the program
      e.printStackTrace();
      return true;
    } // catch
  } // checkProgramStart(..)

  /**
   * Releases the guard taken by checkProgramStart.
   */
  public static synchronized void checkProgramClose() {
    try {
      if (s_FileLock != null)
        s_FileLock.release();
      if (s_LockFile != null)
        s_LockFile.close();
      if (s_LockFilePath != null)
        s_LockFilePath.delete();
    } // try
    catch (Exception e) {
      e.printStackTrace();
    } // catch
    s_FileLock = null;
    s_LockFile = null;
    s_LockFilePath = null;
  } // checkProgramClose()

  /**
   * Prints the Java home and version in use and warns when the Java home folder does not exist.
   */
  public static boolean checkJavaHome() {
    String stringJavaHome = System.getProperty("java.home", "");
    System.out.println("----- Java ------");
    System.out.println("OSChecker JavaHome: " + stringJavaHome);
    System.out.println("OSChecker JavaVersion: " + System.getProperty("java.version", ""));
    System.out.println("OSChecker JavaVendor: " + System.getProperty("java.vendor", ""));
    boolean boolOK = !stringJavaHome.isEmpty() && new File(stringJavaHome).isDirectory();
    if (!boolOK)
      System.out.println("OSChecker: Java home not found: " + stringJavaHome);
    System.out.println();
    return boolOK;
  } // checkJavaHome()

} // OSChecker
