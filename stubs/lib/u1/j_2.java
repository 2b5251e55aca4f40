package u1;

import android.content.DialogInterface;

import java.util.List;

/** Stand-in for a merged dialog-list lambda under a shortened name: a click runs the chosen entry's action. */
public final class j_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final List actions;

    public j_2(int kind, List actions) {
        this.kind = kind;
        this.actions = actions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((kotlin.jvm.functions.Function0) actions.get(which)).invoke();
    }
}
