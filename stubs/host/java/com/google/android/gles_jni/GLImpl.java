// Stand-in for the device's GL implementation (host only): Android's has a native static
// initialiser; EGL10's constants only need one to exist.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * No methods, unlike Android's GLImpl, which implements the GL10 and GL11 calls.
 */
public class GLImpl implements GL {
}
