package SPITModelPackage;

/**
 * Holds the frame rate the positions and lengths of trigger objects are counted in (set by the
 * program from its audio format, like SPIT_TypeModel.FRAMESPERSECOND).
 */
public class SPIT_ObjectModel
{
    /** frames per second of the frame positions and lengths of trigger objects */
    public static float FRAMESPERSECOND = 44100f;
}
