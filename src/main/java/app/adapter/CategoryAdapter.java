/*
 * Shows MediaExtras categories as rows with an image and a title, and sends a tap through an ad
 * step to MovieListActivity. Binding loads each image with Glide and falls back to a placeholder.
 * A tap stores a CategoryClickAction for that row in clickHandler and passes it, with the enabled
 * flag, to MainActivity.showAdThenCallback. When the action reports that the ad closed or was
 * skipped, it calls openMovieList, which starts the list screen through safedkStartActivity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.safedk.android.utils.Logger;
import com.beldavel.hotmaxx12v.R;
import com.beldavel.hotmaxx12v.MainActivity;
import com.beldavel.hotmaxx12v.MovieListActivity;

import app.callback.ActionCallbacks;
import app.model.MediaExtras;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private ArrayList<MediaExtras> items;
    /**
     * Stored as given, so unlike in AdAdapter a null mode reaches showAdThenCallback as null.
     */
    private Boolean enabled;
    ActionCallbacks.ActionListener clickHandler;
    Context context;
    public CategoryAdapter(Context ctx, ArrayList<MediaExtras> list, Boolean mode){
        items=list;
        context = ctx;
        enabled=mode;
    }
    public class CategoryViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public TextView title;
        public View root;

        private CategoryViewHolder(View view){
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.text);
            root = view.findViewById(R.id.rootLayout);
        }
    }
    /**
     * title and image are put as they are, so null values stay null extras; unlike the subcategory
     * version, this one also passes the image and sets no task flag.
     */
    final void openMovieList(Context context, MediaExtras item) {
        Intent intent = new Intent(context, MovieListActivity.class);
        // String.valueOf turns a null id into the text "null", so "which" is never a null
        // extra.
        intent.putExtra("which",String.valueOf(item.getId()));
        intent.putExtra("title",item.getTitle());
        intent.putExtra("image",item.getImage());
        safedkStartActivity(context, intent);
    }
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category,parent,false);
        return new CategoryViewHolder(v);
    }

    public void setSelectionListener(SelectionListener listener) {
    }
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        final MediaExtras item = this.items.get(position);
        holder.title.setText(item.getTitle());
        RequestOptions requestOptions= new RequestOptions().centerCrop();
        // getImage must not be null; an empty value shows the placeholder drawable instead of a
        // remote image.
        if(!item.getImage().isEmpty()){
            Glide.with(this.context).load(item.getImage()).apply(requestOptions).into(holder.image);
        }else {
            // This fallback does not apply the centerCrop options that are used for remote images.
            Glide.with(this.context).load(R.drawable.placeholder).into(holder.image);
        }
        holder.root.setOnClickListener(view -> {
            // The handler is stored before the call that reads it, and each tap replaces the one
            // stored before.
            this.setClickHandler(new CategoryClickAction(this, item));
            MainActivity.showAdThenCallback(this.context, enabled, this.clickHandler);
        });
    }
    public void setClickHandler(ActionCallbacks.ActionListener handler){
        clickHandler = handler;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls onBindViewHolder for it.
        return items!=null? items.size():0;
    }

    /**
     * Works like the AdAdapter version: it logs the call, returns for a null intent, and otherwise
     * starts the activity.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
