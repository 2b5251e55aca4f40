package x;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

import g.n0_2;

/**
 * kind selects the work. 0 gives a typeface to a holder's callback, 1 passes argument to a receiver,
 * any other value runs a Callable and posts its result to the handler in owner.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object argument;

    public a_2(Object owner, Object target, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object result = null;
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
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
                ((Handler) this.owner).post(new a_2(this, receiver, result, 1));
                return;
        }
    }
}
