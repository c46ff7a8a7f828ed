/*
 * Loads an image from a path or URL string into an ImageView with Glide, tied to the given
 * context.
 */
package com.misavia.master.Helper.Image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageHelper {


    public static void loadImage(Context pContext, String pPath, ImageView pImage) {
        Glide.with(pContext)
                .load(pPath)
                .into(pImage);
    }

}
