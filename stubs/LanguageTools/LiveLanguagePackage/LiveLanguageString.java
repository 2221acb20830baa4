// Replaces the maker's general library annotation LanguageTools.LiveLanguagePackage.LiveLanguageString,
// written from its users here: it marks the static String fields whose text LiveLanguage may replace from
// a language file; the literal in the code is the text while no file gives another.
package LanguageTools.LiveLanguagePackage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static String field as a translatable text.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LiveLanguageString {
}
