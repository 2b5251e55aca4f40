package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetSelectedIdAction extends Lambda<Object> implements Function0<Object> {
    public final MainActivity activity;
    public final long value;

    public SetSelectedIdAction(MainActivity mainActivity, long j) {
        super(0);
        this.activity = mainActivity;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        // Boxed because selectedCategoryId can also be null. It is set before scheduleRender so the
        // render sees it.
        this.activity.selectedCategoryId = Long.valueOf(this.value);
        MainActivity mainActivity = this.activity;
        mainActivity.scheduleRender();
        return kotlin.Unit.INSTANCE;
    }
}
