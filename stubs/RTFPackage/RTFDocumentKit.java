// Replaces the maker's general library class RTFPackage.RTFDocumentKit, written from its one user here
// (CylaVo.LiveShowInternalFrame_TextBook): the text book's RTF document in a JTextPane with load, save,
// print, undo/redo, a text tool bar, and the helpers for components embedded in the text (AttributeComponent:
// the component sits on a run of code text, so the RTF file keeps the code and a parse makes the component
// again). Its event listener is told about printing, undo and redo.
package RTFPackage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.DocumentFilter;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * RTF document of a text pane.
 */
public class RTFDocumentKit {

  //////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Nested types

  /**
   * A component embedded in the text. The document holds it on a run of its code text (getCode), so the
   * code is what is saved; printing shows its print string and icon instead.
   */
  public interface AttributeComponent {

    public String getCode();

    public String getContent_ID();

    public String getContent_Name();

    public String getContent_PrintString();

    public Icon getContent_PrintIcon();

    public Color getContent_PrintBackground();

    public Color getContent_PrintForeground();

  } // AttributeComponent

  /**
   * An embedded component with the element that holds it.
   */
  public static class AttributeComponent_Element {

    private final AttributeComponent m_AttributeComponent;
    private final Element m_Element;

    public AttributeComponent_Element(AttributeComponent p_AttributeComponent, Element p_Element) {
      m_AttributeComponent = p_AttributeComponent;
      m_Element = p_Element;
    } // AttributeComponent_Element(..)

    public AttributeComponent getAttributeComponent() {
      return m_AttributeComponent;
    } // getAttributeComponent()

    public Element getElement() {
      return m_Element;
    } // getElement()

  } // AttributeComponent_Element

  /**
   * Told about printing, undo and redo of the kit.
   */
  public interface RTFDocumentKit_EventListener {

    /**
     * The print button was pressed. Return true when the listener has taken care of printing; the kit then
     * does not print itself.
     */
    public boolean eventPrintWillStart(RTFDocumentKit p_RTFDocumentKit);

    public void eventPrintDone(RTFDocumentKit p_RTFDocumentKit, boolean p_PrintOk);

    public void eventUndoDone(RTFDocumentKit p_RTFDocumentKit);

    public void eventRedoDone(RTFDocumentKit p_RTFDocumentKit);

  } // RTFDocumentKit_EventListener

  /**
   * Document filter of the kit's document. A replace (typing over a selection, pasting) is done as a remove
   * followed by insertString, so subclasses see every new text in insertString.
   */
  public static class RTFDocumentFilter extends DocumentFilter {

    protected RTFDocumentKit m_RTFDocumentKit;

    public RTFDocumentFilter(RTFDocumentKit p_RTFDocumentKit) {
      m_RTFDocumentKit = p_RTFDocumentKit;
    } // RTFDocumentFilter(..)

    @Override
    public void insertString(DocumentFilter.FilterBypass p_FilterBypass, int p_Offset, String p_String, AttributeSet p_AttributeSet) throws BadLocationException {
      super.insertString(p_FilterBypass, p_Offset, p_String, p_AttributeSet);
    } // insertString(..)

    @Override
    public void remove(DocumentFilter.FilterBypass p_FilterBypass, int p_Offset, int p_Length) throws BadLocationException {
      super.remove(p_FilterBypass, p_Offset, p_Length);
    } // remove(..)

    @Override
    public void replace(DocumentFilter.FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_String, AttributeSet p_AttributeSet) throws BadLocationException {
      if (p_Length > 0)
        this.remove(p_FilterBypass, p_Offset, p_Length);
      if (p_String != null && p_String.length() > 0)
        this.insertString(p_FilterBypass, p_Offset, p_String, p_AttributeSet);
    } // replace(..)

  } // RTFDocumentFilter

  /**
   * Undo history of the document. Edits between startUndoSequence_Insert and endUndoSequence_Insert are
   * undone and redone as one.
   */
  public class RTFUndoManager extends UndoManager {

    private CompoundEdit m_CompoundEdit = null;
    private String m_SequenceName = null;
    private int m_SequenceDepth = 0;

