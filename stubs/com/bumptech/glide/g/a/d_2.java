/* Stand-in for Glide 3's GlideAnimation<T> under its obfuscated name com.bumptech.glide.g.a.d_2; the stand-in plays no animations and passes null. */
package com.bumptech.glide.g.a;

public interface d_2<T> {
}
