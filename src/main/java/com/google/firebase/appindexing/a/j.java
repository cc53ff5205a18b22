/*
 * Gathers static entry points for the entity builders in this package. The public a(name, type)
 * takes a builder from the parent package's e type, overwrites its inherited field e with the
 * given type, adds the name under "name", and builds the result. The private factories return
 * fresh builders, some with a fixed type passed to a subtype constructor, such as "Restaurant" for
 * k or "EmailMessage" for l. The private constructor keeps other classes from instantiating it.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Helper class for building Schema.org entities.
 */
public final class j {
  private j() {
  }

  /**
   * Builds an indexable entity of the given type with the given name.
   * @param name Name of the entity.
   * @param type Type of the entity.
   */
  public static com.google.firebase.appindexing.e a(@NonNull String name, @NonNull String type) {
    // Both arguments go through Preconditions.checkNotNull before any builder is made.
    Preconditions.checkNotNull(name);
    Preconditions.checkNotNull(type);

    i builder = new com.google.firebase.appindexing.e.a_2();
    Preconditions.checkNotNull(type);
    // Written after construction, so the caller's type replaces any value the constructor left in
    // e.
    builder.e = type;
    Preconditions.checkNotNull(name);
    // The name is wrapped as a one-element String array under "name" before a() builds the result.
    return builder.a("name", new String[]{name}).a();
  }

  private static c a() {
    return new c();
  }

  private static d b() {
    return new d();
  }

  private static e c() {
    return new e();
  }

  private static f d() {
    return new f();
  }

  private static f e() {
    return new f("TextDigitalDocument");
  }

  private static f f() {
    return new f("PresentationDigitalDocument");
  }

  private static f g() {
    return new f("SpreadsheetDigitalDocument");
  }

  private static f h() {
    return new f("NoteDigitalDocument");
  }

  private static l i() {
    return new l();
  }

  private static l j() {
    return new l("EmailMessage");
  }

  private static m k() {
    return new m();
  }

  private static n l() {
    return new n();
  }

  private static o m() {
    return new o();
  }

  private static p n() {
    return new p();
  }

  private static g o() {
    return new g();
  }

  private static q p() {
    return new q();
  }

  private static k q() {
    return new k();
  }

  private static k r() {
    return new k("Restaurant");
  }

  private static t s() {
    return new t();
  }

  private static b t() {
    return new b();
  }

  private static u u() {
    return new u();
  }

  private static h v() {
    return new h();
  }

  private static v w() {
    return new v();
  }

  private static w x() {
    return new w();
  }

  private static s y() {
    return new s();
  }
}
