/*
 * Builds "DigitalDocumentPermission" entities that link grantee q builders to a permission type;
 * the three constants give permissionType strings a caller can pass.
 */
package com.google.firebase.appindexing.a;

import android.support.annotation.NonNull;

/**
 * {@code DigitalDocumentPermission} builder.
 */
public final class g extends i<g> {
  public static final String a = "ReadPermission";
  public static final String b = "WritePermission";
  public static final String c = "CommentPermission";

  g() {
    super("DigitalDocumentPermission");
  }

  private g a(@NonNull q... grantee) {
    return a("grantee", grantee);
  }

  /**
   * Any string passes here; nothing checks it against a, b or c.
   */
  private g a(@NonNull String permissionType) {
    return a("permissionType", new String[]{permissionType});
  }
}
