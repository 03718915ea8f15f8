/*
 * Fills the dealer tweet row from the vehicle's hero item and dealer info. createViewHolder
 * inflates the tweet layout, and the holder finds both text views once.
 * bindSectionHeaderViewHolder gathers the tweet and the dealer name, each empty when its source
 * object is null, and writes them only when both are present.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.userapp.model.transparency.HeroItem;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.StringHelper;

/**
 * Shows the dealer tweet of the vehicle's hero item on the VDP page, signed with the dealer's name.
 */
public class VdpDealerTweetSection extends BaseVdpSection {

    public VdpDealerTweetSection(ATVehicle atVehicle) {
        super(atVehicle, VdpViewType.DEALER_TWEET);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final Context context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.view_vdp_dealer_tweet, parent, false);

        return new VdpDealerTweetViewHolder(view);
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int rowIndex) {
        final HeroItem heroItem = mATVehicle.getHeroItem();
        // The empty default covers a vehicle without a hero item.
        String tweet = "";
        if (heroItem != null) {
            tweet = heroItem.getDealerTweet();
        }

        // The empty default covers a vehicle without dealer info.
        String dealerName = "";
        final Dealer dealerInfo = mATVehicle.getDealerInfo();
        if (dealerInfo != null) {
            dealerName = dealerInfo.getName();
        }

        // If either text is empty, or the holder is of another type, nothing is written and the
        // views keep their current text.
        if (viewHolder instanceof VdpDealerTweetSection.VdpDealerTweetViewHolder && StringHelper.isNotEmpty(tweet) && StringHelper.isNotEmpty(dealerName)) {
            final VdpDealerTweetSection.VdpDealerTweetViewHolder dealerTweetViewHolder = (VdpDealerTweetSection.VdpDealerTweetViewHolder) viewHolder;
            VdpDealerTweetSection.VdpDealerTweetViewHolder.getTweetText(dealerTweetViewHolder).setText(tweet);
            // The dealer name gets a dash prefix; a dealer named North, for example, is shown as
            // "- North".
            VdpDealerTweetSection.VdpDealerTweetViewHolder.getDealerNameText(dealerTweetViewHolder).setText("- " + dealerName);
        }
    }

    public static class VdpDealerTweetViewHolder extends RecyclerView.ViewHolder {
        private TextView tweetText;
        private TextView dealerNameText;

        public VdpDealerTweetViewHolder(View view) {
            super(view);
            tweetText = view.findViewById(R.id.dealer_tweet);
            dealerNameText = view.findViewById(R.id.dealer_name);
        }

        /**
         * Static accessors let the outer section reach the private text views.
         */
        static TextView getDealerNameText(VdpDealerTweetViewHolder viewHolder) {
            return viewHolder.dealerNameText;
        }

        static TextView getTweetText(VdpDealerTweetViewHolder viewHolder) {
            return viewHolder.tweetText;
        }
    }
}
