/*
 * Wraps a video analyser result for serialization and returns it unchanged; the constructor stores
 * the reference as given, without copying, and accepts null.
 */
package MediaMessagePackage;

import MediaPlayerPackage.FFmpegVideoAnalyzer;

import java.io.Serializable;

/**
 * From a media server: the result of analysing a video it got.
 */
public class MediaMessage_VideoAnanlyzerResult implements Serializable
{
    private static final long serialVersionUID = 1L;

    private FFmpegVideoAnalyzer.VideoAnalyzerResult  m_VideoAnalyzerResult;

    public MediaMessage_VideoAnanlyzerResult( FFmpegVideoAnalyzer.VideoAnalyzerResult  p_VideoAnalyzerResult )
    {
        m_VideoAnalyzerResult = p_VideoAnalyzerResult;
    }

    public FFmpegVideoAnalyzer.VideoAnalyzerResult getVideoAnalyzerResult()
    {
        return m_VideoAnalyzerResult;
    }

    public String toString()
    {
        // String concatenation prints a null result as "null" and otherwise uses the result's own
        // toString.
        return "VideoAnalyzerResult " + m_VideoAnalyzerResult;
    }
}
