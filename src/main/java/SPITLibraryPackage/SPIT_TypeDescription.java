/*
 * Holds a trigger type's ID, group name, name, two server flags, fixed flag, delay and duration.
 * Values come from the default constructor, with a random UUID and DEFAULTNAME, or from a received
 * ReportSPITType. copyFromDescription and readReportSPITType route every value through its own
 * setter, so the same null and negative rules apply, and they return true when any field changed.
 * checkEqualsReportSPITType compares the same eight values without writing anything. DEFAULTNAME
 * and s_InstanceCount are static and shared by all instances; this class reads DEFAULTNAME but
 * never changes the counter.
 */
package SPITLibraryPackage;

import java.util.UUID;

/**
 * The plain values of a trigger type. Every setter returns true only when the value changed.
 * Strings are never null ("" instead). Delay and duration are frames and never negative.
 */
public class SPIT_TypeDescription
{
    /** The name prefix of new types. */
    public static String DEFAULTNAME = "Trigger";

    /** Counts the created trigger types (incremented by the type objects). */
    public static int s_InstanceCount = 0;

    /**
     * Never null, since initMembers sets a UUID and setID ignores null; checkEqualsReportSPITType
     * relies on this when it calls equals on it.
     */
    private String m_ID;
    private String m_GroupName;
    private String m_Name;
    private boolean m_Fixed;
    private boolean m_ServerRemote;
    private boolean m_ServerProjectIndepended;
    private long m_Delay;
    private long m_Duration;

    /**
     * A new description with a new unique ID and the default name.
     */
    public SPIT_TypeDescription()
    {
        initMembers();
    }

    /**
     * A description with the values of a received ReportSPITType.
     */
    public SPIT_TypeDescription(SPIT_Message.ReportSPITType p_ReportSPITType)
    {
        // The defaults come first, and the message values then overwrite them. With a null message
        // the description keeps its fresh UUID and the default name.
        initMembers();
        readReportSPITType(p_ReportSPITType);
    }

    private void initMembers()
    {
        // Each call yields a new random value, so two descriptions made by the default constructor
        // have different IDs.
        m_ID = UUID.randomUUID().toString();
        m_GroupName = "";
        // DEFAULTNAME is read when the object is built, so changing it affects only descriptions
        // created afterwards.
        m_Name = DEFAULTNAME;
        m_Fixed = false;
        m_ServerRemote = false;
        m_ServerProjectIndepended = false;
        m_Delay = 0;
        m_Duration = 0;
    }

    public boolean setID(String p_ID)
    {
        // A null ID leaves the current ID in place and returns false, whereas group name and name
        // turn null into "".
        if (p_ID == null) {return false;}
        if (p_ID.equals(m_ID)) {return false;}
        m_ID = p_ID;
        return true;
    }

    public String getID()
    {
        return m_ID;
    }

    public boolean setGroupName(String p_GroupName)
    {
        if (p_GroupName == null) {p_GroupName = "";}
        if (p_GroupName.equals(m_GroupName)) {return false;}
        m_GroupName = p_GroupName;
        return true;
    }

    public String getGroupName()
    {
        return m_GroupName;
    }

    public boolean setName(String p_Name)
    {
        if (p_Name == null) {p_Name = "";}
        if (p_Name.equals(m_Name)) {return false;}
        m_Name = p_Name;
        return true;
    }

