/*
 * Writes a bitmap as a full-quality JPEG into the shared Pictures collection and reports success.
 * From Android 10 on it inserts a MediaStore row and streams into its Uri. On earlier versions it
 * writes a file into the public Pictures directory and asks the media scanner to index it.
 */
package com.qb.quickloan.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageSaver {
    /**
     * 保存图片到系统相册（Pictures），成功返回 true
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        // The millisecond timestamp gives each save its own name unless two saves land in the same
        // millisecond.
        String name = "quickloan_" + System.currentTimeMillis() + ".jpg";
        OutputStream out = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null Uri from insert reports failure without opening a stream.
                out = uri == null ? null : context.getContentResolver().openOutputStream(uri);
                return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The mkdirs result is ignored; if the directory cannot be made, the FileOutputStream
            // constructor throws and the catch returns false.
            dir.mkdirs();
            File file = new File(dir, name);
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
            // Tells the gallery to scan the new file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The stream is closed on every path, early returns included; close errors are dropped
            // because the result is already decided.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
