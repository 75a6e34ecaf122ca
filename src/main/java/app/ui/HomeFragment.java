/*
 * Lists the recent table in the shared grid through an AdAdapter labelled home. The adapter is
 * created empty in onCreateView and refilled from ContentRepository in every onResume, so
 * returning from AdDetailActivity shows the movie just opened.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.adapter.AdAdapter;
import app.core.data.ContentRepository;
import app.core.data.DatabaseHelper;

import java.util.ArrayList;

/**
 * The "Recent Watched" tab: the recently watched movies, newest first.
 */
public class HomeFragment extends Fragment {
    private ContentRepository recentStore;
    private AdAdapter adapter;

    /** -3, the only type used, is the list of recently watched movies. */
    public static HomeFragment newInstance(int type) {
        // The type is not stored, so every instance shows the same recent list.
        return new HomeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recentStore = new ContentRepository(requireContext());
        try (DatabaseHelper database = new DatabaseHelper(requireContext())) {
            // KONTENTHOME, not HOME as in CategoryFragments, decides ads for movie taps.
            boolean showAds = Boolean.parseBoolean(database.getValue("KONTENTHOME"));
            // Filled in onResume, which follows at once.
            adapter = new AdAdapter(requireActivity(), new ArrayList<>(), "home", showAds);
        }
        return CategoryFragments.grid(requireActivity(), adapter);
    }

    /** Each time the tab shows, so a movie watched since then is at the top. */
    @Override
    public void onResume() {
        super.onResume();
        adapter.updateItems(recentStore.getRecentWatched());
    }
}
