/* Stand-in for Glide 3's GlideAnimation<T> (com.bumptech.glide.request.animation.GlideAnimation); the stand-in plays no animations and passes null. */
package com.bumptech.glide.request.animation;

public interface GlideAnimation<T> {
}
