// Replaces the maker's general library class ToolsGraphics.ImagesTools, written from its callers here
// (desktop, TextBook, JDialog_TextBookJingleGroups, remote board items): scaling, conversion to
// BufferedImage and to/from pixel arrays, disabled icons, and an image file dialog.
package ToolsGraphics;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Image helpers.
 */
public class ImagesTools {

  // File or folder the image file dialog starts in; the last file chosen there
  public static File s_LastOpenFile = null;

  public static String LOADIMAGE_ERROR = "The image cannot be read: ";

  /**
   * p_Image scaled to p_Width x p_Height (at least 1 x 1), smoothly.
   */
  public static Image resizeImage(Image p_Image, int p_Width, int p_Height) {
    int intWidth = Math.max(1, p_Width);
    int intHeight = Math.max(1, p_Height);
    BufferedImage o_BufferedImage = new BufferedImage(intWidth, intHeight, BufferedImage.TYPE_INT_ARGB);
    if (p_Image != null) {
      Image o_Image = new ImageIcon(p_Image).getImage();
      Graphics2D o_Graphics2D = o_BufferedImage.createGraphics();
      o_Graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
      o_Graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
      o_Graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      o_Graphics2D.drawImage(o_Image, 0, 0, intWidth, intHeight, null);
      o_Graphics2D.dispose();
    } // if
    return o_BufferedImage;
  } // resizeImage(..)

  /**
   * p_Image as an ARGB BufferedImage (a copy); null for null.
   */
  public static BufferedImage convertToBufferedImage(Image p_Image) {
    if (p_Image == null)
      return null;
    // waits until a toolkit image is loaded
    Image o_Image = new ImageIcon(p_Image).getImage();
    int intWidth = o_Image.getWidth(null);
    int intHeight = o_Image.getHeight(null);
    if (intWidth <= 0 || intHeight <= 0)
      return null;
    BufferedImage o_BufferedImage = new BufferedImage(intWidth, intHeight, BufferedImage.TYPE_INT_ARGB);
    Graphics2D o_Graphics2D = o_BufferedImage.createGraphics();
    o_Graphics2D.drawImage(o_Image, 0, 0, null);
    o_Graphics2D.dispose();
    return o_BufferedImage;
  } // convertToBufferedImage(..)

  /**
   * p_Image scaled to fit into p_Size with its aspect ratio kept (the result is as large as fits, e.g. 340 x
   * 170 into 34 x 34 gives 34 x 17); null for a null image.
   */
  public static BufferedImage convertToBufferedImageAspectRatio(Image p_Image, Dimension p_Size) {
    BufferedImage o_BufferedImage = convertToBufferedImage(p_Image);
    if (o_BufferedImage == null || p_Size == null)
      return o_BufferedImage;
    int intWidth = o_BufferedImage.getWidth();
    int intHeight = o_BufferedImage.getHeight();
    double doubleScale = Math.min(Math.max(1, p_Size.width) / (double) intWidth, Math.max(1, p_Size.height) / (double) intHeight);
    int intNewWidth = Math.max(1, (int) Math.round(intWidth * doubleScale));
    int intNewHeight = Math.max(1, (int) Math.round(intHeight * doubleScale));
    return (BufferedImage) resizeImage(o_BufferedImage, intNewWidth, intNewHeight);
  } // convertToBufferedImageAspectRatio(..)

  /**
   * The ARGB pixels of the p_Width x p_Height area from 0,0 of p_Image, row after row.
   */
  public static int[] getArrayFromImage(BufferedImage p_Image, int p_Width, int p_Height) {
    return p_Image.getRGB(0, 0, p_Width, p_Height, null, 0, p_Width);
  } // getArrayFromImage(..)

  /**
   * An ARGB image of p_Width x p_Height from pixels stored row after row (as getArrayFromImage gives them).
   */
  public static Image getImageFromArray(int[] p_Pixels, int p_Width, int p_Height) {
    BufferedImage o_BufferedImage = new BufferedImage(p_Width, p_Height, BufferedImage.TYPE_INT_ARGB);
    o_BufferedImage.setRGB(0, 0, p_Width, p_Height, p_Pixels, 0, p_Width);
    return o_BufferedImage;
  } // getImageFromArray(..)

  /**
   * The grey, disabled look of p_ImageIcon; null for null.
   */
  public static ImageIcon getDisabledImageIcon(ImageIcon p_ImageIcon) {
    if (p_ImageIcon == null)
      return null;
    return new ImageIcon(GrayFilter.createDisabledImage(p_ImageIcon.getImage()));
  } // getDisabledImageIcon(..)

  /**
   * Lets the user choose an image file (the formats ImageIO reads) and reads it. Starts at s_LastOpenFile
   * and remembers the choice there. Returns null when cancelled or unreadable (the user is told).
   */
  public static BufferedImage loadImageFileDialog(String p_Title, Component p_Parent) {
    if (GraphicsEnvironment.isHeadless())
      return null;
    JFileChooser o_JFileChooser = new JFileChooser();
    o_JFileChooser.setDialogTitle(p_Title);
    o_JFileChooser.setFileFilter(new FileNameExtensionFilter("Images", ImageIO.getReaderFileSuffixes()));
    if (s_LastOpenFile != null) {
      if (s_LastOpenFile.isDirectory())
        o_JFileChooser.setCurrentDirectory(s_LastOpenFile);
      else if (s_LastOpenFile.getParentFile() != null)
        o_JFileChooser.setCurrentDirectory(s_LastOpenFile.getParentFile());
    } // if
    if (o_JFileChooser.showOpenDialog(p_Parent) != JFileChooser.APPROVE_OPTION)
      return null;
    File o_File = o_JFileChooser.getSelectedFile();
    if (o_File == null)
      return null;
    s_LastOpenFile = o_File;
    try {
      BufferedImage o_BufferedImage = ImageIO.read(o_File);
      if (o_BufferedImage != null)
        return o_BufferedImage;
    } // try
    catch (Exception e) {
      e.printStackTrace();
    } // catch
    JOptionPane.showMessageDialog(p_Parent, LOADIMAGE_ERROR + o_File.getAbsolutePath(), p_Title, JOptionPane.ERROR_MESSAGE);
    return null;
  } // loadImageFileDialog(..)

} // ImagesTools
