/*
 * Immutable record of one voided line, holding the item id, table, name, quantity, reason,
 * optional ticket number and order number. Equality, hashing and text form are built from all
 * seven fields. ticketNo is the only field that hashCode tolerates as null.
 */
package kds.ui;

import kotlin.jvm.internal.Intrinsics;

public final class KdsVoid {
    public final long itemId;
    public final double qty;
    public final String orderNumber;
    public final String table;
    public final String reason;
    public final String name;
    public final Integer ticketNo;

    public KdsVoid(long $itemId, String $table, String $name, double $qty, String $reason, Integer $ticketNo, String $orderNumber) {
        this.itemId = $itemId;
        this.table = $table;
        this.name = $name;
        this.qty = $qty;
        this.reason = $reason;
        this.ticketNo = $ticketNo;
        this.orderNumber = $orderNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KdsVoid)) {
            return false;
        }
        KdsVoid kdsVoid = (KdsVoid) other;
        // qty goes through Double.compare, so NaN matches NaN and 0.0 differs from -0.0; ticketNo
        // may be null on either side.
        if (this.itemId != kdsVoid.itemId || !Intrinsics.areEqual(this.table, kdsVoid.table) || !Intrinsics.areEqual(this.name, kdsVoid.name) || Double.compare(this.qty, kdsVoid.qty) != 0 || !Intrinsics.areEqual(this.reason, kdsVoid.reason) || !Intrinsics.areEqual(this.ticketNo, kdsVoid.ticketNo) || !Intrinsics.areEqual(this.orderNumber, kdsVoid.orderNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes itemId, table, name, qty, reason, ticketNo and orderNumber in that order,
        // multiplying by 31 between steps; null table, name, reason or orderNumber would throw
        // here.
        int result = Long.hashCode(this.itemId);
        int result2 = ((((result * 31) + this.table.hashCode()) * 31) + this.name.hashCode()) * 31;
        int result3 = Double.hashCode(this.qty);
        int result4 = ((((result2 + result3) * 31) + this.reason.hashCode()) * 31) + (this.ticketNo == null ? 0 : this.ticketNo.hashCode());
        return (result4 * 31) + this.orderNumber.hashCode();
    }

    @Override
    public String toString() {
        return "KdsVoid(itemId=" + this.itemId + ", table=" + this.table + ", name=" + this.name + ", qty=" + this.qty + ", reason=" + this.reason + ", ticketNo=" + this.ticketNo + ", orderNumber=" + this.orderNumber + ')';
    }
}
