package kds.ui;

import com.zunpos.kds.MainActivity;
import x1.Unit;

/**
 * Coroutine body that POSTs body to the device claim endpoint under baseUrl and returns whatever
 * httpRequest returns.
 */
public final class DeviceClaimCoroutine extends b2.i_2 implements f2.p_2 {
    public final MainActivity activity;
    public final String baseUrl;
    public final String body;

    public DeviceClaimCoroutine(MainActivity activity, String baseUrl, String body, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.body = body;
    }

    @Override
    public final kotlin.coroutines.Continuation a(Object value, kotlin.coroutines.Continuation continuation) {
        // Each start gets a fresh instance bound to its own continuation. The value argument is
        // ignored.
        return new DeviceClaimCoroutine(this.activity, this.baseUrl, this.body, continuation);
    }

    @Override
    public final Object b(Object scope, Object completion) {
        return ((DeviceClaimCoroutine) a((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).l(Unit.a);
    }

    @Override
    public final Object l(Object result) {
        x1.a_2.M0(result);
        // Plain concatenation, so a trailing slash on baseUrl yields a double slash before "api".
        return MainActivity.httpRequest(this.activity, this.baseUrl + "/api/kds/devices/claim", "POST", null, this.body);
    }
}
