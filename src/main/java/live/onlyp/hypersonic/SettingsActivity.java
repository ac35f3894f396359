package live.onlyp.hypersonic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import h.b.c.n_2;
import h.l.b.d1;

import live.onlyp.zpsty.R;

import app.ui.SettingsLockClickListener;
import app.ui.SettingViewHolder;
import app.ui.AccountInfoFragment;

public class SettingsActivity extends n_2 {
    public String[] menuItems = {"Dados da Conta", "Player", "Rede", "Trocar senha", "Bloqueios de canais", "Bloqueios de filmes", "Bloqueios de s\u00e9ries"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Get a reference to the RecyclerView that will display the list of settings
        RecyclerView mRecyclerView = findViewById(R.id.settings_list);

        AccountInfoFragment accountFragment = new AccountInfoFragment();

        d1 fragmentManager = j();
        h.l.b.a fragmentTransaction = new h.l.b.a(fragmentManager);
        fragmentTransaction.l(R.id.setting_detail_container, accountFragment);
        fragmentTransaction.d();

        mRecyclerView.setAdapter(new SettingsAdapter(this, menuItems));
    }

    /**
     * Adapter for the list of settings.
     */
    public static class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final SettingsActivity activity;
        public final String[] items;
        public Boolean networkMenuHidden;
        public String Setpassword;
        public final View.OnClickListener itemClickListener = new SettingsLockClickListener(this);

        public SettingsAdapter(SettingsActivity activity, String[] items) {
            this.items = items;
            this.activity = activity;
            this.networkMenuHidden = !this.activity.getApplicationContext().getResources().getBoolean(R.bool.net_menu_enabled);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_itemlist, parent, false);
            return new SettingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (this.networkMenuHidden && this.items[position].equals("Rede")) {
                // network settigs are to be hidden
                holder.itemView.setVisibility(View.GONE);

            } else {
                ((SettingViewHolder) holder).nameView.setText(items[position]);
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(itemClickListener);
            }
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

    }
}
