package CylaVo;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;

import MainPackage.LiveShowProjectDesktop;

import PlayDMXPackage.PlayDMX;

import JalneTec.PlayMedia;

import PlaySoundPackage.PlaySound;

/**
 *
 * This is the jInternalFrame for the Timeline.
 */
public class LiveShowInternalFrame_Timeline extends javax.swing.JInternalFrame implements LiveShowVIPListener, PlayListener {

    /**
     * Reference to the ProjectDesktop.
     */
    private LiveShowProjectDesktop m_LiveShowProjectDesktop;

    /**
     * Variable if the end of the sound was reached.
     */
    private boolean m_TimelineEnd_Sound;

    /**
     * Variable if the end of the DMX was reached.
     */
    private boolean m_TimelineEnd_DMX;

    /**
     * Variable if the end of the Media was reached.
     */
    private boolean m_TimelineEnd_Media;

    /**
     * Border Button Selected.
     */
    private javax.swing.border.Border m_BorderButtonSelected;

    /**
     * Border Button Normal.
     */
    private javax.swing.border.Border m_BorderButtonNormal;

    /**
     * jButton EditRedo.
     */
    private javax.swing.JButton jButton_EditRedo;

    /**
     * jButton EditUndo.
     */
    private javax.swing.JButton jButton_EditUndo;

    /**
     * JButton Cursor Mode.
     */
    private javax.swing.JButton jButton_MouseModeCursor;

    /**
     * JButton Cursor Mode.
     */
    private javax.swing.JButton jButton_MouseModeSelectAddTillEnd;

    /**
     * JButton Cursor Mode.
     */
    private javax.swing.JButton jButton_MouseModeSelectFrom;

    /**
     * JButton Cursor Mode.
     */
    private javax.swing.JButton jButton_MouseModeSelectMinus;

    /**
     * JButton Cursor Mode.
     */
    private javax.swing.JButton jButton_MouseModeSelectObject;

    /**
     * JButton Cursor Mode.
     */
    private javax.swing.JButton jButton_MouseModeSelectPlus;

    /**
     * JButton Cursor Mode.
     */
    private javax.swing.JButton jButton_MouseModeSelectRemoveTillEnd;

    /**
     * JButton UniversalCursor Mode.
     */
    private javax.swing.JButton jButton_MouseModeUniversal;

    /**
     * JButton CursorZoomMinus Mode.
     */
    private javax.swing.JButton jButton_MouseModeZoomMinus;

    /**
     * JButton CursorZoomPlust Mode.
     */
    private javax.swing.JButton jButton_MouseModeZoomPlus;

    /*=================================================================
     *   Event Handling of the LiveShowVIP
     *=================================================================*/
    /**
     * Detect a change in the cursor mode of the Live Show Sound.
     *
     * @param p_LiveShowSoundVIP the Live Show Object which is calling.
     * @param p_CursorMode The cursor Mode.
     */
    @Override
    public void eventVIPCursorMode(LiveShowVIP p_LiveShowSoundVIP, int p_CursorMode) {

        // Reset the buttons
        jButton_MouseModeUniversal.setBorder(this.m_BorderButtonNormal);
        // Each button's border is reset before the switch, so at most one button is highlighted
        // after any mode change.
        jButton_MouseModeUniversal.setBorderPainted(false);
        jButton_MouseModeCursor.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeCursor.setBorderPainted(false);
        jButton_MouseModeSelectObject.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectObject.setBorderPainted(false);
        jButton_MouseModeSelectPlus.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectPlus.setBorderPainted(false);
        jButton_MouseModeSelectMinus.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectMinus.setBorderPainted(false);
        jButton_MouseModeSelectFrom.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectFrom.setBorderPainted(false);
        jButton_MouseModeSelectAddTillEnd.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectAddTillEnd.setBorderPainted(false);
        jButton_MouseModeSelectRemoveTillEnd.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeSelectRemoveTillEnd.setBorderPainted(false);
        jButton_MouseModeZoomPlus.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeZoomPlus.setBorderPainted(false);
        jButton_MouseModeZoomMinus.setBorder(this.m_BorderButtonNormal);
        jButton_MouseModeZoomMinus.setBorderPainted(false);

        // Highlight the button of the active cursor mode
        switch (p_CursorMode) {
            // Only modes 0 to 9 have a button: 0 universal, 1 cursor, 2 select object, 3 select
            // plus, 4 select minus, 5 select from, 6 add till end, 7 remove till end, 8 zoom plus,
            // 9 zoom minus. Any other value leaves every button unhighlighted, because all were
            // reset above.
            case 0:
                jButton_MouseModeUniversal.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeUniversal.setBorderPainted(true);
                break;
            case 1:
                jButton_MouseModeCursor.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeCursor.setBorderPainted(true);
                break;
            case 2:
                jButton_MouseModeSelectObject.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectObject.setBorderPainted(true);
                break;
            case 3:
                jButton_MouseModeSelectPlus.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectPlus.setBorderPainted(true);
                break;
            case 4:
                jButton_MouseModeSelectMinus.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectMinus.setBorderPainted(true);
                break;
            case 5:
                jButton_MouseModeSelectFrom.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectFrom.setBorderPainted(true);
                break;
            case 6:
                jButton_MouseModeSelectAddTillEnd.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectAddTillEnd.setBorderPainted(true);
                break;
            case 7:
                jButton_MouseModeSelectRemoveTillEnd.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeSelectRemoveTillEnd.setBorderPainted(true);
                break;
            case 8:
                jButton_MouseModeZoomPlus.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeZoomPlus.setBorderPainted(true);
                break;
            case 9:
                jButton_MouseModeZoomMinus.setBorder(this.m_BorderButtonSelected);
                jButton_MouseModeZoomMinus.setBorderPainted(true);
                break;
        }
    }

