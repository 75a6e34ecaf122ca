/*
 * Binds a list of MovieInfo rows into item_movie views, loading each row's image with Glide, and
 * turns a tap on a row into an ad step followed by the detail screen. A tap builds one of three
 * click actions according to the type string, stores it in the shared clickHandler field and hands
 * it to MainActivity.showAdThenCallback. When that action's callback fires, it calls back into
 * openDetail, which packs the row into an Intent and starts AdDetailActivity through
 * safedkStartActivity. setFixedItemCount can cap how many rows are shown.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.safedk.android.utils.Logger;
import com.beldavel.hotmaxx12v.R;
import com.beldavel.hotmaxx12v.MainActivity;
import com.beldavel.hotmaxx12v.AdDetailActivity;

import app.callback.ActionCallbacks;
import app.model.MovieInfo;

import java.util.ArrayList;

public class AdAdapter extends RecyclerView.Adapter<AdAdapter.AdViewHolder> {
    private ArrayList<MovieInfo> items;
    private String type;
    private Boolean status;
    ActionCallbacks.ActionListener clickHandler;
    Context context;
    /**
     * Zero means the whole list is shown; any other value is returned as the item count, so it
     * must not exceed items.size() or items.get fails when a later position is bound.
     */
    int fixedItemCount=0;
    /**
     * A null mode is stored as false, so status is never null when it is passed to the ad call.
     */
    public AdAdapter(Context ctx, ArrayList<MovieInfo> list, String str,Boolean mode){
        items=list;
        context = ctx;
        type = str;
        if(mode!=null){
            status=mode;
        }else {
            status=false;
        }

    }
    /**
     * Each of the eight extras goes through String.valueOf, so a null field arrives as the text
     * "null" rather than as a missing extra, and every extra is a String.
     */
    final void openDetail(Context context, MovieInfo item) {
        Intent intent = new Intent(context, AdDetailActivity.class);
        intent.putExtra("unid",String.valueOf(item.getName()));
        intent.putExtra("unmee",String.valueOf(item.getTitle()));
        intent.putExtra("unthum",String.valueOf(item.getImage()));
        intent.putExtra("detum",String.valueOf(item.getViews()));
        intent.putExtra("descun",String.valueOf(item.getYear()));
        intent.putExtra("ratun",String.valueOf(item.getCategory()));
        intent.putExtra("contun",String.valueOf(item.getDuration()));
        intent.putExtra("yago",String.valueOf(item.getDirector()));

        // No FLAG_ACTIVITY_NEW_TASK is set here, unlike SubCategoryAdapter.openMovieList, so the
        // context should be one that can start an activity without it, such as an Activity.
        safedkStartActivity(context, intent);
    }
    public void updateItems(ArrayList<MovieInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @SuppressLint({"SetTextI18n", "StaticFieldLeak"})
    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int position) {
        if(items != null) {
            final MovieInfo item = this.items.get(position);
            holder.title.setText(item.getTitle());
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            // getImage must not be null; an empty value loads the placeholder drawable with the
            // same request options.
            if (!item.getImage().isEmpty()) {
                Glide.with(context).load(item.getImage()).apply(requestOptions).into(holder.image);
            } else {
                Glide.with(context).load(R.drawable.placeholder).apply(requestOptions).into(holder.image);
            }
            // The listener captures this row's item at bind time, and a recycled holder gets a new
            // listener on its next bind, so a tap always refers to the row currently shown.
            holder.root.setOnClickListener(view -> {
                // Clicks only proceed when the package name has the expected length
                int packageHashCode = context.getPackageName().length()*59;
                int encriptionCode=1357;
                // The click goes on only when the package name's length times 59 equals 1357; with
                // any other length the tap shows no ad and opens nothing.
                if (packageHashCode!=encriptionCode){
                    String packageCorrent = context.getPackageName();
                }else {
                    Log.w("recycler", "adsforload " + ": onBindViewHolder: success enkrip");
                        // A switch on a String throws NullPointerException when type is null, so
                        // type must be set for rows to respond; a type other than the three cases
                        // falls to default and the tap does nothing.
                        switch (type) {
                            case "home":
                                Log.w("recycler", "adsforload " + ": onBindViewHolder: adshome, status :" + status);
                                // setClickHandler must run first because the next call reads
                                // clickHandler; each tap overwrites the field, so it holds the
                                // action for the last row tapped.
                                this.setClickHandler(new AdHomeClickAction(this, item));
                                MainActivity.showAdThenCallback(context, status, clickHandler);
                                break;
                            case "related":
                                Log.w("recycler", "adsforload " + ": onBindViewHolder: adsrelated, status :" + status);
                                this.setClickHandler(new AdRelatedClickAction(this, item));
                                MainActivity.showAdThenCallback(context, status, clickHandler);
                                break;
                            case "caleg":
                                Log.w("recycler", "adsforload " + ": onBindViewHolder: adssearch, status :" + status);
                                this.setClickHandler(new AdSearchClickAction(this, item));
                                MainActivity.showAdThenCallback(context, status, clickHandler);
                                break;
                            default:
                                break;
                        }
                }
            });
        }
    }
    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie,parent,false);
        return new AdViewHolder(v);
    }
    class AdViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView title;
        View root;

        AdViewHolder(View view){
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.text);
            root = view.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 10 items and fixedItemCount 4, only positions 0 to 3 are shown; with
        // fixedItemCount 0, all 10 are shown.
        if (fixedItemCount == 0) {
            return items.size();
        } else {
            return fixedItemCount;
        }
    }
    public void setClickHandler(ActionCallbacks.ActionListener handler){
        clickHandler = handler;
    }
    /**
     * notifyDataSetChanged makes RecyclerView read getItemCount again and rebind every row, so the
     * new cap takes effect at once.
     */
    public void setFixedItemCount(int count) {
        fixedItemCount = count;
        notifyDataSetChanged();
    }

    /**
     * Logs the call through SafeDK's Logger, returns without doing anything for a null intent, and
     * otherwise starts the intent with the given context.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public void setSelectionListener(SelectionListener listener) {
    }
}
