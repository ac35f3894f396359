/*
 * Settings screen that binds four switches to booleans in the IPTVHypersonicData preferences. The
 * external-player and ExoPlayer switches both show the single key "externalPlayer": they start as
 * opposite values, and each one's listener sets the other to the opposite and writes the key. The
 * default-audio and alternative-selector switches each write their own key. Every change is saved
 * at once with apply.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;

import live.onlyp.zpsty.R;

public class PlayerSettingsFragment extends Fragment {

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player_settings, container, false);

        SwitchMaterial playerExternal = rootView.findViewById(R.id.external_player_switch);
        SwitchMaterial playerExo = rootView.findViewById(R.id.use_exo_switch);
        SwitchMaterial useDef = rootView.findViewById(R.id.use_def_audio);
        SwitchMaterial alternativeChannelSelector = rootView.findViewById(R.id.alternative_channelselector_switch);

        // EpisodeClickListener reads "externalPlayer" from this same preferences file to choose
        // its playback path.
        SharedPreferences prefs = rootView.getContext().getSharedPreferences("IPTVHypersonicData", Context.MODE_PRIVATE);
        boolean isExternalEnabled = prefs.getBoolean("externalPlayer", false);
        boolean isDefaultAudioSelected = prefs.getBoolean("useDefAudio", false);
        boolean alternativeChannelSelectorFunc = prefs.getBoolean("alternativeChannelSelector", false);
        // Initial states are set before any listener is attached, so loading the screen writes
        // nothing back.
        playerExternal.setChecked(isExternalEnabled);
        playerExo.setChecked(!isExternalEnabled);
        useDef.setChecked(isDefaultAudioSelected);
        alternativeChannelSelector.setChecked(alternativeChannelSelectorFunc);

        playerExternal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning external on (b = true) unchecks Exo, whose listener writes
                // externalPlayer = !false = true and sets this switch to true; that is no change,
                // so no further callback fires. This listener then writes true as well.
                playerExo.setChecked(!b);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("externalPlayer", b);
                editor.apply();
            }
        });

        playerExo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                playerExternal.setChecked(!b);
                SharedPreferences.Editor editor = prefs.edit();
                // Exo checked means the external player is off, so the stored value is the inverse
                // of b.
                editor.putBoolean("externalPlayer", !b);
                editor.apply();
            }
        });

        useDef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("useDefAudio", b);
                editor.apply();
            }
        });

        alternativeChannelSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("alternativeChannelSelector", b);
                editor.apply();
            }
        });

        return rootView;
    }
}
