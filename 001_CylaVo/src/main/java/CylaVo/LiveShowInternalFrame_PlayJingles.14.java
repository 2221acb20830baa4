package CylaVo;

import DMXScenePackage.DMXScene;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowJingle;
import LiveShowPlayPackage.PlayControlPanel;
import MediaObjectPackage.MediaSource;

import ObdeLia.LiveShowMediaObject;
import SPITActionPackage.SPIT_Action_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;
import BraviTor.SPIT_Type;

import SoundPackage.SoundMixers;

import SoundSamplePackage.LiveShowSoundHD;

import SwingModelPackage.TableAndListModel;
import SwingTextPackage.DocumentFilter_Time;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.dnd.DropTargetListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class LiveShowInternalFrame_PlayJingles extends JInternalFrame 
                                               implements
                                                          DropTargetListener
                                                         ,LiveShowJingle.JingleCreatorInterface
                                                         ,SPIT_Action_Interface
{
    public static interface JingleViewListener
    {
        void eventJingleViewChanged(JingleView p_JingleView);  
    }
    
    /**
     * Table model for the jingle rows. Column layout: 0 to 4 are play buttons, 5 name, 6 source, 7
     * start, 8 duration, 9 fade in, 10 fade out, 11 end, 12 Z order, 13 empty.
     */
    public static class JingleViewTableModel extends TableAndListModel<JingleView>
                                             implements 
                                                        JingleViewListener
                                                       ,TableAndListModel.TableBehaviorListener
    {
        @LiveLanguageString
        static public String COLUMN_JINGLENAME = "Name";
        @LiveLanguageString
        static public String COLUMN_JINGLESOURCE = "Source";
        @LiveLanguageString
        static public String COLUMN_JINGLESTART = "Start";
        @LiveLanguageString
        static public String COLUMN_JINGLELENGTH = "Duration";
        @LiveLanguageString
        static public String COLUMN_JINGLEFADEIN = "FadeIn";
        @LiveLanguageString
        static public String COLUMN_JINGLEFADEOUT = "FadeOut";
        @LiveLanguageString
        static public String COLUMN_JINGLEEND = "End";
        /**
         * The five play button columns, 0 to 4, have empty headers; their cells show only icons.
         */
        @LiveLanguageString
        static public String COLUMN_JINGLEPLAYREWIND = "";
        @LiveLanguageString
        static public String COLUMN_JINGLEPLAYSTARTPAUSE = "";
        @LiveLanguageString
        static public String COLUMN_JINGLEPLAYFADEIN = "";
        @LiveLanguageString
        static public String COLUMN_JINGLEPLAYFADEOUT = "";
        @LiveLanguageString
        static public String COLUMN_JINGLEPLAYSTOP = "";
     
        private final Object m_SyncObject = new Object();

        private JinglePanel m_JinglePanel;

        private TableAndListModel.TableCellEditorRenderer_ComboBox<MediaSource> m_TableCellEditorRenderer_ComboBox_MediaSPIT;
        private TableAndListModel.ListModelWrapper  m_ListModelWrapper_MediaImageText;
        private TableAndListModel.ListModelWrapper  m_ListModelWrapper_SPIT_Type;

        @Override
        public int getColumnCount()
        {
            // Must stay equal to the number of cases 0 to 13 in getColumnName, getValue,
            // isCellEditable and setValue.
            return 14;
        }

        @Override
        public String getColumnName(int col) 
        {
            switch (col) 
            {
            case 0:
                return COLUMN_JINGLEPLAYREWIND;
            case 1:
                return COLUMN_JINGLEPLAYSTARTPAUSE;
            case 2:
                return COLUMN_JINGLEPLAYFADEIN;
            case 3:
                return COLUMN_JINGLEPLAYFADEOUT;
            case 4:
                return COLUMN_JINGLEPLAYSTOP;
            case 5:
                return COLUMN_JINGLENAME;
            case 6:
                return COLUMN_JINGLESOURCE;
            case 7:
                return COLUMN_JINGLESTART;
            case 8:
                return COLUMN_JINGLELENGTH;
            case 9:
                return COLUMN_JINGLEFADEIN;
            case 10:
                return COLUMN_JINGLEFADEOUT;
            case 11:
                return COLUMN_JINGLEEND;
           
            // Column 12 holds the media Z order, and column 13 is always empty.
            case 12:
                return ""; // Z order
            case 13:
                return "";
            default:
                return "";
            }
        }
        
        @Override
        public Object getValue(JingleView p_JingleView,int columnIndex)
        {
            String stringValue = "";

            // The whole read runs under the lock shared with setValue.
            synchronized(m_SyncObject)
            {
                if (p_JingleView == null)
                {
                    return stringValue;
                }

                switch(columnIndex)
                {
                    // Columns 0 to 4 return the view itself, not text, so the play renderer can
                    // read its play control panel status.
                    case 0:
                        return p_JingleView;
                    case 1:
                        return p_JingleView;
                    case 2:
                        return p_JingleView;
                    case 3:
                        return p_JingleView;
                    case 4:
                        return p_JingleView;

                    case 5:
                        stringValue = p_JingleView.getJingleName();
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;
                    case 6: 
                        return p_JingleView.getJingleSource();
                    case 7:
                        // Frame counts become time strings at the default audio format's frame
                        // rate. At a rate of 48000, 96000 frames is two seconds.
                        stringValue = DocumentFilter_Time.getTimeStringFromFrames(p_JingleView.getFrameStart(),(int) SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;
                    case 8:
                        stringValue = DocumentFilter_Time.getTimeStringFromFrames(p_JingleView.getFrameLength(),(int) SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;
                    case 9:
                        stringValue = DocumentFilter_Time.getTimeStringFromFrames(p_JingleView.getFrameFadeInLength(),(int) SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;
                    case 10:
                        stringValue = DocumentFilter_Time.getTimeStringFromFrames(p_JingleView.getFrameFadeOutLength(),(int) SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;
                    case 11:
                        stringValue = DocumentFilter_Time.getTimeStringFromFrames(p_JingleView.getFrameEnd(),(int) SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate());
                        if (stringValue == null)
                        {
                            stringValue = "";
                        } 
                        break;

                    // Z order is shown only for media rows that have a media object; every other
                    // row shows an empty string.
                    case 12: 
                        stringValue = "";
                        if (p_JingleView instanceof MediaJingleView)
                        {
                            LiveShowMediaObject o_LiveShowMediaObject = ((MediaJingleView)p_JingleView).getLiveShowMediaObject();
                            if (o_LiveShowMediaObject != null)
                            {
                                stringValue = String.valueOf(o_LiveShowMediaObject.getMediaZOrder());
                            }
                        }
                        break;
                    case 13: 
                        stringValue = "";
                        break;

                    default:
                        break;
                }

                return stringValue;
            }
        }

        @Override
        public boolean isCellEditable(int row, int col) 
        {
            switch (col) 
            {
                case 0:
                    return false;
                case 1:
                    return false;
                case 2:
                    return false;
                case 3:
                    return false;
                case 4:
                    return false;
                case 5:
                    return true;
                case 6:
                    // Source editing depends on the panel kind: never for sound, always for DMX,
                    // and per row for media.
                    if (m_JinglePanel instanceof SoundJinglePanel)
                    {
                        return false;
                    }
                    else if (m_JinglePanel instanceof DMXJinglePanel)
                    {
                        return true;
                    }
                    else if (m_JinglePanel instanceof MediaJinglePanel)
                    {
                        JingleView o_JingleView = getJingleView(row);
                        if (o_JingleView == null)
                        {
                            return false;
                        }                            
                            
                        if (o_JingleView instanceof MediaJingleView)
                        {
                            int intMediaType = ((MediaJingleView)o_JingleView).getMediaType();
                            if (intMediaType == -1)
                            {
                                return false;
                            }
                            // Before answering, this check also swaps the combo box model so the
                            // editor that opens next lists image and text sources, not SPIT types.
                            // Type -1 returns before the swap, while type 1002 (the type the
                            // source list draws with the video icon) swaps and still refuses the
                            // edit.
                            m_TableCellEditorRenderer_ComboBox_MediaSPIT.setComboBoxModel(m_ListModelWrapper_MediaImageText);
                            if (intMediaType == 1002)
                            {
                                return false;
                            }
                            return true;
                        }
                        else if (o_JingleView instanceof SPITJingleView)
                        {
                            // SPIT rows get the SPIT type list in the shared combo box editor, so
                            // the model must be set here on every check, not once.
                            m_TableCellEditorRenderer_ComboBox_MediaSPIT.setComboBoxModel(m_ListModelWrapper_SPIT_Type);
                            return true;
                        }
                        return false;
                    }
                    else
                    {
                        return false;
                    }
                case 7:
                    return true;
                case 8:
                    return true;
                case 9:
                    return true;
                case 10:
                    return true;
                // The end time is shown but not editable, and setValue has no case for it.
                case 11:
                    return false;
                // Z order can be edited only on media rows, matching the only rows for which
                // setValue writes it.
                case 12:
                { 
                    JingleView o_JingleView = getJingleView(row);
                    if (o_JingleView == null)
                    {
                        return false;
                    }
                    
                    if (o_JingleView instanceof MediaJingleView)
                    {
                        return true;
                    }
                    return false;
                    
                }
                case 13:
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void setValue(JingleView p_JingleView,Object value, int col) 
        {
            // The lock covers only the null check; the writes below run outside it.
            synchronized(m_SyncObject)
            {
               if (p_JingleView == null) 
               {
                   return;
               }
            }
            
            float floatFrameRate = SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate();
            
            switch(col) 
            {
            case 5:
                String stringValue = (String) value;
                p_JingleView.setJingleName(stringValue);
                break;
            case 6: 
                
                // The new source is passed on unchanged. On a media panel only media and SPIT rows
                // take it; other rows ignore the edit.
                if (m_JinglePanel instanceof SoundJinglePanel)
                {
                    p_JingleView.setJingleSource(value);
                }
                else if (m_JinglePanel instanceof DMXJinglePanel)
                {
                    p_JingleView.setJingleSource(value);
                }
                else if (m_JinglePanel instanceof MediaJinglePanel)
                {
                    if (p_JingleView instanceof MediaJingleView)
                    {
                        p_JingleView.setJingleSource(value);
                    }
                    else if (p_JingleView instanceof SPITJingleView)
                    {
                        p_JingleView.setJingleSource(value);
                    }
                }

                break; 
            case 7:
                stringValue = (String) value;
                // Parsed with the same default audio format frame rate that getValue uses to
                // format this column.
                long longFrame = DocumentFilter_Time.getFramesFromTimeString(stringValue,floatFrameRate);
                p_JingleView.setFrameStart(longFrame);
                break;
            case 8:
                stringValue = (String) value;
                longFrame = DocumentFilter_Time.getFramesFromTimeString(stringValue,floatFrameRate);
                p_JingleView.setFrameLength(longFrame);
                break;
            case 9:
                stringValue = (String) value;
                longFrame = DocumentFilter_Time.getFramesFromTimeString(stringValue,floatFrameRate);
                p_JingleView.setFrameFadeInLength(longFrame);
                break;
            case 10:
                stringValue = (String) value;
                longFrame = DocumentFilter_Time.getFramesFromTimeString(stringValue,floatFrameRate);
                p_JingleView.setFrameFadeOutLength(longFrame);
                break;
            case 12:
                stringValue = (String) value;
                if (p_JingleView instanceof MediaJingleView)
                {
                    LiveShowMediaObject o_LiveShowMediaObject = ((MediaJingleView)p_JingleView).getLiveShowMediaObject();
                    if (o_LiveShowMediaObject != null)
                    {
                        try
                        {
                            // Text that does not parse as an int is dropped and the Z order keeps
                            // its old value.
                            o_LiveShowMediaObject.setMediaZOrder(Integer.parseInt(stringValue));
                        }
                        catch (Exception ex)
                        {
                        }                        
                    }
                }
                break;
            }
        }

    }
    
    /**
     * Draws the play button icons for columns 0 to 4 from the row's play control panel status. A
     * row without a panel or status gets an empty cell.
     */
    public static class JIngleTable_PlayRenderer extends DefaultTableCellRenderer
    {
        public static Dimension BUTTON_SIZE = new Dimension(16,16);

        // Constructor
        public JIngleTable_PlayRenderer()
        {
            // Init swing components
            initComponents();
        }

        private void initComponents()
        {
            // Nothing to do for the moment
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) 
        {
            PlayControlPanel.PlayControlPanelStatus o_PlayControlPanelStatus = null;
            Color o_Background = null;
            Color o_Foreground = null;

            if (isSelected)
            {
                if (hasFocus)
                {
                    // Focus
                    o_Background = UIManager.getColor("Table.selectionBackground");
                    o_Foreground = UIManager.getColor("Table.selectionForeground");
                }
                else
                {
                    // Select
                    o_Background = UIManager.getColor("Table.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("Table.selectionInactiveForeground");
                }
            }

            // Unselected cells get null colours, which clears any selection colour left from the
            // previous cell.
            setForeground(o_Foreground);
            setBackground(o_Background);

            // The renderer is reused for every cell, so icon and text are cleared first; the early
            // returns below then leave a blank cell.
            setIcon(null);
            setText("");

            if (!(value instanceof JingleView))
            {
                return this;
            }

            JingleView o_JingleView = (JingleView) value;
            PlayControlPanel o_PlayControlPanel = o_JingleView.getPlayControlPanel();
            if (o_PlayControlPanel != null)
            {
                o_PlayControlPanelStatus = o_PlayControlPanel.getPlayControlPanelStatus();
            }

            if (o_PlayControlPanelStatus == null)
            {
                return this;
            }

            // Switch on the model index, so the buttons stay on the right icons after the user
            // drags columns around.
            int intColumn = table.convertColumnIndexToModel(column);
            switch (intColumn)
            {
                case 0:
                    if (!o_PlayControlPanelStatus.getRewindVisible())
                    {
                        return this;
                    }
                    setIcon(PlayControlPanel.ICON_PLAYREWIND_24);
                    setEnabled(o_PlayControlPanelStatus.getRewindEnabled());
                    break;
                case 1:
                    if (!o_PlayControlPanelStatus.getStartVisible())
                    {
                        return this;
                    }
                    // One column serves both start and pause: start wins when both are enabled,
                    // and the cell stays blank when neither is.
                    if (o_PlayControlPanelStatus.getStartEnabled())
                    {
                        setIcon(PlayControlPanel.ICON_PLAYSTART_24);
                        setEnabled(true);
                    }
                    else if (o_PlayControlPanelStatus.getPauseEnabled())
                    {
                        setIcon(PlayControlPanel.ICON_PLAYPAUSE_24);
                        setEnabled(true);
                    }
                    else
                    {
                        return this;
                    }                    
                    break;
                case 2:
                    if (!o_PlayControlPanelStatus.getFadeInVisible())
                    {
                        return this;
                    }
                    setIcon(PlayControlPanel.ICON_PLAYFADEINPAUSE_24);
                    setEnabled(o_PlayControlPanelStatus.getFadeInEnabled());
                    break;
                case 3:
                    // Fade out and direct fade out share this column, so it shows when either is
                    // visible and is enabled when either is enabled.
                    if (    !o_PlayControlPanelStatus.getFadeOutVisible()
                         && !o_PlayControlPanelStatus.getFadeOutDirectVisible())
                    {
                        return this;
                    }
                    setIcon(PlayControlPanel.ICON_PLAYFADEOUT_24);
                    setEnabled(o_PlayControlPanelStatus.getFadeOutEnabled() || o_PlayControlPanelStatus.getFadeOutDirectEnabled());
                    break;
                case 4:
                    if (!o_PlayControlPanelStatus.getStopVisible())
                    {
                        return this;
                    }
                    setIcon(PlayControlPanel.ICON_PLAYSTOP_24);
                    setEnabled(o_PlayControlPanelStatus.getStopEnabled());
                    break;
                default:
                    break;
            }
            return this;
        }        
    }
       
    /**
     * Keeps only rows whose name, source name or effect name contains the filter text, ignoring
     * case.
     */
    public static class JingleView_RowFilter extends RowFilter<JingleView,Integer>
    {
        // Needs
        private JingleViewTableModel m_JingleViewTableModel;
        // Filter param(s)
        private String m_FilterString;
        
        // Constructor
        public JingleView_RowFilter(JingleViewTableModel p_JingleViewTableModel)
        {
            // Init members
            initMembers();
            // Keep
            m_JingleViewTableModel = p_JingleViewTableModel;
        }
        
        // Init members
        private void initMembers()
        {
            m_FilterString = null;
        }
        
        // Set filter string
        public void setFilterString(String p_FilterString)
        {
            if (p_FilterString == null)
            {
                m_FilterString = "";
            }
            else
            {
                // Lowercased once here so that include can match any case with contains on
                // lowercased names.
                m_FilterString = p_FilterString.toLowerCase();
            }
            
            if (m_JingleViewTableModel != null)
            {
                // Reload all the model data
                m_JingleViewTableModel.fireTableDataChanged();
            }
        }
        
        @Override
        public boolean include(RowFilter.Entry entry) 
        {
            // Without a model no row is included.
            if (m_JingleViewTableModel == null)
            {
                return false;
            }
            // A null or empty filter lets every row through.
            if (m_FilterString == null)
            {
                return true;
            }
            if (m_FilterString.length() <= 0)
            {
                return true;
            }
            // For a table row sorter the identifier is the model row index, so the row is looked
            // up in the model and not in the view.
            int intRow = (Integer) entry.getIdentifier();
            JingleView o_JingleView = m_JingleViewTableModel.getJingleView(intRow);
            return include(o_JingleView);
        }
        
        public boolean include(JingleView p_JingleView)
        {
            if (p_JingleView == null)
            {
                return false;
            }
            // A row matches when its name, source name or effect name contains the filter text.
            // Source and effect names may be null and are then skipped.
            if (p_JingleView.getJingleName().toLowerCase().contains(m_FilterString))
            {
                return true;
            }
            String stringValue = p_JingleView.getJingleSourceName();
            if ((stringValue != null) && stringValue.toLowerCase().contains(m_FilterString))
            {
                return true;
            }
            stringValue = p_JingleView.getJingleEffectName();
            if ((stringValue != null) && stringValue.toLowerCase().contains(m_FilterString))
            {
                return true;
            }   
            return false;
        }
    }
    
    /**
     * Name cell renderer that marks playing rows with a background colour and marks failed or
     * non-default rows with a border.
     */
    public static class JingleName_CellRenderer extends TableAndListModel.TableCellEditorRenderer_String
    {
        // Needs
        private JingleViewTableModel m_JingleViewTableModel;

        // Constructor
        public JingleName_CellRenderer(JingleViewTableModel p_JingleViewTableModel)
        {
            // Keep
            m_JingleViewTableModel = p_JingleViewTableModel;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) 
        {
            JComponent o_JComponent = (JComponent) super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

            // The view row is turned into a model row, since sorting and filtering change the row
            // order.
            int intIndex = table.convertRowIndexToModel(row);
            JingleView o_JingleView = m_JingleViewTableModel.getJingleView(intIndex);

            if (o_JingleView != null)
            {
                // Play status values 3 and 1 both get the play background.
                if (    (o_JingleView.getPlayStatus() == 3)
                     || (o_JingleView.getPlayStatus() == 1) )
                {
                    // Color for play status
                    o_JComponent.setBackground(JingleView.s_ColorBackground_Play);
                }

                // A failure border takes precedence over the marker for settings that differ from
                // the defaults.
                if (o_JingleView.getFailure())
                {
                    o_JComponent.setBorder(JingleView.s_FailureBorder);
                }
                else if (!o_JingleView.isEqualDefaultSettings())
                {
                    o_JComponent.setBorder(JingleView.s_NotDefaultBorder);
                }
            }    
            return o_JComponent;
        }
    }

    /**
     * Renders the source choices with a name, a type icon and a tooltip for sounds, DMX scenes,
     * media sources and SPIT types.
     */
    public static class JingleSourceListRenderer extends DefaultListCellRenderer
    {
        @Override
        public Component getListCellRendererComponent(JList<?> list,Object value,int index,boolean isSelected,boolean cellHasFocus)
        {
            JLabel o_JLabel = (JLabel) super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
            Color o_Background = null;
            Color o_Foreground = null;

            o_Background = list.getBackground();
            o_Foreground = list.getForeground();

            if (isSelected)
            {
                // The selection colour follows whether the list has focus, not whether this cell
                // has focus.
                if (list.hasFocus())
                {
                    // Focus
                    o_Background = UIManager.getColor("List.selectionBackground");
                    o_Foreground = UIManager.getColor("List.selectionForeground");
                }
                else
                {
                    // Select 
                    o_Background = UIManager.getColor("List.selectionInactiveBackground");
                    o_Foreground = UIManager.getColor("List.selectionInactiveForeground");
                }
            }

            // The colours are set on both the returned label and this renderer, so both carry the
            // same state.
            o_JLabel.setForeground(o_Foreground);
            o_JLabel.setBackground(o_Background);

            setForeground(o_Foreground);
            setBackground(o_Background);

            setFont(list.getFont());

            // Any value that is not a sound, DMX scene, media source or SPIT type is shown with no
            // text and no icon.
            if (    (value == null)
                 || (    !(value instanceof LiveShowSoundHD)
                      && !(value instanceof DMXScene)
                      && !(value instanceof MediaSource)
                      && !(value instanceof SPIT_Type_Interface)))
            {
                o_JLabel.setText("");
                o_JLabel.setIcon(null);
            }
            else
            {
                if (value instanceof LiveShowSoundHD)
                {
                    LiveShowSoundHD o_LiveShowSoundHD = (LiveShowSoundHD)value;

                    // A sound without a file is shown with an empty name but still gets the sound
                    // icon and its tooltip.
                    if ((o_LiveShowSoundHD == null) || (o_LiveShowSoundHD.getSoundFile() == null))
                    {
                        o_JLabel.setText("");
                    }
                    else
                    {
                        o_JLabel.setText(o_LiveShowSoundHD.getSoundFile().getName());
                    }

                    // Sound icon
                    o_JLabel.setIcon(LiveShowSoundHD.s_Icon);

                    // ToolTip
                    o_JLabel.setToolTipText(o_LiveShowSoundHD.getToolTipText());
                }
                else if (value instanceof DMXScene)
                {
                    DMXScene o_DMXScene = (DMXScene)value;
                    o_JLabel.setText(o_DMXScene.getName());

                    // DMX icon
                    o_JLabel.setIcon(DMXScene.s_Icon);

                    // ToolTip
                    o_JLabel.setToolTipText(o_DMXScene.getToolTipText());
                }
                else if (value instanceof MediaSource)
                {
                    MediaSource o_MediaSource = (MediaSource)value;
                    o_JLabel.setText(o_MediaSource.getFileName());

                    // Icon by media type: image, video, text
                    switch(o_MediaSource.getMediaType())
                    {
                        case 1001:
                            o_JLabel.setIcon(MediaSource.s_Icon_Image);
                            break;
                        case 1002:
                            o_JLabel.setIcon(MediaSource.s_Icon_Video);
                            break;
                        case 1003:
                            o_JLabel.setIcon(MediaSource.s_Icon_Text);
                            break;
                        default:
                            o_JLabel.setIcon(MediaSource.s_Icon);
                            break;
                    }                    

                    // ToolTip
                    o_JLabel.setToolTipText(o_MediaSource.getToolTipText());
                }
                else if (value instanceof SPIT_Type_Interface)
                {
                    SPIT_Type_Interface o_SPIT_Type_Interface = (SPIT_Type_Interface)value;
                    o_JLabel.setText(o_SPIT_Type_Interface.getName());

                    // SPIT icon
                    o_JLabel.setIcon(SPIT_Type.s_Icon);

                    // ToolTip
                    StringBuilder o_StringBuilder = new StringBuilder ();
                    o_StringBuilder.append(o_SPIT_Type_Interface.getGroupName());
                    o_StringBuilder.append(" ");
                    o_StringBuilder.append(o_SPIT_Type_Interface.getName());

                    o_JLabel.setToolTipText(o_StringBuilder.toString());
                }
            }         
            return o_JLabel;
        }    
    }

}
