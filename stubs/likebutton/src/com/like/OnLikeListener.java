package com.like;

/** Stand-in for the LikeButton library (not served): the listener the app implements. */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
