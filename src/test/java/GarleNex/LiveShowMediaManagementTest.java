/*
 * Drives the Media menus of one shared desktop through the DesktopHarness helpers and makes its
 * own input files in a temporary folder created once in setUp. The helpers image and video write
 * real PNG and MP4 files, frameOf finds the media-source frame shown for a file, and colourCount
 * tells a drawn picture from a one-colour one. After each menu action the tests read the static
 * state in LiveShowMediaSystem, so a file loaded by one test stays loaded for the others. Each
 * test uses its own file names; only aSecondFileOfTheSameNameIsCheckedByContent reuses one, to
 * reach the duplicate-name dialog.
 */
package GarleNex;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import CylaVo.LiveShowInternalFrame_MediaSourceView;
import CylaVo.LiveShowInternalFrame_MediaVideoConverter;
import MainPackage.LiveShowProjectDesktop;
import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaSource;
import MediaPlayerPackage.FFmpegVideoAnalyzer;
import MediaPlayerPackage.LiveShow_MediaPlayer;
import MileVel.LiveShowMediaSourceInternalFrame;
import ObdeLia.LiveShowMediaObject;
import ObdeLia.LiveShowMediaVIP;
import ObdeLia.MediaSource_Client;
import StartPackage.LiveShowMediaSystem;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Java2DFrameConverter;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Media > Load Media File and Media > Media List in the main window: an image, a text and a video file
 * each open in a media-source frame with preview, time bar and play controls, the video with the length,
 * size and pictures of its file; a file that cannot be read (a picture or a video) gives the program's
 * message, a second file of a loaded name is checked by its content; the media list follows the timeline
 * selection and exports itself as HTML; Media > Video Converter writes a video that loads with its length.
 */
public class LiveShowMediaManagementTest {

    /**
     * Opened once for the whole class; the media-list test also reaches the program's
     * LiveShowMediaManagement through it.
     */
    private static LiveShowProjectDesktop s_Desktop;
    /**
     * Shared by every test, so files written here stay for later tests, and the HTML export lands
     * here too.
     */
    private static File s_Folder;

    @BeforeClass
    public static void setUp() throws Exception {
        s_Desktop = openDesktop();
        // Creates a fresh folder named with the prefix "media", which keeps these files apart from
        // earlier runs.
        s_Folder = Files.createTempDirectory("media").toFile();
    }

    /**
     * Walks the open media-source frames and returns the first whose source file equals the
     * absolute form of p_File. It returns null when none matches, which waitFor treats as not
     * shown yet and the asserts treat as no frame.
     */
    static LiveShowMediaSourceInternalFrame frameOf(File p_File) throws Exception {
        for (LiveShowMediaSourceInternalFrame o_Frame : frames(LiveShowMediaSourceInternalFrame.class)) {
            if (p_File.getAbsoluteFile().equals(o_Frame.getLiveShowMediaSource().getFile())) {
                return o_Frame;
            }
        }
        return null;
    }

    static File image(String p_Name) throws Exception {
        File o_File = new File(s_Folder, p_Name);
        BufferedImage o_Image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D o_Graphics = o_Image.createGraphics();
        o_Graphics.setColor(Color.BLUE);
        o_Graphics.fillRect(0, 0, 80, 60);
        o_Graphics.setColor(Color.RED);
        o_Graphics.fillRect(10, 10, 20, 20);
        o_Graphics.dispose();
        // Overwrites any file of that name, so a rerun in the same folder gives the same bytes.
        ImageIO.write(o_Image, "png", o_File);
        return o_File;
    }

    /** Writes p_File as an H.264 MP4 of p_Seconds seconds, 320x240 red pictures at 25 a second, with AAC sound. */
    public static File video(File p_File, int p_Seconds) throws Exception {
        // 3-byte BGR is the layout Java2DFrameConverter turns into a video frame for the recorder.
        BufferedImage o_Image = new BufferedImage(320, 240, BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D o_Graphics = o_Image.createGraphics();
        o_Graphics.setColor(Color.RED);
        o_Graphics.fillRect(0, 0, 320, 240);
        o_Graphics.dispose();
        // The last constructor argument is the number of audio channels, here one. Closing the
        // recorder at the end of the try finishes the MP4 file before it is returned.
        try (FFmpegFrameRecorder o_Recorder = new FFmpegFrameRecorder(p_File, 320, 240, 1);
             Java2DFrameConverter o_Converter = new Java2DFrameConverter()) {
            o_Recorder.setFormat("mp4");
            o_Recorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);
            o_Recorder.setAudioCodec(avcodec.AV_CODEC_ID_AAC);
            o_Recorder.setFrameRate(25);
            o_Recorder.setSampleRate(44100);
            o_Recorder.start();
            for (int intFrame = 0; intFrame < p_Seconds * 25; intFrame++) {
                o_Recorder.record(o_Converter.convert(o_Image));
            }
            // A new ShortBuffer is all zeros, so this records p_Seconds seconds of silent mono
            // sound at 44100 samples per second.
            o_Recorder.recordSamples(44100, 1, ShortBuffer.allocate(44100 * p_Seconds));
        }
        return p_File;
    }

