package CylaVo;

import GUID.LiveGUID;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowJingle;
import LiveShowObjectPackage.LiveShowObjectGroupPanel;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowObjectPackage.SinglePropertyChangeSupport;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayControlPanel;
import LiveShowPlayPackage.PlayListener;
import LiveShowPlayPackage.PlayRemoteActions;

import LiveShowVirtualPackage.LiveShow_ExportDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;

import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_Type_Interface;

import SPITRemotePackage.SPITRemote;

import SoundPackage.SoundMixers;

import SwingModelPackage.TableAndListModel;

import SwingTextPackage.DocumentFilter_Time;

import Text.NameExtension;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * A group of jingles (LiveShowJingle.JingleInterface)
 */
public class LiveShowJingleGroup 
       implements 
          LiveShowInternalFrame_PlayJingles.JingleListener, 
          PlayListener,
          SPIT_Action_Interface,
          Externalizable
{
// object members

    /**
     * software version for external data
     */
    public static final int     SOFTWAREVERSION = 1;
    /**
     * file suffix of file holding the jingle group objects
     */
    public static final String  FILESUFFIX = ".ljg";
    /**
     * file suffix of file holding the selected group ids.
     * <br><b>IN Project name:</b> 
     * ProjectName.sjg
     */
    public static final String  FILESUFFIX_SELECTION = ".sjg";
    
    /**
     * icon representing the jingle group
     */
    public static ImageIcon    s_Icon = new ImageIcon(LiveShowObjectGroupPanel.class.getResource("/IconsPackage/JingleGroup.png"));
    /**
     * color representing any jingle group label names
     */
    public static Color                 s_Color_JingleGroup = new Color(0,0,100);
    
    /**
     * default jingle group name
     */
    @LiveLanguageString
    public static String  DEFAULT_GROUPNAME = "JingleGroup";
    
    /**
     * change name property
     */
    public static final String  PROP_NAME = "jingleGroupName";
    /**
     * change remark property
     */
    public static final String  PROP_REMARK = "jingleGroupRemark";
    /**
     * close property
     */
    public static final String  PROP_CLOSED = "jingleGroupClosed";
    /**
     * jingle group play status notification
     */
    public static final String  PROP_PLAYSTATUS = "jingleGroupPlayStatus";

    /**
     * sync listener list
     */
    private static final Object  s_SyncJingleGroupListeners = new Object();

    /**
     * list of all jinglegroup listeners
     */
    private static ArrayList<JingleGroupListener> s_JingleGroupListeners = new ArrayList<JingleGroupListener>();

    /**
     * group table
     */
    public static JingleGroupTableModel s_GroupTableModel = new JingleGroupTableModel();

    /**
     * unique group id. 
     * <br>Used in the SPIT server by creating remote objects for the jingle group.
     */
    private String              m_ID;
    /**
     * group name
     */
    private String              m_Name;
    /**
     * remark of the group
     */
    private String              m_Remark;

    /**
     * list of child jingles.
     */
    private ArrayList<LiveShowJingle.JingleInterface>         m_JingleInterfaces;

    // play status

    /**
     * start play enabled
     */
    private boolean             m_PlayStartEnabled;
    /**
     * fade in enabled
     */
    private boolean             m_PlayFadeInEnabled;
    /**
     * fade out enabled
     */
    private boolean             m_PlayFadeOutEnabled;
    /**
     * play paused enabled
     */
    private boolean             m_PlayPauseEnabled;
    /**
     * play stop enable(play all jingles)
     */
    private boolean             m_PlayStopEnabled;
    /**
     * all jingles are faded in
     */
    private boolean             m_PlayAllFadedIn;
    /**
     * no jingles are faded in
     */
    private boolean             m_PlayNoneFadedIn;
    /**
     * number of running playing jingles
     */
    private int                 m_PlayJingleRunning;
    /**
     * number of waiting jingles
     */
    private int                 m_PlayJingleWaiting;

    /**
     * yes is in fade in pause mode.
     * <br>New jingles will be faded in and played.
     */
    private boolean             m_IsPlayFadeInPause;
    
    /**
     * pause all running jingles once all jingles are faded in.
     */
    private boolean             m_StopPlayAfterAllFadedIn;
    
    /**
     * yes fade out mode is active.
     */
    private boolean             m_IsPlayFadeOut;

    /**
     * list of all waiting jingles.
     * <br>Used by playStart to start only the waiting jingles.
     */
    private ArrayList<LiveShowJingle.JingleInterface>   m_JinglesWaiting;
    
    /**
     * a jingle group is closing
     */
    private boolean             m_Closing;

    // tooltip
    
    /**
     * build tool tip text
     */
    private StringBuilder       m_StringBuilderToolTip;
    
    /**
     * property changed support
     */
    protected SinglePropertyChangeSupport   m_PropertyChangeSupport;

    /**
     * sync.
     */
    protected final static Object    m_SyncObjects = new Object();

    // GUI access

    public static void playJingleGroup(
         LiveShowJingleGroup        p_LiveShowJingleGroup)
    {
        // A null group is ignored.
        if( p_LiveShowJingleGroup == null)
        {
            return;
        }
        p_LiveShowJingleGroup.playStart();
    }

    /**
     * new jingle group
     */
    public LiveShowJingleGroup() 
    {
        // An empty name makes createName fall back to DEFAULT_GROUPNAME with a number.
        this("");
    }

    /**
     * new jingle group
     */
    public LiveShowJingleGroup(String   p_Name) 
    {
        // init
        initMembers();
        
        // language support
        LiveLanguage.addLanguageListener(this, null);
        
        // name
        m_Name = createName(p_Name);
        
        // Built after m_Name is set so the first tooltip shows the final name.
        refreshToolTipText();
        
        // Every constructed group, including the temporary ones loadGroups discards, stays
        // registered for jingle events until close() removes it.
        LiveShowInternalFrame_PlayJingles.addJingleListener(
                this);
    }

    /**
     * init members in the constructor
     */
    private void initMembers()
    {
        /**
        * a jingle group is closing
        */
        m_Closing = false;
        /**
         * start play enabled
         */
        m_PlayStartEnabled = true;
        /**
         * fade in enabled
         */
        m_PlayFadeInEnabled = false;
        /**
         * fade out enabled
         */
        m_PlayFadeOutEnabled = false;
        /**
         * play paused enabled
         */
        m_PlayPauseEnabled = false;
        /**
         * play stop enable(play all jingles)
         */
        m_PlayStopEnabled = false;
        /**
         * number of running playing jingles
         */
        m_PlayJingleRunning = 0;
        /**
         * number of waiting jingles
         */
        m_PlayJingleWaiting = 0;
        /**
         * all jingles are faded in
         */
         m_PlayAllFadedIn = false;
         /**
          * no jingles are faded in
          */
          m_PlayNoneFadedIn = true;          
          /**
          * build tool tip text
          */
          m_StringBuilderToolTip = new StringBuilder();
        
        // members
        m_JingleInterfaces = new ArrayList<LiveShowJingle.JingleInterface>();
        // property changes
        m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
        // GUID
        m_ID = LiveGUID.getGUID();
        // Starts empty rather than null. writeExternal, the tooltip and the row filter all rely on
        // a non-null remark.
        m_Remark = "";
        
        m_IsPlayFadeInPause = false;
        
        m_StopPlayAfterAllFadedIn = false;
        
        m_IsPlayFadeOut = false;

        m_JinglesWaiting = new ArrayList<LiveShowJingle.JingleInterface>();
    }
    

    /**
     * write external data: version, id, name, remark and the ids of the jingles.
     * @param       out       object output
     */
    public void writeExternal(ObjectOutput out)
        throws 
            IOException
    {
        
        // Layout: int version, UTF id, UTF name, UTF remark, int jingle count, then one UTF jingle
        // id per member. readExternal reads in the same order. Jingles are stored by id only, not
        // as objects.
        out.writeInt(SOFTWAREVERSION);
        
        // file version 1
        out.writeUTF(m_ID);
        // writeUTF throws UTFDataFormatException when the modified UTF-8 encoding exceeds 65535
        // bytes, and it throws on null. setName and setRemark reject null.
        out.writeUTF(m_Name);
        out.writeUTF(m_Remark);

        LiveShowJingle.JingleInterface    o_JingleInterface;
        // m_SyncObjects is static and shared by every group. Holding it across the count and the
        // ids stops another thread from changing the list between them. The nested calls take the
        // same lock again, which Java's reentrant monitors allow.
        synchronized( m_SyncObjects)
        {
            out.writeInt(getJingleInterfaceCount());
            for (int intObject=0; intObject < getJingleInterfaceCount(); intObject++)
            {
                o_JingleInterface = getJingleInterface (intObject);
                if( o_JingleInterface == null )
                {
                    continue;
                }
                out.writeUTF(o_JingleInterface.getJingleID ());
            }
        }
    }

    /**
     * read external data written by writeExternal.
     * <br>Jingles are looked up by their id in LiveShowInternalFrame_PlayJingles.
     * @param       in       object input
     */
    public void readExternal(ObjectInput in)
        throws 
            IOException, 
            ClassNotFoundException
    {
        
        // Read so that the id comes next; the rest is read in the version 1 layout.
        int intFileVersion = in.readInt();
        
        // file version 1
        String stringOldName = m_Name; 
        // The stored id replaces the one initMembers generated. Remote objects and the selection
        // file therefore keep matching this group after loading.
        m_ID = in.readUTF();
        m_Name = in.readUTF();
        m_Remark = in.readUTF();
        
        int intObjectCount = in.readInt();
        String stringObjectID;
        LiveShowJingle.JingleInterface    o_JingleInterface;
        
        for (int intObject=0; intObject<intObjectCount; intObject++)
        {
            stringObjectID = in.readUTF();            
            
            // Ids are resolved against the jingle views that exist at read time, and an unknown id
            // is dropped. Jingles must be loaded before their groups, or a group comes back with
            // fewer members.
            o_JingleInterface = LiveShowInternalFrame_PlayJingles.getJingleView(stringObjectID);
            if( o_JingleInterface != null )
            {
                // Sorted insertion restores start-frame order whatever order the file had. A
                // repeated id is added only once.
                addJingleInterface_Sorted (o_JingleInterface);
            }
        }
        
        refreshToolTipText();

        if( m_PropertyChangeSupport != null )
        {            
            // The old value is the name the constructor generated, so listeners see the rename to
            // the stored name.
            m_PropertyChangeSupport.firePropertyChange(PROP_NAME,stringOldName,m_Name);
        }
    }
    
    
    /**
     * close the group
     */
    protected void close()
    {
        // Set first so that refreshPlayStatus, setName and setRemark ignore the calls caused by
        // the steps below.
        m_Closing = true;

        // Unregistered before clearing, so no jingle event re-enters this group while it is torn
        // down.
        LiveShowInternalFrame_PlayJingles.removeJingleListener(
                this);
        
        // Removes this group as play listener from every member.
        clearJingleInterfaces();
        
        if( m_PropertyChangeSupport != null )
        {            
            // Fired before clear() so current listeners still get PROP_CLOSED. The old value is
            // the group and the new value is null.
            m_PropertyChangeSupport.firePropertyChange(PROP_CLOSED,this,null);
            m_PropertyChangeSupport.clear();
        }
          
        // Undoes the language registration made in the constructor.
        LiveLanguage.removeLanguageListener(this);
    }

    /**
     * get the unique id of this group
     * @return unique id
     */
    public String getID()
    {
        return m_ID;
    }
    
    /**
     * change the unique id of this group.
     */
    private void setID(
        String      p_ID)
    {
        if( p_ID == null )
        {
            return;
        }
        if( p_ID.equals(m_ID))
        {
            return;
        }
        m_ID = p_ID;
    }

    /**
     * find a unique group name with a numbered posfix
     * @param   p_Name              new name or null
     * @return  unique group name
     */
    private String createName(
        String      p_Name)
    {
        int         intPrefixCount = 0;
        int         intMaxPostfix = 0;
        String      stringNameOrigin = null;
        boolean     boolPrefixFound = false;
        
        String stringPrefix;
        boolean boolShowNumber1 = false;
        
        // A null or empty name is replaced by DEFAULT_GROUPNAME, and boolShowNumber1 is set only
        // for this default case.
        if(      
                p_Name == null 
              ||
                p_Name.length() == 0
          )
        {
           stringPrefix = DEFAULT_GROUPNAME;
           boolShowNumber1 = true;
        }
        else
        {
           // The given name is reduced by NameExtension.getPrefix, and existing groups are
           // compared against that prefix.
           stringPrefix = NameExtension.getPrefix(p_Name);
           stringNameOrigin = p_Name;
           boolShowNumber1 = false;
        }
                           
        LiveShowJingleGroup   o_LiveShowJingleGroup;
        int intPostfix;
        StringBuilder o_StringBuilder = new StringBuilder();

        // The group under construction is not yet in the pool, so it never matches itself. Loaded
        // groups get a name here that readExternal then replaces.
        for( int intGroup = 0; intGroup < getGroupCount(); intGroup++)
        {
            o_LiveShowJingleGroup = getGroup (intGroup);
            if( o_LiveShowJingleGroup == null )
            {
                continue;
            }
            intPostfix = NameExtension.getPostfix_Int(
                    o_LiveShowJingleGroup.getName(), 
                    stringPrefix);
            // A result of -2 leaves the group out of the count entirely.
            if( intPostfix == -2 )
            {
                continue;
            }
            boolPrefixFound = true;
            
            // A result of -1 counts as the next number in sequence. Example: pool results -1, 3,
            // -1 give the numbers 1, 3 and 2, so intMaxPostfix ends at 3 and the new group gets 4.
            if( intPostfix == -1 )
            {
                intPrefixCount++;
                intPostfix = intPrefixCount;
            }
            
            if( intPostfix > intMaxPostfix )
            {
                intMaxPostfix = intPostfix;
            }
        }

        // With no matching group this becomes 1.
        intMaxPostfix++;
        // doesn't exist
        if( !boolPrefixFound && stringNameOrigin != null )
        {
            // A given name whose prefix no group uses is kept unchanged.
            return stringNameOrigin;
        }
        
        return NameExtension.createName(stringPrefix,
                intMaxPostfix,"000",
                boolShowNumber1);
    }
    
    /**
     * get group name
     * @return      group name
     */
    public String getName()
    {
        return m_Name;
    }
    
    /**
     * set the group name
     * @param   p_Name          not null
     */
    public void setName(
         String     p_Name)
    {
        if( p_Name == null)
        {
            return;
        }
        
        // A closing group ignores renames, so no events or remote updates reach listeners that are
        // being removed.
        if( m_Closing )
        {
            return;
        }
        
        
        // An unchanged name fires nothing.
        if( p_Name.equals(m_Name))
        {
            return;
        }
        String  stringOld = m_Name;
        m_Name = p_Name;
        refreshToolTipText();

        if( m_PropertyChangeSupport != null )
        {
            m_PropertyChangeSupport.firePropertyChange(PROP_NAME,stringOld,m_Name);
        }
        // The table model is a group listener, so this refreshes the group's row.
        notifyJingleGroupChanged(this);
        
        // inform remote SPIT command
        SPIT_Type_Interface o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(getID());
        // The remote type is looked up by group id and exists only after
        // createJingleGroupRemoteObjects, so it may be absent here.
        if( o_SPIT_Type_Interface != null)
        {
            o_SPIT_Type_Interface.setName(getName());
        }
        
        // Keeps the source names of the three remote mouse actions in step with the group name.
        changeRemoteMouseActions();
    }
    

    /**
     * get group remark 
     * @return      group remark
     */
    public String getRemark()
    {
        return m_Remark;
    }
    
    /**
     * set the group group remark
     * @param   p_Remark          not null
     */
    public void setRemark(
         String     p_Remark)
    {
        if( p_Remark == null)
        {
            return;
        }
        
        if( m_Closing )
        {
            return;
        }
        
        if( p_Remark.equals(m_Remark))
        {
            return;
        }
        String  stringOld = m_Remark;
        m_Remark = p_Remark;
        refreshToolTipText();

        if( m_PropertyChangeSupport != null )
        {
            m_PropertyChangeSupport.firePropertyChange(PROP_REMARK,stringOld,m_Remark);
        }
        // Unlike setName, a remark change touches neither remote objects nor mouse actions.
        notifyJingleGroupChanged(this);
    }


    /**
     * replace the group jingles by the currently selected jingle views
     */
    public void resetObjects()
    {
        // Clearing first makes the result exactly the current selection, not a union with the old
        // members.
        clearJingleInterfaces();
        
        int                                         intSelectedJingleViewCount = LiveShowInternalFrame_PlayJingles.getSelectedJingleViewCount();
        LiveShowJingle.JingleInterface    o_JingleInterface;
        for( int intJingleView = 0; intJingleView < intSelectedJingleViewCount; intJingleView++)
        {
            o_JingleInterface = LiveShowInternalFrame_PlayJingles.getSelectedJingleView(intJingleView);
            if( o_JingleInterface == null )
            {
                continue;
            }
            // Each selected view is cast to JingleView, so getSelectedJingleView must return
            // JingleView instances.
            addJingleInterface_Sorted((LiveShowInternalFrame_PlayJingles.JingleView)o_JingleInterface);
        }
    }
        
    /**
     * clear jingle views<br>
     */
    public void clearJingleInterfaces()
    {
        ArrayList<LiveShowJingle.JingleInterface> o_JingleInterfaces;
        
        // The members are copied and the list emptied under the lock; the per-jingle cleanup then
        // runs without it.
        synchronized( m_SyncObjects)
        {
            o_JingleInterfaces = new ArrayList<LiveShowJingle.JingleInterface>(m_JingleInterfaces.size());
            o_JingleInterfaces.addAll(m_JingleInterfaces);
            m_JingleInterfaces.clear();
        }
        
        LiveShowJingle.JingleInterface    o_JingleInterface;
        for( int intObject = o_JingleInterfaces.size()-1; intObject >= 0;intObject--)
        {
            o_JingleInterface = o_JingleInterfaces.get (intObject);
            // The list is already empty here. removeJingleInterface therefore only drops this
            // group as play listener and refreshes status and tooltip once per former member.
            removeJingleInterface (o_JingleInterface);
        }
    }

    /**
     * count of jingles members
     * @return      member count
     */
    public int getJingleInterfaceCount()
    {
        int size;
        synchronized( m_SyncObjects)
        {
            size = m_JingleInterfaces.size();
        }
        
        return size;
    }
    
    /**
     * add a jingle to the sorted list.<br>
     * <b>Sort for start frame</b> of jingle.
     * @param       p_JingleInterface     not null
     * @return    true added
     */
    public boolean addJingleInterface_Sorted(
        LiveShowJingle.JingleInterface    p_JingleInterface)
    {
        if( p_JingleInterface == null)
        {
            return false;
        }

        LiveShowJingle.JingleInterface    o_JingleInterface;
        int                                     intIndex = 0;
        synchronized( m_SyncObjects)
        {
            intIndex = 0;
            // Membership uses equals. Adding the same jingle a second time returns false and
            // registers no second play listener.
            if( m_JingleInterfaces.contains(p_JingleInterface))
            {
              return false;
            }
            
            // The insertion point is the first member with a strictly larger start frame, so equal
            // start frames keep their add order. Example: start frames 0, 100, 100, 300 and a new
            // 100 give index 3.
            for (intIndex = 0; intIndex < m_JingleInterfaces.size (); intIndex++)
            {
                o_JingleInterface = m_JingleInterfaces.get (intIndex);
                // Null entries are stepped over and do not stop the search.
                if( o_JingleInterface == null )
                {
                    continue;
                }
                // search position by for starting frame
                if( p_JingleInterface.getFrameStart () < o_JingleInterface.getFrameStart ())
                {
                    break;
                }
            }

            m_JingleInterfaces.add (intIndex, p_JingleInterface);
            // Registered inside the lock so the group hears play events for exactly its members.
            p_JingleInterface.addPlayListener ( this );
        }
        
        // After the lock, the table row, play status and tooltip are refreshed for the new member
        // count.
        s_GroupTableModel.changedElement(this);
        
        // changes will be notified
        refreshPlayStatus();
        refreshToolTipText();
        
        return true;
    }
    
    /**
     * remove jingle from a group.
     * @param       p_JingleInterface     not null
     * @return  true   removed 
     */
    public boolean removeJingleInterface(
        LiveShowJingle.JingleInterface    p_JingleInterface)
    {
        if( p_JingleInterface == null )
        {
            return false;
        }
        synchronized( m_SyncObjects)
        {
            m_JingleInterfaces.remove (p_JingleInterface);                
            // The play listener is removed and the status refreshed even when the jingle was not a
            // member. The result is true for any non-null argument.
            p_JingleInterface.removePlayListener ( this );
        }
        s_GroupTableModel.changedElement(this);
        
        // changes will be notified
        refreshPlayStatus();
        refreshToolTipText();

        return true;
    }
    
    /**
    * get an jingle interface defined by index.
    * @param       p_Index     index <b>0<=p_Index<size()</b> 
    * @return      jingle interface or null if the index is out of bounds
    */
    public LiveShowJingle.JingleInterface getJingleInterface(
         int        p_Index)
    {
        if( p_Index < 0 )
        {
            return null;
        }
        
        synchronized( m_SyncObjects)
        {
            // The bounds check and get happen under one lock, so a concurrent removal cannot make
            // get throw.
            if( p_Index >= m_JingleInterfaces.size())
            {
              return null;
            }
            
            return m_JingleInterfaces.get(p_Index);
        }
    }

    /**
     * check for a specific jingle interface
     * @param   p_JingleInterface     consistent jingle interface
     * @return  true in group
     */
    public boolean contains(
        LiveShowJingle.JingleInterface    p_JingleInterface)
    {
        if( p_JingleInterface == null)
        {
            return false;
        }
        
        synchronized( m_SyncObjects)
        {
        
            return m_JingleInterfaces.contains(p_JingleInterface);
        }
    }

    /**
     * play all jingles, or only the waiting jingles if there are any
     * <br><b>Synchronized:</b> m_SyncObjects
     */
    public void playStart() 
    {
        ArrayList<LiveShowJingle.JingleInterface>                  o_JingleInterfaces;
        synchronized( m_SyncObjects)
        {
            // Starting play ends a fade out, so refreshPlayStatus offers fade out again.
            m_IsPlayFadeOut = false;            
            // The members are copied so the jingle calls below run without the lock. Events from
            // those calls can then add to m_JinglesWaiting or remove members without disturbing
            // this iteration.
            o_JingleInterfaces = new ArrayList<LiveShowJingle.JingleInterface>(m_JingleInterfaces.size());
            // When jingles are queued as waiting, only they are started; otherwise every member
            // is. Example: 4 members with 2 waiting give 2 playStart calls.
            if( m_JinglesWaiting.size() > 0)
            {
                o_JingleInterfaces.addAll(m_JinglesWaiting);
            }
            else
            {
                o_JingleInterfaces.addAll(m_JingleInterfaces);
            }                                
        }
        LiveShowJingle.JingleInterface    o_JingleInterface;
        for( int intJingle = 0; intJingle < o_JingleInterfaces.size(); intJingle++)
        {
            o_JingleInterface = o_JingleInterfaces.get(intJingle);
            o_JingleInterface.playStart();
        }
    }

    /**
     * fade in but pause all jingles
     */
    public void playFadeInPause() 
    {
        ArrayList<LiveShowJingle.JingleInterface>                  o_JingleInterfaces;
        synchronized( m_SyncObjects)
        {
            // Fade-in-pause mode makes refreshPlayStatus offer fade in and fade out instead of
            // start. m_StopPlayAfterAllFadedIn makes it pause every jingle once the last one has
            // faded in.
            m_IsPlayFadeInPause = true;
            m_StopPlayAfterAllFadedIn = true;
            m_IsPlayFadeOut = false;
            // The queue is cleared so this call and the next playStart cover all members, not just
            // earlier waiting ones.
            m_JinglesWaiting.clear();
            o_JingleInterfaces = new ArrayList<LiveShowJingle.JingleInterface>(m_JingleInterfaces.size());
            o_JingleInterfaces.addAll(m_JingleInterfaces);
        }
        
        // start play in tab
        LiveShowInternalFrame_PlayJingles.JingleView.addJingleToStart(this);
        
        LiveShowJingle.JingleInterface    o_JingleInterface;
        for( int intJingle = 0; intJingle < o_JingleInterfaces.size(); intJingle++)
        {
            o_JingleInterface = o_JingleInterfaces.get(intJingle);
            // Every member is started, not only the waiting ones.
            o_JingleInterface.playStart();
        }
    }

    /**
     * fade out all jingles
     */
    public void playFadeOut()
    {
        m_StopPlayAfterAllFadedIn = false;
        
        ArrayList<LiveShowJingle.JingleInterface> o_JingleInterfaces;
        synchronized( m_SyncObjects)
        {
            m_IsPlayFadeInPause = false;
            m_StopPlayAfterAllFadedIn = false;            
            // m_IsPlayFadeOut withholds a second fade out while this one runs. playStart,
            // playFadeInPause, playStop and the idle reset in refreshPlayStatus clear it.
            m_IsPlayFadeOut = true;
            m_JinglesWaiting.clear();
            o_JingleInterfaces = new ArrayList<LiveShowJingle.JingleInterface>(m_JingleInterfaces.size());
            o_JingleInterfaces.addAll(m_JingleInterfaces);
        }
        
        // start play in tab
        LiveShowInternalFrame_PlayJingles.JingleView.addJingleToStart(this);

        LiveShowJingle.JingleInterface    o_JingleInterface;
        for( int intJingle = 0; intJingle < o_JingleInterfaces.size(); intJingle++)
        {
            o_JingleInterface = o_JingleInterfaces.get(intJingle);
            // Fade out is sent to every member, running or not.
            o_JingleInterface.playFadeOut();
        }
    }

    /**
     * fade in, fade out depends on current play status
     * <br>See: <b>refreshPlayStatus()</b> for the private membervariables
     */
    public void playFadeInOut() 
    {
        boolean         boolFadeIn = false;
        boolean         boolFadeOut = false;
        boolean         boolPlay = false;

        // The choice is made from one snapshot under the lock. The chosen action runs after
        // release, so the jingle calls it makes are not made under the shared lock.
        synchronized( m_SyncObjects)
        {
            // Decision table. In fade-in-pause mode: all faded in and none running plays;
            // otherwise fade out. Outside that mode: nothing running or waiting starts a new
            // fade-in-pause; anything running or waiting fades out.
            if( m_IsPlayFadeInPause )
            {
                // after playFadeInPause()
                if( m_PlayAllFadedIn )
                {
                    // start play all paused jingles
                    if( m_PlayJingleRunning <= 0 )
                    {
                        // This is the state the automatic pause in refreshPlayStatus leaves
                        // behind, so the same button now plays.
                        boolPlay = true;
                    }
                    // start fade out
                    else
                    {
                        boolFadeOut = true;
                    }
                }
                else
                {
                    // start fade out
                    boolFadeOut = true;
                }
            }
            else
            {
                // play no jingles
                if(
                        m_PlayJingleRunning <= 0
                        &&
                        m_PlayJingleWaiting <= 0
                  )
                {
                    // Starts a fresh fade-in-pause cycle, which arms the automatic pause again.
                    boolFadeIn = true;
                }
                // press combination of button 'playFadeInPause' and 'playFadeOut'
                else
                {
                    boolFadeOut = true;
                }
            }
        }
        
        if( boolFadeIn )
        {
            playFadeInPause();
        }
        else if( boolPlay )
        {
            playStart();
        }
        else if( boolFadeOut )
        {
            playFadeOut();
        }
    }

    /**
     * pause all jingles
     */
    public void playPause() 
    {
        ArrayList<LiveShowJingle.JingleInterface>   o_JingleInterfaces;
        LiveShowJingle.JingleInterface              o_JingleInterface;

        // Pausing changes no mode flag, so a fade-in-pause or fade-out mode stays active across
        // it.
        synchronized( m_SyncObjects)
        {
            o_JingleInterfaces = new ArrayList<LiveShowJingle.JingleInterface>(m_JingleInterfaces.size());
            o_JingleInterfaces.addAll(m_JingleInterfaces);
        }
        
        for( int intJingle = 0; intJingle < o_JingleInterfaces.size(); intJingle++)
        {
            o_JingleInterface = o_JingleInterfaces.get(intJingle);
            o_JingleInterface.playPause();
        }
    }
    
    /**
     * stop all jingles
     * <br><b>Synchronized:</b> m_SyncObjects
     */
    public void playStop() 
    {
        ArrayList<LiveShowJingle.JingleInterface>   o_JingleInterfaces;
        LiveShowJingle.JingleInterface              o_JingleInterface;
        synchronized( m_SyncObjects )
        {
            // Stop leaves every mode and empties the queue, so the next playStart starts all
            // members.
            m_IsPlayFadeInPause = false;
            m_StopPlayAfterAllFadedIn = false;
            m_IsPlayFadeOut = false;
            m_JinglesWaiting.clear();
            o_JingleInterfaces = new ArrayList<LiveShowJingle.JingleInterface>(m_JingleInterfaces.size());
            o_JingleInterfaces.addAll(m_JingleInterfaces);
        }
        
        for( int intJingle = 0; intJingle < o_JingleInterfaces.size(); intJingle++)
        {
            o_JingleInterface = o_JingleInterfaces.get(intJingle);
            o_JingleInterface.playStop();
        }
    }
    
    /**
     * start play or stops jingle according their play status
     * 
     */
    public void playStartStop()
    {
        // refreshPlayStatus sets m_PlayStopEnabled for any waiting or running jingle. The toggle
        // therefore stops a busy group and starts an idle one.
        if( m_PlayStopEnabled )
        {
            playStop();
        }
        else
        {
            playStart();
        }
    }

    /**
     * start play or fades out jingles according their play status
     * 
     */
    public void playStartFadeOut()
    {
        // Fade out is chosen whenever refreshPlayStatus offers it, which includes any waiting
        // jingle; otherwise the group starts.
        if( m_PlayFadeOutEnabled )
        {
            playFadeOut();
        }
        else
        {
            playStart();
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this lock exists when the
     * constructor calls refreshToolTipText. The tooltip code takes this lock and then
     * m_SyncObjects through getJingleInterface. Calling refreshToolTipText while holding
     * m_SyncObjects would reverse that order.
     */
    private final Object      m_SyncStringBuilder = new Object();
    
    /**
     * set tooltip text for this group
     */
    public void refreshToolTipText()
    {
        synchronized( m_SyncStringBuilder )
        {
        
            // The same builder is reused, so it is emptied first. getToolTipText copies it out
            // under the same lock.
            m_StringBuilderToolTip.delete(0, m_StringBuilderToolTip.length());
            m_StringBuilderToolTip.append("<html>");
            m_StringBuilderToolTip.append("<center>");
            
            // name
            m_StringBuilderToolTip.append("<b>");
            // getRemark is never null here, because m_Remark starts as "" and setRemark rejects
            // null.
            m_StringBuilderToolTip.append(getName());
            m_StringBuilderToolTip.append("</b>");
            m_StringBuilderToolTip.append("<br>");
            
            // remark
            m_StringBuilderToolTip.append(getRemark());
            m_StringBuilderToolTip.append("<br>");

            m_StringBuilderToolTip.append("<br>");

            m_StringBuilderToolTip.append("</center>");
            
            m_StringBuilderToolTip.append("<table>");
            LiveShowJingle.JingleInterface    o_JingleInterface;
            for( int intJingle = 0; intJingle < getJingleInterfaceCount(); intJingle++)
            {
                o_JingleInterface = getJingleInterface(intJingle);
                // getJingleInterface returns null once a concurrent removal has shrunk the list
                // below intJingle, so that entry is skipped.
                if( o_JingleInterface == null)
                {
                    continue;
                }
                m_StringBuilderToolTip.append("<tr>");
                
                // time
                m_StringBuilderToolTip.append("<td align=right>");
                // The same default mixer frame rate, truncated to int, converts every member's
                // start frame to a time.
                m_StringBuilderToolTip.append(
                        DocumentFilter_Time.getTimeStringFromFrames(
                                o_JingleInterface.getFrameStart(),
                                (int)SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate()));
                m_StringBuilderToolTip.append("</td>");

                // name                 
                m_StringBuilderToolTip.append("<td align=center>");
                m_StringBuilderToolTip.append("<b>");
                m_StringBuilderToolTip.append(o_JingleInterface.getJingleName());
                m_StringBuilderToolTip.append("</b>");
                m_StringBuilderToolTip.append("</td>");
                
                // source name                 
                m_StringBuilderToolTip.append("<td align=center>");
                m_StringBuilderToolTip.append(o_JingleInterface.getJingleSourceName());
                m_StringBuilderToolTip.append("</td>");

                m_StringBuilderToolTip.append("</tr>");
            }

            m_StringBuilderToolTip.append("</table>");
            
            m_StringBuilderToolTip.append("</html>");
        }
    }

    /**
     * get the current tool tip text of this jingle group
     * @return tool tip text
     */
    public String getToolTipText()
    {
        synchronized( m_SyncStringBuilder )
        {
            return m_StringBuilderToolTip.toString();
        }
    }
    
    /**
     * add property change listener.
     * @param     p_PropertyChangeListener consistent property change listener
     */
    public void addPropertyChangeListener(
      PropertyChangeListener p_PropertyChangeListener)
    {
        if( p_PropertyChangeListener == null)
        {
            return;
        }
        if( m_PropertyChangeSupport != null )
        {
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }
    }

    /**
     * remove property change listener.
     * @param     p_PropertyChangeListener consistent property change listener
     */
    public void removePropertyChangeListener(
      PropertyChangeListener p_PropertyChangeListener)
    {
        if( m_PropertyChangeSupport != null )
        {
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }
    }
        

// static group pool methods

    /**
     * get group tablemodel
     * @return      group table model
     */
    public static JingleGroupTableModel  getGroupTableModel()
    {
        return s_GroupTableModel;
    }
    
    /**
     * add group
     * @param       p_Group                  group
     * @return      true add
     */
    public static boolean addGroup(
        LiveShowJingleGroup    p_Group)
    {
        if( p_Group == null )
        {
            return false;
        }
        
        // The table model decides membership, and listeners hear only about a group that was
        // actually added.
        if( !s_GroupTableModel.addGroup(p_Group) )
        {
            return false;
        }
        
        notifyJingleGroupAdded(p_Group);
        
        return true;
    }
    
    /**
     * remove group
     * @param       p_Group                  group of the window
     * @param       p_ProjectClosed           project is closing
     * @return      true removed
     */
    public static boolean removeGroup(
        LiveShowJingleGroup    p_Group,
        boolean                     p_ProjectClosed)
    {
        if( p_Group == null )
        {
            return false;
        }
        
        // no remote objects
        p_Group.removeJingleGroupRemoteObjects();
        
        // The remote objects and mouse actions were already removed above, even when this returns
        // false.
        if( !s_GroupTableModel.removeGroup(p_Group) )
        {
            return false;
        }
        
        // Listeners are told before close(), while the group still has its members and property
        // listeners.
        notifyJingleGroupRemoved(p_Group);
        
        // close() unregisters the group from jingle and language events and drops its members.
        p_Group.close();
        
        return true;
    }
    
    /**
     * get a copied list of all groups.
     * @return list of all groups
     */
    public static ArrayList<LiveShowJingleGroup> getGroups()
    {
        // A snapshot; groups added or removed later do not change the returned list.
        ArrayList<LiveShowJingleGroup> o_Groups = new ArrayList<LiveShowJingleGroup>();
        
        int intGroupCount = s_GroupTableModel.size();
        LiveShowJingleGroup    o_Group;
        for( int intGroup = 0; intGroup < intGroupCount; intGroup++)
        {
            o_Group = s_GroupTableModel.getGroup(intGroup);
            if( o_Group != null )
            {
                o_Groups.add(o_Group);
            }
        }
        
        return o_Groups;
    }
    
    /**
     * get count of groups
     * @return      count of groups
     */
    public static int  getGroupCount()
    {
        return s_GroupTableModel.size();
    }
    
    /**
     * get a group
     * @param           p_Index 0<= p_Index < getGroupCount()<br>
     * @return      group at the specified position or null
     */    
    public static LiveShowJingleGroup  getGroup(
         int        p_Index)
    {
        if( p_Index < 0 )
        {
            return null;
        }
        
        if( p_Index >= s_GroupTableModel.size())
        {
            return null;
        }
        
        return s_GroupTableModel.getGroup (p_Index);
    }
    
    /**
     * check if a group exist
     * @param   p_ID            unique id of the group
     * @return  true contains the group
     */
    public static boolean contains(
        String  p_ID)
    {
        // Linear search by id over all groups.
        return s_GroupTableModel.contains(p_ID);
    }
    
    /**
     * get the group with the ID
     * @param   p_ID            id of the group
     * @return  group with the ID
     */
    public static LiveShowJingleGroup getGroup(
        String    p_ID)
    {
        if( p_ID == null )
        {
            return null;
        }
        LiveShowJingleGroup  o_Group = null;
        
        return s_GroupTableModel.getGroup(p_ID);
    }

    /**
     * get the group with the specified name
     * @param   p_Name            not null
     * @return  group with the name or null
     */
    public static LiveShowJingleGroup getGroupByName(
        String    p_Name)
    {
        if( p_Name == null)
        {
            return null;
        }
        LiveShowJingleGroup  o_Group = null;
        int intGroupCount = getGroupCount();
        for( int intGroup=0; intGroup < intGroupCount; intGroup++)
        {
            o_Group = s_GroupTableModel.getGroup(intGroup);
            if( o_Group == null )
            {
                continue;
            }
            if( p_Name.equals(o_Group.getName ()) )
            {
                return o_Group;
            }
            // Reset so that a non-matching group is never returned. The first exact,
            // case-sensitive match wins, and null means none.
            o_Group = null;
        }
        return o_Group;
    }

    /**
     * clear all jingles groups
     */
    public static void clear()
    {
        // from n >= 0 to 0
        LiveShowJingleGroup   o_Group;
        // Runs from the last index down because removeGroup shrinks the model. Counting up would
        // skip every second group.
        for( int intGroup = getGroupCount()-1; intGroup >= 0; intGroup--)
        {
            o_Group = s_GroupTableModel.getGroup(intGroup);
            removeGroup (o_Group, true);
        }        
    }
    
    /**
     * clear all empty jingles groups
     */
    public static void clearEmptyGroups()
    {
        // from n >= 0 to 0
        LiveShowJingleGroup   o_Group;
        // Descending for the same reason; groups with members stay.
        for( int intGroup = getGroupCount()-1; intGroup >= 0; intGroup--)
        {
            o_Group = s_GroupTableModel.getGroup(intGroup);
            if( o_Group.getJingleInterfaceCount() == 0)
            {
                // current project + removing
                removeGroup (o_Group, false);
            }
        }        
    }
    

    /**
     * save jingle groups to a file defined by p_LiveShow_ExportDescription and p_LiveShowProjectDescription 
     * @param   p_LiveShowProjectDescription    save with project
     * @param   p_LiveShow_ExportDescription    save specific jingles
     * @return  true saved
     */
    public static boolean saveGroups(
            LiveShowProjectDescription       p_LiveShowProjectDescription,
            LiveShow_ExportDescription      p_LiveShow_ExportDescription)
    {
        // save all groups         
        if(
            p_LiveShow_ExportDescription.getSaveProject()
            || p_LiveShow_ExportDescription.getExportProjectAll())
        {
            // p_LiveShow_ExportDescription is dereferenced without a check and must not be null. A
            // project save or a whole-project export writes every group; the null list selects
            // that in the other saveGroups.
            return saveGroups(p_LiveShowProjectDescription,(ArrayList<LiveShowJingleGroup>)null);
        }

        // save groups depending on the selected jingles
        if( !p_LiveShow_ExportDescription.getIncludeJingles())
        {
            // Without jingles no group is written, and the existing group file is left as it is.
            return true;
        }

        // create a list of selectedJingles
        boolean                     boolAllJingleInterfacesSaved;
        LiveShowJingle.JingleInterface    o_JingleInterface;
        ArrayList<LiveShowJingleGroup>  o_Groups = new ArrayList<LiveShowJingleGroup>();

        LiveShowJingleGroup   o_Group;
        for(int intGroup = 0; intGroup< s_GroupTableModel.size(); intGroup++)
        {
            o_Group = s_GroupTableModel.getGroup(intGroup);
            if( o_Group == null)
            {
                continue;
            }
            
            // A group is exported only when every member is among the saved jingles. Example: 3
            // members with 2 saved means the group is excluded. A group with no members passes,
            // because the loop never clears the flag.
            boolAllJingleInterfacesSaved = true;
            for( int intJingleInterface = 0; intJingleInterface < o_Group.getJingleInterfaceCount(); intJingleInterface++)
            {
                o_JingleInterface = o_Group.getJingleInterface(intJingleInterface);
                if( o_JingleInterface == null )
                {
                    continue;
                }
                
                if( !LiveShowInternalFrame_PlayJingles.containsJingleInterfacesSaved(o_JingleInterface))
                {
                    boolAllJingleInterfacesSaved = false;
                    break;
                }
            }
            if( boolAllJingleInterfacesSaved )
            {
                if( o_Group == null )
                {
                    continue;
                }
                o_Groups.add(o_Group);
                // Only groups that are actually written get their id registered as exported.
                PlayRemoteActions.addExportedSourceID(o_Group.getID ());
            }
        }
        
        // An empty list makes the other saveGroups delete the group file and write none.
        return saveGroups(p_LiveShowProjectDescription,o_Groups);
    }
    
    /**
     * save jingle groups to a file defined by p_LiveShowProjectDescription<br>
     * @param      p_Groups         null save all groups
     * @return     true saved
     */
    public static boolean saveGroups(
        LiveShowProjectDescription   p_LiveShowProjectDescription,
        ArrayList<LiveShowJingleGroup>  p_Groups)
    {        
        if( p_LiveShowProjectDescription == null )
        {
            return false;
        }
            
        String  stringFileName = p_LiveShowProjectDescription.getProjectPathName()+FILESUFFIX;
        FileOutputStream            o_FileOutputStream = null;
        ObjectOutput                o_ObjectOutput = null;
        File                        o_File;
        LiveShowJingleGroup         o_Group;
        int                         intGroupCount;
        
        try
        {
            o_File = new File(stringFileName);
            // The old file is deleted before anything else, so an empty pool or empty list leaves
            // no group file.
            if( o_File.exists() )
            {
                try
                {
                    o_File.delete();
                }
                catch (Exception ex)
                {
                }
            }
            if( p_Groups == null )
            {
                if( s_GroupTableModel.size() <= 0 )
                {
                    // delete file only
                    return true;
                }
            }
            else
            {
                if( p_Groups.size() <= 0 )
                {
                    // delete file only
                    return true;
                }
            }
            o_File.createNewFile();

            o_FileOutputStream = new FileOutputStream(o_File);
            // ObjectOutputStream writes its stream header first, so loadGroups must read with
            // ObjectInputStream. Groups go through writeExternal directly, not writeObject, so the
            // file holds only their primitive fields.
            o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);
            
            int                                           intFileVersion = SOFTWAREVERSION;
            
            // Layout: int version, int group count, then each group in writeExternal's layout.
            o_ObjectOutput.writeInt(intFileVersion);
            
            // save al groups in the group table model
            if( p_Groups == null )
            {
                intGroupCount= getGroupCount();
                o_ObjectOutput.writeInt(intGroupCount);
                for( int intGroup = 0; intGroup < intGroupCount; intGroup++)
                {
                    o_Group = getGroup (intGroup);
                    if( o_Group == null )
                    {
                        continue;
                    }
                    
                    o_Group.writeExternal(o_ObjectOutput);
                }
            }
            // save only one group or a list of groups
            else
            {
                intGroupCount= p_Groups.size();
                o_ObjectOutput.writeInt(intGroupCount);
                for( int intGroup = 0; intGroup < intGroupCount; intGroup++)
                {
                    o_Group = p_Groups.get (intGroup);
                    if( o_Group == null )
                    {
                        continue;
                    }
                    
                    o_Group.writeExternal(o_ObjectOutput);
                }
            }
            
            o_ObjectOutput.close();
            o_FileOutputStream.close();

            return true;
        }
        catch(Exception ex)
        {
            closeOutputStreams(o_ObjectOutput, o_FileOutputStream);
        }
        // Any exception is swallowed and reported only as false.
        return false;
    }

    /**
     * delete jingle group file
     * @param   p_LiveShowInternalFrame_PlayJingles     jingles list model reference
     * @param   p_LiveShowProjectDescription    project holding the file path name
     * @param   p_LiveShowExportDescription     export description
     * @return  true file deleted
     */
    public static boolean deleteJingleGroupFile(
       LiveShowInternalFrame_PlayJingles    p_LiveShowInternalFrame_PlayJingles,
       LiveShowProjectDescription           p_LiveShowProjectDescription,
       LiveShow_ExportDescription          p_LiveShowExportDescription
            )
    {
        if( p_LiveShowInternalFrame_PlayJingles == null)
        {
            return false;
        }
        
        if( p_LiveShowProjectDescription == null)
        {
            return false;
        }
        
        try
        {
            boolean boolSuccess = false;

            File  o_File;
            
            // project groups
            o_File = new File(p_LiveShowProjectDescription.getProjectPathName()+FILESUFFIX);
            if( o_File.exists())
            {
                try
                {
                    boolSuccess = o_File.delete();
                }
                catch(Exception ex)
                {
                    boolSuccess = false;
                }
            }

            // Also false when there was no file to delete.
            return boolSuccess;
        }
        finally
        {
        }
    }
    
    /**
     * load jingle groups from the groups.ljg file of the current project.
     * @param   p_LiveShowProjectDescription  save with project
     * @param   p_LiveShow_ImportDescription    define loading behavior for removing and adding jingles
     * @return  true loaded
     */
    public static boolean loadGroups(
            LiveShowProjectDescription   p_LiveShowProjectDescription,
            LiveShow_ImportDescription  p_LiveShow_ImportDescription
            )
    {
        if( p_LiveShowProjectDescription == null )
        {
            return false;
        }
        
        FileInputStream         o_FileInputStream = null;
        ObjectInputStream       o_ObjectInput = null;
        
        String  stringFileName = p_LiveShowProjectDescription.getProjectPathName()+FILESUFFIX;
        int     intObjectCount;
        int     intFileVersion;
        LiveShowJingleGroup                             o_Group;
        File                o_File;
        
        try
        {
            o_File = new File(stringFileName);
            // A missing file returns false, the same result as a read error.
            if( !o_File.exists() )
            {
                // project doesn't has stored groups
                return false;
            }

            o_FileInputStream = new FileInputStream(o_File);
            o_ObjectInput = new ObjectInputStream(o_FileInputStream);
            
            // Read to reach the count; it is not compared.
            intFileVersion = o_ObjectInput.readInt();
            
            intObjectCount = o_ObjectInput.readInt();

            for (int intObject=0; intObject<intObjectCount; intObject++)
            {
                // The new group generates a name and id and registers for events. readExternal
                // then overwrites name, id and remark.
                o_Group = new LiveShowJingleGroup();                

                o_Group.readExternal(o_ObjectInput);

                if( contains(o_Group.getID()) )
                {
                    // A group whose id is already in the pool is closed, which undoes the
                    // constructor's registrations, and is not added.
                    o_Group.close();
                    continue;
                }
                
                // level import
                if(
                        p_LiveShow_ImportDescription != null
                        &&
                        !p_LiveShow_ImportDescription.getLoadNewProject())
                {
                    String  stringGroupName = o_Group.getName();
                    // Importing into an open project renames the group before it joins the pool.
                    // Loading a new project keeps the stored name.
                    stringGroupName = LiveShow_ImportDescription.createImportedName(stringGroupName);
                    o_Group.setName (stringGroupName);
                    addGroup(o_Group);
                }
                else
                {
                    // add group
                    addGroup(o_Group);
                }
                // Remote objects are created only after the group is in the pool.
                o_Group.createJingleGroupRemoteObjects();
            }
            
            o_ObjectInput.close();
            o_FileInputStream.close();
            return true;
        }
        catch(Exception ex)
        {
            // Groups read before the failure remain in the pool.
            try
            {
                if(o_ObjectInput != null)
                {
                    o_ObjectInput.close();
                }
                if(o_FileInputStream != null)
                {
                    o_FileInputStream.close();
                }
            }
            catch(Exception exCatch)
            {
            }
        }
        return false;       
    }

        /**
         * save jingle group selection in project using file suffix 'sjg'. 
         * <ol>
         * <li>
         * File <b>project path name + FILESUFFIX_SELECTION</b>
         * </li>
         * <li>
         * Format file version 1
         * <ul>
         * <li>int: file version (1)</li>
         * <li>int: group count</li>
         * <li>for all selected groups. Use <b>getSelectedGroup</b>
         * <ol>
         * <li>String: selected group id</li>
         * </ol>
         * </li></ul>
         * </li>
         * </ol>
         * @param   p_LiveShowProjectDescription  project holding the file path name
         * @param   p_LiveShow_ExportDescription  save with project
         * @return      true jingle group selection saved
         */
    public static boolean saveGroupSelection(
        LiveShowProjectDescription   p_LiveShowProjectDescription,
        LiveShow_ExportDescription   p_LiveShow_ExportDescription)
    {
        if( p_LiveShowProjectDescription == null )
        {
            return false;
        }
            
        String                      stringFileName = p_LiveShowProjectDescription.getProjectPathName() + FILESUFFIX_SELECTION;
        FileOutputStream            o_FileOutputStream = null;
        ObjectOutput                o_ObjectOutput = null;
        File                        o_File;
        LiveShowJingleGroup         o_Group;
        int                         intGroupCount;

        try
        {
            o_File = new File(stringFileName);
            // The old selection file is always deleted first, so a save that is not a project save
            // leaves none.
            if( o_File.exists() )
            {
                try
                {
                    o_File.delete();
                }
                catch (Exception ex)
                {
                }
            }

            // p_LiveShow_ExportDescription must not be null. The selection is written only for a
            // project save or a whole-project export.
            if(
                     !p_LiveShow_ExportDescription.getSaveProject()
                     &&
                     !p_LiveShow_ExportDescription.getExportProjectAll())
            {
                return true;
            }
            
            intGroupCount = LiveShowJingleGroupPanel.getSelectedGroupCount();
            
            if( intGroupCount <= 0  )
            {
                // delete file only
                return true;
            }

            o_File.createNewFile();

            o_FileOutputStream = new FileOutputStream(o_File);
            o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);
            
            // Layout: int version 1, int count, then one UTF group id per selected group, read
            // back in the same order by loadGroupSelection.
            int                                           intFileVersion = 1;
            
            o_ObjectOutput.writeInt(intFileVersion);
            o_ObjectOutput.writeInt(intGroupCount);
            
            // save al selected groups
            for( int intGroup = 0; intGroup < intGroupCount; intGroup++)
            {
                o_Group = LiveShowJingleGroupPanel.getSelectedGroup (intGroup);
                if( o_Group == null )
                {
                    continue;
                }

                // Only ids are stored; loading maps them back to groups already in the pool.
                o_ObjectOutput.writeUTF(o_Group.getID());
            }
        
            o_ObjectOutput.close();
            o_FileOutputStream.close();
            return true;
        }
        catch(Exception ex)
        {
            closeOutputStreams(o_ObjectOutput, o_FileOutputStream);
        }
        return false;
    }

    /**
     * close output streams quietly
     * @param   p_ObjectOutput          object output or null
     * @param   p_FileOutputStream      file output stream or null
     */
    private static void closeOutputStreams(
        ObjectOutput        p_ObjectOutput,
        FileOutputStream    p_FileOutputStream)
    {
        try
        {
            if( p_ObjectOutput != null )
            {
                p_ObjectOutput.close();
            }
        }
        catch(Exception exCatch)
        {
        }
        try
        {
            if( p_FileOutputStream != null )
            {
                p_FileOutputStream.close();
            }
        }
        catch(Exception exCatch)
        {
        }
    }
        
    /**
     * load a jingle group selection of the project<br>
     * @return     true loaded
     */
    public static boolean loadGroupSelection(
        LiveShowProjectDescription           p_LiveShowProjectDescription,
        LiveShow_ImportDescription          p_LiveShow_ImportDescription
        )
    {
        if( p_LiveShowProjectDescription == null )
        {
            return false;
        }

        // p_LiveShow_ImportDescription must not be null. An import into an open project keeps the
        // current selection and still reports success.
        if( !p_LiveShow_ImportDescription.getLoadNewProject())
        {
            // load not only new project
            return true;
        }

        FileInputStream         o_FileInputStream = null;
        ObjectInputStream       o_ObjectInput = null;
        
        String          stringFileName = p_LiveShowProjectDescription.getProjectPathName()+FILESUFFIX_SELECTION;
        int             intObjectCount;
        int             intFileVersion;
        String          stringGroupID;
        LiveShowJingleGroup                             o_Group;
        File                o_File;
        
        try
        {
            o_File = new File(stringFileName);
            if( !o_File.exists() )
            {
                // project doesn't has selected jingles stored
                return false;
            }

            o_FileInputStream = new FileInputStream(o_File);
            o_ObjectInput = new ObjectInputStream(o_FileInputStream);
            
            // Cleared only after the file has opened, so a missing file leaves the current
            // selection untouched.
            LiveShowJingleGroupPanel.clearSelectedGroups();            
            
            intFileVersion = o_ObjectInput.readInt();
            intObjectCount = o_ObjectInput.readInt();

            for (int intObject=0; intObject<intObjectCount; intObject++)
            {
                stringGroupID = o_ObjectInput.readUTF();
                
                // Groups must be loaded first; ids without a group are skipped.
                o_Group = getGroup (stringGroupID);
                if( o_Group == null )
                {
                    continue;
                }
                LiveShowJingleGroupPanel.addSelectedGroup(o_Group);
            }
            
            o_ObjectInput.close();
            o_FileInputStream.close();
            return true;
        }
        catch(Exception ex)
        {
            try
            {
                if(o_ObjectInput != null)
                {
                    o_ObjectInput.close();
                }
                if(o_FileInputStream != null)
                {
                    o_FileInputStream.close();
                }
            }
            catch(Exception exCatch)
            {
            }
        }
        return false;       
    }


    /**
     * delete jingle group selection file
     * @param   p_LiveShowInternalFrame_PlayJingles     jingles list model reference
     * @param   p_LiveShowProjectDescription    project holding the file path name
     * @param   p_LiveShowExportDescription     export description
     * @return  true file deleted
     */
    public static boolean deleteJingleGroupSelectionFile(
       LiveShowInternalFrame_PlayJingles    p_LiveShowInternalFrame_PlayJingles,
       LiveShowProjectDescription           p_LiveShowProjectDescription,
       LiveShow_ExportDescription          p_LiveShowExportDescription
            )
    {
        if( p_LiveShowInternalFrame_PlayJingles == null)
        {
            return false;
        }
        
        if( p_LiveShowProjectDescription == null)
        {
            return false;
        }
        
        try
        {
            boolean boolSuccess = false;

            File  o_File;
            
            // project group selection
            o_File = new File(p_LiveShowProjectDescription.getProjectPathName()+FILESUFFIX_SELECTION);
            if( o_File.exists())
            {
                try
                {
                    boolSuccess = o_File.delete();
                }
                catch(Exception ex)
                {
                    boolSuccess = false;
                }
            }

            return boolSuccess;
        }
        finally
        {
        }
    }
    
// listener
    
    public void eventJingleInterfaceClosed(
        LiveShowJingle.JingleInterface    p_JingleInterface)
    {
        if( p_JingleInterface == null )
        {
            return;
        }
        
        // Dropping a closed jingle also removes this group as its play listener.
        removeJingleInterface(p_JingleInterface);
    }

    /**
     * a jingle view is added to JingleView list
     * @param p_JingleView consistent jingle view
     */
    public void eventJingleAdded(
        LiveShowInternalFrame_PlayJingles.JingleView p_JingleView)
    {
    }

    /**
     * a jingle view is removed from JingleView list
     * @param p_JingleView consistent jingle view
     */
    public void eventJingleRemoved(
        LiveShowInternalFrame_PlayJingles.JingleView p_JingleView)
    {
        if( p_JingleView == null )
        {
            return;
        }
        
        // The same cleanup runs when a view leaves the jingle list.
        removeJingleInterface(p_JingleView);
    }

    /**
     * a jingle view is changed in the JingleView list
     * @param p_JingleView consistent jingle view
     */
    public void eventJingleChanged(
        LiveShowInternalFrame_PlayJingles.JingleView p_JingleView)
    {
        LiveShowJingle.JingleInterface    o_JingleInterface = null;
        synchronized( m_SyncObjects)
        {
            for( int intJingle=0; intJingle < m_JingleInterfaces.size(); intJingle++)
            {
                o_JingleInterface = m_JingleInterfaces.get(intJingle);
                // Matched by identity, not by equals.
                if( o_JingleInterface == p_JingleView)
                {
                    break;
                }
                o_JingleInterface = null;
            }
            if( o_JingleInterface == null )
            {
                return;
            }
            // re-add to assure correct sorting
            m_JingleInterfaces.remove(o_JingleInterface);
        }
        // Re-added through sorted insertion so a changed start frame moves the jingle. Between the
        // remove and the add, the jingle is briefly absent from the group.
        addJingleInterface_Sorted(o_JingleInterface);
    }

    /**
     * the play control changed for the jingle view
     * @param   p_JingleView                jingle view
     * @param   p_PlayControlPanelStatus    play control status
     */
    public void eventJinglePlayControlStatus(
        LiveShowInternalFrame_PlayJingles.JingleView p_JingleView,
        PlayControlPanel.PlayControlPanelStatus             p_PlayControlPanelStatus)
    {
        
    }

    /**
     * the play started
     * @param p_Play      play
     */
    public void eventPlayStart(
       Play p_Play)
    {
        // changes will be notified
        refreshPlayStatus();
    }
    
    /**
     * the play stopped
     * @param p_Play      play
     */
    public void eventPlayStop(
       Play p_Play)
    {
        // changes will be notified
        refreshPlayStatus();
    }

    /**
     * if the play pauses or starts again
     * @param p_Play       play
     */
    public void eventPlayPause(
       Play p_Play)
    {
        // changes will be notified
        refreshPlayStatus();
    }

    /**
     * if the play rewinds
     * @param p_Play       play
     */
    public void eventPlayRewind(
       Play p_Play)
    {
    }
    /**
     * if the play fast forwards
     * @param p_Play       play
     */
    public void eventPlayFastForward(
       Play p_Play)
    {
    }

    /**
     * ie. no fade out possible when stopped and at the end
     * @param p_FadeInPossible      fade in possible
     * @param p_FadeOutPossible     fade out possible
     * @param p_FadeProgress        fade in progress. Only if p_FadeInPossible == true
     */
    public void eventPlayFadePossibility(
       Play p_Play,
       boolean     p_FadeInPossible,
       boolean     p_FadeOutPossible,
       double      p_FadeProgress)
    {
        // changes will be notified
        refreshPlayStatus();
    }
    /**
     * notify when jingle is faded in
     * @param  p_FadedIn    faded in
     * @param  p_FadeProgress    fade progress
     */
    public void eventPlayFadedIn(
           Play     p_Play,
           boolean  p_FadedIn, 
           double   p_FadeProgress)
    {
        // changes will be notified
        refreshPlayStatus();        
    }

    /**
     * check the read status of the current frame.
     * @param   p_FrameStart      >= 0 start of requested frames
     * @param   p_FramesToRead    > 0 read length
     * @return      correct frame length
     */
    public long eventPlayCheckRead(
           Play  p_Play,
           long     p_FrameStart,
           long     p_FramesToRead)
    {
        // The requested length is returned unchanged, so the group never limits a jingle's reads.
        return p_FramesToRead;
    }

    /**
     * if edit mode is used.
     * @param p_EditModeOn       in edit mode
     */
    public void eventEditModeOn(
       Play     p_Play,
       boolean    p_EditModeOn)
    {
    }
    
    /**
     * edit cursor is set
     * @param p_EditCursor      samples of the read source
     */
    public void eventEditCursorSet(
       Play     p_Play,
       long       p_EditCursor)
    {
    }
    
    /**
     * play cursor is set
     * @param p_PlayCursor      samples of the read source
     */
    public void eventPlayCursorSet(
       Play     p_Play,
       long       p_PlayCursor)
    {
    }

    /**
     * notify when play cursor is moved while playing
     * @param       p_OldPlayCursor  old play cursor
     * @param       p_PlayCursor     new play cursor
     */
    public void eventPlayCursor(
      Play p_Play,
      long         p_OldPlayCursor,
      long         p_PlayCursor)
    {
        
    }
            
    /**
     * if play is closed
     * @param p_Play       old play thread
     */
    public void eventPlayClosing(
       Play p_Play)
    {
    }
    
    /**
     * notifies if an error occurs
     * @param p_Exception    occured exception
     * @param p_Remark       just a remark
     */
    public void eventPlayError(
           Play  p_Play,
           Exception        p_Exception,
           String           p_Remark)
    {
    }
    
    /**
     * End of play timeline.
     */
    public void eventPlayTimelineEnd(
            Play p_Play)
    {
    }    

    /**
     * recalculate the play status of the group from the play status of all jingles
     */
    public void refreshPlayStatus()
    {
        LiveShowJingle.JingleInterface    o_JingleInterface;

        boolean                     boolChanged = false;
        boolean                     boolPause = false;
        Play                        o_Play;   
        int                         intPlayStatus; 

        // class is closing. cleared. 0 references
        if( m_Closing )        
        {
            // close() sets m_Closing before it clears the members. The refreshes caused by that
            // clearing end here and send no status events to listeners that are being removed.
            return;
        }

        // old values
        boolean                             boolPlayStartEnabled = m_PlayStartEnabled;
        // Previous values are kept so that, after the lock, the method can tell whether anything
        // visible changed and detect the all-faded-in transition.
        boolean                             boolPlayFadeInEnabled = m_PlayFadeInEnabled;
        boolean                             boolPlayFadeOutEnabled = m_PlayFadeOutEnabled;
        boolean                             boolPlayPauseEnabled = m_PlayPauseEnabled;
        boolean                             boolPlayStopEnabled = m_PlayStopEnabled;
        int                                 intPlayJingleCount = m_PlayJingleRunning;
        boolean                             boolAllFadedIn = m_PlayAllFadedIn;
        boolean                             boolNoneFadedIn = m_PlayNoneFadedIn;

        // sync members
        synchronized( m_SyncObjects)
        {
            // set to false
            m_PlayStartEnabled = false;
            // All flags and counts are rebuilt from scratch under the lock on every call, so the
            // result depends on the current jingle states and mode flags, not on the previous
            // result. The one exception is the all-faded-in transition check below.
            m_PlayFadeInEnabled = false;
            m_PlayFadeOutEnabled = false;
            m_PlayPauseEnabled = false;
            m_PlayStopEnabled = false;
            m_PlayJingleRunning = 0;
            m_PlayJingleWaiting = 0;
            

            // test for each jingle            
            if( m_JingleInterfaces.size() <= 0)
            {
               m_PlayAllFadedIn = false;
               m_PlayNoneFadedIn = true;
            }
            else
            {
                // init with most left condition
                m_PlayAllFadedIn = true;                
                m_PlayNoneFadedIn = true;
                
                // test from each play status
                for( int intJingle = 0; intJingle < m_JingleInterfaces.size(); intJingle++)
                {
                    o_JingleInterface = m_JingleInterfaces.get(intJingle);
                    o_Play = o_JingleInterface.getPlay();

                    intPlayStatus = o_JingleInterface.getPlayStatus();

                    // Status 0, 1 and 3 are handled as the case comments say. Any other value sets
                    // no button flag and counts neither as running nor as waiting, but the fade
                    // checks below still apply to it.
                    switch(intPlayStatus)
                    {
                    // no play started
                    case 0:
                        m_PlayStartEnabled = true;
                        m_PlayFadeInEnabled = true;
                        break;
                    // play waiting to start
                    case 1:
                        m_PlayStartEnabled = true;
                        m_PlayStopEnabled = true;
                        m_PlayJingleWaiting++;
                        // m_JinglesWaiting is added to only here. It is emptied below when no
                        // jingle waits, and by playFadeInPause, playFadeOut and playStop. While it
                        // is non-empty, playStart starts exactly the jingles in it.
                        if( !m_JinglesWaiting.contains(o_JingleInterface))
                        {
                            m_JinglesWaiting.add(o_JingleInterface);
                        }
                        break;
                    // play started
                    case 3:
                        m_PlayPauseEnabled = true;
                        m_PlayStopEnabled = true;
                        m_PlayJingleRunning++;
                        break;
                    }
                    if( o_Play == null)
                    {
                        continue;
                    }
                    
                    if( !o_Play.getWasFadedIn())
                    {
                        m_PlayAllFadedIn = false;
                    }
                    if(  o_Play.getWasFadedIn())
                    {
                        m_PlayNoneFadedIn = false;
                    }
                }
            }
            // play pause fade in
            if( !m_IsPlayFadeInPause )
            {
                // only stop and play
                if( m_PlayJingleRunning <= 0 )
                {
                    // Outside fade-in-pause mode with nothing running, start is offered. Fade in
                    // is offered only when nothing is waiting either, so a queued group is started
                    // rather than faded.
                    m_PlayStartEnabled = true;
                    m_PlayPauseEnabled = false;
                    // allow fade in only if not waiting jingles
                    if( m_PlayJingleWaiting <= 0)
                    {
                        m_PlayFadeInEnabled = true;
                    }
                    else
                    {
                        m_PlayFadeInEnabled = false;
                    }
                    m_PlayFadeOutEnabled = false;
                }
                else
                {
                    // While jingles run outside fade-in-pause mode, only pause and stop act on
                    // them. Fade out is withheld while a fade out started by playFadeOut is under
                    // way.
                    m_PlayStartEnabled = false;
                    m_PlayPauseEnabled = true;
                    m_PlayFadeInEnabled = false;
                    if( m_IsPlayFadeOut )
                    {
                        m_PlayFadeOutEnabled = false;
                    }
                    else
                    {
                        m_PlayFadeOutEnabled = true;
                    }
                }
            }
            else
            {
                // with pause
                m_PlayStartEnabled = false;
                // In fade-in-pause mode start stays off unless the group is all faded in or none
                // faded in, computed over all members. Example with 3 waiting: all faded in gives
                // start on and fade in off. One faded in gives fade in on and start off. None
                // faded in gives both fade in and start on.
                if( m_PlayJingleRunning > 0 )
                {
                    m_PlayPauseEnabled = true;
                }
                else
                {
                    m_PlayPauseEnabled = false;
                }
                if( m_PlayJingleWaiting > 0)
                {
                    if( m_PlayAllFadedIn)
                    {
                        m_PlayFadeInEnabled = false;
                        m_PlayStartEnabled = true;
                        m_PlayFadeOutEnabled = true;
                    }
                    else
                    {
                        m_PlayFadeInEnabled = true;
                        m_PlayFadeOutEnabled = true;
                    }
                    if( m_PlayNoneFadedIn)
                    {
                        m_PlayStartEnabled = true;
                    }
                }
                else
                {
                    // In fade-in-pause mode with nothing waiting, only fade out remains, unless
                    // one is already under way.
                    m_PlayFadeInEnabled = false;
                    if( m_IsPlayFadeOut )
                    {
                        m_PlayFadeOutEnabled = false;
                    }
                    else
                    {
                        m_PlayFadeOutEnabled = true;
                    }
                }
            }
            // Pauses only on the refresh where m_PlayAllFadedIn turns from false to true. Example:
            // with three fading jingles, two faded in still gives false. When the third fades in,
            // the value becomes true while boolAllFadedIn is still false, so exactly one pause is
            // issued. Later refreshes that still see true do not pause again.
            if( 
                    m_StopPlayAfterAllFadedIn 
                    &&
                    m_PlayAllFadedIn 
                    && 
                    m_PlayJingleRunning > 0 
                    &&
                    boolAllFadedIn != m_PlayAllFadedIn )
            {
                // pause after leaving the synchronized block
                boolPause = true;
                // Cleared so the automatic pause belongs to a single playFadeInPause call and does
                // not hit a later playStart.
                m_StopPlayAfterAllFadedIn = false;
            }

            // no waiting jingles for fade in
            if( m_PlayJingleWaiting <= 0)
            {
                // Once nothing waits the queue is emptied, so the next playStart starts every
                // member again.
                m_JinglesWaiting.clear();
                
                if( m_PlayJingleRunning <= 0 )
                {
                    // With nothing running or waiting, every mode ends and the buttons return to
                    // the idle set. This matches the state initMembers starts with, except that
                    // fade in is enabled here.
                    m_IsPlayFadeInPause = false;
                    m_StopPlayAfterAllFadedIn = false;
                    m_IsPlayFadeOut = false;
                    m_PlayStartEnabled = true;
                    m_PlayFadeInEnabled = true;
                    m_PlayFadeOutEnabled = false;
                    m_PlayPauseEnabled = false;
                    m_PlayStopEnabled = false;                    
                }
            }
            // other paused jingles in the queue
            if( m_PlayJingleWaiting > 0)
            {
                // Any waiting jingle keeps fade out available in every mode, overriding the
                // branches above.
                m_PlayFadeOutEnabled = true;                
            }
        }

        // playPause runs after the lock is released and after all state above is settled, so any
        // refresh it triggers starts from these final values.
        if( boolPause )
        {
            playPause();
        }

        // The waiting count and m_PlayNoneFadedIn are not compared, so a change in only those
        // fires no event.
        if( 
               boolPlayStartEnabled != m_PlayStartEnabled
            || boolPlayFadeInEnabled != m_PlayFadeInEnabled
            || boolPlayFadeOutEnabled != m_PlayFadeOutEnabled
            || boolPlayPauseEnabled != m_PlayPauseEnabled
            || boolPlayStopEnabled != m_PlayStopEnabled
            || intPlayJingleCount != m_PlayJingleRunning
            || boolAllFadedIn != m_PlayAllFadedIn
            )
        {
            boolChanged = true;
        }

        if( boolChanged )
        {
            // The old value is null and the new value is the group itself, so listeners receive
            // the group rather than a changed field. m_PropertyChangeSupport is set in initMembers
            // and never set to null.
            m_PropertyChangeSupport.firePropertyChange(PROP_PLAYSTATUS,null,this);
            notifyJingleGroupPlayStatus(this);
        }
    }

    /**
     * start play enabled
     * @return start play enabled
     */
    public boolean getPlayStartEnabled()
    {
        return m_PlayStartEnabled;
    }
    
    /**
     * fade in enabled
     * @return fade in enabled
     */
    public boolean getPlayFadeInEnabled()
    {
        return m_PlayFadeInEnabled;
    }

    /**
     * fade out enabled
     * @return      fade out enabled
     */
    public boolean getPlayFadeOutEnabled()
    {
        return m_PlayFadeOutEnabled;
    }

    /**
     * pause enabled
     * @return      pause enabled
     */
    public boolean getPlayPauseEnabled()
    {
        return m_PlayPauseEnabled;
    }
    
    /**
     * stop enabled
     * @return      stop enabled
     */
    public boolean getPlayStopEnabled()
    {
        return m_PlayStopEnabled;
    }
    
    /**
     * get current count of running and waiting jingles of the jinglegroup
     * @return count of playing jingles
     */
    public int getPlayJingleCount()
    {
        // Counts waiting as well as running jingles; GroupTableCellRenderer compares this with the
        // member count.
        return m_PlayJingleRunning + m_PlayJingleWaiting;
    }

    /**
     * get is jingle play running
     * @return running jingle
     */
    public boolean getPlayJingleRunning()
    {
        if( m_PlayJingleRunning <= 0 )
        {
            return false;
        }
        return true;
    }

    /**
     * get is jingle play waiting or paused
     * @return waiting jingle
     */
    public boolean getPlayJingleWaiting()
    {
        if( m_PlayJingleWaiting <= 0 )
        {
            return false;
        }
        return true;
    }

// jingle group listener

   /**
    * interface for group informations
    */
    public static interface JingleGroupListener
    {
        /**
         * a new jingle group is added
         * @param p_JingleGroup consistent jingle group
         */
        public void eventJingleGroupAdded(
            LiveShowJingleGroup    p_JingleGroup);

        /**
         * a jingle group is removed
         * @param p_JingleGroup consistent jingle group
         */
        public void eventJingleGroupRemoved(
                LiveShowJingleGroup   p_JingleGroup);

        /**
         * a jingle group is changed
         * @param p_JingleGroup consistent jingle group
         */
        public void eventJingleGroupChanged(
                LiveShowJingleGroup   p_JingleGroup);

        /**
         * the current play status of a jingle group is changed
         * @param p_JingleGroup consistent jingle group
         */
        public void eventJingleGroupPlayStatus(
                LiveShowJingleGroup   p_JingleGroup);
    }

    /**
     * add jingle group listener
     * @param p_JingleGroupListener consistent listener
     */
    public static void addJingleGroupListener(
        JingleGroupListener p_JingleGroupListener)
    {
        if( p_JingleGroupListener == null )
        {
            return;
        }

        synchronized( s_SyncJingleGroupListeners )
        {
            // Duplicates by equals are ignored, so each listener gets each event once.
            if( s_JingleGroupListeners.contains(p_JingleGroupListener))
            {
                return;
            }
                
            s_JingleGroupListeners.add(p_JingleGroupListener);
        }
    }

    /**
     * remove jingle group listener
     * @param p_JingleGroupListener consistent listener
     */
    public static void removeJingleGroupListener(
        JingleGroupListener p_JingleGroupListener)
    {
        if( p_JingleGroupListener == null )
        {
            return;
        }

        synchronized( s_SyncJingleGroupListeners )
        {
            if( !s_JingleGroupListeners.contains(p_JingleGroupListener))
            {
                return;
            }
            
            s_JingleGroupListeners.remove(p_JingleGroupListener);
        }
    }

    /**
     * clear jingle group listener
     */
    public void clearJingleGroupListeners()
    {
        // An instance method, but it clears the static list, including s_GroupTableModel's own
        // registration. After that, the model's rows no longer refresh on group changes.
        synchronized( s_SyncJingleGroupListeners)
        {
            s_JingleGroupListeners.clear();
        }
    }

    /**
     * notify listeners that a group is added
     * @param p_JingleGroup consistent jingle group
     */
    public static void notifyJingleGroupAdded(
        LiveShowJingleGroup    p_JingleGroup)
    {
        ArrayList<JingleGroupListener>                 o_JingleGroupListeners;
        JingleGroupListener  o_JingleGroupListener;
        synchronized( s_SyncJingleGroupListeners )
        {
            // Listeners are copied under the lock and called after release, so a listener may add
            // or remove listeners during its callback. The other notify methods follow the same
            // pattern.
            o_JingleGroupListeners =  
                new ArrayList<JingleGroupListener>(s_JingleGroupListeners.size());
               
            o_JingleGroupListeners.addAll(s_JingleGroupListeners);
        }

        for( int intListener = 0; intListener < o_JingleGroupListeners.size(); intListener++)
        {
            o_JingleGroupListener = o_JingleGroupListeners.get(intListener);
            
            o_JingleGroupListener.eventJingleGroupAdded(p_JingleGroup);
        }
    }
    
    /**
     * notify listeners that a group is removed
     * @param p_JingleGroup consistent jingle group
     */
    public static void notifyJingleGroupRemoved(
            LiveShowJingleGroup   p_JingleGroup)
    {
        ArrayList<JingleGroupListener>                 o_JingleGroupListeners;
        JingleGroupListener  o_JingleGroupListener;
        synchronized( s_SyncJingleGroupListeners )
        {
            o_JingleGroupListeners =  
                new ArrayList<JingleGroupListener>(s_JingleGroupListeners.size());
               
            o_JingleGroupListeners.addAll(s_JingleGroupListeners);
        }

        for( int intListener = 0; intListener < o_JingleGroupListeners.size(); intListener++)
        {
            o_JingleGroupListener = o_JingleGroupListeners.get(intListener);
            
            o_JingleGroupListener.eventJingleGroupRemoved(p_JingleGroup);
        }
    }

    /**
     * notify listeners that a group is changed
     * @param p_JingleGroup consistent jingle group
     */
    public static void notifyJingleGroupChanged(
        LiveShowJingleGroup    p_JingleGroup)
    {
        ArrayList<JingleGroupListener>                 o_JingleGroupListeners;
        JingleGroupListener  o_JingleGroupListener;
        synchronized( s_SyncJingleGroupListeners )
        {
            o_JingleGroupListeners =  
                new ArrayList<JingleGroupListener>(s_JingleGroupListeners.size());
               
            o_JingleGroupListeners.addAll(s_JingleGroupListeners);
        }

        for( int intListener = 0; intListener < o_JingleGroupListeners.size(); intListener++)
        {
            o_JingleGroupListener = o_JingleGroupListeners.get(intListener);
            
            o_JingleGroupListener.eventJingleGroupChanged(p_JingleGroup);
        }
    }

    /**
     * notify listeners that the play status of a group is changed
     * @param p_JingleGroup consistent jingle group
     */
    public static void notifyJingleGroupPlayStatus(
            LiveShowJingleGroup   p_JingleGroup)
    {
        ArrayList<JingleGroupListener>                 o_JingleGroupListeners;
        JingleGroupListener  o_JingleGroupListener;
        synchronized( s_SyncJingleGroupListeners )
        {
            o_JingleGroupListeners =  
                new ArrayList<JingleGroupListener>(s_JingleGroupListeners.size());
               
            o_JingleGroupListeners.addAll(s_JingleGroupListeners);
        }

        for( int intListener = 0; intListener < o_JingleGroupListeners.size(); intListener++)
        {
            o_JingleGroupListener = o_JingleGroupListeners.get(intListener);
            
            o_JingleGroupListener.eventJingleGroupPlayStatus(p_JingleGroup);
        }
    }


// class JingleGroupTableModel

    /**
     * table model of all jingle groups
     */
    public static class JingleGroupTableModel
        extends TableAndListModel<LiveShowJingleGroup>
        implements 
                PropertyChangeListener,
                JingleGroupListener,
                TableAndListModel.TableBehaviorListener
                
    {
        public static final int  COLUMNCOUNT = 5;
        
        public static final int  COLUMNINDEX_PLAYSTARTPAUSE = 0;
        public static final int  COLUMNINDEX_PLAYFADEINOUT = 1;
        public static final int  COLUMNINDEX_PLAYSTOP = 2;
        /**
         * Name and remark are the last two columns, derived from COLUMNCOUNT: 5 - 2 = 3 and 5 - 1
         * = 4. A new button column needs COLUMNCOUNT raised so these shift past it.
         */
        public static final int  COLUMNINDEX_GROUPNAME =  COLUMNCOUNT-2;
        public static final int  COLUMNINDEX_GROUPREMARK =  COLUMNCOUNT-1;

        // columns        
        @LiveLanguageString
        public static String  COLUMN_GROUPNAME = "Name";
        @LiveLanguageString
        public static String  COLUMN_GROUPREMARK = "Description";

        /**
         * sorter
         */
        private TableRowSorter                    m_TableRowSorter;
        /**
         * filter
         */
        private JingleGroup_RowFilter            m_JingleGroup_RowFilter;
        
        /**
         * sync.
         */
        private final Object    m_SyncObject = new Object();

        /**
         * Runs while LiveShowJingleGroup itself is still being initialized, because
         * s_GroupTableModel's initializer calls it. Static fields initialize in textual order.
         * s_SyncJingleGroupListeners and s_JingleGroupListeners are declared above
         * s_GroupTableModel, so they already exist when this constructor registers itself as a
         * group listener. If s_GroupTableModel were moved above them, the synchronized block in
         * addJingleGroupListener would receive null and throw a NullPointerException.
         */
        public JingleGroupTableModel() 
        {
            super(false); // no editmode

            initMembers();
            
            LiveLanguage.addLanguageListener(this, null);
            
            // group listener
            LiveShowJingleGroup.addJingleGroupListener (this);
        }
        
        /**
         * init members in the constructor
         */
        private void initMembers()
        {
            m_JingleGroup_RowFilter = new JingleGroup_RowFilter(this);
            m_TableRowSorter = new TableRowSorter<JingleGroupTableModel>(this);
            // Only the two text columns get string comparators.
            m_TableRowSorter.setComparator(
                    COLUMNINDEX_GROUPNAME, 
                    getStringComparator_Normal());
            m_TableRowSorter.setComparator(
                    COLUMNINDEX_GROUPREMARK, 
                    getStringComparator_Normal());
        }
        
       /**
        * sorter and filter
        */
        public void finishJTable(
            JTable  p_JTable)
        {
            if( p_JTable == null )
            {
                return;
            }
            super.finishJTable(p_JTable, m_TableRowSorter, m_JingleGroup_RowFilter);
            
            // getColumn takes a view index, and the constants match it only while no column has
            // been moved. This setup has to run before the user can reorder columns.
            TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();
            if( o_TableColumnModel == null )
            {
                return;
            }

            TableColumn o_TableColumn;
            // - GUI -
            
            // group name
            o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_GROUPNAME);
            if( o_TableColumn != null )
            {
                o_TableColumn.setMinWidth(120);
                o_TableColumn.setPreferredWidth(150);
                o_TableColumn.setResizable(true);

                // cell editor
                TableCellEditorRenderer_String         o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);

                // cell renderer
                GroupTableCellRenderer  o_GroupTableCellRenderer = new GroupTableCellRenderer();
                o_GroupTableCellRenderer.setIcon(LiveShowJingleGroup.s_Icon);
                o_GroupTableCellRenderer.setHorizontalAlignment(SwingConstants.LEADING);
                o_GroupTableCellRenderer.setToolTipText_Automatic(2);
                o_GroupTableCellRenderer.setToolTipTextAt(false, true);                                
                o_TableColumn.setCellRenderer (o_GroupTableCellRenderer);
            }
            
            // comment
            o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_GROUPREMARK);
            if( o_TableColumn != null )
            {
                o_TableColumn.setMinWidth(120);
                o_TableColumn.setPreferredWidth(150);
                o_TableColumn.setResizable(true);

                // cell editor
                TableCellEditorRenderer_String         o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                
                // cell renderer
                GroupTableCellRenderer  o_GroupTableCellRenderer = new GroupTableCellRenderer();
                o_GroupTableCellRenderer.setHorizontalAlignment(SwingConstants.LEADING);
                o_GroupTableCellRenderer.setToolTipText_Automatic(2);
                o_GroupTableCellRenderer.setToolTipTextAt(false, true);                                
                o_TableColumn.setCellRenderer (o_GroupTableCellRenderer);
            }
   
            // table behaviour
            TableBehavior   o_TableBehavior = new TableBehavior(p_JTable,this);
            
            // play button
            JIngleGroup_PlayRenderer   o_JIngleGroup_PlayRenderer = new JIngleGroup_PlayRenderer();           
            
            // One play renderer serves all three button columns and picks its icon by model
            // column.
            o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_PLAYSTARTPAUSE);
            if( o_TableColumn != null )
            {
                o_TableColumn.setCellRenderer(o_JIngleGroup_PlayRenderer);
                o_TableColumn.setMinWidth(26);
                o_TableColumn.setMaxWidth(26);
                o_TableColumn.setPreferredWidth(26);
                o_TableColumn.setResizable(false);
            }            
            o_TableBehavior.addMouseExcludedColumn(COLUMNINDEX_PLAYSTARTPAUSE,false);
            
            // fade in and fade out button
            
            o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_PLAYFADEINOUT);
            if( o_TableColumn != null )
            {
               o_TableColumn.setCellRenderer(o_JIngleGroup_PlayRenderer);
               o_TableColumn.setMinWidth(26);
               o_TableColumn.setMaxWidth(26);
               o_TableColumn.setPreferredWidth(26);
               o_TableColumn.setResizable(false);
            }
            o_TableBehavior.addMouseExcludedColumn(COLUMNINDEX_PLAYFADEINOUT, false);

            // stop button
            
            o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_PLAYSTOP);
            if( o_TableColumn != null )
            {
                o_TableColumn.setCellRenderer(o_JIngleGroup_PlayRenderer);
                o_TableColumn.setMinWidth(26);
                o_TableColumn.setMaxWidth(26);
                o_TableColumn.setPreferredWidth(26);
                o_TableColumn.setResizable(false);
            }       
            o_TableBehavior.addMouseExcludedColumn(COLUMNINDEX_PLAYSTOP, false);
        }

        /**
         * excluded mouse event
         */
        private int m_ExcludedMousePressedRow = -1;
        private int m_ExcludedMousePressedColumn = -1;
        
        public void excludedMouseEvent(
            MouseEvent  p_MouseEvent,
            JTable      p_JTable,
            int         p_RowModel,
            int         p_ColumnModel,
            Object      p_Value)
        {            
                // group table
                LiveShowJingleGroup   o_Group;
                // p_RowModel is a model row, so get() finds the group regardless of sorting or
                // filtering.
                o_Group = get(p_RowModel);
                if( o_Group == null )
                {
                    return;
                }
                
                // mouse pressed row and column
                if(
                        p_MouseEvent.getID() == MouseEvent.MOUSE_PRESSED 
                        &&
                        p_MouseEvent.getButton() == MouseEvent.BUTTON1
                        )
                {
                    // A left press only records the cell. The action fires on a left release over
                    // the same cell, so dragging off a button cancels it.
                    m_ExcludedMousePressedRow = p_RowModel;
                    m_ExcludedMousePressedColumn = p_ColumnModel;
                    return;
                }

                // mouse released is reached
                if( 
                        p_MouseEvent.getID() == MouseEvent.MOUSE_RELEASED
                        &&
                        p_MouseEvent.getButton() == MouseEvent.BUTTON1
                        )
                {
                    // pressed column has to match
                    if(
                        m_ExcludedMousePressedRow != p_RowModel
                        ||
                        m_ExcludedMousePressedColumn != p_ColumnModel
                        )
                    {
                        return;
                    }
                    
                    // The action follows the group's current flags in the same order the play
                    // renderer picks its icon: start before pause, fade in before fade out.
                    // Nothing happens when neither flag is enabled.
                    switch( p_ColumnModel )
                    {
                    // - play button - dependeing on current status 
                    case COLUMNINDEX_PLAYSTARTPAUSE:
                        if( o_Group.getPlayStartEnabled() )
                        {                            
                            o_Group.playStart();
                        }
                        else if( o_Group.getPlayPauseEnabled() )
                        {
                            o_Group.playPause();
                        }
                        break;
                    // - fade in button - depending on current status
                    case COLUMNINDEX_PLAYFADEINOUT:
                        if( o_Group.getPlayFadeInEnabled() )
                        {                            
                            o_Group.playFadeInPause();
                        }
                        else if( o_Group.getPlayFadeOutEnabled() )
                        {
                            o_Group.playFadeOut();
                        }
                        break;
                    // - stop button
                    case COLUMNINDEX_PLAYSTOP:
                        if( o_Group.getPlayStopEnabled() )
                        {
                            o_Group.playStop();
                        }
                        break;
                    }
                }
        }
        
        /**
         * filter rows
         * @param p_FilterString not null filter string
         */
        public void filter(
        String      p_FilterString)
        {
            if( m_JingleGroup_RowFilter != null )
            {
                // The row filter lowercases the string; null means no filter.
                m_JingleGroup_RowFilter.setFilterString(p_FilterString);
            }
        }
        
        /**
         * check if the group id is in the model
         * @param   p_ID            consistent id
         * @return  true contains a group with the id
         */
        public boolean contains(String p_ID)
        {            
            if( p_ID == null )
            {
                return false;
            }
            LiveShowJingleGroup  o_Group = getGroup(p_ID);
            if( o_Group == null )
            {
                return false;
            }
            return true;
        }
        
        /**
         * go through all groups and search for the id
         * @param   p_ID            id of the group
         * @return  group with the id
        */
        public LiveShowJingleGroup getGroup(String p_ID)
        {            
            synchronized( m_SyncObject )
            {
                LiveShowJingleGroup  o_Group;
                
                // size() and get() are read under m_SyncObject, the lock addGroup and removeGroup
                // hold. p_ID must not be null; both callers check it first.
                for(int intGroup = 0; intGroup < size(); intGroup++)
                {
                    o_Group = get(intGroup);
                    if( o_Group == null )
                    {
                        continue;
                    }
                    if( p_ID.equals(o_Group.getID()) )
                    {
                        return o_Group;
                    }
                }
                return null;
            }
        }
                
        /**
         * add group to table model
         * @param       p_Group             not null
         * @return      true added
         */         
        public boolean addGroup(LiveShowJingleGroup p_Group)
        {
            if( p_Group == null )
            {
                return false;
            }
            
            boolean boolAdded;
            synchronized( m_SyncObject )
            {
                boolAdded = add(p_Group);
                if( boolAdded )
                {
                    // The group panel listens to every group in the model. removeGroup undoes this
                    // only when the removal succeeds.
                    p_Group.addPropertyChangeListener(LiveShowJingleGroupPanel.s_SelfReference);
                }
            }
            return boolAdded;
        }
        
        /**
         * remove group from table model
         * @param       p_Group             not null
         * @return      true removed
         */
        public boolean removeGroup(LiveShowJingleGroup p_Group)
        {
            if( p_Group == null )
            {
                return false;
            }
            
            boolean boolRemoved;
            synchronized( m_SyncObject )
            {
                boolRemoved = remove(p_Group);
                if( boolRemoved )
                {
                    p_Group.removePropertyChangeListener(LiveShowJingleGroupPanel.s_SelfReference);
                }
            }
            return boolRemoved;
        }
        
        /**
         * add a selected group to the table
         * @param   p_JTable            not null
         * @param   p_Group             group
         */
        public void addSelectedGroup(
            JTable                  p_JTable,
            LiveShowJingleGroup p_Group)
        {
            if( p_JTable == null )
            {
                return;
            }
            
            if( p_Group == null )
            {
                return;
            }

            synchronized( m_SyncObject )
            {
                addSelectedElement(p_JTable, p_Group);
            }
        }

        /**
         * remove a selected group from the table
         * @param   p_JTable            not null
         * @param   p_Group             group
         */
        public void removeSelectedGroup(
            JTable                  p_JTable,
            LiveShowJingleGroup p_Group)
        {
            if( p_JTable == null )
            {
                return;
            }
            
            if( p_Group == null )
            {
                return;
            }

            synchronized( m_SyncObject )
            {
                removeSelectedElement(p_JTable, p_Group);
            }
        }
        
        /**
         * get a group with the specified position
         * @param   p_Index            must be within bounds<br>
         *          <b>0<=p_Index<size()
         * @return  group with the position
         */
        public LiveShowJingleGroup getGroup(int p_Index)
        {     
            if( p_Index < 0 )
            {
                return null;
            }
            synchronized( m_SyncObject )
            {
                return get(p_Index);
            }
        }
        
    // TableModel
        
        /**
         * count of columns
         * @return      column count
         */
        @Override
        public int getColumnCount()
        {
            return COLUMNCOUNT;
        }

        /**
         * return name of column
         * @param       col     column id
         * @return      column name
         *              <ul>
         *              <li>empty for <b>COLUMNINDEX_PLAYSTARTPAUSE</b></li>
         *              <li>empty for <b>COLUMNINDEX_PLAYFADEINOUT</b></li>
         *              <li>empty for <b>COLUMNINDEX_PLAYSTOP</b></li>
         *              <li>label for <b>COLUMNINDEX_GROUPNAME</b></li>
         *              <li>label for <b>COLUMNINDEX_GROUPREMARK</b></li>
         *              <li>empty for all other values</li>
         *              </ul>
         */
        @Override
        public String getColumnName(int col)
        {
            switch( col )
            {
            case COLUMNINDEX_PLAYSTARTPAUSE:
                return "";
            case COLUMNINDEX_PLAYFADEINOUT:
                return "";
            case COLUMNINDEX_PLAYSTOP:
                return "";
            case COLUMNINDEX_GROUPNAME:
                return COLUMN_GROUPNAME;
            case COLUMNINDEX_GROUPREMARK:
                return COLUMN_GROUPREMARK;
            }
            return "";
        }
        
        /**
         * return value from group depending on the column
         * @param   p_Group     jigle group
         * @param   columnIndex     column index
         * @return  <ul>
         *  <li>the group for the play button columns</li>
         *  <li>name for <b>COLUMNINDEX_GROUPNAME</b></li>
         *  <li>remark for <b>COLUMNINDEX_GROUPREMARK</b></li>
         *  <li>empty string for all other values</li>
         *  </ul>
         */
        @Override
        public Object getValue(
                LiveShowJingleGroup p_Group,
                int    columnIndex)
        {
            String stringValue = "";
            
            synchronized( m_SyncObject )
            {
                if( p_Group == null )
                {
                    return stringValue;
                }

                switch( columnIndex )
                {
                case COLUMNINDEX_PLAYSTARTPAUSE:
                case COLUMNINDEX_PLAYFADEINOUT:
                case COLUMNINDEX_PLAYSTOP:
                    // The button columns carry the group itself so JIngleGroup_PlayRenderer can
                    // read its enabled flags.
                    return p_Group;
                case COLUMNINDEX_GROUPNAME:
                    stringValue = p_Group.getName();
                    break;
                case COLUMNINDEX_GROUPREMARK:
                    stringValue = p_Group.getRemark();
                    break;
                }
            }
            return stringValue;
        }
        
        /**
         * check if cell is editable
         * @param  col column
         * @param  row row
         * @return cell editable
         * <ul>
         * <li><b>play button columns:</b> false</li>
         * <li><b>COLUMNINDEX_GROUPNAME:</b> editable</li>
         * <li><b>COLUMNINDEX_GROUPREMARK:</b> editable</li>
         * <li><b>All other columns:</b> false</li>
         * </ul>
         */
        @Override
        public boolean isCellEditable(
                int row, int col)
        {
            switch( col )
            {
            case COLUMNINDEX_PLAYSTARTPAUSE:
            case COLUMNINDEX_PLAYFADEINOUT:
            case COLUMNINDEX_PLAYSTOP:
                return false;
            case COLUMNINDEX_GROUPNAME:
                return true;
            case COLUMNINDEX_GROUPREMARK:
                return true;
            }
            return false;
        }

        /**
         * set group property.
         * @param p_Group group
         * @param value    value of the object to change
         * @param col      colum to define the change
         * <ul>
         * <li><b>case COLUMNINDEX_GROUPNAME:</b> set group name</li>
         * <li><b>case COLUMNINDEX_GROUPREMARK:</b> set group remark</li>
         * </ul>
         */
        @Override
        public void setValue(
                LiveShowJingleGroup p_Group,
                Object    value, 
                int       col)
        {
            synchronized( m_SyncObject )
            {
                if( p_Group == null )
                {
                    return;
                }
            }
            
            switch( col )
            {
            case COLUMNINDEX_PLAYSTARTPAUSE:
            case COLUMNINDEX_PLAYFADEINOUT:
            case COLUMNINDEX_PLAYSTOP:
                return;
            case COLUMNINDEX_GROUPNAME:
                // The editor must deliver a String; a null value leaves the name unchanged because
                // setName ignores null. stringValue is declared in this case and only assigned in
                // the next, since all cases share one scope. Swapping the cases would break
                // compilation.
                String stringValue = (String)value;
                // setName notifies the group listeners, which include this model, so the edited
                // row refreshes through eventJingleGroupChanged.
                p_Group.setName(stringValue);
                break;
            case COLUMNINDEX_GROUPREMARK:
                stringValue = (String)value;
                p_Group.setRemark(stringValue);
                break;
            }
        }
        
        
    // PropertyChangeListener
    
        /**
         *  group name or remark changed
         * @param evt property information
         */
        public void propertyChange(
            PropertyChangeEvent evt)
        {
        }    

    // JingleGroupListener
        
        /**
         *  a group is added. Nothing to do.
         */
        public void eventJingleGroupAdded(
            LiveShowJingleGroup p_JingleGroup)
        {
        }

        /**
         * a group is removed. Nothing to do
         */
        public void eventJingleGroupRemoved(
            LiveShowJingleGroup  p_JingleGroup)
        {
        }

        /**
         * a group is changed
         */
        public void eventJingleGroupChanged(
            LiveShowJingleGroup  p_JingleGroup)
        {
            // Renames and remark edits arrive here through notifyJingleGroupChanged.
            changedElement(p_JingleGroup);
        }

        /**
         * play status changed
         */
        public void eventJingleGroupPlayStatus(
                LiveShowJingleGroup  p_JingleGroup)
        {
            // Refreshes the row so button icons and play colors follow the play status.
            changedElement(p_JingleGroup);
        }
        

        
    }

