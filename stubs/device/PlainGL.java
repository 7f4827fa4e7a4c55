/*
 * Stand-in for the device's OpenGL driver, which is not rebuilt here: every GL call answers
 * nothing, except glGetString (a name), glGenTextures and glGenBuffers (fresh ids) and
 * glGetIntegerv (4096).
 */
package device;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class PlainGL {
	private static int lastId;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(PlainGL.class.getClassLoader(),
				new Class<?>[] { GL10.class, GL11.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "glGetString":
						return "PlainGL";
					case "glGenTextures":
					case "glGenBuffers":
						for (int i = 0; i < (Integer) args[0]; i++) {
							put(args, i, ++lastId);
						}
						return null;
					case "glGetIntegerv":
						put(args, 0, 4096);
						return null;
					default:
						return defaultValue(method.getReturnType());
					}
				});
	}

	/** Writes value at index i of the int[] (after its offset) or IntBuffer in args[1]. */
	private static void put(Object[] args, int i, int value) {
		if (args[1] instanceof int[]) {
			((int[]) args[1])[(Integer) args[2] + i] = value;
		} else {
			IntBuffer buffer = (IntBuffer) args[1];
			buffer.put(buffer.position() + i, value);
		}
	}

	/** The zero value of a primitive return type, null for objects and void. */
	public static Object defaultValue(Class<?> type) {
		return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	}
}
