/*
 * sanangeles.c - a stand-in for the game's native engine library, libsanangeles.
 *
 * This is NOT the engine: it draws nothing, plays nothing and keeps no game state. It exports
 * one JNI function for every native method that the four variants (AMEU, AMUK, ANMP, AMJP,
 * package com.solsatra.android.<V>.GloftGANG) declare, records each call, and answers only what
 * the Java side needs to go on.
 *
 * Record: each call writes exactly one line through android.util.Log.i, under the tag "engine"
 * (under Robolectric this lands in ShadowLog). The message is
 *
 *     <Class>.<method>[ <arg>]*
 *
 * i.e. the simple Java class name, a dot, the method name, then each argument in declaration
 * order, each preceded by one space:
 *     int     decimal (%d)                           GameGLSurfaceView.nativeOnTouch 0 1 120 340
 *     float   printf "%.2f"                          Gangstar.nativeAccelerometer 0.10 9.80 0.00
 *             (C rounding: -0.004 shows as -0.00)
 *     String  its text as given, or null for null    Gangstar.nativeOpenBrowser http://x
 * A method without arguments logs its name alone:    GameRenderer.nativeRender
 * The message does not name the variant. Should android.util.Log not be found (a plain JVM), the
 * same line goes to stderr as "engine: <message>" and no exception is left pending.
 *
 * Answers:
 *     Gangstar.nativeCanInterrupt                      1   (the game may always be interrupted)
 *     GLMediaPlayer.nativeGetTotalSounds               274 (GLMediaPlayer indexes sounds 0..273)
 *     GLMediaPlayer.nativeGetTotalSoundsOfSameInstance 4   (stored by GLMediaPlayer, never used
 *                                                           as a bound; any small count does)
 * Every other method is void.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

#define LOG_TAG "engine"
#define TOTAL_SOUNDS 274
#define TOTAL_SOUNDS_SAME_INSTANCE 4

/* Writes one line through android.util.Log.i(LOG_TAG, message). The class is looked up on every
 * call: FindClass from a native method resolves through the loader of the class that declared it,
 * so each Robolectric sandbox gets its own Log. */
static void say(JNIEnv *env, const char *fmt, ...)
{
    va_list ap;
    char small[256];
    char *msg = small;
    int n;

    va_start(ap, fmt);
    n = vsnprintf(small, sizeof small, fmt, ap);
    va_end(ap);
    if (n < 0)
        return;
    if ((size_t)n >= sizeof small) {
        msg = malloc((size_t)n + 1);
        if (msg == NULL)
            return;
        va_start(ap, fmt);
        vsnprintf(msg, (size_t)n + 1, fmt, ap);
        va_end(ap);
    }

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = NULL;
    if (log != NULL)
        info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    if (info == NULL) {
        (*env)->ExceptionClear(env);
        fprintf(stderr, LOG_TAG ": %s\n", msg);
    } else {
        jstring tag = (*env)->NewStringUTF(env, LOG_TAG);
        jstring text = tag != NULL ? (*env)->NewStringUTF(env, msg) : NULL;
        if (text != NULL)
            (*env)->CallStaticIntMethod(env, log, info, tag, text);
        if (text != NULL)
            (*env)->DeleteLocalRef(env, text);
        if (tag != NULL)
            (*env)->DeleteLocalRef(env, tag);
    }
    if (log != NULL)
        (*env)->DeleteLocalRef(env, log);
    if (msg != small)
        free(msg);
}

/* JNI name of static method M of class C in package com.solsatra.android.V.GloftGANG. No segment
 * contains '_', '$' or non-ASCII characters, so none needs escaping. */
#define FN(V, C, M) Java_com_solsatra_android_##V##_GloftGANG_##C##_##M

