/*
 * Keeps two static lists, one of server remote types and one of server remote objects, guarded by
 * a single lock, and tells connected clients about every registration, removal and change through
 * the server set with setSPIT_ServerInterface. Owners build entries with the two factories and
 * then add them; the inner RemoteSPIT_Type and RemoteSPIT_Object classes report their own later
 * edits only while they are still registered. Messages are created only when hasClients says
 * someone is connected. When the server closes its project, parseCloseSPITProject_Server ends all
 * remote play and drops the project-bound types together with every object that uses them.
 */
package SPITRemotePackage;

import BraviTor.SPIT_ServerInterface;

import SPITActionPackage.SPIT_ActionPlayer;
import SPITActionPackage.SPIT_ActionStatus;
import SPITActionPackage.SPIT_Action_Interface;

import SPITLibraryPackage.SPIT_Message;
import SPITLibraryPackage.SPIT_ObjectDescription;
import SPITLibraryPackage.SPIT_Object_Interface;
import SPITLibraryPackage.SPIT_TypeDescription;
import SPITLibraryPackage.SPIT_Type_Interface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

/**
 * The registry of the server remote types and objects: the commands the SPIT clients can play
 * on this program (jingles, jingle groups, the play panel, mixer controls). The owners create
 * them with createServerRemoteSPIT_Type / createServerRemoteSPIT_Object, bind an
 * SPIT_Action_Interface and register them here. They are part of every project transfer, and
 * connected clients learn about every change at once.
 */
public class SPITRemote
{
    /** The server params of every server remote object */
    public static final String SERVERPARAMS_REMOTE = "remote";

    /**
     * Written by setSPIT_ServerInterface and copied into a local by each reader, so the null check
     * and the call that follows work on the same server; while it is null, nothing is sent.
     */
    private static SPIT_ServerInterface s_SPIT_ServerInterface = null;

    /**
     * Both registries are plain lists, and every access to them here goes through s_SyncObject,
     * including the index helpers, which rely on their callers holding it.
     */
    private static final ArrayList<SPIT_Type_Interface> s_RemoteSPIT_Types = new ArrayList<SPIT_Type_Interface>();
    private static final ArrayList<SPIT_Object_Interface> s_RemoteSPIT_Objects = new ArrayList<SPIT_Object_Interface>();
    private static final Object s_SyncObject = new Object();

    //==========================================================================================
    // server
    //==========================================================================================

    /**
     * Ties the remote control to the SPIT server that sends the changes to the clients.
     */
    public static void setSPIT_ServerInterface(SPIT_ServerInterface p_SPIT_ServerInterface)
    {
        s_SPIT_ServerInterface = p_SPIT_ServerInterface;
    }

    /**
     * Sends the message to all connected clients; the message is given back to the pool.
     */
    private static void sendSPIT_Message_ToClients(SPIT_Message p_SPIT_Message)
    {
        if (p_SPIT_Message == null) {return;}
        SPIT_ServerInterface o_SPIT_ServerInterface = s_SPIT_ServerInterface;
        // With no server, or a client count of zero or less, the message is not sent but passed to
        // SPIT_Message.addEmpty. The count is checked again here even after hasClients, because
        // clients can disconnect between the two checks.
        if (o_SPIT_ServerInterface == null || o_SPIT_ServerInterface.getSPIT_ClientInterfaceCount() <= 0)
        {
            SPIT_Message.addEmpty(p_SPIT_Message);
            return;
        }
        o_SPIT_ServerInterface.sendSPIT_Message(p_SPIT_Message, null);
    }

    /**
     * Asked before a message is built, so no message is created when there is no server or nobody
     * is connected.
     */
    private static boolean hasClients()
    {
        SPIT_ServerInterface o_SPIT_ServerInterface = s_SPIT_ServerInterface;
        if (o_SPIT_ServerInterface == null) {return false;}
        return o_SPIT_ServerInterface.getSPIT_ClientInterfaceCount() > 0;
    }

