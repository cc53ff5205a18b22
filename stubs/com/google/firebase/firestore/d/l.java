// Stand-in for Firestore's resource path: slash-separated collection and document names.
package com.google.firebase.firestore.d;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class l {
    private final List<String> segments;

    private l(List<String> segments) {
        this.segments = segments;
    }

    public static l b(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            // Empty segments, such as those a doubled slash leaves, are dropped here, whereas
            // Firestore's resource path rejects a path containing a doubled slash.
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new l(segments);
    }

    public l child(String name) {
        List<String> longer = new ArrayList<>(segments);
        longer.add(name);
        return new l(longer);
    }

    public l parent() {
        return new l(segments.subList(0, segments.size() - 1));
    }

    public String last() {
        return segments.get(segments.size() - 1);
    }

    @Override
    public String toString() {
        return TextUtils.join("/", segments);
    }
}
