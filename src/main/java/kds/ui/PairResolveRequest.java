package kds.ui;

import com.zunpos.kds.MainActivity;

/**
 * Resolves a pairing code against a given host.
 */
public final class PairResolveRequest extends b2.i_2 implements f2.p_2 {
    public final MainActivity activity;
    public final String host;
    public final String pairCode;

    public PairResolveRequest(MainActivity activity, String host, String pairCode, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = activity;
        this.host = host;
        this.pairCode = pairCode;
    }

    @Override
    public final kotlin.coroutines.Continuation a(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PairResolveRequest(this.activity, this.host, this.pairCode, continuation);
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((PairResolveRequest) a((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).l(x1.h_2.a);
    }

    @Override
    public final Object l(Object obj) {
        x1.a_2.M0(obj);
        char[] trimChars = {'/'};
        String url = n2.k_2.o1(this.host, trimChars) + "/api/pair/resolve";
        // The pair code is sent as the raw POST body with a null token; the host is passed through
        // o1 with '/' before the path is added.
        return MainActivity.httpRequest(this.activity, url, "POST", null, this.pairCode);
    }
}
