package CylaVo;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import MediaObjectPackage.LiveShowMediaObjectDescription;
import MediaObjectPackage.MediaSource;

import MediaPackage.MediaServer;

import ObdeLia.LiveShowMediaObject;

import JalneTec.PlayMedia;
import SPITActionPackage.SPIT_Action_Interface;
import StartPackage.LiveShowMediaSystem;

import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.dnd.DropTargetListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface {
    @LiveLanguageString public static String TOOLTIP_MEDIA_ZORDER = "<html>Enter the Z-Order of the media.<br>The lower the number, the more the media is brought to the foreground.<br>A negative number will display the media in front of all timeline medias.</html>";

    public static class MediaJingleView extends JingleView implements MediaServer.MediaRefreshListener {
        public static final int SOFTWAREVERSION = 1;
        public static int MEDIASIZE_WIDTH  = 235;
        public static int MEDIASIZE_HEIGHT =  85;
        public static Icon ICON_MEDIAZORDER    = new ImageIcon(MediaJingleView.class.getResource("/IconsPackage/Edit_ZOrder.png"));
        public static Icon ICON_MEDIAZORDER_24 = new ImageIcon(MediaJingleView.class.getResource("/IconsPackage/Edit_ZOrder_24.png"));

        private   MediaJinglePanel           m_MediaJinglePanel;
        private   LiveShowMediaObject        m_LiveShowMediaObject;
        private   Play                       m_Play;
        private   Play.PlaySynchronisizer    m_PlaySynchronisizer;

        private   JLabel               m_JLabel_ZOrder;
        private   JTextField           m_JTextField_ZOrder;

        private   boolean m_Closing;

        /**
         * Builds a view from a saved stream. The steps run in this order because each needs the
         * one before it: the panel must be set before reading, the media object must be read
         * before the player and controls are built, and the server check and refresh come after
         * that.
         */
        public MediaJingleView(final JinglePanel p_Parent, ObjectInput p_In, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription) {
            super(p_Parent, p_In);
            m_MediaJinglePanel = (MediaJinglePanel)getJinglePanel();
            initMembers();
            try {
                readExternal_Object(p_In, p_LiveShowProjectDescription, p_LiveShow_ImportDescription);
            } catch (Exception p_Exception) {
                System.err.println(getClass().getSimpleName() + " Constructor " + p_Exception.getMessage() + "\n" + p_Exception.getStackTrace());
            }
            initComponents();
            checkMediaServerConnection();

            createJingleRemoteObjects();

            refresh();

            // setLiveShowObject ran during the read, before m_Play existed, so the media object is
            // registered with the play object here instead.
            if (m_LiveShowMediaObject != null)
                if (m_LiveShowMediaObject.getMediaSource() != null) {
                    PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)m_Play.getPlayObject();
                    o_MediaPlayObject.addLiveShowMediaObject(m_LiveShowMediaObject);
                    MediaServer.addMediaRefreshListener(this);
                }

            refreshGUI();

        }
        public MediaJingleView(MediaJinglePanel p_Parent, LiveShowMediaObject p_LiveShowMediaObject) {
            super(p_Parent, p_LiveShowMediaObject);
            initMembers();
            // initMembers runs first so that m_Closing is reset before anything else in this
            // constructor uses the view.
            m_MediaJinglePanel = (MediaJinglePanel)super.getParent();

            m_LiveShowMediaObject   = p_LiveShowMediaObject;

            initComponents();
            checkMediaServerConnection();

            createJingleRemoteObjects();

            refresh();

            if (m_LiveShowMediaObject != null)
                if (m_LiveShowMediaObject.getMediaSource() != null) {
                    PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)m_Play.getPlayObject();
                    o_MediaPlayObject.addLiveShowMediaObject(m_LiveShowMediaObject);
                    MediaServer.addMediaRefreshListener(this);
                }

            refreshGUI();

        }
        private void initMembers() {
            m_Closing = false;
        }
        @Override
        public boolean writeExternal_Object(ObjectOutput p_Out, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowExportDescription) throws IOException {
            // The version int is always written first, and readExternal_Object reads it first.
            // Both methods must keep the same layout.
            p_Out.writeInt(SOFTWAREVERSION);
            boolean boolSuccess = true;
            // With no export description, or when the whole project is saved, only the object's
            // description is written. Otherwise the media object is exported as a whole, and false
            // is returned if that fails.
            if (p_LiveShowExportDescription == null || p_LiveShowExportDescription.getSaveProject()) {
                m_LiveShowMediaObject.getDescription().writeExternal(p_Out);

            } else {
                if (!LiveShowMediaSystem.exportLiveShowMediaObject(p_Out, m_LiveShowMediaObject, p_LiveShowProjectDescription))
                    boolSuccess = false;
            }
            return boolSuccess;
        }
        @Override
        public void readExternal_Object(ObjectInput p_In, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription) throws IOException, ClassNotFoundException {
            // software version
            p_In.readInt();

            LiveShowMediaObjectDescription o_LiveShowObjectDescription = LiveShowMediaObjectDescription.poolGet();
            o_LiveShowObjectDescription.readExternal(p_In);

            // If the panel already has a view with the same ID, the read is skipped and this view
            // is left without a media object.
            if (m_MediaJinglePanel.getJingleView(o_LiveShowObjectDescription.getID()) == null) {
                LiveShowMediaObject o_LiveShowMediaObject = new LiveShowMediaObject(o_LiveShowObjectDescription, p_LiveShowProjectDescription);

                // An object without a media source is closed at once and never attached, so this
                // view stays without a media object.
                if (o_LiveShowMediaObject.getMediaSource() == null) {
                    o_LiveShowMediaObject.close(true);
                } else {
                    o_LiveShowMediaObject.setProducer("jingle");
                    setLiveShowObject(o_LiveShowMediaObject);
                }
            }
            // The pooled description is closed on every path, whether or not an object was created
            // from it.
            o_LiveShowObjectDescription.close(true);
        }
        @Override
        public void close() {
            // Repeated calls do nothing, so close can safely be reached more than once.
            if (m_Closing)
                return;
            m_Closing = true;
            MediaServer.removeMediaRefreshListener(this);

            // These components point to the shared PopUpToolTip instance. Clearing the reference
            // stops the shared popup from staying tied to a closed view.
            if (m_JLabel_ZOrder != null)
                m_JLabel_ZOrder.setComponentPopupMenu(null);
            if (m_JTextField_ZOrder != null)
                m_JTextField_ZOrder.setComponentPopupMenu(null);

            // A stop is triggered through the synchronizer and waited for before the media object
            // and listeners are removed. m_PlaySynchronisizer is set whenever m_Play is, because
            // initComponents creates both together.
            if (m_Play != null) {
                m_PlaySynchronisizer.addPlayTriggerStop(m_Play);
                m_Play.stopAndWaitFor();

                PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)m_Play.getPlayObject();
                o_MediaPlayObject.removeLiveShowMediaObject(m_LiveShowMediaObject);
                m_Play.removePlayListener(getJinglePanel());
                m_Play.removePlayListener(this);
            }

            // The control panel is closed before the Play it controls, and the synchronizer last,
            // before the superclass closes.
            if (m_PlayControlPanel != null)
                m_PlayControlPanel.close();

            if (m_Play != null)
                m_Play.close();

            if (m_PlaySynchronisizer != null)
                m_PlaySynchronisizer.close();

            super.close();
        }

        /**
         * The player, control panel and z-order field are built only when a media object with a
         * media source exists. Otherwise only the size and border are set.
         */
        private void initComponents() {
            //-------------------------------
            //Create Media
            //-------------------------------
            if (m_LiveShowMediaObject != null)
                if (m_LiveShowMediaObject.getMediaSource() != null) {
                    m_Play = new PlayMedia("jingle", m_LiveShowMediaObject);
                    m_Play.createOutputLine();
                    m_PlaySynchronisizer = new Play.PlaySynchronisizer();
                    m_Play.setPlaySynchronizer(m_PlaySynchronisizer);
                    m_Play.addPlayListener(this);
                    m_Play.addPlayListener(getJinglePanel());

                    // Row 2 of the grid: the control panel spans columns 0 and 1, the z-order icon
                    // takes column 2 and the text field column 3.
                    m_PlayControlPanel = new PlayControlPanel(m_Play.getPlaySynchronizer(), 1, true, true, true, true, true, false, false, true, false, false);
                    m_PlayControlPanel.addPlay(m_Play);
                    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
                    o_GridBagConstraints.gridx = 0;
                    o_GridBagConstraints.gridy = 2;
                    o_GridBagConstraints.gridwidth = 2;
                    o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                    o_GridBagConstraints.weightx = 1;
                    o_GridBagConstraints.insets = new Insets(1,1,1,3);
                    add(m_PlayControlPanel, o_GridBagConstraints);
                    m_PlayControlPanel.setVisible(true);
                    m_PlayControlPanel.addPlayControlListener(this);

                    m_JLabel_ZOrder = new JLabel(ICON_MEDIAZORDER);
                    o_GridBagConstraints = new GridBagConstraints();
                    o_GridBagConstraints.gridx = 2;
                    o_GridBagConstraints.gridy = 2;
                    o_GridBagConstraints.gridwidth = 1;
                    o_GridBagConstraints.fill = GridBagConstraints.NONE;
                    o_GridBagConstraints.insets = new Insets(1,1,1,1);
                    add(m_JLabel_ZOrder, o_GridBagConstraints);
                    m_JLabel_ZOrder.setOpaque(false);
                    m_JLabel_ZOrder.setVisible(true);
                    m_JLabel_ZOrder.setToolTipText(TOOLTIP_MEDIA_ZORDER);
                    m_JLabel_ZOrder.setComponentPopupMenu(PopUpToolTip.getSelfReference());

                    m_JTextField_ZOrder = new JTextField();
                    o_GridBagConstraints = new GridBagConstraints();
                    o_GridBagConstraints.gridx = 3;
                    o_GridBagConstraints.gridy = 2;
                    o_GridBagConstraints.gridwidth = 1;
                    o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                    o_GridBagConstraints.insets = new Insets(1,1,1,1);
                    m_JTextField_ZOrder.setHorizontalAlignment(SwingConstants.CENTER);
                    m_JTextField_ZOrder.setMinimumSize(new Dimension(40, 22));
                    m_JTextField_ZOrder.setPreferredSize(new Dimension(40, 22));
                    add(m_JTextField_ZOrder, o_GridBagConstraints);
                    m_JTextField_ZOrder.setVisible(true);
                    m_JTextField_ZOrder.setToolTipText(TOOLTIP_MEDIA_ZORDER);
                    m_JTextField_ZOrder.setComponentPopupMenu(PopUpToolTip.getSelfReference());

                    // The integer filter limits typing, but the text can still fail to parse, for
                    // example when empty or just "-". On focus loss or Enter the field is then
                    // reset to the object's current z-order.
                    new DocumentFilter_Integer(m_JTextField_ZOrder);
                    m_JTextField_ZOrder.addFocusListener(new FocusListener() {
                        @Override public void focusGained(FocusEvent p_Event) {
                        };

                        @Override public void focusLost(FocusEvent p_Event) {
                            if (m_LiveShowMediaObject != null) try {
                                // Lower values bring the media further forward. Negative values
                                // show it in front of all timeline media.
                                int intMediaZORder = Integer.valueOf(m_JTextField_ZOrder.getText());
                                m_LiveShowMediaObject.setMediaZOrder(intMediaZORder);
                            } catch (Exception p_Exception) {
                                m_JTextField_ZOrder.setText(String.valueOf(m_LiveShowMediaObject.getMediaZOrder()));
                            }
                        };
                    });
			        m_JTextField_ZOrder.addKeyListener(new KeyAdapter() {
			            @Override public void keyPressed(KeyEvent p_Event) {
			                if (p_Event.getKeyCode() == KeyEvent.VK_ENTER)
                                if (m_LiveShowMediaObject != null) try {
                                    int intMediaZOrder = Integer.valueOf(m_JTextField_ZOrder.getText());
                                    m_LiveShowMediaObject.setMediaZOrder(intMediaZOrder);
                                } catch (Exception p_Exception) {
                                    m_JTextField_ZOrder.setText(String.valueOf(m_LiveShowMediaObject.getMediaZOrder()));
                                }
                        }
			        });
                }

            //-------------------------------
            //Resize Form
            //-------------------------------
            m_AbsoluteConstraints.width  = MEDIASIZE_WIDTH;
            m_AbsoluteConstraints.height = MEDIASIZE_HEIGHT;

            setBorderColor(new Color(0,100,0));
        }
