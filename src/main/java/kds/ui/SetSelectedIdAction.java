package kds.ui;

import com.zunpos.kds.MainActivity;

public final class SetSelectedIdAction extends g2.h_2 implements f2.a_2 {
    public final MainActivity activity;
    public final long value;

    public SetSelectedIdAction(MainActivity mainActivity, long j) {
        super(0);
        this.activity = mainActivity;
        this.value = j;
    }

    @Override // f2.a_2
    public final Object a() {
        // Boxed because selectedCategoryId can also be null. It is set before scheduleRender so the
        // render sees it.
        this.activity.selectedCategoryId = Long.valueOf(this.value);
        MainActivity mainActivity = this.activity;
        mainActivity.scheduleRender();
        return kotlin.Unit.INSTANCE;
    }
}
