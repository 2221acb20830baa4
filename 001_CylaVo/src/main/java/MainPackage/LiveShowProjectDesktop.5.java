package MainPackage;
import DMXGraphics.LiveShowDMXStageView;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;
import LiveShowScrollPackage.LiveShowTimeBar;
import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;
import LiveShowVirtualPackage.LiveShowVIPListener;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import MileVel.LiveShowMediaSourceView;

import MediaObjectPackage.MediaSource;
import MediaObjectPackage.MediaSourceListener;

import OS.OSChecker;
import SoundGraphics.LiveShowSoundHDView;
import SoundPackage.SoundMixers;
import SoundSamplePackage.LiveShowSoundHDListener;

import StartPackage.LiveShowDMXSystem;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import javax.swing.JFrame;

/**
 * Main desktop frame. Besides the window, it saves the program settings through writeIni.
 */
public class LiveShowProjectDesktop extends JFrame implements LiveShowSoundHDListener, LiveShowUndo.UndoRedolistener, PropertyChangeListener, ContainerListener, ComponentListener, WindowStateListener, FocusListener, LiveShowVIPListener, LiveShowTimeBar.LiveShowTimeBarListener,  LiveShowSoundHDView.RequestListener, MediaSourceListener, LiveShowMediaSourceView.RequestListener, GraphicsDeviceTools.GraphicsDeviceListener{
    private boolean m_ProgramLoadLastProject;
    private boolean m_ProgramStartLastProject;
    private boolean m_ProgramAutomaticSetupMouseRemote;
    private boolean m_ProgramShutdownTimelineEnd;
    private boolean m_ProgramShutdownMediaServers;
    private boolean m_ProgramAutomaticBackup;
    /**
     * Recently opened project paths; each one is saved as its own LastOpenProjects line.
     */
    private ArrayList<String> m_LastOpenProjects;
    private boolean m_DisclaimerAccepted;
    private boolean m_ShowWelcome;

