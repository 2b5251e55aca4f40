/*
 * A shared no-argument function that does nothing and returns Unit; INSTANCE lets callers reuse
 * one object.
 */
package kds.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Object> implements Function0<Object> {
    public static final NoOpAction INSTANCE = new NoOpAction(0);

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }

    public NoOpAction(int arity) {
        super(arity);
    }
}
