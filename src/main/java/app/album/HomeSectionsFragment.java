/*
 * Shows a feed of home sections built from a JSON string passed in the fragment arguments under
 * "data". onAttach keeps the context, onCreate parses the arguments, and onViewCreated turns the
 * "listen" and "top_list" entries into FeedAdapter rows before logging a page visit.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import ralrorix.taala.android.R;
import app.music.model.ItemHolder;
import app.music.model.ListenMix;
import app.ui.adapter.FeedAdapter;
import app.util.AppStrings;

public class HomeSectionsFragment extends Fragment {
    /**
     * Passed to FeedAdapter and used as the page name in the visit log.
     */
    public static final String TAG = HomeSectionsFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    public ArrayList<ItemHolder> items;
    public Context context;
    /**
     * Stays null when there are no arguments or the string fails to parse; in that case the feed
     * shows no rows.
     */
    public JSONObject data;

    public FeedAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() holds the fragment arguments
        if (getArguments() != null) {
            try {
                // Any parse failure is printed and leaves data null rather than stopping fragment
                // creation.
                data = new JSONObject(getArguments().getString("data"));
            } catch ( Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        items = new ArrayList<>();

        // context is set in onAttach, which the fragment lifecycle runs before onViewCreated, so
        // it is available here.
        LinearLayoutManager layoutManager  = new LinearLayoutManager(context);
        recyclerView = view.findViewById(R.id.item_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter keeps the same items list that is filled below, so adding to items and then
        // notifying is enough to show the rows.
        adapter = new FeedAdapter(context, items, recyclerView, TAG);
        recyclerView.setAdapter(adapter);

        // A single try covers every section. If "listen" fails to parse, the "top_list" row and
        // the trailing row are skipped as well.
        try {
            if(data != null) {
                if (data.has("listen")) {

                    String albumString = data.getJSONObject("listen").toString();
                    ListenMix model = (ListenMix) new com.google.gson.GsonBuilder().create().fromJson(albumString, new ModelTypeToken(this).getType());

                    // The ListenMix section becomes a row of type 21.
                    items.add(new ItemHolder(null, model, 21));
                }

                if (data.has("top_list")) {
                    String albumString = data.getJSONArray("top_list").toString();
                    ArrayList model =
                            (ArrayList) new com.google.gson.GsonBuilder().create().fromJson(albumString, new SongListTypeToken(this).getType());

                    // The top_list array becomes one row of type 22 that holds the whole list.
                    items.add(new ItemHolder(null, model, 22));
                }
                // This row is added whenever data is present, even if neither key exists, so a
                // valid but empty object still yields one row.
                items.add(new ItemHolder(0));
            }

        } catch ( Exception e) {
            e.printStackTrace();
        }

        // The adapter is notified even when nothing was added, so the list redraws in every case.
        adapter.notifyDataSetChanged();

        // Logging
        AppStrings.logEvent(new StringBuilder().append("FE_"),
                TAG, "PAGE_VISIT");
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);

        context = c;
    }
}
