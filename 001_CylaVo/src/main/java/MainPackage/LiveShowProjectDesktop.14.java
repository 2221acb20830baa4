package MainPackage;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;
import LiveShowPlayPackage.PlayRemoteActions;
import LiveShowPlayPackage.Playable;
import CylaVo.LiveShowInternalFrame_DMXMixer;
import CylaVo.LiveShowInternalFrame_DMXSceneView;
import CylaVo.LiveShowInternalFrame_DMXStageView;
import CylaVo.LiveShowInternalFrame_JingleGroups;
import CylaVo.LiveShowInternalFrame_MixerMain;
import CylaVo.LiveShowInternalFrame_Play;
import CylaVo.LiveShowInternalFrame_PlayJingles;
import CylaVo.LiveShowInternalFrame_SceneBook;
import CylaVo.LiveShowInternalFrame_TextBook;
import CylaVo.LiveShowInternalFrame_Timeline;

import TorvaVik.LiveShowInternalFrame_RemoteBoard;

import LiveShowScrollPackage.LiveShowMarkSettingsJInternalFrame;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;
import LiveShowVirtualPackage.LiveShowVIPListener;
import MileVel.LiveShowMediaSourceView;
import MediaObjectPackage.MediaSourceListener;
import SoundGraphics.LiveShowSoundHDView;
import SoundGraphics.LiveShowSoundMixersInternalFrame;
import SoundPackage.SoundMixers;
import SoundSamplePackage.LiveShowSoundHDListener;
import SoundVirtualPackage.LiveShowSoundVIP;

import SynchronizationPackage.EventQueueHandler;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

/**
 * Main project window. It restores the window and internal-frame layout from the project's ".lsc"
 * file, and re-checks each internal frame's bounds against this frame whenever that internal frame
 * is moved. Several listener methods here are intentionally left empty.
 */
