/*
 * Lists up to ten recent search queries from the local history database and lets the user run one
 * again. onViewCreated reads the rows, closes the cursor and the helper, and then hands the
 * in-memory list to SearchHistoryAdapter along with queryListener. That listener forwards a chosen
 * query to the host SearchActivity. The host activity must be a SearchActivity, and onAttach must
 * have stored context before the view is built.
 */
package app.album;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.SearchActivity;
import ralrorix.taala.android.widget.WrapContentLinearLayoutManager;

import s.b.a.db.SearchHistoryHelper;
import app.ui.adapter.SearchHistoryAdapter;
import app.ui.callback.StringCallback;
import app.util.AppStrings;

public class SearchHistoryFragment extends Fragment {

    public static final String TAG = SearchHistoryFragment.class.getSimpleName();
    public View rootView;

    public Context context;

    public List<String> historyList;

    public RecyclerView historyView;
    public SearchHistoryAdapter historyAdapter;

    /**
     * Casts context to SearchActivity on each call, so any other host activity throws
     * ClassCastException; the chosen query is both submitted and set as the search view's hint.
     */
    public StringCallback queryListener = new StringCallback() {
        @Override
        public void onMessage(String query) {
            ((SearchActivity) context).submitSearchQuery(query);
            ((SearchActivity) context).searchView.setQueryHint(query);
        }
    };

    public SearchHistoryHelper historyHelper;

    public SearchHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_empty, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        historyHelper = new SearchHistoryHelper(context);
        historyHelper.database = historyHelper.getReadableDatabase();
        // Rows come newest first by descending ID and are limited to ten: with fifteen stored
        // queries, only the ten with the highest IDs are shown.
        Cursor cursor = historyHelper.database.query("ALLHISTORY", historyHelper.columns, null, null, null, null, "ID DESC", "10");
        int cursorCount = cursor.getCount();
        ArrayList<String> arrayList = new ArrayList<>();
        // Looping exactly getCount times keeps moveToNext inside the result, and each step reads
        // the SONG_NAME column by its name.
        for (int i = 0; i < cursorCount; i++) {
            cursor.moveToNext();
            String name = cursor.getString(1);
            arrayList.add(cursor.getString(cursor.getColumnIndex("SONG_NAME")));
        }

        // The values are already copied into arrayList, so the cursor and the database can be
        // closed before the adapter is built.
        cursor.close();
        historyHelper.close();

        this.historyList = arrayList;

        // The "recent" label is hidden when the history is empty.
        if (historyList.size() > 0)
            rootView.findViewById(R.id.tvl_recent).setVisibility(View.VISIBLE);
        else
            rootView.findViewById(R.id.tvl_recent).setVisibility(View.GONE);

        historyView = rootView.findViewById(R.id.rv_history);


        historyView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        historyAdapter = new SearchHistoryAdapter(context, historyList, queryListener);
        historyView.setAdapter(historyAdapter);

        String page_id = "FE_";
        AppStrings.logEvent(
                new StringBuilder().append(page_id),
                TAG,
                "PAGE_VISIT");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
