package MediaObjectPackage;

/**
 * Values the media part shares with the media servers.
 */
public class MediaConstants
{
    /**
     * Task ID a media server announces itself with for the server auto-detection.
     */
    public static final String  MEDIASERVERTASKID   = "#mediaserver#";

    /**
     * Readable name of that task.
     */
    public static final String  MEDIASERVERTASKNAME = "MediaServer";

    /**
     * Port the media servers announce themselves to.
     */
    public static final int     MEDIASERVERDETECTPORT = 15109;

    // Media types of a MediaSource
    public static final int     MEDIATYPE_NONE  = -1;
    public static final int     MEDIATYPE_IMAGE = 1001;
    public static final int     MEDIATYPE_VIDEO = 1002;
    public static final int     MEDIATYPE_TEXT  = 1003;
}
