package ralrorix.taala.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import ralrorix.taala.android.R;

import app.album.ArtistOverviewFragment;
import app.listener.ArtistShortcutClickListener;
import app.listener.ArtistTabFinishClickListener;
import app.listener.ArtistTabPlayClickListener;
import app.listener.PlayerBaseActivity;
import app.music.model.Artist;
import app.pager.FragmentTabAdapter;
import app.playlist.AppLogger;
import app.playlist.MusicUtils;
import app.util.AppStrings;
import app.util.LocaleHelper;

public class ArtistTabActivity extends PlayerBaseActivity {

    public final static String TAG4 = ArtistTabActivity.class.getSimpleName();
    public Context context3 = this;
    public Artist artist = null;
    /**
     * These lists are handed to `FragmentTabAdapter` and changed only by `populateTabs`. Index i
     * of `tabTitles` names index i of `tabFragments`.
     */
    public ArrayList<Fragment> tabFragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();
    public PagerAdapter pagerAdapter;
    public ImageView shortcutIcon, artistThumb;
    public TabLayout tabLayout2;
    public ConstraintLayout celebHeader;
    public TextView artistTitleView, artistSubtitle;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_artists);
        setToolbarTitleRes(R.string.app_name, true);
        backButton.setImageDrawable(context3.getDrawable(R.drawable.ic_close));
        backButton.setOnClickListener(new ArtistTabFinishClickListener(this));


        celebHeader = findViewById(R.id.celeb_header);
        celebHeader.setOnClickListener(new ArtistTabPlayClickListener(this));
        shortcutIcon = findViewById(R.id.iv_shortcut);
        // `ShortcutManager` is available from API 26. Below that, or where pin requests are
        // unsupported, the icon is hidden. Its click listener is attached in every case.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager mShortcutManager = context3.getSystemService(ShortcutManager.class);
            if (mShortcutManager.isRequestPinShortcutSupported()) {
                shortcutIcon.setVisibility(View.VISIBLE);
            } else {
                shortcutIcon.setVisibility(View.GONE);
            }
        } else {
            shortcutIcon.setVisibility(View.GONE);
        }
        shortcutIcon.setOnClickListener(new ArtistShortcutClickListener(this));
        artistThumb = findViewById(R.id.iv_artist_thumb);
        artistTitleView = findViewById(R.id.tv_artist_title);
        artistSubtitle = findViewById(R.id.tv_artist_subtitle);
        viewPager = findViewById(R.id.vp_layout_search);
        tabLayout2 = findViewById(R.id.search_tab_layout);
        Intent intent = getIntent();
        if (intent.getData() == null) {
            artist = intent.getParcelableExtra("data");
        }
        if (getIntent().getData() != null) {
            try {
                Uri uri = getIntent().getData();
                List<String> deepLinkSegments = uri.getPathSegments();
                for (String seg : deepLinkSegments) {
                    AppLogger.logDebug(TAG4, "deepLinkSegments: " + seg);
                }
                String name = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(name) && uri.getScheme().equalsIgnoreCase("taala") && uri.getHost().equalsIgnoreCase("artists")) {
                    artist = new Artist();
                    artist.setChId(MusicUtils.languageNamesToCodes(deepLinkSegments.get(0)));
                    artist.setCastType(deepLinkSegments.get(1));
                    if (artist.castType.equalsIgnoreCase("D")) {
                        artist.setCastTypeName("gods");
                    }
                    artist.setNameEn(name);
                    // the link's name is the only name this artist has; the radio request reads name
                    artist.name = name;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The adapter is built over the still-empty lists, and `populateTabs` fills them later.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout2.setupWithViewPager(viewPager);

        try {
            if (artist != null) {
                // The displayed name prefers `name` and falls back to `nameEn` when `name` is
                // empty.
                if (!TextUtils.isEmpty(artist.name)) {
                    artistTitleView.setText(artist.name);
                } else {
                    artistTitleView.setText(artist.nameEn);
                }
                // A "gods" cast type shows the localized deity string. Any other value is shown
                // title-cased.
                if (artist.castTypeName.equalsIgnoreCase("gods")) {
                    artistSubtitle.setText(MusicUtils.toTitleCase(getResources().getString(R.string.deity)));
                } else {
                    artistSubtitle.setText(MusicUtils.toTitleCase(artist.castTypeName));
                }
                LocaleHelper.glide(context3)
                        .load(artist.profileImg)
                        .placeholder(R.drawable.img_default_artist)
                        .error(R.drawable.img_default_artist)
                        .into(artistThumb);
                populateTabs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        AppStrings.logEvent(AppStrings.newBuilder("FE_"), TAG4, "PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

    /**
     * Both lists are cleared first, so repeated calls never duplicate tabs. With a null artist the
     * tabs stay empty, and the adapter is still notified.
     */
    public final void populateTabs() {
        tabFragments.clear();
        tabTitles.clear();

        if (artist != null) {
            tabFragments.add(ArtistOverviewFragment.newInstance("songs", artist));
            tabTitles.add(getResources().getString(R.string.label_songs));
            tabFragments.add(ArtistOverviewFragment.newInstance("albums", artist));
            tabTitles.add(getResources().getString(R.string.label_albums));
            tabFragments.add(ArtistOverviewFragment.newInstance("artists", artist));
            tabTitles.add(getResources().getString(R.string.label_related));
        }
        pagerAdapter.notifyDataSetChanged();
    }
}
