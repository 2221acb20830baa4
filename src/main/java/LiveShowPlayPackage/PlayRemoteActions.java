/*
 * Keeps a static registry of remote actions, each addressed by source ID and action name, beside a
 * map of bound mouse-event codes that outlives the actions, so bindings read from the user ini or
 * a project file attach whenever a matching action is registered, earlier or later. Mouse input is
 * reduced to a long code (event in the low byte, Shift/Ctrl/Alt as higher bits), matched to the
 * first action holding that code and turned into a doAction call with a value in 0..1. Events
 * arrive through two paths: an AWT-wide listener installed by startGlobalEvents, and the pad
 * label's own listeners. The registry, the binding map, the export list and the consumed-button
 * list share one lock, while status listeners have their own. Every change refreshes the settings
 * dialog on the calling thread and posts the status listeners to the event thread.
 */
package LiveShowPlayPackage;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import OS.OSChecker;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * The mouse remote: objects (jingles, jingle groups, the global jingle commands ...) register
 * RemoteActions under (source ID, action name). Every action can be bound to one mouse event
 * (a button or the wheel, with or without Shift/Ctrl/Alt). While the global mouse remote runs,
 * a bound mouse event anywhere in the program's windows runs its action instead of its usual
 * effect (Escape stops the global mouse remote); over the remote pad of the play window the
 * bound events always run their actions. The bindings are kept in the ini of the user and in the
 * project (&lt;project&gt;.rma).
 */
public class PlayRemoteActions
{
    /**
     * Written into the header remark of each .rma file; readBindingLine skips that line as a
     * remark, so the number is not checked on load.
     */
    public static final int SOFTWAREVERSION = 1;
    public static final String FILESUFFIX = ".rma";
    public static final String INIFILE_NAME = "LiveShow_PlayRemoteActions.ini";
    /**
     * A binding line is the key, this separator and the code in decimal, e.g. abc;actionPlay=513
     * for Ctrl plus button 1 (0x201).
     */
    public static final String INIFILE_FIELDSEPERATOR = "=";
    /**
     * Joins source ID and action name inside a key; readBindingLine rejects keys where it is
     * missing or comes first.
     */
    public static final String INIFILE_KEYSEPERATOR = ";";
    /**
     * Lines starting with this are skipped on reading, which covers the header line both writers
     * put first.
     */
    public static final String INIFILE_REMARK = "//";

    // ----- groups of actions -----
    public static final String ACTIONGROUPNAME_GLOBAL = "Global";
    /**
     * The global group is stored as an empty group name, and isGlobalSourceID tests for that
     * emptiness; in this class ACTIONGROUPNAME_GLOBAL is only the text getGroupDisplayName shows
     * for it.
     */
    public static final String ACTIONGROUPNAME_JINGLE = "Jingle";
    public static final String ACTIONGROUPNAME_JINGLEGROUP = "JingleGroup";

    // ----- names of actions (shown to the user and to the SPIT clients) -----
    @LiveLanguageString
    public static String ACTIONNAME_PLAY = "Play";
    /**
     * Unlike the constants above, these texts are not final, so that loadLanguage can swap in
     * other strings; readers always get the current value.
     */
    @LiveLanguageString
    public static String ACTIONNAME_PLAYPAUSE = "Play/Pause";
    @LiveLanguageString
    public static String ACTIONNAME_PLAYSTOP = "Play/Stop";
    @LiveLanguageString
    public static String ACTIONNAME_FADEINOUT = "Fade in/out";
    @LiveLanguageString
    public static String ACTIONNAME_PLAYFADEOUT = "Play/Fade out";
    @LiveLanguageString
    public static String ACTIONNAME_FADE = "Fade";
    @LiveLanguageString
    public static String ACTIONNAME_UP = "Up";
    @LiveLanguageString
    public static String ACTIONNAME_DOWN = "Down";
    @LiveLanguageString
    public static String SOURCENAME_TIMELINE = "Timeline";

    // ----- texts -----
    @LiveLanguageString
    public static String TEXT_PAD = "Mouse remote pad";
    @LiveLanguageString
    public static String TEXT_SETTINGS = "Mouse remote settings";
    @LiveLanguageString
    public static String TEXT_GLOBAL = "Global mouse remote";
    @LiveLanguageString
    public static String TEXT_GLOBAL_ON = "Global mouse remote is running (Escape stops)";
    @LiveLanguageString
    public static String TEXT_GLOBAL_OFF = "Global mouse remote is off";

    /** One wheel step changes the value of an action by this part of its range (0..1). */
    public static final double VALUEFACTOR_UPDOWN_PERCENT = 0.05;

    // ----- mouse events an action can be bound to -----
    public static final long MOUSEEVENT_NONE = 0;
    /**
     * Codes 1..7 fill the low byte; BUTTON1..BUTTON5 equal the AWT button numbers from
     * MouseEvent.getButton, which getMouseEventCode copies unchanged.
     */
    public static final long MOUSEEVENT_BUTTON1 = 1;
    public static final long MOUSEEVENT_BUTTON2 = 2;
    public static final long MOUSEEVENT_BUTTON3 = 3;
    public static final long MOUSEEVENT_BUTTON4 = 4;
    public static final long MOUSEEVENT_BUTTON5 = 5;
    public static final long MOUSEEVENT_WHEELUP = 6;
    public static final long MOUSEEVENT_WHEELDOWN = 7;
    /**
     * Modifier bits lie above the low byte and are ORed in, so one long holds an event plus any
     * Shift/Ctrl/Alt mix, e.g. Shift+Ctrl+wheel down is 0x100|0x200|7 = 0x307.
     */
    public static final long MOUSEEVENT_SHIFT = 0x100;
    public static final long MOUSEEVENT_CTRL = 0x200;
    public static final long MOUSEEVENT_ALT = 0x400;
    /**
     * Strips the modifier bits and leaves the event code 0..7.
     */
    private static final long MOUSEEVENT_MASK = 0xff;

    /** The settings dialog, created by setMainFrame */
    public static PlayRemoteActionConfiguration s_PlayRemoteActionConfiguration = null;

