// Stand-in for the Firebase Auth SDK's client of the auth service in Google Play services (not
// served, and no such service runs here): instead of binding to the service it is connected at once,
// and v_() is the sign-in back end stand-in a. The served GoogleApi machinery runs the calls on it.
package com.google.firebase.auth.a.a;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.internal.firebase_auth.bq;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

final class cu implements Api.Client {
    static final Api<dj> a = new Api<>("InternalFirebaseAuth.FIREBASE_AUTH_API",
            new Api.AbstractClientBuilder<cu, dj>() {
                @Override
                public cu buildClient(Context context, Looper looper, ClientSettings clientSettings,
                        dj settings, GoogleApiClient.ConnectionCallbacks callbacks,
                        GoogleApiClient.OnConnectionFailedListener listener) {
                    return new cu(callbacks);
                }
            }, new Api.ClientKey<>());

    private final GoogleApiClient.ConnectionCallbacks b;
    private final com.google.firebase.auth.a.a.a c = new com.google.firebase.auth.a.a.a();
    private boolean d;

    private cu(GoogleApiClient.ConnectionCallbacks callbacks) {
        b = callbacks;
    }

    /** Creates the auth API client p on the settings, as the SDK does. */
    static p a(Context context, dj settings) {
        return new p(context, settings);
    }

    final com.google.firebase.auth.a.a.a v_() {
        return c;
    }

    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        d = true;
        callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        b.onConnected(null);
    }

    @Override
    public void disconnect() {
        d = false;
    }

    @Override
    public boolean isConnected() {
        return d;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        // Always null, whereas a bound Google Play services client returns its service broker
        // binder.
        return null;
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public String getEndpointPackageName() {
        return null;
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        // A fixed list, where a bound client reports the features its service gave on connecting.
        return new Feature[] {bq.a};
    }
}
