/* Stand-in for Volley's Response.Listener under its obfuscated name (com.a.a.z); the work is done by the served Volley jar (com.android.volley). */
package com.a.a;

import com.android.volley.Response;

public interface z<T> extends Response.Listener<T> {
}
