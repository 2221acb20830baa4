/*
 * Edits how one media object is placed and shown on media servers, using a working description
 * that every control writes into. Handlers call a description setter, raise that area's change
 * flag when the setter returns true, and most then call refreshContent, which rewrites all
 * controls with m_InternalChange set so listeners ignore the echo. refreshContent leads to
 * refreshPanelScreen, which sizes the nested preview to a selected server's screen, and then to
 * refreshGUI, which fires PROP_PARAMSCHANGED and sends the description to each selected server.
 * The preview paints from the same description and reports derived relative values back. Server
 * selection lives in a static table model from LiveShowMediaSystem.
 */
package MileVel;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowObjectPackage.LiveShowObjectSettingsPanel;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaSource;
import MediaObjectPackage.MediaSourceListener;

import MediaPackage.MediaServer;

import MediaPlayerPackage.LiveShow_MediaPlayer;

import ObdeLia.LiveShowMediaObject;
import ObdeLia.MediaSource_Client;

import StartPackage.LiveShowMediaSystem;

import SwingTextPackage.DocumentFilter_Double;
import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Settings panel for one media object. Edits go into a working copy of its description and are
 * sent at once to the selected media servers as a live preview. save() writes the copy into the
 * object. cancel() restores the snapshot taken when the object was set or last saved.
 * PROP_PARAMSCHANGED reports whether any edit is pending.
 */
