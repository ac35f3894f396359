/*
 * RecyclerView adapter that shows channel categories as rows with a name, an icon and a channel
 * count read from the database. Each view holder installs click and long-click forwarders on its
 * row, built from the holder and this adapter, so the listeners passed in here receive row events.
 * Binding chooses the icon and count by the category name: three names get a fixed icon, every
 * other category hides the icon and shows the count for its id, and a locked category then shows a
 * padlock instead.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.zpsty.R;

public class ChannelCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final View.OnLongClickListener longClickListener;
    /**
     * The list is kept by reference, not copied, and its size drives getItemCount; changes to it
     * show only after the adapter is notified.
     */
    public List<ChannelCategory> categories;
    public final View.OnClickListener clickListener;

    public ChannelCategoryAdapter(List<ChannelCategory> categories, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.categories = categories;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.channelcategory_itemlist, parent, false);
        return new ChannelCategoryViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelCategoryViewHolder holder = (ChannelCategoryViewHolder) viewHolder;
        // Any failure while binding, such as a bad position or a database error, is caught and
        // dropped, leaving the row with whatever it showed before.
        try {
            ChannelCategory category = categories.get(position);
            holder.categoryNameView.setText(category.getName());
            // Names are matched exactly, case included; "FAVORITOS" and "PLAYBACK" show no count,
            // while "A-Z" shows the total of all channels.
            if (category.getName().equals("FAVORITOS")) {
                holder.lockIconView.setImageDrawable(holder.rowView.getResources().getDrawable(R.drawable.heart));
                holder.lockIconView.setVisibility(View.VISIBLE);
                holder.channelCountView.setText("");
            } else if (category.getName().equals("A-Z")) {
                holder.lockIconView.setImageDrawable(holder.rowView.getResources().getDrawable(R.drawable.a_z));
                holder.lockIconView.setVisibility(View.VISIBLE);
                // The count is queried each time the row is bound and returned directly, so
                // scrolling repeats the query.
                int countTotal = DatabaseClient.getInstance(holder.rowView.getContext()).getAppDatabase().channelDao().countTotal();
                holder.channelCountView.setText("(" + countTotal + ")");
            } else if (category.getName().equals("PLAYBACK")) {
                holder.lockIconView.setImageDrawable(holder.rowView.getResources().getDrawable(R.drawable.playback));
                holder.lockIconView.setVisibility(View.VISIBLE);
                holder.channelCountView.setText("");
            } else {
                // Ordinary categories hide the icon unless the lock check below shows the padlock.
                holder.lockIconView.setVisibility(View.GONE);
                int countFromCategory = DatabaseClient.getInstance(holder.rowView.getContext()).getAppDatabase().channelDao().countFromCategory(category.getCategoryId());
                holder.channelCountView.setText("(" + countFromCategory + ")");
            }
            // Runs after the name branch, so a locked category shows the padlock even when its
            // name had set the heart, A-Z or playback icon.
            if (category.isLocked()) {
                holder.lockIconView.setImageDrawable(holder.rowView.getResources().getDrawable(R.drawable.padlock));
                holder.lockIconView.setVisibility(View.VISIBLE);
            }
            // Pointing the first row's up-focus at itself keeps D-pad up from leaving the list at
            // the top.
            if (position == 0) {
                holder.rowView.setNextFocusUpId(holder.rowView.getId());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Caches the row's child views and stores itself as the row's tag, so code holding only the
     * row view can reach the holder.
     */
    public class ChannelCategoryViewHolder extends RecyclerView.ViewHolder {
        public View rowView;
        public TextView categoryNameView;
        public TextView channelCountView;
        public ImageView lockIconView;

        public ChannelCategoryViewHolder(View v) {
            super(v);
            rowView = v;
            rowView.setTag(this);
            // Forwarders get this holder and the enclosing adapter instance, tying each row's
            // clicks to this adapter's listeners.
            rowView.setOnLongClickListener(new LongClickForwarder(this, ChannelCategoryAdapter.this));
            rowView.setOnClickListener(new ClickForwarder(this, ChannelCategoryAdapter.this));
            categoryNameView = (TextView) rowView.findViewById(R.id.categoryName);
            channelCountView = (TextView) rowView.findViewById(R.id.categoryChannelCount);
            lockIconView = (ImageView) rowView.findViewById(R.id.categoryLockIcon);
        }
    }
}
