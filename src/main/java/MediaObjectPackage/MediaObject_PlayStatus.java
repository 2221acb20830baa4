/*
 * Collects one player's per-cycle read state and the play state of each of its media objects, so
 * the whole state can be copied as a snapshot and streamed. The outer instance holds frame time,
 * frames buffered and to read, the current and previous frame position, the paused flag, the
 * volume and three fade progress pairs. In each pair slot 0 is the actual object and slot 1 the
 * pre object, and m_ReadPreObject chooses the slot for the accessors without an argument. Each
 * object's ObjectPlayStatus, kept by ID in insertion order, owns two ObjectPlayStatusPlayer slots:
 * one is marked actual by an index, the other is pre, and switchPlayers swaps the roles. Instances
 * come from poolGet and go back through close, while copyFrom makes deep copies.
 */
package MediaObjectPackage;

import LiveShowObjectPackage.LiveShowObjectDescription;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Play status of one media player (a PlayMedia: the timeline, a jingle, a media source window), filled in
 * every read cycle and sent to the media servers. It holds the frames read in the cycle and the fades, and
 * for every media object of the player an ObjectPlayStatus: whether and where (in source frames) the
 * object plays, at which fade and volume. Each object has two players, so an object can be cross-faded
 * with itself across a scene bridge: the actual one and the pre one (the object before the bridge).
 * Values set while "read pre object" is on go to the pre side.
 */
public class MediaObject_PlayStatus implements Externalizable
{
    /**
     * Written first by writeExternal and read first by readExternal.
     */
    public static final int SOFTWAREVERSION = 1;

    private static final long serialVersionUID = 1L;

    //=========================================================================================
    // Pool.
    //=========================================================================================
    public static int s_PoolSize = 100;
    /**
     * Holds at most s_PoolSize (100 by default) closed statuses; 10 is only the starting capacity
     * of the list.
     */
    private static ArrayList<MediaObject_PlayStatus> s_MediaObject_PlayStatusPool = new ArrayList<MediaObject_PlayStatus>(10);
    private final static Object s_SyncPool = new Object();

    /**
     * Reuses the last pooled status after reactivate has reset its values, its objects and its
     * closed flag, or builds a new one.
     */
    public static MediaObject_PlayStatus poolGet()
    {
        MediaObject_PlayStatus o_MediaObject_PlayStatus;
        synchronized (s_SyncPool)
        {
            if (s_MediaObject_PlayStatusPool.size() > 0)
            {
                o_MediaObject_PlayStatus = s_MediaObject_PlayStatusPool.remove(s_MediaObject_PlayStatusPool.size() - 1);
                o_MediaObject_PlayStatus.reactivate();
            }
            else
            {
                o_MediaObject_PlayStatus = new MediaObject_PlayStatus();
            }
        }
        return o_MediaObject_PlayStatus;
    }

    /**
     * Drops the pooled statuses; ones handed out earlier are not affected.
     */
    public static void poolClear()
    {
        synchronized (s_SyncPool)
        {
            s_MediaObject_PlayStatusPool.clear();
        }
    }

    //=========================================================================================
    // Status of one player of an object.
    //=========================================================================================
    public static class ObjectPlayStatusPlayer
    {
        /**
         * Slot number 0 or 1 given by ObjectPlayStatus; clear keeps it, and only copyFrom and
         * readExternal change it.
         */
        private int     m_PlayerIndex;
        private boolean m_IsPlaying;
        private long    m_MediaPositionFrame;
        private float   m_VolumeFactor;
        private double  m_FadeFactor;
        private boolean m_FadingIn;
        private boolean m_FadingOut;

        public ObjectPlayStatusPlayer(int p_PlayerIndex)
        {
            m_PlayerIndex = p_PlayerIndex;
            clear();
        }

        /**
         * Stopped at frame 0 with volume and fade 0; the slot number is kept.
         */
        public void clear()
        {
            m_IsPlaying = false;
            m_MediaPositionFrame = 0;
            m_VolumeFactor = 0.0f;
            m_FadeFactor = 0.0;
            m_FadingIn = false;
            m_FadingOut = false;
        }

