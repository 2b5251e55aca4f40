/*
 * Value type for one order line, with Kotlin-style copy, equality, hashing and text form over all
 * nineteen fields. Every field is final except status, which can be changed in place. copy$default
 * builds a new item from an existing one and a bit mask, letting a caller replace status, the
 * three stage timestamps and actionPending while keeping any other field whose mask bit is set.
 * equals and hashCode include status, so two items with the same id but different status are
 * unequal and hash differently.
 */
package kds.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class KdsItem {
    public final String category;
    public final Integer comboStep;
    public final boolean actionPending;
    public final List comboDetails;
    public final Long categoryId;
    public final Long productId;
    public final String comboParentRemark;
    public final String cookingAt;
    public final long id;
    public final double qty;
    public final String remark;
    public final String comboRole;
    public final String name;
    public final String createdAt;
    public final String comboParentName;
    public final String servedAt;
    public final List<String> options;
    public final String readyAt;
    /**
     * Changing status in place changes equals and hashCode results, so an item used as a key in a
     * hash-based collection must not have its status changed while stored there.
     */
    public String status;

    /**
     * Arguments are stored as given, with no checks and no copying of the lists; name, status,
     * category, options and comboDetails must be non-null because hashCode dereferences them.
     */
    public KdsItem(long $id, String $name, double $qty, String $status, String $remark, Long $categoryId, String $category, List<String> $options, String $createdAt, String $cookingAt, String $readyAt, String $servedAt, String $comboRole, Integer $comboStep, String $comboParentName, String $comboParentRemark, List $comboDetails, boolean $actionPending, Long $productId) {
        this.id = $id;
        this.name = $name;
        this.qty = $qty;
        this.status = $status;
        this.remark = $remark;
        this.categoryId = $categoryId;
        this.category = $category;
        this.options = $options;
        this.createdAt = $createdAt;
        this.cookingAt = $cookingAt;
        this.readyAt = $readyAt;
        this.servedAt = $servedAt;
        this.comboRole = $comboRole;
        this.comboStep = $comboStep;
        this.comboParentName = $comboParentName;
        this.comboParentRemark = $comboParentRemark;
        this.comboDetails = $comboDetails;
        this.actionPending = $actionPending;
        this.productId = $productId;
    }

    // A set bit in the mask keeps the field's current value; a clear bit takes the argument, or null/zero where there is none.
    public static KdsItem copy$default(KdsItem kdsItem, String str2, String str6, String str7, String str8, boolean z, int i) {
        // Callers must keep bits 2, 64, 128 and 65536 set, or name, category, options and
        // comboDetails become null and hashCode throws a NullPointerException.
        long j2;
        String str12;
        double d2;
        String str13;
        String str14;
        Long l3;
        String str15;
        List list3;
        String str16;
        String str17;
        String str18;
        String str19;
        String str20;
        Integer num2;
        String str21;
        String str22;
        List list4;
        boolean z2;
        Long l4;
        // Bit values follow constructor parameter order: 1 is id, 2 name, 4 qty, 8 status,
        // doubling up to 262144 for productId.
        if ((i & 1) != 0) {
            j2 = kdsItem.id;
        } else {
            j2 = 0L;
        }
        if ((i & 2) != 0) {
            str12 = kdsItem.name;
        } else {
            str12 = null;
        }
        if ((i & 4) != 0) {
            d2 = kdsItem.qty;
        } else {
            d2 = 0.0;
        }
        if ((i & 8) != 0) {
            str13 = kdsItem.status;
        } else {
            // Example: mask 524279 (all nineteen bits, 524287, minus 8) keeps every field and
            // takes str2 as the new status.
            str13 = str2;
        }
        if ((i & 16) != 0) {
            str14 = kdsItem.remark;
        } else {
            str14 = null;
        }
        if ((i & 32) != 0) {
            l3 = kdsItem.categoryId;
        } else {
            l3 = null;
        }
        if ((i & 64) != 0) {
            str15 = kdsItem.category;
        } else {
            str15 = null;
        }
        if ((i & 128) != 0) {
            list3 = kdsItem.options;
        } else {
            list3 = null;
        }
        if ((i & 256) != 0) {
            str16 = kdsItem.createdAt;
        } else {
            str16 = null;
        }
        if ((i & 512) != 0) {
            str17 = kdsItem.cookingAt;
        } else {
            // cookingAt, readyAt and servedAt (bits 512, 1024 and 2048) take str6, str7 and str8
            // when their bits are clear.
            str17 = str6;
        }
        if ((i & 1024) != 0) {
            str18 = kdsItem.readyAt;
        } else {
            str18 = str7;
        }
        if ((i & 2048) != 0) {
            str19 = kdsItem.servedAt;
        } else {
            str19 = str8;
        }
        if ((i & 4096) != 0) {
            str20 = kdsItem.comboRole;
        } else {
            str20 = null;
        }
        if ((i & 8192) != 0) {
            num2 = kdsItem.comboStep;
        } else {
            num2 = null;
        }
        if ((i & 16384) != 0) {
            str21 = kdsItem.comboParentName;
        } else {
            str21 = null;
        }
        if ((32768 & i) != 0) {
            str22 = kdsItem.comboParentRemark;
        } else {
            str22 = null;
        }
        if ((65536 & i) != 0) {
            list4 = kdsItem.comboDetails;
        } else {
            list4 = null;
        }
        if ((131072 & i) != 0) {
            z2 = kdsItem.actionPending;
        } else {
            // actionPending takes z when bit 131072 is clear.
            z2 = z;
        }
        if ((i & 262144) != 0) {
            l4 = kdsItem.productId;
        } else {
            l4 = null;
        }
        return new KdsItem(j2, str12, d2, str13, str14, l3, str15, list3, str16, str17, str18, str19, str20, num2, str21, str22, list4, z2, l4);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KdsItem)) {
            return false;
        }
        KdsItem kdsItem = (KdsItem) other;
        // qty is compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, unlike
        // ==; Intrinsics.areEqual accepts null on either side, and the lists compare element by
        // element in order.
        if (this.id != kdsItem.id || !Intrinsics.areEqual(this.name, kdsItem.name) || Double.compare(this.qty, kdsItem.qty) != 0 || !Intrinsics.areEqual(this.status, kdsItem.status) || !Intrinsics.areEqual(this.remark, kdsItem.remark) || !Intrinsics.areEqual(this.categoryId, kdsItem.categoryId) || !Intrinsics.areEqual(this.category, kdsItem.category) || !Intrinsics.areEqual(this.options, kdsItem.options) || !Intrinsics.areEqual(this.createdAt, kdsItem.createdAt) || !Intrinsics.areEqual(this.cookingAt, kdsItem.cookingAt) || !Intrinsics.areEqual(this.readyAt, kdsItem.readyAt) || !Intrinsics.areEqual(this.servedAt, kdsItem.servedAt) || !Intrinsics.areEqual(this.comboRole, kdsItem.comboRole) || !Intrinsics.areEqual(this.comboStep, kdsItem.comboStep) || !Intrinsics.areEqual(this.comboParentName, kdsItem.comboParentName) || !Intrinsics.areEqual(this.comboParentRemark, kdsItem.comboParentRemark) || !Intrinsics.areEqual(this.comboDetails, kdsItem.comboDetails) || this.actionPending != kdsItem.actionPending || !Intrinsics.areEqual(this.productId, kdsItem.productId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes fields in constructor order with the usual multiply-by-31 chain; nullable fields
        // add 0 when null, and int overflow simply wraps.
        int result = Long.hashCode(this.id);
        int result2 = ((result * 31) + this.name.hashCode()) * 31;
        int result3 = Double.hashCode(this.qty);
        int result4 = ((((result2 + result3) * 31) + this.status.hashCode()) * 31) + (this.remark == null ? 0 : this.remark.hashCode());
        int result5 = (result4 * 31) + (this.categoryId == null ? 0 : this.categoryId.hashCode());
        int result6 = (((((result5 * 31) + this.category.hashCode()) * 31) + this.options.hashCode()) * 31) + (this.createdAt == null ? 0 : this.createdAt.hashCode());
        int result7 = ((((result6 * 31) + (this.cookingAt == null ? 0 : this.cookingAt.hashCode())) * 31) + (this.readyAt == null ? 0 : this.readyAt.hashCode())) * 31;
        int result8 = ((((result7 + (this.servedAt == null ? 0 : this.servedAt.hashCode())) * 31) + (this.comboRole == null ? 0 : this.comboRole.hashCode())) * 31) + (this.comboStep == null ? 0 : this.comboStep.hashCode());
        int result9 = ((((((result8 * 31) + (this.comboParentName == null ? 0 : this.comboParentName.hashCode())) * 31) + (this.comboParentRemark == null ? 0 : this.comboParentRemark.hashCode())) * 31) + this.comboDetails.hashCode()) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        int result10 = Boolean.hashCode(this.actionPending);
        int result11 = result9 + result10;
        return (result11 * 31) + (this.productId == null ? 0 : this.productId.hashCode());
    }

    @Override
    public String toString() {
        // Lists all nineteen fields in constructor order; the lists print through their own
        // toString.
        return "KdsItem(id=" + this.id + ", name=" + this.name + ", qty=" + this.qty + ", status=" + this.status + ", remark=" + this.remark + ", categoryId=" + this.categoryId + ", category=" + this.category + ", options=" + this.options + ", createdAt=" + this.createdAt + ", cookingAt=" + this.cookingAt + ", readyAt=" + this.readyAt + ", servedAt=" + this.servedAt + ", comboRole=" + this.comboRole + ", comboStep=" + this.comboStep + ", comboParentName=" + this.comboParentName + ", comboParentRemark=" + this.comboParentRemark + ", comboDetails=" + this.comboDetails + ", actionPending=" + this.actionPending + ", productId=" + this.productId + ')';
    }
}
