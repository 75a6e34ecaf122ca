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

/**
 * The "Recent Watched" tab: the recently watched movies, newest first.
 */
public class HomeFragment extends Fragment {
    private ContentRepository recentStore;
    private AdAdapter adapter;

    /** -3, the only type used, is the list of recently watched movies. */
    public static HomeFragment newInstance(int type) {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recentStore = new ContentRepository(requireContext());
        try (DatabaseHelper database = new DatabaseHelper(requireContext())) {
            boolean showAds = Boolean.parseBoolean(database.getValue("KONTENTHOME"));
            adapter = new AdAdapter(requireActivity(), recentStore.getRecentWatched(), "home", showAds);
        }
        return CategoryFragments.grid(requireActivity(), adapter);
    }

    /** A movie watched since the tab was built moves to the top when the tab shows again. */
    @Override
    public void onResume() {
        super.onResume();
        adapter.updateItems(recentStore.getRecentWatched());
    }
}
