/*
 * Declares callbacks receiving progress, saved Parcelable state, and show, hide, reset, start,
 * stop events.
 */
package dalravex.state;

import android.os.Parcelable;

public interface StateListener {
    void setProgress(float progress);
    void setSavedState(Parcelable state);
    void onShow();
    void onHide();
    void onReset();
    void onStart();
    void onStop();
}
