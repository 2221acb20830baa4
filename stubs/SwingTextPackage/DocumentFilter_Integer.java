// Replaces the maker's general library class SwingTextPackage.DocumentFilter_Integer, written from its callers
// here (program settings, the media object settings, the media jingle z-order field and the integer table editor
// of SwingModelPackage.TableAndListModel): a DocumentFilter that lets a text field hold only an integer.
package SwingTextPackage;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Installs itself on the document of the text field. Every edit is checked against the text it
 * would leave behind: digits, a leading minus when negative numbers are allowed, and the empty
 * text when that is allowed. A lone "-" is kept while typing a negative number. The size of the
 * number is not limited.
 */
public class DocumentFilter_Integer extends DocumentFilter {

  private boolean m_AllowNegativeNumbers;
  private boolean m_AllowEmptyString;

  /**
   * @param p_JTextComponent text field whose document gets this filter
   */
  public DocumentFilter_Integer(JTextComponent p_JTextComponent) {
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
    m_AllowEmptyString = true;
  }

  public void setAllowNegativeNumbers(boolean p_AllowNegativeNumbers) {
    m_AllowNegativeNumbers = p_AllowNegativeNumbers;
  }

  public void setAllowEmptyString(boolean p_AllowEmptyString) {
    m_AllowEmptyString = p_AllowEmptyString;
  }

  @Override
  public void insertString(FilterBypass p_FilterBypass, int p_Offset, String p_String, AttributeSet p_AttributeSet) throws BadLocationException {
    if (p_String == null) {
      return;
    }
    String stringNew = getTextAfterEdit(p_FilterBypass.getDocument(), p_Offset, 0, p_String);
    if (!checkText(stringNew)) {
      return;
    }
    super.insertString(p_FilterBypass, p_Offset, p_String, p_AttributeSet);
  }

  @Override
  public void replace(FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_String, AttributeSet p_AttributeSet) throws BadLocationException {
    String stringNew = getTextAfterEdit(p_FilterBypass.getDocument(), p_Offset, p_Length, p_String);
    if (!checkText(stringNew)) {
      return;
    }
    super.replace(p_FilterBypass, p_Offset, p_Length, p_String, p_AttributeSet);
  }

  @Override
  public void remove(FilterBypass p_FilterBypass, int p_Offset, int p_Length) throws BadLocationException {
    String stringNew = getTextAfterEdit(p_FilterBypass.getDocument(), p_Offset, p_Length, null);
    if (!checkText(stringNew)) {
      return;
    }
    super.remove(p_FilterBypass, p_Offset, p_Length);
  }

  /**
   * Text of the document once p_Length characters at p_Offset are replaced by p_String.
   */
  static String getTextAfterEdit(Document p_Document, int p_Offset, int p_Length, String p_String) throws BadLocationException {
    StringBuilder o_StringBuilder = new StringBuilder(p_Document.getText(0, p_Document.getLength()));
    o_StringBuilder.replace(p_Offset, p_Offset + p_Length, p_String == null ? "" : p_String);
    return o_StringBuilder.toString();
  }

  private boolean checkText(String p_Text) {
    if (p_Text.length() <= 0) {
      return m_AllowEmptyString;
    }
    int intStart = 0;
    if (p_Text.charAt(0) == '-') {
      if (!m_AllowNegativeNumbers) {
        return false;
      }
      intStart = 1;
    }
    for (int intChar = intStart; intChar < p_Text.length(); intChar++) {
      if (!Character.isDigit(p_Text.charAt(intChar))) {
        return false;
      }
    }// for
    return true;
  }
}
