/*
 * Tests, under Robolectric, the two Java callable wrappers, each paired with the managed peer that
 * TypeManager.Activate records when the wrapper is constructed. The first two tests let Android
 * drive the wrappers (starting the activity from its Intent, and binding then unbinding a
 * service). They then read the peer back through TypeManager.peerOf and compare the calls it
 * recorded, in order. The remaining tests construct wrappers directly to check which classes get a
 * peer and how the GC reference list fills and empties.
 */
package com.branenia.jobwatch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import java.lang.reflect.Field;
import java.util.List;
import mono.android.IGCUserPeer;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ralvitor.WORKSHEET_SIGN;
import ralvitor.mvc.BigTrackCom_DemoServiceConnection;

@RunWith(RobolectricTestRunner.class)
public class WrappersTest {

    @Test
    public void worksheetSignStartsFromItsIntentAndHandsOnCreateToItsPeer() throws Exception {
        // As Android starts it: the Intent resolves through the manifest, then the named class is created.
        Intent intent = new Intent().setComponent(new ComponentName("com.branenia.jobwatch", "ralvitor.WORKSHEET_SIGN"));
        // Resolution depends on the manifest declaring this activity; if it did not, info would be
        // null and the next line would throw.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start and resume, so onCreate reaches the peer exactly once.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();

        assertTrue(screen instanceof WORKSHEET_SIGN);
        assertTrue(screen.isResumed());
        TypeManager.Peer peer = TypeManager.peerOf(screen);
        assertEquals("RALVITOR.WORKSHEET_SIGN, RALVITOR, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", peer.typeName);
        // The null is the saved-state Bundle, because setup() creates the activity fresh.
        assertEquals(asList(asList("n_onCreate", null)), peer.calls);
    }

    @Test
    public void bigTrackConnectionHandsConnectAndDisconnectToItsPeer() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName bigTrack = new ComponentName("com.branenia.jobwatch", "BigTrackService");
        IBinder binder = new Binder();
        // Makes the bind succeed and report this component name and binder to the connection.
        shadowOf(app).setComponentNameAndServiceForBindService(bigTrack, binder);
        BigTrackCom_DemoServiceConnection connection = new BigTrackCom_DemoServiceConnection();

        assertTrue(app.bindService(new Intent().setComponent(bigTrack), connection, Context.BIND_AUTO_CREATE));
        // The connection callback is queued on the main looper, so idling it delivers
        // n_onServiceConnected before the unbind.
        shadowOf(Looper.getMainLooper()).idle();
        app.unbindService(connection);
        shadowOf(Looper.getMainLooper()).idle();

        TypeManager.Peer peer = TypeManager.peerOf(connection);
        assertEquals("RALVITOR.MVC.BigTrackCom/DemoServiceConnection, RALVITOR.MVC, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null", peer.typeName);
        // The disconnect call carries only the component name, so its recorded list has two
        // entries rather than three.
        assertEquals(asList(asList("n_onServiceConnected", bigTrack, binder), asList("n_onServiceDisconnected", bigTrack)), peer.calls);
    }

    /**
     * Only the wrapper's constructor runs, so this class shows whether activation depends on the
     * runtime class being exactly WORKSHEET_SIGN.
     */
    static class WorksheetSignSubclass extends WORKSHEET_SIGN {
        WorksheetSignSubclass() throws Throwable {
        }
    }

    @Test
    public void onlyTheExactClassIsActivatedByItsConstructor() throws Throwable {
        assertNotNull(TypeManager.peerOf(new WORKSHEET_SIGN()));
        assertNull(TypeManager.peerOf(new WorksheetSignSubclass()));
    }

    @Test
    public void referencesAreKeptUntilCleared() throws Throwable {
        // Clearing first makes each wrapper's list start empty, whatever construction put in it.
        for (IGCUserPeer wrapper : new IGCUserPeer[] {new WORKSHEET_SIGN(), new BigTrackCom_DemoServiceConnection()}) {
            wrapper.monodroidClearReferences();
            Object first = new Object();
            Object second = new Object();
            wrapper.monodroidAddReference(first);
            wrapper.monodroidAddReference(second);
            assertEquals(asList(first, second), refList(wrapper));
            wrapper.monodroidClearReferences();
            assertTrue(refList(wrapper).isEmpty());
        }
    }

    /**
     * Reads the wrapper's private refList field by reflection, because IGCUserPeer offers only add
     * and clear.
     */
    private static List<?> refList(Object wrapper) throws ReflectiveOperationException {
        Field field = wrapper.getClass().getDeclaredField("refList");
        field.setAccessible(true);
        return (List<?>) field.get(wrapper);
    }
}
