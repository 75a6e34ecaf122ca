/*
 * Shows MediaExtras subcategories as rows with text only, and sends a tap through an ad step to
 * MovieListActivity. A tap stores a SubCategoryClickAction for that row in clickHandler and passes
 * it, with the enabled flag, to MainActivity.showAdThenCallback. That action later calls
 * openMovieList, which starts the list screen through safedkStartActivity. A null list gives zero
 * rows.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.beldavel.hotmaxx12v.R;
import com.beldavel.hotmaxx12v.MainActivity;
import com.beldavel.hotmaxx12v.MovieListActivity;

import app.callback.ActionCallbacks;
import app.model.MediaExtras;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {
    private ArrayList<MediaExtras> items;
    ActionCallbacks.ActionListener clickHandler;
    /**
     * Passed to showAdThenCallback unchanged, including when it is null.
     */
    private Boolean enabled;
    Context context;
    public SubCategoryAdapter(Context ctx, ArrayList<MediaExtras> list, Boolean mode){
        items=list;
        context = ctx;
        enabled=mode;
    }
    public void setSelectionListener(SelectionListener listener) {
    }
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        /**
         * The rootLayout view in item_sub_category must be a LinearLayout, or the assignment in
         * the constructor throws ClassCastException.
         */
        private LinearLayout root;


        private SubCategoryViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.cat_text);
            root = view.findViewById(R.id.rootLayout);
        }

    }
    /**
     * Sends only "which" and "title", with no image; String.valueOf turns a null id into the text
     * "null".
     */
    final void openMovieList(Context context, MediaExtras item) {
        Intent intent = new Intent(context, MovieListActivity.class);
        intent.putExtra("which",String.valueOf(item.getId()));
        intent.putExtra("title",item.getTitle());
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedkStartActivity(context, intent);
    }
    @NonNull
    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_category,parent,false);
        return new SubCategoryViewHolder(v);
    }
    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, final int position) {
        final MediaExtras item = this.items.get(position);
        holder.title.setText(item.getTitle());
        holder.root.setOnClickListener(view -> {
            // Set before the call that reads clickHandler, so the field holds the action for the
            // last row tapped.
            this.setClickHandler(new SubCategoryClickAction(this, item));
            MainActivity.showAdThenCallback(this.context, enabled, this.clickHandler);
        });
    }

    public void setClickHandler(ActionCallbacks.ActionListener handler){
        clickHandler = handler;
    }
    @Override
    public int getItemCount() {
        return items!=null? items.size():0;
    }

    /**
     * Logs the call through SafeDK, returns for a null intent, and otherwise starts the activity
     * with the given context.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


}
