/*
 * Coroutine body that sends a pair code by POST to the resolve endpoint under the given host, with
 * no token, and returns the Pair produced by the activity's httpRequest.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class PairResolveRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final String host;
    public final String pairCode;

    public PairResolveRequest(MainActivity activity, String host, String pairCode, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.host = host;
        this.pairCode = pairCode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PairResolveRequest(this.activity, this.host, this.pairCode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PairResolveRequest) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        char[] trimChars = {'/'};
        // Trailing slashes are removed first, so a host ending in one or more slashes still yields
        // a single slash before api.
        String url = StringsKt.trimEnd(this.host, trimChars) + "/api/pair/resolve";
        // The pair code is sent as the raw request body, and the token argument is null.
        return MainActivity.httpRequest(this.activity, url, "POST", null, this.pairCode);
    }
}
