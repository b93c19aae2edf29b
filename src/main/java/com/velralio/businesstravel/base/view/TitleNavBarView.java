/*
 * Title bar built from an inflated layout. Its middle shows either a message text or a two-tab
 * radio group, its left side a button, and its right side either a text button or an image. Clicks
 * on the two buttons and check changes on the two tabs all come to this view, which forwards each
 * to the listener stored for that control. A listener can therefore be set, replaced or cleared at
 * any time, and a null one means the event is ignored. The right image and the message text get
 * their listeners attached directly instead.
 */
package com.velralio.businesstravel.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velralio.businesstravel.R;

public class TitleNavBarView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Kept for the resource lookups in the setters below.
     */
    private Context context;

    private Button leftButton;
    private Button rightButton;
    private RadioButton left2RadioButton;
    private RadioButton right2RadioButton;
    private ViewGroup leftLayout;
    private ViewGroup rightLayout;
    private ViewGroup messageLayout;
    private TextView messageTextView;
    private ViewGroup tab2Layout;
    private ViewGroup titleBackground;

    /**
     * Null until set; onClick checks for null before forwarding.
     */
    private OnClickListener leftClickListener;
    private OnClickListener rightClickListener;
    private CompoundButton.OnCheckedChangeListener left2CheckedListener;
    private CompoundButton.OnCheckedChangeListener right2CheckedListener;

    public TitleNavBarView(Context context) {
        super(context);

        initView(context);
    }

    public TitleNavBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // findViewById calls below search it; a missing id gives null and a NullPointerException
        // when its listener is set.
        LayoutInflater.from(context).inflate(R.layout.view_title_nav_bar, this, true);

        messageTextView = (TextView) findViewById(R.id.messageTextView);
        messageLayout = (ViewGroup) findViewById(R.id.messageLayout);
        tab2Layout = (ViewGroup) findViewById(R.id.tab2Layout);

        leftButton = (Button) findViewById(R.id.leftButton);
        // The listener is this view itself; the caller's listener is looked up in onClick each
        // time.
        leftButton.setOnClickListener(this);
        leftLayout = (ViewGroup) findViewById(R.id.leftLayout);
        rightButton = (Button) findViewById(R.id.rightButton);
        rightButton.setOnClickListener(this);
        rightLayout = (ViewGroup) findViewById(R.id.rightLayout);
        left2RadioButton = (RadioButton) findViewById(R.id.left2RadioButton);
        left2RadioButton.setOnCheckedChangeListener(this);
        right2RadioButton = (RadioButton) findViewById(R.id.right2RadioButton);
        right2RadioButton.setOnCheckedChangeListener(this);

        titleBackground = (ViewGroup) findViewById(R.id.titleBackground);
    }

    /**
     * 设置背景颜色
     *
     * @param colorId
     */
    public void setTitleBackgroundColor(int colorId) {
        // colorId must be a color resource id, not an ARGB value, since it is resolved through
        // getResources().getColor.
        titleBackground.setBackgroundColor(context.getResources().getColor(colorId));
    }

    /**
     * 显示标题
     *
     * @param message
     */
    public void showMessage(String message) {
        messageLayout.setVisibility(View.VISIBLE);
        // The message and the tab group are exclusive: showing a message hides the tabs.
        tab2Layout.setVisibility(View.GONE);
        messageTextView.setText(message);
    }

    /**
     * 显示带图标的标题
     *
     * @param message
     * @param iconId
     * @param clickListener
     */
    public void showMessageWithIcon(String message, int iconId, OnClickListener clickListener) {
        Drawable tipDrawable = context.getResources().getDrawable(iconId);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // to its minimum size.
        tipDrawable.setBounds(0, 0, tipDrawable.getMinimumWidth(), tipDrawable.getMinimumHeight());
        messageTextView.setCompoundDrawables(null, null, tipDrawable, null);
        // Padding between the text and the icon, 15 pixels.
        messageTextView.setCompoundDrawablePadding(15);
        messageLayout.setVisibility(View.VISIBLE);
        tab2Layout.setVisibility(View.GONE);
        messageTextView.setText(message);
        // Attached directly to the text view, so these clicks do not pass through onClick.
        messageTextView.setOnClickListener(clickListener);
    }

    /**
     * 设置左键资源
     *
     * @param backgroundDrawableId
     * @param textStr
     * @param textStrColor
     */
    public void setLeftButton(int backgroundDrawableId, String textStr, int textStrColor) {
        leftButton.setBackgroundResource(backgroundDrawableId);
        // textStrColor is a color resource id, resolved the same way as in
        // setTitleBackgroundColor.
        leftButton.setTextColor(getResources().getColor(textStrColor));
        leftButton.setText(textStr);
    }

    /**
     * 设置左键图标
     *
     * @param iconId
     */
    public void setLeftButtonIcon(int iconId) {
        Drawable drawable = context.getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Places the icon before the text, replacing any earlier left drawable.
        leftButton.setCompoundDrawables(drawable, null, null, null);
        leftButton.setCompoundDrawablePadding(5);
    }

    /**
     * 设置右键资源
     *
     * @param backgroundDrawableId
     * @param textStr
     * @param textStrColor
     */
    public void setRightButton(int backgroundDrawableId, String textStr, int textStrColor) {
        rightButton.setBackgroundResource(backgroundDrawableId);
        rightButton.setTextColor(getResources().getColor(textStrColor));
        rightButton.setText(textStr);
        // The right text button and the right image are exclusive; setRightImage undoes this.
        findViewById(R.id.rightImageView).setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧 图片按钮
     *
     * @param drawableId
     * @param clickListener
     */
    public void setRightImage(int drawableId, OnClickListener clickListener) {
        ImageView rightImage = (ImageView) findViewById(R.id.rightImageView);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(drawableId);
        rightButton.setVisibility(View.GONE);
        // This listener is separate from rightClickListener, which only the text button uses.
        rightImage.setOnClickListener(clickListener);
    }

    public void setLeftRadioText(String str) {
        // Setting tab text shows the tab group but does not hide messageLayout; the caller must do
        // that if a message was shown.
        if (tab2Layout.getVisibility() != View.VISIBLE) {
            tab2Layout.setVisibility(View.VISIBLE);
        }

        left2RadioButton.setText(str);
    }

    public void setRightRadioText(String str) {
        if (tab2Layout.getVisibility() != View.VISIBLE) {
            tab2Layout.setVisibility(View.VISIBLE);
        }

        right2RadioButton.setText(str);
    }

    public void setLeftChecked(boolean isChecked) {
        // setChecked triggers onCheckedChanged, so a change made in code also reaches the stored
        // listener.
        left2RadioButton.setChecked(isChecked);
    }

    public void setRightChecked(boolean isChecked) {
        right2RadioButton.setChecked(isChecked);
    }

    public void setLeftLayoutVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE; hiding the layout hides the left button
        // with it.
        leftLayout.setVisibility(visibility);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setLeftClickListener(OnClickListener clickListener) {
        // Only stores the listener, so it may be called before or after the view is shown; null
        // stops forwarding.
        this.leftClickListener = clickListener;
    }

    public void setRightClickListener(OnClickListener clickListener) {
        this.rightClickListener = clickListener;
    }

    public void setLeftCheckedListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.left2CheckedListener = checkedChangeListener;
    }

    public void setRightCheckedListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.right2CheckedListener = checkedChangeListener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the two button ids are forwarded; clicks from any other view are ignored.
        switch (viewId) {
            case R.id.leftButton:
                if (null != leftClickListener) {
                    leftClickListener.onClick(v);
                }
                break;
            case R.id.rightButton:
                if (null != rightClickListener) {
                    rightClickListener.onClick(v);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Called for both checking and unchecking; isChecked is passed to the listener unchanged.
        int buttonId = buttonView.getId();
        switch (buttonId) {
            case R.id.left2RadioButton:
                if (null != left2CheckedListener) {
                    left2CheckedListener.onCheckedChanged(buttonView, isChecked);
                }
                break;
            case R.id.right2RadioButton:
                if (null != right2CheckedListener) {
                    right2CheckedListener.onCheckedChanged(buttonView, isChecked);
                }
                break;
        }
    }
}
