/*
 * Builds a Swing panel that shows one media source on a timeline: a picture surface, a media view
 * strip with a play cursor and an optional selection Section, a marks time bar, a scroll bar, play
 * controls and a small toolbar. The constructor registers the panel with the media source client,
 * its player and its play object, seeds the media and visible frame ranges from the source length
 * and loads marks from a file derived from the media file. View changes go through
 * setVisibleRegion and notifyMediaObjectViewListeners_ViewChanged to the scroll bar, object panel,
 * time bar and any Section, while play cursor events move the cursor component. Most worker
 * methods run only inside a worker section of a LiveCloseSemaphore, and close() runs inside its
 * close section, unregistering everything it registered and saving marks. The nested Section is a
 * translucent overlay that can be resized at its edges, serves as the play jump and can be dragged
 * out as a media object description.
 */
package MileVel;

import FileToolPackage.FileSelection;
import FileToolPackage.FileTools;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlCursor;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayControlTimePanel;
import LiveShowPlayPackage.PlayJumpInterface;
import LiveShowPlayPackage.PlayListener;

import LiveShowScrollPackage.LiveShowMarkControlPanel;
import LiveShowScrollPackage.LiveShowScrollBarListener;
import LiveShowScrollPackage.LiveShowScrollBarPanel;
import LiveShowScrollPackage.LiveShowTimeBar;
import LiveShowScrollPackage.LiveShowViewListener;

import LiveShowVirtualPackage.LiveShowVIP;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaSource;
import MediaObjectPackage.MediaSourceListener;

import MediaPlayerPackage.JPanel_MediaSurface;
import MediaPlayerPackage.LiveShow_ImagePool;
import MediaPlayerPackage.LiveShow_MediaPlayer;
import MediaPlayerPackage.LiveShow_MediaPlayer_Image;

import ObdeLia.LiveShowMediaObject;
import ObdeLia.LiveShowMediaObjectPanel;
import ObdeLia.MediaSource_Client;

import JalneTec.PlayMedia;

import SoundPackage.SoundMixers;

import StartPackage.LiveShowMediaSystem;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.LiveCloseSemaphore;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 *
 * Contains all components for a LiveShow Media Timeline view
 *
 *
 */
