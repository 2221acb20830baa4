package SeldeLin;

import static TestSupport.DesktopHarness.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import MainPackage.LiveShowProjectDesktop;
import SoundVirtualPackage.LiveShowSoundVIP;
import StartPackage.LiveShowSoundSystem;
import SynchronizationPackage.LiveCloseSemaphore;

/**
 * Closing the sound management at program end (LiveCloseSemaphore): close waits for a worker section another
 * thread still holds, then its own nested worker sections (closing the VIP) are granted, so the VIP really
 * closes; afterwards no worker section is granted, so no new VIP can be made.
 */
public class SoundManagementCloseTest {

    @Test(timeout = 60000)
    public void closeWaitsForOtherWorkersAndClosesTheVIP() throws Exception {
        LiveShowProjectDesktop o_Desktop = openDesktop();
        LiveShowSoundManagement o_Management = field(o_Desktop, "m_LiveShowSoundManagement");
        LiveShowSoundVIP o_VIP = o_Management.getLiveShowSoundVIP();
        assertNotNull(o_VIP);
        LiveCloseSemaphore o_Semaphore = field(o_Management, "m_LiveCloseSemaphore");

        // another thread inside a worker section, as a running sound job is
        CountDownLatch o_Entered = new CountDownLatch(1);
        CountDownLatch o_Release = new CountDownLatch(1);
        Thread o_Worker = new Thread(() -> {
            assertTrue(o_Semaphore.enterWorkerSection());
            o_Entered.countDown();
            try {
                o_Release.await();
            } // try
            catch (InterruptedException e) {
            } // catch
            o_Semaphore.leaveWorkerSection();
        });
        o_Worker.start();
        o_Entered.await();

        Thread o_Closer = new Thread(o_Management::close);
        o_Closer.start();
        long longEnd = System.currentTimeMillis() + 5000;
        while (o_Closer.getState() != Thread.State.TIMED_WAITING) {
            assertTrue("close did not wait for the worker", System.currentTimeMillis() < longEnd);
            Thread.sleep(10);
        } // while
        assertFalse(o_VIP.getClosed());

        o_Release.countDown();
        o_Closer.join(30000);
        assertFalse(o_Closer.isAlive());
        assertTrue(o_VIP.getClosed());
        assertNull(LiveShowSoundSystem.getLiveShowSoundVIP());
        assertFalse(o_Management.newLiveShowSoundVIP());
    }

}