        /**
         * Copies every field including the slot number; the source must not be null.
         */
        public void copyFrom(ObjectPlayStatusPlayer p_ObjectPlayStatusPlayer)
        {
            m_PlayerIndex = p_ObjectPlayStatusPlayer.m_PlayerIndex;
            m_IsPlaying = p_ObjectPlayStatusPlayer.m_IsPlaying;
            m_MediaPositionFrame = p_ObjectPlayStatusPlayer.m_MediaPositionFrame;
            m_VolumeFactor = p_ObjectPlayStatusPlayer.m_VolumeFactor;
            m_FadeFactor = p_ObjectPlayStatusPlayer.m_FadeFactor;
            m_FadingIn = p_ObjectPlayStatusPlayer.m_FadingIn;
            m_FadingOut = p_ObjectPlayStatusPlayer.m_FadingOut;
        }

        /**
         * True while the player runs (its play is running).
         */
        public boolean getIsPlaying()
        {
            return m_IsPlaying;
        }

        public void setIsPlaying(boolean p_IsPlaying)
        {
            m_IsPlaying = p_IsPlaying;
        }

        /**
         * Position in frames of the source.
         */
        public long getMediaPositionFrame()
        {
            return m_MediaPositionFrame;
        }

        public float getVolumeFactor()
        {
            return m_VolumeFactor;
        }

        public double getFadeFactor()
        {
            return m_FadeFactor;
        }

        public boolean getFadingIn()
        {
            return m_FadingIn;
        }

        public boolean getFadingOut()
        {
            return m_FadingOut;
        }

        /**
         * Sets all six values in one call, so a reader holding the owner's lock sees them
         * together.
         */
        public void setPlayStatus(boolean p_IsPlaying, long p_MediaPositionFrame, float p_VolumeFactor, double p_FadeFactor, boolean p_FadingIn, boolean p_FadingOut)
        {
            m_IsPlaying = p_IsPlaying;
            m_MediaPositionFrame = p_MediaPositionFrame;
            m_VolumeFactor = p_VolumeFactor;
            m_FadeFactor = p_FadeFactor;
            m_FadingIn = p_FadingIn;
            m_FadingOut = p_FadingOut;
        }

        /**
         * Called by ObjectPlayStatus in a fixed order; readExternal reads the same seven values in
         * the same order, 27 bytes per player.
         */
        void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
        {
            p_ObjectOutput.writeInt(m_PlayerIndex);
            p_ObjectOutput.writeBoolean(m_IsPlaying);
            p_ObjectOutput.writeLong(m_MediaPositionFrame);
            p_ObjectOutput.writeFloat(m_VolumeFactor);
            p_ObjectOutput.writeDouble(m_FadeFactor);
            p_ObjectOutput.writeBoolean(m_FadingIn);
            p_ObjectOutput.writeBoolean(m_FadingOut);
        }

        void readExternal(ObjectInput p_ObjectInput) throws IOException
        {
            m_PlayerIndex = p_ObjectInput.readInt();
            m_IsPlaying = p_ObjectInput.readBoolean();
            m_MediaPositionFrame = p_ObjectInput.readLong();
            m_VolumeFactor = p_ObjectInput.readFloat();
            m_FadeFactor = p_ObjectInput.readDouble();
            m_FadingIn = p_ObjectInput.readBoolean();
            m_FadingOut = p_ObjectInput.readBoolean();
        }

        public String toString()
        {
            return "player " + m_PlayerIndex + (m_IsPlaying ? " playing" : " stopped") + " frame " + m_MediaPositionFrame
                   + " fade " + m_FadeFactor + " volume " + m_VolumeFactor;
        }
    }

    //=========================================================================================
    // Status of one object.
    //=========================================================================================
    public static class ObjectPlayStatus
    {
        private String                   m_ObjectID;
        /**
         * Always two entries, created in the constructor; m_ActualPlayer picks the actual one and
         * the other is the pre one.
         */
        private ObjectPlayStatusPlayer[] m_Players;
        private int                      m_ActualPlayer;   // index of the actual player, the other one is the pre player

