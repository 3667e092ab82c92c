package com.ethanhua.skeleton;

/** Stand-in for the Skeleton library (not served): a loading placeholder that can be shown and hidden. */
public interface SkeletonScreen {
    void show();

    void hide();
}
