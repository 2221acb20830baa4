package MainPackage;

import DMXDevicePackage.DMXDeviceGroup;
import DMXVirtualPackage.LiveShowDMXVIP;
import FileToolPackage.FileTools;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import AlvaFen.LiveShowDMXManagement;

import GarleNex.LiveShowMediaManagement;
import LiveShowObjectPackage.LiveShowObjectGroup;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayRemoteActions;
import CylaVo.LiveShowInternalFrame_PlayJingles;
import CylaVo.LiveShowInternalFrame_SceneBook;
import CylaVo.LiveShowInternalFrame_TextBook;
import CylaVo.LiveShowInternalFrame_Timeline;
import CylaVo.LiveShowJingleGroup;

import TorvaVik.LiveShowInternalFrame_RemoteBoard;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;

import LiveShowVirtualPackage.LiveShowSceneBookPanel;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShowVIPTrack;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MileVel.LiveShowMediaSourceView;
import MediaObjectPackage.MediaSourceListener;
import ObdeLia.LiveShowMediaVIP;
import SoundGraphics.LiveShowSoundHDView;
import SoundSamplePackage.LiveShowSoundHDListener;
import SoundVirtualPackage.LiveShowSoundVIP;

import StartPackage.LiveShowDMXSystem;
import StartPackage.LiveShowMediaSystem;
import StartPackage.LiveShowSoundSystem;

import SwingFramePackage.JOptionDialog;
import SynchronizationPackage.JobHandler;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import javax.swing.JFrame;
import javax.swing.event.UndoableEditEvent;

