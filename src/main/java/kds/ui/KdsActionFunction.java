/*
 * Function reference bound to a MainActivity receiver that runs one of several kitchen-display
 * actions, chosen by kind. Kind 0 advances one item a single step and kind 1 advances the eligible
 * items of an order. Both update statuses locally, mark the ids in flight, re-render, and then
 * launch a job on the lifecycle scope to send the actions. Kind 2 opens a dialog offering to
 * revert the item's status or report it sold out. Kind 3 opens a confirmation dialog for reverting
 * every revertible item of an order. Repeated taps are filtered per id through the activity's
 * last-tap maps.
 */
package kds.ui;

import android.app.AlertDialog;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zunpos.kds.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.UUID;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONException;
import org.json.JSONObject;

public final class KdsActionFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * In invoke, kinds 0 and 2 take the item path, and 1 and every other value take the order
     * path. referenceName and referenceSignature also read it.
     */
    public final int kind;

    public KdsActionFunction(int kind, Object receiver) {
        // Arity 1. The name and signature only identify the reference; the behaviour comes from
        // invoke.
        super(1, receiver, MainActivity.class, referenceName(kind), referenceSignature(kind), 0);
        this.kind = kind;
    }

    // Kind 1 advances an order, 2 shows item actions, 3 undoes an order, anything else advances an item.
    private static String referenceName(int kind) {
        switch (kind) {
            case 1:
                return "advanceOrder";
            case 2:
                return "showItemActions";
            case 3:
                return "undoOrder";
            default:
                return "advanceItem";
        }
    }

    /**
     * The method descriptor lists the parameter type and a void return, and is chosen by the same
     * kind as referenceName.
     */
    private static String referenceSignature(int kind) {
        switch (kind) {
            case 1:
                return "advanceOrder(Lcom/zunpos/kds/KdsOrder;)V";
            case 2:
                return "showItemActions(Lcom/zunpos/kds/KdsItem;)V";
            case 3:
                return "undoOrder(Lcom/zunpos/kds/KdsOrder;)V";
            default:
                return "advanceItem(Lcom/zunpos/kds/KdsItem;)V";
        }
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The argument is cast to KdsItem or KdsOrder to match the kind, so passing the wrong type
        // throws ClassCastException.
        switch (kind) {
            case 0:
                handleItem((KdsItem) obj);
                return unit;
            case 1:
                handleOrder((KdsOrder) obj);
                return unit;
            case 2:
                handleItem((KdsItem) obj);
                return unit;
            default:
                handleOrder((KdsOrder) obj);
                return unit;
        }
    }

    /**
     * Kind 0 advances the item; any other kind opens the item action dialog. A JSONException from
     * building the action is rethrown unchecked.
     */
    public final void handleItem(KdsItem kdsItem) {
        try {
            MainActivity mainActivity = (MainActivity) this.receiver;
            switch (this.kind) {
                case 0: {
                    Intrinsics.checkNotNullParameter(kdsItem, "p0");
                    LinkedHashSet inFlightIds = mainActivity.inFlightItemIds;
                    long itemId = kdsItem.id;
                    // The tap is ignored while the item's id is in inFlightItemIds, so a second
                    // action can't start while the first is still marked.
                    if (!inFlightIds.contains(itemId)) {
                        long now = System.currentTimeMillis();
                        LinkedHashMap lastTapAt = mainActivity.lastItemTapAt;
                        // An id that was never tapped reads as 0, so its first tap always passes
                        // the 500 ms check.
                        Long l = (Long) lastTapAt.get(itemId);
                        // Ignore repeated taps on the same item within 500 ms.
                        if (now - (l != null ? l.longValue() : 0L) >= 500) {
                            lastTapAt.put(itemId, Long.valueOf(now));
                            MainActivity.trimOldEntries(lastTapAt, now);
                            Collection<KdsOrder> orders = mainActivity.ordersById.values();
                            Intrinsics.checkNotNullExpressionValue(orders, "<get-values>(...)");
                            // The item is looked up again in the activity's current orders instead
                            // of using the passed object, so the latest status decides the step.
                            // If it is no longer found, nothing happens.
                            Iterator items = SequencesKt.flatMap(CollectionsKt.asSequence(orders), (Function1) KdsItemSelector.ITEMS_FOR_ADVANCE).iterator();
                            Object candidate;
                            while (true) {
                                if (!items.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = items.next();
                                if (((KdsItem) candidate).id == itemId) {
                                    break;
                                }
                            }
                            KdsItem current = (KdsItem) candidate;
                            if (current == null) {
                                return;
                            }
                            String status = current.status;
                            // Each hash branch is confirmed with equals. pending goes to cooking
                            // (the default below), cooking to ready, and ready to served. Any
                            // other status, served included, returns with no change.
                            int hashCode = status.hashCode();
                            String next = "cooking";
                            if (hashCode != -682587753) {
                                if (hashCode != 108386723) {
                                    if (hashCode != 952189850 || !status.equals("cooking")) {
                                        return;
                                    }
                                    next = "ready";
                                } else {
                                    if (!status.equals("ready")) {
                                        return;
                                    }
                                    next = "served";
                                }
                            } else if (!status.equals("pending")) {
                                return;
                            }
                            long currentId = current.id;
                            // The id is marked in flight and the status changed locally before the
                            // job is launched, so the screen shows the new state at once.
                            inFlightIds.add(currentId);
                            current.status = next;
                            // Each action carries its own newly generated random UUID as
                            // action_key.
                            JSONObject action = new JSONObject().put("item_id", currentId).put("status", next).put("action_key", UUID.randomUUID().toString());
                            mainActivity.scheduleRender();
                            mainActivity.refreshStatus();
                            // The toast appears only when the item reaches served.
                            if (Intrinsics.areEqual(next, "served")) {
                                Toast.makeText(mainActivity, "\u0e22\u0e49\u0e32\u0e22\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e44\u0e1b\u0e41\u0e17\u0e47\u0e1a \u0e40\u0e2a\u0e34\u0e23\u0e4c\u0e1f\u0e41\u0e25\u0e49\u0e27", 0).show();
                            }
                            // The job runs on the activity's lifecycle scope, so it is cancelled
                            // if the activity is destroyed. It receives this single action.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyActionsJob(mainActivity, action, null));
                        }
                    }
                    return;
                }
                default: {
                    Intrinsics.checkNotNullParameter(kdsItem, "p0");
                    Collection<KdsOrder> orders = mainActivity.ordersById.values();
                    Intrinsics.checkNotNullExpressionValue(orders, "<get-values>(...)");
                    Iterator items = SequencesKt.flatMap(CollectionsKt.asSequence(orders), (Function1) KdsItemSelector.ITEMS_FOR_ACTIONS).iterator();
                    Object candidate;
                    while (true) {
                        if (!items.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = items.next();
                        if (((KdsItem) candidate).id == kdsItem.id) {
                            break;
                        }
                    }
                    KdsItem current = (KdsItem) candidate;
                    // If the item is no longer in the current orders, the passed object is used as
                    // it is.
                    KdsItem target = current != null ? current : kdsItem;
                    // The lookup is keyed by the current status. A null result means no revert
                    // entry is offered.
                    String previous = (String) mainActivity.previousStatus.get(target.status);
                    ArrayList labels = new ArrayList<>();
                    ArrayList actions = new ArrayList<>();
                    if (previous != null) {
                        labels.add("\u21a9  \u0e22\u0e49\u0e2d\u0e19\u0e01\u0e25\u0e31\u0e1a\u0e40\u0e1b\u0e47\u0e19 ".concat(MainActivity.statusLabel(previous)));
                        actions.add(new ConfirmSwitchDialog(mainActivity, target, previous));
                    }
                    // A sold-out entry needs both the activity setting and a non-null product id
                    // on the item.
                    if (mainActivity.soldOutReportEnabled && target.productId != null) {
                        labels.add("\ud83d\udeab  \u0e41\u0e08\u0e49\u0e07\u0e02\u0e2d\u0e07\u0e2b\u0e21\u0e14");
                        actions.add(new MainActivityCallback(mainActivity, target, 1));
                    }
                    // With no entries to offer, a toast is shown instead of an empty dialog.
                    if (labels.isEmpty()) {
                        Toast.makeText(mainActivity, "\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e19\u0e35\u0e49\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e21\u0e35\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e43\u0e2b\u0e49\u0e22\u0e49\u0e2d\u0e19", 0).show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle(target.name);
                        CharSequence[] labelArray = (CharSequence[]) labels.toArray(new String[0]);
                        // labels and actions are filled together, so index i of the label list
                        // matches index i of the action list.
                        ActionListClickListener listener = new ActionListClickListener(1, actions);
                        builder.setItems(labelArray, listener);
                        // A null listener means the button only dismisses the dialog.
                        builder.setNegativeButton("\u0e1b\u0e34\u0e14", null);
                        builder.show();
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Kind 1 advances the order's eligible items; any other kind offers to revert them. A
     * JSONException is rethrown unchecked.
     */
    public final void handleOrder(KdsOrder kdsOrder) {
        try {
            MainActivity mainActivity = (MainActivity) this.receiver;
            switch (this.kind) {
                case 1: {
                    Intrinsics.checkNotNullParameter(kdsOrder, "p0");
                    mainActivity.getClass();
                    long now = System.currentTimeMillis();
                    LinkedHashMap lastTapAt = mainActivity.lastOrderTapAt;
                    long orderId = kdsOrder.id;
                    Long l = (Long) lastTapAt.get(orderId);
                    // Ignore repeated taps on the same order within 500 ms.
                    if (now - (l != null ? l.longValue() : 0L) >= 500L) {
                        lastTapAt.put(orderId, Long.valueOf(now));
                        MainActivity.trimOldEntries(lastTapAt, now);
                        // Only the items listed in the caller's order object are used, but they
                        // are read from the activity's latest copy of that order when one exists.
                        // For example, if the caller lists items 5 and 6 and the latest copy holds
                        // 5, 6 and 7, only 5 and 6 are used, with their latest statuses.
                        LinkedHashSet itemIds = new LinkedHashSet<>();
                        Iterator iterator = kdsOrder.items.iterator();
                        while (iterator.hasNext()) {
                            itemIds.add(((KdsItem) iterator.next()).id);
                        }
                        KdsOrder latest = (KdsOrder) mainActivity.ordersById.get(orderId);
                        KdsOrder source = latest != null ? latest : kdsOrder;
                        ArrayList items = new ArrayList<>();
                        Iterator sourceIterator = source.items.iterator();
                        while (sourceIterator.hasNext()) {
                            Object item = sourceIterator.next();
                            if (itemIds.contains(((KdsItem) item).id)) {
                                items.add(item);
                            }
                        }
                        if (!items.isEmpty()) {
                            // The combined status of these items picks the step. Each hash branch
                            // is confirmed with equals, and any status other than pending, cooking
                            // or ready returns.
                            String status = StatusBadgeHolder.computeOrderStatus(items);
                            int hashCode = status.hashCode();
                            String next;
                            if (hashCode != -682587753) {
                                if (hashCode != 108386723) {
                                    if (hashCode != 952189850 || !status.equals("cooking")) {
                                        return;
                                    }
                                    next = "ready";
                                } else {
                                    if (!status.equals("ready")) {
                                        return;
                                    }
                                    next = "served";
                                }
                            } else {
                                if (!status.equals("pending")) {
                                    return;
                                }
                                next = "cooking";
                            }
                            // Targets are the items that are behind the next status. For cooking,
                            // that means pending items. For ready, pending and cooking items. For
                            // served, every item not yet served. For example, with items pending,
                            // cooking and ready moving to ready, only the first two are targeted.
                            ArrayList targets = new ArrayList<>();
                            if (Intrinsics.areEqual(next, "cooking")) {
                                for (Object item : items) {
                                    if (Intrinsics.areEqual(((KdsItem) item).status, "pending")) {
                                        targets.add(item);
                                    }
                                }
                            } else if (Intrinsics.areEqual(next, "ready")) {
                                for (Object item : items) {
                                    if (ArraysKt.asList(new String[]{"pending", "cooking"}).contains(((KdsItem) item).status)) {
                                        targets.add(item);
                                    }
                                }
                            } else {
                                for (Object item : items) {
                                    if (!Intrinsics.areEqual(((KdsItem) item).status, "served")) {
                                        targets.add(item);
                                    }
                                }
                            }
                            // If there are no targets, no action is sent.
                            if (!targets.isEmpty()) {
                                LinkedHashSet inFlightIds = mainActivity.inFlightItemIds;
                                // If any target is already in flight, the whole tap is dropped
                                // rather than sending part of the set.
                                for (Object item : targets) {
                                    if (inFlightIds.contains(((KdsItem) item).id)) {
                                        return;
                                    }
                                }
                                // Every target is marked in flight and set to next before the job
                                // is launched. Each one gets its own action JSON with a new UUID.
                                ArrayList actions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(targets, 10));
                                for (KdsItem item : (ArrayList<KdsItem>) targets) {
                                    inFlightIds.add(item.id);
                                    item.status = next;
                                    actions.add(new JSONObject().put("item_id", item.id).put("status", next).put("action_key", UUID.randomUUID().toString()));
                                }
                                mainActivity.scheduleRender();
                                mainActivity.refreshStatus();
                                if (Intrinsics.areEqual(next, "served")) {
                                    Toast.makeText(mainActivity, "\u0e22\u0e49\u0e32\u0e22\u0e2d\u0e2d\u0e40\u0e14\u0e2d\u0e23\u0e4c\u0e44\u0e1b\u0e41\u0e17\u0e47\u0e1a \u0e40\u0e2a\u0e34\u0e23\u0e4c\u0e1f\u0e41\u0e25\u0e49\u0e27", 0).show();
                                }
                                // All the order's actions go to one ApplyOrderActionsJob on the
                                // lifecycle scope.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyOrderActionsJob(mainActivity, actions, null));
                            }
                        }
                    }
                    return;
                }
                default: {
                    Intrinsics.checkNotNullParameter(kdsOrder, "p0");
                    mainActivity.getClass();
                    LinkedHashSet itemIds = new LinkedHashSet<>();
                    Iterator iterator = kdsOrder.items.iterator();
                    while (iterator.hasNext()) {
                        itemIds.add(((KdsItem) iterator.next()).id);
                    }
                    // Same filtering as the advance branch: the caller's item ids, with state
                    // taken from the latest copy of the order.
                    KdsOrder latest = (KdsOrder) mainActivity.ordersById.get(kdsOrder.id);
                    KdsOrder source = latest == null ? kdsOrder : latest;
                    ArrayList items = new ArrayList<>();
                    Iterator sourceIterator = source.items.iterator();
                    while (sourceIterator.hasNext()) {
                        Object item = sourceIterator.next();
                        if (itemIds.contains(((KdsItem) item).id)) {
                            items.add(item);
                        }
                    }
                    // Pairs of item and the status it can be reverted to.
                    ArrayList reverts = new ArrayList<>();
                    for (KdsItem item : (ArrayList<KdsItem>) items) {
                        // Items whose status has no entry in previousStatus are left out of the
                        // revert list.
                        String previous = (String) mainActivity.previousStatus.get(item.status);
                        if (previous != null) {
                            reverts.add(new Pair(item, previous));
                        }
                    }
                    if (reverts.isEmpty()) {
                        Toast.makeText(mainActivity, "\u0e43\u0e1a\u0e19\u0e35\u0e49\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e21\u0e35\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e43\u0e2b\u0e49\u0e22\u0e49\u0e2d\u0e19", 0).show();
                    } else {
                        ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reverts, 10));
                        for (Pair revert : (ArrayList<Pair>) reverts) {
                            labels.add(MainActivity.statusLabel((String) revert.getSecond()));
                        }
                        // Duplicate labels are merged before joining with " / ". For example,
                        // three items that would all go back to the same status give one label,
                        // while the count line still says 3.
                        String summary = CollectionsKt.joinToString(CollectionsKt.distinct(labels), " / ", "", "", -1, "...", null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle("\u0e22\u0e49\u0e2d\u0e19\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e17\u0e31\u0e49\u0e07\u0e43\u0e1a");
                        String[] lines = new String[2];
                        String title = kdsOrder.orderTitle;
                        // The first line is the order title, or the table when there is no title.
                        lines[0] = title == null ? kdsOrder.table : title;
                        lines[1] = reverts.size() + " \u0e23\u0e32\u0e22\u0e01\u0e32\u0e23  \u2192  " + summary;
                        // Joining with two line separators puts a blank line between the title
                        // line and the count line.
                        builder.setMessage(CollectionsKt.joinToString(ArraysKt.asList(lines), System.lineSeparator() + System.lineSeparator(), "", "", -1, "...", null));
                        // The positive button passes the revert list to DialogClickListener. The
                        // negative button only dismisses the dialog.
                        builder.setPositiveButton("\u0e22\u0e49\u0e2d\u0e19\u0e01\u0e25\u0e31\u0e1a", new DialogClickListener(mainActivity, reverts, 1));
                        builder.setNegativeButton("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01", null);
                        builder.show();
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original exception is thrown. The RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
