/*
 * Overrides only getRestUrl; the fields, setters, getParams and getResponseClazz all come from
 * FollowerListParams, so a change there changes this request as well.
 */
package com.velnetro.api.request;

/**
 * Roles that the role rid follows, count at a time, older than addTime (0: newest first). The same
 * form and answer as FollowerListParams, at another address.
 */
public class FollowingListParams extends FollowerListParams {

    public FollowingListParams(String appKey) {
        super(appKey);
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/followings/list";
    }
}