    /**
     * Event End of Action.
     *
     * @param p_LiveShowObject the LiveShowObject of the Action.
     * @param p_LiveShowActorObject the LiveShowObject which calls the End of
     * Action.
     * @param p_Success State of the Action.
     * @param p_Action type of the Action which has ended.
     */
    @Override
    public void eventVIPEndOfAction(LiveShowVIP p_LiveShowObject, LiveShowVIP p_LiveShowActorObject, boolean p_Success, int p_Action) {
    }

    /**
     * Update the undo/redo information of the menu.
     */
    public void refreshUndoRedo() {
        // The desktop may return no undo object. In that case both buttons are disabled and their
        // tool tips keep their last text.
        LiveShowUndo o_LiveShowUndo = m_LiveShowProjectDesktop.getLiveShowUndo();
        if (o_LiveShowUndo == null) {
            this.jButton_EditUndo.setEnabled(false);
            this.jButton_EditRedo.setEnabled(false);
        } else {
            // The tool tips are taken from the undo manager together with the enabled state, so
            // the names shown match the edit that the button would undo or redo.
            this.jButton_EditUndo.setToolTipText(o_LiveShowUndo.getUndoManager().getUndoPresentationName());
            this.jButton_EditUndo.setEnabled(o_LiveShowUndo.getUndoManager().canUndo());
            this.jButton_EditRedo.setToolTipText(o_LiveShowUndo.getUndoManager().getRedoPresentationName());
            this.jButton_EditRedo.setEnabled(o_LiveShowUndo.getUndoManager().canRedo());
        }
    }

    /*=================================================================
     *   PlayListener Section
     *=================================================================*/
 /*-----------------------------------------------------------------
     *   Methods to start/stop/pause/cursor of the play
     *-----------------------------------------------------------------*/
    /**
     * Method to notify start of the Play.
     *
     * @param p_Play to start.
     */
    @Override
    public void eventPlayStart(Play p_Play) {

    }

    /**
     * Method to notify stop of the Play.
     *
     * @param p_Play to stop.
     */
    @Override
    public void eventPlayStop(Play p_Play) {
    }

    /**
     * Method to notify pause of the Play.
     *
     * @param p_Play to pause.
     */
    @Override
    public void eventPlayPause(Play p_Play) {

    }

    /**
     * Method to notify rewind of the Play.
     *
     * @param p_Play to rewind.
     */
    @Override
    public void eventPlayRewind(Play p_Play) {

    }

    /**
     * Method to notify fastforward of the Play.
     *
     * @param p_Play to fastforward.
     */
    @Override
    public void eventPlayFastForward(Play p_Play) {

    }

