/*
 * Shows a read-only two-column table with one row per universe from DMXUniverse's static list: the
 * universe name and, in the input column, the fixed NOINPUT text. No input interface is looked up
 * anywhere here, and the label below always reports that none was found. The model reads the
 * static list on every query, and activating the frame fires a data-changed event so that
 * universes added or removed elsewhere appear.
 */
package CylaVo;

import DMX512.DMXUniverse;

import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The DMX input: each universe with the input interface it is received from. The interfaces of
 * this machine (the stand-in device) only send, so every universe shows no input.
 */
public class LiveShowInternalFrame_DMXInputSettings extends JInternalFrame
{
	@LiveLanguageString
	public static String TITLE = "DMX Input Settings";
	@LiveLanguageString
	public static String COLUMN_UNIVERSE = "Universe";
	@LiveLanguageString
	public static String COLUMN_INPUT = "Input interface";
	@LiveLanguageString
	public static String NOINPUT = "none";
	@LiveLanguageString
	public static String LABEL_NOINPUT = "No DMX input interface found.";

	private AbstractTableModel m_TableModel;

	public LiveShowInternalFrame_DMXInputSettings()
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
		java.net.URL o_URL = getClass().getResource("/IconsPackage/Menu_DMXInputSettings.png");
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
				return 2;
			}

			@Override
			public String getColumnName(int p_Column)
			{
				return (p_Column == 0) ? COLUMN_UNIVERSE : COLUMN_INPUT;
			}

			@Override
			public Object getValueAt(int p_Row, int p_Column)
			{
				// Column 1 returns NOINPUT before any universe lookup, so every row shows it, even
				// one whose universe is missing.
				if (p_Column == 1) return NOINPUT;
				DMXUniverse o_DMXUniverse = DMXUniverse.getDMXUniverse(p_Row);
				// A missing universe gives an empty name rather than an exception while painting.
				return (o_DMXUniverse == null) ? "" : o_DMXUniverse.getName();
			}
		};
		JScrollPane o_JScrollPane = new JScrollPane(new JTable(m_TableModel));
		o_JScrollPane.setPreferredSize(new Dimension(400, 160));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(o_JScrollPane, BorderLayout.CENTER);
		getContentPane().add(new JLabel(LABEL_NOINPUT), BorderLayout.SOUTH);
		addInternalFrameListener(new javax.swing.event.InternalFrameAdapter()
		{
			@Override
			public void internalFrameActivated(javax.swing.event.InternalFrameEvent p_InternalFrameEvent)
			{
				// Only activation updates the row count, so universes added while this frame stays
				// active appear only after it is activated again.
				m_TableModel.fireTableDataChanged();
			}
		});
		pack();
	}
}
