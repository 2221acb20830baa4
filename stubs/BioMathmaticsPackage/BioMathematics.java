// Replaces the maker's general library class BioMathmaticsPackage.BioMathematics, written from its one
// caller here (DorteVex.MediaControl_SoundVolume): perceived loudness to level in dB.
package BioMathmaticsPackage;

/**
 * Psychoacoustic conversions.
 */
public class BioMathematics {

  /**
   * Level change in dB for a perceived loudness factor (1.0 = unchanged): loudness doubles with every
   * +10 dB, so 0.5 gives -10 dB and 2.0 gives +10 dB. A factor of 0 or less (silence) gives
   * Double.MIN_VALUE.
   */
  public static double calculateDB_FromLoudness(double p_Loudness) {
    if (p_Loudness <= 0.0 || Double.isNaN(p_Loudness))
      return Double.MIN_VALUE;
    return 10.0 * Math.log(p_Loudness) / Math.log(2.0);
  } // calculateDB_FromLoudness(..)

} // BioMathematics
