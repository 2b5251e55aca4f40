/*
 * Binds a RecyclerView of order cards for the kitchen display. An AsyncListDiffer holds the
 * current order list, and item count, stable ids and binding all read from it. Each bind rebuilds
 * the card's views from the KdsOrder: a header, type and age line, note, then one row per item
 * inside a ScrollAwareScrollView whose scroll offset is restored from itemCache. Static helpers
 * parse the ISO-like timestamps, turn them into elapsed minutes, and build each item's status and
 * duration label.
 */
package kds.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.zunpos.kds.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keyed by order id, so by a boxed Long, and holds an Integer scroll offset. Entries must use
     * Long keys, or the get on bind misses them.
     */
    public final LinkedHashMap itemCache;
    /**
     * The differ owns the current list, so list updates have to go through it for the count, ids
     * and bound cards to agree.
     */
    public final AsyncListDiffer differ;
    public final Function1 onCooking;
    public final Function1 onPending;
    public final Function1 onReady;
    public final Function1 onServed;

    /**
     * Arguments are stored in the order pending, cooking, ready, served, so callers must pass them
     * in that order.
     */
    public OrderAdapter(KdsActionFunction kdsActionFunction, KdsActionFunction kdsActionFunction2, KdsActionFunction kdsActionFunction3, KdsActionFunction kdsActionFunction4) {
        this.onPending = kdsActionFunction;
        this.onCooking = kdsActionFunction2;
        this.onReady = kdsActionFunction3;
        this.onServed = kdsActionFunction4;
        this.itemCache = new LinkedHashMap<>();
        this.differ = new AsyncListDiffer(this, new OrderDiffCallback());
        // Stable ids must be set before any observer registers, so it is done here in the
        // constructor. getItemId returns the order id, which must be unique within the list.
        if (hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        setHasStableIds(true);
    }

    /**
     * Served items are in the final else, so their start is createdAt and the label is the total
     * from creation to serving. For example, creation at 10:00 and serving at 10:47 gives 47
     * minutes, shown as "✓ รวม 47น.". A ready item uses readyAt first, then cookingAt, then
     * createdAt.
     */
    public static final String buildItemLabel(OrderAdapter orderAdapter, KdsItem kdsItem) {
        long j;
        String status = kdsItem.status;
        String createdAt = kdsItem.createdAt;
        // Start time: when cooking or ready began, else when the item was created.
        String str = kdsItem.cookingAt;
        if (Intrinsics.areEqual(status, "cooking")) {
            if (str == null) {
                str = createdAt;
            }
        } else if (Intrinsics.areEqual(status, "ready")) {
            String readyAt = kdsItem.readyAt;
            if (readyAt != null) {
                str = readyAt;
            } else if (str == null) {
                str = createdAt;
            }
        } else {
            str = createdAt;
        }
        // With no usable start time the label is empty rather than a zero duration.
        if (str == null) {
            return "";
        }
        String servedAt = kdsItem.servedAt;
        if (Intrinsics.areEqual(kdsItem.status, "served") && servedAt != null) {
            // Served items show the time from start until serving.
            j = 0;
            Long parseTimestamp = parseTimestamp(str);
            if (parseTimestamp != null) {
                long longValue = parseTimestamp.longValue();
                Long parseTimestamp2 = parseTimestamp(servedAt);
                if (parseTimestamp2 != null) {
                    long elapsed = (parseTimestamp2.longValue() - longValue) / 60000;
                    // A serve time before the start, or a timestamp that cannot be parsed, leaves
                    // j at 0.
                    if (elapsed >= 0) {
                        j = elapsed;
                    }
                }
            }
        } else {
            j = minutesSince(str);
        }
        StringBuilder sb = new StringBuilder();
        // Minutes split into hours and minutes. For example, 135 gives "2ชม. " and then 15, so the
        // text is "2ชม. 15น.".
        if (j >= 60) {
            sb.append(j / 60);
            sb.append("ชม. ");
            j %= 60;
        }
        String duration = sb.append(j).append("น.").toString();
        String prefix;
        switch (kdsItem.status) {
            case "cooking":
                prefix = "🔥 ทำ ";
                break;
            case "ready":
                prefix = "🔔 รอเสิร์ฟ ";
                break;
            case "pending":
                prefix = "◷ รอ ";
                break;
            // Any status other than the three named ones gets the served prefix.
            default:
                prefix = "✓ รวม ";
                break;
        }
        return prefix + duration;
    }

    /**
     * The result is truncated, not rounded. At density 1.5, 5 dp gives 7 px (7.5 cut down), and at
     * density 2, 10 dp gives 20 px.
     */
    public static int dpToPx(Context context, int i) {
        return (int) (i * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Tries three patterns in turn and returns the first successful parse as epoch milliseconds,
     * or null. A value with fractional seconds fails the first pattern at the "." and matches the
     * second. A value with no offset falls through to the third, where it is read in the device's
     * default time zone.
     */
    public static Long parseTimestamp(String str) {
        Iterable listOf = ArraysKt.asList(new String[]{"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss"});
        Iterator it = listOf.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            String str2 = (String) it.next();
            Long l = null;
            try {
                Date parse = new SimpleDateFormat(str2, Locale.US).parse(str);
                if (parse != null) {
                    l = Long.valueOf(parse.getTime());
                }
            } catch (Exception unused) {
            }
            if (l != null) {
                return l;
            }
        }
    }

    /**
     * Style 1 is Typeface.BOLD and is applied on top of the current typeface only when the flag is
     * set.
     */
    public static TextView createTextView(Context context, String str, float f, int i, boolean z) {
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextSize(f);
        textView.setTextColor(i);
        if (z) {
            textView.setTypeface(textView.getTypeface(), 1);
        }
        return textView;
    }

    /**
     * Uses the same three patterns as parseTimestamp and returns whole minutes elapsed until now,
     * rounded down. For example, 125000 ms ago gives 2. A future time gives 0, and so does an
     * unparseable string, so the two look the same as "just now".
     */
    public static long minutesSince(String str) {
        Iterable listOf = ArraysKt.asList(new String[]{"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss"});
        Iterator it = listOf.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String str2 = (String) it.next();
            Long l = null;
            try {
                Date parse = new SimpleDateFormat(str2, Locale.US).parse(str);
                if (parse != null) {
                    l = Long.valueOf(parse.getTime());
                }
            } catch (Exception unused) {
            }
            if (l != null) {
                Long valueOf = Long.valueOf(l.longValue());
                long longValue = (System.currentTimeMillis() - valueOf.longValue()) / 60000;
                return longValue < 0 ? 0L : longValue;
            }
        }
        return 0L;
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final long getItemId(int position) {
        // The element is cast to KdsOrder, so the differ's list may hold only orders.
        return ((KdsOrder) this.differ.getCurrentList().get(position)).id;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = dpToPx(context, 10);
        card.setPadding(pad, pad, pad, pad);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        card.setLayoutParams(params);
        return new StatusBadgeHolder(this, card);
    }

    // A card per order: number and title, status badge, type and age, note, then its items in a
    // scroll view whose position is kept per order.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StatusBadgeHolder holder = (StatusBadgeHolder) viewHolder;
        KdsOrder order = (KdsOrder) this.differ.getCurrentList().get(position);
        LinearLayout card = holder.container;
        Context context = card.getContext();
        // Holders are recycled, so earlier children are removed and the whole card is rebuilt on
        // each bind.
        card.removeAllViews();
        card.setBackground(holder.createSolidBackground(KdsColors.CARD));
        card.setOnClickListener(new ViewClickListener(this, 3, order));
        card.setOnLongClickListener(new LongClickListener(this, order, 1));
        // The badge reflects the status derived from the items, not a field stored on the order.
        String status = StatusBadgeHolder.computeOrderStatus(order);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // When the order has no title, the table is shown in its place.
        String title = order.orderTitle != null ? order.orderTitle : order.table;
        header.addView(createTextView(context, "#" + order.number + "  " + title, 17f, KdsColors.TEXT_PRIMARY, true), new LinearLayout.LayoutParams(0, -2, 1f));
        TextView badge = createTextView(context, MainActivity.statusLabel(status), 12f, KdsColors.TEXT_PRIMARY, true);
        badge.setPadding(dpToPx(context, 8), dpToPx(context, 2), dpToPx(context, 8), dpToPx(context, 2));
        badge.setBackground(holder.createStatusBackground(status));
        header.addView(badge);
        card.addView(header);
        // The age shown comes from the order's createdAt, and it is 0 when that cannot be parsed.
        card.addView(createTextView(context, order.orderType + " \u00b7 " + minutesSince(order.createdAt) + "น.", 12f, KdsColors.TEXT_SECONDARY, false));
        if (order.note != null && !order.note.isEmpty()) {
            card.addView(createTextView(context, "📝 " + order.note, 13f, KdsColors.WARNING, false));
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (KdsItem item : order.items) {
            list.addView(itemRow(context, holder, item));
        }
        ScrollAwareScrollView scroll = new ScrollAwareScrollView(context);
        scroll.addView(list);
        // More than six items fixes the list at 320 dp so it scrolls. Six or fewer let it wrap its
        // content.
        card.addView(scroll, new LinearLayout.LayoutParams(-1, order.items.size() > 6 ? dpToPx(context, 320) : -2));
        Integer saved = (Integer) itemCache.get(order.id);
        if (saved != null) {
            // The scroll is posted so it runs after layout, when the list has height to scroll
            // into.
            scroll.post(() -> scroll.scrollTo(0, saved));
        }
        scroll.setOnScrollChangeListener(new ScrollChangeListener(this, order));
    }

    private View itemRow(Context context, StatusBadgeHolder holder, KdsItem item) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = dpToPx(context, 6);
        row.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = pad;
        row.setLayoutParams(params);
        row.setBackground(holder.createSolidBackground(KdsColors.SURFACE));
        // Whole quantities print without a decimal, so 2.0 shows as "2" while 1.5 stays "1.5".
        String qty = item.qty == Math.rint(item.qty) ? String.valueOf((long) item.qty) : String.valueOf(item.qty);
        boolean served = "served".equals(item.status);
        // The hourglass marks an item with an action still pending, and served items use the
        // secondary text colour.
        row.addView(createTextView(context, qty + "× " + item.name + (item.actionPending ? "  ⏳" : ""), 15f, served ? KdsColors.TEXT_SECONDARY : KdsColors.TEXT_PRIMARY, true));
        if (!item.options.isEmpty()) {
            row.addView(createTextView(context, String.join(", ", item.options), 12f, KdsColors.TEXT_SECONDARY, false));
        }
        if (item.remark != null && !item.remark.isEmpty()) {
            row.addView(createTextView(context, "※ " + item.remark, 12f, KdsColors.WARNING, false));
        }
        if (item.comboParentName != null) {
            String step = item.comboStep != null ? " (" + item.comboStep + ")" : "";
            String remark = item.comboParentRemark != null ? " ※ " + item.comboParentRemark : "";
            row.addView(createTextView(context, "↳ " + item.comboParentName + step + remark, 12f, KdsColors.TEXT_SECONDARY, false));
        }
        for (Object detail : item.comboDetails) {
            row.addView(createTextView(context, "• " + detail, 12f, KdsColors.TEXT_SECONDARY, false));
        }
        // The label colour is accent for pending and warning for cooking. Ready, served and any
        // other status use the success colour.
        row.addView(createTextView(context, buildItemLabel(this, item), 12f, "pending".equals(item.status) ? KdsColors.ACCENT : "cooking".equals(item.status) ? KdsColors.WARNING : KdsColors.SUCCESS, false));
        // The row click uses kind 2 and the long press uses kind 0, while the card uses kinds 3
        // and 1. The kind tells the shared listener classes which target they hold.
        row.setOnClickListener(new ViewClickListener(this, 2, item));
        row.setOnLongClickListener(new LongClickListener(this, item, 0));
        return row;
    }
}
