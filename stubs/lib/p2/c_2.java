package p2;

import android.os.Handler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

/** Stand-in for kotlinx's HandlerContext under a shortened name: a dispatcher over the handler in e. */
public class c_2 extends CoroutineDispatcher {
    public final Handler e;
    private final CoroutineDispatcher dispatcher;

    public c_2(Handler handler) {
        this.e = handler;
        this.dispatcher = HandlerDispatcherKt.from(handler);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }
}
