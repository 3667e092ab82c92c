/*
 * Shows a celebrity search result as a header with image, name and type, above a tab pager.
 * onCreate parses the "data" argument into jsonData. onViewCreated then binds the header from its
 * celebdata object and builds the tabs: LISTENS whenever jsonData exists, and SONGS and ALBUMS
 * only when celeb was parsed. The image load uses context, which onAttach stores; the fragment
 * lifecycle runs onAttach before onViewCreated.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONObject;

import ralrorix.taala.android.R;

import app.music.model.Artist;
import app.pager.FragmentTabAdapter;
import app.util.AppStrings;
import app.util.LocaleHelper;

public class SearchCelebFragment extends Fragment {

    public static final String TAG = SearchCelebFragment.class.getSimpleName();
    public View rootView;
    public Context context;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public androidx.viewpager.widget.PagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();

    public ConstraintLayout header;
    public ImageView thumb;
    public TextView titleView;
    public TextView subtitleView;

    /**
     * Stays null unless celebdata is present and Gson maps it; whether it is null decides if the
     * SONGS and ALBUMS tabs are added.
     */
    public Artist celeb = null;
    public JSONObject jsonData;

    public SearchCelebFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while reading the argument is only printed, which leaves jsonData null, so
        // onViewCreated binds no header and adds no tabs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                jsonData = new JSONObject(bundle.getString("data"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_header, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        header = (ConstraintLayout) view.findViewById(R.id.search_celeb_header);
        header = (ConstraintLayout) view.findViewById(R.id.search_celeb_header);
        header.setOnClickListener(new AddToPlaylistClickListener(this));

        thumb = (ImageView) view.findViewById(R.id.iv_artist_thumb);
        titleView = (TextView) view.findViewById(R.id.tv_artist_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_artist_subtitle);

        viewPager = (ViewPager) view.findViewById(R.id.vp_layout_search);
        tabLayout = (TabLayout) view.findViewById(R.id.search_tab_layout);
        // The adapter is built over the still-empty lists; they are filled below, and
        // notifyDataSetChanged is called once they hold their final tabs.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        if (jsonData != null) {
            if (jsonData.has("celebdata"))
                try {
                    // celebdata is turned back into text so that Gson can map it with the type
                    // from ArtistTypeToken; a failure here or in the binding below is caught and
                    // printed.
                    celeb = (Artist) new com.google.gson.GsonBuilder().create().fromJson(jsonData.getJSONObject("celebdata").toString(), new ArtistTypeToken(this).getType());

                    titleView.setText(celeb.name);
                    // A castTypeName of "gods" in any letter case is shown as "Deity", and any
                    // other value is shown as it is. A null value throws into the catch after
                    // celeb is already set, so the SONGS and ALBUMS tabs are still added.
                    if (celeb.castTypeName.equalsIgnoreCase("gods"))
                        subtitleView.setText("Deity");
                    else
                        subtitleView.setText(celeb.castTypeName);

                    // Glide shows the default artist image while loading and also when profileImg
                    // cannot be loaded.
                    LocaleHelper.glide(context)
                            .load(celeb.profileImg)
                            .placeholder(R.drawable.img_default_artist)
                            .error(R.drawable.img_default_artist)
                            .into(thumb);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            // Clearing first means the lists hold only the tabs added below, in the order LISTENS,
            // SONGS, ALBUMS: with celebdata absent there is one tab, and with it present and
            // parsed there are three.
            fragments.clear();
            tabTitles.clear();

            if (jsonData != null) {
                Fragment fragment = new HomeSectionsFragment();
                Bundle bundle = new Bundle();
                // The whole jsonData is passed on unchanged as the LISTENS tab's "data" argument.
                bundle.putString("data", jsonData.toString());
                fragment.setArguments(bundle);
                fragments.add(fragment);
                tabTitles.add("LISTENS");
            }

            if (celeb != null) {
                fragments.add(ArtistOverviewFragment.newInstance("songs", celeb));
                tabTitles.add("SONGS");
                fragments.add(ArtistOverviewFragment.newInstance("albums", celeb));
                tabTitles.add("ALBUMS");
            }


            pagerAdapter.notifyDataSetChanged();
        }

        // The visit is logged whether or not any data arrived.
        String page_id = "FE_";
        AppStrings.logEvent(
                AppStrings.newBuilder(page_id),
                TAG,
                "PAGE_VISIT");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
