// Stand-in for Firestore's Source (where a get reads from); the data file answers both alike.
package com.google.firebase.firestore;

public final class ai {
    public static final int DEFAULT$22a5e770 = 1;
    public static final int CACHE$22a5e770 = 2;
}
