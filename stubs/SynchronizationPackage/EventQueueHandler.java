// Replaces the maker's general library class SynchronizationPackage.EventQueueHandler, written from its
// callers here: a counted queue of Runnables to the event dispatch thread. A Runnable that is still waiting
// is not queued twice, a waiting Runnable can be taken back, and close waits for the queue to run empty.
package SynchronizationPackage;

import java.awt.EventQueue;
import java.util.LinkedHashSet;

/**
 * Counted, closable queue to the event dispatch thread.
 */
public class EventQueueHandler {

  // Runnables posted and not yet started
  private static final LinkedHashSet<Runnable> s_Waiting = new LinkedHashSet<Runnable>();
  // Runnables running now
  private static int s_RunningCount = 0;
  // After close nothing more is queued
  private static boolean s_Closed = false;
  private static final Object s_Sync = new Object();

  /**
   * Queues p_Runnable for the event dispatch thread. Returns false when the handler is closed or p_Runnable
   * is already waiting (it then runs once).
   */
  public static boolean invokeLater(final Runnable p_Runnable) {
    if (p_Runnable == null)
      return false;
    synchronized (s_Sync) {
      if (s_Closed)
        return false;
      if (!s_Waiting.add(p_Runnable))
        return false;
    } // synchronized

    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        synchronized (s_Sync) {
          // taken back with removeRunnable or dropped by close
          if (!s_Waiting.remove(p_Runnable))
            return;
          s_RunningCount++;
        } // synchronized
        try {
          p_Runnable.run();
        } // try
        catch (Throwable e) {
          e.printStackTrace();
        } // catch
        finally {
          synchronized (s_Sync) {
            s_RunningCount--;
            s_Sync.notifyAll();
          } // synchronized
        } // finally
      } // run()
    }); // Runnable
    return true;
  } // invokeLater(..)

  /**
   * Takes p_Runnable back if it has not started yet. Returns true when it was waiting.
   */
  public static boolean removeRunnable(Runnable p_Runnable) {
    synchronized (s_Sync) {
      boolean boolRemoved = s_Waiting.remove(p_Runnable);
      if (boolRemoved)
        s_Sync.notifyAll();
      return boolRemoved;
    } // synchronized
  } // removeRunnable(..)

  /**
   * Number of Runnables waiting or running.
   */
  public static int getRunnablesCount() {
    synchronized (s_Sync) {
      return s_Waiting.size() + s_RunningCount;
    } // synchronized
  } // getRunnablesCount()

  /**
   * Closes the handler: nothing more is queued, and the caller waits up to p_MaxWaitMillis for the queued
   * Runnables to finish. Called on the event dispatch thread, which would have to run them itself, it drops
   * the waiting ones instead. Returns true when none is left.
   */
  public static boolean close(long p_MaxWaitMillis) {
    synchronized (s_Sync) {
      s_Closed = true;
      if (EventQueue.isDispatchThread()) {
        s_Waiting.clear();
        return true;
      } // if

      long longEnd = System.currentTimeMillis() + Math.max(0, p_MaxWaitMillis);
      while (s_Waiting.size() + s_RunningCount > 0) {
        long longRest = longEnd - System.currentTimeMillis();
        if (longRest <= 0)
          break;
        try {
          s_Sync.wait(longRest);
        } // try
        catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          break;
        } // catch
      } // while
      return s_Waiting.size() + s_RunningCount == 0;
    } // synchronized
  } // close(..)

} // EventQueueHandler
