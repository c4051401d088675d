/*
 * Shows a branch building's terms of service as HTML, with optional accept and reject buttons.
 * newInstance stores the building id and the actions flag in the arguments, and onCreate reads
 * them back; the id goes to the presenter, which supplies the text through setHtmlText. The flag
 * decides whether the button bar and its shadow are visible and what onBackButton returns. Button
 * clicks are forwarded to the presenter, and the current primary color is applied to the bar and
 * button text.
 */
package com.beldavik.view.section.sign_tos;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldavik.R;
import com.beldavik.util.SpannedUtils;
import com.beldavik.view.helper.BackableFragment;
import com.beldavik.view.section.BaseFragment;

public class SignTosFragment extends BaseFragment<SignTosView, SignTosPresenter> implements SignTosView, BackableFragment {

	/**
	 * Argument keys shared by newInstance and onCreate.
	 */
	private static final String ARG_BRANCH_BUILDING = "branchBuildingID";
	public static final String ARG_SHOW_ACTIONS = "showActions";

	@BindView(R.id.textViewSignTosContent)
	TextView contentTextView;

	@BindView(R.id.buttonSignTos)
	AppCompatButton acceptButton;

	@BindView(R.id.buttonSignTosReject)
	AppCompatButton rejectButton;

	@BindView(R.id.viewSignTosContainer)
	View buttonContainer;

	@BindView(R.id.imageViewSignTosContainerShadow)
	View imageViewSignTosContainerShadow;

	private String branchBuildingId;
	View view;
	private boolean showActions;

	/**
	 * showActions is unboxed when stored, so passing null throws NullPointerException.
	 */
	public static SignTosFragment newInstance(String branchBuildingId, Boolean showActions) {
		SignTosFragment fragment = new SignTosFragment();
		Bundle args = new Bundle();
		args.putString(ARG_BRANCH_BUILDING, branchBuildingId);
		args.putBoolean(ARG_SHOW_ACTIONS, showActions);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public SignTosPresenter createPresenter() {
		return new SignTosPresenter(getContext(), branchBuildingId);
	}

	@Override protected int getLayoutRes() {
		return R.layout.fragment_sign_tos;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the id stays null, so the presenter uses the current building, and
		// showActions stays false, which hides the buttons.
		if (getArguments() != null) {
			branchBuildingId = getArguments().getString(ARG_BRANCH_BUILDING);
			showActions = getArguments().getBoolean(ARG_SHOW_ACTIONS);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState);
		// The first matching state set wins: an enabled button is tinted white, and a disabled one
		// (negative state_enabled) is tinted white_54.
		int[][] states = new int[][] {
				new int[]{ android.R.attr.state_enabled},
				new int[]{-android.R.attr.state_enabled},
		};

		int[] colors = new int[] {
				ContextCompat.getColor(getContext(), R.color.white),
				ContextCompat.getColor(getContext(), R.color.white_54)
		};
		ViewCompat.setBackgroundTintList(acceptButton, new ColorStateList(states, colors));
		ViewCompat.setBackgroundTintList(rejectButton, new ColorStateList(states, colors));
		// GONE rather than INVISIBLE, so the hidden bar and shadow take up no layout space.
		if (showActions) {
			buttonContainer.setVisibility(View.VISIBLE);
			imageViewSignTosContainerShadow.setVisibility(View.VISIBLE);
		} else {
			buttonContainer.setVisibility(View.GONE);
			imageViewSignTosContainerShadow.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onColorCurrentPrimary(Integer color) throws NullPointerException {
		super.onColorCurrentPrimary(color);
		// The bar takes the primary color and the white-tinted buttons use it for their text, so
		// the labels match the bar behind them.
		buttonContainer.setBackgroundColor(color);
		acceptButton.setTextColor(color);
		rejectButton.setTextColor(color);
		toolbarManager.setToolbarColor(color);
	}

	@Override
	public void setHtmlText(String text) {
		// The raw HTML is converted to styled text before display.
		contentTextView.setText(SpannedUtils.getFromHtmlString(text));
	}

	@OnClick(R.id.buttonSignTos)
	public void onAcceptSignTos(View view) {
		presenter.onAcceptSignTos();
	}

	@OnClick(R.id.buttonSignTosReject)
	public void onRejectSignTos(View view) {
		presenter.onRejectSignTos();
	}

	@Override
	public boolean onBackButton() {
		// Reports true only when the accept and reject buttons are shown.
		return showActions;
	}
}
