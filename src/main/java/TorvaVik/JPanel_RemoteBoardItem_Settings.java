/*
 * Builds a Swing settings panel that edits one remote-board item at a time: the action it runs
 * (picked from a shared, filterable action table), its background (transparent or a chosen color),
 * its icon (none, default or a loaded image) and its text (none, default or custom, with an anchor
 * and a color). A caller hands in the item through setSelectedRemoteBoardItem. The control
 * handlers write their changes straight into that item, and refreshGUI reads the item back to set
 * radio buttons, swatches, text and enabled states. Three pieces of state are shared across the
 * handlers: the selected item, a scaled preview icon of its custom image, and a private copy
 * buffer used by Copy and Paste. The nested row filter narrows the action table by a
 * case-insensitive search string typed into the filter field.
 */
package TorvaVik;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.ImagesTools;
import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

/**
 * Uses a two-column GridBagLayout: headers sit in column 0 and editing panels in column 1. The
 * main rows are 0–1 for the action, 2 for background, 3 for icon, 4 for text mode, 5 for anchor
 * and text color, and 6 for the clear, copy and paste buttons.
 */
public class JPanel_RemoteBoardItem_Settings extends JPanel {

    /**
     * The call order matters. initMembers creates the row filter that initComponentsFurther hands
     * to the table. initComponentsFurther replaces the placeholder table model and attaches
     * listeners to components that exist only after initComponents. refreshGUI is not run here, so
     * the controls keep their initial enabled state until the first selection or refresh.
     */
    public JPanel_RemoteBoardItem_Settings() {
        initMembers();
        initComponents();
        initComponentsFurther();
        LiveLanguage.addLanguageListener(this, null);
    }

    /**
     * Switches the panel to another item, or to none when given null. The table selection is
     * cleared first, so an item with no action leaves no row highlighted from the previous item;
     * then the item's action is selected and scrolled into view. The preview icon is rebuilt from
     * the item's custom image on each switch, because refreshGUI shows the cached
     * m_Icon_CustomImage rather than reading the image from the item.
     */
    public void setSelectedRemoteBoardItem(JPanel_RemoteBoardItem p_JPanel_RemoteBoardItem) {
        m_SelectedJPanel_RemoteBoardItem = p_JPanel_RemoteBoardItem;
        RemoteBoard_Action.s_RemoteBoard_ActionsTableModel.clearSelection(jTable_RemoteBoard_Actions);
        if (m_SelectedJPanel_RemoteBoardItem != null) {
            RemoteBoard_Action.s_RemoteBoard_ActionsTableModel.setSelectedElement(jTable_RemoteBoard_Actions, m_SelectedJPanel_RemoteBoardItem.getRemoteBoard_Action());
            RemoteBoard_Action.s_RemoteBoard_ActionsTableModel.scrollToSelection(jTable_RemoteBoard_Actions);
            calculateDisplayCustomImage(m_SelectedJPanel_RemoteBoardItem.getDisplayImage_Custom());
        } else {
            // A null selection discards the copy buffer, so content copied from one item cannot be
            // pasted once the selection has been cleared.
            m_ClipBoard_ItemDescription = null;
            calculateDisplayCustomImage(null);
        }
        // calculateDisplayCustomImage has already refreshed once; this call refreshes again after
        // the whole switch is done.
        refreshGUI();
    }
    /**
     * Resets the non-component state. The row filter is bound here to the same static action model
     * that initComponentsFurther later installs in the table, so the filter looks up actions in
     * the model the table shows.
     */
    private void initMembers() {
        m_JDialog_RemoteBoardItem_Settings = null;
        m_SelectedJPanel_RemoteBoardItem = null;
        // Created before initComponents, so the filter field's listener in initComponentsFurther
        // finds a non-null filter.
        m_RemoteBoard_Action_RowFilter = new RemoteBoard_Action_RowFilter(RemoteBoard_Action.s_RemoteBoard_ActionsTableModel);
        m_Icon_CustomImage = null;
        m_ClipBoard_ItemDescription = null;
    }

