// Replaces the maker's general library class SwingTextPackage.DocumentFilter_Time, written from its callers here
// (the SPIT settings panel, the jingle table, the jingle groups and the time table editor of
// SwingModelPackage.TableAndListModel): a DocumentFilter for time texts and the conversions between time texts,
// milliseconds and frames. A time text reads "hh:mm:ss:mmm", the form the program settings show.
package SwingTextPackage;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Installs itself on the document of the text field and lets it hold digits and up to three
 * separators (":" or "."), so both a time text and a plain count can be typed. Negative times
 * (a leading minus) are refused unless allowed.
 */
public class DocumentFilter_Time extends DocumentFilter {

  /** most separators in a time text: hh:mm:ss:mmm */
  public static final int SEPARATORCOUNT_MAX = 3;

  private boolean m_AllowNegativeTime;

  /**
   * @param p_JTextComponent text field whose document gets this filter
   */
  public DocumentFilter_Time(JTextComponent p_JTextComponent) {
    super();
    initMembers();
    if (p_JTextComponent == null) {
      return;
    }
    Document o_Document = p_JTextComponent.getDocument();
    if (o_Document instanceof AbstractDocument) {
      ((AbstractDocument) o_Document).setDocumentFilter(this);
    }
  }

  private void initMembers() {
    m_AllowNegativeTime = false;
  }

  public void setAllowNegativeTime(boolean p_AllowNegativeTime) {
    m_AllowNegativeTime = p_AllowNegativeTime;
  }

  @Override
  public void insertString(FilterBypass p_FilterBypass, int p_Offset, String p_String, AttributeSet p_AttributeSet) throws BadLocationException {
    if (p_String == null) {
      return;
    }
    String stringNew = DocumentFilter_Integer.getTextAfterEdit(p_FilterBypass.getDocument(), p_Offset, 0, p_String);
    if (!checkText(stringNew)) {
      return;
    }
    super.insertString(p_FilterBypass, p_Offset, p_String, p_AttributeSet);
  }

  @Override
  public void replace(FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_String, AttributeSet p_AttributeSet) throws BadLocationException {
    String stringNew = DocumentFilter_Integer.getTextAfterEdit(p_FilterBypass.getDocument(), p_Offset, p_Length, p_String);
    if (!checkText(stringNew)) {
      return;
    }
    super.replace(p_FilterBypass, p_Offset, p_Length, p_String, p_AttributeSet);
  }

  @Override
  public void remove(FilterBypass p_FilterBypass, int p_Offset, int p_Length) throws BadLocationException {
    String stringNew = DocumentFilter_Integer.getTextAfterEdit(p_FilterBypass.getDocument(), p_Offset, p_Length, null);
    if (!checkText(stringNew)) {
      return;
    }
    super.remove(p_FilterBypass, p_Offset, p_Length);
  }

  private boolean checkText(String p_Text) {
    int intSeparators = 0;
    int intStart = 0;

    if (p_Text.length() > 0 && p_Text.charAt(0) == '-') {
      if (!m_AllowNegativeTime) {
        return false;
      }
      intStart = 1;
    }
    for (int intChar = intStart; intChar < p_Text.length(); intChar++) {
      char charText = p_Text.charAt(intChar);
      if (charText == ':' || charText == '.') {
        intSeparators++;
        if (intSeparators > SEPARATORCOUNT_MAX) {
          return false;
        }
        continue;
      }
      if (!Character.isDigit(charText)) {
        return false;
      }
    }// for
    return true;
  }

  // ########################################
  // # conversions
  // ########################################

  /**
   * Milliseconds of a time text. The parts count from the right: milliseconds, seconds, minutes,
   * hours; "1:30:000" is 90000, a plain "250" is 250. Empty or unreadable text gives 0.
   */
  public static long getMillisecondsFromString(String p_TimeString) {
    if (p_TimeString == null) {
      return 0;
    }
    String stringTime = p_TimeString.trim();
    boolean boolNegative = false;
    if (stringTime.startsWith("-")) {
      boolNegative = true;
      stringTime = stringTime.substring(1);
    }
    if (stringTime.length() <= 0) {
      return 0;
    }
    String[] stringParts = stringTime.split("[:.]", -1);
    if (stringParts.length > SEPARATORCOUNT_MAX + 1) {
      return 0;
    }
    long[] longFactors = { 1L, 1000L, 60000L, 3600000L };
    long longMilliseconds = 0;
    for (int intPart = 0; intPart < stringParts.length; intPart++) {
      String stringPart = stringParts[stringParts.length - 1 - intPart];
      if (stringPart.length() <= 0) {
        continue;
      }
      try {
        longMilliseconds += Long.parseLong(stringPart) * longFactors[intPart];
      } catch (NumberFormatException p_NumberFormatException) {
        return 0;
      }// try
    }// for
    if (boolNegative) {
      return -longMilliseconds;
    }
    return longMilliseconds;
  }

  /**
   * Time text "hh:mm:ss:mmm" of the milliseconds, with a leading minus for negative values; 3723004
   * gives "01:02:03:004".
   */
  public static String getTimeStringFromMillis(long p_Milliseconds) {
    long longMilliseconds = Math.abs(p_Milliseconds);
    long longHours = longMilliseconds / 3600000L;
    long longMinutes = (longMilliseconds / 60000L) % 60L;
    long longSeconds = (longMilliseconds / 1000L) % 60L;
    long longMillis = longMilliseconds % 1000L;
    String stringTime = String.format("%02d:%02d:%02d:%03d", longHours, longMinutes, longSeconds, longMillis);
    if (p_Milliseconds < 0) {
      return "-" + stringTime;
    }
    return stringTime;
  }

  /**
   * Time text of a frame count at the frame rate; 96000 frames at 48000 give "00:00:02:000". A
   * rate of 0 or less gives null.
   */
  public static String getTimeStringFromFrames(long p_Frames, int p_FrameRate) {
    if (p_FrameRate <= 0) {
      return null;
    }
    long longMilliseconds = Math.round((double) p_Frames * 1000.0 / (double) p_FrameRate);
    return getTimeStringFromMillis(longMilliseconds);
  }

  /**
   * Frame count of a time text at the frame rate; "00:00:02:000" at 48000 gives 96000.
   */
  public static long getFramesFromTimeString(String p_TimeString, float p_FrameRate) {
    long longMilliseconds = getMillisecondsFromString(p_TimeString);
    return Math.round((double) longMilliseconds * (double) p_FrameRate / 1000.0);
  }
}
