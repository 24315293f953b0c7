/*
 * Forwards calls to a binder service that the constructor looks up by name once and keeps in
 * mService. Each public method checks mService, makes the matching remote call and, if the service
 * is absent or the call throws RemoteException, logs it and returns a fixed fallback: "Not Get"
 * for the version, 0 for counts and write lengths, null for byte arrays, and -1 for pin, GPIO and
 * ADC reads. Void methods do nothing in those cases. Both pin-setting methods drop any value other
 * than 0 or 1 before the service is reached.
 */
package android.os;

import android.content.Context;
import android.util.Log;

public class KpocomAPIServiceManager {
	
    public static final String TAG = "KpocomAPIServiceManager";
    
    Context mContext;
    /**
     * Binder proxy fetched only in the constructor and never refreshed, so if the lookup failed,
     * every call on this instance returns its fallback.
     */
    IKpocomAPIService mService;
 
    public KpocomAPIServiceManager(Context context) {
        mContext = context;
        // ServiceManager.getService returns null when nothing is registered under the name, and
        // asInterface then returns null, so construction never fails. The manager simply stays
        // inert.
        mService = IKpocomAPIService.Stub.asInterface(ServiceManager.getService("kpocomapiservice"));
    }

    public String getVersion() {    	
    	String val;
    	// Fallback used when mService is null or the remote call throws, so callers can spot a
    	// missing service by this exact string.
    	val = "Not Get";
        if (mService != null) {
            try {
                val = mService.getVersion();
            } catch (RemoteException e) {
                // The power-action methods log failures at warning level, while the port, pin, CAN
                // and ADC methods below log at error level.
                Log.w(TAG, "Failed talking with " + "KPOCOM_API_SERVICE" + "  service getVersion", e);
            }
        }
        return val;
    }

    public int setWeekUpAction() {    	
    	int num;
    	// A result of 0 can come from the service itself or from a missing or failed call; the two
    	// cases look the same to the caller.
    	num = 0;
        if (mService != null) {
            try {
                num = mService.setWeekUpAction();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed talking with " + "KPOCOM_API_SERVICE" + " service setWeekUpAction", e);
            }
        }
        return num;
    }

    public int setSleepAction() {    	
    	int num;
    	num = 0;
        if (mService != null) {
            try {
                num = mService.setSleepAction();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed talking with " + "KPOCOM_API_SERVICE" + " service setSleepAction", e);
            }
        }
        return num;
    }
    
    public int setRebootAction() {    	
    	int num;
    	num = 0;
        if (mService != null) {
            try {
                num = mService.setRebootAction();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed talking with " + "KPOCOM_API_SERVICE" + " service setRebootAction", e);
            }
        }
        return num;
    }

    public int setShutdownAction() {    	
    	int num;
    	num = 0;
        if (mService != null) {
            try {
                num = mService.setShutdownAction();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed talking with " + "KPOCOM_API_SERVICE" + " service setShutdownAction", e);
            }
        }
        return num;
    }

    public int getPorts() {    	
    	int num;
    	// 0 reads as "no ports" when the service cannot be reached.
    	num = 0;
        if (mService != null) {
            try {
                num = mService.getPorts();
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.getPorts:", e);
            }
        }
        return num;
    }
     
    public void openPort(int port, byte baudrate, byte databit, byte stopbit, byte parity) {    	
        if (mService != null) {
            try {
                // The serial settings pass through unchanged as bytes. No range check is made
                // here, and a failure is only logged, so the caller gets no signal that the port
                // did not open.
                mService.openPort(port, baudrate, databit, stopbit, parity);
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.openPort:", e);
            }
        }
    }
    
    public byte[] readPort(int port) {    	
    	byte[] buff;
    	// A null result means no service or a failed call. Callers must null-check before they
    	// read the array.
    	buff = null;
        if (mService != null) {
            try {
                buff = mService.readPort(port);
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.readPort:", e);
            }
        }
        return buff;
    }
    
