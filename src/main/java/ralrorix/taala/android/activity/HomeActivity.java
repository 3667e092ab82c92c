package ralrorix.taala.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;
import java.util.Calendar;

import a.f.a.e.o.h_2;
import a.f.a.f.a.a.i_2;
import a.f.a.f.a.h.q_2;

import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;

import app.album.HomeFragment;
import app.listener.HomeHideSnackbarTask;
import app.listener.HomeUpdateClickListener;
import app.listener.HomeUpdateResultListener;
import app.listener.HomeUpdateStatusListener;
import app.listener.PlayerBaseActivity;
import app.music.model.Skeleton;
import app.pager.FragmentTabAdapter;
import app.playback.queue.QueueManager;
import app.playlist.AnimationHelper;
import app.playlist.AppLogger;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;

/**
 * Home screen with four genre tabs. It also starts the in-app update check and may open the rating
 * prompt.
 */
public class HomeActivity extends PlayerBaseActivity implements a.f.a.f.a.d.b {

    public Context activityContext = HomeActivity.this;
    public static final String TAG = ArtistsExploreActivity.class.getSimpleName();
    public ArrayList<Skeleton> skeletonList = new ArrayList<>();
    public FragmentTabAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public ArrayList<String> tabTitles = new ArrayList<String>();
    public TabLayout tabLayout4;
    public ViewPager viewPager;
    public CoordinatorLayout coordinatorLayout;
    public Snackbar exitSnackbar;
    public boolean exitRequested = false;
    public boolean displayMode = false;
    public a.f.a.f.a.a.b appUpdateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_taala_home);
        skeletonList.clear();
        // "isDisplayMode" wins. When it is present, the "type" and "skeleton_list" extras are not
        // read.
        if (getIntent() != null && getIntent().hasExtra("isDisplayMode")) {
            displayMode = getIntent().getBooleanExtra("isDisplayMode", false);
        } else if (getIntent() != null && getIntent().hasExtra("type")) {
            getIntent().getStringExtra("type");
            skeletonList = getIntent().getParcelableArrayListExtra("skeleton_list");
        }
        setToolbarTitle("",false);
        backButton.setImageDrawable(getDrawable(R.drawable.ic_taala_logo));
        tabLayout4 = tabLayout;
        tabLayout4.setVisibility(View.VISIBLE);

        // The player bar slides out when the queue is empty. It slides in only when it is not
        // already visible, so a non-empty queue does not replay the animation on every create.
        if (QueueManager.getInstance().size() == 0) {
            AnimationHelper.slideOutToBottom(context, bottomPlayerContainer);
            broadcastPlayerVisibility(false);
        } else if (bottomPlayerContainer.getVisibility() != View.VISIBLE) {
            AnimationHelper.slideInFromBottom(context, bottomPlayerContainer);
            broadcastPlayerVisibility(true);
        }
        coordinatorLayout = findViewById(R.id.base_coordinator_layout);
        viewPager = findViewById(R.id.vp_layout_category);
        pagerAdapter = new FragmentTabAdapter(q(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.b(pageChangeListener);
        tabLayout4.setupWithViewPager(viewPager);
        // Fragments and titles are added in the same order, so index i of each list is tab i.
        // pageChangeListener maps these same indexes to language codes, so the two orders must
        // stay in step.
        fragments.clear();
        tabTitles.clear();
        fragments.add( HomeFragment.newInstance("hindustani") );
        fragments.add( HomeFragment.newInstance("carnatic") );
        fragments.add( HomeFragment.newInstance("fusion") );
        fragments.add( HomeFragment.newInstance("ghazal") );
        tabTitles.add("Hindustani");
        tabTitles.add("Carnatic");
        tabTitles.add("Fusion");
        tabTitles.add("Ghazals");
        pagerAdapter.e();
        // Any exception while restoring the saved tab falls back to index 0.
        try {
            AppLogger.logDebug(TAG, "HOME_ACTIVITY SWITCHED TAB: " + UserPrefs.getHomeSelectedTab());
            viewPager.w(UserPrefs.getHomeSelectedTab(), false);
        } catch (Exception e) {
            AppLogger.logDebug(TAG, "HOME_ACTIVITY SWITCHED TAB:  " + UserPrefs.getHomeSelectedTab());
            viewPager.w(0,false);
        }

        // The rating prompt runs only outside display mode, only if "RatingDoNotShow" is unset,
        // and only after at least one play.
        if (!displayMode) {
            SharedPreferences ratingPrefs = App.instance.getSharedPreferences(
                    App.instance.getPackageName(), Context.MODE_PRIVATE);
            if (!ratingPrefs.getBoolean("RatingDoNotShow", false) && UserPrefs.getPlayCount() >= 1) {
                Calendar calendar = Calendar.getInstance();
                SharedPreferences sessionPrefs = App.instance.getSharedPreferences(
                        App.instance.getPackageName(), Context.MODE_PRIVATE);
                // "ratingSessionTimestamp" holds the earliest time of the next prompt. Its default
                // of 0 means the first eligible launch prompts at once. A prompt on day 1 at 10:00
                // stores day 3 at 10:00, and launches before then skip.
                if (sessionPrefs.getLong("ratingSessionTimestamp", 0L) <= calendar.getTime().getTime()) {
                    // the next rating prompt may come two days from now at the earliest
                    calendar.add(Calendar.DATE, 2);
                    long nextPromptTime = calendar.getTime().getTime();
                    SharedPreferences.Editor editor = App.instance.getSharedPreferences(
                            App.instance.getPackageName(), Context.MODE_PRIVATE).edit();
                    editor.putLong("ratingSessionTimestamp", nextPromptTime);
                    editor.apply();
                    Intent intent = new Intent(activityContext, AppRaterActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activityContext.startActivity(intent);
                }
            }
        }

        // the in-app update component is created once and shared
        a.f.a.f.a.a.d updateComponent;
        // The null check and the assignment share one lock on the class, so concurrent callers
        // cannot create two instances.
        synchronized (a.f.a.e.a_2.class) {
            if (a.f.a.e.a_2.c_3 == null) {
                Context applicationContext = getApplicationContext();
                i_2 updateModule = new i_2(applicationContext == null ? this : applicationContext);
                a.f.a.e.a_2.P(updateModule, i_2.class);
                a.f.a.e.a_2.c_3 = new a.f.a.f.a.a.d(updateModule);
            }
            updateComponent = a.f.a.e.a_2.c_3;
        }
        appUpdateManager = (a.f.a.f.a.a.b) updateComponent.f.a();
        appUpdateManager.c(this);


        q_2 appUpdateInfoTask = appUpdateManager.b();
        appUpdateInfoTask.a(a.f.a.f.a.h.d.a, new HomeUpdateResultListener(this));
        FirebaseHelper.logEvent("FE_" + TAG,"PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

    /**
     * Every page change saves the position under "HomeSelectedTab", which onCreate restores. It
     * maps 1 to "CL", 2 to "F" and 3 to "GZ"; every other position, including 0, becomes "HI".
     */
    public ViewPager.i_2 pageChangeListener = new ViewPager.i_2() {
        @Override
        public void c(int position) {
            AppLogger.logDebug(TAG, "HOME_ACTIVITY SELECTED TAB: " + position);
            SharedPreferences settings = App.instance.getSharedPreferences(
                    App.instance.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HomeSelectedTab", position);
            editor.apply();

            String lang = MusicUtils.languageCodesToNames(position == 1 ? "CL" : position == 2 ? "F" : position == 3 ? "GZ" : "HI");
            AppLogger.logDebug(TAG, "HOME_ACTIVITY SELECTED CHANNEL: " + lang);
            UserPrefs.setSelectedLanguages(lang);
        }

        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void b(int state) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logDebug(TAG, "onDestroy");
        // The null check and catch let destruction finish even if onCreate never set the manager
        // or this call throws.
        if (appUpdateManager != null) {
            try {
                appUpdateManager.e(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logDebug(TAG, "onResume");
        // The update status is queried again on every resume, not only once in onCreate.
        if (appUpdateManager != null) {
            q_2 appUpdateInfo = appUpdateManager.b();
            appUpdateInfo.a(a.f.a.f.a.h.d.a, new HomeUpdateStatusListener(this));
        }
        updateNavigationState(!MusicUtils.isNetworkAvailable(), TAG);
    }

    @Override
    public void i(Object state) {
        // install state 11 offers a restart
        if (((InstallState) state).c() == 11) {
           showUpdateSnackbar();
        }
    }

    /**
     * The snackbar is indefinite, so it stays until its action is used or it is dismissed. The
     * message is forced white through an HTML font tag, and the action text takes the button_bg
     * colour.
     */
    public final void showUpdateSnackbar() {
        int color;
        Snackbar snackbar = Snackbar.i(findViewById(R.id.base_coordinator_layout),
                Html.fromHtml("<font color=\"" + "#ffffff" +  "\">" +
                activityContext.getResources().getString(R.string.app_updated_message) +
                "</font>"),
                Snackbar.LENGTH_INDEFINITE);
        HomeUpdateClickListener listener = new HomeUpdateClickListener(this);
        TextView ActionTextView = ((SnackbarContentLayout) snackbar.e.getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty("RESTART")) {
            snackbar.l = true;
            ActionTextView.setVisibility(View.VISIBLE);
            ActionTextView.setText("RESTART");
            ActionTextView.setOnClickListener(new h_2(snackbar, listener));
        } else {
            ActionTextView.setVisibility(View.GONE);
            ActionTextView.setOnClickListener(null);
            snackbar.l = false;
        }
        color = getResources().getColor(R.color.button_bg);
        ((SnackbarContentLayout) snackbar.e.getChildAt(0)).getActionView().setTextColor(color);
        snackbar.j();

    }

    /**
     * If the bottom sheet is expanded, the first back press only collapses it. Otherwise exit
     * takes two presses: the first shows an indefinite snackbar and sets exitRequested, and a
     * later one finishes the activity.
     */
    @Override
    public void onBackPressed() {

        BottomSheetBehavior bottomSheetBehavior = this.bottomSheetBehavior;
        if (bottomSheetBehavior != null && bottomSheetBehavior.l == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.G(BottomSheetBehavior.STATE_COLLAPSED);
        }
        else {
            if (this.exitRequested) {
                if (this.exitSnackbar != null) {
                    this.exitSnackbar.c(3);
                }
                finishAfterTransition();
            }
            else {
                this.exitRequested = true;
                this.exitSnackbar = Snackbar.i(coordinatorLayout, activityContext.getResources().getString(R.string.exit_app_message), Snackbar.LENGTH_INDEFINITE);
                TextView textView = this.exitSnackbar.e.findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.white));
                this.exitSnackbar.j();
                // new Handler() binds to the looper of the calling thread, which here is the main
                // thread. The task runs after 2000 ms.
                new Handler().postDelayed(new HomeHideSnackbarTask(this), 2000);
            }
        }

    }
}
