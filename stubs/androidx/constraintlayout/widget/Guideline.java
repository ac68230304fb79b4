/*
 * Stand-in for androidx.constraintlayout.widget.Guideline, which no registry here serves: an
 * invisible plain view that inflates from a layout.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {
    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }
}
