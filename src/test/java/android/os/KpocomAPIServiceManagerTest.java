/*
 * Checks KpocomAPIServiceManager under Robolectric against an in-memory KpocomAPIService
 * registered as kpocomapiservice. Before each test a fresh manager is built for the service field.
 * Each test drives one group of calls through the manager and reads the results back either from
 * the manager or from the service's public fields. The last two tests build managers with no
 * reachable service, or with one whose every call throws, and share assertFallbacks to check the
 * values the manager returns then.
 */
package android.os;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class KpocomAPIServiceManagerTest {
    private static final String NAME = "kpocomapiservice";

    /**
     * JUnit builds a new test object for each test, so each test gets its own service with two
     * serial ports and four pins.
     */
    private final KpocomAPIService service = new KpocomAPIService("test-1", 2, 4);
    private KpocomAPIServiceManager manager;

    @Before
    public void register() {
        manager = managerFor(service);
    }

    /**
     * Registers the binder first, so the manager constructed on the next line finds it.
     */
    private static KpocomAPIServiceManager managerFor(IKpocomAPIService service) {
        ShadowServiceManager.addBinderService(NAME, IKpocomAPIService.class, service);
        return new KpocomAPIServiceManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void version() {
        assertEquals("test-1", manager.getVersion());
    }

    @Test
    public void powerActions() {
        assertEquals(1, manager.setWeekUpAction());
        assertEquals("wakeup", service.action);
        assertEquals(1, manager.setSleepAction());
        assertEquals("sleep", service.action);
        assertEquals(1, manager.setRebootAction());
        assertEquals("reboot", service.action);
        assertEquals(1, manager.setShutdownAction());
        assertEquals("shutdown", service.action);
    }

    @Test
    public void serialPort() {
        assertEquals(2, manager.getPorts());
        manager.openPort(1, (byte) 9, (byte) 8, (byte) 1, (byte) 0);
        assertEquals(3, manager.writePort(1, new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, manager.readPort(1));
        manager.closePort(1);
        assertNull(manager.readPort(1));
    }

    @Test
    public void pinsTakeOnlyZeroOrOne() {
        assertEquals(4, manager.getPinum());
        manager.setPin(2, 1);
        // The service stores any value it is given, yet pin 2 stays 1, so the manager passes on
        // only 0 or 1.
        manager.setPin(2, 2);
        assertEquals(1, manager.getPin(2));
        manager.setPin(1, 1);
        manager.setPin(1, 0);
        // Pin 2 is still 1 from above and pin 1 was set then cleared, giving {0, 0, 1, 0}.
        assertArrayEquals(new byte[] {0, 0, 1, 0}, manager.getPins());
    }

    @Test
    public void canPort() {
        manager.openCAN(0, 500000, new byte[] {1});
        assertEquals(2, manager.writeCAN(0, new byte[] {7, 8}));
        assertArrayEquals(new byte[] {7, 8}, manager.readCAN(0));
        manager.closeCAN(0);
        // The service dropped port 0's buffer on close, so a write returns -1.
        assertEquals(-1, manager.writeCAN(0, new byte[] {7}));
    }

    @Test
    public void kpoGpioTakesOnlyZeroOrOne() {
        manager.kpogpio_setvalue(5, 1);
        manager.kpogpio_setvalue(5, -1);
        assertEquals(1, manager.kpogpio_getvalue(5));
        manager.kpogpio_setvalue(5, 0);
        assertEquals(0, manager.kpogpio_getvalue(5));
    }

    @Test
    public void adc() {
        service.adc = 512;
        assertEquals(512, manager.readADC());
    }

    @Test
    public void fallbacksWithoutService() {
        // The manager is built after the name is made unavailable, so it has no service to call.
        ShadowServiceManager.setServiceAvailability(NAME, false);
        assertFallbacks(new KpocomAPIServiceManager(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void fallbacksWhenCallsThrow() {
        // asInterface wraps this Binder in the generated proxy, so every manager call makes a
        // transaction that throws RemoteException.
        assertFallbacks(managerFor(IKpocomAPIService.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException();
            }
        })));
    }

    private static void assertFallbacks(KpocomAPIServiceManager manager) {
        assertEquals("Not Get", manager.getVersion());
        assertEquals(0, manager.setWeekUpAction());
        assertEquals(0, manager.setSleepAction());
        assertEquals(0, manager.setRebootAction());
        assertEquals(0, manager.setShutdownAction());
        assertEquals(0, manager.getPorts());
        // Void calls have no result to check; the test only needs them not to throw.
        manager.openPort(0, (byte) 9, (byte) 8, (byte) 1, (byte) 0);
        assertEquals(0, manager.writePort(0, new byte[] {1}));
        assertNull(manager.readPort(0));
        manager.closePort(0);
        assertEquals(0, manager.getPinum());
        assertNull(manager.getPins());
        assertEquals(-1, manager.getPin(0));
        manager.setPin(0, 1);
        manager.openCAN(0, 500000, new byte[] {1});
        assertEquals(0, manager.writeCAN(0, new byte[] {1}));
        assertNull(manager.readCAN(0));
        manager.closeCAN(0);
        assertEquals(-1, manager.kpogpio_getvalue(0));
        manager.kpogpio_setvalue(0, 1);
        assertEquals(-1, manager.readADC());
    }
}
