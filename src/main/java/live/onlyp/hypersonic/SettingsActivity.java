/*
 * Settings screen. A fixed list of seven menu labels is shown in a RecyclerView, and the account
 * info fragment is put in the detail container at start. The adapter tags each visible row with
 * its position and gives all rows one shared SettingsLockClickListener built with the adapter. The
 * "Rede" row is hidden when the net_menu_enabled boolean resource is false.
 */
package live.onlyp.hypersonic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import live.onlyp.zpsty.R;

import app.ui.SettingsLockClickListener;
import app.ui.SettingViewHolder;
import app.ui.AccountInfoFragment;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Row positions, which the rows are tagged with, follow this order. The network row is found
     * by its exact label "Rede", so renaming it stops it from being hidden.
     */
    public String[] menuItems = {"Dados da Conta", "Player", "Rede", "Trocar senha", "Bloqueios de canais", "Bloqueios de filmes", "Bloqueios de s\u00e9ries"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Get a reference to the RecyclerView that will display the list of settings
        RecyclerView mRecyclerView = findViewById(R.id.settings_list);

        AccountInfoFragment accountFragment = new AccountInfoFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The account fragment is shown first, whatever row is selected later. replace swaps out
        // any fragment already in the container.
        fragmentTransaction.replace(R.id.setting_detail_container, accountFragment);
        fragmentTransaction.commit();

        mRecyclerView.setAdapter(new SettingsAdapter(this, menuItems));
    }

    /**
     * Adapter for the list of settings.
     */
    public static class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final SettingsActivity activity;
        public final String[] items;
        /**
         * Read once from resources in the constructor. It is a boxed Boolean and is unboxed in
         * onBindViewHolder.
         */
        public Boolean networkMenuHidden;
        public String password;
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
            // The hidden row keeps its slot: getItemCount still counts it and it is only set to
            // GONE, so later rows keep their positions. For example, "Trocar senha" stays at
            // position 3.
            if (this.networkMenuHidden && this.items[position].equals("Rede")) {
                // network settigs are to be hidden
                holder.itemView.setVisibility(View.GONE);

            } else {
                // Visibility is reset because a recycled holder may come from the hidden row.
                holder.itemView.setVisibility(View.VISIBLE);
                ((SettingViewHolder) holder).nameView.setText(items[position]);
                // The tag is the position as an Integer, not the label text.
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
