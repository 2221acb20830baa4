/*
 * Keeps one static table of actions that can be remote controlled, and the rules for adding,
 * updating and removing them as scene bridges, jingles, jingle groups, the timeline play control
 * panel and the two main volume controls appear, change or go away. Each action is identified by
 * an object ID plus a numeric command, so one object can own several actions: a jingle has two, a
 * jingle group three, and each volume control a plus and a minus. The static event methods look
 * actions up in the table model, add or close them, and pass play status to the matching subclass
 * instances. Those instances turn the status into three flags and notify their own listeners. The
 * board panel is told of each addition and change so that its display follows the table. Each
 * subclass wraps one source object, maps doAction to calls on it, and clears that reference on
 * close.
 */
package TorvaVik;

import DMXVirtualPackage.LiveShowDMXVIP;

import LiveShowControlObjects.ControlObject;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayRemoteActions;

import CylaVo.LiveShowInternalFrame_MixerMain;
import CylaVo.LiveShowInternalFrame_PlayJingles.JingleView;
import CylaVo.LiveShowJingleGroup;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowVIP;

import MainPackage.LiveShowProjectDesktop;

import ObdeLia.LiveShowMediaVIP;

import SoundVirtualPackage.LiveShowSoundVIP;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * All actions which can be remote controlled.
 */
public abstract class RemoteBoard_Action {

    // types of actions
    static public final String ACTION_TYPE_MAINSOUND = "Main";
    static public final String ACTION_TYPE_MAINMEDIASOUND = "Main";
    static public final String ACTION_TYPE_JINGLEGROUP = "JingleGroup";
    static public final String ACTION_TYPE_JINGLE = "Jingle";

    /**
     * Command codes 0 to 7. Each action pairs one of them with an object ID. The constructor
     * appends the code to that ID to build the action key, and getActionCommandName maps it to a
     * display name, so a new code needs a case there or its name stays empty.
     */
    static public final int ACTIONCOMMAND_UNKNOWN = 0;
    static public final int ACTIONCOMMAND_MINUS = 1;
    static public final int ACTIONCOMMAND_PLUS = 2;
    static public final int ACTIONCOMMAND_PLAY = 3;
    static public final int ACTIONCOMMAND_PLAYPAUSE = 4;
    static public final int ACTIONCOMMAND_PLAYSTOP = 5;
    static public final int ACTIONCOMMAND_FADEINOUT = 6;
    static public final int ACTIONCOMMAND_PLAYFADEOUT = 7;

    /**
     * Name returned for ACTIONCOMMAND_UNKNOWN. It is public and not final, so other code may
     * assign it.
     */
    static public String ACTIONCOMMAND_UNKNOWN_NAME = "";

    // table with all actions
    static public RemoteBoard_ActionsTableModel s_RemoteBoard_ActionsTableModel = new RemoteBoard_ActionsTableModel();

