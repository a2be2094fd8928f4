package dalravex.state;

import android.content.Context;

/**
 * Stand-in for the ID-card OCR SDK's engine manager (dalravex.state.a_2, the SDK's own name). The
 * real one loads the recognition engine; here the engine is a flag the scanner checks: no
 * recognition before a(Context) or after b().
 */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    boolean ready;

    private a_2() {
    }

    /** The instance. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** Initialises the engine. */
    public boolean a(Context context) {
        ready = true;
        return true;
    }

    /** Releases the engine. */
    public void b() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }
}
