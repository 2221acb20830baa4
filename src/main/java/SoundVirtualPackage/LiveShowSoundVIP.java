/*
 * Holds the sound timeline: tracks of sound objects plus sound scene bridges, played by a
 * PlaySound that pulls windows through read. read sends each window either through the actual
 * scene bridge, which calls back into readInternal for the objects before it and at the cursor, or
 * straight to readInternal, where every track mixes its objects into the window. Saving writes a
 * file version int and then writeExternal_Objects; loading reads them back in the same order
 * through readExternal_Objects, which also creates the play and tracks for a new project. Bridges
 * live both in the base timeline and in a list model sorted by start frame, kept in step by the
 * add, remove and parameter-change overrides.
 */
package SoundVirtualPackage;

import Icons.IconManager;

import LiveShowNotificationPackage.LiveShowNotification;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.Playable;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowSceneBridgeMain;
import LiveShowVirtualPackage.LiveShowTimer;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import PlaySoundPackage.PlaySound;

import SoundPackage.SoundMixers;

import SoundSamplePackage.LiveShowSoundHD;

import StartPackage.LiveShowSoundSystem;

import SwingModelPackage.TableAndListModel;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;

import javax.sound.sampled.AudioFormat;
import javax.swing.ImageIcon;

/**
 * The sound timeline: tracks of sound objects and sound scene bridges, read by a PlaySound into
 * the sound lines. It persists to a .lsv file next to the project: int version (file), int
 * version, boolean active, int track count, the scene bridge descriptions, the object
 * descriptions.
 */
public class LiveShowSoundVIP extends LiveShowVIP
{
  /**
   * Written twice, as the file version by saveSoundVIP and as the content version by
   * writeExternal_Objects; readExternal_Objects reads the active flag only for content version 2
   * or higher.
   */
  public static final int SOFTWAREVERSION = 2;
  public static final String FILESUFFIX_SOUND = ".lsv";

  public static ImageIcon s_Icon = IconManager.getImageIcon("Sound.png");

  /**
   * The exception of the last load, null when it went well.
   */
  public static Exception s_LoadException = null;

  /**
   * Lock held for a whole readInternal, so two windows are never mixed into the tracks at the same
   * time.
   */
  private final Object m_SyncPlay = new Object();
  /**
   * The scene bridges in start order, for lists and combo boxes (e.g. the trackbounce).
   */
  private TableAndListModel.ListModel<LiveShowSceneBridge> m_ListModelSceneBridges;

  // <editor-fold defaultstate="collapsed" desc="Constructor">
  /**
   * With p_Create false there is no play and no track yet; loading creates them
   * (readExternal_Objects or initializeVIP).
   */
  public LiveShowSoundVIP(boolean p_Create)
  {
    // The list model must exist before initializeVIP or a load adds bridges to it.
    initMembers();
    if (p_Create)
      initializeVIP();
  }

  private void initMembers()
  {
    super.setType("Sound");
    // Its comparator orders bridges by start frame; bridges with the same start compare equal.
    m_ListModelSceneBridges = new TableAndListModel.ListModel<LiveShowSceneBridge>(true);
    m_ListModelSceneBridges.setSortComparator(new Comparator<LiveShowSceneBridge>()
    {
      @Override
      public int compare(LiveShowSceneBridge p_SceneBridge_1, LiveShowSceneBridge p_SceneBridge_2)
      {
        return Long.compare(p_SceneBridge_1.getFrameStart(), p_SceneBridge_2.getFrameStart());
      }
    });
  }

  /**
   * Play and default tracks of a new timeline.
   */
  public void initializeVIP()
  {
    // Order matters: the play comes first, then the default tracks, then the timer registration,
    // and last the listeners learn the new maximum frame.
    createPlay();
    for (int intVipTrack = 0; intVipTrack < DEFAULT_TRACKSCOUNT; intVipTrack++)
      createLiveShowVipTrack();
    LiveShowTimer.selfReference().addLiveShowVIP(this);
    notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
  }

  public void createPlay()
  {
    // the previous play is closed first, so only one output stays open
    if (m_Play != null)
      m_Play.close();
    // The play uses the same format that getAudioFormat reports.
    m_Play = new PlaySound(this, SoundMixers.DEFAULT_AUDIOFORMAT);
    m_Play.createOutputLine();
  }

