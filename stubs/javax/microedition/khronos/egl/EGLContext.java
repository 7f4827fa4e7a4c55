/*
 * Stand-in for the device's EGL entry point, which binds native code in the Android jar: getEGL
 * hands out an EGL10 that answers every call with nothing, as there is no display to talk to.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

import device.PlainGL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> PlainGL.defaultValue(method.getReturnType()));

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