    //==========================================================================================
    // factories
    //==========================================================================================

    /**
     * @param p_ID the unique ID of the type
     * @param p_GroupName the group shown by the clients
     * @param p_Name the name shown by the clients
     * @param p_ServerProjectIndepended true if the type belongs to the program, false if it
     * belongs to the project (it is removed when the project closes)
     */
    public static SPIT_Type_Interface createServerRemoteSPIT_Type(String p_ID, String p_GroupName, String p_Name, boolean p_ServerProjectIndepended)
    {
        // The type's attributes live in its own SPIT_TypeDescription, which is edited directly
        // here, so none of these settings fire change events or send messages; the new type stays
        // unregistered until addRemoteSPIT_Type.
        RemoteSPIT_Type o_RemoteSPIT_Type = new RemoteSPIT_Type();
        SPIT_TypeDescription o_SPIT_TypeDescription = o_RemoteSPIT_Type.getSPIT_TypeDescription();
        // A null ID leaves whatever ID the new description already has.
        if (p_ID != null) {o_SPIT_TypeDescription.setID(p_ID);}
        o_SPIT_TypeDescription.setGroupName(p_GroupName);
        o_SPIT_TypeDescription.setName(p_Name);
        // Fixed makes the type read-only in SPIT_TypeModel, whose isCellEditable refuses fixed
        // types, and ServerRemote marks it as the server's.
        o_SPIT_TypeDescription.setFixed(true);
        o_SPIT_TypeDescription.setServerRemote(true);
        o_SPIT_TypeDescription.setServerProjectIndepended(p_ServerProjectIndepended);
        return o_RemoteSPIT_Type;
    }

    /**
     * @param p_SPIT_Type_Interface the type of the object
     * @param p_ID the unique ID of the object
     * @param p_Name the name (the command) shown by the clients
     * @param p_ValueUse 0: a command, played once when started; otherwise the value of the
     * object is used (played again whenever it changes)
     */
    public static SPIT_Object_Interface createServerRemoteSPIT_Object(SPIT_Type_Interface p_SPIT_Type_Interface, String p_ID, String p_Name, byte p_ValueUse)
    {
        // Only builds the object; clients hear of it once addRemoteSPIT_Object registers it.
        return new RemoteSPIT_Object(p_SPIT_Type_Interface, p_ID, p_Name, p_ValueUse);
    }

    //==========================================================================================
    // types
    //==========================================================================================

    /**
     * Registers the type; a registered type with the same ID is replaced.
     * @return false for null
     */
    public static boolean addRemoteSPIT_Type(SPIT_Type_Interface p_SPIT_Type_Interface)
    {
        if (p_SPIT_Type_Interface == null) {return false;}
        synchronized (s_SyncObject)
        {
            // Three cases: the same instance already registered leaves the list as it is; another
            // type with the same ID is replaced at its index, so list order is kept; a new ID is
            // appended. A replaced instance is neither closed nor told anything.
            if (s_RemoteSPIT_Types.contains(p_SPIT_Type_Interface) == false)
            {
                int intIndex = indexOfType(p_SPIT_Type_Interface.getID());
                if (intIndex >= 0)
                {
                    s_RemoteSPIT_Types.set(intIndex, p_SPIT_Type_Interface);
                }
                else
                {
                    s_RemoteSPIT_Types.add(p_SPIT_Type_Interface);
                }
            }
        }
        // Confirmation and the report run in all three cases, so adding an already registered type
        // again sends its description to the clients again.
        p_SPIT_Type_Interface.setConfirmed(true);
        if (hasClients())
        {
            sendSPIT_Message_ToClients(SPIT_Message.createReportSPITType(p_SPIT_Type_Interface));
        }
        return true;
    }

