/*
 * Describes one DMX object or DMX scene bridge: the base description plus an effect ID and a set
 * of channel-group fades. Instances are recycled through a static pool. poolGet hands out the most
 * recently returned instance, or a new one, and close(true) puts it back once. writeExternal and
 * readExternal use one fixed field order, led by a version int, and getDiskSpaceEstimated mirrors
 * that order. clone, copyFrom and isEqual run the base class logic first and then handle the two
 * DMX fields.
 */
package DMXVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectDescription;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * Describes a DMX object (type 11) or a DMX scene bridge (type 12). The scene it plays is its
 * source (source string = scene ID, source name = scene name); besides it holds the ID of the
 * effect it plays and the fades per channel group.
 */
public class LiveShowDMXObjectDescription extends LiveShowObjectDescription
{
	/**
	 * Written ahead of every description; readExternal reads it and ignores it, so any change to
	 * the layout has to stay readable by that fixed order.
	 */
	public final static int SOFTWAREVERSION = 1;

	//=========================================================================================
	// Pool.
	//=========================================================================================
	public static int s_PoolSize = 1000;
	/**
	 * Holds up to s_PoolSize returned descriptions; the 100 is only the list's starting capacity.
	 */
	public static ArrayList<LiveShowDMXObjectDescription> s_LiveShowDMXObjectDescriptionsPool = new ArrayList<LiveShowDMXObjectDescription>(100);
	/**
	 * Every pool access locks on this, so poolGet, poolAddEmpty and poolClear can be called from
	 * several threads.
	 */
	public final static Object s_SyncPool = new Object();

	/**
	 * Takes the last pooled description or builds a new one.
	 * @param p_SetToDefault true: a pooled description gets its default values and a new ID
	 */
	public static LiveShowDMXObjectDescription poolGet(boolean p_SetToDefault)
	{
		LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription;
		synchronized (s_SyncPool)
		{
			// The last entry is taken, so the list works as a stack. It is reactivated while the
			// lock is still held, before it leaves the list.
			if (s_LiveShowDMXObjectDescriptionsPool.size() > 0)
			{
				int intIndex = s_LiveShowDMXObjectDescriptionsPool.size() - 1;
				o_LiveShowDMXObjectDescription = s_LiveShowDMXObjectDescriptionsPool.get(intIndex);
				o_LiveShowDMXObjectDescription.reactivate(p_SetToDefault);
				s_LiveShowDMXObjectDescriptionsPool.remove(intIndex);
			}
			else
			{
				o_LiveShowDMXObjectDescription = new LiveShowDMXObjectDescription();
			}
		}
		return o_LiveShowDMXObjectDescription;
	}

	/**
	 * Returns false for null or when the pool already holds s_PoolSize entries; the description is
	 * then simply not kept. Duplicates are not checked here; close(true) guards against them with
	 * m_Closed.
	 */
	public static boolean poolAddEmpty(LiveShowDMXObjectDescription p_LiveShowDMXObjectDescription)
	{
		if (p_LiveShowDMXObjectDescription == null) return false;
		synchronized (s_SyncPool)
		{
			if (s_LiveShowDMXObjectDescriptionsPool.size() < s_PoolSize)
			{
				s_LiveShowDMXObjectDescriptionsPool.add(p_LiveShowDMXObjectDescription);
				return true;
			}
			return false;
		}
	}

	public static void poolClear()
	{
		synchronized (s_SyncPool)
		{
			s_LiveShowDMXObjectDescriptionsPool.clear();
		}
	}

	// Class members.
	private String m_DMXEffectID;
	private DMXFadeDescription m_DMXFadeDescription;

	/**
	 * Guards the check and set of m_Closed in close, so two threads closing the same description
	 * add it to the pool only once.
	 */
	private final Object m_SyncObject1 = new Object();

	public LiveShowDMXObjectDescription()
	{
		// The fade description is created once and kept for the object's whole life; initMembers
		// and setDMXFadeDescription only reset or overwrite its values.
		m_DMXFadeDescription = new DMXFadeDescription();
		initMembers();
	}

