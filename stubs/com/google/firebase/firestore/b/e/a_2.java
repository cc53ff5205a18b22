// Stand-in for Firestore's listen options (document and query metadata changes, wait for sync);
// the data file has no metadata or sync state, so they change nothing.
package com.google.firebase.firestore.b.e;

public final class a_2 {
    public boolean a;
    public boolean b;
    public boolean c;
}
