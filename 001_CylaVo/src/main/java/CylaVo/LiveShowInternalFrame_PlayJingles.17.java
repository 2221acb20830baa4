package CylaVo;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import JalneTec.PlayMedia;
import SPITActionPackage.SPIT_Action_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import BraviTor.LiveShowSPITObject;
import BraviTor.LiveShowSPITObjectDescription;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import javax.swing.JInternalFrame;

/**
 * Play Jingles
 * <p>
 * 							Jingles are added by drag and drop onto the jingle panels of the Jingles Window.<br> 
 * 
 *
 */
public class LiveShowInternalFrame_PlayJingles 	extends JInternalFrame 
                                                implements DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface
{
    

    //  ######################################################################
    //  ###                                                                ###
    //  ###   public Class SPITJingleView for m_MediaJinglePanel           ###
    //  ###   plays a SPIT object in a customized JingleView               ###
    //  ###                                                                ###
    //  ######################################################################

    public static class SPITJingleView extends JingleView
    {
        //  ###############################
        //  ###                         ###
        //  ###   constant definition   ###
        //  ###                         ###
        //  ###############################
        
        public  static final int SOFTWAREVERSION = 1;
        
        /**
         * These sizes are static and not final, so a change affects every view initialised
         * afterwards.
         */
        public  static int SPITSIZE_WIDTH  = 190;
        public  static int SPITSIZE_HEIGHT = 85;

        //  ###########################
        //  ###                       ###
        //  ###   variable members    ###
        //  ###                       ###
        //  ###########################

        private MediaJinglePanel        m_MediaJinglePanel;
        private LiveShowSPITObject      m_LiveShowSPITObject;

        private Play                    m_Play;
        private Play.PlaySynchronisizer m_PlaySynchronisizer;
        
        private boolean                 m_Closing;


        //  ############################
        //  ###                        ###
        //  ###   private methods      ###
        //  ###                        ###
        //  ############################

        private void initMembers()
        {
            m_Closing    = false;
        }
        
        
        //  ##################################
        //  ###                            ###
        //  ###   constructor and cleanup  ###
        //  ###                            ###
        //  ##################################
        
        //                    JinglePanel       ObjectInput                   LiveShowProjectDescription  LiveShow_ImportDescription
        public SPITJingleView(JinglePanel pParent, ObjectInput in,               LiveShowProjectDescription p_ProjectDescription, LiveShow_ImportDescription p_ImportDescription)
        {
            super(pParent, in);
            // m_MediaJinglePanel must be set before readExternal_Object, which looks up duplicate
            // IDs on it.
            m_MediaJinglePanel = (MediaJinglePanel)getJinglePanel();

            initMembers();

            // A failed read is only logged. The view is still built, without Play or control
            // panel, and is flagged as failed.
            try
            {
                readExternal_Object(in, p_ProjectDescription, p_ImportDescription);
            }
            catch (Exception Ex)
            {
                System.err.println(getClass().getSimpleName()+" Constructor "+Ex.getMessage()+"/n"+Ex.getStackTrace());
            }
            initComponents();
            checkActionAssigned();
            createJingleRemoteObjects();
            refresh();
            
            // The position is restored only when the object and its type exist, which are the same
            // conditions under which initComponents created a Play.
            if (m_LiveShowSPITObject != null)
            {
                if (m_LiveShowSPITObject.getSPIT_Type() != null)
                {
                    PlayMedia.MediaPlayObject MediaPlayObject = (PlayMedia.MediaPlayObject)m_Play.getPlayObject();
                    // restore position to localdata values
                    String   p_ServerParams = m_LiveShowSPITObject.getServerParams();
                    // Server params are ';'-separated and fields 1 and 2 hold the position, e.g.
                    // "a;120;40" gives x=120, y=40. With fewer than three fields or a non-numeric
                    // field, the position keeps its current value.
                    String[] p_Sub          = p_ServerParams.split(";");
                    if (p_Sub.length >= 3)
                    {
                        try
                        {
                            int intX = Integer.parseInt(p_Sub[1]);
                            int intY = Integer.parseInt(p_Sub[2]);
                            m_AbsoluteConstraints.x = intX;
                            m_AbsoluteConstraints.y = intY;
                        }
                        catch (Exception Ex)
                        {
                        }
                    }
                }
            }
        }
        
                        //       MediaJinglePanel  LiveShowSPITObject
        public SPITJingleView(MediaJinglePanel pParent, 		        LiveShowSPITObject p_LiveShowSPITObject)
        {
            super(pParent, p_LiveShowSPITObject);
            initMembers();

            // The parent must be a MediaJinglePanel, or this cast throws.
            m_MediaJinglePanel   = (MediaJinglePanel )super.getParent();
            // The object must be assigned before initComponents, which builds the Play from it.
            m_LiveShowSPITObject = p_LiveShowSPITObject;

            initComponents();
            checkActionAssigned();
            createJingleRemoteObjects();
            refresh();
            
            // restore position to localdata values
            String   p_ServerParams = m_LiveShowSPITObject.getServerParams();
            String[] p_Sub          = p_ServerParams.split(";");
            if (p_Sub.length >= 3)
            {
                try
                {
                    int intX = Integer.parseInt(p_Sub[1]);
                    int intY = Integer.parseInt(p_Sub[2]);
                    m_AbsoluteConstraints.x = intX;
                    m_AbsoluteConstraints.y = intY;
                }
                catch (Exception Ex)
                {
                }
            }
        }
        

        @Override
        public boolean writeExternal_Object(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_ExportDescription) throws IOException
        {
            // The version int must come first because readExternal_Object reads an int before the
            // description.
            out.writeInt(SOFTWAREVERSION);

            boolean    boolSuccess      = true;

            // Exactly one description is written in every case: after the version int with no
            // export description, with saveProject false, or with saveProject true.
            // readExternal_Object expects this layout.
            if (p_ExportDescription != null)
            if (!p_ExportDescription.getSaveProject())
            {
                // we don't save the objects, only the description
                m_LiveShowSPITObject.getDescription().writeExternal(out);
            }


            if (p_ExportDescription == null)
            {
                m_LiveShowSPITObject.getDescription().writeExternal(out);
            }
            else
            if (p_ExportDescription.getSaveProject())
            {
                m_LiveShowSPITObject.getDescription().writeExternal(out);
            }
            return boolSuccess;
        }


        @Override
        public void readExternal_Object(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_ImportDescription) throws IOException, ClassNotFoundException
        {
            int     intVersion         = in.readInt();

            // The pooled description is returned with close(true) only after the object has been
            // built from it, so nothing here keeps it past this method.
            LiveShowSPITObjectDescription SPITObjectDescription = LiveShowSPITObjectDescription.poolGet();
            SPITObjectDescription.readExternal(in);
            // If the panel already holds a view with this ID, no object is created, the view stays
            // without an object and checkActionAssigned marks it as failed.
            if (m_MediaJinglePanel.getJingleView(SPITObjectDescription.getID()) == null)
            {
                m_LiveShowSPITObject = new LiveShowSPITObject(SPITObjectDescription);
                setLiveShowObject(m_LiveShowSPITObject);
            }
            SPITObjectDescription.close(true);
        }
        
        
        @Override
        public void close()
        {
            // Teardown runs only once. Later calls return at once.
            if (m_Closing)
        	{
                return;
        	}
            m_Closing = true;
            // stop play
            if (m_Play != null)
            {
                // The stop trigger goes to the synchronizer before waiting for the stop. The
                // listeners are removed afterwards, so neither the panel nor this view gets events
                // once playback has ended.
                m_PlaySynchronisizer.addPlayTriggerStop(m_Play);
                m_Play.stopAndWaitFor();
                m_Play.removePlayListener(getJinglePanel());
                m_Play.removePlayListener(this);
            }
            // The control panel is closed before the Play it controls, and the synchronizer is
            // closed last.
            if (m_PlayControlPanel != null)
            {
                m_PlayControlPanel.close();
            }
            if (m_Play != null)
            {
                m_Play.close();
            }
            if (m_PlaySynchronisizer != null)
            {
                m_PlaySynchronisizer.close();
            }
          
            // remove myself from container
            super.close();
        }
        
        
        private void initComponents()
        {
            if (m_LiveShowSPITObject != null)
            {
                SPIT_Type_Interface SPIT_Type = m_LiveShowSPITObject.getSPIT_Type();
                if (SPIT_Type != null)
                {
                	// Play, synchronizer and control panel are created only when the object and
                	// its type exist. Otherwise they stay null, the getters return null and
                	// getPlayStatus returns 9.
                	m_Play        		= new PlayMedia("jingle", m_LiveShowSPITObject);
                    m_Play.createOutputLine();
	                m_PlaySynchronisizer   = new Play.PlaySynchronisizer();
	                m_Play.setPlaySynchronizer(m_PlaySynchronisizer);
	                // Both listeners added here are removed again in close().
	                m_Play.addPlayListener(this);
	                m_Play.addPlayListener(getJinglePanel());
	                m_PlayControlPanel     = new PlayControlPanel(	 m_Play.getPlaySynchronizer()
	                                                                ,1
	                                                                ,true
	                                                                ,true
	                                                                ,true
	                                                                ,true
	                                                                ,true
	                                                                ,false
	                                                                ,false
	                                                                ,true
	                                                                ,false
	                                                                ,false);
	                m_PlayControlPanel.addPlay(m_Play);
	                // The control panel goes in grid row 2, spans two columns and stretches
	                // horizontally.
	                GridBagConstraints gridBagConstraints = new GridBagConstraints();
	                gridBagConstraints.gridx              = 0;
	                gridBagConstraints.gridy              = 2;
	                gridBagConstraints.fill               = GridBagConstraints.HORIZONTAL;
	                gridBagConstraints.weightx            = 1.0;
	                gridBagConstraints.gridwidth          = 2;
	                gridBagConstraints.insets             = new Insets(1,1,1,1);
	                this.add(m_PlayControlPanel, gridBagConstraints);
	                m_PlayControlPanel.setVisible(true);
	                m_PlayControlPanel.addPlayControlListener(this);
                }
            }
	        // The fixed size is applied whether or not a Play was created.
	        m_AbsoluteConstraints.width  = SPITSIZE_WIDTH;
	        m_AbsoluteConstraints.height = SPITSIZE_HEIGHT;
	        setBorderColor(new Color(100,100,0));
	    }
        
        
        @Override
        public void setLiveShowObject(LiveShowObject p_LiveShowObject)
        {
            // The superclass is updated first, and the SPIT reference is then kept in step with
            // it, including being cleared to null.
            super.setLiveShowObject(p_LiveShowObject);
            if (p_LiveShowObject == null)
            {
                m_LiveShowSPITObject        = null;
            }
            else
            {
                m_LiveShowSPITObject        = (LiveShowSPITObject)p_LiveShowObject;
                // During stream construction this runs before initComponents, so m_Play is still
                // null here. PlayMedia then receives the object through its constructor instead.
                if (m_Play != null)
                {
                    m_Play.setPlayable(p_LiveShowObject, -1);
                }
            }
        }
        
        
        @Override
        public LiveShowObject getLiveShowObject()
        {
            return m_LiveShowSPITObject;
        }
        
        
        @Override
        public PlayControlPanel getPlayControlPanel()
        {
            return m_PlayControlPanel;
        }


        @Override
        public Play.PlaySynchronisizer getPlaySynchronisizer()
        {
            return m_PlaySynchronisizer;
        }


        @Override
        public Play getPlay()
        {
            return m_Play;
        }


		@Override
		public int getPlayStatus() 
		{
			if (m_Play == null)
			{
			    // This value is returned whenever no Play exists.
			    return 9;
			}
			return m_Play.getStatus();
		}


        @Override
        public void playFadeOut() 
		{
            // Without a control panel, which means without a Play, fade-out does nothing.
            if (m_PlayControlPanel == null)
            {
                return;
            }
            m_PlayControlPanel.actionPlayFadeOutDirect();
		}
        
        
        // #############################################################
        // ###                                                       ###
        // ###   SPIT object access and action check                 ###
        // ###                                                       ###
        // #############################################################

        public LiveShowSPITObject getLiveShowSPITObject()
        {
            return m_LiveShowSPITObject;
        }

        
        public SPIT_Type_Interface getSPIT_Type()
        {
            // This requires a SPIT object; with none, the call throws.
            return m_LiveShowSPITObject.getSPIT_Type();
        }
        
        
        private void checkActionAssigned()
        {
            // The view counts as healthy only when an object exists, its type exists and an action
            // is assigned globally. Any other case sets failure.
            LiveShowSPITObject liveShowSPITObject =  m_LiveShowSPITObject;

            if (liveShowSPITObject == null)
            {
                setFailure(true);
                return;
            }
            SPIT_Type_Interface SPIT_Type = liveShowSPITObject.getSPIT_Type();

            if (SPIT_Type == null)
            {
                setFailure(true);
                return;
            }

            if (liveShowSPITObject.getActionAssigned_Global())
            {
                setFailure(false);
            }
            else
            {
                setFailure(true);
            }
        }
        
        
        @Override
        public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
        {
            super.eventObjectParameterChanged(p_LiveShowObjectInterface, p_LiveShowObjectDescription);

            // The failure state is re-evaluated after every parameter change, once the superclass
            // has handled the event.
            checkActionAssigned();
        }
    
    }

    /**
     * 
     * @return Returns the referencelist of all known JingleViews
     */
    public static ArrayList<JingleView> getJingleViewList()
    {
        ArrayList<JingleView> result = new ArrayList<JingleView>();
        
        // Without an instance of this frame there are no panels, so an empty list is returned.
        if (s_SelfReference == null)
        {
            return result;
        }
        
        JinglePanel        jinglePanel;
        JingleView         jingleView;
        
        //  collect viewlist for sound
        jinglePanel =  getSoundJinglePanel();
        // Views are collected in the order sound, DMX, media, and null entries are skipped.
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                result.add(jingleView);
            }
        }
        //  collect viewlist for dmx
        jinglePanel =  getDMXJinglePanel();
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                result.add(jingleView);
            }
        }
        //  collect viewlist for media
        jinglePanel =  getMediaJinglePanel();
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                result.add(jingleView);
            }
        }
        return result;
    }
    
    
    /**
     * 
     * @param p_JingleID
     * @return Returns the found JingleView or null
     */
    public static JingleView getJingleView(String p_JingleID)
    {
        // A null ID never matches.
        if (p_JingleID == null)
        {
            return null;
        }
        
        JinglePanel        jinglePanel;
        JingleView         jingleView;
        
        //  search viewlist for sound
        jinglePanel =  getSoundJinglePanel();
        // The first view with an equal ID wins, searched in the order sound, DMX, media.
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                if (jingleView.getJingleID().equals(p_JingleID))
                {
                    return jingleView;
                }
            }
        }
        //  search viewlist for dmx
        jinglePanel =  getDMXJinglePanel();
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                if (jingleView.getJingleID().equals(p_JingleID))
                {
                    return jingleView;
                }
            }
        }
        //  search viewlist for media
        jinglePanel =  getMediaJinglePanel();
        for (int view = 0; view < jinglePanel.getJingleViewCount();view++)
        {
            jingleView = (JingleView )jinglePanel.getJingleView(view);
            if (jingleView != null)
            {
                if (jingleView.getJingleID().equals(p_JingleID))
                {
                    return jingleView;
                }
            }
        }
        return null;
    }
    

