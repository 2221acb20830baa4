package SoundSamplePackage;

import SoundVirtualPackage.LiveShowSoundVIP;

import java.io.File;

import javax.sound.sampled.AudioFormat;

/**
 * Listener of the sound files (LiveShowSoundHD): the sound management hears of them and passes
 * them on to the main window, which opens and closes the sound file frames.
 */
public interface LiveShowSoundHDListener
{
  /**
   * No active mixer can play the sound file's format.
   */
  public void eventHDNoMixerFound(LiveShowSoundHD p_LiveShowSoundHD, AudioFormat p_AudioFormat);

  /**
   * The file is no sound file that can be read.
   */
  public void eventHDInvalidSoundFile(LiveShowSoundHD p_LiveShowSoundHD, File p_SoundFile);

  /**
   * The sound file is about to be closed.
   */
  public void eventHDClosing(LiveShowSoundHD p_LiveShowSoundHD);

  /**
   * A sound file was opened (or asked for again); p_SectionStart and p_SectionEnd mark the part
   * to show, -1 for the whole file.
   */
  public void eventHDOpened(LiveShowSoundHD p_LiveShowSoundHD, File p_SoundFile, long p_SectionStart, long p_SectionEnd);

  /**
   * The sound management took a new sound VIP (null: none). Only the main window acts on it.
   */
  public default void eventLiveShowSoundVIP(LiveShowSoundVIP p_LiveShowSoundVIP)
  {
  }
}
