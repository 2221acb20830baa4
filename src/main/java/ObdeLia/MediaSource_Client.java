/*
 * Wraps one media file as a standalone playable source. The constructor picks a player by media
 * type and builds a single media object sized from the player's length. It then wires a PlayMedia
 * with its own synchronizer to play that object and registers with the file watcher. During
 * playback, read() pulls a play object through the media object, converts its per-object status
 * into fade, volume, position and play flags, and pushes them to the player. A close semaphore
 * lets worker sections bail out once close has started. File-watcher events either rebuild the
 * player (refresh) or tear everything down (close).
 */
package ObdeLia;

import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaObject_PlayStatus;
import MediaObjectPackage.MediaSource;

import MediaPlayerPackage.FFmpegVideoAnalyzer;
import MediaPlayerPackage.LiveShow_MediaPlayer;
import MediaPlayerPackage.LiveShow_MediaPlayer_Image;
import MediaPlayerPackage.LiveShow_MediaPlayer_Text;
import MediaPlayerPackage.LiveShow_MediaPlayer_Video_FFmpeg;

import MediaToolsPackage.MediaSource_FileWatcher;

import JalneTec.PlayMedia;

import SynchronizationPackage.LiveCloseSemaphore;

import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;

/**
 * Acts as listener to its own player, as the Playable driven by its own PlayMedia, and as a
 * file-watcher listener for itself.
 */
