// Stand-in for Firestore's core field filter; values compare by kind (numbers, text), then value.
package com.google.firebase.firestore.b;

import com.google.firebase.firestore.d.c;
import com.google.firebase.firestore.l;

public final class f {
    /** Filter operators. */
    public enum a_2 {
        GREATER_THAN_OR_EQUAL;

        boolean a(int comparison) {
            return comparison >= 0;
        }
    }

    private final l field;
    private final a_2 operator;
    private final Object value;

    public f(l field, a_2 operator, Object value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    /** Whether the document's field is of the value's kind and passes the operator. */
    boolean a(c document) {
        Object own = field.get(document);
        return own != null && kind(own) == kind(value) && operator.a(compare(own, value));
    }

    /**
     * Booleans, lists and objects all share kind 2 and compare equal here, whereas Firestore
     * orders booleans before numbers and compares arrays and maps by content.
     */
    static int compare(Object x, Object y) {
        int result = Integer.compare(kind(x), kind(y));
        if (result != 0) {
            return result;
        }
        if (x instanceof Number) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        return x instanceof String ? ((String) x).compareTo((String) y) : 0;
    }

    private static int kind(Object value) {
        return value instanceof Number ? 0 : value instanceof String ? 1 : 2;
    }
}
