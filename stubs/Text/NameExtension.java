// Replaces the maker's general library class Text.NameExtension, written from its callers here (jingle
// groups, jingles, trigger types, media servers): names made of a prefix and a numbered postfix, such as
// "Jingle 003", used to give new objects the next free number.
package Text;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prefix and number postfix of names.
 */
public class NameExtension {

  // Between prefix and postfix
  public static final String POSTFIX_SEPARATOR = " ";

  // A name ending in a separator and digits
  private static final Pattern s_PatternPostfix = Pattern.compile("^(.*?)" + Pattern.quote(POSTFIX_SEPARATOR) + "+(\\d+)$");

  /**
   * The name without its number postfix: "Jingle 003" gives "Jingle"; a name without postfix is returned
   * as it is.
   */
  public static String getPrefix(String p_Name) {
    if (p_Name == null)
      return "";
    Matcher o_Matcher = s_PatternPostfix.matcher(p_Name);
    if (o_Matcher.matches() && o_Matcher.group(1).length() > 0)
      return o_Matcher.group(1);
    return p_Name;
  } // getPrefix(..)

  /**
   * The number postfix of p_Name when its prefix is p_Prefix: "Jingle 003" with "Jingle" gives 3. Returns
   * -1 when p_Name is the prefix alone and -2 when p_Name does not have that prefix.
   */
  public static int getPostfix_Int(String p_Name, String p_Prefix) {
    if (p_Name == null || p_Prefix == null)
      return -2;
    if (p_Name.equals(p_Prefix))
      return -1;
    Matcher o_Matcher = s_PatternPostfix.matcher(p_Name);
    if (!o_Matcher.matches() || !o_Matcher.group(1).equals(p_Prefix))
      return -2;
    try {
      return Integer.parseInt(o_Matcher.group(2));
    } // try
    catch (NumberFormatException e) {
      return -2;
    } // catch
  } // getPostfix_Int(..)

  /**
   * p_Prefix with the number p_Number formatted by p_Format (a DecimalFormat pattern such as "000"): "Jingle"
   * and 3 give "Jingle 003". Number 1 gives the prefix alone unless p_ShowNumber1 is set.
   */
  public static String createName(String p_Prefix, int p_Number, String p_Format, boolean p_ShowNumber1) {
    String stringPrefix = (p_Prefix == null) ? "" : p_Prefix;
    if (p_Number == 1 && !p_ShowNumber1)
      return stringPrefix;
    String stringNumber;
    try {
      stringNumber = new DecimalFormat((p_Format == null || p_Format.isEmpty()) ? "0" : p_Format).format(p_Number);
    } // try
    catch (IllegalArgumentException e) {
      stringNumber = String.valueOf(p_Number);
    } // catch
    return stringPrefix + POSTFIX_SEPARATOR + stringNumber;
  } // createName(..)

} // NameExtension
