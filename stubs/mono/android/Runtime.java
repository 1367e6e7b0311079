// Stand-in for the Mono for Android runtime (not served anywhere): registration of a Java callable
// wrapper's method table, as its static initializer asks for.
package mono.android;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public final class Runtime
{
	static final Set<String> registered = new HashSet<> ();

	private Runtime ()
	{
	}

	/**
	 * Binds each line "name:jniSignature:connector[:invoker]" of methods to the method that
	 * javaType declares with that name and JNI signature, and records managedType as registered.
	 * A line that names no such method cannot be bound and throws.
	 */
	public static void register (String managedType, Class<?> javaType, String methods)
	{
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			String[] parts = line.split (":", 4);
			if (parts.length < 3 || !declares (javaType, parts [0], parts [1]))
				throw new LinkageError ("cannot bind " + line + " to " + javaType.getName ());
		}
		synchronized (registered) {
			registered.add (managedType);
		}
	}

	private static boolean declares (Class<?> javaType, String name, String signature)
	{
		for (Method m : javaType.getDeclaredMethods ()) {
			String jni = MethodType.methodType (m.getReturnType (), m.getParameterTypes ()).toMethodDescriptorString ();
			if (m.getName ().equals (name) && jni.equals (signature))
				return true;
		}
		return false;
	}
}