    /**
     * Registered actions in registration order; lookups scan it linearly and the first match wins.
     * Keys stay unique because createRemoteAction checks before adding.
     */
    private static final ArrayList<RemoteAction> s_RemoteActions = new ArrayList<RemoteAction>();
    /** bindings by key (source ID;action name) read from ini and project, also for actions not yet created */
    private static final HashMap<String, Long> s_MouseEventBindings = new HashMap<String, Long>();
    /**
     * Source IDs gathered while an export runs; saveProject reads the list and then clears it.
     */
    private static final ArrayList<String> s_ExportedSourceIDs = new ArrayList<String>();
    /**
     * Guards s_RemoteActions, s_MouseEventBindings, s_ExportedSourceIDs, s_ConsumedButtons and the
     * global listener state. Status listeners use their own monitor.
     */
    private static final Object s_SyncObject = new Object();

    /**
     * Set under the lock; eventGlobal checks it first, so events still delivered after a stop are
     * ignored.
     */
    private static boolean s_GlobalEventsRunning = false;
    private static AWTEventListener s_AWTEventListener = null;
    /**
     * AWT button numbers whose press ran an action; the release and click that follow are consumed
     * as well.
     */
    private static final ArrayList<Integer> s_ConsumedButtons = new ArrayList<Integer>();
    /**
     * Runnables posted to the event thread on every status or registry change.
     */
    private static final ArrayList<Runnable> s_StatusListeners = new ArrayList<Runnable>();

    //==========================================================================================
    // setup
    //==========================================================================================

    /**
     * Sets the main window (owner of the settings dialog) and creates the settings dialog.
     */
    public static void setMainFrame(JFrame p_MainFrame)
    {
        // Only the first call creates the dialog. Later calls, even with another frame, change
        // nothing until close resets the field.
        if (s_PlayRemoteActionConfiguration == null)
        {
            s_PlayRemoteActionConfiguration = new PlayRemoteActionConfiguration(p_MainFrame);
        }
    }

    public static void loadLanguage()
    {
        // Loads the annotated strings of both classes, then notifyChanged lets the dialog and the
        // status panels redraw with the new texts.
        LiveLanguage.loadLanguageStrings(PlayRemoteActions.class);
        LiveLanguage.loadLanguageStrings(PlayRemoteActionConfiguration.class);
        notifyChanged();
    }

    /**
     * Stops the global mouse remote and closes the settings dialog.
     */
    public static void close()
    {
        // Removes the AWT listener and clears pending consumed buttons; if the global remote is
        // off, it does nothing.
        stopGlobalEvents();
        closePlayRemoteActionDialog();
        PlayRemoteActionConfiguration.close();
        // Clearing the field lets a later setMainFrame build a new dialog, and in the meantime
        // makes notifyChanged and the settings button skip the dialog.
        s_PlayRemoteActionConfiguration = null;
    }

    public static void closePlayRemoteActionDialog()
    {
        // The static is read once into a local, so a concurrent close that nulls it cannot strike
        // between the null check and the call.
        PlayRemoteActionConfiguration o_PlayRemoteActionConfiguration = s_PlayRemoteActionConfiguration;
        if (o_PlayRemoteActionConfiguration != null)
        {
            o_PlayRemoteActionConfiguration.setVisible(false);
        }
    }

    //==========================================================================================
    // actions
    //==========================================================================================

    /**
     * Creates and registers an action. An action already registered under (source ID, action
     * name) is updated and returned instead; its binding stays.
     * @param p_RemoteActionListener who acts
     * @param p_ImageIcon shown in the settings
     * @param p_GroupName the group ("Jingle", "JingleGroup", "" for global)
     * @param p_ActionName the action ("actionPlayStop", ...)
     * @param p_SourceID the ID of the source object
     * @param p_SourceName the name of the source object
     * @param p_DefaultMouseEvent the mouse event bound when no binding is known (MOUSEEVENT_*)
     */
    public static RemoteAction createRemoteAction(RemoteActionListener p_RemoteActionListener, ImageIcon p_ImageIcon, String p_GroupName, String p_ActionName, String p_SourceID, String p_SourceName, long p_DefaultMouseEvent)
    {
        RemoteAction o_RemoteAction;
        // Lookup and insert run under one lock, so two threads that register the same key get the
        // same object rather than two entries.
        synchronized (s_SyncObject)
        {
            o_RemoteAction = getRemoteAction(p_SourceID, p_ActionName);
            if (o_RemoteAction == null)
            {
                o_RemoteAction = new RemoteAction(p_RemoteActionListener, p_ImageIcon, p_GroupName, p_ActionName, p_SourceID, p_SourceName);
                // A binding known from the ini or the project wins over the default. The default
                // is set only on the action, not in s_MouseEventBindings, so writeIni does not
                // write it until setMouseEvent binds the action. A default equal to another
                // action's code leaves lookup to the earlier-registered action.
                Long o_MouseEvent = s_MouseEventBindings.get(o_RemoteAction.getKey());
                if (o_MouseEvent != null)
                {
                    o_RemoteAction.m_MouseEvent = o_MouseEvent.longValue();
                }
                else
                {
                    o_RemoteAction.m_MouseEvent = p_DefaultMouseEvent;
                }
                s_RemoteActions.add(o_RemoteAction);
            }
            else
            {
                // Re-registration keeps m_MouseEvent, m_Value and the closed flag; source ID and
                // action name form the key and are final, so only listener, icon, group and source
                // name are replaced.
                o_RemoteAction.m_RemoteActionListener = p_RemoteActionListener;
                o_RemoteAction.m_ImageIcon = p_ImageIcon;
                o_RemoteAction.m_GroupName = (p_GroupName == null) ? "" : p_GroupName;
                o_RemoteAction.m_SourceName = (p_SourceName == null) ? "" : p_SourceName;
            } // if
        }
        // Notified after leaving the lock; the dialog refresh runs on this thread, and status
        // listeners are queued to the event thread.
        notifyChanged();
        return o_RemoteAction;
    }

    public static RemoteAction getRemoteAction(String p_SourceID, String p_ActionName)
    {
        // A null argument never matches, because the constructor turns null IDs and names into
        // empty strings.
        if (p_SourceID == null || p_ActionName == null) {return null;}
        synchronized (s_SyncObject)
        {
            for (int intAction = 0; intAction < s_RemoteActions.size(); intAction++)
            {
                RemoteAction o_RemoteAction = s_RemoteActions.get(intAction);
                if (p_SourceID.equals(o_RemoteAction.getSourceID()) && p_ActionName.equals(o_RemoteAction.getActionName()))
                {
                    return o_RemoteAction;
                }
            } // for
        }
        return null;
    }