	private void initMembers()
	{
		// The effect ID is never null; setDMXEffectID turns null into an empty string.
		m_DMXEffectID = "";
		m_DMXFadeDescription.setToDefault();
	}

	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
		// The version goes first, then the base values, then the fields of this class; readExternal
		// reads them in the same order.
		p_ObjectOutput.writeInt(SOFTWAREVERSION);
		super.writeExternal(p_ObjectOutput);
		p_ObjectOutput.writeUTF(m_DMXEffectID);
		m_DMXFadeDescription.writeExternal(p_ObjectOutput);
	}

	public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
	{
		// The version is discarded, so every stored version is read with the current field order.
		p_ObjectInput.readInt();
		super.readExternal(p_ObjectInput);
		m_DMXEffectID = p_ObjectInput.readUTF();
		m_DMXFadeDescription.readExternal(p_ObjectInput);
	}

	public long getDiskSpaceEstimated()
	{
		long longBytesCount = 0;
		longBytesCount += 4;                                     // int version
		longBytesCount += super.getDiskSpaceEstimated();
		// writeUTF writes a 2-byte length followed by the modified UTF-8 bytes. Counting 2 bytes
		// per char gives "FX12" 2 + 8 = 10 bytes, while the stream writes 6, so ASCII text is
		// overestimated.
		longBytesCount += 2 + m_DMXEffectID.length() * 2;        // UTF effect ID
		longBytesCount += m_DMXFadeDescription.getDiskSpaceEstimated();
		return longBytesCount;
	}

	public void close(boolean p_Final)
	{
		// The base class is always closed with false. Only this class decides about pooling.
		super.close(false);
		if (p_Final == true)
		{
			synchronized (m_SyncObject1)
			{
				// m_Closed keeps the description from going into the pool twice.
				if (m_Closed == false)
				{
					m_Closed = true;
					poolAddEmpty(this);
				}
			}
		}
	}

	public void reactivate(boolean p_SetToDefault)
	{
		super.reactivate(p_SetToDefault);
		// With false the old effect ID and fades stay, which is enough when readExternal will
		// overwrite them right after.
		if (p_SetToDefault) initMembers();
	}

	// <editor-fold defaultstate="collapsed" desc="getter / setter">
	public String getDMXEffectID()
	{
		return m_DMXEffectID;
	}

	public boolean setDMXEffectID(String p_DMXEffectID)
	{
		// Returns true only on a real change: setting "A" when "A" is stored returns false.
		if (p_DMXEffectID == null) p_DMXEffectID = "";
		if (m_DMXEffectID.equals(p_DMXEffectID)) return false;
		m_DMXEffectID = p_DMXEffectID;
		return true;
	}

	public DMXFadeDescription getDMXFadeDescription()
	{
		return m_DMXFadeDescription;
	}

	/**
	 * Takes over the values of p_DMXFadeDescription.
	 */
	public boolean setDMXFadeDescription(DMXFadeDescription p_DMXFadeDescription)
	{
		if (p_DMXFadeDescription == null) return false;
		if (m_DMXFadeDescription.isEqual(p_DMXFadeDescription)) return false;
		// The values are copied into this object's own fade description, so the caller's instance
		// is never shared.
		p_DMXFadeDescription.copyTo(m_DMXFadeDescription);
		return true;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="clone / copy / compare">
	public LiveShowObjectDescription clone(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription;
		if (p_LiveShowObjectDescription == null)
		{
			// Without a target a fresh pooled description with default values receives the copy;
			// any other target must be a LiveShowDMXObjectDescription or the cast throws
			// ClassCastException.
			o_LiveShowDMXObjectDescription = poolGet(true);
		}
		else
		{
			o_LiveShowDMXObjectDescription = (LiveShowDMXObjectDescription) p_LiveShowObjectDescription;
		}
		super.clone(o_LiveShowDMXObjectDescription);
		o_LiveShowDMXObjectDescription.setDMXEffectID(m_DMXEffectID);
		o_LiveShowDMXObjectDescription.setDMXFadeDescription(m_DMXFadeDescription);
		return o_LiveShowDMXObjectDescription;
	}

	public boolean copyFrom(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if (p_LiveShowObjectDescription == null) return false;
		boolean boolChanged = super.copyFrom(p_LiveShowObjectDescription);
		// Base values are copied from any description. The DMX fields are copied only from another
		// DMX description. The result is true if any setter reported a change.
		if (p_LiveShowObjectDescription instanceof LiveShowDMXObjectDescription)
		{
			LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = (LiveShowDMXObjectDescription) p_LiveShowObjectDescription;
			if (setDMXEffectID(o_LiveShowDMXObjectDescription.getDMXEffectID())) boolChanged = true;
			if (setDMXFadeDescription(o_LiveShowDMXObjectDescription.getDMXFadeDescription())) boolChanged = true;
		}
		return boolChanged;
	}

	public boolean isEqual(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		// Also false for null, since instanceof fails on null.
		if (!(p_LiveShowObjectDescription instanceof LiveShowDMXObjectDescription)) return false;
		if (super.isEqual(p_LiveShowObjectDescription) == false) return false;
		LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = (LiveShowDMXObjectDescription) p_LiveShowObjectDescription;
		if (m_DMXEffectID.equals(o_LiveShowDMXObjectDescription.getDMXEffectID()) == false) return false;
		return m_DMXFadeDescription.isEqual(o_LiveShowDMXObjectDescription.getDMXFadeDescription());
	}
	// </editor-fold>
}
