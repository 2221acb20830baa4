// Replaces the maker's general library class UserJVMOptionsPackage.UserJVMOptionsChecker (host stand-in),
// written from its one caller here (MainPackage.LiveShow): heap size from the machine's memory, and a check
// of the JVM options the program wants against those the running JVM was started with.
package UserJVMOptionsPackage;

import java.io.File;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JVM options of the user's start.
 */
public class UserJVMOptionsChecker {

  private static final long BYTES_PER_MB = 1024L * 1024L;

  /**
   * p_Percent (0..1) of the machine's physical memory in MB; when the physical memory cannot be read, of the
   * running JVM's maximum heap.
   */
  public static long calculateMemorySizeMBOfPercent(float p_Percent) {
    long longTotalBytes = 0;
    try {
      java.lang.management.OperatingSystemMXBean o_OSBean = ManagementFactory.getOperatingSystemMXBean();
      if (o_OSBean instanceof com.sun.management.OperatingSystemMXBean)
        longTotalBytes = ((com.sun.management.OperatingSystemMXBean) o_OSBean).getTotalMemorySize();
    } // try
    catch (Throwable e) {
      longTotalBytes = 0;
    } // catch
    if (longTotalBytes <= 0)
      longTotalBytes = Runtime.getRuntime().maxMemory();

    float floatPercent = Math.max(0.0f, Math.min(1.0f, p_Percent));
    return (long) ((longTotalBytes / BYTES_PER_MB) * (double) floatPercent);
  } // calculateMemorySizeMBOfPercent(..)

  /**
   * Compares the wanted options with the arguments of the running JVM. A key ending in "=" or a key such as
   * "-Xms"/"-Xmx" takes its value right after it; a flag has an empty value. Prints each option the running
   * JVM lacks. When p_OptionsFile is not null, the wanted options are written to it, one a line, for the
   * launcher's next start. Returns true when the running JVM has every option.
   */
  public static boolean checkOptions(LinkedHashMap<String, String> p_MapOptions, File p_OptionsFile) {
    if (p_MapOptions == null)
      return true;

    List<String> o_ListRunning;
    try {
      o_ListRunning = ManagementFactory.getRuntimeMXBean().getInputArguments();
    } // try
    catch (Exception e) {
      o_ListRunning = new ArrayList<String>();
    } // catch

    List<String> o_ListWanted = new ArrayList<String>();
    boolean boolAllSet = true;
    for (Map.Entry<String, String> o_Entry : p_MapOptions.entrySet()) {
      String stringOption = o_Entry.getKey() + (o_Entry.getValue() == null ? "" : o_Entry.getValue());
      o_ListWanted.add(stringOption);
      if (!o_ListRunning.contains(stringOption)) {
        boolAllSet = false;
        System.out.println("UserJVMOptionsChecker: option not set in this JVM: " + stringOption);
      } // if
    } // for

    if (p_OptionsFile != null) {
      try (PrintWriter o_PrintWriter = new PrintWriter(p_OptionsFile, "UTF-8")) {
        for (String stringOption : o_ListWanted)
          o_PrintWriter.println(stringOption);
      } // try
      catch (Exception e) {
        e.printStackTrace();
      } // catch
    } // if

    return boolAllSet;
  } // checkOptions(..)

} // UserJVMOptionsChecker
