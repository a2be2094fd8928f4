package dalravex.state;

import android.os.Parcelable;

/**
 * Stand-in for the ID-card OCR SDK's scan callback (dalravex.state.b_2, the SDK's own name; its
 * readable twin is StateListener). a(Parcelable) receives the EXIDCardResult of a recognised
 * card, a(float) the progress; d() to h() are the scan screen's state changes.
 */
public interface b_2 {
    void d();

    void e();

    void f();

    void g();

    void h();

    void a(float progress);

    void a(Parcelable result);
}
