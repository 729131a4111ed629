/* Stand-in for com.network.client.NetworkError (a network library's error type): an error of a request, usable wherever com.a.a.ae is. */
package com.network.client;

import com.a.a.ae;
import com.android.volley.VolleyError;

public class NetworkError extends ae {

    public NetworkError(VolleyError error) {
        super(error);
    }
}
