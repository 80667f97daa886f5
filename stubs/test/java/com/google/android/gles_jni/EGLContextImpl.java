// Stand-in for the device's EGL context (the framework's class is native); see EGLImpl.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl() {
    }

    public EGLContextImpl(long context) {
    }

    public GL getGL() {
        return null;
    }
}
