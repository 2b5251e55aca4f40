package x;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

import g.n0_2;

/**
 * c selects the work. 0 gives a typeface to a holder's callback, 1 passes argument to a receiver,
 * any other value runs a Callable and posts its result to the handler in f.
 */
public final class a_2 implements Runnable {
    public final int c;
    public final Object f;
    public final Object d;
    public final Object e;

    public a_2(Object owner, Object target, Object argument, int kind) {
        this.c = kind;
        this.f = owner;
        this.d = target;
        this.e = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object result = null;
        Object argument = this.e;
        Object target = this.d;
        switch (this.c) {
            case 0:
                // Hands the typeface to the holder's callback, if one is set.
                n0_2 holder = (n0_2) target;
                Typeface typeface = (Typeface) argument;
                // With no callback set, the typeface is dropped.
                d.j_2 callback = (d.j_2) holder.b;
                if (callback != null) {
                    callback.c(typeface);
                    return;
                }
                return;
            case 1:
                ((Consumer) target).accept(argument);
                return;
            default:
                // Runs the callable, then posts its result (null on failure) back through the handler.
                try {
                    // Any exception is swallowed, so the receiver cannot tell a failure from a
                    // null result.
                    result = ((Callable) target).call();
                } catch (Exception ignored) {
                }
                Consumer receiver = (Consumer) argument;
                ((Handler) this.f).post(new a_2(this, receiver, result, 1));
                return;
        }
    }
}