// class JingleGroup_RowFilter
    
    /**
     * filter rows for jingle group
     */
    public static class JingleGroup_RowFilter
        extends RowFilter<LiveShowJingleGroup,Integer>
    {
        /**
         * the associated jingle table model
         */
        private JingleGroupTableModel        m_JingleGroupTableModel;
        /**
         * lower case
         */
        private String                              m_FilterString;
        
        public JingleGroup_RowFilter(
          JingleGroupTableModel    p_JingleGroupTableModel)
        {
            initMembers();
            
            m_JingleGroupTableModel = p_JingleGroupTableModel;
        }
        
        private void initMembers()
        {
            m_FilterString = null;
        }
        
        /**
         * set filter string
         * @param       p_FilterString      null no filter
         */
        public void setFilterString(
          String    p_FilterString)
        {
            if( p_FilterString == null )
            {
               // An empty string means no filtering, the same as null in include.
               m_FilterString = "";
            }
            else
            {
               m_FilterString = p_FilterString.toLowerCase();
            }
            
            if( m_JingleGroupTableModel != null )
            {
                // The model's data-changed event makes the TableRowSorter run the filter again.
                m_JingleGroupTableModel.fireTableDataChanged();
            }
        }
       
        /**
         * include only groups matching the filter
         */
        @Override
        public boolean include(
            RowFilter.Entry entry)
        {
            if( m_JingleGroupTableModel == null)
            {
                return false;
            }
            if( m_FilterString == null)
            {
                return true;
            }
            if( m_FilterString.length() <= 0)
            {
                return true;
            }
            // TableRowSorter passes the model row index as the identifier.
            int intRow = (Integer)entry.getIdentifier();
            LiveShowJingleGroup   o_LiveShowJingleGroup;
            
            o_LiveShowJingleGroup = m_JingleGroupTableModel.getGroup(intRow);
            if( o_LiveShowJingleGroup == null)
            {
                return false;
            }
            
            // A substring match on name or remark, both lowercased, so the filter ignores case.
            if( o_LiveShowJingleGroup.getName().toLowerCase().contains(m_FilterString) )
            {
                return true;
            }

            if( o_LiveShowJingleGroup.getRemark().toLowerCase().contains(m_FilterString) )
            {
                return true;
            }
            
            return false;
        }            
    }
       
