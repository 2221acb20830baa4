/*
 * MediaSource wraps one file, fixing its media type from the extension and its checksum through
 * FileTools when constructed, and shares each instance through two static models, a table of all
 * sources and a list of images and texts. Two lock objects split its state: m_SyncReferences
 * guards the closed flag and the reference list, and m_SyncListeners guards the listener list.
 * Listeners are always called on a copy of the list taken under the lock, with no lock held. A
 * source is closed either directly or when removeReference with p_Finish removes the last user;
 * closing notifies listeners once and then removes the source from both static models.
 */
package MediaObjectPackage;

import FileToolPackage.FileTools;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectInterface;

import SwingModelPackage.TableAndListModel;

import java.awt.Component;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * One media file loaded into the program: an image, a video or a text. It knows its file, media type and
 * (partial MD5) checksum, tells its MediaSourceListeners when it is refreshed or closed, and counts the
 * objects that use it (references). All loaded sources are listed in the media table model; images and
 * texts also in the list model the objects offer for replacing their source.
 */
public class MediaSource
{
    /**
     * These names are static and not final, like the other annotated names below, so they can be
     * reassigned at runtime; getMediaTypeName reads them on each call, so a new value shows in
     * later calls.
     */
    @LiveLanguageString
    public static String MEDIATYPENAME_IMAGE = "Image";
    @LiveLanguageString
    public static String MEDIATYPENAME_VIDEO = "Video";
    @LiveLanguageString
    public static String MEDIATYPENAME_TEXT = "Text";
    @LiveLanguageString
    public static String MEDIATYPENAME_UNKNOWN = "Unknown";

    /**
     * Whether videos are analysed when loaded (and the media servers analyse theirs); shown as "Show
     * Video Warnings" and kept in the program's ini.
     */
    public static boolean s_VideoAnalyzer_ON = true;

    /**
     * loadIcon gives an empty icon when the resource is not found, so a missing image does not
     * stop the class from initialising.
     */
    public static ImageIcon s_Icon = loadIcon("/IconsPackage/Media.png");
    public static ImageIcon s_Icon_Image = loadIcon("/IconsPackage/Media_Image.png");
    public static ImageIcon s_Icon_Video = loadIcon("/IconsPackage/Media_Video.png");
    public static ImageIcon s_Icon_Text = loadIcon("/IconsPackage/Media_Text.png");

    /**
     * Every entry is lower case because autoDetectMediaType lowers the extension before comparing;
     * an extension listed in two arrays would get the first type checked (image, then video, then
     * text).
     */
    public static final String[] EXTENSIONS_IMAGE = { "png", "jpg", "jpeg", "gif", "bmp", "wbmp", "tif", "tiff" };
    public static final String[] EXTENSIONS_VIDEO = { "avi", "mp4", "m4v", "mov", "mkv", "mpg", "mpeg", "wmv", "flv", "webm", "ogv", "mts", "m2ts", "vob", "3gp" };
    public static final String[] EXTENSIONS_TEXT = { "txt", "htm", "html", "rtf" };

    /**
     * All loaded media sources.
     */
    public static MediaSourceTableModel s_MediaSourceTableModel = new MediaSourceTableModel();

    /**
     * The loaded images and texts, sorted by file name.
     */
    public static TableAndListModel.ListModel<MediaSource> s_MediaSourcetListModel_ImageText = createListModel_ImageText();

    /**
     * Created on first use by getMediaSourceListRenderer and then shared by every list and combo
     * box that asks for it.
     */
    private static DefaultListCellRenderer s_MediaSourceListRenderer = null;

    /**
     * getResource returns null for a missing path, and that case is answered with an empty
     * ImageIcon instead of being passed to the constructor.
     */
    private static ImageIcon loadIcon(String p_Path)
    {
        URL o_URL = MediaSource.class.getResource(p_Path);
        if (o_URL == null)
        {
            return new ImageIcon();
        }
        return new ImageIcon(o_URL);
    }

