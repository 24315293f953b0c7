/*
 * Checks, against the native gpioctljni library, that Gpioctljni reads and drives lines after
 * OpenKpoGpio returns 0. After CloseKpoGpio, the same calls must fail with -1 or null.
 */
package android.kpocom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs on the plain JVM: under Robolectric the native methods of android.* classes do nothing. */
public class GpioctljniTest {
    @BeforeClass
    public static void load() {
        // Runs once before any test, so the native methods can link.
        System.loadLibrary("gpioctljni");
    }

    @Test
    public void drivesLinesOnlyWhileOpen() {
        assertEquals(0, Gpioctljni.OpenKpoGpio());
        assertArrayEquals(new int[] {1, 0, 1}, Gpioctljni.setOutputGpioValue(new int[] {1, 0, 1}));
        assertEquals(1, Gpioctljni.getInputGpioValue(0));
        assertEquals(0, Gpioctljni.getInputGpioValue(1));
        assertEquals(1, Gpioctljni.getAccInValue());
        assertEquals(1, Gpioctljni.setSysPoweroffValue(1));
        assertEquals(1, Gpioctljni.setUpdateForMCUValue(1));
        assertEquals(0, Gpioctljni.setExtPowerForCam(0));
        assertEquals(0, Gpioctljni.CloseKpoGpio());

        // With the lines closed, single-value calls give -1 and the array call gives null instead
        // of the levels.
        assertEquals(-1, Gpioctljni.getInputGpioValue(0));
        assertEquals(-1, Gpioctljni.setExtPowerForCam(1));
        assertNull(Gpioctljni.setOutputGpioValue(new int[] {1}));
    }
}
