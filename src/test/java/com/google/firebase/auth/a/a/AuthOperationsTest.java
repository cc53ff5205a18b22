/*
 * Drives p, obtained from cu.a over a dj, with a bare FirebaseApp. Every user passed to the shared
 * callback is appended to users, so the assertions rely on the exact number and order of
 * callbacks. done pumps the main looper between 5 ms sleeps until a Task completes, for at most
 * 500 rounds. result additionally requires success and uses the task's exception as the failure
 * message.
 */
package com.google.firebase.auth.a.a;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.internal.firebase_auth.bq;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.d;
import com.google.firebase.auth.internal.zzl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthOperationsTest {
    private final FirebaseApp app = new FirebaseApp();
    private final List<FirebaseUser> users = new ArrayList<>();
    /**
     * One append per callback, so users.get(i) is the user from the i-th callback in the test.
     */
    private final com.google.firebase.auth.internal.l callback = (token, user) -> users.add(user);
    private final p auth = cu.a(RuntimeEnvironment.getApplication(), new dj());

    private static <T> Task<T> done(Task<T> task) throws InterruptedException {
        // Gives a task about 2.5 s of sleeps in total. Idling the main looper on each round lets
        // callbacks posted there run.
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(task.isComplete());
        return task;
    }

    private static <T> T result(Task<T> task) throws InterruptedException {
        assertTrue(String.valueOf(done(task).getException()), task.isSuccessful());
        return task.getResult();
    }

    @Test
    public void signsInFromTheInputAndReloadsTheUser() throws Exception {
        // Each of the four credential forms must yield an AuthResult and calls back once, filling
        // users 0 to 3 in this order.
        assertTrue(result(auth.a(app, "bob@x.com", "secret", null, callback)) instanceof AuthResult);
        EmailAuthCredential link = new EmailAuthCredential("ann@x.com", "https://x.com/?oobCode=1");
        assertTrue(result(auth.a(app, link, callback)) instanceof AuthResult);
        PhoneAuthCredential phone = new PhoneAuthCredential("+15550100");
        assertTrue(result(auth.a(app, phone, null, callback)) instanceof AuthResult);
        AuthCredential idp = new AuthCredential("google.com", "gid-7");
        assertTrue(result(auth.a(app, idp, null, callback)) instanceof AuthResult);

        // Each n() is the provider and id joined by ':'. d() is expected to be a one-element list
        // of the part before it; for "google.com:gid-7" that is ["google.com"].
        String[] ids = {"password:bob@x.com", "password:ann@x.com", "phone:+15550100", "google.com:gid-7"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], users.get(i).n());
            assertEquals(singletonList(ids[i].split(":")[0]), users.get(i).d());
        }
        // The call on users[2] has a null result but still calls back, so users[4] repeats that
        // user's n().
        assertNull(result(auth.a(app, users.get(2), callback)));
        assertEquals("phone:+15550100", users.get(4).n());
    }

    @Test
    public void unsupportedCallRunsTheFallback() throws Exception {
        // The cast to d picks that overload of a. The task handed in already failed with
        // UnsupportedApiCallException, yet the test expects an AuthResult, op.s set, and a user
        // with the "custom:" prefix.
        bt op = (bt) new bt("tok-1").a(app).a((d) callback);
        Task<AuthResult> task = auth.a(Tasks.forException(new UnsupportedApiCallException(bq.a)), op);
        assertTrue(result(task) instanceof AuthResult);
        assertTrue(op.s);
        assertEquals("custom:tok-1", users.get(0).n());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void eachOperationCompletesInBothFormsAndRefusesAnEmptyArgument() throws Exception {
        result(auth.a(app, "bob@x.com", "secret", null, callback));
        FirebaseUser bob = users.get(0);
        // Callables, so each pass builds fresh operations instead of reusing ones already run.
        List<Callable<dn>> ops = asList(
                () -> new bl("bob@x.com", new ActionCodeSettings(), null, "sendPasswordResetEmail"),
                () -> new bn("7.0"), () -> new bp(null), () -> new bt("tok"), cb::new,
                () -> new ce("password"), () -> new cg("new@x.com"), () -> new ci("pw2"),
                () -> new ck(new PhoneAuthCredential("+15550100")),
                () -> new cm(new UserProfileChangeRequest()), () -> new r("code", null),
                () -> new t("code", null), () -> new v("code", "pw2", null));
        // Every operation must succeed twice: once as built, and once with c() called first.
        for (boolean fallback : new boolean[] {false, true}) {
            for (Callable<dn> make : ops) {
                // The two callback calls are cast differently so that both overloads of a receive
                // the callback.
                dn op = make.call().a(app).a(bob).a((d) callback).a(callback);
                if (fallback) {
                    op.c();
                }
                result(auth.a(auth.b(op), op));
            }
        }
        // These indexes count the sign-in's user at 0 plus each callback from the ops in list
        // order; adding, removing or reordering ops shifts them.
        assertEquals("anonymous:bob@x.com", users.get(3).n());
        assertEquals("password:new@x.com", users.get(5).n());

        // Empty or null inputs are expected to throw while the operation is being constructed,
        // before anything runs.
        List<ThrowingRunnable> empty = asList(
                () -> new bl("", new ActionCodeSettings(), null, "sendPasswordResetEmail"),
                () -> new bt(""), () -> new ce(""), () -> new cg(""), () -> new ci(""),
                () -> new ck(null), () -> new cm(null), () -> new r("", null), () -> new t("", null),
                () -> new v("code", "", null));
        for (ThrowingRunnable make : empty) {
            assertThrows(RuntimeException.class, make);
        }
        // bn hands its version on unchecked and cb reads the user's token: the back end refuses.
        zzl noToken = new zzl(app, new ArrayList<>());
        // A user whose d field is empty, so that the two ops with no construction check fail only
        // when run, with an ApiException.
        noToken.d = "";
        for (dn op : new dn[] {new bn(""), new cb()}) {
            op.a(app).a(noToken).a((d) callback).a(callback);
            assertTrue(done(auth.a(auth.b(op), op)).getException() instanceof ApiException);
        }
    }

    @Test
    public void filterAcceptsVersionsAboveTheLowerBoundUpToTheUpperOne() {
        Map<String, Integer> versions = new HashMap<>();
        for (int v : new int[] {2, 3, 5, 6}) {
            versions.put("p" + v, v);
        }
        l filter = new l(2, 5, versions);
        // Values are accepted in the half-open range (lower, upper]: with bounds 2 and 5, both 3
        // and 5 pass, while 2, 6 and a missing key fail.
        assertTrue(filter.a("p3") && filter.a("p5"));
        assertFalse(filter.a("p2") || filter.a("p6") || filter.a("none"));
        // With both bounds 0, even a key missing from the map is accepted. With both bounds 5, the
        // empty range rejects 5.
        assertTrue(new l(0, 0, versions).a("none"));
        assertFalse(new l(5, 5, versions).a("p5"));
    }
}
