/*
 * Coroutine body that sends an HTTP request to the activity's base URL plus a path, with the saved
 * token, and retries or switches host on failure. A first value of 0 in the returned Pair counts
 * as failure. A failed GET whose error mentions SocketTimeout is tried once more on the same URL.
 * If the request still fails and the base URL differs from the saved host, it is resent to the
 * saved host, unless the last error mentions SocketTimeout. The Pair from the last request made is
 * returned.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FetchWithHostFallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $method;
    public final String $body;
    public final String $path;
    public final MainActivity activity;

    public FetchWithHostFallback(MainActivity activity, String path, String method, String body, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$path = path;
        this.$method = method;
        this.$body = body;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FetchWithHostFallback(this.activity, this.$path, this.$method, this.$body, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchWithHostFallback) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        String token = mainActivity.prefs().getString("token", "");
        String savedHost = mainActivity.prefs().getString("host", "");
        // Trailing slashes are removed before hostUrl is compared with baseUrl and put in front of
        // path. A null saved host is treated as empty.
        String hostUrl = StringsKt.trimEnd(savedHost != null ? savedHost : "", '/');
        String baseUrl = mainActivity.baseUrl();
        String path = this.$path;
        String url = baseUrl + path;
        String method = this.$method;
        String body = this.$body;
        Pair response = MainActivity.httpRequest(mainActivity, url, method, token, body);
        // A timed-out GET is retried once on the same base URL.
        if (((Number) response.getFirst()).intValue() == 0 && Intrinsics.areEqual(method, "GET")) {
            String error = mainActivity.lastError;
            // The match is case-sensitive, because the ignore-case flag is false.
            if (error != null && StringsKt.contains(error, "SocketTimeout", false)) {
                response = MainActivity.httpRequest(mainActivity, baseUrl + path, method, token, body);
            }
        }
        if (((Number) response.getFirst()).intValue() != 0) {
            return response;
        }
        // When the saved host is the same as the base URL, falling back would repeat the identical
        // request, so the failure is returned as it is.
        if (Intrinsics.areEqual(baseUrl, hostUrl)) {
            return response;
        }
        // Other failures fall back to the saved host.
        String error = mainActivity.lastError;
        // A timeout is never sent to the saved host. For example, a POST that timed out on baseUrl
        // returns that failed response. A GET that timed out twice also stops here.
        return (error == null || !StringsKt.contains(error, "SocketTimeout", false)) ? MainActivity.httpRequest(mainActivity, hostUrl + path, method, token, body) : response;
    }
}
