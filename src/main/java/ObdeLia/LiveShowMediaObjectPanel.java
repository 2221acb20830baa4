/*
 * Paints a media object on a timeline panel. When the object has no start, middle or end snapshot
 * yet, it fills the visible range with a placeholder colour and an icon. Otherwise it draws the
 * available snapshots at the object's start, middle and end frame positions, each scaled to fit
 * the panel height. The constructor and every parameter-change event re-run a media server
 * connection check that sets the failure state. A parameter change also marks the panel dirty and
 * repaints it, on the event dispatch thread or queued to it from any other thread.
 */
package ObdeLia;

import Icons.IconManager;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectPanel;

import MediaPackage.MediaServer;

import MediaPlayerPackage.LiveShow_MediaPlayer;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class LiveShowMediaObjectPanel extends LiveShowObjectPanel
{
	// **********************************************************************************************************************
	// class - definitions
	// **********************************************************************************************************************

	// **********************************************************************************************************************
	// class - variables
	// **********************************************************************************************************************
	public static ImageIcon							s_IconCalculateSoundGraphic				= IconManager.getImageIcon( "Sound_CalculateGraphic.png" );

	// **********************************************************************************************************************
	// public - variables
	// **********************************************************************************************************************

	// **********************************************************************************************************************
	// private - variables
	// **********************************************************************************************************************
	private Runnable											m_RunnableRepaint;

	// **********************************************************************************************************************
	// class - methods
	// **********************************************************************************************************************

	// **********************************************************************************************************************
	// constructor / destructor
	// **********************************************************************************************************************
	public LiveShowMediaObjectPanel(LiveShowMediaObject p_LiveShowObject, boolean p_Resizable )
	{
		super( p_LiveShowObject, p_Resizable );
		initMembers();

		// The failure flag is worked out here once and again on every parameter change event;
		// nothing else in this class updates it.
		checkMediaServerConnection();
	}

	// **********************************************************************************************************************
	// private - methods
	// **********************************************************************************************************************
	private void initMembers()
	{
		// A single instance is kept so eventObjectParameterChanged can queue the same repaint task
		// whenever it is called off the event dispatch thread.
		m_RunnableRepaint = new Runnable()
		{
			public void run()
			{
				LiveShowMediaObjectPanel.this.repaint();
			}
		};

		this.setDoubleBuffered( false );
		this.setBackground( new Color( 0, 50, 0 ) );
		setColorBorder( Color.GREEN );
	}

	// **********************************************************************************************************************
	// interface - methods
	// **********************************************************************************************************************
	public void close()
	{
		super.close();

		// The empty block only acquires and releases m_SyncPainting, so close returns only after
		// any thread holding that lock has let it go.
		synchronized( m_SyncPainting )
		{

		}
	}

	/**
	 * Sets failure for a null object or for no servers. It also sets failure as soon as any
	 * non-null server reports it is not connected. A producer of "mediasourceclient" is accepted
	 * without looking at servers. Null server entries are skipped, so three servers with the
	 * second null and the others connected give no failure.
	 */
	private void checkMediaServerConnection()
	{
		MediaServer o_MediaServer = null;
		boolean boolFailure = false;

		LiveShowMediaObject o_LiveShowMediaObject = ( LiveShowMediaObject ) m_LiveShowObjectInterface;
		if( o_LiveShowMediaObject == null )
		{
			setFailure( true );
			return;
		}
		// The literal is the receiver, so a null producer compares as not equal instead of
		// throwing.
		if( "mediasourceclient".equals( o_LiveShowMediaObject.getProducer() ) )
		{
			setFailure( false );
			return;
		}

		int intMediaServerCount = o_LiveShowMediaObject.getMediaServerCount();
		if( intMediaServerCount <= 0 )
		{
			setFailure( true );
			return;
		}

		for( int intMediaServer = 0; intMediaServer < intMediaServerCount; intMediaServer++ )
		{
			o_MediaServer = o_LiveShowMediaObject.getMediaServer( intMediaServer );
			if( o_MediaServer != null )
			{
				if( o_MediaServer.isConnected() != true )
				{
					setFailure( true );
					return;
				}
			}
		}
		setFailure( false );
	}

	/**
	 * Returns without drawing for a null graphics context or an empty visible frame range.
	 */
	public void paintData( Graphics2D p_Graphics2D, int p_ContainerViewWidth, int p_Height, int p_VisibleStartX, int p_VisibleEndX, long p_VisibleStartFrame, long p_VisibleEndFrame, boolean p_RedrawWidth, boolean p_RedrawHeight )
	{
		if( p_Graphics2D == null )
		{
			return;
		}
		if( p_VisibleStartFrame == p_VisibleEndFrame )
		{
			return;
		}

		LiveShowMediaObject o_LiveShowMediaObject = ( LiveShowMediaObject ) m_LiveShowObjectInterface;
		if( o_LiveShowMediaObject == null )
		{
			return;
		}
		// With no snapshot at all, only the placeholder is drawn.
		if( ( o_LiveShowMediaObject.getSnapShot_Start() == null ) && ( o_LiveShowMediaObject.getSnapShot_Middle() == null ) && ( o_LiveShowMediaObject.getSnapShot_End() == null ) )
		{
			paintCalculate( p_Graphics2D, p_VisibleStartX, p_VisibleEndX );
			return;
		}

		int longSize;
		// The square target size is the smallest of panel height, snapshot height and snapshot
		// width; a 40 pixel high panel with a 160 by 120 snapshot dimension gives 40.
		if( p_Height < LiveShow_MediaPlayer.SnapshotEventListener.s_SnapShotDimension.height )
		{
			longSize = p_Height;
		}
		else
		{
			longSize = LiveShow_MediaPlayer.SnapshotEventListener.s_SnapShotDimension.height;
		}
		if( longSize > LiveShow_MediaPlayer.SnapshotEventListener.s_SnapShotDimension.width )
		{
			longSize = LiveShow_MediaPlayer.SnapshotEventListener.s_SnapShotDimension.width;
		}
		int intSnapX, intSnapY;
		int intSnapWidth, intSnapHeight;
		int intNewHeight, intNewWidth;

		Rectangle o_SnapShotOriginSize = o_LiveShowMediaObject.getSnapShotOriginSize();
		// The origin rectangle is fitted into the square using the smaller scale factor. For
		// example, 160 by 90 into 40 gives width factor 0.25 and height factor about 0.44. The
		// width factor is used, so the result is 40 by 22.
		if( ( o_SnapShotOriginSize != null ) && ( o_SnapShotOriginSize.width > 0 ) && ( o_SnapShotOriginSize.height > 0 ) )
		{
			intSnapX = o_SnapShotOriginSize.x;
			intSnapY = o_SnapShotOriginSize.y;
			intSnapWidth = o_SnapShotOriginSize.width;
			intSnapHeight = o_SnapShotOriginSize.height;

			double doubleFactorWidth = ( double ) longSize / o_SnapShotOriginSize.width;
			double doubleFactorHeight = ( double ) longSize / o_SnapShotOriginSize.height;
			if( doubleFactorHeight < doubleFactorWidth )
			{
				intNewHeight = ( int ) ( ( o_SnapShotOriginSize.height ) * doubleFactorHeight );
				intNewWidth = ( int ) ( ( o_SnapShotOriginSize.width ) * doubleFactorHeight );
			}
			else
			{
				intNewHeight = ( int ) ( ( o_SnapShotOriginSize.height ) * doubleFactorWidth );
				intNewWidth = ( int ) ( ( o_SnapShotOriginSize.width ) * doubleFactorWidth );
			}
		}
		else
		{
			// Without a usable origin rectangle the target is a full square, and when the
			// rectangle is null each draw below takes the source size from the whole image.
			intSnapX = 0;
			intSnapY = 0;
			intSnapWidth = longSize;
			intSnapHeight = longSize;
			intNewHeight = longSize;
			intNewWidth = longSize;
		}
		// Centres the snapshot vertically; a 40 pixel panel with a 22 pixel image starts at y 9.
		int intPosStartY = ( p_Height - intNewHeight ) / 2;
		int intPosStartX;

		BufferedImage o_SnapShot;
		// *** middle snapshot ***
		o_SnapShot = o_LiveShowMediaObject.getSnapShot_Middle();
		if( o_SnapShot != null )
		{
			// The middle snapshot is centred on the x position of the object's middle frame, which
			// is the start offset plus half the frame length.
			intPosStartX = getInsidePositionX( o_LiveShowMediaObject.getFrameStartOffset() + ( o_LiveShowMediaObject.getFrameLength() / 2 ) );
			intPosStartX = intPosStartX - ( intNewWidth / 2 );

			// no such boundaries, skip painting
			if( intPosStartX + longSize < p_VisibleStartX )
			{

			}
			else if( intPosStartX < p_VisibleEndX )
			{
				if( o_SnapShotOriginSize == null )
				{
					intSnapWidth = o_SnapShot.getWidth();
					intSnapHeight = o_SnapShot.getHeight();
				}
				// Scales the source region of the snapshot into the target rectangle; the middle
				// image is drawn first, so the start and end images drawn later cover it where
				// they overlap.
				p_Graphics2D.drawImage( o_SnapShot, intPosStartX, intPosStartY, intPosStartX + intNewWidth, intPosStartY + intNewHeight, intSnapX, intSnapY, intSnapX + intSnapWidth, intSnapY + intSnapHeight, null );
			}
		}

		// *** start position ***
		o_SnapShot = o_LiveShowMediaObject.getSnapShot_Start();
		if( o_SnapShot != null )
		{
			// The start snapshot's left edge sits at the x position of the object's first frame.
			intPosStartX = getInsidePositionX( o_LiveShowMediaObject.getFrameStartOffset() );
			// no such boundaries, skip painting
			if( intPosStartX + longSize < p_VisibleStartX )
			{

			}
			else if( intPosStartX < p_VisibleEndX )
			{
				if( o_SnapShotOriginSize == null )
				{
					intSnapWidth = o_SnapShot.getWidth();
					intSnapHeight = o_SnapShot.getHeight();
				}
				p_Graphics2D.drawImage( o_SnapShot, intPosStartX, intPosStartY, intPosStartX + intNewWidth, intPosStartY + intNewHeight, intSnapX, intSnapY, intSnapX + intSnapWidth, intSnapY + intSnapHeight, null );
			}
		}

		// *** end position ***
		o_SnapShot = o_LiveShowMediaObject.getSnapShot_End();
		if( o_SnapShot != null )
		{
			// The end snapshot is moved left by longSize, so its right edge meets the object's end
			// position whenever the scaled width equals longSize.
			intPosStartX = getInsidePositionX( o_LiveShowMediaObject.getFrameStartOffset() + ( o_LiveShowMediaObject.getFrameLength() ) );
			intPosStartX = intPosStartX - longSize;
			// no such boundaries, skip painting
			if( intPosStartX + longSize < p_VisibleStartX )
			{

			}
			else if( intPosStartX < p_VisibleEndX )
			{
				if( o_SnapShotOriginSize == null )
				{
					intSnapWidth = o_SnapShot.getWidth();
					intSnapHeight = o_SnapShot.getHeight();
				}
				p_Graphics2D.drawImage( o_SnapShot, intPosStartX, intPosStartY, intPosStartX + intNewWidth, intPosStartY + intNewHeight, intSnapX, intSnapY, intSnapX + intSnapWidth, intSnapY + intSnapHeight, null );
			}
		}
		// Leaves the graphics colour set to the panel background after drawing.
		p_Graphics2D.setColor( getBackground() );
	}

	/**
	 * Fills the visible range with the selected transparent colour or dark grey and places the
	 * icon at its horizontal middle and one third of the height; visible 100 to 300 fills 200
	 * pixels from x 101 and puts the icon at x 201.
	 */
	private void paintCalculate( Graphics2D p_Graphics2D, int p_VisibleStartX, int p_VisibleEndX )
	{
		Color o_Color;
		if( m_IsSelected == true )
		{
			o_Color = getColorBackgroundSelected_Transparent();
		}
		else
		{
			o_Color = Color.DARK_GRAY;
		}

		p_Graphics2D.setColor( o_Color );
		p_Graphics2D.fillRect( p_VisibleStartX + 1, 0, p_VisibleEndX - p_VisibleStartX, m_AbsoluteConstraints.height );
		p_Graphics2D.drawImage( s_IconCalculateSoundGraphic.getImage(), p_VisibleStartX + 1 + ( ( p_VisibleEndX - p_VisibleStartX ) / 2 ), ( m_AbsoluteConstraints.height / 3 ), s_IconCalculateSoundGraphic.getImageObserver() );
	}

	/**
	 * Marks the panel dirty before the superclass handles a possible move or resize, then
	 * refreshes the failure state, and only then repaints.
	 */
	@Override
	public void eventObjectParameterChanged( LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription )
	{
		setDirty();

		// possible position and size changed, call up the stack
		super.eventObjectParameterChanged( p_LiveShowObjectInterface, p_LiveShowObjectDescription );

		checkMediaServerConnection();

		// Swing painting belongs on the event dispatch thread, so calls from other threads queue
		// the shared repaint task instead of repainting directly.
		if( SwingUtilities.isEventDispatchThread() != true )
		{
			EventQueueHandler.invokeLater( m_RunnableRepaint );
		}
		else
		{
			repaint();
		}
	}

	// **********************************************************************************************************************
	// external - classes
	// **********************************************************************************************************************

}
