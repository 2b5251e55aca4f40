package kds.ui;

import com.zunpos.kds.MainActivity;

/**
 * Stores the order cache and its cursor together.
 */
public final class CacheSaver extends b2.i_2 implements f2.p_2 {
    public final String $cache;
    public final String $cursor;
    public final MainActivity activity;

    public CacheSaver(MainActivity activity, String cache, String cursor, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = activity;
        this.$cache = cache;
        this.$cursor = cursor;
    }

    @Override
    public final kotlin.coroutines.Continuation a(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CacheSaver(this.activity, this.$cache, this.$cursor, continuation);
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((CacheSaver) a((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).l(x1.h_2.a);
    }

    @Override
    public final Object l(Object obj) {
        x1.a_2.M0(obj);
        // Both keys go into one edit and commit() writes them at once, so the cursor is never
        // stored without its matching cache. The commit result is returned.
        return this.activity.prefs().edit().putString("cache", this.$cache).putString("cursor", this.$cursor).commit();
    }
}
