/*
 * Shows a privacy-policy dialog whose body text has one tappable, colored range that opens a web
 * page through an ACTION_VIEW intent. The caller constructs and shows the dialog, so that onCreate
 * inflates the layout and finds the views. Only after that can it call setAgree, setNoAgree or
 * showPrivacy, because all three use the views found in onCreate. Both buttons only dismiss by
 * default, and the decline button stays hidden until setNoAgree gives it a listener.
 */
package com.garronex.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cjml.cltd.mi.R;

public class PrivacyDialog extends Dialog {
    /**
     * Kept so the span's click handler can start the link activity.
     */
    Context mContext;

    TextView privacyText;
    Button agree;
    Button noAgree;

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog_splash);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);

        privacyText = findViewById(R.id.wv);

        noAgree = findViewById(R.id.tv_no_agree);
        // Hidden by default, so a dialog shown without a call to setNoAgree offers only the agree
        // button.
        noAgree.setVisibility(View.GONE);
        noAgree.setOnClickListener(v -> {
            dismiss();
        });
        agree = findViewById(R.id.tv_agree);
        // This default dismisses. A listener passed to setAgree replaces it, and the dialog then
        // stays open unless that listener calls dismiss itself.
        agree.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * Needs onCreate to have run first; before that noAgree is still null and this throws a
     * NullPointerException.
     */
    public void setNoAgree(View.OnClickListener onClick) {
        noAgree.setVisibility(View.VISIBLE);
        noAgree.setOnClickListener(onClick);
    }

    public void setAgree(View.OnClickListener onClick) {
        agree.setOnClickListener(onClick);
    }

    public void showPrivacy() {

        String privacy = "本软件尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本软件会按照本隐私权政策的规定使用和披露您的个人信息。但本软件将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本软件不会将这些信息对外披露或向第三方提供。本软件会不时更新本隐私权政策。您在同意本软件服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本软件服务使用协议不可分割的一部分。\n" +
                "\n" +
                "1.适用范围\n" +
                "\n" +
                "a)在您使用本软件网络服务，本软件自动接收并记录的您的手机上的信息，包括但不限于您的健康数据、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；\n" +
                "\n" +
                "2.信息的使用\n" +
                "\n" +
                "a)在获得您的数据之后，本软件会将其上传至服务器，以生成您的排行榜数据，以便您能够更好地使用服务。\n" +
                "\n" +
                "3.信息披露\n" +
                "\n" +
                "a)本软件不会将您的信息披露给不受信任的第三方。\n" +
                "\n" +
                "b)根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                "\n" +
                "c)如您出现违反中国有关法律、法规或者相关规则的情况，需要向第三方披露；\n" +
                "\n" +
                "4.信息存储和交换\n" +
                "\n" +
                "本软件收集的有关您的信息和资料将保存在本软件及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本软件收集信息和资料所在地的境外并在境外被访问、存储和展示。\n" +
                "\n" +
                "5.信息安全\n" +
                "\n" +
                "a)在使用本软件网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对方披露自己的个人信息，如联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，请您立即联络本软件客服，以便本软件采取相应措施。\n" +
                "\n" +
                "\n" +
                "本游戏接小米游戏服务SDK，提供登录和支付以及实名制服务，所收集信息请阅读《小米游戏服务隐私政策》";

        SpannableString pss = new SpannableString(privacy);
        //1.设置需要开启状态的文字
        int start = 762;//需要点击文字相对与textview的起始位置
        // Both offsets count UTF-16 chars of privacy, and end is exclusive, so the span covers the
        // 12 chars from 762 to 773. Any edit to the text above shifts them, and setSpan throws
        // IndexOutOfBoundsException if end passes the text length.
        int end = 774;//需要点击文字相对与textview的结束位置

        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("https://privacy.mi.com/xiaomigame-sdk/zh_CN/");
                intent.setData(uri);
                mContext.startActivity(intent);
            }
        };

        pss.setSpan(cs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//添加点击事件
        pss.setSpan(new ForegroundColorSpan(Color.parseColor("#499ceb")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would do nothing.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(pss);
    }
}
