/*
 * Builds an alert dialog from an inflated layout holding a title, a message, a feedback input and
 * two text buttons, and also shows coloured toasts. The constructor inflates the view and creates
 * and shows the dialog right away, so each setter called later changes a dialog that is already on
 * screen. Each setter returns the same instance so calls can be chained. The click setters wrap
 * the caller's listener and then dismiss the dialog unless told not to. showFeedBack reuses these
 * setters to make a feedback form whose confirm button checks the input and reports the result
 * through the toast helpers, which all build their toasts in getToast on a nine-patch frame.
 */
package com.garronex.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cjml.cltd.mi.R;

public class CommonDialog {
    Activity mActivity;
    AlertDialog mDialog;
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvDes;
    TextView tvTitle;
    EditText etContent;
    /**
     * Always refers to this instance; every setter returns it so calls can be chained.
     */
    CommonDialog commonDialog = this;

    public CommonDialog(Activity activity) {
        this.mActivity = activity;
        View view = View.inflate(mActivity, R.layout.common_dialog, null);
        this.tvTitle = view.findViewById(R.id.tv_title);
        this.tvConfirm = view.findViewById(R.id.tv_confirm);
        this.tvCancel = view.findViewById(R.id.tv_cancel);
        this.tvDes = view.findViewById(R.id.tv_des);
        etContent = view.findViewById(R.id.tv_feeback);
        this.mDialog = new AlertDialog.Builder(activity).create();
        // A transparent window background lets the inflated layout's own shape act as the visible
        // frame instead of the default dialog panel.
        this.mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.mDialog.setView(view);
        // Only touches outside the dialog are blocked from closing it; the back key can still
        // cancel it because setCancelable is not changed.
        this.mDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown inside the constructor, so callers never call show, and every later
        // setter changes visible widgets.
        this.mDialog.show();
        WindowManager.LayoutParams attributes = this.mDialog.getWindow().getAttributes();
        this.mDialog.getWindow().setAttributes(attributes);
    }

    public CommonDialog title(String text) {
        this.tvTitle.setText(text);
        return this.commonDialog;
    }

    public CommonDialog titleBackground(int color) {
        this.tvTitle.setBackgroundColor(color);
        return this.commonDialog;
    }


    public CommonDialog content(String text) {
        this.tvDes.setText(text);
        return this.commonDialog;
    }


    public CommonDialog setCancel(String text) {
        this.tvCancel.setText(text);
        return this.commonDialog;
    }

    public CommonDialog cancelColor(int color) {
        this.tvCancel.setTextColor(color);
        return this.commonDialog;
    }

    public CommonDialog cancelBgColor(int color) {
        this.tvCancel.setBackgroundColor(color);
        return this.commonDialog;
    }

    public CommonDialog setConfirm(String text) {
        this.tvConfirm.setText(text);
        return this.commonDialog;
    }

    public CommonDialog confirmColor(int color) {
        this.tvConfirm.setTextColor(color);
        return this.commonDialog;
    }

    public CommonDialog confirmBgColor(int color) {
        this.tvConfirm.setBackgroundColor(color);
        return this.commonDialog;
    }

    public CommonDialog setCancelClick(View.OnClickListener onClickListener) {
        // Uses the default of dismissing the dialog after the listener runs.
        return setCancelClick(onClickListener, true);
    }

    /**
     * When dismiss is false the listener must dismiss the dialog itself; the listener runs first,
     * then dismissal.
     */
    public CommonDialog setCancelClick(View.OnClickListener onClickListener, boolean dismiss) {
        // Each call replaces any earlier listener on the button; with a null listener the button
        // only dismisses the dialog, or does nothing when dismiss is false.
        this.tvCancel.setOnClickListener((view) -> {
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            if (dismiss) {
                this.mDialog.dismiss();
            }
        });
        return this.commonDialog;
    }