    /**
     * Samples every second pixel in both directions and counts the distinct RGB values. An 80x60
     * picture gives 40 x 30 = 1200 samples, and a result of 1 means a single colour.
     */
    static int colourCount(BufferedImage p_Image) {
        java.util.HashSet<Integer> o_Colours = new java.util.HashSet<Integer>();
        for (int intX = 0; intX < p_Image.getWidth(); intX += 2) {
            for (int intY = 0; intY < p_Image.getHeight(); intY += 2) {
                o_Colours.add(p_Image.getRGB(intX, intY));
            }
        }
        return o_Colours.size();
    }

    @Test(timeout = 60000)
    public void loadMediaFileOpensImageTextAndVideoWithPreview() throws Exception {
        File o_Image = image("picture.png");
        File o_Text = new File(s_Folder, "words.txt");
        Files.writeString(o_Text.toPath(), "Hello stage\nsecond line");
        File o_Video = video(new File(s_Folder, "clip.mp4"), 2);
        // The menu item is looked up once and clicked for each of the three files.
        JMenuItem o_Load = menuItem("Load Media File");
        for (File o_File : new File[] { o_Image, o_Text, o_Video }) {
            // clickLater is used wherever the menu action opens a dialog that choose or answer
            // then handles; plain click is used where none opens.
            clickLater(o_Load);
            choose(o_File);
            // The frame appears only after the chooser closes, so the test polls for it by file
            // rather than asserting at once.
            waitFor("frame of " + o_File.getName(), () -> frameOf(o_File) != null);
            LiveShowMediaSourceInternalFrame o_Frame = frameOf(o_File);
            assertTrue(o_Frame.isVisible());
            assertNotNull(o_Frame.getLiveShowMediaPanel().getLiveShowTimeBar());
        }
        LiveShow_MediaPlayer o_ImagePlayer = frameOf(o_Image).getLiveShowMediaSource().getLiveShow_MediaPlayer();
        BufferedImage o_Preview = o_ImagePlayer.getActualImage();
        // The picture preview keeps the 80-pixel width of the file.
        assertEquals(80, o_Preview.getWidth());
        assertEquals(Color.RED.getRGB(), o_Preview.getRGB(15, 15));
        assertEquals(Color.BLUE.getRGB(), o_Preview.getRGB(50, 40));
        // the text preview is a drawn picture, not a blank one
        assertTrue(colourCount(frameOf(o_Text).getLiveShowMediaSource().getLiveShow_MediaPlayer().getActualImage()) > 1);
        // the video in the media list has the length and size of its file, its preview shows its red pictures
        MediaSource_Client o_VideoSource = (MediaSource_Client) LiveShowMediaSystem.getMediaSourceTableModel().getMediaSource(o_Video);
        assertEquals(frameOf(o_Video).getLiveShowMediaSource(), o_VideoSource);
        assertEquals(1002, o_VideoSource.getMediaType());
        // Allows 100 ms either way around the 2000 ms written by video(…, 2).
        assertEquals(2000, o_VideoSource.getLength_Milliseconds(), 100);
        assertEquals(new Dimension(320, 240), o_VideoSource.getLiveShow_MediaPlayer().getSourceSize());
        Color o_Pixel = new Color(o_VideoSource.getLiveShow_MediaPlayer().getActualImage().getRGB(160, 120));
        // Loose limits, because H.264 does not keep the pure red of the source exactly.
        assertTrue(o_Pixel.toString(), o_Pixel.getRed() > 200 && o_Pixel.getGreen() < 60 && o_Pixel.getBlue() < 60);
        // Loading remembers the folder of the last file, here the shared temp folder.
        assertEquals(o_Video.getParentFile().getAbsoluteFile(), LiveShowMediaSystem.getLastOpenedFilePath().getParentFile());
    }

