package com.velnetro.api.domain;

import im.velnetro.colorful.bean.MyFeed;

/** A feed as a chat message shares it: the same JSON as the feed lists' MyFeed. */
public class Feed extends MyFeed {
}
