/* Stand-in for xUtils 2 (com.lidroid.xutils.HttpUtils): starts requests over HttpURLConnection on
   a background thread (see HttpHandler); callbacks arrive on the main thread. */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class HttpUtils {

    /** Sends the request; a POST carries the params' form fields and files. */
    public HttpHandler<String> send(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<String> callback) {
        HttpHandler<String> handler = new HttpHandler<String>(method, url, params, null, callback);
        handler.start();
        return handler;
    }

    /** GETs url into the file at target; onSuccess gets that File as its result. */
    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>(HttpRequest.HttpMethod.GET, url, null,
                new File(target), callback);
        handler.start();
        return handler;
    }
}
