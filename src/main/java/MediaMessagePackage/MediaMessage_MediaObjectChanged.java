package MediaMessagePackage;

import MediaObjectPackage.LiveShowMediaObjectDescription;

import java.io.Serializable;

/**
 * To a media server: the values of a media object it shows have changed (also sent live while the
 * object's settings are edited).
 */
public class MediaMessage_MediaObjectChanged implements Serializable
{
    private static final long serialVersionUID = 1L;

    private LiveShowMediaObjectDescription  m_LiveShowMediaObjectDescription;

    public MediaMessage_MediaObjectChanged( LiveShowMediaObjectDescription  p_LiveShowMediaObjectDescription )
    {
        m_LiveShowMediaObjectDescription = new LiveShowMediaObjectDescription();
        if ( p_LiveShowMediaObjectDescription != null )
            p_LiveShowMediaObjectDescription.clone( m_LiveShowMediaObjectDescription );
    }

    public LiveShowMediaObjectDescription getLiveShowMediaObjectDescription()
    {
        return m_LiveShowMediaObjectDescription;
    }

    public String toString()
    {
        return "MediaObjectChanged " + m_LiveShowMediaObjectDescription.getID();
    }
}