        public ObjectPlayStatus(String p_ObjectID)
        {
            m_ObjectID = p_ObjectID;
            m_Players = new ObjectPlayStatusPlayer[] { new ObjectPlayStatusPlayer(0), new ObjectPlayStatusPlayer(1) };
            m_ActualPlayer = 0;
        }

        public synchronized String getObjectID()
        {
            return m_ObjectID;
        }

        /**
         * The pre player is the other slot: with m_ActualPlayer 1, the pre player is m_Players[0].
         * It takes no lock and is called only from synchronized methods.
         */
        private ObjectPlayStatusPlayer getPlayer(boolean p_IsPreObject)
        {
            if (p_IsPreObject)
                return m_Players[1 - m_ActualPlayer];
            return m_Players[m_ActualPlayer];
        }

        /**
         * The actual player (not the one of the pre object).
         */
        public synchronized ObjectPlayStatusPlayer getObjectPlayStatusPlayer()
        {
            return m_Players[m_ActualPlayer];
        }

        public synchronized ObjectPlayStatusPlayer getObjectPlayStatusPlayer(boolean p_IsPreObject)
        {
            return getPlayer(p_IsPreObject);
        }

        public synchronized void setIsPlaying(boolean p_IsPlaying, boolean p_IsPreObject)
        {
            getPlayer(p_IsPreObject).setIsPlaying(p_IsPlaying);
        }

        public synchronized void setPlayStatus(boolean p_IsPlaying, boolean p_IsPreObject, long p_MediaPositionFrame, float p_VolumeFactor, double p_FadeFactor, boolean p_FadingIn, boolean p_FadingOut)
        {
            getPlayer(p_IsPreObject).setPlayStatus(p_IsPlaying, p_MediaPositionFrame, p_VolumeFactor, p_FadeFactor, p_FadingIn, p_FadingOut);
        }

        /**
         * The actual player becomes the pre player and the other way round (the object is met again
         * behind a new scene bridge).
         */
        public synchronized void switchPlayers()
        {
            // Only the index flips; the values stay in their slots. If slot 0 was actual at frame
            // 500, after the switch the pre side reads slot 0 at frame 500 and slot 1 becomes
            // actual with whatever it held.
            m_ActualPlayer = 1 - m_ActualPlayer;
        }

        public synchronized void pause()
        {
            // Only the playing flags are cleared; positions, volumes and fades of both players
            // stay.
            m_Players[0].setIsPlaying(false);
            m_Players[1].setIsPlaying(false);
        }

        /**
         * Holds both locks while copying, so the source's actual index and its two players are
         * taken as one state. Values go into this status's own player objects, so players handed
         * out earlier still belong to it.
         */
        synchronized void copyFrom(ObjectPlayStatus p_ObjectPlayStatus)
        {
            synchronized (p_ObjectPlayStatus)
            {
                m_ObjectID = p_ObjectPlayStatus.m_ObjectID;
                m_ActualPlayer = p_ObjectPlayStatus.m_ActualPlayer;
                m_Players[0].copyFrom(p_ObjectPlayStatus.m_Players[0]);
                m_Players[1].copyFrom(p_ObjectPlayStatus.m_Players[1]);
            }
        }

        /**
         * Players are written by slot, not by role, so the actual index written before them is
         * needed to tell actual from pre after reading.
         */
        synchronized void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
        {
            p_ObjectOutput.writeUTF(m_ObjectID);
            p_ObjectOutput.writeInt(m_ActualPlayer);
            m_Players[0].writeExternal(p_ObjectOutput);
            m_Players[1].writeExternal(p_ObjectOutput);
        }

        /**
         * Overwrites the ID, so the empty placeholder ID used by the outer readExternal is
         * replaced by the streamed one.
         */
        synchronized void readExternal(ObjectInput p_ObjectInput) throws IOException
        {
            m_ObjectID = p_ObjectInput.readUTF();
            m_ActualPlayer = p_ObjectInput.readInt();
            m_Players[0].readExternal(p_ObjectInput);
            m_Players[1].readExternal(p_ObjectInput);
        }

