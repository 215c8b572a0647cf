/*
 * The handler gets the container itself, so it can call loadMoreFinish on it once the page is in.
 */
package com.aldano.library.widget.loadmore;

/**
 * Asked for the next page when a {@link LoadMoreContainer} reaches the end of its list.
 */
public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