    /**
     * @return true if the type was registered
     */
    public static boolean removeRemoteSPIT_Type(SPIT_Type_Interface p_SPIT_Type_Interface)
    {
        if (p_SPIT_Type_Interface == null) {return false;}
        boolean boolRemoved;
        synchronized (s_SyncObject)
        {
            // ArrayList.remove(Object) uses equals, which RemoteSPIT_Type does not override, so
            // for those the registered instance itself must be passed; another instance with the
            // same ID removes nothing.
            boolRemoved = s_RemoteSPIT_Types.remove(p_SPIT_Type_Interface);
        }
        if (boolRemoved == false) {return false;}
        if (hasClients())
        {
            // Clients are told by ID before the type is closed, so they hear of the removal before
            // the type's listeners get PROP_CLOSED.
            sendSPIT_Message_ToClients(SPIT_Message.createRemoveSPITType(p_SPIT_Type_Interface.getID()));
        }
        // only the own remote types are closed, others are closed by their owners
        if (p_SPIT_Type_Interface instanceof RemoteSPIT_Type) {p_SPIT_Type_Interface.close();}
        return true;
    }

    public static SPIT_Type_Interface getRemoteSPIT_Type(String p_ID)
    {
        // A null ID returns null before the lock, because indexOfType calls equals on the ID.
        if (p_ID == null) {return null;}
        synchronized (s_SyncObject)
        {
            int intIndex = indexOfType(p_ID);
            if (intIndex < 0) {return null;}
            return s_RemoteSPIT_Types.get(intIndex);
        }
    }

    public static SPIT_Type_Interface getRemoteSPIT_Type(int p_Index)
    {
        synchronized (s_SyncObject)
        {
            // Out-of-range indexes give null instead of an exception; since count and get are
            // separate calls, a loop up to getRemoteSPIT_TypeCount may meet null when another
            // thread removes entries meanwhile.
            if (p_Index < 0 || p_Index >= s_RemoteSPIT_Types.size()) {return null;}
            return s_RemoteSPIT_Types.get(p_Index);
        }
    }

    public static int getRemoteSPIT_TypeCount()
    {
        synchronized (s_SyncObject)
        {
            return s_RemoteSPIT_Types.size();
        }
    }

    /**
     * Needs a non-null p_ID and must be called with s_SyncObject held; returns the first index
     * whose type ID equals it, or -1, and types with a null ID never match.
     */
    private static int indexOfType(String p_ID)
    {
        for (int intType = 0; intType < s_RemoteSPIT_Types.size(); intType++)
        {
            if (p_ID.equals(s_RemoteSPIT_Types.get(intType).getID())) {return intType;}
        } // for
        return -1;
    }

    //==========================================================================================
    // objects
    //==========================================================================================

    /**
     * Registers the object; a registered object with the same ID is replaced.
     * @return false for null
     */
    public static boolean addRemoteSPIT_Object(SPIT_Object_Interface p_SPIT_Object_Interface)
    {
        if (p_SPIT_Object_Interface == null) {return false;}
        synchronized (s_SyncObject)
        {
            // Same three cases as for types: an instance already present is kept, one with the
            // same ID is replaced in place without being closed, otherwise the object is appended.
            if (s_RemoteSPIT_Objects.contains(p_SPIT_Object_Interface) == false)
            {
                int intIndex = indexOfObject(p_SPIT_Object_Interface.getID());
                if (intIndex >= 0)
                {
                    s_RemoteSPIT_Objects.set(intIndex, p_SPIT_Object_Interface);
                }
                else
                {
                    s_RemoteSPIT_Objects.add(p_SPIT_Object_Interface);
                }
            }
        }
        // Both reports go out on every call, even when the instance was registered already: first
        // the object description, then its play status.
        if (hasClients())
        {
            sendSPIT_Message_ToClients(SPIT_Message.createReportSPITObject(p_SPIT_Object_Interface));
            sendSPIT_Message_ToClients(SPIT_Message.createReportPlayStatus(p_SPIT_Object_Interface));
        }
        return true;
    }

