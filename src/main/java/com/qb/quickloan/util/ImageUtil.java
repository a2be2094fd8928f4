/*
 * Writes a bitmap as a quality-90 JPEG into a new file in the app cache directory and returns the
 * file, or null on failure.
 */
package com.qb.quickloan.util;

import android.graphics.Bitmap;

import com.qb.quickloan.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    /**
     * 把图片存成缓存目录里的新 JPEG 文件（每次一个新文件名）；失败返回 null
     */
    public static File saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            // createTempFile picks a unique name with the idcard_ prefix; nothing here deletes the
            // file afterwards.
            File file = File.createTempFile("idcard_", ".jpg", App.getContext().getCacheDir());
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file : null;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
