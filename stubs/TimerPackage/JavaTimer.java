// Replaces the maker's general library class TimerPackage.JavaTimer, written from its callers here
// (SPITServer, SPITServer_Client, PlayMedia): a sleeper with millisecond precision whose sleeps end at
// once when the timer is closed.
package TimerPackage;

import java.util.HashSet;
import java.util.concurrent.locks.LockSupport;

/**
 * Precise, closable sleep.
 */
public class JavaTimer {

  // Threads sleeping now
  private final HashSet<Thread> m_Sleepers = new HashSet<Thread>();
  private volatile boolean m_Closed = false;

  public JavaTimer() {
  } // JavaTimer()

  /**
   * Sleeps p_Millis milliseconds; returns at once for 0 or less or when the timer is closed.
   */
  public void sleep(long p_Millis) {
    if (p_Millis <= 0 || m_Closed)
      return;
    Thread o_Thread = Thread.currentThread();
    synchronized (m_Sleepers) {
      m_Sleepers.add(o_Thread);
    } // synchronized
    try {
      long longEnd = System.nanoTime() + p_Millis * 1000000L;
      long longRest;
      while (!m_Closed && (longRest = longEnd - System.nanoTime()) > 0) {
        LockSupport.parkNanos(this, longRest);
        if (o_Thread.isInterrupted())
          break;
      } // while
    } // try
    finally {
      synchronized (m_Sleepers) {
        m_Sleepers.remove(o_Thread);
      } // synchronized
    } // finally
  } // sleep(..)

  public void sleep(int p_Millis) {
    this.sleep((long) p_Millis);
  } // sleep(..)

  /**
   * Ends the sleeps running now; later sleeps return at once.
   */
  public void close() {
    m_Closed = true;
    synchronized (m_Sleepers) {
      for (Thread o_Thread : m_Sleepers)
        LockSupport.unpark(o_Thread);
    } // synchronized
  } // close()

} // JavaTimer
