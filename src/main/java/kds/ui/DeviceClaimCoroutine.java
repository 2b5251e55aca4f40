/*
 * Sends body as a POST to baseUrl plus /api/kds/devices/claim through MainActivity.httpRequest,
 * packaged as a two-argument suspend lambda. create copies the activity, URL and body into a fresh
 * instance bound to the given continuation, and invoke builds that instance and runs it at once
 * with Unit.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeviceClaimCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final String baseUrl;
    public final String body;

    public DeviceClaimCoroutine(MainActivity activity, String baseUrl, String body, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.body = body;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DeviceClaimCoroutine(this.activity, this.baseUrl, this.body, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeviceClaimCoroutine) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resume value carries a failure, it is rethrown here and no request is made.
        ResultKt.throwOnFailure(result);
        return MainActivity.httpRequest(this.activity, this.baseUrl + "/api/kds/devices/claim", "POST", null, this.body);
    }
}
