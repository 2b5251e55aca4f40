/*
 * Handles a dialog button tap, choosing what to do from action and the payload captured at
 * creation. Action 0 turns an APK file into a content URI and opens the package installer. Action
 * 1 marks a list of moves ready. Any other action starts a coroutine that acknowledges a staff
 * call. The payload must match the action's expected type, or the cast fails only at click time.
 */
package kds.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zunpos.kds.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

import provider.PathRoots;
import runtime.CoroutineKt;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final MainActivity activity;
    public final Object payload;

    public DialogClickListener(MainActivity mainActivity, Object payload, int action) {
        this.action = action;
        this.activity = mainActivity;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String uri;
        // Only 0 and 1 are matched explicitly, so every other action value takes the staff-call
        // branch.
        switch (action) {
            case 0:
                File file = (File) this.payload;
                MainActivity mainActivity = this.activity;
                CoroutineKt.checkNotNullParameter(mainActivity, "this$0");
                CoroutineKt.checkNotNullParameter(file, "$apk");
                // Root table for the file provider whose authority is the package name plus
                // ".fileprovider"; the same authority goes into the built URI.
                PathRoots pathRoots = PathRoots.b(mainActivity, mainActivity.getPackageName() + ".fileprovider");
                try {
                    // The canonical path is used so prefix matching against the roots is not
                    // defeated by relative segments or links in the file's path.
                    uri = file.getCanonicalPath();
                } catch (IOException e) {
                    throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
                }
                // Pick the longest configured root that contains the file
                Map.Entry entry = null;
                for (Map.Entry entry2 : (Set<Map.Entry>) pathRoots.roots.entrySet()) {
                    String path = ((File) entry2.getValue()).getPath();
                    if (uri.startsWith(path) && (entry == null || path.length() > ((File) entry.getValue()).getPath().length())) {
                        entry = entry2;
                    }
                }
                if (entry == null) {
                    throw new IllegalArgumentException("Failed to find configured root that contains " + uri);
                }
                String path2 = ((File) entry.getValue()).getPath();
                // Strips the root and its separator. For example, root "/data/files" and file
                // "/data/files/apk/a.apk" cut 12 characters and leave "apk/a.apk"; a root already
                // ending in "/" cuts only its own length.
                String strSubstring = uri.substring(path2.length() + (path2.endsWith("/") ? 0 : 1));
                Uri uriBuild = new Uri.Builder().scheme("content").authority(pathRoots.authority).encodedPath(Uri.encode((String) entry.getKey()) + "/" + Uri.encode(strSubstring, "/")).build();
                Intent intent = new Intent("android.intent.action.VIEW");
                // This MIME type lets the view intent be handled by the package installer.
                intent.setDataAndType(uriBuild, "application/vnd.android.package-archive");
                intent.setFlags(268435457);
                try {
                    mainActivity.startActivity(intent);
                    return;
                } catch (Throwable th) {
                    CoroutineKt.createFailure(th);
                    Toast.makeText(mainActivity, "ติดตั้งอัปเดตไม่สำเร็จ กรุณาลองใหม่", Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                List list = (List) this.payload;
                MainActivity mainActivity2 = this.activity;
                CoroutineKt.checkNotNullParameter(mainActivity2, "this$0");
                CoroutineKt.checkNotNullParameter(list, "$moves");
                mainActivity2.markReady(list);
                return;
            default:
                JSONObject jSONObject = (JSONObject) this.payload;
                MainActivity mainActivity3 = this.activity;
                CoroutineKt.checkNotNullParameter(mainActivity3, "this$0");
                CoroutineKt.checkNotNullParameter(jSONObject, "$call");
                // The acknowledgement runs on the activity's lifecycle scope, so it is cancelled
                // if the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StaffCallAckCoroutine(mainActivity3, jSONObject, null));
                return;
        }
    }
}
