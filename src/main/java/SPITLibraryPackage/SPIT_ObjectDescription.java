/*
 * Holds the editable values of one trigger object in private fields, each read by a getter and
 * written by a setter that compares before storing. The constructor runs initMembers, so every
 * field has a defined default before any setter compares against it. The string setters pass their
 * input through checkString first, so their equals call never sees null. Delay and duration are
 * clamped to zero on write. The frame values, track, value use and value factor are stored as
 * given.
 */
package SPITLibraryPackage;

/**
 * The plain values of a trigger object as they travel between server and clients. Every setter
 * returns true only when the value changed. Strings are never null ("" instead). The value
 * factor is scaled by 1,000,000 (1000000 = factor 1.0).
 */
public class SPIT_ObjectDescription
{
    /**
     * Also returned by toString, so a description shown in a list appears under this name, or as
     * an empty entry when unnamed.
     */
    private String m_Name;
    private String m_SPITTypeID;
    private String m_ServerParams;
    private String m_Remark;
    private boolean m_Fixed;
    private boolean m_ServerRemote;
    private byte m_ValueUse;
    private int m_ValueFactor;
    private int m_Track;
    private long m_FrameStart;
    private long m_FrameLength;
    private long m_FrameFadeInLength;
    private long m_FrameFadeOutLength;
    private long m_Delay;
    private long m_Duration;

    public SPIT_ObjectDescription()
    {
        // Must run before any setter, because the string setters call equals on the stored value.
        initMembers();
    }

    private void initMembers()
    {
        m_Name = "";
        m_SPITTypeID = "";
        m_ServerParams = "";
        m_Remark = "";
        m_Fixed = false;
        m_ServerRemote = false;
        m_ValueUse = 0;
        // Starts at 1000000 rather than 0, so a fresh description applies factor 1.0, not factor
        // zero.
        m_ValueFactor = 1000000;
        m_Track = 0;
        m_FrameStart = 0;
        m_FrameLength = 0;
        m_FrameFadeInLength = 0;
        m_FrameFadeOutLength = 0;
        m_Delay = 0;
        m_Duration = 0;
    }

    /**
     * Maps null to "". For example, setName(null) on a fresh description compares "" with "" and
     * returns false without a change.
     */
    private static String checkString(String p_String)
    {
        if (p_String == null) {return "";}
        return p_String;
    }

    public boolean setName(String p_Name)
    {
        p_Name = checkString(p_Name);
        // Example: on a fresh description setName("A") stores and returns true, a second
        // setName("A") returns false, and a later setName(null) stores "" and returns true.
        if (p_Name.equals(m_Name)) {return false;}
        m_Name = p_Name;
        return true;
    }

    public String getName()
    {
        return m_Name;
    }

    public boolean setSPITTypeID(String p_SPITTypeID)
    {
        p_SPITTypeID = checkString(p_SPITTypeID);
        if (p_SPITTypeID.equals(m_SPITTypeID)) {return false;}
        m_SPITTypeID = p_SPITTypeID;
        return true;
    }

    public String getSPITTypeID()
    {
        return m_SPITTypeID;
    }

    public boolean setServerParams(String p_ServerParams)
    {
        p_ServerParams = checkString(p_ServerParams);
        if (p_ServerParams.equals(m_ServerParams)) {return false;}
        m_ServerParams = p_ServerParams;
        return true;
    }

    public String getServerParams()
    {
        return m_ServerParams;
    }

    public boolean setRemark(String p_Remark)
    {
        p_Remark = checkString(p_Remark);
        if (p_Remark.equals(m_Remark)) {return false;}
        m_Remark = p_Remark;
        return true;
    }

    public String getRemark()
    {
        return m_Remark;
    }

    public boolean setFixed(boolean p_Fixed)
    {
        if (m_Fixed == p_Fixed) {return false;}
        m_Fixed = p_Fixed;
        return true;
    }

    public boolean getFixed()
    {
        return m_Fixed;
    }

    public boolean setServerRemote(boolean p_ServerRemote)
    {
        if (m_ServerRemote == p_ServerRemote) {return false;}
        m_ServerRemote = p_ServerRemote;
        return true;
    }

    public boolean getServerRemote()
    {
        return m_ServerRemote;
    }

    public boolean setValueUse(byte p_ValueUse)
    {
        if (m_ValueUse == p_ValueUse) {return false;}
        m_ValueUse = p_ValueUse;
        return true;
    }

    public byte getValueUse()
    {
        return m_ValueUse;
    }

    public boolean setValueFactor(int p_ValueFactor)
    {
        if (m_ValueFactor == p_ValueFactor) {return false;}
        m_ValueFactor = p_ValueFactor;
        return true;
    }

    public int getValueFactor()
    {
        return m_ValueFactor;
    }

    public boolean setTrack(int p_Track)
    {
        if (m_Track == p_Track) {return false;}
        m_Track = p_Track;
        return true;
    }

    public int getTrack()
    {
        return m_Track;
    }

    /**
     * Unlike delay and duration, the frame setters take negative values as they are.
     */
    public boolean setFrameStart(long p_FrameStart)
    {
        if (m_FrameStart == p_FrameStart) {return false;}
        m_FrameStart = p_FrameStart;
        return true;
    }

    public long getFrameStart()
    {
        return m_FrameStart;
    }

    public boolean setFrameLength(long p_FrameLength)
    {
        if (m_FrameLength == p_FrameLength) {return false;}
        m_FrameLength = p_FrameLength;
        return true;
    }

    public long getFrameLength()
    {
        return m_FrameLength;
    }

    public boolean setFrameFadeInLength(long p_FrameFadeInLength)
    {
        if (m_FrameFadeInLength == p_FrameFadeInLength) {return false;}
        m_FrameFadeInLength = p_FrameFadeInLength;
        return true;
    }

    public long getFrameFadeInLength()
    {
        return m_FrameFadeInLength;
    }

    public boolean setFrameFadeOutLength(long p_FrameFadeOutLength)
    {
        if (m_FrameFadeOutLength == p_FrameFadeOutLength) {return false;}
        m_FrameFadeOutLength = p_FrameFadeOutLength;
        return true;
    }

    public long getFrameFadeOutLength()
    {
        return m_FrameFadeOutLength;
    }

    public boolean setDelay(long p_Delay)
    {
        // The clamp comes before the comparison, so with m_Delay at 0, setDelay(-5) becomes 0 and
        // returns false.
        if (p_Delay < 0) {p_Delay = 0;}
        if (m_Delay == p_Delay) {return false;}
        m_Delay = p_Delay;
        return true;
    }

    public long getDelay()
    {
        return m_Delay;
    }

    public boolean setDuration(long p_Duration)
    {
        // Same order as in setDelay: setDuration(-1) on a duration of 0 reports no change.
        if (p_Duration < 0) {p_Duration = 0;}
        if (m_Duration == p_Duration) {return false;}
        m_Duration = p_Duration;
        return true;
    }

    public long getDuration()
    {
        return m_Duration;
    }

    @Override
    public String toString()
    {
        return m_Name;
    }
}
