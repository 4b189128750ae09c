/*
 * A TextView that colors every substring matching a regular expression given to setHighlight. Each
 * text passed to setText goes through applyHighlight, which wraps each match in a clickable span.
 * That span draws in the color stored by setHighlight. The pattern is read only when text is set,
 * so it must be set before the text it should affect, or applyHighlight must be called with true
 * afterwards.
 */
package com.ca.dg.view.custom.check;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description : 自定义样式TextView
 */
public class DiyStyleTextView extends AppCompatTextView {

    /**
     * Regular expression for the text to color; while it is empty, applyHighlight adds no spans.
     */
    private String pattern = "";
    private int highlightColor = 0;
    /**
     * Parallel lists filled on each applyHighlight call: entry i of starts is the offset of the
     * match text at entry i of matches.
     */
    private List<Integer> starts = new ArrayList<>();
    private List<String> matches = new ArrayList<>();

    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    DiyStyleTextView setHighlight(String pattern, int color) {
        // LinkMovementMethod lets the clickable highlight spans receive touches.
        setMovementMethod(LinkMovementMethod.getInstance());
        this.pattern = pattern;
        this.highlightColor = color;
        return this;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Passing false makes applyHighlight only build and return the spannable, which this
        // override then hands to the superclass.
        CharSequence spannableString = applyHighlight(text, false);
        super.setText(spannableString, type);
    }

    CharSequence applyHighlight(CharSequence text, Boolean apply) {
        if (TextUtils.isEmpty(text)) {
            if (apply) {
                super.setText(text);
            }
            return text;
        }
        // For example, pattern "\\d+" on "ab12cd345" finds "12" at 2 and "345" at 6, giving spans
        // over [2,4) and [6,9).
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(pattern)) {
            // Clearing first keeps matches from earlier texts from being reapplied to this one.
            starts.clear();
            matches.clear();
            Matcher matcher = Pattern.compile(pattern).matcher(text);
            while (matcher.find()) {
                matches.add(matcher.group());
                starts.add(matcher.start());
            }
            for (int i = 0; i < starts.size(); i++) {
                int index = starts.get(i);
                String property = matches.get(i);
                span.setSpan(new HighlightSpan(property), index, index + property.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        // When apply is true, the highlighted text is shown directly instead of only being
        // returned.
        if (apply) {
            super.setText(span);
        }
        return span;
    }

    class HighlightSpan extends ClickableSpan {
        private String text;

        public HighlightSpan(String text) {
            this.text = text;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Set after the superclass call so the stored color replaces the link color applied
            // there.
            ds.setColor(highlightColor);
        }

        @Override
        public void onClick(@NonNull View widget) {
        }
    }

}
