package SPITLibraryPackage;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;

import java.beans.PropertyChangeListener;

/**
 * A trigger object: one use of a trigger type at a place (a timeline track, a jingle) or, for a
 * server remote object, one command a client can play (start a jingle, move a fader ...).
 * Frames are counted in the frames of the project, value factors and play values are scaled by
 * 1,000,000.
 */
public interface SPIT_Object_Interface
{
    public String getID();

    public String getName();
    public void setName(String p_Name);

    public String getSPITTypeID();
    public SPIT_Type_Interface getSPIT_Type();

    public boolean getFixed();
    public boolean getServerRemote();
    public boolean getConfirmed();
    public boolean getActionAssigned();

    public int getTrack();
    public long getFrameStart();
    public void setFrameStart(long p_FrameStart);
    public long getFrameLength();
    public void setFrameLength(long p_FrameLength);
    public long getFrameFadeInLength();
    public long getFrameFadeOutLength();

    public int getValueFactor();
    public byte getValueUse();
    public String getServerParams();
    public String getRemark();
    public long getDelay();
    public long getDuration();

    public SPIT_ObjectDescription getSPIT_ObjectDescription();

    // ----- remote action -----

    /**
     * Binds the object to the one who acts when a client plays it.
     * @param p_SPIT_Action_Interface the acting object, null to unbind
     * @param p_SPIT_Action_Object any object the acting object wants back with every call
     */
    public void setSPIT_Action_Interface(SPIT_Action_Interface p_SPIT_Action_Interface, Object p_SPIT_Action_Object);
    public SPIT_Action_Interface getSPIT_Action_Interface();
    public Object getSPIT_Action_Object();
    public SPIT_ActionStatus getSPIT_ActionStatus();

    /**
     * Sets the current value of the object on the server side (for example a fader position),
     * scaled by 1,000,000. Remote objects report it to the clients.
     */
    public void setPlayValue(int p_PlayValue);

    /** A client started to play the object. */
    public void playStarted();
    /** A client plays the object (a command or a new value). */
    public void playAction();
    /** A client ended playing the object. */
    public void playEnd();

    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener);
    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener);

    public void close();
}
