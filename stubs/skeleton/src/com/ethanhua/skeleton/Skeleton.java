package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the Skeleton library (not served): the entry point the app calls. */
public final class Skeleton {
    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