        public synchronized String toString()
        {
            return m_ObjectID + ": actual " + getPlayer(false) + "; pre " + getPlayer(true);
        }
    }

    //=========================================================================================
    // Members.
    //=========================================================================================
    private String  m_Name;
    private double  m_FrameTime;
    private int     m_FramesBuffered;
    private long    m_FramePosition;
    private long    m_FramePositionOld;
    private long    m_FramesToRead;
    /**
     * Selects slot 1 (pre) instead of slot 0 (actual) for the fade accessors without an argument;
     * clear keeps it, and reactivate sets it back to false.
     */
    private boolean m_ReadPreObject;
    private boolean m_Paused;
    private float   m_VolumeFactor;
    // index 0: actual object, 1: pre object
    private double[] m_FadeProgress;
    private double[] m_FadeInProgress;
    private double[] m_FadeOutProgress;

    /**
     * Keyed by object ID in insertion order, so getObjectPlayStatuses and the stream list objects
     * in the order they were added.
     */
    private LinkedHashMap<String, ObjectPlayStatus> m_ObjectPlayStatuses;
    /**
     * Set by close so that a second close does not add the same instance to the pool again;
     * reactivate clears it.
     */
    private boolean m_Closed;

    public MediaObject_PlayStatus()
    {
        m_FadeProgress = new double[2];
        m_FadeInProgress = new double[2];
        m_FadeOutProgress = new double[2];
        m_ObjectPlayStatuses = new LinkedHashMap<String, ObjectPlayStatus>();
        // reactivate writes into the arrays and the map, so they must exist before the call.
        reactivate();
    }

    /**
     * Full reset, unlike clear: also the name, both frame positions, the read-pre flag, the
     * objects and the closed flag.
     */
    private synchronized void reactivate()
    {
        m_Name = "";
        m_FrameTime = 0.0;
        m_FramesBuffered = 0;
        m_FramePosition = 0;
        m_FramePositionOld = 0;
        m_FramesToRead = 0;
        m_ReadPreObject = false;
        m_Paused = false;
        m_VolumeFactor = 1.0f;
        for (int intIndex = 0; intIndex < 2; intIndex++)
        {
            m_FadeProgress[intIndex] = 0.0;
            m_FadeInProgress[intIndex] = 0.0;
            m_FadeOutProgress[intIndex] = 0.0;
        }
        m_ObjectPlayStatuses.clear();
        m_Closed = false;
    }

    /**
     * Gives the status back to the pool; it must not be used any more.
     */
    public void close()
    {
        // The first block makes close run once and drops the object statuses. The pool lock is
        // taken afterwards, not nested, and a full pool simply does not keep the instance.
        synchronized (this)
        {
            if (m_Closed) return;
            m_Closed = true;
            m_ObjectPlayStatuses.clear();
        }
        synchronized (s_SyncPool)
        {
            if (s_MediaObject_PlayStatusPool.size() < s_PoolSize)
                s_MediaObject_PlayStatusPool.add(this);
        }
    }

    /**
     * Resets the values of a read cycle; the objects and their statuses stay.
     */
    public synchronized void clear()
    {
        // Keeps the name, both frame positions, the read-pre flag and the objects with their
        // player values.
        m_FrameTime = 0.0;
        m_FramesBuffered = 0;
        m_FramesToRead = 0;
        m_Paused = false;
        m_VolumeFactor = 1.0f;
        for (int intIndex = 0; intIndex < 2; intIndex++)
        {
            m_FadeProgress[intIndex] = 0.0;
            m_FadeInProgress[intIndex] = 0.0;
            m_FadeOutProgress[intIndex] = 0.0;
        }
    }

    /**
     * Stops every object (the play paused or stopped); positions stay.
     */
    public synchronized void pause()
    {
        // Sets the paused flag and stops both players of each object; clear sets the flag back to
        // false.
        m_Paused = true;
        for (ObjectPlayStatus o_ObjectPlayStatus : m_ObjectPlayStatuses.values())
            o_ObjectPlayStatus.pause();
    }

