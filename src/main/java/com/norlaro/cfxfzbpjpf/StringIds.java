/*
 * Exposes the resource id of the failed-load message format.
 */
package com.norlaro.cfxfzbpjpf;

public class StringIds {
    /**
     * Takes the asset name as its one argument.
     */
    public static final int LOAD_FAILED_FORMAT = R.string.load_failed_format;
}
