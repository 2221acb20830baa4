// Replaces the maker's general library class Text.NameExtension, written from its callers here (jingle
// groups, jingles, trigger types, media servers): names made of a prefix and a numbered postfix written
// straight behind it, such as "SoundJingle001" or "Cue002", used to give new objects the next free number.
package Text;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prefix and number postfix of names.
 */
public class NameExtension {

  // A name ending in digits
  private static final Pattern s_PatternPostfix = Pattern.compile("^(.*?)(\\d+)$");

  /**
   * The name without its number postfix: "SoundJingle003" gives "SoundJingle"; a name without postfix (or
   * of digits only) is returned as it is.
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
   * The number postfix of p_Name when its prefix is p_Prefix: "SoundJingle003" with "SoundJingle" gives 3.
   * Returns -1 when p_Name is the prefix alone and -2 when p_Name is not the prefix followed by digits.
   */
  public static int getPostfix_Int(String p_Name, String p_Prefix) {
    if (p_Name == null || p_Prefix == null)
      return -2;
    if (p_Name.equals(p_Prefix))
      return -1;
    if (!p_Name.startsWith(p_Prefix))
      return -2;
    String stringPostfix = p_Name.substring(p_Prefix.length());
    for (int intChar = 0; intChar < stringPostfix.length(); intChar++) {
      if (stringPostfix.charAt(intChar) < '0' || stringPostfix.charAt(intChar) > '9')
        return -2;
    } // for
    try {
      return Integer.parseInt(stringPostfix);
    } // try
    catch (NumberFormatException e) {
      return -2;
    } // catch
  } // getPostfix_Int(..)

  /**
   * p_Prefix with the number p_Number formatted by p_Format (a DecimalFormat pattern such as "000") behind it:
   * "SoundJingle" and 3 give "SoundJingle003". Number 1 gives the prefix alone unless p_ShowNumber1 is set.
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
    return stringPrefix + stringNumber;
  } // createName(..)

} // NameExtension
