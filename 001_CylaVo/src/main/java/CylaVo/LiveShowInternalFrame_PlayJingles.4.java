package CylaVo;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayRemoteActions;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;
import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import SwingFramePackage.JOptionDialog;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 *
 * This internal frame shows the jingles and the row of the pool for the
 * staring, fade out and clearing the selected jingles of the jingle pool
 */
@SuppressWarnings("serial")
public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements
		DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface
{
	@LiveLanguageString
	public static String NAME_SELECTEDJINGLES = "Selected Jingles";
	@LiveLanguageString
	public static String NAME_SELECTEDJINGLEGROUPS = "Selected JingleGroups";

	@LiveLanguageString
	public static String DELETE_SELECTEDJNGLES = "<html>Several jingles are selected."
			+ "<br>Do you really want to delete the selected jingles?</html>";
	@LiveLanguageString
	public static String DELETESELECTEDJINGLES_TITEL = "Delete selected jingles";

	private SoundJinglePanel m_JinglePanelSound; // the panel for showing the
													// jingle buttons
	private DMXJinglePanel m_JinglePanelDMX; // the panel for showing the jingle buttons

	private MediaJinglePanel m_JinglePanelMedia; // the panel for showing the jingle buttons


	private static LiveShowInternalFrame_PlayJingles s_SelfReference = null;

	/** The selected jingles that should be saved */
	public static ArrayList<LiveShowJingle.JingleInterface> s_JingleInterfacesSaved;

	private final static Object s_SyncJingleInterfacesSaved;

	/**
	 * This method deletes the selaeced jingles in this frame
	 */
	public void deleteSelectedObjects()
	{
		int intSelectedJingleCount = m_JinglePanelSound.getSelectedJingleViewCount();
		intSelectedJingleCount += m_JinglePanelDMX.getSelectedJingleViewCount();
		intSelectedJingleCount += m_JinglePanelMedia.getSelectedJingleViewCount();


		if (intSelectedJingleCount == 0)
		{
			return;		// nothing to do
		}
		if (intSelectedJingleCount > 1)
		{	// if more than one is selected a question is asked
			int intOptionAnswer = JOptionDialog.showConfirmDialog(null,
					DELETE_SELECTEDJNGLES, DELETESELECTEDJINGLES_TITEL, JOptionPane.YES_NO_OPTION, 1);
			//
			if (intOptionAnswer != JOptionPane.YES_OPTION)
			{
				return;
			}
		}

			for (int intView = m_JinglePanelSound.getSelectedJingleViewCount() - 1; intView >= 0; intView--)
			{
				JingleView o_JingleView = (JingleView) m_JinglePanelSound.getSelectedJingleView(intView);
				if(o_JingleView != null)
					o_JingleView.close();
			}
	    m_JinglePanelSound.clearSelectedJingleViews();
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_JingleView != null)
				o_JingleView.close();;
		}
		m_JinglePanelDMX.clearSelectedJingleViews();
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView != null)
				o_JingleView.close();
		}
		m_JinglePanelMedia.clearSelectedJingleViews();


	} // deleteSelectedObjects



	/**
	 * This method clears all jingles which are currently selected
	 * in this panel
	 */
	public static void clearSelectedJingles()
	{
		s_SelfReference.m_JinglePanelSound.clearSelectedJingleViews();
		s_SelfReference.m_JinglePanelDMX.clearSelectedJingleViews();
		s_SelfReference.m_JinglePanelMedia.clearSelectedJingleViews();

	} // clearSelectedJingles

	/**
	 * This method marks the given jingle as selected
	 * in its panel
	 * @param p_JingleInterface This is the jingle which should be marked as selected
	 */
 	public void addSelectedJingle(
			LiveShowJingle.JingleInterface p_JingleInterface)
	{
		if(p_JingleInterface == null)
		{
			return;		// nothing to do
		}
		if(p_JingleInterface instanceof SoundJingleView)
		{
			s_SelfReference.m_JinglePanelSound.addSelectedJingleView((SoundJingleView)p_JingleInterface);
		}
		if(p_JingleInterface instanceof DMXJingleView)
		{
			s_SelfReference.m_JinglePanelDMX.addSelectedJingleView((DMXJingleView)p_JingleInterface);
		}
		if(p_JingleInterface instanceof MediaJingleView)
		{
			s_SelfReference.m_JinglePanelMedia.addSelectedJingleView((MediaJingleView) p_JingleInterface);
		}
		if(p_JingleInterface instanceof SPITJingleView)
		{
			s_SelfReference.m_JinglePanelMedia.addSelectedJingleView((SPITJingleView) p_JingleInterface);
		}
	} // addSelectedJingle

	/**
	 * This method creates remote SPIT objects related to the active
	 * global jingle actions
	 */
	public void createRemoteSPITObjectsGlobal()
	{
		SPIT_Type_Interface o_SPIT_Type;
		SPIT_Object_Interface o_SPIT_Object;

		// create the control for the jingle pool -> start selected jingles
		o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type("selectedJingles",
					LiveShowInternalFrame_Play.s_SelfReference.getTitle(),
					NAME_SELECTEDJINGLES, true);
		//
		SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);
   		// create the start object
		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type,
				"selectedJinglesps", PlayRemoteActions.ACTIONNAME_PLAYSTOP, (byte)0);
		// create the specific action for this object
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		// add the object to the remote control list
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);

		// create the fadr out object
		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type,
				"selectedJinglespf", PlayRemoteActions.ACTIONNAME_PLAYFADEOUT, (byte)0);
		// create the specific action for this object
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		// add the object to the remote control list
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);
		

		// create the control for the jingle pool -> start selected jingle groups
		o_SPIT_Type = SPITRemote.createServerRemoteSPIT_Type("selectedJingleGroups",
					LiveShowInternalFrame_Play.s_SelfReference.getTitle(),
					NAME_SELECTEDJINGLEGROUPS, true);
		//
		SPITRemote.addRemoteSPIT_Type(o_SPIT_Type);
   		// create the start object
		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type,
				"selectedJingleGroupsps",PlayRemoteActions.ACTIONNAME_PLAYSTOP, (byte)0);
		// create the specific action for this object
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		// add the object to the remote control list
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);

		// create the fadr out object
		o_SPIT_Object = SPITRemote.createServerRemoteSPIT_Object(o_SPIT_Type,
				"selectedJingleGroupspf", PlayRemoteActions.ACTIONNAME_PLAYFADEOUT, (byte)0);
		// create the specific action for this object
		o_SPIT_Object.setSPIT_Action_Interface(this, null);
		// add the object to the remote control list
		SPITRemote.addRemoteSPIT_Object(o_SPIT_Object);
	} // createRemoteSPITObjectsGlobal
	
	/**
	 * This method implements the interface
	 * SPIT_Action_Interface
	 * @param p_SPIT_Object_Interface
	 * @param p_SPIT_ActionStatus
	 * @param p_SPIT_Action_Object
	 */
	public void playStarted(SPIT_Object_Interface p_SPIT_Object_Interface,
			SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object) 
	{
		//
	} // playStarted()
	
	/**
	 * This method implements the interface
	 * SPIT_Action_Interface
	 * @param p_SPIT_Object_Interface
	 * @param p_SPIT_ActionStatus
	 * @param p_SPIT_Action_Object
	 */
	public void play(SPIT_Object_Interface p_SPIT_Object_Interface,
			SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object) 
	{
		if (p_SPIT_Object_Interface == null)
		{
			return;
		}
		switch (p_SPIT_Object_Interface.getID())
		{
		case "selectedJinglesps": // play / stop selected jingles
		    if (playSelectedJinglesRunning() == false)
		    {
		         playSelectedJingles();
		    }
		    else
		    {
		         stopSelectedJingles();
		    }
		    break;
		case "selectedJinglespf": // play/fadeout selected jingles
		    if (playSelectedJinglesRunning() == false)
		    {
		         playSelectedJingles();
		    }
		    else
		    {
		    	fadeOutSelectedJingles();
		    }
		    break;
			
		case "selectedJingleGroupsps": // play / stop selected jingle groups
		    if (playSelectedJingleGroupsRunning() == false)
		    {
		         playSelectedJingleGroups();
		    }
		    else
		    {
		    	stopSelectedJingleGroups();
		    }
		    break;
		case "selectedJingleGroupspf": // play/fadeout selected jingle groups
		    if (playSelectedJingleGroupsRunning() == false)
		    {
		         playSelectedJingleGroups();
		    }
		    else
		    {
		    	playFadeOutSelectedJingleGroups();
		    }
		    break;
		default :
			// nothing to do
		}
	} // play(...)
	
	/**
	 * This method implements the interface
	 * SPIT_Action_Interface
	 * @param p_SPIT_Object_Interface
	 * @param p_SPIT_ActionStatus
	 * @param p_SPIT_Action_Object
	 */
	public void playEnd(SPIT_Object_Interface p_SPIT_Object_Interface,
			SPIT_ActionStatus p_SPIT_ActionStatus, Object p_SPIT_Action_Object) 
	{
		//
	} // playEnd()


	/**
	 * This method creates remote mouse actions related to the active
	 * global jingle actions
	 */
	@SuppressWarnings("unused")
	public void createRemoteMouseActionsGlobal()
	{
		PlayRemoteActions.RemoteActionListener o_RemoteActionListener;
		PlayRemoteActions.RemoteAction o_RemoteMouseAction;

		ImageIcon o_ImageIcon;


		// create the action for the start selected jingles button
		// create the action as defined
		o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener()
				{
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction,
							double p_Value)
					{
					    if (playSelectedJinglesRunning() == false)
					    {
					         playSelectedJingles();
					    }
					    else
					    {
					         stopSelectedJingles();
					    }
					}
				};
	    //
		o_ImageIcon = new ImageIcon(getClass().getResource("/IconsPackage/PlayStart_SelectedJingles.png"));

		// create the mouse action
		o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(
				o_RemoteActionListener,
				o_ImageIcon,
				"",
				"actionPlayStop",
				"sourceIDSelectedJingles",
				NAME_SELECTEDJINGLES, 0L);

		// create the action for the start selected jingles button -> fade out
		// create the action as defined
		o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener()
				{
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction,
							double p_Value)
					{
					    if (playSelectedJinglesRunning() == false)
					    {
					         playSelectedJingles();
					    }
					    else
					    {
					    	fadeOutSelectedJingles();
					    }
					}
				};
	    //
		o_ImageIcon = new ImageIcon(getClass().getResource("/IconsPackage/PlayStart_SelectedJingles.png"));

		// create the mouse action
		o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(
				o_RemoteActionListener,
				o_ImageIcon,
				"",
				"actionPlayFadeOut",
				"sourceIDSelectedJingles",
				NAME_SELECTEDJINGLES, 0L);

		// create the action for the start selected jingle groups button
		// create the action as defined
		o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener()
				{
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction,
							double p_Value)
					{
					    if (playSelectedJingleGroupsRunning() == false)
					    {
					         playSelectedJingleGroups();
					    }
					    else
					    {

					    	stopSelectedJingleGroups();
					    }
					}
				};
	    //
		o_ImageIcon = new ImageIcon(getClass().getResource("/IconsPackage/PlayStart_SelectedJingleGroups.png"));

		// create the mouse action
		o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(
				o_RemoteActionListener,
				o_ImageIcon,
				"",
				"actionPlayStop",
				"sourceIDSelectedJingleGroups",
				NAME_SELECTEDJINGLEGROUPS, 0L);

		// create the action for the start selected jingle groups button -> fade out
		// create the action as defined
		o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener()
				{
					@Override
					public void doAction(PlayRemoteActions.RemoteAction p_RemoteMouseAction,
							double p_Value)
					{
					    if (playSelectedJingleGroupsRunning() == false)
					    {
					         playSelectedJingleGroups();
					    }
					    else
					    {
					    	playFadeOutSelectedJingleGroups();
					    }
					}
				};
	    //
		o_ImageIcon = new ImageIcon(getClass().getResource("/IconsPackage/PlayStart_SelectedJingleGroups.png"));

		// create the mouse action
		o_RemoteMouseAction = PlayRemoteActions.createRemoteAction(
				o_RemoteActionListener,
				o_ImageIcon,
				"",
				"actionPlayFadeOut",
				"sourceIDSelectedJingleGroups",
				NAME_SELECTEDJINGLEGROUPS, 0L);
	} // createRemoteMouseActionsGlobal

	/**
	 * This method returns true if one of the selected jingles is playing
	 * @return True if any of the selected jingle is playing
	 */
	public boolean playSelectedJinglesRunning()
	{
		// check if sound jingles are running
		for (int intView = m_JinglePanelSound.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			SoundJingleView o_SoundJingleView = (SoundJingleView) m_JinglePanelSound.getSelectedJingleView(intView);
			if(o_SoundJingleView == null)
			{
				continue;
			}
			Play o_Play = o_SoundJingleView.getPlay();
			if((o_Play != null) && (o_Play.isRunning()))
			{
				return true;
			}
		}	// next selected jingle

		// check if DMX jingles are running
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			DMXJingleView o_DMXJingleView = (DMXJingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_DMXJingleView == null)
			{
				continue;
			}
			Play o_Play = o_DMXJingleView.getPlay();
			if(o_Play != null)
			{
				Play.PlaySynchronisizer o_PlaySynchronisizer = o_Play.getPlaySynchronizer();
				if(o_PlaySynchronisizer != null)
				{	// only jingles with a synchronizer are checked
					if(o_Play.isRunning())
					{
						return true;
					}
				}
			}
		}	// next selected jingle
		// check if media jingles are running
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView == null)
			{
				continue;
			}
			Play o_Play = o_JingleView.getPlay();
			if((o_Play != null) && (o_Play.isRunning()))
			{
				return true;
			}
		}	// next selected jingle

		// no selected play is running
		return false;
	} // playSelectedJinglesRunning()
	
	/**
	 * This method starts all selected jingles
	 */
	public void playSelectedJingles()
	{
		for (int intView = m_JinglePanelSound.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			SoundJingleView o_SoundJingleView = (SoundJingleView) m_JinglePanelSound.getSelectedJingleView(intView);
			o_SoundJingleView.playStart();
		}

		// play the DMX jingles
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			DMXJingleView o_DMXJingleView = (DMXJingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_DMXJingleView != null)
			{
				o_DMXJingleView.playStart();
			}
		}
		// play the media jingles
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView != null)
			{
				o_JingleView.playStart();
			}
		}




	} // playSelectedJingles

 	/**
 	 * This method fades out all selected jingles
 	 */
	public void fadeOutSelectedJingles()
	{
		for (int intView = m_JinglePanelSound.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			SoundJingleView o_SoundJingleView = (SoundJingleView) m_JinglePanelSound.getSelectedJingleView(intView);
			if(o_SoundJingleView != null)
			{
				o_SoundJingleView.playFadeOut();
			}
		}
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			DMXJingleView o_DMXJingleView = (DMXJingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_DMXJingleView != null)
			{
				o_DMXJingleView.playFadeOut();
			}
		}
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView != null)
			{
				o_JingleView.playFadeOut();
			}
		}
	} // fadeOutSelectedJingles

	/**
 	 * This method stops all selected jingles
 	 */
	public void stopSelectedJingles()
	{
		for (int intView = m_JinglePanelSound.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			SoundJingleView o_SoundJingleView = (SoundJingleView) m_JinglePanelSound.getSelectedJingleView(intView);
			if(o_SoundJingleView != null)
			{
				o_SoundJingleView.playStop();
			}
		}
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			DMXJingleView o_DMXJingleView = (DMXJingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_DMXJingleView != null)
			{
				o_DMXJingleView.playStop();
			}
		}
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView != null)
			{
				o_JingleView.playStop();
			}
		}
	} // stopSelectedJingles

	/**
	 * This method returns true if one of the selected jingle groups is playing
	 * @return True if any of the selected jingle group is playing
	 */
	public boolean playSelectedJingleGroupsRunning()
	{
		return LiveShowInternalFrame_JingleGroups.playSelectedJingleGroupsRunning();
	} // playSelectedJingleGroupsRunning()
	
	/**
	 * This method starts all selected jingle ogroups
	 */
	public void playSelectedJingleGroups()
	{
		LiveShowInternalFrame_JingleGroups.playSelectedJingleGroups();
	} // playSelectedJingleGroups

 	/**
 	 * This method fades out all selected jingle groups
 	 */
	public void playFadeOutSelectedJingleGroups()
	{
		LiveShowInternalFrame_JingleGroups.playFadeOutSelectedJingleGroups();
	} // playFadeOutSelectedJingleGroups

	/**
 	 * This method stops all selected jingle groups
 	 */
	public void stopSelectedJingleGroups()
	{
		LiveShowInternalFrame_JingleGroups.stopSelectedJingleGroups();
	} // stopSelectedJingleGroups

	/**
 	 * This method pauses all selected jingles
 	 */
	public void pauseSelectedJingles()
	{
		for (int intView = m_JinglePanelSound.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			SoundJingleView o_SoundJingleView = (SoundJingleView) m_JinglePanelSound.getSelectedJingleView(intView);
			if(o_SoundJingleView != null)
			{
				o_SoundJingleView.playPause();
			}
		}
		for (int intView = m_JinglePanelDMX.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			DMXJingleView o_DMXJingleView = (DMXJingleView) m_JinglePanelDMX.getSelectedJingleView(intView);
			if(o_DMXJingleView != null)
			{
				o_DMXJingleView.playPause();
			}
		}
		for (int intView = m_JinglePanelMedia.getSelectedJingleViewCount()-1; intView >= 0; intView--)
		{
			JingleView o_JingleView = (JingleView) m_JinglePanelMedia.getSelectedJingleView(intView);
			if(o_JingleView != null)
			{
				o_JingleView.playPause();
			}
		}
	} // pauseSelectedJingles

	  /**
  	 * This method loads all jingles related to the given project
  	 * from the jingle data file
  	 * @param p_LiveShowProjectDescription The project description object
  	 * that is related to the jingle pool
  	 * @param p_LiveShow_ImportDescription This object describes the objects that
  	 * should be imported
  	 * @return True, if the jingles have been loaded
  	 */
	public static boolean loadJingles(
			LiveShowProjectDescription p_LiveShowProjectDescription,
			LiveShow_ImportDescription p_LiveShow_ImportDescription)
	{
		if(p_LiveShowProjectDescription == null)
		{
			return false;
		}
	    FileInputStream o_FileInputStream = null; 			// the input stream for reading the file
		ObjectInputStream o_ObjectInput = null; 			// the stream to read the object data.
 		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() +".lsj";
		try
		{
			// load the header and data
		    File o_File = new File(stringFileName);
		    if(o_File.exists() == false)
		    {
		    	return false;
		    }
		    o_FileInputStream = new FileInputStream(o_File);
			o_ObjectInput = new ObjectInputStream(o_FileInputStream);
			//
			int intSoftwareVersion = o_ObjectInput.readInt();
			//
			if (s_SelfReference == null)
			{
				o_ObjectInput.close();
				o_FileInputStream.close();
				return false;
			}
			//
			SoundJinglePanel o_SoundJinglePanel = s_SelfReference.getSoundJinglePanel();
			o_SoundJinglePanel.readExternal_Objects(o_ObjectInput, p_LiveShowProjectDescription, 
					p_LiveShow_ImportDescription);
			DMXJinglePanel o_DMXJinglePanel = s_SelfReference.getDMXJinglePanel();
			o_DMXJinglePanel.readExternal_Objects(o_ObjectInput, p_LiveShowProjectDescription, 
					p_LiveShow_ImportDescription);
			
			// media jingles exist from file version 2 on
			if(intSoftwareVersion >= 2)
			{
				MediaJinglePanel o_MediaJinglePanel = s_SelfReference.getMediaJinglePanel();
				o_MediaJinglePanel.readExternal_Objects(o_ObjectInput, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
			}
			// close all
			o_ObjectInput.close();
			o_FileInputStream.close();
		}
		catch(Exception e)
		{
			try
			{
				if(o_ObjectInput != null)
				{
					o_ObjectInput.close();
				}
				if(o_FileInputStream != null)
				{
					o_FileInputStream.close();
				}
			}
			catch(Exception e2)
			{

				// nothing to do
			}
			return false;
		}
		// the data has been loaded
		return true;
	} // load jingles

	/**
	 * This method clears the selected jingle interfaces that should be saved
	 */
	public static void clearJingleInterfacesSaved()
	{
		synchronized (s_SyncJingleInterfacesSaved)
		{
			s_JingleInterfacesSaved.clear();
		}
	} //  clearJingleInterfacesSaved

	/**
	 * This method adds the selected jingle interfaces that should be saved
	 * @param p_JingleInterface This is the jingle interface that should be added to the list
	 */
	public static void addJingleInterfaceSaved(LiveShowJingle.JingleInterface p_JingleInterface)
	{
		if (p_JingleInterface == null)
		{
			return;
		}
		synchronized (s_SyncJingleInterfacesSaved)
		{
			s_JingleInterfacesSaved.add(p_JingleInterface);
			PlayRemoteActions.addExportedSourceID(p_JingleInterface.getJingleID());
		}
	} //  addJingleInterfaceSaved

	/**
	 * This method returns the number of the selected jingle interfaces
	 * that should be saved
	 * @return The number of jingle interfaces in the list
	 */
	public static int getJingleInterfaceSavedCount()
	{
		synchronized (s_SyncJingleInterfacesSaved)
		{
			return s_JingleInterfacesSaved.size();
		}
	} //  getJingleInterfaceSavedCount
} // LiveShowInternalFrame_PlayJingles
