/*
 * A no-argument callback that stores its int value in the activity's minAgeMinutes and then
 * schedules a render, returning Unit.
 */
package kds.ui;

import com.zunpos.kds.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetSelectedIndexAction extends Lambda<Object> implements Function0<Object> {
    public final MainActivity activity;
    public final int value;

    public SetSelectedIndexAction(MainActivity mainActivity, int i) {
        super(0);
        this.activity = mainActivity;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        // The value is written before scheduleRender so the render it schedules uses the new
        // minimum age.
        this.activity.minAgeMinutes = this.value;
        MainActivity mainActivity = this.activity;
        mainActivity.scheduleRender();
        return kotlin.Unit.INSTANCE;
    }
}
