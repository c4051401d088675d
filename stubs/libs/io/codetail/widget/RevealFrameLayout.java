// Stand-in for CircularReveal's RevealFrameLayout: the platform reveals any view itself, so a plain
// FrameLayout does.
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