    /**
     * The sort method is named by a string, so renaming getFileName means changing this argument
     * too, or the list loses its sort key.
     */
    private static TableAndListModel.ListModel<MediaSource> createListModel_ImageText()
    {
        TableAndListModel.ListModel<MediaSource> o_ListModel = new TableAndListModel.ListModel<MediaSource>(true);
        o_ListModel.setGetSortStringMethod(MediaSource.class, "getFileName", true);
        return o_ListModel;
    }

    // =====================================================================
    // Instance
    // =====================================================================
    private File                                m_File;
    /**
     * Set only in the constructor; it does not follow later changes to the file.
     */
    private int                                 m_MediaType;
    /**
     * Never null after construction: an empty string stands for a file that does not exist or
     * whose checksum could not be computed.
     */
    private String                              m_CheckSum;
    /**
     * Read and written without either lock.
     */
    private boolean                             m_VideoAnalyzed;
    private LiveShowObjectInterface             m_LiveShowObject;
    private ArrayList<MediaSourceListener>      m_MediaSourceListeners;
    /**
     * Duplicates are kept out with equals, so each user counts once however often it calls
     * addReference.
     */
    private ArrayList<Object>                   m_References;
    /**
     * Guarded by m_SyncReferences so close can test and set it atomically and removeReference can
     * read it with the reference count.
     */
    private boolean                             m_Closed;
    /**
     * Separate locks let listener bookkeeping and reference bookkeeping proceed without blocking
     * each other.
     */
    private final Object                        m_SyncListeners = new Object();
    private final Object                        m_SyncReferences = new Object();

    /**
     * The constructor does not add the source to either static model; close does remove it from
     * both.
     */
    public MediaSource(File p_File)
    {
        m_MediaSourceListeners = new ArrayList<MediaSourceListener>();
        m_References = new ArrayList<Object>();
        m_VideoAnalyzed = false;
        m_Closed = false;
        m_LiveShowObject = null;
        if (p_File == null)
        {
            // A null file becomes the empty path, whose absolute form is the working directory, so
            // every later call has a non-null m_File.
            p_File = new File("");
        }
        // Stored absolute so MediaSourceTableModel.getMediaSource(File), which also makes its
        // argument absolute, can compare with File.equals.
        m_File = p_File.getAbsoluteFile();
        m_MediaType = autoDetectMediaType(m_File);
        // Runs last because it needs m_File.
        createCheckSum();
    }

    /**
     * Tells the listeners the source closes and takes it out of the media lists. Closing twice does
     * nothing.
     */
    public void close()
    {
        // Test and set under one lock: of several concurrent close calls only the first gets past
        // here, so listeners hear eventMediaSourceClosing at most once.
        synchronized (m_SyncReferences)
        {
            if (m_Closed)
            {
                return;
            }
            m_Closed = true;
        }

        ArrayList<MediaSourceListener> o_MediaSourceListeners;
        synchronized (m_SyncListeners)
        {
            // Copied so a listener may add or remove listeners from inside its callback without
            // changing the list being iterated, and so no lock is held while listener code runs.
            o_MediaSourceListeners = new ArrayList<MediaSourceListener>(m_MediaSourceListeners);
        }
        for (int intListener = 0; intListener < o_MediaSourceListeners.size(); intListener++)
        {
            o_MediaSourceListeners.get(intListener).eventMediaSourceClosing(this);
        }
        synchronized (m_SyncListeners)
        {
            // Cleared after notifying; a listener added during the callbacks is dropped too.
            m_MediaSourceListeners.clear();
        }

        // Removal from the models happens after the listeners ran, so during
        // eventMediaSourceClosing the source is still listed.
        s_MediaSourceTableModel.remove(this);
        s_MediaSourcetListModel_ImageText.remove(this);
    }

    public boolean getClosed()
    {
        synchronized (m_SyncReferences)
        {
            return m_Closed;
        }
    }

    // =====================================================================
    // File
    // =====================================================================
    public File getFile()
    {
        return m_File;
    }

    /**
     * getParentFile is null for a name with no parent part, and "." is returned then, so
     * getToolTipText and the table's path column never see null.
     */
    public File getDirectory()
    {
        File o_Directory = m_File.getParentFile();
        if (o_Directory == null)
        {
            return new File(".");
        }
        return o_Directory;
    }

    public String getFileName()
    {
        return m_File.getName();
    }

