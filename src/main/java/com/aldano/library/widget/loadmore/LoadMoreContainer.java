/*
 * The caller gives a handler, the container calls it at the end of the list, and the handler
 * reports back through loadMoreFinish once the page has arrived.
 */
package com.aldano.library.widget.loadmore;

/**
 * A list holder that asks its {@link LoadMoreHandler} for more items at the end of the list.
 */
public interface LoadMoreContainer {

    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * Ends the current load. {@code hasMore} decides whether the end of the list asks for another
     * page.
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
