package com.m2c.studio.game;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a text whose ranges are clickable, optionally underlined, and coloured pressedColor while
 * pressed.
 */
public final class SpannableText {
    public final List<TextRange> ranges = new ArrayList<>();
    /**
     * Read when the object is constructed, so BaseApplication.instance must already be set.
     */
    public final Context context = BaseApplication.instance;
    /**
     * Zero unless set, which as a colour int is fully transparent.
     */
    public int pressedColor;
    private final String text;
    private boolean underline;

    private SpannableText(String text) {
        this.text = text;
        // By default the whole text is one range, so a click anywhere on it reaches the listener.
        ranges.add(TextRange.of(0, text.length()));
    }

    public static SpannableText from(String text) {
        return new SpannableText(text);
    }

    public SpannableText underline() {
        underline = true;
        return this;
    }

    public SpannableText build() {
        return this;
    }

    /**
     * Returns the text with each range clickable, and makes the TextView pass its clicks to them;
     * the TextView's highlight, drawn while a range is pressed, takes pressedColor.
     */
    public CharSequence onClick(TextView textView, final OnSpanClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        for (TextRange range : ranges) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onSpanClick();
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    // super applies the link colour and underline; the next line then swaps in
                    // this builder's underline setting.
                    super.updateDrawState(paint);
                    paint.setUnderlineText(underline);
                }
            }, range.start, range.end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setHighlightColor(pressedColor);
        // Without LinkMovementMethod the spans receive no touches and onClick never runs.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return spannable;
    }

    @Override
    public String toString() {
        return text;
    }
}
