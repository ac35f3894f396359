/*
 * Holds one settings list row and looks up its settingName text view once, when the holder is
 * created.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import live.onlyp.zpsty.R;

public class SettingViewHolder extends RecyclerView.ViewHolder {

  public final TextView nameView;

  public SettingViewHolder(View view) {
    super(view);
    this.nameView = (TextView) view.findViewById(R.id.settingName);
  }
}