    /**
     * Creates all global known actions (e.g. PlayControlPanel)
     */
    public static void createRemoteActionsGlobal() {
        // timeline control panel
        PlayControlPanel o_PlayControlPanel = LiveShowProjectDesktop.getPlayControlPanel_Timeline();
        // The five timeline actions are registered only when the desktop already has a timeline
        // panel; without one, only the two volume pairs below are created. Calling this again adds
        // nothing for entries already present, because addRemoteBoard_Action finds each by object
        // ID and command and sends a change notice instead.
        if ( o_PlayControlPanel != null ) {
            RemoteBoard_Action o_RemoteBoard_Action = null;
            // The source ID string also serves as the object ID and must match one of the literals
            // switched on in RemoteBoard_Action_GlobalPlayControl, or the action gets no icon and
            // does nothing. Here the key becomes sourceIDTimelinePlayStop followed by 4, the
            // play-pause code.
            o_RemoteBoard_Action = new RemoteBoard_Action_GlobalPlayControl(o_PlayControlPanel, "sourceIDTimelinePlayStop", PlayRemoteActions.SOURCENAME_TIMELINE, ACTIONCOMMAND_PLAYPAUSE);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action);
            o_RemoteBoard_Action = new RemoteBoard_Action_GlobalPlayControl(o_PlayControlPanel, "sourceIDTimelineNextScene", PlayControlPanel.NAME_NEXTSCENE, ACTIONCOMMAND_PLAY);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action);
            o_RemoteBoard_Action = new RemoteBoard_Action_GlobalPlayControl(o_PlayControlPanel, "sourceIDTimelineNextMainScene", PlayControlPanel.NAME_NEXTMAINSCENE, ACTIONCOMMAND_PLAY);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action);
            o_RemoteBoard_Action = new RemoteBoard_Action_GlobalPlayControl(o_PlayControlPanel, "sourceIDTimelinePreviousScene", PlayControlPanel.NAME_PREVIOUSSCENE, ACTIONCOMMAND_PLAY);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action);
            o_RemoteBoard_Action = new RemoteBoard_Action_GlobalPlayControl(o_PlayControlPanel, "sourceIDTimelinePreviousMainScene", PlayControlPanel.NAME_PREVIOUSMAINSCENE, ACTIONCOMMAND_PLAY);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action);
        }
        // main sound volume
        RemoteBoard_Action.eventMainSoundVolumeAdded(LiveShowInternalFrame_MixerMain.getSoundControl_Volume().getControlObject(0));
        // main media volume
        RemoteBoard_Action.eventMainMediaVolumeAdded(LiveShowInternalFrame_MixerMain.getMediaControl_SoundVolume().getControlObject(0));
    }

    /**
     * Adds a action 
     * @param p_RemoteBoard_Action 
     */
    public static void addRemoteBoard_Action(RemoteBoard_Action p_RemoteBoard_Action) {
        if ( p_RemoteBoard_Action == null ) {
            return;
        }
        // check if exists
        RemoteBoard_Action o_RemoteBoard_Action = RemoteBoard_Action.getRemoteBoard_Action(p_RemoteBoard_Action.getActionObjectID(), p_RemoteBoard_Action.getActionCommand());
        // An entry with the same object ID and command already exists, so the table is left as it
        // is and only the board panel hears of a change. The passed object is neither stored nor
        // closed, and the entry already in the table stays the one that listeners and doAction
        // use.
        if ( o_RemoteBoard_Action != null ) {
            // exists, change
            JPanel_RemoteBoard.notifyRemoteBoard_Action_Changed(p_RemoteBoard_Action);
            return;
        }
        // The board panel is told of an addition only when the table model reports that it took
        // the action; a false result leaves the board unchanged.
        if ( s_RemoteBoard_ActionsTableModel.add(p_RemoteBoard_Action) ) {
            JPanel_RemoteBoard.notifyRemoteBoard_Action_Added(p_RemoteBoard_Action);
        }
    }

    /**
     * Removes a action 
     * @param p_RemoteBoard_Action 
     */
    public static void removeRemoteBoard_Action(RemoteBoard_Action p_RemoteBoard_Action) {
        if ( p_RemoteBoard_Action == null ) {
            return;
        }
        // The action leaves the table before close sends the closed event to its listeners. close
        // then drops the listener list and, in the subclasses, the wrapped source object.
        s_RemoteBoard_ActionsTableModel.remove(p_RemoteBoard_Action);
        p_RemoteBoard_Action.close();
    }

    /**
     * Removes all actions of the object
     * @param p_ActionObjectID 
     */
    public static void removeRemoteBoard_Action(String p_ActionObjectID) {
        if ( p_ActionObjectID == null ) {
            return;
        }
        // Walks from the last index down, so an entry removed at the current index cannot move an
        // index still to be visited. With matching entries at 0, 1 and 2, removal goes 2, 1, 0.
        // Every action of the object goes, for example both jingle actions or all three jingle
        // group actions.
        for ( int intAction = s_RemoteBoard_ActionsTableModel.size() - 1; intAction >= 0; intAction-- ) {
            RemoteBoard_Action o_RemoteBoard_Action = s_RemoteBoard_ActionsTableModel.get(intAction);
            if ( o_RemoteBoard_Action != null ) {
                if ( o_RemoteBoard_Action.getActionObjectID().equals(p_ActionObjectID) ) {
                    removeRemoteBoard_Action(o_RemoteBoard_Action);
                }
            }
        }
    }

    /**
     * Changes actions of the object
     * @param p_ActionObjectID 
     */
    public static void changeRemoteBoard_Action(String p_ActionObjectID) {
        if ( p_ActionObjectID == null ) {
            return;
        }
        // Each action whose object ID matches is refreshed in two steps. First its own listeners
        // hear eventActionObjectChanged, then the table model and the board panel are told through
        // eventChangedRemoteBoard_Action. A jingle group therefore produces three rounds of
        // notices, one per command.
        for ( int intAction = s_RemoteBoard_ActionsTableModel.size() - 1; intAction >= 0; intAction-- ) {
            RemoteBoard_Action o_RemoteBoard_Action = s_RemoteBoard_ActionsTableModel.get(intAction);
            if ( o_RemoteBoard_Action != null ) {
                if ( o_RemoteBoard_Action.getActionObjectID().equals(p_ActionObjectID) ) {
                    o_RemoteBoard_Action.eventActionObjectChanged();
                    eventChangedRemoteBoard_Action(o_RemoteBoard_Action);
                }
            }
        }

    }

    /**
     * Action of a object is changed
     * @param p_RemoteBoard_Action 
     */
    public static void eventChangedRemoteBoard_Action(RemoteBoard_Action p_RemoteBoard_Action) {
        // Tells the table model first and then the board panel about one changed entry.
        // changeRemoteBoard_Action calls this for every matching action.
        s_RemoteBoard_ActionsTableModel.changedElement(p_RemoteBoard_Action);
        JPanel_RemoteBoard.notifyRemoteBoard_Action_Changed(p_RemoteBoard_Action);
    }

    /**
     * Looks up by the full action key, which is object ID plus command code; for example,
     * mainsoundvolume2 is the main sound plus action.
     */
    public static RemoteBoard_Action getRemoteBoard_Action(String p_ID) {
        return s_RemoteBoard_ActionsTableModel.getRemoteBoard_Action(p_ID);
    }

    /**
     * Returns a remote action
     * @param p_ActionObjectID ID of the object
     * @param p_ActionCommand Command
     * @return 
     */
    public static RemoteBoard_Action getRemoteBoard_Action(String p_ActionObjectID, int p_ActionCommand) {
        // Looks up by the pair of object ID and command. Every add path checks this first, so
        // addRemoteBoard_Action never adds a second entry for a pair it can already find.
        return s_RemoteBoard_ActionsTableModel.getRemoteBoard_Action(p_ActionObjectID, p_ActionCommand);
    }

    /**
     * Index access used by the loops in this class; valid indices run from 0 to the table model's
     * size minus 1.
     */
    public static RemoteBoard_Action getRemoteBoard_Action(int p_Index) {
        return s_RemoteBoard_ActionsTableModel.get(p_Index);
    }

    /* Scene Bridge ***************************************************************************/
    /**
     * A new scene bridge is added
     * @param p_LiveShowSceneBridge 
     */
    public static void eventLiveShowSceneBridgeAdded(LiveShowSceneBridge p_LiveShowSceneBridge) {
        if ( p_LiveShowSceneBridge == null ) {
            return;
        }
        // go-to
        // check if exists
        RemoteBoard_Action o_RemoteBoard_Action_SceneBridge = RemoteBoard_Action.getRemoteBoard_Action(p_LiveShowSceneBridge.getID(), ACTIONCOMMAND_PLAY);
        if ( o_RemoteBoard_Action_SceneBridge == null ) {
            o_RemoteBoard_Action_SceneBridge = new RemoteBoard_Action_SceneBridge(p_LiveShowSceneBridge, ACTIONCOMMAND_PLAY);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action_SceneBridge);
        }
    }

    /**
     * A scene bridge is removed
     * @param p_LiveShowSceneBridge 
     */
    public static void eventLiveShowSceneBridgeRemoved(LiveShowSceneBridge p_LiveShowSceneBridge) {
        if ( p_LiveShowSceneBridge == null ) {
            return;
        }
        // Removal goes by the bridge ID, which closes its play action and takes it out of the
        // table.
        RemoteBoard_Action.removeRemoteBoard_Action(p_LiveShowSceneBridge.getID());
    }

    /**
     * A scene bridge has done a sign of changes
     * @param p_LiveShowSceneBridge 
     */
    public static void eventLiveShowSceneBridgeChanged(LiveShowSceneBridge p_LiveShowSceneBridge) {
        if ( p_LiveShowSceneBridge == null ) {
            return;
        }
        // Passes the bridge ID on, so its action notifies its listeners, the table model and the
        // board of the change.
        RemoteBoard_Action.changeRemoteBoard_Action(p_LiveShowSceneBridge.getID());
    }

    /**
     * Last cursor scene bridge reported for each VIP kind. eventLiveShowSceneBridge_PlayStatus
     * compares against these to find the bridge that has just lost the cursor, so they must keep
     * their values between calls. They start as null, so the first report for a kind has no old
     * bridge.
     */
    static public LiveShowSceneBridge s_LiveShowSceneBridge_Sound = null;
    static public LiveShowSceneBridge s_LiveShowSceneBridge_DMX = null;
    static public LiveShowSceneBridge s_LiveShowSceneBridge_Media = null;

    /**
     * A scene bridge has done a sign of play status
     * @param p_LiveShowVIP 
     * @param p_CursorSceneBridge 
     * @param p_OldCursorSceneBridge 
     * @param p_ActualPlayInside 
     * @param p_ActualStopAtStart 
     */
    public static void eventLiveShowSceneBridge_PlayStatus(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_CursorSceneBridge,
            LiveShowSceneBridge p_OldCursorSceneBridge, boolean p_ActualPlayInside,
            boolean p_ActualStopAtStart) {
        // A null VIP carries no kind, so no cursor can be updated and nothing is sent.
        if ( p_LiveShowVIP == null ) {
            return;
        }

        LiveShowSceneBridge o_LiveShowSceneBridge_Actual = null, o_LiveShowSceneBridge_Old = null;
        String stringSceneBridge_ActualID = null, stringSceneBridge_OldID = null;
        // actual scene bridge
        // Sound
        if ( p_LiveShowVIP instanceof LiveShowSoundVIP ) {
            // Only a real move of the cursor yields an old bridge. If A is stored and B arrives, A
            // becomes the old bridge and B is stored; if A arrives again, old stays null and only
            // A's action is updated.
            if ( p_CursorSceneBridge != s_LiveShowSceneBridge_Sound ) {
                o_LiveShowSceneBridge_Old = s_LiveShowSceneBridge_Sound;
                s_LiveShowSceneBridge_Sound = p_CursorSceneBridge;
            }
            o_LiveShowSceneBridge_Actual = s_LiveShowSceneBridge_Sound;
        } // end if (sound)
        // DMX
        else if ( p_LiveShowVIP instanceof LiveShowDMXVIP ) {
            if ( p_CursorSceneBridge != s_LiveShowSceneBridge_DMX ) {
                o_LiveShowSceneBridge_Old = s_LiveShowSceneBridge_DMX;
                s_LiveShowSceneBridge_DMX = p_CursorSceneBridge;
            }
            o_LiveShowSceneBridge_Actual = s_LiveShowSceneBridge_DMX;
        } // end if (DMX)
        // Media
        if ( p_LiveShowVIP instanceof LiveShowMediaVIP ) {
            if ( p_CursorSceneBridge != s_LiveShowSceneBridge_Media ) {
                o_LiveShowSceneBridge_Old = s_LiveShowSceneBridge_Media;
                s_LiveShowSceneBridge_Media = p_CursorSceneBridge;
            }
            o_LiveShowSceneBridge_Actual = s_LiveShowSceneBridge_Media;
        } // end if (media)

        // set
        if ( o_LiveShowSceneBridge_Actual != null ) {
            stringSceneBridge_ActualID = o_LiveShowSceneBridge_Actual.getID();
        }
        if ( o_LiveShowSceneBridge_Old != null ) {
            stringSceneBridge_OldID = o_LiveShowSceneBridge_Old.getID();
        }

        // inform the actions
        for ( int intAction = s_RemoteBoard_ActionsTableModel.size() - 1; intAction >= 0; intAction-- ) {
            RemoteBoard_Action o_RemoteBoard_Action = s_RemoteBoard_ActionsTableModel.get(intAction);
            if ( o_RemoteBoard_Action == null ) {
                continue;
            }

            if ( !(o_RemoteBoard_Action instanceof RemoteBoard_Action_SceneBridge) ) {
                continue;
            }

            RemoteBoard_Action_SceneBridge o_RemoteBoard_Action_SceneBridge = (RemoteBoard_Action_SceneBridge) o_RemoteBoard_Action;
            // info actual scene bridge
            if ( stringSceneBridge_ActualID != null ) {
                if ( o_RemoteBoard_Action.getActionObjectID().equals(stringSceneBridge_ActualID) ) {
                    // IsActual
                    o_RemoteBoard_Action_SceneBridge.eventPlayStatus(p_LiveShowVIP, o_LiveShowSceneBridge_Actual, true,
                            p_ActualPlayInside, p_ActualStopAtStart);
                }
            }
            // info old scene bridge
            if ( stringSceneBridge_OldID != null ) {
                if ( o_RemoteBoard_Action.getActionObjectID().equals(stringSceneBridge_OldID) ) {
                    // not IsActual
                    o_RemoteBoard_Action_SceneBridge.eventPlayStatus(p_LiveShowVIP, o_LiveShowSceneBridge_Old, false,
                            false, false);
                }
            }
        } // end for
    }

    /* Jingle ***************************************************************************/
    /**
     * A new jingle is added
     * @param p_JingleView 
     */
    public static void eventJingleAdded(JingleView p_JingleView) {
        if ( p_JingleView == null ) {
            return;
        }
        // Every jingle gets a play-stop action. The second action depends on the VIP kind, which
        // is found through the jingle's live show object.
        RemoteBoard_Action o_RemoteBoard_Action_Jingle = RemoteBoard_Action.getRemoteBoard_Action(p_JingleView.getJingleID(), ACTIONCOMMAND_PLAYSTOP);
        if ( o_RemoteBoard_Action_Jingle == null ) {
            o_RemoteBoard_Action_Jingle = new RemoteBoard_Action_Jingle(p_JingleView, ACTIONCOMMAND_PLAYSTOP);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action_Jingle);
        }

        // Type 1 (DMX) gets fade in-out. Any other result, including -1 when no VIP is found, gets
        // play-fade-out, so a jingle whose VIP cannot be resolved still ends with play-stop and
        // play-fade-out.
        if ( RemoteBoard_Action_Jingle.getVIPType(p_JingleView) == 1 ) {
            // DMX
            // fade in out
            o_RemoteBoard_Action_Jingle = RemoteBoard_Action.getRemoteBoard_Action(p_JingleView.getJingleID(), ACTIONCOMMAND_FADEINOUT);
            if ( o_RemoteBoard_Action_Jingle == null ) {
                o_RemoteBoard_Action_Jingle = new RemoteBoard_Action_Jingle(p_JingleView, ACTIONCOMMAND_FADEINOUT);
                RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action_Jingle);
            }

        } else {
            // Sound, Media
            // play fade out
            o_RemoteBoard_Action_Jingle = RemoteBoard_Action.getRemoteBoard_Action(p_JingleView.getJingleID(), ACTIONCOMMAND_PLAYFADEOUT);
            if ( o_RemoteBoard_Action_Jingle == null ) {
                o_RemoteBoard_Action_Jingle = new RemoteBoard_Action_Jingle(p_JingleView, ACTIONCOMMAND_PLAYFADEOUT);
                RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action_Jingle);
            }
        }
    }

    /**
     * A jingle is removed
     * @param p_JingleView 
     */
    public static void eventJingleRemoved(JingleView p_JingleView) {
        if ( p_JingleView == null ) {
            return;
        }
        // Both of the jingle's actions share its jingle ID, so both are closed and removed.
        RemoteBoard_Action.removeRemoteBoard_Action(p_JingleView.getJingleID());
    }

    /**
     * A jingle has done a sign of changes
     * @param p_JingleView 
     */
    public static void eventJingleChanged(JingleView p_JingleView) {
        if ( p_JingleView == null ) {
            return;
        }
        RemoteBoard_Action.changeRemoteBoard_Action(p_JingleView.getJingleID());
    }

    /**
     * Passes a jingle's play panel status to every jingle action that carries its ID; each of
     * those actions turns the status into flags in eventPlayStatusJingle.
     */
    static public void eventJinglePlayStatus(JingleView p_JingleView, PlayControlPanel.PlayControlPanelStatus p_PlayControlPanelStatus) {
        if ( p_JingleView == null ) {
            return;
        }
        if ( p_PlayControlPanelStatus == null ) {
            return;
        }

        // A jingle without an ID cannot match any action, so it is dropped here.
        String stringActionObjectID = p_JingleView.getJingleID();
        if ( stringActionObjectID == null ) {
            return;
        }

        RemoteBoard_Action o_RemoteBoard_Action = null;
        // Runs forward because nothing is removed in this loop. The type test skips actions of
        // other kinds that carry the same ID.
        for ( int intAction = 0; intAction < s_RemoteBoard_ActionsTableModel.size(); intAction++ ) {
            o_RemoteBoard_Action = s_RemoteBoard_ActionsTableModel.get(intAction);
            if ( o_RemoteBoard_Action == null ) {
                continue;
            }
            if ( o_RemoteBoard_Action instanceof RemoteBoard_Action_Jingle == false ) {
                continue;
            }
            if ( stringActionObjectID.equals(o_RemoteBoard_Action.getActionObjectID()) != true ) {
                continue;
            }

            // send play status
            RemoteBoard_Action_Jingle o_RemoteBoard_Action_Jingle = (RemoteBoard_Action_Jingle) o_RemoteBoard_Action;
            o_RemoteBoard_Action_Jingle.eventPlayStatusJingle(p_JingleView, p_PlayControlPanelStatus);
        } // end for
    }

    /* Jingle Group ***************************************************************************/
    /**
     * A new Jingle Group is added
     * @param p_JingleGroup 
     */
    public static void eventJingleGroupAdded(LiveShowJingleGroup p_JingleGroup) {
        if ( p_JingleGroup == null ) {
            return;
        }
        RemoteBoard_Action o_RemoteBoard_Action_JingleGroup = null;
        // play stop
        o_RemoteBoard_Action_JingleGroup = RemoteBoard_Action.getRemoteBoard_Action(p_JingleGroup.getID(), ACTIONCOMMAND_PLAYSTOP);
        if ( o_RemoteBoard_Action_JingleGroup == null ) {
            o_RemoteBoard_Action_JingleGroup = new RemoteBoard_Action_JingleGroup(p_JingleGroup, ACTIONCOMMAND_PLAYSTOP);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action_JingleGroup);
        }
        // play fade out
        o_RemoteBoard_Action_JingleGroup = RemoteBoard_Action.getRemoteBoard_Action(p_JingleGroup.getID(), ACTIONCOMMAND_PLAYFADEOUT);
        if ( o_RemoteBoard_Action_JingleGroup == null ) {
            o_RemoteBoard_Action_JingleGroup = new RemoteBoard_Action_JingleGroup(p_JingleGroup, ACTIONCOMMAND_PLAYFADEOUT);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action_JingleGroup);
        }
        // fade in out
        o_RemoteBoard_Action_JingleGroup = RemoteBoard_Action.getRemoteBoard_Action(p_JingleGroup.getID(), ACTIONCOMMAND_FADEINOUT);
        if ( o_RemoteBoard_Action_JingleGroup == null ) {
            o_RemoteBoard_Action_JingleGroup = new RemoteBoard_Action_JingleGroup(p_JingleGroup, ACTIONCOMMAND_FADEINOUT);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action_JingleGroup);
        }
    }

    /**
     * A Jingle Group is removed
     * @param p_JingleGroup 
     */
    public static void eventJingleGroupRemoved(LiveShowJingleGroup p_JingleGroup) {
        if ( p_JingleGroup == null ) {
            return;
        }
        // Removes all three group actions, since they share the group ID.
        RemoteBoard_Action.removeRemoteBoard_Action(p_JingleGroup.getID());
    }

    /**
     * A Jingle Group has done a sign of changes
     * @param p_JingleGroup 
     */
    public static void eventJingleGroupChanged(LiveShowJingleGroup p_JingleGroup) {
        if ( p_JingleGroup == null ) {
            return;
        }
        RemoteBoard_Action.changeRemoteBoard_Action(p_JingleGroup.getID());
    }

    /**
     * Works the same way as the jingle version, except that the status is read from the group
     * itself inside eventPlayStatusJingleGroup, so no status object is passed.
     */
    static public void eventJingleGroupPlayStatus(LiveShowJingleGroup p_JingleGroup) {
        if ( p_JingleGroup == null ) {
            return;
        }

        String stringActionObjectID = p_JingleGroup.getID();
        if ( stringActionObjectID == null ) {
            return;
        }

        RemoteBoard_Action o_RemoteBoard_Action = null;
        for ( int intAction = 0; intAction < s_RemoteBoard_ActionsTableModel.size(); intAction++ ) {
            o_RemoteBoard_Action = s_RemoteBoard_ActionsTableModel.get(intAction);
            if ( o_RemoteBoard_Action == null ) {
                continue;
            }
            if ( o_RemoteBoard_Action instanceof RemoteBoard_Action_JingleGroup == false ) {
                continue;
            }
            if ( stringActionObjectID.equals(o_RemoteBoard_Action.getActionObjectID()) != true ) {
                continue;
            }

            // send play status
            RemoteBoard_Action_JingleGroup o_RemoteBoard_Action_JingleGroup = (RemoteBoard_Action_JingleGroup) o_RemoteBoard_Action;
            o_RemoteBoard_Action_JingleGroup.eventPlayStatusJingleGroup(p_JingleGroup);
        } // end for
    }

    /* Main Sound Volume ***************************************************************************/
    /**
     * A main sound volume object is added
     * @param p_ControlObject 
     */
    static public void eventMainSoundVolumeAdded(ControlObject p_ControlObject) {
        // Both volume actions share the fixed object ID mainsoundvolume, so their keys are
        // mainsoundvolume2 for plus and mainsoundvolume1 for minus. When the pair already exists,
        // the passed control object is not taken over, and the existing actions keep the one they
        // were built with.
        RemoteBoard_Action o_RemoteBoard_Action_MainSoundVolume = RemoteBoard_Action.getRemoteBoard_Action(RemoteBoard_Action_MainSoundVolume.s_ID, ACTIONCOMMAND_PLUS);
        if ( o_RemoteBoard_Action_MainSoundVolume == null ) {
            o_RemoteBoard_Action_MainSoundVolume = new RemoteBoard_Action_MainSoundVolume(p_ControlObject, ACTIONCOMMAND_PLUS);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action_MainSoundVolume);
        }
        o_RemoteBoard_Action_MainSoundVolume = RemoteBoard_Action.getRemoteBoard_Action(RemoteBoard_Action_MainSoundVolume.s_ID, ACTIONCOMMAND_MINUS);
        if ( o_RemoteBoard_Action_MainSoundVolume == null ) {
            o_RemoteBoard_Action_MainSoundVolume = new RemoteBoard_Action_MainSoundVolume(p_ControlObject, ACTIONCOMMAND_MINUS);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action_MainSoundVolume);
        }
    }

    /**
     * A main sound volume object is removed
     * @param p_ControlObject 
     */
    static public void eventMainSoundVolumeRemoved(ControlObject p_ControlObject) {
        // Removal goes by the fixed ID, so both the plus and the minus action are closed whatever
        // control object is passed.
        RemoteBoard_Action.removeRemoteBoard_Action(RemoteBoard_Action_MainSoundVolume.s_ID);
    }

    /* Main Media Volume ***************************************************************************/
    /**
     * A main media volume object is added
     * @param p_ControlObject 
     */
    static public void eventMainMediaVolumeAdded(ControlObject p_ControlObject) {
        // Same pattern as the sound volume pair, keyed by mainmediavolume, which gives
        // mainmediavolume2 for plus and mainmediavolume1 for minus.
        RemoteBoard_Action o_RemoteBoard_Action_MainMediaVolume = RemoteBoard_Action.getRemoteBoard_Action(RemoteBoard_Action_MainMediaVolume.s_ID, ACTIONCOMMAND_PLUS);
        if ( o_RemoteBoard_Action_MainMediaVolume == null ) {
            o_RemoteBoard_Action_MainMediaVolume = new RemoteBoard_Action_MainMediaVolume(p_ControlObject, ACTIONCOMMAND_PLUS);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action_MainMediaVolume);
        }
        o_RemoteBoard_Action_MainMediaVolume = RemoteBoard_Action.getRemoteBoard_Action(RemoteBoard_Action_MainMediaVolume.s_ID, ACTIONCOMMAND_MINUS);
        if ( o_RemoteBoard_Action_MainMediaVolume == null ) {
            o_RemoteBoard_Action_MainMediaVolume = new RemoteBoard_Action_MainMediaVolume(p_ControlObject, ACTIONCOMMAND_MINUS);
            RemoteBoard_Action.addRemoteBoard_Action(o_RemoteBoard_Action_MainMediaVolume);
        }
    }

    /**
     * A main media volume object is removed
     * @param p_ControlObject 
     */
    static public void eventMainMediaVolumeRemoved(ControlObject p_ControlObject) {
        // Removal by the fixed media ID closes both media volume actions.
        RemoteBoard_Action.removeRemoteBoard_Action(RemoteBoard_Action_MainMediaVolume.s_ID);
    }

    /* Members and functions ***************************************************************************/
    /**
     * key ID of the action
     */
    protected String m_ID;
    /**
     * list with listeners
     */
    protected ArrayList<RemoteBoard_ActionListener> m_Listeners;
    protected String m_ActionObjectType;
    protected String m_ActionObjectID;
    protected int m_VIPType;
    /**
     * Set once in the constructor. The subclasses branch on it in doAction and when choosing an
     * icon.
     */
    protected int m_ActionCommand;
    protected String m_Name;
    /**
     * The three play flags keep the last state passed to setIsPlaying, so an identical status
     * reported again causes no listener event.
     */
    protected boolean m_IsPlaying;
    protected boolean m_IsAllPlaying;
    protected boolean m_IsPlayingStopped;

    /**
     * Initialize members
     */
    private void initMembers() {
        // Called first in the constructor so the listener list exists before any subclass code
        // runs. The subclasses declare their own private initMembers; this one never reaches them,
        // because private methods are not overridden.
        m_ID = "";
        m_Listeners = new ArrayList<RemoteBoard_ActionListener>();
        m_ActionObjectType = "";
        m_ActionObjectID = null;
        m_VIPType = -1;
        m_ActionCommand = 0;
        m_Name = "";
        m_IsPlaying = false;
        m_IsAllPlaying = false;
        m_IsPlayingStopped = false;
    }

    /**
     * Builds the action key by appending the command code to the object ID; for example,
     * mainmediavolume with ACTIONCOMMAND_MINUS gives mainmediavolume1. A null object ID gives the
     * text null followed by the code, as Java string concatenation does.
     */
    public RemoteBoard_Action(String p_ObjectID, int p_ActionCommand) {
        initMembers();

        m_ActionCommand = p_ActionCommand;
        m_ID = p_ObjectID + String.valueOf(p_ActionCommand);
    }

    /**
     * Closes the object
     */
    public void close() {
        // inform listeners and clear
        notifyClosed();
        // notifyClosed runs before the list is cleared so that listeners still receive the closed
        // event. Clearing under the lock keeps concurrent add and remove calls consistent.
        synchronized ( m_SyncListeners ) {
            m_Listeners.clear();
        }

    }

    /**
     * Returns the ID of the JingleGroup, the Jingle or the LiveShowSceneBridge.
     * @return Returns the ID.
     */
    public abstract String getActionObjectID();

    /**
     * Returns the name of the Action
     * @return 
     */
    public abstract String getActionGroupName();

    /**
     * Kind of Action 
     * @return Returns the type.
     */
    public abstract int getActionVIPType();

    /**
     * Name of the Action
     * @return Returns the name.
     */
    public abstract String getName();

    /**
     * Name of source, e.g. name of the main sound volume of a jingle
     * @return 
     */
    public abstract String getSourceName();

    /**
     * Evaluates the kind of vip
     *
     * @return vip name
     */
    public String getActionVIPName() {
        String stringVIPName = "";
        // Maps the subclass's VIP type to a label: 0 is Sound, 1 is DMX, 2 is Media. -1 and any
        // other value give an empty string.
        switch ( getActionVIPType() ) {
            case 0:
                stringVIPName = "Sound";
                break;
            case 1:
                stringVIPName = "DMX";
                break;
            case 2:
                stringVIPName = "Media";
                break;
        }
        return stringVIPName;
    }

    /**
     * Full action type name
     * @return 
     */
    public String getActionTypeFullName() {
        // Joins group name and VIP label with one space. For a type outside 0 to 2 the result ends
        // with that space.
        StringBuilder o_StringBuilder = new StringBuilder();
        o_StringBuilder.append(getActionGroupName());
        o_StringBuilder.append(" ");
        o_StringBuilder.append(getActionVIPName());
        return o_StringBuilder.toString();
    }

    /**
     * Command
     * @return 
     */
    public int getActionCommand() {
        return m_ActionCommand;
    }

    /**
     * Get the command name.
     * @return 
     */
    public String getActionCommandName() {
        // Codes outside 0 to 7 reach the default branch and yield an empty name.
        switch ( m_ActionCommand ) {
            case ACTIONCOMMAND_UNKNOWN:
                return ACTIONCOMMAND_UNKNOWN_NAME;
            case ACTIONCOMMAND_MINUS:
                return PlayRemoteActions.ACTIONNAME_DOWN;
            case ACTIONCOMMAND_PLUS:
                return PlayRemoteActions.ACTIONNAME_UP;
            case ACTIONCOMMAND_PLAY:
                return PlayRemoteActions.ACTIONNAME_PLAY;
            case ACTIONCOMMAND_PLAYPAUSE:
                return PlayRemoteActions.ACTIONNAME_PLAYPAUSE;
            case ACTIONCOMMAND_PLAYSTOP:
                return PlayRemoteActions.ACTIONNAME_PLAYSTOP;
            case ACTIONCOMMAND_FADEINOUT:
                return PlayRemoteActions.ACTIONNAME_FADEINOUT;
            case ACTIONCOMMAND_PLAYFADEOUT:
                return PlayRemoteActions.ACTIONNAME_PLAYFADEOUT;
            default:
                return "";
        }
    }

    /**
     * ID of the Action
     *
     * @return Returns the ID.
     */
    public String getID() {
        return m_ID;
    }

    /**
     * Sets the play status 
     * @param p_IsPlaying Is playing
     * @param p_IsAllPlaying Is all elements playing
     * @param p_IsStopped Is playing stopped
     */
    public void setIsPlaying(boolean p_IsPlaying, boolean p_IsAllPlaying, boolean p_IsStopped) {
        // Returns early when none of the three flags differs, so listeners only hear of real
        // changes. Otherwise all three are stored before notifyIsPlaying reads them from the
        // fields.
        if ( m_IsPlaying == p_IsPlaying && m_IsAllPlaying == p_IsAllPlaying && m_IsPlayingStopped == p_IsStopped ) {
            return;
        }
        m_IsPlaying = p_IsPlaying;
        m_IsAllPlaying = p_IsAllPlaying;
        m_IsPlayingStopped = p_IsStopped;
        notifyIsPlaying();
    }

    public boolean getIsPlaying() {
        return m_IsPlaying;
    }

    public boolean getIsAllPlaying() {
        return m_IsAllPlaying;
    }

    public boolean getIsPlayingStopped() {
        return m_IsPlayingStopped;
    }

    public abstract void doAction();

    public abstract void eventActionObjectChanged();

    /**
     * Default display image
     * @return
     */
    public abstract Image getDisplayImage_Default();

    /**
     * Default display text
     * @return
     */
    public abstract String getDisplayText_Default();

    public abstract String getDisplayToolTip();

    /**
     * Lock object guarding m_Listeners; being final, every thread synchronizes on the same
     * instance. Field initializers run before the constructor body, so it already exists when
     * initMembers creates the list.
     */
    protected final Object m_SyncListeners = new Object();

    /**
     * Adds a Listener
     * @param p_RemoteBoard_ActionListener the Listener
     */
    public void addRemoteBoard_ActionListener(RemoteBoard_ActionListener p_RemoteBoard_ActionListener) {
        if ( p_RemoteBoard_ActionListener == null )
            return;
        // The contains check keeps a listener from being registered twice, so it receives each
        // event once.
        synchronized ( m_SyncListeners ) {
            if ( m_Listeners.contains(p_RemoteBoard_ActionListener) )
                return;
            m_Listeners.add(p_RemoteBoard_ActionListener);
        }
    }

    /**
     * Removes a Listener
     * @param p_RemoteBoard_ActionListener the Listener
     */
    public void removeRemoteBoard_ActionListener(RemoteBoard_ActionListener p_RemoteBoard_ActionListener) {
        if ( p_RemoteBoard_ActionListener == null )
            return;
        synchronized ( m_SyncListeners ) {
            m_Listeners.remove(p_RemoteBoard_ActionListener);
        }
    }

    /**
     * Informs all listeners that this object is closed.
     */
    protected void notifyClosed() {
        ArrayList<RemoteBoard_ActionListener> o_Listeners;
        // The listeners are copied under the lock and called outside it. A listener may therefore
        // add or remove listeners, or close the action, during its callback without changing the
        // list being walked, and no lock is held while listener code runs.
        synchronized ( m_SyncListeners ) {
            if ( m_Listeners.size() <= 0 )
                return;
            o_Listeners = new ArrayList<RemoteBoard_ActionListener>(m_Listeners.size());
            o_Listeners.addAll(m_Listeners);
        }
        RemoteBoard_ActionListener o_RemoteBoard_ActionListener;
        for ( int intListener = 0; intListener < o_Listeners.size(); intListener++ ) {
            o_RemoteBoard_ActionListener = o_Listeners.get(intListener);
            if ( o_RemoteBoard_ActionListener != null ) {
                o_RemoteBoard_ActionListener.eventRemoteBoard_ActionClosed(this);
            }
        }
    }

    /**
     * Informs all listeners that this object is changed.
     */
    protected void notifyChanged() {
        ArrayList<RemoteBoard_ActionListener> o_Listeners;
        // Same copy-then-call pattern as notifyClosed. Every subclass reaches it through
        // eventActionObjectChanged.
        synchronized ( m_SyncListeners ) {
            if ( m_Listeners.size() <= 0 )
                return;
            o_Listeners = new ArrayList<RemoteBoard_ActionListener>(m_Listeners.size());
            o_Listeners.addAll(m_Listeners);
        }
        RemoteBoard_ActionListener o_RemoteBoard_ActionListener;
        for ( int intListener = 0; intListener < o_Listeners.size(); intListener++ ) {
            o_RemoteBoard_ActionListener = o_Listeners.get(intListener);
            if ( o_RemoteBoard_ActionListener != null ) {
                o_RemoteBoard_ActionListener.eventRemoteBoard_ActionObjectChanged(this);
            }
        }

    }

    /**
     * Informs all listeners that this object is in play status.
     */
    protected void notifyIsPlaying() {
        // Sends the current field values rather than arguments, so callers must store the flags
        // first, as setIsPlaying does.
        ArrayList<RemoteBoard_ActionListener> o_Listeners;
        synchronized ( m_SyncListeners ) {
            if ( m_Listeners.size() <= 0 )
                return;
            o_Listeners = new ArrayList<RemoteBoard_ActionListener>(m_Listeners.size());
            o_Listeners.addAll(m_Listeners);
        }
        RemoteBoard_ActionListener o_RemoteBoard_ActionListener;
        for ( int intListener = 0; intListener < o_Listeners.size(); intListener++ ) {
            o_RemoteBoard_ActionListener = o_Listeners.get(intListener);
            if ( o_RemoteBoard_ActionListener != null ) {
                o_RemoteBoard_ActionListener.eventRemoteBoard_ActionObjectPlaying(this, m_IsPlaying, m_IsAllPlaying, m_IsPlayingStopped);
            }
        }
    }

    /**
     * Listener for changes in this object
     */
    public interface RemoteBoard_ActionListener {

        /**
         * Workflow for closed objects
         * @param p_RemoteBoard_Action Object
         */
        public void eventRemoteBoard_ActionClosed(RemoteBoard_Action p_RemoteBoard_Action);

        /**
         * Workflow for changed objects
         * @param p_RemoteBoard_Action Object
         */
        public void eventRemoteBoard_ActionObjectChanged(RemoteBoard_Action p_RemoteBoard_Action);

        /**
         * Receives the same three values that setIsPlaying has just stored on the action.
         */
        public void eventRemoteBoard_ActionObjectPlaying(RemoteBoard_Action p_RemoteBoard_Action, boolean p_IsPlaying, boolean p_IsAllPlaying, boolean p_IsPlayingStopped);
    }

    // scene bridge remote action
    static public class RemoteBoard_Action_SceneBridge extends RemoteBoard_Action {

        // icon 
        static public ImageIcon s_ImageIcon_SceneBridge = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/Scenebridge.png"));
        /**
         * Icons are loaded from the class path once, when the class is initialized. The main icon
         * is used when the bridge reports itself as a main bridge.
         */
        static public ImageIcon s_ImageIcon_MainSceneBridge = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/Scenebridge_Main.png"));

        /**
         * Wrapped bridge. close sets it to null; after that the getters return empty text or null
         * and doAction does nothing.
         */
        private LiveShowSceneBridge m_LiveShowSceneBridge;
        // status for main scene bridge
        private boolean m_MainBridge_IsPlaying_Sound;
        private boolean m_MainBridge_IsPlaying_DMX;
        private boolean m_MainBridge_IsPlaying_Media;

        /**
         * getID is called on the bridge before the super call, so a null bridge throws a
         * NullPointerException. This class's private initMembers then resets its own fields, and
         * only afterwards is the bridge stored, so these last two statements must keep their
         * order.
         */
        public RemoteBoard_Action_SceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, int p_ActionCommand) {
            super(p_LiveShowSceneBridge.getID(), p_ActionCommand);
            initMembers();

            m_LiveShowSceneBridge = p_LiveShowSceneBridge;
        }

        private void initMembers() {
            m_LiveShowSceneBridge = null;

            m_MainBridge_IsPlaying_Sound = false;
            m_MainBridge_IsPlaying_DMX = false;
            m_MainBridge_IsPlaying_Media = false;
        }

        public void close() {
            super.close();
            m_LiveShowSceneBridge = null;
        }

        /**
         * Returns the ID of the LiveShowSceneBridge.
         * @return Returns the ID.
         */
        public String getActionObjectID() {
            // The field is read into a local once, so the null check and the getID call see the
            // same reference even if close runs in between. After close the ID is empty, and
            // searches by bridge ID no longer match this action.
            LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
            if ( o_LiveShowSceneBridge == null ) {
                return "";
            }
            return o_LiveShowSceneBridge.getID();
        }

        /**
         * Returns the name of the action
         * @return 
         */
        @Override
        public String getActionGroupName() {
            LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
            if ( o_LiveShowSceneBridge == null ) {
                return "";
            } else {
                // Main bridges share one remote group name from LiveShowSceneBridgeMain; other
                // bridges report their own.
                if ( o_LiveShowSceneBridge.getIsMainBridge() == true ) {
                    return LiveShowSceneBridgeMain.s_MainBridgeRemoteGroupName;
                } else {
                    return o_LiveShowSceneBridge.getRemoteGroupName();
                }
            }
        }

        @Override
        public int getActionVIPType() {
            // The type follows the bridge VIP's class, using the same 0, 1, 2 numbering as
            // getActionVIPName. No bridge or no VIP gives -1.
            LiveShowVIP o_LiveShowVIP = null;
            LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
            if ( o_LiveShowSceneBridge != null ) {
                o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
            }
            if ( o_LiveShowVIP == null ) {
                return -1;
            }
            if ( o_LiveShowVIP instanceof LiveShowSoundVIP ) {
                return 0;
            } else if ( o_LiveShowVIP instanceof LiveShowDMXVIP ) {
                return 1;
            } else if ( o_LiveShowVIP instanceof LiveShowMediaVIP ) {
                return 2;
            }
            return -1;
        }

        /**
         * Returns the name of the LiveShowSceneBridge.
         * @return Returns the name.
         */
        public String getName() {
            LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
            if ( o_LiveShowSceneBridge == null ) {
                return "";
            }
            return o_LiveShowSceneBridge.getName();
        }

        @Override
        public String getSourceName() {
            return "";
        }

        @Override
        public Image getDisplayImage_Default() {
            LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
            if ( o_LiveShowSceneBridge == null ) {
                return null;
            }
            if ( o_LiveShowSceneBridge.getIsMainBridge() == true ) {
                return s_ImageIcon_MainSceneBridge.getImage();
            } else {
                return s_ImageIcon_SceneBridge.getImage();
            }
        }

        @Override
        public String getDisplayToolTip() {
            if ( m_LiveShowSceneBridge == null ) {
                return null;
            }
            return m_LiveShowSceneBridge.getToolTipText();
        }

        @Override
        public String getDisplayText_Default() {
            StringBuilder o_StringBuilder = new StringBuilder();
            LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
            // A main bridge shows its name only. Another bridge shows the VIP label, a space and
            // its name; for example, a DMX bridge named Intro gives DMX Intro.
            if ( o_LiveShowSceneBridge != null ) {
                if ( o_LiveShowSceneBridge.getIsMainBridge() == true ) {
                    o_StringBuilder.append(o_LiveShowSceneBridge.getName());
                } else {
                    // vip name
                    o_StringBuilder.append(getActionVIPName());
                    o_StringBuilder.append(" ");
                    // scene bridge name
                    o_StringBuilder.append(o_LiveShowSceneBridge.getName());
                }
            }
            return o_StringBuilder.toString();
        }

        @Override
        public void doAction() {
            LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
            if ( o_LiveShowSceneBridge == null ) {
                return;
            }
            // Without a VIP there is nothing to send to the bridge, so nothing happens.
            LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
            if ( o_LiveShowVIP == null ) {
                return;
            }
            // The VIP is first sent to the bridge, then the main play panel's synchroniser starts
            // the plays. If the main panel or its synchroniser is absent, only the first step
            // happens.
            o_LiveShowVIP.gotoSceneBridge(o_LiveShowSceneBridge, false);
            // start the play from timeline play scenes
            PlayControlPanel o_PlayControlPanel = LiveShowProjectDesktop.getPlayControlPanel_Main();
            if ( o_PlayControlPanel != null ) {
                Play.PlaySynchronisizer o_PlaySynchronisizer = o_PlayControlPanel.getPlaySynchronisizer();
                if ( o_PlaySynchronisizer != null ) {
                    o_PlaySynchronisizer.actionStartPlaysSceneBridge();
                }
            }
        }

        @Override
        public void eventActionObjectChanged() {
            // Only notifies this action's listeners. The table and the board are updated by
            // changeRemoteBoard_Action, which calls this first.
            notifyChanged();
        }

        /**
         * Workflow for play status of the scene bridge
         * @param p_LiveShowVIP VIP
         * @param p_LiveShowSceneBridge Scene Bridge
         * @param p_IsPlaying Is playing
         * @param p_IsPlayingInside Is running inside
         * @param p_IsPlayingStopped Is stopped at the beginning
         */
        public void eventPlayStatus(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_IsPlaying, boolean p_IsPlayingInside, boolean p_IsPlayingStopped) {
            if ( p_LiveShowVIP == null ) {
                return;
            }
            if ( p_LiveShowSceneBridge == null ) {
                return;
            }

            // All flags default to false except the stopped flag, which both branches pass through
            // unchanged.
            boolean boolIsPlaying = false;
            boolean boolIsAllPlaying = false;
            boolean boolIsPlayingStopped = p_IsPlayingStopped;

            // A main bridge spans sound, DMX and media, so each VIP's report is kept in its own
            // flag and the three are combined. Sound true, DMX false and media true give playing
            // true and all-playing false; all three true give both true; none true leaves both
            // false.
            if ( p_LiveShowSceneBridge.getIsMainBridge() == true ) {
                // set new playing status of this vip
                if ( p_LiveShowVIP instanceof LiveShowSoundVIP ) {
                    if ( p_IsPlaying == false ) {
                        m_MainBridge_IsPlaying_Sound = false;
                    } else {
                        m_MainBridge_IsPlaying_Sound = true;
                    }
                } else if ( p_LiveShowVIP instanceof LiveShowDMXVIP ) {
                    if ( p_IsPlaying == false ) {
                        m_MainBridge_IsPlaying_DMX = false;
                    } else {
                        m_MainBridge_IsPlaying_DMX = true;
                    }
                } else if ( p_LiveShowVIP instanceof LiveShowMediaVIP ) {
                    if ( p_IsPlaying == false ) {
                        m_MainBridge_IsPlaying_Media = false;
                    } else {
                        m_MainBridge_IsPlaying_Media = true;
                    }
                }

                // if any vip is playing then set the playing status
                // else playing is stopped
                if ( m_MainBridge_IsPlaying_Sound == true || m_MainBridge_IsPlaying_DMX == true
                        || m_MainBridge_IsPlaying_Media == true ) {
                    boolIsPlaying = true;

                    if ( m_MainBridge_IsPlaying_Sound == true && m_MainBridge_IsPlaying_DMX == true
                            && m_MainBridge_IsPlaying_Media == true ) {
                        boolIsAllPlaying = true;
                    } else {
                        boolIsAllPlaying = false;
                    }
                }// end if (is play)
            } // end if (main scene bridge)
            else {
                // scene bridge
                boolIsPlaying = p_IsPlaying;

                // An ordinary bridge has a single VIP, so playing follows the report directly and
                // all-playing follows the running-inside flag.
                if ( p_IsPlayingInside == true ) {
                    boolIsAllPlaying = true;
                } else {
                    boolIsAllPlaying = false;
                }
            }

            // send play status
            super.setIsPlaying(boolIsPlaying, boolIsAllPlaying, boolIsPlayingStopped);
        } // end eventPlayStatus() 
    }

    // jingle remote action
    static public class RemoteBoard_Action_Jingle extends RemoteBoard_Action {

        // icon 
        static public ImageIcon s_ImageIcon_Jingle = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/Jingle.png"));

        private JingleView m_JingleView;

        /**
         * A null view throws at getJingleID before the super call. Both of a jingle's actions wrap
         * the same view and differ only in command.
         */
        public RemoteBoard_Action_Jingle(JingleView p_JingleView, int p_ActionCommand) {
            super(p_JingleView.getJingleID(), p_ActionCommand);
            initMembers();

            m_JingleView = p_JingleView;
        }

        private void initMembers() {
            m_JingleView = null;
        }

        public void close() {
            super.close();
            m_JingleView = null;
        }

        /**
         * Returns the ID of the JingleView.
         * @return Returns the ID.
         */
        public String getActionObjectID() {
            // After close the ID is empty, so removal by jingle ID and status forwarding no longer
            // match this action.
            JingleView o_JingleView = m_JingleView;
            if ( o_JingleView == null ) {
                return "";
            }
            return o_JingleView.getJingleID();
        }

        @Override
        public String getActionGroupName() {
            return PlayRemoteActions.ACTIONGROUPNAME_JINGLE;
        }

        /**
         * Static so that eventJingleAdded can choose the second command before any action exists.
         * The VIP is reached through the view's live show object; a missing view, object or VIP,
         * or any other VIP class, gives -1.
         */
        static public int getVIPType(JingleView p_JingleView) {
            LiveShowVIP o_LiveShowVIP = null;
            if ( p_JingleView != null ) {
                LiveShowObjectInterface o_LiveShowObjectInterface = p_JingleView.getLiveShowObject();
                if ( o_LiveShowObjectInterface != null ) {
                    o_LiveShowVIP = o_LiveShowObjectInterface.getLiveShowVIP();
                }
            }
            if ( o_LiveShowVIP == null ) {
                return -1;
            }
            if ( o_LiveShowVIP instanceof LiveShowSoundVIP ) {
                return 0;
            } else if ( o_LiveShowVIP instanceof LiveShowDMXVIP ) {
                return 1;
            } else if ( o_LiveShowVIP instanceof LiveShowMediaVIP ) {
                return 2;
            }

            return -1;
        }

        @Override
        public int getActionVIPType() {
            JingleView o_JingleView = m_JingleView;
            return getVIPType(o_JingleView);
        }

        /**
         * Returns the name of the JingleView.
         * @return Returns the name.
         */
        public String getName() {
            JingleView o_JingleView = m_JingleView;
            if ( o_JingleView == null ) {
                return "";
            }
            // A null name becomes empty text so that callers can append it directly.
            String stringName = o_JingleView.getName();
            if ( stringName == null ) {
                stringName = "";
            }
            return stringName;
        }

        @Override
        public String getSourceName() {
            JingleView o_JingleView = m_JingleView;
            if ( o_JingleView == null ) {
                return "";
            }
            String stringSourceName = o_JingleView.getJingleSourceName();
            if ( stringSourceName == null ) {
                stringSourceName = "";
            }
            return stringSourceName;
        }

        @Override
        public Image getDisplayImage_Default() {
            return this.s_ImageIcon_Jingle.getImage();
        }

        @Override
        public String getDisplayToolTip() {
            // After close, or without a view, there is no tool tip.
            if ( m_JingleView == null ) {
                return null;
            }
            return m_JingleView.getToolTipText_RightClick();
        }

        @Override
        public String getDisplayText_Default() {
            StringBuilder o_StringBuilder = new StringBuilder();
            // VIP label first, then a space and the jingle name when a view is present. Type 0
            // with the jingle name Intro gives Sound Intro; an unknown type gives just the space
            // and the name.
            o_StringBuilder.append(getActionVIPName());
            JingleView o_JingleView = m_JingleView;
            if ( o_JingleView != null ) {
                o_StringBuilder.append(" ");
                o_StringBuilder.append(o_JingleView.getJingleName());
            }
            return o_StringBuilder.toString();
        }

        @Override
        public void doAction() {
            JingleView o_JingleView = m_JingleView;
            if ( o_JingleView == null ) {
                return;
            }
            PlayControlPanel.PlayControlPanelStatus o_PlayControlPanelStatus = o_JingleView.getPlayControlPanelStatus();
            if ( o_PlayControlPanelStatus == null ) {
                return;
            }
            // Play-stop toggles on the panel status: when stop is enabled the jingle counts as
            // playing and is stopped, otherwise it is started.
            if ( m_ActionCommand == ACTIONCOMMAND_PLAYSTOP ) {
                if ( o_PlayControlPanelStatus.getStopEnabled() == true ) {
                    o_JingleView.playStop();
                } else {
                    o_JingleView.playStart();
                }
            } else if ( m_ActionCommand == ACTIONCOMMAND_FADEINOUT || m_ActionCommand == ACTIONCOMMAND_PLAYFADEOUT ) {
                // Both fade commands share one chain, tried in order: direct fade-out, fade-out,
                // fade-in for DMX, otherwise start. When neither fade-out is enabled, a DMX jingle
                // fades in and any other jingle starts.
                if ( o_PlayControlPanelStatus.getFadeOutDirectEnabled() == true ) {
                    // no fade out
                    o_JingleView.playFadeOut();
                } else if ( o_PlayControlPanelStatus.getFadeOutEnabled() == true ) {
                    // fade out
                    o_JingleView.playFadeOut();
                } else if ( getActionVIPType() == 1 ) {
                    // fade in
                    o_JingleView.playFadeIn();
                } else {
                    // start playing
                    o_JingleView.playStart();
                }
            }
        }

        @Override
        public void eventActionObjectChanged() {
            notifyChanged();
        }

        /**
         * Workflow for play status changes
         * @param p_JingleView 
         * @param p_PlayControlPanelStatus 
         */
        public void eventPlayStatusJingle(JingleView p_JingleView, PlayControlPanel.PlayControlPanelStatus p_PlayControlPanelStatus) {
            if ( p_JingleView == null ) {
                return;
            }
            if ( p_PlayControlPanelStatus == null ) {
                return;
            }
            // is playing
            boolean boolIsPlaying = p_PlayControlPanelStatus.getStopEnabled();
            // A single jingle has no parts, so all-playing is fixed at true. Playing is read from
            // whether stop is enabled, and stopped from whether pause is not enabled; for example,
            // stop enabled with pause enabled gives true, true, false.
            boolean boolIsAllPlaying = true;
            boolean boolIsPlayingStopped = !p_PlayControlPanelStatus.getPauseEnabled();

            // send play status
            super.setIsPlaying(boolIsPlaying, boolIsAllPlaying, boolIsPlayingStopped);
        }// end eventPlayStatusJingle()        
    }

    // jingle group remote action
    static public class RemoteBoard_Action_JingleGroup extends RemoteBoard_Action {

        // icon 
        static public ImageIcon s_ImageIcon_JingleGroup = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/JingleGroup.png"));

        private LiveShowJingleGroup m_JingleGroup;

        public RemoteBoard_Action_JingleGroup(LiveShowJingleGroup p_JingleGroup, int p_ActionCommand) {
            // A null group throws at getID before the super call. The three group actions share
            // the group and differ by command.
            super(p_JingleGroup.getID(), p_ActionCommand);
            initMembers();
            m_JingleGroup = p_JingleGroup;
        }

        private void initMembers() {
            m_JingleGroup = null;
        }

        public void close() {
            super.close();
            m_JingleGroup = null;
        }

        /**
         * Returns the ID of the JingleGroup.
         * @return Returns the ID.
         */
        public String getActionObjectID() {
            LiveShowJingleGroup o_JingleGroup = m_JingleGroup;
            if ( o_JingleGroup == null ) {
                return "";
            }
            return o_JingleGroup.getID();
        }

        @Override
        public String getActionGroupName() {
            return PlayRemoteActions.ACTIONGROUPNAME_JINGLEGROUP;
        }

        @Override
        public int getActionVIPType() {
            // A group is not tied to one VIP, so the type is -1 and getActionVIPName gives an
            // empty label.
            return -1;
        }

        /**
         * Returns the name of the JingleGroup.
         * @return Returns the name.
         */
        public String getName() {
            LiveShowJingleGroup o_JingleGroup = m_JingleGroup;
            if ( o_JingleGroup == null ) {
                return "";
            }
            return o_JingleGroup.getName();
        }

        @Override
        public String getSourceName() {
            return "";
        }

        @Override
        public Image getDisplayImage_Default() {
            return this.s_ImageIcon_JingleGroup.getImage();
        }

        @Override
        public String getDisplayToolTip() {
            if ( m_JingleGroup == null ) {
                return null;
            }
            return m_JingleGroup.getToolTipText();
        }

        @Override
        public String getDisplayText_Default() {
            StringBuilder o_StringBuilder = new StringBuilder();
            LiveShowJingleGroup o_JingleGroup = m_JingleGroup;
            if ( o_JingleGroup != null ) {
                // Without a group the display text is empty.
                o_StringBuilder.append(o_JingleGroup.getName());
            }
            return o_StringBuilder.toString();
        }

        @Override
        public void doAction() {
            LiveShowJingleGroup o_JingleGroup = m_JingleGroup;
            if ( o_JingleGroup == null ) {
                return;
            }
            // The command is fixed per instance, so at most one call runs: play-stop calls
            // playStartStop, and the second chain picks playStartFadeOut or playFadeInOut. Any
            // other command does nothing.
            if ( m_ActionCommand == ACTIONCOMMAND_PLAYSTOP ) {
                o_JingleGroup.playStartStop();
            }
            if ( m_ActionCommand == ACTIONCOMMAND_PLAYFADEOUT ) {
                o_JingleGroup.playStartFadeOut();
            } else if ( m_ActionCommand == ACTIONCOMMAND_FADEINOUT ) {
                o_JingleGroup.playFadeInOut();
            }
        }

        @Override
        public void eventActionObjectChanged() {
            notifyChanged();
        }

        /**
         * Workflow for play status changes
         * @param p_JingleGroup 
         */
        public void eventPlayStatusJingleGroup(LiveShowJingleGroup p_JingleGroup) {
            if ( p_JingleGroup == null ) {
                return;
            }

            // is playing
            boolean boolIsPlaying = false;
            boolean boolIsAllPlaying = false;
            boolean boolIsPlayingStopped = false;

            // Playing is true when a jingle runs or waits. Waiting forces all-playing false;
            // running without waiting sets it only when the playing count equals the group's
            // jingle count. Stopped is set when waiting without running. With 4 jingles all
            // running this gives true, true, false; waiting only gives true, false, true; neither
            // gives all false.
            if ( p_JingleGroup.getPlayJingleRunning() == true || p_JingleGroup.getPlayJingleWaiting() == true ) {
                // is playing
                boolIsPlaying = true;
                // is playing stopped
                if ( p_JingleGroup.getPlayJingleWaiting() == true ) {
                    // waiting, others are not playing
                    boolIsAllPlaying = false;
                } else {
                    // running
                    if ( p_JingleGroup.getPlayJingleCount() == p_JingleGroup.getJingleInterfaceCount() ) {
                        // all jingles are playing
                        boolIsAllPlaying = true;
                    }
                }
                if ( !p_JingleGroup.getPlayJingleRunning() ) {
                    boolIsPlayingStopped = true;
                }
            }
            // send play status
            super.setIsPlaying(boolIsPlaying, boolIsAllPlaying, boolIsPlayingStopped);
        }
    }

    // main sound volume control remote action
    static public class RemoteBoard_Action_MainSoundVolume extends RemoteBoard_Action {

        // icon 
        static public ImageIcon s_ImageIcon_Louder = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/Loudspeaker_Louder_128.png"));
        static public ImageIcon s_ImageIcon_Quieter = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/Loudspeaker_Quieter_128.png"));
        /**
         * Fixed object ID shared by the plus and minus actions, so removal by this ID closes both.
         */
        static public String s_ID = "mainsoundvolume";
        /**
         * Step in normalized units, added or subtracted per press.
         */
        static public double s_Step = 0.05;  // 5 Prozent
        private ControlObject m_ControlObject;

        public RemoteBoard_Action_MainSoundVolume(ControlObject p_ControlObject, int p_ActionCommand) {
            // The key comes from the fixed ID, so unlike the other subclasses, construction does
            // not read the control object.
            super(s_ID, p_ActionCommand);
            initMembers();
            m_ControlObject = p_ControlObject;
        }

        private void initMembers() {
            m_ControlObject = null;
        }

        public void close() {
            super.close();
            m_ControlObject = null;
        }

        /**
         * Returns the ID of the main sound volume
         * @return Returns the ID.
         */
        public String getActionObjectID() {
            return s_ID;
        }

        @Override
        public String getActionGroupName() {
            // The group name is the VIP label, which is always Sound here because the type is
            // fixed at 0.
            return getActionVIPName();
        }

        @Override
        public int getActionVIPType() {
            return 0;
        }

        /**
         * Returns the name of the ControlObject.
         * @return Returns the name.
         */
        public String getName() {
            return m_ControlObject.getName();
        }

        @Override
        public String getSourceName() {
            return "";
        }

        @Override
        public Image getDisplayImage_Default() {
            // Plus shows the louder icon and minus the quieter one; any other command gives no
            // image.
            if ( m_ActionCommand == RemoteBoard_Action.ACTIONCOMMAND_PLUS ) {
                return this.s_ImageIcon_Louder.getImage();
            } else if ( m_ActionCommand == RemoteBoard_Action.ACTIONCOMMAND_MINUS ) {
                return this.s_ImageIcon_Quieter.getImage();
            }
            return null;
        }

        @Override
        public String getDisplayToolTip() {
            return null;
        }

        @Override
        public String getDisplayText_Default() {
            StringBuilder o_StringBuilder = new StringBuilder();
            // Reads as the VIP label, a space and the command name from getActionCommandName, so
            // the plus action shows Sound followed by the up name from PlayRemoteActions.
            o_StringBuilder.append(getActionGroupName());
            o_StringBuilder.append(" ");
            o_StringBuilder.append(getActionCommandName());
            return o_StringBuilder.toString();
        }

        @Override
        public void doAction() {
            ControlObject o_ControlObject = m_ControlObject;
            if ( o_ControlObject == null ) {
                return;
            }
            // get old value
            double doubleValueNormed = o_ControlObject.getControlDimension(0).getValueNormed();
            // Works on dimension 0 of the control object. The current normalized value is read,
            // moved by one step, written back with the second argument 2, and then
            // setValueManuallyIsReady is called; 0.50 becomes 0.55 for plus and 0.45 for minus.
            if ( m_ActionCommand == RemoteBoard_Action.ACTIONCOMMAND_PLUS ) {
                // louder
                doubleValueNormed = doubleValueNormed + this.s_Step;
                // set new value
                o_ControlObject.getControlDimension(0).setValueNormed(doubleValueNormed, 2);
                o_ControlObject.setValueManuallyIsReady();
            } else if ( m_ActionCommand == RemoteBoard_Action.ACTIONCOMMAND_MINUS ) {
                // quieter
                doubleValueNormed = doubleValueNormed - this.s_Step;
                // set new value
                o_ControlObject.getControlDimension(0).setValueNormed(doubleValueNormed, 2);
                o_ControlObject.setValueManuallyIsReady();
            }
        }

        @Override
        public void eventActionObjectChanged() {
            notifyChanged();
        }
    }

    // main media volume control remote action
    static public class RemoteBoard_Action_MainMediaVolume extends RemoteBoard_Action {

        // icon 
        static public ImageIcon s_ImageIcon_MediaLouder = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/Loudspeaker_MediaLouder_128.png"));
        static public ImageIcon s_ImageIcon_MediaQuieter = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/Loudspeaker_MediaQuieter_128.png"));
        /**
         * Fixed object ID for the media pair, distinct from the sound one, so each pair can be
         * removed on its own.
         */
        static public String s_ID = "mainmediavolume";
        static public double s_Step = 0.05;  // 5 Prozent
        private ControlObject m_ControlObject;

        public RemoteBoard_Action_MainMediaVolume(ControlObject p_ControlObject, int p_ActionCommand) {
            // As with sound, construction does not read the control object; the key is
            // mainmediavolume plus the command.
            super(s_ID, p_ActionCommand);
            initMembers();
            m_ControlObject = p_ControlObject;
        }

        private void initMembers() {
            m_ControlObject = null;
        }

        public void close() {
            super.close();
            m_ControlObject = null;
        }

        /**
         * Returns the ID of the main media volume
         * @return Returns the ID.
         */
        public String getActionObjectID() {
            return s_ID;
        }

        @Override
        public String getActionGroupName() {
            return getActionVIPName();
        }

        @Override
        public int getActionVIPType() {
            // Fixed at 2, so the group name and the display text start with Media.
            return 2;
        }

        /**
         * Returns the name of the ControlObject.
         * @return Returns the name.
         */
        public String getName() {
            return m_ControlObject.getName();
        }

        @Override
        public String getSourceName() {
            return "";
        }

        @Override
        public Image getDisplayImage_Default() {
            // Media icons follow the same choice as the sound pair: louder for plus, quieter for
            // minus, none otherwise.
            if ( m_ActionCommand == RemoteBoard_Action.ACTIONCOMMAND_PLUS ) {
                return this.s_ImageIcon_MediaLouder.getImage();
            } else if ( m_ActionCommand == RemoteBoard_Action.ACTIONCOMMAND_MINUS ) {
                return this.s_ImageIcon_MediaQuieter.getImage();
            }
            return null;
        }

        @Override
        public String getDisplayToolTip() {
            return null;
        }

        @Override
        public String getDisplayText_Default() {
            StringBuilder o_StringBuilder = new StringBuilder();
            o_StringBuilder.append(getActionGroupName());
            o_StringBuilder.append(" ");
            o_StringBuilder.append(getActionCommandName());
            return o_StringBuilder.toString();
        }

        @Override
        public void doAction() {
            ControlObject o_ControlObject = m_ControlObject;
            if ( o_ControlObject == null ) {
                return;
            }
            // get old value
            double doubleValueNormed = o_ControlObject.getControlDimension(0).getValueNormed();
            // Same steps as the sound volume: read dimension 0, add or subtract 0.05, write back
            // with argument 2, then mark the manual change ready; 0.30 becomes 0.35 or 0.25.
            if ( m_ActionCommand == RemoteBoard_Action.ACTIONCOMMAND_PLUS ) {
                // louder
                doubleValueNormed = doubleValueNormed + this.s_Step;
                // set new value
                o_ControlObject.getControlDimension(0).setValueNormed(doubleValueNormed, 2);
                o_ControlObject.setValueManuallyIsReady();
            } else if ( m_ActionCommand == RemoteBoard_Action.ACTIONCOMMAND_MINUS ) {
                // quieter
                doubleValueNormed = doubleValueNormed - this.s_Step;
                // set new value
                o_ControlObject.getControlDimension(0).setValueNormed(doubleValueNormed, 2);
                o_ControlObject.setValueManuallyIsReady();
            }
        }

        @Override
        public void eventActionObjectChanged() {
            notifyChanged();
        }
    }

    // global play control remote action
    static public class RemoteBoard_Action_GlobalPlayControl extends RemoteBoard_Action {

        // icon 
        static public ImageIcon s_ImageIcon_TimelinePlayStartPause = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/PlayStartPause64.png"));
        static public ImageIcon s_ImageIcon_NextSceneBridge = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/Play_ScenebridgeNext.png"));
        static public ImageIcon s_ImageIcon_PrevioudSceneBridge = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/Play_ScenebridgePrevious.png"));
        static public ImageIcon s_ImageIcon_NextMainSceneBridge = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/Play_ScenebridgeMainNext.png"));
        static public ImageIcon s_ImageIcon_PreviousMainSceneBridge = new ImageIcon(RemoteBoard_Action_SceneBridge.class.getResource("/IconsPackage/Play_ScenebridgeMainPrevious.png"));

        /**
         * Panel whose actions are called. close sets it to null; after that doAction does nothing
         * and the tool tip is null.
         */
        private PlayControlPanel m_PlayControlPanel;
        /**
         * The source ID also serves as the object ID. It selects both the icon and the panel call
         * by exact string match.
         */
        private String m_SourceID;
        private String m_SourceName;

        public RemoteBoard_Action_GlobalPlayControl(PlayControlPanel p_PlayControlPanel, String p_SourceID, String p_SourceName, int p_ActionCommand) {
            // The source ID and name are assigned after initMembers, which only resets the panel,
            // so both keep their values until the object is discarded.
            super(p_SourceID, p_ActionCommand);
            initMembers();
            m_PlayControlPanel = p_PlayControlPanel;
            m_SourceID = p_SourceID;
            m_SourceName = p_SourceName;
        }

        private void initMembers() {
            m_PlayControlPanel = null;
        }

        public void close() {
            super.close();
            m_PlayControlPanel = null;
        }

        /**
         * Returns the source ID of the play control
         * @return Returns the ID.
         */
        public String getActionObjectID() {
            // Returns the stored source ID even after close, unlike the other subclasses, so ID
            // lookups still find this action.
            return m_SourceID;
        }

        @Override
        public String getActionGroupName() {
            return PlayRemoteActions.ACTIONGROUPNAME_GLOBAL;
        }

        @Override
        public int getActionVIPType() {
            return -1;
        }

        /**
         * Returns the timeline source name.
         * @return Returns the name.
         */
        public String getName() {
            // Every global action reports the timeline source name here; the label for each single
            // action comes from getSourceName.
            return PlayRemoteActions.SOURCENAME_TIMELINE;
        }

        @Override
        public String getSourceName() {
            return m_SourceName;
        }

        @Override
        public Image getDisplayImage_Default() {
            // A string switch by exact text. An ID outside the five listed gives no image, and a
            // null source ID would throw a NullPointerException at the switch.
            switch ( m_SourceID ) {
                case "sourceIDTimelinePlayStop":
                    return this.s_ImageIcon_TimelinePlayStartPause.getImage();
                case "sourceIDTimelineNextScene":
                    return this.s_ImageIcon_NextSceneBridge.getImage();
                case "sourceIDTimelineNextMainScene":
                    return this.s_ImageIcon_NextMainSceneBridge.getImage();
                case "sourceIDTimelinePreviousScene":
                    return this.s_ImageIcon_PrevioudSceneBridge.getImage();
                case "sourceIDTimelinePreviousMainScene":
                    return this.s_ImageIcon_PreviousMainSceneBridge.getImage();
            }
            return null;
        }

        @Override
        public String getDisplayToolTip() {
            if ( m_PlayControlPanel == null ) {
                return null;
            }
            return m_PlayControlPanel.getToolTipText();
        }

        @Override
        public String getDisplayText_Default() {
            StringBuilder o_StringBuilder = new StringBuilder();
            // The display text is the source name given at construction, for example the next
            // scene name constant from PlayControlPanel.
            o_StringBuilder.append(getSourceName());
            return o_StringBuilder.toString();
        }

        @Override
        public void doAction() {
            PlayControlPanel o_PlayControlPanel = m_PlayControlPanel;
            if ( o_PlayControlPanel == null ) {
                return;
            }
            // The choice goes by source ID alone: play-stop maps to start-pause, and the four
            // scene IDs map to the matching step forward or back. An unknown ID does nothing.
            switch ( m_SourceID ) {
                case "sourceIDTimelinePlayStop":
                    o_PlayControlPanel.actionPlayStartPause();
                    break;
                case "sourceIDTimelineNextScene":
                    o_PlayControlPanel.actionNextScene();
                    break;
                case "sourceIDTimelineNextMainScene":
                    o_PlayControlPanel.actionNextMainScene();
                    break;
                case "sourceIDTimelinePreviousScene":
                    o_PlayControlPanel.actionPreviousScene();
                    break;
                case "sourceIDTimelinePreviousMainScene":
                    o_PlayControlPanel.actionPreviousMainScene();
                    break;
            }
        }

        @Override
        public void eventActionObjectChanged() {
            notifyChanged();
        }
    }

}
