// Stand-in for the video analysis of the media player (host stand-in, see GUIDE.md): the maker's analyser
// checks a video's streams with FFmpeg, which is not here. This plain stand-in looks only at the file: a
// readable, non-empty file with a video extension passes both checks; anything else fails them, with the
// reason in the remarks. Results travel to and from the media servers, so they are Serializable.
package MediaPlayerPackage;

import MediaObjectPackage.MediaConstants;
import MediaObjectPackage.MediaSource;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.Serializable;

/**
 * Video analysis (stand-in, see above) and its warning.
 */
public class FFmpegVideoAnalyzer
{
    /**
     * Result of one analysis.
     */
    public static class VideoAnalyzerResult implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private String  m_FilePathName;
        private String  m_Analyzer;
        private boolean m_VideoOK;
        private boolean m_AudioOK;
        private String  m_VideoRemark;
        private String  m_AudioRemark;

        public VideoAnalyzerResult(String p_FilePathName, String p_Analyzer, boolean p_VideoOK, boolean p_AudioOK, String p_VideoRemark, String p_AudioRemark)
        {
            m_FilePathName = p_FilePathName;
            m_Analyzer = p_Analyzer;
            m_VideoOK = p_VideoOK;
            m_AudioOK = p_AudioOK;
            m_VideoRemark = p_VideoRemark;
            m_AudioRemark = p_AudioRemark;
        }

        public String getFilePathName()
        {
            return m_FilePathName;
        }

        /**
         * Who analysed (the program or a media server).
         */
        public String getAnalyzer()
        {
            return m_Analyzer;
        }

        public boolean getVideoOK()
        {
            return m_VideoOK;
        }

        public boolean getAudioOK()
        {
            return m_AudioOK;
        }

        public String getVideoRemark()
        {
            return m_VideoRemark;
        }

        public String getAudioRemark()
        {
            return m_AudioRemark;
        }

        public String toString()
        {
            return m_FilePathName + " (" + m_Analyzer + "): video " + (m_VideoOK ? "ok" : m_VideoRemark)
                   + ", audio " + (m_AudioOK ? "ok" : m_AudioRemark);
        }
    }

    /**
     * Analyses the video p_File; p_Analyzer names who analyses.
     */
    public static VideoAnalyzerResult analyzeVideo(File p_File, String p_Analyzer)
    {
        String stringFilePathName = (p_File == null) ? "" : p_File.getAbsolutePath();
        String stringRemark = null;
        if (p_File == null || p_File.exists() == false)
        {
            stringRemark = "file not found";
        }
        else if (p_File.isFile() == false || p_File.canRead() == false)
        {
            stringRemark = "file cannot be read";
        }
        else if (p_File.length() <= 0)
        {
            stringRemark = "file is empty";
        }
        else if (MediaSource.autoDetectMediaType(p_File) != MediaConstants.MEDIATYPE_VIDEO)
        {
            stringRemark = "not a video file";
        }

        if (stringRemark != null)
        {
            return new VideoAnalyzerResult(stringFilePathName, p_Analyzer, false, false, stringRemark, stringRemark);
        }
        return new VideoAnalyzerResult(stringFilePathName, p_Analyzer, true, true, "", "");
    }

    /**
     * Shows the warning for a failed analysis (without a display it is printed).
     */
    public static void showWarningDialog(final VideoAnalyzerResult p_VideoAnalyzerResult)
    {
        if (p_VideoAnalyzerResult == null)
        {
            return;
        }
        if (GraphicsEnvironment.isHeadless())
        {
            System.out.println("Video warning: " + p_VideoAnalyzerResult);
            return;
        }
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                FFmpegVideoWarningDialog o_FFmpegVideoWarningDialog = new FFmpegVideoWarningDialog(p_VideoAnalyzerResult);
                o_FFmpegVideoWarningDialog.setVisible(true);
            }
        });
    }
}
