/*
 * Keeps the adapter and the MediaExtras row captured when the row was tapped, and takes the
 * adapter's context for both calls, so both callbacks open the list for that same row.
 */
package app.adapter;

import com.beldavel.hotmaxx12v.MainActivity;

import app.callback.ActionCallbacks;
import app.model.MediaExtras;

/**
 * Runs MainActivity.initAds before opening the movie list, on both the closed and the failed
 * path.
 */
class SubCategoryClickAction implements ActionCallbacks.ActionListener{
    final SubCategoryAdapter owner;
    final MediaExtras item;

    SubCategoryClickAction(SubCategoryAdapter owner, MediaExtras item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onAdClosed(){
        MainActivity.initAds(this.owner.context);
        this.owner.openMovieList(this.owner.context, this.item);
    }
    @Override
    public void onAdSkipped(){
        MainActivity.initAds(this.owner.context);
        this.owner.openMovieList(this.owner.context, this.item);
    }
}
