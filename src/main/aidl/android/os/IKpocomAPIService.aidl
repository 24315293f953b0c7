package android.os;

/** The "kpocomapiservice" binder service that KpocomAPIServiceManager calls. */
interface IKpocomAPIService {
    String getVersion();
    int setWeekUpAction();
    int setSleepAction();
    int setRebootAction();
    int setShutdownAction();
    int getPorts();
    void openPort(int port, byte baudrate, byte databit, byte stopbit, byte parity);
    byte[] readPort(int port);
    int writePort(int port, in byte[] buff);
    void closePort(int port);
    int getPinum();
    byte[] getPins();
    int getPin(int pin);
    void setPin(int pin, int value);
    void openCAN(int port, int baudrate, in byte[] config);
    byte[] readCAN(int port);
    int writeCAN(int port, in byte[] buff);
    void closeCAN(int port);
    int kpogpio_getvalue(int pin);
    void kpogpio_setvalue(int pin, int value);
    int readADC();
}
