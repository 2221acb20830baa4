/*
 * Shows the DMX output as a table with one row per universe from DMXUniverse's static list, and a
 * label with the names of the registered interfaces and the number of power sources. The table
 * model stores nothing itself: every cell reads the static stores when it is queried, so refresh
 * only has to fire a data-changed event and rebuild the label. The Add, Remove and Interface
 * buttons refresh after acting, while Configure does not. Activating the frame also refreshes, so
 * frame counts are current whenever the frame is brought forward.
 */
package CylaVo;

import DMX512.DMXUniverse;

import DMXGraphics.LiveShowDMXHardwareSelection;

import DMXHardwarePackage.DMXHardware;
import DMXHardwarePackage.DMXPowerSource;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import StartPackage.LiveShowDMXSystem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The DMX output: each universe with the interface it is sent through and the frames sent. Here
 * universes are added and removed and their interface chosen; the interfaces found (the stand-in
 * device on this machine) and the power sources are listed below.
 */
public class LiveShowInternalFrame_DMXHardwareSettings extends JInternalFrame
{
	@LiveLanguageString
	public static String TITLE = "DMX Hardware Settings";
	@LiveLanguageString
	public static String COLUMN_UNIVERSE = "Universe";
	@LiveLanguageString
	public static String COLUMN_INTERFACE = "Interface";
	@LiveLanguageString
	public static String COLUMN_FRAMES = "Frames sent";
	@LiveLanguageString
	public static String BUTTON_ADD = "Add universe";
	@LiveLanguageString
	public static String BUTTON_REMOVE = "Remove universe";
	@LiveLanguageString
	public static String BUTTON_INTERFACE = "Interface...";
	@LiveLanguageString
	public static String BUTTON_CONFIGURE = "Configure...";
	@LiveLanguageString
	public static String BUTTON_REFRESH = "Refresh";
	@LiveLanguageString
	public static String LABEL_INTERFACES = "Interfaces: ";
	@LiveLanguageString
	public static String LABEL_POWERSOURCES = "Power sources: ";

	private AbstractTableModel m_TableModel;
	private JTable m_Table_Universes;
	private JLabel m_Label_Interfaces;

	public LiveShowInternalFrame_DMXHardwareSettings()
	{
		initComponents();
	}

