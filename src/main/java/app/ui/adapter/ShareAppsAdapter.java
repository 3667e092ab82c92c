/*
 * RecyclerView adapter that lists share targets given as LabeledIntent objects. Each row shows the
 * intent's non-localized label and its icon, loaded through the PackageManager. A row click is
 * handled by ShareClickListener2, built with this adapter and the row position. The
 * ShareAppListener passed in is stored in listener and declares no methods.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.pm.LabeledIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

public class ShareAppsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<LabeledIntent> intents;
    public ShareAppListener listener;

    public class ShareAppViewHolder extends RecyclerView.ViewHolder {
        public TextView appNameView;
        public ImageView appIconView;

        public ShareAppViewHolder(View view) {
            super(view);
            this.appNameView = (TextView) view.findViewById(R.id.tv_app_name);
            this.appIconView = (ImageView) view.findViewById(R.id.iv_app_icon);
        }
    }

    public interface ShareAppListener {
    }

    public ShareAppsAdapter(Context context, ArrayList<LabeledIntent> arrayList, ShareAppListener shareAppListener) {
        this.context = context;
        this.intents = arrayList;
        this.listener = shareAppListener;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the intents list must be non-null; the other adapters in
        // this package treat null as empty.
        return this.intents.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ShareAppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_share_apps, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShareAppViewHolder shareAppViewHolder = (ShareAppViewHolder) viewHolder;
        // -1 is RecyclerView.NO_POSITION; for it the holder is left as it was, keeping any earlier
        // label, icon and click listener.
        if (i != -1) {
            shareAppViewHolder.appNameView.setText(this.intents.get(i).getNonLocalizedLabel());
            shareAppViewHolder.appIconView.setImageDrawable(this.intents.get(i).loadIcon(this.context.getPackageManager()));
            shareAppViewHolder.itemView.setOnClickListener(new ShareClickListener2(this, i));
        }
    }
}
