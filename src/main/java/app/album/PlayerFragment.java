/*
 * Builds the bottom-sheet player from fragment_player and keeps it in step with the queue in
 * QueueManager and the media session reached through MediaControllerHolder. onCreateView binds the
 * views and listeners, and onViewCreated picks the mini or full layout from the host's sheet state
 * and fills both. updatePlayerView rebuilds the pager pages whenever the queue's media ids change.
 * Page swipes reach the session through pageChangeListener and button taps through onClick, while
 * the host activity pushes new metadata and playback state back in. The seek bar is lent to
 * MediaControllerHolder from onCreateView until onDestroyView.
 */
package app.album;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.pager.FragmentPageAdapter;
import app.playback.MediaControllerHolder;
import app.playback.ModeStore;
import app.playback.queue.QueueManager;
import app.playlist.FavouritesHelper;
import ralrorix.taala.android.R;
import ralrorix.taala.android.playback.MediaSeekBar;

/**
 * The player in PlayerBaseActivity's bottom sheet: a mini player while the sheet is collapsed, and
 * while expanded a pager with one SongCardFragment per queue item, surrounded by the top bar, the
 * right-hand actions and the bottom controls. Swiping to another page plays that queue item.
 */
public class PlayerFragment extends Fragment implements View.OnClickListener {

    /**
     * Used by PlayerBaseActivity as the fragment tag when it puts this fragment into the bottom
     * sheet.
     */
    public static final String TAG = PlayerFragment.class.getSimpleName();

    public PlayerBaseActivity activity;
    // Metadata of the queue items, one per pager page, in queue order.
    public ArrayList<MediaMetadataCompat> mediaItems = new ArrayList<>();
    public int currentPage = 0;

    public ConstraintLayout miniPlayerLayout;
    public ImageView miniThumb;
    public TextView miniTitle;
    public TextView miniSubtitle;
    public ImageView miniPlayButton;

    public ConstraintLayout expandedLayout;
    public ConstraintLayout topPlayerContainer;
    public ConstraintLayout rightControlsLayout;
    public ConstraintLayout bottomControlsLayout;
    public ViewPager viewPager;
    public TextView songTitle;
    public TextView songSubtitle;
    public ImageView favoriteButton;
    public ImageView repeatButton;
    public ImageView prevButton;
    public ImageView playButton;
    public ImageView nextButton;
    public MediaSeekBar seekBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PlayerBaseActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (PlayerBaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_player, container, false);
        miniPlayerLayout = rootView.findViewById(R.id.player_mini_layout);
        miniThumb = rootView.findViewById(R.id.player_mini_thumb);
        miniTitle = rootView.findViewById(R.id.player_mini_title);
        miniSubtitle = rootView.findViewById(R.id.player_mini_subtitle);
        miniPlayButton = rootView.findViewById(R.id.player_mini_play_button);

        expandedLayout = rootView.findViewById(R.id.player_expanded_layout);
        topPlayerContainer = rootView.findViewById(R.id.player_top_container);
        rightControlsLayout = rootView.findViewById(R.id.player_right_controls);
        bottomControlsLayout = rootView.findViewById(R.id.player_bottom_controls);
        viewPager = rootView.findViewById(R.id.player_view_pager);
        songTitle = rootView.findViewById(R.id.player_song_title);
        songSubtitle = rootView.findViewById(R.id.player_song_subtitle);
        favoriteButton = rootView.findViewById(R.id.player_favorite_button);
        repeatButton = rootView.findViewById(R.id.player_repeat_button);
        prevButton = rootView.findViewById(R.id.player_prev_button);
        playButton = rootView.findViewById(R.id.player_play_button);
        nextButton = rootView.findViewById(R.id.player_next_button);
        seekBar = rootView.findViewById(R.id.player_seek_bar);

        // Each of these listeners gets this fragment so it can reach its views, queue data and
        // host activity.
        miniPlayerLayout.setOnClickListener(new SheetToggleClickListener(this));
        rootView.findViewById(R.id.player_collapse_button).setOnClickListener(new CollapseSheetClickListener(this));
        rootView.findViewById(R.id.player_info_button).setOnClickListener(new SongInfoClickListener(this));
        rootView.findViewById(R.id.player_share_button).setOnClickListener(new SongOpenClickListener(this));
        rootView.findViewById(R.id.player_shortcut_button).setOnClickListener(new ShortcutClickListener2(this));
        favoriteButton.setOnClickListener(new SongPlayClickListener(this));
        repeatButton.setOnClickListener(new ModeToggleClickListener(this));
        // Taps on the free area of the expanded player hide or bring back the panels around the pager.
        expandedLayout.setOnTouchListener(new PanelTouchListener(this));
        // The four transport buttons share this fragment's onClick, which tells them apart by
        // comparing the view with the fields.
        miniPlayButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // pageChangeListener is a field initialised at construction, so it already exists when the
        // pager is set up here.
        viewPager.addOnPageChangeListener(pageChangeListener);

