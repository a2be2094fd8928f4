package dalravex.exocrengine;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ID-card OCR SDK's recognition result (dalravex.exocrengine.EXIDCardResult, the
 * SDK's own names). c: side, 1 front, 2 back; n: card image; front: e name, d id number,
 * g address; back: j issuing office, k validity "start-end"; l: 1 when the card's edges are
 * covered.
 */
public class EXIDCardResult implements Parcelable {
    public int c;
    public String d;
    public String e;
    public String g;
    public String j;
    public String k;
    public int l;
    public Bitmap n;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(c);
        out.writeString(d);
        out.writeString(e);
        out.writeString(g);
        out.writeString(j);
        out.writeString(k);
        out.writeInt(l);
        out.writeParcelable(n, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
