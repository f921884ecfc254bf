/*
 * Loads a bundled image asset into an ImageView by first opening "<name>.jpg", then "<name>.png",
 * and hands off to showFallback only when both attempts throw. showFallback formats a string
 * resource with the name and loads it through GlideImageLoader's builder, with a placeholder.
 * loadAssetScaled follows the same order but passes each decoded bitmap through BitmapScaler.scale
 * with the requested size. Assets are read through the static CfxfzbpjpfApp.instance, so it must
 * be set before either method is called.
 */
package com.norlaro.cfxfzbpjpf.dimen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.norlaro.cfxfzbpjpf.CfxfzbpjpfApp;
import com.norlaro.cfxfzbpjpf.DrawableIds;
import com.norlaro.cfxfzbpjpf.StringIds;

import java.io.InputStream;

public class AssetImageLoader {


    /**
     * 加载asset图片
     * @param imageView 目标ImageView
     * @param assetName 文件名（不含扩展名）
     */
    public static void loadAsset(ImageView imageView, String assetName) {
        // Any exception thrown while opening, decoding or setting the jpg, including a missing
        // file, leads to the png attempt. A decode that returns null instead of throwing is passed
        // on to the view as it is.
        try {
            // 尝试jpg
            InputStream is = CfxfzbpjpfApp.instance.getAssets().open(assetName + ".jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            try {
                // 尝试png
                InputStream is = CfxfzbpjpfApp.instance.getAssets().open(assetName + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                imageView.setImageBitmap(bitmap);
            } catch (Exception e2) {
                // 改用Glide加载
                showFallback(imageView, assetName);
            }
        }
    }


    /**
     * 加载asset图片并缩放
     * @param imageView 目标ImageView
     * @param assetName 文件名（不含扩展名）
     * @param width 目标宽度
     * @param height 目标高度
     */
    public static void loadAssetScaled(ImageView imageView, String assetName, int width, int height) {
        // Here an exception thrown by BitmapScaler.scale also counts as a failure, so it too leads
        // to the png attempt and then to the fallback.
        try {
            // 尝试jpg
            InputStream is = CfxfzbpjpfApp.instance.getAssets().open(assetName + ".jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            imageView.setImageBitmap(BitmapScaler.scale(bitmap, width, height));
        } catch (Exception e) {
            try {
                // 尝试png
                InputStream is = CfxfzbpjpfApp.instance.getAssets().open(assetName + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                imageView.setImageBitmap(BitmapScaler.scale(bitmap, width, height));
            } catch (Exception e2) {
                // 改用Glide加载
                showFallback(imageView, assetName);
            }
        }
    }


    private static void showFallback(ImageView imageView, String assetName) {
        // The context comes from the view and not from the application instance, so the Glide
        // request is tied to whatever context the view was inflated with.
        Context context = imageView.getContext();
        // The asset name fills the format argument of LOAD_FAILED_FORMAT, and the resulting string
        // becomes Glide's model.
        String fileName = context.getString(StringIds.LOAD_FAILED_FORMAT, assetName);
        new GlideImageLoader.GlideLoadBuilder()
                .context(context)
                .model(fileName)
                .placeholder(DrawableIds.PLACEHOLDER)
                .into(imageView)
                .load();
    }
}