//  - groups tabel renderer -
      
//  class GroupTableCellRenderer
    
    /**
     * table cell renderer for groups
     */
    public static class GroupTableCellRenderer 
        extends TableAndListModel.TableCellEditorRenderer_String
    {
          // group play status
          
        /**
         * border not(no) focus
         */
        protected Border        m_NoFocusBorder;
        /**
         * border selected focus
         */
        protected Border        m_SelectedBorder;
        
        /**
         * color of text for all jingles of a group running
         */
        public static Color     PLAYING_ALL_FOREGROUND = new Color(255,255,255);
        /**
         * color of backround for all playing jingles in a group
         */
        public static Color     PLAYING_ALL_BACKROUND = new Color(255,128,0);
        /**
         * color of text for (one or more jingles are not running) jingles are playing are in a group running
         */
        public static Color     PLAYING_SOME_FOREGROUND = new Color(0,0,0);
        /**
         * color of backround for (one or more jingles are not running)all playing jingles in a group
         */
        public static Color     PLAYING_SOME_BACKROUND = new Color(255,255,100);
          
        public GroupTableCellRenderer() 
        {
          super();          
          
          m_NoFocusBorder = new EmptyBorder(2, 2, 2, 2);
          // The selection color is read once here; a later look-and-feel change does not update
          // it.
          m_SelectedBorder = new LineBorder(UIManager.getColor("Table.selectionBackground"), 2);
    
        }
    
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column) 
        {
              JComponent   o_JComponentRenderer = null;

              Component o_ComponentRenderer = 
                      super.getTableCellRendererComponent(
                              table, value, isSelected, hasFocus, row, column);

              if( o_ComponentRenderer instanceof JComponent )
              {
                  o_JComponentRenderer = (JComponent)o_ComponentRenderer;
              }
            
              // change border
              if( o_JComponentRenderer != null )
              {
                  if( isSelected )
                  {
                    o_JComponentRenderer.setBorder(m_SelectedBorder);
                  }
                  else 
                  {
                    o_JComponentRenderer.setBorder(m_NoFocusBorder);
                  }                
              }
              
              // model row from view
              int intRowModel = table.convertRowIndexToModel(row);
              
              // change color of table renderer portion
              LiveShowJingleGroup   o_Group = LiveShowJingleGroup.getGroupTableModel (
                   ).getElementAt(intRowModel);
              if( o_Group == null )
              {
                  return o_ComponentRenderer;
              }
              
              // Play colors apply only while stop is enabled. Example: 4 members with 3 running
              // and 1 waiting give a count of 4 >= 4 and the all-playing colors. 2 running give 2
              // < 4 and the some-playing colors.
              if( o_Group.getPlayStopEnabled() )
              {
                  // all jingles playing
                  if( o_Group.getPlayJingleCount() >= o_Group.getJingleInterfaceCount() )
                  {
                      o_ComponentRenderer.setForeground(PLAYING_ALL_FOREGROUND);
                      o_ComponentRenderer.setBackground(PLAYING_ALL_BACKROUND);
                  }
                  // only some jingles playing
                  else
                  {
                      o_ComponentRenderer.setForeground(PLAYING_SOME_FOREGROUND);
                      o_ComponentRenderer.setBackground(PLAYING_SOME_BACKROUND);                      
                  }
              }
              
              return o_ComponentRenderer;
        }
    }
    
