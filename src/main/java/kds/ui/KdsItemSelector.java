/*
 * Function objects whose behaviour is chosen by selectorId, used as small mappers over orders and
 * items. Ids 0 to 4 and 7 turn a KdsOrder into a sequence over its items, which is how the action
 * code flattens all orders into items. Id 5 maps an item to a pair of category id and category
 * name. Id 6 reads the Long held first in a pair. Id 8 formats a number's low byte as two
 * lowercase hex digits.
 */
package kds.ui;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;

public final class KdsItemSelector extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * These shared instances hold no state apart from their id, so one instance can serve many
     * calls.
     */
    public static final KdsItemSelector ITEMS_FOR_ADVANCE = new KdsItemSelector(0);
    public static final KdsItemSelector ORDER_ITEMS = new KdsItemSelector(1);
    public static final KdsItemSelector ITEMS_OF_ORDER = new KdsItemSelector(2);
    public static final KdsItemSelector FLATTEN_ORDER = new KdsItemSelector(3);
    public static final KdsItemSelector ORDER_TO_ITEMS = new KdsItemSelector(4);
    public static final KdsItemSelector ITEM_CATEGORY = new KdsItemSelector(5);
    public static final KdsItemSelector CATEGORY_ID = new KdsItemSelector(6);
    public static final KdsItemSelector ITEMS_FOR_ACTIONS = new KdsItemSelector(7);
    public static final KdsItemSelector BYTE_TO_HEX = new KdsItemSelector(8);
    /**
     * Used by both invoke and orderItems. In invoke, any id other than 0 to 7 takes the hex
     * branch.
     */
    public final int selectorId;

    public KdsItemSelector(int selectorId) {
        super(1);
        this.selectorId = selectorId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selectorId) {
            case 0:
                return orderItems((KdsOrder) obj);
            case 1:
                return orderItems((KdsOrder) obj);
            case 2:
                return orderItems((KdsOrder) obj);
            case 3:
                return orderItems((KdsOrder) obj);
            case 4:
                return orderItems((KdsOrder) obj);
            case 5: {
                KdsItem kdsItem = (KdsItem) obj;
                Intrinsics.checkNotNullParameter(kdsItem, "it");
                Long categoryId = kdsItem.categoryId;
                // A missing category id becomes -1, so every item without one shares the same key.
                Long key = categoryId != null ? categoryId.longValue() : -1L;
                return new Pair(key, kdsItem.category);
            }
            case 6: {
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "it");
                // Reads the Long held as the pair's first value.
                return (Long) pair.getFirst();
            }
            case 7:
                return orderItems((KdsOrder) obj);
            default: {
                // Only the low byte is kept, and a negative byte is printed unsigned. For example,
                // 300 becomes byte 44, giving "2c", and -1 gives "ff".
                String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
                Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
                return hex;
            }
        }
    }

    /**
     * Every branch returns a lazy sequence over the order's items list. A null order fails the
     * not-null check.
     */
    public final Sequence orderItems(KdsOrder kdsOrder) {
        switch (selectorId) {
            case 0:
                Intrinsics.checkNotNullParameter(kdsOrder, "it");
                return CollectionsKt.asSequence(kdsOrder.items);
            case 1:
                Intrinsics.checkNotNullParameter(kdsOrder, "it");
                return CollectionsKt.asSequence(kdsOrder.items);
            case 2:
                Intrinsics.checkNotNullParameter(kdsOrder, "it");
                return CollectionsKt.asSequence(kdsOrder.items);
            case 3:
                Intrinsics.checkNotNullParameter(kdsOrder, "it");
                return CollectionsKt.asSequence(kdsOrder.items);
            case 4:
                Intrinsics.checkNotNullParameter(kdsOrder, "it");
                return CollectionsKt.asSequence(kdsOrder.items);
            default:
                Intrinsics.checkNotNullParameter(kdsOrder, "it");
                return CollectionsKt.asSequence(kdsOrder.items);
        }
    }
}
