/*
 * Holds, for each channel group, a follow-the-object flag and two fade lengths, kept in three
 * parallel arrays indexed by group. The setters clamp negative lengths to zero and return true
 * only when the stored value really changed. copyTo and isEqual go through the groups one by one.
 * writeExternal and readExternal use a fixed layout: a version int, then per group a boolean and
 * two longs.
 */
package DMXVirtualPackage;

import DMXDevicePackage.DMXDeviceType;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The fades of a DMX object per channel group (dimmer, colour, position, other). A group either
 * follows the fade in and fade out of the object or has fade lengths of its own, in frames. By
 * default every group follows the object.
 */
public class DMXFadeDescription
{
	/**
	 * Written as the first int of the stream; readExternal reads this slot but does not check it.
	 */
	public static final int SOFTWAREVERSION = 1;

	/**
	 * Valid group indexes run from 0 to GROUPCOUNT - 1; any other index throws
	 * ArrayIndexOutOfBoundsException in every accessor.
	 */
	private final boolean[] m_UseObjectFade = new boolean[DMXDeviceType.GROUPCOUNT];
	private final long[] m_FrameFadeInLength = new long[DMXDeviceType.GROUPCOUNT];
	private final long[] m_FrameFadeOutLength = new long[DMXDeviceType.GROUPCOUNT];
	private boolean m_Closed;

	public DMXFadeDescription()
	{
		setToDefault();
	}

	public void setToDefault()
	{
		for (int intGroup = 0; intGroup < DMXDeviceType.GROUPCOUNT; intGroup++)
		{
			m_UseObjectFade[intGroup] = true;
			m_FrameFadeInLength[intGroup] = 0;
			m_FrameFadeOutLength[intGroup] = 0;
		}// for
		m_Closed = false;
	}

	public boolean isDefault()
	{
		// Builds a fresh default description on each call and compares against it, so only the
		// flags and lengths count, not m_Closed.
		return isEqual(new DMXFadeDescription());
	}

	public boolean getUseObjectFade(int p_Group)
	{
		return m_UseObjectFade[p_Group];
	}

	public boolean setUseObjectFade(int p_Group, boolean p_UseObjectFade)
	{
		// Returning false on an unchanged value lets callers skip change notifications.
		if (m_UseObjectFade[p_Group] == p_UseObjectFade) return false;
		m_UseObjectFade[p_Group] = p_UseObjectFade;
		return true;
	}

	public long getFrameFadeInLength(int p_Group)
	{
		return m_FrameFadeInLength[p_Group];
	}

	public boolean setFrameFadeInLength(int p_Group, long p_FrameFadeInLength)
	{
		// A negative length is stored as 0. For example, -5 over a stored 0 returns false, because
		// nothing changed.
		if (p_FrameFadeInLength < 0) p_FrameFadeInLength = 0;
		if (m_FrameFadeInLength[p_Group] == p_FrameFadeInLength) return false;
		m_FrameFadeInLength[p_Group] = p_FrameFadeInLength;
		return true;
	}

	public long getFrameFadeOutLength(int p_Group)
	{
		return m_FrameFadeOutLength[p_Group];
	}

	public boolean setFrameFadeOutLength(int p_Group, long p_FrameFadeOutLength)
	{
		if (p_FrameFadeOutLength < 0) p_FrameFadeOutLength = 0;
		if (m_FrameFadeOutLength[p_Group] == p_FrameFadeOutLength) return false;
		m_FrameFadeOutLength[p_Group] = p_FrameFadeOutLength;
		return true;
	}

	/**
	 * Copies every value into p_DMXFadeDescription; with null into a new description.
	 * @return the description copied into
	 */
	public DMXFadeDescription copyTo(DMXFadeDescription p_DMXFadeDescription)
	{
		DMXFadeDescription o_DMXFadeDescription = p_DMXFadeDescription;
		if (o_DMXFadeDescription == null) o_DMXFadeDescription = new DMXFadeDescription();
		// A null target gets a new description. Copying into itself returns at once. m_Closed is
		// not copied.
		if (o_DMXFadeDescription == this) return this;
		for (int intGroup = 0; intGroup < DMXDeviceType.GROUPCOUNT; intGroup++)
		{
			o_DMXFadeDescription.m_UseObjectFade[intGroup] = m_UseObjectFade[intGroup];
			o_DMXFadeDescription.m_FrameFadeInLength[intGroup] = m_FrameFadeInLength[intGroup];
			o_DMXFadeDescription.m_FrameFadeOutLength[intGroup] = m_FrameFadeOutLength[intGroup];
		}// for
		return o_DMXFadeDescription;
	}

	public boolean isEqual(DMXFadeDescription p_DMXFadeDescription)
	{
		// Null is never equal; m_Closed is ignored.
		if (p_DMXFadeDescription == null) return false;
		for (int intGroup = 0; intGroup < DMXDeviceType.GROUPCOUNT; intGroup++)
		{
			if (m_UseObjectFade[intGroup] != p_DMXFadeDescription.m_UseObjectFade[intGroup]) return false;
			if (m_FrameFadeInLength[intGroup] != p_DMXFadeDescription.m_FrameFadeInLength[intGroup]) return false;
			if (m_FrameFadeOutLength[intGroup] != p_DMXFadeDescription.m_FrameFadeOutLength[intGroup]) return false;
		}// for
		return true;
	}

	/**
	 * The description is not used any more; with p_Final its values go back to the defaults.
	 */
	public void close(boolean p_Final)
	{
		// A second close does nothing, even with p_Final; only setToDefault clears the flag again.
		if (m_Closed) return;
		m_Closed = true;
		if (p_Final)
		{
			for (int intGroup = 0; intGroup < DMXDeviceType.GROUPCOUNT; intGroup++)
			{
				m_UseObjectFade[intGroup] = true;
				m_FrameFadeInLength[intGroup] = 0;
				m_FrameFadeOutLength[intGroup] = 0;
			}// for
		}
	}

	public long getDiskSpaceEstimated()
	{
		// 4 bytes of version, plus per group 1 boolean byte and two 8-byte longs; with four groups
		// that is 4 + 4 * 17 = 72.
		return 4 + DMXDeviceType.GROUPCOUNT * (1 + 8 + 8);
	}

	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
		p_ObjectOutput.writeInt(SOFTWAREVERSION);
		// The order boolean, fade in, fade out must match readExternal exactly, or every following
		// value is misread.
		for (int intGroup = 0; intGroup < DMXDeviceType.GROUPCOUNT; intGroup++)
		{
			p_ObjectOutput.writeBoolean(m_UseObjectFade[intGroup]);
			p_ObjectOutput.writeLong(m_FrameFadeInLength[intGroup]);
			p_ObjectOutput.writeLong(m_FrameFadeOutLength[intGroup]);
		}// for
	}

	public void readExternal(ObjectInput p_ObjectInput) throws IOException
	{
		// Read only to keep the stream aligned with writeExternal.
		p_ObjectInput.readInt();
		for (int intGroup = 0; intGroup < DMXDeviceType.GROUPCOUNT; intGroup++)
		{
			m_UseObjectFade[intGroup] = p_ObjectInput.readBoolean();
			m_FrameFadeInLength[intGroup] = p_ObjectInput.readLong();
			m_FrameFadeOutLength[intGroup] = p_ObjectInput.readLong();
		}// for
	}
}