public class MediaSource_Client extends MediaSource 
								implements LiveShow_MediaPlayer.MediaPlayerListener, Playable, MediaSource_FileWatcher.ChangeListener {

	/**
	 * The single media object representing this source; set to null on close, so methods copy it
	 * into a local before use.
	 */
	private LiveShowMediaObject m_LiveShowMediaObject;
	
	/**
	 * Created and closed by this instance; handed to PlayMedia in the constructor.
	 */
	private Play.PlaySynchronisizer m_PlaySynchronisizer;
	private PlayMedia m_PlayMedia;

	private LiveShow_MediaPlayer m_LiveShow_MediaPlayer;
	
	private BufferedImage m_SnapShotMiddle;
	
	/**
	 * Lock that keeps player creation from running twice when the constructor, refresh or other
	 * threads race.
	 */
	private final Object m_SyncMediaPlayer = new Object();
	
	
	/**
	 * Worker sections return early once close has begun, and close itself proceeds only for the
	 * first caller.
	 */
	private LiveCloseSemaphore m_LiveCloseSemaphore;
	private SinglePropertyChangeSupport m_PropertyChangeSupport;


	public MediaSource_Client (File p_File) {
		super (p_File); 

		// Must run before the player is created, because refresh and the other worker methods
		// depend on the semaphore, and the listeners depend on the property support created here.
		initMembers();
		
		// The player has to exist first, otherwise getLength_Frames below returns -1 for the
		// description.
		createLiveShow_MediaPlayer (); 
		
		LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = LiveShowMediaObjectDescription.poolGet(); 
		o_LiveShowMediaObjectDescription.setFrameStartOffset(0L); 
		// May be -1 when the media type has no player, or too small if the player does not know
		// its length yet; eventReady later fills it in whenever it is still zero or less.
		o_LiveShowMediaObjectDescription.setFrameLength(getLength_Frames()); 
		o_LiveShowMediaObjectDescription.setMediaType(getMediaType());
		o_LiveShowMediaObjectDescription.setCheckSum (super.getCheckSum());
		m_LiveShowMediaObject = new LiveShowMediaObject(this, o_LiveShowMediaObjectDescription);
		m_LiveShowMediaObject.setProducer("mediasourceclient");
		
		
		// Registers the media object with the MediaSource base class.
		setLiveShowObject(m_LiveShowMediaObject);
	
		m_PlaySynchronisizer = new Play.PlaySynchronisizer();

		m_PlayMedia = new PlayMedia ("mediasourceclient", this);
		m_PlayMedia.setPlaySynchronizer(m_PlaySynchronisizer); 
	
		PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject) m_PlayMedia.getPlayObject();
		// Adding the object to the play object makes each read produce a play status under this
		// object's ID, which read() looks up.
		o_MediaPlayObject.addLiveShowMediaObject(m_LiveShowMediaObject); 
		
		// Registered last, so change or delete events cannot reach a half-built instance.
		MediaSource_FileWatcher.registerMediaSource (this);
	}

	private void initMembers () {
		m_LiveCloseSemaphore = new LiveCloseSemaphore(this.getClass().getSimpleName());		
		m_LiveShowMediaObject = null;
		m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
		m_SnapShotMiddle = null;
	}
	
	
	@Override
	public void close () {
		
		// Runs before the close-section check, so even a repeated close still unregisters.
		MediaSource_FileWatcher.unregisterMediaSource (this);

		// A second or concurrent close returns here without touching shared state.
		if (m_LiveCloseSemaphore.enterCloseSection() == false) {
			return;
		}
		
		super.close();
		
		if (m_PlayMedia != null) {
			PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject) m_PlayMedia.getPlayObject();
			// The object is detached from the play object before PlayMedia is closed.
			o_MediaPlayObject.removeLiveShowMediaObject(m_LiveShowMediaObject); 
			
			m_PlayMedia.close();			
			m_PlayMedia = null;
		}
		if (m_PlaySynchronisizer != null) {
			m_PlaySynchronisizer.close();
		}
		
		if (m_PropertyChangeSupport != null) {
			// Fired before clear() so that current listeners still receive the close notice.
			m_PropertyChangeSupport.firePropertyChange("liveShowObject_SourceClose", this, null);
			m_PropertyChangeSupport.clear();
		}
				
		LiveShow_MediaPlayer o_LiveShow_MediaPlayer = m_LiveShow_MediaPlayer;
		if (o_LiveShow_MediaPlayer != null) {
			// The field is cleared before the player is closed, so readers that copy the field no
			// longer pick up a closing player.
			m_LiveShow_MediaPlayer = null;
			o_LiveShow_MediaPlayer.removeMediaPlayerListener(this);
			
			o_LiveShow_MediaPlayer.close();
			o_LiveShow_MediaPlayer = null;
		}
		
		if (m_LiveShowMediaObject != null) {
			m_LiveShowMediaObject.close(true);
			m_LiveShowMediaObject = null;
		}
				
		m_LiveCloseSemaphore.leaveCloseSection();
	}
	
	// - has to be called, when FileWatcher detects file changed
	public void refresh () {
		
		// Skipped entirely once close has started.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) {
			return;
		}
		
		LiveShow_MediaPlayer o_LiveShow_MediaPlayer = m_LiveShow_MediaPlayer;
		if (o_LiveShow_MediaPlayer != null) {
			o_LiveShow_MediaPlayer.removeMediaPlayerListener(this);
			
			o_LiveShow_MediaPlayer.close();
			o_LiveShow_MediaPlayer = null;
		}
		m_LiveShow_MediaPlayer = null;

		// Recomputes the checksum from the changed file before the new player is built.
		createCheckSum();
		
		// m_LiveShow_MediaPlayer is null here, so a fresh player of the current media type is
		// created; it stays null for types other than the three handled.
		o_LiveShow_MediaPlayer = createLiveShow_MediaPlayer (); 
		if (o_LiveShow_MediaPlayer != null) {
			o_LiveShow_MediaPlayer.load();
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		// Listeners are notified only after the worker section is left.
		notifyListener_Refreshing(); 
	}

	
	public PlayMedia getPlay() {
		return m_PlayMedia;
	}


	// - set Framecursor to relative Position, inside Mediaobject (not from global Scene)
	public long setFramePlayCursor(long p_FramePosition) {
		
		// Returns 0 while closing; also 0 when no media object exists.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) {
			return 0;
		}
		
		LiveShowMediaObject o_LiveShowMediaObject = m_LiveShowMediaObject;
		if (o_LiveShowMediaObject != null) {
			
			// Clamps to the object's own range [offset, offset + length], for example offset 100
			// and length 50: a request of 200 becomes 150 and 40 becomes 100.
			if (p_FramePosition < o_LiveShowMediaObject.getFrameStartOffset()) {
				p_FramePosition = o_LiveShowMediaObject.getFrameStartOffset();
			}
			if (p_FramePosition > o_LiveShowMediaObject.getFrameStartOffset() + o_LiveShowMediaObject.getFrameLength()) {
				p_FramePosition = o_LiveShowMediaObject.getFrameStartOffset() + o_LiveShowMediaObject.getFrameLength();
			}
		
			Play o_Play = m_PlayMedia;
			if (o_Play != null) {
				o_Play.setPlayCursor (p_FramePosition);
			}
		
			LiveShow_MediaPlayer o_LiveShow_MediaPlayer = m_LiveShow_MediaPlayer;
			if (o_LiveShow_MediaPlayer != null) {
				// Keeps the player's fade, volume and play state and only moves it; the frame is
				// converted to player time by multiplying by the frame time and rounding, for
				// example frame 150 at 40 becomes 6000.
				o_LiveShow_MediaPlayer.setPlayStatus(	o_LiveShow_MediaPlayer.getFade(), 
														o_LiveShow_MediaPlayer.getSoundVolume(), 
														(long)(p_FramePosition * getFrameTime() + 0.5),
														o_LiveShow_MediaPlayer.isPlaying(),
														m_LiveShowMediaObject.isCursorPositionInside(p_FramePosition)); 
			}
			
		} else {
			p_FramePosition = 0;
		}
	
		m_LiveCloseSemaphore.leaveWorkerSection();

		return p_FramePosition;
	}
	
	
	/************ createLiveShow_MediaPlayer () ************/
	
	private LiveShow_MediaPlayer createLiveShow_MediaPlayer () {
		
		// Creates the player lazily and returns the existing one when already set; an unknown
		// media type leaves the result null.
		synchronized (m_SyncMediaPlayer) {
			
			if (m_LiveShow_MediaPlayer == null) {

				if (getMediaType() == 1001) {  // image
					m_LiveShow_MediaPlayer = LiveShow_MediaPlayer_Image.poolGet(this); 
					m_LiveShow_MediaPlayer.setName ("Image");
	
				} else if (getMediaType() == 1002) {  // video
					m_LiveShow_MediaPlayer = new LiveShow_MediaPlayer_Video_FFmpeg(this);
					m_LiveShow_MediaPlayer.setName ("Video");
									
				} else if (getMediaType() == 1003) {  // text
					m_LiveShow_MediaPlayer = LiveShow_MediaPlayer_Text.poolGet(this); 
					m_LiveShow_MediaPlayer.setName ("Text");
					// Only the text player is loaded at creation time.
					m_LiveShow_MediaPlayer.load();
				}

				if (m_LiveShow_MediaPlayer != null) {
					m_LiveShow_MediaPlayer.addMediaPlayerListener(this);
				}
			}
			
			return m_LiveShow_MediaPlayer;
		}
	}
	
	public LiveShow_MediaPlayer getLiveShow_MediaPlayer () {
		return m_LiveShow_MediaPlayer;
	}
	
    public long getLength_Milliseconds () {
		
		LiveShow_MediaPlayer o_LiveShow_MediaPlayer = m_LiveShow_MediaPlayer;
		if (o_LiveShow_MediaPlayer == null) {
			// -1 means no player; otherwise the player's length, in the same time unit as the
			// frame time.
			return -1;
		}

		return o_LiveShow_MediaPlayer.getLength();
	}
	
	// - in frames - dependent of given MediaFrameTime
    public long getLength_Frames () {
		
		LiveShow_MediaPlayer o_LiveShow_MediaPlayer = m_LiveShow_MediaPlayer;
		if (o_LiveShow_MediaPlayer == null) {
			return -1;
		}

		// Guards against dividing by a zero or negative frame time.
		if (getFrameTime() <= 0) {
			return 0;
		}
		// Rounds to the nearest frame, for example length 1020 at frame time 40 gives 25.5 + 0.5,
		// which becomes 26.
		return (long)(o_LiveShow_MediaPlayer.getLength()/getFrameTime() + 0.5);
	}


	public LiveShowMediaObject getLiveShowMediaObject() {
		return m_LiveShowMediaObject;
	}

	public void addPropertyChangeListener (PropertyChangeListener p_PropertyChangeListener) {
		// Null listeners are ignored; listeners are dropped after close because the support is
		// cleared.
		if (p_PropertyChangeListener == null) {
			return;
		}
		if (m_PropertyChangeSupport != null) {
			m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
		}
	}

	public void removePropertyChangeListener (PropertyChangeListener p_PropertyChangeListener) {
		if (m_PropertyChangeSupport != null) {
			m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
		}
	}

	
	/********************************************************************************************/
	/***  interface LiveShow_MediaPlayer.MediaPlayerListener                                  ***/
	/********************************************************************************************/

	@Override
	public void eventReady(LiveShow_MediaPlayer p_LiveShow_MediaPlayer, boolean p_MediaReady) {
        
		// - update LiveShowMediaObject
		if (m_LiveShowMediaObject != null && m_LiveShowMediaObject.getFrameLength() <= 0) {
			// Sets the length only while it is still unknown (zero or less), truncating rather
			// than rounding: 1020 / 40 gives 25. This uses LiveShowMediaVIP.getFRAMETIME rather
			// than getFrameTime.
			m_LiveShowMediaObject.setFrameLength((long)(p_LiveShow_MediaPlayer.getLength() / LiveShowMediaVIP.getFRAMETIME())); 
		}
	}

	@Override
	public void eventError(LiveShow_MediaPlayer p_LiveShow_MediaPlayer, String p_ErrorString) {
	}

	@Override
	public void eventClose(LiveShow_MediaPlayer p_LiveShow_MediaPlayer) {
	}

	// - analyzes and saves MediaObject/Video
	public void analyzeVideo() {
		// Runs only for the video media type, only once per source, and only while the analyzer
		// switch is on.
		if (getMediaType() != 1002) {  // video
			return;
		}
		if (getVideoAnalyzed() == true) {
			return;
		}
		
		if (s_VideoAnalyzer_ON) {
			
			FFmpegVideoAnalyzer.VideoAnalyzerResult o_VideoAnalyzerResult = FFmpegVideoAnalyzer.analyzeVideo(getFile(), "liveSHOW");
			// Marked analyzed before the result is checked, so a failed analysis is not repeated
			// and its warning appears once.
			setVideoAnalyzed (true);
			
			if (o_VideoAnalyzerResult.getVideoOK() == false || o_VideoAnalyzerResult.getAudioOK() == false) {
				FFmpegVideoAnalyzer.showWarningDialog(o_VideoAnalyzerResult); 
			}
		}
	}
	
	
	
	/*****************************************************************************************/
	/***  interface Playable                                                              ***/
	/*****************************************************************************************/
	
	@Override
	public Playable.PlayObject read (Play p_Play, Playable.PlayObject p_PlayObject) {
		
		// A missing play object or missing data ends the read with null before the semaphore is
		// touched.
		if (p_PlayObject == null) {
			return null;
		}
		if (p_PlayObject.getData() == null) {
			return null;
		}

		Playable.PlayObject o_PlayObject = null;
		
		MediaObject_PlayStatus.ObjectPlayStatus o_ObjectPlayStatus = null;
		boolean boolInsideObject = false;

		if (m_LiveCloseSemaphore.enterWorkerSection() == false) {
			return null;
		}
		
		LiveShowMediaObject o_LiveShowMediaObject = m_LiveShowMediaObject;
		if (o_LiveShowMediaObject != null) {
			o_PlayObject = o_LiveShowMediaObject.read (p_Play, p_PlayObject, (LiveShowSceneBridge)null, -1, 1.0, false); 
		}
		
		// Only the media-object read is guarded; player updates below use local copies.
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		LiveShow_MediaPlayer o_MediaPlayer = m_LiveShow_MediaPlayer;
		
		if (o_PlayObject != null && o_LiveShowMediaObject != null) {
			o_ObjectPlayStatus = ((PlayMedia.MediaPlayObject) o_PlayObject).getObjectPlayStatus(o_LiveShowMediaObject.getID());
		}		
	
		if (o_MediaPlayer != null) {
			if (o_ObjectPlayStatus != null) {
				
				MediaObject_PlayStatus.ObjectPlayStatusPlayer o_ObjectPlayStatusPlayer = o_ObjectPlayStatus.getObjectPlayStatusPlayer();
				// Player fade is the fade factor times the volume factor, and sound volume is the
				// object's media volume times the fade factor. For example, fade 0.5, volume 0.8
				// and media volume 1.0 give fade 0.4 and sound 0.5.
				o_MediaPlayer.setPlayStatus((float)(o_ObjectPlayStatusPlayer.getFadeFactor() * o_ObjectPlayStatusPlayer.getVolumeFactor()), 
											(float)(o_LiveShowMediaObject.getMediaSoundVolume() * o_ObjectPlayStatusPlayer.getFadeFactor()), 
											(long)(o_ObjectPlayStatusPlayer.getMediaPositionFrame() * getFrameTime() + 0.5),
											o_ObjectPlayStatusPlayer.getIsPlaying(),
											o_LiveShowMediaObject.isCursorPositionInside(p_Play.getPlayCursor())); 
				
			} else {
				// No status for this object's ID means silence, position zero and stopped.
				o_MediaPlayer.setPlayStatus(0.0F, 0.0F, 0, false, false); // - fading
			}
		}
		
        return o_PlayObject;
	}
	
		
	@Override
	public Playable.PlayObject readInternal(	Play p_Play, Playable.PlayObject p_ParentPlayObject,
									LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress,
									boolean p_IsPreObject) {
		
		// Has no internal content of its own; it passes the parent play object through unchanged.
		return p_ParentPlayObject;
	}
	
	@Override
	public boolean getActive() {
		// !!! WE DONT HAVE A ACTIVE FLAG !!!
		return true;
	}	
	
	
	@Override
	public long getFrameStart() {
		
		long longPosition = 0;
		
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) {
			return 0;
		}
		
		LiveShowMediaObject o_LiveShowMediaObject = m_LiveShowMediaObject;
		if (o_LiveShowMediaObject != null) {
			longPosition = o_LiveShowMediaObject.getFrameStart();
		}

		m_LiveCloseSemaphore.leaveWorkerSection();

		return longPosition;		
	}	
	
	@Override
	public long getFrameEnd() {
		
		long longPosition = 0;
		
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) {
			return 0;
		}
		
		LiveShowMediaObject o_LiveShowMediaObject = m_LiveShowMediaObject;
		if (o_LiveShowMediaObject != null) {
			// End is start plus length; a negative result, for example start 0 and length -1, is
			// clamped to 0.
			longPosition = o_LiveShowMediaObject.getFrameStart() + o_LiveShowMediaObject.getFrameLength();
		}
		
		if (longPosition < 0) {
			longPosition = 0;
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();

		return longPosition;		
	}
	
	@Override
	public long getFrameEndToPlay() {
		return getFrameEnd();
	}
	
	@Override
	public boolean setFadeOutDirect (long p_ActualFramePlay, double p_FadeInProgress, double p_FadeOutProgress) {
		return false;
	}
	
	@Override
	public void resetFadeOutDirect () {
	}
	
	@Override
	public long getFrameLength_FadeOutDirect () {
		return 0;
	}
	
	@Override
	public long getFrameLength () {
		
		long longFrameLength = 0;
		
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) {
			return 0;
		}

		LiveShowMediaObject o_LiveShowMediaObject = m_LiveShowMediaObject;
		if (o_LiveShowMediaObject != null) {
			longFrameLength = o_LiveShowMediaObject.getFrameLength();
		}
	
		m_LiveCloseSemaphore.leaveWorkerSection();

		return longFrameLength;		
	}	
	
	@Override
    public double getFrameTime() {
		// Every frame-to-time conversion in this class uses this one global constant.
		return LiveShowVIP.FRAMETIME;
	}
	
	
	
	@Override
	public long findFramePosition_FadeIn(double p_FadeProgress) {
		
		LiveShowMediaObject o_LiveShowMediaObject = m_LiveShowMediaObject;
		if (o_LiveShowMediaObject == null) {
			return 0;
		}
		// Delegates to the media object; returns 0 after close.
		return o_LiveShowMediaObject.findFramePosition_FadeIn(p_FadeProgress);		
	}
	
	@Override
	public long findFramePosition_FadeOut(double p_FadeProgress) {
		
		LiveShowMediaObject o_LiveShowMediaObject = m_LiveShowMediaObject;
		if (o_LiveShowMediaObject == null) {
			return 0;
		}
		return o_LiveShowMediaObject.findFramePosition_FadeOut(p_FadeProgress);		
	}
	
	
	
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_Cursor () {
		// - no Scenebridges nearby
		return null;
	}	
	
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_EditCursor () {
		// - no Scenebridges nearby
		return null;
	}	
	
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_Actual() {
		// - no Scenebridges nearby
		return null;
	}	
	
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_Next(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges) {
		// - no Scenebridges nearby
		return null;
	}	
	
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(long p_StartFrame, boolean p_OnlyMainScenes) {
		// - no Scenebridges nearby
		return null;
	}
	
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges) {
		// - no Scenebridges nearby
		return null;
	}	
	
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_PreviousToPlay(long p_StartFrame, boolean p_OnlyMainScenes) {
		// - no Scenebridges nearby
		return null;
	}	
	
	@Override
	public void gotoSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_Friends, boolean p_JumpInternal) {
		// - no Scenebridges nearby
	}


	@Override
	public ImageIcon getImageIcon() {
		return s_Icon;
	}

	
	/********************************************************************************************/
	/*******         interface Playable - play events                                    ********/
	/********************************************************************************************/

	public void eventPlayStart(Play p_Play) {
	}

	@Override
	public void eventPlayStop(Play p_Play) {
		LiveShow_MediaPlayer o_LiveShow_MediaPlayer = m_LiveShow_MediaPlayer;
		if (o_LiveShow_MediaPlayer != null) {
			LiveShowMediaObject o_LiveShowMediaObject = m_LiveShowMediaObject; 
			if (o_LiveShowMediaObject != null) {
				
				// On stop, the sound is muted, the player is rewound to the object's start offset
				// and marked not playing, and the fade is kept.
				o_LiveShow_MediaPlayer.setPlayStatus(o_LiveShow_MediaPlayer.getFade(), 0.0F, (long)(o_LiveShowMediaObject.getFrameStartOffset() * getFrameTime() + 0.5), false, o_LiveShowMediaObject.isCursorPositionInside(p_Play.getPlayCursor()));
			} else {
				o_LiveShow_MediaPlayer.setPlayStatus(o_LiveShow_MediaPlayer.getFade(), 0.0F, 0, false, false);
			}
		}
	}

	@Override
	public void eventPlayPause(Play p_Play) {
		LiveShow_MediaPlayer o_LiveShow_MediaPlayer = m_LiveShow_MediaPlayer;
		if (o_LiveShow_MediaPlayer != null) {
			LiveShowMediaObject o_LiveShowMediaObject = m_LiveShowMediaObject; 
			if (o_LiveShowMediaObject != null) {

				// On pause, fade and volume are kept and the player is positioned at the play
				// cursor, converted to player time.
				o_LiveShow_MediaPlayer.setPlayStatus(o_LiveShow_MediaPlayer.getFade(), o_LiveShow_MediaPlayer.getSoundVolume(), (long)(p_Play.getPlayCursor() * getFrameTime() + 0.5), false, o_LiveShowMediaObject.isCursorPositionInside(p_Play.getPlayCursor()));
				
			} else {
				o_LiveShow_MediaPlayer.setPlayStatus(0.0F, 0.0F, 0, false, false);
			}
		}
	}

	@Override
	public void eventPlayRewind(Play p_Play) {
	}

	@Override
	public void eventPlayFastForward(Play p_Play) {
	}

	@Override
	public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {
	}

	@Override
	public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {
	}

	// - all requested frames may be read
	public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead) {
		// Grants every requested frame; no read is ever shortened.
		return p_FramesToRead;
	}

	@Override
	public void eventEditModeOn(Play p_Play, boolean p_EditModeOn) {
	}

	@Override
	public void eventEditCursorSet(Play p_Play, long p_PlayCursor) {
	}

	@Override
	public void eventPlayCursorSet(Play p_Play, long p_PlayCursor) {
	}

	@Override
	public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor) {
	}

	@Override
	public void eventPlayClosing(Play p_Play) {
		
	}

	@Override
	public void eventPlayError(Play p_Play, Exception p_Exception, String p_ErrorRemark) {
	}

	@Override
	public void eventPlayTimelineEnd(Play p_Play) {
	}

	
	/********************************************************************************************/
	/*************         interface MediaSource_FileWatcher.ChangeListener *********************/
	/********************************************************************************************/
	
	// - update MediaSource from FileWatcher
	@Override
	public void eventMediaSource_Changed (MediaSource p_MediaSource) {
		// Events for any other source are ignored.
		if (p_MediaSource != this) {
			return;
		}
		
		MediaSource_Client o_MediaSource_Client = (MediaSource_Client) p_MediaSource;
		o_MediaSource_Client.refresh();
	}

	// - remove MediaSource from FileWatcher
	@Override
	public void eventMediaSource_Deleted (MediaSource p_MediaSource) {
		if (p_MediaSource != this) {
			return;
		}
		
		MediaSource_Client o_MediaSource_Client = (MediaSource_Client) p_MediaSource;
		// Closing also unregisters this source from the file watcher.
		o_MediaSource_Client.close();
	}

}
