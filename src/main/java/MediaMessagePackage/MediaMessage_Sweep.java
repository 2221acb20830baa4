package MediaMessagePackage;

import java.io.Serializable;

/**
 * To a media server: drop every object and media file it holds that no client uses any more.
 */
public class MediaMessage_Sweep implements Serializable
{
    private static final long serialVersionUID = 1L;

    public MediaMessage_Sweep()
    {
    }

    public String toString()
    {
        return "Sweep";
    }
}
