package MainPackage;
import DMXDevicePackage.DMXDeviceType;

import FileToolPackage.FileSelection;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import GarleNex.LiveShowMediaManagement;

import LiveShowObjectPackage.LiveShowDragDrop;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.LiveShowUndo;
import LiveShowPlayPackage.PlayRemoteActions;
import LiveShowScrollPackage.LiveShowTimeBar;

import SeldeLin.LiveShowSoundManagement;
import LiveShowVirtualPackage.LiveShowVIPListener;
import MileVel.LiveShowMediaSourceView;

import MediaObjectPackage.MediaSource;
import MediaObjectPackage.MediaSourceListener;
import SoundGraphics.LiveShowSoundHDView;
import SoundSamplePackage.LiveShowSoundHDListener;

import StartPackage.LiveShowDMXSystem;

import SwingComponents.JDesktopPane_LiveShow;
import SwingComponents.JMenuBar_LiveShow;
import SwingComponents.JMenuItem_CheckBox;
import SwingComponents.JMenuItem_LiveShow;
import SwingComponents.JMenuSeparator_LiveShow;
import SwingComponents.JMenu_LiveShow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Managen und unterstuetzt die Teilbereiche von LiveShow
 */
public class LiveShowProjectDesktop extends JFrame 
                                     implements LiveShowSoundHDListener,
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
                                                GraphicsDeviceTools.GraphicsDeviceListener {
 
  /**
   * Background colour of the desktop pane. It is public, static and not final. The pane receives
   * this value once, in initLiveShowComponents, so assigning a new Color to the field afterwards
   * does not change a pane that already exists.
   */
  public   static  Color                                COLOR_BACKGROUND                            = new Color ( 20, 20, 20 );
  
  //Hauptreferenzobjekte
  //********************
  private  JDesktopPane                                 m_DesktopPane;
  /**
   * May be null; the Load Sound File item checks for that before use.
   */
  private  LiveShowSoundManagement                      m_LiveShowSoundManagement;
  /**
   * May be null; the Load Media File item checks for that before use.
   */
  private  LiveShowMediaManagement                      m_LiveShowMediaManagement;
  private  LiveShowProjectDescription                   m_LiveShowProjectDescription;
 
  //MenuBar
  private  JMenuBar                                     m_MenuBar;
  
  private  JMenu                                        m_MenuProject;
  private  JMenuItem                                    m_MenuItemProject_New;
  private  JMenuItem                                    m_MenuItemProject_Load;
  private  JMenu                                        m_MenuLastOpenProjects;
  private  JMenuItem                                    m_MenuItemProject_Save;
  private  JMenuItem                                    m_MenuItemProject_SaveUnder;
  private  JMenuItem                                    m_MenuItemProject_Export;
  private  JMenuItem                                    m_MenuItemProject_Import;
  private  JMenuItem                                    m_MenuItemProject_Close;
  
  private  JMenu                                        m_MenuSound;
  private  JMenuItem                                    m_MenuItemSound_LoadSoundFile;
  private  JMenuItem                                    m_MenuItemSound_Trackbounce;
  private  JMenuItem                                    m_MenuItemSound_SoundHDTable;
  private  JMenuItem                                    m_MenuItemSound_MediaVideoConverter;
  
  
  private  JMenu                                        m_MenuDMX;
  private  JMenuItem                                    m_MenuItem_DMXStageView;
  private  JMenuItem                                    m_MenuItem_DMXPresetsPanTilt;
  private  JMenuItem                                    m_MenuItem_DMXPresetsDimmer;
  private  JMenuItem                                    m_MenuItem_DMXPresetsColor;
  private  JMenuItem                                    m_MenuItem_DMXMixerView;
  private  JMenuItem                                    m_MenuItem_MainMixerView;
  private  JMenuItem                                    m_MenuItem_DMXSceneView;
  private  JMenuItem                                    m_MenuItem_DMXEffectsView;
  private  JMenuItem                                    m_MenuItem_DMXDeviceGroups;
  /**
   * The two value-display check boxes mirror settings held in LiveShowDMXSystem; a change writes
   * the ini.
   */
  private  JCheckBoxMenuItem                            m_MenuItem_DMXShowUnitMixer_Percent;
  private  JCheckBoxMenuItem                            m_MenuItem_DMXShowUnitMixer_ByteValues;
  
  
  private  JMenu                                        m_MenuMedia;
  private  JMenuItem                                    m_MenuItemMedia_LoadMediaFile;
  /**
   * Mirrors MediaSource.s_VideoAnalyzer_ON; a change writes the ini.
   */
  private  JCheckBoxMenuItem                            m_MenuItem_MediaShowVideoWarnings;
  private  JMenuItem                                    m_MenuItemMedia_MediaVideoConverter;
  private  JMenuItem                                    m_MenuItemMedia_MediaSourceTable;
  private  JMenuItem                                    m_MenuItemMedia_Trigger;
  
  
  private  JMenuItem                                    m_MenuItem_ProgramSettings;
  private  JMenuItem                                    m_MenuItem_DMXHardwareSettings;
  private  JMenuItem                                    m_MenuItem_DMXHardwareSettings_DMX;
  private  JMenuItem                                    m_MenuItem_DMXInputSettings;
  private  JMenuItem                                    m_MenuItem_DMXInputSettings_DMX;
  private  JMenuItem                                    m_MenuItem_DMXDeviceEditor;
  private  JMenuItem                                    m_MenuItem_DMXDeviceEditor_DMX;
  private  JMenuItem                                    m_MenuItem_DMXDeviceTypeImport;
  private  JMenuItem                                    m_MenuItem_DMXDeviceTypeImport_DMX;
  private  JMenuItem                                    m_MenuItemMedia_MediaServerSettings;
  private  JMenuItem                                    m_MenuItemMedia_MediaServerSettings_Media;
  private  JMenuItem                                    m_MenuItem_SoundMixer;
  private  JMenuItem                                    m_MenuItem_SoundMixer_Sound;
  private  JMenuItem                                    m_MenuItem_RemoteServer;
  private  JMenuItem                                    m_MenuItem_RemoteActionSettings;
  private  JMenuItem                                    m_MenuItem_RemoteMouseStartGlobal;
  
  private  JMenu                                        m_MenuSettings;
  
  private  JMenu                                        m_MenuWindows;
  private  JMenuItem                                    m_MenuItemWindows_TimeLine;
  private  JMenuItem                                    m_MenuItemWindows_ObjectGroups;
  private  JMenuItem                                    m_MenuItemWindows_PlayControl;
  private  JMenuItem                                    m_MenuItemWindows_SceneBook;
  private  JMenuItem                                    m_MenuItemWindows_TextBook;
  private  JMenuItem                                    m_MenuItemWindows_RemoteBoard;
  private  JMenuItem                                    m_MenuItemWindows_Jingle;
  private  JMenuItem                                    m_MenuItemWindows_JingleGroups;
  private  JMenuItem                                    m_MenuItemWindows_Alignment;
  
  private  JMenu                                        m_MenuHelp;
  private  JMenuItem                                    m_MenuItemHelp_Welcome;
  private  JMenuItem                                    m_MenuItemHelp_Short;
  private  JMenuItem                                    m_MenuItemHelp_TutorialSound;
  private  JMenuItem                                    m_MenuItemHelp_TutorialDMX;
  private  JMenuItem                                    m_MenuItemHelp_TutorialMedia;
  private  JMenuItem                                    m_MenuItemHelp_TutorialTrigger;
  private  JMenuItem                                    m_MenuItemHelp_Timeline;
  private  JMenuItem                                    m_MenuItemHelp_MainWindow;
  private  JMenuItem                                    m_MenuItemHelp_Troubleshooting;
  private  JMenuItem                                    m_MenuItemHelp_Context;
  
  /**
   * Builds the menu bar, installs the desktop pane as the content pane and shows the frame. The
   * blocks must keep their order: the Settings block creates items that the Sound, DMX and Media
   * blocks add later (m_MenuItem_SoundMixer_Sound, the DMX Hardware, Input, Device Editor and
   * Device Type Import items ending in _DMX, and m_MenuItemMedia_MediaServerSettings_Media). If it
   * ran after those blocks, they would be handed null fields. The menu bar order follows the add
   * calls, not the order of creation: Project, Settings, Sound, DMX Light, Media, Windows, Help.
   */
  private  void initLiveShowComponents ()  
    {
    
    // Menu Project
    //-------------
    m_MenuBar = new JMenuBar_LiveShow ();
    // -> Menu Project
    m_MenuProject = new JMenu_LiveShow ( "Project" );
    // All icons load through an absolute classpath path with a leading slash. getResource returns
    // null for a missing file and the ImageIcon URL constructor fails on null. A single missing
    // icon therefore stops the menu build at that line, and nothing after it gets built.
    m_MenuProject.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Project.png" ) ) );
                  
      // -> new Project
      m_MenuItemProject_New = new JMenuItem_LiveShow ( "New Project" );
      m_MenuItemProject_New.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectNew.png" ) ) );
      // Each listener reads the fields it uses when the item is clicked, not when the listener is
      // created. The internal frames and managers it calls may be assigned after this method has
      // finished.
      m_MenuItemProject_New.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  actionNewProject ();
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_New );
      
      // -> Load Project
      m_MenuItemProject_Load = new JMenuItem_LiveShow ( "Load Project" );
      m_MenuItemProject_Load.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectLoad.png" ) ) );
      m_MenuItemProject_Load.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  actionLoadProject();
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_Load );
      
      // -> Last Projects
      m_MenuLastOpenProjects = new JMenu ( "Last Projects" );
      // A plain JMenu rather than JMenu_LiveShow, so its colours are set by hand here.
      // setOpaque(true) is what lets the dark background be painted at all. The menu is added
      // empty, and nothing in this method fills it.
      m_MenuLastOpenProjects.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectLoad.png" ) ) );
      m_MenuLastOpenProjects.setBackground ( Color.DARK_GRAY );
      m_MenuLastOpenProjects.setForeground ( Color.WHITE );
      m_MenuLastOpenProjects.setOpaque ( true );
      m_MenuProject.add ( m_MenuLastOpenProjects );
      m_MenuProject.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Save Project
      m_MenuItemProject_Save = new JMenuItem_LiveShow ( "Save Project" );
      m_MenuItemProject_Save.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectSave.png" ) ) );
      m_MenuItemProject_Save.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // Saves whichever project description the field holds at the moment of the
                  // click.
                  actionSaveProject( m_LiveShowProjectDescription );
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_Save );
      
      // -> Save under Project
      m_MenuItemProject_SaveUnder = new JMenuItem_LiveShow ( "Project Save Under" );
      m_MenuItemProject_SaveUnder.setIcon ( new ImageIcon (getClass ().getResource ( "/IconsPackage/Menu_ProjectSaveUnder.png" ) ) ) ;
      m_MenuItemProject_SaveUnder.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  actionSaveUnderProject();
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_SaveUnder );
      m_MenuProject.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Export Project
      m_MenuItemProject_Export = new JMenuItem_LiveShow ( "Export Project" );
      m_MenuItemProject_Export.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectExport.png" ) ) );
      m_MenuItemProject_Export.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  actionExportProject();
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_Export );
      
      // -> Import Project
      m_MenuItemProject_Import = new JMenuItem_LiveShow ( "Import Project" );
      m_MenuItemProject_Import.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_ProjectImport.png" ) ) );
      m_MenuItemProject_Import.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  actionImportProject();
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_Import );
      m_MenuProject.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Close Project
      m_MenuItemProject_Close = new JMenuItem_LiveShow ( "Close" );
      m_MenuItemProject_Close.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Close.png" ) ) );
      m_MenuItemProject_Close.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  close( true, false );
                  }
                } ) ;
      m_MenuProject.add ( m_MenuItemProject_Close );
    
    m_MenuBar.add ( m_MenuProject );
    
    // Menu Settings
    //--------------
    // -> Menu Settings
    m_MenuSettings = new JMenu_LiveShow ( "Settings" );
    m_MenuSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Settings.png" ) ) ) ;
                        
      // -> Program Settings
      m_MenuItem_ProgramSettings = new JMenuItem_LiveShow ( "Programm Settings" );
      m_MenuItem_ProgramSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Settings.png" ) ) );
      m_MenuItem_ProgramSettings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_ProgramSettings );
                  }
                } );
      
      // -> DMX Hardware Settings DMXMenu
      m_MenuItem_DMXHardwareSettings_DMX = new JMenuItem_LiveShow ( "DMX Hardware Settings" );
      m_MenuItem_DMXHardwareSettings_DMX.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXHardware.png" ) ) );
      m_MenuItem_DMXHardwareSettings_DMX.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  // Both DMX Hardware Settings items open the frame held in
                  // m_InternalFrame_DMXHardareSettings.
                  toFrontInternalFrame ( m_InternalFrame_DMXHardareSettings );
                  }
                } );
      
      // -> DMX Hardware Settings SettingsMenu
      m_MenuItem_DMXHardwareSettings = new JMenuItem_LiveShow ( "DMX Hardware Settings" );
      m_MenuItem_DMXHardwareSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXHardware.png" ) ) );
      m_MenuItem_DMXHardwareSettings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_DMXHardareSettings );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_DMXHardwareSettings );
      
      // -> DMX Input Settings DMXMenu
      m_MenuItem_DMXInputSettings_DMX = new JMenuItem_LiveShow ( "DMX Input Settings" );
      m_MenuItem_DMXInputSettings_DMX.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXInputSettings.png" ) ) ) ;
      m_MenuItem_DMXInputSettings_DMX.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_DMXInputSettings );
                  }
                } );
      
      // -> DMX Input Settings SettingsMenu
      m_MenuItem_DMXInputSettings = new JMenuItem_LiveShow ( "DMX Input Settings" );
      m_MenuItem_DMXInputSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXInputSettings.png" ) ) ) ;
      m_MenuItem_DMXInputSettings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_DMXInputSettings );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_DMXInputSettings );
      m_MenuSettings.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> DMX Device Editor DMXMenu
      m_MenuItem_DMXDeviceEditor_DMX = new JMenuItem_LiveShow ( "DMX Device Editor" );
      m_MenuItem_DMXDeviceEditor_DMX.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXDeviceEditor.png" ) ) ) ;
      m_MenuItem_DMXDeviceEditor_DMX.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_DMXDeviceEditor );
                  }
                } );
      
      // -> DMX Device Editor SettingsMenu
      m_MenuItem_DMXDeviceEditor = new JMenuItem_LiveShow ( "DMX Device Editor" );
      m_MenuItem_DMXDeviceEditor.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXDeviceEditor.png" ) ) ) ;
      m_MenuItem_DMXDeviceEditor.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_DMXDeviceEditor );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_DMXDeviceEditor );
      
      // -> DMX Device Type import DMXMenu
      m_MenuItem_DMXDeviceTypeImport_DMX = new JMenuItem_LiveShow ( "DMX Device Type Import" );
      m_MenuItem_DMXDeviceTypeImport_DMX.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXDeviceTypeImport.png" ) ) ) ;
      m_MenuItem_DMXDeviceTypeImport_DMX.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  // This handler is the same as its Settings-menu twin below, so edit both
                  // together. The chooser opens on LiveShowDMXSystem.getPathDeviceTypes() with
                  // s_SelfReference as parent. The import runs only when showOpen returns a file;
                  // a null result imports nothing.
                  FileNameExtensionFilter o_FileNameExtensionFilter_DeviceType = FileSelection.createFileNameExtensionFilter ( DMXDeviceType.DEVICETYPE_NAME, new String[] { ".lsd", ".dvd" } );
                  File o_SelectedFile = FileSelection.showOpen ( s_SelfReference, DMXDeviceType.DEVICETYPE_IMPORT, new File ( LiveShowDMXSystem.getPathDeviceTypes() ), o_FileNameExtensionFilter_DeviceType, true, false );
                  if ( o_SelectedFile != null )
                    {
                    DMXDeviceType.importDMXDeviceTypes ( o_SelectedFile.getAbsolutePath(), true );
                    }
                  }
                } );
      
      // -> DMX Device Type import SettingsMenu
      m_MenuItem_DMXDeviceTypeImport = new JMenuItem_LiveShow ( "DMX Device Type Import" );
      m_MenuItem_DMXDeviceTypeImport.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXDeviceTypeImport.png" ) ) ) ;
      m_MenuItem_DMXDeviceTypeImport.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  // Twin of the DMX-menu import handler above; keep the filter, the start folder
                  // and the import arguments the same in both.
                  FileNameExtensionFilter o_FileNameExtensionFilter_DeviceType = FileSelection.createFileNameExtensionFilter ( DMXDeviceType.DEVICETYPE_NAME, new String[] { ".lsd", ".dvd" } );
                  File o_SelectedFile = FileSelection.showOpen ( s_SelfReference, DMXDeviceType.DEVICETYPE_IMPORT, new File ( LiveShowDMXSystem.getPathDeviceTypes() ), o_FileNameExtensionFilter_DeviceType, true, false );
                  if ( o_SelectedFile != null )
                    {
                    DMXDeviceType.importDMXDeviceTypes ( o_SelectedFile.getAbsolutePath(), true );
                    }
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_DMXDeviceTypeImport );
      m_MenuSettings.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Sound Soundmixer
      m_MenuItem_SoundMixer_Sound = new JMenuItem_LiveShow ( "Sound Settings" );
      m_MenuItem_SoundMixer_Sound.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SoundcardSettings.png" ) ) );
      m_MenuItem_SoundMixer_Sound.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_SoundMixer );
                  }
                } );
      
      // -> Sound Soundmixer settings
      m_MenuItem_SoundMixer = new JMenuItem_LiveShow ( "Sound Settings" );
      m_MenuItem_SoundMixer.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SoundcardSettings.png" ) ) );
      m_MenuItem_SoundMixer.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {    
                  toFrontInternalFrame ( m_InternalFrame_SoundMixer );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_SoundMixer );
      m_MenuSettings.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> MediaServerSettings
      m_MenuItemMedia_MediaServerSettings = new JMenuItem_LiveShow ( "Media Server Settings" );
      m_MenuItemMedia_MediaServerSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_MediaServer.png" ) ) );
      m_MenuItemMedia_MediaServerSettings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // The media server settings frame may still be null when the item is clicked, in
                  // which case the click does nothing. Both Media Server Settings items carry the
                  // same guard.
                  if ( m_InternalFrame_MediaServerSettings == null ) return;        
                  toFrontInternalFrame ( m_InternalFrame_MediaServerSettings );
                  }
                } );
      m_MenuSettings.add ( m_MenuItemMedia_MediaServerSettings );
      
      // -> Mediaserver Menu
      m_MenuItemMedia_MediaServerSettings_Media = new JMenuItem_LiveShow ( "Media Server Settings" );
      m_MenuItemMedia_MediaServerSettings_Media.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_MediaServer.png" ) ) );
      m_MenuItemMedia_MediaServerSettings_Media.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // Twin of the Settings-menu item above, added to the Media menu; same frame,
                  // same null guard.
                  if ( m_InternalFrame_MediaServerSettings == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_MediaServerSettings );
                  }
                } );
      m_MenuSettings.add ( new JMenuSeparator_LiveShow() ) ;
      
      
      // -> Remote Server
      m_MenuItem_RemoteServer = new JMenuItem_LiveShow ( "Remote Settings" );
      m_MenuItem_RemoteServer.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_RemoteServer.png" ) ) );
      m_MenuItem_RemoteServer.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {
                  toFrontInternalFrame ( m_InternalFrame_RemoteServer );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_RemoteServer );
      
      // -> Remote Mouse settings
      m_MenuItem_RemoteActionSettings = new JMenuItem_LiveShow ( "Mouse Remote Settings" );
      m_MenuItem_RemoteActionSettings.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Edit.png" ) ) );
      m_MenuItem_RemoteActionSettings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {
                  // Makes a static configuration object visible directly instead of going through
                  // toFrontInternalFrame.
                  PlayRemoteActions.s_PlayRemoteActionConfiguration.setVisible( true );
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_RemoteActionSettings );
      
      // -> Remote Mouse start global
      m_MenuItem_RemoteMouseStartGlobal = new JMenuItem_LiveShow ( "Start Global Mouse Remote" );
      m_MenuItem_RemoteMouseStartGlobal.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Mouse.png" ) ) );
      m_MenuItem_RemoteMouseStartGlobal.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent evt )
                  {
                  // The menu keeps no started or stopped state, so each click calls
                  // startGlobalEvents again.
                  PlayRemoteActions.startGlobalEvents();
                  }
                } );
      m_MenuSettings.add ( m_MenuItem_RemoteMouseStartGlobal );
      m_MenuSettings.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Program Settings
      m_MenuSettings.add ( m_MenuItem_ProgramSettings );
    
    m_MenuBar.add ( m_MenuSettings );
        
    // Menu Sound
    //-----------
  
    // -> Menu Sound
    m_MenuSound = new JMenu_LiveShow ( "Sound" );
    m_MenuSound.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Sound.png" ) ) ) ;
     
      // -> Load SoundFile
      m_MenuItemSound_LoadSoundFile = new JMenuItem_LiveShow ( "Load Sound File" );
      m_MenuItemSound_LoadSoundFile.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SoundLoad.png" ) ) );
      m_MenuItemSound_LoadSoundFile.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // Loading is skipped quietly while no sound management object is set.
                  if ( m_LiveShowSoundManagement == null ) return;
                  m_LiveShowSoundManagement.loadSoundFile ();
                  }
                } ) ;
      m_MenuSound.add ( m_MenuItemSound_LoadSoundFile );
      
      // -> SoundTrackbouncing
      m_MenuItemSound_Trackbounce = new JMenuItem_LiveShow ( "Trackbouncing" );
      m_MenuItemSound_Trackbounce.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SoundTrackbounce.png" ) ) );
      m_MenuItemSound_Trackbounce.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // The click does nothing while the trackbounce frame is still null.
                  if ( m_InternalFrame_Trackbounce == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_Trackbounce );
                  }
                } );
      m_MenuSound.add ( m_MenuItemSound_Trackbounce );
      
      
      // -> SoundHDTable
      m_MenuItemSound_SoundHDTable = new JMenuItem_LiveShow ( "Sound List" );
      m_MenuItemSound_SoundHDTable.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SoundHDList.png" ) ) );
      m_MenuItemSound_SoundHDTable.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // The calls run in this order on purpose. The current selection is cleared
                  // before the two select calls so it is rebuilt from the timeline and jingle
                  // selections only. Scrolling comes last so it works on the final selection. The
                  // Media List item does the same for media sources.
                  if ( m_InternalFrame_SoundHDView == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_SoundHDView );  
                  m_InternalFrame_SoundHDView.clearSelected_SoundHDs();
                  m_InternalFrame_SoundHDView.selectSelectedTimelineObjects();
                  m_InternalFrame_SoundHDView.selectSelectedJingleObjects();
                  m_InternalFrame_SoundHDView.scrollToSelection();
                  }
                } ) ;
      m_MenuSound.add ( m_MenuItemSound_SoundHDTable );
      
      m_MenuSound.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> SoundSoundmixer
      m_MenuSound.add ( m_MenuItem_SoundMixer_Sound );
      
      
      m_MenuSound.add ( new JMenuSeparator_LiveShow() ) ;
      // Media Video Converter
      m_MenuItemSound_MediaVideoConverter = new JMenuItem_LiveShow ( "Video Converter" );
      m_MenuItemSound_MediaVideoConverter.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Media_Video32.png" ) ) );
      m_MenuItemSound_MediaVideoConverter.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // The Sound menu copy of the Video Converter item. Its twin in the Media menu
                  // exists because one item cannot sit in two menus. Both return quietly while the
                  // frame is null.
                  if ( m_InternalFrame_MediaVideoConverter == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_MediaVideoConverter );
                  }
                } );
      m_MenuSound.add ( m_MenuItemSound_MediaVideoConverter );
      
    
    m_MenuBar.add ( m_MenuSound );
    
    // Menu DMX
    //---------
    // -> Menu DMX
    m_MenuDMX = new JMenu_LiveShow ( "DMX Light" );
    m_MenuDMX.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMX.png" ) ) ) ;
          
      // -> DMX StageView
      m_MenuItem_DMXStageView = new JMenuItem_LiveShow ( "DMX StageView" );
      m_MenuItem_DMXStageView.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXStageView.png" ) ) );
      m_MenuItem_DMXStageView.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXStageView ); 
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXStageView );
      
      // -> SceneView
      m_MenuItem_DMXSceneView = new JMenuItem_LiveShow ( "DMX Anbience View" );
      m_MenuItem_DMXSceneView.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXScene.png" ) ) );
      m_MenuItem_DMXSceneView.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXSceneView ); 
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXSceneView );
      
      // -> EffectsView
      m_MenuItem_DMXEffectsView = new JMenuItem_LiveShow ( "DMX EffectsView" );
      m_MenuItem_DMXEffectsView.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXEffects.png" ) ) );
      m_MenuItem_DMXEffectsView.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXEffectsView ); 
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXEffectsView );
      
      // -> DeviceGroups
      m_MenuItem_DMXDeviceGroups = new JMenuItem_LiveShow ( "DMX DeviceGroups" );
      m_MenuItem_DMXDeviceGroups.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/DeviceGroupView.png" ) ) );
      m_MenuItem_DMXDeviceGroups.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXDeviceGroupView ); 
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXDeviceGroups );
      
      
      // -> PresetsDimmer
      m_MenuItem_DMXPresetsDimmer = new JMenuItem_LiveShow ( "DMX Presets Dimmer" );
      m_MenuItem_DMXPresetsDimmer.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_PresetsDimmer.png" ) ) );
      m_MenuItem_DMXPresetsDimmer.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXPresets_Dimmer );
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXPresetsDimmer );
      
      // -> PresetsColor
      m_MenuItem_DMXPresetsColor = new JMenuItem_LiveShow ( "DMX Presets Colors" );
      m_MenuItem_DMXPresetsColor.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_PresetsColors.png" ) ) );
      m_MenuItem_DMXPresetsColor.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXPresets_Color );  
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXPresetsColor );
      
      // -> PresetsPanTilt
      m_MenuItem_DMXPresetsPanTilt = new JMenuItem_LiveShow ( "DMX Presets Positions" );
      m_MenuItem_DMXPresetsPanTilt.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_PresetsPosition.png" ) ) );
      m_MenuItem_DMXPresetsPanTilt.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXPresets_PanTilt );  
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXPresetsPanTilt );
      
      m_MenuDMX.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> DMXMixerView
      m_MenuItem_DMXMixerView = new JMenuItem_LiveShow ( "DMX Mixer" );
      m_MenuItem_DMXMixerView.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_DMXMixer.png" ) ) );
      m_MenuItem_DMXMixerView.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_DMXMixerView );
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXMixerView );
      
      m_MenuDMX.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> UnitMixer show percent
      m_MenuItem_DMXShowUnitMixer_Percent = new JMenuItem_CheckBox ( "Show values: percent", LiveShowDMXSystem.getShowUnitMixer_Percent() );
      // A fixed preferred size of 250 by 32, the same value the help items use, keeps the check
      // box items the same size as the menu around them.
      m_MenuItem_DMXShowUnitMixer_Percent.setPreferredSize( new Dimension( 250, 32 ) );
      m_MenuItem_DMXShowUnitMixer_Percent.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // The check box state is compared with the stored setting first. writeIni runs
                  // only when the two differ, so a click that leaves the setting as it was does
                  // not write the ini. The percent and byte-value options are handled
                  // independently here, and both may be on or both off together.
                  boolean  boolSelected = m_MenuItem_DMXShowUnitMixer_Percent.isSelected();
                  if ( boolSelected == LiveShowDMXSystem.getShowUnitMixer_Percent() ) return;
                  LiveShowDMXSystem.setUnitMixer_Percent( boolSelected );
                  writeIni ();
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXShowUnitMixer_Percent );
      
      // -> UnitMixer show byte values
      m_MenuItem_DMXShowUnitMixer_ByteValues = new JMenuItem_CheckBox ( "Show values: byte values", LiveShowDMXSystem.getShowUnitMixer_ByteValues() );
      m_MenuItem_DMXShowUnitMixer_ByteValues.setPreferredSize( new Dimension( 250, 32 ) );
      m_MenuItem_DMXShowUnitMixer_ByteValues.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  boolean  boolSelected = m_MenuItem_DMXShowUnitMixer_ByteValues.isSelected();
                  if ( boolSelected == LiveShowDMXSystem.getShowUnitMixer_ByteValues() ) return;
                  LiveShowDMXSystem.setUnitMixer_ByteValues( boolSelected );
                  writeIni ();
                  }
                } ) ;
      m_MenuDMX.add ( m_MenuItem_DMXShowUnitMixer_ByteValues );
  
      m_MenuDMX.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> DMX Hardware Settings
      m_MenuDMX.add ( m_MenuItem_DMXHardwareSettings_DMX );
      // -> DMX Input Settings
      m_MenuDMX.add ( m_MenuItem_DMXInputSettings_DMX );
      
      m_MenuDMX.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> DMX Device Editor
      m_MenuDMX.add ( m_MenuItem_DMXDeviceEditor_DMX );
      // -> DMX Device Type Import
      m_MenuDMX.add ( m_MenuItem_DMXDeviceTypeImport_DMX );
      
    m_MenuBar.add ( m_MenuDMX );
    
    // Menu Media
    //-----------
    // -> Menu Media
    m_MenuMedia = new JMenu_LiveShow ( "Media" );
    m_MenuMedia.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Media.png" ) ) ) ;
     
      // -> Load MediaFile
      m_MenuItemMedia_LoadMediaFile = new JMenuItem_LiveShow ( "Load Media File" );
      m_MenuItemMedia_LoadMediaFile.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_MediaLoad.png" ) ) );
      m_MenuItemMedia_LoadMediaFile.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // Loading is skipped quietly while no media management object is set.
                  if ( m_LiveShowMediaManagement == null ) return;
                  m_LiveShowMediaManagement.loadMediaFile ();
                  }
                } ) ;
      m_MenuMedia.add ( m_MenuItemMedia_LoadMediaFile );
      
      // -> Mediafile warnings show menu
      m_MenuItem_MediaShowVideoWarnings = new JMenuItem_CheckBox ( "Show Video Warnings", MediaSource.s_VideoAnalyzer_ON );
      m_MenuItem_MediaShowVideoWarnings.setPreferredSize( new Dimension( 250, 32 ) );
      m_MenuItem_MediaShowVideoWarnings.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  boolean  boolSelected = m_MenuItem_MediaShowVideoWarnings.isSelected();
                  // Same pattern as the DMX value check boxes. The setting is written directly
                  // into the static field MediaSource.s_VideoAnalyzer_ON, which every reader of
                  // that field shares, and the ini is written only on a real change.
                  if (    MediaSource.s_VideoAnalyzer_ON == boolSelected ) return;
                  MediaSource.s_VideoAnalyzer_ON = boolSelected;
                  writeIni ();
                  }
                } ) ;
      m_MenuMedia.add ( m_MenuItem_MediaShowVideoWarnings );
      
      // -> MediaSourceTable
      m_MenuItemMedia_MediaSourceTable = new JMenuItem_LiveShow ( "Media List" );
      m_MenuItemMedia_MediaSourceTable.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_MediaList.png" ) ) );
      m_MenuItemMedia_MediaSourceTable.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_MediaSourceView == null ) return;
                  // Same order as the Sound List item: bring the frame to the front, clear, select
                  // from timeline, select from jingles, then scroll.
                  toFrontInternalFrame ( m_InternalFrame_MediaSourceView );
                  m_InternalFrame_MediaSourceView.clearSelected_MediaSources();
                  m_InternalFrame_MediaSourceView.selectSelectedTimelineObjects();
                  m_InternalFrame_MediaSourceView.selectSelectedJingleObjects(); 
                  m_InternalFrame_MediaSourceView.scrollToSelection();
                  }
                } ) ;
      m_MenuMedia.add ( m_MenuItemMedia_MediaSourceTable );
      
      m_MenuMedia.add ( new JMenuSeparator_LiveShow() ) ;

      // Media Video Converter
      m_MenuItemMedia_MediaVideoConverter = new JMenuItem_LiveShow ( "Video Converter" );
      m_MenuItemMedia_MediaVideoConverter.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Media_Video32.png" ) ) );
      m_MenuItemMedia_MediaVideoConverter.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // Media menu twin of the Sound menu's Video Converter item; keep both in step.
                  if ( m_InternalFrame_MediaVideoConverter == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_MediaVideoConverter );
                  }
                } );
      m_MenuMedia.add ( m_MenuItemMedia_MediaVideoConverter );
      m_MenuMedia.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Mediaserver settings
      m_MenuMedia.add ( m_MenuItemMedia_MediaServerSettings_Media );
      
      m_MenuMedia.add ( new JMenuSeparator_LiveShow() ) ;
      // -> TriggerView
      m_MenuItemMedia_Trigger = new JMenuItem_LiveShow ( "Trigger" );
      m_MenuItemMedia_Trigger.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Trigger.png" ) ) );
      m_MenuItemMedia_Trigger.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_Trigger == null ) return;
                  toFrontInternalFrame ( m_InternalFrame_Trigger );
                  }
                } ) ;
      m_MenuMedia.add ( m_MenuItemMedia_Trigger );
      
      
    m_MenuBar.add ( m_MenuMedia );
    
    // Menu Windows
    //-------------
    
    // -> Menu Windows
    m_MenuWindows = new JMenu_LiveShow ( "Windows" );
    m_MenuWindows.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Windows.png" ) ) ) ;
          
      // -> Mixer
      m_MenuItem_MainMixerView = new JMenuItem_LiveShow ( "Main Mixer" );
      m_MenuItem_MainMixerView.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_MainMixer.png" ) ) );
      m_MenuItem_MainMixerView.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_MainMixerView );
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItem_MainMixerView );
      
      m_MenuWindows.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Timeline
      m_MenuItemWindows_TimeLine = new JMenuItem_LiveShow ( "TimeLine" );
      m_MenuItemWindows_TimeLine.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_TimeLine.png" ) ) );
      m_MenuItemWindows_TimeLine.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // setVisible runs outside the try, so the frame becomes visible even if the
                  // following steps fail. setIcon(false) and toFrontInternalFrame share one try.
                  // If setIcon throws, the frame is not brought to the front and the exception is
                  // dropped without any message. The PlayControl, SceneBook, TextBook, Remote
                  // Board, Jingles and Jingle Groups items follow the same pattern.
                  if ( m_InternalFrame_TimeLine == null ) return;
                  m_InternalFrame_TimeLine.setVisible( true );
                  try 
                    {
                    m_InternalFrame_TimeLine.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_TimeLine );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_TimeLine );
      
      // -> ObjectGroups
      m_MenuItemWindows_ObjectGroups = new JMenuItem_LiveShow ( "Object Groups" );
      m_MenuItemWindows_ObjectGroups.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Timeline_ObjectGroup.png" ) ) );
      m_MenuItemWindows_ObjectGroups.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // Unlike the other window items, this one neither makes the frame visible nor
                  // calls setIcon(false). It only brings the frame to the front, and any exception
                  // is dropped.
                  try 
                    {
                    toFrontInternalFrame ( m_InternalFrame_ObjectGroupView );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_ObjectGroups );
      
      m_MenuWindows.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Play
      m_MenuItemWindows_PlayControl = new JMenuItem_LiveShow ( "PlayControl" );
      m_MenuItemWindows_PlayControl.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_PlayControl.png" ) ) );
      m_MenuItemWindows_PlayControl.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_Play == null ) return;
                  m_InternalFrame_Play.setVisible( true );
                  try 
                    {
                    m_InternalFrame_Play.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_Play );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_PlayControl );
      
      // -> Scenes
      m_MenuItemWindows_SceneBook = new JMenuItem_LiveShow ( "SceneBook" );
      m_MenuItemWindows_SceneBook.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_SceneBook.png" ) ) );
      m_MenuItemWindows_SceneBook.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_SceneBook == null ) return;
                  m_InternalFrame_SceneBook.setVisible( true );
                  try 
                    {
                    m_InternalFrame_SceneBook.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_SceneBook );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_SceneBook );
      
      // -> TextBook
      m_MenuItemWindows_TextBook = new JMenuItem_LiveShow ( "TextBook" );
      m_MenuItemWindows_TextBook.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_TextBook.png" ) ) );
      m_MenuItemWindows_TextBook.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_TextBook == null ) return;
                  m_InternalFrame_TextBook.setVisible( true );
                  try 
                    {
                    m_InternalFrame_TextBook.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_TextBook );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_TextBook );
      
      // -> Remote Board
      m_MenuItemWindows_RemoteBoard = new JMenuItem_LiveShow ( "Remote Board" );
      m_MenuItemWindows_RemoteBoard.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_RemoteBoard.png" ) ) );
      m_MenuItemWindows_RemoteBoard.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_RemoteBoard == null ) return;
                  m_InternalFrame_RemoteBoard.setVisible( true );
                  try 
                    {
                    m_InternalFrame_RemoteBoard.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_RemoteBoard );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_RemoteBoard );
      
      m_MenuWindows.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Play Jingle
      m_MenuItemWindows_Jingle = new JMenuItem_LiveShow ( "Jingles" );
      m_MenuItemWindows_Jingle.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Jingle.png" ) ) );
      m_MenuItemWindows_Jingle.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_PlayJingles == null ) return;
                  m_InternalFrame_PlayJingles.setVisible( true );
                  try 
                    {
                    m_InternalFrame_PlayJingles.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_PlayJingles );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_Jingle );
      
      // -> Jingle Groups
      m_MenuItemWindows_JingleGroups = new JMenuItem_LiveShow ( "Jingle Groups" );
      m_MenuItemWindows_JingleGroups.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/JingleGroup.png" ) ) );
      m_MenuItemWindows_JingleGroups.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  if ( m_InternalFrame_JingleGroups == null ) return;
                  m_InternalFrame_JingleGroups.setVisible( true );
                  try 
                    {
                    m_InternalFrame_JingleGroups.setIcon ( false );
                    toFrontInternalFrame ( m_InternalFrame_JingleGroups );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_JingleGroups );
      m_MenuWindows.add ( new JMenuSeparator_LiveShow() ) ;
      
      // -> Alignment Screen
      m_MenuItemWindows_Alignment = new JMenuItem_LiveShow ( "Windows Alignment" );
      m_MenuItemWindows_Alignment.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Windows.png" ) ) );
      m_MenuItemWindows_Alignment.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // Runs loadScreen with the project description current at click time. Any
                  // exception is dropped, so a failed alignment gives the user no feedback.
                  try 
                    {
                    loadScreen( m_LiveShowProjectDescription );
                    }
                  catch ( Exception   e1 )
                    {
                    }
                  }
                } ) ;
      m_MenuWindows.add ( m_MenuItemWindows_Alignment );
      
    m_MenuBar.add ( m_MenuWindows );
    
    //Menu Help
    //---------
          
    // -> Help
    m_MenuHelp = new JMenu_LiveShow ( "Help" );
    m_MenuHelp.setIcon ( new ImageIcon ( getClass ().getResource ( "/IconsPackage/Menu_Help.png" ) ) ) ;
    
    // A single Dimension object is shared by every help item. setPreferredSize keeps the
    // reference, so changing this object later changes the size of all help items at once.
    Dimension  o_Dimension_HelpMenu = new Dimension( 250, 32 );

      // -> Welcome
      m_MenuItemHelp_Welcome = new JMenuItem_LiveShow ( "Welcome" );
      m_MenuItemHelp_Welcome.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_Welcome.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // The welcome frame is opened through toFrontInternalFrameMiddle, not
                  // toFrontInternalFrame like the other help items, and it is not the shared help
                  // frame.
                  toFrontInternalFrameMiddle ( m_LiveShowInternalFrame_Welcome );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_Welcome );
      
      // -> Short
      m_MenuItemHelp_Short = new JMenuItem_LiveShow ( "First Steps" );
      m_MenuItemHelp_Short.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_Short.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  // All help items open this same frame and choose its content through a flag:
                  // First Steps 1, Help MainWindow 2, Help Context Sensitiv 3, About 4, Tutorial
                  // Sound 10, Tutorial DMX 11, Tutorial Media 12, Tutorial Trigger 13, Tutorial
                  // Timeline 14, Tutorial Troubleshooting 20. The flag is set after the frame is
                  // brought to the front. A new help item needs a flag value that the help frame
                  // handles. No help item checks the frame field for null.
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 1 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_Short );
      
      // -> TutorialSound
      m_MenuItemHelp_TutorialSound = new JMenuItem_LiveShow ( "Tutorial Sound" );
      m_MenuItemHelp_TutorialSound.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_TutorialSound.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 10 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_TutorialSound );
      
      // -> TutorialDMX
      m_MenuItemHelp_TutorialDMX = new JMenuItem_LiveShow ( "Tutorial DMX" );
      m_MenuItemHelp_TutorialDMX.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_TutorialDMX.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );  
                  m_InternalFrame_Help.setHelpFlag( 11 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_TutorialDMX );
      
      // -> Tutorial Media
      m_MenuItemHelp_TutorialMedia = new JMenuItem_LiveShow ( "Tutorial Media" );
      m_MenuItemHelp_TutorialMedia.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_TutorialMedia.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 12 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_TutorialMedia );
      
      // -> Tutorial Trigger
      m_MenuItemHelp_TutorialTrigger = new JMenuItem_LiveShow ( "Tutorial Trigger" );
      m_MenuItemHelp_TutorialTrigger.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_TutorialTrigger.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 13 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_TutorialTrigger );
      
      // -> HelpTimeline
      m_MenuItemHelp_Timeline = new JMenuItem_LiveShow ( "Tutorial Timeline" );
      m_MenuItemHelp_Timeline.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_Timeline.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );  
                  m_InternalFrame_Help.setHelpFlag( 14 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_Timeline );
      
      // -> MainWindow
      m_MenuItemHelp_MainWindow = new JMenuItem_LiveShow ( "Help MainWindow" );
      m_MenuItemHelp_MainWindow.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_MainWindow.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 2 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_MainWindow );
      
      // -> ContextSensitiv
      m_MenuItemHelp_Context = new JMenuItem_LiveShow ( "Help Context Sensitiv" );
      // Among the help items, only Help Context Sensitiv and Tutorial Troubleshooting carry an
      // icon. The shared fixed size keeps all help items the same width regardless.
      m_MenuItemHelp_Context.setIcon(new ImageIcon(getClass ().getResource("/IconsPackage/Menu_Windows.png")));
      m_MenuItemHelp_Context.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_Context.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 3 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_Context );

      // -> About
      m_MenuItemHelp_About = new JMenuItem_LiveShow ( "About" );
      m_MenuItemHelp_About.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_About.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );  
                  m_InternalFrame_Help.setHelpFlag( 4 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_About );
      
      // -> Troubleshooting
      m_MenuItemHelp_Troubleshooting = new JMenuItem_LiveShow ( "Tutorial Troubleshooting" );
      m_MenuItemHelp_Troubleshooting.setIcon(new ImageIcon(getClass ().getResource("/IconsPackage/Menu_Help.png")));
      m_MenuItemHelp_Troubleshooting.setPreferredSize( o_Dimension_HelpMenu );
      m_MenuItemHelp_Troubleshooting.addActionListener ( new ActionListener ( )
                {
                @Override
                public void actionPerformed ( ActionEvent e )
                  {
                  toFrontInternalFrame ( m_InternalFrame_Help );
                  m_InternalFrame_Help.setHelpFlag( 20 );
                  }
                } ) ;
      m_MenuHelp.add ( m_MenuItemHelp_Troubleshooting );      
                  
    m_MenuBar.add ( m_MenuHelp );
    
    // Container (Desktop) einrichten
    //-------------------------------
    setJMenuBar ( m_MenuBar );
    m_MenuBar.setVisible( true );
        
    // The desktop pane is created only after the menu bar has been set on the frame.
    m_DesktopPane = new JDesktopPane_LiveShow();
    m_DesktopPane.setBackground ( COLOR_BACKGROUND );
    m_DesktopPane.setVisible( true );
    // Replaces the frame's default content pane, so everything meant for the desktop has to go
    // into m_DesktopPane. The frame is shown before the container listener is registered. Only
    // components added to the desktop after that point reach this class's container handlers, and
    // drag and drop receives the pane last.
    setContentPane ( m_DesktopPane );
    
    //Hauptfenster anzeigen
    setVisible ( true );
    
    //Container Listener einbinden
    m_DesktopPane.addContainerListener ( this );
    //Drag and Drop vorbereiten
    LiveShowDragDrop.setMainContainer ( m_DesktopPane );
    }

}
