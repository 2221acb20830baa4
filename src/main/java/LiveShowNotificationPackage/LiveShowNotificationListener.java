package LiveShowNotificationPackage;

/**
 * Listener of a LiveShowNotification.
 */
public interface LiveShowNotificationListener
{
    /**
     * A notification was added below the notification (a part of its work).
     */
    public void eventNotificationAdded(LiveShowNotification p_LiveShowNotification);

    /**
     * The notification closed (by its owner or by the user).
     */
    public void eventNotificationClose(LiveShowNotification p_LiveShowNotification);

    public void eventNotificationText(LiveShowNotification p_LiveShowNotification, String p_Text);

    public void eventNotificationActionText(LiveShowNotification p_LiveShowNotification, String p_Text);

    public void eventNotificationProgress(LiveShowNotification p_LiveShowNotification, long p_Progress);

    public void eventNotificationProgressMax(LiveShowNotification p_LiveShowNotification, long p_ProgressMax);
}
