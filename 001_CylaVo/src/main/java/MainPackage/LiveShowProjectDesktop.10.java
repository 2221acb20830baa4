package MainPackage;

import DMXDevicePackage.DMXDeviceGroup;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXSceneBridge;
import DMXVirtualPackage.LiveShowDMXVIP;
import DMXVirtualPackage.LiveShowDMXVIPAdjustment;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import AlvaFen.LiveShowDMXManagement;

import GarleNex.LiveShowMediaManagement;

import LiveShowNotificationPackage.LiveShowNotification;
import LiveShowObjectPackage.LiveShowObjectGroup;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayRemoteActions;
import CylaVo.JDialog_RemarkError;
import CylaVo.LiveShowInternalFrame_Play;
import CylaVo.LiveShowInternalFrame_PlayJingles;
import CylaVo.LiveShowInternalFrame_SceneBook;
import CylaVo.LiveShowInternalFrame_TextBook;
import CylaVo.LiveShowInternalFrame_Timeline;
import CylaVo.LiveShowInternalFrame_Trackbounce;
import CylaVo.LiveShowJingleGroup;

import TorvaVik.LiveShowInternalFrame_RemoteBoard;

import LiveShowRemotePackage.LiveShowInternalFrame_RemoteServer;
import LiveShowScrollPackage.LiveShowScrollBarPanel;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;

import LiveShowVirtualPackage.LiveShowSceneBookPanel;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MileVel.LiveShowMediaSourceView;
import MediaObjectPackage.MediaSourceListener;

import ObdeLia.LiveShowMediaSceneBridge;
import ObdeLia.LiveShowMediaVIP;
import ObdeLia.MediaParentObject;

import SPITLibraryPackage.SPIT_Message;

import BraviTor.LiveShowSPITObject;
import BraviTor.SPITServer;
import BraviTor.SPITServer_Client;
import SoundGraphics.LiveShowSoundHDView;
import SoundSamplePackage.LiveShowSoundHDListener;

import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundSceneBridge;
import SoundVirtualPackage.LiveShowSoundVIP;

import SynchronizationPackage.EventQueueHandler;
import SynchronizationPackage.JobHandler;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import javax.swing.JFrame;