	private void initComponents()
	{
		setClosable(true);
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle(TITLE);
		java.net.URL o_URL = getClass().getResource("/IconsPackage/Menu_DMXHardware.png");
		if (o_URL != null)
		{
			setFrameIcon(new ImageIcon(o_URL));
		}
		m_TableModel = new AbstractTableModel()
		{
			@Override
			public int getRowCount()
			{
				return DMXUniverse.getDMXUniverseCount();
			}

			@Override
			public int getColumnCount()
			{
				return 3;
			}

			@Override
			public String getColumnName(int p_Column)
			{
				if (p_Column == 0) return COLUMN_UNIVERSE;
				if (p_Column == 1) return COLUMN_INTERFACE;
				return COLUMN_FRAMES;
			}

			@Override
			public Object getValueAt(int p_Row, int p_Column)
			{
				// A row with no universe shows empty strings in every column instead of failing
				// while painting.
				DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(p_Row);
				if (o_DMXUniverse == null) return "";
				if (p_Column == 0) return o_DMXUniverse.getName();
				DMXHardware o_DMXHardware = o_DMXUniverse.getDMXHardware();
				// A universe without an interface shows empty Interface and Frames cells.
				if (o_DMXHardware == null) return "";
				if (p_Column == 1) return o_DMXHardware.getName();
				// The count is requested by the universe's own number, not by the table row index.
				return o_DMXHardware.getFrameCount(o_DMXUniverse.getNumber());
			}
		};
		m_Table_Universes = new JTable(m_TableModel);
		m_Table_Universes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_Label_Interfaces = new JLabel();

		JButton o_Button_Add = new JButton(BUTTON_ADD);
		JButton o_Button_Remove = new JButton(BUTTON_REMOVE);
		JButton o_Button_Interface = new JButton(BUTTON_INTERFACE);
		JButton o_Button_Configure = new JButton(BUTTON_CONFIGURE);
		JButton o_Button_Refresh = new JButton(BUTTON_REFRESH);
		o_Button_Add.addActionListener(e -> {
			// Adds a universe directly with no prompt, and refresh then shows the new row.
			DMXUniverse.addDMXUniverse();
			refresh();
		});
		o_Button_Remove.addActionListener(e -> {
			DMXUniverse o_DMXUniverse = getSelectedDMXUniverse();
			// Removal goes through LiveShowDMXSystem rather than DMXUniverse. With no row
			// selected, only the refresh runs.
			if (o_DMXUniverse != null) LiveShowDMXSystem.removeDMXUniverse(o_DMXUniverse);
			refresh();
		});
		o_Button_Interface.addActionListener(e -> {
			// The selected universe is passed even when it is null. refresh runs after showDialog
			// returns, so the table shows whatever interface is now set.
			LiveShowDMXHardwareSelection.showDialog(this, getSelectedDMXUniverse());
			refresh();
		});
		o_Button_Configure.addActionListener(e -> {
			DMXUniverse o_DMXUniverse = getSelectedDMXUniverse();
			if (o_DMXUniverse != null && o_DMXUniverse.getDMXHardware() != null)
			{
				// The configuration dialog gets a one-element array holding only the selected
				// universe's number. Nothing happens without a selected row or without an
				// interface.
				o_DMXUniverse.getDMXHardware().showConfigurationDialog(this, new int[] { o_DMXUniverse.getNumber() });
			}
		});
		o_Button_Refresh.addActionListener(e -> refresh());
		JPanel o_Buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		o_Buttons.add(o_Button_Add);
		o_Buttons.add(o_Button_Remove);
		o_Buttons.add(o_Button_Interface);
		o_Buttons.add(o_Button_Configure);
		o_Buttons.add(o_Button_Refresh);
		JPanel o_South = new JPanel(new BorderLayout());
		o_South.add(o_Buttons, BorderLayout.NORTH);
		o_South.add(m_Label_Interfaces, BorderLayout.SOUTH);
		JScrollPane o_JScrollPane = new JScrollPane(m_Table_Universes);
		o_JScrollPane.setPreferredSize(new Dimension(520, 180));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(o_JScrollPane, BorderLayout.CENTER);
		getContentPane().add(o_South, BorderLayout.SOUTH);
		addInternalFrameListener(new javax.swing.event.InternalFrameAdapter()
		{
			@Override
			public void internalFrameActivated(javax.swing.event.InternalFrameEvent p_InternalFrameEvent)
			{
				// Nothing else in this frame updates the frame counts or the interface list, so
				// they are re-read on each activation.
				refresh();
			}
		});
		refresh();
		pack();
	}

	private DMXUniverse getSelectedDMXUniverse()
	{
		int intRow = m_Table_Universes.getSelectedRow();
		// The table sets no row sorter, so the view row is the same index that getValueAt passes
		// to DMXUniverse.getDMXUniverse.
		if (intRow < 0) return null;
		return DMXUniverse.getDMXUniverse(intRow);
	}

	private void refresh()
	{
		// A data-changed event makes JTable re-read the row count and all cells, and it also
		// clears the table selection, so a universe must be selected again after each refresh.
		m_TableModel.fireTableDataChanged();
		StringBuilder stringBuilder = new StringBuilder(LABEL_INTERFACES);
		for (int intHardware = 0; intHardware < DMXHardware.getDMXHardwareCount(); intHardware++)
		{
			// A separator goes before every name except the first, so interfaces A and B give
			// "Interfaces: A, B".
			if (intHardware > 0) stringBuilder.append(", ");
			stringBuilder.append(DMXHardware.getDMXHardware(intHardware).getName());
		}// for
		stringBuilder.append("   ");
		stringBuilder.append(LABEL_POWERSOURCES);
		// Only the number of power sources is shown, not their names.
		stringBuilder.append(DMXPowerSource.getDMXPowerSourceCount());
		m_Label_Interfaces.setText(stringBuilder.toString());
	}
}
