package CylaVo;
import DMXVirtualPackage.LiveShowDMXVIP;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;

import LiveShowScrollPackage.LiveShowScrollBarPanel;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;

import MainPackage.LiveShowProjectDesktop;
import ObdeLia.LiveShowMediaVIP;
import SoundVirtualPackage.LiveShowSoundVIP;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.border.Border;

/**
 * Timeline window holding up to three VIPs, Sound, DMX and Media. Any of them may be null, so
 * every method checks each one before use.
 */
public class LiveShowInternalFrame_Timeline
        extends
        JInternalFrame
        implements
        LiveShowVIPListener,
        PlayListener {

    private LiveShowProjectDesktop m_LiveShowProjectDesktop;
    private LiveShowSoundVIP m_LiveShowSoundVIP;
    private LiveShowDMXVIP m_LiveShowDMXVIP;
    private LiveShowMediaVIP m_LiveShowMediaVIP;
    private LiveShowScrollBarPanel m_LiveShowScrollBarPanel;
    private Play m_ListenToPlay_Actual;
    private Border m_BorderButtonSelected;
    private Border m_BorderButtonNormal;
    private JButton jButton_ModeEditCursor;
    private JButton jButton_Scroll_DMX;
    private JButton jButton_Scroll_Media;
    private JButton jButton_Scroll_Sound;

    public void setTimelineListenToPlay(Play p_Play) {
        // The scroll bar panel is detached from all three plays first, so it never listens to more
        // than one.
        if (this.m_LiveShowSoundVIP != null) {
            this.m_LiveShowSoundVIP.getPlay().removePlayListener(this.m_LiveShowScrollBarPanel);
        }
        if (this.m_LiveShowDMXVIP != null) {
            this.m_LiveShowDMXVIP.getPlay().removePlayListener(this.m_LiveShowScrollBarPanel);
        }
        if (this.m_LiveShowMediaVIP != null) {
            this.m_LiveShowMediaVIP.getPlay().removePlayListener(this.m_LiveShowScrollBarPanel);
        }
        // A null play leaves the panel detached, but the button borders and m_ListenToPlay_Actual
        // keep their old values.
        if (p_Play == null) {
            return;
        }
        // Identity comparison: only the button of the VIP that owns this play is highlighted.
        if (p_Play.getPlayable() == this.m_LiveShowSoundVIP) {
            this.jButton_Scroll_Sound.setBorder(this.m_BorderButtonSelected);
            this.jButton_Scroll_Sound.setBorderPainted(true);
        } else {
            this.jButton_Scroll_Sound.setBorder(this.m_BorderButtonNormal);
            this.jButton_Scroll_Sound.setBorderPainted(false);
        }
        if (p_Play.getPlayable() == this.m_LiveShowDMXVIP) {
            this.jButton_Scroll_DMX.setBorder(this.m_BorderButtonSelected);
            this.jButton_Scroll_DMX.setBorderPainted(true);
        } else {
            this.jButton_Scroll_DMX.setBorder(this.m_BorderButtonNormal);
            this.jButton_Scroll_DMX.setBorderPainted(false);
        }
        if (p_Play.getPlayable() == this.m_LiveShowMediaVIP) {
            this.jButton_Scroll_Media.setBorder(this.m_BorderButtonSelected);
            this.jButton_Scroll_Media.setBorderPainted(true);
        } else {
            // Moves the selection so its earliest start lands on the paste position and every
            // selected object keeps its spacing. Example: objects at frames 300 and 450 with the
            // paste position at 1000 move by 1000 - 300 = 700, to 1000 and 1150.
            this.jButton_Scroll_Media.setBorder(this.m_BorderButtonNormal);
            this.jButton_Scroll_Media.setBorderPainted(false);
        }
        this.m_ListenToPlay_Actual = p_Play;
        p_Play.addPlayListener(this.m_LiveShowScrollBarPanel);
        // Brings the panel's edit mode in line with the new play right away, without waiting for
        // the next event.
        this.m_LiveShowScrollBarPanel.eventEditModeOn(p_Play, p_Play.getEditModeOn());
    }

    public LiveShowScrollBarPanel getLiveShowScrollBarPanel() {
        return this.m_LiveShowScrollBarPanel;
    }

    public void setEditModeOn(boolean p_EditModeOn) {
        // Only the first non-null VIP, in the order Sound, DMX, Media, is told about the change.
        if (this.m_LiveShowSoundVIP != null) {
            this.m_LiveShowSoundVIP.setEditModeOn(p_EditModeOn, true);
        } else if (this.m_LiveShowDMXVIP != null) {
            this.m_LiveShowDMXVIP.setEditModeOn(p_EditModeOn, true);
        } else if (this.m_LiveShowMediaVIP != null) {
            this.m_LiveShowMediaVIP.setEditModeOn(p_EditModeOn, true);
        }
        // The button border follows the requested state even when all three VIPs are null.
        if (p_EditModeOn) {
            this.jButton_ModeEditCursor.setBorder(this.m_BorderButtonSelected);
            this.jButton_ModeEditCursor.setBorderPainted(true);
        } else {
            this.jButton_ModeEditCursor.setBorder(this.m_BorderButtonNormal);
            this.jButton_ModeEditCursor.setBorderPainted(false);
        }
    }

    public void toggleEditModeOn() {
        // Reads from the same first non-null VIP as setEditModeOn. With no VIP at all the mode
        // counts as off, so a toggle turns it on.
        boolean boolEditModeOn = false;
        if (this.m_LiveShowSoundVIP != null) {
            boolEditModeOn = this.m_LiveShowSoundVIP.getEditModeOn();
        } else if (this.m_LiveShowDMXVIP != null) {
            boolEditModeOn = this.m_LiveShowDMXVIP.getEditModeOn();
        } else if (this.m_LiveShowMediaVIP != null) {
            boolEditModeOn = this.m_LiveShowMediaVIP.getEditModeOn();
        }
        if (!boolEditModeOn) {
            // edit mode on
            setEditModeOn(true);
        } else {
            // edit mode off
            setEditModeOn(false);
        }
    }

    public void deleteSelectedObjects() {
        boolean boolExistSelectedObjects = false;
        LiveShowVIP o_ActionOnwer = null;

        // check for selected objects and take the first VIP having some as undo action owner
        if ((this.m_LiveShowSoundVIP != null)
                && (this.m_LiveShowSoundVIP.getSelectedObjectsCount() > 0)) {
            boolExistSelectedObjects = true;
            // Owner is the first VIP with a selection, in the order Sound, DMX, Media. Only its
            // selected status goes into the undo entry.
            if (o_ActionOnwer == null) {
                o_ActionOnwer = this.m_LiveShowSoundVIP;
            }
        }
        if ((this.m_LiveShowDMXVIP != null)
                && (this.m_LiveShowDMXVIP.getSelectedObjectsCount() > 0)) {
            boolExistSelectedObjects = true;
            if (o_ActionOnwer == null) {
                o_ActionOnwer = this.m_LiveShowDMXVIP;
            }
        }
        if ((this.m_LiveShowMediaVIP != null)
                && (this.m_LiveShowMediaVIP.getSelectedObjectsCount() > 0)) {
            boolExistSelectedObjects = true;
            if (o_ActionOnwer == null) {
                o_ActionOnwer = this.m_LiveShowMediaVIP;
            }
        }
        // With nothing selected no undo action is opened, so no empty entry is recorded.
        if (!boolExistSelectedObjects) {
            return;
        }
        LiveShowUndo o_LiveShowUndo = this.m_LiveShowProjectDesktop.getLiveShowUndo();
        // Action code 12 must match in checkStartAction, startAction, checkEndAction and
        // endAction.
        if (o_LiveShowUndo.checkStartAction(12)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus
                    = (LiveShowVIP.LiveShowVIPStatus) o_ActionOnwer.getStatusSelected_Cloned();
            o_LiveShowUndo.startAction(
                    12,
                    LiveShowUndo.ACTION_REMOVE_STRING,
                    o_ActionOnwer,
                    o_LiveShowVIPStatus);
        }
        // Deletion runs on every VIP, including those that added nothing to the undo status, and
        // it runs even when checkStartAction refuses.
        if (this.m_LiveShowSoundVIP != null) {
            this.m_LiveShowSoundVIP.deleteSelectedObjects();
        }
        if (this.m_LiveShowDMXVIP != null) {
            this.m_LiveShowDMXVIP.deleteSelectedObjects();
        }
        if (this.m_LiveShowMediaVIP != null) {
            this.m_LiveShowMediaVIP.deleteSelectedObjects();
        }
        if (o_LiveShowUndo.checkEndAction(12)) {
            o_LiveShowUndo.endAction(true, 12, o_ActionOnwer, null);
        }
    }

    public void splitMainBridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain) {
        if (p_LiveShowSceneBridgeMain == null) {
            return;
        }
        LiveShowVIP o_ActionOnwer = null;
        ArrayList<LiveShowObjectDescription> o_OldLiveShowObjectDescriptions
                = new ArrayList<LiveShowObjectDescription>(p_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount());
        ArrayList<LiveShowObjectDescription> o_NewLiveShowObjectDescriptions
                = new ArrayList<LiveShowObjectDescription>(p_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount());
        LiveShowObjectDescription o_LiveShowObjectDescription;
        for (int intBridge = 0; intBridge < p_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount(); intBridge++) {
            LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowSceneBridgeMain.getLiveShowSceneBridge(intBridge);
            // A missing bridge aborts before any undo action is started or any bridge is changed.
            if (o_LiveShowSceneBridge == null) {
                return;
            }
            // Two clones per bridge: this one stays unchanged for the undo entry, the next one
            // becomes the new bridge.
            o_LiveShowObjectDescription = o_LiveShowSceneBridge.getDescription().clone(null);
            o_OldLiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
            o_LiveShowObjectDescription = o_LiveShowSceneBridge.getDescription().clone(null);
            // The copy gets a new ID and loses its main flag, so the pieces come back as separate
            // bridges.
            o_LiveShowObjectDescription.setID_New();
            o_LiveShowObjectDescription.setIsMainBridge(false);
            o_NewLiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
            // The undo owner is the VIP of the first bridge in the main bridge.
            if (o_ActionOnwer == null) {
                o_ActionOnwer = o_LiveShowSceneBridge.getLiveShowVIP();
            }
        }

        LiveShowUndo o_LiveShowUndo = this.m_LiveShowProjectDesktop.getLiveShowUndo();
        if (o_LiveShowUndo.checkStartAction(15)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
            o_LiveShowVIPStatus.addLiveShowObjectDescriptions_Cloned(o_OldLiveShowObjectDescriptions);
            o_LiveShowUndo.startAction(
                    15,
                    LiveShowUndo.ACTION_SPLITMAINBRIDGE_STRING,
                    o_ActionOnwer,
                    o_LiveShowVIPStatus);
        }
        LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowSceneBridgeMain.getLiveShowSceneBridge(0);
        // The new bridges are created after this close, each from its own description and at its
        // stored start frame.
        o_LiveShowSceneBridge.close(true);
        for (int intDescription = 0; intDescription < o_NewLiveShowObjectDescriptions.size(); intDescription++) {
            o_LiveShowObjectDescription = o_NewLiveShowObjectDescriptions.get(intDescription);
            // Type 12 is recreated in the DMX VIP, 2 in the Sound VIP and 22 in the Media VIP. A
            // description of any other type, or one whose VIP is null, is dropped without notice.
            switch (o_LiveShowObjectDescription.getObjectType()) {
                case 12:
                    if (this.m_LiveShowDMXVIP == null) {
                        break;
                    }
                    o_LiveShowSceneBridge = this.m_LiveShowDMXVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
                    this.m_LiveShowDMXVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowObjectDescription.getFrameStart());
                    break;
                case 2:
                    if (this.m_LiveShowSoundVIP == null) {
                        break;
                    }
                    o_LiveShowSceneBridge = this.m_LiveShowSoundVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
                    this.m_LiveShowSoundVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowObjectDescription.getFrameStart());
                    break;
                case 22:
                    if (this.m_LiveShowMediaVIP == null) {
                        break;
                    }
                    o_LiveShowSceneBridge = this.m_LiveShowMediaVIP.createLiveShowSceneBridge(o_LiveShowObjectDescription);
                    this.m_LiveShowMediaVIP.addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowObjectDescription.getFrameStart());
                    break;
                default:
                    break;
            }
        }

        // The same action code (15) must be used for the check, start and end calls. The end
        // status holds the new descriptions.
        if (o_LiveShowUndo.checkEndAction(15)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
            o_LiveShowVIPStatus.addLiveShowObjectDescriptions_Cloned(o_NewLiveShowObjectDescriptions);
            o_LiveShowUndo.endAction(true, 15, o_ActionOnwer, o_LiveShowVIPStatus);
        }
    }

    public void moveSelectedObjects(LiveShowVIP p_LiveShowVIP) {
        if (p_LiveShowVIP == null) {
            return;
        }

        // -1 means no start seen yet. The minimum is taken over the selection of all three VIPs,
        // so one offset shifts every track alike.
        long longFirstStartPosition = -1;
        ArrayList<LiveShowSceneBridgeMain> o_ArrayListMainSceneBridges
                = new ArrayList<LiveShowSceneBridgeMain>();

        // select first start position and add all main bridges to o_ArrayListMainSceneBridges
        if (this.m_LiveShowSoundVIP != null) {
            int intSelectedObjectCount = this.m_LiveShowSoundVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowSoundVIP.getSelectedObjectInterface(intObject);
                if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) {
                    if (o_LiveShowObjectInterface.getDescription().getIsMainBridge()) {
                        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain
                                = ((LiveShowSceneBridge) o_LiveShowObjectInterface).getLiveShowSceneBridgeMain();
                        // A main bridge can be reached through several selected parts; it is
                        // listed once so it is shifted only once.
                        if (!o_ArrayListMainSceneBridges.contains(o_LiveShowSceneBridgeMain)) {
                            o_ArrayListMainSceneBridges.add(o_LiveShowSceneBridgeMain);
                        }
                    }
                }
                if ((o_LiveShowObjectInterface.getFrameStart() < longFirstStartPosition)
                        || (longFirstStartPosition < 0)) {
                    longFirstStartPosition = o_LiveShowObjectInterface.getFrameStart();
                }
            }
        }
        if (this.m_LiveShowDMXVIP != null) {
            int intSelectedObjectCount = this.m_LiveShowDMXVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowDMXVIP.getSelectedObjectInterface(intObject);
                if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) {
                    if (o_LiveShowObjectInterface.getDescription().getIsMainBridge()) {
                        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain
                                = ((LiveShowSceneBridge) o_LiveShowObjectInterface).getLiveShowSceneBridgeMain();
                        if (!o_ArrayListMainSceneBridges.contains(o_LiveShowSceneBridgeMain)) {
                            o_ArrayListMainSceneBridges.add(o_LiveShowSceneBridgeMain);
                        }
                    }
                }
                if ((o_LiveShowObjectInterface.getFrameStart() < longFirstStartPosition)
                        || (longFirstStartPosition < 0)) {
                    longFirstStartPosition = o_LiveShowObjectInterface.getFrameStart();
                }
            }
        }
        if (this.m_LiveShowMediaVIP != null) {
            int intSelectedObjectCount = this.m_LiveShowMediaVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowMediaVIP.getSelectedObjectInterface(intObject);
                if (o_LiveShowObjectInterface instanceof LiveShowSceneBridge) {
                    if (o_LiveShowObjectInterface.getDescription().getIsMainBridge()) {
                        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain
                                = ((LiveShowSceneBridge) o_LiveShowObjectInterface).getLiveShowSceneBridgeMain();
                        if (!o_ArrayListMainSceneBridges.contains(o_LiveShowSceneBridgeMain)) {
                            o_ArrayListMainSceneBridges.add(o_LiveShowSceneBridgeMain);
                        }
                    }
                }
                if ((o_LiveShowObjectInterface.getFrameStart() < longFirstStartPosition)
                        || (longFirstStartPosition < 0)) {
                    longFirstStartPosition = o_LiveShowObjectInterface.getFrameStart();
                }
            }
        }

        LiveShowUndo o_LiveShowUndo = this.m_LiveShowProjectDesktop.getLiveShowUndo();
        // The undo status is taken before any object moves and only from p_LiveShowVIP, even when
        // other VIPs have selected objects too.
        if (o_LiveShowUndo.checkStartAction(13)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus
                    = (LiveShowVIP.LiveShowVIPStatus) p_LiveShowVIP.getStatusSelected_Cloned();
            o_LiveShowUndo.startAction(
                    13,
                    LiveShowUndo.ACTION_MOVE_STRING,
                    p_LiveShowVIP,
                    o_LiveShowVIPStatus);
        }
        // get new start position where object will be pasted
        long longPastePosition = 0;
        if ("Sound".equals(p_LiveShowVIP.getType())
                && (this.m_LiveShowSoundVIP != null)) {
            // In edit mode the edit cursor is the target, otherwise the play cursor.
            if (p_LiveShowVIP.getEditModeOn()) {
                longPastePosition = this.m_LiveShowSoundVIP.getPlay().getEditCursor();
            } else {
                longPastePosition = this.m_LiveShowSoundVIP.getPlay().getPlayCursor();
            }
        } else if ("DMX".equals(p_LiveShowVIP.getType())
                && (this.m_LiveShowDMXVIP != null)) {
            if (p_LiveShowVIP.getEditModeOn()) {
                longPastePosition = this.m_LiveShowDMXVIP.getPlay().getEditCursor();
            } else {
                longPastePosition = this.m_LiveShowDMXVIP.getPlay().getPlayCursor();
            }
        } else if ("Media".equals(p_LiveShowVIP.getType())
                && (this.m_LiveShowMediaVIP != null)) {
            if (p_LiveShowVIP.getEditModeOn()) {
                longPastePosition = this.m_LiveShowMediaVIP.getPlay().getEditCursor();
            } else {
                longPastePosition = this.m_LiveShowMediaVIP.getPlay().getPlayCursor();
            }
        }

        // move main bridges to right positions but not the content of themself
        for (int intMainBridge = 0; intMainBridge < o_ArrayListMainSceneBridges.size(); intMainBridge++) {
            // Main bridges are shifted as a whole here. The loops below skip them, so the offset
            // is not applied twice.
            LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = o_ArrayListMainSceneBridges.get(intMainBridge);
            o_LiveShowSceneBridgeMain.setFrameStart(
                    o_LiveShowSceneBridgeMain.getFrameStart()
                    + longPastePosition
                    - longFirstStartPosition);
        }

        // move all other selected objects, main bridges excluded
        if (this.m_LiveShowSoundVIP != null) {
            int intSelectedObjectCount = this.m_LiveShowSoundVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowSoundVIP.getSelectedObjectInterface(intObject);
                if ((o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
                        && (o_LiveShowObjectInterface.getDescription().getIsMainBridge())) {
                    continue;
                }
                o_LiveShowObjectInterface.setFrameStart(
                        o_LiveShowObjectInterface.getFrameStart()
                        + longPastePosition
                        - longFirstStartPosition);
            }
        }
        if (this.m_LiveShowDMXVIP != null) {
            int intSelectedObjectCount = this.m_LiveShowDMXVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowDMXVIP.getSelectedObjectInterface(intObject);
                if ((o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
                        && (o_LiveShowObjectInterface.getDescription().getIsMainBridge())) {
                    continue;
                }
                o_LiveShowObjectInterface.setFrameStart(
                        o_LiveShowObjectInterface.getFrameStart()
                        + longPastePosition
                        - longFirstStartPosition);
            }
        }
        if (this.m_LiveShowMediaVIP != null) {
            int intSelectedObjectCount = this.m_LiveShowMediaVIP.getSelectedObjectsCount();
            for (int intObject = 0; intObject < intSelectedObjectCount; intObject++) {
                LiveShowObjectInterface o_LiveShowObjectInterface
                        = this.m_LiveShowMediaVIP.getSelectedObjectInterface(intObject);
                if ((o_LiveShowObjectInterface instanceof LiveShowSceneBridge)
                        && (o_LiveShowObjectInterface.getDescription().getIsMainBridge())) {
                    continue;
                }
                o_LiveShowObjectInterface.setFrameStart(
                        o_LiveShowObjectInterface.getFrameStart()
                        + longPastePosition
                        - longFirstStartPosition);
            }
        }

        // The end status is read after the move, so the undo entry holds the before and after
        // states of the same VIP.
        if (o_LiveShowUndo.checkEndAction(13)) {
            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus
                    = (LiveShowVIP.LiveShowVIPStatus) p_LiveShowVIP.getStatusSelected_Cloned();
            o_LiveShowUndo.endAction(true, 13, p_LiveShowVIP, o_LiveShowVIPStatus);
        }
    }
}