// ############################################################
// ###                                                      ###
// ###   jingle listener-interface for changed events       ###
// ###                                                      ###
// ############################################################
    
    
    public interface JingleListener
    {
        /**
         * Callbacks run on the thread that calls the matching notify method, outside the listener
         * lock.
         */
        void eventJingleAdded(JingleView p_JingleView);
        void eventJingleRemoved(JingleView p_JingleView);
        void eventJingleChanged(JingleView p_JingleView);
        void eventJinglePlayControlStatus(JingleView p_JingleView, PlayControlPanel.PlayControlPanelStatus p_PlayControlPanelStatus);
    }


    private static LiveShowInternalFrame_PlayJingles  s_SelfReference; //  static reference of the own class
    /**
     * Every access to s_JingleListeners is made while holding this lock.
     */
    private final static Object                       s_SyncJingleListeners;
    private static ArrayList<JingleListener>          s_JingleListeners;
    
    
    public static void addJingleListener(JingleListener p_JingleListener)
    {
        if (p_JingleListener == null)
        {
            return;
        }
        // Null and already registered listeners are ignored, so each listener is notified at most
        // once per event.
        synchronized(s_SyncJingleListeners)
        {
            if (s_JingleListeners.contains(p_JingleListener))
            {
                return;
            }
            s_JingleListeners.add(p_JingleListener);
        }
        return;
    }

    
    public static void removeJingleListener(JingleListener p_JingleListener)
    {
        if (p_JingleListener == null)
        {
            return;
        }
        synchronized(s_SyncJingleListeners)
        {
            // Removing a listener that is not registered does nothing.
            if (!s_JingleListeners.contains(p_JingleListener))
            {
                return;
            }
            s_JingleListeners.remove(p_JingleListener);
        }
        return;
    }

    
    public void clearJingleListeners()
    {
        // This clears the static list shared by all instances, not a per-frame list.
        synchronized(s_SyncJingleListeners)
        {
              s_JingleListeners.clear();
        }
        return;
    }
    
    
    public static void notifyJingleAdded(JingleView p_JingleView)
    {
        ArrayList<JingleListener> liveShowP_JinglePanels;

        // The listener list is copied under the lock and the callbacks run outside it. A listener
        // may therefore add or remove listeners during dispatch without disturbing the loop, but
        // one added during dispatch misses the current event.
        synchronized(s_SyncJingleListeners)
        {
            liveShowP_JinglePanels = new ArrayList<JingleListener>(s_JingleListeners.size());
            for (int soft = 0; soft < s_JingleListeners.size(); soft++)
            {
                liveShowP_JinglePanels.add(s_JingleListeners.get(soft));
            }
        }

        for (int soft = 0; soft < liveShowP_JinglePanels.size(); soft++)
        {
            JingleListener p_JingleListener = liveShowP_JinglePanels.get(soft);
            p_JingleListener.eventJingleAdded(p_JingleView);
        }
        return;
    }
    
    
    public static void notifyJingleRemoved(JingleView p_JingleView)
    {
        ArrayList<JingleListener> liveShowP_JinglePanels;

        // This uses the same snapshot-then-dispatch pattern as notifyJingleAdded.
        synchronized(s_SyncJingleListeners)
        {
            liveShowP_JinglePanels = new ArrayList<JingleListener>(s_JingleListeners.size());
            for (int soft = 0; soft < s_JingleListeners.size(); soft++)
            {
                liveShowP_JinglePanels.add(s_JingleListeners.get(soft));
            }
        }

        for (int soft = 0; soft < liveShowP_JinglePanels.size(); soft++)
        {
            JingleListener p_JingleListener = liveShowP_JinglePanels.get(soft);
            p_JingleListener.eventJingleRemoved(p_JingleView);
        }
        return;
    }


    public static void notifyJingleChanged(JingleView p_JingleView)
    {
        ArrayList<JingleListener> liveShowP_JinglePanels;

        // This uses the same snapshot-then-dispatch pattern as notifyJingleAdded.
        synchronized(s_SyncJingleListeners)
        {
            liveShowP_JinglePanels = new ArrayList<JingleListener>(s_JingleListeners.size());
            for (int soft = 0; soft < s_JingleListeners.size(); soft++)
            {
                liveShowP_JinglePanels.add(s_JingleListeners.get(soft));
            }
        }

        for (int soft = 0; soft < liveShowP_JinglePanels.size(); soft++)
        {
            JingleListener p_JingleListener = liveShowP_JinglePanels.get(soft);
            p_JingleListener.eventJingleChanged(p_JingleView);
        }
        return;
    }
    
    
    public static void notifyJinglePlayControlStatus(JingleView p_JingleView, PlayControlPanel.PlayControlPanelStatus p_PlayControlPanelStatus)
    {
        ArrayList<JingleListener> liveShowP_JinglePanels;

        // This uses the same snapshot-then-dispatch pattern as notifyJingleAdded.
        synchronized(s_SyncJingleListeners)
        {
            liveShowP_JinglePanels = new ArrayList<JingleListener>(s_JingleListeners.size());
            for (int soft = 0; soft < s_JingleListeners.size(); soft++)
            {
                liveShowP_JinglePanels.add(s_JingleListeners.get(soft));
            }
        }

        for (int soft = 0; soft < liveShowP_JinglePanels.size(); soft++)
        {
            JingleListener p_JingleListener = liveShowP_JinglePanels.get(soft);
            p_JingleListener.eventJinglePlayControlStatus(p_JingleView, p_PlayControlPanelStatus);
        }
        return;
    }

    
// ################################################################
// ###                                                          ###
// ###   jingleview listener-interface for changed events       ###
// ###                                                          ###
// ################################################################
    
    public interface JingleViewListener
    {
        void eventJingleViewChanged(JingleView p_JingleView);
    }


    
}