    public static int getRemoteActionCount()
    {
        synchronized (s_SyncObject)
        {
            return s_RemoteActions.size();
        }
    }

    public static RemoteAction getRemoteAction(int p_Index)
    {
        synchronized (s_SyncObject)
        {
            // An out-of-range index yields null, so a caller looping up to getRemoteActionCount
            // survives an action removed between the two calls.
            if (p_Index < 0 || p_Index >= s_RemoteActions.size()) {return null;}
            return s_RemoteActions.get(p_Index);
        }
    }

    /**
     * @return the action bound to the mouse event, or null
     */
    public static RemoteAction getRemoteActionByMouseEvent(long p_MouseEvent)
    {
        // NONE is excluded because every unbound action holds it; without this check the first
        // unbound action would be returned and run.
        if (p_MouseEvent == MOUSEEVENT_NONE) {return null;}
        synchronized (s_SyncObject)
        {
            // The first match in registration order wins. setMouseEvent keeps codes unique, but
            // defaults and codes applied by applyBindings are not checked against each other.
            for (int intAction = 0; intAction < s_RemoteActions.size(); intAction++)
            {
                RemoteAction o_RemoteAction = s_RemoteActions.get(intAction);
                if (o_RemoteAction.getMouseEvent() == p_MouseEvent) {return o_RemoteAction;}
            } // for
        }
        return null;
    }

    private static void removeRemoteAction(RemoteAction p_RemoteAction)
    {
        synchronized (s_SyncObject)
        {
            // The entry in s_MouseEventBindings stays, so a later action with the same key gets
            // the binding back in createRemoteAction.
            s_RemoteActions.remove(p_RemoteAction);
        }
        notifyChanged();
    }

    /**
     * Binds the action to the mouse event; another action bound to the same event loses it.
     */
    public static void setMouseEvent(RemoteAction p_RemoteAction, long p_MouseEvent)
    {
        if (p_RemoteAction == null) {return;}
        synchronized (s_SyncObject)
        {
            // Unbinding (NONE) skips the sweep, since any number of actions may hold NONE.
            if (p_MouseEvent != MOUSEEVENT_NONE)
            {
                for (int intAction = 0; intAction < s_RemoteActions.size(); intAction++)
                {
                    RemoteAction o_RemoteAction = s_RemoteActions.get(intAction);
                    // Compares by identity, so the action being bound does not unbind itself when
                    // it already holds the code.
                    if (o_RemoteAction != p_RemoteAction && o_RemoteAction.m_MouseEvent == p_MouseEvent)
                    {
                        o_RemoteAction.m_MouseEvent = MOUSEEVENT_NONE;
                        // Storing NONE rather than removing the key matters: createRemoteAction
                        // then finds a non-null NONE and keeps the action unbound instead of
                        // giving it its default code again, and writeIni records that.
                        s_MouseEventBindings.put(o_RemoteAction.getKey(), MOUSEEVENT_NONE);
                    }
                } // for
            }
            p_RemoteAction.m_MouseEvent = p_MouseEvent;
            s_MouseEventBindings.put(p_RemoteAction.getKey(), p_MouseEvent);
        }
        // The whole user file is rewritten on each binding change, outside the lock; its result is
        // ignored here.
        writeIni();
        notifyChanged();
    }

    /**
     * The ID of a source written by the export running now (its bindings go into the export).
     */
    public static void addExportedSourceID(String p_SourceID)
    {
        if (p_SourceID == null) {return;}
        synchronized (s_SyncObject)
        {
            // Duplicates are dropped. The list is kept until the next saveProject, which reads it
            // and clears it.
            if (s_ExportedSourceIDs.contains(p_SourceID) == false) {s_ExportedSourceIDs.add(p_SourceID);}
        }
    }

    //==========================================================================================
    // names
    //==========================================================================================

    /**
     * @return the name shown for an action name ("actionPlayStop" -> ACTIONNAME_PLAYSTOP)
     */
    public static String getActionDisplayName(String p_ActionName)
    {
        if (p_ActionName == null) {return "";}
        // Maps internal action names to the language fields, so the shown text follows
        // loadLanguage; any unknown name is returned unchanged as its own display text.
        switch (p_ActionName)
        {
            case "actionPlay": return ACTIONNAME_PLAY;
            case "actionPlayPause": return ACTIONNAME_PLAYPAUSE;
            case "actionPlayStop": return ACTIONNAME_PLAYSTOP;
            case "actionFadeInOut": return ACTIONNAME_FADEINOUT;
            case "actionPlayFadeOut": return ACTIONNAME_PLAYFADEOUT;
            case "actionFadet": return ACTIONNAME_FADE;
            case "actionUp": return ACTIONNAME_UP;
            case "actionDown": return ACTIONNAME_DOWN;
            default: return p_ActionName;
        } // switch
    }

    public static String getGroupDisplayName(String p_GroupName)
    {
        // The global group is stored as an empty name; null and empty both show the global group
        // name.
        if (p_GroupName == null || p_GroupName.length() == 0) {return ACTIONGROUPNAME_GLOBAL;}
        return p_GroupName;
    }

    /**
     * @return all mouse events an action can be bound to, MOUSEEVENT_NONE first
     */
    public static long[] getMouseEvents()
    {
        // 0 stands for no modifier. Modifiers are offered singly, so combinations such as
        // Shift+Ctrl are not in the list, although codes can hold them.
        long[] o_Modifiers = new long[] {0, MOUSEEVENT_SHIFT, MOUSEEVENT_CTRL, MOUSEEVENT_ALT};
        // One slot for NONE plus 4 modifier choices times 7 events: 1 + 4 * 7 = 29 entries.
        long[] o_MouseEvents = new long[1 + o_Modifiers.length * 7];
        int intIndex = 0;
        o_MouseEvents[intIndex++] = MOUSEEVENT_NONE;
        for (int intModifier = 0; intModifier < o_Modifiers.length; intModifier++)
        {
            for (long longEvent = MOUSEEVENT_BUTTON1; longEvent <= MOUSEEVENT_WHEELDOWN; longEvent++)
            {
                // E.g. Ctrl with wheel up gives 0x200|6 = 0x206.
                o_MouseEvents[intIndex++] = o_Modifiers[intModifier] | longEvent;
            } // for
        } // for
        return o_MouseEvents;
    }

