/*
 * Stand-in for the device's GPIO JNI library (libgpioctljni), which drives the board's lines and is
 * not rebuilt here. It holds the lines in memory: each input is wired back to the output of the
 * same number, and the ignition (ACC) input is read from the environment variable KPO_ACC (1 when
 * unset). While the GPIO is closed, every call but Open and Close returns -1 (null for the outputs).
 */
#include <jni.h>
#include <stdlib.h>

#define LINES 8
#define GPIOCTL(type, name) JNIEXPORT type JNICALL Java_android_kpocom_Gpioctljni_##name

static int opened;
static jint outputs[LINES], sysPoweroff, updateForMCU, extPowerForCam;

static jint set(jint *line, jint value) {
    if (!opened) return -1;
    *line = value;
    return *line;
}

GPIOCTL(jint, OpenKpoGpio)(JNIEnv *env, jclass cls) {
    opened = 1;
    return 0;
}

GPIOCTL(jint, CloseKpoGpio)(JNIEnv *env, jclass cls) {
    opened = 0;
    return 0;
}

GPIOCTL(jint, getAccInValue)(JNIEnv *env, jclass cls) {
    const char *acc = getenv("KPO_ACC");
    if (!opened) return -1;
    return acc ? atoi(acc) : 1;
}

GPIOCTL(jint, getInputGpioValue)(JNIEnv *env, jclass cls, jint pin) {
    return opened && pin >= 0 && pin < LINES ? outputs[pin] : -1;
}

/* Sets output i to values[i] and returns the levels those outputs now hold. */
GPIOCTL(jintArray, setOutputGpioValue)(JNIEnv *env, jclass cls, jintArray values) {
    if (!opened) return NULL;
    jsize n = (*env)->GetArrayLength(env, values);
    if (n > LINES) n = LINES;
    (*env)->GetIntArrayRegion(env, values, 0, n, outputs);
    jintArray levels = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, levels, 0, n, outputs);
    return levels;
}

GPIOCTL(jint, setSysPoweroffValue)(JNIEnv *env, jclass cls, jint value) {
    return set(&sysPoweroff, value);
}

GPIOCTL(jint, setUpdateForMCUValue)(JNIEnv *env, jclass cls, jint value) {
    return set(&updateForMCU, value);
}

GPIOCTL(jint, setExtPowerForCam)(JNIEnv *env, jclass cls, jint value) {
    return set(&extPowerForCam, value);
}
