package DMXVirtualPackage;

import LiveShowObjectPackage.LiveShowObjectInterface;

import LiveShowVirtualPackage.LiveShowSceneBridge;
import LiveShowVirtualPackage.LiveShowVIP;

import StartPackage.LiveShowDMXSystem;

import java.util.ArrayList;

/**
 * Lines the DMX objects up with the scene bridges: an object whose start lies a few frames off the
 * start of a bridge starts with the bridge, and an object whose end lies a few frames off the end
 * of a bridge ends with it, so the crossfade of the bridge goes from one object to the next
 * without a gap or an overlap ("crossover").
 */
public class LiveShowDMXVIPAdjustment
{
	/**
	 * Default crossover correction in milliseconds.
	 */
	public static final long CROSSOVERCORRECTION_MILLISECONDS = 100;

	/**
	 * Set while a project loads; calculateAdjustmentAll clears it once the load is done.
	 */
	public static boolean s_ProjectJustLoading = false;

	private static long s_AdjustmentCrossoverCorrectionFrames = -1;

	/**
	 * @return the frames an object start or end may lie off a bridge to be moved onto it; until
	 *         set, 100 ms in frames of the current frame time
	 */
	public static long getAdjustmentCrossoverCorrectionFrames()
	{
		if (s_AdjustmentCrossoverCorrectionFrames < 0)
		{
			return (long) (CROSSOVERCORRECTION_MILLISECONDS / LiveShowVIP.getFRAMETIME());
		}
		return s_AdjustmentCrossoverCorrectionFrames;
	}

	public static void setAdjustmentCrossoverCorrectionFrames(long p_Frames)
	{
		if (p_Frames < 0) p_Frames = 0;
		s_AdjustmentCrossoverCorrectionFrames = p_Frames;
	}

	/**
	 * Adjusts every DMX object of the DMX timeline and ends the loading state.
	 * @return the number of objects moved or resized
	 */
	public static int calculateAdjustmentAll()
	{
		int intAdjusted = 0;
		LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
		if (o_LiveShowDMXVIP != null)
		{
			ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces = o_LiveShowDMXVIP.getLiveShowObjectInterfaces();
			for (int intObject = 0; intObject < o_LiveShowObjectInterfaces.size(); intObject++)
			{
				LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowObjectInterfaces.get(intObject);
				if (!(o_LiveShowObjectInterface instanceof LiveShowDMXObject)) continue;
				if (calculateAdjustment(o_LiveShowDMXVIP, (LiveShowDMXObject) o_LiveShowObjectInterface)) intAdjusted++;
			}// for
		}
		s_ProjectJustLoading = false;
		return intAdjusted;
	}

	/**
	 * Moves the start of the object onto the start of a near bridge and its end onto the end of a
	 * near bridge.
	 * @return true if the object changed
	 */
	public static boolean calculateAdjustment(LiveShowDMXVIP p_LiveShowDMXVIP, LiveShowDMXObject p_LiveShowDMXObject)
	{
		if (p_LiveShowDMXVIP == null || p_LiveShowDMXObject == null) return false;
		long longCorrection = getAdjustmentCrossoverCorrectionFrames();
		if (longCorrection <= 0) return false;
		long longStart = p_LiveShowDMXObject.getFrameStart();
		long longEnd = longStart + p_LiveShowDMXObject.getFrameLength();
		long longStartNew = longStart;
		long longEndNew = longEnd;
		ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = p_LiveShowDMXVIP.getLiveShowSceneBridges();
		for (int intSceneBridge = 0; intSceneBridge < o_LiveShowSceneBridges.size(); intSceneBridge++)
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intSceneBridge);
			long longBridgeStart = o_LiveShowSceneBridge.getFrameStart();
			long longBridgeEnd = longBridgeStart + o_LiveShowSceneBridge.getFrameLength();
			if (Math.abs(longStart - longBridgeStart) <= longCorrection) longStartNew = longBridgeStart;
			if (Math.abs(longEnd - longBridgeEnd) <= longCorrection) longEndNew = longBridgeEnd;
		}// for
		if (longStartNew == longStart && longEndNew == longEnd) return false;
		if (longEndNew <= longStartNew) return false;
		p_LiveShowDMXObject.setFrameStart(longStartNew);
		p_LiveShowDMXObject.setFrameLength(longEndNew - longStartNew);
		return true;
	}
}
