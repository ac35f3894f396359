/*
 * Builds a network settings screen for a bundled OpenVPN tunnel and for the P2P/PDN playback
 * choice. onCreateView inflates the layout, decrypts the stored config names, credentials and
 * certificate with a keystore-held AES key, and wires switches that write their state to the
 * shared preferences file. startVpn builds an asset name from the default or alternative base name
 * plus a TCP or UDP suffix, reads that .ovpn file and passes it with the credentials to
 * i.d.a.b.a.K. Connection state arrives as a local broadcast, registered in onResume and removed
 * in onPause, and updateStatus maps each state to the label, its colour, the button and
 * isVpnActive.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.blinkt.openvpn.core.OpenVPNService;

import com.yakivmospan.scytale.Crypto;
import com.yakivmospan.scytale.Options;
import com.yakivmospan.scytale.Store;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.crypto.SecretKey;

import live.onlyp.zpsty.R;

public class VpnSettingsFragment
extends Fragment {
    public static final int defaultState = 0;
    /**
     * Decrypted base name of the alternative .ovpn asset; startVpn appends "_tcp.ovpn" or
     * "_udp.ovpn" to it.
     */
    public String alternativeConfigAsset;
    public Button actionButton;
    public View rootView;
    public String vpnUsername;
    /**
     * Chooses the TCP or UDP asset suffix in startVpn and mirrors the useTCPVPN preference through
     * TcpVpnSwitchListener.
     */
    public boolean useTcpVpn = false;
    /**
     * Receives "connectionState" broadcasts only while the fragment is resumed and forwards the
     * "state" extra to updateStatus; any exception is caught and printed.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                VpnSettingsFragment fragment = VpnSettingsFragment.this;
                String state = intent.getStringExtra("state");
                int n = VpnSettingsFragment.defaultState;
                fragment.updateStatus(state);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };
    public String certificate;
    /**
     * Symmetric key taken from the Scytale Store under the fragment's fixed alias; every stored
     * VPN setting is decrypted with it.
     */
    public SecretKey vpnKey;
    /**
     * Set by startVpn, stopVpn and updateStatus; updateStatus leaves it true only for the
     * connected and connecting states.
     */
    public boolean isVpnActive = false;
    public String vpnPassword;
    public String defaultConfigAsset;
    public boolean useAlternativeVpn = false;
    public TextView statusText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.fragment_vpnsettings, container, false);
        // Mode 0 is MODE_PRIVATE; all preferences on this screen are read from and written to this
        // one file.
        SharedPreferences prefs = this.rootView.getContext().getSharedPreferences("IPTVHypersonicData", 0);
        this.statusText = (TextView) this.rootView.findViewById(R.id.vpn_status);
        this.actionButton = (Button) this.rootView.findViewById(R.id.vpnActionButton);
        SwitchMaterial autostartSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.autostart_vpn);
        SwitchMaterial alternativeVpnSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_alternative_vpn);
        SwitchMaterial tcpVpnSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_tcp_vpn);
        Store keyStore = new Store(this.rootView.getContext());
        // The key is generated only on first run, and getSymmetricKey below reads it back, so
        // vpnKey always comes from the store whether or not it was just created.
        if (!keyStore.hasKey("IPTVHypersonic")) {
            this.vpnKey = keyStore.generateSymmetricKey("IPTVHypersonic", null);
        }
        this.vpnKey = keyStore.getSymmetricKey("IPTVHypersonic", null);
        int cipherSetting = Options.ENCRYPTION_BLOCK_SIZE;
        // The stored strings must have been written with this same transformation and the same
        // key, or decryption below will not give the original values.
        Crypto aes = new Crypto("AES/CBC/PKCS7Padding");
        boolean ppnEnabled = this.getResources().getBoolean(R.bool.ppn_enabled);
        this.defaultConfigAsset = prefs.getString("ovpnFile1", null);
        this.alternativeConfigAsset = prefs.getString("ovpnFile2", null);
        this.certificate = prefs.getString("pkn", null);
        this.vpnUsername = prefs.getString("vpnUsername", null);
        this.vpnPassword = prefs.getString("vpnPassword", null);
        boolean autostart = prefs.getBoolean("autostartVPN", false);
        this.useAlternativeVpn = prefs.getBoolean("useAlternativeVPN", false);
        this.useTcpVpn = prefs.getBoolean("useTCPVPN", false);
        // Stored settings are kept encrypted
        this.defaultConfigAsset = aes.decrypt(this.defaultConfigAsset, this.vpnKey);
        this.alternativeConfigAsset = aes.decrypt(this.alternativeConfigAsset, this.vpnKey);
        this.certificate = aes.decrypt(this.certificate, this.vpnKey);
        this.vpnUsername = aes.decrypt(this.vpnUsername, this.vpnKey);
        this.vpnPassword = aes.decrypt(this.vpnPassword, this.vpnKey);
        String currentState = OpenVPNService.F;
        // A null or empty OpenVPNService.F falls back to DISCONNECTED, which shows Desconectada
        // with a Conectar button; any other value is passed on as a state name.
        this.updateStatus(currentState != null && !currentState.isEmpty() ? OpenVPNService.F : "DISCONNECTED");
        this.actionButton.setOnClickListener(new PlaybackToggleListener(this));
        // Without the ppn_enabled resource flag, the three VPN switches and the PPN layout are
        // hidden, but their checked states and listeners are still set below.
        if (!ppnEnabled) {
            autostartSwitch.setVisibility(View.GONE);
            alternativeVpnSwitch.setVisibility(View.GONE);
            tcpVpnSwitch.setVisibility(View.GONE);
            this.rootView.findViewById(R.id.ppnSettingsLayout).setVisibility(View.GONE);
        }
        // Checked states are restored before any listener is attached, so restoring them neither
        // writes preferences again nor stops or starts the tunnel.
        autostartSwitch.setChecked(autostart);
        alternativeVpnSwitch.setChecked(this.useAlternativeVpn);
        tcpVpnSwitch.setChecked(this.useTcpVpn);
        // Turning autostart on saves the flag and calls startVpn at once; turning it off only
        // saves the flag and leaves a running tunnel as it is.
        autostartSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("autostartVPN", isChecked);
                editor.apply();
                if (isChecked) {
                    VpnSettingsFragment fragment = VpnSettingsFragment.this;
                    int n = VpnSettingsFragment.defaultState;
                    fragment.startVpn();
                }
            }
        });
        alternativeVpnSwitch.setOnCheckedChangeListener(new AlternativeVpnSwitchListener(prefs));
        tcpVpnSwitch.setOnCheckedChangeListener(new TcpVpnSwitchListener(prefs));
        SwitchMaterial p2pLiveSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_p2p_live);
        SwitchMaterial pdnLiveSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_pdn_live);
        SwitchMaterial p2pVodSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_p2p_ondemand);
        SwitchMaterial pdnVodSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_pdn_ondemand);
        // P2P counts as enabled when p2pEnabledForClient has never been stored.
        boolean p2pEnabled = prefs.getBoolean("p2pEnabledForClient", true);
        boolean pdnLive = prefs.getBoolean("disableP2PLive", false);
        boolean pdnVod = prefs.getBoolean("", false);
        // Hiding the four switches does not stop them being initialised and listened to below.
        if (!p2pEnabled) {
            p2pLiveSwitch.setVisibility(View.GONE);
            pdnLiveSwitch.setVisibility(View.GONE);
            p2pVodSwitch.setVisibility(View.GONE);
            pdnVodSwitch.setVisibility(View.GONE);
        }
        // Each P2P switch and its PDN counterpart are mutually exclusive
        p2pLiveSwitch.setChecked(!pdnLive);
        pdnLiveSwitch.setChecked(pdnLive);
        p2pVodSwitch.setChecked(!pdnVod);
        pdnVodSwitch.setChecked(pdnVod);
        // Each listener sets its partner to the opposite value; the partner's listener then sets
        // this switch to the value it already holds, which CompoundButton ignores, so the pair
        // settles after one round. Example: turning P2P live off checks PDN live, whose listener
        // writes disableP2PLive true, and then this listener writes true as well.
        p2pLiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                pdnLiveSwitch.setChecked(!isChecked);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("disableP2PLive", !isChecked);
                editor.apply();
            }
        });
        pdnLiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                p2pLiveSwitch.setChecked(!isChecked);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("disableP2PLive", isChecked);
                editor.apply();
            }
        });
        p2pVodSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                pdnVodSwitch.setChecked(!isChecked);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("", !isChecked);
                editor.apply();
            }
        });
        pdnVodSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                p2pVodSwitch.setChecked(!isChecked);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("", isChecked);
                editor.apply();
            }
        });
        // Exactly one of the four checks below matches, so the label text depends only on the p2p
        // and ppn flags.
        TextView networkLabel = (TextView) this.rootView.findViewById(R.id.networkSettingsLabel);
        if (!p2pEnabled && !ppnEnabled) {
            networkLabel.setText("N\u00e3o h\u00e1 configura\u00e7\u00f5es de rede dispon\u00edveis. Em caso de problemas com o sinal, contate seu revendedor.");
        }
        if (p2pEnabled && !ppnEnabled) {
            networkLabel.setText("Configura\u00e7\u00f5es de Rede P2P/PDN");
        }
        if (!p2pEnabled && ppnEnabled) {
            networkLabel.setText("Configura\u00e7\u00f5es de Rede PPN");
        }
        if (p2pEnabled && ppnEnabled) {
            networkLabel.setText("Configura\u00e7\u00f5es de Rede P2P/PDN/PPN");
        }
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume so no state updates reach the views while
        // paused; rootView is already set because onCreateView runs before onResume.
        LocalBroadcastManager.getInstance(this.rootView.getContext()).unregisterReceiver(this.stateReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Listens for the "connectionState" action on the app-local broadcast manager only, not
        // for system-wide broadcasts.
        LocalBroadcastManager.getInstance(this.rootView.getContext()).registerReceiver(this.stateReceiver, new IntentFilter("connectionState"));
        super.onResume();
    }

    public final void startVpn() {
        // VpnService.prepare returns null once the user has approved this app as a VPN; otherwise
        // it returns the intent for the system consent dialog.
        Intent prepareIntent = VpnService.prepare(this.rootView.getContext());
        if (prepareIntent != null) {
            // VPN permission not granted yet: launch the system request for a result
            this.startActivityForResult(prepareIntent, 1);
        } else {
            try {
                String string;
                // Example: with the alternative switch off, TCP on and defaultConfigAsset "x", the
                // path is "x_tcp.ovpn"; with the alternative on and TCP off it becomes
                // alternativeConfigAsset plus "_udp.ovpn".
                String assetPath = (this.useAlternativeVpn ? (this.useTcpVpn ? new StringBuilder().append(this.alternativeConfigAsset).append("_tcp.ovpn") : new StringBuilder().append(this.alternativeConfigAsset).append("_udp.ovpn")) : (this.useTcpVpn ? new StringBuilder().append(this.defaultConfigAsset).append("_tcp.ovpn") : new StringBuilder().append(this.defaultConfigAsset).append("_udp.ovpn"))).toString();
                InputStream stream = this.rootView.getContext().getAssets().open(assetPath);
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder config = new StringBuilder();
                // readLine strips line endings, and each line is rejoined with "\n", so the config
                // ends with a newline and any CRLF endings become LF.
                while ((string = reader.readLine()) != null) {
                    config.append(string);
                    config.append("\n");
                }
                reader.readLine();
                reader.close();
                // The config text, the label "PPN", the decrypted credentials and the certificate
                // are passed on; any exception from opening the asset or from this call is printed
                // and leaves isVpnActive and the button unchanged.
                i.d.a.b.a.K(this.rootView.getContext(), config.toString(), "PPN", this.vpnUsername, this.vpnPassword, this.certificate);
                // Marks the tunnel active and labels the button Desconectar at once; later state
                // broadcasts through updateStatus overwrite both.
                this.isVpnActive = true;
                this.actionButton.setText("Desconectar");
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Calls two methods on j.a.a.e.w members and then clears isVpnActive; the label and button
     * change only through updateStatus, and on an exception the flag keeps its old value.
     */
    public void stopVpn() {
        try {
            j.a.a.e.w.i_3.f();
            j.a.a.e.w.h.destroy();
            this.isVpnActive = false;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void updateStatus(String state) {
        // A null state changes nothing, so the label and button keep their last values.
        if (state == null) {
            return;
        }
        // Stays -1 for any state name not listed, which selects the default "Por favor, aguarde"
        // branch.
        int status = -1;
        switch (state) {
            case "CONNECTED":
                status = 0;
                break;
            case "VPN_GENERATE_CONFIG":
                status = 1;
                break;
            case "GET_CONFIG":
                status = 2;
                break;
            case "ASSIGN_IP":
                status = 3;
                break;
            case "AUTH":
                status = 4;
                break;
            case "WAIT":
                status = 5;
                break;
            case "TCP_CONNECT":
                status = 6;
                break;
            case "DISCONNECTED":
                status = 7;
                break;
            case "RESOLVE":
                status = 8;
                break;
            default:
                break;
        }
        TextView view = this.statusText;
        // Connected and connecting states both fall through to the final assignment, so a tunnel
        // that is still negotiating also counts as active.
        switch (status) {
            case 0:
                view.setTextColor(this.rootView.getResources().getColor(R.color.pdnConnectedColor));
                this.statusText.setText("Conectada");
                this.actionButton.setText("Desconectar");
                this.actionButton.setEnabled(true);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                view.setTextColor(this.rootView.getResources().getColor(R.color.pdnConnectingColor));
                this.statusText.setText("Conectando...");
                // The button is disabled but its text is kept, so it shows whatever label it had
                // last.
                this.actionButton.setEnabled(false);
                break;
            // Disconnected returns early, skipping the true assignment at the end.
            case 7:
                view.setTextColor(this.rootView.getResources().getColor(R.color.pdnDisconnectedColor));
                this.statusText.setText("Desconectada");
                this.actionButton.setText("Conectar");
                this.actionButton.setEnabled(true);
                this.isVpnActive = false;
                return;
            default:
                view.setTextColor(this.rootView.getResources().getColor(R.color.lightSemitransparent2));
                this.statusText.setText("Por favor, aguarde");
                this.actionButton.setText("Aguarde...");
                this.actionButton.setEnabled(false);
                this.isVpnActive = false;
                return;
        }
        this.isVpnActive = true;
    }

    /** The alternative-server switch's listener. */
    public class AlternativeVpnSwitchListener implements CompoundButton.OnCheckedChangeListener {
        public final VpnSettingsFragment fragment = VpnSettingsFragment.this;
        public final SharedPreferences prefs;

        public AlternativeVpnSwitchListener(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            VpnSettingsFragment.this.useAlternativeVpn = isChecked;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("useAlternativeVPN", isChecked);
            editor.apply();
            VpnSettingsFragment.this.stopVpn();
            new Thread(new CheckChangeDelayTaskB(this)).start();
        }
    }

    /** The TCP switch's listener. */
    public class TcpVpnSwitchListener implements CompoundButton.OnCheckedChangeListener {
        public final VpnSettingsFragment fragment = VpnSettingsFragment.this;
        public final SharedPreferences prefs;

        public TcpVpnSwitchListener(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            VpnSettingsFragment.this.useTcpVpn = isChecked;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("useTCPVPN", isChecked);
            editor.apply();
            VpnSettingsFragment.this.stopVpn();
            new Thread(new CheckChangeDelayTaskC(this)).start();
        }
    }
}
