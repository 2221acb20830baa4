/*
 * Keeps the media settings of a live show object on top of the base description. It keeps those
 * settings in step between instances and moves them over an ObjectOutput/ObjectInput stream.
 * Instances are recycled through a static pool: poolGet hands out a pooled one reset by
 * reactivate(true), or a new one, and close(true) returns it once. Every setter stores a value
 * only when it differs and reports whether it did, so copyMediaObjectParamFrom, copyFrom and
 * isEqual all derive "changed" or "equal" from the setters' results. The media servers sit in
 * three parallel lists guarded by one lock, and writeExternal, readExternal and
 * getDiskSpaceEstimated walk the same field order.
 */
package MediaObjectPackage;

import LiveShowObjectPackage.LiveShowObjectDescription;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * Description of a media object or media scene bridge. Besides the values of every timeline object it
 * holds the media type and checksum of its source, the producer (the player it belongs to: "vip",
 * "jingle", "mediasourceclient"), the media servers it is shown on, and how a media server shows it:
 * z-order, size (full screen or relative), position (anchor or relative), aspect, flip, rotation, and the
 * sound volume and delay of a video. The same description is sent to the media servers.
 */
public class LiveShowMediaObjectDescription extends LiveShowObjectDescription
{
    /**
     * Written ahead of everything else by writeExternal; readExternal reads it back before the
     * superclass data.
     */
    public final static int SOFTWAREVERSION = 1;

    // Aspect: 0 keeps the ratio, 1 deforms to the size
    public static final int ASPECT_RATIO = 0;
    public static final int ASPECT_DEFORM = 1;
    // Position: 0 at the anchor, 1 at the relative x and y
    public static final int POSITION_ANCHOR = 0;
    public static final int POSITION_RELATIVE = 1;
    // Size: 0 full screen, 1 relative width and height
    public static final int SIZE_FULLSCREEN = 0;
    public static final int SIZE_RELATIVE = 1;
    // Anchors
    public static final int ANCHOR_CENTER = 0;
    public static final int ANCHOR_NORTH = 1;
    public static final int ANCHOR_SOUTH = 2;
    public static final int ANCHOR_WEST = 3;
    public static final int ANCHOR_EAST = 4;
    public static final int ANCHOR_NORTHWEST = 5;
    public static final int ANCHOR_NORTHEAST = 6;
    public static final int ANCHOR_SOUTHWEST = 7;
    public static final int ANCHOR_SOUTHEAST = 8;

    //=========================================================================================
    // Pool.
    //=========================================================================================
    public static int s_PoolSize = 1000;
    /**
     * Shared by all threads through s_SyncPool; poolAddEmpty stops adding at s_PoolSize entries
     * (1000 by default), while 100 is only the starting capacity of the list.
     */
    public static ArrayList<LiveShowMediaObjectDescription> s_LiveShowMediaObjectDescriptionsPool = new ArrayList<LiveShowMediaObjectDescription>(100);
    /**
     * One lock for the pool list, taken by poolGet, poolAddEmpty and poolClear.
     */
    public final static Object s_SyncPool = new Object();

    /**
     * Reuses a pooled instance (reset to its defaults) or builds a new one.
     */
    public static LiveShowMediaObjectDescription poolGet()
    {
        LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription;
        synchronized (s_SyncPool)
        {
            // Takes the last entry so the removal needs no shifting; the reset runs inside the
            // pool lock, before any other thread can get the instance.
            if (s_LiveShowMediaObjectDescriptionsPool.size() > 0)
            {
                int intIndex = s_LiveShowMediaObjectDescriptionsPool.size() - 1;
                o_LiveShowMediaObjectDescription = s_LiveShowMediaObjectDescriptionsPool.remove(intIndex);
                // Resets the superclass values and, through initMembers, the media values and
                // server lists, so a reused instance starts like a new one.
                o_LiveShowMediaObjectDescription.reactivate(true);
            }
            else
            {
                o_LiveShowMediaObjectDescription = new LiveShowMediaObjectDescription();
            }
        }
        return o_LiveShowMediaObjectDescription;
    }

