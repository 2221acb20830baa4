package MediaObjectPackage;

import java.io.File;

/**
 * Listener of a MediaSource: its file was found invalid, it was opened (with the section to show, -1 for
 * none), it is closing, or it is being refreshed after its file changed.
 */
public interface MediaSourceListener
{
    public void eventMediaSourceInvalidFile(MediaSource p_MediaSource, File p_MediaFile);

    public void eventMediaSourceOpened(MediaSource p_MediaSource, File p_MediaFile, long p_SectionStart, long p_SectionEnd);

    public void eventMediaSourceClosing(MediaSource p_MediaSource);

    public void eventMediaSourceRefreshing(MediaSource p_MediaSource);
}
