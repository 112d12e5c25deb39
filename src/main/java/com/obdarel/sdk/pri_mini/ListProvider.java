package com.obdarel.sdk.pri_mini;

import java.util.List;

/** Gives the list that ListCache.loadList fills its shared list from (once, when it is non-empty). */
public interface ListProvider {
    List<String> getList();
}
