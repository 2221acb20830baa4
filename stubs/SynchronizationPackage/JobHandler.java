// Replaces the maker's general library class SynchronizationPackage.JobHandler, written from its callers
// here: one background queue that runs the program's jobs one after the other, in the order given.
package SynchronizationPackage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Single background job queue.
 */
public class JobHandler {

  // The worker; made on the first job after start or close
  private static ExecutorService s_ExecutorService = null;
  // Jobs added and not yet finished
  private static final AtomicInteger s_JobCount = new AtomicInteger(0);
  private static final Object s_Sync = new Object();
  // The worker's thread
  private static volatile Thread s_WorkerThread = null;

  /**
   * Queues p_Runnable behind the jobs already queued.
   */
  public static void addJob(final Runnable p_Runnable) {
    if (p_Runnable == null)
      return;
    synchronized (s_Sync) {
      if (s_ExecutorService == null) {
        s_ExecutorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
          @Override
          public Thread newThread(Runnable p_Runnable) {
            Thread o_Thread = new Thread(p_Runnable, "JobHandler");
            o_Thread.setDaemon(true);
            s_WorkerThread = o_Thread;
            return o_Thread;
          } // newThread(..)
        }); // ThreadFactory
      } // if
      s_JobCount.incrementAndGet();
      s_ExecutorService.execute(new Runnable() {
        @Override
        public void run() {
          try {
            p_Runnable.run();
          } // try
          catch (Throwable e) {
            e.printStackTrace();
          } // catch
          finally {
            s_JobCount.decrementAndGet();
          } // finally
        } // run()
      }); // Runnable
    } // synchronized
  } // addJob(..)

  /**
   * Number of jobs queued or running.
   */
  public static int getJobCount() {
    return s_JobCount.get();
  } // getJobCount()

  /**
   * True while a job is queued or running.
   */
  public static boolean isWorking() {
    return s_JobCount.get() > 0;
  } // isWorking()

  /**
   * Lets the queued jobs finish, waiting up to p_MaxWaitMillis, and ends the worker. Returns true when all
   * jobs finished in time. Called from a job itself it cannot wait for the queue it runs in: the worker
   * then ends after the queued jobs, and false is returned at once.
   */
  public static boolean closeWaitForJobs(long p_MaxWaitMillis) {
    ExecutorService o_ExecutorService;
    synchronized (s_Sync) {
      o_ExecutorService = s_ExecutorService;
      s_ExecutorService = null;
    } // synchronized
    if (o_ExecutorService == null)
      return true;

    o_ExecutorService.shutdown();
    if (Thread.currentThread() == s_WorkerThread)
      return false;
    try {
      return o_ExecutorService.awaitTermination(Math.max(0, p_MaxWaitMillis), TimeUnit.MILLISECONDS);
    } // try
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    } // catch
  } // closeWaitForJobs(..)

} // JobHandler
