// Stand-in for the device's GPU under Robolectric: adds to Robolectric's GLES20 shadow the
// IntBuffer queries and glGetString that libGDX makes, so shaders "compile" and "link".
package com.cjml.cltd.mi.gpu;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGpuGLES20 extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }
}