    /**
     * @return true if the object was registered
     */
    public static boolean removeRemoteSPIT_Object(SPIT_Object_Interface p_SPIT_Object_Interface)
    {
        if (p_SPIT_Object_Interface == null) {return false;}
        boolean boolRemoved;
        synchronized (s_SyncObject)
        {
            // As with types, removal matches by equals, which RemoteSPIT_Object does not override,
            // so only the registered instance itself is removed.
            boolRemoved = s_RemoteSPIT_Objects.remove(p_SPIT_Object_Interface);
        }
        if (boolRemoved == false) {return false;}
        if (hasClients())
        {
            // The removal message carries only the ID and is sent before the object's PROP_CLOSED
            // event.
            sendSPIT_Message_ToClients(SPIT_Message.createRemoveSPITObject(p_SPIT_Object_Interface.getID()));
        }
        // only the own remote objects are closed, others are closed by their owners
        if (p_SPIT_Object_Interface instanceof RemoteSPIT_Object) {p_SPIT_Object_Interface.close();}
        return true;
    }

    public static SPIT_Object_Interface getRemoteSPIT_Object(String p_ID)
    {
        if (p_ID == null) {return null;}
        synchronized (s_SyncObject)
        {
            int intIndex = indexOfObject(p_ID);
            if (intIndex < 0) {return null;}
            return s_RemoteSPIT_Objects.get(intIndex);
        }
    }

    public static SPIT_Object_Interface getRemoteSPIT_Object(int p_Index)
    {
        synchronized (s_SyncObject)
        {
            if (p_Index < 0 || p_Index >= s_RemoteSPIT_Objects.size()) {return null;}
            return s_RemoteSPIT_Objects.get(p_Index);
        }
    }

    public static int getRemoteSPIT_ObjectCount()
    {
        synchronized (s_SyncObject)
        {
            return s_RemoteSPIT_Objects.size();
        }
    }

    /**
     * @return the first registered object bound with this action object (identity), or null
     */
    public static SPIT_Object_Interface getRemoteSPIT_ObjectByActionObject(Object p_SPIT_Action_Object)
    {
        // The action object is compared with ==, not equals, and a null argument returns null at
        // once, so unbound objects, whose action object is null, are never returned.
        if (p_SPIT_Action_Object == null) {return null;}
        synchronized (s_SyncObject)
        {
            for (int intObject = 0; intObject < s_RemoteSPIT_Objects.size(); intObject++)
            {
                SPIT_Object_Interface o_SPIT_Object_Interface = s_RemoteSPIT_Objects.get(intObject);
                if (o_SPIT_Object_Interface.getSPIT_Action_Object() == p_SPIT_Action_Object) {return o_SPIT_Object_Interface;}
            } // for
        }
        return null;
    }

    private static int indexOfObject(String p_ID)
    {
        for (int intObject = 0; intObject < s_RemoteSPIT_Objects.size(); intObject++)
        {
            if (p_ID.equals(s_RemoteSPIT_Objects.get(intObject).getID())) {return intObject;}
        } // for
        return -1;
    }

    /**
     * Used by the inner classes so an entry that was created but not yet added, or was already
     * removed, changes without reporting to clients.
     */
    private static boolean isRegistered(SPIT_Object_Interface p_SPIT_Object_Interface)
    {
        synchronized (s_SyncObject)
        {
            return s_RemoteSPIT_Objects.contains(p_SPIT_Object_Interface);
        }
    }

    private static boolean isRegistered(SPIT_Type_Interface p_SPIT_Type_Interface)
    {
        synchronized (s_SyncObject)
        {
            return s_RemoteSPIT_Types.contains(p_SPIT_Type_Interface);
        }
    }

    //==========================================================================================
    // project
    //==========================================================================================

