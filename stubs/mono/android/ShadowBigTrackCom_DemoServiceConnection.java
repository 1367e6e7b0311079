// Stand-in for the Mono for Android runtime (not served anywhere): under Robolectric, binds the
// natives of ralvitor.mvc.BigTrackCom_DemoServiceConnection to its managed peer.
package mono.android;

import android.content.ComponentName;
import android.os.IBinder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import ralvitor.mvc.BigTrackCom_DemoServiceConnection;

@Implements (BigTrackCom_DemoServiceConnection.class)
public class ShadowBigTrackCom_DemoServiceConnection
{
	@RealObject
	private BigTrackCom_DemoServiceConnection real;

	@Implementation
	protected void n_onServiceConnected (ComponentName p0, IBinder p1)
	{
		TypeManager.peerOf (real).handle ("n_onServiceConnected", p0, p1);
	}

	@Implementation
	protected void n_onServiceDisconnected (ComponentName p0)
	{
		TypeManager.peerOf (real).handle ("n_onServiceDisconnected", p0);
	}
}
