package DMXVirtualPackage;

import DMXDevicePackage.DMXDeviceType;

import DMXEffectsPackage.DMXEffect;

import DMXScenePackage.DMXScene;

import Icons.IconManager;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectPanel;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import PlayDMXPackage.PlayDMX;

import StartPackage.LiveShowDMXSystem;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;

/**
 * A DMX object (type 11) plays a DMX scene, and an effect if it has one, between its start and
 * its end. Its light fades in and out per channel group as its DMX fade description says.
 */
public class LiveShowDMXObject extends LiveShowObject
{
	public static final int SOFTWAREVERSION = 1;

	public static ImageIcon s_Icon = IconManager.getImageIcon("DMX.png");
	public static Color s_ColorDMXObject = new Color(230, 200, 40);

	private DMXScene m_DMXScene;

	public LiveShowDMXObject(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		super(toDMXDescription(p_LiveShowObjectDescription));
		m_Description.setObjectType(11);
		m_DMXScene = null;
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

	/**
	 * Takes over the values of the description, the effect and the fades per channel group
	 * included.
	 */
	@Override
	public void setDescription(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		super.setDescription(p_LiveShowObjectDescription);
		if (!(p_LiveShowObjectDescription instanceof LiveShowDMXObjectDescription)) return;
		if (p_LiveShowObjectDescription == m_Description) return;
		LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = (LiveShowDMXObjectDescription) p_LiveShowObjectDescription;
		LiveShowDMXObjectDescription o_Description = (LiveShowDMXObjectDescription) m_Description;
		boolean boolChanged = o_Description.setDMXEffectID(o_LiveShowDMXObjectDescription.getDMXEffectID());
		if (o_Description.setDMXFadeDescription(o_LiveShowDMXObjectDescription.getDMXFadeDescription())) boolChanged = true;
		if (boolChanged)
		{
			m_ChangedSinceLastAction = true;
			notifyObjectListeners_ObjectParameterChanged(m_Description);
		}
	}

	// <editor-fold defaultstate="collapsed" desc="scene / effect">
	/**
	 * @return the scene of the object, found by the ID in its source string; null if none
	 */
	public DMXScene getDMXScene()
	{
		String stringSceneID = m_Description.getSourceString();
		DMXScene o_DMXScene = m_DMXScene;
		if (o_DMXScene != null && o_DMXScene.getID().equals(stringSceneID)) return o_DMXScene;
		o_DMXScene = DMXScene.getDMXScene(stringSceneID);
		m_DMXScene = o_DMXScene;
		return o_DMXScene;
	}

	/**
	 * @return the effect of the object; null if none
	 */
	public DMXEffect getDMXEffect()
	{
		return DMXEffect.getDMXEffect(((LiveShowDMXObjectDescription) m_Description).getDMXEffectID());
	}

	@Override
	public String getEffectName()
	{
		DMXEffect o_DMXEffect = getDMXEffect();
		if (o_DMXEffect == null) return null;
		return o_DMXEffect.getName();
	}

	/**
	 * True while the fades of all channel groups follow the object's fades.
	 */
	public boolean checkEqualsFadeSettingsToDefault()
	{
		return ((LiveShowDMXObjectDescription) m_Description).getDMXFadeDescription().isDefault();
	}

	/**
	 * A DMXScene becomes the scene of the object, a DMXEffect its effect; anything else is
	 * ignored.
	 */
	public void setSource(Object p_Source)
	{
		boolean boolChanged = false;
		if (p_Source instanceof DMXScene)
		{
			DMXScene o_DMXScene = (DMXScene) p_Source;
			if (m_Description.setSourceString(o_DMXScene.getID())) boolChanged = true;
			if (m_Description.setSourceName(o_DMXScene.getName())) boolChanged = true;
			m_DMXScene = o_DMXScene;
		}
		else if (p_Source instanceof DMXEffect)
		{
			if (((LiveShowDMXObjectDescription) m_Description).setDMXEffectID(((DMXEffect) p_Source).getID())) boolChanged = true;
		}
		if (boolChanged)
		{
			m_ChangedSinceLastAction = true;
			notifyObjectListeners_ObjectParameterChanged(m_Description);
		}
	}

	public Object getSource()
	{
		return getDMXScene();
	}

	public String getSourceAdditionalInfo()
	{
		return getEffectName();
	}

	public ComboBoxModel getSourceListModel()
	{
		return DMXScene.getDMXSceneListModel().createListModelWrapper();
	}

	public boolean getSourceIsReplaceable()
	{
		return true;
	}

	public DefaultListCellRenderer getSourceListRenderer()
	{
		return new DefaultListCellRenderer();
	}

	public boolean getFrameOffsetAbility()
	{
		return false;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="object hooks">
	public double getFrameTime()
	{
		return LiveShowVIP.getFRAMETIME();
	}

	public long getSourceFrameLength()
	{
		// A scene has no length of its own.
		return -1;
	}

	public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Resizable)
	{
		return new LiveShowDMXObjectPanel(this, p_Resizable);
	}

	public void refreshJumps()
	{
	}

	/**
	 * The timeline's DMX VIP; a jingle belongs to none.
	 */
	public LiveShowVIP getLiveShowVIP()
	{
		if (getIsJingle()) return null;
		return LiveShowDMXSystem.getLiveShowDMXVIP();
	}

	public ImageIcon getImageIcon()
	{
		return s_Icon;
	}

	public String createToolTipText(boolean p_Complete)
	{
		StringBuffer o_StringBuffer = new StringBuffer();
		if (p_Complete) o_StringBuffer.append("<html>");
		o_StringBuffer.append("<center>DMX");
		String stringEffectName = getEffectName();
		if (stringEffectName != null)
		{
			o_StringBuffer.append("<br>");
			o_StringBuffer.append(stringEffectName);
		}
		o_StringBuffer.append("</center><br>");
		o_StringBuffer.append(super.createToolTipText(false));
		if (p_Complete) o_StringBuffer.append("</html>");
		return o_StringBuffer.toString();
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Externalizable">
	public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException
	{
	}

	public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
	{
	}

	/**
	 * Writes a copy of the description, so the export does not touch the object.
	 */
	public boolean exportExternal(ObjectOutput p_ObjectOutput, LiveShowProjectDescription p_LiveShowProjectDescription, String p_ReplaceName) throws IOException
	{
		LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = (LiveShowDMXObjectDescription) m_Description.clone(null);
		try
		{
			o_LiveShowDMXObjectDescription.writeExternal(p_ObjectOutput);
		}
		finally
		{
			o_LiveShowDMXObjectDescription.close(true);
		}
		return true;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="read">
	/**
	 * Mixes the light of the object at the read position into the DMX play object. Inside a scene
	 * bridge the light is scaled by the bridge's fade progress.
	 */
	public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge,
	                                long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
	{
		if (p_Play == null || p_PlayObject == null || !(p_PlayObject instanceof PlayDMX.DMXPlayObject))
		{
			m_IsPlaying = false;
			return null;
		}
		PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject) p_PlayObject;

		// Scene bridge rules: as pre object an object starting inside the bridge is left out until
		// the bridge is passed; as following object one ending inside the bridge is left out.
		if (p_LiveShowSceneBridge != null)
		{
			if (p_IsPreObject)
			{
				if (p_LiveShowSceneBridge.isCursorPositionInside(getFrameStart())
				 && p_PlayObject.getFramePosition() < p_LiveShowSceneBridge.getFrameStart() + p_LiveShowSceneBridge.getFrameLength())
				{
					return null;
				}
			}
			else
			{
				if (p_LiveShowSceneBridge.isCursorPositionInside(getFrameStart() + getFrameLength() - 1)) return null;
			}
		}

		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return null;

		long longFramePosition = p_PlayObject.getFramePosition();
		long longFramesToRead = Math.max(1, p_PlayObject.getFramesToRead());
		long longFrameLength = getFrameLength();
		if (longFramePosition < getFrameStart() || longFramePosition >= getFrameStart() + longFrameLength)
		{
			m_LiveCloseSemaphore.leaveWorkerSection();
			m_IsPlaying = false;
			return null;
		}
		m_IsPlaying = true;

		LiveShowDMXObjectDescription o_Description = (LiveShowDMXObjectDescription) m_Description;
		DMXFadeDescription o_DMXFadeDescription = o_Description.getDMXFadeDescription();
		long longFramePositionInside = longFramePosition - getFrameStart();
		double doubleVolume = o_Description.getVolumeFactor_Linear();
		double doubleBridge = (p_LiveShowSceneBridge == null) ? 1.0 : p_SceneBridgeFadeProgress;

		double[] doubleGroupFactors = new double[DMXDeviceType.GROUPCOUNT];
		for (int intGroup = 0; intGroup < DMXDeviceType.GROUPCOUNT; intGroup++)
		{
			long longFadeIn = o_Description.getFrameFadeInLength();
			long longFadeOut = o_Description.getFrameFadeOutLength();
			if (!o_DMXFadeDescription.getUseObjectFade(intGroup))
			{
				longFadeIn = o_DMXFadeDescription.getFrameFadeInLength(intGroup);
				longFadeOut = o_DMXFadeDescription.getFrameFadeOutLength(intGroup);
			}
			doubleGroupFactors[intGroup] = calculateFadeInFactor(longFramePositionInside, longFramesToRead, longFadeIn)
			                             * calculateFadeOutFactor(longFrameLength - longFramePositionInside, longFramesToRead, longFadeOut)
			                             * doubleVolume * doubleBridge;
		}// for
		// A jingle moving in blackout sets colour, position and the rest at once; only the dimmers
		// fade.
		if (getIsJingle() && DMXScene.s_JingleFadeInBlackout)
		{
			for (int intGroup = 0; intGroup < DMXDeviceType.GROUPCOUNT; intGroup++)
			{
				if (intGroup != DMXDeviceType.GROUP_DIMMER) doubleGroupFactors[intGroup] = doubleVolume;
			}// for
		}

		DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
		o_DMXSceneValueContainer.mixDMXScene(getDMXScene(), doubleGroupFactors);
		DMXEffect o_DMXEffect = getDMXEffect();
		if (o_DMXEffect != null)
		{
			o_DMXEffect.mixEffect(o_DMXSceneValueContainer, longFramePositionInside * getFrameTime(), doubleGroupFactors[DMXDeviceType.GROUP_DIMMER]);
		}

		double doubleFadeIn = calculateFadeInFactor(longFramePositionInside, longFramesToRead, o_Description.getFrameFadeInLength());
		double doubleFadeOut = calculateFadeOutFactor(longFrameLength - longFramePositionInside, longFramesToRead, o_Description.getFrameFadeOutLength());
		if (p_LiveShowSceneBridge == null)
		{
			o_DMXPlayObject.setFadeInProgress(doubleFadeIn);
			o_DMXPlayObject.setFadeOutProgress(doubleFadeOut);
			o_DMXPlayObject.setFadeProgress(doubleFadeIn * doubleFadeOut);
		}

		m_LiveCloseSemaphore.leaveWorkerSection();
		return o_DMXPlayObject;
	}

	/**
	 * Fade in at the last frame of the read window: (inside + frames - 1) / fade length, 0..1.
	 */
	private static double calculateFadeInFactor(long p_FramePositionInside, long p_FramesToRead, long p_FrameFadeInLength)
	{
		if (p_FrameFadeInLength <= 0) return 1.0;
		if (p_FramePositionInside >= p_FrameFadeInLength) return 1.0;
		double doubleFactor = (double) (p_FramePositionInside + (p_FramesToRead - 1)) / p_FrameFadeInLength;
		if (doubleFactor > 1.0) doubleFactor = 1.0;
		if (doubleFactor < 0.0001) doubleFactor = 0.0;
		return doubleFactor;
	}

	/**
	 * Fade out at the last frame of the read window: (frames from end - (frames - 1)) / fade
	 * length, 0..1.
	 */
	private static double calculateFadeOutFactor(long p_FramesFromEnd, long p_FramesToRead, long p_FrameFadeOutLength)
	{
		if (p_FrameFadeOutLength <= 0) return 1.0;
		if (p_FramesFromEnd >= p_FrameFadeOutLength) return 1.0;
		double doubleFactor = (double) (p_FramesFromEnd - (p_FramesToRead - 1)) / p_FrameFadeOutLength;
		if (doubleFactor > 1.0) doubleFactor = 1.0;
		if (doubleFactor < 0.0001) doubleFactor = 0.0;
		return doubleFactor;
	}
	// </editor-fold>

	/**
	 * The cell of a DMX object in the timeline: the scene name and the two fade ramps.
	 */
	public static class LiveShowDMXObjectPanel extends LiveShowObjectPanel
	{
		public LiveShowDMXObjectPanel(LiveShowDMXObject p_LiveShowDMXObject, boolean p_Resizable)
		{
			super(p_LiveShowDMXObject, p_Resizable);
			m_ColorFill = s_ColorDMXObject;
			setBackground(new Color(s_ColorDMXObject.getRed() / 3, s_ColorDMXObject.getGreen() / 3, s_ColorDMXObject.getBlue() / 3));
			setColorBorder(s_ColorDMXObject);
			setColorOutline(s_ColorDMXObject);
		}

		public void paintData(Graphics2D p_Graphics2D, int p_ContainerViewWidth, int p_Height, int p_VisibleStartX, int p_VisibleEndX,
		                      long p_VisibleStartFrame, long p_VisibleEndFrame, boolean p_RedrawWidth, boolean p_RedrawHeight)
		{
			if (p_Graphics2D == null) return;
			LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject) m_LiveShowObjectInterface;
			if (o_LiveShowDMXObject == null) return;
			int intWidth = getWidth();
			long longLength = Math.max(1, o_LiveShowDMXObject.getFrameLength());
			int intFadeIn = (int) ((double) o_LiveShowDMXObject.getFrameFadeInLength() * intWidth / longLength);
			int intFadeOut = (int) ((double) o_LiveShowDMXObject.getFrameFadeOutLength() * intWidth / longLength);
			p_Graphics2D.setColor(m_ColorFill);
			p_Graphics2D.drawLine(0, p_Height - 1, intFadeIn, 0);
			p_Graphics2D.drawLine(intFadeIn, 0, intWidth - intFadeOut, 0);
			p_Graphics2D.drawLine(intWidth - intFadeOut, 0, intWidth, p_Height - 1);
			DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
			String stringText = (o_DMXScene == null) ? o_LiveShowDMXObject.getName() : o_DMXScene.getName();
			p_Graphics2D.drawString(stringText, Math.max(2, p_VisibleStartX + 2), Math.max(12, p_Height / 2 + 5));
		}
	}
}
