// Replaces the maker's general library class Text.Export_HTML, written from its one caller here
// (MileVel.LiveShowMediaSourceView): exports a table of the project as an HTML file that the user picks.
// One export runs at a time: export_Start, export_TableStart, export_TableAddRow for each row, export_End.
package Text;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import LiveShowObjectPackage.LiveShowProjectDescription;

/**
 * Table export to HTML.
 */
public class Export_HTML {

  // Column formats of export_TableStart
  public static final int FORMAT_LEFT = 0;
  public static final int FORMAT_RIGHT = 1;
  public static final int FORMAT_CENTER = 2;

  public static String EXPORT_TITLE = "Export HTML";
  public static String EXPORT_OVERWRITE = "The file exists. Overwrite it?";

  private static File s_LastDirectory = null;

  // The export running now
  private static File s_File = null;
  private static StringBuilder s_StringBuilder = null;
  private static ArrayList<Integer> s_ColumnFormats = null;

  /**
   * Asks for the file (proposed: <project path>/<project name>_<p_Topic>.html) and starts the page with
   * the project name and p_Topic as title. Returns false when the user cancels.
   */
  public static synchronized boolean export_Start(LiveShowProjectDescription p_ProjectDescription, String p_Topic) {
    String stringTopic = (p_Topic == null) ? "" : p_Topic;
    String stringProjectName = "";
    File o_Directory = s_LastDirectory;
    if (p_ProjectDescription != null) {
      if (p_ProjectDescription.getProjectName() != null)
        stringProjectName = p_ProjectDescription.getProjectName();
      if (p_ProjectDescription.getProjectPath() != null && new File(p_ProjectDescription.getProjectPath()).isDirectory())
        o_Directory = new File(p_ProjectDescription.getProjectPath());
    } // if
    if (o_Directory == null)
      o_Directory = new File(System.getProperty("user.home"));

    String stringFileName = (stringProjectName.isEmpty() ? "" : stringProjectName + "_") + stringTopic + ".html";
    JFileChooser o_JFileChooser = new JFileChooser(o_Directory);
    o_JFileChooser.setDialogTitle(EXPORT_TITLE);
    o_JFileChooser.setFileFilter(new FileNameExtensionFilter("HTML (.html)", "html", "htm"));
    o_JFileChooser.setSelectedFile(new File(o_Directory, stringFileName));
    if (o_JFileChooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
      return false;

    File o_File = o_JFileChooser.getSelectedFile();
    if (o_File == null)
      return false;
    String stringName = o_File.getName().toLowerCase();
    if (!stringName.endsWith(".html") && !stringName.endsWith(".htm"))
      o_File = new File(o_File.getParentFile(), o_File.getName() + ".html");
    if (o_File.exists()) {
      int intAnswer = JOptionPane.showConfirmDialog(null, EXPORT_OVERWRITE + "\n" + o_File.getAbsolutePath(), EXPORT_TITLE,
          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      if (intAnswer != JOptionPane.YES_OPTION)
        return false;
    } // if
    s_LastDirectory = o_File.getParentFile();

    s_File = o_File;
    s_ColumnFormats = new ArrayList<Integer>();
    s_StringBuilder = new StringBuilder();
    String stringTitle = escape(stringProjectName.isEmpty() ? stringTopic : stringProjectName + " - " + stringTopic);
    s_StringBuilder.append("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n<title>");
    s_StringBuilder.append(stringTitle);
    s_StringBuilder.append("</title>\n<style>table{border-collapse:collapse}th,td{border:1px solid #888;padding:2px 6px}</style>\n");
    s_StringBuilder.append("</head>\n<body>\n<h1>");
    s_StringBuilder.append(stringTitle);
    s_StringBuilder.append("</h1>\n");
    return true;
  } // export_Start(..)

  /**
   * Starts a table with the header p_Labels; p_ColumnFormats gives each column's alignment (FORMAT_LEFT,
   * FORMAT_RIGHT, FORMAT_CENTER; null: left).
   */
  public static synchronized void export_TableStart(ArrayList<Object> p_Labels, ArrayList<Integer> p_ColumnFormats) {
    if (s_StringBuilder == null)
      return;
    s_ColumnFormats = (p_ColumnFormats == null) ? new ArrayList<Integer>() : new ArrayList<Integer>(p_ColumnFormats);
    s_StringBuilder.append("<table>\n<tr>");
    if (p_Labels != null) {
      for (int intColumn = 0; intColumn < p_Labels.size(); intColumn++) {
        s_StringBuilder.append("<th").append(align(intColumn)).append(">");
        s_StringBuilder.append(escape(p_Labels.get(intColumn)));
        s_StringBuilder.append("</th>");
      } // for
    } // if
    s_StringBuilder.append("</tr>\n");
  } // export_TableStart(..)

  /**
   * Adds one row of cells.
   */
  public static synchronized void export_TableAddRow(ArrayList<Object> p_Cells) {
    if (s_StringBuilder == null)
      return;
    s_StringBuilder.append("<tr>");
    if (p_Cells != null) {
      for (int intColumn = 0; intColumn < p_Cells.size(); intColumn++) {
        s_StringBuilder.append("<td").append(align(intColumn)).append(">");
        s_StringBuilder.append(escape(p_Cells.get(intColumn)));
        s_StringBuilder.append("</td>");
      } // for
    } // if
    s_StringBuilder.append("</tr>\n");
  } // export_TableAddRow(..)

  /**
   * Ends the table and the page and writes the file. Returns false when writing fails.
   */
  public static synchronized boolean export_End() {
    if (s_StringBuilder == null || s_File == null)
      return false;
    if (s_StringBuilder.indexOf("<table>") >= 0)
      s_StringBuilder.append("</table>\n");
    s_StringBuilder.append("</body>\n</html>\n");
    boolean boolOK = true;
    try (Writer o_Writer = new OutputStreamWriter(new FileOutputStream(s_File), StandardCharsets.UTF_8)) {
      o_Writer.write(s_StringBuilder.toString());
    } // try
    catch (Exception e) {
      e.printStackTrace();
      boolOK = false;
    } // catch
    s_StringBuilder = null;
    s_File = null;
    s_ColumnFormats = null;
    return boolOK;
  } // export_End()

  private static String align(int p_Column) {
    if (s_ColumnFormats == null || p_Column >= s_ColumnFormats.size() || s_ColumnFormats.get(p_Column) == null)
      return "";
    switch (s_ColumnFormats.get(p_Column)) {
      case FORMAT_RIGHT:
        return " style=\"text-align:right\"";
      case FORMAT_CENTER:
        return " style=\"text-align:center\"";
      default:
        return "";
    } // switch
  } // align(..)

  private static String escape(Object p_Object) {
    if (p_Object == null)
      return "";
    String stringText = p_Object.toString();
    StringBuilder o_StringBuilder = new StringBuilder(stringText.length());
    for (int intChar = 0; intChar < stringText.length(); intChar++) {
      char charText = stringText.charAt(intChar);
      switch (charText) {
        case '<':
          o_StringBuilder.append("&lt;");
          break;
        case '>':
          o_StringBuilder.append("&gt;");
          break;
        case '&':
          o_StringBuilder.append("&amp;");
          break;
        case '"':
          o_StringBuilder.append("&quot;");
          break;
        default:
          o_StringBuilder.append(charText);
      } // switch
    } // for
    return o_StringBuilder.toString();
  } // escape(..)

} // Export_HTML
