package live.onlyp.hypersonic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import live.onlyp.zpsty.R;

import app.ui.SeriesCategoryFragment;

public class SeriesCategoryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_category);

        // savedInstanceState is non-null when there is fragment state
        // saved from a previous configuration of this activity.
        // In this case the fragment is re-added to its container
        // automatically, so it is only added here on a fresh start.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            arguments.putInt(SeriesCategoryFragment.ARG_CATEGORY_TYPE,
                    getIntent().getIntExtra(SeriesCategoryFragment.ARG_CATEGORY_TYPE, 0));
            arguments.putString(SeriesCategoryFragment.ARG_CATEGORY_NAME,
                    getIntent().getStringExtra(SeriesCategoryFragment.ARG_CATEGORY_NAME));
            arguments.putBoolean(SeriesCategoryFragment.ARG_LOCKED,
                    getIntent().getBooleanExtra(SeriesCategoryFragment.ARG_LOCKED, false));
            SeriesCategoryFragment fragment = new SeriesCategoryFragment();
            fragment.setArguments(arguments);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.movie_detail_container, fragment);
            fragmentTransaction.commit();
        }
    }

}