    /**
     * The server closes its project: every remote play ends, and the types that belong to the
     * project (not ServerProjectIndepended) are unregistered together with their objects. The
     * clients get CloseSPITProject afterwards, so nothing is sent here.
     */
    public static void parseCloseSPITProject_Server()
    {
        // All remote play is ended first, before any type or object is taken out of the registry
        // or closed.
        SPIT_ActionPlayer.endAll();
        ArrayList<SPIT_Type_Interface> o_RemovedTypes = new ArrayList<SPIT_Type_Interface>();
        ArrayList<SPIT_Object_Interface> o_RemovedObjects = new ArrayList<SPIT_Object_Interface>();
        synchronized (s_SyncObject)
        {
            // Both loops run from the end backwards, so removing by index does not shift the
            // entries still to be visited.
            for (int intType = s_RemoteSPIT_Types.size() - 1; intType >= 0; intType--)
            {
                SPIT_Type_Interface o_SPIT_Type_Interface = s_RemoteSPIT_Types.get(intType);
                // Only types bound to the project go; ServerProjectIndepended types stay
                // registered with their objects.
                if (o_SPIT_Type_Interface.getServerProjectIndepended() == false)
                {
                    s_RemoteSPIT_Types.remove(intType);
                    o_RemovedTypes.add(o_SPIT_Type_Interface);
                }
            } // for
            for (int intObject = s_RemoteSPIT_Objects.size() - 1; intObject >= 0; intObject--)
            {
                SPIT_Object_Interface o_SPIT_Object_Interface = s_RemoteSPIT_Objects.get(intObject);
                SPIT_Type_Interface o_SPIT_Type_Interface = o_SPIT_Object_Interface.getSPIT_Type();
                // An object goes if its type was removed above or if it has no type at all. For
                // example, with type A project-independent and type B not, and objects a1 on A, b1
                // on B and x without a type, B, b1 and x are removed while A and a1 remain.
                if (o_SPIT_Type_Interface == null || o_RemovedTypes.contains(o_SPIT_Type_Interface))
                {
                    s_RemoteSPIT_Objects.remove(intObject);
                    o_RemovedObjects.add(o_SPIT_Object_Interface);
                }
            } // for
        }
        // Closing happens after the lock is released, objects before types, and only for this
        // class's own implementations; entries of other classes are just dropped from the lists.
        for (int intObject = 0; intObject < o_RemovedObjects.size(); intObject++)
        {
            if (o_RemovedObjects.get(intObject) instanceof RemoteSPIT_Object) {o_RemovedObjects.get(intObject).close();}
        } // for
        for (int intType = 0; intType < o_RemovedTypes.size(); intType++)
        {
            if (o_RemovedTypes.get(intType) instanceof RemoteSPIT_Type) {o_RemovedTypes.get(intType).close();}
        } // for
    }

    //==========================================================================================
    // RemoteSPIT_Type
    //==========================================================================================

    /**
     * A server remote type: fixed, owned by the server, changes are reported to the clients.
     */
    public static class RemoteSPIT_Type implements SPIT_Type_Interface
    {
        public static final String PROP_PARAMCHANGED = "paramchanged";
        public static final String PROP_CLOSED = "closed";

        private final SPIT_TypeDescription m_SPIT_TypeDescription;
        /**
         * Kept outside the description; setConfirmed changes it without events or messages.
         */
        private boolean m_Confirmed;
        private final PropertyChangeSupport m_PropertyChangeSupport;

        public RemoteSPIT_Type()
        {
            m_SPIT_TypeDescription = new SPIT_TypeDescription();
            m_Confirmed = false;
            m_PropertyChangeSupport = new PropertyChangeSupport(this);
        }

        /**
         * Listeners hear of every change, registered or not; clients only while the type is
         * registered and someone is connected.
         */
        private void changed()
        {
            // Old false and new true always differ, so PropertyChangeSupport delivers this event
            // on every call instead of dropping it as no change.
            m_PropertyChangeSupport.firePropertyChange(PROP_PARAMCHANGED, false, true);
            if (isRegistered(this) && hasClients())
            {
                sendSPIT_Message_ToClients(SPIT_Message.createReportSPITType(this));
            }
        }

        @Override
        public String getID() {return m_SPIT_TypeDescription.getID();}

        @Override
        public String getName() {return m_SPIT_TypeDescription.getName();}

