package alert;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for AlertDialog.Builder under a made-up name: the fields set in params apply when the dialog is created. */
public final class DialogBuilder extends AlertDialog.Builder {
    public final Object params = new DialogParams();

    public DialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        DialogParams p = (DialogParams) params;
        if (p.view != null) {
            setView(p.view);
        }
        if (p.items != null) {
            setItems(p.items, p.itemListener);
        }
        if (p.neutralText != null) {
            setNeutralButton(p.neutralText, p.neutralListener);
        }
        return super.create();
    }
}
