package g;

import android.content.DialogInterface;

/** Stand-in for AlertController.AlertParams under a shortened name: list items in o, their listener in q. */
public final class e_2 {
    public CharSequence[] o;
    public DialogInterface.OnClickListener q;
}
