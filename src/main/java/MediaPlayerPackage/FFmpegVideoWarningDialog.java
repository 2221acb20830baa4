/*
 * Shows one analysis result in a non-modal dialog whose label lists the file, the video and audio
 * status and who analysed it. A static list holds every open dialog. The constructor builds the
 * components first and then adds the dialog to the list. A window listener removes the dialog from
 * the list once the window is closed, however it was closed.
 */
package MediaPlayerPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Non-modal warning about a video whose analysis found problems. All open warnings can be closed at once
 * (closeAll), as the program does when it ends.
 */
public class FFmpegVideoWarningDialog extends JDialog
{
    /**
     * The texts are read only when a dialog is built (TITLE in the constructor, the rest in
     * initComponents), so changing them affects only dialogs created afterwards.
     */
    @LiveLanguageString
    public static String TITLE = "Video Warning";
    @LiveLanguageString
    public static String TEXT_PROBLEM = "The video may not play correctly:";
    @LiveLanguageString
    public static String TEXT_VIDEO = "Video";
    @LiveLanguageString
    public static String TEXT_AUDIO = "Audio";
    @LiveLanguageString
    public static String TEXT_ANALYZER = "Analysed by";
    @LiveLanguageString
    public static String BUTTON_CLOSE = "Close";

    /**
     * Open dialogs, in the order they were created; every read and change of this list happens
     * inside a synchronized block on s_SyncDialogs.
     */
    private static ArrayList<FFmpegVideoWarningDialog> s_FFmpegVideoWarningDialogs = new ArrayList<FFmpegVideoWarningDialog>();
    private static final Object s_SyncDialogs = new Object();

    /**
     * Closes every open warning.
     */
    public static void closeAll()
    {
        // The list is copied and emptied under the lock, and the copy is disposed outside it. The
        // windowClosed listener, which locks and removes from the list, therefore never changes
        // the list being walked, and its remove then finds nothing.
        ArrayList<FFmpegVideoWarningDialog> o_Dialogs;
        synchronized (s_SyncDialogs)
        {
            o_Dialogs = new ArrayList<FFmpegVideoWarningDialog>(s_FFmpegVideoWarningDialogs);
            s_FFmpegVideoWarningDialogs.clear();
        }
        for (int intDialog = 0; intDialog < o_Dialogs.size(); intDialog++)
        {
            o_Dialogs.get(intDialog).dispose();
        }
    }

    private FFmpegVideoAnalyzer.VideoAnalyzerResult m_VideoAnalyzerResult;

    public FFmpegVideoWarningDialog(FFmpegVideoAnalyzer.VideoAnalyzerResult p_VideoAnalyzerResult)
    {
        // A null owner and false for modal mean the calling thread is not blocked and several
        // warnings can be open side by side.
        super((java.awt.Frame) null, TITLE, false);
        m_VideoAnalyzerResult = p_VideoAnalyzerResult;
        initComponents();
        // The dialog is registered only after initComponents succeeds; a null
        // p_VideoAnalyzerResult fails in initComponents, so such a dialog never enters the list.
        synchronized (s_SyncDialogs)
        {
            s_FFmpegVideoWarningDialogs.add(this);
        }
    }

    private void initComponents()
    {
        // With DISPOSE_ON_CLOSE the window's close box disposes the dialog just as the Close
        // button does, and both fire windowClosed, which unregisters it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosed(WindowEvent e)
            {
                synchronized (s_SyncDialogs)
                {
                    s_FFmpegVideoWarningDialogs.remove(FFmpegVideoWarningDialog.this);
                }
            }
        });

        StringBuilder o_StringBuilder = new StringBuilder();
        // The label text is HTML so that the br tags break it into lines; for example, an audio
        // remark gives the line "Audio: audio cannot be decoded (...)" while the video line reads
        // "Video: OK".
        o_StringBuilder.append("<html><b>");
        o_StringBuilder.append(TEXT_PROBLEM);
        o_StringBuilder.append("</b><br>");
        o_StringBuilder.append(m_VideoAnalyzerResult.getFilePathName());
        o_StringBuilder.append("<br><br>");
        o_StringBuilder.append(TEXT_VIDEO);
        o_StringBuilder.append(": ");
        o_StringBuilder.append(m_VideoAnalyzerResult.getVideoOK() ? "OK" : m_VideoAnalyzerResult.getVideoRemark());
        o_StringBuilder.append("<br>");
        o_StringBuilder.append(TEXT_AUDIO);
        o_StringBuilder.append(": ");
        o_StringBuilder.append(m_VideoAnalyzerResult.getAudioOK() ? "OK" : m_VideoAnalyzerResult.getAudioRemark());
        o_StringBuilder.append("<br><br>");
        o_StringBuilder.append(TEXT_ANALYZER);
        o_StringBuilder.append(": ");
        o_StringBuilder.append(m_VideoAnalyzerResult.getAnalyzer());
        o_StringBuilder.append("</html>");

        JLabel o_JLabel = new JLabel(o_StringBuilder.toString());
        o_JLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JButton o_JButton_Close = new JButton(BUTTON_CLOSE);
        o_JButton_Close.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dispose();
            }
        });
        JPanel o_JPanel_Buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        o_JPanel_Buttons.add(o_JButton_Close);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(o_JLabel, BorderLayout.CENTER);
        getContentPane().add(o_JPanel_Buttons, BorderLayout.SOUTH);
        // pack sizes the dialog to the label and button row; a null argument then centres it on
        // the screen.
        pack();
        setLocationRelativeTo(null);
    }

    public FFmpegVideoAnalyzer.VideoAnalyzerResult getVideoAnalyzerResult()
    {
        return m_VideoAnalyzerResult;
    }
}
