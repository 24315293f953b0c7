/*
 * Registers an in-memory KpocomAPIService under the name kpocomapiservice with Robolectric's
 * ShadowServiceManager. It then builds a KpocomAPIServiceManager from the test application and
 * prints what each group of its calls returns: version and ADC, the four power actions, a serial
 * and a CAN round trip, and pin levels.
 */
import android.os.IKpocomAPIService;
import android.os.KpocomAPIService;
import android.os.KpocomAPIServiceManager;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * What an app on the device does with KpocomAPIServiceManager, under Robolectric, with the stand-in
 * service registered as the system server would: mvn test -Dtest='*Example'
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceExample {
    @Test
    public void run() {
        KpocomAPIService service = new KpocomAPIService("stand-in 1.0", 2, 4);
        // adc is a public field that readADC returns as it is, so this prints ADC 1234.
        service.adc = 1234;
        ShadowServiceManager.addBinderService("kpocomapiservice", IKpocomAPIService.class, service);

        KpocomAPIServiceManager m = new KpocomAPIServiceManager(RuntimeEnvironment.getApplication());
        System.out.println("version " + m.getVersion() + ", ADC " + m.readADC());
        System.out.println("wake-up, sleep, reboot, shutdown: " + m.setWeekUpAction() + " " + m.setSleepAction()
                + " " + m.setRebootAction() + " " + m.setShutdownAction());
        m.openPort(0, (byte) 9, (byte) 8, (byte) 1, (byte) 0);
        // String concatenation is evaluated left to right, so writePort stores the five bytes
        // before readPort takes them back out as hello.
        System.out.println("serial ports " + m.getPorts() + ", wrote " + m.writePort(0, "hello".getBytes())
                + ", read " + new String(m.readPort(0)));
        m.closePort(0);
        m.openCAN(0, 500000, new byte[] {0});
        // Arrays.toString prints the bytes in decimal, so the read shows [18, 52].
        System.out.println("CAN wrote " + m.writeCAN(0, new byte[] {0x12, 0x34}) + ", read "
                + Arrays.toString(m.readCAN(0)));
        m.closeCAN(0);
        m.setPin(1, 1);
        m.kpogpio_setvalue(3, 1);
        System.out.println("pins " + m.getPinum() + " " + Arrays.toString(m.getPins()) + ", pin 1 "
                + m.getPin(1) + ", KPO GPIO 3 " + m.kpogpio_getvalue(3));
    }
}
