/*
 * Glide module that only changes global options and registers no components.
 */
package im.velnetro.colorful.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;

import im.velnetro.company.juncai.R;

/**
 * Glide's set-up, named in the manifest: Glide keeps its request on an ImageView under the id
 * glide_tag, so the adapters' own setTag(position) on the same ImageViews stays theirs.
 */
public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Applied when Glide builds itself from this module, so every ViewTarget created
        // afterwards stores its request under this id instead of the plain view tag.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