    /**
     * Returns true when the instance was pooled; null or a full pool gives false, and the instance
     * is then simply not kept. close(true) calls it at most once per closing because of the closed
     * flag.
     */
    public static boolean poolAddEmpty(LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription)
    {
        if (p_LiveShowMediaObjectDescription == null) return false;
        synchronized (s_SyncPool)
        {
            if (s_LiveShowMediaObjectDescriptionsPool.size() < s_PoolSize)
            {
                s_LiveShowMediaObjectDescriptionsPool.add(p_LiveShowMediaObjectDescription);
                return true;
            }
            return false;
        }
    }

    /**
     * Drops the pooled instances; instances handed out earlier are not affected and can be pooled
     * again by their own close(true).
     */
    public static void poolClear()
    {
        synchronized (s_SyncPool)
        {
            s_LiveShowMediaObjectDescriptionsPool.clear();
        }
    }

    //=========================================================================================
    // Members.
    //=========================================================================================
    private int                 m_MediaType;
    /**
     * Set to empty by initMembers, and setCheckSum maps null to empty; readExternal stores what
     * readUTF returns.
     */
    private String              m_CheckSum;
    private String              m_Producer;

    /**
     * -1 by default (set in initMembers); no range is enforced here.
     */
    private int                 m_MediaZOrder;
    /**
     * This field, the position and size flags and the anchor hold the ASPECT_, POSITION_, SIZE_
     * and ANCHOR_ constants by convention; the setters accept any int.
     */
    private int                 m_MediaFlagAspect;
    private int                 m_MediaFlagPosition;
    private int                 m_MediaFlagSize;
    private int                 m_MediaAnchor;
    /**
     * Owned by this instance: changed only through setRect and handed out only as a copy, so
     * outside code cannot change it.
     */
    private Rectangle2D.Double  m_MediaRelativePositionSize;
    private boolean             m_MediaFlipHorizontally;
    private boolean             m_MediaFlipVertically;
    private double              m_MediaRotateValue;
    private float               m_MediaSoundVolume;
    private long                m_MediaSoundDelay;

    // Media servers the object is shown on: ID, URL and port of each
    private ArrayList<String>   m_MediaServerIDs;
    /**
     * Parallel to m_MediaServerIDs: entry i of the three lists belongs to the same server, and
     * every shown change adds, removes or clears all three together under m_SyncMediaServers.
     */
    private ArrayList<String>   m_MediaServerURLs;
    private ArrayList<String>   m_MediaServerPorts;

    /**
     * Guards the three server lists; being final, the same lock object stays in place through
     * pooling and resets.
     */
    private final Object        m_SyncMediaServers = new Object();
    /**
     * Used only by close, so that checking and setting the closed flag is one step.
     */
    private final Object        m_SyncClose = new Object();

    /**
     * Creates the lists and the rectangle before initMembers, which clears and sets them; calling
     * initMembers first would hit null references.
     */
    public LiveShowMediaObjectDescription()
    {
        super();
        m_MediaServerIDs = new ArrayList<String>();
        m_MediaServerURLs = new ArrayList<String>();
        m_MediaServerPorts = new ArrayList<String>();
        m_MediaRelativePositionSize = new Rectangle2D.Double();
        initMembers();
    }

    /**
     * Sets the defaults: no media type, empty strings, z-order -1, keep ratio, anchored, full
     * screen, centre anchor, the rectangle (0, 0, 1, 1) covering the whole screen, no flip or
     * rotation, volume 1.0, no delay and no media servers. Shared by the constructor and
     * reactivate(true).
     */
    private void initMembers()
    {
        m_MediaType = MediaConstants.MEDIATYPE_NONE;
        m_CheckSum = "";
        m_Producer = "";

        m_MediaZOrder = -1;
        m_MediaFlagAspect = ASPECT_RATIO;
        m_MediaFlagPosition = POSITION_ANCHOR;
        m_MediaFlagSize = SIZE_FULLSCREEN;
        m_MediaAnchor = ANCHOR_CENTER;
        m_MediaRelativePositionSize.setRect(0.0, 0.0, 1.0, 1.0);
        m_MediaFlipHorizontally = false;
        m_MediaFlipVertically = false;
        m_MediaRotateValue = 0.0;
        m_MediaSoundVolume = 1.0f;
        m_MediaSoundDelay = 0;

        synchronized (m_SyncMediaServers)
        {
            m_MediaServerIDs.clear();
            m_MediaServerURLs.clear();
            m_MediaServerPorts.clear();
        }
    }

