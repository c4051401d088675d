/*
 * Store screen that lists center items under a horizontal strip of category chips. onCreateView
 * builds the Butter Knife view holder. onViewCreated sets up layout managers, paging through an
 * endless scroll listener, and pull-to-refresh. onActivityCreated creates the adapters and
 * observes the activity-scoped CenterItemListViewModel. Tapping a chip sends the category id to
 * the view model, and the selected filter flows back to highlight that chip. Tapping an item
 * switches to the item screen.
 */
package com.beldavik.view.section.center_item_list;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.Resource;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.CenterItemCategory;
import com.beldavik.model.manager.Status;
import com.beldavik.model.network.response.PaginationResponse;
import com.beldavik.view.adapters.BaseSimpleAdapter;
import com.beldavik.view.components.EndlessRecyclerViewScrollListener;
import com.beldavik.view.decorator.DividerItemDecoration;
import com.beldavik.view.helper.AutoClearedValue;
import com.beldavik.view.helper.ToolbarManager;
import com.beldavik.view.section.FragmentViewHolder;
import com.beldavik.view.section.LiveFragment;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class CenterItemListFragment extends LiveFragment
{
    private static final String ARG_SELECTED_CENTER_ITEM = "selectedCenterItem";

    private String selectedCenterItemId;

    private CenterItemListViewModel centerItemListViewModel;

    private AutoClearedValue<CenterItemCategoryAdapter> centerItemCategoryAdapter;
    private AutoClearedValue<CenterItemAdapter> centerItemAdapter;

    private CenterItemListFragmentViewHolder viewHolder;

    /**
     * The id is stored in the arguments so it is restored when the system recreates the fragment.
     */
    public static CenterItemListFragment newInstance(String selectedCenterItemId)
    {
        CenterItemListFragment fragment = new CenterItemListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_CENTER_ITEM, selectedCenterItemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A fragment created without newInstance has no arguments, so the id stays null.
        if (getArguments() != null) {
            selectedCenterItemId = getArguments().getString(ARG_SELECTED_CENTER_ITEM);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Because the view model is scoped to the activity, the filter and the loaded pages
        // outlive this fragment's view.
        centerItemListViewModel = ViewModelProviders.of(getActivity()).get(CenterItemListViewModel.class);

        centerItemCategoryAdapter = new AutoClearedValue<>(this, new CenterItemCategoryAdapter(getContext(), new BaseSimpleAdapter.OnItemClickListener<CenterItemCategory>()
        {
            @Override
            public void onItemClickListener(CenterItemCategory object, int position, TransitionHolder transitionHolder)
            {
                // The "All" chip has a null id, so tapping it passes null as the category.
                centerItemListViewModel.setCategoryId(object.getId());
            }
        }));

        centerItemAdapter = new AutoClearedValue<>(this, new CenterItemAdapter(getContext(), CenterItemAdapter.ORIENTATION.VERTICAL, new BaseSimpleAdapter.OnItemClickListener<CenterItem>()
        {
            @Override
            public void onItemClickListener(CenterItem object, int position, TransitionHolder transitionHolder)
            {
                // The item id and the shared-element transition holder go with the screen switch,
                // so the item screen can load the item and animate into it.
                ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.CENTER_ITEM)
                        .setId(object.getId())
                        .setTransitionHolder(transitionHolder)
                        .show();
            }
        }));

        // viewHolder is set in onCreateView, which runs before onActivityCreated, so its views are
        // bound here.
        viewHolder.centerItemRecyclerView.setAdapter(centerItemAdapter.get());
        viewHolder.centerItemCategoriesRecyclerView.setAdapter(centerItemCategoryAdapter.get());

        viewHolder.centerItemRecyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_simple)));

        // Observers are removed before each observe so that a repeated onActivityCreated on the
        // same fragment does not register duplicates.
        centerItemListViewModel.getCenterItemCategories().removeObservers(this);
        centerItemListViewModel.getCenterItemCategories().observe(this, new Observer<Resource<ArrayList<CenterItemCategory>>>()
        {
            @Override
            public void onChanged(@Nullable Resource<ArrayList<CenterItemCategory>> arrayListResource)
            {
                // Only SUCCESS replaces the chips; loading and error results leave the current
                // chips unchanged.
                if (arrayListResource.status != Status.LOADING && arrayListResource.status == Status.SUCCESS) {
                    centerItemCategoryAdapter.get().replace(arrayListResource.data);
                }
            }
        });

        centerItemListViewModel.getCenterItems().removeObservers(this);
        centerItemListViewModel.getCenterItems().observe(this, new Observer<Resource<PaginationResponse<CenterItem>>>()
        {
            @Override
            public void onChanged(@Nullable Resource<PaginationResponse<CenterItem>> arrayListResource)
            {
                // Loading shows the spinner. Success replaces the whole list with the response
                // collection and then hides the spinner. Any other status only hides the spinner.
                if (arrayListResource.status == Status.LOADING) {
                    viewHolder.showLoading();
                } else if (arrayListResource.status == Status.SUCCESS) {
                    centerItemAdapter.get().replace(arrayListResource.data.getCollection());
                    viewHolder.hideLoading();
                } else {
                    viewHolder.hideLoading();
                }
            }
        });

        centerItemListViewModel.getSelectedFilter().removeObservers(this);
        centerItemListViewModel.getSelectedFilter().observe(this, new Observer<CenterItemListViewModel.CenterItemFilter>()
        {
            @Override
            public void onChanged(@Nullable CenterItemListViewModel.CenterItemFilter centerItemFilter)
            {
                // Before any filter is set, the chip highlight stays unchanged.
                if (centerItemFilter == null) return;
                centerItemCategoryAdapter.get().setSelectedIndex(centerItemFilter.getSelectedCategoryId());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        viewHolder = new CenterItemListFragmentViewHolder(this, inflater, container, R.layout.fragment_center_item_list);
        return viewHolder.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        viewHolder.setTitle(getString(R.string.navigation_store));

        // The same layout manager drives the list and the scroll listener, which reads positions
        // from it to decide when to load more.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        viewHolder.centerItemRecyclerView.setLayoutManager(linearLayoutManager);
        viewHolder.centerItemCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        viewHolder.centerItemRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager)
        {
            @Override
            public void onLoadMore(int page, int totalItemsCount)
            {
                // The listener reports the next page number, and the view model loads that page.
                centerItemListViewModel.setPage(page);
            }
        });

        viewHolder.setRefreshCallback(new FragmentViewHolder.OnRefresh()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh asks the view model to reload.
                centerItemListViewModel.reload();
            }
        });
    }

    @Override
    protected void unbindViewHolder()
    {
        // Releases the Butter Knife bindings of the holder's views.
        viewHolder.unbind();
    }

    /**
     * A non-static inner class, so it can reach the fragment's toolbarManager when the theme color
     * changes.
     */
    protected class CenterItemListFragmentViewHolder extends FragmentViewHolder
    {
        @BindView(R.id.appBarCenterItemList)
        AppBarLayout appBarLayout;

        @BindView(R.id.toolbar)
        Toolbar toolbar;

        @BindView(R.id.recyclerViewCenterItemList)
        RecyclerView centerItemRecyclerView;

        @BindView(R.id.recyclerViewCenterItemListCategories)
        RecyclerView centerItemCategoriesRecyclerView;

        public CenterItemListFragmentViewHolder(Fragment fragment, LayoutInflater layoutInflater, ViewGroup viewGroup, int layoutId)
        {
            super(fragment, layoutInflater, viewGroup, layoutId);
        }

        @Override
        public void onColorCurrentPrimary(Integer color) throws NullPointerException
        {
            // The base handling runs first; then the toolbar and app bar are painted in the
            // theme's primary color.
            super.onColorCurrentPrimary(color);

            CenterItemListFragment.this.toolbarManager.setToolbarColor(color);
            appBarLayout.setBackgroundColor(color);
        }

        @Override
        protected ToolbarManager.ActionType getToolbarActionType()
        {
            // The toolbar shows a back action on this screen.
            return ToolbarManager.ActionType.BACK;
        }
    }
}
