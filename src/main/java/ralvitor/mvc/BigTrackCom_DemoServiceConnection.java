/*
 * A ServiceConnection whose two callbacks pass their arguments unchanged to native methods, which
 * the static block registers with the Mono runtime under the managed type name. The constructor
 * activates the managed peer only for a direct instance. refList holds objects added through
 * monodroidAddReference until monodroidClearReferences empties it.
 */
package ralvitor.mvc;

public class BigTrackCom_DemoServiceConnection
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		android.content.ServiceConnection
{
/** @hide for internal use only */
	static final String __md_methods;
	static {
		// Each newline-ended entry gives the native method, its JNI signature, a handler name and
		// the invoker type; the string closes with an empty entry.
		__md_methods = 
			"n_onServiceConnected:(Landroid/content/ComponentName;Landroid/os/IBinder;)V:GetOnServiceConnected_Landroid_content_ComponentName_Landroid_os_IBinder_Handler:Android.Content.IServiceConnectionInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"n_onServiceDisconnected:(Landroid/content/ComponentName;)V:GetOnServiceDisconnected_Landroid_content_ComponentName_Handler:Android.Content.IServiceConnectionInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		mono.android.Runtime.register ("RALVITOR.MVC.BigTrackCom/DemoServiceConnection, RALVITOR.MVC, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null", BigTrackCom_DemoServiceConnection.class, __md_methods);
	}


	public BigTrackCom_DemoServiceConnection () throws java.lang.Throwable
	{
		super ();
		// Subclass instances skip this call, so only an exact BigTrackCom_DemoServiceConnection is
		// activated with an empty signature and no arguments.
		if (getClass () == BigTrackCom_DemoServiceConnection.class)
			mono.android.TypeManager.Activate ("RALVITOR.MVC.BigTrackCom/DemoServiceConnection, RALVITOR.MVC, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onServiceConnected (android.content.ComponentName p0, android.os.IBinder p1)
	{
		n_onServiceConnected (p0, p1);
	}

	private native void n_onServiceConnected (android.content.ComponentName p0, android.os.IBinder p1);


	public void onServiceDisconnected (android.content.ComponentName p0)
	{
		n_onServiceDisconnected (p0);
	}

	private native void n_onServiceDisconnected (android.content.ComponentName p0);

	java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, so clearing before any add does nothing.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
