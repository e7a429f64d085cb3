// Stand-in for promptlibrary's PromptDialog (unserved): a bottom action sheet; buttons[0] is the cancel entry at the foot.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The real PromptDialog also shows loading, success, error and info prompts. This stub offers only
 * the action sheet.
 */
public class PromptDialog {
    private final Activity activity;
    private final Builder alertBuilder = new Builder();

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getAlertDefaultBuilder() {
        return alertBuilder;
    }

    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (title != null && !title.isEmpty()) {
            sheet.addView(row(title, null, dialog));
        }
        for (int i = 1; i < buttons.length; i++) sheet.addView(row(buttons[i].text, buttons[i], dialog));
        if (buttons.length > 0) sheet.addView(row(buttons[0].text, buttons[0], dialog));
        dialog.setContentView(sheet);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(alertBuilder.backAlpha / 255f);
        }
        dialog.show();
    }

    private TextView row(String text, final PromptButton button, final Dialog dialog) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(button != null && button.textColor != 0 ? button.textColor : alertBuilder.textColor);
        if (button != null) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, alertBuilder.textSize);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (button.listener != null) button.listener.onClick(button);
                }
            });
        }
        return tv;
    }
}
