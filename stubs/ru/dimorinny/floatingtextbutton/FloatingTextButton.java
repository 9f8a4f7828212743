/*
 * Stand-in for the FloatingTextButton library, which no registry here serves: a plain Button
 * with the constructors that layout inflation needs. The app calls only setOnClickListener and
 * setBackgroundColor, which Button has; the label comes from android:text in the layouts.
 */
package ru.dimorinny.floatingtextbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingTextButton extends Button {

    public FloatingTextButton(Context context) {
        super(context);
    }

    public FloatingTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
