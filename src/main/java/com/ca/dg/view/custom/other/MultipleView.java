/*
 * A frame layout that inflates multiple_view, fills its label from the first MultipleView styled
 * attribute, and shows values through setText. setText formats the value with the x_bei string and
 * paints it with a horizontal two-colour gradient.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ca.dg.R;
import com.zhy.autolayout.AutoFrameLayout;

public class MultipleView extends AutoFrameLayout {
    private  TextView multipleText;

    public MultipleView(@NonNull Context context) {
        this(context,null);
    }

    public MultipleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MultipleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context,AttributeSet attrs) {
        // Inflating with this as parent but not attached gives the child layout params from this
        // layout; addView then adds it with those params.
        View view = LayoutInflater.from(context).inflate(R.layout.multiple_view,this,false);
        addView(view);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultipleView,0,0);
        String who = array.getString(0);
        array.recycle();
        TextView tv_who = view.findViewById(R.id.tv_who);
        tv_who.setText(who);
        multipleText = view.findViewById(R.id.tv_multiple);
    }
    public void setText(String s){
        String m = String.format(getResources().getString(R.string.x_bei),s);
        multipleText.setText(m);
        // The gradient length is estimated as text size times character count, so a 40 px size
        // with a 3-character result gives 120 px. CLAMP holds the end colour past that point.
        LinearGradient linearGradient=new LinearGradient(0,0,multipleText.getPaint().getTextSize()*multipleText.getText().length(),0, Color.parseColor("#FFf4b827"),
                Color.parseColor("#FFfff447"), Shader.TileMode.CLAMP);
        // The shader stays on the TextView's own paint for every later draw until the next setText
        // replaces it.
        multipleText.getPaint().setShader(linearGradient);
        multipleText.invalidate();
    }
}
