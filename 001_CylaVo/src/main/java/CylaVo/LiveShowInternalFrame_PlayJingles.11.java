package CylaVo;

import DMXScenePackage.DMXScene;

import DMXVirtualPackage.LiveShowDMXObject;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayListener;
import MediaObjectPackage.MediaSource;

import ObdeLia.LiveShowMediaObject;

import PlayDMXPackage.PlayDMX;

import JalneTec.PlayMedia;

import PlaySoundPackage.PlaySound;
import SPITActionPackage.SPIT_Action_Interface;
import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import BraviTor.LiveShowSPITObject;

import SoundVirtualPackage.LiveShowSoundObject;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;
import java.awt.dnd.DropTargetListener;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements DropTargetListener,LiveShowJingle.JingleCreatorInterface,SPIT_Action_Interface
{
	/* Action commands */

	@LiveLanguageString
	public static String COMMAND_PLAY_NAME = "Play";
	@LiveLanguageString
	public static String COMMAND_PAUSE_NAME = "Pause";
	@LiveLanguageString
	public static String COMMAND_STOP_NAME = "Stop";
	@LiveLanguageString
	public static String COMMAND_PLAYSTOP_NAME = "Play / Stop";
	@LiveLanguageString
	public static String COMMAND_FADEIN_NAME = "Fade In";
	@LiveLanguageString
	public static String COMMAND_FADEOUT_NAME = "Fade Out";
	@LiveLanguageString
	public static String COMMAND_FADEINOUT_NAME = "Fade In/Out";
	@LiveLanguageString
	public static String COMMAND_PLAYFADEOUT_NAME = "Play / Fade out";
	@LiveLanguageString
	public static String COMMAND_FADE_NAME = "Fade";

	/**
	 * A panel for one jingle. It ties a LiveShowObject to its PlayControlPanel, reacts to play
	 * events and exposes the jingle as remote commands.
	 */
	public abstract static class JingleView extends JPanel implements LiveShowJingle.JingleInterface,LiveShowObjectListener,PlayListener,PlayControlPanel.PlayControlListener,SPIT_Action_Interface,PopUpToolTip.ComponentRightClickToolTip
	{
		protected LiveShowObject m_LiveShowObject;
		protected String m_JingleViewID;
		protected PlayControlPanel m_PlayControlPanel;

		private Runnable m_RunnableRepaint_JinglePanel;

		@Override
		public void addPlayListener(PlayListener p_PlayListener)
		{
			// Listeners are attached to the play that is current at call time. A null listener or
			// a missing play is ignored.
			if (p_PlayListener == null) return;
			Play o_Play = getPlay();
			if (o_Play == null) return;
			o_Play.addPlayListener(p_PlayListener);
		}

		@Override
		public void removePlayListener(PlayListener p_PlayListener)
		{
			if (p_PlayListener == null) return;
			Play o_Play = getPlay();
			if (o_Play == null) return;
			o_Play.removePlayListener(p_PlayListener);
		}

		/**
		 * Registers the DMX scene value containers of every DMX jingle in the group. Null entries,
		 * entries without a play and non-DMX plays are skipped. A null group does nothing.
		 */
		public static void addJingleToStart(LiveShowJingleGroup p_LiveShowJingleGroup)
		{
			if (p_LiveShowJingleGroup == null) return;

			for (int intJingle = 0; intJingle < p_LiveShowJingleGroup.getJingleInterfaceCount(); intJingle++)
			{
				LiveShowJingle.JingleInterface o_JingleInterface = p_LiveShowJingleGroup.getJingleInterface(intJingle);
				if (o_JingleInterface == null) continue;

				Play o_Play = o_JingleInterface.getPlay();
				if (o_Play == null) continue;

				if (o_Play instanceof PlayDMX)
				{
					PlayDMX o_PlayDMX = (PlayDMX)o_Play;
					// This assumes the play object of a PlayDMX is always a DMXPlayObject. Any
					// other type throws ClassCastException here.
					PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)o_PlayDMX.getPlayObject();
					if (o_DMXPlayObject == null) continue;

					DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
					DMXScene.addJingleDMXSceneValueContainer(o_DMXSceneValueContainer);
				}
			}
		}

		@Override
		public void eventPlayStart(Play p_Play)
		{
			// A null play still refreshes, notifies and repaints here, because instanceof is false
			// for null. Stop, by contrast, returns at once on null.
			refresh();

			// For DMX, start registers the container in the same way as addJingleToStart, and stop
			// removes it again.
			if (p_Play instanceof PlayDMX)
			{
				PlayDMX o_PlayDMX = (PlayDMX)p_Play;
				PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)o_PlayDMX.getPlayObject();
				if (o_DMXPlayObject != null)
				{
					DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();
					DMXScene.addJingleDMXSceneValueContainer(o_DMXSceneValueContainer);
				}
			}

			notifyJingleViewListeners();
			LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles().refreshButtons();

			// The repaint is queued through the event queue handler instead of being run on the
			// calling thread.
			EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
		}

		@Override
		public void eventPlayStop(Play p_Play)
		{
			if (p_Play == null) return;
			refresh();

			if (p_Play instanceof PlaySound)
			{
				PlaySound o_PlaySound = (PlaySound)p_Play;
				PlaySound.SoundPlayObject o_SoundPlayObject = (PlaySound.SoundPlayObject)o_PlaySound.getPlayObject();

				if (o_SoundPlayObject != null)
				{
					o_SoundPlayObject.clear();
					// Fade progress is reset to 0 so the next start of this sound does not carry
					// over the fade state of the last run.
					o_SoundPlayObject.setFadeInProgress(0d);
					o_SoundPlayObject.setFadeOutProgress(0d);
					o_SoundPlayObject.setFadeProgress(0d);
				}
			}
			else if (p_Play instanceof PlayDMX)
			{
				PlayDMX o_PlayDMX = (PlayDMX)p_Play;
				PlayDMX.DMXPlayObject o_DMXPlayObject = (PlayDMX.DMXPlayObject)o_PlayDMX.getPlayObject();

				if (o_DMXPlayObject != null)
				{
					DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = o_DMXPlayObject.getDMXSceneValueContainer();

					if (o_DMXSceneValueContainer != null)
					{
						o_DMXSceneValueContainer.clearDMXSceneLight(o_PlayDMX.getPlayable());
						o_DMXSceneValueContainer.setFadeInProgress(0d);
						o_DMXSceneValueContainer.setFadeOutProgress(0d);
						o_DMXSceneValueContainer.setFadeProgress(0d);

						// Keep this order. The container is cleared and its fade progress zeroed,
						// then mixed into the main output, and only then removed from the jingle
						// containers.
						DMXScene.mixMain(o_DMXSceneValueContainer);

						DMXScene.removeJingleDMXSceneValueContainer(o_DMXSceneValueContainer);
					}
				}
			}
			else if (p_Play instanceof PlayMedia)
			{
				PlayMedia o_PlayMedia = (PlayMedia)p_Play;
				PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)o_PlayMedia.getPlayObject();

				if (o_MediaPlayObject != null)
				{
					o_MediaPlayObject.clear();
					LiveShowObject o_LiveShowObject = m_LiveShowObject;
					if (o_LiveShowObject != null)
					{
						// This resets the media status to the object's frame start offset. The
						// play status is sent even when no object is attached, after the play
						// object has been cleared.
						o_MediaPlayObject.setPlayStatus(o_LiveShowObject.getID(),false,false,o_LiveShowObject.getFrameStartOffset(),1.0f,0d,false,false);
					}
					o_PlayMedia.sendPlayStatus();
				}
			}

			notifyJingleViewListeners();
			LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles().refreshButtons();

			EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
		}

		@Override
		public void eventPlayPause(Play p_Play)
		{
			LiveShowInternalFrame_PlayJingles.getLiveShowInternalFrame_PlayJingles().refreshButtons();

			EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
		}

		@Override
		public void eventPlayRewind(Play p_Play)
		{}

		@Override
		public void eventPlayFastForward(Play p_Play)
		{}

		@Override
		public void eventPlayFadePossibility(Play p_Play,boolean p_FadeInPossible,boolean p_FadeOutPossible,double p_FadeProgress)
		{
			EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
		}

		@Override
		public void eventPlayFadedIn(Play p_Play,boolean p_FadedIn,double p_FadeProgress)
		{
			EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
		}

		@Override
		public long eventPlayCheckRead(Play p_Play,long p_FrameStart,long p_FramesToRead)
		{
			// The requested frame count is returned unchanged, so this listener never limits how
			// much is read.
			return p_FramesToRead;
		}

		@Override
		public void eventEditModeOn(Play p_Play,boolean p_EditModeOn)
		{}

		@Override
		public void eventEditCursorSet(Play p_Play,long p_PlayCursor) //PlayListener
		{}

		@Override
		public void eventPlayCursorSet(Play p_Play,long p_PlayCursor) //PlayListener
		{}

		@Override
		public void eventPlayCursor(Play p_Play,long p_OldPlayCursor,long p_PlayCursor) //PlayListener
		{}

		@Override
		public void eventPlayClosing(Play p_Play) //PlayListener
		{}

		@Override
		public void eventPlayError(Play p_Play,Exception p_Exception,String p_Remark) //PlayListener
		{}

		@Override
		public void eventPlayTimelineEnd(Play p_Play) //PlayListener
		{}

		@Override
		public void eventPlayControlStatus(PlayControlPanel.PlayControlPanelStatus p_ControlPanelStatus) //PlayControlListener
		{
			// Frame-level listeners get the panel status before the view listeners are notified.
			notifyJinglePlayControlStatus(this,p_ControlPanelStatus);
			notifyJingleViewListeners();
		}

		@Override
		public String getJingleID()
		{
			return m_JingleViewID;
		}

		public void setJingleName(String p_Name)
		{
			// A null name is stored as an empty string. Nothing happens when no object is
			// attached.
			if (p_Name == null) p_Name = "";

			if (m_LiveShowObject == null) return;
			m_LiveShowObject.setName(p_Name);
		}

		@Override
		public String getJingleName()
		{
			// This never returns null, while the source name, source and effect name getters
			// return null without an object.
			if (m_LiveShowObject == null) return "";
			String stringName = m_LiveShowObject.getName();
			if (stringName == null) stringName = "";
			return stringName;
		}

		@Override
		public String getJingleSourceName()
		{
			if (m_LiveShowObject == null) return null;
			return m_LiveShowObject.getSourceName();
		}

		public Object getJingleSource()
		{
			if (m_LiveShowObject == null) return null;
			return m_LiveShowObject.getSource();
		}

		/**
		 * A null value, or one whose type does not fit the view kind, is ignored without notice.
		 */
		public void setJingleSource(Object p_Value)
		{
			if (m_LiveShowObject == null) return;
			if (p_Value == null) return;

			if (this instanceof SoundJingleView)
			{
				if (p_Value instanceof DMXScene)
				{
					m_LiveShowObject.setSource(p_Value);
				}
			}
			else if (this instanceof DMXJingleView)
			{
				if (p_Value instanceof DMXScene)
				{
					m_LiveShowObject.setSource(p_Value);
				}
			}
			else if (this instanceof MediaJingleView)
			{
				if (p_Value instanceof MediaSource)
				{
					m_LiveShowObject.setSource(p_Value);
				}
			}
			else if (this instanceof SPITJingleView)
			{
				if (p_Value instanceof SPIT_Type_Interface)
				{
					// This cast assumes a SPIT jingle view always holds a LiveShowSPITObject. The
					// SPIT type is changed through the object instead of being set as the source.
					LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject)m_LiveShowObject;
					o_LiveShowSPITObject.changeSPIT_Type((SPIT_Type_Interface)p_Value);
				}
			}
		}

		public String getJingleEffectName()
		{
			if (m_LiveShowObject == null) return null;
			return m_LiveShowObject.getEffectName();
		}

		public PlayControlPanel.PlayControlPanelStatus getPlayControlPanelStatus()
		{
			if (m_PlayControlPanel == null) return null;
			return m_PlayControlPanel.getPlayControlPanelStatus();
		}

		@Override
		public void playStart()
		{
			// All play controls are no-ops until a control panel is attached.
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayStart();
		}

		@Override
		public void playStop()
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayStop();
		}

		@Override
		public void playPause()
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayPause();
		}

		public void playFadeIn()
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayFadeIn();
		}

		public void playFadeIn(boolean p_Dragged,double p_FadeFactor)
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayFadeIn(p_Dragged,p_FadeFactor);
		}

		@Override
		public void playFadeOut()
		{
			if (m_PlayControlPanel == null) return;
			// Fade out maps to the direct fade-out action of the panel, not to a timed one.
			m_PlayControlPanel.actionPlayFadeOutDirect();
		}

		public void playFade(double p_ValuePercent)
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionFade(p_ValuePercent);
		}

		public void playFastForward()
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayFastForward();
		}

		public void playRewind()
		{
			if (m_PlayControlPanel == null) return;
			m_PlayControlPanel.actionPlayRewind();
		}

		public void createJingleRemoteObjects()
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObject;
			if (o_LiveShowObjectInterface == null) return;

			String stringID = o_LiveShowObjectInterface.getID();
			SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(stringID);
			// Commands are built only when no remote type is registered yet under this object ID,
			// so a repeated call adds nothing. The mouse actions below are created either way.
			if (o_SPIT_Type_Interface == null)
			{
				String stringTypeGroupName;
				if (o_LiveShowObjectInterface instanceof LiveShowSoundObject)
				{
					stringTypeGroupName = "Jingle Sound"; //TODO: Languages
				}
				else if (o_LiveShowObjectInterface instanceof LiveShowDMXObject)
				{
					stringTypeGroupName = "Jingle DMX"; //TODO: Languages
				}
				else if (o_LiveShowObjectInterface instanceof LiveShowMediaObject)
				{
					stringTypeGroupName = "Jingle Media"; //TODO: Languages
				}
				else if (o_LiveShowObjectInterface instanceof LiveShowSPITObject)
				{
					stringTypeGroupName = "Jingle Trigger"; //TODO: Languages
				}
				else
				{
					// Object kinds other than the four known ones get an empty group name.
					stringTypeGroupName = "";
				}

				o_SPIT_Type_Interface = SPITRemote.createServerRemoteSPIT_Type(stringID,stringTypeGroupName,o_LiveShowObjectInterface.getName(),false);
				SPITRemote.addRemoteSPIT_Type(o_SPIT_Type_Interface);

				// Every remote command ID is the object ID plus a two-letter suffix, e.g. "J7" +
				// "pl" gives "J7pl". removeJingleRemoteObjects looks them up by the same suffixes,
				// so a new command needs its suffix added in both places.
				SPIT_Object_Interface o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"pl",COMMAND_PLAY_NAME,(byte)0); //Play
				SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
				o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"pa",COMMAND_PAUSE_NAME,(byte)0); //Pause
				SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
				o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"st",COMMAND_STOP_NAME,(byte)0); //Stop
				SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
				o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"ps",COMMAND_PLAYSTOP_NAME,(byte)0); //Play/Stop
				SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);

				if (o_LiveShowObjectInterface instanceof LiveShowDMXObject)
				{
					o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"fi",COMMAND_FADEIN_NAME,(byte)0); //FadeIn
					SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
					o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"fo",COMMAND_FADEOUT_NAME,(byte)0); //FadeOut
					SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
					o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"ff",COMMAND_FADEINOUT_NAME,(byte)0); //FadeInOut
					SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
					// This is the only command created with value use 1. All the other commands
					// pass 0.
					o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"fa",COMMAND_FADE_NAME,(byte)1); //Direct Fade in/out
					SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
				}
				else
				{
					o_SPIT_Object_Interface = createJingleRemoteObjectCommand(o_LiveShowObjectInterface,o_SPIT_Type_Interface,"pf",COMMAND_PLAYFADEOUT_NAME,(byte)0); //Play/Fadeout
					SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
				}
			}
			createRemoteMouseActions(o_LiveShowObjectInterface);
		}

		public SPIT_Object_Interface createJingleRemoteObjectCommand(LiveShowObjectInterface p_LiveShowObjectInterface,SPIT_Type_Interface p_SPIT_Type_Interface,String p_IDSuffix,String p_CommandName,byte p_ValueUse)
		{
			if (p_LiveShowObjectInterface == null) return null;
			if (p_SPIT_Type_Interface == null) return null;

			String stringID = p_LiveShowObjectInterface.getID() + p_IDSuffix;
			SPIT_Object_Interface o_SPIT_Object_Interface = SPITRemote.createServerRemoteSPIT_Object(p_SPIT_Type_Interface,stringID,p_CommandName,p_ValueUse);
			if (o_SPIT_Object_Interface == null) return null;
			// The command spans the whole object, from frame 0 for the object's full frame length.
			o_SPIT_Object_Interface.setFrameStart(0L);
			o_SPIT_Object_Interface.setFrameLength(p_LiveShowObjectInterface.getFrameLength());
			// Remote triggers of this command are routed back to this view.
			o_SPIT_Object_Interface.setSPIT_Action_Interface(this,null);
			return o_SPIT_Object_Interface;
		}

		public void removeJingleRemoteObjects()
		{
			LiveShowObjectInterface o_LiveShowObjectInterface = m_LiveShowObject;
			if (o_LiveShowObjectInterface == null) return;

			SPIT_Object_Interface o_SPIT_Object_Interface;

			// All nine suffixes are looked up for every object kind, including the ones that were
			// never created for it. A DMX jingle has no "pf", and the other kinds have no "fi",
			// "fo", "ff" or "fa".
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "ff");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "fo");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "fi");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "fa");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "ps");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "pf");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "st");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "pa");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
			o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(o_LiveShowObjectInterface.getID() + "pl");
			SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);

			SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(o_LiveShowObjectInterface.getID());
			// The type is removed after its commands, which is the reverse of the creation order.
			SPITRemote.removeRemoteSPIT_Type(o_SPIT_Type_Interface);

			removeRemoteMouseActions(o_LiveShowObjectInterface);
		}
	}

}