    /**
     * Creates and places every control. A fresh GridBagConstraints is made before each add, so no
     * field such as anchor, weightx or insets carries over from the previous component. Only the
     * panels in column 1 get weightx, so extra width goes to them and not to the header labels.
     */
    private void initComponents() {
        buttonGroup_DisplayText = new ButtonGroup();
        buttonGroup_DisplayText_Anchor = new ButtonGroup();
        buttonGroup_DisplayBackground = new ButtonGroup();
        buttonGroup_DisplayImage = new ButtonGroup();
        jLabel_RemoteBoardAction_Header = new JLabel();
        jButton_RemoveAction = new JButton();
        jPanel_RemoteAction = new JPanel();
        jPanel_Filter = new JPanel();
        jLabel_FilterHeader = new JLabel();
        jTextField_Filter = new JTextField();
        jScrollPane1 = new JScrollPane();
        jTable_RemoteBoard_Actions = new JTable();
        jLabel_DisplayBackground_Header = new JLabel();
        jPanel_DisplayBackground = new JPanel();
        jRadioButton_DisplayBackground_Transparent = new JRadioButton();
        jRadioButton_DisplayBackground_Color = new JRadioButton();
        jLabel_DisplayBackground_Color = new JLabel();
        jLabel_DisplayText_Header = new JLabel();
        jPanel_SettingsDisplayText = new JPanel();
        jRadioButton_DisplayText_NoText = new JRadioButton();
        jRadioButton_DisplayText_DefaultText = new JRadioButton();
        jRadioButton_DisplayText_CustomText = new JRadioButton();
        jTextField_DisplayCustomText = new JTextField();
        jPanel_DisplayText_Anchor = new JPanel();
        jRadioButton_DisplayText_AnchorCenter = new JRadioButton();
        jRadioButton_DisplayText_AnchorSouth = new JRadioButton();
        jRadioButton_DisplayText_AnchorNorth = new JRadioButton();
        jLabel_DisplayText_Anchor_Center = new JLabel();
        jLabel_DisplayText_Anchor_South = new JLabel();
        jLabel_DisplayText_Anchor_North = new JLabel();
        jLabel_DisplayText_Color = new JLabel();
        jPanel_SettingsDisplayText1 = new JPanel();
        jRadioButton_DisplayImage_NoImage = new JRadioButton();
        jRadioButton_DisplayImage_DefaultImage = new JRadioButton();
        jRadioButton_DisplayImage_CustomImage = new JRadioButton();
        jButton_LoadDisplayImage = new JButton();
        jLabel_DisplayCustomImage = new JLabel();
        jLabel_DisplayImage_Header = new JLabel();
        jPanel_SettingsDisplayText2 = new JPanel();
        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        jButton_ClearAll = new JButton();
        jButton_CopyContent = new JButton();
        jButton_PasteContent = new JButton();

        setForeground(new java.awt.Color(255, 255, 255));
        setLayout(new GridBagLayout());

        jLabel_RemoteBoardAction_Header.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel_RemoteBoardAction_Header.setText("Action");
        jLabel_RemoteBoardAction_Header.setToolTipText("");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        // weighty 1.0 gives row 0 a share of any extra height, which lets the action table beside
        // it grow vertically.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_RemoteBoardAction_Header, gridBagConstraints);

        jButton_RemoveAction.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_RemoveAction.setToolTipText("Delete Action");
        jButton_RemoveAction.setContentAreaFilled(false);
        jButton_RemoveAction.setMargin(new Insets(2, 2, 2, 2));
        jButton_RemoveAction.setMaximumSize(new Dimension(34, 34));
        jButton_RemoveAction.setMinimumSize(new Dimension(34, 34));
        jButton_RemoveAction.setPreferredSize(new Dimension(34, 34));
        jButton_RemoveAction.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); // NOI18N
        jButton_RemoveAction.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_RemoveActionActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        // Anchored SOUTH so the remove button sits at the bottom of row 1, beside the lower part
        // of the action table.
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_RemoveAction, gridBagConstraints);

        jPanel_RemoteAction.setLayout(new GridBagLayout());

        jPanel_Filter.setLayout(new GridBagLayout());

        jLabel_FilterHeader.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Search.png"))); // NOI18N
        jLabel_FilterHeader.setToolTipText("");
        jLabel_FilterHeader.setIconTextGap(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Filter.add(jLabel_FilterHeader, gridBagConstraints);

        jTextField_Filter.setHorizontalAlignment(JTextField.CENTER);
        jTextField_Filter.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Filter.add(jTextField_Filter, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel_RemoteAction.add(jPanel_Filter, gridBagConstraints);

        // A small preferred size stops the scroll pane from asking for the whole table's height;
        // the BOTH fill and weights below then let it grow with the panel.
        jScrollPane1.setPreferredSize(new Dimension(100, 100));

        jTable_RemoteBoard_Actions.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        // Placeholder model only; initComponentsFurther swaps in the shared action model.
        jTable_RemoteBoard_Actions.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // The table fills the viewport height, so a click can land below the last row, and the
        // mouse handler must check for that.
        jTable_RemoteBoard_Actions.setFillsViewportHeight(true);
        jTable_RemoteBoard_Actions.setRowHeight(20);
        // Only one row can be selected, which fits an item holding one action at a time.
        jTable_RemoteBoard_Actions.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jTable_RemoteBoard_Actions);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_RemoteAction.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // gridheight 2 makes the action panel span both the header row and the remove-button row.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel_RemoteAction, gridBagConstraints);

        jLabel_DisplayBackground_Header.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel_DisplayBackground_Header.setText("Background");
        jLabel_DisplayBackground_Header.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_DisplayBackground_Header, gridBagConstraints);

        jPanel_DisplayBackground.setForeground(new java.awt.Color(255, 255, 255));
        jPanel_DisplayBackground.setMinimumSize(new Dimension(177, 60));
        jPanel_DisplayBackground.setPreferredSize(new Dimension(177, 60));
        jPanel_DisplayBackground.setLayout(new GridBagLayout());

        // Transparent and Color are exclusive through buttonGroup_DisplayBackground. The Color
        // radio button has no text of its own; the clickable swatch label at gridx 7 beside it
        // acts as its caption.
        buttonGroup_DisplayBackground.add(jRadioButton_DisplayBackground_Transparent);
        jRadioButton_DisplayBackground_Transparent.setText("Transparent");
        jRadioButton_DisplayBackground_Transparent.setToolTipText("");
        jRadioButton_DisplayBackground_Transparent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_DisplayBackground_TransparentActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_DisplayBackground.add(jRadioButton_DisplayBackground_Transparent, gridBagConstraints);

        buttonGroup_DisplayBackground.add(jRadioButton_DisplayBackground_Color);
        jRadioButton_DisplayBackground_Color.setToolTipText("");
        jRadioButton_DisplayBackground_Color.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_DisplayBackground_ColorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_DisplayBackground.add(jRadioButton_DisplayBackground_Color, gridBagConstraints);

        jLabel_DisplayBackground_Color.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_DisplayBackground_Color.setText("Color");
        jLabel_DisplayBackground_Color.setToolTipText("");
        jLabel_DisplayBackground_Color.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jLabel_DisplayBackground_Color.setMaximumSize(new Dimension(34, 32));
        jLabel_DisplayBackground_Color.setMinimumSize(new Dimension(34, 32));
        // Opaque is needed for setBackground to paint the swatch, because a JLabel is transparent
        // by default.
        jLabel_DisplayBackground_Color.setOpaque(true);
        jLabel_DisplayBackground_Color.setPreferredSize(new Dimension(34, 32));
        // Pressing the swatch opens the color chooser. The press alone does not select the Color
        // radio button; the handler turns transparency off in the item and refreshGUI updates the
        // radio.
        jLabel_DisplayBackground_Color.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabel_DisplayBackground_ColorMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        jPanel_DisplayBackground.add(jLabel_DisplayBackground_Color, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jPanel_DisplayBackground, gridBagConstraints);

        jLabel_DisplayText_Header.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel_DisplayText_Header.setText("Text");
        jLabel_DisplayText_Header.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_DisplayText_Header, gridBagConstraints);

        jPanel_SettingsDisplayText.setForeground(new java.awt.Color(255, 255, 255));
        jPanel_SettingsDisplayText.setLayout(new GridBagLayout());

        // Text-mode radio buttons map to flags 0, 1 and 2 in their handlers. The Custom one has no
        // text; the text field beside it takes the remaining width.
        buttonGroup_DisplayText.add(jRadioButton_DisplayText_NoText);
        jRadioButton_DisplayText_NoText.setText("No Text");
        jRadioButton_DisplayText_NoText.setToolTipText("");
        jRadioButton_DisplayText_NoText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_DisplayText_NoTextActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_SettingsDisplayText.add(jRadioButton_DisplayText_NoText, gridBagConstraints);

        buttonGroup_DisplayText.add(jRadioButton_DisplayText_DefaultText);
        jRadioButton_DisplayText_DefaultText.setText("Default Text");
        jRadioButton_DisplayText_DefaultText.setToolTipText("");
        jRadioButton_DisplayText_DefaultText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_DisplayText_DefaultTextActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_SettingsDisplayText.add(jRadioButton_DisplayText_DefaultText, gridBagConstraints);

        buttonGroup_DisplayText.add(jRadioButton_DisplayText_CustomText);
        jRadioButton_DisplayText_CustomText.setToolTipText("");
        jRadioButton_DisplayText_CustomText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_DisplayText_CustomTextActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_SettingsDisplayText.add(jRadioButton_DisplayText_CustomText, gridBagConstraints);

        jTextField_DisplayCustomText.setToolTipText("");
        // Focusing the custom text field also switches the item to custom text; see the focus
        // handler.
        jTextField_DisplayCustomText.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextField_DisplayCustomTextFocusGained(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // Zero left inset keeps the field close to its captionless radio button.
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        jPanel_SettingsDisplayText.add(jTextField_DisplayCustomText, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jPanel_SettingsDisplayText, gridBagConstraints);

        jPanel_DisplayText_Anchor.setForeground(new java.awt.Color(255, 255, 255));
        jPanel_DisplayText_Anchor.setMinimumSize(new Dimension(177, 60));
        jPanel_DisplayText_Anchor.setPreferredSize(new Dimension(177, 60));
        jPanel_DisplayText_Anchor.setLayout(new GridBagLayout());

        // The anchor radio buttons have no text. Each one is followed by an icon label at gridx 2,
        // 4 and 6 that also reacts to a mouse press. The on-screen order is Center, South, North.
        buttonGroup_DisplayText_Anchor.add(jRadioButton_DisplayText_AnchorCenter);
        jRadioButton_DisplayText_AnchorCenter.setToolTipText("");
        jRadioButton_DisplayText_AnchorCenter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_DisplayText_AnchorCenterActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_DisplayText_Anchor.add(jRadioButton_DisplayText_AnchorCenter, gridBagConstraints);

        buttonGroup_DisplayText_Anchor.add(jRadioButton_DisplayText_AnchorSouth);
        jRadioButton_DisplayText_AnchorSouth.setToolTipText("");
        jRadioButton_DisplayText_AnchorSouth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_DisplayText_AnchorSouthActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_DisplayText_Anchor.add(jRadioButton_DisplayText_AnchorSouth, gridBagConstraints);

        buttonGroup_DisplayText_Anchor.add(jRadioButton_DisplayText_AnchorNorth);
        jRadioButton_DisplayText_AnchorNorth.setToolTipText("");
        jRadioButton_DisplayText_AnchorNorth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_DisplayText_AnchorNorthActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_DisplayText_Anchor.add(jRadioButton_DisplayText_AnchorNorth, gridBagConstraints);

        jLabel_DisplayText_Anchor_Center.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_TextAnchor_Center.png"))); // NOI18N
        jLabel_DisplayText_Anchor_Center.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabel_DisplayText_Anchor_CenterMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jPanel_DisplayText_Anchor.add(jLabel_DisplayText_Anchor_Center, gridBagConstraints);

        jLabel_DisplayText_Anchor_South.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_TextAnchor_South.png"))); // NOI18N
        jLabel_DisplayText_Anchor_South.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabel_DisplayText_Anchor_SouthMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanel_DisplayText_Anchor.add(jLabel_DisplayText_Anchor_South, gridBagConstraints);

        jLabel_DisplayText_Anchor_North.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_TextAnchor_North.png"))); // NOI18N
        jLabel_DisplayText_Anchor_North.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabel_DisplayText_Anchor_NorthMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        jPanel_DisplayText_Anchor.add(jLabel_DisplayText_Anchor_North, gridBagConstraints);

        jLabel_DisplayText_Color.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_DisplayText_Color.setText("Color");
        jLabel_DisplayText_Color.setToolTipText("");
        jLabel_DisplayText_Color.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jLabel_DisplayText_Color.setMaximumSize(new Dimension(34, 32));
        jLabel_DisplayText_Color.setMinimumSize(new Dimension(34, 32));
        // Opaque for the same reason as the background swatch: without it, the text color set by
        // setBackground would not show.
        jLabel_DisplayText_Color.setOpaque(true);
        jLabel_DisplayText_Color.setPreferredSize(new Dimension(34, 32));
        jLabel_DisplayText_Color.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabel_DisplayText_ColorMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        // The left inset of 20 separates the text color swatch from the anchor choices in the same
        // row.
        gridBagConstraints.insets = new Insets(3, 20, 3, 3);
        jPanel_DisplayText_Anchor.add(jLabel_DisplayText_Color, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jPanel_DisplayText_Anchor, gridBagConstraints);

        // This panel holds the icon choices. It sits in main row 3, between background and text,
        // even though it is added after them, because GridBagLayout places components by gridy and
        // not by add order.
        jPanel_SettingsDisplayText1.setForeground(new java.awt.Color(255, 255, 255));
        jPanel_SettingsDisplayText1.setLayout(new GridBagLayout());

        buttonGroup_DisplayImage.add(jRadioButton_DisplayImage_NoImage);
        jRadioButton_DisplayImage_NoImage.setText("No Icon");
        jRadioButton_DisplayImage_NoImage.setToolTipText("");
        jRadioButton_DisplayImage_NoImage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_DisplayImage_NoImageActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_SettingsDisplayText1.add(jRadioButton_DisplayImage_NoImage, gridBagConstraints);

        buttonGroup_DisplayImage.add(jRadioButton_DisplayImage_DefaultImage);
        jRadioButton_DisplayImage_DefaultImage.setText("Default Icon");
        jRadioButton_DisplayImage_DefaultImage.setToolTipText("");
        jRadioButton_DisplayImage_DefaultImage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_DisplayImage_DefaultImageActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_SettingsDisplayText1.add(jRadioButton_DisplayImage_DefaultImage, gridBagConstraints);

        buttonGroup_DisplayImage.add(jRadioButton_DisplayImage_CustomImage);
        // The label text is shown to users exactly as written here.
        jRadioButton_DisplayImage_CustomImage.setText("Custum Icon");
        jRadioButton_DisplayImage_CustomImage.setToolTipText("");
        jRadioButton_DisplayImage_CustomImage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_DisplayImage_CustomImageActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_SettingsDisplayText1.add(jRadioButton_DisplayImage_CustomImage, gridBagConstraints);

        jButton_LoadDisplayImage.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/File_Load.png"))); // NOI18N
        jButton_LoadDisplayImage.setToolTipText("Load Icon");
        jButton_LoadDisplayImage.setContentAreaFilled(false);
        jButton_LoadDisplayImage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_LoadDisplayImageActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_SettingsDisplayText1.add(jButton_LoadDisplayImage, gridBagConstraints);

        jLabel_DisplayCustomImage.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel_DisplayCustomImage.setToolTipText("");
        jLabel_DisplayCustomImage.setBorder(BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        jLabel_DisplayCustomImage.setMaximumSize(new Dimension(34, 34));
        jLabel_DisplayCustomImage.setMinimumSize(new Dimension(34, 34));
        // Opaque so the boxed preview area keeps a painted background even when no icon is set.
        jLabel_DisplayCustomImage.setOpaque(true);
        jLabel_DisplayCustomImage.setPreferredSize(new Dimension(34, 34));
        // Pressing the preview box loads an image, the same as the load button does.
        jLabel_DisplayCustomImage.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jLabel_DisplayCustomImageMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_SettingsDisplayText1.add(jLabel_DisplayCustomImage, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jPanel_SettingsDisplayText1, gridBagConstraints);

        jLabel_DisplayImage_Header.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel_DisplayImage_Header.setText("Icon");
        jLabel_DisplayImage_Header.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jLabel_DisplayImage_Header, gridBagConstraints);

        jPanel_SettingsDisplayText2.setLayout(new GridBagLayout());

        // The resize frame gets its container later, in setJDialog_RemoteBoardItem_Settings.
        jLabel_ResizeFrame1.setText("jLabel_ResizeFrame1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        jPanel_SettingsDisplayText2.add(jLabel_ResizeFrame1, gridBagConstraints);

        jButton_ClearAll.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); // NOI18N
        jButton_ClearAll.setToolTipText("Clear All");
        jButton_ClearAll.setContentAreaFilled(false);
        jButton_ClearAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_ClearAllActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_SettingsDisplayText2.add(jButton_ClearAll, gridBagConstraints);

        jButton_CopyContent.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Copy.png"))); // NOI18N
        jButton_CopyContent.setToolTipText("Copy");
        jButton_CopyContent.setContentAreaFilled(false);
        jButton_CopyContent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_CopyContentActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_SettingsDisplayText2.add(jButton_CopyContent, gridBagConstraints);

        jButton_PasteContent.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_CopyPaste.png"))); // NOI18N
        jButton_PasteContent.setToolTipText("Paste");
        jButton_PasteContent.setContentAreaFilled(false);
        jButton_PasteContent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_PasteContentActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_SettingsDisplayText2.add(jButton_PasteContent, gridBagConstraints);

        // Bottom row: the clear, copy and paste buttons, with the resize frame in the lower right
        // corner.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jPanel_SettingsDisplayText2, gridBagConstraints);
    }
    /**
     * Stores the owning dialog and passes it to the resize frame. This must be called before any
     * image is loaded, because loadCustomImage calls setAlwaysOnTop on this dialog.
     */
    public void setJDialog_RemoteBoardItem_Settings(JDialog_RemoteBoardItem_Settings p_JDialog_RemoteBoardItem_Settings) {
        m_JDialog_RemoteBoardItem_Settings = p_JDialog_RemoteBoardItem_Settings;
        jLabel_ResizeFrame1.setContainer(m_JDialog_RemoteBoardItem_Settings);
    }
    /**
     * Detaches the action by setting the item's action to null, then clears the table row so the
     * table no longer shows it. refreshGUI then syncs the controls from the item.
     */
    private void jButton_RemoveActionActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem != null) {
            m_SelectedJPanel_RemoteBoardItem.setRemoteBoard_Action(null);
        }
        RemoteBoard_Action.s_RemoteBoard_ActionsTableModel.clearSelection(jTable_RemoteBoard_Actions);
        refreshGUI();
    }
    /**
     * Text mode flags used across this panel are 0 for no text, 1 for default text and 2 for
     * custom text, matching the switch in refreshGUI. These radio handlers skip refreshGUI, since
     * the clicked radio button already shows the choice.
     */
    private void jRadioButton_DisplayText_NoTextActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem != null) {
            m_SelectedJPanel_RemoteBoardItem.setDisplayText_Flag(0);
        }
    }
    private void jRadioButton_DisplayText_DefaultTextActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem != null) {
            m_SelectedJPanel_RemoteBoardItem.setDisplayText_Flag(1);
        }
    }
    /**
     * Moves focus into the text field so the user can type at once. When focus arrives, the focus
     * handler stores the same flag 2 again.
     */
    private void jRadioButton_DisplayText_CustomTextActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem != null) {
            m_SelectedJPanel_RemoteBoardItem.setDisplayText_Flag(2);
        }
        jTextField_DisplayCustomText.requestFocus();
    }
    /**
     * Anchor flags are not in screen order. They are 0 for south, 1 for center and 2 for north,
     * and refreshGUI maps them back the same way.
     */
    private void jRadioButton_DisplayText_AnchorCenterActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem != null) {
            m_SelectedJPanel_RemoteBoardItem.setDisplayText_AnchorFlag(1);
        }
    }
    private void jRadioButton_DisplayText_AnchorSouthActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem != null) {
            m_SelectedJPanel_RemoteBoardItem.setDisplayText_AnchorFlag(0);
        }
    }
    private void jRadioButton_DisplayText_AnchorNorthActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem != null) {
            m_SelectedJPanel_RemoteBoardItem.setDisplayText_AnchorFlag(2);
        }
    }
    /**
     * Opens the chooser seeded with the item's current text color. Cancel returns null and leaves
     * both the item and the swatch unchanged. On a choice, the swatch is painted at once, and
     * refreshGUI paints it again from the item.
     */
    private void jLabel_DisplayText_ColorMousePressed(MouseEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem != null) {
            Color o_Color = m_SelectedJPanel_RemoteBoardItem.getDisplayText_Color();
            o_Color = JColorChooser.showDialog(jLabel_DisplayText_Color, "", o_Color);
            if (o_Color == null) {
                return;
            }
            jLabel_DisplayText_Color.setBackground(o_Color);
            m_SelectedJPanel_RemoteBoardItem.setDisplayText_Color(o_Color);
            refreshGUI();
        }
    }
    /**
     * Only sets the transparency flag; the item's background color is not touched here.
     */
    private void jRadioButton_DisplayBackground_TransparentActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem == null) {
            return;
        }
        m_SelectedJPanel_RemoteBoardItem.setDisplayBackground_Transparent(true);
        refreshGUI();
    }
    /**
     * A null stored color is replaced by black, but only as the chooser's starting value. Picking
     * a color also turns transparency off, so choosing a color implies Color mode without a second
     * click on its radio button. Cancelling leaves everything as it was.
     */
    private void jLabel_DisplayBackground_ColorMousePressed(MouseEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem != null) {
            Color o_Color = m_SelectedJPanel_RemoteBoardItem.getDisplayBackground_Color();
            if (o_Color == null) {
                o_Color = Color.BLACK;
            }
            o_Color = JColorChooser.showDialog(jLabel_DisplayText_Color, "", o_Color);
            if (o_Color == null) {
                return;
            }
            m_SelectedJPanel_RemoteBoardItem.setDisplayBackground_Color(o_Color);
            m_SelectedJPanel_RemoteBoardItem.setDisplayBackground_Transparent(false);
            refreshGUI();
        }
    }
    /**
     * Turns transparency off and keeps whatever color the item already holds; refreshGUI then
     * paints the swatch from that color.
     */
    private void jRadioButton_DisplayBackground_ColorActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem == null) {
            return;
        }
        m_SelectedJPanel_RemoteBoardItem.setDisplayBackground_Transparent(false);
        refreshGUI();
    }
    /**
     * Icon mode flags are 0 for none, 1 for default and 2 for custom. These handlers only store
     * the flag: choosing custom here loads no image, so the preview box stays empty if the item
     * has no custom image.
     */
    private void jRadioButton_DisplayImage_NoImageActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem == null) {
            return;
        }
        m_SelectedJPanel_RemoteBoardItem.setDisplayImage_Flag(0);
    }
    private void jRadioButton_DisplayImage_DefaultImageActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem == null) {
            return;
        }
        m_SelectedJPanel_RemoteBoardItem.setDisplayImage_Flag(1);
    }
    private void jRadioButton_DisplayImage_CustomImageActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem == null) {
            return;
        }
        m_SelectedJPanel_RemoteBoardItem.setDisplayImage_Flag(2);
    }
    private void jButton_LoadDisplayImageActionPerformed(ActionEvent evt) {
        loadCustomImage();
    }
    /**
     * The selection is read into a local so the whole load works on one item. The dialog is taken
     * off always-on-top while the file dialog is open, so that dialog is not held behind it, and
     * is set back to always-on-top afterwards. A cancelled or failed load, which returns null,
     * changes nothing. On success the preview is built, the image is stored in the item, and both
     * the radio button and the item's flag are switched to custom (2).
     */
    private void loadCustomImage() {
        JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = m_SelectedJPanel_RemoteBoardItem;
        if (o_JPanel_RemoteBoardItem == null) {
            return;
        }
        m_JDialog_RemoteBoardItem_Settings.setAlwaysOnTop(false);
        BufferedImage o_BufferedImage = ImagesTools.loadImageFileDialog("Load Image", this);
        // Restored to true whatever the dialog's state was before the call.
        m_JDialog_RemoteBoardItem_Settings.setAlwaysOnTop(true);

        if (o_BufferedImage == null) {
            return;
        }
        calculateDisplayCustomImage(o_BufferedImage);
        o_JPanel_RemoteBoardItem.setDisplayImage_Custom(o_BufferedImage);
        jRadioButton_DisplayImage_CustomImage.setSelected(true);
        o_JPanel_RemoteBoardItem.setDisplayImage_Flag(2);
    }
    /**
     * Rebuilds the cached preview icon and refreshes. Null clears the preview. Otherwise the image
     * and the label's current width and height go to
     * ImagesTools.convertToBufferedImageAspectRatio, and the result is wrapped as the icon. The
     * size is read at call time, so it is the label's laid-out size, normally the 34 by 34 set in
     * initComponents, not a fixed constant.
     */
    private void calculateDisplayCustomImage(BufferedImage p_BufferedImage) {
        if (p_BufferedImage == null) {
            m_Icon_CustomImage = null;
            refreshGUI();
            return;
        }
        BufferedImage o_BufferedImage = ImagesTools.convertToBufferedImageAspectRatio(p_BufferedImage, new Dimension(jLabel_DisplayCustomImage.getWidth(), jLabel_DisplayCustomImage.getHeight()));
        m_Icon_CustomImage = new ImageIcon(o_BufferedImage);
        refreshGUI();
    }
    /**
     * Pressing an anchor icon stores the same flag as its radio button. Unlike the radio handlers,
     * this one calls refreshGUI, because the press does not select the radio button itself.
     */
    private void jLabel_DisplayText_Anchor_CenterMousePressed(MouseEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem == null) {
            return;
        }
        m_SelectedJPanel_RemoteBoardItem.setDisplayText_AnchorFlag(1);
        refreshGUI();
    }
    private void jLabel_DisplayText_Anchor_SouthMousePressed(MouseEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem == null) {
            return;
        }
        m_SelectedJPanel_RemoteBoardItem.setDisplayText_AnchorFlag(0);
        refreshGUI();
    }
    private void jLabel_DisplayText_Anchor_NorthMousePressed(MouseEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem == null) {
            return;
        }
        m_SelectedJPanel_RemoteBoardItem.setDisplayText_AnchorFlag(2);
        refreshGUI();
    }
    /**
     * Clears the item's content and drops the cached preview; otherwise refreshGUI would keep
     * showing the old custom image, since it reads the icon from the cache.
     */
    private void jButton_ClearAllActionPerformed(ActionEvent evt) {
        if (m_SelectedJPanel_RemoteBoardItem == null) {
            return;
        }
        m_SelectedJPanel_RemoteBoardItem.clearContent();
        calculateDisplayCustomImage(null);
        refreshGUI();
    }
    /**
     * The buffer is created on the first copy and reused afterwards, with each copy overwriting it
     * through copyContentTo. It lives in this panel, not in the system clipboard, and survives
     * switching between items until a null selection discards it. This handler does not refresh,
     * so the Paste button's enabled state changes at the next refreshGUI.
     */
    private void jButton_CopyContentActionPerformed(ActionEvent evt) {
        JPanel_RemoteBoardItem o_SelectedJPanel_RemoteBoardItem = m_SelectedJPanel_RemoteBoardItem;
        if (o_SelectedJPanel_RemoteBoardItem == null) {
            return;
        }
        if (m_ClipBoard_ItemDescription == null) {
            m_ClipBoard_ItemDescription = new JPanel_RemoteBoardItem.ItemDescription();
        }
        o_SelectedJPanel_RemoteBoardItem.getItemDescription().copyContentTo(m_ClipBoard_ItemDescription);
    }
    /**
     * Needs both a selected item and a filled buffer. The buffer goes to setItemDescription, and
     * then setSelectedRemoteBoardItem is rerun on the same item. That rerun reads the table
     * selection, the preview icon and all controls back from the pasted content. The buffer is
     * kept, so the same content can be pasted into several items.
     */
    private void jButton_PasteContentActionPerformed(ActionEvent evt) {
        JPanel_RemoteBoardItem o_SelectedJPanel_RemoteBoardItem = m_SelectedJPanel_RemoteBoardItem;
        if (o_SelectedJPanel_RemoteBoardItem == null) {
            return;
        }
        if (m_ClipBoard_ItemDescription == null) {
            return;
        }
        o_SelectedJPanel_RemoteBoardItem.setItemDescription(m_ClipBoard_ItemDescription);
        // This reselection also refreshes, so the two calls after it repeat work already done.
        setSelectedRemoteBoardItem(o_SelectedJPanel_RemoteBoardItem);
        calculateDisplayCustomImage(o_SelectedJPanel_RemoteBoardItem.getDisplayImage_Custom());
        refreshGUI();
    }
    private void jLabel_DisplayCustomImageMousePressed(MouseEvent evt) {
        loadCustomImage();
    }
    /**
     * Clicking or tabbing into the custom text field counts as choosing custom text: the radio
     * button is selected, and flag 2 is stored when an item is selected.
     */
    private void jTextField_DisplayCustomTextFocusGained(FocusEvent evt) {
        jRadioButton_DisplayText_CustomText.setSelected(true);
        JPanel_RemoteBoardItem o_JPanel_RemoteBoardItem = m_SelectedJPanel_RemoteBoardItem;
        if (o_JPanel_RemoteBoardItem != null) {
            o_JPanel_RemoteBoardItem.setDisplayText_Flag(2);
        }
    }
    /**
     * Runs after initComponents because it replaces the placeholder model and attaches listeners
     * to components created there. finishJTable receives the row filter, which the filter field's
     * listener later updates.
     */
    private void initComponentsFurther() {
        jTable_RemoteBoard_Actions.setModel(RemoteBoard_Action.s_RemoteBoard_ActionsTableModel);
        RemoteBoard_Action.s_RemoteBoard_ActionsTableModel.finishJTable(jTable_RemoteBoard_Actions, m_RemoteBoard_Action_RowFilter);
        jTable_RemoteBoard_Actions.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                // Only the left mouse button picks an action; clicks with other buttons are
                // ignored.
                if (e.getButton() != MouseEvent.BUTTON1) {
                    return;
                } else {
                    int intRow = jTable_RemoteBoard_Actions.rowAtPoint(e.getPoint());
                    // rowAtPoint returns -1 for a click below the last row, which the
                    // viewport-filling table allows.
                    if (intRow < 0) {
                        return;
                    }
                    // Once filtering or sorting applies, view rows differ from model rows. For
                    // example, if the filter hides the first five rows, view row 0 can be model
                    // row 5, so the index is converted before the model lookup.
                    intRow = jTable_RemoteBoard_Actions.convertRowIndexToModel(intRow);
                    RemoteBoard_Action o_RemoteBoard_Action = RemoteBoard_Action.s_RemoteBoard_ActionsTableModel.get(intRow);
                    if (o_RemoteBoard_Action == null) {
                        return;
                    }
                    // The clicked action is selected and assigned to the item; with no item
                    // selected, only the table selection changes.
                    RemoteBoard_Action.s_RemoteBoard_ActionsTableModel.setSelectedElement(jTable_RemoteBoard_Actions, o_RemoteBoard_Action);
                    if (m_SelectedJPanel_RemoteBoardItem != null) {
                        m_SelectedJPanel_RemoteBoardItem.setRemoteBoard_Action(o_RemoteBoard_Action);
                    }
                    refreshGUI();
                }
            }
        });

        // Every edit to the filter field, insert or removal, passes the whole current text to the
        // row filter, so deleting characters widens the match again.
        jTextField_Filter.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                if (m_RemoteBoard_Action_RowFilter != null) {
                    m_RemoteBoard_Action_RowFilter.setFilterString(jTextField_Filter.getText());
                }
            }

            public void removeUpdate(DocumentEvent e) {
                if (m_RemoteBoard_Action_RowFilter != null) {
                    m_RemoteBoard_Action_RowFilter.setFilterString(jTextField_Filter.getText());
                }
            }

            public void changedUpdate(DocumentEvent e) {
                if (m_RemoteBoard_Action_RowFilter != null) {
                    m_RemoteBoard_Action_RowFilter.setFilterString(jTextField_Filter.getText());
                }
            }
        });

        // Each edit writes the field's full text into the selected item. The setText calls in
        // refreshGUI fire these events too, so the item's own text is written back to it.
        jTextField_DisplayCustomText.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                eventDisplayText_Custom();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                eventDisplayText_Custom();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                eventDisplayText_Custom();
            }
        });
        jButton_RemoveAction.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ClearAll.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_CopyContent.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_PasteContent.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_LoadDisplayImage.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jLabel_DisplayBackground_Color.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jLabel_DisplayText_Color.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }
    /**
     * Stores the text only and does not set the text mode flag; the flag comes from the custom
     * radio button or the field's focus handler.
     */
    private void eventDisplayText_Custom() {
        if (m_SelectedJPanel_RemoteBoardItem != null) {
            m_SelectedJPanel_RemoteBoardItem.setDisplayText(jTextField_DisplayCustomText.getText());
        }
    }

    /**
     * Pushes state from the selected item into the controls. With no item, it resets the swatches,
     * text and preview and disables the editing controls. With an item, it enables them, enables
     * Paste only when the copy buffer holds content, and selects one radio button per group from
     * the item's flags. Programmatic setSelected fires no action events, so the radio handlers do
     * not run from here.
     */
    public void refreshGUI() {
        JPanel_RemoteBoardItem o_RemoteBoardItem = m_SelectedJPanel_RemoteBoardItem;
        if (o_RemoteBoardItem == null) {
            //Set default.
            jLabel_DisplayBackground_Color.setBackground(Color.BLACK);
            // With no item selected, the text listener finds a null selection and writes nothing.
            jTextField_DisplayCustomText.setText("");
            jRadioButton_DisplayText_AnchorCenter.setSelected(true);
            jRadioButton_DisplayText_AnchorCenter.setSelected(true);
            jLabel_DisplayText_Color.setBackground(Color.BLACK);
            jLabel_DisplayCustomImage.setIcon(null);

            jButton_RemoveAction.setEnabled(false);
            jRadioButton_DisplayBackground_Transparent.setEnabled(false);
            jLabel_DisplayBackground_Color.setEnabled(false);
            jRadioButton_DisplayImage_CustomImage.setEnabled(false);
            jRadioButton_DisplayImage_DefaultImage.setEnabled(false);
            jRadioButton_DisplayImage_NoImage.setEnabled(false);
            jButton_LoadDisplayImage.setEnabled(false);
            jRadioButton_DisplayText_CustomText.setEnabled(false);
            jRadioButton_DisplayText_DefaultText.setEnabled(false);
            jRadioButton_DisplayText_NoText.setEnabled(false);
            jTextField_DisplayCustomText.setEnabled(false);
            jRadioButton_DisplayText_AnchorCenter.setEnabled(false);
            jRadioButton_DisplayText_AnchorNorth.setEnabled(false);
            jRadioButton_DisplayText_AnchorSouth.setEnabled(false);
            jButton_ClearAll.setEnabled(false);
            jButton_CopyContent.setEnabled(false);
            jButton_PasteContent.setEnabled(false);
        } else {
            //Set from selected item.
            jButton_RemoveAction.setEnabled(true);
            jRadioButton_DisplayBackground_Transparent.setEnabled(true);
            jLabel_DisplayBackground_Color.setEnabled(true);
            jRadioButton_DisplayImage_CustomImage.setEnabled(true);
            jRadioButton_DisplayImage_DefaultImage.setEnabled(true);
            jRadioButton_DisplayImage_NoImage.setEnabled(true);
            jButton_LoadDisplayImage.setEnabled(true);
            jRadioButton_DisplayText_CustomText.setEnabled(true);
            jRadioButton_DisplayText_DefaultText.setEnabled(true);
            jRadioButton_DisplayText_NoText.setEnabled(true);
            jTextField_DisplayCustomText.setEnabled(true);
            jRadioButton_DisplayText_AnchorCenter.setEnabled(true);
            jRadioButton_DisplayText_AnchorNorth.setEnabled(true);
            jRadioButton_DisplayText_AnchorSouth.setEnabled(true);
            jButton_ClearAll.setEnabled(true);
            jButton_CopyContent.setEnabled(true);
            if (m_ClipBoard_ItemDescription == null) {
                jButton_PasteContent.setEnabled(false);
            } else {
                jButton_PasteContent.setEnabled(true);
            }
            //Background transparent
            if (o_RemoteBoardItem.getDisplayBackground_Transparent()) {
                jRadioButton_DisplayBackground_Transparent.setSelected(true);
            } else {
                jRadioButton_DisplayBackground_Color.setSelected(true);
            }
            // If the item's background color is null, setBackground(null) makes the swatch take
            // its parent's background.
            jLabel_DisplayBackground_Color.setBackground(o_RemoteBoardItem.getDisplayBackground_Color());

            //DisplayImage
            switch (o_RemoteBoardItem.getDisplayImage_Flag()) {
                case 0: {
                    jRadioButton_DisplayImage_NoImage.setSelected(true);
                    break;
                }
                case 1: {
                    jRadioButton_DisplayImage_DefaultImage.setSelected(true);
                    break;
                }
                case 2: {
                    jRadioButton_DisplayImage_CustomImage.setSelected(true);
                    break;
                }
            }
            // The preview comes from the cached icon, not from the item, so it is current only if
            // calculateDisplayCustomImage ran for this item.
            jLabel_DisplayCustomImage.setIcon(m_Icon_CustomImage);

            //DisplayText_Custom
            jTextField_DisplayCustomText.setText(o_RemoteBoardItem.getDisplayText());
            switch (o_RemoteBoardItem.getDisplayText_Flag()) {
                case 0: {
                    jRadioButton_DisplayText_NoText.setSelected(true);
                    break;
                }
                case 1: {
                    jRadioButton_DisplayText_DefaultText.setSelected(true);
                    break;
                }
                case 2: {
                    jRadioButton_DisplayText_CustomText.setSelected(true);
                    break;
                }
            }
            // The mapping is 0 to South, 1 to Center and 2 to North, the same as the anchor
            // handlers.
            switch (o_RemoteBoardItem.getDisplayText_AnchorFlag()) {
                case 0: {
                    jRadioButton_DisplayText_AnchorSouth.setSelected(true);
                    break;
                }
                case 1: {
                    jRadioButton_DisplayText_AnchorCenter.setSelected(true);
                    break;
                }
                case 2: {
                    jRadioButton_DisplayText_AnchorNorth.setSelected(true);
                    break;
                }
            }
            jLabel_DisplayText_Color.setBackground(o_RemoteBoardItem.getDisplayText_Color());
        }
    }

    // Variables declaration - do not modify
    private ButtonGroup buttonGroup_DisplayBackground;
    private ButtonGroup buttonGroup_DisplayImage;
    private ButtonGroup buttonGroup_DisplayText;
    private ButtonGroup buttonGroup_DisplayText_Anchor;
    private JButton jButton_ClearAll;
    private JButton jButton_CopyContent;
    private JButton jButton_LoadDisplayImage;
    private JButton jButton_PasteContent;
    private JButton jButton_RemoveAction;
    private JLabel jLabel_DisplayBackground_Color;
    private JLabel jLabel_DisplayBackground_Header;
    private JLabel jLabel_DisplayCustomImage;
    private JLabel jLabel_DisplayImage_Header;
    private JLabel jLabel_DisplayText_Anchor_Center;
    private JLabel jLabel_DisplayText_Anchor_North;
    private JLabel jLabel_DisplayText_Anchor_South;
    private JLabel jLabel_DisplayText_Color;
    private JLabel jLabel_DisplayText_Header;
    private JLabel jLabel_FilterHeader;
    private JLabel jLabel_RemoteBoardAction_Header;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private JPanel jPanel_DisplayBackground;
    private JPanel jPanel_DisplayText_Anchor;
    private JPanel jPanel_Filter;
    private JPanel jPanel_RemoteAction;
    private JPanel jPanel_SettingsDisplayText;
    private JPanel jPanel_SettingsDisplayText1;
    private JPanel jPanel_SettingsDisplayText2;
    private JRadioButton jRadioButton_DisplayBackground_Color;
    private JRadioButton jRadioButton_DisplayBackground_Transparent;
    private JRadioButton jRadioButton_DisplayImage_CustomImage;
    private JRadioButton jRadioButton_DisplayImage_DefaultImage;
    private JRadioButton jRadioButton_DisplayImage_NoImage;
    private JRadioButton jRadioButton_DisplayText_AnchorCenter;
    private JRadioButton jRadioButton_DisplayText_AnchorNorth;
    private JRadioButton jRadioButton_DisplayText_AnchorSouth;
    private JRadioButton jRadioButton_DisplayText_CustomText;
    private JRadioButton jRadioButton_DisplayText_DefaultText;
    private JRadioButton jRadioButton_DisplayText_NoText;
    private JScrollPane jScrollPane1;
    private JTable jTable_RemoteBoard_Actions;
    private JTextField jTextField_DisplayCustomText;
    private JTextField jTextField_Filter;
    // End of variables declaration
    private JDialog_RemoteBoardItem_Settings m_JDialog_RemoteBoardItem_Settings;
    /**
     * The item being edited, or null. Handlers check it for null before writing to it.
     */
    private JPanel_RemoteBoardItem m_SelectedJPanel_RemoteBoardItem;
    /**
     * The copy buffer: filled by Copy, read by Paste, discarded on a null selection. Null means
     * there is nothing to paste.
     */
    private JPanel_RemoteBoardItem.ItemDescription m_ClipBoard_ItemDescription;
    /**
     * Filter shared with the action table; the filter field updates its text.
     */
    private RemoteBoard_Action_RowFilter m_RemoteBoard_Action_RowFilter;
    /**
     * Scaled preview of the item's custom image, shown in the preview box; null shows nothing.
     */
    private ImageIcon m_Icon_CustomImage;

    /**
     * Decides which rows of the action table stay visible. The entry identifier is used as the
     * model row index to fetch the action from the model, so matching works on the action's names
     * rather than on displayed cell text.
     */
    public static class RemoteBoard_Action_RowFilter extends RowFilter<RemoteBoard_Action, Integer> {

        /**
         * Model used to look up actions and to notify when the search text changes. If it is null,
         * include rejects every row.
         */
        private RemoteBoard_ActionsTableModel m_RemoteBoard_ActionsTableModel;
        /**
         * Current search text, never null: it starts empty, and setFilterString turns null into
         * empty.
         */
        private String m_FilterString;

        public RemoteBoard_Action_RowFilter(RemoteBoard_ActionsTableModel p_RemoteBoard_ActionsTableModel) {
            initMembers();
            m_RemoteBoard_ActionsTableModel = p_RemoteBoard_ActionsTableModel;
        }

        private void initMembers() {
            m_FilterString = "";
        }

        /**
         * Rejects rows whose action cannot be found and accepts every row while the search text is
         * empty. Otherwise a row is accepted when any of its group name, command name, name or
         * source name contains the text, ignoring case. For example, the search text "vol" keeps
         * an action named "Volume Up" and hides one whose four names all lack that sequence of
         * letters.
         */
        public boolean include(RowFilter.Entry<? extends RemoteBoard_Action, ? extends Integer> entry) {
            if (m_RemoteBoard_ActionsTableModel == null) {
                return false;
            }
            Integer intRow = entry.getIdentifier();
            RemoteBoard_Action o_RemoteBoard_Action = m_RemoteBoard_ActionsTableModel.get(intRow);
            if (o_RemoteBoard_Action == null) {
                return false;
            }
            if (m_FilterString.length() <= 0)
            {
                return true ;
            }
            // The four names are tried in order and the first match returns; the search text is
            // lowercased again for each comparison.
            if (o_RemoteBoard_Action.getActionGroupName().toLowerCase().contains(m_FilterString.toLowerCase()))
            {
                return true ;
            }
            if (o_RemoteBoard_Action.getActionCommandName().toLowerCase().contains(m_FilterString.toLowerCase()))
            {
                return true ;
            }
            if (o_RemoteBoard_Action.getName().toLowerCase().contains(m_FilterString.toLowerCase()))
            {
                return true ;
            }
            if (o_RemoteBoard_Action.getSourceName().toLowerCase().contains(m_FilterString.toLowerCase()))
            {
                return true ;
            }
            return false ;
        }
        
        /**
         * Stores the text, with null treated as empty, and fires a data-changed event on the model
         * so that a row sorter using this filter runs include again against the new text.
         */
        public void setFilterString(String p_FilterString) {
            if (p_FilterString == null) {
                p_FilterString = "";
            }
            m_FilterString = p_FilterString;
            if (m_RemoteBoard_ActionsTableModel != null) {
                m_RemoteBoard_ActionsTableModel.fireTableDataChanged();
            }
        }
    }
}