    public static String getMouseEventName(long p_MouseEvent)
    {
        if (p_MouseEvent == MOUSEEVENT_NONE) {return "-";}
        StringBuilder o_StringBuilder = new StringBuilder();
        // Prefixes follow Shift, Ctrl, Alt order, e.g. 0x303 gives "Shift+Ctrl+Right button".
        if ((p_MouseEvent & MOUSEEVENT_SHIFT) != 0) {o_StringBuilder.append("Shift+");}
        if ((p_MouseEvent & MOUSEEVENT_CTRL) != 0) {o_StringBuilder.append("Ctrl+");}
        if ((p_MouseEvent & MOUSEEVENT_ALT) != 0) {o_StringBuilder.append("Alt+");}
        // A low byte outside 1..7 is shown as its plain number.
        long longEvent = p_MouseEvent & MOUSEEVENT_MASK;
        if (longEvent == MOUSEEVENT_BUTTON1) {o_StringBuilder.append("Left button");}
        else if (longEvent == MOUSEEVENT_BUTTON2) {o_StringBuilder.append("Middle button");}
        else if (longEvent == MOUSEEVENT_BUTTON3) {o_StringBuilder.append("Right button");}
        else if (longEvent == MOUSEEVENT_BUTTON4) {o_StringBuilder.append("Button 4");}
        else if (longEvent == MOUSEEVENT_BUTTON5) {o_StringBuilder.append("Button 5");}
        else if (longEvent == MOUSEEVENT_WHEELUP) {o_StringBuilder.append("Wheel up");}
        else if (longEvent == MOUSEEVENT_WHEELDOWN) {o_StringBuilder.append("Wheel down");}
        else {o_StringBuilder.append(longEvent);}
        return o_StringBuilder.toString();
    }

    //==========================================================================================
    // mouse
    //==========================================================================================

    /**
     * @return the MOUSEEVENT_* code of a button press or a wheel step, MOUSEEVENT_NONE for
     * every other mouse event
     */
    public static long getMouseEventCode(MouseEvent p_MouseEvent)
    {
        // Null, like any other unusable event, yields NONE, which dispatchMouseEvent treats as "no
        // action".
        if (p_MouseEvent == null) {return MOUSEEVENT_NONE;}
        long longEvent;
        if (p_MouseEvent instanceof MouseWheelEvent)
        {
            // A negative rotation maps to wheel up and a positive one to wheel down; a zero
            // rotation yields NONE, so no action runs.
            int intRotation = ((MouseWheelEvent) p_MouseEvent).getWheelRotation();
            if (intRotation < 0) {longEvent = MOUSEEVENT_WHEELUP;}
            else if (intRotation > 0) {longEvent = MOUSEEVENT_WHEELDOWN;}
            else {return MOUSEEVENT_NONE;}
        }
        else if (p_MouseEvent.getID() == MouseEvent.MOUSE_PRESSED)
        {
            // Only presses count, so the release and click of the same button give NONE. AWT
            // reports 0 when no button is involved, and may report numbers above 5; both are
            // rejected.
            int intButton = p_MouseEvent.getButton();
            if (intButton < 1 || intButton > 5) {return MOUSEEVENT_NONE;}
            longEvent = intButton;
        }
        else
        {
            return MOUSEEVENT_NONE;
        } // if
        // Only the three key modifiers are tested; button-down bits in the extended modifiers are
        // ignored, so holding another button does not change the code. E.g. Ctrl plus a left press
        // gives 1|0x200 = 513.
        int intModifiers = p_MouseEvent.getModifiersEx();
        if ((intModifiers & InputEvent.SHIFT_DOWN_MASK) != 0) {longEvent |= MOUSEEVENT_SHIFT;}
        if ((intModifiers & InputEvent.CTRL_DOWN_MASK) != 0) {longEvent |= MOUSEEVENT_CTRL;}
        if ((intModifiers & InputEvent.ALT_DOWN_MASK) != 0) {longEvent |= MOUSEEVENT_ALT;}
        return longEvent;
    }

    /**
     * Runs the action bound to the mouse event. A button runs its action with the action's
     * current value; a wheel step moves the value of its action by VALUEFACTOR_UPDOWN_PERCENT
     * (Up for the wheel up) and runs it with the new value.
     * @return true if an action ran (the event is used up)
     */
    public static boolean dispatchMouseEvent(MouseEvent p_MouseEvent)
    {
        long longEvent = getMouseEventCode(p_MouseEvent);
        if (longEvent == MOUSEEVENT_NONE) {return false;}
        RemoteAction o_RemoteAction = getRemoteActionByMouseEvent(longEvent);
        if (o_RemoteAction == null) {return false;}
        // A button press reuses the stored value, so a command such as Play/Stop gets the last
        // value unchanged, e.g. 0.5 stays 0.5.
        double doubleValue = o_RemoteAction.getValue();
        // A wheel step adds or subtracts 0.05 before doAction clamps: 0.98 up gives 1.03, stored
        // as 1; 0.02 down gives -0.03, stored as 0.
        if ((longEvent & MOUSEEVENT_MASK) == MOUSEEVENT_WHEELUP) {doubleValue += VALUEFACTOR_UPDOWN_PERCENT;}
        if ((longEvent & MOUSEEVENT_MASK) == MOUSEEVENT_WHEELDOWN) {doubleValue -= VALUEFACTOR_UPDOWN_PERCENT;}
        // Runs on the thread that delivered the event, the event thread for both input paths, with
        // no lock held.
        o_RemoteAction.doAction(doubleValue);
        return true;
    }