public class LiveShowProjectDesktop extends javax.swing.JFrame implements LiveShowSoundHDListener, LiveShowUndo.UndoRedolistener, PropertyChangeListener, ContainerListener, ComponentListener, WindowStateListener, FocusListener, 
                                                                          LiveShowVIPListener, LiveShowTimeBar.LiveShowTimeBarListener, LiveShowSoundHDView.RequestListener, MediaSourceListener, LiveShowMediaSourceView.RequestListener,
                                                                          GraphicsDeviceTools.GraphicsDeviceListener   
{

  @LiveLanguageString
  public static String BACKUP_TITLE                    = "Automatic backup was found";

  @LiveLanguageString
  public static String BACKUP_HEADER                    = "This window is displayed because:<br>1.) The liveSHOWsoftware was not terminated properly last time.<br>2.) The liveSHOWsoftware was started another time.<br>In case 1.) you can try to restore the automatic backup.";

  @LiveLanguageString
  public static String BACKUP_BODY                     = "An automatic backup was found for the following project:"; 
  
  @LiveLanguageString
  public static String BACKUP_INSTRUCTION              = "Do you want to try restoring the backup?"; 

  
  /**
   * Small file in the backup directory naming the project and the directory of its original, so a
   * restore can find the original .lsp.
   */
  public static class BackupDescription implements Externalizable
  {
    public static final String FILESUFFIX       = ".bkd";
    public static final int    SOFTWAREVERSION  = 1;
    
    private String m_ProjectName;
    private String m_ProjectOriginPath;

    
    /**
     * A null argument leaves that field as an empty string.
     */
    public BackupDescription(String p_ProjectName, String p_ProjectOriginPath)
    {
      initMembers();
      if (p_ProjectName != null) m_ProjectName       = p_ProjectName;
      if (p_ProjectOriginPath != null) m_ProjectOriginPath  = p_ProjectOriginPath;
    }
    
    private void initMembers()
    {
      m_ProjectName       = "";
      m_ProjectOriginPath = "";
    }

    public String getProjectName()
    {
      return m_ProjectName;
    }

    public String getProjectOriginPath()
    {
      return m_ProjectOriginPath;
    }
    
    /**
     * Returns false on a null directory or any write failure; no exception leaves this method.
     */
    public boolean saveBackupDescription(File p_Directory)
    {
      if (p_Directory == null) return false;
      FileOutputStream   o_FileOutputStream   = null;
      ObjectOutputStream o_ObjectOutputStream = null;

      // One file per project name; an existing file of that name is deleted before writing.
      File o_File = new File(p_Directory.getAbsolutePath()+File.separator+m_ProjectName+FILESUFFIX);
      if (o_File.exists())
      {
        try
        {
          o_File.delete();
        } catch (Exception ex) {}
      }
      
      try
      {
        o_FileOutputStream   = new FileOutputStream(o_File);
        o_ObjectOutputStream = new ObjectOutputStream(o_FileOutputStream);
        writeExternal(o_ObjectOutputStream);
        o_ObjectOutputStream.close();
        o_FileOutputStream.close();
        return true;
      } catch (Exception ex) 
      {
        try
        {
          if (o_ObjectOutputStream != null) o_ObjectOutputStream.close();
          if (o_FileOutputStream != null) o_FileOutputStream.close();
        } catch (Exception ex2) {}
      }
      return false;
    }
    
    /**
     * Returns false on any failure; if reading fails after the name, the name is already replaced
     * while the path keeps its old value.
     */
    public boolean loadBackupDescription(File p_File)
    {
      if (p_File == null) return false;
      if (!p_File.exists()) return false;
      
      FileInputStream   o_FileInputStream   = null;
      ObjectInputStream o_ObjectInputStream = null;

      try
      {
        o_FileInputStream   = new FileInputStream(p_File);
        o_ObjectInputStream = new ObjectInputStream(o_FileInputStream);
        readExternal(o_ObjectInputStream);
        o_ObjectInputStream.close();
        o_FileInputStream.close();
        return true;
      } catch (Exception ex) 
      {
        try
        {
          if (o_ObjectInputStream != null) o_ObjectInputStream.close();
          if (o_FileInputStream != null) o_FileInputStream.close();
        } catch (Exception ex2) {}
      }
      return false;
    }

    /**
     * Layout: an int format version, then project name and origin path in modified UTF-8. writeUTF
     * throws for a string longer than 65535 encoded bytes.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
      out.writeInt(SOFTWAREVERSION);
      out.writeUTF(m_ProjectName);
      out.writeUTF(m_ProjectOriginPath);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
      // The stored version is read and discarded, so any version number is accepted.
      in.readInt();
      m_ProjectName       = in.readUTF();
      m_ProjectOriginPath = in.readUTF();
    }
    
  }

  /**
   * Background saver: waits s_BackUpTime between ticks and writes a backup only when a project has
   * been loaded for at least one tick, nothing is saving or playing, and automatic backup is on.
   * m_SyncObject guards these flags against the event methods.
   */
  public static class Backup implements Runnable
  {
    public  static long   s_BackUpTime            = 600000;  //ms   [10 minutes]
    private boolean       m_Close;
    private boolean       m_ProjectIsSaving;
    private boolean       m_ProjectLoaded;
    private boolean       m_ProjectJustLoaded;
    private boolean       m_IsLoadingBackup;
    private Thread        m_Thread;
    private boolean       m_AutomaticBackupIsOn;
    private final Object  m_SyncObject    = new Object();
    
    public Backup()
    {
      initMembers();
      m_Thread = new Thread(this, "SaveBackup");
      m_Thread.start();
    }
    
    private void initMembers()
    {
      m_Close               = false;
      m_ProjectIsSaving     = false;
      m_ProjectLoaded       = false;
      m_ProjectJustLoaded   = false;
      m_IsLoadingBackup     = false;
      m_AutomaticBackupIsOn = true;
    }
    
    public void run()
    {
      while (!m_Close)
      {
        synchronized(m_SyncObject)
        {
          try
          {
            long longWaitTime = s_BackUpTime;
            // Any wake-up, timed or from notifyAll, counts as a tick; the flags below decide
            // whether it leads to a backup. s_BackUpTime is read on each pass, so a change takes
            // effect from the next wait.
            m_SyncObject.wait(longWaitTime);
          }
          catch(Exception ex) {}

          if (m_Close) break;

          if (!m_AutomaticBackupIsOn) continue;
          if (m_ProjectIsSaving) continue;
          // The wake-up right after a load only marks the project as loaded, so a freshly loaded
          // project gets its first backup one full period later, not at once.
          if (m_ProjectJustLoaded)
          {
            m_ProjectLoaded = true;
            m_ProjectJustLoaded = false;
            continue;
          }
          if (m_ProjectLoaded)
          {
            // No backup while anything is playing; the check is repeated at the next tick.
            if (Play.isSomethingPlaying()==true) continue;
            try
            {
              // Runs with m_SyncObject held, so eventProjectSaving, eventProjectClose,
              // removeBackup and close block until this backup is written.
              s_SelfReference.saveBackup();
            }
            catch (Exception ex) 
            {
              // Any exception while saving turns automatic backup off until it is switched on
              // again; there is no retry.
              m_AutomaticBackupIsOn = false;
            }
          }
        }
      } //while
    } //run
    
    public void setAutomaticBackupIsOn(boolean p_AutomaticBackupIsOn)
    {
      // An unchanged value returns at once; switching off also deletes the backup directory.
      if (m_AutomaticBackupIsOn==p_AutomaticBackupIsOn) return;
      
      synchronized(m_SyncObject)
      {
        m_AutomaticBackupIsOn = p_AutomaticBackupIsOn;
        if (m_AutomaticBackupIsOn==false) s_SelfReference.removeBackup();
      }
    }
    
    public boolean getAutomaticBackupIsOn()
    {
      return m_AutomaticBackupIsOn;
    }
    
    public void close()
    {
      synchronized(m_SyncObject)
      {
        m_Close = true;
        m_SyncObject.notifyAll();
      }
    }
    
    public void removeBackup()
    {
      synchronized(m_SyncObject)
      {
        s_SelfReference.removeBackup();
      }
    }
    
    public void setIsLoadingBackup(boolean p_IsLoadingBackup)
    {
      m_IsLoadingBackup =p_IsLoadingBackup;
    }
    
    /**
     * While true the backup thread skips its ticks.
     */
    public void eventProjectSaving(boolean p_ProjectSavingStarted)
    {
      synchronized(m_SyncObject)
      {
        m_ProjectIsSaving = p_ProjectSavingStarted;
      }
    }
    
    public void eventProjectClose()
    {
      synchronized(m_SyncObject)
      {
        m_ProjectLoaded     = false;
        m_ProjectJustLoaded = false;
        // A restore calls closeProject before loadBackup, and loadBackup reads from the backup
        // directory, so the directory is only deleted when no backup is being restored.
        if (m_IsLoadingBackup==false) s_SelfReference.removeBackup(); 
        m_SyncObject.notifyAll();
      }
    }
    
    /**
     * A null description is ignored and the thread is not woken.
     */
    public void eventProjectJustLoaded(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
      if (p_LiveShowProjectDescription==null) return;
      synchronized(m_SyncObject)
      {
        m_ProjectJustLoaded = true;
        m_SyncObject.notifyAll();
      }
    }
  }
  
  /**
   * Created with the class, so the "SaveBackup" thread starts when the class is loaded.
   * s_SelfReference must be set before any call reaches it; a null there makes those calls throw,
   * and inside the thread that switches automatic backup off.
   */
  private static Backup                      s_Backup = new Backup();
  
  
  private LiveShowSoundManagement                    m_LiveShowSoundManagement;
  private LiveShowDMXManagement                      m_LiveShowDMXManagement;
  private LiveShowMediaManagement                    m_LiveShowMediaManagement;
  private LiveShowUndo                               m_LiveShowUndo;   
  private LiveShowProjectDescription                 m_LiveShowProjectDescription;
  private boolean                                    m_BackupIsRunning;

  public  static LiveShowProjectDesktop              s_SelfReference = null;
  
  
  /**
   * mkdir creates only the last directory, so the parent must already exist; returns null when the
   * directory is missing and cannot be created.
   */
  public String createBackupDirectory()
  {
    String stringFilePath = LiveShowProjectDesktop.getBackupPath();
    File o_FilePath = new File(stringFilePath);
    if (o_FilePath.exists()==false)
    {
      try
      {
        if (o_FilePath.mkdir()) return stringFilePath;
      } 
      catch (Exception ex) {}
      return null;
    }
    return stringFilePath;
  }
  
  /**
   * Needs m_LiveShowProjectDescription and the scene book, text book and jingle frames to be set;
   * a null throws, and when called from the backup thread that turns automatic backup off.
   */
  public void saveBackup()
  {

    m_BackupIsRunning = true;
    
    String stringFilePath = createBackupDirectory();
    if (stringFilePath==null) return;
    File o_FilePath = new File(stringFilePath);
    if (o_FilePath.exists()==false) return;
    
    // Save Backup Description
    
    BackupDescription o_BackupDescription = new BackupDescription(m_LiveShowProjectDescription.getProjectName(), m_LiveShowProjectDescription.getProjectPath());
    o_BackupDescription.saveBackupDescription(o_FilePath);

    // Save liveSHOWSoftware Data
    
    LiveShowProjectDescription   o_LiveShowProjectDescription = new LiveShowProjectDescription();
    o_LiveShowProjectDescription.setAudioFormat(m_LiveShowProjectDescription.getAudioFormat());
    o_LiveShowProjectDescription.setProjectDescription(m_LiveShowProjectDescription.getProjectDescription());
    // The copy points at the backup directory instead of the project's own path, so the backup
    // never overwrites the user's project file.
    o_LiveShowProjectDescription.setProjectProperties(m_LiveShowProjectDescription.getProjectName(), stringFilePath, m_LiveShowProjectDescription.getProjectDescription());
    // Starts empty; the VIPs are added to it as they are saved below, and this one instance is
    // handed to every save call.
    LiveShow_ExportDescription o_LiveShowExportDescription   = new LiveShow_ExportDescription();  // is empty
    o_LiveShowExportDescription.clearExport();
    o_LiveShowProjectDescription.setProjectStatistic(LiveShowProjectDescription.calculateProjectStatistic(false, o_LiveShowExportDescription));
    LiveShowProjectDescription.saveLiveShowProjectDescription(o_LiveShowProjectDescription);
    LiveShowObjectGroup.saveGroups(o_LiveShowProjectDescription, o_LiveShowExportDescription);

    // Save VIPS
    
    if (m_LiveShowSoundManagement!=null)
    {
      LiveShowSoundVIP o_LiveShowSoundVIP = m_LiveShowSoundManagement.getLiveShowSoundVIP();
      if (o_LiveShowSoundVIP!=null)
      {
        o_LiveShowSoundVIP.setLiveShowNotification(null);
        o_LiveShowExportDescription.addLiveShowVIP(o_LiveShowSoundVIP);
        LiveShowSoundVIP.saveSoundVIP(o_LiveShowSoundVIP, o_LiveShowProjectDescription, o_LiveShowExportDescription);
      }
    }
    if (m_LiveShowDMXManagement!=null)
    {
      LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXManagement.getLiveShowDMXVIP();
      if (o_LiveShowDMXVIP!=null)
      {
        o_LiveShowDMXVIP.setLiveShowNotification(null);
        o_LiveShowExportDescription.addLiveShowVIP(o_LiveShowDMXVIP);
        DMXDeviceGroup.saveGroups(o_LiveShowProjectDescription, o_LiveShowExportDescription);
        LiveShowDMXVIP.saveDMXVIP(o_LiveShowDMXVIP, o_LiveShowProjectDescription, o_LiveShowExportDescription);
      }
    }
    if (m_LiveShowMediaManagement!=null)
    {
      LiveShowMediaVIP o_LiveShowMediaVIP = m_LiveShowMediaManagement.getLiveShowMediaVIP();
      if (o_LiveShowMediaVIP!=null)
      {
        o_LiveShowMediaVIP.setLiveShowNotification(null);
        o_LiveShowExportDescription.addLiveShowVIP(o_LiveShowMediaVIP);
        LiveShowMediaVIP.saveMediaVIP(o_LiveShowMediaVIP, o_LiveShowProjectDescription, o_LiveShowExportDescription);
      }
    }
    
    // SAVE PANELS AND PLAYJINGLEGROUPS
    
    LiveShowSceneBookPanel o_LiveShowSceneBookPanel = m_InternalFrame_SceneBook.getLiveShowSceneBookPanel();
    LiveShowSceneBookPanel.saveLiveShowSceneBookPanel(o_LiveShowSceneBookPanel, o_LiveShowProjectDescription, o_LiveShowExportDescription);

    m_InternalFrame_TextBook.saveLiveShowTextBook(o_LiveShowProjectDescription, o_LiveShowExportDescription);
    
    LiveShowInternalFrame_PlayJingles.saveJingleSelection(m_InternalFrame_PlayJingles, o_LiveShowProjectDescription, o_LiveShowExportDescription);
    LiveShowInternalFrame_PlayJingles.saveJingles(m_InternalFrame_PlayJingles, o_LiveShowProjectDescription, o_LiveShowExportDescription);
    LiveShowJingleGroup.saveGroupSelection(o_LiveShowProjectDescription, o_LiveShowExportDescription);
    LiveShowJingleGroup.saveGroups(o_LiveShowProjectDescription, o_LiveShowExportDescription);

    // SAVE SCREEN
    
    saveScreen (o_LiveShowProjectDescription);

    // Save Play Remote

    PlayRemoteActions.saveProject(o_LiveShowProjectDescription, o_LiveShowExportDescription);
    
    // Save Remote Board
    
    LiveShowInternalFrame_RemoteBoard.saveProject(o_LiveShowProjectDescription, o_LiveShowExportDescription);
    
    m_BackupIsRunning = false;
    
  }

  public void loadBackup(BackupDescription o_BackupDescription)
  {
    File o_File_OriginProject = null;
    String stringFilePath = LiveShowProjectDesktop.getBackupPath();
    LiveShowProjectDescription o_LiveShowProjectDescription = new LiveShowProjectDescription();
    o_LiveShowProjectDescription.setProjectProperties(o_BackupDescription.getProjectName(), stringFilePath, "");
    LiveShow_ImportDescription   o_LiveShow_ImportDescription   = new LiveShow_ImportDescription();
    
    boolean boolProjectExists = false;
    File o_FilePath = new File(o_BackupDescription.getProjectOriginPath());
    if (o_FilePath.exists())
    {
      // The original project file is expected as origin path, separator, project name and ".lsp".
      o_File_OriginProject = new File(o_BackupDescription.getProjectOriginPath()+File.separator+o_BackupDescription.getProjectName()+".lsp");
      if (o_File_OriginProject.exists()) boolProjectExists = true;
      else o_File_OriginProject = null;
    }

    // The live description points at the original .lsp file when it still exists, or at no file
    // otherwise, while the content itself is loaded from the backup copy.
    LiveShowProjectDescription o_NewLiveShowProjectDescription = new LiveShowProjectDescription(o_File_OriginProject);
    
    // Moves this frame's listener to the new description so events from the replaced one are no
    // longer received.
    if (m_LiveShowProjectDescription!=null) m_LiveShowProjectDescription.removePropertyChangeListener(s_SelfReference);
    m_LiveShowProjectDescription = o_NewLiveShowProjectDescription;
    m_LiveShowProjectDescription.addPropertyChangeListener(s_SelfReference);
    LiveShowSoundSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
    LiveShowDMXSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
    LiveShowMediaSystem.setLiveShowProjectDescription(m_LiveShowProjectDescription);
   
    loadProject(o_LiveShowProjectDescription, o_LiveShow_ImportDescription);
    
    // The backup path must not stay in the list of loaded projects; only the original path is
    // added back, and only if that file still exists.
    removeLoadedProject(o_LiveShowProjectDescription.getProjectPathName());
    
    if (boolProjectExists) 
    {
      addLoadedProject(m_LiveShowProjectDescription.getProjectPathName());
      m_LiveShowProjectDescription.setProjectStatus(2);
    }
    
    refreshProject();

  }
  
  /**
   * Deletes the whole backup directory, including the .bkd description.
   */
  public void removeBackup()
  {
    String stringFilePath = LiveShowProjectDesktop.getBackupPath();
    File o_FilePath = new File(stringFilePath);
    if (o_FilePath.exists()) FileTools.deleteDirectory(o_FilePath);
  }
  
  /**
   * Returns false when there is no backup, when it is unreadable, declined or not restored.
   */
  public boolean checkBackup()
  {
    BackupDescription o_BackupDescription = null;
    
    String stringFilePath = LiveShowProjectDesktop.getBackupPath();
    File o_FilePath = new File(stringFilePath);
    if (o_FilePath.exists())
    {
      // Only the first .bkd file found is used; an unreadable one causes the whole backup
      // directory to be deleted.
      File o_FileBackupDescription = FileTools.findFileWithExtension(o_FilePath, BackupDescription.FILESUFFIX);
      if (o_FileBackupDescription==null) return false;
      o_BackupDescription = new BackupDescription("", "");
      if (o_BackupDescription.loadBackupDescription(o_FileBackupDescription)==false)
      {
        s_Backup.removeBackup();
        return false;
      }
    }
    
    if (o_BackupDescription==null) return false;
    
    JFrame o_JFrame = new JFrame();
    o_JFrame.setAlwaysOnTop(true);

    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("<html>");
    int intMessageType = 3;
    stringBuilder.append(BACKUP_HEADER);
    stringBuilder.append("<br>");
    stringBuilder.append("<br>");
    stringBuilder.append(BACKUP_BODY);
    stringBuilder.append("<br>");
    stringBuilder.append("<br>");
    stringBuilder.append(o_BackupDescription.getProjectName());
    stringBuilder.append("<br>");
    stringBuilder.append(o_BackupDescription.getProjectOriginPath());
    stringBuilder.append("<br>");
    stringBuilder.append("<br>");
    stringBuilder.append(BACKUP_INSTRUCTION);
    stringBuilder.append("<br>");
    stringBuilder.append("</html>");
    int intOptionAnswer = JOptionDialog.showConfirmDialog(o_JFrame, stringBuilder.toString(), BACKUP_TITLE,  0, intMessageType, Integer.valueOf(1));
    // Answer 1 discards the backup; any other answer goes on to restore it.
    if (intOptionAnswer==1)
    {
      s_Backup.removeBackup();
      return false;
    }
    
    // ok, restore backup
    
    if (s_Backup.getAutomaticBackupIsOn()==false) return false;
    
    // o_BackupDescription is assigned more than once, so the anonymous Runnable needs this
    // single-assigned copy to capture it.
    BackupDescription o_BackupDescription_Runnable = o_BackupDescription;
    Runnable o_Runnable = new Runnable() 
    {
      public void run() 
      {
        s_Backup.setIsLoadingBackup(true);
        closeProject();
        loadBackup(o_BackupDescription_Runnable);
        s_Backup.setIsLoadingBackup(false);
        // Marks the restored project as just loaded so the backup thread resumes, with its first
        // backup one period later.
        s_Backup.eventProjectJustLoaded(m_LiveShowProjectDescription);
      }
    };
    // The restore runs as a queued job, not on the calling thread; true only means it was queued.
    JobHandler.addJob(o_Runnable);
    return true;
  }
  
  private LiveShowInternalFrame_Timeline           m_InternalFrame_TimeLine;   
  private LiveShowInternalFrame_SceneBook          m_InternalFrame_SceneBook;
  private LiveShowInternalFrame_TextBook           m_InternalFrame_TextBook;  
  private LiveShowInternalFrame_PlayJingles        m_InternalFrame_PlayJingles;  
  
//////////////////////////////////////////////////////////////////////////////////
// UNDO                                                                         //   
//////////////////////////////////////////////////////////////////////////////////
  
  public LiveShowUndo getLiveShowUndo()
  {
    return m_LiveShowUndo;
  }
  
  public void refreshUndoRedo()
  {
    m_InternalFrame_TimeLine.refreshUndoRedo();
  }

  /**
   * Every undo and redo event only refreshes the timeline's undo/redo state, so
   * m_InternalFrame_TimeLine must exist before any of them fires.
   */
  public void undoableEditHappened(UndoableEditEvent e)
  {
    refreshUndoRedo();
  }

  public void undoHappened()
  {
    refreshUndoRedo();
  }

  public void redoHappened()
  {
    refreshUndoRedo();
  }

  public void undoredoCleared()
  {
    refreshUndoRedo();
  }

  public void undo()
  {
    m_LiveShowUndo.undo();
  }

  public void redo()
  {
    m_LiveShowUndo.redo();
  }

//////////////////////////////////////////////////////////////////////////////////
// VIP CALLBACKS                                                                //   
//////////////////////////////////////////////////////////////////////////////////

  public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active)
  {  
  }

  public void eventVIPTrackAdded(LiveShowVIP p_LiveShowVIP, LiveShowVIPTrack p_LiveShowVIPTrack)
  {
  }


//  end of LiveShowProjectDesktop class
}
