/*
 * Holds one series-category list row, finding its name TextView once when the holder is built so
 * binding need not search the view again.
 */
package media.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.zpsty.R;

public class SeriesCategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public SeriesCategoryViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.categoryName);
    }
}
