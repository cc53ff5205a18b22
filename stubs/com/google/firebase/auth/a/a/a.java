// Stand-in for the Firebase Auth sign-in service (a Google back end reached through Google Play
// services; not rebuilt here). It keeps no accounts and answers each request from its own fields:
// a user is named "provider:subject" after the request's email, phone number, credential or token,
// that name is the user's id token, and the account in the answer is read back from it. It accepts
// any password or code.
package com.google.firebase.auth.a.a;

import com.google.android.gms.internal.firebase_auth.bh;
import com.google.android.gms.internal.firebase_auth.bo;
import com.google.android.gms.internal.firebase_auth.zzag;
import com.google.android.gms.internal.firebase_auth.zzai;
import com.google.android.gms.internal.firebase_auth.zzak;
import com.google.android.gms.internal.firebase_auth.zzam;
import com.google.android.gms.internal.firebase_auth.zzao;
import com.google.android.gms.internal.firebase_auth.zzbc;
import com.google.android.gms.internal.firebase_auth.zzbi;
import com.google.android.gms.internal.firebase_auth.zzbm;
import com.google.android.gms.internal.firebase_auth.zzbo;
import com.google.android.gms.internal.firebase_auth.zzbq;
import com.google.android.gms.internal.firebase_auth.zzbs;
import com.google.android.gms.internal.firebase_auth.zzbu;
import com.google.android.gms.internal.firebase_auth.zzbw;
import com.google.android.gms.internal.firebase_auth.zzby;
import com.google.android.gms.internal.firebase_auth.zzca;
import com.google.android.gms.internal.firebase_auth.zzcc;
import com.google.android.gms.internal.firebase_auth.zzce;
import com.google.android.gms.internal.firebase_auth.zzct;
import com.google.android.gms.internal.firebase_auth.zzcz;
import com.google.android.gms.internal.firebase_auth.zzdb;
import com.google.android.gms.internal.firebase_auth.zzdd;
import com.google.android.gms.internal.firebase_auth.zzdr;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class a {
    void a(zzbi r, ct cb) { c(r.a, r.b, cb); }

    void a(zzbm r, ct cb) { k(r.a, cb); }

    void a(zzbo r, ct cb) { a(cb); }

    void a(zzbq r, ct cb) { a(r.a, cb); }

    void a(zzbs r, ct cb) { b(r.a, cb); }

    void a(zzbu r, ct cb) { d(r.a, r.b, cb); }

    void a(zzbw r, ct cb) { a(r.a, cb); }

    void a(zzby r, ct cb) { a(r.a, cb); }

    void a(zzca r, ct cb) { e(r.a, cb); }

    void a(zzcc r, ct cb) { e(r.a, r.b, cb); }

    void a(zzai r, ct cb) { a(r.a, r.b, cb); }

    void a(zzak r, ct cb) { b(r.a, r.b, cb); }

    void a(zzbc r, ct cb) { a(r.a, r.b, cb); }

    void a(zzce r, ct cb) { a(r.b, r.a, cb); }

    void a(zzag r, ct cb) { j(r.a, cb); }

    void a(zzam r, ct cb) { i(r.a, cb); }

    void a(zzao r, ct cb) { f(r.a, r.b, cb); }

    /** Sends an action-code email: no mail leaves this machine, so it is done. */
    void c(String email, ActionCodeSettings settings, ct cb) { cb.a(); }

    /** Records the FirebaseUI version; an empty one is refused. */
    void k(String version, ct cb) {
        if (version == null || version.isEmpty()) {
            cb.a(com.google.firebase.auth.internal.x.a("MISSING_CLIENT_VERSION"));
        } else {
            cb.a();
        }
    }

    /** Signs in a new anonymous user. */
    void a(ct cb) {
        String id = "anonymous:" + UUID.randomUUID();
        new c(this, cb).a(new bh(id, "refresh:" + id, 3600L));
    }

    void a(zzdr r, ct cb) { g(r.a + ":" + r.b, cb); }

    void b(String token, ct cb) { g("custom:" + token, cb); }

    /**
     * Firebase Auth would fail this sign-in with a wrong-password error, but here the password is
     * never read.
     */
    void d(String email, String password, ct cb) { g("password:" + email, cb); }

    void a(AuthCredential credential, ct cb) { g(credential.a() + ":" + credential.b(), cb); }

    void e(String idToken, ct cb) { e("password", idToken, cb); }

    /** Unlinks the provider: a user signed in only through it is left anonymous. */
    void e(String provider, String idToken, ct cb) {
        boolean through = idToken.startsWith(provider + ":");
        g(through ? "anonymous" + idToken.substring(provider.length()) : idToken, cb);
    }

    void a(String idToken, String email, ct cb) { g("password:" + email, cb); }

    void b(String idToken, String password, ct cb) { g(idToken, cb); }

    void a(String idToken, PhoneAuthCredential credential, ct cb) { a(credential, cb); }

    void a(String idToken, UserProfileChangeRequest request, ct cb) { g(idToken, cb); }

    void j(String code, ct cb) { cb.a(); }

    /**
     * The answer is the code itself, whereas Firebase Auth answers a password-reset code with the
     * email address of the account it was sent to.
     */
    void i(String code, ct cb) { cb.a(code); }

    void f(String code, String password, ct cb) { cb.a(); }

    /** Answers with the tokens of the user the id names. */
    void g(String id, ct cb) {
        // The id token is this plain "provider:subject" name, not a signed JWT such as Firebase
        // Auth issues.
        new cd(this, cb).a(new bo(id, "refresh:" + id, 3600L));
    }

    /**
     * Reads the account from the user name in the token and answers the operation with both; a
     * token naming no user goes back to source as an error. The email, phone number and
     * identity-provider data an answer may carry are not needed: the token names the user.
     */
    static void a(zzcz token, String email, String phoneNumber, Boolean isNewUser, zzdr idp, ct cb,
            dy source) {
        int at = token.b.indexOf(':');
        if (at < 1 || at == token.b.length() - 1) {
            source.a("INVALID_ID_TOKEN");
            return;
        }
        String provider = token.b.substring(0, at);
        List<zzdb> providerUsers = new ArrayList<>();
        if (!provider.equals("anonymous")) {
            providerUsers.add(new zzdb(provider));
        }
        long now = System.currentTimeMillis();
        cb.a(token, new zzct(new zzdd(providerUsers), now, now, token.b, isNewUser));
    }
}
