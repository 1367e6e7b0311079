// Stand-in for the Mono for Android runtime (not served anywhere): under Robolectric, binds the
// native n_onCreate of ralvitor.WORKSHEET_SIGN to its managed peer.
package mono.android;

import android.app.Activity;
import android.os.Bundle;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import ralvitor.WORKSHEET_SIGN;

@Implements (WORKSHEET_SIGN.class)
public class ShadowWORKSHEET_SIGN extends ShadowActivity
{
	@RealObject
	private WORKSHEET_SIGN real;

	/**
	 * Hands onCreate to the peer, and runs the base Activity.onCreate, as the managed override does
	 * through its base call.
	 */
	@Implementation
	protected void n_onCreate (Bundle p0) throws Throwable
	{
		TypeManager.peerOf (real).handle ("n_onCreate", p0);
		MethodHandle base = MethodHandles.privateLookupIn (WORKSHEET_SIGN.class, MethodHandles.lookup ())
			.findSpecial (Activity.class, "onCreate", MethodType.methodType (void.class, Bundle.class), WORKSHEET_SIGN.class);
		base.invoke (real, p0);
	}
}
