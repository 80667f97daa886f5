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

/**
 * Builder-style dialog: the constructor already shows it, so every setter after that changes a
 * visible dialog.
 */
public class CommonDialog {
    Activity mActivity;
    AlertDialog mDialog;
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvDes;
    TextView tvTitle;
    EditText etContent;
    CommonDialog commonDialog = this;

    public CommonDialog(Activity activity) {
        this.mActivity = activity;
        View view = View.inflate(mActivity, R.layout.common_dialog, null);
        this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        this.tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        this.tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        this.tvDes = (TextView) view.findViewById(R.id.tv_des);
        etContent = view.findViewById(R.id.tv_feeback);
        AlertDialog create = new AlertDialog.Builder(activity).create();
        this.mDialog = create;
        // A transparent window background lets the layout's own frame show instead of the default
        // dialog box.
        create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.mDialog.setView(view);
        // Only the buttons close it; an outside tap does nothing.
        this.mDialog.setCanceledOnTouchOutside(false);
        this.mDialog.show();
        WindowManager.LayoutParams attributes = this.mDialog.getWindow().getAttributes();
        this.mDialog.getWindow().setAttributes(attributes);
    }

    public CommonDialog title(String str) {
        this.tvTitle.setText(str);
        return this.commonDialog;
    }

    public CommonDialog titleBackground(int i) {
        this.tvTitle.setBackgroundColor(i);
        return this.commonDialog;
    }


    public CommonDialog content(String str) {
        this.tvDes.setText(str);
        return this.commonDialog;
    }


    public CommonDialog setCancel(String str) {
        this.tvCancel.setText(str);
        return this.commonDialog;
    }

    public CommonDialog cancelColor(int i) {
        this.tvCancel.setTextColor(i);
        return this.commonDialog;
    }

    public CommonDialog cancelBgColor(int i) {
        this.tvCancel.setBackgroundColor(i);
        return this.commonDialog;
    }

    public CommonDialog setConfirm(String str) {
        this.tvConfirm.setText(str);
        return this.commonDialog;
    }

    public CommonDialog confirmColor(int i) {
        this.tvConfirm.setTextColor(i);
        return this.commonDialog;
    }

    public CommonDialog confirmBgColor(int i) {
        this.tvConfirm.setBackgroundColor(i);
        return this.commonDialog;
    }

    public CommonDialog setCancelClick(View.OnClickListener onClickListener) {
        return setCancelClick(onClickListener, true);
    }

    /**
     * When z is false the listener must dismiss the dialog itself; the listener runs first, then
     * dismissal.
     */
    public CommonDialog setCancelClick(View.OnClickListener onClickListener, boolean z) {
        this.tvCancel.setOnClickListener((view) -> {
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            if (z) {
                this.mDialog.dismiss();
            }
        });
        return this.commonDialog;
    }

    public CommonDialog setConfirmClick(View.OnClickListener onClickListener) {
        return setConfirmClick(onClickListener, true);
    }

    public CommonDialog setConfirmClick(View.OnClickListener onClickListener, boolean z) {
        this.tvConfirm.setOnClickListener((view) -> {
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            if (z) {
                this.mDialog.dismiss();
            }
        });
        return this.commonDialog;
    }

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
                    if (etContent.getText().length() > 0) {
                        showGreenToast("提交成功!");
                        this.mDialog.dismiss();
                    } else {
                        showYellowToast("输入内容不能为空!");
                    }
                }, false);
        return this.commonDialog;
    }

    public void showRedToast(String str) {
        Activity activity = this.mActivity;
        // Text colour -1 is opaque white in ARGB, drawn over the tinted frame.
        getToast(activity, str, 0, -1, activity.getResources().getColor(R.color.red_light)).show();
    }

    public void showBlueToast(String str) {
        Activity activity = this.mActivity;
        getToast(activity, str, 0, -1, activity.getResources().getColor(R.color.blue_light)).show();
    }

    public void showYellowToast(String str) {
        Activity activity = this.mActivity;
        getToast(activity, str, 0, -1, activity.getResources().getColor(R.color.yellow_light)).show();
    }

    public void showGreenToast(String str) {
        Activity activity = this.mActivity;
        getToast(activity, str, 0, -1, activity.getResources().getColor(R.color.green_light)).show();
    }

    /**
     * i is the Toast duration, i2 the text colour, i3 the background tint; -1 for i3 leaves the
     * frame untinted.
     */
    public Toast getToast(Context context, String str, int i, int i2, int i3) {
        // The text is empty here because the custom view set below replaces the default message
        // view.
        Toast makeText = Toast.makeText(context, "", i);
        View inflate = View.inflate(context, R.layout.toast_layout, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.toast_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.toast_text);
        if (i3 != -1) {
            inflate.setBackground(getToastDraw(context, i3));
        } else {
            inflate.setBackground(getToastDraw(context));
        }
        imageView.setVisibility(View.GONE);
        textView.setText(str);
        textView.setTextColor(i2);
        makeText.setView(inflate);
        return makeText;
    }

    static NinePatchDrawable getToastDraw(Context context, int i) {
        NinePatchDrawable toastDraw = getToastDraw(context);
        // SRC_IN recolours the frame's opaque pixels to the given colour while keeping its
        // nine-patch shape and alpha.
        toastDraw.setColorFilter(i, PorterDuff.Mode.SRC_IN);
        return toastDraw;
    }

    static NinePatchDrawable getToastDraw(Context context) {
        return (NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.toast_frame);
    }


}
