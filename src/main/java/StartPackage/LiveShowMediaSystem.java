/*
 * Static holder of the media side of the program, mostly single references set and read by other
 * parts, with a few lists guarded by locks. Loading a file goes through createMediaSource, which
 * reuses an open source of the same absolute file or builds a new one and registers it in
 * MediaSource's shared table model, and for images and texts also in the combo list. Media servers
 * live in MediaServerTableModel; adding or removing one there also mirrors it into
 * MediaServerSelectionTableModel, whose checks feed the object settings. User dialogs run on the
 * Swing event thread; without a display they print to stderr, and confirmations answer yes.
 * closeProject closes the sources and servers and empties the export list and the remembered file
 * positions.
 */
package StartPackage;

import BraviTor.LiveShowSPITObject;
import BraviTor.LiveShowSPITObjectDescription;

import CylaVo.LiveShowInternalFrame_PlayJingles;

import FileToolPackage.FileSelection;

import JalneTec.PlayMedia;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowControlObjects.ControlGroup;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaConstants;
import MediaObjectPackage.MediaSource;

import MediaPackage.MediaServer;
import MediaPackage.ServerAutoDetect_Client_ListModel;

import MediaPlayerPackage.LiveShow_MediaPlayer;

import ObdeLia.LiveShowMediaObject;
import ObdeLia.LiveShowMediaVIP;
import ObdeLia.MediaSource_Client;

import ClientPackage.LiveDBClient;

import ServerAutoDetectPackage.ServerAutoDetect;
import ServerAutoDetectPackage.ServerAutoDetect_Client;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowFocusListener;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;

import SwingModelPackage.TableAndListModel;

/**
 * The media part of the program in one place: the loaded media sources and their models, the current
 * media VIP and project, the media servers (table model for their settings, selection model for the
 * object settings), the players (PlayMedia) that run, the jingle creator and container for trigger
 * jingles, the list of files an export has copied, and the dialogs of loading media files.
 */
public class LiveShowMediaSystem
{
    // =====================================================================
    // Texts
    // =====================================================================
    @LiveLanguageString
    public static String LOAD_MEDIAFILE = "Load media file";
    /**
     * The texts are public, non-final statics, so every message built below reads their value at
     * the time of the call, not at class load.
     */
    @LiveLanguageString
    public static String MEDIASERVER = "MediaServer";
    @LiveLanguageString
    public static String MEDIASERVER_NOTCONNECTED = "not connected";
    @LiveLanguageString
    public static String UPLOAD_MEDIAFILE = "Upload media file to ";
    @LiveLanguageString
    public static String UPLOAD_CANCELLED = "Upload cancelled";
    @LiveLanguageString
    public static String UPLOAD_ERROR = "Upload failed";
    @LiveLanguageString
    public static String FILTER_MEDIAFILES = "Media files";
    @LiveLanguageString
    public static String FILTER_IMAGEFILES = "Images";
    @LiveLanguageString
    public static String FILTER_VIDEOFILES = "Videos";
    @LiveLanguageString
    public static String FILTER_TEXTFILES = "Texts";
    @LiveLanguageString
    public static String MESSAGE_INVALIDMEDIAFILE = "The media file cannot be read:";
    @LiveLanguageString
    public static String WARNING_TITLE = "Media file";
    /**
     * Shown by showOptionPane_WarningWritable, followed by the folder path and the file name.
     */
    @LiveLanguageString
    public static String WARNING_WRITABLE = "The folder of the media file is not writable, so settings and marks of the media cannot be saved there. Load it anyway?";
    @LiveLanguageString
    public static String WARNING_WRITABLE_SAVE = "The file cannot be written here:";
    @LiveLanguageString
    public static String WARNING_FILEDUPLICATION = "A different media file with the same name is already loaded. Load this one too?";
    @LiveLanguageString
    public static String WARNING_FILEDUPLICATION_SAMECONTENT = "A media file with the same name and the same content is already loaded. Use the loaded file?";
    /**
     * Followed by the missing path in searchLostMediaSourceFile's yes/no question.
     */
    @LiveLanguageString
    public static String SEARCH_LOSTMEDIAFILE = "The media file was not found. Search for it?";
    @LiveLanguageString
    public static String SEARCH_LOSTMEDIAFILE_TITLE = "Search media file";
    @LiveLanguageString
    public static String COLUMN_MEDIASERVER_NAME = "Name";
    @LiveLanguageString
    public static String COLUMN_MEDIASERVER_SERVER = "Server";
    @LiveLanguageString
    public static String COLUMN_MEDIASERVER_CONNECTED = "Connect";
    @LiveLanguageString
    public static String COLUMN_MEDIASERVER_STATUS = "Status";
    @LiveLanguageString
    public static String MEDIASERVER_CONNECTED = "connected";
    @LiveLanguageString
    public static String MEDIASERVER_CONNECTING = "connecting";

    /**
     * Folder of the media files of an exported project, below the project folder.
     */
    public static final String FILENAME_MEDIADIRECTORY = "/media";

    /**
     * Where the last media file was loaded from (kept in PlayMedia.ini).
     */
    public static File s_LastOpenFilePath = null;

    // =====================================================================
    // State
    // =====================================================================
    private static LiveShowMediaVIP                         s_LiveShowMediaVIP = null;
    private static LiveShowProjectDescription               s_LiveShowProjectDescription = null;
    private static ControlGroup                             s_ControlGroupActive = null;
    private static WindowFocusListener                      s_HelpFocusListener = null;
    private static LiveShowJingle.JingleCreatorInterface    s_JingleCreator = null;
    private static LiveShowJingle.JingleContainerInterface  s_JingleContainer = null;
    /**
     * Guarded by s_SyncSystem; addPlayMedia keeps each player at most once.
     */
    private static ArrayList<PlayMedia>                     s_PlayMedias = new ArrayList<PlayMedia>();
    /**
     * Key is the absolute path of a copied file, value its checksum, or "" when none could be
     * computed; guarded by s_SyncSystem.
     */
    private static HashMap<String, String>                  s_ExportedFileList = new HashMap<String, String>();
    /**
     * Replaced in getServerAutoDetect_Client whenever the detection registry no longer holds this
     * instance.
     */
    private static ServerAutoDetect_Client                  s_ServerAutoDetect_Client = null;
    /**
     * One lock shared by the VIP removal, the player list, the export list and the detection
     * client.
     */
    private static final Object                             s_SyncSystem = new Object();
    /**
     * Separate lock that makes createMediaSource's lookup and creation one step, so two calls for
     * one file cannot both make a new source.
     */
    private static final Object                             s_SyncMediaSources = new Object();

