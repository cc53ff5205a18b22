// Stand-in for Firestore's client: reads documents and runs queries on the data file named by the
// system property "firestore.data" (format: see com.google.firebase.firestore.n).
package com.google.firebase.firestore.b;

import com.google.firebase.firestore.d.c;
import com.google.firebase.firestore.d.e;
import com.google.firebase.firestore.g.AsyncQueue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class g {
    public final AsyncQueue c_3 = new AsyncQueue();

    /** The document, or null when the file has none under that key. */
    public c read(e key) throws Exception {
        JSONObject collection = load().optJSONObject(key.path.parent().toString());
        JSONObject data = collection == null ? null : collection.optJSONObject(key.path.last());
        return data == null ? null : new c(key, data);
    }

    public ViewSnapshot run(ac query) throws Exception {
        JSONObject collection = load().optJSONObject(query.d.toString());
        List<c> documents = new ArrayList<>();
        if (collection != null) {
            for (Iterator<String> ids = collection.keys(); ids.hasNext(); ) {
                String id = ids.next();
                documents.add(new c(new e(query.d.child(id)), collection.getJSONObject(id)));
            }
        }
        return new ViewSnapshot(new com.google.firebase.firestore.d.DocumentSet(query.apply(documents)));
    }

    /**
     * The whole JSON file is parsed again for each read or query, whereas Firestore's client
     * answers from its local cache or the server.
     */
    private static JSONObject load() throws Exception {
        String file = System.getProperty("firestore.data");
        if (file == null) {
            throw new IllegalStateException("No Firestore data file: set the system property firestore.data");
        }
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }
}
