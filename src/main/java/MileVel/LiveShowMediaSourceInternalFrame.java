package MileVel;

import GraphicsDeviceToolsPackage.GraphicsDeviceTools;

import MediaObjectPackage.MediaSource;

import ObdeLia.MediaSource_Client;

import OS.OSChecker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Internal frame showing a LiveShowMediaPanel for one MediaSource_Client. Its title is the file
 * name followed by the directory. New frames step the shared start position by 10 pixels.
 */
public class LiveShowMediaSourceInternalFrame extends JInternalFrame 
{
    //--------------------------------------------------------------------------
    // Last Window Position     
    public static int s_LastPosition_X = 0;
    public static int s_LastPosition_Y = 0;
    //--------------------------------------------------------------------------
    private MediaSource_Client m_LiveShowMediaSource_Client;
    private LiveShowMediaPanel m_LiveShowMediaPanel;
    //--------------------------------------------------------------------------
    
    public LiveShowMediaSourceInternalFrame(MediaSource_Client p_LiveShowMediaSource_Client) 
    {
        // Empty title; resizable, closable, maximizable and iconifiable.
        super("", true, true, true, true);
        // macOS uses the normal frame type
        if (OSChecker.getOSGroupFlag() == OSChecker.OSGROUP_MAC)
        {
            this.putClientProperty("JInternalFrame.frameType", "normal");
        }        
        initMembers();
        initComponents();
        // Assigned after initComponents but before initComponentsFurther, which reads it for the
        // title, icon and panel.
        m_LiveShowMediaSource_Client = p_LiveShowMediaSource_Client;
        initComponentsFurther();        
    } // of constructor
    
    private void initMembers()
    {        
    } // of initMembers
    
    private void initComponentsFurther()
    {
        // With a null client the title stays empty and the icon stays the default set in
        // initComponents. The panel is still created with null.
        if (m_LiveShowMediaSource_Client != null)
        {
            // -- Create the Title String: Name of the Media file + Directory, where the media File is located
            StringBuffer o_StringBuffer = new StringBuffer();
            o_StringBuffer.append(m_LiveShowMediaSource_Client.getFile().getName());
            o_StringBuffer.append(" (");
            o_StringBuffer.append(m_LiveShowMediaSource_Client.getDirectory().getPath());
            o_StringBuffer.append(" )");
            setTitle(o_StringBuffer.toString());
            // The media type picks the frame icon; any value other than these three gets the
            // generic MediaSource icon.
            if (m_LiveShowMediaSource_Client.getMediaType() == 1001)
            {
                setFrameIcon(MediaSource.s_Icon_Image);
            } // of if (m_LiveShowMediaSource_Client.getMediaType() == 1001)
            else if (m_LiveShowMediaSource_Client.getMediaType() == 1002)
            {
                setFrameIcon(MediaSource.s_Icon_Video);
            } // of else if (m_LiveShowMediaSource_Client.getMediaType() == 1002)
            else if (m_LiveShowMediaSource_Client.getMediaType() == 1003)
            {
                setFrameIcon(MediaSource.s_Icon_Text);
            } // of else if (m_LiveShowMediaSource_Client.getMediaType() == 1003)
            else
            {
                setFrameIcon(MediaSource.s_Icon);
            } // of else
        } // of if (m_LiveShowMediaSource_Client != null)
        
        m_LiveShowMediaPanel = new LiveShowMediaPanel(m_LiveShowMediaSource_Client);
        m_LiveShowMediaPanel.setVisible(true);
        
        // Same 400x330 as the frame's own preferred size in initComponents.
        m_LiveShowMediaPanel.setPreferredSize(new Dimension(400,330));
        // Gives the resize label this frame as the container it resizes.
        m_LiveShowMediaPanel.getLabelResizeFrame().setContainer(this);
        
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 0;
        o_GridBagConstraints.gridwidth = 1;
        o_GridBagConstraints.gridheight = 1;
        o_GridBagConstraints.weightx = 1.0;
        o_GridBagConstraints.weighty = 1.0;
        o_GridBagConstraints.fill = GridBagConstraints.BOTH;        
        getContentPane().add(m_LiveShowMediaPanel, o_GridBagConstraints);
        setVisible(true);
        
        // Compute the next remembered Position of the Frame
        GraphicsDeviceTools.GraphicsDeviceDescription o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(
                s_LastPosition_X,
                s_LastPosition_Y);
        // Check if the last Position did find a GraphicsDeviceDescription Object
        if (o_GraphicsDeviceDescription == null)
        {
            // Get the Default one
            o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(0);
        }
        if (o_GraphicsDeviceDescription != null)
        {
            // Advance the Position and keep it on the device
            s_LastPosition_X += 10;
            s_LastPosition_Y += 10;

            if (s_LastPosition_X < o_GraphicsDeviceDescription.getX())
            {
                s_LastPosition_X = o_GraphicsDeviceDescription.getX();
            } // of if (s_LastPosition_X < o_GraphicsDeviceDescription.getX())

            // Wraps back to the device's left edge once the position is within 50 pixels of its
            // right edge. For example, on a device at x=0 and 1920 wide, X steps 0, 10, 20 and so
            // on, and goes back to 0 after passing 1870.
            if (s_LastPosition_X > o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth() - 50)
            {
                s_LastPosition_X = o_GraphicsDeviceDescription.getX();
            } // of if (s_LastPosition_X > o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth() - 50)

            if (s_LastPosition_Y < o_GraphicsDeviceDescription.getY())
            {
                s_LastPosition_Y = o_GraphicsDeviceDescription.getY();
            } // of if (s_LastPosition_Y < o_GraphicsDeviceDescription.getY())

            // The same 50-pixel wrap applies vertically against the device height.
            if (s_LastPosition_Y > o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight() - 50)
            {
                s_LastPosition_Y = o_GraphicsDeviceDescription.getY();
            } // of if (s_LastPosition_Y > o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight() - 50)
        }
        else
        {
            // Reset the values to stay on the Default Screen
            s_LastPosition_X = 0;
            // Reached only when neither the stored position nor device 0 gives a description.
            s_LastPosition_Y = 0;
        } // of else

        // Pairs with the normal frame type set in the constructor for macOS.
        if (OSChecker.getOSGroupFlag() == OSChecker.OSGROUP_MAC)
        {
            m_LiveShowMediaPanel.setBorder(new LineBorder(Color.LIGHT_GRAY, 1));
        }                

        // Sizes the frame to its preferred sizes now that the media panel is in the content pane.
        pack();
    } // of initComponentsFurther

    
    public MediaSource_Client getLiveShowMediaSource()
    {
        return m_LiveShowMediaSource_Client;
    }
    public LiveShowMediaPanel getLiveShowMediaPanel() 
    {
        return m_LiveShowMediaPanel;
    } // of getLiveShowMediaPanel
    //--------------------------------------------------------------------------
    public void setSection(long p_SectionStart, long p_SectionEnd)
    {
        // Does nothing until the media panel exists.
        if (m_LiveShowMediaPanel == null)
        {
            return;
        } // of if (m_LiveShowMediaPanel == null)
        m_LiveShowMediaPanel.setSection(p_SectionStart, p_SectionEnd);
    } // of setSection
    //--------------------------------------------------------------------------
    
