// Replaces the maker's general library class SynchronizationPackage.LiveCloseSemaphore, written from its
// callers here (the Sound/DMX/Media managements, MediaSource_Client, LiveShowMediaPanel and the objects
// that use worker sections): worker sections run side by side until the object is closed; the close
// section waits for the other threads' worker sections to end, and afterwards no worker section is granted.
// The thread holding the close section is still granted worker sections, because close() calls methods
// of the same object that take one.
package SynchronizationPackage;

import java.util.HashMap;

/**
 * Worker sections and the one closing section of an object.
 */
public class LiveCloseSemaphore {

  // Longest wait of enterCloseSection for other threads' worker sections
  private static final long MAX_WAIT_CLOSE_MILLIS = 10000;

  private final String m_Name;
  // Open worker sections per thread
  private final HashMap<Thread, Integer> m_WorkerSections = new HashMap<Thread, Integer>();
  private int m_WorkerCount = 0;
  // Thread in the close section, null when none
  private Thread m_CloseThread = null;
  // True after the close section was left
  private boolean m_Closed = false;

  public LiveCloseSemaphore(String p_Name) {
    m_Name = p_Name;
  } // LiveCloseSemaphore(..)

  /**
   * Grants a worker section unless the object is closed or another thread is closing it.
   */
  public synchronized boolean enterWorkerSection() {
    Thread o_Thread = Thread.currentThread();
    if (m_Closed && m_CloseThread != o_Thread)
      return false;
    if (m_CloseThread != null && m_CloseThread != o_Thread)
      return false;
    Integer o_Count = m_WorkerSections.get(o_Thread);
    m_WorkerSections.put(o_Thread, (o_Count == null) ? 1 : o_Count + 1);
    m_WorkerCount++;
    return true;
  } // enterWorkerSection()

  /**
   * Ends a worker section granted to this thread.
   */
  public synchronized void leaveWorkerSection() {
    Thread o_Thread = Thread.currentThread();
    Integer o_Count = m_WorkerSections.get(o_Thread);
    if (o_Count == null) {
      System.out.println("LiveCloseSemaphore " + m_Name + ": leaveWorkerSection without enterWorkerSection");
      return;
    } // if
    if (o_Count <= 1)
      m_WorkerSections.remove(o_Thread);
    else
      m_WorkerSections.put(o_Thread, o_Count - 1);
    m_WorkerCount--;
    notifyAll();
  } // leaveWorkerSection()

  /**
   * Grants the close section once: refuses when the object is closed or being closed. Waits (up to
   * MAX_WAIT_CLOSE_MILLIS) for the worker sections of the other threads to end.
   */
  public synchronized boolean enterCloseSection() {
    if (m_Closed || m_CloseThread != null)
      return false;
    Thread o_Thread = Thread.currentThread();
    m_CloseThread = o_Thread;

    long longEnd = System.currentTimeMillis() + MAX_WAIT_CLOSE_MILLIS;
    while (m_WorkerCount - this.getOwnCount(o_Thread) > 0) {
      long longRest = longEnd - System.currentTimeMillis();
      if (longRest <= 0) {
        System.out.println("LiveCloseSemaphore " + m_Name + ": closing with "
            + (m_WorkerCount - this.getOwnCount(o_Thread)) + " worker section(s) still open");
        break;
      } // if
      try {
        wait(longRest);
      } // try
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        break;
      } // catch
    } // while
    return true;
  } // enterCloseSection()

  /**
   * Ends the close section; the object is closed from now on.
   */
  public synchronized void leaveCloseSection() {
    if (m_CloseThread != Thread.currentThread())
      return;
    m_Closed = true;
    m_CloseThread = null;
    notifyAll();
  } // leaveCloseSection()

  private int getOwnCount(Thread p_Thread) {
    Integer o_Count = m_WorkerSections.get(p_Thread);
    return (o_Count == null) ? 0 : o_Count;
  } // getOwnCount(..)

} // LiveCloseSemaphore