        seekBar.setTvCurrentPos((TextView) rootView.findViewById(R.id.player_position));
        seekBar.setTvDuration((TextView) rootView.findViewById(R.id.player_duration));
        // The holder keeps this seek bar; a controller that is already connected is attached at
        // once, otherwise the seek bar waits in the holder.
        MediaControllerHolder.getInstance().seekBar = seekBar;
        if (MediaControllerHolder.mediaController != null) {
            seekBar.setMediaController(MediaControllerHolder.mediaController);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // selectedNavItem holds the sheet state, and 3 is BottomSheetBehavior.STATE_EXPANDED, so a
        // view recreated while the sheet is open comes back as the full player.
        if (activity.selectedNavItem == 3) {
            showExpandedLayout(false);
        } else {
            showCollapsedLayout(false);
        }
        // Metadata and play state are shown before the pager is built, so the mini player is
        // filled even when the queue is empty.
        activity.updatePlayerMetadata(QueueManager.getInstance().getCurrentItem());
        activity.displayPlaybackState(activity.playbackState);
        updatePlayerView(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The seek bar's session callback is removed together with the view, so the controller
        // stops updating a detached seek bar.
        if (seekBar != null && seekBar.mMediaController != null && seekBar.mCallback != null) {
            seekBar.mMediaController.unregisterCallback(seekBar.mCallback);
        }
        // The holder is cleared only if it still points at this seek bar, so a newer fragment's
        // seek bar stays registered.
        if (MediaControllerHolder.getInstance().seekBar == seekBar) {
            MediaControllerHolder.getInstance().seekBar = null;
        }
    }

    /**
     * Follows the page on screen: titles and favourite state of its song, and a page other than the
     * playing item is played.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Positions outside mediaItems are ignored, for example any selection while the queue,
            // and so the page list, is empty.
            if (position < 0 || position >= mediaItems.size()) {
                return;
            }
            currentPage = position;
            MediaDescriptionCompat description = mediaItems.get(position).getDescription();
            songTitle.setText(description.getTitle());
            songSubtitle.setText(description.getSubtitle());
            favoriteButton.setImageResource(FavouritesHelper.isSongFavourite(description.getMediaId())
                    ? R.drawable.ic_favorite_fill_white : R.drawable.ic_favorite_empty_white);
            QueueManager queueManager = QueueManager.getInstance();
            // Only a page other than the playing item starts playback, so moving the pager to
            // queueManager.index does not restart the song; the size check guards against a queue
            // that shrank after the pages were built.
            if (position != queueManager.index && position < queueManager.size()
                    && MediaControllerHolder.mediaController != null) {
                // Pages are built in queue order, so the page position picks the queue item and
                // its queue id.
                MediaControllerHolder.getController().skipToQueueItem(queueManager.queueItems.get(position).getQueueId());
            }
        }
    };

    /**
     * Rebuilds the pages when the queue differs from the shown one, then moves the pager to the
     * playing item (scrolling smoothly if asked) and refreshes the page details.
     */
    public void updatePlayerView(boolean smoothScroll) {
        // Without a view (before onCreateView or after onDestroyView) the pager and buttons do not
        // exist yet.
        if (getView() == null) {
            return;
        }
        QueueManager queueManager = QueueManager.getInstance();
        ArrayList<MediaMetadataCompat> items = new ArrayList<>();
        for (MediaSessionCompat.QueueItem queueItem : queueManager.queueItems) {
            // Each queue item is turned into the full metadata stored under its media id.
            items.add(queueManager.getMetadataFor(queueItem.getDescription().getMediaId()));
        }
        // The pages are rebuilt only if the count or a media id at some position differs; for
        // example a shown queue a,b against a new queue a,c rebuilds, while the same a,b keeps the
        // pages.
        boolean changed = items.size() != mediaItems.size();
        for (int i = 0; !changed && i < items.size(); i++) {
            changed = !String.valueOf(items.get(i).getDescription().getMediaId())
                    .equals(mediaItems.get(i).getDescription().getMediaId());
        }
        if (changed) {
            // mediaItems is replaced before the new adapter is set, so onPageSelected calls caused
            // by setAdapter read the new list.
            mediaItems = items;
            ArrayList<Fragment> pages = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                Bundle args = new Bundle();
                // Each page gets its position and a Song made from its metadata as arguments.
                args.putInt("selected_position", i);
                args.putParcelable("selected_song", new Song(items.get(i)));
                SongCardFragment page = new SongCardFragment();
                page.setArguments(args);
                pages.add(page);
            }
            // The pages are nested fragments, so the child fragment manager owns them.
            viewPager.setAdapter(new FragmentPageAdapter(getChildFragmentManager(), pages));
        }
        // The pager moves only when the playing index has a page and is not already shown; with an
        // empty queue it stays put.
        if (queueManager.index < mediaItems.size() && viewPager.getCurrentItem() != queueManager.index) {
            viewPager.setCurrentItem(queueManager.index, smoothScroll);
        }
        // The pager does not report its first page, so the selection is replayed once it has settled.
        viewPager.postDelayed(new DelayedPageSelectRunnable(this), 100L);
        // The repeat icon is refreshed with every update, since a queue or song change may come
        // with a new mode.
        updateRepeatButton();
    }