    /**
     * Maps null to the empty string, so writeUTF, which cannot take null, and the equals
     * comparisons in the setters always get a String.
     */
    private static String notNull(String p_String)
    {
        if (p_String == null) return "";
        return p_String;
    }

    //=====================================================================================
    // Stream
    //=====================================================================================
    public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
    {
        // Version first, ahead of the superclass data; readExternal reads in the same order.
        p_ObjectOutput.writeInt(SOFTWAREVERSION);
        // The superclass writes its own part here, between the version and the media values;
        // readExternal calls super.readExternal at the same point.
        super.writeExternal(p_ObjectOutput);
        p_ObjectOutput.writeInt(m_MediaType);
        p_ObjectOutput.writeUTF(notNull(m_CheckSum));
        p_ObjectOutput.writeUTF(notNull(m_Producer));
        p_ObjectOutput.writeInt(m_MediaZOrder);
        p_ObjectOutput.writeInt(m_MediaFlagAspect);
        p_ObjectOutput.writeInt(m_MediaFlagPosition);
        p_ObjectOutput.writeInt(m_MediaFlagSize);
        p_ObjectOutput.writeInt(m_MediaAnchor);
        // The rectangle goes out as four doubles (x, y, width, height), matching the four reads in
        // readExternal.
        p_ObjectOutput.writeDouble(m_MediaRelativePositionSize.x);
        p_ObjectOutput.writeDouble(m_MediaRelativePositionSize.y);
        p_ObjectOutput.writeDouble(m_MediaRelativePositionSize.width);
        p_ObjectOutput.writeDouble(m_MediaRelativePositionSize.height);
        p_ObjectOutput.writeBoolean(m_MediaFlipHorizontally);
        p_ObjectOutput.writeBoolean(m_MediaFlipVertically);
        p_ObjectOutput.writeDouble(m_MediaRotateValue);
        p_ObjectOutput.writeFloat(m_MediaSoundVolume);
        p_ObjectOutput.writeLong(m_MediaSoundDelay);
        // The lock is held across the count and the entries, so a concurrent add or remove cannot
        // make the written count differ from the triplets that follow; each server is one ID, URL
        // and port triplet.
        synchronized (m_SyncMediaServers)
        {
            p_ObjectOutput.writeInt(m_MediaServerIDs.size());
            for (int intMediaServer = 0; intMediaServer < m_MediaServerIDs.size(); intMediaServer++)
            {
                p_ObjectOutput.writeUTF(notNull(m_MediaServerIDs.get(intMediaServer)));
                p_ObjectOutput.writeUTF(notNull(m_MediaServerURLs.get(intMediaServer)));
                p_ObjectOutput.writeUTF(notNull(m_MediaServerPorts.get(intMediaServer)));
            } // for
        }
    }

