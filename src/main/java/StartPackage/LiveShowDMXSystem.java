package StartPackage;

import DMX512.DMXUniverse;

import DMXDevicePackage.DMXDevice;

import DMXEffectsPackage.DMXEffect;

import DMXGraphics.LiveShowDMXDeviceEditor;
import DMXGraphics.LiveShowDMXStageView;

import DMXScenePackage.DMXScene;

import DMXVirtualPackage.LiveShowDMXVIP;

import LiveShowControlObjects.ControlGroup;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowProjectDescription;

import OS.OSChecker;

import java.awt.event.WindowFocusListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The DMX part of the program in one place: the current DMX VIP and project, the stage view and
 * device editor, the unit the DMX mixers show their values in and the device type path.
 */
public class LiveShowDMXSystem
{
	private static LiveShowDMXVIP s_LiveShowDMXVIP = null;
	private static LiveShowProjectDescription s_LiveShowProjectDescription = null;
	private static ControlGroup s_ControlGroupActive = null;
	private static WindowFocusListener s_HelpFocusListener = null;
	private static LiveShowJingle.JingleCreatorInterface s_JingleCreator = null;
	private static LiveShowJingle.JingleContainerInterface s_JingleContainer = null;

	private static LiveShowDMXStageView s_LiveShowDMXStageView = null;
	private static LiveShowDMXDeviceEditor s_LiveShowDMXDeviceEditor = null;

	// Both units may be shown at once, or neither.
	private static boolean s_ShowUnitMixer_Percent = true;
	private static boolean s_ShowUnitMixer_ByteValues = false;
	private static final ArrayList<ChangeListener> s_UnitMixerListeners = new ArrayList<ChangeListener>();

	private static final Object s_SyncSystem = new Object();

	// <editor-fold defaultstate="collapsed" desc="project">
	public static void setLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription)
	{
		s_LiveShowProjectDescription = p_LiveShowProjectDescription;
	}

	public static LiveShowProjectDescription getLiveShowProjectDescription()
	{
		return s_LiveShowProjectDescription;
	}

	/**
	 * Releases what belongs to the closed project: the patched devices, the effects and the values
	 * set by hand, and puts out black.
	 */
	public static void closeProject()
	{
		DMXDevice.clear();
		DMXEffect.clear();
		for (int intUniverse = 0; intUniverse < DMXUniverse.getDMXUniverseCount(); intUniverse++)
		{
			DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(intUniverse);
			if (o_DMXUniverse != null) o_DMXUniverse.clearManualValues();
		}// for
		DMXScene.mixMain(null);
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
	 * DMX windows add this listener so the help follows them.
	 */
	public static WindowFocusListener getHelpFocusListener()
	{
		return s_HelpFocusListener;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="VIP">
	public static void setLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP)
	{
		s_LiveShowDMXVIP = p_LiveShowDMXVIP;
	}

	public static LiveShowDMXVIP getLiveShowDMXVIP()
	{
		return s_LiveShowDMXVIP;
	}

	/**
	 * Forgets the VIP if it is the current one; null forgets whichever VIP is set.
	 */
	public static void removeLiveShowDMXVIP(LiveShowDMXVIP p_LiveShowDMXVIP)
	{
		synchronized (s_SyncSystem)
		{
			if (p_LiveShowDMXVIP == null || p_LiveShowDMXVIP == s_LiveShowDMXVIP) s_LiveShowDMXVIP = null;
		}
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="jingles">
	public static void setJingleCreator(LiveShowJingle.JingleCreatorInterface p_JingleCreator)
	{
		s_JingleCreator = p_JingleCreator;
	}

	public static void setJingleContainer(LiveShowJingle.JingleContainerInterface p_JingleContainer)
	{
		s_JingleContainer = p_JingleContainer;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="views">
	public static LiveShowDMXStageView getLiveShowDMXStageView()
	{
		synchronized (s_SyncSystem)
		{
			if (s_LiveShowDMXStageView == null) s_LiveShowDMXStageView = new LiveShowDMXStageView();
			return s_LiveShowDMXStageView;
		}
	}

	/**
	 * The device type editor. It is the listener of the device editor frame and refreshes its
	 * type list whenever the frame is opened or activated.
	 */
	public static LiveShowDMXDeviceEditor getLiveShowDMXDeviceEditor()
	{
		synchronized (s_SyncSystem)
		{
			if (s_LiveShowDMXDeviceEditor == null) s_LiveShowDMXDeviceEditor = new LiveShowDMXDeviceEditor();
			return s_LiveShowDMXDeviceEditor;
		}
	}

	/**
	 * @return the folder the device type files are kept in (made if missing)
	 */
	public static String getPathDeviceTypes()
	{
		File o_Directory = new File(OSChecker.getPathUserHomeConfigDirectory() + "/DMXDeviceTypes");
		if (!o_Directory.isDirectory()) o_Directory.mkdirs();
		return o_Directory.getAbsolutePath();
	}

	public static void removeDMXUniverse(DMXUniverse p_DMXUniverse)
	{
		DMXUniverse.removeDMXUniverse(p_DMXUniverse);
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="mixer unit">
	public static boolean getShowUnitMixer_Percent()
	{
		return s_ShowUnitMixer_Percent;
	}

	public static boolean getShowUnitMixer_ByteValues()
	{
		return s_ShowUnitMixer_ByteValues;
	}

	public static void setUnitMixer_Percent(boolean p_ShowPercent)
	{
		setUnitMixer(p_ShowPercent, s_ShowUnitMixer_ByteValues);
	}

	public static void setUnitMixer_ByteValues(boolean p_ShowByteValues)
	{
		setUnitMixer(s_ShowUnitMixer_Percent, p_ShowByteValues);
	}

	/**
	 * Sets both units and tells the mixers.
	 */
	public static void setUnitMixer(boolean p_ShowPercent, boolean p_ShowByteValues)
	{
		s_ShowUnitMixer_Percent = p_ShowPercent;
		s_ShowUnitMixer_ByteValues = p_ShowByteValues;
		Object[] o_Listeners;
		synchronized (s_UnitMixerListeners)
		{
			o_Listeners = s_UnitMixerListeners.toArray();
		}
		ChangeEvent o_ChangeEvent = new ChangeEvent(LiveShowDMXSystem.class);
		for (int intListener = 0; intListener < o_Listeners.length; intListener++)
		{
			((ChangeListener) o_Listeners[intListener]).stateChanged(o_ChangeEvent);
		}// for
	}

	public static void addUnitMixerListener(ChangeListener p_ChangeListener)
	{
		synchronized (s_UnitMixerListeners)
		{
			if (!s_UnitMixerListeners.contains(p_ChangeListener)) s_UnitMixerListeners.add(p_ChangeListener);
		}
	}
	// </editor-fold>
}
