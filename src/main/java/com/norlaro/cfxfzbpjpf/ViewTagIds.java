/*
 * Exposes the view tag keys for a view's pending and last shown model.
 */
package com.norlaro.cfxfzbpjpf;

public class ViewTagIds {
    /**
     * The model that a view waits for, and the one that it last showed.
     */
    public static final int TAG_PENDING_URL = R.id.tag_pending_url;
    public static final int TAG_LOADED_URL = R.id.tag_loaded_url;
}
