// Stand-in for the sound card (host device): this machine has no sound hardware, so
// AudioSystem.getMixerInfo() would be empty. This javax.sound.sampled.spi.MixerProvider, registered in
// META-INF/services, offers one output mixer whose SourceDataLine takes the bytes at the rate of the
// opened format (it blocks like a card would) and throws them away, keeping only a level and a frame count.
package SoundDeviceStandIn;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Provides the stand-in output mixer to javax.sound.sampled.
 */
public class StandInMixerProvider extends MixerProvider {

  private static StandInMixer s_StandInMixer = null;
  private static final Object s_SyncMixer = new Object();

  public StandInMixerProvider() {
  }

  /**
   * The one mixer of the stand-in device, shared by every provider instance.
   */
  public static StandInMixer getStandInMixer() {
    synchronized (s_SyncMixer) {
      if (s_StandInMixer == null)
        s_StandInMixer = new StandInMixer();
      return s_StandInMixer;
    }
  } // getStandInMixer()

  @Override
  public Mixer.Info[] getMixerInfo() {
    return new Mixer.Info[] { StandInMixer.MIXER_INFO };
  } // getMixerInfo()

  @Override
  public Mixer getMixer(Mixer.Info p_Info) {
    if (p_Info == null || StandInMixer.MIXER_INFO.equals(p_Info))
      return getStandInMixer();
    throw new IllegalArgumentException("Mixer not provided by the stand-in sound device: " + p_Info);
  } // getMixer()
}
