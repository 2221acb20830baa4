/*
 * Tracks one player's play state and reports it to SPIT clients as message sequences. PlaySPIT
 * holds the player's ID, producer name and media player, and hands status reporting to an attached
 * SPITPlayObject, which keeps one PlayStatus per LiveShowSPITObject in a map guarded by its own
 * lock. Callers record each object's position, volume and fade through setPlayObjectStatus;
 * sendPlayStatus then walks the map, scales each stored fade factor by the media fade progress and
 * sends a start message, one message per object and an end message. PlayStatus instances come from
 * and return to a shared, capped static pool, and each registers as a listener on its object so it
 * is marked closed when that object closes. Main transparency is a process-wide static that
 * setMainTransparency pushes to MediaServer.
 */
package BraviTor;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;

import LiveShowPlayPackage.Playable;

import MediaPackage.MediaServer;

import JalneTec.PlayMedia;

import SPITActionPackage.SPIT_ActionPlayer;

import SPITLibraryPackage.SPIT_Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PlaySPIT
{
    /**
     * Read once per instance in initMembers to seed m_FramesToReadTime; changing it later affects
     * only instances built afterwards.
     */
    static public int BUFFER_MILLISECONDS = 40;
    /**
     * Kept apart from BUFFER_MILLISECONDS and reached here only through its getter and setter, so
     * setting it does not change m_FramesToReadTime of any existing instance.
     */
    static public int NEW_BUFFER_MILLISECONDS = 40;
    /**
     * Shared by all players; setMainTransparency keeps it at 0.0 or above, but a direct write to
     * this public field bypasses that check and the push to MediaServer.
     */
    static public double s_MainTransparency = 0.0;


    static public int getNewBufferMilliseconds()
    {
        return NEW_BUFFER_MILLISECONDS;
    }

    static public void setNewBufferMilliseconds(int p_Milliseconds)
    {
        NEW_BUFFER_MILLISECONDS = p_Milliseconds;
    }

    private PlayMedia m_PlayMedia = null;

    private String m_ID = null;
    private String m_ProducerName = null;

    private long m_PlayStartTime = 0;
    private long m_FramesToReadTime = 0;
    private long m_FramesToReadDefault = 0;
    private long m_FramePositionToWrite = 0;
    private long m_FramesRead = 0;

    private Playable m_Playable = null;
    /**
     * Set only through setSPITPlayObject and null until then; in that state close does nothing and
     * sendPlayStatus fails on the null reference.
     */
    private SPITPlayObject m_SPITPlayObject = null;

    public PlaySPIT(String p_ID, String p_ProducerName, Playable p_Playable, PlayMedia p_PlayMedia)
    {
        m_ID = p_ID;
        m_ProducerName = p_ProducerName;
        m_Playable = p_Playable;
        m_PlayMedia = p_PlayMedia;

        // Runs after the four fields are stored, so an initPlayObject override can already read
        // them.
        initMembers();
    }

    private void initMembers()
    {
        // Runs before the buffer fields below are assigned, so an override still sees
        // m_FramesToReadTime and m_FramesRead at 0.
        initPlayObject();

        m_FramesToReadTime = PlaySPIT.BUFFER_MILLISECONDS;
        m_FramesRead = -1;
    }

    public void setPlayable(Playable p_Playable)
    {
        // A null argument is ignored, so the previous Playable stays in place.
        if(p_Playable == null)
            return;

        m_Playable = p_Playable;
    }

    public void setSPITPlayObject(SPITPlayObject p_SPITPlayObject)
    {
        m_SPITPlayObject = p_SPITPlayObject;
    }

    public void close()
    {
        // Only empties the play object's status map; the statuses are neither closed nor returned
        // to the pool, unlike SPITPlayObject.clear.
        if(m_SPITPlayObject != null)
            m_SPITPlayObject.close();
    }

    public void reworkStop()
    {

    }

    /**
     * Empty hook for subclasses, reached from the constructor through initMembers.
     */
    protected void initPlayObject()
    {

    }

    public String getID()
    {
        return m_ID;
    }

    public String getProducerName()
    {
        return m_ProducerName;
    }

    public Playable.PlayObject getPlayObject()
    {
        return m_SPITPlayObject;
    }

    public boolean isRunning()
    {
        // Running state comes from the PlayMedia passed to the constructor, not from any field of
        // this class.
        return m_PlayMedia.isRunning();
    }

    public long getPlayCursorJumpPerReadCycle()
    {
        return m_FramesToReadDefault;
    }

    static public void setMainTransparency(double p_MainTransparency)
    {
        // Only the lower bound is enforced: -0.5 is stored as 0.0, while 1.5 is kept as 1.5.
        if(p_MainTransparency < 0.0)
            p_MainTransparency = 0.0;

        s_MainTransparency = p_MainTransparency;

        // Every call pushes the value, even when it is unchanged.
        sendMainTransparency();
    }

    static public double getMainTransparency()
    {
        return s_MainTransparency;
    }


    public void sendPlayStatus()
    {
        // The cast holds because m_SPITPlayObject is declared as SPITPlayObject; setSPITPlayObject
        // must have run first.
        SPITPlayObject o_SPITPlayObject = (SPITPlayObject)getPlayObject();

        o_SPITPlayObject.sendPlayStatus();
    }

    static public void sendMainTransparency()
    {
        // Narrowed to float for MediaServer, so precision beyond float is lost.
        MediaServer.sendMainTransparency((float)s_MainTransparency);
    }



    /**
     * Reporting side of a player: holds the per-object status map together with frame position,
     * read length and buffer counts, and forwards fade and volume queries to the media play
     * object.
     */
    static public class SPITPlayObject implements Playable.PlayObject
    {
        static public final int SOFTWAREVERSION = 1;


        /**
         * Keyed by the object itself, so each object has at most one status; guarded by
         * m_SyncPlayStatus.
         */
        private HashMap<LiveShowSPITObject, PlayStatus> m_PlayStatuses = null;

        private Playable m_Playable = null;
        private String m_ProducerName = null;
        private PlayMedia.MediaPlayObject m_MediaPlayObject = null;
        private PlaySPIT m_PlaySPIT = null;
        private ArrayList<SPITServer_Client> m_SPIT_Clients = null;

        /**
         * These frame fields are written and read without m_SyncPlayStatus.
         */
        private long m_FramePosition = 0;
        private long m_FramesToRead = 0;
        private int m_FramesBuffered = 0;
        private double m_FrameTime = 0.0;
        private boolean m_EditMode = false;


        /**
         * Guards m_PlayStatuses and m_FrameTime; the frame position and buffer setters do not take
         * it.
         */
        private final Object m_SyncPlayStatus = new Object();


        public SPITPlayObject(String p_ProducerName, PlaySPIT p_PlaySPIT,
                              Playable p_Playable, PlayMedia.MediaPlayObject p_MediaPlayObject)
        {
            m_ProducerName = p_ProducerName;
            m_PlaySPIT = p_PlaySPIT;
            m_Playable = p_Playable;
            m_MediaPlayObject = p_MediaPlayObject;

            initMembers();
        }

        private void initMembers()
        {
            m_SPIT_Clients = new ArrayList<SPITServer_Client>();
            m_PlayStatuses = new HashMap<LiveShowSPITObject, PlayStatus>(10);
        }

        public void close()
        {
            synchronized(m_SyncPlayStatus)
            {
                // Only empties the map; statuses stay attached as listeners and are not pooled,
                // which clear() does for them.
                m_PlayStatuses.clear();
            }
        }

        public void pause()
        {
            // Takes and releases the lock with no work, so it only waits for any thread currently
            // holding the map lock.
            synchronized(m_SyncPlayStatus)
            {
            }
        }

        public Playable getPlayable()
        {
            synchronized(m_SyncPlayStatus)
            {
                return m_Playable;
            }
        }

        public boolean getEditMode()
        {
             return m_EditMode;
        }

        public void setFramePosition(long p_FramePosition)
        {
            m_FramePosition = p_FramePosition;
        }

        @Override
        public long getFramePosition()
        {
            return m_FramePosition;
        }

        public void setFramesToRead(long p_FrameLength)
        {
            m_FramesToRead = p_FrameLength;
        }

        @Override
        public long getFramesToRead()
        {
            return m_FramesToRead;
        }

        public void setFramesBuffered(int p_FramesBuffered)
        {
            m_FramesBuffered = p_FramesBuffered;
        }

        public int getFramesBuffered()
        {
            return m_FramesBuffered;
        }

        @Override
        public Object getData()
        {
            synchronized(m_SyncPlayStatus)
            {
                // Hands out the map itself; the lock covers only fetching the reference, so a
                // caller iterating it later runs outside m_SyncPlayStatus.
                return m_PlayStatuses;
            }
        }

        /**
         * Every status not closed yet is closed, detaching its listener and returning it to the
         * pool, before the map is emptied.
         */
        public void clear()
        {
            synchronized(m_SyncPlayStatus)
            {
                Iterator<PlayStatus> o_Iterator = m_PlayStatuses.values().iterator();

                while(o_Iterator.hasNext())
                {
                    PlayStatus o_PlayStatus = o_Iterator.next();

                    o_PlayStatus.close();
                }

                m_PlayStatuses.clear();
            }
        }

        public void setFrameTime(double p_FrameTime)
        {
            synchronized(m_SyncPlayStatus)
            {
                m_FrameTime = p_FrameTime;
            }
        }

        @Override
        public double getFadeProgress()
        {
            // Fade and volume values are read from the media play object; the fade and volume
            // setters below leave that state unchanged.
            return m_MediaPlayObject.getFadeProgress();
        }

        /**
         * sendPlayStatus passes true for statuses set as pre object and false for those set as
         * actual object.
         */
        public double getFadeProgress(boolean p_PreObject)
        {
            return m_MediaPlayObject.getFadeProgress(p_PreObject);
        }

        @Override
        public double getFadeInProgress()
        {
            return m_MediaPlayObject.getFadeInProgress();
        }

        public double getFadeInProgress(boolean p_PreObject)
        {
            return m_MediaPlayObject.getFadeInProgress(p_PreObject);
        }

        @Override
        public double getFadeOutProgress()
        {
            return m_MediaPlayObject.getFadeOutProgress();
        }

        public double getFadeOutProgress(boolean p_PreObject)
        {
            return m_MediaPlayObject.getFadeOutProgress(p_PreObject);
        }

        public void setFadeInProgress(double p_FadeInProgress)
        {

        }

        public void setFadeOutProgress(double p_FadeOutProgress)
        {

        }

        public void setFadeProgress(double p_FadeProgress)
        {

        }

        public void setVolumeFactor(float p_Factor)
        {

        }

        public float getVolumeFactor()
        {
            return m_MediaPlayObject.getVolumeFactor();
        }

        /**
         * Lookup, setStatus and store run under one hold of the map lock. One status is kept per
         * object, reused on later calls or taken from the pool on the first.
         */
        public void setPlayObjectStatus(LiveShowSPITObject p_LiveShowSPITObject, boolean p_IsPreObject, long p_FramePositionInside, float p_VolumeFactor, double p_FadeFactor, boolean p_FadeIN, boolean p_FadeOut)
        {
            PlayStatus o_PlayStatus = null;

            synchronized(m_SyncPlayStatus)
            {
                o_PlayStatus = m_PlayStatuses.get(p_LiveShowSPITObject);

                // The first call for an object takes a reset instance from the pool or a new one.
                if(o_PlayStatus == null)
                    o_PlayStatus = PlayStatus.poolGet();

                o_PlayStatus.setStatus(p_LiveShowSPITObject, p_IsPreObject, p_FramePositionInside, p_VolumeFactor, p_FadeFactor, p_FadeIN, p_FadeOut );

                // For a reused status this replaces the entry with the same instance.
                m_PlayStatuses.put(p_LiveShowSPITObject, o_PlayStatus);
            }
        }

        public void sendPlayStatus()
        {
            SPIT_Message o_SPIT_Message = null;

            byte bytePlayerType = 0;
            String stringPlayerName = "none";

            // Producer "vip" is reported as the main player named Timeline; any other producer as
            // the continuous player named Jingle.
            if(m_PlaySPIT.getProducerName().equals("vip"))
            {
                bytePlayerType = SPIT_ActionPlayer.PLAYERFLAG_MAIN;
                stringPlayerName = "Timeline";
            }
            else
            {
                bytePlayerType = SPIT_ActionPlayer.PLAYERFLAG_CONTINOUS;
                stringPlayerName = "Jingle";
            }

            // Each of the start, object and end messages is built and sent only while at least one
            // client interface is registered.
            if(SPITServer_Client.getSPIT_ClientInterfaceCount() > 0)
            {
                // The start message carries the media play object's frame position, not
                // m_FramePosition of this object.
                o_SPIT_Message = SPIT_Message.createPlaySPITStart(m_PlaySPIT.getID(),
                                 stringPlayerName,
                                 bytePlayerType,
                                 m_PlaySPIT.isRunning(),
                                 m_MediaPlayObject.getFramePosition());
               SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
            }

            // The whole walk, including fade scaling and sending, holds the map lock, so
            // setPlayObjectStatus and clear wait until all object messages are out.
            synchronized(m_SyncPlayStatus)
            {
                Iterator<PlayStatus> o_Iterator = m_PlayStatuses.values().iterator();

                while(o_Iterator.hasNext()) // send all play objects
                {
                    double doubleFadeInProgressActual = 0.0;
                    double doubleFadeOutProgressActual = 0.0;
                    double  doubleFadeFactor = 0.0;


                    PlayStatus o_PlayStatus = o_Iterator.next();

                    if(o_PlayStatus == null)
                        continue;

                    LiveShowSPITObject o_LiveShowSPITObject = o_PlayStatus.getSpit_Object();

                    // A status without an object is closed, which returns it to the pool, and no
                    // message is sent for it.
                    if(o_LiveShowSPITObject == null)
                    {
                        o_PlayStatus.close();
                        continue;
                    }

                    // The pre object's progress and the actual object's progress are added when
                    // both flags are set; a pre-only status uses just the first, an actual-only
                    // status just the second.
                    if(o_PlayStatus.getIsSetPreObject())
                    {
                        doubleFadeOutProgressActual = getFadeProgress(true);
                    }

                    if(o_PlayStatus.getIsSetActualObject())
                    {
                        doubleFadeInProgressActual = getFadeProgress(false);
                    }

                    // Example: stored factor 0.5, pre-only with progress 0.5 gives 0.5 × 0.5 =
                    // 0.25; with both flags, pre 0.25 plus actual 0.5 gives 0.5 × 0.75 = 0.375.
                    doubleFadeFactor += doubleFadeInProgressActual + doubleFadeOutProgressActual;

                    // The product replaces the stored factor before the message is built, so the
                    // sent value is the scaled one.
                    o_PlayStatus.setFadeFactor(o_PlayStatus.getFadeFactor() * doubleFadeFactor);

                    if(SPITServer_Client.getSPIT_ClientInterfaceCount() > 0)
                    {
                        // The fade factor goes out in millionths, truncated to int: 0.25 becomes
                        // 250000 and 0.375 becomes 375000; the pure-pre flag comes from
                        // getIsPurPreObject.
                        o_SPIT_Message = SPIT_Message.createPlaySPITObject(m_PlaySPIT.getID(),
                                o_LiveShowSPITObject.getID(),
                                o_PlayStatus.getFrameInside(),
                                o_PlayStatus.getIsPurPreObject(),
                                (int)(1000000.0 * o_PlayStatus.getFadeFactor()),
                                (byte)0);
                        SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
                    }
                }
            }

            if(SPITServer_Client.getSPIT_ClientInterfaceCount() > 0)
            {
                o_SPIT_Message = SPIT_Message.createPlaySPITEnd(m_PlaySPIT.getID());
                SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
            }
        }
    } // class SPITPlayObject


    static public class PlayStatus implements LiveShowObjectListener
    {
        /**
         * Upper bound on pooled instances; poolAddEmpty refuses any status past it.
         */
        static public int s_PoolSize = 100;
        static public ArrayList<PlayStatus> s_PlayStatusPool = new ArrayList<PlayStatus>(100);
        static public final Object s_SyncPool = new Object();

        /**
         * Takes the last pooled instance, resetting it with reactivate before removal, or builds a
         * new one when the pool is empty, all under s_SyncPool.
         */
        static public PlayStatus poolGet()
        {
            PlayStatus o_PlayStatus = null;

            synchronized(s_SyncPool)
            {
                if(s_PlayStatusPool.size() > 0)
                {
                    int intIndex = s_PlayStatusPool.size() - 1;

                    o_PlayStatus = s_PlayStatusPool.get(intIndex);
                    o_PlayStatus.reactivate();
                    s_PlayStatusPool.remove(intIndex);
                }
                else
                    o_PlayStatus = new PlayStatus();
            }

            return o_PlayStatus;
        }

        /**
         * Returns false for null or a full pool; a refused instance is simply not kept.
         */
        static public boolean poolAddEmpty(PlayStatus p_PlayStatus)
        {
            if(p_PlayStatus == null)
                return false;

            synchronized(s_SyncPool)
            {
                if(s_PlayStatusPool.size() < s_PoolSize)
                {
                    s_PlayStatusPool.add(p_PlayStatus);
                    return true;
                }
            }

            return false;
        }

        static public void poolClear()
        {
            synchronized(s_SyncPool)
            {
                s_PlayStatusPool.clear();
            }
        }

        /**
         * Serializes close and eventObjectClosed on m_Closed, so only the first of them detaches
         * the listener.
         */
        private final Object m_SyncObject = new Object();

        private LiveShowSPITObject m_LiveShowSPITObject = null;
        private boolean m_IsSetPreObject = false;
        private boolean m_IsSetActualObject = false;
        private long m_FrameInside = 0;
        private float m_VolumeFactor = 0.0f;
        private double m_FadeFactor = 0;
        private double m_FadeInFactor = 0;
        private double m_FadeOutFactor = 0;
        private boolean m_FadeIn = false;
        private boolean m_FadeOut = false;

        /**
         * Set by close or eventObjectClosed and cleared only by reactivate, so an instance taken
         * from the pool can be closed again.
         */
        private boolean m_Closed = false;


        public PlayStatus()
        {
            initMembers();
        }

        private void initMembers()
        {
            m_LiveShowSPITObject = null;
            m_IsSetPreObject = false;
            m_IsSetActualObject = false;
            m_FrameInside = 0;
            m_VolumeFactor = 0.0f;
            m_FadeFactor = 0;
            m_FadeInFactor = 0;
            m_FadeOutFactor = 0;
            m_FadeIn = false;
            m_FadeOut = false;
            m_Closed = false;
        }

        /**
         * Resets all state fields, including m_Closed, so a pooled instance behaves like a new
         * one.
         */
        public void reactivate()
        {
            initMembers();
        }

        public void close()
        {
            synchronized(m_SyncObject)
            {
                if(m_Closed)
                    return;

                m_Closed = true;

                if(m_LiveShowSPITObject != null)
                    m_LiveShowSPITObject.removeLiveShowObjectListener(this);

                // Runs while m_SyncObject is held; when the pool is full the instance is left out.
                poolAddEmpty(this);
            }
        }

        public void setStatus(LiveShowSPITObject p_LiveShowSPITObject, boolean p_IsPreObject, long p_FrameInside, float p_VolumeFactor, double p_FadeFactor, boolean p_FadeIN, boolean p_FadeOut)
        {
            // A null object leaves every field untouched, including the pre and actual flags.
            if(p_LiveShowSPITObject == null)
                return;

            m_LiveShowSPITObject = p_LiveShowSPITObject;

            // The flags only accumulate: once a status has been set both as pre and as actual
            // object, both stay true until reactivate.
            if(p_IsPreObject)
                m_IsSetPreObject = true;
            else
                m_IsSetActualObject = true;

            // Registering makes eventObjectClosed mark this status closed when the object closes;
            // it is not returned to the pool then, as a map may still hold it.
            m_LiveShowSPITObject.addLiveShowObjectListener(this);
            m_FrameInside = p_FrameInside;
            m_VolumeFactor = p_VolumeFactor;
            m_FadeFactor = p_FadeFactor;
            m_FadeIn = p_FadeIN;
            m_FadeOut = p_FadeOut;
        }

        public LiveShowSPITObject getSpit_Object()
        {
            return m_LiveShowSPITObject;
        }

        public long getFrameInside()
        {
            return m_FrameInside;
        }

        public boolean getIsSetPreObject()
        {
            return m_IsSetPreObject;
        }

        public boolean getIsSetActualObject()
        {
            return m_IsSetActualObject;
        }

        /**
         * True only when set as pre object and never as actual object since the last reset; set as
         * pre and then as actual gives false.
         */
        public boolean getIsPurPreObject()
        {
            if(!m_IsSetPreObject)
                return false;

            if(m_IsSetActualObject)
                return false;

            return true;
        }

        public float getVolumeFactor()
        {
            return m_VolumeFactor;
        }

        public void setFadeInFactor(double p_FadeFactor)
        {
            m_FadeInFactor = p_FadeFactor;
        }

        public void setFadeOutFactor(double p_FadeFactor)
        {
            m_FadeOutFactor = p_FadeFactor;
        }

        public void setFadeFactor(double p_Factor)
        {
            m_FadeFactor = p_Factor;
        }

        public double getFadeFactor()
        {
            return m_FadeFactor;
        }

        public boolean getFadeIn()
        {
            return m_FadeIn;
        }

        public boolean getFadeOut()
        {
            return m_FadeOut;
        }

        /**
         * Empty callback; of the listener callbacks here, only eventObjectClosed acts.
         */
        public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
        {

        }

        public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume)
        {

        }

        public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
        {

        }

        /**
         * After this runs, close returns at once because m_Closed is already set, so close never
         * pools this instance.
         */
        public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface)
        {
            synchronized(m_SyncObject)
            {
                if(m_Closed)
                    return;

                m_Closed = true;

                if(m_LiveShowSPITObject != null)
                    m_LiveShowSPITObject.removeLiveShowObjectListener(this);
            }
        }

        public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added)
        {

        }
    }
}
