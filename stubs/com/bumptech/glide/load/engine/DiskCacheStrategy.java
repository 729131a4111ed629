/* Stand-in for Glide 3's DiskCacheStrategy (com.bumptech.glide.load.engine.DiskCacheStrategy); the stand-in keeps a memory cache only, so the choice has no effect. */
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL
}