/* One function per signature shape; every native method of the variants is static. */
#define VOID_(V, C, M) \
    JNIEXPORT void JNICALL FN(V, C, M)(JNIEnv *env, jclass cls) \
    { (void)cls; say(env, #C "." #M); }
#define VOID_I(V, C, M) \
    JNIEXPORT void JNICALL FN(V, C, M)(JNIEnv *env, jclass cls, jint a) \
    { (void)cls; say(env, #C "." #M " %d", (int)a); }
#define VOID_II(V, C, M) \
    JNIEXPORT void JNICALL FN(V, C, M)(JNIEnv *env, jclass cls, jint a, jint b) \
    { (void)cls; say(env, #C "." #M " %d %d", (int)a, (int)b); }
#define VOID_III(V, C, M) \
    JNIEXPORT void JNICALL FN(V, C, M)(JNIEnv *env, jclass cls, jint a, jint b, jint c) \
    { (void)cls; say(env, #C "." #M " %d %d %d", (int)a, (int)b, (int)c); }
#define VOID_IIII(V, C, M) \
    JNIEXPORT void JNICALL FN(V, C, M)(JNIEnv *env, jclass cls, jint a, jint b, jint c, jint d) \
    { (void)cls; say(env, #C "." #M " %d %d %d %d", (int)a, (int)b, (int)c, (int)d); }
#define VOID_FFF(V, C, M) \
    JNIEXPORT void JNICALL FN(V, C, M)(JNIEnv *env, jclass cls, jfloat a, jfloat b, jfloat c) \
    { (void)cls; say(env, #C "." #M " %.2f %.2f %.2f", (double)a, (double)b, (double)c); }
#define VOID_S(V, C, M) \
    JNIEXPORT void JNICALL FN(V, C, M)(JNIEnv *env, jclass cls, jstring s) \
    { \
        (void)cls; \
        const char *t = s != NULL ? (*env)->GetStringUTFChars(env, s, NULL) : NULL; \
        say(env, #C "." #M " %s", t != NULL ? t : "null"); \
        if (t != NULL) \
            (*env)->ReleaseStringUTFChars(env, s, t); \
    }
#define INT_(V, C, M, ANSWER) \
    JNIEXPORT jint JNICALL FN(V, C, M)(JNIEnv *env, jclass cls) \
    { (void)cls; say(env, #C "." #M); return (ANSWER); }

/* The natives that all four variants declare, the same in each. */
#define VARIANT(V) \
    VOID_(V, Gangstar, nativeInit) \
    VOID_FFF(V, Gangstar, nativeAccelerometer) \
    INT_(V, Gangstar, nativeCanInterrupt, 1) \
    VOID_S(V, Gangstar, nativeOpenBrowser) \
    VOID_I(V, Gangstar, nativeOnKeyDown) \
    VOID_I(V, Gangstar, nativeOnKeyUp) \
    VOID_IIII(V, GameGLSurfaceView, nativeOnTouch) \
    VOID_(V, GameGLSurfaceView, nativePause) \
    VOID_(V, GameGLSurfaceView, nativeResume) \
    VOID_(V, GameRenderer, nativeGetJNIEnv) \
    VOID_III(V, GameRenderer, nativeInit) \
    VOID_II(V, GameRenderer, nativeResize) \
    VOID_(V, GameRenderer, nativeRender) \
    VOID_(V, GameRenderer, nativeDone) \
    INT_(V, GLMediaPlayer, nativeGetTotalSounds, TOTAL_SOUNDS) \
    INT_(V, GLMediaPlayer, nativeGetTotalSoundsOfSameInstance, TOTAL_SOUNDS_SAME_INSTANCE) \
    VOID_I(V, GLMediaPlayer, nativeInit) \
    VOID_I(V, GLMediaPlayer, nativeSetStopOnMusic)

VARIANT(AMEU)
VARIANT(AMUK)
VARIANT(ANMP)
VARIANT(AMJP)

/* GLResLoader exists only in ANMP. */
VOID_I(ANMP, GLResLoader, nativeInit)
