package SPITActionPackage;

import SPITLibraryPackage.SPIT_ClientInterface;
import SPITLibraryPackage.SPIT_Object_Interface;

import java.util.ArrayList;

/**
 * A player of a SPIT client (a timeline, a jingle player, a button box ...). The client sends
 * its play cycles: PlaySPITStart, one PlaySPITObject for every object under its play cursor, and
 * PlaySPITEnd. The player turns these cycles into calls on the played server remote objects:
 * <ul>
 * <li>an object that appears in a cycle of a running player is started: playStarted, then
 * playAction (a command runs once);</li>
 * <li>an object that stays in the following cycles is played again only if it uses its value
 * (value use != 0) and the value changed (a fader moves);</li>
 * <li>an object missing in a cycle, or all objects when the player is not running, end:
 * playEnd.</li>
 * </ul>
 * So a button of a client is one cycle with the object while pressed and one cycle without it
 * when released.
 */
public class SPIT_ActionPlayer
{
    /** the player is the main player of the client (a timeline) */
    public static final byte PLAYERFLAG_MAIN = 1;
    /** the player plays continously beside the main player (jingles, buttons) */
    public static final byte PLAYERFLAG_CONTINOUS = 2;

    private static final ArrayList<SPIT_ActionPlayer> s_SPIT_ActionPlayers = new ArrayList<SPIT_ActionPlayer>();
    private static final Object s_SyncPlayers = new Object();

    private String m_ID;
    private String m_Name;
    private byte m_PlayerType;
    private boolean m_Running;
    private long m_Time;
    private final ArrayList<SPIT_Object_Interface> m_PlayingObjects;
    private final ArrayList<SPIT_Object_Interface> m_CycleObjects;
    private final Object m_SyncObject = new Object();

    public SPIT_ActionPlayer(String p_ID, String p_Name, byte p_PlayerType)
    {
        m_ID = p_ID;
        if (m_ID == null) {m_ID = "";}
        m_Name = p_Name;
        if (m_Name == null) {m_Name = "";}
        m_PlayerType = p_PlayerType;
        m_Running = false;
        m_Time = 0;
        m_PlayingObjects = new ArrayList<SPIT_Object_Interface>();
        m_CycleObjects = new ArrayList<SPIT_Object_Interface>();
    }

    // ----- registry -----

    public static SPIT_ActionPlayer getSPIT_ActionPlayer(String p_ID)
    {
        if (p_ID == null) {return null;}
        synchronized (s_SyncPlayers)
        {
            for (int intPlayer = 0; intPlayer < s_SPIT_ActionPlayers.size(); intPlayer++)
            {
                SPIT_ActionPlayer o_SPIT_ActionPlayer = s_SPIT_ActionPlayers.get(intPlayer);
                if (p_ID.equals(o_SPIT_ActionPlayer.getID())) {return o_SPIT_ActionPlayer;}
            } // for
        }
        return null;
    }

    /**
     * @return false if null or a player with the same ID is known already
     */
    public static boolean addSPIT_ActionPlayer(SPIT_ActionPlayer p_SPIT_ActionPlayer)
    {
        if (p_SPIT_ActionPlayer == null) {return false;}
        synchronized (s_SyncPlayers)
        {
            if (getSPIT_ActionPlayer(p_SPIT_ActionPlayer.getID()) != null) {return false;}
            s_SPIT_ActionPlayers.add(p_SPIT_ActionPlayer);
        }
        return true;
    }

    /**
     * Ends every object of every player and forgets the players.
     */
    public static void endAll()
    {
        ArrayList<SPIT_ActionPlayer> o_SPIT_ActionPlayers;
        synchronized (s_SyncPlayers)
        {
            o_SPIT_ActionPlayers = new ArrayList<SPIT_ActionPlayer>(s_SPIT_ActionPlayers);
            s_SPIT_ActionPlayers.clear();
        }
        for (int intPlayer = 0; intPlayer < o_SPIT_ActionPlayers.size(); intPlayer++)
        {
            o_SPIT_ActionPlayers.get(intPlayer).endAllObjects();
        } // for
    }

    // ----- properties -----

    public String getID()
    {
        return m_ID;
    }

    public String getName()
    {
        return m_Name;
    }

    public byte getPlayerType()
    {
        return m_PlayerType;
    }

    public boolean isRunning()
    {
        return m_Running;
    }

    public long getTime()
    {
        return m_Time;
    }