  @Override
  public void close()
  {
    // Unregistered from the timer first; the registration is made in initializeVIP and
    // readExternal_Objects.
    LiveShowTimer.selfReference().removeLiveShowVIP(this);
    super.close();
    m_ListModelSceneBridges.clear();
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Getters">
  /**
   * Format the timeline is played in.
   */
  public AudioFormat getAudioFormat()
  {
    return SoundMixers.DEFAULT_AUDIOFORMAT;
  }

  public TableAndListModel.ListModel<LiveShowSceneBridge> getListModelSceneBridges()
  {
    return m_ListModelSceneBridges;
  }

  @Override
  public ImageIcon getImageIcon()
  {
    return s_Icon;
  }

  @Override
  public boolean accepts(LiveShowObjectInterface p_LiveShowObjectInterface)
  {
    if (p_LiveShowObjectInterface == null)
      return false;
    // Type 1 is a sound object and type 2 a sound scene bridge, the same numbers that
    // createLiveShowObject and createLiveShowSceneBridge check.
    return p_LiveShowObjectInterface.getObjectType() == 1 || p_LiveShowObjectInterface.getObjectType() == 2;
  }

  @Override
  public DataFlavor getDataFlavor()
  {
    return LiveShowDragDrop.LiveShowTransferable.SOUNDOBJECTFLAVOUR;
  }

  @Override
  public FlavorMap getDataFlavorMap()
  {
    return LiveShowDragDrop.LiveShowTransferable.getFlavorMapSound();
  }

  /**
   * Sound objects have no snap points of their own.
   */
  @Override
  public long checkSnappingSpecial(long p_ActorFramePosition, int p_ActorLabelType, LiveShowObjectDescription p_LiveShowObjectDescription, boolean p_ObjectItself)
  {
    return p_ActorFramePosition;
  }

  @Override
  public void setSceneBridgeCursorChanged(LiveShowSceneBridge p_LiveShowSceneBridge)
  {
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Scene bridges">
  @Override
  public void addLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, long p_FrameStart)
  {
    super.addLiveShowSceneBridge(p_LiveShowSceneBridge, p_FrameStart);
    // A bridge that is already closed stays out of the list model, though the base timeline still
    // got the call.
    if (p_LiveShowSceneBridge != null && !p_LiveShowSceneBridge.getClosed())
      m_ListModelSceneBridges.add(p_LiveShowSceneBridge);
  }

  @Override
  public void removeLiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
  {
    super.removeLiveShowSceneBridge(p_LiveShowSceneBridge);
    // The bridge is removed from the list model even when the base class did not hold it.
    m_ListModelSceneBridges.remove(p_LiveShowSceneBridge);
  }

  /**
   * A moved or renamed bridge takes its new place in the bridge list.
   */
  @Override
  public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    super.eventObjectParameterChanged(p_LiveShowObjectInterface, p_LiveShowObjectDescription);
    // Only bridges are in the list model, so other objects need no update here.
    if (p_LiveShowObjectInterface instanceof LiveShowSceneBridge)
      m_ListModelSceneBridges.changed((LiveShowSceneBridge) p_LiveShowObjectInterface);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Create">
  @Override
  public LiveShowVIPTrack createLiveShowVipTrack()
  {
    LiveShowSoundVIPTrack o_LiveShowSoundVIPTrack = null;
    // When the semaphore refuses entry no track is made and null is returned; the leave call below
    // is reached only after a successful enter.
    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return null;
    synchronized (m_SyncVIPTracks)
    {
      o_LiveShowSoundVIPTrack = new LiveShowSoundVIPTrack(this);
      addLiveShowVIPTrack(o_LiveShowSoundVIPTrack);
    }
    m_LiveCloseSemaphore.leaveWorkerSection();
    return o_LiveShowSoundVIPTrack;
  }

  /**
   * A sound object of a description of type 1 (a bridge description gives null). An object whose
   * sound file is missing stays, marked red, and keeps its description for the next save.
   */
  @Override
  public LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    return createLiveShowObject(p_LiveShowObjectDescription, null);
  }

