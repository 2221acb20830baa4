/*
 * Builds a black panel that wraps a single DorteVexPanel and fills it with the main transparency
 * and sound volume controls. addMainMixerMediaControlComponent and
 * removeMainMixerMediaControlComponent keep the list m_MainMixerMediaControlComponents and
 * dorteVexPanel1 in step, and ignore null or repeated requests. close tears the controls down
 * through the same remove path. createSPITRemote registers remote identifiers for both controls
 * under the caller's group and the panel's name.
 */
package MileVel;

import LiveShowPlayPackage.PlayRemoteActions;

import DorteVex.MediaControlComponent;
import DorteVex.MediaControl_SoundVolume;
import DorteVex.MediaControl_Transparency;
import DorteVex.DorteVexPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Hosts one DorteVexPanel holding the main transparency and sound volume controls. The panel's
 * preferred size is recomputed from the listed controls each time one is added or removed.
 */
public class LiveShowDorteVexMainView extends JPanel 
{
    //--------------------------------------------------------------------------
    
    private MediaControl_Transparency mediaControl_TransparencyMain;
    
    private MediaControl_SoundVolume mediaControl_SoundVolumeMain;
    
    /**
     * Membership in this list decides whether add or remove acts at all, so a control can be
     * placed in dorteVexPanel1 at most once through these methods.
     */
    private ArrayList<MediaControlComponent> m_MainMixerMediaControlComponents;
    
    /**
     * Identifiers handed to createSPITRemote: the volume control is registered under three of them
     * (set, increase, decrease) and the transparency control under one.
     */
    public static final String SPITID_MAINMEDIA_VOLUME = "mainmixerMedia_SoundVolume";
    public static final String SPITID_MAINMEDIA_INCREASEVOLUME = "mainmixerMedia_IncreaseVolume";
    public static final String SPITID_MAINMEDIA_DECREASEVOLUME = "mainmixerMedia_DecreaseVolume";
    public static final String SPITID_MAINMEDIA_TRANSPARENCY = "mainmixerMedia_Transparency";
    //--------------------------------------------------------------------------
    private DorteVexPanel dorteVexPanel1;
    
    public LiveShowDorteVexMainView() 
    {
        // The order matters: the list must exist and dorteVexPanel1 must be built before
        // initComponentsFurther adds controls, or addMainMixerMediaControlComponent throws a
        // NullPointerException.
        initMembers();
        initComponents();
        initComponentsFurther();
    } // of constructor
    
    private void initMembers() 
    {
        m_MainMixerMediaControlComponents = new ArrayList<MediaControlComponent>();
    } // of initMembers    
    
    public void close()
    {            
        if (m_MainMixerMediaControlComponents != null)
        {
            int intMainMediaControlComponentCount = m_MainMixerMediaControlComponents.size();
            // Walks backwards because each removal shrinks the list; with two controls, index 1
            // goes first and then index 0, so no element is skipped as it would be with forward
            // indices.
            for (int intMediaControlComponent = intMainMediaControlComponentCount - 1;intMediaControlComponent >= 0;intMediaControlComponent--)
            {
                MediaControlComponent o_MediaControlComponent = m_MainMixerMediaControlComponents.get(intMediaControlComponent);
                // -- Remove the Control from the Mixer
                removeMainMixerMediaControlComponent(o_MediaControlComponent);
            }   // of for (int intMediaControlComponent = intMainMediaControlComponentCount - 1;intMediaControlComponent >= 0;intMediaControlComponent--)
            m_MainMixerMediaControlComponents.clear();
        } // of if (m_MainMixerMediaControlComponents != null)                
    } // of close
    
    private void initComponents() 
    {                                   
        dorteVexPanel1 = new DorteVexPanel();

        setBackground(new Color(0, 0, 0));
        // Fill BOTH with weights of 1.0 below stretches dorteVexPanel1 over the whole view,
        // leaving only the 1-pixel insets.
        setLayout(new GridBagLayout());

        dorteVexPanel1.setBackground(new Color(0, 0, 0));
        // This name is passed as the panel name in every createSPITRemote call, so changing it
        // changes what the remote entries are registered under.
        dorteVexPanel1.setName("Media"); 
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        add(dorteVexPanel1, gridBagConstraints);

    } // of initComponents
    
    private void initComponentsFurther()
    {
        // Transparency is added before volume, so it takes list index 0 and is handed to
        // dorteVexPanel1 first.
        mediaControl_TransparencyMain = new MediaControl_Transparency();        
        addMainMixerMediaControlComponent(mediaControl_TransparencyMain);
        mediaControl_SoundVolumeMain = new MediaControl_SoundVolume();
        addMainMixerMediaControlComponent(mediaControl_SoundVolumeMain);
    } // of initComponentsFurther
    //==========================================================================
    public void addMainMixerMediaControlComponent(MediaControlComponent p_MediaControlComponent)
    {
        // Null and already-listed controls return early, so neither the panel nor the preferred
        // size is touched for them.
        if (p_MediaControlComponent == null)
        {
            return;
        } // of if (p_MediaControlComponent == null)
        
        if (m_MainMixerMediaControlComponents.contains(p_MediaControlComponent) == true)
        {
            return;
        } // of if (m_MainMixerMediaControlComponents.contains(p_MediaControlComponent) == true)
        
        // Every accepted control is flagged as control master before it is listed and placed into
        // dorteVexPanel1.
        p_MediaControlComponent.setControlMaster(true);        
        m_MainMixerMediaControlComponents.add(p_MediaControlComponent);
        dorteVexPanel1.addMediaControlComponent(p_MediaControlComponent);
        p_MediaControlComponent.setVisible(true);
        // -- Now correct the preferred Size of this Panel
        // Get the Pref Size of all Components added                            
        Dimension o_Dimension = new Dimension(0, 0);
        // Width is the sum of all control widths, while height is overwritten each pass and so
        // ends up as the last control's height, not the largest. Example: controls of 80x120 then
        // 60x100 give 140x100 before insets.
        for (int intComponent = 0;intComponent < m_MainMixerMediaControlComponents.size();intComponent++)
        {
            MediaControlComponent o_MediaControlComponent = m_MainMixerMediaControlComponents.get(intComponent);
            if (o_MediaControlComponent != null)
            {            
                Dimension o_Dimension_Component = o_MediaControlComponent.getPreferredSize();            
                o_Dimension.width += o_Dimension_Component.width;
                o_Dimension.height = o_Dimension_Component.height;                
            } // of if (o_MediaControlComponent != null)
        } // of for (int intComponent = 0;intComponent < m_MainMixerMediaControlComponents.size();intComponent++)
                        
        Insets o_Insets = getInsets();                    
        // The view's own insets are added on both axes so the border area is not taken from the
        // controls.
        o_Dimension.width += (o_Insets.left + o_Insets.right);
        o_Dimension.height += (o_Insets.top + o_Insets.bottom);
        
        // Fixing the preferred size here means the parent layout uses this computed value instead
        // of asking the layout manager.
        super.setPreferredSize(o_Dimension);
    } // of addMainMixerMediaControlComponent
    