    public String getName()
    {
        return m_Name;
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

    public boolean setServerProjectIndepended(boolean p_ServerProjectIndepended)
    {
        if (m_ServerProjectIndepended == p_ServerProjectIndepended) {return false;}
        m_ServerProjectIndepended = p_ServerProjectIndepended;
        return true;
    }

    public boolean getServerProjectIndepended()
    {
        return m_ServerProjectIndepended;
    }

    public boolean setDelay(long p_Delay)
    {
        // The clamp comes before the comparison: with m_Delay at 0, setDelay(-4) stores nothing
        // and returns false.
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
        if (p_Duration < 0) {p_Duration = 0;}
        if (m_Duration == p_Duration) {return false;}
        m_Duration = p_Duration;
        return true;
    }

    public long getDuration()
    {
        return m_Duration;
    }

    /**
     * Copies all values, the ID included.
     * @return true if anything changed
     */
    public boolean copyFromDescription(SPIT_TypeDescription p_SPIT_TypeDescription)
    {
        // A null source changes nothing and returns false.
        if (p_SPIT_TypeDescription == null) {return false;}
        boolean boolChanged = false;
        // Every setter is called even after an earlier one reported a change, so all eight values
        // are copied. For example, when only the name differs, the name is copied and the result
        // is true.
        if (setID(p_SPIT_TypeDescription.getID())) {boolChanged = true;}
        if (setGroupName(p_SPIT_TypeDescription.getGroupName())) {boolChanged = true;}
        if (setName(p_SPIT_TypeDescription.getName())) {boolChanged = true;}
        if (setFixed(p_SPIT_TypeDescription.getFixed())) {boolChanged = true;}
        if (setServerRemote(p_SPIT_TypeDescription.getServerRemote())) {boolChanged = true;}
        if (setServerProjectIndepended(p_SPIT_TypeDescription.getServerProjectIndepended())) {boolChanged = true;}
        if (setDelay(p_SPIT_TypeDescription.getDelay())) {boolChanged = true;}
        if (setDuration(p_SPIT_TypeDescription.getDuration())) {boolChanged = true;}
        return boolChanged;
    }

    /**
     * Takes all values of a received ReportSPITType, the ID included.
     * @return true if anything changed
     */
    public boolean readReportSPITType(SPIT_Message.ReportSPITType p_ReportSPITType)
    {
        if (p_ReportSPITType == null) {return false;}
        boolean boolChanged = false;
        // A null ID from the message leaves the current ID, so the random UUID from initMembers
        // survives.
        if (setID(p_ReportSPITType.getID())) {boolChanged = true;}
        if (setGroupName(p_ReportSPITType.getGroupName())) {boolChanged = true;}
        if (setName(p_ReportSPITType.getName())) {boolChanged = true;}
        if (setFixed(p_ReportSPITType.getFixed())) {boolChanged = true;}
        if (setServerRemote(p_ReportSPITType.getServerRemote())) {boolChanged = true;}
        if (setServerProjectIndepended(p_ReportSPITType.getServerProjectIndepended())) {boolChanged = true;}
        // A negative delay or duration in the message is stored as 0.
        if (setDelay(p_ReportSPITType.getDelay())) {boolChanged = true;}
        if (setDuration(p_ReportSPITType.getDuration())) {boolChanged = true;}
        return boolChanged;
    }

    /**
     * @return true if the ReportSPITType holds the same values as this description
     */
    public boolean checkEqualsReportSPITType(SPIT_Message.ReportSPITType p_ReportSPITType)
    {
        if (p_ReportSPITType == null) {return false;}
        // equals is called on the field, which is never null, so a null ID, group or name in the
        // message gives false instead of a match.
        if (m_ID.equals(p_ReportSPITType.getID()) == false) {return false;}
        if (m_GroupName.equals(p_ReportSPITType.getGroupName()) == false) {return false;}
        if (m_Name.equals(p_ReportSPITType.getName()) == false) {return false;}
        if (m_Fixed != p_ReportSPITType.getFixed()) {return false;}
        if (m_ServerRemote != p_ReportSPITType.getServerRemote()) {return false;}
        if (m_ServerProjectIndepended != p_ReportSPITType.getServerProjectIndepended()) {return false;}
        // Compared without clamping. A message with delay -3 is stored as 0 by readReportSPITType,
        // but the same message then makes this method return false.
        if (m_Delay != p_ReportSPITType.getDelay()) {return false;}
        if (m_Duration != p_ReportSPITType.getDuration()) {return false;}
        return true;
    }

    @Override
    public String toString()
    {
        // Shows the type by its name, which is "" if it was set to null.
        return m_Name;
    }
}