    public CommonDialog setConfirmClick(View.OnClickListener onClickListener) {
        // Uses the default of dismissing the dialog after the listener runs.
        return setConfirmClick(onClickListener, true);
    }

    public CommonDialog setConfirmClick(View.OnClickListener onClickListener, boolean dismiss) {
        // Works the same way as setCancelClick, but for the confirm button.
        this.tvConfirm.setOnClickListener((view) -> {
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            if (dismiss) {
                this.mDialog.dismiss();
            }
        });
        return this.commonDialog;
    }

    /**
     * Turns the dialog into a feedback form: the message is hidden, the text box is shown, and the
     * buttons get fixed captions.
     */
    public CommonDialog showFeedBack() {
        this.mActivity.getString(com.umeng.umzid.R.string.app_name);
        this.tvTitle.getPaint().setFakeBoldText(true);
        tvDes.setVisibility(View.GONE);
        etContent.setVisibility(View.VISIBLE);
        etContent.setTextColor(Color.parseColor("#545454"));
        title("意见反馈").setCancel("取消")
                .cancelColor(ContextCompat.getColor(this.mActivity, R.color.disagree_grey))
                .setCancelClick(null)
                .setConfirm("提交").setConfirmClick((view) -> {
                    // Any non-empty text passes this check, including text made only of spaces;
                    // empty input shows a warning toast and leaves the dialog open.
                    if (etContent.getText().length() > 0) {
                        showGreenToast("提交成功!");
                        this.mDialog.dismiss();
                    } else {
                        showYellowToast("输入内容不能为空!");
                    }
                }, false);
        return this.commonDialog;
    }

    public void showRedToast(String text) {
        // The four show*Toast helpers differ only in the colour resource used as the frame tint;
        // all use white text and a short duration.
        getToast(mActivity, text, Toast.LENGTH_SHORT, Color.WHITE, mActivity.getResources().getColor(R.color.red_light)).show();
    }

    public void showBlueToast(String text) {
        getToast(mActivity, text, Toast.LENGTH_SHORT, Color.WHITE, mActivity.getResources().getColor(R.color.blue_light)).show();
    }

    public void showYellowToast(String text) {
        getToast(mActivity, text, Toast.LENGTH_SHORT, Color.WHITE, mActivity.getResources().getColor(R.color.yellow_light)).show();
    }

    public void showGreenToast(String text) {
        getToast(mActivity, text, Toast.LENGTH_SHORT, Color.WHITE, mActivity.getResources().getColor(R.color.green_light)).show();
    }

    /**
     * A tint of -1 leaves the frame untinted.
     */
    public Toast getToast(Context context, String text, int duration, int textColor, int tint) {
        // makeText is given empty text only to obtain a Toast object, because its view is replaced
        // below by the custom layout.
        Toast toast = Toast.makeText(context, "", duration);
        View toastView = View.inflate(context, R.layout.toast_layout, null);
        ImageView imageView = toastView.findViewById(R.id.toast_icon);
        TextView textView = toastView.findViewById(R.id.toast_text);
        if (tint != -1) {
            toastView.setBackground(getToastDraw(context, tint));
        } else {
            toastView.setBackground(getToastDraw(context));
        }
        // The icon slot in the toast layout is always hidden, so only the text is shown.
        imageView.setVisibility(View.GONE);
        textView.setText(text);
        textView.setTextColor(textColor);
        toast.setView(toastView);
        return toast;
    }

    static NinePatchDrawable getToastDraw(Context context, int tint) {
        NinePatchDrawable toastDraw = getToastDraw(context);
        // SRC_IN keeps the frame's alpha but replaces its colours with the tint, so the nine-patch
        // outline keeps its shape in a single flat colour.
        toastDraw.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        return toastDraw;
    }

    static NinePatchDrawable getToastDraw(Context context) {
        // The cast assumes toast_frame is a nine-patch resource; any other drawable type makes
        // this throw ClassCastException.
        return (NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.toast_frame);
    }


}
