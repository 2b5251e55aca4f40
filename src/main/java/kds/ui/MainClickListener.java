/*
 * Dispatches the main screen's button taps: it launches the QR scanner, pairs with a typed code or
 * link, opens the sold-out search dialog, lists staff calls, resets sync state, or shows the
 * settings dialog. Each case reads and writes fields of the captured activity directly, and the
 * dialog cases hand their follow-up actions to MainActionClickListener codes.
 */
package kds.ui;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zunpos.kds.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

import alert.DialogBuilder;
import alert.DialogParams;
import runtime.CoroutineKt;
import scan.ScanOptions;

/**
 * Click handler whose behaviour is chosen by action. For actions 0 to 5 the target must be a
 * MainActivity; any other action treats it as a Function0. A mismatched target fails with a
 * ClassCastException only when the view is clicked.
 */
public final class MainClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MainClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                final MainActivity mainActivity = (MainActivity) this.target;
                CoroutineKt.checkNotNullParameter(mainActivity, "this$0");
                // Builds the scan request: a prompt message, QR codes only, beep on and
                // orientation not locked. It is handed to the activity's registered scanLauncher.
                final ScanOptions options = new ScanOptions();
                options.extras.put("PROMPT_MESSAGE", "สแกน QR จากหน้าอุปกรณ์และแอป TableLink");
                options.barcodeFormats = Arrays.asList(new String[]{"QR_CODE"});
                options.extras.put("BEEP_ENABLED", Boolean.TRUE);
                options.extras.put("SCAN_ORIENTATION_LOCKED", Boolean.FALSE);
                mainActivity.scanLauncher.launch(options);
                return;
            case 1:
                final MainActivity mainActivity2 = (MainActivity) this.target;
                CoroutineKt.checkNotNullParameter(mainActivity2, "this$0");
                EditText editText = mainActivity2.pairingCodeInput;
                if (editText == null) {
                    CoroutineKt.throwUninitializedProperty("pairingCode");
                    throw null;
                }
                // The trimmed raw input is used for the link check, so a link keeps its original
                // case and separators.
                final String input = StringsKt.trim(editText.getText().toString()).toString();
                // Normalised code: upper-cased with Locale.US, with whitespace and hyphens
                // removed. For example, "ab-12 3c" becomes "AB123C", six characters, which takes
                // the code branch.
                final String strReplaceAll = input.toUpperCase(Locale.US).replaceAll("[\\s-]", "");

                // Links go to the URI handler; bare codes are paired by their length
                if (StringsKt.startsWith(input, "tablelink://", true) || StringsKt.startsWith(input, "http", true)) {
                    mainActivity2.handlePairingUri(input);
                    return;
                } else if (strReplaceAll.length() == 6) {
                    EditText editText2 = mainActivity2.hostInput;
                    if (editText2 == null) {
                        CoroutineKt.throwUninitializedProperty("pairingHost");
                        throw null;
                    }
                    final String lowercase = StringsKt.trim(editText2.getText().toString()).toString();
                    // A blank host field falls back to the fixed default host.
                    final String defaultHost = !StringsKt.isBlank(lowercase)
                            ? lowercase
                            : "https://app.tablelink.example";
                    // The busy state is set before the coroutine starts, so the UI shows pairing
                    // in progress while the code request runs.
                    mainActivity2.setPairingBusy(true);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new PairByCodeCoroutine(mainActivity2, strReplaceAll, defaultHost, null));
                    return;
                } else if (strReplaceAll.length() == 10) {
                    // 10-character codes need an explicitly entered host
                    EditText editText3 = mainActivity2.hostInput;
                    if (editText3 == null) {
                        CoroutineKt.throwUninitializedProperty("pairingHost");
                        throw null;
                    }
                    // A 10-character code with a blank host falls through to the toast below.
                    if (!StringsKt.isBlank(editText3.getText().toString())) {
                        EditText editText4 = mainActivity2.hostInput;
                        if (editText4 == null) {
                            CoroutineKt.throwUninitializedProperty("pairingHost");
                            throw null;
                        }
                        // Unlike the 6-character path, this host text is passed untrimmed, along
                        // with the raw name field.
                        final String string = editText4.getText().toString();
                        EditText editText5 = mainActivity2.pairingNameInput;
                        if (editText5 == null) {
                            CoroutineKt.throwUninitializedProperty("pairingName");
                            throw null;
                        }
                        PairDeviceJobKt.pairDevice(mainActivity2, string, strReplaceAll, editText5.getText().toString());
                        return;
                    }
                }
                // Reached for any normalised length other than 6 or 10, and for 10 without a host.
                Toast.makeText(mainActivity2, "กรุณากรอกรหัสจับคู่ 6 หลัก หรือสแกน QR", Toast.LENGTH_LONG).show();
                return;
            case 2:
                MainActivity mainActivity3 = (MainActivity) this.target;
                CoroutineKt.checkNotNullParameter(mainActivity3, "this$0");
                // When the store has disabled sold-out reporting, only a short toast is shown and
                // no dialog is built.
                if (!mainActivity3.soldOutReportEnabled) {
                    Toast.makeText(mainActivity3, "ร้านปิดฟีเจอร์แจ้งของหมดไว้", Toast.LENGTH_SHORT).show();
                    return;
                }
                LinearLayout linearLayout = new LinearLayout(mainActivity3);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(mainActivity3.dp(16), mainActivity3.dp(12), mainActivity3.dp(16), mainActivity3.dp(4));
                final EditText editText6 = new EditText(mainActivity3);
                editText6.setHint("ค้นหาชื่อเมนู / รหัส");
                editText6.setSingleLine(true);
                editText6.setInputType(1);
                editText6.setText("");
                linearLayout.addView(editText6, new LinearLayout.LayoutParams(-1, -2));
                // Status label that starts as a loading message; the watcher and the loader below
                // receive it so they can update it.
                final TextView textViewCreateLabel = OrderAdapter.createTextView(mainActivity3, "กำลังโหลด…", 12.0f, KdsColors.TEXT_SECONDARY, false);
                textViewCreateLabel.setPadding(0, mainActivity3.dp(6), 0, mainActivity3.dp(4));
                linearLayout.addView(textViewCreateLabel);
                final LinearLayout linearLayout2 = new LinearLayout(mainActivity3);
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                NestedScrollView nestedScrollView = new NestedScrollView(mainActivity3, null);
                nestedScrollView.addView(linearLayout2);
                // The results list scrolls inside a fixed 320dp area so a long list does not
                // stretch the dialog.
                linearLayout.addView(nestedScrollView, new LinearLayout.LayoutParams(-1, mainActivity3.dp(320)));
                DialogBuilder dialogBuilder = new DialogBuilder(mainActivity3);
                dialogBuilder.setTitle("🚫 แจ้งของหมด");
                ((DialogParams) dialogBuilder.params).view = linearLayout;
                dialogBuilder.setNegativeButton("ปิด", null);
                // The dialog is created but shown only after the search listener and the first
                // load are attached.
                Dialog dialog = dialogBuilder.create();
                // The watcher and the first load share one reference, so typing and the initial
                // load work on the same holder.
                Ref.ObjectRef dataSource = new Ref.ObjectRef();
                editText6.addTextChangedListener(new FieldChangeWatcher(dataSource, mainActivity3, textViewCreateLabel, editText6, linearLayout2));
                MainActivity.restartFlashJob(dataSource, mainActivity3, textViewCreateLabel, editText6, linearLayout2);
                dialog.show();
                return;
            case 3:
                MainActivity mainActivity4 = (MainActivity) this.target;
                CoroutineKt.checkNotNullParameter(mainActivity4, "this$0");
                // With no staff calls, only a short toast is shown.
                if (mainActivity4.staffCalls.isEmpty()) {
                    Toast.makeText(mainActivity4, "ไม่มีโต๊ะเรียกพนักงาน", Toast.LENGTH_SHORT).show();
                    return;
                }
                final Iterable iterable = mainActivity4.staffCalls;
                // The list is presized from the collection's size, or 10 if the size cannot be
                // taken.
                ArrayList lines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (JSONObject next : (Iterable<JSONObject>) iterable) {
                    // Each line shows the table name and the call's age in whole minutes by
                    // integer division; for example, 125 seconds shows as 2. Missing keys give an
                    // empty name and 0 under org.json's opt rules.
                    lines.add("โต๊ะ " + next.optString("table_name") + " \u00b7 "
                            + next.optInt("age_seconds") / 60 + " นาที");
                }
                final String[] strArr = (String[]) lines.toArray(new String[0]);
                final DialogBuilder dialogBuilder2 = new DialogBuilder(mainActivity4);
                dialogBuilder2.setTitle("เรียกพนักงาน");
                // Lines are built in staffCalls order, so a tapped item index lines up with the
                // same position in staffCalls for the code-1 listener.
                MainActionClickListener listener = new MainActionClickListener(mainActivity4, 1);
                DialogParams params = (DialogParams) dialogBuilder2.params;
                params.items = strArr;
                params.itemListener = listener;
                dialogBuilder2.setNegativeButton("ปิด", null);
                dialogBuilder2.show();
                return;
            case 4:
                final MainActivity mainActivity5 = (MainActivity) this.target;
                CoroutineKt.checkNotNullParameter(mainActivity5, "this$0");
                // Clearing the cursor and zeroing the snapshot time only reset state here; nothing
                // in this case starts a sync.
                mainActivity5.syncCursor = null;
                mainActivity5.lastSnapshotAt = 0L;
                return;
            case 5:
                final MainActivity mainActivity6 = (MainActivity) this.target;
                CoroutineKt.checkNotNullParameter(mainActivity6, "this$0");
                final String string2 = mainActivity6.prefs().getString("last_recoverable_error", null);
                // The last recoverable error is appended only when one is stored; otherwise the
                // suffix is empty.
                String strConcat = string2 != null ? "\nข้อผิดพลาดล่าสุด: ".concat(string2) : null;
                if (strConcat == null) {
                    strConcat = "";
                }
                final DialogBuilder dialogBuilder3 = new DialogBuilder(mainActivity6);
                dialogBuilder3.setTitle("ตั้งค่า KDS");

                // The saved host is shown as the first line; a missing value shows as empty.
                final String hostApi = mainActivity6.prefs().getString("host", "");
                String baseUrl = mainActivity6.baseUrl();
                final String savedHost = mainActivity6.prefs().getString("host", "");
                // Only show the effective URL when it differs from the saved host
                if (!(!CoroutineKt.areEqual(baseUrl, StringsKt.trimEnd(savedHost != null ? savedHost : "", '/')))) {
                    baseUrl = null;
                }
                // The message combines the saved host, the effective URL if it differs, the device
                // model, a fixed version line, a usage tip, and the last error.
                dialogBuilder3.setMessage(hostApi + (baseUrl != null ? "\nใช้จริง: " + baseUrl : "") + "\nเครื่อง: " + Build.MODEL + "\nเวอร์ชัน 1.4.13\n\nเคล็ดลับ: กดค้างที่ชื่อเมนูบนการ์ด = แจ้งของหมดเมนูนั้นทันที" + strConcat);
                // Positive button uses listener code 2 and the neutral button code 3; the neutral
                // button is set through params directly.
                dialogBuilder3.setPositiveButton("ซิงก์ใหม่", new MainActionClickListener(mainActivity6, 2));
                dialogBuilder3.setNegativeButton("ปิด", null);
                MainActionClickListener listener2 = new MainActionClickListener(mainActivity6, 3);
                DialogParams params2 = (DialogParams) dialogBuilder3.params;
                params2.neutralText = "เปลี่ยนร้าน/เครื่อง";
                params2.neutralListener = listener2;
                dialogBuilder3.show();
                return;
            default:
                // Any action above 5 runs the captured callback, which must be a Function0.
                Function0 callback = (Function0) this.target;
                CoroutineKt.checkNotNullParameter(callback, "$click");
                callback.invoke();
                return;
        }
    }
}