    public synchronized String getName()
    {
        return m_Name;
    }

    public synchronized void setName(String p_Name)
    {
        // Null becomes empty, so writeExternal never passes null to writeUTF.
        if (p_Name == null)
            m_Name = "";
        else
            m_Name = p_Name;
    }

    //=========================================================================================
    // Objects.
    //=========================================================================================
    public synchronized void addLiveShowMediaObject(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        // A null description, a null ID or an ID already present is ignored; adding the same
        // object twice keeps the first status with its player values.
        if (p_LiveShowObjectDescription == null) return;
        String stringObjectID = p_LiveShowObjectDescription.getID();
        if (stringObjectID == null) return;
        if (m_ObjectPlayStatuses.containsKey(stringObjectID)) return;
        m_ObjectPlayStatuses.put(stringObjectID, new ObjectPlayStatus(stringObjectID));
    }

    public synchronized void removeLiveShowMediaObject(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        if (p_LiveShowObjectDescription == null) return;
        m_ObjectPlayStatuses.remove(p_LiveShowObjectDescription.getID());
    }

    public synchronized ObjectPlayStatus getObjectPlayStatus(String p_ObjectID)
    {
        if (p_ObjectID == null) return null;
        return m_ObjectPlayStatuses.get(p_ObjectID);
    }

    public synchronized ArrayList<ObjectPlayStatus> getObjectPlayStatuses()
    {
        // A new list, so callers can iterate while objects are added or removed; the statuses in
        // it are the live ones, not copies.
        return new ArrayList<ObjectPlayStatus>(m_ObjectPlayStatuses.values());
    }

    /**
     * Not synchronized itself: the lookup locks this instance, then the update locks the object's
     * status. An unknown ID is ignored, and p_FadeProgress becomes the player's fade factor.
     */
    public void setPlayStatus(String p_ObjectID, boolean p_IsPlaying, boolean p_IsPreObject, long p_MediaPositionFrame, float p_VolumeFactor, double p_FadeProgress, boolean p_FadeIn, boolean p_FadeOut)
    {
        ObjectPlayStatus o_ObjectPlayStatus = getObjectPlayStatus(p_ObjectID);
        if (o_ObjectPlayStatus == null) return;
        o_ObjectPlayStatus.setPlayStatus(p_IsPlaying, p_IsPreObject, p_MediaPositionFrame, p_VolumeFactor, p_FadeProgress, p_FadeIn, p_FadeOut);
    }

    //=========================================================================================
    // Frames.
    //=========================================================================================
    public synchronized void setFrameTime(double p_FrameTime)
    {
        m_FrameTime = p_FrameTime;
    }

    public synchronized double getFrameTime()
    {
        return m_FrameTime;
    }

    public synchronized void setFramesBuffered(int p_FramesBuffered)
    {
        m_FramesBuffered = p_FramesBuffered;
    }

    public synchronized int getFramesBuffered()
    {
        return m_FramesBuffered;
    }

    /**
     * The frame the cycle reads from; the frame set before becomes the old position.
     */
    public synchronized void setFramePosition(long p_FramePosition)
    {
        // For example, setting 100 and then 150 leaves old 100 and position 150; copyFrom and
        // readExternal set both fields directly without this shift.
        m_FramePositionOld = m_FramePosition;
        m_FramePosition = p_FramePosition;
    }

    public synchronized long getFramePosition()
    {
        return m_FramePosition;
    }

    public synchronized long getFramePositionOld()
    {
        return m_FramePositionOld;
    }

    public synchronized void setFramesToRead(long p_FramesToRead)
    {
        m_FramesToRead = p_FramesToRead;
    }

    public synchronized long getFramesToRead()
    {
        return m_FramesToRead;
    }

    /**
     * While set, fade values go to the pre object's side.
     */
    public synchronized void setReadPreObject(boolean p_ReadPreObject)
    {
        m_ReadPreObject = p_ReadPreObject;
    }

    //=========================================================================================
    // Fades and volume.
    //=========================================================================================
    private int getIndex(boolean p_PreObject)
    {
        // false gives slot 0 (actual object), true gives slot 1 (pre object).
        return p_PreObject ? 1 : 0;
    }

