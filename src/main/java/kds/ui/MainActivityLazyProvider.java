/*
 * A no-argument provider bound to an activity, where the kind picks what invoke returns. Kind 0
 * opens the "kds_identity" preferences, and kinds 1 and 2 change a MainActivity field and schedule
 * a render. Any other kind looks up a view model from the owner's store using a factory and
 * creation extras built here. Kinds 0–2 cast the owner to MainActivity, so they need that activity
 * type.
 */
package kds.ui;

import android.app.Activity;
import android.app.Application;

import com.zunpos.kds.MainActivity;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityLazyProvider extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final androidx.lifecycle.p0_2 owner;

    public MainActivityLazyProvider(androidx.lifecycle.p0_2 componentActivity, int i) {
        super(0);
        this.kind = i;
        this.owner = componentActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Mode 0 is Context.MODE_PRIVATE.
                return ((MainActivity) this.owner).getSharedPreferences("kds_identity", 0);
            case 1:
                ((MainActivity) this.owner).connectionState = "served";
                MainActivity mainActivity = (MainActivity) this.owner;
                mainActivity.scheduleRender();
                return kotlin.Unit.INSTANCE;
            case 2:
                ((MainActivity) this.owner).selectedCategoryId = null;
                MainActivity mainActivity2 = (MainActivity) this.owner;
                mainActivity2.scheduleRender();
                return kotlin.Unit.INSTANCE;
            default:
                // Builds the SavedStateHandlesVM with the activity's default creation extras.
                androidx.lifecycle.p0_2 componentActivity = this.owner;
                final androidx.lifecycle.m0_2 factory = new androidx.lifecycle.m0_2();
                androidx.lifecycle.o0_2 viewModelStore = componentActivity.b();
                m0.b_2 creationExtras;
                // Only an owner that passes this instanceof check gets a new extras map seeded
                // from m0.a_2.b and filled from the activity; any other owner uses m0.a_2.b as it
                // is.
                if (componentActivity instanceof androidx.lifecycle.i_2) {
                    Activity activity = (b.k_2) componentActivity;
                    creationExtras = new m0.c_2(m0.a_2.b);
                    Application application = activity.getApplication();
                    Map extras = creationExtras.a;
                    // The application entry is added only when getApplication returns non-null.
                    if (application != null) {
                        extras.put(androidx.lifecycle.m0_2.a, activity.getApplication());
                    }
                    // The same activity object is stored under two different keys.
                    extras.put(androidx.lifecycle.i0_2.a, activity);
                    extras.put(androidx.lifecycle.i0_2.b, activity);
                    // Intent extras are added only when both the intent and its extras bundle are
                    // non-null.
                    if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                        extras.put(androidx.lifecycle.i0_2.c, activity.getIntent().getExtras());
                    }
                } else {
                    creationExtras = m0.a_2.b;
                }
                // The store, factory and extras are passed together with the k0_2 class and that
                // key string, and the result is cast to k0_2.
                return (androidx.lifecycle.k0_2) new g.c_2(viewModelStore, factory, creationExtras).k(androidx.lifecycle.k0_2.class, "androidx.lifecycle.internal.SavedStateHandlesVM");
        }
    }
}