    /**
     * Shows the repeat mode (ModeStore.mode: 0 off, 1 repeat the song, 2 repeat the queue).
     */
    public void updateRepeatButton() {
        int mode = ModeStore.mode;
        // Repeat-one gets its own icon, while off and repeat-queue share the plain icon; for
        // example mode 2 shows the plain icon at full opacity.
        repeatButton.setImageResource(mode == 1 ? R.drawable.player_base_ic_repeat_one : R.drawable.player_base_ic_repeat);
        // Mode 0 dims the icon to 40% opacity instead of changing it.
        repeatButton.setAlpha(mode == 0 ? 0.4f : 1.0f);
    }

    /**
     * Mini player for the collapsed sheet; animate fades it in.
     */
    public void showCollapsedLayout(boolean animate) {
        // Before onCreateView has run the views are null, so the call does nothing.
        if (miniPlayerLayout == null) {
            return;
        }
        // The two layouts are exclusive: the full player is removed (GONE) while the mini player
        // shows.
        expandedLayout.setVisibility(View.GONE);
        miniPlayerLayout.setVisibility(View.VISIBLE);
        if (animate) {
            miniPlayerLayout.setAlpha(0f);
            miniPlayerLayout.animate().alpha(1f).setDuration(300L).start();
        }
    }

    /**
     * Full player for the expanded sheet, with its panels shown and the pages brought up to date;
     * animate fades it in.
     */
    public void showExpandedLayout(boolean animate) {
        // Same guard as in showCollapsedLayout: no views yet means nothing to show.
        if (expandedLayout == null) {
            return;
        }
        miniPlayerLayout.setVisibility(View.GONE);
        expandedLayout.setVisibility(View.VISIBLE);
        // The three panels are hidden together, so the bottom panel's visibility stands for all of
        // them.
        if (bottomControlsLayout.getVisibility() != View.VISIBLE) {
            slideInViews(topPlayerContainer, bottomControlsLayout, rightControlsLayout);
        }
        if (animate) {
            expandedLayout.setAlpha(0f);
            expandedLayout.animate().alpha(1f).setDuration(300L).start();
        }
        // The pages are refreshed on every expand, so the pager shows the playing item even if it
        // changed while collapsed.
        updatePlayerView(false);
    }

    /**
     * Brings back the panels PanelTouchListener slid away: top and bottom return to their places.
     */
    public void slideInViews(ConstraintLayout topLayout, ConstraintLayout bottomLayout, ConstraintLayout rightLayout) {
        topLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        // With a single value the animator starts from the current translation, so a panel moved
        // away by PanelTouchListener slides back to 0 over 300 ms.
        ObjectAnimator topAnimation = ObjectAnimator.ofFloat(topLayout, "translationY", 0f);
        topAnimation.setDuration(300L);
        ObjectAnimator bottomAnimation = ObjectAnimator.ofFloat(bottomLayout, "translationY", 0f);
        bottomAnimation.setDuration(300L);
        // The right panel is only made visible again and is not animated.
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(topAnimation, bottomAnimation);
        animSetXY.start();
    }

    /**
     * Play/pause (mini and full player), previous and next go to the session's transport controls.
     */
    @Override
    public void onClick(View view) {
        // Without a connected controller all taps are ignored.
        if (MediaControllerHolder.mediaController == null) {
            return;
        }
        if (view == playButton || view == miniPlayButton) {
            PlaybackStateCompat state = activity.playbackState;
            // Buffering counts as playing, so a tap while buffering pauses; a null state, like any
            // other state, sends play.
            if (state != null && (state.getState() == PlaybackStateCompat.STATE_PLAYING
                    || state.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
                MediaControllerHolder.getController().pause();
            } else {
                MediaControllerHolder.getController().play();
            }
        } else if (view == prevButton) {
            MediaControllerHolder.getController().skipToPrevious();
        } else if (view == nextButton) {
            MediaControllerHolder.getController().skipToNext();
        }
    }
}
