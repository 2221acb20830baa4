package MediaMessagePackage;

import java.io.Serializable;

/**
 * To a media server: whether it analyses the videos it gets and reports problems
 * (MediaMessage_VideoAnanlyzerResult).
 */
public class MediaMessage_VideoAnanlyzer implements Serializable
{
    private static final long serialVersionUID = 1L;

    private boolean  m_VideoAnalyzer_ON;

    public MediaMessage_VideoAnanlyzer( boolean  p_VideoAnalyzer_ON )
    {
        m_VideoAnalyzer_ON = p_VideoAnalyzer_ON;
    }

    public boolean getVideoAnalyzer_ON()
    {
        return m_VideoAnalyzer_ON;
    }

    public String toString()
    {
        return "VideoAnalyzer " + m_VideoAnalyzer_ON;
    }
}
