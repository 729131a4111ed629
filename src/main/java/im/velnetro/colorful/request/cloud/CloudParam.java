/*
 * Fixes PostParam's address to the cloud server: the path is appended as given, without encoding,
 * so "delete" posts to .../v1/cloud/delete.
 */
package im.velnetro.colorful.request.cloud;

import im.velnetro.colorful.request.PostParam;

/**
 * A call to the cloud file server under /v1/cloud/ ("folder/detail", "delete", "visible"), with
 * its form values set through setParam; the answer is read into the given CloudResponse class.
 */
public class CloudParam extends PostParam {

    public CloudParam(String token, String path, Class<? extends CloudResponse> responseClass) {
        super(token, "http://upload.example/v1/cloud/" + path, responseClass);
    }
}
