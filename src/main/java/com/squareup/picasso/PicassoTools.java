package com.squareup.picasso;

/**
 * The app's own helper, placed in Picasso's package to reach the instance's memory cache, which
 * Picasso keeps package-private.
 */
public class PicassoTools {

    private PicassoTools() {
    }

    /**
     * Empties the memory cache, so images load again (e.g. after logging out).
     */
    public static void clearCache(Picasso picasso) {
        picasso.cache.clear();
    }
}
