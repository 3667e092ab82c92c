/*
 * Records a LiveRadio channel's chId as the current mode in the shared ModeStore when its row is
 * clicked, then saves it with the adapter's context.
 */
package app.ui.adapter;

import android.view.View;

import java.util.Objects;

import app.music.model.LiveRadio;
import app.playback.ModeStore;

public final class SortOrderClickListener implements View.OnClickListener {
    public final LiveRadioAdapter adapter;
    public final LiveRadio item;

    @Override
    public final void onClick(View view) {
        LiveRadioAdapter liveRadioAdapter = this.adapter;
        LiveRadio item = this.item;
        String chId = item.chId;
        ModeStore store = ModeStore.INSTANCE;
        // A different channel resets the flag before it is stored
        if (!Objects.equals(ModeStore.currentMode, chId)) {
            ModeStore.currentMode = chId;
            ModeStore.applied = false;
        }
        // Saved on every click, including when the channel was already current; in that case
        // applied keeps its value.
        ModeStore.save(liveRadioAdapter.context, ModeStore.currentMode);
    }

    public SortOrderClickListener(LiveRadioAdapter adapter, LiveRadio item) {
        this.adapter = adapter;
        this.item = item;
    }
}
