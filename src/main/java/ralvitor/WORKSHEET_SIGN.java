/*
 * An Android activity whose onCreate passes its Bundle straight to the native n_onCreate, which
 * the static block registers with the Mono runtime under the managed type name.
 */
package ralvitor;

public class WORKSHEET_SIGN
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
/** @hide for internal use only */
	static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("RALVITOR.WORKSHEET_SIGN, RALVITOR, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", WORKSHEET_SIGN.class, __md_methods);
	}


	public WORKSHEET_SIGN () throws java.lang.Throwable
	{
		super ();
		// The class check means only a direct instance, not a subclass, activates the managed peer
		// here, with an empty signature and no arguments.
		if (getClass () == WORKSHEET_SIGN.class)
			mono.android.TypeManager.Activate ("RALVITOR.WORKSHEET_SIGN, RALVITOR, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (android.os.Bundle p0)
	{
		n_onCreate (p0);
	}

	private native void n_onCreate (android.os.Bundle p0);

	java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * The list object is kept after clearing; only its contents are dropped.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
