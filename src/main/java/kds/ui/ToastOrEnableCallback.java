/*
 * A one-argument callback whose behaviour is chosen by kind. Kind 0 shows a long toast with the
 * item name when the Boolean result is true. Kind 1 re-enables a button and, on true, runs the
 * Function0 payload. Any other kind treats the argument as a Throwable and removes the payload
 * Runnable from the handler held by target.
 */
package kds.ui;

import android.widget.Button;
import android.widget.Toast;

import com.zunpos.kds.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToastOrEnableCallback extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ToastOrEnableCallback(Object target, int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        // Kinds 0 and 1 both unbox the value and let apply split them again; a null value would
        // throw NullPointerException on unboxing.
        switch (kind) {
            case 0:
                apply((Boolean) value);
                break;
            case 1:
                apply((Boolean) value);
                break;
            default:
                // Removes the pending runnable from the handler.
                Throwable cause = (Throwable) value;
                p2.c_2 handlerContext = (p2.c_2) target;
                handlerContext.e.removeCallbacks((Runnable) payload);
                break;
        }

        return unit;
    }

    public final void apply(boolean succeeded) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                KdsItem kdsItem = (KdsItem) payload;

                if (succeeded) {
                    Toast.makeText(mainActivity, kdsItem.name + " \u2014 \u0e1b\u0e34\u0e14\u0e02\u0e32\u0e22\u0e0a\u0e31\u0e48\u0e27\u0e04\u0e23\u0e32\u0e27\u0e41\u0e25\u0e49\u0e27", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                Button button = (Button) target;
                button.setEnabled(true);
                // The button is enabled whether the call succeeded or not; the follow-up action
                // runs only on success.
                if (succeeded) {
                    ((Function0) payload).invoke();
                }
                break;
        }
    }
}