public class LiveShowProjectDesktop extends JFrame implements LiveShowSoundHDListener, LiveShowUndo.UndoRedolistener, PropertyChangeListener, ContainerListener, ComponentListener,
        WindowStateListener, FocusListener, LiveShowVIPListener,
        LiveShowTimeBar.LiveShowTimeBarListener, LiveShowSoundHDView.RequestListener, MediaSourceListener,
        LiveShowMediaSourceView.RequestListener, GraphicsDeviceTools.GraphicsDeviceListener {

    /**
     * Last load / import action  text
     */
    @LiveLanguageString private static String NOTIFICATION_LOAD = "load";
    @LiveLanguageString private static String NOTIFICATION_IMPORT = "import";
    @LiveLanguageString public static String NOTIFICATION_ACTION_LOAD_DESCRIPTION  = "Load Project's Description";
    @LiveLanguageString public static String NOTIFICATION_ACTION_LOAD_SOUND = "Load Sound";
    @LiveLanguageString public static String NOTIFICATION_ACTION_LOAD_DMX = "Load DMX";
    @LiveLanguageString public static String NOTIFICATION_ACTION_LOAD_MEDIA = "Load Media";
    @LiveLanguageString public static String NOTIFICATION_ACTION_LOAD_INITVIPS = "Initialize VIPs";
    @LiveLanguageString public static String NOTIFICATION_ACTION_LOAD_SCENEBOOK = "Load Scenebook";
    @LiveLanguageString public static String NOTIFICATION_ACTION_LOAD_JINGLES = "Load Jingles";
    @LiveLanguageString public static String NOTIFICATION_ACTION_LOAD_SCREEN = "Load Screen";
    @LiveLanguageString public static String NOTIFICATION_ACTION_LOAD_GROUPS = "Load Groups";

    /**
     * load Error titel and remark
     */
   @LiveLanguageString public static String ERROR_LOAD_PROJECT_TITEL = "Error loading project";
   @LiveLanguageString public static String ERROR_LOAD_PROJECT_HEADER = "An error occurred while loading the project";
   @LiveLanguageString public static String ERROR_LOAD_PROJECT_REMARK = "The error occurs in following modules: ";

    private LiveShowSoundManagement m_LiveShowSoundManagement;
    private LiveShowDMXManagement m_LiveShowDMXManagement;
    private LiveShowMediaManagement m_LiveShowMediaManagement;
    private Play.PlaySynchronisizer m_PlaySynchronisizer;

    private boolean m_ProgramStartLastProjectNow;
    private LiveShowInternalFrame_Timeline m_InternalFrame_TimeLine;
    private LiveShowInternalFrame_Play m_InternalFrame_Play;
    private LiveShowInternalFrame_SceneBook m_InternalFrame_SceneBook;
    private LiveShowInternalFrame_TextBook m_InternalFrame_TextBook;
    private LiveShowInternalFrame_Trackbounce m_InternalFrame_Trackbounce;
    private LiveShowInternalFrame_RemoteServer m_InternalFrame_RemoteServer;
    private LiveShowInternalFrame_RemoteBoard m_InternalFrame_RemoteBoard;

    private JDialog_RemarkError m_JDialog_RemarkError;

    /**
     * Loads a new project or imports one into the current project, depending on the import
     * description. Both arguments are required; a null one returns without doing anything. The
     * order is fixed: sound, DMX and media VIPs first, then the scene book, text book, jingles,
     * screen and groups, because the later steps are handed the VIPs loaded before them.
     */
    public void loadProject(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
        if(p_LiveShowProjectDescription == null) return;
        if(p_LiveShow_ImportDescription == null) return;

        LiveShowSoundVIP o_LiveShowSoundVIP = null;
        LiveShowDMXVIP o_LiveShowDMXVIP = null;
        LiveShowMediaVIP o_LiveShowMediaVIP = null;
        LiveShowVIP o_LiveShowVIP_Action = null;
        long longFrameEndProject = 0;

        boolean boolError_Sound = false;
        boolean boolError_DMX = false;
        boolean boolError_Media = false;

        // The import description is cleared first, so VIPs, bridges and objects collected by an
        // earlier call are not mixed into this one.
        p_LiveShow_ImportDescription.clearImport();

        LiveShowNotification o_LiveShowNotification;
        if (p_LiveShow_ImportDescription.getLoadNewProject())
        {
            System.out.println("     -> Load Project " + p_LiveShowProjectDescription.getProjectName());
            // The notification expects 9 steps, matching the setProgress calls 1 to 9 below. A new
            // step needs this total raised.
            o_LiveShowNotification = new LiveShowNotification(NOTIFICATION_LOAD + " " + p_LiveShowProjectDescription.getProjectName(), 9L, 0L, true);
        }
        else
        {
            System.out.println("     -> Import Project " + p_LiveShowProjectDescription.getProjectName());
            o_LiveShowNotification = new LiveShowNotification(NOTIFICATION_IMPORT + " " + p_LiveShowProjectDescription.getProjectName(), 9L, 0L, true);
        }

        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_DESCRIPTION);
        o_LiveShowNotification.setProgress(1L);

        if (m_LiveShowSoundManagement != null) o_LiveShowSoundVIP = m_LiveShowSoundManagement.getLiveShowSoundVIP();
        if (m_LiveShowDMXManagement != null) o_LiveShowDMXVIP = m_LiveShowDMXManagement.getLiveShowDMXVIP();
        if (m_LiveShowMediaManagement != null) o_LiveShowMediaVIP = m_LiveShowMediaManagement.getLiveShowMediaVIP();

        if (p_LiveShow_ImportDescription.getLoadNewProject() == false)
        {
            if (o_LiveShowSoundVIP != null) o_LiveShowVIP_Action = o_LiveShowSoundVIP;
            else if (o_LiveShowDMXVIP != null) o_LiveShowVIP_Action = o_LiveShowDMXVIP;
            else if (o_LiveShowMediaVIP != null) o_LiveShowVIP_Action = o_LiveShowMediaVIP;

            // The end frame is read before the import adds anything, so position 10 places the
            // imported block after the content that already existed. On a new load this stays 0
            // and the switch below never runs.
            longFrameEndProject = o_LiveShowVIP_Action.getFramePositionMax();
            // This opens undo action 201 on the same VIP that the matching
            // endUndoAction_ImportProject uses after repositioning. The import path is the only
            // one that opens and closes it.
            startUndoAction_ImportProject(201, LiveShowUndo.ACTION_IMPORT_STRING, o_LiveShowVIP_Action);
        }

        // +--------------------------------------------------------------------------------------------
        // +    Load VIPs
        // +--------------------------------------------------------------------------------------------

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

        //                        SOUND

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        System.out.println("          Load Sound ");
        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_SOUND);
        // A new project loads into a fresh VIP. An import passes the existing VIP, so imported
        // content merges into the current project.
        if (p_LiveShow_ImportDescription.getLoadNewProject()) o_LiveShowSoundVIP = new LiveShowSoundVIP(false);
        // The VIP is registered with the import description before loading, so the loader can see
        // it.
        p_LiveShow_ImportDescription.addLiveShowVIP(o_LiveShowSoundVIP);
        o_LiveShowSoundVIP = LiveShowSoundVIP.loadLiveShowSoundVIP(o_LiveShowSoundVIP, p_LiveShowProjectDescription, p_LiveShow_ImportDescription, o_LiveShowNotification);
        // s_LoadException is static and is read right after the call, before any other load could
        // overwrite it. A failure only marks the module for the error dialog; loading continues.
        if (LiveShowSoundVIP.s_LoadException != null) boolError_Sound = true;
        // A null result is replaced by a new VIP, so every later step gets a non-null VIP. The
        // flag is true here and false for a new project's VIP.
        if (o_LiveShowSoundVIP == null) o_LiveShowSoundVIP = new LiveShowSoundVIP(true);

        o_LiveShowNotification.setProgress(2L);

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

        //                        DMX

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        System.out.println("          Load DMX ");
        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_DMX);
        if (p_LiveShow_ImportDescription.getLoadNewProject()) o_LiveShowDMXVIP = new LiveShowDMXVIP(false);   

        p_LiveShow_ImportDescription.addLiveShowVIP(o_LiveShowDMXVIP);

        // The flag is raised before loadDMXVIP, so anything that reads it during the DMX load sees
        // it set.
        LiveShowDMXVIPAdjustment.s_ProjectJustLoading = true;
        o_LiveShowDMXVIP = LiveShowDMXVIP.loadDMXVIP(o_LiveShowDMXVIP, p_LiveShowProjectDescription, p_LiveShow_ImportDescription, o_LiveShowNotification);

        if (LiveShowDMXVIP.s_LoadException != null) boolError_DMX = true;
        if (o_LiveShowDMXVIP == null) o_LiveShowDMXVIP = new LiveShowDMXVIP(true);

        // DMX groups are loaded after the DMX VIP they belong to.
        DMXDeviceGroup.loadGroups(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        o_LiveShowNotification.setProgress(3L);

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

        //                        Media

        //+ - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        System.out.println("          Load Media ");
        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_MEDIA);
        if (p_LiveShow_ImportDescription.getLoadNewProject()) o_LiveShowMediaVIP = new LiveShowMediaVIP(false);
        p_LiveShow_ImportDescription.addLiveShowVIP(o_LiveShowMediaVIP);
        o_LiveShowMediaVIP = LiveShowMediaVIP.loadLiveShowMediaVIP(o_LiveShowMediaVIP, p_LiveShowProjectDescription, p_LiveShow_ImportDescription, o_LiveShowNotification);

        if (LiveShowMediaVIP.s_LoadException != null) boolError_Media = true;
        if (o_LiveShowMediaVIP == null) o_LiveShowMediaVIP = new LiveShowMediaVIP(true);

        o_LiveShowNotification.setProgress(4L);

        if (p_LiveShow_ImportDescription.getLoadNewProject())
        {
          o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_INITVIPS); // Initialise Vips

          // Only a new project installs its VIPs in the managements. An import has already changed
          // the existing VIPs in place.
          if (o_LiveShowSoundVIP != null) m_LiveShowSoundManagement.setLiveShowSoundVIP(o_LiveShowSoundVIP);
          if (o_LiveShowDMXVIP != null) m_LiveShowDMXManagement.setLiveShowDMXVIP(o_LiveShowDMXVIP);
          if (o_LiveShowMediaVIP != null) m_LiveShowMediaManagement.setLiveShowMediaVIP(o_LiveShowMediaVIP);

          // Main bridges are checked only after all three VIPs are installed.
          LiveShowSceneBridgeMain.checkMainBridges();
        }
        else
        {
           ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = p_LiveShow_ImportDescription.getLiveShowSceneBridges();
           ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces = p_LiveShow_ImportDescription.getLiveShowObjects();

            // Starts at Long.MAX_VALUE so any real start frame is smaller. With empty bridge and
            // object lists it stays there, but then nothing is shifted.
            long longImportStartFrame = Long.MAX_VALUE;
           // Selections are cleared so that, after the import, only the imported bridges and
           // objects end up selected.
           if (o_LiveShowSoundVIP != null) o_LiveShowSoundVIP.clearSelectedObjects(false);
           if (o_LiveShowDMXVIP != null) o_LiveShowDMXVIP.clearSelectedObjects(false);
           if (o_LiveShowMediaVIP != null) o_LiveShowMediaVIP.clearSelectedObjects(false);

           // Find first Frame
           int intSceneBridgeCount = o_LiveShowSceneBridges.size();
           for (int intSceneBride = 0; intSceneBride < intSceneBridgeCount; intSceneBride++)
           {
                LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intSceneBride);
                if (o_LiveShowSceneBridge.getFrameStart() < longImportStartFrame) longImportStartFrame = o_LiveShowSceneBridge.getFrameStart();
           }

           int intObjectCount = o_LiveShowObjectInterfaces.size();
           for (int intObject = 0; intObject < intObjectCount; intObject++)
           {
             LiveShowObjectInterface o_LiveShowObject = o_LiveShowObjectInterfaces.get(intObject);
             if (o_LiveShowObject.getFrameStart() < longImportStartFrame) longImportStartFrame = o_LiveShowObject.getFrameStart();
           }

           // Redefine all scenebridges / objects
           long longFrameCorrection = 0;
           // The import position chooses where the imported block lands. 0 keeps the original
           // frames. 1, 2 and 3 align the earliest imported item with the sound, DMX or media
           // VIP's cursor: the play cursor, or the edit cursor while edit mode is on. 10 appends
           // after the project end captured before loading. Any other value leaves the correction
           // at 0. Example: earliest item at 1000, cursor at 5000, correction 4000, so an item at
           // 1200 moves to 5200.
           switch(p_LiveShow_ImportDescription.getImportPosition())
           {
                case 0: longFrameCorrection = 0; break;
                case 1:
                {
                    if (o_LiveShowSoundVIP.getEditModeOn() == false) longFrameCorrection = o_LiveShowSoundVIP.getPlay().getPlayCursor() - longImportStartFrame;
                    else longFrameCorrection = o_LiveShowSoundVIP.getPlay().getEditCursor() - longImportStartFrame;
                    break;
                }
                case 2:
                {
                    if (o_LiveShowDMXVIP.getEditModeOn() == false) longFrameCorrection = o_LiveShowDMXVIP.getPlay().getPlayCursor() - longImportStartFrame;
                    else longFrameCorrection = o_LiveShowDMXVIP.getPlay().getEditCursor() - longImportStartFrame;
                    break;
                }
                case 3:
                {
                    if (o_LiveShowMediaVIP.getEditModeOn() == false) longFrameCorrection = o_LiveShowMediaVIP.getPlay().getPlayCursor() - longImportStartFrame;
                    else longFrameCorrection = o_LiveShowMediaVIP.getPlay().getEditCursor() - longImportStartFrame;
                    break;
                }
                case 10:  longFrameCorrection = longFrameEndProject - longImportStartFrame; break;
           }

           // Finally redefine Scenebridges
           intSceneBridgeCount = o_LiveShowSceneBridges.size();
           // A scene bridge may appear more than once in the import list. IDs are tracked so each
           // bridge is shifted and selected only once; shifting it twice would apply the
           // correction twice.
           ArrayList<String> o_IDsOfHandledSceneBridges = new ArrayList<>();

           for (int intSceneBride = 0; intSceneBride < intSceneBridgeCount; intSceneBride++)
           {
               LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intSceneBride);
               if (o_IDsOfHandledSceneBridges.contains(o_LiveShowSceneBridge.getID()) == false)
               {
                   if (longFrameCorrection != 0) o_LiveShowSceneBridge.setFrameStart(o_LiveShowSceneBridge.getFrameStart() + longFrameCorrection);
                   o_IDsOfHandledSceneBridges.add(o_LiveShowSceneBridge.getID());

                  if (o_LiveShowSceneBridge instanceof LiveShowSoundSceneBridge) o_LiveShowSoundVIP.addSelectedObject(o_LiveShowSceneBridge);
                  else if (o_LiveShowSceneBridge instanceof LiveShowDMXSceneBridge) o_LiveShowDMXVIP.addSelectedObject(o_LiveShowSceneBridge);
                  else if (o_LiveShowSceneBridge instanceof LiveShowMediaSceneBridge) o_LiveShowMediaVIP.addSelectedObject(o_LiveShowSceneBridge);
               }
           }

            o_IDsOfHandledSceneBridges.clear();
            intObjectCount = o_LiveShowObjectInterfaces.size();
            for (int intObject = 0; intObject < intObjectCount; intObject++)
            {
                LiveShowObjectInterface o_LiveShowObject = o_LiveShowObjectInterfaces.get(intObject);

                    if (longFrameCorrection != 0) o_LiveShowObject.setFrameStart(o_LiveShowObject.getFrameStart() + longFrameCorrection);

                   if (o_LiveShowObject instanceof LiveShowSoundObject) o_LiveShowSoundVIP.addSelectedObject(o_LiveShowObject);
                   else if (o_LiveShowObject instanceof LiveShowDMXObject) o_LiveShowDMXVIP.addSelectedObject(o_LiveShowObject);
                   else if (o_LiveShowObject instanceof MediaParentObject)
                   {
                        o_LiveShowMediaVIP.addSelectedObject(o_LiveShowObject);
                       // Imported SPIT objects are reported only while at least one SPIT client is
                       // connected. Otherwise no message is built.
                       if (o_LiveShowObject instanceof LiveShowSPITObject == true && SPITServer_Client.getSPIT_ClientInterfaceCount() > 0)
                       {
                           LiveShowSPITObject o_SPIT_Object = (LiveShowSPITObject)o_LiveShowObject;
                           SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITObject(o_SPIT_Object);
                           SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
                       }
                       
                   }
           }

           // Main bridges are rechecked after all imported items have their final frames.
           LiveShowSceneBridgeMain.checkMainBridges();
           // The undo action is closed after shifting and selecting, so it covers the final
           // positions.
           endUndoAction_ImportProject(201, true, o_LiveShowVIP_Action);
        }

        // Distances to the next scene bridge are recomputed on both paths, because loading or
        // shifting bridges changes them.
        if (o_LiveShowSoundVIP != null) o_LiveShowSoundVIP.calculateFramesToNextSceneBridge();
        if (o_LiveShowDMXVIP != null) o_LiveShowDMXVIP.calculateFramesToNextSceneBridge();
        if (o_LiveShowMediaVIP != null) o_LiveShowMediaVIP.calculateFramesToNextSceneBridge();
        
         o_LiveShowNotification.setProgress(5L);
         o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_SCENEBOOK);
        LiveShowSceneBookPanel o_LiveShowSceneBookPanel = m_InternalFrame_SceneBook.getLiveShowSceneBookPanel(); // result could be null!!
        System.out.println("           loadLiveShowSceneBookPanel ");
        // The loader gets the current panel, which may be null, and may itself return null. Either
        // way a panel exists after the fallback below.
        o_LiveShowSceneBookPanel = LiveShowSceneBookPanel.loadLiveShowSceneBookPanel(o_LiveShowSceneBookPanel, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        if (o_LiveShowSceneBookPanel != null) o_LiveShowSceneBookPanel.setPlaySynchronizer(m_PlaySynchronisizer);
        else if (o_LiveShowSceneBookPanel == null) o_LiveShowSceneBookPanel = new LiveShowSceneBookPanel(m_PlaySynchronisizer);

        // The panel must be set on the frame first, because the calls below reach it through
        // getLiveShowSceneBookPanel.
        m_InternalFrame_SceneBook.setLiveShowSceneBookPanel(o_LiveShowSceneBookPanel);
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().addLiveShowVIP(o_LiveShowSoundVIP);
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().addLiveShowVIP(o_LiveShowDMXVIP);
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().addLiveShowVIP(o_LiveShowMediaVIP);
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().eventVIPActive(o_LiveShowSoundVIP, o_LiveShowSoundVIP.getActive());
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().eventVIPActive(o_LiveShowDMXVIP, o_LiveShowDMXVIP.getActive());
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().eventVIPActive(o_LiveShowMediaVIP, o_LiveShowMediaVIP.getActive());
        // The changed-structure flag is reset last, after the registrations and events above.
        m_InternalFrame_SceneBook.getLiveShowSceneBookPanel().setChangedStructure(false);

         System.out.println("           loadTextBook ");
        m_InternalFrame_TextBook.setPlaySynchronizer(m_PlaySynchronisizer);
        m_InternalFrame_TextBook.addLiveShowVIP(o_LiveShowSoundVIP);
        m_InternalFrame_TextBook.addLiveShowVIP(o_LiveShowDMXVIP);
        m_InternalFrame_TextBook.addLiveShowVIP(o_LiveShowMediaVIP);
        m_InternalFrame_TextBook.loadLiveShowTextBook(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        o_LiveShowNotification.setProgress(6L);
        m_InternalFrame_Trackbounce.setLiveShowSoundVip(o_LiveShowSoundVIP); 

        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_JINGLES);
        System.out.println("           load jingles");
        LiveShowInternalFrame_PlayJingles.loadJingles(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        LiveShowInternalFrame_PlayJingles.loadJingleSelection(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        LiveShowJingleGroup.loadGroups(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        LiveShowJingleGroup.loadGroupSelection(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        o_LiveShowNotification.setProgress(7L);
        if (p_LiveShow_ImportDescription.getLoadNewProject())
        {
          o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_SCREEN);
          System.out.println("           loadScreen");
          // The saved screen layout is applied only for a new project; an import keeps the current
          // layout.
          loadScreen(p_LiveShowProjectDescription);
        }

        m_InternalFrame_TimeLine.refreshActive();

        o_LiveShowNotification.setProgress(8L);
        o_LiveShowNotification.setActionText(NOTIFICATION_ACTION_LOAD_GROUPS);

        LiveShowObjectGroup.loadGroups(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

        o_LiveShowNotification.setProgress(9L);

        m_InternalFrame_RemoteServer.setLiveShowSoundVip(o_LiveShowSoundVIP);
        m_InternalFrame_RemoteServer.setLiveShowDMXVip(o_LiveShowDMXVIP);
        m_InternalFrame_RemoteServer.setLiveShowMediaVip(o_LiveShowMediaVIP);
        m_InternalFrame_RemoteServer.setLiveShowSceneBookPanel(o_LiveShowSceneBookPanel);

        m_InternalFrame_RemoteBoard.setLiveShowSoundVip(o_LiveShowSoundVIP);
        m_InternalFrame_RemoteBoard.setLiveShowDMXVip(o_LiveShowDMXVIP);
        m_InternalFrame_RemoteBoard.setLiveShowMediaVip(o_LiveShowMediaVIP);

        m_InternalFrame_TimeLine.setEditModeOn(false);

        refreshProject();

        // Queued as a job so it runs after this method returns. It reads the VIPs back from the
        // managements rather than the locals, so a new load sees the installed VIPs.
        JobHandler.addJob(new Runnable()
        {
            @Override public void run()
            {
                long longVisibleFrameStart = 0;
                long longVisibleFrameEnd = 0;
                double doubleZoomFactor = 1.0;

                LiveShowScrollBarPanel o_LiveShowScrollBarPanel = LiveShowProjectDesktop.this.m_InternalFrame_TimeLine.getLiveShowScrollBarPanel();
                if (o_LiveShowScrollBarPanel != null)
                {
                    longVisibleFrameStart = o_LiveShowScrollBarPanel.getVisibleFrameStart();
                    longVisibleFrameEnd = o_LiveShowScrollBarPanel.getVisibleFrameEnd();
                    doubleZoomFactor = o_LiveShowScrollBarPanel.getZoomFactor();
                }

                LiveShowSoundVIP o_LiveShowSoundVIP = LiveShowProjectDesktop.this.m_LiveShowSoundManagement.getLiveShowSoundVIP();
                LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowProjectDesktop.this.m_LiveShowDMXManagement.getLiveShowDMXVIP();
                LiveShowMediaVIP o_LiveShowMediaVIP = LiveShowProjectDesktop.this.m_LiveShowMediaManagement.getLiveShowMediaVIP();

                if (o_LiveShowSoundVIP != null)
                {
                    // Each VIP's maximum object frame is recomputed and pushed to listeners, so
                    // the timeline length covers the loaded content.
                    long longMaxFrameSound = o_LiveShowSoundVIP.calculateFrameMaxObjects(null);
                    o_LiveShowSoundVIP.setFrameMaxObjects_NotifyListeners(longMaxFrameSound);
                }
                if (o_LiveShowDMXVIP != null)
                {
                    long longMaxFrameDMX = o_LiveShowDMXVIP.calculateFrameMaxObjects(null);
                    o_LiveShowDMXVIP.setFrameMaxObjects_NotifyListeners(longMaxFrameDMX);
                }
                if (o_LiveShowMediaVIP != null)
                {
                    long longMaxFrameMedia = o_LiveShowMediaVIP.calculateFrameMaxObjects(null);
                    o_LiveShowMediaVIP.setFrameMaxObjects_NotifyListeners(longMaxFrameMedia);
                }

                if (o_LiveShowScrollBarPanel != null)
                {
                    if (p_LiveShow_ImportDescription.getLoadNewProject()) // Load new project so just show full length:
                    {
                       LiveShowProjectDesktop.this.m_InternalFrame_TimeLine.zoomReset();
                       o_LiveShowScrollBarPanel.setAutoScroll(true);
                       o_LiveShowScrollBarPanel.setAutoscrollBlocked(false);
                    }
                    else
                    {
                        LiveShowProjectDesktop.this.m_InternalFrame_TimeLine.zoomReset();
                        o_LiveShowScrollBarPanel.setAutoScroll(true);
                        o_LiveShowScrollBarPanel.setAutoscrollBlocked(false);
                   }
                }

                // DMX adjustments are computed once for all after the frame maxima are updated.
                LiveShowDMXVIPAdjustment.calculateAdjustmentAll();

                if (LiveShowProjectDesktop.this.m_ProgramStartLastProjectNow == true)
                {
                    // Playback is started in a further job, so it runs after this job has finished
                    // updating the VIPs and the timeline.
                    Runnable o_Runnable = new Runnable() {
                        @Override public void run()
                        {
                            Play.PlaySynchronisizer o_PlaySynchronisizer = LiveShowProjectDesktop.this.m_InternalFrame_Play.getPlaySynchronisizer();
                            if (o_PlaySynchronisizer != null) o_PlaySynchronisizer.actionPlayStart();
                        }
                    };
                    JobHandler.addJob(o_Runnable);

                     // The flag is cleared, so only the first load after program start begins
                     // playback on its own.
                     LiveShowProjectDesktop.this.m_ProgramStartLastProjectNow = false;
                }
            }
        });

        if (p_LiveShow_ImportDescription.getLoadNewProject())
        {
          p_LiveShowProjectDescription.setProjectStatus(2);
          // Remote action content is read from the ini only for a new project, and before
          // PlayRemoteActions.loadProject below uses it.
          PlayRemoteActions.readIni(); // Read Remote Action Content!
        }

        PlayRemoteActions.loadProject(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        LiveShowInternalFrame_RemoteBoard.loadProject(p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
        // The progress notification is closed before any error dialog appears.
        o_LiveShowNotification.close();

        // Only a full load records the project path; an import does not.
        if (p_LiveShow_ImportDescription.getLoadNewProject()) addLoadedProject(p_LiveShowProjectDescription.getProjectPathName());
        SPITServer.newProject(false);

        System.out.println("     -> Project Loaded!");
        System.out.println();

        // The dialog lists every module whose loader reported an exception, each on its own line
        // of HTML text.
        if (boolError_Sound == true || boolError_DMX== true || boolError_Media == true)
        {
            StringBuilder  o_StringBuilder = new StringBuilder ();
            o_StringBuilder .append("<html>");
            o_StringBuilder .append("<center>");
            o_StringBuilder .append(ERROR_LOAD_PROJECT_HEADER);
            o_StringBuilder .append("<br>");
            o_StringBuilder .append("<br>");
            o_StringBuilder .append(ERROR_LOAD_PROJECT_REMARK);
            o_StringBuilder .append("<br>");
            o_StringBuilder .append("<br>");
            
            if(boolError_Sound == true) 
            {
              o_StringBuilder .append("Sound");
              o_StringBuilder .append("<br>");
              o_StringBuilder .append("<br>");
            }
            if(boolError_DMX == true) 
            {
              o_StringBuilder .append("DMX");
              o_StringBuilder .append("<br>");
              o_StringBuilder .append("<br>");
            }
            if(boolError_Media == true) 
            {
              o_StringBuilder .append("Media");
              o_StringBuilder .append("<br>");
              o_StringBuilder .append("<br>");
            }
            
            o_StringBuilder .append("</center>");
            o_StringBuilder .append("</html>");
                    
            m_JDialog_RemarkError.setTitle(ERROR_LOAD_PROJECT_TITEL);
            m_JDialog_RemarkError.setText(o_StringBuilder .toString(), true);
             m_JDialog_RemarkError.setVisible(true);

             // The focus request goes through a job and then the event queue, so it runs after the
             // dialog has been made visible rather than during this call.
             Runnable o_Runnable = new Runnable()
                {
                    @Override public void run()
                    {
                        EventQueueHandler.invokeLater(new Runnable()
                        {
                            @Override public void run()
                            {
                                LiveShowProjectDesktop.this.m_JDialog_RemarkError.requestFocus();
                            }
                        });
                    }
                };
             
            JobHandler.addJob(o_Runnable);
        }
    }

}