    /**
     * Starts collecting edits into one named step (nested calls join the outer step).
     */
    public synchronized void startUndoSequence_Insert(String p_Name) {
      if (m_SequenceDepth++ > 0)
        return;
      m_SequenceName = p_Name;
      m_CompoundEdit = new CompoundEdit() {
        @Override
        public String getPresentationName() {
          return (m_SequenceName == null) ? super.getPresentationName() : m_SequenceName;
        } // getPresentationName()
      }; // CompoundEdit
    } // startUndoSequence_Insert(..)

    /**
     * Ends the step started by startUndoSequence_Insert and adds it to the history.
     */
    public synchronized void endUndoSequence_Insert() {
      if (m_SequenceDepth == 0)
        return;
      if (--m_SequenceDepth > 0)
        return;
      CompoundEdit o_CompoundEdit = m_CompoundEdit;
      m_CompoundEdit = null;
      o_CompoundEdit.end();
      if (o_CompoundEdit.canUndo())
        super.addEdit(o_CompoundEdit);
    } // endUndoSequence_Insert()

    @Override
    public synchronized boolean addEdit(UndoableEdit p_UndoableEdit) {
      if (m_CompoundEdit != null)
        return m_CompoundEdit.addEdit(p_UndoableEdit);
      return super.addEdit(p_UndoableEdit);
    } // addEdit(..)

    /**
     * Forgets the whole history.
     */
    public synchronized void clear() {
      m_CompoundEdit = null;
      m_SequenceDepth = 0;
      discardAllEdits();
    } // clear()

  } // RTFUndoManager

  /**
   * Tool bar for the kit's text: font, size, bold, italic, underline, colour, alignment, undo, redo and
   * (optionally) print.
   */
  public static class TextToolBar extends JToolBar {

    private final RTFDocumentKit m_RTFDocumentKit;
    private final JComboBox<String> m_JComboBox_Font;
    private final JComboBox<Integer> m_JComboBox_Size;
    private final JToggleButton m_JToggleButton_Bold;
    private final JToggleButton m_JToggleButton_Italic;
    private final JToggleButton m_JToggleButton_Underline;
    // true while the controls are set from the caret, so their listeners do nothing
    private boolean m_Refreshing = false;

