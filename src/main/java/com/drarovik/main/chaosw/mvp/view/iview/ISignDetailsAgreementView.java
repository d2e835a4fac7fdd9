/*
 * View contract for signing an agreement. It exposes the action bar, an image view, a text view
 * and two ContainsEmojiEditText fields for the caller to read or configure. It sets a bitmap,
 * plain text and rich text, and returnAgreement delivers the agreement content with its
 * AgreementDetails.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.AgreementDetails;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;

public interface ISignDetailsAgreementView extends BaseView {
    MyActionBar getMyActionBar();
    ImageView  getIv1();
    void  setIv1(Bitmap bitmap);
    TextView  getEcsTest();
    void   setEcsTest(String  text);
    ContainsEmojiEditText getEtwName();
    ContainsEmojiEditText getEtwCard();
    void  setRichText(String  text);
    void  returnAgreement(String context, AgreementDetails agreementDetails);
}
