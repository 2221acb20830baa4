/*
 * Acts as a scene transition ("bridge") for media objects. It stores a version number and its
 * description when serialized. It keeps the description's media type in step and tells listeners
 * when that type changes. During playback read() asks the associated VIP for data twice per call:
 * once at a "pre" position carried on from where playback stood before the bridge started,
 * weighted by a fade-out factor, and once at the current cursor weighted by a fade-in factor. It
 * then returns whichever result is available. The source-related methods are empty because the
 * bridge has no source of its own.
 */
package ObdeLia;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import MediaObjectPackage.LiveShowMediaObjectDescription;

import JalneTec.PlayMedia;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;

public class LiveShowMediaSceneBridge extends LiveShowSceneBridge
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************
	public static final int								SOFTWAREVERSION						= 1;

	// **********************************************************************************************************************
	// class - methods
	// **********************************************************************************************************************

	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	@LiveLanguageString
	public static String								s_BridgeRemoteGroupName					= "Scene Media";

	// **********************************************************************************************************************
	// public - variables
	// **********************************************************************************************************************

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private long										m_PositionPre_Start;

	// **********************************************************************************************************************
	// constructor / destructor
	// **********************************************************************************************************************
	public LiveShowMediaSceneBridge( LiveShowObjectDescription p_LiveShowMediaObjectDescription )
	{
		super( p_LiveShowMediaObjectDescription );
		initMembers();
		initMembersFurther( p_LiveShowMediaObjectDescription );

		LiveLanguage.addLanguageListener( this, null );
	}

	// **********************************************************************************************************************
	// private - methods
	// **********************************************************************************************************************
	private void initMembers()
	{
		setObjectType( 22 );
	}

	private void initMembersFurther( LiveShowObjectDescription p_LiveShowObjectDescription )
	{
		super.setDescription( p_LiveShowObjectDescription );
	}

	/**
	 * Stream layout is the version int followed by the description, and readExternal must consume
	 * them in the same order.
	 */
	public void writeExternal( ObjectOutput p_ObjectOutput ) throws IOException
	{
		// software version
		p_ObjectOutput.writeInt( SOFTWAREVERSION );
		m_Description.writeExternal( p_ObjectOutput );
	}

	public void readExternal( ObjectInput p_ObjectInput ) throws IOException, ClassNotFoundException
	{
		// The version value is ignored, so every stream is parsed with the current description
		// format.
		p_ObjectInput.readInt();
		// The description comes from a pool and is filled from the stream, then installed through
		// initMembersFurther, which calls the superclass setter directly and so skips this class's
		// media type comparison and listener notification.
		LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = LiveShowMediaObjectDescription.poolGet();
		o_LiveShowMediaObjectDescription.readExternal( p_ObjectInput );
		initMembersFurther( o_LiveShowMediaObjectDescription );
	}

	/**
	 * Export writes exactly what writeExternal writes; the project description and replacement
	 * name are ignored and the result is always true.
	 */
	public boolean exportExternal( ObjectOutput p_ObjectOutput, LiveShowProjectDescription p_LiveShowProjectDescription, String p_ReplaceName ) throws IOException
	{
		writeExternal( p_ObjectOutput );
		return true;
	}

	// **********************************************************************************************************************
	// interface - methods
	// **********************************************************************************************************************
	public void close( boolean p_Finish )
	{
		super.close( p_Finish );
	}

	/**
	 * Both descriptions are cast to LiveShowMediaObjectDescription, so any other type throws
	 * ClassCastException. The media types are compared before the new description is installed,
	 * and listeners are notified and the changed flag set only when the type differs.
	 */
	public void setDescription( LiveShowObjectDescription p_Description )
	{
		boolean boolEqualMediaType = true;

		if( ( ( LiveShowMediaObjectDescription ) p_Description ).getMediaType() != ( ( LiveShowMediaObjectDescription ) m_Description ).getMediaType() )
		{
			boolEqualMediaType = false;
		}
		initMembersFurther( ( LiveShowMediaObjectDescription ) p_Description );
		( ( LiveShowMediaObjectDescription ) m_Description ).setMediaType( ( ( LiveShowMediaObjectDescription ) p_Description ).getMediaType() );
		if( boolEqualMediaType != true )
		{
			m_ChangedSinceLastAction = true;
			notifyObjectListeners_ObjectParameterChanged( m_Description );
		}
	}

	/**
	 * The setter ignores its argument, and the getters that follow return null or false.
	 */
	public void setSource( Object p_SourceObject )
	{
		// nothing to do
	}

	public Object getSource()
	{
		// nothing to do
		return null;
	}

	public String getSourceAdditionalInfo()
	{
		// nothing to do
		return null;
	}

	public ComboBoxModel getSourceListModel()
	{
		// nothing to do
		return null;
	}

	public boolean getSourceIsReplaceable()
	{
		return false;
	}

	public DefaultListCellRenderer getSourceListRenderer()
	{
		// nothing to do
		return null;
	}

	public boolean getFrameOffsetAbility()
	{
		return false;
	}

	/**
	 * Returns null on a missing play, play object or data, a negative position, a non-media play
	 * object, or a missing VIP or m_Play.
	 */
	@Override
	public Playable.PlayObject read( Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge, long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject )
	{
		// check for data correctness
		if( p_Play == null )
		{
			return null;
		}
		if( p_PlayObject == null )
		{
			return null;
		}
		if( p_PlayObject.getFramePosition() < 0 )
		{
			return null;
		}
		if( p_PlayObject.getData() == null )
		{
			return null;
		}
		if( p_PlayObject instanceof PlayMedia.MediaPlayObject != true )
		{
			return null;
		}
		if( m_LiveShowVIP == null )
		{
			return null;
		}

		long longFramePosition;
		long longFramePosition_Offset;
		long longFramesToRead;
		int longFramesBuffered;
		boolean boolBridgeStarted = false;
		PlayMedia.MediaPlayObject o_MediaPlayObject = ( PlayMedia.MediaPlayObject ) p_PlayObject;
		Playable.PlayObject o_ResultPlayObject = null;

		if( m_Play == null )
		{
			return null;
		}

		// The frame position comes from the play cursor rather than from the play object.
		longFramePosition = p_Play.getPlayCursor();
		longFramesToRead = o_MediaPlayObject.getFramesToRead();
		longFramesBuffered = o_MediaPlayObject.getFramesBuffered();
		Playable.PlayObject o_PlayObject_PreBuffer;

		// if not playing yet, set bridge to its start point
		if( m_IsPlaying != true )
		{
			// On the first call after the bridge starts, the old position is captured as the pre
			// start. If the play is running, the cursor and play object jump to the bridge's start
			// frame; the read-pre flag is on only while the play object's position is set.
			m_IsPlaying = true;
			boolBridgeStarted = true;

			m_PositionPre_Start = o_MediaPlayObject.getFramePositionOld();
			setFramePositionPre( o_MediaPlayObject.getFramePositionOld() );
			if( p_Play.isRunning() == true )
			{
				m_Play.setPlayCursor( m_Description.getFrameStart() );

				o_MediaPlayObject.setReadPreObject( true );

				longFramePosition = m_Description.getFrameStart();
				o_MediaPlayObject.setFramePosition( longFramePosition );

				o_MediaPlayObject.setReadPreObject( false );
			}
		}

		// Pre position equals pre start plus frames elapsed in the bridge; a pre start of 5000,
		// bridge start 1200 and cursor 1250 give 5050.
		setFramePositionPre( m_PositionPre_Start + longFramePosition - m_Description.getFrameStart() );

		// check if the position is inside the bridge effect frame
		if( isCursorPositionInside( longFramePosition ) != true )
		{
			// Once the cursor leaves the bridge, the bridge stops a single time and the VIP is
			// read with no bridge, offset -1 and full fade progress.
			if( m_IsPlaying == true )
			{
				stopSceneBridge();
				m_IsPlaying = false;
			}
			o_ResultPlayObject = m_LiveShowVIP.readInternal( p_Play, o_MediaPlayObject, null, -1, 1, false );
			return o_ResultPlayObject;
		}
		longFramePosition_Offset = p_PlayObject.getFramePosition() - getFrameStart();

		PlayMedia.MediaPlayObject o_MediaPlayObjectPre = null;
		PlayMedia.MediaPlayObject o_MediaPlayObjectPost = null;
		double doubleFadeProgress;

		// try to read object framePositionPre to see if the screen is not black
		o_MediaPlayObject.setReadPreObject( true );
		// The buffered frame count captured on entry is put back before the pre read, in case it
		// has changed since.
		if( o_MediaPlayObject.getFramesBuffered() != longFramesBuffered )
		{
			o_MediaPlayObject.setFramesBuffered( longFramesBuffered );
		}
		o_MediaPlayObject.setFramePosition( getFramePositionPre() );
		o_MediaPlayObject.setFramesToRead( longFramesToRead );
		doubleFadeProgress = calculateFadeProgress( longFramePosition, longFramesToRead, false, true );
		o_PlayObject_PreBuffer = m_LiveShowVIP.readInternal( p_Play, o_MediaPlayObject, this, longFramePosition_Offset, doubleFadeProgress, true );
		// A successful pre read weights the play object with the fade-out factor and the bridge
		// volume; a failed one sets all fade values and the volume to zero.
		if( o_PlayObject_PreBuffer != null )
		{
			o_MediaPlayObjectPre = ( PlayMedia.MediaPlayObject ) o_PlayObject_PreBuffer;
			o_MediaPlayObject.setFadeProgress( doubleFadeProgress );
			o_MediaPlayObject.setFadeOutProgress( doubleFadeProgress );
			o_MediaPlayObject.setFadeInProgress( 0.0 );
			o_MediaPlayObject.setVolumeFactor( getVolumeFactor() );
		}
		else
		{
			o_MediaPlayObject.setFadeProgress( 0.0 );
			o_MediaPlayObject.setFadeOutProgress( 0.0 );
			o_MediaPlayObject.setFadeInProgress( 0.0 );
			o_MediaPlayObject.setVolumeFactor( 0.0f );
		}

		// read object framePositionPost (current position) to see if screen is not black
		o_MediaPlayObject.setReadPreObject( false );
		o_MediaPlayObject.setFramesToRead( longFramesToRead );
		o_MediaPlayObject.setFramePosition( longFramePosition );
		doubleFadeProgress = calculateFadeProgress( longFramePosition, o_MediaPlayObject.getFramesToRead(), true, false );
		o_PlayObject_PreBuffer = m_LiveShowVIP.readInternal( p_Play, o_MediaPlayObject, this, longFramePosition_Offset, doubleFadeProgress, false );
		if( o_PlayObject_PreBuffer != null )
		{
			o_MediaPlayObjectPost = ( PlayMedia.MediaPlayObject ) o_PlayObject_PreBuffer;
			o_MediaPlayObject.setFadeProgress( doubleFadeProgress );
			o_MediaPlayObject.setFadeOutProgress( 0.0 );
			o_MediaPlayObject.setFadeInProgress( doubleFadeProgress );
			o_MediaPlayObject.setVolumeFactor( getVolumeFactor() );
		}
		else
		{
			o_MediaPlayObject.setFadeProgress( 0.0 );
			o_MediaPlayObject.setFadeOutProgress( 0.0 );
			o_MediaPlayObject.setFadeInProgress( 0.0 );
			o_MediaPlayObject.setVolumeFactor( 0.0f );
		}

		// choose the best picture
		if( ( o_MediaPlayObjectPre != null ) && ( o_MediaPlayObjectPost != null ) )
		{
			// When both reads succeed the shared play object is returned, holding the fade values
			// set after the second read.
			o_ResultPlayObject = o_MediaPlayObject;
		}
		else
		{
			if( o_MediaPlayObjectPre != null )
			{
				o_ResultPlayObject = o_MediaPlayObjectPre;
			}
			else if( o_MediaPlayObjectPost != null )
			{
				o_ResultPlayObject = o_MediaPlayObjectPost;
			}
			else
			{
				o_ResultPlayObject = null;
			}
		}

		m_Play.getPlaySynchronizer();

		if( m_LiveShowVIP.getActive() != true )
		{
			// inactive VIP delivers nothing
			return null;
		}

		return o_ResultPlayObject;
	}

	/**
	 * Returns a factor clamped to 0..1 and gives 0 for a negative position. The position inside
	 * the bridge is the frame position minus the bridge start frame. The factor starts at 1, so
	 * positions up to a fade offset keep full weight.
	 */
	private double calculateFadeProgress( long p_FramePosition, long p_FramesLength, boolean p_FadeIn, boolean p_FadeOut )
	{
		double doubleFactor;
		double doubleValue;
		long longFramePosition;
		long longFramePositionInside;
		long longPositionFromEnd;
		boolean boolInside;

		// too early to start this?
		if( p_FramePosition < 0 )
		{
			return 0.0;
		}

		doubleFactor = 1.0;
		boolInside = false;
		longFramePosition = p_FramePosition;

		doubleValue = 0;
		longFramePositionInside = longFramePosition - m_Description.getFrameStart();
		if( ( longFramePositionInside > 0 ) && ( longFramePositionInside < ( m_Description.getFrameStart() + m_Description.getFrameLength() ) ) )
		{
			boolInside = true;
		}
		boolInside = true;

		if( boolInside == false )
		{

		}
		else if( p_FadeIn == false )
		{
			// Fade out falls linearly between the fade-out offset and length; with offset 10,
			// length 50 and inside position 30 the factor is 20 / 40 = 0.5.
			if( ( m_Description.getFrameFadeOutLength() - m_Description.getFrameFadeOutOffset() > 0 ) && ( longFramePositionInside <= m_Description.getFrameFadeOutLength() ) )
			{
				if( longFramePositionInside <= m_Description.getFrameFadeOutOffset() )
				{
					;// nothing to do
				}
				else
				{
					doubleFactor = ( double ) ( ( m_Description.getFrameFadeOutLength() ) - longFramePositionInside ) / ( m_Description.getFrameFadeOutLength() - m_Description.getFrameFadeOutOffset() );
				}
			}
			else
			{
				// Past the fade-out length, or with no fade-out span, any position beyond the
				// offset gives 0.
				if( longFramePositionInside > m_Description.getFrameFadeOutOffset() )
				{
					doubleFactor = 0;
				}
			}
		}
		else
		{
			// Fade in is measured from the bridge end, and a position past the end gives full
			// weight.
			longPositionFromEnd = ( m_Description.getFrameLength() - longFramePositionInside );

			if( longPositionFromEnd < 0 )
			{
				doubleFactor = 1;
			}
			else if( ( m_Description.getFrameFadeInLength() - m_Description.getFrameFadeInOffset() > 0 ) && ( longPositionFromEnd <= m_Description.getFrameFadeInLength() ) )
			{
				if( longPositionFromEnd <= m_Description.getFrameFadeInOffset() )
				{
					;// nothing to do
				}
				else
				{
					// With fade-in offset 0, length 40 and 20 frames left before the end, the
					// factor is (40 - 20) / 40 = 0.5.
					doubleFactor = ( double ) ( m_Description.getFrameFadeInLength() - ( longPositionFromEnd ) ) / ( m_Description.getFrameFadeInLength() - m_Description.getFrameFadeInOffset() );
				}
			}
			else
			{
				// Without a fade-in span, or further than the fade-in length from the end,
				// positions beyond the offset give 0 and the rest give 1.
				if( longPositionFromEnd > m_Description.getFrameFadeInOffset() )
				{
					doubleFactor = 0;
				}
				else
				{
					doubleFactor = 1;
				}
			}
		}
		// Keeps the factor inside 0..1 even when positions lie outside the configured fade ranges.
		if( doubleFactor > 1.0 )
		{
			doubleFactor = 1.0;
		}
		if( doubleFactor < 0.0 )
		{
			doubleFactor = 0.0;
		}
		return doubleFactor;
	}

	public double getFrameTime()
	{
		// Uses the VIP frame time constant for every bridge.
		return LiveShowVIP.FRAMETIME;
	}

	public void notifyObjectListeners_ObjectParameterChanged( LiveShowObjectDescription p_LiveShowObjectDescription )
	{
		super.notifyObjectListeners_ObjectParameterChanged( p_LiveShowObjectDescription );

		return;
	}

	public void eventEndOfAction( LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action )
	{
		super.eventEndOfAction( p_ActorLiveShowVIP, p_Success, p_Action );
	}

	public String getRemoteGroupName()
	{
		return s_BridgeRemoteGroupName;
	}
}
