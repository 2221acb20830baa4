package CylaVo;

import DMXVirtualPackage.LiveShowDMXObject;
import DMXVirtualPackage.LiveShowDMXObjectDescription;
import DMXVirtualPackage.LiveShowDMXVIP;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import PlayDMXPackage.PlayDMX;

import PlaySoundPackage.PlaySound;
import SPITActionPackage.SPIT_Action_Interface;

import SoundSamplePackage.LiveShowSoundHD;

import SoundVirtualPackage.LiveShowSoundObject;
import SoundVirtualPackage.LiveShowSoundObjectDescription;
import StartPackage.LiveShowSoundSystem;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import javax.swing.JInternalFrame;

public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface
{

  /**
   * Jingle view for a sound object. It shows a PlayControlPanel and owns its own Play and
   * PlaySynchronisizer.
   */
  public static class SoundJingleView extends JingleView implements LiveShowObject.LiveShowObjectOwner
  {
    public static final int SOFTWAREVERSION = 1;
    public static      int    SOUNDSIZE_WIDTH = 155;
    public static      int    SOUNDSIZE_HEIGHT = 85;


    private SoundJinglePanel m_SoundJinglePanel;
    private LiveShowSoundObject m_LiveShowSoundObject;
    private Play m_Play;
    private Play.PlaySynchronisizer m_PlaySynchronisizer;
    private boolean m_Closing;

    /**
     * create a new edit jingle view with play button
     *
     * @param p_Parent
     * @param p_LiveShowSoundObject
     */
    public SoundJingleView(SoundJinglePanel p_Parent, LiveShowSoundObject p_LiveShowSoundObject)
    {
      super(p_Parent, p_LiveShowSoundObject);
      initMembers();
      this.m_SoundJinglePanel = (SoundJinglePanel) super.getParent();
      m_LiveShowSoundObject = p_LiveShowSoundObject;
      initComponents();
      createJingleRemoteObjects();
      refresh();
    }

    /**
     * load a new jingle view from file
     *
     * @param p_Parent
     * @param in
     * @param p_LiveShowProjectDescription
     * @param p_LiveShow_ImportDescription
     */
    public SoundJingleView(JinglePanel p_Parent, ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
      super(p_Parent, in);
      // m_SoundJinglePanel must be set before readExternal_Object runs, because that method looks
      // up duplicate IDs on the panel.
      m_SoundJinglePanel = (SoundJinglePanel) getJinglePanel();
      initMembers();

      // Read failures are printed and swallowed, so the view is still built from whatever state
      // was read.
      try
      {
        readExternal_Object(in, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
      }
      catch (Exception e)
      {
        System.err.println(this.getClass().getSimpleName() + " Constructor " + e.getMessage() + "/n" + e.getStackTrace());
      }
      initComponents();
      createJingleRemoteObjects();
      refresh();
      if (m_LiveShowSoundObject != null)
      {
        if (m_LiveShowSoundObject.getLiveShowSoundHD() == null)
        {

        }
      }
    }

    private void initMembers()
    {
      m_Closing = false;
    }

    @Override
    public boolean writeExternal_Object(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription,
                                        LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException
    {
      out.writeInt(SOFTWAREVERSION);
      boolean boolSuccess = true;
      // A null export description, or one that saves the project, writes only the object
      // description. Otherwise the sound object is exported, and a failed export makes this return
      // false.
      if (p_LiveShowExportDescription == null || p_LiveShowExportDescription.getSaveProject())
      {
        m_LiveShowSoundObject.getDescription().writeExternal(out);
      }
      else
      {
        if (!LiveShowSoundSystem.exportLiveShowSoundObject(out, m_LiveShowSoundObject, p_LiveShowProjectDescription))
        {
          boolSuccess = false;
        }
      }
      return boolSuccess;
    }

    @Override
    public void readExternal_Object(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription,
                                    LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException,
        ClassNotFoundException
    {
      // The version int written by writeExternal_Object is read and discarded. It must still be
      // consumed so the description that follows starts at the right position in the stream.
      in.readInt();
      LiveShowObjectDescription o_LiveShowObjectDescription = LiveShowSoundObjectDescription.poolGet();
      o_LiveShowObjectDescription.readExternal(in);
      // If the panel already holds a view with this ID, no object is attached. The view then gets
      // no play, and getPlayStatus returns 9.
      if (m_SoundJinglePanel.getJingleView(o_LiveShowObjectDescription.getID()) == null)
      {
        LiveShowSoundObject o_LiveShowSoundObject = new LiveShowSoundObject(o_LiveShowObjectDescription, p_LiveShowProjectDescription);
        // A sound object with no LiveShowSoundHD is closed and dropped, so the view is left
        // without an object and without a play.
        if (o_LiveShowSoundObject.getLiveShowSoundHD() != null)
        {
          setLiveShowObject(o_LiveShowSoundObject);
        }
        else
        {
          o_LiveShowSoundObject.close(true);
          o_LiveShowSoundObject = null;
        }
      }
      // The description taken from poolGet is closed in every branch, after any
      // LiveShowSoundObject has been built from it.
      o_LiveShowObjectDescription.close(true);
    }

    @Override
    public void close()
    {
      // m_Closing makes close run only once, even if it is called again.
      if (m_Closing) return;
      m_Closing = true;
      if (m_Play != null)
      {
        // The play is stopped and awaited before its listeners are removed and the panel, play and
        // synchronizer are closed. m_Play and m_PlaySynchronisizer are only ever created together,
        // so the synchronizer is non-null here.
        m_PlaySynchronisizer.addPlayTriggerStop(m_Play);
        m_Play.stopAndWaitFor();
        m_Play.removePlayListener(getJinglePanel());
        m_Play.removePlayListener(this);
      }
      if (m_PlayControlPanel != null) m_PlayControlPanel.close();
      if (m_Play != null) m_Play.close();
      if (m_PlaySynchronisizer != null) m_PlaySynchronisizer.close();
      super.close();
    }

    /**
     * Builds the play and control panel only when both the sound object and its LiveShowSoundHD
     * exist. The fixed size and white border are applied in every case.
     */
    private void initComponents()
    {
      if (m_LiveShowSoundObject != null)
      {
        LiveShowSoundHD o_LiveShowSoundHD = m_LiveShowSoundObject.getLiveShowSoundHD();
        if (o_LiveShowSoundHD != null)
        {
          //create play
          m_Play = new PlaySound(m_LiveShowSoundObject, o_LiveShowSoundHD.getAudioFormat());
          m_Play.createOutputLine();
          m_PlaySynchronisizer = new Play.PlaySynchronisizer();
          m_Play.setPlaySynchronizer(m_PlaySynchronisizer);
          m_Play.addPlayListener(this);
          m_Play.addPlayListener(getJinglePanel());

          //add controlpanel
          m_PlayControlPanel = new PlayControlPanel(m_Play.getPlaySynchronizer(), 1, true, true,
                                                    true, true, true, false, false, true, false, false);
          m_PlayControlPanel.addPlay(m_Play);
          // The control panel takes grid row 2 across 4 columns and is stretched horizontally.
          GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
          o_GridBagConstraints.gridx = 0;
          o_GridBagConstraints.gridy = 2;
          o_GridBagConstraints.gridwidth = 4;
          o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
          o_GridBagConstraints.weightx = 1.0;
          o_GridBagConstraints.insets = new Insets(1, 1, 1, 1);
          add(m_PlayControlPanel, o_GridBagConstraints);
          m_PlayControlPanel.setVisible(true);
          m_PlayControlPanel.addPlayControlListener(this);
        }
      }
      // These sizes are read from mutable statics, so changing them affects only views built
      // afterwards.
      m_AbsoluteConstraints.width = SOUNDSIZE_WIDTH;
      m_AbsoluteConstraints.height = SOUNDSIZE_HEIGHT;
      setBorderColor(Color.WHITE);
    }

    @Override
    public LiveShowObject getLiveShowObject()
    {
      return m_LiveShowObject;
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
      // 9 is returned when no play exists.
      if (m_Play == null) return 9;
      return m_Play.getStatus();
    }

    @Override
    public void playFadeOut()
    {
      if (m_PlayControlPanel == null) return;
      m_PlayControlPanel.actionPlayFadeOutDirect();
    }

    @Override
    public void setLiveShowObject(LiveShowObject p_LiveShowObject)
    {
      // Setting the same object again is a no-op, so the play is not re-pointed.
      if (m_LiveShowObject == p_LiveShowObject) return;
      super.setLiveShowObject(p_LiveShowObject);
      if (p_LiveShowObject == null)
        m_LiveShowSoundObject = null;
      else
      {
        m_LiveShowSoundObject = (LiveShowSoundObject) p_LiveShowObject;
        // An existing play is switched to the new object and its audio format instead of being
        // recreated.
        if (m_Play != null)
          m_Play.setPlayable(m_LiveShowSoundObject, m_LiveShowSoundObject.getAudioFormat());
      }
    }

    public LiveShowSoundObject getLiveShowSoundObject()
    {
      return m_LiveShowSoundObject;
    }

    /**
     * A sound object must be set, since it is dereferenced without a check.
     */
    public LiveShowSoundHD getLiveShowSoundHD()
    {
      return m_LiveShowSoundObject.getLiveShowSoundHD();
    }

  }


  /**
   * Jingle view for a DMX object. It has a yellow border and its own Play and PlaySynchronisizer.
   */
  public static class DMXJingleView extends JingleView
  {
    public static final int SOFTWAREVERSION = 1;
    public static      int    DMXSIZE_WIDTH = 183;
    public static      int    DMXSIZE_HEIGHT = 85;

    private DMXJinglePanel m_DMXJinglePanel;
    private LiveShowDMXObject m_LiveShowDMXObject;
    private Play m_Play;
    private Play.PlaySynchronisizer m_PlaySynchronisizer;
    private LiveShowDMXVIP m_LiveShowDMXVIP;
    private boolean m_Closing;


    public DMXJingleView(DMXJinglePanel p_Parent, LiveShowDMXObject p_LiveShowDMXObject)
    {
      super(p_Parent, p_LiveShowDMXObject);
      initMembers();
      this.m_DMXJinglePanel = (DMXJinglePanel) super.getParent();
      m_LiveShowDMXObject = p_LiveShowDMXObject;
      initComponents();
      createJingleRemoteObjects();
      refresh();
    }

    public DMXJingleView(DMXJinglePanel p_Parent, ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription,
                         LiveShow_ImportDescription p_LiveShow_ImportDescription)
    {
      super(p_Parent, in);
      // m_DMXJinglePanel must be set before readExternal_Object, which checks the panel for
      // duplicate IDs.
      m_DMXJinglePanel = (DMXJinglePanel) super.getJinglePanel();
      initMembers();

      // Read failures are ignored silently, and the view is still built.
      try
      {
        readExternal_Object(in, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
      }
      catch (Exception e)
      {
      }
      initComponents();
      createJingleRemoteObjects();
      refresh();
    }

    private void initMembers()
    {
      m_Closing = false;
    }

    @Override
    public boolean writeExternal_Object(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription,
                                        LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException
    {
      out.writeInt(SOFTWAREVERSION);
      ((LiveShowDMXObjectDescription) m_LiveShowDMXObject.getDescription()).writeExternal(out);
      return true;
    }

    @Override
    public void readExternal_Object(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription,
                                    LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException,
        ClassNotFoundException
    {
      // The discarded version int keeps the stream aligned with writeExternal_Object.
      in.readInt();
      LiveShowDMXObjectDescription o_LiveDMXShowObjectDescription = LiveShowDMXObjectDescription.poolGet(false);
      o_LiveDMXShowObjectDescription.readExternal(in);
      // The description is marked as a jingle before the DMX object is built from it.
      o_LiveDMXShowObjectDescription.setIsJingle(true);
      // A duplicate ID leaves m_LiveShowDMXObject null, so no play or control panel is created.
      if (m_DMXJinglePanel.getJingleView(o_LiveDMXShowObjectDescription.getID()) == null)
      {
        m_LiveShowDMXObject = new LiveShowDMXObject(o_LiveDMXShowObjectDescription);
        setLiveShowObject(m_LiveShowDMXObject);
      }
      o_LiveDMXShowObjectDescription.close(true);
    }

    @Override
    public void close()
    {
      // m_Closing makes close run only once.
      if (m_Closing) return;
      m_Closing = true;
      if (m_Play != null)
      {
        // Stopping and waiting comes before listener removal and the closing of the panel, play
        // and synchronizer.
        if (m_PlaySynchronisizer != null) m_PlaySynchronisizer.addPlayTriggerStop(m_Play);
        m_Play.stopAndWaitFor();
        m_Play.removePlayListener(getJinglePanel());
        m_Play.removePlayListener(this);
      }
      if (m_PlayControlPanel != null) m_PlayControlPanel.close();
      if (m_Play != null) m_Play.close();
      if (m_PlaySynchronisizer != null) m_PlaySynchronisizer.close();
      super.close();
    }

    private void initComponents()
    {
      if (m_LiveShowDMXObject != null)
      {
        //create play
        m_Play = new PlayDMX(m_LiveShowDMXObject, 2);
        m_Play.createOutputLine();
        m_PlaySynchronisizer = new Play.PlaySynchronisizer();
        m_Play.setPlaySynchronizer(m_PlaySynchronisizer);
        m_Play.addPlayListener(this);
        m_Play.addPlayListener(getJinglePanel());

        //add controlpanel
        m_PlayControlPanel = new PlayControlPanel(m_Play.getPlaySynchronizer(), 1, true,
                                                  true, true, true, true, false, true, false, false, false);
        m_PlayControlPanel.addPlay(m_Play);
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 2;
        o_GridBagConstraints.gridwidth = 4;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.weightx = 1.0;
        o_GridBagConstraints.insets = new Insets(1, 1, 1, 1);
        add(m_PlayControlPanel, o_GridBagConstraints);
        m_PlayControlPanel.setVisible(true);
        // The play overwrites manual values while it runs.
        m_Play.setOverwriteManualValues(true);
        m_PlayControlPanel.addPlayControlListener(this);
      }
      // The size and yellow border are applied even when no object, and so no play, exists.
      m_AbsoluteConstraints.width = DMXSIZE_WIDTH;
      m_AbsoluteConstraints.height = DMXSIZE_HEIGHT;
      setBorderColor(Color.YELLOW);
    }

    @Override
    public void refresh()
    {
      super.refresh();
    }

    @Override
    public void setLiveShowObject(LiveShowObject p_LiveShowObject)
    {
      // Unlike the sound view, there is no same-object check, so the play is re-pointed on every
      // call.
      super.setLiveShowObject(p_LiveShowObject);
      if (p_LiveShowObject == null)
      {
        m_LiveShowDMXObject = null;
      }
      else
      {
        m_LiveShowDMXObject = (LiveShowDMXObject) p_LiveShowObject;
        // The same 2 passed when the PlayDMX was constructed is passed again here.
        if (m_Play != null) m_Play.setPlayable(p_LiveShowObject,
                                               2);
      }
    }

    @Override
    public LiveShowObject getLiveShowObject()
    {
      return m_LiveShowDMXObject;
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
      // 9 is returned when no play exists.
      if (m_Play == null) return 9;
      return m_Play.getStatus();
    }

    @Override
    public void playFadeOut()
    {
      if (m_PlayControlPanel == null) return;
      m_PlayControlPanel.actionPlayFadeOutDirect();
    }


  }


}
