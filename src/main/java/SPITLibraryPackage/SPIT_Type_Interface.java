package SPITLibraryPackage;

import java.beans.PropertyChangeListener;

/**
 * A trigger type: the kind of trigger a client program knows (for example "Light cue" in the
 * group "Stage"). Trigger objects on the timeline or the jingle board refer to a type by its ID.
 * Delay and duration are counted in frames.
 */
public interface SPIT_Type_Interface
{
    public String getID();

    public String getName();
    public void setName(String p_Name);

    public String getGroupName();
    public void setGroupName(String p_GroupName);

    public long getDelay();
    public void setDelay(long p_Delay);

    public long getDuration();
    public void setDuration(long p_Duration);

    /**
     * A fixed type is owned by the client(s) that reported it; its attributes are taken as they
     * are.
     */
    public boolean getFixed();

    /**
     * A server remote type belongs to the server (remote control of jingles, groups, mixers...).
     */
    public boolean getServerRemote();

    /**
     * True if the type lives outside of the projects (it survives closing a project).
     */
    public boolean getServerProjectIndepended();

    public boolean getConfirmed();
    public void setConfirmed(boolean p_Confirmed);

    public SPIT_TypeDescription getSPIT_TypeDescription();

    /**
     * Copies all attributes (the ID included) of the description.
     * @return true if anything changed
     */
    public boolean copyFromDescription(SPIT_TypeDescription p_SPIT_TypeDescription);

    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener);
    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener);

    public void close();
}