  @Override
  public LiveShowObjectInterface createLiveShowObject(LiveShowObjectDescription p_LiveShowObjectDescription, LiveShowProjectDescription p_LiveShowProjectDescription)
  {
    if (p_LiveShowObjectDescription == null)
      return null;
    // Bridge descriptions (type 2) and any other type give null here; readExternal_Objects then
    // returns the description to its pool.
    if (p_LiveShowObjectDescription.getObjectType() != 1)
      return null;
    return new LiveShowSoundObject(p_LiveShowObjectDescription, p_LiveShowProjectDescription);
  }

  /**
   * A bridge of a description of type 2; null gives a default bridge at frame 0 (not added).
   */
  @Override
  public LiveShowSceneBridge createLiveShowSceneBridge(LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    if (p_LiveShowObjectDescription == null)
    {
      LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = LiveShowSoundObjectDescription.poolGet();
      o_LiveShowSoundObjectDescription.setObjectType(2);
      // Fade in and fade out both span the whole bridge, so with zero offsets the scene before
      // falls linearly from 1 to 0 across the bridge while the scene after rises from 0 to 1.
      long longLength = LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE;
      o_LiveShowSoundObjectDescription.setFrameStart(0);
      o_LiveShowSoundObjectDescription.setFrameLength(longLength);
      o_LiveShowSoundObjectDescription.setFrameFadeInLength(longLength);
      o_LiveShowSoundObjectDescription.setFrameFadeOutLength(longLength);
      o_LiveShowSoundObjectDescription.setName("newSceneBridge");
      return new LiveShowSoundSceneBridge(o_LiveShowSoundObjectDescription);
    }
    if (p_LiveShowObjectDescription.getObjectType() == 2)
      return new LiveShowSoundSceneBridge(p_LiveShowObjectDescription);
    return null;
  }