    private void initComponents()
    {
        this.setForeground(Color.white);
        // Default icon; initComponentsFurther replaces it whenever a client is given.
        setFrameIcon(new ImageIcon(getClass().getResource("/IconsPackage/Menu_Media.png")));
        setMinimumSize(new Dimension(300,200));
        setPreferredSize(new Dimension(400,330));                
        // Only closing and deactivation are handled; the other events are left empty.
        addInternalFrameListener(new InternalFrameListener()
        {
            public void internalFrameActivated(InternalFrameEvent evt)
            {
            } // of internalFrameActivated
            public void internalFrameClosed(InternalFrameEvent evt)
             {
            } // of internalFrameClosed
            public void internalFrameClosing(InternalFrameEvent evt)
             {
                formInternalFrameClosing(evt);
            } // of internalFrameClosing
            public void internalFrameDeactivated(InternalFrameEvent evt)
            {
                formInternalFrameDeactivated(evt);
            } // of internalFrameDeactivated

            public void internalFrameDeiconified(InternalFrameEvent evt)
             {
            } // of public void internalFrameDeiconified(InternalFrameEvent evt)
            public void internalFrameIconified(InternalFrameEvent evt)
             {
            } // of internalFrameIconified

            public void internalFrameOpened(InternalFrameEvent evt)
            {
            } // of internalFrameOpened

        });  // of internalFrameListener();
        getContentPane().setLayout(new GridBagLayout());

        pack();
    } // of initComponents

    /**
     * Storing the location here makes the next frame open 10 pixels further on. The panel is
     * closed before the frame is hidden.
     */
    private void formInternalFrameClosing(InternalFrameEvent evt)
    {       
        // Remember the current Position (X,Y) of this Frame
        s_LastPosition_X = getLocation().x;
        s_LastPosition_Y = getLocation().y;

        if (m_LiveShowMediaPanel != null)
        {
            m_LiveShowMediaPanel.close();
        } // of if (m_LiveShowMediaPanel != null)
        setVisible(false);
    } // of formInternalFrameClosing

    /**
     * Marks are saved whenever focus leaves the frame, but only if they changed.
     */
    private void formInternalFrameDeactivated(InternalFrameEvent evt)
    {
        if (m_LiveShowMediaPanel != null)
        {
            if (m_LiveShowMediaPanel.getMarksChanged() == true)
            {
                m_LiveShowMediaPanel.saveMarks();
            } // of if (m_LiveShowMediaPanel.getMarksChanged() == true)
        } // of if (m_LiveShowMediaPanel != null)               
    } // of formInternalFrameDeactivated
} // of class
