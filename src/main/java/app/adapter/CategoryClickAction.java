package app.adapter;

import app.callback.ActionCallbacks;
import app.model.MediaExtras;

/**
 * Opens the item's movie list once the ad step ends, whether the ad closed or failed.
 */
class CategoryClickAction implements ActionCallbacks.ActionListener{
    final CategoryAdapter owner;
    final MediaExtras item;

    CategoryClickAction(CategoryAdapter owner, MediaExtras item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onAdClosed(){
        this.owner.openMovieList(this.owner.context, this.item);
    }
    @Override
    public void onAdSkipped(){
        this.owner.openMovieList(this.owner.context, this.item);
    }
}
