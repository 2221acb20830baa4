/*
 * Keeps a registry of output interfaces, filled by the static block with one entry around the
 * interface it obtains, and forwards sending and frame counting to that interface. Lookups by
 * index or name go through s_SyncHardwares, which also guards the list of open configuration
 * dialogs. showConfigurationDialog registers each dialog it opens, a window listener drops it
 * again once it is disposed, and closeConfigurationDialogs disposes every dialog still registered.
 */
package DMXHardwarePackage;

import DMXInterfaceStandIn.DMXInterfaceStandIn;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A DMX output interface. Each universe sends its 512 channel values through the interface it is
 * assigned to. On this machine the only interface is the stand-in device.
 */
public class DMXHardware
{
	private static final ArrayList<DMXHardware> s_DMXHardwares = new ArrayList<DMXHardware>();
	/**
	 * Open configuration dialogs, so closeConfigurationDialogs can find them.
	 */
	private static final ArrayList<JDialog> s_ConfigurationDialogs = new ArrayList<JDialog>();
	/**
	 * One lock for both the interface list and the dialog list.
	 */
	private static final Object s_SyncHardwares = new Object();

	static
	{
		s_DMXHardwares.add(new DMXHardware(DMXInterfaceStandIn.getDMXInterfaceStandIn()));
	}

	private DMXInterfaceStandIn m_DMXInterface;

	private DMXHardware(DMXInterfaceStandIn p_DMXInterface)
	{
		m_DMXInterface = p_DMXInterface;
	}

	public static int getDMXHardwareCount()
	{
		synchronized (s_SyncHardwares)
		{
			return s_DMXHardwares.size();
		}
	}

	public static DMXHardware getDMXHardware(int p_Index)
	{
		synchronized (s_SyncHardwares)
		{
			// An index outside the list gives null instead of an exception.
			if (p_Index < 0 || p_Index >= s_DMXHardwares.size()) return null;
			return s_DMXHardwares.get(p_Index);
		}
	}

	public static DMXHardware getDMXHardware(String p_Name)
	{
		if (p_Name == null) return null;
		synchronized (s_SyncHardwares)
		{
			for (int intHardware = 0; intHardware < s_DMXHardwares.size(); intHardware++)
			{
				// Exact, case-sensitive match on the interface name; if names repeat, the first
				// match wins.
				if (s_DMXHardwares.get(intHardware).getName().equals(p_Name)) return s_DMXHardwares.get(intHardware);
			}// for
		}
		return null;
	}

	public String getName()
	{
		return m_DMXInterface.getName();
	}

	@Override
	public String toString()
	{
		return getName();
	}

	/**
	 * Sends one frame of 512 channel values of the universe p_UniverseNumber.
	 */
	public void sendUniverse(int p_UniverseNumber, byte[] p_Values)
	{
		m_DMXInterface.sendUniverse(p_UniverseNumber, p_Values);
	}

	public long getFrameCount(int p_UniverseNumber)
	{
		return m_DMXInterface.getFrameCount(p_UniverseNumber);
	}

	/**
	 * Opens a dialog showing what the interface is and how many frames each universe sent.
	 */
	public void showConfigurationDialog(Component p_Parent, int[] p_UniverseNumbers)
	{
		// A null parent gives an ownerless dialog, which setLocationRelativeTo(null) places at the
		// screen centre.
		Window o_Window = (p_Parent == null) ? null : SwingUtilities.getWindowAncestor(p_Parent);
		JDialog o_JDialog = new JDialog(o_Window, getName());
		StringBuilder stringBuilder = new StringBuilder();
		// A null array yields an empty text area; universe numbers are shown 1-based, so universe
		// 0 appears as "Universe 1".
		for (int intUniverse = 0; p_UniverseNumbers != null && intUniverse < p_UniverseNumbers.length; intUniverse++)
		{
			stringBuilder.append("Universe ");
			stringBuilder.append(p_UniverseNumbers[intUniverse] + 1);
			stringBuilder.append(": ");
			// Frame counts are read once when the dialog opens and do not update while it stays
			// open.
			stringBuilder.append(getFrameCount(p_UniverseNumbers[intUniverse]));
			stringBuilder.append(" frames sent\n");
		}// for
		JTextArea o_JTextArea = new JTextArea(stringBuilder.toString(), 8, 30);
		o_JTextArea.setEditable(false);
		o_JDialog.getContentPane().add(new JLabel(getName()), BorderLayout.NORTH);
		o_JDialog.getContentPane().add(new JScrollPane(o_JTextArea), BorderLayout.CENTER);
		if (LiveShowDMXSystem.getHelpFocusListener() != null) o_JDialog.addWindowFocusListener(LiveShowDMXSystem.getHelpFocusListener());
		o_JDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		o_JDialog.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent p_WindowEvent)
			{
				synchronized (s_SyncHardwares)
				{
					// Drops the dialog once it is disposed, whether by the user or by
					// closeConfigurationDialogs.
					s_ConfigurationDialogs.remove(p_WindowEvent.getWindow());
				}
			}
		});
		o_JDialog.pack();
		o_JDialog.setLocationRelativeTo(p_Parent);
		synchronized (s_SyncHardwares)
		{
			s_ConfigurationDialogs.add(o_JDialog);
		}
		// The dialog is modeless, so this returns at once and several dialogs can be open.
		o_JDialog.setVisible(true);
	}

	/**
	 * Closes every open configuration dialog of every interface.
	 */
	public static void closeConfigurationDialogs()
	{
		Object[] o_Dialogs;
		synchronized (s_SyncHardwares)
		{
			// Copied and cleared under the lock, then disposed outside it; each windowClosed
			// listener then finds its dialog already gone from the list.
			o_Dialogs = s_ConfigurationDialogs.toArray();
			s_ConfigurationDialogs.clear();
		}
		for (int intDialog = 0; intDialog < o_Dialogs.length; intDialog++)
		{
			((JDialog) o_Dialogs[intDialog]).dispose();
		}// for
	}
}