    /**
     * Media type from the file's extension: 1001 image, 1002 video, 1003 text, -1 other.
     */
    public static int autoDetectMediaType(File p_File)
    {
        // Worked examples: "Clip.MP4" gives "mp4", a video; "archive.tar.gz" gives "gz", none;
        // "photo." gives the empty extension, none; ".png" has its dot at 0 and gives "png", an
        // image.
        if (p_File == null)
        {
            return MediaConstants.MEDIATYPE_NONE;
        }
        String stringName = p_File.getName();
        int intDot = stringName.lastIndexOf('.');
        if (intDot < 0)
        {
            return MediaConstants.MEDIATYPE_NONE;
        }
        // Locale.ROOT keeps lower-casing independent of the default locale; under a Turkish locale
        // "GIF" would otherwise become a dotless-i string and not match.
        String stringExtension = stringName.substring(intDot + 1).toLowerCase(Locale.ROOT);
        if (contains(EXTENSIONS_IMAGE, stringExtension))
        {
            return MediaConstants.MEDIATYPE_IMAGE;
        }
        if (contains(EXTENSIONS_VIDEO, stringExtension))
        {
            return MediaConstants.MEDIATYPE_VIDEO;
        }
        if (contains(EXTENSIONS_TEXT, stringExtension))
        {
            return MediaConstants.MEDIATYPE_TEXT;
        }
        return MediaConstants.MEDIATYPE_NONE;
    }

    /**
     * Linear and case-sensitive exact match; callers lower the value first.
     */
    private static boolean contains(String[] p_Strings, String p_String)
    {
        for (int intString = 0; intString < p_Strings.length; intString++)
        {
            if (p_Strings[intString].equals(p_String))
            {
                return true;
            }
        }
        return false;
    }

    public int getMediaType()
    {
        return m_MediaType;
    }

    /**
     * Any type other than the three known constants, including the no-type value, maps to the
     * unknown name.
     */
    public String getMediaTypeName()
    {
        switch (m_MediaType)
        {
            case MediaConstants.MEDIATYPE_IMAGE:
                return MEDIATYPENAME_IMAGE;
            case MediaConstants.MEDIATYPE_VIDEO:
                return MEDIATYPENAME_VIDEO;
            case MediaConstants.MEDIATYPE_TEXT:
                return MEDIATYPENAME_TEXT;
            default:
                return MEDIATYPENAME_UNKNOWN;
        }
    }

    /**
     * The generic media icon serves as the fallback for unrecognised types.
     */
    public ImageIcon getImageIcon_MediaType()
    {
        switch (m_MediaType)
        {
            case MediaConstants.MEDIATYPE_IMAGE:
                return s_Icon_Image;
            case MediaConstants.MEDIATYPE_VIDEO:
                return s_Icon_Video;
            case MediaConstants.MEDIATYPE_TEXT:
                return s_Icon_Text;
            default:
                return s_Icon;
        }
    }

    /**
     * Partial MD5 checksum of the file, as computed when loaded or last refreshed.
     */
    public String getCheckSum()
    {
        return m_CheckSum;
    }

    /**
     * Public so the checksum can be recomputed after the file changes; it is not synchronized with
     * getCheckSum.
     */
    public void createCheckSum()
    {
        String stringCheckSum = null;
        if (m_File.exists())
        {
            // Skipped for a missing file, and a null result is turned into the empty string below.
            stringCheckSum = FileTools.getCheckSum_MD5_Partial(m_File);
        }
        if (stringCheckSum == null)
        {
            stringCheckSum = "";
        }
        m_CheckSum = stringCheckSum;
    }

    public boolean getVideoAnalyzed()
    {
        return m_VideoAnalyzed;
    }

    public void setVideoAnalyzed(boolean p_VideoAnalyzed)
    {
        m_VideoAnalyzed = p_VideoAnalyzed;
    }

    /**
     * The object that shows the whole source (the source's own media object).
     */
    public LiveShowObjectInterface getLiveShowObject()
    {
        return m_LiveShowObject;
    }

    public void setLiveShowObject(LiveShowObjectInterface p_LiveShowObject)
    {
        m_LiveShowObject = p_LiveShowObject;
    }

