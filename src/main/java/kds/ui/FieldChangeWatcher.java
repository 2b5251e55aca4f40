/*
 * A text watcher that acts only once an edit is complete: each change calls
 * MainActivity.restartFlashJob with the shared ObjectRef, the activity, the status view, the code
 * field and the container. Because the ObjectRef is a shared mutable holder, each call sees
 * whatever the previous call or the creator left in it.
 */
package kds.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zunpos.kds.MainActivity;

import kotlin.jvm.internal.Ref;

public final class FieldChangeWatcher implements TextWatcher {
    public final Ref.ObjectRef state;
    public final MainActivity activity;
    public final TextView statusView;
    public final EditText codeInput;
    public final LinearLayout container;

    public FieldChangeWatcher(Ref.ObjectRef state, MainActivity mainActivity, TextView textView, EditText editText, LinearLayout linearLayout) {
        this.state = state;
        this.activity = mainActivity;
        this.statusView = textView;
        this.codeInput = editText;
        this.container = linearLayout;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        MainActivity.restartFlashJob(this.state, this.activity, this.statusView, this.codeInput, this.container);
    }

    /**
     * The before-change and on-change hooks are left empty, so only the finished text triggers any
     * work.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
