/*
 * Reads FileProvider's parsed roots and authority by reflection on its private strategy;
 * reflection failures become IllegalArgumentException.
 */
package provider;

import android.content.Context;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/** Stand-in for FileProvider's path strategy: b reads the roots and authority that FileProvider parsed for an authority. */
public final class PathRoots {
    public final Map roots;
    public final String authority;

    private PathRoots(Map roots, String authority) {
        this.roots = roots;
        this.authority = authority;
    }

    @SuppressWarnings("unchecked")
    public static PathRoots b(Context context, String authority) {
        try {
            Method method = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
            method.setAccessible(true);
            Object strategy = method.invoke(null, context, authority);
            Field roots = strategy.getClass().getDeclaredField("mRoots");
            Field name = strategy.getClass().getDeclaredField("mAuthority");
            roots.setAccessible(true);
            name.setAccessible(true);
            return new PathRoots((Map<String, File>) roots.get(strategy), (String) name.get(strategy));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No FileProvider paths for " + authority, e);
        }
    }
}
