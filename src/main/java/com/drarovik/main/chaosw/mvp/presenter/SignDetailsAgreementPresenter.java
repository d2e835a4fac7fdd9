/*
 * Loads one agreement by its log id and signs it with the name and ID card number typed into the
 * view's two input fields. The public id must be set before request() or sign() runs, because it
 * is both the lookup key and the "agreement_log_id" parameter of the signing call. After a
 * successful signing, a toast confirms it and request() runs again, so the view is handed the
 * agreement as the server now returns it.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.AgreementDetails;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.view.iview.ISignDetailsAgreementView;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads one agreement and signs it with the name and ID card number typed in.
 */
public class SignDetailsAgreementPresenter extends BasePresenter<ISignDetailsAgreementView> {
    /**
     * Agreement log id, set from outside before any call; both requests send it unchanged.
     */
    public String id;

    public SignDetailsAgreementPresenter(ISignDetailsAgreementView mvpView) {
        super(mvpView);
    }

    @Override
    public void request() {
        addSubscribe(api.CheckAgreement(id), new BaseObserver<AgreementDetails>(mvpView, true) {
            @Override
            protected void onSuccees(AgreementDetails details) {
                mvpView.returnAgreement(details.getContent(), details);
            }

            @Override
            protected void onFailure(String message) {
                mvpView.Toast(message);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Both fields are trimmed, so input of only spaces counts as empty. An empty name is reported
     * before an empty card number, and nothing is sent until both are filled.
     */
    public void sign() {
        String name = mvpView.getEtwName().getText().toString().trim();
        String card = mvpView.getEtwCard().getText().toString().trim();
        if (name.isEmpty()) {
            mvpView.Toast("请输入姓名");
            return;
        }
        if (card.isEmpty()) {
            mvpView.Toast("请输入身份证号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("agreement_log_id", id);
        params.put("name", name);
        params.put("id_card", card);
        addSubscribe(api.signAgreement(params), new BaseObserver<HttpData>(mvpView, true) {
            @Override
            protected void onSuccees(HttpData data) {
                mvpView.Toast("签署成功");
                request();
            }

            @Override
            protected void onFailure(String message) {
                mvpView.Toast(message);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
