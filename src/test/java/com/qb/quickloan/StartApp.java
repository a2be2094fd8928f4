package com.qb.quickloan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the backend replacement on a loopback port, the app's base URL pointed at it, the
 * manifest's LAUNCHER activity started under Robolectric and followed through the screens it opens; prints the
 * texts each one shows and saves a screenshot of each under target/. Not part of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("backend replacement at " + server.baseUrl());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        for (int screen = 1; type != null && screen <= 3; screen++) {
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<Activity>) type, intent);
            ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
            View decor = activity.getWindow().getDecorView();
            System.out.println("== " + type.getSimpleName() + " shows:\n" + texts(decor));
            File png = new File("target/start-" + screen + "-" + type.getSimpleName() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
            intent = shadowOf(activity).getNextStartedActivity();
            type = intent == null ? null : Class.forName(intent.getComponent().getClassName());
        }
    }
}
