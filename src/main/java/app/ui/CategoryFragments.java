/*
 * Builds a category tab entirely in code. newInstance stores the category id in the fragment's
 * arguments, and onCreateView reads it back to load that category's sub-categories into a
 * CategoryAdapter. The static grid helper is shared with HomeFragment, so both tabs get the same
 * columns and spacing.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appkit.util.GridSpacingDecoration;
import com.beldavel.hotmaxx12v.R;

import app.adapter.CategoryAdapter;
import app.core.data.DatabaseHelper;

/**
 * A category's tab: its sub-categories in a grid. A tap goes through the ad step, then opens the
 * sub-category's movie list.
 */
public class CategoryFragments extends Fragment {
    private static final String CATEGORY_ID = "category_id";

    public static CategoryFragments newInstance(int categoryId) {
        CategoryFragments fragment = new CategoryFragments();
        Bundle arguments = new Bundle();
        arguments.putInt(CATEGORY_ID, categoryId);
        // Unlike fields, arguments survive the system recreating the fragment, which is why
        // onCreateView reads the id from them.
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try (DatabaseHelper database = new DatabaseHelper(requireContext())) {
            // HOME switches ads for sub-category taps; only "true", in any letter case, turns them
            // on, so a missing setting means no ads.
            boolean showAds = Boolean.parseBoolean(database.getValue("HOME"));
            return grid(requireActivity(), new CategoryAdapter(requireActivity(),
                    database.getSubCategories(requireArguments().getInt(CATEGORY_ID)), showAds));
        }
    }

    /** A grid of number_col columns with the app's cell spacing. */
    static RecyclerView grid(Context context, RecyclerView.Adapter<?> adapter) {
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.number_col)));
        grid.addItemDecoration(new GridSpacingDecoration(context, R.dimen.offsets));
        grid.setAdapter(adapter);
        return grid;
    }
}
