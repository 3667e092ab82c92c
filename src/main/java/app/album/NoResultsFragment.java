/*
 * Shows the layout for an empty search result and logs a page-visit event once its view has been
 * created.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ralrorix.taala.android.R;
import app.util.AppStrings;

public class NoResultsFragment extends Fragment {

    public static final String TAG = NoResultsFragment.class.getSimpleName();

    /**
     * Holds the inflated layout returned from onCreateView.
     */
    public View rootView;

    /**
     * Android recreates fragments through a public no-argument constructor, so this constructor is
     * required.
     */
    public NoResultsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_noresult, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Logging
        AppStrings.logEvent(AppStrings.newBuilder("FE_"),
                TAG, "PAGE_VISIT");
    }
}
