/* Stand-in for Volley's VolleyError under its obfuscated name (com.a.a.ae). */
package com.a.a;

import com.android.volley.VolleyError;

public class ae extends VolleyError {

    public ae() {
    }

    public ae(String message) {
        super(message);
    }

    public ae(Throwable cause) {
        super(cause);
    }

    /** Wraps an error Volley reported, keeping its message. */
    public ae(VolleyError error) {
        super(error.getMessage(), error);
    }
}
