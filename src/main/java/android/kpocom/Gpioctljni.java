/*
 * Declares only static native entry points, implemented outside Java; the class loads no library
 * itself, so that code must already be loaded before any call.
 */
package android.kpocom;

public class Gpioctljni {
    public static native int OpenKpoGpio();
    public static native int CloseKpoGpio();
    public static native int getAccInValue();
    public static native int getInputGpioValue(int gpiopinvalue);
    public static native int[] setOutputGpioValue(int[] gpiopinvalue);
    public static native int setSysPoweroffValue(int gpiovalue);
    public static native int setUpdateForMCUValue(int gpiovalue);
    public static native int setExtPowerForCam(int gpiovalue);
}