    public synchronized double getFadeProgress()
    {
        // Depends on m_ReadPreObject: with it on, setFadeProgress(0.3) writes slot 1, while
        // getFadeProgress(false) still reads slot 0.
        return m_FadeProgress[getIndex(m_ReadPreObject)];
    }

    public synchronized double getFadeProgress(boolean p_FromPreObject)
    {
        return m_FadeProgress[getIndex(p_FromPreObject)];
    }

    public synchronized void setFadeProgress(double p_FadeProgress)
    {
        m_FadeProgress[getIndex(m_ReadPreObject)] = p_FadeProgress;
    }

    public synchronized double getFadeInProgress()
    {
        return m_FadeInProgress[getIndex(m_ReadPreObject)];
    }

    public synchronized double getFadeInProgress(boolean p_FromPreObject)
    {
        return m_FadeInProgress[getIndex(p_FromPreObject)];
    }

    public synchronized void setFadeInProgress(double p_FadeInProgress)
    {
        m_FadeInProgress[getIndex(m_ReadPreObject)] = p_FadeInProgress;
    }

    public synchronized double getFadeOutProgress()
    {
        return m_FadeOutProgress[getIndex(m_ReadPreObject)];
    }

    public synchronized double getFadeOutProgress(boolean p_FromPreObject)
    {
        return m_FadeOutProgress[getIndex(p_FromPreObject)];
    }

    public synchronized void setFadeOutProgress(double p_FadeOutProgress)
    {
        m_FadeOutProgress[getIndex(m_ReadPreObject)] = p_FadeOutProgress;
    }

    public synchronized void setVolumeFactor(float p_VolumeFactor)
    {
        m_VolumeFactor = p_VolumeFactor;
    }

    public synchronized float getVolumeFactor()
    {
        return m_VolumeFactor;
    }

    //=========================================================================================
    // Copy and stream (for the messages to the media servers).
    //=========================================================================================

    /**
     * Takes over all values and object statuses of p_MediaObject_PlayStatus (a snapshot).
     */
    public void copyFrom(MediaObject_PlayStatus p_MediaObject_PlayStatus)
    {
        // Scalars are copied with both locks held, source first, and the status list is taken
        // while the source is still locked. The copies are then built under this lock only, each
        // locking its source status. Every status is copied into a new one, so later changes in
        // the source do not reach this snapshot, and insertion order is kept.
        if (p_MediaObject_PlayStatus == null || p_MediaObject_PlayStatus == this) return;
        ArrayList<ObjectPlayStatus> o_ObjectPlayStatuses;
        synchronized (p_MediaObject_PlayStatus)
        {
            synchronized (this)
            {
                m_Name = p_MediaObject_PlayStatus.m_Name;
                m_FrameTime = p_MediaObject_PlayStatus.m_FrameTime;
                m_FramesBuffered = p_MediaObject_PlayStatus.m_FramesBuffered;
                m_FramePosition = p_MediaObject_PlayStatus.m_FramePosition;
                m_FramePositionOld = p_MediaObject_PlayStatus.m_FramePositionOld;
                m_FramesToRead = p_MediaObject_PlayStatus.m_FramesToRead;
                m_ReadPreObject = p_MediaObject_PlayStatus.m_ReadPreObject;
                m_Paused = p_MediaObject_PlayStatus.m_Paused;
                m_VolumeFactor = p_MediaObject_PlayStatus.m_VolumeFactor;
                for (int intIndex = 0; intIndex < 2; intIndex++)
                {
                    m_FadeProgress[intIndex] = p_MediaObject_PlayStatus.m_FadeProgress[intIndex];
                    m_FadeInProgress[intIndex] = p_MediaObject_PlayStatus.m_FadeInProgress[intIndex];
                    m_FadeOutProgress[intIndex] = p_MediaObject_PlayStatus.m_FadeOutProgress[intIndex];
                }
            }
            o_ObjectPlayStatuses = new ArrayList<ObjectPlayStatus>(p_MediaObject_PlayStatus.m_ObjectPlayStatuses.values());
        }
        synchronized (this)
        {
            m_ObjectPlayStatuses.clear();
            for (ObjectPlayStatus o_ObjectPlayStatus : o_ObjectPlayStatuses)
            {
                ObjectPlayStatus o_Copy = new ObjectPlayStatus(o_ObjectPlayStatus.getObjectID());
                o_Copy.copyFrom(o_ObjectPlayStatus);
                m_ObjectPlayStatuses.put(o_Copy.getObjectID(), o_Copy);
            }
        }
    }

