package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.blinkt.openvpn.core.OpenVPNService;

import h.a.j.j.b;

import i.g.a.a;
import i.g.a.d;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import javax.crypto.SecretKey;

import live.onlyp.zpsty.R;

public class VpnSettingsFragment
extends h.l.b.w {
    public static final int defaultState = 0;
    public String alternativeConfigAsset;
    public Button actionButton;
    public View rootView;
    public String vpnUsername;
    public boolean useTcpVpn = false;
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
    public SecretKey vpnKey;
    public boolean isVpnActive = false;
    public String vpnPassword;
    public String defaultConfigAsset;
    public boolean useAlternativeVpn = false;
    public TextView statusText;

    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.fragment_vpnsettings, container, false);
        SharedPreferences prefs = this.rootView.getContext().getSharedPreferences("IPTVHypersonicData", 0);
        this.statusText = (TextView) this.rootView.findViewById(R.id.vpn_status);
        this.actionButton = (Button) this.rootView.findViewById(R.id.vpnActionButton);
        SwitchMaterial autostartSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.autostart_vpn);
        SwitchMaterial alternativeVpnSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_alternative_vpn);
        SwitchMaterial tcpVpnSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_tcp_vpn);
        d keyStore = new d(this.rootView.getContext());
        if (!keyStore.f("IPTVHypersonic")) {
            this.vpnKey = keyStore.d("IPTVHypersonic", null);
        }
        this.vpnKey = keyStore.e("IPTVHypersonic", null);
        int cipherSetting = i.g.a.c.a;
        a aes = new a("AES/CBC/PKCS7Padding");
        boolean ppnEnabled = this.w().getBoolean(R.bool.ppn_enabled);
        this.defaultConfigAsset = prefs.getString("", null);
        this.alternativeConfigAsset = prefs.getString("", null);
        this.certificate = prefs.getString("", null);
        this.vpnUsername = prefs.getString("vpnUsername", null);
        this.vpnPassword = prefs.getString("vpnPassword", null);
        boolean autostart = prefs.getBoolean("autostartVPN", false);
        this.useAlternativeVpn = prefs.getBoolean("useAlternativeVPN", false);
        this.useTcpVpn = prefs.getBoolean("", false);
        // Stored settings are kept encrypted
        this.defaultConfigAsset = aes.c(this.defaultConfigAsset, this.vpnKey);
        this.alternativeConfigAsset = aes.c(this.alternativeConfigAsset, this.vpnKey);
        this.certificate = aes.c(this.certificate, this.vpnKey);
        this.vpnUsername = aes.c(this.vpnUsername, this.vpnKey);
        this.vpnPassword = aes.c(this.vpnPassword, this.vpnKey);
        String currentState = OpenVPNService.F;
        this.updateStatus(currentState != null && !currentState.isEmpty() ? OpenVPNService.F : "DISCONNECTED");
        this.actionButton.setOnClickListener(new PlaybackToggleListener(this));
        if (!ppnEnabled) {
            autostartSwitch.setVisibility(8);
            alternativeVpnSwitch.setVisibility(8);
            tcpVpnSwitch.setVisibility(8);
            this.rootView.findViewById(R.id.ppnSettingsLayout).setVisibility(8);
        }
        autostartSwitch.setChecked(autostart);
        alternativeVpnSwitch.setChecked(this.useAlternativeVpn);
        tcpVpnSwitch.setChecked(this.useTcpVpn);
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
        alternativeVpnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VpnSettingsFragment.this.useAlternativeVpn = isChecked;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("useAlternativeVPN", isChecked);
                editor.apply();
                VpnSettingsFragment.this.stopVpn();
                new Thread(new CheckChangeDelayTaskB(this)).start();
            }
        });
        tcpVpnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VpnSettingsFragment.this.useTcpVpn = isChecked;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("", isChecked);
                editor.apply();
                VpnSettingsFragment.this.stopVpn();
                new Thread(new CheckChangeDelayTaskC(this)).start();
            }
        });
        SwitchMaterial p2pLiveSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_p2p_live);
        SwitchMaterial pdnLiveSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_pdn_live);
        SwitchMaterial p2pVodSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_p2p_ondemand);
        SwitchMaterial pdnVodSwitch = (SwitchMaterial) this.rootView.findViewById(R.id.use_pdn_ondemand);
        boolean p2pEnabled = prefs.getBoolean("p2pEnabledForClient", true);
        boolean pdnLive = prefs.getBoolean("", false);
        boolean pdnVod = prefs.getBoolean("", false);
        if (!p2pEnabled) {
            p2pLiveSwitch.setVisibility(8);
            pdnLiveSwitch.setVisibility(8);
            p2pVodSwitch.setVisibility(8);
            pdnVodSwitch.setVisibility(8);
        }
        // Each P2P switch and its PDN counterpart are mutually exclusive
        p2pLiveSwitch.setChecked(!pdnLive);
        pdnLiveSwitch.setChecked(pdnLive);
        p2pVodSwitch.setChecked(!pdnVod);
        pdnVodSwitch.setChecked(pdnVod);
        p2pLiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                pdnLiveSwitch.setChecked(!isChecked);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("", !isChecked);
                editor.apply();
            }
        });
        pdnLiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                p2pLiveSwitch.setChecked(!isChecked);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("", isChecked);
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
    public void L(Bundle bundle) {
        super.L(bundle);
    }

    @Override
    public void W() {
        h.p.a.d.a(this.rootView.getContext()).d(this.stateReceiver);
        this.C = true;
    }

    @Override
    public void a0() {
        h.p.a.d.a(this.rootView.getContext()).b(this.stateReceiver, new IntentFilter("connectionState"));
        this.C = true;
    }

    public final void startVpn() {
        Intent prepareIntent = VpnService.prepare(this.rootView.getContext());
        if (prepareIntent != null) {
            // VPN permission not granted yet: launch the system request for a result
            if (this.s == null) {
                throw new IllegalStateException("Fragment " + this + " not attached to Activity");
            }
            h.l.b.d1 fragmentManager = this.r();
            h.a.j.d<Intent> launcher = fragmentManager.w;
            Bundle options = null;
            if (launcher == null) {
                Objects.requireNonNull(fragmentManager.q);
                throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
            }
            h.l.b.z0 launchInfo = new h.l.b.z0(this.e_3, 1);
            fragmentManager.z.addLast(launchInfo);
            h.a.j.d registeredLauncher = fragmentManager.w;
            registeredLauncher.d.e.add(registeredLauncher.a);
            h.a.j.e registry = registeredLauncher.d;
            int requestCode = registeredLauncher.b;
            b contract = registeredLauncher.c;
            h.a.e activityRegistry = (h.a.e) registry;
            ComponentActivity hostActivity = activityRegistry.i;
            h.a.j.j.a synchronousResult = contract.b(hostActivity, prepareIntent);
            if (synchronousResult != null) {
                new Handler(Looper.getMainLooper()).post(new h.a.c(activityRegistry, requestCode, synchronousResult));
            } else {
                Intent intent = contract.a(hostActivity, prepareIntent);
                if (intent.getExtras() != null && intent.getExtras().getClassLoader() == null) {
                    intent.setExtrasClassLoader(hostActivity.getClassLoader());
                }
                if (intent.hasExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")) {
                    options = intent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    intent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                }
                if ("androidx.activity.result.contract.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                    String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    h.g.b.e.c(hostActivity, permissions == null ? new String[0] : permissions, requestCode);
                } else if ("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST".equals(intent.getAction())) {
                    h.a.j.i_2 senderRequest = (h.a.j.i_2) intent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST");
                    try {
                        IntentSender intentSender = senderRequest.a;
                        Intent fillInIntent = senderRequest.b;
                        int flagsMask = senderRequest.c;
                        int flagsValues = senderRequest.d;
                        Object ignored = h.g.b.e.a_3;
                        hostActivity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, 0, options);
                    } catch (IntentSender.SendIntentException exception) {
                        new Handler(Looper.getMainLooper()).post(new h.a.d(activityRegistry, requestCode, exception));
                    }
                } else {
                    Object ignored = h.g.b.e.a_3;
                    hostActivity.startActivityForResult(intent, requestCode, options);
                }
            }
        } else {
            try {
                String string;
                String assetPath = (this.useAlternativeVpn ? (this.useTcpVpn ? new StringBuilder().append(this.alternativeConfigAsset).append("") : new StringBuilder().append(this.alternativeConfigAsset).append("")) : (this.useTcpVpn ? new StringBuilder().append(this.defaultConfigAsset).append("") : new StringBuilder().append(this.defaultConfigAsset).append(""))).toString();
                InputStream stream = this.rootView.getContext().getAssets().open(assetPath);
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder config = new StringBuilder();
                while ((string = reader.readLine()) != null) {
                    config.append(string);
                    config.append("\n");
                }
                reader.readLine();
                i.d.a.b.a.K(this.rootView.getContext(), config.toString(), "", this.vpnUsername, this.vpnPassword, this.certificate);
                this.isVpnActive = true;
                this.actionButton.setText("Desconectar");
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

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
        if (state == null) {
            return;
        }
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
                this.actionButton.setEnabled(false);
                break;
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

}