    /**
     * Reads in exactly the order writeExternal writes; a field added to one must be added to the
     * other at the same place, or every later value is read from the wrong bytes.
     */
    public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
    {
        int intVersion = p_ObjectInput.readInt();
        super.readExternal(p_ObjectInput);
        m_MediaType = p_ObjectInput.readInt();
        m_CheckSum = p_ObjectInput.readUTF();
        m_Producer = p_ObjectInput.readUTF();
        m_MediaZOrder = p_ObjectInput.readInt();
        m_MediaFlagAspect = p_ObjectInput.readInt();
        m_MediaFlagPosition = p_ObjectInput.readInt();
        m_MediaFlagSize = p_ObjectInput.readInt();
        m_MediaAnchor = p_ObjectInput.readInt();
        double doubleX = p_ObjectInput.readDouble();
        double doubleY = p_ObjectInput.readDouble();
        double doubleWidth = p_ObjectInput.readDouble();
        double doubleHeight = p_ObjectInput.readDouble();
        // Set in one call from the four values, so the existing rectangle object is kept.
        m_MediaRelativePositionSize.setRect(doubleX, doubleY, doubleWidth, doubleHeight);
        m_MediaFlipHorizontally = p_ObjectInput.readBoolean();
        m_MediaFlipVertically = p_ObjectInput.readBoolean();
        m_MediaRotateValue = p_ObjectInput.readDouble();
        m_MediaSoundVolume = p_ObjectInput.readFloat();
        m_MediaSoundDelay = p_ObjectInput.readLong();
        // The lists are cleared before filling, so an instance read into a second time does not
        // keep its old servers; a count of zero leaves them empty.
        int intMediaServerCount = p_ObjectInput.readInt();
        synchronized (m_SyncMediaServers)
        {
            m_MediaServerIDs.clear();
            m_MediaServerURLs.clear();
            m_MediaServerPorts.clear();
            for (int intMediaServer = 0; intMediaServer < intMediaServerCount; intMediaServer++)
            {
                m_MediaServerIDs.add(p_ObjectInput.readUTF());
                m_MediaServerURLs.add(p_ObjectInput.readUTF());
                m_MediaServerPorts.add(p_ObjectInput.readUTF());
            } // for
        }
    }

    /**
     * Adds up the byte sizes of the fields writeExternal writes, plus the superclass estimate;
     * each string counts as a 2-byte length and two bytes per char. With an empty checksum and
     * producer and no servers: 4 + 4 + 2 + 2 + 20 + 32 + 2 + 8 + 4 + 8 + 4 = 90 bytes plus the
     * superclass part. One server with ID "a", URL "host" and port "80" adds 4 + 10 + 6 = 20.
     */
    public long getDiskSpaceEstimated()
    {
        long longBytesCount = 0;
        longBytesCount += 4;                                   // int version
        longBytesCount += super.getDiskSpaceEstimated();
        longBytesCount += 4;                                   // media type
        longBytesCount += 2 + notNull(m_CheckSum).length() * 2;
        longBytesCount += 2 + notNull(m_Producer).length() * 2;
        longBytesCount += 5 * 4;                               // z-order, flags, anchor
        longBytesCount += 4 * 8;                               // relative position and size
        longBytesCount += 2;                                   // flips
        longBytesCount += 8;                                   // rotation
        longBytesCount += 4;                                   // sound volume
        longBytesCount += 8;                                   // sound delay
        longBytesCount += 4;                                   // media server count
        // Same lock as writeExternal, so the size and the entries are read together.
        synchronized (m_SyncMediaServers)
        {
            for (int intMediaServer = 0; intMediaServer < m_MediaServerIDs.size(); intMediaServer++)
            {
                longBytesCount += 2 + notNull(m_MediaServerIDs.get(intMediaServer)).length() * 2;
                longBytesCount += 2 + notNull(m_MediaServerURLs.get(intMediaServer)).length() * 2;
                longBytesCount += 2 + notNull(m_MediaServerPorts.get(intMediaServer)).length() * 2;
            } // for
        }
        return longBytesCount;
    }

    //=====================================================================================
    // close / reactivate
    //=====================================================================================
    public void close(boolean p_Final)
    {
        // The superclass is always closed non-final; pooling is done here, once.
        super.close(false);
        // Only a final close pools the instance. The closed-flag check under m_SyncClose turns a
        // second close(true) into a no-op, so the same instance is not added twice. After
        // close(true) poolGet may hand the instance to someone else, so the closer must stop using
        // it.
        if (p_Final)
        {
            synchronized (m_SyncClose)
            {
                if (m_Closed == false)
                {
                    m_Closed = true;
                    poolAddEmpty(this);
                }
            }
        }
    }

    /**
     * With true the superclass values and then the media values return to their defaults; with
     * false only the superclass reactivates and the media values stay.
     */
    public void reactivate(boolean p_SetToDefault)
    {
        super.reactivate(p_SetToDefault);
        if (p_SetToDefault)
        {
            initMembers();
        }
    }

    //=====================================================================================
    // clone / copy / compare
    //=====================================================================================

