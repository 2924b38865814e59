/*
 * Builds a hospital navigation screen with a titled top bar and three white rows stacked below it.
 * Each row has a label, a bottom divider and press feedback, and its click action dispatches one
 * navigation channel through the page's dispatcher. Only the first row's action also passes
 * insideUrl, which it reads from this page when clicked.
 */
package com.lorvolin.yjy.navigation2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.api.Colors;
import com.lorvolin.yjy.view.ViewHelper;
import com.lorvolin.yjy.ui.home.base.ScreenBase;
import com.lorvolin.yjy.ui.home.base.BackStyle;
import com.lorvolin.yjy.home.ScreenUtil;

public class HospitalNavPage extends ScreenBase {
    /**
     * Package-visible so the inside-row action can read it. It stays null until setInsideUrl is
     * called.
     */
    String insideUrl;

    public HospitalNavPage(Context context, int screenWidth, int screenHeight) {
        super(context, BackStyle.TOPBAR_BLUE_RIGHT_BACK, screenWidth, screenHeight);
        this.setBarTitle("医院导航");
    }

    @Override
    public void buildContent() {
        super.buildContent();
        int itemHMargin = ScreenUtil.dp(10);
        int itemVMargin = ScreenUtil.scale(10);
        int itemHeight = ScreenUtil.scale(44);
        int textColor = Color.argb(255, 50, 50, 50);
        int lineColor = Color.argb(255, 236, 236, 236);
        // Adding the top bar height places the first row one margin below the bar inside
        // contentLayout.
        int itemVTopMargin = itemVMargin + getTopBarHeight();
        // The row index picks the label and the click action: row 0 gets InsideNavAction, row 1
        // gets OutsideOldNavAction and row 2 gets OutsideNewNavAction.
        for (int i = 0; i < 3; i++) {
            FrameLayout item = new FrameLayout(getContext());

            FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(screenWidth, itemHeight);
            // Rows touch with no gap between them. For example, with itemHeight 88, a bar of 96
            // and a margin of 20, the rows start at 116, 204 and 292.
            itemParams.topMargin = itemHeight * i + itemVTopMargin;
            itemParams.gravity = Gravity.TOP;

            item.setLayoutParams(itemParams);

            contentLayout.addView(item);
            item.setBackgroundColor(Color.WHITE);

            TextView text = new TextView(getContext());

            // The width minus both insets, plus a left margin of one inset, centres the text with
            // equal padding on each side.
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(screenWidth - itemHMargin * 2, itemHeight);
            textParams.gravity = Gravity.TOP;
            textParams.topMargin = 0;
            textParams.leftMargin = itemHMargin;

            text.setLayoutParams(textParams);
            // The text fills the row's height, so centre gravity keeps the single line vertically
            // centred.
            text.setGravity(Gravity.LEFT | Gravity.CENTER);
            text.setTextColor(textColor);
            text.setTextSize(16);
            text.setLines(1);
            item.addView(text);
            if (i == 0) {
                text.setText("院内导航");
                // Every row gets a divider of thickness 1, including the last one.
                ViewHelper.addBottomDivider(item, lineColor, screenWidth, 1);
                // Only this row forwards insideUrl. It is read on click, so setInsideUrl may run
                // after buildContent.
                ViewHelper.bindColorFeedback(this, item, Colors.PRESSED, Color.WHITE, ClickAction.EMPTY, new InsideNavAction(this));
            } else if (1 == i) {
                text.setText("院外导航(老区)");
                ViewHelper.addBottomDivider(item, lineColor, screenWidth, 1);
                ViewHelper.bindColorFeedback(this, item, Colors.PRESSED, Color.WHITE, ClickAction.EMPTY, new OutsideOldNavAction(this));
            } else if (2 == i) {
                text.setText("院外导航(新区)");
                ViewHelper.addBottomDivider(item, lineColor, screenWidth, 1);
                ViewHelper.bindColorFeedback(this, item, Colors.PRESSED, Color.WHITE, ClickAction.EMPTY, new OutsideNewNavAction(this));
            }
        }
    }

    /**
     * This can be called at any time before a click; the inside action reads the field only when
     * the row is tapped.
     */
    public void setInsideUrl(String insideUrl) {
        this.insideUrl = insideUrl;
    }
}
