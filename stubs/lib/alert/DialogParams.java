/*
 * Five fields, applied by DialogBuilder.create.
 */
package alert;

import android.content.DialogInterface;
import android.view.View;

/** Stand-in for AlertController.AlertParams under a made-up name. */
public final class DialogParams {
    public View view;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;
}
