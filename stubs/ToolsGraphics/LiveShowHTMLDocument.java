// Replaces the maker's general library class ToolsGraphics.LiveShowHTMLDocument, written from its users
// here (CylaVo.LiveShowInternalFrame_SceneBook and the scene book panel): the HTML document of the scene
// book's texts before and after a scene bridge.
package ToolsGraphics;

import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * HTML document of the scene book.
 */
public class LiveShowHTMLDocument extends HTMLDocument {

  /**
   * An empty document with the default HTML style sheet of Swing's HTML kit.
   */
  public LiveShowHTMLDocument() {
    super(createStyleSheet());
  } // LiveShowHTMLDocument()

  private static StyleSheet createStyleSheet() {
    StyleSheet o_StyleSheet = new StyleSheet();
    o_StyleSheet.addStyleSheet(new HTMLEditorKit().getStyleSheet());
    return o_StyleSheet;
  } // createStyleSheet()

} // LiveShowHTMLDocument