        @Override
        public void setName(String p_Name)
        {
            // Each setter calls changed only when the description's setter returns true, so
            // setting the same value again fires nothing and sends nothing.
            if (m_SPIT_TypeDescription.setName(p_Name)) {changed();}
        }

        @Override
        public String getGroupName() {return m_SPIT_TypeDescription.getGroupName();}

        @Override
        public void setGroupName(String p_GroupName)
        {
            if (m_SPIT_TypeDescription.setGroupName(p_GroupName)) {changed();}
        }

        @Override
        public long getDelay() {return m_SPIT_TypeDescription.getDelay();}

        @Override
        public void setDelay(long p_Delay)
        {
            if (m_SPIT_TypeDescription.setDelay(p_Delay)) {changed();}
        }

        @Override
        public long getDuration() {return m_SPIT_TypeDescription.getDuration();}

        @Override
        public void setDuration(long p_Duration)
        {
            if (m_SPIT_TypeDescription.setDuration(p_Duration)) {changed();}
        }

        @Override
        public boolean getFixed() {return m_SPIT_TypeDescription.getFixed();}

        @Override
        public boolean getServerRemote() {return m_SPIT_TypeDescription.getServerRemote();}

        @Override
        public boolean getServerProjectIndepended() {return m_SPIT_TypeDescription.getServerProjectIndepended();}

        @Override
        public boolean getConfirmed() {return m_Confirmed;}

        @Override
        public void setConfirmed(boolean p_Confirmed) {m_Confirmed = p_Confirmed;}

        @Override
        public SPIT_TypeDescription getSPIT_TypeDescription() {return m_SPIT_TypeDescription;}

        @Override
        public boolean copyFromDescription(SPIT_TypeDescription p_SPIT_TypeDescription)
        {
            // A copy that reports no change fires nothing and sends nothing; otherwise listeners
            // and, while registered, clients hear of it once.
            if (m_SPIT_TypeDescription.copyFromDescription(p_SPIT_TypeDescription) == false) {return false;}
            changed();
            return true;
        }

        @Override
        public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
        {
            // Null listeners are ignored here rather than passed on to PropertyChangeSupport.
            if (p_PropertyChangeListener == null) {return;}
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }

        @Override
        public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
        {
            if (p_PropertyChangeListener == null) {return;}
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }

        @Override
        public void close()
        {
            // Only fires PROP_CLOSED, with null as old value so the event is always delivered; it
            // neither unregisters the type nor sends anything, which is why the registry removes
            // first and closes afterwards.
            m_PropertyChangeSupport.firePropertyChange(PROP_CLOSED, null, this);
        }

        @Override
        public String toString()
        {
            // toString gives the name, so renderers that show the type as plain text show its
            // name.
            return getName();
        }
    }

    //==========================================================================================
    // RemoteSPIT_Object
    //==========================================================================================

    /**
     * A server remote object: one command or one value a client can play. The calls of the
     * SPIT_ActionPlayer are handed to the bound SPIT_Action_Interface.
     */
    public static class RemoteSPIT_Object implements SPIT_Object_Interface
    {
        public static final String PROP_PARAMCHANGED = "paramchanged";
        public static final String PROP_CLOSED = "closed";

        private final String m_ID;
        private String m_Name;
        private final SPIT_Type_Interface m_SPIT_Type_Interface;
        private final byte m_ValueUse;
        /**
         * Position and length in frames, both 0 until set; the fade, delay and duration getters
         * below return a constant 0.
         */
        private long m_FrameStart;
        private long m_FrameLength;
        /**
         * One status object for the object's whole life, passed to every call of the bound action
         * and updated by setPlayValue.
         */
        private final SPIT_ActionStatus m_SPIT_ActionStatus;
        private SPIT_Action_Interface m_SPIT_Action_Interface;
        private Object m_SPIT_Action_Object;
        private final PropertyChangeSupport m_PropertyChangeSupport;

