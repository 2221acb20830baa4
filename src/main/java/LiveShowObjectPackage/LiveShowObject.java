/*
 * Base of the timeline objects: it keeps its own clone of a description, a selection flag, an
 * owner, a listener list and two change flags, and each kind supplies its source, panel and play
 * reading through the abstract hooks. Setters write through the description and, only when its
 * setter reports a real change, set m_ChangedSinceLastAction and notify listeners. Listener calls
 * go through a snapshot array taken under m_SyncListeners, so callbacks run without that lock
 * held. close runs once, clears the playing flag inside the close section of the semaphore, tells
 * listeners and then drops them and the owner. Played alone, the object answers the Playable calls
 * itself: it has no scene bridges, and its play ends at getFrameEndToPlay.
 */
package LiveShowObjectPackage;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import SynchronizationPackage.LiveCloseSemaphore;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;

/**
 * Base of every timeline object (sound, DMX, media and trigger objects, scene bridges). It keeps
 * the description, the selection, the listeners and the change flags; each kind supplies its
 * source, its panel and how it reads into a play. An object alone (a jingle) is the Playable of
 * its own play: the play runs from the object's start to its end.
 */
public abstract class LiveShowObject implements LiveShowObjectInterface, Playable, PropertyChangeListener, Externalizable
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************
	/**
	 * Whoever holds an object outside the timeline, e.g. a jingle.
	 */
	public interface LiveShowObjectOwner
	{
		public LiveShowObject getLiveShowObject();
	}

	// **********************************************************************************************************************
	// protected - variables
	// **********************************************************************************************************************
	protected LiveShowObjectDescription m_Description;
	/**
	 * Volatile so a false written by close or eventPlayStop is seen by threads calling
	 * getIsPlaying without a lock.
	 */
	protected volatile boolean m_IsPlaying;
	/**
	 * One semaphore per object, labelled with the simple name of the runtime subclass; close
	 * clears m_IsPlaying inside its close section.
	 */
	protected LiveCloseSemaphore m_LiveCloseSemaphore;
	/**
	 * Set by every change; eventEndOfAction clears it.
	 */
	protected boolean m_ChangedSinceLastAction;
	/**
	 * Set when the start offset changed; cleared after the listeners were told.
	 */
	protected boolean m_ChangedFrameStartOffset_SinceLastNotification;

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private boolean m_Selected;
	/**
	 * Gates only the parameter, volume and additional notifications; the closed and selection
	 * events are sent regardless.
	 */
	private boolean m_SendNotification;
	/**
	 * Set under synchronized(this) in close; getClosed reads it without that lock.
	 */
	private boolean m_Closed;
	/**
	 * Cleared by close so a closed object no longer points at its holder.
	 */
	private Object m_Owner;
	/**
	 * Length of a direct fade out set by setFadeOutDirect; 0 means none is pending, and
	 * resetFadeOutDirect returns it to 0.
	 */
	private long m_FrameFadeOutDirectLength;
	/**
	 * Holds each listener at most once; every access goes through m_SyncListeners.
	 */
	private final ArrayList<LiveShowObjectListener> m_LiveShowObjectListeners = new ArrayList<LiveShowObjectListener>();
	/**
	 * Separate from the monitor of this, so the closed-flag lock in close and the listener lock
	 * never block each other.
	 */
	private final Object m_SyncListeners = new Object();

	// **********************************************************************************************************************
	// constructor / destructor
	// **********************************************************************************************************************
	public LiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		// The object keeps its own copy: callers give their description back to the pool once the
		// object is made.
		if(p_LiveShowObjectDescription == null) m_Description = LiveShowObjectDescription.poolGet();
		else m_Description = p_LiveShowObjectDescription.clone(null);
		m_IsPlaying = false;
		m_Selected = false;
		m_SendNotification = true;
		m_Closed = false;
		m_ChangedSinceLastAction = false;
		m_ChangedFrameStartOffset_SinceLastNotification = false;
		m_FrameFadeOutDirectLength = 0;
		// getClass() gives the runtime class, so a sound object's semaphore carries the subclass
		// name, not this base class.
		m_LiveCloseSemaphore = new LiveCloseSemaphore(getClass().getSimpleName());
	}

	/**
	 * Tells the listeners and lets them go. Reads running meanwhile finish first. The description
	 * stays readable for whoever still holds the object.
	 */
	public void close(boolean p_Finish)
	{
		// Test-and-set under the monitor lets only the first caller get past; later calls return
		// at once with no second notification.
		synchronized(this)
		{
			if(m_Closed) return;
			m_Closed = true;
		}
		// Entering the close section before clearing the playing flag lets reads already running
		// finish before the object counts as stopped.
		m_LiveCloseSemaphore.enterCloseSection();
		m_IsPlaying = false;
		m_LiveCloseSemaphore.leaveCloseSection();

		// Listeners hear eventObjectClosed before the list is cleared; this event ignores
		// m_SendNotification.
		notifyObjectListeners_ObjectClosed();
		synchronized(m_SyncListeners)
		{
			m_LiveShowObjectListeners.clear();
		}
		m_Owner = null;
	}

	public boolean getClosed()
	{
		return m_Closed;
	}

	// **********************************************************************************************************************
	// hooks of the kinds
	// **********************************************************************************************************************
	abstract public double getFrameTime();
	/**
	 * A value of 0 or less is treated by getFrameLengthToPlay as an unknown source length.
	 */
	abstract public long getSourceFrameLength();
	abstract public LiveShowObjectPanel createLiveShowObjectPanel(boolean p_Resizable);
	/**
	 * Full read used by a timeline play; the two-argument read and readInternal both end here.
	 */
	abstract public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject);
	abstract public void refreshJumps();
	abstract public String getSourceAdditionalInfo();
	abstract public void setSource(Object p_Source);
	abstract public Object getSource();
	abstract public ComboBoxModel getSourceListModel();
	abstract public boolean getSourceIsReplaceable();
	abstract public DefaultListCellRenderer getSourceListRenderer();
	abstract public boolean getFrameOffsetAbility();
	abstract public LiveShowVIP getLiveShowVIP();
	abstract public boolean exportExternal(ObjectOutput p_ObjectOutput, LiveShowProjectDescription p_LiveShowProjectDescription, String p_ReplaceName) throws IOException;
	abstract public void writeExternal(ObjectOutput p_ObjectOutput) throws IOException;
	abstract public void readExternal(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException;

	/**
	 * Icon of the kind; null when it has none.
	 */
	public ImageIcon getImageIcon()
	{
		// Subclasses with an icon override this; callers must handle null.
		return null;
	}

	/**
	 * The settings page of the kind (see LiveShowObjectInterface.EffectPanel); null when it has
	 * none.
	 */
	public LiveShowObjectInterface.EffectPanel getEffectPanel()
	{
		return null;
	}

	/**
	 * Name of an effect the object plays besides its source; null when it has none.
	 */
	public String getEffectName()
	{
		return null;
	}

	/**
	 * True while the object keeps the values a new object gets: no start offset, no fades, volume
	 * 1.
	 */
	public boolean isEqualDefaultSettings()
	{
		// Frame start and length are not compared, only offset, fades and volume; e.g. offset 0
		// and no fades with volume 0.5 returns false.
		if(m_Description.getFrameStartOffset() != 0) return false;
		if(m_Description.getFrameFadeInLength() != 0) return false;
		if(m_Description.getFrameFadeOutLength() != 0) return false;
		// Exact float comparison: any volume other than exactly 1.0f counts as changed.
		if(m_Description.getVolumeFactor() != 1.0f) return false;
		return true;
	}

	// **********************************************************************************************************************
	// description
	// **********************************************************************************************************************
	public LiveShowObjectDescription getDescription()
	{
		return m_Description;
	}

	/**
	 * Takes over the values of p_LiveShowObjectDescription (not the ID and the type, not the
	 * fields of a subclass); listeners hear of a change.
	 */
	public void setDescription(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if(p_LiveShowObjectDescription == null) return;
		// Copying the description onto itself would change nothing, so no event is sent.
		if(p_LiveShowObjectDescription == m_Description) return;
		// The old offset is saved first because copyFrom_Base overwrites it.
		long longFrameStartOffset = m_Description.getFrameStartOffset();
		// copyFrom_Base reports whether any value changed; nothing is flagged or sent otherwise.
		if(m_Description.copyFrom_Base(p_LiveShowObjectDescription))
		{
			// When notifications are on, the notify call below clears this flag again at once, so
			// it stays set only while notifications are off.
			if(longFrameStartOffset != m_Description.getFrameStartOffset()) m_ChangedFrameStartOffset_SinceLastNotification = true;
			m_ChangedSinceLastAction = true;
			notifyObjectListeners_ObjectParameterChanged(m_Description);
		}
	}

	/**
	 * Sets all frame values and the volume at once; listeners hear of it once.
	 */
	public void setObjectParams(long p_StartFramePosition, long p_FrameStartOffset, long p_FrameLength,
								long p_FrameFadeInLength, long p_FrameFadeInOffset,
								long p_FrameFadeOutLength, long p_FrameFadeOutOffset, float p_VolumeFactor)
	{
		// Volume is tracked apart from the frame values so listeners get a volume event only for a
		// volume change and a parameter event only for a frame change.
		boolean boolChanged = false;
		boolean boolVolumeChanged = false;
		if(m_Description.setFrameStart(p_StartFramePosition)) boolChanged = true;
		if(m_Description.setFrameStartOffset(p_FrameStartOffset))
		{
			boolChanged = true;
			m_ChangedFrameStartOffset_SinceLastNotification = true;
		}
		if(m_Description.setFrameLength(p_FrameLength)) boolChanged = true;
		if(m_Description.setFrameFadeInLength(p_FrameFadeInLength)) boolChanged = true;
		if(m_Description.setFrameFadeInOffset(p_FrameFadeInOffset)) boolChanged = true;
		if(m_Description.setFrameFadeOutLength(p_FrameFadeOutLength)) boolChanged = true;
		if(m_Description.setFrameFadeOutOffset(p_FrameFadeOutOffset)) boolChanged = true;
		// E.g. only the volume differs: boolChanged stays false, so listeners get the volume event
		// but no parameter event.
		if(m_Description.setVolumeFactor(p_VolumeFactor)) boolVolumeChanged = true;

		if(boolChanged || boolVolumeChanged) m_ChangedSinceLastAction = true;
		// The volume event is sent before the parameter event when both changed.
		if(boolVolumeChanged) notifyObjectListeners_VolumeChanged(p_VolumeFactor);
		if(boolChanged) notifyObjectListeners_ObjectParameterChanged(m_Description);
	}

	// **********************************************************************************************************************
	// getter / setter
	// **********************************************************************************************************************
	public String getID()
	{
		return m_Description.getID();
	}

	public String getName()
	{
		return m_Description.getName();
	}

	public void setName(String p_Name)
	{
		// The description setter returns true only when the value really differs, so setting the
		// same name again sends no event.
		if(m_Description.setName(p_Name)) changed();
	}

	public String getSourceName()
	{
		return m_Description.getSourceName();
	}

	public void setSourceName(String p_SourceName)
	{
		if(m_Description.setSourceName(p_SourceName)) changed();
	}

	public String getSourceString()
	{
		return m_Description.getSourceString();
	}

	public int getObjectType()
	{
		return m_Description.getObjectType();
	}

	public void setObjectType(int p_ObjectType)
	{
		// Unlike the other setters, this sets neither change flag and sends no event; setIsJingle
		// below behaves the same.
		m_Description.setObjectType(p_ObjectType);
	}

	public long getFrameStart()
	{
		return m_Description.getFrameStart();
	}

	public void setFrameStart(long p_FrameStart)
	{
		if(m_Description.setFrameStart(p_FrameStart)) changed();
	}

	public long getFrameLength()
	{
		return m_Description.getFrameLength();
	}

	public void setFrameLength(long p_FrameLength)
	{
		if(m_Description.setFrameLength(p_FrameLength)) changed();
	}

	public long getFrameEnd()
	{
		return m_Description.getFrameEnd();
	}

	/**
	 * Frames the object really plays: its length, cut where the source ends (for sources with a
	 * known length).
	 */
	public long getFrameLengthToPlay()
	{
		// Length cut where the source runs out; e.g. length 500, source 1000, offset 700 gives a
		// rest of 300, so 300 frames play.
		long longLength = m_Description.getFrameLength();
		long longSourceLength = getSourceFrameLength();
		// A source length of 0 or less means unknown, so the full length 500 is returned
		// unchanged.
		if(longSourceLength > 0)
		{
			long longSourceRest = longSourceLength - m_Description.getFrameStartOffset();
			// An offset past the source end, e.g. 1200 on a source of 1000, gives a rest of -200,
			// clamped to 0 frames.
			if(longSourceRest < 0) longSourceRest = 0;
			if(longSourceRest < longLength) longLength = longSourceRest;
		}
		return longLength;
	}

	public long getFrameStartOffset()
	{
		return m_Description.getFrameStartOffset();
	}

	public void setFrameStartOffset(long p_FrameStartOffset)
	{
		if(m_Description.setFrameStartOffset(p_FrameStartOffset))
		{
			// Set before changed(), whose notification clears it again while notifications are on.
			m_ChangedFrameStartOffset_SinceLastNotification = true;
			changed();
		}
	}

	public long getFrameFadeInLength()
	{
		return m_Description.getFrameFadeInLength();
	}

	public void setFrameFadeInLength(long p_FrameFadeInLength)
	{
		if(m_Description.setFrameFadeInLength(p_FrameFadeInLength)) changed();
	}

	public long getFrameFadeInOffset()
	{
		return m_Description.getFrameFadeInOffset();
	}

	public void setFrameFadeInOffset(long p_FrameFadeInOffset)
	{
		if(m_Description.setFrameFadeInOffset(p_FrameFadeInOffset)) changed();
	}

	public long getFrameFadeOutLength()
	{
		return m_Description.getFrameFadeOutLength();
	}

	public void setFrameFadeOutLength(long p_FrameFadeOutLength)
	{
		if(m_Description.setFrameFadeOutLength(p_FrameFadeOutLength)) changed();
	}

	public long getFrameFadeOutOffset()
	{
		return m_Description.getFrameFadeOutOffset();
	}

	public void setFrameFadeOutOffset(long p_FrameFadeOutOffset)
	{
		if(m_Description.setFrameFadeOutOffset(p_FrameFadeOutOffset)) changed();
	}

	public float getVolumeFactor()
	{
		return m_Description.getVolumeFactor();
	}

	/**
	 * With p_Notify the listeners hear of the new volume.
	 */
	public void setVolumeFactor(float p_VolumeFactor, boolean p_Notify)
	{
		if(m_Description.setVolumeFactor(p_VolumeFactor))
		{
			// Only the action flag is set here; changed() is skipped so no parameter event follows
			// a volume change.
			m_ChangedSinceLastAction = true;
			// Passes the value read back from the description after the setter ran.
			if(p_Notify) notifyObjectListeners_VolumeChanged(m_Description.getVolumeFactor());
		}
	}

	public int getVIPTrackNumber()
	{
		return m_Description.getVIPTrackNumber();
	}

	public void setVIPTrackNumber(int p_VIPTrackNumber)
	{
		if(m_Description.setVIPTrackNumber(p_VIPTrackNumber)) changed();
	}

	public boolean getIsJingle()
	{
		return m_Description.getIsJingle();
	}

	public void setIsJingle(boolean p_IsJingle)
	{
		m_Description.setIsJingle(p_IsJingle);
	}

	public boolean getIsSceneBridge()
	{
		// Decided by the runtime type, not by the description's object type.
		return (this instanceof LiveShowSceneBridge);
	}

	/**
	 * True when p_FramePosition lies inside the object (start included, end excluded).
	 */
	public boolean isCursorPositionInside(long p_FramePosition)
	{
		long longStart = getFrameStart();
		// E.g. start 100 and length 50: frames 100 to 149 are inside, 150 is not.
		return (p_FramePosition >= longStart) && (p_FramePosition < longStart + getFrameLength());
	}

	public boolean getIsPlaying()
	{
		return m_IsPlaying;
	}

	public boolean getSelected()
	{
		return m_Selected;
	}

	/**
	 * p_Added tells the listeners whether the object joined an existing selection.
	 */
	public void setSelected(boolean p_Selected, boolean p_Added)
	{
		// Setting the current value again returns before any listener hears of it.
		if(m_Selected == p_Selected) return;
		m_Selected = p_Selected;
		notifyObjectListeners_Selection(p_Selected, p_Added);
	}

	public void setOwner(Object p_Owner)
	{
		m_Owner = p_Owner;
	}

	public Object getOwner()
	{
		return m_Owner;
	}

	public long getDiskSpaceEstimated()
	{
		return m_Description.getDiskSpaceEstimated();
	}

	/**
	 * Shared by the plain setters: flags the change for the current action, then tells listeners
	 * with the description itself.
	 */
	private void changed()
	{
		m_ChangedSinceLastAction = true;
		notifyObjectListeners_ObjectParameterChanged(m_Description);
	}

	// **********************************************************************************************************************
	// tooltip
	// **********************************************************************************************************************
	public static String getTimeStringFromMillis(long p_Milliseconds)
	{
		return TimeString.getTimeStringFromMillis(p_Milliseconds);
	}

	private String getTimeString(long p_Frames)
	{
		// Frames times getFrameTime gives milliseconds, truncated by the cast; e.g. 250 frames at
		// 40.0 gives 10000.
		return getTimeStringFromMillis((long)(p_Frames * getFrameTime()));
	}

	/**
	 * Name, source, start, length and fades as HTML lines; p_Complete wraps them in html tags.
	 */
	public String createToolTipText(boolean p_Complete)
	{
		StringBuffer o_StringBuffer = new StringBuffer();
		if(p_Complete) o_StringBuffer.append("<html>");
		o_StringBuffer.append("<center><b>");
		// Names pass through escape so characters such as < in a name do not break the HTML of the
		// tooltip.
		o_StringBuffer.append(escape(getName()));
		o_StringBuffer.append("</b><br>");
		String stringSourceName = getSourceName();
		// The source line is left out when the name is null or empty.
		if(stringSourceName != null && stringSourceName.length() > 0)
		{
			o_StringBuffer.append(escape(stringSourceName));
			o_StringBuffer.append("<br>");
		}
		o_StringBuffer.append("Start: ").append(getTimeString(getFrameStart())).append("<br>");
		o_StringBuffer.append("Length: ").append(getTimeString(getFrameLength())).append("<br>");
		// Offset and fades appear only when positive; start and length always appear.
		if(getFrameStartOffset() > 0) o_StringBuffer.append("Offset: ").append(getTimeString(getFrameStartOffset())).append("<br>");
		if(getFrameFadeInLength() > 0) o_StringBuffer.append("Fade in: ").append(getTimeString(getFrameFadeInLength())).append("<br>");
		if(getFrameFadeOutLength() > 0) o_StringBuffer.append("Fade out: ").append(getTimeString(getFrameFadeOutLength())).append("<br>");
		o_StringBuffer.append("</center>");
		if(p_Complete) o_StringBuffer.append("</html>");
		return o_StringBuffer.toString();
	}

	private static String escape(String p_String)
	{
		// Null becomes an empty string so the tooltip never shows the word null.
		if(p_String == null) return "";
		// & is replaced first; doing it last would turn the &lt; and &gt; just written into
		// &amp;lt; and &amp;gt;.
		return p_String.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// **********************************************************************************************************************
	// action / property events
	// **********************************************************************************************************************
	/**
	 * An undoable action ended; the change flags start over.
	 */
	public void eventEndOfAction(LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action)
	{
		// Only the action flag is reset; the offset flag is left alone and the parameters are not
		// looked at.
		m_ChangedSinceLastAction = false;
	}

	public boolean getChangedSinceLastAction()
	{
		return m_ChangedSinceLastAction;
	}

	/**
	 * Follows the name of the source.
	 */
	public void propertyChange(PropertyChangeEvent p_PropertyChangeEvent)
	{
		if("sourceName".equals(p_PropertyChangeEvent.getPropertyName()))
		{
			// The instanceof test also drops a null new value; setSourceName sends an event only
			// when the name differs.
			if(p_PropertyChangeEvent.getNewValue() instanceof String) setSourceName((String)p_PropertyChangeEvent.getNewValue());
		}
	}

	// **********************************************************************************************************************
	// Playable (the object played alone, e.g. as jingle)
	// **********************************************************************************************************************
	public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject)
	{
		// Played alone: no bridge, frame inside -1, fade progress 1, and not a pre-object.
		return read(p_Play, p_PlayObject, null, -1, 1, false);
	}

	public Playable.PlayObject readInternal(Play p_Play, Playable.PlayObject p_ParentPlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
	{
		// Forwards every argument unchanged to the abstract read of the kind.
		return read(p_Play, p_ParentPlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);
	}

	public boolean getActive()
	{
		return m_Description.getActive();
	}

	public long getFrameEndToPlay()
	{
		// E.g. start 1000 and 300 frames to play end the play at 1300.
		return getFrameStart() + getFrameLengthToPlay();
	}

	/**
	 * A direct fade out runs over the object's fade out length (the default fade of the timeline
	 * when it has none), but not past its end.
	 */
	public boolean setFadeOutDirect(long p_ActualFramePlay, double p_FadeInProgress, double p_FadeOutProgress)
	{
		long longLength = getFrameFadeOutLength();
		// Without its own fade out the object uses the timeline default, converted from
		// milliseconds into frames.
		if(longLength <= 0) longLength = (long)(LiveShowVIP.FADEOUTDIRECT_MILLISECONDS / LiveShowVIP.FRAMETIME);
		long longRest = getFrameEndToPlay() - p_ActualFramePlay;
		// Past the end, e.g. actual 1300 or later with end 1300, nothing is stored and false is
		// returned.
		if(longRest <= 0) return false;
		// Clamped to what is left: fade out 200, end 1300, actual 1200 gives a rest of 100, so the
		// fade takes 100 frames.
		if(longLength > longRest) longLength = longRest;
		m_FrameFadeOutDirectLength = longLength;
		return true;
	}

	public void resetFadeOutDirect()
	{
		m_FrameFadeOutDirectLength = 0;
	}

	public long getFrameLength_FadeOutDirect()
	{
		return m_FrameFadeOutDirectLength;
	}

	/**
	 * Frame where the fade in has reached p_FadeProgress (0: start of the object).
	 */
	public long findFramePosition_FadeIn(double p_FadeProgress)
	{
		// Progress is clamped to 0..1 first; e.g. start 1000, fade in 200, progress 0.25 gives
		// 1050.
		if(p_FadeProgress < 0) p_FadeProgress = 0;
		if(p_FadeProgress > 1) p_FadeProgress = 1;
		return getFrameStart() + (long)(getFrameFadeInLength() * p_FadeProgress);
	}

	/**
	 * Frame where the fade out has gone p_FadeProgress of its way (0: start of the fade out, 1:
	 * the end), as Play.playFadeOut passes 1 - the level left.
	 */
	public long findFramePosition_FadeOut(double p_FadeProgress)
	{
		if(p_FadeProgress < 0) p_FadeProgress = 0;
		if(p_FadeProgress > 1) p_FadeProgress = 1;
		long longEnd = getFrameEndToPlay();
		// E.g. end 1300, fade out 200: progress 0 gives 1100, 0.25 gives 1150, 1 gives 1300.
		return longEnd - (long)(getFrameFadeOutLength() * (1.0 - p_FadeProgress));
	}

	public LiveShowSceneBridge getLiveShowSceneBridge_Cursor()
	{
		// An object played alone has no bridges, so this and each lookup below return null and
		// callers must handle that.
		return null;
	}

	public LiveShowSceneBridge getLiveShowSceneBridge_EditCursor()
	{
		return null;
	}

	public LiveShowSceneBridge getLiveShowSceneBridge_Actual()
	{
		return null;
	}

	public LiveShowSceneBridge getLiveShowSceneBridge_Next(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		return null;
	}

	public LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(long p_StartFrame, boolean p_OnlyMainScenes)
	{
		return null;
	}

	public LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		return null;
	}

	public LiveShowSceneBridge getLiveShowSceneBridge_PreviousToPlay(long p_StartFrame, boolean p_OnlyMainScenes)
	{
		return null;
	}

	/**
	 * An object alone has no bridges.
	 */
	public void gotoSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_Friends, boolean p_JumpInternal)
	{
	}

	public void eventPlayStart(Play p_Play)
	{
	}

	public void eventPlayStop(Play p_Play)
	{
		// The only play event that changes state here: a stopped play clears the playing flag; the
		// other events do nothing.
		m_IsPlaying = false;
	}

	public void eventPlayPause(Play p_Play)
	{
	}

	public void eventPlayRewind(Play p_Play)
	{
	}

	public void eventPlayFastForward(Play p_Play)
	{
	}

	public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress)
	{
	}

	public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress)
	{
	}

	public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)
	{
		// Returning the requested count unchanged means the object never shortens a read.
		return p_FramesToRead;
	}

	public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)
	{
	}

	public void eventEditCursorSet(Play p_Play, long p_EditCursor)
	{
	}

	public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)
	{
	}

	public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)
	{
	}

	public void eventPlayTimelineEnd(Play p_Play)
	{
	}

	public void eventPlayClosing(Play p_Play)
	{
	}

	public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)
	{
	}

	// **********************************************************************************************************************
	// listeners
	// **********************************************************************************************************************
	public void setSendNotification(boolean p_SendNotification)
	{
		// While off, the offset flag is no longer cleared, since the clearing happens inside the
		// gated notify.
		m_SendNotification = p_SendNotification;
	}

	public void addLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener)
	{
		// Null is ignored, and a listener already present is not added twice, so it is never
		// called twice per event.
		if(p_LiveShowObjectListener == null) return;
		synchronized(m_SyncListeners)
		{
			if(m_LiveShowObjectListeners.contains(p_LiveShowObjectListener) == false) m_LiveShowObjectListeners.add(p_LiveShowObjectListener);
		}
	}

	public void removeLiveShowObjectListener(LiveShowObjectListener p_LiveShowObjectListener)
	{
		synchronized(m_SyncListeners)
		{
			// Removing a listener that is not registered changes nothing.
			m_LiveShowObjectListeners.remove(p_LiveShowObjectListener);
		}
	}

	private LiveShowObjectListener[] getListeners()
	{
		synchronized(m_SyncListeners)
		{
			// A snapshot lets listeners add or remove listeners during a callback without a
			// concurrent change to the list and without holding the lock.
			return m_LiveShowObjectListeners.toArray(new LiveShowObjectListener[m_LiveShowObjectListeners.size()]);
		}
	}

	public void notifyObjectListeners_ObjectParameterChanged(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if(m_SendNotification == false) return;
		// Cleared before the loop, so the flag drops even when no listener is registered.
		m_ChangedFrameStartOffset_SinceLastNotification = false;
		LiveShowObjectListener[] o_Listeners = getListeners();
		for(int intListener = 0; intListener < o_Listeners.length; intListener++)
		{
			o_Listeners[intListener].eventObjectParameterChanged(this, p_LiveShowObjectDescription);
		}// for
	}

	public void notifyObjectListeners_VolumeChanged(float p_Volume)
	{
		if(m_SendNotification == false) return;
		LiveShowObjectListener[] o_Listeners = getListeners();
		for(int intListener = 0; intListener < o_Listeners.length; intListener++)
		{
			o_Listeners[intListener].eventObjectVolumeChanged(this, p_Volume);
		}// for
	}

	public void notifyObjectListeners_AdditionalChanged(LiveShowObjectDescription p_LiveShowObjectDescription)
	{
		if(m_SendNotification == false) return;
		LiveShowObjectListener[] o_Listeners = getListeners();
		for(int intListener = 0; intListener < o_Listeners.length; intListener++)
		{
			o_Listeners[intListener].eventObjectAdditionalChanged(this, p_LiveShowObjectDescription);
		}// for
	}

	private void notifyObjectListeners_ObjectClosed()
	{
		// Not gated by m_SendNotification, so closing is reported even while notifications are
		// off.
		LiveShowObjectListener[] o_Listeners = getListeners();
		for(int intListener = 0; intListener < o_Listeners.length; intListener++)
		{
			o_Listeners[intListener].eventObjectClosed(this);
		}// for
	}

	private void notifyObjectListeners_Selection(boolean p_Selected, boolean p_Added)
	{
		// Selection changes reach listeners even while notifications are off.
		LiveShowObjectListener[] o_Listeners = getListeners();
		for(int intListener = 0; intListener < o_Listeners.length; intListener++)
		{
			o_Listeners[intListener].eventObjectSelection(this, p_Selected, p_Added);
		}// for
	}
}
