/*
 * Home screen that shows four category pages in a tabbed ViewPager, reopens the last tab the user
 * chose, and saves each new tab choice along with a matching language code. onCreate builds the
 * layout, shows or hides the bottom player by queue size, may open the rating prompt, and
 * registers with the in-app update manager. onResume checks for updates again, and onDestroy
 * removes the listener. When the update manager reports install status 11, onStateUpdate shows a
 * restart snackbar. A back press first collapses an expanded bottom sheet; after that, leaving the
 * screen takes two presses.
 */
package ralrorix.taala.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.Calendar;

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

public class HomeActivity extends PlayerBaseActivity implements InstallStateUpdatedListener {

    public Context activityContext = HomeActivity.this;
    public static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Cleared in onCreate. It is replaced by the "skeleton_list" extra only when the intent has
     * "type" but not "isDisplayMode".
     */
    public ArrayList<Skeleton> skeletonList = new ArrayList<>();
    public FragmentTabAdapter pagerAdapter;
    /**
     * Page fragments and their titles, filled in onCreate after the adapter is created, one entry
     * per tab in matching order.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public ArrayList<String> tabTitles = new ArrayList<String>();
    public TabLayout tabLayout4;
    public ViewPager viewPager;
    public CoordinatorLayout coordinatorLayout;
    public Snackbar exitSnackbar;
    /**
     * Set by the first back press. A back press while it is set dismisses the exit snackbar and
     * finishes the activity.
     */
    public boolean exitRequested = false;
    /**
     * Read from the "isDisplayMode" extra; when it is true the rating prompt is skipped.
     */
    public boolean displayMode = false;
    public AppUpdateManager appUpdateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_taala_home);
        skeletonList.clear();
        // isDisplayMode is checked first, so an intent that also carries "type" never loads
        // skeleton_list.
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

        // An empty queue hides the bottom player. Otherwise the player slides in only if it is not
        // already visible, so an on-screen player is not animated again. Visibility is broadcast
        // only in these two branches.
        if (QueueManager.getInstance().size() == 0) {
            AnimationHelper.slideOutToBottom(context, bottomPlayerContainer);
            broadcastPlayerVisibility(false);
        } else if (bottomPlayerContainer.getVisibility() != View.VISIBLE) {
            AnimationHelper.slideInFromBottom(context, bottomPlayerContainer);
            broadcastPlayerVisibility(true);
        }
        coordinatorLayout = findViewById(R.id.base_coordinator_layout);
        viewPager = findViewById(R.id.vp_layout_category);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // The page listener is attached before the saved tab is selected, so restoring a tab other
        // than the current one also saves it again and sets the language list.
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout4.setupWithViewPager(viewPager);
        // Clearing first keeps each tab to a single entry. Titles are added in the same order as
        // their fragments.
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
        // The lists were filled after setAdapter, so the pager is told to read its pages again.
        pagerAdapter.notifyDataSetChanged();
        // If reading or applying the saved tab throws, the first tab is shown instead.
        try {
            AppLogger.logDebug(TAG, "HOME_ACTIVITY SWITCHED TAB: " + UserPrefs.getHomeSelectedTab());
            viewPager.setCurrentItem(UserPrefs.getHomeSelectedTab(), false);
        } catch (Exception e) {
            AppLogger.logDebug(TAG, "HOME_ACTIVITY SWITCHED TAB:  " + UserPrefs.getHomeSelectedTab());
            viewPager.setCurrentItem(0,false);
        }

        if (!displayMode) {
            SharedPreferences ratingPrefs = App.instance.getSharedPreferences(
                    App.instance.getPackageName(), Context.MODE_PRIVATE);
            // Prompts only when the user has not opted out and the rating play count is at least
            // 1.
            if (!ratingPrefs.getBoolean("RatingDoNotShow", false) && UserPrefs.getRatingPlayCount() >= 1) {
                Calendar calendar = Calendar.getInstance();
                SharedPreferences sessionPrefs = App.instance.getSharedPreferences(
                        App.instance.getPackageName(), Context.MODE_PRIVATE);
                // ratingSessionTimestamp holds the earliest time of the next prompt. When it is
                // missing it reads as 0, so the first eligible launch prompts. For example, a
                // prompt at noon stores noon two days later, and launches before then skip this
                // block.
                if (sessionPrefs.getLong("ratingSessionTimestamp", 0L) <= calendar.getTime().getTime()) {
                    // the next rating prompt may come two days from now at the earliest
                    calendar.add(Calendar.DATE, 2);
                    long nextPromptTime = calendar.getTime().getTime();
                    SharedPreferences.Editor editor = App.instance.getSharedPreferences(
                            App.instance.getPackageName(), Context.MODE_PRIVATE).edit();
                    editor.putLong("ratingSessionTimestamp", nextPromptTime);
                    editor.apply();
                    // With SINGLE_TOP, a rater screen already on top is not stacked a second time.
                    Intent intent = new Intent(activityContext, AppRaterActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activityContext.startActivity(intent);
                }
            }
        }

        // the in-app update component is created once and shared; the factory creates it under a
        // lock, so concurrent callers cannot create two instances.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Registering lets onStateUpdate receive install state changes; onDestroy undoes it.
        appUpdateManager.registerListener(this);


        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The result is delivered on the main thread to HomeUpdateResultListener, which receives
        // this activity.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HomeUpdateResultListener(this));
        FirebaseHelper.logEvent("FE_" + TAG,"PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

    /**
     * Saves the chosen page as HomeSelectedTab, then maps the page to a language code and stores
     * it as the selected language list.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            AppLogger.logDebug(TAG, "HOME_ACTIVITY SELECTED TAB: " + position);
            SharedPreferences settings = App.instance.getSharedPreferences(
                    App.instance.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HomeSelectedTab", position);
            editor.apply();

            // Pages 1, 2 and 3 map to CL, F and GZ; page 0 and any other position fall back to HI.
            // For example, position 3 gives GZ, which is converted to names before it is saved.
            String lang = MusicUtils.languageCodesToNames(position == 1 ? "CL" : position == 2 ? "F" : position == 3 ? "GZ" : "HI");
            AppLogger.logDebug(TAG, "HOME_ACTIVITY SELECTED CHANNEL: " + lang);
            UserPrefs.setSelectedLanguageList(lang);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logDebug(TAG, "onDestroy");
        // The manager is only set near the end of onCreate, so it can be null here. An unregister
        // failure is printed and ignored so teardown continues.
        if (appUpdateManager != null) {
            try {
                appUpdateManager.unregisterListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logDebug(TAG, "onResume");
        if (appUpdateManager != null) {
            // Update info is fetched again on every resume, this time handled by
            // HomeUpdateStatusListener.
            Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
            appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HomeUpdateStatusListener(this));
        }
        // Passes true when no network is available.
        updateNavigationState(!MusicUtils.isNetworkAvailable(), TAG);
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // install state 11 offers a restart
        if (state.installStatus() == 11) {
           showUpdateSnackbar();
        }
    }

    /**
     * Builds an indefinite snackbar whose message is wrapped in a white font tag. Its RESTART
     * action is handled by HomeUpdateClickListener, and it stays until dismissed.
     */
    public final void showUpdateSnackbar() {
        int color;
        Snackbar snackbar = Snackbar.make(findViewById(R.id.base_coordinator_layout),
                Html.fromHtml("<font color=\"" + "#ffffff" +  "\">" +
                activityContext.getResources().getString(R.string.app_updated_message) +
                "</font>"),
                Snackbar.LENGTH_INDEFINITE);
        HomeUpdateClickListener listener = new HomeUpdateClickListener(this);
        snackbar.setAction("RESTART", listener);
        color = getResources().getColor(R.color.button_bg);
        snackbar.setActionTextColor(color);
        snackbar.show();

    }

    @Override
    public void onBackPressed() {

        BottomSheetBehavior bottomSheetBehavior = this.bottomSheetBehavior;
        // An expanded bottom sheet is collapsed and uses up the press. The exit logic runs only
        // when the sheet is absent or not expanded.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        else {
            if (this.exitRequested) {
                if (this.exitSnackbar != null) {
                    this.exitSnackbar.dismiss();
                }
                finishAfterTransition();
            }
            else {
                // First press: mark the exit request and show an indefinite exit message, then run
                // HomeHideSnackbarTask 2000 ms later on this thread's looper.
                this.exitRequested = true;
                this.exitSnackbar = Snackbar.make(coordinatorLayout, activityContext.getResources().getString(R.string.exit_app_message), Snackbar.LENGTH_INDEFINITE);
                TextView textView = this.exitSnackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.white));
                this.exitSnackbar.show();
                new Handler().postDelayed(new HomeHideSnackbarTask(this), 2000);
            }
        }

    }
}
