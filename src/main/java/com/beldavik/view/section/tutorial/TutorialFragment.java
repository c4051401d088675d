/*
 * Runs the tutorial pager. The Next button's label switches to the start text on the last page, a
 * tap on Next there or on Skip ends the tutorial through finishTutorial, and Back steps back one
 * page. onCreateView binds the fields, attaches the adapter built in onCreate and installs a page
 * listener that relabels the button. unbindViewHolder releases those bindings through the Unbinder
 * kept from onCreateView.
 */
package com.beldavik.view.section.tutorial;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beldavik.R;
import com.beldavik.events.Events;
import com.beldavik.view.section.LiveFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * First-run tutorial: a pager of tutorial pages. Next walks through them; on the last page, or
 * with Skip, the tutorial ends by posting Events.TutorialFinish, and MainPresenter takes over.
 */
public class TutorialFragment extends LiveFragment {

    @BindView(R.id.viewPagerTutorial)
    ViewPager viewPager;
    @BindView(R.id.buttonTutorialNext)
    Button nextButton;

    /**
     * Created in onCreate rather than onCreateView, so every view the fragment creates reuses the
     * same adapter.
     */
    private TutorialPagerAdapter adapter;
    /**
     * Set in onCreateView; unbindViewHolder needs it to have been set.
     */
    private Unbinder unbinder;

    public static TutorialFragment newInstance() {
        return new TutorialFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TutorialPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
        unbinder = ButterKnife.bind(this, view);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setNextButtonText(position);
            }
        });
        // onPageSelected reports only later page changes, so the starting page's label is set
        // here.
        setNextButtonText(viewPager.getCurrentItem());
        return view;
    }

    private boolean isLastPage(int position) {
        // With 3 pages the last page is position 2, since 2 >= 3 - 1. With no pages every position
        // counts as last, so Next finishes at once.
        return position >= adapter.getCount() - 1;
    }

    private void setNextButtonText(int position) {
        nextButton.setText(isLastPage(position) ? R.string.tutorial_start : R.string.tutorial_next);
    }

    @OnClick(R.id.buttonTutorialNext)
    public void onNextClick() {
        if (isLastPage(viewPager.getCurrentItem())) {
            finishTutorial();
        } else {
            // Reached only when this is not the last page, so position + 1 is still a valid page.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @OnClick(R.id.buttonTutorialSkip)
    public void onSkipClick() {
        finishTutorial();
    }

    private void finishTutorial() {
        EventBus.getDefault().post(new Events.TutorialFinish());
    }

    /**
     * Back goes to the previous page; on the first page it is not consumed.
     */
    @Override
    public boolean onBackButton() {
        // The null check is needed because unbinding clears this field.
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            return true;
        }
        return false;
    }

    @Override
    protected void unbindViewHolder() {
        unbinder.unbind();
    }
}
