package CylaVo;

import Icons.IconManager;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPPanel;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import SPITActionPackage.SPIT_Action_Interface;

import BraviTor.LiveShowSPITObject;

import SoundSamplePackage.LiveShowSoundHD;

import SoundVirtualPackage.LiveShowSoundObject;
import StartPackage.LiveShowSoundSystem;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class LiveShowInternalFrame_PlayJingles extends JInternalFrame
implements DropTargetListener,
LiveShowJingle.JingleCreatorInterface,
SPIT_Action_Interface
{

    public static abstract class JinglePanel extends JPanel
    implements LiveShowJingle.JingleContainerInterface,
    DropTargetListener,
    LiveShowDragDrop.DropListener,
    PlayListener,
    LiveShowVIPListener
    {


        /** drop flavor at that panel */
        protected DataFlavor m_DataFlavor;
        /** data model of all jingle views */
        protected JingleViewTableModel m_JingleTableModel;
        /** data of last or actual drag and drop */
        protected LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData m_ActualTransferData;
        /** semaphore for all operations with jingle views add/ delete */
        protected final Object m_SyncJingleViews = new Object();


        /** called when something was dropped at that panel.
        * @param dtde drop target drop event
        */
        public void drop(DropTargetDropEvent dtde)
        {
            // Only drops carrying this panel's flavor are taken, and never drops that started on a
            // VIP panel. Anything else is refused with dropComplete(false).
            if(   dtde.isDataFlavorSupported(m_DataFlavor)
            && !(LiveShowDragDrop.getSource() instanceof LiveShowVIPPanel)
            ){
                // A drag that fails the shared drag check is refused before the transfer data is
                // read.
                if(!LiveShowDragDrop.checkDragDrop(dtde,false))
                {
                    dtde.dropComplete(false);
                    return;
                }
                // get data
                LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData o_TransferData;
                LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus;
                try {
                    o_TransferData = (LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData
                        )dtde.getTransferable().getTransferData(m_DataFlavor);
                }
                catch(Exception e)
                {
                    return;
                }
                // Accept and complete first, then clear the last transfer data and tell
                // LiveShowDragDrop that this panel got the drop. The position update below works
                // on views that already exist here.
                dtde.acceptDrop(dtde.getDropAction());
                dtde.dropComplete(true);
                m_ActualTransferData = null;
                LiveShowDragDrop.notifyDroppedAt(this);

                p_LiveShowVIPStatus = o_TransferData.getLiveShowVIPStatus();
                // pass the position of each dropped SPIT jingle to its server object
                int intVIP;
                int intObject;
                LiveShowObjectDescription o_Status_ObjectDescription;
                ArrayList<LiveShowObjectDescription> o_Status_ObjectDescriptions;
                // Walks every VIP in the dropped status. A null description list, a null
                // description or an ID with no jingle view here is skipped.
                for(intVIP = 0;intVIP < p_LiveShowVIPStatus.getLiveShowVIPCount();intVIP++)
                {
                    o_Status_ObjectDescriptions = p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);
                    if(o_Status_ObjectDescriptions != null)
                    {
                        for(intObject = 0;intObject < o_Status_ObjectDescriptions.size();intObject++)
                        {
                            o_Status_ObjectDescription = o_Status_ObjectDescriptions.get(intObject);
                            if(o_Status_ObjectDescription != null)
                            {
                                JingleView o_JingleView = findJingleView(o_Status_ObjectDescription.getID());
                                if(o_JingleView != null)
                                {
                                    // Only SPIT jingle views with a server object get their
                                    // position. A view at x=120, y=40 sends "jingle;120;40" to
                                    // changeServerParams.
                                    if(o_JingleView instanceof SPITJingleView)
                                    {
                                        AbsoluteConstraints o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();
                                        LiveShowSPITObject o_LiveShowSPITObject
                                        = ((SPITJingleView)o_JingleView).getLiveShowSPITObject();
                                        if(o_LiveShowSPITObject != null)
                                        {
                                            StringBuffer o_StringBufferServerParam = new StringBuffer();
                                            o_StringBufferServerParam.append("jingle");
                                            o_StringBufferServerParam.append(";");
                                            o_StringBufferServerParam.append(String.valueOf(o_AbsoluteConstraints.getX()));
                                            o_StringBufferServerParam.append(";");
                                            o_StringBufferServerParam.append(String.valueOf(o_AbsoluteConstraints.getY()));
                                            o_LiveShowSPITObject.changeServerParams(o_StringBufferServerParam.toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                dtde.dropComplete(false);
            }
        }


        // ----------------------------------------------------------
        // ----------------------------------------------------------
        // ----------------------------------------------------------
        // vip listener for activity


        /**
        * vip status changed
        * @param p_LiveShowVIP vip that generated the event
        * @param p_Active active true, inactive false
        */
        public void eventVIPActive(LiveShowVIP p_LiveShowVIP,boolean p_Active)
        {
            // Only deactivation matters here. When the VIP goes inactive, every jingle view is
            // stopped; activation is ignored.
            if(p_Active)
            {
                return;
            }
            ArrayList<JingleView> o_JingleViews;
            int intJingleView;
            JingleView o_JingleView;
            // The lock is held only while copying the views. playStop runs on the copy, outside
            // the lock, so adding or removing views during a stop does not change the list being
            // walked.
            synchronized(m_SyncJingleViews)
            {
                o_JingleViews = new ArrayList<JingleView>(getJingleViewCount());
                o_JingleViews.addAll(m_JingleTableModel.getElementArrayList());
            }
            for(intJingleView = 0;intJingleView < o_JingleViews.size();intJingleView++)
            {
                o_JingleView = o_JingleViews.get(intJingleView);
                o_JingleView.playStop();
            }
        }


        /**
         * track added to vip
         * @param p_LiveShowVIP vip that generated the event
         * @param p_LiveShowVIPTrack new track
         */
        public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP,LiveShowVIPTrack p_LiveShowVIPTrack)
        {
        }

        /**
         * track removed from vip
         * @param p_LiveShowVIP vip that generated the event
         * @param p_LiveShowVIPTrack removed track
         */
        public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowVIP,LiveShowVIPTrack p_LiveShowVIPTrack)
        {
        }

        /** event for that vip changes */
        public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP,long p_FrameMaxObjects){}
        /** event for that vip changes */
        public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP,long p_FrameMax){};
        /** event for the vip changes */
        public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP,double p_FrameTime){};
        /** event for the vip changes */
        public void eventVIPClosing(LiveShowVIP p_LiveShowVIP){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge){};
        /** event for the vip changes */
        public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_SceneBridge,ArrayList<LiveShowSceneBridge> p_ResortedSceneBridges){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP,boolean p_ActualPlayInside,boolean p_ActualStopAtStart){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge,boolean p_WillPlay){};
        /** event for the vip changes */
        public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP,LiveShowSceneBridge p_LiveShowSceneBridge){};
        /** event for the vip changes */
        public void eventVIPObjectAdded(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowVIPObject){};
        /** event for the vip changes */
        public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowVIPObject){};
        /** event for the vip changes */
        public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowVIPObject){};
        /** event for the vip changes */
        public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowVIPObject){};
        /** event for the vip changes */
        public void eventVIPObjectSelection(LiveShowVIP p_LiveShowVIP,LiveShowObjectInterface p_LiveShowVIPObject){};
        /**
         * Not used by this panel.
         */
        public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP,LiveShowVIP p_ActorLiveShowVIP,boolean p_Success,int p_Action){};
        /** event for the vip changes */
        public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP,boolean p_EditModeOn)
        {
        }
        /** event for the vip changes */
        public void eventVIPCursorMode(LiveShowVIP p_LiveShowVIP,int p_EditMode)
        {
        }
        /** event for the vip changes */
        public void eventVIPToFront(LiveShowVIP p_LiveShowVIP)
        {
        }

    }


    /**
     * Jingle panel for sound objects. It takes the sound object flavor and registers itself as the
     * sound system's jingle container.
     */
    public static class SoundJinglePanel extends JinglePanel
    {


        /**
         * Written as the first int of the jingle block. readExternal_Objects reads it and ignores
         * its value.
         */
        public static final int SOFTWAREVERSION = 1;
        public static ImageIcon s_Icon = IconManager.getImageIcon("Sound.png");


        public SoundJinglePanel(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles,JScrollPane p_JScrollPane)
        {
            super( p_LiveShowInternalFrame_PlayJingles,
                   p_JScrollPane,
                   LiveShowDragDrop.LiveShowTransferable.SOUNDOBJECTFLAVOUR,
                   LiveShowDragDrop.LiveShowTransferable.getFlavorMapSound());
            super.setBackgroundImage(s_Icon);
            LiveShowSoundSystem.setJingleContainer(this);
        }


        // ------------------------------------------
        // export import


       /** write an external representation of that object
        * to the given stream
        */
        public boolean writeExternal_Objects(ObjectOutput out,LiveShowProjectDescription p_LiveShowProjectDescription,LiveShow_ExportDescription p_LiveShowExportDescription)
        throws IOException
        {
            // Stream layout: version int, view count int, then for each view its own data followed
            // by x and y ints. readExternal_Objects must read in exactly this order.
            out.writeInt(SOFTWAREVERSION);
            boolean boolSuccess = true;
            synchronized(m_SyncJingleViews)
            {
                int intViewExist;
                SoundJingleView o_JingleView;
                SoundJingleView o_JingleViewExist;
                // sort according to z order
                ArrayList<SoundJingleView> o_SoundJingleViews = new ArrayList<SoundJingleView>();
                for(int intView = 0;intView < getJingleViewCount();intView++)
                {
                    o_JingleView = (SoundJingleView)getJingleView(intView);
                    // A view is written when the whole project is saved or exported, or when
                    // jingles are included and the view is selected.
                    if(    p_LiveShowExportDescription.getSaveProject()
                        || p_LiveShowExportDescription.getExportProjectAll()
                        || (   p_LiveShowExportDescription.getIncludeJingles()
                            && o_JingleView.getSelected()
                        )
                    ){
                        // calculate z order of JingleView
                        for(intViewExist = 0;intViewExist < o_SoundJingleViews.size();intViewExist++)
                        {
                            o_JingleViewExist = o_SoundJingleViews.get(intViewExist);
                            if(getComponentZOrder(o_JingleViewExist) < getComponentZOrder(o_JingleView))
                            {
                                break;
                            }
                        }
                        o_SoundJingleViews.add(intViewExist, o_JingleView);
                    }
                }

                int intView;
                // save all JingleView
                out.writeInt(o_SoundJingleViews.size());
                for(intView = 0;intView < o_SoundJingleViews.size();intView++)
                {
                    o_JingleView = o_SoundJingleViews.get(intView);
                    // A view that fails to write only marks the result false. Its x and y are
                    // still written so the count and layout stay valid for the reader.
                    if(!o_JingleView.writeExternal_Object(out,p_LiveShowProjectDescription,p_LiveShowExportDescription))
                    {
                        boolSuccess = false;
                    }
                    out.writeInt(o_JingleView.getAbsoluteConstraints().x);
                    out.writeInt(o_JingleView.getAbsoluteConstraints().y);
                    // Each written view is recorded with the outer frame's saved jingle
                    // interfaces.
                    LiveShowInternalFrame_PlayJingles.addJingleInterfaceSaved(o_JingleView);
                }
            }
            return boolSuccess;
        }


        /** read an external representation of that object
        * from the given stream
        */
        public void readExternal_Objects(ObjectInput in,LiveShowProjectDescription p_LiveShowProjectDescription,LiveShow_ImportDescription p_LiveShow_ImportDescription)
        throws IOException, ClassNotFoundException
        {
            int intView;
            // software version
            in.readInt();
            SoundJingleView o_SoundJingleView;
            int intX        = 0;
            int intY        = 0;
            boolean boolJingleOK;
            // The panel is bound to the sound system's VIP before any view is built from the
            // stream.
            setLiveShowVIP(LiveShowSoundSystem.getLiveShowSoundVIP());

            // jingle views
            int intCountJingleViews = in.readInt();
            for(intView = 0;intView < intCountJingleViews;intView++)
            {
                boolJingleOK = true;
                o_SoundJingleView = new SoundJingleView(
                    this,
                    in,
                    p_LiveShowProjectDescription,
                    p_LiveShow_ImportDescription);
                // jingle OK ?
                if(   (o_SoundJingleView.getLiveShowObject()   == null)
                    ||(o_SoundJingleView.getLiveShowSoundHD() == null)
                )
                {
                    o_SoundJingleView.close();
                    boolJingleOK = false;
                }
                else
                {
                    addJingleView(o_SoundJingleView);
                }
                // x and y are read for every view, including rejected ones, because the writer
                // always puts them after the view data. They are applied only to views that were
                // added.
                intX = in.readInt();
                intY = in.readInt();
                if(boolJingleOK)
                {
                    o_SoundJingleView.getAbsoluteConstraints().x = intX;
                    o_SoundJingleView.getAbsoluteConstraints().y = intY;
                }
                o_SoundJingleView = null;
            }
            // Buttons, layout and painting are refreshed once after all views are read.
            m_LiveShowInternalFrame_PlayJingles.refreshButtons();
            revalidate();
            repaint();
        }




       /** estimated disk space for export in bytes
        */
        public long getDiskSpaceEstimated(File p_ExportDirectory,boolean p_OnlySelection,ArrayList<Object> p_SourceObjects)
        {
            long longBytesCount = 0;
            JingleView o_JingleView;
            LiveShowSoundObject o_LiveShowSoundObject;
            LiveShowSoundHD o_LiveShowSoundHD;
            // version number
            longBytesCount += (long)Integer.SIZE / 8L;

            // count of jingles
            longBytesCount += (long)Integer.SIZE / 8L;

            synchronized(m_SyncJingleViews)
            {
                for(int intView = 0;intView < getJingleViewCount();intView++)
                {
                    // Every view on this panel is assumed to be a SoundJingleView; any other view
                    // type would throw ClassCastException here.
                    o_JingleView = (SoundJingleView)getJingleView((intView));
                    o_LiveShowSoundObject = (LiveShowSoundObject)o_JingleView.getLiveShowObject();
                    if(o_LiveShowSoundObject != null)
                    {
                        o_LiveShowSoundHD = o_LiveShowSoundObject.getLiveShowSoundHD();
                        // Sound data is counted only when present and not already in
                        // p_SourceObjects. With a null list, every sound is counted.
                        if(   (o_LiveShowSoundHD != null)
                        &&    (   (p_SourceObjects == null)
                                ||(!p_SourceObjects.contains(o_LiveShowSoundHD))
                            )
                        ){
                            // The x and y ints below are counted for every view, even those with
                            // no sound object.
                            longBytesCount += o_LiveShowSoundHD.getDiskSpaceEstimated(p_ExportDirectory);
                        }
                    }
                    // x
                    longBytesCount += (long)Integer.SIZE / 8L;
                    // y
                    longBytesCount += (long)Integer.SIZE / 8L;
                }
            }
            return longBytesCount;
        }



        // ----------------------------------------------------------
        // ----------------------------------------------------------
        // ----------------------------------------------------------
        // play listener for activity


        /** playing started*/
        public void eventPlayStart(Play p_Play){}
        /** playing stopped*/
        public void eventPlayStop(Play p_Play){}
        /** playing paused / unpaused */
        public void eventPlayPause(Play p_Play){}
        /** play cursor set to 0*/
        public void eventPlayRewind(Play p_Play){}
        /** play cursor set to end */
        public void eventPlayFastForward(Play p_Play){}
        /** possibilities of fading */
        public void eventPlayFadePossibility(Play p_Play,boolean p_FadeInPossible,boolean p_FadeOutPossible,double p_FadeInProgress){}
        /** state after fading for ui display */
        public void eventPlayFadedIn(Play p_Play,boolean p_WithFadeIn,double p_FadeInProgress){}
        /** check region to read for that play */
        public long eventPlayCheckRead(Play p_Play,long p_Start,long p_End){return p_End;}
        /** mode of editing changed */
        public void eventEditModeOn(Play p_Play,boolean p_EditModeOn){}
        /** edit cursor set  */
        public void eventEditCursorSet(Play p_Play,long p_EditCursor){}
        /** play cursor set  */
        public void eventPlayCursorSet(Play p_Play,long p_PlayCursor){}
        /** play cursor changed  */
        public void eventPlayCursor(Play p_Play,long p_PlayCursor,long p_PlayCursorToRepaint){}
        /** the play is closed */
        public void eventPlayClosing(Play p_Play){}
        /** error at operation of play */
        public void eventPlayError(Play p_Play,Exception p_Exception,String p_Message){}
        /** end of timeline reached */
        public void eventPlayTimelineEnd(Play p_Play){}

    }

}