    /**
     * Starts the global mouse remote: bound mouse events in all windows of the program run
     * their actions. Calling it again keeps it running. Escape stops it.
     */
    public static void startGlobalEvents()
    {
        synchronized (s_SyncObject)
        {
            // The flag is set under the lock before the listener is added, so a second call
            // returns at once and no second listener is installed.
            if (s_GlobalEventsRunning) {return;}
            s_GlobalEventsRunning = true;
            // The listener only forwards; the running check lives in eventGlobal, so an event
            // still delivered after removal does nothing.
            s_AWTEventListener = new AWTEventListener()
            {
                @Override
                public void eventDispatched(AWTEvent p_AWTEvent)
                {
                    eventGlobal(p_AWTEvent);
                }
            };
        }
        try
        {
            // Key events are included only so that Escape can be seen. If adding throws, for
            // example a SecurityException from a security manager, the catch below returns the
            // state to off.
            Toolkit.getDefaultToolkit().addAWTEventListener(s_AWTEventListener, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        }
        catch (Exception e)
        {
            synchronized (s_SyncObject)
            {
                s_GlobalEventsRunning = false;
                s_AWTEventListener = null;
            }
        } // try
        // Posted even after a failed start, so the toggle button drops back to unselected.
        notifyStatus();
    }

    public static void stopGlobalEvents()
    {
        AWTEventListener o_AWTEventListener;
        synchronized (s_SyncObject)
        {
            if (s_GlobalEventsRunning == false) {return;}
            s_GlobalEventsRunning = false;
            o_AWTEventListener = s_AWTEventListener;
            s_AWTEventListener = null;
            // Clearing the consumed buttons means a release arriving after the stop is not
            // consumed, and a restart begins with an empty list.
            s_ConsumedButtons.clear();
        }
        try
        {
            // The listener is removed outside the lock; failures are ignored so that the status
            // update below still runs.
            Toolkit.getDefaultToolkit().removeAWTEventListener(o_AWTEventListener);
        }
        catch (Exception e) {}
        notifyStatus();
    }

    public static boolean getGlobalEventsRunning()
    {
        return s_GlobalEventsRunning;
    }

    private static void eventGlobal(AWTEvent p_AWTEvent)
    {
        // Guards against events delivered after stopGlobalEvents has reset the flag.
        if (s_GlobalEventsRunning == false) {return;}
        if (p_AWTEvent instanceof KeyEvent)
        {
            KeyEvent o_KeyEvent = (KeyEvent) p_AWTEvent;
            // Only the press of Escape stops the remote; other keys and the Escape release pass
            // through untouched.
            if (o_KeyEvent.getID() == KeyEvent.KEY_PRESSED && o_KeyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                stopGlobalEvents();
            }
            return;
        }
        if ((p_AWTEvent instanceof MouseEvent) == false) {return;}
        MouseEvent o_MouseEvent = (MouseEvent) p_AWTEvent;
        // the remote pad dispatches its events itself
        if (o_MouseEvent.getComponent() instanceof RemoteActionPad) {return;}
        int intID = o_MouseEvent.getID();
        if (intID == MouseEvent.MOUSE_RELEASED || intID == MouseEvent.MOUSE_CLICKED)
        {
            // the release and click of a button that ran an action are used up as well
            synchronized (s_SyncObject)
            {
                // The int button is autoboxed for contains; an event for a button that ran nothing
                // keeps its usual effect.
                if (s_ConsumedButtons.contains(o_MouseEvent.getButton()))
                {
                    o_MouseEvent.consume();
                    // The click ends the press/release/click sequence, so the entry is removed
                    // there. remove gets an Integer so the list removes by value, not by index.
                    if (intID == MouseEvent.MOUSE_CLICKED) {s_ConsumedButtons.remove(Integer.valueOf(o_MouseEvent.getButton()));}
                }
            }
            // Releases and clicks never run actions themselves, so they return before dispatch.
            return;
        }
        if (intID == MouseEvent.MOUSE_PRESSED)
        {
            // a new press of the button starts a new press/release/click sequence
            synchronized (s_SyncObject)
            {
                s_ConsumedButtons.remove(Integer.valueOf(o_MouseEvent.getButton()));
            }
        }
        // An event some other listener has already consumed keeps its usual effect and runs no
        // action.
        if (o_MouseEvent.isConsumed()) {return;}
        // Reached for presses and wheel events; other IDs such as moves and drags become NONE in
        // getMouseEventCode, so dispatch returns false for them.
        if (dispatchMouseEvent(o_MouseEvent))
        {
            o_MouseEvent.consume();
            // Only presses are recorded, since a wheel event has no release or click to swallow.
            // E.g. a Ctrl+left press runs its action, and the entry for button 1 then consumes the
            // release and the click that follow.
            if (intID == MouseEvent.MOUSE_PRESSED)
            {
                synchronized (s_SyncObject)
                {
                    if (s_ConsumedButtons.contains(o_MouseEvent.getButton()) == false) {s_ConsumedButtons.add(o_MouseEvent.getButton());}
                }
            }
        }
    }

    //==========================================================================================
    // listeners of the panels and the dialog
    //==========================================================================================

    private static void addStatusListener(Runnable p_Runnable)
    {
        synchronized (s_StatusListeners)
        {
            s_StatusListeners.add(p_Runnable);
        }
    }

    private static void notifyStatus()
    {
        ArrayList<Runnable> o_Runnables;
        synchronized (s_StatusListeners)
        {
            // Copied under the lock so that listeners may be added while the copy is walked.
            o_Runnables = new ArrayList<Runnable>(s_StatusListeners);
        }
        for (int intRunnable = 0; intRunnable < o_Runnables.size(); intRunnable++)
        {
            // Each runnable is queued to the Swing event thread, so panels update there whatever
            // thread changed the state.
            EventQueue.invokeLater(o_Runnables.get(intRunnable));
        } // for
    }

    private static void notifyChanged()
    {
        // The static is read once so that a concurrent close cannot null it between check and
        // call.
        PlayRemoteActionConfiguration o_PlayRemoteActionConfiguration = s_PlayRemoteActionConfiguration;
        if (o_PlayRemoteActionConfiguration != null)
        {
            // Unlike the status listeners, the dialog refresh runs directly on the calling thread.
            o_PlayRemoteActionConfiguration.refresh();
        }
        notifyStatus();
    }

    //==========================================================================================
    // ini
    //==========================================================================================

    private static String getIniFileName()
    {
        // The path uses '/', which java.io.File also accepts on Windows.
        return OSChecker.getPathUserHomeConfigDirectory() + "/" + INIFILE_NAME;
    }

    /**
     * Reads the bindings of the user (the ini) and binds the registered actions.
     * @return true if an ini was read
     */
    public static boolean readIni()
    {
        File o_FileIni = new File(getIniFileName());
        // With no ini, nothing changes and false tells the caller that no user bindings exist.
        if (o_FileIni.exists() == false) {return false;}
        // Lines are parsed into a separate map first, so an IO error partway through leaves the
        // registry untouched.
        HashMap<String, Long> o_MouseEventBindings = new HashMap<String, Long>();
        try (BufferedReader o_BufferedReader = new BufferedReader(new FileReader(o_FileIni)))
        {
            String stringLine = o_BufferedReader.readLine();
            while (stringLine != null)
            {
                readBindingLine(stringLine, o_MouseEventBindings);
                stringLine = o_BufferedReader.readLine();
            } // while
        }
        catch (IOException e)
        {
            return false;
        } // try
        // Merged only after the whole file was read.
        applyBindings(o_MouseEventBindings);
        return true;
    }

    /**
     * Writes all known bindings to the ini of the user.
     */
    public static boolean writeIni()
    {
        File o_FileIni = new File(getIniFileName());
        HashMap<String, Long> o_MouseEventBindings;
        synchronized (s_SyncObject)
        {
            // Copied under the lock so the file is written without holding it.
            o_MouseEventBindings = new HashMap<String, Long>(s_MouseEventBindings);
        }
        try
        {
            File o_Directory = o_FileIni.getParentFile();
            // Creates the config directory if needed; failures are ignored, and a missing
            // directory then makes FileWriter throw, which returns false.
            if (o_Directory != null && o_Directory.exists() == false) {o_Directory.mkdirs();}
        }
        catch (Exception e) {}
        // FileWriter truncates the file, so a successful write leaves exactly the copied map in
        // it, in HashMap order rather than registration order.
        try (BufferedWriter o_BufferedWriter = new BufferedWriter(new FileWriter(o_FileIni)))
        {
            o_BufferedWriter.append(INIFILE_REMARK + " mouse remote: source ID" + INIFILE_KEYSEPERATOR + "action" + INIFILE_FIELDSEPERATOR + "mouse event");
            o_BufferedWriter.newLine();
            Iterator<Map.Entry<String, Long>> o_Iterator = o_MouseEventBindings.entrySet().iterator();
            while (o_Iterator.hasNext())
            {
                Map.Entry<String, Long> o_Entry = o_Iterator.next();
                // The Long value is written in decimal, e.g. 0x206 as 518.
                o_BufferedWriter.append(o_Entry.getKey() + INIFILE_FIELDSEPERATOR + o_Entry.getValue());
                o_BufferedWriter.newLine();
            } // while
        }
        catch (IOException e)
        {
            return false;
        } // try
        return true;
    }

    private static void readBindingLine(String p_Line, HashMap<String, Long> p_MouseEventBindings)
    {
        if (p_Line == null) {return;}
        p_Line = p_Line.trim();
        // Blank lines and remark lines, including the header lines, add nothing.
        if (p_Line.length() == 0 || p_Line.startsWith(INIFILE_REMARK)) {return;}
        // The last '=' is used as the split point, so a key containing '=' still parses. E.g. "
        // abc;actionPlay = 513 " trims to key "abc;actionPlay" and value 513.
        int intIndex = p_Line.lastIndexOf(INIFILE_FIELDSEPERATOR);
        // Rejects a missing separator (-1) and an empty key (0).
        if (intIndex <= 0) {return;}
        String stringKey = p_Line.substring(0, intIndex).trim();
        // The key needs ';' after at least one character, so an empty source ID or a missing
        // action part drops the line.
        if (stringKey.indexOf(INIFILE_KEYSEPERATOR) <= 0) {return;}
        try
        {
            // A non-numeric value is dropped silently; a later line with the same key replaces an
            // earlier one.
            p_MouseEventBindings.put(stringKey, Long.valueOf(p_Line.substring(intIndex + 1).trim()));
        }
        catch (NumberFormatException e) {}
    }

    private static void applyBindings(HashMap<String, Long> p_MouseEventBindings)
    {
        synchronized (s_SyncObject)
        {
            // Merges: keys not in the given map keep their stored binding, and keys in it replace
            // what is stored.
            s_MouseEventBindings.putAll(p_MouseEventBindings);
            for (int intAction = 0; intAction < s_RemoteActions.size(); intAction++)
            {
                RemoteAction o_RemoteAction = s_RemoteActions.get(intAction);
                // Actions without an entry keep their current code. Codes are applied as read,
                // without the uniqueness sweep of setMouseEvent.
                Long o_MouseEvent = p_MouseEventBindings.get(o_RemoteAction.getKey());
                if (o_MouseEvent != null) {o_RemoteAction.m_MouseEvent = o_MouseEvent.longValue();}
            } // for
        }
        notifyChanged();
    }

    //==========================================================================================
    // project
    //==========================================================================================

    /**
     * Saves the bindings with the project (&lt;project&gt;.rma). A project save writes all
     * bindings, an export the global ones and those of the exported sources.
     */
    public static boolean saveProject(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription)
    {
        if (p_LiveShowProjectDescription == null) {return false;}
        if (p_LiveShowExportDescription == null) {return false;}
        // A project save or a full export writes every binding; a partial export filters by
        // source.
        boolean boolAll = p_LiveShowExportDescription.getSaveProject() || p_LiveShowExportDescription.getExportProjectAll();
        HashMap<String, Long> o_MouseEventBindings = new HashMap<String, Long>();
        synchronized (s_SyncObject)
        {
            Iterator<Map.Entry<String, Long>> o_Iterator = s_MouseEventBindings.entrySet().iterator();
            while (o_Iterator.hasNext())
            {
                Map.Entry<String, Long> o_Entry = o_Iterator.next();
                // Every key holds the separator (getKey adds it and readBindingLine requires it),
                // so indexOf is not -1 here; e.g. abc;actionPlay yields abc.
                String stringSourceID = o_Entry.getKey().substring(0, o_Entry.getKey().indexOf(INIFILE_KEYSEPERATOR));
                // Bindings of global actions go into every export. An ID counts as global only
                // while an action with that ID is registered.
                if (boolAll || s_ExportedSourceIDs.contains(stringSourceID) || isGlobalSourceID(stringSourceID))
                {
                    o_MouseEventBindings.put(o_Entry.getKey(), o_Entry.getValue());
                }
            } // while
            // Cleared on each save, so IDs from one export do not carry over into the next.
            s_ExportedSourceIDs.clear();
        }
        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
        try
        {
            // The old file is deleted first, so a failed write below leaves no stale bindings
            // behind.
            if (o_File.exists()) {o_File.delete();}
            try (BufferedWriter o_BufferedWriter = new BufferedWriter(new FileWriter(o_File)))
            {
                // The version header starts with the remark marker, so loadProject skips it as a
                // comment.
                o_BufferedWriter.append(INIFILE_REMARK + " version" + INIFILE_FIELDSEPERATOR + SOFTWAREVERSION);
                o_BufferedWriter.newLine();
                Iterator<Map.Entry<String, Long>> o_Iterator = o_MouseEventBindings.entrySet().iterator();
                while (o_Iterator.hasNext())
                {
                    Map.Entry<String, Long> o_Entry = o_Iterator.next();
                    o_BufferedWriter.append(o_Entry.getKey() + INIFILE_FIELDSEPERATOR + o_Entry.getValue());
                    o_BufferedWriter.newLine();
                } // while
            }
        }
        catch (Exception e)
        {
            // Any failure removes the partial file, and the caller gets false.
            o_File.delete();
            return false;
        } // try
        return true;
    }

    /**
     * Reads the bindings of the project (&lt;project&gt;.rma) and binds the actions.
     */
    public static void loadProject(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if (p_LiveShowProjectDescription == null) {return;}
        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX);
        // Without a project file, the bindings from the ini and earlier loads stay as they are.
        if (o_File.exists() == false) {return;}
        HashMap<String, Long> o_MouseEventBindings = new HashMap<String, Long>();
        try (BufferedReader o_BufferedReader = new BufferedReader(new FileReader(o_File)))
        {
            String stringLine = o_BufferedReader.readLine();
            while (stringLine != null)
            {
                readBindingLine(stringLine, o_MouseEventBindings);
                stringLine = o_BufferedReader.readLine();
            } // while
        }
        catch (IOException e)
        {
            return;
        } // try
        // Project bindings are merged over the current ones, so user bindings for keys the project
        // does not name remain.
        applyBindings(o_MouseEventBindings);
    }

