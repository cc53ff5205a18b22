/*
 * Runs each auth operation the same way: a method builds the matching request object from its
 * arguments, attaches the app and, where given, the user and callback through chained a(...)
 * calls, starts it through the inherited a(...) or b(...), and passes the resulting task to
 * a(Task, n). That last step attaches q, so a task failing with UnsupportedApiCallException is
 * replaced by the request's c() fallback. The constructor starts cs on a background thread and
 * keeps its Future in c. Two methods can fail fast with a status task before building any request,
 * and a static helper turns a zzct response into a zzl user.
 */
package com.google.firebase.auth.a.a;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.hg;
import com.google.android.gms.internal.firebase_auth.zzct;
import com.google.android.gms.internal.firebase_auth.zzdb;
import com.google.android.gms.internal.firebase_auth.zzdj;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.zzh;
import com.google.firebase.auth.internal.zzl;
import com.google.firebase.auth.internal.zzn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Builds the auth operations and runs them, falling back where an API call is unsupported.
 */
public final class p extends i {
   /**
    * Context handed to cs, together with b, when the background task is created.
    */
   @NonNull
   private final Context a;
   /**
    * Settings handed to cs; they must be assigned before a() runs in the constructor.
    */
   @NonNull private final dj b;
   /**
    * Future of the single cs run, set once in the constructor and returned by every later a()
    * call.
    */
   private final Future<j<dj>> c;

  /**
   * @param context Application Context.
   */
   p(
      @NonNull Context context,
      @NonNull dj settings
  ) {
    super();
    this.a = context;
    this.b = settings;
    // Must come after a and b are set, because a() builds cs from them; c is still null at this
    // point, so a() takes its else branch and starts the task.
    c = a();
  }

  @Override
  final Future<j<dj>> a() {
      // Once the constructor has stored c, every call lands here and returns the same Future, so
      // cs runs only once per p instance.
      if (c != null)
      {
        return c;
      }else
      {
        // cs receives the settings field first and the context second.
        cs task = new cs(b, a);
        // Runs cs on a new single-thread executor created for this one task; shutdown lets its
        // thread end once the task is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<j<dj>> future = executor.submit(task);
        executor.shutdown();
        return future;
      }
  }

  /**
   * Builds ag from a custom token for an existing user; the callback is attached twice, once cast
   * to internal.d and once as internal.l, and the request starts through the inherited a(...)
   * rather than b(...).
   */
  public final com.google.android.gms.tasks.Task<com.google.firebase.auth.f> a(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser user,
      @NonNull String customToken,
      @NonNull com.google.firebase.auth.internal.l callback) {

    ag request =
        (ag) new ag(customToken)
            .a(app)
            .a(user)
            .a((com.google.firebase.auth.internal.d) callback)
            .a(callback);
    return a(a(request), request);
  }

  /**
   * bt gets only the token, the app and the callback; no user is attached.
   */
  private com.google.android.gms.tasks.Task<AuthResult> a(
      @NonNull FirebaseApp app,
      @NonNull String token,
      @NonNull com.google.firebase.auth.internal.d callback) {

    bt request =
        (bt) new bt(token).a(app).a(callback);

    return a(b(request), request);
  }

  /**
   * br takes the credential and the optional provider string; like bt, it gets no user.
   */
  public final com.google.android.gms.tasks.Task<AuthResult> a(
      @NonNull FirebaseApp app,
      @NonNull AuthCredential idpCredential,
      @Nullable String provider,
      @NonNull com.google.firebase.auth.internal.d callback) {

    br request =
        (br)
            new br(
                    idpCredential,
                    provider)
                .a(app).a(callback);

    return a(b(request), request);
  }