    // ----- play cycle -----

    /**
     * A play cycle starts (PlaySPITStart).
     */
    public void startPlayTransfer(SPIT_ClientInterface p_SPIT_ClientInterface, boolean p_Running, long p_Time)
    {
        synchronized (m_SyncObject)
        {
            m_Running = p_Running;
            m_Time = p_Time;
            m_CycleObjects.clear();
        }
    }

    /**
     * One object of the cycle (PlaySPITObject).
     * @return false if the object is unknown
     */
    public boolean playObjectTransfer(SPIT_ClientInterface p_SPIT_ClientInterface, SPIT_Object_Interface p_SPIT_Object_Interface, boolean p_PlayPrePosition, long p_FrameInsideObject, int p_Value, byte p_ValueFlag)
    {
        if (p_SPIT_Object_Interface == null) {return false;}
        boolean boolStart = false;
        boolean boolPlay = false;
        synchronized (m_SyncObject)
        {
            if (m_CycleObjects.contains(p_SPIT_Object_Interface) == false)
            {
                m_CycleObjects.add(p_SPIT_Object_Interface);
            }
            boolean boolValueChanged = false;
            SPIT_ActionStatus o_SPIT_ActionStatus = p_SPIT_Object_Interface.getSPIT_ActionStatus();
            if (o_SPIT_ActionStatus != null)
            {
                boolValueChanged = o_SPIT_ActionStatus.setPlayValue(p_Value);
                o_SPIT_ActionStatus.setValueFlag(p_ValueFlag);
                o_SPIT_ActionStatus.setFrameInsideObject(p_FrameInsideObject);
                o_SPIT_ActionStatus.setPlayPrePosition(p_PlayPrePosition);
            }
            if (m_Running == false) {return true;}
            if (m_PlayingObjects.contains(p_SPIT_Object_Interface) == false)
            {
                m_PlayingObjects.add(p_SPIT_Object_Interface);
                if (o_SPIT_ActionStatus != null) {o_SPIT_ActionStatus.setPlaying(true);}
                boolStart = true;
                boolPlay = true;
            }
            else if (p_SPIT_Object_Interface.getValueUse() != 0 && boolValueChanged)
            {
                boolPlay = true;
            } // if
        }
        // the objects act outside of the lock
        if (boolStart) {p_SPIT_Object_Interface.playStarted();}
        if (boolPlay) {p_SPIT_Object_Interface.playAction();}
        return true;
    }

    /**
     * The cycle ends (PlaySPITEnd): objects not played in it end.
     */
    public void endPlayTransfer(SPIT_ClientInterface p_SPIT_ClientInterface)
    {
        ArrayList<SPIT_Object_Interface> o_EndedObjects = new ArrayList<SPIT_Object_Interface>();
        synchronized (m_SyncObject)
        {
            for (int intObject = m_PlayingObjects.size() - 1; intObject >= 0; intObject--)
            {
                SPIT_Object_Interface o_SPIT_Object_Interface = m_PlayingObjects.get(intObject);
                if (m_Running == false || m_CycleObjects.contains(o_SPIT_Object_Interface) == false)
                {
                    m_PlayingObjects.remove(intObject);
                    o_EndedObjects.add(o_SPIT_Object_Interface);
                }
            } // for
            m_CycleObjects.clear();
        }
        endObjects(o_EndedObjects);
    }

    private void endAllObjects()
    {
        ArrayList<SPIT_Object_Interface> o_EndedObjects;
        synchronized (m_SyncObject)
        {
            o_EndedObjects = new ArrayList<SPIT_Object_Interface>(m_PlayingObjects);
            m_PlayingObjects.clear();
            m_CycleObjects.clear();
            m_Running = false;
        }
        endObjects(o_EndedObjects);
    }

    private static void endObjects(ArrayList<SPIT_Object_Interface> p_SPIT_Object_Interfaces)
    {
        for (int intObject = 0; intObject < p_SPIT_Object_Interfaces.size(); intObject++)
        {
            SPIT_Object_Interface o_SPIT_Object_Interface = p_SPIT_Object_Interfaces.get(intObject);
            SPIT_ActionStatus o_SPIT_ActionStatus = o_SPIT_Object_Interface.getSPIT_ActionStatus();
            if (o_SPIT_ActionStatus != null) {o_SPIT_ActionStatus.setPlaying(false);}
            o_SPIT_Object_Interface.playEnd();
        } // for
    }
}