    private static boolean isGlobalSourceID(String p_SourceID)
    {
        // Re-enters s_SyncObject, which saveProject already holds; Java monitors allow this. IDs
        // with no registered action are not global.
        synchronized (s_SyncObject)
        {
            for (int intAction = 0; intAction < s_RemoteActions.size(); intAction++)
            {
                RemoteAction o_RemoteAction = s_RemoteActions.get(intAction);
                if (p_SourceID.equals(o_RemoteAction.getSourceID()) && o_RemoteAction.getGroupName().length() == 0) {return true;}
            } // for
        }
        return false;
    }

    //==========================================================================================
    // RemoteActionListener
    //==========================================================================================

    /**
     * Who acts when a remote action runs.
     */
    public interface RemoteActionListener
    {
        /**
         * @param p_RemoteAction the action that runs
         * @param p_Value the value of the action 0..1 (a fade position; commands ignore it)
         */
        public void doAction(RemoteAction p_RemoteAction, double p_Value);
    }

    //==========================================================================================
    // RemoteAction
    //==========================================================================================

    public static class RemoteAction
    {
        /**
         * Listener, icon, group and source name can be replaced by createRemoteAction on
         * re-registration; the action name and source ID below form the key and are final.
         */
        private RemoteActionListener m_RemoteActionListener;
        private ImageIcon m_ImageIcon;
        private String m_GroupName;
        private final String m_ActionName;
        private final String m_SourceID;
        private String m_SourceName;
        /**
         * A MOUSEEVENT_* code; setMouseEvent and applyBindings write it under s_SyncObject.
         */
        private long m_MouseEvent;
        /**
         * The last value passed on by doAction after clamping to 0..1, starting at 0; wheel steps
         * build on it.
         */
        private double m_Value;
        /**
         * Set by close; afterwards doAction does nothing.
         */
        private boolean m_Closed;