    public TextToolBar(RTFDocumentKit p_RTFDocumentKit, boolean p_WithPrint) {
      super();
      m_RTFDocumentKit = p_RTFDocumentKit;
      setFloatable(false);

      String[] arrayFonts = GraphicsEnvironment.isHeadless() ? new String[] { Font.SANS_SERIF, Font.SERIF, Font.MONOSPACED }
          : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
      m_JComboBox_Font = new JComboBox<String>(arrayFonts);
      m_JComboBox_Font.setToolTipText("Font");
      m_JComboBox_Font.setFocusable(false);
      m_JComboBox_Font.setMaximumSize(m_JComboBox_Font.getPreferredSize());
      m_JComboBox_Font.addActionListener(e -> {
        if (m_Refreshing || m_JComboBox_Font.getSelectedItem() == null)
          return;
        SimpleAttributeSet o_AttributeSet = new SimpleAttributeSet();
        StyleConstants.setFontFamily(o_AttributeSet, (String) m_JComboBox_Font.getSelectedItem());
        m_RTFDocumentKit.setCharacterAttributes(o_AttributeSet);
      });
      add(m_JComboBox_Font);

      m_JComboBox_Size = new JComboBox<Integer>(new Integer[] { 8, 9, 10, 11, 12, 13, 14, 16, 18, 20, 24, 28, 32, 36, 48, 72 });
      m_JComboBox_Size.setToolTipText("Size");
      m_JComboBox_Size.setFocusable(false);
      m_JComboBox_Size.setMaximumSize(m_JComboBox_Size.getPreferredSize());
      m_JComboBox_Size.addActionListener(e -> {
        if (m_Refreshing || m_JComboBox_Size.getSelectedItem() == null)
          return;
        SimpleAttributeSet o_AttributeSet = new SimpleAttributeSet();
        StyleConstants.setFontSize(o_AttributeSet, (Integer) m_JComboBox_Size.getSelectedItem());
        m_RTFDocumentKit.setCharacterAttributes(o_AttributeSet);
      });
      add(m_JComboBox_Size);
      addSeparator();

      m_JToggleButton_Bold = createToggle("B", "Bold", Font.BOLD);
      m_JToggleButton_Bold.addActionListener(e -> {
        if (m_Refreshing)
          return;
        SimpleAttributeSet o_AttributeSet = new SimpleAttributeSet();
        StyleConstants.setBold(o_AttributeSet, m_JToggleButton_Bold.isSelected());
        m_RTFDocumentKit.setCharacterAttributes(o_AttributeSet);
      });
      m_JToggleButton_Italic = createToggle("I", "Italic", Font.ITALIC);
      m_JToggleButton_Italic.addActionListener(e -> {
        if (m_Refreshing)
          return;
        SimpleAttributeSet o_AttributeSet = new SimpleAttributeSet();
        StyleConstants.setItalic(o_AttributeSet, m_JToggleButton_Italic.isSelected());
        m_RTFDocumentKit.setCharacterAttributes(o_AttributeSet);
      });
      m_JToggleButton_Underline = createToggle("U", "Underline", Font.PLAIN);
      m_JToggleButton_Underline.addActionListener(e -> {
        if (m_Refreshing)
          return;
        SimpleAttributeSet o_AttributeSet = new SimpleAttributeSet();
        StyleConstants.setUnderline(o_AttributeSet, m_JToggleButton_Underline.isSelected());
        m_RTFDocumentKit.setCharacterAttributes(o_AttributeSet);
      });

      JButton o_JButton_Color = createButton("Color", "Text colour");
      o_JButton_Color.addActionListener(e -> {
        Color o_Color = JColorChooser.showDialog(this, "Text colour",
            StyleConstants.getForeground(m_RTFDocumentKit.getRTFEditorKit().getInputAttributes()));
        if (o_Color == null)
          return;
        SimpleAttributeSet o_AttributeSet = new SimpleAttributeSet();
        StyleConstants.setForeground(o_AttributeSet, o_Color);
        m_RTFDocumentKit.setCharacterAttributes(o_AttributeSet);
      });
      addSeparator();

      addAlignmentButton("Left", "Align left", StyleConstants.ALIGN_LEFT);
      addAlignmentButton("Center", "Centre", StyleConstants.ALIGN_CENTER);
      addAlignmentButton("Right", "Align right", StyleConstants.ALIGN_RIGHT);
      addSeparator();

      JButton o_JButton_Undo = createButton("Undo", "Undo");
      o_JButton_Undo.addActionListener(e -> m_RTFDocumentKit.undo());
      JButton o_JButton_Redo = createButton("Redo", "Redo");
      o_JButton_Redo.addActionListener(e -> m_RTFDocumentKit.redo());

      if (p_WithPrint) {
        addSeparator();
        JButton o_JButton_Print = createButton("Print", "Print");
        o_JButton_Print.addActionListener(e -> m_RTFDocumentKit.printRequested());
      } // if

      m_RTFDocumentKit.m_JTextPane.addCaretListener(new CaretListener() {
        @Override
        public void caretUpdate(CaretEvent e) {
          refresh();
        } // caretUpdate(..)
      }); // CaretListener
      refresh();
    } // TextToolBar(..)

    /**
     * Shows the attributes at the caret.
     */
    private void refresh() {
      AttributeSet o_AttributeSet = m_RTFDocumentKit.getRTFEditorKit().getInputAttributes();
      m_Refreshing = true;
      try {
        m_JComboBox_Font.setSelectedItem(StyleConstants.getFontFamily(o_AttributeSet));
        m_JComboBox_Size.setSelectedItem(StyleConstants.getFontSize(o_AttributeSet));
        m_JToggleButton_Bold.setSelected(StyleConstants.isBold(o_AttributeSet));
        m_JToggleButton_Italic.setSelected(StyleConstants.isItalic(o_AttributeSet));
        m_JToggleButton_Underline.setSelected(StyleConstants.isUnderline(o_AttributeSet));
      } // try
      finally {
        m_Refreshing = false;
      } // finally
    } // refresh()

    private JToggleButton createToggle(String p_Text, String p_ToolTip, int p_FontStyle) {
      JToggleButton o_JToggleButton = new JToggleButton(p_Text);
      o_JToggleButton.setToolTipText(p_ToolTip);
      o_JToggleButton.setFocusable(false);
      o_JToggleButton.setFont(o_JToggleButton.getFont().deriveFont(p_FontStyle));
      add(o_JToggleButton);
      return o_JToggleButton;
    } // createToggle(..)

