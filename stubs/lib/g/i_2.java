package g;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for AlertDialog.Builder under a shortened name: title g, message d, positive f, negative e, show h; params in b. */
public final class i_2 extends AlertDialog.Builder {
    public final Object b = new e_2();

    public i_2(Context context) {
        super(context);
    }

    public i_2 g(CharSequence title) {
        setTitle(title);
        return this;
    }

    public i_2 d(CharSequence message) {
        setMessage(message);
        return this;
    }

    public i_2 f(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public i_2 e(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog h() {
        e_2 params = (e_2) b;
        if (params.o != null) {
            setItems(params.o, params.q);
        }
        return show();
    }
}
