package SPITActionPackage;

/**
 * The play status of a server remote object: the last value (scaled by 1,000,000), its flag,
 * the position inside the object and whether a client plays it right now.
 */
public class SPIT_ActionStatus
{
    private int m_PlayValue;
    private byte m_ValueFlag;
    private long m_FrameInsideObject;
    private boolean m_PlayPrePosition;
    private boolean m_Playing;

    public SPIT_ActionStatus()
    {
        m_PlayValue = 0;
        m_ValueFlag = 0;
        m_FrameInsideObject = 0;
        m_PlayPrePosition = false;
        m_Playing = false;
    }

    /**
     * @return true if the value changed
     */
    public synchronized boolean setPlayValue(int p_PlayValue)
    {
        if (m_PlayValue == p_PlayValue) {return false;}
        m_PlayValue = p_PlayValue;
        return true;
    }

    /**
     * @return the value scaled by 1,000,000 (500000 = 0.5)
     */
    public synchronized int getPlayValue()
    {
        return m_PlayValue;
    }

    public synchronized void setValueFlag(byte p_ValueFlag)
    {
        m_ValueFlag = p_ValueFlag;
    }

    public synchronized byte getValueFlag()
    {
        return m_ValueFlag;
    }

    public synchronized void setFrameInsideObject(long p_FrameInsideObject)
    {
        m_FrameInsideObject = p_FrameInsideObject;
    }

    public synchronized long getFrameInsideObject()
    {
        return m_FrameInsideObject;
    }

    public synchronized void setPlayPrePosition(boolean p_PlayPrePosition)
    {
        m_PlayPrePosition = p_PlayPrePosition;
    }

    public synchronized boolean getPlayPrePosition()
    {
        return m_PlayPrePosition;
    }

    public synchronized void setPlaying(boolean p_Playing)
    {
        m_Playing = p_Playing;
    }

    public synchronized boolean getPlaying()
    {
        return m_Playing;
    }
}
