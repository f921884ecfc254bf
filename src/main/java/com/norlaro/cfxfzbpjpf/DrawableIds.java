/*
 * Exposes the placeholder drawable's resource id as a constant.
 */
package com.norlaro.cfxfzbpjpf;

public class DrawableIds {
    public static final int PLACEHOLDER = R.drawable.placeholder;
}
