package com.altanix.mynote.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.altanix.mynote.R;

import androidx.core.content.ContextCompat;

/**
 * Draws nothing itself: only the background and a stroke paint are set up here, and nothing draws
 * with that paint.
 */
public final class LinedEditText extends AppCompatEditText {

    public final Paint strokePaint = new Paint();

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Transparent replaces the default EditText background drawable.
        setBackgroundColor(Color.TRANSPARENT);

        // Stroke style: shapes drawn with this paint are outlined, not filled.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }


}
