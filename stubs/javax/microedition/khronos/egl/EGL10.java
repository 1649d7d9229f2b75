// Stand-in for the device's EGL 1.0 interface (native on Android, none under Robolectric): the calls and constants libGDX and GLSurfaceView use.
package javax.microedition.khronos.egl;

/**
 * Declares only part of Android's EGL10, which also has methods such as eglQueryString,
 * eglGetConfigs and eglWaitGL.
 */
public interface EGL10 extends EGL {
    int EGL_SUCCESS = 0x3000;
    int EGL_ALPHA_SIZE = 0x3021;
    int EGL_BLUE_SIZE = 0x3022;
    int EGL_GREEN_SIZE = 0x3023;
    int EGL_RED_SIZE = 0x3024;
    int EGL_DEPTH_SIZE = 0x3025;
    int EGL_STENCIL_SIZE = 0x3026;
    int EGL_SAMPLES = 0x3031;
    int EGL_SAMPLE_BUFFERS = 0x3032;
    int EGL_NONE = 0x3038;
    int EGL_RENDERABLE_TYPE = 0x3040;

    Object EGL_DEFAULT_DISPLAY = null;
    EGLDisplay EGL_NO_DISPLAY = new EGLDisplay() { };
    EGLContext EGL_NO_CONTEXT = new EGLContext() { };
    EGLSurface EGL_NO_SURFACE = new EGLSurface() { };

    EGLDisplay eglGetDisplay(Object nativeDisplay);
    boolean eglInitialize(EGLDisplay display, int[] majorMinor);
    boolean eglTerminate(EGLDisplay display);
    int eglGetError();
    boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);
    boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);
    EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList);
    boolean eglDestroyContext(EGLDisplay display, EGLContext context);
    EGLContext eglGetCurrentContext();
    EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList);
    boolean eglDestroySurface(EGLDisplay display, EGLSurface surface);
    boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context);
    boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface);
}