        private RemoteAction(RemoteActionListener p_RemoteActionListener, ImageIcon p_ImageIcon, String p_GroupName, String p_ActionName, String p_SourceID, String p_SourceName)
        {
            m_RemoteActionListener = p_RemoteActionListener;
            m_ImageIcon = p_ImageIcon;
            // Nulls become empty strings, so getKey and the lookups never see null; an empty group
            // name marks a global action.
            m_GroupName = (p_GroupName == null) ? "" : p_GroupName;
            m_ActionName = (p_ActionName == null) ? "" : p_ActionName;
            m_SourceID = (p_SourceID == null) ? "" : p_SourceID;
            m_SourceName = (p_SourceName == null) ? "" : p_SourceName;
            // Stays NONE until createRemoteAction sets the bound or default code.
            m_MouseEvent = MOUSEEVENT_NONE;
            m_Value = 0;
            m_Closed = false;
        }

        private String getKey()
        {
            // E.g. source abc with actionPlay gives abc;actionPlay, the key used in the binding
            // map, in both files and for export filtering.
            return m_SourceID + INIFILE_KEYSEPERATOR + m_ActionName;
        }

        /**
         * Runs the action with the value (limited to 0..1).
         */
        public void doAction(double p_Value)
        {
            if (m_Closed) {return;}
            if (p_Value < 0) {p_Value = 0;}
            if (p_Value > 1) {p_Value = 1;}
            // The value is stored before the listener check, so the action keeps its value even
            // when no listener is set.
            m_Value = p_Value;
            // The field is read once, so a concurrent close that nulls it cannot strike between
            // check and call.
            RemoteActionListener o_RemoteActionListener = m_RemoteActionListener;
            if (o_RemoteActionListener == null) {return;}
            o_RemoteActionListener.doAction(this, p_Value);
        }

        public double getValue()
        {
            return m_Value;
        }

        public String getGroupName()
        {
            return m_GroupName;
        }

        public String getActionName()
        {
            return m_ActionName;
        }

        public String getSourceID()
        {
            return m_SourceID;
        }

        public void setSourceName(String p_SourceName)
        {
            if (p_SourceName == null) {p_SourceName = "";}
            // Only a real change of name refreshes the dialog and the status listeners.
            if (p_SourceName.equals(m_SourceName)) {return;}
            m_SourceName = p_SourceName;
            notifyChanged();
        }