        public RemoteSPIT_Object(SPIT_Type_Interface p_SPIT_Type_Interface, String p_ID, String p_Name, byte p_ValueUse)
        {
            m_SPIT_Type_Interface = p_SPIT_Type_Interface;
            // Null ID and name become empty strings, so getID, getName and the equals test in
            // setName do not see null from these arguments.
            m_ID = (p_ID == null) ? "" : p_ID;
            m_Name = (p_Name == null) ? "" : p_Name;
            m_ValueUse = p_ValueUse;
            m_FrameStart = 0;
            m_FrameLength = 0;
            m_SPIT_ActionStatus = new SPIT_ActionStatus();
            m_SPIT_Action_Interface = null;
            m_SPIT_Action_Object = null;
            m_PropertyChangeSupport = new PropertyChangeSupport(this);
        }

        /**
         * Like the type's changed: listeners always hear it, clients only while this object is
         * registered and someone is connected. Play value changes do not go through here; they
         * report the play status instead.
         */
        private void changed()
        {
            m_PropertyChangeSupport.firePropertyChange(PROP_PARAMCHANGED, false, true);
            if (isRegistered(this) && hasClients())
            {
                sendSPIT_Message_ToClients(SPIT_Message.createReportSPITObject(this));
            }
        }

        @Override
        public String getID() {return m_ID;}

        @Override
        public String getName() {return m_Name;}

        @Override
        public void setName(String p_Name)
        {
            if (p_Name == null) {p_Name = "";}
            // No event or message when the name is unchanged; a null name counts as empty, so
            // setName(null) on a nameless object does nothing.
            if (p_Name.equals(m_Name)) {return;}
            m_Name = p_Name;
            changed();
        }

        @Override
        public String getSPITTypeID()
        {
            // Without a type the type ID given to clients is an empty string.
            if (m_SPIT_Type_Interface == null) {return "";}
            return m_SPIT_Type_Interface.getID();
        }

        @Override
        public SPIT_Type_Interface getSPIT_Type() {return m_SPIT_Type_Interface;}

        @Override
        public boolean getFixed() {return true;}

        @Override
        public boolean getServerRemote() {return true;}

        @Override
        public boolean getConfirmed() {return true;}

        @Override
        public boolean getActionAssigned() {return m_SPIT_Action_Interface != null;}

        @Override
        public int getTrack() {return 0;}

        @Override
        public long getFrameStart() {return m_FrameStart;}

        @Override
        public void setFrameStart(long p_FrameStart)
        {
            // Equal values return early, so repeating a position or length sends nothing.
            if (m_FrameStart == p_FrameStart) {return;}
            m_FrameStart = p_FrameStart;
            changed();
        }

        @Override
        public long getFrameLength() {return m_FrameLength;}

        @Override
        public void setFrameLength(long p_FrameLength)
        {
            if (m_FrameLength == p_FrameLength) {return;}
            m_FrameLength = p_FrameLength;
            changed();
        }

        @Override
        public long getFrameFadeInLength() {return 0;}

        @Override
        public long getFrameFadeOutLength() {return 0;}

        @Override
        public int getValueFactor() {return 1000000;}

        @Override
        public byte getValueUse() {return m_ValueUse;}

        @Override
        public String getServerParams() {return SERVERPARAMS_REMOTE;}

        @Override
        public String getRemark() {return "";}

        @Override
        public long getDelay() {return 0;}

        @Override
        public long getDuration() {return 0;}

