package CylaVo;

import DMXEffectsPackage.DMXEffect;

import DMXVirtualPackage.LiveShowDMXObject;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObject;
import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectListener;
import LiveShowObjectPackage.LiveShowProjectDescription;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayListener;
import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;
import SPITActionPackage.SPIT_Action_Interface;

import SPITLibraryPackage.SPIT_Message;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import BraviTor.LiveShowSPITObject;
import BraviTor.SPITServer_Client;
import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class LiveShowInternalFrame_PlayJingles extends JInternalFrame implements DropTargetListener, LiveShowJingle.JingleCreatorInterface, SPIT_Action_Interface
                        {
    
    public static Border s_SelectedBorder;
    
    /**
     * A fixed-size tile for one jingle. It is placed on its JinglePanel by absolute constraints,
     * it owns its LiveShowObject, and it reflects the object's state through its border and
     * background.
     */
    public abstract static class JingleView extends JPanel implements LiveShowJingle.JingleInterface, LiveShowObjectListener, PlayListener, PlayControlPanel.PlayControlListener, SPIT_Action_Interface, PopUpToolTip.ComponentRightClickToolTip {
        public static int SIZE_WIDTH = 180;
        public static int SIZE_HEIGHT = 100;
        
        public static Color s_ColorBackground_Normal = Color.BLACK;
        public static Color s_ColorBackground_Disabled = Color.DARK_GRAY;
        public static Color s_ColorBackground_Play = new Color(255,100,0);
        public static Border s_SelectedBorder = new LineBorder(Color.BLUE,2);
        public static Border s_NotDefaultBorder = new LineBorder(new Color(255,100,0),2);
        /**
         * The selection border is drawn outside the state border, so both stay visible.
         */
        public static Border s_NotDefaultSelectedBorder = new CompoundBorder(s_SelectedBorder,s_NotDefaultBorder);
        public static Border s_FailureBorder = new LineBorder(Color.RED,2);
        public static Border s_FailureSelectedBorder = new CompoundBorder(s_SelectedBorder,s_FailureBorder);
        
        protected JinglePanel m_JinglePanel;
        protected AbsoluteConstraints m_AbsoluteConstraints;
        
        protected LiveShowObject m_LiveShowObject;
        protected String m_JingleViewID;
        protected boolean m_Selected;
        protected boolean m_Enabled;
        protected JLabel m_LabelObjectIcon;
        protected JLabel m_LabelObjectName;
        protected JLabel m_LabelObjectSource;
        private Border m_NormalBorder;
        protected boolean m_Failure;
        
        private MouseAdapter_Delayed m_MouseAdapter_Delayed;
        private Point m_MouseDragStart;
        protected JingleView m_SelfReference;
        private Rectangle m_Bounds;
        private boolean m_ExternalMouseWasInside;
        
        private Runnable m_RunnableRepaint_JinglePanel;
        private boolean m_Closing;
        private String m_ToolTipRightClick;
        public void close() {
            // close can be reached more than once, for example through eventObjectClosed, so the
            // flag makes later calls do nothing.
            if (m_Closing) return;
            m_Closing = true;
            
            setComponentPopupMenu(null);
            
            removeJingleRemoteObjects();
            clearJingleViewListeners();
            if (m_JinglePanel!=null) m_JinglePanel.removeJingleView(this);
            // The view owns its object: it stops listening first, so it gets no more events from
            // it, and then closes it.
            if (m_LiveShowObject!=null) {
                m_LiveShowObject.removeLiveShowObjectListener(this);
                m_LiveShowObject.close(true);
            }
            // The mouse handlers pass m_SelfReference to the panel, so after close they hand over
            // null.
            m_SelfReference = null;
        }
        
        
        private void initComponents() {
            setLayout(new GridBagLayout());
            
            super.setBackground(s_ColorBackground_Normal);
            super.setOpaque(true);
            
            m_NormalBorder = new LineBorder(Color.WHITE,2);
            
            // The size is fixed at SIZE_WIDTH x SIZE_HEIGHT, 180 x 100. Only x and y change later.
            m_AbsoluteConstraints = new AbsoluteConstraints(0, 0);
            m_AbsoluteConstraints.width = SIZE_WIDTH;
            m_AbsoluteConstraints.height = SIZE_HEIGHT;
            
            m_LabelObjectIcon = new JLabel("");
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.fill = GridBagConstraints.NONE;
            o_GridBagConstraints.weightx = 0;
            o_GridBagConstraints.insets = new Insets(3,3,0,3);
            this.add(m_LabelObjectIcon,o_GridBagConstraints);
            m_LabelObjectIcon.setVisible(true);
            
            m_LabelObjectName = new JLabel("");
            m_LabelObjectName.setHorizontalAlignment(JLabel.CENTER);
            m_LabelObjectName.setForeground(Color.WHITE);
            Font oldFont = m_LabelObjectName.getFont();
            m_LabelObjectName.setFont(oldFont.deriveFont(14.0f));
            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 1;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.gridwidth = 3;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1;
            o_GridBagConstraints.insets = new Insets(3,3,0,3);
            this.add(m_LabelObjectName,o_GridBagConstraints);
            m_LabelObjectName.setVisible(true);
        
            // The source label spans all four columns of the second row, under the icon and the
            // name.
            m_LabelObjectSource = new JLabel("");
            m_LabelObjectSource.setHorizontalAlignment(JLabel.CENTER);
            m_LabelObjectSource.setForeground(Color.WHITE);
            oldFont = m_LabelObjectSource.getFont();
            m_LabelObjectSource.setFont(oldFont.deriveFont(12.0f));
            o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = 0;
            o_GridBagConstraints.gridy = 1;
            o_GridBagConstraints.gridwidth = 4;
            o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            o_GridBagConstraints.weightx = 1;
            o_GridBagConstraints.insets = new Insets(0,3,0,3);
            this.add(m_LabelObjectSource,o_GridBagConstraints);
            m_LabelObjectSource.setVisible(true);
            
            
            m_MouseAdapter_Delayed = new MouseAdapter_Delayed() {

                boolean boolPositionChanged;
                @Override
                public void mouseClicked_Delayed(MouseEvent e) {
                    if (e.getClickCount()==1) {
                        if (e.getButton()==MouseEvent.BUTTON1) {
                            // Alt-click brings this jingle to the front, since z order 0 is
                            // painted on top. It works even when the jingle is disabled.
                            if (e.isAltDown()) {
                                // change component zorder
                                m_JinglePanel.setComponentZOrder(m_SelfReference, 0);
                                m_JinglePanel.revalidate();
                                m_JinglePanel.repaint();
                            } else if (m_Enabled) {
                                // shift or control toggles the selection, a plain click selects only this jingle
                                if (e.isShiftDown()||e.isControlDown()) {
                                    if (!m_Selected) m_JinglePanel.addSelectedJingleView(m_SelfReference);
                                    else m_JinglePanel.removeSelectedJingleView(m_SelfReference);
                                } else {
                                    clearSelectedJingles();
                                    m_JinglePanel.addSelectedJingleView(m_SelfReference);
                                }
                            }
                            e.consume();
                        }
                    } else if (e.getClickCount()>1) {
                        m_JinglePanel.showJingleViewSettings(m_SelfReference);
                        e.consume();
                    }
                }

                @Override
                public void mousePressed_Delayed(MouseEvent e) {
                    m_MouseDragStart.x = e.getXOnScreen();
                    m_MouseDragStart.y = e.getYOnScreen();
                    boolPositionChanged = false;
                }

                @Override
                public void mouseReleased_Delayed(MouseEvent e) {
                    // Only SPIT objects report their position, and only after a real drag, as
                    // "jingle;x;y" with the current constraint values.
                    if (m_LiveShowObject instanceof LiveShowSPITObject) {
                        if (!boolPositionChanged) return;
                        // mouse dragged, inform server and other connections
                        LiveShowSPITObject o_LiveShowSPITObject = (LiveShowSPITObject)m_LiveShowObject;
                        String stringParams = "jingle;"+String.valueOf(m_AbsoluteConstraints.getX())+";"+String.valueOf(m_AbsoluteConstraints.getY());
                        o_LiveShowSPITObject.changeServerParams(stringParams);
                    }
                }

                @Override
                public void mouseEntered_Delayed(MouseEvent e) {}

                @Override
                public void mouseExited_Delayed(MouseEvent e) {}

                @Override
                public void mouseDragged_Delayed(MouseEvent e) {
                    // Dragging is incremental: the start point advances by the applied difference
                    // after each move, so each event moves only by the distance since the last
                    // one. For example, start x 100 and pointer x 112 moves by 12, then the start
                    // becomes 112. The 30 ms sleep spaces out the moves.
                    try {Thread.sleep(30);} catch (Exception e2){}
                    int intMouseDiffx = e.getXOnScreen()-m_MouseDragStart.x;
                    int intMouseDiffy = e.getYOnScreen()-m_MouseDragStart.y;
                    if ((intMouseDiffx!=0)||(intMouseDiffy!=0)) {
                        boolPositionChanged = true;
                    }
                    // An unselected jingle moves alone. A selected one moves the whole selection,
                    // itself included, by the same difference.
                    if (!getSelected()) setPositionRelative(intMouseDiffx, intMouseDiffy);
                    else moveSelectedJingleRelative(intMouseDiffx,intMouseDiffy);
                    
                    m_MouseDragStart.x+=intMouseDiffx;
                    m_MouseDragStart.y+=intMouseDiffy;
                }
                
                @Override
                public void mouseMoved_Delayed(MouseEvent e) {}


                
            };
            addMouseListener(m_MouseAdapter_Delayed);
            addMouseMotionListener(m_MouseAdapter_Delayed);

            setComponentPopupMenu(PopUpToolTip.getSelfReference());
            
            this.setVisible(true);
        }

        
        public void moveSelectedJingleRelative(int p_DiffX, int p_DiffY) {
            JinglePanel o_JinglePanel = m_JinglePanel;
            if (o_JinglePanel==null) return;
            for (int intJingleView=0;intJingleView<o_JinglePanel.getSelectedJingleViewCount();intJingleView++) {
                LiveShowJingle.JingleInterface o_JingleView = o_JinglePanel.getSelectedJingleView(intJingleView);
                o_JingleView.setPositionRelative(p_DiffX, p_DiffY);
            }
        }
        
        
        @Override
        public void setPositionRelative(int p_DiffX,int p_DiffY) {
            // Positions never go below 0. For example, x 5 moved by -8 becomes 0, not -3.
            m_AbsoluteConstraints.x += p_DiffX;
            if (m_AbsoluteConstraints.x<0) m_AbsoluteConstraints.x = 0;
            m_AbsoluteConstraints.y += p_DiffY;
            if (m_AbsoluteConstraints.y<0) m_AbsoluteConstraints.y = 0;
            m_JinglePanel.revalidate();
        }
        
        
        /**
         * Returns true only once each time the external pointer path enters this jingle.
         * Horizontally it counts as inside when the last and current x are not both left of it nor
         * both right of it, so a fast sweep that jumps over the jingle still hits it. For example,
         * left edge 100 and width 180, last x 50 and x 300 counts as inside. Vertically the
         * current y must lie strictly between the top and bottom edges.
         */
        public boolean externalMouseSelect(int p_LastX, int p_LastY, int p_X, int p_Y) {
            // check if the LastX is on the left side of the jingle and x is on the right side or if the LastX is on the right side and x is on the left side
            m_Bounds = getBounds(m_Bounds);
            if (((p_LastX<m_AbsoluteConstraints.x)&&(p_X<m_AbsoluteConstraints.x))||
                    ((p_LastX>(m_AbsoluteConstraints.x+m_Bounds.width))&&(p_X>(m_AbsoluteConstraints.x+m_Bounds.width)))||
                    ((p_Y<=m_AbsoluteConstraints.y)||(p_Y>=(m_AbsoluteConstraints.y+m_Bounds.height)))) {
                m_ExternalMouseWasInside = false;
                return false;
            }
            // While the path stays inside, later calls return false so the jingle is not selected
            // again on every move.
            if (m_ExternalMouseWasInside) return false;
            m_ExternalMouseWasInside = true;
            return true;
        }
        
        
        public void externalMouseReleased(int p_X, int p_Y) {
            // Resetting here lets the next external drag select this jingle again even if it ends
            // inside.
            m_ExternalMouseWasInside = false;
        }

        
        
        public abstract boolean writeExternal_Object(ObjectOutput out, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ExportDescription p_LiveShowWriteDescription) throws IOException;
        public abstract void readExternal_Object(ObjectInput in, LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShowReadDescription) throws IOException,ClassNotFoundException;

        
        @Override
        public void setLiveShowObject(LiveShowObject p_LiveShowObject) {
            // Setting the same object again does nothing. Any other value closes the previous
            // object, so an object must not be shared between two views.
            if (p_LiveShowObject==m_LiveShowObject) return;
            if (m_LiveShowObject!=null) {
                m_LiveShowObject.removeLiveShowObjectListener(this);
                m_LiveShowObject.close(true);
            }
            m_LiveShowObject = p_LiveShowObject;
            // A null object leaves the view empty, and m_JingleViewID keeps the ID of the previous
            // object.
            if (m_LiveShowObject!=null) {
                m_LiveShowObject.setIsJingle(true);
                m_LiveShowObject = p_LiveShowObject;
                m_LiveShowObject.addLiveShowObjectListener(this);
                m_LabelObjectIcon.setIcon(m_LiveShowObject.getImageIcon());
                m_JingleViewID = p_LiveShowObject.getID();
                p_LiveShowObject.setOwner(this);
            }
            refresh();
        }
        
        

        @Override
        public String getName() {
            if (m_LiveShowObject==null) return "null";
            return m_LiveShowObject.getName()+" Source: "+m_LiveShowObject.getSourceName();
        }
        
        
        @Override
        public abstract LiveShowObject getLiveShowObject();
        
        @Override
        public long getFrameStart() {
            if (m_LiveShowObject==null) return 0;
            return m_LiveShowObject.getFrameStart();
        }

        
        public void setFrameStart(long p_Frames) {
            if (m_LiveShowObject==null) return;
            m_LiveShowObject.setFrameStart(p_Frames);
        }

        
        public long getFrameLength() {
            if (m_LiveShowObject==null) return 0;
            return m_LiveShowObject.getFrameLength();
        }

    
        public void setFrameLength(long p_Frames) {
            if (m_LiveShowObject==null) return;
            m_LiveShowObject.setFrameLength(p_Frames);
        }

        
        public long getFrameFadeInLength() {
            if (m_LiveShowObject==null) return 0;
            return m_LiveShowObject.getFrameFadeInLength();
        }
        
        
        public void setFrameFadeInLength(long p_Frames) {
            if (m_LiveShowObject==null) return;
            m_LiveShowObject.setFrameFadeInLength(p_Frames);
        }

        public long getFrameFadeOutLength() {
            if (m_LiveShowObject==null) return 0;
            return m_LiveShowObject.getFrameFadeOutLength();
        }
        
        
        public void setFrameFadeOutLength(long p_Frames) {
            if (m_LiveShowObject==null) return;
            m_LiveShowObject.setFrameFadeOutLength(p_Frames);
        }


        
        public long getFrameEnd() {
            if (m_LiveShowObject==null) return 0;
            return m_LiveShowObject.getFrameEnd();
        }
        
        @Override
        public void setPosition(int p_X,int p_Y) {
            // Negative coordinates are clamped to 0, the same as for relative moves.
            if (p_X<0) p_X = 0;
            if (p_Y<0) p_Y = 0;
            m_AbsoluteConstraints.x = p_X;
            m_AbsoluteConstraints.y = p_Y;
            m_JinglePanel.revalidate();
        }

        
        public abstract Play.PlaySynchronisizer getPlaySynchronisizer();
        
        public abstract PlayControlPanel getPlayControlPanel();
        
        @Override
        public abstract Play getPlay();
        
        @Override
        public boolean isRunning() {
            // Without a Play the jingle counts as neither running nor paused.
            Play o_Play = getPlay();
            if (o_Play==null) return false;
            return o_Play.isRunning();
        }
        
        
        public boolean isPaused() {
            Play o_Play = getPlay();
            if (o_Play==null) return false;
            return o_Play.isPaused();
        }
        
        @Override
        public abstract int getPlayStatus();

        public JinglePanel getJinglePanel() {
            return m_JinglePanel;
        }
        
        public AbsoluteConstraints getAbsoluteConstraints() {
            return m_AbsoluteConstraints;
        }
        
        
        /**
         * The custom colour is visible only when the jingle is not failed, not changed from
         * default and not selected.
         */
        public void setBorderColor(Color p_Color) {
            m_NormalBorder = new LineBorder(p_Color,2);
            refresh();
        }
        
        
        @Override
        public void setEnabled(boolean p_Enabled) {
            // Repeated calls with the same value skip the refresh.
            if (m_Enabled==p_Enabled) return;
            m_Enabled = p_Enabled;
            super.setEnabled(m_Enabled);
            
            m_LabelObjectIcon.setEnabled(m_Enabled);
            m_LabelObjectName.setEnabled(m_Enabled);
            m_LabelObjectSource.setEnabled(m_Enabled);
            
            refresh();
        }
        
        
        
        
        public void refresh() {
            DMXEffect o_DMXEffect = null;
            setToolTipText(null);
            // The field is read once so the whole refresh works on one object even if it is
            // replaced meanwhile.
            LiveShowObject o_LiveShowObject = m_LiveShowObject;
            if (o_LiveShowObject!=null) {
                if (o_LiveShowObject instanceof LiveShowDMXObject) o_DMXEffect = ((LiveShowDMXObject)o_LiveShowObject).getDMXEffect();
                setToolTipText(o_LiveShowObject.getName());
            }
            // Border priority: failure, then changed from default settings, then the normal
            // border. Each has a selected variant, with the blue selection border outside.
            if (m_Failure) {
                if (m_Selected) setBorder(s_FailureSelectedBorder);
                else setBorder(s_FailureBorder);
            } else {
                if ((o_LiveShowObject!=null)&&(!o_LiveShowObject.isEqualDefaultSettings())) {
                    if (m_Selected) setBorder(s_NotDefaultSelectedBorder);
                    else setBorder(s_NotDefaultBorder);
                } else {
                    if (m_Selected) setBorder(s_SelectedBorder);
                    else setBorder(m_NormalBorder);
                }
            }
            if (o_LiveShowObject!=null) {
                m_LabelObjectName.setText(o_LiveShowObject.getName());
                String stringSourceName = o_LiveShowObject.getSourceName();
                // A missing source name shows as empty. With no object at all the source label
                // shows "---".
                if (stringSourceName==null) stringSourceName = "";
                if (o_DMXEffect!=null) m_LabelObjectSource.setText(o_DMXEffect.getName()+" / "+stringSourceName);
                else m_LabelObjectSource.setText(stringSourceName);
                m_ToolTipRightClick = o_LiveShowObject.createToolTipText(true);
            } else {
                m_LabelObjectName.setText("");
                m_LabelObjectSource.setText("---");
                m_ToolTipRightClick = null;
            }
            PlayControlPanel o_PlayControlPanel = getPlayControlPanel();
            if (o_PlayControlPanel!=null) o_PlayControlPanel.setEnabled(m_Enabled);
            // Disabled wins over playing. Paused counts as playing for the background colour.
            if (!m_Enabled) {
                this.setBackground(s_ColorBackground_Disabled);
            } else {
                if (isRunning()||isPaused()) {
                    this.setBackground(s_ColorBackground_Play);
                } else {
                    this.setBackground(s_ColorBackground_Normal);
                }
            }
            EventQueueHandler.invokeLater(m_RunnableRepaint_JinglePanel);
        }
        
        
        public String getToolTipText_RightClick() {
            return m_ToolTipRightClick;
        }
        
        public void setSelected(boolean p_Selected) {
            if (m_Selected==p_Selected) return;
            m_Selected = p_Selected;
            refresh();
        }
        
        public boolean getSelected() {
            return m_Selected;
        }
        
        public void setFailure(boolean p_Failure) {
            if (m_Failure==p_Failure) return;
            m_Failure = p_Failure;    
            refresh();
        }
        
        public boolean getFailure() {
            return m_Failure;
        }
        
        
        /**
         * With no object this returns false, so an empty jingle never counts as default.
         */
        public boolean isEqualDefaultSettings() {
            LiveShowObject o_LiveShowObject = m_LiveShowObject;
            if (o_LiveShowObject==null) return false;
            return o_LiveShowObject.isEqualDefaultSettings();
        }

        
        public void eventObjectSelection(LiveShowObjectInterface p_clsLiveShowObject,boolean p_isSelected, boolean p_Added) {
        }
        
        
        public void eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObject,LiveShowObjectDescription p_LiveShowObjectDescription) {
            refresh();
            notifyJingleChanged(this);
            notifyJingleViewListeners();
            changeRemoteMouseActions(p_LiveShowObject);
            // inform SPIT object view
            if ((p_LiveShowObject instanceof LiveShowSPITObject)&&(SPITServer_Client.getSPIT_ClientInterfaceCount()>0)) {
                SPIT_Message o_SPIT_Message = SPIT_Message.createReportSPITObject((LiveShowSPITObject)p_LiveShowObject);
                SPITServer_Client.sendSPIT_Message(o_SPIT_Message, null);
            }
            // A remote control mapped to this object ID takes over the new name.
            SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(p_LiveShowObject.getID());
            if (o_SPIT_Type_Interface!=null) o_SPIT_Type_Interface.setName(p_LiveShowObjectDescription.getName());
        }
        
        public void eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObject,float p_Volume) {
            notifyJingleViewListeners();
        }

        
        public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObject,LiveShowObjectDescription p_LiveShowObjectDescription) {
            refresh();
            notifyJingleViewListeners();
        }
        
        
        public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObject) {
            close();
        }


    }
    
    
}
