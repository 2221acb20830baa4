/*
 * Holds the SPIT-specific settings of a live show object on top of the shared
 * LiveShowObjectDescription fields and moves them between the panel, the stream and the SPIT
 * library types. Instances come from a static pool through poolGet and go back to it on a final
 * close. For that reason reactivate and initMembers must reset every field before an instance is
 * reused. Data comes in through copyFrom, copyFromSPIT_ObjectDescription or readReportSPITObject
 * and goes out through clone, getSPIT_ObjectDescription or writeExternal. Every setter returns
 * true only on a real change, and the bulk copy methods OR those results into one changed flag,
 * while checkEqualsReportSPITObject only compares.
 */
package BraviTor;

import LiveShowObjectPackage.LiveShowObjectDescription;

import SPITLibraryPackage.SPIT_Message;
import SPITLibraryPackage.SPIT_ObjectDescription;
import SPITLibraryPackage.SPIT_Type_Interface;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * 
 * Used to describe the Panel for the LiveShowSPITObject.
 * All present attributes are copied just temporaray to pass 
 * them from parent panel to object and back to parent panel.
 */

public class LiveShowSPITObjectDescription extends LiveShowObjectDescription 
    {

    /**
     * writeExternal writes this as the first int of every record; readExternal reads that int and
     * discards it.
     */
    public final static int SOFTWAREVERSION = 2; 
    
    //=========================================================================================
    // Pool.
    //=========================================================================================

    public static int s_PoolSize = 1000;
    /**
     * Free instances waiting for reuse, used as a stack: poolGet takes from the end and
     * poolAddEmpty appends. Every access goes through s_SyncPool. The 100 is only the initial
     * capacity; the limit is s_PoolSize.
     */
    public static ArrayList<LiveShowSPITObjectDescription> s_LiveShowSPITObjectDescriptionsPool = new ArrayList<LiveShowSPITObjectDescription> (100);
    /**
     * Lock shared by poolGet, poolAddEmpty and poolClear, so the size check and the add or remove
     * that follows it happen as one step.
     */
    public final static Object s_SyncPool = new Object ();
    
    /**
     * Returns a reset instance: either the last pooled one after reactivate(true) or a new one
     * when the pool is empty. In both cases the caller owns the result and hands it back through
     * close(true).
     */
    public static LiveShowSPITObjectDescription poolGet ()
        {
        LiveShowSPITObjectDescription o_LiveShowDMXObjectDescription;
        synchronized (s_SyncPool)
            {
            if (s_LiveShowSPITObjectDescriptionsPool.size () > 0)
                {
                // Taking the last element means ArrayList.remove does not have to shift any other
                // elements.
                int intIndex = s_LiveShowSPITObjectDescriptionsPool.size () - 1;
                o_LiveShowDMXObjectDescription = s_LiveShowSPITObjectDescriptionsPool.get (intIndex);
                // Resets base and SPIT fields to defaults so no values of the previous user reach
                // the new one.
                o_LiveShowDMXObjectDescription.reactivate (true);
                s_LiveShowSPITObjectDescriptionsPool.remove (intIndex);
                }
            else
                {
                o_LiveShowDMXObjectDescription = new LiveShowSPITObjectDescription ();
                }
            }
        return o_LiveShowDMXObjectDescription;
        }

    /**
     * Offers an instance for reuse. Returns false for null or when the pool already holds
     * s_PoolSize entries, in which case the instance is not kept. The instance is not reset here;
     * that happens when poolGet hands it out again.
     */
    public static boolean poolAddEmpty (LiveShowSPITObjectDescription p_LiveShowDMXObjectDescription)
        {
        if (p_LiveShowDMXObjectDescription == null) return false;
        synchronized (s_SyncPool)
            {
            if (s_LiveShowSPITObjectDescriptionsPool.size () < s_PoolSize)
                {
                s_LiveShowSPITObjectDescriptionsPool.add (p_LiveShowDMXObjectDescription);
                return true;
                }
            else
                {
                return false;
                }
            }
        }

    /**
     * Drops all pooled instances, so later poolGet calls create new objects until instances are
     * returned again.
     */
    public static void poolClear ()
        {
        synchronized (s_SyncPool)
            {
            s_LiveShowSPITObjectDescriptionsPool.clear ();
            }
        }


    // Class members.
    private boolean m_Fixed;
    private boolean m_ServerRemote;
    private String m_ServerParams;
    /**
     * Kept as a raw byte and passed unchanged to and from the SPIT library descriptions and
     * reports.
     */
    private byte m_ValueUse;
    private String m_Remark;
    /**
     * m_Delay and m_Duration are set only through setDelay and setDuration, which clamp negatives
     * to 0. The panel adds them to the frame start offset to place its green and red marker lines,
     * so it treats them as frame counts.
     */
    private long m_Delay;
    private long m_Duration;
    /**
     * m_ActionAssigned and m_Confirmed are reset by initMembers and changed only through their
     * setters. writeExternal, clone, copySPITObjectParamFrom and isEqual do not touch them.
     */
    private boolean m_ActionAssigned;
    private boolean m_Confirmed;
    

    // Sync
    private final Object m_SyncObject1 = new Object ();
    

    //=====================================================================================
    // Construnctors.
    //=====================================================================================

    public LiveShowSPITObjectDescription ()
        {
        // All fields start at empty strings, zero or false. The two strings can never become null
        // afterwards, because setServerParams rejects null, setRemark maps it to "" and readUTF
        // returns a string. The equals calls in isEqual and checkEqualsReportSPITObject depend on
        // that.
        initMembers ();
        }
        

   //=====================================================================================
   // initMembers
   //=====================================================================================

    private void initMembers ()
        {
        // The constructor and reactivate both call this, so a pooled instance comes back with the
        // same SPIT field values as a newly built one.
        m_ServerParams = "";
        m_ValueUse = 0;
        m_Remark = "";
        m_Fixed = false;
        m_ServerRemote = false;
        m_Delay = 0;
        m_Duration = 0;
        m_Confirmed = false;
        m_ActionAssigned = false;
        }
    
    //=====================================================================================
    // writeExternal
    //=====================================================================================
    
    public void writeExternal (ObjectOutput p_ObjectOutput) throws IOException 
        {
        // The field order here must match readExternal exactly: version, then the base record,
        // then the seven SPIT fields. Changing one side without the other makes every later value
        // read wrong.
        p_ObjectOutput.writeInt (SOFTWAREVERSION); // Version.
        super.writeExternal (p_ObjectOutput);
        p_ObjectOutput.writeUTF (m_ServerParams);
        p_ObjectOutput.writeByte (m_ValueUse);
        p_ObjectOutput.writeBoolean (m_Fixed);
        p_ObjectOutput.writeBoolean (m_ServerRemote);
        p_ObjectOutput.writeUTF (m_Remark);
        p_ObjectOutput.writeLong (m_Delay);
        p_ObjectOutput.writeLong (m_Duration);
        }

    //=====================================================================================
    // readExternal
    //=====================================================================================
    
    public void readExternal (ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
        {
        // The version is read only to advance the stream; the rest is decoded the same way
        // whatever its value.
        p_ObjectInput.readInt (); // Version.
        super.readExternal (p_ObjectInput);
        // Strings use writeUTF/readUTF, so m_ServerParams and m_Remark come back non-null even
        // when they were empty.
        m_ServerParams = p_ObjectInput.readUTF ();
        m_ValueUse = p_ObjectInput.readByte ();
        m_Fixed = p_ObjectInput.readBoolean ();
        m_ServerRemote = p_ObjectInput.readBoolean ();
        m_Remark = p_ObjectInput.readUTF ();
        m_Delay = p_ObjectInput.readLong ();
        m_Duration = p_ObjectInput.readLong ();
        }
        
    //=====================================================================================
    // getDiskSpaceEstimated
    //=====================================================================================
    
    public long getDiskSpaceEstimated ()
        {
        // Rough size of the written record. Example: ServerParams "abc" and an empty remark give
        // 4 + super + 4 + 3*2 + 1 + 1 + 1 + 4 + 0 + 8 + 8 = super + 37 bytes.
        long longBytesCount = 0;
        // Each addend matches one write in writeExternal, in the same order, so a newly persisted
        // field needs a matching line here.
        longBytesCount = longBytesCount + 4; // Integer Version
        longBytesCount += super.getDiskSpaceEstimated ();
        longBytesCount = longBytesCount + 4; // (4 Bytes for the UTF-8 Length field)
        longBytesCount = longBytesCount + m_ServerParams.length () * 2; // Strings in Internal memory are UTF-16, stored in UTF-8
        longBytesCount = longBytesCount + 1; // Byte
        longBytesCount = longBytesCount + 1; // Boolean
        longBytesCount = longBytesCount + 1; // Boolean
        longBytesCount = longBytesCount + 4; // (4 Bytes for the UTF-8 Length field)
        longBytesCount = longBytesCount + m_Remark.length () * 2; // Strings in Internal memory are UTF-16, stored in UTF-8
        longBytesCount = longBytesCount + 8; // Long
        longBytesCount = longBytesCount + 8; // Long
        return longBytesCount;
        }
        
    

    //=====================================================================================
    // close
    //=====================================================================================

    public void close (boolean p_Final)
        {
        // The base close always runs in its non-final mode; only this class decides about pooling
        // on a final close.
        super.close (false);

        if (p_Final == true)
            {
            synchronized (m_SyncObject1)
                {
                // m_Closed is checked and set under m_SyncObject1, so a second final close of the
                // same instance does nothing while m_Closed stays true. This keeps the instance
                // from entering the pool twice.
                if (m_Closed == false)
                    {
                    m_Closed = true;
                    // When the pool is full this returns false and the instance is simply not
                    // kept.
                    if (poolAddEmpty (this) == false)
                        {
                        }
                    }
                }
            }
        }
   
    //=====================================================================================
    // setConfirmed
    //=====================================================================================
    
    public boolean setConfirmed (boolean p_Confirmed)
        {
        // Like every setter in this class, returns true only when the stored value actually
        // changes, so callers can tell a real change from a repeat.
        if (m_Confirmed == p_Confirmed) return false;
        m_Confirmed = p_Confirmed;
        return true;
        }
    
    //=====================================================================================
    // getConfirmed
    //=====================================================================================

    public boolean getConfirmed ()
        {
        return m_Confirmed;
        }

    //=====================================================================================
    // reactivate
    //=====================================================================================

    public void reactivate (boolean p_SetToDefault)
        {
        // Base fields are reset first, then the SPIT fields. m_FrameLength is set last so the
        // default frame length applies whatever the base reset left in it.
        super.reactivate (p_SetToDefault);
        initMembers ();
        m_FrameLength = LiveShowObjectDescription.DEFAULTFRAMELENGTH; 
        }

    //=====================================================================================
    // getServerParams
    //=====================================================================================

    public String getServerParams ()
        {
        return m_ServerParams;
        }

    //=====================================================================================
    // setServerParams
    //=====================================================================================

    public boolean setServerParams (String p_Producer)
        {
        // A null argument is rejected and the old value stays; setRemark instead turns null into
        // an empty string.
        if (p_Producer == null) return false;
        if (m_ServerParams.equals (p_Producer) == true) return false;
        m_ServerParams = p_Producer;
        return true;
        }

    //=====================================================================================
    // getValueUse
    //=====================================================================================

    public byte getValueUse ()
        {
        return m_ValueUse;
        }

    //=====================================================================================
    // setValueUse
    //=====================================================================================

    public boolean setValueUse (byte p_ValueUse)
        {
        // Plain byte comparison: setting the same value again returns false and leaves the field
        // alone.
        if (m_ValueUse == p_ValueUse) return false;
        m_ValueUse = p_ValueUse;
        return true;
        }

    //=====================================================================================
    // setFixed
    //=====================================================================================

    public boolean setFixed (boolean p_Fixed)
        {
        if (m_Fixed == p_Fixed) return false;
        m_Fixed = p_Fixed;
        return true;
        }

    //=====================================================================================
    // getFixed
    //=====================================================================================

    public boolean getFixed ()
        {
        return m_Fixed;
        }

    //=====================================================================================
    // setServerRemote
    //=====================================================================================

    public boolean setServerRemote (boolean p_IsServerRemote)
        {
        if (m_ServerRemote == p_IsServerRemote) return false;
        m_ServerRemote = p_IsServerRemote;
        return true;
        }

    //=====================================================================================
    // getServerRemote
    //=====================================================================================

    public boolean getServerRemote ()
        {
        return m_ServerRemote;
        }

    //=====================================================================================
    // setRemark
    //=====================================================================================

    public boolean setRemark (String p_Remark)
        {
        boolean boolChanged = false;
        // Null becomes "", so setRemark(null) on an empty remark returns false.
        if (p_Remark == null) p_Remark = "";
        if (p_Remark.equals (m_Remark) == true)
            {
            return boolChanged;
            }
        m_Remark = p_Remark;
        boolChanged = true;
        return boolChanged;
        }

    //=====================================================================================
    // getRemark
    //=====================================================================================

    public String getRemark ()
        {
        return m_Remark;
        }

    //=====================================================================================
    // setDelay
    //=====================================================================================

    public boolean setDelay (long p_Delay)
        {
        boolean boolChanged = false;
        // Negative delays are clamped to 0. For example, setDelay(-5) with a current delay of 0
        // stores nothing new and returns false.
        if (p_Delay < 0) p_Delay = 0; 
        if (p_Delay == m_Delay)
            {
            return boolChanged;
            }
        m_Delay = p_Delay;
        boolChanged = true;
        return boolChanged;
        }

    //=====================================================================================
    // getDelay
    //=====================================================================================

    public long getDelay ()
        {
        return m_Delay;
        }

    //=====================================================================================
    // setDuration
    //=====================================================================================

    public boolean setDuration (long p_Duration)
        {
        boolean boolChanged = false;
        // Same clamping as setDelay: a negative duration is stored as 0.
        if (p_Duration < 0) p_Duration = 0;
        if (p_Duration == m_Duration)
            {
            return boolChanged;
            }
        m_Duration = p_Duration;
        boolChanged = true;
        return boolChanged;
        }

    //=====================================================================================
    // getDuration
    //=====================================================================================

    public long getDuration ()
        {
        return m_Duration;
        }

    //=====================================================================================
    // setActionAssigned
    //=====================================================================================

    public boolean setActionAssigned (boolean p_ActionAssigned)
        {
        boolean boolChanged = false;
        if (p_ActionAssigned == m_ActionAssigned)
            {
            return boolChanged;
            }
        m_ActionAssigned = p_ActionAssigned;
        boolChanged = true;
        return boolChanged;
        }

    //=====================================================================================
    // getActionAssigned
    //=====================================================================================

    public boolean getActionAssigned ()
        {
        return m_ActionAssigned;
        }
    
    //=====================================================================================
    // clone
    //=====================================================================================

    public LiveShowObjectDescription clone (LiveShowObjectDescription p_LiveShowObjectDescription)
        {
        // With null, takes a reset instance from the pool; otherwise fills the given object, which
        // must be a LiveShowSPITObjectDescription or the cast throws ClassCastException.
        LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription;

        // new
        if (p_LiveShowObjectDescription == null)
            {
            o_LiveShowSPITObjectDescription = poolGet ();
            }
        // clear
        else
            {
            o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription) p_LiveShowObjectDescription;
            }

        // Base fields are copied into the target first. The SPIT fields then go through the
        // target's setters, so null and clamping rules apply, and the setters' change results are
        // ignored.
        super.clone (o_LiveShowSPITObjectDescription);

        o_LiveShowSPITObjectDescription.setServerParams (m_ServerParams);
        o_LiveShowSPITObjectDescription.setValueUse (m_ValueUse);
        o_LiveShowSPITObjectDescription.setFixed (m_Fixed);
        o_LiveShowSPITObjectDescription.setServerRemote (m_ServerRemote);
        o_LiveShowSPITObjectDescription.setRemark (m_Remark);
        o_LiveShowSPITObjectDescription.setDelay (m_Delay);
        o_LiveShowSPITObjectDescription.setDuration (m_Duration);
        // The target's confirmed and action-assigned flags keep whatever they held, which is false
        // for an instance fresh from poolGet.
        return o_LiveShowSPITObjectDescription;
        }

    //=====================================================================================
    // copyFrom (LiveShowObjectDescription).
    //=====================================================================================

    public boolean copyFrom (LiveShowObjectDescription p_LiveShowObjectDescription)
        {
        if (p_LiveShowObjectDescription == null) return false;
        boolean boolChanged = false;
        // The cast throws ClassCastException for any other description type; null was already
        // handled above.
        LiveShowSPITObjectDescription o_LiveShowSPITObjectDescription = (LiveShowSPITObjectDescription)p_LiveShowObjectDescription;

        // The base copy result starts the flag; the SPIT copy can only raise it to true, never
        // clear it.
        boolChanged = super.copyFrom (o_LiveShowSPITObjectDescription);
        if (copySPITObjectParamFrom (o_LiveShowSPITObjectDescription) == true) boolChanged = true;
        return boolChanged;
        }

    //=====================================================================================
    // copySPITObjectParamFrom
    //=====================================================================================
    
    public boolean copySPITObjectParamFrom (LiveShowSPITObjectDescription p_LiveShowSPITObjectDescription)
        {
        boolean boolChanged = false;

        // Each setter is in its own if, so all of them run even after an earlier one reports a
        // change. A chain joined with || would stop copying at the first change.
        if (setServerParams (p_LiveShowSPITObjectDescription.getServerParams ()) == true) boolChanged = true;
        if (setValueUse (p_LiveShowSPITObjectDescription.getValueUse ()) == true) boolChanged = true;
        if (setFixed (p_LiveShowSPITObjectDescription.getFixed ()) == true) boolChanged = true;
        if (setServerRemote (p_LiveShowSPITObjectDescription.getServerRemote ()) == true) boolChanged = true;
        if (setRemark (p_LiveShowSPITObjectDescription.getRemark ()) == true) boolChanged = true;
        if (setDelay (p_LiveShowSPITObjectDescription.getDelay ()) == true) boolChanged = true;
        if (setDuration (p_LiveShowSPITObjectDescription.getDuration ()) == true) boolChanged = true;
        return boolChanged;
        }

    //=====================================================================================
    // compare.
    //=====================================================================================

    public boolean isEqual (LiveShowSPITObjectDescription p_LiveShowSPITObjectDescription)
        {
        // Checks the base fields, then the seven persisted SPIT fields, and stops at the first
        // difference.
        if (p_LiveShowSPITObjectDescription == null) return false;
        if (super.isEqual ((LiveShowObjectDescription) p_LiveShowSPITObjectDescription) == false) return false;
        if (m_ServerParams.equals (p_LiveShowSPITObjectDescription.getServerParams ()) == false) return false;
        if (m_ValueUse != p_LiveShowSPITObjectDescription.getValueUse ()) return false;
        if (m_Fixed != p_LiveShowSPITObjectDescription.getFixed ()) return false;
        if (m_ServerRemote != p_LiveShowSPITObjectDescription.getServerRemote ()) return false;
        if (m_Remark.equals (p_LiveShowSPITObjectDescription.getRemark ()) == false) return false;
        if (m_Delay != p_LiveShowSPITObjectDescription.getDelay ()) return false;
        if (m_Duration != p_LiveShowSPITObjectDescription.getDuration ()) return false;
        return true;
        }
    
    //=====================================================================================
    // getSPIT_ObjectDescription
    //=====================================================================================
    
    public SPIT_ObjectDescription getSPIT_ObjectDescription ()
        {
        // Builds a new library-side description on each call and fills it from the getters, base
        // frame fields included.
        SPIT_ObjectDescription o_SPIT_ObjectDescription = new SPIT_ObjectDescription ();
        
        o_SPIT_ObjectDescription.setServerParams (getServerParams ());
        o_SPIT_ObjectDescription.setValueUse (getValueUse ());
        o_SPIT_ObjectDescription.setFixed (getFixed ());
        o_SPIT_ObjectDescription.setServerRemote (getServerRemote ());
        o_SPIT_ObjectDescription.setRemark (getRemark ());
        o_SPIT_ObjectDescription.setDelay (getDelay ());
        o_SPIT_ObjectDescription.setDuration (getDuration ());
        o_SPIT_ObjectDescription.setFrameStart (getFrameStart ());
        o_SPIT_ObjectDescription.setFrameLength (getFrameLength ());
        o_SPIT_ObjectDescription.setFrameFadeInLength (getFrameFadeInLength ());
        o_SPIT_ObjectDescription.setFrameFadeOutLength (getFrameFadeOutLength ());
        o_SPIT_ObjectDescription.setName (getName ());
        o_SPIT_ObjectDescription.setTrack (getVIPTrackNumber ());
        // The source string goes out as the SPIT type id; the copy-in methods map the type id back
        // into the source string.
        o_SPIT_ObjectDescription.setSPITTypeID (getSourceString ());
        // The float volume factor becomes a fixed-point int with six decimals: 0.75 gives 750000.
        // The cast truncates toward zero, so 0.0000019 gives 1.
        o_SPIT_ObjectDescription.setValueFactor ((int)(getVolumeFactor () * 1000000f)); 
        return o_SPIT_ObjectDescription;    
        }

    //=====================================================================================
    // copyFromSPIT_ObjectDescription
    //=====================================================================================

    public boolean copyFromSPIT_ObjectDescription (SPIT_ObjectDescription p_SPIT_ObjectDescription)
        {
        // Check
        if (p_SPIT_ObjectDescription == null) return false;
        boolean boolChanged = false;
        
        // Fields are applied in the same order getSPIT_ObjectDescription reads them. Every setter
        // runs, and its change result is ORed into the flag.
        if (setServerParams (p_SPIT_ObjectDescription.getServerParams ()) == true) boolChanged = true;
        if (setValueUse (p_SPIT_ObjectDescription.getValueUse ()) == true) boolChanged = true;
        if (setFixed (p_SPIT_ObjectDescription.getFixed ()) == true) boolChanged = true;
        if (setServerRemote (p_SPIT_ObjectDescription.getServerRemote ()) == true) boolChanged = true;
        if (setRemark (p_SPIT_ObjectDescription.getRemark ()) == true) boolChanged = true;
        if (setDelay (p_SPIT_ObjectDescription.getDelay ()) == true) boolChanged = true;
        if (setDuration (p_SPIT_ObjectDescription.getDuration ()) == true) boolChanged = true;
        if (setFrameStart (p_SPIT_ObjectDescription.getFrameStart ()) == true) boolChanged = true;
        if (setFrameFadeInLength (p_SPIT_ObjectDescription.getFrameFadeInLength ()) == true) boolChanged = true;
        if (setFrameFadeOutLength (p_SPIT_ObjectDescription.getFrameFadeOutLength ()) == true) boolChanged = true;
        if (setFrameLength (p_SPIT_ObjectDescription.getFrameLength ()) == true) boolChanged = true;
        if (setName (p_SPIT_ObjectDescription.getName ()) == true) boolChanged = true;
        if (setVIPTrackNumber (p_SPIT_ObjectDescription.getTrack ()) == true) boolChanged = true;
        if (setSourceString (p_SPIT_ObjectDescription.getSPITTypeID ()) == true) boolChanged = true;
        // Reverses the fixed-point scaling: 750000 becomes 0.75f.
        if (setVolumeFactor (((float)p_SPIT_ObjectDescription.getValueFactor ()) / 1000000f) == true) boolChanged = true;
        // The source name comes from the SPIT type registered under the type id, not from the
        // description. An id with no registered type gives an empty name, which still counts as a
        // change if the old name differed.
        SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type (p_SPIT_ObjectDescription.getSPITTypeID ());
        String stringSourceName;
        if (o_SPIT_Type_Interface == null)
            {
            stringSourceName = ""; 
            }
        else
            {
            stringSourceName = o_SPIT_Type_Interface.getName ();
            }
        if (setSourceName (stringSourceName) == true) boolChanged = true;
        return boolChanged;
        }
    
    //=====================================================================================
    // readReportSPITObject
    //=====================================================================================
    
    public boolean readReportSPITObject (SPIT_Message.ReportSPITObject p_ReportSPITObject)
        {
        // Applies a report from the SPIT side field by field, in the same way as
        // copyFromSPIT_ObjectDescription, and returns true if any field changed.
        if (p_ReportSPITObject == null) return false;
        boolean boolChanged = false;
        if (setServerParams (p_ReportSPITObject.getServerParams ()) == true) boolChanged = true;
        if (setValueUse (p_ReportSPITObject.getValueUse ()) == true) boolChanged = true;
        if (setFixed (p_ReportSPITObject.getFixed ()) == true) boolChanged = true;
        if (setServerRemote (p_ReportSPITObject.getServerRemote ()) == true) boolChanged = true;
        if (setRemark (p_ReportSPITObject.getRemark ()) == true) boolChanged = true;
        if (setDelay (p_ReportSPITObject.getDelay ()) == true) boolChanged = true;
        if (setDuration (p_ReportSPITObject.getDuration ()) == true) boolChanged = true;
        if (setFrameStart (p_ReportSPITObject.getFrameStart ()) == true) boolChanged = true;
        if (setFrameFadeInLength (p_ReportSPITObject.getFrameFadeInLength ()) == true) boolChanged = true;
        if (setFrameFadeOutLength (p_ReportSPITObject.getFrameFadeOutLength ()) == true) boolChanged = true;
        if (setFrameLength (p_ReportSPITObject.getFrameLength ()) == true) boolChanged = true;
        if (setName (p_ReportSPITObject.getName ()) == true) boolChanged = true;
        if (setVIPTrackNumber (p_ReportSPITObject.getTrack ()) == true) boolChanged = true;
        if (setSourceString (p_ReportSPITObject.getSPITTypeID ()) == true) boolChanged = true;
        if (setVolumeFactor (((float)p_ReportSPITObject.getValueFactor ()) / 1000000f) == true) boolChanged = true;
        // Same type lookup as the copy-in path, so a report and a library description produce the
        // same source name for the same type id.
        SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type (p_ReportSPITObject.getSPITTypeID ());
        String stringSourceName;
        if (o_SPIT_Type_Interface == null)
            {
            stringSourceName = ""; 
            }
        else
            {
            stringSourceName = o_SPIT_Type_Interface.getName ();
            }
        if (setSourceName (stringSourceName) == true) boolChanged = true;
        return boolChanged;
        }
    
    //=====================================================================================
    // readReportPlayStatus
    //=====================================================================================

    public boolean readReportPlayStatus (SPIT_Message.ReportPlayStatus p_ReportPlayStatus)
        {
        if (p_ReportPlayStatus == null) return false;
        boolean boolChanged = false;
        return boolChanged;
        }

    
    //=====================================================================================
    // checkEqualsReportSPITObject
    //=====================================================================================

    public boolean checkEqualsReportSPITObject (SPIT_Message.ReportSPITObject p_ReportSPITObject)
        {
        // Read-only check that each field equals the report's value. It compares raw report
        // values, so a negative delay or duration in the report counts as a difference even though
        // setDelay or setDuration would store 0.
        if (p_ReportSPITObject == null) return false;
        if (m_ServerParams.equals (p_ReportSPITObject.getServerParams ()) == false) return false;
        if (m_ValueUse != p_ReportSPITObject.getValueUse ()) return false;
        if (m_Fixed != p_ReportSPITObject.getFixed ()) return false;
        if (m_ServerRemote != p_ReportSPITObject.getServerRemote ()) return false;
        if (m_Remark.equals (p_ReportSPITObject.getRemark ()) == false) return false;
        if (m_Delay != p_ReportSPITObject.getDelay ()) return false;
        if (m_Duration != p_ReportSPITObject.getDuration ()) return false;
        if (m_FrameStart != p_ReportSPITObject.getFrameStart ()) return false;
        if (m_FrameFadeInLength != p_ReportSPITObject.getFrameFadeInLength ()) return false;
        if (m_FrameFadeOutLength != p_ReportSPITObject.getFrameFadeOutLength ()) return false;
        if (m_FrameLength != p_ReportSPITObject.getFrameLength ()) return false;
        if (m_Name.equals (p_ReportSPITObject.getName ()) == false) return false;
        if (m_VIPTrackNumber != p_ReportSPITObject.getTrack ()) return false;
        if (m_SourceString.equals (p_ReportSPITObject.getSPITTypeID ()) == false) return false;
        // The volume factor is compared with a tolerance of 0.001 because it passed through the
        // int scaling. 0.75 against 750500 gives 0.7505, a difference of 0.0005, so the two still
        // count as equal.
        if (Math.abs (m_VolumeFactor - (((float)p_ReportSPITObject.getValueFactor ()) / 1000000f)) > 0.001) return false;
        // Uses the same lookup as readReportSPITObject, so the expected source name is built the
        // way that method would store it.
        SPIT_Type_Interface o_SPIT_Type_Interface = SPIT_Type.getSPIT_Type (p_ReportSPITObject.getSPITTypeID ());
        String stringSourceName;
        if (o_SPIT_Type_Interface == null)
            {
            stringSourceName = ""; 
            }
        else
            {
            stringSourceName = o_SPIT_Type_Interface.getName ();
            }
        // A null m_SourceName matches only when the looked-up name is also null; a non-null name
        // must be equal by equals.
        if (m_SourceName != null)
            {
            if (m_SourceName.equals (stringSourceName) == false) return false;
            }
        else
            {
            if (stringSourceName != null) return false;
            }
        return true;
        }
    
    }
