/*
 * A no-argument callback for the main activity whose kind decides what perform does. Kind 0 stores
 * the payload as the connection state string and schedules a render. Any other kind treats the
 * payload as a KdsItem and, when sold-out reporting is on, asks for confirmation before handing
 * the item to VoidItemClickListener. invoke runs perform for every kind and returns Unit.
 */
package kds.ui;

import android.app.AlertDialog;
import android.widget.Toast;

import com.zunpos.kds.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityCallback extends Lambda<Object> implements Function0<Object> {
    public final MainActivity activity;
    public final int kind;
    public final Object payload;

    /**
     * The payload type must match the kind: a String for kind 0 and a KdsItem for any other kind,
     * or the cast in perform throws ClassCastException.
     */
    public MainActivityCallback(MainActivity mainActivity, Object obj, int i) {
        super(0);
        this.kind = i;
        this.activity = mainActivity;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                perform();
                return kotlin.Unit.INSTANCE;
            default:
                perform();
                return kotlin.Unit.INSTANCE;
        }
    }

    public final void perform() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The state is written before scheduleRender, so the render that is scheduled
                // reads the new value.
                mainActivity.connectionState = (String) this.payload;
                mainActivity.scheduleRender();
                return;
            default:
                KdsItem kdsItem = (KdsItem) this.payload;
                // When the flag is off, this branch does nothing: no dialog and no toast.
                if (mainActivity.soldOutReportEnabled) {
                    // Only items linked to a product can be marked as sold out.
                    Long productId = kdsItem.productId;
                    if (productId != null) {
                        // The product id is unboxed here, after the null check, and the plain long
                        // goes to the confirm listener with the item.
                        long longValue = productId;
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle("แจ้งของหมด");
                        builder.setMessage(kdsItem.name + "\n\nจะหยุดขายเมนูนี้ทุกช่องทางทันที (หน้าขาย · ตู้คีออส · สั่งผ่านมือถือ) และกลับมาขายเองเมื่อเปิดกะรอบใหม่");
                        builder.setPositiveButton("ยืนยันของหมด", new VoidItemClickListener(mainActivity, longValue, kdsItem));
                        builder.setNegativeButton("ยกเลิก", null);
                        builder.show();
                    } else {
                        // An item without a product id gets a short toast instead of the dialog.
                        Toast.makeText(mainActivity, "รายการนี้ไม่มีสินค้าในระบบ (รายการพิเศษ)", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }
}
