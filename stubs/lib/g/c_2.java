package g;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Stand-in for ViewModelProvider under a shortened name: k gets the view model under a key. */
public final class c_2 {
    private final ViewModelProvider provider;

    public c_2(androidx.lifecycle.o0_2 store, ViewModelProvider.Factory factory, m0.b_2 extras) {
        this.provider = new ViewModelProvider(store.store, factory);
    }

    public <T extends ViewModel> T k(Class<T> modelClass, String key) {
        return provider.get(key, modelClass);
    }
}
