package kds.ui;

import com.zunpos.kds.MainActivity;

public final class SetSelectedIndexAction extends g2.h_2 implements f2.a_2 {
    public final MainActivity activity;
    public final int value;

    public SetSelectedIndexAction(MainActivity mainActivity, int i) {
        super(0);
        this.activity = mainActivity;
        this.value = i;
    }

    @Override // f2.a_2
    public final Object a() {
        // The index is stored before scheduleRender so the scheduled render sees the new
        // selection.
        this.activity.minAgeMinutes = this.value;
        MainActivity mainActivity = this.activity;
        mainActivity.scheduleRender();
        return kotlin.Unit.INSTANCE;
    }
}
