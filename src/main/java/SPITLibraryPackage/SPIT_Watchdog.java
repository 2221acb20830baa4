package SPITLibraryPackage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps an eye on one SPIT client. Every received message of the client counts as an answer
 * (eventWatchdogAnswer). When the client was silent for WATCHDOG_SEND_MILLISECONDS a Watchdog
 * message is sent to it (the client answers with WatchdogAnswer); when it was silent for
 * WATCHDOG_MISSED_MILLISECONDS the client's watchdogMissed is called (once), which closes it.
 */
public class SPIT_Watchdog
{
    public static int WATCHDOG_CHECK_MILLISECONDS = 500;
    public static int WATCHDOG_SEND_MILLISECONDS = 2000;
    public static int WATCHDOG_MISSED_MILLISECONDS = 10000;

    /** One timer thread for all watchdogs */
    private static Timer s_Timer = null;
    private static final Object s_SyncTimer = new Object();

    private SPIT_ClientInterface m_SPIT_ClientInterface;
    private TimerTask m_TimerTask;
    private long m_LastAnswerTime;
    private long m_LastSendTime;
    private boolean m_Closed;
    private final Object m_SyncObject = new Object();

    public SPIT_Watchdog(SPIT_ClientInterface p_SPIT_ClientInterface)
    {
        m_SPIT_ClientInterface = p_SPIT_ClientInterface;
        m_TimerTask = null;
        m_LastAnswerTime = System.currentTimeMillis();
        m_LastSendTime = m_LastAnswerTime;
        m_Closed = false;
    }

    private static Timer getTimer()
    {
        synchronized (s_SyncTimer)
        {
            if (s_Timer == null)
            {
                s_Timer = new Timer("SPIT_Watchdog", true);
            }
            return s_Timer;
        }
    }

    /**
     * Starts (or restarts) watching. The time of the last answer is set to now.
     */
    public void startWatchdog()
    {
        synchronized (m_SyncObject)
        {
            if (m_Closed) {return;}
            if (m_TimerTask != null) {m_TimerTask.cancel();}
            m_LastAnswerTime = System.currentTimeMillis();
            m_LastSendTime = m_LastAnswerTime;
            m_TimerTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    checkWatchdog();
                }
            };
            getTimer().schedule(m_TimerTask, WATCHDOG_CHECK_MILLISECONDS, WATCHDOG_CHECK_MILLISECONDS);
        }
    }

    /**
     * Stops watching; startWatchdog starts again.
     */
    public void stopWatchdog()
    {
        synchronized (m_SyncObject)
        {
            if (m_TimerTask != null) {m_TimerTask.cancel();}
            m_TimerTask = null;
        }
    }

    /**
     * Stops watching for ever.
     */
    public void close()
    {
        synchronized (m_SyncObject)
        {
            m_Closed = true;
        }
        stopWatchdog();
        m_SPIT_ClientInterface = null;
    }

    /**
     * The client answered (any received message counts).
     */
    public void eventWatchdogAnswer()
    {
        m_LastAnswerTime = System.currentTimeMillis();
    }

    private void checkWatchdog()
    {
        SPIT_ClientInterface o_SPIT_ClientInterface = m_SPIT_ClientInterface;
        if (o_SPIT_ClientInterface == null)
        {
            stopWatchdog();
            return;
        }
        long longNow = System.currentTimeMillis();
        long longSilence = longNow - m_LastAnswerTime;
        if (longSilence >= WATCHDOG_MISSED_MILLISECONDS)
        {
            // only once: the client is closed by the callback
            stopWatchdog();
            Thread o_Thread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    o_SPIT_ClientInterface.watchdogMissed();
                }
            }, "SPIT_WatchdogMissed");
            o_Thread.start();
            return;
        }
        if (longSilence >= WATCHDOG_SEND_MILLISECONDS && longNow - m_LastSendTime >= WATCHDOG_SEND_MILLISECONDS)
        {
            m_LastSendTime = longNow;
            SPIT_Message o_SPIT_Message = SPIT_Message.createWatchdog();
            if (o_SPIT_Message != null)
            {
                o_SPIT_ClientInterface.sendSPIT_Message(o_SPIT_Message);
            }
        }
    }
}
