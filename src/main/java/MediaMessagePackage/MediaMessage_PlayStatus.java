package MediaMessagePackage;

import MediaObjectPackage.MediaObject_PlayStatus;

import java.io.Serializable;

/**
 * To every media server, each read cycle of a player: the play status of the player (producer) with the
 * status of each of its media objects. Carries a snapshot taken when the message is made.
 */
public class MediaMessage_PlayStatus implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String                  m_ProducerName;
    private MediaObject_PlayStatus  m_MediaObject_PlayStatus;

    public MediaMessage_PlayStatus( String                  p_ProducerName,
                                    MediaObject_PlayStatus  p_MediaObject_PlayStatus )
    {
        m_ProducerName = p_ProducerName;
        m_MediaObject_PlayStatus = new MediaObject_PlayStatus();
        m_MediaObject_PlayStatus.copyFrom( p_MediaObject_PlayStatus );
    }

    public String getProducerName()
    {
        return m_ProducerName;
    }

    public MediaObject_PlayStatus getMediaObject_PlayStatus()
    {
        return m_MediaObject_PlayStatus;
    }

    public String toString()
    {
        return "PlayStatus " + m_ProducerName + ": " + m_MediaObject_PlayStatus;
    }
}