    /**
     * Bytes an export of the source writes into p_ExportDirectory (the file and its settings file);
     * 0 for files already there with the same length.
     */
    public long getDiskSpaceEstimated(File p_ExportDirectory)
    {
        // Example: a 5000-byte file with a 5000-byte file of the same name already in the export
        // directory adds 0; a 200-byte settings file with no copy there adds 200, giving 200.
        long longBytesCount = 0;
        if (m_File.exists())
        {
            longBytesCount += getCopyLength(m_File, p_ExportDirectory);
        }
        // The settings file sits beside the media file and is named from FileTools.getFileNameBase
        // plus the .lsm extension.
        File o_FileSettings = new File(getDirectory(), FileTools.getFileNameBase(m_File) + ".lsm");
        if (o_FileSettings.exists())
        {
            longBytesCount += getCopyLength(o_FileSettings, p_ExportDirectory);
        }
        return longBytesCount;
    }

    /**
     * Only name and length are compared, not content; a null export directory always counts the
     * full length.
     */
    private static long getCopyLength(File p_File, File p_ExportDirectory)
    {
        if (p_ExportDirectory != null)
        {
            File o_FileExported = new File(p_ExportDirectory, p_File.getName());
            if (o_FileExported.exists() && o_FileExported.length() == p_File.length())
            {
                return 0;
            }
        }
        return p_File.length();
    }

    public String getToolTipText()
    {
        StringBuilder o_StringBuilder = new StringBuilder();
        o_StringBuilder.append("<html><b>");
        o_StringBuilder.append(getFileName());
        o_StringBuilder.append("</b><br>");
        o_StringBuilder.append(getDirectory().getPath());
        o_StringBuilder.append("<br>");
        o_StringBuilder.append(getMediaTypeName());
        if (m_File.exists())
        {
            o_StringBuilder.append(", ");
            // Bytes to kilobytes rounded up: 0 gives 0, 1 and 1024 give 1, 1025 gives 2.
            o_StringBuilder.append((m_File.length() + 1023) / 1024);
            o_StringBuilder.append(" KB");
        }
        o_StringBuilder.append("</html>");
        return o_StringBuilder.toString();
    }

    /**
     * Components that show values through toString therefore show the bare file name.
     */
    public String toString()
    {
        return getFileName();
    }

    // =====================================================================
    // References
    // =====================================================================

    /**
     * p_Object uses this source.
     */
    public void addReference(Object p_Object)
    {
        // Null is ignored.
        if (p_Object == null)
        {
            return;
        }
        synchronized (m_SyncReferences)
        {
            if (m_References.contains(p_Object) == false)
            {
                m_References.add(p_Object);
            }
        }
    }

    /**
     * p_Object no longer uses this source. With p_Finish a source no object uses any more is closed.
     */
    public void removeReference(Object p_Object, boolean p_Finish)
    {
        // The decision is made under the lock but close runs after it is released, so listener
        // callbacks in close never run while m_SyncReferences is held.
        boolean boolClose;
        synchronized (m_SyncReferences)
        {
            m_References.remove(p_Object);
            // Example: with users A and B, removing A with p_Finish leaves one user and keeps the
            // source open; then removing B with p_Finish leaves none and closes it. Removing an
            // object that was never added still closes an unused source when p_Finish is set.
            boolClose = (p_Finish && m_References.size() <= 0 && m_Closed == false);
        }
        if (boolClose)
        {
            close();
        }
    }

    /**
     * Without p_Finish the source stays open even with no users left.
     */
    public void removeReference(Object p_Object)
    {
        removeReference(p_Object, false);
    }

    // =====================================================================
    // Listener
    // =====================================================================
    public void addMediaSourceListener(MediaSourceListener p_MediaSourceListener)
    {
        // Null and already-registered listeners are ignored, so each listener is called once per
        // event.
        if (p_MediaSourceListener == null)
        {
            return;
        }
        synchronized (m_SyncListeners)
        {
            if (m_MediaSourceListeners.contains(p_MediaSourceListener) == false)
            {
                m_MediaSourceListeners.add(p_MediaSourceListener);
            }
        }
    }

