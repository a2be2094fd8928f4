package dalravex.idcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import dalravex.exocrengine.EXIDCardResult;
import dalravex.state.a_2;
import dalravex.state.b_2;

/**
 * Stand-in for the ID-card OCR SDK's scanner (dalravex.idcard.i, the SDK's own names). The real one
 * opens a camera screen under the caller's overlay and recognises the card in the preview. Here
 * the scan screen is a full-screen dialog over the calling activity holding the overlay, and the
 * camera sees the card last handed in through {@link #handIn}: it is recognised when the scan
 * starts, on each photo (K) and when a card is handed in while the screen is open, and the
 * result goes to the callback's a(Parcelable) on the main thread. Nothing is recognised without
 * a card, without the engine (a_2) or after b(true) until the next start.
 */
public final class i {
    private static final i INSTANCE = new i();
    private static Bitmap cardImage;
    private static String cardName, cardNumber, cardAddress, cardOffice, cardValidity;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View overlay;
    private Activity activity;
    private b_2 callback;
    private boolean front;
    private boolean paused;
    private Dialog screen;

    private i() {
    }

    /** The instance. */
    public static i b() {
        return INSTANCE;
    }

    /** Puts a card in front of the camera: its image and printed fields (either side may be null). */
    public static void handIn(Bitmap image, String name, String idNumber, String address, String office, String validity) {
        cardImage = image;
        cardName = name;
        cardNumber = idNumber;
        cardAddress = address;
        cardOffice = office;
        cardValidity = validity;
        INSTANCE.recognise();
    }

    /** Sets the overlay view shown on the scan screen. */
    public void a(View view) {
        overlay = view;
    }

    /** Sets the scan mode. */
    public void b(int mode) {
    }

    /** Sets the caller's package name. */
    public void a(String packageName) {
    }

    /** Switches the flashlight. */
    public void c(boolean on) {
    }

    /** Pauses (true) or resumes recognition. */
    public void b(boolean pause) {
        paused = pause;
    }

    /** Context of the scan screen. */
    public Context J() {
        return activity;
    }

    /** Opens the scan screen for the front (true) or back side. */
    public void a(Activity activity, b_2 callback, boolean isFront) {
        L();
        this.activity = activity;
        this.callback = callback;
        front = isFront;
        paused = false;
        screen = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        screen.setContentView(overlay);
        screen.show();
        recognise();
    }

    /** Takes a photo and recognises it. */
    public void K() {
        recognise();
    }

    /** Closes the scan screen. */
    public void L() {
        if (screen != null) {
            screen.dismiss();
            screen = null;
        }
    }

    private void recognise() {
        if (screen == null || paused || cardImage == null || !a_2.a().isReady()) {
            return;
        }
        final EXIDCardResult result = new EXIDCardResult();
        result.c = front ? 1 : 2;
        result.n = cardImage;
        if (front) {
            result.e = cardName;
            result.d = cardNumber;
            result.g = cardAddress;
        } else {
            result.j = cardOffice;
            result.k = cardValidity;
        }
        final b_2 target = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.a(result);
            }
        });
    }
}
