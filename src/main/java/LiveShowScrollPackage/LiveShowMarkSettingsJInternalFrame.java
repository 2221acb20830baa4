/*
 * Edits the name and time of one time-bar mark in a reusable internal frame. setMark loads a mark
 * together with the playable whose frame time converts between the mark's frame position and a
 * millisecond time string. save converts back and writes the name and position to the mark, delete
 * asks the mark's own time bar to remove it, and cancel changes nothing. With no mark set, the
 * fields and the Save and Delete buttons are disabled and save only hides the frame. Closing hides
 * the frame rather than disposing it, so the same frame can be shown again for another mark.
 */
package LiveShowScrollPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.TimeString;

import LiveShowPlayPackage.Playable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Settings of one mark of a time bar: its name and its time. Save applies them, Delete removes
 * the mark, Cancel leaves it; each hides the frame.
 */
public class LiveShowMarkSettingsJInternalFrame extends JInternalFrame
{
    /**
     * These texts are read once, when initComponents builds the title, labels and buttons.
     */
    @LiveLanguageString
    public static String TITLE = "Mark";
    @LiveLanguageString
    public static String LABEL_NAME = "Name";
    @LiveLanguageString
    public static String LABEL_TIME = "Time";
    @LiveLanguageString
    public static String BUTTON_SAVE = "Save";
    @LiveLanguageString
    public static String BUTTON_DELETE = "Delete";
    @LiveLanguageString
    public static String BUTTON_CANCEL = "Cancel";

    /**
     * The mark being edited and the source of its frame time. Both are null until setMark is
     * called, and again after delete.
     */
    private LiveShowTimeBar.Mark m_Mark;
    private Playable m_Playable;

    private JTextField jTextField_Name;
    private JTextField jTextField_Time;
    private JButton jButton_Save;
    private JButton jButton_Delete;
    private JButton jButton_Cancel;

    public LiveShowMarkSettingsJInternalFrame()
    {
        m_Mark = null;
        m_Playable = null;
        initComponents();
        LiveLanguage.addLanguageListener(this, null);
    }

    private void initComponents()
    {
        setClosable(true);
        // Hiding instead of disposing lets the caller call setMark and show this frame again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setResizable(true);
        setTitle(TITLE);
        // The icon is set only when the resource is found; otherwise the frame keeps its default
        // icon.
        java.net.URL o_URL = getClass().getResource("/IconsPackage/Edit_OK.png");
        if (o_URL != null)
        {
            setFrameIcon(new ImageIcon(o_URL));
        }
        JPanel o_JPanel = new JPanel(new GridBagLayout());
        jTextField_Name = new JTextField(20);
        jTextField_Time = new JTextField(12);
        // The filter object is not stored; it receives the time field in its constructor.
        new TimeString.DocumentFilter_TimeString(jTextField_Time);
        jButton_Save = new JButton(BUTTON_SAVE);
        jButton_Delete = new JButton(BUTTON_DELETE);
        jButton_Cancel = new JButton(BUTTON_CANCEL);
        jButton_Save.addActionListener(e -> save());
        jButton_Delete.addActionListener(e -> delete());
        jButton_Cancel.addActionListener(e -> cancel());
        // One constraints object is reused for every cell, so the gridwidth, fill and weightx set
        // for the text fields are reset before the buttons are placed. Labels sit in column 0, the
        // fields span columns 1 to 3 and stretch, and the three buttons take columns 1, 2 and 3 of
        // row 2.
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
        o_GridBagConstraints.anchor = GridBagConstraints.WEST;
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 0;
        o_JPanel.add(new JLabel(LABEL_NAME), o_GridBagConstraints);
        o_GridBagConstraints.gridy = 1;
        o_JPanel.add(new JLabel(LABEL_TIME), o_GridBagConstraints);
        o_GridBagConstraints.gridx = 1;
        o_GridBagConstraints.gridy = 0;
        o_GridBagConstraints.gridwidth = 3;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.weightx = 1;
        o_JPanel.add(jTextField_Name, o_GridBagConstraints);
        o_GridBagConstraints.gridy = 1;
        o_JPanel.add(jTextField_Time, o_GridBagConstraints);
        o_GridBagConstraints.gridwidth = 1;
        o_GridBagConstraints.weightx = 0;
        o_GridBagConstraints.fill = GridBagConstraints.NONE;
        o_GridBagConstraints.gridy = 2;
        o_GridBagConstraints.gridx = 1;
        o_JPanel.add(jButton_Save, o_GridBagConstraints);
        o_GridBagConstraints.gridx = 2;
        o_JPanel.add(jButton_Delete, o_GridBagConstraints);
        o_GridBagConstraints.gridx = 3;
        o_JPanel.add(jButton_Cancel, o_GridBagConstraints);
        getContentPane().add(o_JPanel);
        pack();
    }

