/*
 * Builds one tutorial page from a single index. newInstance stores the index in the arguments, and
 * onCreate reads it back. onCreateView then uses it to pick a title and a description from two
 * string arrays and a picture from IMAGES, so the index must be valid for all three. The view
 * bindings made in onCreateView are released in onDestroyView.
 */
package com.beldavik.view.section.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.R;

/**
 * One page of the first-run tutorial. Its position, kept in the arguments, picks the picture,
 * title and text of the page (0 to 2, see TutorialPagerAdapter).
 */
public class TutorialPageFragment extends Fragment {

    /**
     * Key under which newInstance stores the page index and onCreate reads it back.
     */
    private static final String ARG_POSITION = "argPosition";

    /**
     * Placeholder pictures shown in the animation view, one per page.
     */
    private static final int[] IMAGES = {
            R.drawable.ic_timetable,
            R.drawable.ic_event_available_black_24dp,
            R.drawable.ic_local_play_black_24dp
    };

    @BindView(R.id.textViewTutorialPageTitle)
    TextView titleTextView;
    @BindView(R.id.textViewTutorialPageSubtitle)
    TextView descriptionTextView;
    @BindView(R.id.lottieAnimationViewTutorialPage)
    LottieAnimationView lottieAnimationView;

    /**
     * Stays 0, the first page, when the fragment has no arguments.
     */
    private int position;
    private Unbinder unbinder;

    public static TutorialPageFragment newInstance(int position) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment arguments are restored with the fragment, so a recreated page keeps its index.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_page, container, false);
        // Binding must come first, because the three views used below stay null until it runs.
        unbinder = ButterKnife.bind(this, view);
        titleTextView.setText(getResources().getStringArray(R.array.tutorial_titles)[position]);
        descriptionTextView.setText(getResources().getStringArray(R.array.tutorial_descriptions)[position]);
        // An index past the end of IMAGES or of either string array throws
        // ArrayIndexOutOfBoundsException, so all three need an entry for every page.
        lottieAnimationView.setImageResource(IMAGES[position]);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set unbinder, and clears the bound views so the page holds
        // none once its view is gone.
        unbinder.unbind();
    }
}