    public void removeMediaSourceListener(MediaSourceListener p_MediaSourceListener)
    {
        synchronized (m_SyncListeners)
        {
            m_MediaSourceListeners.remove(p_MediaSourceListener);
        }
    }

    /**
     * Returns a copy, so callers iterate it without the lock and unaffected by concurrent changes.
     */
    private ArrayList<MediaSourceListener> getMediaSourceListeners()
    {
        synchronized (m_SyncListeners)
        {
            return new ArrayList<MediaSourceListener>(m_MediaSourceListeners);
        }
    }

    /**
     * The file was found changed and the source reloaded it.
     */
    public void notifyListener_Refreshing()
    {
        // Only notifies; the checksum changes only through createCheckSum.
        ArrayList<MediaSourceListener> o_MediaSourceListeners = getMediaSourceListeners();
        for (int intListener = 0; intListener < o_MediaSourceListeners.size(); intListener++)
        {
            o_MediaSourceListeners.get(intListener).eventMediaSourceRefreshing(this);
        }
        // Tells the table model after the listeners so the row is redrawn with whatever they
        // changed.
        s_MediaSourceTableModel.changedElement(this);
    }

    // =====================================================================
    // List renderer
    // =====================================================================

    /**
     * Renderer for lists and combo boxes of media sources: type icon and file name.
     */
    public static DefaultListCellRenderer getMediaSourceListRenderer()
    {
        // Lazy creation is not synchronized; the one instance is shared by every caller.
        if (s_MediaSourceListRenderer == null)
        {
            s_MediaSourceListRenderer = new DefaultListCellRenderer()
            {
                @Override
                public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
                {
                    // The superclass call sets selection colours, font and border; text, icon and
                    // tooltip are then replaced.
                    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    if (value instanceof MediaSource)
                    {
                        MediaSource o_MediaSource = (MediaSource) value;
                        setText(o_MediaSource.getFileName());
                        setIcon(o_MediaSource.getImageIcon_MediaType());
                        setToolTipText(o_MediaSource.getToolTipText());
                    }
                    else
                    {
                        // Any value that is not a MediaSource, such as a null combo box entry,
                        // shows as "-" with no icon or tooltip.
                        setText("-");
                        setIcon(null);
                        setToolTipText(null);
                    }
                    return this;
                }
            };
        }
        return s_MediaSourceListRenderer;
    }

    // =====================================================================
    // Table model of all media sources
    // =====================================================================

    /**
     * The loaded media sources in a table: type, file name, path.
     */
    public static class MediaSourceTableModel extends TableAndListModel<MediaSource>
    {
        @LiveLanguageString
        public static String COLUMN_TYPE = "Type";
        @LiveLanguageString
        public static String COLUMN_FILENAME = "File name";
        @LiveLanguageString
        public static String COLUMN_FILEPATH = "Path";

        public static final int COLUMNINDEX_TYPE = 0;
        public static final int COLUMNINDEX_FILENAME = 1;
        public static final int COLUMNINDEX_FILEPATH = 2;

        public MediaSourceTableModel()
        {
            super(false);
        }

        @Override
        public int getColumnCount()
        {
            // Must stay in step with the three column index constants.
            return 3;
        }

        @Override
        public String getColumnName(int p_ColumnIndex)
        {
            switch (p_ColumnIndex)
            {
                case COLUMNINDEX_TYPE:
                    return COLUMN_TYPE;
                case COLUMNINDEX_FILENAME:
                    return COLUMN_FILENAME;
                case COLUMNINDEX_FILEPATH:
                    return COLUMN_FILEPATH;
                default:
                    return "";
            }
        }

        @Override
        public Class<?> getColumnClass(int p_ColumnIndex)
        {
            // Declaring ImageIcon lets the type column hold icons, which the renderer set in
            // finishJTable draws.
            if (p_ColumnIndex == COLUMNINDEX_TYPE)
            {
                return ImageIcon.class;
            }
            return String.class;
        }

        @Override
        public boolean isCellEditable(int p_RowIndex, int p_ColumnIndex)
        {
            // Every cell is read-only, which is why setValue does nothing.
            return false;
        }

