package CylaVo;

import DMXEffectsPackage.DMXEffect;

import DMXScenePackage.DMXScene;

import DMXVirtualPackage.LiveShowDMXObject;

import Icons.IconManager;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayListener;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MediaObjectPackage.MediaSource;

import ObdeLia.LiveShowMediaObject;
import SPITActionPackage.SPIT_Action_Interface;

import BraviTor.LiveShowSPITObject;

import StartPackage.LiveShowDMXSystem;
import StartPackage.LiveShowMediaSystem;
import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * LiveShowInternalFrame_PlayJingles
 * 
 * Internal frame holding the jingle panels (DMX, Media and SPIT) and their jingle views.
 */
public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface
{
    public static Border s_SelectedBorder;

    /**
     * Panel of DMX jingle views. It saves them to and loads them from the project stream, and
     * clears its current play when that play stops.
     */
    public static class DMXJinglePanel extends JinglePanel implements PlayListener
    {
        /**
         * Stream layout: version, view count, then for each view its record followed by X and Y.
         * The reader consumes the version but does not branch on it.
         */
        public static final int SOFTWAREVERSION          = 1;     // Version 1 first Version
        
        public static ImageIcon s_Icon = IconManager.getImageIcon("DMX.png");
        
        private Play m_ActualPlay;
        
        
        public DMXJinglePanel(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, JScrollPane p_JScrollPane) 
        {
            // Accepts only drops in the DMX object flavour.
            super(p_LiveShowInternalFrame_PlayJingles, p_JScrollPane, LiveShowDragDrop.LiveShowTransferable.DMXOBJECTFLAVOUR, LiveShowDragDrop.LiveShowTransferable.getFlavorMapDMX());

            initMembers();
            
            super.setBackgroundImage(s_Icon);
            // Registers this panel as the DMX system's jingle container.
            LiveShowDMXSystem.setJingleContainer(this);
        }
        private void initMembers()
        {
            m_ActualPlay = null;
        }
        /**
         * writeExternal_Objects
         * 
         * 
         * @param out
         * @param p_LiveShowProjectDescription
         * @param p_LiveShowExportDescription
         * @return true if all jingle views were written successfully
         * @throws IOException 
         */
        @Override
        public boolean writeExternal_Objects(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException 
        {
            int intView;
            int intViewExist;
            DMXJingleView o_JingleView;
            DMXJingleView o_JingleViewExist;
            AbsoluteConstraints o_AbsoluteConstraints;
            ArrayList<DMXJingleView> o_DMXJingleViews;
            boolean boolSuccess;
            
            //  intVersion                                                        int
            
            out.writeInt(SOFTWAREVERSION);

            boolSuccess = true;
            
            synchronized(m_SyncJingleViews)
            {
                o_DMXJingleViews = new ArrayList<DMXJingleView>();
               
                for (intView = 0; intView < this.getJingleViewCount(); intView++)
                {
                    o_JingleView = (DMXJingleView)this.getJingleView(intView);

                    // A view is written when the whole project is saved or exported, or when
                    // jingles are included and this view is selected.
                    if (p_LiveShowExportDescription.getSaveProject() || p_LiveShowExportDescription.getExportProjectAll() || (p_LiveShowExportDescription.getIncludeJingles() && o_JingleView.getSelected()))
                    {
                        // Sort in into ArrayList
                        for (intViewExist = 0; intViewExist < o_DMXJingleViews.size(); intViewExist++)
                        {
                            o_JingleViewExist = (DMXJingleView)o_DMXJingleViews.get(intViewExist);

                            // First item on top !
                            if (this.getComponentZOrder(o_JingleViewExist) < this.getComponentZOrder(o_JingleView))
                            {
                                break;
                            }
                        }
                        
                        o_DMXJingleViews.add(intViewExist, o_JingleView);    
                    }
                }
                
                // By my self saving Jingles                                    int
                out.writeInt(o_DMXJingleViews.size());
                
                for (intView = 0; intView < o_DMXJingleViews.size(); intView++)
                {
                    o_JingleView = (DMXJingleView)o_DMXJingleViews.get(intView);

                    // A failed view does not stop the loop. Its X and Y are still written so the
                    // stream keeps its layout, and the failure is reported through the return
                    // value.
                    if (!o_JingleView.writeExternal_Object(out, p_LiveShowProjectDescription, p_LiveShowExportDescription)) boolSuccess = false;

                    o_AbsoluteConstraints = o_JingleView.getAbsoluteConstraints();

                    // Loction X and  Y                                                      int
                    out.writeInt(o_AbsoluteConstraints.x);                  
                    out.writeInt(o_AbsoluteConstraints.y);                

                    // Records each written view as saved.
                    LiveShowInternalFrame_PlayJingles.addJingleInterfaceSaved(o_JingleView);
                }
            }
            
            return(boolSuccess);
        }
        /**
         * readExternal_Objects
         *           
         * @param in
         * @param p_LiveShowProjectDescription
         * @param p_LiveShow_ImportDescription
         * @throws IOException
         * @throws ClassNotFoundException 
         */
        @Override
        public void readExternal_Objects(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException 
        {
            int intCountJingleViews;
            int intView;
            int intX;
            int intY;
            DMXJingleView o_DMXJingleView;

            // intVersion                                                        int
            
            in.readInt();

            intX = 0;
            intY = 0;
            
            this.setLiveShowVIP(LiveShowDMXSystem.getLiveShowDMXVIP());

            // By my self saving Jingles                                         int
            intCountJingleViews = in.readInt();
                  
            for (intView = 0; intView < intCountJingleViews; intView++)
            {
                // The view constructor reads the record that writeExternal_Object wrote for it. X
                // and Y follow that record, matching the write order.
                o_DMXJingleView = new DMXJingleView(this, in, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

                // A view whose object could not be resolved is closed instead of added. Its X and
                // Y are still read below, because every record on the stream is followed by them;
                // skipping them would misalign the next view.
                if (o_DMXJingleView.getLiveShowObject() != null)
                {
                    addJingleView(o_DMXJingleView);
                }
                else
                {
                    o_DMXJingleView.close();
                }
                
                // Loction X and  Y                                                           int
                intX = in.readInt();                  
                intY = in.readInt();                

                o_DMXJingleView.getAbsoluteConstraints().x = intX;
                o_DMXJingleView.getAbsoluteConstraints().y = intY;
                
                o_DMXJingleView = null;
            }

            // Buttons are refreshed once, after all views are loaded.
            m_LiveShowInternalFrame_PlayJingles.refreshButtons();   
            
            this.revalidate();
            this.repaint();
        } 
        /**
         * Get estimated disk size
         * 
         * @param p_ExportDirectory
         * @param p_OnlySelection
         * @param p_SourceObjects
         * @return estimated number of bytes
         */
        @Override
        public long getDiskSpaceEstimated(File p_ExportDirectory, boolean p_OnlySelection, ArrayList<Object> p_SourceObjects)
        {
            long                      longBytesCount;
            DMXJingleView             o_JingleView;
            LiveShowDMXObject         o_LiveShowDMXObject;
            DMXScene                  o_DMXScene;
            DMXEffect                 o_DMXEffect;
            int                       intView;

            longBytesCount = 0;

            // Header: version int plus view count int.
            longBytesCount += 4;   // int
            longBytesCount += 4;   // int
            
            synchronized(m_SyncJingleViews)
            {
                for (intView = 0; intView < this.getJingleViewCount(); intView++)
                {
                    o_JingleView = (DMXJingleView)this.getJingleView(intView);

                    o_LiveShowDMXObject = (LiveShowDMXObject)o_JingleView.getLiveShowObject();

                    if (o_LiveShowDMXObject != null)
                    {
                        o_DMXScene = o_LiveShowDMXObject.getDMXScene();

                        // When a source list is given, a scene shared by several views is counted
                        // only once. It is added to the list so that later views and later callers
                        // skip it. With a null list, every occurrence is counted.
                        if (o_DMXScene != null && (p_SourceObjects == null || !p_SourceObjects.contains(o_DMXScene)))
                        {
                            longBytesCount += o_DMXScene.getDiskSpaceEstimated();

                            if (p_SourceObjects != null)
                            {
                                p_SourceObjects.add(o_DMXScene);
                            }
                        }

                        o_DMXEffect = o_LiveShowDMXObject.getDMXEffect();

                        if (o_DMXEffect != null && (p_SourceObjects == null || !p_SourceObjects.contains(o_DMXEffect)))
                        {
                            longBytesCount += o_DMXEffect.getDiskSpaceEstimated();

                            if (p_SourceObjects != null)
                            {
                                p_SourceObjects.add(o_DMXEffect);
                            }
                        }
                    }

                    // X and Y are counted for every view, even one without a DMX object. Example:
                    // two views sharing one 1000-byte scene give 8 + 1000 + 2 * 8 = 1024 bytes.
                    longBytesCount += 4;   // int
                    longBytesCount += 4;   // int
                }
            }

            return(longBytesCount);
        }
        
        @Override public void eventPlayStart(Play p_Play)              {  }
        /**
         * Clears the current play only if the stopped play is that play. Every stopped play is
         * rewound.
         */
        @Override public void eventPlayStop(Play p_Play)               { if (m_ActualPlay == p_Play) m_ActualPlay = null; p_Play.playRewind(); }
        
        @Override public void eventPlayPause(Play p_Play)              {  }
        @Override public void eventPlayRewind(Play p_Play)             {  }
        @Override public void eventPlayFastForward(Play p_Play)        {  }
        
        @Override public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {  }
        @Override public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {  }

        /**
         * Passes the requested frame count through unchanged, so this panel never shortens a read.
         */
        @Override public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)               { return(p_FramesToRead); }
        @Override public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)                                    {  }
        @Override public void eventEditCursorSet(Play p_Play, long p_PlayCursor)                                    {  }
        @Override public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)                                    {  }
        @Override public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)                 {  }
        @Override public void eventPlayClosing(Play p_Play)                                                         {  }
        @Override public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)                   {  }
        @Override public void eventPlayTimelineEnd(Play p_Play)                                                     {  }
    }
    /**
     * Panel of media and SPIT jingle views. Each type is stored in its own section of the stream.
     */
    public static class MediaJinglePanel extends JinglePanel 
    {
        /**
         * Version 2 appended the SPIT section. The reader still accepts version 1 streams and
         * skips that section for them.
         */
        public static final int SOFTWAREVERSION                = 2;     // Version 2 import SPITJingleView
        
        public static ImageIcon s_Icon = IconManager.getImageIcon("Media.png");
    
        public MediaJinglePanel(LiveShowInternalFrame_PlayJingles p_LiveShowInternalFrame_PlayJingles, JScrollPane p_JScrollPane) 
        {
            // Accepts only drops in the media object flavour. SPIT views are held here as well.
            super(p_LiveShowInternalFrame_PlayJingles, p_JScrollPane, LiveShowDragDrop.LiveShowTransferable.MEDIAOBJECTFLAVOUR, LiveShowDragDrop.LiveShowTransferable.getFlavorMapMedia());

            super.setBackgroundImage(s_Icon);
            // Registers this panel as the media system's jingle container.
            LiveShowMediaSystem.setJingleContainer(this);
        }
        /**
         * writeExternal_Objects
         * 
         * 
         * @param out
         * @param p_LiveShowProjectDescription
         * @param p_LiveShowExportDescription
         * @return true if all jingle views were written successfully
         * @throws IOException 
         */
        @Override
        public boolean writeExternal_Objects(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException 
        {
            int intMediaJingle; 
            int intSPITJingle;
            int intView;
            int intViewExist;
            MediaJingleView      o_MediaJingleView;       
            SPITJingleView       o_SPITJingleView;        
            
            JingleView           o_JingleView;
            JingleView           o_JingleViewExist;
            ArrayList<MediaJingleView> o_MediaJingleViews;
            ArrayList<SPITJingleView> o_SPITJingleViews;
            boolean boolSuccess;
            
            //  intVersion                                                        int
            
            out.writeInt(SOFTWAREVERSION);

            intViewExist = 0;  // Avoid NetBeans Warning
            
            boolSuccess = true;
            synchronized(m_SyncJingleViews)
            {
                o_MediaJingleViews = new ArrayList<MediaJingleView>();
                o_SPITJingleViews = new ArrayList<SPITJingleView>();

                for (intView = 0; intView < this.getJingleViewCount(); intView++)
                {
                    o_JingleView = (JingleView)m_JingleTableModel.getJingleView(intView);

                    // A view is written when the whole project is saved or exported, or when
                    // jingles are included and this view is selected. Views that are neither media
                    // nor SPIT views are never written.
                    if (p_LiveShowExportDescription.getSaveProject() || p_LiveShowExportDescription.getExportProjectAll() || (p_LiveShowExportDescription.getIncludeJingles() && o_JingleView.getSelected()))
                    {
                        if (o_JingleView instanceof MediaJingleView)
                        {
                            // Sort in into ArrayList
                            for (intViewExist = 0; intViewExist < o_MediaJingleViews.size(); intViewExist++)
                            {
                                o_JingleViewExist = (JingleView)o_MediaJingleViews.get(intViewExist);

                                // First item on top !
                                if (this.getComponentZOrder(o_JingleViewExist) < this.getComponentZOrder(o_JingleView))
                                {
                                    break;
                                }
                            }
                            o_MediaJingleViews.add(intViewExist, (MediaJingleView)o_JingleView);
                        }
                        else if (o_JingleView instanceof SPITJingleView)
                        {
                            // Sort in into ArrayList
                            for (intViewExist = 0; intViewExist < o_SPITJingleViews.size(); intViewExist++)
                            {
                                o_JingleViewExist = (JingleView)o_SPITJingleViews.get(intViewExist);

                                // First item on top !
                                if (this.getComponentZOrder(o_JingleViewExist) < this.getComponentZOrder(o_JingleView))
                                {
                                    break;
                                }
                            }
                            o_SPITJingleViews.add(intViewExist, (SPITJingleView)o_JingleView);
                        }
                    }
                }
            }
            // By my self saving Jingles                                    int
            out.writeInt(o_MediaJingleViews.size());
            
            // Media views are written before SPIT views, and the reader expects this order:
            // version, media count and records, then SPIT count and records. Each record is
            // followed by its X and Y.
            for (intMediaJingle = 0; intMediaJingle < o_MediaJingleViews.size(); intMediaJingle++)
            {
                o_MediaJingleView = (MediaJingleView)o_MediaJingleViews.get(intMediaJingle);
                
                if (!o_MediaJingleView.writeExternal_Object(out, p_LiveShowProjectDescription, p_LiveShowExportDescription)) boolSuccess = false;

                // Loction X and  Y                                                   int
                out.writeInt(o_MediaJingleView.getAbsoluteConstraints().x);                  
                out.writeInt(o_MediaJingleView.getAbsoluteConstraints().y);                
                
                LiveShowInternalFrame_PlayJingles.addJingleInterfaceSaved(o_MediaJingleView);
            }
            
            // Version 2                                                          int
            out.writeInt(o_SPITJingleViews.size());

            for (intSPITJingle = 0; intSPITJingle < o_SPITJingleViews.size(); intSPITJingle++)
            {
                o_SPITJingleView = (SPITJingleView)o_SPITJingleViews.get(intSPITJingle);

                if (!o_SPITJingleView.writeExternal_Object(out, p_LiveShowProjectDescription, p_LiveShowExportDescription)) boolSuccess = false;

                // Loction X and  Y                                                   int
                out.writeInt(o_SPITJingleView.getAbsoluteConstraints().x);                  
                out.writeInt(o_SPITJingleView.getAbsoluteConstraints().y);     

                LiveShowInternalFrame_PlayJingles.addJingleInterfaceSaved(o_SPITJingleView);
            }

            return(boolSuccess);
        }
        /**
         * readExternal_Objects
         *           
         * @param in
         * @param p_LiveShowProjectDescription
         * @param p_LiveShow_ImportDescription
         * @throws IOException
         * @throws ClassNotFoundException 
         */
        @Override
        public void readExternal_Objects(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException 
        {
            int intView;
            int intSoftwareVersion;
            int intX;
            int intY;
            int intCountMediaJingleViews;
            int intCountSPITJingleViews;
            boolean boolJingleOK;
            
            MediaJingleView o_MediaJingleView;   
            SPITJingleView o_SPITJingleView;   

            // intVersion                                                        int
            
            intSoftwareVersion = in.readInt();

            intX = 0;
            intY = 0;
            
            this.setLiveShowVIP(LiveShowMediaSystem.getLiveShowMediaVIP());
            
            // By my self saving Jingles                                        int
            intCountMediaJingleViews = in.readInt();
                  
            for (intView = 0; intView < intCountMediaJingleViews; intView++)
            {
                boolJingleOK = true;
                
                // Reads one media record, which is followed by its X and Y, as in the write loop.
                o_MediaJingleView = new MediaJingleView(this, in, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

                // A media view is kept only if both its object and its media source were resolved.
                // X and Y are read below in either case to keep the stream aligned.
                if (o_MediaJingleView.getLiveShowObject() != null && o_MediaJingleView.getMediaSource() != null)
                {
                    addJingleView(o_MediaJingleView);
                }
                else
                {
                    o_MediaJingleView.close();
                    boolJingleOK = false;
                }
                
                // Loction X and  Y                                                     int
                intX = in.readInt();                  
                intY = in.readInt();                

                // Only a view that was added gets its position; a closed view's coordinates are
                // read and dropped.
                if (boolJingleOK)
                {
                    o_MediaJingleView.getAbsoluteConstraints().x = intX;
                    o_MediaJingleView.getAbsoluteConstraints().y = intY;
                }
                o_MediaJingleView = null;
            }
            // Version 2                                                        int
            if (intSoftwareVersion >= 2)            

            {
                intCountSPITJingleViews = in.readInt();

                for (intView = 0; intView < intCountSPITJingleViews; intView++)
                {
                    boolJingleOK = true;
                    o_SPITJingleView = new SPITJingleView(this, in, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);

                    // A SPIT view needs both its object and its SPIT type; otherwise it is closed
                    // and reported. X and Y are still consumed.
                    if (o_SPITJingleView.getLiveShowObject() != null && o_SPITJingleView.getSPIT_Type() != null)
                    {
                        addJingleView(o_SPITJingleView);
                    }
                    else
                    {
                        o_SPITJingleView.close();
                        System.err.println("                             Error LiveShowInternalFrame_PlayJingles MediaJinglePanel readJingles SPITObject or SPITType not found");
                        boolJingleOK = false;
                    }

                    // Loction X and  Y                                                     int
                    intX = in.readInt();                  
                    intY = in.readInt();                

                    if (boolJingleOK)
                    {
                        o_SPITJingleView.getAbsoluteConstraints().x = intX;
                        o_SPITJingleView.getAbsoluteConstraints().y = intY;
                    }

                    o_SPITJingleView = null;
                }                    
            }
            
            m_LiveShowInternalFrame_PlayJingles.refreshButtons();   
            
            this.revalidate();
            this.repaint();
        }
        /**
         * Get estimated disk size
         * 
         * @param p_ExportDirectory
         * @param p_OnlySelection
         * @param p_SourceObjects
         * @return estimated number of bytes
         */
        @Override
        public long getDiskSpaceEstimated(File p_ExportDirectory, boolean p_OnlySelection, ArrayList<Object> p_SourceObjects)
        {
            long                      longBytesCount;
            int                       intView;
            JingleView                o_JingleView;
            LiveShowMediaObject       o_LiveShowMediaObject;
            LiveShowSPITObject        o_LiveShowSPITObject;
            MediaSource               o_MediaSource;

            longBytesCount = 0;

            longBytesCount += 4;   // int
            longBytesCount += 4;   // int
            
            synchronized(m_SyncJingleViews)
            {
                for (intView = 0; intView < this.getJingleViewCount(); intView++)
                {
                    // Will be MediaJingleView or SPITJingleView
                    o_JingleView = (JingleView)m_JingleTableModel.getJingleView(intView);

                    if (o_JingleView instanceof MediaJingleView)
                    {
                        o_LiveShowMediaObject = (LiveShowMediaObject)o_JingleView.getLiveShowObject();   

                        if (o_LiveShowMediaObject != null)
                        {
                            o_MediaSource = o_LiveShowMediaObject.getMediaSource();

                            // The source is skipped only if it is already in the list. Unlike the
                            // DMX panel, it is not added here.
                            if (o_MediaSource != null && (p_SourceObjects == null || !p_SourceObjects.contains(o_MediaSource)))
                            {
                                longBytesCount += o_MediaSource.getDiskSpaceEstimated(p_ExportDirectory);
                            }
                        }
                    }
                    else if (o_JingleView instanceof SPITJingleView)
                    {
                        // A SPIT view adds only its 8 position bytes to the estimate.
                        o_LiveShowSPITObject = (LiveShowSPITObject)o_JingleView.getLiveShowObject();

                    }
                    else
                    {
                        // Views of any other type are not written, so they add no bytes, not even
                        // for the position.
                        continue;
                    }

                    longBytesCount += 4;   // int
                    longBytesCount += 4;   // int
                }
            }

            return(longBytesCount);
        }
        
        @Override public void eventPlayStart(Play p_Play)              {  }
        @Override public void eventPlayStop(Play p_Play)               {  }
        
        @Override public void eventPlayPause(Play p_Play)              {  }
        @Override public void eventPlayRewind(Play p_Play)             {  }
        @Override public void eventPlayFastForward(Play p_Play)        {  }
        
        @Override public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {  }
        @Override public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {  }

        @Override public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead)               { return(p_FramesToRead); }
        @Override public void eventEditModeOn(Play p_Play, boolean p_EditModeOn)                                    {  }
        @Override public void eventEditCursorSet(Play p_Play, long p_PlayCursor)                                    {  }
        @Override public void eventPlayCursorSet(Play p_Play, long p_PlayCursor)                                    {  }
        @Override public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor)                 {  }
        @Override public void eventPlayClosing(Play p_Play)                                                         {  }
        @Override public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark)                   {  }
        @Override public void eventPlayTimelineEnd(Play p_Play)                                                     {  }
    }
    /**
     * Base for one jingle tile: its object, selection, enabled and failure state, position
     * constraints, and play and fade feedback.
     */
    public static abstract class JingleView extends JPanel implements LiveShowJingle.JingleInterface, LiveShowObjectListener, PlayListener, PlayControlPanel.PlayControlListener, SPIT_Action_Interface, PopUpToolTip.ComponentRightClickToolTip    
    {
        public static int      SIZE_WIDTH        = 180;
        public static int      SIZE_HEIGHT       = 100;
                
        public static Color s_ColorBackground_Normal         = Color.BLACK; 
        public static Color s_ColorBackground_Disabled       = Color.DARK_GRAY; 
        public static Color s_ColorBackground_Play           = new Color(255, 100, 0); 
        
        public static Border s_SelectedBorder                  = new LineBorder(Color.BLUE, 2);
        public static Border s_NotDefaultBorder                = new LineBorder(new Color(255, 100, 0), 2);
        /**
         * A CompoundBorder takes the outer border first, so the blue selection frame is drawn
         * around the orange one.
         */
        public static Border s_NotDefaultSelectedBorder        = new CompoundBorder(s_SelectedBorder, s_NotDefaultBorder);

        public static Border s_FailureBorder                   = new LineBorder(Color.RED, 2);
        /**
         * The blue selection frame is drawn outside the red failure frame.
         */
        public static Border s_FailureSelectedBorder           = new CompoundBorder(s_SelectedBorder, s_FailureBorder);
        
        protected JinglePanel             m_JinglePanel;
    
        protected AbsoluteConstraints      m_AbsoluteConstraints;
      
        protected LiveShowObject           m_LiveShowObject;
        
        protected String                   m_JingleViewID;
        
        protected boolean                  m_Selected;
        protected boolean                  m_Enabled;
        
        protected JLabel                   m_LabelObjectIcon;
        protected JLabel                   m_LabelObjectName;
        protected JLabel                   m_LabelObjectSource;
        private Border                     m_NormalBorder;
        protected boolean                  m_Failure;
        
        
        private MouseAdapter_Delayed       m_MouseAdapter_Delayed;
        private Point                      m_MouseDragStart;
        /**
         * Lets anonymous inner classes reach the view, since this inside them refers to the inner
         * object.
         */
        protected JingleView             m_SelfReference;
        
        protected PlayControlPanel         m_PlayControlPanel;
        
        protected double                   m_FadeProgress_SPITOld;  
        protected double                   m_FadeProgress_DMXOld;   

        private Rectangle                         m_Bounds;
    private boolean                           m_ExternalMouseWasInside;
    private Runnable                          m_RunnableRepaint_JinglePanel;

        private boolean                           m_Closing;            // Closing in progress
        
        private String                            m_ToolTipRightClick;
    
    private ArrayList<JingleViewListener>      m_JingleViewListeners;
    private final Object                       m_SyncJingleViewListeners = new Object();

    /**
     * Stream variant: it sets up components and state only. The panel is set before initComponents
     * and refresh run.
     */
    public JingleView(JinglePanel p_JinglePanel, ObjectInput in)      
    {  
        initMembers();
        
        m_JinglePanel = p_JinglePanel;
        
        this.initComponents(); 
        this.refresh();
    }
    public JingleView(JinglePanel p_JinglePanel, LiveShowObject p_LiveShowObject)
    {  
        initMembers();
        
        m_JinglePanel = p_JinglePanel;
        
        this.initComponents();
        
        // The object is set before refresh, so the first refresh already shows it.
        this.setLiveShowObject(p_LiveShowObject);
        
        this.refresh();
    }
    private void initMembers()
    {
        m_JingleViewID = "";
        m_Closing = false;
        
        m_Selected = false;
        m_Enabled = true;
        m_Failure = false;

        m_SelfReference = this;
        m_MouseDragStart = new Point(0, 0);
        
        m_ExternalMouseWasInside = false;

        // Both fade values start at -1 before any fade progress has been stored.
        m_FadeProgress_SPITOld = -1;  
        m_FadeProgress_DMXOld = -1;   

                    m_JingleViewListeners = new ArrayList<JingleViewListener>();
            
        // Reads m_JinglePanel when it runs, not when it is created. initMembers runs before the
        // constructors assign the panel, hence the null check.
        m_RunnableRepaint_JinglePanel = new Runnable()
        {
            @Override public void run()
            {
                if (m_JinglePanel != null)
                {
                    m_JinglePanel.revalidate();
                    m_JinglePanel.repaint(); 
                }
            }
        };
    }
    }

    /**
     * Notified with the view that changed.
     */
    public interface JingleViewListener
{
    void eventJingleViewChanged(JingleView p_ChangedJingleView);
}
}
