package kds.ui;

import android.content.DialogInterface;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** A dialog list's click listener: a click runs the chosen entry's action. */
public final class ActionListClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final List actions;

    public ActionListClickListener(int kind, List actions) {
        this.kind = kind;
        this.actions = actions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Function0) actions.get(which)).invoke();
    }
}
