/* Stand-in for Glide 3's Transformation under its obfuscated name com.bumptech.glide.load.g; extends the real-named one so either array type can be passed. */
package com.bumptech.glide.load;

public interface g extends Transformation {
}