    public synchronized void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
    {
        // Layout: version, name, frame time, frames buffered, position, old position, frames to
        // read, paused, volume, then for slot 0 and then slot 1 the progress, fade-in and fade-out
        // doubles, then the object count and each status. readExternal must follow the same order.
        p_ObjectOutput.writeInt(SOFTWAREVERSION);
        p_ObjectOutput.writeUTF(m_Name);
        p_ObjectOutput.writeDouble(m_FrameTime);
        p_ObjectOutput.writeInt(m_FramesBuffered);
        p_ObjectOutput.writeLong(m_FramePosition);
        p_ObjectOutput.writeLong(m_FramePositionOld);
        p_ObjectOutput.writeLong(m_FramesToRead);
        // The read-pre flag is not part of the stream; readExternal leaves it as it was.
        p_ObjectOutput.writeBoolean(m_Paused);
        p_ObjectOutput.writeFloat(m_VolumeFactor);
        for (int intIndex = 0; intIndex < 2; intIndex++)
        {
            p_ObjectOutput.writeDouble(m_FadeProgress[intIndex]);
            p_ObjectOutput.writeDouble(m_FadeInProgress[intIndex]);
            p_ObjectOutput.writeDouble(m_FadeOutProgress[intIndex]);
        }
        p_ObjectOutput.writeInt(m_ObjectPlayStatuses.size());
        for (ObjectPlayStatus o_ObjectPlayStatus : m_ObjectPlayStatuses.values())
            o_ObjectPlayStatus.writeExternal(p_ObjectOutput);
    }

    public synchronized void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
    {
        int intVersion = p_ObjectInput.readInt();
        m_Name = p_ObjectInput.readUTF();
        m_FrameTime = p_ObjectInput.readDouble();
        m_FramesBuffered = p_ObjectInput.readInt();
        m_FramePosition = p_ObjectInput.readLong();
        m_FramePositionOld = p_ObjectInput.readLong();
        m_FramesToRead = p_ObjectInput.readLong();
        m_Paused = p_ObjectInput.readBoolean();
        m_VolumeFactor = p_ObjectInput.readFloat();
        for (int intIndex = 0; intIndex < 2; intIndex++)
        {
            m_FadeProgress[intIndex] = p_ObjectInput.readDouble();
            m_FadeInProgress[intIndex] = p_ObjectInput.readDouble();
            m_FadeOutProgress[intIndex] = p_ObjectInput.readDouble();
        }
        int intObjectCount = p_ObjectInput.readInt();
        // The objects are replaced entirely; a count of zero leaves the map empty.
        m_ObjectPlayStatuses.clear();
        for (int intObject = 0; intObject < intObjectCount; intObject++)
        {
            // The placeholder ID is overwritten by readExternal before the put, so each status is
            // keyed by its streamed ID; a repeated ID replaces the earlier status and keeps the
            // earlier position.
            ObjectPlayStatus o_ObjectPlayStatus = new ObjectPlayStatus("");
            o_ObjectPlayStatus.readExternal(p_ObjectInput);
            m_ObjectPlayStatuses.put(o_ObjectPlayStatus.getObjectID(), o_ObjectPlayStatus);
        }
    }

    public synchronized String toString()
    {
        // Shows the name, the frame position, the frames to read in brackets, the paused mark and
        // the number of objects.
        return m_Name + " frame " + m_FramePosition + " (+" + m_FramesToRead + ")" + (m_Paused ? " paused" : "")
               + " objects " + m_ObjectPlayStatuses.size();
    }
}
