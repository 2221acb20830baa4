/*
 * Draws a live show SPIT object on the timeline and keeps its failure marking in step with the
 * object. The constructor and every parameter change call checkConfirmedAssigned. That method
 * marks the panel as failed unless the object is confirmed with an assigned action or has no SPIT
 * type. paintData draws a green vertical line where the delay ends and a red one where delay plus
 * duration ends, then restores the caller's stroke.
 */
package BraviTor;

import Icons.IconManager;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectPanel;

import SPITLibraryPackage.SPIT_Type_Interface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.ImageIcon;

/**
 * LiveShowObjectPanel for a LiveShowSPITObject. 
 */

public class LiveShowSPITObjectPanel extends LiveShowObjectPanel
    {

    /**
     * Loaded once when the class is initialized and shared by all panels.
     */
    public static ImageIcon s_IconCalculateSoundGraphic = IconManager.getImageIcon ("Sound_CalculateGraphic.png");

    //=====================================================================================
    // Constructors.
    //=====================================================================================

    public LiveShowSPITObjectPanel (LiveShowSPITObject p_LiveShowObject, boolean p_Resizable)
        {
        super (p_LiveShowObject, p_Resizable);
        initMembers ();
        // Runs after initMembers so the failure state is already set before the first paint.
        checkConfirmedAssigned ();
        }

    //=====================================================================================
    // initMembers.
    //=====================================================================================

    private void initMembers ()
        {
        setDoubleBuffered (false);
        setBackground (new Color (255,100,0));
        setColorOutline (m_ColorFill);
        }

    //=====================================================================================
    // close.
    //=====================================================================================

    public void close ()
        {
        super.close ();
        // Entering and leaving the empty block waits until any thread holding m_SyncPainting
        // releases it, so close returns only after such a section has ended.
        synchronized (m_SyncPainting)
            {
            }
        }

    //=====================================================================================
    // checkConfirmedAssigned.
    //=====================================================================================

    private void checkConfirmedAssigned () 
        {    
        // A missing object counts as a failure.
        LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject) m_LiveShowObjectInterface;
        if (o_LiveShowSPITObject == null)
            {
            setFailure (true);
            return;
            }
        // && binds tighter than ||, so the test is (confirmed and globally assigned) or no SPIT
        // type. An object without a type is never marked failed.
        if (o_LiveShowSPITObject.getConfirmed () == true && 
            o_LiveShowSPITObject.getActionAssigned_Global () == true ||
            o_LiveShowSPITObject.getSPIT_Type () == null)
            {
            setFailure (false);
            }
        else
            {
            setFailure (true);
            }
        }

    /**
     * One 3-pixel stroke shared by all panels for the marker lines.
     */
    private static Stroke s_BasicStroke_3Points = new BasicStroke (3);
    
    //=====================================================================================
    // paintData
    //=====================================================================================

    public void paintData (Graphics2D p_Graphics2D, int p_ContainerViewWidth, int p_Height, int p_VisibleStartX, int p_VisibleEndX, long p_VisibleStartFrame, long p_VisibleEndFrame,  boolean p_RedrawWidth, boolean p_RedrawHeight)
        {
        if (p_Graphics2D == null) return;
        SPIT_Type_Interface o_SPIT_Type_Interface = null;
        LiveShowSPITObject o_LiveShowSPITObject = null;
        boolean boolConfirmed = false;
        boolean boolActionAssigned = false;
        // Saved so the caller's stroke is restored at the end, whichever lines were drawn.
        Stroke oldStroke = p_Graphics2D.getStroke ();
        LiveShowObjectInterface o_LiveShowObjectInterface = getLiveShowObjectInterface ();
        if (o_LiveShowObjectInterface instanceof LiveShowSPITObject && 
            o_LiveShowObjectInterface != null)
            {
            o_LiveShowSPITObject = (LiveShowSPITObject)o_LiveShowObjectInterface;
            o_SPIT_Type_Interface = o_LiveShowSPITObject.getSPIT_Type ();
            boolConfirmed = o_LiveShowSPITObject.getConfirmed ();
            boolActionAssigned = o_LiveShowSPITObject.getActionAssigned_Global ();
            }
        Color o_Color = m_ColorOutline;
        if (o_LiveShowSPITObject != null)
            {
            p_Graphics2D.setStroke (s_BasicStroke_3Points);
                {
                long longDelay = o_LiveShowSPITObject.getDelay ();
                long longDuration = o_LiveShowSPITObject.getDuration ();
                // Each marker is drawn only for a positive value. With a zero delay no green line
                // appears, but the red line still sits at delay plus duration.
                if (longDelay > 0)
                    {
                    // Example: delay 100 and a frame start offset of 10 put the green line at
                    // frame 110; with duration 50 the red line falls at frame 160.
                    long longStartFrame = longDelay + o_LiveShowSPITObject.getFrameStartOffset ();
                    int intPosX = getInsidePositionX (longStartFrame);
                    p_Graphics2D.setColor (Color.GREEN);
                    // The line runs the full panel height given by m_AbsoluteConstraints.
                    p_Graphics2D.drawLine (intPosX, 0, intPosX, m_AbsoluteConstraints.height);
                    }
                if (longDuration > 0)
                    {
                    long longStartFrame = longDelay + longDuration + o_LiveShowSPITObject.getFrameStartOffset ();
                    int intPosX = getInsidePositionX (longStartFrame);
                    p_Graphics2D.setColor (Color.RED);
                    p_Graphics2D.drawLine (intPosX, 0, intPosX, m_AbsoluteConstraints.height);
                    }
                }
            }
        p_Graphics2D.setStroke (oldStroke);
        }

    //=====================================================================================
    // eventObjectParameterChanged
    //=====================================================================================

    public void eventObjectParameterChanged (LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
        {
        // Marks the panel dirty before the base handler runs, then re-evaluates the failure state
        // and repaints so the marker lines follow the new delay and duration.
        setDirty ();
        super.eventObjectParameterChanged (p_LiveShowObjectInterface, p_LiveShowObjectDescription);
        checkConfirmedAssigned ();
        repaint ();
        }

    }
