package MainPackage;
import DMXGraphics.LiveShowDMXStageView;
import DMXVirtualPackage.LiveShowDMXVIPAdjustment;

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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;

/**
 * Main application window; it registers itself as the listener for sound, undo, time bar, media,
 * graphics device and window events.
 */
public class LiveShowProjectDesktop extends JFrame
         implements LiveShowSoundHDListener, LiveShowUndo.UndoRedolistener, PropertyChangeListener, ContainerListener, ComponentListener, WindowStateListener
    , FocusListener, LiveShowVIPListener, LiveShowTimeBar.LiveShowTimeBarListener, LiveShowSoundHDView.RequestListener, MediaSourceListener, LiveShowMediaSourceView.RequestListener
, GraphicsDeviceTools.GraphicsDeviceListener {
	
	//<editor-fold defaultstate="collapsed" desc="class fields">
	
   private boolean m_ProgramLoadLastProject;
   private boolean m_ProgramStartLastProject;
   private boolean m_ProgramAutomaticSetupMouseRemote;
   private boolean m_ProgramShutdownTimelineEnd;
   private boolean m_ProgramShutdownMediaServers;
   private boolean m_ProgramAutomaticBackup;
   
	
   /**
    * Project paths without the ".lsp" extension, in the order readIni met them; readIni drops
    * entries whose file no longer exists.
    */
   private ArrayList<String> m_LastOpenProjects;
	
   private JCheckBoxMenuItem m_MenuItem_DMXShowUnitMixer_Percent;
   private JCheckBoxMenuItem m_MenuItem_DMXShowUnitMixer_ByteValues;
   private JCheckBoxMenuItem m_MenuItem_MediaShowVideoWarnings;
   
   private boolean m_DisclaimerAccepted;   
   private boolean m_ShowWelcome;
	
	
   public static final Object s_SyncWriteIni = new Object();
	//</editor-fold>	
	
	
	//<editor-fold defaultstate="collapsed" desc="ini file">
   private boolean m_ReadIni_Active = false;
   /**
    * Reads "key=value" settings from the user config directory. It returns false when the file is
    * missing; in that case nothing, including the recent project list, is changed. It returns true
    * once at least one known key with a non-empty value was read. The menu item fields must
    * already exist, because some keys set their selection.
    */
   public boolean readIni(){
     
      LiveShowDMXVIPAdjustment.setAdjustmentCrossoverCorrectionFrames(LiveShowDMXVIPAdjustment.getAdjustmentCrossoverCorrectionFrames());

      String stringIniFileName = OSChecker.getPathUserHomeConfigDirectory()+"/LiveShowProjectDesctop.ini";
      

      File o_FileIni = new File( stringIniFileName );      
      if( o_FileIni.exists()==false ) return false; 
      
      m_ReadIni_Active=true;
      
      boolean boolIni = false;
      
      FileReader o_FileReaderIni = null;
      BufferedReader o_BufferedReader = null;
      
      // Cleared only after the file is known to exist, so the list is rebuilt from the file alone.
      m_LastOpenProjects.clear();
      
      try {
            o_FileReaderIni = new FileReader( o_FileIni );
            o_BufferedReader = new BufferedReader(o_FileReaderIni);
            String stringLine = o_BufferedReader.readLine();
            while ( stringLine != null)  // Lese jede Zeile der Daei
            {
               String[] s_ValuePair;
               // Only the text between the first and second "=" is used as the value;
               // "LastProjectPath=a=b" yields "a". A line like "Key=" splits to one element,
               // because trailing empty strings are dropped, so line 102 skips it.
               s_ValuePair = stringLine.split("=");
               if(s_ValuePair==null)
               {    stringLine = o_BufferedReader.readLine();
                    continue;               
               }
               if(s_ValuePair.length<2)
               {    stringLine = o_BufferedReader.readLine();
                    continue;               
               } 
               // A blank value leaves the current setting untouched and does not count as a read
               // key.
               if(s_ValuePair[1].trim().length()>0)
               {
                  String stringPropertyName  = s_ValuePair[0].trim();
                  String stringPropertyValue = s_ValuePair[1].trim();
                
                  // Key names are matched exactly, including case. Unknown keys are ignored.
                  if(stringPropertyName.trim().equals("DisclaimerAccepted"))
                  {
                     // "TRUE" or "True" also count as true here. Any other text means false.
                     if("true".equals(stringPropertyValue.toLowerCase()))
                        m_DisclaimerAccepted = true;
                     else
                        m_DisclaimerAccepted = false;  
                     boolIni = true;  
                  }   
                  else if(stringPropertyName.trim().equals("ShowWelcome"))
                  {
                     if("true".equals(stringPropertyValue.toLowerCase()))
                        m_ShowWelcome = true;
                     else
                        m_ShowWelcome = false;  
                     boolIni = true;  
                  }                  
                  else if(stringPropertyName.trim().equals("UNDOLimit")) 
                  {
                     int intUndoLimit = Integer.valueOf(stringPropertyValue);
                     LiveShowUndo.setUndoLimit(intUndoLimit);
                     boolIni = true;  
                  }   
                  else if(stringPropertyName.trim().equals("LastProjectPath"))
                  {
                     File o_FileLastPath = new File( stringPropertyValue );
                     // A path that no longer exists resets the stored last file to null rather
                     // than keeping an older value.
                     if(o_FileLastPath.exists()==false) o_FileLastPath=null;
                     LiveShowProjectDescription.s_LastOpenedFile = o_FileLastPath;
                     boolIni = true;
                  }  
                  else if(stringPropertyName.trim().equals("LastProjectExportPath"))
                  {
                     File o_FileLastPath = new File( stringPropertyValue );
                     if(o_FileLastPath.exists()==false) o_FileLastPath=null;
                     LiveShow_ExportDescription.s_LastFile = o_FileLastPath;
                     boolIni = true;
                  }  
                  else if(stringPropertyName.trim().equals("LastProjectImportPath"))
                  {
                     File o_FileLastPath = new File( stringPropertyValue );
                     if(o_FileLastPath.exists()==false) o_FileLastPath=null;
                     LiveShow_ImportDescription.s_LastFile = o_FileLastPath;
                     boolIni = true;
                  }     
                  else if(stringPropertyName.trim().equals("LastOpenProjects")) 
                  {
                     // The file stores the name without the extension, and existence is checked on
                     // name + ".lsp". Each such line appends one entry, so repeated lines give
                     // repeated entries.
                     File o_FileLastProject = new File( stringPropertyValue+".lsp" );
                     if(o_FileLastProject.exists()==true)
                        m_LastOpenProjects.add(stringPropertyValue);
                     boolIni = true;  
                  }
                  
                  else if(stringPropertyName.trim().equals("OpenLastProject"))
                  {
                     // Boolean.valueOf ignores case, and any text other than "true" gives false.
                     boolean booleanLoadLastProject = Boolean.valueOf(stringPropertyValue);
                     m_ProgramLoadLastProject = booleanLoadLastProject;
                     boolIni = true;  
                  }           
                  else if(stringPropertyName.trim().equals("AutomaticBackup"))
                  {
                     boolean booleanAutomaticBackup = Boolean.valueOf(stringPropertyValue);
                     m_ProgramAutomaticBackup = booleanAutomaticBackup;
                     boolIni = true;  
                  } 
                  else if(stringPropertyName.trim().equals("StartLastProject"))
                  {
                     boolean booleanStartLastProject = Boolean.valueOf(stringPropertyValue);
                     m_ProgramStartLastProject = booleanStartLastProject;
                     boolIni = true;  
                  }  
                  else if(stringPropertyName.trim().equals("AutomaticSetupMouseRemote"))
                  {
                     boolean booleanAutomaticSetupMouseRemote = Boolean.valueOf(stringPropertyValue);
                     m_ProgramAutomaticSetupMouseRemote = booleanAutomaticSetupMouseRemote;
                     boolIni = true;  
                  }   
                  else if(stringPropertyName.trim().equals("DefaultLength_SceneBridge"))
                  {                     
                     try {
                           long longMillis = Long.valueOf(stringPropertyValue);
                           // Milliseconds are turned into frames by dividing by FRAMETIME, and the
                           // cast drops any remainder. A non-numeric value keeps the previous
                           // default but still counts as a read key.
                           LiveShowSceneBridge.DEFAULTFRAMELENGTHSCENEBRIDGE = (long)( longMillis / LiveShowVIP.FRAMETIME );
                        } 
                           catch (Exception e) {}
                     boolIni = true;  
                  }  
                  else if(stringPropertyName.trim().equals("DefaultLength_Object"))
                  {                     
                     try {
                           long longMillis = Long.valueOf(stringPropertyValue);
                           LiveShowObjectDescription.DEFAULTFRAMELENGTH = (long)( longMillis / LiveShowVIP.FRAMETIME );
                        } 
                           catch (Exception e) {}
                     boolIni = true;  
                  }                    
                  else if(stringPropertyName.trim().equals("SoundLineCount"))
                  {                     
                     try {
                           // A value that cannot be parsed keeps the current line count.
                           int intSoundLineCount = Integer.parseInt(stringPropertyValue);
                           SoundMixers.SOUND_SOUNDLINES_COUNT = Integer.valueOf(intSoundLineCount);
                        } 
                           catch (Exception e) {}
                     // Runs even when parsing failed, so the pending count always matches the
                     // active count after this key.
                     SoundMixers.SOUND_SOUNDLINES_COUNT_NEW = SoundMixers.SOUND_SOUNDLINES_COUNT;
                     boolIni = true;  
                  }                            
                  else if(stringPropertyName.trim().equals("ShutdownTimelineEnd"))
                  {
                     boolean booleanShutdownTimelineEnd = Boolean.valueOf(stringPropertyValue);
                     m_ProgramShutdownTimelineEnd = booleanShutdownTimelineEnd;
                     boolIni = true;  
                  }     
                  else if(stringPropertyName.trim().equals("ShutdownMediaServers"))
                  {
                     boolean booleanShutdownMediaServers = Boolean.valueOf(stringPropertyValue);
                     m_ProgramShutdownMediaServers = booleanShutdownMediaServers;
                     boolIni = true;  
                  }                  
                  else if(stringPropertyName.trim().equals("ShowDMXMixerValuesInPercent")) 
                  {
                    boolean boolShowDMXValuesInPercent;
                     // Unlike the keys above, only lowercase "true" enables this; "True" gives
                     // false.
                     if("true".equals(stringPropertyValue))
                     {
                        boolShowDMXValuesInPercent = true;
                     }
                     else
                     {
                        boolShowDMXValuesInPercent = false;
                     }
                     // The current byte-value setting is passed back unchanged, so this key
                     // changes only the percent display regardless of which of the two keys comes
                     // first.
                     LiveShowDMXSystem.setUnitMixer( boolShowDMXValuesInPercent, LiveShowDMXSystem.getShowUnitMixer_ByteValues()  );
                     m_MenuItem_DMXShowUnitMixer_Percent.setSelected( boolShowDMXValuesInPercent);
                     boolIni = true;  
                  }                    
                  else if(stringPropertyName.trim().equals("ShowDMXMixerValuesInBytes")) 
                  {
                    boolean boolShowDMXValuesInBytes;
                     if("true".equals(stringPropertyValue))
                     {
                        boolShowDMXValuesInBytes = true;
                     }
                     else
                     {
                        boolShowDMXValuesInBytes = false;
                     }
                     // Mirror of the percent key: the current percent setting is kept and only the
                     // byte display changes.
                     LiveShowDMXSystem.setUnitMixer(LiveShowDMXSystem.getShowUnitMixer_Percent(), boolShowDMXValuesInBytes);
                     m_MenuItem_DMXShowUnitMixer_ByteValues.setSelected(boolShowDMXValuesInBytes);
                     boolIni = true;  
                  }                  
                  else if(stringPropertyName.trim().equals("ShowVideoWarning")) 
                  {
                     boolean booleanShowVideoWarning = Boolean.valueOf(stringPropertyValue);
                     // The static analyzer switch and the menu check box are set together so they
                     // stay in step.
                     MediaSource.s_VideoAnalyzer_ON = booleanShowVideoWarning;
                     m_MenuItem_MediaShowVideoWarnings.setSelected(booleanShowVideoWarning);
                     boolIni = true;  
                  }  
                  else if(stringPropertyName.trim().equals("DMXStageView_GridEnabled")) 
                  {
                     boolean booleanGridEnabled = Boolean.valueOf(stringPropertyValue);
                     LiveShowDMXStageView.setGridEnabled(booleanGridEnabled);                     
                     boolIni = true; 
                  }  
                  else if(stringPropertyName.trim().equals("DMXStageView_GridWidth")) 
                  {
                     int booleanGridWidth = Integer.valueOf(stringPropertyValue);
                     LiveShowDMXStageView.setGridWidth(booleanGridWidth);                     
                     boolIni = true; 
                  }                  
               }                      
               stringLine = o_BufferedReader.readLine();
            }
         }
         catch (IOException e) {}
         // Reached after the loop ends normally or after a read error. Settings applied before an
         // error stay in effect, and the return value reflects them.
         try {
            // Dateien schließen
            if (o_BufferedReader != null)
               o_BufferedReader.close();

            if (o_FileReaderIni != null )
               o_FileReaderIni.close();
         }
         catch (IOException e) {}
         m_ReadIni_Active=false;
         
      return boolIni;
   }   
   //</editor-fold>
    
}
