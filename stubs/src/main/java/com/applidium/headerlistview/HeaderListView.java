// Stand-in for the HeaderListView library's view (com.applidium.headerlistview, no registry serves it): a frame
// holding a plain ListView fed by a SectionAdapter (no pinned section header); only the members the app calls.
package com.applidium.headerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class HeaderListView extends FrameLayout {
    private final ListView mListView;

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new ListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(SectionAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public ListView getListView() {
        return mListView;
    }

    /** The rows currently laid out. */
    public List<View> getAllListItems() {
        List<View> items = new ArrayList<>();
        for (int i = 0; i < mListView.getChildCount(); i++) items.add(mListView.getChildAt(i));
        return items;
    }
}
