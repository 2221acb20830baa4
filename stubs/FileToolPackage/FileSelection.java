// Replaces the maker's general library class FileToolPackage.FileSelection, written from its callers here
// (desktop, TextBook, Trackbounce, LiveShowMediaPanel): open and save dialogs on JFileChooser with
// extension filters given as ".ext" strings.
package FileToolPackage;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File dialogs.
 */
public class FileSelection {

  public static String FILE_OVERWRITE = "The file exists. Overwrite it?";

  /**
   * A filter for p_Extensions written with or without the dot (".wav" or "wav").
   */
  public static FileNameExtensionFilter createFileNameExtensionFilter(String p_Description, String[] p_Extensions) {
    String[] arrayExtensions = new String[(p_Extensions == null) ? 0 : p_Extensions.length];
    for (int intExtension = 0; intExtension < arrayExtensions.length; intExtension++) {
      String stringExtension = (p_Extensions[intExtension] == null) ? "" : p_Extensions[intExtension].trim();
      while (stringExtension.startsWith("."))
        stringExtension = stringExtension.substring(1);
      arrayExtensions[intExtension] = stringExtension;
    } // for
    if (arrayExtensions.length == 0)
      arrayExtensions = new String[] { "*" };
    return new FileNameExtensionFilter(p_Description, arrayExtensions);
  } // createFileNameExtensionFilter(..)

  /**
   * Open dialog for one existing file. p_File is the folder to start in or a file to preselect;
   * p_Filter is the filter selected at start, p_Filters are offered besides it (null entries are skipped).
   * p_AcceptAll also offers "All files"; p_ConfirmOverwrite is not used when opening. Returns null when
   * cancelled.
   */
  public static File showOpen(Component p_Parent, String p_Title, File p_File, FileNameExtensionFilter p_Filter,
      boolean p_AcceptAll, boolean p_ConfirmOverwrite, FileNameExtensionFilter... p_Filters) {
    JFileChooser o_JFileChooser = createChooser(p_Title, p_File, p_Filter, p_AcceptAll, p_Filters);
    o_JFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    while (o_JFileChooser.showOpenDialog(p_Parent) == JFileChooser.APPROVE_OPTION) {
      File o_File = o_JFileChooser.getSelectedFile();
      if (o_File != null && o_File.isFile())
        return o_File;
    } // while
    return null;
  } // showOpen(..)

  /**
   * Save dialog. Arguments as for showOpen. A name typed without extension gets the first extension of the
   * selected filter. With p_ConfirmOverwrite an existing file is only returned after the user agrees.
   * Returns null when cancelled.
   */
  public static File showSave(Component p_Parent, String p_Title, File p_File, FileNameExtensionFilter p_Filter,
      boolean p_AcceptAll, boolean p_ConfirmOverwrite, FileNameExtensionFilter... p_Filters) {
    JFileChooser o_JFileChooser = createChooser(p_Title, p_File, p_Filter, p_AcceptAll, p_Filters);
    o_JFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    while (o_JFileChooser.showSaveDialog(p_Parent) == JFileChooser.APPROVE_OPTION) {
      File o_File = o_JFileChooser.getSelectedFile();
      if (o_File == null)
        continue;
      if (o_JFileChooser.getFileFilter() instanceof FileNameExtensionFilter && o_File.getName().indexOf('.') < 0) {
        String[] arrayExtensions = ((FileNameExtensionFilter) o_JFileChooser.getFileFilter()).getExtensions();
        if (arrayExtensions.length > 0 && !arrayExtensions[0].equals("*"))
          o_File = new File(o_File.getParentFile(), o_File.getName() + "." + arrayExtensions[0]);
      } // if
      if (p_ConfirmOverwrite && o_File.exists()) {
        int intAnswer = JOptionPane.showConfirmDialog(p_Parent, FILE_OVERWRITE + "\n" + o_File.getAbsolutePath(),
            p_Title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (intAnswer != JOptionPane.YES_OPTION)
          continue;
      } // if
      return o_File;
    } // while
    return null;
  } // showSave(..)

  /**
   * Dialog that picks a folder, starting in p_Directory. Returns null when cancelled.
   */
  public static File showSaveDirectory(String p_Title, File p_Directory) {
    JFileChooser o_JFileChooser = new JFileChooser();
    o_JFileChooser.setDialogTitle(p_Title);
    o_JFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    o_JFileChooser.setAcceptAllFileFilterUsed(false);
    if (p_Directory != null)
      o_JFileChooser.setCurrentDirectory(p_Directory.isDirectory() ? p_Directory : p_Directory.getParentFile());
    if (o_JFileChooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
      return null;
    return o_JFileChooser.getSelectedFile();
  } // showSaveDirectory(..)

  private static JFileChooser createChooser(String p_Title, File p_File, FileNameExtensionFilter p_Filter,
      boolean p_AcceptAll, FileNameExtensionFilter[] p_Filters) {
    JFileChooser o_JFileChooser = new JFileChooser();
    o_JFileChooser.setDialogTitle(p_Title);
    o_JFileChooser.setAcceptAllFileFilterUsed(p_AcceptAll);
    if (p_Filters != null) {
      for (FileNameExtensionFilter o_Filter : p_Filters) {
        if (o_Filter != null && o_Filter != p_Filter)
          o_JFileChooser.addChoosableFileFilter(o_Filter);
      } // for
    } // if
    if (p_Filter != null) {
      o_JFileChooser.addChoosableFileFilter(p_Filter);
      o_JFileChooser.setFileFilter(p_Filter);
    } // if
    if (p_File != null) {
      if (p_File.isDirectory())
        o_JFileChooser.setCurrentDirectory(p_File);
      else {
        if (p_File.getParentFile() != null)
          o_JFileChooser.setCurrentDirectory(p_File.getParentFile());
        o_JFileChooser.setSelectedFile(p_File);
      } // else
    } // if
    return o_JFileChooser;
  } // createChooser(..)

} // FileSelection
