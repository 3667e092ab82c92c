/*
 * Swaps a list between the caller's adapter and a placeholder adapter; the Builder collects
 * options, and its show() builds the screen and shows it at once.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the Skeleton library (not served): while shown, the list shows count copies of the
 * placeholder layout, tinted with the shimmer colour (no shimmer animation); hide() puts the real
 * adapter back.
 */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final PlaceholderAdapter placeholderAdapter;
    private final boolean frozen;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        frozen = builder.frozen;
        placeholderAdapter = new PlaceholderAdapter(builder.itemResId, builder.itemCount,
                ContextCompat.getColor(recyclerView.getContext(), builder.colorResId));
    }

    @Override
    public void show() {
        recyclerView.setAdapter(placeholderAdapter);
        if (!recyclerView.isComputingLayout() && frozen) {
            recyclerView.suppressLayout(true);
        }
    }

    @Override
    public void hide() {
        recyclerView.suppressLayout(false);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter actualAdapter;
        private int itemCount = 10;
        private int itemResId;
        private int colorResId = android.R.color.darker_gray;
        private boolean frozen = true;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            actualAdapter = adapter;
            return this;
        }

        public Builder count(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public Builder load(int itemResId) {
            this.itemResId = itemResId;
            return this;
        }

        public Builder color(int colorResId) {
            this.colorResId = colorResId;
            return this;
        }

        /** Accepted for the library's shape; this stand-in draws no shimmer. */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        /** Accepted for the library's shape; this stand-in draws no shimmer. */
        public Builder duration(int duration) {
            return this;
        }

        /** Accepted for the library's shape; this stand-in draws no shimmer. */
        public Builder angle(int angle) {
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layout;
        private final int count;
        private final int color;

        PlaceholderAdapter(int layout, int count, int color) {
            this.layout = layout;
            this.count = count;
            this.color = color;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // Here every placeholder root gets the colour as a flat background, while the library
            // hands the colour to a shimmer layout as its shimmer colour and leaves it unused when
            // shimmer is off.
            view.setBackgroundColor(color);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