        @Override
        public Object getValue(MediaSource p_MediaSource, int p_ColumnIndex)
        {
            if (p_MediaSource == null)
            {
                return null;
            }
            switch (p_ColumnIndex)
            {
                case COLUMNINDEX_TYPE:
                    return p_MediaSource.getImageIcon_MediaType();
                case COLUMNINDEX_FILENAME:
                    return p_MediaSource.getFileName();
                case COLUMNINDEX_FILEPATH:
                    return p_MediaSource.getDirectory().getPath();
                default:
                    return null;
            }
        }

        @Override
        public void setValue(MediaSource p_MediaSource, Object p_Value, int p_ColumnIndex)
        {
        }

        /**
         * p_Index is a position in model order, not in a sorted view.
         */
        public MediaSource getMediaSource(int p_Index)
        {
            return get(p_Index);
        }

        /**
         * The source loaded from p_File, or null.
         */
        public MediaSource getMediaSource(File p_File)
        {
            if (p_File == null)
            {
                return null;
            }
            // Made absolute to match the stored absolute paths; File.equals compares path strings,
            // so "a/../b.png" does not match "b.png".
            File o_File = p_File.getAbsoluteFile();
            ArrayList<MediaSource> o_MediaSources = getElementArrayList();
            for (int intSource = 0; intSource < o_MediaSources.size(); intSource++)
            {
                MediaSource o_MediaSource = o_MediaSources.get(intSource);
                if (o_MediaSource.getFile().equals(o_File))
                {
                    return o_MediaSource;
                }
            }
            return null;
        }

        /**
         * The first source whose file has the name p_FileName, or null.
         */
        public MediaSource getMediaSourceByFileName(String p_FileName)
        {
            // Null finds nothing; otherwise the match is case-sensitive and returns the first in
            // model order when several directories hold a file of that name.
            if (p_FileName == null)
            {
                return null;
            }
            ArrayList<MediaSource> o_MediaSources = getElementArrayList();
            for (int intSource = 0; intSource < o_MediaSources.size(); intSource++)
            {
                MediaSource o_MediaSource = o_MediaSources.get(intSource);
                if (o_MediaSource.getFileName().equals(p_FileName))
                {
                    return o_MediaSource;
                }
            }
            return null;
        }

        /**
         * Sets up a table showing this model: sorter, type icon column, multiple selection.
         */
        public void finishJTable(JTable p_JTable)
        {
            if (p_JTable == null)
            {
                return;
            }
            // The base overload receives a row sorter over this model and null as its third
            // argument.
            finishJTable(p_JTable, new TableRowSorter<MediaSourceTableModel>(this), null);
            p_JTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            // Keeps a later setModel on the table from replacing the sorter given above with an
            // automatically created one.
            p_JTable.setAutoCreateRowSorter(false);
            DefaultTableCellRenderer o_Renderer_Type = new DefaultTableCellRenderer()
            {
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
                {
                    // The value is passed as null so the label gets no text, only the icon set
                    // below.
                    super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
                    if (value instanceof ImageIcon)
                    {
                        setIcon((ImageIcon) value);
                    }
                    else
                    {
                        setIcon(null);
                    }
                    setHorizontalAlignment(JLabel.CENTER);
                    return this;
                }
            };
            // The widths and renderer are set only when the table has all three columns, so a
            // table with fewer columns does not fail on getColumn.
            if (p_JTable.getColumnModel().getColumnCount() > COLUMNINDEX_FILEPATH)
            {
                p_JTable.getColumnModel().getColumn(COLUMNINDEX_TYPE).setCellRenderer(o_Renderer_Type);
                p_JTable.getColumnModel().getColumn(COLUMNINDEX_TYPE).setPreferredWidth(40);
                p_JTable.getColumnModel().getColumn(COLUMNINDEX_TYPE).setMaxWidth(60);
                p_JTable.getColumnModel().getColumn(COLUMNINDEX_FILENAME).setPreferredWidth(200);
                p_JTable.getColumnModel().getColumn(COLUMNINDEX_FILEPATH).setPreferredWidth(300);
            }
        }

        /**
         * Delegates to the base class's addSelectedElement with this table and source.
         */
        public void addSelectedMediaSource(JTable p_JTable, MediaSource p_MediaSource)
        {
            addSelectedElement(p_JTable, p_MediaSource);
        }
    }
}
