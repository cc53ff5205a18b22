/*
 * Expects j.a(name, type) to return an e whose type field is the given type, with the name stored
 * as a one-element String array under "name". A null in either argument must throw
 * NullPointerException.
 */
package com.google.firebase.appindexing.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.firebase.appindexing.e;

import org.junit.Test;

public class JTest {
  @Test
  public void buildsIndexableOfTypeAndName() {
    e indexable = j.a("Ann", "Person");

    assertEquals("Person", indexable.type);
    assertArrayEquals(new String[]{"Ann"}, (String[]) indexable.properties.get("name"));
  }

  @Test
  public void refusesNullNameOrType() {
    for (String[] args : new String[][]{{null, "Person"}, {"Ann", null}}) {
      try {
        j.a(args[0], args[1]);
        fail();
      } catch (NullPointerException expected) {
      }
    }
  }
}