    public int writePort(int port,byte[] buff) {    	
    	int len;
    	// A length of 0 on failure looks the same as a write that sent no bytes.
    	len = 0;
        if (mService != null) {
            try {
            	len = mService.writePort(port,buff);
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.writePort:", e);
            }
        }
        return len;
    }

    public void closePort(int port) {    	
        if (mService != null) {
            try {
            	mService.closePort(port);
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.closePort:", e);
            }
        }
    }

    public int getPinum() {    	
    	int num;
    	num = 0;
        if (mService != null) {
            try {
                num = mService.getPinum();
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.getPinum:", e);
            }
        }
        return num;
    }
    
    public byte[] getPins() {    	
    	byte[] pin;
    	// A null result stands for no pin list, as in readPort.
    	pin = null;
        if (mService != null) {
            try {
            	pin = mService.getPins();
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.getPins:", e);
            }
        }
        return pin;
    }
 
	public int getPin(int pin) {    	
    	int value;
    	// -1 lies outside the 0/1 levels that setPin accepts, so a caller can tell a failed read
    	// from a real pin state.
    	value = -1;
        if (mService != null) {
            try {
            	value = mService.getPin(pin);
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.getPin:", e);  	
            }
        }
        return value;
    }
 
    public void setPin(int pin, int value) {  	
    	// Filters the level before any remote call. For example, setPin(5, 2) returns at once,
    	// without a log, and the service never sees it.
    	if ( value !=0 && value != 1 )
    		return;
        if (mService != null) {
            try {
            	mService.setPin(pin,value);
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.setPin:", e);
            } 
        }
    }

    public void openCAN(int port, int baudrate,byte[] config) {    	
        if (mService != null) {
            try {
                // The config array goes to the service as given, and failures are only logged, as
                // with openPort.
                mService.openCAN(port, baudrate, config);
            } catch (RemoteException e) {
              	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.openCAN:", e);
            }
        }
    }
    
    public byte[] readCAN(int port) {    	
    	byte[] buff;
    	buff = null;
        if (mService != null) {
            try {
                // Returns null on failure, like readPort, so callers must check before they use
                // the frame data.
                buff = mService.readCAN(port);
            } catch (RemoteException e) {
               	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.readCAN:", e);
            }
        }
        return buff;
    }
    
    public int writeCAN(int port,byte[] buff) {    	
    	int len;
    	len = 0;
        if (mService != null) {
            try {
            	// As with writePort, 0 means either nothing was written or the call did not
            	// happen.
            	len = mService.writeCAN(port,buff);
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.writeCAN:", e);
            }
        }
        return len;
    }

    public void closeCAN(int port) {    	
        if (mService != null) {
            try {
            	mService.closeCAN(port);
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.closeCAN:", e);
            }
        }
    }
    
    public int kpogpio_getvalue(int pin) {    	
    	int value;
    	// Uses the same -1 sentinel as getPin, which keeps failures apart from real 0/1 levels.
    	value = -1;
        if (mService != null) {
            try {
                value = mService.kpogpio_getvalue(pin);
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.kpogpio_getvalue:", e);
            }
        }
        return value;
    }

    public void kpogpio_setvalue(int pin, int value) {  	
    	// Same 0/1 filter as setPin. Other values are dropped without any log.
    	if ( value !=0 && value != 1 )
    		return;
        if (mService != null) {
            try {
            	mService.kpogpio_setvalue(pin,value);
            } catch (RemoteException e) {
            	Log.e(TAG, "RemoteException in KpocomAPIServiceManager.kpogpio_setvalue:", e);
            } 
        }
    }
    
    public int readADC() {    	
    	int adc;
    	// -1 marks a missing service or a failed call, so callers should treat a negative reading
    	// as no sample.
    	adc = -1;
        if (mService != null) {
            try {
                adc = mService.readADC();
            } catch (RemoteException e) {
                Log.e(TAG, "RemoteException in KpocomAPIServiceManager.readADC:", e);
            }
        }
        return adc;
    }

 }