//  class JIngleGroup_PlayRenderer
    
    public static class JIngleGroup_PlayRenderer
          extends DefaultTableCellRenderer  
    {
        
        /**
         * button size
         */
        public static Dimension BUTTON_SIZE = new Dimension(16,16);

        public JIngleGroup_PlayRenderer() 
        {
            initComponents();
        }
        
        private void initComponents()
        {
        }        
          
          // renderer
          
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column) 
        {            
            
              Color    o_Background = null;              
              Color    o_Foreground = null;

              if(  isSelected )
              {
                  if( hasFocus )
                  {
                      o_Background = UIManager.getColor("Table.selectionBackground");
                      o_Foreground = UIManager.getColor("Table.selectionForeground");

                  }
                  else
                  {
                      o_Background = UIManager.getColor("Table.selectionInactiveBackground");
                      o_Foreground = UIManager.getColor("Table.selectionInactiveForeground");
                  }
              }

              // One renderer instance paints every button cell, so colors, icon, text and enabled
              // state are reset on each call. Without the reset, the previous cell's state would
              // show. super is not called, so only these settings apply.
              setForeground(o_Foreground); 
              setBackground(o_Background);
              setIcon(null);
              setText("");              
              
              // Disabled unless a branch below finds an enabled action.
              setEnabled(false);
              
              if( !(value instanceof LiveShowJingleGroup) )
              {
                  return this;
              }
              
              LiveShowJingleGroup       o_JingleGroup = (LiveShowJingleGroup)value;

              // Converted to the model column so moved columns still show the right button.
              int           intColumn = table.convertColumnIndexToModel(column);
              switch( intColumn )
              {
              case LiveShowJingleGroup.JingleGroupTableModel.COLUMNINDEX_PLAYSTARTPAUSE:
                  if( o_JingleGroup.getPlayStartEnabled() )
                  {
                      // While stop is also enabled, start shows the start-fade-out icon instead of
                      // the plain start icon.
                      if( !o_JingleGroup.getPlayStopEnabled() )
                      {
                          setIcon(PlayControlPanel.ICON_PLAYSTART_24);
                      }
                      else
                      {
                          setIcon(PlayControlPanel.ICON_PLAYSTARTFADEOUT_24);
                      }
                      setEnabled(true);
                  }
                  else if( o_JingleGroup.getPlayPauseEnabled() )
                  {
                      setIcon(PlayControlPanel.ICON_PLAYPAUSE_24);
                      setEnabled(true);
                  }
                  break;               
              case LiveShowJingleGroup.JingleGroupTableModel.COLUMNINDEX_PLAYFADEINOUT:
                  if( o_JingleGroup.getPlayFadeInEnabled())
                  {
                      setIcon(PlayControlPanel.ICON_PLAYFADEINPAUSE_24);
                      setEnabled(true);
                  }
                  else if( o_JingleGroup.getPlayFadeOutEnabled())
                  {
                      setIcon(PlayControlPanel.ICON_PLAYFADEOUT_24);
                      setEnabled(true);
                  }
                  break;
                
              case LiveShowJingleGroup.JingleGroupTableModel.COLUMNINDEX_PLAYSTOP:
                  setIcon(PlayControlPanel.ICON_PLAYSTOP_24);
                  setEnabled(o_JingleGroup.getPlayStopEnabled());
                  break;
              }                
              return this;
        }
    }