public class LiveShowProjectDesktop extends JFrame implements LiveShowSoundHDListener,
                                                              LiveShowUndo.UndoRedolistener,
                                                              PropertyChangeListener,
                                                              ContainerListener,
                                                              ComponentListener,
                                                              WindowStateListener,
                                                              FocusListener,
                                                              LiveShowVIPListener,
                                                              LiveShowTimeBar.LiveShowTimeBarListener,
                                                              LiveShowSoundHDView.RequestListener,
                                                              MediaSourceListener,
                                                              LiveShowMediaSourceView.RequestListener,
                                                              GraphicsDeviceTools.GraphicsDeviceListener
{
  private JDesktopPane m_DesktopPane;
  //
  //
  private LiveShowSoundManagement m_LiveShowSoundManagement;
  //
  //
  private boolean m_ProgramLoadLastProject;
  private boolean m_ProgramAutomaticSetupMouseRemote;
  //
  //
  private LiveShowInternalFrame_Timeline m_InternalFrame_TimeLine;
  private LiveShowInternalFrame_Play m_InternalFrame_Play;
  //
  private LiveShowInternalFrame_SceneBook m_InternalFrame_SceneBook;
  private LiveShowInternalFrame_TextBook m_InternalFrame_TextBook;
  //
  private LiveShowInternalFrame_PlayJingles m_InternalFrame_PlayJingles;
  private LiveShowInternalFrame_JingleGroups m_InternalFrame_JingleGroups;
  //
  private LiveShowMarkSettingsJInternalFrame m_InternalFrame_MarkSettings;
  //
  private LiveShowInternalFrame_MixerMain m_InternalFrame_MainMixerView;
  private LiveShowSoundMixersInternalFrame m_InternalFrame_SoundMixer;
  //
  private LiveShowInternalFrame_DMXStageView m_InternalFrame_DMXStageView;
  private LiveShowInternalFrame_DMXMixer m_InternalFrame_DMXMixerView;
  private LiveShowInternalFrame_DMXSceneView m_InternalFrame_DMXSceneView;
  //
  //
  private LiveShowInternalFrame_RemoteBoard m_InternalFrame_RemoteBoard;
  //
  //
  public static LiveShowProjectDesktop s_SelfReference = null;
  //
  //
  private void loadScreen(final LiveShowProjectDescription p_LiveShowProjectDescription)
  {
    // Without a project description, neither a saved layout nor the initScreen fallback is
    // applied.
    if (p_LiveShowProjectDescription == null) return;
    //
    EventQueueHandler.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        // The temporary variables let the catch block close whichever stream was already opened.
        // The final copies are what the deferred task below captures, since an anonymous class can
        // only use final locals.
        ObjectInput o_TempObjectInput = null;
        FileInputStream o_TempFileInputStream = null;
        //
        final ObjectInput o_ObjectInput;
        final FileInputStream o_FileInputStream;
        //
        String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + ".lsc";
        //
        try
        {
          // The layout file is the project path with ".lsc" appended; for example, project path
          // "Show1" gives "Show1.lsc".
          File o_FileObject = new File(stringFileName);
          //
          if (!o_FileObject.exists())
          {
            // With no layout file, the screen falls back to initScreen(false), and nothing is
            // read.
            EventQueueHandler.invokeLater(new Runnable()
            {
              @Override
              public void run()
              {
                initScreen(false);
              }
            });
            //
            return;
          }
          //
          try
          {
            o_TempFileInputStream = new FileInputStream(o_FileObject);
            o_FileInputStream = o_TempFileInputStream;
            //
            o_TempObjectInput = new ObjectInputStream(o_FileInputStream);
            o_ObjectInput = o_TempObjectInput;
          }
          catch (Exception e_InputStream)
          {
            // If the file cannot be opened as an object stream, the method returns silently.
            // Unlike the missing-file case, initScreen is not called.
            try
            {
              if (o_TempObjectInput != null) o_TempObjectInput.close();
              if (o_TempFileInputStream != null) o_TempFileInputStream.close();
            }
            catch (Exception e_Close)
            {
            }
            //
            return;
          }
          //
          final Rectangle o_VirtualBounds = GraphicsDeviceTools.getVirtualBounds_AllGraphicsDevices();
          //
          int intSoftwareVersion = o_ObjectInput.readInt();
          //
          if (intSoftwareVersion >= 2)
          {
            // Version 2 and later store the main-frame bounds right after the version int.
            Rectangle o_Bounds = new Rectangle();
            o_Bounds.x = o_ObjectInput.readInt();
            o_Bounds.y = o_ObjectInput.readInt();
            o_Bounds.width = o_ObjectInput.readInt();
            o_Bounds.height = o_ObjectInput.readInt();
            //
            if (o_Bounds.width < 0 || o_Bounds.height < 0)
            {
              // A negative width or height marks a frame that was saved maximized. In that case
              // the stored coordinates are not applied.
              setExtendedState(JFrame.MAXIMIZED_BOTH);
              //
              o_Bounds = getBounds();
            }
            else
            {
              setExtendedState(JFrame.NORMAL);
              //
              GraphicsDeviceTools.checkComponentBounds(s_SelfReference, null, o_VirtualBounds, o_Bounds, 0);
            }
          }
          else
          {
            // Version 1 files have no main-frame bounds. The next value in the stream is therefore
            // the first internal-frame record.
            Rectangle o_Bounds = getBounds();
          }
          //
          EventQueueHandler.invokeLater(new Runnable()
          {
            // This task reads the internal-frame records that follow the header. The order must
            // match the file exactly: TimeLine, Play, DMXStageView, DMXMixerView, MainMixerView,
            // DMXSceneView, SceneBook, PlayJingles, then the version-dependent frames. Each record
            // is one boolean for visibility followed by four ints: x, y, width and height.
            @Override
            public void run()
            {
              // Any read error, such as a truncated file, ends the restore at that record. Frames
              // already handled keep their restored state, later frames keep their current state,
              // and the last-project startup block below is skipped.
              try
              {
                // The desktop bounds are read inside this later task, after the extended state or
                // bounds set above. Each internal frame is checked against them with the value
                // 100, where the main frame was checked with 0.
                Rectangle o_DesktopBound = getBounds();
                //
                boolean boolVisible = o_ObjectInput.readBoolean();
                //
                Rectangle o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_TimeLine, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_TimeLine.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_Play, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_Play.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_DMXStageView, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_DMXStageView.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_DMXMixerView, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_DMXMixerView.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_MainMixerView, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_MainMixerView.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_DMXSceneView, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_DMXSceneView.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_SceneBook, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_SceneBook.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                boolVisible = o_ObjectInput.readBoolean();
                //
                o_Bounds = new Rectangle();
                o_Bounds.x = o_ObjectInput.readInt();
                o_Bounds.y = o_ObjectInput.readInt();
                o_Bounds.width = o_ObjectInput.readInt();
                o_Bounds.height = o_ObjectInput.readInt();
                //
                GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_PlayJingles, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                //
                m_InternalFrame_PlayJingles.setVisible(boolVisible);
                //-------------------------------------------------------------------------------------------------------------
                if (intSoftwareVersion >= 3)
                {
                  // The JingleGroups record exists only from version 3 on. Older files end before
                  // it.
                  boolVisible = o_ObjectInput.readBoolean();
                  //
                  o_Bounds = new Rectangle();
                  o_Bounds.x = o_ObjectInput.readInt();
                  o_Bounds.y = o_ObjectInput.readInt();
                  o_Bounds.width = o_ObjectInput.readInt();
                  o_Bounds.height = o_ObjectInput.readInt();
                  //
                  GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_JingleGroups, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                  //
                  m_InternalFrame_JingleGroups.setVisible(boolVisible);
                }
                //-------------------------------------------------------------------------------------------------------------
                if (intSoftwareVersion >= 4)
                {
                  // The TextBook record exists only from version 4 on.
                  boolVisible = o_ObjectInput.readBoolean();
                  //
                  o_Bounds = new Rectangle();
                  o_Bounds.x = o_ObjectInput.readInt();
                  o_Bounds.y = o_ObjectInput.readInt();
                  o_Bounds.width = o_ObjectInput.readInt();
                  o_Bounds.height = o_ObjectInput.readInt();
                  //
                  GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_TextBook, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                  //
                  m_InternalFrame_TextBook.setVisible(boolVisible);
                }
                //-------------------------------------------------------------------------------------------------------------
                if (intSoftwareVersion >= 5)
                {
                  // The RemoteBoard record exists only from version 5 on.
                  boolVisible = o_ObjectInput.readBoolean();
                  //
                  o_Bounds = new Rectangle();
                  o_Bounds.x = o_ObjectInput.readInt();
                  o_Bounds.y = o_ObjectInput.readInt();
                  o_Bounds.width = o_ObjectInput.readInt();
                  o_Bounds.height = o_ObjectInput.readInt();
                  //
                  GraphicsDeviceTools.checkComponentBounds(m_InternalFrame_RemoteBoard, s_SelfReference, o_DesktopBound, o_Bounds, 100);
                  //
                  m_InternalFrame_RemoteBoard.setVisible(boolVisible);
                }
                //-------------------------------------------------------------------------------------------------------------
                if (m_ProgramLoadLastProject)
                {
                  // The sound mixer frame is brought forward only when the sound VIP exists and is
                  // active but no sound card is activated.
                  boolean boolShowNowSoundMixers = false;
                  //
                  LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundManagement.getLiveShowSoundVIP();
                  //
                  if (o_LiveShowSoundVIP != null && o_LiveShowSoundVIP.getActive())
                  {
                    if (SoundMixers.checkSoundCardActivated() == false)
                    {
                      boolShowNowSoundMixers = true;
                    }
                  }
                  //
                  if (boolShowNowSoundMixers)
                  {
                    toFrontInternalFrameMiddle(m_InternalFrame_SoundMixer);
                  }
                  //
                  if (m_ProgramAutomaticSetupMouseRemote)
                  {
                    // With the automatic mouse remote setup, global remote events start and the
                    // no-active-mixer message is not shown, even when the mixer frame was brought
                    // forward.
                    PlayRemoteActions.startGlobalEvents();
                  }
                  else
                  {
                    if (boolShowNowSoundMixers)
                    {
                      SoundMixers.showNoActiveSoundMixers();
                    }
                  }
                }
              }
              catch (Exception e_InputStream)
              {
              }
              //
              try
              {
                // The streams are closed here, not in the outer task, because this deferred task
                // still reads from them. Closing them earlier would make every read below fail.
                if (o_ObjectInput != null) o_ObjectInput.close();
                if (o_FileInputStream != null) o_FileInputStream.close();
              }
              catch (Exception e_Close)
              {
              }
              //
              int inTest = 0;
            }
          });
        }
        catch (Exception e1)
        {
        }
      }
    });
  }
  //
  //
  public void eventMarkAdded(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark P_Mark)
  {
  }

  public void eventMarkRemoved(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark P_Mark)
  {
  }

  public void eventMarkSelected(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark P_Mark)
  {
  }

  public void eventShowMarkSettings(LiveShowTimeBar p_LiveShowTimeBar, LiveShowTimeBar.Mark p_Mark, Playable p_Playable, Point p_ScreenLocation)
  {
    // The mark and its playable are set before the frame is shown. The frame is then positioned
    // and brought to the front.
    m_InternalFrame_MarkSettings.setMark(p_Mark, p_Playable);
    //
    m_InternalFrame_MarkSettings.setVisible(true);
    //
    m_InternalFrame_MarkSettings.setLocation(p_ScreenLocation);
    //
    LiveShowProjectDesktop.toFrontInternalFrame(this.m_InternalFrame_MarkSettings);
  }
  //
  //
  //
  //
  @Override
  public void componentAdded(ContainerEvent e)
  {
    // Only direct JInternalFrame children of the desktop pane get this listener. Frames added
    // anywhere else never reach componentMoved.
    if (e.getContainer() == m_DesktopPane)
    {
      if (e.getChild() != null)
      {
        if (e.getChild() instanceof JInternalFrame)
        {
          e.getChild().addComponentListener(this);
        }
      }
    }
  }

  @Override
  public void componentRemoved(ContainerEvent e)
  {
    // Removing the listener when a frame leaves the desktop pane keeps the listener set in step
    // with componentAdded.
    if (e.getContainer() == m_DesktopPane)
    {
      if (e.getChild() != null)
      {
        if (e.getChild() instanceof JInternalFrame)
        {
          e.getChild().removeComponentListener(this);
        }
      }
    }
  }

  @Override
  public void componentResized(ComponentEvent e)
  {
    // Only resizes of the main frame pause the calling thread for 10 ms. Resizes of internal
    // frames return at once.
    if (e.getComponent() == s_SelfReference)
    {
      try
      {
        Thread.currentThread().sleep(10);
      }
      catch (Exception e1)
      {
      }
    }
  }

  @Override
  public void componentMoved(ComponentEvent e)
  {
    // Moves of the main frame itself are ignored here. Only internal frames are re-checked,
    // against the current main-frame bounds with the value 100, the same check used when the
    // layout is loaded.
    if (e.getComponent() == s_SelfReference)
    {
      return;
    }
    //
    Rectangle o_DesktopBound = this.getBounds();
    //
    Rectangle o_Bounds = e.getComponent().getBounds();
    //
    GraphicsDeviceTools.checkComponentBounds(e.getComponent(), this, o_DesktopBound, o_Bounds, 100);
  }

  @Override
  public void componentShown(ComponentEvent e)
  {
  }

  @Override
  public void componentHidden(ComponentEvent e)
  {
  }
  //
  //
  //
  //
  @Override
  public void focusGained(FocusEvent e)
  {
  }

  @Override
  public void focusLost(FocusEvent e)
  {
  }
  //
  //
  //
  //
  public void eventGraphicsDeviceAdded(GraphicsDeviceTools.GraphicsDeviceDescription p_GraphicsDeviceDescription)
  {
  }

  public void eventGraphicsDeviceRemoved(GraphicsDeviceTools.GraphicsDeviceDescription p_GraphicsDeviceDescription)
  {
  }

  public void eventGraphicsDeviceChanged(GraphicsDeviceTools.GraphicsDeviceDescription p_GraphicsDeviceDescription)
  {
  }
  //
  //
  //
  //
  @Override
  public void windowStateChanged(WindowEvent e)
  {
  }
}
