// Stand-in for the target tooltip library's Tooltip: a small popup showing the text beside its anchor.
// The builder's style gives the text view's android: attributes (background, textColor, padding...);
// the popup shows after showDelay, touches close it (and are consumed) once activateDelay has passed,
// and it closes by itself after the close-policy timeout. The app places it left of the anchor; withArrow
// adds a triangle pointing at the anchor, withOverlay marks the anchor with a translucent dot while the
// tooltip is up.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {
    private Tooltip() {
    }

    /**
     * Only LEFT exists in this stub, and open always places the popup left of the anchor; the
     * library also offers right, top, bottom and centre.
     */
    public enum Gravity { LEFT }

    public enum ClosePolicy { TOUCH_ANYWHERE_CONSUME }

    public interface TooltipView {
        void show();
    }

    public static TooltipView make(Context context, Builder builder) {
        return new Popup(context, builder);
    }

    public static final class Builder {
        int styleId;
        View anchor;
        Gravity gravity;
        long closeTimeout;
        long activateDelay;
        long showDelay;
        CharSequence text;
        int maxWidth;
        boolean arrow;
        boolean overlay;

        /**
         * The id is ignored in this stub, while the library keeps it to tell tooltips apart.
         */
        public Builder(int id) {
        }

        public Builder withStyleId(int styleId) { this.styleId = styleId; return this; }

        public Builder anchor(View anchor, Gravity gravity) { this.anchor = anchor; this.gravity = gravity; return this; }

        public Builder closePolicy(ClosePolicy policy, long timeout) { this.closeTimeout = timeout; return this; }

        public Builder activateDelay(long delay) { this.activateDelay = delay; return this; }

        public Builder showDelay(long delay) { this.showDelay = delay; return this; }

        public Builder text(CharSequence text) { this.text = text; return this; }

        public Builder maxWidth(int maxWidth) { this.maxWidth = maxWidth; return this; }

        public Builder withArrow(boolean arrow) { this.arrow = arrow; return this; }

        public Builder withOverlay(boolean overlay) { this.overlay = overlay; return this; }

        public Builder build() { return this; }
    }

    private static final class Popup implements TooltipView {
        private final Context context;
        private final Builder b;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private PopupWindow window;
        private ShapeDrawable dot;
        private long shownAt;

        Popup(Context context, Builder builder) {
            this.context = context;
            this.b = builder;
        }

        @Override
        public void show() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    open();
                }
            }, b.showDelay);
        }

        private void open() {
            if (window != null || b.anchor.getWindowToken() == null) return;
            TextView textView = new TextView(context, null, 0, b.styleId);
            textView.setText(b.text);
            if (b.maxWidth > 0) textView.setMaxWidth(b.maxWidth);
            if (textView.getBackground() == null) {
                textView.setBackgroundColor(0xe0333333);
                textView.setTextColor(Color.WHITE);
            }
            int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
            if (textView.getPaddingLeft() == 0) textView.setPadding(pad, pad, pad, pad);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(android.view.Gravity.CENTER);
            content.addView(textView);
            if (b.arrow) {
                // A triangle on the right of the text, pointing at the anchor.
                Path path = new Path();
                path.moveTo(0, 0);
                path.lineTo(1, .5f);
                path.lineTo(0, 1);
                path.close();
                ShapeDrawable shape = new ShapeDrawable(new PathShape(path, 1, 1));
                shape.getPaint().setColor(textView.getBackground() instanceof ColorDrawable
                        ? ((ColorDrawable) textView.getBackground()).getColor() : 0xe0333333);
                View arrow = new View(context);
                arrow.setBackground(shape);
                content.addView(arrow, new LinearLayout.LayoutParams(pad, pad));
            }
            content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hide();
                    return true;
                }
            });

            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = content.getMeasuredWidth();
            int h = content.getMeasuredHeight();
            int[] at = new int[2];
            b.anchor.getLocationOnScreen(at);
            int aw = b.anchor.getWidth();
            int ah = b.anchor.getHeight();
            // Left of the anchor, centred on it.
            int x = at[0] - w;
            int y = at[1] + (ah - h) / 2;

            // Focusable and touch-modal: a touch outside goes to the popup (consumed), which closes
            // on it; until activateDelay has passed touches are consumed without closing it.
            window = new PopupWindow(content, w, h, true);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return SystemClock.uptimeMillis() - shownAt < b.activateDelay;
                }
            });
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    window = null;
                    if (dot != null) b.anchor.getOverlay().remove(dot);
                    dot = null;
                }
            });
            window.showAtLocation(b.anchor, android.view.Gravity.TOP | android.view.Gravity.LEFT, x, y);
            shownAt = SystemClock.uptimeMillis();

            if (b.overlay) {
                int r = Math.min(aw, ah) / 4;
                dot = new ShapeDrawable(new OvalShape());
                dot.getPaint().setColor(0x66ffffff);
                dot.setBounds(aw / 2 - r, ah / 2 - r, aw / 2 + r, ah / 2 + r);
                b.anchor.getOverlay().add(dot);
            }
            if (b.closeTimeout > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, b.closeTimeout);
            }
        }

        private void hide() {
            if (window != null) window.dismiss();
        }
    }
}
