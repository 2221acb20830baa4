/*
 * Builds a Swing internal frame with a list of video files, a target folder field, a Convert
 * button and a read-only report area. Add puts a chosen file into the list model, Remove deletes
 * the selected rows, and the first added video also fills an empty folder field. Convert copies
 * the list into an array and hands a job to JobHandler that runs convertVideo on each file in list
 * order, where FFmpegVideoAnalyzer checks the file and FFmpegFrameGrabber feeds its frames into an
 * FFmpegFrameRecorder writing the target file. Results reach the report area through report, and
 * the m_Converting flag blocks a second run until the job posts its reset.
 */
package CylaVo;

import FileToolPackage.FileSelection;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import MediaObjectPackage.MediaSource;

import MediaPlayerPackage.FFmpegVideoAnalyzer;

import StartPackage.LiveShowMediaSystem;

import SynchronizationPackage.JobHandler;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;

/**
 * Video converter: videos are chosen, analysed and converted with FFmpeg into a target folder as
 * "name_converted.mp4" (H.264, with AAC sound where the video has sound), which the media servers and
 * the program can take. A video whose analysis fails is reported and skipped.
 */
public class LiveShowInternalFrame_MediaVideoConverter extends javax.swing.JInternalFrame {

    /**
     * These texts are read only once, when initComponents builds the labels, buttons and dialog
     * titles, so a later change to them only shows in components built afterwards or in dialogs
     * opened afterwards.
     */
    @LiveLanguageString
    public static String LABEL_VIDEOS = "Videos";
    @LiveLanguageString
    public static String LABEL_TARGETFOLDER = "Target folder";
    @LiveLanguageString
    public static String BUTTON_ADD = "Add...";
    @LiveLanguageString
    public static String BUTTON_REMOVE = "Remove";
    @LiveLanguageString
    public static String BUTTON_FOLDER = "Folder...";
    @LiveLanguageString
    public static String BUTTON_CONVERT = "Convert";
    @LiveLanguageString
    public static String TITLE_CHOOSEVIDEO = "Choose video";
    @LiveLanguageString
    public static String TITLE_CHOOSEFOLDER = "Choose target folder";
    @LiveLanguageString
    public static String REPORT_CONVERTED = "converted:";
    @LiveLanguageString
    public static String REPORT_FAILED = "not converted:";
    @LiveLanguageString
    public static String REPORT_NOFOLDER = "Choose a target folder first.";

    /**
     * Goes between the base name and the new extension, so "show.mov" becomes
     * "show_converted.mp4".
     */
    public static final String SUFFIX_CONVERTED = "_converted";

    /**
     * Backs jList_Videos; addVideo checks contains before adding, so each file appears at most
     * once (File equality compares paths).
     */
    private DefaultListModel<File> m_ListModel_Videos;
    /**
     * Set by convertVideos and cleared through EventQueue.invokeLater after the job's loop ends;
     * while it is true, convertVideos returns at once.
     */
    private boolean m_Converting;

    /**
     * Creates new form LiveShowInternalFrame_MediaVideoConverter
     */
    public LiveShowInternalFrame_MediaVideoConverter() {
        // The model must exist before initComponents, because the JList built there is bound to
        // it.
        m_ListModel_Videos = new DefaultListModel<File>();
        m_Converting = false;
        initComponents();
    }

