/*
 * Draws one sound object's cell in the timeline: one vertical peak line per visible pixel column,
 * centred on the cell's middle, over the stretch of the sound file the object plays. The failure
 * flag is set in the constructor and set again on every paint, so the red frame follows whether
 * the object has a sound file at that moment.
 */
package SoundVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectPanel;

import SoundSamplePackage.LiveShowSoundHD;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * The cell of a sound object in the sound timeline: the waveform (peaks) of the part of the sound
 * file the object plays. A missing sound file gives a red frame.
 */
public class LiveShowSoundObjectPanel extends LiveShowObjectPanel
{
  public static Color s_ColorBackground = new Color(20, 50, 30);
  public static Color s_ColorWave = new Color(90, 200, 110);

  public LiveShowSoundObjectPanel(LiveShowSoundObject p_LiveShowSoundObject, boolean p_Resizable)
  {
    super(p_LiveShowSoundObject, p_Resizable);
    setBackground(s_ColorBackground);
    m_ColorFill = s_ColorWave;
    setColorOutline(Color.WHITE);
    // A null object, or one with no sound file, starts in the failure state.
    setFailure(p_LiveShowSoundObject == null || p_LiveShowSoundObject.getLiveShowSoundHD() == null);
  }

  @Override
  public void paintData(Graphics2D p_Graphics2D, int p_ContainerViewWidth, int p_Height, int p_VisibleStartX, int p_VisibleEndX,
                        long p_VisibleStartFrame, long p_VisibleEndFrame, boolean p_RedrawWidth, boolean p_RedrawHeight)
  {
    if (p_Graphics2D == null)
      return;
    if (!(m_LiveShowObjectInterface instanceof LiveShowSoundObject))
      return;
    LiveShowSoundObject o_LiveShowSoundObject = (LiveShowSoundObject) m_LiveShowObjectInterface;
    LiveShowSoundHD o_LiveShowSoundHD = o_LiveShowSoundObject.getLiveShowSoundHD();
    // Re-checked on each paint, so a sound file that appears or disappears later changes the frame
    // on the next repaint.
    setFailure(o_LiveShowSoundHD == null);
    if (o_LiveShowSoundHD == null)
      return;
    double doubleFramesPerPixel = getFramesPerPixel();
    long longOffset = o_LiveShowSoundObject.getFrameStartOffset();
    long longLengthToPlay = o_LiveShowSoundObject.getFrameLengthToPlay();
    int intMiddle = p_Height / 2;
    // The minus 2 leaves a margin at the top and bottom; for a cell 20 high the middle is 10 and
    // the half height is 8, and the max keeps it at least 1 for very low cells.
    int intHalf = Math.max(1, p_Height / 2 - 2);
    p_Graphics2D.setColor(m_ColorFill);
    for (int intX = p_VisibleStartX; intX < p_VisibleEndX; intX++)
    {
      // The column's first frame inside the object; pixels past the played length stop the loop,
      // so the cell's tail stays empty.
      long longInside = (long) (intX * doubleFramesPerPixel);
      if (longInside >= longLengthToPlay)
        break;
      long longFrom = longOffset + longInside;
      // With 2.5 frames per pixel, column 4 covers frames 10 to 13 (12.5 truncated plus 1) after
      // the start offset, capped at the played length.
      long longTo = longOffset + Math.min(longLengthToPlay, (long) ((intX + 1) * doubleFramesPerPixel) + 1);
      float floatPeak = o_LiveShowSoundHD.getPeak(longFrom, longTo) * o_LiveShowSoundObject.getDescription().getVolumeFactor_Linear();
      // Clamped to 1 so that a peak raised by the volume factor never draws outside the cell.
      int intPeak = (int) (Math.min(1f, floatPeak) * intHalf);
      p_Graphics2D.drawLine(intX, intMiddle - intPeak, intX, intMiddle + intPeak);
    } // for
  }
}
