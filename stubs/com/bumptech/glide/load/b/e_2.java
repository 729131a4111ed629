/* Stand-in for Glide 3's DiskCacheStrategy under its obfuscated name com.bumptech.glide.load.b.e_2; the stand-in keeps a memory cache only, so the choice has no effect. */
package com.bumptech.glide.load.b;

public enum e_2 {
    ALL
}
