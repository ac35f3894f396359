package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.zpsty.R;

public class CategoryViewHolder2 extends RecyclerView.z {
    public final TextView titleView;

    public CategoryViewHolder2(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.categoryName);
    }
}