    @Test(timeout = 60000)
    public void aFileThatCannotBeReadGivesTheMessageAndNoFrame() throws Exception {
        // Both files hold plain text, so neither the picture reader (.png) nor the video reader
        // (.mp4) can read it.
        for (String stringName : new String[] { "broken.png", "broken.mp4" }) {
            File o_Broken = new File(s_Folder, stringName);
            Files.writeString(o_Broken.toPath(), "this is no picture");
            clickLater(menuItem("Load Media File"));
            choose(o_Broken);
            // answer presses OK on the message box and returns its text, which must name the
            // message and the file's path.
            String stringMessage = answer("OK");
            assertTrue(stringMessage.contains(LiveShowMediaSystem.MESSAGE_INVALIDMEDIAFILE));
            assertTrue(stringMessage.contains(o_Broken.getPath()));
            assertNull(frameOf(o_Broken));
            // A file that failed to load leaves neither a frame nor a source registered under its
            // name.
            assertNull(LiveShowMediaSystem.getLiveShowMediaSourceByFileName(o_Broken.getName()));
        }
    }

    @Test(timeout = 60000)
    public void theVideoConverterWritesAVideoThatLoadsWithItsLength() throws Exception {
        File o_Video = video(new File(Files.createTempDirectory("convert").toFile(), "show.mp4"), 3);
        click(menuItem("Video Converter"));
        // Takes the first converter frame; the menu click above opened it.
        LiveShowInternalFrame_MediaVideoConverter o_Converter = frames(LiveShowInternalFrame_MediaVideoConverter.class).get(0);
        assertTrue(o_Converter.isVisible());
        clickLater(find(o_Converter, AbstractButton.class, LiveShowInternalFrame_MediaVideoConverter.BUTTON_ADD));
        choose(o_Video);
        click(find(o_Converter, AbstractButton.class, LiveShowInternalFrame_MediaVideoConverter.BUTTON_CONVERT));
        // A null name makes find return the first text area, the converter's report.
        JTextArea o_Report = find(o_Converter, JTextArea.class, null);
        waitFor("conversion", () -> o_Report.getText().contains(LiveShowInternalFrame_MediaVideoConverter.REPORT_CONVERTED));
        // Asks the converter for the output name it gives this input in the same folder, so the
        // test does not build the name itself.
        File o_Converted = LiveShowInternalFrame_MediaVideoConverter.getConvertedFile(o_Video, o_Video.getParentFile());
        FFmpegVideoAnalyzer.VideoAnalyzerResult o_Result = FFmpegVideoAnalyzer.analyzeVideo(o_Converted, "test");
        // The converted file must carry both a video stream and a sound stream.
        assertTrue(o_Result.toString(), o_Result.getVideoOK() && o_Result.getAudioOK());
        clickLater(menuItem("Load Media File"));
        choose(o_Converted);
        waitFor("converted video", () -> LiveShowMediaSystem.getLiveShowMediaSourceByFileName(o_Converted.getName()) != null);
        assertEquals(3000, ((MediaSource_Client) LiveShowMediaSystem.getLiveShowMediaSourceByFileName(o_Converted.getName())).getLength_Milliseconds(), 100);
    }

    @Test(timeout = 60000)
    public void aSecondFileOfTheSameNameIsCheckedByContent() throws Exception {
        // same.png goes into the shared folder and becomes the loaded file that later same-named
        // files are checked against.
        File o_Loaded = image("same.png");
        clickLater(menuItem("Load Media File"));
        choose(o_Loaded);
        waitFor("first file", () -> LiveShowMediaSystem.getLiveShowMediaSourceByFileName("same.png") != null);

        // the same content in another folder: Yes uses the loaded file
        File o_Copy = new File(Files.createTempDirectory("copy").toFile(), "same.png");
        Files.copy(o_Loaded.toPath(), o_Copy.toPath());
        clickLater(menuItem("Load Media File"));
        choose(o_Copy);
        // Yes on the same-content warning keeps the source already loaded: its file stays o_Loaded
        // and no frame opens for the copy.
        assertTrue(answer("Yes").startsWith(LiveShowMediaSystem.WARNING_FILEDUPLICATION_SAMECONTENT));
        // Gives the program time to finish after the dialog before the state is read.
        settle(300);
        assertEquals(o_Loaded.getAbsoluteFile(), LiveShowMediaSystem.getLiveShowMediaSourceByFileName("same.png").getFile());
        assertNull(frameOf(o_Copy));

        // other content under the same name: No loads nothing
        File o_Other = new File(Files.createTempDirectory("other").toFile(), "same.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", o_Other);
        clickLater(menuItem("Load Media File"));
        choose(o_Other);
        // Requires the plain duplicate warning followed directly by a line break; No then loads
        // nothing and leaves the first file in place.
        assertTrue(answer("No").startsWith(LiveShowMediaSystem.WARNING_FILEDUPLICATION + "\n"));
        settle(300);
        assertNull(frameOf(o_Other));
        assertEquals(o_Loaded.getAbsoluteFile(), LiveShowMediaSystem.getLiveShowMediaSourceByFileName("same.png").getFile());
    }

