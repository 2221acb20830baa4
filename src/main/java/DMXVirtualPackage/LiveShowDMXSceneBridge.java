package DMXVirtualPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import PlayDMXPackage.PlayDMX;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;

/**
 * A DMX scene bridge (type 12): while the play is inside it, the light before the bridge fades
 * out and the light after it fades in.
 */
public class LiveShowDMXSceneBridge extends LiveShowSceneBridge
{
	public static final int SOFTWAREVERSION = 1;

	@LiveLanguageString
	public static String s_BridgeRemoteGroupName = "Scene DMX";

	private long m_PositionPre_Start;

	public LiveShowDMXSceneBridge(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		super(toDMXDescription(p_LiveShowObjectDescription));
		m_Description.setObjectType(12);
		m_PositionPre_Start = 0;
	}

	/**
	 * A DMX description is passed on as it is (LiveShowObject keeps a clone of it); any other
	 * description, or none, is turned into a DMX description first.
	 */
	private static LiveShowObjectDescription toDMXDescription(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if (p_LiveShowObjectDescription instanceof LiveShowDMXObjectDescription) return p_LiveShowObjectDescription;
		LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(true);
		if (p_LiveShowObjectDescription != null)
		{
			o_LiveShowDMXObjectDescription.setID(p_LiveShowObjectDescription.getID());
			o_LiveShowDMXObjectDescription.copyFrom(p_LiveShowObjectDescription);
		}
		return o_LiveShowDMXObjectDescription;
	}

	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
		p_ObjectOutput.writeInt(SOFTWAREVERSION);
		m_Description.writeExternal(p_ObjectOutput);
	}

	public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
	{
		p_ObjectInput.readInt();
		LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = LiveShowDMXObjectDescription.poolGet(false);
		o_LiveShowDMXObjectDescription.readExternal(p_ObjectInput);
		m_Description.copyFrom(o_LiveShowDMXObjectDescription);
		o_LiveShowDMXObjectDescription.close(true);
	}

	public boolean exportExternal(ObjectOutput p_ObjectOutput, LiveShowProjectDescription p_LiveShowProjectDescription, String p_ReplaceName) throws IOException
	{
		writeExternal(p_ObjectOutput);
		return true;
	}

	public void setSource(Object p_SourceObject)
	{
		// a bridge has no source
	}

	public Object getSource()
	{
		return null;
	}

	public String getSourceAdditionalInfo()
	{
		return null;
	}

	public ComboBoxModel getSourceListModel()
	{
		return null;
	}

	public boolean getSourceIsReplaceable()
	{
		return false;
	}

	public DefaultListCellRenderer getSourceListRenderer()
	{
		return null;
	}

	public boolean getFrameOffsetAbility()
	{
		return false;
	}

	public double getFrameTime()
	{
		return LiveShowVIP.getFRAMETIME();
	}

	public String getRemoteGroupName()
	{
		return s_BridgeRemoteGroupName;
	}

	/**
	 * Reads the objects before the bridge at the position the play came from, faded out, and the
	 * objects at the play position, faded in. Outside the bridge the VIP is read plainly.
	 */
	public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge,
	                                long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
	{
		if (p_Play == null) return null;
		if (p_PlayObject == null) return null;
		if (p_PlayObject.getFramePosition() < 0) return null;
		if (!(p_PlayObject instanceof PlayDMX.DMXPlayObject)) return null;
		LiveShowVIP o_LiveShowVIP = m_LiveShowVIP;
		if (o_LiveShowVIP == null) return null;

		PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject) p_PlayObject;
		long longFramePosition = o_DMXPlayObject.getFramePosition();
		long longFramesToRead = o_DMXPlayObject.getFramesToRead();

		// The first read of the bridge: the pre objects go on from where the play was.
		if (m_IsPlaying != true)
		{
			m_IsPlaying = true;
			m_PositionPre_Start = o_DMXPlayObject.getFramePositionOld();
			if (m_PositionPre_Start > getFrameStart()) m_PositionPre_Start = getFrameStart();
		}

		if (isCursorPositionInside(longFramePosition) != true)
		{
			// The bridge is left: it stops, and the VIP is read without it.
			stopSceneBridge();
			m_IsPlaying = false;
			return o_LiveShowVIP.readInternal(p_Play, o_DMXPlayObject, null, -1, 1, false);
		}

		long longFramePositionInside = longFramePosition - getFrameStart();
		setFramePositionPre(m_PositionPre_Start + longFramePositionInside);

		// pre objects, fading out
		double doubleFadeOut = calculateFadeProgress(longFramePositionInside, false);
		o_DMXPlayObject.setFramePosition(getFramePositionPre());
		o_DMXPlayObject.setFramesToRead(longFramesToRead);
		o_LiveShowVIP.readInternal(p_Play, o_DMXPlayObject, this, longFramePositionInside, doubleFadeOut, true);

		// objects at the play position, fading in
		double doubleFadeIn = calculateFadeProgress(longFramePositionInside, true);
		o_DMXPlayObject.setFramePosition(longFramePosition);
		o_DMXPlayObject.setFramesToRead(longFramesToRead);
		o_LiveShowVIP.readInternal(p_Play, o_DMXPlayObject, this, longFramePositionInside, doubleFadeIn, false);

		o_DMXPlayObject.setFadeInProgress(doubleFadeIn);
		o_DMXPlayObject.setFadeOutProgress(doubleFadeOut);
		o_DMXPlayObject.setFadeProgress(Math.max(doubleFadeIn, doubleFadeOut));

		// an inactive VIP delivers nothing
		if (o_LiveShowVIP.getActive() != true) return null;
		return o_DMXPlayObject;
	}

	/**
	 * Fade in: 0 up to the fade in offset, then linear to 1 at the fade in length. Fade out: 1 up
	 * to the fade out offset, then linear to 0 at the fade out length.
	 */
	private double calculateFadeProgress(long p_FramePositionInside, boolean p_FadeIn)
	{
		double doubleFactor;
		if (p_FadeIn)
		{
			long longLength = m_Description.getFrameFadeInLength();
			long longOffset = m_Description.getFrameFadeInOffset();
			if (longLength - longOffset <= 0)
			{
				doubleFactor = (p_FramePositionInside >= longOffset) ? 1.0 : 0.0;
			}
			else
			{
				doubleFactor = (double) (p_FramePositionInside - longOffset) / (longLength - longOffset);
			}
		}
		else
		{
			long longLength = m_Description.getFrameFadeOutLength();
			long longOffset = m_Description.getFrameFadeOutOffset();
			if (longLength - longOffset <= 0)
			{
				doubleFactor = (p_FramePositionInside < longOffset) ? 1.0 : 0.0;
			}
			else
			{
				doubleFactor = (double) (longLength - p_FramePositionInside) / (longLength - longOffset);
			}
		}
		if (doubleFactor > 1.0) doubleFactor = 1.0;
		if (doubleFactor < 0.0) doubleFactor = 0.0;
		return doubleFactor;
	}
}
