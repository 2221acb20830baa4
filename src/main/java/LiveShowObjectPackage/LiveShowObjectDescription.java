/*
 * Holds the editable values of one timeline object and recycles instances through a static pool.
 * poolGet hands out a pooled or new instance, and callers fill it through the setters, clone or
 * copyFrom. close(true) returns a plain instance to the pool, and the next poolGet resets it with
 * reactivate(true). Every setter normalizes its input (null strings to "", negative frames to 0,
 * length to at least 1) and reports whether the value changed; copyFrom_Base builds its change
 * flag from those results. writeExternal and readExternal stream the same fields in the same
 * order, and getDiskSpaceEstimated sums sizes for that layout.
 */
package LiveShowObjectPackage;

import GUID.LiveGUID;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * The values of one timeline object (sound, DMX, media, trigger object or scene bridge): ID, type,
 * name, frame positions, fades, volume, track and source. Objects keep one description each; undo,
 * copy/paste, jingles and the project files work on clones of it. Subclasses add their own fields
 * and write their own version int before the fields of this class.
 * Setters return true when the value changed.
 */
public class LiveShowObjectDescription implements Externalizable
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************
	public static final int SOFTWAREVERSION = 1;

	/**
	 * Length of a new object in frames. The program settings set it from milliseconds.
	 */
	public static long DEFAULTFRAMELENGTH = 441000;

	// **********************************************************************************************************************
	// pool
	// **********************************************************************************************************************
	public static int s_PoolSize = 1000;
	/**
	 * Holds only closed plain instances; poolAddEmpty caps its size at s_PoolSize, not at this
	 * initial capacity of 100.
	 */
	private static ArrayList<LiveShowObjectDescription> s_LiveShowObjectDescriptionsPool = new ArrayList<LiveShowObjectDescription>(100);
	/**
	 * Lock for every read and change of the pool list, so taking and returning instances never
	 * interleave on it.
	 */
	private final static Object s_SyncPool = new Object();

	/**
	 * Hands out a description reset to its defaults, from the pool when it holds one.
	 */
	public static LiveShowObjectDescription poolGet()
	{
		LiveShowObjectDescription o_LiveShowObjectDescription;
		synchronized(s_SyncPool)
		{
			if(s_LiveShowObjectDescriptionsPool.size() > 0)
			{
				// Taking the last element lets the ArrayList remove it without shifting the
				// others.
				int intIndex = s_LiveShowObjectDescriptionsPool.size() - 1;
				o_LiveShowObjectDescription = s_LiveShowObjectDescriptionsPool.remove(intIndex);
				// A pooled instance still holds the values and ID it had when closed. Resetting
				// here gives every caller defaults and a fresh ID, and clears m_Closed.
				o_LiveShowObjectDescription.reactivate(true);
			}
			else
			{
				// A new instance already has its defaults from the constructor, so it needs no
				// reactivate.
				o_LiveShowObjectDescription = new LiveShowObjectDescription();
			}
		}
		return o_LiveShowObjectDescription;
	}

	/**
	 * Returns false when the pool already holds s_PoolSize entries; the instance is then simply
	 * not kept.
	 */
	private static boolean poolAddEmpty(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if(p_LiveShowObjectDescription == null) return false;
		synchronized(s_SyncPool)
		{
			if(s_LiveShowObjectDescriptionsPool.size() < s_PoolSize)
			{
				s_LiveShowObjectDescriptionsPool.add(p_LiveShowObjectDescription);
				return true;
			}
		}
		return false;
	}

	/**
	 * Drops the pooled instances; descriptions handed out earlier are unaffected.
	 */
	public static void poolClear()
	{
		synchronized(s_SyncPool)
		{
			s_LiveShowObjectDescriptionsPool.clear();
		}
	}

	// **********************************************************************************************************************
	// protected - variables
	// **********************************************************************************************************************
	protected String  m_ID;
	protected int     m_ObjectType;
	protected String  m_Name;
	/**
	 * The setters keep frame values at 0 or more and m_FrameLength at 1 or more, so for values set
	 * that way getFrameEnd lies after m_FrameStart.
	 */
	protected long    m_FrameStart;
	protected long    m_FrameStartOffset;
	protected long    m_FrameLength;
	protected long    m_FrameFadeInLength;
	protected long    m_FrameFadeInOffset;
	protected long    m_FrameFadeOutLength;
	protected long    m_FrameFadeOutOffset;
	/**
	 * A loudness factor, not an amplitude; getVolumeFactor_Linear converts it.
	 */
	protected float   m_VolumeFactor;
	/**
	 * Defaults to -1; its setter takes any int unchanged.
	 */
	protected int     m_VIPTrackNumber;
	protected String  m_SourceString;
	protected String  m_SourceName;
	/**
	 * An effect the object plays besides its source (its ID) and the effect's parameters; "" for
	 * none.
	 */
	protected String  m_EffectSourceString;
	protected String  m_EffectParameters;
	protected boolean m_IsMainBridge;
	protected boolean m_StopAtStart;
	protected boolean m_Active;
	protected boolean m_IsJingle;
	/**
	 * Set by close(true) and cleared by reactivate; it is never streamed, copied or compared.
	 */
	protected boolean m_Closed;

	// **********************************************************************************************************************
	// constructor / destructor
	// **********************************************************************************************************************
	public LiveShowObjectDescription()
	{
		initMembers();
	}

	private void initMembers()
	{
		// Each init draws a new ID, so a reset pooled description never keeps the identity of the
		// object that used it before.
		m_ID = LiveGUID.getGUID();
		m_ObjectType = 0;
		m_Name = "";
		m_FrameStart = 0;
		m_FrameStartOffset = 0;
		// Read from the static field at each init, so a changed default length reaches only
		// descriptions created or reset afterwards.
		m_FrameLength = DEFAULTFRAMELENGTH;
		m_FrameFadeInLength = 0;
		m_FrameFadeInOffset = 0;
		m_FrameFadeOutLength = 0;
		m_FrameFadeOutOffset = 0;
		m_VolumeFactor = 1.0f;
		m_VIPTrackNumber = -1;
		m_SourceString = "";
		m_SourceName = "";
		m_EffectSourceString = "";
		m_EffectParameters = "";
		m_IsMainBridge = false;
		m_StopAtStart = false;
		m_Active = true;
		m_IsJingle = false;
		m_Closed = false;
	}

	/**
	 * With p_Final the description goes back to the pool and must not be used any more. Subclasses
	 * with their own pool call this with false and pool themselves.
	 */
	public void close(boolean p_Final)
	{
		// close(false) does nothing here; only the final close of a plain description pools it.
		if(p_Final == false) return;
		// Subclass instances never enter this pool. poolGet and clone rely on that to hand out
		// plain descriptions.
		if(getClass() != LiveShowObjectDescription.class) return;
		// Checking and setting the flag under the instance lock lets only the first of several
		// final closes add the instance. It therefore cannot be pooled twice and handed to two
		// callers.
		synchronized(this)
		{
			if(m_Closed) return;
			m_Closed = true;
		}
		// When the pool is full, the instance stays closed and is left to the garbage collector.
		poolAddEmpty(this);
	}

	/**
	 * Makes a pooled description usable again. With p_SetToDefault all values go back to their
	 * defaults and the description gets a new ID.
	 */
	public void reactivate(boolean p_SetToDefault)
	{
		if(p_SetToDefault)
		{
			// Without p_SetToDefault the old values and ID stay, and only the closed flag is
			// cleared.
			initMembers();
		}
		m_Closed = false;
	}

	// **********************************************************************************************************************
	// stream
	// **********************************************************************************************************************
	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
		// The layout is version, ID, type, name, seven frame longs, volume, track, four strings
		// and four booleans. readExternal and getDiskSpaceEstimated depend on this exact order.
		p_ObjectOutput.writeInt(SOFTWAREVERSION);
		// writeUTF throws NullPointerException on null, so null strings are written as empty. It
		// also throws UTFDataFormatException when the encoded string exceeds 65535 bytes.
		p_ObjectOutput.writeUTF(notNull(m_ID));
		p_ObjectOutput.writeInt(m_ObjectType);
		p_ObjectOutput.writeUTF(notNull(m_Name));
		p_ObjectOutput.writeLong(m_FrameStart);
		p_ObjectOutput.writeLong(m_FrameStartOffset);
		p_ObjectOutput.writeLong(m_FrameLength);
		p_ObjectOutput.writeLong(m_FrameFadeInLength);
		p_ObjectOutput.writeLong(m_FrameFadeInOffset);
		p_ObjectOutput.writeLong(m_FrameFadeOutLength);
		p_ObjectOutput.writeLong(m_FrameFadeOutOffset);
		p_ObjectOutput.writeFloat(m_VolumeFactor);
		p_ObjectOutput.writeInt(m_VIPTrackNumber);
		p_ObjectOutput.writeUTF(notNull(m_SourceString));
		p_ObjectOutput.writeUTF(notNull(m_SourceName));
		p_ObjectOutput.writeUTF(notNull(m_EffectSourceString));
		p_ObjectOutput.writeUTF(notNull(m_EffectParameters));
		p_ObjectOutput.writeBoolean(m_IsMainBridge);
		p_ObjectOutput.writeBoolean(m_StopAtStart);
		p_ObjectOutput.writeBoolean(m_Active);
		p_ObjectOutput.writeBoolean(m_IsJingle);
	}

	public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
	{
		// The version is read to advance the stream but is not checked.
		p_ObjectInput.readInt(); // version
		// Values are stored directly without the setters' clamping, so a stream can bring negative
		// frames, a zero length or a negative volume.
		m_ID = p_ObjectInput.readUTF();
		m_ObjectType = p_ObjectInput.readInt();
		m_Name = p_ObjectInput.readUTF();
		m_FrameStart = p_ObjectInput.readLong();
		m_FrameStartOffset = p_ObjectInput.readLong();
		m_FrameLength = p_ObjectInput.readLong();
		m_FrameFadeInLength = p_ObjectInput.readLong();
		m_FrameFadeInOffset = p_ObjectInput.readLong();
		m_FrameFadeOutLength = p_ObjectInput.readLong();
		m_FrameFadeOutOffset = p_ObjectInput.readLong();
		m_VolumeFactor = p_ObjectInput.readFloat();
		m_VIPTrackNumber = p_ObjectInput.readInt();
		m_SourceString = p_ObjectInput.readUTF();
		m_SourceName = p_ObjectInput.readUTF();
		m_EffectSourceString = p_ObjectInput.readUTF();
		m_EffectParameters = p_ObjectInput.readUTF();
		m_IsMainBridge = p_ObjectInput.readBoolean();
		m_StopAtStart = p_ObjectInput.readBoolean();
		m_Active = p_ObjectInput.readBoolean();
		m_IsJingle = p_ObjectInput.readBoolean();
	}

	/**
	 * Bytes writeExternal writes, strings counted with two bytes a character.
	 */
	public long getDiskSpaceEstimated()
	{
		// Example: with all strings empty except a 10-character ID, the sum is 4 + 22 + 4 + 2 + 56
		// + 4 + 4 + 8 + 4 = 108 bytes.
		long longBytesCount = 0;
		longBytesCount += 4;                                          // int version
		// In this estimate each string costs its two-byte writeUTF length prefix plus two bytes
		// per character.
		longBytesCount += 2 + notNull(m_ID).length() * 2;             // UTF id
		longBytesCount += 4;                                          // int type
		longBytesCount += 2 + notNull(m_Name).length() * 2;           // UTF name
		longBytesCount += 7 * 8;                                      // 7 long frame values
		longBytesCount += 4;                                          // float volume
		longBytesCount += 4;                                          // int track
		longBytesCount += 2 + notNull(m_SourceString).length() * 2;   // UTF source
		longBytesCount += 2 + notNull(m_SourceName).length() * 2;     // UTF source name
		longBytesCount += 2 + notNull(m_EffectSourceString).length() * 2; // UTF effect
		longBytesCount += 2 + notNull(m_EffectParameters).length() * 2;   // UTF effect parameters
		// writeBoolean writes one byte each.
		longBytesCount += 4;                                          // 4 booleans
		return longBytesCount;
	}

	/**
	 * Maps null to "" for streaming and comparing, so a null field equals an empty one.
	 */
	private static String notNull(String p_String)
	{
		if(p_String == null) return "";
		return p_String;
	}

	// **********************************************************************************************************************
	// clone / copy / compare
	// **********************************************************************************************************************
	/**
	 * Copies all values, the ID included, into p_LiveShowObjectDescription. With null a new pooled
	 * description is filled and returned.
	 */
	public LiveShowObjectDescription clone(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		LiveShowObjectDescription o_LiveShowObjectDescription = p_LiveShowObjectDescription;
		// With null, the copy is a plain LiveShowObjectDescription from the pool, even when this
		// is a subclass instance.
		if(o_LiveShowObjectDescription == null) o_LiveShowObjectDescription = poolGet();

		// The ID and type are assigned directly so the copy keeps the same identity. copyFrom_Base
		// then copies the rest through the setters, which apply their clamps.
		o_LiveShowObjectDescription.m_ID = m_ID;
		o_LiveShowObjectDescription.m_ObjectType = m_ObjectType;
		o_LiveShowObjectDescription.copyFrom_Base(this);
		return o_LiveShowObjectDescription;
	}

	/**
	 * Copies every value except ID and object type. Returns true when something changed.
	 */
	public boolean copyFrom(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		// A null source changes nothing and counts as no change.
		if(p_LiveShowObjectDescription == null) return false;
		return copyFrom_Base(p_LiveShowObjectDescription);
	}

	boolean copyFrom_Base(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		// Each setter is called in its own statement rather than ORed in one expression, so every
		// field is copied even after the first change is found.
		boolean boolChanged = false;
		// Values pass through the setters, so a source holding a negative frame or a zero length
		// from a stream yields 0 or 1 here.
		if(setName(p_LiveShowObjectDescription.m_Name)) boolChanged = true;
		if(setFrameStart(p_LiveShowObjectDescription.m_FrameStart)) boolChanged = true;
		if(setFrameStartOffset(p_LiveShowObjectDescription.m_FrameStartOffset)) boolChanged = true;
		if(setFrameLength(p_LiveShowObjectDescription.m_FrameLength)) boolChanged = true;
		if(setFrameFadeInLength(p_LiveShowObjectDescription.m_FrameFadeInLength)) boolChanged = true;
		if(setFrameFadeInOffset(p_LiveShowObjectDescription.m_FrameFadeInOffset)) boolChanged = true;
		if(setFrameFadeOutLength(p_LiveShowObjectDescription.m_FrameFadeOutLength)) boolChanged = true;
		if(setFrameFadeOutOffset(p_LiveShowObjectDescription.m_FrameFadeOutOffset)) boolChanged = true;
		if(setVolumeFactor(p_LiveShowObjectDescription.m_VolumeFactor)) boolChanged = true;
		if(setVIPTrackNumber(p_LiveShowObjectDescription.m_VIPTrackNumber)) boolChanged = true;
		if(setSourceString(p_LiveShowObjectDescription.m_SourceString)) boolChanged = true;
		if(setSourceName(p_LiveShowObjectDescription.m_SourceName)) boolChanged = true;
		if(setEffectSourceString(p_LiveShowObjectDescription.m_EffectSourceString)) boolChanged = true;
		if(setEffectParameters(p_LiveShowObjectDescription.m_EffectParameters)) boolChanged = true;
		if(setIsMainBridge(p_LiveShowObjectDescription.m_IsMainBridge)) boolChanged = true;
		if(setStopAtStart(p_LiveShowObjectDescription.m_StopAtStart)) boolChanged = true;
		if(setActive(p_LiveShowObjectDescription.m_Active)) boolChanged = true;
		// The ID, the type and the closed flag are not copied by this method.
		if(setIsJingle(p_LiveShowObjectDescription.m_IsJingle)) boolChanged = true;
		return boolChanged;
	}

	/**
	 * True when all values but the ID are the same.
	 */
	public boolean isEqual(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if(p_LiveShowObjectDescription == null) return false;
		if(m_ObjectType != p_LiveShowObjectDescription.m_ObjectType) return false;
		// Strings compare with null taken as "", matching the setters' normalization.
		if(notNull(m_Name).equals(notNull(p_LiveShowObjectDescription.m_Name)) == false) return false;
		if(m_FrameStart != p_LiveShowObjectDescription.m_FrameStart) return false;
		if(m_FrameStartOffset != p_LiveShowObjectDescription.m_FrameStartOffset) return false;
		if(m_FrameLength != p_LiveShowObjectDescription.m_FrameLength) return false;
		if(m_FrameFadeInLength != p_LiveShowObjectDescription.m_FrameFadeInLength) return false;
		if(m_FrameFadeInOffset != p_LiveShowObjectDescription.m_FrameFadeInOffset) return false;
		if(m_FrameFadeOutLength != p_LiveShowObjectDescription.m_FrameFadeOutLength) return false;
		if(m_FrameFadeOutOffset != p_LiveShowObjectDescription.m_FrameFadeOutOffset) return false;
		// An exact float comparison, so volumes that differ only by rounding count as different.
		if(m_VolumeFactor != p_LiveShowObjectDescription.m_VolumeFactor) return false;
		if(m_VIPTrackNumber != p_LiveShowObjectDescription.m_VIPTrackNumber) return false;
		if(notNull(m_SourceString).equals(notNull(p_LiveShowObjectDescription.m_SourceString)) == false) return false;
		if(notNull(m_SourceName).equals(notNull(p_LiveShowObjectDescription.m_SourceName)) == false) return false;
		if(notNull(m_EffectSourceString).equals(notNull(p_LiveShowObjectDescription.m_EffectSourceString)) == false) return false;
		if(notNull(m_EffectParameters).equals(notNull(p_LiveShowObjectDescription.m_EffectParameters)) == false) return false;
		if(m_IsMainBridge != p_LiveShowObjectDescription.m_IsMainBridge) return false;
		if(m_StopAtStart != p_LiveShowObjectDescription.m_StopAtStart) return false;
		if(m_Active != p_LiveShowObjectDescription.m_Active) return false;
		if(m_IsJingle != p_LiveShowObjectDescription.m_IsJingle) return false;
		return true;
	}

	// **********************************************************************************************************************
	// getter / setter
	// **********************************************************************************************************************
	public String getID()
	{
		return m_ID;
	}

	public boolean setID(String p_ID)
	{
		// Null is ignored and reported as no change; unlike the string setters, it is not turned
		// into "".
		if(p_ID == null) return false;
		if(p_ID.equals(m_ID)) return false;
		m_ID = p_ID;
		return true;
	}

	/**
	 * Gives the description a fresh ID, e.g. for a pasted copy.
	 */
	public boolean setID_New()
	{
		// Always reports a change, without comparing with the old ID.
		m_ID = LiveGUID.getGUID();
		return true;
	}

	public int getObjectType()
	{
		return m_ObjectType;
	}

	public boolean setObjectType(int p_ObjectType)
	{
		if(m_ObjectType == p_ObjectType) return false;
		m_ObjectType = p_ObjectType;
		return true;
	}

	public String getName()
	{
		return m_Name;
	}

	public boolean setName(String p_Name)
	{
		// Null is stored as "", so passing null when the name is already empty reports no change.
		if(p_Name == null) p_Name = "";
		if(p_Name.equals(m_Name)) return false;
		m_Name = p_Name;
		return true;
	}

	public long getFrameStart()
	{
		return m_FrameStart;
	}

	public boolean setFrameStart(long p_FrameStart)
	{
		// Negative starts clamp to 0: setFrameStart(-5) stores 0, and returns false when the start
		// was already 0.
		if(p_FrameStart < 0) p_FrameStart = 0;
		if(m_FrameStart == p_FrameStart) return false;
		m_FrameStart = p_FrameStart;
		return true;
	}

	public long getFrameStartOffset()
	{
		return m_FrameStartOffset;
	}

	public boolean setFrameStartOffset(long p_FrameStartOffset)
	{
		if(p_FrameStartOffset < 0) p_FrameStartOffset = 0;
		if(m_FrameStartOffset == p_FrameStartOffset) return false;
		m_FrameStartOffset = p_FrameStartOffset;
		return true;
	}

	public long getFrameLength()
	{
		return m_FrameLength;
	}

	public boolean setFrameLength(long p_FrameLength)
	{
		// Lengths below 1 become 1: both 0 and -10 store 1, so this setter never leaves an object
		// with zero length.
		if(p_FrameLength < 1) p_FrameLength = 1;
		if(m_FrameLength == p_FrameLength) return false;
		m_FrameLength = p_FrameLength;
		return true;
	}

	/**
	 * First frame after the object.
	 */
	public long getFrameEnd()
	{
		// Example: start 1000 and length 441000 give 442000, one past the last frame, 441999.
		return m_FrameStart + m_FrameLength;
	}

	public long getFrameFadeInLength()
	{
		return m_FrameFadeInLength;
	}

	public boolean setFrameFadeInLength(long p_FrameFadeInLength)
	{
		// Fade lengths and offsets clamp to 0 like the start, and no setter limits them by the
		// object length.
		if(p_FrameFadeInLength < 0) p_FrameFadeInLength = 0;
		if(m_FrameFadeInLength == p_FrameFadeInLength) return false;
		m_FrameFadeInLength = p_FrameFadeInLength;
		return true;
	}

	public long getFrameFadeInOffset()
	{
		return m_FrameFadeInOffset;
	}

	public boolean setFrameFadeInOffset(long p_FrameFadeInOffset)
	{
		if(p_FrameFadeInOffset < 0) p_FrameFadeInOffset = 0;
		if(m_FrameFadeInOffset == p_FrameFadeInOffset) return false;
		m_FrameFadeInOffset = p_FrameFadeInOffset;
		return true;
	}

	public long getFrameFadeOutLength()
	{
		return m_FrameFadeOutLength;
	}

	public boolean setFrameFadeOutLength(long p_FrameFadeOutLength)
	{
		if(p_FrameFadeOutLength < 0) p_FrameFadeOutLength = 0;
		if(m_FrameFadeOutLength == p_FrameFadeOutLength) return false;
		m_FrameFadeOutLength = p_FrameFadeOutLength;
		return true;
	}

	public long getFrameFadeOutOffset()
	{
		return m_FrameFadeOutOffset;
	}

	public boolean setFrameFadeOutOffset(long p_FrameFadeOutOffset)
	{
		if(p_FrameFadeOutOffset < 0) p_FrameFadeOutOffset = 0;
		if(m_FrameFadeOutOffset == p_FrameFadeOutOffset) return false;
		m_FrameFadeOutOffset = p_FrameFadeOutOffset;
		return true;
	}

	/**
	 * The volume as loudness: 1 leaves the source as it is, 2 sounds twice as loud, 0.5 half as
	 * loud.
	 */
	public float getVolumeFactor()
	{
		return m_VolumeFactor;
	}

	public boolean setVolumeFactor(float p_VolumeFactor)
	{
		// Negative volumes clamp to 0 (silent); there is no upper limit.
		if(p_VolumeFactor < 0) p_VolumeFactor = 0;
		if(m_VolumeFactor == p_VolumeFactor) return false;
		m_VolumeFactor = p_VolumeFactor;
		return true;
	}

	/**
	 * The loudness as amplitude factor. Twice the loudness is taken as +10 dB, so the amplitude is
	 * loudness^(log2(10)/2): loudness 2 gives 3.16, loudness 0.5 gives 0.32.
	 */
	public float getVolumeFactor_Linear()
	{
		// Zero and below give silence directly. readExternal can store a negative value without
		// the setter's clamp, and this guard covers it.
		if(m_VolumeFactor <= 0) return 0f;
		// Math.log(10)/Math.log(2)/2 is about 1.661, so loudness 4 gives 4^1.661, about 10.
		return (float)Math.pow(m_VolumeFactor, Math.log(10.0) / Math.log(2.0) / 2.0);
	}

	public int getVIPTrackNumber()
	{
		return m_VIPTrackNumber;
	}

	public boolean setVIPTrackNumber(int p_VIPTrackNumber)
	{
		// Any int is accepted, including the default -1.
		if(m_VIPTrackNumber == p_VIPTrackNumber) return false;
		m_VIPTrackNumber = p_VIPTrackNumber;
		return true;
	}

	public String getSourceString()
	{
		return m_SourceString;
	}

	public boolean setSourceString(String p_SourceString)
	{
		if(p_SourceString == null) p_SourceString = "";
		if(p_SourceString.equals(m_SourceString)) return false;
		m_SourceString = p_SourceString;
		return true;
	}

	public String getSourceName()
	{
		return m_SourceName;
	}

	public boolean setSourceName(String p_SourceName)
	{
		if(p_SourceName == null) p_SourceName = "";
		if(p_SourceName.equals(m_SourceName)) return false;
		m_SourceName = p_SourceName;
		return true;
	}

	/**
	 * Both effect setters turn null into "", like the other string setters.
	 */
	public boolean setEffectSourceString(String p_EffectSourceString)
	{
		if(p_EffectSourceString == null) p_EffectSourceString = "";
		if(p_EffectSourceString.equals(m_EffectSourceString)) return false;
		m_EffectSourceString = p_EffectSourceString;
		return true;
	}

	public boolean setEffectParameters(String p_EffectParameters)
	{
		if(p_EffectParameters == null) p_EffectParameters = "";
		if(p_EffectParameters.equals(m_EffectParameters)) return false;
		m_EffectParameters = p_EffectParameters;
		return true;
	}

	public boolean getIsMainBridge()
	{
		return m_IsMainBridge;
	}

	public boolean setIsMainBridge(boolean p_IsMainBridge)
	{
		if(m_IsMainBridge == p_IsMainBridge) return false;
		m_IsMainBridge = p_IsMainBridge;
		return true;
	}

	/**
	 * For scene bridges: the play stops when it reaches the bridge.
	 */
	public boolean getStopAtStart()
	{
		return m_StopAtStart;
	}

	public boolean setStopAtStart(boolean p_StopAtStart)
	{
		if(m_StopAtStart == p_StopAtStart) return false;
		m_StopAtStart = p_StopAtStart;
		return true;
	}

	public boolean getActive()
	{
		return m_Active;
	}

	public boolean setActive(boolean p_Active)
	{
		if(m_Active == p_Active) return false;
		m_Active = p_Active;
		return true;
	}

	public boolean getIsJingle()
	{
		return m_IsJingle;
	}

	public boolean setIsJingle(boolean p_IsJingle)
	{
		if(m_IsJingle == p_IsJingle) return false;
		m_IsJingle = p_IsJingle;
		return true;
	}

	/**
	 * True between close(true) and the next reactivate.
	 */
	public boolean getClosed()
	{
		return m_Closed;
	}
}
