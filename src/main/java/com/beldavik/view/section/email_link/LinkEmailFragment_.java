//
// Written by hand in the form AndroidAnnotations 4.5.2 generates for @EFragment classes (its
// processor is not run in this build): the subclass MainActivity instantiates through builder().
//

package com.beldavik.view.section.email_link;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import com.beldavik.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * A subclass of LinkEmailFragment that builds no layout of its own. After the parent's view is
 * created, it finds the illustration and both buttons, wires the two buttons to the parent's click
 * handlers, then calls onCreatedView. Build it through builder() so that these hooks run.
 */
public final class LinkEmailFragment_
    extends com.beldavik.view.section.email_link.LinkEmailFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * One notifier per instance; onCreate swaps it in as the current static notifier so that init_
     * registers this fragment on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so registrations made by an outer
        // component are not lost.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so any lookup made outside that window
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        // Unchecked cast: the caller's target type decides T, and a view of another type fails at
        // the caller's assignment.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references stops the fragment from holding a destroyed view hierarchy;
        // they are set again on the next onViewChanged.
        contentView_ = null;
        ilustrationImageView = null;
        validateButton = null;
        laterButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the parent's onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LinkEmailFragment_.FragmentBuilder_ builder() {
        return new LinkEmailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.ilustrationImageView = hasViews.internalFindViewById(R.id.imageViewLinkEmailIlustrationLayer);
        this.validateButton = hasViews.internalFindViewById(R.id.buttonLinkEmailValidate);
        this.laterButton = hasViews.internalFindViewById(R.id.buttonLinkEmailLater);
        // An id missing from the layout leaves the field null, so the listener is only attached
        // when the view was found.
        if (this.validateButton!= null) {
            this.validateButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LinkEmailFragment_.this.onValidateEmailClick();
                }
            }
            );
        }
        if (this.laterButton!= null) {
            this.laterButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LinkEmailFragment_.this.onLaterEmailClick();
                }
            }
            );
        }
        // Runs last, so the parent's hook sees all three fields set and both listeners attached.
        onCreatedView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LinkEmailFragment_.FragmentBuilder_, com.beldavik.view.section.email_link.LinkEmailFragment>
    {

        @Override
        public com.beldavik.view.section.email_link.LinkEmailFragment build() {
            // Creates this subclass, not the parent, so the binding hooks run; args is the bundle
            // collected by FragmentBuilder.
            LinkEmailFragment_ fragment_ = new LinkEmailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
