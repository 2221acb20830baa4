// Replaces the maker's general library class RTFPackage.RTFEditorKit_Corrected, written from its users here
// (RTFPackage.RTFDocumentKit and CylaVo.LiveShowInternalFrame_TextBook): Swing's RTF kit with a correction
// for reading. The writer closes the document's last paragraph with \par, and the reader then adds one more
// empty paragraph, so every save and load would grow the text by one line. After a read the surplus line
// break is taken off again.
package RTFPackage;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * RTF kit that reads back what it writes.
 */
public class RTFEditorKit_Corrected extends RTFEditorKit {

  public RTFEditorKit_Corrected() {
    super();
  } // RTFEditorKit_Corrected()

  @Override
  public void read(InputStream p_InputStream, Document p_Document, int p_Position) throws IOException, BadLocationException {
    int intLengthBefore = p_Document.getLength();
    super.read(p_InputStream, p_Document, p_Position);
    removeSurplusLineBreak(p_Document, intLengthBefore);
  } // read(..)

  @Override
  public void read(Reader p_Reader, Document p_Document, int p_Position) throws IOException, BadLocationException {
    int intLengthBefore = p_Document.getLength();
    super.read(p_Reader, p_Document, p_Position);
    removeSurplusLineBreak(p_Document, intLengthBefore);
  } // read(..)

  /**
   * Removes the line break the reader put at the end of the text it added.
   */
  private static void removeSurplusLineBreak(Document p_Document, int p_LengthBefore) throws BadLocationException {
    int intLength = p_Document.getLength();
    if (intLength > p_LengthBefore && "\n".equals(p_Document.getText(intLength - 1, 1)))
      p_Document.remove(intLength - 1, 1);
  } // removeSurplusLineBreak(..)

} // RTFEditorKit_Corrected
