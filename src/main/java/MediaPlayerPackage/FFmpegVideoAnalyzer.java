package MediaPlayerPackage;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.Serializable;

import org.bytedeco.javacv.FFmpegFrameGrabber;

/**
 * Video analysis with FFmpeg and its warning: the video is OK when the file has a picture stream
 * whose first frame decodes, the audio when the file has no sound or its first sound decodes.
 * Results travel to and from the media servers, so they are Serializable.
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
        String stringVideoRemark = "";
        String stringAudioRemark = "";
        FFmpegFrameGrabber o_FFmpegFrameGrabber = new FFmpegFrameGrabber(stringFilePathName);
        try
        {
            o_FFmpegFrameGrabber.start();
            if (o_FFmpegFrameGrabber.hasVideo() == false)
            {
                stringVideoRemark = "no video stream";
            }
            else if (o_FFmpegFrameGrabber.grabImage() == null)
            {
                stringVideoRemark = "video cannot be decoded (" + o_FFmpegFrameGrabber.getVideoCodecName() + ")";
            } // if
            if (o_FFmpegFrameGrabber.hasAudio())
            {
                if (o_FFmpegFrameGrabber.grabSamples() == null)
                {
                    stringAudioRemark = "audio cannot be decoded (" + o_FFmpegFrameGrabber.getAudioCodecName() + ")";
                } // if
            } // if
        }
        catch (Exception e)
        {
            stringVideoRemark = "file cannot be read as video (" + e.getMessage() + ")";
            stringAudioRemark = stringVideoRemark;
        } // try
        try
        {
            o_FFmpegFrameGrabber.release();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } // try
        return new VideoAnalyzerResult(stringFilePathName, p_Analyzer, stringVideoRemark.isEmpty(), stringAudioRemark.isEmpty(), stringVideoRemark, stringAudioRemark);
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