    /**
     * True while the ini file is being read; writeIni writes nothing while it is set.
     */
    private boolean m_ReadIni_Active = false;
    //ini
    public static final Object s_SyncWriteIni = new Object();
    //save ini file
    public boolean writeIni(){
        // While the ini file is being read, writing is refused and false is returned. This leaves
        // the file being read untouched and keeps fields that the read has only partly set from
        // being saved. The flag is checked outside the lock.
        if(m_ReadIni_Active){
            return false;
        }else{
            // One static lock shared by all instances serializes the delete-then-rewrite sequence,
            // so two writers cannot interleave their lines in the same file.
            synchronized(s_SyncWriteIni){
                boolean boolOK = true;
                // Whatever reads the settings back has to use this same file name, spelled as
                // here.
                String stringIniFileName = OSChecker.getPathUserHomeConfigDirectory() + "/LiveShowProjectDesctop.ini";
                File o_FileIni;
                try{
                    o_FileIni = new File(stringIniFileName);
                    // The old file is deleted before the new one is written. If deletion fails,
                    // nothing is written and false is returned. Once the file is deleted, nothing
                    // restores its previous content, so a later write error leaves no file or only
                    // a partial one.
                    if(o_FileIni.exists()){
                        boolOK = o_FileIni.delete();
                    }
                    if(!boolOK){
                        return false;
                    }
                }catch(Exception e){
                    System.err.println("ERROR LiveShowProjectDesktop writeIni() - delete ini file:");
                    e.printStackTrace();
                    return false;
                }
                //variables for the ini file
                boolean boolIni = false;
                // Kept null until opened, so the close block below can tell which writers exist.
                FileWriter o_FileWriterIni = null;
                BufferedWriter o_BufferedWriter = null;
                try{
                    //open file and write the lines
                    o_FileWriterIni = new FileWriter(o_FileIni);
                    o_BufferedWriter = new BufferedWriter(o_FileWriterIni);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Format: the section headers "StartSettings", "ProgramSettings" and
                    // "MenuSettings" each stand alone on a line, and every entry is
                    // "Key=value=description". Values are written unescaped, so a path containing
                    // '=' adds extra separators to its line.
                    o_BufferedWriter.append("StartSettings");
                    o_BufferedWriter.newLine();
                    //Disclaimer accepted or not
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("DisclaimerAccepted");
                    stringBuilder.append("=");
                    if(m_DisclaimerAccepted){
                        stringBuilder.append("true");
                    }else{
                        stringBuilder.append("false");
                    }
                    stringBuilder.append("=");
                    stringBuilder.append("Disclaimer accepted or not");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //show welcome or not
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShowWelcome");
                    stringBuilder.append("=");
                    if(m_ShowWelcome){
                        stringBuilder.append("true");
                    }else{
                        stringBuilder.append("false");
                    }
                    stringBuilder.append("=");
                    stringBuilder.append("show welcome frame or not");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //UNDOLimit
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("UNDOLimit");
                    stringBuilder.append("=");
                    stringBuilder.append(LiveShowUndo.UNDOLIMIT);
                    stringBuilder.append("=");
                    stringBuilder.append("maximal Undos in Timeline");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //last open TimeLine Path
                    String stringLastPath = null;
                    // Only written when a last file is set. A null file or a failing
                    // getAbsolutePath leaves the whole line out rather than writing an empty
                    // value.
                    File o_LastFile = LiveShowProjectDescription.s_LastOpenedFile;
                    if(o_LastFile != null){
                        try{
                            stringLastPath = o_LastFile.getAbsolutePath();
                        }catch(Exception e){
                            stringLastPath = null;
                        }
                    }
                    if(stringLastPath != null){
                        stringBuilder.delete(0, stringBuilder.length());
                        stringBuilder.append("LastProjectPath");
                        stringBuilder.append("=");
                        stringBuilder.append(stringLastPath);
                        stringBuilder.append("=");
                        stringBuilder.append("the last project file");
                        o_BufferedWriter.append(stringBuilder.toString());
                        o_BufferedWriter.newLine();
                    }
                    //last open Project Export Path
                    stringLastPath = null;
                    // Same rule as the project path: no line is written when no export file is
                    // set.
                    o_LastFile = LiveShow_ExportDescription.s_LastFile;
                    if(o_LastFile != null){
                        try{
                            stringLastPath = o_LastFile.getAbsolutePath();
                        }catch(Exception e){
                            stringLastPath = null;
                        }
                    }
                    if(stringLastPath != null){
                        stringBuilder.delete(0, stringBuilder.length());
                        stringBuilder.append("LastProjectExportPath");
                        stringBuilder.append("=");
                        stringBuilder.append(stringLastPath);
                        stringBuilder.append("=");
                        stringBuilder.append("the last project's export file");
                        o_BufferedWriter.append(stringBuilder.toString());
                        o_BufferedWriter.newLine();
                    }
                    //last open Project Import Path
                    stringLastPath = null;
                    o_LastFile = LiveShow_ImportDescription.s_LastFile;
                    if(o_LastFile != null){
                        try{
                            stringLastPath = o_LastFile.getAbsolutePath();
                        }catch(Exception e){
                            stringLastPath = null;
                        }
                    }
                    if(stringLastPath != null){
                        stringBuilder.delete(0, stringBuilder.length());
                        stringBuilder.append("LastProjectImportPath");
                        stringBuilder.append("=");
                        stringBuilder.append(stringLastPath);
                        stringBuilder.append("=");
                        stringBuilder.append("the last project's import file");
                        o_BufferedWriter.append(stringBuilder.toString());
                        o_BufferedWriter.newLine();
                    }
                    //last open project pathnames
                    int intItem = 0;
                    String stringLastOpenPathName;
                    // One line per entry, all with the same key "LastOpenProjects", in list order;
                    // an empty list writes none. The list must not be null, because only
                    // IOException is caught in this block.
                    for(;intItem<m_LastOpenProjects.size();intItem++){
                        stringBuilder.delete(0, stringBuilder.length());
                        stringLastOpenPathName = m_LastOpenProjects.get(intItem);
                        stringBuilder.append("LastOpenProjects");
                        stringBuilder.append("=");
                        stringBuilder.append(stringLastOpenPathName);
                        stringBuilder.append("=");
                        stringBuilder.append("one of the last opened project");
                        o_BufferedWriter.append(stringBuilder.toString());
                        o_BufferedWriter.newLine();
                    }
                    //ProgramSettings
                    o_BufferedWriter.append("ProgramSettings");
                    o_BufferedWriter.newLine();
                    //load last project on program start
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("OpenLastProject");
                    stringBuilder.append("=");
                    // Appending the boolean directly writes "true" or "false", the same text the
                    // explicit branches produce for the other flags.
                    stringBuilder.append(m_ProgramLoadLastProject);
                    stringBuilder.append("=");
                    stringBuilder.append("open the last project automatically, when liveShow starts");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //start last project on program start
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("StartLastProject");
                    stringBuilder.append("=");
                    stringBuilder.append(m_ProgramStartLastProject);
                    stringBuilder.append("=");
                    stringBuilder.append("start the last project automatically, when liveShow starts");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //automatic backup
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("AutomaticBackup");
                    stringBuilder.append("=");
                    stringBuilder.append(m_ProgramAutomaticBackup);
                    stringBuilder.append("=");
                    stringBuilder.append("start automatic backup");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //remote setup for remote control
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("AutomaticSetupMouseRemote");
                    stringBuilder.append("=");
                    stringBuilder.append(m_ProgramAutomaticSetupMouseRemote);
                    stringBuilder.append("=");
                    stringBuilder.append("display playcontrol window and move mouse position for remote control");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //length SceneBridge
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("DefaultLength_SceneBridge");
                    stringBuilder.append("=");
                    // Stored as frames times FRAMETIME, which the description gives as
                    // milliseconds; the long cast drops any fraction. For example, 50 frames at a
                    // frame time of 40 ms are written as 2000.
                    stringBuilder.append(((long)(LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE*LiveShowVIP.FRAMETIME)));
                    stringBuilder.append("=");
                    stringBuilder.append("default length of scenebridges in milliseconds");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //length Objects
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("DefaultLength_Object");
                    stringBuilder.append("=");
                    stringBuilder.append(((long)(LiveShowObjectDescription.DEFAULTFRAMELENGTH*LiveShowVIP.FRAMETIME)));
                    stringBuilder.append("=");
                    stringBuilder.append("default length of objects in milliseconds");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //SoundLineCount
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("SoundLineCount");
                    stringBuilder.append("=");
                    stringBuilder.append(SoundMixers.SOUND_SOUNDLINES_COUNT_NEW);
                    stringBuilder.append("=");
                    stringBuilder.append("the amount of soundlines");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //SHUTDOWN TIMELINE END
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShutdownTimelineEnd");
                    stringBuilder.append("=");
                    stringBuilder.append(m_ProgramShutdownTimelineEnd);
                    stringBuilder.append("=");
                    stringBuilder.append("shutdown liveShow computer when timeline's end is reached");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //SHUTDOWN MEDIA SERVER
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShutdownMediaServers");
                    stringBuilder.append("=");
                    stringBuilder.append(m_ProgramShutdownMediaServers);
                    stringBuilder.append("=");
                    stringBuilder.append("shutdown MediaServer computers when liveShow is closing");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //MenuSettings
                    o_BufferedWriter.append("MenuSettings");
                    o_BufferedWriter.newLine();
                    //show DMXValues in Percent
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShowDMXMixerValuesInPercent");
                    stringBuilder.append("=");
                    // The percent and byte display flags are written as two separate entries, each
                    // saved as it is, without checking one against the other.
                    if(LiveShowDMXSystem.getShowUnitMixer_Percent()){
                        stringBuilder.append("true");
                    }else{
                        stringBuilder.append("false");
                    }
                    stringBuilder.append("=");
                    stringBuilder.append("true - all values in DMXMixers will be displayed in percentage");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //show DMXValues in Bytes
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShowDMXMixerValuesInBytes");
                    stringBuilder.append("=");
                    if(LiveShowDMXSystem.getShowUnitMixer_ByteValues()){
                        stringBuilder.append("true");
                    }else{
                        stringBuilder.append("false");
                    }
                    stringBuilder.append("=");
                    stringBuilder.append("true - all values in DMXMixers will be displayed in bytes");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //Show video warnings
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("ShowVideoWarning");
                    stringBuilder.append("=");
                    stringBuilder.append(MediaSource.s_VideoAnalyzer_ON);
                    stringBuilder.append("=");
                    stringBuilder.append("Show warnings for corrupted videos");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //DMXStageView Grid enabled
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("DMXStageView_GridEnabled");
                    stringBuilder.append("=");
                    stringBuilder.append(LiveShowDMXStageView.s_GridEnabled);
                    stringBuilder.append("=");
                    stringBuilder.append("Use Grid in DMXStageView");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    //DMXStageView Grid size
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append("DMXStageView_GridWidth");
                    stringBuilder.append("=");
                    stringBuilder.append(LiveShowDMXStageView.s_GridWidth);
                    stringBuilder.append("=");
                    stringBuilder.append("Grid width in DMXStageView");
                    o_BufferedWriter.append(stringBuilder.toString());
                    o_BufferedWriter.newLine();
                    // Set only after every line was appended. An IOException above leaves it
                    // false, while the partly written file stays on disk.
                    boolIni = true;
                }catch(IOException e_IOException){
                    System.err.println("ERROR LiveShowProjectDesktop writeIni():");
                    e_IOException.printStackTrace();
                }
                //close writer
                try{
                    if(o_BufferedWriter != null){
                        o_BufferedWriter.flush();
                        o_BufferedWriter.close();
                    }
                    // Closing the BufferedWriter also closes this FileWriter. This close still
                    // matters when creating the BufferedWriter failed and only the FileWriter is
                    // open.
                    if(o_FileWriterIni != null){
                        o_FileWriterIni.close();
                    }
                }catch(IOException e_IOException){
                    System.err.println("ERROR LiveShowProjectDesktop writeIni() - close ini file:");
                    e_IOException.printStackTrace();
                }
                return boolIni;
            }
        }
    }

}