public class MediaObjectSettings extends JPanel implements ComponentListener, LiveShowObjectListener,
        MediaServer.MediaServerListener, PropertyChangeListener,
        LiveShowMediaSystem.MediaServerSelectionTableModel.SelectionListener {

    /**
     * Fired by refreshGUI with getChanged() as the new value, and by resetChanged with false.
     * Listeners can therefore enable or disable save and cancel actions from the new value alone.
     */
    public static final String PROP_PARAMSCHANGED = "paramsChanged";
    /**
     * This is true while refreshContent writes values into the controls. While it is set, the
     * slider, checkbox and server-selection handlers return early. Otherwise each programmatic
     * setValue or setSelected would be written back into the description as if the user had edited
     * it.
     */
    private boolean m_InternalChange;
    /**
     * The object being edited, or null. setLiveShowMediaObject registers this panel as its
     * listener and removes it again when switching. eventObjectClosed sets it to null.
     */
    private LiveShowMediaObject m_LiveShowMediaObject;
    /**
     * The same reference is handed to the preview panel and is sent to the selected servers by
     * refreshGUI, so every accepted edit is visible in both places before save().
     */
    private LiveShowMediaObjectDescription m_LiveShowMediaObjectDescription;                                            // Live update information
    /**
     * Reloaded from the object by setLiveShowMediaObject, save and cancel.
     * eventObjectParameterChanged leaves it as it was, so cancel still returns to the state of the
     * last set or save.
     */
    private LiveShowMediaObjectDescription m_LiveShowMediaObjectDescription_Cancel;                                     // if User select 'Cancel' to the original status
    /**
     * Filled from the stored rectangle on each single-value change and then passed to
     * setRelativePositionSize.
     */
    private Rectangle2D m_NewPositionSize;                                                                              // reused for position/size changes
    /**
     * Created in initComponentsFurther and placed inside jPanel_Screen. It keeps a reference to
     * this panel so it can call displayRelative after each paint.
     */
    private JPanel_MediaServerObject m_JPanel_MediaServerObject;
    /**
     * Scale from media server screen pixels to preview pixels, set by refreshPanelScreen.
     */
    private double m_JPanel_MediaServerObject_Factor;
    /**
     * refreshPanelScreen writes its width and height and passes it as the preview's minimum,
     * preferred and maximum size, so the layout cannot give the preview any other size.
     */
    private Dimension m_JPanel_MediaServerObject_Size;
    /**
     * The screen size the preview is fitted to. It is created on the first refreshPanelScreen call
     * and then updated in place from the selected servers, falling back to the HD 1080 render size
     * when none is selected.
     */
    private Dimension m_DimensionMediaServerScreen;
    /**
     * There is one pending-edit flag per area, and any true flag makes getChanged() true.
     * resetChanged() clears all of them except m_ChangedSource, which is set only in
     * propertyChange.
     */
    private boolean m_ChangedMediaServer;
    /**
     * Set only by setZOrder.
     */
    private boolean m_ChangedMediaZORder;
    /**
     * Set by the two aspect radio handlers and by pasteMediaObjectParams.
     */
    private boolean m_ChangedAspect;
    /**
     * Set by the size radio handlers and by any accepted rectangle change, whether the edited
     * component was a size or a position.
     */
    private boolean m_ChangedSize;
    /**
     * Set by the position mode and anchor radio handlers and, together with m_ChangedSize, by any
     * accepted rectangle change.
     */
    private boolean m_ChangedPosition;
    /**
     * Set by setSoundVolume and setSoundDelay, and also by setMediaRotateValue.
     */
    private boolean m_ChangedSound;
    /**
     * Compared against the object's stored source string in propertyChange. It is the only flag
     * that resetChanged leaves untouched.
     */
    private boolean m_ChangedSource;
    /**
     * Set by the two flip checkbox handlers and by pasteMediaObjectParams.
     */
    private boolean m_ChangedFlip;
    /**
     * Kept so that refreshGUI calls from other threads can be re-posted to the event thread
     * without creating a new Runnable each time.
     */
    private Runnable m_Runnable_RefreshGUI;
    /**
     * buttonGroup_Anchor holds the nine anchor buttons. The other three groups each hold a pair:
     * aspect ratio or deformation, anchor or relative position, and full screen or relative size.
     */
    private ButtonGroup buttonGroup_Anchor;
    private ButtonGroup buttonGroup_Aspect;
    private ButtonGroup buttonGroup_Position;
    private ButtonGroup buttonGroup_Size;
    private JCheckBox jCheckBox_FlipHorizontally;
    private JCheckBox jCheckBox_FlipVertically;
    private JLabel jLabel_Aspect;
    private JLabel jLabel_Flip;
    private JLabel jLabel_Image;
    private JLabel jLabel_MediaZOrder;
    private JLabel jLabel_Position;
    private JLabel jLabel_Position_RelX;
    private JLabel jLabel_Position_RelY;
    private JLabel jLabel_Position_X;
    private JLabel jLabel_Position_Y;
    private JLabel jLabel_Rotate;
    private JLabel jLabel_Rotate_Value;
    private JLabel jLabel_SelectMediaServer;
    private JLabel jLabel_Size;
    private JLabel jLabel_Size_Height;
    private JLabel jLabel_Size_Width;
    private JLabel jLabel_Sound;
    private JLabel jLabel_Sound_Delay;
    private JLabel jLabel_Sound_Volume;
    private JLabel jLabel__Position_RelHeight;
    private JLabel jLabel__Position_RelWidth;
    private JPanel jPanel_MediaServerSelection;
    private JPanel jPanel_Position_Anchor;
    private JPanel jPanel_Screen;
    private JRadioButton jRadioButton_Aspect_Deform;
    private JRadioButton jRadioButton_Aspect_Ratio;
    private JRadioButton jRadioButton_Position_Anchor;
    private JRadioButton jRadioButton_Position_Center;
    private JRadioButton jRadioButton_Position_East;
    private JRadioButton jRadioButton_Position_North;
    private JRadioButton jRadioButton_Position_NorthEast;
    private JRadioButton jRadioButton_Position_NorthWest;
    private JRadioButton jRadioButton_Position_Relative;
    private JRadioButton jRadioButton_Position_South;
    private JRadioButton jRadioButton_Position_SouthEast;
    private JRadioButton jRadioButton_Position_SouthWest;
    private JRadioButton jRadioButton_Position_West;
    private JRadioButton jRadioButton_Size_FullScreen;
    private JRadioButton jRadioButton_Size_Relative;
    private JScrollPane jScrollPane_MediaServerSelection;
    private JSlider jSlider_RelHeight;
    private JSlider jSlider_RelPosX;
    private JSlider jSlider_RelPosY;
    private JSlider jSlider_RelWidth;
    private JSlider jSlider_RotateValue;
    private JTable jTable_MediaServerSelection;
    private JTextField jTextField_MediaZOrder;
    private JTextField jTextField_Position_X;
    private JTextField jTextField_Position_Y;
    private JTextField jTextField_Rotate_Value;
    private JTextField jTextField_Size_Height;
    private JTextField jTextField_Size_Width;
    private JTextField jTextField_Sound_Delay;
    private JTextField jTextField_Sound_Volume;

    /**
     * The order matters. initComponentsFurther adds filters, listeners and the preview panel to
     * the components that initComponents creates. The preview panel also keeps a reference to this
     * panel for its label updates.
     */
    public MediaObjectSettings() {
        initMembers();
        initComponents();
        initComponentsFurther();
        LiveLanguage.addLanguageListener(this, null);
    }

    private void initMembers() {
        // m_ChangedSource starts false here. After this only propertyChange sets it, because
        // resetChanged does not clear it.
        m_InternalChange = false;
        m_ChangedMediaServer = false;
        m_ChangedSource = false;
        m_ChangedFlip = false;
        // Both descriptions come from the description pool and stay with this panel for its
        // lifetime. Objects are copied into them with copyFrom and the fields are never
        // reassigned, so the reference handed to the preview panel keeps following the working
        // copy.
        m_LiveShowMediaObjectDescription = LiveShowMediaObjectDescription.poolGet();
        m_LiveShowMediaObjectDescription_Cancel = LiveShowMediaObjectDescription.poolGet();
        // A single rectangle is allocated here and reused by all four single-value position and
        // size setters.
        m_NewPositionSize = new Rectangle2D.Double();
        m_Runnable_RefreshGUI = new Runnable() {
            @Override
            public void run() {
                refreshGUI();
            }
        };
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup_Anchor = new javax.swing.ButtonGroup();
        buttonGroup_Position = new javax.swing.ButtonGroup();
        buttonGroup_Size = new javax.swing.ButtonGroup();
        buttonGroup_Aspect = new javax.swing.ButtonGroup();
        jLabel_SelectMediaServer = new javax.swing.JLabel();
        jLabel_Aspect = new javax.swing.JLabel();
        jRadioButton_Aspect_Deform = new javax.swing.JRadioButton();
        jRadioButton_Aspect_Ratio = new javax.swing.JRadioButton();
        jPanel_Screen = new javax.swing.JPanel();
        jLabel_Size = new javax.swing.JLabel();
        jRadioButton_Size_FullScreen = new javax.swing.JRadioButton();
        jRadioButton_Size_Relative = new javax.swing.JRadioButton();
        jTextField_Size_Width = new javax.swing.JTextField();
        jLabel_Size_Width = new javax.swing.JLabel();
        jLabel_Size_Height = new javax.swing.JLabel();
        jTextField_Size_Height = new javax.swing.JTextField();
        jRadioButton_Position_Relative = new javax.swing.JRadioButton();
        jLabel_Position_X = new javax.swing.JLabel();
        jTextField_Position_X = new javax.swing.JTextField();
        jLabel_Position_Y = new javax.swing.JLabel();
        jTextField_Position_Y = new javax.swing.JTextField();
        jLabel_Position = new javax.swing.JLabel();
        jRadioButton_Position_Anchor = new javax.swing.JRadioButton();
        jPanel_Position_Anchor = new javax.swing.JPanel();
        jRadioButton_Position_NorthWest = new javax.swing.JRadioButton();
        jRadioButton_Position_North = new javax.swing.JRadioButton();
        jRadioButton_Position_NorthEast = new javax.swing.JRadioButton();
        jRadioButton_Position_West = new javax.swing.JRadioButton();
        jRadioButton_Position_Center = new javax.swing.JRadioButton();
        jRadioButton_Position_East = new javax.swing.JRadioButton();
        jRadioButton_Position_SouthWest = new javax.swing.JRadioButton();
        jRadioButton_Position_South = new javax.swing.JRadioButton();
        jRadioButton_Position_SouthEast = new javax.swing.JRadioButton();
        jLabel_Sound = new javax.swing.JLabel();
        jLabel_Sound_Volume = new javax.swing.JLabel();
        jLabel_Sound_Delay = new javax.swing.JLabel();
        jTextField_Sound_Volume = new javax.swing.JTextField();
        jTextField_Sound_Delay = new javax.swing.JTextField();
        jSlider_RelPosX = new javax.swing.JSlider();
        jSlider_RelPosY = new javax.swing.JSlider();
        jSlider_RelHeight = new javax.swing.JSlider();
        jSlider_RelWidth = new javax.swing.JSlider();
        jCheckBox_FlipHorizontally = new javax.swing.JCheckBox();
        jCheckBox_FlipVertically = new javax.swing.JCheckBox();
        jLabel_Flip = new javax.swing.JLabel();
        jLabel_Rotate = new javax.swing.JLabel();
        jLabel_Rotate_Value = new javax.swing.JLabel();
        jTextField_Rotate_Value = new javax.swing.JTextField();
        jSlider_RotateValue = new javax.swing.JSlider();
        jPanel_MediaServerSelection = new javax.swing.JPanel();
        jScrollPane_MediaServerSelection = new javax.swing.JScrollPane();
        jTable_MediaServerSelection = new javax.swing.JTable();
        jLabel__Position_RelWidth = new javax.swing.JLabel();
        jLabel__Position_RelHeight = new javax.swing.JLabel();
        jLabel_Position_RelX = new javax.swing.JLabel();
        jLabel_Position_RelY = new javax.swing.JLabel();
        jTextField_MediaZOrder = new javax.swing.JTextField();
        jLabel_Image = new javax.swing.JLabel();
        jLabel_MediaZOrder = new javax.swing.JLabel();

        // The form is laid out as a grid of six columns. Row 0 holds the server selection; the
        // preview and the position controls use columns 0 to 2, the section labels sit in column
        // 3, and their values use columns 4 and 5.
        setMinimumSize(new java.awt.Dimension(600, 520));
        setPreferredSize(new java.awt.Dimension(750, 560));
        setLayout(new java.awt.GridBagLayout());

        jLabel_SelectMediaServer.setText("Select MediaServer");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_SelectMediaServer, gridBagConstraints);

        jLabel_Aspect.setText("Aspect");
        jLabel_Aspect.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 3, 3, 3);
        add(jLabel_Aspect, gridBagConstraints);

        // Aspect buttons share buttonGroup_Aspect, so selecting one clears the other. The handlers
        // still reselect their own button before storing the value.
        buttonGroup_Aspect.add(jRadioButton_Aspect_Deform);
        jRadioButton_Aspect_Deform.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jRadioButton_Aspect_Deform.setText("Allow Deformation");
        jRadioButton_Aspect_Deform.setOpaque(false);
        jRadioButton_Aspect_Deform.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Aspect_DeformActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jRadioButton_Aspect_Deform, gridBagConstraints);

        buttonGroup_Aspect.add(jRadioButton_Aspect_Ratio);
        jRadioButton_Aspect_Ratio.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jRadioButton_Aspect_Ratio.setText("Aspect Ratio");
        jRadioButton_Aspect_Ratio.setOpaque(false);
        jRadioButton_Aspect_Ratio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Aspect_RatioActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jRadioButton_Aspect_Ratio, gridBagConstraints);

        // The small 50x50 minimum and preferred size let the layout shrink this area freely, while
        // weightx 1.0 and weighty 0.6 let it take most of the free space. Its resize events drive
        // refreshPanelScreen through componentResized.
        jPanel_Screen.setMinimumSize(new java.awt.Dimension(50, 50));
        jPanel_Screen.setName(""); // NOI18N
        jPanel_Screen.setOpaque(false);
        jPanel_Screen.setPreferredSize(new java.awt.Dimension(50, 50));
        jPanel_Screen.setLayout(new java.awt.GridBagLayout());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.6;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        add(jPanel_Screen, gridBagConstraints);

        jLabel_Size.setText("Size");
        jLabel_Size.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Size, gridBagConstraints);

        buttonGroup_Size.add(jRadioButton_Size_FullScreen);
        jRadioButton_Size_FullScreen.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jRadioButton_Size_FullScreen.setText("Full Screen");
        jRadioButton_Size_FullScreen.setOpaque(false);
        jRadioButton_Size_FullScreen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Size_FullScreenActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jRadioButton_Size_FullScreen, gridBagConstraints);

        buttonGroup_Size.add(jRadioButton_Size_Relative);
        jRadioButton_Size_Relative.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jRadioButton_Size_Relative.setText("Relative (0, .. , 2.0)");
        jRadioButton_Size_Relative.setToolTipText("");
        jRadioButton_Size_Relative.setOpaque(false);
        jRadioButton_Size_Relative.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Size_RelativeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jRadioButton_Size_Relative, gridBagConstraints);

        jTextField_Size_Width.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // These initial texts are placeholders; refreshContent overwrites every text field from
        // the working description once it runs.
        jTextField_Size_Width.setText("1.0000");
        jTextField_Size_Width.setToolTipText("");
        jTextField_Size_Width.setMinimumSize(new java.awt.Dimension(80, 23));
        jTextField_Size_Width.setPreferredSize(new java.awt.Dimension(80, 23));
        jTextField_Size_Width.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_Size_WidthFocusLost(evt);
            }
        });
        jTextField_Size_Width.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_Size_WidthKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jTextField_Size_Width, gridBagConstraints);

        jLabel_Size_Width.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel_Size_Width.setText("Width:");
        jLabel_Size_Width.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Size_Width, gridBagConstraints);

        jLabel_Size_Height.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel_Size_Height.setText("Height:");
        jLabel_Size_Height.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Size_Height, gridBagConstraints);

        jTextField_Size_Height.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jTextField_Size_Height.setText("1.0000");
        jTextField_Size_Height.setToolTipText("");
        jTextField_Size_Height.setMinimumSize(new java.awt.Dimension(80, 23));
        jTextField_Size_Height.setPreferredSize(new java.awt.Dimension(80, 23));
        jTextField_Size_Height.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_Size_HeightFocusLost(evt);
            }
        });
        jTextField_Size_Height.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_Size_HeightKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jTextField_Size_Height, gridBagConstraints);

        // The Relative and Anchor buttons share buttonGroup_Position, so exactly one position mode
        // is shown as selected.
        buttonGroup_Position.add(jRadioButton_Position_Relative);
        jRadioButton_Position_Relative.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jRadioButton_Position_Relative.setText("Relative (-1.0, .. , 1.0)");
        jRadioButton_Position_Relative.setToolTipText("");
        jRadioButton_Position_Relative.setOpaque(false);
        jRadioButton_Position_Relative.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Position_RelativeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jRadioButton_Position_Relative, gridBagConstraints);

        jLabel_Position_X.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel_Position_X.setText("X:");
        jLabel_Position_X.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Position_X, gridBagConstraints);

        jTextField_Position_X.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jTextField_Position_X.setText("0.0000");
        jTextField_Position_X.setToolTipText("");
        jTextField_Position_X.setMinimumSize(new java.awt.Dimension(80, 23));
        jTextField_Position_X.setPreferredSize(new java.awt.Dimension(80, 23));
        jTextField_Position_X.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_Position_XFocusLost(evt);
            }
        });
        jTextField_Position_X.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_Position_XKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jTextField_Position_X, gridBagConstraints);

        jLabel_Position_Y.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel_Position_Y.setText("Y:");
        jLabel_Position_Y.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Position_Y, gridBagConstraints);

        jTextField_Position_Y.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jTextField_Position_Y.setText("0.0000");
        jTextField_Position_Y.setToolTipText("");
        jTextField_Position_Y.setMinimumSize(new java.awt.Dimension(80, 23));
        jTextField_Position_Y.setPreferredSize(new java.awt.Dimension(80, 23));
        jTextField_Position_Y.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_Position_YFocusLost(evt);
            }
        });
        jTextField_Position_Y.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_Position_YKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jTextField_Position_Y, gridBagConstraints);

        jLabel_Position.setText("Position");
        jLabel_Position.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Position, gridBagConstraints);

        buttonGroup_Position.add(jRadioButton_Position_Anchor);
        jRadioButton_Position_Anchor.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jRadioButton_Position_Anchor.setText("Anchor");
        jRadioButton_Position_Anchor.setToolTipText("");
        jRadioButton_Position_Anchor.setOpaque(false);
        jRadioButton_Position_Anchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Position_AnchorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jRadioButton_Position_Anchor, gridBagConstraints);

        // A 90x90 bordered panel holding the nine anchor buttons in a 3x3 grid of 30x30 cells.
        // Column 0 to 2 runs west to east and row 0 to 2 runs north to south, so each button's
        // cell matches its compass place.
        jPanel_Position_Anchor.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 255)));
        jPanel_Position_Anchor.setMinimumSize(new java.awt.Dimension(90, 90));
        jPanel_Position_Anchor.setName(""); // NOI18N
        jPanel_Position_Anchor.setPreferredSize(new java.awt.Dimension(90, 90));
        jPanel_Position_Anchor.setLayout(new java.awt.GridBagLayout());

        buttonGroup_Anchor.add(jRadioButton_Position_NorthWest);
        jRadioButton_Position_NorthWest.setContentAreaFilled(false);
        jRadioButton_Position_NorthWest.setIconTextGap(0);
        jRadioButton_Position_NorthWest.setMargin(new java.awt.Insets(0, 7, 0, 0));
        jRadioButton_Position_NorthWest.setMaximumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_NorthWest.setMinimumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_NorthWest.setPreferredSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_NorthWest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Position_NorthWestActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel_Position_Anchor.add(jRadioButton_Position_NorthWest, gridBagConstraints);

        buttonGroup_Anchor.add(jRadioButton_Position_North);
        jRadioButton_Position_North.setContentAreaFilled(false);
        jRadioButton_Position_North.setIconTextGap(0);
        jRadioButton_Position_North.setMargin(new java.awt.Insets(0, 7, 0, 0));
        jRadioButton_Position_North.setMaximumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_North.setMinimumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_North.setPreferredSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_North.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Position_NorthActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel_Position_Anchor.add(jRadioButton_Position_North, gridBagConstraints);

        buttonGroup_Anchor.add(jRadioButton_Position_NorthEast);
        jRadioButton_Position_NorthEast.setContentAreaFilled(false);
        jRadioButton_Position_NorthEast.setIconTextGap(0);
        jRadioButton_Position_NorthEast.setMargin(new java.awt.Insets(0, 7, 0, 0));
        jRadioButton_Position_NorthEast.setMaximumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_NorthEast.setMinimumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_NorthEast.setPreferredSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_NorthEast.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Position_NorthEastActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel_Position_Anchor.add(jRadioButton_Position_NorthEast, gridBagConstraints);

        buttonGroup_Anchor.add(jRadioButton_Position_West);
        jRadioButton_Position_West.setContentAreaFilled(false);
        jRadioButton_Position_West.setIconTextGap(0);
        jRadioButton_Position_West.setMargin(new java.awt.Insets(0, 7, 0, 0));
        jRadioButton_Position_West.setMaximumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_West.setMinimumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_West.setPreferredSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_West.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Position_WestActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel_Position_Anchor.add(jRadioButton_Position_West, gridBagConstraints);

        buttonGroup_Anchor.add(jRadioButton_Position_Center);
        jRadioButton_Position_Center.setContentAreaFilled(false);
        jRadioButton_Position_Center.setIconTextGap(0);
        jRadioButton_Position_Center.setMargin(new java.awt.Insets(0, 7, 0, 0));
        jRadioButton_Position_Center.setMaximumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_Center.setMinimumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_Center.setPreferredSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_Center.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Position_CenterActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel_Position_Anchor.add(jRadioButton_Position_Center, gridBagConstraints);

        buttonGroup_Anchor.add(jRadioButton_Position_East);
        jRadioButton_Position_East.setContentAreaFilled(false);
        jRadioButton_Position_East.setIconTextGap(0);
        jRadioButton_Position_East.setMargin(new java.awt.Insets(0, 7, 0, 0));
        jRadioButton_Position_East.setMaximumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_East.setMinimumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_East.setPreferredSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_East.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Position_EastActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel_Position_Anchor.add(jRadioButton_Position_East, gridBagConstraints);

        buttonGroup_Anchor.add(jRadioButton_Position_SouthWest);
        jRadioButton_Position_SouthWest.setContentAreaFilled(false);
        jRadioButton_Position_SouthWest.setIconTextGap(0);
        jRadioButton_Position_SouthWest.setMargin(new java.awt.Insets(0, 7, 0, 0));
        jRadioButton_Position_SouthWest.setMaximumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_SouthWest.setMinimumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_SouthWest.setPreferredSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_SouthWest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Position_SouthWestActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel_Position_Anchor.add(jRadioButton_Position_SouthWest, gridBagConstraints);

        buttonGroup_Anchor.add(jRadioButton_Position_South);
        jRadioButton_Position_South.setContentAreaFilled(false);
        jRadioButton_Position_South.setIconTextGap(0);
        jRadioButton_Position_South.setMargin(new java.awt.Insets(0, 7, 0, 0));
        jRadioButton_Position_South.setMaximumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_South.setMinimumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_South.setPreferredSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_South.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Position_SouthActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel_Position_Anchor.add(jRadioButton_Position_South, gridBagConstraints);

        buttonGroup_Anchor.add(jRadioButton_Position_SouthEast);
        jRadioButton_Position_SouthEast.setContentAreaFilled(false);
        jRadioButton_Position_SouthEast.setIconTextGap(0);
        jRadioButton_Position_SouthEast.setMargin(new java.awt.Insets(0, 7, 0, 0));
        jRadioButton_Position_SouthEast.setMaximumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_SouthEast.setMinimumSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_SouthEast.setPreferredSize(new java.awt.Dimension(30, 30));
        jRadioButton_Position_SouthEast.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton_Position_SouthEastActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel_Position_Anchor.add(jRadioButton_Position_SouthEast, gridBagConstraints);

        // The anchor grid spans rows 8 and 9 in column 2, next to the Anchor and Relative mode
        // buttons.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_Position_Anchor, gridBagConstraints);

        // The whole sound block, including this heading, is hidden by refreshContent for media
        // types other than the one it checks.
        jLabel_Sound.setText("Sound");
        jLabel_Sound.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Sound, gridBagConstraints);

        jLabel_Sound_Volume.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel_Sound_Volume.setText("Volume (0..2):");
        jLabel_Sound_Volume.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Sound_Volume, gridBagConstraints);

        jLabel_Sound_Delay.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel_Sound_Delay.setText("Delay (ms):");
        jLabel_Sound_Delay.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Sound_Delay, gridBagConstraints);

        // The sound fields apply on focus loss and Enter like the other text fields; their
        // handlers parse a float and a long respectively.
        jTextField_Sound_Volume.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jTextField_Sound_Volume.setText("1.0000");
        jTextField_Sound_Volume.setToolTipText("");
        jTextField_Sound_Volume.setMinimumSize(new java.awt.Dimension(80, 23));
        jTextField_Sound_Volume.setPreferredSize(new java.awt.Dimension(80, 23));
        jTextField_Sound_Volume.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_Sound_VolumeFocusLost(evt);
            }
        });
        jTextField_Sound_Volume.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_Sound_VolumeKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jTextField_Sound_Volume, gridBagConstraints);

        jTextField_Sound_Delay.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jTextField_Sound_Delay.setText("0");
        jTextField_Sound_Delay.setToolTipText("");
        jTextField_Sound_Delay.setMinimumSize(new java.awt.Dimension(80, 23));
        jTextField_Sound_Delay.setPreferredSize(new java.awt.Dimension(80, 23));
        jTextField_Sound_Delay.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_Sound_DelayFocusLost(evt);
            }
        });
        jTextField_Sound_Delay.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_Sound_DelayKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jTextField_Sound_Delay, gridBagConstraints);

        // Relative X runs from -100000 to 100000, so value / maximum gives -1.0 to 1.0 in steps of
        // 0.00001. For example, 25000 gives 0.25. Relative Y below uses the same scale.
        jSlider_RelPosX.setMajorTickSpacing(100000);
        jSlider_RelPosX.setMaximum(100000);
        jSlider_RelPosX.setMinimum(-100000);
        jSlider_RelPosX.setMinorTickSpacing(10000);
        jSlider_RelPosX.setPaintTicks(true);
        jSlider_RelPosX.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider_RelPosXStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jSlider_RelPosX, gridBagConstraints);

        jSlider_RelPosY.setMajorTickSpacing(100000);
        jSlider_RelPosY.setMaximum(100000);
        jSlider_RelPosY.setMinimum(-100000);
        jSlider_RelPosY.setMinorTickSpacing(10000);
        jSlider_RelPosY.setPaintTicks(true);
        jSlider_RelPosY.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider_RelPosYStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jSlider_RelPosY, gridBagConstraints);

        // The width and height sliders keep JSlider's default minimum of 0 and are read as 2 *
        // value / maximum, so they cover relative sizes 0 to 2.0. A value of 50000 is 1.0.
        jSlider_RelHeight.setMajorTickSpacing(100000);
        jSlider_RelHeight.setMaximum(100000);
        jSlider_RelHeight.setMinorTickSpacing(10000);
        jSlider_RelHeight.setPaintTicks(true);
        jSlider_RelHeight.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider_RelHeightStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jSlider_RelHeight, gridBagConstraints);

        jSlider_RelWidth.setMajorTickSpacing(100000);
        jSlider_RelWidth.setMaximum(100000);
        jSlider_RelWidth.setMinorTickSpacing(10000);
        jSlider_RelWidth.setPaintTicks(true);
        jSlider_RelWidth.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider_RelWidthStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jSlider_RelWidth, gridBagConstraints);

        jCheckBox_FlipHorizontally.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jCheckBox_FlipHorizontally.setText("Flip horizontally");
        jCheckBox_FlipHorizontally.setToolTipText("");
        jCheckBox_FlipHorizontally.setOpaque(false);
        jCheckBox_FlipHorizontally.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox_FlipHorizontallyActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jCheckBox_FlipHorizontally, gridBagConstraints);

        jCheckBox_FlipVertically.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jCheckBox_FlipVertically.setText("Flip vertically");
        jCheckBox_FlipVertically.setToolTipText("");
        jCheckBox_FlipVertically.setOpaque(false);
        jCheckBox_FlipVertically.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox_FlipVerticallyActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jCheckBox_FlipVertically, gridBagConstraints);

        jLabel_Flip.setText("Flip");
        jLabel_Flip.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Flip, gridBagConstraints);

        jLabel_Rotate.setText("Rotate");
        jLabel_Rotate.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Rotate, gridBagConstraints);

        jLabel_Rotate_Value.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel_Rotate_Value.setText("Rotate (degree):");
        jLabel_Rotate_Value.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Rotate_Value, gridBagConstraints);

        jTextField_Rotate_Value.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jTextField_Rotate_Value.setText("1.0000");
        jTextField_Rotate_Value.setToolTipText("");
        jTextField_Rotate_Value.setMinimumSize(new java.awt.Dimension(80, 23));
        jTextField_Rotate_Value.setPreferredSize(new java.awt.Dimension(80, 23));
        jTextField_Rotate_Value.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_Rotate_ValueFocusLost(evt);
            }
        });
        jTextField_Rotate_Value.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_Rotate_ValueKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jTextField_Rotate_Value, gridBagConstraints);

        // Rotation is held in thousandths of a degree. The range -180000 to 180000 maps to -180 to
        // 180 degrees, with ticks every 45 degrees.
        jSlider_RotateValue.setMajorTickSpacing(90000);
        jSlider_RotateValue.setMaximum(180000);
        jSlider_RotateValue.setMinimum(-180000);
        jSlider_RotateValue.setMinorTickSpacing(45000);
        jSlider_RotateValue.setPaintTicks(true);
        jSlider_RotateValue.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider_RotateValueStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jSlider_RotateValue, gridBagConstraints);

        // The 150x90 minimum keeps a few table rows visible when the dialog shrinks; with weighty
        // 0.4 the table area grows less than the preview area.
        jPanel_MediaServerSelection.setMinimumSize(new java.awt.Dimension(150, 90));
        jPanel_MediaServerSelection.setPreferredSize(new java.awt.Dimension(452, 90));
        jPanel_MediaServerSelection.setLayout(new java.awt.GridBagLayout());

        jTable_MediaServerSelection.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Placeholder model; initComponentsFurther replaces it with the shared media server
        // selection model.
        jTable_MediaServerSelection.setModel(new javax.swing.table.DefaultTableModel(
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
        // Rows are 22 pixels high, and selected servers are shown with a dark grey background.
        jTable_MediaServerSelection.setRowHeight(22);
        jTable_MediaServerSelection.setSelectionBackground(java.awt.Color.darkGray);
        jTable_MediaServerSelection.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jScrollPane_MediaServerSelection.setViewportView(jTable_MediaServerSelection);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel_MediaServerSelection.add(jScrollPane_MediaServerSelection, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.4;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jPanel_MediaServerSelection, gridBagConstraints);

        // The four relative labels start at 1.0 and are rewritten by displayRelative after every
        // preview paint. A left click on one writes its shown value back into the stored
        // rectangle.
        jLabel__Position_RelWidth.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel__Position_RelWidth.setText("1.0");
        jLabel__Position_RelWidth.setToolTipText("");
        jLabel__Position_RelWidth.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel__Position_RelWidthMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel__Position_RelWidth, gridBagConstraints);

        jLabel__Position_RelHeight.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel__Position_RelHeight.setText("1.0");
        jLabel__Position_RelHeight.setToolTipText("");
        jLabel__Position_RelHeight.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel__Position_RelHeightMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel__Position_RelHeight, gridBagConstraints);

        jLabel_Position_RelX.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Position_RelX.setText("1.0");
        jLabel_Position_RelX.setToolTipText("");
        jLabel_Position_RelX.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_Position_RelXMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Position_RelX, gridBagConstraints);

        jLabel_Position_RelY.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel_Position_RelY.setText("1.0");
        jLabel_Position_RelY.setToolTipText("");
        jLabel_Position_RelY.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel_Position_RelYMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Position_RelY, gridBagConstraints);

        // The z-order field gets an integer filter in initComponentsFurther that also accepts
        // negative numbers.
        jTextField_MediaZOrder.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jTextField_MediaZOrder.setText("0");
        jTextField_MediaZOrder.setToolTipText("");
        jTextField_MediaZOrder.setMinimumSize(new java.awt.Dimension(80, 23));
        jTextField_MediaZOrder.setPreferredSize(new java.awt.Dimension(80, 23));
        jTextField_MediaZOrder.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField_MediaZOrderFocusLost(evt);
            }
        });
        jTextField_MediaZOrder.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTextField_MediaZOrderKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jTextField_MediaZOrder, gridBagConstraints);

        jLabel_Image.setText("Image");
        jLabel_Image.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_Image, gridBagConstraints);

        jLabel_MediaZOrder.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel_MediaZOrder.setIcon(new javax.swing.ImageIcon(getClass().getResource("/IconsPackage/Edit_ZOrder_24.png"))); // NOI18N
        jLabel_MediaZOrder.setText("ZOrder");
        jLabel_MediaZOrder.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel_MediaZOrder, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Returns the working copy itself, not a copy. Changes made through it set no change flags.
     */
    public LiveShowMediaObjectDescription getMediaObjectDescription_Panel() {
        return m_LiveShowMediaObjectDescription;
    }

    /**
     * Returns null when no object is set.
     */
    public LiveShowMediaObjectDescription getMediaObjectDescription_Object() {
        if (m_LiveShowMediaObject == null) {
            return null;
        }
        return (LiveShowMediaObjectDescription) m_LiveShowMediaObject.getDescription();
    }

    /**
     * Applies another description's parameters to the working copy, and ignores null input.
     * Servers are synced on the live object first, while the working copy still holds the old
     * list, because refreshMediaServers compares the two lists. The values kept are read before
     * the copy and written back after it.
     */
    public void pasteMediaObjectParams(LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription) {
        if (p_LiveShowMediaObjectDescription == null) {
            return;
        }
        int intMediaType;
        String stringProducer;
        String stringChecksum;
        int intMediaZOrder_Old;

        intMediaType = m_LiveShowMediaObjectDescription.getMediaType();
        stringProducer = m_LiveShowMediaObjectDescription.getProducer();
        stringChecksum = m_LiveShowMediaObjectDescription.getCheckSum();
        refreshMediaServers(p_LiveShowMediaObjectDescription);
        // The z-order is read after refreshMediaServers, which acts only on the live object's
        // server set and leaves the working copy's fields alone.
        intMediaZOrder_Old = m_LiveShowMediaObjectDescription.getMediaZOrder();
        m_LiveShowMediaObjectDescription.copyMediaObjectParamFrom(p_LiveShowMediaObjectDescription);
        // keep the own z-order, media type, producer and checksum
        m_LiveShowMediaObjectDescription.setMediaZOrder(intMediaZOrder_Old);
        m_LiveShowMediaObjectDescription.setMediaType(intMediaType);
        m_LiveShowMediaObjectDescription.setProducer(stringProducer);
        m_LiveShowMediaObjectDescription.setCheckSum(stringChecksum);
        // Every copied area is marked as changed, so save() applies it and the panel reports
        // pending edits. Z-order and source are not marked, since they are kept.
        m_ChangedAspect = true;
        m_ChangedFlip = true;
        m_ChangedMediaServer = true;
        m_ChangedPosition = true;
        m_ChangedSize = true;
        m_ChangedSound = true;

        // refreshContent rewrites every control, then through refreshPanelScreen and refreshGUI
        // sends the pasted values to the selected servers and fires PROP_PARAMSCHANGED as true.
        refreshContent();
    }

    /**
     * Each radio handler reselects its own button and then stores the code. A true return from the
     * setter counts as a real change. Only refreshGUI runs, so the other controls are not
     * rewritten. Aspect code 1 allows deformation and 0 keeps the ratio.
     */
    private void jRadioButton_Aspect_DeformActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Aspect_DeformActionPerformed
        // Reselecting before the setter keeps this button shown as selected even when the value
        // was already stored and the setter returns false, in which case nothing else happens.
        jRadioButton_Aspect_Deform.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaFlagAspect(1)) {
            m_ChangedAspect = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Aspect_DeformActionPerformed

    private void jRadioButton_Aspect_RatioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Aspect_RatioActionPerformed
        // With code 0 paintComponent fits the snapshot into the box using the smaller scale
        // factor.
        jRadioButton_Aspect_Ratio.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaFlagAspect(0)) {
            m_ChangedAspect = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Aspect_RatioActionPerformed

    /**
     * Position flag 0 uses the anchor; 1 uses the relative X and Y.
     */
    private void jRadioButton_Position_AnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Position_AnchorActionPerformed
        // Once Anchor is selected, refreshGUI enables the nine anchor buttons.
        jRadioButton_Position_Anchor.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaFlagPosition(0)) {
            m_ChangedPosition = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Position_AnchorActionPerformed

    private void jRadioButton_Position_RelativeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Position_RelativeActionPerformed
        // With flag 1 paintComponent uses the stored relative X and Y instead of the anchor code.
        jRadioButton_Position_Relative.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaFlagPosition(1)) {
            m_ChangedPosition = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Position_RelativeActionPerformed

    /**
     * Size flag 0 is full screen; 1 uses the relative width and height.
     */
    private void jRadioButton_Size_FullScreenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Size_FullScreenActionPerformed
        // With flag 0 paintComponent ignores the stored width and height and uses the whole
        // preview as the box.
        jRadioButton_Size_FullScreen.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaFlagSize(0)) {
            m_ChangedSize = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Size_FullScreenActionPerformed

    private void jRadioButton_Size_RelativeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Size_RelativeActionPerformed
        // With flag 1 the stored relative width and height, times the preview size, give the box.
        jRadioButton_Size_Relative.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaFlagSize(1)) {
            m_ChangedSize = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Size_RelativeActionPerformed

    /**
     * Anchor codes are 0 centre, 1 north, 2 south, 3 west, 4 east, 5 north-west, 6 north-east, 7
     * south-west and 8 south-east. refreshContent and paintComponent use the same table.
     */
    private void jRadioButton_Position_NorthWestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Position_NorthWestActionPerformed
        // Anchor changes are recorded as position edits, like changes to the relative X and Y.
        // North-west, code 5, puts the image in the top left corner.
        jRadioButton_Position_NorthWest.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaAnchor(5)) {
            m_ChangedPosition = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Position_NorthWestActionPerformed

    private void jRadioButton_Position_NorthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Position_NorthActionPerformed
        // North, code 1, puts the image at the top edge, centred horizontally.
        jRadioButton_Position_North.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaAnchor(1)) {
            m_ChangedPosition = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Position_NorthActionPerformed

    private void jRadioButton_Position_NorthEastActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Position_NorthEastActionPerformed
        // North-east, code 6, puts the image in the top right corner.
        jRadioButton_Position_NorthEast.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaAnchor(6)) {
            m_ChangedPosition = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Position_NorthEastActionPerformed

    private void jRadioButton_Position_WestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Position_WestActionPerformed
        // West, code 3, puts the image at the left edge, centred vertically.
        jRadioButton_Position_West.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaAnchor(3)) {
            m_ChangedPosition = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Position_WestActionPerformed

    private void jRadioButton_Position_CenterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Position_CenterActionPerformed
        // Centre, code 0, centres the image on both axes.
        jRadioButton_Position_Center.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaAnchor(0)) {
            m_ChangedPosition = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Position_CenterActionPerformed

    private void jRadioButton_Position_EastActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Position_EastActionPerformed
        // East, code 4, puts the image at the right edge, centred vertically.
        jRadioButton_Position_East.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaAnchor(4)) {
            m_ChangedPosition = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Position_EastActionPerformed

    private void jRadioButton_Position_SouthWestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Position_SouthWestActionPerformed
        // South-west, code 7, puts the image in the bottom left corner.
        jRadioButton_Position_SouthWest.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaAnchor(7)) {
            m_ChangedPosition = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Position_SouthWestActionPerformed

    private void jRadioButton_Position_SouthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Position_SouthActionPerformed
        // South, code 2, puts the image at the bottom edge, centred horizontally.
        jRadioButton_Position_South.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaAnchor(2)) {
            m_ChangedPosition = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Position_SouthActionPerformed

    private void jRadioButton_Position_SouthEastActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioButton_Position_SouthEastActionPerformed
        // South-east, code 8, puts the image in the bottom right corner.
        jRadioButton_Position_SouthEast.setSelected(true);
        if (m_LiveShowMediaObjectDescription.setMediaAnchor(8)) {
            m_ChangedPosition = true;
            refreshGUI();
        }
    }//GEN-LAST:event_jRadioButton_Position_SouthEastActionPerformed

    /**
     * Text fields apply on focus loss and on Enter. Text that does not parse, including an empty
     * field, is ignored and stays in the field until the next refreshContent rewrites it.
     */
    private void jTextField_Position_XFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField_Position_XFocusLost
        try {
            // Only X is replaced; Y, width and height are taken from the stored rectangle inside
            // setRelativePosition_X.
            setRelativePosition_X(Double.parseDouble(jTextField_Position_X.getText()));
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jTextField_Position_XFocusLost

    /**
     * Enter applies the value right away. The focus loss that may follow applies the same value
     * again.
     */
    private void jTextField_Position_XKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField_Position_XKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                setRelativePosition_X(Double.parseDouble(jTextField_Position_X.getText()));
            } catch (Exception ee) {
            }
        }
    }//GEN-LAST:event_jTextField_Position_XKeyPressed

    private void jTextField_Position_YFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField_Position_YFocusLost
        try {
            // Y follows the same path as X and keeps the other three rectangle values.
            setRelativePosition_Y(Double.parseDouble(jTextField_Position_Y.getText()));
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jTextField_Position_YFocusLost

    private void jTextField_Position_YKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField_Position_YKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                setRelativePosition_Y(Double.parseDouble(jTextField_Position_Y.getText()));
            } catch (Exception ee) {
            }
        }
    }//GEN-LAST:event_jTextField_Position_YKeyPressed

    private void jTextField_Size_WidthFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField_Size_WidthFocusLost
        try {
            // Typed widths are not tied to the slider's 0 to 2.0 range, so a larger value can be
            // stored through this field.
            setRelativePosition_Width(Double.parseDouble(jTextField_Size_Width.getText()));
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jTextField_Size_WidthFocusLost

    private void jTextField_Size_WidthKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField_Size_WidthKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                setRelativePosition_Width(Double.parseDouble(jTextField_Size_Width.getText()));
            } catch (Exception ee) {
            }
        }
    }//GEN-LAST:event_jTextField_Size_WidthKeyPressed

    private void jTextField_Size_HeightFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField_Size_HeightFocusLost
        try {
            // Heights follow the same path as widths; the field's filter is set to refuse negative
            // numbers.
            setRelativePosition_Height(Double.parseDouble(jTextField_Size_Height.getText()));
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jTextField_Size_HeightFocusLost

    private void jTextField_Size_HeightKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField_Size_HeightKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                setRelativePosition_Height(Double.parseDouble(jTextField_Size_Height.getText()));
            } catch (Exception ee) {
            }
        }
    }//GEN-LAST:event_jTextField_Size_HeightKeyPressed

    /**
     * Volume is parsed as a float, and no range is enforced in this panel.
     */
    private void jTextField_Sound_VolumeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField_Sound_VolumeFocusLost
        try {
            // A float such as 1.25 is stored as is; the label's range of 0 to 2 is only shown
            // text.
            setSoundVolume(Float.parseFloat(jTextField_Sound_Volume.getText()));
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jTextField_Sound_VolumeFocusLost

    private void jTextField_Sound_VolumeKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField_Sound_VolumeKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                setSoundVolume(Float.parseFloat(jTextField_Sound_Volume.getText()));
            } catch (Exception ee) {
            }
        }
    }//GEN-LAST:event_jTextField_Sound_VolumeKeyPressed

    /**
     * The delay must parse as a long. setSoundDelay then clamps it.
     */
    private void jTextField_Sound_DelayFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField_Sound_DelayFocusLost
        try {
            setSoundDelay(Long.parseLong(jTextField_Sound_Delay.getText()));
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jTextField_Sound_DelayFocusLost

    private void jTextField_Sound_DelayKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField_Sound_DelayKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                setSoundDelay(Long.parseLong(jTextField_Sound_Delay.getText()));
            } catch (Exception ee) {
            }
        }
    }//GEN-LAST:event_jTextField_Sound_DelayKeyPressed

    /**
     * The slider value over the maximum gives the relative X; for example, -50000 gives -0.5.
     * After applying it, the handler sleeps 10 ms on the calling thread. Any exception from the
     * setter or from the sleep is swallowed.
     */
    private void jSlider_RelPosXStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider_RelPosXStateChanged
        // Without this check the setValue calls in refreshContent would write a truncated value
        // back. A stored X of 0.333333 puts the slider at 33333, which would be read back as
        // 0.33333.
        if (m_InternalChange) {
            return;
        }
        try {
            setRelativePosition_X((double) jSlider_RelPosX.getValue() / (double) jSlider_RelPosX.getMaximum());
            // Each change event thus holds the event thread for 10 ms before returning, including
            // every step of a drag.
            Thread.sleep(10);
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jSlider_RelPosXStateChanged

    private void jSlider_RelPosYStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider_RelPosYStateChanged
        if (m_InternalChange) {
            return;
        }
        try {
            // Y uses the same mapping as X, so -100000 gives -1.0 and 0 gives 0.0.
            setRelativePosition_Y((double) jSlider_RelPosY.getValue() / (double) jSlider_RelPosY.getMaximum());
            Thread.sleep(10);
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jSlider_RelPosYStateChanged

    private void jSlider_RelHeightStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider_RelHeightStateChanged
        if (m_InternalChange) {
            return;
        }
        try {
            // For example, 75000 of 100000 gives a relative height of 1.5.
            setRelativePosition_Height(2.0d * (double) jSlider_RelHeight.getValue() / (double) jSlider_RelHeight.getMaximum());
            Thread.sleep(10);
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jSlider_RelHeightStateChanged

    private void jSlider_RelWidthStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider_RelWidthStateChanged
        if (m_InternalChange) {
            return;
        }
        try {
            // For example, 50000 of 100000 gives a relative width of 1.0.
            setRelativePosition_Width(2.0d * (double) jSlider_RelWidth.getValue() / (double) jSlider_RelWidth.getMaximum());
            Thread.sleep(10);
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jSlider_RelWidthStateChanged

    /**
     * Flip changes go through refreshContent, which rewrites every other control from the working
     * copy as well.
     */
    private void jCheckBox_FlipHorizontallyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox_FlipHorizontallyActionPerformed
        if (m_InternalChange) {
            return;
        }
        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        // The click has already toggled the box, so isSelected gives the new value.
        if (m_LiveShowMediaObjectDescription.setMediaFlipHorizontally(jCheckBox_FlipHorizontally.isSelected())) {
            m_ChangedFlip = true;
        }
        refreshContent();
    }//GEN-LAST:event_jCheckBox_FlipHorizontallyActionPerformed

    private void jCheckBox_FlipVerticallyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox_FlipVerticallyActionPerformed
        if (m_InternalChange) {
            return;
        }
        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        // The vertical flip is stored separately from the horizontal one; when both are set
        // paintComponent mirrors on both axes.
        if (m_LiveShowMediaObjectDescription.setMediaFlipVertically(jCheckBox_FlipVertically.isSelected())) {
            m_ChangedFlip = true;
        }
        refreshContent();
    }//GEN-LAST:event_jCheckBox_FlipVerticallyActionPerformed

    private void jTextField_Rotate_ValueFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField_Rotate_ValueFocusLost
        try {
            // Out-of-range degrees are folded by setMediaRotateValue, so typing 370 shows 10 once
            // refreshContent rewrites the field.
            setMediaRotateValue(Double.parseDouble(jTextField_Rotate_Value.getText()));
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jTextField_Rotate_ValueFocusLost

    private void jTextField_Rotate_ValueKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField_Rotate_ValueKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                setMediaRotateValue(Double.parseDouble(jTextField_Rotate_Value.getText()));
            } catch (Exception ee) {
            }
        }
    }//GEN-LAST:event_jTextField_Rotate_ValueKeyPressed

    private void jSlider_RotateValueStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider_RotateValueStateChanged
        if (m_InternalChange) {
            return;
        }
        try {
            // Converts thousandths of a degree back to degrees, so 90500 gives 90.5.
            setMediaRotateValue((double) jSlider_RotateValue.getValue() / 1000.0d);
            Thread.sleep(10);
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jSlider_RotateValueStateChanged

    /**
     * A left click copies the relative value last shown in the label into the stored position.
     * paintComponent derives that value even in anchor mode. A label that does not parse sets 0.0.
     */
    private void jLabel_Position_RelXMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_Position_RelXMouseClicked
        if (evt.getButton() == MouseEvent.BUTTON1) {
            double doubleValue = 0.0d;
            try {
                // Double.valueOf parses the text last written by displayRelative, such as 0.25 or
                // -0.33333.
                doubleValue = Double.valueOf(jLabel_Position_RelX.getText());
            } catch (Exception ee) {
            }
            // Storing X does not switch the position mode. In anchor mode the image stays at its
            // anchor and the label shows the value derived from it again.
            setRelativePosition_X(doubleValue);
        }
    }//GEN-LAST:event_jLabel_Position_RelXMouseClicked

    private void jLabel_Position_RelYMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel_Position_RelYMouseClicked
        if (evt.getButton() == MouseEvent.BUTTON1) {
            double doubleValue = 0.0d;
            try {
                doubleValue = Double.valueOf(jLabel_Position_RelY.getText());
            } catch (Exception ee) {
            }
            // As with X, the value goes through the single-component setter, which keeps X, width
            // and height.
            setRelativePosition_Y(doubleValue);
        }
    }//GEN-LAST:event_jLabel_Position_RelYMouseClicked

    private void jLabel__Position_RelWidthMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel__Position_RelWidthMouseClicked
        if (evt.getButton() == MouseEvent.BUTTON1) {
            double doubleValue = 0.0d;
            try {
                doubleValue = Double.valueOf(jLabel__Position_RelWidth.getText());
            } catch (Exception ee) {
            }
            // In full-screen size mode the label shows 1.0, so a click there stores a relative
            // width of 1.0.
            setRelativePosition_Width(doubleValue);
        }
    }//GEN-LAST:event_jLabel__Position_RelWidthMouseClicked

    private void jLabel__Position_RelHeightMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel__Position_RelHeightMouseClicked
        if (evt.getButton() == MouseEvent.BUTTON1) {
            double doubleValue = 0.0d;
            try {
                doubleValue = Double.valueOf(jLabel__Position_RelHeight.getText());
            } catch (Exception ee) {
            }
            // With aspect code 0 the label shows the fitted height over the panel height, so a
            // click stores that fitted value.
            setRelativePosition_Height(doubleValue);
        }
    }//GEN-LAST:event_jLabel__Position_RelHeightMouseClicked

    private void jTextField_MediaZOrderFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField_MediaZOrderFocusLost
        try {
            // Integer.parseInt throws for text outside the int range, and such text is then
            // ignored like any other parse failure.
            setZOrder(Integer.parseInt(jTextField_MediaZOrder.getText()));
        } catch (Exception ee) {
        }
    }//GEN-LAST:event_jTextField_MediaZOrderFocusLost

    private void jTextField_MediaZOrderKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextField_MediaZOrderKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                setZOrder(Integer.parseInt(jTextField_MediaZOrder.getText()));
            } catch (Exception ee) {
            }
        }
    }//GEN-LAST:event_jTextField_MediaZOrderKeyPressed

    /**
     * Z-order changes set only their own flag.
     */
    private void setZOrder(int p_MediaZOrder) {
        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        // The setter's boolean result decides the flag; refreshContent runs in either case, so the
        // field shows the stored value even when nothing changed.
        if (m_LiveShowMediaObjectDescription.setMediaZOrder(p_MediaZOrder)) {
            m_ChangedMediaZORder = true;
        }
        refreshContent();
    }

    /**
     * Each single-value setter starts from the stored rectangle, so the other three values are
     * kept, and then replaces one component. m_NewPositionSize is reused instead of allocating a
     * rectangle for every slider event.
     */
    private void setRelativePosition_X(double p_X) {
        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        // Reading the stored rectangle first means a change made by another control since the last
        // call is not lost.
        m_NewPositionSize.setRect(m_LiveShowMediaObjectDescription.getMediaRelativePositionSize());
        m_NewPositionSize.setRect(p_X, m_NewPositionSize.getY(), m_NewPositionSize.getWidth(), m_NewPositionSize.getHeight());
        setRelativePositionSize(m_NewPositionSize);
    }

    private void setRelativePosition_Y(double p_Y) {
        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        m_NewPositionSize.setRect(m_LiveShowMediaObjectDescription.getMediaRelativePositionSize());
        m_NewPositionSize.setRect(m_NewPositionSize.getX(), p_Y, m_NewPositionSize.getWidth(), m_NewPositionSize.getHeight());
        setRelativePositionSize(m_NewPositionSize);
    }

    private void setRelativePosition_Width(double p_Width) {
        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        m_NewPositionSize.setRect(m_LiveShowMediaObjectDescription.getMediaRelativePositionSize());
        // Only the width is replaced, for example 1.5 turns 0.25, 0.0, 1.0, 1.0 into 0.25, 0.0,
        // 1.5, 1.0.
        m_NewPositionSize.setRect(m_NewPositionSize.getX(), m_NewPositionSize.getY(), p_Width, m_NewPositionSize.getHeight());
        setRelativePositionSize(m_NewPositionSize);
    }

    private void setRelativePosition_Height(double p_Height) {
        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        m_NewPositionSize.setRect(m_LiveShowMediaObjectDescription.getMediaRelativePositionSize());
        m_NewPositionSize.setRect(m_NewPositionSize.getX(), m_NewPositionSize.getY(), m_NewPositionSize.getWidth(), p_Height);
        setRelativePositionSize(m_NewPositionSize);
    }

    /**
     * Any accepted change marks both size and position as changed, whichever component was edited.
     */
    private void setRelativePositionSize(Rectangle2D p_Rectangle2D) {
        if (p_Rectangle2D == null) {
            return;
        }
        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        // refreshContent runs whether or not the setter accepted the value, so text fields and
        // sliders always show what the description holds.
        if (m_LiveShowMediaObjectDescription.setMediaRelativePositionSize(p_Rectangle2D)) {
            m_ChangedSize = true;
            m_ChangedPosition = true;
        }
        refreshContent();
    }

    private void setSoundVolume(float p_SoundVolume) {
        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        // No range is checked here; whatever float the setter accepts is stored.
        if (m_LiveShowMediaObjectDescription.setMediaSoundVolume(p_SoundVolume)) {
            m_ChangedSound = true;
        }
        refreshContent();
    }

    /**
     * The delay is clamped to 0 to 500 ms before anything else, so -20 becomes 0 and 750 becomes
     * 500.
     */
    private void setSoundDelay(long p_SoundDelay) {
        if (p_SoundDelay < 0) {
            p_SoundDelay = 0;
        }
        if (p_SoundDelay > 500) {
            p_SoundDelay = 500;
        }
        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        // The clamped value is what reaches the setter, so typing 750 stores 500 and
        // refreshContent then shows 500 in the field.
        if (m_LiveShowMediaObjectDescription.setMediaSoundDelay(p_SoundDelay)) {
            m_ChangedSound = true;
        }
        refreshContent();
    }

    /**
     * Public, so callers outside this panel can set the rotation. They go through the same
     * normalisation.
     */
    public void setMediaRotateValue(double p_Degrees) {
        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        // normalize to -180 .. 180 degrees
        if ((p_Degrees > 180.0d) || (p_Degrees < -180.0d)) {
            // The int cast truncates toward zero, which leaves a remainder between -360 and 360
            // with the sign of the input. One more step of 360 brings it into range. 370 gives 10
            // and 900 gives 180. -190 stays -190 after the first step and then becomes 170.
            // Exactly 180 and -180 pass through unchanged.
            p_Degrees = p_Degrees - (((int) (p_Degrees / 360.0d)) * 360);
            if (p_Degrees > 180.0d) {
                p_Degrees -= 360.0d;
            }
            if (p_Degrees < -180.0d) {
                p_Degrees += 360.0d;
            }
        }
        // The normalised value is passed on, so the slider in refreshContent always receives a
        // value inside its -180000 to 180000 range.
        if (m_LiveShowMediaObjectDescription.setMediaRotateValue(p_Degrees)) {
            m_ChangedSound = true;
        }
        refreshContent();
    }

    private void initComponentsFurther() {
        // A black viewport matches the black background the preview paints.
        jScrollPane_MediaServerSelection.getViewport().setBackground(Color.BLACK);
        // The table model is one static instance from LiveShowMediaSystem, so its selected servers
        // are shared state. refreshContent clears it and refills it from this panel's description,
        // and this panel is passed to finishJTable together with the table.
        jTable_MediaServerSelection.setModel(LiveShowMediaSystem.s_MediaServerSelectionTableModel);
        LiveShowMediaSystem.s_MediaServerSelectionTableModel.finishJTable(jTable_MediaServerSelection, this);
        // Removing both headers leaves only the rows; clearing the scroll pane's column header
        // keeps an empty header area from staying visible.
        jTable_MediaServerSelection.setTableHeader(null);
        jScrollPane_MediaServerSelection.setColumnHeader(null);
        // Z-order accepts negative integers. Width, height, volume and delay are set not to accept
        // negative numbers. X, Y and rotation keep the filter's own setting.
        DocumentFilter_Integer o_DocumentFilter_Integer_MediaZOrder = new DocumentFilter_Integer(jTextField_MediaZOrder);
        o_DocumentFilter_Integer_MediaZOrder.setAllowNegativeNumbers(true);
        // The filter attaches itself to the field when constructed, so the returned object does
        // not need to be kept.
        new DocumentFilter_Double(jTextField_Position_X);
        new DocumentFilter_Double(jTextField_Position_Y);
        DocumentFilter_Double o_DocumentFilter_Double_Width = new DocumentFilter_Double(jTextField_Size_Width);
        o_DocumentFilter_Double_Width.setAllowNegativeNumbers(false);
        DocumentFilter_Double o_DocumentFilter_Double_Height = new DocumentFilter_Double(jTextField_Size_Height);
        o_DocumentFilter_Double_Height.setAllowNegativeNumbers(false);
        DocumentFilter_Double o_DocumentFilter_Double_SoundVolume = new DocumentFilter_Double(jTextField_Sound_Volume);
        o_DocumentFilter_Double_SoundVolume.setAllowNegativeNumbers(false);
        DocumentFilter_Integer o_DocumentFilter_Integer_SoundDelay = new DocumentFilter_Integer(jTextField_Sound_Delay);
        o_DocumentFilter_Integer_SoundDelay.setAllowNegativeNumbers(false);
        new DocumentFilter_Double(jTextField_Rotate_Value);
        // Created only after initComponents, because it is added into jPanel_Screen, which
        // initComponents creates.
        m_JPanel_MediaServerObject = new JPanel_MediaServerObject(this);
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 0;
        o_GridBagConstraints.anchor = GridBagConstraints.CENTER;
        jPanel_Screen.add(m_JPanel_MediaServerObject, o_GridBagConstraints);
        // The preview size starts at the HD 1080 render size. The copy constructor keeps later
        // writes to this Dimension away from the shared constant.
        m_JPanel_MediaServerObject_Size = new Dimension(LiveShow_MediaPlayer.RENDER_SIZE_HD_1080);
        // Resizing the screen area recomputes the preview size.
        jPanel_Screen.addComponentListener(this);
        // Each listed control gets the same shared PopUpToolTip instance as its popup menu.
        jRadioButton_Aspect_Deform.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jRadioButton_Aspect_Ratio.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jRadioButton_Position_Anchor.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jRadioButton_Position_Relative.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Position_X.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Position_Y.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTable_MediaServerSelection.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jRadioButton_Size_FullScreen.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jRadioButton_Size_Relative.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Size_Width.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Size_Height.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Sound_Volume.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Sound_Delay.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jTextField_Rotate_Value.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

    /**
     * Switches the panel to another object, or to none with null. Unsaved edits of the previous
     * object are reverted with cancel() before its listener is removed. The new object's
     * description is copied into both the working copy and the cancel snapshot, so Cancel returns
     * to the state at this call.
     */
    public void setLiveShowMediaObject(LiveShowMediaObject p_LiveShowObject) {
        Image o_Image = null;
        Rectangle o_SnapShotOriginSize = null;

        // cancel runs while the old object is still set, so its server set and parameters are
        // restored on that object before the panel moves on.
        if (m_LiveShowMediaObject != null) {
            cancel();
            m_LiveShowMediaObject.removeLiveShowObjectListener(this);
        }
        m_LiveShowMediaObject = p_LiveShowObject;
        if (m_LiveShowMediaObject != null) {
            m_LiveShowMediaObject.addLiveShowObjectListener(this);
            // Both descriptions are filled in place with copyFrom, so the preview's reference to
            // the working copy stays valid.
            m_LiveShowMediaObjectDescription.copyFrom(m_LiveShowMediaObject.getDescription());
            m_LiveShowMediaObjectDescription_Cancel.copyFrom(m_LiveShowMediaObject.getDescription());
            MediaSource_Client o_MediaSource_Client = (MediaSource_Client) m_LiveShowMediaObject.getMediaSource();
            o_Image = m_LiveShowMediaObject.getSnapShot_Middle();
            o_SnapShotOriginSize = m_LiveShowMediaObject.getSnapShotOriginSize();
        } else {
            // Without an object, the pooled working copy is reactivated in place rather than
            // replaced, because the preview panel may still hold it.
            m_LiveShowMediaObjectDescription.reactivate(true);
        }
        if (m_LiveShowMediaObject == null) {
            // The preview receives the working copy by reference along with the source client.
            // When the client is the same as before, the preview call returns at once and keeps
            // its earlier state.
            m_JPanel_MediaServerObject.setLiveShowMediaObject(null, null, m_LiveShowMediaObjectDescription);
        } else {
            m_JPanel_MediaServerObject.setLiveShowMediaObject((MediaSource_Client) m_LiveShowMediaObject.getMediaSource(), m_LiveShowMediaObject, m_LiveShowMediaObjectDescription);
        }
        // Flags are reset before refreshContent, so a freshly set object does not report pending
        // edits.
        resetChanged();
        // refreshContent clears and refills the shared server selection from the new description
        // and, through refreshGUI, sends it to the selected servers.
        refreshContent();
        if (!SwingUtilities.isEventDispatchThread()) {
        }
        repaint();
    }

    /**
     * Writes the working copy into every control. m_InternalChange stays set during the writes, so
     * the listeners fired by setValue, setSelected and the table model ignore them. Text field
     * handlers are not guarded, but they only react to focus loss and Enter.
     */
    public void refreshContent() {
        MediaServer o_SelectedMediaServer;
        String stringSelectedMediaServerID;
        int intSelectedMediaServer;
        Rectangle2D o_RectanglePositionSize;

        m_InternalChange = true;
        if (m_LiveShowMediaObjectDescription == null) {
            // The shared table is emptied so no server stays selected for a description that is
            // not there.
            LiveShowMediaSystem.s_MediaServerSelectionTableModel.clearSelectedMediaServers();
            return;
        }
        // The z-order field is written first; every later write in this method also comes from the
        // same working copy.
        jTextField_MediaZOrder.setText(String.valueOf(m_LiveShowMediaObjectDescription.getMediaZOrder()));
        // The sound controls are shown only for media type 1002. Their values are written either
        // way.
        if (m_LiveShowMediaObjectDescription.getMediaType() == 1002) {
            jLabel_Sound.setVisible(true);
            jLabel_Sound_Volume.setVisible(true);
            jTextField_Sound_Volume.setVisible(true);
            jLabel_Sound_Delay.setVisible(true);
            jTextField_Sound_Delay.setVisible(true);
        } else {
            jLabel_Sound.setVisible(false);
            jLabel_Sound_Volume.setVisible(false);
            jTextField_Sound_Volume.setVisible(false);
            jLabel_Sound_Delay.setVisible(false);
            jTextField_Sound_Delay.setVisible(false);
        }
        // The values are written even while the fields are hidden, so they are current when a
        // media type change shows them.
        jTextField_Sound_Volume.setText(String.valueOf(m_LiveShowMediaObjectDescription.getMediaSoundVolume()));
        jTextField_Sound_Delay.setText(String.valueOf(m_LiveShowMediaObjectDescription.getMediaSoundDelay()));

        // The table is enabled on every refresh, so a description that is present always allows
        // server selection.
        jTable_MediaServerSelection.setEnabled(true);
        // The shared selection model is rebuilt from the stored server IDs. IDs that
        // MediaServer.getMediaServer does not resolve are left out of the table but stay in the
        // description.
        LiveShowMediaSystem.s_MediaServerSelectionTableModel.clearSelectedMediaServers();
        for (intSelectedMediaServer = 0; intSelectedMediaServer < m_LiveShowMediaObjectDescription.getMediaServerIDCount(); intSelectedMediaServer++) {
            stringSelectedMediaServerID = m_LiveShowMediaObjectDescription.getMediaServerID(intSelectedMediaServer);
            o_SelectedMediaServer = MediaServer.getMediaServer(stringSelectedMediaServerID);
            if (o_SelectedMediaServer != null) {
                LiveShowMediaSystem.s_MediaServerSelectionTableModel.addSelectedMediaServer(o_SelectedMediaServer);
            }
        }

        o_RectanglePositionSize = m_LiveShowMediaObjectDescription.getMediaRelativePositionSize();
        // Any aspect flag other than 1 shows Aspect Ratio.
        if (m_LiveShowMediaObjectDescription.getMediaFlagAspect() == 1) {
            jRadioButton_Aspect_Deform.setSelected(true);
        } else {
            jRadioButton_Aspect_Ratio.setSelected(true);
        }
        jTextField_Size_Width.setText(String.valueOf(o_RectanglePositionSize.getWidth()));
        jTextField_Size_Height.setText(String.valueOf(o_RectanglePositionSize.getHeight()));
        // Slider positions are the inverse of the slider handlers. Width 1.0 becomes (1.0 / 2) *
        // 100000 = 50000, X 0.25 becomes 25000, and rotation 90.5 becomes 90500. The casts
        // truncate, and JSlider clamps values outside its range, so a width of 2.5 shows the
        // slider at its maximum while the text field shows 2.5.
        jSlider_RelWidth.setValue((int) ((o_RectanglePositionSize.getWidth() / 2.0d) * jSlider_RelWidth.getMaximum()));
        jSlider_RelHeight.setValue((int) ((o_RectanglePositionSize.getHeight() / 2.0d) * jSlider_RelHeight.getMaximum()));
        // Any size flag other than 1 shows Full Screen.
        if (m_LiveShowMediaObjectDescription.getMediaFlagSize() == 1) {
            jRadioButton_Size_Relative.setSelected(true);
        } else {
            jRadioButton_Size_FullScreen.setSelected(true);
        }
        jTextField_Position_X.setText(String.valueOf(o_RectanglePositionSize.getX()));
        jTextField_Position_Y.setText(String.valueOf(o_RectanglePositionSize.getY()));
        jSlider_RelPosX.setValue((int) (o_RectanglePositionSize.getX() * jSlider_RelPosX.getMaximum()));
        jSlider_RelPosY.setValue((int) (o_RectanglePositionSize.getY() * jSlider_RelPosY.getMaximum()));
        // Codes outside 0 to 8 leave the anchor buttons as they were.
        switch (m_LiveShowMediaObjectDescription.getMediaAnchor()) {
            case 0:
                jRadioButton_Position_Center.setSelected(true);
                break;
            case 1:
                jRadioButton_Position_North.setSelected(true);
                break;
            case 2:
                jRadioButton_Position_South.setSelected(true);
                break;
            case 3:
                jRadioButton_Position_West.setSelected(true);
                break;
            case 4:
                jRadioButton_Position_East.setSelected(true);
                break;
            case 5:
                jRadioButton_Position_NorthWest.setSelected(true);
                break;
            case 6:
                jRadioButton_Position_NorthEast.setSelected(true);
                break;
            case 7:
                jRadioButton_Position_SouthWest.setSelected(true);
                break;
            case 8:
                jRadioButton_Position_SouthEast.setSelected(true);
                break;
        }
        // Position flag 0 shows Anchor; any other value shows Relative.
        if (m_LiveShowMediaObjectDescription.getMediaFlagPosition() == 0) {
            jRadioButton_Position_Anchor.setSelected(true);
        } else {
            jRadioButton_Position_Relative.setSelected(true);
        }
        jCheckBox_FlipHorizontally.setSelected(m_LiveShowMediaObjectDescription.getMediaFlipHorizontally());
        jCheckBox_FlipVertically.setSelected(m_LiveShowMediaObjectDescription.getMediaFlipVertically());
        // The rotate field shows the stored double, for example 90.5, while the slider below gets
        // it in thousandths.
        jTextField_Rotate_Value.setText(String.valueOf(m_LiveShowMediaObjectDescription.getMediaRotateValue()));
        jSlider_RotateValue.setValue((int) (m_LiveShowMediaObjectDescription.getMediaRotateValue() * 1000));
        // The flag is cleared before refreshPanelScreen runs, because it ends in refreshGUI, which
        // sends the values out once and fires the change property.
        m_InternalChange = false;
        refreshPanelScreen();
    }

    /**
     * Brings the live object's server set in line with the given description. The working copy's
     * own ID list is not changed here, and without an object nothing is sent.
     */
    public void refreshMediaServers(LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription) {
        MediaServer o_MediaServer;
        String stringMediaServerID;
        int intMediaServerCount;

        // The working copy's ID list is only read in the first loop; removals act on the live
        // object alone.
        LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = m_LiveShowMediaObjectDescription;
        // remove the media servers of the local list that are not in the parameter list
        intMediaServerCount = o_LiveShowMediaObjectDescription.getMediaServerIDCount();
        for (int intMediaServer = intMediaServerCount - 1; intMediaServer >= 0; intMediaServer--) {
            stringMediaServerID = o_LiveShowMediaObjectDescription.getMediaServerID(intMediaServer);
            // For example, with servers A and B in the working copy and B and C in the given
            // description, A is removed from the live object, and then B and C are added.
            if (!p_LiveShowMediaObjectDescription.containsMediaServerID(stringMediaServerID)) {
                o_MediaServer = MediaServer.getMediaServer(stringMediaServerID);
                if (m_LiveShowMediaObject != null) {
                    m_LiveShowMediaObject.removeMediaServer_BySettings(o_MediaServer);
                }
            }
        }
        // add all media servers of the parameter list
        intMediaServerCount = p_LiveShowMediaObjectDescription.getMediaServerIDCount();
        // Servers already attached are added again.
        for (int intMediaServer = 0; intMediaServer < intMediaServerCount; intMediaServer++) {
            stringMediaServerID = p_LiveShowMediaObjectDescription.getMediaServerID(intMediaServer);
            o_MediaServer = MediaServer.getMediaServer(stringMediaServerID);
            if (m_LiveShowMediaObject != null) {
                m_LiveShowMediaObject.addMediaServer_BySettings(o_MediaServer);
            }
        }
    }

    /**
     * May be called from any thread; off the event thread it re-posts itself. It fires
     * PROP_PARAMSCHANGED with distinct old and new values, which are always delivered. It then
     * sends the working copy to every selected media server, so each edit reaches the servers
     * before save().
     */
    public void refreshGUI() {
        MediaServer o_SelectedMediaServer;
        int intSelectedMediaServerCount;

        if (m_LiveShowMediaObjectDescription == null) {
            return;
        }
        // Posting the cached Runnable keeps all control and repaint work on the event thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            EventQueueHandler.invokeLater(m_Runnable_RefreshGUI);
            return;
        }
        if (jRadioButton_Size_FullScreen.isSelected()) {
        }
        // The anchor buttons are enabled when the Anchor mode is selected.
        if (jRadioButton_Position_Anchor.isSelected()) {
            jRadioButton_Position_Center.setEnabled(true);
            jRadioButton_Position_East.setEnabled(true);
            jRadioButton_Position_North.setEnabled(true);
            jRadioButton_Position_NorthEast.setEnabled(true);
            jRadioButton_Position_NorthWest.setEnabled(true);
            jRadioButton_Position_South.setEnabled(true);
            jRadioButton_Position_SouthEast.setEnabled(true);
            jRadioButton_Position_SouthWest.setEnabled(true);
            jRadioButton_Position_West.setEnabled(true);
        }
        // Both the screen area and the preview are repainted, so the preview redraws from the
        // current working copy.
        jPanel_Screen.repaint();
        m_JPanel_MediaServerObject.repaint();
        // firePropertyChange drops events whose old and new values are equal, so the pair is
        // chosen from getChanged() to always differ.
        if (!getChanged()) {
            this.firePropertyChange(PROP_PARAMSCHANGED, true, false);
        } else {
            this.firePropertyChange(PROP_PARAMSCHANGED, false, true);
        }
        // Null entries in the shared selection are skipped.
        intSelectedMediaServerCount = LiveShowMediaSystem.s_MediaServerSelectionTableModel.getSelectedMediaServerCount();
        // The same working copy object goes to each selected server together with the edited
        // object. With no object set, the object passed in the message is null.
        for (int intMediaServer = 0; intMediaServer < intSelectedMediaServerCount; intMediaServer++) {
            o_SelectedMediaServer = LiveShowMediaSystem.s_MediaServerSelectionTableModel.getSelectedMediaServer(intMediaServer);
            if (o_SelectedMediaServer != null) {
                o_SelectedMediaServer.sendMessage_MediaObjectChanged(m_LiveShowMediaObject, m_LiveShowMediaObjectDescription);
            }
        }
    }

    /**
     * Sizes the preview and then calls refreshGUI. For example, an area of 400x300 and a screen of
     * 1920x1080 give a height factor of 0.278 and a width factor of 0.208. The smaller one wins,
     * so the preview is 400x225 and the factor is 0.208.
     */
    public void refreshPanelScreen() {
        Dimension o_Dimension;
        double doubleHeightFactor;
        double doubleWidthFactor;
        int intSelectedMediaServerCount;
        MediaServer o_MediaServer;

        if (m_DimensionMediaServerScreen == null) {
            m_DimensionMediaServerScreen = new Dimension(LiveShow_MediaPlayer.RENDER_SIZE_HD_1080);
        }
        intSelectedMediaServerCount = LiveShowMediaSystem.s_MediaServerSelectionTableModel.getSelectedMediaServerCount();
        // Null entries in the selection are skipped; if all are null, the size from the previous
        // call stays.
        if (intSelectedMediaServerCount > 0) {
            for (int intMediaServer = 0; intMediaServer < intSelectedMediaServerCount; intMediaServer++) {
                o_MediaServer = LiveShowMediaSystem.s_MediaServerSelectionTableModel.getSelectedMediaServer(intMediaServer);
                if (o_MediaServer != null) {
                    // Index 0 sets the size outright. If index 0 is null, later servers are
                    // compared against the size left from before.
                    if (intMediaServer == 0) {
                        m_DimensionMediaServerScreen.setSize(o_MediaServer.getScreenSize());
                    } else {
                        o_Dimension = o_MediaServer.getScreenSize();
                        // A later server replaces the size when it is wider or taller. A first
                        // screen of 1920x1080 followed by 1280x1440 gives 1280x1440.
                        if ((o_Dimension.width > m_DimensionMediaServerScreen.width) || (o_Dimension.height > m_DimensionMediaServerScreen.height)) {
                            m_DimensionMediaServerScreen.setSize(o_Dimension);
                        }
                    }
                }
            }
        } else {
            // With no server selected the preview falls back to the HD 1080 render size.
            m_DimensionMediaServerScreen.setSize(LiveShow_MediaPlayer.RENDER_SIZE_HD_1080);
        }
        // A zero width or height would make the factors infinite or NaN.
        if ((m_DimensionMediaServerScreen.getWidth() == 0.0d) || (m_DimensionMediaServerScreen.getHeight() == 0.0d)) {
            return;
        }
        // fit the screen into the panel keeping its aspect ratio
        doubleHeightFactor = jPanel_Screen.getHeight() / m_DimensionMediaServerScreen.getHeight();
        doubleWidthFactor = jPanel_Screen.getWidth() / m_DimensionMediaServerScreen.getWidth();
        // Equal factors take the width branch; both give the same size then.
        if (doubleHeightFactor < doubleWidthFactor) {
            m_JPanel_MediaServerObject_Size.height = (int) (m_DimensionMediaServerScreen.getHeight() * doubleHeightFactor);
            m_JPanel_MediaServerObject_Size.width = (int) (m_DimensionMediaServerScreen.getWidth() * doubleHeightFactor);
            m_JPanel_MediaServerObject_Factor = doubleHeightFactor;
        } else {
            m_JPanel_MediaServerObject_Size.height = (int) (m_DimensionMediaServerScreen.getHeight() * doubleWidthFactor);
            m_JPanel_MediaServerObject_Size.width = (int) (m_DimensionMediaServerScreen.getWidth() * doubleWidthFactor);
            m_JPanel_MediaServerObject_Factor = doubleWidthFactor;
        }
        m_JPanel_MediaServerObject.setMaximumSize(m_JPanel_MediaServerObject_Size);
        m_JPanel_MediaServerObject.setMinimumSize(m_JPanel_MediaServerObject_Size);
        m_JPanel_MediaServerObject.setPreferredSize(m_JPanel_MediaServerObject_Size);
        // revalidate makes jPanel_Screen's layout apply the new fixed preview size and centre it
        // again.
        jPanel_Screen.revalidate();
        // refreshGUI repaints the preview at its new size and sends the values out.
        refreshGUI();
    }

    /**
     * Truncates toward zero to five decimals for display. 0.123456 shows as 0.12345 and -0.987659
     * shows as -0.98765.
     */
    public void displayRelative(double p_RelX, double p_RelY, double p_RelWidth, double p_RelHeight) {
        // The int cast truncates toward zero and limits the shown precision to five decimals.
        jLabel_Position_RelX.setText(String.valueOf((int) (p_RelX * 100000.0d) / 100000.0d));
        jLabel_Position_RelY.setText(String.valueOf((int) (p_RelY * 100000.0d) / 100000.0d));
        jLabel__Position_RelWidth.setText(String.valueOf((int) (p_RelWidth * 100000.0d) / 100000.0d));
        jLabel__Position_RelHeight.setText(String.valueOf((int) (p_RelHeight * 100000.0d) / 100000.0d));
    }

    /**
     * Returns true if any area has a pending edit.
     */
    public boolean getChanged() {
        // Each flag is checked independently; any single true flag makes the result true.
        boolean boolChanged = false;
        if (m_ChangedMediaZORder) {
            boolChanged = true;
        }
        if (m_ChangedMediaServer) {
            boolChanged = true;
        }
        if (m_ChangedAspect) {
            boolChanged = true;
        }
        if (m_ChangedSize) {
            boolChanged = true;
        }
        if (m_ChangedPosition) {
            boolChanged = true;
        }
        if (m_ChangedSound) {
            boolChanged = true;
        }
        if (m_ChangedSource) {
            boolChanged = true;
        }
        if (m_ChangedFlip) {
            boolChanged = true;
        }
        return boolChanged;
    }

    /**
     * Always fires true to false, so listeners see the cleared state even if nothing was pending.
     */
    public void resetChanged() {
        // m_ChangedSource is left as it is, so a pending source change can keep getChanged() true
        // after a reset.
        m_ChangedMediaZORder = false;
        m_ChangedMediaServer = false;
        m_ChangedAspect = false;
        m_ChangedSize = false;
        m_ChangedPosition = false;
        m_ChangedSound = false;
        m_ChangedFlip = false;
        this.firePropertyChange(PROP_PARAMSCHANGED, true, false);
    }

    @Override
    public void selectionMediaServer_Added(MediaServer p_MediaServer) {
        // Selection changes that arrive while refreshContent clears and refills the shared table
        // model are not taken as edits.
        if (m_InternalChange) {
            return;
        }
        if (p_MediaServer == null) {
            return;
        }
        m_ChangedMediaServer = true;
        // The ID is stored with the server's URL and port in the working copy, and the live object
        // is attached to the server at once so the preview reaches it before save().
        m_LiveShowMediaObjectDescription.addMediaServerID_Connection(p_MediaServer.getID(), p_MediaServer.getServerURL(), p_MediaServer.getServerPort());
        if (m_LiveShowMediaObject != null) {
            m_LiveShowMediaObject.addMediaServer_BySettings(p_MediaServer);
        }
        // refreshContent rebuilds the selection from the working copy and, through refreshGUI,
        // sends it to the servers now selected.
        refreshContent();
    }

    @Override
    public void selectionMediaServer_Removed(MediaServer p_MediaServer) {
        if (m_InternalChange) {
            return;
        }
        if (p_MediaServer == null) {
            return;
        }
        m_ChangedMediaServer = true;
        // Only the ID is given for removal; the live object is detached from the server at once.
        m_LiveShowMediaObjectDescription.removeMediaServerID_Connection(p_MediaServer.getID());
        if (m_LiveShowMediaObject != null) {
            m_LiveShowMediaObject.removeMediaServer_BySettings(p_MediaServer);
        }
        refreshContent();
    }

    /**
     * Writes the working copy into the object. It then reloads both the working copy and the
     * cancel snapshot from the object, so later edits compare against what the object now holds.
     */
    public void save() {
        // Without an object only the flags and controls are reset; the working copy keeps its
        // values.
        if (m_LiveShowMediaObject != null) {
            if (m_ChangedMediaServer) {
            }
            // The object receives the working copy, and both copies are then reloaded from
            // whatever the object now holds.
            m_LiveShowMediaObject.setMediaObjectParams_BySettings(m_LiveShowMediaObjectDescription);
            m_LiveShowMediaObjectDescription.copyFrom(m_LiveShowMediaObject.getDescription());
            m_LiveShowMediaObjectDescription_Cancel.copyFrom(m_LiveShowMediaObject.getDescription());
        }
        resetChanged();
        refreshContent();
    }

    /**
     * Restores the server set from the snapshot while the working copy still holds the edited
     * list, because refreshMediaServers compares the two. Then the object's own description is
     * pushed back and both copies are reloaded from it. With no object set, only the flags and
     * controls are reset.
     */
    public void cancel() {
        // The snapshot's servers are restored even with no object set; refreshMediaServers then
        // only compares lists and sends nothing.
        refreshMediaServers(m_LiveShowMediaObjectDescription_Cancel);
        if (m_LiveShowMediaObject != null) {
            // The object's own description, which the panel's setters do not write, is passed back
            // through setMediaObjectParams_BySettings, the same path save uses.
            m_LiveShowMediaObject.setMediaObjectParams_BySettings((LiveShowMediaObjectDescription) m_LiveShowMediaObject.getDescription());
            m_LiveShowMediaObjectDescription.copyFrom(m_LiveShowMediaObject.getDescription());
            m_LiveShowMediaObjectDescription_Cancel.copyFrom(m_LiveShowMediaObject.getDescription());
        }
        resetChanged();
        refreshContent();
    }

    /**
     * The object was changed elsewhere. The working copy is overwritten and pending edits are
     * dropped, while the cancel snapshot is left as it was.
     */
    public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription) {
        if (p_LiveShowObjectInterface == null) {
            return;
        }
        // Events for any other object are ignored; the check compares references.
        if (p_LiveShowObjectInterface == m_LiveShowMediaObject) {
            if (m_LiveShowMediaObject != null) {
                // The working copy takes the object's new state, so edits made in this panel are
                // dropped.
                m_LiveShowMediaObjectDescription.copyFrom(m_LiveShowMediaObject.getDescription());
            }
            resetChanged();
            refreshContent();
        }
    }

    /**
     * Volume changes of the object are not reflected in this panel.
     */
    public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume) {
    }

    public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription) {
    }

    /**
     * The closed object is forgotten without calling removeLiveShowObjectListener. Both pooled
     * descriptions are reactivated in place and the controls are refreshed.
     */
    public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface) {
        if (p_LiveShowObjectInterface == null) {
            return;
        }
        // Only the object shown here is forgotten; the pooled descriptions stay owned by this
        // panel and the preview.
        if (m_LiveShowMediaObject == p_LiveShowObjectInterface) {
            m_LiveShowMediaObject = null;
            m_LiveShowMediaObjectDescription.reactivate(true);
            m_LiveShowMediaObjectDescription_Cancel.reactivate(true);
            resetChanged();
            refreshContent();
        }
    }

    /**
     * Selection events do not affect this panel.
     */
    public void eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added) {
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // Only resizes of the screen area matter; the panel is registered on jPanel_Screen alone.
        if (e.getSource() == jPanel_Screen) {
            refreshPanelScreen();
        }
    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }

    /**
     * A media server refresh may change the screen size, so the preview is resized.
     */
    @Override
    public void eventMediaRefresh(MediaServer p_MediaServer) {
        // The refreshed server may report a new screen size, so the preview is fitted again.
        refreshPanelScreen();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        MediaSource_Client o_MediaSource_ClientNew;

        // Only events from a LiveShowObjectSettingsPanel are handled.
        if (!(evt.getSource() instanceof LiveShowObjectSettingsPanel)) {
            return;
        }
        if ("paramsSourceChanged".equals(evt.getPropertyName())) {
            if (!(evt.getNewValue() instanceof MediaSource_Client)) {
                return;
            }
            o_MediaSource_ClientNew = (MediaSource_Client) evt.getNewValue();
            if (o_MediaSource_ClientNew != null) {
                // Checksum and media type come from the new source. The media type also decides,
                // on the next refreshContent, whether the sound controls are shown.
                m_LiveShowMediaObjectDescription.setCheckSum(o_MediaSource_ClientNew.getCheckSum());
                m_LiveShowMediaObjectDescription.setMediaType(o_MediaSource_ClientNew.getMediaType());
                if (m_LiveShowMediaObject != null) {
                    LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription = (LiveShowMediaObjectDescription) m_LiveShowMediaObject.getDescription();
                    // Both source strings null counts as no change, one null counts as a change,
                    // and otherwise String.equals decides.
                    if (o_LiveShowMediaObjectDescription.getSourceString() == null) {
                        if (m_LiveShowMediaObjectDescription.getSourceString() == null) {
                            m_ChangedSource = false;
                        } else {
                            m_ChangedSource = true;
                        }
                    } else if (!o_LiveShowMediaObjectDescription.getSourceString().equals(m_LiveShowMediaObjectDescription.getSourceString())) {
                        m_ChangedSource = true;
                    } else {
                        m_ChangedSource = false;
                    }
                }
            }
            // A different client makes the preview switch to the new source and repaint from the
            // working copy.
            m_JPanel_MediaServerObject.setLiveShowMediaObject(o_MediaSource_ClientNew, m_LiveShowMediaObject, m_LiveShowMediaObjectDescription);
        }
    }

    /**
     * Preview of the media server screen. It draws the object's snapshot using the working
     * description's size, position, aspect, flip and rotation, and reports the derived relative
     * values back to the settings labels.
     */
    public static class JPanel_MediaServerObject extends javax.swing.JPanel implements MediaSourceListener {

        /**
         * Drawn when the object has no snapshot; shared by every preview instance.
         */
        private static BufferedImage s_BufferedImage_TestImage;
        /**
         * One border instance shared by all previews.
         */
        private static Border s_MediaServerBorder = new LineBorder(Color.BLUE, 1);
        /**
         * Set in the constructor before initMembers; used only to forward displayRelative.
         */
        private MediaObjectSettings m_MediaObjectSettings;
        private MediaSource_Client m_MediaSource_Client;
        private LiveShowMediaObject m_DisplayLiveShowMediaObject;
        /**
         * The settings panel's working copy while a source client is set, and null otherwise, in
         * which case paintComponent draws nothing.
         */
        private LiveShowMediaObjectDescription m_LiveShowMediaObjectDescription;
        private Image m_Image;
        /**
         * Updated in place by setMediaServerDimension.
         */
        private Dimension m_MediaServerDimension;
        /**
         * The region of the source image to draw, in source pixels. paintComponent refills it on
         * each paint from the snapshot origin size or the test image size.
         */
        private Rectangle m_RectangleImage;
        private Runnable m_Runnable_RefreshGUI;

        public JPanel_MediaServerObject(MediaObjectSettings p_MediaObjectSettings) {
            // The back reference is stored first so it is present before any paint can run.
            m_MediaObjectSettings = p_MediaObjectSettings;
            initMembers();
            initComponents();
        }

        private void initMembers() {
            m_DisplayLiveShowMediaObject = null;
            try {
                // The test image is static but is read again on every construction. If loading
                // fails, it is null.
                s_BufferedImage_TestImage = ImageIO.read(MediaObjectSettings.JPanel_MediaServerObject.class.getResource("/IconsPackage/Media.png"));
            } catch (Exception ee) {
                s_BufferedImage_TestImage = null;
            }
            // Default source region until a snapshot or the test image sets it.
            m_RectangleImage = new Rectangle(0, 0, 100, 100);
            m_MediaServerDimension = new Dimension(0, 0);
            // A pooled description held until setLiveShowMediaObject replaces or clears it.
            m_LiveShowMediaObjectDescription = LiveShowMediaObjectDescription.poolGet();
            m_Runnable_RefreshGUI = new Runnable() {
                @Override
                public void run() {
                    refreshGUI();
                }
            };
        }

        private void initComponents() {
            setLayout(new GridBagLayout());
            // The blue one-pixel border marks the edge of the server screen in the preview.
            setBorder(s_MediaServerBorder);
        }

        /**
         * Only a change of source client takes effect. Calling again with the same client returns
         * early, even with a different object or description. With a null client the description
         * is dropped, so paintComponent draws nothing. The description is kept by reference, so
         * edits in the settings panel show on the next repaint.
         */
        public void setLiveShowMediaObject(MediaSource_Client p_MediaSource_Client, LiveShowMediaObject p_LiveShowMediaObject, LiveShowMediaObjectDescription p_LiveShowMediaObjectDescription_Temp) {
            // The compare is by reference; null equal to null also returns early.
            if (p_MediaSource_Client == m_MediaSource_Client) {
                return;
            }
            if (m_MediaSource_Client != null) {
                // The old client stops notifying this preview before the new one is stored.
                m_MediaSource_Client.removeMediaSourceListener(this);
            }
            m_MediaSource_Client = p_MediaSource_Client;
            if (m_MediaSource_Client == null) {
                // The source region goes back to its 100x100 default when no client is set.
                m_RectangleImage = new Rectangle(0, 0, 100, 100);
                m_LiveShowMediaObjectDescription = null;
            } else {
                m_LiveShowMediaObjectDescription = p_LiveShowMediaObjectDescription_Temp;
                m_MediaSource_Client.addMediaSourceListener(this);
            }
            // The object is stored in both branches, so it changes even when the client is
            // cleared.
            m_DisplayLiveShowMediaObject = p_LiveShowMediaObject;
            refreshGUI();
        }

        /**
         * Re-posts itself to the event thread when called from another thread.
         */
        public void setMediaServerDimension(final Dimension p_MediaServerDimension) {
            if (!SwingUtilities.isEventDispatchThread()) {
                // A new Runnable per call captures the given Dimension for the later run.
                EventQueueHandler.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        setMediaServerDimension(p_MediaServerDimension);
                    }
                });
                return;
            }
            // setSize copies width and height into the kept Dimension.
            m_MediaServerDimension.setSize(p_MediaServerDimension);
            repaint();
        }

        public void displayRelative(double p_RelativeX, double p_RelativeY, double p_RelativeWidth, double p_RelativeHeight) {
            // Forwards to the settings panel so its four labels show the values derived in
            // paintComponent.
            m_MediaObjectSettings.displayRelative(p_RelativeX, p_RelativeY, p_RelativeWidth, p_RelativeHeight);
        }

        /**
         * Off the event thread, the repaint is re-posted with the cached Runnable.
         */
        public void refreshGUI() {
            if (!SwingUtilities.isEventDispatchThread()) {
                EventQueueHandler.invokeLater(m_Runnable_RefreshGUI);
                return;
            }
            // repaint only schedules a paint; the drawing happens later in paintComponent.
            repaint();
        }

        @Override
        public void paintComponent(Graphics p_Graphics) {
            LiveShow_MediaPlayer o_LiveShow_MediaPlayer;
            BufferedImage o_Image = null;
            LiveShowMediaObjectDescription o_LiveShowMediaObjectDescription;
            LiveShowMediaObject o_LiveShowMediaObject;
            int intDisplayWidth;
            int intDisplayHeight;
            int intNewWidth;
            int intNewHeight;
            int intX = 0;
            int intY = 0;
            double doubleRelX;
            double doubleRelY;
            double doubleRelWidth;
            double doubleRelHeight;
            double doubleXCentered;
            double doubleYCentered;
            double doubleXMoveLength;
            double doubleYMoveLength;

            // first test for source and player
            if (m_MediaSource_Client == null) {
                return;
            }
            o_LiveShowMediaObject = m_DisplayLiveShowMediaObject;
            if (o_LiveShowMediaObject == null) {
                return;
            }
            o_LiveShow_MediaPlayer = m_MediaSource_Client.getLiveShow_MediaPlayer();
            if (o_LiveShow_MediaPlayer == null) {
                return;
            }
            // Painting stops without drawing when the source, object, player or description is
            // missing. The labels are then left as they were.
            o_LiveShowMediaObjectDescription = m_LiveShowMediaObjectDescription;
            if (o_LiveShowMediaObjectDescription == null) {
                return;
            }
            if (o_LiveShowMediaObject != null) {
                // The snapshot is fetched anew on every paint, so a refreshed snapshot shows on
                // the next repaint.
                o_Image = o_LiveShowMediaObject.getSnapShot_Middle();
            }
            // Without a snapshot the static test image is drawn at its own size. With a snapshot,
            // its origin size sets the source region.
            if (o_Image == null) {
                o_Image = s_BufferedImage_TestImage;
                m_RectangleImage.setSize(o_Image.getWidth(null), o_Image.getHeight(null));
            } else {
                // setRect takes both origin and size from the snapshot origin size, so a part of
                // the snapshot can be selected as the drawn region.
                m_RectangleImage.setRect(o_LiveShowMediaObject.getSnapShotOriginSize());
            }
            if (o_Image == null) {
                return;
            }
            // The rectangle holds X, Y, width and height as relative values read from the working
            // copy.
            Rectangle2D o_RelativePositionSize = o_LiveShowMediaObjectDescription.getMediaRelativePositionSize();
            intDisplayWidth = getWidth();
            intDisplayHeight = getHeight();
            // With size flag 1 the display box is the stored relative width and height times the
            // panel size, rounded to the nearest pixel. A relative width of 0.5 on a 400 pixel
            // panel gives 200. With flag 0 the box is the whole panel and the reported relative
            // size is 1.0.
            if (o_LiveShowMediaObjectDescription.getMediaFlagSize() == 1) {
                // Adding 0.5 before the cast rounds to the nearest pixel for non-negative values.
                // A relative width of 0.333 on a 400 pixel panel gives 133.2, drawn as 133.
                intDisplayWidth = (int) ((o_RelativePositionSize.getWidth() * intDisplayWidth) + 0.5d);
                intDisplayHeight = (int) ((o_RelativePositionSize.getHeight() * intDisplayHeight) + 0.5d);
                intNewWidth = intDisplayWidth;
                intNewHeight = intDisplayHeight;
                doubleRelWidth = o_RelativePositionSize.getWidth();
                doubleRelHeight = o_RelativePositionSize.getHeight();
            } else {
                intNewWidth = intDisplayWidth;
                intNewHeight = intDisplayHeight;
                doubleRelWidth = 1.0d;
                doubleRelHeight = 1.0d;
            }
            // Aspect flag 0 fits the snapshot into the box and keeps its proportions by using the
            // smaller of the two scale factors. For a 1280x720 snapshot in a 200x150 box, the
            // height factor is 0.2083 and the width factor is 0.15625, so the image is drawn
            // 200x113. Any other flag stretches the image to the box.
            switch (o_LiveShowMediaObjectDescription.getMediaFlagAspect()) {
                case 0:
                    // A snapshot rectangle with zero width or height would divide by zero, so the
                    // unscaled box is kept instead.
                    if ((m_RectangleImage.width > 0) && (m_RectangleImage.height > 0)) {
                        double doubleHeightFactor, doubleWidthFactor;
                        // An int height divided by a double gives a fractional factor, not a
                        // truncated one.
                        doubleHeightFactor = intDisplayHeight / m_RectangleImage.getHeight();
                        doubleWidthFactor = intDisplayWidth / m_RectangleImage.getWidth();
                        if (doubleHeightFactor < doubleWidthFactor) {
                            intNewHeight = (int) ((m_RectangleImage.getHeight() * doubleHeightFactor) + 0.5d);
                            intNewWidth = (int) ((m_RectangleImage.getWidth() * doubleHeightFactor) + 0.5d);
                        } else {
                            intNewHeight = (int) ((m_RectangleImage.getHeight() * doubleWidthFactor) + 0.5d);
                            intNewWidth = (int) ((m_RectangleImage.getWidth() * doubleWidthFactor) + 0.5d);
                        }
                        // The reported relative size is measured against the full panel, not the
                        // box. In the example above, 200 / 400 gives 0.5.
                        doubleRelWidth = ((double) intNewWidth) / ((double) getWidth());
                        doubleRelHeight = ((double) intNewHeight) / ((double) getHeight());
                    }
                    break;
                default:
                    break;
            }

            // Relative positions map to pixels through two lengths. One is the offset that centres
            // the image, the other is the distance from the centre to fully off the panel. With a
            // panel 400 wide and an image 200 wide, the centred x is 100 and the move length is
            // 300. Relative X 0 then draws at 100, 1.0 at 400 (just past the right edge) and -1.0
            // at -200 (just past the left edge). The same holds for Y with heights.
            doubleXCentered = (getWidth() - intNewWidth) / 2.0d;
            doubleYCentered = (getHeight() - intNewHeight) / 2.0d;
            doubleXMoveLength = (getWidth() + intNewWidth) / 2.0d;
            doubleYMoveLength = (getHeight() + intNewHeight) / 2.0d;
            if (o_LiveShowMediaObjectDescription.getMediaFlagPosition() == 1) {
                double doubleXCorrectRound;
                double doubleYCorrectRound;
                // The ±0.5 makes the int cast round half away from zero on both sides of the
                // centre. A plain cast truncates toward zero, which would put negative positions
                // one pixel off compared with positive ones. For example -12.7 plus -0.5 is -13.2,
                // which casts to -13.
                if (o_RelativePositionSize.getX() >= 0.0d) {
                    doubleXCorrectRound = 0.5d;
                } else {
                    doubleXCorrectRound = -0.5d;
                }
                if (o_RelativePositionSize.getY() >= 0.0d) {
                    doubleYCorrectRound = 0.5d;
                } else {
                    doubleYCorrectRound = -0.5d;
                }
                // For example, on a 400 wide panel with a 200 wide image and relative X 0.5, x is
                // 100 + 150 + 0.5 = 250.5, drawn at 250.
                intX = (int) (doubleXCentered + (o_RelativePositionSize.getX() * doubleXMoveLength) + doubleXCorrectRound);
                intY = (int) (doubleYCentered + (o_RelativePositionSize.getY() * doubleYMoveLength) + doubleYCorrectRound);
                doubleRelX = o_RelativePositionSize.getX();
                doubleRelY = o_RelativePositionSize.getY();
            } else {
                // In anchor mode the anchor fixes the pixel position, and the relative position
                // reported to the labels is derived back from it with the inverse of the formula
                // above. With the 400/200 example, north-west puts x at 0, which gives (0 - 100) /
                // 300 = -0.3333. The anchor codes here must match the ones the radio button
                // handlers store and refreshContent reads.
                switch (o_LiveShowMediaObjectDescription.getMediaAnchor()) {
                    case 0:
                        // Centring rounds the offset. A 400 wide panel with a 201 wide image gives
                        // 99.5, drawn at 100.
                        intX = (int) (doubleXCentered + 0.5d);
                        intY = (int) (doubleYCentered + 0.5d);
                        doubleRelX = 0.0d;
                        doubleRelY = 0.0d;
                        break;
                    case 1:
                        intX = (int) (doubleXCentered + 0.5d);
                        intY = 0;
                        doubleRelX = 0.0d;
                        // The image sits at the top edge. With a 300 high panel and a 100 high
                        // image, the centred y is 100 and the move length is 200, so relative Y is
                        // -0.5.
                        doubleRelY = (intY - doubleYCentered) / doubleYMoveLength;
                        break;
                    case 2:
                        intX = (int) (doubleXCentered + 0.5d);
                        // The image's bottom meets the panel's bottom. With the same numbers y is
                        // 200, giving relative Y (200 - 100) / 200 = 0.5.
                        intY = getHeight() - intNewHeight;
                        doubleRelX = 0.0d;
                        doubleRelY = (intY - doubleYCentered) / doubleYMoveLength;
                        break;
                    case 3:
                        intX = 0;
                        intY = (int) (doubleYCentered + 0.5d);
                        doubleRelX = (intX - doubleXCentered) / doubleXMoveLength;
                        doubleRelY = 0.0d;
                        break;
                    case 4:
                        // The image's right edge meets the panel's. A 400 wide panel and a 200
                        // wide image give x 200 and relative X (200 - 100) / 300 = 0.3333.
                        intX = getWidth() - intNewWidth;
                        intY = (int) (doubleYCentered + 0.5d);
                        doubleRelX = (intX - doubleXCentered) / doubleXMoveLength;
                        doubleRelY = 0.0d;
                        break;
                    case 5:
                        intX = 0;
                        intY = 0;
                        doubleRelX = (intX - doubleXCentered) / doubleXMoveLength;
                        doubleRelY = (intY - doubleYCentered) / doubleYMoveLength;
                        break;
                    case 6:
                        intX = getWidth() - intNewWidth;
                        intY = 0;
                        doubleRelX = (intX - doubleXCentered) / doubleXMoveLength;
                        doubleRelY = (intY - doubleYCentered) / doubleYMoveLength;
                        break;
                    case 7:
                        intX = 0;
                        intY = getHeight() - intNewHeight;
                        doubleRelX = (intX - doubleXCentered) / doubleXMoveLength;
                        doubleRelY = (intY - doubleYCentered) / doubleYMoveLength;
                        break;
                    case 8:
                        intX = getWidth() - intNewWidth;
                        intY = getHeight() - intNewHeight;
                        doubleRelX = (intX - doubleXCentered) / doubleXMoveLength;
                        doubleRelY = (intY - doubleYCentered) / doubleYMoveLength;
                        break;
                    // An unknown anchor code leaves the image at 0,0 and reports relative 0,0.
                    default:
                        doubleRelX = 0.0d;
                        doubleRelY = 0.0d;
                }
            }
            // Painting works on a copy of the Graphics, so the mirror and rotation transforms
            // never reach the caller's Graphics. The copy is disposed at the end. The whole panel
            // is cleared to black first, because the image box can be smaller than the panel or
            // lie partly outside it.
            Graphics2D o_Graphics2D_Copy = (Graphics2D) p_Graphics.create();
            o_Graphics2D_Copy.setColor(Color.BLACK);
            o_Graphics2D_Copy.fillRect(0, 0, getWidth(), getHeight());
            boolean boolCorrectFlipRotation = false;
            AffineTransform o_AffineTransform_Old = o_Graphics2D_Copy.getTransform();
            // Each flip replaces the transform with a mirror about the panel. It keeps only the
            // translation of the incoming transform, so drawing stays at the component's offset.
            // In the same step the target rectangle is mirrored back, so the image keeps its place
            // in the panel and only its content is reversed. getMediaFlipHorizontally alone
            // applies scale(1, -1), which swaps top and bottom. getMediaFlipVertically alone
            // applies scale(-1, 1), which swaps left and right.
            if (o_LiveShowMediaObjectDescription.getMediaFlipHorizontally() && o_LiveShowMediaObjectDescription.getMediaFlipVertically()) { // both
                // Translating to the far corner and scaling by -1 on both axes maps a point x, y
                // to width - x, height - y within the panel.
                AffineTransform tx = new AffineTransform();
                tx.translate(o_AffineTransform_Old.getTranslateX(), o_AffineTransform_Old.getTranslateY());
                tx.scale(-1, -1);
                tx.translate(-getWidth(), -getHeight());
                o_Graphics2D_Copy.setTransform(tx);
                // The position is mirrored in advance for the flipped space. An image at y 20 with
                // height 100 in a 300 high panel is drawn at 300 - 120 = 180, and the flip maps
                // that back to 20.
                intY = getHeight() - (intY + intNewHeight);
                intX = getWidth() - (intX + intNewWidth);
            } else if (o_LiveShowMediaObjectDescription.getMediaFlipHorizontally()) { // only horizontally
                AffineTransform tx = new AffineTransform();
                tx.translate(o_AffineTransform_Old.getTranslateX(), o_AffineTransform_Old.getTranslateY());
                // This maps y to height - y and leaves x as it is.
                tx.scale(1, -1);
                tx.translate(0, -getHeight());
                o_Graphics2D_Copy.setTransform(tx);
                intY = getHeight() - (intY + intNewHeight);
                boolCorrectFlipRotation = true;
            } else if (o_LiveShowMediaObjectDescription.getMediaFlipVertically()) { // only vertically
                AffineTransform tx = new AffineTransform();
                tx.translate(o_AffineTransform_Old.getTranslateX(), o_AffineTransform_Old.getTranslateY());
                // This maps x to width - x and leaves y as it is.
                tx.scale(-1, 1);
                tx.translate(-getWidth(), 0);
                o_Graphics2D_Copy.setTransform(tx);
                // An image at x 50 with width 200 in a 400 wide panel is drawn at 150; the mirror
                // maps 150 to 350 back to 250 to 50, its original place.
                intX = getWidth() - (intX + intNewWidth);
                boolCorrectFlipRotation = true;

            }
            // a single flip mirrors the rotation direction
            if (o_LiveShowMediaObjectDescription.getMediaRotateValue() != 0.0) {
                // Flipping both axes equals a 180 degree turn and keeps the orientation, so only
                // the single-flip cases negate the angle. The pivot is the centre of the drawn
                // rectangle in the current, possibly mirrored, coordinates, and the halves use
                // integer division.
                if (boolCorrectFlipRotation == false) {
                    // With a pivot, Graphics2D.rotate turns positive angles clockwise on screen,
                    // because y grows downward.
                    o_Graphics2D_Copy.rotate(o_LiveShowMediaObjectDescription.getMediaRotateValue() * Math.PI / 180.0, intX + (intNewWidth / 2), intY + (intNewHeight / 2));
                } else {
                    o_Graphics2D_Copy.rotate(-o_LiveShowMediaObjectDescription.getMediaRotateValue() * Math.PI / 180.0, intX + (intNewWidth / 2), intY + (intNewHeight / 2));
                }
            }
            // The source rectangle picks the region of the snapshot given by its origin size, or
            // the whole test image, and scales it into the target box.
            o_Graphics2D_Copy.drawImage(o_Image,
                    intX, intY,
                    intX + intNewWidth, intY + intNewHeight,
                    m_RectangleImage.x, m_RectangleImage.y,
                    m_RectangleImage.x + m_RectangleImage.width, m_RectangleImage.y + m_RectangleImage.height,
                    null);
            // The light grey outline is drawn under the same transform, so it follows the flips
            // and the rotation of the image.
            o_Graphics2D_Copy.setColor(Color.LIGHT_GRAY);
            o_Graphics2D_Copy.drawRect(intX, intY, intNewWidth, intNewHeight);
            // The saved transform is restored before the copy is disposed.
            o_Graphics2D_Copy.setTransform(o_AffineTransform_Old);
            o_Graphics2D_Copy.dispose();
            // Every repaint pushes the derived relative values into the settings labels. Those
            // labels therefore always show the last painted state, including the values computed
            // in anchor mode, and the label click handlers read them back.
            displayRelative(doubleRelX, doubleRelY, doubleRelWidth, doubleRelHeight);
        }

        // MediaSourceListener Interface
        public void eventMediaSourceInvalidFile(MediaSource p_MediaSource, File p_MediaFile) {
        }

        public void eventMediaSourceOpened(MediaSource p_MediaSource, File p_MediaFile, long p_SectionStart, long p_SectionEnd) {
        }

        /**
         * Closing the current source clears it, which also drops the object and description used
         * for painting.
         */
        public void eventMediaSourceClosing(MediaSource p_MediaSource) {
            // Only the client currently shown is cleared; closing events from other sources are
            // ignored.
            if (p_MediaSource == m_MediaSource_Client) {
                setLiveShowMediaObject(null, null, m_LiveShowMediaObjectDescription);
            }
        }

        public void eventMediaSourceRefreshing(MediaSource p_MediaSource) {
            // A refreshing source triggers a repaint, which fetches the object's current snapshot.
            repaint();
        }
    }

}
