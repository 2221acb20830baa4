/*
 * Carries one media object's description, filled at construction into a fresh instance through the
 * given description's clone method; getObjectID and toString read the ID from that held
 * description.
 */
package MediaMessagePackage;

import MediaObjectPackage.LiveShowMediaObjectDescription;

import java.io.Serializable;

/**
 * To a media server: no longer show this media object.
 */
public class MediaMessage_RemoveLiveShowMediaObject implements Serializable
{
    private static final long serialVersionUID = 1L;

    private LiveShowMediaObjectDescription  m_LiveShowMediaObjectDescription;

    public MediaMessage_RemoveLiveShowMediaObject( LiveShowMediaObjectDescription  p_LiveShowMediaObjectDescription )
    {
        // A new description is made even when the argument is null, so getObjectID and toString
        // always have an object to read; with null it keeps whatever its no-argument constructor
        // sets.
        m_LiveShowMediaObjectDescription = new LiveShowMediaObjectDescription();
        if ( p_LiveShowMediaObjectDescription != null )
            p_LiveShowMediaObjectDescription.clone( m_LiveShowMediaObjectDescription );
    }

    public LiveShowMediaObjectDescription getLiveShowMediaObjectDescription()
    {
        return m_LiveShowMediaObjectDescription;
    }

    public String getObjectID()
    {
        return m_LiveShowMediaObjectDescription.getID();
    }

    public String toString()
    {
        return "RemoveLiveShowMediaObject " + getObjectID();
    }
}