//+++eventueller mediaserver hat sich geändert...
        @Override
        public void event_MediaServerObjectChanged(MediaServer p_MediaServer) {
            // Only for play status 1 is the current frame position played once more. Other
            // statuses are left alone.
            if (m_Play != null) switch (m_Play.getStatus()) {
            case 1:
                m_Play.playFramePositionOnce();
                break;
            }
        }

        @Override
        public void setLiveShowObject(LiveShowObject p_LiveShowObject) {
            // The superclass is updated first, even for null.
            super.setLiveShowObject(p_LiveShowObject);
            if (p_LiveShowObject == null)
                m_LiveShowMediaObject   = null;
            else {

                m_LiveShowMediaObject   = (LiveShowMediaObject)p_LiveShowObject;
                m_LiveShowMediaObject.setProducer("jingle");
                m_LiveShowMediaObject.initCheckMediaServer((LiveShowMediaObjectDescription)m_LiveShowMediaObject.getDescription());
                // m_Play is null during the stream constructor's read. In that case the
                // constructor registers the object afterwards.
                if (m_Play != null) {
                    // The playable is rebound with -1 before the media object is added to the play
                    // object.
                    m_Play.setPlayable(p_LiveShowObject, -1);
                    PlayMedia.MediaPlayObject o_MediaPlayObject = (PlayMedia.MediaPlayObject)m_Play.getPlayObject();
                    o_MediaPlayObject.addLiveShowMediaObject(m_LiveShowMediaObject);
                }
                checkMediaServerConnection();
            }
        }

        @Override
        public LiveShowObject getLiveShowObject() {
            return m_LiveShowMediaObject;
        }
        @Override
        public PlayControlPanel getPlayControlPanel() {
            return m_PlayControlPanel;
        }
        @Override
        public Play.PlaySynchronisizer getPlaySynchronisizer() {
            return m_PlaySynchronisizer;
        }
        @Override
        public Play getPlay() {
            return m_Play;
        }
        @Override
        public int getPlayStatus() {
            // Without a Play, 9 is reported in place of a real Play status.
            if (m_Play == null)
                return 9;
            return m_Play.getStatus();
        }

        @Override
        public void playFadeOut() {
            if (m_PlayControlPanel == null)
                return;
            m_PlayControlPanel.actionPlayFadeOutDirect();
        }
        public LiveShowMediaObject getLiveShowMediaObject() {
            return m_LiveShowMediaObject;
        }
        public MediaSource getMediaSource() {
            if (m_LiveShowMediaObject == null)
                return null;
            return m_LiveShowMediaObject.getMediaSource();
        }
        public int getMediaType() {
            MediaSource o_MediaSource = getMediaSource();
            // -1 stands for "no media source", including when there is no media object at all.
            if (o_MediaSource == null)
                return -1;
            return o_MediaSource.getMediaType();
        }

        private void checkMediaServerConnection() {
            MediaServer   o_MediaServer = null;
            boolean       boolFailure   = false;

            // The failure flag is set when there is no object, when the object has no servers
            // (count zero or less), or when any server is not connected. Null server entries are
            // skipped.
            LiveShowMediaObject    o_LiveShowMediaObject = m_LiveShowMediaObject;
            if (o_LiveShowMediaObject == null) {
                setFailure(true);
                return;
            }

            int intMediaServerCount = o_LiveShowMediaObject.getMediaServerCount();
            if (intMediaServerCount <= 0) {
                setFailure(true);
                return;
            }

            for (int intMediaServer=0; intMediaServer<intMediaServerCount && !boolFailure; intMediaServer++) {
                o_MediaServer = o_LiveShowMediaObject.getMediaServer(intMediaServer);
                if (o_MediaServer != null)
                    if (!o_MediaServer.isConnected()) {
                        setFailure(true);
                        return;
                    }
            }
            setFailure(false);
        }

        private void refreshGUI() {
            // The field exists only when controls were built. It is left empty while there is no
            // media object.
            if (m_JTextField_ZOrder != null) {
                if (m_LiveShowMediaObject == null)
                    m_JTextField_ZOrder.setText("");
                else {
                    m_JTextField_ZOrder.setText(String.valueOf(m_LiveShowMediaObject.getMediaZOrder()));
                }
            }
        }

        @Override
        public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription) {
            // The connection state is refreshed before the superclass handles the change, and the
            // z-order field after it.
            checkMediaServerConnection();
            super.eventObjectParameterChanged(p_LiveShowObjectInterface, p_LiveShowObjectDescription);
            refreshGUI();
        }
    }
}
