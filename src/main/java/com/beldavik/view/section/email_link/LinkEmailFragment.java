/*
 * Shows a dialog that asks the user to validate their email, with a validate button and a later
 * button that both forward to the presenter. AndroidAnnotations injects the views and wires the
 * clicks. After injection, the illustration and both buttons are tinted with the theme's current
 * primary color. The dialog is widened to full width while its height wraps its content.
 */
package com.beldavik.view.section.email_link;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.beldavik.R;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.view.section.BaseDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment public class LinkEmailFragment extends BaseDialogFragment<LinkEmailView, LinkEmailPresenter> implements LinkEmailView {
  @ViewById(R.id.imageViewLinkEmailIlustrationLayer) ImageView ilustrationImageView;
  @ViewById(R.id.buttonLinkEmailValidate) Button validateButton;
  @ViewById(R.id.buttonLinkEmailLater) Button laterButton;

  public static LinkEmailFragment newInstance() {
    return new LinkEmailFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @AfterViews public void onCreatedView() {
    // The illustration takes the primary color as a color filter, while the buttons take it as
    // text color.
    ilustrationImageView.setColorFilter(ThemeRepository.getInstance().getCurrentPrimary().getValue());
    validateButton.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
    laterButton.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
  }

  @Override protected int getLayoutRes() {
    return R.layout.fragment_link_email;
  }

  @Override public LinkEmailPresenter createPresenter() {
    return new LinkEmailPresenter(getContext());
  }

  @Override public void onStart() {
    super.onStart();
    // Set after super.onStart shows the dialog, so the size applies to the window that is actually
    // shown.
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Click(R.id.buttonLinkEmailValidate) public void onValidateEmailClick(){
    presenter.onValidateEmailClick();
  }

  @Click(R.id.buttonLinkEmailLater) public void onLaterEmailClick(){
    presenter.onLaterEmailClick();
  }
}
