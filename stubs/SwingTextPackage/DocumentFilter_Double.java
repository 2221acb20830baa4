// Replaces the maker's general library class SwingTextPackage.DocumentFilter_Double, written from its caller
// here (the media object settings: position, size, volume and rotation fields): a DocumentFilter that lets a text
// field hold only a decimal number.
package SwingTextPackage;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Installs itself on the document of the text field. The text may hold digits with one decimal
 * point, and a leading minus when negative numbers are allowed (the default). The empty text and
 * the unfinished forms "-", "." and "-." are kept while typing; Double.parseDouble reads the rest.
 */
public class DocumentFilter_Double extends DocumentFilter {

  private boolean m_AllowNegativeNumbers;

  /**
   * @param p_JTextComponent text field whose document gets this filter
   */
  public DocumentFilter_Double(JTextComponent p_JTextComponent) {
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
    m_AllowNegativeNumbers = true;
  }

  public void setAllowNegativeNumbers(boolean p_AllowNegativeNumbers) {
    m_AllowNegativeNumbers = p_AllowNegativeNumbers;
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
    boolean boolPoint = false;
    int intStart = 0;

    if (p_Text.length() > 0 && p_Text.charAt(0) == '-') {
      if (!m_AllowNegativeNumbers) {
        return false;
      }
      intStart = 1;
    }
    for (int intChar = intStart; intChar < p_Text.length(); intChar++) {
      char charText = p_Text.charAt(intChar);
      if (charText == '.') {
        if (boolPoint) {
          return false;
        }
        boolPoint = true;
        continue;
      }
      if (!Character.isDigit(charText)) {
        return false;
      }
    }// for
    return true;
  }
}
