/*
 * Shows TV channels in a RecyclerView, one row per Channel with its name, number, logo, favourite
 * mark and current programme with a progress bar. Each holder sends focus, long-click and click
 * events through forwarder objects that receive both the holder and this adapter; the click
 * forwarder reads itemClickListener each time a click arrives. Binding also moves focus to the row
 * whose channel number equals selectedNumber, or to the first row when selectedNumber is -1.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import live.onlyp.hypersonic.db.Channel;
import live.onlyp.zpsty.R;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemCount treats a null list as empty, but onBindViewHolder indexes this list by adapter
     * position.
     */
    public List<Channel> channels;
    public View.OnFocusChangeListener itemFocusListener;
    public View.OnLongClickListener itemLongClickListener;
    /**
     * Channel number, not list position, of the row that takes focus when bound; -1 means the
     * first row takes focus.
     */
    public int selectedNumber;
    /**
     * ChannelClickForwarder reads this field on every click, so replacing it also redirects clicks
     * on rows that already exist.
     */
    public View.OnClickListener itemClickListener;

    /**
     * Inner rather than static so the forwarders can be given the enclosing adapter as
     * ChannelAdapter.this.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameText;
        public TextView numberText;
        public ImageView logoImage;
        public ImageView favoriteIcon;
        public TextView programText;
        public ProgressBar epgProgress;

        public ChannelViewHolder(View view) {
            super(view);
            this.rootView = view;
            // Tagging the view with its holder lets code that only has the View get back to the
            // holder.
            view.setTag(this);
            // Listeners are set once per holder, not on every bind, so they stay attached when the
            // row is recycled for another channel.
            this.rootView.setOnFocusChangeListener(new ChannelFocusForwarder(this, ChannelAdapter.this));
            this.rootView.setOnLongClickListener(new LongClickDelegate(this, ChannelAdapter.this));
            this.rootView.setOnClickListener(new ChannelClickForwarder(this, ChannelAdapter.this));
            this.nameText = (TextView) this.rootView.findViewById(R.id.channelName);
            this.numberText = (TextView) this.rootView.findViewById(R.id.channelNumber);
            this.logoImage = (ImageView) this.rootView.findViewById(R.id.channelLogo);
            this.favoriteIcon = (ImageView) this.rootView.findViewById(R.id.favoriteIndicator);
            this.programText = (TextView) this.rootView.findViewById(R.id.currentProgramName);
            this.epgProgress = (ProgressBar) this.rootView.findViewById(R.id.epgProgress);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
        try {
            // An out-of-range position or any failure below is caught at the end, leaving the row
            // with whatever an earlier bind put in its views.
            Channel channel = this.channels.get(position);
            int num = channel.getNum();
            channelViewHolder.nameText.setText(channel.getName());
            channelViewHolder.numberText.setText(String.valueOf(channel.getNum()));
            // INVISIBLE keeps the layout space of the title and progress bar, unlike the GONE used
            // for the favourite icon.
            if (channel.getCurrentProgramTitle() != null) {
                channelViewHolder.programText.setVisibility(View.VISIBLE);
                channelViewHolder.epgProgress.setVisibility(View.VISIBLE);
                channelViewHolder.programText.setText(channel.getCurrentProgramTitle());
                // Programme length in milliseconds; if stop is not after start the bar is set to
                // 0, which avoids dividing by zero.
                long time = channel.getCurrentProgramStop().getTime() - channel.getCurrentProgramStart().getTime();
                // Progress is the share of the programme still to run: start 0, stop 3,600,000 and
                // now 900,000 give (2,700,000 × 100) / 3,600,000 = 75.
                channelViewHolder.epgProgress.setProgress(time > 0 ? (int) (((channel.getCurrentProgramStop().getTime() - System.currentTimeMillis()) * 100L) / time) : 0);
            } else {
                channelViewHolder.programText.setVisibility(View.INVISIBLE);
                channelViewHolder.epgProgress.setVisibility(View.INVISIBLE);
            }
            // Only a non-null URL that is not blank after removing spaces and that contains "http"
            // is loaded; anything else gets the local icon.
            if (!(channel.getLogoUrl() == null || channel.getLogoUrl().replaceAll(" ", "").equals("") || !channel.getLogoUrl().contains("http"))) {
                try {
                    Picasso loader = Picasso.get();
                    RequestCreator request = loader.load(channel.getLogoUrl());
                    request.placeholder(R.drawable.exo_ic_play_circle_filled);
                    // No completion callback is passed, and any exception thrown while starting
                    // the load is ignored.
                    request.into(channelViewHolder.logoImage, null);
                } catch (Exception unused) {
                }
            } else {
                // Cancelling a pending load on this recycled ImageView stops an earlier channel's
                // logo from arriving after the fallback icon is set.
                Picasso.get().cancelRequest(channelViewHolder.logoImage);
                channelViewHolder.logoImage.setImageResource(R.drawable.play_icon);
            }
            if (channel.isFavorite()) {
                channelViewHolder.favoriteIcon.setVisibility(View.VISIBLE);
            } else {
                channelViewHolder.favoriteIcon.setVisibility(View.GONE);
            }
            if (position == 0) {
                // The top row's up-navigation target is set to its own id, so D-pad up from the
                // first row points back at itself.
                channelViewHolder.rootView.setNextFocusUpId(channelViewHolder.rootView.getId());
            }
            // Focus the selected channel, or the first one when none is selected
            if (this.selectedNumber == -1) {
                if (position == 0) {
                    channelViewHolder.rootView.requestFocus();
                }
            } else if (num == this.selectedNumber) {
                // Two channels with the same number would each request focus as they bind, and the
                // last one bound would keep it.
                channelViewHolder.rootView.requestFocus();
            }
        } catch (Exception unused2) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the cast requires the
        // layout's root to be a LinearLayout.
        LinearLayout view = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.channel_itemlist, viewGroup, false);
        return new ChannelViewHolder(view);
    }

    public ChannelAdapter(List<Channel> list, int selected, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener, View.OnFocusChangeListener onFocusChangeListener) {
        this.channels = list;
        this.selectedNumber = selected;
        this.itemClickListener = onClickListener;
        this.itemLongClickListener = onLongClickListener;
        this.itemFocusListener = onFocusChangeListener;
    }

    @Override
    public int getItemCount() {
        List<Channel> list = this.channels;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
