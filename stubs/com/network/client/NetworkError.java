/* Stand-in for com.network.client.NetworkError (a network library's error type): an error of a request, usable wherever a VolleyError is. */
package com.network.client;

import com.android.volley.VolleyError;

public class NetworkError extends VolleyError {

    public NetworkError(VolleyError error) {
        super(error.getMessage(), error);
    }
}