// remote actions
    
    /**
     * create the remote SPIT type and command objects of the jingle group
     */
    public void createJingleGroupRemoteObjects()
    {
        String                      stringID = getID();
        SPIT_Type_Interface                   o_SPIT_Type_Interface;

        o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(stringID);
        // Type and commands are created only once per id, but createRemoteMouseActions below runs
        // on every call.
        if(   o_SPIT_Type_Interface == null )
        {

            // top group
                        
            String                      stringTypeGroupName = DEFAULT_GROUPNAME;
            o_SPIT_Type_Interface = SPITRemote.createServerRemoteSPIT_Type(
                    stringID, 
                    stringTypeGroupName, 
                    getName(), 
                    false);
            SPITRemote.addRemoteSPIT_Type(o_SPIT_Type_Interface);
            
            // command 
            
            SPIT_Object_Interface    o_SPIT_Object_Interface;
            
            // Each command id is the group id plus a two-character suffix. play() dispatches on
            // those last two characters, and removeJingleGroupRemoteObjects looks up the same
            // suffixes, so a new command needs all three places. Mapping: pl start, pa pause, st
            // stop, ps start/stop toggle, pf start/fade-out toggle, ff fade in/out.
            o_SPIT_Object_Interface = createJingleGroupRemoteObjectCommand(
                    o_SPIT_Type_Interface,
                    "pl",
                    LiveShowInternalFrame_PlayJingles.COMMAND_PLAY_NAME);
            SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
            
            o_SPIT_Object_Interface = createJingleGroupRemoteObjectCommand(
                    o_SPIT_Type_Interface,
                    "pa",
                    LiveShowInternalFrame_PlayJingles.COMMAND_PAUSE_NAME);
            SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
            
            o_SPIT_Object_Interface = createJingleGroupRemoteObjectCommand(
                    o_SPIT_Type_Interface,
                    "st",
                    LiveShowInternalFrame_PlayJingles.COMMAND_STOP_NAME);
            SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
            
            o_SPIT_Object_Interface = createJingleGroupRemoteObjectCommand(
                    o_SPIT_Type_Interface,
                    "ps",
                    LiveShowInternalFrame_PlayJingles.COMMAND_PLAYSTOP_NAME);
            SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
            
            o_SPIT_Object_Interface = createJingleGroupRemoteObjectCommand(
                    o_SPIT_Type_Interface,
                    "pf",
                    LiveShowInternalFrame_PlayJingles.COMMAND_PLAYFADEOUT_NAME);
            SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);

            o_SPIT_Object_Interface = createJingleGroupRemoteObjectCommand(
                    o_SPIT_Type_Interface,
                    "ff",
                    LiveShowInternalFrame_PlayJingles.COMMAND_FADEINOUT_NAME);
            SPITRemote.addRemoteSPIT_Object(o_SPIT_Object_Interface);
        }
        createRemoteMouseActions();
    }
    
    /**
     * create remote command object for the jingle group
     * @param   p_SPIT_Type_Interface       consistent remote type of the group
     * @param   p_IDSuffix          id suffix of the command
     * @param   p_CommandName       name of the command
     */
    public SPIT_Object_Interface createJingleGroupRemoteObjectCommand(
        SPIT_Type_Interface p_SPIT_Type_Interface,
        String                      p_IDSuffix,
        String                      p_CommandName)
    {
        if( p_SPIT_Type_Interface == null )
        {
            return null;
        }

        // The suffix must be exactly two characters to match the split in play().
        String                          stringID = getID() + p_IDSuffix;
        SPIT_Object_Interface    o_SPIT_Object_Interface = SPITRemote.createServerRemoteSPIT_Object(
                p_SPIT_Type_Interface,
                stringID,
                p_CommandName,
                (byte)0);
        
        if( o_SPIT_Object_Interface == null )
        {
            return null;
        }
        
        o_SPIT_Object_Interface.setFrameStart(0L);
        o_SPIT_Object_Interface.setFrameLength(0L);
        
        // Routes SPIT client calls on this object to playStarted, play and playEnd of this group.
        o_SPIT_Object_Interface.setSPIT_Action_Interface(this, null);
        
        return o_SPIT_Object_Interface;
    }
    
    /**
     * remove the remote objects of the jingle group
     */
    public void removeJingleGroupRemoteObjects()
    {
        SPIT_Object_Interface    o_SPIT_Object_Interface;
        
        // Commands are removed before their type, the reverse of creation.
        o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(getID()+"ps");
        SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
        
        o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(getID()+"st");
        SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
        
        o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(getID()+"pa");
        SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
        
        o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(getID()+"pl");
        SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
        
        o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(getID()+"ff");
        SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
        
        o_SPIT_Object_Interface = SPITRemote.getRemoteSPIT_Object(getID()+"pf");
        SPITRemote.removeRemoteSPIT_Object(o_SPIT_Object_Interface);
        
        SPIT_Type_Interface                   o_SPIT_Type_Interface;
        o_SPIT_Type_Interface = SPITRemote.getRemoteSPIT_Type(getID());
        SPITRemote.removeRemoteSPIT_Type(o_SPIT_Type_Interface);
        
        // Also closes the three mouse actions.
        removeRemoteMouseActions();
    }

    
    /**
     * create mouse action for jingle group float objects
     */
    public void createRemoteMouseActions()
    {        
        ImageIcon   o_ImageIcon = null;
        
        PlayRemoteActions.RemoteActionListener o_RemoteActionListener;
        PlayRemoteActions.RemoteAction         o_RemoteMouseAction;
        
        o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener()
        {
            public void doAction(
                    PlayRemoteActions.RemoteAction       p_RemoteMouseAction,
                    double                             p_Value)
            {
                playStartStop();
            }
        };
        
        o_ImageIcon = s_Icon;
        
        // Actions are keyed by group id and action name. changeRemoteMouseActions and
        // removeRemoteMouseActions look them up by the same strings.
        o_RemoteMouseAction = 
             PlayRemoteActions.createRemoteAction(
                     o_RemoteActionListener,
                     o_ImageIcon,
                     "JingleGroup",
                     "actionPlayStop",
                     getID(),
                     getName(),
                     0);

        o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener()
        {
            public void doAction(
                    PlayRemoteActions.RemoteAction       p_RemoteMouseAction,
                    double                             p_Value)
            {
                playStartFadeOut();
            }
        };
        
        o_ImageIcon = s_Icon;
        
        o_RemoteMouseAction = 
             PlayRemoteActions.createRemoteAction(
                     o_RemoteActionListener,
                     o_ImageIcon,
                     "JingleGroup",
                     "actionPlayFadeOut",
                     getID(),
                     getName(),
                     0);

        o_RemoteActionListener = new PlayRemoteActions.RemoteActionListener()
        {
            public void doAction(
                    PlayRemoteActions.RemoteAction       p_RemoteMouseAction,
                    double                             p_Value)
            {
                playFadeInOut();
            }
        };
        
        o_RemoteMouseAction = 
             PlayRemoteActions.createRemoteAction(
                     o_RemoteActionListener,
                     o_ImageIcon,
                     "JingleGroup",
                     "actionFadeInOut",
                     getID(),
                     getName(),
                     0);

    }

    /**
     * update the renamed jingle group
     */
    public void changeRemoteMouseActions()
    {
        // A rename updates only the shown source name; the id key stays.
        PlayRemoteActions.RemoteAction o_RemoteMouseAction = 
                PlayRemoteActions.getRemoteAction(getID(),"actionPlayStop");
        if( o_RemoteMouseAction != null )
        {
            o_RemoteMouseAction.setSourceName(getName());
        }

        o_RemoteMouseAction = 
              PlayRemoteActions.getRemoteAction(getID(),"actionFadeInOut");
        if( o_RemoteMouseAction != null )
        {
            o_RemoteMouseAction.setSourceName(getName());
        }

        o_RemoteMouseAction = 
              PlayRemoteActions.getRemoteAction(getID(),"actionPlayFadeOut");
        if( o_RemoteMouseAction != null )
        {
            o_RemoteMouseAction.setSourceName(getName());
        }
    }

    /**
     * remove mouse action of the group
     * <br><b>Called by:</b>removeJingleGroupRemoteObjects()
     */
    public void removeRemoteMouseActions()
    {
        PlayRemoteActions.RemoteAction o_RemoteMouseAction = 
              PlayRemoteActions.getRemoteAction(getID(),"actionPlayStop");
        if( o_RemoteMouseAction != null )
        {
            o_RemoteMouseAction.close();
        }

        o_RemoteMouseAction = 
              PlayRemoteActions.getRemoteAction(getID(),"actionFadeInOut");
        if( o_RemoteMouseAction != null )
        {
            o_RemoteMouseAction.close();
        }

        o_RemoteMouseAction = 
              PlayRemoteActions.getRemoteAction(getID(),"actionPlayFadeOut");
        if( o_RemoteMouseAction != null )
        {
            o_RemoteMouseAction.close();
        }
    }
    
    /**
     * an object of the jingle group is called by SPIT client
     * @param   p_SPIT_Object_Interface         exported object
     * @param   p_SPIT_ActionStatus     data to fill during jingle start.<br>Executed in SPIT server thread.
     * @param   p_SPIT_Action_Object    class holding base data for the SPIT action process.
     */
    @Override
    public void playStarted(
        SPIT_Object_Interface           p_SPIT_Object_Interface,
        SPIT_ActionStatus               p_SPIT_ActionStatus,
        Object                          p_SPIT_Action_Object)
    {
    }
    
    /**
     * an object of the jingle group is called by SPIT client
     * @param   p_SPIT_Object_Interface         exported object
     * @param   p_SPIT_ActionStatus     data to fill during jingle start.<br>Executed in SPIT server thread.
     * @param   p_SPIT_Action_Object    class holding base data for the SPIT action process.
     */
    @Override
    public void play(
        SPIT_Object_Interface           p_SPIT_Object_Interface,
        SPIT_ActionStatus               p_SPIT_ActionStatus,
        Object                          p_SPIT_Action_Object)
    {
        if( p_SPIT_Object_Interface == null )
        {
            return;
        }
        String                      stringObjectID = p_SPIT_Object_Interface.getID ();
        // The last two characters select the command, so the id must have at least two characters
        // or substring throws. Unknown suffixes do nothing.
        String                      stringCommandSuffix = stringObjectID.substring(
                stringObjectID.length()-2, stringObjectID.length());
        stringObjectID = stringObjectID.substring(0, stringObjectID.length()-2);
        
        // check for defined action postfix
        switch(stringCommandSuffix)
        {
        // play
        case "pl":
            playStart();
            break;
        case "ff":
            // fade in, fade out depends on current play status
            playFadeInOut();
            break;
        case "pa":
            playPause();
            break;
        case "st":
            playStop();
            break;
        case "ps":
            // start or stops jingle
            playStartStop();
            break;
        case "pf":
            playStartFadeOut();
            break;
        }        
    }

    /**
     * an object of the jingle group is called by SPIT client
     * @param   p_SPIT_Object_Interface         exported object
     * @param   p_SPIT_ActionStatus     data to fill during jingle start.<br>Executed in SPIT server thread.
     * @param   p_SPIT_Action_Object    class holding base data for the SPIT action process.
     */
    @Override
    public void playEnd(
        SPIT_Object_Interface           p_SPIT_Object_Interface,
        SPIT_ActionStatus               p_SPIT_ActionStatus,
        Object                          p_SPIT_Action_Object)
    {
    }
}
