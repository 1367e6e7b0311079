// Stand-in for the Mono for Android runtime (not served anywhere): the interface a Java callable
// wrapper implements so that the runtime's GC bridge can keep the Java objects its managed peer
// refers to.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);

	void monodroidClearReferences ();
}