    /**
     * Returns the milliseconds per frame of the playable, or 0.0 when there is no playable or its
     * frame time is not positive. Callers treat 0.0 as meaning the time cannot be converted, which
     * also rules out dividing by zero in save.
     */
    private double getFrameTime()
    {
        Playable o_Playable = m_Playable;
        if (o_Playable == null || o_Playable.getFrameTime() <= 0.0)
        {
            return 0.0;
        }
        return o_Playable.getFrameTime();
    }

    /**
     * Shows the mark; the playable gives the frame time.
     */
    public void setMark(LiveShowTimeBar.Mark p_Mark, Playable p_Playable)
    {
        m_Mark = p_Mark;
        m_Playable = p_Playable;
        boolean boolMark = (p_Mark != null);
        jTextField_Name.setEnabled(boolMark);
        // The time field is editable only when a positive frame time lets save convert it back to
        // a frame position.
        jTextField_Time.setEnabled(boolMark && getFrameTime() > 0.0);
        jButton_Save.setEnabled(boolMark);
        jButton_Delete.setEnabled(boolMark);
        // With no mark, both fields are emptied, so nothing from a previous mark stays on show.
        if (!boolMark)
        {
            jTextField_Name.setText("");
            jTextField_Time.setText("");
            return;
        }
        jTextField_Name.setText(p_Mark.getName());
        // Frame position times frame time, rounded to whole milliseconds: position 250 at 40.0 ms
        // per frame gives 10000 ms. With a frame time of 0.0, every mark is shown as 0 ms.
        jTextField_Time.setText(TimeString.getTimeStringFromMillis((long)(p_Mark.getFramePosition() * getFrameTime() + 0.5)));
    }

    /**
     * Applies name and time to the mark.
     */
    public void save()
    {
        LiveShowTimeBar.Mark o_Mark = m_Mark;
        if (o_Mark != null)
        {
            // The name is written even when the time cannot be converted.
            o_Mark.setName(jTextField_Name.getText());
            double doubleFrameTime = getFrameTime();
            if (doubleFrameTime > 0.0)
            {
                long longMillis = TimeString.getMillisFromTimeString(jTextField_Time.getText());
                // This is the inverse of the conversion in setMark, rounded to the nearest frame.
                // 10000 ms at 40.0 ms per frame gives position 250, and 10010 ms gives 250.25,
                // which rounds to 250.
                o_Mark.setFramePosition((long)(longMillis / doubleFrameTime + 0.5));
            }
        }
        // The frame hides whether or not a mark was set.
        setVisible(false);
    }

    /**
     * Removes the mark from its time bar.
     */
    public void delete()
    {
        LiveShowTimeBar.Mark o_Mark = m_Mark;
        // A mark with no time bar is not removed, but the frame is still cleared and hidden.
        if (o_Mark != null && o_Mark.getLiveShowTimeBar() != null)
        {
            o_Mark.getLiveShowTimeBar().removeMark(o_Mark);
        }
        // Clearing empties and disables the fields and buttons, so the deleted mark cannot be
        // saved again if the frame is shown without a new setMark.
        setMark(null, null);
        setVisible(false);
    }

    public void cancel()
    {
        // Leaves the mark and the field contents untouched.
        setVisible(false);
    }
}
