package SPITActionPackage;

import SPITLibraryPackage.SPIT_Object_Interface;

/**
 * Implemented by everything a SPIT client can play remotely (jingles, jingle groups, the play
 * panel, mixer controls). The calls come from the SPIT server thread while a client plays a
 * server remote object bound with SPIT_Object_Interface.setSPIT_Action_Interface.
 */
public interface SPIT_Action_Interface
{
    /**
     * A client started to play the object.
     * @param p_SPIT_Object_Interface the object played
     * @param p_SPIT_ActionStatus the status with the value sent by the client
     * @param p_SPIT_Action_Object the object given with setSPIT_Action_Interface
     */
    public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object);

    /**
     * A client plays the object: a command (once when it starts) or a new value.
     */
    public void play(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object);

    /**
     * A client ended playing the object.
     */
    public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface, SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object);
}
