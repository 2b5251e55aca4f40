/*
 * A dialog button handler that marks one item ready with a given target. It wraps the item and
 * target into a single pair in a one-element list and passes that list to the activity's
 * markReady. The clicked button index is not used.
 */
package kds.ui;

import android.content.DialogInterface;

import com.zunpos.kds.MainActivity;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class TransferItemClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final KdsItem item;
    public final String target;

    /**
     * The item and target are fixed at construction, so one listener instance always sends the
     * same pair.
     */
    public TransferItemClickListener(MainActivity mainActivity, KdsItem kdsItem, String str) {
        this.activity = mainActivity;
        this.item = kdsItem;
        this.target = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        KdsItem kdsItem = this.item;
        String str = this.target;
        mainActivity.markReady(CollectionsKt.listOf(new Pair(kdsItem, str)));
    }
}