    private JButton createButton(String p_Text, String p_ToolTip) {
      JButton o_JButton = new JButton(p_Text);
      o_JButton.setToolTipText(p_ToolTip);
      o_JButton.setFocusable(false);
      add(o_JButton);
      return o_JButton;
    } // createButton(..)

    private void addAlignmentButton(String p_Text, String p_ToolTip, int p_Alignment) {
      JButton o_JButton = createButton(p_Text, p_ToolTip);
      o_JButton.addActionListener(e -> {
        SimpleAttributeSet o_AttributeSet = new SimpleAttributeSet();
        StyleConstants.setAlignment(o_AttributeSet, p_Alignment);
        m_RTFDocumentKit.setParagraphAttributes(o_AttributeSet);
      });
    } // addAlignmentButton(..)

  } // TextToolBar

  //////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // The kit

  private final JTextPane m_JTextPane;
  private final RTFEditorKit_Corrected m_RTFEditorKit;
  private final RTFUndoManager m_RTFUndoManager;
  private final ArrayList<RTFDocumentKit_EventListener> m_Listeners = new ArrayList<RTFDocumentKit_EventListener>();
  private Color m_DefaultInputForeground = null;
  // true while the kit itself rewrites the document (load), so no undo steps are recorded
  private boolean m_NoUndo = false;

