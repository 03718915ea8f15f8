/*
 * Carousel of SSO content pages whose visible count is the size of the content list.
 */
package ca.zalbezo.userapp.legacy.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.zalbezo.userapp.legacy.ui.fragment.SSOCarouselContentFragment;
import ca.zalbezo.userapp.model.SSOCarouselContent;

import java.util.ArrayList;

public class SSOCarouselPagerAdapter extends CarouselPagerAdapter {

    private ArrayList<SSOCarouselContent> contents;

    public SSOCarouselPagerAdapter(FragmentManager fm, ArrayList<SSOCarouselContent> data) {
        super(fm, data.size());
        this.contents = data;
    }

    @Override
    protected Fragment createItem(int position) {
        // The base getItem has already mapped the index into [0, size), so the padding pages reuse
        // the first and last entries.
        SSOCarouselContent content = contents.get(position);
        return SSOCarouselContentFragment.create(content);
    }

}
