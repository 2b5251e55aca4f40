package q0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for RecyclerView.ViewHolder under a shortened name. */
public abstract class q1_2 extends RecyclerView.ViewHolder {
    public q1_2(View itemView) {
        super(itemView);
    }
}
