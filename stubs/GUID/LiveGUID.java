// Replaces the maker's general library class GUID.LiveGUID, written from its callers here (object
// descriptions, jingle groups, SPIT clients, media servers): new unique identifiers as strings.
package GUID;

import java.util.UUID;

/**
 * Unique identifiers.
 */
public class LiveGUID {

  /**
   * A new random GUID in the usual form, e.g. "3f2b8c1e-0d4a-4e8f-9b1c-2a7d6e5f4c3b".
   */
  public static String getGUID() {
    return UUID.randomUUID().toString();
  } // getGUID()

  /**
   * A new random unique ID as 32 hex digits, without separators.
   */
  public static String getUID() {
    return UUID.randomUUID().toString().replace("-", "");
  } // getUID()

} // LiveGUID