    public void removeMainMixerMediaControlComponent(MediaControlComponent p_MediaControlComponent)
    {
        if (p_MediaControlComponent == null)
        {
            return;
        } // of if (p_MediaControlComponent == null)
        
        if (m_MainMixerMediaControlComponents.contains(p_MediaControlComponent) == false)
        {
            return;
        } // if (m_MainMixerMediaControlComponents.contains(p_MediaControlComponent) == false)
        
        // The control is dropped from the list first, so the size loop below only measures the
        // remaining controls.
        m_MainMixerMediaControlComponents.remove(p_MediaControlComponent);
        dorteVexPanel1.removeMediaControlComponent(p_MediaControlComponent);
        
        // -- Now correct the preferred Size of this Panel
        // Get the Pref Size of all remaining Components                            
        Dimension o_Dimension = new Dimension(0, 0);
        for (int intComponent = 0;intComponent < m_MainMixerMediaControlComponents.size();intComponent++)
        {
            MediaControlComponent o_MediaControlComponent = m_MainMixerMediaControlComponents.get(intComponent);
            if (o_MediaControlComponent != null)
            {            
                Dimension o_Dimension_Component = o_MediaControlComponent.getPreferredSize();            
                o_Dimension.width += o_Dimension_Component.width;
                o_Dimension.height = o_Dimension_Component.height;                
            } // of if (o_MediaControlComponent != null)
        } // of for (int intComponent = 0;intComponent < m_MainMixerMediaControlComponents.size();intComponent++)
                        
        Insets o_Insets = getInsets();                    
        o_Dimension.width += (o_Insets.left + o_Insets.right);
        o_Dimension.height += (o_Insets.top + o_Insets.bottom);
        
        // Unlike the add path, the result is raised to the minimum size; when the last control is
        // removed the sum is 0 plus insets, and each axis is raised to the minimum.
        Dimension o_DimensionMin = getMinimumSize();
        if (o_Dimension.width < o_DimensionMin.width)
        {
            o_Dimension.width = o_DimensionMin.width;
        } // of if (o_Dimension.width < o_DimensionMin.width)
        
        if (o_Dimension.height < o_DimensionMin.height)
        {
            o_Dimension.height = o_DimensionMin.height;
        } // of if (o_Dimension.height < o_DimensionMin.height)
        
        super.setPreferredSize(o_Dimension);
    } // of removeMainMixerMediaControlComponent
    
    //==========================================================================

    public MediaControl_Transparency getMediaControl_Transparency() 
    {
        // Returns the instance made in initComponentsFurther; close removes it from the panel but
        // leaves this field set, so it is still returned afterwards.
        return mediaControl_TransparencyMain;
    } // of getMediaControl_Transparency

    public MediaControl_SoundVolume getMediaControl_SoundVolume() 
    {
        return mediaControl_SoundVolumeMain;
    } // of getMediaControl_SoundVolume
    
    /**
     * Relies on both control fields having been set by the constructor. Each call shares
     * p_GroupName and the panel name; the plain volume and transparency entries pass a null
     * action, while the two volume step entries pass the up and down action names from
     * PlayRemoteActions.
     */
    public void createSPITRemote(String p_GroupName)
    {                
        mediaControl_SoundVolumeMain.createSPITRemote(SPITID_MAINMEDIA_VOLUME, 
                p_GroupName, dorteVexPanel1.getName(),
                null);
        // Same volume control, registered a second time as a step control that raises the volume.
        mediaControl_SoundVolumeMain.createSPITRemote_InDecrease(SPITID_MAINMEDIA_INCREASEVOLUME, 
                p_GroupName, dorteVexPanel1.getName(),
                PlayRemoteActions.ACTIONNAME_UP);
        // Mirrors the increase entry with the down action, so one control answers to three
        // identifiers.
        mediaControl_SoundVolumeMain.createSPITRemote_InDecrease(SPITID_MAINMEDIA_DECREASEVOLUME, 
                p_GroupName, dorteVexPanel1.getName(),
                PlayRemoteActions.ACTIONNAME_DOWN);

        mediaControl_TransparencyMain.createSPITRemote(SPITID_MAINMEDIA_TRANSPARENCY, 
                p_GroupName, dorteVexPanel1.getName(),
                null);

    } // of createSPITRemote
    //==========================================================================
    
}// of class
