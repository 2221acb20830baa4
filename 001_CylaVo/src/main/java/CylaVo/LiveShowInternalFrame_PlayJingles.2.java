package CylaVo;
import LiveShowObjectPackage.LiveShowJingle;
import SPITActionPackage.SPIT_Action_Interface;

import SwingComponents.JSplitPaneMulti;

import ToolsGraphics.JLabel_ResizeFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Internal frame that lists jingles. It has a filter row on top, a multi-pane split area in the
 * middle, and a toolbar of play and edit actions with a resize grip at the bottom.
 */
public class LiveShowInternalFrame_PlayJingles extends javax.swing.JInternalFrame implements DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface
{
    /** Initialize the GUI elements. */
    private void initComponents() 
    {
        jPanel_Content = new JPanel();
        jPanel_Search = new JPanel();
        jTextField_Filter = new JTextField();
        jLabel_TypeFilter = new JLabel();
        jLabel_ShowPanel = new JLabel();
        jLabel_ShowTable = new JLabel();
        jSplitPaneMulti1 = new JSplitPaneMulti();
        jToolBar1 = new JToolBar();
        jButton_PlaySelected = new JButton();
        jButton_FadeOut = new JButton();
        jButton_PauseSelected = new JButton();
        jButton_StopSelected = new JButton();
        jButton_JingleGroups = new JButton();
        jButton_ObjectSettings = new JButton();
        jButton_DeleteObjects = new JButton();
        jSeparator1 = new JToolBar.Separator();
        jButton_SoundOpenHDFrames = new JButton();
        jSeparator2 = new JToolBar.Separator();
        jButton_FilterDevices = new JButton();
        jRadioButton_MoveInBlackout = new JRadioButton();
        jSeparator3 = new JToolBar.Separator();
        jButton_MediaOpenMediaSources = new JButton();
        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();

        // Closing only hides the frame. The same instance and its components stay alive and can be
        // shown again later.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        // getResource returns null for a missing path, and ImageIcon then fails on it. Every icon
        // path in this method must exist on the classpath or construction throws.
        setFrameIcon(new ImageIcon(getClass().getResource("/IconsPackage/Jingle.png"))); 
        setMinimumSize(new Dimension(400, 300));
        setOpaque(true);
        // An explicit preferred size overrides the one GridBagLayout would compute, so pack() at
        // the end opens the frame at 850x500 regardless of content.
        setPreferredSize(new Dimension(850, 500));
        getContentPane().setLayout(new GridBagLayout());

        jPanel_Content.setLayout(new GridBagLayout());

        jPanel_Search.setLayout(new GridBagLayout());

        jTextField_Filter.setHorizontalAlignment(SwingConstants.CENTER);
        jTextField_Filter.setToolTipText("");
        jTextField_Filter.setMinimumSize(new Dimension(100, 20));
        jTextField_Filter.setPreferredSize(new Dimension(60, 24));
        // keyReleased is used because by then the field's text already contains the typed
        // character, so the handler sees the current filter string.
        jTextField_Filter.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jTextField_FilterKeyReleased(evt);
            }
        });
        // A fresh GridBagConstraints is created before each add so that no setting from one
        // component leaks into the next one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // With fill HORIZONTAL and weightx 1.0 the text field takes all spare width of the search
        // row. The icons to its right keep their own size and are pushed to the right edge.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Search.add(jTextField_Filter, gridBagConstraints);

        jLabel_TypeFilter.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Search.png"))); 
        jLabel_TypeFilter.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Search.add(jLabel_TypeFilter, gridBagConstraints);

        jLabel_ShowPanel.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Jingle.png"))); 
        jLabel_ShowPanel.setToolTipText("Show Jingle View");
        // Minimum, preferred and maximum are all 34x24, so both view-switch labels stay exactly
        // the same size whatever the layout offers.
        jLabel_ShowPanel.setMaximumSize(new Dimension(34, 24));
        jLabel_ShowPanel.setMinimumSize(new Dimension(34, 24));
        jLabel_ShowPanel.setPreferredSize(new Dimension(34, 24));
        // mousePressed fires immediately. mouseClicked would be lost if the pointer moved between
        // press and release.
        jLabel_ShowPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jLabel_ShowPanelMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Search.add(jLabel_ShowPanel, gridBagConstraints);

        jLabel_ShowTable.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Table.png"))); 
        jLabel_ShowTable.setToolTipText("Show Table View");
        jLabel_ShowTable.setMaximumSize(new Dimension(34, 24));
        jLabel_ShowTable.setMinimumSize(new Dimension(34, 24));
        jLabel_ShowTable.setPreferredSize(new Dimension(34, 24));
        jLabel_ShowTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jLabel_ShowTableMousePressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Search.add(jLabel_ShowTable, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The search panel spans several columns of row 0, so it stretches across above the split
        // area and the toolbar row.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Content.add(jPanel_Search, gridBagConstraints);

        // Same yellow as the background given to the media-sources button further down.
        jSplitPaneMulti1.setDividerColor(new Color(255, 204, 0));
        jSplitPaneMulti1.setDividerSize(21);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // Only the split pane has weighty 1.0, so it alone absorbs extra height when the frame
        // grows. The search row and toolbar row keep their preferred height.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_Content.add(jSplitPaneMulti1, gridBagConstraints);

        // Not floatable, so the toolbar cannot be dragged out of the internal frame.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);

        jButton_PlaySelected.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/PlayStart32.png"))); 
        jButton_PlaySelected.setToolTipText("Play selected jingle");
        // With the content area unfilled no button background is painted. The pressed icon set
        // below is what shows the press.
        jButton_PlaySelected.setContentAreaFilled(false);
        // Not focusable, so clicking a toolbar button does not take keyboard focus away from the
        // filter field or the jingle views.
        jButton_PlaySelected.setFocusable(false);
        jButton_PlaySelected.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_PlaySelected.setIconTextGap(0);
        // Negative margins remove the default padding so the icon gets as much room as possible
        // inside the fixed 38x32 size.
        jButton_PlaySelected.setMargin(new Insets(-1, -1, -1, -1));
        // Minimum, preferred and maximum are pinned to 38x32 so the toolbar's box layout never
        // stretches or shrinks the button.
        jButton_PlaySelected.setMaximumSize(new Dimension(38, 32));
        jButton_PlaySelected.setMinimumSize(new Dimension(38, 32));
        jButton_PlaySelected.setPreferredSize(new Dimension(38, 32));
        // Shown instead of the normal icon while the button is held down. All toolbar buttons
        // share this image.
        jButton_PlaySelected.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_PlaySelected.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_PlaySelected.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_PlaySelectedActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_PlaySelected);

        jButton_FadeOut.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/PlayFadeOut32.png"))); 
        jButton_FadeOut.setToolTipText("Pause selected jingle");
        jButton_FadeOut.setContentAreaFilled(false);
        jButton_FadeOut.setFocusable(false);
        jButton_FadeOut.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_FadeOut.setIconTextGap(0);
        jButton_FadeOut.setMargin(new Insets(-1, -1, -1, -1));
        jButton_FadeOut.setMaximumSize(new Dimension(38, 32));
        jButton_FadeOut.setMinimumSize(new Dimension(38, 32));
        jButton_FadeOut.setPreferredSize(new Dimension(38, 32));
        jButton_FadeOut.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_FadeOut.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_FadeOut.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_FadeOutActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_FadeOut);

        jButton_PauseSelected.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/PlayPause32.png"))); 
        jButton_PauseSelected.setToolTipText("Pause selected jingle");
        jButton_PauseSelected.setContentAreaFilled(false);
        jButton_PauseSelected.setFocusable(false);
        jButton_PauseSelected.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_PauseSelected.setIconTextGap(0);
        jButton_PauseSelected.setMargin(new Insets(-1, -1, -1, -1));
        jButton_PauseSelected.setMaximumSize(new Dimension(38, 32));
        jButton_PauseSelected.setMinimumSize(new Dimension(38, 32));
        jButton_PauseSelected.setPreferredSize(new Dimension(38, 32));
        jButton_PauseSelected.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_PauseSelected.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_PauseSelected.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_PauseSelectedActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_PauseSelected);

        jButton_StopSelected.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/PlayStop32.png"))); 
        jButton_StopSelected.setToolTipText("Stop selected jingle");
        jButton_StopSelected.setContentAreaFilled(false);
        jButton_StopSelected.setFocusable(false);
        jButton_StopSelected.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_StopSelected.setIconTextGap(0);
        jButton_StopSelected.setMargin(new Insets(-1, -1, -1, -1));
        jButton_StopSelected.setMaximumSize(new Dimension(38, 32));
        jButton_StopSelected.setMinimumSize(new Dimension(38, 32));
        jButton_StopSelected.setPreferredSize(new Dimension(38, 32));
        jButton_StopSelected.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_StopSelected.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_StopSelected.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_StopSelectedActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_StopSelected);

        jButton_JingleGroups.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/JingleGroup.png"))); 
        jButton_JingleGroups.setToolTipText("Open jingle group window");
        jButton_JingleGroups.setContentAreaFilled(false);
        jButton_JingleGroups.setFocusable(false);
        jButton_JingleGroups.setHorizontalTextPosition(SwingConstants.CENTER);
        // This button keeps a small positive margin instead of the negative one used by the play
        // controls.
        jButton_JingleGroups.setMargin(new Insets(2, 3, 2, 3));
        jButton_JingleGroups.setMaximumSize(new Dimension(38, 32));
        jButton_JingleGroups.setMinimumSize(new Dimension(38, 32));
        jButton_JingleGroups.setPreferredSize(new Dimension(38, 32));
        jButton_JingleGroups.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_JingleGroups.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_JingleGroups.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_JingleGroupsActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_JingleGroups);

        jButton_ObjectSettings.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit.png"))); 
        jButton_ObjectSettings.setToolTipText("Open mediafile of selected media jingles");
        jButton_ObjectSettings.setContentAreaFilled(false);
        jButton_ObjectSettings.setFocusable(false);
        jButton_ObjectSettings.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_ObjectSettings.setMargin(new Insets(2, 3, 2, 3));
        jButton_ObjectSettings.setMaximumSize(new Dimension(38, 32));
        jButton_ObjectSettings.setMinimumSize(new Dimension(38, 32));
        jButton_ObjectSettings.setPreferredSize(new Dimension(38, 32));
        jButton_ObjectSettings.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_ObjectSettings.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_ObjectSettings.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_ObjectSettingsActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_ObjectSettings);

        jButton_DeleteObjects.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Delete.png"))); 
        jButton_DeleteObjects.setToolTipText("Delete selected jingles");
        jButton_DeleteObjects.setContentAreaFilled(false);
        jButton_DeleteObjects.setFocusable(false);
        jButton_DeleteObjects.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_DeleteObjects.setIconTextGap(0);
        jButton_DeleteObjects.setMargin(new Insets(-1, -1, -1, -1));
        jButton_DeleteObjects.setMaximumSize(new Dimension(38, 32));
        jButton_DeleteObjects.setMinimumSize(new Dimension(38, 32));
        jButton_DeleteObjects.setPreferredSize(new Dimension(38, 32));
        jButton_DeleteObjects.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_DeleteObjects.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_DeleteObjects.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_DeleteObjectsActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_DeleteObjects);

        // Width is fixed at 20 while the height may grow up to Short.MAX_VALUE, so the separator
        // follows the toolbar's height.
        jSeparator1.setMaximumSize(new Dimension(20, 32767));
        jSeparator1.setMinimumSize(new Dimension(20, 0));
        jSeparator1.setPreferredSize(new Dimension(20, 32));
        jToolBar1.add(jSeparator1);

        jButton_SoundOpenHDFrames.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Sound_Frame.png"))); 
        jButton_SoundOpenHDFrames.setToolTipText("Open soundfile of selected sound jingles");
        jButton_SoundOpenHDFrames.setContentAreaFilled(false);
        jButton_SoundOpenHDFrames.setFocusable(false);
        jButton_SoundOpenHDFrames.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_SoundOpenHDFrames.setMargin(new Insets(2, 3, 2, 3));
        jButton_SoundOpenHDFrames.setMaximumSize(new Dimension(38, 32));
        jButton_SoundOpenHDFrames.setMinimumSize(new Dimension(38, 32));
        jButton_SoundOpenHDFrames.setPreferredSize(new Dimension(38, 32));
        jButton_SoundOpenHDFrames.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_SoundOpenHDFrames.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_SoundOpenHDFrames.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_SoundOpenHDFramesActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_SoundOpenHDFrames);

        jSeparator2.setMaximumSize(new Dimension(20, 32767));
        jSeparator2.setMinimumSize(new Dimension(20, 20));
        jSeparator2.setPreferredSize(new Dimension(20, 32));
        jToolBar1.add(jSeparator2);

        jButton_FilterDevices.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Filter.png"))); 
        jButton_FilterDevices.setToolTipText("Show devices used in selected dmx jingles");
        jButton_FilterDevices.setContentAreaFilled(false);
        jButton_FilterDevices.setFocusable(false);
        jButton_FilterDevices.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_FilterDevices.setIconTextGap(0);
        jButton_FilterDevices.setMargin(new Insets(0, 0, 0, 0));
        jButton_FilterDevices.setMaximumSize(new Dimension(38, 32));
        jButton_FilterDevices.setMinimumSize(new Dimension(38, 32));
        jButton_FilterDevices.setPreferredSize(new Dimension(38, 32));
        jButton_FilterDevices.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_FilterDevices.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_FilterDevices.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_FilterDevicesActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_FilterDevices);

        jRadioButton_MoveInBlackout.setToolTipText("");
        // setIcon below replaces the round radio indicator with the image, and no separate
        // selected icon is set.
        jRadioButton_MoveInBlackout.setBorderPainted(true);
        jRadioButton_MoveInBlackout.setFocusable(false);
        jRadioButton_MoveInBlackout.setHorizontalTextPosition(SwingConstants.CENTER);
        jRadioButton_MoveInBlackout.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Device_Movinghead_BulbOn.png"))); 
        jRadioButton_MoveInBlackout.setMaximumSize(new Dimension(38, 32));
        jRadioButton_MoveInBlackout.setMinimumSize(new Dimension(38, 32));
        // Not opaque, so the toolbar background shows through behind the icon.
        jRadioButton_MoveInBlackout.setOpaque(false);
        jRadioButton_MoveInBlackout.setPreferredSize(new Dimension(38, 32));
        jRadioButton_MoveInBlackout.setVerticalTextPosition(SwingConstants.BOTTOM);
        jRadioButton_MoveInBlackout.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioButton_MoveInBlackoutActionPerformed(evt);
            }
        });
        jToolBar1.add(jRadioButton_MoveInBlackout);

        jSeparator3.setMaximumSize(new Dimension(20, 32767));
        jSeparator3.setMinimumSize(new Dimension(20, 20));
        jSeparator3.setPreferredSize(new Dimension(20, 32));
        jToolBar1.add(jSeparator3);

        jButton_MediaOpenMediaSources.setBackground(new Color(255, 204, 0));
        jButton_MediaOpenMediaSources.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Media_Frame.png"))); 
        jButton_MediaOpenMediaSources.setToolTipText("Open mediafile of selected media jingles");
        jButton_MediaOpenMediaSources.setBorderPainted(false);
        jButton_MediaOpenMediaSources.setContentAreaFilled(false);
        jButton_MediaOpenMediaSources.setFocusable(false);
        jButton_MediaOpenMediaSources.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton_MediaOpenMediaSources.setMargin(new Insets(2, 3, 2, 3));
        jButton_MediaOpenMediaSources.setMaximumSize(new Dimension(38, 32));
        jButton_MediaOpenMediaSources.setMinimumSize(new Dimension(38, 32));
        jButton_MediaOpenMediaSources.setPreferredSize(new Dimension(38, 32));
        jButton_MediaOpenMediaSources.setPressedIcon(new ImageIcon(getClass().getResource("/IconsPackage/ButtonPressed.png"))); 
        jButton_MediaOpenMediaSources.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton_MediaOpenMediaSources.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_MediaOpenMediaSourcesActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton_MediaOpenMediaSources);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The toolbar takes weightx 1.0 in column 0, which pushes the resize label in column 1 to
        // the frame's right edge.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        jPanel_Content.add(jToolBar1, gridBagConstraints);

        jLabel_ResizeFrame1.setToolTipText(""); 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // Anchored SOUTHEAST and without fill, the resize label sits at its own size in the
        // bottom-right corner of the content panel.
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        jPanel_Content.add(jLabel_ResizeFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // One content panel fills the whole content pane, so all layout above resizes with the
        // frame.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel_Content, gridBagConstraints);

        // Must run after every component has been added. It sizes the frame from the preferred
        // size set above.
        pack();
    }
    
    /**
     * These fields are assigned only in initComponents.
     */
    private JButton jButton_DeleteObjects;
    private JButton jButton_FadeOut;
    private JButton jButton_FilterDevices;
    private JButton jButton_JingleGroups;
    private JButton jButton_MediaOpenMediaSources;
    private JButton jButton_ObjectSettings;
    private JButton jButton_PauseSelected;
    private JButton jButton_PlaySelected;
    private JButton jButton_SoundOpenHDFrames;
    private JButton jButton_StopSelected;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private JLabel jLabel_ShowPanel;
    private JLabel jLabel_ShowTable;
    private JLabel jLabel_TypeFilter;
    private JPanel jPanel_Content;
    private JPanel jPanel_Search;
    private JRadioButton jRadioButton_MoveInBlackout;
    private JToolBar.Separator jSeparator1;
    private JToolBar.Separator jSeparator2;
    private JToolBar.Separator jSeparator3;
    private JSplitPaneMulti jSplitPaneMulti1;
    private JTextField jTextField_Filter;
    private JToolBar jToolBar1;
}
