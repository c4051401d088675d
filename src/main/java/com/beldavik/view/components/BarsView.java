/*
 * Draws three counts side by side as proportional bars. Each bar is a TextView inside a horizontal
 * LinearLayout, and its layout weight is its share of the total. The constructors inflate the
 * layout, and setValues() then sets both the widths and the labels.
 */
package com.beldavik.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavik.R;

public class BarsView extends LinearLayout {

    /**
     * Kept because init() needs it to get the layout inflater.
     */
    private final Context context;

    private TextView firstTextView;
    private TextView secondTextView;
    private TextView thirdTextView;

    public BarsView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the cast to LinearLayout
        // holds and the three text views become children of this component.
        LinearLayout view = (LinearLayout)inflater.inflate(R.layout.view_bars, this, true);

        this.firstTextView = (TextView)view.findViewById(R.id.firstViewBarsTextView);
        this.secondTextView = (TextView)view.findViewById(R.id.secondViewBarsTextView);
        this.thirdTextView = (TextView)view.findViewById(R.id.thirdViewBarsTextView);
    }

    /**
     * Each weight is the count's share of the sum, times 100. For example, 1, 1 and 2 give a total
     * of 4 and weights of 25, 25 and 50.
     */
    public void setValues(int first, int second, int third) {

        int total = first + second + third;

        // When the total is 0, the shares would be 0/0 (NaN), so every bar gets the same weight of
        // 33.33 instead.
        if (total > 0) {
            float firstF = (float)first / total;
            float secondF = (float)second / total;
            float thirdF = (float)third / total;

            // The width is WRAP_CONTENT, not 0, so each bar is at least as wide as its label and
            // the weights only share out the space that remains.
            this.firstTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, firstF * 100));
            this.secondTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, secondF * 100));
            this.thirdTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, thirdF * 100));
        } else {
            this.firstTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 33.33f));
            this.secondTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 33.33f));
            this.thirdTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 33.33f));
        }

        this.thirdTextView.setText(String.valueOf(third));
        this.secondTextView.setText(String.valueOf(second));
        this.firstTextView.setText(String.valueOf(first));

        // The layout params were replaced, so a new layout pass is needed for the new widths to
        // show.
        this.requestLayout();
    }
}
