/*
 * Coroutine body that turns a list of KdsOrder objects into JSON array text. Each order becomes an
 * object with its header fields and an items array. Each item becomes an object with its id, name,
 * quantity, status, remark, category, timestamps, combo fields and product id, plus string arrays
 * of options and combo details. The result is the text from JSONArray.toString.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrdersJsonSerializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final List orders;

    public OrdersJsonSerializer(MainActivity activity, List orders, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new OrdersJsonSerializer(this.activity, this.orders, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OrdersJsonSerializer) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            this.activity.getClass();
            JSONArray ordersJson = new JSONArray();
            // Orders and their items keep their list order in the arrays.
            for (KdsOrder kdsOrder : (List<KdsOrder>) this.orders) {
                JSONArray itemsJson = new JSONArray();
                for (KdsItem kdsItem : (List<KdsItem>) kdsOrder.items) {
                    // Options and combo details are copied one element at a time and each is cast
                    // to String. An empty list gives an empty array.
                    JSONArray optionsJson = new JSONArray();
                    Iterator options = kdsItem.options.iterator();
                    while (options.hasNext()) {
                        optionsJson.put((String) options.next());
                    }
                    JSONArray comboDetailsJson = new JSONArray();
                    Iterator comboDetails = kdsItem.comboDetails.iterator();
                    while (comboDetails.hasNext()) {
                        comboDetailsJson.put((String) comboDetails.next());
                    }
                    // JSONObject.put removes the key when the value is null, so null fields such
                    // as remark or category_id are left out of the output rather than written as
                    // null.
                    itemsJson.put(new JSONObject().put("id", kdsItem.id).put("name", kdsItem.name).put("qty", kdsItem.qty).put("status", kdsItem.status).put("remark", kdsItem.remark).put("category_id", kdsItem.categoryId).put("category", kdsItem.category).put("options", optionsJson).put("created_at", kdsItem.createdAt).put("cooking_at", kdsItem.cookingAt).put("ready_at", kdsItem.readyAt).put("served_at", kdsItem.servedAt).put("combo_role", kdsItem.comboRole).put("combo_step_number", kdsItem.comboStep).put("combo_parent_name", kdsItem.comboParentName).put("combo_parent_remark", kdsItem.comboParentRemark).put("product_id", kdsItem.productId).put("combo_details", comboDetailsJson));
                }
                // The items array is complete before it is put into the order object.
                ordersJson.put(new JSONObject().put("id", kdsOrder.id).put("number", kdsOrder.number).put("table", kdsOrder.table).put("created_at", kdsOrder.createdAt).put("order_type", kdsOrder.orderType).put("is_buffet", kdsOrder.isBuffet).put("platform_order_no", kdsOrder.platformOrderNo).put("external_ref", kdsOrder.externalRef).put("order_title", kdsOrder.orderTitle).put("note", kdsOrder.note).put("items", itemsJson));
            }
            // toString gives compact text with no indentation.
            String json = ordersJson.toString();
            Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            return json;
        } catch (JSONException e) {
            // A JSONException raised by put is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