    /**
     * Its addMediaServer and removeMediaServer also update the selection model on the next line,
     * so both list the same servers when changes go through them.
     */
    public static MediaServerTableModel                     s_MediaServerTableModel = new MediaServerTableModel();
    public static MediaServerSelectionTableModel            s_MediaServerSelectionTableModel = new MediaServerSelectionTableModel();

    // =====================================================================
    // Project
    // =====================================================================
    public static void setLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
        s_LiveShowProjectDescription = p_LiveShowProjectDescription;
    }

    public static LiveShowProjectDescription getLiveShowProjectDescription()
    {
        return s_LiveShowProjectDescription;
    }

    public static String getProjectName()
    {
        // Read once into a local so a concurrent setLiveShowProjectDescription cannot turn it null
        // between the check and the call.
        LiveShowProjectDescription o_LiveShowProjectDescription = s_LiveShowProjectDescription;
        if (o_LiveShowProjectDescription == null)
        {
            return "";
        }
        String stringProjectName = o_LiveShowProjectDescription.getProjectName();
        if (stringProjectName == null)
        {
            return "";
        }
        return stringProjectName;
    }

    /**
     * Releases what belongs to the closed project: the media sources, the media servers, the list of
     * exported files and the found places of lost files.
     */
    public static void closeProject()
    {
        // Walked from the end, so if close() takes a source out of the model's list, the indices
        // still to visit stay valid.
        ArrayList<MediaSource> o_MediaSources = MediaSource.s_MediaSourceTableModel.getElementArrayList();
        for (int intSource = o_MediaSources.size() - 1; intSource >= 0; intSource--)
        {
            o_MediaSources.get(intSource).close();
        }

        // Same backward walk for the servers.
        ArrayList<MediaServer> o_MediaServers = s_MediaServerTableModel.getElementArrayList();
        for (int intServer = o_MediaServers.size() - 1; intServer >= 0; intServer--)
        {
            o_MediaServers.get(intServer).close();
        }

        // The export list and the file positions are cleared after the closes, whatever the closes
        // did.
        exportedFileList_Clear();
        LiveShowMediaObject.clearHashMapFilePositions();
    }

    public static void setControlGroupActive(ControlGroup p_ControlGroup)
    {
        s_ControlGroupActive = p_ControlGroup;
    }

    public static ControlGroup getControlGroupActive()
    {
        return s_ControlGroupActive;
    }

    public static void setHelpFocusListener(WindowFocusListener p_HelpFocusListener)
    {
        s_HelpFocusListener = p_HelpFocusListener;
    }

    /**
     * Media windows add this listener so the help follows them.
     */
    public static WindowFocusListener getHelpFocusListener()
    {
        return s_HelpFocusListener;
    }

    // =====================================================================
    // VIP
    // =====================================================================
    public static void setLiveShowMediaVIP(LiveShowMediaVIP p_LiveShowMediaVIP)
    {
        s_LiveShowMediaVIP = p_LiveShowMediaVIP;
    }

    public static LiveShowMediaVIP getLiveShowMediaVIP()
    {
        return s_LiveShowMediaVIP;
    }

    /**
     * Forgets the VIP if it is the current one.
     */
    public static void removeLiveShowMediaVIP(LiveShowMediaVIP p_LiveShowMediaVIP)
    {
        // A null argument clears whatever VIP is set; any other VIP only clears it when it is the
        // current one.
        synchronized (s_SyncSystem)
        {
            if (p_LiveShowMediaVIP == null || s_LiveShowMediaVIP == p_LiveShowMediaVIP)
            {
                s_LiveShowMediaVIP = null;
            }
        }
    }

    // =====================================================================
    // Players
    // =====================================================================
    public static void addPlayMedia(PlayMedia p_PlayMedia)
    {
        // Null players are ignored; a player already in the list is not added twice.
        if (p_PlayMedia == null)
        {
            return;
        }
        synchronized (s_SyncSystem)
        {
            if (s_PlayMedias.contains(p_PlayMedia) == false)
            {
                s_PlayMedias.add(p_PlayMedia);
            }
        }
    }

    public static void removePlayMedia(PlayMedia p_PlayMedia)
    {
        synchronized (s_SyncSystem)
        {
            // Removing a player that is not in the list, or null, leaves the list unchanged.
            s_PlayMedias.remove(p_PlayMedia);
        }
    }

    // =====================================================================
    // Jingles (trigger objects played as jingles)
    // =====================================================================
    public static void setJingleCreator(LiveShowJingle.JingleCreatorInterface p_JingleCreator)
    {
        s_JingleCreator = p_JingleCreator;
    }

    public static void setJingleContainer(LiveShowJingle.JingleContainerInterface p_JingleContainer)
    {
        s_JingleContainer = p_JingleContainer;
    }

    /**
     * Makes a jingle of a trigger object.
     */
    public static LiveShowJingle.JingleInterface createJingle(LiveShowSPITObject p_LiveShowSPITObject)
    {
        // Read once into a local so a concurrent setter cannot null it between check and call;
        // without a creator, or without an object, the result is null.
        LiveShowJingle.JingleCreatorInterface o_JingleCreator = s_JingleCreator;
        if (o_JingleCreator == null || p_LiveShowSPITObject == null)
        {
            return null;
        }
        // The cast makes the call use the creator's object form of createJingle, as against the
        // description form used below.
        return o_JingleCreator.createJingle((LiveShowObjectInterface) p_LiveShowSPITObject);
    }

    /**
     * Makes a jingle of a trigger object described by p_LiveShowSPITObjectDescription and returns the
     * jingle's object.
     */
    public static LiveShowObjectInterface createJingle(LiveShowSPITObjectDescription p_LiveShowSPITObjectDescription)
    {
        LiveShowJingle.JingleCreatorInterface o_JingleCreator = s_JingleCreator;
        if (o_JingleCreator == null || p_LiveShowSPITObjectDescription == null)
        {
            return null;
        }
        // A creator that makes no jingle from the description gives null rather than an exception.
        LiveShowJingle.JingleInterface o_JingleInterface = o_JingleCreator.createJingle((LiveShowObjectDescription) p_LiveShowSPITObjectDescription);
        if (o_JingleInterface == null)
        {
            return null;
        }
        return o_JingleInterface.getLiveShowObject();
    }

    /**
     * Only a container that is a JinglePanel counts; any other container, or none, makes the count
     * 0 and every lookup null.
     */
    private static LiveShowInternalFrame_PlayJingles.JinglePanel getJinglePanel()
    {
        LiveShowJingle.JingleContainerInterface o_JingleContainer = s_JingleContainer;
        if (o_JingleContainer instanceof LiveShowInternalFrame_PlayJingles.JinglePanel)
        {
            return (LiveShowInternalFrame_PlayJingles.JinglePanel) o_JingleContainer;
        }
        return null;
    }

    /**
     * Number of the jingles of the media jingle container.
     */
    public static int getJingleObjectCount()
    {
        LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = getJinglePanel();
        if (o_JinglePanel == null)
        {
            return 0;
        }
        return o_JinglePanel.getJingleViewCount();
    }

    /**
     * The object of a jingle of the media jingle container.
     */
    public static LiveShowObjectInterface getJingleObject(int p_Index)
    {
        LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = getJinglePanel();
        if (o_JinglePanel == null)
        {
            return null;
        }
        // The index is handed on unchecked; what an index outside the panel's range gives is up to
        // the panel.
        LiveShowJingle.JingleInterface o_JingleInterface = o_JinglePanel.getJingleView(p_Index);
        if (o_JingleInterface == null)
        {
            return null;
        }
        return o_JingleInterface.getLiveShowObject();
    }

    /**
     * The trigger object with ID p_SPITObjectID among the jingles, or null.
     */
    public static LiveShowSPITObject getJingleSPITObject(String p_SPITObjectID)
    {
        if (p_SPITObjectID == null)
        {
            return null;
        }
        int intObjectCount = getJingleObjectCount();
        // Linear search by index: each step reads the container again through getJingleObject, and
        // the first trigger object with a matching ID wins.
        for (int intObject = 0; intObject < intObjectCount; intObject++)
        {
            LiveShowObjectInterface o_LiveShowObjectInterface = getJingleObject(intObject);
            if (o_LiveShowObjectInterface instanceof LiveShowSPITObject)
            {
                // Written with the argument first, so an object whose ID is null just does not
                // match.
                if (p_SPITObjectID.equals(o_LiveShowObjectInterface.getID()))
                {
                    return (LiveShowSPITObject) o_LiveShowObjectInterface;
                }
            }
        }
        return null;
    }

    /**
     * Takes a trigger object out of the jingles: its jingle is removed (which calls this again) and
     * the object is unregistered from the trigger server.
     */
    public static void removeJingleSPIT(LiveShowSPITObject p_LiveShowSPITObject)
    {
        if (p_LiveShowSPITObject == null)
        {
            return;
        }
        LiveShowInternalFrame_PlayJingles.JinglePanel o_JinglePanel = getJinglePanel();
        if (o_JinglePanel != null)
        {
            LiveShowInternalFrame_PlayJingles.JingleView o_JingleView = o_JinglePanel.findJingleView(p_LiveShowSPITObject.getID());
            // The view must hold this very object, not just one with the same ID; only then is the
            // view removed and the method returns without unregistering here.
            if (o_JingleView != null && o_JingleView.getLiveShowObject() == p_LiveShowSPITObject)
            {
                o_JinglePanel.removeJingleView(o_JingleView);
                return;
            }
        }
        // Reached when there is no jingle panel, no view of this ID, or a view holding another
        // object of the same ID.
        LiveShowSPITObject.removeSPITObject_ByServer(p_LiveShowSPITObject);
    }

    // =====================================================================
    // Export
    // =====================================================================

    /**
     * Writes a media object for an exported project (copying its file into the project's media
     * folder).
     */
    public static boolean exportLiveShowMediaObject(ObjectOutput p_ObjectOutput,
                                                    LiveShowMediaObject p_LiveShowMediaObject,
                                                    LiveShowProjectDescription p_LiveShowProjectDescription) throws IOException
    {
        // Any null argument gives false and writes nothing to the stream.
        if (p_ObjectOutput == null || p_LiveShowMediaObject == null || p_LiveShowProjectDescription == null)
        {
            return false;
        }
        return p_LiveShowMediaObject.exportExternal(p_ObjectOutput, p_LiveShowProjectDescription, null);
    }

    /**
     * Remembers that an export copied p_File (with its checksum).
     */
    public static void exportedFileList_Add(File p_File)
    {
        if (p_File == null)
        {
            return;
        }
        // The checksum is computed before the lock is taken, so other users of s_SyncSystem are
        // not held while the file is read.
        String stringCheckSum = FileToolPackage.FileTools.getCheckSum_MD5_Partial(p_File);
        synchronized (s_SyncSystem)
        {
            // A null checksum is kept as "", so exported_FileList_CheckSum cannot tell "copied
            // without checksum" from "not copied"; exportedFileList_Contains can.
            s_ExportedFileList.put(p_File.getAbsolutePath(), (stringCheckSum == null) ? "" : stringCheckSum);
        }
    }

    public static void exportedFileList_Clear()
    {
        synchronized (s_SyncSystem)
        {
            s_ExportedFileList.clear();
        }
    }

    public static boolean exportedFileList_Contains(File p_File)
    {
        if (p_File == null)
        {
            return false;
        }
        synchronized (s_SyncSystem)
        {
            // The key is the absolute path, not the canonical one: "b.png" given relative to the
            // working folder matches its absolute form, but a spelling like "x/../b.png" does not.
            return s_ExportedFileList.containsKey(p_File.getAbsolutePath());
        }
    }

    /**
     * Checksum p_File had when it was copied, "" when it was not.
     */
    public static String exported_FileList_CheckSum(File p_File)
    {
        if (p_File == null)
        {
            return "";
        }
        synchronized (s_SyncSystem)
        {
            String stringCheckSum = s_ExportedFileList.get(p_File.getAbsolutePath());
            if (stringCheckSum == null)
            {
                return "";
            }
            return stringCheckSum;
        }
    }

    // =====================================================================
    // Media sources
    // =====================================================================
    public static MediaSource.MediaSourceTableModel getMediaSourceTableModel()
    {
        return MediaSource.s_MediaSourceTableModel;
    }

    /**
     * A combo box model of the loaded images and texts (the sources an object's source can be replaced
     * with).
     */
    public static ComboBoxModel getMediaSourceListModel_ImagesText()
    {
        // Built from the image and text list that createMediaSource fills; videos are not in it.
        return MediaSource.s_MediaSourcetListModel_ImageText.createListModelWrapper();
    }

    /**
     * The loaded source of p_File, or a new one; null when the file is missing or cannot be read as
     * media (a file that exists but cannot be read is reported to the user).
     */
    public static MediaSource_Client createMediaSource(File p_File)
    {
        if (p_File == null)
        {
            return null;
        }
        // The absolute form is used both for the lookup and for the new source, so a relative path
        // finds a source loaded by its absolute path.
        File o_File = p_File.getAbsoluteFile();
        synchronized (s_SyncMediaSources)
        {
            MediaSource o_MediaSource = MediaSource.s_MediaSourceTableModel.getMediaSource(o_File);
            // Only an open client source is reused; a closed entry for the same file is passed
            // over and a new source is made.
            if (o_MediaSource instanceof MediaSource_Client && o_MediaSource.getClosed() == false)
            {
                return (MediaSource_Client) o_MediaSource;
            }
            // A missing file, or a folder, gives null without telling the user.
            if (o_File.isFile() == false)
            {
                return null;
            }
            // A file of no known media type, or one that cannot be read, is reported and gives
            // null; the report is posted to the event thread and does not wait, so the lock is not
            // held during a dialog.
            if (MediaSource.autoDetectMediaType(o_File) == MediaConstants.MEDIATYPE_NONE || o_File.canRead() == false)
            {
                showMessage_InvalidMediaFile(o_File);
                return null;
            }

            MediaSource_Client o_MediaSource_Client = new MediaSource_Client(o_File);
            LiveShow_MediaPlayer o_LiveShow_MediaPlayer = o_MediaSource_Client.getLiveShow_MediaPlayer();
            // A source whose player is missing or failed to load is closed before returning, and
            // is never added to the models.
            if (o_LiveShow_MediaPlayer == null || o_LiveShow_MediaPlayer.isLoaded() == false)
            {
                o_MediaSource_Client.close();
                showMessage_InvalidMediaFile(o_File);
                return null;
            }

            // Every new source goes into the table model; only images and texts also go into the
            // combo list model.
            MediaSource.s_MediaSourceTableModel.add(o_MediaSource_Client);
            if (o_MediaSource_Client.getMediaType() == MediaConstants.MEDIATYPE_IMAGE
             || o_MediaSource_Client.getMediaType() == MediaConstants.MEDIATYPE_TEXT)
            {
                MediaSource.s_MediaSourcetListModel_ImageText.add(o_MediaSource_Client);
            }
            return o_MediaSource_Client;
        }
    }

    public static MediaSource_Client createMediaSource(String p_FilePathName)
    {
        // Null or empty path gives null without a message.
        if (p_FilePathName == null || p_FilePathName.length() <= 0)
        {
            return null;
        }
        return createMediaSource(new File(p_FilePathName));
    }

    /**
     * The loaded source a media object description refers to (by its file), or null.
     */
    public static MediaSource_Client getMediaSource(LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription)
    {
        if (p_LiveShowMediaObjectDescription == null)
        {
            return null;
        }
        // Unlike createMediaSource, this only looks up an open source and never loads one.
        String stringSource = p_LiveShowMediaObjectDescription.getSourceString();
        if (stringSource == null || stringSource.length() <= 0)
        {
            return null;
        }
        MediaSource o_MediaSource = MediaSource.s_MediaSourceTableModel.getMediaSource(new File(stringSource));
        if (o_MediaSource instanceof MediaSource_Client && o_MediaSource.getClosed() == false)
        {
            return (MediaSource_Client) o_MediaSource;
        }
        return null;
    }

    public static MediaSource getLiveShowMediaSourceByFileName(String p_FileName)
    {
        return MediaSource.s_MediaSourceTableModel.getMediaSourceByFileName(p_FileName);
    }

    /**
     * The file of a loaded source with the name of p_File but in another place, or null.
     */
    public static File checkMediaFileNameDuplicated_load(File p_File)
    {
        if (p_File == null)
        {
            return null;
        }
        // The lookup is by bare file name, so it can find a file from any folder.
        MediaSource o_MediaSource = getLiveShowMediaSourceByFileName(p_File.getName());
        if (o_MediaSource == null)
        {
            return null;
        }
        // The same absolute file is not a duplicate: with /a/clip.mp4 loaded, checking /a/clip.mp4
        // gives null, checking /b/clip.mp4 gives /a/clip.mp4.
        if (o_MediaSource.getFile().equals(p_File.getAbsoluteFile()))
        {
            return null;
        }
        return o_MediaSource.getFile();
    }

    public static File getLastOpenedFilePath()
    {
        // reading PlayMedia's ini sets the path
        boolean boolIni = PlayMedia.USESINIFILE;
        // Falls back to the user's home folder without storing it, so s_LastOpenFilePath stays
        // null until a file is set.
        if (s_LastOpenFilePath == null)
        {
            return new File(System.getProperty("user.home"));
        }
        return s_LastOpenFilePath;
    }

    /**
     * Remembers where a media file was loaded from and keeps it in PlayMedia.ini.
     */
    public static void setLastOpenedFilePath(File p_File)
    {
        if (p_File == null)
        {
            return;
        }
        // Stored absolute and written at once through PlayMedia's ini writer.
        s_LastOpenFilePath = p_File.getAbsoluteFile();
        PlayMedia.writeIni();
    }

    /**
     * Lets the user choose a media file; null when cancelled.
     */
    public static File loadMediaFile(String p_Title, File p_LastPath)
    {
        // Without a display there is no chooser and the result is null, the same as a cancel.
        if (GraphicsEnvironment.isHeadless())
        {
            return null;
        }
        // The three extension arrays are joined in order: with 3 image, 2 video and 1 text
        // extension the array has 6 slots, videos at 3 and 4, the text one at 5.
        String[] stringExtensions = new String[MediaSource.EXTENSIONS_IMAGE.length + MediaSource.EXTENSIONS_VIDEO.length + MediaSource.EXTENSIONS_TEXT.length];
        System.arraycopy(MediaSource.EXTENSIONS_IMAGE, 0, stringExtensions, 0, MediaSource.EXTENSIONS_IMAGE.length);
        System.arraycopy(MediaSource.EXTENSIONS_VIDEO, 0, stringExtensions, MediaSource.EXTENSIONS_IMAGE.length, MediaSource.EXTENSIONS_VIDEO.length);
        System.arraycopy(MediaSource.EXTENSIONS_TEXT, 0, stringExtensions, MediaSource.EXTENSIONS_IMAGE.length + MediaSource.EXTENSIONS_VIDEO.length, MediaSource.EXTENSIONS_TEXT.length);

        FileNameExtensionFilter o_Filter_All = FileSelection.createFileNameExtensionFilter(FILTER_MEDIAFILES, stringExtensions);
        FileNameExtensionFilter o_Filter_Image = FileSelection.createFileNameExtensionFilter(FILTER_IMAGEFILES, MediaSource.EXTENSIONS_IMAGE);
        FileNameExtensionFilter o_Filter_Video = FileSelection.createFileNameExtensionFilter(FILTER_VIDEOFILES, MediaSource.EXTENSIONS_VIDEO);
        FileNameExtensionFilter o_Filter_Text = FileSelection.createFileNameExtensionFilter(FILTER_TEXTFILES, MediaSource.EXTENSIONS_TEXT);
        // The combined media filter is passed first, then the image, video and text filters.
        return FileSelection.showOpen(null, p_Title, p_LastPath, o_Filter_All, true, false, o_Filter_Image, o_Filter_Video, o_Filter_Text);
    }

    /**
     * Asks the user to find a media file that is not where a project expects it; the file found, or
     * null.
     */
    public static File searchLostMediaSourceFile(final File p_File)
    {
        // A null file or a missing display gives null without asking.
        if (p_File == null || GraphicsEnvironment.isHeadless())
        {
            return null;
        }
        // A one-element array lets the anonymous Runnable hand its result back, since it cannot
        // assign a local of this method.
        final File[] o_Result = new File[1];
        Runnable o_Runnable = new Runnable()
        {
            public void run()
            {
                int intAnswer = JOptionPane.showConfirmDialog(null, SEARCH_LOSTMEDIAFILE + "\n" + p_File.getPath(),
                                                              SEARCH_LOSTMEDIAFILE_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (intAnswer != JOptionPane.YES_OPTION)
                {
                    return;
                }
                FileNameExtensionFilter o_Filter = null;
                String stringName = p_File.getName();
                // The filter uses only the part after the last dot: "clip.mp4" filters by "mp4",
                // "a.tar.gz" by "gz"; a name without a dot gets no filter.
                int intDot = stringName.lastIndexOf('.');
                if (intDot >= 0)
                {
                    o_Filter = FileSelection.createFileNameExtensionFilter(stringName, new String[] { stringName.substring(intDot + 1) });
                }
                // The chooser starts at the last folder media was loaded from.
                File o_File = FileSelection.showOpen(null, SEARCH_LOSTMEDIAFILE_TITLE + ": " + stringName, getLastOpenedFilePath(), o_Filter, true, false);
                // Only an existing regular file counts; a cancel or a folder leaves the result
                // null.
                if (o_File != null && o_File.isFile())
                {
                    o_Result[0] = o_File;
                }
            }
        };
        // Blocks until the dialogs are done, so o_Result is filled before it is read.
        runAndWaitOnEventQueue(o_Runnable);
        return o_Result[0];
    }

    // =====================================================================
    // Messages to the user
    // =====================================================================
    private static void runAndWaitOnEventQueue(Runnable p_Runnable)
    {
        // On the event thread the runnable runs at once, because EventQueue.invokeAndWait throws
        // an Error when called from that thread.
        if (EventQueue.isDispatchThread())
        {
            p_Runnable.run();
            return;
        }
        try
        {
            // An interruption or an exception from the runnable is caught and dropped, so callers
            // keep their preset result, for example NO_OPTION in showConfirm.
            EventQueue.invokeAndWait(p_Runnable);
        }
        catch (Exception e)
        {
        }
    }

    private static int showConfirm(final String p_Message)
    {
        if (GraphicsEnvironment.isHeadless())
        {
            System.err.println(WARNING_TITLE + ": " + p_Message);
            // Without a display the warning goes to stderr and the answer is yes, so the load goes
            // on unattended.
            return JOptionPane.YES_OPTION;
        }
        // Preset to no, so a dialog that never ran counts as a refusal.
        final int[] intAnswer = new int[] { JOptionPane.NO_OPTION };
        runAndWaitOnEventQueue(new Runnable()
        {
            public void run()
            {
                // Closing the dialog gives JOptionPane.CLOSED_OPTION, which is neither yes nor no;
                // callers testing for YES_OPTION treat it as not yes.
                intAnswer[0] = JOptionPane.showConfirmDialog(null, p_Message, WARNING_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            }
        });
        return intAnswer[0];
    }

    private static void showMessage(final String p_Message)
    {
        if (GraphicsEnvironment.isHeadless())
        {
            System.err.println(WARNING_TITLE + ": " + p_Message);
            return;
        }
        // Posted without waiting, so the caller returns before the user sees the message.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                JOptionPane.showMessageDialog(null, p_Message, WARNING_TITLE, JOptionPane.WARNING_MESSAGE);
            }
        });
    }

    public static void showMessage_InvalidMediaFile(File p_File)
    {
        // p_File must be non-null, as its path is taken directly.
        showMessage(MESSAGE_INVALIDMEDIAFILE + "\n" + p_File.getPath());
    }

    /**
     * The folder p_Directory of p_File is not writable: load anyway? (JOptionPane answer)
     */
    public static int showOptionPane_WarningWritable(File p_File, File p_Directory)
    {
        // A null folder leaves an empty line in the message; the file is shown by name only.
        return showConfirm(WARNING_WRITABLE + "\n" + ((p_Directory == null) ? "" : p_Directory.getPath()) + "\n" + p_File.getName());
    }

    /**
     * p_File cannot be written in p_Directory.
     */
    public static void showOptionPane_WarningWritable_Save(File p_File, File p_Directory)
    {
        // Only p_File's path is shown; p_Directory does not appear in the message.
        showMessage(WARNING_WRITABLE_SAVE + "\n" + p_File.getPath());
    }

    /**
     * Another file of the name of p_File (p_FileLoaded) is loaded already: load p_File too?
     */
    public static int showOptionPane_WarningFileDuplication(File p_File, File p_FileLoaded)
    {
        // The file already loaded is listed before the one being loaded.
        return showConfirm(WARNING_FILEDUPLICATION + "\n" + p_FileLoaded.getPath() + "\n" + p_File.getPath());
    }

    /**
     * The same file in another place (p_FileLoaded) is loaded already: use it instead?
     */
    public static int showOptionPane_WarningFileDuplication_SameContent(File p_File, File p_FileLoaded)
    {
        return showConfirm(WARNING_FILEDUPLICATION_SAMECONTENT + "\n" + p_FileLoaded.getPath() + "\n" + p_File.getPath());
    }

    // =====================================================================
    // Media servers
    // =====================================================================
    public static int getMediaServerCount()
    {
        return s_MediaServerTableModel.size();
    }

    public static MediaServer getMediaServer(int p_Index)
    {
        return s_MediaServerTableModel.getMediaServer(p_Index);
    }

    /**
     * The detection of the media servers (started on first use, and again after all detection was
     * stopped).
     */
    public static ServerAutoDetect_Client getServerAutoDetect_Client()
    {
        synchronized (s_SyncSystem)
        {
            // Detection is restarted when none was started yet, or when the registry for the media
            // server task ID returns another client or none.
            if (s_ServerAutoDetect_Client == null
             || ServerAutoDetect_Client.getServerAutoDetect_Client(MediaConstants.MEDIASERVERTASKID) != s_ServerAutoDetect_Client)
            {
                // The table model is passed in; it implements ServerAutoDetect_Listener, which is
                // how the eventDetectedServer_ methods below get called.
                s_ServerAutoDetect_Client = ServerAutoDetect_Client.startServerAutoDetect(s_MediaServerTableModel,
                                                                                          MediaConstants.MEDIASERVERTASKID,
                                                                                          MediaConstants.MEDIASERVERDETECTPORT);
            }
            return s_ServerAutoDetect_Client;
        }
    }

    /**
     * The media servers of the project: name, the detected server it stands for, connect, status.
     */
    public static class MediaServerTableModel extends TableAndListModel<MediaServer> implements ServerAutoDetect.ServerAutoDetect_Listener,
                                                                                                 MediaServer.MediaServerListener
    {
        /**
         * The four indices must stay in step with getColumnCount and with every switch below.
         */
        public static final int COLUMNINDEX_NAME = 0;
        public static final int COLUMNINDEX_SERVER = 1;
        public static final int COLUMNINDEX_CONNECTED = 2;
        public static final int COLUMNINDEX_STATUS = 3;

        public MediaServerTableModel()
        {
            super(false);
        }

        @Override
        public int getColumnCount()
        {
            return 4;
        }

        @Override
        public String getColumnName(int p_ColumnIndex)
        {
            switch (p_ColumnIndex)
            {
                case COLUMNINDEX_NAME:
                    return COLUMN_MEDIASERVER_NAME;
                case COLUMNINDEX_SERVER:
                    return COLUMN_MEDIASERVER_SERVER;
                case COLUMNINDEX_CONNECTED:
                    return COLUMN_MEDIASERVER_CONNECTED;
                case COLUMNINDEX_STATUS:
                    return COLUMN_MEDIASERVER_STATUS;
                default:
                    return "";
            }
        }

        @Override
        public Class<?> getColumnClass(int p_ColumnIndex)
        {
            switch (p_ColumnIndex)
            {
                case COLUMNINDEX_SERVER:
                    // The server column holds a DetectedServer or null, shown by the renderer that
                    // finishJTable sets.
                    return Object.class;
                case COLUMNINDEX_CONNECTED:
                    return Boolean.class;
                default:
                    return String.class;
            }
        }

        @Override
        public boolean isCellEditable(int p_RowIndex, int p_ColumnIndex)
        {
            // Status is read-only; connect is editable only to disconnect a connected server or to
            // connect one with a server URL; name and server are always editable.
            if (p_ColumnIndex == COLUMNINDEX_STATUS)
            {
                return false;
            }
            if (p_ColumnIndex == COLUMNINDEX_CONNECTED)
            {
                MediaServer o_MediaServer = getMediaServer(p_RowIndex);
                if (o_MediaServer == null)
                {
                    return false;
                }
                // a server to connect to must be known
                return o_MediaServer.isConnected() || o_MediaServer.getServerURL().length() > 0;
            }
            return true;
        }

        @Override
        public Object getValue(MediaServer p_MediaServer, int p_ColumnIndex)
        {
            if (p_MediaServer == null)
            {
                return null;
            }
            switch (p_ColumnIndex)
            {
                case COLUMNINDEX_NAME:
                    return p_MediaServer.getName();
                case COLUMNINDEX_SERVER:
                    return p_MediaServer.getDetectedServer();
                case COLUMNINDEX_CONNECTED:
                    return Boolean.valueOf(p_MediaServer.isConnected());
                case COLUMNINDEX_STATUS:
                    return getStatusText(p_MediaServer);
                default:
                    return null;
            }
        }

        @Override
        public void setValue(MediaServer p_MediaServer, Object p_Value, int p_ColumnIndex)
        {
            if (p_MediaServer == null)
            {
                return;
            }
            switch (p_ColumnIndex)
            {
                case COLUMNINDEX_NAME:
                    // Names are trimmed, and blank ones ignored: "  Stage  " becomes "Stage", "
                    // " leaves the old name.
                    if (p_Value != null && p_Value.toString().trim().length() > 0)
                    {
                        p_MediaServer.setName(p_Value.toString().trim());
                    }
                    break;
                case COLUMNINDEX_SERVER:
                    // Null clears the detected server; a value of any other type is ignored.
                    if (p_Value == null || p_Value instanceof ServerAutoDetect.DetectedServer)
                    {
                        p_MediaServer.setDetectedServer((ServerAutoDetect.DetectedServer) p_Value);
                    }
                    break;
                case COLUMNINDEX_CONNECTED:
                    // Anything but Boolean.TRUE, null included, disconnects.
                    if (Boolean.TRUE.equals(p_Value))
                    {
                        p_MediaServer.connectToServer();
                    }
                    else
                    {
                        p_MediaServer.disconnectServer();
                    }
                    break;
                default:
                    break;
            }
            // Reported even when the value was rejected, so the row redraws with its unchanged
            // value.
            changedElement(p_MediaServer);
        }

        private static String getStatusText(MediaServer p_MediaServer)
        {
            StringBuilder o_StringBuilder = new StringBuilder();
            // Connected wins over connecting; the connecting and handshake states both read as
            // connecting, all others as not connected.
            if (p_MediaServer.isConnected())
            {
                o_StringBuilder.append(MEDIASERVER_CONNECTED);
            }
            else if (p_MediaServer.getConnectionStatus() == LiveDBClient.STATUS_CONNECTING
                  || p_MediaServer.getConnectionStatus() == LiveDBClient.STATUS_HANDSHAKE)
            {
                o_StringBuilder.append(MEDIASERVER_CONNECTING);
            }
            else
            {
                o_StringBuilder.append(MEDIASERVER_NOTCONNECTED);
            }
            // With a URL and a known screen size the text reads like "connected <url>:<port>
            // (1920x1080)"; with neither it is just the state word.
            if (p_MediaServer.getServerURL().length() > 0)
            {
                o_StringBuilder.append(" ");
                o_StringBuilder.append(p_MediaServer.getServerURL());
                o_StringBuilder.append(":");
                o_StringBuilder.append(p_MediaServer.getServerPort());
            }
            if (p_MediaServer.getScreenSize() != null)
            {
                o_StringBuilder.append(" (");
                o_StringBuilder.append(p_MediaServer.getScreenSize().width);
                o_StringBuilder.append("x");
                o_StringBuilder.append(p_MediaServer.getScreenSize().height);
                o_StringBuilder.append(")");
            }
            return o_StringBuilder.toString();
        }

        public void addMediaServer(MediaServer p_MediaServer)
        {
            if (p_MediaServer == null)
            {
                return;
            }
            // The server is added here, listened to, and mirrored into the selection model, in
            // that order.
            add(p_MediaServer);
            p_MediaServer.addMediaServerListener(this);
            s_MediaServerSelectionTableModel.addMediaServer(p_MediaServer);
        }

        public void removeMediaServer(MediaServer p_MediaServer)
        {
            if (p_MediaServer == null)
            {
                return;
            }
            // Removal from the selection model also unchecks the server there.
            remove(p_MediaServer);
            p_MediaServer.removeMediaServerListener(this);
            s_MediaServerSelectionTableModel.removeMediaServer(p_MediaServer);
        }

        public MediaServer getMediaServer(int p_Index)
        {
            return get(p_Index);
        }

        /**
         * Matched by identity of the client object, not by equals.
         */
        public MediaServer getMediaServer(LiveDBClient p_LiveDBClient)
        {
            if (p_LiveDBClient == null)
            {
                return null;
            }
            ArrayList<MediaServer> o_MediaServers = getElementArrayList();
            // First match in list order wins, for this and the two lookups below.
            for (int intServer = 0; intServer < o_MediaServers.size(); intServer++)
            {
                if (o_MediaServers.get(intServer).getLiveDBClient() == p_LiveDBClient)
                {
                    return o_MediaServers.get(intServer);
                }
            }
            return null;
        }

        public MediaServer getMediaServer(String p_MediaServerID)
        {
            if (p_MediaServerID == null)
            {
                return null;
            }
            ArrayList<MediaServer> o_MediaServers = getElementArrayList();
            for (int intServer = 0; intServer < o_MediaServers.size(); intServer++)
            {
                if (p_MediaServerID.equals(o_MediaServers.get(intServer).getID()))
                {
                    return o_MediaServers.get(intServer);
                }
            }
            return null;
        }

        public MediaServer getMediaServer(String p_ServerURL, String p_ServerPort)
        {
            if (p_ServerURL == null || p_ServerPort == null)
            {
                return null;
            }
            ArrayList<MediaServer> o_MediaServers = getElementArrayList();
            for (int intServer = 0; intServer < o_MediaServers.size(); intServer++)
            {
                MediaServer o_MediaServer = o_MediaServers.get(intServer);
                if (p_ServerURL.equals(o_MediaServer.getServerURL()) && p_ServerPort.equals(o_MediaServer.getServerPort()))
                {
                    return o_MediaServer;
                }
            }
            return null;
        }

        public int indexOf(MediaServer p_MediaServer)
        {
            return getListModel().indexOf(p_MediaServer);
        }

        public void refreshMediaServer(MediaServer p_MediaServer)
        {
            changedElement(p_MediaServer);
        }

        /**
         * Sets up a table showing this model: the server column offers the detected media servers.
         */
        public void finishJTable(JTable p_JTable)
        {
            if (p_JTable == null)
            {
                return;
            }
            // The base setup runs first; single selection is then set on top of it.
            finishJTable(p_JTable, null, null);
            p_JTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // Stops if the table shows fewer than four columns, before
            // getColumn(COLUMNINDEX_STATUS) could fail.
            if (p_JTable.getColumnModel().getColumnCount() <= COLUMNINDEX_STATUS)
            {
                return;
            }

            JComboBox<ServerAutoDetect.DetectedServer> o_JComboBox = new JComboBox<ServerAutoDetect.DetectedServer>();
            // Asking for the detection client here starts detection if it is not running.
            ComboBoxModel<ServerAutoDetect.DetectedServer> o_ComboBoxModel = ServerAutoDetect_Client_ListModel.getDetectedServerListModel(getServerAutoDetect_Client());
            if (o_ComboBoxModel != null)
            {
                o_JComboBox.setModel(o_ComboBoxModel);
            }
            o_JComboBox.setRenderer(ServerAutoDetect_Client_ListModel.getDetectedServer_CellRenderer());
            // The combo box lists the detected servers as the editor; the renderer below draws the
            // stored value.
            p_JTable.getColumnModel().getColumn(COLUMNINDEX_SERVER).setCellEditor(new DefaultCellEditor(o_JComboBox));
            p_JTable.getColumnModel().getColumn(COLUMNINDEX_SERVER).setCellRenderer(new ServerAutoDetect_Client_ListModel.DetectedServer_TableCellRenderer());

            p_JTable.getColumnModel().getColumn(COLUMNINDEX_NAME).setPreferredWidth(120);
            p_JTable.getColumnModel().getColumn(COLUMNINDEX_SERVER).setPreferredWidth(180);
            p_JTable.getColumnModel().getColumn(COLUMNINDEX_CONNECTED).setPreferredWidth(60);
            p_JTable.getColumnModel().getColumn(COLUMNINDEX_CONNECTED).setMaxWidth(80);
            p_JTable.getColumnModel().getColumn(COLUMNINDEX_STATUS).setPreferredWidth(200);
        }

        // MediaServerListener: news from the server (its screen size) shows in the status column
        public void eventMediaRefresh(MediaServer p_MediaServer)
        {
            // Refreshes just that server's row, including its status text.
            changedElement(p_MediaServer);
        }

        // ServerAutoDetect_Listener: the server column shows whether servers are detected
        public void eventDetectedServer_Added(ServerAutoDetect.DetectedServer p_DetectedServer)
        {
            // The whole table is refreshed because the server column of every row depends on the
            // detection list.
            fireTableDataChanged();
        }

        public void eventDetectedServer_Changed(ServerAutoDetect.DetectedServer p_DetectedServer)
        {
            fireTableDataChanged();
        }

        public void eventDetectedServer_Removed(ServerAutoDetect.DetectedServer p_DetectedServer)
        {
            fireTableDataChanged();
        }
    }

    /**
     * The media servers with a check box each: the servers an object is shown on (object settings). The
     * user's checks are reported to the SelectionListeners; the settings set the checks of the object
     * shown without reports.
     */
    public static class MediaServerSelectionTableModel extends TableAndListModel<MediaServer>
    {
        /**
         * Told when the user checks or unchecks a server.
         */
        public static interface SelectionListener
        {
            public void selectionMediaServer_Added(MediaServer p_MediaServer);

            public void selectionMediaServer_Removed(MediaServer p_MediaServer);
        }

        public static final int COLUMNINDEX_SELECTED = 0;
        public static final int COLUMNINDEX_NAME = 1;

        /**
         * Subset of this model's servers, guarded by m_SyncSelection; removeMediaServer drops a
         * server from it before removing its row.
         */
        private ArrayList<MediaServer>          m_SelectedMediaServers;
        /**
         * Filled through finishJTable, each listener once; guarded by m_SyncSelection.
         */
        private ArrayList<SelectionListener>    m_SelectionListeners;
        private final Object                    m_SyncSelection = new Object();

        public MediaServerSelectionTableModel()
        {
            super(false);
            m_SelectedMediaServers = new ArrayList<MediaServer>();
            m_SelectionListeners = new ArrayList<SelectionListener>();
        }

        @Override
        public int getColumnCount()
        {
            return 2;
        }

        @Override
        public String getColumnName(int p_ColumnIndex)
        {
            if (p_ColumnIndex == COLUMNINDEX_NAME)
            {
                return COLUMN_MEDIASERVER_NAME;
            }
            return "";
        }

        @Override
        public Class<?> getColumnClass(int p_ColumnIndex)
        {
            if (p_ColumnIndex == COLUMNINDEX_SELECTED)
            {
                return Boolean.class;
            }
            return String.class;
        }

        @Override
        public boolean isCellEditable(int p_RowIndex, int p_ColumnIndex)
        {
            return p_ColumnIndex == COLUMNINDEX_SELECTED;
        }

        @Override
        public Object getValue(MediaServer p_MediaServer, int p_ColumnIndex)
        {
            if (p_MediaServer == null)
            {
                return null;
            }
            if (p_ColumnIndex == COLUMNINDEX_SELECTED)
            {
                synchronized (m_SyncSelection)
                {
                    return Boolean.valueOf(m_SelectedMediaServers.contains(p_MediaServer));
                }
            }
            return p_MediaServer.getName();
        }

        /**
         * The user checked or unchecked a server.
         */
        @Override
        public void setValue(MediaServer p_MediaServer, Object p_Value, int p_ColumnIndex)
        {
            if (p_MediaServer == null || p_ColumnIndex != COLUMNINDEX_SELECTED)
            {
                return;
            }
            // Anything but Boolean.TRUE counts as unchecked.
            boolean boolSelected = Boolean.TRUE.equals(p_Value);
            boolean boolChanged;
            ArrayList<SelectionListener> o_SelectionListeners;
            synchronized (m_SyncSelection)
            {
                if (boolSelected)
                {
                    // boolChanged is true only when the set really changed: checking a checked
                    // server, or unchecking an unchecked one, reports nothing.
                    boolChanged = (m_SelectedMediaServers.contains(p_MediaServer) == false);
                    if (boolChanged)
                    {
                        m_SelectedMediaServers.add(p_MediaServer);
                    }
                }
                else
                {
                    boolChanged = m_SelectedMediaServers.remove(p_MediaServer);
                }
                // The listeners are copied under the lock and called after it, so a listener may
                // call back into this model without holding m_SyncSelection.
                o_SelectionListeners = new ArrayList<SelectionListener>(m_SelectionListeners);
            }
            // The row redraws on every edit; listeners only hear real changes.
            changedElement(p_MediaServer);
            if (boolChanged == false)
            {
                return;
            }
            for (int intListener = 0; intListener < o_SelectionListeners.size(); intListener++)
            {
                if (boolSelected)
                {
                    o_SelectionListeners.get(intListener).selectionMediaServer_Added(p_MediaServer);
                }
                else
                {
                    o_SelectionListeners.get(intListener).selectionMediaServer_Removed(p_MediaServer);
                }
            }
        }

        /**
         * Package-private, called from MediaServerTableModel.addMediaServer; a new server starts
         * unchecked.
         */
        void addMediaServer(MediaServer p_MediaServer)
        {
            add(p_MediaServer);
        }

        void removeMediaServer(MediaServer p_MediaServer)
        {
            // Unchecked before the row goes, without telling the listeners.
            synchronized (m_SyncSelection)
            {
                m_SelectedMediaServers.remove(p_MediaServer);
            }
            remove(p_MediaServer);
        }

        public void refreshMediaServer(MediaServer p_MediaServer)
        {
            changedElement(p_MediaServer);
        }

        /**
         * Sets up a table showing this model; p_SelectionListener hears the user's checks.
         */
        public void finishJTable(JTable p_JTable, SelectionListener p_SelectionListener)
        {
            if (p_SelectionListener != null)
            {
                synchronized (m_SyncSelection)
                {
                    if (m_SelectionListeners.contains(p_SelectionListener) == false)
                    {
                        m_SelectionListeners.add(p_SelectionListener);
                    }
                }
            }
            if (p_JTable == null)
            {
                return;
            }
            finishJTable(p_JTable, null, null);
            // The width and renderer setup is skipped when the name column is not shown.
            if (p_JTable.getColumnModel().getColumnCount() > COLUMNINDEX_NAME)
            {
                p_JTable.getColumnModel().getColumn(COLUMNINDEX_SELECTED).setPreferredWidth(30);
                p_JTable.getColumnModel().getColumn(COLUMNINDEX_SELECTED).setMaxWidth(40);
                DefaultTableCellRenderer o_Renderer_Name = new DefaultTableCellRenderer()
                {
                    @Override
                    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
                    {
                        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                        MediaServer o_MediaServer = null;
                        try
                        {
                            // The view row is converted to a model row, since the table may be
                            // sorted; any failure leaves the server null and the name red.
                            o_MediaServer = getMediaServer(table.convertRowIndexToModel(row));
                        }
                        catch (Exception e)
                        {
                        }
                        if (o_MediaServer != null && o_MediaServer.isConnected())
                        {
                            // Green for a connected server, red otherwise.
                            setForeground(new Color(0, 160, 0));
                        }
                        else
                        {
                            setForeground(Color.RED);
                        }
                        setHorizontalAlignment(JLabel.LEFT);
                        return this;
                    }
                };
                p_JTable.getColumnModel().getColumn(COLUMNINDEX_NAME).setCellRenderer(o_Renderer_Name);
            }
        }

        public MediaServer getMediaServer(int p_Index)
        {
            return get(p_Index);
        }

        /**
         * Unchecks all servers (not reported).
         */
        public void clearSelectedMediaServers()
        {
            synchronized (m_SyncSelection)
            {
                m_SelectedMediaServers.clear();
            }
            // The table is told on the event thread; listeners are not called.
            fireTableDataChanged_EventQueue();
        }

        /**
         * Checks a server (not reported).
         */
        public void addSelectedMediaServer(MediaServer p_MediaServer)
        {
            if (p_MediaServer == null)
            {
                return;
            }
            synchronized (m_SyncSelection)
            {
                // A server already checked causes no redraw.
                if (m_SelectedMediaServers.contains(p_MediaServer))
                {
                    return;
                }
                m_SelectedMediaServers.add(p_MediaServer);
            }
            changedElement(p_MediaServer);
        }

        public int getSelectedMediaServerCount()
        {
            synchronized (m_SyncSelection)
            {
                return m_SelectedMediaServers.size();
            }
        }

        public MediaServer getSelectedMediaServer(int p_Index)
        {
            synchronized (m_SyncSelection)
            {
                // An index outside the selection gives null rather than an exception.
                if (p_Index < 0 || p_Index >= m_SelectedMediaServers.size())
                {
                    return null;
                }
                return m_SelectedMediaServers.get(p_Index);
            }
        }

        /**
         * On the event thread the table is told at once, otherwise the event is posted and the
         * method returns before it fires.
         */
        private void fireTableDataChanged_EventQueue()
        {
            if (EventQueue.isDispatchThread())
            {
                fireTableDataChanged();
            }
            else
            {
                EventQueue.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        fireTableDataChanged();
                    }
                });
            }
        }
    }
}
