/*
 * Builds and shows a confirmation dialog for moving a KdsItem from its current status to
 * targetName whenever it is invoked as a no-argument function. The message shows the item name and
 * both status labels. The positive button passes the item and target to a
 * TransferItemClickListener, and the negative button only closes the dialog.
 */
package kds.ui;

import android.app.AlertDialog;

import com.zunpos.kds.MainActivity;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmSwitchDialog extends Lambda<Object> implements Function0<Object> {
    public final MainActivity activity;
    public final KdsItem device;
    public final String targetName;

    public ConfirmSwitchDialog(MainActivity activity, KdsItem kdsItem, String targetName) {
        super(0);
        this.activity = activity;
        this.device = kdsItem;
        this.targetName = targetName;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        KdsItem kdsItem = this.device;
        String target = this.targetName;

        // Dereferences the activity so that a null one throws NullPointerException here, before
        // any dialog is built.
        mainActivity.getClass();

        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle("\u0e22\u0e49\u0e2d\u0e19\u0e2a\u0e16\u0e32\u0e19\u0e30");

        // First line: the item; second line: current status -> target status.
        String[] lines = {kdsItem.name, MainActivity.statusLabel(kdsItem.status) + "  \u2192  " + MainActivity.statusLabel(target)};
        // Joins the lines with two line separators, which leaves a blank line between the name and
        // the status change; a limit of -1 means nothing is truncated.
        builder.setMessage(CollectionsKt.joinToString(ArraysKt.asList(lines), System.lineSeparator() + System.lineSeparator(), "", "", -1, "...", null));
        builder.setPositiveButton("\u0e22\u0e49\u0e2d\u0e19\u0e01\u0e25\u0e31\u0e1a", new TransferItemClickListener(mainActivity, kdsItem, target));
        builder.setNegativeButton("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01", null);
        builder.show();
        return kotlin.Unit.INSTANCE;
    }
}