    @Test(timeout = 60000)
    public void mediaListFollowsTheTimelineSelectionAndExportsHtml() throws Exception {
        File o_First = image("first.png");
        File o_Second = image("second.png");
        // Calls the loader directly instead of the menu, so no chooser opens.
        LiveShowMediaManagement o_Management = s_Desktop.getLiveShowMediaManagement();
        o_Management.loadMediaFile(o_First, -1, -1, false);
        o_Management.loadMediaFile(o_Second, -1, -1, false);
        waitFor("both sources", () -> LiveShowMediaSystem.getLiveShowMediaSourceByFileName("first.png") != null
            && LiveShowMediaSystem.getLiveShowMediaSourceByFileName("second.png") != null);
        MediaSource o_SecondSource = LiveShowMediaSystem.getLiveShowMediaSourceByFileName("second.png");

        // a timeline object of the second file is selected
        LiveShowMediaVIP o_VIP = o_Management.getLiveShowMediaVIP();
        // onEdt runs the block on the Swing thread and returns its result, so the timeline and the
        // selection are built there.
        onEdt(() -> {
            LiveShowMediaObjectDescription o_Description = LiveShowMediaObjectDescription.poolGet();
            o_Description.setObjectType(21);
            o_Description.setSourceName(o_Second.getName());
            o_Description.setSourceString(o_Second.getAbsolutePath());
            o_Description.setFrameLength(44100);
            // A fresh project may have no media track yet, and the object needs one to live on.
            if (o_VIP.getLiveShowVipTrackCount() < 1) {
                o_VIP.createLiveShowVipTrack();
            }
            LiveShowMediaObject o_Object = (LiveShowMediaObject) o_VIP.createLiveShowObject(o_Description);
            o_VIP.getLiveShowVIPTrack(0).addLiveShowObjectInterface(o_Object, 0);
            // Clearing first leaves this object as the only selection, so the list should
            // highlight exactly one row.
            o_VIP.clearSelectedObjects(true);
            o_VIP.addSelectedObject(o_Object);
            assertEquals(o_SecondSource, o_Object.getMediaSource());
            click(menuItem("Media List"));
            return null;
        });
        LiveShowInternalFrame_MediaSourceView o_ListFrame = LiveShowProjectDesktop.getLiveShowInternalFrame_MediaSourceView();
        JTable o_Table = find(o_ListFrame, JTable.class, null);
        // Gives the media list time to apply the timeline selection before the table is read.
        settle(200);
        onEdt(() -> {
            assertTrue(o_ListFrame.isVisible());
            assertEquals(1, o_Table.getSelectedRowCount());
            // The table's row order can differ from its model's, so the selected view row is
            // mapped to the model row before comparing sources.
            int intModelRow = o_Table.convertRowIndexToModel(o_Table.getSelectedRow());
            assertEquals(o_SecondSource, LiveShowMediaSystem.getMediaSourceTableModel().get(intModelRow));
            return null;
        });

        File o_Html = new File(s_Folder, "list.html");
        // The button is found by this text; the chooser then gets a .html name, and the test reads
        // the file as HTML.
        clickLater(find(o_ListFrame, AbstractButton.class, "Export the list of mediafiles as excel list (xls)"));
        choose(o_Html);
        waitFor("export written", () -> o_Html.isFile() && o_Html.length() > 0);
        String stringHtml = Files.readString(o_Html.toPath());
        // Each loaded picture must appear as its own table cell with its folder path next to it.
        for (File o_File : new File[] { o_First, o_Second }) {
            assertTrue(stringHtml, stringHtml.contains("<td>" + o_File.getName() + "</td>"));
            assertTrue(stringHtml, stringHtml.contains(o_File.getAbsoluteFile().getParent()));
        }
        // broken.png never loaded, so it must not appear in the export.
        assertFalse(stringHtml.contains("broken.png"));
    }
}