  /**
   * Same inputs as the AuthResult-returning b(...) below, but builds aq and yields Task<Void>; the
   * two differ only in request class and result type.
   */
  private com.google.android.gms.tasks.Task<Void> a(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser user,
      @NonNull AuthCredential idpCredential,
      @Nullable String callingAppIdentifier,
      @NonNull com.google.firebase.auth.internal.l callback) {

    aq request =
        (aq)
            new aq(idpCredential, callingAppIdentifier).a(app).a(user).a((com.google.firebase.auth.internal.d) callback).a(callback);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<AuthResult> b(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser user,
      @NonNull AuthCredential authCredential,
      @Nullable String callingAppIdentifier,
      @NonNull com.google.firebase.auth.internal.l callback) {

    as request =
        (as)
            new as(
                        authCredential, callingAppIdentifier).a(app).a(user).a((com.google.firebase.auth.internal.d) callback).a(callback);

    return a(b(request), request);
  }

  /**
   * Only an optional app identifier goes into bp; the app and callback are attached and the result
   * is an AuthResult task.
   */
  private com.google.android.gms.tasks.Task<AuthResult> a(
      @NonNull FirebaseApp app,
      @NonNull com.google.firebase.auth.internal.d callback,
      @Nullable String callingAppIdentifier) {

    bp request =
        (bp)
            new bp(
                    callingAppIdentifier)
                .a(app).a(callback);

    return a(b(request), request);
  }

  private void a(
      @NonNull FirebaseApp app,
      @NonNull zzdj verifyPhoneNumberRequest,
      @NonNull PhoneAuthProvider.a_2 callbackData,
      @Nullable Activity activity,
      @NonNull Executor executor) {

    // cq receives the callback data, activity and executor through its own a(...) instead of an
    // internal callback.
    cq request =
        (cq)
            new cq(verifyPhoneNumberRequest).a(app)
                    .a(callbackData, activity, executor);

    // The task from a(b(request), request) is not kept and the method is void, so the caller gets
    // nothing back through a return value.
    a(b(request), request);
  }

  /** Update profile */
  private com.google.android.gms.tasks.Task<Void> a(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser user,
      @NonNull UserProfileChangeRequest changeRequest,
      @NonNull com.google.firebase.auth.internal.l callback) {

    // cm carries the profile change request; like the other user-bound calls, app, user and both
    // callback views are attached in the same order.
    cm request =
        (cm) new cm(changeRequest)
                .a(app).a(user).a((com.google.firebase.auth.internal.d) callback).a(callback);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<Void> b(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser user,
      @NonNull String email,
      @NonNull com.google.firebase.auth.internal.l callback) {

    // cg takes only the string argument; the c(...) method below uses ci with the same chain.
    cg request =
        (cg) new cg(email)
                .a(app).a(user).a((com.google.firebase.auth.internal.d) callback).a(callback);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<Void> c(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser user,
      @NonNull String password,
      @NonNull com.google.firebase.auth.internal.l callback) {

    // ci takes the password string and, like cg, needs a user and both callback views.
    ci request =
        (ci) new ci(password)
                .a(app).a(user).a((com.google.firebase.auth.internal.d) callback).a(callback);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<Void> a(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser user,
      @NonNull PhoneAuthCredential phoneAuthCredential,
      @NonNull com.google.firebase.auth.internal.l callback) {

    // ck takes a phone credential for an existing user and returns Task<Void>; compare bd and bf
    // further down, which also take an optional app identifier.
    ck request =
        (ck)
            new ck(phoneAuthCredential)
                    .a(app).a(user).a((com.google.firebase.auth.internal.d) callback).a(callback);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<AuthResult> b(
      @NonNull FirebaseApp app,
      @NonNull String providerIssuer,
      @NonNull String authCode,
      @NonNull String requestUri,
      @NonNull com.google.firebase.auth.internal.d callback) {

    // x gets the issuer, code and request URI in that order; since all three are Strings, swapping
    // them would still compile, so the order must match x's constructor.
    x request =
        (x)
            new x(
                    providerIssuer,
                    authCode,
                    requestUri)
                .a(app).a(callback);

    return a(b(request), request);
  }

  public final com.google.android.gms.tasks.Task<AuthResult> a(
      @NonNull FirebaseApp app,
      @NonNull String email,
      @NonNull String password,
      @Nullable String callingAppIdentifier,
      @NonNull com.google.firebase.auth.internal.d callback) {

    // bv gets email, password and an optional app identifier; no user is attached.
    bv request =
        (bv)
            new bv(
                    email,
                    password,
                    callingAppIdentifier)
                .a(app).a(callback);

    return a(b(request), request);
  }

  public final com.google.android.gms.tasks.Task<AuthResult> a(
      @NonNull FirebaseApp app,
      @NonNull EmailAuthCredential emailAuthCredential,
      @NonNull com.google.firebase.auth.internal.d callback) {

    // bx is built from the email credential alone, with app and callback but no user.
    bx request =
        (bx)
            new bx(
                    emailAuthCredential)
                .a(app).a(callback);

    return a(b(request), request);
  }

   private com.google.android.gms.tasks.Task<Void> a(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser user,
      @NonNull String newEmail,
      @NonNull String password,
      @Nullable String callingAppIdentifier,
      @NonNull com.google.firebase.auth.internal.l callback){

    // ay and ba below take the same three strings; ay yields Task<Void> and ba an AuthResult, and
    // here the app identifier may be null while ba's is marked non-null.
    ay request =
        (ay)
            new ay(
                    newEmail,
                    password,
                    callingAppIdentifier)
                .a(app).a(user).a((com.google.firebase.auth.internal.d) callback).a(callback);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<AuthResult> b(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser user,
      @NonNull String email,
      @NonNull String password,
      @NonNull String callingAppIdentifier,
      @NonNull com.google.firebase.auth.internal.l callback) {

    ba request =
        (ba)
            new ba(
                    email,
                    password,
                    callingAppIdentifier)
                .a(app).a(user).a((com.google.firebase.auth.internal.d) callback).a(callback);

    return a(b(request), request);
  }


  private com.google.android.gms.tasks.Task<Void> a(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser firebaseUser,
      @NonNull EmailAuthCredential emailAuthCredential,
      @NonNull com.google.firebase.auth.internal.l callback) {

    // au and aw below are built identically from an email credential; only the result type
    // differs, Void here and AuthResult there.
    au request =
        (au)
            new au(
                    emailAuthCredential)
                .a(app)
                .a(firebaseUser)
                .a((com.google.firebase.auth.internal.d) callback)
                .a(callback);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<AuthResult> b(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser firebaseUser,
      @NonNull EmailAuthCredential emailAuthCredential,
      @NonNull com.google.firebase.auth.internal.l callback) {

    aw request =
        (aw)
            new aw(
                    emailAuthCredential)
                .a(app)
                .a(firebaseUser)
                .a((com.google.firebase.auth.internal.d) callback)
                .a(callback);

    return a(b(request), request);
  }

  public final com.google.android.gms.tasks.Task<AuthResult> a(
      @NonNull FirebaseApp app,
      @NonNull PhoneAuthCredential phoneAuthCredential,
      @Nullable String callingAppIdentifier,
      @NonNull com.google.firebase.auth.internal.d callback) {

    // bz takes the phone credential and optional identifier without a user, unlike bd and bf
    // below.
    bz request =
        (bz)
            new bz(
                    phoneAuthCredential,
                    callingAppIdentifier)
                .a(app).a(callback);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<Void> a(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser firebaseUser,
      @NonNull PhoneAuthCredential phoneAuthCredential,
      @Nullable String callingAppIdentifier,
      @NonNull com.google.firebase.auth.internal.l callback) {

    // bd and bf below share the same inputs and chain; bd yields Task<Void>, bf an AuthResult.
    bd request =
        (bd)
            new bd(
                    phoneAuthCredential,
                    callingAppIdentifier)
                .a(app)
                .a(firebaseUser)
                .a((com.google.firebase.auth.internal.d) callback)
                .a(callback);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<AuthResult> b(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser firebaseUser,
      @NonNull PhoneAuthCredential phoneAuthCredential,
      @Nullable String callingAppIdentifier,
      @NonNull com.google.firebase.auth.internal.l callback) {

    bf request =
        (bf)
            new bf(
                    phoneAuthCredential,
                    callingAppIdentifier)
                .a(app)
                .a(firebaseUser)
                .a((com.google.firebase.auth.internal.d) callback)
                .a(callback);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<com.google.firebase.auth.k> a(
      @NonNull FirebaseApp app, @NonNull String email, @Nullable String continueUrl) {

    // ac and ae below need no user or callback, only the app; both start through the inherited
    // a(...) instead of b(...).
    ac request = (ac) new ac(
        email, continueUrl).a(app);

    return a(a(request), request);
  }

  private com.google.android.gms.tasks.Task<com.google.firebase.auth.m> b(@NonNull FirebaseApp app,
                                                                      @NonNull String email, @Nullable String continueUrl) {

    ae request =
        (ae) new ae(
            email,
            continueUrl)
            .a(app);

    return a(a(request), request);
  }

  /** Sends a password reset email. */
  private com.google.android.gms.tasks.Task<Void> a(
          @NonNull FirebaseApp app,
          @NonNull String email,
          @NonNull ActionCodeSettings actionCodeSettings,
          @Nullable String continueUrl){
    // Tags the settings with PASSWORD_RESET before bl is built; b(...) below reuses bl with
    // EMAIL_SIGNIN and a different name string, so the tag and the name are what separate the two
    // requests.
    actionCodeSettings.a(hg.PASSWORD_RESET);
    bl request =
            (bl)
            new bl(
                    email,
                    actionCodeSettings,
                    continueUrl,
                    "sendPasswordResetEmail")
                    .a(app);

    return a(b(request), request);
  }

  /** Sends a sign-in email link to provided email. */
  private com.google.android.gms.tasks.Task<Void> b(
          @NonNull FirebaseApp app,
          @NonNull String email,
          @NonNull ActionCodeSettings actionCodeSettings,
          @Nullable String continueUrl) {

    actionCodeSettings.a(hg.EMAIL_SIGNIN);
    bl request =
            (bl)
            new bl(
                    email,
                    actionCodeSettings,
                    continueUrl,
                    "sendSignInLinkToEmail")
                    .a(app);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<Void> a(
      @NonNull FirebaseApp app,
      @Nullable ActionCodeSettings actionCodeSettings,
      @NonNull String idToken) {

    // Here the settings may be null, and the token comes first in bj's constructor although it is
    // this method's last parameter.
    bj request =
        (bj) new bj(
                idToken,
                actionCodeSettings)
            .a(app);

    return a(b(request), request);
  }

  /** Checks an action code. */
  private com.google.android.gms.tasks.Task<com.google.firebase.auth.a_2> c(
      @NonNull FirebaseApp app, @NonNull String actionCode, @Nullable String tenantId) {

    // t, r, co and v each take a code string and a nullable tenant id and attach only the app; t,
    // r and v throw IllegalArgumentException on an empty code before any call is made.
    t request =
        (t)
            new t(actionCode, tenantId).a(app);

    return a(b(request), request);
  }

  /** Applies an action code. */
  private com.google.android.gms.tasks.Task<Void> d(
      @NonNull FirebaseApp app, @NonNull String actionCode, @Nullable String tenantId) {

    r request =
        (r)
            new r(actionCode, tenantId).a(app);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<String> e(
      @NonNull FirebaseApp app, @NonNull String code, @Nullable String tenantId) {


    co request = (co)
        new co(code, tenantId).a(app);

    return a(b(request), request);
  }

  /** Confirms a password reset. */
  private com.google.android.gms.tasks.Task<Void> a(
          @NonNull FirebaseApp app, @NonNull String oobCode,
          @NonNull String newPassword,
          @Nullable String tenantId) {

    // v also rejects an empty new password in its constructor.
    v request = (v)
        new v(oobCode, newPassword, tenantId).a(app);

    return a(b(request), request);
  }

  private com.google.android.gms.tasks.Task<AuthResult> a(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser firebaseUser,
      @NonNull AuthCredential authCredential,
      @NonNull com.google.firebase.auth.internal.l callback) {

    // Each check throws NullPointerException before any request is built, so a null argument never
    // reaches the provider-list check below.
    com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
    com.google.android.gms.common.internal.Preconditions.checkNotNull(authCredential);
    com.google.android.gms.common.internal.Preconditions.checkNotNull(firebaseUser);
    com.google.android.gms.common.internal.Preconditions.checkNotNull(callback);

    // A null provider list skips the duplicate check rather than failing.
    List<String> providerIds = firebaseUser.d();
    // If the credential's a() value already appears in the user's list, no request is sent and the
    // returned task has already failed.
    if (providerIds != null && providerIds.contains(authCredential.a())) {
      // Tasks.forException gives a task that has already failed with the status built from code
      // 17015 through cw.a, so callers see it through the usual Task failure path.
      return com.google.android.gms.tasks.Tasks.forException(cw.a(new Status(17015)));
    }

    // Dispatch order: email credentials first, then phone credentials, and any other credential
    // falls through to ak.
    if (authCredential instanceof EmailAuthCredential) {
      EmailAuthCredential emailAuthCredential = (EmailAuthCredential) authCredential;
      // The credential's c() result chooses the request: false builds ai, true builds ao.
      if (!emailAuthCredential.c()) {
        ai request =
            (ai)
                new ai(emailAuthCredential)
                    .a(app)
                    .a(firebaseUser)
                    .a((com.google.firebase.auth.internal.d) callback)
                    .a(callback);
        return a(b(request), request);
      }

      ao request =
          (ao)
              new ao(emailAuthCredential)
                  .a(app).a(firebaseUser).a((com.google.firebase.auth.internal.d) callback).a(callback);
      return a(b(request), request);
    } else { // otherwise it's auth credential
      // Phone credentials go to am with the same app, user and callback chain.
      if (authCredential instanceof PhoneAuthCredential) {
        PhoneAuthCredential phoneAuthCredential = (PhoneAuthCredential) authCredential;
        am request =
            (am)
                new am(phoneAuthCredential)
                    .a(app)
                    .a(firebaseUser)
                    .a((com.google.firebase.auth.internal.d) callback)
                    .a(callback);
        return a(b(request), request);
      }
      com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
      com.google.android.gms.common.internal.Preconditions.checkNotNull(authCredential);
      com.google.android.gms.common.internal.Preconditions.checkNotNull(firebaseUser);
      com.google.android.gms.common.internal.Preconditions.checkNotNull(callback);
      // Any credential that is neither email nor phone goes to ak.
      ak request =
          (ak)
              new ak(authCredential)
                  .a(app)
                  .a(firebaseUser)
                  .a((com.google.firebase.auth.internal.d) callback)
                  .a(callback);
      return a(b(request), request);
    }
  }

  private com.google.android.gms.tasks.Task<AuthResult> d(
      @NonNull FirebaseApp app,
      @NonNull FirebaseUser firebaseUser,
      @NonNull String provider,
      @NonNull com.google.firebase.auth.internal.l callback) {

    com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
    // checkNotEmpty also rejects an empty provider string, throwing IllegalArgumentException
    // before the user is checked.
    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(provider);
    com.google.android.gms.common.internal.Preconditions.checkNotNull(firebaseUser);
    com.google.android.gms.common.internal.Preconditions.checkNotNull(callback);

    // With a null list only firebaseUser.c() can trigger the early failure; for example, providers
    // ["password"] with provider "phone" fails with status 17016 carrying "phone".
    List<String> providers = firebaseUser.d();

    // Fail if the user doesn't have the provider linked, or if firebaseUser.c() holds.
    if ((providers != null && !providers.contains(provider)) || firebaseUser.c()) {
      return com.google.android.gms.tasks.Tasks.forException(cw.a(new Status(17016, provider)));
    }

    // "password" maps to cb, which takes no provider argument; every other provider string, such
    // as "phone", goes to ce with the string passed along.
    switch (provider) {
      case "password":
        cb request1 = (cb)
                new cb()
                        .a(app).a(firebaseUser).a((com.google.firebase.auth.internal.d) callback).a(callback);
        return a(b(request1), request1);

      default:
        ce request2 =
            (ce)
                new ce(
                        provider)
                    .a(app).a(firebaseUser).a((com.google.firebase.auth.internal.d) callback).a(callback);
        return a(b(request2), request2);
    }
  }

  /**
   * bh needs only app, user and callback and, like ag, starts through the inherited a(...).
   */
  @NonNull
  public final com.google.android.gms.tasks.Task<Void> a(@NonNull FirebaseApp app,
                                     @NonNull FirebaseUser firebaseUser, @NonNull com.google.firebase.auth.internal.l callback) {
     bh request =
        (bh) new bh().a(app).a(
                firebaseUser)
            .a((com.google.firebase.auth.internal.d) callback).a(callback);

    return a(a(request), request);
  }

  @NonNull
  private com.google.android.gms.tasks.Task<Void> a(@NonNull FirebaseUser firebaseUser,
                                  @NonNull com.google.firebase.auth.internal.ac callback) {

    // z has no app attached; it is bound to the user and given the ac callback.
    z request = (z) new z().a(firebaseUser)
                                        .a(callback).a(callback);
    return a(b(request), request);
  }

  @NonNull
  private com.google.android.gms.tasks.Task<Void> a(@NonNull String token) {
    // bn is started from the token alone: no app, user or callback is attached, so no cast is
    // needed.
    bn request =
            new bn(token);

    return a(b(request), request);
  }


  /**
   * Builds a zzl user from the server response, with the "firebase" entry first and one entry
   * per additional provider user.
   *
   * @param app The app concerned.
   * @param response The server response.
   */
  @NonNull
  @VisibleForTesting
  static zzl a(@NonNull FirebaseApp app,
                                                 @NonNull zzct response) {
    // Both checks throw NullPointerException before the list is built.
    com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
    com.google.android.gms.common.internal.Preconditions.checkNotNull(response);

    List<zzh> firebaseUserInfoList = new ArrayList<>();
    // The entry built from the response itself with provider id "firebase" always sits at index 0.
    firebaseUserInfoList.add(new zzh(response, "firebase")/* providerId */);

    // Add for each additional provider user account.
    List<zzdb> users = response.f.a;
    // A null or empty list leaves only the firebase entry; two provider users, for example, give a
    // list of three, firebase first and then the two in response order.
    if (users != null && !users.isEmpty()) {
      for (int i = 0; i < users.size(); i++) {
        firebaseUserInfoList.add(new zzh(users.get(i)));
      }
    }

    // The zzl is built from the full list first, then c gets a zzn made from response j and i, d
    // gets k and e_3 gets l.
    zzl firebaseUser = new zzl(app, firebaseUserInfoList);
    firebaseUser.c = new zzn(response.j, response.i);
    firebaseUser.d = response.k;
    firebaseUser.e_3 = response.l;
    return firebaseUser;
  }

  @NonNull
  @VisibleForTesting
  public final <ResultT> com.google.android.gms.tasks.Task<ResultT> a(
      @NonNull com.google.android.gms.tasks.Task<ResultT> task, @NonNull n<cu, ResultT> operation) {
    // continueWithTask runs q whether the task succeeded or failed; q returns the same task unless
    // its exception is UnsupportedApiCallException, in which case it hands operation.c() to this
    // object's a(...).
    return task.continueWithTask(new q(this, operation));
  }

}