    /**
     * Method to notify the fade possibilities of the Play.
     *
     * @param p_Play the Play.
     * @param p_FadeInPossible fade in is possible.
     * @param p_FadeOutPossible fade out is possible.
     * @param p_CursorValuePossible the fade progress.
     */
    @Override
    public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible,
            double p_CursorValuePossible) {
    }

    /**
     * Method to notify end of a fade in of the Play.
     *
     * @param p_Play from which the file is ended the fade-in.
     * @param p_Fading true if fading in. p_Fading false if ended fading in.
     * @param p_CursorValuePossible the fade progress.
     */
    @Override
    public void eventPlayFadedIn(Play p_Play, boolean p_Fading, double p_CursorValuePossible) {

    }

    /**
     * Method to check if the Play can go on. The Play can ask or can check an
     * application status and can change the number of the read frames.
     *
     * @param p_Play from which the frames should be read.
     * @param p_FrameStart the start frame position.
     * @param p_FramesToRead the number of frames to read.
     * @return real number of frames that are read.
     */
    @Override
    public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead) {
        // The requested count is returned unchanged, so this listener never shortens or blocks a
        // read.
        return p_FramesToRead;
    }

    /**
     * Method to notify set EditMode of the PlaySound to n/a or normal editing.
     *
     * @param p_PlaySound to change the edit mode.
     * @param p_EditModeOn to check if editing is possible or not.
     */
    @Override
    public void eventEditModeOn(Play p_PlaySound, boolean p_EditModeOn) {

    }

    /**
     * Method to notify set of a new edit cursor for the play.
     *
     * @param p_Play to change the edit cursor.
     * @param p_Cursor for the new play position of the edit cursor.
     */
    @Override
    public void eventEditCursorSet(Play p_Play, long p_Cursor) {

    }

    /**
     * Method to notify set of a new play cursor for the play.
     *
     * @param p_Play to change the play cursor.
     * @param p_Cursor for the new play position of the play cursor.
     */
    @Override
    public void eventPlayCursorSet(Play p_Play, long p_Cursor) {
        // Only a cursor above 0 clears the end flag of its play type. A cursor of 0, such as a
        // jump back to the start, leaves the flag as it was. The timeline then still counts as
        // ended for that type.
        if (p_Cursor > 0) {
            if (p_Play instanceof PlayDMX) {
                this.m_TimelineEnd_DMX = false;
            } else if (p_Play instanceof PlayMedia) {
                this.m_TimelineEnd_Media = false;
            } else if (p_Play instanceof PlaySound) {
                this.m_TimelineEnd_Sound = false;
            }
        }
    }

    /**
     * Method to notify cursor progress of the play. The user of a class can
     * check the cursor and make own display or calculations with it.
     *
     * @param p_Play to inform about the new play position of the play cursor.
     * @param p_CursorOld the old cursor position.
     * @param p_Cursor the new cursor position.
     */
    @Override
    public void eventPlayCursor(Play p_Play, long p_CursorOld, long p_Cursor) {
        // This is the same rule as for a set cursor. Progress to any position above 0 marks the
        // play type as running again, so all three types must report their end anew before the
        // desktop is notified.
        if (p_Cursor > 0) {
            if (p_Play instanceof PlayDMX) {
                this.m_TimelineEnd_DMX = false;
            } else if (p_Play instanceof PlayMedia) {
                this.m_TimelineEnd_Media = false;
            } else if (p_Play instanceof PlaySound) {
                this.m_TimelineEnd_Sound = false;
            }
        }
    }

    /**
     * Notify that the timeline for the Play has been ended.
     *
     * @param p_Play with the timeline end.
     */
    @Override
    public void eventPlayTimelineEnd(Play p_Play) {
        // The type checks run in the order DMX, Media, Sound, and the first match wins. A Play of
        // none of these types sets no flag but still reaches the check below.
        if (p_Play instanceof PlayDMX) {
            this.m_TimelineEnd_DMX = true;
        } else if (p_Play instanceof PlayMedia) {
            this.m_TimelineEnd_Media = true;
        } else if (p_Play instanceof PlaySound) {
            this.m_TimelineEnd_Sound = true;
        }

        // The desktop is told only once all three flags are true, so a show ends when the DMX,
        // Media and Sound plays have each reported their end. The flags are not cleared here, so
        // while they stay true every further timeline end of any kind notifies the desktop again.
        if (m_TimelineEnd_DMX && m_TimelineEnd_Media && m_TimelineEnd_Sound) {
            // notify the Desktop that the Timeline End has been reached
            if (this.m_LiveShowProjectDesktop != null) {
                // This is skipped when no desktop reference is set, and the flags keep their
                // values.
                this.m_LiveShowProjectDesktop.eventTimelineEnd();
            }
        }
    }

    /**
     * Method to notify that the Play is about to close.
     *
     * @param p_Play to close.
     */
    @Override
    public void eventPlayClosing(Play p_Play) {
    }

    /**
     * Method to notify that the play has an error.
     *
     * @param p_Play that has an error.
     * @param p_Exception the Exception that has been thrown.
     * @param p_StringShortErrorMessage a Sting for a message to end user of the
     * error.
     */
    @Override
    public void eventPlayError(Play p_Play, Exception p_Exception, String p_StringShortErrorMessage) {
    }

}
