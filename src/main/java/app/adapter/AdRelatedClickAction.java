/*
 * Handles the end of the ad step for a row tapped in a "related" list: whether the ad closes or is
 * skipped, it calls MainActivity.initAds with the adapter's context and then opens that row's
 * detail screen.
 */
package app.adapter;

import com.beldavel.hotmaxx12v.MainActivity;

import app.callback.ActionCallbacks;
import app.model.MovieInfo;

class AdRelatedClickAction implements ActionCallbacks.ActionListener{
    final AdAdapter owner;
    final MovieInfo item;

    AdRelatedClickAction(AdAdapter owner, MovieInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onAdClosed(){
        MainActivity.initAds(owner.context);
        owner.openDetail(owner.context, this.item);
    }
    @Override
    public void onAdSkipped(){
        MainActivity.initAds(owner.context);
        owner.openDetail(owner.context, this.item);
    }
}
