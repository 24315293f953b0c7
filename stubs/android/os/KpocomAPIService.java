/*
 * Stand-in for the device's "kpocomapiservice" system service, which drives the hardware and is not
 * rebuilt here. It keeps everything in memory: serial and CAN ports behave as with a loopback plug
 * (a port not open reads null and writes -1), pins and KPO GPIO lines hold the level last set, and
 * the ADC input holds what a caller puts in adc.
 */
package android.os;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class KpocomAPIService extends IKpocomAPIService.Stub {
    private final String version;
    private final int ports;
    private final byte[] pins;
    private final Map<Integer, ByteArrayOutputStream> serial = new HashMap<>();
    private final Map<Integer, ByteArrayOutputStream> can = new HashMap<>();
    private final Map<Integer, Integer> kpogpio = new HashMap<>();
    /** The power action asked for last: "wakeup", "sleep", "reboot" or "shutdown". */
    public String action;
    /** The level on the ADC input. */
    public int adc;

    public KpocomAPIService(String version, int ports, int pins) {
        this.version = version;
        this.ports = ports;
        this.pins = new byte[pins];
    }

    public String getVersion() { return version; }

    public int setWeekUpAction() { return act("wakeup"); }
    public int setSleepAction() { return act("sleep"); }
    public int setRebootAction() { return act("reboot"); }
    public int setShutdownAction() { return act("shutdown"); }

    private int act(String name) {
        action = name;
        return 1;
    }

    public int getPorts() { return ports; }

    public void openPort(int port, byte baudrate, byte databit, byte stopbit, byte parity) {
        serial.put(port, new ByteArrayOutputStream());
    }

    public byte[] readPort(int port) { return read(serial.get(port)); }
    public int writePort(int port, byte[] buff) { return write(serial.get(port), buff); }
    public void closePort(int port) { serial.remove(port); }

    public int getPinum() { return pins.length; }
    public byte[] getPins() { return pins.clone(); }
    public int getPin(int pin) { return pins[pin]; }
    public void setPin(int pin, int value) { pins[pin] = (byte) value; }

    public void openCAN(int port, int baudrate, byte[] config) {
        can.put(port, new ByteArrayOutputStream());
    }

    public byte[] readCAN(int port) { return read(can.get(port)); }
    public int writeCAN(int port, byte[] buff) { return write(can.get(port), buff); }
    public void closeCAN(int port) { can.remove(port); }

    public int kpogpio_getvalue(int pin) { return kpogpio.getOrDefault(pin, 0); }
    public void kpogpio_setvalue(int pin, int value) { kpogpio.put(pin, value); }

    public int readADC() { return adc; }

    private static byte[] read(ByteArrayOutputStream line) {
        if (line == null) return null;
        byte[] data = line.toByteArray();
        line.reset();
        return data;
    }

    private static int write(ByteArrayOutputStream line, byte[] buff) {
        if (line == null) return -1;
        line.writeBytes(buff);
        return buff.length;
    }
}
