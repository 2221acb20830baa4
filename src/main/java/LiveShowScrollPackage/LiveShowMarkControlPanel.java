/*
 * Four buttons that drive the marks of one time bar, which the panel holds from construction until
 * close. Previous and next ask the time bar for the mark before or after its frame cursor, select
 * that mark and move there. Add creates a mark at the cursor and selects it, and delete removes
 * whichever mark is selected. Once close has cleared the time bar, every action does nothing;
 * close also ends the language listener registration made in the constructor.
 */
package LiveShowScrollPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Buttons for the marks of a time bar: go to the previous mark, add a mark at the cursor, go to
 * the next mark, delete the selected mark.
 */
public class LiveShowMarkControlPanel extends JPanel
{
    /**
     * These tooltip texts are read when initComponents creates the buttons.
     */
    @LiveLanguageString
    public static String TOOLTIP_PREVIOUSMARK = "Previous mark";
    @LiveLanguageString
    public static String TOOLTIP_ADDMARK = "Add a mark at the cursor";
    @LiveLanguageString
    public static String TOOLTIP_NEXTMARK = "Next mark";
    @LiveLanguageString
    public static String TOOLTIP_DELETEMARK = "Delete the selected mark";

    /**
     * Null after close; each action checks it first.
     */
    private LiveShowTimeBar m_LiveShowTimeBar;

    private JButton jButton_PreviousMark;
    private JButton jButton_AddMark;
    private JButton jButton_NextMark;
    private JButton jButton_DeleteMark;

    public LiveShowMarkControlPanel(LiveShowTimeBar p_LiveShowTimeBar)
    {
        m_LiveShowTimeBar = p_LiveShowTimeBar;
        initComponents();
        LiveLanguage.addLanguageListener(this, null);
    }

    private void initComponents()
    {
        setOpaque(false);
        // Buttons are added in the order previous, next, add, delete, so the 2 by 2 grid puts
        // previous and next on the top row and add and delete below, with 1 pixel gaps.
        setLayout(new GridLayout(2, 2, 1, 1));
        jButton_PreviousMark = createButton("\u25C0", TOOLTIP_PREVIOUSMARK);
        jButton_AddMark = createButton("+", TOOLTIP_ADDMARK);
        jButton_NextMark = createButton("\u25B6", TOOLTIP_NEXTMARK);
        jButton_DeleteMark = createButton("\u2715", TOOLTIP_DELETEMARK);
        jButton_PreviousMark.addActionListener(e -> actionPreviousMark());
        jButton_AddMark.addActionListener(e -> actionAddMark());
        jButton_NextMark.addActionListener(e -> actionNextMark());
        jButton_DeleteMark.addActionListener(e -> actionDeleteMark());
        add(jButton_PreviousMark);
        add(jButton_NextMark);
        add(jButton_AddMark);
        add(jButton_DeleteMark);
    }

    private JButton createButton(String p_Text, String p_ToolTip)
    {
        // Zero margins keep the short button texts compact in the grid cells. Because the buttons
        // are not focusable, a click leaves keyboard focus where it was.
        JButton o_JButton = new JButton(p_Text);
        o_JButton.setToolTipText(p_ToolTip);
        o_JButton.setMargin(new Insets(0, 0, 0, 0));
        o_JButton.setFocusable(false);
        return o_JButton;
    }

    public void actionPreviousMark()
    {
        if (m_LiveShowTimeBar == null)
        {
            return;
        }
        // The lookup starts from the time bar's current frame cursor. When the time bar returns no
        // mark, the selection and the position stay unchanged.
        LiveShowTimeBar.Mark o_Mark = m_LiveShowTimeBar.getMarkPrevious(m_LiveShowTimeBar.getFrameCursor());
        if (o_Mark != null)
        {
            m_LiveShowTimeBar.setMarkSelected(o_Mark);
            m_LiveShowTimeBar.gotoFramePosition(o_Mark.getFramePosition());
        }
    }

    public void actionNextMark()
    {
        if (m_LiveShowTimeBar == null)
        {
            return;
        }
        // Mirrors actionPreviousMark, searching forward from the frame cursor instead.
        LiveShowTimeBar.Mark o_Mark = m_LiveShowTimeBar.getMarkNext(m_LiveShowTimeBar.getFrameCursor());
        if (o_Mark != null)
        {
            m_LiveShowTimeBar.setMarkSelected(o_Mark);
            m_LiveShowTimeBar.gotoFramePosition(o_Mark.getFramePosition());
        }
    }

    /**
     * Adds a mark at the cursor, named by its time.
     */
    public void actionAddMark()
    {
        if (m_LiveShowTimeBar == null)
        {
            return;
        }
        // Whatever addMark returns becomes the selected mark, so the new mark is selected at once.
        m_LiveShowTimeBar.setMarkSelected(m_LiveShowTimeBar.addMark(m_LiveShowTimeBar.getFrameCursor()));
    }

    public void actionDeleteMark()
    {
        if (m_LiveShowTimeBar == null)
        {
            return;
        }
        // Acts only on the selected mark; with none selected, nothing is removed.
        LiveShowTimeBar.Mark o_Mark = m_LiveShowTimeBar.getMarkSelected();
        if (o_Mark != null)
        {
            m_LiveShowTimeBar.removeMark(o_Mark);
        }
    }

    public void close()
    {
        LiveLanguage.removeLanguageListener(this);
        // Dropping the time bar makes every action method return at its null check, so buttons
        // pressed after close do nothing.
        m_LiveShowTimeBar = null;
    }
}
