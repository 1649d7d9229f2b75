// Stand-in for the device's EGL entry point (native on Android, none under Robolectric): an EGL that succeeds with one RGBA8888/depth-16 config.
package javax.microedition.khronos.egl;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new StandInEgl();

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    private static class StandInEgl implements EGL10 {
        private static final EGLDisplay DISPLAY = new EGLDisplay() { };
        private static final EGLConfig CONFIG = new EGLConfig() { };
        private static final EGLContext CONTEXT = new EGLContext() { };
        private static final EGLSurface SURFACE = new EGLSurface() { };

        public EGLDisplay eglGetDisplay(Object nativeDisplay) {
            return DISPLAY;
        }

        public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
            if (majorMinor != null && majorMinor.length >= 2) {
                majorMinor[0] = 1;
                majorMinor[1] = 4;
            }
            return true;
        }

        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }

        /**
         * Always EGL_SUCCESS here, whereas real EGL reports the error of the most recent call.
         */
        public int eglGetError() {
            return EGL_SUCCESS;
        }

        /**
         * The attribute list is ignored and one config is always reported, whereas real EGL
         * returns only configs matching the requested attributes.
         */
        public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
            if (configs != null && configSize > 0) {
                configs[0] = CONFIG;
            }
            if (numConfig != null) {
                numConfig[0] = 1;
            }
            return true;
        }

        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
            switch (attribute) {
                case EGL_RED_SIZE:
                case EGL_GREEN_SIZE:
                case EGL_BLUE_SIZE:
                case EGL_ALPHA_SIZE:
                    value[0] = 8;
                    break;
                case EGL_DEPTH_SIZE:
                    value[0] = 16;
                    break;
                case EGL_RENDERABLE_TYPE:
                    value[0] = 4; // EGL_OPENGL_ES2_BIT
                    break;
                default:
                    value[0] = 0;
            }
            return true;
        }

        public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
            return CONTEXT;
        }

        public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
            return true;
        }

        /**
         * Returns the context even before eglMakeCurrent, where real EGL gives EGL_NO_CONTEXT.
         */
        public EGLContext eglGetCurrentContext() {
            return CONTEXT;
        }

        public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
            return SURFACE;
        }

        public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
            return true;
        }

        public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
            return true;
        }

        public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            return true;
        }
    }
}
