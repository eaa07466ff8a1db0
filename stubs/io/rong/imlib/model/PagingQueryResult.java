// Stand-in for RongCloud IMLib's PagingQueryResult (not served): one page of a paged query and the token of
// the next page.
package io.rong.imlib.model;

import java.util.List;

public class PagingQueryResult<T> {
    private final List<T> data;
    private final String pageToken;
    private final int totalCount;

    public PagingQueryResult(List<T> data, String pageToken, int totalCount) {
        this.data = data;
        this.pageToken = pageToken;
        this.totalCount = totalCount;
    }

    public List<T> getData() { return data; }
    public String getPageToken() { return pageToken; }
    public int getTotalCount() { return totalCount; }
}
