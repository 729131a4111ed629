/* Stand-in for Gson under its obfuscated name (com.google.gson.k): a(json, class) is Gson.fromJson of the served Gson jar. */
package com.google.gson;

public class k {
    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
