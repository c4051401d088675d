//
// Written by hand in the form AndroidAnnotations 4.5.2 generates for @EFragment classes (its
// processor is not run in this build): the subclass MainActivity instantiates through builder().
//

package com.beldavik.view.section.gallery;

import java.util.ArrayList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.beldavik.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds argument injection and view lookup to ZoomableFragment. Arguments are copied into fields
 * during onCreate. Each time a view is created, the four views are found and setUpImage is called
 * through this instance's own notifier. Instances come from builder(), so the arguments Bundle
 * uses the keys below.
 */
public final class ZoomableFragment_
    extends com.beldavik.view.section.gallery.ZoomableFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * Owned per instance; onCreate makes it the current notifier just long enough for init_ to
     * register this fragment on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Argument keys shared by the builder methods and injectFragmentArguments_.
     */
    public static final String GALLERY_ARG = "gallery";
    public static final String IMAGE_URL_ARG = "imageUrl";
    public static final String INDEX_ARG = "index";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registration target this instance's notifier. Arguments are injected
        // before the superclass's onCreate, so gallery, imageUrl and index are already set when it
        // runs. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups made then find nothing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback when the superclass supplies no view: inflates fragment_zoomable without
            // attaching it to the container.
            contentView_ = inflater.inflate(R.layout.fragment_zoomable, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views between onDestroyView and the next onCreateView.
        contentView_ = null;
        viewPager = null;
        textContainer = null;
        titleTextView = null;
        messageTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below, so the view fields are bound after the superclass's
        // onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ZoomableFragment_.FragmentBuilder_ builder() {
        return new ZoomableFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys that are present are copied, and absent ones leave the fields as they were.
        // For example, builder().gallery(slides).index(2) leaves imageUrl untouched.
        if (args_!= null) {
            if (args_.containsKey(GALLERY_ARG)) {
                this.gallery = args_.getParcelableArrayList(GALLERY_ARG);
            }
            if (args_.containsKey(IMAGE_URL_ARG)) {
                this.imageUrl = args_.getString(IMAGE_URL_ARG);
            }
            if (args_.containsKey(INDEX_ARG)) {
                // index() stores it as a Serializable, so it comes back as an Integer and is null
                // if null was passed.
                this.index = ((Integer) args_.getSerializable(INDEX_ARG));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.viewPager = hasViews.internalFindViewById(R.id.viewPagerZoomable);
        this.textContainer = hasViews.internalFindViewById(R.id.linearLayoutZoomableContainer);
        this.titleTextView = hasViews.internalFindViewById(R.id.textViewZoomableTitle);
        this.messageTextView = hasViews.internalFindViewById(R.id.textViewZoomableMessage);
        // Runs for every new view, only after all four lookups; an id missing from the layout
        // leaves its field null.
        setUpImage();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ZoomableFragment_.FragmentBuilder_, com.beldavik.view.section.gallery.ZoomableFragment>
    {

        @Override
        public com.beldavik.view.section.gallery.ZoomableFragment build() {
            ZoomableFragment_ fragment_ = new ZoomableFragment_();
            // args is the Bundle the builder methods below filled.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ZoomableFragment_.FragmentBuilder_ gallery(ArrayList<GallerySlide> gallery) {
            args.putParcelableArrayList(GALLERY_ARG, gallery);
            return this;
        }

        public ZoomableFragment_.FragmentBuilder_ imageUrl(String imageUrl) {
            args.putString(IMAGE_URL_ARG, imageUrl);
            return this;
        }

        public ZoomableFragment_.FragmentBuilder_ index(Integer index) {
            args.putSerializable(INDEX_ARG, index);
            return this;
        }
    }
}
