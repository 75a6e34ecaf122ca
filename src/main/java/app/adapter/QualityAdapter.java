/*
 * Lists quality choices as rows inflated from item_quality, one RadioButton each, with one row per
 * entry in the qualities list. Tapping a row's button records that row's adapter position in
 * selectedPosition and asks RecyclerView to rebind every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.beldavel.hotmaxx12v.R;

import app.model.ItemLabels;

import java.util.List;

public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.QualityViewHolder> {

private List<ItemLabels> qualities;
/**
 * Holds the getAdapterPosition() value from the last tap, which is RecyclerView.NO_POSITION (-1)
 * if the holder had no position at that moment.
 */
private int selectedPosition;

    public QualityAdapter(List<ItemLabels> quality, Context context){
        this.qualities=quality;
    }
@Override
public void onBindViewHolder(QualityViewHolder holder, int position) {

        }
@Override
public QualityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quality,parent,false);
        return new QualityViewHolder(v);
        }

@Override
public int getItemCount() {
        // qualities must be non-null; the constructor keeps the caller's list itself, not a copy,
        // so changes made outside show up after the next notify.
        return qualities.size();
        }

public class QualityViewHolder extends RecyclerView.ViewHolder {
    public RadioButton radioButton;


    public QualityViewHolder(View itemView) {
        super(itemView);
        radioButton = itemView.findViewById(R.id.rbQlt);
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition=getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }
}
}