    /**
     * Copies all values, the ID included, into p_LiveShowObjectDescription (a media description); with
     * null a new pooled one is filled.
     */
    public LiveShowObjectDescription clone(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription;
        // Null gives a pooled target; any other target must be a LiveShowMediaObjectDescription,
        // or the cast throws ClassCastException.
        if (p_LiveShowObjectDescription == null)
        {
            o_LiveShowMediaObjectDescription = poolGet();
        }
        else
        {
            o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription) p_LiveShowObjectDescription;
        }
        // The superclass part is cloned into the target first, then the media values are copied
        // from this instance.
        super.clone(o_LiveShowMediaObjectDescription);
        o_LiveShowMediaObjectDescription.copyMediaObjectParamFrom(this);
        return o_LiveShowMediaObjectDescription;
    }

    /**
     * Copies all values but ID and object type; the media values only from a media description.
     */
    public boolean copyFrom(LiveShowObjectDescription p_LiveShowObjectDescription)
    {
        // Returns true when the superclass part or the media part changed. A description of
        // another type only gets the superclass part, and null returns false without touching
        // anything.
        if (p_LiveShowObjectDescription == null) return false;
        boolean boolChanged = super.copyFrom(p_LiveShowObjectDescription);
        if (p_LiveShowObjectDescription instanceof LiveShowMediaObjectDescription)
        {
            if (copyMediaObjectParamFrom((LiveShowMediaObjectDescription) p_LiveShowObjectDescription)) boolChanged = true;
        }
        return boolChanged;
    }

    /**
     * Copies the media values: type, checksum, producer, z-order, size, position, aspect, flip,
     * rotation, sound and the media servers. Returns true when something changed.
     */
    public boolean copyMediaObjectParamFrom(LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription)
    {
        if (p_LiveShowMediaObjectDescription == null) return false;
        // Copying from itself would change nothing, so it returns false at once.
        if (p_LiveShowMediaObjectDescription == this) return false;
        boolean boolChanged = false;
        // Each setter reports whether it changed its value, so boolChanged ends true if at least
        // one field differed; the setters' own rules apply, such as null strings becoming empty
        // and negative volume or delay becoming 0.
        if (setMediaType(p_LiveShowMediaObjectDescription.getMediaType())) boolChanged = true;
        if (setCheckSum(p_LiveShowMediaObjectDescription.getCheckSum())) boolChanged = true;
        if (setProducer(p_LiveShowMediaObjectDescription.getProducer())) boolChanged = true;
        if (setMediaZOrder(p_LiveShowMediaObjectDescription.getMediaZOrder())) boolChanged = true;
        if (setMediaFlagAspect(p_LiveShowMediaObjectDescription.getMediaFlagAspect())) boolChanged = true;
        if (setMediaFlagPosition(p_LiveShowMediaObjectDescription.getMediaFlagPosition())) boolChanged = true;
        if (setMediaFlagSize(p_LiveShowMediaObjectDescription.getMediaFlagSize())) boolChanged = true;
        if (setMediaAnchor(p_LiveShowMediaObjectDescription.getMediaAnchor())) boolChanged = true;
        if (setMediaRelativePositionSize(p_LiveShowMediaObjectDescription.getMediaRelativePositionSize())) boolChanged = true;
        if (setMediaFlipHorizontally(p_LiveShowMediaObjectDescription.getMediaFlipHorizontally())) boolChanged = true;
        if (setMediaFlipVertically(p_LiveShowMediaObjectDescription.getMediaFlipVertically())) boolChanged = true;
        if (setMediaRotateValue(p_LiveShowMediaObjectDescription.getMediaRotateValue())) boolChanged = true;
        if (setMediaSoundVolume(p_LiveShowMediaObjectDescription.getMediaSoundVolume())) boolChanged = true;
        if (setMediaSoundDelay(p_LiveShowMediaObjectDescription.getMediaSoundDelay())) boolChanged = true;

        // The source lists are copied into locals under the source's lock, then compared and
        // stored under this instance's lock. The two locks are never held together, so two
        // descriptions copying from each other in different threads cannot block each other.
        ArrayList<String> o_IDs = new ArrayList<String>();
        ArrayList<String> o_URLs = new ArrayList<String>();
        ArrayList<String> o_Ports = new ArrayList<String>();
        synchronized (p_LiveShowMediaObjectDescription.m_SyncMediaServers)
        {
            o_IDs.addAll(p_LiveShowMediaObjectDescription.m_MediaServerIDs);
            o_URLs.addAll(p_LiveShowMediaObjectDescription.m_MediaServerURLs);
            o_Ports.addAll(p_LiveShowMediaObjectDescription.m_MediaServerPorts);
        }
        synchronized (m_SyncMediaServers)
        {
            // List equality depends on order: the same servers in another order count as a change
            // and are replaced. All three lists are replaced together to keep them parallel.
            if (!o_IDs.equals(m_MediaServerIDs) || !o_URLs.equals(m_MediaServerURLs) || !o_Ports.equals(m_MediaServerPorts))
            {
                m_MediaServerIDs.clear();
                m_MediaServerIDs.addAll(o_IDs);
                m_MediaServerURLs.clear();
                m_MediaServerURLs.addAll(o_URLs);
                m_MediaServerPorts.clear();
                m_MediaServerPorts.addAll(o_Ports);
                boolChanged = true;
            }
        }
        return boolChanged;
    }

    /**
     * Compares the superclass part first, then the media part by a round trip through a pooled
     * scratch description. The scratch takes this instance's values, then copies the other's; no
     * change reported means every media value and the server lists match. The scratch goes back to
     * the pool with close(true).
     */
    public boolean isEqual(LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription)
    {
        if (p_LiveShowMediaObjectDescription == null) return false;
        if (super.isEqual((LiveShowObjectDescription) p_LiveShowMediaObjectDescription) == false) return false;
        LiveShowMediaObjectDescription o_Copy = poolGet();
        o_Copy.copyMediaObjectParamFrom(this);
        boolean boolEqual = (o_Copy.copyMediaObjectParamFrom(p_LiveShowMediaObjectDescription) == false);
        o_Copy.close(true);
        return boolEqual;
    }

    //=====================================================================================
    // Media source
    //=====================================================================================
    public int getMediaType()
    {
        return m_MediaType;
    }

    /**
     * Like every setter here, it stores the value only when it differs and returns whether it did;
     * copyMediaObjectParamFrom relies on that result.
     */
    public boolean setMediaType(int p_MediaType)
    {
        if (m_MediaType == p_MediaType) return false;
        m_MediaType = p_MediaType;
        return true;
    }

    public String getCheckSum()
    {
        return m_CheckSum;
    }

    /**
     * Null is stored as empty, so null and "" are the same checksum, and switching between them
     * returns false.
     */
    public boolean setCheckSum(String p_CheckSum)
    {
        p_CheckSum = notNull(p_CheckSum);
        if (p_CheckSum.equals(m_CheckSum)) return false;
        m_CheckSum = p_CheckSum;
        return true;
    }

    public String getProducer()
    {
        return m_Producer;
    }

    /**
     * Same null rule as setCheckSum.
     */
    public boolean setProducer(String p_Producer)
    {
        p_Producer = notNull(p_Producer);
        if (p_Producer.equals(m_Producer)) return false;
        m_Producer = p_Producer;
        return true;
    }

    //=====================================================================================
    // Display on the media server
    //=====================================================================================
    public int getMediaZOrder()
    {
        return m_MediaZOrder;
    }

    /**
     * No range check: any int, including the default -1, is kept.
     */
    public boolean setMediaZOrder(int p_MediaZOrder)
    {
        if (m_MediaZOrder == p_MediaZOrder) return false;
        m_MediaZOrder = p_MediaZOrder;
        return true;
    }

    public int getMediaFlagAspect()
    {
        return m_MediaFlagAspect;
    }

    public boolean setMediaFlagAspect(int p_MediaFlagAspect)
    {
        if (m_MediaFlagAspect == p_MediaFlagAspect) return false;
        m_MediaFlagAspect = p_MediaFlagAspect;
        return true;
    }

    public int getMediaFlagPosition()
    {
        return m_MediaFlagPosition;
    }

    public boolean setMediaFlagPosition(int p_MediaFlagPosition)
    {
        if (m_MediaFlagPosition == p_MediaFlagPosition) return false;
        m_MediaFlagPosition = p_MediaFlagPosition;
        return true;
    }

    public int getMediaFlagSize()
    {
        return m_MediaFlagSize;
    }

    public boolean setMediaFlagSize(int p_MediaFlagSize)
    {
        if (m_MediaFlagSize == p_MediaFlagSize) return false;
        m_MediaFlagSize = p_MediaFlagSize;
        return true;
    }

    public int getMediaAnchor()
    {
        return m_MediaAnchor;
    }

    /**
     * Values outside ANCHOR_CENTER to ANCHOR_SOUTHEAST are kept as they are.
     */
    public boolean setMediaAnchor(int p_MediaAnchor)
    {
        if (m_MediaAnchor == p_MediaAnchor) return false;
        m_MediaAnchor = p_MediaAnchor;
        return true;
    }

    /**
     * Relative position (x, y) and size (width, height), 1.0 being the screen's width or height.
     * A copy; change it through setMediaRelativePositionSize.
     */
    public Rectangle2D getMediaRelativePositionSize()
    {
        // A new rectangle on each call; changes to it do not reach this description.
        return new Rectangle2D.Double(m_MediaRelativePositionSize.x, m_MediaRelativePositionSize.y,
                                      m_MediaRelativePositionSize.width, m_MediaRelativePositionSize.height);
    }

    /**
     * Null is ignored and returns false. The four values are compared exactly and copied by
     * setRect, so the caller's rectangle is not kept and can change later without effect here.
     */
    public boolean setMediaRelativePositionSize(Rectangle2D p_Rectangle2D)
    {
        if (p_Rectangle2D == null) return false;
        if (m_MediaRelativePositionSize.getX() == p_Rectangle2D.getX() &&
            m_MediaRelativePositionSize.getY() == p_Rectangle2D.getY() &&
            m_MediaRelativePositionSize.getWidth() == p_Rectangle2D.getWidth() &&
            m_MediaRelativePositionSize.getHeight() == p_Rectangle2D.getHeight()) return false;
        m_MediaRelativePositionSize.setRect(p_Rectangle2D);
        return true;
    }

    public boolean getMediaFlipHorizontally()
    {
        return m_MediaFlipHorizontally;
    }

    public boolean setMediaFlipHorizontally(boolean p_MediaFlipHorizontally)
    {
        if (m_MediaFlipHorizontally == p_MediaFlipHorizontally) return false;
        m_MediaFlipHorizontally = p_MediaFlipHorizontally;
        return true;
    }

    public boolean getMediaFlipVertically()
    {
        return m_MediaFlipVertically;
    }

    public boolean setMediaFlipVertically(boolean p_MediaFlipVertically)
    {
        if (m_MediaFlipVertically == p_MediaFlipVertically) return false;
        m_MediaFlipVertically = p_MediaFlipVertically;
        return true;
    }

    /**
     * Rotation in degrees.
     */
    public double getMediaRotateValue()
    {
        return m_MediaRotateValue;
    }

    public boolean setMediaRotateValue(double p_MediaRotateValue)
    {
        // No range or wrap-around: 360 and 0 are stored as different values.
        if (m_MediaRotateValue == p_MediaRotateValue) return false;
        m_MediaRotateValue = p_MediaRotateValue;
        return true;
    }

    /**
     * Sound volume of a video, 1.0 unchanged.
     */
    public float getMediaSoundVolume()
    {
        return m_MediaSoundVolume;
    }

    public boolean setMediaSoundVolume(float p_MediaSoundVolume)
    {
        // Negative volumes clamp to 0 before the comparison: with 0 stored, setting -0.5 stores 0
        // and returns false. There is no upper limit.
        if (p_MediaSoundVolume < 0.0f) p_MediaSoundVolume = 0.0f;
        if (m_MediaSoundVolume == p_MediaSoundVolume) return false;
        m_MediaSoundVolume = p_MediaSoundVolume;
        return true;
    }

    /**
     * Sound delay of a video in milliseconds.
     */
    public long getMediaSoundDelay()
    {
        return m_MediaSoundDelay;
    }

    public boolean setMediaSoundDelay(long p_MediaSoundDelay)
    {
        // Negative delays clamp to 0 the same way; for example, -20 becomes 0.
        if (p_MediaSoundDelay < 0) p_MediaSoundDelay = 0;
        if (m_MediaSoundDelay == p_MediaSoundDelay) return false;
        m_MediaSoundDelay = p_MediaSoundDelay;
        return true;
    }

    //=====================================================================================
    // Media servers
    //=====================================================================================

    /**
     * Adds a media server by its ID, URL and port; an ID already listed gets the new URL and port.
     */
    public boolean addMediaServerID_Connection(String p_MediaServerID, String p_MediaServerURL, String p_MediaServerPort)
    {
        // A null ID is refused; a null URL or port is stored as an empty string.
        if (p_MediaServerID == null) return false;
        synchronized (m_SyncMediaServers)
        {
            // IDs stay unique in the list. A known ID is updated in place, keeps its position and
            // returns true only if its URL or port differed; adding "a", "host", "80" when exactly
            // that is listed returns false.
            int intIndex = m_MediaServerIDs.indexOf(p_MediaServerID);
            if (intIndex >= 0)
            {
                boolean boolChanged = false;
                if (!notNull(p_MediaServerURL).equals(m_MediaServerURLs.get(intIndex)))
                {
                    m_MediaServerURLs.set(intIndex, notNull(p_MediaServerURL));
                    boolChanged = true;
                }
                if (!notNull(p_MediaServerPort).equals(m_MediaServerPorts.get(intIndex)))
                {
                    m_MediaServerPorts.set(intIndex, notNull(p_MediaServerPort));
                    boolChanged = true;
                }
                return boolChanged;
            }
            // A new server is appended at the same index at the end of all three lists.
            m_MediaServerIDs.add(p_MediaServerID);
            m_MediaServerURLs.add(notNull(p_MediaServerURL));
            m_MediaServerPorts.add(notNull(p_MediaServerPort));
            return true;
        }
    }

    /**
     * Removes the same index from all three lists; an unknown or null ID returns false.
     */
    public boolean removeMediaServerID_Connection(String p_MediaServerID)
    {
        if (p_MediaServerID == null) return false;
        synchronized (m_SyncMediaServers)
        {
            int intIndex = m_MediaServerIDs.indexOf(p_MediaServerID);
            if (intIndex < 0) return false;
            m_MediaServerIDs.remove(intIndex);
            m_MediaServerURLs.remove(intIndex);
            m_MediaServerPorts.remove(intIndex);
            return true;
        }
    }

    public boolean containsMediaServerID(String p_MediaServerID)
    {
        if (p_MediaServerID == null) return false;
        synchronized (m_SyncMediaServers)
        {
            return m_MediaServerIDs.contains(p_MediaServerID);
        }
    }

    /**
     * The count is the same for all three lists.
     */
    public int getMediaServerIDCount()
    {
        synchronized (m_SyncMediaServers)
        {
            return m_MediaServerIDs.size();
        }
    }

    public String getMediaServerID(int p_Index)
    {
        synchronized (m_SyncMediaServers)
        {
            // An index outside 0 to count-1 returns null instead of throwing.
            if (p_Index < 0 || p_Index >= m_MediaServerIDs.size()) return null;
            return m_MediaServerIDs.get(p_Index);
        }
    }

    public String getMediaServerURL(int p_Index)
    {
        synchronized (m_SyncMediaServers)
        {
            // Same index rule; entry i is the URL of the server with ID i.
            if (p_Index < 0 || p_Index >= m_MediaServerURLs.size()) return null;
            return m_MediaServerURLs.get(p_Index);
        }
    }

    public String getMediaServerPort(int p_Index)
    {
        synchronized (m_SyncMediaServers)
        {
            // Same index rule for the port.
            if (p_Index < 0 || p_Index >= m_MediaServerPorts.size()) return null;
            return m_MediaServerPorts.get(p_Index);
        }
    }
}
