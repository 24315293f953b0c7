/*
 * Loads the gpioctljni native library, then calls each static Gpioctljni method once in a fixed
 * order and prints every result: open, ACC read, four output levels, four input reads, camera
 * power, and close.
 */
import android.kpocom.Gpioctljni;
import java.util.Arrays;
import org.junit.Test;

/** What an app does with the device's GPIO library, here the stand-in: mvn test -Dtest='*Example' */
public class GpioExample {
    @Test
    public void run() {
        // Must run before any native call, or the JVM cannot link those methods.
        System.loadLibrary("gpioctljni");
        System.out.println("open: " + Gpioctljni.OpenKpoGpio());
        System.out.println("ACC: " + Gpioctljni.getAccInValue());
        System.out.println("outputs set: " + Arrays.toString(Gpioctljni.setOutputGpioValue(new int[] {1, 0, 1, 1})));
        for (int pin = 0; pin < 4; pin++) {
            System.out.println("input " + pin + ": " + Gpioctljni.getInputGpioValue(pin));
        }
        System.out.println("camera power: " + Gpioctljni.setExtPowerForCam(1));
        System.out.println("close: " + Gpioctljni.CloseKpoGpio());
    }
}