  /**
   * The partner of a main bridge (it takes the main bridge's ID; both fades span its length). It
   * is added to the timeline at once.
   */
  @Override
  public LiveShowSceneBridge createLiveShowSceneBridge(LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain, LiveShowObjectDescription p_LiveShowObjectDescription)
  {
    if (p_LiveShowObjectDescription == null)
      return null;
    if (p_LiveShowSceneBridgeMain == null)
      return null;
    LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = LiveShowSoundObjectDescription.poolGet();
    // The partner shares the main bridge's ID, which keeps the two linked across timelines.
    o_LiveShowSoundObjectDescription.setID(p_LiveShowSceneBridgeMain.getID());
    o_LiveShowSoundObjectDescription.setObjectType(2);
    o_LiveShowSoundObjectDescription.setName(p_LiveShowObjectDescription.getName());
    // The partner is itself flagged as a main bridge in its description.
    o_LiveShowSoundObjectDescription.setIsMainBridge(true);
    long longLength = p_LiveShowObjectDescription.getFrameLength();
    o_LiveShowSoundObjectDescription.setFrameStart(p_LiveShowObjectDescription.getFrameStart());
    o_LiveShowSoundObjectDescription.setFrameLength(longLength);
    o_LiveShowSoundObjectDescription.setFrameFadeInLength(longLength);
    o_LiveShowSoundObjectDescription.setFrameFadeOutLength(longLength);
    o_LiveShowSoundObjectDescription.setStopAtStart(p_LiveShowObjectDescription.getStopAtStart());
    o_LiveShowSoundObjectDescription.setActive(p_LiveShowObjectDescription.getActive());
    LiveShowSoundSceneBridge o_LiveShowSoundSceneBridge = new LiveShowSoundSceneBridge(o_LiveShowSoundObjectDescription);
    // Adding here also puts the bridge into the sorted list model through the override above.
    addLiveShowSceneBridge(o_LiveShowSoundSceneBridge, o_LiveShowSoundSceneBridge.getFrameStart());
    return o_LiveShowSoundSceneBridge;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Read">
  /**
   * Reads the window through the actual scene bridge, or the tracks directly. A direct fade out
   * of the timeline lowers the window; an inactive timeline gives silence.
   */
  @Override
  public Playable.PlayObject read(Play p_Play, Playable.PlayObject p_PlayObject)
  {
    if (!(p_PlayObject instanceof PlaySound.SoundPlayObject))
      return null;
    // A negative position gives null without touching the tracks.
    if (p_PlayObject.getFramePosition() < 0)
      return null;
    PlaySound.SoundPlayObject o_SoundPlayObject = (PlaySound.SoundPlayObject) p_PlayObject;
    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return null;
    Playable.PlayObject o_PlayObject;
    try
    {
      // Read once into a local so that a bridge change during the read cannot switch bridges
      // halfway.
      LiveShowSceneBridge o_ActualSceneBridge = m_ActualSceneBridge;
      if (o_ActualSceneBridge != null)
        o_PlayObject = o_ActualSceneBridge.read(p_Play, o_SoundPlayObject, null, -1, 1.0, false);
      else
        o_PlayObject = readInternal(p_Play, o_SoundPlayObject, null, -1, 1.0, false);
    }
    finally
    {
      m_LiveCloseSemaphore.leaveWorkerSection();
    }
    // The window was still read through the tracks first; an inactive timeline then clears it and
    // returns null.
    if (!m_Active)
    {
      o_SoundPlayObject.clear();
      return null;
    }
    // Applied after the bridge or tracks have mixed, so the direct fade lowers the whole result.
    applyFadeOutDirect(o_SoundPlayObject);
    return o_PlayObject;
  }

  private void applyFadeOutDirect(PlaySound.SoundPlayObject p_SoundPlayObject)
  {
    long longFramePosition = p_SoundPlayObject.getFramePosition();
    int intFrames = (int) p_SoundPlayObject.getFramesToRead();
    // The progress is checked only at the window's first frame and one past its last; when both
    // are 0 or less the window is left untouched.
    if (getFadeOutDirectProgress(longFramePosition) <= 0.0 && getFadeOutDirectProgress(longFramePosition + intFrames) <= 0.0)
      return;
    float[] floatLines = p_SoundPlayObject.getLines();
    int intLineCount = p_SoundPlayObject.getLineCount();
    for (int intFrame = 0; intFrame < intFrames; intFrame++)
    {
      // The gain per frame is 1 minus the fade progress; progress 0.25 gives gain 0.75.
      float floatGain = (float) (1.0 - getFadeOutDirectProgress(longFramePosition + intFrame));
      for (int intLine = 0; intLine < intLineCount; intLine++)
        floatLines[intFrame * intLineCount + intLine] *= floatGain;
    } // for
  }

  /**
   * Every track adds its objects into the sound lines of the window.
   */
  @Override
  public Playable.PlayObject readInternal(Play p_Play, Playable.PlayObject p_PlayObject, LiveShowSceneBridge p_LiveShowSceneBridge,
                                          long p_SceneBridgeFrameInside, double p_SceneBridgeFadeProgress, boolean p_IsPreObject)
  {
    // An inactive timeline returns the window unchanged, so a bridge reading through here adds
    // nothing.
    if (!m_Active)
      return p_PlayObject;
    if (!(p_PlayObject instanceof PlaySound.SoundPlayObject))
      return null;
    if (p_PlayObject.getFramePosition() < 0)
      return null;
    if (!m_LiveCloseSemaphore.enterWorkerSection())
      return null;
    try
    {
      synchronized (m_SyncPlay)
      {
        ArrayList<LiveShowVIPTrack> o_LiveShowVIPTracks;
        synchronized (m_SyncVIPTracks)
        {
          // The track list is copied under its own lock, so tracks can be added or removed while
          // the copy is being read without holding that lock during the whole mix.
          o_LiveShowVIPTracks = new ArrayList<LiveShowVIPTrack>(m_LiveShowVIPTracks);
        }
        for (int intTrack = 0; intTrack < o_LiveShowVIPTracks.size(); intTrack++)
        {
          LiveShowVIPTrack o_LiveShowVIPTrack = o_LiveShowVIPTracks.get(intTrack);
          if (o_LiveShowVIPTrack == null)
            continue;
          // Each track mixes into the same window; the bridge, its inside frame, its fade progress
          // and the pre flag tell the track which objects and gain to use.
          o_LiveShowVIPTrack.read(p_Play, p_PlayObject, p_LiveShowSceneBridge, p_SceneBridgeFrameInside, p_SceneBridgeFadeProgress, p_IsPreObject);
        } // for
      } // synchronized
    }
    finally
    {
      m_LiveCloseSemaphore.leaveWorkerSection();
    }
    return p_PlayObject;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Disk space">
  /**
   * Bytes the .lsv file and (for an export) the sound files take; a sound file in
   * p_SourceObjects is counted once.
   */
  @Override
  public long getDiskSpaceEstimated(File p_ExportDirectory, boolean p_OnlySelectedObjects, ArrayList<Object> p_SourceObjects)
  {
    // The header bytes sum to 21: two version ints, the active boolean, and the track, bridge and
    // object count ints.
    long longBytesCount = 0;
    longBytesCount += 4; // int version (file)
    longBytesCount += 4; // int version
    longBytesCount += 1; // boolean active
    longBytesCount += 4; // int track count
    longBytesCount += 4; // int bridge count
    longBytesCount += 4; // int object count
    File o_ExportDirectorySoundFiles = null;
    // Sound files of an export are counted against the sound subdirectory of the export directory.
    if (p_ExportDirectory != null)
      o_ExportDirectorySoundFiles = new File(p_ExportDirectory.getAbsolutePath() + LiveShowSoundSystem.FILENAME_SOUNDDIRECTORY);
    ArrayList<LiveShowObjectInterface> o_Objects = getLiveShowObjectInterfaces();
    for (int intObject = 0; intObject < o_Objects.size(); intObject++)
    {
      LiveShowObjectInterface o_LiveShowObjectInterface = o_Objects.get(intObject);
      if (p_OnlySelectedObjects && !o_LiveShowObjectInterface.getSelected())
        continue;
      // Each object's own size is counted even when it has no sound file.
      longBytesCount += o_LiveShowObjectInterface.getDiskSpaceEstimated();
      if (!(o_LiveShowObjectInterface instanceof LiveShowSoundObject))
        continue;
      LiveShowSoundHD o_LiveShowSoundHD = ((LiveShowSoundObject) o_LiveShowObjectInterface).getLiveShowSoundHD();
      if (o_LiveShowSoundHD == null)
        continue;
      // A shared p_SourceObjects list lets several timelines count one sound file once: two
      // objects on the same LiveShowSoundHD add its size only for the first. With a null list
      // every object adds its file again.
      if (p_SourceObjects == null || !p_SourceObjects.contains(o_LiveShowSoundHD))
      {
        longBytesCount += o_LiveShowSoundHD.getDiskSpaceEstimated(o_ExportDirectorySoundFiles);
        if (p_SourceObjects != null)
          p_SourceObjects.add(o_LiveShowSoundHD);
      }
    } // for
    return longBytesCount;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Save">
  /**
   * Writes the timeline (or, for an export, its selected part) to the .lsv file of the project.
   * @return true when an error occurred
   */
  public static boolean saveSoundVIP(LiveShowSoundVIP p_LiveShowSoundVIP, LiveShowProjectDescription p_LiveShowProjectDescription,
                                     LiveShow_ExportDescription p_LiveShowExportDescription)
  {
    if (p_LiveShowSoundVIP == null)
      return false;
    if (p_LiveShowProjectDescription == null)
      return false;
    OutputStream o_OutputStream = null;
    ObjectOutput o_ObjectOutput = null;
    boolean boolError = false;
    // The file name is the project path plus .lsv; an existing file is deleted before the new one
    // is written.
    File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_SOUND);
    if (o_File.exists())
      o_File.delete();
    try
    {
      o_OutputStream = new FileOutputStream(o_File);
      o_ObjectOutput = new ObjectOutputStream(o_OutputStream);
      o_ObjectOutput.writeInt(SOFTWAREVERSION);
      boolean boolHasSomething = p_LiveShowSoundVIP.writeExternal_Objects(o_ObjectOutput, p_LiveShowProjectDescription, p_LiveShowExportDescription);
      o_ObjectOutput.close();
      // The streams are closed before the empty-export check, so that the file can be deleted.
      o_OutputStream.close();
      // an export without anything selected leaves no file
      if (!boolHasSomething && o_File.exists())
        o_File.delete();
    } // try
    catch (Exception e)
    {
      boolError = true;
      System.out.println("Error cannot write LiveShowSoundVIP: " + o_File.getAbsolutePath());
      try
      {
        if (o_ObjectOutput != null)
          o_ObjectOutput.close();
        if (o_OutputStream != null)
          o_OutputStream.close();
      }
      catch (Exception e2)
      {
      }
    }
    // A null timeline or project description also gives false, though nothing was written.
    return boolError;
  }

  /**
   * @return false when an export has nothing selected (only version and active were written)
   */
  private boolean writeExternal_Objects(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription,
                                        LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException
  {
    out.writeInt(SOFTWAREVERSION);
    out.writeBoolean(m_Active);
    // Everything is written for a plain save, a project save or an export of the whole project;
    // otherwise only selected bridges and objects go out.
    boolean boolAll = p_LiveShowExportDescription == null || p_LiveShowExportDescription.getSaveProject()
                      || p_LiveShowExportDescription.getExportProjectAll();
    // Only a save writes descriptions as they stand; any export goes through
    // exportLiveShowSoundObject instead.
    boolean boolSave = p_LiveShowExportDescription == null || p_LiveShowExportDescription.getSaveProject();

    ArrayList<LiveShowSceneBridge> o_ArrayListSceneBridges = new ArrayList<LiveShowSceneBridge>();
    ArrayList<LiveShowObjectInterface> o_ArrayListObjects = new ArrayList<LiveShowObjectInterface>();
    ArrayList<LiveShowSceneBridge> o_SceneBridges = getLiveShowSceneBridges();
    for (int intSceneBridge = 0; intSceneBridge < o_SceneBridges.size(); intSceneBridge++)
    {
      LiveShowSceneBridge o_LiveShowSceneBridge = o_SceneBridges.get(intSceneBridge);
      if (boolAll || o_LiveShowSceneBridge.getSelected())
        o_ArrayListSceneBridges.add(o_LiveShowSceneBridge);
    } // for
    ArrayList<LiveShowObjectInterface> o_Objects = getLiveShowObjectInterfaces();
    for (int intObject = 0; intObject < o_Objects.size(); intObject++)
    {
      LiveShowObjectInterface o_LiveShowObjectInterface = o_Objects.get(intObject);
      if (!(o_LiveShowObjectInterface instanceof LiveShowSoundObject))
        continue;
      if (boolAll || o_LiveShowObjectInterface.getSelected())
        o_ArrayListObjects.add(o_LiveShowObjectInterface);
    } // for
    // Returning here leaves only the two leading fields in the stream, and saveSoundVIP then
    // deletes the file.
    if (!boolAll && o_ArrayListSceneBridges.size() <= 0 && o_ArrayListObjects.size() <= 0)
      return false;

    LiveShowNotification o_LiveShowNotification = null;
    if (m_LiveShowNotification != null)
      o_LiveShowNotification = new LiveShowNotification(m_LiveShowNotification, "-", o_ArrayListObjects.size(), 0);

    // The full track count is written even for a partial export, so that track numbers in the
    // descriptions stay valid on load.
    out.writeInt(getLiveShowVipTrackCount());
    // The bridge block comes before the object block, the order readExternal_Objects reads them
    // in.
    out.writeInt(o_ArrayListSceneBridges.size());
    for (int intSceneBridge = 0; intSceneBridge < o_ArrayListSceneBridges.size(); intSceneBridge++)
    {
      LiveShowSceneBridge o_LiveShowSceneBridge = o_ArrayListSceneBridges.get(intSceneBridge);
      o_LiveShowSceneBridge.getDescription().writeExternal(out);
      if (p_LiveShowExportDescription != null)
        p_LiveShowExportDescription.addLiveShowSceneBridge(this, o_LiveShowSceneBridge);
    } // for
    out.writeInt(o_ArrayListObjects.size());
    for (int intObject = 0; intObject < o_ArrayListObjects.size(); intObject++)
    {
      LiveShowSoundObject o_LiveShowSoundObject = (LiveShowSoundObject) o_ArrayListObjects.get(intObject);
      if (o_LiveShowNotification != null)
        o_LiveShowNotification.setText(o_LiveShowSoundObject.getDescription().getSourceString());
      // Selected or all objects share the same loop; only how each one is written differs.
      if (boolSave)
        o_LiveShowSoundObject.getDescription().writeExternal(out);
      else
        LiveShowSoundSystem.exportLiveShowSoundObject(out, o_LiveShowSoundObject, p_LiveShowProjectDescription);
      if (p_LiveShowExportDescription != null)
        p_LiveShowExportDescription.addLiveShowObject(this, o_LiveShowSoundObject);
      if (o_LiveShowNotification != null)
        o_LiveShowNotification.setProgress(intObject + 1);
    } // for
    if (o_LiveShowNotification != null)
      o_LiveShowNotification.close();
    return true;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Load">
  /**
   * Loads the .lsv file of the project into p_LiveShowSoundVIP (a new project or an import). A new
   * project without a file gets the default play and tracks. A read error is kept in
   * s_LoadException; the VIP is returned anyway.
   * @return the VIP, or null for missing arguments
   */
  public static LiveShowSoundVIP loadLiveShowSoundVIP(LiveShowSoundVIP p_LiveShowSoundVIP, LiveShowProjectDescription p_LiveShowProjectDescription,
                                                      LiveShow_ImportDescription p_LiveShow_ImportDescription, LiveShowNotification p_LiveShowNotification)
  {
    // Reset first, so a caller can tell this load's outcome even when null is returned for missing
    // arguments.
    s_LoadException = null;
    if (p_LiveShowSoundVIP == null)
      return null;
    if (p_LiveShowProjectDescription == null)
      return null;
    if (p_LiveShow_ImportDescription == null)
      return null;
    // Nothing stays selected from before the load or import.
    p_LiveShowSoundVIP.clearSelectedObjects(false);
    File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_SOUND);
    if (!o_File.exists())
    {
      // Without a file a new project gets the defaults; an import leaves the timeline as it is.
      if (p_LiveShow_ImportDescription.getLoadNewProject())
        p_LiveShowSoundVIP.initializeVIP();
      return p_LiveShowSoundVIP;
    }
    InputStream o_InputStream = null;
    ObjectInput o_ObjectInput = null;
    try
    {
      o_InputStream = new FileInputStream(o_File);
      o_ObjectInput = new ObjectInputStream(o_InputStream);
      // The file version is read and not used; readExternal_Objects reads its own version next.
      o_ObjectInput.readInt(); // version (file)
      p_LiveShowSoundVIP.setLiveShowNotification(p_LiveShowNotification);
      p_LiveShowSoundVIP.readExternal_Objects(o_ObjectInput, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
      o_ObjectInput.close();
      o_InputStream.close();
    } // try
    catch (Exception e)
    {
      s_LoadException = e;
      System.err.println("Error LiveShowSoundVIP loadLiveShowSoundVIP File: " + o_File.getAbsolutePath());
      e.printStackTrace();
      try
      {
        if (o_ObjectInput != null)
          o_ObjectInput.close();
        if (o_InputStream != null)
          o_InputStream.close();
      }
      catch (Exception e2)
      {
      }
      // a new project still gets its play and a track
      if (p_LiveShow_ImportDescription.getLoadNewProject() && p_LiveShowSoundVIP.getPlay() == null)
        p_LiveShowSoundVIP.createPlay();
      // Any timeline, new or imported, keeps at least one track after a failed read.
      if (p_LiveShowSoundVIP.getLiveShowVipTrackCount() == 0)
        p_LiveShowSoundVIP.createLiveShowVipTrack();
    }
    return p_LiveShowSoundVIP;
  }

  private void readExternal_Objects(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription,
                                    LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException
  {
    // Files of version 1 carry no active flag, so the stream goes straight to the track count.
    int intSoftwareVersion = in.readInt();
    if (intSoftwareVersion >= 2)
    {
      boolean boolActive = in.readBoolean();
      // only a new project takes the active flag; an import keeps the state
      if (p_LiveShow_ImportDescription.getLoadNewProject())
        m_Active = boolActive;
    }
    // A stored count of 0 or less is taken as 1.
    int intTrackCount = in.readInt();
    if (intTrackCount <= 0)
      intTrackCount = 1;
    // Only a new project makes a play and fills up tracks to the stored count: a count of 3 with
    // none yet creates tracks 0, 1 and 2. An import adds tracks only for object track numbers
    // below.
    if (p_LiveShow_ImportDescription.getLoadNewProject())
    {
      createPlay();
      for (int intVipTrack = getLiveShowVipTrackCount(); intVipTrack < intTrackCount; intVipTrack++)
        createLiveShowVipTrack();
    }

    // scene bridges
    int intObjectCount = in.readInt();
    for (int intObject = 0; intObject < intObjectCount; intObject++)
    {
      LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = LiveShowSoundObjectDescription.poolGet();
      o_LiveShowSoundObjectDescription.readExternal(in);
      // The import description sees each bridge description before the bridge is created from it.
      p_LiveShow_ImportDescription.checkImportObject(this, o_LiveShowSoundObjectDescription);
      LiveShowSceneBridge o_LiveShowSceneBridge = createLiveShowSceneBridge(o_LiveShowSoundObjectDescription);
      if (o_LiveShowSceneBridge != null)
      {
        addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowSceneBridge.getFrameStart());
        p_LiveShow_ImportDescription.addLiveShowSceneBridge(this, o_LiveShowSceneBridge);
      }
      else
      {
        // A description that gave no bridge goes back to its pool here.
        o_LiveShowSoundObjectDescription.close(true);
      }
    } // for
    // Runs once after all bridges are in, before the objects are read.
    refreshJumps();

    // sound objects
    intObjectCount = in.readInt();
    LiveShowNotification o_LiveShowNotification = null;
    if (m_LiveShowNotification != null)
      o_LiveShowNotification = new LiveShowNotification(m_LiveShowNotification, "-", intObjectCount, 0);
    for (int intObject = 0; intObject < intObjectCount; intObject++)
    {
      LiveShowSoundObjectDescription o_LiveShowSoundObjectDescription = LiveShowSoundObjectDescription.poolGet();
      o_LiveShowSoundObjectDescription.readExternal(in);
      // A negative track number drops the object and returns its description to the pool.
      int intVipTrackNumber = o_LiveShowSoundObjectDescription.getVIPTrackNumber();
      if (intVipTrackNumber < 0)
      {
        o_LiveShowSoundObjectDescription.close(true);
        continue;
      }
      // Missing tracks are created up to the object's number: number 4 with 2 tracks creates
      // tracks 2, 3 and 4.
      for (int intVipTrack = getLiveShowVipTrackCount(); intVipTrack <= intVipTrackNumber; intVipTrack++)
        createLiveShowVipTrack();
      p_LiveShow_ImportDescription.checkImportObject(this, o_LiveShowSoundObjectDescription);
      if (o_LiveShowNotification != null)
        o_LiveShowNotification.setText(new File(o_LiveShowSoundObjectDescription.getSourceString().replace("\\", "/")).getName());
      LiveShowObjectInterface o_LiveShowObjectInterface = createLiveShowObject(o_LiveShowSoundObjectDescription, p_LiveShowProjectDescription);
      if (o_LiveShowObjectInterface == null)
      {
        o_LiveShowSoundObjectDescription.close(true);
        continue;
      }
      // The track number is read again after checkImportObject, so the number that call leaves
      // decides the track.
      LiveShowVIPTrack o_LiveShowVIPTrack = getLiveShowVIPTrack(o_LiveShowSoundObjectDescription.getVIPTrackNumber());
      if (o_LiveShowVIPTrack != null)
      {
        o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, o_LiveShowObjectInterface.getFrameStart());
        p_LiveShow_ImportDescription.addLiveShowObject(this, o_LiveShowObjectInterface);
      }
      if (o_LiveShowNotification != null)
        o_LiveShowNotification.setProgress(intObject + 1);
    } // for
    // A file with no tracks and no objects still leaves one track.
    if (getLiveShowVipTrackCount() == 0)
      createLiveShowVipTrack();
    if (o_LiveShowNotification != null)
      o_LiveShowNotification.close();
    // After all bridges and objects are in, the distance to the next bridge and the maximum frame
    // are worked out, and the timeline is registered with the timer as in initializeVIP.
    calculateFramesToNextSceneBridge();
    notifyLiveShowVIPListeners_MaxFrame(getFramePositionMax());
    LiveShowTimer.selfReference().addLiveShowVIP(this);
  }
  // </editor-fold>
}