        public String getSourceName()
        {
            return m_SourceName;
        }

        public ImageIcon getImageIcon()
        {
            return m_ImageIcon;
        }

        public long getMouseEvent()
        {
            return m_MouseEvent;
        }

        /**
         * Unregisters the action; its binding is kept for a source with the same ID.
         */
        public void close()
        {
            // Repeated calls do nothing. Dropping the listener means a reference to the action
            // kept elsewhere can no longer run it.
            if (m_Closed) {return;}
            m_Closed = true;
            m_RemoteActionListener = null;
            // Removed from the registry only; the binding stays in s_MouseEventBindings for a new
            // action with the same key.
            removeRemoteAction(this);
        }
    }

    //==========================================================================================
    // panels of the play window
    //==========================================================================================

    /**
     * The remote pad: bound mouse events over it run their actions (also while the global mouse
     * remote is off).
     */
    public static class RemoteActionPad extends JLabel
    {
        private static final long serialVersionUID = 1L;

        public RemoteActionPad()
        {
            // Starts with the pad text; eventPad replaces it with the last action that ran.
            super(TEXT_PAD, SwingConstants.CENTER);
            setOpaque(true);
            setBackground(Color.DARK_GRAY);
            setForeground(Color.WHITE);
            setBorder(BorderFactory.createLineBorder(Color.GRAY));
            // One adapter serves both kinds of listener; only press and wheel are overridden, so
            // releases and clicks do nothing over the pad.
            MouseAdapter o_MouseAdapter = new MouseAdapter()
            {
                @Override
                public void mousePressed(MouseEvent p_MouseEvent)
                {
                    eventPad(p_MouseEvent);
                }

                @Override
                public void mouseWheelMoved(java.awt.event.MouseWheelEvent p_MouseWheelEvent)
                {
                    eventPad(p_MouseWheelEvent);
                }
            };
            addMouseListener(o_MouseAdapter);
            addMouseWheelListener(o_MouseAdapter);
        }

        private void eventPad(MouseEvent p_MouseEvent)
        {
            // The action is looked up before dispatch because the text needs its names; dispatch
            // then finds the action for the same code again and runs it.
            long longEvent = getMouseEventCode(p_MouseEvent);
            RemoteAction o_RemoteAction = getRemoteActionByMouseEvent(longEvent);
            if (dispatchMouseEvent(p_MouseEvent))
            {
                p_MouseEvent.consume();
                // Shows what ran, e.g. "Ctrl+Left button: Intro Play/Stop" for a source named
                // Intro.
                setText(getMouseEventName(longEvent) + ": " + o_RemoteAction.getSourceName() + " " + getActionDisplayName(o_RemoteAction.getActionName()));
            }
            else
            {
                // An unbound event resets the pad text, which clears the feedback of the last
                // action.
                setText(TEXT_PAD);
            }
        }
    }

    /**
     * The settings of the mouse remote in the play window: the remote pad and a button that
     * opens the settings dialog.
     */
    public static class RemoteActionSettingsPanel extends JPanel
    {
        private static final long serialVersionUID = 1L;
        private final RemoteActionPad m_RemoteActionPad;
        private final JButton m_JButton_Settings;

        public RemoteActionSettingsPanel()
        {
            setLayout(new GridBagLayout());
            m_RemoteActionPad = new RemoteActionPad();
            m_JButton_Settings = new JButton(TEXT_SETTINGS);
            m_JButton_Settings.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent p_ActionEvent)
                {
                    // Shows nothing before setMainFrame has run, or after close has reset the
                    // dialog.
                    PlayRemoteActionConfiguration o_PlayRemoteActionConfiguration = s_PlayRemoteActionConfiguration;
                    if (o_PlayRemoteActionConfiguration != null) {o_PlayRemoteActionConfiguration.setVisible(true);}
                }
            });
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.weightx = 1;
            o_GridBagConstraints.fill = GridBagConstraints.BOTH;
            // ipady adds 20 pixels to the pad's minimum height, and the bottom inset of 3
            // separates it from the settings button.
            o_GridBagConstraints.ipady = 20;
            o_GridBagConstraints.insets = new Insets(0, 0, 3, 0);
            add(m_RemoteActionPad, o_GridBagConstraints);
            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 1;
            o_GridBagConstraints.weightx = 1;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(m_JButton_Settings, o_GridBagConstraints);
        }
    }

    /**
     * Starts and stops the global mouse remote and shows its state.
     */
    public static class RemoteGlobalStartPanel extends JPanel
    {
        private static final long serialVersionUID = 1L;
        private final JToggleButton m_JToggleButton_Global;
        private final JLabel m_JLabel_Status;

        public RemoteGlobalStartPanel()
        {
            setLayout(new GridBagLayout());
            m_JToggleButton_Global = new JToggleButton(TEXT_GLOBAL);
            m_JLabel_Status = new JLabel();
            m_JToggleButton_Global.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent p_ActionEvent)
                {
                    // Reads the selection the user's click has just set.
                    if (m_JToggleButton_Global.isSelected()) {startGlobalEvents();}
                    else {stopGlobalEvents();}
                }
            });
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(m_JToggleButton_Global, o_GridBagConstraints);
            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 1;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.weightx = 1;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            // A 6 pixel gap to the left of the status text.
            o_GridBagConstraints.insets = new Insets(0, 6, 0, 0);
            add(m_JLabel_Status, o_GridBagConstraints);
            // Registered as a status listener, so a stop by Escape or a start from elsewhere
            // updates the button; notifyStatus brings refresh to the event thread.
            addStatusListener(new Runnable()
            {
                @Override
                public void run()
                {
                    refresh();
                }
            });
            // Shows the current state at once, since the remote may already be running when the
            // panel is built.
            refresh();
        }

        private void refresh()
        {
            boolean boolRunning = getGlobalEventsRunning();
            // setSelected fires no ActionEvent, so syncing the button does not call start or stop
            // again.
            m_JToggleButton_Global.setSelected(boolRunning);
            m_JLabel_Status.setText(boolRunning ? TEXT_GLOBAL_ON : TEXT_GLOBAL_OFF);
        }
    }
}
