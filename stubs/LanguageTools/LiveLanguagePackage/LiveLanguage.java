// Replaces the maker's general library class LanguageTools.LiveLanguagePackage.LiveLanguage, written from its
// callers here: classes (or their instances) register as language listeners; the @LiveLanguageString static
// String fields of a registered class are filled from the language file of the current locale where one
// exists, else the literals stay. A language file is a properties file on the class path,
// Language/<base>_<language>.properties (java.util.ResourceBundle rules), with keys
// <full class name>.<field name>.
package LanguageTools.LiveLanguagePackage;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Translations of the static texts.
 */
public class LiveLanguage {

  // Folder of the language files on the class path
  public static final String LANGUAGE_FOLDER = "Language/";

  // Base name used by listeners that name none
  private static String s_DefaultLanguageFileBaseName = null;
  // Locale in use
  private static Locale s_LocaleActual = Locale.getDefault();
  // Registered listeners (an instance or a Class, held weakly) with their base name (null: the default)
  private static final ArrayList<WeakReference<Object>> s_Listeners = new ArrayList<WeakReference<Object>>();
  private static final ArrayList<String> s_ListenerBaseNames = new ArrayList<String>();

  /**
   * Sets the base name of the language file of listeners that name none, and fills the texts of the
   * listeners registered so far from it.
   */
  public static void setDefaultLanguageFileBaseName(String p_BaseName) {
    ArrayList<Object> o_Listeners;
    ArrayList<String> o_BaseNames;
    synchronized (s_Listeners) {
      s_DefaultLanguageFileBaseName = p_BaseName;
      o_Listeners = new ArrayList<Object>();
      o_BaseNames = new ArrayList<String>();
      for (int intListener = 0; intListener < s_Listeners.size(); intListener++) {
        Object o_Listener = s_Listeners.get(intListener).get();
        if (o_Listener != null) {
          o_Listeners.add(o_Listener);
          o_BaseNames.add(s_ListenerBaseNames.get(intListener));
        } // if
      } // for
    } // synchronized
    for (int intListener = 0; intListener < o_Listeners.size(); intListener++) {
      if (o_BaseNames.get(intListener) == null)
        loadLanguageStrings(getListenerClass(o_Listeners.get(intListener)), null);
    } // for
  } // setDefaultLanguageFileBaseName(..)

  /**
   * Registers p_Listener (an object or a Class) and fills the texts of its class from the language file
   * p_BaseName (null: the default one).
   */
  public static void addLanguageListener(Object p_Listener, String p_BaseName) {
    if (p_Listener == null)
      return;
    synchronized (s_Listeners) {
      int intIndex = indexOf(p_Listener);
      if (intIndex < 0) {
        s_Listeners.add(new WeakReference<Object>(p_Listener));
        s_ListenerBaseNames.add(p_BaseName);
      } // if
      else
        s_ListenerBaseNames.set(intIndex, p_BaseName);
    } // synchronized
    loadLanguageStrings(getListenerClass(p_Listener), p_BaseName);
  } // addLanguageListener(..)

  /**
   * Unregisters p_Listener.
   */
  public static void removeLanguageListener(Object p_Listener) {
    synchronized (s_Listeners) {
      int intIndex = indexOf(p_Listener);
      if (intIndex >= 0) {
        s_Listeners.remove(intIndex);
        s_ListenerBaseNames.remove(intIndex);
      } // if
    } // synchronized
  } // removeLanguageListener(..)

  /**
   * Fills the texts of p_Class from the default language file.
   */
  public static boolean loadLanguageStrings(Class<?> p_Class) {
    return loadLanguageStrings(p_Class, null);
  } // loadLanguageStrings(..)

  /**
   * The language code of p_Locale ("en", "de", ...).
   */
  public static String getLanguage(Locale p_Locale) {
    if (p_Locale == null)
      return "";
    return p_Locale.getLanguage();
  } // getLanguage(..)

  /**
   * The locale in use.
   */
  public static Locale getLocaleActual() {
    return s_LocaleActual;
  } // getLocaleActual()

  /**
   * Sets every @LiveLanguageString static String field of p_Class (and of its superclasses) for which the
   * language file has a key. Returns false when there is no language file.
   */
  private static boolean loadLanguageStrings(Class<?> p_Class, String p_BaseName) {
    if (p_Class == null)
      return false;
    String stringBaseName = (p_BaseName != null) ? p_BaseName : s_DefaultLanguageFileBaseName;
    if (stringBaseName == null)
      return false;

    ResourceBundle o_ResourceBundle;
    try {
      o_ResourceBundle = ResourceBundle.getBundle(LANGUAGE_FOLDER + stringBaseName, s_LocaleActual,
          LiveLanguage.class.getClassLoader(),
          ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
    } // try
    catch (MissingResourceException e) {
      return false;
    } // catch

    for (Class<?> o_Class = p_Class; o_Class != null && o_Class != Object.class; o_Class = o_Class.getSuperclass()) {
      for (Field o_Field : o_Class.getDeclaredFields()) {
        if (!o_Field.isAnnotationPresent(LiveLanguageString.class))
          continue;
        int intModifiers = o_Field.getModifiers();
        if (!Modifier.isStatic(intModifiers) || Modifier.isFinal(intModifiers) || o_Field.getType() != String.class)
          continue;
        String stringKey = o_Class.getName() + "." + o_Field.getName();
        if (!o_ResourceBundle.containsKey(stringKey))
          continue;
        try {
          o_Field.setAccessible(true);
          o_Field.set(null, o_ResourceBundle.getString(stringKey));
        } // try
        catch (Exception e) {
          e.printStackTrace();
        } // catch
      } // for
    } // for
    return true;
  } // loadLanguageStrings(..)

  private static Class<?> getListenerClass(Object p_Listener) {
    return (p_Listener instanceof Class) ? (Class<?>) p_Listener : p_Listener.getClass();
  } // getListenerClass(..)

  /**
   * Index of p_Listener in the list; drops the entries of listeners that are gone.
   */
  private static int indexOf(Object p_Listener) {
    int intFound = -1;
    for (int intListener = s_Listeners.size() - 1; intListener >= 0; intListener--) {
      Object o_Listener = s_Listeners.get(intListener).get();
      if (o_Listener == null) {
        s_Listeners.remove(intListener);
        s_ListenerBaseNames.remove(intListener);
        if (intFound > intListener)
          intFound--;
      } // if
      else if (o_Listener == p_Listener)
        intFound = intListener;
    } // for
    return intFound;
  } // indexOf(..)

} // LiveLanguage