  /**
   * Puts an RTFEditorKit_Corrected into p_JTextPane (which gets a new, empty document) and keeps the undo
   * history of that document. Ctrl+Z undoes, Ctrl+Y redoes.
   */
  public RTFDocumentKit(JTextPane p_JTextPane) {
    m_JTextPane = p_JTextPane;
    m_RTFEditorKit = new RTFEditorKit_Corrected();
    m_JTextPane.setEditorKit(m_RTFEditorKit);
    m_RTFUndoManager = new RTFUndoManager();
    m_RTFUndoManager.setLimit(500);
    m_JTextPane.getDocument().addUndoableEditListener(new UndoableEditListener() {
      @Override
      public void undoableEditHappened(UndoableEditEvent e) {
        if (!m_NoUndo)
          m_RTFUndoManager.addEdit(e.getEdit());
      } // undoableEditHappened(..)
    }); // UndoableEditListener

    m_JTextPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK), "RTFDocumentKit.undo");
    m_JTextPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK), "RTFDocumentKit.redo");
    m_JTextPane.getActionMap().put("RTFDocumentKit.undo", new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        undo();
      } // actionPerformed(..)
    }); // AbstractAction
    m_JTextPane.getActionMap().put("RTFDocumentKit.redo", new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        redo();
      } // actionPerformed(..)
    }); // AbstractAction
  } // RTFDocumentKit(..)

  public static TextToolBar createTextToolBar(RTFDocumentKit p_RTFDocumentKit, boolean p_WithPrint) {
    return new TextToolBar(p_RTFDocumentKit, p_WithPrint);
  } // createTextToolBar(..)

  public void addRTFDocumentKit_EventListener(RTFDocumentKit_EventListener p_Listener) {
    synchronized (m_Listeners) {
      if (p_Listener != null && !m_Listeners.contains(p_Listener))
        m_Listeners.add(p_Listener);
    } // synchronized
  } // addRTFDocumentKit_EventListener(..)

  private ArrayList<RTFDocumentKit_EventListener> getListeners() {
    synchronized (m_Listeners) {
      return new ArrayList<RTFDocumentKit_EventListener>(m_Listeners);
    } // synchronized
  } // getListeners()

  public RTFEditorKit_Corrected getRTFEditorKit() {
    return m_RTFEditorKit;
  } // getRTFEditorKit()

  public StyledDocument getStyledDocument() {
    return m_JTextPane.getStyledDocument();
  } // getStyledDocument()

  public RTFUndoManager getUndoManager() {
    return m_RTFUndoManager;
  } // getUndoManager()

  public int getCaretPosition() {
    return m_JTextPane.getCaretPosition();
  } // getCaretPosition()

  /**
   * Moves the caret, kept within the text.
   */
  public void setCaretPosition(int p_Position) {
    m_JTextPane.setCaretPosition(Math.max(0, Math.min(p_Position, m_JTextPane.getDocument().getLength())));
  } // setCaretPosition(..)

  /**
   * The colour of text typed into an empty document.
   */
  public void setDefaultInputForeground(Color p_Color) {
    m_DefaultInputForeground = p_Color;
    this.applyDefaultInputForeground();
  } // setDefaultInputForeground(..)

  private void applyDefaultInputForeground() {
    if (m_DefaultInputForeground != null && m_JTextPane.getDocument().getLength() == 0)
      StyleConstants.setForeground(m_RTFEditorKit.getInputAttributes(), m_DefaultInputForeground);
  } // applyDefaultInputForeground()

  /**
   * Sets character attributes on the selection, and on the text typed next.
   */
  void setCharacterAttributes(AttributeSet p_AttributeSet) {
    int intStart = m_JTextPane.getSelectionStart();
    int intEnd = m_JTextPane.getSelectionEnd();
    if (intStart != intEnd)
      m_JTextPane.getStyledDocument().setCharacterAttributes(intStart, intEnd - intStart, p_AttributeSet, false);
    m_RTFEditorKit.getInputAttributes().addAttributes(p_AttributeSet);
    m_JTextPane.requestFocusInWindow();
  } // setCharacterAttributes(..)

  /**
   * Sets paragraph attributes on the paragraphs of the selection (or of the caret).
   */
  void setParagraphAttributes(AttributeSet p_AttributeSet) {
    int intStart = m_JTextPane.getSelectionStart();
    int intEnd = m_JTextPane.getSelectionEnd();
    m_JTextPane.getStyledDocument().setParagraphAttributes(intStart, Math.max(0, intEnd - intStart), p_AttributeSet, false);
    m_JTextPane.requestFocusInWindow();
  } // setParagraphAttributes(..)

  /**
   * Empties the document.
   */
  public void clearDocument() {
    StyledDocument o_Document = m_JTextPane.getStyledDocument();
    try {
      if (o_Document.getLength() > 0)
        o_Document.remove(0, o_Document.getLength());
    } // try
    catch (BadLocationException e) {
      e.printStackTrace();
    } // catch
    this.applyDefaultInputForeground();
  } // clearDocument()

  /**
   * Writes the document as RTF to p_File (embedded components as their code text). Returns false when
   * writing fails.
   */
  public boolean save(File p_File) {
    if (p_File == null)
      return false;
    StyledDocument o_Document = m_JTextPane.getStyledDocument();
    try (OutputStream o_OutputStream = new FileOutputStream(p_File)) {
      m_RTFEditorKit.write(o_OutputStream, o_Document, 0, o_Document.getLength());
      return true;
    } // try
    catch (Exception e) {
      e.printStackTrace();
      return false;
    } // catch
  } // save(..)

  /**
   * Replaces the text with the RTF file p_File. The document (and its filter) stays the same; the document
   * filter is not asked while loading, and no undo step is recorded. Returns the document, or null when
   * the file is not RTF (the text stays) or cannot be read (the text is then empty).
   */
  public StyledDocument load(File p_File) {
    if (p_File == null || !p_File.isFile())
      return null;
    try (InputStream o_InputStream = new FileInputStream(p_File)) {
      if (!new String(o_InputStream.readNBytes(5), StandardCharsets.ISO_8859_1).equals("{\\rtf"))
        return null;
    } // try
    catch (Exception e) {
      return null;
    } // catch
    StyledDocument o_Document = m_JTextPane.getStyledDocument();
    DocumentFilter o_DocumentFilter = null;
    if (o_Document instanceof AbstractDocument) {
      o_DocumentFilter = ((AbstractDocument) o_Document).getDocumentFilter();
      ((AbstractDocument) o_Document).setDocumentFilter(null);
    } // if
    m_NoUndo = true;
    boolean boolOK = true;
    try (InputStream o_InputStream = new FileInputStream(p_File)) {
      if (o_Document.getLength() > 0)
        o_Document.remove(0, o_Document.getLength());
      m_RTFEditorKit.read(o_InputStream, o_Document, 0);
    } // try
    catch (Exception e) {
      e.printStackTrace();
      boolOK = false;
      try {
        o_Document.remove(0, o_Document.getLength());
      } // try
      catch (BadLocationException e1) {
      } // catch
    } // catch
    finally {
      m_NoUndo = false;
      if (o_Document instanceof AbstractDocument)
        ((AbstractDocument) o_Document).setDocumentFilter(o_DocumentFilter);
    } // finally
    m_RTFUndoManager.clear();
    this.applyDefaultInputForeground();
    return boolOK ? o_Document : null;
  } // load(..)

  /**
   * A new empty document of the kit's kind, for scratch work.
   */
  public StyledDocument createDocument_Tmp() {
    return (StyledDocument) m_RTFEditorKit.createDefaultDocument();
  } // createDocument_Tmp()

  /**
   * Inserts the whole of p_Source (text, character attributes and embedded components) at p_Position
   * through p_FilterBypass, so the filter is not asked again.
   */
  public void insertDocument(StyledDocument p_Source, DocumentFilter.FilterBypass p_FilterBypass, int p_Position) throws BadLocationException {
    if (p_Source == null || p_FilterBypass == null)
      return;
    int intPosition = Math.max(0, Math.min(p_Position, p_FilterBypass.getDocument().getLength()));
    int intOffset = 0;
    int intLength = p_Source.getLength();
    while (intOffset < intLength) {
      Element o_Element = p_Source.getCharacterElement(intOffset);
      int intEnd = Math.min(o_Element.getEndOffset(), intLength);
      if (intEnd <= intOffset)
        break;
      String stringText = p_Source.getText(intOffset, intEnd - intOffset);
      p_FilterBypass.insertString(intPosition, stringText, new SimpleAttributeSet(o_Element.getAttributes()));
      intPosition += stringText.length();
      intOffset = intEnd;
    } // while
  } // insertDocument(..)

  //////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Undo, redo, print

  /**
   * Undoes the last step and tells the listeners.
   */
  void undo() {
    if (!m_RTFUndoManager.canUndo())
      return;
    try {
      m_RTFUndoManager.undo();
    } // try
    catch (Exception e) {
      e.printStackTrace();
      return;
    } // catch
    for (RTFDocumentKit_EventListener o_Listener : getListeners())
      o_Listener.eventUndoDone(this);
  } // undo()

  /**
   * Redoes the last undone step and tells the listeners.
   */
  void redo() {
    if (!m_RTFUndoManager.canRedo())
      return;
    try {
      m_RTFUndoManager.redo();
    } // try
    catch (Exception e) {
      e.printStackTrace();
      return;
    } // catch
    for (RTFDocumentKit_EventListener o_Listener : getListeners())
      o_Listener.eventRedoDone(this);
  } // redo()

  /**
   * The print button: the listeners may take over printing; otherwise the kit prints.
   */
  void printRequested() {
    boolean boolHandled = false;
    for (RTFDocumentKit_EventListener o_Listener : getListeners()) {
      if (o_Listener.eventPrintWillStart(this))
        boolHandled = true;
    } // for
    if (!boolHandled)
      this.print();
  } // printRequested()

  /**
   * Prints the text with the print dialog. Embedded components are printed as their print icon and print
   * string in their print colours. Tells the listeners whether it printed. Returns true when it printed.
   */
  public boolean print() {
    boolean boolPrintOk;
    try {
      JTextPane o_JTextPane = new JTextPane();
      o_JTextPane.setEditorKit(new RTFEditorKit_Corrected());
      o_JTextPane.setFont(m_JTextPane.getFont());
      o_JTextPane.setForeground(m_JTextPane.getForeground());
      o_JTextPane.setBackground(Color.WHITE);
      createPrintDocument(m_JTextPane.getStyledDocument(), o_JTextPane.getStyledDocument());
      o_JTextPane.setSize(Math.max(200, m_JTextPane.getWidth()), Integer.MAX_VALUE / 2);
      boolPrintOk = o_JTextPane.print();
    } // try
    catch (Exception e) {
      e.printStackTrace();
      boolPrintOk = false;
    } // catch
    for (RTFDocumentKit_EventListener o_Listener : getListeners())
      o_Listener.eventPrintDone(this, boolPrintOk);
    return boolPrintOk;
  } // print()

  /**
   * Copies p_Source into p_Target with each embedded component replaced by its print icon and print string.
   */
  private static void createPrintDocument(StyledDocument p_Source, StyledDocument p_Target) throws BadLocationException {
    int intOffset = 0;
    int intLength = p_Source.getLength();
    while (intOffset < intLength) {
      Element o_Element = p_Source.getCharacterElement(intOffset);
      int intEnd = Math.min(o_Element.getEndOffset(), intLength);
      if (intEnd <= intOffset)
        break;
      MutableAttributeSet o_AttributeSet = copyAttributeSet(o_Element.getAttributes());
      Component o_Component = StyleConstants.getComponent(o_Element.getAttributes());
      if (o_Component instanceof AttributeComponent) {
        AttributeComponent o_AttributeComponent = (AttributeComponent) o_Component;
        removeAttribute_Component(o_AttributeSet);
        if (o_AttributeComponent.getContent_PrintForeground() != null)
          StyleConstants.setForeground(o_AttributeSet, o_AttributeComponent.getContent_PrintForeground());
        if (o_AttributeComponent.getContent_PrintBackground() != null)
          StyleConstants.setBackground(o_AttributeSet, o_AttributeComponent.getContent_PrintBackground());
        if (o_AttributeComponent.getContent_PrintIcon() != null) {
          SimpleAttributeSet o_AttributeSetIcon = new SimpleAttributeSet();
          StyleConstants.setIcon(o_AttributeSetIcon, o_AttributeComponent.getContent_PrintIcon());
          p_Target.insertString(p_Target.getLength(), " ", o_AttributeSetIcon);
        } // if
        String stringPrint = o_AttributeComponent.getContent_PrintString();
        if (stringPrint != null && stringPrint.length() > 0)
          p_Target.insertString(p_Target.getLength(), stringPrint, o_AttributeSet);
      } // if
      else {
        removeAttribute_Component(o_AttributeSet);
        p_Target.insertString(p_Target.getLength(), p_Source.getText(intOffset, intEnd - intOffset), o_AttributeSet);
      } // else
      intOffset = intEnd;
    } // while
    // paragraph alignment and spacing
    Element o_Root = p_Source.getDefaultRootElement();
    if (o_Root.getElementCount() == 1 && p_Target instanceof DefaultStyledDocument)
      p_Target.setParagraphAttributes(0, p_Target.getLength(), o_Root.getElement(0).getAttributes(), false);
  } // createPrintDocument(..)

  //////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Attribute helpers

  /**
   * A changeable copy of p_AttributeSet (without its resolve parent).
   */
  public static MutableAttributeSet copyAttributeSet(AttributeSet p_AttributeSet) {
    SimpleAttributeSet o_SimpleAttributeSet = new SimpleAttributeSet();
    if (p_AttributeSet != null) {
      o_SimpleAttributeSet.addAttributes(p_AttributeSet);
      o_SimpleAttributeSet.removeAttribute(AttributeSet.ResolveAttribute);
    } // if
    return o_SimpleAttributeSet;
  } // copyAttributeSet(..)

  /**
   * p_AttributeSet (formatting) with p_AttributeComponent as the embedded component.
   */
  public static MutableAttributeSet createAttributeSet(AttributeComponent p_AttributeComponent, AttributeSet p_AttributeSet) {
    MutableAttributeSet o_MutableAttributeSet = copyAttributeSet(p_AttributeSet);
    if (p_AttributeComponent instanceof Component)
      StyleConstants.setComponent(o_MutableAttributeSet, (Component) p_AttributeComponent);
    return o_MutableAttributeSet;
  } // createAttributeSet(..)

  /**
   * Takes the embedded component out of p_MutableAttributeSet, so only the formatting is left.
   */
  public static void removeAttribute_Component(MutableAttributeSet p_MutableAttributeSet) {
    if (p_MutableAttributeSet == null)
      return;
    p_MutableAttributeSet.removeAttribute(StyleConstants.ComponentAttribute);
    p_MutableAttributeSet.removeAttribute(StyleConstants.IconAttribute);
    p_MutableAttributeSet.removeAttribute(AbstractDocument.ElementNameAttribute);
  } // removeAttribute_Component(..)

  //////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Finding embedded components and their codes

  /**
   * The element that holds p_AttributeComponent; null when it is not in the document.
   */
  public static Element findAttributeComponent_Element(StyledDocument p_Document, AttributeComponent p_AttributeComponent) {
    if (p_Document == null || p_AttributeComponent == null)
      return null;
    int intOffset = 0;
    int intLength = p_Document.getLength();
    while (intOffset < intLength) {
      Element o_Element = p_Document.getCharacterElement(intOffset);
      if (StyleConstants.getComponent(o_Element.getAttributes()) == p_AttributeComponent)
        return o_Element;
      if (o_Element.getEndOffset() <= intOffset)
        break;
      intOffset = o_Element.getEndOffset();
    } // while
    return null;
  } // findAttributeComponent_Element(..)

  /**
   * The first embedded component with content ID p_ID from p_StartOffset up to p_EndOffset (at most the
   * document's length), with its element; null when there is none.
   */
  public static AttributeComponent_Element findFirstAttributeComponent(StyledDocument p_Document, int p_StartOffset, int p_EndOffset, String p_ID) {
    if (p_Document == null || p_ID == null)
      return null;
    int intOffset = Math.max(0, p_StartOffset);
    int intEnd = Math.min(p_EndOffset, p_Document.getLength());
    while (intOffset < intEnd) {
      Element o_Element = p_Document.getCharacterElement(intOffset);
      Component o_Component = StyleConstants.getComponent(o_Element.getAttributes());
      if (o_Component instanceof AttributeComponent && p_ID.equals(((AttributeComponent) o_Component).getContent_ID()))
        return new AttributeComponent_Element((AttributeComponent) o_Component, o_Element);
      if (o_Element.getEndOffset() <= intOffset)
        break;
      intOffset = o_Element.getEndOffset();
    } // while
    return null;
  } // findFirstAttributeComponent(..)

  /**
   * As findFirstAttributeComponent, giving only the element.
   */
  public static Element findFirstAttributeComponent_Element(StyledDocument p_Document, int p_StartOffset, int p_EndOffset, String p_ID) {
    AttributeComponent_Element o_AttributeComponent_Element = findFirstAttributeComponent(p_Document, p_StartOffset, p_EndOffset, p_ID);
    return (o_AttributeComponent_Element == null) ? null : o_AttributeComponent_Element.getElement();
  } // findFirstAttributeComponent_Element(..)

  /**
   * The first code text p_StartTag...p_EndTag that starts at or after p_StartOffset and ends by p_EndOffset
   * (at most the document's length). p_Location gets its span: x the start offset, y the end offset (after
   * the end tag). Returns the character element at the code's start (the component's element when the code
   * already carries one), or null when there is no further code.
   */
  public static Element findFirstAttributeComponent_Code(String p_StartTag, String p_EndTag, StyledDocument p_Document,
      int p_StartOffset, int p_EndOffset, Point p_Location) {
    if (p_Document == null || p_StartTag == null || p_EndTag == null || p_StartTag.isEmpty() || p_EndTag.isEmpty())
      return null;
    int intEnd = Math.min(p_EndOffset, p_Document.getLength());
    int intStart = Math.max(0, p_StartOffset);
    if (intStart >= intEnd)
      return null;
    String stringText;
    try {
      stringText = p_Document.getText(0, intEnd);
    } // try
    catch (BadLocationException e) {
      return null;
    } // catch
    int intCodeStart = stringText.indexOf(p_StartTag, intStart);
    if (intCodeStart < 0)
      return null;
    int intCodeEnd = stringText.indexOf(p_EndTag, intCodeStart + p_StartTag.length());
    if (intCodeEnd < 0)
      return null;
    // a start tag without end before this code is plain text: the code starts at the last start tag
    intCodeStart = stringText.lastIndexOf(p_StartTag, intCodeEnd - p_StartTag.length());
    intCodeEnd += p_EndTag.length();
    if (p_Location != null)
      p_Location.setLocation(intCodeStart, intCodeEnd);
    return p_Document.getCharacterElement(intCodeStart);
  } // findFirstAttributeComponent_Code(..)

} // RTFDocumentKit
