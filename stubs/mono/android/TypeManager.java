// Stand-in for the Mono for Android runtime (not served anywhere): activation of the managed peer
// of a Java callable wrapper. The managed app is not part of this code: a peer records the calls
// handed to it.
package mono.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class TypeManager
{
	/** The managed peer of one Java object: its managed type and the calls handed to it, in order. */
	public static final class Peer
	{
		public final String typeName;
		/** Each call as the method's name followed by its arguments. */
		public final List<List<Object>> calls = new ArrayList<> ();

		Peer (String typeName)
		{
			this.typeName = typeName;
		}

		public synchronized void handle (String method, Object... args)
		{
			List<Object> call = new ArrayList<> ();
			call.add (method);
			call.addAll (Arrays.asList (args));
			calls.add (call);
		}
	}

	private static final Map<Object, Peer> peers = new WeakHashMap<> ();

	private TypeManager ()
	{
	}

	/** Creates the managed peer of instance; typeName must have been registered with Runtime. */
	public static void Activate (String typeName, String signature, Object instance, Object[] args)
	{
		synchronized (Runtime.registered) {
			if (!Runtime.registered.contains (typeName))
				throw new IllegalStateException ("no managed type " + typeName);
		}
		synchronized (peers) {
			peers.put (instance, new Peer (typeName));
		}
	}

	/** The managed peer of instance, or null when it was never activated. */
	public static Peer peerOf (Object instance)
	{
		synchronized (peers) {
			return peers.get (instance);
		}
	}
}
