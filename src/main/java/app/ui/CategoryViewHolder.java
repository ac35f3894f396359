/*
 * Keeps the category-name TextView found once in an inflated row, so a RecyclerView adapter can
 * rebind each row without looking the view up again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.zpsty.R;

public class CategoryViewHolder
extends RecyclerView.ViewHolder {
    public final TextView categoryName;

    public CategoryViewHolder(View view) {
        super(view);
        this.categoryName = (TextView) view.findViewById(R.id.categoryName);
    }
}