public class LiveShowMediaPanel extends javax.swing.JPanel 
		implements java.awt.event.ComponentListener, PlayListener,
			MouseInputListener, java.awt.event.MouseWheelListener,
			LiveShowScrollBarListener, java.awt.dnd.DragGestureListener, java.awt.dnd.DragSourceListener,
			LiveShow_MediaPlayer.MediaPlayerListener, MediaSourceListener {
				
//------------------------------------------------------------------------------	
// public data
//------------------------------------------------------------------------------	
	
	public static javax.swing.ImageIcon s_Icon_MenuSoundSettings = new javax.swing.ImageIcon(LiveShowMediaPanel.class.getResource("/IconsPackage/Menu_SoundcardSettings.png"));
	
	/**
	 * Row label of the Section tooltip built in createToolTipText; it is public, static and not
	 * final, so its value can be reassigned at runtime.
	 */
	@LiveLanguageString
	public static java.lang.String LABEL_START = "Start";

	/**
	 * Second row label of the Section tooltip, shown beside the section end time.
	 */
	@LiveLanguageString
	public static java.lang.String LABEL_END = "End";

	/**
	 * Bold label of the last tooltip row, shown beside the section length as a time string.
	 */
	@LiveLanguageString
	public static java.lang.String LABEL_DURATION = "Duration";
	
//------------------------------------------------------------------------------	
// private data
//------------------------------------------------------------------------------

	// LiveShowMediaItem
	private MediaSource_Client m_MediaSource_Client;
	/**
	 * Player currently shown on the media surface; fetched from the client in the constructor and
	 * replaced in refreshMediaSource, and the panel is a MediaPlayerListener only on whichever
	 * player is current.
	 */
	private LiveShow_MediaPlayer m_LiveShow_MediaPlayer;
	/**
	 * Taken from the client and handed to the LiveShowMediaObjectPanel created in
	 * initComponentsFurther.
	 */
	private LiveShowMediaObject m_LiveShowMediaObject;
	/**
	 * Receives the mouse, wheel and drag listeners of this panel, so mouse coordinates seen by
	 * this class are in its space; close() sets it to null.
	 */
	private LiveShowMediaObjectPanel m_LiveShowMediaObjectPanel;  // view

	// LiveShowMediaItemSection (Start-End)
	private long m_MediaObjectFrameStart;
	/**
	 * Upper clamp for the visible region and the play cursor; set from getFrameLength in the
	 * constructor, from getLength_Frames in eventReady, and to -1 by eventError.
	 */
	private long m_MediaObjectFrameEnd;
	
	// LiveShowMediaItemVisibleFrame (Start-End)
	private long m_VisibleFrameStart;
	/**
	 * setVisibleRegion keeps the visible start and end inside the media range and the visible
	 * length no longer than the media span.
	 */
	private long m_VisibleFrameEnd;
	
	// Scroll Automatic
	private boolean m_AutoScroll;
	private boolean m_AutoScrollBlocked; // temporally scroll automatic blocked for MouseActions like marks-timeline, selection slide ....
	
	// Play Cursor only if the MediaView is playStatus
	private long m_FramePlayCursor;
	/**
	 * Cursor component inside jPanel_MediaView; calculatePlayCursor sets its x, a width of 5 px
	 * and the full height of the media view.
	 */
	private PlayControlCursor m_LiveShowMediaPlayCursor;

	// Selection/Markers
	private Section m_Section;

	// Control Panel
	private PlayControlPanel m_PlayControlPanel;
	private PlayControlTimePanel m_PlayControlTimePanel;
	private LiveShowMarkControlPanel m_LiveShowMarkControlPanel;
	private LiveShowScrollBarPanel m_LiveShowScrollBarPanel;
	/**
	 * Added to the outer grid in the same cell row as the tools panel and moved to the top of the
	 * z-order so it is not covered.
	 */
	private JLabel_ResizeFrame m_JLabel_ResizeFrame; //  Resize Label in lowerRight Corner
	
	/**
	 * Static field, yet initMembers reassigns it for every new panel, so all panels share one
	 * value.
	 */
	public static java.awt.Color BUTTON_DEFAULTBACKGROUND;
	
	// Listeners
	private java.util.ArrayList<LiveShowViewListener> m_LiveShowViewListeners;
	
	// DragDrop
	private java.awt.dnd.DragSource m_DragSource;
	/**
	 * Set when a drag of the whole media starts and cleared in dragDropEnd or when startDrag
	 * throws, so gestures during a running drag are ignored.
	 */
	private boolean m_DragStartet;
	
	// Shutdown
	private LiveCloseSemaphore m_LiveCloseSemaphore;
	/**
	 * Lock object for every access to m_LiveShowViewListeners; notification copies the list under
	 * it and calls listeners outside it.
	 */
	private final Object m_SyncViewListeners = new Object();
	/**
	 * Last media view size handled by componentResized; starting at 0x0 makes the first real size
	 * trigger a notification.
	 */
	private Dimension m_OldSize_jPanel_MediaView;

//------------------------------------------------------------------------------	
// constructors
//------------------------------------------------------------------------------	
	
	/**
	 * Creates new Panel displaying a Media
	 * This Panel has the Play Buttons for start, stop, fwd ....
	 * This Panel has a Marker Panel. A Timeline
	 * This Panel id devided in 3 pieces, Marker with Buttons, Mediaview, Component description , Resize Button for example image save
	 * @param p_MediaSource_Client
	 */
	public LiveShowMediaPanel(MediaSource_Client p_MediaSource_Client) {

		// init members
		initMembers();

		// With a null client the constructor stops right after this check, so initComponents never
		// runs and the designer fields stay null; close() handles this empty case separately.
		m_MediaSource_Client = p_MediaSource_Client;
		if (m_MediaSource_Client == null) return;
		
		// close() undoes both registrations with removeMediaSourceListener and
		// removeReference(this, true).
		m_MediaSource_Client.addMediaSourceListener(this);
		m_MediaSource_Client.addReference(this);
		
		// get views
		m_LiveShowMediaObject = m_MediaSource_Client.getLiveShowMediaObject();

		// May be null; every later use of the player checks for that.
		m_LiveShow_MediaPlayer = m_MediaSource_Client.getLiveShow_MediaPlayer();

		// adjust frame start and end
		m_MediaObjectFrameStart = 0;
		// Media range starts as 0 to the client's frame length; eventReady later replaces the end
		// with getLength_Frames.
		m_MediaObjectFrameEnd = m_MediaSource_Client.getFrameLength();

		// The view starts fully zoomed out, showing the whole media range.
		m_VisibleFrameStart = m_MediaObjectFrameStart;
		m_VisibleFrameEnd = m_MediaObjectFrameEnd;

		// init components
		initComponents();
		initComponentsFurther();

		// Registers for language changes so the annotated label strings can be refreshed.
		LiveLanguage.addLanguageListener(this, null);

		
		// Registered after the components exist, because eventReady uses liveShowTimeBar1 and
		// jPanel_MediaView.
		if (m_LiveShow_MediaPlayer != null) {
			m_LiveShow_MediaPlayer.addMediaPlayerListener(this);
		}
		
		// adjust visibility
		setVisibleRegion(m_VisibleFrameStart,  m_VisibleFrameEnd);

		PlayMedia o_PlayMedia = null;
		// Play object of the client; null means no play controls listener registration and no
		// scroll bar play updates.
		o_PlayMedia = m_MediaSource_Client.getPlay();

		// add ScrollbarPanel As Display and as Controll for the VisibleRege <Region
		
		m_LiveShowScrollBarPanel.addLiveShowScrollBarListener(this);
		// Adding a listener immediately sends it the current view, so the scroll bar starts in
		// sync with the visible region.
		addLiveShowViewListener(m_LiveShowScrollBarPanel);
		
		// Both this panel and the scroll bar follow play events; close() removes both.
		if (o_PlayMedia != null) {
			// set Scrollbarpanel as PlayListener
			o_PlayMedia.addPlayListener(this);
			o_PlayMedia.addPlayListener(m_LiveShowScrollBarPanel);
		}
		
		// The marks file path is derived by the time bar from the media file; a null path means no
		// marks are read.
		String stringFileName = liveShowTimeBar1.calculateMarksFilePath(m_MediaSource_Client.getFile());
		if (stringFileName != null) {
			java.io.File o_FileMarks;
			o_FileMarks = new java.io.File(stringFileName);
			liveShowTimeBar1.readMarks(o_FileMarks);			
		}
			
		// The setVisibleRegion call above received the fields' own values, found no change and did
		// not notify, so this call pushes the initial view to every registered listener.
		notifyMediaObjectViewListeners_ViewChanged(getFrameStart(), getFrameEnd(), m_VisibleFrameStart, m_VisibleFrameEnd, jPanel_MediaView.getBounds());
			
		LiveLanguage.addLanguageListener(this, null);
	}
	
	/**
	 * init members 
	 */
	private void initMembers() {
		
		// can be move into initComponents()
		BUTTON_DEFAULTBACKGROUND = new java.awt.Color(240,240,240); // default "Java Grau"
		
		// Semaphore named after the class; it gates worker methods and close().
		m_LiveCloseSemaphore = new LiveCloseSemaphore(this.getClass().getSimpleName());

		m_LiveShowMediaObject = null;

		// Created here, before initComponentsFurther, because that method registers view listeners
		// into this list.
		m_LiveShowViewListeners = new java.util.ArrayList<LiveShowViewListener>();
		

		// cursor
		m_FramePlayCursor = 0;
	
		// 	autoscroll
		m_AutoScroll = true;
		m_AutoScrollBlocked = false;

		// init selection
		m_Section = null;
		
		m_LiveShow_MediaPlayer = null;

		// A 0x0 starting size means the first componentResized with a real size is never skipped
		// as unchanged.
		m_OldSize_jPanel_MediaView = new Dimension(0, 0);
		
		m_DragStartet = false;

	}
	
	/**
	 * the component are already init from jform designer, inits all other further components
	 */
	private void initComponentsFurther() {
			
		// The synchronizer stays null when the client has no play object, and the play control
		// panel is then built with null.
		PlayMedia o_PlayMedia = null;
		Play.PlaySynchronisizer o_PlaySynchronisizer = null;
		
		o_PlayMedia = m_MediaSource_Client.getPlay();
		
		if (o_PlayMedia != null) o_PlaySynchronisizer = o_PlayMedia.getPlaySynchronizer();
		
		// ------------------
		// ScrollBarpanel
		// ------------------
		m_LiveShowScrollBarPanel = new LiveShowScrollBarPanel();
		// Scroll bar occupies column 1, row 2 of the outer grid, directly below the media view,
		// and stretches horizontally.
		GridBagConstraints o_Constraints;
		o_Constraints = new GridBagConstraints();
		o_Constraints.gridx = 1;
		o_Constraints.gridy = 2;
		o_Constraints.weightx = 1;
		o_Constraints.fill = GridBagConstraints.HORIZONTAL;
		o_Constraints.anchor = GridBagConstraints.NORTH;

		m_LiveShowScrollBarPanel.setVisible(true);
		add(m_LiveShowScrollBarPanel, o_Constraints);
	
		// Mark controls operate on liveShowTimeBar1 and sit in jPanel_Mark at the left of the time
		// bar row.
		m_LiveShowMarkControlPanel  = new LiveShowMarkControlPanel(liveShowTimeBar1);
		o_Constraints = new GridBagConstraints();
		o_Constraints.gridx = 0;
		o_Constraints.gridy=0;
		o_Constraints.fill = GridBagConstraints.BOTH;
		o_Constraints.anchor = GridBagConstraints.NORTH;

		m_LiveShowMarkControlPanel.setVisible(true);
		jPanel_Mark.add(m_LiveShowMarkControlPanel, o_Constraints);
		
		
		// -------------------------------------
		// PlayControlPanel
		// ---------------------------------------
		
		m_PlayControlTimePanel = new PlayControlTimePanel(o_PlayMedia, false, false);
		// Time display goes in row 0 of jPanel_PlayControl, above the play buttons in row 1.
		o_Constraints = new GridBagConstraints();
		o_Constraints.gridx = 0;
		o_Constraints.gridy=0;
		o_Constraints.fill = GridBagConstraints.HORIZONTAL;
		o_Constraints.anchor = GridBagConstraints.NORTH;
		m_PlayControlTimePanel.setVisible(true);
		// Fixed 100 by 40 px minimum and preferred size keep the time panel from collapsing in the
		// grid.
		m_PlayControlTimePanel.setMinimumSize(new java.awt.Dimension(100, 40));
		m_PlayControlTimePanel.setPreferredSize(new java.awt.Dimension(100, 40));
		jPanel_PlayControl.add(m_PlayControlTimePanel, o_Constraints);
				
		// Built with the play's synchronizer and configuration flags; the play itself is attached
		// separately with addPlay.
		m_PlayControlPanel = new PlayControlPanel(
				o_PlaySynchronisizer, 2, 
				true, true, true, true, 
				true, true, false,
				false, false, 
				false);
		
		// close() reverses this with actionPlayStop, removePlay and close on the control panel.
		m_PlayControlPanel.addPlay(o_PlayMedia);
		 
		o_Constraints = new GridBagConstraints();
		o_Constraints.gridx = 0;
		o_Constraints.gridy=1;
		o_Constraints.fill = GridBagConstraints.HORIZONTAL;
		o_Constraints.anchor = GridBagConstraints.NORTH;
		m_PlayControlPanel.setVisible(true);
		jPanel_PlayControl.add(m_PlayControlPanel, o_Constraints);
		
		// ----------------------------
		// MediaView
		// ---------------------------
		jPanel_MediaView.setBackground(java.awt.Color.GRAY);
		
		// Media area
		m_LiveShowMediaObjectPanel = new LiveShowMediaObjectPanel(m_LiveShowMediaObject, false);
		// Registration immediately sends the current view, so the object panel draws the right
		// frame range from the start.
		addLiveShowViewListener(m_LiveShowMediaObjectPanel); // Register listener for receive changes of the view
		// jPanel_MediaView uses AbsoluteLayout, so each child supplies its own absolute
		// constraints.
		jPanel_MediaView.add(m_LiveShowMediaObjectPanel, m_LiveShowMediaObjectPanel.getAbsoluteConstraints());
		m_LiveShowMediaObjectPanel.setVisible(true);
	
		 // cursor
		m_LiveShowMediaPlayCursor = new PlayControlCursor();
		// Green cursor drawn over the media view.
		m_LiveShowMediaPlayCursor.setForeground(java.awt.Color.GREEN);
		
		// Index 0 places the cursor first in the child list, and Swing paints lower indexes on
		// top, so the cursor appears over the object panel.
		jPanel_MediaView.add(m_LiveShowMediaPlayCursor, m_LiveShowMediaPlayCursor.getAbsoluteConstraints(), 0); // add as first component in the panel
		m_LiveShowMediaPlayCursor.setVisible(true);

		// Listeners
		jPanel_MediaView.addComponentListener(this); // for refresh playback cursor
		
		// Mouse listeners go on the object panel, not on jPanel_MediaView, so the mouse handlers
		// below normally see the object panel as the event component.
		m_LiveShowMediaObjectPanel.addMouseMotionListener(this);
		m_LiveShowMediaObjectPanel.addMouseListener(this); // for set playback cursor
		
		// Wheel events zoom around the frame under the pointer, see mouseWheelMoved.
		m_LiveShowMediaObjectPanel.addMouseWheelListener(this);
	
		// Drag Sources
		m_DragSource = new java.awt.dnd.DragSource();
		// Drag gestures on the object panel call dragGestureRecognized of this panel, which starts
		// a move drag of the whole media.
		new LiveShowDragDrop.LiveShowGestureRecognizer(m_DragSource, m_LiveShowMediaObjectPanel, java.awt.dnd.DnDConstants.ACTION_MOVE, this, java.awt.dnd.DnDConstants.ACTION_MOVE);
		
		
		// -------------------------------------------------------------------------
		// MarkerPanel
		// -------------------------------------------------
		
		// share from button register PlaySync and Scroll
		liveShowTimeBar1.addPlay(o_PlayMedia);
		// liveShowTimeBar1 also receives play events through addPlay on the line above, and
		// close() removes that play again.
		addLiveShowViewListener(liveShowTimeBar1); // Register listener for receive changes of the view. This will scroll this timeline on automatic scroll
		
		// -----------------------------
		// MediaSurface
		// ---------------------------
		jPanel_MediaSurface1.addLiveShow_MediaPlayer(m_LiveShow_MediaPlayer);
	
		
		// -----------------------------------------

		
		// resize label in the lower right corner
		
		m_JLabel_ResizeFrame = new JLabel_ResizeFrame();
		
		// Grid cell column 2, row 4 anchored south east; row 4 also holds jPanel_Tools across
		// three columns, hence the z-order change below.
		o_Constraints = new GridBagConstraints();
		o_Constraints.gridx = 2;
		o_Constraints.gridy=4;
		o_Constraints.weightx = 0;
		o_Constraints.anchor = GridBagConstraints.SOUTHEAST;
		m_JLabel_ResizeFrame.setVisible(true);
		add(m_JLabel_ResizeFrame, o_Constraints);

		// move ResizeLabel to the top of the z-order
		setComponentZOrder(m_JLabel_ResizeFrame, 0);
		
		
		// ----------------------------------
		// popupmenu
		// ----------------------------------
		jButton_SaveActualImage.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		
		// Components were added after the designer layout, so the panel is laid out again.
		revalidate();
		
	}
	
	/**
	 * Ordering matters here: marks are saved before the time bar is closed, playback is stopped
	 * before the play is removed, and listeners are unregistered before the view listener list is
	 * cleared.
	 */
	public void close() {

		// immediately control Panel Eventlistener
		if (jButton_SaveActualImage != null) jButton_SaveActualImage.setComponentPopupMenu(null);
		
		// When the close section cannot be entered nothing else is released; only the popup menu
		// detach above has already happened.
		if (m_LiveCloseSemaphore.enterCloseSection() == false) return;
		
		// An empty panel (null media client) has no components or registrations to release.
		if (m_MediaSource_Client == null) {
			m_LiveCloseSemaphore.leaveCloseSection();
			return;
		}
		
		// stop receive LanguageEvent
		LiveLanguage.removeLanguageListener(this);
		
		// remove Runnables
		EventQueueHandler.removeRunnable(m_Runnable_EventPlayCursor);
		// Drops any queued revalidate or cursor runnables so they do not run against a closed
		// panel.
		EventQueueHandler.removeRunnable(m_Runnable_RevalidateJPanelMediaView);
		
		// Must run before liveShowTimeBar1.close() below, since the marks are read from and
		// written through the time bar.
		saveMarks();
		
		
		// The panel stops listening to the player before the surface releases it.
		if (m_LiveShow_MediaPlayer != null) {
			m_LiveShow_MediaPlayer.removeMediaPlayerListener(this);
			if (m_LiveShow_MediaPlayer instanceof LiveShow_MediaPlayer_Image) {
				LiveShow_ImagePool.getImageElement(m_LiveShow_MediaPlayer);
			}
		}
		
		// Media Surface
		jPanel_MediaSurface1.removeLiveShow_MediaPlayer(m_LiveShow_MediaPlayer);
		
		// The surface is closed after its player was removed from it.
		jPanel_MediaSurface1.close();
		
		// Detaches the resize label from any container it was resizing.
		m_JLabel_ResizeFrame.setContainer(null);
		
		
		// Media Source can be null (empty LiveShowMediaPanel)
		if (m_MediaSource_Client != null) {
			// stop receiving MediaSource events
			m_MediaSource_Client.removeMediaSourceListener(this);
			
			PlayMedia o_PlayMedia;
			// Play listeners, the time bar and the control panel are unhooked from the same play
			// object they were registered on.
			o_PlayMedia = m_MediaSource_Client.getPlay();
			if (o_PlayMedia != null) {
				liveShowTimeBar1.removePlay(o_PlayMedia);
				
				// stop playback and remove play
				if (m_PlayControlPanel != null) {
					// Stopping first means playback ends while the control panel still holds the
					// play.
					m_PlayControlPanel.actionPlayStop();
					m_PlayControlPanel.removePlay(o_PlayMedia);
					m_PlayControlPanel.close();
				}
				
				// Matches the two addPlayListener calls in the constructor.
				o_PlayMedia.removePlayListener(this); // remove LiveShowMediaPanel
				o_PlayMedia.removePlayListener(m_LiveShowScrollBarPanel);
			}
		}
			
		// immediately release LiveShowScrollbarPanel
		if (m_LiveShowScrollBarPanel != null) {
			
			// The panel stops receiving scroll bar events before the scroll bar is removed as a
			// view listener.
			m_LiveShowScrollBarPanel.removeLiveShowScrollBarListener(this);
		}
		
		// remove Listener for Sliding view
		removeLiveShowViewListener(m_LiveShowScrollBarPanel);

		
		if (m_LiveShowMediaObjectPanel != null) {
			// Removed as view listener before closing so no view change reaches a closed object
			// panel.
			removeLiveShowViewListener(m_LiveShowMediaObjectPanel);
			m_LiveShowMediaObjectPanel.close();
			m_LiveShowMediaObjectPanel = null;
			
		}
		
		// The time bar is closed only after saveMarks above has written its marks.
		removeLiveShowViewListener(liveShowTimeBar1);
		liveShowTimeBar1.close();
		
		if (m_MediaSource_Client != null) {
			// Balances addReference(this) made in the constructor.
			m_MediaSource_Client.removeReference(this, true);
		}
	
		// release control panel
		if (m_LiveShowMarkControlPanel != null) m_LiveShowMarkControlPanel.close();
		
		// Remove others
		synchronized (m_SyncViewListeners) {
			// Cleared under the same lock as notification, so any later notification finds an
			// empty list.
			m_LiveShowViewListeners.clear();
		}
		
		// allow close
		m_LiveCloseSemaphore.leaveCloseSection();
		

		LiveLanguage.removeLanguageListener(this);
	}

	/**
	 * show sound lines settings
	 */
	public void showSound_Lines_Settings() {
		// Opens one dialog held statically by SoundMixers, shared by every panel.
		SoundMixers.s_JDialog_Sound_Lines_Preview.setVisible(true);
	}
	
	/**
	 * refresh MediaSource on change of the media source (set/remove media source)
	 */
	public void refreshMediaSource() {
		// refresh player
		if (m_LiveShow_MediaPlayer != null) {
			// The old player is detached first so the panel never listens to two players at once.
			m_LiveShow_MediaPlayer.removeMediaPlayerListener(this);

			// remove existing MediaPlayer
			jPanel_MediaSurface1.removeLiveShow_MediaPlayer(m_LiveShow_MediaPlayer);
		}
		
		
		// set new
		if (m_MediaSource_Client != null) {
			// The new player comes from the client again; it may be null, in which case the
			// surface is left without a player.
			m_LiveShow_MediaPlayer = m_MediaSource_Client.getLiveShow_MediaPlayer();
			if (m_LiveShow_MediaPlayer != null) {
				// Resets the new player with the same setPlayStatus arguments used in eventReady.
				m_LiveShow_MediaPlayer.setPlayStatus(1.0F, 0.0F, 0L, false, true);
			}
		}
		
		// Reattaches listener and surface for the newly fetched player.
		if (m_LiveShow_MediaPlayer != null) {
			m_LiveShow_MediaPlayer.addMediaPlayerListener(this);
			
			// set new MediaSource
			jPanel_MediaSurface1.addLiveShow_MediaPlayer(m_LiveShow_MediaPlayer);
		}
	}
	
	
	/**
	* Event Ready after opening the source
	 * @param p_LiveShow_MediaPlayer
	 * @param p_MediaReady
	*/
	@Override
	public void eventReady(LiveShow_MediaPlayer p_LiveShow_MediaPlayer, boolean p_MediaReady) {

		// start, end
		m_MediaObjectFrameStart = 0;
		// A ready event resets the view to the full media range, so any zoom or scroll position is
		// lost.
		m_VisibleFrameStart = 0;

		// Local copy so the null check and the later uses see the same client reference.
		MediaSource_Client o_MediaSource_Client = m_MediaSource_Client;
		if (o_MediaSource_Client != null) {
			// getLength_Frames is used here, while the constructor and getFrameEnd use
			// getFrameLength.
			m_MediaObjectFrameEnd = o_MediaSource_Client.getLength_Frames();
			m_VisibleFrameEnd = o_MediaSource_Client.getLength_Frames();

		} else {
			// Without a client the media and visible ranges collapse to 0..0.
			m_MediaObjectFrameEnd = 0;
			m_VisibleFrameEnd = 0;
		}


		// The fields were already assigned these values, so setVisibleRegion sees no change and
		// only repositions the play cursor; listeners are informed by the explicit notification
		// below.
		setVisibleRegion(m_VisibleFrameStart, m_VisibleFrameEnd);


		if (o_MediaSource_Client != null) {

			// set new Marks use new path of background


			String stringFileName = liveShowTimeBar1.calculateMarksFilePath(o_MediaSource_Client.getFile());
			// Marks are read again for the client's current file, since the source may have
			// changed before this ready event.
			if (stringFileName != null) {
				java.io.File o_FileMarks;
				o_FileMarks = new java.io.File(stringFileName);
				liveShowTimeBar1.readMarks(o_FileMarks);
			}
		}


		// adjust scroll bars
		notifyMediaObjectViewListeners_ViewChanged(getFrameStart(), getFrameEnd(), m_VisibleFrameStart, m_VisibleFrameEnd, jPanel_MediaView.getBounds());

		if (o_MediaSource_Client != null) {
			// show first image after refresh
			Play o_Play = null;
			o_Play = o_MediaSource_Client.getPlay();
			
			if (o_Play != null) {
				// Shows frame 0 once after the source is ready.
				o_Play.playFramePositionOnce(0L);
			}	
		}	
	
		// The player status is only reset when the ready event reports the media as ready.
		if (m_LiveShow_MediaPlayer != null) {
			if (p_MediaReady) {
				m_LiveShow_MediaPlayer.setPlayStatus(1.0F, 0.0F, 0L, false, true);
			}
		}
	}

	/**
	MediaListener 
	* @param p_LiveShow_MediaPlayer
	* @param p_ErrorString */
	@Override
	public void eventError(LiveShow_MediaPlayer p_LiveShow_MediaPlayer, java.lang.String p_ErrorString) {
	
		// An end of -1 makes the media span negative; since the end clamp runs after the start
		// clamp, setFramePlayCursor then turns a cursor of 50 into -1.
		m_MediaObjectFrameStart = 0;
		m_MediaObjectFrameEnd = -1;
	}

	/**
	MediaListener 
	* @param p_LiveShow_MediaPlayer */
	@Override
	public void eventClose(LiveShow_MediaPlayer p_LiveShow_MediaPlayer) {
	}
		
	/**
	 * check if any mark changed and mus be saved
	 * @return 
	 */
	public boolean getMarksChanged() {
		// Null time bar means the panel had no components, so there is nothing to save.
		if (liveShowTimeBar1 == null) return false;
		return liveShowTimeBar1.getMarksChanged();
	}

	/**
	 * Safe the marks
	 */
	public void saveMarks() {
		if (liveShowTimeBar1 != null) {

			// The path is derived from the client's file; a null path skips saving.
			String stringFileName = liveShowTimeBar1.calculateMarksFilePath(m_MediaSource_Client.getFile());
			if (stringFileName != null) {
				java.io.File o_FileMarks;
				o_FileMarks = new java.io.File(stringFileName);
				liveShowTimeBar1.saveMarks(o_FileMarks);
			}
		}
	}
	
	/**
	 * get MediaSource 
	 * @return 
	 */
	public MediaSource getMediaSource() {
		// Returns the client itself, typed as MediaSource.
		return m_MediaSource_Client;
	}
	
	/**
	 * get TimeBar
	 * a Scrollbar with Marks
	 * @return 
	 */
	public LiveShowTimeBar getLiveShowTimeBar() {
		// Section.checkSnapping reads its marks through this getter.
		return liveShowTimeBar1;
	}
	
	/**
	 * get resize label
	 * @return 
	 */
	public JLabel_ResizeFrame getLabelResizeFrame() {
		// Gives callers the label so they can set its container.
		return m_JLabel_ResizeFrame;
	}
	
	/**
	 * get mediaObjectViewContainer
	 * @return 
	 */
	public javax.swing.JPanel getMediaObjectViewContainer() {
		// Section adds itself to this container and uses its height.
		return jPanel_MediaView;
	}
	
	/**
	 * Set by zoomPlus and zoomMinus and cleared by m_RunnableEndZoom on the event queue, so wheel
	 * events that arrive while a zoom is pending are dropped; this allows at most one zoom step
	 * per queue pass.
	 */
	private boolean isSettingZoom = false;
	
	public boolean getIsSetingZoom() {
		return isSettingZoom;
	}
	
	/**
	 * Queued by zoomPlus and zoomMinus after the scroll bar has handled the zoom.
	 */
	private Runnable  m_RunnableEndZoom = new Runnable() {
		@Override
		public void run() {
			isSettingZoom = false;
		} 
	};
	
	/**
	 * Positive wheel rotation zooms out and negative zooms in, both around the frame under the
	 * pointer; zero rotation does nothing.
	 */
	@Override
	public void mouseWheelMoved(java.awt.event.MouseWheelEvent e) {
		int intX;
		
		intX = e.getX();
		
		if (isSettingZoom) return;
		
		long longFramePosition;
		
		
		// The pointer x is converted by the object panel, which knows the current zoom.
		longFramePosition = m_LiveShowMediaObjectPanel.getPositionFrame(intX);
		
		if (e.getWheelRotation() > 0) {
			zoomMinus(false, longFramePosition);
		} else if(e.getWheelRotation() < 0) {
			zoomPlus(false, longFramePosition);
		}
	}


	/**
	* ZoomPlus on view
	 * @param p_AdjustFramePosition
	 * @param p_FramePosition
	*/
	public void zoomPlus(boolean p_AdjustFramePosition, long p_FramePosition) {
		
		// Set before delegating so wheel events produced during the zoom are ignored.
		isSettingZoom = true;
		
		// The scroll bar panel performs the zoom; the resulting view change reaches this panel
		// through its scroll bar listener interface.
		m_LiveShowScrollBarPanel.zoomPlus(p_AdjustFramePosition, p_FramePosition);
		
		// Clearing the flag is deferred to the event queue rather than done right after the call.
		EventQueueHandler.invokeLater(m_RunnableEndZoom);
	}
	
	/**
	* ZoomMinus on View
	 * @param p_AdjustFramePosition
	 * @param p_FramePosition
	*/
	public void zoomMinus(boolean p_AdjustFramePosition, long p_FramePosition) {
		
		// Same guard as in zoomPlus.
		isSettingZoom = true;
		
		m_LiveShowScrollBarPanel.zoomMinus(p_AdjustFramePosition, p_FramePosition);
		
		// Deferred clear of the zoom guard, as in zoomPlus.
		EventQueueHandler.invokeLater(m_RunnableEndZoom);
	}
	
	/**
	 * Frames per point of the media view
	 * return frames
	 */
	public double getFramesPerPoint() {
		// Frames per pixel come from the object panel, which holds the zoom level.
		return m_LiveShowMediaObjectPanel.getFramesPerPoint();
	}

	/**
	 * get Position
	 * Frames In LiveShowMediaObject available at point p_Point position
	 * @param p_Point
	 * @return frames
	 */
	public long getPositionFrame(Point p_Point) {
		// Uses only the x coordinate of the point.
		return getPositionFrame(p_Point.x);
	}
	
	/**
	 * get Position
	 * Frames In LiveShowMediaObject available at point p_Point position
	 * @param p_X
	 * @return frames
	 */
	public long getPositionFrame(int p_X) {
		// point -> frames

		long longFrame = (long)((double)(long)p_X * getFramesPerPoint());

		// x times frames per pixel, truncated toward zero: x 120 at 2.5 frames per pixel gives
		// frame 300. No visible start is added, so x is counted from frame 0 of the media, not
		// from the left edge of the visible region.
		return longFrame;
	}

	/**
	 * get X Position
	 * x value for Frame
	 * @param p_Frame
	 * @return pixels
	 */
	public int getPositionX(long p_Frame) {
		// Frame -> Point

		if (p_Frame < m_MediaObjectFrameStart) p_Frame = m_MediaObjectFrameStart;
		// The frame is first clamped into the media range, so frames outside it map to the range
		// ends.
		if (p_Frame > m_MediaObjectFrameEnd) p_Frame = m_MediaObjectFrameEnd;

		// Zero or negative frames per pixel would make the division meaningless, so 0 is returned.
		if (getFramesPerPoint() <= 0) {
			return 0;
		}
		
		// Frame 300 at 2.5 frames per pixel gives x 120; callers subtract the x of the visible
		// start to get a position inside the view.
		int intX = (int)((double)p_Frame / getFramesPerPoint());
			
		return intX;
	}


	/**
	 * set VisibleRegion view for media
	 * @param p_VisibleFrameStart
	 * @param p_VisibleFrameEnd
	 */
	public void setVisibleRegion(long p_VisibleFrameStart, long p_VisibleFrameEnd) {
		
		// Returns without changing the view when the worker section cannot be entered, for example
		// around close.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return;
		
		// Requested visible length; it is capped at the media span so the region can always fit.
		long longFrameLength = (p_VisibleFrameEnd - p_VisibleFrameStart);

		if (longFrameLength > (m_MediaObjectFrameEnd - m_MediaObjectFrameStart)) longFrameLength = (m_MediaObjectFrameEnd - m_MediaObjectFrameStart);
		
		// A region starting before the media is shifted right with its length kept: media 0..1000,
		// request -100..200 gives 0..300.
		if (p_VisibleFrameStart < m_MediaObjectFrameStart) {
			p_VisibleFrameStart = m_MediaObjectFrameStart;
			p_VisibleFrameEnd = p_VisibleFrameStart + longFrameLength;
		}

		// A region ending after the media is shifted left with its length kept: media 0..1000,
		// request 900..1200 gives 700..1000.
		if (p_VisibleFrameEnd > m_MediaObjectFrameEnd) {
			p_VisibleFrameEnd = m_MediaObjectFrameEnd;
			p_VisibleFrameStart = p_VisibleFrameEnd - longFrameLength;
		}


		// Listeners are notified and the view revalidated only when the region actually changed;
		// the play cursor below is recalculated either way.
		if ((p_VisibleFrameStart != m_VisibleFrameStart) || (p_VisibleFrameEnd != m_VisibleFrameEnd)) {
			m_VisibleFrameStart = p_VisibleFrameStart;
			m_VisibleFrameEnd = p_VisibleFrameEnd;

			// set scrollbar


			notifyMediaObjectViewListeners_ViewChanged(getFrameStart(), getFrameEnd(), m_VisibleFrameStart, m_VisibleFrameEnd, jPanel_MediaView.getBounds());
			
			// Relayout of the media view so the object panel and overlays follow the new region.
			jPanel_MediaView.revalidate();
		}

		
		// Set Cursor
		calculatePlayCursor();
		
		// Released only after calculatePlayCursor, which enters the worker section itself as well.
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	
	/**
	 * get Begin of visible Region
	 * return Frames
	 */
	public long getVisibleFrameStart() {
		// Always within the media range after setVisibleRegion.
		return m_VisibleFrameStart;
	}

	/**
	 * get  End of visible Region
	 * return Frames
 */
	public long getVisibleFrameEnd() {
		return m_VisibleFrameEnd;
	}
		
	/**
	 * get Begin of Section of LiveShowMediaObject
	 * return Frames
	 */
	public long getFrameStart() {
		// The media section always starts at frame 0 here.
		return 0;
	}
		
	
	/**
	 * get End of Section of LiveShowMediaObject
	 * return Frames
	 */
	public long getFrameEnd() {
		// Read live from the client, so it can differ from m_MediaObjectFrameEnd, which eventReady
		// sets from getLength_Frames.
		if (m_MediaSource_Client == null) return 0;
		return m_MediaSource_Client.getFrameLength();
	}
		
	/**
	* MediaSource Section or Selection 
	 * @param p_FrameStart
	 * @param p_FrameEnd
	*/
	public void setSection(long p_FrameStart, long p_FrameEnd) { 
		
		
		// Selection replaces any previous one; the play object receives the new Section as its
		// jump.
		PlayMedia o_PlayMedia = m_MediaSource_Client.getPlay();
		
		// Only one Section exists at a time; the old one is closed and removed from the view
		// first.
		deleteSection();
		
		// Any negative bound means no selection, and the play jump is cleared with null.
		if ((p_FrameStart < 0) || (p_FrameEnd < 0)) {
			m_Section = null;
			if (o_PlayMedia != null) o_PlayMedia.setActualPlayJump(m_Section);
			return;
		}
		
		// The Section constructor adds it to the media view and registers it as view listener,
		// which lays it out at once.
		m_Section = new Section(this, p_FrameStart);
		// setFrameEnd clamps into the media range and swaps the bounds if the end lies before the
		// start.
		m_Section.setFrameEnd(p_FrameEnd);

		// The Section implements PlayJumpInterface and becomes the play's current jump.
		if (o_PlayMedia != null) o_PlayMedia.setActualPlayJump(m_Section);
	}
	
	/**
	* Delete the Section
	*/
	public void deleteSection() {
		// Guarded by the worker section like the other view operations.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return;
		
		PlayMedia o_PlayMedia;
		o_PlayMedia = m_MediaSource_Client.getPlay();
		
		if (m_Section != null) {
			// close() removes the overlay from the media view and unregisters it as view listener.
			m_Section.close();
			m_Section = null;

			// m_Section is already null here, so the play's jump is cleared.
			if (o_PlayMedia != null) o_PlayMedia.setActualPlayJump(m_Section);
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}

	/**
	* Register Listener fired on view changes
	 * @param p_Listener
	 * @return 
	*/
	public boolean addLiveShowViewListener(LiveShowViewListener p_Listener) {
		
		// Null listeners are rejected before the semaphore is touched.
		if (p_Listener == null) return false;
		
		// Returns false without adding when the worker section is refused.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return false;
		
		boolean boolAdded = false;
		
		synchronized (m_SyncViewListeners) {
			// A null list leaves boolAdded false, so the call reports failure.
			if (m_LiveShowViewListeners == null) {

			} else if (m_LiveShowViewListeners.contains(p_Listener)) { // for multiple registrations without uregister

			} else {
				// Duplicates are not added, so a listener registered twice is still called once
				// per change and the second call returns false.
				m_LiveShowViewListeners.add(p_Listener);
				boolAdded = true;
			}
		}

		
		if (boolAdded) {
			// A newly added listener immediately gets the current view, outside the lock, so it
			// can lay itself out without waiting for the next change.
			p_Listener.eventViewChanged(getFrameStart(), getFrameEnd(), m_VisibleFrameStart, m_VisibleFrameEnd, jPanel_MediaView.getBounds());
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return (boolAdded);
	}

	/**
	* Remove Listener fired on view changes
	 * @param p_Listener
	 * @return 
	*/
	public boolean removeLiveShowViewListener(LiveShowViewListener p_Listener) {
		
		if (p_Listener == null) return false;
		
		// Removal is refused, returning false, when the worker section cannot be entered.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return false;
		
		boolean boolRemoved = false;
		
		synchronized (m_SyncViewListeners) {
			if (m_LiveShowViewListeners != null) {
				// Returns whether the listener was present.
				boolRemoved = m_LiveShowViewListeners.remove(p_Listener);
			}
		}
		
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		return boolRemoved;
	}
	
	/**
	 * Copies the listener list under the lock and calls each listener outside it, so a listener
	 * may add or remove listeners during its callback, as Section.close does, without disturbing
	 * the iteration.
	 */
	private void notifyMediaObjectViewListeners_ViewChanged(long p_FrameStart, long p_FrameEnd, long p_VisibleFrameStart, long p_VisibleFrameEnd, Rectangle p_Bounds) {
		
		ArrayList<LiveShowViewListener> o_LiveShowViewListeners;
		int intListener;
		LiveShowViewListener o_Listener;
		
		// copy under lock, notify outside the lock
		synchronized (m_SyncViewListeners) {
			// Returning inside the synchronized block releases the lock.
			if (m_LiveShowViewListeners == null) return;
			o_LiveShowViewListeners = new java.util.ArrayList<LiveShowViewListener>(m_LiveShowViewListeners.size());
			o_LiveShowViewListeners.addAll(m_LiveShowViewListeners);
		}
			
		for (intListener=0; intListener < o_LiveShowViewListeners.size(); intListener++) {
			o_Listener = o_LiveShowViewListeners.get(intListener);
			// Listeners are called in registration order with the same bounds rectangle.
			o_Listener.eventViewChanged(p_FrameStart, p_FrameEnd, p_VisibleFrameStart, p_VisibleFrameEnd, p_Bounds);
		}
	}

	/**
	* Check and Set Say position if not same
	 * @param p_FramePlayCursor
	*/
	public void setFramePlayCursor(long p_FramePlayCursor) {
		
		// Cursor changes are ignored when the worker section is refused.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return;
		
		// Clamped to the media range: with 0..1000, a request of 1200 becomes 1000 and -5 becomes
		// 0.
		if (p_FramePlayCursor < m_MediaObjectFrameStart) p_FramePlayCursor = m_MediaObjectFrameStart;
		if (p_FramePlayCursor > m_MediaObjectFrameEnd) p_FramePlayCursor = m_MediaObjectFrameEnd;
		m_FramePlayCursor = p_FramePlayCursor;
		
		// The clamped frame is pushed to the media source client before the cursor component
		// moves.
		m_MediaSource_Client.setFramePlayCursor(m_FramePlayCursor);

		// Moves the cursor component to match the new frame.
		calculatePlayCursor();
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}

	/**
	* Calculate the Position of the PlayCursor and Set it
	* @return 
	 */
	private boolean calculatePlayCursor() {
		
		// Returns false without moving the cursor when the worker section is refused.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return false;
		
		// Width 5 px and the current media view height are written into the cursor's constraints
		// on each call.
		AbsoluteConstraints o_AbsoluteConstraints = m_LiveShowMediaPlayCursor.getAbsoluteConstraints();
		o_AbsoluteConstraints.width = 5;
		o_AbsoluteConstraints.height = jPanel_MediaView.getHeight();
		
		// Cursor x relative to the view: at 2 frames per pixel, cursor frame 500 and visible start
		// 200 give 250 - 100 = 150, then minus 5 / 2 = 2 gives 148, centring the 5 px cursor on
		// the frame.
		int intNewX = getPositionX(m_FramePlayCursor) - getPositionX(m_VisibleFrameStart);

		intNewX -= o_AbsoluteConstraints.width / 2;
		
		// The worker section is left before the constraint update and revalidation.
		m_LiveCloseSemaphore.leaveWorkerSection();
		
		// Only an x change triggers a relayout; a change of height alone returns false without
		// revalidating.
		if (intNewX != o_AbsoluteConstraints.x) {
			o_AbsoluteConstraints.x = intNewX;

			
			// A relayout is queued on the event queue and another is requested directly below.
			EventQueueHandler.invokeLater(m_Runnable_RevalidateJPanelMediaView);
			
			jPanel_MediaView.revalidate();
			return true;

		}
		
		// False tells the caller the cursor did not move.
		return false;
	}

	/**
	* Set AutoScroll
	 * @param p_AutoScroll
	*/
	public void setAutoScroll(boolean p_AutoScroll) {
		
		// Ignored when the worker section is refused.
		if (m_LiveCloseSemaphore.enterWorkerSection() == false) return;
		
		// Auto scrolling is handled by the scroll bar panel.
		if (m_LiveShowScrollBarPanel != null) m_LiveShowScrollBarPanel.setAutoScroll(p_AutoScroll);
		
		m_LiveCloseSemaphore.leaveWorkerSection();
	}
	
	/**
          * Component resized
	   * 
          */
	@Override
	public void componentResized(ComponentEvent e) {
		// Only the media view registers this listener, and only its resizes are handled.
		if (e.getComponent() == jPanel_MediaView) {

			// Repeated events with an unchanged size are skipped.
			if ((jPanel_MediaView.getWidth() == m_OldSize_jPanel_MediaView.width) &&
				(jPanel_MediaView.getHeight() == m_OldSize_jPanel_MediaView.height)) return;
			
			// Stores the new size so the next identical event is skipped.
			m_OldSize_jPanel_MediaView.setSize(jPanel_MediaView.getWidth(), jPanel_MediaView.getHeight());

			// Listeners receive the new bounds of the media view with the unchanged frame ranges.
			notifyMediaObjectViewListeners_ViewChanged(getFrameStart(), getFrameEnd(), m_VisibleFrameStart, m_VisibleFrameEnd, e.getComponent().getBounds());

			// Outer revalidate lays out the scroll bar again, the inner one the cursor.
			revalidate(); // repaint the scrollbar
			jPanel_MediaView.revalidate(); // rePaint PlayControlCursor

			// The cursor height follows the new view height.
			calculatePlayCursor();
		}
	}
	
    /**
          * Component moved
	   * 
          */
	@Override
	public void componentMoved(ComponentEvent e) {
		
	}
	
	/**
          * Component shown
	   * 
          */
	@Override
	public void componentShown(ComponentEvent e) {
		
	}

    /**
          * Component hidden
	   * 
          */
	@Override
	public void componentHidden(ComponentEvent e) {
		
	}

	/**
	* PlayStart, PlayThread has started
	 * @param p_Play
	*/
	@Override
	public void eventPlayStart(Play p_Play) {

	}
	
	/**
	* PlayStop, PlayThread has stopped
	 * @param p_Play
	*/
	@Override
	public void eventPlayStop(Play p_Play) {

		// A null play is ignored.
		if (p_Play == null) return;

		// Calls playFramePositionOnce without a frame argument after playback stopped.
		p_Play.playFramePositionOnce();
	}
			
	/**
	* PlayPause, PlayThread has paused
	 * @param p_Play
	*/
	@Override
	public void eventPlayPause(Play p_Play) {
		
	}
	
	/**
	* Rewind change rate
	 * @param p_Play
	*/
	public void eventPlayRewind(Play p_Play) {

		if (p_Play == null) return;

		// playFramePositionOnce is skipped when getStatus() returns 3.
		if (p_Play.getStatus() != 3) p_Play.playFramePositionOnce();
	}

	/**
	* Set Beginning of Playback Region
	 * @param p_Play
	 * @param p_FramePlayCursor
	*/
	@Override
	public void eventPlayCursorSet(Play p_Play, long p_FramePlayCursor) {	
	}

	/**
	* Edit mode on
	 * @param p_Play
	 * @param p_EditModeOn
	*/
	@Override
	public void eventEditModeOn(Play p_Play, boolean p_EditModeOn) {

	}

	/**
	* Set Ende of Playback Region
	 * @param p_Play
	 * @param p_FrameEditCursor
	*/
	@Override
	public void eventEditCursorSet(Play p_Play, long p_FrameEditCursor) {

	}

	/**
	* FastForward change rate
	 * @param p_Play
	*/
	public void eventPlayFastForward(Play p_Play) {
		
		if (p_Play == null) return;

		// Same rule as eventPlayRewind: no call when getStatus() returns 3.
		if (p_Play.getStatus() != 3) p_Play.playFramePositionOnce();
	}
	
	/**
	* Fade Possibility
	 * @param p_Play
	 * @param p_FadeInPossible
	 * @param p_FadeOutPossible
	 * @param p_FadeProgress
	*/
	public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {
	}
	
	/**
	* Faded in
	 * @param p_Play
	 * @param p_FadedIn
	 * @param p_FadeProgress
	*/
	public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {
		
	}
	
        /**
          *  eventPlayCheckRead, 
	   * 
	   *  Check if Frames are available and return number of available frames
          * @return 
	  * @param p_FrameStart
	  * @param p_FramesToRead
          */
	@Override
	public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead) {
	    
		// Reports every requested frame as available.
		return p_FramesToRead;
	}

	/**
	* In Edit mode: p_FramePlayCursor is Cursor1 (firstFramePosition), Cursor2 is last visible frame
           * Playtime and displayframe are not equal
	   * 
           * @param p_Play
	   * @param p_OldFramePlayCursor
	   * @param p_FramePlayCursor
          */
	@Override
	public void eventPlayCursor(Play p_Play, long p_OldFramePlayCursor, long p_FramePlayCursor) {
		
		// Clamped into the media range the same way as in setFramePlayCursor.
		if (p_FramePlayCursor < m_MediaObjectFrameStart) p_FramePlayCursor = m_MediaObjectFrameStart;
		if (p_FramePlayCursor > m_MediaObjectFrameEnd) p_FramePlayCursor = m_MediaObjectFrameEnd;

		// Unchanged frames cause no layout work.
		if (m_FramePlayCursor == p_FramePlayCursor) return;
		
		// Unlike setFramePlayCursor this does not forward the frame to the media source client.
		m_FramePlayCursor = p_FramePlayCursor;
		
		// refresh cursor
		calculatePlayCursor();
	}
	
	private Runnable  m_Runnable_EventPlayCursor = new Runnable() {
		@Override
		public void run() {
			try {
				calculatePlayCursor();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		} 
	};
	
	
	/**
	 * Revalit the JPanel MediaView
	 */
	private Runnable  m_Runnable_RevalidateJPanelMediaView = new Runnable() {
		@Override
		public void run() {
			try {
				// Relayout of the media view on the event queue.
				jPanel_MediaView.revalidate();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		} 
	};
	
        /**
          * eventPlayError, Stop!
	   * 
          */
	@Override
	public void eventPlayError(Play p_Play, Exception p_Exception, java.lang.String p_Remark) {
		
	}

        /**
          * eventClosing, Stop!
	   * 
          */
	@Override
	public void eventPlayClosing(Play p_Play) {
		
	}
        /**
          * eventPlayTimelineEnd, Stop!
	   * 
          */
	@Override
	public void eventPlayTimelineEnd(Play p_Play) {
		
	}
		
	/**
	* Mouse clicked on timeline
	 * @param e
	*/
	@Override
	public void mouseClicked(MouseEvent e) {
		
		// Events consumed by another listener are ignored.
		if (e.isConsumed()) return;
		
		if (e.getComponent() == jPanel_MediaView) {
				
		}
		
		// A click on the media view moves the play cursor to the frame under the pointer, computed
		// by getPositionFrame from the click x.
		if ((e.getComponent() == jPanel_MediaView) || (e.getComponent() == m_LiveShowMediaObjectPanel)) {
			long longFrameClicked = getPositionFrame(e.getX());
			// setFramePlayCursor clamps the frame and pushes it to the client.
			setFramePlayCursor(longFrameClicked);
		}
	}
       /**
          * Mouse pressed on timeline
	   * 
	  * @param e
          */
	@Override
	public void mousePressed(MouseEvent e) {
		
		// Consumed events are ignored; pressing alone has no effect on the timeline.
		if (e.isConsumed()) return;
	}
	
      /**
          * Mouse released on timeline
	   * 
	  * @param e
          */
	@Override
	public void mouseReleased(MouseEvent e) {
		
		// Releasing does not end a Section; the Section stays until deleted or replaced.
		if (e.isConsumed()) return;
	}
        /**
          * Mouse entered on timeline
	   * 
	  * @param e
          */
	@Override
	public void mouseEntered(MouseEvent e) {
		
		// No entry behaviour beyond ignoring consumed events.
		if (e.isConsumed()) return;
	}
        /**
          * Mouse exited on timeline
	   * 
	  * @param e
          */
	@Override
	public void mouseExited(MouseEvent e) {
		
		// No exit behaviour beyond ignoring consumed events.
		if (e.isConsumed()) return;
	}
       /**
          * Mouse dragged on timeline
	   * 
	  * @param e
          */
	@Override
	public void mouseDragged(MouseEvent e) {
		
		// Consumed events are ignored here as well.
		if (e.isConsumed()) return;
		
		if ((e.getComponent() == jPanel_MediaView) || (e.getComponent() == m_LiveShowMediaObjectPanel)) {
			// The first drag event creates a zero-length Section at the pointer; later events move
			// its end, snapping to a mark within 16 px, and setFrameEnd swaps the bounds when
			// dragging left of the start.
			if (m_Section == null) {
				setSection(getPositionFrame(e.getPoint()), getPositionFrame(e.getPoint()));
			} else {
				m_Section.setFrameEnd(m_Section.checkSnapping(e.getPoint().x));
			}
		}
	}
	
      /**
          * Mouse moved on timeline
	   * 
	  * @param e
          */
	@Override
	public void mouseMoved(MouseEvent e) {
		
		// Hover does nothing on the panel; Section shows its own resize cursors.
		if (e.isConsumed()) return;
	}
	  
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel_MediaView = new javax.swing.JPanel();
        jPanel_PlayControl = new javax.swing.JPanel();
        liveShowTimeBar1 = new LiveShowScrollPackage.LiveShowTimeBar();
        jPanel_Mark = new javax.swing.JPanel();
        jPanel_Tools = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton_SaveActualImage = new javax.swing.JButton();
        jButton_SoundSettings = new javax.swing.JButton();
        jPanel_MediaSurface1 = new MediaPlayerPackage.JPanel_MediaSurface();

        // Outer grid rows: 0 marks and time bar, 1 play controls and media view, 2 scroll bar, 3
        // media surface, 4 toolbar.
        setMinimumSize(new java.awt.Dimension(256, 400));
        setPreferredSize(new java.awt.Dimension(500, 500));
        // GridBagLayout for the outer panel; the panels added later use explicit grid cells in
        // this layout.
        setLayout(new java.awt.GridBagLayout());

        jPanel_MediaView.setMinimumSize(new java.awt.Dimension(80, 80));
        jPanel_MediaView.setName(""); // NOI18N
        jPanel_MediaView.setPreferredSize(new java.awt.Dimension(80, 80));
        // AbsoluteLayout lets the cursor and Section be placed at computed pixel positions.
        jPanel_MediaView.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // The media view takes extra width but no extra height, since weighty is left at 0.
        add(jPanel_MediaView, gridBagConstraints);

        jPanel_PlayControl.setBackground(new java.awt.Color(255, 255, 255));
        jPanel_PlayControl.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        jPanel_PlayControl.setOpaque(false);
        jPanel_PlayControl.setLayout(new java.awt.GridBagLayout());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        // Play controls fill column 0 of row 1, beside the media view.
        add(jPanel_PlayControl, gridBagConstraints);

        liveShowTimeBar1.setMinimumSize(new java.awt.Dimension(0, 32));
        liveShowTimeBar1.setPreferredSize(new java.awt.Dimension(100, 32));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Time bar spans columns 1 and 2 of row 0, above the media view.
        add(liveShowTimeBar1, gridBagConstraints);

        jPanel_Mark.setMinimumSize(new java.awt.Dimension(64, 32));
        jPanel_Mark.setOpaque(false);
        jPanel_Mark.setPreferredSize(new java.awt.Dimension(64, 32));
        jPanel_Mark.setLayout(new java.awt.GridBagLayout());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        // Mark panel holds the mark control panel added in initComponentsFurther.
        add(jPanel_Mark, gridBagConstraints);

        jPanel_Tools.setLayout(new java.awt.GridBagLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // Icons are loaded from the classpath; a missing resource would fail here during
        // construction.
        jButton_SaveActualImage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/File_Save.png"))); // NOI18N
        jButton_SaveActualImage.setToolTipText("Save current image as png file");
        jButton_SaveActualImage.setContentAreaFilled(false);
        jButton_SaveActualImage.setFocusable(false);
        jButton_SaveActualImage.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SaveActualImage.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_SaveActualImage.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_SaveActualImage.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_SaveActualImage.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_SaveActualImage.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SaveActualImage.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SaveActualImage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Saves the current frame as a PNG file.
                jButton_SaveActualImageActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SaveActualImage);

        jButton_SoundSettings.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Menu_SoundcardSettings.png"))); // NOI18N
        jButton_SoundSettings.setToolTipText("Save current image as png file");
        jButton_SoundSettings.setContentAreaFilled(false);
        jButton_SoundSettings.setFocusable(false);
        jButton_SoundSettings.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SoundSettings.setMargin(new java.awt.Insets(2, 3, 2, 3));
        jButton_SoundSettings.setMaximumSize(new java.awt.Dimension(32, 32));
        jButton_SoundSettings.setMinimumSize(new java.awt.Dimension(32, 32));
        jButton_SoundSettings.setPreferredSize(new java.awt.Dimension(34, 34));
        jButton_SoundSettings.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_SoundSettings.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SoundSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Opens the shared sound lines dialog.
                jButton_SoundSettingsActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SoundSettings);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // Toolbar fills the width of the tools panel.
        jPanel_Tools.add(jToolBar1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        // Tools panel spans all three columns of row 4, the row shared with the resize label.
        add(jPanel_Tools, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        // The surface is the only child with weighty 1, so it takes all extra height.
        add(jPanel_MediaSurface1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Static PNG filter shared by the save dialog of every panel.
     */
    public static javax.swing.filechooser.FileNameExtensionFilter s_FileNameExtensionFilter_PNG = FileSelection.createFileNameExtensionFilter("Image (.png)", new String[] {".png"});

    private javax.swing.JButton jButton_SaveActualImage;
    private javax.swing.JButton jButton_SoundSettings;
    private javax.swing.JPanel jPanel_Mark;
    private JPanel_MediaSurface jPanel_MediaSurface1;
    private javax.swing.JPanel jPanel_MediaView;
    private javax.swing.JPanel jPanel_PlayControl;
    private javax.swing.JPanel jPanel_Tools;
    private javax.swing.JToolBar jToolBar1;
    private LiveShowTimeBar liveShowTimeBar1;

    /**
     * Proposes a PNG named after the media file in the same folder, lets the user choose, forces a
     * .png extension, checks writability and asks the player to save the current image.
     */
    private void jButton_SaveActualImageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_SaveActualImageActionPerformed
        
        java.io.File o_SelectedFile = null;
        java.io.File o_File = null;
        String stringFileName;
        
        // Local copy so later steps use one player reference.
        LiveShow_MediaPlayer o_LiveShow_MediaPlayer = m_LiveShow_MediaPlayer;
        
        // Nothing to save without a player, its media source or its file.
        if (o_LiveShow_MediaPlayer == null) return;
        
        MediaSource o_MediaSource = o_LiveShow_MediaPlayer.getMediaSource();
        
        if (o_MediaSource == null) return;
        
        o_File = o_LiveShow_MediaPlayer.getMediaSource().getFile();
        
        if (o_File == null) return;
        
        // Default name: folder of the media plus its base name plus ".png".
        stringFileName = FileTools.getPathName(o_File) + java.io.File.separator + FileTools.getFileNameBase(o_File) + ".png";
        o_File = new java.io.File(stringFileName);

        // Save dialog with the default file and the PNG filter.
        o_SelectedFile = FileSelection.showSave(this, "Snapshot", o_File, s_FileNameExtensionFilter_PNG, true, true, s_FileNameExtensionFilter_PNG,null,null,null);

        // The last extension is replaced by .png: "/a/clip.final.jpg" becomes "/a/clip.final.png";
        // a name like "/a/.hidden" keeps its dot because the index is not past the separator,
        // giving "/a/.hidden.png".
        if (o_SelectedFile != null) { 
            String stringFilePathName = o_SelectedFile.getAbsolutePath();
            int intIndex = stringFilePathName.lastIndexOf(".");
            if (intIndex > stringFilePathName.lastIndexOf(java.io.File.separatorChar) + 1) {
                stringFilePathName = stringFilePathName.substring(0, intIndex);
            }
            o_SelectedFile = new File(stringFilePathName + ".png");
        }

        // A cancelled dialog ends the action.
        if (o_SelectedFile == null) return;

        // Unwritable targets show a warning and nothing is saved.
        if (FileTools.checkWritable(o_SelectedFile) == false) {
            LiveShowMediaSystem.showOptionPane_WarningWritable_Save(o_SelectedFile, o_SelectedFile.getParentFile());
            return;
        }

        // The player writes the image to the chosen file.
        o_LiveShow_MediaPlayer.saveActualImage_PNG(o_SelectedFile);
    }//GEN-LAST:event_jButton_SaveActualImageActionPerformed

    private void jButton_SoundSettingsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_SoundSettingsActionPerformed
        // The sound settings button opens the dialog through showSound_Lines_Settings.
        showSound_Lines_Settings();
    }//GEN-LAST:event_jButton_SoundSettingsActionPerformed

    /**
     * DragGesture
     * @param dge 
     */
    @Override
    public void dragGestureRecognized(java.awt.dnd.DragGestureEvent dge) {
        
        // check if start drag recognized
        if (m_DragStartet) return;
        
        // Stays set until dragDropEnd or a failed start, so a second gesture during a running drag
        // is ignored.
        m_DragStartet = true;
        
        // Description taken from a pool, filled with the source and the whole media range and
        // wrapped as a transferable.
        LiveShowMediaObjectDescription o_LiveShowMediaObjectRenderer; 
        o_LiveShowMediaObjectRenderer = LiveShowMediaObjectDescription.poolGet();
        // The default length set here is replaced by the media end below.
        o_LiveShowMediaObjectRenderer.setFrameLength(LiveShowObjectDescription.DEFAULTFRAMELENGTH);
        o_LiveShowMediaObjectRenderer.setObjectType(21);
        
        // With a client the description carries file name, path and checksum; without one it gets
        // "-" placeholders and an empty checksum.
        if (m_MediaSource_Client != null) {
            o_LiveShowMediaObjectRenderer.setSourceName(m_MediaSource_Client.getFile().getName());
            o_LiveShowMediaObjectRenderer.setSourceString(m_MediaSource_Client.getFile().getPath());
            o_LiveShowMediaObjectRenderer.setCheckSum(m_MediaSource_Client.getCheckSum());
        } else {
            o_LiveShowMediaObjectRenderer.setSourceName("-");
            o_LiveShowMediaObjectRenderer.setSourceString("-");
            o_LiveShowMediaObjectRenderer.setCheckSum("");
        }
        
        // Offset and length describe the whole media: start 0 and end 1000 give offset 0, length
        // 1000.
        o_LiveShowMediaObjectRenderer.setFrameStartOffset(m_MediaObjectFrameStart);
        o_LiveShowMediaObjectRenderer.setFrameLength((m_MediaObjectFrameEnd));
        
        // The whole media is also shown as the current Section and play jump while dragging.
        setSection(m_MediaObjectFrameStart,m_MediaObjectFrameEnd);
        
        LiveShowDragDrop.LiveShowTransferable o_Transferable;
        // Transferable in the media object flavour.
        o_Transferable = new LiveShowDragDrop.LiveShowTransferable(o_LiveShowMediaObjectRenderer, LiveShowDragDrop.LiveShowTransferable.MEDIAOBJECTFLAVOUR);
        
        try {
            // The drag source is registered before startDrag so a drop target can find where the
            // drag came from.
            LiveShowDragDrop.setSource(this);
			dge.startDrag(null, o_Transferable, this);
	} catch (java.lang.Exception e) {
            // A failed start resets the flag so a later gesture can try again.
            System.out.println(e.getMessage());
            m_DragStartet = false;
	}
    }

    /**
     * No feedback while dragging.
     */
    @Override
    public void dragEnter(java.awt.dnd.DragSourceDragEvent dsde) {
    }

    /**
     * No behaviour while hovering over a target.
     */
    @Override
    public void dragOver(java.awt.dnd.DragSourceDragEvent dsde) {
    }

    /**
     * Action changes are ignored.
     */
    @Override
    public void dropActionChanged(java.awt.dnd.DragSourceDragEvent dsde) {
    }

    /**
     * Leaving a target is ignored.
     */
    @Override
    public void dragExit(java.awt.dnd.DragSourceEvent dse) {
    }

    /**
     * Called at the end of every drag, successful or not.
     */
    @Override
    public void dragDropEnd(java.awt.dnd.DragSourceDropEvent dsde) {
        // An unsuccessful drop is reported as cancelled to LiveShowDragDrop.
        if (dsde.getDropSuccess() == false)	LiveShowDragDrop.notifyDropCancelled();
		
        // check if start drag recognized
        m_DragStartet = false;
    }
    
    /**
     * Invalid file, opened and closing events are ignored; only a refresh replaces the player.
     */
    public void eventMediaSourceInvalidFile(MediaSource p_MediaSource, File p_MediaFile) {  }
    public void eventMediaSourceOpened(MediaSource p_MediaSource, File p_MediaFile, long p_SectionStart, long p_SectionEnd) {  }
    public void eventMediaSourceClosing(MediaSource p_MediaSource) {  }
    /**
     * A refreshing source swaps in the client's current player.
     */
    public void eventMediaSourceRefreshing(MediaSource p_MediaSource) { refreshMediaSource(); }

//------------------------------------------------------------------------------	
// control
//------------------------------------------------------------------------------
  /**
	* Draggable class
	*/
	public static class Section extends javax.swing.JPanel implements 
			LiveShowViewListener, PlayJumpInterface,
			MouseInputListener, java.awt.event.MouseWheelListener,
			java.awt.dnd.DragGestureListener, java.awt.dnd.DragSourceListener {
	
		//------------------------------------------------------------------------------	
		// public data
		//------------------------------------------------------------------------------	
		public static int MOUSEFETCHSIZE = 16;
		
		//------------------------------------------------------------------------------	
		// private data
		//------------------------------------------------------------------------------	
		private LiveShowMediaPanel m_LiveShowMediaPanel;
		
		/**
		 * After setFrameStart or setFrameEnd the start is never after the end; moveSection shifts
		 * both without clamping.
		 */
		private long m_FrameStart;  // FrameStart Pointer anywhere
		private long m_FrameEnd;  // FrameEnd Pointer anywhere
		
		// constraint on parentContainer
		private AbsoluteConstraints m_AbsoluteConstraints;
		
		//connect with parentcontainer
		private JComponent m_MediaObjectViewContainer;
	
		// Close Label
		private javax.swing.JLabel m_JLabelClose;
		/**
		 * Constraints of the close label, recomputed in calculateSection to sit at the right edge.
		 */
		private AbsoluteConstraints m_JButtonCloseConstraints;
		
		/**
		 * Set by mousePressed near the east or west edge and cleared on release; mouseDragged
		 * resizes the matching edge.
		 */
		private boolean m_MouseResizeEast;
		private boolean m_MouseResizeWest;
		
		/**
		 * Translucent blue fill painted over the view.
		 */
		private java.awt.Color m_ColorSection;
		
		// dragdrop
		private java.awt.dnd.DragSource m_DragSource;
		/**
		 * Guards against starting a second drag of the Section while one is running.
		 */
		private boolean m_DragStartet;
		/**
		 * Kept so mousePressed can disable dragging while an edge is being resized.
		 */
		private LiveShowDragDrop.LiveShowGestureRecognizer m_DragGestureRecognizer;
		
		//------------------------------------------------------------------------------	
		// constructors
		//------------------------------------------------------------------------------
		
		/**
		* Section to Cut Marker 
		 * @param p_LiveShowMediaPanel
		 * @param p_FrameStart
		*/
		public Section(LiveShowMediaPanel p_LiveShowMediaPanel, long p_FrameStart) {
	           
			// Members and components are prepared before the panel fields are set.
			initMembers();
			initComponents();
	
			m_LiveShowMediaPanel = p_LiveShowMediaPanel;
			m_FrameStart = p_FrameStart;
			// A new Section has zero length until its end is set.
			m_FrameEnd = p_FrameStart;

			// get ViewContainer, ADD, then Register at media panel
			
			m_MediaObjectViewContainer = p_LiveShowMediaPanel.getMediaObjectViewContainer();
			
			// Index 0 places the Section before the cursor added earlier, so the Section is
			// painted above it.
			m_MediaObjectViewContainer.add(this, m_AbsoluteConstraints, 0); // set as first in List
	 
			// Registration immediately calls eventViewChanged and so calculateSection, which needs
			// m_MediaObjectViewContainer set above.
			m_LiveShowMediaPanel.addLiveShowViewListener(this);
			addMouseListener(this);
			addMouseMotionListener(this);
			// Wheel events over the Section still zoom the panel.
			addMouseWheelListener(this);
			
			this.setVisible(true);
		}
		
		/**
		* init all members
		*/
		private void initMembers() {
			// Start and end are set again by the constructor.
			m_FrameEnd  = 0;
			m_FrameStart = 0;
	
			m_MouseResizeWest = false;
			m_MouseResizeEast = false;
			
			// Dark blue with alpha 0.3, so the media view stays visible beneath.
			m_ColorSection = new java.awt.Color(0, 0, 0.5F, 0.3F);
	
			// dragdrop
			m_DragStartet = false;
		}
		
		/**
		* init the components
		*/
		private void initComponents() {
	
			// Blue 1 px border marks the Section edges.
			setBorder(new javax.swing.border.LineBorder(java.awt.Color.BLUE, 1));
	
			// Not opaque, so only the translucent fill from paintComponent covers the view.
			setOpaque(false);
	
			// AbsoluteLayout for the close label placed by calculateSection.
			setLayout(new AbsoluteLayout());
	
			// Constraint Values
			m_AbsoluteConstraints = new AbsoluteConstraints(0,0,0,0);
			// Both constraints start empty; calculateSection fills them.
			m_JButtonCloseConstraints = new AbsoluteConstraints(0,0,0,0);
			
			// Close Button
			m_JLabelClose = new javax.swing.JLabel("X");
			
			// Red label with a white "X" that deletes the Section when clicked.
			m_JLabelClose.setHorizontalAlignment(javax.swing.JLabel.CENTER);
			m_JLabelClose.setVerticalAlignment(javax.swing.JLabel.CENTER);
			m_JLabelClose.setForeground(java.awt.Color.WHITE);
			m_JLabelClose.setBackground(java.awt.Color.red);
			m_JLabelClose.setOpaque(true);
			
			add(m_JLabelClose, m_JButtonCloseConstraints);
			m_JLabelClose.setVisible(true);
			m_JLabelClose.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
			// A click on the label deletes the Section through the panel.
			m_JLabelClose.addMouseListener(new MouseAdapter() {
						
				@Override
				public void mouseClicked(MouseEvent e) {
					
					// instanceof is false for null, so a closed Section with no panel ignores the
					// click.
					if (!(m_LiveShowMediaPanel instanceof LiveShowMediaPanel)) return;
											
					// deleteSection closes this Section and clears the play jump.
					m_LiveShowMediaPanel.deleteSection();
				}
				
			} );
			// Own drag source so the selected range can be dragged out separately from the whole
			// media.
			m_DragSource = new java.awt.dnd.DragSource();
			
			// Gestures on the Section call its own dragGestureRecognized.
			m_DragGestureRecognizer = new LiveShowDragDrop.LiveShowGestureRecognizer(m_DragSource, this, java.awt.dnd.DnDConstants.ACTION_MOVE, this, java.awt.dnd.DnDConstants.ACTION_MOVE);
	
			// Shares the popup tooltip menu; close() detaches it.
			setComponentPopupMenu(PopUpToolTip.getSelfReference());
		}
		
		public void close() {
			
			// The popup menu and mouse listeners are released even when the panel is already gone.
			setComponentPopupMenu(null);
			
			removeMouseListener(this);
			removeMouseMotionListener(this);
			
			// A second close finds the panel null and stops here.
			if (m_LiveShowMediaPanel == null) return;
			
			// Unregistered first so no view change lays out a removed Section.
			m_LiveShowMediaPanel.removeLiveShowViewListener(this);
	
			setVisible(false);
	
			// Removed from the media view and the view repainted so the overlay disappears.
			m_LiveShowMediaPanel.getMediaObjectViewContainer().remove(this);
			if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
			}
			m_LiveShowMediaPanel.getMediaObjectViewContainer().repaint();  // Remove Section Line
			// Clearing the panel reference makes later close calls return early.
			m_LiveShowMediaPanel = null;
		}
		
		/**
		* set Frameend with correct swap for Start <> End
		 * @param p_FrameEnd
		*/
		public void setFrameEnd(long p_FrameEnd) {
			
			// Clamped to 0 and, when the panel reports a positive frame end, to that end: with
			// media end 1000, 1200 becomes 1000.
			if (p_FrameEnd < 0) p_FrameEnd = 0;
			if ((m_LiveShowMediaPanel.getFrameEnd() > 0) && (p_FrameEnd > m_LiveShowMediaPanel.getFrameEnd())) p_FrameEnd = m_LiveShowMediaPanel.getFrameEnd();
			
			m_FrameEnd = p_FrameEnd;
			// Swap keeps start before end: start 400 with a new end 100 gives start 100 and end
			// 400.
			if (m_FrameEnd < m_FrameStart) {
				long longOldFrameStart;  // swap
				longOldFrameStart = m_FrameStart;
				m_FrameStart = m_FrameEnd;
				m_FrameEnd = longOldFrameStart;
			}
			// Relayout after the bounds changed.
			calculateSection();
		}
		
		/**
		* set FrameStart with correct swap for Start <> End
		 * @param p_FrameStart
		*/
		public void setFrameStart(long p_FrameStart) {
			
			// Same clamp as in setFrameEnd.
			if (p_FrameStart < 0) p_FrameStart = 0;
			if ((m_LiveShowMediaPanel.getFrameEnd() > 0) && (p_FrameStart > m_LiveShowMediaPanel.getFrameEnd())) p_FrameStart = m_LiveShowMediaPanel.getFrameEnd();
			
			m_FrameStart = p_FrameStart;
			// Swap keeps start before end: end 300 with a new start 500 gives start 300 and end
			// 500.
			if (m_FrameEnd < m_FrameStart) {
				long longOldFrameStart;  // swap
				longOldFrameStart = m_FrameStart;
				m_FrameStart = m_FrameEnd;
				m_FrameEnd = longOldFrameStart;
			}
			
			// Relayout after the bounds changed.
			calculateSection();
		}
		
		/**
		* Move the Section
		* @param p_Frames
		*/
		public void moveSection(long p_Frames) {
			// Zero offset does nothing.
			if (p_Frames == 0) return;
			
			// The length is kept: 100..300 moved by 50 gives 150..350; the result is not clamped
			// to the media range.
			long longFrameLength = (m_FrameEnd - m_FrameStart);
			
			m_FrameStart = m_FrameStart + p_Frames;
			m_FrameEnd = m_FrameStart + longFrameLength;
			
			calculateSection();
		}

		/**
		 * check Snapping 
		 * @param p_X
		 * @return frame position
		 */
		public long checkSnapping(int p_X) {
			
			// Marks come from the panel's time bar.
			java.util.ArrayList<LiveShowTimeBar.Mark> o_Marks = m_LiveShowMediaPanel.getLiveShowTimeBar().getMarks();
			
			int intMarkX;
			LiveShowTimeBar.Mark o_Mark;
			
			for (int intMark = 0; intMark < o_Marks.size(); intMark++) {
				o_Mark = o_Marks.get(intMark);
				// Mark x is measured from frame 0, matching how getPositionFrame converts x back
				// to frames.
				intMarkX = m_LiveShowMediaPanel.getPositionX(o_Mark.getFramePosition());
				// A mark within 16 px on either side snaps; the first matching mark in list order
				// wins.
				if ((p_X <= intMarkX + MOUSEFETCHSIZE) && 
					(p_X >= intMarkX - MOUSEFETCHSIZE)) {
					// Snapping returns the exact mark frame.
					return o_Mark.getFramePosition();
					
				}
			}
			
			// nothing to snapp
			
			return m_LiveShowMediaPanel.getPositionFrame(p_X);
		}
		
		/**
		* calulate the layout on parent and this object
		*/
		public void calculateSection() {
			
			// adjust size of spotSelection
			m_AbsoluteConstraints.y = 0;
			// The Section spans the full height of the media view.
			m_AbsoluteConstraints.height = m_MediaObjectViewContainer.getHeight();
			
			// x relative to the visible start: at 2 frames per pixel, start 400 and visible start
			// 200 give x 200 - 100 = 100.
			m_AbsoluteConstraints.x = m_LiveShowMediaPanel.getPositionX(m_FrameStart) - m_LiveShowMediaPanel.getPositionX(m_LiveShowMediaPanel.getVisibleFrameStart());
			// Width from start to end: end 600 gives 300 - 100 - 100 = 200 px.
			m_AbsoluteConstraints.width = m_LiveShowMediaPanel.getPositionX(m_FrameEnd) - m_LiveShowMediaPanel.getPositionX(m_LiveShowMediaPanel.getVisibleFrameStart()) - m_AbsoluteConstraints.x;
			// Zero or negative widths become 2 px so the Section stays visible.
			if (m_AbsoluteConstraints.width <= 0) {
				m_AbsoluteConstraints.width = 2;
			}
		
			// The media view lays out the Section again.
			m_MediaObjectViewContainer.revalidate();
			
			
			m_JButtonCloseConstraints.y = 0;
			// Close label is 16 px square at the right edge; a Section narrower than 16 px puts it
			// at a negative x.
			m_JButtonCloseConstraints.x = m_AbsoluteConstraints.width - 16;
			m_JButtonCloseConstraints.height = 16;
			m_JButtonCloseConstraints.width = m_JButtonCloseConstraints.height;
			
			// Tooltip is rebuilt on every layout change.
			createToolTipText();
			
			// Relayout of the Section itself for the close label.
			revalidate();
		}
	
	
		/**
		* create the tooltip for the marks
		*/
		public void createToolTipText() {
	
			// build tooltip as html
			StringBuffer o_StringBuffer;
			
			// HTML tooltip with start, end and a bold duration row.
			o_StringBuffer = new StringBuffer();
	
			o_StringBuffer.append("<html>");
			o_StringBuffer.append("<table>");
			o_StringBuffer.append("<tr>");
			o_StringBuffer.append("<td>");
			o_StringBuffer.append(LABEL_START);
			o_StringBuffer.append("</td>");
			o_StringBuffer.append("<td>");
			// Frames multiplied by LiveShowVIP.getFRAMETIME() are passed as milliseconds to the
			// time formatter.
			o_StringBuffer.append(LiveShowObject.getTimeStringFromMillis((long)((double)m_FrameStart * LiveShowVIP.getFRAMETIME())));
			o_StringBuffer.append("</td>");
			o_StringBuffer.append("</tr>");
			o_StringBuffer.append("<tr>");
			o_StringBuffer.append("<td>");
			o_StringBuffer.append(LABEL_END);
			o_StringBuffer.append("</td>");
			o_StringBuffer.append("<td>");
			// End time uses the same frame to milliseconds conversion.
			o_StringBuffer.append(LiveShowObject.getTimeStringFromMillis((long)((double)m_FrameEnd * LiveShowVIP.getFRAMETIME())));
			o_StringBuffer.append("</td>");
			o_StringBuffer.append("</tr>");
			o_StringBuffer.append("<tr>");
			o_StringBuffer.append("<td>");
			o_StringBuffer.append("<b>");
			o_StringBuffer.append(LABEL_DURATION);
			o_StringBuffer.append("</b>");
			o_StringBuffer.append("</td>");
			o_StringBuffer.append("<td>");
			o_StringBuffer.append("<b>");
			// Duration is end minus start, which is never negative after setFrameStart or
			// setFrameEnd.
			o_StringBuffer.append(LiveShowObject.getTimeStringFromMillis((long)((double)(m_FrameEnd - m_FrameStart) * LiveShowVIP.getFRAMETIME())));
			o_StringBuffer.append("</b>");
			o_StringBuffer.append("</td>");
			o_StringBuffer.append("</tr>");
	
			// Table closed; the string is used as multi-line tooltip.
			o_StringBuffer.append("</table>");
			// Tooptip multi line
	
			this.setToolTipText(o_StringBuffer.toString());
	
		}
		
		/**
		* class is registered as ZoomScrollListener for change in the View, calculate parent dimension
		 * @param p_FrameStart
		 * @param p_FrameEnd
		 * @param p_VisibleFrameStart
		 * @param p_VisibleFrameEnd
		 * @param p_Bounds
		*/
		@Override
		public void eventViewChanged(long p_FrameStart, long p_FrameEnd, long p_VisibleFrameStart, long p_VisibleFrameEnd, Rectangle p_Bounds) {
			// Any view change, zoom, scroll or resize, recalculates the Section position.
			calculateSection();
		}
		
		/**
		* ViewScrollAutomaticStart
		*/
		@Override
		public void eventViewScrollAutomaticStart() {
			
		}
		
		/**
		* ZoomPlus on view
		 * @param p_AdjustFramePosition
		 * @param p_FramePosition
		*/
		@Override
		public void eventZoomPlus(boolean p_AdjustFramePosition, long p_FramePosition) {
			
		}
		
		/**
		* ZoomMinus on View
		 * @param p_AdjustFramePosition
		 * @param p_FramePosition
		*/
		@Override
		public void eventZoomMinus(boolean p_AdjustFramePosition, long p_FramePosition) {
			
		}
		
		/**
		* Zoom Reset to Original Ratio
		*/
		@Override
		public void eventZoomReset() {
			
		}
		
		/**
		* Mouse clicked on timeline
		 * @param e
		*/
		@Override
		public void mouseClicked(MouseEvent e) {
			
		}
		
		/**
		* Mouse pressed on timeline
		 * @param e
		*/
		@Override
		public void mousePressed(MouseEvent e) {
			
			// East is tested first, so on a narrow Section a press in the right half resizes the
			// end.
			int intX = e.getX();
			if (mouseNearEast(intX)) {
				m_MouseResizeEast = true;
				// Drag-out is disabled while an edge is resized, so moving the mouse resizes
				// instead of starting a transfer.
				m_DragGestureRecognizer.setActive(false);
			} else if (mouseNearWest(intX)){
				m_MouseResizeWest = true;
				// The start edge is resized in the same way.
				m_DragGestureRecognizer.setActive(false);
			}
		}
		
		/**
		* Mouse released on timeline
		 * @param e
		*/
		@Override
		public void mouseReleased(MouseEvent e) {
			
			// Both resize modes end on release.
			m_MouseResizeWest = false;
			m_MouseResizeEast = false;
			// Drag-out is enabled again for the next gesture.
			m_DragGestureRecognizer.setActive(true);
		}
		
		/**
		* Mouse entered on timeline
		 * @param e
		*/
		@Override
		public void mouseEntered(MouseEvent e) {
			
		}
		
		/**
		* Mouse exited on timeline
		 * @param e
		*/
		@Override
		public void mouseExited(MouseEvent e) {
			
		}
		
		/**
		* Mouse dragged on timeline
		 * @param e
		*/
		@Override
		public void mouseDragged(MouseEvent e) {
			
			// The pointer x is relative to the Section; adding the x of its start gives an x from
			// frame 0 that checkSnapping and getPositionFrame expect.
			int intX = e.getPoint().x;
			long longPositionFrame = checkSnapping(intX + m_LiveShowMediaPanel.getPositionX(m_FrameStart));
			// Negative frames are ignored.
			if (longPositionFrame < 0) return;
			
			// Dragging without an edge press changes nothing here; drag-out is handled by the
			// gesture recognizer.
			if (m_MouseResizeEast) {
				setFrameEnd(longPositionFrame);
			} else if (m_MouseResizeWest) {
				setFrameStart(longPositionFrame);
			}
		}
		
		/**
		* Mouse moved on timeline
		 * @param e
		*/
		@Override
		public void mouseMoved(MouseEvent e) {
		
			// Shows a resize cursor near either edge and the default cursor elsewhere.
			int intX = e.getPoint().x;
			
			if (mouseNearEast(intX)) {
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.E_RESIZE_CURSOR));
			}
			else if (mouseNearWest(intX)) {
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.W_RESIZE_CURSOR));
			} else {
				// Null restores the parent's cursor.
				setCursor(null);
			}
		}
		
		/**
		* Mouse wheel action
		 * @param e
		*/
		@Override
		public void mouseWheelMoved(MouseWheelEvent e) {
			
			// Skipped while a zoom is pending, as in the panel.
			if (m_LiveShowMediaPanel.getIsSetingZoom()) return;
			
			// The pointer frame is offset from the Section start, so the zoom centres near the
			// pointer position in the media.
			long longFramePosition = m_LiveShowMediaPanel.getPositionFrame(e.getX());
			
			// Positive rotation zooms out, negative zooms in.
			if (e.getWheelRotation() > 0) {
				m_LiveShowMediaPanel.zoomMinus(false, m_FrameStart + longFramePosition);
			} else if(e.getWheelRotation() < 0) {
				m_LiveShowMediaPanel.zoomPlus(false, m_FrameStart + longFramePosition);
			}
		}
		
		/**
		* check position near the east border
		 * @param p_X
		* @return 
		*/
		boolean mouseNearEast(int p_X) {
			// Sections up to 32 px wide split in half, so a press at x 11 on a 20 px Section
			// counts as east; wider ones accept x within 16 px of the right edge, 84 to 116 for
			// width 100.
			boolean boolIs = false;
			
			if (getWidth() <= 2*MOUSEFETCHSIZE) {
				if (p_X > getWidth() / 2) {
					boolIs = true;
				} else {
					boolIs = false;
				}
			} else if ((p_X >= getWidth() - MOUSEFETCHSIZE) && (p_X <= getWidth() + MOUSEFETCHSIZE)) {
				boolIs = true;
			} else {
				boolIs = false;
			}
			return boolIs;
		}
		
		/**
		* check position near the west border
		 * @param p_X
		* @return 
		*/
		boolean mouseNearWest(int p_X) {
			// Same split for narrow Sections, x below half the width; wider ones accept x from -16
			// to 16.
			boolean boolIs = false;
			
			if (getWidth() <= 2*MOUSEFETCHSIZE) {
				if (p_X < getWidth() / 2) {
					boolIs = true;
				} else {
					boolIs = false;
				}
			} else if ((p_X <= MOUSEFETCHSIZE) && (p_X >= -MOUSEFETCHSIZE)) {
				boolIs = true;
			} else {
				boolIs = false;
			}
			
			return boolIs;
		}
	
		/**
		* paint the section
		 * @param p_Graphics
		*/
		@Override
		public void paintComponent(Graphics p_Graphics) {
	
			// Background painting first, then the translucent fill over the whole Section.
			super.paintComponent(p_Graphics);
			
			Graphics2D g2d = (Graphics2D) p_Graphics;
			
			g2d.setColor(m_ColorSection);
			
			// Fill covers the full bounds with the alpha colour.
			g2d.fillRect(0, 0, getWidth(), getHeight());	
		}
	
		/**
		* get the jump From
		* @return
		*/
		@Override
		public long getJumpFrameFrom() {
			// Jump source is the end of the Section.
			return m_FrameEnd;
		}
		
		/**
		* get the jump To
		* @return
		*/
		@Override
		public long getJumpFrameTo() {
			// Jump target is the start of the Section.
			return m_FrameStart;
		}
	
		/**
		* jump active?
		* @return
		*/
		@Override
		public boolean getJumpIsActive() {
			// The Section always reports its jump as active while it is the play's jump.
			return true;
		}
		
		/**
		* dragGestureRecognized
		*/
		@Override
		public void dragGestureRecognized(java.awt.dnd.DragGestureEvent dge) {
			

			// check if start drag recognized
			if (m_DragStartet) return;
			
			// Same guard as in the panel's dragGestureRecognized; it is reset in dragDropEnd or when
			// the start fails.
			m_DragStartet = true;
			
			// Pooled description of the selected range, set up like the panel's drag description.
			LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription; 
			o_LiveShowMediaObjectDescription = LiveShowMediaObjectDescription.poolGet();
			// Same object type value as the panel's whole media drag.
			o_LiveShowMediaObjectDescription.setObjectType(21);
			
			// Source file data from the panel's media source, or "-" placeholders when there is
			// none.
			if (m_LiveShowMediaPanel.getMediaSource() != null) {
				o_LiveShowMediaObjectDescription.setSourceName(m_LiveShowMediaPanel.getMediaSource().getFile().getName());
				o_LiveShowMediaObjectDescription.setSourceString(m_LiveShowMediaPanel.getMediaSource().getFile().getPath());
				o_LiveShowMediaObjectDescription.setCheckSum(m_LiveShowMediaPanel.getMediaSource().getCheckSum());
			} else {
				o_LiveShowMediaObjectDescription.setSourceName("-");
				o_LiveShowMediaObjectDescription.setSourceString("-");
				o_LiveShowMediaObjectDescription.setCheckSum("");
			}
			
			// Offset and length cover only the selection: 100..400 gives offset 100, length 300.
			o_LiveShowMediaObjectDescription.setFrameStartOffset(m_FrameStart);
			o_LiveShowMediaObjectDescription.setFrameLength((m_FrameEnd - m_FrameStart));
			
			LiveShowDragDrop.LiveShowTransferable o_Transferable;
			o_Transferable = new LiveShowDragDrop.LiveShowTransferable(o_LiveShowMediaObjectDescription, LiveShowDragDrop.LiveShowTransferable.MEDIAOBJECTFLAVOUR);
			
			// The panel, not the Section, is registered as drag source.
			LiveShowDragDrop.setSource(m_LiveShowMediaPanel);
			
			try {
				// Any exception from startDrag is printed and the guard reset so a later gesture
				// can start.
				dge.startDrag(null, o_Transferable, this);
			} catch (java.lang.Exception e) {
				System.out.println(e.getMessage());
				m_DragStartet = false;
			}
		}
	
		/**
		* dragEnter
		*/
		@Override
		public void dragEnter(java.awt.dnd.DragSourceDragEvent dsde) {
	
		}
	
		/**
		* dragOver
		*/
		@Override
		public void dragOver(java.awt.dnd.DragSourceDragEvent dsde) {
	
		}
	
		/**
		* dropActionChanged
		*/
		@Override
		public void dropActionChanged(java.awt.dnd.DragSourceDragEvent dsde) {
	
		}
	
		/**
		* dragExit
		*/
		@Override
		public void dragExit(java.awt.dnd.DragSourceEvent dse) {
		
		}
	
		/**
		* dragDropEnd
		*/
		@Override
		public void dragDropEnd(java.awt.dnd.DragSourceDropEvent dsde) {
			
			// An unsuccessful drop is reported as cancelled, and the guard is cleared for the next
			// drag.
			if (dsde.getDropSuccess() == false)	LiveShowDragDrop.notifyDropCancelled();
			
			// check if start drag recognized
			m_DragStartet = false;
		}
	}
}