    private void initComponents() {
        jLabel_Videos = new JLabel(LABEL_VIDEOS);
        jList_Videos = new JList<File>(m_ListModel_Videos);
        jScrollPane_Videos = new JScrollPane(jList_Videos);
        jButton_Add = new JButton(BUTTON_ADD);
        jButton_Remove = new JButton(BUTTON_REMOVE);
        jLabel_TargetFolder = new JLabel(LABEL_TARGETFOLDER);
        jTextField_TargetFolder = new JTextField();
        jButton_TargetFolder = new JButton(BUTTON_FOLDER);
        jButton_Convert = new JButton(BUTTON_CONVERT);
        jTextArea_Report = new JTextArea();
        jScrollPane_Report = new JScrollPane(jTextArea_Report);

        setClosable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Video Converter");
        setToolTipText("");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Media_Video32.png")));
        setMinimumSize(new java.awt.Dimension(400, 300));
        setPreferredSize(new java.awt.Dimension(600, 450));
        getContentPane().setLayout(new GridBagLayout());

        // Multiple selection lets Remove delete several rows in one click.
        jList_Videos.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Only report appends text here, so the user cannot edit the log.
        jTextArea_Report.setEditable(false);
        jTextArea_Report.setRows(6);

        jButton_Add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_AddActionPerformed(evt);
            }
        });
        jButton_Remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_RemoveActionPerformed(evt);
            }
        });
        jButton_TargetFolder.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_TargetFolderActionPerformed(evt);
            }
        });
        jButton_Convert.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ConvertActionPerformed(evt);
            }
        });

        // Grid: row 0 the list label, rows 1 and 2 the list (columns 0 and 1) beside Add and
        // Remove, row 3 the folder label, field and button, row 4 Convert, row 5 the report across
        // all three columns.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jLabel_Videos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jScrollPane_Videos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jButton_Add, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jButton_Remove, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jLabel_TargetFolder, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jTextField_TargetFolder, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jButton_TargetFolder, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jButton_Convert, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // With weighty 1.0 on the list and 0.5 here, extra height is split two to one between the
        // list and the report.
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        getContentPane().add(jScrollPane_Report, gridBagConstraints);

        pack();
    }

    private void jButton_AddActionPerformed(ActionEvent evt) {
        // The file filter limits the dialog to the video extensions of MediaSource; addVideo
        // ignores a null result.
        File o_File = FileSelection.showOpen(this, TITLE_CHOOSEVIDEO, LiveShowMediaSystem.getLastOpenedFilePath(),
                FileSelection.createFileNameExtensionFilter(LiveShowMediaSystem.FILTER_VIDEOFILES, MediaSource.EXTENSIONS_VIDEO), true, false);
        addVideo(o_File);
    }

    private void jButton_RemoveActionPerformed(ActionEvent evt) {
        int[] intSelectedIndices = jList_Videos.getSelectedIndices();
        // Removes from the highest selected index down, since getSelectedIndices is ascending;
        // with rows 1 and 3 selected, removing 1 first would shift old row 3 to 2 and delete the
        // wrong file.
        for (int intIndex = intSelectedIndices.length - 1; intIndex >= 0; intIndex--) {
            m_ListModel_Videos.remove(intSelectedIndices[intIndex]);
        }
    }

    private void jButton_TargetFolderActionPerformed(ActionEvent evt) {
        // Starts the dialog at the current target folder, or with null when the field is blank;
        // the field only changes when a folder comes back.
        File o_Directory = FileSelection.showSaveDirectory(TITLE_CHOOSEFOLDER, getTargetFolder());
        if (o_Directory != null) {
            jTextField_TargetFolder.setText(o_Directory.getAbsolutePath());
        }
    }

    private void jButton_ConvertActionPerformed(ActionEvent evt) {
        convertVideos();
    }

    /**
     * Adds a video to convert; the target folder defaults to its folder.
     */
    public void addVideo(File p_File) {
        if (p_File == null) {
            return;
        }
        if (m_ListModel_Videos.contains(p_File)) {
            return;
        }
        m_ListModel_Videos.addElement(p_File);
        // Fills the folder only while the field is blank, so the first added video decides it and
        // a folder the user typed or chose is kept.
        if (jTextField_TargetFolder.getText().trim().length() <= 0 && p_File.getParentFile() != null) {
            jTextField_TargetFolder.setText(p_File.getParentFile().getAbsolutePath());
        }
    }

    public File getTargetFolder() {
        // Surrounding spaces are ignored, and a blank field yields null, which convertVideos
        // reports as REPORT_NOFOLDER.
        String stringFolder = jTextField_TargetFolder.getText().trim();
        if (stringFolder.length() <= 0) {
            return null;
        }
        return new File(stringFolder);
    }

    /**
     * The file a video is converted to.
     */
    public static File getConvertedFile(File p_Video, File p_TargetFolder) {
        String stringName = p_Video.getName();
        // intDot > 0 keeps names that start with a dot whole: "clip.avi" gives base "clip", while
        // ".mov" and "clip" stay as they are, giving ".mov_converted.mp4" and
        // "clip_converted.mp4".
        int intDot = stringName.lastIndexOf('.');
        String stringBase = (intDot > 0) ? stringName.substring(0, intDot) : stringName;
        return new File(p_TargetFolder, stringBase + SUFFIX_CONVERTED + ".mp4");
    }

    /**
     * Converts all listed videos in the background and reports each in the report area.
     */
    public void convertVideos() {
        if (m_Converting) {
            return;
        }
        final File o_TargetFolder = getTargetFolder();
        if (o_TargetFolder == null) {
            report(REPORT_NOFOLDER);
            return;
        }
        // The job works on this snapshot, so adding or removing rows during a run does not change
        // which files it converts.
        final File[] o_Videos = new File[m_ListModel_Videos.size()];
        for (int intVideo = 0; intVideo < o_Videos.length; intVideo++) {
            o_Videos[intVideo] = m_ListModel_Videos.get(intVideo);
        }
        m_Converting = true;
        // The button stays disabled until the reset below runs, matching m_Converting.
        jButton_Convert.setEnabled(false);
        JobHandler.addJob(new Runnable() {
            public void run() {
                // A failing video only reports and returns null, so the loop goes on with the next
                // one.
                for (int intVideo = 0; intVideo < o_Videos.length; intVideo++) {
                    convertVideo(o_Videos[intVideo], o_TargetFolder);
                }
                // The reset is posted to the event queue so the flag and the button change on the
                // Swing thread, after every report queued by the loop.
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        m_Converting = false;
                        jButton_Convert.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Converts one video; the converted file, or null.
     */
    public File convertVideo(File p_Video, File p_TargetFolder) {
        // The analysis runs first; when it is not OK its remark is reported and nothing is written
        // or created.
        FFmpegVideoAnalyzer.VideoAnalyzerResult o_VideoAnalyzerResult = FFmpegVideoAnalyzer.analyzeVideo(p_Video, "VideoConverter");
        if (o_VideoAnalyzerResult.getVideoOK() == false) {
            report(REPORT_FAILED + " " + p_Video.getName() + " (" + o_VideoAnalyzerResult.getVideoRemark() + ")");
            return null;
        }
        // mkdirs runs only when the folder does not exist yet; if it cannot create it, the folder
        // path is reported instead of converting.
        if (p_TargetFolder.isDirectory() == false && p_TargetFolder.mkdirs() == false) {
            report(REPORT_FAILED + " " + p_Video.getName() + " (" + p_TargetFolder.getPath() + ")");
            return null;
        }
        File o_File = getConvertedFile(p_Video, p_TargetFolder);
        // The resources close in reverse order: the recorder when the inner block ends, then the
        // grabber.
        try (FFmpegFrameGrabber o_FFmpegFrameGrabber = new FFmpegFrameGrabber(p_Video)) {
            o_FFmpegFrameGrabber.start();
            // Width, height and audio channels are read after start, once the grabber has opened
            // the input; with zero channels the recorder is built without sound.
            try (FFmpegFrameRecorder o_FFmpegFrameRecorder = new FFmpegFrameRecorder(o_File, o_FFmpegFrameGrabber.getImageWidth(),
                    o_FFmpegFrameGrabber.getImageHeight(), o_FFmpegFrameGrabber.getAudioChannels())) {
                o_FFmpegFrameRecorder.setFormat("mp4");
                o_FFmpegFrameRecorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);
                o_FFmpegFrameRecorder.setFrameRate(o_FFmpegFrameGrabber.getFrameRate());
                // Codec and sample rate for sound are set only when the input has audio channels.
                if (o_FFmpegFrameGrabber.getAudioChannels() > 0) {
                    o_FFmpegFrameRecorder.setAudioCodec(avcodec.AV_CODEC_ID_AAC);
                    o_FFmpegFrameRecorder.setSampleRate(o_FFmpegFrameGrabber.getSampleRate());
                } // if
                o_FFmpegFrameRecorder.start();
                Frame o_Frame;
                // grab returns null at the end of the input; every frame it returns, picture or
                // sound, is passed to record.
                while ((o_Frame = o_FFmpegFrameGrabber.grab()) != null) {
                    o_FFmpegFrameRecorder.record(o_Frame);
                } // while
            } // try
        } catch (Exception e) {
            report(REPORT_FAILED + " " + p_Video.getName() + " (" + e.getMessage() + ")");
            return null;
        } // try
        // Reached only after both resources have closed without an exception.
        report(REPORT_CONVERTED + " " + p_Video.getName() + " -> " + o_File.getPath());
        return o_File;
    }

    /**
     * Posting to the event queue lets the background job call this; lines are appended in the
     * order report is called.
     */
    private void report(final String p_Text) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                jTextArea_Report.append(p_Text + "\n");
            }
        });
    }

    /**
     * All built in initComponents; only jList_Videos, jTextField_TargetFolder, jButton_Convert and
     * jTextArea_Report are used afterwards.
     */
    private JLabel jLabel_Videos;
    private JList<File> jList_Videos;
    private JScrollPane jScrollPane_Videos;
    private JButton jButton_Add;
    private JButton jButton_Remove;
    private JLabel jLabel_TargetFolder;
    private JTextField jTextField_TargetFolder;
    private JButton jButton_TargetFolder;
    private JButton jButton_Convert;
    private JTextArea jTextArea_Report;
    private JScrollPane jScrollPane_Report;
}