        @Override
        public SPIT_ObjectDescription getSPIT_ObjectDescription()
        {
            // A new description is built from the getters on every call, so changing the returned
            // description does not touch this object.
            SPIT_ObjectDescription o_SPIT_ObjectDescription = new SPIT_ObjectDescription();
            o_SPIT_ObjectDescription.setName(getName());
            o_SPIT_ObjectDescription.setSPITTypeID(getSPITTypeID());
            o_SPIT_ObjectDescription.setServerParams(getServerParams());
            o_SPIT_ObjectDescription.setRemark(getRemark());
            o_SPIT_ObjectDescription.setFixed(getFixed());
            o_SPIT_ObjectDescription.setServerRemote(getServerRemote());
            o_SPIT_ObjectDescription.setValueUse(getValueUse());
            o_SPIT_ObjectDescription.setValueFactor(getValueFactor());
            o_SPIT_ObjectDescription.setTrack(getTrack());
            o_SPIT_ObjectDescription.setFrameStart(getFrameStart());
            o_SPIT_ObjectDescription.setFrameLength(getFrameLength());
            o_SPIT_ObjectDescription.setFrameFadeInLength(getFrameFadeInLength());
            o_SPIT_ObjectDescription.setFrameFadeOutLength(getFrameFadeOutLength());
            o_SPIT_ObjectDescription.setDelay(getDelay());
            o_SPIT_ObjectDescription.setDuration(getDuration());
            return o_SPIT_ObjectDescription;
        }

        @Override
        public void setSPIT_Action_Interface(SPIT_Action_Interface p_SPIT_Action_Interface, Object p_SPIT_Action_Object)
        {
            // Binding or unbinding fires no event and sends nothing; getActionAssigned reflects
            // the new binding at once, and passing null unbinds, after which the play calls do
            // nothing.
            m_SPIT_Action_Interface = p_SPIT_Action_Interface;
            m_SPIT_Action_Object = p_SPIT_Action_Object;
        }

        @Override
        public SPIT_Action_Interface getSPIT_Action_Interface() {return m_SPIT_Action_Interface;}

        @Override
        public Object getSPIT_Action_Object() {return m_SPIT_Action_Object;}

        @Override
        public SPIT_ActionStatus getSPIT_ActionStatus() {return m_SPIT_ActionStatus;}

        /**
         * The server side value changed (for example a fader was moved on the screen): the
         * clients get the new play status.
         */
        @Override
        public void setPlayValue(int p_PlayValue)
        {
            // Nothing is sent when the status setter returns false; otherwise clients get the play
            // status, not the object description.
            if (m_SPIT_ActionStatus.setPlayValue(p_PlayValue) == false) {return;}
            if (isRegistered(this) && hasClients())
            {
                sendSPIT_Message_ToClients(SPIT_Message.createReportPlayStatus(this));
            }
        }

        @Override
        public void playStarted()
        {
            // The binding is read once into a local, so an unbind on another thread between the
            // check and the call does not lead to a call on null; an unbound object ignores the
            // call. playAction and playEnd follow the same pattern.
            SPIT_Action_Interface o_SPIT_Action_Interface = m_SPIT_Action_Interface;
            if (o_SPIT_Action_Interface == null) {return;}
            o_SPIT_Action_Interface.playStarted(this, m_SPIT_ActionStatus, m_SPIT_Action_Object);
        }

        @Override
        public void playAction()
        {
            SPIT_Action_Interface o_SPIT_Action_Interface = m_SPIT_Action_Interface;
            if (o_SPIT_Action_Interface == null) {return;}
            o_SPIT_Action_Interface.play(this, m_SPIT_ActionStatus, m_SPIT_Action_Object);
        }

        @Override
        public void playEnd()
        {
            SPIT_Action_Interface o_SPIT_Action_Interface = m_SPIT_Action_Interface;
            if (o_SPIT_Action_Interface == null) {return;}
            o_SPIT_Action_Interface.playEnd(this, m_SPIT_ActionStatus, m_SPIT_Action_Object);
        }

        @Override
        public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
        {
            if (p_PropertyChangeListener == null) {return;}
            m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
        }

        @Override
        public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
        {
            if (p_PropertyChangeListener == null) {return;}
            m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
        }

        @Override
        public void close()
        {
            // Only fires PROP_CLOSED; the registry removes the object and sends the removal before
            // calling this.
            m_PropertyChangeSupport.firePropertyChange(PROP_CLOSED, null, this);
        }

        @Override
        public String toString()
        {
            return getName();
        }
    }
}
