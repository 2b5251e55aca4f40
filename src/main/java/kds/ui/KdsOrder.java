/*
 * Value type for one order: its number, table, creation time, type, buffet flag, optional external
 * references, title and note, plus its list of KdsItem lines. copy$default builds a new order from
 * an existing one and an eleven-bit mask, so a caller can, for example, swap in a new item list
 * while keeping every other field. equals and hashCode reach into the items, so any change to an
 * item's status also changes whether two orders are equal and what the order hashes to.
 */
package kds.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class KdsOrder {
    public final long id;
    public final String number;
    public final String table;
    public final boolean isBuffet;
    public final String note;
    public final String externalRef;
    public final String platformOrderNo;
    public final String orderTitle;
    public final String createdAt;
    public final String orderType;
    public final List<KdsItem> items;

    /**
     * The item list is stored as given, not copied; number, table, createdAt, items and orderType
     * must be non-null because hashCode dereferences them.
     */
    public KdsOrder(long $id, String $number, String $table, String $createdAt, List<KdsItem> $items, String $orderType, boolean $isBuffet, String $platformOrderNo, String $externalRef, String $orderTitle, String $note) {
        this.id = $id;
        this.number = $number;
        this.table = $table;
        this.createdAt = $createdAt;
        this.items = $items;
        this.orderType = $orderType;
        this.isBuffet = $isBuffet;
        this.platformOrderNo = $platformOrderNo;
        this.externalRef = $externalRef;
        this.orderTitle = $orderTitle;
        this.note = $note;
    }

    // A set bit in the mask keeps the field's current value; a clear bit takes the argument (the id becomes zero).
    public static KdsOrder copy$default(KdsOrder kdsOrder, String str, String str2, String str3, ArrayList arrayList, String str4, boolean z, String str5, String str6, String str7, String str8, int i) {
        long j2;
        String str9;
        String str10;
        String str11;
        List items;
        String str12;
        boolean isBuffet;
        String platformOrderNo;
        String externalRef;
        String orderTitle;
        // Bits follow constructor order: 1 id, 2 number, 4 table, 8 createdAt, 16 items, 32
        // orderType, 64 isBuffet, 128 platformOrderNo, 256 externalRef, 512 orderTitle, 1024 note.
        if ((i & 1) != 0) {
            j2 = kdsOrder.id;
        } else {
            j2 = 0L;
        }
        if ((i & 2) != 0) {
            str9 = kdsOrder.number;
        } else {
            str9 = str;
        }
        if ((i & 4) != 0) {
            str10 = kdsOrder.table;
        } else {
            str10 = str2;
        }
        if ((i & 8) != 0) {
            str11 = kdsOrder.createdAt;
        } else {
            str11 = str3;
        }
        if ((i & 16) != 0) {
            items = kdsOrder.items;
        } else {
            // Example: mask 2031 (all eleven bits, 2047, minus 16) keeps every field but takes
            // arrayList as the new item list.
            items = arrayList;
        }
        if ((i & 32) != 0) {
            str12 = kdsOrder.orderType;
        } else {
            str12 = str4;
        }
        if ((i & 64) != 0) {
            isBuffet = kdsOrder.isBuffet;
        } else {
            isBuffet = z;
        }
        if ((i & 128) != 0) {
            platformOrderNo = kdsOrder.platformOrderNo;
        } else {
            platformOrderNo = str5;
        }
        if ((i & 256) != 0) {
            externalRef = kdsOrder.externalRef;
        } else {
            externalRef = str6;
        }
        if ((i & 512) != 0) {
            orderTitle = kdsOrder.orderTitle;
        } else {
            orderTitle = str7;
        }
        // note is chosen inline by bit 1024, the last bit.
        return new KdsOrder(j2, str9, str10, str11, items, str12, isBuffet, platformOrderNo, externalRef, orderTitle, (i & 1024) != 0 ? kdsOrder.note : str8);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KdsOrder)) {
            return false;
        }
        KdsOrder kdsOrder = (KdsOrder) other;
        // items is compared with List.equals, which checks KdsItem elements in order through
        // KdsItem.equals, so a status change on one item makes otherwise identical orders unequal.
        if (this.id != kdsOrder.id || !Intrinsics.areEqual(this.number, kdsOrder.number) || !Intrinsics.areEqual(this.table, kdsOrder.table) || !Intrinsics.areEqual(this.createdAt, kdsOrder.createdAt) || !Intrinsics.areEqual(this.items, kdsOrder.items) || !Intrinsics.areEqual(this.orderType, kdsOrder.orderType) || this.isBuffet != kdsOrder.isBuffet || !Intrinsics.areEqual(this.platformOrderNo, kdsOrder.platformOrderNo) || !Intrinsics.areEqual(this.externalRef, kdsOrder.externalRef) || !Intrinsics.areEqual(this.orderTitle, kdsOrder.orderTitle) || !Intrinsics.areEqual(this.note, kdsOrder.note)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.id);
        // The item list's hash is built from every item's hash, so it shifts whenever any item's
        // mutable status changes.
        int result2 = ((((((((((result * 31) + this.number.hashCode()) * 31) + this.table.hashCode()) * 31) + this.createdAt.hashCode()) * 31) + this.items.hashCode()) * 31) + this.orderType.hashCode()) * 31;
        // Boolean.hashCode adds 1231 for a buffet order and 1237 otherwise.
        int result4 = Boolean.hashCode(this.isBuffet);
        int result5 = result2 + result4;
        return (((((((result5 * 31) + (this.platformOrderNo == null ? 0 : this.platformOrderNo.hashCode())) * 31) + (this.externalRef == null ? 0 : this.externalRef.hashCode())) * 31) + (this.orderTitle == null ? 0 : this.orderTitle.hashCode())) * 31) + (this.note == null ? 0 : this.note.hashCode());
    }

    @Override
    public String toString() {
        // Embeds each item's full KdsItem(...) text through the list's toString, so the output
        // grows with the item count.
        return "KdsOrder(id=" + this.id + ", number=" + this.number + ", table=" + this.table + ", createdAt=" + this.createdAt + ", items=" + this.items + ", orderType=" + this.orderType + ", isBuffet=" + this.isBuffet + ", platformOrderNo=" + this.platformOrderNo + ", externalRef=" + this.externalRef + ", orderTitle=" + this.orderTitle + ", note=" + this.note + ')';
    }
}
