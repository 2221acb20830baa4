// Replaces the maker's general library class FileToolPackage.FileTools, written from its callers here
// (desktop backup, sound and media managements, media objects and panel): file names, writability, copy,
// delete, search by extension and a quick MD5 check sum over the start and end of a file.
package FileToolPackage;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * File helpers.
 */
public class FileTools {

  // Bytes read from the start and from the end for the partial check sum
  public static final int CHECKSUM_PARTIAL_BYTES = 1024 * 1024;

  /**
   * The file name without its last extension: "/media/clip.avi" gives "clip".
   */
  public static String getFileNameBase(File p_File) {
    if (p_File == null)
      return "";
    String stringName = p_File.getName();
    int intDot = stringName.lastIndexOf('.');
    return (intDot > 0) ? stringName.substring(0, intDot) : stringName;
  } // getFileNameBase(..)

  /**
   * The folder of the file, without a trailing separator: "/media/clip.avi" gives "/media".
   */
  public static String getPathName(File p_File) {
    if (p_File == null)
      return "";
    File o_Parent = p_File.getAbsoluteFile().getParentFile();
    return (o_Parent == null) ? "" : o_Parent.getPath();
  } // getPathName(..)

  /**
   * True when p_File can be written: for a folder, when a file can be created in it; for a file, when it
   * is writable or, if missing, its folder is.
   */
  public static boolean checkWritable(File p_File) {
    if (p_File == null)
      return false;
    if (p_File.isDirectory()) {
      try {
        File o_FileTest = File.createTempFile("write", ".tmp", p_File);
        o_FileTest.delete();
        return true;
      } // try
      catch (Exception e) {
        return false;
      } // catch
    } // if
    if (p_File.exists())
      return p_File.canWrite();
    File o_Parent = p_File.getAbsoluteFile().getParentFile();
    return o_Parent != null && checkWritable(o_Parent);
  } // checkWritable(..)

  /**
   * Copies p_Source into the folder p_Directory (created when missing) as p_Name. An existing file there is
   * replaced when p_Overwrite is set, else kept and returned. Returns the file in the folder, or null when
   * the copy failed.
   */
  public static File copyFileTo(File p_Source, File p_Directory, String p_Name, boolean p_Overwrite) {
    if (p_Source == null || p_Directory == null || !p_Source.isFile())
      return null;
    String stringName = (p_Name == null || p_Name.isEmpty()) ? p_Source.getName() : p_Name;
    try {
      if (!p_Directory.isDirectory() && !p_Directory.mkdirs())
        return null;
      File o_Target = new File(p_Directory, stringName);
      if (o_Target.getCanonicalFile().equals(p_Source.getCanonicalFile()))
        return o_Target;
      if (o_Target.exists() && !p_Overwrite)
        return o_Target;
      Files.copy(p_Source.toPath(), o_Target.toPath(), StandardCopyOption.REPLACE_EXISTING,
          StandardCopyOption.COPY_ATTRIBUTES);
      return o_Target;
    } // try
    catch (Exception e) {
      e.printStackTrace();
      return null;
    } // catch
  } // copyFileTo(..)

  /**
   * Deletes the folder with everything in it (or a single file). Returns true when it is gone.
   */
  public static boolean deleteDirectory(File p_Directory) {
    if (p_Directory == null || !p_Directory.exists())
      return true;
    File[] arrayFiles = p_Directory.listFiles();
    if (arrayFiles != null) {
      for (File o_File : arrayFiles) {
        if (o_File.isDirectory() && !Files.isSymbolicLink(o_File.toPath()))
          deleteDirectory(o_File);
        else
          o_File.delete();
      } // for
    } // if
    return p_Directory.delete();
  } // deleteDirectory(..)

  /**
   * The first file (by name) in the folder p_Directory whose name ends with p_Extension (e.g. ".bkd",
   * case ignored); null when there is none.
   */
  public static File findFileWithExtension(File p_Directory, String p_Extension) {
    if (p_Directory == null || p_Extension == null)
      return null;
    File[] arrayFiles = p_Directory.listFiles();
    if (arrayFiles == null)
      return null;
    Arrays.sort(arrayFiles);
    String stringExtension = p_Extension.toLowerCase();
    for (File o_File : arrayFiles) {
      if (o_File.isFile() && o_File.getName().toLowerCase().endsWith(stringExtension))
        return o_File;
    } // for
    return null;
  } // findFileWithExtension(..)

  /**
   * MD5 (hex) over the file length and its first and last CHECKSUM_PARTIAL_BYTES bytes: quick for large
   * media files and equal for equal files. "" when the file cannot be read.
   */
  public static String getCheckSum_MD5_Partial(File p_File) {
    if (p_File == null || !p_File.isFile())
      return "";
    try (RandomAccessFile o_RandomAccessFile = new RandomAccessFile(p_File, "r")) {
      MessageDigest o_MessageDigest = MessageDigest.getInstance("MD5");
      long longLength = o_RandomAccessFile.length();
      o_MessageDigest.update(Long.toString(longLength).getBytes("UTF-8"));
      byte[] arrayBuffer = new byte[(int) Math.min(CHECKSUM_PARTIAL_BYTES, longLength)];
      o_RandomAccessFile.readFully(arrayBuffer);
      o_MessageDigest.update(arrayBuffer);
      if (longLength > CHECKSUM_PARTIAL_BYTES) {
        long longTailStart = Math.max(CHECKSUM_PARTIAL_BYTES, longLength - CHECKSUM_PARTIAL_BYTES);
        arrayBuffer = new byte[(int) (longLength - longTailStart)];
        o_RandomAccessFile.seek(longTailStart);
        o_RandomAccessFile.readFully(arrayBuffer);
        o_MessageDigest.update(arrayBuffer);
      } // if
      StringBuilder o_StringBuilder = new StringBuilder();
      for (byte byteDigest : o_MessageDigest.digest())
        o_StringBuilder.append(String.format("%02x", byteDigest & 0xff));
      return o_StringBuilder.toString();
    } // try
    catch (Exception e) {
      return "";
    } // catch
  } // getCheckSum_MD5_Partial(..)

} // FileTools
